/*
 * Handles the result of the MFA factor-id request sent from ResponseParsingHandler.onSuccess. Its
 * error and failure paths reset the login screen just as LoginResponseCallback does: banner,
 * sign-in button progress, loader, views and a failure event. On success it dismisses the loader
 * and parses the response code, giving a FactorIdParsingListener that stores the factor id and
 * goes on to trusted/primary detection. Every UI change reaches the activity through
 * parsingHandler.callback.loginActivity.
 */
package com.torvilor.commonaccount.Activity;

import android.view.View;

import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

/**
 * MFA Factor
 */
class MfaFactorCallback implements RestController.MethodsCallback<MfaResponse> {

    /**
     * The parsing step that made the request. Through it this callback reaches the login activity
     * and the original login response.
     */
    final ResponseParsingHandler parsingHandler;


    @Override
    public void error(String errorMsg) {
        // As in LoginResponseCallback, only the error path notifies the SDK host, not the failure
        // path.
        if(parsingHandler.callback.loginActivity.cam.getCamSdkEvents()!=null) {
            parsingHandler.callback.loginActivity.cam.getCamSdkEvents().onCAMLoginErrorCallback();
        }
        parsingHandler.callback.loginActivity.mErrorBanner.setText(parsingHandler.callback.loginActivity.getResources().getString(R.string.cam_common_error));
        parsingHandler.callback.loginActivity.mErrorBanner.setVisibility(View.VISIBLE);

        Util.hideErrorBanner(parsingHandler.callback.loginActivity.mErrorBanner);
        parsingHandler.callback.loginActivity.mEmailSignInButton.showProgress(false);

        if(parsingHandler.callback.loginActivity.progressLoader != null && parsingHandler.callback.loginActivity.progressLoader.isShowing())
            parsingHandler.callback.loginActivity.progressLoader.dismiss();
        parsingHandler.callback.loginActivity.enableDisableViews(true);
        // Logged with the English text of the common error, whatever the device locale.
        Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(parsingHandler.callback.loginActivity.mActivity,"cam_common_error"));
    }

    @Override
    public void failure(Throwable error) {

        // The banner text is mapped from the throwable by Util.NetworkErrorHandler.
        parsingHandler.callback.loginActivity.mErrorBanner.setText(Util.NetworkErrorHandler(parsingHandler.callback.loginActivity.mActivity, error));
        parsingHandler.callback.loginActivity.mEmailSignInButton.showProgress(false);
        parsingHandler.callback.loginActivity.mErrorBanner.setVisibility(View.VISIBLE);
        Util.hideErrorBanner(parsingHandler.callback.loginActivity.mErrorBanner);
        if(parsingHandler.callback.loginActivity.progressLoader != null && parsingHandler.callback.loginActivity.progressLoader.isShowing())
            parsingHandler.callback.loginActivity.progressLoader.dismiss();
        parsingHandler.callback.loginActivity.enableDisableViews(true);
        Util.addGlassboxEvent("CAM_LOGIN", "Failure", error.getMessage());

    }

    @Override
    public void success(MfaResponse response) {
        // Success dismisses only the loader. Button progress and view enabling are left to
        // whatever runs after detection.
        if(parsingHandler.callback.loginActivity.progressLoader != null && parsingHandler.callback.loginActivity.progressLoader.isShowing())
            parsingHandler.callback.loginActivity.progressLoader.dismiss();

        // The listener gets this callback, for the path back to the activity, and this response,
        // for the factor id it stores.
        Util.handleResponseCodeParsing(parsingHandler.callback.loginActivity.mActivity, response, new FactorIdParsingListener(this,response));
    }

    MfaFactorCallback(ResponseParsingHandler parsingHandler) {
        this.parsingHandler = parsingHandler;
    }
}
