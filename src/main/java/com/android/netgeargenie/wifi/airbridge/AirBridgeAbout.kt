/*
 * Shows the read-only details of one AirBridge device, taken from a serializable DeviceInfoBean
 * passed in the fragment arguments under the key "airBridge". onCreateView injects dependencies
 * and inflates the layout. onActivityCreated then binds the text views, reads the arguments, fills
 * the views and sets up the shared header. These steps must run in that order: the text views are
 * lateinit and are looked up in rootView, so bindViews needs onCreateView done first, and
 * showDeviceInfo needs bindViews done first. The header's back arrow goes through the activity's
 * back handling.
 */
package com.android.netgeargenie.wifi.airbridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AirBridgeAbout : BaseFragment() {
    /**
     * Injected in onCreateView and read only to give the header sub-heading the currently selected
     * network.
     */
    @Inject
    lateinit var dataManager: DataManager

    private lateinit var rootView: View
    /**
     * Stays null until getBundleData finds a bean of the right type; while it is null, no view is
     * filled.
     */
    private var deviceInfo: AirBridgeDeviceInfoResponse.DetailsBean.DeviceInfoBean? = null

    //widgets
    private lateinit var nameText: CustomTextView
    private lateinit var modelText: CustomTextView
    private lateinit var serialText: CustomTextView
    private lateinit var macText: CustomTextView
    private lateinit var countryText: CustomTextView
    private lateinit var upTimeText: CustomTextView
    private lateinit var firmwareText: CustomTextView
    private lateinit var dateText: CustomTextView

    /**
     * Looks up every text view in rootView, so it must run after onCreateView has assigned
     * rootView and before showDeviceInfo writes to the views.
     */
    private fun bindViews() {
        nameText = rootView.findViewById(R.id.tvAirBridgeName)
        modelText = rootView.findViewById(R.id.tvAirBridgeModel)
        serialText = rootView.findViewById(R.id.tvAirBridgeSerial)
        macText = rootView.findViewById(R.id.tvAirBridgeMac)
        countryText = rootView.findViewById(R.id.tvAirBridgeCountry)
        upTimeText = rootView.findViewById(R.id.tvAirBridgeUpTime)
        firmwareText = rootView.findViewById(R.id.tvAirBridgeFirmware)
        dateText = rootView.findViewById(R.id.tvAirBridgeDate)
    }

    /**
     * Each field is written only when it is present and non-empty; otherwise the view keeps the
     * text the layout gives it. The MAC address and uptime go through NetgearUtils formatting,
     * with uptime first turned from a string into a long.
     */
    private fun showDeviceInfo() {
        if (!deviceInfo?.deviceName.isNullOrEmpty()) {
            nameText.text = deviceInfo?.deviceName
        }
        if (!deviceInfo?.model.isNullOrEmpty()) {
            modelText.text = deviceInfo?.model
        }
        if (!deviceInfo?.serialNo.isNullOrEmpty()) {
            serialText.text = deviceInfo?.serialNo
        }
        if (!deviceInfo?.macAddr.isNullOrEmpty()) {
            macText.text = NetgearUtils.getFormattedMacAddress(deviceInfo?.macAddr)
        }
        if (!deviceInfo?.country.isNullOrEmpty()) {
            countryText.text = deviceInfo?.country
        }

        if (!deviceInfo?.upTime.isNullOrEmpty()) {
            upTimeText.text = NetgearUtils.getUpTime(NetgearUtils.convertStringToLong(deviceInfo?.upTime))
        }
        if (!deviceInfo?.firmwareVersion.isNullOrEmpty()) {
            firmwareText.text = deviceInfo?.firmwareVersion
        }
        if (!deviceInfo?.currLocalTime.isNullOrEmpty()) {
            // currLocalTime is parsed with toLong directly and then formatted as a date and time.
            dateText.text = NetgearUtils.convertTimeStampToDateTime(deviceInfo?.currLocalTime!!.toLong())
        }
    }

    /**
     * A missing key, or a value of another type, leaves deviceInfo null because of the safe cast,
     * and then nothing is shown.
     */
    private fun getBundleData() {
        if (arguments != null) {
            if (arguments!!.containsKey("airBridge")) {
                val info = arguments!!.getSerializable("airBridge")
                deviceInfo = info as? AirBridgeDeviceInfoResponse.DetailsBean.DeviceInfoBean
            }
            if (deviceInfo != null) {
                showDeviceInfo()
            }
        }
    }

    private fun manageHeaderView() {
        /**
         * Initialize the multi title header view and configure
         * its parts by the specific calls below
         */
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, view, false, createHeaderListener())
        // Uses the fragment's view, so this setup must run after onCreateView; the sub-heading
        // shows the network name from dataManager.
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.about))
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork())
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        NetgearUtils.statusBarColor(activity, true)
        bindViews()
        getBundleData()
        manageHeaderView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AndroidSupportInjection.inject(this)
        rootView = inflater.inflate(R.layout.airbridge_about, container, false)
        return rootView
    }

    /**
     * A left (back) click is forwarded to the activity's onBackPressed; a right click does
     * nothing.
     */
    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                activity?.onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
            }
        }
    }
}
