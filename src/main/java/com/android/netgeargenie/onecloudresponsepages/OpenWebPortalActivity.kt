/*
 * Shows a web portal page inside a WebView and signs the user in through cookies. On creation the
 * activity is injected, binds its views and may wipe stored web data. It then hands the launching
 * intent to OpenWebPortalVM and observes that view model's three LiveData streams. Either URL
 * stream leads to loadPortalUrl, which, when online, writes the user email and access token as
 * cookies for that URL before loading it, while the header stream rebuilds the title bar.
 * LoadingWebViewClient shows and hides loadingView around navigations started from inside the
 * page.
 */
package com.android.netgeargenie.onecloudresponsepages

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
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
import dagger.android.AndroidInjection
import javax.inject.Inject

class OpenWebPortalActivity : BaseActivity(), ShowCommonErrorMessageNavigator {

    @Inject
    lateinit var openWebPortalVM: OpenWebPortalVM
    @Inject
    lateinit var dataManager: DataManager

    private lateinit var webView: WebView
    private lateinit var footerLayout: LinearLayout
    private lateinit var loadingView: LoadingView

    private var logTag12: String = OpenWebPortalActivity::class.java.simpleName
    private var headerTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that openWebPortalVM and dataManager are set
        // before initViews reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_webview)
        // initViews runs first so that the navigator is attached and any stale cookies, cache and
        // history are gone before the view model is fed the intent.
        initViews()
        openWebPortalVM.intentData(intent)
        // intentData publishes with postValue, so values arrive after these observers are
        // registered, and LiveData gives a newly active observer its latest value.
        observeLiveData()
    }

    private fun clearWebViewCacheIfNeeded() {
        // One-shot wipe: the flag is reset before clearing, so it runs once per request stored in
        // dataManager. It drops all cookies, the WebView cache including disk files, and the
        // back/forward history.
        if (dataManager.isWebViewCacheNeedToClear()) {
            dataManager.setFlagToClearWebViewCache(false)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
            webView.clearCache(true)
            webView.clearHistory()
        }
    }

    private fun initViews() {
        openWebPortalVM.navigator = this
        webView = findViewById(R.id.webview)
        footerLayout = findViewById(R.id.footer)
        loadingView = findViewById(R.id.mLoadingView)
        NetgearUtils.statusBarColor(this, true)
        footerLayout.visibility = View.GONE
        clearWebViewCacheIfNeeded()
    }

    private fun observeLiveData() {
        // Both URL streams feed the same loader, and a null value is ignored. The !! never throws
        // because the view model getters return its non-null fields.
        openWebPortalVM.returnBusinessDetailsUrl()!!.observe(this) {
            if (it != null) {
                loadPortalUrl(it)
            }
        }
        openWebPortalVM.returnNewOrganizationUrl()!!.observe(this) {
            if (it != null) {
                loadPortalUrl(it)
            }
        }
        openWebPortalVM.returnHeaderString()!!.observe(this) {
            if (it != null) {
                // Kept in a field so that manageHeaderView reads the latest title, and each new
                // title rebuilds the whole header.
                headerTitle = it
                manageHeaderView()
            }
        }
    }

    private fun manageHeaderView() {
        // Builds a header with a back arrow on the left, wired to onClickOfArrowView, and a hidden
        // progress loader.
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, onClickOfArrowView())
        HeaderViewManager.getInstance().setHeading(true, headerTitle)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    private fun setBusinessCookies(url: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Session cookies are dropped first, then user_email and token are written for this exact
        // URL so that the portal receives the credentials as cookies.
        cookieManager.removeSessionCookie()
        cookieManager.setCookie(url, "user_email=" + dataManager.userEmailId + ";")
        cookieManager.setCookie(url, "token=" + dataManager.accessToken + ";")
        val afterCookies = cookieManager.getCookie(url)
        // The cookie carries the access token, so only its presence is logged
        NetgearUtils.showLog(logTag12, "Business Cookies After : " + (if (afterCookies.isNullOrEmpty()) "none" else "set"))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPortalUrl(url: String) {
        NetgearUtils.showLog(logTag12, "On URL Loading :  $url")
        // When offline, nothing is loaded and only an alert with the no-internet message is shown.
        if (NetgearUtils.isOnline(this)) {
            // Cookies are written before loadUrl so that they go with the first request.
            setBusinessCookies(url)
            webView.loadUrl(url)
            webView.webViewClient = LoadingWebViewClient()
            webView.settings.loadsImagesAutomatically = true
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // This is a static setting, so it turns off remote debugging of web contents for every
            // WebView in the app process.
            WebView.setWebContentsDebuggingEnabled(false)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                    getString(R.string.no_internet_connection), getString(R.string.ok), null, true)
        }

    }

    /**
     * shouldOverrideUrlLoading is not called for loadUrl, so the loader appears only for
     * navigations the page starts itself. Returning the super result, which is false, lets the
     * WebView load the link itself.
     */
    private inner class LoadingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            loadingView.visibility = View.VISIBLE
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView, url: String) {
            loadingView.visibility = View.GONE
        }

    }

    override fun handleErrorMessage(vararg arguments: Any) {
    }

    private fun onClickOfArrowView(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                // The header back arrow acts like a system back press, and the right header view
                // has no action.
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
            }
        }
    }
}
