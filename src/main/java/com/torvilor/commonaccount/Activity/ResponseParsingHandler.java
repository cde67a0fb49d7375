/*
 * Listens for the parsed result of the login response. A failure notifies the SDK host, shows any
 * message, resets the sign-in UI and logs a failure event. On success, if the activity holds a
 * token, it requests the MFA factor id with type "PUSH" and the payload from generatePayload, and
 * MfaFactorCallback handles the reply. Any exception while building that request resets the UI
 * with the common error.
 */
package com.torvilor.commonaccount.Activity;

import android.view.View;

import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.Util;

import syvania.PingID;

/**
 * Response parsing Handler
 */
class ResponseParsingHandler implements handleResponseParsingListener {

    /**
     * The login callback; its loginActivity field is the screen every branch updates.
     */
    final LoginResponseCallback callback;
    /**
     * The original login response, used to localize the failure event and handed later to
     * detectTrustedAndPrimary.
     */
    final MfaResponse mfaResponse;

    @Override
    public void onFailure(String errorMsg) {

        if(callback.loginActivity.cam.getCamSdkEvents()!=null) {
            callback.loginActivity.cam.getCamSdkEvents().onCAMLoginErrorCallback();
        }
       // An empty message leaves the banner as it is, but the button, views and loader are still
       // reset below.
       if(!errorMsg.isEmpty())
        {
            callback.loginActivity.mErrorBanner.setText(errorMsg);
            callback.loginActivity.mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(callback.loginActivity.mErrorBanner);
        }
        callback.loginActivity.mEmailSignInButton.showProgress(false);
        callback.loginActivity.enableDisableViews(true);

        if(callback.loginActivity.progressLoader != null && callback.loginActivity.progressLoader.isShowing())
            callback.loginActivity.progressLoader.dismiss();

        // The failure event text is the English string derived from the response.
        Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalisedStringByResponse(mfaResponse, callback.loginActivity));

    }

    @Override
    public void onSuccess() {

        try {

            // The factor request is sent only when the response, its data and its token are all
            // present. Otherwise this method does nothing.
            if (callback.loginActivity.oneCloudResponse != null && callback.loginActivity.oneCloudResponse.getData() != null && callback.loginActivity.oneCloudResponse.getData().getToken() != null) {

                // generatePayload runs before the request, so an exception it throws also lands in
                // the catch below.
                callback.loginActivity.cam.getFactorIdMfaUsingOneCloud(callback.loginActivity.oneCloudResponse.getData().getToken(), "PUSH", PingID.getInstance().generatePayload(), new MfaFactorCallback(this));
            }
        }
        catch(Exception e){

            // Mirrors the error path of the other callbacks: SDK notification, common-error
            // banner, reset button and views, and loader dismissal.
            if(callback.loginActivity.cam.getCamSdkEvents()!=null) {
                callback.loginActivity.cam.getCamSdkEvents().onCAMLoginErrorCallback();
            }
            callback.loginActivity.mErrorBanner.setText(callback.loginActivity.mActivity.getResources().getString(R.string.cam_common_error));
            callback.loginActivity.mEmailSignInButton.showProgress(false);
            callback.loginActivity.enableDisableViews(true);
            callback.loginActivity.mErrorBanner.setVisibility(View.VISIBLE);

            Util.hideErrorBanner(callback.loginActivity.mErrorBanner);
            if(callback.loginActivity.progressLoader != null && callback.loginActivity.progressLoader.isShowing())
                callback.loginActivity.progressLoader.dismiss();

            e.printStackTrace();

        }

    }

    ResponseParsingHandler(LoginResponseCallback callback, MfaResponse response) {
        this.callback = callback;
        this.mfaResponse = response;
    }
}
