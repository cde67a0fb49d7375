/*
 * Shows a privacy policy page in a WebView with a progress bar, and closes with an OK result when
 * the close button is pressed. initViews sets the title, starts loading the page and wires the
 * close button. The inner web client shows the progress bar while a page loads and hides it when
 * the page finishes.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;

import dagger.android.AndroidInjection;

public class PrivacyPolicy extends BaseActivity {
    private Activity activity;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.privacy_policy);
        initViews();
        NetgearUtils.statusBarColor(activity, false);
        NetgearUtils.makeStatusbarIconColorGray(PrivacyPolicy.this);
    }

    /**
     * Returns RESULT_OK with an empty intent, so the caller only learns that the screen was
     * closed.
     */
    private void onCloseClick(View view) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        activity = this;

        TextView title = findViewById(R.id.tv_privacy_terms);
        title.setText(getResources().getString(R.string.netgear_privacy_policy));
        progressBar = findViewById(R.id.progressBar);
        WebView privacyText = findViewById(R.id.webview_terms);
        Button mBtnClose = findViewById(R.id.close);
        mBtnClose.setEnabled(false);

        // The client's constructor makes the progress bar visible, so progressBar must be found
        // before this line.
        privacyText.setWebViewClient(new ProgressWebViewClient());

        WebSettings webrSettings = privacyText.getSettings();
        webrSettings.setJavaScriptEnabled(true);
        privacyText.loadUrl("https://www.vendor.example/about/privacy-policy/?cid=gwmng");
        mBtnClose.setEnabled(true);
        mBtnClose.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * An inner class, not a static one, because it reads the activity's progressBar field.
     */
    private class ProgressWebViewClient extends WebViewClient {

        public ProgressWebViewClient() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Followed links load inside this WebView. Returning true tells the WebView the load
            // was handled here.
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page, including links followed inside the view.
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE); // Page Loading completed---Hiding progress bar
        }
    }
}
