/*
 * Shows an AirBridge device's current radio settings and lets the user change the distance or open
 * a management SSID screen, then applies any change and hands off to antenna alignment after
 * joining the device's management Wi-Fi. onCreate starts a chain of view-model calls: SSID
 * details, then device configuration, then the AirBridge SSID name, and each success callback
 * fills views and starts the next call. Pressing next posts a rebuilt payload and applies it,
 * applies only, or opens alignment directly, depending on what changed. After an apply, a delay, a
 * permission step and a Wi-Fi join guarded by a 30-second timer lead to AntennaAlignmentScreen.
 * Fields such as apiResponse, distance, managementSSIDName and several flags carry state between
 * these asynchronous callbacks.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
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
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject

/**
 * Implements each view model's navigator interface so the injected view models can call back into
 * this activity; the callback overrides below are those navigator methods.
 */
class ConfigurationScreen : BaseActivity(), View.OnClickListener, ConfigurationNavigator, SeekBar.OnSeekBarChangeListener,
    SsidDetailsNavigator, AirBridgeSsidNavigator, PostConfigurationsNavigator, ApplyApiNavigator {




    /**
     * Its callGetDeviceConfigurationApi is started from handleGetSsidDetailsSuccess, and
     * handleApiSuccess receives the result as a DeviceConfigurationResponseModel.
     */
    @Inject
    internal lateinit var configurationVM: ConfigurationVM

    @Inject
    internal lateinit var ssidDetailVM: SsidDetailVM

    @Inject
    internal lateinit var airBridgeSsidVM: AirBridgeSsidVM

    @Inject
    internal lateinit var applyVM: SysApplyVM

    @Inject
    internal lateinit var postConfigurationsVM: PostConfigurationsVM

    /**
     * Tag passed to NetgearUtils.showLog for this screen's log lines.
     */
    private val logTag = ConfigurationScreen::class.java.simpleName
    /**
     * Set only in handleApiSuccess; onClick, the distance dialog and buildConfigurationPayload
     * read it, several with !!, so they rely on the configuration having loaded first.
     */
    var apiResponse: DeviceConfigurationResponseModel? = null

    /**
     * Holds the connection timeout from startTimer; null whenever no timer is running.
     */
    private var disposables: CompositeDisposable? = null

    //Views
    private lateinit var managementSsidLayout: LinearLayout
    private lateinit var distanceSeekBar: SeekBar
    private lateinit var nextButton: CustomButton

    private lateinit var greenModeValueView: CustomTextView
    private lateinit var powerValueView: CustomTextView
    private lateinit var deviceModeValueView: CustomTextView
    private lateinit var airBridgeModeValueView: CustomTextView
    private lateinit var deviceNameValueView: CustomTextView
    private lateinit var securityValueView: CustomTextView
    private lateinit var channelWidthValueView: CustomTextView
    private lateinit var countryRegionValueView: CustomTextView
    private lateinit var channelNumberValueView: CustomTextView
    private lateinit var distanceValueView: CustomTextView
    private lateinit var ssidStatusView: CustomTextView
    private lateinit var airBridgeSsidValueView: CustomTextView

    //Variables
    var deviceName: String = ""
    var serialNumber: String = ""
    private var airBridgeMacAddress: String = ""
    private var airBridgeOnboarded: Boolean = false

    var ssidName: String = ""
    var managementSSIDName: String = ""
    /**
     * Distance chosen on the seek bar; onClick compares it with the fetched distance to decide
     * whether a new configuration must be posted.
     */
    var distance: Int = 0
    private var ssidPassphrase: String = ""
    /**
     * Becomes true only when the fetched opmode equals the wds_sta string and is passed on as the
     * "opmode" extra.
     */
    var deviceMode: Boolean = false
    private var enjetEnabled: Boolean = false
    private var channelWidth: String = ""
    /**
     * Once the user chooses Continue in the distance dialog, later seek bar moves are applied
     * without asking again; onResume resets it.
     */
    var continueClicked: Boolean = false
    /**
     * Reused across clicks; each build overwrites the same keys rather than starting a new object.
     */
    private var configurationPayload = JSONObject()
    /**
     * Set when the management SSID screen returns OK, so next runs the apply call;
     * openAntennaAlignment clears it.
     */
    private var managementSsidUpdated = false
    private var managementSsidChanged = false

    private var wifiManager: WifiManager? = null
    /**
     * Set when the user is sent to the system Wi-Fi settings; onResume consumes it and opens
     * alignment on return.
     */
    private var wifiSettingsPending = false
    /**
     * Runs the delayed apply and join follow-ups; onBackPressed removes all its pending callbacks.
     */
    private val handler = Handler()



    /**
     * Must run after initView, because these lateinit views are only bound there.
     */
    private fun assignClicks() {
        nextButton.setOnClickListener(this)
        managementSsidLayout.setOnClickListener(this)
        distanceSeekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * Stops the connection timeout first so its expiry cannot hide a dialog after alignment has
     * started; the extra keys match the ones getIntentData reads.
     */
    private fun openAntennaAlignment() {
        stopTimer()
        managementSsidUpdated = false
        val intent = Intent(this, AntennaAlignmentScreen::class.java)
        intent.putExtra("opmode", deviceMode)
        intent.putExtra("enjet_enable",enjetEnabled)
        intent.putExtra("device_name", deviceName)
        intent.putExtra("serial_number", serialNumber)
        intent.putExtra("ab_mac_address",airBridgeMacAddress)
        intent.putExtra("airbridge_device_onboarded", airBridgeOnboarded)
        startActivity(intent)

    }

    /**
     * Any extra that is absent leaves the field at its default, an empty string or false.
     */
    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("device_name")) {
                deviceName = intent.getStringExtra("device_name").toString()
            }
            if (intent.hasExtra("serial_number")) {
                serialNumber = intent.getStringExtra("serial_number").toString()
            }
            if (intent.hasExtra("ab_mac_address")) {
                airBridgeMacAddress = intent.getStringExtra("ab_mac_address").toString()
            }
            if (intent.hasExtra("airbridge_device_onboarded")) {
                airBridgeOnboarded = intent.getBooleanExtra("airbridge_device_onboarded",false)
            }
        }
    }

    /**
     * Needs wifiManager, which connectWifi assigns just before calling this. The current SSID is
     * compared without quotes, so a reported "\"Mgmt\"" matches a managementSSIDName of Mgmt and
     * alignment opens at once.
     */
    private fun connectToAirBridgeNetwork() {
        val wifiInfo = wifiManager!!.connectionInfo
        val ssid = if(wifiInfo.ssid.contains("\"")) wifiInfo.ssid.replace("\"","") else wifiInfo.ssid
        if(ssid == managementSSIDName) {
            NetgearUtils.hideProgressDialog()
            openAntennaAlignment()
        } else {
            val ssidData = managementSSIDName
            val ssidKey = ssidPassphrase
            NetgearUtils.showLog(logTag, "ssidData: $ssidData")
            // Builds a WPA pre-shared-key entry; both SSID and key are wrapped in quotes as
            // WifiConfiguration expects for plain text values.
            val wifiConfig = WifiConfiguration()
            wifiConfig.SSID = "\"$ssidData\""
            wifiConfig.status = WifiConfiguration.Status.ENABLED
            wifiConfig.preSharedKey = "\"$ssidKey\""
            // The ID of the entry just added. If adding returned none, the configured list is
            // searched for a saved entry whose quoted SSID is the same; else networkId stays -1.
            var networkId = wifiManager!!.addNetwork(wifiConfig)
            val configuredNetworks: Iterator<*> = wifiManager!!.configuredNetworks.iterator()

            while (networkId == -1 && configuredNetworks.hasNext()) {
                val conf = configuredNetworks.next() as WifiConfiguration
                if (!TextUtils.isEmpty(conf.SSID) && conf.SSID == wifiConfig.SSID) {
                    NetgearUtils.showLog(logTag, "networkId : " + conf + ".networkId")
                    networkId = conf.networkId
                    break
                }
            }

            // Disconnect, enable with disableOthers set to true, then reconnect, so the device
            // moves to the chosen network; the receiver registered next reports the outcome to
            // wifiConnectionListener.
            wifiManager!!.disconnect()
            wifiManager!!.enableNetwork(networkId, true)
            wifiManager!!.reconnect()

            registerWifiReceiver()
        }

    }

    /**
     * Receives Wi-Fi state results after a join attempt. A reported name containing "unknown ssid"
     * is ignored and a later report is awaited; the management SSID leads to alignment after 20
     * seconds, and any other SSID is handled as an authentication error.
     */
    private val wifiConnectionListener = object : WifiConnectionListener{
        override fun onWifiConnected(ssid: String) {

            NetgearUtils.showLog(logTag, " ssid Connected: $ssid")
            if (ssid.isNotEmpty()) {
                // Strips quotes so the name compares equal to the unquoted managementSSIDName.
                val ssidName = if (ssid.contains("\"")) ssid.replace("\"", "") else ssid
                if(ssidName.contains("unknown ssid"))
                    return

                if (ssidName == managementSSIDName) {
                    handler.postDelayed({
                        NetgearUtils.hideProgressDialog()
                        openAntennaAlignment()
                    }, 20000)

                } else {
                    NetgearUtils.hideProgressDialog()
                    onErrorAuthentication()
                }
            }
        }

        // Disconnect events are ignored; only connects and authentication errors move the flow on.
        override fun onWifiDisconnected() {
        }

        // Closes the progress dialog and offers the user the Wi-Fi settings or to continue as
        // already connected.
        override fun onErrorAuthentication() {
            NetgearUtils.hideProgressDialog()
            showSsidDisconnectedDialog()
        }
    }

    /**
     * Hands wifiConnectionListener to registerWifiStateReceiver, which is what delivers the join
     * results above.
     */
    private fun registerWifiReceiver() {
        this.registerWifiStateReceiver(this, wifiConnectionListener)
    }

    /**
     * Navigators are set before onCreate starts the first API call, so every callback has this
     * activity to report to.
     */
    private fun initView() {
        configurationVM.setNavigator(this)
        ssidDetailVM.setNavigator(this)
        airBridgeSsidVM.setNavigator(this)
        postConfigurationsVM.setNavigator(this)
        applyVM.setNavigator(this)

        nextButton = findViewById(R.id.mBtnNext)
        managementSsidLayout = findViewById(R.id.mLlMangementSsid)
        distanceSeekBar = findViewById(R.id.mSbDistance)
        greenModeValueView = findViewById(R.id.mTvGreenModeValue)
        powerValueView = findViewById(R.id.mTvPowerValue)
        deviceModeValueView = findViewById(R.id.mTvDeviceModeValue)
        airBridgeModeValueView = findViewById(R.id.mTvAirBridgeModeValue)
        deviceNameValueView = findViewById(R.id.mTvDeviceNameValue)
        securityValueView = findViewById(R.id.mTvSecurityValue)
        channelWidthValueView = findViewById(R.id.mTvChannelWidthValue)
        countryRegionValueView = findViewById(R.id.mTvCountryRegionValue)
        channelNumberValueView = findViewById(R.id.mTvChannelNumberValue)
        distanceValueView = findViewById(R.id.mTvDistanceValue)
        ssidStatusView = findViewById(R.id.mTvSSIDStatus)
        airBridgeSsidValueView = findViewById(R.id.mTvAirBridgeSSIDValue)
    }

    /**
     * Copies the fetched values unchanged except distance, which takes the seek bar value; for
     * example a fetched distance of 3 moved to 5 gives "distance": 5 with all other fields as
     * loaded. With Android's org.json, putting a null value removes that key, so fields missing
     * from the response are left out.
     */
    private fun buildConfigurationPayload() {
        val enjetObject = JSONObject()
        val apRoleObject = JSONObject()
        val stationRoleObject = JSONObject()
        apRoleObject.put("ap_time_slot", apiResponse?.data?.enjet?.apRole?.apTimeSlot)
        stationRoleObject.put("priority", apiResponse?.data?.enjet?.stationRole?.priority)
        enjetObject.put("AP_role", apRoleObject)
        enjetObject.put("Station_role", stationRoleObject)

        configurationPayload.put("country", apiResponse?.data?.country)
        configurationPayload.put("distance", distance)
        configurationPayload.put("green_mode", apiResponse?.data?.greenMode)
        configurationPayload.put("enjet_enable", apiResponse?.data?.enjetEnable)
        configurationPayload.put("opmode", apiResponse?.data?.opmode)
        configurationPayload.put("enable", apiResponse?.data?.enable)
        configurationPayload.put("ht_mode", apiResponse?.data?.curHtMode)
        configurationPayload.put("tx_power", apiResponse?.data?.txPower)
        configurationPayload.put("channel", apiResponse?.data?.curChannel)
        configurationPayload.put("client_limit", apiResponse?.data?.clientLimit)
        configurationPayload.put("min_bitrate", apiResponse?.data?.minBitrate)
        configurationPayload.put("enjet", enjetObject)
    }


    /**
     * Resetting continueClicked makes the distance dialog appear again after returning to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        continueClicked = false
        if(wifiSettingsPending) {
            wifiSettingsPending = false
            openAntennaAlignment()
        }

    }




    /***-----header managements------*/
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false,
            createHeaderClickListener()
        )
        HeaderViewManager.getInstance().setHeading(true, this.getString(R.string.mesh_configuration))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "")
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

    /**
     * Request code 1001 is the one onActivityResult checks to learn whether the management SSID
     * was changed.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mLlMangementSsid -> {
                val intent = Intent(this, ManagementSsidScreen::class.java)
                intent.putExtra("device_name", deviceName)
                intent.putExtra("serial_number", serialNumber)
                startActivityForResult(intent, 1001)
            }
            R.id.mBtnNext -> {
                wifiSettingsPending = false
                // Example: fetched distance 2 and seek bar at 2 applies only if the management
                // SSID changed, else opens alignment; a seek bar at 4 posts the rebuilt payload,
                // and handlPostConfigurationsApiSuccess then applies it.
                if (distance == apiResponse!!.data!!.distance) {
                    if (managementSsidUpdated) {
                        showHideProgressDialog(this.resources.getString(R.string.please_wait), View.VISIBLE)
                        applyVM.callapplyapi()
                    } else {
                        openAntennaAlignment()
                    }

                } else {
                    buildConfigurationPayload()
                    showHideProgressDialog(this.resources.getString(R.string.please_wait), View.VISIBLE)
                    postConfigurationsVM.callPostConfigurationsApi(configurationPayload)
                }
            }
        }

    }


    /**
     * Last step of the load chain started in onCreate, so it closes the progress dialog opened
     * there.
     */
    override fun handleSucesssOfGetAbSsidApi(response: AirBridgeSsidResponseModel) {
        airBridgeSsidValueView.setText(response.data.ssidName)
        showHideProgressDialog("", View.GONE)
    }

    /**
     * A 401-style code is handled as an expired AirBridge session; any other code shows a generic
     * retry alert.
     */
    override fun handleAirBridgeSsidFalseStatus(statusCode: Any) {
        showHideProgressDialog("", View.GONE)
        if (statusCode == APIResponseCodes.RESPONSE_AB_401_CODE)
            manageAirBridgeSessionInvalid(this)
        else CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "",
            this.resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
            this.resources.getString(R.string.ok_caps), null, true
        )
    }

    /**
     * Fills every value view from the fetched configuration and then requests the AirBridge SSID
     * name with the derived mode flags.
     */
    override fun handleApiSuccess(apiData: Any) {
        apiResponse = apiData as DeviceConfigurationResponseModel

        // Assigned before setProgress below, so the resulting onProgressChanged sees equal
        // distances and does not raise the change dialog.
        distance = apiResponse!!.data!!.distance
        if (apiResponse!!.data!!.greenMode) {
            greenModeValueView.setText(this.resources.getString(R.string.on))
            powerValueView.setText(this.resources.getString(R.string.auto))
        } else {
            greenModeValueView.setText(this.resources.getString(R.string.off))
            val pValue = String.format(this.resources.getString(R.string.power_dbm), apiResponse!!.data!!.txPower)
            powerValueView.setText(pValue)
        }

        // deviceMode and enjetEnabled are only ever set to true here, never back to false.
        if (apiResponse!!.data!!.opmode.equals(this.resources.getString(R.string.wds_sta))) {
            deviceModeValueView.setText(this.resources.getString(R.string.satellite_ab))
            deviceMode = true
        } else {
            deviceModeValueView.setText(this.resources.getString(R.string.master))
        }

        if (apiResponse!!.data!!.enjetEnable) {
            airBridgeModeValueView.setText(this.resources.getString(R.string.on))
            enjetEnabled = true
        } else {
            airBridgeModeValueView.setText(this.resources.getString(R.string.off))
        }

        deviceNameValueView.setText(deviceName)
        securityValueView.setText(this.resources.getString(R.string.security_wpa2))
        // Uses the current channel width unless it contains the na text, in which case the
        // configured htMode is used; the ht prefix text is then removed so only the width is
        // formatted into the MHz string.
        var htMode = apiResponse!!.data!!.curHtMode
        if (htMode.contains(this.resources.getString(R.string.na)))
            htMode = apiResponse!!.data!!.htMode
        if (htMode.contains(this.resources.getString(R.string.ht))) htMode = htMode.replace(this.resources.getString(R.string.ht), "")
        channelWidth = htMode
        if (htMode.equals(this.resources.getString(R.string.na))) {
            channelWidthValueView.setText(this.resources.getString(R.string.na))
        } else {
            val channelWidthValue = String.format(this.resources.getString(R.string.channel_width_mhz), channelWidth)
            channelWidthValueView.setText(channelWidthValue)
        }
        countryRegionValueView.setText(apiResponse!!.data!!.country)
        channelNumberValueView.setText(apiResponse!!.data!!.curChannel.toString())

        val distanceValue = String.format(this.resources.getString(R.string.distance_km), distance)
        distanceValueView.setText(distanceValue)
        distanceSeekBar.setProgress(distance)

        // Continues the load chain; handleSucesssOfGetAbSsidApi closes the progress dialog when it
        // answers.
        airBridgeSsidVM.callGetAirBridgeSsidNameApi(deviceMode,enjetEnabled)
    }

    override fun handleFalseStatus(responseCode: Int) {
        showHideProgressDialog("", View.GONE)
        // The null check guards the comparison; a matching code routes to session handling,
        // anything else to the generic alert.
        if (APIResponseCodes.RESPONSE_AB_401_CODE != null && responseCode == APIResponseCodes.RESPONSE_AB_401_CODE)
            manageAirBridgeSessionInvalid(this)
        else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this, "",
                this.resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                this.resources.getString(R.string.ok_caps), null, true
            )
        }
    }

    override fun handleSsidDetailFalseStatus(statusCode: Int?) {
        showHideProgressDialog("", View.GONE)
        if (statusCode == APIResponseCodes.RESPONSE_AB_401_CODE)
            manageAirBridgeSessionInvalid(this)
        else CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "",
            this.resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
            this.resources.getString(R.string.ok_caps), null, true
        )
    }

    /**
     * Opens DeviceNotFound on top of this screen without finishing it.
     */
    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        val intent = Intent(this, DeviceNotFound::class.java)
        startActivity(intent)
    }

    /**
     * A successful post is always followed by apply; the progress dialog stays visible through
     * both calls.
     */
    override fun handlPostConfigurationsApiSuccess() {
        applyVM.callapplyapi()
    }

    override fun handleApplyFalseResponse(statusCode: Any?) {
        showHideProgressDialog("", View.GONE)
        if (statusCode == APIResponseCodes.RESPONSE_AB_401_CODE)
            manageAirBridgeSessionInvalid(this)
        else CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "",
            this.resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
            this.resources.getString(R.string.ok_caps), null, true
        )
    }

    /**
     * Waits 40 seconds after apply before hiding progress and starting the Wi-Fi join;
     * onBackPressed cancels this wait.
     */
    override fun handleSysApplySuccess() {
        handler.postDelayed({
            showHideProgressDialog("", View.GONE)
            checkWifiPermissions()
        }, 40000)
    }

    /**
     * Stores the management SSID name and passphrase that connectToAirBridgeNetwork later joins
     * with, then starts the device configuration request.
     */
    override fun handleGetSsidDetailsSuccess(apiData: SsidDetailsResponse) {
        val ssidStatus =  if(apiData.data.enable) this.getResources().getString(R.string.on) else this.getResources().getString(R.string.off)
        ssidStatusView.setText(ssidStatus)
        managementSSIDName = apiData.data.ssidName
        ssidPassphrase = apiData.data.passphrase
        configurationVM.callGetDeviceConfigurationApi()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Also fires for programmatic setProgress calls. Example: this.distance 3, user drags to 4
     * before confirming, so the dialog appears and the label stays unchanged; after Continue,
     * dragging to 5 updates label and distance directly.
     */
    override fun onProgressChanged(seekBar: SeekBar?, distance: Int, fromUser: Boolean) {
        if (!continueClicked && this.distance != distance) {
            showDistanceChangeDialog()
        } else {
            val distanceValue = String.format(this.resources.getString(R.string.distance_km), distance)
            distanceValueView.setText(distanceValue)
            this.distance = distance
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Positive is Discard, which resets the bar to the fetched distance; since this.distance still
     * equals that value, the resulting progress callback only refreshes the label. Negative is
     * Continue, which keeps the bar's current value.
     */
    private fun showDistanceChangeDialog() {
        val message = this.resources.getString(R.string.configuration_change_warning)
        val msg = String.format(message, "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY")
        CustomDialogUtils.customChoiceDialog(
            this, "", msg,
            this.resources.getString(R.string.discard), this.resources.getString(R.string.Continue), object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    continueClicked =  false
                    distanceSeekBar.setProgress(apiResponse!!.data!!.distance)
                }

                override fun onClickOfNegative() {
                    continueClicked = true
                    val distanceValue = String.format(this@ConfigurationScreen.resources.getString(R.string.distance_km), distanceSeekBar.progress)
                    distanceValueView.text = distanceValue
                    this@ConfigurationScreen.distance = distanceSeekBar.progress
                }
            })
    }

    private fun checkWifiPermissions() {
        if (!NetgearUtils.checkPermission(this,
                Manifest.permission.ACCESS_WIFI_STATE) && !NetgearUtils.checkPermission(this,
                Manifest.permission.CHANGE_WIFI_STATE) && !(NetgearUtils.checkPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION))) {
            connectWifi()
        } else {
            // Request code 101 is the one onRequestPermissionsResult handles.
            NetgearUtils.requestMultiplePermission(
                this,
                arrayOf(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION),
                101
            )
        }
    }

    /**
     * Any result other than 0 (granted) counts as a denial, so one denied permission out of three
     * leads to the settings dialog; an empty result array counts as granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 101) {
            var granted = true
            val resultCount = grantResults.size
            for (index in 0 until resultCount) {
                val result = grantResults[index]
                if (result != 0) granted = false
            }
            if (granted) connectWifi()
            else {
                val message = this.resources.getString(R.string.go_to_wifi_settings)
                val msg = String.format(message, "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY")
                CustomDialogUtils.customChoiceDialog(
                    this, "", msg, this.resources.getString(R.string.go_to_wifi_settings_btn_text),
                    this.resources.getString(R.string.already_connected), object : ChoiceDialogClickListener {
                        override fun onClickOfNegative() {
                            openAntennaAlignment()
                        }

                        // The receiver is registered before leaving for settings so a join made
                        // there is still reported, and wifiSettingsPending makes onResume open
                        // alignment on return.
                        override fun onClickOfPositive() {
                            registerWifiReceiver()
                            wifiSettingsPending = true
                            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }
                    })
            }
        }
    }

    /**
     * Restarting the timer keeps at most one timeout pending; Wi-Fi is switched on if off, and
     * wifiManager is assigned before connectToAirBridgeNetwork needs it.
     */
    private fun connectWifi() {
        NetgearUtils.showProgressDialog(
            this,
            this.resources.getString(R.string.connecting_to_ssid), false
        )
        stopTimer()
        startTimer()
        wifiManager = this.application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager!!.isWifiEnabled) wifiManager!!.isWifiEnabled = true
        connectToAirBridgeNetwork()
    }

    /**
     * One-shot 30-second timeout; on expiry onTimerExpired hides the progress dialog and clears
     * the timer, without cancelling the join itself.
     */
    private fun startTimer() {
        val disposable = Observable
            .timer(30000L, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe{onTimerExpired(this@ConfigurationScreen,it)}

        if (disposables == null)
            disposables = CompositeDisposable()

        disposables!!.add(disposable)
    }

    //Stop the timer
    private fun stopTimer() {
        // A disposed CompositeDisposable disposes anything added later at once, so it is nulled
        // here and startTimer creates a fresh one.
        if (disposables != null && !disposables!!.isDisposed) {
            disposables!!.dispose()
            disposables = null
        }
    }

    private fun showSsidDisconnectedDialog() {
        // The management SSID name fills both placeholders of the settings prompt.
        val message = this.resources.getString(R.string.ssid_disconnected_go_to_settings, managementSSIDName, managementSSIDName)
        val msg = String.format(message)
        CustomDialogUtils.customChoiceDialog(
            this, "", msg, this.resources.getString(R.string.go_to_wifi_settings_btn_text),
            this.resources.getString(R.string.already_connected), object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                    openAntennaAlignment()
                }

                // Unlike the permission-denied dialog, no receiver is registered here; the user
                // returns through onResume, which opens alignment.
                override fun onClickOfPositive() {
                    wifiSettingsPending = true
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            })
    }

    /**
     * Leaving the screen cancels the pending connection timeout, the delayed Wi-Fi join and
     * alignment steps, and the settings-return flag, so a later onResume does not open alignment.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        stopTimer()
        handler.removeCallbacksAndMessages(null)
        wifiSettingsPending = false
    }

    /**
     * Injection must precede super.onCreate and initView, since initView and the first API call
     * use the injected view models.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this@ConfigurationScreen)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.configuration_screen)
        getIntentData()
        initView()
        manageHeaderView()
        assignClicks()
        showHideProgressDialog(this.resources.getString(R.string.please_wait), View.VISIBLE)
        ssidDetailVM.callGetSsidDetailsApi()
    }

    /**
     * On an OK result for code 1001, data is required and its boolean extra sets the SSID status
     * shown as on or off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((resultCode == RESULT_OK) && (1001 == requestCode)) {
            managementSsidUpdated = true
        }
        if ((resultCode == RESULT_OK) && (1001 == requestCode)) {
            managementSsidChanged = data!!.getBooleanExtra("is_airbridge_management_ssid_changed", false)
            val ssidStatus =  if(managementSsidChanged) this.getResources().getString(R.string.on) else this.getResources().getString(R.string.off)
            ssidStatusView.setText(ssidStatus)
        }
    }

    /**
     * Receives the tick value from Observable.timer, which it does not use.
     */
    companion object {
        /**
         * Closes the connection progress and releases the timer state when the 30-second timeout
         * fires.
         */
        private fun onTimerExpired(configurationScreen: ConfigurationScreen, it : Long) {
            NetgearUtils.hideProgressDialog()
            configurationScreen.stopTimer()
        }

    }
}
