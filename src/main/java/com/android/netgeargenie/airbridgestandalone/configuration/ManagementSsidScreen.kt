/*
 * Edits a device's management SSID setting: an on/off switch plus a choice between always-on and
 * turn-off-when-idle. On creation it shows a progress dialog and asks ssidDetailVM for the current
 * details. The success callback stores those values both as current and as original, and Save
 * stays enabled only while a current value differs from its original. Saving posts JSON built from
 * the current values through configurationVM. Its callbacks either return the result to the
 * caller, or restore the screen and report the error. backPromptEnabled gates the unsaved-changes
 * prompt on back and is cleared during a save, so the closing back press is not intercepted.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailVM
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailsNavigator
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailsResponse
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import dagger.android.AndroidInjection
import org.json.JSONObject
import javax.inject.Inject

class ManagementSsidScreen : BaseActivity(), View.OnClickListener,
    SsidDetailsNavigator, ConfigurationNavigator {

    private lateinit var alwaysOnIcon: ImageView
    private lateinit var turnOffIdleIcon: ImageView
    private lateinit var saveButton: CustomButton
    private lateinit var manageSsidSwitch: SwitchCompat
    private lateinit var ssidOptionsLayout: LinearLayout

    /**
     * Each current flag is paired with an original one. The originals are set only from the
     * fetched details, and enableDisableSaveButton compares each pair.
     */
    private var manageSsidEnabled = false
    private var originalManageSsidEnabled = false
    private var turnOffIdleSelected = false
    private var originalTurnOffIdleSelected = false

    /**
     * When true, later idle-mode changes no longer reopen the discard warning. The warning's
     * negative callback sets it and its positive callback clears it.
     */
    var continueClicked = false

    @Inject
    internal lateinit var configurationVM: ConfigurationVM

    @Inject
    internal lateinit var ssidDetailVM: SsidDetailVM

    var deviceName = ""

    /**
     * ssidName and passphrase come from the fetched details and are sent back unchanged in every
     * post. This screen never edits them.
     */
    private var ssidName = ""
    private var passphrase = ""
    /**
     * While true, onBackPressed shows the unsaved-changes prompt whenever Save is enabled.
     */
    private var backPromptEnabled = true

    private fun assignClicks() {
        alwaysOnIcon.setOnClickListener(this)
        turnOffIdleIcon.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        // CompoundButton also calls this listener when isChecked is changed in code, such as by
        // the fetch callback or the confirmation dialog. Setting the switch in code therefore also
        // shows or hides the options and re-evaluates Save.
        manageSsidSwitch.setOnCheckedChangeListener { _, isChecked ->
            ssidOptionsLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            manageSsidEnabled = isChecked
            enableDisableSaveButton()
        }
    }

    /**
     * If the switch is on, the current values are posted at once, and the options are hidden while
     * the request runs. If it is off, a confirmation dialog decides. The negative callback posts
     * the off state. The positive callback turns the switch back on, and the switch listener then
     * shows the options again.
     */
    private fun onSaveClicked() {
        if (manageSsidEnabled) {
            backPromptEnabled = false
            showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
            configurationVM.callpostSsidDetailsApi(buildSsidJson())
            ssidOptionsLayout.visibility = View.GONE
        } else {
            CustomDialogUtils.customChoiceDialog(
                this,
                resources.getString(R.string.management_ssid),
                resources.getString(R.string.do_you_want_to_proceed),
                resources.getString(R.string.no),
                resources.getString(R.string.yes),
                object : ChoiceDialogClickListener {
                    override fun onClickOfNegative() {
                        backPromptEnabled = false
                        configurationVM.callpostSsidDetailsApi(buildSsidJson())
                    }

                    override fun onClickOfPositive() {
                        manageSsidEnabled = true
                        manageSsidSwitch.isChecked = manageSsidEnabled
                    }
                }
            )
        }
    }

    /**
     * Save is enabled when either pair differs. For example, with an original idle value of false,
     * choosing turn-off-idle enables Save, and choosing always-on again disables it. The discard
     * warning opens whenever the idle choice differs from its original and continueClicked is
     * false. This includes calls made from the switch listener.
     */
    private fun enableDisableSaveButton() {
        saveButton.isEnabled = (originalTurnOffIdleSelected != turnOffIdleSelected
                || manageSsidEnabled != originalManageSsidEnabled)

        if (!continueClicked){
            if (originalTurnOffIdleSelected != turnOffIdleSelected) {
                showDiscardDialog()
            }
        }

    }

    private fun resetRadioIcons() {
        turnOffIdleIcon.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.radio_unchecked)
        )
        alwaysOnIcon.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.radio_unchecked)
        )
    }

    /**
     * The "livetime" key carries the turn-off-when-idle choice: true means turn off when idle,
     * false means always on.
     */
    private fun buildSsidJson(): JSONObject {
        val ssidJson = JSONObject()
        ssidJson.put("enable", manageSsidEnabled)
        ssidJson.put("ssid_name", ssidName)
        ssidJson.put("passphrase", passphrase)
        ssidJson.put("livetime", turnOffIdleSelected)
        return ssidJson
    }

    private fun getIntentData() {
        if (intent != null && intent.hasExtra("device_name")) {
            deviceName = "${intent.getStringExtra("device_name")}"
        }
    }

    /**
     * The prompt only appears when there are pending changes (Save is enabled) and no save has
     * cleared backPromptEnabled.
     */
    override fun onBackPressed() {
        if (saveButton.isEnabled && backPromptEnabled) {
            showUnsavedChangesDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stores the choice, redraws both radio icons so that one shows as checked, then re-evaluates
     * Save and the discard warning.
     */
    private fun selectRadioOption(selectTurnOffIdle: Boolean) {
        turnOffIdleSelected = selectTurnOffIdle
        val selectedIcon = if (selectTurnOffIdle) turnOffIdleIcon else alwaysOnIcon
        checkRadioIcon(selectedIcon)
        enableDisableSaveButton()
    }

    private fun initViews() {
        alwaysOnIcon = findViewById(R.id.mIvAlwaysOn)
        turnOffIdleIcon = findViewById(R.id.mIvTurnOffIdle)
        saveButton = findViewById(R.id.mBtnSave)
        manageSsidSwitch = findViewById(R.id.mSwitchManageSsid)
        ssidOptionsLayout = findViewById(R.id.mLlRgManagementSsid)
        // Save starts disabled, since nothing differs until the fetched details arrive and the
        // user makes a change.
        saveButton.isEnabled = false
        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
        ssidDetailVM.callGetSsidDetailsApi()
    }

    /**
     * Both icons are reset first, so only the selected one is left showing as checked.
     */
    private fun checkRadioIcon(selectedIcon: ImageView) {
        resetRadioIcons()
        selectedIcon.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.radio_checked)
        )
    }

    private fun showDiscardDialog() {
        val dialogMsg = resources.getString(R.string.configuration_change_warning)
        val formattedDialogMsg = String.format(
            dialogMsg,
            "EXAMPLEXXXXXX-SETUP or EXAMPLEXXXXXX-SETUP-ONLY"
        )
        CustomDialogUtils.customChoiceDialog(
            this,
            "",
            formattedDialogMsg,
            resources.getString(R.string.discard),
            resources.getString(R.string.Continue),
            object : ChoiceDialogClickListener {
                // Reverts to the original idle choice. The call back into enableDisableSaveButton
                // then finds no idle difference, so the warning does not reopen.
                override fun onClickOfPositive() {
                    selectRadioOption(originalTurnOffIdleSelected)
                    continueClicked = false
                }

                override fun onClickOfNegative() {
                    continueClicked = true
                }
            }
        )
    }

    private fun showUnsavedChangesDialog() {
        CustomDialogUtils.customChoiceDialogWithCross(
            this,
            resources.getString(R.string.unsaved_changes),
            resources.getString(R.string.you_have_unsaved_settings),
            resources.getString(R.string.save_and_continue),
            resources.getString(R.string.continue_without_saving),
            object : ChoiceDialogClickListener {
                // With the prompt disarmed, the repeated onBackPressed call reaches
                // super.onBackPressed.
                override fun onClickOfNegative() {
                    backPromptEnabled = false
                    onBackPressed()
                }

                override fun onClickOfPositive() {
                    // Runs the same path as tapping Save: onClick, then onSaveClicked.
                    saveButton.performClick()
                }
            }, true, false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.management_ssid_screen)
        initViews()
        ssidDetailVM.setNavigator(this)
        configurationVM.setNavigator(this)
        // Runs before manageHeaderView so that the subheading shows the device name taken from the
        // intent.
        getIntentData()
        manageHeaderView()
        assignClicks()
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeMultiTitleHeaderView(
                this,
                null,
                false,
                createHeaderClickListener()
            )
        HeaderViewManager.getInstance()
            .setHeading(true, getString(R.string.management_ssid))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance()
            .setRightSideHeaderView(false, false, R.drawable.icon_info, "")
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

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvAlwaysOn -> selectRadioOption(false)
            R.id.mIvTurnOffIdle -> selectRadioOption(true)
            R.id.mBtnSave -> onSaveClicked()
        }
    }

    /**
     * Returns RESULT_OK with the final switch state. Both save paths cleared backPromptEnabled, so
     * onBackPressed closes the screen instead of prompting.
     */
    override fun handleApiSuccess(response: Any) {
        showHideProgressDialog("", View.GONE)
        val intent = Intent()
        intent.putExtra("is_airbridge_management_ssid_changed", manageSsidEnabled)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        // Re-arms the back prompt before opening the device-not-found screen.
        restoreAfterFailedSave()
        startActivity(Intent(this, DeviceNotFound::class.java))
    }

    override fun handleFalseStatus(errorCode: Int) {
        showHideProgressDialog("", View.GONE)
        restoreAfterFailedSave()
        // A 401-style code is handed to the session handling. Any other code shows a generic retry
        // alert.
        if (errorCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                "",
                resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                resources.getString(R.string.ok_caps),
                null,
                true
            )
        }
    }

    /**
     * Only acts after a save attempt has cleared backPromptEnabled. It re-arms the prompt and
     * shows the options again if the switch is on, undoing the hide done in onSaveClicked.
     */
    private fun restoreAfterFailedSave() {
        if (!backPromptEnabled) {
            backPromptEnabled = true
            ssidOptionsLayout.visibility = if (manageSsidEnabled) View.VISIBLE else View.GONE
        }
    }

    override fun handleGetSsidDetailsSuccess(response: SsidDetailsResponse) {
        showHideProgressDialog("", View.GONE)
        turnOffIdleSelected = response.data.livetime
        if (!turnOffIdleSelected) {
            checkRadioIcon(alwaysOnIcon)
        } else {
            checkRadioIcon(turnOffIdleIcon)
        }
        originalTurnOffIdleSelected = turnOffIdleSelected
        ssidName = response.data.ssidName
        passphrase = response.data.passphrase
        originalManageSsidEnabled = response.data.enable
        manageSsidEnabled = originalManageSsidEnabled
        manageSsidSwitch.isChecked = manageSsidEnabled
    }

    /**
     * Handles a false status from the SSID details request.
     */
    override fun handleSsidDetailFalseStatus(errorCode: Int?) {
        // Unlike handleFalseStatus, there is no restore step, because no save has been attempted
        // yet.
        showHideProgressDialog("", View.GONE)
        if (errorCode == APIResponseCodes.RESPONSE_AB_401_CODE) {
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                "",
                resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                resources.getString(R.string.ok_caps),
                null,
                true
            )
        }
    }
}
