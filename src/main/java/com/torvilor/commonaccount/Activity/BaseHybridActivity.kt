/*
 * Base for screens that host a hybrid WebView page. It turns navigation events from a view model
 * into native actions: starting account management, going back, opening the billing or support
 * SDK, resetting biometrics or showing a login failure. It also relays callbacks from those SDKs
 * to cam.camSdkEvents. Subclasses supply webView and, through provideViewModel, the view model
 * whose openNextScreen events onCreate observes. The back handler is installed in onPostCreate, so
 * webView must be ready by then. Fingerprint results arrive in onFingerprintAuthenticated and
 * reach the page as JSBridgeManagerImpl events, while the matching fingerprint flag is stored in
 * preferenceManager.
 */
package com.torvilor.commonaccount.Activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.torvilor.commonaccount.Activity.accountmanagement.AccountManagementActivity
import com.torvilor.commonaccount.Activity.nointernet.NoInternetFragment
import com.torvilor.commonaccount.Activity.sso.HybridEventViewModel
import com.torvilor.commonaccount.Activity.sso.SsoActivity
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.Fragment.PrivacyPolicyFragment
import com.torvilor.commonaccount.Model.OneCloud.Data
import com.torvilor.commonaccount.OldCommonAccountManager
import com.torvilor.commonaccount.R
import com.torvilor.commonaccount.core.NtgrViewModelFactory
import com.torvilor.commonaccount.util.CamUtilsKt
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintAuthenticationDialogFragment
import com.torvilor.commonaccount.util.FingerprintDialog.FingerprintModule
import com.torvilor.commonaccount.util.JSBridge.JSBridgeManagerImpl
import com.torvilor.commonaccount.util.JSBridge.JSEvent
import com.torvilor.commonaccount.util.Util
import com.torvilor.commonaccount.util.observeAsEvent
import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback
import com.torvilor.logging.NtgrLog
import netgear.support.com.support_sdk.Sp_SupportSDKInit
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner

/**
 * Generic over the view model type that a subclass returns from provideViewModel, while the
 * no-internet observers use the separately declared hybridEventViewModel.
 */
abstract class BaseHybridActivity <VM : HybridEventViewModel> : BaseActivity(), Sp_IntegrationCallbackListner, NetgearBillingManager.CommonBillingHandler, FingerprintAuthenticationDialogFragment.Host {

    private val TAG = "BaseHybridActivity"
    private lateinit var alertDialog: AlertDialog
    /**
     * Built lazily on first access by NtgrViewModelFactory, using this activity's intent extras as
     * initial state, with cam, preferenceManager and the handle the factory passes in.
     */
    private val hybridEventViewModel: HybridEventViewModel by viewModels {
        NtgrViewModelFactory(this, intent?.extras) { handle ->
            HybridEventViewModel(cam, preferenceManager, handle)
        }
    }
    /**
     * Null unless a subclass overrides it; while null, no back handler is registered and bridge
     * events are sent with a null view.
     */
    open val webView: WebView? = null

    /**
     * Lazy, so the module is created on first fingerprint use, after the activity exists, and is
     * then reused by openFingerPrintDialog and onFingerprintAuthenticated.
     */
    private val fingerPrintModule: FingerprintModule by lazy {
        return@lazy FingerprintModule(this)
    }

    /**
     * When true, the next onFinishBillingScreen goes to the support SDK instead of cam events;
     * that branch resets it to false.
     */
    private var isFromSupport = false

    abstract fun initializeWebView()

    private fun enableTouchId(allowFingerprint: Boolean, decryptPassword: String) {
        val enableMobileTouchIdMessage = StringBuilder()
        enableMobileTouchIdMessage.append(preferenceManager.email).append(",").append(decryptPassword)
        JSBridgeManagerImpl.sendEventToHybridScreen(
            this,
            webView,
            JSEvent.Send.AUTHORIZED_FACE_TOUCH_ID,
            enableMobileTouchIdMessage.toString()
        )
        if (allowFingerprint){
            preferenceManager.allowFingerprint = true
        }
    }

    /**
     * Tells the page whether biometric auth is on, then stores allowFingerprint. Unlike
     * enableTouchId, this can also set the flag to false.
     */
    fun authorizeTouchId(allowFingerprint: Boolean, authentication: Boolean) {
        JSBridgeManagerImpl.sendEventToHybridScreen(
            this,
            webView,
            JSEvent.Send.TOUCH_FACE_ID_ENABLED,
            authentication
        )
        preferenceManager.setAllowFingerprint(allowFingerprint)
    }

    override fun onFingerprintAuthenticated(isAuthenticated: Boolean, initWay : String) {
        NtgrLog.log(TAG, "onFingerprintAuthenticated() isAuthenticated: $isAuthenticated initWay: $initWay")
        // Any initWay other than these three strings is ignored. For the first two, one boolean is
        // both sent and stored, so a failed scan also turns fingerprint login off.
        when(initWay) {
            "LandingActivity" -> {
                authorizeTouchId(isAuthenticated, isAuthenticated)
            }
            "ACManagementActivity" -> {
                authorizeTouchId(isAuthenticated, isAuthenticated)
            }
            "LandingLoginActivity" -> {
                // On failure nothing is sent, so the page gets no reply for this screen. A dialog
                // the system recreated (e.g. on rotation) comes to a new screen, whose cipher is made here.
                if(isAuthenticated && (fingerPrintModule.decryptCipher != null || fingerPrintModule.initDecryptCipher())) {
                    // Uses the decrypt cipher that the condition above confirmed or just
                    // initialized.
                    val decryptPassword = fingerPrintModule.tryDecrypt()
                    enableTouchId(isAuthenticated, decryptPassword)
                }
            }
        }
    }

    /**
     * Hides the action bar even when fragment_container holds no fragment.
     */
    fun removeFragment() {
        supportActionBar?.hide()
        val mFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (mFragment != null) {
            supportFragmentManager.beginTransaction().remove(mFragment).commit()
        }
    }

    /**
     * Shows the dialog only when a key password is stored and the decrypt cipher initializes;
     * otherwise nothing happens and the page gets no reply.
     */
    fun openFingerPrintDialog(screen: String) {
        if (fingerPrintModule.keyPassword != "") {
            if (fingerPrintModule.initDecryptCipher()) {
                val fingerprintAuthenticationDialogFragmentEnableTouchId =
                    FingerprintAuthenticationDialogFragment(this, screen)
                // Gives the dialog the module's own cipher, so a successful scan unlocks the
                // cipher that tryDecrypt later uses.
                fingerprintAuthenticationDialogFragmentEnableTouchId.decryptCipher =
                    fingerPrintModule.decryptCipher
                if (!fingerprintAuthenticationDialogFragmentEnableTouchId.isAdded) {
                    // commitAllowingStateLoss lets the dialog be added even after the activity
                    // state has been saved; it is then not kept across a state restore.
                    fragmentManager.beginTransaction().add(
                        fingerprintAuthenticationDialogFragmentEnableTouchId,
                        "EnableTouchIdFragment.DIALOG_FRAGMENT_TAG"
                    ).commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Shows the session-expired dialog on cam.currentActivity, which may not be this activity, and
     * skips it when there is none.
     */
    override fun invalidTokenCallback(error: String?) {
        val currentActivity = cam.currentActivity
        if (currentActivity != null) {
            val message = cam.appContext?.resources?.getString(R.string.cam_Access_token_is_expired)
            Util.showSessionExpiredialog(currentActivity, message, null)
        }
    }

    override fun productDeregisterSuccessCallback(message: String?) {
        cam.camSdkEvents?.onProductDeregisterSuccess()
    }

    override fun onFinishBillingScreen(
        email: String?,
        country: String?,
        services: HashSet<String?>?,
        productInfo: String?
    ) {
        // Billing opened through support reports back to the support SDK's contract check, and
        // both flags are cleared so the next finish goes to cam events.
        if (isFromSupport) {
            Sp_SupportSDKInit.getInstance()
                .checkContractsResponseForSupport(country, email, true)
            isFromSupport = false
            NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(false)
        } else {
            // Passes null in place of productInfo.
            cam.camSdkEvents?.onFinishBillingScreen(email, country, services, null)
        }
    }

    override fun onBillingGlassBoxEventCallback(data: String?, event: Map<String, Any?>?) {
        cam.camSdkEvents?.onCAMGlassBoxEventCallback(data, event)
    }

    /**
     * Removes the billing SDK before telling the user the session expired.
     */
    override fun onBillingInvalidTokenCallback() {
        NetgearBillingManager.getInstance().removeBillingSDK()
        Util.showError(TAG, "onBillingInvalidTokenCallback")
        val currentActivity = cam.currentActivity
        if (currentActivity != null) {
            val message =
                cam.appContext?.resources?.getString(R.string.cam_Access_token_is_expired)
            Util.showSessionExpiredialog(currentActivity, message, null)
        }
    }

    override fun onBillingGlassBoxWebViewStarted(webView: WebView?) {
        cam.camSdkEvents?.onBillingWebviewGlassboxCallback(webView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // provideViewModel returns null by default; in that case no events are observed, and the
        // no-internet observers in setObservers are not registered either.
        val viewModel = provideViewModel()
        if (viewModel != null) {
            observeAsEvent(viewModel.openNextScreen) { nextScreenData ->
                NtgrLog.log(TAG, "onCreate() nextScreen $nextScreenData")
                when (nextScreenData) {
                    is HybridEventViewModel.NextScreen.AccountManagement -> {
                        val intent = Intent(this, AccountManagementActivity::class.java)
                        // CLEAR_TOP with REORDER_TO_FRONT brings an existing account management
                        // screen forward instead of stacking a new copy on the back stack.
                        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    is HybridEventViewModel.NextScreen.GoBackEvent -> {
                        // Goes through the dispatcher, so the callback registered in
                        // handleBackPressed decides the result.
                        onBackPressedDispatcher.onBackPressed()
                    }

                    is HybridEventViewModel.NextScreen.BillingScreen -> {
                        initBillingSdk(nextScreenData.userInfo)
                    }

                    is HybridEventViewModel.NextScreen.SupportScreen -> {
                        initSupportSdk(nextScreenData.userInfo)
                    }

                    is HybridEventViewModel.NextScreen.BiometricReset -> {
                        // Biometric reset both tells the page auth is off and clears
                        // allowFingerprint.
                        authorizeTouchId(false, false)
                    }

                    is HybridEventViewModel.NextScreen.ShowLoginFailAlert -> {
                        CamUtilsKt.showLoginFailureDialog(this, this.resources, cam)
                    }
                }
            }
            setObservers()
        }
    }

    private fun setObservers() {
        // Retry from the no-internet screen: reload the web view when the network is back, or show
        // the no-internet fragment again.
        observeAsEvent(hybridEventViewModel.noInternetSecondaryCTAClicked) {
            if (it) {
                if (Util.isNetworkAvailable(this)) {
                    initializeWebView()
                } else {
                    showNoInternetFragment()
                }
            }
        }

        // Back from the no-internet screen: reload when online; otherwise cam.camSdkEvents decides
        // how to handle the skip.
        observeAsEvent(hybridEventViewModel.noInternetOnBackClicked) {
            if (it) {
                if (Util.isNetworkAvailable(this)) {
                    initializeWebView()
                }else{
                    cam.camSdkEvents?.onNetworkErrorSkipHandle()
                }
            }
        }
    }

    /**
     * Subclasses override this to return their view model and so turn on event handling in
     * onCreate.
     */
    open fun provideViewModel(): VM? {
        return null
    }

    /**
     * Registered here instead of in onCreate so a subclass's onCreate has already set up webView.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        webView?.let {
            handleBackPressed(it, this)
        }
    }

    fun showNoInternetFragment() {
        // Clearing first also hides the action bar before the replacement is shown.
        removeFragment()
        val fragment = NoInternetFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment).commit()
    }

    private fun handleBackPressed(webView: WebView, hostActivity: Activity) {

        // Always enabled, so it takes every back press. The order is: visible privacy policy, then
        // WebView history, then restrictHardwareBack, then exit handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NtgrLog.log(TAG, "handleBackPressed()")
                val privacyPolicyFragment: PrivacyPolicyFragment? =
                    supportFragmentManager.findFragmentById(R.id.fragment_container) as? PrivacyPolicyFragment
                // Only an SsoActivity host removes the privacy fragment; for other hosts this
                // press does nothing.
                if ((privacyPolicyFragment != null) && privacyPolicyFragment.isVisible()) {
                    if (hostActivity is SsoActivity) {
                        hostActivity.removeFragment()
                    }
                } else if (cam != null) {
                    NtgrLog.log(
                        TAG,
                        "handleBackPressed cam canWebViewGoBack: " + webView.canGoBack() + " restrictHardwareBack: " + restrictHardwareBack()
                    )
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else if (restrictHardwareBack()) {
                        // Restricted back sends the whole task to the background instead of
                        // finishing; when offline, cam.camSdkEvents handles it.
                        if (Util.isNetworkAvailable(this@BaseHybridActivity)) {
                            moveTaskToBack(true)
                        } else {
                            cam.camSdkEvents?.onNetworkErrorSkipHandle()
                        }
                        NtgrLog.log(TAG, "handleBackPressed() cam " + cam.camSdkEvents)
                    } else {
                        NtgrLog.log(
                            TAG,
                            "handleBackPressed() activity = " + hostActivity + ", isLoginMandatory = " + cam.isLoginMandatory + ", appContextId = " + cam.appContextId
                        )
                        // An SsoActivity in either of these two app contexts (compared
                        // case-insensitively) does not finish here. A mandatory login asks cam to
                        // show an exit alert; otherwise only the exit callback runs.
                        if (hostActivity is SsoActivity &&
                                (cam.appContextId.equals(BaseActivity.APP_NAME.Orbi.toString(), true) ||
                                        cam.appContextId.equals(
                                            BaseActivity.APP_NAME.Nighthawk.toString(), true
                                        ))
                        ) {
                            if (cam.isLoginMandatory) {
                                cam.camSdkEvents?.showCAMExitAlertDialog(this@BaseHybridActivity)
                            } else {
                                NtgrLog.log(TAG, "handleBackPressed() cam landing/login screen")
                                cam.camSdkEvents?.onCAMExitCallback()
                            }
                        } else {
                            // Every other host reports the exit and then finishes.
                            cam.camSdkEvents?.onCAMExitCallback()
                            finish()
                        }
                    }
                } else {
                    NtgrLog.log(TAG, "handleBackPressed() cam = null")
                    cam.camSdkEvents?.onCAMExitCallback()
                    finish()
                }
            }

        })

    }

    /**
     * Subclasses return true to keep the user from backing out of the flow.
     */
    open fun restrictHardwareBack(): Boolean {
        return false
    }

    /**
     * Passes data.id as the serial number and data.country as the unit SKU, together with locale,
     * region, promo and environment values read from cam.
     */
    private fun initBillingSdk(data: Data) {

        val serialNumber = data.id
        val unitSKU = data.country

        val locale = cam.getmLocale()
        val region = cam.getmRegion()
        val categoryId = cam.getmCategoryId()
        val serialNo = cam.getmDeviceSerialNo()
        val promoCode = cam.promoCode
        val monthly_promo = cam.monthly_promo
        val multiPromoCodeJson = cam.multiPromoCodeJson
        val expiry_banner = cam.expiry_banner
        val showSubscriptionOffers = cam.showSubscriptionOffers
        // Treats a missing preferenceManager as MFA disabled.
        val isDualMFAEnabled = if (preferenceManager == null) false else preferenceManager.mfaguiEnabled
        NtgrLog.log(TAG, "initBillingSdk()")

        NetgearBillingManager.getInstance().startBillingSDK(this, CommonAccountManager.getInstance().accessToken, serialNumber,
            region, locale, categoryId, unitSKU, showSubscriptionOffers, serialNo, isDualMFAEnabled, promoCode, monthly_promo, expiry_banner,
            OldCommonAccountManager.isCostcoFlow, OldCommonAccountManager.OptimizelyConfigOrAnythingElse, multiPromoCodeJson, cam.buildEnvironment, cam.showARNewFlow, null, object : onBillingStartCallback {
                // Start success and errors go to cam.onBillingInitiationHandler, or nowhere when
                // it is null.
                override fun onStartBillingSDKSuccess() {
                    cam.onBillingInitiationHandler?.onStartBillingSDKSuccess()
                }

                override fun onStartBillingSDKError(errorCode: String, errorMessage: String) {
                    cam.onBillingInitiationHandler?.onStartBillingSDKError(errorCode, errorMessage)
                }
            }
        )
        // Registered after the start call so that onFinishBillingScreen and the other billing
        // callbacks reach this activity.
        NetgearBillingManager.getInstance().setBillingSDKEvents(this)

    }

    override fun onSupportGlassBoxEventCallback(data: String?, event: Map<String, Any?>?) {
        cam.camSdkEvents?.onCAMGlassBoxEventCallback(data, event)
    }

    /**
     * Starts the support SDK with the user's id and country, then registers this activity for its
     * callbacks.
     */
    private fun initSupportSdk(userInfo: Data) {
        Sp_SupportSDKInit.getInstance()
            .startSupportSDK(cam.accessToken, userInfo.id, userInfo.country, cam.emailId)
        Sp_SupportSDKInit.getInstance().setCallbackListener(this)
    }

    override fun onSuccess(response: String?) {

    }

    override fun onError(error: String?) {

    }

    override fun onRemindMeLater(eventType: String?, eventData: String?) {
        cam.camSdkEvents?.onNetDUMARemindMeLater(eventType, eventData)
    }

    override fun shouldShowARNewFlow() {
        Util.showError(TAG,"shouldShowARNewFlow()")
        cam.camSdkEvents?.onShouldShowARNewFlow()
    }

    override fun spMaintenanceUrl(url: String?) {
        // Opens the maintenance screen from the app context; nothing happens when that context is
        // null.
        cam.appContext?.let { Util.camShowMaintenanceActivity(it, url) }
    }

    override fun onDestroy() {
        // The isInitialized check avoids an exception when no dialog was ever assigned.
        if (this::alertDialog.isInitialized && alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        super.onDestroy()
    }

}
