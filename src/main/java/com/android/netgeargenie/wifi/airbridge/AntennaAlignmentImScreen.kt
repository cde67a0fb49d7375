/*
 * Shows an antenna alignment screen made of a header and a bar chart. The header's subheading is
 * the device name passed in the launching intent. In onCreate, the intent is read before the
 * header is built so that the subheading already has the name. The chart is found before
 * configureChart and setupChartData, because both use the lateinit chart field and would throw if
 * it were not yet set. The chart is filled with a fixed series of eleven bars, each bar's height
 * equal to its index, and all touch interaction is turned off.
 */
package com.android.netgeargenie.wifi.airbridge

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.HelpScreen
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.view.BaseActivity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import dagger.android.AndroidInjection

class AntennaAlignmentImScreen : BaseActivity() {
    /**
     * setupChartData appends to this list instead of replacing it, so each call adds another
     * eleven entries. onCreate calls it once.
     */
    private val dataEntries = ArrayList<BarEntry>()
    /**
     * This stays empty when the intent has no "device_name" extra, which leaves the subheading
     * blank.
     */
    private var deviceName = ""
    private lateinit var mBcStrengthBarChartIm: BarChart

    private fun setupChartData() {
        // The range 0..10 is inclusive, so it produces eleven bars. For example, i = 3 gives a bar
        // at x = 3 with height 3.
        for (i in 0..10) {
            dataEntries.add(BarEntry(i.toFloat(), i.toFloat()))
        }
        val barDataSetSession = BarDataSet(dataEntries, "entries")
        val barData = BarData(barDataSetSession)
        // Turning off highlighting and value drawing means a tap does not mark a bar, and no
        // numbers are printed above the bars.
        barData.setHighlightEnabled(false)
        barData.setDrawValues(false)
        mBcStrengthBarChartIm.data = barData
    }

    /**
     * This turns off zoom, scaling, double-tap zoom and full-bar highlighting. It also hides the
     * legend, the grid lines and the x axis, and colours both y-axis lines white.
     */
    private fun configureChart() {
        mBcStrengthBarChartIm.isFocusableInTouchMode = false
        mBcStrengthBarChartIm.setFitBars(true)
        mBcStrengthBarChartIm.setPinchZoom(false)
        mBcStrengthBarChartIm.setScaleEnabled(false)
        mBcStrengthBarChartIm.legend.isEnabled = false
        mBcStrengthBarChartIm.setDoubleTapToZoomEnabled(false)
        mBcStrengthBarChartIm.setHighlightFullBarEnabled(false)
        mBcStrengthBarChartIm.axisLeft.setDrawGridLines(false)
        mBcStrengthBarChartIm.axisRight.setDrawGridLines(false)
        mBcStrengthBarChartIm.axisRight.axisLineColor = ContextCompat.getColor(baseContext, R.color.white)
        mBcStrengthBarChartIm.axisLeft.axisLineColor = ContextCompat.getColor(baseContext, R.color.white)
        // The empty Description replaces the chart's default description text, so no caption is
        // drawn.
        val description = Description()
        description.text = ""
        mBcStrengthBarChartIm.description = description
        mBcStrengthBarChartIm.xAxis.isEnabled = false
    }

    private fun getIntentData() {
        if(intent != null && intent.hasExtra("device_name")) {
            deviceName = intent.getStringExtra("device_name").toString()
        }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.antenna_alignment))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.antenna_alignment_insight_mode)
        getIntentData()
        mBcStrengthBarChartIm = findViewById(R.id.mBcStrengthBarChartIm)
        manageHeaderView()
        configureChart()
        setupChartData()
    }

    /**
     * The right header icon opens HelpScreen. The left back icon goes through onBackPressed, so it
     * behaves the same as the system back key.
     */
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object :HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
                val intent = Intent(this@AntennaAlignmentImScreen, HelpScreen::class.java)
                startActivity(intent)
            }

            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
        }
    }
}
