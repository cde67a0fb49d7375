package com.torvilor.commonbillingsdk.model;

/** Answer to an auto-renew change of a contract (ocModifyAutoRenew_BillingSDK). */
public class BillingUpdateAutoRenewContractModel {
    private MetaModel meta;

    public MetaModel getMeta() {
        return meta;
    }
}
