package com.torvilor.commonaccount.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import com.torvilor.commonaccount.CommonAccountManager;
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
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickedPurchaseContractsCallbackListener;

public class LoginActivity extends BaseActivity implements
        AccountLinkedFragment.OnAccountLinkedListener,
        VerifyEmailFragment.OnEmailVerifiedListener, TwoStepVerificationFragment.OnTwoStepVerificationEnabledListener,
        AccountCreatedFragment.OnAccountCreatedListener, DeviceNotRecognizedFragment.OnDeviceNotRecognizedListener,
        VerifyIdentityFragment.OnVerifyIdentityListener, TryAnotherMethodFragment.OnTryAnotherMethodListener,
        AccessDeniedFragment.OnAccessDeniedListener, DevicePairingFragment.OnDevicePairedListener,
        AuthenticationDeviceNameFragment.UpdateNickNameListener, MfaReminderFragment.OnVerificationEnabledListener,Sp_IntegrationCallbackListner ,AuthenticateDeviceFragment.UpdateNickNameAsDeviceNameListener,AuthenticateDeviceFragment.OpenAuthenticateDeviceNameListener,
        DeviceNotTrustedFragment.OnDeviceNotTrustedListener,LoginApprovedFragment.OnLoginApproveListener,
        NetgearBillingManager.CommonBillingHandler,Sp_OnClickedPurchaseContractsCallbackListener,EnableTouchIdFragment.OnTouchIdnEnabledListener{

    private static final String TAG;
    private FingerprintModule fingerprintModule;
    private boolean isBackPressAllowed = true;
    private boolean googleCaptchaTermAndPrivacyClicked = false;
    private boolean isRememberMeFeatureSupported = false;
    private boolean isPageLoaded = true;
    private boolean isErrorReceivedWebpage = false;
    private LoginTrack tracker = new LoginTrack();
    private class LoginPageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            prefillValueOnHybrid();
            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_PAGE_LOADED", "Success", "");
            Util.showLog(TAG, LoginPageWebViewClient.class.getSimpleName() +"----Login---" + "onPageFinished---------" + url);
            // The progress dialog stays up when the finished URL is empty.
            if (!TextUtils.isEmpty(url)){
                Util.hideProgressDialog();
            }
            // True only until the first page finishes, so the Touch ID or remember-me flow runs
            // once per activity. Later loads skip it.
            if (isPageLoaded){
                // Touch ID needs a stored, non-empty key password. Otherwise the remember-me
                // credential flow is tried, if it is supported.
                if (isTouchIdEnabled() && fingerprintModule!=null && fingerprintModule.getKeyPassword()!=null && !fingerprintModule.getKeyPassword().equalsIgnoreCase("")) {
                    cam.isReturningUser(true);
                    setTouchIdForWebView("touchID");
                    // The fingerprint prompt opens on its own only if fingerprint hardware is
                    // available and the user did not explicitly log out.
                    if (cam.getTouchIdEnabled() && isFingerPrintAvailable() && !preferenceManager.getIsExplicitLogout() && fingerprintModule != null && fingerprintModule.getKeyPassword()!=null && !fingerprintModule.getKeyPassword().equalsIgnoreCase("")){
                        doFingerprintAuth();
                    }
                }else if (isRememberMeFeatureSupported){
                    initCredentialAPI();
                }
            }
            isPageLoaded = false;
            tracker.taskCompleted(LoginTrack.SPINNER);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(cam.getCam_ob_ic_logic_ls().intValue() == 1){
                //if CAM OB_IC logic type is 1 then we need to check repeatedly
                checkInternetOnLoginPageRepeatedlyAfterXSeconds();
            }
            Util.addGlassboxEvent("CAM_HYBRID_LOGIN_PAGE_LOADED", "Started", "");
            Util.showLog(TAG, LoginPageWebViewClient.class.getSimpleName() +"----Login----" + "onPageStarted---------" + url);
        }
        /**
         * The WebResourceError form of this callback exists only from API 23.
         */
        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Util.hideProgressDialog();
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Set for every error, including ones that send no event.
            isErrorReceivedWebpage = true;
            String description = "error";
            // If the error or its description is null, errorCode stays 0 and the description stays
            // "error". The later branches read the code from the error directly.
            int errorCode = 0;
            if (webResourceError != null && webResourceError.getDescription() != null) {
                errorCode = webResourceError.getErrorCode();
                description = webResourceError.getDescription().toString();
            }
            // Because && binds before ||, an ERR_INTERNET_DISCONNECTED description is logged
            // whatever the code is. ERR_CONNECTION_ABORTED is logged only together with
            // ERROR_CONNECT.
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
            if (url.contains("policies/privacy") || url.contains("policies/terms/")){
                // The flag is set before the fragment is shown, so it is already true when the
                // captcha terms screen appears.
                updateGoogleTermAndConditionBool(true);
                replaceFragment(CaptchaTermAndPrivacyFragment.newInstance(url), true, R.id.fragment_container);
            }else {
                view.loadUrl(url);
            }
            // Always returns true, so the WebView never navigates on its own. Privacy and terms
            // links open in a fragment, and every other URL is loaded here.
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }

    /**
     * Tracks pending work as bit flags. The screen-timing event for "Screen_SSOSignIn" ends only
     * once both RESUME and SPINNER have completed.
     */
    private class LoginTrack {

        private static final int NONE = 0;
        protected static final int RESUME = 1;
        protected static final int SPINNER = 2;

        /**
         * Starts with RESUME pending, so completing SPINNER alone never ends the timing.
         */
        private int pendingTasks  = RESUME;
        public void taskStarted(int task) {
            pendingTasks  |= task;
        }
        public void taskCompleted(int task) {
            // Once everything has completed, further completions are ignored, so end is called at
            // most once unless taskStarted adds a flag again.
            if (pendingTasks  == NONE) return;
            pendingTasks  &= ~task;

            if (pendingTasks  == NONE) {
                CommonAccountManager.getInstance().transitionTracker.end("Screen_SSOSignIn");
            }
        }

    }

    /**
     * Not calling super means view and fragment state are not saved either. The lint warning for
     * the missing super call is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved
    }

    @Override
    public void onLoginApprove() {
        startPairingFactorMfa();
    }

    /**
     * Entering a nickname and taking the device name both finish login the same way.
     */
    @Override
    public void onUpdatedNickname(String nickname) {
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

    /**
     * Passes this activity and true to cam when updating the MFA factors during login.
     */
    public void callUpdateFactors() {
        cam.updateMfaFactorsFromLogin(this, true);
    }

    @Override
    public void onDeviceNotTrusted() {
        triggerOptimizelyEventWithLoginFinish("CAM_DO_NOT_TRUST_HELP_SCREEN_VISIBLE");
    }

    @Override
    public void onOpenAuthenticateDeviceNameFragment(String userName, String deviceName, String token) {
        openFragment(AuthenticationDeviceNameFragment.newInstance(userName, deviceName, token), false);
    }

    /**
     * Method to set whether back press is allowed
     * @param flag
     */
    public void updateBackPressValue(boolean flag) {
        this.isBackPressAllowed = flag;
    }

    /**
     * Method to set the Google captcha term and condition variable
     * @param flag
     */
    public void updateGoogleTermAndConditionBool(boolean flag)
    {
        this.googleCaptchaTermAndPrivacyClicked = flag;
    }

    /*
        Touch ID callback.And manage logic according to it
     */
    @Override
    public void onTouchIdEnabled(Boolean isTouchIdEnable) {
        openSDKAfterTouchIdValidation();
    }

    private enum APP_NAME {
        Insight,
        Nighthawk,
        Orbi
    }

    @Override
    public void productDeregisterSuccessCallback(String message) {

    }

    @Override
    public void spMaintenanceUrl(String spUrl) {

    }


}
