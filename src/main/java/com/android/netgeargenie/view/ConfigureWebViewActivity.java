/*
 * Shows a configuration web page whose URL arrives in the launching intent under the extra
 * "fb_config_url", inside a header bar with a back button. onCreate runs a fixed sequence: inject
 * dependencies, inflate the layout, configure the WebView, build the header, then read the intent.
 * The order matters because findViewById needs the inflated layout, and loadConfigUrl uses the
 * webView field that setupWebView assigns. Without the extra, the screen delegates to
 * onBackPressed instead of showing a blank page.
 */
package com.android.netgeargenie.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;

import dagger.android.AndroidInjection;

public class ConfigureWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger's AndroidInjection expects to run before super.onCreate, so injected fields are
        // ready when the base class and any restored fragments start.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_web_view);
        setupWebView();
        setupToolbar();
        handleIntent();
    }

    private void setupWebView() {
        webView = (WebView) findViewById(R.id.wVFBConfig);
        // Wide viewport together with overview mode zooms the page out so its full width fits the
        // screen at first load.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // A WebChromeClient lets the page's browser-level events, such as JavaScript dialogs, be
        // handled in this view.
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void setupToolbar() {
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createToolbarListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.facebook_wifi));
        // The subheading shows the network currently selected in the session, read fresh each time
        // the screen is created.
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    private HeaderViewClickListener createToolbarListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The header's left button behaves exactly like the system back action.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // no action
            }
        };
    }

    /**
     * Loads the configuration URL passed in the intent, or closes the screen if there is none.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("fb_config_url")) {
            String url = intent.getStringExtra("fb_config_url");
            loadConfigUrl(url);
        } else {
            onBackPressed();
        }
    }

    /**
     * Loads the Facebook WiFi configuration URL in the web view.
     */
    private void loadConfigUrl(String url) {
        // Requires setupWebView to have run first; otherwise webView is still null.
        webView.loadUrl(url);
    }
}
