/*
 * Drives the subscription management screen: it shows the user's plan, device credits, license and
 * account status, and sends the user on to purchase, reactivation, cancellation, free-basic or
 * trial flows. onCreate injects dependencies, binds views, wires clicks and observers, and each
 * onResume calls refreshPlanViews, which branches on userRole. Role "4" requests plan status,
 * which comes back through the plans observer into applyUserPlans and one state-rendering method;
 * other roles request pro license info, which ends in updateAccountStatus, updateProDetails and
 * the banner builders. Rendering methods write subscriptionState and banner flags, which click
 * handlers and the upgrade popup read to choose plan code 8, 9 or 10 and to open BuySubscriptions.
 * The same flags are copied into extras when CurrentSubscriptionView is opened.
 */
package com.android.netgeargenie.subscription

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat

import butterknife.ButterKnife

import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.control.SubscriptionPlanControl
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.models.GetProSubsLicenceInfoModel
import com.android.netgeargenie.models.PlansBean
import com.android.netgeargenie.models.SubscriptionUserInfo
import com.android.netgeargenie.models.SubscriptionUserPlan
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM
import com.android.netgeargenie.subscription.vpnsubscription.VpnSubscriptionNavigator
import com.android.netgeargenie.utils.APIRequestUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.SupportActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.view.custom.RoundedImageView
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener

import dagger.android.AndroidInjection

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import javax.inject.Inject

/**
 * Implements three navigator interfaces so the injected view models can report trial start,
 * cancellation, category results and failures back here; bindViews registers this instance with
 * each view model.
 */
class SubscriptionDetailsView : BaseActivity(), SubscriptionNavigator, ShowCommonErrorMessageNavigator,
    VpnSubscriptionNavigator {

    private lateinit var nonProBasicLayout: LinearLayout

    private lateinit var proUserLayout: LinearLayout

    private lateinit var adminLayout: LinearLayout

    private lateinit var ownerLayout: LinearLayout

    private lateinit var buyCreditsButton: CustomButton

    private lateinit var changeSubscriptionButton: CustomButton

    private lateinit var buyDeviceCreditText: CustomTextView

    private lateinit var buyDeviceCreditPackText: CustomTextView

    private lateinit var checkoutButton: CustomButton

    private lateinit var profilePic: RoundedImageView

    private lateinit var upgradePopup: RelativeLayout

    private lateinit var yearlyPremiumPrice: CustomTextView

    private lateinit var monthlyRadio: AppCompatRadioButton

    private lateinit var yearlyRadio: AppCompatRadioButton

    private lateinit var upgradeTrialLayout: RelativeLayout

    private lateinit var varMspText: CustomTextView

    private lateinit var varMspDivider: View

    private lateinit var offeredPlanText: CustomTextView

    private lateinit var rightArrow: ImageView

    private lateinit var buttonLayouts: LinearLayout

    private lateinit var monthlyPremiumPrice: CustomTextView

    private lateinit var monthlyPremiumPerDevice: CustomTextView

    private lateinit var creditsRequired: CustomTextView

    private lateinit var creditsRequiredDummy: CustomTextView

    private lateinit var accountStatusIcon: ImageView

    private lateinit var accountStatusText: CustomTextView

    private lateinit var billingAndPaymentLayout: LinearLayout

    private lateinit var cancelSubscriptionButton: CustomButton

    /**
     * Assigned in bindViews; the message builders dereference it with !!, so they depend on
     * bindViews having run first.
     */
    private var hostActivity: Activity? = null

    private lateinit var currentSubscriptionLayout: LinearLayout

    /**
     * Either the plan picked from the loaded list by userCurrentSubscribedPlan or the synthetic
     * promoted plan from promoteBasicToPremium; several methods use !! on it, so they must run
     * only after one of these has set it.
     */
    private var currentPlan: SubscriptionUserPlan? = null

    private lateinit var deviceCreditPacksLayout: LinearLayout

    /**
     * Screen state written by the rendering methods (0, 2, 3, 4, 5, 6, 7, 11, 12). The buy button,
     * banner dialog, change button and upgrade popup read it at click time to pick a purchase
     * path, and it is forwarded to CurrentSubscriptionView.
     */
    private var subscriptionState = 0

    private lateinit var directPurchaseLayout: LinearLayout

    /**
     * Captured when the upgrade popup opens, so checkout replays handleUpgradeAction with the
     * state the popup was configured for.
     */
    private var pendingUpgradeState = 0

    private lateinit var closeIcon: ImageView

    private lateinit var proInsightDevices: CustomTextView

    private lateinit var proAvailableCredits: CustomTextView

    private lateinit var proAvailableCreditsLabel: CustomTextView

    private lateinit var premiumDeviceCreditsCount: CustomTextView

    private lateinit var proDeviceCredits: CustomTextView

    /**
     * This flag and the ones below record what the screen last showed; updateUpgradeTrialBanner
     * and the state methods write them, and openCurrentSubscription copies them into extras.
     */
    private var isPinkBanner: Boolean? = false

    private var isToShowMessageWithWarning = false

    private var isToShowBanner = false

    private var isToShowUpgradedToPremiumView = false

    private var accountNeedsAttention = false

    private var isCancelButtonVisible = false

    private lateinit var proOwnerInsightDevices: CustomTextView

    private lateinit var mspName: CustomTextView

    private lateinit var mspEmail: CustomTextView

    private lateinit var mspPhone: CustomTextView

    private lateinit var proManagedBanner: LinearLayout

    private lateinit var licenseBanner: LinearLayout

    private lateinit var licenseBannerArrow: ImageView

    private lateinit var proManagedMessage: CustomTextView

    private lateinit var hideBannerButton: ImageView

    private lateinit var planPrice: CustomTextView

    private lateinit var perDeviceLabel: CustomTextView

    private lateinit var planName: CustomTextView

    private lateinit var availableCreditsCount: CustomTextView

    private lateinit var availableCreditsLabel: CustomTextView

    private lateinit var totalDeviceCount: CustomTextView

    private lateinit var deviceCreditsText: CustomTextView

    private lateinit var subsMessage: CustomTextView

    private lateinit var includedFreeDummy: CustomTextView

    private lateinit var insightPremiumLayout: LinearLayout

    private lateinit var premiumTotalDeviceCount: CustomTextView

    private lateinit var userNameText: CustomTextView

    private lateinit var userEmailText: CustomTextView

    /**
     * Refreshed from the premium trial model each time the upgrade popup opens and handed to the
     * trial-started popup.
     */
    private var trialPeriod: String? = ""

    /**
     * Per-device price text computed in applyUserPlans; showInsightPremiumPlan displays it, so it
     * has to be computed before handlePlanType runs.
     */
    private var pricePerDevice: String? = ""

    /**
     * Total price text produced by updatePlanPrice and forwarded to CurrentSubscriptionView.
     */
    private var yearlyBillingAmount: String? = ""

    /**
     * Last banner text passed to updateUpgradeTrialBanner, forwarded with the banner flags.
     */
    private var bannerMessage: String? = ""

    /**
     * Role code read once in bindViews. Role "4" uses the plan-status path and basic layout; other
     * roles use the pro license path, with "1", "7" and "2" getting the admin layout.
     */
    private var userRole: String = ""

    /**
     * Plan type of the mapped catalogue plan, set in applyUserPlans and forwarded to
     * CurrentSubscriptionView.
     */
    private var planType: String = ""

    /**
     * Set true when the plan list arrives null or empty, and forwarded to CurrentSubscriptionView.
     */
    private var userPlanEmpty = false

    /**
     * Device count delivered by the device-count observer; it stays 0 until that observer fires
     * after onResume requests the count.
     */
    private var imDeviceCount = 0

    /**
     * Defaults to 1 and is reset to 1 on each plan load; showUnlimitedCredits and
     * showRequiredCreditsPremium may overwrite it before it is displayed or forwarded.
     */
    private var requiredDeviceCredits = 1

    /**
     * Organization id from the intent extra; fetchProSubscriptionInfo fills it from the data
     * manager when it is still empty.
     */
    private var orgId: String = ""

    /**
     * Holds exactly the current plan after applyUserPlans; cancelSubscription reads index 0, so
     * cancelling needs a loaded plan.
     */
    private var planListData: ArrayList<SubscriptionUserPlan> = ArrayList()

    /**
     * Pack lists copied from the user info. They are replaced only when the incoming list is
     * non-empty, so an update with an empty list keeps the previous packs.
     */
    private var multiPackPlans: ArrayList<SubscriptionUserPacks> = ArrayList()

    private var directPurchasePlans: ArrayList<SubscriptionUserPacks> = ArrayList()

    /**
     * Latest user info from the view model; launchBuyIntent, updateCreditCounts and
     * promoteBasicToPremium dereference it with !!.
     */
    private var userInfo: SubscriptionUserInfo? = null

    private val logTag = SubscriptionDetailsView::class.java.simpleName

    /**
     * Injected dependencies: injection runs before super.onCreate, and bindViews attaches this
     * activity as navigator to the three view models.
     */
    @Inject
    lateinit var cancelSubscriptionVM: CancelSubscriptionVM

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var subscriptionVM: SubscriptionVM

    @Inject
    lateinit var vpnSubscriptionVM: VPNSubscriptionVM

    /**
     * Stores the user info and copies each pack list into a fresh ArrayList, so later structural
     * changes to the source lists do not reach these fields. A null user info, or a null or empty
     * list, leaves the matching field unchanged.
     */
    private fun onUserInfoReceived(user: SubscriptionUserInfo?) {
        userInfo = user
        if (userInfo != null) {
            if (userInfo!!.userMultiPackPlans != null) {
                if (!userInfo!!.userMultiPackPlans.isEmpty()) {
                    multiPackPlans = ArrayList()
                    multiPackPlans.addAll(userInfo!!.userMultiPackPlans)
                }
            }

            if (userInfo!!.directPurchasePlans != null) {
                if (!userInfo!!.directPurchasePlans.isEmpty()) {
                    directPurchasePlans = ArrayList()
                    directPurchasePlans.addAll(userInfo!!.directPurchasePlans)
                }
            }
        }
    }

    /**
     * Runs from the cancelSuccess observer. The msg argument is not used; the fixed success text
     * is shown instead, and OK refetches plan status so the screen redraws in its cancelled form.
     */
    private fun showCancelSuccessDialog(msg: String?) {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            getString(R.string.subscription_canceled),
            getString(R.string.cancel_subscription_success_message),
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {}
                override fun onClickOfPositive() {
                    fetchPlanStatus()
                }
            }, false
        )
    }

    /**
     * Opens the purchase screen for an expired or basic flow. mState passes through
     * mapUpgradeTarget: 2 becomes 10 (basic), 4 becomes 8 (yearly premium), 7 becomes 9 (monthly
     * premium), and 8, 9 and 10 stay as they are.
     */
    private fun launchBuySubscriptions(mState: Int, isBuyDeviceCredits: Boolean) {
        var finalPlanId = ""
        val targetPlan = mapUpgradeTarget(mState)
        val freeDevices = dataManager.freeDevicesCount
        val deviceCredits = dataManager.deviceCredits
        val credits: Int
        val intent = Intent(this, BuySubscriptions::class.java)
        // This primary plan id is overwritten by the later putExtra with the same key, because
        // Intent extras keep only the last value per key.
        intent.putExtra("currentPlanId", dataManager.primaryPlanId)

        // When buying credits, the credit extra is owned credits plus free devices (for example 5
        // credits and 2 free give 7); otherwise 0 is sent.
        if (isBuyDeviceCredits) {
            intent.putExtra("isBuyDeviceCredits", 1)
            intent.putExtra("deviceCredits", deviceCredits + freeDevices)
        } else {
            intent.putExtra("isBuyDeviceCredits", 0)
            intent.putExtra("deviceCredits", 0)
        }

        // A positive requiredCreditCount replaces the total device count. For example, 12 devices
        // with 3 required credits send 3.
        var totalDevices = dataManager.totalDevices
        if (dataManager.requiredCreditCount > 0) {
            totalDevices = dataManager.requiredCreditCount
        }
        // Targets other than 8, 9 and 10 leave finalPlanId empty, so an empty currentPlanId is
        // sent.
        when (targetPlan) {
            8 -> {
                finalPlanId = subscriptionVM.getPlanId("InsightPremiumYearly")
            }
            9 -> {
                finalPlanId = subscriptionVM.getPlanId("InsightPremiumMonthly")
            }
            10 -> {
                finalPlanId = subscriptionVM.getPlanId("InsightBasic")
                if (dataManager.requiredCreditCount > 0) {
                    totalDevices = dataManager.requiredCreditCount
                }
            }
        }
        intent.putExtra("currentPlanId", finalPlanId)

        // totalDevices already holds requiredCreditCount when that count is positive, so both
        // branches give the same value in that case. With 12 devices and no required count,
        // newDeviceCredits is 12.
        credits = if (isBuyDeviceCredits && dataManager.requiredCreditCount > 0) {
            dataManager.requiredCreditCount
        } else {
            totalDevices
        }
        intent.putExtra("newDeviceCredits", credits)
        startActivity(intent)
    }

    /**
     * With both options unchecked, checkout for states 2, 4 and 7 falls through to
     * checkBasicDeviceLimit in handleUpgradeAction.
     */
    private fun clearRadioSelection() {
        monthlyRadio.isChecked = false
        yearlyRadio.isChecked = false
    }

    /**
     * Hides the popup and then acts on the state saved when it opened, using whichever radio
     * option is checked now.
     */
    private fun onUpgradeCheckoutClick() {
        upgradePopup.visibility = View.GONE
        handleUpgradeAction(pendingUpgradeState)
    }

    private fun onYearlyRadioClick() {
        monthlyRadio.isChecked = false
        yearlyRadio.isChecked = true
    }

    /**
     * Preselects yearly and locks the monthly option when the count is positive; a count of 0 or
     * less re-enables monthly. States 0 and 5 call this with the data manager's device credits.
     */
    private fun selectYearlyPlan(deviceCount: Int) {
        monthlyRadio.isChecked = false
        yearlyRadio.isChecked = true
        if (deviceCount > 0) {
            setMonthlyOptionEnabled(false)
        } else {
            setMonthlyOptionEnabled(true)
        }
    }

    private fun onMonthlyRadioClick() {
        monthlyRadio.isChecked = true
        yearlyRadio.isChecked = false
    }

    /**
     * Maps the popup state and radio choice to a purchase path. For example, state 7 with monthly
     * checked calls launchBuySubscriptions(9, false), and state 2 with nothing checked calls
     * checkBasicDeviceLimit. Other states, such as 11 and 12, do nothing.
     */
    private fun handleUpgradeAction(state: Int) {
        when (state) {
            0 -> handleRenewalAction()
            // States 1 and 3 always upgrade to yearly premium against the primary plan instance,
            // whichever option is checked.
            1, 3 -> launchBuyIntent(8, dataManager.primaryPlanId)
            2, 4, 7 ->
                when {
                    yearlyRadio.isChecked -> launchBuySubscriptions(8, false)
                    monthlyRadio.isChecked -> launchBuySubscriptions(9, false)
                    else -> checkBasicDeviceLimit()
                }
            5 -> handleSecondaryRenewal()
            // State 6 upgrades to yearly against the primary instance when yearly is checked;
            // monthly or no choice goes through the credits flow with plan code 9.
            6 ->
                if (yearlyRadio.isChecked) {
                    launchBuyIntent(8, dataManager.primaryPlanId)
                } else {
                    launchBuySubscriptions(9, true)
                }
        }
    }

    /**
     * Forwards the current plan and every display flag so the detail screen can redraw the same
     * banner and buttons. currentPlan!! means this tap needs a loaded or promoted plan.
     */
    private fun openCurrentSubscription() {
        startActivity(
            Intent(this, CurrentSubscriptionView::class.java)
                .putExtra("PlanListData", planListData)
                .putExtra("PricePerDevice", pricePerDevice)
                .putExtra("YearlyBillingAmount", yearlyBillingAmount)
                .putExtra(
                    "billing_type",
                    NetgearUtils.convertStringToInt(currentPlan!!.frequency)
                )
                .putExtra("isPinkBanner", isPinkBanner)
                .putExtra("userPlanEmpty", userPlanEmpty)
                .putExtra("isToShowMessageWithWarning", isToShowMessageWithWarning)
                .putExtra("isToShowUpgradedToPremiumView", isToShowUpgradedToPremiumView)
                .putExtra("isToShowBanner", isToShowBanner)
                .putExtra("BannerMessage", bannerMessage)
                .putExtra("SubsPlanStatus", subscriptionState)
                .putExtra("RequiredDeviceCredits", requiredDeviceCredits)
                .putExtra("PlanType", planType)
                .putExtra("imDeviceCount", imDeviceCount)
                .putExtra("isCancelButtonVisible", isCancelButtonVisible)
                .putExtra("AccountNeedsAttention", accountNeedsAttention)
        )
    }

    /**
     * Renewal for state 0. With no owned credits, it opens a fresh purchase through
     * launchBuyForPlan; with credits, it upgrades the primary plan instance through
     * launchBuyIntent. If neither option is checked, nothing is launched.
     */
    private fun handleRenewalAction() {
        val primaryPlanId = dataManager.primaryPlanId
        val deviceCredits = dataManager.deviceCredits
        if (deviceCredits <= 0) {
            when {
                yearlyRadio.isChecked -> launchBuyForPlan(8)
                monthlyRadio.isChecked -> launchBuyForPlan(9)
            }
        } else {
            when {
                yearlyRadio.isChecked -> launchBuyIntent(8, primaryPlanId)
                monthlyRadio.isChecked -> launchBuyIntent(9, primaryPlanId)
            }
        }
    }

    /**
     * Lists the multi-pack plans. comingFrom 4 marks this entry point for the list screen, while
     * openDirectPurchasePacks sends 5.
     */
    private fun openDeviceCreditPacks() {
        startActivity(
            Intent(this, DeviceCreditPacksListView::class.java)
                .putExtra("PlanListData", multiPackPlans)
                .putExtra("org_id", orgId)
                .putExtra("imDeviceCount", imDeviceCount)
                .putExtra("comingFrom", 4)
        )
    }

    /**
     * Same decision as handleRenewalAction, used for state 5, except that credit holders upgrade
     * against the secondary plan instance.
     */
    private fun handleSecondaryRenewal() {
        val deviceCredits = dataManager.deviceCredits
        if (deviceCredits <= 0) {
            when {
                yearlyRadio.isChecked -> launchBuyForPlan(8)
                monthlyRadio.isChecked -> launchBuyForPlan(9)
            }
        } else {
            val secondaryPlanId = dataManager.secondaryPlanId
            when {
                yearlyRadio.isChecked -> launchBuyIntent(8, secondaryPlanId)
                monthlyRadio.isChecked -> launchBuyIntent(9, secondaryPlanId)
            }
        }
    }

    /**
     * Direct-purchase variant of openDeviceCreditPacks; it sends no imDeviceCount.
     */
    private fun openDirectPurchasePacks() {
        startActivity(
            Intent(this, DeviceCreditPacksListView::class.java)
                .putExtra("PlanListData", directPurchasePlans)
                .putExtra("org_id", orgId)
                .putExtra("comingFrom", 5)
        )
    }

    /**
     * Main button action: states 2, 4 and 7 go straight to the credits flow, 1 and 3 reactivate,
     * and 5 and all other states (0, 6, 11, 12) open the upgrade popup.
     */
    private fun onBuyCreditsAction() {
        when (subscriptionState) {
            5 -> showUpgradePopup(subscriptionState)
            2, 4, 7 -> launchBuySubscriptions(subscriptionState, false)
            1, 3 -> reactivateSubscription3()
            else -> showUpgradePopup(subscriptionState)
        }
    }

    /**
     * Opens the purchase screen in mode 3, with no plan or credit extras.
     */
    private fun openBuySubscriptionsPage() {
        val intent = Intent(this, BuySubscriptions::class.java)
        intent.putExtra("isBuyDeviceCredits", 3)
        startActivity(intent)
    }

    /**
     * Runs when the banner is tapped. Expired states (2, 4, 7) get the expiry dialog, 1 and 3 get
     * the cancelled dialog naming the basic or premium plan, 6 opens the upgrade popup, and other
     * states do nothing.
     */
    private fun showStatusDialog() {
        when (subscriptionState) {
            2, 4, 7 -> {
                val buyCreditsText = getString(R.string.subs_expired_msg_new)
                // Inserts the formatted expiry date into the localized template.
                val st = String.format(buyCreditsText, getFormattedExpiryDate())
                showSubsDialog(
                    getString(R.string.subscription_expired),
                    st,
                    getString(R.string.buy_device_credits),
                    getString(R.string.change_subscription),
                    subscriptionState
                )
            }
            6 -> showUpgradePopup(subscriptionState)
            1 -> {
                val buyCreditsText = getString(R.string.subs_cancelled_msg)
                val dialogText = String.format(
                    buyCreditsText,
                    getString(R.string.basic),
                    getFormattedExpiryDate()
                )
                showSubsDialog(
                    getString(R.string.subscription_canceled),
                    dialogText,
                    getString(R.string.reactivate_subscription),
                    getString(R.string.upgrade_subscription),
                    subscriptionState
                )
            }
            3 -> {
                val buyCreditsText = getString(R.string.subs_cancelled_msg)
                val dialogText = String.format(
                    buyCreditsText,
                    getString(R.string.premium),
                    getFormattedExpiryDate()
                )
                showSubsDialog(
                    getString(R.string.subscription_canceled),
                    dialogText,
                    getString(R.string.reactivate_subscription),
                    getString(R.string.upgrade_subscription),
                    subscriptionState
                )
            }
        }
    }

    /**
     * Builds a borderless two-button dialog. The buy button's action depends on subscriptionState,
     * and the change button reopens the upgrade popup with planStatus. Any exception while
     * building, such as a view missing from the layout, is logged and no dialog appears.
     */
    private fun showSubsDialog(
        title: String,
        message: String,
        buyCreditsBtnText: String,
        changeButtonText: String,
        planStatus: Int
    ) {
        try {
            val dialog = Dialog(this)
            // The title feature is requested before setContentView, because a Dialog accepts
            // window features only before its content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (dialog.window != null)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_subs_expired)
            dialog.setTitle(null)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            val titleView = dialog.findViewById<TextView>(R.id.mTvTitle)
            val messageView = dialog.findViewById<TextView>(R.id.mTvMsg)
            val buyCreditsButton = dialog.findViewById<Button>(R.id.mBtnBuyCredits)
            val changeSubscriptionButton = dialog.findViewById<Button>(R.id.mBtnChangeSubscription)

            titleView.text = title
            messageView.text = message
            buyCreditsButton.text = buyCreditsBtnText
            changeSubscriptionButton.text = changeButtonText

            // For state 1 or plan status 3, the change button stays visible for basic plans, and
            // for premium plans only when frequency is 0; other frequencies and plan types hide
            // it. Without a current plan, the layout's default visibility is kept.
            if (subscriptionState == 1 || planStatus == 3) {
                if (currentPlan != null) {
                    if (currentPlan!!.planType.equals(
                            "InsightBasic",
                            ignoreCase = true
                        )
                    ) {
                        changeSubscriptionButton.visibility = View.VISIBLE
                    } else if (currentPlan!!.planType.equals(
                            "InsightPremium",
                            ignoreCase = true
                        )
                    ) {
                        if (NetgearUtils.convertStringToInt(currentPlan!!.frequency) == 0) {
                            changeSubscriptionButton.visibility = View.VISIBLE
                        } else {
                            changeSubscriptionButton.visibility = View.GONE
                        }
                    } else {
                        changeSubscriptionButton.visibility = View.GONE
                    }
                }
            }

            // Basic-plan users cannot use this dialog's buy button. A null plan type compares as
            // not equal, so the button stays enabled.
            if ("InsightBasic".equals(currentPlan?.planType, true))
                buyCreditsButton.isEnabled = false

            // The activity is passed explicitly as instance, and the handlers read its
            // subscriptionState when clicked.
            buyCreditsButton.setOnClickListener { onDialogBuyClick(dialog, this, planStatus, it) }

            changeSubscriptionButton.setOnClickListener { onDialogChangeClick(dialog, this, planStatus, it) }

            dialog.findViewById<View>(R.id.mIvCross).setOnClickListener { onDialogCloseClick(dialog, it) }

            dialog.show()
        } catch (ex : Exception) {
            NetgearUtils.showLog(logTag, "print exception : " + ex.message)
        }
    }

    /**
     * Dismisses the dialog first. States 2, 4 and 7 then open the credits flow, and state 1 or
     * plan status 3 reactivates; any other combination only closes the dialog.
     */
    private fun onDialogBuyClick(dialog: Dialog, instance: SubscriptionDetailsView, planStatus: Int, view: View?) {
        dialog.dismiss()
        val state = instance.subscriptionState
        if (state == 2 || state == 4 || state == 7) {
            instance.launchBuySubscriptions(
                state,
                false
            )
        } else if (state == 1 || planStatus == 3) {
            instance.reactivateSubscription3()
        }
    }

    /**
     * Reopens the upgrade popup with the dialog's planStatus, which sets the radio presets.
     */
    private fun onDialogChangeClick(dialog: Dialog, instance: SubscriptionDetailsView, planStatus: Int, view: View?) {
        dialog.dismiss()
        instance.showUpgradePopup(planStatus)
    }

    private fun onDialogCloseClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * Records the state for checkout, refreshes the trial period and both premium prices, and
     * presets the options. States 0 and 5 pick yearly and lock monthly when credits are positive;
     * 1 and 3 pick yearly and always lock monthly; 2 clears both; 4 and 6 pick yearly; 7 picks
     * monthly. Any other state keeps the previous selection.
     */
    private fun showUpgradePopup(state: Int) {
        pendingUpgradeState = state
        upgradePopup.visibility = View.VISIBLE
        // If the plan-control singleton or its trial model is missing, the previous trialPeriod is
        // kept.
        val plansBeans: PlansBean? =
            if (SubscriptionPlanControl.getInstance() != null)
                SubscriptionPlanControl.getInstance().returnPremiumTrialModel()
            else
                null
        if (plansBeans != null)
            trialPeriod = plansBeans.trialPeriod
        // The second argument selects the price variant the view model formats: 1 for the yearly
        // plan and 0 for the monthly one.
        yearlyPremiumPrice.text = subscriptionVM.returnPremiumPrice("InsightPremiumYearly", 1)
        monthlyPremiumPrice.text = subscriptionVM.returnPremiumPrice("InsightPremiumMonthly", 0)
        val deviceCredits = dataManager.deviceCredits
        when (state) {
            0 -> selectYearlyPlanFromZero(deviceCredits)
            1, 3 -> {
                yearlyRadio.isChecked = true
                setMonthlyOptionEnabled(false)
            }
            2 -> clearRadioSelection()
            4 -> {
                monthlyRadio.isChecked = false
                yearlyRadio.isChecked = true
            }
            5 -> selectYearlyPlanFromDevices(deviceCredits)
            6 -> {
                monthlyRadio.isChecked = false
                yearlyRadio.isChecked = true
            }
            7 -> {
                monthlyRadio.isChecked = true
                yearlyRadio.isChecked = false
            }
        }
    }

    /**
     * Fresh purchase (mode 0) for plan code 8, 9 or 10. newDeviceCredits is total devices minus
     * the user's hbDevice count; for example, 10 devices with hbDevice 2 send 8. Without user info
     * or hbDevice, the full total is sent.
     */
    private fun launchBuyForPlan(planId: Int) {
        val deviceCredits = dataManager.deviceCredits
        var totalDevices = dataManager.totalDevices
        val intent = Intent(this, BuySubscriptions::class.java)
        intent.putExtra("isBuyDeviceCredits", 0)
        intent.putExtra("deviceCredits", deviceCredits)
        var finalPlanId = ""
        when (planId) {
            8 -> finalPlanId = subscriptionVM.getPlanId("InsightPremiumYearly")
            9 -> finalPlanId = subscriptionVM.getPlanId("InsightPremiumMonthly")
            10 -> finalPlanId = subscriptionVM.getPlanId("InsightBasic")
        }
        if (userInfo != null) {
            if (userInfo!!.hbDevice != null)
                totalDevices -= userInfo!!.hbDevice.toInt()
        }
        intent.putExtra("currentPlanId", finalPlanId)
        intent.putExtra("newDeviceCredits", totalDevices)
        startActivity(intent)
    }

    /**
     * Reactivation needs network; the progress dialog stays up until a navigator callback or
     * observer hides it. When offline, a plain alert is shown instead.
     */
    private fun reactivateSubscription3() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            subscriptionVM.reactivateSubscription(false)
        } else {
            val message = getString(R.string.no_internet_connection)
            showAlertDialogWithoutButton(message)
        }
    }

    /**
     * Cancels the first entry of planListData, passing its instance id, plan id and a fixed source
     * code. The result arrives through the cancelSuccess observer, which redraws the screen.
     */
    private fun cancelSubscription() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            val planInstanceID = planListData[0].planInstanceId
            val planId = planListData[0].planId
            val source = "101"
            cancelSubscriptionVM.callCancelSubscriptionAPI(planInstanceID, planId, source)
        } else {
            val message = getString(R.string.no_internet_connection)
            showAlertDialogWithoutButton(message)
        }
    }

    /**
     * convertTimeStampToDate is also given System.currentTimeMillis() elsewhere, so it takes
     * milliseconds; the stored expiry is therefore scaled from seconds. The 1000L literal keeps
     * the product a Long.
     */
    private fun getFormattedExpiryDate(): String {
        val expiryDate = NetgearUtils.convertTimeStampToDate(
            dataManager.expiryDate * 1000L,
            "dd MMMM, yyyy hh:mm a"
        )
        return NetgearUtils.formatAmPmTime(expiryDate)
    }

    /**
     * Requests pro license info for the organization, filling an empty orgId from the data manager
     * first. If no request can be built, nothing happens and no progress dialog is shown. The
     * parsed response is handled by createProLicenseListener.
     */
    private fun fetchProSubscriptionInfo() {
        if (NetgearUtils.isOnline(this)) {
            if (TextUtils.isEmpty(orgId))
                orgId = dataManager.organizationID
            val requestBuilder = APIRequestUtils.getProSubscriptionInfoAPIRequest(
                dataManager.userOneCloudID, orgId
            )
            if (requestBuilder != null) {
                NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
                callAPI(
                    requestBuilder,
                    SubscriptionPlanControl.getInstance()
                        .handleProSubscriberLicenceInfo(createProLicenseListener())
                )
            }
        } else {
            val message = getString(R.string.no_internet_connection)
            showAlertMessage(message)
        }
    }

    /**
     * Starts the role "4" data path: the response comes back through the returnUserPlans observer
     * into applyUserPlans. When offline, the alert's OK leaves the screen.
     */
    private fun fetchPlanStatus() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            subscriptionVM.callGetSubscriptionPlanStatusAPI()
        } else {
            val message = getString(R.string.no_internet_connection)
            showAlertMessage(message)
        }
    }

    /**
     * Tints the expanded banner, its collapsed form and the arrow with one colour, then shows the
     * expanded banner. Tapping hide collapses it to licenseBanner plus the arrow, and tapping the
     * arrow expands it again. Each call replaces both listeners.
     */
    private fun showProManagedBanner(message: String, color: Int) {
        val bannerColor = ContextCompat.getColor(this, color)
        proManagedMessage.text = message
        proManagedBanner.setBackgroundColor(bannerColor)
        licenseBanner.setBackgroundColor(bannerColor)
        licenseBannerArrow.setBackgroundColor(bannerColor)
        proManagedMessage.setBackgroundColor(bannerColor)
        proManagedBanner.visibility = View.VISIBLE
        licenseBanner.visibility = View.GONE
        licenseBannerArrow.visibility = View.GONE
        hideBannerButton.setOnClickListener { view ->
            showLicenseBanner(
                view
            )
        }
        licenseBannerArrow.setOnClickListener { view ->
            showProManagedBannerView(
                view
            )
        }
    }

    /**
     * Starts a free basic account when online; its outcome comes back through the navigator
     * callbacks.
     */
    private fun startBasicFreeAccount() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            subscriptionVM.callStartBasicFreeAccount(false)
        } else {
            val message = getString(R.string.no_internet_connection)
            showAlertDialogWithoutButton(message)
        }
    }

    private fun showLicenseBanner(v: View) {
        proManagedBanner.visibility = View.GONE
        licenseBanner.visibility = View.VISIBLE
        licenseBannerArrow.visibility = View.VISIBLE
    }

    /**
     * Only when the data manager asks for the trial banner, this clears the disabled flag and has
     * the base activity redraw it; onBackPressed sets the flag again.
     */
    private fun maybeShowTrialBanner() {
        if (dataManager.needToShowPremiumTrialBanner) {
            dataManager.isPremiumTrialBannerDisabled = false
            NetgearUtils.showLog(
                "",
                "<<<<<<<" + dataManager.isPremiumTrialBannerDisabled
            )
            super.updatePremiumTrialBanner()
        }
    }

    /**
     * Back first closes an open upgrade popup and only otherwise leaves the screen; the trial
     * banner is marked disabled in both cases.
     */
    override fun onBackPressed() {
        dataManager.isPremiumTrialBannerDisabled = true
        if (upgradePopup.visibility == View.VISIBLE) {
            upgradePopup.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    private fun showProManagedBannerView(view: View) {
        proManagedBanner.visibility = View.VISIBLE
        licenseBanner.visibility = View.GONE
        licenseBannerArrow.visibility = View.GONE
    }

    /**
     * With no plans, a user who still owns direct-purchase, multi-pack or getmHBPlans entries is
     * shown as premium through a synthetic plan. If userInfo is null the first check is false and
     * the !! on the second throws, so this depends on user info arriving before an empty plan
     * list.
     */
    private fun promoteBasicToPremium() {
        if ((userInfo != null && userInfo?.directPurchasePlans?.isNotEmpty()!!)
            || userInfo?.userMultiPackPlans?.isNotEmpty()!!
            || userInfo?.getmHBPlans()?.isNotEmpty()!!
        ) {
            currentPlan = SubscriptionUserPlan()
            currentPlan!!.promoteBasicUserToPremiumUser(true)

            // Counters are drawn as non-expired before the premium view is shown.
            updateDeviceCounts(false)

            showInsightPremiumPlan(currentPlan!!)
        }
    }

    /**
     * Shows the action buttons with a centred, azure, non-tappable offer banner that includes the
     * cost note.
     */
    private fun showButtonLayouts() {
        buttonLayouts.visibility = View.VISIBLE
        updateUpgradeTrialBanner(false, buildPremiumOfferText(), true, false, true)
        setUpgradeTrialClickable(false)
    }

    /**
     * Alert whose OK runs onBackPressed, so errors shown this way close the popup if it is open
     * and otherwise leave the screen.
     */
    private fun showAlertMessage(message: String) {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            message,
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {}

                override fun onClickOfPositive() {
                    onBackPressed()
                }
            }, false
        )
    }

    /**
     * Renders a cancelled premium plan that still has credits. It sets state 3, shows the
     * reactivate text, hides the button row, and shows an azure banner with an arrow; tapping it
     * opens the cancelled dialog through showStatusDialog.
     */
    private fun showCancelledPremiumState() {
        cancelSubscriptionButton.visibility = View.GONE
        isCancelButtonVisible = false
        changeSubscriptionButton.visibility = View.GONE
        totalDeviceCount.text = dataManager.totalDevices.toString()
        deviceCreditsText.text = dataManager.deviceCredits.toString()
        subsMessage.text = getString(R.string.reactivate_message)
        buyCreditsButton.text = getString(R.string.reactivate_subscription)
        subscriptionState = 3
        val expiryMessageFormat = resources.getString(R.string.subs_cancelled_screen_msg_for_premium)
        val expiryMessage = String.format(expiryMessageFormat, getFormattedExpiryDate())
        buttonLayouts.visibility = View.GONE
        updateUpgradeTrialBanner(false, expiryMessage, false, true, false)
        setUpgradeTrialClickable(true)
    }

    /**
     * Renders expired states: 2 uses the basic expiry text, and 4 and 7 use the premium text. Any
     * other flag leaves subscriptionState as it was and gives the banner empty text. The pink
     * banner hides the button row and becomes tappable, leading to showStatusDialog.
     */
    private fun showExpiredState(mFlag: Int) {
        cancelSubscriptionButton.visibility = View.GONE
        isCancelButtonVisible = false
        buyCreditsButton.visibility = View.VISIBLE
        buyCreditsButton.text = getString(R.string.buy_device_credits)
        val message = getString(R.string.subs_unlock_screen_message)
        var expiryMessage = ""
        when (mFlag) {
            2 -> {
                subscriptionState = 2
                val expiryMessageFormat = resources.getString(R.string.subs_expired_screen_msg_for_basic)
                expiryMessage = String.format(expiryMessageFormat, getFormattedExpiryDate())
            }
            4, 7 -> {
                subscriptionState = mFlag
                val expiryMessageFormat = resources.getString(R.string.subs_expired_screen_msg_for_premium)
                expiryMessage = String.format(expiryMessageFormat, getFormattedExpiryDate())
            }
        }
        updateDeviceCounts(true)
        updateUpgradeTrialBanner(true, expiryMessage, false, true, false)
        subsMessage.text = message
    }

    /**
     * Alert with no listener; OK only closes it.
     */
    private fun showAlertDialogWithoutButton(message: String) {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            message,
            getString(R.string.ok),
            null, false
        )
    }

    /**
     * The account status is first drawn from the stored lock flag without a model; the pro license
     * response may redraw it later with one.
     */
    private fun populateUserDetails() {
        userNameText.text = dataManager.userName
        userEmailText.text = dataManager.userEmailId
        updateAccountStatus(dataManager.boolForAccountOrganizationLocked, null)
    }

    /**
     * All click wiring. The listeners read subscriptionState and the radio options when clicked,
     * not when wired.
     */
    private fun assignClicks() {
        billingAndPaymentLayout.setOnClickListener { openBuySubscriptionsPage() }
        upgradeTrialLayout.setOnClickListener { showStatusDialog() }

        buyCreditsButton.setOnClickListener { onBuyCreditsAction() }

        // Change subscription only acts in expired states 2, 4 and 7; in any other state the tap
        // does nothing.
        changeSubscriptionButton.setOnClickListener {
            if (subscriptionState == 2 || subscriptionState == 4 || subscriptionState == 7) {
                showUpgradePopup(subscriptionState)
            }
        }

        cancelSubscriptionButton.setOnClickListener { showCancelWarningDialog() }
        buyDeviceCreditText.setOnClickListener { showUpgradePopup(subscriptionState) }
        buyDeviceCreditPackText.setOnClickListener { vpnSubscriptionVM.checkMarketplaceCategoryListExistsForMultiPacks() }
        closeIcon.setOnClickListener { onCrossClick() }
        checkoutButton.setOnClickListener { onUpgradeCheckoutClick() }

        yearlyRadio.setOnClickListener { onYearlyRadioClick() }
        monthlyRadio.setOnClickListener { onMonthlyRadioClick() }
        currentSubscriptionLayout.setOnClickListener { openCurrentSubscription() }
        deviceCreditPacksLayout.setOnClickListener { openDeviceCreditPacks() }
        directPurchaseLayout.setOnClickListener { openDirectPurchasePacks() }
    }

    /**
     * Injection comes before super.onCreate so injected members exist while the base activity
     * initializes. bindViews must run before assignClicks, observeViewModels and manageHeaderView,
     * because it assigns the views, registers navigators and reads userRole, which the header
     * uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_details_activity)
        ButterKnife.bind(this)
        readOrgIdFromIntent()
        bindViews()
        assignClicks()
        observeViewModels()
        NetgearUtils.statusBarColor(this, true)
        manageHeaderView()
        maybeShowTrialBanner()
    }

    private fun readOrgIdFromIntent() {
        // Without the extra, orgId stays empty and fetchProSubscriptionInfo falls back to the data
        // manager's organization id.
        if (intent != null && intent.hasExtra("org_id")) {
            orgId = intent.getStringExtra("org_id").toString()
        }
    }

    /**
     * Message-only dialog with one button and no listener; showCrossButton controls the close
     * icon.
     */
    private fun showMessageDialog(message: String, buttonText: String, showCrossButton: Boolean) {
        showCustomDialog(
            CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message)
                .boolIsNeedToMessage(true)
                .btnMsg(buttonText)
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(showCrossButton)
                .build()
        )
    }

    /**
     * Adds the credits of every key whose expiry-day count equals mExpiryTime. For example, keys
     * (5 days, 2 credits), (5 days, 3 credits) and (9 days, 1 credit) with mExpiryTime 5 give 5.
     */
    private fun sumCreditsForExpiry(activeKeys: List<GetProSubsLicenceInfoModel.ProUserLicenceInfoBean.ActiveKeysBean>, mExpiryTime: Int): Int {
        var totalCredits = 0
        val length = activeKeys.size
        for (i in 0 until length) {
            if (mExpiryTime == activeKeys[i].licenseExpiryDays) {
                val creditValue = Integer.valueOf(activeKeys[i].credits)
                totalCredits += creditValue
            }
        }
        return totalCredits
    }

    /**
     * The free limit comes from the view model as a string. For example, a limit of 5 with 3
     * devices starts the free basic account, while 8 devices open the basic purchase with plan
     * code 10.
     */
    private fun checkBasicDeviceLimit() {
        val mFreeDeviceLimitInBasic = NetgearUtils.convertStringToInt(subscriptionVM.returnFreeDeviceCountInBasic())
        if (dataManager.totalDevices <= mFreeDeviceLimitInBasic) {
            startBasicFreeAccount()
        } else {
            launchBuySubscriptions(10, false)
        }
    }

    /**
     * Keeps keys with positive credits, then maps their non-negative expiry-day counts to
     * expiration timestamps. Keys that share a day count keep the last one's expiration.
     * buildExpiringKeysMessage only checks whether the result is empty.
     */
    private fun buildCreditExpiryMap(activeKeys: List<GetProSubsLicenceInfoModel.ProUserLicenceInfoBean.ActiveKeysBean>): HashMap<Int, Long> {
        val filteredKeys: MutableList<GetProSubsLicenceInfoModel.ProUserLicenceInfoBean.ActiveKeysBean> = ArrayList()
        for (i in activeKeys.indices) {
            if (Integer.valueOf(activeKeys[i].credits) > 0) {
                filteredKeys.add(activeKeys[i])
            }
        }

        val map = HashMap<Int, Long>()
        for (i in filteredKeys.indices) {
            if (filteredKeys[i].licenseExpiryDays >= 0) {
                map[filteredKeys[i].licenseExpiryDays] = filteredKeys[i].expiration
            }
        }
        return map
    }

    /**
     * Confirmation step; only the positive button calls cancelSubscription.
     */
    private fun showCancelWarningDialog() {
        CustomDialogUtils.customDialogWithReddishButton(
            this,
            getString(R.string.cancel_subscription_warning_title),
            getString(R.string.cancel_subscription_warning_msg),
            getString(R.string.cancel_subscription),
            true,
            true,
            true,
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {}

                override fun onClickOfPositive() {
                    cancelSubscription()
                }
            }
        )
    }

    /**
     * Same mapping as buildCreditExpiryMap without the credit filter, so zero-credit keys still
     * take part in finding the nearest expiry.
     */
    private fun buildExpiryMap(activeKeys: List<GetProSubsLicenceInfoModel.ProUserLicenceInfoBean.ActiveKeysBean>): HashMap<Int, Long> {
        val map = HashMap<Int, Long>()
        val length = activeKeys.size
        for (i in 0 until length) {
            if (activeKeys[i].licenseExpiryDays >= 0) {
                map[activeKeys[i].licenseExpiryDays] = activeKeys[i].expiration
            }
        }
        return map
    }

    /**
     * Locked accounts get the locked dot: role "4" sees the attention text, other roles the
     * organization-locked text. Unlocked accounts show active; with a model, an orgStatus of "2"
     * switches to the yellow grace-period dot. The profile image changes only when a model is
     * given.
     */
    private fun updateAccountStatus(isDeviceLocked: Boolean, model: GetProSubsLicenceInfoModel?) {
        if (isDeviceLocked) {
            accountStatusIcon.setImageResource(R.drawable.account_locked_dot)
            if (userRole == "4") {
                accountStatusText.text = getString(R.string.account_needs_attention)
                // Forwarded to CurrentSubscriptionView; applyUserPlans resets it once a plan is
                // found.
                accountNeedsAttention = true
            } else
                accountStatusText.text = getString(R.string.organization_locked)
        } else {
            accountStatusIcon.setImageResource(R.drawable.active)
            accountStatusText.text = getString(R.string.account_active)
            if (model != null) {
                if (model.details.orgStatus == "2") {
                    accountStatusIcon.setImageResource(R.drawable.yellow_dot)
                    accountStatusText.text = getString(R.string.grace_period)
                } else {
                    accountStatusIcon.setImageResource(R.drawable.active)
                    if (userRole == "4") {
                        accountStatusText.text = getString(R.string.account_active)
                    } else {
                        accountStatusText.text = getString(R.string.organization_active)
                    }
                }
                profilePic.setImageResource(R.drawable.icon_user_subs)
            }
        }
    }

    /**
     * Builds the locked-organization text. A required count of 1 selects the singular credit and
     * device labels, and any other count the plural, lowercased in the default locale. Permission
     * type 1 splits roles "1" and "7" from "2"; type 1 with another role, or any other type,
     * returns an empty string.
     */
    private fun buildLockedLicenseMessage(details: GetProSubsLicenceInfoModel.ProUserLicenceInfoBean): String {
        val permissionType = NetgearUtils.getUserPermissionType(hostActivity, false, false)
        val requiredCredits = details.requiredCredits
        val creditLabel = hostActivity!!.resources.getString(if (requiredCredits == 1) R.string.credit else R.string.credits)
        val activityResources = hostActivity!!.resources
        val deviceLabel = if (requiredCredits == 1) activityResources.getString(R.string.device) else activityResources.getString(R.string.devices).lowercase(Locale.getDefault())

        when (permissionType) {
            1 -> {
                if (userRole == "1" || userRole == "7") {
                    val message = hostActivity!!.resources.getString(R.string.new_error_no_device_credits_for_expired_admin)
                    // Templates use positional arguments in this order; arguments beyond a
                    // template's placeholders are ignored by String.format.
                    return String.format(message, requiredCredits.toString(), creditLabel, requiredCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel)
                } else if (userRole == "2") {
                    val message = hostActivity!!.resources.getString(R.string.new_error_no_device_for_expired_manager_owner)
                    return String.format(message, requiredCredits.toString(), creditLabel, requiredCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel, creditLabel)
                }
            }
            2 -> {
                val message = hostActivity!!.resources.getString(R.string.new_error_no_device_for_expired_manager_read_only_owner)
                return String.format(message, requiredCredits.toString(), creditLabel, requiredCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel, creditLabel)
            }
        }
        return ""
    }

    /**
     * Total is the per-device price times the device credits, with two decimals plus the currency;
     * for example, 4.99 × 3 gives 14.97. Frequency 0 uses the per-month template and any other
     * value the per-year one. Needs currentPlan to be set.
     */
    private fun updatePlanPrice(mappedPlan: PlansBean) {
        val freeDevices = dataManager.deviceCredits
        val currentPrice = NetgearUtils.convertStringToFloat(mappedPlan.price) * freeDevices
        val locale = NetgearUtils.returnEnglishLocale()
        val priceText = String.format(locale, "%.02f", currentPrice) + " " + mappedPlan.currency
        yearlyBillingAmount = if (NetgearUtils.convertStringToInt(currentPlan!!.frequency) == 0) {
            String.format(getString(R.string._per_mo), priceText)
        } else {
            String.format(getString(R.string._per_yr), priceText)
        }
    }

    /**
     * Picks the expiry text by day count: 0 uses the expiring-today templates, 1 the one-day-left
     * templates, and larger values the N-days template with the date. Roles "1" and "7" get admin
     * templates; other roles get the manager/owner templates, which take one more label. Returns
     * an empty string when activeKeys is null or no key has positive credits.
     */
    private fun buildExpiringKeysMessage(daysUntilExpiry: Int, formattedExpiryDate: String, details: GetProSubsLicenceInfoModel.ProUserLicenceInfoBean): String {
        if (details.activeKeys != null) {
            if (buildCreditExpiryMap(details.activeKeys).isNotEmpty()) {
                // Counts the credits of keys expiring on the nearest day, which then set the
                // singular or plural labels; for example, 1 credit gives "credit" and 3 give
                // "credits".
                val expiringCredits = sumCreditsForExpiry(details.activeKeys, daysUntilExpiry)
                val creditLabel = hostActivity!!.resources.getString(if (expiringCredits == 1) R.string.credit else R.string.credits)
                val activityResources = hostActivity!!.resources
                val deviceLabel = if (expiringCredits == 1) activityResources.getString(R.string.device) else activityResources.getString(R.string.devices).lowercase(Locale.getDefault())

                return if (daysUntilExpiry != 0) {
                    if (daysUntilExpiry == 1) {
                        if (userRole == "1" || userRole == "7") {
                            val message = getString(R.string.new_admin_there_is_one_day_left_before)
                            String.format(message, expiringCredits.toString(), creditLabel, expiringCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel)
                        } else {
                            val message = getString(R.string.new_manager_owner_there_is_one_day_left_before)
                            String.format(message, expiringCredits.toString(), creditLabel, expiringCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel, creditLabel)
                        }
                    } else {
                        if (userRole == "1" || userRole == "7") {
                            val message = getString(R.string.admin_one_or_more_license_keys_are_expiring)
                            String.format(message, daysUntilExpiry.toString(), formattedExpiryDate, expiringCredits.toString(), creditLabel, expiringCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel)
                        } else {
                            val message = getString(R.string.manager_owner_license_keys_are_expiring)
                            String.format(message, daysUntilExpiry.toString(), formattedExpiryDate, expiringCredits.toString(), creditLabel, expiringCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel, creditLabel)
                        }
                    }
                } else {
                    if (userRole == "1" || userRole == "7") {
                        val message = getString(R.string.new_admin_subscription_key_is_expiring_today)
                        String.format(message, expiringCredits.toString(), creditLabel, expiringCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel)
                    } else {
                        val message = getString(R.string.new_manager_owner_subscription_key_is_expiring_today)
                        String.format(message, expiringCredits.toString(), creditLabel, expiringCredits.toString(), deviceLabel, creditLabel, creditLabel, deviceLabel, creditLabel)
                    }
                }
            }
        }
        return ""
    }

    /**
     * Dispatches on the mapped plan type. A trial with status "1" uses the basic status view,
     * other trials the trial view (remainingDays!! must be present), and premium-zero and premium
     * their own views. Any other type, such as InsightBasic, keeps what applyUserPlans drew.
     */
    private fun handlePlanType(planType: String?) {
        if (!TextUtils.isEmpty(planType)) {
            if (planType.equals("InsightTrial", ignoreCase = true)) {
                if (currentPlan?.planStatus == "1") {
                    updatePlanStatusUi(currentPlan!!)
                } else {
                    val remainingDays = currentPlan!!.remainingDays
                    showTrialState(remainingDays!!)
                }
            } else if (planType.equals("InsightPremiumZero", ignoreCase = true)) {
                showPremiumZeroState()
            } else if (planType.equals("InsightPremium", ignoreCase = true)) {
                showInsightPremiumPlan(currentPlan!!)
            }
        }
    }

    /**
     * Returns the smallest expiry-day key. Collections.min throws on an empty collection, so the
     * caller checks the map first.
     */
    private fun findMinExpiryDays(keyMap: HashMap<Int, Long>): Int {
        val keys = ArrayList<Int>()
        for ((key) in keyMap) {
            keys.add(key)
        }
        return Collections.min(keys)
    }

    /**
     * Refreshes the device and credit counters. When isExpired, required credits are total minus
     * free, or requiredCreditCount when positive: 10 devices with 3 free give 7, or 4 if 4 are
     * required. Otherwise the plan-control insufficient-device count is used. Both required-credit
     * views end up hidden in every branch, and only their text changes.
     */
    private fun updateDeviceCounts(isExpired: Boolean) {
        val totalDevices = dataManager.totalDevices
        val deviceCredits = dataManager.deviceCredits
        val insufficientDevices = SubscriptionPlanControl.getInstance().returnInsufficientDevices()
        totalDeviceCount.text = totalDevices.toString()
        // Clears any earlier background resource and text colour so the counter starts from its
        // plain style.
        deviceCreditsText.setBackgroundResource(0)
        deviceCreditsText.setTextColor(ContextCompat.getColor(this, R.color.charcoal_grey_dark))
        var requiredCreditsCount: Int
        val freeDevicesCount = dataManager.freeDevicesCount
        // The free-device hint shows only when at least one free device is included.
        if (freeDevicesCount <= 0)
            includedFreeDummy.visibility = View.GONE
        else
            includedFreeDummy.visibility = View.VISIBLE

        if (isExpired) {
            if (totalDevices <= freeDevicesCount) {
                requiredCreditsCount = 0
            } else {
                requiredCreditsCount = totalDevices - freeDevicesCount
                if (dataManager.requiredCreditCount > 0) {
                    requiredCreditsCount = dataManager.requiredCreditCount
                }
            }
            if (requiredCreditsCount > 0) {
                creditsRequired.visibility = View.GONE
                creditsRequiredDummy.visibility = View.GONE
                val formattedRequired = String.format(getString(R.string.device_credits_required), requiredCreditsCount.toString())
                creditsRequired.text = formattedRequired
            } else {
                creditsRequired.visibility = View.GONE
                creditsRequiredDummy.visibility = View.GONE
            }
        } else {
            if (insufficientDevices <= 0) {
                creditsRequired.visibility = View.GONE
                creditsRequiredDummy.visibility = View.GONE
            } else {
                creditsRequired.visibility = View.GONE
                creditsRequiredDummy.visibility = View.GONE
                val formattedRequired = String.format(getString(R.string.device_credits_required), insufficientDevices.toString())
                creditsRequired.text = formattedRequired
            }
        }
        deviceCreditsText.textSize = 40f
        // User-info counters refresh only when user info exists, which updateCreditCounts relies
        // on for its !! casts.
        if (userInfo != null)
            updateCreditCounts()
    }

    /**
     * Builds the offer text from the yearly price, adding " or " and the monthly price when device
     * credits are 0 or less, then wraps it in the price template and the offer template.
     */
    private fun buildPremiumOfferText(): String {
        val monthlyOffer = subscriptionVM.returnPremiumPrice("InsightPremiumMonthly", 0)
        var yearlyOffer = subscriptionVM.returnPremiumPrice("InsightPremiumYearly", 1)
        val freeDevices = dataManager.deviceCredits
        if (freeDevices <= 0) {
            yearlyOffer += " " + getString(R.string.or).lowercase(Locale.getDefault()) + " " + monthlyOffer
        }
        yearlyOffer = String.format(getString(R.string.premium_per_yr_per_mo_price), yearlyOffer)
        return String.format(getString(R.string.offered_premium_plan_new), yearlyOffer)
    }

    /**
     * Basic or expired-trial view with state 0. The premium layout is set first by the promotion
     * flag and then again by whether any pack plan is active, so the second call decides. A
     * cancelled plan with credits shows the cancelled view; more devices than free ones with
     * status 1 shows the offer banner; otherwise the buttons and a message are shown.
     */
    private fun updatePlanStatusUi(details: SubscriptionUserPlan) {
        val insufficientDevices = SubscriptionPlanControl.getInstance().returnInsufficientDevices()
        var deviceCredits = dataManager.deviceCredits
        val freeDevices = dataManager.freeDevicesCount
        val totalDevices = dataManager.totalDevices
        deviceCreditsText.text = "0"
        subscriptionState = 0
        if (details.isToPromoteBasicUserToPremiumUser) {
            setPremiumLayoutVisible(true)
            isToShowUpgradedToPremiumView = true
        } else {
            setPremiumLayoutVisible(false)
            isToShowUpgradedToPremiumView = false
        }
        val userWithMultiPackPlan = ParsingUtils.isBasicUserHasAnyActivePackPlan(multiPackPlans)
                || ParsingUtils.isBasicUserHasAnyActivePackPlan(directPurchasePlans)
        isToShowUpgradedToPremiumView = userWithMultiPackPlan
        setPremiumLayoutVisible(userWithMultiPackPlan)
        planName.text = getString(R.string.na)
        if (deviceCredits > 0 && NetgearUtils.convertStringToInt(details.planStatus) == 2 && details.isPlanCancelled) {
            showCancelledPremiumState()
        } else if (totalDevices > freeDevices && NetgearUtils.convertStringToInt(details.planStatus) == 1) {
            updateUpgradeTrialBanner(false, buildPremiumOfferText(), true, false, true)
        } else {
            showButtonLayouts()
            // In this branch, status 1 counts as having no credits when choosing the message.
            deviceCredits = if (NetgearUtils.convertStringToInt(details.planStatus) == 1)
                0
            else
                deviceCredits
            var message = getString(R.string.subs_unlock_screen_message)
            subscriptionState = 0
            buyCreditsButton.visibility = View.VISIBLE
            buyCreditsButton.text = getString(R.string.buy_device_credits)
            // All four cases hide the cancel and change buttons. Only the message differs: the
            // add-device text when no devices lack credits, otherwise the unlock text.
            if (deviceCredits == 0 && insufficientDevices <= 0) {
                cancelSubscriptionButton.visibility = View.GONE
                isCancelButtonVisible = false
                changeSubscriptionButton.visibility = View.GONE
                message = getString(R.string.subs_plan_add_device_msg)
            } else if (deviceCredits == 0) {
                cancelSubscriptionButton.visibility = View.GONE
                isCancelButtonVisible = false
                changeSubscriptionButton.visibility = View.GONE
            } else if (deviceCredits > 0 && insufficientDevices <= 0) {
                message = getString(R.string.subs_plan_add_device_msg)
                cancelSubscriptionButton.visibility = View.GONE
                isCancelButtonVisible = false
                changeSubscriptionButton.visibility = View.GONE
            } else if (deviceCredits > 0) {
                cancelSubscriptionButton.visibility = View.GONE
                isCancelButtonVisible = false
                changeSubscriptionButton.visibility = View.GONE
            }
            subsMessage.text = message
        }
    }

    /**
     * Handles the pro license response: the first argument is cast to the license model, the
     * organization lock state is derived from it, and then the account status and pro details are
     * redrawn. A failure passes the first argument to showFailResponce.
     */
    private fun createProLicenseListener(): WebAPIResponseListener {
        return object : WebAPIResponseListener {
            override fun onSuccessOfResponse(vararg arguments: Any) {
                val model = arguments[0] as GetProSubsLicenceInfoModel
                val isDeviceLocked = SubscriptionPlanControl.getInstance().getProOrganizationStatus(model)
                updateAccountStatus(isDeviceLocked, model)
                updateProDetails(isDeviceLocked, model)
            }

            override fun onFailOfResponse(vararg arguments: Any) {
                showFailResponce(arguments[0])
            }
        }
    }

    /**
     * Shows the banner and records its text, colour and cost flag for CurrentSubscriptionView.
     * showCost toggles the cost note and divider, and showArrow shows the arrow and hides the
     * buttons. isPink uses the pink background, hides the buttons and makes the banner tappable;
     * non-pink calls leave clickability to the caller.
     */
    private fun updateUpgradeTrialBanner(
        isPink: Boolean,
        text: String,
        showCost: Boolean,
        showArrow: Boolean,
        centerText: Boolean
    ) {
        upgradeTrialLayout.visibility = View.VISIBLE
        isToShowBanner = true
        if (showCost) {
            varMspText.visibility = View.VISIBLE
            varMspDivider.visibility = View.VISIBLE
        } else {
            varMspText.visibility = View.GONE
            varMspDivider.visibility = View.GONE
        }
        offeredPlanText.text = text
        val params = offeredPlanText.layoutParams as RelativeLayout.LayoutParams
        if (centerText) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Passing 0 as the anchor removes the start-alignment rule, so the horizontal centring
            // rule takes effect.
            params.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
            offeredPlanText.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            offeredPlanText.gravity = Gravity.START
        }
        offeredPlanText.layoutParams = params
        offeredPlanText.invalidate()
        if (showArrow) {
            rightArrow.visibility = View.VISIBLE
            buttonLayouts.visibility = View.GONE
        } else {
            rightArrow.visibility = View.GONE
        }
        if (isPink) {
            buttonLayouts.visibility = View.GONE
            upgradeTrialLayout.setBackgroundResource(R.drawable.reddish_pink_button_filled_background)
            setUpgradeTrialClickable(true)
        } else {
            upgradeTrialLayout.setBackgroundResource(R.drawable.azure_button_filled_background)
        }
        bannerMessage = text
        isPinkBanner = isPink
        isToShowMessageWithWarning = showCost
    }

    /**
     * Trial display: shows the unlimited text at a smaller size. With more than one account
     * device, requiredDeviceCredits becomes account devices minus hbDevice; for example, 6 − 2
     * gives 4.
     */
    private fun showUnlimitedCredits() {
        premiumDeviceCreditsCount.text = getString(R.string.unlimited)
        premiumDeviceCreditsCount.textSize = 20f
        availableCreditsCount.text = getString(R.string.unlimited)
        availableCreditsCount.textSize = 20f
        premiumTotalDeviceCount.textSize = 20f
        if (userInfo != null) {
            if (userInfo!!.totalAccountDevices > 1)
                requiredDeviceCredits = userInfo!!.totalAccountDevices - userInfo!!.hbDevice
        }
    }

    /**
     * Shows the user-info counters, with negative values displayed as "0". For role "4", a
     * negative available-credit count switches the field to required credits instead.
     */
    private fun updateCreditCounts() {
        val deviceCredits = userInfo?.totalDeviceCredits
        val totalAccountDevices = userInfo?.totalAccountDevices
        val availableCredits = userInfo?.availableCredits
        if (deviceCredits!! >= 0)
            premiumDeviceCreditsCount.text = deviceCredits.toString()
        else
            premiumDeviceCreditsCount.text = "0"
        if (totalAccountDevices!! >= 0)
            premiumTotalDeviceCount.text = totalAccountDevices.toString()
        else
            premiumTotalDeviceCount.text = "0"
        if (availableCredits!! >= 0) {
            availableCreditsCount.text = availableCredits.toString()
            availableCreditsCount.setTextColor(ContextCompat.getColor(this, R.color.tealish_Green))
            availableCreditsLabel.text = resources.getString(R.string.available_credits_text)
        } else {
            if (dataManager != null) {
                if (userRole == "4") {
                    showRequiredCreditsPremium(availableCredits)
                }
            }
        }
    }

    /**
     * Sets the host reference, registers this activity as navigator on all three view models,
     * looks up every view, reads the role and draws the user details.
     */
    private fun bindViews() {
        hostActivity = this@SubscriptionDetailsView
        subscriptionVM.setNavigator(this)
        cancelSubscriptionVM.setNavigator(this)
        vpnSubscriptionVM.setNavigator(this)
        nonProBasicLayout = findViewById(R.id.mLlNonProBasicUser)
        proUserLayout = findViewById(R.id.mLlProUser)
        adminLayout = findViewById(R.id.mLlAdmin)
        ownerLayout = findViewById(R.id.mLlOwner)
        buyCreditsButton = findViewById(R.id.mBtnBuyCredits)
        changeSubscriptionButton = findViewById(R.id.mBtnChangeSubscription)
        buyDeviceCreditText = findViewById(R.id.mTvBuyDeviceCredit)
        buyDeviceCreditPackText = findViewById(R.id.mTvBuyDeviceCreditPack)
        checkoutButton = findViewById(R.id.mBtnCheckout)
        profilePic = findViewById(R.id.mIvProfilePic)
        upgradePopup = findViewById(R.id.mRlUpgradePopup)
        yearlyPremiumPrice = findViewById(R.id.mTvPricePerYrPrem)
        monthlyRadio = findViewById(R.id.mRbPerMoPrem)
        yearlyRadio = findViewById(R.id.mRbPerYrPrem)
        upgradeTrialLayout = findViewById(R.id.mRlUpgradeTrial)
        varMspText = findViewById(R.id.mTvVARAndMSP)
        varMspDivider = findViewById(R.id.mViewVARAndMSP)
        offeredPlanText = findViewById(R.id.mTvOfferedSubscriptionPlan)
        rightArrow = findViewById(R.id.mIvRightArrow)
        buttonLayouts = findViewById(R.id.mLlBtnLayouts)
        monthlyPremiumPrice = findViewById(R.id.mTvPricePerMoPrem)
        monthlyPremiumPerDevice = findViewById(R.id.mTvPerDevicePremMonthly)
        creditsRequired = findViewById(R.id.mTvCreditsRequired)
        creditsRequiredDummy = findViewById(R.id.mTvCreditsRequiredDummy)
        accountStatusIcon = findViewById(R.id.mIvAccountStatus)
        accountStatusText = findViewById(R.id.mTvAccountStatus)
        billingAndPaymentLayout = findViewById(R.id.mLLBillingAndPayment)
        cancelSubscriptionButton = findViewById(R.id.mBtnCancelSubscription)
        currentSubscriptionLayout = findViewById(R.id.currentSubscriptionLl)
        deviceCreditPacksLayout = findViewById(R.id.deviceCreditPacksLl)
        directPurchaseLayout = findViewById(R.id.directPurchaseLl)
        closeIcon = findViewById(R.id.mIvCross)
        proInsightDevices = findViewById(R.id.mTvProInsightDevice)
        proAvailableCredits = findViewById(R.id.mTvProAvailableCredits)
        proAvailableCreditsLabel = findViewById(R.id.tvProTextAvailableCredit)
        premiumDeviceCreditsCount = findViewById(R.id.mTvDeviceCreditsCountForPremiumUser)
        proDeviceCredits = findViewById(R.id.mTvProDeviceCredits)
        proOwnerInsightDevices = findViewById(R.id.mTvProOwnerInsightDevice)
        mspName = findViewById(R.id.mTvMspName)
        mspEmail = findViewById(R.id.mTvMspEmail)
        mspPhone = findViewById(R.id.mTvMspPhone)
        proManagedBanner = findViewById(R.id.mRlProManagedBannerView)
        licenseBanner = findViewById(R.id.mLlBannerRetriveForLicense)
        licenseBannerArrow = findViewById(R.id.mIvBannerArrowForLicense)
        proManagedMessage = findViewById(R.id.mTvProManagedMessage)
        hideBannerButton = findViewById(R.id.mIvHideBannerForSub)
        planPrice = findViewById(R.id.mTvPlanPrice)
        perDeviceLabel = findViewById(R.id.mTvPerDevice)
        planName = findViewById(R.id.mTvPlanName)
        availableCreditsCount = findViewById(R.id.mTvAvailableCreditsCountForPremiumUser)
        availableCreditsLabel = findViewById(R.id.mTvAvailableCredits)
        totalDeviceCount = findViewById(R.id.mTvTotalDeviceCount)
        deviceCreditsText = findViewById(R.id.mTvDeviceCredits)
        subsMessage = findViewById(R.id.mTvSubsMessage)
        includedFreeDummy = findViewById(R.id.mTvIncludedFreeDummy)
        insightPremiumLayout = findViewById(R.id.mLlNonProInsightPremiumUser)
        premiumTotalDeviceCount = findViewById(R.id.mTvTotalDeviceCountForPremiumUser)
        userNameText = findViewById(R.id.mTvUserName)
        userEmailText = findViewById(R.id.mTvUserEmail)
        userRole = dataManager.userRole
        profilePic.setPaintColor(resources.getString(R.string.subs_profile_back_color))
        populateUserDetails()
        upgradePopup.visibility = View.GONE
        // At this point imDeviceCount still holds its initial 0, because the count is only
        // requested in onResume and delivered by the observer registered later in onCreate. So
        // these purchase controls start disabled at half opacity.
        if (imDeviceCount == 0) {
            buyCreditsButton.isEnabled = false
            buyCreditsButton.alpha = 0.5f
            changeSubscriptionButton.isEnabled = false
            changeSubscriptionButton.alpha = 0.5f
            buyDeviceCreditText.isEnabled = false
            buyDeviceCreditText.alpha = 0.5f
            buyDeviceCreditPackText.isEnabled = false
            buyDeviceCreditPackText.alpha = 0.5f
            checkoutButton.isEnabled = false
            checkoutButton.alpha = 0.5f
        }
    }

    /**
     * State 12: premium layout showing the expiration date where the price would be, an upgrade
     * button, no banner and the help icon hidden; counters refresh as non-expired.
     */
    private fun showPremiumZeroState() {
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.text_header_manage_insight_subscription))
        subscriptionState = 12
        deviceCreditsText.text = dataManager.deviceCredits.toString()
        creditsRequired.visibility = View.GONE
        upgradeTrialLayout.visibility = View.GONE
        isToShowBanner = false
        setPremiumLayoutVisible(true)
        perDeviceLabel.text = getString(R.string.expiration_date)
        planName.text = getString(R.string.insight_premium_trial)
        planPrice.text = getFormattedExpiryDate()
        planPrice.textSize = 14f
        buyCreditsButton.visibility = View.VISIBLE
        buyCreditsButton.text = getString(R.string.upgrade_now)
        changeSubscriptionButton.visibility = View.GONE
        cancelSubscriptionButton.visibility = View.GONE
        isCancelButtonVisible = false
        updateDeviceCounts(false)
    }

    /**
     * Org status "2" shows the grace-period banner; otherwise the license banner logic runs.
     */
    private fun updateProBanner(isOwnerLevelBan: Boolean, mProUserLicenceInfoBean: GetProSubsLicenceInfoModel.ProUserLicenceInfoBean, orgStateChangedDate: String) {
        if (mProUserLicenceInfoBean.orgStatus == "2")
            showGracePeriodBanner(mProUserLicenceInfoBean)
        else
            showProLicenseBanner(isOwnerLevelBan, mProUserLicenceInfoBean, orgStateChangedDate)
    }

    /**
     * Roles "1", "7" and "2" see the counts as absolute values. The available field turns yellow
     * at 0, shows required credits in pink when any are required, and is green otherwise. Other
     * roles see the partner contact, with nulls shown as empty text, and the partner's full name
     * is passed to the banner as orgStateChangedDate.
     */
    private fun updateProDetails(isOwnerLevelBan: Boolean, licenseModel: GetProSubsLicenceInfoModel) {
        val m = licenseModel.details
        val mOrgStatusChangedDate = ""
        if (userRole == "1" || userRole == "7" || userRole == "2") {
            val availableDeviceCredits = Math.abs(m.deviceCredits).toString()
            val availableInsightDevices = Math.abs(m.insightDevices).toString()
            val availableCredits = Math.abs(m.availableCredits).toString()
            proDeviceCredits.text = availableDeviceCredits
            proInsightDevices.text = availableInsightDevices
            proAvailableCredits.text = availableCredits
            proAvailableCreditsLabel.text = getString(R.string.sub_available_credits)
            if (m.availableCredits == 0)
                proAvailableCredits.setTextColor(ContextCompat.getColor(this, R.color.yellow))
            else if (m.requiredCredits > 0) {
                proAvailableCredits.text = m.requiredCredits.toString()
                proAvailableCredits.setTextColor(ContextCompat.getColor(this, R.color.reddishPink))
                proAvailableCreditsLabel.text = getString(R.string.sub_required_credits)
            } else
                proAvailableCredits.setTextColor(ContextCompat.getColor(this, R.color.tealish_Green))
            // Admin roles pass an empty string as orgStateChangedDate.
            updateProBanner(isOwnerLevelBan, m, mOrgStatusChangedDate)
        } else {
            val mspFirstName = if (m.mspfirstName == null) "" else m.mspfirstName
            val mspLastName = if (m.msplastName == null) "" else m.msplastName
            val fullName = "$mspFirstName $mspLastName"
            val insightDevices = "" + m.insightDevices
            val emailText = if (m.mspemail == null) "" else m.mspemail
            val phoneText = if (m.mspphone == null) "" else m.mspphone
            proOwnerInsightDevices.text = insightDevices
            mspName.text = fullName
            mspEmail.text = emailText
            mspPhone.text = phoneText
            updateProBanner(isOwnerLevelBan, m, fullName)
        }
    }

    /**
     * Shows requiredDeviceCredits in pink, taking requiredCreditCount when positive; the
     * availableCredits argument is not read.
     */
    private fun showRequiredCreditsPremium(availableCredits: Int) {
        if (dataManager.requiredCreditCount > 0) {
            requiredDeviceCredits = dataManager.requiredCreditCount
        }
        availableCreditsCount.text = requiredDeviceCredits.toString()
        availableCreditsCount.setTextColor(ContextCompat.getColor(this, R.color.reddishPink))
        availableCreditsLabel.text = resources.getString(R.string.sub_required_credits)
    }

    private fun setPremiumLayoutVisible(isPremium: Boolean) {
        if (isPremium) {
            insightPremiumLayout.visibility = View.VISIBLE
            nonProBasicLayout.visibility = View.GONE
        } else {
            insightPremiumLayout.visibility = View.GONE
            nonProBasicLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Owner-level bans get the pink locked banner; otherwise the expiry or managed banner is
     * chosen.
     */
    private fun showProLicenseBanner(isOwnerLevelBan: Boolean, mProUserLicenceInfoBean: GetProSubsLicenceInfoModel.ProUserLicenceInfoBean, orgStateChangedDate: String) {
        if (isOwnerLevelBan) {
            showProManagedBanner(buildLockedLicenseMessage(mProUserLicenceInfoBean), R.color.reddishPink)
        } else {
            updateProLicenseBanner(mProUserLicenceInfoBean, orgStateChangedDate)
        }
    }

    /**
     * Upgrade (mode 2) for plan code 8 or 9; other codes leave planId empty. currentPlanId is the
     * given instance id, or the primary plan when it is empty. newDeviceCredits is total devices
     * minus hbDevice, and the !! needs user info with hbDevice loaded.
     */
    private fun launchBuyIntent(planId: Int, planInstanceId: String) {
        var finalPlanId = ""
        val deviceCredits = dataManager.deviceCredits
        val intent = Intent(this, BuySubscriptions::class.java)
        intent.putExtra("isBuyDeviceCredits", 2)
        when (planId) {
            8 -> finalPlanId = subscriptionVM.getPlanId("InsightPremiumYearly")
            9 -> finalPlanId = subscriptionVM.getPlanId("InsightPremiumMonthly")
        }
        intent.putExtra("planId", finalPlanId)
        if (TextUtils.isEmpty(planInstanceId)) {
            intent.putExtra("currentPlanId", dataManager.primaryPlanId)
        } else {
            intent.putExtra("currentPlanId", planInstanceId)
        }
        var totalDevices = dataManager.totalDevices
        totalDevices -= userInfo?.hbDevice!!
        intent.putExtra("newDeviceCredits", totalDevices)
        intent.putExtra("deviceCredits", deviceCredits)
        startActivity(intent)
    }

    /**
     * Grace-period banner. Today's date and the end date are compared as formatted day strings, so
     * any time on the end day selects the "today" templates. Permission type 1 splits roles "1"
     * and "7" from the rest, type 2 uses the read-only templates, and other types give empty text.
     */
    private fun showGracePeriodBanner(details: GetProSubsLicenceInfoModel.ProUserLicenceInfoBean) {
        val formattedExpirationDate =
            NetgearUtils.convertTimeStampToDate(details.endGraceDate, "dd MMM, yyyy")
        val endGraceDate =
            NetgearUtils.convertTimeStampToDate(details.endGraceDate, "dd MMM, yyyy")
        val todaysDate = NetgearUtils.convertTimeStampToDate(
            System.currentTimeMillis(),
            "dd MMM, yyyy"
        )
        val requiredCredits = details.requiredCredits
        val creditLabel = if (requiredCredits == 1) getString(R.string.credit) else getString(R.string.credits)
        val deviceLabel = if (requiredCredits == 1) getString(R.string.device) else getString(R.string.devices).lowercase(Locale.getDefault())
        val permissionType = NetgearUtils.getUserPermissionType(hostActivity, false, false)
        val message =
            when (permissionType) {
                1 -> {
                    if (userRole == "1" || userRole == "7") {
                        if (todaysDate.equals(endGraceDate, ignoreCase = true)) {
                            val template = getString(R.string.new_admin_for_today_the_license_key_has_expired)
                            String.format(template, requiredCredits, creditLabel, requiredCredits, deviceLabel, creditLabel, creditLabel, deviceLabel, requiredCredits, deviceLabel)
                        } else {
                            val template = getString(R.string.new_admin_on_date_the_license_key_has_expired)
                            String.format(template, formattedExpirationDate, requiredCredits, creditLabel, requiredCredits, deviceLabel, creditLabel, creditLabel, deviceLabel)
                        }
                    } else {
                        if (todaysDate.equals(endGraceDate, ignoreCase = true)) {
                            val template = getString(R.string.new_manager_for_today_owner_the_license_key_has_expired)
                            String.format(template, requiredCredits, creditLabel, creditLabel, creditLabel, deviceLabel, creditLabel, requiredCredits, deviceLabel)
                        } else {
                            val template = getString(R.string.new_manager_on_date_owner_the_license_key_has_expired)
                            String.format(template, formattedExpirationDate, requiredCredits, creditLabel, creditLabel, creditLabel, deviceLabel, creditLabel, requiredCredits, deviceLabel)
                        }
                    }
                }
                2 -> {
                    if (todaysDate.equals(endGraceDate, ignoreCase = true)) {
                        val template = getString(R.string.new_read_only_user_for_today_the_license_key_has_expired)
                        String.format(template, requiredCredits, creditLabel, creditLabel, creditLabel, deviceLabel, creditLabel, requiredCredits, deviceLabel)
                    } else {
                        val template = getString(R.string.new_read_only_user_on_date_the_license_key_has_expired)
                        String.format(template, formattedExpirationDate, requiredCredits, creditLabel, creditLabel, creditLabel, deviceLabel, creditLabel, requiredCredits, deviceLabel)
                    }
                }
                else -> ""
            }
        showProManagedBanner(message, R.color.grace_banner_color)
    }

    /**
     * Runs on every resume. It requests the device count; then role "4" loads plan status into the
     * basic layout, while other roles load pro license info into the pro layout, where roles "1",
     * "7" and "2" see the admin section and the rest the owner section.
     */
    private fun refreshPlanViews() {
        cancelSubscriptionVM.callGetDeviceCountAPI()
        if (userRole == "4") {
            fetchPlanStatus()
            nonProBasicLayout.visibility = View.VISIBLE
            proUserLayout.visibility = View.GONE
        } else {
            fetchProSubscriptionInfo()
            nonProBasicLayout.visibility = View.GONE
            proUserLayout.visibility = View.VISIBLE
            if (userRole == "1" || userRole == "7" || userRole == "2") {
                adminLayout.visibility = View.VISIBLE
                ownerLayout.visibility = View.GONE
            } else {
                adminLayout.visibility = View.GONE
                ownerLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each observer feeds one handler: plans drive role "4" rendering, user info fills the pack
     * lists, cancel success refetches status, and device count sets imDeviceCount.
     */
    private fun observeViewModels() {
        subscriptionVM.errorPopupCode.observe(this) { value -> onSessionErrorCode(value) }
        subscriptionVM.returnUserPlans()
            .observe(this) { list -> onUserPlansLoaded(list) }

        vpnSubscriptionVM.errorPopupCode.observe(this) { value -> onVpnErrorCode(value) }
        vpnSubscriptionVM.returnCategoryDetail()
            .observe(this) { categoryDetail -> openCategoryDetail(categoryDetail) }

        subscriptionVM.returnUserInfo()
            .observe(this) { info -> onUserInfoReceived(info) }
        cancelSubscriptionVM.cancelSuccess
            .observe(this) { msg -> showCancelSuccessDialog(msg) }
        cancelSubscriptionVM.deviceCount
            .observe(this) { count -> onDeviceCountReceived(count) }
    }

    /**
     * Hides the progress dialog, renders the plans, and then lets the base activity refresh the
     * trial banner.
     */
    private fun onUserPlansLoaded(list: List<SubscriptionUserPlan>?) {
        NetgearUtils.hideProgressDialog()
        applyUserPlans(list)
        super.updatePremiumTrialBanner()
    }

    /**
     * Opens the purchase screen with the marketplace category details as given, which may be null.
     */
    private fun openCategoryDetail(categoryDetail: MarketplaceCategoryModel.DetailsBean?) {
        NetgearUtils.hideProgressDialog()
        val intent = Intent(this@SubscriptionDetailsView, BuySubscriptions::class.java)
        intent.putExtra("comingFrom", 4)
        intent.putExtra("categoryDetail", categoryDetail)
        startActivity(intent)
    }

    /**
     * Both buttons leave the screen.
     */
    override fun warningCountryNotSupported(strTitle: String, strMsg: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this,
            strTitle,
            strMsg,
            getString(R.string.Continue), object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    onBackPressed()
                }
                override fun onClickOfNegative() {
                    onBackPressed()
                }
            }, false)
    }

    /**
     * Navigator callback: loads the multi-pack category list when online, otherwise shows the base
     * no-internet popup.
     */
    override fun callCategoryListApi() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            vpnSubscriptionVM.callMarketPlaceCategoryListApiForMultiPacks()
        } else {
            showNoInternetPopup()
        }
    }

    /**
     * An empty message falls back to the category-not-available text, and the dialog has a close
     * icon.
     */
    override fun onCategoryFailure(strMsg: String) {
        var strMsg = strMsg
        NetgearUtils.hideProgressDialog()
        if (TextUtils.isEmpty(strMsg))
            strMsg = resources.getString(R.string.multipack_category_detail_not_available)
        val positiveBtn = resources.getString(R.string.ok)
        showMessageDialog(strMsg, positiveBtn, true)
    }

    /**
     * strMessage is not shown; a generic error alert appears, and its OK leaves the screen.
     */
    override fun onFailure(strMessage: String) {
        NetgearUtils.hideProgressDialog()
        val message = getString(R.string.some_error_occurred)
        showAlertMessage(message)
    }

    /**
     * An empty message falls back to a generic error, and the dialog has no close icon.
     */
    override fun onGetFailure(strMsg: String, strResponseCode: String) {
        var strMsg = strMsg
        NetgearUtils.hideProgressDialog()
        if (TextUtils.isEmpty(strMsg)) {
            strMsg = resources.getString(R.string.some_error_occurred)
        }
        val strBtnMsg = resources.getString(R.string.ok)
        showMessageDialog(strMsg, strBtnMsg, false)
    }

    /**
     * The first argument is cast to String before it is shown.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        showAlertDialogWithoutButton(arguments[0] as String)
    }

    /**
     * Because the refresh runs in onResume, the screen redraws after returning from the purchase,
     * list or detail screens.
     */
    override fun onResume() {
        super.onResume()
        refreshPlanViews()
    }

    /**
     * Either button refetches plan status so the started trial is drawn.
     */
    override fun onPremiumTrialStarted() {
        NetgearUtils.hideProgressDialog()
        NetgearUtils.displayStartTrialPopUp(hostActivity, trialPeriod, object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                fetchPlanStatus()
            }

            override fun onClickOfNegative() {
                fetchPlanStatus()
            }
        })
    }

    override fun failureSetAPI(strMsg: String) {
        showAlertDialogWithoutButton(strMsg)
    }

    /**
     * Shows the same dialog as showCancelSuccessDialog, then refetches status on OK.
     */
    override fun onSubscriptionCancelled() {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            getString(R.string.subscription_canceled),
            getString(R.string.cancel_subscription_success_message),
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                }

                override fun onClickOfPositive() {
                    fetchPlanStatus()
                }
            }, false
        )
    }

    /**
     * Shows the first argument as a String when there is one; empty text falls back to a generic
     * error, and OK leaves the screen.
     */
    fun showFailResponce(vararg arguments: Any?) {
        var message = ""
        if (arguments.isNotEmpty()) {
            message = arguments[0] as String
        }
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.some_error_occurred)
        }
        showAlertMessage(message)
    }

    override fun onStartBasicGoToBackScreen() {

    }

    private fun onCrossClick() {
        upgradePopup.visibility = View.GONE
    }

    /**
     * Both wrappers call selectYearlyPlan with the same count.
     */
    private fun selectYearlyPlanFromZero(deviceCount: Int) {
        selectYearlyPlan(deviceCount)
    }

    private fun selectYearlyPlanFromDevices(deviceCount: Int) {
        selectYearlyPlan(deviceCount)
    }

    // Maps an expired-plan state to the plan code used when opening the purchase screen.
    private fun mapUpgradeTarget(state: Int): Int {
        // States other than 2, 4 and 7 are returned unchanged, so plan codes 8, 9 and 10 map to
        // themselves.
        var targetPlan = state
        when (state) {
            2 -> {
                targetPlan = 10
            }
            4 -> {
                targetPlan = 8
            }
            7 -> {
                targetPlan = 9
            }
        }
        return targetPlan
    }

    private fun setUpgradeTrialClickable(clickable: Boolean) {
        upgradeTrialLayout.setClickable(clickable)
    }

    /**
     * Enabled means full opacity and clickable; disabled dims the monthly option and both of its
     * price labels to half opacity.
     */
    private fun setMonthlyOptionEnabled(enabled: Boolean) {
        if (enabled) {
            monthlyRadio.isEnabled = true
            monthlyRadio.setClickable(true)
            monthlyRadio.alpha = 1.0f
            monthlyPremiumPrice.alpha = 1.0f
            monthlyPremiumPerDevice.alpha = 1.0f
        } else {
            monthlyRadio.isEnabled = false
            monthlyRadio.setClickable(false)
            monthlyRadio.alpha = 0.5f
            monthlyPremiumPrice.alpha = 0.5f
            monthlyPremiumPerDevice.alpha = 0.5f
        }
    }

    /**
     * The right header action opens the support screen on a help article with its header hidden;
     * the left action goes back.
     */
    private fun createHeaderViewClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderRightView() {
                val intent =
                    Intent(hostActivity, SupportActivity::class.java)
                intent.putExtra("from", "strForKbArticle")
                intent.putExtra("is_to_show_header", false)
                intent.putExtra(
                    "device_dashboard_help_icon_url_key",
                    "https://www.vendor.example/support/product/insight.aspx"
                )
                startActivity(intent)
            }

            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
        }
    }

    private fun onSessionErrorCode(value: Int?) {
        showPopupForSessionInvalidAndNoInternetAccess(value)
    }

    private fun onVpnErrorCode(value: Int?) {
        showPopupForSessionInvalidAndNoInternetAccess(value)
    }

    private fun onDeviceCountReceived(count: Int?) {
        // The !! throws if the observer delivers a null count.
        imDeviceCount = count!!
    }

    /**
     * The help icon is visible only for role "4", and the trial, premium and premium-zero views
     * hide it again. This must run after bindViews has set userRole.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createHeaderViewClickListener())
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.text_header_manage_subscription))
        HeaderViewManager.getInstance().setSubHeading(false, "")
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        if (userRole == "4") {
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "")
        } else {
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        }
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * A null or empty list tries the premium promotion and stops. Otherwise it picks the current
     * plan and its mapped catalogue plan; if either is missing, the screen is left unchanged.
     * Flags are reset, counters and prices computed, and handlePlanType renders the plan.
     */
    private fun applyUserPlans(planList: List<SubscriptionUserPlan>?) {
        if (planList.isNullOrEmpty()) {
            userPlanEmpty = true
            promoteBasicToPremium()
            return
        }
        currentPlan =
            SubscriptionPlanControl.getInstance().userCurrentSubscribedPlan(planList)
        // Find the mapped plan for a valid plan
        val mappedPlan =
            SubscriptionPlanControl.getInstance().returnMappedPlanFromInsightPlansList(currentPlan)
        if (currentPlan == null || mappedPlan == null) {
            return
        }
        accountNeedsAttention = false
        isToShowUpgradedToPremiumView = false
        requiredDeviceCredits = 1
        planListData = ArrayList()
        planListData.add(currentPlan!!)
        planType = mappedPlan.planType
        val isLocked = dataManager.boolForAccountOrganizationLocked
        updateAccountStatus(isLocked, null)
        // isPlanActive is true when the status is 1, and it is passed here as the isExpired flag.
        updateDeviceCounts(isPlanActive)
        updatePlanPrice(mappedPlan)
        // Computed before handlePlanType because showInsightPremiumPlan displays pricePerDevice.
        pricePerDevice = subscriptionVM.returnPricePerDevice(
            mappedPlan.price,
            mappedPlan.currency,
            NetgearUtils.convertStringToInt(mappedPlan.frequency)
        )
        planPrice.textSize = 18f
        perDeviceLabel.text = getString(R.string.price_per_device) + ":"
        // Placeholder price; the trial, premium-zero and premium views replace it.
        planPrice.text = getString(R.string.na)
        handlePlanType(planType)
    }

    /**
     * With active keys, finds the smallest non-negative expiry-day count, formats its expiration
     * timestamp, and shows the expiring-keys text in an azure banner. If no key has a non-negative
     * count, nothing changes. Without keys, role "3" sees the managed banner filled with
     * orgStateChangedDate, and other roles have all banner views hidden.
     */
    private fun updateProLicenseBanner(
        proDetails: GetProSubsLicenceInfoModel.ProUserLicenceInfoBean,
        orgStateChangedDate: String
    ) {
        if (proDetails.activeKeys != null) {
            val keyMap = buildExpiryMap(proDetails.activeKeys)
            if (keyMap.isNotEmpty()) {
                var message = String()
                val daysUntilExpiry = findMinExpiryDays(keyMap)
                // Map keys are unique, so exactly one entry matches the minimum and supplies the
                // date.
                for ((key, value) in keyMap) {
                    if (key == daysUntilExpiry)
                        message = NetgearUtils.convertTimeStampToDate(value, "dd MMM, yyyy")
                }
                message = buildExpiringKeysMessage(daysUntilExpiry, message, proDetails)
                showProManagedBanner(message, R.color.azure)
            }
        } else if (userRole == "3") {
            var message =
                getString(R.string.insight_pro_subscription_is_managed_by_netlinks_llc)
            message = String.format(message, orgStateChangedDate)
            showProManagedBanner(message, R.color.azure)
        } else {
            proManagedBanner.visibility = View.GONE
            licenseBanner.visibility = View.GONE
            licenseBannerArrow.visibility = View.GONE
        }
    }

    /**
     * State 5: premium layout with the expiry date, an upgrade button and a remaining-days
     * message. For example, "1" gives "1 day", "12" gives "12 days" and empty gives "0 days".
     * Unlimited credits are shown only when no pack plan is active.
     */
    private fun showTrialState(remainingDays: String) {
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.text_header_manage_insight_subscription))
        subscriptionState = 5
        deviceCreditsText.text = getString(R.string.unlimited)
        deviceCreditsText.textSize = 30f
        creditsRequired.visibility = View.GONE
        upgradeTrialLayout.visibility = View.GONE
        isToShowBanner = false
        setPremiumLayoutVisible(true)
        perDeviceLabel.text = getString(R.string.expiration_date)
        planName.text = getString(R.string.insight_premium_trial)
        planPrice.text = getFormattedExpiryDate()
        planPrice.textSize = 14f
        buyCreditsButton.visibility = View.VISIBLE
        val countWithDays = if (!TextUtils.isEmpty(remainingDays)) {
            if (remainingDays.equals("1", ignoreCase = true)) {
                remainingDays + " " + getString(R.string.day)
            } else {
                remainingDays + " " + getString(R.string.days)
            }
        } else {
            "0 " + getString(R.string.days)
        }
        var message = getString(R.string.subs_plan_trial_msg)
        message = String.format(message, countWithDays)
        subsMessage.text = message
        buyCreditsButton.text = getString(R.string.upgrade_now)
        changeSubscriptionButton.visibility = View.GONE
        cancelSubscriptionButton.visibility = View.GONE
        isCancelButtonVisible = false
        isToShowUpgradedToPremiumView =
            ParsingUtils.isBasicUserHasAnyActivePackPlan(multiPackPlans) ||
                    ParsingUtils.isBasicUserHasAnyActivePackPlan(directPurchasePlans)
        if (!isToShowUpgradedToPremiumView) {
            showUnlimitedCredits()
        }
    }

    /**
     * Premium view. A cancelled plan with credits goes to state 3; status 1 goes to expired state
     * 7 for frequency 0, or 4 otherwise. Any other status shows the active view, where frequency 0
     * sets state 6 with a tappable yearly offer banner and other frequencies set state 11 with no
     * banner.
     */
    private fun showInsightPremiumPlan(userPlan: SubscriptionUserPlan) {
        planName.text = getString(R.string.insight_premimium)
        planPrice.text = pricePerDevice
        totalDeviceCount.text = dataManager.totalDevices.toString()
        deviceCreditsText.text = dataManager.deviceCredits.toString()
        upgradeTrialLayout.visibility = View.GONE
        isToShowBanner = false
        setPremiumLayoutVisible(true)
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.text_header_manage_insight_subscription))
        if (dataManager.deviceCredits > 0 &&
            NetgearUtils.convertStringToInt(userPlan.planStatus) == 2 &&
            userPlan.isPlanCancelled
        ) {
            showCancelledPremiumState()
        } else if (NetgearUtils.convertStringToInt(userPlan.planStatus) == 1) {
            if (NetgearUtils.convertStringToInt(userPlan.frequency) == 0) {
                showExpiredState(7)
            } else {
                showExpiredState(4)
            }
        } else {
            var message = getString(R.string.subs_plan_add_device_msg)
            buyCreditsButton.text = getString(R.string.buy_device_credits)
            buyCreditsButton.visibility = View.VISIBLE
            cancelSubscriptionButton.visibility = View.GONE
            isCancelButtonVisible = true
            changeSubscriptionButton.visibility = View.GONE
            val credits = SubscriptionPlanControl.getInstance().returnInsufficientDevices()
            if (credits > 0) {
                message = getString(R.string.subs_unlock_screen_message)
            }
            subsMessage.text = message
            if (NetgearUtils.convertStringToInt(userPlan.frequency) == 0) {
                subscriptionState = 6
                var yearlyPremiumPrice = subscriptionVM.returnPremiumPrice("InsightPremiumYearly", 1)
                yearlyPremiumPrice = String.format(getString(R.string.offered_premium_plan_new), yearlyPremiumPrice)
                updateUpgradeTrialBanner(false, yearlyPremiumPrice, true, true, false)
                setUpgradeTrialClickable(true)
            } else {
                subscriptionState = 11
                upgradeTrialLayout.visibility = View.GONE
                isToShowBanner = false
            }
        }
    }

    /**
     * Parses planStatus on every read and requires currentPlan to be non-null.
     */
    private val isPlanActive: Boolean
        get() = (1 == NetgearUtils.convertStringToInt(currentPlan!!.planStatus))

}
