/*
 * Opens the guided-assistance page in a WebView by posting the SDK's token and the device language
 * to the URL held in the SDK's downtime data. onCreate binds views and reads that URL, takes an
 * optional product list from the intent, wires the back button, configures the WebView and loads
 * the page. A load needs connectivity, a non-empty URL and a non-empty token. Each outcome records
 * an event through Sp_Utility.addGlassBoxEvents, and a failure brings up a toast or a retry
 * dialog. Back pops the case-list and case-detail fragments shown over the page before leaving the
 * activity. A private WebViewClient shows and hides the shared progress dialog.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.fragments.Sp_AllCasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_CaseDetailFragment;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_GuidedAssistanceWebpageActivity extends Sp_BaseActivity {
    private WebView webView;
    private ImageButton backButton, casesButton;
    private static final String TAG = Sp_GuidedAssistanceWebpageActivity.class.getName();
    /**
     * Starts empty and is replaced in initViews by the value from Sp_SupportSDKInit, which may be
     * null.
     */
    private String guidedAssistanceUrl = "";
    private Context context;
    /**
     * Starts as an empty list; onCreate then replaces it with the intent extra, which gives null
     * when the extra is absent.
     */
    private List<Sp_CustomerGetProductModel> productList;
    private CustomFontTextView titleView;

    private void initViews(){
        webView = findViewById(R.id.guided_assistance_webview);
        backButton = findViewById(R.id.image_bt_back);
        // getInstance() and getCheckDownTime() are called without null checks, so both must be
        // available before this screen opens.
        guidedAssistanceUrl = Sp_SupportSDKInit.getInstance().getCheckDownTime().getGuidedAssistanceURL();
        casesButton = findViewById(R.id.image_bt_cases);
        // The cases button starts hidden; returning from a case-detail fragment shows it again.
        casesButton.setVisibility(View.GONE);
        context = this;
        titleView = findViewById(R.id.title);
        productList = new ArrayList<>();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(){
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // ProgressWebViewClient ties page loads to the progress dialog and keeps followed links
        // inside this WebView.
        webView.setWebViewClient(new ProgressWebViewClient());
    }
private void loadPage(String url){
        if(Sp_Utility.isConnectingToInternet(this)){
            // The progress dialog is raised before the URL and token checks; the path that only
            // shows a toast hides it again.
            showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));

            // Both the URL and the SDK's token must be present and non-empty before anything is
            // posted.
            if(guidedAssistanceUrl != null && !guidedAssistanceUrl.isEmpty() && Sp_SupportSDKInit.getInstance().getOcToken() != null &&
                    !Sp_SupportSDKInit.getInstance().getOcToken().equalsIgnoreCase("")) {
                Sp_Utility.addGlassBoxEvents("Sp_GuidedAssistance", "success", null);
                // Builds the form-style body. For example, a token abc on an English locale gives
                // SSOToken=abc&lang=en.
                String lang = "&lang=" + getResources().getConfiguration().locale.getLanguage();
                String postData = "SSOToken" + "=" + Sp_SupportSDKInit.getInstance().getOcToken() + lang;
                // postUrl sends these bytes as the POST body, so the token travels in the body and
                // not the URL; getBytes uses the platform default charset.
                webView.postUrl(guidedAssistanceUrl, postData.getBytes());
            }
            else{
                // With the URL or token missing, the failure is recorded, the dialog raised above
                // is hidden, and a toast tells the user; nothing is loaded.
                Sp_Utility.addGlassBoxEvents("Sp_GuidedAssistance","Failure","Could not load the page");
                Sp_Utility.hideProgressDialog();
                Sp_Utility.createToast(context,getResources().getString(R.string.sp_url_empty));
            }
        } else {
            Sp_Utility.addGlassBoxEvents("Sp_GuidedAssistance","Failure","No Internet");
            // Tag 1 makes the dialog's OK button call loadPage again.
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

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment in the container decides what back does. A case list is popped and hidden,
        // a case detail is popped back to the list, and anything else falls through to the
        // activity's default back.
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);

        if (fragment != null && (fragment instanceof Sp_AllCasesFragment)) {

            // Hiding the container uncovers the WebView underneath again.
            findViewById(R.id.container).setVisibility(View.GONE);
            getSupportFragmentManager().popBackStackImmediate();
            titleView.setText(getString(R.string.sp_support));
        }
        else if (fragment != null && (fragment instanceof Sp_CaseDetailFragment)) {
            // Going back from detail to the list restores the cases button and the all-cases
            // title.
            casesButton.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStackImmediate();
            titleView.setText(getString(R.string.sp_all_cases_title_string));
        }
        else {
            // Unlike the terms screen, back here does not walk the WebView's history; it leaves
            // the activity.
            titleView.setText(getResources().getString(R.string.sp_support));
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_guided_assistance_layout);
        initViews();
        // The unchecked cast sits in a try/catch. If it throws, only the stack trace is printed
        // and productList keeps the empty list from initViews.
        try {
            if(getIntent()!= null)
                productList = (List<Sp_CustomerGetProductModel>) getIntent().getSerializableExtra("productList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupBackButton();
        configureWebView();

        loadPage(guidedAssistanceUrl);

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
                        // Tag 1 retries the guided-assistance load, which repeats the
                        // connectivity, URL and token checks.
                        if (from == 1) {
                            {
                                loadPage(guidedAssistanceUrl);
                            }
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
     * Returns casesButton, or null before initViews has bound it.
     */
    public ImageButton getCasesButton() {
        if(casesButton != null){
            return casesButton;
        }
        return null;
    }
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
            // Network-level errors also record a failure event, while HTTP error responses below
            // only hide the dialog.
            Sp_Utility.addGlassBoxEvents("Sp_GuidedAssistance","Failure","Could not load the page");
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
            // Loading the URL here and returning true keeps links inside this WebView, with
            // progress shown first.
            if (context != null) {
                showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));
            }
            view.loadUrl(url);
            return true;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sp_menu_list_layout, menu);
        // Returning false keeps the inflated menu from being shown.
        return false;
    }
}
