/*
 * Shows one content-filtering service record on its own screen, with a list of that record's
 * top-ups. onCreate injects dependencies, reads the record and a current-or-previous flag from the
 * Intent, builds the header, then fills the views. The header and view steps both read state set
 * while the extras are read, so that order is required. The user role from DataManager decides
 * whether organization and key rows appear. The adapter at the end binds each top-up to a built-in
 * two-line list row.
 */
package com.android.netgeargenie.wifi.contentfiltering

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.AppUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView

import dagger.android.AndroidInjection
import javax.inject.Inject

class CfSubscriptionDetails : BaseActivity() {


    // Key For Previous and Current Services.
    private var serviceType: Int = 0
    /**
     * Assigned only in readIntentExtras; being lateinit, any read before that assignment throws.
     */
    private lateinit var serviceModel: CfServiceDetailsModel.DetailsBean.LicenseDetailsBean.ServicesBean


    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so dataManager is set before populateViews calls it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_details_cf)

        // Must come first, because setupToolbar reads serviceType and populateViews reads
        // serviceModel.
        readIntentExtras()
        setupToolbar()
        populateViews()
    }


    private fun setupToolbar() {
        // Only 0 selects the current-services subtitle. If the extra is absent, serviceType keeps
        // its 0 default and the screen is labelled as current services.
        val serviceName = when (serviceType) {
            0 -> getString(R.string.current_services)
            else -> getString(R.string.previous_services)
        }
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createToolbarListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.subscription_details))
        HeaderViewManager.getInstance().setSubHeading(true, serviceName)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        // The right-side help icon is turned off here, which matches the empty right-click handler
        // below.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    private fun createToolbarListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            /**
             * Left empty because the right header view is disabled in setupToolbar.
             */
            override fun onClickOfHeaderRightView() {

            }

            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

        }
    }

    private fun populateViews() {
        val proVersion = dataManager.getUserRole()
        // For user role "4" the organization name and license key are hidden instead of filled.
        val isFour = proVersion == "4"
        if (!isFour) {
            findViewById<CustomTextView>(R.id.organization_name).text = String.format(getString(R.string.organization_count), serviceModel.orgName)
            findViewById<CustomTextView>(R.id.key).text = String.format(getString(R.string.key_), serviceModel.licenseKey)
        } else {
            findViewById<CustomTextView>(R.id.organization_name).visibility = View.GONE
            findViewById<CustomTextView>(R.id.key).visibility = View.GONE
        }
        // A null start date is passed to AppUtils.getDate as 0L rather than null. The same holds
        // for the end date below.
        findViewById<CustomTextView>(R.id.activated_date).text = String.format(getString(R.string.activated_date), AppUtils.getDate(serviceModel.startDate
                ?: 0L, "MMM-dd-yyyy"))
        // Built by concatenating the label, " : " and the date rather than through a format
        // placeholder as the activated date is.
        findViewById<CustomTextView>(R.id.expiration_date).text = getString(R.string.expiration_date) + " " + ":" + " " + AppUtils.getDate(serviceModel.endDate
                ?: 0L, "MMM-dd-yyyy")
        findViewById<CustomTextView>(R.id.device_name).text = serviceModel.deviceName
        findViewById<CustomTextView>(R.id.location_name).text = String.format(getString(R.string.add_location), serviceModel.networkName)

        // The !! below cannot fail, because this check already rules out null. With no top-ups,
        // the whole top-up container is hidden instead.
        if (serviceModel.cfTopUpSubscription.isNullOrEmpty().not()) {
            val cfTopUpSubscriptionAdapter = CfTopUpSubscriptionAdapter(this, serviceModel.cfTopUpSubscription!!)
            findViewById<RecyclerView>(R.id.listCfTopUpInspection).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.listCfTopUpInspection).adapter = cfTopUpSubscriptionAdapter
        } else
            findViewById<LinearLayout>(R.id.llTopUpInspection).visibility = View.GONE

    }

    private fun readIntentExtras() {
        // Each extra is read only when its key is present; otherwise the field keeps its current
        // value.
        intent?.let {
            if (it.hasExtra("serviceModel")) {
                serviceModel = it.getSerializableExtra("serviceModel") as CfServiceDetailsModel.DetailsBean.LicenseDetailsBean.ServicesBean

            }
            if (it.hasExtra("service_type")) {
                // The fallback 1 applies only when the key exists but holds no int. An absent key
                // never reaches here, so serviceType stays 0.
                serviceType = it.getIntExtra("service_type", 1)


            }
        }
    }
}

/** Lists the service's content-filtering top-ups: SKU name, then activation and expiration dates. */
class CfTopUpSubscriptionAdapter(private val context: android.content.Context,
        private val topUps: List<CfServiceDetailsModel.DetailsBean.LicenseDetailsBean.ServicesBean.CfTopUpSubscriptionBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Inflates the platform two-line row. The anonymous holder keeps no view fields, because
     * binding looks views up by the platform ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
            android.view.LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}
    override fun getItemCount(): Int = topUps.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topUp = topUps[position]
        holder.itemView.findViewById<android.widget.TextView>(android.R.id.text1).text = topUp.skuName
        // Puts the activation and expiration dates on two lines within text2. Null dates are
        // passed as 0L, just as on the details screen.
        holder.itemView.findViewById<android.widget.TextView>(android.R.id.text2).text = String.format(context.getString(R.string.activated_date),
                AppUtils.getDate(topUp.activationDate ?: 0L, "MMM-dd-yyyy")) + "\n" + context.getString(R.string.expiration_date) + " : " +
                AppUtils.getDate(topUp.expirationDate ?: 0L, "MMM-dd-yyyy")
    }
}
