/*
 * Shows a details screen for a device that is not managed. It reads the device's serial number,
 * name, model, MAC address, country support flag and PRI status from the fragment arguments. It
 * then fills a custom header, a device image, model and MAC rows and an optional message.
 * onViewCreated fixes the order: views are bound first, arguments are read next, and only then are
 * the header, image and detail rows built from those values. The header's right button starts a
 * support flow for the stored serial number, and the Remove row pushes a warning fragment carrying
 * the same serial number and name.
 */
package com.android.netgeargenie.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.control.DeviceImageSaveControl
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.preference.SessionManager
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import com.torvilor.commonaccount.CommonAccountManager
import dagger.android.support.AndroidSupportInjection

/**
 * The fragment is its own click listener, so clicks on the Remove row are routed to onClick below.
 */
class UnmanagedDeviceDashboard : BaseFragment(), View.OnClickListener {
    private lateinit var fragmentView: View
    private lateinit var messageView: CustomTextView
    private lateinit var messageLayout: LinearLayout
    private lateinit var modelView: CustomTextView
    private lateinit var macAddressView: CustomTextView
    private lateinit var removeView: CustomTextView
    private lateinit var deviceImageView: ImageView
    /**
     * These fields start as empty strings, false or zero. They only change in readArguments, when
     * the matching key is present, so a missing key keeps the default.
     */
    var deviceName = ""
    var deviceSerialNumber = ""
    var deviceModel = ""
    var deviceMac = ""
    var isCountrySupported = false
    var priStatus: Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.unmanaged_device_dashboard, container, false)
        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the main dashboard's header and footer are hidden again when
        // the user returns here from a pushed fragment.
        MainDashBoard.getInstance().manageHeaderVisibility(false)
        MainDashBoard.getInstance().manageFooterVisibility(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // Must run before the next three calls: the header uses deviceName, the image uses
        // deviceModel, and the detail rows use the model, MAC, country flag and PRI status.
        readArguments()
        manageHeaderView()
        loadDeviceImage(deviceModel)
        populateDeviceDetails()
        removeView.setOnClickListener(this)
    }

    private fun bindViews() {
        removeView = fragmentView.findViewById(R.id.mTvRemove)
        modelView = fragmentView.findViewById(R.id.mTvModel)
        macAddressView = fragmentView.findViewById(R.id.mTvMAcAddr)
        messageLayout = fragmentView.findViewById(R.id.unmanagedDeviceMessage)
        messageView = fragmentView.findViewById(R.id.mTvMesssageOnDashboard)
        deviceImageView = fragmentView.findViewById(R.id.imageDevice)
    }

    private fun populateDeviceDetails() {
        // An empty model or MAC skips the update, so that row keeps whatever text the layout gives
        // it.
        if (deviceModel.isNotEmpty()) {
            modelView.text = String.format(getString(R.string.add_model), deviceModel)
        }
        if (deviceMac.isNotEmpty()) {
            macAddressView.text = getString(R.string.mac_string) + NetgearUtils.getFormattedMacAddress(deviceMac)
        }
        // The message is hidden for PRI status 43
        if (priStatus == 43) {
            messageLayout.visibility = View.GONE
        } else {
            messageLayout.visibility = View.VISIBLE
            // When the message is shown, the text depends on the country flag. For example, a
            // CountrySupported argument of false gives unsupported_country, and true gives
            // unmanaged_device.
            messageView.text = getString(if (isCountrySupported) R.string.unmanaged_device else R.string.unsupported_country)
        }
    }

    private fun loadDeviceImage(deviceModel: String) {
        // The image load needs an attached activity, so nothing is loaded when activity is null.
        activity?.let {
            DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(it, deviceModel, deviceImageView)
        }
    }

    private fun manageHeaderView() {
        // Builds the header on this fragment's root view, which only exists once onCreateView has
        // returned it. The heading is the device name and the subheading is the network currently
        // selected in the session.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, view, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, deviceName, activity)
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).currentSelectedNetwork)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                activity?.onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
                // The serial number is handed to the account manager before the support SDK
                // starts. A wait dialog is shown first and hidden in the callback passed to
                // startSupportSDK.
                CommonAccountManager.getInstance().setDeviceSerialNumber(deviceSerialNumber)
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
                CommonAccountManager.getInstance().startSupportSDK(activity) {
                    showHideProgressDialog("", View.GONE)
                }
            }
        }
    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.mTvRemove) {
            // The remove screen opens only when NetgearUtils.isWritable returns true for the
            // activity.
            if (NetgearUtils.isWritable(requireActivity(), true)) {
                openRemoveDevice()
            }
        }
    }

    private fun openRemoveDevice() {
        NetgearUtils.showLog("", "<<<<<<<<<removeclicked")
        val bundle = Bundle()
        // The device name is stored under both deviceType and deviceName, next to the serial
        // number under serialNo.
        bundle.putString("deviceType", deviceName)
        bundle.putString("serialNo", deviceSerialNumber)
        bundle.putString("deviceName", deviceName)
        val removeDeviceWarning = RemoveDeviceWarning()
        removeDeviceWarning.arguments = bundle
        MainDashBoard.getInstance().pushFragments("tab_device_bar", removeDeviceWarning, true)
    }

    private fun readArguments() {
        arguments?.apply {
            if (containsKey("serialNo"))
                deviceSerialNumber = getString("serialNo").toString()
            if (containsKey("deviceName"))
                deviceName = getString("deviceName").toString()
            if (containsKey("device_model"))
                deviceModel = getString("device_model").toString()
            if (containsKey("CountrySupported"))
                // The key is already known to exist here, so the default of true is used only if
                // the stored value is not a boolean.
                isCountrySupported = getBoolean("CountrySupported", true)
            if (containsKey("device_mac_address"))
                deviceMac = getString("device_mac_address").toString()
            if (containsKey("priStatus"))
                priStatus = getInt("priStatus")
        }
    }
}
