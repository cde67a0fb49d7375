package com.torvilor.commonaccount.Activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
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
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import java.util.Timer;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

import syvania.PingID;

/**
 * Login screen that hosts the account, MFA and device-trust fragments and receives their
 * callbacks. It can show either native fields or a login web view.
 */
public class LoginActivity extends BaseActivity implements
        AccountLinkedFragment.OnAccountLinkedListener,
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
        DeviceNotTrustedFragment.OnDeviceNotTrustedListener,
        LoginApprovedFragment.OnLoginApproveListener, NetgearBillingManager.CommonBillingHandler,
        Sp_OnClickedPurchaseContractsCallbackListener, EnableTouchIdFragment.OnTouchIdnEnabledListener {

    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    Activity mActivity;
    ProgressDialog progressLoader;
    ButtonWithCircularProgress mEmailSignInButton;
    TextView mErrorBanner;
    private ImageButton mActionFingerprint;
    private EditText mEmailView;
    private EditText mPasswordView;
    private TextInputLayout mEmailInputLayout;
    private TextInputLayout mPasswordInputLayout;
    private RelativeLayout mRelativeLayoutMargin;
    /**
     * Any non-zero value suppresses the automatic fingerprint prompt.
     */
    private int otpScreenBackTrackingCount = 0;
    private boolean isFromCreateAccount = false;
    private boolean isWebViewLogin = false;
    private RelativeLayout mLoginWebViewRl = null;
    private WebView mLoginWebView = null;
    /**
     * When set, fingerprint state and error text are sent to the login web view instead of the
     * native views.
     */
    private boolean isCAMHybridSDKEnabled = false;

    private void showFingerPrintDialog() {
        // The prompt appears only on the bare login screen: no fragment on the back stack, touch
        // ID on in the account settings and in preferences, a fingerprint reader available, not
        // arriving from account creation, and no OTP screen backtracking.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && cam.getTouchIdEnabled()
                && isFingerPrintAvailable()
                && preferenceManager.getAllowFingerprint()
                && !isFromCreateAccount
                && otpScreenBackTrackingCount == 0) {
            // In hybrid mode no native prompt is shown; the flag marks the login as handled by the
            // web view.
            if(isCAMHybridSDKEnabled) {
                isWebViewLogin = true;
            } else {
                doFingerprintAuth();
                mActionFingerprint.setVisibility(View.VISIBLE);
            }
        }
        // This runs even when the prompt conditions above fail, so in hybrid mode the web view
        // always receives the current touch ID state. An empty string means touch ID is off.
        if(isCAMHybridSDKEnabled) {
            if(isTouchIdEnabled()) {
                setTouchIdForWebView("touchID");
            } else {
                setTouchIdForWebView("");
            }
        }
    }

    /**
     * Trusts this device as a PUSH factor using the one-cloud token from the finished login. The
     * token is saved first, so it is kept even if the request fails.
     */
    private void startPairingFactorMfa() {
        Util.addGlassboxEvent("CAM_DEVICE_TRUSTING_AFTER_LOGIN", "Started", null);
        try {
            if (Util.isNetworkAvailable(mActivity)) {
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
                        if(response.getMeta() != null && response.getMeta().getCode() != null) {
                            // On 200 the server payload is only handed to PingID. This branch
                            // never re-enables the form or stops the button spinner, and a PingID
                            // exception is only printed.
                            if(response.getMeta().getCode().equals(200)) {
                                try {
                                    if (response.getData() != null && response.getData().getServerPayload() != null) {
                                        PingID.getInstance().setServerPayload(response.getData().getServerPayload(), null, null);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (response.getMeta().getCode().equals(400)) {
                                // The server message is matched as literal text, ignoring case
                                // only. Any other wording falls through to the generic 400
                                // handling below.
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
                                        // The localized error text goes to whichever fragment
                                        // currently fills fragment_container. It is pushed only
                                        // when the code maps to a non-empty localized string, and
                                        // the meta message banner below is shown either way.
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
                                    if (response.getMeta().getMessage() != null) {
                                        mErrorBanner.setText(response.getMeta().getMessage());
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        Util.hideErrorBanner(mErrorBanner);
                                    }
                                    enableDisableViews(true);
                                    mEmailSignInButton.showProgress(false);
                                }
                                // This runs after every 400 branch, including after the alert
                                // popup and after loginFinish, so the form is always unlocked once
                                // a 400 is handled.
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
                            // With no meta or no code there is no banner or event, only the form
                            // reset.
                            enableDisableViews(true);
                            mEmailSignInButton.showProgress(false);
                        }
                    }
                });
            } else {
                // Offline: nothing is sent, and the same reset and banner used for errors are
                // applied here.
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
     * Null whenever no internet check timer is running.
     */
    private Timer mBackgroundInternetCheckThread = null;

    /**
     * Stop the internet checking thread
     */
    private void stopTheInternetCheckEventOnLoginScreen() {
        // The null check and the reset make repeated calls a no-op. Purge removes the cancelled
        // tasks from the timer's queue, and the GC call is only a request to the runtime.
        if(mBackgroundInternetCheckThread != null) {
            mBackgroundInternetCheckThread.cancel();
            mBackgroundInternetCheckThread.purge();
            mBackgroundInternetCheckThread = null;
            System.gc();
        }
    }

    private void stopWebViewLoading() {
        // WebView calls must run on the UI thread, so the JavaScript call is posted there.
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
        // The native banner text is forwarded to the web view and then cleared. The same error is
        // therefore not also left in the hidden native banner. This part runs on the calling
        // thread, not inside the posted runnable.
        if(mErrorBanner != null && mErrorBanner.getText() != null) {
            setErrorForWebView(mErrorBanner.getText().toString());
            mErrorBanner.setText("");
        }
    }

    private void switchToLoginBack(boolean isEnableHybridSDK) {
        // The boolean is concatenated into the script, so the page receives the string 'true' or
        // 'false'.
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
     * The view swap is posted to the UI thread, but the event and the cookie removal run right
     * away on the calling thread. They can complete before the layout changes.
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
        // Session cookies are dropped so a later web login does not reuse the earlier web session.
        CookieManager.getInstance().removeSessionCookie();
    }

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
                // The blank check comes before the format check, so an empty field shows the blank
                // message rather than the invalid one.
                if (TextUtils.isEmpty(mEmailView.getText().toString())) {
                    // setError is called only when the shown message differs, so each keystroke
                    // does not reset an identical error.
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
                // Only in the create-account flow does the sign-in button's alpha follow whether a
                // password is present.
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
}
