package com.torvilor.commonaccount;

import com.torvilor.commonaccount.Model.GetPurchaseDateBySN.CAM_GettingPurchaseDateBySNResponse;

/** Purchase date of a serial number: the response, or an error message, or a failure. */
public interface OnGettingPurchaseDateBySNCallback {
    void onGettingPurchaseDateBySN(CAM_GettingPurchaseDateBySNResponse response, String errorMessage, Throwable throwable, boolean isSuccess);
}
