/*
 * Shows a list of subscription packs handed over in the launching Intent and lets the user cancel
 * one or, in one entry mode, start buying more. onCreate reads the extras first, then binds views
 * and builds the adapter, sets up the header, wires the buy button and subscribes to LiveData from
 * the injected view models. A row tap goes through onItemClick to a confirmation dialog and then
 * to cancelSubscriptionVM, whose success result shows a message and leaves the screen. The buy
 * flow runs through vpnSubscriptionVM, the callCategoryListApi callback and the
 * returnCategoryDetail observer to BuySubscriptions. Each API call opens a progress dialog that
 * the matching success or failure handler hides.
 */
package com.android.netgeargenie.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.iclasses.ThreeChoiceDialogClickListener
import com.android.netgeargenie.iclasses.onItemClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM
import com.android.netgeargenie.subscription.vpnsubscription.VpnSubscriptionNavigator
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.SupportActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class DeviceCreditPacksListView : BaseActivity(), onItemClickListener,
    VpnSubscriptionNavigator, SubscriptionNavigator,ShowCommonErrorMessageNavigator{

    /**
     * Drives the buy flow; bindViews makes this activity its navigator.
     */
    @Inject
    lateinit var vpnSubscriptionVM: VPNSubscriptionVM
    private lateinit var mRvDeviceCreditPacks: RecyclerView
    private lateinit var mBtnBuyCredits: CustomButton
    private lateinit var mTvInsufficientDevices: CustomTextView
    /**
     * Set to this activity in bindViews and used as the Context of the help Intent; it is null
     * until then.
     */
    private var hostActivity : Activity? = null
    private var packsAdapter: DeviceCreditPacksListAdapter? = null
    private var orgId = ""
    /**
     * Stays 0 when the extra is absent; the value 4 switches the heading, the help article, the
     * buy button's visibility and the cancel code.
     */
    private var comingFrom = 0
    /**
     * A value of 0, including a missing extra, leaves the buy button disabled.
     */
    private var imDeviceCount = 0

    /**
     * Backs the adapter; onItemClick positions are looked up in this same list, so both must keep
     * the same order.
     */
    private var planPacks: ArrayList<SubscriptionUserPacks> = arrayListOf()

    @Inject
    lateinit var subscriptionVM: SubscriptionVM

    @Inject
    lateinit var cancelSubscriptionVM: CancelSubscriptionVM

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so the view model fields are set before bindViews calls
        // setNavigator on them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_credit_pack_list_activity)
        NetgearUtils.statusBarColor(this,true)
        ButterKnife.bind(this)

        // Must come before bindViews and manageHeaderView, which read comingFrom, imDeviceCount
        // and planPacks.
        readIntentExtras()
        bindViews()
        manageHeaderView()
        assignClicks()
        observeSubscriptionsVM()
    }
    private fun readIntentExtras() {
        if (intent != null) {
            if (intent.hasExtra("org_id")) {
                // getStringExtra can return null, and toString() on a null String? gives the text
                // "null" rather than an empty string.
                orgId = intent.getStringExtra("org_id").toString()
            }

            if (intent.hasExtra("comingFrom")) {
                comingFrom = intent.getIntExtra("comingFrom", 0)
            }

            if (intent.hasExtra("imDeviceCount")) {
                imDeviceCount = intent.getIntExtra("imDeviceCount", 0)
            }

            if (intent.hasExtra("PlanListData")) {
                val planPacksDataList =
                    intent.getSerializableExtra("PlanListData") as ArrayList<SubscriptionUserPacks>
                // An empty list keeps planPacks as its initial empty list, which shows the
                // insufficient-devices message.
                if (planPacksDataList.isNotEmpty()) {
                    planPacks = copyPlanPacks(planPacksDataList)
                }
            }
        }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeHeaderView(this, null, false, createHeaderClickListener())
        // When comingFrom is 4 the heading is the device-credit-packs title; any other value gives
        // the direct-purchase title.
        HeaderViewManager.getInstance()
            .setHeading(true, if (comingFrom==4) resources.getString(R.string.device_credits_packs) else resources.getString(R.string.direct_purchase))
        HeaderViewManager.getInstance().setSubHeading(false, "")
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance()
            .setRightSideHeaderView(true, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }
    
    /**
     * Returns a new list holding the same element references; null or empty input gives an empty
     * list.
     */
    private fun copyPlanPacks(planPacksData: List<SubscriptionUserPacks>?): ArrayList<SubscriptionUserPacks> {
        val tempDeviceListData = arrayListOf<SubscriptionUserPacks>()
        if (planPacksData != null && planPacksData.isNotEmpty()) {
            tempDeviceListData.addAll(planPacksData)
        }
        return tempDeviceListData
    }


    private fun bindViews() {
        hostActivity=this
        subscriptionVM.setNavigator(this)
        cancelSubscriptionVM.setNavigator(this)
        vpnSubscriptionVM.setNavigator(this)
        mBtnBuyCredits = findViewById(R.id.mBtnBuyCredits)
        mTvInsufficientDevices = findViewById(R.id.mTvInsufficientDevices)
        mRvDeviceCreditPacks = findViewById(R.id.mRvDeviceCreditPacks)
        // Disabled and drawn half transparent; any non-zero count keeps the button as defined in
        // the layout.
        if (imDeviceCount == 0) {
            mBtnBuyCredits.isEnabled = false
            mBtnBuyCredits.alpha = 0.5f
        }

        // The message and the list are exclusive: with no packs the message shows and the list is
        // gone, otherwise the reverse.
        mTvInsufficientDevices.visibility =
            if (planPacks.isNotEmpty()) View.GONE else View.VISIBLE
        mRvDeviceCreditPacks.visibility = if (planPacks.isNotEmpty()) View.VISIBLE else View.GONE
        // The button is visible only when comingFrom is 4, so its enabled state matters only in
        // that mode.
        mBtnBuyCredits.visibility = if (comingFrom==4) View.VISIBLE else View.GONE

        // This activity is passed as the item click listener, so adapter taps arrive in
        // onItemClick with positions into planPacks.
        packsAdapter = DeviceCreditPacksListAdapter(this, planPacks, this)
        mRvDeviceCreditPacks.layoutManager = LinearLayoutManager(this)
        mRvDeviceCreditPacks.adapter = packsAdapter
    }
    
    private fun assignClicks() {
        mBtnBuyCredits.setOnClickListener {
            // No progress dialog is opened here; callCategoryListApi opens one before the request.
            vpnSubscriptionVM.checkMarketplaceCategoryListExistsForMultiPacks()
        }
    }
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
                val intent = Intent(this@DeviceCreditPacksListView.hostActivity, SupportActivity::class.java)
                intent.putExtra("from", "strForKbArticle")
                intent.putExtra("is_to_show_header",false)
                // The help article is chosen by comingFrom, the same switch used for the heading.
                if (comingFrom==4) {
                    intent.putExtra("device_dashboard_help_icon_url_key","https://kb.vendor.example/000061698/NVCPTZKDiYcvooVFPgzmXAvAXVpZSteQ")
                } else {
                    intent.putExtra("device_dashboard_help_icon_url_key","https://kb.vendor.example/000061879/AEdsxzDOkARwcpqTxdxBGYJjpwOSovkd")
                }
                this@DeviceCreditPacksListView.startActivity(intent)
            }

            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
        }
    }

    /**
     * caseNo 1 asks about cancelling the plan itself and any other value about auto-renewal; both
     * confirmations end in the same cancelSubscription call.
     */
    override fun onItemClick(position: Int, caseNo: Int) {
        val planId = getPlanIdAt(position)
        val planInstanceId = getPlanInstanceAt(position)
        showCancelConfirmation(planId, planInstanceId, caseNo)
    }

    private fun getPlanIdAt(position: Int): String {
        // A position at or past the end yields an empty string, and that empty id is still passed
        // on to the dialog and the API.
        return if (planPacks.isNotEmpty() && position < planPacks.size) {
            planPacks[position].planId
        } else ""
    }

    private fun getPlanInstanceAt(position: Int): String {
        return if (planPacks.isNotEmpty() && position < planPacks.size) {
            planPacks[position].planInstanceId
        } else ""
    }
    
    private fun showCancelConfirmation(planId: String, planInstanceId: String, caseNo: Int) {
        var title = resources?.getString(R.string.cancel_auto_renewal).toString()
        var message = resources?.getString(R.string.cancel_auto_renewal_subscription_warning_msg).toString()

        // Example: caseNo 1 replaces both default auto-renewal strings with the
        // cancel-subscription title and warning.
        if (caseNo == 1) { //check for plan cancellation
            title = resources?.getString(R.string.cancel_subscription).toString()
            message = resources?.getString(R.string.cancel_subscription_service_warning_msg).toString()
        }

        CustomDialogUtils.showPopupWith2ButtonCross(
            this,
            title,
            message,
            resources?.getString(R.string.no_dont_cancel_lowercase),
            resources?.getString(R.string.yes_cancel_lowercase),
            object : ThreeChoiceDialogClickListener {
                override fun onClickOfFirstButton() {
                }

                // Only the second button cancels; the first and third do nothing here.
                override fun onClickOfSecondButton() {
                    cancelSubscription(planId, planInstanceId)
                }

                override fun onClickOfThirdButton() {
                }
            })

    }
    /**
     * When offline no progress dialog is opened and no request is sent; only the no-internet popup
     * shows.
     */
    private fun cancelSubscription(planId: String, planInstanceId: String) {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(
                this, getString(R.string.please_wait), false
            )

            // Example: comingFrom 4 gives "106"; comingFrom 0 with userRole "4" gives "108";
            // comingFrom 0 with any other role gives "107".
            val cancelCode = if (comingFrom == 4) {
                "106"
            } else {
                if ("4" == dataManager.userRole) "108" else "107"
            }

            cancelSubscriptionVM.callCancelSubscriptionAPI(
                planInstanceId, planId, cancelCode
            )
        } else {
            showNoInternetPopup()
        }
    }
    /**
     * Hides any open progress dialog before showing the message, so it can close out a failed
     * request.
     */
    private fun showErrorDialog(errorMessage: String) {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            errorMessage,
            getString(R.string.ok),null,
            false)
    }


    private fun observeSubscriptionsVM() {

        // Error codes from the buy flow go to the shared popup handler for session and
        // connectivity problems.
        vpnSubscriptionVM.getErrorPopupCode().observe(this) {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        }

        // Opens BuySubscriptions with comingFrom 4 and the received category, then onBackPressed
        // closes this list, so back from the purchase screen skips it.
        vpnSubscriptionVM.returnCategoryDetail().observe(this) {
            NetgearUtils.hideProgressDialog()
            val i = Intent(this, BuySubscriptions::class.java)
            i.putExtra("comingFrom",4)
            i.putExtra("categoryDetail", it)
            startActivity(i)
            onBackPressed()
        }

        // The value "45003" selects the full-cancellation message; any other value selects the
        // auto-renewal message. Both dialog buttons leave the screen.
        cancelSubscriptionVM.cancelSuccess.observe(this) {
            NetgearUtils.hideProgressDialog()
            NetgearUtils.showLog("", " Service is cancelled")
            var msg = resources?.getString(R.string.cancel_auto_renewal_device_credit_pack_success_message).toString()
            if (it == "45003") {
                msg = resources?.getString(R.string.cancel_device_credit_pack_success_message).toString()
            }
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                "",
                msg,
                getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfNegative() {
                        onBackPressed()
                    }

                    override fun onClickOfPositive() {
                        onBackPressed()
                    }
                },
                true)
        }

    }

    /**
     * Goes through showErrorDialog, which also hides the progress dialog.
     */
    override fun failureSetAPI(strMsg: String) {
        showErrorDialog(strMsg)
    }

    override fun onFailure(strMessage: String) {

    }

    override fun onSubscriptionCancelled() {

    }

    /**
     * Treated as a completed cancellation: it shows the same messages under the same "45003" rule
     * as the cancelSuccess observer and leaves the screen on either button.
     */
    override fun warningCountryNotSupported(responseCode: String, isToCancel: String) {
        NetgearUtils.hideProgressDialog()
        NetgearUtils.showLog("", " Service is cancelled")
        var cancelSuccessMessage =
            resources?.getString(R.string.cancel_auto_renewal_device_credit_pack_success_message)
                .toString()
        if (responseCode == "45003") {
            cancelSuccessMessage =
                resources?.getString(R.string.cancel_device_credit_pack_success_message).toString()
        }

        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            cancelSuccessMessage,
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                    onBackPressed()
                }

                override fun onClickOfPositive() {
                    onBackPressed()
                }
            },
            true)
    }

    override fun onStartBasicGoToBackScreen() {

    }

    override fun onPremiumTrialStarted() {

    }

    /**
     * The title row shows only when header is non-empty; every caller here passes "", so only the
     * message, button and optional cross appear.
     */
    private fun showChoiceDialog(
        header: String,
        message: String,
        strButtonName: String,
        isNeedToShowCrossIcon: Boolean,
        choiceDialogClickListener: ChoiceDialogClickListener
    ) {
        val params = CustomDialogBuilder.Builder().title(header)
            .boolIsNeedToShowTitle(!TextUtils.isEmpty(header)).strMsg(message)
            .boolIsNeedToMessage(true).btnMsg(strButtonName).boolIsNeedToShowOKBtn(true)
            .choiceDialogClickListener(choiceDialogClickListener)
            .boolIsNeedToShowCrossButton(isNeedToShowCrossIcon).build()
        showCustomDialog(params)
    }

    /**
     * Shared by onGetFailure: the positive button leaves the screen, the negative one does
     * nothing.
     */
    private val redirectToBackOnClickListener: ChoiceDialogClickListener =
        object : ChoiceDialogClickListener {
            override fun onClickOfNegative() {
            }

            override fun onClickOfPositive() {
                onBackPressed()
            }
        }

    /**
     * Also the retry path from onCategoryFailure, so connectivity is checked again on each retry.
     */
    override fun callCategoryListApi() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(
                this, getString(R.string.please_wait),
                false
            )
            vpnSubscriptionVM.callMarketPlaceCategoryListApiForMultiPacks()
        } else {
            showNoInternetPopup()
        }
    }

    /**
     * An empty server message is replaced with a local one, and the Retry button calls
     * callCategoryListApi again.
     */
    override fun onCategoryFailure(strMsg: String) {
        NetgearUtils.hideProgressDialog()
        var message = strMsg
        if (TextUtils.isEmpty(strMsg)) {
            message = this.resources.getString(R.string.multipack_category_detail_not_available)
        }
        val button = this.resources.getString(R.string.retry)
        showChoiceDialog(
            "", message, button,
            true,
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                }

                override fun onClickOfPositive() {
                    callCategoryListApi()
                }
            })
    }

    /**
     * The error dialog has no cross icon; its OK button goes back through
     * redirectToBackOnClickListener.
     */
    override fun onGetFailure(strMsg: String, strResponseCode: String) {
        NetgearUtils.hideProgressDialog()
        var message = strMsg
        if (TextUtils.isEmpty(strMsg)) {
            message = this.resources.getString(R.string.some_error_occurred)
        }
        val button = this.resources.getString(R.string.ok)
        showChoiceDialog(
            "", message, button,
            false, redirectToBackOnClickListener
        )
    }

    /**
     * Only the first argument is read, as the message string.
     */
    override fun handleErrorMessage(vararg arguments: Any) {
        showErrorDialog(arguments[0] as String)
    }
}
