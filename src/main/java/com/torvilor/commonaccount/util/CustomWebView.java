/*
 * A web view whose keyboard is always asked for plain text with the visible-password variation,
 * whatever input type the page's field requests.
 */
package com.torvilor.commonaccount.util;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class CustomWebView extends WebView {



    public CustomWebView(@NonNull Context context) {
        super(context);
    }
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        // Assigned after the super call so the page's own input type is replaced rather than kept.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        return conn;
    }
}
