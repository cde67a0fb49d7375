package com.torvilor.commonaccount.iclasses;

/** Result of starting the billing SDK from the account SDK. */
public interface onBillingInitiationHandler {
    void onStartBillingSDKSuccess();

    void onStartBillingSDKError(String code, String errorMessage);
}
