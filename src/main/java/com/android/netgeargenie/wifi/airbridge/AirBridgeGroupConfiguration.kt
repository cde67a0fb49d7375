/*
 * Edits one AirBridge group's settings: group name, SSID, security key, country region, 5 GHz
 * channel width and channel, the AirBridge and green-mode switches, and which of up to five
 * devices is master. Group details come either serialized in the intent, where they are bound at
 * once, or as a group id, where the view model fetches them and the abGroup observer binds them;
 * both paths then request the channel list for the bound region. Binding stores each loaded value
 * as a baseline, and isFormChanged compares the views against those baselines so Save is enabled
 * only after a real edit that also passes validation. Saving goes through a confirmation dialog,
 * then the view model builds the JSON from the request plus the device list, and the update result
 * is shown in a dialog that closes the screen.
 */
package com.android.netgeargenie.wifi.airbridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.MessagesAccToResponseCodes
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.AddDeviceOptionsScreen
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.wifi.airbridge.GetSingleABGroupResponse.DetailsBean.DeviceListBean
import com.android.netgeargenie.wifi.airbridge.GetSingleABGroupResponse.DetailsBean.SsidInfoBean
import com.android.netgeargenie.wifi.airbridge.GetSingleABGroupResponse.DetailsBean.WifiRadio5GBean
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.json.JSONObject

class AirBridgeGroupConfiguration : BaseActivity(), View.OnClickListener, AirBridgeNavigator {

    /**
     * Bound by ButterKnife.bind in onCreate; one wheel serves both the channel-width list and the
     * channel-number list, and isPickingChannelWidth records which one it currently holds.
     */
    @BindView(R.id.main_wheel_center)
    lateinit var channelWidthPicker : WheelPicker
    private lateinit var mTilCountryRegion: TextInputLayout
    private lateinit var mTvDone: CustomTextView
    private lateinit var mTvCancel: CustomTextView
    private lateinit var mIvArrowChannel: ImageView
    private lateinit var mIvArrowChannelNum: ImageView
    private lateinit var mIvInfoSSID: ImageView
    private lateinit var mIvInfoSecurity: ImageView
    private lateinit var mIvInfoABMode: ImageView
    private lateinit var mIvInfoAutoRfMode: ImageView
    private lateinit var mIvInfoChannelWidth: ImageView
    private lateinit var mIvInfoChannelNum: ImageView
    private lateinit var mBtnSave: CustomButton
    private lateinit var airBridgeMode: SwitchCompat
    private lateinit var airBridgeGreenMode: SwitchCompat
    private lateinit var deviceRadioGroup: RadioGroup
    private lateinit var mTietSecurity: TextInputEditText
    private lateinit var mLlWarning: LinearLayout
    private lateinit var mTietCountryRegion: TextInputEditText
    private lateinit var mTvChannelWidthValue: CustomTextView
    private lateinit var mTvChannelValue: CustomTextView
    private lateinit var mTietAirBridgeGroupName: TextInputEditText
    private lateinit var llSelectMaster: LinearLayout
    private lateinit var p2pDevice1: AppCompatRadioButton
    private lateinit var p2pDevice2: AppCompatRadioButton
    private lateinit var p2pDevice3: AppCompatRadioButton
    private lateinit var p2pDevice4: AppCompatRadioButton
    private lateinit var p2pDevice5: AppCompatRadioButton
    private lateinit var mTietSsid:TextInputEditText
    private lateinit var mRlPickerViewChannelWidth:RelativeLayout
    private lateinit var mTvChannel:CustomTextView
    lateinit var tvErrorGroupName:CustomTextView
    lateinit var tvErrorSecurity:CustomTextView
    lateinit var tvErrorSsid:CustomTextView
    /**
     * Set by the two arrow clicks; onChannelWidthPicked reads it to decide whether the wheel index
     * refers to channelWidths or to channels.
     */
    private var isPickingChannelWidth: Boolean = false
    /**
     * Depends on the green-mode switch; it is rebuilt from the view model whenever the channel
     * list arrives or that switch changes.
     */
    private var channelWidths: ArrayList<String> = ArrayList()
    /**
     * Rebuilt for the current width text whenever the width or green mode changes; shown in the
     * wheel for channel-number picking.
     */
    private var channels: ArrayList<Int> = ArrayList()
    /**
     * Region bound from the group details and passed to callGetChannelList, so it must be set
     * before fetchChannelList runs.
     */
    private var wirelessRegion: String = ""
    /**
     * This field and the ones below through greenModeEnabled are the baselines written while
     * binding; isFormChanged compares the live views against them.
     */
    private var groupName: String = ""
    private var ssid: String = ""
    private var password: String = ""
    private var channel: Int = 0
    private var channelWidth: String = ""
    private var groupId: String = ""
    /**
     * Passed to the add-device screen; openAddDevice switches it to "0" when any current device is
     * flagged master, and nothing here sets it back to "1".
     */
    private var abDeviceMode: String = "1"
    /**
     * Set by the radio-group listener from the newly checked button; it only matters when no
     * master was found at bind time.
     */
    private var masterRadioChecked: Boolean = false
    /**
     * Id of the radio that was master when the devices were bound, or 0 when none was flagged.
     */
    private var masterRadioId: Int = 0
    /**
     * True when binding found a master; compared with the current checked state of masterRadioId's
     * button.
     */
    private var masterSelected: Boolean = false
    private var airBridgeModeEnabled: Boolean = false
    private var greenModeEnabled: Boolean = false

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var airBridgeVM: AirBridgeVM
    lateinit var activity: Activity
    /**
     * Filled from the intent extra or from the abGroup observer; bindGroupDetails reads only this
     * field.
     */
    private var groupDetails: GetSingleABGroupResponse.DetailsBean? = null
    /**
     * Holds the same list object as the group details, so onMasterRadioSelected changes the
     * isMaster flags of the beans that are later sent in the update request.
     */
    private var devices: List<DeviceListBean> = ArrayList()
    /**
     * The radio group's checked id once the devices are bound. Picking any other master shows the
     * warning.
     */
    private var initialCheckedRadioId = 0

    /**
     * Checks the text, channel and switch fields first; only when all of them match the baselines
     * does it look at the master choice. Example: the master was p2pDevice2 at load and the user
     * picks p2pDevice3, so p2pDevice2 is no longer checked, false differs from masterSelected
     * true, and the form counts as changed.
     */
    private fun isFormChanged(): Boolean {
        var changed = false
        if (mTietAirBridgeGroupName.text.toString() != groupName
            || mTietSsid.text.toString() != ssid
            || mTietSecurity.text.toString() != password
            || mTvChannelWidthValue.text != channelWidth
            || NetgearUtils.convertStringToInt(mTvChannelValue.text.toString()) != channel
            ||airBridgeMode.isChecked != airBridgeModeEnabled
            || airBridgeGreenMode.isChecked != greenModeEnabled
        )
            changed = true
        else {
            // A master existed at load, so the form changed if its button's checked state no
            // longer matches.
            if (masterRadioId > 0) {
                if (findViewById<AppCompatRadioButton>(masterRadioId).isChecked != masterSelected)
                    changed = true
            }
            // No master was flagged at load, so checking any radio counts as a change.
            if(masterRadioId == 0 && masterRadioChecked)
               changed = true
        }
        return changed
    }

    /**
     * Save is enabled only when the name and SSID pass the view model checks, the key length lies
     * within the min and max integer resources, the region is not empty, and isFormChanged reports
     * an edit. Any failing check disables Save, whether or not the form changed.
     */
    private fun updateSaveButtonState() {
        if (airBridgeVM.validateForAirBridgeGroupName(mTietAirBridgeGroupName.text.toString())
            && airBridgeVM.validationForSsidField(mTietSsid.text.toString())
            && mTietSecurity.text.toString().isNotEmpty() &&
            mTietSecurity.text.toString().length >= resources.getInteger(R.integer.min_length_ssid_pswd)
            && mTietSecurity.text.toString().length <= resources.getInteger(
                R.integer.max_length_ssid_pswd
            )
            && mTietCountryRegion.text.toString().isNotEmpty()
        ) {
            enableDisableButton(isFormChanged())
        }else
            enableDisableButton(false)

    }

    /**
     * The warning shows whenever the checked radio differs from the one checked right after
     * binding, and it hides again when the user returns to that radio.
     */
    private fun updateWarningVisibility(checkedId: Int) {
        if (checkedId == initialCheckedRadioId)
            mLlWarning.visibility = View.GONE
        else
            mLlWarning.visibility = View.VISIBLE
    }

    /**
     * Registers every LiveData observer. The requests started from getIntentData run before this
     * call, but LiveData hands its latest value to an observer once the activity is active, so
     * those results still arrive here.
     */
    private fun observeViewModel() {
        // Widths depend on the green-mode switch. Channels are recomputed for the width currently
        // shown only when the response is non-null and not empty.
        airBridgeVM.channelDetail.observe(this, Observer { channelResponse ->
            channelWidths = airBridgeVM.getChannelWidthArray(
                if (deviceRadioGroupRadioIsChecked()) "1" else "0"
            )
            if (channelResponse != null) {
                if (!channelResponse.isEmpty())
                    channels = ArrayList(airBridgeVM.getChannels(
                        mTvChannelWidthValue.text.toString(), if (deviceRadioGroupRadioIsChecked()) "1" else "0"
                    ))
            }
        })

        // Goes through showMessageDialog, so a failed channel-list load closes the screen once the
        // user taps OK.
        airBridgeVM.channelListFailureMsg.observe(this, Observer { errorMessage ->
            showMessageDialog(errorMessage)
        })

        // A non-empty details list is scanned for a successful entry; otherwise the message for
        // the response code is shown, and a null response shows the generic error. Each branch
        // ends in a dialog that closes the screen on OK.
        airBridgeVM.abGroupUpdateList.observe(this, Observer { response ->
            if (response != null) {
                val defaultErrMsg =
                    MessagesAccToResponseCodes.getMessageAccToRespCode(this, response.response)
                if (!response.details.isEmpty())
                    handleUpdateResults(response.details, defaultErrMsg)
                else showMessageDialog(defaultErrMsg)
            } else
                showMessageDialog("")
        })

        //bindGroup
        airBridgeVM.abGroup.observe(this, Observer { groupDetails ->
            NetgearUtils.hideProgressDialog()
            this.groupDetails = groupDetails
            if (groupDetails != null)
                bindGroupDetails()
            updateAddDeviceButton()
            fetchChannelList()

        })

        // An explicit false means the group can't be used; the generic error dialog then closes
        // the screen.
        airBridgeVM.isAirBridgeGroupAvailable.observe(this, Observer { isAvailable ->
            if (isAvailable != null && !isAvailable) {
                showMessageDialog("")
            }
        })
    }

    /**
     * Continue hands the request and the current device list, whose isMaster flags follow the
     * radio choice, to the view model, which builds the update JSON; the negative choice sends
     * nothing.
     */
    private fun confirmSaveGroup(request: AbGroupConfigurationRequest) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            getString(R.string.save_abg_group_config_warning_msg),
            getString(R.string.Continue),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    sendUpdate(airBridgeVM.getUpdateABGroupRequest(request, devices))
                }

                override fun onClickOfNegative() {
                }
            },
            true
        )
    }

    // Shows the message (or a generic error when empty) and closes the screen on OK
    private fun showMessageDialog(message: String?) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            if (message.isNullOrEmpty()) getString(R.string.some_error_occurred) else message,
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                }

                override fun onClickOfPositive() {
                    // Closing here is the only way this dialog leaves the screen, for both success
                    // and error messages.
                    finish()
                }
            },
            false
        )
    }

    /**
     * The bind helpers cascade (five calls four, then three, then two). When several devices are
     * flagged master, the first one checked clears the others' flags through the radio listener, so
     * the lowest index wins.
     */
    private fun bindFiveDevices(deviceList: List<DeviceListBean>) {
        bindFourDevices(deviceList)
        // Devices one to four are already bound by the cascade, so only the fifth radio and its
        // master flag are handled here.
        p2pDevice5.visibility = View.VISIBLE
        p2pDevice5.text = deviceList[4].deviceName
        if ("1" == deviceList[4].isMaster) {
            masterRadioId = p2pDevice5.id
            p2pDevice5.isChecked = true
            masterSelected = true
        }
    }

    private fun bindFourDevices(deviceList: List<DeviceListBean>) {
        bindThreeDevices(deviceList)
        p2pDevice4.visibility = View.VISIBLE
        p2pDevice4.text = deviceList[3].deviceName
        if ("1" == deviceList[3].isMaster) {
            masterRadioId = p2pDevice4.id
            p2pDevice4.isChecked = true
            masterSelected = true
        }
    }

    /**
     * Unlike the other helpers this does not cascade, and it hides the warning because a single
     * device leaves no other master to pick.
     */
    private fun bindOneDevice(deviceList: List<DeviceListBean>) {
        p2pDevice1.visibility = View.VISIBLE
        p2pDevice1.text = deviceList[0].deviceName
        if ("1" == deviceList[0].isMaster) {
            masterRadioId = p2pDevice1.id
            p2pDevice1.isChecked = true
            masterSelected = true
        }
        // Hides the warning once the first radio is bound; bindGroupDetails hides it again after
        // every device count.
        mLlWarning.visibility=View.GONE
    }

    private fun bindThreeDevices(deviceList: List<DeviceListBean>) {
        bindTwoDevices(deviceList)
        p2pDevice3.visibility = View.VISIBLE
        p2pDevice3.text = deviceList[2].deviceName
        if ("1" == deviceList[2].isMaster) {
            masterRadioId = p2pDevice3.id
            p2pDevice3.isChecked = true
            masterSelected = true
        }
    }

    /**
     * The else-if means that when both devices are flagged, only the first is checked directly.
     * The radio listener has already cleared the second bean's flag by the time the larger helpers
     * read it.
     */
    private fun bindTwoDevices(deviceList: List<DeviceListBean>) {
        p2pDevice1.visibility = View.VISIBLE
        p2pDevice1.text = deviceList[0].deviceName
        p2pDevice2.visibility = View.VISIBLE
        p2pDevice2.text = deviceList[1].deviceName
        if ("1" == deviceList[0].isMaster) {
            masterRadioId = p2pDevice1.id
            p2pDevice1.isChecked = true
            masterSelected = true
        }else if ("1" == deviceList[1].isMaster) {
            masterRadioId = p2pDevice2.id
            p2pDevice2.isChecked = true
            masterSelected = true
        }
    }

    /**
     * Index i of devices is shown on p2pDevice(i+1), matching how bindDevices assigns names. The
     * selected device is set to "1" and all others to "0".
     */
    private fun onMasterRadioSelected(newCheckedId: Int) {
        // Clears every flag before setting the one for the checked button, so exactly one bean
        // ends up as "1" for a known id.
        for (device in devices) device.isMaster = "0"
        // An id outside the five radios, such as -1 when the group is cleared, leaves every device
        // at "0".
        when (newCheckedId) {
            R.id.p2pDevice1 -> {
                devices[0].isMaster = "1"
            }
            R.id.p2pDevice2 -> {
                devices[0].isMaster = "0"
                devices[1].isMaster = "1"
            }
            R.id.p2pDevice3 -> {
                devices[0].isMaster = "0"
                devices[1].isMaster = "0"
                devices[2].isMaster = "1"
            }
            R.id.p2pDevice4 -> {
                devices[0].isMaster = "0"
                devices[1].isMaster = "0"
                devices[2].isMaster = "0"
                devices[3].isMaster = "1"
            }
            R.id.p2pDevice5 -> {
                devices[0].isMaster = "0"
                devices[1].isMaster = "0"
                devices[2].isMaster = "0"
                devices[3].isMaster = "0"
                devices[4].isMaster = "1"
            }
        }
        // The master choice is part of isFormChanged, so Save must be re-evaluated here.
        updateSaveButtonState()
    }

    private fun bindDevices(deviceList: List<DeviceListBean>) {
        // Only counts 1 to 5 bind anything, matching the five radio buttons; bindGroupDetails
        // never calls this with an empty list.
        when (deviceList.size) {
            1 -> bindOneDevice(deviceList)
            2 -> bindTwoDevices(deviceList)
            3 -> bindThreeDevices(deviceList)
            4 -> bindFourDevices(deviceList)
            5 -> bindFiveDevices(deviceList)
        }
    }

    /**
     * The SSID view is always written, using the baseline when the incoming value is empty. The
     * key and its asterisk masking are applied only when a key is present.
     */
    private fun bindSsidInfo(ssidInfo: SsidInfoBean) {
        if (ssidInfo.ssid.isNotEmpty()) {
            ssid = ssidInfo.ssid
        }
        mTietSsid.setText(Editable.Factory.getInstance().newEditable(ssid))
        if (ssidInfo.password.isNotEmpty()) {
            password = ssidInfo.password
            mTietSecurity.setText(Editable.Factory.getInstance().newEditable(password))
            mTietSecurity.transformationMethod =  AsteriskPasswordTransformationMethod()
        }
    }

    /**
     * Called right away for the intent path and from the abGroup observer for the fetched path;
     * each non-empty value becomes both the view text and its baseline.
     */
    private fun bindGroupDetails() {
        groupDetails?.let { details ->
            if (details.grpName.isNotEmpty()) {
                groupName = details.grpName
                mTietAirBridgeGroupName.setText(
                    Editable.Factory.getInstance().newEditable(groupName)
                )
            }
            if (!details.deviceList.isEmpty()) {
                // The list must be stored before binding, because the radio listener ignores check
                // events while devices is empty and it is those events that clear the duplicate
                // master flags.
                devices = details.deviceList
                bindDevices(details.deviceList)
                // Read after the programmatic checks, so the master chosen at load is what
                // updateWarningVisibility compares against.
                initialCheckedRadioId = deviceRadioGroup.checkedRadioButtonId
                // Checking radios during binding runs the listener, which can show the warning; it
                // is hidden again here.
                mLlWarning.visibility = View.GONE
            } else
                llSelectMaster.visibility = View.GONE

            details.ssidInfo?.let { bindSsidInfo(it) }
            details.wifiRadio5G?.let { bindRadioConfig(it) }
            if (details.wirelessRegion.isNotEmpty()) {
                wirelessRegion = details.wirelessRegion
                mTietCountryRegion.setText(
                    Editable.Factory.getInstance().newEditable(wirelessRegion)
                )
            }
        }
    }

    /**
     * Stores the width in its display form from getChannelString, which is the same form
     * isFormChanged compares with the text view. A channel of 0 or less leaves the channel view
     * and its baseline untouched.
     */
    private fun bindRadioConfig(wifiRadio5G: WifiRadio5GBean) {
        if (wifiRadio5G.channelWidth.isNotEmpty()) {
            channelWidth = airBridgeVM.getChannelString(wifiRadio5G.channelWidth)
            mTvChannelWidthValue.text = channelWidth
        }
        if (wifiRadio5G.channel > 0) {
            channel = wifiRadio5G.channel
            mTvChannelValue.text = channel.toString()
        }
        // Setting the switch runs its checked-change listener from bindViews when the state
        // actually changes. The mode baselines are only ever set to true here, never back to
        // false.
        if (wifiRadio5G.airBridgeMode.isNotEmpty() && "1" == wifiRadio5G.airBridgeMode ) {
            airBridgeMode.isChecked= true
            airBridgeModeEnabled = true
        } else airBridgeMode.isChecked= false
        // When this changes the green switch, its listener reloads widths and channels for that
        // mode and sets the channel text to the first available channel.
        if (wifiRadio5G.greenMode.isNotEmpty() && "1" == wifiRadio5G.greenMode) {
            airBridgeGreenMode.isChecked= true
            greenModeEnabled = true
        }else airBridgeGreenMode.isChecked= false

    }

    /**
     * Both branches set the same background, so only isEnabled differs between them.
     */
    private fun enableDisableButton(enable: Boolean) {
        if (enable) {
            mBtnSave.isEnabled = true
            mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background)
        } else {
            mBtnSave.isEnabled = false
            mBtnSave.setBackgroundResource(R.drawable.blue_button_filled_background)
        }
    }

    // Bundle
    private fun getIntentData() {
        // The "airBridge" extra carries full details, which are bound at once before channels are
        // fetched. The "abGroupId" extra carries only an id, and binding waits for the abGroup
        // observer. With neither extra nothing is loaded.
        intent.run {
            if (hasExtra("airBridge")) {
                // A value of another type gives null through as?, and the channel list is still
                // fetched below.
                groupDetails =
                    getSerializableExtra("airBridge") as? GetSingleABGroupResponse.DetailsBean
                if (!groupDetails?.groupId.isNullOrEmpty())
                    // Reached only when the details and their groupId are non-null and not empty.
                    groupId = groupDetails?.groupId!!
                if (groupDetails != null)
                    bindGroupDetails()
                fetchChannelList()
            } else if (hasExtra("abGroupId")) {
                groupId = intent.getStringExtra("abGroupId").toString()
                fetchGroup()
            }

        }
    }

    /**
     * Attached last in onCreate, so the immediate binding on the intent path does not trigger
     * validation. A later bind from the abGroup observer does run these watchers.
     */
    private fun attachTextWatchers() {
        mTietAirBridgeGroupName.addTextChangedListener(createTextWatcher(mTietAirBridgeGroupName))
        mTietSsid.addTextChangedListener(createTextWatcher(mTietSsid))
        mTietSecurity.addTextChangedListener(createTextWatcher(mTietSecurity))
        mTietCountryRegion.addTextChangedListener(createTextWatcher(mTietCountryRegion))

    }

    /**
     * Sets the global flag that onResume clears when this screen returns, and passes the baseline
     * group name rather than the edited text.
     */
    private fun openAddDevice() {
        NetgearUtils.isFromGroupConfDeviceAddition=true
        for (device in devices) {
            if (device.isMaster == "1")
                abDeviceMode = "0"
        }
        val intent = Intent(this@AirBridgeGroupConfiguration, AddDeviceOptionsScreen::class.java)
        intent.putExtra("abGroupId", groupId)
        intent.putExtra("grpName", groupName)
        intent.putExtra("abDeviceMode", abDeviceMode)
        startActivity(intent)
    }

    //Header
    private fun manageHeaderView() {
        // The left header view closes the screen and the right one opens the add-device flow.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this, null, false, object : HeaderViewClickListener {
                override fun onClickOfHeaderLeftView() { // ON BACK PRESS
                    finish()
                }

                override fun onClickOfHeaderRightView() {
                    openAddDevice()
                }
            })
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.group_configuration),this)
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.currentSelectedNetwork)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back_white,"")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
        // The add button depends on the device count; it is set here and again after each fetched
        // group is bound.
        updateAddDeviceButton()
    }

    /**
     * When online, the result arrives through the channelDetail or channelListFailureMsg
     * observers; when offline, the session/no-internet popup is shown instead.
     */
    private fun fetchChannelList() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callGetChannelList(wirelessRegion)
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0)
    }

    /**
     * The result comes back through the abGroup and isAirBridgeGroupAvailable observers.
     */
    private fun fetchGroup() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callGetSingleAirBridgeGroup(groupId)
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0)
    }

    /**
     * The result arrives through the abGroupUpdateList observer.
     */
    private fun sendUpdate(json: JSONObject) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callUpdateAirBridge(json, groupId)
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0)
    }

    /**
     * Shows the message of the first entry whose status is true and ignores the rest. Example:
     * statuses false, true("a"), true("b") show "a"; when no entry has status true, the
     * response-code message is shown.
     */
    private fun handleUpdateResults(
        abGroupUpdateResponse: List<AbGroupUpdateResponse.DetailsBean>,
        defaultErrMsg: String
    ) {
        var found = false
        for (response in abGroupUpdateResponse) {
            if (response.status) {
                found = true
                showMessageDialog(response.message)
                break
            }
        }
        if (!found) showMessageDialog(defaultErrMsg)
    }

    /**
     * In width mode with a valid index, this sets the width, rebuilds the channels for it and the
     * green mode, and preselects the first channel. Example: index 1 of three widths shows the
     * second width and channels[0] for it. Otherwise the index is treated as a channel position.
     * The overlay closes and Save is re-evaluated either way.
     */
    private fun onChannelWidthPicked() {
        val selectedIndex = channelWidthPicker.currentItemPosition
        if (isPickingChannelWidth && selectedIndex < channelWidths.size) {
            mTvChannelWidthValue.text = channelWidths[selectedIndex]
            val newChannelWidth = mTvChannelWidthValue.text.toString()
            channels = ArrayList(airBridgeVM.getChannels(newChannelWidth, if (deviceRadioGroupRadioIsChecked()) "1" else "0"))
            if (channels.isNotEmpty()) {
                mTvChannelValue.text = channels[0].toString()
            }
        } else {
            if (!channels.isEmpty() && selectedIndex < channels.size) {
                mTvChannelValue.text = channels[selectedIndex].toString()
            }
        }
        mRlPickerViewChannelWidth.visibility = View.GONE
        updateSaveButtonState()
    }

    /**
     * The overlay stays open until Done or Cancel is tapped in onClick; the keyboard is lowered so
     * it doesn't cover the wheel.
     */
    private fun showChannelPicker() {
        NetgearUtils.keyboardDown(this@AirBridgeGroupConfiguration)
        mRlPickerViewChannelWidth.visibility = View.VISIBLE
    }


    /**
     * Every value is read from the views rather than the baselines. abGreenMode comes from the
     * green-mode switch and the channel is sent as its displayed text.
     */
    private fun onSaveClicked() {
        val request = AbGroupConfigurationRequest()
        request.grpName = mTietAirBridgeGroupName.text.toString()
        request.ssid = mTietSsid.text.toString()
        request.password = mTietSecurity.text.toString()
        request.channelWidth = mTvChannelWidthValue.text.toString()
        request.channel= mTvChannelValue.text.toString()
        request.wirelessRegion = mTietCountryRegion.text.toString()
        request.abGreenMode= if (deviceRadioGroupRadioIsChecked()) "1" else "0"
        request.airBridgeMode= if (airBridgeMode.isChecked) "1" else "0"
        confirmSaveGroup(request)
    }

    /**
     * Returns the green-mode switch state, which callers turn into "1" or "0" for the view model.
     */
    private fun deviceRadioGroupRadioIsChecked():Boolean{
        return (airBridgeGreenMode.isChecked)
    }

    private fun updateAddDeviceButton() {
        // The add button shows only while there are fewer than five devices, the number of radio
        // slots.
        HeaderViewManager.getInstance().setRightSideHeaderView(devices.size < 5, false, R.drawable.add_white_small, "")
    }

    //bind
    private fun bindViews() {
        mTilCountryRegion = findViewById(R.id.mTilCountryRegion)
        mTvDone = findViewById(R.id.mTvDone)
        mTvCancel = findViewById(R.id.mTvCancel)
        mIvArrowChannel = findViewById(R.id.mIvArrowChannel)
        mIvArrowChannelNum = findViewById(R.id.mIvArrowChannelNum)
        mIvInfoSSID = findViewById(R.id.mIvInfoSSID)
        mIvInfoSecurity = findViewById(R.id.mIvInfoSecurityKey)
        mIvInfoABMode = findViewById(R.id.mIvInfoABMode)
        mIvInfoAutoRfMode = findViewById(R.id.mIvInfoAutoRfMode)
        mIvInfoChannelWidth = findViewById(R.id.mIvInfoChannelWidth)
        mIvInfoChannelNum = findViewById(R.id.mIvInfoChannelNum)
        mBtnSave = findViewById(R.id.saveBtn)
        airBridgeMode = findViewById(R.id.airBridgeMode)
        airBridgeGreenMode = findViewById(R.id.airBridgeGreenMode)
        deviceRadioGroup = findViewById(R.id.p2pRadioGroup)
        mTietSecurity = findViewById(R.id.mTieSecurity)
        mLlWarning = findViewById(R.id.llWarning)
        mTietCountryRegion = findViewById(R.id.mTieCountryRegion)
        mTvChannelWidthValue = findViewById(R.id.mTvChannelWidthValue)
        mTvChannelValue = findViewById(R.id.mTvChannelValue)
        mTietAirBridgeGroupName = findViewById(R.id.mTieAirBridgeGroupName)
        llSelectMaster = findViewById(R.id.llSelectMaster)
        p2pDevice1 = findViewById(R.id.p2pDevice1)
        p2pDevice2 = findViewById(R.id.p2pDevice2)
        p2pDevice3 = findViewById(R.id.p2pDevice3)
        p2pDevice4 = findViewById(R.id.p2pDevice4)
        p2pDevice5 = findViewById(R.id.p2pDevice5)
        mTietSsid = findViewById(R.id.mTieSsid)
        mRlPickerViewChannelWidth = findViewById(R.id.mRlPickerViewChannelWidth)
        mTvChannel = findViewById(R.id.mTvChannel)
        tvErrorGroupName = findViewById(R.id.tvErrorGroupName)
        tvErrorSecurity = findViewById(R.id.tvErrorSecurity)
        tvErrorSsid = findViewById(R.id.tvErrorSsid)
        // Save starts disabled and is enabled only through updateSaveButtonState.
        enableDisableButton(false)
        mTilCountryRegion.typeface = mTietCountryRegion.typeface

        mTvDone.setOnClickListener(this)
        mTvCancel.setOnClickListener(this)
        mIvArrowChannel.setOnClickListener(this)
        mIvArrowChannelNum.setOnClickListener(this)
        mIvInfoSSID.setOnClickListener(this)
        mIvInfoSecurity.setOnClickListener(this)
        mIvInfoABMode.setOnClickListener(this)
        mIvInfoAutoRfMode.setOnClickListener(this)
        mIvInfoChannelWidth.setOnClickListener(this)
        mIvInfoChannelNum.setOnClickListener(this)
        mBtnSave.setOnClickListener(this)
        airBridgeMode.setOnCheckedChangeListener { _, _ -> updateSaveButtonState() }
        // Switching green mode can remove the current width, so the first width is then picked.
        // Channels are rebuilt and the first one is shown, which can change the channel even when
        // the width was kept.
        airBridgeGreenMode.setOnCheckedChangeListener { _, _ ->
            channelWidths =
                airBridgeVM.getChannelWidthArray(if (deviceRadioGroupRadioIsChecked()) "1" else "0")
            if (!channelWidths.isEmpty()) {
                if (!channelWidths.contains(mTvChannelWidthValue.text.toString())) {
                    mTvChannelWidthValue.text = channelWidths[0]
                }
            }
            channels = ArrayList(airBridgeVM.getChannels(
                mTvChannelWidthValue.text.toString(),
                if (deviceRadioGroupRadioIsChecked()) "1" else "0"
            ))
            if (!channels.isEmpty()) {
                mTvChannelValue.text = channels[0].toString()
            }
            updateSaveButtonState()
        }
        // Events before devices are set, or for a group with no devices, are ignored; during
        // binding, this listener is what clears duplicate master flags.
        deviceRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!devices.isEmpty()) {
                onMasterRadioSelected(checkedId)
                masterRadioChecked = findViewById<AppCompatRadioButton>(checkedId).isChecked
                updateWarningVisibility(checkedId)
            }
        }
        // Returning false leaves the touch for the text field's own handling after the icon check.
        mTietSecurity.setOnTouchListener { _, event ->
            NetgearUtils.passIconTouchListener(this, mTietSecurity, event, true)
            false
        }
        mLlWarning.visibility=View.GONE
        // This reflects the layout's initial state; bindGroupDetails overwrites it once devices
        // are bound.
        initialCheckedRadioId = deviceRadioGroup.checkedRadioButtonId
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closes the picker without applying the wheel position.
            R.id.mTvCancel -> {
                mRlPickerViewChannelWidth.visibility = View.GONE
            }
            R.id.mTvDone -> {
                onChannelWidthPicked()
            }
            R.id.mIvArrowChannel -> {
                // Each arrow sets the mode flag and title and loads its list into the shared wheel
                // before showing it.
                isPickingChannelWidth = true
                mTvChannel.text = getString(R.string.channel_width)
                channelWidthPicker.setData(channelWidths)
                showChannelPicker()
            }
            R.id.mIvArrowChannelNum -> {
                isPickingChannelWidth = false
                mTvChannel.text = getString(R.string.channel_number)
                channelWidthPicker.setData(channels)
                showChannelPicker()
            }
            R.id.saveBtn -> {
                onSaveClicked()
            }
            R.id.mIvInfoSSID -> {
                showInfoDialog(
                    getString(R.string.ssid),
                    getString(R.string.wireless_network_id_for_air_bridge_satellite)
                )
            }
            R.id.mIvInfoSecurityKey -> {
                showInfoDialog(
                    getString(R.string.security_key),
                    getString(R.string.wpa_passphrase_for_air_bridge)
                )
            }
            R.id.mIvInfoABMode -> {
                showInfoDialog(
                    getString(R.string.airbridge_mode),
                    getString(R.string.when_enabled_air_bridge_mode)
                )
            }
            R.id.mIvInfoAutoRfMode -> {
                showInfoDialog(
                    getString(R.string.autorf_mode),
                    getString(R.string.when_enabled_the_software_determines)
                )
            }
            R.id.mIvInfoChannelWidth -> {
                showInfoDialog(
                    getString(R.string.channel_width),
                    getString(R.string.for_higher_throughputs_use_the_bigger)
                )
            }
            R.id.mIvInfoChannelNum -> {
                showInfoDialog(
                    getString(R.string.channel_number),
                    getString(R.string.select_the_less_congested_channel)
                )
            }
        }
    }


    /**
     * The injection comes before super.onCreate, and ButterKnife.bind comes before
     * channelWidthPicker is used. bindViews must run before getIntentData because binding writes
     * to those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this@AirBridgeGroupConfiguration)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.air_bridge_group_configuration)
        ButterKnife.bind(this)
        airBridgeVM.setNavigator(this)
        activity = this
        bindViews()
        getIntentData()
        manageHeaderView()
        observeViewModel()
        attachTextWatchers()
    }

    /**
     * Navigator callback from the view model; unlike showMessageDialog, there is no click listener
     * here, so the screen stays open.
     */
    override fun onFailureAirBridge(failureMessage: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            if (TextUtils.isEmpty(failureMessage)) getString(R.string.some_error_occurred) else failureMessage,
            getString(R.string.ok),
            null,
            false
        )
    }

    override fun onBackPressed() {
        // Leaves without confirmation, even when the form has unsaved edits.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag that openAddDevice sets, once this screen is in front again.
        NetgearUtils.isFromGroupConfDeviceAddition = false
    }

    private fun showInfoDialog(title: String, message: String) {
        // Info dialogs pass an empty button text and no listener.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, title, message, "", null, true)
    }

    /**
     * One watcher per field, keyed by the field's view id, shows that field's error through the
     * view model. When NetgearUtils.isWritable reports false, the key field is disabled instead of
     * validated. Every edit then re-evaluates Save.
     */
    private fun createTextWatcher(view: View): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(sequence: Editable?) {
                when (view.id) {
                    R.id.mTieAirBridgeGroupName -> airBridgeVM.showErrorForAirBridgeGroupName(
                        sequence.toString(),
                        tvErrorGroupName
                    )
                    R.id.mTieCountryRegion -> airBridgeVM.showErrorForEmptyField(
                        sequence.toString(),
                        mTilCountryRegion
                    )
                    R.id.mTieSecurity -> {
                        if (NetgearUtils.isWritable(activity, false)) {
                            airBridgeVM.showErrorForSecurityField(
                                sequence.toString(), tvErrorSecurity)
                        } else
                            mTietSecurity.isEnabled = false
                    }
                    R.id.mTieSsid -> airBridgeVM.showErrorForSsidField(
                        sequence.toString(),
                        tvErrorSsid
                    )
                }
                updateSaveButtonState()

            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
    }

}
