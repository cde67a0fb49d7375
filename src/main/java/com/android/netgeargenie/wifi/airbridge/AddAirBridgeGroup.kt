/*
 * Screen that collects an air bridge group's settings (name, SSID, security key, channel width and
 * number, country region and two mode switches), checks them as the user types, and asks the
 * injected view model to create the group. On start it requests the channel list for the stored
 * wireless region. If the launching intent carried a discovered device with a serial number, it
 * also requests a prefix validation for that device. Results come back through LiveData observers.
 * A returned group id either adds that device to the new group or opens a dialog offering to add
 * one, and a returned device list moves on to the naming screen. The save button's enabled state
 * is recomputed from field validity and the prefix flag after every text change and every green
 * mode toggle.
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
import android.widget.RelativeLayout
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
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.AddDeviceOptionsScreen
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.NameYourDevice
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Serves as the view model's navigator, registered in onCreate. It is also the single click
 * listener for the picker controls, save button and info icons, and onClick dispatches by view id.
 */
class AddAirBridgeGroup : BaseActivity(), AirBridgeNavigator, View.OnClickListener {

    /**
     * One wheel picker serves both channel width and channel number; isPickingChannelWidth records
     * which list it was last loaded with.
     */
    @BindView(R.id.main_wheel_center)
    lateinit var channelWidthPicker: WheelPicker

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var airBridgeVM: AirBridgeVM

    /**
     * Filled only from the "device_list" intent extra, and only its first entry is ever read.
     */
    private var discoveredDevices: ArrayList<DiscoveredDeviceModel> = ArrayList()
    /**
     * Channel width labels returned by the view model for a mode value; replaced when the channel
     * list arrives and on each green mode change.
     */
    private var channelWidths: ArrayList<String> = ArrayList()
    /**
     * Channel numbers for the width currently shown; the picker's position is used as an index
     * into this list when choosing a channel.
     */
    private var channels: ArrayList<Int> = ArrayList()
    /**
     * True only when the first intent device has a non-empty serial number; it decides whether a
     * new group id triggers adding that device or the "group created" dialog.
     */
    private var isAddDeviceMode = false
    /**
     * When this stays empty, onCreate skips the prefix validation request.
     */
    private var serialNumber = ""
    /**
     * Filled from the group id LiveData, then sent with the add-device call and passed to both
     * follow-up screens.
     */
    private var abGroupId = ""
    private var groupName = ""
    /**
     * Fixed "1", sent as the device type when adding and stamped on the first device before
     * naming.
     */
    private var airBridgeDeviceType = "1"
    /**
     * Set by the two arrow clicks before the picker opens, and read by the Done handler to know
     * which list the position refers to.
     */
    private var isPickingChannelWidth = false
    lateinit var mActivity: Activity
    /**
     * Starts true, so the form can be saved when no prefix validation is fetched. It is cleared
     * only when the validation entry for the current green mode reports the prefix as unsupported.
     */
    private var isPrefixSupported = true
    private var macAddress = ""
    /*view assigning*/
    private lateinit var groupNameInput: TextInputEditText
    private lateinit var ssidInput: TextInputEditText
    lateinit var securityKeyInput: TextInputEditText
    private lateinit var channelWidthValueView: CustomTextView
    private lateinit var channelValueView: CustomTextView
    private lateinit var countryRegionInput: TextInputEditText
    private lateinit var doneView: CustomTextView
    private lateinit var cancelView: CustomTextView
    private lateinit var arrowChannelView: ImageView
    private lateinit var arrowChannelNumView: ImageView
    private lateinit var channelWidthPickerContainer: RelativeLayout
    private lateinit var saveButton: CustomButton
    private lateinit var airBridgeModeSwitch: SwitchCompat
    private lateinit var greenModeSwitch: SwitchCompat
    private lateinit var errorLayout: LinearLayout
    // controls for errors
    internal lateinit var groupNameErrorView: CustomTextView
    internal lateinit var ssidErrorView: CustomTextView
    internal lateinit var securityErrorView: CustomTextView
    internal lateinit var countryRegionLayout: TextInputLayout
    // error controls ends
    // info icons declaration
    private lateinit var ssidInfoIcon: ImageView
    private lateinit var securityInfoIcon: ImageView
    private lateinit var abModeInfoIcon: ImageView
    private lateinit var autoRfInfoIcon: ImageView
    private lateinit var channelWidthInfoIcon: ImageView
    private lateinit var channelNumInfoIcon: ImageView
    private lateinit var channelLabelView: CustomTextView
    // info icons end
    private var prefixValidationDetails: List<ABPrefixValidationResponse.DetailsBean>? = null


    /**
     * Injection runs before super so the injected fields exist, and ButterKnife fills
     * channelWidthPicker. bindViews must come before the observers and watchers, because their
     * handlers touch the views. getIntentData must come before the fetches, since serialNumber
     * decides whether prefix validation runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_air_bridge_group)
        ButterKnife.bind(this)

        airBridgeVM.setNavigator(this)
        mActivity = this

        manageHeaderView()
        bindViews()
        getIntentData()
        observeViewModel()
        addTextWatchers()

        fetchChannelList()
        if (serialNumber.isNotEmpty()) {
            fetchPrefixValidation()
        }
    }

    /**
     * Hides the progress dialog shown by save, then offers a two-choice dialog. The positive
     * choice opens the add-device options for the new group, and the negative choice closes this
     * screen.
     */
    private fun showGroupCreatedDialog() {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customDialogForDelete(
            this,
            resources.getString(R.string.added_air_bridge_group),
            resources.getString(R.string.air_bridge_group_created),
            resources.getString(R.string.add_device),
            resources.getString(R.string.not_now)
        , object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                    finish()
                }

                override fun onClickOfPositive() {
                    openAddDeviceOptions()
                }
            }
        , true)
    }

    /**
     * Maps the switch to "1"/"0", reloads widths and channels for that mode, then re-applies the
     * prefix check. singleOrNull yields null when no entry, or more than one entry, has that
     * greenMode, and the prefix then counts as supported. Example: entries {greenMode "0",
     * supported} and {greenMode "1", unsupported}; switching on shows the error layout and keeps
     * save disabled, switching off hides it. With null or empty details the flag is left as it
     * was.
     */
    private fun onGreenModeChanged(isChecked: Boolean) {
        val modeValue = if (isChecked) "1" else "0"
        channelWidths = airBridgeVM.getChannelWidthArray(modeValue)
        refreshChannelDisplay(modeValue)
        errorLayout.visibility = View.GONE

        val details = prefixValidationDetails
        if (!details.isNullOrEmpty()) {
            val matching = details.singleOrNull { it.greenMode == modeValue }
            if (matching != null && !matching.prefixSupported) {
                errorLayout.visibility = View.VISIBLE
                isPrefixSupported = false
            } else {
                errorLayout.visibility = View.GONE
                isPrefixSupported = true
            }
        }
        validateForm()
    }

    /**
     * Sends the serial number, new group id, device type and MAC address taken from the intent.
     * The outcome arrives through the addedDeviceList or addDeviceFailedMsg observers. When
     * offline, the no-internet popup is shown instead.
     */
    private fun addDeviceToGroup() {
        if (NetgearUtils.isOnline(this)) {
            airBridgeVM.callAddAirBridgeDevice(serialNumber, abGroupId, airBridgeDeviceType, macAddress)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * API call to create a group and show user a dialog to add device to group
     */
    private fun saveAirBridgeGroup() {
        // Kept in the field rather than a local because it is later passed as "grpName" to the
        // follow-up screens.
        groupName = groupNameInput.text.toString()
        val ssid = ssidInput.text.toString()
        val security = securityKeyInput.text.toString()
        // Width and number are read from the displayed text, so they carry whatever
        // refreshChannelDisplay or the picker last set, e.g. "40 MHz".
        val channelWidth = channelWidthValueView.text.toString()
        val channelNumber = channelValueView.text.toString()
        val countryRegion = countryRegionInput.text.toString()
        // Both switches use the same "1"/"0" string encoding as the green mode check.
        val abMode = if (airBridgeModeSwitch.isChecked) "1" else "0"
        val agMode = if (greenModeSwitch.isChecked) "1" else "0"
        callAddGroupApi(groupName, ssid, security, channelWidth, channelNumber, countryRegion, abMode, agMode)
    }

    private fun callAddGroupApi(
        groupName: String,
        ssid: String,
        security: String,
        channelWidth: String,
        channelNumber: String,
        countryRegion: String,
        abMode: String,
        agMode: String,
    ) {
        // The progress dialog is shown only on the online path; showGroupCreatedDialog or the
        // empty-id branch of handleGroupIdResponse hides it.
        if (NetgearUtils.isOnline(this))
        {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callAddAirBridge(
                groupName,
                ssid,
                security,
                channelWidth,
                channelNumber,
                countryRegion,
                abMode,
                agMode
            )
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Sets the shared flag before starting the next screen, and onResume clears it when this
     * screen returns. The fixed device mode "1" and type "airBridge" go along with the group id
     * and name.
     */
    private fun openAddDeviceOptions() {
        NetgearUtils.isFromGroupConfDeviceAddition = true

        val intent = Intent(this, AddDeviceOptionsScreen::class.java)
        intent.putExtra("abGroupId", abGroupId)
        intent.putExtra("grpName", groupName)
        intent.putExtra("abDeviceMode", "1")
        intent.putExtra("deviceType", "airBridge")
        startActivity(intent)
    }

    /**
     * Clearing here means the flag set by openAddDeviceOptions does not outlive the return to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        NetgearUtils.isFromGroupConfDeviceAddition = false
    }


    /**
     * An empty message falls back to the generic error text; the handlers below call this with ""
     * when a response is empty.
     */
    override fun onFailureAirBridge(failureMessage: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "",
            if (TextUtils.isEmpty(failureMessage)) getString(R.string.some_error_occurred) else failureMessage,
            getString(R.string.ok), null, false
        )
    }

    /**
     * Only the views registered in setOnClickListener reach this method; unlisted ids and a null
     * view fall through without action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvDone -> {
                applyChannelPickerSelection()
            }

            // Cancel hides the picker and leaves both displayed values unchanged.
            R.id.mTvCancel -> channelWidthPickerContainer.visibility = View.GONE

            // Loads the width list into the shared picker, so the Done handler then indexes
            // channelWidths.
            R.id.mIvArrowChannel -> {
                isPickingChannelWidth = true
                channelLabelView.text = getString(R.string.channel_width)
                channelWidthPicker.setData(channelWidths)
                showChannelPicker()
            }

            // Loads the channel numbers instead, so the Done handler indexes channels.
            R.id.mIvArrowChannelNum -> {
                isPickingChannelWidth = false
                channelLabelView.text = getString(R.string.channel_number)
                channelWidthPicker.setData(channels)
                showChannelPicker()
            }

            R.id.saveBtn -> {
                saveAirBridgeGroup()
            }

            R.id.mIvInfoSSID -> {
                showInfoDialog(getString(R.string.ssid), getString(R.string.wireless_network_id_for_air_bridge_satellite))
            }

            R.id.mIvInfoSecurityKey -> {
                showInfoDialog(getString(R.string.security_key), getString(R.string.wpa_passphrase_for_air_bridge))
            }

            R.id.mIvInfoABMode -> {
                showInfoDialog(getString(R.string.airbridge_mode), getString(R.string.when_enabled_air_bridge_mode))
            }

            R.id.mIvInfoAutoRfMode -> {
                showInfoDialog(getString(R.string.autorf_mode), getString(R.string.when_enabled_the_software_determines))
            }

            R.id.mIvInfoChannelWidth -> {
                showInfoDialog(getString(R.string.channel_width), getString(R.string.for_higher_throughputs_use_the_bigger))
            }

            R.id.mIvInfoChannelNum -> {
                showInfoDialog(getString(R.string.channel_number), getString(R.string.select_the_less_congested_channel))
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Observers are bound to this activity's lifecycle, and each response is routed to a handler
     * below.
     */
    private fun observeViewModel() {

        airBridgeVM.addedDeviceList.observe(this, Observer { devices ->
            handleAddedDeviceList(devices)
        })

        airBridgeVM.airBridgeGroupID.observe(this, Observer { groupId ->
            handleGroupIdResponse(groupId)
        })

        airBridgeVM.channelDetail.observe(this, Observer {
            handleChannelListResponse()
        })

        airBridgeVM.channelListFailureMsg.observe(this, Observer { errorMsg ->
            handleChannelListError(errorMsg)
        })

        airBridgeVM.addDeviceFailedMsg.observe(this, Observer { errorMsg ->
            handleAddDeviceFailure(errorMsg)
        })
        airBridgeVM.abPrefixValidationData.observe(this, Observer {
            handlePrefixValidationResponse(it)})
    }

    /**
     * Stores the details and then re-runs the green mode logic for the current switch state. This
     * applies the prefix check at once, and it also refreshes the width and channel display.
     */
    private fun handlePrefixValidationResponse(it: List<ABPrefixValidationResponse.DetailsBean>?) {
        prefixValidationDetails = it
        onGreenModeChanged(greenModeSwitch.isChecked)
    }

    /**
     * A non-empty list goes to the naming screen; a null or empty one shows the generic failure
     * dialog.
     */
    private fun handleAddedDeviceList(devices: ArrayList<DiscoveredDeviceModel>?) {
        if (!devices.isNullOrEmpty()) {
            navigateToNameDevice(devices)
        } else {
            onFailureAirBridge("")
        }
    }

    /**
     * A null or empty id hides the progress dialog and reports a generic failure.
     */
    private fun handleGroupIdResponse(groupId: String?) {
        if (!groupId.isNullOrEmpty()) {
            abGroupId = groupId
            if (isAddDeviceMode) addDeviceToGroup() else showGroupCreatedDialog()
        } else {
            NetgearUtils.hideProgressDialog()
            onFailureAirBridge("")
        }
    }

    /**
     * Fills the width and channel display using the mode value "1", whatever the green mode switch
     * shows at that moment.
     */
    private fun handleChannelListResponse() {
        channelWidths = airBridgeVM.getChannelWidthArray("1")
        refreshChannelDisplay("1")
    }

    private fun handleChannelListError(errorMsg: String?) {
        channelListErrorDialog(errorMsg)
    }

    /**
     * The delivered value is shown as the dialog message, while the title uses this screen's own
     * serial number.
     */
    private fun handleAddDeviceFailure(serialNumber: String?) {
        showDeviceAddFailedDialog(this.serialNumber, serialNumber)
    }

    /**
     * Example: a serial "X1" gives the title "X1", then a newline and the cannot_be_added text. An
     * empty serial uses the generic title, and an empty message uses the generic error text.
     */
    private fun showDeviceAddFailedDialog(serialNumber: String, errorMessage: String?) {
        val titleText = resources.getString(R.string.device_cannot_added)
        val messageText = if (TextUtils.isEmpty(errorMessage)) resources.getString(R.string.some_error_occurred) else errorMessage
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            if(!TextUtils.isEmpty(serialNumber)) "${serialNumber}\n${resources.getString(R.string.cannot_be_added)}" else titleText,
            messageText,
            resources.getString(R.string.skip_this_device),
            null, true
        )
    }


    /**
     * Shows the error, or the generic text when it is null or empty; pressing OK finishes this
     * activity.
     */
    private fun channelListErrorDialog(errorMsg: String?) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,"",
            if (!errorMsg.isNullOrEmpty()) errorMsg else getString(R.string.some_error_occurred),
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {}
                override fun onClickOfPositive() {
                    this@AddAirBridgeGroup.finish()
                }
        }, false)
    }


    /**
     * Looks up every view by id, then sets the starting state. The security key is masked, the
     * width shows "40 MHz" before any list arrives, the region is prefilled from the data manager,
     * and save is disabled until validateForm enables it.
     */
    private fun bindViews() {
        groupNameInput = findViewById(R.id.mTieAirBridgeGroupName)
        ssidInput = findViewById(R.id.mTieSsid)
        securityKeyInput = findViewById(R.id.mTieSecurity)
        channelWidthValueView = findViewById(R.id.mTvChannelWidthValue)
        channelValueView = findViewById(R.id.mTvChannelValue)
        countryRegionInput = findViewById(R.id.mTieCountryRegion)
        doneView = findViewById(R.id.mTvDone)
        cancelView = findViewById(R.id.mTvCancel)
        arrowChannelView = findViewById(R.id.mIvArrowChannel)
        arrowChannelNumView = findViewById(R.id.mIvArrowChannelNum)
        channelWidthPickerContainer = findViewById(R.id.mRlPickerViewChannelWidth)
        saveButton = findViewById(R.id.saveBtn)
        airBridgeModeSwitch = findViewById(R.id.airBridgeMode)
        greenModeSwitch = findViewById(R.id.airBridgeGreenMode)
        // error id binding
        groupNameErrorView = findViewById(R.id.tvErrorGroupName)
        ssidErrorView = findViewById(R.id.tvErrorSsid)
        securityErrorView = findViewById(R.id.tvErrorSecurity)
        countryRegionLayout = findViewById(R.id.mTilCountryRegion)
        errorLayout = findViewById(R.id.llError)
        // error id binding ends
        // info icon id binding
        ssidInfoIcon = findViewById(R.id.mIvInfoSSID)
        securityInfoIcon = findViewById(R.id.mIvInfoSecurityKey)
        abModeInfoIcon = findViewById(R.id.mIvInfoABMode)
        autoRfInfoIcon = findViewById(R.id.mIvInfoAutoRfMode)
        channelWidthInfoIcon = findViewById(R.id.mIvInfoChannelWidth)
        channelNumInfoIcon = findViewById(R.id.mIvInfoChannelNum)
        channelLabelView = findViewById(R.id.mTvChannel)
        // info icon binding ends

        securityKeyInput.transformationMethod = AsteriskPasswordTransformationMethod()
        channelWidthValueView.text = "40 MHz"
        countryRegionInput.text = Editable.Factory.getInstance().newEditable(dataManager.wireLessRegion)
        enableDisableButton(false)

        setOnClickListener()
        greenModeSwitch.setOnCheckedChangeListener { _, isChecked -> onGreenModeChanged(isChecked) }
        // Returning false lets normal touch handling continue after passIconTouchListener has seen
        // the event.
        securityKeyInput.setOnTouchListener { view, event ->
            NetgearUtils.passIconTouchListener(this, securityKeyInput, event, true)
            false
        }
    }

    /**
     * Shows "40 MHz" when the list has it, otherwise the first entry, and leaves the text alone
     * for an empty list. It then loads the channel numbers for the shown width and mode and shows
     * the first one. Example: widths ["20 MHz", "40 MHz"] show "40 MHz" and its channels. An empty
     * channel result leaves the old channel text in place.
     */
    private fun refreshChannelDisplay(modeValue: String) {
        val contains40MHz = channelWidths.contains("40 MHz")
        if (contains40MHz) {
            channelWidthValueView.text = "40 MHz"
        } else {
            if (channelWidths.isNotEmpty())
                channelWidthValueView.text = channelWidths[0]
        }
        channels = ArrayList(airBridgeVM.getChannels(channelWidthValueView.text.toString(), modeValue))
        if (channels.isNotEmpty())
            channelValueView.text = channels[0].toString()
    }

    private fun setOnClickListener() {
        doneView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
        arrowChannelView.setOnClickListener(this)
        arrowChannelNumView.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        // info icon click ids
        ssidInfoIcon.setOnClickListener(this)
        securityInfoIcon.setOnClickListener(this)
        abModeInfoIcon.setOnClickListener(this)
        autoRfInfoIcon.setOnClickListener(this)
        channelWidthInfoIcon.setOnClickListener(this)
        channelNumInfoIcon.setOnClickListener(this)
        // info icon click ends
    }

    /**
     * Each field gets its own watcher, and the watcher tells the fields apart by view id.
     */
    private fun addTextWatchers() {
        groupNameInput.addTextChangedListener(createTextWatcher(groupNameInput))
        ssidInput.addTextChangedListener(createTextWatcher(ssidInput))
        securityKeyInput.addTextChangedListener(createTextWatcher(securityKeyInput))
        countryRegionInput.addTextChangedListener(createTextWatcher(countryRegionInput))
    }

    // for real time error messages on every field
    private fun createTextWatcher(view: View): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            /**
             * Shows the per-field error through the view model, then revalidates the whole form,
             * so the save button follows every keystroke.
             */
            override fun afterTextChanged(editable: Editable?) {
                when (view.id) {
                    R.id.mTieAirBridgeGroupName -> {
                        airBridgeVM.showErrorForAirBridgeGroupName(editable.toString(), groupNameErrorView)
                    }
                    R.id.mTieSsid -> {
                        airBridgeVM.showErrorForSsidField(editable.toString(), ssidErrorView)
                    }
                    R.id.mTieSecurity -> {
                        // When isWritable returns false, the security field is disabled instead of
                        // validated.
                        if (NetgearUtils.isWritable(mActivity, false))
                            airBridgeVM.showErrorForSecurityField(editable.toString(), securityErrorView)
                        else
                            securityKeyInput.isEnabled = false
                    }
                    R.id.mTieCountryRegion -> {
                        airBridgeVM.showErrorForEmptyField(editable.toString(), countryRegionLayout)
                    }
                }
                validateForm()
            }
        }
    }
    // enables the save button only when every field is valid and the prefix is supported
    private fun validateForm() {
        val nameIsValid = airBridgeVM.validateForAirBridgeGroupName(groupNameInput.text.toString())
        val ssidIsValid = airBridgeVM.validationForSsidField(ssidInput.text.toString())
        // The length bounds are inclusive and come from integer resources.
        val securityIsValid = securityKeyInput.text.toString().isNotEmpty()
                && securityKeyInput.text.toString().length >= resources.getInteger(R.integer.min_length_ssid_pswd)
                && securityKeyInput.text.toString().length <= resources.getInteger(R.integer.max_length_ssid_pswd)
        val countryRegionIsValid = countryRegionInput.text.toString().isNotEmpty()

        val allValid = nameIsValid && ssidIsValid && securityIsValid && countryRegionIsValid
        // ANDing in isPrefixSupported keeps save disabled for an unsupported prefix even when
        // every field is valid.
        enableDisableButton(isPrefixSupported && allValid)
    }

    private fun enableDisableButton(isEnable: Boolean) {
        saveButton.isEnabled = isEnable
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
    }

    /**
     * The extra is cast to a device list, and only the first device is inspected. A non-empty
     * serial number turns on add-device mode. The MAC address is copied independently and stays ""
     * when it is missing.
     */
    private fun getIntentData() {
        if (intent.hasExtra("device_list")) {
            discoveredDevices = intent.getSerializableExtra("device_list") as ArrayList<DiscoveredDeviceModel>

            if (discoveredDevices.isNotEmpty()) {
                val serialNumber = discoveredDevices[0].serialNumber
                if (!serialNumber.isNullOrEmpty()) {
                    this.serialNumber = discoveredDevices[0].serialNumber
                    isAddDeviceMode = true
                }
            }

            if (discoveredDevices.isNotEmpty()) {
                val macAddress = discoveredDevices[0].deviceMacAddress
                if (!macAddress.isNullOrEmpty()) {
                    this.macAddress = discoveredDevices[0].deviceMacAddress
                }
            }
        }
    }

    /**
     * The left header view is a back arrow whose click, through listener, finishes the screen; the
     * subheading shows the current network from the data manager.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, listener)
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.add_air_bridge_group_name), this)
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.currentSelectedNetwork)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back_white, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * Stamps the device type on the first device and passes the group id, name and fixed flags.
     * finishAffinity then closes this activity and those below it in the task, so going back does
     * not return here.
     */
    private fun navigateToNameDevice(deviceModels: ArrayList<DiscoveredDeviceModel>) {
        val intent = Intent(this, NameYourDevice::class.java)
        if (deviceModels.isNotEmpty())
            deviceModels[0].airBridgeDeviceType = airBridgeDeviceType
        intent.putExtra("added_device_list", deviceModels)
        intent.putExtra("isMeshable", false)
        intent.putExtra("isAddedDeviceMeshable", false)
        intent.putExtra("airBridge", true)
        intent.putExtra("abGroupId", abGroupId)
        intent.putExtra("grpName", groupName)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Sends the serial number and stored region; the result arrives through
     * abPrefixValidationData.
     */
    private fun fetchPrefixValidation() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callGetABPrefixValidationApi(serialNumber, dataManager.wireLessRegion)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }
    /**
     * The result arrives through the channelDetail or channelListFailureMsg observers.
     */
    private fun fetchChannelList() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callGetChannelList(dataManager.wireLessRegion)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * The getter builds a new listener on each access. A left header click finishes the screen,
     * and a right header click does nothing.
     */
    private val listener: HeaderViewClickListener
        get() = object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                finish()
            }

            override fun onClickOfHeaderRightView() {

            }
        }

    /**
     * Hides the keyboard before showing the picker overlay.
     */
    private fun showChannelPicker() {
        NetgearUtils.keyboardDown(this)
        channelWidthPickerContainer.visibility = View.VISIBLE
    }

    /**
     * The position is checked against the size of the list it refers to. Choosing a width shows
     * it, reloads channels for that width and the current green mode, and shows the first channel.
     * Example: index 0 of ["20 MHz", "40 MHz"] shows "20 MHz". Choosing a number shows
     * channels[index]. In both cases the picker is hidden.
     */
    private fun applyChannelPickerSelection() {
        val selectedIndex = channelWidthPicker.currentItemPosition
        if (isPickingChannelWidth && selectedIndex < channelWidths.size) {
            channelWidthValueView.text = channelWidths[selectedIndex]
            val modeValue = if (greenModeSwitch.isChecked) "1" else "0"
            val availableChannels = airBridgeVM.getChannels(this.channelWidthValueView.text.toString(), modeValue)
            channels = ArrayList(availableChannels)
            if (channels.isNotEmpty()) {
                channelValueView.text = channels[0].toString()
            }
        } else {
            if (channels.isNotEmpty() && selectedIndex < channels.size) {
                channelValueView.text = channels[selectedIndex].toString()
            }
        }
        channelWidthPickerContainer.visibility = View.GONE
    }

    /**
     * Passes an empty button text and no listener, so the dialog only carries the title and
     * message.
     */
    private fun showInfoDialog(title: String, message: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            title,
            message,
            "",
            null, true
        )
    }

}
