package com.torvilor.commonaccount.Activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.gson.Gson;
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
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.singleton.PingIDSdkManager;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

/**
 * Hosts the sign-in screen and the multi-factor steps that follow it, and receives the result
 * callbacks of each step's fragment.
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
        LoginApprovedFragment.OnLoginApproveListener,
        NetgearBillingManager.CommonBillingHandler,
        Sp_OnClickedPurchaseContractsCallbackListener,
        EnableTouchIdFragment.OnTouchIdnEnabledListener {

    TextView mErrorBanner;
    ButtonWithCircularProgress mEmailSignInButton;
    ProgressDialog progressLoader;
    Activity mActivity;
    /**
     * Starts as an empty response rather than null, so code that reads it only has to check
     * getData() and the token. A completed PUSH login replaces it.
     */
    OneCloudResponse oneCloudResponse = new OneCloudResponse();
    private boolean isFromNeverRemind = false;
    private WebView mLoginWebView = null;

    private VerifyIdentityFragment mVerifyIdentityFragment = null;
    private ScrollView mScrollView;

    /**
     * progressLoader, mErrorBanner and mEmailSignInButton must be set before this is called,
     * because every path uses them without a null check. factorType must not be null. Only "SMS",
     * "EMAIL" and "PUSH" lead anywhere; any other factor type just saves the token and hides the
     * progress.
     */
    public void start2FAauthWithLoginFlow(String accessToken, String factorId, String factorType, String factorValue, String factorName) {
        try {

            if (Util.isNetworkAvailable(mActivity)) {
                // Saved before the request so that, if the response carries no completed token,
                // preferenceManager.getToken() still returns this one when the identity screen is
                // built.
                preferenceManager.saveToken(accessToken);
                // The catch at the end of this method covers only the synchronous part. Exceptions
                // thrown later inside these callbacks are not caught there.
                CommonAccountManager.getInstance().start2FAauthMfaUsingOneCloud(accessToken, factorId, factorValue, new RestController.MethodsCallback<MfaResponse>() {
                    @Override
                    public void error(String errorMsg) {

                        // On error the banner is always shown, even when the fallback-methods
                        // screen also received the message.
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
                        // A success response can still carry an error code; the parser routes it
                        // to onSuccess or onFailure below.
                        Util.handleResponseCodeParsing(mActivity, commonAccountResponse, new handleResponseParsingListener() {
                            @Override
                            public void onSuccess() {
                                if (progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                                Util.hideProgressDialog();

                                // The stored token is replaced only when the server reports
                                // authentication as completed and sends a token. Otherwise the one
                                // saved before the request is kept.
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

                                    // Only a 200 code with data opens the identity screen. Any
                                    // other code leaves the user on the current screen, with no
                                    // message.
                                    if (commonAccountResponse != null && commonAccountResponse.getMeta() != null &&
                                            commonAccountResponse.getMeta().getCode() != null && commonAccountResponse.getMeta().getCode().equals(200) &&
                                            commonAccountResponse.getData() != null) {

                                        Util.showError("StartAuth--->", "VerifyIdentityFragment called");
                                        // The token comes from preferences, not from accessToken,
                                        // so a completed token saved just above takes precedence.
                                        mVerifyIdentityFragment = VerifyIdentityFragment.newInstance(preferenceManager.getToken(),
                                                commonAccountResponse.getData().getFactorAuthCode(),
                                                factorType, factorName, factorId, true);
                                        openFragment(mVerifyIdentityFragment);
                                    }
                                } else if (factorType.equals("PUSH")) {
                                    if (commonAccountResponse != null && commonAccountResponse.getMeta() != null &&
                                            commonAccountResponse.getMeta().getCode() != null && commonAccountResponse.getMeta().getCode().equals(200) &&
                                            commonAccountResponse.getData() != null) {

                                        // If the push factor is already approved, login finishes
                                        // now. Otherwise a factor auth code means the user still
                                        // has to approve on the device.
                                        if (commonAccountResponse.getData().getAccessToken() != null
                                                && commonAccountResponse.getData().getAccessToken().getAuthCompleted() != null
                                                && commonAccountResponse.getData().getAccessToken().getAuthCompleted()) {
                                            Gson gson = new Gson();
                                            oneCloudResponse = new OneCloudResponse();
                                            // The access token object is converted to Data by a
                                            // JSON round trip, which copies every field whose JSON
                                            // name matches in both classes.
                                            oneCloudResponse.setData(gson.fromJson(gson.toJson(commonAccountResponse.
                                                    getData().getAccessToken()), Data.class));
                                            loginFinish(true);
                                        } else if (commonAccountResponse.getData().getFactorAuthCode() != null) {
                                            Util.addGlassboxEvent("CAM_LOGIN_WITH_PUSH", "Started", null);
                                            // The original accessToken is passed here, not the one
                                            // from the response.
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
                                    // These two messages are excluded because they get a popup
                                    // below instead of inline text on the fallback screen.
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
                                // An empty message shows nothing. It only hides the progress state
                                // and re-enables the views.
                                if (!(errorMessage.isEmpty())) {
                                    mErrorBanner.setVisibility(View.GONE);
                                    if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_app_uninstalled))) {
                                        showAppUninstalledAlertPopUp(getResources().getString(R.string.cam_unable_to_login), getResources().getString(R.string.cam_app_uninstalled));
                                    } else if (errorMessage.equalsIgnoreCase(getResources().getString(R.string.cam_mobile_payload_invalid))) {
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
                                            // The message appears in exactly one place: the
                                            // fallback-methods screen if it is visible, otherwise
                                            // the banner.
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
                                // Runs on every failure path, including the popup branches, so the
                                // sign-in button never stays in its progress state.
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
            PingIDSdkManager.showStatus("Error StartPairingPingIdDevice into the system -  " + e.getMessage());
            mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
            mEmailSignInButton.showProgress(false);
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
            enableDisableViews(true);
        }
    }

    /**
     * Needs a token from a completed login in oneCloudResponse. Without one, the user is logged
     * out and no request is made.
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
                            // progressLoader is null-checked only in this callback. The other
                            // callbacks here do not touch it.
                            if (progressLoader != null) {
                                if (progressLoader.isShowing()) {
                                    progressLoader.dismiss();
                                }
                            }
                            enableDisableViews(true);
                            if (isFromNeverRemind) {
                                Util.addGlassboxEvent("CAM_NEVER_REMIND_EVENT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
                            }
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
                            // CAM_NEVER_REMIND_EVENT is logged in addition to CAM_LOGIN, never
                            // instead of it.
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
                            // Login finishes only on a 200 code. A success response with any other
                            // code leaves the screen as it is.
                            if (commonAccountResponse != null && commonAccountResponse.getMeta() != null &&
                                    commonAccountResponse.getMeta().getCode() != null && commonAccountResponse.getMeta().getCode().equals(200)) {
                                // needEncription is passed straight through as loginFinish's
                                // argument.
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

    /**
     * If Util.getMonthUpdatedTimeStamp reports true for the stored denial time, the MFA reminder
     * is shown before login can finish. Otherwise login finishes at once.
     */
    public void updateDeniedTimeStamp(String timeStamp, boolean needEncription) {
        if (Util.getMonthUpdatedTimeStamp(timeStamp)) {
            MfaReminderFragment mfaFragment = MfaReminderFragment.newInstance();
            openFragment(mfaFragment, false);
        } else {
            loginFinish(needEncription);
        }
    }

    @Override
    public void onAccessDenied(Boolean actionStatus, Boolean isSignInEnabled) {
        if (actionStatus) {
            Intent newSignInIntent = new Intent(this, LandingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(newSignInIntent);

        }
    }

    /**
     * The scroll is posted with a 200 ms delay so it runs on the UI thread after pending layout
     * work. smoothScrollTo clamps a target beyond the content to the furthest scroll position.
     */
    private void focusOnView() {
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, mScrollView.getBottom());
            }
        }, 200L);
    }

    /**
     * Thin wrapper that forwards the Google account id and ID token unchanged.
     */
    private void passGoogleSignInDataToWeb(String id, String idToken) {
        googleSignInOnWeb(id, idToken);
    }

    /**
     * Opens the fallback-methods screen using the token from the original login, not from a later
     * response.
     */
    private void showAdditionalVerificationMethod(String accessToken) {
        openFragment(TryAnotherMethodFragment.newInstance(accessToken), true);
    }

    /**
     * WebView calls must run on the UI thread, so this can be called from any thread. It does
     * nothing until the web view exists.
     */
    private void signOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoginWebView != null)
                    mLoginWebView.loadUrl("javascript:signOut()");
            }
        });
    }

    /**
     * Same threading and null rules as signOut. The string argument 'true' is passed as the
     * JavaScript function's parameter.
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
     * Logs errorData as a CAM_LOGIN failure event.
     */
    private void trackAppseeEvent(String errorData) {
        Util.addGlassboxEvent("CAM_LOGIN", "Failure", errorData);
    }
}
