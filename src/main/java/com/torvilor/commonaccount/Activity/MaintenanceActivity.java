/*
 * Full-screen page shown with the action bar hidden. It reads a URL from the system_url extra and
 * loads it into a JavaScript-enabled WebView. A loading dialog shows from each page start until
 * the page finishes, when the surrounding ScrollView is scrolled back to the top. Links open
 * inside the same WebView, the back button does nothing, and the only exit is the cross image,
 * which finishes the activity.
 */
package com.torvilor.commonaccount.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

public class MaintenanceActivity extends BaseActivity {

    private ScrollView scrollView;
    private WebView webView;
    private String systemUrl;
    private ImageView crossView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_maintenance_dialog );

        if (getSupportActionBar() != null) { getSupportActionBar().hide(); }

        getIntentValue();
        initView();
    }

    private void getIntentValue() {
        if(getIntent() != null){
            // systemUrl stays null when the intent has no system_url extra.
            systemUrl = getIntent().getStringExtra("system_url");
        }
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.mMaintenanceURL);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());

        scrollView = (ScrollView)findViewById(R.id.scrollView);
        crossView = (ImageView)findViewById(R.id.crossView);

        // Loading starts only after MyWebViewClient is attached, so the first page already
        // triggers the progress dialog.
        webView.loadUrl(systemUrl);

        crossView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        // Keeps every navigation inside this WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.loadUrl(url);
            // Returning true after loadUrl tells the WebView that the host has handled this URL
            // itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            AppCompatActivity activity = MaintenanceActivity.this;
            Util.showProgressDialog(activity, activity.getResources().getString(R.string.cam_loading), false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            scrollView.scrollTo(0,0);
            Util.hideProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {
    }
}
