/*
 * Shows an organization's content filtering service details and switches the screen between a
 * details layout, a read-only layout and a "day zero" no-service layout. onCreate wires the views,
 * then observes two view-model LiveData streams before requesting service details. A non-null
 * details model fills the pager, counters, status dot and banners, and a null model is treated as
 * an error. A buy click leads through the category-details stream to the purchase screen with
 * request code 212, and a successful return fetches the details again. Response codes 46015 and
 * 46028 switch to the day-zero layout, and other errors show a dialog whose button leaves the
 * screen.
 */
package com.android.netgeargenie.wifi.contentfiltering

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.android.netgeargenie.R
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.BackActionListener
import com.android.netgeargenie.iclasses.DialogActionListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions
import com.android.netgeargenie.subscription.vpnsubscription.SubscriptionView
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServicesListScreen
import com.android.netgeargenie.toolbar.ToolbarManager
import com.android.netgeargenie.utils.AppUtils
import com.android.netgeargenie.view.BaseActivity
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.content_filtering_service.*
import java.io.Serializable
import javax.inject.Inject

class ContentfilServiceDetails : BaseActivity(), SubscriptionView {

    @Inject
    lateinit var cfServiceDetailsVM: CfServiceDetailsViewModel

    @Inject
    lateinit var dataManager: DataManager

    private lateinit var pagerAdapter: ServicePagerAdapter
    private var detailsBean: CfServiceDetailsModel.DetailsBean? = null
    private var orgId: String = ""

    /**
     * Shared by API error dialogs: the positive button closes this screen through onBackPressed,
     * and the negative button does nothing.
     */
    private val dialogListener = object : DialogActionListener {
        override fun onPositiveClick() = onBackPressed()
        override fun onNegativeClick() = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both @Inject fields are set before any setup
        // step below reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_filtering_service)

        AppUtils.configureActivity(this, true)
        setupToolbar()
        readOrgId()
        // setupViews must run before observeViewModel and fetchDetails because showDetails writes
        // to the lateinit pagerAdapter created there.
        setupViews()
        setupBuyButtons()
        observeViewModel()
        fetchDetails()
    }

    private fun setupToolbar() {
        ToolbarManager.getInstance().apply {
            initToolbar(this@ContentfilServiceDetails, null, false, createBackListener())
            showTitle(true, resources.getString(R.string.content_filtering))
            setLeftIcon(true, false, R.drawable.back, "")
            setRightIcon(false, false, R.drawable.help_icon, "")
            setToolbarOptions(false, true)
        }
    }

    private fun createBackListener() = object : BackActionListener {
        override fun onBackClicked() = onBackPressed()
        override fun onBackCancelled() = Unit
    }

    private fun setupViews() {
        mIvProfilePic.setPaintColor(resources.getString(R.string.subs_profile_back_color))
        mTvUserName.text = dataManager.getUserName()
        mTvUserEmail.text = dataManager.getUserEmail()

        // Registers this activity as the SubscriptionView, so the view model can call back into
        // onApiError, onLoadError and onRetry.
        cfServiceDetailsVM.setNavigator(this)

        pagerAdapter = ServicePagerAdapter(this)
        viewpager.adapter = pagerAdapter
        viewpager.setCurrentItem(0, true)
        tabDots.setupWithViewPager(viewpager, true)

        // Both counters show 0 until a details model arrives, and showDetails overwrites them only
        // when the matching count is non-null.
        val pagerCurrData = String.format(
            resources.getString(R.string.current_services_),
            0
        )
        val pagerPreviousData = String.format(
            resources.getString(R.string.previous_services_),
            0
        )

        tvCFCurrentServices.text = pagerCurrData
        tvCFPreviousServices.text = pagerPreviousData

        llCFCurrentServices.setOnClickListener { openCurrentServices() }
        llCFPreviousServices.setOnClickListener { openPreviousServices() }

        // Shows the active status until a real status arrives, which is the same result as an
        // empty or unknown status.
        setAccountStatus("1")
    }

    private fun readOrgId() {
        // If the extra is absent, orgId keeps its empty default.
        if (intent != null && intent.hasExtra("org_id")) {
            orgId = intent.getStringExtra("org_id").toString()
        }
    }

    private fun setupBuyButtons() {
        btnBuyCFServices.setOnClickListener { cfServiceDetailsVM.onBuyClicked() }
        btnBuyCFServicesDayZero.setOnClickListener { cfServiceDetailsVM.onBuyClicked() }
        btnBuyNow.setOnClickListener { cfServiceDetailsVM.onBuyClicked() }
    }

    private fun observeViewModel() {
        // A non-null model hides the day-zero and read-only views before showDetails runs, and
        // updateActionButtons may show the read-only view again. A null model reaches onApiError
        // with an empty code, so it always ends in the generic error dialog and never in the
        // day-zero state.
        cfServiceDetailsVM.getServiceDetailsLiveData().observe(this, Observer { model ->
            if (model != null) {
                llCFDayZero.visibility = View.GONE
                mLlProROView.visibility = View.GONE
                mLlContentFilteringDetails.visibility = View.VISIBLE
                showDetails(model)
            } else {
                onApiError("", "")
            }
        })

        cfServiceDetailsVM.getCategoryDetailsLiveData().observe(this, Observer { subscriptionModel ->
            AppUtils.dismissProgressDialog()
            val intent = Intent(this, BuySubscriptions::class.java)
            intent.putExtra("comingFrom", 7)
            intent.putExtra("categoryDetail", subscriptionModel as Serializable)
            // Request code 212 is the one onActivityResult checks for before fetching the details
            // again.
            startActivityForResult(intent, 212)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, including a cancelled purchase or another request code, goes to
        // onApiError with empty values and shows the generic error dialog, whose OK button leaves
        // the screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 212) {
            fetchDetails()
        } else {
            onApiError("", "")
        }
    }

    private fun fetchDetails() {
        if (AppUtils.isNetworkAvailable(this)) {
            showProgress(getString(R.string.please_wait), 0)
            cfServiceDetailsVM.fetchServiceDetails("0", "all")
        } else {
            // Without a network no request is sent, so neither observer fires.
            showNoNetworkView(0)
        }
    }

    private fun showDetails(model: CfServiceDetailsModel.DetailsBean) {
        // Stored so the current-services and previous-services taps can pass the lists on later.
        detailsBean = model
        pagerAdapter.setDetails(model)

        // The count text changes only when licenseDetails and the matching count are both
        // non-null. Otherwise the earlier text stays.
        model.licenseDetails?.let { license ->
            model.currServCount?.let { count ->
                val pagerCurrentData = String.format(
                    resources.getString(R.string.current_services_),
                    count.toString()
                )
                tvCFCurrentServices.text = pagerCurrentData
            }
        }

        model.licenseDetails?.let { license ->
            model.prevServCount?.let { count ->
                val pagerPreviousData = String.format(getResources().getString(R.string
                    .previous_services_), count.toString())
                tvCFPreviousServices.text = pagerPreviousData
            }
        }

        updateActionButtons(model)
        // An empty status falls back to "1", which setAccountStatus shows as active.
        setAccountStatus(if (model.cfStatus.isEmpty()) "1" else model.cfStatus)
    }

    private fun updateActionButtons(model: CfServiceDetailsModel.DetailsBean) {
        // Role "4" always sees the buy button, although updateMessageBanner may hide it again.
        // Every other role goes through the access-level check.
        if (dataManager.getUserRole() == "4") {
            btnBuyCFServices.visibility = View.VISIBLE
            updateMessageBanner(model)
        } else {
            updateProRoLayout(model)
        }
    }

    private fun updateProRoLayout(model: CfServiceDetailsModel.DetailsBean) {
        // Access level 2 replaces the details with the read-only view and hides the banner.
        if (AppUtils.getUserAccessLevel(this, false, false) == 2) {
            mLlProROView.visibility = View.VISIBLE
            mLlContentFilteringDetails.visibility = View.GONE
            llMsgBanner.visibility = View.GONE
        } else {
            mLlProROView.visibility = View.GONE
            llMsgBanner.visibility = View.GONE
            updateMessageBanner(model)
        }
    }

    /**
     * The banner appears only when currServCount is above zero while the currentServices list is
     * null or empty. For example, currServCount 3 with an empty list shows the azure banner and
     * hides the buy button, and the button row stays visible only for role "4".
     */
    private fun updateMessageBanner(model: CfServiceDetailsModel.DetailsBean) {
        model.licenseDetails?.let { license ->
            model.currServCount?.let { currServCount ->
                if (currServCount > 0) {
                    model.licenseDetails?.let { currServList ->
                        if (currServList.currentServices.isNullOrEmpty()) {
                            btnBuyCFServices.visibility = View.GONE
                            llMsgBanner.visibility = View.VISIBLE
                            llMsgBanner.setBackgroundResource(R.color.azure)
                            llBtnView.visibility = if (dataManager.getUserRole() == "4") View.VISIBLE
                            else View.GONE
                            btnLLearnMore.visibility = View.GONE

                            // Null credits show as "0", so the message always has a value to fill
                            // in.
                            val totalCredits = if (model.cfCreditDetails?.totalCredits != null)
                                model.cfCreditDetails?.totalCredits.toString() else "0"
                            tvMsg.text = String.format((resources.getString(R.string.no_cf_service_allocated)),
                                totalCredits)
                        }
                    }
                }
            }
        }
    }

    private fun updateDayZeroState() {
        // Role "3", and role "2" with sub-role "1", get the read-only view instead of the day-zero
        // prompt.
        if ("3" == dataManager.getUserRole()
            || ("2" == dataManager.getUserRole() && "1" == dataManager.getUserSubRole())
        ) {
            mLlProROView.visibility = View.VISIBLE
            mLlContentFilteringDetails.visibility = View.GONE
            llCFDayZero.visibility = View.GONE
            llMsgBanner.visibility = View.GONE
        } else {
            llCFDayZero.visibility = View.VISIBLE
            mLlProROView.visibility = View.GONE
            mLlContentFilteringDetails.visibility = View.GONE
            setDayZeroMessage()
        }
    }

    private fun setDayZeroMessage() {
        // Roles other than "4" and "1" keep this read-only message and no buy button.
        var message = getString(R.string.you_do_not_have_any_cf_service_plans_yet_read_only)
        btnBuyCFServicesDayZero.visibility = View.GONE

        when (dataManager.getUserRole()) {
            "4" -> {
                btnBuyCFServicesDayZero.visibility = View.VISIBLE
                message = getString(R.string.buy_generic_user_cf_service_msg)
            }
            "1" -> {
                btnBuyCFServicesDayZero.visibility = View.GONE
                message = String.format(getString(R.string.you_do_not_have_any_cf_service_plans_yet),
                    getString(R.string.reseller_or_distributor),
                    getString(R.string.allocate_credits))
            }
        }

        tvCFDayZeroMsg.text = message
    }

    private fun setAccountStatus(status: String) {
        // "2" maps to expired and "3" to grace period. Every other value, including "1" and
        // unknown codes, maps to active.
        when (status) {
            "2" -> {
                mIvAccountStatus.setImageResource(R.drawable.account_locked_dot)
                mTvAccountStatus.text = getString(R.string.services_expired)
            }
            "3" -> {
                mIvAccountStatus.setImageResource(R.drawable.yellow_dot)
                mTvAccountStatus.text = getString(R.string.grace_period)
            }
            else -> {
                mIvAccountStatus.setImageResource(R.drawable.active)
                mTvAccountStatus.text = getString(R.string.services_active)
            }
        }
    }

    private fun openCurrentServices() {
        // Does nothing if no details have loaded yet or if the list is null or empty. service_type
        // 0 marks current services and 1 marks previous ones.
        detailsBean?.licenseDetails?.currentServices?.let { currentServices ->
            if (currentServices.isNotEmpty()) {
                val intent = Intent(this, VpnServicesListScreen::class.java)
                intent.putExtra("comingfromCf", true)
                intent.putExtra("service_type", 0)
                intent.putExtra("services_cf", currentServices as Serializable)
                startActivity(intent)
            }
        }
    }

    private fun openPreviousServices() {
        detailsBean?.licenseDetails?.previousServices?.let { previousServices ->
            if (previousServices.isNotEmpty()) {
                val intent = Intent(this, VpnServicesListScreen::class.java)
                intent.putExtra("comingfromCf", true)
                intent.putExtra("service_type", 1)
                intent.putExtra("services_cf", previousServices as Serializable)
                startActivity(intent)
            }
        }
    }

    /**
     * Retry asks for category details, not service details, so a success opens the purchase screen
     * through the category observer.
     */
    override fun onRetry() {
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            cfServiceDetailsVM.fetchCategoryDetails()
        } else {
            showNoNetworkDialog()
        }
    }

    override fun onApiError(strMsg: String, strResponseCode: String) {
        AppUtils.dismissProgressDialog()
        // INVISIBLE hides the status row but still keeps its space in the layout.
        rlCFStatus.visibility = View.INVISIBLE

        val errorMessage = strMsg.ifEmpty {
            resources.getString(R.string.some_error_occurred)
        }

        // These response codes switch the screen to the no-service state instead of an error dialog
        if (strResponseCode.isNotEmpty() &&
            (("46015" == strResponseCode) || ("46028" == strResponseCode))
        ) {
            // In this branch the error message is never shown.
            updateDayZeroState()
        } else {
            val buttonLabel = resources.getString(R.string.ok)
            showDialog(errorMessage, buttonLabel, false, dialogListener)
        }
    }

    override fun onLoadError(strMsg: String) {
        AppUtils.dismissProgressDialog()

        // An empty message falls back to the text saying category details are not available.
        val errorMessage = strMsg.ifEmpty {
            resources.getString(R.string.cf_Category_detail_not_available)
        }

        val buttonLabel = resources.getString(R.string.retry)
        // This dialog has a cross button for dismissal. Its positive button retries instead of
        // leaving the screen.
        showDialog(errorMessage, buttonLabel, true, object : DialogActionListener {
            override fun onPositiveClick() {
                onRetry()
            }

            override fun onNegativeClick() = Unit
        })
    }

    private fun showDialog(
        message: String,
        buttonLabel: String,
        allowCancel: Boolean,
        listener: DialogActionListener
    ) {
        // The title is always hidden and the single button is always shown. allowCancel only
        // controls the cross button.
        val builder = CustomDialogBuilder.Builder()
            .title("")
            .boolIsNeedToShowTitle(false)
            .strMsg(message)
            .boolIsNeedToMessage(true)
            .btnMsg(buttonLabel)
            .boolIsNeedToShowOKBtn(true)
            .choiceDialogClickListener(listener)
            .boolIsNeedToShowCrossButton(allowCancel)
        showCustomDialog(builder.build())
    }
}
