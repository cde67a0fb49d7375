/*
 * Hosts the sign-on web page in a WebView and connects it to the Play services credential store.
 * onCreate gets the start URL from the view model, loads it with an optional trust cookie and a
 * load timer, and registers a JavaScript interface for every JSEvent that forwards page messages
 * to the view model. View-model flows then drive the credential steps: create the Credentials
 * client and either save a pending login or offer a stored one, or fetch the country when Play
 * services are unavailable. Save results and failures fall back to
 * checkLoginAndNavigateToDashboard. mIsResolving is shared by the request, save and result
 * callbacks.
 */
package com.torvilor.commonaccount.Activity.sso

import android.app.Activity
import android.content.IntentSender
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.torvilor.commonaccount.Activity.BaseHybridActivity
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.Fragment.PrivacyPolicyFragment
import com.torvilor.commonaccount.R
import com.torvilor.commonaccount.core.NtgrViewModelFactory
import com.torvilor.commonaccount.databinding.CamActivityLandingBinding
import com.torvilor.commonaccount.util.CamUtilsKt
import com.torvilor.commonaccount.util.Constants
import com.torvilor.commonaccount.util.JSBridge.JSBridgeManagerImpl
import com.torvilor.commonaccount.util.JSBridge.JSEvent
import com.torvilor.commonaccount.util.Util
import com.torvilor.commonaccount.util.observeAsEvent
import com.torvilor.commonaccount.util.openBrowser
import com.torvilor.commonaccount.util.setCookies
import com.torvilor.logging.NtgrLog

import kotlinx.coroutines.flow.Flow

class SsoActivity : BaseHybridActivity<SsoActivityViewModel>(), PrivacyPolicyFragment.PrivatePolicyListener {


    /**
     * Created lazily on first access. The factory receives the intent extras and passes its own
     * lambda argument, together with cam and preferenceManager, to the view model constructor.
     */
    private val viewModel: SsoActivityViewModel by viewModels {
        NtgrViewModelFactory(this, intent?.extras) {
             SsoActivityViewModel(
                cam,
                 it,
                preferenceManager
            )
        }
    }

    private lateinit var dataBinding: CamActivityLandingBinding
    private var mCredentialsClient: CredentialsClient? = null
    private var isOpenAccMgmt = false
    private var isOpenSupport = false
    private var isBillingOpen = false
    /**
     * True from a successful launch of a resolution intent until its result callback runs. While
     * it is set, resolveResult launches no second dialog and showAutoSignPopUp requests nothing.
     */
    private var mIsResolving = false

    /**
     * Each extra defaults to false when absent. The billing flag is read from the key
     * "isBillingOpened", not "isBillingOpen".
     */
    private fun getIntentValue() {
        isOpenAccMgmt = intent.getBooleanExtra("isOpenAccMgmt", false)
        isOpenSupport = intent.getBooleanExtra("isOpenSupport", false)
        isBillingOpen = intent.getBooleanExtra("isBillingOpened", false)

    }


    /**
     * Creates the client with the save dialog forced on. If the view model holds a pending login
     * request, its user and password are saved; otherwise a stored login may be offered. An
     * exception thrown during this setup clears the client and goes straight to the dashboard
     * check. Failures reported later through task listeners are handled in those listeners, not
     * here.
     */
    private fun initCredentialAPI() {
        NtgrLog.log(TAG, "initCredentialAPI")
        try {
            mCredentialsClient =
                Credentials.getClient(this, CredentialsOptions.Builder().forceEnableSaveDialog().build())

            if (viewModel.loginRequestEvent != null) {
                viewModel.loginRequestEvent?.let {
                    saveCredentialClicked(it.authUser, it.authPwd)
                }

            } else {
                showAutoSignPopUp()
            }
        } catch (e: Exception) {
            mCredentialsClient = null

            NtgrLog.log(TAG, "initCredentialAPI: exception", e)
            viewModel.checkLoginAndNavigateToDashboard()
        }

    }

    /**
     * Uses the cached mIsPlayServiceAvailable flag without re-checking it. When the flag is false,
     * the current country is requested instead of touching the credential API.
     */
    private fun initOrGetCountry() {
        if (viewModel.mIsPlayServiceAvailable)
            initCredentialAPI()
        else
            viewModel.getCurrentCountry()
    }

    /**
     * Refreshes the availability flag before using it. Without Play services, the credential steps
     * are skipped and the dashboard check runs directly.
     */
    private fun initOrNavigateToDashboard() {
        viewModel.mIsPlayServiceAvailable = isGooglePlayServicesAvailable()
        if (viewModel.mIsPlayServiceAvailable) {
            initCredentialAPI()
        } else viewModel.checkLoginAndNavigateToDashboard()
    }


    private fun manageWebViewCallbacks(view: WebView) {

        // One interface is added per JSEvent value, and each callback forwards both its event and
        // the page's payload to the view model.
        JSEvent.values().forEach { event ->
            JSBridgeManagerImpl.addJSInterface(view, event) {
                viewModel.handleWebViewCallbacks(
                    event,
                    it
                )
            }
        }
    }

    private inner class LandingPageWebViewClient : WebViewClient() {
        private val TAG = "LandingPageWebViewClient"
        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            NtgrLog.log(TAG, "LandingPageWebViewClient----Landing----onPageStarted---------$url")
        }


        /**
         * The progress dialog is hidden on every finish, but the timer and overlay are handled
         * only at full progress. If the timer had already expired, the internet error screen is
         * shown instead of removing the current fragment.
         */
        override fun onPageFinished(view: WebView, url: String) {
            NtgrLog.log(TAG, "onPageFinished: url: $url isTimeOut = ${viewModel.isWebViewLoadingTimedOut}")
            Util.hideProgressDialog()
            if (view.progress == 100) {
                viewModel.cancelTimer()
                if (viewModel.isWebViewLoadingTimedOut) viewModel.showInternetError(true)
                else {
                    removeFragment()
                }
            }


        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            NtgrLog.log(
                TAG,
                "LandingPageWebViewClient-----Landing---shouldOverrideUrlLoading---------" + request?.url
            )
            // Only the account site's pages load here, beside the page bridge; other links open in the browser.
            val site = Uri.parse(cam.baseHybridUrl)
            val url = request?.url
            // Returning true stops the WebView from loading anything by itself, so same-site links
            // are reloaded explicitly. The check compares scheme and host only: a page on the same
            // host but with http instead of https counts as foreign and goes to the browser. A
            // null request does nothing.
            if (url?.scheme == site.scheme && url?.host == site.host) view?.loadUrl(url.toString())
            else if (url != null) openBrowser(url.toString())
            return true
        }

        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }


        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {

            // The failure is recorded and shown for every error. Only the two codes below switch
            // to the internet error screen.
            Util.addGlassboxEvent(
                "CAM_SSO",
                "Failure",
                "ErrorCode: " + error.errorCode + ", ErrorDescription: " + error.description
            )
            Util.showError(TAG, "onReceivedError: error desc: ${error.description} error code: ${error.errorCode}")
            /* Depending on the error code, we can decide whether to show error page to user or not*/

            when (error.errorCode) {
                Constants.ERROR_CODE_INTERNET_DISCONNECTED -> viewModel.showInternetError(true)
                Constants.ERROR_CODE_CONNECTION_ABORTED -> viewModel.showInternetError(true)
            }
            Util.hideProgressDialog()
        }
    }


    /**
     * When there is no network, no fragment is added; a failure event is recorded and the
     * server-not-responding message is shown.
     */
    private fun openPrivacyPolicy(privacyPolicyLink: String) {
        if (Util.isNetworkAvailable(this)) {
            NtgrLog.log(TAG, "openPrivacyPolicy() privacyPolicyLink: $privacyPolicyLink")
            Util.addGlassboxEvent(
                "CAM_PRIVACY_POLICY",
                "Success",
                "URL: $privacyPolicyLink"
            )
            replaceFragment(
                PrivacyPolicyFragment.newInstance(privacyPolicyLink),
                true,
                R.id.fragment_container
            )
        } else {
            Util.addGlassboxEvent(
                "CAM_PRIVACY_POLICY",
                "Failure",
                "ErrorDescription: " + resources.getString(R.string.cam_error_server_not_responding)
            )
            Util.showError(TAG, resources.getString(R.string.cam_error_server_not_responding))
        }
    }

    /**
     * The id and password are joined with a comma into one payload for the page. Nothing is sent
     * when the id is null or empty.
     */
    private fun processRetrievedCredential(credential: Credential?) {

        val email = credential?.id
        val password = credential?.password

        NtgrLog.log(TAG, "processRetrievedCredential: email = $email")

        if (!email.isNullOrEmpty()) {
            JSBridgeManagerImpl.sendEventToHybridScreen(
                this,
                webView,
                JSEvent.Send.AUTHORIZED_SMART_LOCK_ACT,
                "$email,$password"
            )
        }

    }

    /**
     * Assumes mCredentialsClient is set; showAutoSignPopUp checks this before calling. A
     * resolvable error launches the account picker through the read launcher. Other ApiExceptions
     * are only logged, and any other failure is ignored.
     */
    private fun requestCredentials() {
        val mCredentialRequest = CredentialRequest.Builder().setPasswordLoginSupported(true).build()
        mCredentialsClient!!.request(mCredentialRequest).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val credential = task.result!!.credential
                processRetrievedCredential(credential)
            } else {
                val e = task.exception
                if (e is ResolvableApiException) {
                    resolveResult(e, true)
                } else if (e is ApiException) {
                    Util.showLog(
                        TAG,
                        "Unexpected status code: " + e.statusCode
                    )
                }
            }

        }
    }

    /**
     * When a resolution is already showing, the dashboard check runs instead of a second dialog.
     * The flag is set only after launch returns, so a SendIntentException leaves it false and also
     * falls back to the dashboard check.
     */
    private fun resolveResult(e: ResolvableApiException, isRead: Boolean) {
        NtgrLog.log(TAG, "resolveResult: isRead = $isRead")
        if (mIsResolving) {
            viewModel.checkLoginAndNavigateToDashboard()
            return
        }
        try {

            val intent = e.resolution
            val req = IntentSenderRequest.Builder(intent).build()
            if (isRead) {
                resolutionForResultRead.launch(req)
            } else {
                resolutionForResultSave.launch(req)
            }

            mIsResolving = true
        } catch (ex: IntentSender.SendIntentException) {
            NtgrLog.log(TAG, "resolveResult: exception", ex)
            viewModel.checkLoginAndNavigateToDashboard()
        }

    }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the activity result API requires. On OK, the credential is read from the result
     * extras under Credential.EXTRA_KEY.
     */
    private val resolutionForResultRead =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    /* when user choose a credential from smart lock passes all detail to process.*/
                    NtgrLog.log(TAG, "resolutionForResultRead: Result code: result OK")
                    val data = result.data!!
                    val credentials = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    processRetrievedCredential(credentials)
                }
                Activity.RESULT_CANCELED -> {
                    /* User dismiss popUp. */
                    NtgrLog.log(TAG, "resolutionForResultRead: Result code: result cancelled")
                }
                else -> NtgrLog.log(TAG, "resolutionForResultRead: Result code: unknown result")
            }
            // Cleared for every result code, so a later request or save can resolve again.
            mIsResolving = false

        }

    /**
     * The result code is ignored. Confirming or dismissing the save prompt both lead to the
     * dashboard check.
     */
    private val resolutionForResultSave =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { _ ->
            NtgrLog.log(TAG, "resolutionForResultSave")
            viewModel.checkLoginAndNavigateToDashboard()
            mIsResolving = false

        }

    /**
     * Assumes initCredentialAPI has just set the client. A successful save, or a failure that
     * cannot be resolved, goes to the dashboard check. A resolvable failure first shows the save
     * confirmation, whose result callback then does the same.
     */
    private fun saveCredentialClicked(userName: String?, password: String?) {
        NtgrLog.log(TAG, "saveCredentialClicked")
        val credential = Credential.Builder(userName).setPassword(password).build()
        mCredentialsClient!!.save(credential).addOnCompleteListener { task ->
            NtgrLog.log(TAG, "saveCredentialClicked: OnCompleteListener ${task.isSuccessful}")
            if (task.isSuccessful) {
                viewModel.checkLoginAndNavigateToDashboard()
                return@addOnCompleteListener
            }
            val e = task.exception
            if (e is ResolvableApiException) {
                resolveResult(e, false)
            } else {
                e?.let { Util.showLog("SsoActivitySave failed.", it.toString()) }
                viewModel.checkLoginAndNavigateToDashboard()
            }
        }
    }

    private fun setObservers() {
        // Both the ssoNextScreen and loginSave flows go through the same handler, so either can
        // trigger any next-screen step.
        provideViewModel().apply {
            observeSsoNext(ssoNextScreen)
            observeSsoNext(loginSave)

        }

        setOtherObservers()

    }

    private fun setOtherObservers() {
        observeAsEvent(viewModel.openPrivacyPolicy) {
            if (it.isNullOrEmpty()) return@observeAsEvent
            openPrivacyPolicy(it)
        }

        observeAsEvent(viewModel.enableTouchId) {
            openFingerPrintDialog("LandingActivity")
        }
        // A false value is ignored. True stops the page load, shows the no-internet fragment,
        // stops the timer and hides the progress dialog.
        observeAsEvent(viewModel.showInternetError) {
            if (it) {
                NtgrLog.log(TAG, "showInternetError")
                dataBinding.mLandingWebView.stopLoading()
                showNoInternetFragment()
                viewModel.cancelTimer()
                Util.hideProgressDialog()
            }
        }
    }

    private fun observeSsoNext(sharedFlow: Flow<SsoActivityViewModel.SsoNextScreen>) {

        observeAsEvent(sharedFlow) {
            NtgrLog.log(TAG, "setObservers: nextScreen $it")
            // LoginSave proceeds only when a login request is pending, and then follows the same
            // path as LoginPageLoaded. Other screen types are ignored here.
            when(it) {
                is SsoActivityViewModel.SsoNextScreen.AuthorizeFaceTouchId -> {
                    openFingerPrintDialog("LandingLoginActivity")
                }
                is SsoActivityViewModel.SsoNextScreen.LoginPageLoaded -> {
                    initOrGetCountry()
                }
                is SsoActivityViewModel.SsoNextScreen.GetCountry -> {
                    initOrNavigateToDashboard()
                }
                is SsoActivityViewModel.SsoNextScreen.LoginSave -> {
                    NtgrLog.log(TAG, "loginSave")
                    if (viewModel.loginRequestEvent != null) {
                        initOrGetCountry()
                    }
                }
                else -> {}
            }
        }
    }

    private fun showAutoSignPopUp() {
        /* only display dialog is resolve dialog didn't activates yet and touch id is also not activates*/
        if (!isTouchIdEnabled() && !mIsResolving && mCredentialsClient != null) {
            requestCredentials()
        }
    }

    /**
     * The progress dialog shown here is hidden by onPageFinished, onReceivedError or the internet
     * error observer.
     */
    override fun initializeWebView() {
        supportActionBar?.hide()
        Util.showProgressDialog(this, "", false)
        Util.initWebViewSettings(dataBinding.mLandingWebView, cam.getIsWebViewDebug())

        NtgrLog.log(TAG, "initializeWebView() url: ${viewModel.url}")
        dataBinding.mLandingWebView.apply {
            webViewClient = LandingPageWebViewClient()
            manageWebViewCallbacks(this)
            val mfaTrustData = viewModel.getTrustKeyValue()
            NtgrLog.log(TAG, "initializeWebView() mfaTrustData: ${mfaTrustData?.trustKey}")
            // The cookie is set only when both key and value are non-empty, and before loadUrl, so
            // the first request can carry it.
            if (mfaTrustData != null && !mfaTrustData.trustKey.isNullOrEmpty() && !mfaTrustData.trustValue.isNullOrEmpty())
                setCookies(mfaTrustData.trustKey, mfaTrustData.trustValue)

            Util.addGlassboxEvent(
                "CAM_SSO",
                "Started",
                "URL: ${viewModel.url}, Cookies: ${mfaTrustData?.trustKey}"
            )

            loadUrl(viewModel.url)
            // The timer starts after loading begins; onPageFinished cancels it at full progress.
            viewModel.initCountDownTimer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.cam_activity_landing)

        // Must run before initializeWebView, which reads viewModel.url.
        viewModel.initWebViewUrl(
            CamUtilsKt.isBiometricAvailable(this),
            isTouchIdEnabled()
        ) /*first checks whether fingerprint can be activated on this phone, second checks whether fingerprint is already on*/

        initializeWebView()
        getIntentValue()
        // Observers are attached after the load has started, so they subscribe only once the page
        // request is already under way.
        setObservers()
    }

    override val webView: WebView
        get() = dataBinding.mLandingWebView

    override fun onDestroy() {

        NtgrLog.log(TAG, "onDestroy() restrictBackLandingActivity = false")
        // Clears the back-press restriction on cam whenever this screen is destroyed.
        cam.restrictBackLandingActivity(false)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            // Removes the top fragment and consumes the event; other items return false so they
            // are handled elsewhere.
            android.R.id.home -> {
                // Handle home (up) button press
                removeFragment()
                return true
            }
            else -> return false
        }
    }

    override fun restrictHardwareBack(): Boolean {
        // Hardware back is blocked while cam's landing back restriction is set.
        return cam.restrictBackPressOfLandingActivity
    }

    override fun onResume() {
        super.onResume()
        // Ends the transition measurement for this screen each time it resumes.
        CommonAccountManager.getInstance().transitionTracker.end("Screen_SSOLanding")
    }

    override fun onPrivatePolicyOk(iAgree: Boolean?) {
        // Only logs the answer; the agreement value is not used otherwise.
        NtgrLog.log(TAG, "onPrivatePolicyOk: iAgree: $iAgree")
    }

    override fun onStart() {
        // The secure-screen setting is on while the activity is started and off again in onStop.
        CamUtilsKt.setUpSecureScreen(true, this)
        super.onStart()
    }

    override fun onStop() {
        CamUtilsKt.setUpSecureScreen(false, this)
        super.onStop()
    }
    override fun provideViewModel(): SsoActivityViewModel {
        return viewModel
    }

    companion object{
        private const val TAG = "SsoActivity"
    }
}
