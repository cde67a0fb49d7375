/*
 * Shows a web page, whose address arrives in the "system_url" extra, in a JavaScript-enabled
 * WebView placed inside a scroll view. The inner client shows a progress dialog when each page
 * starts and hides it when the page finishes. It also sends every link through a network check, so
 * taps made while offline show the error banner instead of loading. Back navigation walks the
 * WebView history before leaving the screen.
 */
package com.torvilor.commonaccount.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

public class SystemStatusActivity extends BaseActivity {
    private TextView mErrorBanner;
    private WebView webView;
    private String systemUrl;
    private ScrollView scrollView;

    private void getIntentValue() {
        if (getIntent() != null) {
            systemUrl = getIntent().getStringExtra("system_url");
        }
    }
    private void initView() {
        webView = (WebView) findViewById(R.id.mSystemStatusWeb);
        ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        /* Error Banner */
        mErrorBanner = (TextView) findViewById(R.id.error_banner);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(systemUrl);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before initView has assigned the
        // WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_system_status);
        setActionBarTitle(getResources().getString(R.string.cam_system_status),true);
        // Must run before initView, because initView loads systemUrl straight away.
        getIntentValue();
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Util.showProgressDialog(SystemStatusActivity.this,getResources().
                    getString(R.string.cam_loading),false);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true in both branches means the WebView never navigates on its own. Online
            // links are loaded explicitly here, and offline taps leave the current page in place.
            if(Util.isNetworkAvailable(SystemStatusActivity.this)) {
                webView.loadUrl(url);
            } else {

                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The enclosing ScrollView keeps its previous offset, so each finished page is
            // scrolled back to the top.
            scrollView.scrollTo(0, 0);
            Util.hideProgressDialog();
        }
    }

}
