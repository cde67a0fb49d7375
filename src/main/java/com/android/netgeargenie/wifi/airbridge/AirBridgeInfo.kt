/*
 * Shows the dashboard for one AirBridge device. It reads the device's identifiers from the
 * fragment arguments, then fetches device and group details through the injected AirBridgeVM on
 * resume and on pull-to-refresh, and fills the status, model, uptime, MAC, IP, firmware and group
 * rows. LiveData observers hand each result to an on* handler, which caches beans (deviceInfo,
 * mgmtSsidInfo, deviceLanIpSettings, groupDetails) and ids that later taps forward to other
 * activities or fragments. Setup must run in a fixed order: inject and inflate, read arguments,
 * bind views, build the header, observe, then attach listeners. Failures show a dialog, mark the
 * status as an error and disable most rows until a good response re-enables them.
 */
package com.android.netgeargenie.wifi.airbridge

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID
import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen
import com.android.netgeargenie.control.DeviceImageSaveControl
import com.android.netgeargenie.control.HeaderManagerWithEditName
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.firmware.FirmwareManagementActivity
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.fragment.DevicesNotificationsFragment
import com.android.netgeargenie.fragment.ShareDiagnosticsFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.APIPSettings
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.RemoveDeviceWarning
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout
import com.android.netgeargenie.wifi.airbridge.AirBridgeDeviceInfoResponse.DetailsBean
import com.android.netgeargenie.wifi.airbridge.AirBridgeDeviceInfoResponse.DetailsBean.DeviceInfoBean
import com.android.netgeargenie.wifi.airbridge.AirBridgeDeviceInfoResponse.DetailsBean.DeviceLANIPSettingsBean
import com.android.netgeargenie.wifi.airbridge.AirBridgeDeviceInfoResponse.DetailsBean.MgmtSsidInfoBean
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImScreen
import com.torvilor.commonaccount.CommonAccountManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The fragment is the ViewModel's navigator for failure callbacks, the pull-refresh listener and
 * the single click listener for every tappable row. The mutable fields below are shared state
 * between the observers and the click handlers.
 */
class AirBridgeInfo : BaseFragment(), AirBridgeNavigator, SuperSwipeRefreshLayout.OnPullRefreshListener, View.OnClickListener {
    /**
     * Root of the layout inflated in onCreateView. initViews and manageHeaderView look views up in
     * it, so they only work after inflation.
     */
    private lateinit var view: View
    /**
     * Starts from the "deviceName" argument. handleDeviceListResult replaces it after a rename,
     * and it is shown in the header and forwarded to most child screens.
     */
    private var deviceName: String? = ""
    private var serialNumber: String? = ""
    /**
     * Comes from the "device_id" argument and is overwritten by updateDeviceInfo when the response
     * carries a non-empty id. Every info fetch uses it.
     */
    private var deviceId: String? = ""
    /**
     * Filled only inside openAntennaAlignment, from the cached detail bean, just before it is sent
     * to the alignment screen.
     */
    private var masterId = ""
    /**
     * Mode string from the arguments, replaced by setInfoLabelImage. A value of "1" makes the
     * remove action show the master warning first.
     */
    private var abDeviceMode: String? = ""
    /**
     * Comes from the "abGroupId" argument. updateAirBridgeGroup overwrites it only with a
     * non-empty id, so the argument value survives responses that lack a group id.
     */
    private var abGroupId: String? = ""
    private var groupName: String? = ""
    /**
     * Keeps the in-app review dialog to at most one showing per fragment instance, the first time
     * the status code is 1.
     */
    private var reviewShown = false
    /**
     * Copied from the "deviceNameLenSup" argument and passed unchanged to the edit-name dialog.
     */
    private var deviceNameLenSupported = false

    private lateinit var deviceImage: ImageView
    private lateinit var labelImage: ImageView
    private lateinit var statusText: CustomTextView
    private lateinit var groupNameText: CustomTextView
    private lateinit var airGroupNameText: CustomTextView
    private lateinit var firmwareVersionText: CustomTextView
    private lateinit var lastUpdatedText: CustomTextView
    private lateinit var macText: CustomTextView
    private lateinit var ipText: CustomTextView
    private lateinit var modelText: CustomTextView
    private lateinit var upTimeText: CustomTextView
    private lateinit var statisticsText: CustomTextView
    private lateinit var rebootText: CustomTextView
    private lateinit var aboutText: CustomTextView
    private lateinit var removeText: CustomTextView
    private lateinit var shareDiagnosticLayout: LinearLayout
    private lateinit var configurationLayout: LinearLayout
    private lateinit var airBridgeGroupLayout: LinearLayout
    private lateinit var lanIpLayout: LinearLayout
    private lateinit var troubleshootLayout: LinearLayout
    private lateinit var connectToDeviceLayout: LinearLayout
    private lateinit var antennaAlignmentLayout: LinearLayout
    private lateinit var newFirmwareLayout: RelativeLayout
    /**
     * Belongs to the separately inflated pull-to-refresh header, not to the main layout.
     */
    private lateinit var loadingBar: RelativeLayout
    private lateinit var loadingProgress: ProgressBar
    private lateinit var swipeRefreshLayout: SuperSwipeRefreshLayout
    private lateinit var notificationLayout: RelativeLayout
    private lateinit var sdmLayout: LinearLayout

    /**
     * Set by the abGroup observer. openAntennaAlignment does nothing while this is null.
     */
    private var groupDetails: GetSingleABGroupResponse.DetailsBean? = null
    /**
     * Whole detail bean from the last info response. It is reset to null when a response has no
     * details, and it is passed to the statistics and configuration screens.
     */
    private var deviceDetails: AirBridgeDeviceInfoResponse.DetailsBean? = null
    /**
     * Device section of the last detail response. Troubleshoot and About read it, so before the
     * first load those actions see null.
     */
    private var deviceInfo: DeviceInfoBean? = null
    /**
     * Kept from the last response that had management SSID info and never cleared. The
     * connect-to-device action needs its ssid.
     */
    private var mgmtSsidInfo: MgmtSsidInfoBean? = null
    private var deviceLanIpSettings: DeviceLANIPSettingsBean? = null

    @Inject
    lateinit var airBridgeVM: AirBridgeVM

    @Inject
    lateinit var dataManager: DataManager

    /**
     * True while an info request is in flight. Pull-to-refresh checks it so that it does not start
     * a second request.
     */
    private var isLoading = false

    /**
     * List from the last rename request. After a successful rename, the name of its first entry
     * becomes the header title.
     */
    private var discoveredDevices: List<DiscoveredDeviceModel> = ArrayList()

    /**
     * Asks for confirmation only when an activity is attached and the device is writable. Only the
     * positive button sends the reboot; the negative button does nothing.
     */
    private fun showRebootConfirmDialog() {
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, getString(R.string.device_reboot), getString(R.string.reboot_message_text), getString(R.string.Continue), object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    rebootDevice()
                }

                override fun onClickOfNegative() {
                }
            }, true)
        }
    }

    private fun initViews() {
        // The navigator is registered before any request is made, so the ViewModel can report
        // failures through onFailureAirBridge.
        airBridgeVM.setNavigator(this)
        deviceImage = view.findViewById(R.id.imageView4)
        labelImage = view.findViewById(R.id.labelImage)
        shareDiagnosticLayout = view.findViewById(R.id.llABShareDiagnostic)
        airBridgeGroupLayout = view.findViewById(R.id.llAirBridgeGroup)
        troubleshootLayout = view.findViewById(R.id.llAirTroubleShoot)
        antennaAlignmentLayout = view.findViewById(R.id.llAntennaAlignment)
        configurationLayout = view.findViewById(R.id.llConfiguration)
        connectToDeviceLayout = view.findViewById(R.id.llConnectToDevice)
        lanIpLayout = view.findViewById(R.id.llLanIp4)
        sdmLayout = view.findViewById(R.id.llSDM)
        newFirmwareLayout = view.findViewById(R.id.mRlNewFirmwareAvailable)
        firmwareVersionText = view.findViewById(R.id.mTvFirmwareVersion)
        airGroupNameText = view.findViewById(R.id.mTvAirGroupName)
        lastUpdatedText = view.findViewById(R.id.mTvLastUpdated)
        rebootText = view.findViewById(R.id.mTvReboot)
        aboutText = view.findViewById(R.id.mTvAbout)
        removeText = view.findViewById(R.id.mTvRemove)
        statisticsText = view.findViewById(R.id.mTvStatistics)
        modelText = view.findViewById(R.id.mTvModel)
        upTimeText = view.findViewById(R.id.mTvUpTime)
        ipText = view.findViewById(R.id.mTvIp)
        groupNameText = view.findViewById(R.id.mTvGroupName)
        statusText = view.findViewById(R.id.mTvStatus)
        macText = view.findViewById(R.id.mTvMac)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        notificationLayout = view.findViewById(R.id.notification_rel)
        swipeRefreshLayout.setOnPullRefreshListener(this)

        // Getting view from another layout
        val inflater1 = activity?.let { LayoutInflater.from(it) }
        // Inflated with no parent. It becomes the header view of the swipe layout, and its loading
        // bar and progress are toggled together with the refresh state.
        val refreshView = inflater1?.inflate(R.layout.lay_pull_to_refresh_device_dashboard, null)
        // The !! throws if the fragment has no activity at this point, so initViews must run while
        // the fragment is attached.
        loadingBar = refreshView!!.findViewById(R.id.loading_bar)
        loadingProgress = refreshView.findViewById(R.id.loading_progress)
        CommonCodeUtils.setColorFilter(loadingProgress.indeterminateDrawable, ContextCompat.getColor(requireActivity().baseContext, R.color.white_opacity))
        loadingBar.background = ContextCompat.getDrawable(requireActivity().baseContext, R.drawable.gradient_header_black)
        swipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent)
        swipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent)
        swipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent)
        // The swipe layout's own circle is made transparent, and the custom header created above
        // replaces it.
        swipeRefreshLayout.setTargetScrollWithLayout(false)
        swipeRefreshLayout.setHeaderView(refreshView)
    }

    private fun observeViewModel() {
        // Each LiveData feeds exactly one handler. Using viewLifecycleOwner removes the observers
        // when the view is destroyed, so no handler touches views that no longer exist.
        airBridgeVM.deviceDetailInfo.observe(viewLifecycleOwner, Observer { response -> onDeviceDetailInfo(response) })
        airBridgeVM.changeNameResponse.observe(viewLifecycleOwner, Observer { response -> onChangeNameResponse(response) })
        airBridgeVM.changeNameFailure.observe(viewLifecycleOwner, Observer { response -> onChangeNameFailure(response) })
        airBridgeVM.rebootResponseCode.observe(viewLifecycleOwner, Observer { response -> onRebootResponse(response) })
        airBridgeVM.isAirBridgeGroupFailure.observe(viewLifecycleOwner, Observer { response -> onAirBridgeGroupFailure(response) })
        airBridgeVM.abGroup.observe(viewLifecycleOwner, Observer { response -> onAbGroupChanged(response) })
    }


    /**
     * Pushes the diagnostics fragment onto the device tab with serial, name and id. It is guarded
     * by the same activity-and-writable check as the other write actions.
     */
    private fun openShareDiagnostics() {
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            val bundle = Bundle()
            bundle.putString("serialNo", serialNumber)
            bundle.putString("deviceName", deviceName)
            bundle.putString("device_id", deviceId)
            val shareDiagnosticsFragment: Fragment = ShareDiagnosticsFragment()
            shareDiagnosticsFragment.arguments = bundle
            MainDashBoard.getInstance().pushFragments("tab_device_bar", shareDiagnosticsFragment, true)
        }
    }

    private fun openApIpSettings() {
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            val apIpSettings = Intent(activity, APIPSettings::class.java)
            apIpSettings.putExtra("deviceName", deviceName)
            apIpSettings.putExtra("serialNo", serialNumber)
            // deviceLanIpSettings holds the last non-null LAN settings. Before any such response
            // it is still null and is passed as null.
            apIpSettings.putExtra("device_ip", deviceLanIpSettings)
            apIpSettings.putExtra("deviceType", "airBridge")
            startActivity(apIpSettings)
        }
    }

    private fun openTroubleshoot() {
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            // Nothing happens when no device info has loaded. If both the DNS and the speed-test
            // flag are "0", a not-supported message is shown. Otherwise only priSt "1" or "17"
            // allows troubleshooting, and any other value shows the online-only message. For
            // example, flags "1" and "0" with priSt "1" launch the activity with both flags. If
            // either flag is null, no activity starts.
            deviceInfo.let { info ->
                if (info != null) {
                    if (info.isDnsSupport == "0") {
                        if (info.isSpeedTestSupport == "0") {
                            showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_not_supported), getString(R.string.ok))
                            return
                        }
                    }
                    if (info.priSt != "1" && info.priSt != "17") {
                        showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_available_for_online), getString(R.string.ok))
                    } else {
                        if (activity == null || !NetgearUtils.isWritable(activity, true))
                            return
                        if (info.isDnsSupport != null && info.isSpeedTestSupport != null) {
                            val troubleshootAirBridge = Intent(activity, TroubleshootOptionActivity::class.java)
                            troubleshootAirBridge.putExtra("serialNo", serialNumber)
                            troubleshootAirBridge.putExtra("deviceName", deviceName)
                            troubleshootAirBridge.putExtra("device_id", deviceId)
                            troubleshootAirBridge.putExtra("dns_firmware_supported", info.isDnsSupport)
                            troubleshootAirBridge.putExtra("speed_test_firmware_supported", info.isSpeedTestSupport)
                            startActivity(troubleshootAirBridge)
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-empty version gets the check_green drawable. An empty version shows "NA" and leaves
     * whatever drawable was already set.
     */
    private fun setFirmwareVersionText(firmwareVersion: String) {
        val firmwareVersionDetails: String
        if (!TextUtils.isEmpty(firmwareVersion)) {
            firmwareVersionDetails = getString(R.string.firmware_version_with_colon) + " " + firmwareVersion
            firmwareVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_green, 0)
        } else {
            firmwareVersionDetails = getString(R.string.firmware_version_with_colon) + " " + getString(R.string.na)
        }
        firmwareVersionText.text = firmwareVersionDetails
    }

    /**
     * The "MAC NA" fallback string is built first, and the formatted address replaces it only when
     * the given value is non-empty.
     */
    private fun setMacText(macAddress: String) {
        "${activity?.getString(R.string.mac_string)} ${activity?.getString(R.string.na)}".also {
            val macAddressDetails = if (macAddress.isNotEmpty())
                "${activity?.getString(R.string.mac_string)} ${NetgearUtils.getFormattedMacAddress(macAddress)}"
            else
                it
            macText.text = macAddressDetails
        }
    }


    private fun onConnectToDeviceClick() {
        // The action needs an attached activity, a writable device and a non-empty management
        // SSID, otherwise the tap is ignored.
        if (activity != null && NetgearUtils.isWritable(activity, true) && !TextUtils.isEmpty(mgmtSsidInfo?.ssid)) {
            // With mobile data on, the user is only told to turn it off, and no connection attempt
            // is made.
            if (NetgearUtils.isMobileDataOn(activity)) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", getString(R.string.turn_off_mobile_data), getString(R.string.ok), null, true)
            } else {
                connectToStandaloneSsid()
            }
        }
    }

    /**
     * Nothing changes when the response has no airBridgeInfo. An empty group name sets both group
     * texts to NA and keeps the previous groupName. A non-empty name is stored and becomes a
     * tappable link to the group summary.
     */
    private fun updateAirBridgeGroup(deviceDetail: DetailsBean) {
        if (deviceDetail.airBridgeInfo != null) {
            val grpName = deviceDetail.airBridgeInfo!!.grpName
            if (grpName.isNullOrEmpty()) {
                groupNameText.text = getString(R.string.na)
                airGroupNameText.text = getString(R.string.na)
            } else {
                groupName = deviceDetail.airBridgeInfo?.grpName
                airGroupNameText.text = groupName
                setGroupNameLink(deviceDetail.airBridgeInfo!!.grpName)
            }
            val grpId = deviceDetail.airBridgeInfo?.groupId
            if (!grpId.isNullOrEmpty()) {
                abGroupId = deviceDetail.airBridgeInfo?.groupId
            }
        }
    }

    private fun loadDeviceImage(deviceModel: String) {
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, deviceModel, deviceImage)
    }

    /**
     * deviceInfo is cached even when it is null. Inside apply, every write is guarded except the
     * image, MAC, firmware, indicator and status updates, so uptime, model label and id keep their
     * old values when their fields are empty.
     */
    private fun updateDeviceInfo(deviceDetail: DetailsBean) {
        deviceInfo = deviceDetail.deviceInfo
        deviceDetail.deviceInfo?.apply {
            if (!this.model.isNullOrEmpty()) {
                modelText.text = "${activity?.getString(R.string.model)}: ${this.model}"
            } else {
                modelText.text = activity?.getString(R.string.model_with_na)
            }
            if (!this.upTime.isNullOrEmpty()) {
                // The uptime string is converted to a number, then rendered as readable text by
                // the utils helper.
                val uptime = NetgearUtils.convertStringToLong(this.upTime)
                this@AirBridgeInfo.upTimeText.text = "${activity?.getString(R.string.uptime_with_colon)} ${NetgearUtils.getUpTime(uptime)}"
            }
            if (!this.deviceId.isNullOrEmpty()) {
                this@AirBridgeInfo.deviceId = this.deviceId
            }
            // Reads the mode from airBridgeInfo, not from deviceInfo. The label only changes when
            // the mode is non-empty.
            if (!deviceDetail.airBridgeInfo?.abDeviceMode.isNullOrEmpty()) {
                val inFoLabelUpdate = deviceDetail.airBridgeInfo.abDeviceMode
                this@AirBridgeInfo.setInfoLabelImage(inFoLabelUpdate)
            }
            this@AirBridgeInfo.loadDeviceImage(this.model)
            this@AirBridgeInfo.setMacText(NetgearUtils.getFormattedMacAddress(this.macAddr))
            this@AirBridgeInfo.setFirmwareVersionText(this.firmwareVersion)
            // This runs after setFirmwareVersionText, which sets the right-hand drawable to
            // check_green whenever the version is non-empty, so an available update replaces it
            // with the arrow.
            this@AirBridgeInfo.updateFirmwareIndicator(this.isLatestFirmwareVersionStatus)
            // Runs last, so the status text and colour reflect this response. Some codes also
            // replace the last-updated text with the last-seen time.
            this@AirBridgeInfo.updateDeviceStatus(this)
        }
    }

    /**
     * The IP row shows NA when the settings or their lanIp are missing. The cached settings are
     * replaced only by a non-null bean.
     */
    private fun updateLanIp(deviceDetail: DetailsBean) {
        if (deviceDetail.deviceLANIPSettings != null && !deviceDetail.deviceLANIPSettings.lanIp.isNullOrEmpty()) {
            ipText.text = deviceDetail.deviceLANIPSettings.lanIp
        } else {
            ipText.text = getString(R.string.na)
        }
        if (deviceDetail.deviceLANIPSettings != null) {
            deviceLanIpSettings = deviceDetail.deviceLANIPSettings
        }
    }

    /**
     * Code 13. Shows the disconnected message in red. The line written by setLastUpdatedTime is
     * replaced with the last-seen time only when lastSeen is positive.
     */
    private fun updateDisconnectedStatus(deviceInfo: DetailsBean.DeviceInfoBean) {
        statusText.setText(R.string.device_is_disconnected)
        statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.error_red))
        if (deviceInfo.lastSeen > 0) {
            lastUpdatedText.text = getString(R.string.txt_field_heading_last_seen) + " " + NetgearUtils.convertTimeStampToDateTime(deviceInfo.lastSeen.toString().toLong())
        }
    }

    /**
     * Code 0. Same handling as the disconnected case, but with the device_disconnected string.
     */
    private fun updateOfflineStatus(deviceInfo: DetailsBean.DeviceInfoBean) {
        statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.error_red))
        statusText.text = activity?.getString(R.string.device_disconnected)
        if (deviceInfo.lastSeen > 0) {
            lastUpdatedText.text = "${activity?.getString(R.string.txt_field_heading_last_seen)} ${NetgearUtils.convertTimeStampToDateTime(deviceInfo.lastSeen.toString().toLong())}"
        }
    }

    private fun updateDeviceStatus(deviceInfo: DetailsBean.DeviceInfoBean) {
        // Grey is set first, so codes that set no colour themselves (2, 5, 10, 11, 12, 14) show in
        // grey. Any code not listed goes to showErrorStatus, which also disables the controls. For
        // example, priSt "4" gives the rebooting text in light yellow.
        statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.slateGrey))
        // priSt status code of the device
        when (NetgearUtils.convertStringToInt(deviceInfo.priSt)) {
            42 -> {
                statusText.setText(R.string.partially_connected)
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.reddishPink))
            }
            41 -> {
                statusText.setText(R.string.validation_failed)
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.reddishPink))
            }
            0 -> {
                updateOfflineStatus(deviceInfo)
            }
            // Code 1 is the only case shown in teal, and the only case that can trigger the
            // one-time review prompt.
            1 -> {
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.tealish_Green))
                statusText.text = getString(R.string.connect_to_air_bridge_group)
                if (activity != null && !reviewShown) {
                    NetgearUtils.showInAPPReviewDialogToUser(activity)
                    reviewShown = true
                }
            }
            13 -> updateDisconnectedStatus(deviceInfo)
            2 -> statusText.setText(R.string.device_not_accessible)
            3 -> {
                statusText.setText(R.string.waiting_for_first_connect)
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.bright_blue_two))
            }
            4 -> {
                statusText.setText(R.string.device_is_rebooting)
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.light_yellow))
            }
            5 -> statusText.setText(R.string.taking_long_time_to_connect)
            6 -> {
                statusText.setText(R.string.connection_time_out)
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.reddishPink))
            }
            7 -> {
                statusText.setText(R.string.switching_to_standalone_mode)
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.reddishPink))
            }
            8 -> {
                statusText.setText(R.string.switching_to_cloud_mode)
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.reddishPink))
            }
            9 -> {
                statusText.setText(R.string.standalone_mode)
                statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.reddishPink))
            }
            10 -> statusText.setText(R.string.first_config_getting_applied)
            11 -> statusText.setText(R.string.device_is_upgrading)
            12 -> statusText.setText(R.string.device_is_downloading)
            14 -> statusText.setText(R.string.waiting_to_connect)
            else -> showErrorStatus()
        }
    }

    /**
     * Skipped when detached. The text ends up reddish pink because the second colour call
     * overrides the first. Afterwards the listed rows stay disabled until enableControls runs on a
     * later good response.
     */
    private fun showErrorStatus() {
        if (activity != null) {
            statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.slateGrey))
            statusText.setText(R.string.error_in_communicating)
            statusText.setTextColor(ContextCompat.getColor(requireActivity().baseContext, R.color.reddishPink))
            disableControls()
        }
    }

    /**
     * The SPANNABLE buffer type lets the text be cast to Spannable. LinkMovementMethod is needed
     * for taps to reach the ClickableSpan. The span covers the whole name, for example characters
     * 0 to 5 for a five-letter name.
     */
    private fun setGroupNameLink(grpName: String) {
        groupNameText.movementMethod = LinkMovementMethod.getInstance()
        groupNameText.setText(grpName, TextView.BufferType.SPANNABLE)
        val groupNameSpannable = groupNameText.text as Spannable
        val click: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                // activity!! throws if the span is drawn while the fragment is detached.
                ds.color = ContextCompat.getColor(activity!!.baseContext, R.color.white)
            }

            override fun onClick(widget: View) {
                openAirBridgeGroupSummary()
            }
        }
        groupNameSpannable.setSpan(click, 0, grpName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun updateMgmtSsid(deviceDetail: DetailsBean) {
        // Keeps the earlier SSID info when a response has none.
        if (deviceDetail.mgmtSsidInfo != null) {
            mgmtSsidInfo = deviceDetail.mgmtSsidInfo
        }
    }

    /**
     * Called with the message built from a successful rename. Each entry's deviceId is compared to
     * this screen's deviceId ignoring case.
     */
    private fun handleDeviceListResult(message: String, result: java.util.ArrayList<GetDeviceListModel>) {
        if (!result.isNullOrEmpty()) {
            for (i in 0 until result.size) {
                if (result[i].deviceId.equals(deviceId, true)) {
                    // Entries for this device with result code "9001" are skipped. For any other
                    // entry for it, the header takes the first discovered device's name. The
                    // dialog with message is always shown, even for an empty result.
                    if (result[i].resultCode.equals("9001", true)) {
                        continue
                    }
                    if (discoveredDevices.isNotEmpty()) {
                        deviceName = discoveredDevices.get(0).name
                        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity)
                    }
                }
            }
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, getString(R.string.ok), null, false)
    }

    /**
     * Clears isLoading, so the next pull can start a fetch. It also hides both the swipe indicator
     * and the custom header's bar and progress.
     */
    private fun dismissPullToRefresh() {
        isLoading = false
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        loadingBar.visibility = View.GONE
        loadingProgress.visibility = View.GONE
    }

    /**
     * Also records the mode used by the remove flow. "0" shows the satellite label, "1" the master
     * label, and any other value hides the label but keeps its layout space.
     */
    private fun setInfoLabelImage(inFoLabelUpdate: String) {
        labelImage.visibility = View.VISIBLE
        abDeviceMode = inFoLabelUpdate
        if (inFoLabelUpdate == "0") {
            labelImage.setImageDrawable(ContextCompat.getDrawable(requireActivity().baseContext, R.drawable.label_satellite_icon))
        } else if (inFoLabelUpdate == "1") {
            labelImage.setImageDrawable(ContextCompat.getDrawable(requireActivity().baseContext, R.drawable.label_master_icon))
        } else {
            labelImage.visibility = View.INVISIBLE
        }
    }

    /**
     * Device info comes first because it may update deviceId. Group, LAN and SSID sections follow;
     * each only reads the given bean.
     */
    private fun updateDetails(deviceDetail: AirBridgeDeviceInfoResponse.DetailsBean) {
        updateDeviceInfo(deviceDetail)
        updateAirBridgeGroup(deviceDetail)
        updateLanIp(deviceDetail)
        updateMgmtSsid(deviceDetail)
    }

    /**
     * Every row shares this fragment's onClick, which dispatches by view id. disableControls
     * leaves removeText, newFirmwareLayout and airGroupNameText enabled.
     */
    private fun setClickListeners() {
        notificationLayout.setOnClickListener(this)
        configurationLayout.setOnClickListener(this)
        lanIpLayout.setOnClickListener(this)
        airBridgeGroupLayout.setOnClickListener(this)
        antennaAlignmentLayout.setOnClickListener(this)
        troubleshootLayout.setOnClickListener(this)
        connectToDeviceLayout.setOnClickListener(this)
        statisticsText.setOnClickListener(this)
        rebootText.setOnClickListener(this)
        aboutText.setOnClickListener(this)
        removeText.setOnClickListener(this)
        newFirmwareLayout.setOnClickListener(this)
        airGroupNameText.setOnClickListener(this)
        shareDiagnosticLayout.setOnClickListener(this)
        sdmLayout.setOnClickListener(this)
    }

    /**
     * Each argument overwrites its default only when the key is present with a non-null value, so
     * a missing key leaves the field at "" or false.
     */
    private fun getBundleData() {
        if (arguments != null) {
            if (arguments!!.containsKey("serialNo") && arguments!!.getString("serialNo") != null) {
                serialNumber = arguments!!.getString("serialNo")
            }
            if (arguments!!.containsKey("deviceName") && arguments!!.getString("deviceName") != null) {
                deviceName = arguments!!.getString("deviceName")
            }
            if (arguments!!.containsKey("device_id") && arguments!!.getString("device_id") != null) {
                deviceId = arguments!!.getString("device_id")
            }
            if (arguments!!.containsKey("abGroupId") && arguments!!.getString("abGroupId") != null) {
                abGroupId = arguments!!.getString("abGroupId")
            }
            if (arguments!!.containsKey("ab_device_mode") && arguments!!.getString("ab_device_mode") != null) {
                abDeviceMode = arguments!!.getString("ab_device_mode")
            }
            if (arguments!!.containsKey("deviceNameLenSup")) {
                deviceNameLenSupported = arguments!!.getBoolean("deviceNameLenSup")
            }
        }
    }


    /**
     * deviceInfo may still be null here, and it is passed to the About fragment as is.
     */
    private fun openAbout() {
        val bundle = Bundle()
        val aboutPageFragment: Fragment = AirBridgeAbout()
        bundle.putSerializable("airBridge", deviceInfo)
        aboutPageFragment.arguments = bundle
        MainDashBoard.getInstance().pushFragments("tab_device_bar", aboutPageFragment, true)
    }

    /**
     * Offline shows the no-internet popup instead. Online shows a progress dialog, and the result
     * comes back through rebootResponseCode to onRebootResponse.
     */
    private fun rebootDevice() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            airBridgeVM.callAirBridgeReboot(serialNumber)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Reached from both the group row and the group-name text. It forwards the cached group id and
     * name, which may still be empty before a response.
     */
    private fun openAirBridgeGroupSummary() {
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            val intent = Intent(activity, AirBridgeGroupSummary::class.java)
            intent.putExtra("abGroupId", abGroupId)
            intent.putExtra("grpName", groupName)
            intent.putExtra("serialNo", serialNumber)
            startActivity(intent)
        }
    }

    /**
     * currentMaster is true only when the cached bean's mode is "1". masterId is refreshed only
     * when airBridgeInfo exists. The screen opens only after fetchAirBridgeGroup has delivered
     * groupDetails; before that the tap does nothing.
     */
    private fun openAntennaAlignment() {
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            var currentMaster = false
            if (deviceDetails != null) {
                deviceDetails?.let {
                    if (it.airBridgeInfo != null)
                        masterId = it.airBridgeInfo.masterId
                    currentMaster = "1" == it.airBridgeInfo?.abDeviceMode
                }
            }
            if (groupDetails != null) {
                val targetIntent = Intent(activity, AntennaAlignmentImScreen::class.java)
                targetIntent.putExtra("device_name", deviceName)
                targetIntent.putExtra("masterId", masterId)
                targetIntent.putExtra("groupDetails", groupDetails)
                targetIntent.putExtra("currentMaster", currentMaster)
                targetIntent.putExtra("serial_number", deviceDetails?.deviceInfo?.serialNo)
                startActivity(targetIntent)
            }
        }
    }

    /**
     * Fetches the AirBridge details for the current device id.
     */
    private fun fetchAirBridgeInfo() {
        // isLoading is set before the request and cleared by onDeviceDetailInfo,
        // onFailureAirBridge or dismissPullToRefresh. Offline, the indicator is hidden and the
        // server-not-responding dialog is shown.
        if (NetgearUtils.isOnline(activity)) {
            isLoading = true
            airBridgeVM.callGetAirBridgeInfo(deviceId)
        } else {
            dismissPullToRefresh()
            showServerNotRespondingDialog()
        }
    }

    /**
     * The list is stored before the request, because handleDeviceListResult later reads its first
     * entry. The response comes back through changeNameResponse.
     */
    private fun renameDevice(secondPageDeviceList: List<DiscoveredDeviceModel>) {
        if (NetgearUtils.isOnline(activity)) {
            this.discoveredDevices = secondPageDeviceList
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            airBridgeVM.callRenameYourDevice(secondPageDeviceList)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Builds the shared header with this fragment's listener, the device name as title and the
     * selected network as subtitle. It shows the back and info icons and hides the log count.
     */
    private fun manageHeaderView() {
        HeaderManagerWithEditName.getInstance().initializeMultiTitleHeaderView(null, view, false, createHeaderClickListener())
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity)
        HeaderManagerWithEditName.getInstance().setSubHeading(true, dataManager.currentSelectedNetwork, activity)
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "")
        HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE)
        notificationLayout.visibility = View.VISIBLE
    }

    /**
     * Fetches the AirBridge group for the current group id.
     */
    private fun fetchAirBridgeGroup() {
        // Only runs online. A null group id skips the request, and the result arrives through
        // abGroup or isAirBridgeGroupFailure.
        if (isOnline()) {
            abGroupId?.let { airBridgeVM.callGetSingleAirBridgeGroup(it) }
        }
    }

    private fun openRemoveDevice() {
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            val bundle = Bundle()
            val removeDevice: Fragment = RemoveDeviceWarning()
            bundle.putString("deviceType", "airBridge")
            bundle.putString("serialNo", serialNumber)
            bundle.putString("deviceName", deviceName)
            bundle.putBoolean("Mesh", false)
            removeDevice.arguments = bundle
            MainDashBoard.getInstance().pushFragments("tab_device_bar", removeDevice, true)
        }
    }


    /**
     * A blank message is replaced with the generic error text. resetLoadingState also marks the
     * status as an error and disables controls, even when no dialog can be shown because the
     * fragment is detached.
     */
    override fun onFailureAirBridge(failureMessage: String) {
        resetLoadingState()
        var errorMessage = failureMessage
        if (errorMessage.isEmpty() && activity != null) {
            errorMessage = requireActivity().getString(R.string.some_error_occurred)
        }
        if (activity != null) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMessage, requireActivity().getString(R.string.ok), null, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AndroidSupportInjection.inject(this)
        view = inflater.inflate(R.layout.air_bridge_info, container, false)
        return view
    }

    /**
     * Both fetches run on every resume, but only when MainDashBoard reports this fragment as
     * current. The indicator is shown first so that it is visible while the requests are pending.
     */
    override fun onResume() {
        super.onResume()
        MainDashBoard.getInstance().manageHeaderVisibility(false)
        MainDashBoard.getInstance().manageFooterVisibility(false)
        if (MainDashBoard.currentFragment is AirBridgeInfo) {
            HeaderManagerWithEditName.getInstance().setProgressLoader(false)
            if (!swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = true
            }
            loadingBar.visibility = View.VISIBLE
            loadingProgress.visibility = View.VISIBLE
            fetchAirBridgeInfo()
            fetchAirBridgeGroup()
        } else NetgearUtils.showLog(tag, "last element is not Switch Info fragment")
    }

    /**
     * Order matters: arguments must be read before the header shows deviceName, and views must be
     * bound before the observers and listeners use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NetgearUtils.statusBarColor(activity, true)
        getBundleData()
        initViews()
        manageHeaderView()
        observeViewModel()
        setClickListeners()
    }

    private fun createHeaderClickListener(): HeaderWithEditNameClickListener {
        return object : HeaderWithEditNameClickListener {
            override fun onClickOfHeaderLeftView() {
                if (activity != null && !activity!!.isFinishing) {
                    activity!!.onBackPressed()
                }
            }

            override fun onClickOfHeaderCenterView() {
                // Only permission types 1 and 3 may open the rename flow. Other values ignore the
                // tap.
                val userType = NetgearUtils.getUserPermissionType(activity, true, false)
                if (userType == 1 || userType == 3) {
                    showRenameDialog(deviceName)
                }
            }

            override fun onClickOfHeaderRightView() {
                // The serial is set before the support SDK starts, and the progress dialog is
                // hidden in the SDK's completion callback.
                CommonAccountManager.getInstance().setDeviceSerialNumber(serialNumber)
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
                CommonAccountManager.getInstance().startSupportSDK(activity) {
                    showHideProgressDialog("", View.GONE)
                }
            }
        }
    }

    /**
     * Two steps: first a yes/no warning, then the edit-name dialog. Its callback passes the list
     * to renameDevice, and the !! throws if that list is null.
     */
    private fun showRenameDialog(deviceName: String?) {
        CustomDialogUtils.customDialogForDelete(activity, resources.getString(R.string.rename_device_question),
                resources.getString(R.string.changing_device_name_may_affect),
                resources.getString(R.string.yes), resources.getString(R.string.no), object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                CustomDialogUtils.showEditNameDialog(activity, deviceId, deviceNameLenSupported, "airBridge", deviceName) { secondPageDeviceList -> renameDevice(secondPageDeviceList!!) }
            }

            override fun onClickOfNegative() {
            }
        }, true)
    }

    private fun showServerNotRespondingDialog() {
        // The OK button leaves the screen. The other button switches DataManager to standalone
        // mode and opens the SSID scan screen.
        CustomDialogUtils.customChoiceDialog(activity, "", resources.getString(R.string.server_not_responding), resources.getString(R.string.ok), resources.getString(R.string.looking_for_airbridge_device), object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                onBackPressed()
            }

            override fun onClickOfNegative() {

                airBridgeVM.dataManager.setStandaloneMode(true)
                val intent = Intent(activity, ScanSSIDOptionScreen::class.java)
                startActivity(intent)
            }
        })
    }

    /**
     * Taps on ids not listed here are ignored. Enabled state is set by enableControls and
     * disableControls.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.llLanIp4 -> openApIpSettings()
            R.id.mTvAbout -> openAbout()
            R.id.mTvReboot -> showRebootConfirmDialog()
            R.id.notification_rel -> openNotifications()
            R.id.mTvRemove -> {
                // Removing a device whose mode is "1" needs an extra confirmation before the
                // remove screen opens.
                if ("1" == abDeviceMode) showRemoveMasterWarning() else openRemoveDevice()
            }
            R.id.mRlNewFirmwareAvailable -> openFirmwareManagement()
            R.id.llConfiguration -> openImConfiguration()
            R.id.llAirBridgeGroup -> openAirBridgeGroupSummary()
            R.id.mTvAirGroupName -> openAirBridgeGroupSummary()
            R.id.llAirTroubleShoot -> openTroubleshoot()
            R.id.llConnectToDevice -> onConnectToDeviceClick()
            R.id.llAntennaAlignment -> openAntennaAlignment()
            R.id.mTvStatistics -> openStatistics()
            R.id.llABShareDiagnostic -> openShareDiagnostics()
            R.id.llSDM -> CommonCodeUtils.openDiagnosticModeFragment(activity, deviceId)
        }
    }

    private fun showRemoveMasterWarning() {
        // Any progress dialog still open is closed first, so the warning is not hidden behind it.
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customDialogForDelete(activity, resources.getString(R.string.remove_device_question),
                resources.getString(R.string.you_are_trying_to_delete_master),
                resources.getString(R.string.yes), resources.getString(R.string.no),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        openRemoveDevice()
                    }

                    override fun onClickOfNegative() {
                        //Do Nothing
                    }
                }, true)
    }

    private fun setLastUpdatedTime() {
        // The label, current time and "today" suffix are joined with no space before the suffix.
        lastUpdatedText.text = getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeForDeviceDashboard() + getString(R.string.txt_time_device_dashboard_today)
    }

    /**
     * Runs for every detail emission. A null bean is treated as a failure with a blank message, so
     * the generic error dialog and error status appear. deviceDetails is overwritten even with
     * null.
     */
    private fun onDeviceDetailInfo(deviceDetail: DetailsBean?) {
        if (activity != null) {
            isLoading = false
            dismissPullToRefresh()
            setLastUpdatedTime()
            deviceDetails = deviceDetail
            if (deviceDetail != null) {
                updateDetails(deviceDetail)
                enableControls()
            } else {
                onFailureAirBridge("")
            }
        }
    }


    /**
     * The response must hold two ArrayLists of GetDeviceListModel at indexes 0 and 1. The
     * unchecked casts and the !! on the built message throw if that is not so.
     */
    private fun onChangeNameResponse(response: Array<out Any?>?) {
        NetgearUtils.hideProgressDialog()
        if (response == null || response.isEmpty() || activity == null) return
        val secondPageDeviceList = response[0] as java.util.ArrayList<GetDeviceListModel>
        val discoveredDeviceList = response[1] as java.util.ArrayList<GetDeviceListModel>
        val message = NetgearUtils.handleSuccessRes(activity, secondPageDeviceList, discoveredDeviceList, deviceId)!!
        handleDeviceListResult(message, secondPageDeviceList)
    }

    /**
     * The failure text is shown in a dialog with an OK button and a close cross.
     */
    private fun onChangeNameFailure(failureMessage: String) {
        if (activity != null) {
            showMessageDialog(failureMessage)
        }
    }

    private fun showMessageDialog(failureMessage: String) {
        showCustomDialog(CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(failureMessage).boolIsNeedToMessage(true)
                .btnMsg(getString(R.string.ok)).boolIsNeedToShowOKBtn(true).choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build())
    }

    /**
     * A null or empty code is ignored. Any other code is itself the text of the alert.
     */
    private fun onRebootResponse(responseCode: String?) {
        if (!responseCode.isNullOrEmpty()) {
            if (activity != null) {
                showAlert(responseCode)
            }
        }
    }

    /**
     * Every emission is handled the same way, whatever its value: error status, disabled controls,
     * then the server-not-responding dialog.
     */
    private fun onAirBridgeGroupFailure(isAirBridgeGroupFailure: Boolean?) {
        if (activity != null) {
            resetLoadingState()
            showServerNotRespondingDialog()
        }
    }

    /**
     * Only stored here. openAntennaAlignment reads it later.
     */
    private fun onAbGroupChanged(grpInfo: GetSingleABGroupResponse.DetailsBean?) {
        groupDetails = grpInfo
    }

    /**
     * Pushes the device notifications fragment with the current network id taken from DataManager.
     */
    private fun openNotifications() {
        val bundle = Bundle()
        bundle.putString("serialNo", serialNumber)
        bundle.putString("deviceName", deviceName)
        bundle.putString("network_id", dataManager.networkID)
        bundle.putString("device_id", deviceId)
        val notifications = DevicesNotificationsFragment()
        notifications.arguments = bundle
        MainDashBoard.getInstance().pushFragments("tab_device_bar", notifications, true)
    }

    private fun openStatistics() {
        // The whole cached detail bean is forwarded and may be null.
        val settingFragment = Intent(activity, AirBridgeStatistics::class.java)
        settingFragment.putExtra("airBridge", deviceDetails)
        settingFragment.putExtra("deviceName", deviceName)
        settingFragment.putExtra("device_id", deviceId)
        startActivity(settingFragment)
    }

    private fun openImConfiguration() {

        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            val intentIM = Intent(activity, AirBridgeIMConfiguration::class.java)
            intentIM.putExtra("airBridge", deviceDetails)
            intentIM.putExtra("serialNo", serialNumber)
            intentIM.putExtra("device_id", deviceId)
            intentIM.putExtra("deviceName", deviceName)
            // The map flag is true only when the cached location settings have both a non-empty
            // latitude and a non-empty longitude. For example, a latitude alone gives false.
            var isShowMap = false
            if (deviceDetails != null && deviceDetails?.locationSettings != null) {
                isShowMap = !deviceDetails?.locationSettings?.latitude.isNullOrEmpty() && !deviceDetails?.locationSettings?.longitude.isNullOrEmpty()
            }
            intentIM.putExtra("lat_long_available", isShowMap)
            startActivity(intentIM)
        }
    }

    /**
     * Clears loading, hides the indicators, shows the error status and stamps the time, in that
     * order, so the visible last-updated line always reflects the failure time.
     */
    private fun resetLoadingState() {
        if (activity != null) {
            isLoading = false
            dismissPullToRefresh()
            showErrorStatus()
            setLastUpdatedTime()
        }
    }

    private fun openFirmwareManagement() {
        // Opens firmware management for this single device, keyed by serial number.
        if (activity != null && NetgearUtils.isWritable(activity, true)) {
            val settingFragment = Intent(activity, FirmwareManagementActivity::class.java)
            settingFragment.putExtra("is_screen_for_single_device_firmware", true)
            settingFragment.putExtra("serialNo", serialNumber)
            startActivity(settingFragment)
        }
    }

    override fun onRefresh() {
        onRefreshDashBoard()
    }

    override fun onPullDistance(distance: Int) {
        NetgearUtils.showLog(tag, "Swipe to onPullDistance called : $distance")
    }

    override fun onPullEnable(enable: Boolean) {
        NetgearUtils.showLog(tag, "Swipe to onPullEnable  called : $enable")
    }

    /**
     * Pull-to-refresh reloads device info only; the group is reloaded only on resume. When a load
     * is already in flight, the pull just hides the indicator and clears isLoading.
     */
    private fun onRefreshDashBoard() {
        NetgearUtils.showLog(tag, "Swipe to refresh called")
        if (!isLoading) {
            if (!swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = true
            }
            loadingBar.visibility = View.VISIBLE
            loadingProgress.visibility = View.VISIBLE
            fetchAirBridgeInfo()
        } else {
            dismissPullToRefresh()
        }
    }

    /**
     * Must run after setFirmwareVersionText: when an update is available, the arrow replaces the
     * check drawable and the new-firmware row appears. Otherwise only the row is hidden.
     */
    private fun updateFirmwareIndicator(isUpdateAvailable: Boolean) {
        if (isUpdateAvailable) {
            newFirmwareLayout.visibility = View.VISIBLE
            firmwareVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.greenarrow, 0)
        } else {
            newFirmwareLayout.visibility = View.GONE
        }
    }

    private fun connectToStandaloneSsid() {
        // DataManager is flagged so the standalone flow knows it started from the dashboard. The
        // SSID and a reachability check flag go with the intent.
        dataManager.isStandaloneFlowFromMainDashboard(true)
        val intent = Intent(activity, ConnectToSSID::class.java)
        intent.putExtra("standalone_ssid", mgmtSsidInfo?.ssid).putExtra("ab_check_reachable", true)
        startActivity(intent)
    }

    /**
     * Mirrors enableControls. Any row added to one list must be added to the other, or it will
     * stay disabled or enabled after the next error or success.
     */
    private fun disableControls() {
        notificationLayout.isEnabled = false
        configurationLayout.isEnabled = false
        lanIpLayout.isEnabled = false
        airBridgeGroupLayout.isEnabled = false
        antennaAlignmentLayout.isEnabled = false
        troubleshootLayout.isEnabled = false
        connectToDeviceLayout.isEnabled = false
        shareDiagnosticLayout.isEnabled = false
        statisticsText.isEnabled = false
        rebootText.isEnabled = false
        aboutText.isEnabled = false
        sdmLayout.isEnabled = false
    }

    private fun enableControls() {
        notificationLayout.isEnabled = true
        configurationLayout.isEnabled = true
        lanIpLayout.isEnabled = true
        airBridgeGroupLayout.isEnabled = true
        antennaAlignmentLayout.isEnabled = true
        troubleshootLayout.isEnabled = true
        connectToDeviceLayout.isEnabled = true
        shareDiagnosticLayout.isEnabled = true
        statisticsText.isEnabled = true
        rebootText.isEnabled = true
        aboutText.isEnabled = true
        sdmLayout.isEnabled = true
    }

    /**
     * Shows the reboot response message in an alert.
     *
     * @param title message to show
     */
    private fun showAlert(title: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", title, getString(R.string.ok), null, true)
    }
}
