/*
 * Lists nearby Wi-Fi networks whose SSID starts with NETGEAR and ends with SETUP, and lets the
 * user continue to the device list or connect to one of them. Every onStart and every
 * pull-to-refresh calls startRefresh. startRefresh shows the loading views, then either requests
 * permissions with code 101 or goes straight to startWifiScanning. startWifiScanning registers
 * scanResultsReceiver once, turns Wi-Fi on if needed and starts a scan. The receiver filters the
 * results, moves the connected SETUP network to the top and hands the list to the adapter, while a
 * delayed check shows the go-to-settings message if nothing arrived. wifiSettingsOpened links the
 * Settings button to a connection listener that onResume registers and onPause removes.
 */
package com.android.netgeargenie.airbridgestandalone.wifinetworks

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.WifiConnectionListener
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout

import dagger.android.AndroidInjection

import java.util.Collections

class WifiListScreen : BaseActivity(), WifiNetworkListAdapter.WifiNetworkListItemClickListener {

    private val logTag = WifiListScreen::class.java.simpleName
    /**
     * Set to this in initViews and used as the Context for intents and dialogs built inside
     * listeners.
     */
    private var activity: Activity? = null
    var wifiManager: WifiManager? = null
    /**
     * Set only by the Wi-Fi settings button, and cleared by back, item clicks and a non-empty
     * connected SSID; onResume registers the connection listener only while it is true.
     */
    private var wifiSettingsOpened = false
    private lateinit var wifiNetworkListAdapter: WifiNetworkListAdapter
    /**
     * Milliseconds startScan waits before checking hasScanResults; with 10000, a scan that finds
     * no SETUP network shows the message ten seconds after it starts.
     */
    private var scanDelayMillis = 10000L
    /**
     * Cleared by startScan and set by the receiver from the filtered list, so a scan that finds
     * only unrelated networks still counts as having no results.
     */
    private var hasScanResults = false
    /**
     * Filtered results shared by the receiver, the adapter and onItemListClick, so a click
     * position indexes this same list; it stays null until the first non-empty scan.
     */
    private var scanResultList: MutableList<ScanResult>? = null

    private lateinit var refreshLayout: SuperSwipeRefreshLayout
    private lateinit var wifiSettingsButton: CustomButton
    private lateinit var loadingBar: RelativeLayout
    private lateinit var loadingProgress: ProgressBar
    private lateinit var deviceListView: RecyclerView
    private lateinit var goToWifiSettingsText: CustomTextView
    private lateinit var wifiListLayout:LinearLayout
    private lateinit var listViewContainer:RelativeLayout
    /**
     * Connected SSID without quotes; it stays empty when loadConnectedSsid cannot read it, and
     * then updateNetworkList skips moving it to the top.
     */
    private var connectedSsid : String = ""
    /**
     * Keeps registration to once per activity and lets onDestroy unregister only a registered
     * receiver, since unregistering an unknown receiver throws IllegalArgumentException.
     */
    private var scanReceiverRegistered = false

    private val scanResultsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Runs for every scan-results broadcast after registration, including scans this
            // screen did not start, and hides the loading views each time.
            hideLoading()
            updateNetworkList(wifiManager!!.scanResults)
            wifiNetworkListAdapter.refreshList(scanResultList)
            hasScanResults = !(scanResultList == null || (scanResultList?.isEmpty() == true))
            // The empty-list message is set only while Wi-Fi is on; with Wi-Fi off the current
            // visibility is kept.
            if (wifiManager!!.isWifiEnabled) {
                showNoNetworkMessage(scanResultList?.isEmpty() ?: true)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cleared after leaving, so a later resume does not register the connection listener.
        wifiSettingsOpened = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wifi_list)
        // The header is looked up inside wifiListLayout, which initViews binds.
        initViews()
        manageHeaderView()
        assignClicks()
    }

    override fun onItemListClick(position: Int, holder: WifiNetworkListAdapter.Holder) {
        wifiSettingsOpened = false
        val textView: TextView? = holder.mTvCurrent
        // A visible mTvCurrent on the clicked row opens AirbridgeUpnpList directly; any other row
        // passes the SSID at the same position of scanResultList to ConnectToSSID, with
        // ab_check_reachable set to false.
        if (textView?.visibility == View.VISIBLE) {
            val intentToDeviceList = Intent(activity, AirbridgeUpnpList::class.java)
            startActivity(intentToDeviceList)
        } else {
            val intentToWifiPass = Intent(this, ConnectToSSID::class.java)
                .putExtra("standalone_ssid", scanResultList?.get(position)?.SSID)
                .putExtra("ab_check_reachable", false)
            startActivity(intentToWifiPass)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers the listener only on return from the Settings screen opened by
        // wifiSettingsButton; onPause calls unRegisterWifiStateReceiver on every pause.
        if (wifiSettingsOpened)
            registerWifiStateReceiver(activity, wifiConnectionListener())
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from Settings, ConnectToSSID or the device list
        // rescans and rebuilds the list.
        startRefresh()
    }

    override fun onPause() {
        super.onPause()
        NetgearUtils.hideProgressDialog()
        unRegisterWifiStateReceiver(this)
    }

    override fun onDestroy() {
        if (scanReceiverRegistered) unregisterReceiver(scanResultsReceiver)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 101 is the request code sent by requestWifiPermissions; a denial shows the
        // go-to-settings message instead of scanning.
        if (requestCode == 101) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                startWifiScanning()
            } else {
                showNoNetworkMessage(true)
            }
        }
    }

    private fun initViews() {
        activity = this
        refreshLayout = findViewById(R.id.refresh_layout)
        wifiSettingsButton = findViewById(R.id.mWiFiSettings)
        loadingBar = findViewById(R.id.loading_bar)
        loadingProgress = findViewById(R.id.loading_progress)
        deviceListView = findViewById(R.id.mRvDeviceList)
        goToWifiSettingsText = findViewById(R.id.mGoToWiFiSettings)
        wifiListLayout = findViewById(R.id.mLlWifiList)
        listViewContainer = findViewById(R.id.mListViewRl)
        wifiNetworkListAdapter = WifiNetworkListAdapter(this, this)

        deviceListView.layoutManager = LinearLayoutManager(this)
        deviceListView.adapter = wifiNetworkListAdapter

        // Inflated without a parent and used as the pull-to-refresh header; the default circle's
        // colours are made transparent below, so only this layout shows.
        val loadingBarLayout: View = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                        .inflate(R.layout.loading_bar_layout, null)

        CommonCodeUtils.setColorFilter(loadingProgress.indeterminateDrawable, ContextCompat.getColor(this, R.color.tealish_Green))
        refreshLayout.setDefaultCircleBackgroundColor(R.color.transparent)
        refreshLayout.setDefaultCircleProgressColor(R.color.transparent)
        refreshLayout.setDefaultCircleShadowColor(R.color.transparent)
        refreshLayout.setTargetScrollWithLayout(false)
        refreshLayout.setHeaderView(loadingBarLayout)
        // Starts with the list container visible and the settings message hidden.
        showNoNetworkMessage(false)
        val goToWifiText = resources.getString(R.string.go_to_wifi_settings)
        // Fills the placeholder in go_to_wifi_settings with the SSID patterns the user should look
        // for.
        goToWifiSettingsText.text = String.format(goToWifiText,
            "NETGEARXXXXXX-SETUP or NETGEARXXXXXX-SETUP-ONLY"
        )
    }

    /**
     * Listener that checks whether we have connected to the selected ssid or not
     */
    private fun wifiConnectionListener(): WifiConnectionListener {
        return object : WifiConnectionListener {

            override fun onWifiDisconnected() {
            }

            override fun onWifiConnected(ssid: String) {
                NetgearUtils.showLog(logTag, " ssid Connected: $ssid")
                // An empty SSID is ignored, so the flag stays set and the screen waits for a later
                // callback.
                if (ssid.isNotEmpty()) {
                    wifiSettingsOpened = false
                    val intentToDeviceList = Intent(activity, AirbridgeUpnpList::class.java)
                    startActivity(intentToDeviceList)
                }
            }

            override fun onErrorAuthentication() {
                // Both dialog callbacks are empty; the alert only informs the user and leaves the
                // flag as it is.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity?.resources?.getString(R.string.insight), activity?.resources?.getString(R.string.authentication_failed),
                        activity?.resources?.getString(R.string.ok),
                        object : ChoiceDialogClickListener {
                            override fun onClickOfNegative() {

                            }

                            override fun onClickOfPositive() {

                            }

                        }, true)
            }
        }
    }

    private fun assignClicks() {
        refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onPullEnable(enable: Boolean) {
            }

            override fun onPullDistance(distance: Int) {
            }

            // A pull runs the same path as onStart: loading views, permission check, then a scan.
            override fun onRefresh() {
                startRefresh()
            }
        })
        wifiSettingsButton.setOnClickListener {
            // Set before leaving so that onResume registers the connection listener when the user
            // comes back.
            wifiSettingsOpened = true
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    private fun requestWifiPermissions() {
        // If any of the three NetgearUtils.checkPermission calls returns true, all three
        // permissions are requested together; only when every call returns false does scanning
        // start at once. loadConnectedSsid uses the same all-false test.
        if (NetgearUtils.checkPermission(this, Manifest.permission.ACCESS_WIFI_STATE) ||
            NetgearUtils.checkPermission(this, Manifest.permission.CHANGE_WIFI_STATE) ||
            NetgearUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            NetgearUtils.requestMultiplePermission(
                this, arrayOf(
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 101
            )
        } else {
            startWifiScanning()
        }
    }

    private fun startScan() {
        // Reset before scanning so that results from an earlier scan cannot stop this scan's
        // timeout check from firing.
        hasScanResults = false
        wifiManager!!.startScan()
        val handler = Handler()
        // Each call posts its own check and none is cancelled, so repeated refreshes leave several
        // pending checks, each reading the flag when it runs.
        handler.postDelayed({
            if (!hasScanResults) {
                showNoNetworkMessage(true)
            }
        }, scanDelayMillis)
    }

    private fun showNoNetworkMessage(status: Boolean) {
        // Exactly one of the message and the list container is visible after each call.
        goToWifiSettingsText.visibility = if (status) View.VISIBLE else View.GONE
        listViewContainer.visibility = if (status) View.GONE else View.VISIBLE
    }

    private fun updateNetworkList(scanResults: List<ScanResult>) {
        // An empty scan returns early and leaves the previous scanResultList as it was.
        if (scanResults.isNotEmpty()) {
            // Keeps only names of the form NETGEAR...SETUP; for example NETGEAR12-SETUP is kept
            // and HomeNet is dropped.
            scanResultList = scanResults.filter { (it.SSID.startsWith("NETGEAR") && it.SSID.endsWith("SETUP")) }.toMutableList()
            loadConnectedSsid()
            // Only a connected SSID that matches the same pattern is looked for in the filtered
            // list.
            if(scanResultList != null && !TextUtils.isEmpty(connectedSsid) && connectedSsid.startsWith("NETGEAR") && connectedSsid.endsWith("SETUP")){
                val scanResultEntry = scanResultList?.find { (it.SSID == connectedSsid)  }
                if(scanResultEntry != null) {
                    val indexOfScanResult = scanResultList?.indexOf(scanResultEntry)!!
                    // Moves the connected entry to index 0 and shifts the entries before it down
                    // by one; for [A,B,C,D] with C at 2, the swaps give [B,A,C,D] and then
                    // [C,A,B,D].
                    for (i in 0..indexOfScanResult) {
                        Collections.swap(scanResultList, 0, i)
                    }
                    // The label is appended to the ScanResult's own SSID field, so the adapter and
                    // any later read of that entry see the changed text.
                    scanResultList?.get(0)?.SSID = scanResultList?.get(0)?.SSID?.plus(resources.getString(R.string.currently_connected))
                }
            }
        }
    }

    /**
     * This method is used to manage header view
     */
    private fun manageHeaderView() {
        // Builds the header inside wifiListLayout, with a back icon on the left and nothing on the
        // right.
        HeaderViewManager.getInstance().initializeHeaderView(
            null, wifiListLayout, false,
            createHeaderClickListener()
        )
        HeaderViewManager.getInstance()
            .setHeading(true, resources.getString(R.string.wifi_networks))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
            }

            override fun onClickOfHeaderLeftView() {
                // Goes through onBackPressed, so the header arrow also clears wifiSettingsOpened.
                onBackPressed()
            }
        }
    }

    private fun hideLoading(){
        // The inverse of startRefresh: stops the refresh spinner and hides both loading views.
        if(refreshLayout.isRefreshing){
            refreshLayout.isRefreshing = false
        }
        loadingBar.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }
    private fun startRefresh(){
        if(!refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = true
        }
        loadingBar.visibility = View.VISIBLE
        loadingProgress.visibility = View.VISIBLE
        requestWifiPermissions()
    }

    private fun startWifiScanning() {
        // Fetched from the application context and stored in the field that the receiver and
        // startScan dereference.
        wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Registered once, before the first scan, and unregistered in onDestroy.
        if (!scanReceiverRegistered) {
            registerReceiver(scanResultsReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))  // register before scanning
            scanReceiverRegistered = true
        }
        // When Wi-Fi is off, it is switched on and the scan runs 3000 ms later; otherwise the scan
        // starts at once.
        if (!wifiManager!!.isWifiEnabled) {
            wifiManager!!.isWifiEnabled = true
            val handler = Handler()
            handler.postDelayed({ startScan() }, 3000)
        } else {
            startScan()
        }
    }

    private fun loadConnectedSsid() {
        // The connection info is read only when all three checks return false; otherwise
        // connectedSsid keeps its last value.
        if (!NetgearUtils.checkPermission(this, Manifest.permission.ACCESS_WIFI_STATE) &&
            !NetgearUtils.checkPermission(this, Manifest.permission.CHANGE_WIFI_STATE) &&
            !NetgearUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo: WifiInfo = wifiManager!!.connectionInfo
            // WifiInfo.getSSID returns the name in double quotes when it decodes as UTF-8, so the
            // quotes are removed before comparing it with ScanResult.SSID.
            connectedSsid = if (wifiInfo.ssid.contains("\"")) {
                wifiInfo.ssid.replace("\"", "")
            } else {
                wifiInfo.ssid
            }
        }
    }
}
