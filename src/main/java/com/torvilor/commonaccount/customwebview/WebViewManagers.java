/*
 * Builds three WebViews (login, create account and forgot password) before they are shown, keeps
 * them in one static instance, and tracks whether each page has finished loading. The first
 * getInstance call stores the context and URLs, creates the views, writes cookies for the account
 * host, applies settings, and then lets feature flags decide which views get a client and start
 * loading. Later reload calls write the cookies again before reloading, so the reloaded request
 * carries the current values. Each inner client sets its page's loaded flag to false when a page
 * starts and to true when it finishes.
 */
package com.torvilor.commonaccount.customwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.util.CustomWebView;
import com.torvilor.commonaccount.util.Util;

public class WebViewManagers {
    @SuppressLint("StaticFieldLeak")
    private static WebViewManagers mWebViewManagers;
    private Context mContext;
    String TAG = WebViewManagers.class.getSimpleName();
    private CustomWebView mLoginWebView = null;
    private CustomWebView mCreateAccountWebView = null;
    private CustomWebView mForgotPasswordWebView = null;
    String mLoginURL = "";
    String mSignUpURL = "";
    String mForgotPasswordURL = "";
    /**
     * These stay false until the matching client reports onPageFinished. A view that was never
     * given a client because its flag was off keeps false.
     */
    private boolean isLoginPageLoadedCompletely = false;
    private boolean isForgotPasswordPageLoadedCompletely = false;
    private boolean isCreateAccountPageLoadedCompletely = false;
    private boolean isPageReload = false;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings(final WebView mWebView) {
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setUserAgentString(CommonAccountManager.getInstance().getAppContextId());
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        }
    }


    //Set WebClient and load WebView.
    private void setWebClientAndLoadView() {
        // Each view gets a client and a URL only when the feature is enabled for this device's
        // Android ID and its boolean variable is true. For example, if cam_launch_screen is
        // enabled, cam_create_account_hybrid is false and cam_login_screen_hybrid is true, only
        // the login view loads. An empty URL still attaches the client but loads nothing.
        if (OptimizelyManager.isFeatureEnabled("cam_hybrid_reset_password",
                Util.getAndroidID(mContext))) {
            if (OptimizelyManager.getFeatureVariableBoolean("cam_hybrid_reset_password",
                    "cam_reset_password", Util.getAndroidID(mContext))) {
                mForgotPasswordWebView.setWebViewClient(new ForgotPasswordPageWebViewClient());
                if (!TextUtils.isEmpty(mForgotPasswordURL)) {
                    mForgotPasswordWebView.loadUrl(mForgotPasswordURL);

                }
            }
        }

        if (OptimizelyManager.isFeatureEnabled("cam_launch_screen",
                Util.getAndroidID(mContext))) {
            if (OptimizelyManager.getFeatureVariableBoolean("cam_launch_screen",
                    "cam_create_account_hybrid", Util.getAndroidID(mContext))) {
                mCreateAccountWebView.setWebViewClient(new CreateAccountPageWebViewClient());
                if (!TextUtils.isEmpty(mSignUpURL)) {
                    mCreateAccountWebView.loadUrl(mSignUpURL);

                }

            }
        }

        // The same feature is checked a second time because each variable controls a different
        // view independently.
        if (OptimizelyManager.isFeatureEnabled("cam_launch_screen",
                Util.getAndroidID(mContext))) {
            if (OptimizelyManager.getFeatureVariableBoolean("cam_launch_screen",
                    "cam_login_screen_hybrid", Util.getAndroidID(mContext))) {
                mLoginWebView.setWebViewClient(new LoginPageWebViewClient());
                if (!TextUtils.isEmpty(mLoginURL)) {
                    mLoginWebView.loadUrl(mLoginURL);

                }

            }
        }


    }

    /**
     * createInstance must run before getInstance on CookieSyncManager. The leading dot in the
     * domain makes the cookies apply to its subdomains. The final sync pushes the stored cookies
     * so the next request from the view sends them.
     */
    private void setWebViewCookies(WebView webView) {
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        CookieManager.getInstance().setCookie(".account-host.example", "appSource=Android");
        CookieManager.getInstance().setCookie(".account-host.example", "appName=" + CommonAccountManager.getInstance().getAppContextId());
        CookieSyncManager.getInstance().sync();

    }

    /**
     * Same as setWebViewCookies, plus a merge-flow cookie whose value is the text "true" or
     * "false" produced by string concatenation.
     */
    private void setWebViewCookiesLoginFlow(WebView webView, boolean loginVsCreateMerge) {
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        CookieManager.getInstance().setCookie(".account-host.example", "appSource=Android");
        CookieManager.getInstance().setCookie(".account-host.example", "appName=" + CommonAccountManager.getInstance().getAppContextId());
        CookieManager.getInstance().setCookie(".account-host.example", "cam_hybrid_login_vs_create_merge_flow=" + loginVsCreateMerge);
        CookieSyncManager.getInstance().sync();

    }

    /**
     * Only the first call on any object does work. Every later call returns the stored instance
     * and ignores its arguments, even when it is made on a different object. The order matters:
     * cookies and settings are applied before setWebClientAndLoadView, so the first request
     * already carries the cookies and user agent.
     */
    public WebViewManagers getInstance(Context mContext, final String mLoginURL, final String mSignUpURL, final String mForgotPasswordURL) {

        if (mWebViewManagers == null) {
            this.mContext = mContext;
            this.mLoginURL = mLoginURL;
            this.mSignUpURL = mSignUpURL;
            this.mForgotPasswordURL = mForgotPasswordURL;
            mWebViewManagers = this;
            mLoginWebView = new CustomWebView(mContext);
            mCreateAccountWebView = new CustomWebView(mContext);
            mForgotPasswordWebView = new CustomWebView(mContext);
            // The login flow starts with the merge cookie set to false. reloadLoginPage can change
            // it later.
            setWebViewCookiesLoginFlow(mLoginWebView, false);
            setWebViewCookies(mCreateAccountWebView);
            setWebViewCookies(mForgotPasswordWebView);
            initWebViewSettings(mLoginWebView);
            initWebViewSettings(mCreateAccountWebView);
            initWebViewSettings(mForgotPasswordWebView);
            setWebClientAndLoadView();

        }
        return mWebViewManagers;
    }

    /**
     * Before getInstance has run, the view is null and nothing happens. Otherwise the cookies are
     * written again before reload, which repeats the current URL instead of returning to
     * mSignUpURL.
     */
    public void reloadCreateAccountPage(boolean isReload) {
        if (mCreateAccountWebView != null) {
            setWebViewCookies(mCreateAccountWebView);
            mCreateAccountWebView.reload();
        }

    }
    public void reloadForgotPasswordPage(boolean isReload) {
        if (mForgotPasswordWebView != null) {
            setWebViewCookies(mForgotPasswordWebView);
            mForgotPasswordWebView.reload();
        }
    }

    /**
     * The argument becomes the value of the merge-flow cookie sent with the reloaded login page.
     * The two log lines are for debugging only.
     */
    public void reloadLoginPage(boolean loginVsCreateMerge) {
        if (mLoginWebView != null) {
            Util.showLog(TAG,"reloadLoginPage-------called---------");
            Util.showLog(TAG,"reloadcreateLoginMergeFlow-------called---------"+loginVsCreateMerge);
            setWebViewCookiesLoginFlow(mLoginWebView, loginVsCreateMerge);
            mLoginWebView.reload();
        }
    }

    public CustomWebView getCreateAccountWebView() {
        return mCreateAccountWebView;
    }

    public CustomWebView getForgotPasswordWebView() {
        return mForgotPasswordWebView;
    }

    public WebView getLoginWebView() {
        return mLoginWebView;
    }

    /**
     * Reflects the latest onPageStarted or onPageFinished callback, so it reads false while a
     * reload is in progress.
     */
    public boolean isCreateAccountPageLoadedCompletely() {
        return isCreateAccountPageLoadedCompletely;
    }

    public boolean isForgotPasswordPageLoadedCompletely() {
        return isForgotPasswordPageLoadedCompletely;
    }

    public boolean isLoginPageLoadedCompletely() {
        return isLoginPageLoadedCompletely;
    }

    //ForgotPassword Page Client
    private class ForgotPasswordPageWebViewClient extends WebViewClient {
        /**
         * Marks the page as ready and clears the shared reload flag. All three clients share that
         * flag.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            isForgotPasswordPageLoadedCompletely = true;
            isPageReload = false;
            Util.showLog(TAG, "ForgotPasswordPageWebViewClient-------onPageFinished---------");
        }

        /**
         * A reload or a navigation sets the flag back to false until the matching onPageFinished.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isForgotPasswordPageLoadedCompletely = false;
            Util.showLog(TAG, "ForgotPasswordPageWebViewClient-------onPageStarted---------");
        }

        /**
         * This overload exists only from API 23. Errors are logged but do not change the loaded
         * flag.
         */
        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Util.showLog(TAG, "ForgotPasswordPageWebViewClient-------onReceivedError---------" + error.getDescription());
            Util.showLog(TAG, "ForgotPasswordPageWebViewClient-------onReceivedError---------" + error.getErrorCode());

        }

        /**
         * Only delegates to the base class. It has no effect beyond the default behaviour.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Loading the URL in the same view and returning true keeps every navigation inside this
         * WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    //CreateAccount Page Client
    private class CreateAccountPageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            isCreateAccountPageLoadedCompletely = true;
            isPageReload = false;
            Util.showLog(TAG, "CreateAccountPageWebViewClient-------onPageFinished---------");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isCreateAccountPageLoadedCompletely = false;
            Util.showLog(TAG, "CreateAccountPageWebViewClient-------onPageStarted---------");
        }

        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Util.showLog(TAG, "CreateAccountPageWebViewClient-------onReceivedError---------" + error.getDescription());
            Util.showLog(TAG, "CreateAccountPageWebViewClient-------onReceivedError---------" + error.getErrorCode());

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Same as the forgot password client: navigations stay inside the create account view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    //Login Page Client
    private class LoginPageWebViewClient extends WebViewClient {
        /**
         * Same pattern as the other clients, but for the login flag.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            isLoginPageLoadedCompletely = true;
            isPageReload = false;
            Util.showLog(TAG, "LoginPageWebViewClient-------onPageFinished---------");

        }

        /**
         * The URL is logged here, unlike the other clients, to trace which login page started.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoginPageLoadedCompletely = false;
            Util.showLog(TAG, "LoginPageWebViewClient-------onPageStarted---------" + url);
        }

        /**
         * The API 23 overload only delegates to the base class. Errors in the login view are
         * logged only through the older overload below.
         */
        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * Every link followed in the login view is logged and then loaded in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            Util.showLog(TAG, "LoginPageWebViewClient-------shouldOverrideUrlLoading---------" + url);

            view.loadUrl(url);
            return true;
        }

        /**
         * This is the older error callback with an int code, which the other clients do not
         * override. It clears the shared reload flag and logs the code and description, and it
         * does not call the base class.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isPageReload = false;
            Util.showLog(TAG, "LoginPageWebViewClient-------onReceivedError old version---------" + errorCode + "--->" + description);

        }

        /**
         * Only delegates to the base class. It adds nothing to the default behaviour.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }
}
