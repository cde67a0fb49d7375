/*
 * Shows a support article in a WebView under a header bar whose left button goes back. onCreate
 * binds the views, hides the footer and sets up the header before loadSupportPage runs. When the
 * device is online, that method loads the page and configures the WebView. When it is offline, it
 * shows an alert and leaves the WebView blank, with no retry. LoadingWebViewClient shows the
 * loading view when a navigation is intercepted and hides it when a page finishes. The lateinit
 * views are assigned in onCreate before anything reads them.
 */
package com.android.netgeargenie.wifi

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.loader.LoadingView
import dagger.android.AndroidInjection

class KvrPortalSupport : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var loadingView: LoadingView
    private lateinit var footerLayout: LinearLayout

    /**
     * Returning the default result lets the WebView load the new URL itself, while the loader
     * stays visible until onPageFinished.
     */
    private inner class LoadingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            loadingView.visibility = View.VISIBLE
            return super.shouldOverrideUrlLoading(view, url)
        }


        /**
         * This runs for every finished page, including the first load, so the loader follows the
         * most recent page.
         */
        override fun onPageFinished(view: WebView, url: String) {
            loadingView.visibility = View.GONE
        }
    }

    /**
     * The annotation silences the lint warning raised by enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadSupportPage() {
        if (NetgearUtils.isOnline(this)) {
            webView.loadUrl("https://support.example/kb/dynamic-vlan-assignment")
            webView.webViewClient = LoadingWebViewClient()
            webView.settings.loadsImagesAutomatically = true
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // This static setting covers every WebView in the app process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false)
        } else {
            // The alert has an empty title and a single OK button, and the page stays unloaded
            // afterwards.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this, "",
                getString(R.string.no_internet_connection),
                getString(R.string.ok), null, true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_webview)
        footerLayout  = findViewById(R.id.footer)
        webView = findViewById(R.id.webview)
        loadingView = findViewById(R.id.mLoadingView)
        NetgearUtils.statusBarColor(this, true)
        // The footer in the shared support_webview layout is not used on this screen.
        footerLayout.visibility = View.GONE
        // The header is configured before the page starts loading, so the back button works during
        // the load.
        manageHeaderView()
        loadSupportPage()
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.support))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true,false, R.drawable.back,"")
        HeaderViewManager.getInstance().setProgressLoader(false,false)
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener{
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
            /**
             * Only the left header view is configured, so there is nothing to handle here.
             */
            override fun onClickOfHeaderRightView() {
            }
        }
    }
}
