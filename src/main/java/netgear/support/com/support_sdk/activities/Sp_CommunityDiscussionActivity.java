/*
 * Loads the URL passed in the intent into a WebView with JavaScript and DOM storage on. A progress
 * dialog shows while each page loads and is hidden when loading ends or fails. Before loading, a
 * missing or empty URL or a lost connection shows a toast instead. Back presses step through the
 * WebView history before leaving the screen. The cases button is hidden and the title is set to
 * the community label; both views stay reachable through getters.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * Shows one community discussion (the page at the COMMUNITY_URL extra) in a WebView, with the
 * support toolbar.
 */
public class Sp_CommunityDiscussionActivity extends Sp_BaseActivity {
    private WebView webView;
    private ImageButton casesButton;
    private CustomFontTextView titleView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_community_discussion_activity);
        webView = findViewById(R.id.community_webview);
        casesButton = findViewById(R.id.image_bt_cases);
        // Hidden on this screen, but getCasesButton still hands it out, so other code can show it
        // again.
        casesButton.setVisibility(View.GONE);
        titleView = findViewById(R.id.title);
        titleView.setText(getString(R.string.sp_community));
        findViewById(R.id.image_bt_back).setOnClickListener(v -> onBackPressed());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Skips the dialog once the activity is finishing, because showing a dialog on a
                // finishing activity can throw a window error.
                if (!isFinishing())
                    Sp_Utility.showProgressDialog(Sp_CommunityDiscussionActivity.this, getString(R.string.sp_dialog_fetch_info), false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Sp_Utility.hideProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload also fires for subresources such as images, so a single failed
                // asset logs a failure and hides the dialog while the page may still be loading.
                Sp_Utility.addGlassBoxEvents("Sp_CommunityDiscussion", "Failure", "Could not load the page");
                Sp_Utility.hideProgressDialog();
            }
        });
        String url = getIntent().getStringExtra(Sp_Constants.SP_COMMUNITY_URL_KEY_STRING);
        // Null covers a missing extra, and an empty string is treated the same way; in either case
        // nothing loads and the WebView stays blank.
        if (url == null || url.isEmpty()) {
            Sp_Utility.createToast(this, getString(R.string.sp_url_empty));
        } else if (!Sp_Utility.isConnectingToInternet(this)) {
            Sp_Utility.createToast(this, getString(R.string.sp_no_internet_error_msg));
        } else {
            Sp_Utility.addGlassBoxEvents("Sp_CommunityDiscussion", "Success", null);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks the WebView history first so that Back returns to the previous discussion page
        // instead of closing the screen.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    public ImageButton getCasesButton() {
        return casesButton;
    }

    public CustomFontTextView getToolbarTitle() {
        return titleView;
    }
}
