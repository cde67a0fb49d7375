/*
 * Receives the result of the login request for LoginActivity. The error and failure paths show a
 * banner, stop the sign-in button's progress, dismiss the loader, re-enable the views and log a
 * failure event. Success passes the response to Util.handleResponseCodeParsing with a
 * ResponseParsingHandler, which carries on the MFA chain.
 */
package com.torvilor.commonaccount.Activity;

import android.view.View;

import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

/**
 * Login Response Callback
 */

class LoginResponseCallback implements RestController.MethodsCallback<MfaResponse> {

    /**
     * The activity whose banner, button, loader and views every callback updates. Later handlers
     * in the chain reach it through this field.
     */
    final LoginActivity loginActivity;

    @Override
    public void error(String errorMsg) {

        // Only the error path notifies the SDK host. The failure path below does not.
        if(loginActivity.cam.getCamSdkEvents()!=null) {
            loginActivity.cam.getCamSdkEvents().onCAMLoginErrorCallback();
        }

        loginActivity.mErrorBanner.setText(loginActivity.getResources().getString(R.string.cam_common_error));
        loginActivity.mErrorBanner.setVisibility(View.VISIBLE);
        Util.hideErrorBanner(loginActivity.mErrorBanner);
        loginActivity.mEmailSignInButton.showProgress(false);

        if(loginActivity.progressLoader != null && loginActivity.progressLoader.isShowing())
            loginActivity.progressLoader.dismiss();
        loginActivity.enableDisableViews(true);
        // The failure event uses the English text of the common error, whatever the device locale.
        Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(loginActivity.mActivity,"cam_common_error"));

    }

    @Override
    public void failure(Throwable error) {

        // The message is derived from the throwable by Util.NetworkErrorHandler rather than from a
        // fixed string.
        loginActivity.mErrorBanner.setText(Util.NetworkErrorHandler(loginActivity.mActivity, error));
        loginActivity.mEmailSignInButton.showProgress(false);
        loginActivity.mErrorBanner.setVisibility(View.VISIBLE);
        Util.hideErrorBanner(loginActivity.mErrorBanner);
        loginActivity.enableDisableViews(true);
        if(loginActivity.progressLoader != null && loginActivity.progressLoader.isShowing())
            loginActivity.progressLoader.dismiss();
        Util.addGlassboxEvent("CAM_LOGIN", "Failure", error.getMessage());
    }

    @Override
    public void success(MfaResponse response) {

        // Passing this lets the handler reach loginActivity, and it keeps the response for
        // analytics and later detection.
        Util.handleResponseCodeParsing(loginActivity.mActivity, response, new ResponseParsingHandler(this,response));

    }

    LoginResponseCallback(LoginActivity lActivity) {
        this.loginActivity = lActivity;
    }
}
