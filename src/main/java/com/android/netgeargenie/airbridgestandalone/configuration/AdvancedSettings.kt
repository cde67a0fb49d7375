/*
 * Lets the user view and edit a device's radio settings (country, channel width, channel number,
 * transmit power, distance, green mode and the airbridge switch) and send them back. onCreate asks
 * configurationVM for the current configuration. handleApiSuccess stores the response, and
 * populateViews copies it into the fields and widgets, then loads a country/channel table from an
 * asset file chosen by serial-number prefix and green mode. One wheel picker serves every list
 * setting: pickerFlag records which setting opened it, and applyPickerSelection writes the choice
 * back and rebuilds the dependent lists in the order country, width, channel. Each edit reruns
 * hasChanges against the fetched model to enable Save, and saving posts buildConfigJson through
 * postConfigurationVM.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.appcompat.widget.SwitchCompat

import com.aigestudio.wheelpicker.WheelPicker
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.google.gson.Gson

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.json.JSONObject

/**
 * Acts as navigator for both view models, so their API results arrive through the handle*
 * overrides further down.
 */
class AdvancedSettings : BaseActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        ConfigurationNavigator, PostConfigurationsNavigator {

    private lateinit var mLlChannelWidth: LinearLayout
    private lateinit var mLlPower: LinearLayout
    private lateinit var mLlCountryRegion: LinearLayout
    private lateinit var mTvDone: CustomTextView
    private lateinit var mLlChannelNumber: LinearLayout
    private lateinit var mTvCancel: CustomTextView
    private lateinit var mSbDistanceSettings: SeekBar
    private lateinit var mBtnSave: CustomButton
    private lateinit var mRlPickerView: RelativeLayout
    private lateinit var mPickerTitle: CustomTextView
    private lateinit var mWheelPickerCenter: WheelPicker
    private lateinit var mTvCountryRegion: CustomTextView
    private lateinit var mSwitchGreenMode: SwitchCompat
    private lateinit var mTvPower: CustomTextView
    private lateinit var mTvChannelWidth: CustomTextView
    private lateinit var mTvChannelNumberVal: CustomTextView
    private var mManagementSsidName: String = ""
    private var mDeviceName: String? = ""
    /**
     * Current airbridge switch state. It is set from the model in applyAirbridgeMode and by the
     * switch listener, and compared with the model's enjetEnable in isEnjetUnchanged.
     */
    private var enjetEnable: Boolean = false
    private lateinit var mSwitchAirbridgeMode: SwitchCompat
    private lateinit var mIvCountryRegion: ImageView
    private lateinit var mIvChannelWidth: ImageView
    private lateinit var mIvChannelNumber: ImageView

    /**
     * Raw channel-width value as reported by the device or listed in the asset table, not the
     * display label. formatChannelWidth turns it into text, and updateChannelOptions uses it to
     * pick the channel list.
     */
    private var htMode = ""
    /**
     * Countries from the asset table filtered by serial prefix; with fewer than two entries the
     * country row becomes read-only.
     */
    private var countriesList: List<String> = emptyList()
    private var selectedCountry = ""
    private var greenModeOn: Boolean = false
    /**
     * Power as a string taken from powerList, where "0" is shown as the auto label.
     */
    private var selectedPower = ""
    private var distance: Int = 0
    private lateinit var mTvDistanceValue: CustomTextView
    private lateinit var mIvPower: ImageView
    /**
     * Widths for selectedCountry that have at least one channel, in asset order; the width
     * picker's position indexes straight into this list.
     */
    private var channelsList: ArrayList<String> = ArrayList()
    private var channelNumbersList: List<String> = emptyList()
    private var selectedChannel = ""
    /**
     * Which setting opened the shared picker: "Country", "Power", "channelWidth" or
     * "channelNumber". Both openPicker and applyPickerSelection branch on it.
     */
    private var pickerFlag: String = ""
    private var deviceConfigurationResponseModel: DeviceConfigurationResponseModel? = null
    /**
     * Country models parsed from the current asset file and replaced whenever green mode changes.
     * Most lookups dereference it with !!, so it must be loaded before the country, width and
     * channel lists are built.
     */
    private var readJson: Array<AdvancedSettingsModel>? = null
    private var serialNumber: String = ""

    /**
     * Power choices in picker order. Entry 0 is shown as the auto label, and openPicker maps this
     * list one to one, so a picker position is also an index here.
     */
    private val powerList = listOf("0", "8", "9", "10", "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23")

    @Inject
    lateinit var configurationVM: ConfigurationVM

    @Inject
    lateinit var postConfigurationVM: PostConfigurationsVM

    /**
     * Set once the user picks the negative choice in the configuration-change dialog; after that
     * enableDisableButton stops showing the dialog.
     */
    private var isDontChangeConfigClicked = false
    /**
     * While true, leaving with Save enabled asks about unsaved changes. Save and "continue without
     * saving" both clear it, so the next onBackPressed closes the screen.
     */
    private var isChangeConfigurationClicked = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both view models are set. The navigators are
        // attached before the fetch so its callbacks reach this activity. The progress dialog
        // shown here is hidden by populateViews or by the failure handlers.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.advanced_settings)
        initView()
        getIntentValue()
        manageHeaderView()
        setClickListeners()
        configurationVM.setNavigator(this)
        postConfigurationVM.setNavigator(this)
        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
        configurationVM.callGetDeviceConfigurationApi()
    }

    private fun initView() {
        mLlChannelWidth = findViewById(R.id.mLlChannelWidth)
        mLlPower = findViewById(R.id.mLlPower)
        mLlCountryRegion = findViewById(R.id.mLlCountryRegion)
        mTvDone = findViewById(R.id.mTvDone)
        mLlChannelNumber = findViewById(R.id.mLlChannelNumber)
        mTvCancel = findViewById(R.id.mTvCancel)
        mSbDistanceSettings = findViewById(R.id.mSbDistanceSettings)
        mBtnSave = findViewById(R.id.mBtnSave)
        mRlPickerView = findViewById(R.id.mRlPickerView)
        mPickerTitle = findViewById(R.id.mPickerTitle)
        mWheelPickerCenter = findViewById(R.id.main_wheel_center)
        mTvCountryRegion = findViewById(R.id.mTvCountryRegion)
        mSwitchGreenMode = findViewById(R.id.mSwitchGreenMode)
        mTvPower = findViewById(R.id.mTvPower)
        mTvChannelWidth = findViewById(R.id.mTvChannelWidth)
        mTvChannelNumberVal = findViewById(R.id.mTvChannelNumberVal)
        mIvPower = findViewById(R.id.mIvPower)
        mSwitchAirbridgeMode = findViewById(R.id.mSwitchAirbridgeMode)
        mIvCountryRegion = findViewById(R.id.mIvCountryRegion)
        mIvChannelWidth = findViewById(R.id.mIvChannelWidth)
        mIvChannelNumber = findViewById(R.id.mIvChannelNumber)
        mTvDistanceValue = findViewById(R.id.mTvDistanceValue)
    }

    private fun setClickListeners() {
        mLlChannelWidth.setOnClickListener(this)
        mLlPower.setOnClickListener(this)
        mLlCountryRegion.setOnClickListener(this)
        mTvDone.setOnClickListener(this)
        mLlChannelNumber.setOnClickListener(this)
        mTvCancel.setOnClickListener(this)
        mSbDistanceSettings.setOnSeekBarChangeListener(this)
        mBtnSave.setOnClickListener(this)
    }

    /**
     * Reads the serial number, which later selects the asset file and country filter, and the
     * device name for the subheading; missing extras leave the defaults.
     */
    private fun getIntentValue() {
        if (intent == null) return

        if (intent.hasExtra("serial_number")) {
            serialNumber = intent.getStringExtra("serial_number").toString()
        }

        if (intent.hasExtra("device_name")) {
            mDeviceName = intent.getStringExtra("device_name")
        }
        if (intent.hasExtra("management_ssid_name")) {
            mManagementSsidName = intent.getStringExtra("management_ssid_name").toString()
        }
    }

    /**
     * Must run after getIntentValue, since the subheading shows mDeviceName.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.mesh_configuration))
        HeaderViewManager.getInstance().setSubHeading(true, mDeviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mLlDeviceMode -> {
                setPickerVisible(true)
            }

            // Each row shows the shared picker and sets pickerFlag before openPicker fills it,
            // because the later Done tap branches on that flag.
            R.id.mLlCountryRegion -> {
                setPickerVisible(true)
                pickerFlag = "Country"
                openPicker("Country", getString(R.string.country_region))
            }

            R.id.mLlPower -> {
                setPickerVisible(true)
                pickerFlag = "Power"
                openPicker(pickerFlag, getString(R.string.power))
            }

            R.id.mTvCancel -> {
                setPickerVisible(false)
            }

            R.id.mTvDone -> {
                applyPickerSelection()
            }

            R.id.mLlChannelWidth -> {
                setPickerVisible(true)
                pickerFlag = "channelWidth"
                openPicker(pickerFlag, getString(R.string.channel_width))
            }

            R.id.mLlChannelNumber -> {
                setPickerVisible(true)
                pickerFlag = "channelNumber"
                openPicker(pickerFlag, getString(R.string.channel_number))
            }

            R.id.mBtnSave -> {
                // Clearing this flag before posting lets the onBackPressed in the success handler
                // close the screen instead of asking about unsaved changes.
                isChangeConfigurationClicked = false
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
                postConfigurationVM.callPostConfigurationsApi(buildConfigJson())
            }
        }
    }

    /**
     * Reads the wheel's current position for the open setting. Width and power are read from
     * channelsList and powerList because the wheel shows reformatted labels. Country and channel
     * are read from the wheel data directly.
     */
    private fun applyPickerSelection() {
        when (pickerFlag) {
            "Country" -> {
                selectedCountry = mWheelPickerCenter.data[mWheelPickerCenter.currentItemPosition] as String
                setPickerVisible(false)
                mTvCountryRegion.text = selectedCountry
                // A new country can change the allowed widths and channels, so both lists are
                // rebuilt. The current width and channel are then replaced by the first valid
                // entry if they are no longer offered.
                updateChannelWidthOptions()
                updateChannelOptions()
                validateChannelWidth()
                validateChannelNumber()
            }

            "channelWidth" -> {
                htMode = channelsList[mWheelPickerCenter.currentItemPosition]
                setPickerVisible(false)
                mTvChannelWidth.text = formatChannelWidth(htMode)
                updateChannelOptions()
                validateChannelNumber()
            }

            "Power" -> {
                selectedPower = powerList[mWheelPickerCenter.currentItemPosition]
                setPickerVisible(false)
                mTvPower.text = formatPowerLabel(selectedPower)
            }

            "channelNumber" -> {
                selectedChannel = mWheelPickerCenter.data[mWheelPickerCenter.currentItemPosition] as String
                setPickerVisible(false)
                mTvChannelNumberVal.text = selectedChannel
            }
        }
        // Runs after every branch, so any picker choice rechecks hasChanges and updates Save.
        updateSaveButton()
    }

    /**
     * "0" gives the auto text, and "12" gives "12 " followed by the strength unit.
     */
    private fun formatPowerLabel(value: String): CharSequence {
        return if (value == "0") {
            getString(R.string.auto)
        } else {
            "$value ${getString(R.string.strength_unit)}"
        }
    }

    private fun setPickerVisible(visible: Boolean) {
        mRlPickerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Builds the display list for flag and the label of the current value, which bindPickerData
     * uses to preselect the wheel row. An unknown flag gives an empty list and no preselection.
     */
    private fun openPicker(flag: String, title: String) {
        val listData = ArrayList<String>()
        val selectedValue: String
        when (flag) {
            "Country" -> {
                listData.addAll(countriesList)
                selectedValue = selectedCountry
            }

            "channelWidth" -> {
                selectedValue = formatChannelWidth(htMode).toString()
                // Width labels drop the ht text and add the MHz unit but keep the order of
                // channelsList, so the picked position still maps back to the raw value.
                listData.addAll(channelsList.map { it.replace(getString(R.string.ht), "") }
                        .map { "$it ${resources.getString(R.string.mhz)}" })
            }

            "Power" -> {
                listData.addAll(powerList.map {
                    if (it != "0") "$it ${getString(R.string.strength_unit)}" else getString(R.string.auto)
                })
                selectedValue = formatPowerLabel(selectedPower).toString()
            }

            "channelNumber" -> {
                listData.addAll(channelNumbersList)
                selectedValue = selectedChannel
            }

            else -> selectedValue = ""
        }
        bindPickerData(title, listData, selectedValue)
    }

    /**
     * The wheel moves only when the current value is in the list; otherwise it keeps its previous
     * position.
     */
    private fun bindPickerData(title: String, listData: List<String>?, selectedValue: String) {
        mPickerTitle.text = title
        if (listData != null) {
            mWheelPickerCenter.data = listData
            if (listData.contains(selectedValue)) {
                mWheelPickerCenter.setSelectedItemPosition(listData.indexOf(selectedValue))
            }
        }
    }

    private fun updateSaveButton() {
        enableDisableButton(hasChanges())
    }

    /**
     * Compares the screen state with the fetched model. Channel and country are read from their
     * text views; distance, htMode, power, green mode and the airbridge flag come from fields.
     * Returns false until the model has arrived.
     */
    private fun hasChanges(): Boolean {
        val channelCurrent = mTvChannelNumberVal.text.toString().trim()
        val distanceCurrent = distance
        val countryCurrent = mTvCountryRegion.text.toString().trim()
        if (deviceConfigurationResponseModel == null) {
            return false
        }
        // When the device's current width contains the na text, its configured htMode is used
        // instead. This matches how populateViews chose the starting htMode, so an untouched
        // screen compares equal.
        val htModeCurrent = if (deviceConfigurationResponseModel?.data?.curHtMode!!.contains(resources.getString(R.string.na))) {
            deviceConfigurationResponseModel?.data?.htMode!!
        } else {
            deviceConfigurationResponseModel?.data?.curHtMode!!
        }
        // When the device reports green mode on, transmit power is left out of the comparison,
        // since the power row is locked in that mode. The remaining settings are checked as in the
        // branch below.
        if (deviceConfigurationResponseModel!!.data?.greenMode!!) {
            return if (deviceConfigurationResponseModel!!.data?.distance == distanceCurrent && deviceConfigurationResponseModel!!.data!!.channel.toString() == channelCurrent && htModeCurrent == htMode) {
                deviceConfigurationResponseModel!!.data!!.country != countryCurrent || !isGreenModeUnchanged() || !isEnjetUnchanged()
            } else {
                true
            }
        } else if (deviceConfigurationResponseModel!!.data!!.distance != distance) {
            return true
        } else if (deviceConfigurationResponseModel!!.data!!.channel.toString() != channelCurrent) {
            return true
        } else if (deviceConfigurationResponseModel!!.data!!.txPower.toString() != selectedPower) {
            return true
        } else if (htModeCurrent != htMode) {
            return true
        } else if (deviceConfigurationResponseModel!!.data!!.country != countryCurrent) {
            return true
        } else if (!isGreenModeUnchanged() || !isEnjetUnchanged()) {
            return true
        }
        return false
    }

    private fun isGreenModeUnchanged(): Boolean {
        val greenMode = deviceConfigurationResponseModel?.data ?: return false
        return greenModeOn == greenMode.greenMode
    }

    private fun isEnjetUnchanged(): Boolean {
        val enjetMode = deviceConfigurationResponseModel?.data ?: return false
        return enjetEnable == enjetMode.enjetEnable
    }

    /**
     * Progress set from code also updates distance and rechecks for changes. While the user moves
     * the slider only the save button state is updated; the full check runs when tracking stops.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        mTvDistanceValue.text = String.format(resources.getString(R.string.distance_km), progress)
        distance = progress
        if (fromUser) {
            // Setting isEnabled directly skips enableDisableButton, so the configuration-change
            // dialog is not raised on each drag step.
            mBtnSave.isEnabled = hasChanges()
        } else {
            updateSaveButton()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        updateSaveButton()
    }

    /**
     * Enabling also raises the configuration-change dialog each time, unless the user has already
     * chosen its negative option.
     */
    fun enableDisableButton(enable: Boolean) {
        mBtnSave.isEnabled = enable
        if (!isDontChangeConfigClicked && enable) {
            showConfigChangeDialog()
        }
    }

    /**
     * Returns RESULT_OK with is_airbridge_ssid_changed set, then leaves.
     * isChangeConfigurationClicked was cleared by Save, so onBackPressed does not prompt.
     */
    override fun handlPostConfigurationsApiSuccess() {
        showHideProgressDialog("", View.GONE)
        val data = Intent()
        data.putExtra("is_airbridge_ssid_changed", true)
        setResult(RESULT_OK, data)
        onBackPressed()
    }

    override fun handleApiSuccess(response: Any) {
        // populateViews dereferences the model and its data with !!, so this path needs a non-null
        // response whose data is filled.
        deviceConfigurationResponseModel = response as DeviceConfigurationResponseModel?
        populateViews()
    }

    /**
     * A status equal to RESPONSE_AB_401_CODE goes to manageAirBridgeSessionInvalid; any other
     * status shows a generic retry alert.
     */
    override fun handleFalseStatus(statusCode: Int) {
        showHideProgressDialog("", View.GONE)
        val responseCode = APIResponseCodes.RESPONSE_AB_401_CODE
        if (responseCode != null && statusCode == responseCode) {
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
                    "",
                    resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                    resources.getString(R.string.ok_caps), null, true)
        }
    }

    /**
     * A failed call hides the progress dialog and opens DeviceNotFound on top of this screen.
     */
    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        startActivity(Intent(this@AdvancedSettings, DeviceNotFound::class.java))
    }

    /**
     * Copies the model into fields and widgets, then rebuilds the lookup lists. The asset file
     * must be loaded before countries are filtered, and countriesList before the width and channel
     * lists.
     */
    private fun populateViews() {
        selectedCountry = deviceConfigurationResponseModel?.data?.country!!
        mTvCountryRegion.text = selectedCountry
        mTvChannelNumberVal.text = deviceConfigurationResponseModel?.data?.channel.toString()
        selectedChannel = deviceConfigurationResponseModel?.data?.channel.toString()
        htMode = if (deviceConfigurationResponseModel?.data?.curHtMode!!.contains(resources.getString(R.string.na))) {
            deviceConfigurationResponseModel?.data?.htMode!!
        } else {
            deviceConfigurationResponseModel?.data?.curHtMode!!
        }
        // A width equal to the na text is shown as is, without the MHz format.
        if (htMode == resources.getString(R.string.na)) {
            mTvChannelWidth.text = resources.getString(R.string.na)
        } else {
            mTvChannelWidth.text = formatChannelWidth(htMode)
        }

        val greenMode = deviceConfigurationResponseModel?.data?.greenMode!!
        updatePowerAndGreenMode(greenMode, deviceConfigurationResponseModel?.data?.txPower!!)
        applyAirbridgeMode(deviceConfigurationResponseModel?.data?.enjetEnable!!)
        distance = deviceConfigurationResponseModel?.data?.distance!!
        // Setting progress from code calls onProgressChanged with fromUser false; distance already
        // equals the model value at that point.
        mSbDistanceSettings.progress = distance
        mTvDistanceValue.text = String.format(resources.getString(R.string.distance_km), distance)
        loadGreenModeChannelFile(deviceConfigurationResponseModel?.data?.greenMode!!)
        showHideProgressDialog("", View.GONE)
        // Listeners are attached only after the switches have been set from the model, so those
        // first setChecked calls do not run the change handlers.
        setSwitchListeners()
        val filteredList = filterModelsByPrefix(serialNumber)
        countriesList = filteredList.map { it.country }
        updateCountryVisibility()
        updateChannelWidthOptions()
        updateChannelOptions()
    }

    /**
     * In green mode the label shows the auto text plus the device's txPower in brackets, and the
     * power row stops taking clicks. Otherwise "0" shows auto and any other value shows the
     * strength unit.
     */
    private fun updatePowerAndGreenMode(isGreenModeOn: Boolean, power: Int) {
        mSwitchGreenMode.isChecked = isGreenModeOn
        mTvPower.text = if (isGreenModeOn) {
            "${resources.getString(R.string.auto)} ${
                String.format(resources.getString(R.string.power_in_bracket), deviceConfigurationResponseModel?.data?.txPower)
            }"
        } else {
            if (power.toString() == powerList[0]) {
                getString(R.string.auto)
            } else {
                formatPowerLabel(power.toString())
            }
        }

        // selectedPower keeps the device value even in green mode; buildConfigJson then sends the
        // model's txPower instead.
        selectedPower = power.toString()
        greenModeOn = isGreenModeOn
        mIvPower.visibility = if (isGreenModeOn) View.GONE else View.VISIBLE
        if (isGreenModeOn) {
            mLlPower.setOnClickListener(null)
        } else {
            mLlPower.setOnClickListener(this)
        }
    }

    /**
     * Picks one of four asset tables by green mode and serial prefix 65K or 662; any other prefix
     * leaves readJson as it was.
     */
    private fun loadGreenModeChannelFile(greenMode: Boolean) {
        when (greenMode) {
            false -> {
                when {
                    serialNumber.startsWith("65K") -> {
                        parseCountryModels("NAChannelListGreenmodeDisabled.txt")
                    }

                    serialNumber.startsWith("662") -> {
                        parseCountryModels("ChannelJSONGreenModeDisabledEurope.txt")
                    }
                }
            }

            true -> {
                when {
                    serialNumber.startsWith("65K") -> {
                        parseCountryModels("NAChannelListGreenmodeEnabled.txt")
                    }

                    serialNumber.startsWith("662") -> {
                        parseCountryModels("ChannelJSONGreeModeEnabledEurope.txt")
                    }
                }
            }
        }
    }

    /**
     * Parses the asset text as a JSON array of AdvancedSettingsModel, replacing readJson.
     */
    private fun parseCountryModels(fileName: String) {
        val json = readAssetFile(fileName)
        readJson = Gson().fromJson(json, Array<AdvancedSettingsModel>::class.java)
    }

    private fun readAssetFile(fileName: String): String {
        // use closes the reader even if reading throws.
        return assets.open(fileName).bufferedReader().use { it.readText() }
    }

    /**
     * Any serial that does not start with 65K is filtered as 662. Keeps models whose
     * supportedPrefix contains that prefix; readJson must already be loaded.
     */
    private fun filterModelsByPrefix(serialNumber: String): List<AdvancedSettingsModel> {
        val prefix = if (serialNumber.startsWith("65K")) "65K" else "662"
        return readJson!!.filter { it.supportedPrefix.contains(prefix) }
    }

    /**
     * Hides the arrow and removes the click listener when the device's opmode equals the wds_sta
     * text or fewer than two widths exist, so the row cannot open a picker with nothing to choose.
     */
    private fun updateChannelWidthVisibility() {
        if (resources.getString(R.string.wds_sta) == deviceConfigurationResponseModel?.data?.opmode || channelsList.size < 2) {
            mIvChannelWidth.visibility = View.GONE
        } else {
            mIvChannelWidth.visibility = View.VISIBLE
        }
        if (resources.getString(R.string.wds_sta) == deviceConfigurationResponseModel?.data?.opmode || channelsList.size < 2) {
            mLlChannelWidth.setOnClickListener(null)
        } else {
            mLlChannelWidth.setOnClickListener(this)
        }
    }

    private fun updateCountryVisibility() {
        if (countriesList.size < 2) {
            mIvCountryRegion.visibility = View.GONE
        } else {
            mIvCountryRegion.visibility = View.VISIBLE
        }
        if (countriesList.size < 2) {
            mLlCountryRegion.setOnClickListener(null)
        } else {
            mLlCountryRegion.setOnClickListener(this)
        }
    }

    /**
     * Same rule as updateChannelWidthVisibility, applied to channelNumbersList.
     */
    private fun updateChannelNumberVisibility() {
        if (resources.getString(R.string.wds_sta) == deviceConfigurationResponseModel?.data?.opmode || channelNumbersList.size < 2) {
            mIvChannelNumber.visibility = View.GONE
        } else {
            mIvChannelNumber.visibility = View.VISIBLE
        }
        if (resources.getString(R.string.wds_sta) == deviceConfigurationResponseModel?.data?.opmode || channelNumbersList.size < 2) {
            mLlChannelNumber.setOnClickListener(null)
        } else {
            mLlChannelNumber.setOnClickListener(this)
        }
    }

    /**
     * Takes the first model whose country equals selectedCountry; because of the !!, that country
     * must appear in readJson. Widths with no channels become empty strings and are then removed.
     */
    private fun updateChannelWidthOptions() {
        val countryModel = readJson?.firstOrNull { it.country == selectedCountry }
        val availableWidths = countryModel?.channels
        channelsList = ArrayList(availableWidths!!.map { extractChannelWidth(it) })
        channelsList.removeAll { isEmptyEntry(it) }
        updateChannelWidthVisibility()
    }

    private fun updateChannelOptions() {
        val countryModel = readJson?.firstOrNull { it.country == selectedCountry }
        // Chooses the first width of the country whose channelWidth contains htMode without its ht
        // text. If no width matches, the channel list is empty.
        val selectedChannelWidth = countryModel?.channels!!.firstOrNull {
            it.channelWidth.contains(htMode.replace(getString(R.string.ht), ""))
        }
        channelNumbersList = selectedChannelWidth?.channelList ?: emptyList()
        updateChannelNumberVisibility()
    }

    private fun extractChannelWidth(channel: AdvancedSettingsModel.Channel): String {
        return if (channel.channelList.isNullOrEmpty()) "" else channel.channelWidth
    }

    private fun isEmptyEntry(entry: String): Boolean {
        return entry == ""
    }

    /**
     * Falls back to the first allowed country when the current one is missing from countriesList.
     * It then rebuilds and validates width and channel in dependency order.
     */
    private fun validateCountrySelection() {
        if (countriesList.isNotEmpty() && !countriesList.contains(selectedCountry)) {
            selectedCountry = countriesList[0]
            mTvCountryRegion.text = selectedCountry
        }
        updateChannelWidthOptions()
        updateChannelOptions()
        validateChannelWidth()
        validateChannelNumber()
    }

    /**
     * A replaced width changes the channel list, so channels are rebuilt and revalidated only in
     * that case.
     */
    private fun validateChannelWidth() {
        if (channelsList.isNotEmpty() && !channelsList.contains(htMode)) {
            htMode = channelsList[0]
            mTvChannelWidth.text = formatChannelWidth(htMode)
            updateChannelOptions()
            validateChannelNumber()
        }
    }

    /**
     * An empty list leaves the current channel unchanged.
     */
    private fun validateChannelNumber() {
        if (channelNumbersList.isNotEmpty() && !channelNumbersList.contains(selectedChannel)) {
            selectedChannel = channelNumbersList[0]
            mTvChannelNumberVal.text = selectedChannel
        }
    }

    /**
     * Strips the literal "HT" and puts the rest into the channel_width_mhz format, so "HT40"
     * becomes "40" before formatting.
     */
    private fun formatChannelWidth(value: String): CharSequence {
        val cleaned = value.replace("HT", "")
        return String.format(getString(R.string.channel_width_mhz), cleaned)
    }

    private fun applyAirbridgeMode(mode: Boolean) {
        // The switch and enjetEnable are set to the given value.
        if (mode) {
            mSwitchAirbridgeMode.isChecked = true
            enjetEnable = true
        } else {
            mSwitchAirbridgeMode.isChecked = false
            enjetEnable = false
        }
    }

    private fun setSwitchListeners() {
        mSwitchAirbridgeMode.setOnCheckedChangeListener { buttonView, isOn -> onAirbridgeModeChanged(this, buttonView, isOn) }
        mSwitchGreenMode.setOnCheckedChangeListener { buttonView, isOn -> onGreenModeChanged(this, buttonView, isOn) }
    }

    /**
     * Only the new state is stored; the rest of the settings stay as they are.
     */
    private fun onAirbridgeModeChanged(advanceSetting: AdvancedSettings, buttonView: CompoundButton, isChecked: Boolean) {
        enjetEnable = isChecked
        updateSaveButton()
    }

    /**
     * Green mode uses a different asset table, so the country list is rebuilt from it and country,
     * width and channel are forced to valid values. The power label then switches between the
     * auto-plus-device-power text and the selected power in the power_dbm format.
     */
    private fun onGreenModeChanged(activety: ConfigurationNavigator, buttonView: CompoundButton, isChecked: Boolean) {
        greenModeOn = isChecked
        updateSaveButton()

        loadGreenModeChannelFile(isChecked)
        filterModelsByPrefix(serialNumber)
        val filteredList = filterModelsByPrefix(serialNumber)
        countriesList = filteredList.map { it.country }
        validateCountrySelection()
        updateCountryVisibility()
        mIvPower.visibility = if (isChecked) View.GONE else View.VISIBLE
        if (isChecked) {
            mLlPower.setOnClickListener(null)
        } else {
            mLlPower.setOnClickListener(this)
        }
        mTvPower.text = if (isChecked) {
            "${resources.getString(R.string.auto)} ${String.format(resources.getString(R.string.power_in_bracket), deviceConfigurationResponseModel?.data?.txPower)}"
        } else {
            if (selectedPower == powerList[0]) {
                getString(R.string.auto)
            } else {
                String.format(resources.getString(R.string.power_dbm), NetgearUtils.convertStringToInt(selectedPower))
            }
        }
    }

    override fun onBackPressed() {
        // The unsaved-changes prompt appears only while Save is enabled and
        // isChangeConfigurationClicked is still true.
        if (mBtnSave.isEnabled && isChangeConfigurationClicked) {
            showUnsavedChangesDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showUnsavedChangesDialog() {
        CustomDialogUtils.customChoiceDialogWithCross(this,
                resources.getString(R.string.unsaved_changes),
                resources.getString(R.string.you_have_unsaved_settings),
                resources.getString(R.string.save_and_continue),
                resources.getString(R.string.continue_without_saving),
                object : ChoiceDialogClickListener {
                    override fun onClickOfNegative() {
                        // Clears the flag first so the repeated onBackPressed closes the screen
                        // instead of showing this dialog again.
                        this@AdvancedSettings.isChangeConfigurationClicked = false
                        this@AdvancedSettings.onBackPressed()
                    }

                    override fun onClickOfPositive() {
                        // Goes through onClick, so saving follows the same path as tapping Save.
                        mBtnSave.performClick()
                    }
                }, true, false)
    }

    private fun showConfigChangeDialog() {
        CustomDialogUtils.customChoiceDialog(this,
                "",
                String.format(resources.getString(R.string.configuration_change_warning), "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY"),
                resources.getString(R.string.discard),
                resources.getString(R.string.Continue),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        isDontChangeConfigClicked = false
                        // Reloads every view from the fetched model, which discards the user's
                        // edits.
                        populateViews()
                    }

                    override fun onClickOfNegative() {
                        isDontChangeConfigClicked = true
                    }
                })
    }

    /**
     * Builds the request body. Edited values come from fields, while opmode, enable, client_limit,
     * min_bitrate and the enjet role values are copied unchanged from the fetched model.
     */
    private fun buildConfigJson(): JSONObject {
        val jsonObject = JSONObject()

        val apRole = JSONObject()
        val stationRole = JSONObject()
        val enjet = JSONObject()

        apRole.put("ap_time_slot", deviceConfigurationResponseModel?.data?.enjet?.apRole?.apTimeSlot)
        stationRole.put("priority", deviceConfigurationResponseModel?.data?.enjet?.stationRole?.priority)
        // Nest role objects under enjet
        enjet.put("AP_role", apRole)
        enjet.put("Station_role", stationRole)

        jsonObject.put("country", selectedCountry)
        jsonObject.put("distance", distance)
        jsonObject.put("green_mode", greenModeOn)
        jsonObject.put("enjet_enable", enjetEnable)
        jsonObject.put("opmode", deviceConfigurationResponseModel?.data?.opmode)
        jsonObject.put("enable", deviceConfigurationResponseModel?.data?.enable)
        jsonObject.put("ht_mode", htMode)
        jsonObject.put("channel", selectedChannel)
        jsonObject.put("client_limit", deviceConfigurationResponseModel?.data?.clientLimit)
        jsonObject.put("min_bitrate", deviceConfigurationResponseModel?.data?.minBitrate)

        // Final nested enjet object at root
        jsonObject.put("enjet", enjet)

        // With green mode on, the device's reported txPower is sent. Otherwise the picked power
        // string is converted to an int, where 0 is the value shown as auto.
        if (mSwitchGreenMode.isChecked) {
            jsonObject.put("tx_power", deviceConfigurationResponseModel?.data?.txPower)
        } else {
            jsonObject.put("tx_power", NetgearUtils.convertStringToInt(selectedPower))
        }

        return jsonObject
    }
}
