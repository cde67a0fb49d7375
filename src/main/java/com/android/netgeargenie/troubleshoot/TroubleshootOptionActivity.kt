/*
 * Shows one device's four troubleshooting tools (DNS lookup, speed test, ping and traceroute) and
 * launches the chosen one. onCreate reads the device extras, binds the views, shows a progress
 * dialog and asks the view model for device status. Once the status LiveData delivers,
 * handleDeviceStatus stores the ping/traceroute support flag and hides every row whose flag is
 * "0". Each click checks that tool's flag: an empty flag does nothing, some values show a dialog,
 * and the rest start the tool with serial number, name and id. The ping screen's result feeds
 * isTestInProgress back into later ping launches.
 */
package com.android.netgeargenie.troubleshoot

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookup
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTest
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivity
import com.android.netgeargenie.troubleshoot.traceroute.TraceRoute
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class TroubleshootOptionActivity : BaseActivity(), View.OnClickListener,
    ShowCommonErrorMessageNavigator{

    private lateinit var pingLayout: RelativeLayout
    private lateinit var ooklaTestLayout: RelativeLayout
    private lateinit var dnsSelectionLayout: RelativeLayout
    private lateinit var traceRouteLayout: RelativeLayout
    private lateinit var dnsView: View
    private lateinit var ooklaView: View
    private lateinit var pingView: View
    private lateinit var traceRouteView: View
    /**
     * Filled only from intent extras and forwarded unchanged to whichever tool is opened; they
     * stay empty when the extra is absent.
     */
    private var serialNumber: String = ""
    private var deviceName: String = ""
    private var deviceId: String = ""
    /**
     * The DNS and speed-test flags come from the intent, while the ping/traceroute flag comes from
     * the status response. While a flag is empty, clicking its row does nothing.
     */
    private var dnsFirmwareSupported: String = ""
    private var speedTestFirmwareSupported: String = ""
    private var pingTraceRouteSupport: String = ""
    /**
     * Taken from the first status entry and passed to the ping or traceroute screen as the
     * "status" extra.
     */
    private var pingStatus: String = ""
    private var traceRouteStatus: String = ""
    /**
     * Sent to the ping screen and overwritten by its result, so reopening ping reflects the last
     * reported run.
     */
    private var isTestInProgress: Boolean = false

    @Inject
    lateinit var deviceStatusVM: DeviceStatusVM

    /**
     * Left empty; error popups reach the screen through errorPopupCode in observeViewModel
     * instead.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {

    }
    /**
     * Only the four rows registered in setClickListeners send clicks here; any other id falls
     * through with no action.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mRlDNSSelection -> {
                openDnsLookup()
            }

            R.id.mRlOoklaTest -> {
                openSpeedTest()
            }

            R.id.mRlPing -> {
                openPingTest()
            }

            R.id.mRlTraceRoute -> {
                openTraceRoute()
            }
        }
    }


    private fun setClickListeners() {
        dnsSelectionLayout.setOnClickListener(this)
        ooklaTestLayout.setOnClickListener(this)
        pingLayout.setOnClickListener(this)
        traceRouteLayout.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so deviceStatusVM is set before initView and
        // observeViewModel use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.troubleshoot_options)
        // Must precede initView, which sends deviceId to the status request and shows deviceName
        // in the header.
        getIntentData()
        initView()
        observeViewModel()
        setClickListeners()
    }

    private fun handleDeviceStatus(data: List<DeviceStatusResponseModel.DetailsBean>){
        // Closes the progress dialog opened in initView.
        NetgearUtils.hideProgressDialog()
        // Only the first entry is read. A null status, or an empty list, keeps its previous value.
        val first = data.firstOrNull()
        pingTraceRouteSupport = first?.isPingTraceRouteSupport ?: pingTraceRouteSupport
        first?.pingStatus?.let { pingStatus = it }
        first?.traceRouteStatus?.let { traceRouteStatus = it }
        // The DNS and speed-test flags are already known from the intent, so they are re-checked
        // here alongside the newly stored ping flag.
        hideUnsupportedOptions()
    }

    private fun openDnsLookup(){
        // Example: "0" shows the not-supported message, "2" shows the older-firmware message, and
        // "1" or any other non-empty value opens DNSLookup.
        if (dnsFirmwareSupported.isNotEmpty()) {
            if (dnsFirmwareSupported == "0"){
                showInfoDialog(getString(R.string.dns_not_supported), getString(R.string.ok))
            } else if (dnsFirmwareSupported == "2") {
                showInfoDialog(getString(R.string.older_firmware_message), getString(R.string.ok))
            }else{
                val intent = Intent(this, DNSLookup::class.java)
                intent.putExtra("serialNo", serialNumber)
                intent.putExtra("deviceName", deviceName)
                intent.putExtra("device_id", deviceId)
                startActivity(intent)
            }
        }
    }

    private fun openSpeedTest(){
        // Same rules as openDnsLookup, applied to the speed-test flag.
        if (speedTestFirmwareSupported.isNotEmpty()) {
            if (speedTestFirmwareSupported == "0"){
                showInfoDialog(getString(R.string.speedtest_not_supported), getString(R.string.ok))
            }else if (speedTestFirmwareSupported == "2") {
                showInfoDialog(getString(R.string.older_firmware_message), getString(R.string.ok))
            }else{
                val intent = Intent(this, OoklaSpeedTest::class.java)
                intent.putExtra("serialNo", serialNumber)
                intent.putExtra("deviceName", deviceName)
                intent.putExtra("device_id", deviceId)
                startActivity(intent)
            }
        }
    }

    private fun openPingTest(){
        // This method has no "0" branch. The flag is only set in handleDeviceStatus, which hides
        // this row at once when the flag is "0", so such a row cannot be clicked.
        if (pingTraceRouteSupport.isNotEmpty()) {
            if (pingTraceRouteSupport == "2") {
                showInfoDialog(getString(R.string.older_firmware_message), getString(R.string.ok))
            }else{
                val intent = Intent(this, PingTestActivity::class.java)
                intent.putExtra("serialNo", serialNumber)
                intent.putExtra("deviceName", deviceName)
                intent.putExtra("device_id", deviceId)
                intent.putExtra("status", pingStatus)
                intent.putExtra("isTestInProgress", isTestInProgress)
                // Request code 1 is the one onActivityResult checks to read back isTestInProgress.
                startActivityForResult(intent, 1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code, or null data leaves isTestInProgress
        // unchanged. A result without the extra resets it to false.
        if (resultCode==RESULT_OK) {
            if (1 == requestCode) {
                if(data!=null) {
                    isTestInProgress=data.getBooleanExtra("isTestInProgress",false)
                }
            }
        }
    }

    private fun openTraceRoute(){
        // Shares the ping flag, so the same check applies as in openPingTest.
        if (pingTraceRouteSupport.isNotEmpty()) {
            if (pingTraceRouteSupport == "2") {
                showInfoDialog(getString(R.string.older_firmware_message), getString(R.string.ok))
            }else{
                val intent = Intent(this, TraceRoute::class.java)
                intent.putExtra("serialNo", serialNumber)
                intent.putExtra("deviceName", deviceName)
                intent.putExtra("device_id", deviceId)
                intent.putExtra("status", traceRouteStatus)
                // Started without a result, so nothing comes back from traceroute, and
                // isTestInProgress is not sent to it.
                startActivity(intent)
            }
        }
    }

    private fun initView(){
        deviceStatusVM.setNavigator(this)
        dnsSelectionLayout = findViewById(R.id.mRlDNSSelection)
        ooklaTestLayout = findViewById(R.id.mRlOoklaTest)
        pingLayout = findViewById(R.id.mRlPing)
        traceRouteLayout = findViewById(R.id.mRlTraceRoute)
        dnsView = findViewById(R.id.mViewDns)
        ooklaView = findViewById(R.id.mViewOokla)
        pingView = findViewById(R.id.mViewPing)
        traceRouteView = findViewById(R.id.mViewTraceRoute)
        // Stays up until handleDeviceStatus hides it.
        NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
        // The answer arrives through mDeviceStatusData, which observeViewModel subscribes to.
        deviceStatusVM.callGetDeviceStatusAPI(deviceId)
        manageHeaderView()
        NetgearUtils.statusBarColor(this, true)
    }
    /**
     * Only "0" hides a row, together with its separator view. Any other value, including empty,
     * leaves the row visible, and nothing here makes a row visible again. One flag controls both
     * ping and traceroute.
     */
    private fun hideUnsupportedOptions(){
        if ("0" == dnsFirmwareSupported){
            dnsSelectionLayout.visibility = View.GONE
            dnsView.visibility = View.GONE
        }

        if ("0" == speedTestFirmwareSupported){
            ooklaTestLayout.visibility = View.GONE
            ooklaView.visibility = View.GONE
        }

        if ("0" == pingTraceRouteSupport){
            pingLayout.visibility = View.GONE
            pingView.visibility = View.GONE
            traceRouteLayout.visibility = View.GONE
            traceRouteView.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        deviceStatusVM.errorPopupCode.observe(this, FunctionObserver {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        })

        deviceStatusVM.mDeviceStatusData.observe(this, FunctionObserver {
            handleDeviceStatus(it)
        })

    }

    private fun manageHeaderView() {
        // The left header view is a back arrow that calls onBackPressed, and the right side is
        // turned off.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.troubleshoot_options))
        HeaderViewManager.getInstance().setSubHeading(true,deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun createHeaderClickListener(): HeaderViewClickListener? {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            /**
             * Left empty because the right header view is hidden in manageHeaderView.
             */
            override fun onClickOfHeaderRightView() {
            }
        }
    }

    private fun getIntentData() {
        val intent = intent
        // Each field is assigned only when its extra is present, so missing extras keep the empty
        // defaults that the click handlers treat as "do nothing".
        if (intent.hasExtra("serialNo")) {
            serialNumber = (intent.getStringExtra("serialNo")).toString()
        }
        if (intent.hasExtra("deviceName")) {
            deviceName = (intent.getStringExtra("deviceName")).toString()
        }
        if (intent.hasExtra("device_id")) {
            deviceId = (intent.getStringExtra("device_id")).toString()
        }
        if (intent.hasExtra("dns_firmware_supported")) {
            dnsFirmwareSupported = (intent.getStringExtra("dns_firmware_supported")).toString()
        }
        if (intent.hasExtra("speed_test_firmware_supported")) {
            speedTestFirmwareSupported = (intent.getStringExtra("speed_test_firmware_supported")).toString()
        }
    }

    /**
     * Builds an untitled message dialog with an OK button and a cross button. No choice listener
     * is passed, so pressing a button runs no follow-up action here.
     */
    private fun showInfoDialog(msg: String, buttonName: String) {
        //CUSTOM DIALOG
        val dialog: CustomDialogBuilder = CustomDialogBuilder.Builder()
            .title("")
            .boolIsNeedToShowTitle(false)
            .strMsg(msg)
            .boolIsNeedToMessage(true)
            .btnMsg(buttonName)
            .boolIsNeedToShowOKBtn(true)
            .choiceDialogClickListener(null)
            .boolIsNeedToShowCrossButton(true)
            .build()

        showCustomDialog(dialog)
    }

}
