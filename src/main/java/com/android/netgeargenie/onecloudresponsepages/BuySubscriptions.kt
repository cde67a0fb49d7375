/*
 * Hosts a WebView that shows a subscription page whose URL and header title come from
 * BuySubscriptionVM LiveData. onCreate injects dependencies, builds the views, hands the launching
 * intent to the view model, then observes its LiveData. Each URL emission syncs cookies and loads
 * the page, and each title emission rebuilds the header. The inner WebViewClient closes the
 * activity when navigation reaches the view model's continue URL, and logs out and closes the task
 * on an error_code=1001 URL.
 */
package com.android.netgeargenie.onecloudresponsepages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.loader.LoadingView
import com.torvilor.commonaccount.CommonAccountManager
import dagger.android.AndroidInjection
import javax.inject.Inject

class BuySubscriptions : BaseActivity(),  ShowCommonErrorMessageNavigator {
    @Inject
    lateinit var buySubscriptionVM : BuySubscriptionVM
    @Inject
    lateinit var dataManager: DataManager

    private lateinit var loadingView: LoadingView
    private lateinit var webView: WebView
    private lateinit var footer: LinearLayout
    private val tag: String = BuySubscriptions::class.java.simpleName
    private val insightServicesUrl = "https://services.example/#/insightServices"

    private var headerHeading = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so buySubscriptionVM and dataManager are set before
        // initViews uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_webview)

        initViews()
        buySubscriptionVM.intentData(intent)
        observeLiveData()
    }

    private fun initViews(){
        buySubscriptionVM.setNavigator(this)
        webView = findViewById(R.id.webview)
        footer = findViewById(R.id.footer)
        loadingView = findViewById(R.id.mLoadingView)
        NetgearUtils.statusBarColor(this, true)
        footer.setVisibility(View.GONE)
        // Must follow the findViewById call for webView, because clearing calls clearCache and
        // clearHistory on it.
        clearWebViewCacheIfNeeded()
    }

    private fun clearWebViewCacheIfNeeded() {
        // The flag is reset before clearing, so cookies, cache and history are wiped once each
        // time the flag is raised.
        if (dataManager?.isWebViewCacheNeedToClear() == true) {
            dataManager?.setFlagToClearWebViewCache(false)
            // Clear Cookies
            val c = CookieManager.getInstance()
            c.removeAllCookies(null) // for API level 21 & above
            c.flush() // for API level 21 & above
            // Clear Cache
            webView.clearCache(true)
            webView.clearHistory()
        }

    }

    companion object{
        /**
         * Null emissions are ignored, leaving the current page or heading unchanged.
         */
        private fun handleUrlChange(buySubscription: BuySubscriptions, data: String?) {
            data?.let {
                buySubscription.loadPage(it)
            }
        }

        private fun handleHeaderChange(buySubscription: BuySubscriptions, data: String?) {
            data?.let {
                buySubscription.headerHeading = it
                buySubscription.manageHeaderView()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage(url:String){
        NetgearUtils.showLog(tag, "On URL Loading :  $url" )
        if(NetgearUtils.isOnline(this)) {
            // Cookies are synced before loadUrl so the first request already carries them.
            syncCookies(url)
            webView.loadUrl(url)
            webView.setWebViewClient(LoadingWebViewClient())
            val webViewSettings = webView.getSettings()
            webViewSettings.loadsImagesAutomatically = true
            webViewSettings.javaScriptEnabled = true
            webViewSettings.domStorageEnabled = true
            webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            WebView.setWebContentsDebuggingEnabled(false)
        } else{
            // When offline the page is not loaded; only a new URL emission tries again.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", getString(R.string.no_internet_connection), getString(R.string.ok), null, true)

        }
    }

    private fun observeLiveData(){
        // The !! throws if the view model returns no LiveData; observing with this activity as
        // owner stops updates after it is destroyed.
        buySubscriptionVM.returnOneCloudUrl()!!.observe(this) { handleUrlChange(this, it) }
        buySubscriptionVM.returnHeaderString()!!.observe(this) { handleHeaderChange(this, it) }
    }



    private fun syncCookies(url: String){
        val mCookieManager = CookieManager.getInstance()
        mCookieManager.setAcceptCookie(true)
        // The view model writes its cookies for url into the shared manager; reading them back
        // here only feeds the log.
        buySubscriptionVM.getCookies(mCookieManager, url)
        val webCookies: String? = mCookieManager.getCookie(url);
        NetgearUtils.showLog(tag, "Marketplace Cookies After : "+ webCookies)
    }
    private fun manageHeaderView() {
        // The header is rebuilt on every heading change; the right-side click does nothing.
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, headerHeading)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)

    }
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
            override fun onClickOfHeaderRightView() {

            }
        }
    }

    override fun onBackPressed() {
        // An exact match on the services URL leaves without setting a result, whatever the
        // subscription type.
        if(webView.url.equals(insightServicesUrl)) {
            super.onBackPressed()
        } else if((2 == buySubscriptionVM.subsType() || 1 == buySubscriptionVM.subsType()) && webView.canGoBack()) {
            webView.goBack()
        } else{
            if((1 == buySubscriptionVM.subsType() || 3 == buySubscriptionVM.subsType() || 7 == buySubscriptionVM.subsType() || 8 == buySubscriptionVM.subsType())) {
                setResult(Activity.RESULT_OK, Intent())
            }
            super.onBackPressed()
        }
    }
    override fun handleErrorMessage(vararg arguments: Any) {
    }

    private inner class LoadingWebViewClient() : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            NetgearUtils.showLog(tag, "url onPageFinished $url")
            loadingView.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The loader reappears on each navigation and is hidden again in onPageFinished.
            loadingView.visibility = View.VISIBLE
            NetgearUtils.showLog(tag, "On URL Loading :  $url" )
            var continueUrl: String = buySubscriptionVM.continueUrl();
            // The continue URL is matched both decoded and raw, ignoring case: a stored
            // "...%23/done" matches either "...#/done" or "...%23/done".
            if (continueUrl.contains("%23")) {
                continueUrl = continueUrl.replace("%23", "#")
            }
            if (url.equals(continueUrl, ignoreCase = true) || url.equals(buySubscriptionVM.continueUrl(), ignoreCase = true)) {
                if (1 == buySubscriptionVM.subsType() || 3 == buySubscriptionVM.subsType() || 7 == buySubscriptionVM.subsType() || 8 == buySubscriptionVM.subsType()) {
                    setResult(Activity.RESULT_OK, Intent())
                }
                // The isFinishing check keeps a second matching navigation from calling finish
                // again.
                if (!isFinishing) {
                    finish()
                }
                // Returning true stops the WebView from loading the matched URL.
                return true
            } else if((url.contains("error_code=1001"))){
                CommonAccountManager.getInstance().logout();

                if(!isFinishing){
                    // finishAffinity closes this activity and those below it in the same task with
                    // the same affinity, after the account logout.
                    finishAffinity()
                }
                return true
            }
            // Other URLs get the default WebViewClient handling.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
