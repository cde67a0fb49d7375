/*
 * Shows statistics for one device passed in the launching intent: a memory list, a bar chart of
 * received and transmitted traffic for a chosen period, and a line chart of CPU usage. onCreate
 * reads the intent before building the header and views, because the subheading, memory list and
 * request serial all depend on it. Choosing a period in the spinner requests traffic data, and
 * bindViews requests CPU data at once. Results arrive through two view-model streams. Traffic
 * results replace the bar chart; CPU results are appended to a running history, and the first one
 * starts polling, which stops on back press.
 */
package com.android.netgeargenie.wifi.airbridge

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.view.custom.XYMarkerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import dagger.android.AndroidInjection
import javax.inject.Inject

class AirBridgeStatistics : BaseActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Taken from the intent's airBridge deviceInfo, and empty if that is absent; it keys both the
     * traffic and the CPU requests.
     */
    private var deviceSerialNo = ""
    /**
     * Largest converted rx or tx value of the latest traffic set. It sets the bar chart's Y
     * maximum and step.
     */
    private var maxTrafficValue = 0.0
    /**
     * Sent unchanged with each traffic request and to the bar x-axis formatter; onItemSelected
     * overwrites it.
     */
    private var period: String = "HOUR"
    private var deviceName = ""
    /**
     * Used only to start CPU polling.
     */
    private var deviceId = ""

    /**
     * Timestamp strings of the latest traffic set in sorted order, so times[i] labels the bar
     * group at x = i. It is rebuilt on each update.
     */
    private lateinit var times: ArrayList<String>
    /**
     * CPU timestamps indexed by line-chart x; formatCpuTime reads it for the marker.
     */
    private lateinit var lineChartTimes: ArrayList<String>

    private lateinit var cpuEntries: ArrayList<Entry>
    private lateinit var cpuUsageList: ArrayList<Int>

    /**
     * Grows with every non-empty CPU batch and is never cleared here, so each redraw plots the
     * whole history seen so far.
     */
    private val cpuDetails = ArrayList<ABCpuUtilizationResponse.DetailsBean>()
    /**
     * Ensures polling is started only once, even though setLineChartData runs for every batch.
     */
    private var cpuPollingStarted = false

    private lateinit var memoryList: RecyclerView
    private lateinit var transmissionChart: BarChart
    private lateinit var barXAxis: XAxis
    private lateinit var barYAxis: YAxis

    private lateinit var cpuChart: LineChart
    private lateinit var lineXAxis: XAxis
    private lateinit var lineYAxis: YAxis

    private lateinit var timeSpinner: AppCompatSpinner

    private lateinit var transmissionPercent: CustomTextView
    private var airBridgeDetails: AirBridgeDeviceInfoResponse.DetailsBean? = null

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var airBridgeVM: AirBridgeVM

    /**
     * Injection runs before super.onCreate so the injected members exist before any later step
     * uses them. Views must be bound before the setup calls, which configure the charts found
     * there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ab_device_statistics)
        getIntentData()
        manageHeaderView()
        bindViews()
        setupBarChart()
        setupLineChart()
        observeViewModel()
    }

    private fun bindViews() {

        memoryList = findViewById(R.id.abMemoryList)
        transmissionChart = findViewById(R.id.barChartTransmission)
        cpuChart = findViewById(R.id.lineChartCpu)
        timeSpinner = findViewById(R.id.spNotifications)
        transmissionPercent = findViewById(R.id.tvTransmissionPercent)

        // The memory list gets an adapter only when the intent carried memory info; otherwise it
        // stays empty.
        if (airBridgeDetails?.memoryInfo != null) {
            val memoryAdapter = AbStatisticsAdapter(this, airBridgeDetails!!.memoryInfo)
            memoryList.layoutManager = LinearLayoutManager(this)
            memoryList.adapter = memoryAdapter
        }

        // Once the spinner has an adapter and this listener, Android normally reports the initial
        // selection, and that report issues the first traffic request.
        with(NetgearUtils.getTransmissionTimeList(this)) {
            val timeAdapter = ArrayAdapter(this@AirBridgeStatistics, android.R.layout.simple_spinner_item, this)
            timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            timeSpinner.adapter = timeAdapter
            timeSpinner.onItemSelectedListener = this@AirBridgeStatistics
        }

        // Fetch CPU Data
        fetchCpuData()
    }

    /**
     * A missing extra leaves the default empty string. A present but null string extra becomes the
     * text "null" through the string template.
     */
    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("deviceName"))
                deviceName = "${intent.getStringExtra("deviceName")}"
            if (intent.hasExtra("device_id"))
                deviceId = "${intent.getStringExtra("device_id")}"
            if (intent.hasExtra("airBridge")) {
                // The safe cast yields null if the extra holds another type, which leaves the
                // serial empty.
                airBridgeDetails = intent.getSerializableExtra("airBridge") as? AirBridgeDeviceInfoResponse.DetailsBean
                if (airBridgeDetails != null && airBridgeDetails!!.deviceInfo != null)
                    deviceSerialNo = airBridgeDetails!!.deviceInfo.serialNo
            }
        }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.statistics), this)
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back_white, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * Both observers are bound to this activity's lifecycle and redraw their own chart.
     */
    private fun observeViewModel() {
        airBridgeVM.abTrafficData.observe(this, this::onTrafficDataChanged)
        airBridgeVM.abCpuUtilizationData.observe(this, this::onCpuDataChanged)
    }

    /**
     * Zoom, drag tracking and viewport offsets are reset first, so a new period never opens with
     * the last view's zoom. A null or empty result leaves the chart cleared, showing the no-data
     * text.
     */
    private fun onTrafficDataChanged(details: List<ABTrafficResponse.DetailsBean.TrafficDataBean>?) {

        transmissionChart.clear()
        transmissionChart.fitScreen()
        transmissionChart.resetTracking()
        transmissionChart.resetViewPortOffsets()

        if (details.isNullOrEmpty().not())
            setBarChartData(details!!)
    }

    private fun onCpuDataChanged(details: List<ABCpuUtilizationResponse.DetailsBean>?) {

        // Empty batches are ignored, so the chart keeps its last drawing. Otherwise the old values
        // and the formatter that indexes the old times list are dropped before the chart is
        // rebuilt from the full history.
        if (details.isNullOrEmpty().not()) {
            cpuChart.fitScreen()
            (cpuChart.data as LineData?)?.clearValues()

            cpuChart.xAxis.valueFormatter = null
            cpuChart.notifyDataSetChanged()

            cpuChart.clear()
            cpuChart.invalidate()

            cpuDetails.addAll(details!!)
            // A copy is passed, so later appends to cpuDetails do not change the list being
            // charted.
            setLineChartData(cpuDetails.toList())
        }
    }

    /**
     * Scaling is enabled overall while X and Y scaling are each switched off, and no value labels
     * or tap highlights are drawn.
     */
    private fun setupBarChart() {

        transmissionChart.setDrawGridBackground(false)
        transmissionChart.setMaxVisibleValueCount(0)
        transmissionChart.isTouchEnabled = true
        transmissionChart.isScaleEnabled = true
        transmissionChart.isScaleXEnabled = false
        transmissionChart.isScaleYEnabled = false
        transmissionChart.setPinchZoom(false)
        transmissionChart.setFitBars(true)
        transmissionChart.axisRight.isEnabled = false
        transmissionChart.isHighlightPerTapEnabled = false

        transmissionChart.description.isEnabled = false
        transmissionChart.legend.isEnabled = false

        transmissionChart.setNoDataText(resources.getString(R.string.no_data_available))
        transmissionChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.black))

        barYAxis = transmissionChart.axisLeft
        // The Y axis starts at zero; setBarChartData sets its maximum per data set.
        barYAxis.axisMinimum = 0f
        barYAxis.setDrawAxisLine(true)
        barYAxis.enableGridDashedLine(8f, 8f, 0f)

        barXAxis = transmissionChart.xAxis
        barXAxis.position = XAxis.XAxisPosition.BOTTOM
        barXAxis.textSize = 8f
        barXAxis.setDrawGridLines(false)
        barXAxis.granularity = 1f
        barXAxis.labelCount = 5
        // A 310 degree rotation tilts the timestamp labels so longer texts fit under narrow bars.
        barXAxis.labelRotationAngle = 310f
    }

    private fun setupLineChart() {
        cpuChart.setDrawGridBackground(false)
        cpuChart.setMaxVisibleValueCount(0)
        cpuChart.isTouchEnabled = true
        cpuChart.isScaleEnabled = true
        cpuChart.isScaleXEnabled = false
        cpuChart.isScaleYEnabled = false
        cpuChart.setPinchZoom(false)
        cpuChart.axisRight.isEnabled = false
        cpuChart.isHighlightPerTapEnabled = false

        cpuChart.description.isEnabled = false
        cpuChart.legend.isEnabled = false

        cpuChart.setNoDataText(resources.getString(R.string.no_data_available))
        cpuChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.black))

        lineYAxis = cpuChart.axisLeft
        lineYAxis.axisMinimum = 0f
        lineYAxis.setDrawAxisLine(true)
        lineYAxis.enableGridDashedLine(8f, 8f, 0f)

        lineXAxis = cpuChart.xAxis
        lineXAxis.position = XAxis.XAxisPosition.BOTTOM
        lineXAxis.textSize = 8f
        lineXAxis.setDrawGridLines(true)
        lineXAxis.enableGridDashedLine(8f, 8f, 0f)
        lineXAxis.granularity = 1f
        lineXAxis.labelCount = 5
        lineXAxis.labelRotationAngle = 310f
    }

    /**
     * Maps the shown label to a period key. For example, the weekly label sets "week". A label
     * matching none of the four keeps the previous period, but traffic is still fetched again.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = parent?.getItemAtPosition(position)

        if (item == getString(R.string.hourly)) {
            period = "HOUR"
        } else if (item == getString(R.string.daily_24_hours)) {
            period = "DAY"
        } else if (item == getString(R.string.weekly_7_days)) {
            period = "week"
        } else if (item == getString(R.string.monthly_4_weeks)) {
            period = "month"
        }

        fetchTrafficData(period)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * A single unit is chosen from the whole set and shown in transmissionPercent, and every rx
     * and tx value is converted into it, so all bars share one scale. Each record's index becomes
     * its x value.
     */
    private fun createTrafficDataSets(details: List<ABTrafficResponse.DetailsBean.TrafficDataBean>): ArrayList<BarDataSet> {

        val entriesRX: ArrayList<BarEntry> = ArrayList()
        val entriesTX: ArrayList<BarEntry> = ArrayList()

        val transmissionReceivedData = ArrayList<Double>()
        val transmissionTransmittedData = ArrayList<Double>()
        times = ArrayList()

        val trafficMaxUnit = airBridgeVM.getTrafficMaxUnit(details)
        transmissionPercent.text = trafficMaxUnit

        details.forEachIndexed { index, data ->

            val valueRX = airBridgeVM.getConvertedValue(trafficMaxUnit, data.rx.toDouble())
            val valueTX = airBridgeVM.getConvertedValue(trafficMaxUnit, data.tx.toDouble())
            entriesRX.add(BarEntry(index.toFloat(), valueRX.toFloat()))
            entriesTX.add(BarEntry(index.toFloat(), valueTX.toFloat()))
            transmissionReceivedData.add(valueRX)
            transmissionTransmittedData.add(valueTX)
            times.add("${data.timeStamp}")
        }

        // maxOrNull is null only for an empty list, which callers exclude. For example, rx peaking
        // at 3.2 and tx at 5.1 gives maxTrafficValue 5.1.
        val maxRX = transmissionReceivedData.maxOrNull() ?: 0.0
        val maxTX = transmissionTransmittedData.maxOrNull() ?: 0.0
        maxTrafficValue = if (maxRX > maxTX) maxRX else maxTX

        return airBridgeVM.getBarDataList(entriesRX, entriesTX)
    }

    /**
     * Each record becomes a point with x set to its position and y set to cpuUsage; lineChartTimes
     * keeps the matching timestamp at the same index.
     */
    private fun createCpuDataSet(details: List<ABCpuUtilizationResponse.DetailsBean>): LineDataSet {

        lineChartTimes = ArrayList()
        cpuEntries = ArrayList()
        cpuUsageList = ArrayList()

        var i = 0
        details.forEach {
            val cpuUtilizationEntry = Entry(i++.toFloat(), it.cpuUsage.toFloat())

            cpuEntries.add(cpuUtilizationEntry)
            lineChartTimes.add("${it.timestamp}")
            cpuUsageList.add(it.cpuUsage)
        }

        val cpuDataSet = LineDataSet(cpuEntries.toList(), "")
        cpuDataSet.axisDependency = YAxis.AxisDependency.LEFT
        cpuDataSet.color = ContextCompat.getColor(this, R.color.tealish_Green)
        cpuDataSet.lineWidth = 1f
        cpuDataSet.setDrawCircles(false)
        cpuDataSet.setDrawValues(false)
        cpuDataSet.setDrawCircleHole(false)

        return cpuDataSet
    }

    private fun setBarChartData(details: List<ABTrafficResponse.DetailsBean.TrafficDataBean>) {

        // Sorting by timestamp makes index order match time order, so x positions and the times
        // labels line up.
        val dataSets = createTrafficDataSets(details.sortedBy { it.timeStamp })

        // Requires getBarDataList to return at least two sets, read as rx then tx.
        val barData = BarData(dataSets[0], dataSets[1])
        barData.setBarWidth(0.2f)
        // Two bars of width 0.2 with no bar space plus a group space of 0.6 make each group
        // exactly 1.0 wide. This matches the x granularity of 1, so group i stays at slot i.
        barData.groupBars(0f, 0.6f, 0f)
        barXAxis.labelCount = details.size
        barXAxis.valueFormatter = airBridgeVM.xAxisBarChartValueFormatter(times.toTypedArray(), period)

        barYAxis.axisMaximum = maxTrafficValue.toFloat()
        // Gives four steps up to the peak; a peak of 8 puts lines at 0, 2, 4, 6 and 8. An all-zero
        // set yields both a maximum and a step of 0.
        barYAxis.granularity = (maxTrafficValue / 4).toFloat()

        transmissionChart.data = barData

        transmissionChart.isHighlightPerTapEnabled = false
        transmissionChart.isHighlightFullBarEnabled = false
        transmissionChart.isHighlightPerDragEnabled = false

        transmissionChart.invalidate()
    }

    private fun setLineChartData(details: List<ABCpuUtilizationResponse.DetailsBean>) {
        val lineData = LineData(createCpuDataSet(details))
        lineXAxis.labelCount = 6
        lineXAxis.valueFormatter = airBridgeVM.xAxisLineChartValueFormatter(lineChartTimes.toTypedArray())
        lineXAxis.mAxisMaximum = cpuUsageList.maxOrNull()?.toFloat() ?: 0f
        // CPU usage is plotted on a fixed scale from 0 to 100 in steps of 25.
        lineYAxis.axisMaximum = 100f
        lineYAxis.granularity = 25f
        cpuChart.data = lineData

        // The marker labels the touched point's x through formatCpuTime, turning it back into the
        // matching timestamp.
        val marker = XYMarkerView(this, lineData, getString(R.string.cpu_usage), "", IAxisValueFormatter{ value, axis -> formatCpuTime(value, axis) })
        marker.chartView = cpuChart
        cpuChart.marker = marker

        cpuChart.invalidate()

        // Polling begins only after the first non-empty CPU batch has been drawn.
        startCpuPolling()
    }

    private fun startCpuPolling() {
        if (!cpuPollingStarted) {
            airBridgeVM.startCpuDataPolling(deviceId)
            cpuPollingStarted = true
        }
    }

    /**
     * When offline, the popup is shown instead and no request or progress dialog is started.
     */
    private fun fetchTrafficData(period: String) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callAirBridgeDeviceTraffic(deviceSerialNo, period)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    private fun fetchCpuData() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callGetCpuUtilizationApi(deviceSerialNo)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Polling is stopped on every back press, including the header's back button, so it does not
     * continue after this screen closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        airBridgeVM.stopCpuDataPolling()
        finish()
    }

    private fun createHeaderClickListener(): HeaderViewClickListener = object : HeaderViewClickListener {
        override fun onClickOfHeaderRightView() {
        }

        override fun onClickOfHeaderLeftView() {
            onBackPressed()
        }
    }

    /**
     * value.toInt() truncates x to an index into lineChartTimes, so x must lie within the current
     * data's range. The stored string is parsed to a long before formatting.
     */
    private fun formatCpuTime(value: Float, axis: AxisBase?): String {
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat(NetgearUtils.convertStringToLong(lineChartTimes[value.toInt()]))
    }
}
