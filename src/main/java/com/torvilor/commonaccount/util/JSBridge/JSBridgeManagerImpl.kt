/*
 * Links a WebView with native code in both directions. Page scripts call a named interface whose
 * performClick hands a string to a Kotlin callback. A script snippet can be attached to every
 * document click. Native code calls a page function by name, passing the data as one escaped
 * string argument.
 */
package com.torvilor.commonaccount.util.JSBridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.torvilor.logging.NtgrLog

object JSBridgeManagerImpl : JSBridgeManager {
    const val TAG: String = "JSBridgeManagerImpl"
    override fun addJSInterface(
        webView: WebView,
        event: JSEvent,
        resultCallback: (webResponse: String) -> Unit
    ) {
        NtgrLog.log(TAG, "addJSInterface() name: ${event.eventName}")
        // Only performClick can be called from the page, because it alone carries
        // @JavascriptInterface; the object is exposed under event.eventName.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun performClick(webResponse: String) {
                resultCallback(webResponse)
            }
        }, event.eventName)
    }

    override fun injectJS(view: WebView, caller: String) {
        NtgrLog.log(TAG, "injectJS() caller: $caller")
        // caller is inserted as raw script inside the listener, so it runs on every click anywhere
        // in the document.
        view.evaluateJavascript(
            "document.addEventListener('click', function() { console.log('function called....'); $caller});",
            null
        )
    }

    override fun <T> sendEventToHybridScreen(
        activity: AppCompatActivity,
        view: WebView?,
        eventName: JSEvent.Send,
        data: T?
    ) {
        // Escape the payload so it stays inside the single-quoted JS string literal
        val payload = data.toString().replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
            .replace("%", "\\x25")
        // For example, event onData with data it's gives javascript:onData('it\'s'); null data
        // becomes the text null through toString.
        val script = "javascript:${eventName.eventName}('$payload')"
        // loadUrl runs on the UI thread here; a null view drops the event silently.
        activity.runOnUiThread {
            NtgrLog.log("Sending data--->>", script)
            view?.loadUrl(script)
        }
    }
}
