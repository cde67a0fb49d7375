package com.torvilor.commonaccount.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.textfield.TextInputLayout;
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
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Hosts the email and password login form. It also receives the callbacks of every fragment opened
 * in fragment_container during login, verification and MFA.
 */
public class LoginActivity extends BaseActivity
        implements AccountLinkedFragment.OnAccountLinkedListener, VerifyEmailFragment.OnEmailVerifiedListener,
        TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,
        AccountCreatedFragment.OnAccountCreatedListener, DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener,
        VerifyIdentityFragment.OnVerifyIdentityListener, TryAnotherMethodFragment.OnTryAnotherMethodListener,
        AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener, MfaReminderFragment.OnVerificationEnabledListener,
        Sp_IntegrationCallbackListner, AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,
        AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener, DeviceNotTrustedFragment.OnDeviceNotTrustedListener,
        LoginApprovedFragment.OnLoginApproveListener, NetgearBillingManager.CommonBillingHandler,Sp_OnClickedPurchaseContractsCallbackListener,EnableTouchIdFragment.OnTouchIdnEnabledListener {


    // UI references.
    private EditText mEmailView;
    private EditText mPasswordView;
    private TextInputLayout mEmailInputLayout;
    private TextInputLayout mPasswordInputLayout;
    private TextView txtVersionName;
    ButtonWithCircularProgress mEmailSignInButton;
    private Button action_reenter_email, mActionTroubleLogging;
    private TextView txt_account_login, txt_account_exist;
    Activity mActivity;
    TextView mErrorBanner;
    ProgressDialog progressLoader;
    private ScrollView mScrollView;
    private GoogleSignInClient mGoogleSignInClient;
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private OneCloudResponse ocVaidateAccessTokenResponse = null;


    private ImageView img_cam_sub_logo;
    private boolean isFromCreateAccount = false;
    private String eValue = "";

    private RelativeLayout mRelativeLayoutMargin;


    private String systemUrl = "";
    private boolean isFromNeverRemind = false;

    private FingerprintModule fingerprintModule;

    private boolean isWebViewLogin = false;
    private RelativeLayout mLoginWebViewRl = null;
    private WebView mLoginWebView = null;
    private boolean isCAMHybridSDKEnabled = false;




    /**
     * Requests the email and an ID token for the configured client ID, so the backend can verify
     * the Google account.
     */
    private void initGoogleAPI() {
        // The Google sign-in client is built only when a client ID is configured. Otherwise
        // mGoogleSignInClient stays null.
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
        progressLoader = new ProgressDialog(LoginActivity.this);
        // The loader cannot be dismissed by the user, so the form cannot be used while a request
        // is running.
        progressLoader.setCancelable(false);
        mEmailSignInButton = findViewById(R.id.action_sign_in);
        action_reenter_email = findViewById(R.id.action_reenter_email);
        txt_account_exist = findViewById(R.id.txt_account_exist);
        txt_account_login = findViewById(R.id.txt_account_login);
        img_cam_sub_logo = findViewById(R.id.img_cam_sub_logo);
        mRelativeLayoutMargin=findViewById(R.id.mRelativeLayoutMargin);
        mLoginWebViewRl=findViewById(R.id.mLoginWebViewRl);
        mLoginWebView=findViewById(R.id.wv_login);



        // The version label shows only when the host app supplied a non-empty version.
        if (cam.getAppVersion() != null && !cam.getAppVersion().isEmpty()) {
            txtVersionName.setVisibility(View.VISIBLE);
            txtVersionName.setText(cam.getAppVersion());
        } else {
            txtVersionName.setVisibility(View.GONE);
        }


        // Coming from account creation, the email is prefilled from eValue and its field is
        // hidden. The user can only enter a password or go back to re-enter the email.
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
            // The action bar can be absent, depending on the theme.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            mEmailView.setText(eValue);
            txtVersionName.setVisibility(View.GONE);
            setMarginAtRunTime();
            Util.setButtonAlpha(mEmailSignInButton);
        }

        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "Started" event is logged before validation, so attempts rejected locally
                // are counted too.
                Util.addGlassboxEvent("CAM_LOGIN","Started",null);
                attemptLogin();
            }
        });





        action_reenter_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns to the previous screen, where the email was entered.
                finish();
            }
        });


        mActionTroubleLogging = findViewById(R.id.action_trouble_login);

        mActionTroubleLogging.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no system URL, the forgot password screen opens, but only after the cloud
                // answers a reachability check. With a URL, the trouble logging screen opens
                // directly.
                if (systemUrl == null || systemUrl.equalsIgnoreCase("")) {
                    if (Util.isNetworkAvailable(LoginActivity.this)) {
                        // Check CAM Internet is working Fine
                        Util.showProgressDialog(LoginActivity.this, "", false);
                        // The string argument tags this reachability check as coming from the
                        // forgot password path.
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
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);

                            }
                        }, "CAM_INTERNET_CHECK_FORGOT_PASSWORD");
                    } else {
                        // Without a network connection no request is made, and the banner shows
                        // the server-not-responding text instead.
                        mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                    }
                } else {
                    if (Util.isNetworkAvailable(LoginActivity.this)) {
                        mErrorBanner.setVisibility(View.GONE);
                        Intent intent = new Intent(mActivity, TroubleLoggingActivity.class);
                        // TroubleLoggingActivity reads the URL from the "system_url" extra.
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

        // setFilters replaces the whole filter list, so any further filter for these fields must
        // go into this array.
        mEmailView.setFilters(new InputFilter[]{Util.EMOJI_FILTER});
        mPasswordView.setFilters(new InputFilter[]{Util.EMOJI_FILTER});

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

        // Focus gained by keyboard navigation scrolls the form the same way a tap does.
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
        // Scroll once at setup so the input fields start in view.
        focusOnView();

        // Attach the text watchers after the email may have been prefilled, so the prefilled text
        // does not fire them.
        textWatcherOnInputFields();

    }



    /**
     * Stores the entered email and the token from the login response, then validates the token
     * with OneCloud. The result decides between email verification, the touch ID offer or opening
     * the SDK.
     */
    private void loginAfterSavePasswordInSmartLock() {
        // An empty eValue leaves the stored email untouched.
        if (!TextUtils.isEmpty(eValue)) {
            preferenceManager.setEmail(eValue);
        }

        // Validation needs a token from the login response. Without one, the session is logged out
        // rather than left half signed in.
        if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
            // Save the token before validating it, so the stored session already matches what the
            // server is asked about.
            preferenceManager.saveToken(oneCloudResponse);
            cam.validateTokenUsingOneCloud(oneCloudResponse.getData().getToken(), new RestController.MethodsCallback<OneCloudResponse>() {

                @Override
                public void error(String message) {
                    if (cam.getCamSdkEvents() != null) {
                        // Tell the host app about the login error only if it registered an events
                        // listener.
                        cam.getCamSdkEvents().onCAMLoginErrorCallback();
                    }
                    Util.hideProgressDialog();
                    mErrorBanner.setText(getString(R.string.cam_common_error));
                    mErrorBanner.setVisibility(View.VISIBLE);
                    Util.hideErrorBanner(mErrorBanner);
                    mEmailSignInButton.showProgress(false);
                    enableDisableViews(true);
                    // Never-remind flows are logged under their own event name, so failures are
                    // not counted as normal logins.
                    if (isFromNeverRemind) {
                        Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                    } else {
                        Util.addGlassboxEvent("CAM_LOGIN", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                    }
                }

                @Override
                public void failure(Throwable e) {
                    // progressLoader is this activity's own dialog and is separate from the one
                    // Util shows, so both are closed.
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
                        // Casting the container fragment throws if a different fragment type is
                        // showing. The catch below absorbs that, and the error then stays only in
                        // the banner.
                        final VerifyIdentityFragment myFragment = (VerifyIdentityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        // When the verify identity screen is visible, it shows the network error
                        // itself instead of the login form.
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

                    // Close both dialogs and re-enable the form before parsing, so the screen is
                    // usable on either parse outcome.
                    if (progressLoader != null && progressLoader.isShowing()) {
                        progressLoader.dismiss();
                    }
                    Util.hideProgressDialog();
                    enableDisableViews(true);
                    Util.handleResponseCodeParsing(mActivity, validateResponse, new handleResponseParsingListener() {
                        @Override
                        public void onSuccess() {
                            Util.hideProgressDialog();
                            // Keep the validated response on the activity for use after this
                            // callback returns.
                            ocVaidateAccessTokenResponse = validateResponse;
                            if (validateResponse != null && validateResponse.getData() != null) {
                                if (validateResponse.getData().getEmail() != null) {
                                    // The server's email replaces the one stored from eValue at
                                    // the start of this method.
                                    preferenceManager.setEmail(validateResponse.getData().getEmail());
                                }

                                // Continue with login when email verification is skipped, or when
                                // the server reports the email as confirmed. A null confirmation
                                // flag counts as not confirmed here.
                                if (((!cam.isEmailVerificationFlowSkipped() && validateResponse.getData().getEmailConfirmed() != null && validateResponse.getData().getEmailConfirmed()) || cam.isEmailVerificationFlowSkipped())) {
                                    if (isFromNeverRemind) {
                                        Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Success", null);
                                    }
                                    if (preferenceManager.isLoginFromOTPHybrid()) {
                                        Util.addGlassboxEvent("CAM_HYBRID_LOGIN_WITH_OTP", "Success", null);
                                        // Switch back to the native login view only when the
                                        // hybrid SDK is enabled.
                                        if(isCAMHybridSDKEnabled){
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

                                    // Push the app language to the cloud when the account has
                                    // none, or when it differs from the current one.
                                    if (validateResponse.getData().getLanguage() != null) {

                                        if (!Util.isLanguageMatching(validateResponse.getData().getLanguage())) {

                                            updateLanguageOnCloud();
                                        }

                                    } else {
                                        updateLanguageOnCloud();
                                    }

                                    // Google and OTP hybrid logins never see the touch ID offer
                                    // and go straight on to the SDK.
                                    if (preferenceManager.isLoginFromGoogle() || preferenceManager.isLoginFromOTPHybrid()) {
                                        openSDKAfterTouchIdValidation();
                                    } else {
                                        // Offer touch ID only when the SDK has it enabled, the
                                        // device has a fingerprint sensor, and the user has not
                                        // already allowed fingerprint login.
                                        if (cam.getTouchIdEnabled() && isFingerPrintAvailable() && !preferenceManager.getAllowFingerprint()) {
                                            openFragment(EnableTouchIdFragment.newInstance(), true);
                                        } else {
                                            openSDKAfterTouchIdValidation();
                                        }
                                    }


                                } else if (!cam.isEmailVerificationFlowSkipped() && !validateResponse.getData().getEmailConfirmed() && oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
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
            Util.hideProgressDialog();
            cam.logout();
        }
    }

    /**
     * Marks this login as coming from the web view. Fingerprint auth runs only if a non-empty key
     * password was stored earlier.
     */
    private void loginSuccessfulUsingHybrid(){
        isWebViewLogin = true;
        if(fingerprintModule!=null && fingerprintModule.getKeyPassword()!=null && !fingerprintModule.getKeyPassword().equalsIgnoreCase("")){
            doFingerprintAuth();
        }

    }



}
