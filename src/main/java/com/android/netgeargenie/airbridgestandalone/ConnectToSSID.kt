/*
 * Collects a password for the Wi-Fi network named in the launching intent, joins the phone to that
 * network, and opens the next setup screen once the phone reports being on it. Each edit in the
 * password field runs validation, which enables or disables Next. Next goes through a permission
 * check to startConnection, which shows a progress dialog, arms a 30-second timer, switches Wi-Fi
 * on and calls connectToNetwork; that method either moves on at once or enables a configuration
 * and registers a receiver whose listener compares the reported SSID with the target. The flags
 * waitingForWifiSettings and wifiSettingsOpened carry state across trips to the system Wi-Fi
 * settings and are read in onResume, while onPause cancels the timer and unregisters the receiver.
 */
package com.android.netgeargenie.airbridgestandalone

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound
import com.android.netgeargenie.airbridgestandalone.wifinetworks.WifiListScreen
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.WifiConnectionListener
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ConnectToSSID : BaseActivity(), View.OnClickListener, TextWatcher {

    private lateinit var tvSsid: CustomTextView
    private lateinit var etPassword: CustomTextInputEditText
    private lateinit var btnNext: CustomButton
    private lateinit var tvGoInsightMode: CustomTextView
    private lateinit var rlBack: RelativeLayout
    private lateinit var btnScanQr: CustomButton
    private lateinit var tvScanNw: CustomTextView
    private lateinit var tilEnterPassword: TextInputLayout
    private lateinit var notReachableView: RelativeLayout
    /**
     * Set to this in initViews and used as the context for dialogs and intents, so it is null
     * until initViews has run.
     */
    var mActivity: Activity? = null
    /**
     * Assigned only in startConnection; connectToNetwork dereferences it with !!, so it must run
     * after startConnection.
     */
    private var wifiManager: WifiManager? = null
    private val tag = ConnectToSSID::class.java.simpleName
    /**
     * Trimmed field text stored by validatePassword and sent as the pre-shared key.
     */
    private var enteredPassword = ""
    /**
     * Stays empty when the "standalone_ssid" extra is absent; compared against the connected SSID
     * after its quotes are stripped.
     */
    private var targetSsid = ""

    /**
     * True only after the user chose Wi-Fi settings from the permission-denied dialog; Next and
     * back clear it.
     */
    private var waitingForWifiSettings = false
    /**
     * Chooses between showing notReachableView and the authentication-failed dialog when the wrong
     * network or an auth error is reported.
     */
    private var checkReachable = true
    private var fromUpdateSsidPassword = false
    /**
     * Keeps a second authentication-failed dialog from opening while one is shown; either button
     * clears it.
     */
    private var authDialogShowing = false
    /**
     * Set when the Insight-mode dialog opens Wi-Fi settings, so onResume can send an online user
     * to the dashboard.
     */
    private var wifiSettingsOpened = false
    /**
     * Created lazily by startTimer and set back to null by stopTimer.
     */
    private var disposables: CompositeDisposable? = null

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before initViews, which reads dataManager to decide whether the Insight
        // link is visible; the lateinit field would be unset there otherwise.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.enter_password_for_ssid)
        initViews()
        getIntentData()
        setupListeners()
    }

    private fun setupListeners() {
        // This activity is its own TextWatcher, so every edit calls onTextChanged and revalidates.
        etPassword!!.addTextChangedListener(this)
        rlBack!!.setOnClickListener(this)
        btnNext!!.setOnClickListener(this)
        btnScanQr!!.setOnClickListener(this)
        tvScanNw!!.setOnClickListener(this)
        tvGoInsightMode!!.setOnClickListener(this)
        etPassword.setOnTouchListener { _, event ->
            NetgearUtils.passIconTouchListener(
                this@ConnectToSSID,
                etPassword,
                event,
                false
            )
            // Returning false leaves the touch unconsumed, so the field still gets normal focus
            // and cursor handling after the icon helper runs.
            false
        }

    }

    /**
     * Each value is read only when its extra is present, so the defaults declared on the fields
     * stay otherwise. If "standalone_ssid" is present but null, toString turns targetSsid into the
     * text "null".
     */
    private fun getIntentData() {
        val localIntent = intent
        if (localIntent != null) {
            if (localIntent.hasExtra("standalone_ssid")) {
                targetSsid = localIntent.getStringExtra("standalone_ssid").toString()
            }
            if (localIntent.hasExtra("ab_check_reachable")) {
                checkReachable = localIntent.getBooleanExtra("ab_check_reachable", false)
            }
            if (localIntent.hasExtra("ab_from_update_ssid_password")) {
                fromUpdateSsidPassword =
                    localIntent.getBooleanExtra("ab_from_update_ssid_password", false)
            }
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while notReachableView is shown.
        if (notReachableView.visibility == View.GONE) {
            super.onBackPressed()
            waitingForWifiSettings = false
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view or id does nothing.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when {
            id != null && id == R.id.mBtnNext -> {
                // Clearing the flag keeps onResume from re-registering the receiver left over from
                // an earlier settings trip.
                waitingForWifiSettings = false
                ensurePermissions()
            }
            id != null && id == R.id.mRlBack -> onBackPressed()
            id != null && id == R.id.mBtnScanQr -> {
                val intent = Intent(this@ConnectToSSID, ScanBarQrCodeActivity::class.java)
                intent.putExtra("is_standalone_airbridge_ap", true)
                startActivity(intent)
            }
            id != null && id == R.id.mTvScanNw -> startActivity(Intent(this, WifiListScreen::class.java))
            id != null && id == R.id.mTvGoInsightMode -> showConnectToLteOrWifiDialog()
        }
    }

    private fun navigateToDashboard() {
        wifiSettingsOpened = false
        // Clears both flags so a later onResume does not navigate again, and the standalone flow
        // is no longer marked as started from the dashboard.
        dataManager.isStandaloneFlowFromMainDashboard(false)
        val intent = Intent(this, MainDashBoard::class.java)
        // These flags start the dashboard in a fresh task and drop this screen and the rest of the
        // back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()

    }

    private fun ensurePermissions() {
        // startConnection runs directly only when checkPermission returns false for all three
        // permissions; any other result requests all three with code 101, answered in
        // onRequestPermissionsResult.
        if (!NetgearUtils.checkPermission(this, Manifest.permission.ACCESS_WIFI_STATE) && !NetgearUtils.checkPermission(this, Manifest.permission.CHANGE_WIFI_STATE) && !NetgearUtils.checkPermission(this@ConnectToSSID, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            startConnection()
            return
        } else {
            NetgearUtils.requestMultiplePermission(this, arrayOf(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION), 101)
        }
    }

    private fun initViews() {
        mActivity = this
        tvSsid = findViewById(R.id.mTvSSID)
        etPassword = findViewById(R.id.mEtEnterPassword)
        btnNext = findViewById(R.id.mBtnNext)
        tvGoInsightMode = findViewById(R.id.mTvGoInsightMode)
        rlBack = findViewById(R.id.mRlBack)
        btnScanQr = findViewById(R.id.mBtnScanQr)
        tvScanNw = findViewById(R.id.mTvScanNw)
        tilEnterPassword = findViewById(R.id.mTlEnterPassword)
        notReachableView = findViewById(R.id.notReachableView)


        // The label shows a fixed name pattern, not targetSsid.
        tvSsid.text = "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY"
        etPassword.clearFocus()
        // Next stays disabled until onTextChanged finds a valid password.
        btnNext.isEnabled = false
        // The Insight-mode link is shown only when the standalone flow was started from the main
        // dashboard.
        tvGoInsightMode.visibility = if (!dataManager.isStandaloneFlowFromMainDashboard()) View.GONE else View.VISIBLE
    }

    private fun connectToNetwork() {
        val wifiInfo = wifiManager!!.connectionInfo
        var netId = 0
        // The reported SSID may be wrapped in double quotes; every quote is removed before
        // comparing, so "\"NET-1\"" becomes NET-1.
        val ssidConnectedTo = if (wifiInfo.ssid.contains("\"")) {
            wifiInfo.ssid.replace("\"".toRegex(), "")
        } else {
            wifiInfo.ssid
        }
        // Already on the target: the next screen opens without registering a receiver, and the
        // timer stays armed until onPause.
        if (ssidConnectedTo == targetSsid) {
            NetgearUtils.hideProgressDialog()
            openNextScreen()
            return
        }

        NetgearUtils.showLog(tag, "ssidData: " + targetSsid)
        val wifiConfig = WifiConfiguration()
        // WifiConfiguration takes the SSID and key inside double quotes, e.g. target NET-1 is
        // stored as "\"NET-1\"".
        wifiConfig.SSID = "\"" + targetSsid + "\""
        wifiConfig.status = WifiConfiguration.Status.ENABLED
        wifiConfig.preSharedKey = "\"" + enteredPassword + "\""
        netId = wifiManager!!.addNetwork(wifiConfig)

        // If adding returned no id, look up a saved configuration for the target SSID
        for (i in wifiManager!!.configuredNetworks) {
            // A valid id from addNetwork ends the search on the first pass.
            if (netId != -1) {
                break
            }
            if (TextUtils.isEmpty(i.SSID)) {
                continue
            }
            // Only a network whose quoted SSID equals the target exactly is taken. If none
            // matches, netId stays -1 and no network is enabled.
            if (i.SSID == wifiConfig.SSID) {
                NetgearUtils.showLog(tag, "networkId : ${i.networkId}")
                netId = i.networkId
                break
            }
        }
        // Disconnect, enable the chosen id with disableOthers set, and reconnect, then register
        // the receiver so the listener learns which network the phone joins.
        wifiManager!!.disconnect()
        wifiManager!!.enableNetwork(netId, true)
        wifiManager!!.reconnect()
        registerWifiReceiver()


    }




    private fun updateNextButtonState() {
        // Enabled only when validatePassword left no error and the field is not empty.
        btnNext.isEnabled = tilEnterPassword.error == null && etPassword.text!!.toString().length > 0
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The next screen is started without finishing this one, so it stays on the back stack.
     */
    private fun openNextScreen() {
        if (fromUpdateSsidPassword) {
            startActivity(Intent(mActivity, InsightDeviceFound::class.java))
        } else {
            startActivity(Intent(mActivity, AirbridgeUpnpList::class.java))
        }
    }

    // Hides the progress dialog if the connection has not finished after 30 seconds
    private fun startTimer() {
        // The timer's disposable joins the composite so stopTimer can cancel it; startConnection
        // calls stopTimer first, so one connection attempt leaves one pending timer.
        val disposable = Observable.timer(30000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // Runs on an io thread after 30000 ms unless stopTimer disposed the composite
                // first.
                onTimeout(this)
            }
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable)
    }

    private fun onTimeout(connectToSSID: ConnectToSSID) {
        NetgearUtils.hideProgressDialog()
        // Disposing here also releases the composite holding this timer.
        connectToSSID.stopTimer()
    }

    private fun showAuthenticationFailedDialog() {
        // Returns at once while a dialog from an earlier call is still open.
        if (authDialogShowing) return
        authDialogShowing = true
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            mActivity,
            mActivity?.resources?.getString(R.string.insight),
            mActivity?.resources?.getString(R.string.authentication_failed),
            mActivity?.resources?.getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                    authDialogShowing = false
                }
                override fun onClickOfPositive() {
                    authDialogShowing = false
                }
            },
            true
        )
    }

    private fun stopTimer() {
        disposables?.let {
            if (!it.isDisposed) {
                it.dispose()
                // Dropping the disposed composite lets the next startTimer build a new one; a
                // disposed CompositeDisposable would dispose anything later added to it.
                disposables = null
            }
        }
    }

    private fun showConnectToLteOrWifiDialog() {
        CustomDialogUtils.customChoiceDialogWithCross(
            this,
            "",
            resources.getString(R.string.connect_to_lte_or_wifi),
            resources.getString(R.string.go_to_wifi_settings_btn_text),
            resources.getString(R.string.already_connected),
            object : ChoiceDialogClickListener {
                // Positive marks the settings trip so onResume can send an online user to the
                // dashboard; negative goes to the dashboard at once.
                override fun onClickOfPositive() {
                    wifiSettingsOpened = true
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }

                override fun onClickOfNegative() {
                    navigateToDashboard()
                }
            },
            true,
            false
        )
    }

    private fun startConnection() {
        NetgearUtils.showProgressDialog(
            mActivity,
            mActivity?.resources?.getString(R.string.connecting_to_ssid),
            false
        )
        // Resetting before arming keeps a timer from an earlier attempt from hiding this attempt's
        // dialog early.
        stopTimer()
        startTimer()
        // Obtained from the application context; the reference is kept for connectToNetwork.
        wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager!!.isWifiEnabled) {
            wifiManager!!.isWifiEnabled = true
        }
        connectToNetwork()
    }

    private fun validatePassword() {
        // Trimming means leading and trailing spaces are neither counted nor sent; " abcd " is
        // checked and used as "abcd".
        enteredPassword = etPassword.text.toString().trim()
        if (!TextUtils.isEmpty(enteredPassword)) {
            NetgearUtils.showErrorLog(tag, " enteredPassword.length() : " + enteredPassword.length)
        }
        when {
            enteredPassword.isEmpty() -> {
                NetgearUtils.showErrorLog(tag, " not sufficient length")
                tilEnterPassword.isErrorEnabled = true
                tilEnterPassword.error = resources.getString(R.string.password_cannotbe_blank)
            }
            // Both bounds come from integer resources and are inclusive; a non-blank password
            // outside them gets the invalid-password error.
            enteredPassword.length !in resources.getInteger(R.integer.min_length_ssid_pswd)..resources.getInteger(R.integer.max_length_ssid_pswd) -> {
                NetgearUtils.showErrorLog(tag, " not sufficient length")
                tilEnterPassword.isErrorEnabled = true
                tilEnterPassword.error = resources.getString(R.string.err_invalid_ssid_password)
            }
            else -> {
                tilEnterPassword.isErrorEnabled = false
                tilEnterPassword.error = null
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Validation must come first, because updateNextButtonState reads the error it sets.
        validatePassword()
        updateNextButtonState()
    }

    override fun onResume() {
        super.onResume()
        // onPause unregistered the receiver, so returning from settings registers it again with a
        // fresh listener; otherwise an online return from the Insight settings trip goes to the
        // dashboard.
        if (waitingForWifiSettings) {
            registerWifiStateReceiver(mActivity, createWifiConnectionListener())
        } else if (wifiSettingsOpened && NetgearUtils.isOnline(this)) {
            navigateToDashboard()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 101 is the request code used by ensurePermissions.
        if (requestCode == 101) {

            var isAllGranted = true
            // One denial makes the whole result false; an empty grantResults array leaves
            // isAllGranted true, so startConnection runs.
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false
                }
            }
            when {
                isAllGranted -> startConnection()
                else -> {
                    val format=resources.getString(R.string.go_to_wifi_settings)
                    CustomDialogUtils.customChoiceDialog(
                        this,
                        "",
                        String.format(format, "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY"),
                        resources.getString(R.string.go_to_wifi_settings_btn_text),
                        resources.getString(R.string.already_connected),
                        object : ChoiceDialogClickListener {
                            override fun onClickOfPositive() {
                                // The receiver is registered before leaving, and the flag makes
                                // onResume register it again after onPause removes it.
                                registerWifiReceiver()
                                waitingForWifiSettings = true
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }

                            override fun onClickOfNegative() {
                                // Opens the next screen without checking which network the phone
                                // is on.
                                openNextScreen()
                            }
                        }
                    )
                }
            }

        }
    }

    private fun createWifiConnectionListener(): WifiConnectionListener {
        return object : WifiConnectionListener {
            override fun onWifiConnected(ssid: String) {
                // Any connected report first hides the not-reachable view; it is shown again below
                // only if the SSID does not match.
                setNotReachableVisible(false)
                NetgearUtils.showLog(tag, " ssid Connected: $ssid")
                var ssidConnectedTo = ssid
                // Empty SSIDs and values containing "unknown ssid" are skipped, leaving the screen
                // and progress dialog as they are.
                if (ssidConnectedTo.isNotEmpty()) {
                    ssidConnectedTo = if (ssidConnectedTo.contains("\"")) {
                        ssidConnectedTo.replace("\"".toRegex(), "")
                    } else {
                        ssid
                    }

                    if (!ssidConnectedTo.contains("unknown ssid")) {
                        if (ssidConnectedTo == targetSsid) {
                            // On the target network, the next screen opens after a 5000 ms delay,
                            // which also hides the progress dialog.
                            android.os.Handler().postDelayed({
                                openNextScreenAfterDelay(this@ConnectToSSID)
                            }, 5000)
                        } else {
                            // On another network, the dialog is hidden and the result goes to the
                            // not-reachable view or the authentication path by checkReachable.
                            NetgearUtils.hideProgressDialog()
                            if (checkReachable) {
                                setNotReachableVisible(true)
                            } else {
                                onErrorAuthentication()
                            }
                        }
                    }
                }
            }

            /**
             * Disconnects are ignored; the timer is what ends a stalled attempt.
             */
            override fun onWifiDisconnected() {

            }

            override fun onErrorAuthentication() {
                NetgearUtils.hideProgressDialog()
                // With checkReachable set, an auth error shows the not-reachable view instead of
                // the dialog.
                if (checkReachable) {
                    setNotReachableVisible(true)
                } else {
                    showAuthenticationFailedDialog()
                }
            }
        }
    }

    private fun openNextScreenAfterDelay(connectToSSID: ConnectToSSID) {
        NetgearUtils.hideProgressDialog()
        connectToSSID.openNextScreen()
    }

    private fun setNotReachableVisible(visible: Boolean) {
        notReachableView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun registerWifiReceiver() {
        // Each registration passes a new listener built by createWifiConnectionListener.
        registerWifiStateReceiver(this, createWifiConnectionListener())
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer and unregisters the receiver whenever the screen leaves the foreground;
        // onResume re-registers only when waitingForWifiSettings is set.
        stopTimer()
        unRegisterWifiStateReceiver(this)
    }
}
