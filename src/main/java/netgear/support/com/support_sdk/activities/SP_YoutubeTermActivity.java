/*
 * Shows the fixed terms page, held in termsUrl, in a WebView on a screen built on Sp_BaseActivity.
 * onCreate inflates the layout, binds views, wires the back button, configures the WebView and
 * then loads the page. That order matters because the later steps use views that initViews binds.
 * When Sp_Utility reports no connectivity, an OK/Cancel dialog appears instead, and its OK button
 * retries the same load. A private WebViewClient raises the shared Sp_Utility progress dialog when
 * a page starts or a link is followed, and hides it when the page finishes or either kind of error
 * arrives.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class SP_YoutubeTermActivity extends Sp_BaseActivity {
    private WebView webView;
    private ImageButton backButton, casesButton;
    private static final String TAG = Sp_GuidedAssistanceWebpageActivity.class.getName();
    private Context context;
    private CustomFontTextView titleView;
    private String termsUrl ="https://www.youtube.com/t/terms";

    private void initViews(){
        webView = findViewById(R.id.guided_assistance_webview);
        backButton = findViewById(R.id.image_bt_back);
        casesButton = findViewById(R.id.image_bt_cases);
        // The activity is kept here so the WebViewClient callbacks can fetch string resources;
        // they skip showing progress while this is still null.
        context = this;
        titleView = findViewById(R.id.title);
        // The cases button in the shared toolbar has no use on this screen, so it is hidden.
        casesButton.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(){
        // Text zoom is a percentage, so 200 draws page text at twice the default size.
        webView.getSettings().setTextZoom(200);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Installing ProgressWebViewClient is what ties page loads to the progress dialog and
        // keeps followed links inside this WebView.
        webView.setWebViewClient(new ProgressWebViewClient());
    }

    private void loadPage(String url){
        // The page loads only when Sp_Utility reports connectivity. Otherwise the error dialog is
        // tagged 1, which its OK button maps back to reloading termsUrl.
        if(Sp_Utility.isConnectingToInternet(this)){
            webView.loadUrl(url);
        } else {
            showConnectionErrorDialog(1);
        }
    }

    private void showProgress(String msg) {
        // An empty message falls back to the default fetch-info string; any other message is shown
        // as given.
        if (msg.equalsIgnoreCase("") && !isFinishing()) {
            Sp_Utility.showProgressDialog(this, getString(R.string.sp_dialog_fetch_info), false);
        } else {
            Sp_Utility.showProgressDialog(this, msg, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, so after following links it returns to
        // earlier pages. Only when no history is left does it reset the title and leave the
        // activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            titleView.setText(getResources().getString(R.string.sp_support));
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_youtube_term_fragment);
        initViews();
        setupBackButton();
        configureWebView();

        loadPage(termsUrl);

    }

    private void showConnectionErrorDialog(final int from) {
        Sp_Utility.showOkCancelDialog(this, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true,
                "", "", new Sp_OkCancelCallbackInterface() {
                    @Override
                    public void onCancelClick(Dialog dialog) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onOkClick(Dialog dialog) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // from is the caller's tag: 1 means the terms load failed, so OK retries
                        // it; any other value is only logged.
                        if (from == 1) {
                            loadPage(termsUrl);
                        } else {
                            Sp_Utility.showErrorLog(TAG, "Not loaded");
                        }
                    }
                });
    }

    /**
     * Set click listener for the back button
     */
    private void setupBackButton(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
    }


    /**
     * Returns titleView, which is null until initViews has bound it.
     */
    public CustomFontTextView getToolbarTitle() {
        if (titleView != null) {
            return titleView;
        }
        return null;
    }

    private class ProgressWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            if (!isFinishing()) {
                Sp_Utility.hideProgressDialog();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every page start, including redirects and followed links, shows the fetch-info
            // progress message.
            if (context != null) {
                showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Load failures also hide the dialog so it does not stay up over a page that never
            // finished; this is skipped once the activity is finishing.
            if (!isFinishing()) {
                Sp_Utility.hideProgressDialog();
            }

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            if (!isFinishing()) {
                Sp_Utility.hideProgressDialog();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView, with
            // progress shown before the request starts.
            if (context != null) {
                showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));
            }
            view.loadUrl(url);
            return true;
        }
    }
}
