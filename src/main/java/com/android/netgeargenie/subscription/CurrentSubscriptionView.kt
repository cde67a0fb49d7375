/*
 * Shows the user's current subscription from values passed in the launching Intent and lets them
 * buy device credits, change plan, reactivate or cancel. onCreate runs a fixed order: injection,
 * layout, reading the extras into fields, binding views and filling them from those fields, click
 * wiring, header setup and LiveData observers. The fields read from the extras, above all
 * subsPlanStatus, planType and the flags, decide which branches each handler takes. Most purchase
 * paths build an Intent for BuySubscriptions with keys such as isBuyDeviceCredits, currentPlanId
 * and newDeviceCredits, start it, then call onBackPressed to leave this screen. Results of
 * view-model calls come back through the SubscriptionNavigator overrides, which hide the progress
 * dialog and show a dialog or go back.
 */
package com.android.netgeargenie.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRadioButton
import butterknife.ButterKnife
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.control.SubscriptionPlanControl
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.PlansBean
import com.android.netgeargenie.models.SubscriptionUserPlan
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.SupportActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Shows the details of the user's current subscription plan and lets the user
 * buy device credits, change, reactivate or cancel the subscription.
 */
class CurrentSubscriptionView : BaseActivity(), SubscriptionNavigator,
        ShowCommonErrorMessageNavigator {

    /**
     * Every view field below is lateinit and is assigned only in initViews, so any code that
     * touches one before initViews runs throws UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionBillingButton: CustomButton

    private lateinit var cancelSubscriptionButton: CustomButton

    private lateinit var buyCreditsButton: CustomButton

    private lateinit var changeSubscriptionButton: CustomButton

    private lateinit var checkoutButton: CustomButton

    private lateinit var crossImage: ImageView

    /**
     * Overlay with the yearly and monthly premium choices; updateUpgradePopup makes it visible,
     * and the checkout and cross clicks hide it again.
     */
    private lateinit var upgradePopupView: RelativeLayout

    /**
     * The yearly and monthly radios are kept mutually exclusive by the click listeners in
     * assignClicks and by the explicit isChecked pairs set in updateUpgradePopup.
     */
    private lateinit var yearlyRadio: AppCompatRadioButton

    private lateinit var monthlyRadio: AppCompatRadioButton

    private lateinit var expirationText: CustomTextView

    private lateinit var pricePerDeviceText: CustomTextView

    private lateinit var billingTxtText: CustomTextView

    private lateinit var billingAmountText: CustomTextView

    private lateinit var activationText: CustomTextView

    private lateinit var yearlyBillingLayout: LinearLayout

    private lateinit var pricePerDeviceLayout: LinearLayout

    private lateinit var warningWithMessageText: CustomTextView

    private lateinit var warningWithMessageView: View

    private lateinit var bannerMessageText: CustomTextView

    private lateinit var planExpiredText: CustomTextView

    private lateinit var bannerView: RelativeLayout

    private lateinit var accountStatusText: CustomTextView

    private lateinit var accountStatusImage: ImageView

    private lateinit var pricePerMonthPremText: CustomTextView

    private lateinit var pricePerYrPremText: CustomTextView

    private lateinit var perMonthLayout: LinearLayout

    private lateinit var perDevicePremMonthlyText: CustomTextView

    private lateinit var premiumDetailsLayout: LinearLayout

    private lateinit var basicToPremiumMessage: CustomTextView

    /**
     * Supplies plan ids by plan name and premium prices, and runs the reactivate and basic free
     * account requests whose results come back through this activity as navigator.
     */
    @Inject
    lateinit var subscriptionVM: SubscriptionVM

    /**
     * Sends the cancel request; its cancelSuccess and error code LiveData are observed in
     * observeSubscriptionsVM.
     */
    @Inject
    lateinit var cancelSubscriptionVM: CancelSubscriptionVM

    /**
     * Source of device credit counts, free and total device counts, the primary and secondary plan
     * ids and the user role.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Holds this activity; the header help click uses it as the Context for the support Intent.
     */
    private var activity: Activity? = null
    private var pricePerDevice: String? = null
    private var yearlyBillingAmount: String? = null
    private var bannerMessage: String? = null
    private var isPinkBanner: Boolean = false
    private var isToShowBanner: Boolean = false
    private var isToShowUpgradedToPremiumView: Boolean = false
    private var isToShowMessageWithWarning: Boolean = false
    private var isCancelButtonVisible: Boolean = false
    private var userRole: String = ""
    private var planType: String = ""
    private var trialPeriod: String? = ""
    private var accountNeedsAttention: Boolean = false
    /**
     * Defaults to 1 and is overwritten only by the RequiredDeviceCredits extra;
     * getNewDeviceCredits turns zero or negative values into 1.
     */
    private var requiredDeviceCredits: Int = 1
    /**
     * Status code from the SubsPlanStatus extra, default 0; onBuyCreditsClick, updateUpgradePopup,
     * onCheckoutClick, refreshWarningAndBanner and updateChangeButtonVisibility all branch on it.
     */
    private var subsPlanStatus = 0
    /**
     * Only the element at index 0 is ever read, for dates, cancel type and the ids sent when
     * cancelling.
     */
    private var planList: ArrayList<SubscriptionUserPlan> = ArrayList()
    /**
     * Only the value 0 picks the monthly billing label, and only when yearlyBillingAmount is
     * non-empty.
     */
    private var billingType: Int = 0
    private var isUserPlanEmpty: Boolean = false
    /**
     * When this stays 0, initViews disables and dims the buy, change, billing and checkout
     * buttons.
     */
    private var imDeviceCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android injection must run before super.onCreate so the @Inject fields are set
        // before anything uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.current_subscription_details_activity)
        NetgearUtils.statusBarColor(this, true)
        ButterKnife.bind(this)
        // Must run before initViews, which reads every field filled here to decide texts and
        // visibility.
        readIntentExtras()
        initViews()
        assignClicks()
        manageHeaderView()
        // Observers are registered with this activity as LifecycleOwner, so callbacks only arrive
        // while it is active.
        observeSubscriptionsVM()

    }

    /**
     * Each field is overwritten only when its key is present, so a missing extra leaves the
     * declared default in place, for example subsPlanStatus 0 and requiredDeviceCredits 1.
     */
    private fun readIntentExtras() {
        intent?.let {
            if (it.hasExtra("PricePerDevice"))
                pricePerDevice = it.getStringExtra("PricePerDevice")
            if (it.hasExtra("YearlyBillingAmount"))
                yearlyBillingAmount = it.getStringExtra("YearlyBillingAmount")
            if (it.hasExtra("billing_type"))
                billingType = it.getIntExtra("billing_type", 1)
            if (it.hasExtra("BannerMessage"))
                bannerMessage = it.getStringExtra("BannerMessage")
            if (it.hasExtra("isPinkBanner"))
                isPinkBanner = it.getBooleanExtra("isPinkBanner", false)
            if (it.hasExtra("isToShowBanner"))
                isToShowBanner = it.getBooleanExtra("isToShowBanner", false)
            if (it.hasExtra("isToShowUpgradedToPremiumView"))
                isToShowUpgradedToPremiumView =
                        it.getBooleanExtra("isToShowUpgradedToPremiumView", false)
            if (it.hasExtra("SubsPlanStatus"))
                subsPlanStatus = it.getIntExtra("SubsPlanStatus", 0)
            if (it.hasExtra("RequiredDeviceCredits"))
                requiredDeviceCredits = it.getIntExtra("RequiredDeviceCredits",1)
            if (it.hasExtra("PlanType"))
                // toString on a null String? gives the text "null", which matches none of the
                // planType comparisons used later.
                planType = it.getStringExtra("PlanType").toString()
            if (it.hasExtra("isCancelButtonVisible"))
                isCancelButtonVisible = it.getBooleanExtra("isCancelButtonVisible", false)
            if (it.hasExtra("isToShowMessageWithWarning"))
                isToShowMessageWithWarning = it.getBooleanExtra("isToShowMessageWithWarning", false)
            if (it.hasExtra("AccountNeedsAttention"))
                accountNeedsAttention = it.getBooleanExtra("AccountNeedsAttention", false)
            if (it.hasExtra("userPlanEmpty"))
                isUserPlanEmpty = it.getBooleanExtra("userPlanEmpty", false)
            if (it.hasExtra("PlanListData")) {
                val serializableExtra = it.getSerializableExtra("PlanListData")
                // The cast does not check element types; the extra must hold an ArrayList or this
                // line throws ClassCastException.
                planList = serializableExtra as ArrayList<SubscriptionUserPlan>
            }
            if (it.hasExtra("imDeviceCount"))
                imDeviceCount = it.getIntExtra("imDeviceCount",0)
        }
    }

    /**
     * Wires every button; all handlers read the fields filled by readIntentExtras, so this runs
     * after them in onCreate.
     */
    private fun assignClicks() {
        subscriptionBillingButton.setOnClickListener {
            openBuySubscriptions()
        }

        cancelSubscriptionButton.setOnClickListener {
            showCancelConfirmDialog()
        }

        buyCreditsButton.setOnClickListener {
            onBuyCreditsClick()
        }

        changeSubscriptionButton.setOnClickListener {
            // Opens the plan popup preselected for the current status;
            // updateChangeButtonVisibility shows this button only for status 6.
            updateUpgradePopup(subsPlanStatus)
        }

        // The popup is hidden first because onCheckoutClick may start another screen and finish
        // this one.
        checkoutButton.setOnClickListener {
            upgradePopupView.visibility = View.GONE
            onCheckoutClick()
        }

        crossImage.setOnClickListener {
            upgradePopupView.visibility = View.GONE
        }

        // Each radio's click unchecks the other so exactly one choice is selected after any click.
        yearlyRadio.setOnClickListener {
            monthlyRadio.isChecked = false
            yearlyRadio.isChecked = true
        }

        monthlyRadio.setOnClickListener {
            monthlyRadio.isChecked = true
            yearlyRadio.isChecked = false
        }
    }

    /**
     * Example: requiredDeviceCredits 5 returns 5, while 0 or -3 return 1, so every purchase asks
     * for at least one credit.
     */
    private fun getNewDeviceCredits(): Int {
        var deviceCredits = requiredDeviceCredits
        if (deviceCredits > 0) {
            return deviceCredits
        } else {
            return 1
        }
    }

    private fun onBuyCreditsClick() {
        // Statuses 4, 5, 7 and 12, the upgraded-to-premium flag or an empty user plan open the
        // popup; otherwise status 3 reactivates and any other status opens the device credit
        // screen, for example status 0 with a non-empty plan.
        if (subsPlanStatus == 5 || isToShowUpgradedToPremiumView
                || subsPlanStatus == 4
                || subsPlanStatus == 7
                || subsPlanStatus == 12
                || isUserPlanEmpty) {
            updateUpgradePopup(subsPlanStatus)
        } else {
            when (subsPlanStatus) {
                4, 7 -> {
                    openBuyWithCredits(subsPlanStatus,false)
                }
                3 -> {
                    reactivateSubscription()
                }
                else -> {
                    openBuyDeviceCreditsScreen()
                }
            }
        }
    }

    /**
     * With no free credits, yearly goes to plan code 8, monthly to 9, and no selection falls to
     * handleFreeAccount. With credits, the secondary plan id is passed to launchBuyWithPlan,
     * except that status 6 with yearly uses the primary id; if neither radio is checked nothing is
     * launched.
     */
    private fun onCheckoutClick() {
        val freeDeviceCredits = dataManager.deviceCredits

        if(freeDeviceCredits <= 0) {
            if (yearlyRadio.isChecked) {
                openBuyForPlanCode(8)
            } else {
                if (monthlyRadio.isChecked) {
                    openBuyForPlanCode(9)
                } else {
                    // CASE:: when user does not select any option and doesn't buy credits
                    handleFreeAccount()
                }
            }
        } else {
            // launchBuyWithPlan replaces an empty id with the primary plan id.
            var currentcreditsPlanId: String? = dataManager.getSecondaryPlanId()

            if (6 == subsPlanStatus) {
                if (yearlyRadio.isChecked) {
                    currentcreditsPlanId = dataManager.getPrimaryPlanId()
                }
            }
            if (yearlyRadio.isChecked) {
                launchBuyWithPlan(8, currentcreditsPlanId!!)
            } else {
                if (monthlyRadio.isChecked) {
                    launchBuyWithPlan(9, currentcreditsPlanId!!)
                }
            }
        }
    }

    /**
     * Clearing the two flags only affects checks made after this call; in refreshWarningAndBanner
     * the cancel button has already been set by then, while the banner check comes later and so
     * hides it.
     */
    private fun setupBasicPlanView() {
        planExpiredText.visibility = View.GONE
        buyCreditsButton.text = getString(R.string.buy_device_credits)
        premiumDetailsLayout.visibility = View.GONE
        basicToPremiumMessage.visibility = View.VISIBLE
        isToShowBanner = false
        isCancelButtonVisible = false
    }

    private fun observeSubscriptionsVM() {
        // Error codes go to showPopupForSessionInvalidAndNoInternetAccess, inherited from the base
        // class.
        cancelSubscriptionVM.getErrorPopupCode()
            .observe(
                this,
                ObserverFunctionAdapter<Int?> { errorcode ->
                    showPopupForSessionInvalidAndNoInternetAccess(errorcode)
                }
            )
        // The response text is ignored; on success the progress dialog is hidden and both dialog
        // buttons leave the screen.
        cancelSubscriptionVM.cancelSuccess.observe(this, ObserverFunctionAdapter<String?> { j_response: String? ->
            NetgearUtils.hideProgressDialog()
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                this,
                getString(R.string.subscription_canceled),
                getString(
                    R.string.cancel_subscription_success_message
                ),
                getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        onBackPressed()
                    }

                    override fun onClickOfNegative() {
                        onBackPressed()
                    }
                },
                false
            )
        })
    }

    /**
     * The parameter shadows the field of the same name. After showing the popup and filling both
     * prices, statuses 0 and 5 check yearly and dim monthly only when free credits exist, 1 and 3
     * always dim monthly, 2 clears both choices, and any status not listed, such as 12, leaves the
     * radios as they were.
     */
    private fun updateUpgradePopup(subsPlanStatus: Int){
        upgradePopupView.visibility = View.VISIBLE
        var premiumTrialBeanModel:PlansBean? = null
        // getInstance is null-checked, so without an instance trialPeriod keeps its previous
        // value.
        if(SubscriptionPlanControl.getInstance() != null) {
            premiumTrialBeanModel = SubscriptionPlanControl.getInstance().returnPremiumTrialModel()
        }
        premiumTrialBeanModel?.let {
            trialPeriod = it.trialPeriod
        }
        pricePerYrPremText.text = subscriptionVM.returnPremiumPrice("InsightPremiumYearly",1)
        pricePerMonthPremText.text = subscriptionVM.returnPremiumPrice("InsightPremiumMonthly",0)
        val freeDeviceCredits = dataManager.deviceCredits

        when (subsPlanStatus) {
            0 -> {
                setupPlanSelection(freeDeviceCredits)
            }
            1, 3 -> {
                yearlyRadio.isChecked = true
                setPremiumOptionsEnabled(false)
            }
            2 -> {
                clearRadioSelection() // Do not select any
            }
            4 -> {
                monthlyRadio.isChecked = false
                yearlyRadio.isChecked = true
            }
            5 -> {
                restorePlanSelection(freeDeviceCredits)
            }
            6 -> {
                monthlyRadio.isChecked = false
                yearlyRadio.isChecked = true
                // For status 6 on the InsightPremium plan the monthly row is removed entirely, not
                // just dimmed.
                if ("InsightPremium" == planType) {
                    perMonthLayout.visibility = View.GONE
                }
            }
            7 -> {
                monthlyRadio.isChecked = true
                yearlyRadio.isChecked = false
            }
            else -> {
            }
        }
    }

    /**
     * Delegates to selectPlanRadio, as restorePlanSelection does for status 5.
     */
    private fun setupPlanSelection(freeDeviceCredits: Int) {

        selectPlanRadio(freeDeviceCredits)
    }

    /**
     * Yearly is always checked first; the credit count only decides whether monthly stays
     * selectable, for example 2 free credits dim it and 0 leave it enabled.
     */
    private fun selectPlanRadio(freeDeviceCredits: Int) {
        monthlyRadio.isChecked = false
        yearlyRadio.isChecked = true

        if (freeDeviceCredits > 0) {
            // If device credits available, disable the monthly option
            setPremiumOptionsEnabled(false)
        } else {
            // If no device credits, enable the monthly option
            setPremiumOptionsEnabled(true)
        }
    }

    /**
     * Only the monthly controls change; the yearly radio is never disabled here, and 0.5 alpha is
     * the dimmed look used across this screen.
     */
    private fun setPremiumOptionsEnabled(b: Boolean) {
        if (b) {
            monthlyRadio.isEnabled = true
            monthlyRadio.isClickable = true
            monthlyRadio.alpha = 1.0f
            pricePerMonthPremText.alpha=1.0f
            perDevicePremMonthlyText.alpha = 1.0f
        } else {
            monthlyRadio.isEnabled = false
            monthlyRadio.isClickable = false
            monthlyRadio.alpha = 0.5f
            pricePerMonthPremText.alpha = 0.5f
            perDevicePremMonthlyText.alpha = 0.5f
        }
    }

    /**
     * Leaves the popup with no selection, which onCheckoutClick treats as the free account case
     * when there are no credits.
     */
    private fun clearRadioSelection() {
        monthlyRadio.isChecked = false
        yearlyRadio.isChecked = false
    }

    private fun restorePlanSelection(freeDeviceCredits: Int) {
        selectPlanRadio(freeDeviceCredits)
    }

    /**
     * The timestamp is taken as seconds and multiplied by 1000 for milliseconds, so 1,000 becomes
     * 1,000,000 before formatting with the date and AM/PM pattern.
     */
    private fun formatSuspendDate(date: Long): String {
        return NetgearUtils.formatAmPmTime(
            NetgearUtils.convertTimeStampToDate(
                date * 1000,
                "dd MMMM, yyyy hh:mm a"
            )
        )
    }

    // Maps a plan status to the plan code used when opening the buy screen
    private fun mapPlanCodeToId(planCode: Int): Int = when (planCode) {
        // Statuses 4, 7 and 2 become 8, 9 and 10, which openBuyWithCredits reads as yearly
        // premium, monthly premium and basic; any other value passes through unchanged.
        4 -> 8
        7 -> 9
        2 -> 10
        else -> planCode
    }

    /**
     * Hides any progress dialog first, then shows the message with an empty title and no listener,
     * so nothing here reacts to the button.
     */
    private fun showErrorDialog(message: String) {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "", message, this.getString(R.string.ok), null,
            false
        )
    }

    /**
     * Sets both view-model navigators, binds all views, then fills texts from planList and the
     * extras, applies banner and warning state, adjusts for the plan type, and finally applies the
     * zero-device lockout. Later steps override earlier ones, so their order sets what the user
     * sees.
     */
    private fun initViews() {
        activity = this
        // Navigators are set before any view-model call so the callbacks can reach this activity.
        subscriptionVM.setNavigator(this);
        cancelSubscriptionVM.setNavigator(this);

        subscriptionBillingButton = findViewById(R.id.mBtnSubscriptionBilling)
        cancelSubscriptionButton = findViewById(R.id.mBtnCancelSubsc)
        buyCreditsButton = findViewById(R.id.mBtnBuyCredit)
        changeSubscriptionButton = findViewById(R.id.mBtnChangeSubs)
        checkoutButton = findViewById(R.id.mBtnCheckout)
        crossImage = findViewById(R.id.mIvCross)
        upgradePopupView = findViewById(R.id.mRlUpgradePopupView)
        yearlyRadio = findViewById(R.id.mRbPerYrPrem)
        monthlyRadio = findViewById(R.id.mRbPerMoPrem)
        expirationText = findViewById(R.id.mTvExpiration)
        pricePerDeviceText = findViewById(R.id.mTvPricePerDevice)
        billingTxtText = findViewById(R.id.mTvBillingTxt)
        billingAmountText = findViewById(R.id.mTvBillingAmount)
        activationText = findViewById(R.id.mTvActivation)
        yearlyBillingLayout = findViewById(R.id.mLlYearlyBilling)
        pricePerDeviceLayout = findViewById(R.id.mLlPricePerDevice)
        warningWithMessageText = findViewById(R.id.mTvWarningWithMessage)
        warningWithMessageView = findViewById(R.id.mViewWarningWithMessage)
        bannerMessageText = findViewById(R.id.mTvBannerMessage)
        planExpiredText = findViewById(R.id.mTvPlanExpired)
        bannerView = findViewById(R.id.mRlBannerView)
        accountStatusText = findViewById(R.id.mTvAccStatus)
        accountStatusImage = findViewById(R.id.mIvAccStatus)
        pricePerMonthPremText = findViewById(R.id.mTvPricePerMoPrem)
        perDevicePremMonthlyText = findViewById(R.id.mTvPerDevicePremMonthly)
        premiumDetailsLayout = findViewById(R.id.mLlPremiumDetails)
        basicToPremiumMessage = findViewById(R.id.mTvBasicToPremiumMessage)
        pricePerYrPremText = findViewById(R.id.mTvPricePerYrPrem)
        perMonthLayout = findViewById(R.id.mLlPerMonth)

        userRole = dataManager.getUserRole()

        // Must follow the findViewById calls because it reads subscriptionBillingButton.
        setBillingButtonEnabled()

        if (!planList.isEmpty()) {
            val subscriptionUserPlanBean = planList[0]

            // Dates arrive in seconds; zero or negative dates and the InsightPremiumZero plan
            // leave the activation text as it is in the layout.
            if (subscriptionUserPlanBean.startDate > 0 && "InsightPremiumZero" != subscriptionUserPlanBean.planType) {
                activationText.text = NetgearUtils.convertTimeStampToDate(
                    subscriptionUserPlanBean.startDate * 1000,
                    "MMM dd, yyyy"
                )
            }
            // Cancel type "4" takes the expiration date from planInstanceStatusDate and rebuilds
            // bannerMessage from it, replacing the extra's value; this must happen before
            // refreshWarningAndBanner copies bannerMessage into the banner text.
            if ("4" == subscriptionUserPlanBean.cancelType) {
                if (subscriptionUserPlanBean.planInstanceStatusDate > 0 && "InsightPremiumZero" != subscriptionUserPlanBean.planType) {
                    expirationText.text = NetgearUtils.convertTimeStampToDate(
                        subscriptionUserPlanBean.planInstanceStatusDate * 1000,
                        "MMM dd, yyyy"
                    )
                    val suspendedMsg = resources.getString(
                        R.string.subs_suspended_screen_msg_for_premium
                    )
                    bannerMessage = String.format(
                        suspendedMsg,
                        formatSuspendDate(subscriptionUserPlanBean.planInstanceStatusDate)
                    )
                }
            } else {
                if (subscriptionUserPlanBean.endDate > 0 && "InsightPremiumZero" != subscriptionUserPlanBean.planType) {
                    expirationText.text = NetgearUtils.convertTimeStampToDate(
                        subscriptionUserPlanBean.endDate * 1000,
                        "MMM dd, yyyy"
                    )
                }
            }
        }
        if (!pricePerDevice.isNullOrEmpty()) {
            pricePerDeviceText.text = pricePerDevice;
        }

        // Example: a non-empty amount with billingType 0 shows the monthly label, while an empty
        // amount or any other billingType shows the yearly label.
        if (!yearlyBillingAmount.isNullOrEmpty() && billingType == 0) {
            billingTxtText.text = getString(R.string.monthly_billing)
        } else {
            billingTxtText.text = getString(R.string.yearly_billing)
        }

        if (!(yearlyBillingAmount.isNullOrEmpty()))
            billingAmountText.text = yearlyBillingAmount;

        // Runs after the text fields are filled; it sets the buy button text that the trial check
        // below may replace.
        refreshWarningAndBanner()

        // Comes after refreshWarningAndBanner, so the trial label wins over the reactivate or buy
        // credits text set there.
        if ("InsightTrial" == planType) {
            buyCreditsButton.text = getString(R.string.change_subscription)
        }
        if ("InsightTrial" == planType && !isToShowUpgradedToPremiumView) {
            hideYearlyAndPricePerDevice()
        }
        if("InsightPremiumZero" == planType) {
            // Premium Zero: Do not show buttons
            subscriptionBillingButton.visibility = View.GONE
            hideYearlyAndPricePerDevice()
        }
        // Placed last so it overrides the enabling done in setBillingButtonEnabled.
        if(imDeviceCount == 0) {
            buyCreditsButton.isEnabled = false
            buyCreditsButton.alpha = 0.5f
            changeSubscriptionButton.isEnabled = false
            changeSubscriptionButton.alpha = 0.5f
            subscriptionBillingButton.isEnabled = false
            subscriptionBillingButton.alpha = 0.5f
            checkoutButton.isEnabled = false
            checkoutButton.alpha = 0.5f
        }
    }

    /**
     * Hides both the yearly billing row and the price per device row together.
     */
    private fun hideYearlyAndPricePerDevice() {
        yearlyBillingLayout?.visibility = View.GONE
        pricePerDeviceLayout?.visibility = View.GONE
    }

    /**
     * An empty user plan dims and disables the billing button; otherwise it is enabled at full
     * opacity.
     */
    private fun setBillingButtonEnabled() {
        if(isUserPlanEmpty) {
            subscriptionBillingButton.alpha = 0.5f
            subscriptionBillingButton.isEnabled = false
        } else {
            subscriptionBillingButton.alpha = 1.0f
            subscriptionBillingButton.isEnabled = true
        }
    }

    /**
     * The right header icon opens SupportActivity with extras that hide its header and give it a
     * help page address; the left icon goes back.
     */
    private fun createHeaderViewClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
                val supportIntent = Intent(activity, SupportActivity::class.java)
                supportIntent.putExtra(
                    "from", "strForKbArticle"
                )
                supportIntent.putExtra("is_to_show_header", false)
                supportIntent.putExtra(
                    "device_dashboard_help_icon_url_key",
                    "https://support.example/product/help"
                )

                startActivity(supportIntent)
            }

            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
        }
    }

    private fun manageHeaderView() {
        // Initialisation on the shared HeaderViewManager instance comes first; the calls below
        // configure heading, icons and loader on that same instance.
        HeaderViewManager.getInstance().initializeHeaderView(
            this, null, false,
            createHeaderViewClickListener()
        )
        HeaderViewManager.getInstance().setHeading(
            true, resources.getString(
                R.string.current_subs
            )
        )
        HeaderViewManager.getInstance().setSubHeading(false, "")
        HeaderViewManager.getInstance().setLeftSideHeaderView(
            true, false,
            R.drawable.back, ""
        )
        HeaderViewManager.getInstance().setRightSideHeaderView(
            true, false,
            R.drawable.help_icon, ""
        )
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * Shows the same success dialog as the cancelSuccess observer; either button leaves the
     * screen.
     */
    override fun onSubscriptionCancelled() {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            getString(R.string.subscription_canceled),
            getString(R.string.cancel_subscription_success_message),
            getString(R.string.ok), object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    onBackPressed()
                }

                override fun onClickOfNegative() {
                    onBackPressed()
                }
            }, false
        )
    }

    /**
     * Both the Continue button and the negative action go back.
     */
    override fun warningCountryNotSupported(strTitle: String, strMsg: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            strTitle,
            strMsg,
            getString(R.string.Continue),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    onBackPressed()
                }

                override fun onClickOfNegative() {
                    onBackPressed()
                }
            }, false
        )
    }
    /**
     * Shared by the premium trial and basic start callbacks: hides the progress dialog and leaves
     * the screen.
     */
    fun onStartOfTrial() {
        NetgearUtils.hideProgressDialog()
        onBackPressed() // Just go back to the previous screen
    }

    override fun onPremiumTrialStarted() {
        onStartOfTrial()
    }

    override fun onStartBasicGoToBackScreen() {
        onStartOfTrial()
    }

    /**
     * The given message is ignored and a generic error text is shown instead.
     */
    override fun onFailure(strMessage: String) {
        NetgearUtils.hideProgressDialog()
        showAlertAndGoBack(this.getString(R.string.some_error_occurred))
    }

    /**
     * Only the positive button goes back; the negative action keeps the user on this screen.
     */
    private fun showAlertAndGoBack(message: String) {
        NetgearUtils.hideProgressDialog()

        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "", message, this.getString(R.string.ok),
            object : ChoiceDialogClickListener{
                override fun onClickOfPositive() {
                    onBackPressed()
                }

                override fun onClickOfNegative() {
                }

            },
            false
        )
    }

    override fun failureSetAPI(strMsg: String) {
        showErrorDialog(strMsg)
    }

    /**
     * The first argument must be a String; an empty argument list or another type throws here.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        showErrorDialog(arguments[0] as String)
    }

    /**
     * deviceCredits sends credits plus free devices unless the free count is negative, for example
     * 2 and 3 give 5 but 2 and -1 give 2. newDeviceCredits starts as the total device count and is
     * replaced by getNewDeviceCredits for codes 8, 9 and 10; onCheckoutClick calls this only with
     * 8 or 9.
     */
    private fun openBuyForPlanCode(planCode: Int) {
        var primaryId = ""
        val existing = dataManager.freeDevicesCount
        val credits = dataManager.deviceCredits
        var newCredits = dataManager.totalDevices

        val intent = Intent(this, BuySubscriptions::class.java)
        intent.putExtra("isBuyDeviceCredits", 0)
        intent.putExtra("deviceCredits", if (existing < 0) credits else credits + existing)

        when (planCode) {
            8 -> {
                primaryId = subscriptionVM.getPlanId("InsightPremiumYearly")
                newCredits = getNewDeviceCredits()
            }
            9 -> {
                primaryId = subscriptionVM.getPlanId("InsightPremiumMonthly")
                newCredits = getNewDeviceCredits()
            }
            10 -> {
                primaryId = subscriptionVM.getPlanId("InsightBasic")
                newCredits = getNewDeviceCredits()
            }
        }

        intent.putExtra("currentPlanId", primaryId)
        intent.putExtra("newDeviceCredits", newCredits)
        startActivity(intent)
        onBackPressed()
    }

    /**
     * Example: a basic free count of "5" with 3 total devices starts a basic free account, while 7
     * devices open the buy screen for basic plan code 10.
     */
    private fun handleFreeAccount() {
        val basicCountRaw = subscriptionVM.returnFreeDeviceCountInBasic()
        val basicCount = NetgearUtils.convertStringToInt(basicCountRaw)
        val totalDevices = dataManager.totalDevices

        if (totalDevices <= basicCount) {
            startBasicFreeAccount()
        } else {
            openBuyWithCredits(10, false)
        }
    }

    /**
     * isBuyDeviceCredits is 0 when there are no free credits and 1 otherwise; the current plan is
     * always the primary plan id.
     */
    private fun openBuyDeviceCreditsScreen() {
        val freeDeviceCredits = dataManager.deviceCredits
        val intent = Intent(this, BuySubscriptions::class.java)

        intent.putExtra("currentPlanId", dataManager.getPrimaryPlanId())

        if (freeDeviceCredits <= 0) {
            intent.putExtra("isBuyDeviceCredits", 0)
        } else {
            intent.putExtra("isBuyDeviceCredits", 1)
        }

        intent.putExtra("newDeviceCredits", getNewDeviceCredits())
        intent.putExtra("deviceCredits", freeDeviceCredits)
        startActivity(intent)
        onBackPressed()
    }

    /**
     * Requires a connection; the progress dialog stays up until a navigator callback or error path
     * hides it.
     */
    private fun reactivateSubscription() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, this.getString(R.string.please_wait), false)
            subscriptionVM.reactivateSubscription(true)
        } else {
            val message = getString(R.string.no_internet_connection)
            showErrorDialog(message)
        }
    }

    /**
     * Applies warning, banner text, expired label, cancel button, banner colour and account status
     * from the fields, then the premium-upgrade reset, then banner visibility, so that reset can
     * still hide the banner. The account-attention case hides the expired label even for status 3.
     */
    private fun refreshWarningAndBanner() {
        if(isToShowMessageWithWarning){
            warningWithMessageText.visibility = View.VISIBLE
            warningWithMessageView.visibility = View.VISIBLE
        } else {
            warningWithMessageText.visibility = View.GONE
            warningWithMessageView.visibility = View.GONE
        }
        bannerMessageText.text = bannerMessage;

        if(subsPlanStatus == 3){
            planExpiredText.visibility = View.VISIBLE
            buyCreditsButton.text = getString(R.string.reactivate_subscription)
        } else {
            planExpiredText.visibility = View.GONE
            buyCreditsButton.text = getString(R.string.buy_device_credits)
        }

        if(isCancelButtonVisible) cancelSubscriptionButton.visibility = View.VISIBLE else cancelSubscriptionButton.visibility = View.GONE

        if(isPinkBanner) {
            bannerView.setBackgroundResource(R.drawable.reddish_pink_button_filled_background)
        } else {
            bannerView.setBackgroundResource(R.drawable.azure_button_filled_background)
        }

        if(accountNeedsAttention){
            accountStatusText.text = getString(R.string.account_needs_attention)
            accountStatusImage.setImageResource(R.drawable.account_locked_dot);
            planExpiredText.visibility = View.GONE
            if(!isCancelButtonVisible) cancelSubscriptionButton.visibility = View.GONE
        }
        if(isToShowUpgradedToPremiumView) {
            setupBasicPlanView()
        }
        if(isToShowBanner) {
            bannerView.visibility = View.VISIBLE
        } else {
            bannerView.visibility = View.GONE
        }
        updateChangeButtonVisibility()
    }

    /**
     * updateChangeButtonVisibility: Shows the Change button only for plan status 6 when the user plan is not empty
     */
    private fun updateChangeButtonVisibility() {
        // An empty user plan hides the change button whatever the status.
        if(isUserPlanEmpty) {
            changeSubscriptionButton.visibility = View.GONE
        } else {
            when(subsPlanStatus) {
                6-> {
                    changeSubscriptionButton.visibility = View.VISIBLE
                }
                else -> {
                    changeSubscriptionButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only the positive choice proceeds to cancelSubscription; the negative action does nothing.
     */
    private fun showCancelConfirmDialog() {
        CustomDialogUtils.customDialogWithReddishButton(
            this, getString(R.string.cancel_subscription_warning_title),
            getString(R.string.cancel_subscription_warning_msg),
            getString(R.string.cancel_subscription), true, true, true, object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    cancelSubscription()
                }

                override fun onClickOfNegative() {
                }
            }
        )
    }

    /**
     * Requires a connection and sends the plan instance id and plan id of the first plan with the
     * fixed value "101".
     */
    private fun cancelSubscription() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, this.getString(R.string.please_wait), false)
            if (!planList.isEmpty()) {
                val instanceId = planList.get(0).planInstanceId
                val planId = planList.get(0).planId
                cancelSubscriptionVM.callCancelSubscriptionAPI(
                    instanceId,
                    planId,
                    "101"
                )
            }
        } else {
            val message = getString(R.string.no_internet_connection)
            showErrorDialog(message)
        }
    }


    // Opens the buy screen for the plan mapped from the given status
    private fun openBuyWithCredits(planCode: Int, isToGetDeviceCredits: Boolean) {
        // The callers shown pass false, so deviceCredits is 0 and newDeviceCredits is
        // newCreditsCount. Example: code 4 maps to 8, giving the yearly premium plan id and
        // getNewDeviceCredits.
        val primaryPlanId = mapPlanCodeToId(planCode)
        val existingFreeCredits = dataManager.freeDevicesCount
        var billedCredits = dataManager.deviceCredits
        val intent = Intent(this, BuySubscriptions::class.java)
        // Replaced by the later putExtra with the same key, because an Intent keeps only the last
        // value per key.
        intent.putExtra("currentPlanId", dataManager.getPrimaryPlanId())

        if (isToGetDeviceCredits) {
            intent.putExtra("isBuyDeviceCredits", 1)
            billedCredits = billedCredits + existingFreeCredits
            intent.putExtra("deviceCredits", billedCredits)
        } else {
            intent.putExtra("isBuyDeviceCredits", 0)
            intent.putExtra("deviceCredits", 0)
        }

        val totalCredits = dataManager.totalDevices
        // Example: 10 total and 4 free give 6, while 3 total and 4 free keep 3; used only for
        // codes that map to none of 8, 9 or 10.
        val credits = if (totalCredits > existingFreeCredits) totalCredits - existingFreeCredits else totalCredits
        val newCreditsCount: Int
        val currentPlanId: String

        when (primaryPlanId) {
            8 -> {
                newCreditsCount = getNewDeviceCredits()
                currentPlanId = subscriptionVM.getPlanId("InsightPremiumYearly")
            }

            9 -> {
                newCreditsCount = getNewDeviceCredits()
                currentPlanId = subscriptionVM.getPlanId("InsightPremiumMonthly")
            }

            10 -> {
                newCreditsCount = getNewDeviceCredits()
                currentPlanId = subscriptionVM.getPlanId("InsightBasic")
            }

            else -> {
                newCreditsCount = credits
                currentPlanId = ""
            }
        }

        intent.putExtra("currentPlanId", currentPlanId)
        // When credits are requested and the total exceeds billed credits the difference is sent,
        // for example 10 total and 6 billed send 4.
        intent.putExtra("newDeviceCredits", if (isToGetDeviceCredits && totalCredits > billedCredits) totalCredits - billedCredits else newCreditsCount)
        startActivity(intent)
        onBackPressed()
    }

    /**
     * Mode 2 passes the new plan id for code 8 or 9, or an empty id for any other code, and falls
     * back to the primary id when currentPlanId is empty.
     */
    private fun launchBuyWithPlan(planCode: Int, currentPlanId: String) {
        val existingCredits = dataManager.deviceCredits

        val intent = Intent(this, BuySubscriptions::class.java)
        intent.putExtra("isBuyDeviceCredits", 2)

        val newPlanId: String = when (planCode) {
            8 -> subscriptionVM.getPlanId("InsightPremiumYearly")
            9 -> subscriptionVM.getPlanId("InsightPremiumMonthly")
            else -> ""
        }

        intent.putExtra("planId", newPlanId)

        if (TextUtils.isEmpty(currentPlanId)) {
            intent.putExtra("currentPlanId", dataManager.getPrimaryPlanId())
        } else {
            intent.putExtra("currentPlanId", currentPlanId)
        }

        intent.putExtra("newDeviceCredits", getNewDeviceCredits())
        intent.putExtra("deviceCredits", existingCredits)
        startActivity(intent)
        onBackPressed()
    }

    /**
     * Opens the buy screen in mode 3 with no other extras, then leaves this screen.
     */
    private fun openBuySubscriptions() {
        val buySubscription = Intent(this, BuySubscriptions::class.java)
        buySubscription.putExtra("isBuyDeviceCredits", 3)
        startActivity(buySubscription)
        onBackPressed()
    }

    /**
     * Requires a connection; completion arrives through the navigator callbacks set in initViews,
     * which hide the progress dialog.
     */
    private fun startBasicFreeAccount() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, this.getString(R.string.please_wait), false);
            subscriptionVM.callStartBasicFreeAccount(true);
        } else {
            val message = getString(R.string.no_internet_connection)
            showErrorDialog(message)
        }
    }
}
