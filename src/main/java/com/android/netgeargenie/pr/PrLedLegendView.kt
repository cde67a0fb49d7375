/*
 * Shows a device's LED legend screen with four tabs. Each tab recolours its own label, lights one
 * LED area of the device picture and loads a matching legend list into the ExpandableListView.
 * onCreate reads an optional device name from the intent, sets up the shared header through the
 * HeaderViewManager singleton, then binds views, shows the boot legend first and attaches the tab
 * click handlers. Each legend entry is a parent LedLegendsModel (state title, meaning, LED
 * drawable) holding exactly one child model that carries the longer explanation text.
 */
package com.android.netgeargenie.pr

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.br.BrLegendListAdapter
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.LedLegendsModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection

class PrLedLegendView : BaseActivity() {


    /**
     * Tab labels. selectTab resets all four to the normal text colour and then colours only the
     * chosen one.
     */
    private lateinit var tvTabLegend1: CustomTextView
    private lateinit var tvTabLegend2: CustomTextView
    private lateinit var tvTabLegend3: CustomTextView
    private lateinit var tvTabLegend4: CustomTextView

    /**
     * LED areas of the device picture. selectTab pairs them with tabs: tab 1 to power, tab 2 to
     * internet, tab 3 to cloud and tab 4 to SFP.
     */
    private lateinit var rlCloudLed: RelativeLayout
    private lateinit var rlPowerLed: RelativeLayout
    private lateinit var rlInternetLed: RelativeLayout
    private lateinit var rlSfpLed: RelativeLayout

    private lateinit var rlTabLegend1: RelativeLayout
    private lateinit var rlTabLegend2: RelativeLayout
    private lateinit var rlTabLegend3: RelativeLayout
    private lateinit var rlTabLegend4: RelativeLayout

    private lateinit var legendListView: ExpandableListView

    /**
     * Stays empty when the intent has no "deviceName" extra, and the header sub heading then shows
     * empty text.
     */
    private var deviceName: String = ""

    /**
     * Each handler passes its tab's row layout id to selectTab, which uses that id as the tab key.
     * The clicked view argument is not read.
     */
    companion object {

        private fun onTabLegend1Click(view: PrLedLegendView, clicked: View) {
            view.selectTab(R.id.mRlTabLegend1)

        }

        private fun onTabLegend2Click(view: PrLedLegendView, clicked: View) {
            view.selectTab(R.id.mRlTabLegend2)
        }

        private fun onTabLegend3Click(view: PrLedLegendView, clicked: View) {
            view.selectTab(R.id.mRlTabLegend3)
        }

        private fun onTabLegend4Click(view: PrLedLegendView, clicked: View) {
            view.selectTab(R.id.mRlTabLegend4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger.android expects, so injected members are
        // set before BaseActivity's own setup runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pr_led_legend_view)
        NetgearUtils.statusBarColor(this, true)

        // The order matters. manageHeaderView reads deviceName, so the intent must be read first.
        // bindViews fills the lateinit view fields that selectTab and the show functions touch.
        getIntentData()
        manageHeaderView()
        bindViews()
    }

    private fun getIntentData() {
        // The value is read only when the key is present. The non-null assertion then needs that
        // extra to hold a non-null String, or it throws.
        if (null != intent && intent.hasExtra("deviceName")) {
            deviceName = intent.getStringExtra("deviceName")!!
        }
    }

    private fun manageHeaderView() {
        // The left header view shows the back icon, and its click reaches onBackPressed through
        // createHeaderClickListener. The right view is hidden because its first flag is false.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.led_legends))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.filter, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun bindViews() {
        tvTabLegend1 = findViewById<CustomTextView>(R.id.mTvTabLegend1)
        tvTabLegend2 = findViewById<CustomTextView>(R.id.mTvTabLegend2)
        tvTabLegend3 = findViewById<CustomTextView>(R.id.mTvTabLegend3)
        tvTabLegend4 = findViewById<CustomTextView>(R.id.mTvTabLegend4)

        rlCloudLed = findViewById<RelativeLayout>(R.id.mRlCloudLed)
        rlPowerLed = findViewById<RelativeLayout>(R.id.mRlPowerLed)
        rlInternetLed = findViewById<RelativeLayout>(R.id.mRlInternetLed)
        rlSfpLed = findViewById<RelativeLayout>(R.id.mRlSFPLed)

        rlTabLegend1 = findViewById<RelativeLayout>(R.id.mRlTabLegend1)
        rlTabLegend2 = findViewById<RelativeLayout>(R.id.mRlTabLegend2)
        rlTabLegend3 = findViewById<RelativeLayout>(R.id.mRlTabLegend3)
        rlTabLegend4 = findViewById<RelativeLayout>(R.id.mRlTabLegend4)

        legendListView = findViewById<ExpandableListView>(R.id.mPRLedLegendListView)

        // The boot list is loaded directly rather than through selectTab, so no label or LED
        // colour is changed at start-up.
        showBootLegends()
        rlTabLegend1.setOnClickListener {
            onTabLegend1Click(this, it)
        }
        rlTabLegend2.setOnClickListener {
            onTabLegend2Click(this, it)
        }
        rlTabLegend3.setOnClickListener {
            onTabLegend3Click(this, it)
        }

        rlTabLegend4.setOnClickListener {
            onTabLegend4Click(this, it)
        }

    }

    /**
     * Each show function builds a new list and a new adapter on every call and replaces the list
     * view's adapter. No previous list or adapter is reused.
     */
    private fun showCloudLegends() {
        val ledLegendsList = buildCloudLegends(this)
        val ledListAdapter = BrLegendListAdapter(this, ledLegendsList)
        legendListView.setAdapter(ledListAdapter)
    }

    private fun showWanLegends() {
        val ledLegendsList = buildWanLegends(this)
        val ledListAdapter = BrLegendListAdapter(this, ledLegendsList)
        legendListView.setAdapter(ledListAdapter)
    }

    private fun showBootLegends() {
        val ledLegendsList = buildBootLegends(this)
        val ledListAdapter = BrLegendListAdapter(this, ledLegendsList)
        legendListView.setAdapter(ledListAdapter)
    }

    private fun showLinkLegends() {
        val ledLegendsList = buildLinkLegends(this)
        val ledListAdapter = BrLegendListAdapter(this, ledLegendsList)
        legendListView.setAdapter(ledListAdapter)
    }

    /**
     * Builds four groups in this order: Off (solid_black), Solid amber (failed boot), Blinking
     * amber (boot or firmware upgrade) and Solid green (normal operation). Each group gets a fresh
     * one-item child list.
     */
    private fun buildBootLegends(context: Activity): ArrayList<LedLegendsModel> {
        val ledLegendsList = ArrayList<LedLegendsModel>()

        var childList = ArrayList<LedLegendsModel>()
        // The Off group's child has empty title and description, drawable id 0 and no children.
        // The other boot children carry only description text.
        childList.add(NetgearUtils.getLedLegendModels("", "", 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.off),
                context.getString(R.string.device_is_not_powered), R.drawable.solid_black, childList))

        // childList is reassigned, not cleared. Clearing it would also empty the list already
        // handed to the previous group.
        childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", context.getString(R.string.this_indicates_firmware_detecting_error), 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.solid_amber),
                context.getString(R.string.failed_to_boot), R.drawable.solid_amber_pr, childList))

        childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", context.getString(R.string.this_indicates_firmware_upgrade_in_progress), 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.blinking_amber),
                context.getString(R.string.booting_firmware_upgrade), R.drawable.slow_blink_amber_pr, childList))


        childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", context.getString(R.string.device_firmware_completes_boot_up), 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.solid_green),
                context.getString(R.string.normal_operation), R.drawable.solid_green_pr, childList))


        return ledLegendsList
    }

    /**
     * Builds three WAN groups: Off (not powered, no WAN), Solid green (WAN up) and Solid amber
     * (WAN error). Each has one child with explanation text and drawable id 0.
     */
    private fun buildWanLegends(context: Activity): ArrayList<LedLegendsModel> {
        val ledLegendsList = ArrayList<LedLegendsModel>()

        var childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", context.getString(R.string.device_does_not_have_wan_connectivity), 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.off),
                context.getString(R.string.device_is_not_powered), R.drawable.solid_black, childList))

        childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", context.getString(R.string.device_detects_normal_wan), 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.solid_green),
                context.getString(R.string.device_has_wan_connectivity), R.drawable.solid_green_pr, childList))

        childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", context.getString(R.string.device_fails_to_establish), 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.solid_amber),
                context.getString(R.string.device_wan_connectivity_error), R.drawable.solid_amber_pr, childList))

        return ledLegendsList
    }

    /**
     * Builds two cloud groups: Off (not connected) with solid_black and Solid blue (connected to
     * Insight cloud) with solid_blue_pr. Each has one explanatory child.
     */
    private fun buildCloudLegends(context: Activity): ArrayList<LedLegendsModel> {
        val ledLegendsList = ArrayList<LedLegendsModel>()

        var childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", context.getString(R.string.device_does_not_have_wan_connectivity), 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.off),
                context.getString(R.string.device_is_not_connected), R.drawable.solid_black, childList))

        childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", context.getString(R.string.device_has_insight_cloud), 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.solid_blue),
                context.getString(R.string.device_is_connected_to_insight_cloud), R.drawable.solid_blue_pr, childList))

        return ledLegendsList
    }

    /**
     * Builds two link groups, Off (no link) and Solid green (link up). Their children have empty
     * title and description.
     */
    private fun buildLinkLegends(context: Activity): ArrayList<LedLegendsModel> {
        val ledLegendsList = ArrayList<LedLegendsModel>()

        var childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", "", 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.off),
                context.getString(R.string.no_link), R.drawable.solid_black, childList))

        childList = ArrayList<LedLegendsModel>()
        childList.add(NetgearUtils.getLedLegendModels("", "", 0, null))
        ledLegendsList.add(NetgearUtils.getLedLegendModels(
                context.getString(R.string.solid_green),
                context.getString(R.string.link_is_up), R.drawable.solid_green_pr, childList))

        return ledLegendsList
    }


    /**
     * First resets all four labels to mtou_text_color and all four LED areas to white. Then it
     * colours the chosen label and its LED darkish_purple and loads that tab's list. For example,
     * pos = R.id.mRlTabLegend3 turns tab 3's label and the cloud LED purple and shows the cloud
     * list. Resetting first keeps exactly one tab highlighted.
     */
    private fun selectTab(pos: Int) {
        tvTabLegend1.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        tvTabLegend2.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        tvTabLegend3.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))
        tvTabLegend4.setTextColor(ContextCompat.getColor(this, R.color.mtou_text_color))

        rlCloudLed.setBackgroundColor(ContextCompat.getColor(this,
                R.color.white))
        rlPowerLed.setBackgroundColor(ContextCompat.getColor(this,
                R.color.white))
        rlInternetLed.setBackgroundColor(ContextCompat.getColor(this,
                R.color.white))
        rlSfpLed.setBackgroundColor(ContextCompat.getColor(this,
                R.color.white))


        // There is no else branch. An id other than the four tab rows leaves everything reset to
        // defaults while the list keeps its previous adapter.
        when (pos) {
            R.id.mRlTabLegend1 -> {
                tvTabLegend1.setTextColor(
                        ContextCompat.getColor(this,
                                R.color.darkish_purple))

                rlPowerLed.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.darkish_purple))
                showBootLegends()
            }
            R.id.mRlTabLegend2 -> {
                tvTabLegend2.setTextColor(
                        ContextCompat.getColor(this,
                                R.color.darkish_purple))
                rlInternetLed.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.darkish_purple))
                showWanLegends()
            }
            R.id.mRlTabLegend3 -> {
                tvTabLegend3.setTextColor(ContextCompat.getColor(this,
                        R.color.darkish_purple))
                rlCloudLed.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.darkish_purple))
                showCloudLegends()
            }
            R.id.mRlTabLegend4 -> {
                tvTabLegend4.setTextColor(ContextCompat.getColor(this,
                        R.color.darkish_purple))
                rlSfpLed.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.darkish_purple))
                showLinkLegends()
            }

        }

    }

    /**
     * Returns the header callbacks. A left click goes back through onBackPressed, and a right
     * click does nothing.
     */
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {

            }
        }

    }

}
