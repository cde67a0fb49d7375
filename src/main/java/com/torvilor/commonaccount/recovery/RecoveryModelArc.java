package com.torvilor.commonaccount.recovery;

import android.app.Activity;

import com.torvilor.commonaccount.AccountRecoveryHandlerListener;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.singleton.PreferenceManager;

/**
 * Account recovery check run as soon as it is built: reads the user's two-step factors with the
 * stored token. An answer with code 200 and at least one factor is a success for the asked mode; an
 * answer without factors fails with the asked mode (the caller then sets MFA up or refreshes the
 * account), and a factor list that could not be read fails with RESULT_NOT_READ.
 */
public class RecoveryModelArc {
    public static final int RESULT_NOT_READ = 3;

    public RecoveryModelArc(Activity activity, final int mode, final AccountRecoveryHandlerListener listener) {
        String token = PreferenceManager.getInstance(activity).getToken();
        CommonAccountManager.getInstance().getFactorsMfaUsingOneCloud(token, new RestController.MethodsCallback<MfaResponse>() {
            @Override
            public void success(MfaResponse mfaResponse) {
                if (mfaResponse != null && mfaResponse.getMeta() != null && Integer.valueOf(200).equals(mfaResponse.getMeta().getCode())
                        && mfaResponse.getData() != null && mfaResponse.getData().getItems() != null
                        && !mfaResponse.getData().getItems().isEmpty()) {
                    listener.accountRecoverySuccess(mfaResponse, mode);
                } else {
                    listener.accountRecoveryFailed(mfaResponse, mode);
                }
            }

            @Override
            public void error(String error) {
                listener.accountRecoveryFailed(null, RESULT_NOT_READ);
            }

            @Override
            public void failure(Throwable throwable) {
                listener.accountRecoveryFailed(null, RESULT_NOT_READ);
            }
        });
    }
}
