/*
 * Shows the name, IP address and interface of one attached device, which is passed in as the
 * serializable "clientList" intent extra, and sets up a header titled with that name. The three
 * text views must be found before getIntentData runs, because populateViews writes into them.
 * manageHeaderView runs after the device is loaded so that the heading can use its name.
 */
package com.android.netgeargenie.br.attcheddevices

import android.os.Bundle
import android.text.TextUtils
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.model.api.BRAttachedDevicesResponse
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection

class Br1000AttachedDeviceDetails : BaseActivity() {
    private lateinit var clientNameView: CustomTextView
    private lateinit var ipAddressView: CustomTextView
    private lateinit var portView: CustomTextView
    /**
     * Stays null when the extra is missing or holds a different type.
     */
    private var device: BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean? = null


    /**
     * This method using for populating view.
     */
    private fun populateViews() {
        // Each field is written only when its value is non-empty, so a missing value leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(device?.name)) {
            clientNameView.text = device?.name
        }

        if (!TextUtils.isEmpty(device?.ipAddress)) {
            ipAddressView.text = device?.ipAddress
        }

        if (!TextUtils.isEmpty(device?.interfaceName)) {
            portView.text = device?.interfaceName
        }
    }

    /**
     * This method using for getting data from previous activity.
     */
    private fun getIntentData() {
        if (intent != null && intent.hasExtra("clientList")) {
            // The safe cast gives null instead of throwing when the extra is of another type, and
            // in that case no view is filled.
            device = intent.getSerializableExtra("clientList")
                    as? BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean
            if (device != null) {
                populateViews()
            }
        }
    }

    /**
     * This method using for manage header view.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this,
            null, false,
            createHeaderListener()
        )
        // Reads device after getIntentData has run, so a device that failed to load passes a null
        // name here.
        HeaderViewManager.getInstance().setHeading(true, device?.name)
        HeaderViewManager.getInstance().setSubHeading(true, getString(R.string.connected_clients))
        HeaderViewManager.getInstance().setLeftSideHeaderView(
            true, false, R.drawable.back,
            ""
        )
        HeaderViewManager.getInstance().setRightSideHeaderView(
            false, false, R.drawable.filter,
            ""
        )
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.br_1000_connected_client_info)
        // These lookups must come before getIntentData, because populateViews needs the views
        // already bound.
        clientNameView = findViewById(R.id.mTvClientName)
        ipAddressView = findViewById(R.id.mTvIpAdr)
        portView = findViewById(R.id.mTvPort)
        getIntentData()
        NetgearUtils.statusBarColor(this, true)
        manageHeaderView()
    }

    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            /**
             * A tap on the left header view goes back in the same way the system back key does.
             */
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            /**
             * Taps on the right header view are ignored.
             */
            override fun onClickOfHeaderRightView() {}
        }
    }
}
