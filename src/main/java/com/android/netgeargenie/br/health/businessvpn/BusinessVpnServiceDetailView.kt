/*
 * Shows the details of one business VPN service. It reads the selected service bean from the
 * launching intent, fills the credit and end-date rows from it, and asks the view model for that
 * license's device details. It then renders them as a list once the observed LiveData emits.
 * Response codes from the view model go to handleResponseCode, and errors reported through the
 * callback open an alert that closes the screen. View lookups go through a per-activity id cache.
 */
package com.android.netgeargenie.br.health.businessvpn

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.common.ToolbarManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.DialogListener
import com.android.netgeargenie.iclasses.ToolbarListener
import com.android.netgeargenie.utils.AppUtils
import com.android.netgeargenie.utils.DialogUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class BusinessVpnServiceDetailView : BaseActivity(), BusinessVpnCallback {
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var businessVpnVM: BusinessVpnViewModel


    /**
     * Selected service passed in by the launching screen; stays null when the intent has no
     * "service_detail" extra.
     */
    private var serviceDetail: BusinessVPNSubscriptionModel.DetailsBean.LicenseDetailsBean.ServicesBean? = null
    /**
     * Replaced with the view model's device list each time details are rendered.
     */
    private var deviceInfoList: List<BusinessVPNServiceDetailsModel.DetailsBean.DeviceInfoBean> = ArrayList()
    /**
     * Injection runs before super.onCreate so the injected fields are set before any setup.
     * serviceDetail must be loaded before populateViews, which reads its license id and end date.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.business_vpn_service_layout)

        loadServiceDetailFromIntent()
        populateViews()
        setupToolbar()
        observeViewModel()
    }

    private fun loadServiceDetailFromIntent() {
        // The `as` cast throws if the extra holds a different Serializable type.
        if (getIntent() != null && getIntent().hasExtra("service_detail")) {
            this.serviceDetail =
                getIntent().getSerializableExtra("service_detail") as BusinessVPNSubscriptionModel.DetailsBean.LicenseDetailsBean.ServicesBean
        }
    }


    /**
     * The callback is set before fetching so errors from this request can reach showError.
     * Precondition: serviceDetail must be non-null here, because the fetch and the end date both
     * use non-null assertions.
     */
    private fun populateViews() {
        businessVpnVM.setCallback(this)
        fetchServiceDetails()
        (findCachedView(R.id.mLlGrpCredits) as LinearLayout).setVisibility(View.GONE)
        (findCachedView(R.id.mLlAvailableCredits) as LinearLayout).setVisibility(View.GONE)

        (findCachedView(R.id.tvUsedCredits) as CustomTextView).setText(getString(R.string.remote_site_credits))
        (findCachedView(R.id.tvUsedCreditsValue) as CustomTextView).setText(
            serviceDetail?.packCount.toString()
        )
        (findCachedView(R.id.tvEndDate) as CustomTextView).setText(
            AppUtils.formatDate(serviceDetail?.endDate!!, "MMM-dd-yyyy")
        )
    }

    private fun fetchServiceDetails() {
        // With no network no request is sent and no progress dialog appears; 0 is passed to the
        // same handler that observed response codes use.
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.please_wait), false)
            businessVpnVM.fetchServiceDetails(serviceDetail!!.licenseId)
        } else {
            handleResponseCode(0)
        }
    }

    private fun observeViewModel() {
        // Observers are attached after the fetch starts. LiveData delivers the latest value once
        // the activity becomes active, so a result set before observation is still rendered.
        businessVpnVM.getResponseCode().observe(this) { integer: Int? ->
            this.handleResponseCode(
                integer
            )
        }

        businessVpnVM.getServiceDetails().observe(this) { detailsBean: BusinessVPNServiceDetailsModel.DetailsBean ->
            renderDetails(
                detailsBean
            )
        }


    }

    /**
     * Builds a new adapter from the fetched device list and the user role from DataManager, then
     * attaches it to the RecyclerView with a vertical layout and divider lines.
     */
    private fun renderDetails(detailsBean: BusinessVPNServiceDetailsModel.DetailsBean) {
        deviceInfoList = detailsBean.deviceInfo
        (findCachedView(R.id.rcView) as RecyclerView).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        val deviceInfoAdapter = DeviceInfoAdapter(this, deviceInfoList, dataManager.userRole)
        (findCachedView(R.id.rcView) as RecyclerView?)!!.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        (findCachedView(R.id.rcView) as RecyclerView?)!!.setAdapter(deviceInfoAdapter)
    }

    private fun setupToolbar() {
        ToolbarManager.getInstance()
            .initToolbar(this, null as String?, false, createToolbarListener())
        ToolbarManager.getInstance().setTitle(true, getString(R.string.current_services))
        // The subtitle is the SKU name, or an empty string when the service or its SKU name is
        // null or empty.
        ToolbarManager.getInstance().setSubTitle(
            true,
            if (serviceDetail != null && !TextUtils.isEmpty(
                    serviceDetail!!.skuName
                )
            ) serviceDetail!!.skuName else ""
        )
        ToolbarManager.getInstance().setLeftIcon(true, false, R.drawable.back, "")
        // The help icon is configured but hidden, so onRightIconClick has nothing to do.
        ToolbarManager.getInstance().setRightIcon(false, false, R.drawable.help_icon, "")
        ToolbarManager.getInstance().setToolbarOptions(false, true)
    }

    private fun createToolbarListener(): ToolbarListener {
        return object : ToolbarListener {
            override fun onLeftIconClick() {
                this@BusinessVpnServiceDetailView.onBackPressed()
            }

            override fun onRightIconClick() {
            }
        }
    }

    override fun onSuccess(strMsg: String, strResCode: String) {}
    override fun showError(strMsg: String, strResCode: String) {
        var strMsg = strMsg
        // An empty or null message falls back to the generic error string, so the dialog always
        // has text.
        strMsg = if (!TextUtils.isEmpty(strMsg)) strMsg else getString(R.string.some_error_occured_please_try)
        DialogUtils.showAlertDialog(
            this,
            "",
            false,
            strMsg,
            true,
            getString(R.string.ok),
            true,
            object : DialogListener {
                // Confirming the error leaves the screen instead of retrying.
                override fun onPositiveClick() {
                    this@BusinessVpnServiceDetailView.onBackPressed()
                }

                override fun onNegativeClick() {
                }
            },
            false
        )
    }


    override fun onLoadingFinished(strMsg: String, strResCode: String) {}

    /**
     * Maps view ids to views already found; LinkedHashMap keeps insertion order.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks up a view by id, caching it once found.
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = this.findViewById(id)
            // Only found views are cached, so an id absent from the layout is searched again on
            // every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
