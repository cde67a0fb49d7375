/*
 * Displays an AirBridge device's details and signal strength, all taken from the launching intent,
 * and offers three actions: go online, log out and ping test. onCreate must inject, inflate, bind
 * the views and read the extras before populating, because populateDeviceInfo reads the fields
 * that getIntentData fills and the lateinit views that initView sets. Logging out, confirming an
 * existing connection, or coming back from Wi-Fi settings while online all end in exitToSetup.
 * That method clears the stored token, then goes to the main dashboard or the splash screen
 * depending on a DataManager flag.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.splash.SplashActivity
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class AirBridgeDeviceDashboard : BaseActivity(), View.OnClickListener {

    private lateinit var abDeviceNameView: CustomTextView
    private lateinit var serialNumberView: CustomTextView
    private lateinit var deviceModeView: CustomTextView
    private lateinit var macAddressView: CustomTextView
    private lateinit var strengthValueView: CustomTextView
    private lateinit var alignmentValueView: CustomTextView
    private lateinit var maxStrengthView: CustomTextView
    private lateinit var strengthQualityView: CustomTextView
    private lateinit var alignmentDetailsLayout: RelativeLayout
    private lateinit var strengthInfoLayout: LinearLayout
    private lateinit var strengthNotFoundLayout: RelativeLayout
    private lateinit var goOnlineView: CustomTextView
    private lateinit var logoutView: CustomTextView
    private lateinit var pingTestView: CustomTextView

    /**
     * Set when the user is sent to the system Wi-Fi settings; onResume checks it so that coming
     * back online calls exitToSetup, and exitToSetup clears it so that call happens once.
     */
    private var waitingForWifiSettings = false

    /**
     * An empty value means no strength was supplied, and populateDeviceInfo then shows the
     * not-found layout instead of the numbers.
     */
    private var signalStrength: String = ""
    private var maxStrength: Float = 0.0f
    private var deviceName: String?  = ""
    private var serialNumber: String  = ""
    private var deviceMode: String  = ""
    private var macAddress: String  = ""
    /**
     * When false, exitToSetup saves the serial number before returning to the splash screen.
     */
    private var deviceOnboarded: Boolean  = false

    /**
     * Filled by AndroidInjection.inject at the start of onCreate; it must not be used before that.
     */
    @Inject
    internal lateinit var dataManager: DataManager



    private fun bindClickListeners(){
        goOnlineView.setOnClickListener(this)
        logoutView.setOnClickListener(this)
        pingTestView.setOnClickListener(this)
    }

    /**
     * The three ids match the views registered in bindClickListeners.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvGoOnline -> {
                showWifiConnectDialog()
            }

            R.id.mTvLogout -> {
                exitToSetup()
            }

            R.id.mTvPingTest -> {
                openPingTest()
            }
        }
    }

    /**
     * Resets the from-main-dashboard flag so a later exit no longer routes here, then starts
     * MainDashBoard in a cleared new task so the standalone screens leave the back stack.
     */
    private fun navigateToMainDashboard() {
        dataManager.isStandaloneFlowFromMainDashboard(false)
        val intent = Intent(this, MainDashBoard::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Only the device name is passed to PingTest, under the "device_name" key.
     */
    private fun openPingTest() {
        val intent = Intent(this, PingTest::class.java)
        intent.putExtra("device_name", deviceName)
        startActivity(intent)
    }

    /**
     * Clearing the flag first stops onResume from calling this again after Wi-Fi settings.
     */
    private fun exitToSetup() {
        waitingForWifiSettings = false

        //Clear the token
        if(dataManager.getAirBridgeToken()?.isNotEmpty()!!) {
            dataManager.setAirbridgeToken("")
        }

        // The exit path depends on whether the standalone flow was entered from the main
        // dashboard.
        if (dataManager.isStandaloneFlowFromMainDashboard()) {
            //navigate to the main dashboard
            navigateToMainDashboard()
        } else {
            //Store the serial number
            if (!deviceOnboarded) {
                dataManager.setAirBridgeSerialNumber(serialNumber)
            }
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
            // finishAffinity closes this activity and the ones below it with the same affinity, so
            // SplashActivity becomes the entry point again.
            finishAffinity()
        }
    }

    private fun showStrengthNotFound() {
        strengthInfoLayout.visibility = View.GONE
        strengthNotFoundLayout.visibility = View.VISIBLE
    }

    /**
     * To get the data from the intent
     */
    private fun getIntentData() {
        // Each extra is read only when present, so a missing extra keeps the field's default.
        if (intent != null) {
            if (intent!!.hasExtra("device_name")) {
                deviceName = intent!!.getStringExtra("device_name")
            }
            if (intent!!.hasExtra("serial_number")) {
                serialNumber = intent.getStringExtra("serial_number").toString()
            }
            if (intent!!.hasExtra("maxDeviceLimit")) {
                maxStrength = intent.getFloatExtra("maxDeviceLimit", 0.0f)
            }
            if (intent!!.hasExtra("current_limit")) {
                signalStrength = intent.getStringExtra("current_limit").toString()
            }
            if (intent!!.hasExtra("airbridge_device_onboarded")) {
                deviceOnboarded = intent.getBooleanExtra("airbridge_device_onboarded", false)
            }
            if (intent!!.hasExtra("ab_device_mode")) {
                deviceMode = intent.getStringExtra("ab_device_mode").toString()
            }
            if (intent!!.hasExtra("ab_mac_address")) {
                macAddress = intent.getStringExtra("ab_mac_address").toString()
            }
        }
    }

    private fun populateDeviceInfo() {
        serialNumberView.text = String.format(resources.getString(R.string.serial_number_txt, serialNumber))
        deviceModeView.text = String.format(resources.getString(R.string.device_mode_txt, deviceMode))
        macAddressView.text = String.format(resources.getString(R.string.mac_address_txt,
                NetgearUtils.getFormattedMacAddress(macAddress)))

        // Any non-empty value is parsed as a number below, so it must hold numeric text.
        if(signalStrength == ""){
            showStrengthNotFound()
        }else{
            strengthValueView.text = signalStrength.toInt().toString()
            alignmentValueView.text = signalStrength.toInt().toString()
            maxStrengthView.text = maxStrength.toInt().toString()

            // Shifts the value by 100 before grading it: "-65" gives 35.0, which sets the quality
            // text, background and text colour through NetgearUtils.
            val strengthInPositives = signalStrength.toFloat() + 100.0f

            strengthQualityView.text = NetgearUtils.strengthStatus(strengthInPositives, this)
            alignmentDetailsLayout.background = NetgearUtils.setStrengthBackgroundColor(strengthInPositives, this)
            strengthValueView.setTextColor(NetgearUtils.setColor(strengthInPositives, this))
        }
    }

    /**
     * Dialog asking the user to connect to a network, either via the Wi-Fi settings or by confirming an existing connection
     */
    private fun showWifiConnectDialog() {
        CustomDialogUtils.customChoiceDialogWithCross(this, getString(R.string.connect_to_ssid),
                resources.getString(R.string.connect_to_lte_or_wifi),
                resources.getString(R.string.go_to_wifi_settings_btn_text),
                resources.getString(R.string.already_connected),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        // Set before opening settings so that onResume can finish the flow once
                        // the device is online.
                        waitingForWifiSettings = true
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }

                    override fun onClickOfNegative() {
                        // The "already connected" choice exits at once without checking
                        // connectivity.
                        exitToSetup()
                    }
                }, true, false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so dataManager is ready for any later lifecycle
        // call.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.airbridge_device_dashboard)
        initView()
        bindClickListeners()
        getIntentData()

        abDeviceNameView.text = deviceName
        populateDeviceInfo()
    }

    /**
     * The empty body ignores the back press, so the user leaves this screen through the logout or
     * go-online actions.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onResume() {
        super.onResume()
        // If the device is still offline, the flag stays set and the next resume checks again.
        if (waitingForWifiSettings && NetgearUtils.isOnline(this)) {
            exitToSetup()
        }
    }

    /**
     * Must run before bindClickListeners and populateDeviceInfo, which use these lateinit views.
     */
    private fun initView() {
        abDeviceNameView = findViewById(R.id.mTvAbDeviceName)
        serialNumberView = findViewById(R.id.mTvSerialName)
        deviceModeView = findViewById(R.id.mTvDeviceMode)
        macAddressView = findViewById(R.id.mTvMacAddress)
        strengthValueView = findViewById(R.id.mTvStrenghtValueFound)
        alignmentValueView = findViewById(R.id.mTvAlignmentValue)
        maxStrengthView = findViewById(R.id.mTvMaxStrength)
        strengthQualityView = findViewById(R.id.mTvStrengthQuality)
        alignmentDetailsLayout = findViewById(R.id.mRlAlignmentDetails)
        strengthInfoLayout = findViewById(R.id.mLlStrengthInfo)
        strengthNotFoundLayout = findViewById(R.id.mRlStrengthInfoNotfound)
        goOnlineView = findViewById(R.id.mTvGoOnline)
        logoutView = findViewById(R.id.mTvLogout)
        pingTestView = findViewById(R.id.mTvPingTest)
    }
}
