package com.torvilor.commonaccount.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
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
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

// login screen
public class LoginActivity extends BaseActivity implements AccountLinkedFragment.OnAccountLinkedListener,
        VerifyEmailFragment.OnEmailVerifiedListener, TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,
        AccountCreatedFragment.OnAccountCreatedListener, DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener,
        VerifyIdentityFragment.OnVerifyIdentityListener, TryAnotherMethodFragment.OnTryAnotherMethodListener,
        AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener, MfaReminderFragment.OnVerificationEnabledListener
        , Sp_IntegrationCallbackListner, AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,
        AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener, DeviceNotTrustedFragment.OnDeviceNotTrustedListener, LoginApprovedFragment.OnLoginApproveListener
        , NetgearBillingManager.CommonBillingHandler, Sp_OnClickedPurchaseContractsCallbackListener, EnableTouchIdFragment.OnTouchIdnEnabledListener {
    private static final String TAG = LoginActivity.class.getSimpleName();
    ButtonWithCircularProgress mEmailSignInButton;
    TextView mErrorBanner;
    private EditText mEmailView;
    private EditText mPasswordView;
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private FingerprintModule fingerprintModule;
    private RelativeLayout mRelativeLayoutMargin;
    private boolean isOpenAccMgmt = false;
    private boolean isOpenSupport = false, isBillingOpen = false;
    private boolean isFromCreateAccount = false;
    /**
     * While an API call is running, the credential prompt is not offered.
     */
    private boolean isApiCallInProgress = false;
    private boolean isBackPressAllowed = true;


    private CredentialsClient mCredentialsClient = null;
    /**
     * True from a started resolution; it blocks both new resolutions and the auto sign-in prompt.
     */
    private boolean mIsResolving = false;
    private boolean isWebViewLogin = false;
    private RelativeLayout mLoginWebViewRl = null;
    private WebView mLoginWebView = null;

    private void manageLoginScreen(boolean isLogin) {
        // With no login URL configured, nothing happens and the native layout stays visible.
        if (!TextUtils.isEmpty(CommonAccountManager.getInstance().getLoginURL())) {
            // page change task
            tracker.taskStarted(2);
            // The bridges and cookies are set before loadUrl, because injected interfaces only
            // appear to the page on its next load, and the first request needs the cookies.
            manageWebViewCallbacks();
            Util.showProgressDialog(LoginActivity.this, "", false);
            Util.setLoginCookies(true, mLoginWebView, isLogin, LoginActivity.this);
            Util.initWebViewSettings(mLoginWebView);
            mLoginWebView.setWebViewClient(new LoginPageWebViewClient());
            mLoginWebView.loadUrl(CommonAccountManager.getInstance().getLoginURL());
            mLoginWebViewRl.setVisibility(View.VISIBLE);
            mRelativeLayoutMargin.setVisibility(View.GONE);
        }
    }

    private void manageWebViewCallbacks() {

        // login screen response
        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse--ok 001-----" + webResponse);
                if (webResponse != null) {
                    webViewButtonClickHandling(webResponse);
                }
            }
        }, "ok");

        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "------webResponse--ok 002-----" + webResponse);
                // The analytics event is only sent when an event name has been set by an earlier
                // step. The back key and the Google-login flag are reset even when the response is
                // null.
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
                    // The event name is set before the shared auth handler runs, so later failures
                    // are reported under the Google login event.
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
                    webViewPasswordLessOtpResponse(webResponse);
                    // The back key is only re-enabled here for a non-null response. The resend
                    // bridge below re-enables it in every case.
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
                    webViewOCAuthResponse(webResponse);
                }
            }
        }, "ocAuthUsingOtpResponse");

        mLoginWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick(String webResponse) {
                Util.showError(TAG, "Login Screen Log 1------webResponse---Page Loaded Event-------" + webResponse);

                if (webResponse != null) {
                    webViewButtonClickHandling(webResponse);
                }
            }
        }, "pageloaded");
    }

    // from webView for login screen
    private void openOneTimePasswordScreen(String otp) {
        final String data = "javascript:loginWithOtpDirect('" + escapeJsString(otp) + "')";
        // loadUrl must run on the UI thread, and this can be reached from a JavaScript bridge
        // thread.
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

    private void openSDKAfterTouchIdValidation() {
        CommonAccountManager.getInstance().transitionTracker.begin("Screen_SSOSignIn");

        Util.removeAllActivity();

        // Only the first pending target that is set is opened, and its flag is cleared so it does
        // not fire again on the next validation.
        if (isOpenAccMgmt) {
            isOpenAccMgmt = false;
            Intent intent = new Intent(LoginActivity.this, AccountManagementActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (isOpenSupport) {
            isOpenSupport = false;
            // Without user info, the support SDK cannot be started, so the session is logged out
            // instead.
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

    private boolean isCAMHybridSDKEnabled = false;
    private boolean isCAMExplicitLogout = false;
    private boolean isCAMAccessTokenExpiry = false;
    /**
     * While this is empty, network-failure callbacks send no analytics event.
     */
    private String eventName = "";
    private boolean isGoogleLogin = false;
    private boolean isErrorReceivedWebpage = false;
    private LoginTrack tracker = new LoginTrack();
    // Prefilling Email ID, depending upon conditions
    private void prefillValueOnHybrid() {
        if (preferenceManager != null) {
            String email = "";
            String password = "";
            Boolean isExplicitLogout = preferenceManager.getIsExplicitLogout();

            String isRememberMe = "true";
            String optimiselyEvent = "CAM_USER_INFO_PRE_NOT_FILLED";

            // Prefill only when the stored logout flag matches how the SDK was entered: an
            // explicit logout with an explicit-logout entry, or no explicit logout with an
            // access-token-expiry entry. In every other case, empty values go to the page.
            if ((isExplicitLogout && isCAMExplicitLogout) ||
                    (!isExplicitLogout && isCAMAccessTokenExpiry)
            ) {
                if (fingerprintModule == null)
                    fingerprintModule = new FingerprintModule(this);
                // tryDecrypt is only attempted after the cipher initialises; if it fails, the
                // password stays empty.
                if (fingerprintModule.initDecryptCipher()) {
                    password = fingerprintModule.tryDecrypt();
                    // Email and password are only sent as a pair. If either is missing, the
                    // decrypted password is dropped, so the page never gets a password without its
                    // email. A prefilled pair is marked as a temporary login ("false").
                    if (!TextUtils.isEmpty(preferenceManager.getEmail()) && !TextUtils.isEmpty(password)) {
                        email = preferenceManager.getEmail();
                        isRememberMe = "false";
                        optimiselyEvent = "CAM_USER_INFO_PRE_FILLED";
                    }
                    else {
                        password = "";
                    }
                }

            }

            Util.showLog(TAG,"Pre-filled values - email : "+email+" , password : "+(TextUtils.isEmpty(password) ? "" : "****")+" , optimiselyEvent : "+optimiselyEvent + " , isErrorReceivedWebpage : "+" "+isErrorReceivedWebpage);

            // When the page reported a load error, neither the analytics event nor the rememberMe
            // call is sent.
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
            mEmailView.setText(credential.getId());
            email = credential.getId();
        }

        // A credential may carry only an ID. In that case, only the email field is filled and the
        // password is passed on as null, which becomes empty.
        if (credential != null && credential.getPassword() != null) {
            mPasswordView.setText(credential.getPassword());
            // Puts the cursor at the end of the filled password.
            mPasswordView.setSelection(mPasswordView.getText().length());
            mPasswordView.requestFocus();
            password = credential.getPassword();
        }

        if(isCAMHybridSDKEnabled) {
            setRememberMeCredential(email, password, "true");
        }

    }

    /*
     * try to get the credentials
     * */
    private void requestCredentials() {

        CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();

        mCredentialsClient.request(mCredentialRequest)
                .addOnCompleteListener(
                        new OnCompleteListener<CredentialRequestResponse>() {
                            @Override
                            public void onComplete(@NonNull Task<CredentialRequestResponse> task) {

                                // A successful result fills the fields. Otherwise, a resolvable
                                // failure is handed to resolution under request code 3001 (save
                                // uses 1001), and SIGN_IN_REQUIRED is ignored without logging.
                                if (task.isSuccessful() && task.getResult() != null) {
                                    CredentialRequestResponse response = task.getResult();
                                    processRetrievedCredential(response.getCredential());
                                    return;
                                }

                                Exception e = task.getException();
                                if (e instanceof ResolvableApiException) {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    resolveResult(rae, 3001);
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
        // Only one resolution may be pending at a time. The flag is set only after the resolution
        // intent starts, so a SendIntentException leaves it false and a later attempt can still
        // run.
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

        Credential mCredential = new Credential.Builder(email)
                .setPassword(password)
                .build();

        mCredentialsClient.save(mCredential)
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // Login goes ahead whether the save succeeded or failed for a
                                // non-resolvable reason. Only a resolvable failure holds login
                                // back until the resolution returns.
                                if (task.isSuccessful()) {
                                    loginAfterSavePasswordInSmartLock();
                                } else {
                                    Exception e = task.getException();
                                    if (e instanceof ResolvableApiException) {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        resolveResult(rae, 1001);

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

    private void setErrorEnable(TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            // Clearing the text and disabling the error also removes the space reserved for the
            // error line.
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Set Error message in login page. it is done via calling JavaScript method.
     */
    private void setErrorForWebView(final String message) {
        if (!TextUtils.isEmpty(message)) {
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
        // Backslashes are escaped first so the backslashes added by the later replacements are not
        // doubled. A null value becomes the text "null". "%" becomes \x25 so that percent-decoding
        // of the javascript: URL cannot turn a sequence like "%27" into a quote; "a'%27" becomes
        // a\'\x2527, which JavaScript reads back as a'%27.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("%", "\\x25");
    }

    private void setMarginAtRunTime() {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRelativeLayoutMargin.getLayoutParams();

        // You've got the layoutparams, set the margins to what you currently need
        lp.setMargins(80, 150, 80, 160);

        // And apply it
        mRelativeLayoutMargin.setLayoutParams(lp);
    }

    private void setRememberMeCredential(final String email, final String password, final String isTempLogin) {
        // escape backslashes and quotes so the values stay inside the JavaScript string literal
        final String data = "javascript:rememberMe('" + (TextUtils.isEmpty(email) ? "" : email.replace("\\", "\\\\").replace("'", "\\'")) + "," + (TextUtils.isEmpty(password) ? "" : password.replace("\\", "\\\\").replace("'", "\\'")) + "," + isTempLogin + "')";
        // The log line leaves the password out; only the email and flag are written.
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

    private void setTouchIdForWebView(final String value) {
        // A non-empty value marks this as a web-view login. The page is called even for an empty
        // value, and a null value arrives as the text "null".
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
        mErrorBanner.setVisibility(View.GONE);
        Util.showMaximumDeviceLimitReachedPopUp(this, LoginActivity.class.getSimpleName());
    }

    // Alert popup; on OK refreshes the MFA factors or opens the try-another-method screen
    private void showAppUninstalledAlertPopUp(String title, final String message) {
        // Skips the dialog when the activity is finishing, since a dialog cannot be attached to a
        // closing window.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message)
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // This exact server message, in any letter case, means the stored
                            // factor is stale, so the factors are refetched instead of opening
                            // another method.
                            if (message.equalsIgnoreCase("Invalid factorId (cannot found factor for this user)")) {
                                cam.updateMfaFactorsFromLogin(LoginActivity.this, true);
                            } else {
                                Fragment fr = (TryAnotherMethodFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                // When the try-another-method screen is already showing, its
                                // factors are refreshed instead of adding the screen a second
                                // time.
                                if (fr != null && fr.isVisible()) {
                                    cam.updateMfaFactorsFromLogin(LoginActivity.this, true);
                                } else {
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
        // Credentials are only requested when touch ID is off, no resolution is pending, the
        // client exists, the user did not just create an account and no API call is running.
        if (!isTouchIdEnabled() && !mIsResolving && mCredentialsClient != null && !isFromCreateAccount && !isApiCallInProgress) {
            requestCredentials();
        }
    }

    private void showErrorBanner(String message) {
        // The form controls and sign-in button are reset before the message is shown, so the user
        // can retry.
        enableDisableViews(true);
        mEmailSignInButton.showProgress(false);
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A visible DeviceNotTrustedFragment shows the error inline; otherwise the shared banner
        // is shown and then hidden by Util.
        if (fr != null && fr.isVisible() && fr instanceof DeviceNotTrustedFragment) {
            ((DeviceNotTrustedFragment) fr).setErrorView(message);
        } else {
            mErrorBanner.setText(message);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
        }

        Util.hideProgressDialog();
    }
}
