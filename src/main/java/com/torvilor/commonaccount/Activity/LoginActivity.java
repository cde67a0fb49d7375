/*
 * Runs the account sign-in screen in one of two modes: a native email and password form, or a
 * hybrid mode where a WebView shows a web login page and sends results back through JavaScript
 * bridge objects. A native attempt goes from attemptLogin through UserLoginTask to callLoginFlow.
 * A web result goes through webViewOCAuthResponse into the same callLoginFlow. From there the flow
 * branches into callNonMFALoginFlow, which validates the token, checks the email and decides on
 * the MFA reminder, or into callMFALoginFlow and detectTrustedAndPrimary, which start a
 * second-factor challenge. Successful paths meet in loginFinish, which may encrypt the password
 * for fingerprint login and offer a Smart Lock save, then validates the token again and opens the
 * requested destination. Callbacks and fragments share fields such as oneCloudResponse, eValue,
 * passValue and otpScreenBackTrackingCount, so the order in which these calls write the fields
 * decides what later steps read.
 */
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
import com.torvilor.commonaccount.Activity.accountmanagement.AccountManagementActivity;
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
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel;
import syvania.PingID;
import android.text.InputFilter;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.webkit.JavascriptInterface;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import android.webkit.CookieManager;
import android.util.Base64;
import com.google.gson.Gson;
import com.torvilor.commonaccount.AlertDialogClickListener;
import com.torvilor.commonaccount.Model.OneCloud.AuthResponseFromWeb;
import com.torvilor.commonaccount.Model.OneCloud.PasswordLessOtpResponseFromWeb;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import java.io.IOException;
import java.net.UnknownHostException;
import androidx.fragment.app.FragmentManager;
import com.torvilor.commonaccount.Fragment.CaptchaTermAndPrivacyFragment;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import java.util.HashSet;
import java.util.Map;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.singleton.PingIDSdkManager;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import androidx.annotation.RequiresApi;
/**
 * Implements the listener interfaces of the verification, pairing, reminder and account fragments
 * it opens, plus the fingerprint dialog host, the support SDK and the billing manager callbacks.
 * Each of those screens reports its result straight back into this activity, which then continues
 * the login flow. Most callbacks either call a flow method such as loginFinish, callMFALoginFlow
 * or startPairingFactorMfa, or open the next fragment.
 */
public class LoginActivity extends BaseActivity implements FingerprintAuthenticationDialogFragment.Host, AccountLinkedFragment.OnAccountLinkedListener,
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
    /**
     * Log tag passed to the Util logging helpers and to Log.e throughout the class.
     */
    private static final String TAG = "com.torvilor.commonaccount.Activity.LoginActivity";
    /*
     * Request code for saving credentials
     */
    private static final int RC_SAVE = 1001;
    /*
     * Request code for reading credentials
     */
    private static final int RC_READ = 3001;
    /**
     * Holds the same text as the literal tag that doFingerprintAuth uses when it adds the
     * fingerprint dialog fragment.
     */
    private static final String DIALOG_FRAGMENT_TAG = "FingerPrintFragment";
    /**
     * Google Sign In
     */
    private static final int RC_SIGN_IN = 10001;
    /**
     * Error banner shared by the whole screen. Most failure callbacks set its text, make it
     * visible and pass it to Util.hideErrorBanner. In hybrid mode stopWebViewLoading moves its
     * text into a page toast and then empties it.
     */
    TextView mErrorBanner;
    /*Fingerprint Module*/
    private ImageButton mActionFingerprint;
    /**
     * Fingerprint dialog. It is created in onCreate only when touch ID is enabled, a fingerprint
     * is available and the screen is not in account-creation mode. doFingerprintAuth does nothing
     * while it is null or already added.
     */
    private FingerprintAuthenticationDialogFragment mFragment;
    /**
     * Wraps the stored encrypted password and its ciphers. It is created in onCreate or lazily in
     * prefillValueOnHybrid. A non-empty getKeyPassword decides whether fingerprint login is
     * offered at all.
     */
    private FingerprintModule fingerprintModule;
    /**
     * Non-cancelable progress dialog built in initViews. Many callbacks dismiss it next to
     * Util.hideProgressDialog, so both spinners get closed whichever one a path showed.
     */
    ProgressDialog progressLoader;
    /**
     * Set to this in onCreate only when getIntentValues did not hand off and finish. Network
     * callbacks use it as their context and for isFinishing checks.
     */
    Activity mActivity;
    /**
     * Sign-in button with its own circular spinner. showProgress switches the spinner separately
     * from setEnabled, which is why many paths call both.
     */
    ButtonWithCircularProgress mEmailSignInButton;
    private TextView txt_account_login, txt_account_exist;
    private TextInputLayout mEmailInputLayout;
    private EditText mPasswordView;
    private TextView txtVersionName;
    private ScrollView mScrollView;
    private Button mActionTroubleLogging, action_reenter_email;
    /**
     * Last PRIMARY SMS or PUSH factor found by the second loop in detectTrustedAndPrimary. The
     * field is not cleared at the start of that method, so a factor from an earlier response stays
     * when the new item list has no such factor.
     */
    private Item factor;
    /**
     * Payload made by generatePayload at the start of detectTrustedAndPrimary. It keeps its
     * previous value when that call throws, because the exception is only logged.
     */
    private String payload;
    private RelativeLayout mRelativeLayoutMargin;
    private TextInputLayout mPasswordInputLayout;
    private EditText mEmailView;
    private ImageView img_cam_sub_logo;
    /**
     * Set to true when detectTrustedAndPrimary starts a primary SMS challenge, and to false when
     * the user picks a method on the try-another-method screen.
     */
    private boolean isFromLoginFlow;
    /**
     * Depth within the hybrid OTP screens. useOneTimePasswordClicked sets it to 1, a successful
     * OTP generation sets it to 2, and usePasswordInsteadClicked, a native attempt and loginFinish
     * reset it to 0. onBackPressed walks it down one step at a time, and onStart and
     * showFingerPrintDialog only act when it is 0.
     */
    private int otpScreenBackTrackingCount = 0;
    /**
     * True while the forgot-password dialog is open. onStart checks it so the Smart Lock prompt
     * does not appear over the dialog.
     */
    private boolean isResetPasswordDialogOpened = false;


    /**
     * Declared without a value. The chained assignment on the next line sets it to FALSE together
     * with isAccountVerificationInProgress.
     */
    private Boolean isFacebookLinkingInProgress;
    /**
     * Chained assignment: FALSE is stored in isFacebookLinkingInProgress, then the same value in
     * isAccountVerificationInProgress, so both start unboxed-safe at FALSE. onBackPressed unboxes
     * both, so neither may become null.
     */
    private Boolean isAccountVerificationInProgress = isFacebookLinkingInProgress = Boolean.FALSE;
    /**
     * Together with isApiCallInProgress it gates the updateLoginView refresh in onResume. onResume
     * sets it back to TRUE after checking it.
     */
    private Boolean isFacebookClicked = Boolean.TRUE;
    /**
     * Auth result for the current attempt, shared by the whole flow. Native auth replaces it, web
     * auth merges data and meta into it, a completed PUSH challenge swaps in a new object, and
     * loginFinish, updateDeniedTSAPI and the fragment callbacks read its token. It starts as an
     * empty object so the web handlers can call setData on it straight away.
     */
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    /**
     * Result of the latest successful token validation. detectMFATimeStampReminderStatus reads it
     * when onEmailVerified resumes the flow after email confirmation.
     */
    private OneCloudResponse ocVaidateAccessTokenResponse = null;
    /**
     * Destinations requested by the launching intent. openSDKAfterTouchIdValidation opens the
     * first one that is set and clears it. getIntentValues clears them itself when a valid session
     * lets it hand off at once.
     */
    private boolean isOpenAccMgmt = false, isOpenSupport = false,
            isBillingOpen = false;

    /**
     * True when launched from account creation with the email already known. The email field is
     * then hidden, a re-enter-email button is shown, and the fingerprint and Smart Lock prompts
     * are not offered.
     */
    private boolean isFromCreateAccount = false;

    /**
     * isFinishOnResume is set when getIntentValues already opened a destination and called finish,
     * so onCreate skips building the screen. isApiCallInProgress is set before auth calls and
     * cleared by every enableDisableViews call; while it is true, onResume leaves the form alone
     * and showAutoSignPopUp does nothing.
     */
    private boolean isFinishOnResume = false, isApiCallInProgress = false;
    /**
     * Starts as true. detectMFATimeStampReminderStatus changes it only for the state and
     * interaction combinations it recognises; otherwise the previous value stands.
     */
    private boolean mfaReminderOn = true; // to save MFA reminder status on/off
    // state
    private String passValue = "", eValue = "";
    /**
     * Support page URL picked by updateTroubleLogInView. While it is empty the trouble button
     * opens forgot password; otherwise it opens TroubleLoggingActivity with this URL.
     */
    private String systemUrl = "";
    /**
     * Set when the support SDK starts a purchase. onFinishBillingScreen then reports the finished
     * purchase to the support SDK instead of the host app, and clears the flag.
     */
    private boolean isFromSupport = false;

    /**
     * When false, onBackPressed ignores back completely. enableDisableViews copies its argument
     * into this flag, so back is blocked while the form is busy, and some web bridge calls change
     * it directly.
     */
    private boolean isBackPressAllowed = true;

    /**
     * Set through updateGoogleTermAndConditionBool when the web page follows a privacy or terms
     * link. While it is true, back is passed to the captcha terms fragment instead of the normal
     * handling.
     */
    private boolean googleCaptchaTermAndPrivacyClicked = false;
    /**
     * Set when the user picks never ask again on the MFA reminder. Later callbacks then record the
     * never-remind analytics event names next to, or instead of, CAM_LOGIN.
     */
    private boolean isFromNeverRemind = false;

    /**
     * Tracks pending tasks and ends the sign-in screen transition once all of them are completed
     */
    private class LoginTrack {
        /**
         * Empty mask; pendingTasks equals it once every tracked task has finished.
         */
        private static final int NONE = 0;
        /**
         * Bit flags, so pending tasks can be combined in one int. RESUME has value 1 and SPINNER
         * has value 2; callers sometimes pass the raw numbers 1 and 2 instead.
         */
        protected static final int RESUME = (1 << 0);
        protected static final int SPINNER = (1 << 1);
        /**
         * Starts with the RESUME bit set. Example: 0b01, then manageLoginScreen calls
         * taskStarted(2) giving 0b11, onResume calls taskCompleted(1) giving 0b10, and
         * onPageFinished calls taskCompleted(SPINNER) giving 0, which ends the Screen_SSOSignIn
         * transition.
         */
        private int pendingTasks = LoginTrack.RESUME;

        /**
         * Clears one bit and ends the transition when the mask reaches zero. The early return at
         * zero stops end from firing again when more completions arrive, such as onPause calling
         * taskCompleted(2) after both tasks were already done. Clearing a bit that is not set
         * changes nothing.
         */
        public void taskCompleted(int id) {

            if (pendingTasks == 0)
                return;

            pendingTasks &= ~id;

            if (pendingTasks == 0) {
                CommonAccountManager.getInstance().transitionTracker.end("Screen_SSOSignIn");
            }
        }

        /**
         * ORs the bit into the mask. Starting a task that is already pending has no effect, and
         * one completion clears it.
         */
        public void taskStarted(int id) {
            pendingTasks |= id;
        }

    }

    /**
     * DevicePairingFragment result.
     */
    private DevicePairingFragment devicePairingFactor = null;
    /**
     * Smart Lock client. It stays null until initCredentialAPI succeeds, and while it is null
     * loginFinish skips the save step and showAutoSignPopUp does nothing.
     */
    private CredentialsClient mCredentialsClient = null;
    /**
     * True while a Smart Lock resolution screen is showing. It blocks a second resolution and the
     * auto sign-in prompt until onActivityResult clears it for RC_READ or RC_SAVE.
     */
    private boolean mIsResolving = false;
    /**
     * Set only in getCurrentCountry after the country check. loginFinish offers a credential save
     * only when it is true and the client exists.
     */
    private boolean mIsPlayServiceAvailable = false;
    /**
     * Set to true by getIntentValues when nothing was handed off. onStart and getCurrentCountry
     * need it before they prompt for saved credentials.
     */
    private boolean mShowAutoSignPupUp = false;
    /**
     * Tracks the RESUME and SPINNER tasks that must finish before the sign-in transition ends.
     */
    private LoginTrack tracker = new LoginTrack();

    /*
     * WebView based login
     */
    private boolean isWebViewLogin = false;
    /**
     * Container of the web login page. manageLoginScreen shows it in place of the native form, and
     * switchToNativeLoginFlow hides it again.
     */
    private RelativeLayout mLoginWebViewRl = null;
    /**
     * WebView that shows the hybrid login page. Every call from native code into the page is a
     * javascript: URL passed to loadUrl on the UI thread.
     */
    private WebView mLoginWebView = null;
    /**
     * Chooses hybrid web login. onCreate sets it for app context IDs other than the first APP_NAME
     * constant, and a feature variable can override it. UserLoginTask clears it because a native
     * attempt is running.
     */
    private boolean isCAMHybridSDKEnabled = false;
    /**
     * True once getCurrentCountry finds remember-me allowed, Play services present and prompts
     * wanted. onPageFinished then creates the Smart Lock client instead of offering touch ID.
     */
    private boolean isRememberMeFeatureSupported = false;
    /**
     * True only until the first onPageFinished, so touch ID or Smart Lock is offered once per
     * activity and not on every later page navigation.
     */
    private boolean isPageLoaded = true;
    /**
     * Default true makes onDevicePaired skip the do-not-trust screen and finish login. A feature
     * variable read in onCreate can change it.
     */
    private boolean isCAM2faDontTrustHide = true;
    /**
     * Feature flag: when true, prefillValueOnHybrid fills saved credentials after an explicit
     * logout.
     */
    private boolean isCAMExplicitLogout = false;
    /**
     * Feature flag: when true, prefillValueOnHybrid fills saved credentials after a session ended
     * without an explicit logout.
     */
    private boolean isCAMAccessTokenExpiry = false;
    /**
     * Analytics event name of the current web action. webViewButtonClickHandling and the OTP
     * handler set it; the noInternet and timeOut bridges record failures under it.
     */
    private String eventName = "";
    /**
     * True from the moment Google data is passed to the page until sign-up or a bridge failure
     * resets it. gotoSignup uses it to record success and sign out of Google.
     */
    private boolean isGoogleLogin = false;
    /**
     * Read from the intent. When true, leaving the last screen with back reports onCAMExitCallback
     * to the host.
     */
    private boolean isLoginPageOpenDirect = false;
    /**
     * Set by onReceivedError. Once it is true, prefillValueOnHybrid no longer sends credentials or
     * the prefill event to the page.
     */
    private boolean isErrorReceivedWebpage = false;

    /**
     * Attempts to sign in the account specified by the login form. If there are form errors (invalid
     * email, missing fields, etc.), the errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {

        // Reset errors.
        this.mEmailView.setError(null);
        // Both the EditText and its TextInputLayout are cleared, because the watchers and the
        // checks below put errors on the layout.
        this.mEmailInputLayout.setError(null);
        this.mPasswordView.setError(null);

        this.mErrorBanner.setText(null);
        this.mErrorBanner.setVisibility(View.GONE);

        // to hide soft keyboard if android click animation is late
        try {
            // Hides the keyboard before validating. Any exception here is only logged, so
            // validation still runs.
            if (getCurrentFocus() != null) {
                Util.hideSoftKeyboard(getApplicationContext(), getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Store values at the time of the login attempt.
        String mEmail = this.mEmailView.getText().toString();
        final String password = this.mPasswordView.getText().toString();
        // Kept in fields for loginFinish, which encrypts the password for fingerprint login and
        // offers both values to Smart Lock. UserLoginTask stores them again with the same values.
        passValue = this.mPasswordView.getText().toString();
        eValue = mEmail;

        boolean cancel = false;
        View focusView = null;

        // Check for a valid email and password.
        if (TextUtils.isEmpty(mEmail)) {
            // The checks run in order and stop at the first failure: blank email, malformed email,
            // blank password. Example: an email that Util.isEmailValid rejects gets the
            // invalid-email error, and the password is not checked at all.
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

            // The blank-password error is set only when no error is shown or a different one is,
            // so the same message is not set twice.
            if (mPasswordInputLayout.getError() == null)
                mPasswordInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_pw_blank));
            else if (!mPasswordInputLayout.getError().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.cam_error_pw_blank)))
                mPasswordInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_pw_blank));

            trackAppseeEvent(Util.getEnglishLocalizedStringByStringId(mActivity, "cam_Blank_Password"));
            focusView = this.mPasswordView;
            cancel = true;

        }


        // focusView is never null here, because every branch that sets cancel also sets focusView.
        if (cancel) {
            // There was an error; don't attempt login and focus the first form field with an
            // error.
            focusView.requestFocus();
        }
        else {
            // Every check passed, so the credentials go to the account service.
            this.UserLoginTask(mEmail, password);
        }

    }

    /**
     * Sends the credentials to the account service and routes the result. A parsed success goes to
     * callLoginFlow. A parsed failure, an error reply, a transport failure, no network or an
     * exception each show the banner and re-enable the form. Fingerprint login calls it as well,
     * with the stored email and the decrypted password.
     */
    private void UserLoginTask(final String gmail, final String mPassword) {

        // A native attempt resets the OTP depth and leaves hybrid mode. From then on
        // enableDisableViews will not call stopWebViewLoading, and back handling ignores the OTP
        // steps.
        otpScreenBackTrackingCount = 0;

        isCAMHybridSDKEnabled = false;

        this.mEmailView.clearFocus();
        this.mPasswordView.clearFocus();

        passValue = mPassword;
        eValue = gmail;

        mEmailSignInButton.showProgress(true);
        // Disables the form and shows the spinner. enableDisableViews(false) also clears
        // isApiCallInProgress, which is why the flag is set again just below once the network
        // check passes.
        this.enableDisableViews(false);

        try {
            if (Util.isNetworkAvailable(mActivity)) {
                this.isApiCallInProgress = true;
                this.cam.authMfaUsingOneCloud(gmail, mPassword,
                        new RestController.MethodsCallback<OneCloudResponse>() {

                            @Override
                            public void success(OneCloudResponse response) {
                                // Stored before parsing because later steps, such as
                                // detectTrustedAndPrimary and loginFinish, read the shared field
                                // rather than this parameter. A null response replaces the field
                                // too.
                                oneCloudResponse = response;
                                if (response != null) {
                                    Util.handleResponseCodeParsing(mActivity, response, new handleResponseParsingListener() {
                                        @Override
                                        public void onFailure(String errorStringMessage) {
                                            if (!errorStringMessage.isEmpty()) {
                                                // An invalid-credentials message is not reported to
                                                // the host's login-error callback; any other
                                                // non-empty message is. An empty message skips the
                                                // banner but still re-enables the form.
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

                                            // Records the failure with its English text from
                                            // Util.getEnglishLocalisedStringByResponse, whatever
                                            // language the banner uses.
                                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalisedStringByResponse(response, LoginActivity.this));
                                        }

                                        @Override
                                        public void onSuccess() {

                                            // The reply parsed as successful, so the MFA or
                                            // non-MFA path is chosen from its data.
                                            callLoginFlow(response, false);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void error(String result) {
                                // An error reply is reported to the host and shown as the generic
                                // error, and the progress dialog is also dismissed on this path.
                                if (cam.getCamSdkEvents() != null)
                                    cam.getCamSdkEvents().onCAMLoginErrorCallback();
                                mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                mEmailSignInButton.showProgress(false);

                                if (progressLoader != null && progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                enableDisableViews(true);
                                Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }

                            @Override
                            public void failure(Throwable error) {
                                // A transport failure gets its message from
                                // Util.NetworkErrorHandler. Unlike the error path, it does not
                                // call onCAMLoginErrorCallback.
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
                // With no network the request is never sent, and the banner shows the
                // server-not-responding text.
                String message = this.getString(R.string.cam_error_server_not_responding);
                mErrorBanner.setText(message);
                mEmailSignInButton.showProgress(false);
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                enableDisableViews(true);
                Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
            }
        } catch (Exception e) {

            // Any exception while starting the call is reported to the host and shown as the
            // generic error.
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

    /**
     * Chooses the path after a successful auth reply. Only authCompleted false with mfaState
     * ENABLED or LIMITED goes to callMFALoginFlow. DISABLED, authCompleted true, a missing
     * authCompleted or missing MFA data go to callNonMFALoginFlow. An unknown mfaState, or a null
     * one with authCompleted false, does nothing. Example: mfa present, authCompleted false,
     * mfaState limited in any letter case leads to callMFALoginFlow.
     */
    private void callLoginFlow(OneCloudResponse response, boolean what) {
        if (response != null) {
            // The token is saved here only when MFA data is also present. Other replies get their
            // token saved later by loginAfterSavePasswordInSmartLock.
            if (response.getData() != null && response.getData().getMfa() != null && response.getData().getToken() != null) {
                this.preferenceManager.saveToken(response.getData().getToken());

            }
        }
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

    /**
     * Starts the Google sign-in activity; its result comes back to onActivityResult under
     * RC_SIGN_IN. Nothing happens when initGoogleAPI had no client ID and built no client.
     */
    private void callGoogleLogin() {
        if (mGoogleSignInClient != null) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }

    }

    /**
     * Built by initGoogleAPI only when a client ID is configured. It is also used to sign out
     * after the page handles a Google login or sign-up.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Sends one reachability probe under the repeated-check label. Only a transport failure does
     * anything, and it hides the banner; success and error replies are ignored. With no network
     * the probe is not sent.
     */
    private void checkInternetOnLoginPageRepeatedly() {
        Util.showLog(TAG, "---Checking--checkInternetOnLoginPageRepeatedly---");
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
                    mErrorBanner.setVisibility(View.GONE);
                }
            }, Constants.CAM_LOGIN_SCREEN_REPEATEDLY_INTERNET_CHECK);


        }
    }

    /**
     * Last VerifyIdentityFragment opened by start2FAauthWithLoginFlow for an SMS or EMAIL
     * challenge.
     */
    private VerifyIdentityFragment mVerifyIdentityFragment = null;
    /**
     * Timer of the repeated reachability check. It is created by
     * checkInternetOnLoginPageRepeatedlyAfterXSeconds and set back to null by
     * stopTheInternetCheckEventOnLoginScreen.
     */
    private Timer mBackgroundInternetCheckThread = null;
    /**
     * Number of the next probe. It counts across the whole activity and is not reset when the
     * timer restarts, so a later page load gets only the tries that are left.
     */
    private Integer mNumberOfTriesCounter = 1;

    /**
     * Set by the page's pageloaded bridge. It stops further probes and prevents the switch to
     * native login.
     */
    private boolean isLoginPageLoadedSuccessfully = false;

    // Polls the internet reachability on the login page every X seconds, falling back to the native login flow
    private void checkInternetOnLoginPageRepeatedlyAfterXSeconds() {
        // Any previous Timer is stopped first, then a new Timer is created on every call.
        stopTheInternetCheckEventOnLoginScreen();
        // A fresh Timer is needed each time, because a cancelled Timer cannot take new tasks.
        mBackgroundInternetCheckThread = new Timer();

        TimerTask temTt = new TimerTask() {
            public void run() {
                // Example with getCamOnLoginScreenRetries() equal to 3: runs with counter 1, 2 and
                // 3 each send a probe and add one. The fourth run sees 4 > 3, cancels, and
                // switches to native login if the page never reported being loaded.
                if (mNumberOfTriesCounter <= cam.getCamOnLoginScreenRetries()) {
                    Util.showLog(TAG, "----mNumberOfTriesCounter ----- " + String.valueOf(mNumberOfTriesCounter));

                    // Once the page reports loaded, the next run just stops the timer without
                    // probing.
                    if (!isLoginPageLoadedSuccessfully) {
                        checkInternetOnLoginPageRepeatedly();
                        mNumberOfTriesCounter = mNumberOfTriesCounter + 1;


                    } else {
                        stopTheInternetCheckEventOnLoginScreen();
                    }

                } else {

                    Util.showLog(TAG, "----mNumberOfTriesCounter done----- " + String.valueOf(mNumberOfTriesCounter));
                    // Cancels this task and then the whole timer.
                    // stopTheInternetCheckEventOnLoginScreen is synchronized because it runs here
                    // on the timer thread and also from the bridge thread and onDestroy.
                    this.cancel();
                    stopTheInternetCheckEventOnLoginScreen();

                    if (!isLoginPageLoadedSuccessfully) {
                        // The page never confirmed loading within the allowed tries, so the native
                        // form replaces it.
                        switchToNativeLoginFlow();
                    }

                }
            }
        };
        try {
            if (mBackgroundInternetCheckThread != null) {
                // The first run comes after 1000 ms, then one every
                // getCamOnLoginScreenPeriodTimeToCheckInternet milliseconds. IllegalStateException
                // is caught because a Timer cancelled by another thread meanwhile rejects new
                // tasks.
                mBackgroundInternetCheckThread.schedule(temTt, 1000, cam.getCamOnLoginScreenPeriodTimeToCheckInternet());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }




    /**
     * Picks a factor from the MFA response and starts its challenge with the token held in
     * oneCloudResponse. Preference: the factor whose ID matches the stored factor ID; then a
     * PRIMARY SMS factor; then a PRIMARY PUSH factor belonging to this app, falling back to an
     * email factor; then an email factor; and last the try-another-method screen. A missing
     * response, data or token logs out.
     */
    final void detectTrustedAndPrimary(MfaResponse mfaResponse) {
        if (mfaResponse != null && mfaResponse.getData() != null) {
            try {
                // One payload per call. It is passed only to the stored-factor and primary-SMS
                // challenges; PUSH and email challenges get null.
                payload = PingID.getInstance().generatePayload();
            } catch (Exception error) {
                error.printStackTrace();
            }
            Item item = null;
            Item itemEmail = null;
            Boolean hasFoundChosenFactorID = false;
            if(mfaResponse.getData().getItems() != null) {
                // The loop does not break, so when several items match the stored factor ID the
                // last one wins.
                for (Item itemMFA : mfaResponse.getData().getItems()) {
                    if (itemMFA != null && itemMFA.getFactorId() != null && itemMFA.getFactorId().equals(preferenceManager.getFactorId())) {
                        hasFoundChosenFactorID = true;
                        item = itemMFA;
                    }
                }
            }

            // items of the "default" application are kept as fallback; primary SMS/PUSH factors of other applications are preferred
            if (mfaResponse.getData().getItems() != null) {
                // Items with an application ID never break this loop, so a later match overwrites
                // factor or itemEmail. An item without one breaks at its first SMS, PUSH or EMAIL
                // match. Example: default-app email, then this app's PRIMARY PUSH, then PRIMARY
                // SMS leaves itemEmail as the default item and factor as the SMS item.
                for (Item itemMFA : mfaResponse.getData().getItems()) {
                    if (itemMFA != null && itemMFA.getApplicationId() != null) {
                        if (itemMFA.getApplicationId().equalsIgnoreCase("default")) {
                            itemEmail = itemMFA;
                        } else if (itemMFA.getFactorRole() != null && itemMFA.getFactorRole().equals("PRIMARY") && itemMFA.getFactorType() != null && itemMFA.getFactorType().equals("SMS")) {
                            factor = itemMFA;
                        } else if (itemMFA.getFactorRole() != null && itemMFA.getFactorRole().equals("PRIMARY") && itemMFA.getFactorType() != null && itemMFA.getFactorType().equals("PUSH")) {
                            factor = itemMFA;
                        } else if (itemMFA.getFactorType() != null && itemMFA.getFactorType().equals("EMAIL")) {
                            itemEmail = itemMFA;
                        }
                    } else if (itemMFA != null && itemMFA.getFactorRole() != null && itemMFA.getFactorRole().equals("PRIMARY") && itemMFA.getFactorType() != null && itemMFA.getFactorType().equals("SMS")) {
                        factor = itemMFA;
                        break;
                    } else if (itemMFA != null && itemMFA.getFactorRole() != null && itemMFA.getFactorRole().equals("PRIMARY") && itemMFA.getFactorType() != null && itemMFA.getFactorType().equals("PUSH")) {
                        factor = itemMFA;
                        break;
                    } else if (itemMFA != null && itemMFA.getFactorType() != null && itemMFA.getFactorType().equals("EMAIL")) {
                        itemEmail = itemMFA;
                        break;
                    }
                }
            }

            // Every branch below needs the token from the earlier auth reply; without it the user
            // is logged out.
            if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                if (hasFoundChosenFactorID) {
                    try {
                        // The stored factor needs a token, ID, type and nickname. Any of them null
                        // logs out instead of falling back to another factor.
                        if (oneCloudResponse.getData().getToken() != null && item != null && item.getFactorId() != null && item.getFactorType() != null && item.getFactorNickName() != null) {
                            start2FAauthWithLoginFlow(oneCloudResponse.getData().getToken(), item.getFactorId(), item.getFactorType(), payload, item.getFactorNickName());
                        } else {
                            cam.logout();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cam.logout();
                    }
                } else {
                    // No stored factor matched, so the factor found by the second loop decides.
                    if (factor != null) {
                        if (factor.getFactorType() != null && factor.getFactorType().equals("SMS") &&
                                factor.getFactorRole() != null && factor.getFactorRole().equals("PRIMARY")) {
                            isFromLoginFlow = true;
                            // The outer condition already checked type and role; this check adds
                            // the ID and nickname before the challenge starts.
                            if (factor != null && factor.getFactorId() != null && factor.getFactorType() != null && factor.getFactorNickName() != null) {
                                start2FAauthWithLoginFlow(oneCloudResponse.getData().getToken(), factor.getFactorId(), factor.getFactorType(), payload, factor.getFactorNickName());
                            } else {
                                cam.logout();
                            }
                        } else if (factor.getFactorType() != null && factor.getFactorType().equals("PUSH") &&
                                factor.getFactorRole() != null && factor.getFactorRole().equals("PRIMARY")) {
                            if (factor != null && factor.getFactorId() != null && factor.getFactorType() != null && factor.getFactorNickName() != null) {
                                // A PUSH factor is used only when its application ID equals this
                                // app's ID from CommonAccountManager. Otherwise the email factor
                                // is tried, and without a complete one the user is logged out.
                                if (factor.getApplicationId() != null && factor.getApplicationId().equalsIgnoreCase(CommonAccountManager.getInstance().getApplicationId())) {
                                    start2FAauthWithLoginFlow(oneCloudResponse.getData().getToken(), factor.getFactorId(), factor.getFactorType(), null, factor.getFactorNickName());
                                } else {
                                    if (itemEmail != null && itemEmail.getFactorId() != null && itemEmail.getFactorType() != null && itemEmail.getFactorNickName() != null) {
                                        start2FAauthWithLoginFlow(oneCloudResponse.getData().getToken(), itemEmail.getFactorId(), itemEmail.getFactorType(), null, itemEmail.getFactorNickName());
                                    } else {
                                        cam.logout();
                                    }
                                }
                            } else {
                                cam.logout();
                            }
                        } else {
                            if (itemEmail != null && itemEmail.getFactorId() != null && itemEmail.getFactorType() != null && itemEmail.getFactorNickName() != null) {
                                // start2FAauth with true records CAM_LOGIN failures for this
                                // challenge, as start2FAauthWithLoginFlow always does.
                                start2FAauth(true, oneCloudResponse.getData().getToken(), itemEmail.getFactorId(), itemEmail.getFactorType(), null, itemEmail.getFactorNickName());
                            } else {
                                // No usable email factor, so the user picks another method with
                                // the held token.
                                openFragment(TryAnotherMethodFragment.newInstance(oneCloudResponse.getData().getToken()), true);
                            }
                        }
                    } else {
                        // No primary SMS or PUSH factor at all, so the email factor is tried
                        // first.
                        if (itemEmail != null && itemEmail.getFactorId() != null && itemEmail.getFactorType() != null && itemEmail.getFactorNickName() != null) {
                            start2FAauth(true, oneCloudResponse.getData().getToken(), itemEmail.getFactorId(), itemEmail.getFactorType(), null, itemEmail.getFactorNickName());
                        } else {
                            openFragment(TryAnotherMethodFragment.newInstance(oneCloudResponse.getData().getToken()), true);
                            // Only this fallback re-enables the form before the screen changes.
                            enableDisableViews(true);
                        }
                    }
                }
            } else {
                cam.logout();
            }
        } else {
            cam.logout();
        }
    }

    /**
     * Shows a dialog that asks for an email, with close, reset-password and one-time-password
     * actions. The flag is set before posting to the UI thread, because the web bridge calls this
     * from a non-UI thread and onStart reads the flag.
     */
    private void displayForgetPasswordDialog() {
        isResetPasswordDialogOpened = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog forgetPasswordDialog = new Dialog(LoginActivity.this);
                forgetPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (forgetPasswordDialog.getWindow() != null) {
                    forgetPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // The layout must be set before findViewById, or the lookups below return null.
                forgetPasswordDialog.setContentView(R.layout.cam_forget_password_dialog);
                // Only the close button dismisses the dialog; outside taps do not.
                forgetPasswordDialog.setCanceledOnTouchOutside(false);
                forgetPasswordDialog.show();

                EditText etEmailAddress = (EditText) forgetPasswordDialog.findViewById(R.id.etEmailAddress);
                ImageView tvClose = (ImageView) forgetPasswordDialog.findViewById(R.id.ib_close);
                ButtonWithCircularProgress tvResetPassword = (ButtonWithCircularProgress) forgetPasswordDialog.findViewById(R.id.btnResetPasswordDialog);
                TextView oneTimePassword = (TextView) forgetPasswordDialog.findViewById(R.id.btnUseOneTimePasswordInstead);
                TextInputLayout tilEmailAddress = (TextInputLayout) forgetPasswordDialog.findViewById(R.id.tilEmailAddress);

                // Validates after each edit with the same rules as the login form: blank gives one
                // error, malformed another, valid clears it.
                etEmailAddress.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (TextUtils.isEmpty(etEmailAddress.getText().toString())) {
                            tilEmailAddress.setError(getResources().getString(R.string.cam_error_email_blank));
                        } else if (!Util.isEmailValid(etEmailAddress.getText().toString())) {
                            tilEmailAddress.setError(getResources().getString(R.string.cam_error_invalid_email));
                        } else {
                            tilEmailAddress.setError(null);
                        }
                    }
                });

                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (forgetPasswordDialog.isShowing()) {
                            forgetPasswordDialog.dismiss();
                            isResetPasswordDialogOpened = false;
                        }
                    }
                });
                // Validates again on click, because the watcher runs only after an edit and the
                // field may never have been touched.
                tvResetPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(etEmailAddress.getText().toString())) {
                            tilEmailAddress.setError(getResources().getString(R.string.cam_error_email_blank));
                        } else if (!Util.isEmailValid(etEmailAddress.getText().toString())) {
                            tilEmailAddress.setError(getResources().getString(R.string.cam_error_invalid_email));
                        } else {
                            tilEmailAddress.setError(null);
                            if (!TextUtils.isEmpty(etEmailAddress.getText().toString()) && tilEmailAddress.getError() == null) {
                                hideKeyboard();

                                Intent startMain = new Intent(mActivity, ForgotPasswordActivity.class);
                                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The email is passed under the extra key resetPassswordEmail,
                                // exactly as spelled here, so the receiving activity must read
                                // that key.
                                startMain.putExtra("resetPassswordEmail", etEmailAddress.getText().toString());
                                // NEW_TASK together with REORDER_TO_FRONT brings an existing
                                // ForgotPasswordActivity forward instead of stacking a new one.
                                startMain.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(startMain);
                                isResetPasswordDialogOpened = false;
                                if (forgetPasswordDialog.isShowing()) {
                                    forgetPasswordDialog.dismiss();
                                }
                            }
                        }
                    }
                });
                // Closes the dialog and opens the page's OTP login. A valid email is passed on,
                // while anything else, blank included, passes an empty string.
                oneTimePassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isResetPasswordDialogOpened = false;
                        if (Util.isEmailValid(etEmailAddress.getText().toString())) {
                            tilEmailAddress.setError(null);
                            if (forgetPasswordDialog.isShowing()) {
                                forgetPasswordDialog.dismiss();
                            }
                            openOneTimePasswordScreen(etEmailAddress.getText().toString());
                        } else {
                            if (forgetPasswordDialog.isShowing()) {
                                forgetPasswordDialog.dismiss();
                            }
                            openOneTimePasswordScreen("");
                        }

                    }
                });
            }
        });

    }

    /**
     * Shows the fingerprint dialog that decrypts the stored password. It stops silently when the
     * activity is finishing, the dialog object is missing or already added, no encrypted password
     * is stored, or the decrypt cipher fails to initialise. The result comes back through
     * onFingerprintAuthenticated.
     */
    private void doFingerprintAuth() {
        if (isFinishing()) {
            return;
        }
        if (mFragment == null) {
            return;
        }
        if (mFragment.isAdded()) {
            return;
        }
        // Posted to the UI thread because web bridge calls reach this method from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorBanner.setText(null);
                mErrorBanner.setVisibility(View.GONE);
            }
        });

        if (fingerprintModule != null) {
            String encryptedPassword = fingerprintModule.getKeyPassword();
            if (encryptedPassword == null) {
                return;
            }

            // The cipher must be ready before the dialog shows, so the dialog gets the decrypt
            // cipher first and then is added.
            if (fingerprintModule.initDecryptCipher()) {
                mFragment.setDecryptCipher(fingerprintModule.getDecryptCipher());
                // Uses the platform fragment manager with commitAllowingStateLoss, so the dialog
                // can be added even after the activity's state was saved. The tag matches
                // DIALOG_FRAGMENT_TAG.
                getFragmentManager().beginTransaction()
                        .add(mFragment, "FingerPrintFragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Single switch for the form's busy state: false disables the fields and shows the spinner,
     * true enables them and hides it. It always clears isApiCallInProgress and copies its argument
     * into isBackPressAllowed, so back is blocked while busy. In hybrid mode, enabling also stops
     * the page's loader and moves the banner text into a page toast.
     */
    final void enableDisableViews(Boolean isButtonsVisible) {
        isApiCallInProgress = false;
        mEmailView.setEnabled(isButtonsVisible);
        mPasswordView.setEnabled(isButtonsVisible);
        mEmailSignInButton.setEnabled(isButtonsVisible);
        mActionFingerprint.setEnabled(isButtonsVisible);
        mActionTroubleLogging.setEnabled(isButtonsVisible);
        mEmailSignInButton.showProgress(!isButtonsVisible);
        isBackPressAllowed = isButtonsVisible;
        // The re-enter-email button exists only in account-creation mode, so it is switched only
        // then.
        if (isFromCreateAccount) {
            action_reenter_email.setEnabled(isButtonsVisible);
        }
        if (isCAMHybridSDKEnabled && isButtonsVisible){
            stopWebViewLoading();
        }
    }

    //if the user is in China we will not show the SmartLock API option
    private void getCurrentCountry() {
        try {
            // The country arrives asynchronously, so isRememberMeFeatureSupported may still be
            // false when the page first finishes loading. Failure and error replies change
            // nothing.
            CommonAccountManager.getInstance().getUserLocation(new RestController.MethodsCallback<CountryDetectionModel>() {
                @Override
                public void success(CountryDetectionModel model) {
                    // Needs meta code 200 and a non-empty country; any other reply leaves the
                    // remember-me state as it was.
                    if (model != null
                            && model.getMeta() != null
                            && model.getMeta().getCode() == 200
                            && model.getData() != null
                            && model.getData().getCountry() != null
                            && !model.getData().getCountry().equals("")) {

                        String countryCode = model.getData().getCountry();

                        //show pop up only if the country is supported
                        if (cam.getRemember_me_android() == 1){

                            // Country code cn in any letter case turns remember-me off.
                            if(!countryCode.toLowerCase().equalsIgnoreCase("cn")) {
                                mIsPlayServiceAvailable = isGooglePlayServicesAvailable();

                                // Smart Lock is set up only when Play services is present and
                                // getIntentValues allowed prompts.
                                if (mIsPlayServiceAvailable && mShowAutoSignPupUp) {
                                    isRememberMeFeatureSupported = true;

                                    // In hybrid mode the client is created later in
                                    // onPageFinished, once the page can receive the credential.
                                    if(!isCAMHybridSDKEnabled) {
                                        initCredentialAPI();
                                    }
                                }
                            }else {
                                isRememberMeFeatureSupported = false;
                            }
                        }else {
                            isRememberMeFeatureSupported = false;
                        }
                    }
                }

                @Override
                public void failure(Throwable error) {
                }

                @Override
                public void error(String val) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the Google account email and ID token to the page's sdkGoogleSignIn function. The log
     * prints only the function name, not the token.
     */
    private void googleSignInOnWeb(final String email, final String token) {
        //pass the Google sign-in data to the web login page
        isGoogleLogin = true;
        final String data = "javascript:sdkGoogleSignIn('" + email + "' , '" + token + "')";

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showError(" data--->>", "javascript:sdkGoogleSignIn");
                if (null !=mLoginWebView) {
                    mLoginWebView.loadUrl(data);
                }
            }
        });
    }

    /**
     * getResult(ApiException.class) throws for a failed sign-in, and the catch logs the status
     * code. Only an account with an ID token is forwarded to the page; others are dropped
     * silently.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, Handle the Google SignIn and Pass the control to WebView
            if (account != null && account.getIdToken() != null) {
                passGoogleSignInDataToWeb(account.getEmail(),account.getIdToken());
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Sets the window's soft-input mode to always hidden instead of closing the keyboard through
     * the input method manager. Exceptions are only logged.
     */
    private void hideKeyboard() {
        try {
            if (LoginActivity.this.getWindow() != null){
                LoginActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a Smart Lock client with the save dialog forced on, then tries auto sign-in at once.
     * If building throws, the client stays null, which turns off later saves and prompts.
     */
    private void initCredentialAPI() {
        try {
            // Create the client used to Save credentials
            mCredentialsClient = Credentials.getClient(this, new CredentialsOptions.Builder()
                    .forceEnableSaveDialog()
                    .build());

            showAutoSignPopUp();

        } catch (Exception e) {
            mCredentialsClient = null;
            e.printStackTrace();
        }
    }




    /**
     * Requests the email and an ID token for the configured client ID; googleSignInOnWeb hands
     * that ID token to the page. With no client ID no client is built, and callGoogleLogin then
     * does nothing.
     */
    private void initGoogleAPI() {
        if (!TextUtils.isEmpty(cam.getClientId())) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(cam.getClientId())
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        }
    }

    /**
     * Used to initiate UI Views
     */
    private void initViews() {

        txtVersionName = findViewById(R.id.txtVersionName);
        mEmailView = findViewById(R.id.email);
        mPasswordView = findViewById(R.id.password);
        mEmailInputLayout = findViewById(R.id.email_input_layout);
        mPasswordInputLayout = findViewById(R.id.password_input_layout);
        mErrorBanner = findViewById(R.id.error_banner);
        mScrollView = findViewById(R.id.mScrollView);
        // Created here with setCancelable(false), so users cannot dismiss it while a call runs.
        progressLoader = new ProgressDialog(LoginActivity.this);
        progressLoader.setCancelable(false);
        mEmailSignInButton = findViewById(R.id.action_sign_in);
        action_reenter_email = findViewById(R.id.action_reenter_email);
        txt_account_exist = findViewById(R.id.txt_account_exist);
        txt_account_login = findViewById(R.id.txt_account_login);
        img_cam_sub_logo = findViewById(R.id.img_cam_sub_logo);
        mRelativeLayoutMargin=findViewById(R.id.mRelativeLayoutMargin);
        mLoginWebViewRl=findViewById(R.id.mLoginWebViewRl);
        mLoginWebView=findViewById(R.id.wv_login);



        // The version label shows only when the host supplied a non-empty app version.
        if (cam.getAppVersion() != null && !cam.getAppVersion().isEmpty()) {
            txtVersionName.setVisibility(View.VISIBLE);
            txtVersionName.setText(cam.getAppVersion());
        } else {
            txtVersionName.setVisibility(View.GONE);
        }


        // Normal mode shows the logo and email field. Account-creation mode hides them, shows the
        // email from creation with a re-enter button, hides the action bar and version, applies
        // runtime margins and dims the button until a password is typed.
        if (!isFromCreateAccount) {
            img_cam_sub_logo.setVisibility(View.VISIBLE);
            mEmailInputLayout.setVisibility(View.VISIBLE);
            action_reenter_email.setVisibility(View.GONE);
            txt_account_exist.setVisibility(View.GONE);
            setActionBarTitle("", true);
        } else {
            img_cam_sub_logo.setVisibility(View.GONE);
            txt_account_login.setVisibility(View.GONE);
            mEmailInputLayout.setVisibility(View.GONE);
            action_reenter_email.setVisibility(View.VISIBLE);
            txt_account_exist.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            mEmailView.setText(eValue);
            txtVersionName.setVisibility(View.GONE);
            setMarginAtRunTime();
            Util.setButtonAlpha(mEmailSignInButton);
        }

        // Each tap records a CAM_LOGIN start before validation, so attempts that fail validation
        // are counted too.
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.addGlassboxEvent("CAM_LOGIN","Started",null);
                attemptLogin();
            }
        });





        // Finishing this screen is the re-enter-email action.
        action_reenter_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


        mActionTroubleLogging = findViewById(R.id.action_trouble_login);

        // With no support URL it first probes the account service and opens ForgotPasswordActivity
        // only if the probe succeeds. With a URL it checks the local network and opens
        // TroubleLoggingActivity with that URL.
        mActionTroubleLogging.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (systemUrl == null || systemUrl.equalsIgnoreCase("")) {
                    if (Util.isNetworkAvailable(LoginActivity.this)) {
                        // Check CAM Internet is working Fine
                        Util.showProgressDialog(LoginActivity.this, "", false);
                        cam.CAMCheckOCAPIReachability(new RestController.MethodsCallback<Response<ResponseBody>>() {
                            @Override
                            public void error(String message) {
                                Util.hideProgressDialog();
                                mErrorBanner.setText(getString(R.string.cam_common_error));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }

                            @Override
                            public void failure(Throwable e) {
                                Util.hideProgressDialog();
                                mErrorBanner.setText(Util.NetworkErrorHandler(LoginActivity.this, e));
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }

                            @Override
                            public void success(Response<ResponseBody> response) {
                                Util.hideProgressDialog();
                                Intent intent=new Intent(mActivity, ForgotPasswordActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);

                            }
                        }, "CAM_INTERNET_CHECK_FORGOT_PASSWORD");
                    } else {
                        mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                    }
                } else {
                    if (Util.isNetworkAvailable(LoginActivity.this)) {
                        mErrorBanner.setVisibility(View.GONE);
                        Intent intent = new Intent(mActivity, TroubleLoggingActivity.class);
                        intent.putExtra("system_url", systemUrl);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {
                        mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                    }
                }
            }
        });

        // setFilters replaces any filters from the layout, leaving only the emoji filter on both
        // fields.
        mEmailView.setFilters(new InputFilter[]{Util.EMOJI_FILTER});
        mPasswordView.setFilters(new InputFilter[]{Util.EMOJI_FILTER});

        // Clicks and focus gains on either field scroll the form toward its bottom.
        mEmailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusOnView();
            }
        });

        mPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focusOnView();
            }
        });

        mEmailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusOnView();
                }
            }
        });

        mPasswordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusOnView();
                }
            }
        });
        // Scrolls once at start, then installs the live validators.
        focusOnView();

        textWatcherOnInputFields();

    }



    /**
     * Final native step after the optional Smart Lock save. It stores the email and token,
     * validates the token, and when the email is confirmed or confirmation is skipped it saves
     * user info, syncs the language and opens EnableTouchIdFragment or the destination. An
     * unconfirmed email opens VerifyEmailFragment. Without a token it logs out.
     */
    private void loginAfterSavePasswordInSmartLock() {
        if (!TextUtils.isEmpty(eValue)) {
            preferenceManager.setEmail(eValue);
        }

        if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
            // This overload receives the whole response rather than the token string.
            preferenceManager.saveToken(oneCloudResponse);
            cam.validateTokenUsingOneCloud(oneCloudResponse.getData().getToken(), new RestController.MethodsCallback<OneCloudResponse>() {

                @Override
                public void error(String message) {
                    if (cam.getCamSdkEvents() != null) {
                        cam.getCamSdkEvents().onCAMLoginErrorCallback();
                    }
                    Util.hideProgressDialog();
                    mErrorBanner.setText(getString(R.string.cam_common_error));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    mEmailSignInButton.showProgress(false);
                    enableDisableViews(true);
                    // The never-remind path records its own event name instead of CAM_LOGIN.
                    if (isFromNeverRemind) {
                        Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                    } else {
                        Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                    }
                }

                @Override
                public void failure(Throwable e) {
                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }
                    Util.hideProgressDialog();
                    enableDisableViews(true);

                    if (cam.getCamSdkEvents() != null) {
                        cam.getCamSdkEvents().onNetworkError(e);
                    }
                    showErrorBanner(Util.NetworkErrorHandler(mActivity, e));
                    if (isFromNeverRemind) {
                        Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Failure", e.getMessage());
                    } else {
                        Util.addGlassboxEvent("CAM_LOGIN", "Failure", e.getMessage());
                    }
                    try {
                        // If another fragment type is in the container, the cast throws and the
                        // catch only logs it. The form was already re-enabled above, so it stays
                        // usable.
                        final VerifyIdentityFragment myFragment = (VerifyIdentityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        if (myFragment != null && myFragment.isVisible()) {
                            myFragment.updateView(Util.NetworkErrorHandler(mActivity, e));
                        } else {
                            Util.hideProgressDialog();
                            enableDisableViews(true);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }


                }

                @Override
                public void success(final OneCloudResponse validateResponse) {

                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }
                    Util.hideProgressDialog();
                    enableDisableViews(true);
                    Util.handleResponseCodeParsing(mActivity, validateResponse, new handleResponseParsingListener() {
                        @Override
                        public void onSuccess() {
                            Util.hideProgressDialog();
                            ocVaidateAccessTokenResponse = validateResponse;
                            if (validateResponse != null && validateResponse.getData() != null) {
                                if (validateResponse.getData().getEmail() != null) {
                                    preferenceManager.setEmail(validateResponse.getData().getEmail());
                                }

                                // Confirmation is required unless the flow skips it, and a null
                                // getEmailConfirmed counts as unconfirmed. Example: skip false and
                                // confirmed null goes to the else branch.
                                if (((!cam.isEmailVerificationFlowSkipped() && validateResponse.getData().getEmailConfirmed() != null && validateResponse.getData().getEmailConfirmed()) || cam.isEmailVerificationFlowSkipped())) {
                                    if (isFromNeverRemind) {
                                        Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Success", null);
                                    }
                                    // The success event is named after the login source: hybrid
                                    // OTP, hybrid Google, or a plain CAM_LOGIN.
                                    if (preferenceManager.isLoginFromOTPHybrid()) {
                                        Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_OTP", "Success", null);
                                        if(isCAMHybridSDKEnabled){
                                            // After a hybrid OTP login the page is told to return
                                            // to its login view.
                                            switchToLoginBack(true);
                                        }
                                    } else if (preferenceManager.isLoginFromGoogle()) {
                                        Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_GOOGLE", "Success", null);
                                    } else {
                                        Util.addGlassboxEvent("CAM_LOGIN", "Success", null);
                                    }
                                    if (validateResponse.getData().getId() != null) {
                                        Util.setGBUserID(validateResponse.getData().getId());
                                    }
                                    preferenceManager.saveUserInfo(validateResponse.getData());

                                    // Pushes the device language when the account's language is
                                    // missing or does not match it.
                                    if (validateResponse.getData().getLanguage() != null) {

                                        if (!Util.isLanguageMatching(validateResponse.getData().getLanguage())) {

                                            updateLanguageOnCloud();
                                        }

                                    } else {
                                        updateLanguageOnCloud();
                                    }

                                    // Google and OTP logins skip the touch-ID offer and go
                                    // straight to the destination.
                                    if (preferenceManager.isLoginFromGoogle() || preferenceManager.isLoginFromOTPHybrid()) {
                                        openSDKAfterTouchIdValidation();
                                    } else {
                                        // Offers touch ID only when the feature is on, the
                                        // hardware is available and the user has not already
                                        // allowed fingerprint login.
                                        if (cam.getTouchIdEnabled() && isFingerPrintAvailable() && !preferenceManager.getAllowFingerprint()) {
                                            openFragment(EnableTouchIdFragment.newInstance(), true);
                                        } else {
                                            openSDKAfterTouchIdValidation();
                                        }
                                    }


                                } else if (!cam.isEmailVerificationFlowSkipped() && !Boolean.TRUE.equals(validateResponse.getData().getEmailConfirmed()) && oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                                    //if email is not validated then show this screen.
                                    openFragment(VerifyEmailFragment.newInstance(mEmailView.getText().toString(), false, oneCloudResponse.getData().getToken()), true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (cam.getCamSdkEvents() != null) {
                                cam.getCamSdkEvents().onCAMLoginErrorCallback();
                            }
                            showErrorBanner(message);
                            if (isFromNeverRemind) {
                                Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Failure", Util.getEnglishLocalisedStringByResponse(validateResponse, LoginActivity.this));
                            } else {
                                Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalisedStringByResponse(validateResponse, LoginActivity.this));
                            }
                        }
                    });


                }
            });
        } else {
            // No token is held, so the session is dropped.
            Util.hideProgressDialog();
            cam.logout();
        }
    }

    /**
     * Called when the page asks for touch-ID login. It marks the flow as web, so
     * onFingerprintAuthenticated sends the decrypted password to the page, and shows the dialog
     * only when a password is stored.
     */
    private void loginSuccessfulUsingHybrid(){
        isWebViewLogin = true;
        if(fingerprintModule!=null && fingerprintModule.getKeyPassword()!=null && !fingerprintModule.getKeyPassword().equalsIgnoreCase("")){
            doFingerprintAuth();
        }

    }

    /**
     * Loads the hybrid page when a login URL is set. Bridges are registered before the first load
     * so the page can call them; cookies, settings and LoginPageWebViewClient are then installed
     * before loadUrl. The isLogin flag goes to Util.setLoginCookies. Finally the web container
     * replaces the native form.
     */
    private void manageLoginScreen(boolean isLogin) {
        if (!TextUtils.isEmpty(CommonAccountManager.getInstance().getLoginURL())) {
            // page change task
            tracker.taskStarted(2);
            manageWebViewCallbacks();
            Util.showProgressDialog(LoginActivity.this, "", false);
            Util.setLoginCookies(true, mLoginWebView, isLogin, LoginActivity.this);
            Util.initWebViewSettings(mLoginWebView, cam.getIsWebViewDebug());
            mLoginWebView.setWebViewClient(new LoginPageWebViewClient());
            mLoginWebView.loadUrl(CommonAccountManager.getInstance().getLoginURL());
            mLoginWebViewRl.setVisibility(View.VISIBLE);
            mRelativeLayoutMargin.setVisibility(View.GONE);
        }
    }

    /**
     * Registers one object per bridge name, each exposing performClick(String). ok and pageloaded
     * carry action codes, auth and the two oc auth names carry Base64 JSON auth replies,
     * ocGeneratePasswordLessOtpResponse and resendCodeResponse carry OTP replies, and noInternet
     * and timeOut report failures. These methods run off the main thread, which is why many
     * callees post to runOnUiThread.
     */
    private void manageWebViewCallbacks() {

        // login screen response
        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse--ok 001-----" + webResponse);
                if (webResponse != null) {
                    // Action codes are routed to webViewButtonClickHandling.
                    webViewButtonClickHandling(webResponse);
                }
            }
        }, "ok");

        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse--ok 002-----" + webResponse);
                // The failure is recorded only when a tracked web action is pending. Back is
                // allowed again and the Google flag is reset either way.
                if (webResponse != null && !TextUtils.isEmpty(eventName))
                    Util.addGlassboxEvent(eventName, "Failure", "No Internet Connection");
                isBackPressAllowed = true;
                isGoogleLogin = false;
            }
        }, "noInternet");

        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse--ok 003-----" + webResponse);

                // Same handling as noInternet, with a time-out message.
                if (webResponse != null && !TextUtils.isEmpty(eventName))
                    Util.addGlassboxEvent(eventName, "Failure", "Your request timed out");
                isBackPressAllowed = true;
                isGoogleLogin = false;
            }
        }, "timeOut");

        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse---auth-------" + webResponse);

                if (webResponse != null) {
                    // Plain email and password auth reply from the page.
                    webViewOCAuthResponse(webResponse);
                }
            }
        }, "auth");

        // For google login
        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse---ocAuthUsingOpenIdResponse-------" + webResponse);

                if (webResponse != null) {
                    // The event name is set before parsing, so a later failure is recorded as a
                    // Google login.
                    eventName = "CAM_HYBRID_LOGIN_WITH_GOOGLE";
                    webViewOCAuthResponse(webResponse);
                }
            }
        }, "ocAuthUsingOpenIdResponse");

        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse---ocGeneratePasswordLessOtpResponse-------" + webResponse);

                if (webResponse != null) {
                    // Back is allowed again only when a payload arrived, unlike
                    // resendCodeResponse, which allows it in any case.
                    webViewPasswordLessOtpResponse(webResponse);
                    isBackPressAllowed = true;
                }
            }
        }, "ocGeneratePasswordLessOtpResponse");

        // To read resendCodeResponse response
        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse---ocAuthUsingOtpResponse-------" + webResponse);

                if (webResponse != null) {
                    webViewPasswordLessOtpResponse(webResponse);
                }
                isBackPressAllowed = true;
            }
        }, "resendCodeResponse");

        // To read ocAuthUsingOtpResponse response
        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse---ocAuthUsingOtpResponse-------" + webResponse);

                if (webResponse != null) {
                    // OTP login replies use the same parsing as password auth replies.
                    webViewOCAuthResponse(webResponse);
                }
            }
        }, "ocAuthUsingOtpResponse");

        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "Login Screen Log 1------webResponse---Page Loaded Event-------" + webResponse);

                if (webResponse != null) {
                    // The same dispatch as ok; a value equal to Constants.TRUE marks the page as
                    // loaded and stops the reachability timer.
                    webViewButtonClickHandling(webResponse);
                }
            }
        }, "pageloaded");
    }

    // from webView for login screen
    private void openOneTimePasswordScreen(String otp) {
        // Calls the page's loginWithOtpDirect with the escaped email. An empty string is passed
        // when the forgot-password dialog had no valid email.
        final String data = "javascript:loginWithOtpDirect('" + escapeJsString(otp) + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
                Util.showError(" data--->>", data);
                if (mLoginWebView != null) {
                    mLoginWebView.loadUrl(data);
                }
            }
        });
    }

    /**
     * Starts timing the sign-in transition and clears the activity stack with
     * Util.removeAllActivity. Then it opens one destination in priority order: account management,
     * the support SDK, the billing SDK, or else the host's onLoginSuccess callback. Each flag is
     * cleared as it is used.
     */
    private void openSDKAfterTouchIdValidation() {
        CommonAccountManager.getInstance().transitionTracker.begin("Screen_SSOSignIn");

        Util.removeAllActivity();

        if (isOpenAccMgmt) {
            isOpenAccMgmt = false;
            Intent intent = new Intent(LoginActivity.this, AccountManagementActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (isOpenSupport) {
            isOpenSupport = false;
            // The support SDK needs the cached user info. Without it the session is dropped.
            if (cam.getUserInfo() != null) {
                String accessToken = cam.getAccessToken();
                String ocID = cam.getUserInfo().getId();
                String country = cam.getUserInfo().getCountry();
                String emailId = cam.getEmailId();
                Sp_SupportSDKInit.getInstance().startSupportSDK(accessToken, ocID, country,emailId);
                Sp_SupportSDKInit.getInstance().setCallbackListener(LoginActivity.this);
                Sp_SupportSDKInit.getInstance().setPurchaseContractsCallbackListener(LoginActivity.this);
            } else {
                cam.logout();
            }
        } else if (isBillingOpen) {
            isBillingOpen = false;
            initiateBillingSDK();
        } else if (cam.getCamSdkEvents() != null) {
            cam.getCamSdkEvents().onLoginSuccess();
        }
    }
    // Prefilling Email ID, depending upon conditions
    private void prefillValueOnHybrid() {
        if (preferenceManager != null) {
            String email = "";
            String password = "";
            Boolean isExplicitLogout = preferenceManager.getIsExplicitLogout();

            String isRememberMe = "true";
            String optimiselyEvent = "CAM_USER_INFO_PRE_NOT_FILLED";

            // Prefill happens in two cases: an explicit logout with the explicit-logout flag on,
            // or an ended session without explicit logout with the token-expiry flag on. Example:
            // explicit logout true and isCAMExplicitLogout false fills nothing, and remember-me
            // stays true.
            if ((isExplicitLogout && isCAMExplicitLogout) ||
                    (!isExplicitLogout && isCAMAccessTokenExpiry)
            ) {
                if (fingerprintModule == null)
                    fingerprintModule = new FingerprintModule(this);
                if (fingerprintModule.initDecryptCipher()) {
                    // The password is decrypted from fingerprint storage. Both it and the stored
                    // email must be non-empty; otherwise the password is blanked and nothing is
                    // filled.
                    password = fingerprintModule.tryDecrypt();
                    if (!TextUtils.isEmpty(preferenceManager.getEmail()) && !TextUtils.isEmpty(password)) {
                        email = preferenceManager.getEmail();
                        // The third rememberMe field becomes false and the prefilled event is used
                        // only when real credentials are sent.
                        isRememberMe = "false";
                        optimiselyEvent = "CAM_USER_INFO_PRE_FILLED";
                    }
                    else {
                        password = "";
                    }
                }

            }

            // The log masks the password with asterisks.
            Util.showLog(TAG,"Pre-filled values - email : "+email+" , password : "+(TextUtils.isEmpty(password) ? "" : "****")+" , optimiselyEvent : "+optimiselyEvent + " , isErrorReceivedWebpage : "+" "+isErrorReceivedWebpage);

            // After a page load error no event is sent and no credentials go to the page.
            if(!isErrorReceivedWebpage) {
                trackEventOptimisely(optimiselyEvent);
                setRememberMeCredential(email, password, isRememberMe);
            }

        } else {
            Util.showLog(TAG, "Preference is null");
        }
    }

    /*Retrieved credential when user selects the username*/
    private void processRetrievedCredential(Credential credential) {
        String email = null;
        String password = null;

        if (credential != null) {
            credential.getId();
            // The credential ID is the email, and it fills the native field.
            mEmailView.setText(credential.getId());
            email = credential.getId();
        }

        // A credential without a password fills only the email. Otherwise the cursor is placed at
        // the end of the password field, which gets focus.
        if (credential != null && credential.getPassword() != null) {
            mPasswordView.setText(credential.getPassword());
            mPasswordView.setSelection(mPasswordView.getText().length());
            mPasswordView.requestFocus();
            password = credential.getPassword();
        }

        // In hybrid mode the same values go to the page with the remember-me flag true.
        if(isCAMHybridSDKEnabled) {
            setRememberMeCredential(email, password, "true");
        }

    }

    /*
     * try to get the credentials
     * */
    private void requestCredentials() {

        // Asks for password credentials only. mCredentialsClient must not be null here;
        // showAutoSignPopUp checks that before calling.
        CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        mCredentialsClient.request(mCredentialRequest)
                .addOnCompleteListener(
                        new OnCompleteListener<CredentialRequestResponse>() {
                            @Override
                            public void onComplete(@NonNull Task<CredentialRequestResponse> task) {

                                // A successful result fills the fields. Otherwise, a resolvable
                                // failure is handed to resolution under request code RC_READ (save
                                // uses RC_SAVE), and SIGN_IN_REQUIRED is ignored without logging.
                                if (task.isSuccessful() && task.getResult() != null) {
                                    CredentialRequestResponse response = task.getResult();
                                    processRetrievedCredential(response.getCredential());
                                    return;
                                }

                                Exception e = task.getException();
                                if (e instanceof ResolvableApiException) {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    resolveResult(rae, RC_READ);
                                } else if (e instanceof ApiException) {
                                    ApiException ae = (ApiException) e;
                                    if (ae.getStatusCode() != CommonStatusCodes.SIGN_IN_REQUIRED) {
                                        Util.showLog(TAG, "Unexpected status code: " + ae.getStatusCode());
                                    }

                                }
                            }
                        });
    }

    /**
     * Resolves the credential during login
     *
     * @param rae         - resolution result
     * @param requestCode - LoginActivity request code
     */
    private void resolveResult(ResolvableApiException rae, int requestCode) {
        // Only one resolution at a time. The flag is set after a successful start, so a failed
        // start leaves it false and a later attempt may try again.
        if (mIsResolving) {
            return;
        }
        try {
            rae.startResolutionForResult(this, requestCode);
            mIsResolving = true;

        } catch (IntentSender.SendIntentException e) {

            e.printStackTrace();
        }
    }

    /*
     * Store the credential
     * */
    private void saveCredentialClicked(String email, String password) {

        // Saves the email and password to Smart Lock. Success continues login at once; a
        // resolvable failure starts the prompt and continues from onActivityResult under RC_SAVE;
        // any other failure is logged and login continues anyway.
        Credential mCredential = new Credential.Builder(email)
                .setPassword(password)
                .build();

        mCredentialsClient.save(mCredential)
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    loginAfterSavePasswordInSmartLock();
                                } else {
                                    Exception e = task.getException();
                                    if (e instanceof ResolvableApiException) {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        resolveResult(rae, RC_SAVE);

                                    } else {
                                        String message = "Save failed.";
                                        if (e != null) {
                                            Util.showLog(TAG + message, e.toString());
                                        }
                                        loginAfterSavePasswordInSmartLock();

                                    }
                                }
                            }
                        });
    }

    /**
     * Clears the message and also turns the error area off, so the layout collapses the space it
     * kept for the error.
     */
    private void setErrorEnable(TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Set Error message in login page. it is done via calling JavaScript method.
     */
    private void setErrorForWebView(final String message) {
        if (!TextUtils.isEmpty(message)) {
            // Example: the message It's down becomes showToast('It\'s down'). Empty or null
            // messages send nothing.
            final String data = "javascript:showToast('" + escapeJsString(message) + "')";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showError("showToast data--->>", data);
                    if (mLoginWebView != null) {
                        mLoginWebView.loadUrl(data);
                    }
                }
            });

        }
    }

    // escapes a value so that it stays inside a single-quoted JavaScript string literal of a javascript: URL
    private static String escapeJsString(String value) {
        // Backslashes are doubled first, so the escapes added later are not escaped again.
        // Example: a'b%c becomes a\'b\x25c. \x25 is JavaScript's hex escape for the percent sign,
        // which keeps a literal % out of the URL text. A null value becomes the four letters null.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("%", "\\x25");
    }

    private void setMarginAtRunTime() {

        // setMargins takes raw pixels, so these margins do not scale with screen density.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelativeLayoutMargin.getLayoutParams();

        // You've got the layoutparams, set the margins to what you currently need
        lp.setMargins(80, 150, 80, 160);

        // And apply it
        mRelativeLayoutMargin.setLayoutParams(lp);
    }

    private void setRememberMeCredential(final String email, final String password, final String isTempLogin) {
        // escape backslashes and quotes so the values stay inside the JavaScript string literal
        final String data = "javascript:rememberMe('" + (TextUtils.isEmpty(email) ? "" : email.replace("\\", "\\\\").replace("'", "\\'")) + "," + (TextUtils.isEmpty(password) ? "" : password.replace("\\", "\\\\").replace("'", "\\'")) + "," + isTempLogin + "')";
        // The log text carries the email and flag but never the password.
        final String logData = "rememberMe email : " + (TextUtils.isEmpty(email) ? "" : email) + " , isTempLogin : " + isTempLogin;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showError("rememberMe data--->>", logData);
                if (mLoginWebView != null) {
                    mLoginWebView.loadUrl(data);
                }
            }
        });
    }

    /**
     * Tells the page whether touch ID is offered: touchID when it is, an empty string when it is
     * not. A non-empty value also marks the flow as web, so the decrypted password goes back to
     * the page.
     */
    private void setTouchIdForWebView(final String value) {
        if (!TextUtils.isEmpty(value)) {
            isWebViewLogin = true;
        }

        final String data = "javascript:touchIdAndroidValue('" + escapeJsString(value) + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showError("setTouchId data--->>", data);
                if (mLoginWebView != null) {
                    mLoginWebView.loadUrl(data);
                }
            }
        });

    }

    // Popup: show Maximum device limit reached on a specific account
    private void showAlertPopUp() {
        // The banner is hidden so it does not show next to the device-limit popup.
        mErrorBanner.setVisibility(View.GONE);
        Util.showMaximumDeviceLimitReachedPopUp(this, LoginActivity.class.getSimpleName());
    }

    // Alert popup; on OK refreshes the MFA factors or opens the try-another-method screen
    private void showAppUninstalledAlertPopUp(String title, final String message) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message)
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Compared case-insensitively with a fixed English message. When it
                            // matches, the factor list is refreshed instead of showing the
                            // try-another-method screen.
                            if (message.equalsIgnoreCase("Invalid factorId (cannot found factor for this user)")) {
                                cam.updateMfaFactorsFromLogin(LoginActivity.this, true);
                            } else {
                                Fragment fr = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                // If the try-another-method screen is already visible, its factors
                                // are refreshed instead of opening it again.
                                if (fr instanceof TryAnotherMethodFragment && fr.isVisible()) {
                                    cam.updateMfaFactorsFromLogin(LoginActivity.this, true);
                                } else {
                                    // Opens the try-another-method screen with the token held in
                                    // oneCloudResponse.
                                    openFragment(TryAnotherMethodFragment.newInstance(oneCloudResponse.getData().getToken()), true);
                                }
                            }
                        }
                    });

            AlertDialog alert = builder.create();
            mErrorBanner.setVisibility(View.GONE);
            alert.show();
        }
    }

    // AutoSignIn using smartlock
    private void showAutoSignPopUp() {
        // Skipped when touch ID will be offered instead, a resolution is already showing, no
        // client exists, the screen is in account-creation mode, or an auth call is running.
        if (!isTouchIdEnabled() && !mIsResolving && mCredentialsClient != null && !isFromCreateAccount && !isApiCallInProgress) {
            requestCredentials();
        }
    }

    /**
     * Re-enables the form, then shows the message inside DeviceNotTrustedFragment when that
     * fragment is visible, and on the banner otherwise. The progress dialog is hidden last.
     */
    private void showErrorBanner(String message) {
        enableDisableViews(true);
        mEmailSignInButton.showProgress(false);
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fr != null && fr.isVisible() && fr instanceof DeviceNotTrustedFragment) {
            ((DeviceNotTrustedFragment) fr).setErrorView(message);
        } else {
            mErrorBanner.setText(message);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
        }

        Util.hideProgressDialog();
    }

    private void showFingerPrintDialog() {
        // Fingerprint is offered only on the base screen with no fragments stacked and no OTP step
        // open, when touch ID is enabled, available and allowed before, and not from account
        // creation.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && cam.getTouchIdEnabled()
                && isFingerPrintAvailable()
                && preferenceManager.getAllowFingerprint()
                && !isFromCreateAccount
                && otpScreenBackTrackingCount == 0) {
            // Hybrid mode only marks the flow as web, because the page shows its own touch-ID
            // option. Native mode shows the dialog and the button.
            if(isCAMHybridSDKEnabled) {
                isWebViewLogin = true;
            } else {
                doFingerprintAuth();
                mActionFingerprint.setVisibility(View.VISIBLE);
            }
        }
        // In hybrid mode the page is always told the touch-ID state, even when the conditions
        // above fail.
        if(isCAMHybridSDKEnabled) {
            if(isTouchIdEnabled()) {
                setTouchIdForWebView("touchID");
            } else {
                setTouchIdForWebView("");
            }
        }
    }

    /**
     * Registers this device as a PUSH factor with a new payload. A 200 hands the server payload
     * back to PingID. A 400 with the factor-limit message shows the device-limit popup, a 400 with
     * error 9264 finishes login, and other 400s update the visible verification fragment and the
     * banner. 401 and 403 show the server message.
     */
    private void startPairingFactorMfa() {
        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Started", null);
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                // If data is missing, the NullPointerException from the call below lands in the
                // outer catch, which re-enables the form.
                if (oneCloudResponse.getData() != null) {
                    if (oneCloudResponse.getData().getToken() != null)
                        preferenceManager.saveToken(oneCloudResponse.getData().getToken());
                }
                CommonAccountManager.getInstance().startPairingFactorMfaUsingOneCloud(oneCloudResponse.getData().getToken(), "PUSH", PingID.getInstance().generatePayload(), new RestController.MethodsCallback<MfaResponse>() {
                    @Override
                    public void error(String msg) {
                        Util.hideProgressDialog();
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure",
                                Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                        mErrorBanner.setText(getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        enableDisableViews(true);
                        mEmailSignInButton.showProgress(false);
                    }

                    @Override
                    public void failure(Throwable t) {
                        Util.hideProgressDialog();
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, t));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure", t.getMessage());
                    }

                    @Override
                    public void success(MfaResponse response) {
                        Util.hideProgressDialog();
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        // A reply without meta or code only re-enables the form.
                        if(response.getMeta() != null && response.getMeta().getCode() != null) {
                            if(response.getMeta().getCode().equals(200)) {
                                try {
                                    if (response.getData() != null && response.getData().getServerPayload() != null) {
                                        PingID.getInstance().setServerPayload(response.getData().getServerPayload(), null, null);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (response.getMeta().getCode().equals(400)) {
                                // The factor-limit case is matched on the server's message text,
                                // case-insensitively.
                                if(response.getMeta().getMessage() != null && response.getMeta().getMessage().equalsIgnoreCase("Maximum allowed factors has been reached")) {
                                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure", response.getMeta().getMessage());
                                    showAlertPopUp();
                                } else if(response.getMeta().getError() != null && response.getMeta().getError().equals(9264)) {
                                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Success", null);
                                    loginFinish(Boolean.TRUE);
                                } else {
                                    try {
                                        if (response.getMeta().getError() != null) {
                                            String ErrorCode = response.getMeta().getError().toString();
                                            Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure", Util.getEnglishStringByErrorCode(mActivity, ErrorCode));
                                        }
                                        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                        if (f instanceof DeviceNotRecognizedFragment) {
                                            DeviceNotRecognizedFragment deviceNotRecognizedFragment = (DeviceNotRecognizedFragment) getSupportFragmentManager().findFragmentByTag(VerifyIdentityFragment.class.getSimpleName());
                                            if (deviceNotRecognizedFragment != null) {
                                                if (response.getMeta().getError() != null) {
                                                    String ErrorCode = response.getMeta().getError().toString();
                                                    if (Util.getLocalizedErrorString(mActivity, ErrorCode) != null && !Util.getLocalizedErrorString(mActivity, ErrorCode).isEmpty()) {
                                                        deviceNotRecognizedFragment.updateView(Util.getLocalizedErrorString(mActivity, ErrorCode));
                                                    }
                                                }
                                            }
                                        } else if (f instanceof VerifyIdentityFragment) {
                                            VerifyIdentityFragment verifyIdentityFragment = (VerifyIdentityFragment) getSupportFragmentManager().findFragmentByTag(VerifyIdentityFragment.class.getSimpleName());
                                            if (verifyIdentityFragment != null && verifyIdentityFragment.isVisible()) {
                                                if (response.getMeta().getError() != null) {
                                                    String ErrorCode = response.getMeta().getError().toString();
                                                    if (Util.getLocalizedErrorString(mActivity, ErrorCode) != null && !Util.getLocalizedErrorString(mActivity, ErrorCode).isEmpty()) {
                                                        verifyIdentityFragment.updateView(Util.getLocalizedErrorString(mActivity, ErrorCode));
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Util.hideProgressDialog();
                                        if (progressLoader != null && progressLoader.isShowing()) {
                                            progressLoader.dismiss();
                                        }
                                        enableDisableViews(true);
                                        mEmailSignInButton.showProgress(false);
                                        ex.printStackTrace();
                                    }
                                    // Other 400 errors also show the server message on the banner,
                                    // even after a fragment got the localized text.
                                    if (response.getMeta().getMessage() != null) {
                                        mErrorBanner.setText(response.getMeta().getMessage());
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                    }
                                    enableDisableViews(true);
                                    mEmailSignInButton.showProgress(false);
                                }
                                // Runs after every 400 branch, the popup and finish-login branches
                                // included.
                                enableDisableViews(true);
                                mEmailSignInButton.showProgress(false);
                            } else if (response.getMeta().getCode().equals(401)) {
                                if (response.getMeta().getMessage() != null) {
                                    mErrorBanner.setText(response.getMeta().getMessage());
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    Util.hideErrorBanner(mErrorBanner);
                                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure", response.getMeta().getMessage());
                                }
                                enableDisableViews(true);
                                mEmailSignInButton.showProgress(false);
                            } else if (response.getMeta().getCode().equals(403)) {
                                if (response.getMeta().getMessage() != null) {
                                    Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure",
                                            response.getMeta().getMessage());
                                    mErrorBanner.setText(response.getMeta().getMessage());
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    Util.hideErrorBanner(mErrorBanner);
                                }
                                enableDisableViews(true);
                                mEmailSignInButton.showProgress(false);
                            }
                        } else {
                            enableDisableViews(true);
                            mEmailSignInButton.showProgress(false);
                        }
                    }
                });
            } else {
                Util.hideProgressDialog();
                if (progressLoader != null && progressLoader.isShowing()) {
                    progressLoader.dismiss();
                }
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mEmailSignInButton.showProgress(false);
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                enableDisableViews(true);
                Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Failure",
                        Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
            }
        } catch (Exception e) {
            Util.hideProgressDialog();
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            enableDisableViews(true);
            mEmailSignInButton.showProgress(false);
            e.printStackTrace();
        }
    }

    /**
     * Stop the internet checking thread
     */
    private synchronized void stopTheInternetCheckEventOnLoginScreen() {
        if(mBackgroundInternetCheckThread != null) {
            mBackgroundInternetCheckThread.cancel();
            mBackgroundInternetCheckThread.purge();
            mBackgroundInternetCheckThread = null;
            System.gc();
        }
    }

    /**
     * Tells the page to hide its loader, then moves any banner text into a page toast and empties
     * the banner. A blank banner sends no toast, because setErrorForWebView ignores empty
     * messages.
     */
    private void stopWebViewLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showToast = "javascript:stopLoading('" + "true" + "')";
                Util.showError("Stop loading data--->>", showToast);
                if (mLoginWebView != null) {
                    mLoginWebView.loadUrl(showToast);
                }
            }
        });
        if(mErrorBanner != null && mErrorBanner.getText() != null) {
            setErrorForWebView(mErrorBanner.getText().toString());
            mErrorBanner.setText("");
        }
    }

    private void switchToLoginBack(boolean isEnableHybridSDK) {
        // The boolean becomes the text true or false inside the JavaScript call.
        final String showToast = "javascript:switchToLoginBack('" + isEnableHybridSDK + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showError("showToast data--->>", showToast);
                if (mLoginWebView != null) {
                    mLoginWebView.loadUrl(showToast);
                }
            }
        });
    }

    /**
     * Fallback when the page never confirmed loading. The UI changes run on the main thread
     * because the timer thread calls this method. The fallback is recorded in analytics, and
     * session cookies are removed.
     */
    private void switchToNativeLoginFlow() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.hideProgressDialog();
                mLoginWebView.clearView();
                mLoginWebViewRl.setVisibility(View.GONE);
                mRelativeLayoutMargin.setVisibility(View.VISIBLE);
            }
        });
        Util.addGlassboxEvent(Constants.CAM_NATIVE_LOGIN_SCREEN_PRESENTED, "Success", "");
        CookieManager.getInstance().removeSessionCookie();
    }

    /**
     * Live validation after each edit, using the same rules as attemptLogin. In account-creation
     * mode the password field also dims the sign-in button while empty and restores it when
     * filled.
     */
    private void textWatcherOnInputFields() {
        mEmailView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The blank-email error is set only when no error or a different one is shown; the
                // invalid-email branch below follows the same rule.
                if (TextUtils.isEmpty(mEmailView.getText().toString())) {
                    if (mEmailInputLayout.getError() == null) {
                        mEmailInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_email_blank));
                    } else if (!mEmailInputLayout.getError().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.cam_error_email_blank))) {
                        mEmailInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_email_blank));
                    }
                } else if (!Util.isEmailValid(mEmailView.getText().toString())) {
                    if (mEmailInputLayout.getError() == null) {
                        mEmailInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_invalid_email));
                    } else if (!mEmailInputLayout.getError().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.cam_error_invalid_email))) {
                        mEmailInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_invalid_email));
                    }
                } else {
                    setErrorEnable(mEmailInputLayout);
                }
            }
        });
        mPasswordView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mPasswordView.getText().toString())) {
                    if (isFromCreateAccount) {
                        Util.setButtonAlpha(mEmailSignInButton);
                    }
                    if (mPasswordInputLayout.getError() == null) {
                        mPasswordInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_pw_blank));
                    } else if (!mPasswordInputLayout.getError().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.cam_error_pw_blank))) {
                        mPasswordInputLayout.setError(mActivity.getResources().getString(R.string.cam_error_pw_blank));
                    }
                } else {
                    setErrorEnable(mPasswordInputLayout);
                    if (isFromCreateAccount) {
                        Util.removeButtonAlpha(mEmailSignInButton);
                    }
                }
            }
        });
    }

    /**
     * Compared by name with the app context ID, because String.valueOf of an enum constant gives
     * its name; the comparison ignores case.
     */
    private enum APP_NAME {
        Insight,
        Nighthawk,
        Orbi
    }

    /**
     * Sends the event keyed by the Android ID, only when the Optimizely client exists and is
     * valid.
     */
    private void trackEventOptimisely(String eventName) {
        if (mOptimizelyClient != null && mOptimizelyClient.isValid()) {
            mOptimizelyClient.track(eventName, Util.getAndroidID(this));
            Util.showLog(TAG, "Event logged at optimizely. EventName : " + eventName);
        } else {
            Util.showLog(TAG, "mOptimizelyClient is null or not valid...");
        }
    }

    /**
     * Records the event, then finishes login with fingerprint encryption on.
     */
    private void triggerOptimizelyEventWithLoginFinish(String event) {
        trackEventOptimisely(event);
        loginFinish(true);
    }

    /**
     * Sends the device language to the account profile. Needs a non-empty stored token, and every
     * reply is ignored.
     */
    private void updateLanguageOnCloud() {
        if (preferenceManager != null && !preferenceManager.getToken().isEmpty()) {
            String languageCode = Util.getDeviceLanguage();
            cam.updateUserProfilePartiallyUsingOneCloud(preferenceManager.getToken(), languageCode, new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse response) {
                }

                @Override
                public void failure(Throwable error) {

                }

                @Override
                public void error(String message) {
                }
            });
        }
    }

    /**
     * Resets the native form to idle: clears every error and the banner, enables the fields,
     * re-offers fingerprint and restores the button text. In account-creation mode the creation
     * email is filled back in.
     */
    private void updateLoginView() {
        mEmailView.setError(null);
        mEmailInputLayout.setError(null);
        mPasswordView.setError(null);
        mPasswordInputLayout.setError(null);
        mErrorBanner.setText(null);
        // hide all warnings
        setErrorEnable(mPasswordInputLayout);
        setErrorEnable(mEmailInputLayout);
        mErrorBanner.setVisibility(View.GONE);
        mEmailSignInButton.showProgress(false);
        mPasswordView.setEnabled(true);
        mEmailView.setEnabled(true);
        mActionTroubleLogging.setEnabled(true);
        mActionFingerprint.setEnabled(true);
        //display fingerprint dialog
        showFingerPrintDialog();
        mEmailSignInButton.setText(R.string.cam_log_in);
        if (isFromCreateAccount) {
            mEmailView.setText(eValue);
            action_reenter_email.setEnabled(true);
        } else {
            mEmailSignInButton.setEnabled(true);
        }
    }

    /**
     * Picks the support system URL for the app context ID and sets the trouble-logging button text from it
     */
    private void updateTroubleLogInView() {
        RedisCacheValuesModel.DataBean mRedisCacheValuesModel = preferenceManager.getServiceApiData();
        // Each APP_NAME constant reads its own cached support URL. An unknown context ID leaves
        // systemUrl as it was.
        if (CommonAccountManager.getInstance().getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Insight))) {
            if (mRedisCacheValuesModel != null && mRedisCacheValuesModel.getSsInsight() != null) {
                systemUrl = mRedisCacheValuesModel.getSsInsight();
            } else {
                systemUrl = "";
            }
        } else if (CommonAccountManager.getInstance().getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Nighthawk))) {
            if (mRedisCacheValuesModel != null && mRedisCacheValuesModel.getSsNh() != null) {
                systemUrl = mRedisCacheValuesModel.getSsNh();
            } else {
                systemUrl = "";
            }
        } else if (CommonAccountManager.getInstance().getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Orbi))) {
            if (mRedisCacheValuesModel != null && mRedisCacheValuesModel.getSsOrbi() != null) {
                systemUrl = mRedisCacheValuesModel.getSsOrbi();
            } else {
                systemUrl = "";
            }
        }
        // The button reads forgot password when there is no URL, and trouble logging in otherwise.
        if (systemUrl == null || systemUrl.equalsIgnoreCase("")) {
            mActionTroubleLogging.setText(getResources().getString(R.string.cam_action_forgot_password));
        } else {
            mActionTroubleLogging.setText(getResources().getString(R.string.cam_trouble_logging__on_login));
        }
    }


    /**
     * Dispatches action codes from the page, ignoring case. Click codes mostly record the start of
     * an analytics event and keep its name in eventName for later failure reports. Navigation
     * codes open forgot password, Google sign-in or registration. useOneTimePasswordClicked and
     * usePasswordInsteadClicked move otpScreenBackTrackingCount between 1 and 0. Unknown codes are
     * ignored.
     */
    private void webViewButtonClickHandling(String handlerCode) {
        if (handlerCode.equalsIgnoreCase("touchIDAndroid")) {
            loginSuccessfulUsingHybrid();
        } else if (handlerCode.equalsIgnoreCase("gotoForgotPassword")) {
            displayForgetPasswordDialog();
        } else if (handlerCode.equalsIgnoreCase("googleSigninClicked")) {
            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_GOOGLE", "Started", null);
            callGoogleLogin();
        } else if (handlerCode.equalsIgnoreCase("gotoSignup")) {
            // Sign-up clears the page's remembered values and all stored preferences before
            // opening registration. A Google session is signed out only when Google was used.
            setRememberMeCredential("", "", "true");
            if (preferenceManager != null) preferenceManager.deleteAllPreferences();
            Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            if (isGoogleLogin) {
                Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_GOOGLE", "Success", null);
            }
            if (mGoogleSignInClient != null && isGoogleLogin) {
                // signout GL session
                mGoogleSignInClient.signOut()
                        .addOnCompleteListener(this,
                                new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        Util.showLog(TAG, "GoogleSignout " + task.isSuccessful());
                                    }
                                });
            }
            isGoogleLogin = false;
        } else if (handlerCode.equalsIgnoreCase("loginClicked")) {
            eventName = "CAM_LOGIN";
            Util.addGlassboxEvent("CAM_LOGIN", "Started", null);
        } else if (handlerCode.equalsIgnoreCase("loginUsingOTPClicked")) {
            eventName = "CAM_HYBRID_LOGIN_WITH_OTP";
            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_OTP", "Started", null);
        } else if (handlerCode.equalsIgnoreCase("ocGeneratePasswordLessOtpClicked")) {
            eventName = "CAM_HYBRID_LOGIN_WITH_OTP_INITIATED";
            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_OTP_INITIATED", "Started", null);
            // Back is blocked until the OTP generation reply arrives and its bridge allows it
            // again.
            isBackPressAllowed = false;
        } else if (handlerCode.equalsIgnoreCase("resendCodeClicked")) {
            eventName = "CAM_HYBRID_RESENT_OTP";
            Util.addGlassboxEvent("CAM_HYBRID_RESENT_OTP", "Started", null);
        } else if (handlerCode.equalsIgnoreCase("usePasswordInsteadClicked")) {
            otpScreenBackTrackingCount = 0;
        } else if (handlerCode.equalsIgnoreCase("fbLoginSuccess")) {
            Util.showSessionExpiredialog(LoginActivity.this, "Login with Facebook is success", new AlertDialogClickListener() {
                @Override
                public void onClickOfAlertDialogPositive() {

                }
            });
        } else if (handlerCode.equalsIgnoreCase("useOneTimePasswordClicked")) {
            otpScreenBackTrackingCount = 1;
        } else if (handlerCode.equalsIgnoreCase(Constants.TRUE)) {
            // The page reports it loaded, so the reachability timer stops and the native fallback
            // can no longer trigger.
            isLoginPageLoadedSuccessfully = true;
            Util.showError(TAG, "Login Screen Log 1------webResponse---Page Loaded Event-------" + handlerCode);
            stopTheInternetCheckEventOnLoginScreen();
        }

    }

    private void webViewLoginWithTouchId(final String stringData) {
        final String data = "javascript:authData('" + escapeJsString(preferenceManager.getEmail() + "," + stringData) + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoginWebView != null) mLoginWebView.loadUrl(data);
                isWebViewLogin = false;
            }
        });

    }

    /**
     * Decodes the auth response sent by the web view and continues the login flow with it
     *
     * @param responseStr
     */
    private void webViewOCAuthResponse(String responseStr) {
        String decodedData = "";
        try {
            // Base64 then UTF-8 decoding. Only UnsupportedEncodingException is caught, and JSON
            // that fails validation returns without any UI change.
            byte[] data = Base64.decode(responseStr, Base64.DEFAULT);
            decodedData = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!RetrofitSingleton.isJSONValid(decodedData)) return;
        final AuthResponseFromWeb authResponseFromWeb = new Gson().fromJson(decodedData, AuthResponseFromWeb.class);
        // Only the three auth reply types with a response body go on.
        if (authResponseFromWeb != null && authResponseFromWeb.getResponse() != null
                && authResponseFromWeb.getType() != null && (authResponseFromWeb.getType().equalsIgnoreCase("authResponse")
                || authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOtpResponse")
                || authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOpenIdResponse"))) {
            // Merges data and meta into the held oneCloudResponse instead of replacing it, so any
            // part missing from the web reply keeps its earlier value.
            if (authResponseFromWeb.getResponse().getData() != null)
                oneCloudResponse.setData(authResponseFromWeb.getResponse().getData());
            if (authResponseFromWeb.getResponse().getMeta() != null)
                oneCloudResponse.setMeta(authResponseFromWeb.getResponse().getMeta());
            if (authResponseFromWeb.getEmail() != null) {
                eValue = authResponseFromWeb.getEmail();
            }
            if (authResponseFromWeb.getPassword() != null) {
                passValue = authResponseFromWeb.getPassword();
            }
            if (oneCloudResponse != null) {
                Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
                    @Override
                    public void onSuccess() {
                        // Marks a call in progress, so onResume does not reset the form while
                        // validation runs.
                        isApiCallInProgress = true;
                        callLoginFlow(oneCloudResponse, true);
                        // A Google login records its source, which later skips the touch-ID offer
                        // and picks the Google event name. The Google session is then signed out.
                        if (authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOpenIdResponse")) {
                            preferenceManager.setLoginFromGoogle(true);
                            if (mGoogleSignInClient != null) {
                                // signout GL session
                                mGoogleSignInClient.signOut()
                                        .addOnCompleteListener(LoginActivity.this,
                                                new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                    }
                                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String statusMessage) {
                        Util.hideProgressDialog();
                        if (!statusMessage.isEmpty() && !statusMessage.equalsIgnoreCase(getResources().getString(R.string.cam_alert_invalid_credentials))) {
                            if (cam.getCamSdkEvents() != null)
                                cam.getCamSdkEvents().onCAMLoginErrorCallback();
                        }
                        if (authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOpenIdResponse")) {
                            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_GOOGLE", "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, LoginActivity.this));
                        } else if (authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOtpResponse")) {
                            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_OTP", "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, LoginActivity.this));
                        } else {
                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, LoginActivity.this));
                        }
                        // A failed web auth clears the SPINNER bit, so the transition does not
                        // wait for it.
                        tracker.taskCompleted(2);
                    }
                });
            }
        }
    }

    /**
     * @param responseStr
     */
    private void webViewPasswordLessOtpResponse(String responseStr) {
        // Handles OTP generation and resend replies. They only update analytics and, for
        // generation, set the OTP depth to 2 and mark the login as OTP-based. No login step runs
        // here.
        String decodedData = "";
        try {
            byte[] data = Base64.decode(responseStr, Base64.DEFAULT);
            decodedData = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!RetrofitSingleton.isJSONValid(decodedData)) return;
        Util.showError("decodedData-->", decodedData);
        final PasswordLessOtpResponseFromWeb passwordLessOtpResponseFromWeb = new Gson().fromJson(decodedData, PasswordLessOtpResponseFromWeb.class);
        if (passwordLessOtpResponseFromWeb != null && passwordLessOtpResponseFromWeb.getResponse() != null
                && passwordLessOtpResponseFromWeb.getType() != null) {
            // The event name is picked from the reply type before parsing, so both outcomes are
            // recorded under it.
            if (passwordLessOtpResponseFromWeb.getType().equalsIgnoreCase("ocGeneratePasswordLessOtpResponse")) {
                eventName = "CAM_HYBRID_LOGIN_WITH_OTP_INITIATED";
            } else if (passwordLessOtpResponseFromWeb.getType().equalsIgnoreCase("resendCodeResponse")) {
                eventName = "CAM_HYBRID_RESENT_OTP";
            }
            if (passwordLessOtpResponseFromWeb.getResponse().getData() != null)
                oneCloudResponse.setData(passwordLessOtpResponseFromWeb.getResponse().getData());
            if (passwordLessOtpResponseFromWeb.getResponse().getMeta() != null)
                oneCloudResponse.setMeta(passwordLessOtpResponseFromWeb.getResponse().getMeta());
            if (oneCloudResponse != null) {
                Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
                    @Override
                    public void onSuccess() {
                        if (passwordLessOtpResponseFromWeb.getType().equalsIgnoreCase("ocGeneratePasswordLessOtpResponse")) {
                            // After a generated code the back button steps back to the email OTP
                            // screen first.
                            otpScreenBackTrackingCount = 2;
                            preferenceManager.setLoginFromOTPHybrid(true);
                        }
                        Util.addGlassboxEvent(eventName, "Success", null);
                    }

                    @Override
                    public void onFailure(String statusMessage) {
                        Util.hideProgressDialog();
                        if (!statusMessage.isEmpty() && !statusMessage.equalsIgnoreCase(getResources().getString(R.string.cam_alert_invalid_credentials))) {
                            if (cam.getCamSdkEvents() != null)
                                cam.getCamSdkEvents().onCAMLoginErrorCallback();
                        }
                        Util.addGlassboxEvent(eventName, "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, LoginActivity.this));
                    }
                });
            }
        }
    }


    /**
     * The button label decides. Never ask again sets the never-remind flag and records a denial
     * with count 0. Maybe later records one with count 1. Any other label opens
     * MultiFactorAuthentication under request code 1, with the held or stored token. The labels
     * are compared with localized strings.
     */
    @Override
    public void OnVerificationEnabled(String btn) {
        Util.showProgressDialog(mActivity, getResources().getString(R.string.cam_loading), false);
        if (btn.equalsIgnoreCase(getString(R.string.cam_action_never_ask_again))) {
            isFromNeverRemind = true;
            updateDeniedTSAPI(Util.getCurrentTimeStamp(), 0, true);
        } else if (btn.equalsIgnoreCase(getString(R.string.cam_btn_maybe_later))) {
            updateDeniedTSAPI(Util.getCurrentTimeStamp(), 1, true);
        } else {
            String token = null;
            if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                token = oneCloudResponse.getData().getToken();
            } else if (preferenceManager != null && !preferenceManager.getToken().isEmpty() && !preferenceManager.getToken().equalsIgnoreCase("")) {
                token = preferenceManager.getToken();
            }
            if (token != null) {
                Intent intent = new Intent(this, MultiFactorAuthentication.class);
                intent.putExtra("EMAIL", mEmailView.getText().toString());
                intent.putExtra("ACCESS_TOKEN", token);
                intent.putExtra("HIDE_STEPS", true);
                intent.putExtra("TITLE", getString(R.string.cam_title_two_step_verfication));
                startActivityForResult(intent, 1);
            } else {
                cam.logout();
            }
        }
    }

    /**
     * Opens the nickname screen for a SECONDARY factor. oneCloudResponse must hold data with a
     * token.
     */
    public void askForNickName() {
        Util.hideProgressDialog();
        openFragment(AuthenticateDeviceFragment.newInstance(oneCloudResponse.getData().getToken(), "SECONDARY", Constants.DEVICE_NICK_NAME), false);
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList. The fragment is kept for
     * setActionFromNotificationReceiver.
     */
    public void askForPairing(List<String> deviceIds, String action) {
        Util.hideProgressDialog();
        devicePairingFactor = DevicePairingFragment.newInstance(2, action, (ArrayList<String>) deviceIds, "");
        openFragment(devicePairingFactor, false);
    }

    /**
     * Fetches the account's factors with the auth token. A single EMAIL factor opens
     * TwoStepVerificationFragment; otherwise the first factor is challenged in
     * VerifyIdentityFragment with no auth code. An empty list shows a generic alert. The parameter
     * shadows the field of the same name, and the field is not updated here.
     */
    public void callMFALoginFlow(OneCloudResponse oneCloudResponse) {
        if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
            // Marks verification as running, so back pops the verification screen and rebuilds the
            // form.
            isAccountVerificationInProgress = true;

            cam.getFactorsMfaUsingOneCloud(oneCloudResponse.getData().getToken(), new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(MfaResponse body) {
                    if (mEmailSignInButton != null)
                        mEmailSignInButton.showProgress(false);
                    Util.handleResponseCodeParsing(mActivity, body, new handleResponseParsingListener() {
                        @Override
                        public void onSuccess() {
                            // The user's factors: email alone goes to the two-step screen, any other to
                            // verifying the first factor.
                            if (body != null && body.getData() != null && body.getData().getItems() != null && !body.getData().getItems().isEmpty()) {
                                // Only the first item matters: either it is the only item and an
                                // email factor, or it is the one challenged.
                                Item factor = body.getData().getItems().get(0);
                                if (body.getData().getItems().size() == 1 && "EMAIL".equals(factor.getFactorType())) {
                                    openFragment(TwoStepVerificationFragment.newInstance(), Boolean.TRUE);
                                } else
                                    openFragment(VerifyIdentityFragment.newInstance(oneCloudResponse.getData().getToken(), null, factor.getFactorType(), factor.getFactorNickName(), factor.getFactorId(), false), Boolean.TRUE);
                            } else {
                                Util.showAlert(mActivity, getString(R.string.cam_common_error));
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            if (cam.getCamSdkEvents() != null) {
                                cam.getCamSdkEvents().onCAMLoginErrorCallback();
                            }
                            if (!message.isEmpty()) {
                                mErrorBanner.setText(message);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }
                            enableDisableViews(true);
                            mEmailSignInButton.showProgress(false);
                            Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalisedStringByResponse(body,LoginActivity.this));
                        }
                    });
                }

                @Override
                public void failure(Throwable error) {
                    isAccountVerificationInProgress = false;
                    mEmailSignInButton.showProgress(false);
                    enableDisableViews(true);
                    if (mEmailSignInButton != null)
                        Util.showAlert(mActivity, Util.NetworkErrorHandler(mActivity, error));
                }

                @Override
                public void error(String errorMessage) {
                    isAccountVerificationInProgress = false;
                    mEmailSignInButton.showProgress(false);
                    enableDisableViews(true);
                    if (mEmailSignInButton != null)
                        Util.showAlert(mActivity, errorMessage);
                }
            });
        } else {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onCAMLoginErrorCallback();
            }
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            enableDisableViews(true);
        }
    }

    /**
     * Validates the token. On a confirmed email it saves user info, syncs the language and decides
     * on the MFA reminder; an unconfirmed email opens VerifyEmailFragment. response must not be
     * null, because it is read without a check; callLoginFlow passes only non-null responses.
     */
    public void callNonMFALoginFlow(final OneCloudResponse response) {
        if (response.getData() != null && response.getData().getToken() != null) {
            cam.validateTokenUsingOneCloud(response.getData().getToken(), new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse validatedResponse) {
                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }

                    Util.handleResponseCodeParsing(mActivity, validatedResponse, new handleResponseParsingListener() {
                        @Override
                        public void onSuccess() {

                            ocVaidateAccessTokenResponse = validatedResponse;
                            if (validatedResponse != null && validatedResponse.getData() != null) {
                                if(validatedResponse.getData().getEmail()!=null)
                                {
                                    preferenceManager.setEmail(validatedResponse.getData().getEmail());
                                }
                                if ((!cam.isEmailVerificationFlowSkipped() && validatedResponse.getData().getEmailConfirmed() != null && validatedResponse.getData().getEmailConfirmed()) || cam.isEmailVerificationFlowSkipped()) {
                                    preferenceManager.saveUserInfo(validatedResponse.getData());

                                    // The language comes from the original auth response, not from
                                    // the validated one.
                                    if(response.getData().getLanguage()!=null){
                                        if (!Util.isLanguageMatching(response.getData().getLanguage())){
                                            updateLanguageOnCloud();
                                        }
                                    }else{
                                        updateLanguageOnCloud();

                                    }

                                    // Passes the field just set, so the reminder check and
                                    // onEmailVerified read the same validated result.
                                    detectMFATimeStampReminderStatus(ocVaidateAccessTokenResponse);
                                } else {
                                    enableDisableViews(true);
                                    mEmailSignInButton.showProgress(false);

                                    // Marks verification as running, so back leaves the email
                                    // screen through the verification branch.
                                    isAccountVerificationInProgress = true;
                                    if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                                        openFragment(VerifyEmailFragment.newInstance(mEmailView.getText().toString(), false, oneCloudResponse.getData().getToken()), Boolean.TRUE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (cam.getCamSdkEvents() != null) {
                                cam.getCamSdkEvents().onCAMLoginErrorCallback();
                            }
                            if (!errorMessage.isEmpty()) {
                                mErrorBanner.setText(errorMessage);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                            }
                            enableDisableViews(true);
                            mEmailSignInButton.showProgress(false);
                            Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalisedStringByResponse(validatedResponse,LoginActivity.this));
                        }
                    });
                }

                @Override
                public void failure(Throwable exception) {
                    mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, exception));
                    mEmailSignInButton.showProgress(false);
                    enableDisableViews(true);
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }
                    Util.addGlassboxEvent("CAM_LOGIN","Failure",exception.getMessage());
                }

                @Override
                public void error(String errorMessage) {
                    if (cam.getCamSdkEvents() != null) {
                        cam.getCamSdkEvents().onCAMLoginErrorCallback();
                    }
                    mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    mEmailSignInButton.showProgress(false);
                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }
                    enableDisableViews(true);
                    Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
                }
            });
        } else {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onCAMLoginErrorCallback();
            }
            Util.addGlassboxEvent("CAM_LOGIN","Failure",Util.getEnglishLocalizedStringByStringId(mActivity,"cam_common_error"));
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            enableDisableViews(true);
        }

    }

    // Decides from the MFA state and reminder interactions whether to show the MFA reminder or finish the login.
    public void detectMFATimeStampReminderStatus(OneCloudResponse ocVaidateAccessTokenResponse) {
        // DISABLED turns the reminder off. LIMITED with a denial timestamp: reminders off does
        // nothing more, reminders on records a new denial with count 0 and returns, and that call
        // finishes login. ENABLED with a denial timestamp: reminders off turns it off; on with
        // timestamp 0 records one with count 1 and returns; on with any other timestamp keeps the
        // reminder on.
        if (ocVaidateAccessTokenResponse != null && ocVaidateAccessTokenResponse.getData() != null && ocVaidateAccessTokenResponse.getData().getMfaState() != null) {
            if (ocVaidateAccessTokenResponse.getData().getMfaState().equalsIgnoreCase("DISABLED")) {
                mfaReminderOn = false;
            } else if (ocVaidateAccessTokenResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {

                if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && !ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled()) {
                    mfaReminderOn = false;
                } else if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled()) {
                    mfaReminderOn = false;
                    updateDeniedTSAPI(Util.getCurrentTimeStamp(), 0, true);
                    return;

                }
            } else if (ocVaidateAccessTokenResponse.getData().getMfaState().equalsIgnoreCase("ENABLED")) {
                if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && !ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled()) {
                    mfaReminderOn = false;
                } else if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled() && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp().equalsIgnoreCase("0")) {
                    mfaReminderOn = false;
                    updateDeniedTSAPI(Util.getCurrentTimeStamp(), 1, true);
                    return;

                } else if (ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null
                        && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaRemindersEnabled() && !ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp().equalsIgnoreCase("0")) {
                    mfaReminderOn = true;
                }
            }
        }

        // With the reminder on, updateDeniedTimeStamp decides between the reminder screen and
        // finishing. If no denial timestamp exists, nothing happens here.
        if (mfaReminderOn) {
            if (ocVaidateAccessTokenResponse != null && ocVaidateAccessTokenResponse.getData() != null && ocVaidateAccessTokenResponse.getData().getInteractions() != null && ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp() != null) {
                updateDeniedTimeStamp(ocVaidateAccessTokenResponse.getData().getInteractions().getMfaDeniedTimestamp(), true);
            }
        } else {
            loginFinish(Boolean.TRUE);
        }

    }


    /**
     * Asks for this device's PUSH factor ID. A 200 without an error stores the factor ID and asks
     * for a nickname. Error codes are shown in localized text when one exists, else as the generic
     * error, and a 400 with error 9025 or 9022 shows the session-expired dialog. Most error paths
     * also pass the banner text to a visible DevicePairingFragment.
     */
    public void finishPairing() {
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                    cam.getFactorIdMfaUsingOneCloud(oneCloudResponse.getData().getToken(), "PUSH", PingID.getInstance().generatePayload(), new RestController.MethodsCallback<MfaResponse>() {
                        @Override
                        public void error(String msg) {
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
                            } catch (Exception e) {
                                Util.hideProgressDialog();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failure(Throwable error) {
                            // UnknownHostException is an IOException, so both first branches give
                            // the same message. Any other throwable is shown as a time-out.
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
                            if (mfaBody != null && mfaBody.getMeta() != null && mfaBody.getMeta().getCode() != null) {
                                if (mfaBody.getMeta().getCode().equals(200)) {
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
                                    } else {
                                        if (mfaBody.getData() != null && mfaBody.getData().getFactorId() != null) {
                                            // The factor ID is stored through the
                                            // PreferenceManager singleton for this context before
                                            // the nickname screen opens.
                                            PreferenceManager.getInstance(mActivity).setFactorId(mfaBody.getData().getFactorId());
                                        }
                                        askForNickName();
                                    }
                                } else if (mfaBody.getMeta().getCode().equals(400)) {
                                    if (mfaBody.getMeta().getError() != null) {
                                        String error = mfaBody.getMeta().getError().toString();
                                        // These two error codes are compared as text and show the
                                        // session-expired dialog instead of the banner.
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
     * Reads the launch flags. When a session is valid and a destination was asked for, it opens
     * that destination, sets isFinishOnResume so onCreate skips building the screen, and finishes.
     * Otherwise it tries auto sign-in and allows later prompts.
     */
    public void getIntentValues() {
        // Retrieve data in the intent
        Intent i = getIntent();
        isOpenAccMgmt = i.getBooleanExtra("isOpenAccMgmt", false);
        isOpenSupport = i.getBooleanExtra("isOpenSupport", false);
        isBillingOpen = i.getBooleanExtra("isBillingOpened", false);
        isFromCreateAccount = i.getBooleanExtra("isFromCreateAccount", false);
        isLoginPageOpenDirect = i.getBooleanExtra("isDirectLoginScreenOpened", false);
        // May be null when the extra is missing. TextUtils.isEmpty treats null as empty in the
        // later checks.
        eValue = i.getStringExtra("emailFromCreateAccount");
        // Any of the three flags triggers the hand-off; more than one opens each requested
        // destination in turn before finishing.
        if (CommonAccountManager.getInstance().isSessionValid() && (isOpenAccMgmt || isOpenSupport || isBillingOpen)) {
            mShowAutoSignPupUp = false;

            if (isOpenAccMgmt) {
                isOpenAccMgmt = false;
                isFinishOnResume = true;
                Intent intent = new Intent(this, AccountManagementActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
            if (isOpenSupport) {
                isOpenSupport = false;
                isFinishOnResume = true;
                if (cam.getUserInfo() != null) {
                    String accessToken = cam.getAccessToken();
                    String userName = cam.getUserInfo().getId();
                    String countryCode = cam.getUserInfo().getCountry();
                    Sp_SupportSDKInit sp_supportSDKInit = Sp_SupportSDKInit.getInstance();
                    sp_supportSDKInit.startSupportSDK(accessToken, userName, countryCode, cam.getEmailId());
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
                initiateBillingSDK();
            }
            finish();
        } else {
            // Auto-sign in
            showAutoSignPopUp();
            mShowAutoSignPupUp = true;
        }
    }

    /**
     * Starts the billing SDK with the user, region, promotion and feature settings from the
     * account manager. Start results go to the host's billing handler, and this activity is
     * registered for billing events. Without cached user info it logs out instead.
     */
    public void initiateBillingSDK() {
        if (null != cam.getUserInfo()) {
            String userId = cam.getUserInfo().getId();
            String country = cam.getUserInfo().getCountry();
            String locale = cam.getmLocale();
            String region = cam.getmRegion();
            String categoryId = cam.getmCategoryId();
            String serialNumber = cam.getmDeviceSerialNo();
            String promoCode = cam.getPromoCode();
            String monthly_promo = cam.getMonthly_promo();
            JSONObject postionAndPromocodes = cam.getMultiPromoCodeJson();
            Boolean expiry_banner = cam.getExpiry_banner();
            boolean showSubscriptionOffers = cam.getShowSubscriptionOffers();
            // The MFA flag defaults to false when no preference manager exists.
            boolean mfaEnabled = false;
            if (preferenceManager != null) {
                mfaEnabled = preferenceManager.getMFAGUIEnabled();
            }
            NetgearBillingManager.getInstance().startBillingSDK(mActivity, CommonAccountManager.getInstance().getAccessToken(), userId, region, locale, categoryId, country, showSubscriptionOffers, serialNumber, mfaEnabled, promoCode, monthly_promo, expiry_banner, CommonAccountManager.isCostcoFlow, CommonAccountManager.OptimizelyConfigOrAnythingElse, postionAndPromocodes, cam.getBuildEnvironment(), cam.getShowARNewFlow(), null, new onBillingStartCallback() {
                @Override
                public void onStartBillingSDKError(String errorCode, String errorMessage) {
                    if (cam.getOnBillingInitiationHandler() != null) {
                        cam.getOnBillingInitiationHandler().onStartBillingSDKError(errorCode, errorMessage);
                    }
                }

                @Override
                public void onStartBillingSDKSuccess() {
                    if (cam.getOnBillingInitiationHandler() != null) {
                        cam.getOnBillingInitiationHandler().onStartBillingSDKSuccess();
                    }
                }
            });
            NetgearBillingManager.getInstance().setBillingSDKEvents(this);
        } else {
            Util.showLog("TAG", "UserInfo not cached");
            cam.logout();
        }
    }


    /**
     * Common end of a successful authentication. It resets the OTP depth, may encrypt passValue
     * for fingerprint login, then either offers a Smart Lock save or goes straight to
     * loginAfterSavePasswordInSmartLock. Nothing happens when the activity is finishing or no
     * response is held.
     */
    public void loginFinish(Boolean isEnableFingerPrint) {
        otpScreenBackTrackingCount = 0;
        if (mActivity != null && !mActivity.isFinishing() && oneCloudResponse != null) {
            if (isEnableFingerPrint) {
                // A new module is made here instead of the field. The password is encrypted only
                // when it is non-empty and the encrypt cipher initialises.
                FingerprintModule fingerprintModule = new FingerprintModule(this);
                if (!TextUtils.isEmpty(passValue) && fingerprintModule.initEncryptCipher()) {
                    fingerprintModule.tryEncrypt(passValue);
                }
            }

            //check Play Service is available or not.
            if (mCredentialsClient != null && mIsPlayServiceAvailable) {
                //check that Email Address and password is available or not
                if (!TextUtils.isEmpty(eValue) && !TextUtils.isEmpty(passValue)) {
                    // The credential is saved only when Play services is usable and both email and
                    // password are present. Otherwise login continues directly. The save result
                    // handled at request code RC_SAVE also ends in loginAfterSavePasswordInSmartLock.
                    saveCredentialClicked(eValue, passValue);
                } else {
                    // A missing email or password skips the save, because Smart Lock needs both.
                    loginAfterSavePasswordInSmartLock();
                }
            } else {
                loginAfterSavePasswordInSmartLock();
            }
        }
    }

    @Override
    public void onAccessDenied(Boolean state) {
        // Returns to LandingActivity as a new task and clears everything above it.
        if (state) {
            Intent i = new Intent(this, LandingActivity.class);
            i
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void onAccountCreated(Boolean state) {
        // A created account finishes login with fingerprint encryption on.
        if (state) {
            loginFinish(true);
        }
    }

    /**
     * Refreshes stored user info in the background, then reruns the MFA decision on the held
     * response, and then finishes this activity and reports login success whatever that decision
     * started.
     */
    @Override
    public void onAccountLinked(Boolean state) {
        if (state) {
            preferenceManager
                    .setEmail(mEmailView.getText().toString());
            cam.validateTokenUsingOneCloud(oneCloudResponse.getData().getToken(), new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse res) {
                    preferenceManager.saveUserInfo(res.getData());
                }

                @Override
                public void error(String error) {
                }

                @Override
                public void failure(Throwable err) {
                }
            });

            // check mfa
            if ((oneCloudResponse.getMeta() != null) && (oneCloudResponse.getMeta().getCode() != null)
                    && oneCloudResponse.getMeta().getCode().equals(200)) {
                ocVaidateAccessTokenResponse = oneCloudResponse;
                if ((oneCloudResponse.getData() != null) && (oneCloudResponse.getData().getMfa() != null)) {
                    if (!oneCloudResponse.getData().getMfa()) {
                        // With MFA off on the account, ENABLED still turns the reminder and GUI
                        // flag on before the non-MFA path; DISABLED and LIMITED turn them off.
                        if (oneCloudResponse.getData().getMfaState().equalsIgnoreCase("ENABLED")) {
                            mfaReminderOn = true;
                            preferenceManager.setMFAGUIEnabled(true);
                            callNonMFALoginFlow(oneCloudResponse);
                        } else if (oneCloudResponse.getData().getMfaState().equalsIgnoreCase("DISABLED")
                                || oneCloudResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                            mfaReminderOn = false;
                            preferenceManager.setMFAGUIEnabled(false);
                            callNonMFALoginFlow(oneCloudResponse);
                        }
                    } else {
                        if (oneCloudResponse.getData().getMfaState().equalsIgnoreCase("ENABLED")) {
                            mfaReminderOn = true;
                            preferenceManager.setMFAGUIEnabled(true);
                            callMFALoginFlow(oneCloudResponse);
                        } else if (oneCloudResponse.getData().getMfaState().equalsIgnoreCase("DISABLED")) {
                            mfaReminderOn = false;
                            preferenceManager.setMFAGUIEnabled(false);
                            callNonMFALoginFlow(oneCloudResponse);
                        } else if (oneCloudResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                            // Fetch the PUSH factor id before starting the MFA flow
                            try {
                                // LIMITED first fetches this device's PUSH factor ID. The MFA flow
                                // then starts whether that fetch parsed as success or failure, and
                                // only transport or error replies stop it.
                                if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                                    cam.getFactorIdMfaUsingOneCloud(oneCloudResponse.getData().getToken(), "PUSH", PingID.getInstance().generatePayload(), new RestController.MethodsCallback<MfaResponse>() {
                                        @Override
                                        public void error(String error) {
                                            mErrorBanner
                                                    .setText(getResources().getString(
                                                            R.string.cam_common_error));
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                            mEmailSignInButton.showProgress(false);
                                            if (progressLoader != null && progressLoader.isShowing()) {
                                                progressLoader.dismiss();
                                            }
                                            enableDisableViews(true);
                                        }

                                        @Override
                                        public void failure(Throwable err) {
                                            mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, err));
                                            mEmailSignInButton.showProgress(false);
                                            mErrorBanner.setVisibility(View.VISIBLE);
                                            Util.hideErrorBanner(mErrorBanner);
                                            if (progressLoader != null && progressLoader.isShowing()) {
                                                progressLoader.dismiss();
                                            }
                                            enableDisableViews(true);
                                        }

                                        @Override
                                        public void success(final MfaResponse mfaResponse) {
                                            if (progressLoader != null && progressLoader.isShowing()) {
                                                progressLoader.dismiss();
                                            }
                                            Util.handleResponseCodeParsing(mActivity, mfaResponse, new handleResponseParsingListener() {
                                                @Override
                                                public void onSuccess() {
                                                    PreferenceManager.getInstance(mActivity)
                                                            .setFactorId(mfaResponse.getData().getFactorId());
                                                    callMFALoginFlow(oneCloudResponse);
                                                }

                                                @Override
                                                public void onFailure(String msg) {
                                                    callMFALoginFlow(oneCloudResponse);
                                                }
                                            });
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                mErrorBanner
                                        .setText(mActivity.getResources().getString(
                                                R.string.cam_common_error));
                                mEmailSignInButton.showProgress(false);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                Util.hideErrorBanner(mErrorBanner);
                                if (progressLoader != null && progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            //closing current activity
            finish();

            //Sending callback
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onLoginSuccess();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Account creation result
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (!cam.isEmailVerificationFlowSkipped()) {
                    openFragment(AccountCreatedFragment.newInstance(null), false);
                } else {
                    openFragment(AccountCreatedFragment.newInstance("NETGEAR " + getResources().getString(R.string.cam_account_created), preferenceManager.getEmail()), false);
                }
            }
            // RESULT_CANCELED with data shows the returned MESSAGE extra; every other outcome just
            // re-enables the form.
            if (resultCode == RESULT_CANCELED && data != null) {
                mErrorBanner.setText(data.getStringExtra("MESSAGE"));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                mEmailSignInButton.showProgress(false);
                enableDisableViews(true);
            } else {
                mEmailSignInButton.showProgress(false);
                enableDisableViews(true);

            }
        // Smart Lock credential read
        } else if (requestCode == RC_READ) {
            if (resultCode == RESULT_OK) {
                // The credential is read from the Play services extra key and fills the form.
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                processRetrievedCredential(credential);
            } else {
                Log.e(TAG, "Credential Read: NOT OK");
            }
            // Cleared after either result, so a new resolution may start.
            mIsResolving = false;
        // Smart Lock credential save
        } else if (requestCode == RC_SAVE) {
            if (resultCode == RESULT_OK) {
                Util.showLog(TAG, "Credential Save: OK");
                // Login continues whether or not the user saved the credential.
                loginAfterSavePasswordInSmartLock();
            } else {
                Util.showLog(TAG, "Credential Save: NOT OK");
                loginAfterSavePasswordInSmartLock();
            }
            mIsResolving = false;
        // Google sign-in
        } else if (requestCode == RC_SIGN_IN) {
            // Request code RC_SIGN_IN carries the Google sign-in result, which is handed on as a Task.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Failures are logged inside handleSignInResult.
            handleSignInResult(task);
        }
    }


    @Override
    public void onBackPressed() {
        // Ignored completely while busy. The order is: captcha terms page, hybrid OTP steps,
        // clearing the form, then per-fragment rules. Post-login fragments swallow back, account
        // verification pops and rebuilds the form, and the default lets the web page go back
        // before the activity does.
        if (isBackPressAllowed) {
            //Google captcha Term and privacy
            if (googleCaptchaTermAndPrivacyClicked) {
                Fragment captchaFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // While the captcha terms page is open, the page handles back: it goes back a page,
                // or pops itself on its first page.
                if (captchaFragment instanceof CaptchaTermAndPrivacyFragment) {
                    ((CaptchaTermAndPrivacyFragment) captchaFragment).goBackFromWebPage();
                }
                // Back never reaches the activity while the captcha flag is set.
                return;
            } else {
                //MFA back tracking
                if (otpScreenBackTrackingCount > 0) {
                    // Example: on the code screen, depth 2, back calls switchToEmailOtp and sets
                    // 1. A second back calls switchToLoginBack(false) and sets 0, and a third goes
                    // on to normal handling. Native mode ignores the depth.
                    if (isCAMHybridSDKEnabled) {
                        if (otpScreenBackTrackingCount == 1) {
                            switchToLoginBack(false);
                            otpScreenBackTrackingCount = 0;
                            return;
                        } else if (otpScreenBackTrackingCount == 2) {
                            switchToEmailOtp();
                            otpScreenBackTrackingCount = 1;
                            return;
                        }
                    }
                }
                // Clear email and password fields unless coming from account creation
                if (!isFromCreateAccount) {
                    // The fields are cleared before the fragment checks, so even the back presses
                    // swallowed below empty them.
                    mEmailView.setText("");
                    mPasswordView.setText("");
                    mEmailView.setError(null);
                    mEmailInputLayout.setError(null);
                    mPasswordView.setError(null);
                    mPasswordInputLayout.setError(null);
                    setErrorEnable(mPasswordInputLayout);
                    setErrorEnable(mEmailInputLayout);
                }

                // Re-enables the form, which also allows back again and, in hybrid mode, stops the
                // page loader.
                enableDisableViews(true);
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentById(R.id.fragment_container);
                if (fragment instanceof VerifyEmailFragment) {
                    setActionBarTitle("", true);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                } else if (fragment instanceof MfaReminderFragment) {
                    // These fragments come after authentication, and back is swallowed while they
                    // show.
                    return;
                } else if (fragment instanceof EnableTouchIdFragment) {
                    return;
                } else if (fragment instanceof AccessDeniedFragment) {
                    return;
                } else if (fragment instanceof DeviceNotTrustedFragment) {
                    return;
                } else if (fragment instanceof DevicePairingFragment) {
                    return;
                } else if (fragment instanceof AuthenticateDeviceFragment) {
                    return;
                } else if (fragment instanceof AuthenticationDeviceNameFragment) {
                    return;
                } else if (isAccountVerificationInProgress) {
                    setActionBarTitle("", true);
                    if ((fragment instanceof VerifyIdentityFragment) || (fragment instanceof DeviceNotRecognizedFragment)) {
                        if (isFromCreateAccount && getSupportActionBar() != null) {
                            getSupportActionBar().hide();
                        }
                    }
                    isAccountVerificationInProgress = false;
                    mEmailView.setError(null);
                    mEmailInputLayout.setError(null);
                    mPasswordView.setError(null);
                    mPasswordInputLayout.setError(null);
                    mErrorBanner.setText(null);
                    mErrorBanner.setVisibility(View.GONE);
                    // Pops the verification fragment first, then resets the form. onStart is
                    // called directly to retry the Smart Lock prompt on the base screen.
                    super.onBackPressed();
                    updateLoginView();
                    onStart();
                } else if (isFacebookLinkingInProgress) {
                    setActionBarTitle("", true);
                    if (isFromCreateAccount) {
                        setActionBarTitle("", false);
                    }
                    // Facebook linking does not pop anything; it only resets the form and moves
                    // focus to the email field.
                    isFacebookLinkingInProgress = false;
                    updateLoginView();
                    mEmailView.setError(null);
                    mEmailInputLayout.setError(null);
                    mPasswordView.setError(null);
                    mPasswordInputLayout.setError(null);

                    mErrorBanner.setText(null);
                    mErrorBanner.setVisibility(View.GONE);
                    mEmailView.requestFocus();
                } else {
                    if ((fragment instanceof VerifyIdentityFragment) || (fragment instanceof DeviceNotRecognizedFragment)) {
                        setActionBarTitle("", true);
                        if (isFromCreateAccount && getSupportActionBar() != null) {
                            getSupportActionBar().hide();
                        }
                    }
                    if (mLoginWebView != null) {
                        // Page history is used before the activity or fragment stack.
                        if (mLoginWebView.canGoBack()) {
                            mLoginWebView.goBack();
                            return;
                        }
                    }
                    super.onBackPressed();
                    //sending callback
                    if (isLoginPageOpenDirect && cam.getCamSdkEvents() != null && fm.getBackStackEntryCount() == 0) {
                        cam.getCamSdkEvents().onCAMExitCallback();
                    }

                    if ((fragment instanceof VerifyIdentityFragment) || (fragment instanceof DeviceNotRecognizedFragment)) {
                        if (isFromCreateAccount && getSupportActionBar() != null) {
                            getSupportActionBar().hide();
                        }
                        // After leaving a verification screen, fingerprint and Smart Lock are
                        // offered again.
                        showFingerPrintDialog();
                        onStart();
                    }
                }
            }
        }
    }

    @Override
    public void onBillingGlassBoxEventCallback(String eventName, Map<String, Object> customParams) {
        // Billing analytics events are forwarded to the host unchanged.
        if (cam.getCamSdkEvents() != null) {
            cam.getCamSdkEvents().onCAMGlassBoxEventCallback(eventName, customParams);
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
        // An invalid token from billing shows the session-expired dialog.
        Util.showSessionExpiredialog(this, this.getResources().getString(R.string.cam_Access_token_is_expired), null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow uses the same back handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the SPINNER bit, so leaving the screen during a page load does not keep that task
        // pending.
        tracker.taskCompleted(2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the trouble button each time, because the cached support URLs may have
        // changed.
        updateTroubleLogInView();

        // Resets the form unless an auth call is running.
        if (isFacebookClicked && !isApiCallInProgress) {
            updateLoginView();
        }

        // The static flag is cleared before pairing starts, so one request causes one pairing.
        if (Constants.showFactorsListDirectly) {
            Constants.showFactorsListDirectly = false;
            Util.showProgressDialog(this, "", false);
            startPairingFactorMfa();
        }

        isFacebookClicked = true;

        // Clears the RESUME bit; the transition ends once SPINNER is also clear.
        tracker.taskCompleted(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prompts only on the base screen, with prompts allowed, no fragments stacked, no OTP step
        // and no reset dialog open.
        if (mShowAutoSignPupUp == true && getSupportFragmentManager().getBackStackEntryCount() == 0 &&
                otpScreenBackTrackingCount == 0 && !isResetPasswordDialogOpened) {
            showAutoSignPopUp();
        }
    }

    @Override
    public void onRemindMeLater(String message, String status) {
        if (cam.getCamSdkEvents() != null) {
            // Forwarded to the host's events object.
            cam.getCamSdkEvents().onNetDUMARemindMeLater(message, status);
        }
    }

    @Override
    public void onSupportGlassBoxEventCallback(String eventName, Map<String, Object> eventLoggingMap) {
        if (cam.getCamSdkEvents() != null) {
            // Support analytics events are forwarded to the host unchanged.
            cam.getCamSdkEvents().onCAMGlassBoxEventCallback(eventName, eventLoggingMap);
        }
    }

    @Override
    public void onTryAnotherMethod(String accessToken, Item item) {
        // SMS gets a new payload and the display name. Other types use the nickname, then the
        // display name. Without a type, an ID or any name, only the progress dialog is hidden.
        if (item != null && item.getFactorType() != null && item.getFactorId() != null) {
            if (item.getFactorType().equals("SMS")) {
                try {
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


    /**
     * The order matters. getIntentValues may finish at once. The views must exist before hybrid
     * setup and fingerprint binding. Feature variables override the hybrid and prefill flags
     * before manageLoginScreen loads the page.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getIntentValues();

        // After a hand-off the activity is already finishing, so no screen is built.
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
                // App context IDs other than the first APP_NAME constant default to hybrid. The
                // feature variable below can override this either way.
                if (!cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Insight))) {
                    isCAMHybridSDKEnabled = true;
                }
            }

            String strUserId = Util.getAndroidID(this);
            isGoogleLogin = false;

            // The variable is read only when the client is valid and the feature is enabled for
            // this Android ID.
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

            // Account-creation mode never loads the page and stays native.
            if (isCAMHybridSDKEnabled) {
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
            // The fingerprint module and dialog are built only when touch ID can be used;
            // otherwise the button is hidden but keeps its space.
            if (cam.getTouchIdEnabled() && isFingerPrintAvailable() && !isFromCreateAccount) {
                if (fingerprintModule == null) {
                    fingerprintModule = new FingerprintModule(this);
                }
                mFragment = new FingerprintAuthenticationDialogFragment(this, "LoginActivity");
            } else
                mActionFingerprint.setVisibility(View.INVISIBLE);

            // With no stored password, a tap only passes the banner to Util.hideErrorBanner.
            mActionFingerprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fingerprintModule == null || fingerprintModule.getKeyPassword() == null
                            || fingerprintModule.getKeyPassword().equalsIgnoreCase(""))
                        Util.hideErrorBanner(mErrorBanner);
                    else
                        doFingerprintAuth();
                }
            });

            // Touches on the scroll area hide the keyboard. Returning false lets the scroll still
            // happen.
            mScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (getCurrentFocus() != null)
                            Util.hideSoftKeyboard(mActivity, getCurrentFocus().getWindowToken(), 0);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the dialog so it does not outlive the window.
        if (progressLoader != null && progressLoader.isShowing())
            progressLoader.dismiss();

        // Stops the timer so it does not run after the activity is gone.
        stopTheInternetCheckEventOnLoginScreen();

    }

    @Override
    public void onDeviceNotRecognized(Boolean isApprovedMFAChallenge, OneCloudResponse oneCloudResponse) {
        // An approved push takes the new response and token and shows LoginApprovedFragment, whose
        // callback starts pairing. A rejection offers other methods when a token remains.
        if (isApprovedMFAChallenge) {
            this.oneCloudResponse = oneCloudResponse;
            if (this.oneCloudResponse != null && this.oneCloudResponse.getData() != null && this.oneCloudResponse.getData().getToken() != null)
                this.preferenceManager.saveToken(this.oneCloudResponse.getData().getToken());
            openFragment(LoginApprovedFragment.newInstance(), true);
        } else {
            Util.hideProgressDialog();
            if (progressLoader.isShowing())
                progressLoader.dismiss();
            if (this.oneCloudResponse != null && this.oneCloudResponse.getData() != null && this.oneCloudResponse.getData().getToken() != null)
                openFragment(TryAnotherMethodFragment.newInstance(this.oneCloudResponse.getData().getToken()), true);
        }
    }

    @Override
    public void onDevicePaired(Boolean isAuthenticated) {
        // An authenticated pairing needs nothing here.
        if (isAuthenticated) {
            // do nothing
        } else {
            // Depending on the flag, login finishes at once or the do-not-trust screen opens.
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
        // Continues after email verification using the original auth reply's mfa and authCompleted
        // flags. Example: mfa true and authCompleted false run callMFALoginFlow with the
        // verification response. Neither flag true opens the two-step screen if MFA is configured,
        // else the account-created screen. Nothing happens if either flag is null.
        if (response != null && response.getData() != null) {
            if ((!cam.isEmailVerificationFlowSkipped() && response.getData().getEmailConfirmed() != null && response.getData().getEmailConfirmed())
                    || cam.isEmailVerificationFlowSkipped()) {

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
                    } else if (Boolean.TRUE.equals(cam.getIsMfaConfig())) {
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
                // Still unconfirmed: the verification screen opens again with the typed email.
                if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getEmailConfirmed() != null
                        && !oneCloudResponse.getData().getEmailConfirmed()) {
                    openFragment(VerifyEmailFragment.newInstance(mEmailView.getText().toString(), false, oneCloudResponse.getData().getToken()), true);
                }
            }
        }
    }

    @Override
    public void onFingerprintAuthenticated(boolean granted, String lClassName) {
        // Granted from EnableTouchIdFragment stores the permission and continues. Granted from
        // login decrypts the password and signs in through the page or natively. A denial does
        // nothing.
        if (granted) {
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
    public void onFinishBillingScreen(String transactionId, String token, HashSet<String> contractIds, String productId) {
        // A purchase started from support reports its result there and clears both support flags;
        // otherwise the host gets the result without a product ID.
        if (isFromSupport) {
            Sp_SupportSDKInit.getInstance().checkContractsResponseForSupport(token, transactionId, true);
            isFromSupport = false;
            NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(false);
        } else {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onFinishBillingScreen(transactionId, token, contractIds, null);
            }
        }

    }

    @Override
    public void shouldShowARNewFlow() {
        if (cam.getCamSdkEvents() != null) {
            // Forwarded to the host's events object.
            cam.getCamSdkEvents().onShouldShowARNewFlow();
        }
    }

    @Override
    public void onClickPurchaseContractFromSupport(String appObjectID) {
        // Starts billing for a support purchase. The start results go back to the support SDK and
        // record whether billing was opened through support. Without a cached country, nothing
        // starts.
        isFromSupport = true;
        if (cam.getUserInfo() != null && cam.getUserInfo().getCountry() != null) {
            CommonAccountManager.getInstance().startBillingSDK(LoginActivity.this, cam.getUserInfo().getCountry(), Util.getDeviceLanguage(),
                    "12", appObjectID, false, null, "",false, CommonAccountManager.isCostcoFlow,
                    CommonAccountManager.OptimizelyConfigOrAnythingElse, null, cam.getShowARNewFlow(), null, new onBillingInitiationHandler() {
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


    @Override
    public void onTwoStepVerificationEnabled(Boolean isPresent) {

        // Without two-step verification the account-created screen opens. With it,
        // MultiFactorAuthentication opens under request code 1 with the held or stored token.
        if (!isPresent) {
            if( !cam.isEmailVerificationFlowSkipped()){
                openFragment(AccountCreatedFragment.newInstance(null), false);
            }else {
                openFragment(AccountCreatedFragment.newInstance("NETGEAR " + getResources().getString(R.string.cam_account_created), preferenceManager.getEmail()), false);
            }
        } else {
            String token = null;
            if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                token = oneCloudResponse.getData().getToken();
            } else if (preferenceManager != null && !preferenceManager.getToken().isEmpty() && !preferenceManager.getToken().equalsIgnoreCase("")) {
                token = preferenceManager.getToken();
            }

            if (token != null) {
                Intent mfaIntent = new Intent(this, MultiFactorAuthentication.class);
                mfaIntent.putExtra("EMAIL", mEmailView.getText().toString());
                mfaIntent.putExtra("ACCESS_TOKEN", token);
                mfaIntent.putExtra("HIDE_STEPS", true);
                mfaIntent.putExtra("TITLE", getString(R.string.cam_title_activity_login));
                startActivityForResult(mfaIntent, 1);
            } else {
                cam.logout();
            }
        }
    }

    @Override
    public void onVerifyIdentity(Boolean setAsDefaultAuth, OneCloudResponse oneCloudResponse, String factorId, String factorType, String factorName) {
        // Setting the factor as default takes the new response and token and starts device
        // pairing. Otherwise the try-another-method screen opens with the factor name.
        if (setAsDefaultAuth) {
            this.oneCloudResponse = oneCloudResponse;
            if (oneCloudResponse.getData() != null && this.oneCloudResponse.getData().getToken() != null) {
                preferenceManager.saveToken(this.oneCloudResponse.getData().getToken());
            }
            startPairingFactorMfa();
        } else {
            Util.hideProgressDialog();
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            openFragment(TryAnotherMethodFragment.newInstance(factorName));
        }
    }

    /**
     * A trusted device opens DeviceNotTrustedFragment; otherwise AccessDeniedFragment opens with
     * false.
     */
    public void pairingFailed(Boolean isDeviceTrusted) {
        Util.hideProgressDialog();
        if (isDeviceTrusted) {
            openFragment(DeviceNotTrustedFragment.newInstance());
        } else {
            openFragment(AccessDeniedFragment.newInstance(isDeviceTrusted, ""), true);
        }
    }

    /**
     * Opens DeviceNotTrustedFragment whatever the error code.
     */
    public void pairingFailedwithPIDError(String ErrorCode) {
        Util.hideProgressDialog();
        openFragment(DeviceNotTrustedFragment.newInstance());
    }

    public void setActionFromNotificationReceiver() {
        // Only an added pairing fragment is told to disable its approve button.
        if (devicePairingFactor != null) {
            if (devicePairingFactor.isAdded()) {
                devicePairingFactor.approveButtonDisableOnNotificationAction();
            }
        }
    }

    //2FA AUTH
    public void start2FAauth(final boolean camLoginEventState, final String accessToken, final String factor_id, final String factor_type, String code, final String factor_name) {
        // Starts a challenge for one factor after saving the token. SMS and EMAIL with a 200 open
        // VerifyIdentityFragment with the returned auth code. PUSH opens
        // DeviceNotRecognizedFragment, or finishes login at once when the reply already holds a
        // completed token. camLoginEventState decides whether CAM_LOGIN failures are recorded.
        try {
            if (Util.isNetworkAvailable(mActivity)) {
                preferenceManager.saveToken(accessToken);
                CommonAccountManager.getInstance().start2FAauthMfaUsingOneCloud(accessToken, factor_id, code, new RestController.MethodsCallback<MfaResponse>() {
                    @Override
                    public void success(final MfaResponse mfaResponse) {
                        mEmailSignInButton.showProgress(false);
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        Util.hideProgressDialog();

                        Util.handleResponseCodeParsing(mActivity, mfaResponse, new handleResponseParsingListener() {
                            @Override
                            public void onSuccess() {
                                if (progressLoader != null && progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                Util.hideProgressDialog();
                                // A completed token replaces the stored one before the screens
                                // below read preferenceManager.getToken.
                                if (mfaResponse != null && mfaResponse.getData() != null && mfaResponse.getData().getAccessToken() != null && mfaResponse.getData().getAccessToken().getAuthCompleted() != null && mfaResponse.getData().getAccessToken().getAuthCompleted() && mfaResponse.getData().getAccessToken().getToken() != null) {
                                    preferenceManager.saveToken(mfaResponse.getData().getAccessToken().getToken());
                                }
                                if (factor_type.equals("SMS") || factor_type.equals("EMAIL")) {

                                    if (progressLoader != null && progressLoader.isShowing()) {
                                        progressLoader.dismiss();
                                    }
                                    Util.hideProgressDialog();
                                    if (mfaResponse != null) {
                                        if (mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null && mfaResponse.getMeta().getCode().equals(200) && mfaResponse.getData() != null) {
                                            openFragment(VerifyIdentityFragment.newInstance(preferenceManager.getToken(), mfaResponse.getData().getFactorAuthCode(), factor_type, factor_name, factor_id, true));
                                        }
                                    }

                                } else if (factor_type.equals("PUSH")) {

                                    if (mfaResponse != null) {
                                        if (mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null && mfaResponse.getMeta().getCode().equals(200) && mfaResponse.getData() != null) {
                                            if (mfaResponse.getData().getAccessToken() != null && mfaResponse.getData().getAccessToken().getAuthCompleted() != null && mfaResponse.getData().getAccessToken().getAuthCompleted()) {
                                                Gson gson = new Gson();
                                                oneCloudResponse = new OneCloudResponse();
                                                // The completed access token becomes Data through a
                                                // Gson round trip: it is serialised and parsed back,
                                                // which copies fields with matching names into a new
                                                // response.
                                                oneCloudResponse.setData(gson.fromJson(gson.toJson(mfaResponse.getData().getAccessToken()), Data.class));
                                                loginFinish(true);
                                            } else if (mfaResponse.getData().getFactorAuthCode() != null) {
                                                openFragment(DeviceNotRecognizedFragment.newInstance(accessToken, factor_id, factor_name, mfaResponse.getData().getFactorAuthCode()));
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                // The cast throws when another fragment type is in the container;
                                // the catch then hides the progress dialog.
                                try {
                                    TryAnotherMethodFragment tryAnotherMethodFragment = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                    if (tryAnotherMethodFragment != null && tryAnotherMethodFragment.isVisible()) {
                                        if (!errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_app_uninstalled)) && !errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_invalid_factor_not_found))) {
                                            tryAnotherMethodFragment.updateView(errorMessage);
                                        }
                                    }
                                } catch (Exception e) {
                                    Util.hideProgressDialog();
                                    e.printStackTrace();
                                }
                                if (progressLoader != null && progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                Util.hideProgressDialog();
                                // Known messages get their own handling; any other message goes to
                                // the visible try-another-method screen or to the banner.
                                if (!errorMessage.isEmpty()) {
                                    mErrorBanner.setVisibility(View.GONE);
                                    if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_app_uninstalled))) {
                                        showAppUninstalledAlertPopUp(getResources().getString(R.string.cam_unable_to_login), getResources().getString(R.string.cam_app_uninstalled));
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_mobile_payload_invalid))) {
                                        Util.hideProgressDialog();
                                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                                        mEmailSignInButton.showProgress(false);
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                        enableDisableViews(true);
                                        if (cam.getCamSdkEvents() != null) {
                                            cam.getCamSdkEvents().onCAMLoginErrorCallback();
                                        }
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_invalid_factor_not_found))) {//Invalid factor Id
                                        showAppUninstalledAlertPopUp(getResources().getString(R.string.cam_verification_method_removed_title), getResources().getString(R.string.cam_verification_method_removed));
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_max_sms_resend_limit_reached))) {
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        mErrorBanner.setText(getResources().getString(R.string.cam_max_sms_resend_limit_reached));
                                        Util.hideErrorBanner(mErrorBanner);
                                        if (camLoginEventState) {
                                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_max_sms_resend_limit_reached"));
                                        }
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_authentication_already_passed))) {
                                        // The server says authentication already passed, so login
                                        // finishes.
                                        loginFinish(true);

                                    } else {
                                        if (cam.getCamSdkEvents() != null) {
                                            cam.getCamSdkEvents().onCAMLoginErrorCallback();
                                        }
                                        try {
                                            TryAnotherMethodFragment tryAnotherMethodFragment = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                            if (tryAnotherMethodFragment != null && tryAnotherMethodFragment.isVisible()) {
                                                tryAnotherMethodFragment.updateView(errorMessage);
                                            } else {
                                                Util.hideProgressDialog();
                                                mErrorBanner.setText(errorMessage);
                                                mEmailSignInButton.showProgress(false);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                                enableDisableViews(true);
                                            }
                                        } catch (Exception e) {
                                            Util.hideProgressDialog();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The form is re-enabled after every failure branch, including
                                // those that opened a popup.
                                mEmailSignInButton.showProgress(false);
                                enableDisableViews(true);
                            }
                        });
                    }

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                        mEmailSignInButton.showProgress(false);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        enableDisableViews(true);
                        try {
                            TryAnotherMethodFragment tryAnotherMethodFragment = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            if (tryAnotherMethodFragment != null && tryAnotherMethodFragment.isVisible()) {
                                tryAnotherMethodFragment.updateView(Util.NetworkErrorHandler(mActivity, error));
                            }
                        } catch (Exception e) {
                            Util.hideProgressDialog();
                            e.printStackTrace();
                        }
                        if (camLoginEventState) {
                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", error.getMessage());
                        }
                    }

                    @Override
                    public void error(String camError) {
                        if (cam.getCamSdkEvents() != null) {
                            cam.getCamSdkEvents().onCAMLoginErrorCallback();
                        }
                        try {
                            TryAnotherMethodFragment tryAnotherMethodFragment = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            if (tryAnotherMethodFragment != null && tryAnotherMethodFragment.isVisible()) {
                                tryAnotherMethodFragment.updateView(getResources().getString(R.string.cam_common_error));
                            }
                        } catch (Exception e) {
                            Util.hideProgressDialog();
                            e.printStackTrace();
                        }
                        Util.hideProgressDialog();
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        mEmailSignInButton.showProgress(false);
                        if (progressLoader != null && progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        enableDisableViews(true);
                        if (camLoginEventState) {
                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                        }
                    }
                });
            } else {
                if (progressLoader != null && progressLoader.isShowing()) {
                    progressLoader.dismiss();
                }
                Util.hideProgressDialog();
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mEmailSignInButton.showProgress(false);
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                enableDisableViews(true);
                if (camLoginEventState) {
                    Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
                }
            }
        } catch (Exception e) {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onCAMLoginErrorCallback();
            }
            if (progressLoader != null && progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            Util.hideProgressDialog();
            e.printStackTrace();
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            enableDisableViews(true);
        }
    }

    /**
     * Works like start2FAauth, but the try-another-method fragment is found by tag, failures are
     * always recorded, the push start is recorded, and an invalid mobile payload opens
     * TryAnotherMethodFragment instead of showing the banner.
     */
    public void start2FAauthWithLoginFlow(String accessToken, String factorId, String factorType, String factorValue, String factorName) {
        try {

            if (Util.isNetworkAvailable(mActivity)) {
                preferenceManager.saveToken(accessToken);
                CommonAccountManager.getInstance().start2FAauthMfaUsingOneCloud(accessToken, factorId, factorValue, new RestController.MethodsCallback<MfaResponse>() {
                    @Override
                    public void error(String errorMsg) {

                        if (cam.getCamSdkEvents() != null) {
                            cam.getCamSdkEvents().onCAMLoginErrorCallback();
                        }
                        try {
                            TryAnotherMethodFragment fragment = (TryAnotherMethodFragment) getSupportFragmentManager().
                                    findFragmentByTag(TryAnotherMethodFragment.class.getSimpleName());
                            if (fragment != null && fragment.isVisible()) {
                                fragment.updateView(getResources().getString(R.string.cam_common_error));
                            }
                        } catch (Exception e) {
                            Util.hideProgressDialog();
                            e.printStackTrace();
                        }
                        Util.hideProgressDialog();
                        if (progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        mEmailSignInButton.showProgress(false);
                        if (progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        enableDisableViews(true);
                        Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                    }

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();
                        if (progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                        mEmailSignInButton.showProgress(false);
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        enableDisableViews(true);
                        try {
                            TryAnotherMethodFragment fragment = (TryAnotherMethodFragment) getSupportFragmentManager().
                                    findFragmentByTag(TryAnotherMethodFragment.class.getSimpleName());
                            if (fragment != null && fragment.isVisible()) {
                                fragment.updateView(Util.NetworkErrorHandler(mActivity, error));
                            }
                        } catch (Exception e) {
                            Util.hideProgressDialog();
                            e.printStackTrace();
                        }
                        Util.addGlassboxEvent("CAM_LOGIN", "Failure", error.getMessage());
                    }

                    @Override
                    public void success(MfaResponse commonAccountResponse) {
                        if (progressLoader.isShowing()) {
                            progressLoader.dismiss();
                        }
                        Util.hideProgressDialog();
                        Util.handleResponseCodeParsing(mActivity, commonAccountResponse, new handleResponseParsingListener() {
                            @Override
                            public void onSuccess() {
                                if (progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                Util.hideProgressDialog();

                                // A completed token replaces the stored one before
                                // VerifyIdentityFragment reads it.
                                if (commonAccountResponse != null && commonAccountResponse.getData() != null && commonAccountResponse.getData().getAccessToken() != null
                                        && commonAccountResponse.getData().getAccessToken().getAuthCompleted() != null
                                        && commonAccountResponse.getData().getAccessToken().getAuthCompleted()
                                        && commonAccountResponse.getData().getAccessToken().getToken() != null) {

                                    preferenceManager.saveToken(commonAccountResponse.getData().getAccessToken().getToken());
                                }

                                if (factorType.equals("SMS") || factorType.equals("EMAIL")) {
                                    if (progressLoader.isShowing()) {
                                        progressLoader.dismiss();
                                    }
                                    Util.hideProgressDialog();

                                    if (commonAccountResponse != null && commonAccountResponse.getMeta() != null &&
                                            commonAccountResponse.getMeta().getCode() != null && commonAccountResponse.getMeta().getCode().equals(200) &&
                                            commonAccountResponse.getData() != null) {

                                        Util.showError("StartAuth--->", "VerifyIdentityFragment called");
                                        mVerifyIdentityFragment = VerifyIdentityFragment.newInstance(preferenceManager.getToken(),
                                                commonAccountResponse.getData().getFactorAuthCode(),
                                                factorType, factorName, factorId, true);
                                        openFragment(mVerifyIdentityFragment);
                                    }
                                } else if (factorType.equals("PUSH")) {
                                    if (commonAccountResponse != null && commonAccountResponse.getMeta() != null &&
                                            commonAccountResponse.getMeta().getCode() != null && commonAccountResponse.getMeta().getCode().equals(200) &&
                                            commonAccountResponse.getData() != null) {

                                        if (commonAccountResponse.getData().getAccessToken() != null
                                                && commonAccountResponse.getData().getAccessToken().getAuthCompleted() != null
                                                && commonAccountResponse.getData().getAccessToken().getAuthCompleted()) {
                                            Gson gson = new Gson();
                                            oneCloudResponse = new OneCloudResponse();
                                            oneCloudResponse.setData(gson.fromJson(gson.toJson(commonAccountResponse.
                                                    getData().getAccessToken()), Data.class));
                                            loginFinish(true);
                                        } else if (commonAccountResponse.getData().getFactorAuthCode() != null) {
                                            // The push start is recorded before the device screen
                                            // opens.
                                            Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Started", null);
                                            openFragment(DeviceNotRecognizedFragment.newInstance(accessToken,
                                                    factorId, factorName, commonAccountResponse.getData().getFactorAuthCode()));
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                try {
                                    TryAnotherMethodFragment fragment = (TryAnotherMethodFragment) getSupportFragmentManager().
                                            findFragmentByTag(TryAnotherMethodFragment.class.getSimpleName());
                                    if (fragment != null && fragment.isVisible() && !errorMessage.
                                            equalsIgnoreCase(getResources().getString(R.string.cam_app_uninstalled))
                                            && !errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_invalid_factor_not_found))) {
                                        fragment.updateView(errorMessage);
                                    }
                                } catch (Exception e) {
                                    Util.hideProgressDialog();
                                    e.printStackTrace();
                                }
                                if (progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                Util.hideProgressDialog();
                                if (!(errorMessage.isEmpty())) {
                                    mErrorBanner.setVisibility(View.GONE);
                                    if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_app_uninstalled))) {
                                        showAppUninstalledAlertPopUp(getResources().getString(R.string.cam_unable_to_login), getResources().getString(R.string.cam_app_uninstalled));
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_mobile_payload_invalid))) {
                                        // An invalid mobile payload sends the user to choose
                                        // another method with the same token.
                                        showAdditionalVerificationMethod(accessToken);
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_invalid_factor_not_found))) {
                                        showAppUninstalledAlertPopUp(getResources().getString(R.string.cam_verification_method_removed_title), getResources().getString(R.string.cam_verification_method_removed));
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_authentication_already_passed))) {
                                        loginFinish(true);
                                    } else {
                                        if (cam.getCamSdkEvents() != null) {
                                            cam.getCamSdkEvents().onCAMLoginErrorCallback();
                                        }
                                        try {
                                            TryAnotherMethodFragment fragment = (TryAnotherMethodFragment) getSupportFragmentManager().
                                                    findFragmentByTag(TryAnotherMethodFragment.class.getSimpleName());
                                            if (fragment != null && fragment.isVisible()) {
                                                fragment.updateView(errorMessage);
                                            } else {
                                                Util.hideProgressDialog();
                                                mErrorBanner.setText(errorMessage);
                                                mEmailSignInButton.showProgress(false);
                                                mErrorBanner.setVisibility(View.VISIBLE);
                                                Util.hideErrorBanner(mErrorBanner);
                                                enableDisableViews(true);
                                            }
                                        } catch (Exception e) {
                                            Util.hideProgressDialog();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                mEmailSignInButton.showProgress(false);
                                enableDisableViews(true);
                            }
                        });
                    }
                });
            } else {
                if (progressLoader.isShowing()) {
                    progressLoader.dismiss();
                }
                Util.hideProgressDialog();
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mEmailSignInButton.showProgress(false);
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                enableDisableViews(true);
                Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
            }
        } catch (Exception e) {
            if (cam.getCamSdkEvents() != null) {
                cam.getCamSdkEvents().onCAMLoginErrorCallback();
            }
            if (progressLoader.isShowing()) {
                progressLoader.dismiss();
            }
            Util.hideProgressDialog();
            e.printStackTrace();
            // The exception text is passed to PingIDSdkManager.showStatus.
            PingIDSdkManager.showStatus("Error StartPairingPingIdDevice into the system -  " + e.getMessage());
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            enableDisableViews(true);
        }
    }

    /**
     * Records the MFA denial timestamp and count. A 200 finishes login, encrypting the password
     * only when needEncription is true, and other codes do nothing here. Without a held token the
     * session is dropped.
     */
    public void updateDeniedTSAPI(String timestamp, Integer deviceCount, boolean needEncription) {
        if (oneCloudResponse != null &&
                oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
            CommonAccountManager.getInstance().updateDeniedTimestampMfaUsingOneCloud(
                    oneCloudResponse.getData().getToken(), deviceCount, timestamp, new RestController.MethodsCallback<MfaResponse>() {
                        @Override
                        public void error(String errorMsg) {
                            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            mEmailSignInButton.showProgress(false);
                            if (progressLoader != null) {
                                if (progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                            }
                            enableDisableViews(true);
                            if (isFromNeverRemind) {
                                Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }
                            // The CAM_LOGIN failure is recorded even when the never-remind event
                            // was recorded too.
                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                        }

                        @Override
                        public void failure(Throwable error) {
                            Util.hideProgressDialog();
                            mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, error));
                            mEmailSignInButton.showProgress(false);
                            enableDisableViews(true);
                            mErrorBanner.setVisibility(View.VISIBLE);
                            Util.hideErrorBanner(mErrorBanner);
                            if (isFromNeverRemind) {
                                Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Failure", error.getMessage());
                            }
                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", error.getMessage());
                        }

                        @Override
                        public void success(MfaResponse commonAccountResponse) {
                            if (isFromNeverRemind) {
                                Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Success", null);
                            }
                            if (commonAccountResponse != null && commonAccountResponse.getMeta() != null &&
                                    commonAccountResponse.getMeta().getCode() != null && commonAccountResponse.getMeta().getCode().equals(200)) {
                                if (needEncription) {
                                    loginFinish(true);
                                } else {
                                    loginFinish(false);
                                }
                            }
                        }
                    });
        } else {
            cam.logout();
        }
    }

    public void updateDeniedTimeStamp(String timeStamp, boolean needEncription) {
        // Util.getMonthUpdatedTimeStamp decides from the stored timestamp whether to show the
        // reminder or finish login.
        if (Util.getMonthUpdatedTimeStamp(timeStamp)) {
            MfaReminderFragment mfaFragment = MfaReminderFragment.newInstance();
            openFragment(mfaFragment, false);
        } else {
            loginFinish(needEncription);
        }
    }

    @Override
    public void onAccessDenied(Boolean actionStatus, Boolean isSignInEnabled) {
        // Returns to LandingActivity as a new task with the stack cleared. The sign-in flag is not
        // used.
        if (actionStatus) {
            Intent newSignInIntent = new Intent(this, LandingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(newSignInIntent);

        }
    }

    private void focusOnView() {
        // Posted with a 200 ms delay, then scrolls smoothly to the scroll view's bottom
        // coordinate.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, mScrollView.getBottom());
            }
        }, 200L);
    }

    private void passGoogleSignInDataToWeb(String id, String idToken) {
        googleSignInOnWeb(id, idToken);
    }

    /**
     * Opens the try-another-method screen and adds it to the back stack.
     */
    private void showAdditionalVerificationMethod(String accessToken) {
        openFragment(TryAnotherMethodFragment.newInstance(accessToken), true);
    }

    private void signOut() {
        // Calls the page's signOut on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoginWebView != null)
                    mLoginWebView.loadUrl("javascript:signOut()");
            }
        });
    }

    /**
     * Back step from the code screen to the email OTP screen.
     */
    private void switchToEmailOtp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showError("showToast data--->>", "javascript:switchToEmailOtp('true')");
                if (mLoginWebView != null)
                    mLoginWebView.loadUrl("javascript:switchToEmailOtp('true')");
            }
        });
    }

    /**
     * Records form validation errors as CAM_LOGIN failures with their English text.
     */
    private void trackAppseeEvent(String errorData) {
        Util.addGlassboxEvent("CAM_LOGIN", "Failure", errorData);
    }
    /**
     * Ties the page's lifecycle to the native flow: prefill and first-load prompts when a page
     * finishes, the reachability timer when one starts, failure analytics on errors, and link
     * routing.
     */
    private class LoginPageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Runs on every finished navigation: prefill, analytics, and hiding the dialog for a
            // non-empty URL. Touch ID or Smart Lock is offered only on the first finish.
            prefillValueOnHybrid();
            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_PAGE_LOADED", "Success", "");
            Util.showLog(TAG, LoginPageWebViewClient.class.getSimpleName() +"----Login---" + "onPageFinished---------" + url);
            if (!TextUtils.isEmpty(url)){
                Util.hideProgressDialog();
            }
            if (isPageLoaded){
                if (isTouchIdEnabled() && fingerprintModule!=null && fingerprintModule.getKeyPassword()!=null && !fingerprintModule.getKeyPassword().equalsIgnoreCase("")) {
                    cam.isReturningUser(true);
                    setTouchIdForWebView("touchID");
                    // The dialog opens by itself only after a session that ended without explicit
                    // logout. Otherwise the page just shows its touch-ID option.
                    if (cam.getTouchIdEnabled() && isFingerPrintAvailable() && !preferenceManager.getIsExplicitLogout() && fingerprintModule != null && fingerprintModule.getKeyPassword()!=null && !fingerprintModule.getKeyPassword().equalsIgnoreCase("")){
                        doFingerprintAuth();
                    }
                }else if (isRememberMeFeatureSupported){
                    initCredentialAPI();
                }
            }
            isPageLoaded = false;
            // Clears the SPINNER bit, which may end the sign-in transition.
            tracker.taskCompleted(LoginTrack.SPINNER);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A value of 1 starts the reachability timer on each navigation; the start replaces
            // any running timer.
            if(cam.getCam_ob_ic_logic_ls().intValue() == 1){
                //if CAM OB_IC logic type is 1 then we need to check repeatedly
                checkInternetOnLoginPageRepeatedlyAfterXSeconds();
            }
            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_PAGE_LOADED", "Started", "");
            Util.showLog(TAG, LoginPageWebViewClient.class.getSimpleName() +"----Login----" + "onPageStarted---------" + url);
        }
        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Util.hideProgressDialog();
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // A load error stops later prefill. Aborted connections and disconnected internet are
            // recorded with their description, other connect errors are ignored, and the listed
            // error codes are recorded.
            isErrorReceivedWebpage = true;
            String description = "error";
            int errorCode = 0;
            if (webResourceError != null && webResourceError.getDescription() != null) {
                errorCode = webResourceError.getErrorCode();
                description = webResourceError.getDescription().toString();
            }
            if ((errorCode == ERROR_CONNECT) && description.equals("net::ERR_CONNECTION_ABORTED") || description.equals("net::ERR_INTERNET_DISCONNECTED")) {
                Util.addGlassboxEvent("CAM_HYBRID_LOGIN_PAGE_LOADED", "Failure", "--->>" + description);
            }
            else if ((webResourceError != null && webResourceError.getErrorCode() == ERROR_CONNECT)) {
                //do nothing
            }
            else if (webResourceError != null && (webResourceError.getErrorCode() == ERROR_AUTHENTICATION || webResourceError.getErrorCode() == ERROR_BAD_URL ||
                    webResourceError.getErrorCode() == ERROR_FAILED_SSL_HANDSHAKE || webResourceError.getErrorCode() == ERROR_FILE ||
                    webResourceError.getErrorCode() == ERROR_FILE_NOT_FOUND || webResourceError.getErrorCode() == ERROR_IO ||
                    webResourceError.getErrorCode() == ERROR_PROXY_AUTHENTICATION || webResourceError.getErrorCode() == ERROR_REDIRECT_LOOP ||
                    webResourceError.getErrorCode() == ERROR_TIMEOUT || webResourceError.getErrorCode() == ERROR_TOO_MANY_REQUESTS ||
                    webResourceError.getErrorCode() == ERROR_UNKNOWN || webResourceError.getErrorCode() == ERROR_UNSAFE_RESOURCE ||
                    webResourceError.getErrorCode() == ERROR_UNSUPPORTED_AUTH_SCHEME || webResourceError.getErrorCode() == ERROR_UNSUPPORTED_SCHEME ||
                    webResourceError.getErrorCode() == SAFE_BROWSING_THREAT_BILLING || webResourceError.getErrorCode() == SAFE_BROWSING_THREAT_MALWARE ||
                    webResourceError.getErrorCode() == SAFE_BROWSING_THREAT_PHISHING || webResourceError.getErrorCode() == SAFE_BROWSING_THREAT_UNKNOWN ||
                    webResourceError.getErrorCode() == SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE || webResourceError.getErrorCode() == ERROR_HOST_LOOKUP)) {
                Util.addGlassboxEvent("CAM_HYBRID_LOGIN_PAGE_LOADED", "Failure", "--->>" + description);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            Util.showLog(TAG, LoginPageWebViewClient.class.getSimpleName() +"-----Login---" + "shouldOverrideUrlLoading---------" + url);
            // Privacy and terms links open in the captcha fragment and set its back flag; every
            // other URL loads in the same WebView. Returning true means the WebView never handles
            // the navigation by itself.
            if (url.contains("policies/privacy") || url.contains("policies/terms/")){
                updateGoogleTermAndConditionBool(true);
                replaceFragment(CaptchaTermAndPrivacyFragment.newInstance(url), true, R.id.fragment_container);
            }else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }

    /**
     * Not calling super also skips saving view and fragment state, so a recreated activity starts
     * from scratch.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved
    }

    @Override
    public void onLoginApprove() {
        // After the login is approved, this device is paired as a PUSH factor.
        startPairingFactorMfa();
    }

    @Override
    public void onUpdatedNickname(String nickname) {
        // Either nickname callback finishes login with fingerprint encryption on.
        loginFinish(true);
    }

    @Override
    public void onUpdatedNicknameAsDeviceName(String name) {
        loginFinish(true);
    }

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void invalidTokenCallback(String message) {

    }

    public void callUpdateFactors() {
        // Refreshes the MFA factors through the account manager.
        cam.updateMfaFactorsFromLogin(this, true);
    }

    @Override
    public void onDeviceNotTrusted() {
        // Records the help-screen event, then finishes login.
        triggerOptimizelyEventWithLoginFinish("CAM_DO_NOT_TRUST_HELP_SCREEN_VISIBLE");
    }

    @Override
    public void onOpenAuthenticateDeviceNameFragment(String userName, String deviceName, String token) {
        // Opens the device name screen and keeps it off the back stack.
        openFragment(AuthenticationDeviceNameFragment.newInstance(userName, deviceName, token), false);
    }

    /**
     * Method to set whether back press is allowed
     * @param flag
     */
    public void updateBackPressValue(boolean flag) {
        // Lets fragments block or allow back, for example while their own calls run.
        this.isBackPressAllowed = flag;
    }

    /**
     * Method to set the Google captcha term and condition variable
     * @param flag
     */
    public void updateGoogleTermAndConditionBool(boolean flag)
    {
        // Fragments clear it when the captcha terms page closes, so normal back handling returns.
        this.googleCaptchaTermAndPrivacyClicked = flag;
    }

    /*
        Touch ID callback.And manage logic according to it
     */
    @Override
    public void onTouchIdEnabled(Boolean isTouchIdEnable) {
        // The argument is ignored; either answer continues to the destination.
        openSDKAfterTouchIdValidation();
    }

    @Override
    public void productDeregisterSuccessCallback(String message) {

    }

    @Override
    public void spMaintenanceUrl(String spUrl) {

    }}
