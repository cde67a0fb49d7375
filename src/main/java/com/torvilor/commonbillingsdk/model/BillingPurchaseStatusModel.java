package com.torvilor.commonbillingsdk.model;

/** Answer of the payments server to a purchase-status check (ocPurchaseStatus). */
public class BillingPurchaseStatusModel {
    private MetaModel meta;
    private UserInfo data;

    public MetaModel getMeta() {
        return meta;
    }

    public UserInfo getData() {
        return data;
    }
}
