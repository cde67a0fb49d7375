/*
 * Screen for changing the Wi-Fi password of a given SSID and then rejoining that network with the
 * new password. Two password fields are checked on every edit. The update button stays disabled
 * until both pass. Tapping it calls updateSsidPasswordVM. On success the navigator callbacks chain
 * to sysApplyVM, wait 30 seconds, check permissions and rejoin the SSID through WifiManager. A
 * registered WifiConnectionListener then sends the user to the device-found, connect-to-SSID or
 * device-not-found screen. The fields enteredPassword and waitingForWifiSettings carry state
 * between the validation, network and lifecycle methods.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword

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
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.WifiConnectionListener
import com.android.netgeargenie.view.BaseActivity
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

class UpdateSSIDPassword : BaseActivity() , View.OnClickListener
        ,UpdateSsidPasswordNavigator
        ,ApplyApiNavigator{

    // Set to true only when the user opens the system Wi-Fi settings from the choice dialog.
    // onResume reads it to decide whether to listen for a connection again, and connecting, a
    // connect event and back navigation clear it.
    private var waitingForWifiSettings: Boolean = false
    private val logTag = UpdateSSIDPassword::class.java.simpleName
    lateinit var mActivity :Activity
    @Inject
    internal lateinit var updateSsidPasswordVM: UpdateSsidPasswordVM
    @Inject
    internal lateinit var sysApplyVM: SysApplyVM
    private var ssid: String = ""
    private var wifiManager: WifiManager? = null
    private lateinit var tvSsid: CustomTextView
    private lateinit var etNewPassword: CustomTextInputEditText
    private lateinit var etReEnterPassword: CustomTextInputEditText
    private var disposables: CompositeDisposable? = null
    private lateinit var btnUpdate: CustomButton
    private lateinit var rlBack: RelativeLayout
    private lateinit var tlNewPassword: TextInputLayout
    private lateinit var tlReEnterPassword: TextInputLayout
    // Password passed in by the caller under STANDALONE_KEY. validateNewPassword rejects a new
    // password equal to it.
    private var defaultPassword: String = ""
    // Trimmed text of the new-password field, refreshed on each edit. It is both the password sent
    // to the update API and the key used to rejoin the SSID.
    private var enteredPassword: String = ""
    // Runs the 10 second delayed connection check. It is cleared on each new connect event and in
    // onDestroy.
    private val handler = Handler()
    // Runs the 30 second delay after a successful apply. It is cleared in onDestroy so the
    // permission check cannot run after the screen is gone.
    private val applyHandler = Handler()
    // Each extra is read only when present, so a missing extra leaves the field at its empty
    // default.
    private fun getIntentData() {
        if (intent != null){
            if (intent.hasExtra("standalone_ssid")){
                ssid = intent.getStringExtra("standalone_ssid").toString()
            }
            if (intent.hasExtra("STANDALONE_KEY")){
                defaultPassword = intent.getStringExtra("STANDALONE_KEY").toString()
            }
        }
    }

    private fun setClickAndTouchListeners() {
        rlBack.setOnClickListener(this)
        btnUpdate.setOnClickListener(this)
        // Returning false leaves the touch unconsumed, so the field still receives the event for
        // focus and cursor handling.
        etNewPassword.setOnTouchListener { v, event ->
            NetgearUtils.passIconTouchListener(mActivity,etNewPassword,event,false)
            false
        }
        etReEnterPassword.setOnTouchListener { v, event ->
            NetgearUtils.passIconTouchListener(mActivity,etReEnterPassword,event,false)
            false
        }
    }

    private fun initViews() {
        mActivity = this
        tvSsid = findViewById(R.id.mTvSSID)
        etNewPassword = findViewById(R.id.mEtEnterNewPassword)
        etReEnterPassword = findViewById(R.id.mEtReEnterNewPassword)
        btnUpdate = findViewById(R.id.mBtnUpdate)
        rlBack = findViewById(R.id.mRlBack)
        tlNewPassword = findViewById(R.id.mTlEnterNewPassword)
        tlReEnterPassword = findViewById(R.id.mTlReEnterNewPassword)
        // Starts with the update button disabled. It is enabled only by updateButtonState after
        // both fields validate.
        resetInputState()
        tvSsid.text = "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY"
        etNewPassword.setTransformationMethod(AsteriskPasswordTransformationMethod());
        etReEnterPassword.setTransformationMethod(AsteriskPasswordTransformationMethod());
        // Both fields get the same watcher class. The watcher branches on the view id it was built
        // with.
        etNewPassword.addTextChangedListener(PasswordTextWatcher(etNewPassword))
        etReEnterPassword.addTextChangedListener(PasswordTextWatcher(etReEnterPassword))
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.mRlBack ->{
                onBackPressed()
            }

            // Only reachable once validation enabled the button. The SSID from the intent and the
            // trimmed new password are sent, and the result comes back through
            // handleSuccessfulSSIDPasswordUpdation or handleFailureResponse.
            R.id.mBtnUpdate ->{
                showHideProgressDialog(resources.getString(R.string.updating_ssid_password), 0);
                updateSsidPasswordVM.callUpdateSsidPasswordApi(ssid, enteredPassword)
            }
        }
    }

    // The update API failed, so the user is sent to the device-not-found screen.
    override fun handleFailureResponse() {
        showHideProgressDialog("", 8)
        startActivity(Intent(this,DeviceNotFound::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger injection has to happen before super.onCreate so the injected view models exist
        // when the rest of setup uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_password_screen)
        getIntentData()
        initViews()
        setClickAndTouchListeners()
        // Registers this activity as navigator for both view models, so their results arrive as
        // the handle callbacks below.
        updateSsidPasswordVM.setNavigator(this)
        sysApplyVM.setNavigator(this)
    }

    // Calls connectWithWifiSetup directly only when NetgearUtils.checkPermission returns false for
    // all three permissions. In every other case it requests all three under code 101, and the
    // answer comes back in onRequestPermissionsResult.
    private fun checkPermissions() {
        if (!NetgearUtils.checkPermission(
                this,
                Manifest.permission.ACCESS_WIFI_STATE
            ) && !NetgearUtils.checkPermission(
                this,
                Manifest.permission.CHANGE_WIFI_STATE
            ) && !NetgearUtils.checkPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            connectWithWifiSetup()
        } else {
            NetgearUtils.requestMultiplePermission(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 101
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Any single denied permission makes allgranted false and offers the manual Wi-Fi settings
        // route. With an empty grantResults array the loop does not run, so allgranted stays true
        // and the connection is attempted.
        if (requestCode == 101) {
            var allgranted = true
            for (results in grantResults) {
                if (results != PackageManager.PERMISSION_GRANTED) {
                    allgranted = false
                }
            }
            if (allgranted) {
                connectWithWifiSetup()
            } else {
                showWifiSettingsDialog()
            }

        }
    }

    private fun connectWithWifiSetup() {
        waitingForWifiSettings = false
        this.wifiManager =
            application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi is switched on first, because adding and enabling a network needs the radio on.
        if (!wifiManager!!.isWifiEnabled) wifiManager!!.isWifiEnabled = true
        connectToWifi(ssidData = ssid, ssidKey = enteredPassword)
    }

    // Builds a configuration for the SSID and then forces the device onto it. If addNetwork
    // returns -1, an already configured entry with the same quoted SSID is reused instead. The
    // order is disconnect, then enable with attemptConnect true, then reconnect, so the device
    // leaves its current network and joins this one. A listener and a 30 second timeout then watch
    // the outcome.
    private fun connectToWifi(ssidData: String, ssidKey: String) {
        NetgearUtils.showLog(logTag,"ssidData: "+ssidData)
        val wifiConfig = WifiConfiguration()
        // WifiConfiguration expects the SSID in double quotes. For example MyNet becomes "MyNet"
        // with the quotes included, and the match below compares against that quoted form.
        wifiConfig.SSID = "\"" + ssidData + "\""
        wifiConfig.status = WifiConfiguration.Status.ENABLED
        // A quoted preSharedKey is read as a WPA passphrase rather than a hex key.
        wifiConfig.preSharedKey = "\"" + ssidKey + "\""
        var networkId = wifiManager!!.addNetwork(wifiConfig)
        val list = wifiManager!!.configuredNetworks
        for (config in list) {
            // Searched only when adding returned no id. Compared for equality against the quoted
            // configured SSID, so the first exact match wins.
            if (networkId == -1 && config.SSID == wifiConfig.SSID) {
                NetgearUtils.showLog(logTag,"networkId : " + config + ".networkId")
                networkId = config.networkId
                break
            }
        }
        // If nothing matched, networkId keeps the id from addNetwork, which is -1 when adding
        // failed.
        if (networkId == -1) {
            NetgearUtils.showLog(logTag,ssidData.toString() + " : SSID not in range")
        }
        wifiManager!!.disconnect()
        wifiManager!!.enableNetwork(networkId, true)
        wifiManager!!.reconnect()
        registerWifiStateReceiver(this, createWifiListener(ssidData, true))
        NetgearUtils.showProgressDialog(mActivity, mActivity.resources?.getString(R.string.connecting_to_ssid),false)
        startTimeout()
    }

    // Fires once after 30000 ms, which is 30 seconds. The subscription is kept in the shared
    // CompositeDisposable so stopTimer or onPause can cancel it.
    private fun startTimeout() {
        val disposable = Observable.timer(30000, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe {
                onTimeout(it)

            }
        // stopTimer sets the container to null after disposing it, so a fresh one is created here
        // when needed.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable)
    }

    // The tick value is unused. On expiry the progress dialog is hidden and every pending
    // subscription in the container is disposed.
    private fun onTimeout(tick: Long) {
        NetgearUtils.hideProgressDialog()
        stopTimer()
    }

    // mCheckSsid decides whether a connect event triggers navigation. connectToWifi passes true
    // with the target SSID. onResume passes false with an empty SSID.
    private fun createWifiListener(
        ssidData: String,
        mCheckSsid: Boolean
    ): WifiConnectionListener {
        return object : WifiConnectionListener {
            override fun onErrorAuthentication() {
                NetgearUtils.hideProgressDialog()
                showAuthFailedDialog()
            }

            override fun onWifiDisconnected() {
            }

            override fun onWifiConnected(wifiSSID: String) {
                // Drops any earlier pending check, so only the latest connect event is acted on
                // after the 10 second delay.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    waitingForWifiSettings = false
                    NetgearUtils.showLog(logTag," ssid Connected: $wifiSSID")
                    if (wifiSSID.isNotEmpty()) {
                        if (mCheckSsid) {
                            var newConnectedSSID = wifiSSID
                            // Strips quotes before the compare. For example "MyNet" with quotes
                            // becomes MyNet, which then equals an ssidData of MyNet and opens the
                            // device-found screen.
                            if (newConnectedSSID.contains("\"")) {
                                newConnectedSSID = newConnectedSSID.replace("\"", "")
                            }
                            // An SSID containing unknown ssid also goes to the device-found
                            // screen. Any other non-matching name sends the user to join the SSID
                            // manually.
                            if (!newConnectedSSID.contains("unknown ssid")) {
                                if (newConnectedSSID == ssidData) {
                                    openDeviceFound()
                                } else {
                                    openConnectToSsid()
                                }
                            } else {
                                openDeviceFound()
                            }
                        }
                    } else {
                        NetgearUtils.hideProgressDialog()
                    }
                }, 10000)

            }
        }
    }

    // Disposes the whole container, timeout included, and sets it to null. An already disposed
    // container is left in place.
    private fun stopTimer() {
        val disposable = disposables
        if (disposable != null ) {
            if (!disposable.isDisposed) {
                disposable.dispose()
                disposables = null
            }
        }
    }


    override fun handleApplyFalseResponse(response: Any?) {
        showHideProgressDialog("", 8)
        // The 401 response code is handed to the session-invalid handling. Any other failure shows
        // a generic retry dialog.
        if (response == APIResponseCodes.RESPONSE_AB_401_CODE){
            manageAirBridgeSessionInvalid(mActivity)
        }else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this, "",
                resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                resources.getString(R.string.ok_caps), null, true
            )
        }
    }

    private fun showWifiSettingsDialog() {
        CustomDialogUtils.customChoiceDialog(
            this,"",String.format(resources.getString(R.string.go_to_wifi_settings),ssid),
            resources.getString(R.string.go_to_wifi_settings_btn_text),
            resources.getString(R.string.already_connected), object : ChoiceDialogClickListener {
                // Sets the flag before leaving, so onResume starts listening for a connection when
                // the user comes back from system settings.
                override fun onClickOfPositive() {
                    waitingForWifiSettings = true
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }

                // The negative choice means the user says they are already connected, so the
                // screen goes straight to device found.
                override fun onClickOfNegative() {
                    openDeviceFound()
                }
            })
    }

    private fun showAuthFailedDialog() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            mActivity, mActivity.resources?.getString(R.string.insight),
            mActivity.resources?.getString(R.string.automatic_authentication_failed), mActivity.resources?.getString(
                R.string.ok
            ), object: ChoiceDialogClickListener {
                // Only the OK action is wired. It sends the user to the screen for joining the
                // SSID by hand.
                override fun onClickOfPositive() {
                    openConnectToSsid()
                }

                override fun onClickOfNegative() {

                }
            },true
        )
    }

    private fun openConnectToSsid() {
        NetgearUtils.hideProgressDialog()
        val intent = Intent(mActivity,ConnectToSSID::class.java)
        // The extra tells ConnectToSSID that it was opened from this screen.
        intent.putExtra("standalone_ssid",ssid).putExtra("ab_from_update_ssid_password",true)
        startActivity(intent)
    }

    private fun openDeviceFound() {
        NetgearUtils.hideProgressDialog()
        startActivity(Intent(this, InsightDeviceFound::class.java))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        waitingForWifiSettings = false
    }

    // Connection monitoring and the timeout stop while the screen is not in front. onResume
    // restores the listener only on the settings route.
    override fun onPause() {
        super.onPause()
        stopTimer()
        unRegisterWifiStateReceiver(this)
    }


    override fun onResume() {
        super.onResume()
        if (waitingForWifiSettings){
            registerWifiStateReceiver(mActivity, createWifiListener("",false))
        }
    }

    // Removes pending delayed checks from both handlers so neither runs against a destroyed
    // activity.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        applyHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private inner class PasswordTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Both fields run the same three steps in the same order. validateNewPassword refreshes
         * enteredPassword, and validateReEnteredPassword then compares against that new value, so
         * editing either field re-checks both.
         */
        override fun afterTextChanged(s: Editable) {
            when (view.id) {
                R.id.mEtEnterNewPassword ->{
                    validateNewPassword()
                    validateReEnteredPassword()
                    updateButtonState()
                }

                R.id.mEtReEnterNewPassword -> {
                    validateNewPassword()
                    validateReEnteredPassword()
                    updateButtonState()
                }
            }
        }
    }

    // The order of the checks matters. Equality with defaultPassword is tested first, so a
    // default-length password still gets the same-as-default message. The length bounds come from
    // integer resources and are inclusive at both ends. Trimming means a value like "  pass  " is
    // stored as "pass".
    private fun validateNewPassword() {
        enteredPassword = etNewPassword.text.toString().trim()
        if (!TextUtils.isEmpty(enteredPassword))
            NetgearUtils.showErrorLog(logTag, " enteredPassword.length() : " + enteredPassword.length)
        if (enteredPassword == defaultPassword) {
            NetgearUtils.showErrorLog(logTag, " Similar to default password")
            tlNewPassword.isErrorEnabled = true
            tlNewPassword.error =
                mActivity.resources.getString(R.string.password_same_as_default)

        } else if (enteredPassword.length >= resources.getInteger(R.integer.min_length_ssid_pswd) &&
            enteredPassword.length <= resources.getInteger(R.integer.max_length_ssid_pswd)
        ) {
            tlNewPassword.isErrorEnabled = false
            tlNewPassword.error = null
        } else {
            NetgearUtils.showErrorLog(logTag, " not sufficient length")
            tlNewPassword.isErrorEnabled = true
            tlNewPassword.error =
                mActivity.resources.getString(R.string.err_invalid_ssid_password)
        }
    }


    // Compared after trimming, so surrounding spaces in either field do not cause a mismatch.
    private fun validateReEnteredPassword() {
        val reEnteredPassword: String = etReEnterPassword.text.toString().trim()
        if (!TextUtils.isEmpty(reEnteredPassword))
            NetgearUtils.showErrorLog(logTag, " enteredPassword.length() : " + reEnteredPassword.length)
        if (reEnteredPassword != enteredPassword) {
            tlReEnterPassword.isErrorEnabled = true
            tlReEnterPassword.error =
                mActivity.resources.getString(R.string.confirmpass_must_be_same)

        } else {
            tlReEnterPassword.isErrorEnabled = false
            tlReEnterPassword.error = null
        }
    }


    // The button is enabled only when neither layout shows an error and the new-password field is
    // not empty.
    private fun updateButtonState() {
        btnUpdate.isEnabled =
            (tlReEnterPassword.error == null &&
                    etNewPassword.text!!.toString().length > 0 && tlNewPassword.error == null)
    }

    private fun resetInputState() {
        etNewPassword.clearFocus()
        etReEnterPassword.clearFocus()
        btnUpdate.isEnabled = false
    }

    // A successful password update is followed directly by the apply call. Its result arrives in
    // handleSysApplySuccess or handleApplyFalseResponse.
    override fun handleSuccessfulSSIDPasswordUpdation() {
        sysApplyVM.callapplyapi()
    }

    // Waits 30000 ms, which is 30 seconds, before the permission check and reconnect. The delay is
    // posted on applyHandler so onDestroy can cancel it.
    override fun handleSysApplySuccess() {
        applyHandler.postDelayed({
            retryPermissionCheck(this)
        }, 30000)
    }

    // Ends the progress display and starts the permission check that leads into
    // connectWithWifiSetup.
    private fun retryPermissionCheck(updateSSIDPassword: UpdateSSIDPassword) {
        updateSSIDPassword.showHideProgressDialog("", 8)
        updateSSIDPassword.checkPermissions()
    }
}
