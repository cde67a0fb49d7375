/*
 * Lets the user pick a WBC502 device found on the current Wi-Fi network and hands the chosen IP to
 * the DefaultConnect screen. onCreate reads the intent extras, builds the views and attaches
 * listeners. Each onResume or pull-to-refresh shows the loading state and starts a
 * ScanManagerControl scan. Scan results come back through onScanDataReceived and are filtered on
 * the UI thread into discoveredDevices, which feeds the adapter. stopProgress ends the scan and
 * opens DeviceNotFound when nothing has been kept. Every exit path (pause, back, item click,
 * no-Wi-Fi dialog) calls stopAllTimerAndDiscovery, which closes the discovery socket and hides the
 * loading UI.
 */
package com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnect
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound
import com.android.netgeargenie.control.ScanManagerControl
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The activity is also the adapter's item click listener, so a tapped row arrives in
 * onItemListClick as an IP string.
 */
class AirbridgeUpnpList : BaseActivity(), AirbridgeUpnpListAdapter.AirbridgeUpnpListItemClickListener {

    private lateinit var swipeRefreshLayout: SuperSwipeRefreshLayout
    private lateinit var loadingBar: RelativeLayout
    private lateinit var loadingProgress: ProgressBar
    private lateinit var deviceList: RecyclerView
    private lateinit var backButton: RelativeLayout
    /**
     * Stays null until the first startScan that runs while on Wi-Fi. After that the same instance
     * is reused, and later scans only call decideDiscoveryProtocol on it.
     */
    private var scanManagerControl: ScanManagerControl? = null
    /**
     * Holds the last filtered result and stays null until a non-empty scan result arrives. An
     * empty result leaves the previous list in place, so stopProgress and the adapter still see
     * the older devices.
     */
    private var discoveredDevices: List<DiscoveredDeviceModel>? = null
    private var adapter: AirbridgeUpnpListAdapter? = null

    // Dependencies
    @Inject
    lateinit var dataManager: DataManager

    // Other variables
    internal var mActivity: Activity? = null
    internal var mStrTag = AirbridgeUpnpList::class.java.simpleName

    /**
     * These are filled from intent extras by getIntentData and keep these defaults when an extra
     * is absent. onItemListClick forwards them unchanged to DefaultConnect.
     */
    private var standaloneSsid = ""
    private var standaloneKey = ""
    private var ssidDefaultPassword = false
    private var airbridgeGetIpAgain = false
    private var abMacAddress= ""
    private var deviceName= ""
    private var serialNumber= ""
    private var deviceOnboarded = false
    private var opMode:Boolean = false
    private var enjetEnable:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that dataManager is set before any lifecycle
        // code can use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_list_layout)
        scanManagerControl = null
        // Collect intent data if have
        getIntentData()
        // Initialize views
        initView()
        // change the status bar color
        NetgearUtils.statusBarColor(mActivity,true)
        // Add listener
        initListeners()
    }

    /**
     * Collect activity intent data
     */
    private fun getIntentData() {
        // Each field is overwritten only when its key is present, so a caller can pass any subset
        // of extras.
        if (intent != null) {
            if (intent.hasExtra("ssid_default_password")) {
                ssidDefaultPassword = intent.getBooleanExtra("ssid_default_password", false)
            }

            if (intent.hasExtra("standalone_ssid")) {
                standaloneSsid = intent.getStringExtra("standalone_ssid").toString()
            }

            if (intent.hasExtra("STANDALONE_KEY")) {
                standaloneKey = intent.getStringExtra("STANDALONE_KEY").toString()
            }
            if (intent.hasExtra("airbridge_get_ip_again")) {
                airbridgeGetIpAgain = intent.getBooleanExtra("airbridge_get_ip_again", false)
            }
            if (intent.hasExtra("device_name")) {
                deviceName = intent.getStringExtra("device_name").toString()
            }
            if (intent.hasExtra("opmode")) {
                opMode = intent.getBooleanExtra("opmode",false)
            }
            if (intent.hasExtra("serial_number")) {
                serialNumber = intent.getStringExtra("serial_number").toString()
            }
            if (intent.hasExtra("ab_mac_address")) {
                abMacAddress = intent.getStringExtra("ab_mac_address").toString()
            }
            if (intent.hasExtra("enjet_enable")) {
                enjetEnable = intent.getBooleanExtra("enjet_enable",false)
            }
            if (intent.hasExtra("airbridge_device_onboarded")) {
                deviceOnboarded = intent.getBooleanExtra("airbridge_device_onboarded",false)
            }
        }
    }

    private fun initView() {
        // mActivity is set first because setupRefreshHeader returns early when it is null, and the
        // getColor calls below dereference it with !!.
        mActivity = this
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        loadingBar = findViewById(R.id.loading_bar)
        loadingProgress = findViewById(R.id.loading_progress)
        deviceList = findViewById(R.id.mRvDeviceList)
        backButton = findViewById(R.id.mIvBack)
        loadingBar.setBackgroundColor(ContextCompat.getColor(mActivity!!,R.color.transparent))
        setupRefreshHeader()
        deviceList.layoutManager = LinearLayoutManager(mActivity)
        // The activity is passed both as the context and as the row click listener.
        adapter = AirbridgeUpnpListAdapter(
            this,
            this
        )
        deviceList.adapter = adapter
    }


    private fun initListeners() {
        swipeRefreshLayout
            .setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
                override fun onRefresh() {
                    // A pull gesture goes through the same path as onResume: show the loading
                    // state, then scan.
                    onRefreshList()
                }

                override fun onPullEnable(enable: Boolean) {
                    // Do nothing
                }

                override fun onPullDistance(distance: Int) {
                    // Do nothing
                }

            })

        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The base call finishes the activity first, then discovery is stopped. onPause will also
        // run and stop discovery again.
        super.onBackPressed()
        // closed discovery socket and stop current discovery
        stopAllTimerAndDiscovery()
    }

    override fun onItemListClick(mSelectedIP: String) {
        // Discovery stops before the next screen opens, so no further scan results update this
        // list.
        stopAllTimerAndDiscovery()
        NetgearUtils.showLog(mStrTag, "mSelectedIP: $mSelectedIP")
        // The selected IP goes into the shared DataManager rather than into the intent extras.
        dataManager.airBridgeDeviceIP = mSelectedIP
        // open default connect screen
        val defaultConnect = Intent(mActivity, DefaultConnect::class.java)
        // The SSID, its key and the default-password flag are forwarded together, and only when an
        // SSID was received.
        if (!TextUtils.isEmpty(standaloneSsid)) {
            defaultConnect.putExtra("ssid_default_password", ssidDefaultPassword)
            defaultConnect.putExtra("standalone_ssid", standaloneSsid)
            defaultConnect.putExtra("STANDALONE_KEY", standaloneKey)
        }

        // Device details are forwarded only in the get-IP-again flow. Otherwise DefaultConnect
        // receives none of them.
        if(airbridgeGetIpAgain){
            defaultConnect.putExtra("opmode", opMode)
            defaultConnect.putExtra("enjet_enable", enjetEnable)
            defaultConnect.putExtra("device_name", deviceName)
            defaultConnect.putExtra("serial_number", serialNumber)
            defaultConnect.putExtra("ab_mac_address", abMacAddress)
            defaultConnect.putExtra("airbridge_device_onboarded", deviceOnboarded)
            defaultConnect.putExtra("airbridge_get_ip_again", airbridgeGetIpAgain)
        }
        startActivity(defaultConnect)
    }

    override fun onResume() {
        super.onResume()
        // Every resume begins a new scan, so returning from Wi-Fi settings or DefaultConnect
        // refreshes the list.
        showLoading()
        startScan()
    }

    override fun onPause() {
        // closed discovery socket and stop current discovery; onResume starts a fresh scan
        stopAllTimerAndDiscovery()
        super.onPause()
    }

    fun onRefreshList(){
        showLoading()
        startScan()
    }
    private fun showLoading(){
        // The refresh flag is set only when it is not already on. Both indicators are cleared
        // together by stopAllTimerAndDiscovery.
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = true
        }
        loadingBar.visibility = View.VISIBLE
        loadingProgress.visibility = View.VISIBLE
    }


    private fun setupRefreshHeader() {
        if (mActivity == null || mActivity!!.isFinishing) return
        val inflater = mActivity!!
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The header is inflated without a parent and is installed below as the pull-to-refresh
        // header.
        val headerView = inflater.inflate(R.layout.loading_bar_layout, null)

        val indeterminateDrawable = loadingProgress.indeterminateDrawable
        CommonCodeUtils.setColorFilter(indeterminateDrawable,
            ContextCompat.getColor(mActivity!!, R.color.tealish_Green))
        // The library's default circle colors are set to transparent, so the custom header is the
        // visible pull indicator.
        swipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent)
        swipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent)
        swipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent)
        swipeRefreshLayout.setTargetScrollWithLayout(false)
        swipeRefreshLayout.setHeaderView(headerView)
    }

    private fun startScan() {
        // There are three outcomes. With no activity or no Wi-Fi, the dialog is shown. On the
        // first scan, the scanner is constructed with this activity as its callback. On later
        // scans, the existing scanner is asked to choose a protocol again.
        if (mActivity != null) {
            if (NetgearUtils.isWifiConnected(mActivity)) {
                if (scanManagerControl == null) {
                    NetgearUtils.showLog(mStrTag,"scanManagerControl is null")
                    scanManagerControl = ScanManagerControl(mActivity
                            , null, "ONLYAP", null,
                        null, null,
                        this, null)
                } else {
                    scanManagerControl?.decideDiscoveryProtocol()
                }
            } else {
                showWifiNotConnectedDialog()
            }
        } else {
            showWifiNotConnectedDialog()
        }
    }
    /**
     * This method used to show not connected wifi dialog
     */
    private fun showWifiNotConnectedDialog() {
        // closed discovery socket and stop current discovery
        stopAllTimerAndDiscovery()
        // The positive button opens the system Wi-Fi settings. Because of that, onResume rescans
        // when the user comes back.
        CustomDialogUtils
            .customAlertDialogWithGradiantBtn(this,resources.getString(R.string.insight),resources
                .getString(R.string.wifi_not_connected_look_for_ssid_format),
                resources.getString(R.string.go_to_wifi_settings_btn_text),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }

                    override fun onClickOfNegative() {
                        // Do nothing
                    }

                },true)
    }

    /**
     * This is the entry point the scanner calls with each batch of discovered devices.
     */
    fun onScanDataReceived(discoveredDeviceModelList: List<DiscoveredDeviceModel>) {
        NetgearUtils.showLog(mStrTag,"onScanDataReceived() called")
        // Discovery reports on its own threads; the list is a view, so it is updated on the UI thread.
        runOnUiThread { filterDevices(discoveredDeviceModelList) }
    }

    fun stopProgress() {
        stopAllTimerAndDiscovery()
       // DeviceNotFound opens only when no device has been kept from any batch. For example,
       // discoveredDevices being null or an empty list leads to that screen, while one kept WBC502
       // returns early.
       if (discoveredDevices != null && discoveredDevices!!.isNotEmpty()) {
            return
        }
        openDeviceNotFound()
    }

    /**
     * The filter matches by substring, so any model number containing "WBC502" is kept. For
     * example, an input of [WBC502 serial A, WBC502 serial A, another model] gives two matches and
     * then one device after deduplication. If nothing matches, the stored list becomes empty.
     */
    private fun filterDevices(discoveredDevices: List<DiscoveredDeviceModel>) {
        if (discoveredDevices.isNotEmpty()) {
            val devices = ArrayList<DiscoveredDeviceModel>()
            for (i in discoveredDevices.indices) {
                if (discoveredDevices[i].modelNumber.contains("WBC502")) {
                    devices.add(discoveredDevices[i])
                }
            }
            for (device in devices) {
                NetgearUtils.showLog(mStrTag, "deviceMacAddress before distinct" + device.modelNumber + "...." + device.serialNumber)
            }
            // remove duplicates by serial number
            val filteredList = devices.distinctBy { it.serialNumber }
            this.discoveredDevices = filteredList
            this.discoveredDevices?.let {
                for (i in it.indices) {
                    NetgearUtils.showLog(mStrTag, "deviceMacAddress After distinct...." + it[i].serialNumber)
                }
            }
        }
        // The adapter is refreshed even for an empty batch, using whatever list is already stored.
        updateAdapter()
    }

    private fun openDeviceNotFound() {
        val deviceNotFound = Intent(this, DeviceNotFound::class.java)
        startActivity(deviceNotFound)
    }

    fun stopAllTimerAndDiscovery() {
        NetgearUtils.showLog(mStrTag, "stop discovery")
        // When no scan has started yet, only the loading UI is reset.
        if (scanManagerControl != null) {
            scanManagerControl!!.closeUDPNSDPSocket()
            scanManagerControl!!.resetAllScannning()
        }
        swipeRefreshLayout.isRefreshing = false
        loadingBar.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }

    private fun updateAdapter() {
        // The else branch creates a fresh adapter but does not pass it the current list in this
        // call.
        if (adapter != null) {
            NetgearUtils.showLog(mStrTag,"update the list")
            adapter!!.refreshList(discoveredDevices)
            // only scroll when there is a last item to scroll to
            if (!discoveredDevices.isNullOrEmpty()) {
                // The list scrolls to the last index. For example, three devices scroll to
                // position 2.
                deviceList.smoothScrollToPosition(discoveredDevices!!.size - 1)
            }
        } else {

            adapter = AirbridgeUpnpListAdapter(
                this,
                this
            )
            deviceList.adapter = adapter
        }

    }
}
