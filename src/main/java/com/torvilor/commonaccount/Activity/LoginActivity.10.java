package com.torvilor.commonaccount.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import com.torvilor.commonaccount.CommonAccountManager;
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
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintAuthenticationDialogFragment;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import java.util.HashSet;
import java.util.Map;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

import syvania.PingID;

/**
 * A login screen that offers login via email/password.
 */

public class LoginActivity extends BaseActivity implements AccountLinkedFragment.OnAccountLinkedListener,
        VerifyEmailFragment.OnEmailVerifiedListener, TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,
        AccountCreatedFragment.OnAccountCreatedListener, DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener,
        VerifyIdentityFragment.OnVerifyIdentityListener, TryAnotherMethodFragment.OnTryAnotherMethodListener,
        AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener, MfaReminderFragment.OnVerificationEnabledListener, Sp_IntegrationCallbackListner, AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener, AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener, DeviceNotTrustedFragment.OnDeviceNotTrustedListener, LoginApprovedFragment.OnLoginApproveListener, NetgearBillingManager.CommonBillingHandler, Sp_OnClickedPurchaseContractsCallbackListener, EnableTouchIdFragment.OnTouchIdnEnabledListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    Activity mActivity;
    private EditText mEmailView;
    TextView mErrorBanner;
    private ImageButton mActionFingerprint;
    private FingerprintModule fingerprintModule;
    private ScrollView mScrollView;
    private int otpScreenBackTrackingCount = 0;
    private boolean isResetPasswordDialogOpened = false;
    private Boolean isFacebookClicked = true;
    private FingerprintAuthenticationDialogFragment mFragment;
    ProgressDialog progressLoader;
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private OneCloudResponse ocVaidateAccessTokenResponse = null;
    private boolean isFromCreateAccount = false;
    private boolean isFinishOnResume = false;
    private boolean isApiCallInProgress = false;
    private boolean isFromSupport = false;
    private boolean mShowAutoSignPupUp = false;
    private boolean isFromLoginFlow;
    private boolean isWebViewLogin = false;
    private boolean isCAMHybridSDKEnabled = false;
    private boolean isCAM2faDontTrustHide = true;
    private boolean isCAMExplicitLogout = false;
    private boolean isCAMAccessTokenExpiry = false;
    private boolean isGoogleLogin = false;
    private LoginTrack tracker = new LoginTrack();

    @Override
    public void onBillingGlassBoxEventCallback(String s, Map<String, Object> map) {
        // Glassbox events are forwarded only when the host registered SDK event listeners;
        // otherwise they are dropped.
        if (cam.getCamSdkEvents() != null) {
            cam.getCamSdkEvents().onCAMGlassBoxEventCallback(s, map);
        }
    }

    @Override
    public void onBillingGlassBoxWebViewStarted(WebView webView) {
        if (cam.getCamSdkEvents() != null) {
            cam.getCamSdkEvents().onBillingWebviewGlassboxCallback(webView);
        }
    }

    @Override
    public void onBillingInvalidTokenCallback() {
        Util.showError("--Error---", "onBillingInvalidTokenCallback");
        // An invalid billing token is surfaced to the user as an expired session.
        Util.showSessionExpiredialog(this, this.getResources().getString(R.string.cam_Access_token_is_expired), null);
    }


    /**
     * The constant names are compared as strings against the app context ID.
     */
    private enum APP_NAME {

        Insight,
        Nighthawk,
        Orbi
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        tracker.taskCompleted(2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateTroubleLogInView();

        // isFacebookClicked starts true and is reset to true at the end of every onResume. The
        // login view is therefore refreshed on each resume unless an API call is in flight or
        // something cleared the flag since the last resume.
        if (isFacebookClicked && !isApiCallInProgress) {
            updateLoginView();
        }

        // This flag is one-shot and static. It is cleared before pairing starts so a later
        // onResume does not start the factor flow again.
        if (Constants.showFactorsListDirectly) {
            Constants.showFactorsListDirectly = false;
            Util.showProgressDialog(this, "", false);
            startPairingFactorMfa();
        }

        isFacebookClicked = true;

        tracker.taskCompleted(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The auto sign-in popup appears only on a bare login screen: no fragment on the back
        // stack, no OTP screen being backtracked, and no reset-password dialog open.
        if (mShowAutoSignPupUp == true && getSupportFragmentManager().getBackStackEntryCount() == 0 &&
                otpScreenBackTrackingCount == 0 && !isResetPasswordDialogOpened) {
            showAutoSignPopUp();
        }
    }

    @Override
    public void onRemindMeLater(String s, String s1) {
        if (cam.getCamSdkEvents() != null) {
            cam.getCamSdkEvents().onNetDUMARemindMeLater(s, s1);
        }
    }

    @Override
    public void onSupportGlassBoxEventCallback(String s, Map<String, Object> map) {
        if (cam.getCamSdkEvents() != null) {
            cam.getCamSdkEvents().onCAMGlassBoxEventCallback(s, map);
        }
    }

    @Override
    public void onTryAnotherMethod(String accessToken, Item item) {
        // Factor type and factor ID are both required. If any check fails, the progress dialog is
        // hidden so the loader does not stay on screen.
        if (item != null && item.getFactorType() != null && item.getFactorId() != null) {
            // SMS carries a PingID payload and the display name. Other factor types send no
            // payload and prefer the nickname, falling back to the display name.
            if (item.getFactorType().equals("SMS")) {
                try {
                    // Only the SMS branch clears isFromLoginFlow; the other branches leave it
                    // unchanged.
                    isFromLoginFlow = false;
                    start2FAauth(false, accessToken,
                            item.getFactorId(), item.getFactorType(),
                            PingID.getInstance().generatePayload(), item.getDisplayName());
                } catch (Exception e) {
                    Util.hideProgressDialog();
                    e.printStackTrace();
                }

            } else if (item.getFactorNickName() != null) {
                start2FAauth(false, accessToken, item.getFactorId(), item.getFactorType(), null, item.getFactorNickName());
            } else if (item.getDisplayName() != null) {
                start2FAauth(false, accessToken, item.getFactorId(), item.getFactorType(), null, item.getDisplayName());
            } else {
                Util.hideProgressDialog();
            }
        } else {
            Util.hideProgressDialog();
        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getIntentValues();

        // getIntentValues() runs before this check because it decides isFinishOnResume. When that
        // flag is set, no layout is inflated and no views or listeners are bound, so nothing below
        // may be assumed to exist.
        if (!isFinishOnResume) {

            mActivity = this;

            setContentView(R.layout.cam_activity_login);

            try {
                if (LoginActivity.this.getCurrentFocus() != null) {
                    Util.hideSoftKeyboard(getApplicationContext(), getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            initViews();

            if (cam != null) {
                // Hybrid mode defaults to on for every app context except Insight. The match is on
                // the enum constant's name, case-insensitive, so renaming APP_NAME constants
                // changes which apps get hybrid. The Optimizely flag below can still override this
                // default.
                if (!cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Insight))) {
                    isCAMHybridSDKEnabled = true;
                }
            }

            String strUserId = Util.getAndroidID(this);
            isGoogleLogin = false;

            // The Optimizely value replaces the app-context default only when the client is valid
            // and the feature is enabled for this Android ID. Otherwise the earlier default
            // stands.
            if (mOptimizelyClient != null && mOptimizelyClient.isValid() && OptimizelyManager.isFeatureEnabled("cam_launch_screen", Util.getAndroidID(this))) {
                isCAMHybridSDKEnabled = OptimizelyManager.getFeatureVariableBoolean("cam_launch_screen", "cam_login_screen_hybrid", Util.getAndroidID(this));
            }

            if (mOptimizelyClient != null && mOptimizelyClient.isValid() && OptimizelyManager.isFeatureEnabled("cam_2fa_reduce_screens", strUserId)) {
                isCAM2faDontTrustHide = OptimizelyManager.getFeatureVariableBoolean("cam_2fa_reduce_screens", "cam_do_not_trust_device", strUserId);
                Util.showLog(TAG, "isCAM2faDontTrustHide value : " + isCAM2faDontTrustHide);
            } else {
                Util.showError(TAG, "Client may be null or invalid");
            }

            if (mOptimizelyClient != null && mOptimizelyClient.isValid() && OptimizelyManager.isFeatureEnabled("cam_email_password_prefill_information", strUserId)) {
                isCAMExplicitLogout = OptimizelyManager.getFeatureVariableBoolean("cam_email_password_prefill_information", "cam_on_explicit_logout", strUserId);
                isCAMAccessTokenExpiry = OptimizelyManager.getFeatureVariableBoolean("cam_email_password_prefill_information", "cam_on_access_token_expiry", strUserId);
                Util.showLog(TAG, "isCAMExplicitLogout value : " + isCAMExplicitLogout + " isCAMAccessTokenExpiry value : " + isCAMAccessTokenExpiry);
            } else {
                Util.showError(TAG, "Client may be null or invalid in pre-filled values case");
            }

            if (isCAMHybridSDKEnabled) {
                // The create-account path never initialises the Google API or the login screen
                // layout here, even in hybrid mode.
                if (!isFromCreateAccount) {
                    boolean isUserOnBoundAndNotVerified = false;
                    if (mOptimizelyClient != null && mOptimizelyClient.isValid() && OptimizelyManager.isFeatureEnabled("cam_hybrid_create_login_merge_test", Util.getAndroidID(this))) {
                        isUserOnBoundAndNotVerified = OptimizelyManager.getFeatureVariableBoolean("cam_hybrid_create_login_merge_test", "cam_hybrid_login_vs_create_merge_flow", Util.getAndroidID(this));
                    }
                    initGoogleAPI();
                    manageLoginScreen(isUserOnBoundAndNotVerified);
                }
            }

            //getting current country
            getCurrentCountry();

            //fingerprint binding
            mActionFingerprint = (ImageButton) findViewById(R.id.action_fingerprint);
            // The fingerprint button stays visible only when touch ID is enabled, fingerprint
            // hardware is available and we did not come from create account. Otherwise it is made
            // INVISIBLE, which still reserves its layout space.
            if (cam.getTouchIdEnabled() && isFingerPrintAvailable() && !isFromCreateAccount) {
                if (fingerprintModule == null) {
                    fingerprintModule = new FingerprintModule(this);
                }
                mFragment = new FingerprintAuthenticationDialogFragment(this, "LoginActivity");
            } else
                mActionFingerprint.setVisibility(View.INVISIBLE);

            // The listener is attached in both cases, so it must tolerate fingerprintModule being
            // null.
            mActionFingerprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no module or an empty stored key password, there is nothing to decrypt,
                    // so the click only hides the error banner and never prompts.
                    if (fingerprintModule == null || fingerprintModule.getKeyPassword() == null
                            || fingerprintModule.getKeyPassword().equalsIgnoreCase(""))
                        Util.hideErrorBanner(mErrorBanner);
                    else
                        doFingerprintAuth();
                }
            });

            mScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (getCurrentFocus() != null)
                            Util.hideSoftKeyboard(mActivity, getCurrentFocus().getWindowToken(), 0);
                    }
                    // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                    // after the keyboard is hidden.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing when the activity is destroyed leaks its window, so it is
        // dismissed here.
        if (progressLoader != null && progressLoader.isShowing())
            progressLoader.dismiss();

        stopTheInternetCheckEventOnLoginScreen();

    }

    @Override
    public void onDeviceNotRecognized(Boolean isApprovedMFAChallenge, OneCloudResponse oneCloudResponse) {
        // On approval, the stored response is replaced by the new one, and its token is saved only
        // when present.
        if (isApprovedMFAChallenge) {
            this.oneCloudResponse = oneCloudResponse;
            if (this.oneCloudResponse != null && this.oneCloudResponse.getData() != null && this.oneCloudResponse.getData().getToken() != null)
                this.preferenceManager.saveToken(this.oneCloudResponse.getData().getToken());
            openFragment(LoginApprovedFragment.newInstance(), true);
        } else {
            Util.hideProgressDialog();
            if (progressLoader.isShowing())
                progressLoader.dismiss();
            // The denied branch reads the token from the stored response, not from the parameter.
            // Without a token, no fragment opens and only the loaders are dismissed.
            if (this.oneCloudResponse != null && this.oneCloudResponse.getData() != null && this.oneCloudResponse.getData().getToken() != null)
                openFragment(TryAnotherMethodFragment.newInstance(this.oneCloudResponse.getData().getToken()), true);
        }
    }

    @Override
    public void onDevicePaired(Boolean isAuthenticated) {
        if (isAuthenticated) {
            // do nothing
        } else {
            // isCAM2faDontTrustHide defaults to true, so unless Optimizely turns it off, the
            // DeviceNotTrusted screen is skipped and login finishes with that event.
            if (isCAM2faDontTrustHide) {
                triggerOptimizelyEventWithLoginFinish("CAM_DO_NOT_TRUST_SCREEN_SKIPPED");
            } else {
                Util.hideProgressDialog();
                openFragment(DeviceNotTrustedFragment.newInstance());
            }
        }
    }

    @Override
    public void onEmailVerified(OneCloudResponse response) {
        if (response != null && response.getData() != null) {
            // The check proceeds when email verification is skipped, or when the response confirms
            // the email. A null confirmation counts as not confirmed.
            if ((!cam.isEmailVerificationFlowSkipped() && response.getData().getEmailConfirmed() != null && response.getData().getEmailConfirmed())
                    || cam.isEmailVerificationFlowSkipped()) {

                // All routing below reads the stored oneCloudResponse, not the response passed in.
                // If its MFA or authCompleted flag is null, nothing happens.
                if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getMfa() != null
                        && oneCloudResponse.getData().getAuthCompleted() != null) {

                    if (oneCloudResponse.getData().getMfa() && oneCloudResponse.getData().getAuthCompleted()) {
                        // MFA Active and user registered two factor authentication
                        loginFinish(true);
                    } else if (oneCloudResponse.getData().getMfa() && !oneCloudResponse.getData().getAuthCompleted()) {
                        // Fall into when Auth_completed = false and local MFA flag = true
                        callMFALoginFlow(response);
                    } else if (!oneCloudResponse.getData().getMfa() && oneCloudResponse.getData().getAuthCompleted()) {
                        // Fall into when Auth_completed = true and local MFA flag = false
                        detectMFATimeStampReminderStatus(ocVaidateAccessTokenResponse);
                    } else if (cam.getMultiFactorAuthEnabled()) {
                        openFragment(TwoStepVerificationFragment.newInstance(), false);
                    } else {
                        if (!cam.isEmailVerificationFlowSkipped()) {
                            openFragment(AccountCreatedFragment.newInstance(null), false);
                        } else {
                            openFragment(AccountCreatedFragment.newInstance("NETGEAR " + getResources().getString(R.string.cam_account_created),
                                    preferenceManager.getEmail()), false);
                        }
                    }
                }
            } else if (!cam.isEmailVerificationFlowSkipped()) {
                // The verify-email screen is reopened only when the stored response explicitly
                // reports the email as unconfirmed.
                if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getEmailConfirmed() != null
                        && !oneCloudResponse.getData().getEmailConfirmed()) {
                    openFragment(VerifyEmailFragment.newInstance(mEmailView.getText().toString(), false, oneCloudResponse.getData().getToken()), true);
                }
            }
        }
    }

    public void onFingerprintAuthenticated(boolean granted, String lClassName) {
        if (granted) {
            // The caller's class name decides the outcome: from EnableTouchIdFragment, success
            // turns fingerprint login on; from anywhere else, it decrypts the saved password and
            // logs in. A denied result does nothing.
            if (lClassName.equalsIgnoreCase("EnableTouchIdFragment")) {
                preferenceManager.setAllowFingerprint(true);
                onTouchIdEnabled(true);
            } else {
                String password = fingerprintModule.tryDecrypt();
                if (isWebViewLogin) {
                    webViewLoginWithTouchId(password);
                } else {
                    UserLoginTask(preferenceManager.getEmail(), password);
                }
            }

        }
    }

    @Override
    public void onFinishBillingScreen(String transactionId, String token, HashSet<String> contractIds) {
        // isFromSupport is one-shot. It is cleared after routing the result to the support SDK, so
        // the next billing finish goes to the app's event listener.
        if (isFromSupport) {
            Sp_SupportSDKInit.getInstance().checkContractsResponseForSupport(token, transactionId, true);
            isFromSupport = false;
            NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(false);
        } else {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onFinishBillingScreen(transactionId, token, contractIds);
            }
        }

    }

    @Override
    public void onClickPurchaseContractFromSupport(String appObjectID) {
        // The flag is set before billing starts so onFinishBillingScreen routes back to support.
        // Billing starts only when the user info has a country.
        isFromSupport = true;
        if (cam.getUserInfo() != null && cam.getUserInfo().getCountry() != null) {
            CommonAccountManager.getInstance().startBillingSDK(LoginActivity.this, cam.getUserInfo().getCountry(), Util.getDeviceLanguage(),
                    "12", appObjectID, false, null, "",false, CommonAccountManager.isCostcoFlow,
                    CommonAccountManager.OptimizelyConfigOrAnythingElse, null,new onBillingInitiationHandler() {
                        @Override
                        public void onStartBillingSDKError(String responseCode, String responseMessage) {
                            Sp_SupportSDKInit.getInstance().checkContractsResponseForSupport(responseMessage, responseCode, false);
                            NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(false);
                        }

                        @Override
                        public void onStartBillingSDKSuccess() {
                            Sp_SupportSDKInit.getInstance().checkContractsResponseForSupport("", "", false);
                            NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(true);
                            Util.showLog(TAG, "onStartBillingSDKSuccess: ");
                        }
                    });
        }
    }
}
