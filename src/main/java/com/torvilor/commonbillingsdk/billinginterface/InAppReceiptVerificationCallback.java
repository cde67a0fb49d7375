package com.torvilor.commonbillingsdk.billinginterface;

/** Result of verifying a store receipt with the payments server. */
public interface InAppReceiptVerificationCallback {
    void onReceiptVerificationSuccess();

    void onReceiptVerificationFailure();
}
