/*
 * Loads an AirBridge device's name, operating mode and management SSID details, lets the user
 * rename the device and pick a mode, submits the changes, then moves the phone onto the management
 * SSID and opens antenna alignment. Loading is a chain of callbacks: the name call leads to the
 * configuration call, which leads to the SSID details call, and each step refreshes the form
 * through updateDeviceInfo. Submitting posts the name and/or mode, then the apply call; after a
 * fixed delay the permission check leads to the Wi-Fi connection and, once connected, to
 * AntennaAlignmentScreen. Shared flags steer this: setupOnlyModeUnsupported silences the change
 * warning, goToDeviceSettings makes onResume continue after the system Wi-Fi settings, and
 * isApplicable records changes made in child screens.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundNavigator
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundVM
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailVM
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailsNavigator
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailsResponse
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.ApplyApiNavigator
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyVM
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.WifiConnectionListener
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Serves as navigator for all six injected view models, so every API result comes back through the
 * handle* methods below.
 */
class AirBridgeConfiguration : BaseActivity(), View.OnClickListener,
    ConfigurationNavigator, InsightDeviceFoundNavigator, PostDeviceNameNavigator,
    PostDeviceModeNavigator, ApplyApiNavigator, SsidDetailsNavigator {

    private val TAG = AirBridgeConfiguration::class.java.simpleName

    private lateinit var airbridge_name: CustomTextInputEditText
    private lateinit var mode: CustomTextView
    private lateinit var layModeClick: LinearLayout
    private lateinit var laySettings: FrameLayout
    private lateinit var layManageSsidClick: LinearLayout
    private lateinit var tvNext: CustomButton
    private lateinit var tvCancel: CustomTextView
    private lateinit var tvDone: CustomTextView
    private lateinit var rlPickerDialog: RelativeLayout
    private lateinit var pickerTitle: CustomTextView
    private lateinit var wheelPicker: WheelPicker
    private lateinit var deviceNameTextInputLayout: TextInputLayout
    private lateinit var mTvSSIDStatus: CustomTextView

    private var mWifiManager: WifiManager? = null
    private lateinit var layAdvSettingsClick: FrameLayout
    private var isSsidEnabled = false
    /**
     * Taken from the launching intent and passed on to the antenna alignment screen unchanged.
     */
    private var mac_address = ""
    /**
     * Filled from the SSID details response and used to build the WifiConfiguration and to
     * recognise the SSID once the phone is connected.
     */
    private var ssidName = ""
    private var ssidKey = ""
    /**
     * Name as last known from the device; comparing the edit field against it detects an unsaved
     * rename.
     */
    private var airbridge_name_value = ""
    /**
     * Localized mode label reported by the device; selectedMode holds the picker's choice, and the
     * two differ while a mode change is pending.
     */
    private var current_mode = ""
    private var selectedMode = ""
    private var serial_number_value = ""
    private var airbridge_device_onboarded = false
    /**
     * Becomes true when the device reports the wds_sta mode or after that mode is posted;
     * forwarded to the Wi-Fi settings and antenna alignment screens.
     */
    private var opmode = false
    /**
     * Holds the 30-second connection timeout subscription so stopTimer can cancel it.
     */
    private var mConnectionTimer: CompositeDisposable? = null
    private var enjet_enable = false

    @Inject
    lateinit var configurationVM: ConfigurationVM

    @Inject
    lateinit var insightDeviceFoundVM: InsightDeviceFoundVM

    @Inject
    lateinit var postDeviceNameVM: PostDeviceNameVM

    @Inject
    lateinit var postDeviceModeVM: PostDeviceModeVM

    @Inject
    lateinit var sysApplyVM: SysApplyVM

    @Inject
    lateinit var ssidDetailVM: SsidDetailVM

    /**
     * Set by the warning dialog's negative choice to stop further warnings from name edits and
     * mode picks; reset by the positive choice, onResume and openAntennaAlignment.
     */
    private var setupOnlyModeUnsupported: Boolean = false
    /**
     * Set just before the system Wi-Fi settings are opened, so onResume on return goes on to
     * antenna alignment.
     */
    private var goToDeviceSettings: Boolean = false
    /**
     * Set when any child screen returns RESULT_OK, so Next runs the apply call even when name and
     * mode are unchanged.
     */
    private var isApplicable = false
    /**
     * Marks a submit that changes both name and mode, so that a successful name post goes on to
     * post the mode.
     */
    private var airbridge_name_changed_connect_airbridge = false
    /**
     * API value of the picked mode; only written when Done is accepted without a warning, and
     * empty until then.
     */
    private var modeToPost = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate so the view models exist before anything
        // else runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.airbridge_configuration)
        initView()
        assignClicks()
        manageHeaderView()
        getIntentData()
        // The mode picker starts hidden and only appears when the mode row is tapped.
        displayDevicePickerDialog(false)
        // Navigators are wired before the first API call so its callback reaches this activity.
        configurationVM.setNavigator(this)
        insightDeviceFoundVM.setNavigator(this)
        postDeviceNameVM.setNavigator(this)
        postDeviceModeVM.setNavigator(this)
        sysApplyVM.setNavigator(this)
        ssidDetailVM.setNavigator(this)
        // Starts the load chain; the progress dialog shown here is hidden again by
        // updateDeviceInfo or a failure handler.
        getDeviceNameApi()
    }

    private fun assignClicks() {
        layModeClick.setOnClickListener(this)
        laySettings.setOnClickListener(this)
        layAdvSettingsClick.setOnClickListener(this)
        layManageSsidClick.setOnClickListener(this)
        tvNext.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvDone.setOnClickListener(this)
        // The watcher also fires on the setText in updateDeviceInfo, which re-runs
        // deviceNameValidation with the field equal to the stored name.
        airbridge_name.addTextChangedListener(MyTextWatcher(airbridge_name))
    }

    /**
     * Extras that are absent leave the field defaults in place.
     */
    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("serial_number")) {
                serial_number_value = intent.getStringExtra("serial_number").toString()
            }
            if (intent.hasExtra("airbridge_device_onboarded")) {
                airbridge_device_onboarded = intent.getBooleanExtra("airbridge_device_onboarded", false)
            }
            if (intent.hasExtra("ab_mac_address")) {
                mac_address = intent.getStringExtra("ab_mac_address").toString()
            }
        }
    }

    private fun getDeviceNameApi() {
        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
        insightDeviceFoundVM.callGetDeviceNameApi()
    }

    private fun initView() {
        airbridge_name = findViewById(R.id.mTxtInEtDeviceName)
        mode = findViewById(R.id.mTvMode)
        layModeClick = findViewById(R.id.mLlDeviceMode)
        laySettings = findViewById(R.id.mWifiSettings)
        layAdvSettingsClick = findViewById(R.id.mAdvSettings)
        layManageSsidClick = findViewById(R.id.mLlMangementSsid)
        tvNext = findViewById(R.id.mBtnNext)
        tvCancel = findViewById(R.id.mTvCancel)
        tvDone = findViewById(R.id.mTvDone)
        rlPickerDialog = findViewById(R.id.mRlPickerViewDeviceMode)
        pickerTitle = findViewById(R.id.mPickerTitle)
        wheelPicker = findViewById(R.id.main_wheel_center)
        deviceNameTextInputLayout = findViewById(R.id.mTxtInLayDeviceName)
        mTvSSIDStatus = findViewById(R.id.mTvSSIDStatus)
    }

    /**
     * Offers the two fixed mode labels and preselects selectedMode.
     */
    private fun getDeviceModeData() {
        val deviceModes = ArrayList<String>()
        deviceModes.add(getString(R.string.master))
        deviceModes.add(getString(R.string.satellite_ab))
        setPickerData(getString(R.string.device_mode), deviceModes, selectedMode)
    }

    /**
     * fills the picker with the given items and selects the given one if present
     */
    private fun setPickerData(title: String, items: List<String>?, selectedItem: String) {
        // An empty or null list leaves the wheel's previous data untouched; if selectedItem is not
        // in the list the wheel keeps its current position. Example: items [master, satellite]
        // with selectedItem satellite selects position 1.
        pickerTitle.text = title
        if (!items.isNullOrEmpty()) {
            wheelPicker.setData(items)
            if (items.contains(selectedItem)) {
                wheelPicker.setSelectedItemPosition(items.indexOf(selectedItem))
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mLlDeviceMode -> {
                displayDevicePickerDialog(true)
            }
            R.id.mWifiSettings -> {
                launchWifiSettings()
            }
            R.id.mAdvSettings -> {
                launchAdvancedSettings()
            }
            R.id.mLlMangementSsid -> {
                launchManagementSsid()
            }
            R.id.mBtnNext -> {
                // Clears the flag so a later onResume does not open antenna alignment in addition
                // to this submit.
                goToDeviceSettings = false
                submitSettings()
            }
            R.id.mTvCancel -> {
                // Cancel throws away the wheel choice by restoring selectedMode from the label
                // shown.
                selectedMode = mode.text.toString()
                displayDevicePickerDialog(false)
            }
            R.id.mTvDone -> {
                // getData is untyped, so the entry under the wheel is cast to String.
                selectedMode = wheelPicker.getData()[wheelPicker.currentItemPosition] as String
                // A change away from the device's mode raises the warning while warnings are not
                // suppressed; the picker then stays open and the label is left as it was.
                if (selectedMode != current_mode && !setupOnlyModeUnsupported) {
                    showModeChangeWarning(true)
                } else {
                    // Example: picking the satellite label gives the wds_sta resource string; any
                    // other pick gives the literal wds_ap.
                    modeToPost = if (resources.getString(R.string.satellite_ab).equals(selectedMode)) {
                        resources.getString(R.string.wds_sta)
                    } else {
                        "wds_ap"
                    }
                    displayDevicePickerDialog(false)
                    mode.text = selectedMode
                }

            }
            R.id.mLocSettings -> {
                launchLocationSettings()
            }
        }
    }

    /**
     * The positive choice reverts the name field and mode to the device's values and turns
     * warnings back on; the negative choice keeps the edit and suppresses later warnings.
     */
    private fun showModeChangeWarning(isDeviceModeChanged: Boolean) {
        var messasge = getString(R.string.configuration_change_warning)
        // Fills the resource's format placeholder with the two setup network names.
        messasge = String.format(messasge, "ACMENETXXXXXX-SETUP or ACMENETXXXXXX-SETUP-ONLY")

        CustomDialogUtils.customChoiceDialog(this@AirBridgeConfiguration, "",
                (if (isDeviceModeChanged) resources.getString(R.string.changing_operation_mode_warning) + "\n\n" else "") + messasge,
                resources.getString(R.string.discard), resources.getString(R.string.Continue),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        updateDeviceInfo()
                        setupOnlyModeUnsupported = false
                    }

                    override fun onClickOfNegative() {
                        setupOnlyModeUnsupported = true
                    }
                })
    }

    /**
     * Re-syncs the form with the values read from the device and clears any pending mode choice;
     * it runs after every load step and on the warning's positive choice.
     */
    private fun updateDeviceInfo() {
        airbridge_name.setText(airbridge_name_value)
        selectedMode = current_mode
        mode.setText(current_mode)
        // Rebuilds the picker so the wheel sits on the restored mode.
        getDeviceModeData()
        // Hides the progress dialog, so it is already gone after the first load step while the
        // configuration and SSID calls are still running.
        showHideProgressDialog("", View.GONE)

    }

    private fun displayDevicePickerDialog(display: Boolean) {
        if (display) {
            rlPickerDialog.setVisibility(View.VISIBLE)
        } else {
            rlPickerDialog.setVisibility(View.GONE)
        }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null,
                false, containerHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.mesh_configuration))
        // The stored name is still empty when onCreate gets here; handleGetDeviceNameApiSuccess
        // fills the subheading in later.
        HeaderViewManager.getInstance().setSubHeading(true, airbridge_name_value)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false,
                R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    private fun containerHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            /**
             * The right header view is set up hidden, so this handler stays empty.
             */
            override fun onClickOfHeaderRightView() {

            }
        }
    }

    /**
     * called to open advanced settings screen
     */
    private fun launchAdvancedSettings() {
        // Request code 1003; a RESULT_OK from this screen only sets isApplicable.
        val intent = Intent(this, AdvancedSettings::class.java)
        intent.putExtra("serial_number", serial_number_value)
        intent.putExtra("device_name", airbridge_name_value)
        intent.putExtra("management_ssid_name", ssidName)
        startActivityForResult(intent, 1003)
    }

    /**
     * called to connect Airbridge wifi network
     */
    private fun connectToAirBridgeWifi() {

        // Restarts the 30-second timeout before every attempt so an older timer cannot end this
        // one early.
        NetgearUtils.showProgressDialog(this, resources.getString(R.string.connecting_to_ssid), false)
        stopTimer()
        startConnectionTimer()
        mWifiManager = (application.getSystemService(WIFI_SERVICE) as WifiManager)
        // Wi-Fi is switched on if needed before the network is added and enabled.
        if (!mWifiManager!!.isWifiEnabled) {
            mWifiManager!!.isWifiEnabled = true
        }
        connectToManagementSsid()
    }

    /**
     * registers a listener for wifi connection changes
     */
    private fun registerWifiReceiver() {
        registerWifiStateReceiver(this, createWifiListener())
    }

    private fun createWifiListener(): WifiConnectionListener {
        return object : WifiConnectionListener {

            /**
             * Reached through the receiver registered in registerWifiReceiver.
             */
            override fun onWifiConnected(ssid: String) {
                NetgearUtils.showLog(TAG, " ssid Connected: $ssid")

                if (ssid.isNotEmpty()) {
                    var connectedSSID = ssid
                    // Android reports SSIDs wrapped in double quotes, so they are stripped before
                    // comparing with ssidName.
                    if (connectedSSID.contains("\"")) {
                        connectedSSID = connectedSSID.replace("\"", "")
                    }
                    // Callbacks carrying Android's unknown-SSID placeholder are ignored, so the
                    // next callback decides.
                    if (!connectedSSID.contains("unknown ssid")) {
                        if (connectedSSID.equals(ssidName)) {
                            // After reaching the management SSID it waits 20 seconds before
                            // opening antenna alignment; any other SSID is handled like an
                            // authentication error.
                            android.os.Handler().postDelayed({
                                NetgearUtils.hideProgressDialog()

                                openAntennaAlignment()

                            }, 20000)

                        } else {
                            NetgearUtils.hideProgressDialog()
                            onErrorAuthentication()
                        }
                    }
                }
            }

            override fun onWifiDisconnected() {
            }

            override fun onErrorAuthentication() {
                NetgearUtils.hideProgressDialog()
                showWifiNotConnectedDialog()

            }
        }
    }

    private fun checkPermissions() {
        // Connects straight away only when all three checks come back false; otherwise it requests
        // all three permissions with code 101, answered in onRequestPermissionsResult.
        if (!NetgearUtils.checkPermission(this, Manifest.permission.ACCESS_WIFI_STATE)
                && !NetgearUtils.checkPermission(this, Manifest.permission.CHANGE_WIFI_STATE)
                && !NetgearUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            connectToAirBridgeWifi()
        } else {
            NetgearUtils.requestMultiplePermission(this,
                    arrayOf(Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_FINE_LOCATION), 101)
        }
    }

    /**
     * marks settings as changed and updates the management SSID status from the child screens
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any of the three child screens returning RESULT_OK marks settings as applicable; only
        // code 1001 also carries data. Example: the management SSID screen returns true, so the
        // status label reads on.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && (requestCode == 1001 || requestCode == 1002 || requestCode == 1003)) {
            isApplicable = true

        }
        if (resultCode == RESULT_OK) {
            when {
                requestCode == 1001 -> {
                    isSsidEnabled =
                        data?.getBooleanExtra("is_airbridge_management_ssid_changed", false)!!
                    if (isSsidEnabled) {
                            mTvSSIDStatus.text = resources.getString(R.string.on)
                    } else {
                            mTvSSIDStatus.text = resources.getString(R.string.off)
                    }
                }
            }
        }
    }

    /**
     * Compares the current SSID without quotes; if the phone is already on the management SSID it
     * goes straight to antenna alignment.
     */
    private fun connectToManagementSsid() {
        val nConnectedSSID = mWifiManager!!.connectionInfo.ssid
        val connectedSSID: String
        if (nConnectedSSID.contains("\"")) {
            connectedSSID = mWifiManager!!.connectionInfo.ssid.replace("\"", "")
        } else {
            connectedSSID = mWifiManager!!.connectionInfo.ssid
        }

        if (!connectedSSID.equals(ssidName)) {
            NetgearUtils.showLog(TAG, "ssidData: $ssidName")

            var wifiConfig = WifiConfiguration()
            // WifiConfiguration expects the SSID and pre-shared key inside double quotes.
            wifiConfig.SSID = "\"$ssidName\""
            wifiConfig.status = WifiConfiguration.Status.ENABLED
            wifiConfig.preSharedKey = "\"" + ssidKey + "\""
            // addNetwork returns -1 when the network cannot be added.
            val addedNetId = mWifiManager!!.addNetwork(wifiConfig)
            // netId is the id returned by addNetwork. When that is -1, the configured network whose
            // stored (quoted) SSID equals ssidName is used instead.
            var netId = addedNetId
            val list = mWifiManager!!.configuredNetworks
            for (i in list) {
                // Only searched when addNetwork failed; the stored SSIDs are quoted, so the quoted
                // form of ssidName is matched.
                if (netId == -1 && !TextUtils.isEmpty(i.SSID)) {
                    if (i.SSID == "\"$ssidName\"") {
                        NetgearUtils.showLog(TAG, "networkId : ${i}.networkId")
                        netId = i.networkId
                        break
                    }
                }
            }

            // Disconnecting first and then enabling the chosen network with disableOthers set
            // steers the reconnect onto it.
            mWifiManager!!.disconnect()
            mWifiManager!!.enableNetwork(netId, true)
            mWifiManager!!.reconnect()
            // The listener is registered after the reconnect starts; onWifiConnected then decides
            // between alignment and the error dialog.
            registerWifiReceiver()
        }else {
            NetgearUtils.hideProgressDialog()
            openAntennaAlignment()
        }
    }

    /**
     * opens the antenna alignment screen
     */
    private fun openAntennaAlignment() {

        // Cancels the timeout so onConnectTimeout cannot fire after leaving, and turns the change
        // warning back on for when the user comes back.
        stopTimer()
        setupOnlyModeUnsupported = false
        var intent = Intent(this, AntennaAlignmentScreen::class.java)
        intent.putExtra("opmode", opmode)
        intent.putExtra("enjet_enable", enjet_enable)

        intent.putExtra("device_name", airbridge_name_value)
        intent.putExtra("serial_number", serial_number_value)
        intent.putExtra("ab_mac_address", mac_address)

        intent.putExtra("airbridge_device_onboarded", airbridge_device_onboarded)

        // This activity is not finished, so Back from antenna alignment returns here.
        startActivity(intent)
    }

    override fun handleGetDeviceOnboardingStatusSuccess(deviceOnboarded: Boolean) {

    }

    /**
     * First load step: stores the name, refreshes the header and form, then requests the device
     * configuration.
     */
    override fun handleGetDeviceNameApiSuccess(deviceName: String, deviceSerialNo: String, deviceMAC: String) {
        airbridge_name_value = deviceName
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        updateDeviceInfo()
        configurationVM.callGetDeviceConfigurationApi()
    }

    override fun handleApiSuccess(response: Any) {

        // The response is cast to DeviceConfigurationResponseModel; wds_sta maps to the satellite
        // label and sets opmode, any other mode to master.
        var data = response as DeviceConfigurationResponseModel
        if (resources.getString(R.string.wds_sta) == data.data.opmode) {
            current_mode = resources.getString(R.string.satellite_ab)
            opmode = true
        } else {
            current_mode = resources.getString(R.string.master)
        }
        enjet_enable = data.data.enjetEnable
        updateDeviceInfo()
        // Third load step follows from here.
        ssidDetailVM.callGetSsidDetailsApi()

    }

    /**
     * Hides the progress dialog and opens DeviceNotFound on top of this screen.
     */
    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        val intent = Intent(this@AirBridgeConfiguration, DeviceNotFound::class.java)
        startActivity(intent)
    }

    override fun handleFalseStatus(responseCode: Int) {
        showHideProgressDialog("", View.GONE)
        // A 401 code goes to the session-invalid handling; any other code gets the generic retry
        // alert.
        if (responseCode != APIResponseCodes.RESPONSE_AB_401_CODE) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this@AirBridgeConfiguration, "",
                    resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                    resources.getString(R.string.ok_caps), null, true)
        } else {

            manageAirBridgeSessionInvalid(this)

        }
    }

    /**
     * Last load step: sets the status label and keeps the SSID name and passphrase for the later
     * Wi-Fi connection.
     */
    override fun handleGetSsidDetailsSuccess(ssidDetailsResponse: SsidDetailsResponse) {
        if (ssidDetailsResponse.data.enable) {
            mTvSSIDStatus.text = resources.getString(R.string.on)
        } else {
            mTvSSIDStatus.text = resources.getString(R.string.off)
        }
        isSsidEnabled = ssidDetailsResponse.data.enable
        ssidName = ssidDetailsResponse.data.ssidName
        ssidKey = ssidDetailsResponse.data.passphrase

        updateDeviceInfo()

    }

    override fun handleSsidDetailFalseStatus(responseCode: Int?) {
        showHideProgressDialog("", View.GONE)
        if (responseCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            //Session invalid
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                    resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                    resources.getString(R.string.ok_caps), null, true)
        }
    }

    /**
     * The timeout is cancelled only after super.onBackPressed has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        stopTimer()
        goToDeviceSettings = false
    }

    /**
     * Disposing the composite cancels every subscription it holds; startConnectionTimer builds a
     * new composite when the field is null.
     */
    private fun stopTimer() {
        if (mConnectionTimer != null) {
            if (!mConnectionTimer!!.isDisposed) {
                mConnectionTimer!!.dispose()
                mConnectionTimer = null
            }
        }
    }

    /**
     * starts a 30 second timeout for connecting to the management SSID
     */
    private fun startConnectionTimer() {
        // Emits once after 30000 ms on the io scheduler and calls onConnectTimeout.
        val timer = Observable.timer(
                30000,
                TimeUnit.MILLISECONDS
        )
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    onConnectTimeout()
                }

        // The composite is created lazily and reused for later timers.
        if (mConnectionTimer == null) {
            mConnectionTimer = CompositeDisposable()
        }
        mConnectionTimer!!.add(timer)
    }

    private fun clearDeviceNameError(deviceNameTextInputLayout: TextInputLayout?, deviceNameEditText: TextInputEditText) {
        // Mutating the background drawable keeps changes to it from reaching other views that
        // share the same drawable state.
        deviceNameEditText.background = deviceNameEditText.background.mutate()

        deviceNameTextInputLayout?.isErrorEnabled = false
        deviceNameTextInputLayout?.error = null
    }

    /**
     * Only hides the dialog and stops the timer; the user stays on this screen.
     */
    private fun onConnectTimeout() {
        NetgearUtils.hideProgressDialog()
        stopTimer()

    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen turns the change warning back on.
        setupOnlyModeUnsupported = false
        // Set only when the user was sent to the system Wi-Fi settings, so on coming back the flow
        // goes on to antenna alignment.
        if (goToDeviceSettings) {
            goToDeviceSettings = false
            openAntennaAlignment()
        }
    }

    override fun handlePostDeviceNameSucccess() {
        // The trimmed field becomes the new baseline, so later comparisons treat the rename as
        // saved.
        airbridge_name_value = airbridge_name.text.toString().trim()
        if (airbridge_name_changed_connect_airbridge) {
            // The flag is cleared before the mode post so that handlePostDeviceModeSucccess goes
            // on to the apply call.
            airbridge_name_changed_connect_airbridge = false
            postDeviceModeVM.callPostDeviceModeApi(modeToPost)

        } else {
            sysApplyVM.callapplyapi()
        }
    }

    override fun handlePostDeviceModeSucccess() {
        // Example: posting the wds_sta value sets opmode true; wds_ap sets it false.
        opmode = resources.getString(R.string.wds_sta) == modeToPost
        // Apply runs unless the combined-change flag is still set.
        if (!airbridge_name_changed_connect_airbridge) {
            sysApplyVM.callapplyapi()
        }
    }

    override fun handleSysApplySuccess() {
       // Waits 40 seconds after apply before hiding the progress dialog and starting the Wi-Fi
       // connection.
       android.os.Handler().postDelayed({
           recheckPermissions(this)
       }, 40000)
    }

    /**
     * hides the progress dialog and checks the wifi permissions again
     */
    private fun recheckPermissions(mContainerActivity: AirBridgeConfiguration) {
        // Works on the activity passed in; the posted callback hands in this activity.
        mContainerActivity.showHideProgressDialog("", View.GONE)
        mContainerActivity.checkPermissions()
    }

    override fun handleApplyFalseResponse(responseCode: Any?) {
        showHideProgressDialog("", View.GONE)
        // Same 401 handling as the other false-status callbacks.
        if (responseCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this@AirBridgeConfiguration, "",
                    resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                    resources.getString(R.string.ok_caps), null, true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults array leaves hasAllGranted true, because the loop never runs.
        if (requestCode == 101) {
            var hasAllGranted = true
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false
                }
            }
            if (hasAllGranted) {
                connectToAirBridgeWifi()
            } else {
                // On a denial the user is asked to join ssidName by hand, or to carry on as
                // already connected.
                var message = resources.getString(R.string.go_to_wifi_settings)
                message = String.format(message, ssidName)

                CustomDialogUtils.customChoiceDialog(this, "", message,
                        resources.getString(R.string.go_to_wifi_settings_btn_text),
                        resources.getString(R.string.already_connected),
                        object : ChoiceDialogClickListener {
                            override fun onClickOfPositive() {
                                // The listener is registered before leaving for the system
                                // settings, and goToDeviceSettings makes onResume open antenna
                                // alignment on return.
                                registerWifiReceiver()
                                goToDeviceSettings = true
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }

                            override fun onClickOfNegative() {
                                openAntennaAlignment()

                            }

                        })

            }
        }
    }

    /**
     * Shown when the phone joined a different SSID; ssidName fills both placeholders of the
     * resource string.
     */
    private fun showWifiNotConnectedDialog() {
        var message = resources.getString(R.string.ssid_disconnected_go_to_settings,
                ssidName, ssidName)
        message = String.format(message)

        CustomDialogUtils.customChoiceDialog(this, "", message,
                resources.getString(R.string.go_to_wifi_settings_btn_text),
                resources.getString(R.string.already_connected),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        // No new listener is registered here; the one from the connection attempt
                        // is still in place.
                        goToDeviceSettings = true
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }

                    override fun onClickOfNegative() {
                        openAntennaAlignment()

                    }

                })
    }

    private fun launchLocationSettings() {
        startActivity(Intent(this@AirBridgeConfiguration, LocationSettings::class.java))
    }

    /**
     * Only afterTextChanged reacts, and only for the device name field, chosen by the watched
     * view's id.
     */
    private inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(charSequence: Editable) {
            when (view.id) {
                R.id.mTxtInEtDeviceName -> {
                    deviceNameValidation()
                }
            }
        }
    }

    private fun deviceNameValidation() {
        // Trimmed text is compared against the stored name, so spacing alone does not count as a
        // change here.
        val deviceNameValue: String = airbridge_name.text?.trim().toString()

        // Each keystroke that differs from the stored name raises the warning again until its
        // negative choice suppresses it; the mode paragraph is left out. Example: stored AB1,
        // typed AB12, so the dialog shows.
        if (airbridge_name_value != deviceNameValue && !setupOnlyModeUnsupported) {
            showModeChangeWarning(false)
        } else {
            // With warnings suppressed, an empty field shows an error and any other value clears
            // it.
            if (TextUtils.isEmpty(deviceNameValue)) {
                deviceNameTextInputLayout.isErrorEnabled = true
                deviceNameTextInputLayout.error = resources.getString(R.string.device_name_cannot_be_empty)
            } else {
                clearDeviceNameError(deviceNameTextInputLayout, airbridge_name)
            }
        }
    }

    /**
     * Request code 1002; a RESULT_OK only sets isApplicable.
     */
    private fun launchWifiSettings() {
        val wifiSettings = Intent(this@AirBridgeConfiguration, WifiSettings::class.java)
        wifiSettings.putExtra("enjet_enable", enjet_enable)
        wifiSettings.putExtra("opmode", opmode)
        wifiSettings.putExtra("deviceName", airbridge_name_value)
        wifiSettings.putExtra("management_ssid_name", ssidName)
        startActivityForResult(wifiSettings, 1002)
    }

    /**
     * called to open Management SSID Screen
     */
    private fun launchManagementSsid() {
        // Request code 1001; its result carries the new management SSID on/off state.
        val managementSsidScreen = Intent(
                this@AirBridgeConfiguration,
                ManagementSsidScreen::class.java
        )
        managementSsidScreen.putExtra(
                "device_name",
                airbridge_name_value
        )
        startActivityForResult(managementSsidScreen, 1001)
    }

    /**
     * posts the changed device name and/or mode, applies other changes, or moves on to antenna alignment
     */
    private fun submitSettings() {
        // A changed name that trims to empty stops the submit with nothing sent;
        // deviceNameValidation has already shown the error.
        if (airbridge_name.text?.toString() != airbridge_name_value && TextUtils.isEmpty(airbridge_name.text?.trim())) {
            return
        }
        // The untrimmed text is compared here while the trimmed text is posted. Example: stored AB
        // and field AB with a trailing space counts as changed, and AB is posted.
        if ((airbridge_name.text?.toString() != airbridge_name_value && current_mode != selectedMode)) {

            // Both changed: name post, then mode post, then apply, chained through the success
            // callbacks.
            airbridge_name_changed_connect_airbridge = true
            showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
            postDeviceNameVM.callPostDeviceNameApi(airbridge_name.text?.toString()?.trim())

        } else {
            // Mode only: the mode post success goes on to apply.
            if (current_mode != selectedMode) {
                showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
                postDeviceModeVM.callPostDeviceModeApi(modeToPost)
            } else {
                // Name only: the name post success goes straight to apply.
                if (!airbridge_name.text?.toString().equals(airbridge_name_value)) {
                    showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
                    postDeviceNameVM.callPostDeviceNameApi(airbridge_name.text?.toString()?.trim())
                } else {
                    // Nothing changed here: apply runs if a child screen reported changes;
                    // otherwise it opens antenna alignment without touching the phone's Wi-Fi.
                    if (isApplicable) {
                        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
                        sysApplyVM.callapplyapi()
                    } else {
                        openAntennaAlignment()
                    }
                }
            }
        }
    }
}
