/*
 * Shows the MFA hybrid web page in a WebView and reacts to load failures and slow loads. onCreate
 * sets the layout, then initializeWebView shows a progress dialog, bridges every JSEvent to
 * MfaViewModel, attaches MfaWebViewClient, sets cookies and loads the MFA URL. It then starts the
 * view model's countdown timer. MfaWebViewClient and the showInternetError observer share the view
 * model's timer and its timed-out flag. A fully loaded page cancels the timer and shows either the
 * no-internet screen or the normal content. Connection errors raise showInternetError, which stops
 * loading, shows the no-internet fragment, cancels the timer and hides the dialog.
 */
package com.torvilor.commonaccount.Activity.mfa

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.torvilor.commonaccount.Activity.BaseHybridActivity
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.R
import com.torvilor.commonaccount.core.NtgrViewModelFactory
import com.torvilor.commonaccount.databinding.CamActivityMfaBinding
import com.torvilor.commonaccount.util.CamUtilsKt
import com.torvilor.commonaccount.util.Constants
import com.torvilor.commonaccount.util.HybridScreen
import com.torvilor.commonaccount.util.JSBridge.JSBridgeManagerImpl
import com.torvilor.commonaccount.util.JSBridge.JSEvent
import com.torvilor.commonaccount.util.Util
import com.torvilor.commonaccount.util.addQueryParams
import com.torvilor.commonaccount.util.makeUrl
import com.torvilor.commonaccount.util.observeAsEvent
import com.torvilor.commonaccount.util.setCookies
import com.torvilor.logging.NtgrLog

class MfaActivity : BaseHybridActivity<MfaViewModel>() {

    private lateinit var dataBinding: CamActivityMfaBinding
    /**
     * Created lazily on first access. The factory seeds the SavedStateHandle from the launching
     * intent's extras and hands it, with cam and preferenceManager, to MfaViewModel.
     */
    private val viewModel by viewModels<MfaViewModel> {
        NtgrViewModelFactory(
            this,
            intent?.extras
        ) { savedStateHandle ->
            MfaViewModel(cam, savedStateHandle, preferenceManager)
        }
    }

    override fun provideViewModel(): MfaViewModel = viewModel
    override val webView: WebView get() = dataBinding.wvMfa
    override fun restrictHardwareBack(): Boolean = true

    private fun manageWebViewCallbacks(webView: WebView) {
        // One bridge interface is added per JSEvent value, so any event the page raises reaches
        // viewModel.handleWebViewCallbacks with its string payload.
        JSEvent.values().forEach { event ->
            JSBridgeManagerImpl.addJSInterface(webView, event) {
                viewModel.handleWebViewCallbacks(event, it)
            }
        }
    }

    override fun initializeWebView() {
        // The dialog stays up until onPageFinished, onReceivedError or the internet-error observer
        // hides it.
        Util.showProgressDialog(this, "", false)
        // The query adds whether biometrics is available on the device, whether touch ID is
        // enabled, and a fixed true, all in the form addQueryParams gives them.
        val fullUrl = CommonAccountManager.getInstance().baseHybridUrl.makeUrl(HybridScreen.MFA).addQueryParams(
            CamUtilsKt.isBiometricAvailable(this),
            isTouchIdEnabled(),
            true
        )
        NtgrLog.log(TAG, "initializeWebView() url: $fullUrl")

        dataBinding.wvMfa.apply {
            // The bridge, client and settings are set before loadUrl so that the first load
            // already uses them.
            manageWebViewCallbacks(this)
            webViewClient = MfaWebViewClient()
            Util.initWebViewSettings(this, cam.getIsWebViewDebug())
            val userEmail = CommonAccountManager.getInstance().userInfo?.email
            // userEmail is null when CommonAccountManager has no userInfo, and it is passed on as
            // is.
            setCookies(null, userEmail)
            Util.addGlassboxEvent(
                "CAM_MFA",
                "Started",
                "URL: $fullUrl, Cookies: user_email=$userEmail"
            )
            loadUrl(fullUrl)
        }
        // The timer starts after loadUrl. onPageFinished cancels it and then reads
        // isWebViewLoadingTimedOut to choose between the error screen and the page.
        viewModel.initCountDownTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this must come before the
        // binding is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.cam_activity_mfa)
        initializeWebView()
        setObservers()
    }

    private fun setObservers() {
        // Only true values act; a false emission does nothing.
        observeAsEvent(viewModel.showInternetError) {
            if (it) {
                NtgrLog.log(TAG, "showInternetError")
                dataBinding.wvMfa.stopLoading()
                showNoInternetFragment()
                viewModel.cancelTimer()
                Util.hideProgressDialog()
            }
        }
    }

    private inner class MfaWebViewClient : WebViewClient() {
        private val TAG = "MfaWebViewClient"

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Util.hideProgressDialog()
            NtgrLog.log(
                TAG,
                "onPageFinished: url: $url isTimeOut = ${viewModel.isWebViewLoadingTimedOut}"
            )

            view?.let {
                // onPageFinished can fire before the page is complete, for example on a redirect,
                // so the timer is only settled at progress 100. If the timer expired at 80% and
                // the page later reaches 100, the error screen is still shown.
                if (view.progress == 100) {
                    viewModel.cancelTimer()
                    if (viewModel.isWebViewLoadingTimedOut) {
                        viewModel.showInternetError(true)
                    } else removeFragment()
                    NtgrLog.log(
                        TAG,
                        "onPageFinished: loaded completely progress: ${view.progress}"
                    )
                }
            }
        }

        /**
         * Expression body with also: the superclass runs first, then the URL is logged.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) =
            super.onPageStarted(view, url, favicon).also {
                NtgrLog.log(TAG, "onPageStarted: url: $url")
            }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) = super.onReceivedError(view, request, error).also {
            Util.addGlassboxEvent(
                "CAM_MFA",
                "Failure",
                "ErrorCode: ${error?.errorCode}, ErrorDescription: ${error?.description}"
            )

            // Only these two codes count as lost connectivity. Other errors are logged to Glassbox
            // and close the dialog but leave the page in place.
            if (error?.errorCode == Constants.ERROR_CODE_INTERNET_DISCONNECTED
                || error?.errorCode == Constants.ERROR_CODE_CONNECTION_ABORTED
            ) {
                viewModel.showInternetError(true)
            }
            // The dialog is hidden on every reported error, whatever its code.
            Util.hideProgressDialog()
            NtgrLog.log(TAG, "onReceivedError: error: ${error?.errorCode}")
        }
    }

    companion object {
        private const val TAG = "MfaActivity"
    }
}
