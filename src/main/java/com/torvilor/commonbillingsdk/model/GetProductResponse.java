/*
 * Gson target for a product reply whose data key holds a list of CustomerGetProductModel and whose
 * meta key holds a Billing_Meta.
 */
package com.torvilor.commonbillingsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProductResponse {

    /**
     * data stays null when the key is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<CustomerGetProductModel> data = null;
    @Expose
    @SerializedName("meta")
    private Billing_Meta meta;

    public List<CustomerGetProductModel> getData() {
        return data;
    }

    public void setData(List<CustomerGetProductModel> data) {
        this.data = data;
    }

    public Billing_Meta getMeta() {
        return meta;
    }

    public void setMeta(Billing_Meta meta) {
        this.meta = meta;
    }
}
