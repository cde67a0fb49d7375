/*
 * Activity that lists either the current or the previous Business VPN services, taken from
 * subscription details passed in its launch intent. onCreate injects dependencies and reads the
 * extras, then builds the list adapter and the toolbar; both depend on the service type read
 * first. Tapping a row opens a detail screen, with the tapped service passed as a serializable
 * extra.
 */
package com.android.netgeargenie.br.health.businessvpn

import android.content.Intent
import android.os.Bundle

import com.android.netgeargenie.R
import com.android.netgeargenie.utils.AppUtils
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.common.ToolbarManager
import com.android.netgeargenie.iclasses.ToolbarListener
import com.android.netgeargenie.view.BaseActivity

import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.vpn_service_list.*

class BusinessVPNServiceList : BaseActivity(), ServiceListAdapter.ServiceClickListener {
    // Filled by AndroidInjection.inject, which runs in onCreate before super.onCreate.
    @Inject
    lateinit var dataRepository: DataManager

    private lateinit var adapter: ServiceListAdapter
    private var subscriptionDetails: BusinessVPNSubscriptionModel.DetailsBean? = null
    // 1 = previous services, 0 = current services
    private var serviceType: Int = 1

    override fun onCreate(bundle: Bundle?) {
        // Injection comes before super.onCreate so that injected fields are set before the base
        // activity starts its own setup.
        AndroidInjection.inject(this)
        super.onCreate(bundle)

        setContentView(R.layout.vpn_service_list)
        // Extras are read before setupAdapter and setupToolbar because both branch on serviceType,
        // and the adapter also needs subscriptionDetails.
        loadIntentExtras()
        setupAdapter()
        setupToolbar()
        AppUtils.applyScreenSettings(this, true)
    }

    private fun loadIntentExtras() {
        if (intent != null) {
            // service type
            if (intent.hasExtra("service_type"))
                // The default of 1 selects the previous-services view if the stored value cannot
                // be read as an Int.
                serviceType = intent.getIntExtra("service_type", 1)
            // services
            if (intent.hasExtra("services_cf"))
                subscriptionDetails = intent.getSerializableExtra("services_cf") as BusinessVPNSubscriptionModel.DetailsBean
        }
    }

    private fun setupAdapter() {
        // If no details extra arrived, no adapter is created and the list shows nothing.
        subscriptionDetails?.let {
            var servicesList: List<BusinessVPNSubscriptionModel.DetailsBean.LicenseDetailsBean.ServicesBean>? = null
            // Only 1 picks previousServices; any other value, such as 0 or 2, picks
            // currentServices.
            if (1 == serviceType)
                servicesList = it?.licenseDetails?.previousServices
            else
                servicesList = it?.licenseDetails?.currentServices

            adapter = ServiceListAdapter(this, this, servicesList!!, serviceType)
            listService.setAdapter(adapter)
        }
    }

    private fun setupToolbar() {
        var title: String = getString(R.string.previous_services)
        // Only 0 selects the current-services title; every other value keeps the previous-services
        // title.
        if (0 == serviceType)
            title = getString(R.string.current_services)

        ToolbarManager.getInstance().initToolbar(this, null, false, createToolbarListener())
        ToolbarManager.getInstance().setTitle(true, title)
        ToolbarManager.getInstance().setSubtitle(true, getString(R.string.business_vpn))
        ToolbarManager.getInstance().setLeftButton(true, false, R.drawable.back, "")
        ToolbarManager.getInstance().setRightButton(false, false, 0, "")
        ToolbarManager.getInstance().setActionButtons(false, false)
    }

    private fun createToolbarListener(): ToolbarListener {
        return object : ToolbarListener {
            /**
             * The toolbar's left button acts like the system back button and closes this screen.
             */
            override fun onLeftButtonClick() {
                onBackPressed()
            }
            override fun onRightButtonClick() {}
        }
    }

    // Called by ServiceListAdapter when a row is tapped. ServicesBean is Serializable, so it can
    // travel in the intent under the key "service_detail".
    override fun onServiceClick(serviceDetailsModel: BusinessVPNSubscriptionModel.DetailsBean.LicenseDetailsBean.ServicesBean) {
        Intent(this, BusinessVpnServiceDetailView::class.java).apply {
            putExtra("service_detail", serviceDetailsModel)
            startActivity(this)
        }
    }
}
