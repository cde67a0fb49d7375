/*
 * Web API callback that gets a flag and the response text on success, or a message on failure.
 */
package com.android.netgeargenie.iclasses;

public interface OnWebAPIResponseListener {
    void onSuccessResponse(boolean type, String response);
    void onFailResponse(String errorMsg);
}
