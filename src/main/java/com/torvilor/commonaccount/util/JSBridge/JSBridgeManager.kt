package com.torvilor.commonaccount.util.JSBridge

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Messages to the page use JSEvent.Send, and interfaces added from the page are keyed by outer
 * JSEvent values.
 */
interface JSBridgeManager {

    /**
     * Injects JavaScript into the WebView.
     */
    fun injectJS(view: WebView, caller: String)

    @SuppressLint("SetJavaScriptEnabled")
    /**
     * Adds a JavaScript interface to the WebView, allowing communication between JS and Kotlin.
     */
    fun addJSInterface(webView: WebView, event: JSEvent, resultCallback: (String) -> Unit)

    /**
     * Sends an event with data to the WebView using the hybrid JavaScript event bridge.
     */
    fun <T> sendEventToHybridScreen(
        activity: AppCompatActivity,
        webView: WebView?,
        eventName: JSEvent.Send,
        data: T?
    )

}
