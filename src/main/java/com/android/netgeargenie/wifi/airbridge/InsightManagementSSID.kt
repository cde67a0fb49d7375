/*
 * Lets the user turn a device's management SSID on or off and choose between an always-on and a
 * turn-off-if-idle mode, then sends that choice as JSON through the injected view model. onCreate
 * binds the views, copies intent extras into state, sets up the header and click handlers, and
 * subscribes to the view model's config result, in that order. The pair initialSsidEnabled and
 * savedMode holds what the device reported, and it is compared against the live switch and
 * selectedMode to decide whether Save is enabled. A password chosen on a separate screen comes
 * back through onActivityResult into ssidPassword and is included when saving. Every config
 * response ends in a dialog whose OK button returns a Success flag to the caller and closes the
 * screen.
 */
package com.android.netgeargenie.wifi.airbridge

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class InsightManagementSSID : BaseActivity(), View.OnClickListener, AirBridgeNavigator {

    private lateinit var ssidNameText: CustomTextView
    private lateinit var ssidLayout: LinearLayout
    private lateinit var turnOffIdleIcon: ImageView
    private lateinit var alwaysOnIcon: ImageView
    private lateinit var infoIcon: ImageView
    private lateinit var updatePasswordLayout: LinearLayout
    private lateinit var ssidSwitch: SwitchCompat
    private lateinit var saveButton: CustomButton
    private lateinit var updatePasswordText: CustomTextView

    /**
     * Switch state as loaded from the device; hasUnsavedChanges compares the live switch against
     * it.
     */
    private var initialSsidEnabled = false
    /**
     * Takes one of two values, "alwaysOn" or "turnOffIfIdle"; it follows the radio taps, while
     * savedMode keeps the loaded value.
     */
    private var selectedMode: String = ""
    private var savedMode: String = ""

    private var deviceDetails: AirBridgeDeviceInfoResponse.DetailsBean? = null
    private var mgmtSsidInfo: AirBridgeDeviceInfoResponse.DetailsBean.MgmtSsidInfoBean? = null

    @Inject
    lateinit var airBridgeVM: AirBridgeVM

    @Inject
    lateinit var dataManager: DataManager

    private var deviceName: String = ""
    private var ssidPassword: String = ""
    private var serialNo: String = ""
    private var deviceId: String = ""
    /**
     * Becomes true only when a response carries wifiMgmt; it is handed back to the caller as the
     * Success extra.
     */
    private var saveSucceeded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before observeDeviceConfig, which reads airBridgeVM, or the
        // lateinit access throws.
        AndroidInjection.inject(this)
        setContentView(R.layout.management_ssid_screen)

        // initViews must run first because populateFromDetails writes into the views;
        // manageHeaderView comes after getIntentData because the subheading uses deviceName.
        initViews()
        getIntentData()
        manageHeaderView()
        // The switch listener is attached only after populateFromDetails has set isChecked, so
        // loading the device state does not trigger updateSaveButton.
        assignClicks()
        observeDeviceConfig()
    }

    private fun assignClicks() {
        saveButton.setOnClickListener(this)
        infoIcon.setOnClickListener(this)
        updatePasswordText.setOnClickListener(this)
        alwaysOnIcon.setOnClickListener(this)
        turnOffIdleIcon.setOnClickListener(this)

        ssidSwitch.setOnCheckedChangeListener { button, isChecked ->
            onSwitchToggled(button, isChecked)
        }
    }

    /**
     * The mode options show only while the switch is on; recomputing Save afterwards means
     * flipping back to the loaded state disables it again.
     */
    private fun onSwitchToggled(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            ssidLayout.visibility = View.VISIBLE
        } else {
            ssidLayout.visibility = View.GONE
        }
        updateSaveButton()
    }

    private fun getIntentData() {
        intent?.let {
            if (it.hasExtra("deviceName")) {
                deviceName = "${it.getStringExtra("deviceName")}"
            }
            if (it.hasExtra("airBridge")) {
                // The safe cast yields null for any other type, and populateFromDetails then
                // returns early, leaving the defaults from initViews.
                deviceDetails = it.getSerializableExtra("airBridge") as? AirBridgeDeviceInfoResponse.DetailsBean
            }
            if (it.hasExtra("serialNo")) {
                serialNo = "${it.getStringExtra("serialNo")}"
            }
            if (it.hasExtra("device_id")) {
                deviceId = "${it.getStringExtra("device_id")}"
            }
        }

        populateFromDetails()
    }

    private fun populateFromDetails() {
        // With no details or no mgmtSsidInfo, the screen keeps the initViews defaults: options
        // hidden, always-on checked, Save state untouched.
        val ssidInfo = deviceDetails?.mgmtSsidInfo ?: return
        mgmtSsidInfo = ssidInfo

        // The device reports flags as strings, and only exactly "1" counts as on.
        val enabled = "1" == ssidInfo.enabled
        if (enabled) {
            ssidSwitch.isChecked = true
            initialSsidEnabled = true
            ssidLayout.visibility = View.VISIBLE
        } else {
            ssidLayout.visibility = View.GONE
        }

        // Any value other than "1", null included, selects turnOffIfIdle. Both modes are set
        // together so no change is pending after loading.
        if ("1" == ssidInfo.alwaysOn) {
            savedMode = "alwaysOn"
            selectedMode = "alwaysOn"
            selectRadio(alwaysOnIcon)
        } else {
            savedMode = "turnOffIfIdle"
            selectedMode = "turnOffIfIdle"
            selectRadio(turnOffIdleIcon)
        }

        if (ssidInfo.ssid.isNullOrEmpty().not()) {
            ssidNameText.text = ssidInfo.ssid
        }

        val password = ssidInfo.password
        if (!password.isNullOrEmpty()) {
            ssidPassword = password
        }

        // Save starts disabled because the loaded state equals the shown state.
        enableDisableButton(false)
    }

    /**
     * Unchecks both icons before checking the given one, so the two images behave as a
     * single-choice group.
     */
    private fun selectRadio(view: ImageView) {
        resetRadioButtons()
        view.setImageDrawable(
            ContextCompat.getDrawable(
                this@InsightManagementSSID,
                R.drawable.radio_checked
            )
        )
    }

    private fun updateSaveButton() {
        enableDisableButton(hasUnsavedChanges())
    }

    /**
     * Example: the device loads enabled with alwaysOn; the user taps turnOffIfIdle and then
     * alwaysOn again, and this returns false. A new password is not counted here; onActivityResult
     * adds it.
     */
    private fun hasUnsavedChanges(): Boolean {
        val switchChanged = ssidSwitch.isChecked != initialSsidEnabled
        val modeChanged = savedMode != selectedMode

        return switchChanged || modeChanged
    }

    private fun initViews() {
        ssidLayout = findViewById(R.id.mLlRgManagementSsid)
        infoIcon = findViewById(R.id.mIvInfoManagementSSID)
        updatePasswordLayout = findViewById(R.id.llUpdatePassword)
        alwaysOnIcon = findViewById(R.id.mIvAlwaysOn)
        ssidSwitch = findViewById(R.id.mSwitchManageSsid)
        ssidNameText = findViewById(R.id.mTvSsidName)
        turnOffIdleIcon = findViewById(R.id.mIvTurnOffIdle)
        saveButton = findViewById(R.id.mBtnSave)
        updatePasswordText = findViewById(R.id.mUpdatePassword)

        // Defaults before data load
        selectedMode = "alwaysOn"
        savedMode = "alwaysOn"
        ssidLayout.visibility = View.GONE
        infoIcon.visibility = View.VISIBLE
        updatePasswordLayout.visibility = View.VISIBLE
        alwaysOnIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this@InsightManagementSSID,
                R.drawable.radio_checked
            )
        )
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, getHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.management_ssid))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    override fun onClick(view: View?) {
        // Each radio branch sets selectedMode before updateSaveButton reads it through
        // hasUnsavedChanges.
        when (view?.id) {
            R.id.mIvAlwaysOn -> {
                selectedMode = "alwaysOn"
                selectRadio(alwaysOnIcon)
                updateSaveButton()
            }
            R.id.mIvTurnOffIdle -> {
                selectedMode = "turnOffIfIdle"
                selectRadio(turnOffIdleIcon)
                updateSaveButton()
            }
            R.id.mIvInfoManagementSSID -> {
                showInfoDialog(
                    getString(R.string.management_ssid),
                    getString(R.string.wireless_network_id_to_connect)
                )
            }
            R.id.mUpdatePassword -> openPasswordScreen()
            // The JSON is built from the current switch, mode and password at the moment Save is
            // tapped.
            R.id.mBtnSave -> saveConfig(buildConfigJson())
        }
    }

    private fun enableDisableButton(isEnable: Boolean) {
        if (isEnable) {
            saveButton.isEnabled = true
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
        } else {
            saveButton.isEnabled = false
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
        }
    }

    /**
     * Later puts overwrite "password", so the last non-empty source wins: the device's stored
     * password, then ssidPassword (from the device or from the password screen). With neither, no
     * password is sent.
     */
    private fun buildConfigJson(): JSONObject {
        val json = JSONObject()
        try {
            val mgmtJson = JSONObject()

            mgmtJson.put("type", 10004)
            // Sent as a JSON boolean, although the device reports this flag as the string "1".
            mgmtJson.put("enable", ssidSwitch.isChecked)

            val pwd = deviceDetails?.mgmtSsidInfo?.password
            if (pwd.isNullOrEmpty().not()) {
                mgmtJson.put("password", deviceDetails?.mgmtSsidInfo?.password)
            }
            if (ssidPassword.isNotEmpty()) {
                mgmtJson.put("password", ssidPassword)
            }

            // True only for "alwaysOn"; "turnOffIfIdle" is sent as false.
            mgmtJson.put("alwaysOn", selectedMode == "alwaysOn")
            json.put("wifiMgmt", mgmtJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    private fun saveConfig(configData: JSONObject) {
        // When offline, no progress dialog appears and no request is made; only the no-internet
        // popup is shown.
        val isOnline = NetgearUtils.isOnline(this@InsightManagementSSID)
        if (isOnline) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            airBridgeVM.callAirBridgeDeviceConfiguration(configData, deviceId)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun observeDeviceConfig() {
        // Registering as navigator lets the view model call onFailureAirBridge on this screen.
        airBridgeVM.setNavigator(this)
        airBridgeVM.abDeviceConfig
            .observe(this@InsightManagementSSID, Observer {
                handleDeviceConfig(it)
            })
    }

    /**
     * A response carrying wifiMgmt marks the save as a success and shows its message. A null
     * response, or one without wifiMgmt, shows the generic error. Both outcomes go through the
     * same dialog.
     */
    private fun handleDeviceConfig(it: AirBridgeDeviceConfigResponse.DetailsBean?) {
        val wifiMgmt = it?.wifiMgmt
        if (wifiMgmt != null) {
            saveSucceeded = true
            onFailureAirBridge(wifiMgmt.message)
        } else {
            onFailureAirBridge("")
        }
    }

    override fun onFailureAirBridge(failureMessage: String) {
        // An empty or null message is replaced by the generic error text.
        val message = if (TextUtils.isEmpty(failureMessage)) {
            getString(R.string.some_error_occurred)
        } else {
            failureMessage
        }

        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this@InsightManagementSSID,
            "",
            message,
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                // The result code is always RESULT_OK, so callers must read the Success extra to
                // learn the outcome.
                override fun onClickOfPositive() {
                    val intent = Intent()
                    intent.putExtra("Success", saveSucceeded)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun onClickOfNegative() {}
            },
            false
        )
    }

    private fun resetRadioButtons() {
        turnOffIdleIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this@InsightManagementSSID,
                R.drawable.radio_unchecked
            )
        )
        alwaysOnIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this@InsightManagementSSID,
                R.drawable.radio_unchecked
            )
        )
    }

    /**
     * onActivityResult does not check the request code, so any OK result carrying data is treated
     * as the password reply.
     */
    private fun openPasswordScreen() {
        val intent = Intent(this@InsightManagementSSID, ABManagementSSIDPassword::class.java)
        intent.putExtra("device_name", deviceName)
        intent.putExtra("ssid_default_password", ssidPassword)
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // Replaces ssidPassword; buildConfigJson puts it last, so it overrides the device's
            // stored password.
            ssidPassword = "${data.getStringExtra("ab_from_update_ssid_password")}"
            // Any non-empty returned password enables Save even when switch and mode are
            // unchanged.
            enableDisableButton(ssidPassword.isNotEmpty() || hasUnsavedChanges())
        }
    }

    private fun getHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() { onBackPressed() }
            override fun onClickOfHeaderRightView() {}
        }
    }

    private fun showInfoDialog(title: String, message: String) {
        // Shown with empty button text, no listener and the final flag set to true, unlike the
        // result dialog above.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, title, message, "", null, true)
    }
}
