/*
 * Shows and edits a device's multicast-to-unicast, IGMP snooping and syslog probing switches.
 * onCreate wires the views, subscribes to the view model's status LiveData and only then requests
 * the status, so the observer is in place before any reply arrives. The observer caches the
 * fetched values as a baseline of booleans and "1"/"0" strings; switch clicks change only the
 * strings, and Save sends them. Replies from the save arrive through handleErrorMessage, which may
 * adopt the switch positions as the new baseline, then reverts everything to the baseline and
 * disables Save and Cancel.
 */
package com.android.netgeargenie.wifi.multicast2unicast

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.CommonHeaderCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class MulticastToUnicast : BaseActivity(), View.OnClickListener, ShowCommonErrorMessageNavigator {

    /**
     * Last confirmed on/off states. The switches are reset to these on Cancel, on a refused or
     * offline save, and after every save reply.
     */
    private var mtoUEnabled = false
    private var igmpEnabled = false
    /**
     * Values sent by saveChanges, "1" for on and "0" for off. Switch clicks set them, and
     * revertChanges rebuilds them from the booleans above.
     */
    private var mtoUStatus: String = "0"
    private var igmpStatus: String = "0"
    /**
     * Only ever copied back into the syslog switch; saveChanges does not send it.
     */
    private var syslogProbingEnabled = false


    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var multicastToUnicastVM: MulticastToUnicastVM

    private lateinit var mtoUSwitch: SwitchCompat
    private lateinit var igmpSwitch: SwitchCompat
    private lateinit var cancelText: CustomTextView
    private lateinit var saveButton: CustomButton
    private lateinit var helpIcon: ImageView
    private lateinit var igmpHelpIcon: ImageView
    private lateinit var syslogHelpIcon: ImageView
    private lateinit var syslogProbingSwitch: SwitchCompat
    private lateinit var syslogProbingLayout: RelativeLayout


    /**
     * Resets only the MtoU and IGMP switches; the syslog switch, the status strings and the Save
     * and Cancel states stay as they are.
     */
    private fun restoreSwitchStates() {

        mtoUSwitch.isChecked = mtoUEnabled
        igmpSwitch.isChecked = igmpEnabled
    }

    /**
     * Switches stop reacting to taps, but the help icons keep working.
     */
    private fun disableControls() {
        mtoUSwitch.isClickable = false
        igmpSwitch.isClickable = false
        syslogProbingSwitch.isClickable = false
        cancelText.isEnabled = false
        saveButton.isEnabled = false
    }

    /**
     * The progress dialog shown here is hidden again by the status observer or by
     * handleErrorMessage.
     */
    private fun loadStatus() {
        val online = NetgearUtils.isOnline(this@MulticastToUnicast)
        if (online) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            multicastToUnicastVM.getMultiToUnicastStatus()
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE)
        }
    }

    private fun observeStatus() {
        // Runs on every status emission, including a malformed one, so visibility, dialog and
        // buttons are always refreshed.
        multicastToUnicastVM.multiToUniStatusLiveData.observe(this@MulticastToUnicast) {

            // Expects exactly three entries in the order MtoU, IGMP, syslog; for example
            // ["1","0","1"] gives MtoU on, IGMP off, syslog on. Any other list keeps the previous
            // values.
            if (!it.isNullOrEmpty() && it.size == 3) {
                mtoUEnabled = "1" == it[0]
                igmpEnabled = "1" == it[1]
                mtoUStatus = it[0] as String
                igmpStatus = it[1] as String

                syslogProbingEnabled = "1" == it[2]
            }

            // The syslog probing option is shown only when feature 233 is supported and enabled
            val syslogProbingFound = dataManager.getSupportedFeatureModelList().find { featureModel -> featureModel.getFeatureId() == "233" && featureModel.getStatus() == "1" } != null

            if (syslogProbingFound) {
                syslogProbingLayout.visibility = View.VISIBLE

            } else {
                syslogProbingLayout.visibility = View.GONE
            }
            showHideProgressDialog("", View.GONE)
            // Applies the cached states to all three switches and keeps Save and Cancel disabled
            // until a switch is changed.
            enableDisableButton(false, true)
        }
    }

    private fun initViews() {

        // Set before any request so that replies from the view model reach handleErrorMessage.
        multicastToUnicastVM.setNavigator(this)

        saveButton = findViewById(R.id.mBtnSave)
        igmpSwitch = findViewById(R.id.mIgmpSwitch)
        helpIcon = findViewById(R.id.mIvHelpIcon)
        igmpHelpIcon = findViewById(R.id.mIvIgmpHelpIcon)
        syslogHelpIcon = findViewById(R.id.mIvSysLogProbingClientsHelpIcon)
        syslogProbingLayout = findViewById(R.id.mRlLogProbingClientsToSyslog)
        syslogProbingSwitch = findViewById(R.id.mSyslogProbingSwitch)

        mtoUSwitch = findViewById(R.id.mMtoUSwitch)
        cancelText = findViewById(R.id.mTvCancel)

        mtoUSwitch.setOnClickListener(this)
        helpIcon.setOnClickListener(this)
        igmpSwitch.setOnClickListener(this)
        igmpHelpIcon.setOnClickListener(this)
        syslogHelpIcon.setOnClickListener(this)
        syslogProbingSwitch.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        cancelText.setOnClickListener(this)

        manageHeaderView()
    }

    private fun saveChanges() {
        var operationPossible = false
        val permissionType = NetgearUtils.getUserPermissionType(this, true, false)
        // Only permission types 1 and 3 may save; any other type restores the switches
        when (permissionType) {
            2 -> {
                operationPossible = false
                restoreSwitchStates()
            }
            1, 3 -> {
                operationPossible = true
            }
            else -> {
                operationPossible = false
                restoreSwitchStates()
            }
        }
        // When the save is refused, Save and Cancel stay enabled and the status strings keep the
        // user's choice.
        if (operationPossible) {
            val online = NetgearUtils.isOnline(this@MulticastToUnicast)
            if (online) {
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
                multicastToUnicastVM.callUpdateMultitoUnicast(this@MulticastToUnicast, mtoUStatus, igmpStatus)
            } else {
                // Offline, the switches are reset but mtoUStatus and igmpStatus are not, so they
                // still hold the user's choice.
                restoreSwitchStates()
                showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE)
            }
        }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this@MulticastToUnicast, null, false, CommonHeaderCodeUtils.manageHeaderClick(this@MulticastToUnicast))
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.advanced_network_settings))
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white_small, "")
        HeaderViewManager.getInstance().setSubHeading(false, "")
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * With isToRestoreSwitches true, all three switches are set from the cached booleans. Save and
     * Cancel are always enabled or disabled together, and the Save background is set in both
     * cases.
     */
    fun enableDisableButton(enabled: Boolean, isToRestoreSwitches: Boolean) {
        if (isToRestoreSwitches) {
            mtoUSwitch.isChecked = mtoUEnabled
            igmpSwitch.isChecked = igmpEnabled
            syslogProbingSwitch.isChecked = syslogProbingEnabled
        }
        if (enabled) {
            saveButton.isEnabled = true
            cancelText.isEnabled = true
        } else {
            saveButton.isEnabled = false
            cancelText.isEnabled = false
        }
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
    }

    override fun handleErrorMessage(vararg arguments: Any) {

        showHideProgressDialog("", View.GONE)

        // Needs at least two String arguments, the message and the title; an optional third
        // Boolean marks a session error and selects the fixed-height dialog.
        val errorMessage = arguments.get(0) as String
        val titleMessage = arguments.get(1) as String
        var isSessionError = false
        if (arguments.size > 2) {
            isSessionError = arguments.get(2) as Boolean
        }
        // An empty message falls back to the generic error text.
        val message = if (TextUtils.isEmpty(errorMessage))
            getString(R.string.some_error_occurred)
        else
            errorMessage

        if (isSessionError) {
            CustomDialogUtils.customDialogWithFixedHeight(this@MulticastToUnicast, "", message, null)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this@MulticastToUnicast,
                    titleMessage, message, getString(R.string.ok), null, false)
        }
        // A reply that is not a failure makes the saved switch positions the baseline. Every
        // reply then ends with the switches reset to the cached baseline and Save and Cancel
        // disabled, so a failed save shows the settings as they were.
        if (titleMessage != getString(R.string.failure)) {
            mtoUEnabled = mtoUSwitch.isChecked
            igmpEnabled = igmpSwitch.isChecked
        }
        revertChanges()
    }

    override fun onClick(view: View?) {
        // A SwitchCompat has already toggled isChecked when its click arrives here, so each branch
        // reads the new position.
        when (view?.id) {

            R.id.mBtnSave -> {

                saveChanges()

            }
            R.id.mMtoUSwitch -> {
                // For example, tapping an unchecked switch makes isChecked true, so mtoUStatus
                // becomes "1" and Save and Cancel are enabled.
                mtoUStatus = if (mtoUSwitch.isChecked) {
                    "1"
                } else {
                    "0"
                }
                enableDisableButton(true, false)
            }
            R.id.mIvHelpIcon -> {
                showHelpDialog(getString(R.string.broadcast_to_unicast), getString(R.string.msg_multicast_to_unicast))
            }
            R.id.mIvIgmpHelpIcon -> {
                showHelpDialog(getString(R.string.igmp_snooping_text), getString(R.string.msg_igmp_snooping))
            }
            R.id.mIgmpSwitch -> {
                igmpStatus = if (igmpSwitch.isChecked) {
                    "1"
                } else {
                    "0"
                }
                enableDisableButton(true, false)

            }
            R.id.mIvSysLogProbingClientsHelpIcon -> {
                showHelpDialog(getString(R.string.log_probing_clients_to_syslog), getString(R.string.log_probing_clients_to_syslog_help_text_msg))
            }
            R.id.mSyslogProbingSwitch -> {
                // Shows a warning, then flips the switch back, so a tap never changes the syslog
                // state here.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(this@MulticastToUnicast,
                        getString(R.string.warning), getString(R.string.log_probing_clients_to_syslog_enable_disable_option_waring_msg),
                        getString(R.string.ok), null, true)
                syslogProbingSwitch.isChecked = !syslogProbingSwitch.isChecked
            }
            R.id.mTvCancel -> {
                revertChanges()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and initViews, because initViews uses the
        // injected view model.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.multicast_to_unicast)
        initViews()
        // The observer is registered before loadStatus fires the request.
        observeStatus()
        loadStatus()
        // Runs after loadStatus. The status reply only disables Save and Cancel, so the switches
        // stay unclickable.
        val writeOperationAllowed = NetgearUtils.isWritable(this@MulticastToUnicast, false)
        if (!writeOperationAllowed) {
            disableControls()
        }
    }


    private fun revertChanges() {
        // For example, a baseline of mtoUEnabled true and igmpEnabled false yields "1" and "0",
        // dropping any unsaved switch changes.
        mtoUStatus = if (mtoUEnabled) "1" else "0"
        igmpStatus = if (igmpEnabled) "1" else "0"
        enableDisableButton(false, true)
    }

    private fun showHelpDialog(mtoUString: String, message: String) {
        // Passes an empty button label.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this@MulticastToUnicast,
                mtoUString, message, "", null, true)
    }

}
