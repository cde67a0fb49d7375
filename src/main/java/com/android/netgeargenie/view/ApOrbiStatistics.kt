/*
 * Shows total transmitted and received traffic for one device as text scaled to B, KB, MB or GB.
 * The arguments pick the source. When isfromOrbiDash is set, byte counts passed in are shown
 * directly. Otherwise the serial number is sent to the injected view model, and each statistics
 * bean its LiveData emits is summed across its LAN and WLAN interfaces before display.
 * onCreateView must run first, because it injects the view model and keeps rootView, and initViews
 * reads both and stores the activity that the header, dialogs and back actions dereference.
 */
package com.android.netgeargenie.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.netgeargenie.R
import com.android.netgeargenie.aporbi.APNavigator
import com.android.netgeargenie.aporbi.APOrbiVM
import com.android.netgeargenie.aporbi.APStatisticsModel
import com.android.netgeargenie.constant.PopupConstants
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ApOrbiStatistics : BaseFragment(), APNavigator {

    /**
     * Filled by AndroidSupportInjection in onCreateView, so it must not be touched before that
     * call.
     */
    @Inject
    lateinit var apOrbiVM: APOrbiVM
    /**
     * Set in initViews from MainDashBoard.mActivity and dereferenced with !! by the header, the
     * dialogs and the back actions, so those fail if it is still null.
     */
    private var activity: Activity? = null
    private lateinit var txDataView: CustomTextView
    private lateinit var rxDataView: CustomTextView
    /**
     * Default 0.0 when the argument is absent, which showTrafficData renders as "0.0" with no
     * unit; read only on the isfromOrbiDash path.
     */
    private var lanTransBytes: Double = 0.0
    private var wlanRecvBytes: Double = 0.0
    private var fromOrbiDash: Boolean = false
    /**
     * Stays empty when the argument is missing, in which case fetchStatistics sends no request and
     * shows no progress dialog.
     */
    private var serialNo: String = ""
    private var deviceName: String = ""
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidSupportInjection.inject(this)
        // Kept in a field because initViews looks up the two text views through rootView!!, after
        // this method has returned.
        rootView = inflater.inflate(R.layout.apstatistics, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume so the dashboard's own header and footer stay hidden when
        // returning to this screen.
        MainDashBoard.getInstance().manageHeaderVisibility(false)
        MainDashBoard.getInstance().manageFooterVisibility(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before manageHeaderView, which needs the activity field, and before
        // fetchStatistics, which calls the view model that must already know its navigator.
        initViews()
        getBundleData()
        manageHeaderView(view)

        // Either the passed-in counts are shown at once, or a network request starts and the text
        // is filled when the LiveData emits.
        if (fromOrbiDash) {
            showInitialTraffic()
        } else {
            fetchStatistics()
        }

        NetgearUtils.statusBarColor(getActivity(), true)
        // Observers are added after the request starts, but LiveData still hands a value set
        // earlier to an observer once it becomes active.
        observeLiveData()
    }

    private fun observeLiveData() {
        apOrbiVM.errorPopupCode.observe(viewLifecycleOwner, { code ->
            showPopupForSessionInvalidAndNoInternetAccess(code)
        })

        // Each emission recomputes both totals from scratch and replaces the displayed text.
        apOrbiVM.statsBeanMutableLiveData.observe(viewLifecycleOwner, { stats ->
            aggregateStats(stats)
        })
    }

    private fun getBundleData() {
        arguments?.let {
            if (it.containsKey("serialNo")) {
                serialNo = it.getString("serialNo").toString()
            }
            if (it.containsKey("isfromOrbiDash")) {
                fromOrbiDash = it.getBoolean("isfromOrbiDash")
            }
            if (it.containsKey("deviceName")) {
                deviceName = it.getString("deviceName").toString()
            }
            if (it.containsKey("lanTransBytes")) {
                lanTransBytes = it.getDouble("lanTransBytes")
            }
            if (it.containsKey("wlanRecvBytes")) {
                wlanRecvBytes = it.getDouble("wlanRecvBytes")
            }
        }
    }


    private fun fetchStatistics() {
        if (NetgearUtils.isOnline(activity)) {
            if (!TextUtils.isEmpty(serialNo)) {
                // This progress dialog is hidden again by aggregateStats on success or by
                // handleErrorMessage on failure.
                showHideProgressDialog(resources.getString(R.string.fetching_information),0)
                apOrbiVM.callAPGetStatisticsApi(serialNo)
            }
        } else {
            // Offline, no request is made and the same popup path as the LiveData error codes is
            // used.
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET)
        }
    }

    private fun initViews() {
        activity = MainDashBoard.mActivity
        apOrbiVM.navigator = this
        txDataView = rootView!!.findViewById(R.id.txData)
        rxDataView = rootView!!.findViewById(R.id.rxData)
    }

    private fun aggregateStats(bean: APStatisticsModel.DeviceMonitoringInfoBean.StatsBean?) {
        showHideProgressDialog("",View.GONE)
        bean?.let { stats ->
            val lanRecvBytes = if (stats.lan != null) stats.lan!!.lanRecvBytes else "0"
            val lanTransBytes = if (stats.lan != null) stats.lan!!.lanTransBytes else "0"
            val lanRecvBytes0 = if (stats.lan0 != null) stats.lan0!!.lanRecvBytes else "0"
            val lanTransBytes0 = if (stats.lan0 != null) stats.lan0!!.lanTransBytes else "0"
            val lanRecvBytes1 = if (stats.lan1 != null) stats.lan1!!.lanRecvBytes else "0"
            val lanTransBytes1 = if (stats.lan1 != null) stats.lan1!!.lanTransBytes else "0"
            val lanRecvBytes2 = if (stats.lan2 != null) stats.lan2!!.lanRecvBytes else "0"
            val lanTransBytes2 = if (stats.lan2 != null) stats.lan2!!.lanTransBytes else "0"
            val lanRecvBytes3 = if (stats.lan3 != null) stats.lan3!!.lanRecvBytes else "0"
            val lanTransBytes3 = if (stats.lan3 != null) stats.lan3!!.lanTransBytes else "0"

            val wlanRecvBytes0 = if (stats.wlan0 != null) stats.wlan0!!.wlanRecvBytes else "0"
            val wlanTransBytes0 = if (stats.wlan0 != null) stats.wlan0!!.wlanTransBytes else "0"
            val wlanRecvBytes1 = if (stats.wlan1 != null) stats.wlan1!!.wlanRecvBytes else "0"
            val wlanTransBytes1 = if (stats.wlan1 != null) stats.wlan1!!.wlanTransBytes else "0"
            val wlanRecvBytes2 = if (stats.wlan2 != null) stats.wlan2!!.wlanRecvBytes else "0"
            val wlanTransBytes2 = if (stats.wlan2 != null) stats.wlan2!!.wlanTransBytes else "0"
            val wlanRecvBytes2_6 = if (stats.wlan2_6 != null) stats.wlan2_6!!.wlanRecvBytes else "0"
            val wlanTransBytes2_6 = if (stats.wlan2_6 != null) stats.wlan2_6!!.wlanTransBytes else "0"

            val rxTotal  = lanRecvBytes.toDouble() + lanRecvBytes0.toDouble() + lanRecvBytes1.toDouble() + lanRecvBytes2.toDouble() + lanRecvBytes3.toDouble() +
                            wlanRecvBytes0.toDouble() + wlanRecvBytes1.toDouble() + wlanRecvBytes2.toDouble() + wlanRecvBytes2_6.toDouble()
            val txTotal =  lanTransBytes.toDouble() + lanTransBytes0.toDouble() + lanTransBytes1.toDouble() + lanTransBytes2.toDouble() + lanTransBytes3.toDouble() +
                            wlanTransBytes0.toDouble() + wlanTransBytes1.toDouble() + wlanTransBytes2.toDouble() + wlanTransBytes2_6.toDouble()

            showTrafficData(txTotal, rxTotal)
        }
    }

    /**
     * Uses 1024-based units. For example, 1572864 bytes becomes 1572864 / 1048576 = 1.5, shown as
     * "1.5 MB". Values below 1024 keep their raw number and are labelled B. Zero or
     * negative input shows "0.0" with no unit.
     */
    private fun showTrafficData(txBytes: Double, rxBytes: Double) {
        // Units start empty and results start at 0.0, so a zero or negative total falls through to
        // "0.0 " with only a trailing space.
        var txUnit = ""
        var rxUnit = ""
        var txResult = 0.0
        var rxResult = 0.0

        if (txBytes > 0) {
            txResult = when {
                // Thresholds are 2^30, 2^20 and 2^10, tested from largest down, so the first match
                // picks the biggest unit the value reaches.
                txBytes >= 1073741824 -> {
                    txUnit = "GB"
                    txBytes / 1073741824
                }
                txBytes >= 1048576 -> {
                    txUnit = "MB"
                    txBytes / 1048576
                }
                txBytes >= 1024 -> {
                    txUnit = "KB"
                    txBytes / 1024
                }
                else -> {
                    txUnit = "B"
                    txBytes
                }
            }
        }

        if (rxBytes > 0) {
            rxResult = when {
                rxBytes >= 1073741824 -> {
                    rxUnit = "GB"
                    rxBytes / 1073741824
                }
                rxBytes >= 1048576 -> {
                    rxUnit = "MB"
                    rxBytes / 1048576
                }
                rxBytes >= 1024 -> {
                    rxUnit = "KB"
                    rxBytes / 1024
                }
                else -> {
                    rxUnit = "B"
                    rxBytes
                }
            }
        }

        // Rounds to at most two decimals and parses back to a Double. For example, 1536000 bytes
        // gives 1.46484375 MB, formatted "1.46", and 1024 bytes gives 1.0, formatted "1", then
        // printed as "1.0".
        val decimalFormat = NetgearUtils.getDecimalFormat()
        decimalFormat.applyPattern("#.##")
        val tempTxData = decimalFormat.format(txResult).toDouble()
        val tempRxData = decimalFormat.format(rxResult).toDouble()

        setTrafficText("$tempTxData $txUnit", "$tempRxData $rxUnit")
    }

    /**
     * Leaves a view's current text unchanged when the string passed for it is empty.
     */
    private fun setTrafficText(txText: String, rxText: String) {
        if (!TextUtils.isEmpty(txText)) {
            txDataView.text = txText
        }
        if (!TextUtils.isEmpty(rxText)) {
            rxDataView.text = rxText
        }
    }


    private fun manageHeaderView(view: View) {
        // Builds the header inside this fragment's view, with the device name from the arguments
        // as the subheading, which is empty if none was passed.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, view, false, createHeaderListener())
        HeaderViewManager.getInstance().setHeading(true, activity!!.resources.getString(R.string.statistics))
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true,false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true,false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
            }

            /**
             * The back arrow behaves like the system back button on the host activity.
             */
            override fun onClickOfHeaderLeftView() {
                activity!!.onBackPressed()
            }
        }
    }

    /**
     * These navigator callbacks have no effect on this screen; only handleErrorMessage reacts.
     */
    override fun handleFailureResponseOfApDashboard() {

    }

    /**
     * Ends the loading state, then shows the message; both dialog buttons leave the screen through
     * createDialogListener.
     */
    override fun handleErrorMessage(strMsg: String) {
        showHideProgressDialog("",View.GONE)
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity!!, "", strMsg, activity!!.resources.getString(R.string.ok), createDialogListener(), true)
    }

    override fun handleFalseResponseOfApDashboard(strMsg: String, resCode: String) {

    }

    private fun createDialogListener(): ChoiceDialogClickListener {
        return object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                activity!!.onBackPressed()
            }

            override fun onClickOfNegative() {
                activity!!.onBackPressed()
            }
        }
    }


    /**
     * Uses the passed LAN transmit count as the transmitted total and the passed WLAN receive
     * count as the received total, with no network request.
     */
    private fun showInitialTraffic() {
        showTrafficData(lanTransBytes, wlanRecvBytes)
    }
}
