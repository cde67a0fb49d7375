package com.torvilor.commonaccount.Activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.customwebview.WebViewManagers;

/**
 * Hybrid sign-up screen opened from the landing and login screens: shows the create-account page
 * that WebViewManagers preloaded. The sign-up fragments (terms, privacy, e-mail check, account
 * created) set their titles on it.
 */
public class RegistrationActivity extends BaseActivity {
    private WebView mCreateAccountWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreateAccountWebView = new WebViewManagers().getInstance(this, "", "", "").getCreateAccountWebView();
        // The preloaded view may still hang in an earlier screen.
        if (mCreateAccountWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCreateAccountWebView.getParent()).removeView(mCreateAccountWebView);
        }
        setContentView(mCreateAccountWebView);
        setActionBarTitle(getString(R.string.cam_title_activity_registration), true);
    }

    @Override
    public void onBackPressed() {
        if (mCreateAccountWebView != null && mCreateAccountWebView.canGoBack()) {
            mCreateAccountWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
