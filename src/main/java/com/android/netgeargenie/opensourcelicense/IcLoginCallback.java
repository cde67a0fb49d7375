/*
 * Receives an IcLogin API result: response JSON on success, otherwise a message.
 */
package com.android.netgeargenie.opensourcelicense;

interface IcLoginCallback {
    void onSuccessIcLoginApi(String responseJson);

    void onFailureIcLoginApi(String message);
}
