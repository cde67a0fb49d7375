package com.torvilor.commonaccount.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Fragment.AccessDeniedFragment;
import com.torvilor.commonaccount.Fragment.AccountCreatedFragment;
import com.torvilor.commonaccount.Fragment.AccountLinkedFragment;
import com.torvilor.commonaccount.Fragment.AuthenticateDeviceFragment;
import com.torvilor.commonaccount.Fragment.AuthenticationDeviceNameFragment;
import com.torvilor.commonaccount.Fragment.CaptchaTermAndPrivacyFragment;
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
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

import org.json.JSONObject;

import syvania.PingID;

public class LoginActivity extends BaseActivity implements
        AccountLinkedFragment.OnAccountLinkedListener, VerifyEmailFragment.OnEmailVerifiedListener,
        TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,
        AccountCreatedFragment.OnAccountCreatedListener, DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener,
        VerifyIdentityFragment.OnVerifyIdentityListener, TryAnotherMethodFragment.OnTryAnotherMethodListener,
        AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener, MfaReminderFragment.OnVerificationEnabledListener,
        Sp_IntegrationCallbackListner, AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,
        AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener,
        DeviceNotTrustedFragment.OnDeviceNotTrustedListener, LoginApprovedFragment.OnLoginApproveListener,
        NetgearBillingManager.CommonBillingHandler, Sp_OnClickedPurchaseContractsCallbackListener,
        EnableTouchIdFragment.OnTouchIdnEnabledListener {
    private static final String TAG;

    /**
     * Ranges over 0 to 2. It is only read by onBackPressed and reset by loginFinish.
     */
    private int otpScreenBackTrackingCount = 0;

    private Boolean isFacebookLinkingInProgress = false;
    private Boolean isAccountVerificationInProgress = false;
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private OneCloudResponse ocVaidateAccessTokenResponse = null;
    private boolean isFromCreateAccount = false;
    private boolean mfaReminderOn = true;
    /**
     * An empty value means there is no password to encrypt or save at login completion.
     */
    private String passValue = "";
    private String eValue = "";
    /**
     * When false, onBackPressed ignores the press entirely.
     */
    private boolean isBackPressAllowed = true;
    private boolean googleCaptchaTermAndPrivacyClicked = false;

    private CredentialsClient mCredentialsClient = null;
    private boolean mIsResolving = false;
    private boolean mIsPlayServiceAvailable = false;

    TextView mErrorBanner;
    ProgressDialog progressLoader;
    ButtonWithCircularProgress mEmailSignInButton;
    Activity mActivity;

    private EditText mEmailView;
    private EditText mPasswordView;
    private TextInputLayout mEmailInputLayout;
    private TextInputLayout mPasswordInputLayout;

    private WebView mLoginWebView = null;
    private boolean isCAMHybridSDKEnabled = false;
    private boolean isLoginPageOpenDirect = false;

    /**
     * Billing can start only with cached user info. Without it the session is logged out instead.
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
            // MFA counts as off for billing when no preference manager is available.
            boolean mfaEnabled = false;
            if (preferenceManager != null) {
                mfaEnabled = preferenceManager.getMFAGUIEnabled();
            }
            // Start results are forwarded only when an initiation handler is registered. Otherwise
            // they are dropped.
            NetgearBillingManager.getInstance().startBillingSDK(mActivity, CommonAccountManager.getInstance().getAccessToken(), userId, region, locale, categoryId, country, showSubscriptionOffers, serialNumber, mfaEnabled, promoCode, monthly_promo, expiry_banner, CommonAccountManager.isCostcoFlow, CommonAccountManager.OptimizelyConfigOrAnythingElse, postionAndPromocodes, cam.getEnvironmentVariable(), new onBillingStartCallback() {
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
            // This activity is registered for billing events after the start call has been issued.
            NetgearBillingManager.getInstance().setBillingSDKEvents(this);
        } else {
            Util.showLog("TAG", "UserInfo not cached");
            cam.logout();
        }
    }


    /**
     * This completes login once the account response is in hand. It does nothing if the activity
     * is already finishing or no response is held.
     */
    public void loginFinish(Boolean isEnableFingerPrint) {
        // The reset means a later back press never tries to step through the one-time-code screens
        // of a finished login.
        otpScreenBackTrackingCount = 0;
        if (mActivity != null && !mActivity.isFinishing() && oneCloudResponse != null) {
            if (isEnableFingerPrint) {
                FingerprintModule fingerprintModule = new FingerprintModule(this);
                // The password is encrypted for fingerprint login only when it is non-empty and
                // the cipher initialises. A failed initialisation silently skips enrolment.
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
                    // handled at request code 1001 also ends in loginAfterSavePasswordInSmartLock.
                    saveCredentialClicked(eValue, passValue);
                } else {
                    loginAfterSavePasswordInSmartLock();
                }
            } else {
                loginAfterSavePasswordInSmartLock();
            }
        }
    }

    @Override
    public void onAccessDenied(Boolean state) {
        // A false state does nothing. True returns to LandingActivity with task and top-clearing
        // flags set.
        if (state) {
            Intent i = new Intent(this, LandingActivity.class);
            i
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void onAccountCreated(Boolean state) {
        if (state) {
            // A confirmed new account finishes login with fingerprint enrolment offered.
            loginFinish(true);
        }
    }

    @Override
    public void onAccountLinked(Boolean state) {
        if (state) {
            preferenceManager
                    .setEmail(mEmailView.getText().toString());
            // The validated user info is cached only on success. Error and failure are ignored,
            // and the login continues either way.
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
                                            // The MFA flow starts whether parsing succeeds or
                                            // fails. Only on success is the returned factor id
                                            // stored first.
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
                // If email verification was skipped, the created screen gets an explicit title and
                // the stored email. Otherwise it opens with defaults.
                if (!cam.isEmailVerificationFlowSkipped()) {
                    openFragment(AccountCreatedFragment.newInstance(null), false);
                } else {
                    openFragment(AccountCreatedFragment.newInstance("NETGEAR " + getResources().getString(R.string.cam_account_created), preferenceManager.getEmail()), false);
                }
            }
            // A cancelled creation that carries data shows its MESSAGE extra. Every other result,
            // RESULT_OK included, just resets the button and re-enables the views.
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
        } else if (requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                processRetrievedCredential(credential);
            } else {
                Log.e(TAG, "Credential Read: NOT OK");
            }
            // The credential extra is read only on RESULT_OK. Either way the resolving flag is
            // cleared.
            mIsResolving = false;
        // Smart Lock credential save
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                Util.showLog(TAG, "Credential Save: OK");
                // A declined save still continues the login, so refusing the Smart Lock prompt
                // never blocks sign-in.
                loginAfterSavePasswordInSmartLock();
            } else {
                Util.showLog(TAG, "Credential Save: NOT OK");
                loginAfterSavePasswordInSmartLock();
            }
            // Clearing the flag after either outcome lets a later credential resolution start.
            mIsResolving = false;
        // Google sign-in
        } else if (requestCode == 10001) {
            // Request code 10001 carries the Google sign-in result, which is handed on as a Task.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }


    @Override
    public void onBackPressed() {
        // When back is not allowed, the press is ignored entirely.
        if (isBackPressAllowed) {
            //Google captcha Term and privacy
            if (googleCaptchaTermAndPrivacyClicked) {
                Fragment captchaFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // While the captcha terms page is open, back only navigates inside that page. It
                // always returns here, so no fragment is popped.
                if (captchaFragment instanceof CaptchaTermAndPrivacyFragment) {
                    ((CaptchaTermAndPrivacyFragment) captchaFragment).goBackFromWebPage();
                }
                return;
            } else {
                //MFA back tracking
                if (otpScreenBackTrackingCount > 0) {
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
                    mEmailView.setText("");
                    mPasswordView.setText("");
                    mEmailView.setError(null);
                    mEmailInputLayout.setError(null);
                    mPasswordView.setError(null);
                    mPasswordInputLayout.setError(null);
                    setErrorEnable(mPasswordInputLayout);
                    setErrorEnable(mEmailInputLayout);
                }

                enableDisableViews(true);
                FragmentManager fm = getSupportFragmentManager();
                // The fragment is read before any pop, so the checks further down refer to the
                // screen being left, not the one revealed.
                Fragment fragment = fm.findFragmentById(R.id.fragment_container);
                if (fragment instanceof VerifyEmailFragment) {
                    setActionBarTitle("", true);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                } else if (fragment instanceof MfaReminderFragment) {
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
                    super.onBackPressed();
                    updateLoginView();
                    onStart();
                } else if (isFacebookLinkingInProgress) {
                    setActionBarTitle("", true);
                    if (isFromCreateAccount) {
                        setActionBarTitle("", false);
                    }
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
                    // WebView history is consumed before the activity or fragment stack handles
                    // back.
                    if (mLoginWebView != null) {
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
                        showFingerPrintDialog();
                        onStart();
                    }
                }
            }
        }
    }

}
