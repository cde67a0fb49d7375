package com.torvilor.commonaccount.Activity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Fragment.AccessDeniedFragment;
import com.torvilor.commonaccount.Fragment.AccountCreatedFragment;
import com.torvilor.commonaccount.Fragment.AccountLinkedFragment;
import com.torvilor.commonaccount.Fragment.AuthenticateDeviceFragment;
import com.torvilor.commonaccount.Fragment.AuthenticationDeviceNameFragment;
import com.torvilor.commonaccount.Fragment.DeviceNotRecognizedFragment;
import com.torvilor.commonaccount.Fragment.DeviceNotTrustedFragment;
import com.torvilor.commonaccount.Fragment.DevicePairingFragment;
import com.torvilor.commonaccount.Fragment.EnableTouchIdFragment;
import com.torvilor.commonaccount.Fragment.LoginApprovedFragment;
import com.torvilor.commonaccount.Fragment.MfaReminderFragment;
import com.torvilor.commonaccount.Fragment.TryAnotherMethodFragment;
import com.torvilor.commonaccount.Fragment.TwoStepVerificationFragment;
import com.torvilor.commonaccount.Fragment.VerifyEmailFragment;
import com.torvilor.commonaccount.Fragment.VerifyIdentityFragment;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.io.IOException;
import java.net.UnknownHostException;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

import syvania.PingID;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends BaseActivity implements AccountLinkedFragment.OnAccountLinkedListener, VerifyEmailFragment.OnEmailVerifiedListener, TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener, AccountCreatedFragment.OnAccountCreatedListener, DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener, VerifyIdentityFragment.OnVerifyIdentityListener, TryAnotherMethodFragment.OnTryAnotherMethodListener, AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener, AuthenticationDeviceNameFragment.UpdateNickNameListener, MfaReminderFragment.OnVerificationEnabledListener, Sp_IntegrationCallbackListner, AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener, AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener, DeviceNotTrustedFragment.OnDeviceNotTrustedListener, LoginApprovedFragment.OnLoginApproveListener, NetgearBillingManager.CommonBillingHandler, Sp_OnClickedPurchaseContractsCallbackListener,EnableTouchIdFragment.OnTouchIdnEnabledListener {

    OneCloudResponse oneCloudResponse = new OneCloudResponse();

    private boolean isOpenAccMgmt = false;

    private boolean isOpenSupport = false, isBillingOpen = false, isFromCreateAccount = false, isFinishOnResume = false;
    private String eValue = "";
    Activity mActivity;
    ButtonWithCircularProgress mEmailSignInButton;
    TextView mErrorBanner;
    private boolean mShowAutoSignPupUp = false, isLoginPageOpenDirect = false;


    /**
     * Registers this device for push approval. It asks for a factor id using the one-cloud token,
     * the "PUSH" type and a PingID payload. On success it stores the id and moves on to the
     * nickname step. Every failure path puts a message in the error banner, and a visible
     * DevicePairingFragment is sent the same text.
     */
    public void finishPairing() {
        try {
            // With no network, no request is made and the offline branch below shows the
            // server-not-responding message instead.
            if (Util.isNetworkAvailable(mActivity)) {
                // If the response, its data or its token is null, no request is sent and none of
                // the reset steps below run.
                if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                    cam.getFactorIdMfaUsingOneCloud(oneCloudResponse.getData().getToken(), "PUSH", PingID.getInstance().generatePayload(), new RestController.MethodsCallback<MfaResponse>() {
                        // The call reached the server but reported an error. The user gets the
                        // generic message, and the button and inputs are restored so sign-in can
                        // be retried.
                        @Override
                        public void error(String msg) {
                            mErrorBanner.setText(getString(R.string.cam_common_error));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            mEmailSignInButton.showProgress(false);
                            enableDisableViews(true);
                            try {
                                // The fragment reads the banner text, so the banner must be set
                                // before this lookup. A failed lookup or cast only hides the
                                // progress dialog and does not undo the reset above.
                                DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                                if (pairingFragment != null && pairingFragment.isVisible()) {
                                    pairingFragment.updateView(mErrorBanner.getText().toString());
                                }
                            } catch (Exception e) {
                                Util.hideProgressDialog();
                                e.printStackTrace();
                            }
                        }

                        // The request itself failed. UnknownHostException is also an IOException,
                        // and both map to the same message; any other throwable is reported as a
                        // timeout.
                        @Override
                        public void failure(Throwable error) {
                            if (error instanceof UnknownHostException) {
                                mErrorBanner.setText(getString(R.string.cam_error_server_not_responding));
                            } else if (error instanceof IOException) {
                                mErrorBanner.setText(getString(R.string.cam_error_server_not_responding));
                            } else {
                                mErrorBanner.setText(getString(R.string.cam_timeout_error_msg));
                            }
                            mEmailSignInButton.showProgress(false);
                            enableDisableViews(true);
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            try {
                                DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                                if (pairingFragment != null && pairingFragment.isVisible()) {
                                    pairingFragment.updateView(mErrorBanner.getText().toString());
                                }
                            } catch (Exception e) {
                                Util.hideProgressDialog();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void success(MfaResponse mfaBody) {
                            // A null body, meta or code ends here with no change to the banner,
                            // button or views.
                            if (mfaBody != null && mfaBody.getMeta() != null && mfaBody.getMeta().getCode() != null) {
                                if (mfaBody.getMeta().getCode().equals(200)) {
                                    // A 200 response that carries an error is still treated as a
                                    // failure. Only a 200 without an error continues the pairing.
                                    if (mfaBody.getMeta().getError() != null) {
                                        String error = mfaBody.getMeta().getError().toString();
                                        // A blank localized string for the code falls back to the
                                        // generic message, so the banner is never shown empty.
                                        if (Util.getLocalizedErrorString(mActivity, error) != null && !Util.getLocalizedErrorString(mActivity, error).isEmpty()) {
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            mErrorBanner.setText(Util.getLocalizedErrorString(mActivity, error));
                                            Util.hideErrorBanner(mErrorBanner);
                                        } else {
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                            Util.hideErrorBanner(mErrorBanner);
                                        }
                                        mEmailSignInButton.showProgress(false);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);

                                        enableDisableViews(true);
                                        try {
                                            DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                                            if (pairingFragment != null && pairingFragment.isVisible()) {
                                                pairingFragment.updateView(mErrorBanner.getText().toString());
                                            }
                                        } catch (Exception e) {
                                            Util.hideProgressDialog();
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // The factor id is saved only when the server returned
                                        // one. The nickname step runs either way.
                                        if (mfaBody.getData() != null && mfaBody.getData().getFactorId() != null) {
                                            PreferenceManager.getInstance(mActivity).setFactorId(mfaBody.getData().getFactorId());
                                        }
                                        askForNickName();
                                    }
                                } else if (mfaBody.getMeta().getCode().equals(400)) {
                                    if (mfaBody.getMeta().getError() != null) {
                                        String error = mfaBody.getMeta().getError().toString();
                                        // These two codes open the session-expired dialog instead
                                        // of putting a localized message in the banner.
                                        if (error.equalsIgnoreCase("9025") || error.equalsIgnoreCase("9022")) {
                                            Util.showSessionExpiredialog(mActivity, mActivity.getResources().getString(R.string.cam_Access_token_is_expired), null);
                                        } else if (Util.getLocalizedErrorString(mActivity, error) != null && !Util.getLocalizedErrorString(mActivity, error).isEmpty()) {
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            mErrorBanner.setText(Util.getLocalizedErrorString(mActivity, error));
                                            Util.hideErrorBanner(mErrorBanner);
                                        } else {
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                            Util.hideErrorBanner(mErrorBanner);
                                        }
                                        mEmailSignInButton.showProgress(false);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);

                                        enableDisableViews(true);
                                    } else {
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                        Util.hideErrorBanner(mErrorBanner);
                                    }

                                    try {
                                        DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                                        if (pairingFragment != null && pairingFragment.isVisible()) {
                                            pairingFragment.updateView(mErrorBanner.getText().toString());
                                        }
                                    } catch (Exception e) {
                                        Util.hideProgressDialog();
                                        e.printStackTrace();
                                    }
                                } else if (mfaBody.getMeta().getCode().equals(401)) {
                                    if (mfaBody.getMeta().getError() != null) {
                                        String error = mfaBody.getMeta().getError().toString();
                                        if (Util.getLocalizedErrorString(mActivity, error) != null && !Util.getLocalizedErrorString(mActivity, error).isEmpty()) {
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            mErrorBanner.setText(Util.getLocalizedErrorString(mActivity, error));
                                            Util.hideErrorBanner(mErrorBanner);
                                        } else {
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                            Util.hideErrorBanner(mErrorBanner);
                                        }
                                        mEmailSignInButton.showProgress(false);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        enableDisableViews(true);
                                        Util.hideErrorBanner(mErrorBanner);
                                    } else {
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                        Util.hideErrorBanner(mErrorBanner);
                                    }
                                    try {
                                        DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                                        if (pairingFragment != null && pairingFragment.isVisible()) {
                                            pairingFragment.updateView(mErrorBanner.getText().toString());
                                        }
                                    } catch (Exception e) {
                                        Util.hideProgressDialog();
                                        e.printStackTrace();
                                    }
                                } else if (mfaBody.getMeta().getCode().equals(403)) {
                                    if (mfaBody.getMeta().getError() != null) {
                                        String error = mfaBody.getMeta().getError().toString();
                                        if (Util.getLocalizedErrorString(mActivity, error) != null && !Util.getLocalizedErrorString(mActivity, error).isEmpty()) {
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            mErrorBanner.setText(Util.getLocalizedErrorString(mActivity, error));
                                            Util.hideErrorBanner(mErrorBanner);
                                        } else {
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                            Util.hideErrorBanner(mErrorBanner);
                                        }
                                        mEmailSignInButton.showProgress(false);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                        enableDisableViews(true);
                                        try {
                                            DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                                            if (pairingFragment != null && pairingFragment.isVisible()) {
                                                pairingFragment.updateView(mErrorBanner.getText().toString());
                                            }
                                        } catch (Exception e) {
                                            Util.hideProgressDialog();
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                    Util.hideErrorBanner(mErrorBanner);
                                    try {
                                        DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                                        if (pairingFragment != null && pairingFragment.isVisible()) {
                                            pairingFragment.updateView(mErrorBanner.getText().toString());
                                        }
                                    } catch (Exception e) {
                                        Util.hideProgressDialog();
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mEmailSignInButton.showProgress(false);
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                enableDisableViews(true);
                try {
                    DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                    if (pairingFragment != null && pairingFragment.isVisible()) {
                        pairingFragment.updateView(mErrorBanner.getText().toString());
                    }
                } catch (Exception e) {
                    Util.hideProgressDialog();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mErrorBanner.setText(getString(R.string.cam_common_error));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            mEmailSignInButton.showProgress(false);
            enableDisableViews(true);
            try {
                DevicePairingFragment pairingFragment = (DevicePairingFragment) getSupportFragmentManager().findFragmentByTag(DevicePairingFragment.class.getSimpleName());
                if (pairingFragment != null && pairingFragment.isVisible()) {
                    pairingFragment.updateView(mErrorBanner.getText().toString());
                }
            } catch (Exception e1) {
                Util.hideProgressDialog();
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reads the launch flags. If the session is still valid and a destination was asked for, it
     * goes there and closes this screen. Otherwise it offers automatic sign-in.
     */
    public void getIntentValues() {
        // Retrieve data in the intent
        Intent i = getIntent();
        isOpenAccMgmt = i.getBooleanExtra("isOpenAccMgmt", false);
        isOpenSupport = i.getBooleanExtra("isOpenSupport", false);
        isBillingOpen = i.getBooleanExtra("isBillingOpened", false);
        isFromCreateAccount = i.getBooleanExtra("isFromCreateAccount", false);
        isLoginPageOpenDirect = i.getBooleanExtra("isDirectLoginScreenOpened", false);
        // getStringExtra returns null when the extra is absent, so this can replace the empty
        // default with null.
        eValue = i.getStringExtra("emailFromCreateAccount");
        // The destinations open only when the session is already valid. Without a valid session,
        // even a requested destination falls through to auto sign-in.
        if (CommonAccountManager.getInstance().isSessionValid() && (isOpenAccMgmt || isOpenSupport || isBillingOpen)) {
            // The auto sign-in popup must not show, because this screen is about to close.
            mShowAutoSignPupUp = false;

            // More than one flag may be set. Each requested destination is started in this order
            // before finish() runs.
            if (isOpenAccMgmt) {
                // Each flag is cleared as it is handled, and isFinishOnResume records that this
                // screen should close.
                isOpenAccMgmt = false;
                isFinishOnResume = true;
                Intent intent = new Intent(this, AccountManagementActivity.class);
                // NEW_TASK allows the start to begin a new task. CLEAR_TOP removes any activities
                // above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
            if (isOpenSupport) {
                isOpenSupport = false;
                isFinishOnResume = true;
                // The support SDK needs the cached user id and country. Without them the user is
                // logged out, and support does not open.
                if (cam.getUserInfo() != null) {
                    String accessToken = cam.getAccessToken();
                    String userName = cam.getUserInfo().getId();
                    String countryCode = cam.getUserInfo().getCountry();
                    Sp_SupportSDKInit sp_supportSDKInit = Sp_SupportSDKInit.getInstance();
                    sp_supportSDKInit.startSupportSDK(accessToken, userName, countryCode, cam.getEmailId());
                    // This activity receives the support SDK's integration and purchase-contract
                    // callbacks.
                    sp_supportSDKInit.setCallbackListener(this);
                    sp_supportSDKInit.setPurchaseContractsCallbackListener(this);
                } else {
                    Util.showLog("TAG", "UserInfo not cached");
                    cam.logout();
                }
            }
            if (isBillingOpen) {
                isBillingOpen = false;
                isFinishOnResume = true;
                // Billing is started from here only while the session is valid.
                initiateBillingSDK();
            }
            // Reached whenever the session is valid and a destination was asked for, including the
            // logout branch. The login form is not left on screen.
            finish();
        } else {
            // Auto-sign in
            showAutoSignPopUp();
            // This is set after the popup is shown, so it records that the auto sign-in prompt was
            // offered.
            mShowAutoSignPupUp = true;
        }
    }


}
