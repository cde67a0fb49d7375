/*
 * Shows the details of one purchase-history entry, read from the intent extra "purchase_history",
 * and can fetch the organizations that use its credits. onCreate binds the views, then reads the
 * entry, which starts requestDetails. An entry with a key, or a category "107" entry with an id,
 * is fetched through the view model when the device is online. Otherwise the screen is drawn at
 * once from the intent data. The list observer and the error callback both redraw the screen
 * through populateDetails, which reads the two shared fields purchaseHistoryModel and
 * orgHistoryList.
 */
package com.android.netgeargenie.purchasehistory.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.purchasehistory.PurchaseHistoryDetailModel
import com.android.netgeargenie.purchasehistory.PurchaseHistoryModel
import com.android.netgeargenie.purchasehistory.PurchaseHistoryVM
import com.android.netgeargenie.utils.CommonHeaderCodeUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class PurchaseHistoryDetails : BaseActivity(), ShowCommonErrorMessageNavigator {

    @Inject lateinit var purchaseHistoryVM: PurchaseHistoryVM
    @Inject lateinit var dataManager: DataManager
    lateinit var activity: Activity

    private lateinit var keyView: CustomTextView
    private lateinit var serviceNameView: CustomTextView
    private lateinit var descriptionView: CustomTextView
    private lateinit var statusIcon: ImageView
    private lateinit var statusTextView: CustomTextView

    private lateinit var activationDateView: CustomTextView
    private lateinit var expireDateView: CustomTextView

    private lateinit var normalQtyView: CustomTextView
    private lateinit var npAvailCreditsView: CustomTextView
    private lateinit var usedCreditsView: CustomTextView
    private lateinit var prAvailCreditsView: CustomTextView
    private lateinit var qtyView: CustomTextView
    private lateinit var totalCreditsView: CustomTextView
    private lateinit var proCreditsLayout: LinearLayout
    private lateinit var nonProDetailsLayout: LinearLayout
    private lateinit var unlimitedLayout: LinearLayout
    private lateinit var unlimitedTextView: CustomTextView
    private lateinit var creditsLayout: LinearLayout
    private lateinit var orgDetailsView: RecyclerView
    private lateinit var organizationCountView: CustomTextView
    private lateinit var organizationLayout: RelativeLayout
    private lateinit var statusLayout: RelativeLayout

    /**
     * Stays null when the intent has no "purchase_history" extra. Every call to populateDetails is
     * guarded by a null check, so such a screen shows only the default heading.
     */
    private var purchaseHistoryModel: PurchaseHistoryModel? = null
    /**
     * Null until the view model delivers a list. While it is null or empty, setupOrganizationList
     * hides the organization section.
     */
    private var orgHistoryList: List<PurchaseHistoryDetailModel.DetailsBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindViews, because bindViews calls
        // purchaseHistoryVM.setNavigator and the lateinit field would throw if it were still
        // unset.
        AndroidInjection.inject(this)
        setContentView(R.layout.purchase_history_details)
        bindViews()
        // getIntentData also calls requestDetails, which may call populateDetails right away, so
        // the views must already be bound. It also runs before manageHeaderView, so the heading
        // can use the entry's category name.
        getIntentData()
        manageHeaderView()
        observeViewModel()
    }

    private fun bindViews() {
        activity = this@PurchaseHistoryDetails
        // Registers this activity as the navigator so the view model can report failures through
        // handleErrorMessage.
        purchaseHistoryVM.setNavigator(this)
        normalQtyView = findViewById(R.id.tvNormalQty)
        npAvailCreditsView = findViewById(R.id.tvNpAvailCreditsValue)
        usedCreditsView = findViewById(R.id.tvUsedCreditsValue)
        prAvailCreditsView = findViewById(R.id.tvPrAvailCreditsValue)
        qtyView = findViewById(R.id.tvQty)
        totalCreditsView = findViewById(R.id.tvTotalCredits)
        statusIcon = findViewById(R.id.ivStatus)
        nonProDetailsLayout = findViewById(R.id.llNonProDetails)
        creditsLayout = findViewById(R.id.mLayoutCredits)
        unlimitedLayout = findViewById(R.id.mLlUnlimited)
        unlimitedTextView = findViewById(R.id.mTvUnlimitedText)
        organizationLayout = findViewById(R.id.rlOrganization)
        statusLayout = findViewById(R.id.rlStatus)
        orgDetailsView = findViewById(R.id.rvOrgDetails)
        organizationCountView = findViewById(R.id.tOrganizationCount)
        activationDateView = findViewById(R.id.tvActivationDate)
        descriptionView = findViewById(R.id.tvDescription)
        expireDateView = findViewById(R.id.tvExpireDate)
        keyView = findViewById(R.id.tvKey)
        serviceNameView = findViewById(R.id.tvServiceName)
        statusTextView = findViewById(R.id.tvStatus)
        proCreditsLayout = findViewById(R.id.vProCredits)
    }

    private fun getIntentData() {
        if (intent != null && intent.hasExtra("purchase_history")) {
            purchaseHistoryModel = intent.getSerializableExtra("purchase_history") as PurchaseHistoryModel
        }
        // Runs even when the extra is missing. In that case both of its branches are skipped and
        // nothing is drawn.
        requestDetails()
    }

    private fun observeViewModel() {
        purchaseHistoryVM.errorPopupCode.observe(this, { errorCode -> showPopupForSessionInvalidAndNoInternetAccess(errorCode) })
        // Hides the progress dialog shown by requestDetails, keeps the list for
        // setupOrganizationList, and redraws the whole screen with it.
        purchaseHistoryVM.orgHistoryList.observe(this, {
            NetgearUtils.hideProgressDialog()
            orgHistoryList = it
            if (purchaseHistoryModel != null) {
                populateDetails()
            }
        })
    }

    private fun requestDetails() {
        // && binds tighter than ||, so the fetch runs when the key is non-empty, or when the
        // category id is "107" and the id is non-empty.
        if (purchaseHistoryModel != null
                && (!this.purchaseHistoryModel!!.getKey().isNullOrEmpty() || purchaseHistoryModel!!.getCategoryId() != null && this.purchaseHistoryModel!!.getCategoryId() == "107" && !this.purchaseHistoryModel!!.getId().isNullOrEmpty())) {
            // A non-empty key wins over the id. For example, key "" with category "107" and id
            // "55" sends "55" to callHistoryDetailAPI.
            val key = if (!this.purchaseHistoryModel!!.getKey().isNullOrEmpty()) {
                this.purchaseHistoryModel!!.getKey()
            } else {
                this.purchaseHistoryModel!!.getId()
            }
            if (NetgearUtils.isOnline(this)) {
                showHideProgressDialog(getString(R.string.please_wait), 0)
                purchaseHistoryVM.callHistoryDetailAPI(key)
            } else {
                // When offline, the popup is shown with code 0 and populateDetails is not called,
                // so the detail views stay unfilled.
                showPopupForSessionInvalidAndNoInternetAccess(0)
            }
        } else if (purchaseHistoryModel != null) {
            // An entry with nothing to fetch is drawn straight away, with orgHistoryList still
            // null.
            populateDetails()
        }
    }

    private fun manageHeaderView() {
        var heading = resources.getString(R.string.title_purchase_history)
        if (purchaseHistoryModel != null) {
            heading = purchaseHistoryModel!!.getCategoryName()
        }
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, CommonHeaderCodeUtils.manageHeaderClick(this))
        HeaderViewManager.getInstance().setHeading(true, heading)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.filter, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * Assumes purchaseHistoryModel is non-null, because the !! throws otherwise. It can run more
     * than once, from the observer and from handleErrorMessage, and each run rewrites the texts
     * and visibilities.
     */
    private fun populateDetails() {
        val model = purchaseHistoryModel!!
        var description: String
        // The plan code is checked before the category id, so a code of "InsightBasic" sets the
        // name even if the category is "107". Both Basic and Premium fill their format string with
        // the subscription length and the total credit.
        if (model.getCode() == "InsightBasic") {
            serviceNameView.text = resources.getString(R.string.insight_basic_subscription)
            description = resources.getString(R.string.insight_basic_subscription_with_device_credits)
            description = String.format(description, model.getSubscriptionLength(), model.getTotalCredit())
            descriptionView.text = description
        } else if (model.getCode() == "InsightPremium") {
            serviceNameView.text = resources.getString(R.string.insight_premium_subscription)
            description = resources.getString(R.string.insight_premium_subscription_with_device_credits)
            description = String.format(description, model.getSubscriptionLength(), model.getTotalCredit())
            descriptionView.text = description
        } else if (model.getCode() == "InsightTrial") {
            serviceNameView.text = resources.getString(R.string.insight_premium_trial_subscription)
            descriptionView.text = resources.getString(R.string.insight_premium_trial_subscription_for_unlimited_device_credits)
        } else if (model.getCategoryId() == "107") {
            serviceNameView.text = resources.getString(R.string.insight_pro_subscription)
            descriptionView.text = model.getDescription()
        } else if (model.getCategoryId() == "108") {
            serviceNameView.text = resources.getString(R.string.insight_premium_subscription)
            descriptionView.text = model.getDescription()
        } else {
            // In this fallback branch a null description leaves the previous text of
            // descriptionView unchanged.
            serviceNameView.text = model.getSubscription()
            if (model.getDescription() != null) {
                descriptionView.text = model.getDescription()
            }
        }
        updateStatus(model)
        // Timestamps are in seconds and are multiplied by 1000 before formatting. For example,
        // 86400 becomes 86,400,000 ms.
        val startTime = NetgearUtils.convertTimeStampToDate(
                java.lang.Long.valueOf(model.getSubscriptionStartDate()) * 1000,
                "MMM-dd-yyyy")
        /*Converting epoch time to milli sec.*/
        var time = resources.getString(R.string.activated_on)
        time = String.format(time, startTime)
        activationDateView.text = time
        // A suspended plan shows its plan instance status date instead of the subscription end date.
        val expiryTime: String?
        expiryTime = if (model.getIsCancelled() == 4) {
            NetgearUtils.convertTimeStampToDate(java.lang.Long.valueOf(model.getPlanInstanceStatusDate()) * 1000, "MMM-dd-yyyy")
        } else {
            NetgearUtils.convertTimeStampToDate(java.lang.Long.valueOf(model.getSubscriptionEndDate()) * 1000, "MMM-dd-yyyy")
        }
        /*Converting epoch time to milli sec.*/
        var endTime = resources.getString(R.string.expires_on)
        endTime = String.format(endTime, expiryTime)
        expireDateView.text = endTime
        // The order of the next steps matters. setCreditsVisibility shows keyView for non-trial
        // plans, hideProCredits may hide it again, and setKeyView runs last so that a SKU id can
        // make it visible once more.
        setCreditsVisibility()
        // Users whose role is "4" never see pro credits. For everyone else, the organization list
        // is used for keyed entries and for category "107" entries, which are the same cases that
        // requestDetails fetches.
        if (dataManager.userRole != "4") {
            if (model.getKey().isNullOrEmpty()) {
                if (model.getCategoryId() == "107") {
                    setupOrganizationList()
                } else {
                    hideProCredits()
                }
            } else {
                setupOrganizationList()
            }
        } else {
            hideProCredits()
        }
        setKeyView(model)
    }

    /**
     * A non-empty SKU id is always shown and made visible. Otherwise the key is shown through the
     * key_ format string, unless the key is empty or isShowSku is true. isShowSku is unwrapped
     * with !!, so a null value throws here.
     */
    private fun setKeyView(model: PurchaseHistoryModel) {
        if (model.getSkuId().isNullOrEmpty()) {
            if (model.getKey().isNullOrEmpty() || model.isShowSku()!!) {
                keyView.visibility = View.GONE
            } else {
                // Visibility is not touched in this branch, so the key shows only if the earlier
                // steps left keyView visible.
                keyView.text = String.format(resources.getString(R.string.key_), model.getKey())
            }
        } else {
            keyView.visibility = View.VISIBLE
            keyView.text = model.getSkuId()
        }
    }

    /**
     * Hides the non-pro details in every case. A non-empty list fills the count text with the list
     * size and attaches the adapter. A null or empty list hides only organizationLayout;
     * orgDetailsView itself keeps its visibility.
     */
    private fun setupOrganizationList() {
        nonProDetailsLayout.visibility = View.GONE
        orgDetailsView.layoutManager = LinearLayoutManager(this@PurchaseHistoryDetails)
        if (orgHistoryList != null && !orgHistoryList!!.isEmpty()) {
            val string = String.format(resources.getString(R.string.organizations_count_managers), orgHistoryList!!.size)
            organizationCountView.text = string
            val adapter = CreditsUsedOrganizationAdapter(orgHistoryList!!)
            val mDividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            val mDivider = ContextCompat.getDrawable(this, R.drawable.list_divider_warm_grey_with_start_end_padding)
            // getDrawable can return null. In that case the decoration keeps its default divider.
            if (mDivider != null) {
                mDividerItemDecoration.setDrawable(mDivider)
            }
            orgDetailsView.addItemDecoration(mDividerItemDecoration)
            orgDetailsView.adapter = adapter
        } else {
            organizationLayout.visibility = View.GONE
        }
    }

    /**
     * Also hides keyView, but setKeyView, which runs later, can show it again for a SKU id.
     */
    private fun hideProCredits() {
        keyView.visibility = View.GONE
        organizationLayout.visibility = View.GONE
        proCreditsLayout.visibility = View.GONE
        orgDetailsView.visibility = View.GONE
        // Replaces the status row's layout params with wrap-content params and a 39dp top margin,
        // converted to pixels for the current screen density.
        val margins = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        margins.setMargins(0, NetgearUtils.convertDpToPixel(39F, this@PurchaseHistoryDetails), 0, 0)
        statusLayout.layoutParams = margins
    }

    private fun setCreditsVisibility() {
        // The check here ignores case, while populateDetails compares the plan code exactly. A
        // trial plan shows the unlimited layout in place of the key, the description and the
        // credit counts.
        if ("InsightTrial".equals(purchaseHistoryModel!!.getCode(), ignoreCase = true)) {
            keyView.visibility = View.GONE
            descriptionView.visibility = View.GONE
            unlimitedLayout.visibility = View.VISIBLE
            creditsLayout.visibility = View.GONE
            unlimitedTextView.visibility = View.VISIBLE
        } else {
            keyView.visibility = View.VISIBLE
            descriptionView.visibility = View.VISIBLE
            unlimitedLayout.visibility = View.GONE
            creditsLayout.visibility = View.VISIBLE
            unlimitedTextView.visibility = View.GONE
            // A string template turns a null unit into the text "null". The same unit fills both
            // quantity views, and the available credit fills both available views.
            val totalUnit = "${purchaseHistoryModel!!.getSubscriptionUnit()}"
            qtyView.text = totalUnit
            normalQtyView.text = totalUnit
            val totalCredits = purchaseHistoryModel!!.getTotalCredit().toString() + ""
            totalCreditsView.text = totalCredits
            usedCreditsView.text = totalCredits
            val credits = purchaseHistoryModel!!.getAvailableCredit().toString() + ""
            prAvailCreditsView.text = credits
            npAvailCreditsView.text = credits
        }
    }

    private fun updateStatus(model: PurchaseHistoryModel) {
        // The literal comes first in each equals check, so a null category id falls through to
        // updateDefaultStatus without an exception.
        val planName = model.getCategoryId()
        if ("2070" == planName || "2071" == planName ||
                "2072" == planName) {
            updateStatusCode0(model)
        } else if ("hbPlan" == planName) {
            updateHbPlanStatus(model)
        } else {
            updateDefaultStatus(model)
        }
    }

    /**
     * Status "1" shows the active icon and text, status "3" shows a yellow dot and "removed", and
     * any other status shows "expired". In each of these, an isCancelled value of 4 replaces the
     * result with the locked icon and "suspended".
     */
    private fun updateHbPlanStatus(model: PurchaseHistoryModel) {
        var resourceId: Int = R.drawable.account_locked_dot
        when (model.getStatus()) {
            "1" -> {
                resourceId = R.drawable.active
                if (model.getIsCancelled() == 4) {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.suspended)
                } else {
                    statusTextView.text = getString(R.string.active)
                }
            }
            "3" -> {
                resourceId = R.drawable.yellow_dot
                if (model.getIsCancelled() == 4) {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.suspended)
                } else {
                    statusTextView.text = getString(R.string.removed)
                }
            }
            else -> {
                if (model.getIsCancelled() == 4) {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.suspended)
                } else {
                    statusTextView.text = getString(R.string.expired)
                }
            }
        }
        statusIcon.setImageResource(resourceId)
    }

    /**
     * Status "0" maps isCancelled 1 to "cancelled", 4 to "suspended" and anything else to
     * "expired", all with the locked icon. Status "1" is "active" unless isCancelled is 4.
     */
    private fun updateDefaultStatus(model: PurchaseHistoryModel) {
        var resourceId: Int = R.drawable.account_locked_dot
        when (model.getStatus()) {
            "0" -> {
                if (model.getIsCancelled() == 1) {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.cancelled)
                } else if (model.getIsCancelled() == 4) {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.suspended)
                } else {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.expired)
                }
            }
            "1" -> {
                resourceId = R.drawable.active
                if (model.getIsCancelled() == 4) {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.suspended)
                } else {
                    statusTextView.text = getString(R.string.active)
                }
            }
            else -> if (model.getIsCancelled() == 1) {
                resourceId = R.drawable.active
                statusTextView.text = getString(R.string.terminated)
            } else if (model.getIsCancelled() == 4) {
                resourceId = R.drawable.account_locked_dot
                statusTextView.text = getString(R.string.suspended)
            } else {
                resourceId = R.drawable.account_locked_dot
                statusTextView.text = getString(R.string.expired)
            }
        }
        statusIcon.setImageResource(resourceId)
    }

    /**
     * Used for categories "2070", "2071" and "2072". Here status "0" reads "revoked" rather than
     * cancelled or expired, and isCancelled 4 still means "suspended".
     */
    private fun updateStatusCode0(model: PurchaseHistoryModel) {
        var resourceId: Int = R.drawable.account_locked_dot
        when (model.getStatus()) {
            "0" -> {
                if (model.getIsCancelled() == 4) {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.suspended)
                } else {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.revoked)
                }
            }
            "1" -> {
                resourceId = R.drawable.active
                if (model.getIsCancelled() == 4) {
                    resourceId = R.drawable.account_locked_dot
                    statusTextView.text = getString(R.string.suspended)
                } else {
                    statusTextView.text = getString(R.string.active)
                }
            }
            else -> if (model.getIsCancelled() == 4) {
                resourceId = R.drawable.account_locked_dot
                statusTextView.text = getString(R.string.suspended)
            } else {
                resourceId = R.drawable.account_locked_dot
                statusTextView.text = getString(R.string.expired)
            }
        }
        statusIcon.setImageResource(resourceId)
    }

    /**
     * Hides the progress dialog from requestDetails and draws the screen from the intent data
     * alone, with no organization list. arguments[0] is expected to be the message string and
     * arguments[1] a Boolean; other types make these casts throw.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        NetgearUtils.hideProgressDialog()
        if (purchaseHistoryModel != null) {
            populateDetails()
        }
        // The dialog appears only when at least two arguments are passed and the second one is
        // true. Otherwise the error is silent apart from the redraw.
        if (arguments.size > 1) {
            val shouldShow = arguments[1] as Boolean
            if (shouldShow) {
                showErrorDialog(arguments[0] as String)
            }
        }
    }

    /**
     * Builds a dialog with no title and no close cross. It has a single OK button with no click
     * listener, so it only dismisses.
     */
    private fun showErrorDialog(errorMessage: String) {
        val dialog = CustomDialogBuilder.Builder()
                .title("").boolIsNeedToShowTitle(false)
                .strMsg(errorMessage).boolIsNeedToMessage(true)
                .btnMsg(resources.getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(false)
                .build()
        showCustomDialog(dialog)
    }
}
