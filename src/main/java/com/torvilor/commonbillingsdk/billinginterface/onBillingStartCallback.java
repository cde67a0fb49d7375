/*
 * Callback the caller gets to learn whether starting the billing SDK succeeded or failed.
 */
package com.torvilor.commonbillingsdk.billinginterface;

/** Result of NetgearBillingManager.startBillingSDK. */
public interface onBillingStartCallback {
    void onStartBillingSDKSuccess();

    void onStartBillingSDKError(String errorCode, String errorMessage);
}
