/*
 * Full-screen in-app browser for a help or support page. onCreate reads the intent extras, builds
 * the header from them, picks the URL and, when the device is online, loads it in a WebView driven
 * by PageWebViewClient. The client keeps links inside this WebView and toggles the loading view.
 * It answers HTTP auth challenges with the intent's username and password only for the host of the
 * loaded URL. Back and forward arrow icons are recolored from the WebView history after clicks,
 * touches, resource loads and finished pages, and the header's left button closes the screen
 * through onBackPressed.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.loader.LoadingView;

import dagger.android.AndroidInjection;

public class SupportActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private String logTag = SupportActivity.class.getSimpleName();
    private ImageView prevButton, nextButton;
    private WebView webView;
    private LoadingView loadingView;
    /**
     * Defaults to true in the constructor and is changed only by the is_to_show_header extra,
     * which itself defaults to true.
     */
    private boolean showHeader;
    private Activity activity;
    /**
     * Stays empty unless the device_dashboard_help_icon_url_key extra supplies a URL or onCreate
     * swaps in the fixed support page.
     */
    private String webUrl = "";
    private String fromScreen = "";
    /**
     * Credentials used only by PageWebViewClient for HTTP auth on the loaded page's host; they
     * stay empty strings when the extras are absent.
     */
    private String username = "";
    private String password= "";

    public SupportActivity() {
        showHeader = true;
    }

    /**
     * This method is to enable or disable back and forward button based on webview history
     */
    private void backForwardButtonEnable() {
        if (webView.canGoBack() && webView.canGoForward()) {
            prevButton.setImageResource(R.drawable.arrow_black_back);
            nextButton.setImageResource(R.drawable.arrow_black_fwd);
        } else if (webView.canGoBack() && !webView.canGoForward()) {
            prevButton.setImageResource(R.drawable.arrow_black_back);
            nextButton.setImageResource(R.drawable.arrow_grey_fwd);
        } else if (!webView.canGoBack() && webView.canGoForward()) {
            prevButton.setImageResource(R.drawable.arrow_grey_back);
            nextButton.setImageResource(R.drawable.arrow_black_fwd);
        } else {
            prevButton.setImageResource(R.drawable.arrow_grey_back);
            nextButton.setImageResource(R.drawable.arrow_grey_fwd);
        }
    }

    /**
     * This method is to get the intent data and do the operation as per requirement
     */
    private void readIntentExtras () {
        if (getIntent() != null) {
            if (getIntent().hasExtra("from")) {
                fromScreen = getIntent().getStringExtra("from");
                NetgearUtils.showLog(logTag, " mStrFromScreen  : " + fromScreen);
            }
            if (getIntent().hasExtra("is_to_show_header")) {
                showHeader = getIntent().getBooleanExtra("is_to_show_header", true);
                NetgearUtils.showLog(logTag, " IS_TO_SHOW_HEADER  : " + fromScreen + showHeader);
            }
            if (getIntent().hasExtra("device_dashboard_help_icon_url_key")) {
                webUrl = getIntent().getStringExtra("device_dashboard_help_icon_url_key");
            }
            if (getIntent().hasExtra("username")) {
                username = getIntent().getStringExtra("username");
            }
            if (getIntent().hasExtra("password")) {
                password = getIntent().getStringExtra("password");
            }
        } else {
            NetgearUtils.showLog(logTag, "Intent received is null");
        }
    }

    /**
     * With the header shown, it gets a white cross on the left and a title chosen from fromScreen,
     * falling back to the generic support title. Without it, a white header with a different cross
     * icon and no divider line is used. The progress loader is turned off in both cases.
     */
    private void manageHeaderView() {
        if(showHeader) {
            HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, createHeaderClickListener());
            HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.netgear_circle, "");
            if (fromScreen.equalsIgnoreCase("app_review_manager")){
                HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.community_netgear_portal));
            }else if (fromScreen.equalsIgnoreCase("insight_knowledge_base")) {
                HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.insight_knowledge_base));
            } else {
                HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.support));
            }
        } else {
            HeaderViewManager.getInstance().initializeHeaderView(activity, null, true, createHeaderClickListener());
            HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.ic_cross, "");
            HeaderViewManager.getInstance().setHeaderBackgroundColor(ContextCompat.getColor(activity,R.color.white));
            HeaderViewManager.getInstance().hideHeaderLine();
        }
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    @Override
    public void onClick(View view) {
        // Navigates only when the history allows it and then refreshes the arrows, so a tap on a
        // grey arrow does nothing.
        switch (view.getId()) {
            case R.id.prev_btn:
                if (webView.canGoBack())
                {
                    webView.goBack();
                    backForwardButtonEnable();
                }
                break;
            case R.id.next_btn:
                if (webView.canGoForward())
                {
                    webView.goForward();
                    backForwardButtonEnable();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields BaseActivity receives are set before
        // its own onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_webview);

        activity = this;
        readIntentExtras();
        manageHeaderView();
        NetgearUtils.statusBarColor(activity,true);
        // Only a non-empty fromScreen outside the four known sources is sent to the fixed support
        // page. For example, from="device_dashboard" or no from extra keeps the URL passed in the
        // intent, while any other value such as "settings" replaces it.
        if (!fromScreen.isEmpty() && !fromScreen.equalsIgnoreCase("device_dashboard")
                && !fromScreen.equalsIgnoreCase("app_review_manager") && !fromScreen.equalsIgnoreCase("strForKbArticle")
                && !fromScreen.equalsIgnoreCase("insight_knowledge_base")) {
            webUrl ="http://www.vendor.example/support";
        } else {
            NetgearUtils.showLog(logTag, "mStrWEBURL is not empty  " + webUrl );
        }
        webView = (WebView) findViewById(R.id.webview);
        loadingView = findViewById(R.id.mLoadingView);
        prevButton = (ImageView) findViewById(R.id.prev_btn);
        nextButton = (ImageView) findViewById(R.id.next_btn);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The page is loaded only when online. Offline, the WebView stays blank and a
        // no-connection dialog is shown, though the touch listener below is still attached.
        if (NetgearUtils.isOnline(activity)) {
            webView.loadUrl(webUrl);
            webView.setWebViewClient(new PageWebViewClient());
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        } else {
            showNoInternetDialog(activity, activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok));
        }
        webView.setOnTouchListener((v, event) -> onWebViewTouch(v, event));
    }

    /**
     * Returning false leaves the touch unconsumed, so the WebView still scrolls and follows links
     * after the arrows are refreshed.
     */
    private boolean onWebViewTouch(View v, MotionEvent event) {
        backForwardButtonEnable();
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        return false;
    }
    /**
     * Created right after loadUrl, so its constructor turns the loading view on and onPageFinished
     * turns it off once the page is done.
     */
    private class PageWebViewClient extends WebViewClient {
        public PageWebViewClient() {
            loadingView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            backForwardButtonEnable();
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Credentials go out only when the challenging host equals the host of webUrl,
            // ignoring case; any other host gets the default WebViewClient handling.
            NetgearUtils.showErrorLog("onReceivedHttpAuthRequest", host+" "+realm);
            if (isRequestedPageHost(host)) {
                handler.proceed(username,password);
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        private boolean isRequestedPageHost(String host) {
            // getStringExtra can return null, and parsing an empty URL yields no host, so both
            // cases answer false and no credentials are sent.
            if (webUrl == null || host == null) {
                return false;
            }
            String pageHost = Uri.parse(webUrl).getHost();
            return pageHost != null && pageHost.equalsIgnoreCase(host);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each link in this same WebView and returns true, so the navigation is not
            // handed to another app. The arrows here reflect the history before the new load, and
            // onPageFinished updates them afterwards.
            loadingView.setVisibility(View.VISIBLE);
            backForwardButtonEnable();
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Runs for every resource a page fetches, so the arrows stay current while a page
            // loads.
            backForwardButtonEnable();
        }
    }
    /**
     * The right header slot is hidden in both header modes, so only the left cross reacts, closing
     * the screen like the system back key.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    private void showNoInternetDialog(final Activity activity,String message, String btnMsg) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, btnMsg, null,true);
    }
}
