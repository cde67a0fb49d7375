/*
 * Shows a found device by chaining three lookups: first the name, serial number and MAC address,
 * then the SSID, then the Insight onboarding status. Each lookup starts from the success callback
 * of the one before, and one progress dialog stays up throughout. The two view models answer
 * through the navigator interfaces this activity implements. Continue then opens the configuration
 * screen for an onboarded device, or the onboarding-required screen otherwise, and passes the
 * collected details as extras.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.DeviceOnboardingRequired
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationScreen
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView

import dagger.android.AndroidInjection

import javax.inject.Inject

class InsightDeviceFound : BaseActivity(), View.OnClickListener, InsightDeviceFoundNavigator,
    SsidDetailsNavigator {
    private val logTag = InsightDeviceFound::class.java.simpleName
    private lateinit var continueButton: CustomButton
    private lateinit var backLayout: RelativeLayout
    private lateinit var deviceNameView: CustomTextView
    private lateinit var ssidNameView: CustomTextView
    private lateinit var titleView: CustomTextView

    var deviceName: String = ""
    var ssidName: String = ""
    var serialNumber: String = ""
    var macAddress: String = ""
    /**
     * Stays false until the onboarding status callback runs, so a Continue tap before then, or
     * after a failed lookup, takes the not-onboarded route.
     */
    private var deviceOnboarded: Boolean = false


    @Inject
    lateinit var insightDeviceFoundVM: InsightDeviceFoundVM

    @Inject
    lateinit var ssidDetailVM: SsidDetailVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so both view models exist before any lifecycle
        // work or the API call in initViews uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.insight_device_found)
        // Navigators are set before initViews, because initViews starts the first request and its
        // callbacks reach this activity through them.
        this.insightDeviceFoundVM.setNavigator(this)
        this.ssidDetailVM.setNavigator(this)
        initViews()
        bindClickListeners()

    }

    private fun bindClickListeners() {
        continueButton.setOnClickListener(this)
        backLayout.setOnClickListener(this)
    }

    private fun updateTextViews() {
        deviceNameView.text = deviceName
        ssidNameView.text = ssidName
    }

    private fun initViews() {
        continueButton = findViewById(R.id.mBtnContinue)
        backLayout = findViewById(R.id.mRlBack)
        deviceNameView = findViewById(R.id.mTvDeviceName)
        ssidNameView = findViewById(R.id.mTvSSIDName)
        titleView = findViewById(R.id.mTvTitle)
        // The dialog shown here is hidden only by the final success callback or by one of the
        // failure handlers.
        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
        this.insightDeviceFoundVM.callGetDeviceNameApi()
    }

    /**
     * Hides the dialog and opens the not-found screen; there is no finish call, so this activity
     * stays on the back stack.
     */
    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        val deviceNotFoundIntent = Intent(this, DeviceNotFound::class.java)
        startActivity(deviceNotFoundIntent)
    }

    override fun handleFalseStatus(errorCode: Int) {
        showHideProgressDialog("", View.GONE)
        // Code RESPONSE_AB_401_CODE goes to the session-invalid handling, and any other code gets
        // a generic retry alert.
        if (errorCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this, "",
                resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                resources.getString(R.string.ok_caps), null, true
            )
        }
    }

    override fun handleGetDeviceNameApiSuccess(
        deviceName: String,
        serialNumber: String,
        macAddress: String
    ) {
        // First step of the chain: keeps the identifiers, then asks for SSID details while the
        // dialog stays visible.
        this.deviceName = deviceName
        this.serialNumber = serialNumber
        this.macAddress = macAddress
        NetgearUtils.showLog(logTag, "" + deviceName)
        ssidDetailVM.callGetSsidDetailsApi()
    }

    override fun handleGetDeviceOnboardingStatusSuccess(insightOnboard: Boolean) {
        // Final step of the chain, so the dialog closes here; the title switches between the
        // managed and manageable wording.
        showHideProgressDialog("", View.GONE)
        NetgearUtils.showLog(logTag, insightOnboard.toString())
        deviceOnboarded = insightOnboard
        if (deviceOnboarded) {
            titleView.text = resources.getString(R.string.insight_managed_device)
        } else {
            titleView.text = resources.getString(R.string.insight_manageable_device)
        }
    }

    override fun handleGetSsidDetailsSuccess(response: SsidDetailsResponse) {
        // Second step: the text views refresh here because the device name and SSID are now both
        // known, and then the onboarding status is requested.
        ssidName = response.data.ssidName
        NetgearUtils.showLog(logTag, "" + ssidName)
        updateTextViews()
        insightDeviceFoundVM.callGetDeviceOnBoardingStatusApi()
    }

    /**
     * Same handling as handleFalseStatus, except the code may be null, and a null code falls
     * through to the generic alert.
     */
    override fun handleSsidDetailFalseStatus(errorCode: Int?) {
        showHideProgressDialog("", View.GONE)
        if (errorCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this, "",
                resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                resources.getString(R.string.ok_caps), null, true
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mRlBack -> {
                onBackPressed()
            }

            R.id.mBtnContinue -> {
                // Only the onboarded route passes the SSID as "standalone_ssid"; the
                // onboarding-required screen gets no SSID extra.
                if (deviceOnboarded) {
                    val intent = Intent(this, ConfigurationScreen::class.java)
                    intent.putExtra("device_name", deviceName)
                    intent.putExtra("serial_number", serialNumber)
                    intent.putExtra("ab_mac_address", macAddress)
                    intent.putExtra("standalone_ssid", ssidName)
                    intent.putExtra("airbridge_device_onboarded", true)
                    startActivity(intent)

                } else {
                    val intent = Intent(this, DeviceOnboardingRequired::class.java)
                    intent.putExtra("device_name", deviceName)
                    intent.putExtra("serial_number", serialNumber)
                    intent.putExtra("ab_mac_address", macAddress)
                    intent.putExtra("airbridge_device_onboarded", false)
                    startActivity(intent)

                }
            }
        }
    }
}
