package com.torvilor.commonaccount;

import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;

/** Purchased contracts: the response, or an error message, or a failure; isSuccess as decided by the SDK. */
public interface onGetContractDetailsCallback {
    void onGetContractDetailsCallback(CustomerGetContractMFAResponse response, String errorMessage, Throwable throwable, boolean isSuccess);
}
