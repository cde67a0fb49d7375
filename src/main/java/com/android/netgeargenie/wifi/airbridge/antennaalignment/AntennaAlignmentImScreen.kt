/*
 * An activity that shows a live signal-strength bar chart for one device link, working from a
 * group device list passed in the launching intent. onCreate reads the intent extras, splits the
 * devices into one master and its satellites, binds views, registers view-model observers and then
 * starts strength polling unless the connection-error layout was shown. Each emission of the
 * strength LiveData restarts display polling for the current macAddress5G. Each display value
 * updates the running min/max and a ten-sample rolling history, and refreshChartData redraws the
 * bars and limit lines from that history. macAddress5G, the min/max pair and the history are
 * shared by the selection, polling and chart methods, and selecting a different satellite resets
 * them.
 */
package com.android.netgeargenie.wifi.airbridge.antennaalignment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.HelpScreen
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.wifi.airbridge.GetSingleABGroupResponse.DetailsBean
import com.android.netgeargenie.wifi.airbridge.GetSingleABGroupResponse.DetailsBean.DeviceListBean
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Runs in one of two modes chosen by the currentMaster extra: a master mode with up to four
 * satellite buttons, or a single-satellite mode chosen by serial number.
 */
class AntennaAlignmentImScreen : BaseActivity(), ShowCommonErrorMessageNavigator, View.OnClickListener {

    /**
     * Injected by AndroidInjection.inject in onCreate, before super.onCreate; bindViews then
     * passes this activity to setNavigator.
     */
    @Inject
    lateinit var antennaAlignmentVM: AntennaAlignmentVM

    private lateinit var satellite1View: CustomTextView
    private lateinit var satellite2View: CustomTextView
    private lateinit var satellite3View: CustomTextView
    private lateinit var satellite4View: CustomTextView
    private lateinit var strengthWaitingView: CustomTextView
    private lateinit var signalStrengthDetailView: LinearLayout
    private lateinit var alignmentDetailsView: RelativeLayout
    private lateinit var strengthQualityView: CustomTextView
    private lateinit var satelliteCountButtonLayout: LinearLayout
    private lateinit var masterIconView: ImageView
    private lateinit var satelliteIconView: ImageView
    private lateinit var strengthBarChart: BarChart
    private lateinit var satelliteNameView: CustomTextView
    private lateinit var satellitePowerView: CustomTextView
    private lateinit var minValueView: CustomTextView
    private lateinit var maxValueView: CustomTextView
    private lateinit var alignmentValueView: CustomTextView
    private lateinit var connectionErrorLayout: LinearLayout
    private lateinit var masterNameView: CustomTextView
    private lateinit var masterPowerView: CustomTextView
    /**
     * Holds ten entries at x = 0..9 once initBarEntries runs. refreshChartData writes
     * strengthHistory into them by index, so this list must be at least as long as the history.
     */
    private var barEntries: ArrayList<BarEntry> = ArrayList()
    private var deviceName: String = ""
    private var masterId: String = ""
    private var serialNumber: String = ""
    private var macAddress5G: String = ""
    private var isCurrentMaster = false
    /**
     * Min and max are stored in offset units (dBm + 100) and use -1 as a sentinel meaning no
     * reading yet; for example, "-45" is stored as 55.
     */
    private var maxStrength: Float = -1f
    private var minStrength: Float = -1f
    /**
     * A rolling window of ten samples, oldest at index 0. initBarEntries seeds it with zeros and
     * updateStrength shifts it.
     */
    private val strengthHistory: ArrayList<Float> = ArrayList()
    /**
     * Starts empty, so the first selectSatellite call always resets the chart and restarts
     * polling. Tapping the already selected button skips the reset.
     */
    private var selectedSatelliteKey: String = ""
    /**
     * Set by showConnectionErrorLayoutIfNoInternet; onCreate reads it to skip polling.
     */
    private var connectionErrorShown: Boolean = false
    private var groupDetails: DetailsBean? = null
    private var masterDevice : DeviceListBean? = null
    /**
     * Keeps the group list order; index 0..3 feeds satellite buttons 1..4.
     */
    private var satelliteDevices : List<DeviceListBean>? = null
    /**
     * These three lines are kept so refreshChartLimits can remove the previous ones before adding
     * new lines; otherwise lines would pile up on each refresh.
     */
    private var maxLimitLine: LimitLine? = null
    private var minLimitLine: LimitLine? = null
    private var bestLimitLine: LimitLine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.antenna_alignment_insight_mode)
        // Must run before splitDeviceList and bindViews, because both read groupDetails,
        // isCurrentMaster and serialNumber set here.
        getIntentData()
        splitDeviceList()
        bindViews()
        // Observers are registered before any polling starts, so the first strength and display
        // values reach the chart.
        observeViewModel()
        manageHeaderView()
        assignClicks()
        // Runs after bindViews, which may already have set chart data through initBarEntries; the
        // style applies from the next invalidate.
        setupChartStyle()

        // Polling starts only when a master was found and the satellite list is not empty.
        if (!connectionErrorShown) {
            startSignalPolling()
        }
    }

    /**
     * singleOrNull gives null unless exactly one device has isMaster "1". Devices whose isMaster is
     * neither "1" nor "0" fall into neither group.
     */
    private fun splitDeviceList() {

        // Without a groupDetails extra, both masterDevice and satelliteDevices stay null, which
        // later shows the connection-error layout.
        groupDetails?.let { group ->
            masterDevice = group.deviceList.singleOrNull { it.isMaster == "1" }
            satelliteDevices = group.deviceList.filter { it.isMaster == "0" }
        }
    }

    /**
     * Each extra is read only when present, so a missing extra leaves the field at its default of
     * "", false or null.
     */
    private fun getIntentData() {
        intent?.run {
            if (hasExtra("device_name")) {
                deviceName = getStringExtra("device_name").toString()
            }
            if (hasExtra("masterId")) {
                masterId = getStringExtra("masterId").toString()
            }
            if(hasExtra("currentMaster")){
                isCurrentMaster = getBooleanExtra("currentMaster",false)
            }
            if(hasExtra("groupDetails")){
                // The extra must be a serialized DetailsBean; any other type makes this cast throw
                // ClassCastException.
                groupDetails = getSerializableExtra("groupDetails") as DetailsBean
            }
            if (hasExtra("serial_number") && getStringExtra("serial_number") != null) {
                serialNumber = getStringExtra("serial_number").toString()
            }
        }
    }

    /**
     * Builds the header with the screen title, the device name as subheading, a back icon on the
     * left and a help icon on the right, all wired to createHeaderListener.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this,
            null,
            false,
            createHeaderListener()
        )
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.antenna_alignment))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * The right header icon opens HelpScreen; the left one behaves like the system back action.
     */
    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
                val intent = Intent(this@AntennaAlignmentImScreen, HelpScreen::class.java)
                startActivity(intent)
            }

            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
        }
    }

    private fun bindViews() {
        antennaAlignmentVM.setNavigator(this)
        satellite1View =
            findViewById(R.id.mTvSatellite1)
        satellite2View =
            findViewById(R.id.mTvSatellite2)
        satellite3View =
            findViewById(R.id.mTvSatellite3)
        satellite4View =
            findViewById(R.id.mTvSatellite4)
        strengthWaitingView =
            findViewById(R.id.mTvStrengthWaitingMsg)
        signalStrengthDetailView =
            findViewById(R.id.SignalStrengthDetailView)
        alignmentDetailsView =
            findViewById(R.id.mRlAlignmentDetails)
        strengthQualityView =
            findViewById(R.id.mTvStrengthQuality)
        satelliteCountButtonLayout =
            findViewById(R.id.llSatelliteCountBtn)
         masterIconView =
            findViewById(R.id.mIvMaster)
        satelliteIconView =
            findViewById(R.id.mIvSattelite)
        strengthBarChart =
            findViewById(R.id.mBcStrengthBarChartIm)
        satelliteNameView =
            findViewById(R.id.mTvSatelliteName)
        satellitePowerView =
            findViewById(R.id.mTvSatellitePower)
        minValueView =
            findViewById(R.id.mTvMinVal)
        maxValueView =
            findViewById(R.id.mTvMax)
        alignmentValueView =
            findViewById(R.id.mTvAlignmentValue)
        connectionErrorLayout =
            findViewById(R.id.llConnectionError)
        masterNameView =
            findViewById(R.id.mTvMasterName)
        masterPowerView =
            findViewById(R.id.mTvMasterPower)
        // In master mode, buttons are shown per stationCount, and selectSatellite1 builds the bar
        // entries through resetStrengthDisplay. In the other mode, the bar entries are built here,
        // the buttons are hidden, the two icons are swapped, and the satellite matching
        // serialNumber supplies macAddress5G.
        if (isCurrentMaster) {
            groupDetails?.let {
                showSatellitesForCount(it.stationCount)
            }
            showCurrentMasterView()
        } else {
            initBarEntries()
            satelliteCountButtonLayout.visibility = View.GONE
            masterIconView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.satellite_icon))
            satelliteIconView.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.root_selected_icon))
            showSerialSatellite()
        }
        // Runs after either mode so the check sees the split device lists. A null satelliteDevices
        // alone does not trigger it, but that list is null only when groupDetails is null, which
        // also leaves masterDevice null.
        showConnectionErrorLayoutIfNoInternet()
    }

    private fun showCurrentMasterView() {
        showMasterDetails()
        selectSatellite1()
    }

    // Shown when no master is known or the satellite list is empty
    private fun showConnectionErrorLayoutIfNoInternet(){
        if(null == masterDevice || (satelliteDevices != null && satelliteDevices!!.isEmpty())){
            connectionErrorLayout.visibility = View.VISIBLE
            connectionErrorShown = true
        }
    }

    /**
     * singleOrNull matches nothing when zero or several satellites share serialNumber; the name
     * and power views then stay unset and macAddress5G stays "".
     */
    private fun showSerialSatellite() {
        showMasterDetails()
        satelliteDevices?.singleOrNull { it.serialNo == serialNumber }?.let { satellite ->
            satelliteNameView.text = satellite.deviceName
            satellitePowerView.text = String.format(getString(R.string.tx_power_dbm_str),satellite.strengthValue)
            macAddress5G = satellite.macAddress5G
        }
    }

    /**
     * Appends ten zero samples, so it expects both lists to be empty: called on fresh lists, or
     * after resetStrengthDisplay clears them. A second call without clearing would grow them to
     * twenty.
     */
    private fun initBarEntries() {
        for (i in 0 until 10) {
            barEntries.add(BarEntry(i.toFloat(), 0f))
            strengthHistory.add(0f)
        }
        refreshChartData()
    }

    private fun observeViewModel() {
        // The payload of the strength LiveData is ignored. Each emission only restarts display
        // polling for the current macAddress5G.
        antennaAlignmentVM.errorPopupCode.observe(this, Observer {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        })
        antennaAlignmentVM.getStrengthMLD().observe(this, Observer {
            restartDisplayPolling()
        })
        antennaAlignmentVM.getDisplayMLD().observe(this, Observer {
            // A null display value brings back the waiting message, but the chart is still redrawn
            // from the existing history.
            if(it == null){
                setWaitingState(true)
            }else {
                // updateStrength must run first, since showStrengthRange reads the min and max it
                // updates.
                updateStrength(it)
                showStrengthRange(it)
                setWaitingState(false)
            }
            refreshChartData()
        })
    }

    /**
     * Both polls are stopped first, so display polling started during bindViews (by
     * selectSatellite1) is cancelled and restarts only when the strength LiveData emits. Offline,
     * handleErrorMessage shows the dialog instead.
     */
    private fun startSignalPolling() {
        setWaitingState(true)
        antennaAlignmentVM.stopSignalPolling()
        antennaAlignmentVM.stopSignalDisplayPolling()
        if (isOnline())
            antennaAlignmentVM.startSignalStrengthPolling(masterId)
        else
            handleErrorMessage(getString(R.string.no_internet_connection))
    }

    /**
     * Stopping before starting keeps a single display poll, always aimed at the current
     * macAddress5G. It is called on each satellite change and on each strength emission.
     */
    private fun restartDisplayPolling() {
        antennaAlignmentVM.stopSignalDisplayPolling()
        antennaAlignmentVM.startSignalDisplayPolling(this.macAddress5G)
    }

    /**
     * Stops polling and shows the error message in an alert dialog
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        // Only signal-strength polling is stopped here; display polling keeps its own lifecycle.
        // The first argument must be a String, or the cast below throws, and an empty message
        // falls back to the generic error text.
        antennaAlignmentVM.stopSignalPolling()
        val msg: String = arguments[0] as String
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            if (TextUtils.isEmpty(msg)) getString(R.string.some_error_occurred) else msg,
            getString(R.string.ok),
            null, false
        )
    }

    /**
     * Stops both polls so neither keeps running after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        antennaAlignmentVM.stopSignalDisplayPolling()
        antennaAlignmentVM.stopSignalPolling()
    }

    private fun setWaitingState(waitingState: Boolean) {
        if (waitingState) {
            strengthWaitingView.visibility = View.VISIBLE
            signalStrengthDetailView.visibility = View.GONE
        } else {
            strengthWaitingView.visibility = View.GONE
            signalStrengthDetailView.visibility = View.VISIBLE
        }
    }

    /**
     * Used when the selected satellite changes: it restores the -1 sentinels and shows the poor
     * text on a red background until new readings arrive. initBarEntries then rebuilds ten zero
     * bars on the cleared lists and redraws.
     */
    private fun resetStrengthDisplay() {
        maxStrength = -1f
        minStrength = -1f
        strengthHistory.clear()
        barEntries.clear()
        strengthQualityView.text = getString(R.string.poor)
        alignmentValueView.text = ""
        alignmentDetailsView.background =
            ContextCompat.getDrawable(this, R.drawable.layout_rounded_drawable_red)
        strengthBarChart.invalidate()
        strengthBarChart.clear()
        initBarEntries()
        refreshChartData()
    }

    /**
     * The strength must parse as a float, or toFloat throws NumberFormatException. Example: "-60"
     * first gives 40 for both min and max, then "-50" gives 50 and raises the max, then "-70"
     * gives 30 and lowers the min.
     */
    private fun updateStrength(strength: String) {
        // Offset by 100 so values fit the chart's 0..100 axis
        val normalizedStrength = strength.toFloat() + 100
        // The first branch runs only while both sentinels are still unset; after that, a reading
        // changes at most one of the two bounds.
        if (maxStrength == -1f && minStrength == -1f) {
            maxStrength = normalizedStrength
            minStrength = normalizedStrength
        } else if (normalizedStrength > maxStrength) {
            maxStrength = normalizedStrength
        } else if (normalizedStrength < minStrength) {
            minStrength = normalizedStrength
        }
        alignmentDetailsView.background =
            NetgearUtils.setStrengthBackgroundColor(normalizedStrength, this)
        strengthQualityView.text = NetgearUtils.strengthStatus(normalizedStrength, this)
        // Once ten samples are held, the oldest is dropped from index 0 and the new one is
        // appended, so the window stays at ten. For example, [0,…,0] plus 40 becomes nine zeros
        // followed by 40.
        if (this.strengthHistory.size >= 10) {
            this.strengthHistory.removeAt(0)
            this.strengthHistory.add(strength.toFloat() + 100)
        } else {
            this.strengthHistory.add(strength.toFloat() + 100)
        }
    }

    /**
     * Fixes the chart's look once: no zoom, legend, grid, description or x axis, and white axis
     * lines.
     */
    private fun setupChartStyle() {
        strengthBarChart.isFocusableInTouchMode = false
        strengthBarChart.setFitBars(true)
        strengthBarChart.setPinchZoom(false)
        strengthBarChart.setScaleEnabled(false)
        strengthBarChart.legend.isEnabled = false
        strengthBarChart.setDoubleTapToZoomEnabled(false)
        strengthBarChart.isHighlightFullBarEnabled = false
        strengthBarChart.axisLeft.setDrawGridLines(false)
        strengthBarChart.axisRight.setDrawGridLines(false)
        strengthBarChart.axisRight.axisLineColor = ContextCompat.getColor(baseContext, R.color.white)
        strengthBarChart.axisLeft.axisLineColor = ContextCompat.getColor(baseContext, R.color.white)
        val description = Description()
        description.text = ""
        strengthBarChart.description = description
        strengthBarChart.xAxis.isEnabled = false
    }

    /**
     * The history is copied into the entries by index, so the oldest sample goes to x = 0. Each
     * entry then gets its own data set so NetgearUtils.setColor can color every bar from its y
     * value. Reversing changes only the data-set order, not the x positions.
     */
    private fun refreshChartData() {
        for (i in 0 until strengthHistory.size) {
            barEntries[i].setY(strengthHistory[i])
        }
        val barDataSets = ArrayList<IBarDataSet>()
        for (barEntry in barEntries.reversed()) {
            val barEntryList: ArrayList<BarEntry> = ArrayList()
            barEntryList.add(barEntry)
            val barDataSet = BarDataSet(barEntryList, "")
            barDataSet.color = NetgearUtils.setColor(barEntry.y, this)
            barDataSets.add(barDataSet)
        }
        val barDatas = BarData(barDataSets)
        barDatas.isHighlightEnabled = false
        barDatas.setDrawValues(false)
        strengthBarChart.data = barDatas
        refreshChartLimits()
    }

    /**
     * Recreates the three lines from the current min and max, after removing the old ones. Labels
     * subtract 100 to show dBm again: a max of 55 labels the max line "-45.0", and the best line
     * shows "-45" plus the best_txt string at the same height. Before the first reading, both
     * values are -1, below the fixed 0 axis minimum.
     */
    private fun refreshChartLimits() {
        strengthBarChart.axisRight.setLabelCount(6)
        if (null != bestLimitLine) {
            strengthBarChart.axisLeft.removeLimitLine(bestLimitLine)
        }
        if (null != maxLimitLine) {
            strengthBarChart.axisLeft.removeLimitLine(maxLimitLine)
        }
        if (null != minLimitLine) {
            strengthBarChart.axisLeft.removeLimitLine(minLimitLine)
        }
        maxLimitLine = LimitLine(maxStrength, "" + (maxStrength - 100))
        minLimitLine = LimitLine(minStrength, "" + (minStrength - 100))
        bestLimitLine = LimitLine(maxStrength, "" + (maxStrength - 100).toInt()
            .toString() + " " + resources.getString(R.string.best_txt))
        styleLimitLines()
        strengthBarChart.axisLeft.setDrawLimitLinesBehindData(true)
        strengthBarChart.axisLeft.addLimitLine(maxLimitLine);
        strengthBarChart.axisLeft.addLimitLine(bestLimitLine)
        strengthBarChart.axisLeft.addLimitLine(minLimitLine)
        strengthBarChart.axisLeft.setDrawLabels(false)
        strengthBarChart.axisRight.setDrawLabels(false)
        // Both axes are fixed to 0..100 in offset units, so bar heights compare across refreshes.
        strengthBarChart.axisRight.axisMinimum = 0f
        strengthBarChart.axisRight.axisMaximum = 100f
        strengthBarChart.axisLeft.axisMinimum = 0f
        strengthBarChart.axisLeft.axisMaximum = 100f
        strengthBarChart.invalidate()
    }

    /**
     * Requires refreshChartLimits to have just created all three lines; the non-null assertions
     * throw otherwise. Min and max are grey, and the best line is green and dashed with its label
     * at the top left.
     */
    private fun styleLimitLines() {
        maxLimitLine!!.lineWidth = 1.0f
        bestLimitLine?.lineWidth = 1.0f
        minLimitLine!!.lineWidth = 1.0f
        maxLimitLine!!.lineColor = ContextCompat.getColor(baseContext, R.color.grey_line)
        minLimitLine!!.lineColor = ContextCompat.getColor(baseContext, R.color.grey_line)
        bestLimitLine?.lineColor = ContextCompat.getColor(baseContext, R.color.tealish_Green)
        bestLimitLine?.enableDashedLine(10f, 10f, 0f)
        maxLimitLine!!.textSize = resources.getDimension(R.dimen.text_size_3sp)
        minLimitLine!!.textSize = resources.getDimension(R.dimen.text_size_3sp)
        maxLimitLine!!.textColor = ContextCompat.getColor(baseContext, R.color.grey_text)
        minLimitLine!!.textColor = ContextCompat.getColor(baseContext, R.color.grey_text)
        bestLimitLine?.textColor = ContextCompat.getColor(baseContext, R.color.tealish_Green)
        bestLimitLine!!.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
    }

    /**
     * stationCount is matched as the text "1" to "4"; any other value leaves all four buttons
     * hidden after hideSatellites.
     */
    private fun showSatellitesForCount(stationCount: String) {
        hideSatellites()
        when (stationCount) {
            "1" -> {
                showSatellite1Only()
            }
            "2" -> {
                showTwoSatellites()
            }
            "3" -> {
                showThreeSatellites()
            }
            "4" -> {
                showFourSatellites()
            }
        }
    }

    /**
     * Only the four satellite buttons are routed here; clicks on other views are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvSatellite1 -> selectSatellite1()
            R.id.mTvSatellite2 -> selectSatellite2()
            R.id.mTvSatellite3 -> selectSatellite3()
            R.id.mTvSatellite4 -> selectSatellite4()
        }
    }

    private fun hideSatellites() {
        satellite1View.visibility = View.GONE
        satellite2View.visibility = View.GONE
        satellite3View.visibility = View.GONE
        satellite4View.visibility = View.GONE
    }

    private fun showSatellite1Only() {
        satellite1View.visibility = View.VISIBLE
        // The fallback covers a null list, a missing entry or a null name.
        satellite1View.text = satelliteDevices?.getOrNull(0)?.deviceName ?: getString(R.string.satellite1)
    }

    /**
     * Same fallback rule as showSatellite1Only, applied to list indexes 0 and 1.
     */
    private fun showTwoSatellites() {
        satellite1View.visibility = View.VISIBLE
        satellite2View.visibility = View.VISIBLE

        satellite1View.text = satelliteDevices?.getOrNull(0)?.deviceName ?: getString(R.string.satellite1)
        satellite2View.text = satelliteDevices?.getOrNull(1)?.deviceName ?: getString(R.string.satellite2)
    }

    private fun showThreeSatellites() {
        satellite1View.visibility = View.VISIBLE
        satellite2View.visibility = View.VISIBLE
        satellite3View.visibility = View.VISIBLE

        satellite1View.text = satelliteDevices?.getOrNull(0)?.deviceName ?: getString(R.string.satellite1)
        satellite2View.text = satelliteDevices?.getOrNull(1)?.deviceName ?: getString(R.string.satellite2)
        satellite3View.text = satelliteDevices?.getOrNull(2)?.deviceName ?: getString(R.string.satellite3)
    }

    /**
     * Shows all four buttons, with list indexes 0..3 naming buttons 1..4.
     */
    private fun showFourSatellites() {
        satellite1View.visibility = View.VISIBLE
        satellite2View.visibility = View.VISIBLE
        satellite3View.visibility = View.VISIBLE
        satellite4View.visibility = View.VISIBLE

        satellite1View.text = satelliteDevices?.getOrNull(0)?.deviceName ?: getString(R.string.satellite1)
        satellite2View.text = satelliteDevices?.getOrNull(1)?.deviceName ?: getString(R.string.satellite2)
        satellite3View.text = satelliteDevices?.getOrNull(2)?.deviceName ?: getString(R.string.satellite3)
        satellite4View.text = satelliteDevices?.getOrNull(3)?.deviceName ?: getString(R.string.satellite4)
    }

    /**
     * Must run after bindViews, which assigns these views.
     */
    private fun assignClicks() {
        satellite1View.setOnClickListener(this)
        satellite2View.setOnClickListener(this)
        satellite3View.setOnClickListener(this)
        satellite4View.setOnClickListener(this)
    }

    /**
     * Highlights button 1 and adopts the first satellite's name, power and MAC. With an empty
     * list, macAddress5G keeps its earlier value. The MAC is set before restartDisplayPolling so
     * polling targets the new satellite.
     */
    private fun selectSatellite1() {
        resetSatelliteButtons()
        satellite1View.background =
            ContextCompat.getDrawable(this, R.drawable.blue_button_transparent_background)
        satellite1View.setTextColor(ContextCompat.getColor(this, R.color.barney))
        satelliteDevices?.takeIf { it.isNotEmpty() }?.let {
            satelliteNameView.text = it[0].deviceName
            satellitePowerView.text =  String.format(getString(R.string.tx_power_dbm_str),it[0].strengthValue)
            macAddress5G = it[0].macAddress5G
        }
        if (selectedSatelliteKey != "1") {
            resetStrengthDisplay()
            restartDisplayPolling()
        }
        selectedSatelliteKey = "1"

    }

    /**
     * Same flow as selectSatellite1 for list index 1, guarded by a size greater than 1 so the
     * index is valid.
     */
    private fun selectSatellite2() {
        resetSatelliteButtons()
        satellite2View.background =
            ContextCompat.getDrawable(this, R.drawable.blue_button_transparent_background)
        satellite2View.setTextColor(ContextCompat.getColor(this, R.color.barney))

        satelliteDevices?.takeIf { it.size > 1 }?.let {
            satelliteNameView.text = it[1].deviceName
            satellitePowerView.text =  String.format(getString(R.string.tx_power_dbm_str),it[1].strengthValue)
            macAddress5G = it[1].macAddress5G
        }

        if (selectedSatelliteKey != "2") {
            resetStrengthDisplay()
            restartDisplayPolling()
        }
        selectedSatelliteKey = "2"

    }

    /**
     * Same flow for list index 2, guarded by a size greater than 2.
     */
    private fun selectSatellite3() {
        resetSatelliteButtons()
        satellite3View.background =
            ContextCompat.getDrawable(this, R.drawable.blue_button_transparent_background)
        satellite3View.setTextColor(ContextCompat.getColor(this, R.color.barney))

        satelliteDevices?.takeIf { it.size > 2 }?.let {
            satelliteNameView.text = it[2].deviceName
            satellitePowerView.text =  String.format(getString(R.string.tx_power_dbm_str),it[2].strengthValue)
            macAddress5G = it[2].macAddress5G
        }

        if (selectedSatelliteKey != "3") {
            resetStrengthDisplay()
            restartDisplayPolling()
        }
        selectedSatelliteKey = "3"

    }

    /**
     * Same flow for list index 3, guarded by a size greater than 3.
     */
    private fun selectSatellite4() {
        resetSatelliteButtons()
        satellite4View.background =
            ContextCompat.getDrawable(this, R.drawable.blue_button_transparent_background)
        satellite4View.setTextColor(ContextCompat.getColor(this, R.color.barney))

        satelliteDevices?.takeIf { it.size > 3 }?.let {
            satelliteNameView.text = it[3].deviceName
            satellitePowerView.text =  String.format(getString(R.string.tx_power_dbm_str),it[3].strengthValue)
            macAddress5G = it[3].macAddress5G
        }
        if (selectedSatelliteKey != "4") {
            resetStrengthDisplay()
            restartDisplayPolling()
        }
        selectedSatelliteKey = "4"

    }

    /**
     * Greys all four buttons so that only the button highlighted next stands out.
     */
    private fun resetSatelliteButtons() {
        satellite1View.background =
            ContextCompat.getDrawable(this, R.drawable.grey_button_transparent_background)
        satellite1View.setTextColor(ContextCompat.getColor(this, R.color.slateGrey))
        satellite2View.background =
            ContextCompat.getDrawable(this, R.drawable.grey_button_transparent_background)
        satellite2View.setTextColor(ContextCompat.getColor(this, R.color.slateGrey))
        satellite3View.background =
            ContextCompat.getDrawable(this, R.drawable.grey_button_transparent_background)
        satellite3View.setTextColor(ContextCompat.getColor(this, R.color.slateGrey))
        satellite4View.background =
            ContextCompat.getDrawable(this, R.drawable.grey_button_transparent_background)
        satellite4View.setTextColor(ContextCompat.getColor(this, R.color.slateGrey))
    }

    /**
     * Converts the stored min and max back to whole dBm: a min of 30 shows "-70" plus the unit.
     * The alignment value shows the raw reading string unchanged.
     */
    private fun showStrengthRange(strength: String) {
        minValueView.text =
            (minStrength - 100).toInt().toString() + getString(R.string.strength_unit)
        maxValueView.text =
            (maxStrength - 100).toInt().toString() + getString(R.string.strength_unit)
        alignmentValueView.text = strength
    }

    /**
     * Leaves the master name and power views untouched when no single master was found.
     */
    private fun showMasterDetails(){
        masterDevice?.let { master ->
            masterNameView.text = master.deviceName
            masterPowerView.text = String.format(getString(R.string.tx_power_dbm_str),master.strengthValue)
        }

    }
}
