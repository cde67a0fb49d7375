/*
 * Gson fills this answer: meta from the shared OneCloud Meta, data from the nested PurchaseData.
 */
package com.torvilor.commonaccount.Model.GetPurchaseDateBySN;

import com.google.gson.annotations.SerializedName;

/** Answer of ocGetPurchaseDateBySN: meta and whether a purchase date is known for the serial number. */
public class CAM_GettingPurchaseDateBySNResponse {
    @SerializedName("meta")
    private com.torvilor.commonaccount.Model.OneCloud.Meta meta;
    @SerializedName("data")
    private PurchaseData data;

    public com.torvilor.commonaccount.Model.OneCloud.Meta getMeta() {
        return meta;
    }

    public PurchaseData getData() {
        return data;
    }

    public static class PurchaseData {
        /**
         * A primitive, so a missing status reads as false.
         */
        @SerializedName("status")
        private boolean status;
        /**
         * Kept as the raw string sent; it stays null when the key is absent.
         */
        @SerializedName("purchaseDate")
        private String purchaseDate;

        public boolean isStatus() {
            return status;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }
    }
}
