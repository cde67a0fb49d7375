/*
 * Screen that shows a device's LED legends in an expandable list and switches between three tabs
 * whose lists come from NetgearUtils. onCreate injects dependencies, sets the layout, reads the
 * device name from the intent, and builds the header with that name as the subheading. It then
 * binds the views and loads the first tab's list. Tapping a tab resets all three tabs to plain
 * colours, highlights the chosen one and swaps in a new BrLegendListAdapter over the matching
 * list.
 */
package com.android.netgeargenie.br

import android.os.Bundle
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection

class BrLegendViewInfo : BaseActivity() {
    /**
     * These are the clickable tab containers, and their ids are the keys that selectTab switches
     * on.
     */
    private lateinit var tabLegend1Layout: RelativeLayout
    private lateinit var tabLegend2Layout: RelativeLayout
    private lateinit var tabLegend3Layout: RelativeLayout
    /**
     * These are the indicator strips under each tab, coloured purple for the selected tab and
     * white for the others.
     */
    private lateinit var leftLegendLayout: RelativeLayout
    private lateinit var midLegendLayout: RelativeLayout
    private lateinit var rightLegendLayout: RelativeLayout
    private lateinit var ledLegendListView: ExpandableListView
    private lateinit var tabLegend1Text: CustomTextView
    private lateinit var tabLegend2Text: CustomTextView
    private lateinit var tabLegend3Text: CustomTextView
    /**
     * Stays empty unless the intent carries a deviceName extra, and is shown as the header
     * subheading.
     */
    private var deviceName = ""
    /**
     * @param  selectedTab to select particular tab
     */
    private fun selectTab(selectedTab: Int) {
        // All tabs are reset first, so only the chosen one ends up highlighted. An id outside the
        // three cases leaves every tab plain and the list unchanged.
        tabLegend1Text.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        tabLegend2Text.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        tabLegend3Text.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        leftLegendLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        midLegendLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        rightLegendLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        when (selectedTab) {

            R.id.mRlTabLegend1 -> {
                tabLegend1Text.setTextColor(ContextCompat.getColor(this, R.color.darkish_purple))

                leftLegendLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.darkish_purple))
                showCloudLegends()
            }
            R.id.mRlTabLegend2 -> {
                tabLegend2Text.setTextColor(ContextCompat.getColor(this, R.color.darkish_purple))
                midLegendLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.darkish_purple))
                showInternetLegends()
            }
            R.id.mRlTabLegend3 -> {
                tabLegend3Text.setTextColor(ContextCompat.getColor(this, R.color.darkish_purple))
                rightLegendLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.darkish_purple))
                showPowerLegends()
            }
        }

    }

    /**
     * Needs setContentView to have run already, since every lateinit view is assigned from
     * findViewById here.
     */
    private fun bindViews() {
        tabLegend1Layout = findViewById(R.id.mRlTabLegend1) as RelativeLayout
        tabLegend2Layout = findViewById(R.id.mRlTabLegend2) as RelativeLayout
        tabLegend3Layout = findViewById(R.id.mRlTabLegend3) as RelativeLayout

        leftLegendLayout = findViewById(R.id.mRlTabInLeftLegend) as RelativeLayout
        midLegendLayout = findViewById(R.id.mRlTabInMidLegend) as RelativeLayout
        rightLegendLayout = findViewById(R.id.mRlTabInRightLegend) as RelativeLayout

        ledLegendListView = findViewById(R.id.mBRLedLegendListView) as ExpandableListView
        tabLegend1Text = findViewById(R.id.mTvTabLegend1) as CustomTextView
        tabLegend2Text = findViewById(R.id.mTvTabLegend2) as CustomTextView
        tabLegend3Text = findViewById(R.id.mTvTabLegend3) as CustomTextView
        // The cloud list is loaded without calling selectTab, so the first tab keeps the layout's
        // own colours until a tab is tapped.
        showCloudLegends()
        tabLegend1Layout.setOnClickListener {
            selectTab(R.id.mRlTabLegend1)
        }
        tabLegend2Layout.setOnClickListener {
            selectTab(R.id.mRlTabLegend2)
        }

        tabLegend3Layout.setOnClickListener {
            selectTab(R.id.mRlTabLegend3)
        }

    }

    private fun getIntentData() {

        if (intent != null) {
            if (intent.hasExtra("deviceName")) {
                // The !! throws a NullPointerException if the extra key exists but holds null.
                deviceName = intent.getStringExtra("deviceName")!!
            }
        }
    }
    private fun showCloudLegends() {
        val brCloudLedLegendsList = NetgearUtils.getBRCloudLedLegendsList(this@BrLegendViewInfo)
        // Each call builds a new adapter, and the !! throws if the helper returns null. The same
        // holds for the internet and power lists.
        val brLegendListAdapter = BrLegendListAdapter(this@BrLegendViewInfo, brCloudLedLegendsList!!)
        ledLegendListView.setAdapter(brLegendListAdapter)
    }
    private fun showInternetLegends() {
        val brInternetLedLegendsList = NetgearUtils.getBRInternetLedLegendsList(this@BrLegendViewInfo)
        val brLegendListAdapter = BrLegendListAdapter(this@BrLegendViewInfo, brInternetLedLegendsList!!)
        ledLegendListView.setAdapter(brLegendListAdapter)
    }
    private fun manageHeaderView() {
        // The header is built after getIntentData, because the subheading reads deviceName.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.led_legends))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.filter, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }
    private fun showPowerLegends() {
        val brPowerLedLegendsList = NetgearUtils.getBRPowerLedLegendsList(this@BrLegendViewInfo)
        val brLegendListAdapter = BrLegendListAdapter(this@BrLegendViewInfo, brPowerLedLegendsList!!)
        ledLegendListView.setAdapter(brLegendListAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as AndroidInjection expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_br_legend_view)
        NetgearUtils.statusBarColor(this@BrLegendViewInfo, true)
        getIntentData()
        manageHeaderView()
        // bindViews comes last, after the layout is set and the header is built.
        bindViews()
    }

    /**
     * @return HeaderViewClickListener instance that closes the screen on the left header view.
     */

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                this@BrLegendViewInfo.onBackPressed()
            }

            override fun onClickOfHeaderRightView() {

            }
        }
    }
}
