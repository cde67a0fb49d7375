/*
 * Hosts the account-management web screen and relays its events to and from
 * AccountManagementViewModel. Page messages arrive through one JS interface per JSEvent and go to
 * the view model, which emits one-shot events that setObservers turns into browser launches, back
 * navigation, fingerprint flows or the no-internet fragment. A view-model countdown starts when
 * the page load begins and is cancelled when the page finishes or an internet error is shown. Page
 * file uploads store the web callback in the view model, check permissions, open a chooser, and
 * return the result through activityResultLauncher. Screen security is switched on in onStart and
 * off in onStop.
 */
package com.torvilor.commonaccount.Activity.accountmanagement

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Window
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil

import com.torvilor.commonaccount.Activity.BaseHybridActivity
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.R
import com.torvilor.commonaccount.core.NtgrViewModelFactory
import com.torvilor.commonaccount.databinding.CamActivityAccountManagementBinding
import com.torvilor.commonaccount.util.CamUtilsKt
import com.torvilor.commonaccount.util.HybridScreen
import com.torvilor.commonaccount.util.JSBridge.JSBridgeManagerImpl
import com.torvilor.commonaccount.util.JSBridge.JSEvent
import com.torvilor.commonaccount.util.PermissionDelegate
import com.torvilor.commonaccount.util.PermissionDelegateImpl
import com.torvilor.commonaccount.util.Constants
import com.torvilor.commonaccount.util.Util
import com.torvilor.commonaccount.util.addQueryParams
import com.torvilor.commonaccount.util.makeUrl
import com.torvilor.commonaccount.util.observeAsEvent
import com.torvilor.commonaccount.util.openBrowser
import com.torvilor.commonaccount.util.setCookies
import com.torvilor.logging.NtgrLog

class AccountManagementActivity : BaseHybridActivity<AccountManagementViewModel>() {

    private lateinit var dataBinding: CamActivityAccountManagementBinding
    private var mPermissionDelegate: PermissionDelegate = PermissionDelegateImpl()
    /**
     * Created lazily on first access, which happens in initializeWebView during onCreate. The
     * factory gets this activity and the intent extras, and its lambda builds the view model from
     * cam, the supplied SavedStateHandle and preferenceManager.
     */
    private val viewModel: AccountManagementViewModel by viewModels {
        NtgrViewModelFactory(
            this,
            intent?.extras
        ) { savedStateHandle ->
            AccountManagementViewModel(
                cam,
                savedStateHandle,
                preferenceManager
            )
        }
    }

    /**
     * Every JSEvent value gets its own interface, so the view model always knows which event a
     * message came from. It is called before loadUrl in initializeWebView.
     */
    private fun manageWebViewCallbacks(mWebView: WebView) {
        JSEvent.values().forEach { event ->
            JSBridgeManagerImpl.addJSInterface(mWebView, event) { message ->
                viewModel.handleWebViewCallbacks(event, message)
            }
        }
    }

    override fun restrictHardwareBack(): Boolean = false
    override val webView: WebView get() = dataBinding.wvAccount

    @SuppressLint("SetJavaScriptEnabled")
    override fun initializeWebView() {
        Util.showProgressDialog(this, "", false)
        val baseHybridUrl = CommonAccountManager.getInstance().baseHybridUrl
        // Query params carry biometric availability, the touch-ID setting and the remote flag, so
        // the page can adjust its options.
        val url = baseHybridUrl.makeUrl(HybridScreen.ACCOUNT_MANAGEMENT)
            .addQueryParams(
                CamUtilsKt.isBiometricAvailable(this@AccountManagementActivity),
                isTouchIdEnabled(),
                isRemote = cam.getIsRemote()
            )
        NtgrLog.log(TAG, "initializeWebView() url: $url")
        dataBinding.wvAccount.apply {
            manageWebViewCallbacks(this)
            webViewClient = AccountManagementWebViewClient()
            webChromeClient = AccountWebChromeClient(this@AccountManagementActivity)
            Util.initWebViewSettings(
                this,
                cam.getIsWebViewDebug()
            )
            // Cookies come from cam.userInfo and are set before loadUrl; either value may be null
            // if userInfo is null.
            setCookies(cam.userInfo?.accountPLL, cam.userInfo?.email)
            Util.addGlassboxEvent(
                "CAM_ACCOUNT_MANAGEMENT",
                "Started",
                "URL: $url, Cookies: _accountPLL=${cam.userInfo?.accountPLL}, user_email=${cam.userInfo?.email}"
            )
            loadUrl(url)
            // Started after the load request; onPageFinished cancels it and then reads
            // isWebViewLoadingTimedOut to decide between success and an internet error.
            viewModel.initCountDownTimer()
        }
    }

    private fun openFileChooser() {
        val imageCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        val intentArray = arrayOf(imageCapture)
        val chooser = Intent(Intent.ACTION_CHOOSER)
        chooser.putExtra(Intent.EXTRA_INTENT, intent)
        chooser.putExtra(Intent.EXTRA_TITLE, getString(R.string.cam_image_chooser))
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

        activityResultLauncher.launch(chooser)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        dataBinding = DataBindingUtil.setContentView(
            this,
            R.layout.cam_activity_account_management
        )
        initializeWebView()
        setObservers()
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.handleActivityResult(it)
        }

    private fun setObservers() {

        observeAsEvent(viewModel.openPrivacyPolicy)
        {
            // A null or empty URL is ignored rather than opening an empty browser page.
            if (!it.isNullOrEmpty())
                openBrowser(it)
        }

        observeAsEvent(viewModel.onWebViewBackPressed)
        {
            onBackPressedDispatcher.onBackPressed()
        }

        // The event holds two values. When the first is true, the fingerprint dialog opens;
        // otherwise authorizeTouchId gets false together with the second value.
        observeAsEvent(viewModel.enableTouchId)
        {
            if (it.first) {
                openFingerPrintDialog("ACManagementActivity")
            } else {
                authorizeTouchId(it.first, it.second)
            }
        }

        observeAsEvent(viewModel.showInternetError)
        {
            // A false value does nothing. A true value stops loading, shows the no-internet
            // screen, cancels the timer and hides the dialog.
            if (it) {
                NtgrLog.log(TAG, "showInternetError")
                dataBinding.wvAccount.stopLoading()
                showNoInternetFragment()
                viewModel.cancelTimer()
                Util.hideProgressDialog()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause reports SPINNER and onResume reports RESUME. In a normal resume-then-pause
        // sequence, the mask goes 0x3 → 0x2 → 0x0, and the trace ends on the first pause.
        tracker.reportTask(SPINNER)
    }

    override fun onResume() {
        super.onResume()
        tracker.reportTask(RESUME)
    }

    override fun provideViewModel(): AccountManagementViewModel = viewModel

    /**
     * Initialised at construction despite its position, so it exists before the first onResume.
     */
    private val tracker = AccountManagerTrack()

    override fun onStart() {
        // Secure mode is set before super.onStart and cleared before super.onStop.
        CamUtilsKt.setUpSecureScreen(true, this)
        super.onStart()
    }

    override fun onStop() {
        CamUtilsKt.setUpSecureScreen(false, this)
        super.onStop()
    }

    private inner class AccountManagementWebViewClient : WebViewClient() {
        private val TAG = "AccountManagementWebViewClient"

        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            NtgrLog.log(TAG, "onPageStarted: url: $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Util.hideProgressDialog()
            NtgrLog.log(TAG, "onPageFinished: url: $url isTimeOut = ${viewModel.isWebViewLoadingTimedOut}")
            // Callbacks with progress below 100 are only logged. Even a fully loaded page is
            // treated as an internet error if the timer has already expired.
            if (view?.progress == 100) {
                NtgrLog.log(TAG, "onPageFinished: loaded completely progress: ${view.progress}")
                viewModel.cancelTimer()
                if (viewModel.isWebViewLoadingTimedOut) {
                    viewModel.showInternetError(true)
                } else {
                    removeFragment()
                }
            }
        }

        /**
         * A Glassbox failure event is logged for every reported error. Only the disconnected and
         * aborted codes switch to the internet-error screen, but the progress dialog is hidden in
         * all cases.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            Util.addGlassboxEvent(
                "CAM_ACCOUNT_MANAGEMENT",
                "Failure",
                "ErrorCode: ${error?.errorCode}, ErrorDescription: ${error?.description}"
            )
            if(error?.errorCode == Constants.ERROR_CODE_INTERNET_DISCONNECTED ||  error?.errorCode == Constants.ERROR_CODE_CONNECTION_ABORTED) {
                viewModel.showInternetError(true)
            }
            Util.hideProgressDialog()
            NtgrLog.log(TAG, "onReceivedError: error: ${error?.errorCode}")
        }
    }

    inner class AccountWebChromeClient(val activity: Activity) : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>?>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // The callback is stored before the permission check, so the granted path (chooser
            // result) and the denied path (setFileChooserResult) can both reach it later.
            viewModel.mFilePathCallback = filePathCallback as ValueCallback<Array<Uri>>?
            if (!mPermissionDelegate.hasPermissions(activity, PERMISSIONS)) {
                ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS,
                    FILES_PERMISSION_CODE
                )
            } else {
                openFileChooser()
            }
            // Returning true tells WebView that this client has taken over the chooser and will
            // complete the callback itself.
            return true
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NtgrLog.log(TAG, "onRequestPermissionsResult() requestCode: $requestCode")
        // The request code is passed to the delegate and not checked here. Any failure goes to
        // setFileChooserResult and then to the permission alert.
        if (mPermissionDelegate.handleResult(requestCode, this)) {
            openFileChooser()
        } else {
            viewModel.setFileChooserResult()
            Util.showPermissionAlertDialog(this)
        }
    }

    // Ends the screen transition trace once both onResume and onPause have been reported
    private inner class AccountManagerTrack {
        /**
         * Both bits start set (RESUME | SPINNER). Clearing a bit that is already clear changes
         * nothing, and once the mask reaches zero further reports return early, so end is called
         * at most once.
         */
        private var pendingTasks = 0x3
        fun reportTask(doneTask: Int) {
            if (pendingTasks == NONE) return
            pendingTasks = pendingTasks and doneTask.inv()
            if (pendingTasks == NONE) {
                CommonAccountManager.getInstance().transitionTracker.end("Screen_AccountManagement")
            }
        }
    }

    companion object {
        private const val TAG = "AccountManagementActivity"
        const val FILES_PERMISSION_CODE = 100
        const val RESUME = 0x1
        const val SPINNER = 0x2
        private const val NONE = 0x0
        /**
         * From API 33, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE; CAMERA is
         * requested on every version, and both permissions are checked together.
         */
        val PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }
    }
}
