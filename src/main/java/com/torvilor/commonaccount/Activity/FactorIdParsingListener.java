/*
 * Runs once the factor-id response has been parsed, at the end of the chain that starts in
 * LoginResponseCallback. Either way it hands the original login response to
 * detectTrustedAndPrimary, not the factor response; success first saves the factor id to
 * preferences.
 */
package com.torvilor.commonaccount.Activity;

import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;

/**
 * Stores the MFA factor id and continues with trusted/primary detection
 */

class FactorIdParsingListener implements handleResponseParsingListener {

    /**
     * Leads back to the login activity through parsingHandler.callback.loginActivity, and to the
     * original login response through parsingHandler.mfaResponse.
     */
    final MfaFactorCallback factorCallback;
    /**
     * The factor-id response that Util.handleResponseCodeParsing judged. It is read only on
     * success, for its factor id.
     */
    final MfaResponse response;

    @Override
    public void onFailure(String errorMsg) {

        // A parsing failure still moves on to trusted/primary detection. No factor id is saved and
        // no error banner is shown.
        factorCallback.parsingHandler.callback.loginActivity.detectTrustedAndPrimary(factorCallback.parsingHandler.mfaResponse);
    }

    @Override
    public void onSuccess() {

        // The factor id must be stored before detectTrustedAndPrimary runs, so later steps can
        // read it from preferences.
        PreferenceManager.getInstance(factorCallback.parsingHandler.callback.loginActivity.mActivity).setFactorId(response.getData().getFactorId());
        factorCallback.parsingHandler.callback.loginActivity.detectTrustedAndPrimary(factorCallback.parsingHandler.mfaResponse);

    }

    FactorIdParsingListener(MfaFactorCallback factorCallback, MfaResponse response) {
        this.factorCallback = factorCallback;
        this.response = response;
    }
}
