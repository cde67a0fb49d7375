package com.torvilor.commonaccount;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Available contracts: the raw response, or an error message, or a failure. */
public interface OnAvailableContractsCallback {
    void onAvailableContractsCallback(Response<ResponseBody> response, String errorMessage, Throwable throwable);
}
