/*
 * WebView that records its content height each time it is invalidated and can tell a registered
 * listener, after every draw, which URL it drew.
 */
package com.torvilor.commonbillingsdk.storage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;

public class CustomWebView extends WebView {
    int webViewHeight = 0;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private FinishedDrawListener drawListener;

    public interface FinishedDrawListener {
        public void onDrawFinished(WebView webView, String URL);
    }

    public void invalidate() {
        super.invalidate();
        // Refreshed after each invalidate, so getPageHeight returns the last recorded value, which
        // stays 0 until invalidate is first called.
        webViewHeight = getContentHeight();
    }

    public int getPageHeight() {
        return webViewHeight;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs on every draw, not just the first one, so the listener can fire many times for one
        // page.
        if (drawListener != null) {
            BillingUtils.showErrorLog("WebView-------onDrawFinished---------");
            drawListener.onDrawFinished(this, getUrl());
        }
    }
}
