package com.torvilor.commonaccount.Activity;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.torvilor.commonaccount.AlertDialogClickListener;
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
import com.torvilor.commonaccount.Model.OneCloud.AuthResponseFromWeb;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloud.PasswordLessOtpResponseFromWeb;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import java.io.UnsupportedEncodingException;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

public class LoginActivity extends BaseActivity implements AccountLinkedFragment.OnAccountLinkedListener,
        VerifyEmailFragment.OnEmailVerifiedListener,
        TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,
        AccountCreatedFragment.OnAccountCreatedListener,
        DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener,
        VerifyIdentityFragment.OnVerifyIdentityListener,
        TryAnotherMethodFragment.OnTryAnotherMethodListener,
        AccessDeniedFragment.OnAccessDeniedListener,
        DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener,
        MfaReminderFragment.OnVerificationEnabledListener,
        AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,
        AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener,
        Sp_IntegrationCallbackListner,
        DeviceNotTrustedFragment.OnDeviceNotTrustedListener,
        LoginApprovedFragment.OnLoginApproveListener,
        NetgearBillingManager.CommonBillingHandler,
        Sp_OnClickedPurchaseContractsCallbackListener,
        EnableTouchIdFragment.OnTouchIdnEnabledListener {

    /**
     * Which handler code is in progress is kept in eventName, so a later response can report
     * Success or Failure under the same event that was Started.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    private Button action_reenter_email;
    private ImageButton mActionFingerprint;
    private Button mActionTroubleLogging;
    Activity mActivity;
    private TextInputLayout mEmailInputLayout;
    ButtonWithCircularProgress mEmailSignInButton;
    private EditText mEmailView;
    TextView mErrorBanner;
    private GoogleSignInClient mGoogleSignInClient;
    private TextInputLayout mPasswordInputLayout;
    private EditText mPasswordView;
    /**
     * Set to 0 by usePasswordInsteadClicked, 1 by useOneTimePasswordClicked and 2 once a
     * password-less OTP has been generated.
     */
    private int otpScreenBackTrackingCount = 0;
    /**
     * One shared instance: each web response overwrites only the data and meta parts it carries,
     * so a part missing from a response keeps the value from an earlier one.
     */
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private boolean isFromCreateAccount = false;

    private enum APP_NAME {
        Insight,
        Nighthawk,
        Orbi
    }

    /**
     * Turned off once the web view starts generating a password-less OTP and not turned back on in
     * this class.
     */
    private boolean isApiCallInProgress = false;
    private String passValue = "";
    private String eValue = "";
    private String systemUrl = "";
    private boolean isBackPressAllowed = true;

    /**
     * Events go out only while the client is valid; the Android ID is the user id, so events from
     * one device share one id.
     */
    private void trackEventOptimisely(String eventName) {
        if (mOptimizelyClient != null && mOptimizelyClient.isValid()) {
            mOptimizelyClient.track(eventName, Util.getAndroidID(this));
            Util.showLog(TAG, "Event logged at optimizely. EventName : " + eventName);
        } else {
            Util.showLog(TAG, "mOptimizelyClient is null or not valid...");
        }
    }

    private boolean isLoginPageLoadedSuccessfully = false;

    private LoginTrack tracker = new LoginTrack();

    /**
     * The event is tracked before loginFinish runs.
     */
    private void triggerOptimizelyEventWithLoginFinish(String event) {
        trackEventOptimisely(event);
        loginFinish(true);
    }

    private void updateLanguageOnCloud() {
        // Only when a token is stored; success and failure are both ignored, so a failed language
        // update never blocks the login flow.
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
        // After account creation the email is refilled from eValue and only the re-enter-email
        // action is enabled; the sign-in button is enabled only on the normal path.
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
        // App context ids are compared case-insensitively with the enum names; an id matching none
        // of them leaves systemUrl at its previous value.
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
        // An empty or missing support URL falls back to the forgot-password label.
        if (systemUrl == null || systemUrl.equalsIgnoreCase("")) {
            mActionTroubleLogging.setText(getResources().getString(R.string.cam_action_forgot_password));
        } else {
            mActionTroubleLogging.setText(getResources().getString(R.string.cam_trouble_logging__on_login));
        }
    }

    private boolean isWebViewLogin = false;
    private WebView mLoginWebView = null;
    private String eventName = "";
    private boolean isGoogleLogin = false;


    /**
     * Codes are matched case-insensitively; an unknown code is ignored.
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
            // Remembered credentials and all preferences are cleared before registration opens, so
            // no earlier session data reaches sign-up.
            setRememberMeCredential("", "", "true");
            if (preferenceManager != null) preferenceManager.deleteAllPreferences();
            Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
            // Brings an existing registration activity forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            // Reaching sign-up from a Google login counts as Google success; the Google session is
            // then signed out and the flag reset.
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
            // Back press is blocked while OTP generation is pending.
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
            // Constants.TRUE is the page-loaded signal; it also stops the internet check on this
            // screen.
            isLoginPageLoadedSuccessfully = true;
            Util.showError(TAG, "Login Screen Log 1------webResponse---Page Loaded Event-------" + handlerCode);
            stopTheInternetCheckEventOnLoginScreen();
        }

    }

    private void webViewLoginWithTouchId(final String stringData) {
        // Email and data are passed to authData as one string joined by a comma.
        final String data = "javascript:authData('" + preferenceManager.getEmail() + "," + stringData + "')";
        // WebView methods must be called on the UI thread, so the load is posted there.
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
            // The web view sends its response Base64-encoded; if decoding to UTF-8 fails,
            // decodedData stays empty and the JSON check decides whether to go on.
            byte[] data = Base64.decode(responseStr, Base64.DEFAULT);
            decodedData = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Anything that is not valid JSON is dropped without a message.
        if (!RetrofitSingleton.isJSONValid(decodedData)) return;
        final AuthResponseFromWeb authResponseFromWeb = new Gson().fromJson(decodedData, AuthResponseFromWeb.class);
        // Only the three auth response types continue; any other type, or a missing response, is
        // ignored.
        if (authResponseFromWeb != null && authResponseFromWeb.getResponse() != null
                && authResponseFromWeb.getType() != null && (authResponseFromWeb.getType().equalsIgnoreCase("authResponse")
                || authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOtpResponse")
                || authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOpenIdResponse"))) {
            if (authResponseFromWeb.getResponse().getData() != null)
                oneCloudResponse.setData(authResponseFromWeb.getResponse().getData());
            if (authResponseFromWeb.getResponse().getMeta() != null)
                oneCloudResponse.setMeta(authResponseFromWeb.getResponse().getMeta());
            // Email and password are replaced only when the response carries them, so values from
            // an earlier step survive.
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
                        // Marked in progress before callLoginFlow runs.
                        isApiCallInProgress = true;
                        callLoginFlow(oneCloudResponse, true);
                        // Only a Google OpenID login records the Google origin and signs out of
                        // the Google client.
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
                        // Invalid credentials and empty messages do not raise the SDK login error
                        // callback; any other failure does.
                        if (!statusMessage.isEmpty() && !statusMessage.equalsIgnoreCase(getResources().getString(R.string.cam_alert_invalid_credentials))) {
                            if (cam.getCamSdkEvents() != null)
                                cam.getCamSdkEvents().onCAMLoginErrorCallback();
                        }
                        // The failure event is named after the response type, with CAM_LOGIN for
                        // plain password logins.
                        if (authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOpenIdResponse")) {
                            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_GOOGLE", "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, LoginActivity.this));
                        } else if (authResponseFromWeb.getType().equalsIgnoreCase("ocAuthUsingOtpResponse")) {
                            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_OTP", "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, LoginActivity.this));
                        } else {
                            Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalisedStringByResponse(oneCloudResponse, LoginActivity.this));
                        }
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
        // Decodes the Base64 password-less OTP response from the web view and reports its result
        // under the current event name.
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
            // Only these two types change eventName; any other type keeps the name set by the last
            // click handler.
            if (passwordLessOtpResponseFromWeb.getType().equalsIgnoreCase("ocGeneratePasswordLessOtpResponse")) {
                eventName = "CAM_HYBRID_LOGIN_WITH_OTP_INITIATED";
            } else if (passwordLessOtpResponseFromWeb.getType().equalsIgnoreCase("resendCodeResponse")) {
                eventName = "CAM_HYBRID_RESENT_OTP";
            }
            // Only the parts present in this response overwrite the shared response object.
            if (passwordLessOtpResponseFromWeb.getResponse().getData() != null)
                oneCloudResponse.setData(passwordLessOtpResponseFromWeb.getResponse().getData());
            if (passwordLessOtpResponseFromWeb.getResponse().getMeta() != null)
                oneCloudResponse.setMeta(passwordLessOtpResponseFromWeb.getResponse().getMeta());
            if (oneCloudResponse != null) {
                Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
                    @Override
                    public void onSuccess() {
                        // Only a successful OTP generation advances the back-tracking count to 2
                        // and marks the login as OTP hybrid; a successful resend only logs its
                        // event.
                        if (passwordLessOtpResponseFromWeb.getType().equalsIgnoreCase("ocGeneratePasswordLessOtpResponse")) {
                            otpScreenBackTrackingCount = 2;
                            preferenceManager.setLoginFromOTPHybrid(true);
                        }
                        Util.addGlassboxEvent(eventName, "Success", null);
                    }

                    @Override
                    public void onFailure(String statusMessage) {
                        Util.hideProgressDialog();
                        // Invalid credentials and empty messages do not raise the SDK login error
                        // callback; any other failure does.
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

}
