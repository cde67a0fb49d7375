/*
 * Shows the signed-in user's name, email, remote credit totals and counts of current and previous
 * service plans, which are fetched through an injected view model when the activity is created.
 * The activity registers itself as the callback on both view models, shows a progress dialog and
 * requests subscription details. The LiveData result flows through onDetailsChanged into
 * bindDetails, which stores it and picks the details panel, a day-zero panel or a message banner
 * based on user type and access level. Clicking a non-empty service count, or a service type
 * emitted by the view model, opens BusinessVPNServiceList with the stored details, while the buy
 * buttons call buyServices and category details arriving from the observer open BuySubscriptions
 * for a result. API errors either switch to the day-zero panel or show a dialog.
 */
package com.android.netgeargenie.vpnmanagement

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.netgeargenie.R
import com.android.netgeargenie.br.health.businessvpn.BusinessVPNServiceList
import com.android.netgeargenie.br.health.businessvpn.BusinessVPNSubscriptionModel
import com.android.netgeargenie.br.health.businessvpn.BusinessVpnCallback
import com.android.netgeargenie.br.health.businessvpn.BusinessVpnViewModel
import com.android.netgeargenie.toolbar.ToolbarManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.DialogListener
import com.android.netgeargenie.iclasses.ToolbarListener
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions
import com.android.netgeargenie.subscription.vpnsubscription.ApiCallback
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel
import com.android.netgeargenie.utils.AppUtils
import com.android.netgeargenie.utils.DialogUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.wifi.viewmodel.ServiceDetailsViewModel
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.business_vpn_management.*
import java.io.Serializable
import javax.inject.Inject

class BusinessVPNManagement : BaseActivity(), BusinessVpnCallback, ApiCallback {

    /**
     * The Retry button in showError's dialog calls this, and it re-requests category details
     * rather than subscription details, so a successful retry ends in onCategoryDetailsChanged and
     * the purchase screen.
     */
    override fun reloadData() {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            serviceDetailsVM.fetchCategoryDetails(false)
        } else {
            showNoInternetDialog()
        }
    }

    override fun onResultReceived(strMsg: String, strResponseCode: String) {

    }

    override fun onWarning(strMsg: String, strResCode: String) {

    }

    /**
     * Response codes 51038 and 51041 replace the dialog with the day-zero panel. Any other code
     * shows the message, or a generic text when the message is empty, and pressing OK leaves the
     * activity through onBackPressed.
     */
    override fun showApiError(strMsg: String, strResCode: String) {
        // The parameter is shadowed by a var so an empty message can be swapped for the fallback
        // text before it is shown.
        var strMsg = strMsg
        if (TextUtils.isEmpty(strMsg)) strMsg =
            getString(R.string.some_error_occured_please_try)

        if (!TextUtils.isEmpty(strResCode) &&
            ("51038" == strResCode || "51041" == strResCode)
        ) {
            showDayZero()
        } else
            DialogUtils.showDialog(this, "", false, strMsg, true,
                getString(R.string.ok), true, object : DialogListener {
                    override fun onPositiveClick() {
                        onBackPressed()
                    }

                    override fun onNegativeClick() {

                    }
                }, false)
    }

    override fun onInfo(strMsg: String, strResCode: String) {

    }

    /**
     * Hides the details panel and shows the day-zero panel. User type "3", or type "2" with
     * subtype "1", gets the contact-admin text, and every other type gets a type-specific message
     * from showDayZeroMessage.
     */
    private fun showDayZero() {
        mLlBusinessVPNDetails.visibility = View.GONE
        llDayZero.visibility = View.VISIBLE

        if (("3" == dataManager.getUserType())
            || ("2" == dataManager.getUserType() && "1" == dataManager.getUserSubType())
        ) {
            findViewById<CustomTextView>(R.id.tvDayZeroMsg).text =
                resources.getString(R.string.for_any_information_regarding_business_vpn_services_please_contact_your_insight_admin)
        } else {
            showDayZeroMessage()
        }
    }

    /**
     * Starts from the read-only text and overrides it for types "7" and "1" with a format string
     * that takes two placeholders. Type "4" gets the generic buy text and also reveals the
     * day-zero buy button. A null or unlisted type keeps the read-only text.
     */
    private fun showDayZeroMessage() {
        var msg: String? = getString(R.string.you_do_not_have_any_business_vpn_service_plans_yet_read_only)
        if (dataManager.getUserType() != null) {
            when (dataManager.getUserType()) {
                "7", "1" -> {
                    msg = getString(R.string.you_do_not_have_any_business_vpn_service_plans_yet)
                    msg = String.format(
                        msg,
                        getString(R.string.reseller_or_distributor),
                        getString(R.string.allocate_credits)
                    )
                }

                "4" -> {
                    findViewById<CustomTextView>(R.id.btnBuyServicesDayZero).visibility =
                        View.VISIBLE
                    msg = getString(R.string.buy_generic_user_business_vpn_service_msg)
                }
            }
        }
        findViewById<CustomTextView>(R.id.tvDayZeroMsg).text = msg
    }

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var businessVpnVM: BusinessVpnViewModel

    @Inject
    lateinit var serviceDetailsVM: ServiceDetailsViewModel

    /**
     * Holds the last bound subscription details and stays null until bindDetails runs; while it is
     * null, openServiceList and both count-click handlers do nothing.
     */
    private var subscriptionDetails: BusinessVPNSubscriptionModel.DetailsBean? = null

    /**
     * Injection runs before setupViews because setupViews reads the lateinit view models and data
     * manager, and reading them uninitialized would throw. Observers are attached last, after the
     * details request has already started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.business_vpn_management)

        setupViews()
        setupToolbar()
        AppUtils.applyScreenSettings(this, true)
        setupClickListeners()
        observeViewModels()
    }

    private fun setupViews() {
        // Both view models receive this activity as their callback before fetchDetails makes the
        // first request.
        businessVpnVM.setCallback(this)
        serviceDetailsVM.setCallback(this)

        mIvProfilePic.setPaintColor(resources.getString(R.string.subs_profile_back_color))
        mTvUserName.text = dataManager.getUserName()
        mTvUserEmail.text = dataManager.getUserEmail()

        fetchDetails()
    }

    /**
     * When offline it goes straight to openServiceList(0), which starts the list only if details
     * were already bound.
     */
    private fun fetchDetails() {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(this, resources.getString(R.string.please_wait), false)
            businessVpnVM.fetchSubscriptionDetails()
        } else {
            openServiceList(0)
        }
    }

    /**
     * The toolbar shows a title and a back button only, with the right button turned off; the
     * listener routes the left button to onBackPressed.
     */
    private fun setupToolbar() {
        ToolbarManager.getInstance().initToolbar(this, null, false, createToolbarListener())
        ToolbarManager.getInstance().setTitle(true, resources.getString(R.string.business_vpn))
        ToolbarManager.getInstance().setLeftButton(true, false, R.drawable.back, "")
        ToolbarManager.getInstance().setRightButton(false, false, 0, "")
        ToolbarManager.getInstance().setDisplayOptions(false, true)
    }

    private fun createToolbarListener() = object : ToolbarListener {
        override fun onLeftButtonClick() {
            onBackPressed()
        }

        override fun onRightButtonClick() {
        }
    }

    private fun setupClickListeners() {
        mTvCurrentService.setOnClickListener { onCurrentServiceClick(it) }
        mTvPreviousService.setOnClickListener { onPreviousServiceClick(it) }
        btnBuyServices.setOnClickListener { onBuyServicesClick(it) }
        btnBuyServicesDayZero.setOnClickListener { onBuyServicesDayZeroClick(it) }
        btnBuyNow.setOnClickListener { onBuyNowClick(it) }
    }

    /**
     * Opens the current-services list as type 0, but only when details are bound and that list has
     * at least one entry.
     */
    private fun onCurrentServiceClick(view: View) {
        if (subscriptionDetails != null) {
            if (subscriptionDetails?.licenseDetails?.currentServices?.size!! > 0)
                openServiceList(0)
        }
    }

    /**
     * Same guard as the current-services click, but it opens the previous-services list as type 1.
     */
    private fun onPreviousServiceClick(view: View) {
        if (subscriptionDetails != null) {
            if (subscriptionDetails?.licenseDetails?.previousServices?.size!! > 0)
                openServiceList(1)
        }
    }

    /**
     * Makes the same buyServices(false) request as the other two buy buttons.
     */
    private fun onBuyServicesClick(view: View) {
        serviceDetailsVM.buyServices(false)
    }

    private fun onBuyServicesDayZeroClick(view: View) {
        serviceDetailsVM.buyServices(false)
    }

    private fun onBuyNowClick(view: View) {
        serviceDetailsVM.buyServices(false)
    }

    /**
     * Passes serviceType as "service_type" and the whole details bean as "services_cf". The cast
     * requires the bean to be Serializable at runtime.
     */
    private fun openServiceList(serviceType: Int) {
        if (subscriptionDetails != null) {
            Intent(this, BusinessVPNServiceList::class.java).apply {
                putExtra("service_type", serviceType)
                putExtra("services_cf", subscriptionDetails as Serializable)
                startActivity(this)
            }
        }
    }

    /**
     * Dismisses the progress dialog first and substitutes a not-available text for an empty
     * message. Its Retry button calls reloadData.
     */
    override fun showError(strMsg: String) {
        AppUtils.dismissProgressDialog()
        val message =
            if (TextUtils.isEmpty(strMsg))
                resources.getString(R.string.business_vpn_category_detail_not_available)
            else strMsg
        DialogUtils.showDialog(this, "", false, message,
            true, resources.getString(R.string.retry),
            true, object : DialogListener {
                override fun onPositiveClick() {
                    reloadData()
                }

                override fun onNegativeClick() {

                }
            }, true)
    }

    private fun onServiceTypeChanged(integer: Int) {
        openServiceList(integer)
    }

    /**
     * Each observer is tied to this activity's lifecycle, so its callback runs only while the
     * activity is at least started.
     */
    private fun observeViewModels() {
        businessVpnVM.getServiceType().observe(this) { integer -> onServiceTypeChanged(integer) }
        businessVpnVM.getSubscriptionDetails().observe(this) { detailBean -> onDetailsChanged(detailBean) }
        serviceDetailsVM.getCategoryDetails().observe(this) { bean -> onCategoryDetailsChanged(bean) }
    }

    private fun onDetailsChanged(detailBean: BusinessVPNSubscriptionModel.DetailsBean) {
        bindDetails(detailBean)
    }

    /**
     * Each emitted category bean, which may be null, dismisses the progress dialog and launches
     * BuySubscriptions with comingFrom 8 and the bean, using request code 212.
     */
    private fun onCategoryDetailsChanged(bean: MarketplaceCategoryModel.DetailsBean?) {
        AppUtils.dismissProgressDialog()
        Intent(this, BuySubscriptions::class.java)
            .apply {
                putExtra("comingFrom", 8)
                putExtra("categoryDetail", bean as Serializable?)
                startActivityForResult(this, 212)
            }
    }

    /**
     * The bean is stored before any view changes so later clicks and openServiceList can read it.
     * The counts fill the current_services_ and previous_services_ format strings; for example,
     * three current services produce the current text formatted with 3.
     */
    private fun bindDetails(details: BusinessVPNSubscriptionModel.DetailsBean) {
        subscriptionDetails = details
        subscriptionDetails?.apply {
            updateButtonVisibility(details)
            mTvRemoteCredit.text = subCreditDetails?.totalCredits.toString()
            mTvAllocatedCredit.text = subCreditDetails?.allocCredits.toString()
            mTvAvailableCredits.text = subCreditDetails?.availCredits.toString()
            mTvCurrentService.text =
                String.format(resources.getString(R.string.current_services_), licenseDetails?.currentServices!!.size)
            mTvPreviousService.text =
                String.format(resources.getString(R.string.previous_services_), licenseDetails?.previousServices!!.size)
        }
    }

    /**
     * User type "4" always sees the buy button and then goes through the no-service banner check.
     * Every other type goes through the access-level check in updateDayZeroState.
     */
    private fun updateButtonVisibility(bean: BusinessVPNSubscriptionModel.DetailsBean) {
        when (dataManager.getUserType()) {
            "4" -> {
                btnBuyServices.visibility = View.VISIBLE
                showNoServiceMessage(bean)
            }

            else -> {
                updateDayZeroState(bean)
            }
        }
    }

    /**
     * Access level 2 from AppUtils switches to the day-zero panel with the contact-admin text. Any
     * other level falls through to the banner check.
     */
    private fun updateDayZeroState(bean: BusinessVPNSubscriptionModel.DetailsBean) {
        when (AppUtils.getUserAccessLevel(this, false, false)) {
            2 -> {
                mLlBusinessVPNDetails.visibility = View.GONE
                llDayZero.visibility = View.VISIBLE
                tvDayZeroMsg.text = resources.getString(R.string.for_any_information_regarding_business_vpn_services_please_contact_your_insight_admin)

            }

            else -> showNoServiceMessage(bean)
        }
    }

    /**
     * The banner appears only when currServCount is above zero but the currentServices list is
     * null or empty. It hides the main buy button, shows the button row only for user type "4" and
     * fills the text with total credits, using "0" when they are missing. For example, a count of
     * 2, an empty list and 15 total credits show the no-allocation message with 15; a count of 0
     * leaves the views unchanged.
     */
    private fun showNoServiceMessage(bean: BusinessVPNSubscriptionModel.DetailsBean) {
        var msg: String
        if (bean.licenseDetails != null && bean.currServCount > 0) {
            // Inside run, this refers to the currentServices list itself, so the null and isEmpty
            // checks apply to that list.
            bean.licenseDetails!!.currentServices.run {
                if (null == this || isEmpty()) {
                    btnBuyServices.visibility = View.GONE
                    llMsgBanner.visibility = View.VISIBLE
                    llMsgBanner.setBackgroundResource(R.color.azure)

                    llBtnView.visibility =
                        if (dataManager.getUserType() == "4")
                            View.VISIBLE
                        else View.GONE

                    btnLLearnMore.visibility = View.GONE
                    msg = bean.subCreditDetails?.totalCredits?.toString() ?: "0"
                    tvMsg.text = String.format(
                        resources.getString(R.string.no_business_vpn_service_allocated),
                        msg
                    )
                }
            }
        }
    }

}
