/*
 * Shows a see-offers web page for one product inside a WebView, posting the SDK token, serial
 * number, registration ID and language to the URL passed in the intent. onCreate reads the extras,
 * binds the views, installs the back handler and the WebView client, then loads the page; a
 * missing URL or no connection opens a retry dialog that calls the loader again. The WebView
 * client shows a progress dialog while pages load and hides it when they finish or fail. Back
 * presses first unwind case-list and case-detail fragments in the container before leaving the
 * activity.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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

public class Sp_SeeOffersWebPageActivity extends Sp_BaseActivity {

    private static final String TAG = "Sp_SeeOffersWebPageActivity";
    /**
     * Cleared when back leaves the case-detail fragment.
     */
    private boolean caseDetailOpen = false;
    private Context context;
    private WebView webView;
    private List<Sp_CustomerGetProductModel> productList;
    private ImageButton backButton;
    private ImageButton casesButton;
    private String placeholderText = "";
    private String placeholderUrl = "";
    private CustomFontTextView toolbarTitle;
    private String serialNumber;
    private String registrationId;
    private String seeOffersUrl;

    private void bindViews() {
        webView = findViewById(R.id.case_webview);
        backButton = findViewById(R.id.image_bt_back);
        casesButton = findViewById(R.id.image_bt_cases);
        // The cases button starts hidden; back from a case-detail fragment makes it visible again.
        casesButton.setVisibility(View.GONE);
        toolbarTitle = findViewById(R.id.title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        webView.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript and DOM storage are enabled for the offers page, and scripts may open windows
        // without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Installing this client before loadWebView runs lets onPageStarted show the progress
        // dialog for the first load.
        webView.setWebViewClient(new OffersWebViewClient());
    }

    private void loadWebView(String serialNumber, String registrationId, String seeOffersUrl) {

        // A null or empty URL or no connectivity opens the connection-failed dialog, whose OK
        // calls this method again with the same fields; with a URL but a null serial number or
        // registration ID nothing loads and only a log line is written.
        if (seeOffersUrl == null || seeOffersUrl.isEmpty() || !(Sp_Utility.isConnectingToInternet(this))) {
            showConnectionFailedDialog(1);
            Sp_Utility.showErrorLog(TAG, "loadWebView:web page not loaded");
        } else if (serialNumber != null && registrationId != null) {
            // Form-style POST body, for example
            // authToken=<token>&serialNumber=<serial>&registrationId=<id>&lang=en, where lang is
            // the current locale's language code.
            String postData = "authToken=" + Sp_SupportSDKInit.getInstance().getOcToken() + "&serialNumber=" + serialNumber + "&registrationId=" + registrationId + "&lang=" + getResources().getConfiguration().locale.getLanguage();
            // getBytes() encodes the body in the platform default charset, which is UTF-8 on
            // Android.
            webView.postUrl(seeOffersUrl, postData.getBytes());
        } else
            Sp_Utility.showErrorLog(TAG, "loadWebView:web page not loaded");
    }

    @Override
    public void onBackPressed() {
        // The top fragment in the container decides the step: all-cases closes the container back
        // to the web page, case detail returns to the all-cases list, and anything else falls to
        // the default back behaviour.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        if (f != null && f instanceof Sp_AllCasesFragment) {
            findViewById(R.id.container).setVisibility(View.GONE);
            // popBackStackImmediate pops synchronously, so the next back press sees the new top
            // fragment.
            getSupportFragmentManager().popBackStackImmediate();
            toolbarTitle.setText(getString(R.string.sp_support));
        } else if (f != null && f instanceof Sp_CaseDetailFragment) {
            caseDetailOpen = false;
            casesButton.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStackImmediate();
            toolbarTitle.setText(getString(R.string.sp_all_cases_title_string));
        } else {
            toolbarTitle.setText(getResources().getString(R.string.sp_support));
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_cases_webpage_activity);

        // Fields are reset before reading extras, so a missing extra leaves the value null, which
        // loadWebView treats as not loadable.
        context = this;
        serialNumber = null;
        registrationId = null;
        seeOffersUrl = null;
        productList = new ArrayList<>();
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra("serialNumber"))
                    serialNumber = getIntent().getStringExtra("serialNumber");
                if (getIntent().hasExtra("registrationId"))
                    registrationId = getIntent().getStringExtra("registrationId");
                if (getIntent().hasExtra("seeOffersURL"))
                    seeOffersUrl = getIntent().getStringExtra("seeOffersURL");
                // getSerializableExtra returns null when the extra is absent, so productList can
                // end up null despite the list created above.
                productList = (List<Sp_CustomerGetProductModel>) getIntent().getSerializableExtra("productList");
            }
        } catch (Exception e) {
            // Any exception while reading extras is printed, and onCreate goes on with the fields
            // read so far.
            e.printStackTrace();
        }
        // Views are bound first because the back listener, the WebView setup and the title below
        // all use them.
        bindViews();

        setBackClickListener();
        configureWebView();
        loadWebView(serialNumber, registrationId, seeOffersUrl);
        toolbarTitle.setText(R.string.sp_support);
    }

    /**
     * The action code selects what OK does; 1, the only value passed in this class, retries
     * loadWebView with the stored fields.
     */
    private void showConnectionFailedDialog(final int action) {
        Sp_Utility.showOkCancelDialog(Sp_SeeOffersWebPageActivity.this, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
            @Override
            public void onCancelClick(Dialog dialog) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onOkClick(Dialog dialog) {
                if (dialog.isShowing())
                    dialog.dismiss();
                if (action == 1)
                    loadWebView(serialNumber, registrationId, seeOffersUrl);
                else
                    Sp_Utility.showErrorLog(TAG, "Not loaded");
            }
        });
    }

    private void setBackClickListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showProgressDialog(String message) {
        Sp_Utility.showProgressDialog(Sp_SeeOffersWebPageActivity.this, message, false);
    }

    /**
     * @return ImageButton instance
     */
    public ImageButton getCasesButton() {
        // Returns casesButton, which is null until bindViews runs in onCreate.
        if (casesButton != null)
            return casesButton;
        else return null;
    }

    /**
     * @return CustomFontTextView instance
     */
    public CustomFontTextView getToolbarTitle() {
        // Likewise null before bindViews runs.
        if (toolbarTitle != null)
            return toolbarTitle;
        else
            return null;
    }

    /**
     * Drives the shared progress dialog: started pages and in-app link loads show it, while a
     * finished page or any error hides it.
     */
    private class OffersWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            Sp_Utility.showErrorLog(TAG, url + " - Finish");
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Sp_Utility.showErrorLog(TAG, "lonPageStarted: ");
            showProgressDialog(getString(R.string.sp_dialog_fetch_info));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This callback fires for errors on any resource of the page, not only the main
            // document, and each one hides the dialog.
            super.onReceivedError(view, request, error);
            Sp_Utility.showErrorLog(TAG, error + " - onReceivedError");
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Sp_Utility.showErrorLog(TAG, errorResponse + " - onReceivedHttpError");
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load on an SSL error, so the page
            // stops and the dialog is hidden.
            super.onReceivedSslError(view, handler, error);
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            Sp_Utility.showErrorLog(TAG, "shouldOverrideUrlLoading");
            showProgressDialog(getString(R.string.sp_dialog_fetch_info));
            // Returning true after loadUrl keeps every followed link inside this WebView instead
            // of handing it to another app; the new load then triggers onPageStarted.
            view.loadUrl(url);
            return true;
        }
    }

}
