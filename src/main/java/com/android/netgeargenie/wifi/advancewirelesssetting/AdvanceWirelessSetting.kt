/*
 * Activity screen for viewing and editing per-band radio settings (radio on or off, radio mode and
 * channel width) for up to four bands: 2.4 GHz, 5 GHz or 5 GHz Low, 5 GHz High, and 6 GHz.
 * onCreate binds the views, subscribes to the view model's LiveData and requests the current
 * settings. The observers fill the option lists and defaults, and store the server details, which
 * populateFromDetails copies into the per-band fields and widgets. One shared wheel-picker
 * dropdown serves all eight selectors: onClick stores a key in selectedOption, a show method loads
 * that list, and Done sends the wheel position back through confirmWheelSelection to the matching
 * apply method. Each edit re-runs hasPendingChanges against the stored details to enable Save,
 * which posts a JSON body of the visible bands.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.fragment.RadioAndChannel
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.CommonHeaderCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.json.JSONObject

/**
 * Implements ShowCommonErrorMessageNavigator, which initViews registers with the view model
 * through setNavigator, so failures reach handleErrorMessage. Implements View.OnClickListener so
 * that one onClick dispatches every tappable row, the dropdown buttons and Save.
 */
class AdvanceWirelessSetting : BaseActivity(), ShowCommonErrorMessageNavigator, View.OnClickListener {

    private lateinit var cancelButton: CustomTextView
    private lateinit var doneButton: CustomTextView

    /**
     * Per-band option containers. apply*RadioState sets them to half alpha while that band's radio
     * is off.
     */
    private lateinit var sixGhzOptions: LinearLayout
    private lateinit var fiveGhzHighOptions: LinearLayout
    private lateinit var twoFourGhzOptions: LinearLayout
    private lateinit var fiveGhzOptions: LinearLayout
    private lateinit var fiveGhzHighChannelWidthLayout: LinearLayout
    private lateinit var fiveGhzHighRadioModeLayout: LinearLayout
    private lateinit var sixGhzRadioModeText: CustomTextView

    private lateinit var twoFourGhzChannelWidthLayout: LinearLayout
    private lateinit var fiveGhzChannelWidthLayout: LinearLayout
    private lateinit var sixGhzChannelWidthLayout: LinearLayout
    private lateinit var twoFourGhzRadioModeText: CustomTextView
    private lateinit var fiveGhzRadioModeText: CustomTextView
    private lateinit var fiveHighHelpIcon: ImageView
    private lateinit var fiveLowHelpIcon: ImageView
    private lateinit var sixHelpIcon: ImageView
    private lateinit var fiveGhzHighRadioModeText: CustomTextView
    /**
     * Whole-band blocks. The strSupportedBand observer hides them. saveAdWirelessSettings includes
     * a band's JSON only while its block is VISIBLE.
     */
    private lateinit var fiveBlock: LinearLayout
    private lateinit var fiveHighBlock: LinearLayout
    private lateinit var sixGhzBlock: LinearLayout
    /**
     * The dropdown title, overlay, container and wheel are shared by every picker, so each
     * show*Picker method resets the title and the data every time it opens.
     */
    private lateinit var dropDownTitle: CustomTextView
    private lateinit var transparentView: RelativeLayout
    private lateinit var commonDropDownView: LinearLayout
    private lateinit var wheelPicker: WheelPicker

    /**
     * Filled by AndroidInjection.inject in onCreate, so any use must come after that call.
     */
    @Inject
    lateinit var adWirelessSettingVM: AdWirelessSettingVM

    @Inject
    lateinit var dataManager: DataManager

    private lateinit var twoFourGhzRadioSwitch: SwitchCompat
    private lateinit var twoFourGhzRadioModeLayout: LinearLayout
    private lateinit var twoFourGhzChannelWidthText: CustomTextView
    private lateinit var fiveGhzRadioSwitch: SwitchCompat
    private lateinit var fiveGhzRadioModeLayout: LinearLayout
    private lateinit var fiveGhzChannelWidthText: CustomTextView
    private lateinit var fiveGhzHighRadioSwitch: SwitchCompat
    private lateinit var fiveGhzHighChannelWidthText: CustomTextView
    private lateinit var sixGhzRadioSwitch: SwitchCompat
    private lateinit var sixGhzRadioModeLayout: LinearLayout
    private lateinit var sixGhzChannelWidthText: CustomTextView
    private lateinit var saveButton: CustomButton
    private lateinit var twoFourGhzChannelLayout: LinearLayout
    private lateinit var fiveGhzChannelLayout: LinearLayout
    private lateinit var fiveGhzHighChannelLayout: LinearLayout
    private lateinit var sixGhzChannelLayout: LinearLayout
    private lateinit var twoFourGhzOutputPower: LinearLayout
    private lateinit var fiveGhzOutputPower: LinearLayout
    private lateinit var fiveGhzHighOutputPower: LinearLayout
    private lateinit var sixGhzOutputPower: LinearLayout
    private val logTag: String = RadioAndChannel::class.java.simpleName
    /**
     * Choices for each band's pickers, replaced whole by the view-model observers. They stay empty
     * until the first list arrives. An empty width list hides its row, and the apply methods
     * ignore picks from an empty list.
     */
    private var twoFourGhzChannelWidthOptions: List<String> = ArrayList()
    private var fiveGhzChannelWidthOptions: List<String> = ArrayList()
    private var fiveGhzHighChannelWidthOptions: List<String> = ArrayList()
    private var sixGhzChannelWidthOptions: List<String> = ArrayList()
    private var twoFourGhzModeOptions: List<String> = ArrayList()
    private var fiveGhzModeOptions: List<String> = ArrayList()
    private var fiveGhzHighModeOptions: List<String> = ArrayList()
    private var sixGhzModeOptions: List<String> = ArrayList()
    /**
     * Current, possibly edited, per-band values. Radio status holds "1" for on and "0" for off,
     * matching the server fields hasPendingChanges compares it with. Modes and widths hold display
     * labels, not indices.
     */
    private var twoFourGhzMode = ""
    private var twoFourGhzRadioStatus = ""
    private var fiveGhzMode = ""
    private var fiveGhzRadioStatus = ""
    private var fiveGhzHighMode = ""
    private var fiveGhzHighRadioStatus = ""
    private var sixGhzMode = ""
    private var sixGhzRadioStatus = ""
    private var sixGhzChannelWidth = ""
    /**
     * Key of the picker now open. onClick sets it before the dropdown opens and
     * confirmWheelSelection reads it. An empty or unmatched key makes Done apply nothing.
     */
    private var selectedOption = ""
    /**
     * Copied from details.mloSt only when that is non-empty. handleOperateMode checks it for "1".
     */
    private var mloStatus = ""


    /**
     * Stores the switch state as "1" or "0" and drops the option block to 0.5 alpha when off. It
     * enables the width row and the mode row only while on. The width text also needs isWritable,
     * so the read-only lock from disableAllControls holds through later toggles. Radio status is
     * one of the compared fields, so Save is re-evaluated at the end.
     */
    private fun applyFiveGhzHighRadioState(enabled: Boolean) {
        fiveGhzHighRadioStatus = if (enabled) "1" else "0"
        fiveGhzHighOptions.alpha = if (enabled) 1.0f else 0.5f
        fiveGhzHighChannelWidthLayout.isEnabled = enabled
        fiveGhzHighChannelWidthText.isEnabled = enabled && NetgearUtils.isWritable(this, false)
        fiveGhzHighRadioModeLayout.isEnabled = enabled
        enableDisableButton(hasPendingChanges())
    }

    /**
     * Same steps as applyFiveGhzHighRadioState, for the 5 GHz (Low) band's fields and views.
     */
    private fun applyFiveGhzRadioState(enabled: Boolean) {
        fiveGhzRadioStatus = if (enabled) "1" else "0"
        fiveGhzOptions.alpha = if (enabled) 1.0f else 0.5f
        fiveGhzChannelWidthLayout.isEnabled = enabled
        fiveGhzChannelWidthText.isEnabled = enabled && NetgearUtils.isWritable(this, false)
        fiveGhzRadioModeLayout.isEnabled = enabled
        enableDisableButton(hasPendingChanges())
    }

    /**
     * Opens the shared dropdown on the 2.4 GHz widths. It pre-selects the position of the current
     * label, or position 0 when the label is absent. For example, options [A, B, C] with current
     * "B" select 1, and current "" selects 0. Opening also disables Save through
     * setDropDownVisible.
     */
    private fun showTwoFourGhzChannelWidthPicker() {
        dropDownTitle.text = resources.getString(R.string.channel_width)
        wheelPicker.setData(twoFourGhzChannelWidthOptions)
        val idx = if (twoFourGhzChannelWidthOptions.contains(twoFourGhzChannelWidth)) twoFourGhzChannelWidthOptions.indexOf(twoFourGhzChannelWidth) else 0
        if (idx >= 0) wheelPicker.setSelectedItemPosition(idx)
        setDropDownVisible(true)
    }

    /**
     * Label of the chosen 2.4 GHz width. strDefaultWidth24 seeds it, the server value replaces it
     * when the width list arrives, and the picker changes it.
     */
    private var twoFourGhzChannelWidth = ""

    /**
     * Same steps as applyFiveGhzHighRadioState, for the 6 GHz band's fields and views.
     */
    private fun applySixGhzRadioState(enabled: Boolean) {
        sixGhzRadioStatus = if (enabled) "1" else "0"
        sixGhzOptions.alpha = if (enabled) 1.0f else 0.5f
        sixGhzChannelWidthLayout.isEnabled = enabled
        sixGhzChannelWidthText.isEnabled = enabled && NetgearUtils.isWritable(this, false)
        sixGhzRadioModeLayout.isEnabled = enabled
        enableDisableButton(hasPendingChanges())
    }

    /**
     * Same as showTwoFourGhzChannelWidthPicker, for the 5 GHz (Low) widths and label.
     */
    private fun showFiveGhzChannelWidthPicker() {
        dropDownTitle.text = resources.getString(R.string.channel_width)
        wheelPicker.setData(fiveGhzChannelWidthOptions)
        val idx = if (fiveGhzChannelWidthOptions.contains(fiveGhzChannelWidth)) fiveGhzChannelWidthOptions.indexOf(fiveGhzChannelWidth) else 0
        if (idx >= 0) wheelPicker.setSelectedItemPosition(idx)
        setDropDownVisible(true)
    }

    /**
     * Reads the wheel position and dispatches it, by selectedOption, to the apply method for the
     * picker that was opened. Each apply method bounds-checks the index against the same list, so
     * an out-of-range position leaves the stored value alone.
     */
    private fun confirmWheelSelection() {
        val selectedIndex = wheelPicker.currentItemPosition
        NetgearUtils.showLog(logTag, " On Done Button")
        when (selectedOption) {
            CHANNEL_WIDTH_2_4GHZ -> applyTwoFourGhzChannelWidth(selectedIndex)
            CHANNEL_WIDTH_5GHZ -> applyFiveGhzChannelWidth(selectedIndex)
            CHANNEL_WIDTH_5GHZ_HIGH -> applyFiveGhzHighChannelWidth(selectedIndex)
            CHANNEL_WIDTH_6GHZ -> applySixGhzChannelWidth(selectedIndex)
            CHANNEL_MODE_2_4GHZ -> applyTwoFourGhzMode(selectedIndex)
            CHANNEL_MODE_5GHZ -> applyFiveGhzMode(selectedIndex)
            CHANNEL_MODE_5GHZ_HIGH -> applyFiveGhzHighMode(selectedIndex)
            CHANNEL_MODE_6GHZ -> applySixGhzMode(selectedIndex)
        }
    }

    /**
     * Same as showTwoFourGhzChannelWidthPicker, for the 6 GHz widths and label.
     */
    private fun showSixGhzChannelWidthPicker() {
        dropDownTitle.text = resources.getString(R.string.channel_width)
        wheelPicker.setData(sixGhzChannelWidthOptions)
        val idx = if (sixGhzChannelWidthOptions.contains(sixGhzChannelWidth)) sixGhzChannelWidthOptions.indexOf(sixGhzChannelWidth) else 0
        if (idx >= 0) wheelPicker.setSelectedItemPosition(idx)
        setDropDownVisible(true)
    }

    /**
     * Builds {"rfSettings": {"bandWlan0": {...}, ...}} from the current fields, with radioStatus,
     * operateMode and channelWidth per band. The 2.4 GHz band is sent every time. The other bands
     * are sent only while their block is visible.
     */
    private fun saveAdWirelessSettings() {
        val postObj = JSONObject()
        val rfSettings = JSONObject()

        val bandWlan0 = JSONObject()
        bandWlan0.put("radioStatus", twoFourGhzRadioStatus)
        bandWlan0.put("operateMode", twoFourGhzMode)
        // The width goes out as the label's index in the option list, as a string. For example,
        // list [A, B, C] with label "C" gives "2". A label missing from the list, such as "",
        // sends "0".
        bandWlan0.put("channelWidth", if (twoFourGhzChannelWidthOptions.contains(twoFourGhzChannelWidth)) twoFourGhzChannelWidthOptions.indexOf(twoFourGhzChannelWidth).toString() else "0")
        rfSettings.put("bandWlan0", bandWlan0)

        if (fiveBlock.visibility == View.VISIBLE) {
            val bandWlan1 = JSONObject()
            bandWlan1.put("radioStatus", fiveGhzRadioStatus)
            bandWlan1.put("operateMode", fiveGhzMode)
            bandWlan1.put("channelWidth", if (fiveGhzChannelWidthOptions.contains(fiveGhzChannelWidth)) fiveGhzChannelWidthOptions.indexOf(fiveGhzChannelWidth).toString() else "0")
            rfSettings.put("bandWlan1", bandWlan1)
        }

        if (fiveHighBlock.visibility == View.VISIBLE) {
            val bandWlan2 = JSONObject()
            bandWlan2.put("radioStatus", fiveGhzHighRadioStatus)
            bandWlan2.put("operateMode", fiveGhzHighMode)
            bandWlan2.put("channelWidth", if (fiveGhzHighChannelWidthOptions.contains(fiveGhzHighChannelWidth)) fiveGhzHighChannelWidthOptions.indexOf(fiveGhzHighChannelWidth).toString() else "0")
            rfSettings.put("bandWlan2", bandWlan2)
        }

        if (sixGhzBlock.visibility == View.VISIBLE) {
            val bandWlan2_6 = JSONObject()
            bandWlan2_6.put("radioStatus", sixGhzRadioStatus)
            bandWlan2_6.put("operateMode", sixGhzMode)
            bandWlan2_6.put("channelWidth", if (sixGhzChannelWidthOptions.contains(sixGhzChannelWidth)) sixGhzChannelWidthOptions.indexOf(sixGhzChannelWidth).toString() else "0")
            rfSettings.put("bandWlan2_6", bandWlan2_6)
        }

        postObj.put("rfSettings", rfSettings)

        // Without connectivity nothing is posted and the no-internet popup appears instead.
        // Otherwise a progress dialog is shown before the post.
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            adWirelessSettingVM.postAdWirelessSetting(this, postObj)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Opens the dropdown on the 2.4 GHz radio modes, pre-selecting the current mode's position, or
     * 0 when the mode is not in the list.
     */
    private fun showTwoFourGhzModePicker() {
        dropDownTitle.text = resources.getString(R.string.radio_mode)
        wheelPicker.setData(twoFourGhzModeOptions)
        val idx = if (twoFourGhzModeOptions.contains(twoFourGhzMode)) twoFourGhzModeOptions.indexOf(twoFourGhzMode) else 0
        if (idx >= 0) wheelPicker.setSelectedItemPosition(idx)
        setDropDownVisible(true)
    }

    /**
     * Informational alert with an OK button and no listener. It appears after an accepted width or
     * mode change and does not gate that change, which is already stored when it shows.
     */
    internal fun showInstantWifiDialog() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", resources.getString(R.string.enable_instant_wifi_for_different_channel_width), resources.getString(R.string.ok), null, false)
    }

    /**
     * Same as showTwoFourGhzModePicker, for the 5 GHz High modes.
     */
    private fun showFiveGhzHighModePicker() {
        dropDownTitle.text = resources.getString(R.string.radio_mode)
        wheelPicker.setData(fiveGhzHighModeOptions)
        val idx = if (fiveGhzHighModeOptions.contains(fiveGhzHighMode)) fiveGhzHighModeOptions.indexOf(fiveGhzHighMode) else 0
        if (idx >= 0) wheelPicker.setSelectedItemPosition(idx)
        setDropDownVisible(true)
    }

    /**
     * Last settings delivered by mDetailsData. hasPendingChanges compares against it, and the
     * width observers take the server width indices from it. It is null until the first response,
     * and while null hasPendingChanges reports changes.
     */
    private var detailsBean: AdWirelessSettingResponse.DetailsBean? = null

    /**
     * Width labels for the 5 GHz Low and High bands, filled the same way as
     * twoFourGhzChannelWidth.
     */
    private var fiveGhzChannelWidth = ""
    private var fiveGhzHighChannelWidth = ""

    /**
     * Copies server values into the per-band fields and widgets for each band present in
     * detailsBean. An empty operateMode keeps the mode already held (a strDefaultMode value or
     * ""). An empty radioStatus is treated as "1". Each band's mode is then passed to
     * postChannelWidthAsPerBand; the width labels are set later by the width-list observers.
     */
    private fun populateFromDetails() {
        detailsBean?.let { details ->
            val wlan0 = details.bandWlan0
            val wlan1 = details.bandWlan1
            val wlan2 = details.bandWlan2
            val wlan26 = details.bandWlan2_6

            wlan0?.let {
                twoFourGhzMode = if (it.operateMode.isNotEmpty()) it.operateMode else twoFourGhzMode
                twoFourGhzRadioStatus = if (it.radioStatus.isNotEmpty()) it.radioStatus else "1"
                // The switch listener fires only when isChecked actually changes, so
                // apply*RadioState is also called directly. This sets the alpha and enabled state
                // even when the switch already matched.
                if ("1" == twoFourGhzRadioStatus) { twoFourGhzRadioSwitch.isChecked = true; applyTwoFourGhzRadioState(true) } else { twoFourGhzRadioSwitch.isChecked = false; applyTwoFourGhzRadioState(false) }
                twoFourGhzRadioModeText.text = twoFourGhzMode
                adWirelessSettingVM.postChannelWidthAsPerBand(twoFourGhzMode, BAND_2_4G)
            }
            wlan1?.let {
                fiveGhzMode = if (it.operateMode.isNotEmpty()) it.operateMode else fiveGhzMode
                fiveGhzRadioStatus = if (it.radioStatus.isNotEmpty()) it.radioStatus else "1"
                if ("1" == fiveGhzRadioStatus) { fiveGhzRadioSwitch.isChecked = true; applyFiveGhzRadioState(true) } else { fiveGhzRadioSwitch.isChecked = false; applyFiveGhzRadioState(false) }
                fiveGhzRadioModeText.text = fiveGhzMode
                adWirelessSettingVM.postChannelWidthAsPerBand(fiveGhzMode, BAND_5G)
            }
            wlan2?.let {
                fiveGhzHighMode = if (it.operateMode.isNotEmpty()) it.operateMode else fiveGhzHighMode
                fiveGhzHighRadioStatus = if (it.radioStatus.isNotEmpty()) it.radioStatus else "1"
                if ("1" == fiveGhzHighRadioStatus) { fiveGhzHighRadioSwitch.isChecked = true; applyFiveGhzHighRadioState(true) } else { fiveGhzHighRadioSwitch.isChecked = false; applyFiveGhzHighRadioState(false) }
                fiveGhzHighRadioModeText.text = fiveGhzHighMode
                adWirelessSettingVM.postChannelWidthAsPerBand(fiveGhzHighMode, BAND_5HIGH)
            }
            wlan26?.let {
                sixGhzMode = if (it.operateMode.isNotEmpty()) it.operateMode else sixGhzMode
                sixGhzRadioStatus = if (it.radioStatus.isNotEmpty()) it.radioStatus else "1"
                if ("1" == sixGhzRadioStatus) { sixGhzRadioSwitch.isChecked = true; applySixGhzRadioState(true) } else { sixGhzRadioSwitch.isChecked = false; applySixGhzRadioState(false) }
                sixGhzRadioModeText.text = sixGhzMode
                adWirelessSettingVM.postChannelWidthAsPerBand(sixGhzMode, BAND_6G)
            }

            // An empty mloSt keeps the previous mloStatus rather than clearing it.
            if (details.mloSt.isNotEmpty()) {
                mloStatus = details.mloSt
            }
        }
    }

    /**
     * Same as showTwoFourGhzModePicker, for the 5 GHz (Low) modes.
     */
    private fun showFiveGhzModePicker() {
        dropDownTitle.text = resources.getString(R.string.radio_mode)
        wheelPicker.setData(fiveGhzModeOptions)
        val idx = if (fiveGhzModeOptions.contains(fiveGhzMode)) fiveGhzModeOptions.indexOf(fiveGhzMode) else 0
        if (idx >= 0) wheelPicker.setSelectedItemPosition(idx)
        setDropDownVisible(true)
    }

    /**
     * Same as showTwoFourGhzModePicker, for the 6 GHz modes.
     */
    private fun showSixGhzModePicker() {
        dropDownTitle.text = resources.getString(R.string.radio_mode)
        wheelPicker.setData(sixGhzModeOptions)
        val idx = if (sixGhzModeOptions.contains(sixGhzMode)) sixGhzModeOptions.indexOf(sixGhzMode) else 0
        if (idx >= 0) wheelPicker.setSelectedItemPosition(idx)
        setDropDownVisible(true)
    }

    /**
     * Same as showTwoFourGhzChannelWidthPicker, for the 5 GHz High widths and label.
     */
    private fun showFiveGhzHighChannelWidthPicker() {
        dropDownTitle.text = resources.getString(R.string.channel_width)
        wheelPicker.setData(fiveGhzHighChannelWidthOptions)
        val idx = if (fiveGhzHighChannelWidthOptions.contains(fiveGhzHighChannelWidth)) fiveGhzHighChannelWidthOptions.indexOf(fiveGhzHighChannelWidth) else 0
        if (idx >= 0) wheelPicker.setSelectedItemPosition(idx)
        setDropDownVisible(true)
    }

    /**
     * Routes a picker key to its show method. onClick sets selectedOption to the same key first,
     * so Done can route the result back through confirmWheelSelection.
     */
    private fun showPickerForOption(option: String) {
        when (option) {
            CHANNEL_WIDTH_2_4GHZ -> showTwoFourGhzChannelWidthPicker()
            CHANNEL_WIDTH_5GHZ -> showFiveGhzChannelWidthPicker()
            CHANNEL_WIDTH_5GHZ_HIGH -> showFiveGhzHighChannelWidthPicker()
            CHANNEL_WIDTH_6GHZ -> showSixGhzChannelWidthPicker()
            CHANNEL_MODE_2_4GHZ -> showTwoFourGhzModePicker()
            CHANNEL_MODE_5GHZ -> showFiveGhzModePicker()
            CHANNEL_MODE_5GHZ_HIGH -> showFiveGhzHighModePicker()
            CHANNEL_MODE_6GHZ -> showSixGhzModePicker()
        }
    }

    /**
     * Starts loading the settings when online. The results arrive through the observers registered
     * in observeViewModel. Offline, it shows the popup and loads nothing, which leaves detailsBean
     * null.
     */
    private fun fetchAdWirelessSetting() {
        val isOnline = NetgearUtils.isOnline(this)
        if (isOnline) {
            // 0 is the value of View.VISIBLE, the same visibility saveAdWirelessSettings passes by
            // name.
            showHideProgressDialog(getString(R.string.please_wait), 0)
            adWirelessSettingVM.getAdWirelessSetting()
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Read-only lock applied in onCreate when isWritable returns false. Switches stop taking taps,
     * mode rows are disabled and made non-clickable, and the width texts and Save are disabled.
     * apply*RadioState and enableDisableButton both AND with isWritable, so later updates keep the
     * width texts and Save disabled.
     */
    private fun disableAllControls() {
        twoFourGhzRadioSwitch.isClickable = false
        twoFourGhzRadioModeLayout.isEnabled = false
        twoFourGhzRadioModeLayout.isClickable = false
        twoFourGhzChannelWidthText.isEnabled = false

        fiveGhzRadioSwitch.isClickable = false
        fiveGhzRadioModeLayout.isEnabled = false
        fiveGhzRadioModeLayout.isClickable = false
        fiveGhzChannelWidthText.isEnabled = false

        fiveGhzHighRadioSwitch.isClickable = false
        fiveGhzHighRadioModeLayout.isEnabled = false
        fiveGhzHighRadioModeLayout.isClickable = false
        fiveGhzHighChannelWidthText.isEnabled = false

        sixGhzRadioSwitch.isClickable = false
        sixGhzRadioModeLayout.isEnabled = false
        sixGhzRadioModeLayout.isClickable = false
        sixGhzChannelWidthText.isEnabled = false

        saveButton.isEnabled = false
    }

    /**
     * Stores the label at the wheel position when it is inside the list, then shows the instant
     * Wi-Fi notice. An out-of-range position keeps the old label and shows no notice. In both
     * cases the text is refreshed and Save re-evaluated, which restores Save after
     * setDropDownVisible disabled it.
     */
    private fun applyFiveGhzHighChannelWidth(selectedIndex: Int) {
        if (fiveGhzHighChannelWidthOptions.isNotEmpty() && fiveGhzHighChannelWidthOptions.size > selectedIndex) {
            fiveGhzHighChannelWidth = fiveGhzHighChannelWidthOptions[selectedIndex]
            showInstantWifiDialog()
        }
        fiveGhzHighChannelWidthText.text = fiveGhzHighChannelWidth
        enableDisableButton(hasPendingChanges())
    }
    /**
     * Same as applyFiveGhzHighChannelWidth, for the 5 GHz (Low) band.
     */
    private fun applyFiveGhzChannelWidth(selectedIndex: Int) {
        if (fiveGhzChannelWidthOptions.isNotEmpty() && fiveGhzChannelWidthOptions.size > selectedIndex) {
            fiveGhzChannelWidth = fiveGhzChannelWidthOptions[selectedIndex]
            showInstantWifiDialog()
        }
        fiveGhzChannelWidthText.text = fiveGhzChannelWidth
        enableDisableButton(hasPendingChanges())
    }

    /**
     * Same as applyFiveGhzHighChannelWidth, for the 6 GHz band.
     */
    private fun applySixGhzChannelWidth(selectedIndex: Int) {
        if (sixGhzChannelWidthOptions.isNotEmpty() && sixGhzChannelWidthOptions.size > selectedIndex) {
            sixGhzChannelWidth = sixGhzChannelWidthOptions[selectedIndex]
            showInstantWifiDialog()
        }
        sixGhzChannelWidthText.text = sixGhzChannelWidth
        enableDisableButton(hasPendingChanges())
    }

    /**
     * Applies the chosen 2.4 GHz mode through handleOperateMode, which may first ask for
     * confirmation. The callback stores the mode and passes it with BAND_2_4G to
     * postChannelWidthAsPerBand; any width list the view model then publishes comes back through
     * the observers. Finally it updates the mode text.
     */
    private fun applyTwoFourGhzMode(selectedIndex: Int) {
        if (twoFourGhzModeOptions.isNotEmpty() && twoFourGhzModeOptions.size > selectedIndex) {
            handleOperateMode(twoFourGhzMode, twoFourGhzModeOptions, selectedIndex) { newMode ->
                twoFourGhzMode = newMode
                adWirelessSettingVM.postChannelWidthAsPerBand(twoFourGhzMode, BAND_2_4G)
                twoFourGhzRadioModeText.text = twoFourGhzMode
            }
        }
    }

    /**
     * Same as applyTwoFourGhzMode, for the 5 GHz (Low) band with BAND_5G.
     */
    private fun applyFiveGhzMode(selectedIndex: Int) {
        if (fiveGhzModeOptions.isNotEmpty() && fiveGhzModeOptions.size > selectedIndex) {
            handleOperateMode(fiveGhzMode, fiveGhzModeOptions, selectedIndex) { newMode ->
                fiveGhzMode = newMode
                adWirelessSettingVM.postChannelWidthAsPerBand(fiveGhzMode, BAND_5G)
                fiveGhzRadioModeText.text = fiveGhzMode
            }
        }
    }

    /**
     * Same as applyTwoFourGhzMode, for the 5 GHz High band with BAND_5HIGH.
     */
    private fun applyFiveGhzHighMode(selectedIndex: Int) {
        if (fiveGhzHighModeOptions.isNotEmpty() && fiveGhzHighModeOptions.size > selectedIndex) {
            handleOperateMode(fiveGhzHighMode, fiveGhzHighModeOptions, selectedIndex) { newMode ->
                fiveGhzHighMode = newMode
                adWirelessSettingVM.postChannelWidthAsPerBand(fiveGhzHighMode, BAND_5HIGH)
                fiveGhzHighRadioModeText.text = fiveGhzHighMode
            }
        }
    }

    /**
     * Same as applyTwoFourGhzMode, for the 6 GHz band with BAND_6G.
     */
    private fun applySixGhzMode(selectedIndex: Int) {
        if (sixGhzModeOptions.isNotEmpty() && sixGhzModeOptions.size > selectedIndex) {
            handleOperateMode(sixGhzMode, sixGhzModeOptions, selectedIndex) { newMode ->
                sixGhzMode = newMode
                adWirelessSettingVM.postChannelWidthAsPerBand(sixGhzMode, BAND_6G)
                sixGhzRadioModeText.text = sixGhzMode
            }
        }
    }

    /**
     * Same as applyFiveGhzHighChannelWidth, for the 2.4 GHz band.
     */
    private fun applyTwoFourGhzChannelWidth(selectedIndex: Int) {
        if (twoFourGhzChannelWidthOptions.isNotEmpty() && twoFourGhzChannelWidthOptions.size > selectedIndex) {
            twoFourGhzChannelWidth = twoFourGhzChannelWidthOptions[selectedIndex]
            showInstantWifiDialog()
        }
        twoFourGhzChannelWidthText.text = twoFourGhzChannelWidth
        enableDisableButton(hasPendingChanges())
    }

    /**
     * Alert with an OK button, used by the three help icons in onClick.
     */
    private fun showInfoDialog(message : String){
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", message, resources.getString(R.string.ok_caps), null, true)
    }

    /**
     * Returns true when any current field differs from detailsBean, or when there is no baseline
     * to compare against. Radio status and mode are compared only for the bands the server
     * returned. The first difference found returns at once; false means every check matched.
     */
    private fun hasPendingChanges(): Boolean {
        val details = detailsBean ?: return true
        // Without any band data there is nothing to compare against
        if (details.bandWlan0 == null && details.bandWlan1 == null && details.bandWlan2 == null && details.bandWlan2_6 == null) return true

        // A server radioStatus of "" never equals the "1" that populateFromDetails substitutes, so
        // such a band reads as changed.
        if (details.bandWlan0 != null && twoFourGhzRadioStatus != details.bandWlan0?.radioStatus) return true
        if (details.bandWlan1 != null && fiveGhzRadioStatus != details.bandWlan1?.radioStatus) return true
        if (details.bandWlan2 != null && fiveGhzHighRadioStatus != details.bandWlan2?.radioStatus) return true
        if (details.bandWlan2_6 != null && sixGhzRadioStatus != details.bandWlan2_6?.radioStatus) return true

        // Mode labels are compared as plain strings. An empty server operateMode differs from any
        // non-empty default that populateFromDetails kept.
        if (details.bandWlan0 != null && twoFourGhzMode != details.bandWlan0?.operateMode) return true
        if (details.bandWlan1 != null && fiveGhzMode != details.bandWlan1?.operateMode) return true
        if (details.bandWlan2 != null && fiveGhzHighMode != details.bandWlan2?.operateMode) return true
        if (details.bandWlan2_6 != null && sixGhzMode != details.bandWlan2_6?.operateMode) return true

        // A width compares the current label with the option at the server's index. For example,
        // server "1" with list [A, B] gives "B", so a current "A" counts as a change. An index
        // past the end of the list skips the check for that band.
        val idx0 = NetgearUtils.convertStringToInt(details.bandWlan0?.channelWidth)
        if (twoFourGhzChannelWidthOptions.size > idx0 && twoFourGhzChannelWidth != twoFourGhzChannelWidthOptions[idx0]) return true

        val idx1 = NetgearUtils.convertStringToInt(details.bandWlan1?.channelWidth)
        if (fiveGhzChannelWidthOptions.size > idx1 && fiveGhzChannelWidth != fiveGhzChannelWidthOptions[idx1]) return true

        val idx2 = NetgearUtils.convertStringToInt(details.bandWlan2?.channelWidth)
        if (fiveGhzHighChannelWidthOptions.size > idx2 && fiveGhzHighChannelWidth != fiveGhzHighChannelWidthOptions[idx2]) return true

        val idx3 = NetgearUtils.convertStringToInt(details.bandWlan2_6?.channelWidth)
        if (sixGhzChannelWidthOptions.size > idx3 && sixGhzChannelWidth != sixGhzChannelWidthOptions[idx3]) return true

        return false
    }

    /**
     * Save is enabled only when there are changes and isWritable returns true.
     */
    private fun enableDisableButton(isEnable: Boolean) {
        NetgearUtils.showLog(logTag, " button need to enable : $isEnable")
        saveButton.isEnabled = isEnable && NetgearUtils.isWritable(this, false)
        // The same background is applied whether the button ends up enabled or disabled.
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
    }

    /**
     * Shows or hides the overlay and the dropdown together. Showing disables Save so it can't be
     * tapped mid-selection. Hiding leaves Save as it is, so Cancel in onClick re-evaluates it
     * directly.
     */
    private fun setDropDownVisible(show: Boolean){
        if (show) {
            transparentView.visibility = View.VISIBLE
            commonDropDownView.visibility = View.VISIBLE
            saveButton.isEnabled = false
        } else {
            commonDropDownView.visibility = View.GONE
            transparentView.visibility = View.GONE
        }
    }

    /**
     * Subscribes to the view model's LiveData, scoped to this activity's lifecycle. Width lists
     * set the options, show or hide the width row, choose the label at the server's index and
     * re-evaluate Save. Mode lists and default widths only store values, while default modes also
     * update the mode text. mDetailsData triggers populateFromDetails, and strSupportedBand hides
     * a band block.
     */
    private fun observeViewModel() {
        adWirelessSettingVM.mWlan0ChannelWidthList.observe(this, Observer { list ->
            twoFourGhzChannelWidthOptions = list.orEmpty().filterNotNull()
            // A null list and a list of only nulls both reduce to an empty list, which hides the
            // width row.
            twoFourGhzChannelWidthLayout.visibility = if (twoFourGhzChannelWidthOptions.isEmpty()) View.GONE else View.VISIBLE
            detailsBean?.let { details ->
                val idx0 = NetgearUtils.convertStringToInt(details.bandWlan0?.channelWidth)
                // Falls back to the current label, for example a value from strDefaultWidth24,
                // when the list is empty or the index is past its end. With no details yet, the
                // text simply shows the current label.
                twoFourGhzChannelWidth = if (twoFourGhzChannelWidthOptions.isNotEmpty() && twoFourGhzChannelWidthOptions.size > idx0) twoFourGhzChannelWidthOptions[idx0] else twoFourGhzChannelWidth
                twoFourGhzChannelWidthText.text = twoFourGhzChannelWidth
            } ?: run { twoFourGhzChannelWidthText.text = twoFourGhzChannelWidth }
            enableDisableButton(hasPendingChanges())
        })

        adWirelessSettingVM.mWlan1ChannelWidthList.observe(this, Observer { list ->
            fiveGhzChannelWidthOptions = list.orEmpty().filterNotNull()
            fiveGhzChannelWidthLayout.visibility = if (fiveGhzChannelWidthOptions.isEmpty()) View.GONE else View.VISIBLE
            detailsBean?.let { details ->
                val idx1 = NetgearUtils.convertStringToInt(details.bandWlan1?.channelWidth)
                fiveGhzChannelWidth = if (fiveGhzChannelWidthOptions.isNotEmpty() && fiveGhzChannelWidthOptions.size > idx1) fiveGhzChannelWidthOptions[idx1] else fiveGhzChannelWidth
                fiveGhzChannelWidthText.text = fiveGhzChannelWidth
            } ?: run { fiveGhzChannelWidthText.text = fiveGhzChannelWidth }
            enableDisableButton(hasPendingChanges())
        })

        adWirelessSettingVM.mWlan2ChannelWidthList.observe(this, Observer { list ->
            fiveGhzHighChannelWidthOptions = list.orEmpty().filterNotNull()
            fiveGhzHighChannelWidthLayout.visibility = if (fiveGhzHighChannelWidthOptions.isEmpty()) View.GONE else View.VISIBLE
            detailsBean?.let { details ->
                val idx2 = NetgearUtils.convertStringToInt(details.bandWlan2?.channelWidth)
                fiveGhzHighChannelWidth = if (fiveGhzHighChannelWidthOptions.isNotEmpty() && fiveGhzHighChannelWidthOptions.size > idx2) fiveGhzHighChannelWidthOptions[idx2] else fiveGhzHighChannelWidth
                fiveGhzHighChannelWidthText.text = fiveGhzHighChannelWidth
            } ?: run { fiveGhzHighChannelWidthText.text = fiveGhzHighChannelWidth }
            enableDisableButton(hasPendingChanges())
        })

        adWirelessSettingVM.mWlan3ChannelWidthList.observe(this, Observer { list ->
            sixGhzChannelWidthOptions = list.orEmpty().filterNotNull()
            sixGhzChannelWidthLayout.visibility = if (sixGhzChannelWidthOptions.isEmpty()) View.GONE else View.VISIBLE
            detailsBean?.let { details ->
                val idx3 = NetgearUtils.convertStringToInt(details.bandWlan2_6?.channelWidth)
                sixGhzChannelWidth = if (sixGhzChannelWidthOptions.isNotEmpty() && sixGhzChannelWidthOptions.size > idx3) sixGhzChannelWidthOptions[idx3] else sixGhzChannelWidth
                sixGhzChannelWidthText.text = sixGhzChannelWidth
            } ?: run { sixGhzChannelWidthText.text = sixGhzChannelWidth }
            enableDisableButton(hasPendingChanges())
        })

        // Mode choices only feed the pickers; nothing is redrawn when they arrive.
        adWirelessSettingVM.mWlan0OperateModeList.observe(this, Observer { list ->
            twoFourGhzModeOptions = list.orEmpty().filterNotNull()
        })

        adWirelessSettingVM.mWlan1OperateModeList.observe(this, Observer { list ->
            fiveGhzModeOptions = list.orEmpty().filterNotNull()
        })

        adWirelessSettingVM.mWlan2OperateModeList.observe(this, Observer { list ->
            fiveGhzHighModeOptions = list.orEmpty().filterNotNull()
        })

        adWirelessSettingVM.mWlan_6_ghz_OperateModeList.observe(this, Observer { list ->
            sixGhzModeOptions = list.orEmpty().filterNotNull()
        })

        // A default mode overwrites the current mode and its text. A later populateFromDetails
        // replaces it whenever the server mode is non-empty, so the order of delivery decides
        // which value is shown.
        adWirelessSettingVM.strDefaultMode24.observe(this, Observer { strDefaultMode24 ->
            twoFourGhzMode = strDefaultMode24.orEmpty()
            twoFourGhzRadioModeText.text = twoFourGhzMode
        })

        adWirelessSettingVM.strDefaultMode5Low.observe(this, Observer { strDefaultMode5Low ->
            fiveGhzMode = strDefaultMode5Low.orEmpty()
            fiveGhzRadioModeText.text = fiveGhzMode
        })

        adWirelessSettingVM.strDefaultMode5High.observe(this, Observer { strDefaultMode5High ->
            fiveGhzHighMode = strDefaultMode5High.orEmpty()
            fiveGhzHighRadioModeText.text = fiveGhzHighMode
        })

        adWirelessSettingVM.strDefaultMode6.observe(this, Observer { strDefaultMode6 ->
            sixGhzMode = strDefaultMode6.orEmpty()
            sixGhzRadioModeText.text = sixGhzMode
        })

        // Default width labels are stored without touching the text. They show only when a
        // width-list observer falls back to the current label.
        adWirelessSettingVM.strDefaultWidth24.observe(this, Observer { strDefaultWidth24 ->
            twoFourGhzChannelWidth = strDefaultWidth24.orEmpty()
        })

        adWirelessSettingVM.strDefaultWidth5Low.observe(this, Observer { strDefaultWidth5Low ->
            fiveGhzChannelWidth = strDefaultWidth5Low.orEmpty()
        })

        adWirelessSettingVM.strDefaultWidth5High.observe(this, Observer { strDefaultWidth5High ->
            fiveGhzHighChannelWidth = strDefaultWidth5High.orEmpty()
        })

        adWirelessSettingVM.strDefaultWidth6Ghz.observe(this, Observer { strDefaultWidth6G ->
            sixGhzChannelWidth = strDefaultWidth6G.orEmpty()
        })

        // Each delivery replaces the baseline and re-populates every band present, which
        // overwrites any edits not yet saved.
        adWirelessSettingVM.mDetailsData.observe(this, Observer { details ->
            detailsBean = details
            populateFromDetails()
        })


        // The value names a band to hide and is matched against the BAND_* labels. Any other
        // value, including BAND_2_4G, changes nothing. A hidden block also drops that band from
        // the save request.
        adWirelessSettingVM.strSupportedBand.observe(this, Observer { strSupportedBand ->

            when (strSupportedBand){
                BAND_5G ->{
                    fiveBlock.visibility = View.GONE
                }
                BAND_5HIGH ->{
                    fiveHighBlock.visibility = View.GONE
                }
                BAND_6G ->{
                    sixGhzBlock.visibility = View.GONE
                }
            }

        })


    }

    /**
     * Registers this activity as the view model's navigator, binds every view and sets fixed
     * visibility. Must run before observeViewModel, because the observers write to these lateinit
     * views and would throw if one were still unbound.
     */
    private fun initViews() {
        adWirelessSettingVM.setNavigator(this)
        twoFourGhzRadioSwitch = findViewById(R.id.switch24GHzRadioMode)
        twoFourGhzRadioModeLayout = findViewById(R.id.mLl24GHzRadioMode)
        twoFourGhzChannelWidthText = findViewById(R.id.mTv2GHzChannelWidth)
        fiveGhzRadioSwitch = findViewById(R.id.switch5GHzRadioMode)
        fiveGhzRadioModeLayout = findViewById(R.id.mLl5GHzRadioMode)
        fiveGhzChannelWidthText = findViewById(R.id.mTv5GHzChannelWidth)
        fiveGhzHighRadioSwitch = findViewById(R.id.switch5GHzHighRadioMode)
        fiveGhzHighRadioModeLayout = findViewById(R.id.mLl5GHzHighRadioMode)
        fiveGhzHighChannelWidthLayout = findViewById(R.id.mLl5GHzHighChannelWidth)
        fiveGhzHighChannelWidthText = findViewById(R.id.mTv5GHzHighChannelWidth)
        sixGhzRadioSwitch = findViewById(R.id.switch6GHzRadioMode)
        sixGhzRadioModeLayout = findViewById(R.id.mLl6GHzRadioMode)
        sixGhzRadioModeText = findViewById(R.id.mTv6GHzRadioMode)
        sixGhzChannelWidthText = findViewById(R.id.mTv6GHzChannelWidth)
        saveButton = findViewById(R.id.mBtnSave)
        twoFourGhzChannelLayout = findViewById(R.id.mLl2GHzChannel)
        fiveGhzChannelLayout = findViewById(R.id.mLl5GHzChannel)
        fiveGhzHighChannelLayout = findViewById(R.id.mLl5GHzHighChannel)
        sixGhzChannelLayout = findViewById(R.id.mLl6GHzChannel)
        twoFourGhzOutputPower = findViewById(R.id.mLl2GHzOutputPower)
        fiveGhzOutputPower = findViewById(R.id.mLl5GHzOutputPower)
        fiveGhzHighOutputPower = findViewById(R.id.mLl5GHzHighOutputPower)
        sixGhzOutputPower = findViewById(R.id.mLl6GHzOutputPower)
        fiveLowHelpIcon = findViewById(R.id.mIvFiveLowHelp)
        fiveHighHelpIcon = findViewById(R.id.mIvFiveHighHelp)
        sixHelpIcon = findViewById(R.id.mIvSixHelp)
        // Dropdown controls
        cancelButton = findViewById(R.id.mTvCancel)
        doneButton = findViewById(R.id.mTvDone)
        sixGhzOptions = findViewById(R.id.ll6ghzOptions)
        sixGhzChannelWidthLayout = findViewById(R.id.mLl6GHzChannelWidth)
        twoFourGhzOptions = findViewById(R.id.ll24GhzOptions)
        twoFourGhzChannelWidthLayout = findViewById(R.id.mLl2GHzChannelWidth)
        fiveGhzOptions = findViewById(R.id.ll5GhzOptions)
        fiveGhzChannelWidthLayout = findViewById(R.id.mLl5GHzChannelWidth)
        fiveGhzHighOptions = findViewById(R.id.ll5ghzHighOptions)
        twoFourGhzRadioModeText = findViewById(R.id.mTv24GHzRadioMode)
        fiveGhzRadioModeText = findViewById(R.id.mTv5GHzRadioMode)
        fiveGhzHighRadioModeText = findViewById(R.id.mTv5GHzHighRadioMode)
        fiveBlock = findViewById(R.id.mLl5Block)
        fiveHighBlock = findViewById(R.id.mLl5HighBlock)
        sixGhzBlock = findViewById(R.id.mLl6ghzBlock)
        dropDownTitle = findViewById(R.id.mTvDropDownTitle)
        transparentView = findViewById(R.id.rl_transparent_view)
        commonDropDownView = findViewById(R.id.mLlCommonDropDownView)
        wheelPicker = findViewById(R.id.main_wheel_center)


        // Channel and output-power rows are hidden on this screen, and nothing here shows them
        // again.
        twoFourGhzChannelLayout.visibility = View.GONE
        fiveGhzChannelLayout.visibility = View.GONE
        fiveGhzHighChannelLayout.visibility = View.GONE
        sixGhzChannelLayout.visibility = View.GONE


        twoFourGhzOutputPower.visibility = View.GONE
        fiveGhzOutputPower.visibility = View.GONE
        fiveGhzHighOutputPower.visibility = View.GONE
        sixGhzOutputPower.visibility = View.GONE

        // The three help icons are forced visible and, below, open their message through
        // showInfoDialog.
        fiveHighHelpIcon.visibility = View.VISIBLE
        fiveLowHelpIcon.visibility = View.VISIBLE
        sixHelpIcon.visibility = View.VISIBLE

        // Mode rows and width texts open pickers. The Save, Cancel and Done buttons and the help
        // icons also go through onClick.
        twoFourGhzRadioModeLayout.setOnClickListener(this)
        fiveGhzRadioModeLayout.setOnClickListener(this)
        fiveGhzHighRadioModeLayout.setOnClickListener(this)
        sixGhzRadioModeLayout.setOnClickListener(this)

        saveButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        twoFourGhzChannelWidthText.setOnClickListener(this)
        fiveGhzChannelWidthText.setOnClickListener(this)
        fiveLowHelpIcon.setOnClickListener(this)
        sixHelpIcon.setOnClickListener(this)
        sixGhzChannelWidthText.setOnClickListener(this)
        fiveGhzHighChannelWidthText.setOnClickListener(this)
        fiveHighHelpIcon.setOnClickListener(this)

        // A toggle, whether from the user or from populateFromDetails setting isChecked, routes to
        // the matching apply*RadioState.
        twoFourGhzRadioSwitch.setOnCheckedChangeListener { _, isChecked ->
            applyTwoFourGhzRadioState(isChecked)
        }

        fiveGhzRadioSwitch.setOnCheckedChangeListener { _, isChecked ->
            applyFiveGhzRadioState(isChecked)
        }

        fiveGhzHighRadioSwitch.setOnCheckedChangeListener { _, isChecked ->
            applyFiveGhzHighRadioState(isChecked)
        }

        sixGhzRadioSwitch.setOnCheckedChangeListener { _, isChecked ->
            applySixGhzRadioState(isChecked)
        }

    }

    /**
     * Same steps as applyFiveGhzHighRadioState, for the 2.4 GHz band's fields and views.
     */
    private fun applyTwoFourGhzRadioState(enabled: Boolean) {
        twoFourGhzRadioStatus = if (enabled) "1" else "0"
        twoFourGhzOptions.alpha = if (enabled) 1.0f else 0.5f
        twoFourGhzChannelWidthLayout.isEnabled = enabled
        twoFourGhzChannelWidthText.isEnabled = enabled && NetgearUtils.isWritable(this, false)
        twoFourGhzRadioModeLayout.isEnabled = enabled
        enableDisableButton(hasPendingChanges())
    }

    /**
     * Sets up the header through the HeaderViewManager instance, with the advanced wireless
     * settings heading and the back drawable on the left. The header click handling comes from
     * CommonHeaderCodeUtils.manageHeaderClick.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this, null, false, CommonHeaderCodeUtils.manageHeaderClick(
                this
            )
        )
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.advanced_wireless_settings))
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white_small, "")
        HeaderViewManager.getInstance().setSubHeading(false, "")
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)

    }

    /**
     * Expects arguments[0] as the message and arguments[1] as the screen name, both String, plus
     * an optional arguments[2] Boolean that chooses the fixed-height dialog. Missing or wrongly
     * typed required entries throw. It hides the progress dialog first. An empty message is
     * replaced by some_error_occurred.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        showHideProgressDialog("", View.GONE)
        val errorMessage = arguments[0] as String
        val screenName = arguments[1] as String
        val isSessionExpired = if (TextUtils.isEmpty(errorMessage)) {
            getString(R.string.some_error_occurred)
        } else {
            errorMessage
        }
        val isPopup = if (arguments.size > 2) {
            arguments[2] as Boolean
        } else {
            false
        }
        // In both dialogs the positive button leaves the screen through onBackPressed, and the
        // negative button does nothing.
        if (isPopup) {
            CustomDialogUtils.customDialogWithFixedHeight(
                this,
                "",
                isSessionExpired,
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        this@AdvanceWirelessSetting.onBackPressed()
                    }

                    override fun onClickOfNegative() {
                    }
                })
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                screenName,
                isSessionExpired,
                getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        this@AdvanceWirelessSetting.onBackPressed()
                    }

                    override fun onClickOfNegative() {
                    }
                }, false
            )
        }
    }

    /**
     * Applies modeList[selectedIndex] through updateMode, then shows the instant Wi-Fi notice.
     * Callers must pass an in-range index, because it is read without a check.
     */
    fun handleOperateMode(mode : String, modeList : List<String>, selectedIndex : Int, updateMode : (String) -> Unit){
        // Leaving 11be while MLO is on needs the user's confirmation
        if ("11be" == mode && "1" == mloStatus && mode != modeList[selectedIndex]) {
            CustomDialogUtils.customChoiceDialog(this, resources.getString(R.string.warning),
                resources.getString(R.string.mlo_adv_wireless_settings), resources.getString(R.string.yes), resources.getString(R.string.no),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        // Only Yes applies the new mode. No leaves the mode, its text and the
                        // width options as they were.
                        updateMode(modeList[selectedIndex])
                        showInstantWifiDialog()
                    }

                    override fun onClickOfNegative() {
                    }
                })
        } else {
            updateMode(modeList[selectedIndex])
            showInstantWifiDialog()
        }
    }


    /**
     * Each width text or mode row sets selectedOption to its key and opens that picker. Done hides
     * the dropdown and applies the wheel position. Cancel clears the key, hides the dropdown and
     * re-evaluates Save. The help icons show their message.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mBtnSave -> {
                NetgearUtils.showLog(logTag, " Save clicked")
                saveAdWirelessSettings()
            }
            // Dropdown cancel/done
            R.id.mTvCancel -> { selectedOption = ""; setDropDownVisible(false); enableDisableButton(hasPendingChanges()) }
            // selectedOption is not cleared here; the next picker to open overwrites it.
            R.id.mTvDone -> { setDropDownVisible(false); confirmWheelSelection() }
            R.id.mTv2GHzChannelWidth -> { selectedOption = CHANNEL_WIDTH_2_4GHZ; showPickerForOption(CHANNEL_WIDTH_2_4GHZ) }
            R.id.mTv5GHzChannelWidth -> { selectedOption = CHANNEL_WIDTH_5GHZ; showPickerForOption(CHANNEL_WIDTH_5GHZ) }
            R.id.mTv5GHzHighChannelWidth -> { selectedOption = CHANNEL_WIDTH_5GHZ_HIGH; showPickerForOption(CHANNEL_WIDTH_5GHZ_HIGH) }
            R.id.mTv6GHzChannelWidth -> { selectedOption = CHANNEL_WIDTH_6GHZ; showPickerForOption(CHANNEL_WIDTH_6GHZ) }
            R.id.mLl24GHzRadioMode -> { selectedOption = CHANNEL_MODE_2_4GHZ; showPickerForOption(CHANNEL_MODE_2_4GHZ) }
            R.id.mLl5GHzRadioMode -> { selectedOption = CHANNEL_MODE_5GHZ; showPickerForOption(CHANNEL_MODE_5GHZ) }
            R.id.mLl5GHzHighRadioMode -> { selectedOption = CHANNEL_MODE_5GHZ_HIGH; showPickerForOption(CHANNEL_MODE_5GHZ_HIGH) }
            R.id.mLl6GHzRadioMode -> { selectedOption = CHANNEL_MODE_6GHZ; showPickerForOption(CHANNEL_MODE_6GHZ) }
            R.id.mIvFiveHighHelp -> { showInfoDialog(resources.getString(R.string.five_high_help_msg)) }
            R.id.mIvFiveLowHelp -> { showInfoDialog(resources.getString(R.string.five_low_help_msg)) }
            R.id.mIvSixHelp -> { showInfoDialog(resources.getString(R.string.six_help_msg)) }
        }
    }

    /**
     * The order matters: injection first, then the layout and header, views before observers, and
     * observers registered before the fetch starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // AndroidInjection.inject runs before super.onCreate, as dagger-android expects for
        // activities, so the @Inject fields are set before anything uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.radio_and_channels)
        manageHeaderView()
        initViews()
        observeViewModel()
        fetchAdWirelessSetting()

        // The read-only lock is applied after the views and listeners are set up, so it overrides
        // the clickable state that setOnClickListener gave the mode rows.
        if (!NetgearUtils.isWritable(this, false))
            disableAllControls()

    }

    /**
     * The CHANNEL_* keys only need to be distinct, since onClick, showPickerForOption and
     * confirmWheelSelection compare them by equality. The BAND_* labels are passed to
     * postChannelWidthAsPerBand and must equal the strings strSupportedBand delivers for a block
     * to be hidden.
     */
    private companion object {
        const val CHANNEL_WIDTH_2_4GHZ = "channel_width_2_4GHz"
        const val CHANNEL_WIDTH_5GHZ = "channel_width_5GHz"
        const val CHANNEL_WIDTH_5GHZ_HIGH = "channel_width_5GHz_high"
        const val CHANNEL_WIDTH_6GHZ = "channel_width_6_GHZ"
        const val CHANNEL_MODE_2_4GHZ = "channel_mode_2_4GHz"
        const val CHANNEL_MODE_5GHZ = "channel_mode_5GHz"
        const val CHANNEL_MODE_5GHZ_HIGH = "channel_mode_5GHz_high"
        const val CHANNEL_MODE_6GHZ = "channel_mode_6_GHZ"

        const val BAND_2_4G = "2.4GHz"
        const val BAND_5G = "5GHz or 5GHz Low"
        const val BAND_5HIGH = "5GHz High"
        const val BAND_6G = "6GHz"
    }

}
