/*
 * Shows a dashboard for one AirBridge group: it reads the group id, name and serial number from
 * the launching intent, asks AirBridgeVM for the group details and alarm counts on each resume,
 * and renders the results when the view model's LiveData emits. Group details flow through
 * populateViews into text fields, master and satellite indicators, a device progress bar and the
 * devices entry. Alarm counts flow into a three-bar chart. The onCreate order matters: intent data
 * before the header, views bound before observers, and the chart configured before any data
 * arrives.
 */
package com.android.netgeargenie.wifi.airbridge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.wifi.airbridge.ABNotificationResponse.DetailsBean.TotalAlarmCountBean
import com.android.netgeargenie.wifi.airbridge.GetSingleABGroupResponse.DetailsBean
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject

class AirBridgeGroupSummary : BaseActivity(), View.OnClickListener {

    /**
     * Latest group details from the view model; null until the first response, and passed as-is to
     * the configuration and devices screens.
     */
    private var groupDetails: DetailsBean? = null
    private var intentBean: GetAirBridgeGroupResponse.DetailsBean? = null
    private lateinit var groupConfigLayout: LinearLayout
    private lateinit var devicesLayout: LinearLayout
    private lateinit var ssidValueView: CustomTextView
    private lateinit var securityKeyValueView: CustomTextView
    private lateinit var wifiRegionValueView: CustomTextView
    private lateinit var statusValueView: CustomTextView
    private lateinit var masterOnlineView: CustomTextView
    private lateinit var masterOfflineView: CustomTextView
    private lateinit var rxValueView: CustomTextView
    private lateinit var txValueView: CustomTextView
    private lateinit var satelliteView: CustomTextView
    private lateinit var satelliteOnlineView: CustomTextView
    private lateinit var satelliteOfflineView: CustomTextView
    private lateinit var satelliteNaView: CustomTextView
    private lateinit var onlineCountView: CustomTextView
    private lateinit var progressBar: ProgressBar
    private lateinit var masterNaView: CustomTextView
    private lateinit var airBridgeModeValueView: CustomTextView
    private lateinit var greenModeValueView: CustomTextView
    private lateinit var channelWidthValueView: CustomTextView
    private lateinit var channelNumberValueView: CustomTextView

    private lateinit var notificationChart: BarChart
    private var xAxis: XAxis? = null
    private var yAxis: YAxis? = null

    /**
     * Supplies the group and notification LiveData and performs both network requests; must be
     * injected before any observer is attached.
     */
    @Inject
    lateinit var airBridgeVM: AirBridgeVM

    @Inject
    lateinit var dataManager: DataManager
    /**
     * Defaults stay empty when the intent carries none of the matching extras, so requests would
     * then go out with an empty group id.
     */
    private var groupName: String = ""
    private var groupId: String = ""
    private var serialNo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are ready for everything
        // below.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.instant_air_bridge_dashboard)
        // Initialize the data
        getIntentData()

        // Initialize the views
        manageHeaderView()
        bindViews()

        // Observe the ViewModel
        observeViewModel()

        // Initialize the chart
        setupChart()
    }

    override fun onResume() {
        // Both requests run on every resume, so coming back from the configuration or devices
        // screen refreshes the data.
        super.onResume()
        // Request the first set of data
        requestGroupDetails()
        requestNotifications()
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Observers are tied to this activity's lifecycle, so they deliver only while it is started
     * and stop when it is destroyed.
     */
    private fun observeViewModel() {
        // Updating the UI
        airBridgeVM.abGroup.observe(this, ::onGroupChanged)
        airBridgeVM.isAirBridgeGroupAvailable.observe(this, ::onGroupAvailable)

        // Update the notification chart
        airBridgeVM.abGroupNotification.observe(this, ::onNotificationChanged)
    }

    /**
     * Only this callback hides the progress dialog shown by the two requests; the notification
     * callback leaves it alone.
     */
    private fun onGroupChanged(details: DetailsBean?) {
        NetgearUtils.hideProgressDialog()
        this@AirBridgeGroupSummary.groupDetails = details
        if (details != null) {
            populateViews()
        }
    }

    /**
     * A null value is ignored; only an explicit false shows the error, and its empty message falls
     * back to the generic error text.
     */
    private fun onGroupAvailable(available: Boolean?) {
        if (available == false) {
            showErrorDialog("")
        }
    }

    private fun onNotificationChanged(alarm: TotalAlarmCountBean?) {
        if (alarm != null) {
            updateChart(alarm)
        }
    }

    /**
     * updateStatus runs first so that updateDeviceCount can override its master indicators when
     * the device list is empty.
     */
    private fun populateViews() {
        updateStatus()


        groupDetails?.ssidInfo?.let {
            with(it) {
                // Empty values leave the layout's default text in place rather than blanking the
                // field.
                if (ssid.isNotEmpty()) {
                    ssidValueView.text = ssid
                }
            }
        }

        groupDetails?.ssidInfo?.let {
            with(it) {
                if (securityKey.isNotEmpty()) {
                    securityKeyValueView.text = securityKey
                }
            }
        }
        groupDetails?.wirelessRegion?.let {
            if (it.isNotEmpty()) {
                wifiRegionValueView.text = it
            }
        }

        groupDetails?.wifiRadio5G?.let { bindWifiRadio5G(it) }
        updateSatelliteViews()
        updateDeviceCount()
        updateDevicesVisibility()
    }

    /**
     * Must run before observeViewModel and setupChart, since both touch these lateinit views and
     * would fail if they were unset.
     */
    private fun bindViews() {
        groupConfigLayout = findViewById(R.id.llGroupConfig)
        devicesLayout = findViewById(R.id.llDevices)
        ssidValueView = findViewById(R.id.tvSsidValue)
        securityKeyValueView = findViewById(R.id.tvSecurityKeyValue)
        wifiRegionValueView = findViewById(R.id.tvWiFiRegionValue)
        statusValueView = findViewById(R.id.tvStatusValue)
        masterOnlineView = findViewById(R.id.tvMasterOnline)
        masterOfflineView = findViewById(R.id.tvMasterOffline)
        rxValueView = findViewById(R.id.tvRxValue)
        txValueView = findViewById(R.id.tvTxValue)
        satelliteView = findViewById(R.id.tvSatellite)
        satelliteOnlineView = findViewById(R.id.tvSatelliteOnline)
        satelliteOfflineView = findViewById(R.id.tvSatelliteOffline)
        satelliteNaView = findViewById(R.id.tvSatelliteNA)
        onlineCountView = findViewById(R.id.tvOnlineCount)
        progressBar = findViewById(R.id.circularProgressBar)
        masterNaView = findViewById(R.id.tvMasterNA)
        airBridgeModeValueView = findViewById(R.id.tvAirBridgeModeValue)
        greenModeValueView = findViewById(R.id.tvGreenModeValue)
        channelWidthValueView = findViewById(R.id.tvChannelWidthValue)
        channelNumberValueView = findViewById(R.id.tvChannelNumberValue)
        notificationChart = findViewById(R.id.barChartNotification)

        // Set the event listeners
        groupConfigLayout.setOnClickListener(this)
        devicesLayout.setOnClickListener(this)
    }

    private fun getIntentData() {
        // Check if the right data is present in intent
        if (intent.hasExtra("airBridge")) {
            // The bean's groupId is used only when it is neither null nor empty; grpName is
            // force-unwrapped, so a bean with a null name throws here.
            intentBean = intent.getSerializableExtra("airBridge") as GetAirBridgeGroupResponse.DetailsBean
            intentBean?.let {
                if (!it.groupId.isNullOrEmpty()) {
                    groupId = it.groupId!!
                }
                groupName = it.grpName!!
            }

        }
        // These explicit extras are read after the bean, so when both are present they override
        // the bean's id and name.
        if (intent.hasExtra("abGroupId")) {
            groupId = intent.getStringExtra("abGroupId").toString()
        }
        if (intent.hasExtra("grpName")) {
            groupName = intent.getStringExtra("grpName").toString()
        }
        if (intent.hasExtra("serialNo")) {
            serialNo = intent.getStringExtra("serialNo").toString()
        }

    }

    private fun showErrorDialog(errorMsg: String?) {
        // Tapping the single button closes this screen, so an unavailable group returns the user
        // to the previous screen.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
            "",
            if (errorMsg.isNullOrEmpty()) getString(R.string.some_error_occurred) else errorMsg,
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                }

                override fun onClickOfPositive() {
                    finish()
                }
            },
            false)
    }

    private fun openGroupConfiguration(details: DetailsBean?) {
        startActivity(Intent(this, AirBridgeGroupConfiguration::class.java).apply {
            putExtra("airBridge", details)
        })
    }

    /**
     * The serial number from the intent is forwarded alongside the details.
     */
    private fun openDevices(details: DetailsBean?) {
        startActivity(Intent(this, AbGroupDevices::class.java).apply {
            putExtra("airBridge", details)
            putExtra("serialNo", serialNo)
        })
    }

    private fun requestGroupDetails() {
        // Show the loading screen while fetching the details
        if (NetgearUtils.isOnline(this)) {
            // Both requests show the same dialog; it is hidden when group details arrive.
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callGetSingleAirBridgeGroup(groupId)
        } else {
            // Offline, no request is made and the previous values stay on screen.
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun requestNotifications() {
        // Show the loading screen while fetching the details
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callAirBridgeNotification(groupId)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().apply {
            initializeMultiTitleHeaderView(this@AirBridgeGroupSummary,
                null,
                false,
                createHeaderListener())
            // Uses groupName, so getIntentData must have run before this method.
            setHeading(true, groupName, this@AirBridgeGroupSummary)
            setSubHeading(true, dataManager.currentSelectedNetwork)
            setLeftSideHeaderView(true, false, R.drawable.back_white, "")
            // The right-side view is hidden, which matches the empty right-click handler below.
            setRightSideHeaderView(false, false, R.drawable.icon_info, "")
            setProgressLoader(false, true)
        }
    }

    private fun updateStatus() {
        // Each status sets the text; the online and offline branches show one master indicator and
        // hide the other.
        when (groupDetails?.groupStatus) {
            "1" -> {
                // This branch sets only the text and leaves both master indicators as they were.
                statusValueView.text = getString(R.string.no_ab_device)
            }
            "3" -> {
                statusValueView.text = getString(R.string.all_ok)
                masterOnlineView.visibility = View.VISIBLE
                masterOfflineView.visibility = View.GONE
            }
            "4", "5" -> {
                statusValueView.text = getString(R.string.master_is_online)
                masterOnlineView.visibility = View.VISIBLE
                masterOfflineView.visibility = View.GONE
            }
            else -> {
                // Any status other than 1, 3, 4 or 5, including null, is treated as master
                // offline.
                statusValueView.text = getString(R.string.master_is_offline)
                masterOfflineView.visibility = View.VISIBLE
                masterOnlineView.visibility = View.GONE
            }
        }

        groupDetails?.groupRx?.let {
            if (it.isNotEmpty()) {

                // The raw string is converted to an Int and scaled by formatDataSize; for example
                // "5120" shows as "5 MB".
                rxValueView.text = formatDataSize(NetgearUtils.convertStringToInt(it))
            }
        }

        groupDetails?.groupTx?.let {
            if (it.isNotEmpty()) {
                txValueView.text = formatDataSize(NetgearUtils.convertStringToInt(it))
            }
        }
    }

    private fun updateDevicesVisibility() {
        groupDetails?.deviceList?.let {
            // The devices entry is shown only when at least one device has isMaster equal to "1";
            // a list of satellites alone hides it.
            if (it.isEmpty() || it.none { device -> device.isMaster == "1" }) {
                devicesLayout.visibility = View.GONE
            } else {
                devicesLayout.visibility = View.VISIBLE
            }
        } ?: run {
            // If deviceList is null, hide the devicesLayout
            devicesLayout.visibility = View.GONE
        }
    }

    private fun updateSatelliteViews() {
        // Set the satellite count
        if (!groupDetails?.stationCount.isNullOrEmpty() &&
            NetgearUtils.convertStringToInt(groupDetails?.stationCount) > 0) {
            satelliteView.text = String.format(getString(R.string.satellites_count),
                groupDetails?.stationCount)
        } else {
            satelliteOnlineView.visibility = View.GONE
            satelliteOfflineView.visibility = View.GONE
            satelliteNaView.visibility = View.VISIBLE
        }
        // The online text is set whenever the value is non-empty, even if the branch above just
        // hid that view.
        if (!groupDetails?.onlineStationCount.isNullOrEmpty()) {
            satelliteOnlineView.text = String.format(getString(R.string.online_count),
                groupDetails?.onlineStationCount)
        }
    }

    private fun updateDeviceCount() {
        // Set the Total device count
        onlineCountView.text = "0"
        val stationList = groupDetails?.deviceList

        if (!stationList.isNullOrEmpty()) {

            onlineCountView.text = stationList.size.toString()
            // The progress bar's maximum is the total device count; updateProgress below fills it,
            // so it must run after this assignment.
            progressBar.max = stationList.size

        } else {
            // With no devices, both master indicators are hidden and N/A shown, overriding what
            // updateStatus set.
            masterOfflineView.visibility = View.GONE
            masterOnlineView.visibility = View.GONE
            masterNaView.visibility = View.VISIBLE
            satelliteOnlineView.visibility = View.GONE
            satelliteOfflineView.visibility = View.GONE
            satelliteNaView.visibility = View.VISIBLE

        }

        updateProgress()
    }

    private fun bindWifiRadio5G(wiFiRadio5G: GetSingleABGroupResponse.DetailsBean.WifiRadio5GBean) {
        // Air Bridge Mode
        with(wiFiRadio5G) {
            // Each value is only written when set or positive; otherwise the layout's default text
            // remains.
            if ("1" == airBridgeMode) {
                airBridgeModeValueView.text = getString(R.string.on)
            }
            if ("1" == greenMode)
                greenModeValueView.text = getString(R.string.on)
            if (channelWidth.isNotEmpty())
                groupDetails?.wifiRadio5G?.channelWidth?.let {
                    // The raw channel width is turned into display text by the view model.
                    channelWidthValueView.text = airBridgeVM.getChannelString(it)
                }

            if (channel > 0)
                groupDetails?.wifiRadio5G?.channel?.let {
                    channelNumberValueView.text = it.toString()
                }

        }
    }

    private fun setupChart() {

        notificationChart.apply {
            setDrawGridBackground(false)
            // A maximum of zero means the chart never draws value labels on the bars.
            setMaxVisibleValueCount(0)
            setTouchEnabled(true)
            setScaleEnabled(true)
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setPinchZoom(false)
            setFitBars(true)
            axisRight.isEnabled = false
            isHighlightPerTapEnabled = false
            description.isEnabled = false
            legend.isEnabled = false
            setNoDataText(resources.getString(R.string.no_data_available))
            setNoDataTextColor(ContextCompat.getColor(this@AirBridgeGroupSummary, R.color.black))
        }


        // The y axis starts at zero; its maximum and step are set per update from the alarm
        // counts.
        yAxis = with(notificationChart) { axisLeft }.apply {
            axisMinimum = 0f
            setDrawAxisLine(true)
            enableGridDashedLine(8f, 8f, 0f)
        }

        xAxis = with(notificationChart) { xAxis }.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textSize = 8f
            setDrawGridLines(false)
            // A granularity of 1 keeps x labels on the integer positions 0, 1 and 2 where the bars
            // sit.
            granularity = 1f
            labelCount = 3

        }
    }


    /**
     * Wraps formatLabel so the chart maps each x value to one of the given label strings.
     */
    private fun createLabelFormatter(labels: Array<String>): IAxisValueFormatter {
        return IAxisValueFormatter { value, axis ->
            return@IAxisValueFormatter formatLabel(labels, value, axis)
        }
    }

    private fun formatLabel(labels: Array<String>, value: Float, axis: AxisBase): String {
        // The value is truncated toward zero, so -0.35 maps to index 0 and 2.9 to index 2; indexes
        // outside the array yield an empty label.
        val index = value.toInt()
        return try {
            labels[index]
        } catch (ex: ArrayIndexOutOfBoundsException) {
            ""
        }
    }


    private fun updateChart(alarm: TotalAlarmCountBean) {

        // Clearing and resetting zoom, touch tracking and offsets first keeps a previous zoom or
        // layout from carrying over into the redrawn chart.
        notificationChart.clear()
        notificationChart.fitScreen()
        notificationChart.resetTracking()
        notificationChart.resetViewPortOffsets()
        // Create an array of entries with the desired data
        val entries = listOf(
            BarEntry(0f, alarm.critical.toFloat()),
            BarEntry(1f, alarm.warning.toFloat()),
            BarEntry(2f, alarm.info.toFloat())
        )

        // Create a BarDataSet from the entries array
        val dataSet = BarDataSet(entries, "")

        // Label order matches the entry positions: 0 critical, 1 attention, 2 information.
        xAxis?.valueFormatter =
            createLabelFormatter(arrayOf(getString(R.string.critical),
                getString(R.string.attention),
                getString(R.string.str_information)))
        // Set colors for each bar
        val colors = ArrayList<Int>()
        // Colors are applied to the bars in the same order as the entries.
        colors.add(ContextCompat.getColor(this, R.color.chart_critical_color))
        colors.add(ContextCompat.getColor(this, R.color.golden_graph))
        colors.add(ContextCompat.getColor(this, R.color.azure))
        dataSet.colors = colors

        val data = BarData(dataSet)
        data.barWidth = 0.7f

        // With a bar width of 0.7 the minimum is -0.35, so the first bar centred on 0 is fully
        // visible.
        xAxis?.axisMinimum = -data.barWidth / 2
        xAxis?.axisMaximum = 3f

        // computeAxisMax is called twice; with a maximum of 100 the axis tops out at 100 and steps
        // by 25.
        yAxis?.axisMaximum = computeAxisMax(alarm).toFloat()
        yAxis?.granularity = (computeAxisMax(alarm) / 4).toFloat()

        notificationChart.data = data

        notificationChart.isHighlightPerTapEnabled = false
        notificationChart.isHighlightFullBarEnabled = false
        notificationChart.isHighlightPerDragEnabled = false

        notificationChart.invalidate()
    }

    /**
     * Progress counts the master as 1 plus the online satellites, measured against the
     * device-count maximum set in updateDeviceCount.
     */
    private fun updateProgress() {
        when (groupDetails?.groupStatus) {
            "3", "4" -> {
                var progress = 1
                if (!groupDetails?.stationCount.isNullOrEmpty()) {
                    if (!groupDetails?.onlineStationCount.isNullOrEmpty()) {
                        // For example stationCount "4" and onlineStationCount "3" give an offline
                        // count of 1 and a progress of 4.
                        val offline =
                            NetgearUtils.convertStringToInt(groupDetails?.stationCount) -
                                NetgearUtils.convertStringToInt(groupDetails?.onlineStationCount)
                        satelliteOfflineView.text =
                            String.format(getString(R.string.offline_count), offline.toString())
                        progress += NetgearUtils.convertStringToInt(groupDetails?.onlineStationCount)
                    }
                }
                progressBar.progress = progress
            }
            "5" -> {
                // For status 5 only the master counts. For any other status, such as 1, the
                // progress is left unchanged.
                progressBar.progress = 1
            }
        }
    }

    private fun computeAxisMax(alarm: TotalAlarmCountBean): Int {
        // Picks the largest of the three counts, preferring critical, then info, then warning on
        // ties.
        val max =
            if (alarm.critical >= alarm.info && alarm.critical >= alarm.warning) alarm.critical
            else if (alarm.info >= alarm.critical && alarm.info >= alarm.warning) alarm.info
            else if (alarm.warning >= alarm.critical && alarm.warning >= alarm.info) alarm.warning
            else 0
        // The result rounds up to a fixed bucket; for example counts 3, 57 and 12 give 57, which
        // maps to 100. A value above 400 maps to 800.
        return when (max) {
            in 0..10 -> 10
            in 11..100 -> 100
            in 101..200 -> 200
            in 201..400 -> 400
            else -> 800
        }
    }

    /**
     * The value is divided by 1024 with integer division, so 500 shows "0 MB" and 2048 shows "2
     * MB"; zero or negative values show "0 KB".
     */
    private fun formatDataSize(data: Int): String =
        if (data > 0) "${data / 1024} ${getString(R.string.mb).uppercase(Locale.getDefault())}"
        else "0 ${getString(R.string.kb).uppercase(Locale.getDefault())}"

    override fun onClick(v: View?) {
        // Both targets receive groupDetails as-is, so a tap before the first response passes null.
        when (v?.id) {
            R.id.llGroupConfig -> openGroupConfiguration(groupDetails)
            R.id.llDevices -> openDevices(groupDetails)
        }
    }

    private fun createHeaderListener() = object : HeaderViewClickListener {
        // The header back button behaves the same as the system back button.
        override fun onClickOfHeaderLeftView() {
            finish()
        }

        override fun onClickOfHeaderRightView() {
        }
    }
}
