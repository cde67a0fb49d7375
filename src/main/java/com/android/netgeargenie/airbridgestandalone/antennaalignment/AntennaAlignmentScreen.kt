/*
 * Shows a live antenna-alignment view for an AirBridge device by polling the view model and
 * charting each signal reading. The screen is the navigator for AntennaAlignmentVM: onResume fires
 * the first request, and each success callback fires the next one, so polling continues until
 * isPause is set or a failure or false-status callback ends the chain. Each reading is shifted by
 * +100 into a 0–100 scale. That value feeds the text fields, the running max/min, a ten-value bar
 * history and a beep Timer whose speed depends on the strength band. Lifecycle callbacks stop the
 * Timer and release the audio objects.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.HelpScreen
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.constant.APIResponseCodes
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import dagger.android.AndroidInjection
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class AntennaAlignmentScreen : BaseActivity(), View.OnClickListener, AntennaAlignmentNavigator {
    /**
     * Every lateinit view below is bound in initView, which onCreate calls before any other method
     * can touch them.
     */
    private lateinit var mBcStrengthBarChart: BarChart
    private lateinit var mBtnDone: CustomButton
    private lateinit var mTvAlignmentValue: CustomTextView
    private lateinit var mTvStrenghtValueFoundD: CustomTextView
    private lateinit var mTvStrenghtValueFound: CustomTextView
    private lateinit var mTvMaxStrength: CustomTextView
    private lateinit var mTvMaxStrengthD: CustomTextView
    private lateinit var mRlAlignmentDetails: RelativeLayout
    private lateinit var mTvStrengthQuality: CustomTextView
    private lateinit var mViewAntennaAlignment: RelativeLayout
    private lateinit var mTvNoData: CustomTextView
    /**
     * Read from the "opmode" extra. It is sent with every alignment request and decides where
     * handleFailureResponse navigates.
     */
    private var satelliteMode :Boolean= false
    private var enjetEnabled :Boolean= false
    private var deviceOnboarded :Boolean= false
    private var abMacAddress = ""
    private var deviceName = ""
    private var serialNumber = ""

    /**
     * Eleven fixed bar entries with x = 0..10 are created once by initBarEntries. Only their y
     * values change afterwards.
     */
    private val barEntries = ArrayList<BarEntry>()
    /**
     * Sliding window of at most ten shifted readings, oldest first, filled by updateSignalHistory.
     */
    private val chartVals = ArrayList<Float>()
    private var currentSignal = ""

    /**
     * Declare the max-limit
     */
    private var maxStrength = -1f
    /**
     * minStrength and maxStrength use -1 to mean no reading yet. The first reading overwrites both
     * at once.
     */
    private var minStrength = -1f
    private var maxLimitLine: LimitLine? = null
    private var minLimitLine: LimitLine? = null
    private var bestLimitLine: LimitLine? = null
    /**
     * When true, a success callback neither updates the UI nor requests the next reading, which
     * ends the polling chain.
     */
    private var isPause = false
    /**
     * Strength band of the latest reading (1, 2 or 3 from updateRange). lastRange holds the
     * previous band so the beep Timer is only restarted when the band changes.
     */
    private var currentRange = 0
    private var lastRange = 0
    var timer: Timer? = null

    private val logTag = AntennaAlignmentScreen::class.java.simpleName

    private var beepPlayer: MediaPlayer? = null
    private var beepSoundPool: SoundPool? = null

    @Inject
    lateinit var antennaAlignmentVM: AntennaAlignmentVM
    private var deviceModeLabel = ""

    /**
     * Handles one polled reading and then requests the next, so the network calls form a chain
     * rather than running on a schedule.
     */
    override fun handleGetAntennaAlignmentSuccess(responseModel: AntennaAlignmentResponseModel) {
        showHideProgressDialog("", View.GONE)

        if (!isPause) {
            // An empty connection list means no link was found. Beeping stops and lastRange resets
            // to 0, so the next non-empty reading counts as a band change and restarts the Timer.
            val isBlankBoolean = responseModel.data.connectionList.isEmpty()
            if (isBlankBoolean) {

                mBcStrengthBarChart.invalidate()
                currentSignal = ""
                toggleNoDataView(true)
                stopTimer()
                lastRange = 0
                antennaAlignmentVM.callGetAlignmentApi(satelliteMode,enjetEnabled)
            } else {
                toggleNoDataView(false)
                // Only the first connection is used. For example, "-65" becomes 35 after the +100
                // shift.
                currentSignal = responseModel.data.connectionList[0].signalStrength
                mTvAlignmentValue.text = currentSignal
                mTvStrenghtValueFoundD.text = currentSignal
                mTvStrenghtValueFound.text = currentSignal

                val strengthInPositive = currentSignal.toFloat() + 100
                updateRange(strengthInPositive)

                // With the -1 sentinel still set, both extremes take this reading. After that, a
                // reading can raise the max or lower the min, but not both.
                if (maxStrength == -1f && minStrength == -1f) {
                    maxStrength = strengthInPositive
                    minStrength = strengthInPositive
                } else {
                    if (strengthInPositive > maxStrength) {
                        maxStrength = strengthInPositive
                    } else if (strengthInPositive < minStrength) {
                        minStrength = strengthInPositive
                    } else {
                        NetgearUtils.showLog("", "strengthInPositive value: $strengthInPositive")
                    }
                }
                // The labels subtract the shift again, so a stored max of 35 shows as -65.
                mTvMaxStrength.text = (maxStrength - 100).toInt().toString()
                mTvMaxStrengthD.text = (maxStrength - 100).toInt().toString()

                mRlAlignmentDetails.background = NetgearUtils.setStrengthBackgroundColor(strengthInPositive, this@AntennaAlignmentScreen)
                updateSignalHistory(responseModel)
                mTvStrengthQuality.text = NetgearUtils.strengthStatus(strengthInPositive, this@AntennaAlignmentScreen)
                mTvStrenghtValueFoundD.setTextColor(getStrengthColor(strengthInPositive))
                mTvStrenghtValueFound.setTextColor(getStrengthColor(strengthInPositive))
                antennaAlignmentVM.callGetAlignmentApi(satelliteMode,enjetEnabled)
            }
        }
    }

    /**
     * A 401-style code stops the beeps and hands off to the session-invalid handling. Any other
     * code shows a retry dialog. Neither branch requests another reading, so polling stops here.
     */
    override fun handleFalseStatus(responseCode: Int) {
        showHideProgressDialog("", View.GONE)
        if (APIResponseCodes.RESPONSE_AB_401_CODE != null && responseCode == APIResponseCodes.RESPONSE_AB_401_CODE.toInt()) {
            stopTimer()
            manageAirBridgeSessionInvalid(this)
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                    resources.getString(R.string.an_error_occurred_while_processing_the_request_try_again),
                    resources.getString(R.string.ok_caps), null, true)
        }
    }

    /**
     * On a transport failure, a satellite-mode device goes back to the UPnP device list with all
     * its identity extras plus airbridge_get_ip_again=true. Any other device goes to
     * DeviceNotFound.
     */
    override fun handleFailureResponse() {
        showHideProgressDialog("", View.GONE)
        NetgearUtils.showLog("", "airBridgeDeviceMode value: $satelliteMode")
        if (satelliteMode) {
            val intent = Intent(this@AntennaAlignmentScreen, AirbridgeUpnpList::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("opmode",satelliteMode)
            intent.putExtra("enjet_enable",enjetEnabled)
            intent.putExtra("device_name", deviceName)
            intent.putExtra("serial_number", serialNumber)
            intent.putExtra("ab_mac_address", abMacAddress)
            intent.putExtra("airbridge_device_onboarded",deviceOnboarded)
            intent.putExtra("airbridge_get_ip_again",true)
            startActivity(intent)
        } else {
            startActivity(Intent(this@AntennaAlignmentScreen, DeviceNotFound::class.java))

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // isPause is set first, so a response still in flight does not chain another request.
            // maxDeviceLimit is sent unshifted. With no reading yet it is -1 - 100 = -101.
            R.id.mBtnDone -> {
                isPause = true
                val intent1 = Intent(this@AntennaAlignmentScreen, AirBridgeDeviceDashboard::class.java)
                intent1.putExtra("device_name", deviceName)
                intent1.putExtra("maxDeviceLimit",maxStrength - 100)
                intent1.putExtra("current_limit", currentSignal)
                intent1.putExtra("serial_number", serialNumber)
                intent1.putExtra("ab_mac_address", abMacAddress)
                intent1.putExtra("ab_device_mode",deviceModeLabel)
                intent1.putExtra("airbridge_device_onboarded",deviceOnboarded)
                startActivity(intent1)
            }
        }
    }

    /**
     * Pausing after super.onBackPressed still stops the chain, because responses arrive later on
     * callbacks.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        isPause = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // AndroidInjection.inject must run before super.onCreate so antennaAlignmentVM is set.
        // getIntentData must run before manageHeaderView, because the header subtitle uses
        // deviceName.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.antenna_aignment_screen)
        initView()
        getIntentData()
        initBarEntries()
        manageHeaderView()
        antennaAlignmentVM.setNavigator(this)
        setupClickListeners()
    }
    /**
     * onStop cancels the beep Timer only. isPause is handled in onPause.
     */
    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    /**
     * Uses the same thresholds as updateRange. Values above 30 are green, values in (15, 30] use
     * the few-station color, and 15 or lower is red. For example, 20 gives the middle color.
     */
    private fun getStrengthColor(strengthInPositive: Float): Int {
        var color: Int
        when {
            strengthInPositive <= 30 && strengthInPositive > 15 -> {
                color = ContextCompat.getColor(baseContext, R.color.few_station_color)
            }
            strengthInPositive > 30 -> color = ContextCompat.getColor(baseContext, R.color.green_color)
            else // outside range
            -> color = ContextCompat.getColor(baseContext, R.color.red_offline)
        }
        return color
    }

    /**
     * lastRange = 0 makes the first reading after resuming differ from every band (1–3), so the
     * Timer stopped in onPause is started again. The progress dialog stays up until the first
     * callback hides it.
     */
    override fun onResume() {
        super.onResume()
        lastRange = 0
        isPause = false
        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
        antennaAlignmentVM.callGetAlignmentApi(satelliteMode,enjetEnabled)

    }

    /**
     * Stops the Timer before releasing the player and pool, so no scheduled beep runs against a
     * released pool afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        beepPlayer?.release()
        beepPlayer = null
        beepSoundPool?.release()
        beepSoundPool = null
    }

    /**
     * Sets isPause and stops the Timer, so neither polling nor beeping continues in the
     * background. onResume undoes both.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        stopTimer()
    }

    private fun setupClickListeners() {
        mBtnDone.setOnClickListener(this)
    }

    /**
     * Inclusive range 0..10 creates eleven entries. chartVals holds at most ten values, so
     * updateBarHeights only ever writes indices 0–9.
     */
    private fun initBarEntries() {
        for (j in 0..10) {
            barEntries.add(BarEntry(j.toFloat(), 0f))
        }
    }

    /**
     * Expects a non-empty connection list, because it reads element 0 again. The success handler
     * only calls it in that branch. Once the window is full, the oldest value is dropped before
     * the new one is added, so the size stays at ten.
     */
    private fun updateSignalHistory(response: AntennaAlignmentResponseModel) {
        configureChart()
        if (chartVals.size == 10) {
            chartVals.removeAt(0)
            chartVals.add(response.data.connectionList[0].signalStrength.toFloat() + 100)
        } else {
            chartVals.add(response.data.connectionList[0].signalStrength.toFloat() + 100)
        }
        updateBarHeights()
        // Each bar gets its own single-entry data set so that NetgearUtils.setColor can color
        // every bar from its own height.
        val dataSets = ArrayList<IBarDataSet>()
        for (bar in barEntries) {
            val singleBarEntries = ArrayList<BarEntry>()
            singleBarEntries.add(bar)
            val barSet = BarDataSet(singleBarEntries, "")
            barSet.color = NetgearUtils.setColor(bar.y, this)
            dataSets.add(barSet)
        }
        val data = BarData(dataSets)
        data.isHighlightEnabled = false
        data.setDrawValues(false)
        mBcStrengthBarChart.setData(data)
        refreshChart()
    }

    /**
     * Range 1: firm strength, range 2: poor strength, range 3: excellent strength
     */
    private fun updateRange(strengthInPositive: Float) {
        // Band 1 is (15, 30], band 2 is 15 or lower, and band 3 is above 30. For example, a
        // shifted 12 gives 2, and 45 gives 3. Only values 1–3 can come out, so restartBeepTimer
        // always matches one branch.
        currentRange = when {
            strengthInPositive > 15 && strengthInPositive <= 30 -> 1
            strengthInPositive <= 15 -> 2
            else -> 3
        }
        if (lastRange != currentRange) {
            restartBeepTimer(currentRange)
        }
        lastRange = currentRange
        NetgearUtils.showErrorLog("", "##########range$currentRange")
    }

    /**
     * On API level 23 and below, a fresh MediaPlayer for the beep sound is created, releasing any
     * earlier one.
     */
    private fun restartBeepTimer(timerMode: Int) {
        if (Build.VERSION.SDK_INT <= 23) {
            beepPlayer?.release()
            beepPlayer = MediaPlayer.create(this, R.raw.beep)
        }
        if (timer == null) {
            timer = Timer()
        }
        // Every band cancels the current Timer through stopTimer and schedules a new one, so
        // changing bands never leaves two Timers beeping together.
        when (timerMode) {
            2 -> { // poor strength
                stopTimer()
                startTimer(timerMode)
            }
            1 -> { // firm strength
                stopTimer()
                startTimer(timerMode)
            }
            3 -> { // excellent strength
                stopTimer()
                startTimer(timerMode)
            }
        }
    }

    /**
     * Set on the main thread by startTimer and read in playBeep, which runs on the Timer's
     * background thread.
     */
    private var playbackRate = 0f
    @SuppressLint("NewApi")
    private fun playBeep() {
        val soundPool: SoundPool?
        beepSoundPool?.release()
        soundPool = SoundPool.Builder()
                .build()
        beepSoundPool = soundPool
        var soundId: Int? = null
        soundPool?.apply {
            soundId = load(this@AntennaAlignmentScreen, R.raw.beep, 1)
        }
        // The volume passed to play is the music stream's maximum volume index, read from
        // AudioManager.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val actualVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        val volume = actualVolume

        soundPool?.apply {
            setOnLoadCompleteListener { soundPool, sampleId, status ->
                soundId?.let {
                    // The rate comes from the current band: 2 for excellent, 1 for firm, 0.75 for
                    // poor.
                    play(soundId!!, volume, volume, 1, 0, playbackRate)
                    setVolume(soundId!!, 0.4f, 0.5f)

                }
            }
        }
    }

    /**
     * Limit lines are rebuilt before invalidate so the redraw uses the latest max/min.
     */
    private fun refreshChart() {
        updateLimitLines()
        mBcStrengthBarChart.invalidate()
    }

    /**
     * Method to style the limit lines according to our needs
     */
    private fun styleLimitLines() {
        // The !! accesses rely on updateLimitLines having just assigned all three lines. Calling
        // this at any other time could throw.
        maxLimitLine!!.apply { lineWidth = 1f }
        bestLimitLine?.apply { lineWidth = 1f }
        minLimitLine!!.apply { lineWidth = 1f }

        maxLimitLine!!.apply { lineColor = ContextCompat.getColor(baseContext, R.color.grey_line) }
        minLimitLine!!.apply { lineColor = ContextCompat.getColor(baseContext, R.color.grey_line) }
        bestLimitLine?.apply { lineColor = ContextCompat.getColor(baseContext, R.color.tealish_Green) }
        bestLimitLine?.enableDashedLine(10f, 10f, 0f)

        maxLimitLine!!.apply { textSize = resources.getDimension((R.dimen.text_size_3sp)) }
        minLimitLine!!.apply { textSize = resources.getDimension((R.dimen.text_size_3sp)) }

        maxLimitLine!!.apply { textColor = ContextCompat.getColor(baseContext, R.color.grey_text) }
        minLimitLine!!.apply { textColor = ContextCompat.getColor(baseContext, R.color.grey_text) }
        bestLimitLine?.apply { textColor = ContextCompat.getColor(baseContext, R.color.tealish_Green) }
        bestLimitLine!!.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP

    }

    /**
     * The first beep always waits fastPeriod (500 ms), whatever the band. After that it repeats
     * every timerPeriod. For example, band 2 beeps at 500 ms and then every 2000 ms at rate 0.75.
     */
    private fun startTimer(timerMode: Int) {
        if (timer == null) {
            timer = Timer()
        }

        when (timerMode) {
            3 -> { // excellent strength
                // Needs a Timer that has not been cancelled. A cancelled java.util.Timer rejects
                // new tasks, which is why stopTimer sets the field to null and the check above
                // creates a new one.
                timerPeriod = fastPeriod
                playbackRate = 2f
            }
            1 -> { // firm strength
                timerPeriod = normalPeriod
                playbackRate = 1f
            }
            2 -> { // poor strength
                timerPeriod = slowPeriod
                playbackRate = 0.75f
            }
        }

        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                playBeep()
            }
        }, fastPeriod, timerPeriod)
    }

    private var timerPeriod: Long = 0
    private var fastPeriod = 500L
    private var normalPeriod = 1000L
    private var slowPeriod = 2000L

    /**
     * Cancels pending beeps, purges the cancelled tasks and sets the field to null, so the next
     * startTimer creates a new Timer. It does nothing when no Timer exists.
     */
    private fun stopTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    /**
     * Only bestLimitLine is added to the left axis. The previous one is removed first, so dashed
     * lines do not pile up on every reading. The max and min lines are rebuilt and styled each
     * time but not added.
     */
    private fun updateLimitLines() {
        mBcStrengthBarChart.apply { axisRight.setLabelCount(6) }
        bestLimitLine?.let {
            mBcStrengthBarChart.axisLeft.apply { removeLimitLine(it) }
        }
        maxLimitLine = LimitLine(maxStrength, ("" + (maxStrength - 100)))
        minLimitLine = LimitLine(minStrength, ("" + (minStrength - 100)))
        // Drawn at the shifted max, with the unshifted value as its label. A max of 35 gives the
        // label "-65" followed by the best text.
        bestLimitLine = LimitLine(maxStrength, ((maxStrength - 100).toInt().toString() + " " + resources.getString(R.string.best_txt)))
        styleLimitLines()
        // limit lines are drawn behind data (and not on top)
        mBcStrengthBarChart.axisLeft.apply { setDrawLimitLinesBehindData(true) }
        mBcStrengthBarChart.axisLeft.apply { addLimitLine(bestLimitLine) }

        mBcStrengthBarChart.axisLeft.apply { setDrawLabels(false) }
        mBcStrengthBarChart.axisRight.apply { setDrawLabels(false) }
        // Both axes are fixed to 0–100, the range of shifted readings, so bar heights stay
        // comparable from one poll to the next.
        mBcStrengthBarChart.axisRight.setAxisMinimum(0f)
        mBcStrengthBarChart.axisRight.setAxisMaximum(100f)
        mBcStrengthBarChart.axisLeft.setAxisMinimum(0f)
        mBcStrengthBarChart.axisLeft.setAxisMaximum(100f)

    }

    /**
     * Called on every reading. It turns off zoom, highlight, legend, grid lines, the x axis and
     * the description, and sets both axis lines to white.
     */
    private fun configureChart() {
        mBcStrengthBarChart.apply { isFocusableInTouchMode = false }
        mBcStrengthBarChart.apply { setFitBars(true) }
        mBcStrengthBarChart.apply { setPinchZoom(false) }
        mBcStrengthBarChart.apply { setScaleEnabled(false) }
        mBcStrengthBarChart.apply { legend.isEnabled = false }
        mBcStrengthBarChart.apply { setDoubleTapToZoomEnabled(false) }
        mBcStrengthBarChart.apply { isHighlightFullBarEnabled = false }
        mBcStrengthBarChart.axisLeft.apply { setDrawGridLines(false) }
        mBcStrengthBarChart.axisRight.apply { setDrawGridLines(false) }
        mBcStrengthBarChart.axisRight.apply {
            axisLineColor = ContextCompat.getColor(baseContext, R.color.white)
        }
        mBcStrengthBarChart.axisLeft.apply { axisLineColor = ContextCompat.getColor(baseContext, R.color.white) }
        val description = Description()
        description.text = ""
        mBcStrengthBarChart.apply { setDescription(description) }

        mBcStrengthBarChart.apply { xAxis.isEnabled = false }

    }

    /**
     * Copies by index, so the oldest reading is the leftmost bar and the newest is at index
     * chartVals.size - 1.
     */
    private fun updateBarHeights() {
        for (i in chartVals.indices) {
            barEntries[i].y = chartVals[i]
        }
    }

    private fun initView() {
        mBcStrengthBarChart = findViewById(R.id.mBcStrengthBarChart)
        mBtnDone = findViewById(R.id.mBtnDone)
        mTvAlignmentValue = findViewById(R.id.mTvAlignmentValue)
        mTvStrenghtValueFoundD = findViewById(R.id.mTvStrenghtValueFoundD)
        mTvStrenghtValueFound = findViewById(R.id.mTvStrenghtValueFound)
        mTvMaxStrength = findViewById(R.id.mTvMaxStrength)
        mTvMaxStrengthD = findViewById(R.id.mTvMaxStrengthD)
        mRlAlignmentDetails = findViewById(R.id.mRlAlignmentDetails)
        mTvStrengthQuality = findViewById(R.id.mTvStrengthQuality)
        mViewAntennaAlignment = findViewById(R.id.mViewAntennaAlignment)
        mTvNoData = findViewById(R.id.mTvNoData)
    }

    /**
     * Each field keeps its default when its extra is missing. deviceModeLabel is only set when
     * "opmode" is present, so otherwise it stays empty when sent from the Done button.
     */
    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("device_name")) {
                // getStringExtra can return null. Kotlin's toString on a null value gives the text
                // "null", not an empty string.
                deviceName = intent.getStringExtra("device_name").toString()
            }
            if (intent.hasExtra("opmode")) {
                satelliteMode = intent.getBooleanExtra("opmode", false)
                deviceModeLabel = if(satelliteMode) resources.getString(R.string.satellite_ab) else resources.getString(R.string.master)
            }
            if (intent.hasExtra("serial_number")) {
                serialNumber = intent.getStringExtra("serial_number").toString()
            }
            if (intent.hasExtra("ab_mac_address")) {
                abMacAddress = intent.getStringExtra("ab_mac_address").toString()
            }
            if(intent.hasExtra("enjet_enable")){
                enjetEnabled=intent.getBooleanExtra("enjet_enable",false)
            }
            if(intent.hasExtra("airbridge_device_onboarded")){
                deviceOnboarded=intent.getBooleanExtra("airbridge_device_onboarded",false)
            }
        }
    }

    /**
     * Passing true shows the no-data text and hides the alignment view. Passing false does the
     * reverse.
     */
    private fun toggleNoDataView(visible: Boolean) {
        mViewAntennaAlignment.visibility = if (visible) View.GONE else View.VISIBLE
        mTvNoData.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The header uses the singleton HeaderViewManager. It shows a back icon on the left and a help
     * icon on the right, with deviceName as the subheading.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this@AntennaAlignmentScreen,
                null, false, createHeaderListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.antenna_alignment))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * The left click goes through onBackPressed, so isPause is set exactly as with the system back
     * key. The right click opens HelpScreen without pausing here, but onPause runs when HelpScreen
     * comes to the front.
     */
    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
                NetgearUtils.showLog(logTag, "right view click")
                val helpScreenIntent = Intent(this@AntennaAlignmentScreen, HelpScreen::class.java)
                startActivity(helpScreenIntent)
            }
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
        }
    }
}
