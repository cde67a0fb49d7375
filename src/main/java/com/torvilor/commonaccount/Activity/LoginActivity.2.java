package com.torvilor.commonaccount.Activity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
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
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintAuthenticationDialogFragment;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

import syvania.PingID;

/**
 * Login screen that also hosts the account, verification and device-trust fragments, so it
 * implements each of their listener interfaces.
 */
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
        Sp_IntegrationCallbackListner,
        AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,
        AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener,
        DeviceNotTrustedFragment.OnDeviceNotTrustedListener, LoginApprovedFragment.OnLoginApproveListener,
        NetgearBillingManager.CommonBillingHandler, Sp_OnClickedPurchaseContractsCallbackListener,
        EnableTouchIdFragment.OnTouchIdnEnabledListener {
    private static final String TAG;
    /**
     * PingID payload, refreshed in detectTrustedAndPrimary; if generation throws, it keeps its
     * previous value.
     */
    private String payload;
    Activity mActivity;
    ButtonWithCircularProgress  mEmailSignInButton;
    private EditText mEmailView, mPasswordView;
    private ImageButton mActionFingerprint;
    private Button mActionTroubleLogging;
    TextView mErrorBanner;

    private FingerprintAuthenticationDialogFragment mFragment;
    private FingerprintModule fingerprintModule;
    private Item factor;
    private boolean isResetPasswordDialogOpened = false;
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private boolean isFromCreateAccount = false;
    /**
     * Cleared by enableDisableViews whatever the argument, so any call there ends the in-progress
     * state.
     */
    private boolean isApiCallInProgress = false;
    private boolean isFromLoginFlow;
    /**
     * Kept equal to the enabled state of the inputs; back stays blocked while a request is shown
     * as running.
     */
    private boolean isBackPressAllowed = true;
    private Button action_reenter_email;

    //fields for Credentials API
    private CredentialsClient mCredentialsClient = null;
    private boolean mIsPlayServiceAvailable = false;
    private boolean mShowAutoSignPupUp = false;

    private WebView mLoginWebView = null;
    private boolean isCAMHybridSDKEnabled= false;

    /**
     * Set only from the country check; if that lookup fails, the flag keeps its default of false.
     */
    private boolean isRememberMeFeatureSupported = false;

    private boolean isGoogleLogin = false;

    /**
     * Picks the second factor for login. Order of preference: the factor whose id matches the
     * saved one, then a PRIMARY SMS or PUSH factor, then an EMAIL or "default" factor, and finally
     * the try-another-method screen. No token or no response data means logout.
     */
    final void detectTrustedAndPrimary(MfaResponse mfaResponse) {
        if (mfaResponse != null && mfaResponse.getData() != null) {
            try {
                // Only SMS and the saved-factor path pass this payload on; PUSH and email send
                // null.
                payload = PingID.getInstance().generatePayload();
            } catch (Exception error) {
                error.printStackTrace();
            }
            Item item = null;
            Item itemEmail = null;
            Boolean hasFoundChosenFactorID = false;
            if(mfaResponse.getData().getItems() != null) {
                // There is no break, so if several items match the saved id, the last one wins.
                for (Item itemMFA : mfaResponse.getData().getItems()) {
                    if (itemMFA != null && itemMFA.getFactorId() != null && itemMFA.getFactorId().equals(preferenceManager.getFactorId())) {
                        hasFoundChosenFactorID = true;
                        item = itemMFA;
                    }
                }
            }

            // items of the "default" application are kept as fallback; primary SMS/PUSH factors of other applications are preferred
            if (mfaResponse.getData().getItems() != null) {
                // Items with an application id never break out, so later matches overwrite earlier
                // ones. Items without one stop the scan at the first PRIMARY SMS, PRIMARY PUSH or
                // EMAIL match, and everything after it is ignored.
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

            if (oneCloudResponse != null && oneCloudResponse.getData() != null && oneCloudResponse.getData().getToken() != null) {
                // A match on the saved factor id takes priority over any role or type rule below.
                if (hasFoundChosenFactorID) {
                    try {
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
                    if (factor != null) {
                        if (factor.getFactorType() != null && factor.getFactorType().equals("SMS") &&
                                factor.getFactorRole() != null && factor.getFactorRole().equals("PRIMARY")) {
                            // Only the SMS path marks the flow as coming from login.
                            isFromLoginFlow = true;
                            if (factor != null && factor.getFactorId() != null && factor.getFactorType() != null && factor.getFactorNickName() != null) {
                                start2FAauthWithLoginFlow(oneCloudResponse.getData().getToken(), factor.getFactorId(), factor.getFactorType(), payload, factor.getFactorNickName());
                            } else {
                                cam.logout();
                            }
                        } else if (factor.getFactorType() != null && factor.getFactorType().equals("PUSH") &&
                                factor.getFactorRole() != null && factor.getFactorRole().equals("PRIMARY")) {
                            if (factor != null && factor.getFactorId() != null && factor.getFactorType() != null && factor.getFactorNickName() != null) {
                                // A PUSH factor is used only when it belongs to this application.
                                // Otherwise the email factor is tried, and with none the user is
                                // logged out rather than sent to try another method.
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
                                // Unlike the branches above, these email fallbacks go through
                                // start2FAauth with true instead of start2FAauthWithLoginFlow.
                                start2FAauth(true, oneCloudResponse.getData().getToken(), itemEmail.getFactorId(), itemEmail.getFactorType(), null, itemEmail.getFactorNickName());
                            } else {
                                openFragment(TryAnotherMethodFragment.newInstance(oneCloudResponse.getData().getToken()), true);
                            }
                        }
                    } else {
                        if (itemEmail != null && itemEmail.getFactorId() != null && itemEmail.getFactorType() != null && itemEmail.getFactorNickName() != null) {
                            start2FAauth(true, oneCloudResponse.getData().getToken(), itemEmail.getFactorId(), itemEmail.getFactorType(), null, itemEmail.getFactorNickName());
                        } else {
                            openFragment(TryAnotherMethodFragment.newInstance(oneCloudResponse.getData().getToken()), true);
                            // Only this fallback re-enables the login inputs; the same fallback at
                            // the earlier branch leaves them as they were.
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

    private void displayForgetPasswordDialog() {
        // Set before the dialog is built on the UI thread, so the flag is already true while the
        // dialog is pending.
        isResetPasswordDialogOpened = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog forgetPasswordDialog = new Dialog(LoginActivity.this);
                forgetPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (forgetPasswordDialog.getWindow() != null) {
                    forgetPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                forgetPasswordDialog.setContentView(R.layout.cam_forget_password_dialog);
                // Tapping outside does not close the dialog; it leaves only through close, reset
                // or one-time password, each of which clears the flag.
                forgetPasswordDialog.setCanceledOnTouchOutside(false);
                forgetPasswordDialog.show();

                EditText etEmailAddress = (EditText) forgetPasswordDialog.findViewById(R.id.etEmailAddress);
                ImageView tvClose = (ImageView) forgetPasswordDialog.findViewById(R.id.ib_close);
                ButtonWithCircularProgress tvResetPassword = (ButtonWithCircularProgress) forgetPasswordDialog.findViewById(R.id.btnResetPasswordDialog);
                TextView oneTimePassword = (TextView) forgetPasswordDialog.findViewById(R.id.btnUseOneTimePasswordInstead);
                TextInputLayout tilEmailAddress = (TextInputLayout) forgetPasswordDialog.findViewById(R.id.tilEmailAddress);

                etEmailAddress.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Validates on every edit. Blank and malformed addresses get separate
                        // messages, and the error is cleared once the address is valid.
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
                            // The flag is cleared only when the dialog was actually showing.
                            isResetPasswordDialogOpened = false;
                        }
                    }
                });
                tvResetPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeats the watcher's checks, because the button can be pressed before
                        // any text change has fired the watcher.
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
                                startMain.putExtra("resetPassswordEmail", etEmailAddress.getText().toString());
                                startMain.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(startMain);
                                isResetPasswordDialogOpened = false;
                                if (forgetPasswordDialog.isShowing()) {
                                    forgetPasswordDialog.dismiss();
                                }
                            }
                        }
                    }
                });
                oneTimePassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isResetPasswordDialogOpened = false;
                        // An invalid or blank address is not forwarded; the one-time password
                        // screen then opens with an empty string instead of the typed text.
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

    private void doFingerprintAuth() {
        // Each guard returns silently. The dialog fragment is never added twice, and nothing is
        // added while the activity is closing.
        if (isFinishing()) {
            return;
        }
        if (mFragment == null) {
            return;
        }
        if (mFragment.isAdded()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorBanner.setText(null);
                mErrorBanner.setVisibility(View.GONE);
            }
        });

        if (fingerprintModule != null) {
            // Without a stored encrypted password there is nothing to decrypt, so no prompt is
            // shown.
            String encryptedPassword = fingerprintModule.getKeyPassword();
            if (encryptedPassword == null) {
                return;
            }

            // If the decrypt cipher cannot be initialised, the dialog is not shown and no error is
            // reported.
            if (fingerprintModule.initDecryptCipher()) {
                mFragment.setDecryptCipher(fingerprintModule.getDecryptCipher());
                getFragmentManager().beginTransaction()
                        .add(mFragment, "FingerPrintFragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * true re-enables the inputs and hides the button progress; false disables them and shows
     * progress.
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
        if (isFromCreateAccount) {
            // The re-enter-email button is only touched in the create-account flow.
            action_reenter_email.setEnabled(isButtonsVisible);
        }
        if (isCAMHybridSDKEnabled && isButtonsVisible){
            // In hybrid mode, web view loading is stopped only when the inputs are re-enabled.
            stopWebViewLoading();
        }
    }

    //if the user is in China we will not show the SmartLock API option
    private void getCurrentCountry() {
        // Remember-me needs all of: a response with code 200 and a non-empty country, the
        // remember_me_android setting equal to 1, a country other than "cn", Play Services, and
        // mShowAutoSignPupUp.
        try {
            CommonAccountManager.getInstance().getUserLocation(new RestController.MethodsCallback<CountryDetectionModel>() {
                @Override
                public void success(CountryDetectionModel model) {
                    if (model != null
                            && model.getMeta() != null
                            && model.getMeta().getCode() == 200
                            && model.getData() != null
                            && model.getData().getCountry() != null
                            && !model.getData().getCountry().equals("")) {

                        String countryCode = model.getData().getCountry();

                        //show pop up only if the country is supported
                        if (cam.getRemember_me_android() == 1){

                            if(!countryCode.toLowerCase().equalsIgnoreCase("cn")) {
                                mIsPlayServiceAvailable = isGooglePlayServicesAvailable();

                                // If Play Services or the pop-up flag is missing,
                                // isRememberMeFeatureSupported is left unchanged, not set to
                                // false.
                                if (mIsPlayServiceAvailable && mShowAutoSignPupUp) {
                                    isRememberMeFeatureSupported = true;

                                    // In hybrid mode the feature is marked supported but no
                                    // credentials client is created here.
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

    private void googleSignInOnWeb(final String email, final String token) {
        //pass the Google sign-in data to the web login page
        isGoogleLogin = true;
        // The email and token are placed inside single-quoted JavaScript string literals in a
        // javascript: URL.
        final String data = "javascript:sdkGoogleSignIn('" + email + "' , '" + token + "')";

        // WebView must be used on the UI thread, so the load is posted there.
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

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed; that case is only logged.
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

    private void hideKeyboard() {
        try {
            // This sets the window's soft input mode to always hidden rather than dismissing the
            // keyboard through the input method manager.
            if (LoginActivity.this.getWindow() != null){
                LoginActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initCredentialAPI() {
        try {
            // Create the client used to Save credentials
            mCredentialsClient = Credentials.getClient(this, new CredentialsOptions.Builder()
                    .forceEnableSaveDialog()
                    .build());

            // Runs only after the client was created; if either step throws, the client is reset
            // to null.
            showAutoSignPopUp();

        } catch (Exception e) {
            mCredentialsClient = null;
            e.printStackTrace();
        }
    }
}
