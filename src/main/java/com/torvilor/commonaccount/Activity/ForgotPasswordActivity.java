package com.torvilor.commonaccount.Activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.customwebview.WebViewManagers;

/**
 * Hybrid reset-password screen: shows the forgot-password page that WebViewManagers preloaded.
 * The page's captcha terms and privacy links open CaptchaTermAndPrivacyFragment, which clears the
 * flag below when the user comes back.
 */
public class ForgotPasswordActivity extends BaseActivity {
    private WebView mForgotPasswordWebView;
    private boolean googleCaptchaTermAndPrivacyClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForgotPasswordWebView = new WebViewManagers().getInstance(this, "", "", "").getForgotPasswordWebView();
        // The preloaded view may still hang in an earlier screen.
        if (mForgotPasswordWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mForgotPasswordWebView.getParent()).removeView(mForgotPasswordWebView);
        }
        setContentView(mForgotPasswordWebView);
        setActionBarTitle(getString(R.string.cam_action_forgot_password), true);
    }

    public void updateGoogleTermAndConditionBool(boolean flag) {
        this.googleCaptchaTermAndPrivacyClicked = flag;
    }

    @Override
    public void onBackPressed() {
        if (!googleCaptchaTermAndPrivacyClicked && mForgotPasswordWebView != null && mForgotPasswordWebView.canGoBack()) {
            mForgotPasswordWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
