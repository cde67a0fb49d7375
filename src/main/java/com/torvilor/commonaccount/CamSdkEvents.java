/*
 * The host app implements this callback contract. With no default methods, every event must be
 * implemented, even with an empty body.
 */
package com.torvilor.commonaccount;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Map;

/**
 * Events the account SDK reports to the host app (set with CommonAccountManager.setCamSDKEvents).
 */
public interface CamSdkEvents {

    void onLoginSuccess();

    void onLogout();

    void onSessionTokenExpired();

    void onChangeEmailSuccess();

    void onChangePasswordSuccess();

    void onCAMGlassBoxEventCallback(String eventName, Map<String, Object> params);

    void onBillingWebviewGlassboxCallback(WebView webView);

    void onNetworkError(Throwable throwable);

    void onNetworkErrorSkipHandle();

    void onProductDeregisterSuccess();

    void onShouldShowARNewFlow();

    void showCAMExitAlertDialog(Activity activity);

    void onNetDUMARemindMeLater(String message, String status);

    void onCAMExit2FAScreen();

    /**
     * callbackType may be null, so implementations must check it before use; items is a HashSet of
     * strings passed with the billing result and message.
     */
    void onFinishBillingScreen(String billingResult, String billingMessage, HashSet<String> items, @Nullable String callbackType);

    void onCAMLoginErrorCallback();

    void onCAMExitCallback();
}
