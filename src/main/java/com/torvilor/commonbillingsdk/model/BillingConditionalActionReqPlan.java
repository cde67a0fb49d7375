package com.torvilor.commonbillingsdk.model;

/** A plan-page message asking the app to open a page: its redirect URL. */
public class BillingConditionalActionReqPlan {
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
