/*
 * Drives the screen where a discovered device is assigned to an AirBridge group in the account's
 * wireless region before it is added. Observers on the injected AirBridgeVM drive the layout:
 * group lists fill the wheel picker, availability flags switch to the "create new group" state,
 * and an added-device result forwards to NameYourDevice. Each selection, whether automatic or from
 * the picker, runs the green-mode check and then the group size check, which set
 * airBridgeDeviceType and may disable Next. The Next button's label doubles as the mode flag: it
 * either opens AddAirBridgeGroup or calls the add-device API with the held serial number, group
 * id, type and MAC.
 */
package com.android.netgeargenie.wifi.airbridge

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.NameYourDevice
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Implements AirBridgeNavigator so the view model can report failures through onFailureAirBridge,
 * and handles every click itself through onClick.
 */
class SelectAirBridgeGroup : BaseActivity(), AirBridgeNavigator, View.OnClickListener {

    @Inject
    lateinit var airBridgeVM: AirBridgeVM
    @Inject
    lateinit var dataManager: DataManager

    private lateinit var backImageView: ImageView
    private lateinit var addGroupTextView: CustomTextView
    private lateinit var selectGroupImageView: ImageView
    private lateinit var doneTextView: CustomTextView
    private lateinit var cancelTextView: CustomTextView
    private lateinit var nextButton: CustomButton
    private lateinit var learnMoreTextView: CustomTextView
    private lateinit var infoIconLayout: RelativeLayout
    private lateinit var groupAvailableLayout: LinearLayout
    private lateinit var noGroupAvailableLayout: LinearLayout
    private lateinit var wirelessRegionLayout: LinearLayout
    private lateinit var selectedGroupTextView: CustomTextView
    private lateinit var groupPickerLayout: RelativeLayout

    private lateinit var errorLayout: LinearLayout
    private lateinit var errorTextView: CustomTextView

    /**
     * Holds the full group list from the last non-empty response, including groups in other
     * regions. It is assigned before the picker is filled, so any non-empty picker implies this
     * list is initialised.
     */
    private lateinit var airBridgeGroupList: List<GetAirBridgeGroupResponse.DetailsBean>
    private lateinit var groupDeviceList: List<GetAirBridgeGroupResponse.DetailsBean.DeviceListBean>
    private lateinit var addedDeviceList: ArrayList<DiscoveredDeviceModel>
    /**
     * Stays null until the prefix validation response arrives. While it is null or empty,
     * validateGreenMode accepts every group.
     */
    private var abPrefixValidationList: List<ABPrefixValidationResponse.DetailsBean>? = null

    private var discoveredDeviceList: ArrayList<DiscoveredDeviceModel> = ArrayList()
    private var groupNameList: ArrayList<String> = ArrayList()

    @BindView(R.id.main_wheel_center)
    lateinit var airBridgeGroupPicker: WheelPicker
    private var serialNumber = ""
    private var groupId = ""
    private var groupName = ""
    private var deviceMacAddress = ""
    /**
     * "1" is the default type. checkGroupDeviceLimit switches it to "0" when the chosen group
     * already has a device whose isMaster is "1".
     */
    private var airBridgeDeviceType = "1"

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNext -> onNextClicked()

            R.id.tvAddAirBridgeGroup -> openAddAirBridgeGroup()

            R.id.imgSelectGroup -> {
                NetgearUtils.keyboardDown(this@SelectAirBridgeGroup)
                groupPickerLayout.visibility = View.VISIBLE
            }

            R.id.mTvDone -> selectGroupFromPicker()

            R.id.mTvCancel -> groupPickerLayout.visibility = View.GONE

            R.id.imgBack -> finish()

            R.id.tvLearnMore -> openAirBridgeInfoScreen()

            R.id.rlInfoIcon -> showLearnMoreDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Inject fields are ready before any view or
        // observer uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_air_bridge_group)
        ButterKnife.bind(this)
        bindViews()
        airBridgeVM.setNavigator(this)
        observeViewModel()
        // The intent is read here, before onResume, so that serialNumber is filled in before the
        // prefix validation call is made.
        getIntentData()
    }

    override fun onResume() {
        super.onResume()
        // Both fetches run on every resume, so the list is refreshed after returning from
        // AddAirBridgeGroup. Each fetch shows the same progress dialog or the offline popup.
        fetchAbPrefixValidation()
        fetchAirBridgeGroups()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * An empty message falls back to the generic error string; the dialog has an empty title.
     */
    override fun onFailureAirBridge(failureMessage: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "", if (TextUtils.isEmpty(failureMessage)) resources.getString(
                R.string.some_error_occurred
            ) else failureMessage, resources.getString(R.string.ok), null, false
        )
    }

    private fun observeViewModel() {
        airBridgeVM.airBridgeGroups.observe(this) { groupList ->
            if (groupList != null && groupList.isEmpty().not()) {
                if (hasGroupInWirelessRegion(groupList)) {
                    groupAvailableLayout.visibility = View.VISIBLE
                    noGroupAvailableLayout.visibility = View.GONE
                    wirelessRegionLayout.visibility = View.GONE
                    nextButton.text = getString(R.string.next)
                    airBridgeGroupList = groupList
                    populateGroupPicker(groupList)
                } else {
                    showWirelessRegionUnavailable()
                }
            } else {
                onFailureAirBridge("")
            }
        }

        airBridgeVM.isAirBridgeGroupAvailable.observe(this) { isAvailable ->
            if (isAvailable != null && isAvailable.not()) {
                showNoGroupAvailable()
            }
        }

        airBridgeVM.addedDeviceList.observe(this) { deviceList ->
            if (deviceList != null && deviceList.isEmpty().not()) {
                // Only a non-empty result navigates forward. A null or empty list falls through to
                // the generic error dialog.
                addedDeviceList = deviceList
                openNameYourDevice(deviceList)
            } else {
                onFailureAirBridge("")
            }
        }

        airBridgeVM.addDeviceFailedMsg.observe(this) { message ->
            showAddDeviceError(serialNumber, message)
        }

        airBridgeVM.abPrefixValidationData.observe(this) { data ->
            abPrefixValidationList = data
        }

        airBridgeVM.noDeviceMLD.observe(this) { isNoDeviceMLD ->
            if (isNoDeviceMLD) {
                NetgearUtils.showRequiredDeviceCreditPopup(dataManager.userRole, this)
            }
        }
    }

    /**
     * This keeps only groups whose wirelessRegion equals the account's region, in response order,
     * and auto-selects the first one. For example, groups A(region 1), B(region 2) and C(region 1)
     * with account region 1 give picker [A, C], and A becomes the selection.
     */
    private fun populateGroupPicker(groupList: List<GetAirBridgeGroupResponse.DetailsBean>) {
        // A fresh list is built so that repeated responses replace the picker entries instead of
        // adding to them.
        groupNameList = ArrayList()
        var isFirstGroup = false
        var firstGroup: GetAirBridgeGroupResponse.DetailsBean? = null
        for (group in groupList) {
            if (dataManager.wireLessRegion == group.wirelessRegion) {
                groupNameList.add(group.grpName)
                if (!isFirstGroup) {
                    firstGroup = group
                    isFirstGroup = true
                }
            }
        }
        airBridgeGroupPicker.data = groupNameList
        if (groupNameList.isNotEmpty() && firstGroup != null) {
            groupName = firstGroup.grpName
            selectedGroupTextView.text = groupName
            groupId = firstGroup.groupId
            updateGroupSelection(firstGroup)
        }
    }

    private fun openAddAirBridgeGroup() {
        val intent = Intent(this, AddAirBridgeGroup::class.java)
        intent.putExtra("device_list", discoveredDeviceList)
        startActivity(intent)
    }

    private fun openAirBridgeInfoScreen() {
        startActivity(Intent(this@SelectAirBridgeGroup, AirBridgeInfoScreen::class.java))
    }

    /**
     * Only starts the request; the result comes back through the airBridgeGroups or
     * isAirBridgeGroupAvailable observers.
     */
    private fun fetchAirBridgeGroups() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callGetAirBridgeGroup()
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * This returns true as soon as any group matches the account's region. The loop still scans
     * the whole list, and an empty list gives false.
     */
    private fun hasGroupInWirelessRegion(groupList: List<GetAirBridgeGroupResponse.DetailsBean>): Boolean {
        var hasGroup = false
        for (group in groupList) {
            if (dataManager.wireLessRegion == group.wirelessRegion) {
                hasGroup = true
            }
        }
        return hasGroup
    }

    private fun showWirelessRegionUnavailable() {
        groupAvailableLayout.visibility = View.GONE
        noGroupAvailableLayout.visibility = View.GONE
        wirelessRegionLayout.visibility = View.VISIBLE
        // Changing the label also changes what onNextClicked does: it now opens AddAirBridgeGroup
        // instead of adding the device.
        nextButton.text = getString(R.string.create_new_air_bridge_group)
    }

    /**
     * The bounds check guards against a wheel position past the list. The name is then looked up
     * among the groups in the account's wireless region, and the first match is applied.
     */
    private fun selectGroupFromPicker() {
        val selectedPosition = airBridgeGroupPicker.currentItemPosition
        if (groupNameList.isNotEmpty() && selectedPosition < groupNameList.size) {
            groupName = groupNameList[selectedPosition]
            val selectedGroupName = groupName
            selectedGroupTextView.text = groupName
            groupPickerLayout.visibility = View.GONE
            for (group in airBridgeGroupList) {
                // The region test matters because airBridgeGroupList also holds groups from other
                // regions that may share the same name.
                if (group.grpName == selectedGroupName && dataManager.wireLessRegion == group.wirelessRegion) {
                    groupId = group.groupId
                    updateGroupSelection(group)
                    break
                }
            }
        }
    }

    private fun showNoGroupAvailable() {
        groupAvailableLayout.visibility = View.GONE
        wirelessRegionLayout.visibility = View.GONE
        noGroupAvailableLayout.visibility = View.VISIBLE
        nextButton.text = getString(R.string.create_new_air_bridge_group)
    }

    /**
     * Only the first device in the list is tagged with the type chosen by checkGroupDeviceLimit.
     * The group name and id passed on are the last selection made on this screen.
     */
    private fun openNameYourDevice(deviceList: ArrayList<DiscoveredDeviceModel>) {
        val intent = Intent(this, NameYourDevice::class.java)
        if (deviceList.isNotEmpty()) {
            deviceList[0].airBridgeDeviceType = airBridgeDeviceType
        }
        intent.putExtra("added_device_list", deviceList)
        intent.putExtra("isMeshable", false)
        intent.putExtra("isAddedDeviceMeshable", false)
        intent.putExtra("airBridge", true)
        intent.putExtra("grpName", groupName)
        intent.putExtra("abGroupId", groupId)
        startActivity(intent)
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so Back from NameYourDevice does not return into the add flow.
        finishAffinity()
    }

    /**
     * Only the enabled state changes with the flag. The same filled background is applied in both
     * cases.
     */
    private fun enableDisableButton(enable: Boolean) {
        nextButton.isEnabled = enable
        nextButton.setBackgroundResource(R.drawable.blue_button_filled_background)
    }

    private fun getIntentData() {
        if (intent.hasExtra("device_list")) {
            // The extra is cast unchecked to a list of DiscoveredDeviceModel. Serial number and
            // MAC come from the first entry only and stay empty strings when the list is empty or
            // the values are null or empty.
            discoveredDeviceList = intent.getSerializableExtra("device_list") as ArrayList<DiscoveredDeviceModel>
            if (discoveredDeviceList.isNotEmpty() && discoveredDeviceList[0].serialNumber.isNullOrEmpty().not()) {
                serialNumber = discoveredDeviceList[0].serialNumber
            }
            if (discoveredDeviceList.isNotEmpty() && discoveredDeviceList[0].deviceMacAddress.isNullOrEmpty().not()) {
                deviceMacAddress = discoveredDeviceList[0].deviceMacAddress
            }
        }
    }

    private fun fetchAbPrefixValidation() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            // The serial number may still be an empty string here if the intent carried no usable
            // device.
            airBridgeVM.callGetABPrefixValidationApi(serialNumber, dataManager.wireLessRegion)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun onNextClicked() {
        // The button text acts as the mode switch. The observer sets it to "next" when groups
        // exist in the region, while the no-group and region-unavailable states set it to the
        // create-new label.
        if (nextButton.text == getString(R.string.create_new_air_bridge_group)) {
            openAddAirBridgeGroup()
        } else {
            callAddAirBridgeDevice2()
        }
    }

    /**
     * Next is enabled when green mode passes and then checked against the device limit, which can
     * disable it again through showError. If green mode fails, the limit check and the type reset
     * are skipped, so airBridgeDeviceType keeps its earlier value.
     */
    private fun updateGroupSelection(group: GetAirBridgeGroupResponse.DetailsBean) {
        val isGreenModeSupported = validateGreenMode(group)
        enableDisableButton(isGreenModeSupported)
        if (isGreenModeSupported) {
            checkGroupDeviceLimit(group.deviceList)
        }
    }

    /**
     * Any inline error also disables Next. validateGreenMode hides the error at the start of each
     * new selection, and it is only enabled again when that check passes.
     */
    private fun showError(errorMessage: String) {
        errorLayout.visibility = View.VISIBLE
        errorTextView.text = errorMessage
        enableDisableButton(false)
    }

    private fun callAddAirBridgeDevice2() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            // Sends the current groupId, which is an empty string if no group has been selected
            // yet.
            airBridgeVM.callAddAirBridgeDevice(serialNumber, groupId, airBridgeDeviceType, deviceMacAddress)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * The type is reset to "1" on every selection, so a value left over from a previously chosen
     * group does not carry over. For example, three devices with one marked master give "0", an
     * empty group gives "1", and five or more devices show the limit error and leave "1".
     */
    private fun checkGroupDeviceLimit(deviceList: List<GetAirBridgeGroupResponse.DetailsBean.DeviceListBean>) {
        groupDeviceList = deviceList
        airBridgeDeviceType = "1"
        if (groupDeviceList.isEmpty().not()) {
            if (groupDeviceList.size >= 5) {
                val errorMessage = getString(R.string.air_bridge_maximum_limit)
                showError(errorMessage)
            } else {
                for (device in groupDeviceList) {
                    if (device.isMaster == "1") {
                        airBridgeDeviceType = "0"
                    }
                }
            }
        }
    }

    private fun validateGreenMode(group: GetAirBridgeGroupResponse.DetailsBean): Boolean {
        // INVISIBLE hides any earlier error and keeps its space in the layout, so each new
        // selection starts without a stale message.
        errorLayout.visibility = View.INVISIBLE
        if (abPrefixValidationList.isNullOrEmpty().not() && group.wifiRadio5G != null) {
            // Find matching validation
            var matchingValidation: ABPrefixValidationResponse.DetailsBean? = null
            // A validation entry is used only when exactly one entry has the group's 5 GHz
            // greenMode. With zero or several matches, no entry is chosen and the group is
            // accepted.
            val matchCount = abPrefixValidationList?.count { it.greenMode == group.wifiRadio5G!!.greenMode } ?: 0
            if (matchCount == 1) {
                matchingValidation = abPrefixValidationList?.find { it.greenMode == group.wifiRadio5G!!.greenMode }
            }
            
            // The check fails only when the single matching entry has prefixSupported set to
            // false. A group with no wifiRadio5G always passes.
            if (matchingValidation != null && !matchingValidation.prefixSupported) {
                showError(getString(R.string.auto_rf_mode_is_not_compatible))
                return false
            }
        }
        return true
    }

    private fun showAddDeviceError(deviceSerialNumber: String?, errorMessage: String?) {
        // The green-mode message is matched against the string resource and shown inline instead
        // of as a dialog. Any other failure opens a dialog.
        if (errorMessage == getString(R.string.selected_air_bridge_green_mode)) {
            errorLayout.visibility = View.VISIBLE
            errorTextView.text = getString(R.string.selected_air_bridge_green_mode)
        } else {
            var title = resources.getString(R.string.device_cannot_added)
            val message = if (TextUtils.isEmpty(errorMessage)) resources.getString(R.string.some_error_occurred) else errorMessage
            // With a serial number, the title becomes that serial number, a line break, and the
            // "cannot be added" text. Without one, the generic "device cannot be added" title
            // stays.
            title = if (!TextUtils.isEmpty(deviceSerialNumber)) {
                deviceSerialNumber + "\n" + resources.getString(R.string.cannot_be_added)
            } else title

            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, title, message, resources.getString(R.string.skip_this_device), null, true)
        }
    }

    /**
     * The wheel picker is bound by ButterKnife in onCreate. All other views are looked up here and
     * share this activity as their click listener, so every tap is routed through onClick.
     */
    private fun bindViews() {
        nextButton = findViewById(R.id.btnNext)
        addGroupTextView = findViewById(R.id.tvAddAirBridgeGroup)
        selectGroupImageView = findViewById(R.id.imgSelectGroup)
        doneTextView = findViewById(R.id.mTvDone)
        cancelTextView = findViewById(R.id.mTvCancel)
        backImageView = findViewById(R.id.imgBack)
        learnMoreTextView = findViewById(R.id.tvLearnMore)
        infoIconLayout = findViewById(R.id.rlInfoIcon)
        groupAvailableLayout = findViewById(R.id.llGroupAvailable)
        noGroupAvailableLayout = findViewById(R.id.llNoGroupAvailable)
        wirelessRegionLayout = findViewById(R.id.llWirelessRegion)
        groupPickerLayout = findViewById(R.id.mRlPickerViewAirBridgeGroup)
        selectedGroupTextView = findViewById(R.id.tvSelectedGroup)
        errorLayout = findViewById(R.id.llError)
        errorTextView = findViewById(R.id.tvError)
        nextButton.setOnClickListener(this)
        addGroupTextView.setOnClickListener(this)
        selectGroupImageView.setOnClickListener(this)
        doneTextView.setOnClickListener(this)
        cancelTextView.setOnClickListener(this)
        backImageView.setOnClickListener(this)
        learnMoreTextView.setOnClickListener(this)
        infoIconLayout.setOnClickListener(this)
    }

    private fun showLearnMoreDialog() {
        val infoDialog = Dialog(this);
        // The title bar is removed and the window background made transparent so only the custom
        // layout is visible. The dialog closes on an outside tap, on Back, or through the cross
        // icon.
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        infoDialog.setContentView(R.layout.learn_more_dialog);
        infoDialog.setTitle(null);
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.setCancelable(true);
        val txtQues = infoDialog.findViewById(R.id.questionTextView) as CustomTextView
        val viewInfo = infoDialog.findViewById(R.id.lineBwTitleAndDesc) as View
        val txtAns = infoDialog.findViewById(R.id.answerTextView) as CustomTextView
        val btnCrossDialog = infoDialog.findViewById(R.id.imageViewCross) as ImageView
        txtQues.setVisibility(View.VISIBLE)
        txtQues.setText(getString(R.string.airbridge_group))
        viewInfo.setVisibility(View.VISIBLE)
        txtAns.setText(resources.getString(R.string.select_ab_group_info_text))
        btnCrossDialog.setOnClickListener(View.OnClickListener { view -> dismissLearnMoreDialog(infoDialog, view) })
        infoDialog.show()
    }

    private fun dismissLearnMoreDialog(infoDialog: Dialog, view: View) {
        infoDialog.dismiss()
    }
}
