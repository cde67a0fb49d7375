package com.torvilor.commonbillingsdk.billinginterface;

/** Outcome of BillingUtils.handleResponseCodeParsing: success, or the error text to show. */
public interface HandleResponseParsingListener {
    void onSuccess();

    void onFailure(String errorString);
}
