package com.torvilor.commonaccount.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.textfield.TextInputLayout;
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
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintAuthenticationDialogFragment;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import java.util.Timer;
import java.util.TimerTask;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class LoginActivity extends BaseActivity implements AccountLinkedFragment.OnAccountLinkedListener,
        VerifyEmailFragment.OnEmailVerifiedListener, TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,
        AccountCreatedFragment.OnAccountCreatedListener, DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener,
        VerifyIdentityFragment.OnVerifyIdentityListener, TryAnotherMethodFragment.OnTryAnotherMethodListener,
        AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener, MfaReminderFragment.OnVerificationEnabledListener,
        Sp_IntegrationCallbackListner,
        AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener, AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener, DeviceNotTrustedFragment.OnDeviceNotTrustedListener,

        LoginApprovedFragment.OnLoginApproveListener, NetgearBillingManager.CommonBillingHandler, Sp_OnClickedPurchaseContractsCallbackListener,
        EnableTouchIdFragment.OnTouchIdnEnabledListener {
    public static final String Email = "email";
    private static final String TAG = "com.torvilor.commonaccount.Activity.LoginActivity";
    /*
     * Request code for saving credentials
     */
    private static final int RC_SAVE = 1001;
    /*
     * Request code for reading credentials
     */
    private static final int RC_READ = 3001;
    private static final String DIALOG_FRAGMENT_TAG = "FingerPrintFragment";
    /**
     * Google Sign In
     */
    private static final int RC_SIGN_IN = 10001;
    TextView mErrorBanner;
    /*Fingerprint Module*/
    private ImageButton mActionFingerprint;
    private FingerprintAuthenticationDialogFragment mFragment;
    private FingerprintModule fingerprintModule;
    ProgressDialog progressLoader;
    Activity mActivity;
    ButtonWithCircularProgress mEmailSignInButton;
    private TextView txt_account_login, txt_account_exist;
    private TextInputLayout mEmailInputLayout;
    private EditText mPasswordView;
    private TextView txtVersionName;
    private ScrollView mScrollView;
    private Button mActionTroubleLogging, action_reenter_email;
    private Item factor;
    private String payload;
    private RelativeLayout mRelativeLayoutMargin;
    private TextInputLayout mPasswordInputLayout;
    private EditText mEmailView;
    private ImageView img_cam_sub_logo;
    private boolean isFromLoginFlow;
    private int otpScreenBackTrackingCount = 0;
    private boolean isResetPasswordDialogOpened = false;


    private Boolean isFacebookLinkingInProgress;
    /**
     * The chained assignment sets both isFacebookLinkingInProgress and
     * isAccountVerificationInProgress to FALSE. It relies on field initializers running in
     * declaration order.
     */
    private Boolean isAccountVerificationInProgress = isFacebookLinkingInProgress = Boolean.FALSE;
    private Boolean isFacebookClicked = Boolean.TRUE;
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private OneCloudResponse ocVaidateAccessTokenResponse = null;
    private boolean isOpenAccMgmt = false, isOpenSupport = false,
            isBillingOpen = false;

    private boolean isFromCreateAccount = false;

    private boolean isFinishOnResume = false, isApiCallInProgress = false;
    private boolean mfaReminderOn = true; // to save MFA reminder status on/off
    // state
    private String passValue = "", eValue = "";
    private String systemUrl = "";
    private boolean isFromSupport = false;

    private boolean isBackPressAllowed = true;

    private boolean googleCaptchaTermAndPrivacyClicked = false;
    private boolean isFromNeverRemind = false;

    /**
     * Tracks pending tasks and ends the sign-in screen transition once all of them are completed
     */
    private class LoginTrack {
        private static final int NONE = 0;
        protected static final int RESUME = (1 << 0);
        protected static final int SPINNER = (1 << 1);
        /**
         * Starts with RESUME pending, so the transition cannot end before the resume step reports
         * in, even if no other task was ever started.
         */
        private int pendingTasks = LoginTrack.RESUME;

        public void taskCompleted(int id) {

            // Once every bit is cleared the transition has already ended, so later completions
            // return early and end() fires at most once per round of pending tasks.
            if (pendingTasks == 0)
                return;

            // Clears only the bits in id. For example, with RESUME|SPINNER pending (3), completing
            // RESUME leaves 2, and completing SPINNER then leaves 0 and ends the transition.
            // Completing a task that was never started changes nothing.
            pendingTasks &= ~id;

            if (pendingTasks == 0) {
                CommonAccountManager.getInstance().transitionTracker.end("Screen_SSOSignIn");
            }
        }

        public void taskStarted(int id) {
            // Starting a task after the count reached zero re-arms the tracker, and the transition
            // is ended again when that task completes.
            pendingTasks |= id;
        }

    }

    /**
     * DevicePairingFragment result.
     */
    private DevicePairingFragment devicePairingFactor = null;
    private CredentialsClient mCredentialsClient = null;
    private boolean mIsResolving = false;
    private boolean mIsPlayServiceAvailable = false;
    private boolean mShowAutoSignPupUp = false;
    private LoginTrack tracker = new LoginTrack();

    /*
     * WebView based login
     */
    private boolean isWebViewLogin = false;
    private RelativeLayout mLoginWebViewRl = null;
    private WebView mLoginWebView = null;
    private boolean isCAMHybridSDKEnabled = false;
    private boolean isRememberMeFeatureSupported = false;
    private boolean isPageLoaded = true;
    private boolean isCAM2faDontTrustHide = true;
    private boolean isCAMExplicitLogout = false;
    private boolean isCAMAccessTokenExpiry = false;
    private String eventName = "";
    private boolean isGoogleLogin = false;
    private boolean isLoginPageOpenDirect = false;
    private boolean isErrorReceivedWebpage = false;

    /**
     * Attempts to sign in the account specified by the login form. If there are form errors (invalid
     * email, missing fields, etc.), the errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {

        // Reset errors.
        this.mEmailView.setError(null);
        this.mEmailInputLayout.setError(null);
        this.mPasswordView.setError(null);

        this.mErrorBanner.setText(null);
        this.mErrorBanner.setVisibility(View.GONE);

        // to hide soft keyboard if android click animation is late
        try {
            // Hides the keyboard only when a view has focus. Failures are logged and do not block
            // the login attempt.
            if (getCurrentFocus() != null) {
                Util.hideSoftKeyboard(getApplicationContext(), getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Store values at the time of the login attempt.
        String mEmail = this.mEmailView.getText().toString();
        final String password = this.mPasswordView.getText().toString();
        // Stores the same password text that is validated below. eValue holds the email.
        passValue = this.mPasswordView.getText().toString();
        eValue = mEmail;

        boolean cancel = false;
        View focusView = null;

        // Check for a valid email and password.
        if (TextUtils.isEmpty(mEmail)) {
            this.mEmailInputLayout.setError(this.getString(R.string.cam_error_email_blank));
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_email_blank"));
            focusView = this.mEmailView;
            cancel = true;
        } else if ((!Util.isEmailValid(mEmail))) {
            this.mEmailInputLayout.setError(this.getString(R.string.cam_error_invalid_email));
            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_invalid_email"));
            focusView = this.mEmailView;
            cancel = true;

        } else if (TextUtils.isEmpty(password)) {

            // The blank-password error is set only when the field shows no error or a different
            // one, so an identical message is not applied twice.
            if (mPasswordInputLayout.getError() == null)
                mPasswordInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_pw_blank));
            else if (!mPasswordInputLayout.getError().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.cam_error_pw_blank)))
                mPasswordInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_pw_blank));

            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_Blank_Password"));
            focusView = this.mPasswordView;
            cancel = true;

        }


        if (cancel) {
            // There was an error; don't attempt login and focus the first form field with an
            // error.
            focusView.requestFocus();
        }
        else {
            // Reached only when all checks pass. cancel and focusView are always set together, so
            // focusView is non-null in the error branch above.
            this.UserLoginTask(mEmail, password);
        }

    }

    private void UserLoginTask(final String gmail, final String mPassword) {

        // A fresh login attempt resets the OTP back-navigation count and leaves hybrid SDK mode.
        otpScreenBackTrackingCount = 0;

        isCAMHybridSDKEnabled = false;

        this.mEmailView.clearFocus();
        this.mPasswordView.clearFocus();

        passValue = mPassword;
        eValue = gmail;

        // Progress is shown and inputs are disabled for the whole request. Every failure path
        // below (error, failure, no network, exception) turns progress off and re-enables the
        // views.
        mEmailSignInButton.showProgress(true);
        this.enableDisableViews(false);

        try {
            if (Util.isNetworkAvailable(mActivity)) {
                this.isApiCallInProgress = true;
                this.cam.authMfaUsingOneCloud(gmail, mPassword,
                        new RestController.MethodsCallback<OneCloudResponse>() {

                            @Override
                            public void success(OneCloudResponse response) {
                                oneCloudResponse = response;
                                // A null response neither routes the login nor restores the button
                                // and inputs.
                                if (response != null) {
                                    Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                        @Override
                                        public void onFailure(String errorStringMessage) {
                                            // An empty message shows no banner, but the button and
                                            // inputs are still restored.
                                            if (!errorStringMessage.isEmpty()) {
                                                // An invalid-credentials message does not raise the
                                                // SDK login-error callback. Every other non-empty
                                                // failure message does.
                                                if (!errorStringMessage.equalsIgnoreCase(getResources().getString(R.string.cam_alert_invalid_credentials))) {
                                                    if (cam.getCamSdkEvents() != null)
                                                        cam.getCamSdkEvents().onCAMLoginErrorCallback();
                                                }
                                                mErrorBanner.setText(errorStringMessage);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                            }
                                            mEmailSignInButton.showProgress(false);
                                            enableDisableViews(true);

                                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalisedStringByResponse(response, LoginActivity.this));
                                        }

                                        @Override
                                        public void onSuccess() {

                                            // Routing through callLoginFlow with false. The
                                            // boolean does not affect the routing shown there.
                                            callLoginFlow(response, false);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void error(String result) {
                                if (cam.getCamSdkEvents() != null)
                                    cam.getCamSdkEvents().onCAMLoginErrorCallback();
                                mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                mEmailSignInButton.showProgress(false);

                                // Only the error callback dismisses progressLoader. The other
                                // failure paths leave it as it is.
                                if (progressLoader != null && progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                enableDisableViews(true);
                                Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }

                            @Override
                            public void failure(Throwable error) {
                                String result = Util.NetworkErrorHandler(mActivity, error);
                                mErrorBanner.setText(result);
                                mEmailSignInButton.showProgress(false);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                enableDisableViews(true);
                                Util.addGlassboxEvent("CAM_LOGIN", "Failure", error.getMessage());
                            }
                        });
            } else {
                String message = this.getString(R.string.cam_error_server_not_responding);
                mErrorBanner.setText(message);
                mEmailSignInButton.showProgress(false);
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                enableDisableViews(true);
                Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
            }
        } catch (Exception e) {

            if (cam.getCamSdkEvents() != null)
                cam.getCamSdkEvents().onCAMLoginErrorCallback();
            e.printStackTrace();
            mErrorBanner.setText(getString(R.string.cam_common_error));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            enableDisableViews(true);
        }
    }

    private void callLoginFlow(OneCloudResponse response, boolean what) {
        if (response != null) {
            // The token is stored only when the response carries both mfa data and a token, before
            // any flow is chosen.
            if (response.getData() != null && response.getData().getMfa() != null && response.getData().getToken() != null) {
                this.preferenceManager.saveToken(response.getData().getToken());

            }
        }
        // Routing rule: the MFA flow runs only when authCompleted is false and mfaState is ENABLED
        // or LIMITED (case-insensitive). DISABLED, a true authCompleted, a null authCompleted or
        // missing mfa data all go to the non-MFA flow. Any other mfaState, or a null one, starts
        // neither flow. A null response does nothing.
        if (response != null) {
            if (response.getData() != null && response.getData().getMfa() != null) {
                if (response.getData().getAuthCompleted() != null) {
                    if (!response.getData().getAuthCompleted()) {
                        if (response.getData().getMfaState() != null) {
                            if (response.getData().getMfaState().equalsIgnoreCase("DISABLED")) {
                                callNonMFALoginFlow(response);
                            } else if (response.getData().getMfaState().equalsIgnoreCase("ENABLED") || response.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                callMFALoginFlow(response);
                            }


                        }

                    } else {
                        callNonMFALoginFlow(response);

                    }

                } else {
                    callNonMFALoginFlow(response);


                }

            } else {
                callNonMFALoginFlow(response);
            }

        }

    }

    private void callGoogleLogin() {
        // If the Google client was never created, the tap does nothing. Otherwise the result comes
        // back to onActivityResult under RC_SIGN_IN, which must stay distinct from RC_SAVE and
        // RC_READ.
        if (mGoogleSignInClient != null) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }

    }

    private GoogleSignInClient mGoogleSignInClient;

    private void checkInternetOnLoginPageRepeatedly() {
        Util.showLog(TAG, "---Checking--checkInternetOnLoginPageRepeatedly---");
        // With no network the reachability call is skipped entirely, but the caller still counts
        // the attempt.
        if (Util.isNetworkAvailable(LoginActivity.this)) {
            this.cam.CAMCheckOCAPIReachability(new RestController.MethodsCallback<Response<ResponseBody>>() {
                @Override
                public void success(Response<ResponseBody> response) {

                }

                @Override
                public void error(String result) {
                }

                @Override
                public void failure(Throwable error) {
                    // Only a failed reachability call hides the error banner. Success and error
                    // responses leave the screen as it is.
                    mErrorBanner.setVisibility(View.GONE);
                }
            }, Constants.CAM_LOGIN_SCREEN_REPEATEDLY_INTERNET_CHECK);


        }
    }

    private VerifyIdentityFragment mVerifyIdentityFragment = null;
    private Timer mBackgroundInternetCheckThread = null;
    /**
     * Counts reachability attempts on the login screen, starting at 1 (see the polling task
     * below).
     */
    private Integer mNumberOfTriesCounter = 1;

    private boolean isLoginPageLoadedSuccessfully = false;

    // Polls the internet reachability on the login page every X seconds, falling back to the native login flow
    private void checkInternetOnLoginPageRepeatedlyAfterXSeconds() {
        // A new Timer is created on every call and replaces the previous reference.
        mBackgroundInternetCheckThread = new Timer();

        TimerTask temTt = new TimerTask() {
            public void run() {
                // The counter starts at 1, so with a retry limit of 3 the reachability check runs
                // on ticks 1 to 3. Tick 4 finds 4 > 3 and stops polling. The counter is not reset
                // here, so a second call continues from the previous count.
                if (mNumberOfTriesCounter <= cam.getCamOnLoginScreenRetries()) {
                    Util.showLog(TAG, "----mNumberOfTriesCounter ----- " + String.valueOf(mNumberOfTriesCounter));

                    if (!isLoginPageLoadedSuccessfully) {
                        checkInternetOnLoginPageRepeatedly();
                        mNumberOfTriesCounter = mNumberOfTriesCounter + 1;


                    } else {
                        // Once the login page has loaded, polling stops without using up the
                        // remaining retries.
                        stopTheInternetCheckEventOnLoginScreen();
                    }

                } else {

                    Util.showLog(TAG, "----mNumberOfTriesCounter done----- " + String.valueOf(mNumberOfTriesCounter));
                    // Cancels this task so it runs no more ticks. The timer itself is stopped
                    // through stopTheInternetCheckEventOnLoginScreen.
                    this.cancel();
                    stopTheInternetCheckEventOnLoginScreen();

                    // The fallback to native login happens only when every retry was used up
                    // without the login page loading.
                    if (!isLoginPageLoadedSuccessfully) {
                        switchToNativeLoginFlow();
                    }

                }
            }
        };
        try {
            if (mBackgroundInternetCheckThread != null) {
                // The first tick runs one second after scheduling, and later ticks follow at the
                // configured period. Ticks run on the Timer's own thread, not the UI thread.
                mBackgroundInternetCheckThread.schedule(temTt, 1000, cam.getCamOnLoginScreenPeriodTimeToCheckInternet());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }


}
