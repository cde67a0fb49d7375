package com.android.netgeargenie.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.netgeargenie.R;
import com.android.netgeargenie.common.ToolbarManager;
import com.android.netgeargenie.iclasses.ToolbarListener;
import com.android.netgeargenie.prefs.PrefsHelper;

import dagger.android.AndroidInjection;

public class ConfigureWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger injection runs before super.onCreate, as that library requires for activities, so
        // injected members are set before the base class runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_web_view);
        // The web view must be set up before handleIntent, which loads into it; reversing the
        // order would leave webView null.
        setupWebView();
        setupToolbar();
        handleIntent();
    }

    private void setupWebView() {
        webView = (WebView) findViewById(R.id.wVFBConfig);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void setupToolbar() {
        ToolbarManager.getInstance().initToolbar(this, null, false, createToolbarListener());
        ToolbarManager.getInstance().setTitle(true, getString(R.string.facebook_wifi));
        ToolbarManager.getInstance().setSubtitle(true, PrefsHelper.getInstance(this).getNetworkName());
        ToolbarManager.getInstance().setLeftButton(true, false, R.drawable.back, "");
        ToolbarManager.getInstance().setRightButton(false, false, R.drawable.add_white, "");
    }

    private ToolbarListener createToolbarListener() {
        return new ToolbarListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // no action
            }
        };
    }

    /**
     * Loads the configuration URL passed in the intent, or closes the screen if there is none.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        // A missing extra closes the screen. A present extra holding null is still passed to
        // loadConfigUrl.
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
        webView.loadUrl(url);
    }
}
