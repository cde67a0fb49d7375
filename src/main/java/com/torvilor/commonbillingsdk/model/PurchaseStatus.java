package com.torvilor.commonbillingsdk.model;

/** Answer of the payments server to a receipt verification (ocVerifyPurchase). */
public class PurchaseStatus {
    private MetaModel meta;

    public MetaModel getMeta() {
        return meta;
    }
}
