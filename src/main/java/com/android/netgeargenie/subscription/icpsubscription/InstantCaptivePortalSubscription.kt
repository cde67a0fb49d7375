/*
 * Shows the captive portal subscription screen: it injects a DataManager and a view model, binds
 * the views, observes the view model's LiveData and requests license details. When details arrive,
 * the pager adapter gets the credit values, the service counts are set, and the banner and account
 * status are worked out again. The banner comes from a priority chain that reads bannerState.
 * Results from child screens set bannerState, and a cancelled banner starts a 20-second RxJava
 * timer that resets it. onCreate's order matters: the lateinit views and pagerAdapter must exist
 * before the click handlers and observers touch them.
 */
package com.android.netgeargenie.subscription.icpsubscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions
import com.android.netgeargenie.utils.CommonHeaderCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.view.custom.RoundedImageView
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The view model reaches this activity through the InstantCPNavigator methods, after bindViews
 * registers it with setNavigator.
 */
class InstantCaptivePortalSubscription : BaseActivity(), InstantCPNavigator {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var instantCPSubscriptionVM: InstantCPSubscriptionVM

    /**
     * Created on first use in startBannerTimer and dropped in stopTimer, so it holds at most the
     * pending banner timers.
     */
    private var disposables: CompositeDisposable? = null
    private val defaultBannerState = 0
    private val stateVpnCancelled = 1
    private val stateAutoRenewalCancelled = 2
    /**
     * Only onActivityResult sets a non-default value. onPause, the start of onActivityResult,
     * stopTimer and the timer callback all put it back to defaultBannerState.
     */
    private var bannerState = defaultBannerState


    /**
     * Stays false unless the launching intent has a "from" extra. It is passed to
     * callGetICPLicenseDetails.
     */
    private var fromIntent = false

    private lateinit var profileImage: RoundedImageView
    private lateinit var userNameText: CustomTextView
    private lateinit var userEmailText: CustomTextView
    private lateinit var viewPager: ViewPager
    private lateinit var tabDots: TabLayout
    private lateinit var currentServicesText: CustomTextView
    private lateinit var previousServicesText: CustomTextView
    private lateinit var dayZeroLayout: LinearLayout
    private lateinit var vpnDetailsLayout: LinearLayout
    private lateinit var msgBannerLayout: LinearLayout
    private lateinit var bannerRetrieveLayout: LinearLayout
    private lateinit var bannerArrow: ImageView
    private lateinit var hideBannerButton: ImageView
    private lateinit var learnMoreButton: CustomTextView
    private lateinit var messageText: CustomTextView
    private lateinit var accountStatusIcon: ImageView
    private lateinit var accountStatusText: CustomTextView
    private lateinit var icpStatusLayout: RelativeLayout

    private lateinit var currentServicesLayout: LinearLayout
    private lateinit var previousServicesLayout: LinearLayout
    /**
     * Nullable, but bindViews assigns it before observeViewModel registers the observer that
     * dereferences it with !!.
     */
    private var pagerAdapter: InstantCPPacksPagerAdapter? = null

    /**
     * Used by the no-internet and load-failure dialogs. The positive button leaves the screen, and
     * the negative button does nothing.
     */
    private val redirectToBackListener = object : ChoiceDialogClickListener {
        override fun onClickOfPositive() {
            onBackPressed()
        }

        override fun onClickOfNegative() {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that dataManager and instantCPSubscriptionVM are
        // set before any later step reads them. readIntentExtras must run before
        // loadLicenseDetails so that fromIntent is already set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.instant_cp_subscription_details_activity)
        NetgearUtils.statusBarColor(this, true)
        readIntentExtras()
        bindViews()
        manageHeaderView()
        assignClicks()
        observeViewModel()
        loadLicenseDetails()
    }

    private fun observeViewModel() {
        // Error codes go to the base-class handler for invalid-session and no-internet popups.
        instantCPSubscriptionVM.errorPopupCode.observe(this) { integer -> showPopupForSessionInvalidAndNoInternetAccess(integer) }
        // A null model still hides the progress dialog. A non-null one updates the credits first,
        // then the counts, and the counts step also refreshes the banner and status.
        instantCPSubscriptionVM.instantCPModel.observe(this) { detailsBean ->
            detailsBean?.let {
                NetgearUtils.hideProgressDialog()
                pagerAdapter!!.updateCreditsValues(it)
                updateServiceCounts(it)
            } ?: NetgearUtils.hideProgressDialog()
        }
        // The category detail opens BuySubscriptions under request 212. A RESULT_OK for 212
        // reloads the license details in onActivityResult.
        instantCPSubscriptionVM.returnCategoryDetail().observe(this) { detailsBean ->
            NetgearUtils.hideProgressDialog()
            Intent(this, BuySubscriptions::class.java).apply {
                putExtra("comingFrom", 3)
                putExtra("categoryDetail", detailsBean)
            }.also { startActivityForResult(it, 212) }
        }
    }

    /**
     * Builds a message-only dialog with no title and one button. showCross decides whether a close
     * button appears.
     */
    private fun showMessageDialog(message: String, buttonText: String, showCross: Boolean, listener: ChoiceDialogClickListener) {
        showCustomDialog(CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(message).boolIsNeedToMessage(true).btnMsg(buttonText).boolIsNeedToShowOKBtn(true).choiceDialogClickListener(listener).boolIsNeedToShowCrossButton(showCross).build())
    }

    /**
     * serviceType is 0 for current and 1 for previous, as assignClicks passes them. A null or
     * empty list returns early, so tapping does nothing. The screen opens under request 213.
     */
    private fun openServicesList(serviceType: Int) {
        val services = instantCPSubscriptionVM.returnICPServiceList(serviceType)
        if (services == null || services.isEmpty()) return
        Intent(this, InstantCPServicesListScreen::class.java).apply {
            putExtra("service_type", serviceType)
            putExtra("wifi_device_credits", instantCPSubscriptionVM.wifiDeviceCredits)
            putExtra("service_list", services as Serializable)
        }.also { startActivityForResult(it, 213) }
    }

    /**
     * Called from the UI thread, including the timer's posted work, and the banner work is posted
     * with runOnUiThread. Nothing is posted once the activity is finishing or destroyed.
     */
    private fun refreshBannerOnUi() {
        if (isFinishing || isDestroyed) return
        runOnUiThread { applyBannerForUserPermission() }
    }

    /**
     * Priority order: permission type 2 shows only the day-zero layout and stops. Next, a
     * cancelled state wins over the VPN status. Then status "2" gives the expired banner and "3"
     * the grace banner, and anything else falls back to the show-banner preference.
     */
    private fun applyBannerForUserPermission() {
        if (NetgearUtils.getUserPermissionType(this, false, false) == 2) {
            dayZeroLayout.setVisibility(View.VISIBLE)
            vpnDetailsLayout.setVisibility(View.GONE)
            msgBannerLayout.setVisibility(View.GONE)
            bannerRetrieveLayout.setVisibility(View.GONE)
            bannerArrow.setVisibility(View.GONE)
            return
        }
        if (bannerState == stateVpnCancelled) {
            showCancelledBanner(true)
        } else if (bannerState == stateAutoRenewalCancelled) {
            showCancelledBanner(false)
        } else {
            val vpnStatus = instantCPSubscriptionVM!!.calculateVpnStatus()
            if ("2" == vpnStatus) {
                showExpiredBanner()
            } else if ("3" == vpnStatus) {
                showGracePeriodBanner()
            } else {
                updateBannerVisibility()
            }
        }
    }

    /**
     * When isShowBanner is false nothing changes, so the banner views keep their current
     * visibility. The no-subscription branch swaps the layouts and leaves the banner views
     * untouched.
     */
    private fun updateBannerVisibility() {
        if (dataManager!!.isShowBanner) {
            if (instantCPSubscriptionVM!!.isShowBannerForNoSubscription()) {
                updateVpnLayoutForNoSubscription()
            } else {
                msgBannerLayout.setVisibility(View.GONE)
                bannerRetrieveLayout.setVisibility(View.GONE)
                bannerArrow.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Generic users get a fixed message. Roles "1" and "7" get the pro template, filled with the
     * allocate_credits string.
     */
    private fun showExpiredBanner() {
        msgBannerLayout.setVisibility(View.VISIBLE)
        bannerRetrieveLayout.setVisibility(View.GONE)
        bannerArrow.setVisibility(View.GONE)
        msgBannerLayout.setBackgroundResource(R.color.reddishPink)
        bannerRetrieveLayout.setBackgroundResource(R.color.reddishPink)
        bannerArrow.setBackgroundResource(R.color.reddishPink)
        learnMoreButton.setVisibility(View.VISIBLE)
        var message = resources.getString(R.string.icp_service_expired_banner_message_for_generic_user)
        val userRole = dataManager!!.userRole
        if ("1" == userRole || "7" == userRole) {
            val template = resources.getString(R.string.icp_service_expired_banner_message_for_pro_user)
            message = String.format(template, resources.getString(R.string.allocate_credits))
        }
        messageText.setText(message)
    }

    /**
     * Example: gracePeriod "1" picks R.string.day and "5" picks R.string.days. Only the admin
     * template uses that unit text. The generic template takes just the days and the end date.
     * With no model, the end date falls back to "0", which formats timestamp 0.
     */
    private fun showGracePeriodBanner() {
        msgBannerLayout.setVisibility(View.VISIBLE)
        bannerRetrieveLayout.setVisibility(View.GONE)
        bannerArrow.setVisibility(View.GONE)
        msgBannerLayout.setBackgroundResource(R.color.grace_banner_color)
        bannerRetrieveLayout.setBackgroundResource(R.color.grace_banner_color)
        bannerArrow.setBackgroundResource(R.color.grace_banner_color)
        learnMoreButton.setVisibility(View.GONE)
        val gracePeriodDays = instantCPSubscriptionVM!!.instantCPModel.value?.gracePeriod
        val totalDaysTxt = resources.getString(if ("1" == gracePeriodDays) R.string.day else R.string.days)
        val graceEndDateStr = if (instantCPSubscriptionVM!!.instantCPModel.value != null) instantCPSubscriptionVM!!.instantCPModel.value!!.graceEndDate.toString() else "0"
        val dateDay = NetgearUtils.convertTimeStampToDate(graceEndDateStr.toLong(), "dd MMM, yyyy")
        val template = resources.getString(R.string.grace_period_banner_message_for_generic_user)
        var message = String.format(template, gracePeriodDays, dateDay)
        val userRole = dataManager!!.userRole
        if ("1" == userRole || "7" == userRole) {
            val adminTemplate = resources.getString(R.string.grace_period_banner_message_for_admin_user)
            message = String.format(adminTemplate, gracePeriodDays, totalDaysTxt, dateDay)
        }
        messageText.setText(message)
    }

    private fun updateVpnLayoutForNoSubscription() {
        val userType = NetgearUtils.getUserPermissionType(this, false, false)
        if (userType == 2) {
            dayZeroLayout.setVisibility(View.VISIBLE)
            vpnDetailsLayout.setVisibility(View.GONE)
        } else {
            dayZeroLayout.setVisibility(View.GONE)
            vpnDetailsLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Azure banner whose text depends on which cancellation happened. Each call starts another
     * timer and adds it to disposables.
     */
    private fun showCancelledBanner(isVpnServiceCancelled: Boolean) {
        msgBannerLayout.setVisibility(View.VISIBLE)
        bannerRetrieveLayout.setVisibility(View.GONE)
        bannerArrow.setVisibility(View.GONE)
        msgBannerLayout.setBackgroundResource(R.color.azure)
        bannerRetrieveLayout.setBackgroundResource(R.color.azure)
        bannerArrow.setBackgroundResource(R.color.azure)
        var message = getString(R.string.cancel_auto_renewal_success)
        if (isVpnServiceCancelled) {
            message = getString(R.string.cancel_vpn_service_success)
        }
        messageText.text = message
        startBannerTimer()
    }

    /**
     * "3" gives the yellow grace dot, "2" the locked expired dot, and any other value, including
     * the "1" set in bindViews, shows active.
     */
    private fun updateAccountStatus(vpnStatus: String) {
        if ("3" == vpnStatus) {
            accountStatusIcon.setImageResource(R.drawable.yellow_dot)
            accountStatusText.setText(getString(R.string.grace_period))
        } else if ("2" == vpnStatus) {
            accountStatusIcon.setImageResource(R.drawable.account_locked_dot)
            accountStatusText.setText(getString(R.string.services_expired))
        } else {
            accountStatusIcon.setImageResource(R.drawable.active)
            accountStatusText.setText(getString(R.string.services_active))
        }
    }

    /**
     * Requires licenseDetails and both lists to be non-null. Example: 3 current and 1 previous
     * services format the two templates with 3 and 1.
     */
    private fun updateServiceCounts(licensesList: InstantCPModel.DetailsBean) {
        val currentCount = licensesList.licenseDetails!!.currentServices!!.size
        val previousCount = licensesList.licenseDetails!!.previousServices!!.size
        val currentTemplate = resources.getString(R.string.current_services_)
        val currentText = String.format(currentTemplate, currentCount)
        val previousTemplate = resources.getString(R.string.previous_services_)
        val previousText = String.format(previousTemplate, previousCount)
        currentServicesText.setText(currentText)
        previousServicesText.setText(previousText)
        // The day-zero layout is hidden even for permission type 2. refreshBannerOnUi then posts
        // the banner chain, which shows it again for that type.
        dayZeroLayout.setVisibility(View.GONE)
        if (NetgearUtils.getUserPermissionType(this, false, false) != 2) {
            vpnDetailsLayout.setVisibility(View.VISIBLE)
        }
        refreshBannerOnUi()
        updateAccountStatus(instantCPSubscriptionVM!!.calculateVpnStatus())
    }

    private fun assignClicks() {
        // Persists the choice as false and collapses the banner into the retrieve strip and arrow.
        // The arrow handler below undoes exactly this.
        hideBannerButton.setOnClickListener {
            dataManager!!.setShowBanner(false)
            msgBannerLayout.setVisibility(View.GONE)
            bannerRetrieveLayout.setVisibility(View.VISIBLE)
            bannerArrow.setVisibility(View.VISIBLE)
        }
        bannerArrow.setOnClickListener {
            dataManager!!.setShowBanner(true)
            msgBannerLayout.setVisibility(View.VISIBLE)
            bannerRetrieveLayout.setVisibility(View.GONE)
            bannerArrow.setVisibility(View.GONE)
        }
        learnMoreButton.setOnClickListener {
            // Only role "4" gets a listener, whose positive button asks the view model to check
            // the marketplace category list. Other roles pass null.
            val listener = (if ("4" == dataManager!!.userRole) {
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        instantCPSubscriptionVM!!.checkMarketplaceCategoryListExists()
                    }

                    override fun onClickOfNegative() {}
                }
            } else {
                null
            })
            showLearnMoreDialog(this, dataManager!!.userRole, listener)
        }
        currentServicesLayout.setOnClickListener { openServicesList(0) }
        previousServicesLayout.setOnClickListener { openServicesList(1) }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, CommonHeaderCodeUtils.manageHeaderClick(this))
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.captive_portal_services))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * The progress dialog shown here is hidden by the model observer, the category observer or the
     * failure callbacks. When offline, the dialog's OK button leaves the screen.
     */
    private fun loadLicenseDetails() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, resources.getString(R.string.please_wait), false)
            instantCPSubscriptionVM!!.callGetICPLicenseDetails(fromIntent)
        } else {
            val message = resources.getString(R.string.no_internet_connection)
            val ok = resources.getString(R.string.ok)
            showMessageDialog(message, ok, false, redirectToBackListener)
        }
    }

    /**
     * Besides resetting bannerState, it disposes the pending timers and clears the field. The next
     * startBannerTimer then builds a new CompositeDisposable, because a disposed one would dispose
     * anything added to it.
     */
    private fun stopTimer() {
        bannerState = defaultBannerState
        disposables?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposables = null
            }
        }
    }

    /**
     * Roles "1" and "7" get the pro text with the grace period and the allocate_credits string.
     * Role "4" keeps the generic text but its button reads buy_now. Everyone else gets the generic
     * text with OK.
     */
    private fun showLearnMoreDialog(activity: Activity, userType: String, listener: ChoiceDialogClickListener?) {
        var message = activity.resources.getString(R.string.icp_services_learn_more_text_generic)
        var leftBtnMsg = activity.resources.getString(R.string.ok)
        if ("1" == userType || "7" == userType) {
            val template = activity.resources.getString(R.string.icp_services_learn_more_text_pro_admin)
            message = String.format(template, instantCPSubscriptionVM!!.instantCPModel.value?.gracePeriod, activity.resources.getString(R.string.allocate_credits))
        } else if ("4" == userType) {
            leftBtnMsg = activity.resources.getString(R.string.buy_now)
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.resources.getString(R.string.credits_expired), message, leftBtnMsg, listener, true)
    }

    private fun readIntentExtras() {
        if (intent != null && intent.hasExtra("from")) {
            fromIntent = intent.getBooleanExtra("from", false)
        }
    }

    private fun bindViews() {
        // The navigator is registered before any view work, so view model callbacks can reach this
        // activity.
        instantCPSubscriptionVM!!.setNavigator(this)

        profileImage = findViewById(R.id.mIvProfilePic)
        userNameText = findViewById(R.id.mTvUserName)
        userEmailText = findViewById(R.id.mTvUserEmail)
        viewPager = findViewById(R.id.viewpager)
        tabDots = findViewById(R.id.tabDots)
        currentServicesText = findViewById(R.id.tvCurrentServices)
        previousServicesText = findViewById(R.id.tvPreviousServices)
        dayZeroLayout = findViewById(R.id.llDayZero)
        vpnDetailsLayout = findViewById(R.id.mLlVpnDetails)
        msgBannerLayout = findViewById(R.id.llMsgBanner)
        bannerRetrieveLayout = findViewById(R.id.mLlBannerRetrive)
        bannerArrow = findViewById(R.id.mIvBannerArrow)
        hideBannerButton = findViewById(R.id.mIvHideBanner)
        learnMoreButton = findViewById(R.id.btnLLearnMore)
        messageText = findViewById(R.id.tvMsg)
        accountStatusIcon = findViewById(R.id.mIvAccountStatus)
        accountStatusText = findViewById(R.id.mTvAccountStatus)
        icpStatusLayout = findViewById(R.id.mRlIcpStatus)
        currentServicesLayout = findViewById(R.id.llCurrentServices)
        previousServicesLayout = findViewById(R.id.llPreviousServices)

        profileImage.setPaintColor(resources.getString(R.string.subs_profile_back_color))
        userNameText.setText(dataManager!!.userName)
        userEmailText.setText(dataManager!!.userEmailId)

        pagerAdapter = InstantCPPacksPagerAdapter(this)
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(0, true)
        // Passing true keeps the dot indicator in step with adapter changes.
        tabDots.setupWithViewPager(viewPager, true)

        // Both counts start at 0 until updateServiceCounts replaces them with real sizes.
        var template = resources.getString(R.string.current_services_)
        val currentInit = String.format(template, 0)
        template = resources.getString(R.string.previous_services_)
        val previousInit = String.format(template, 0)
        currentServicesText.setText(currentInit)
        previousServicesText.setText(previousInit)

        // Sets the initial state before any data arrives. Status "1" shows the active state, and
        // updateVpnLayout picks the layout from the permission type.
        updateBannerVisibility()
        updateAccountStatus("1")
        updateVpnLayout()
    }

    private fun startBannerTimer() {
        // Fires once after 20 seconds on an io thread. onBannerTimeout moves the work back to the
        // UI thread.
        val observable: Observable<Long> = Observable.timer(20, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
        val disposable = observable.subscribe { onBannerTimeout(it) }
        if (disposables == null) disposables = CompositeDisposable()
        disposables!!.add(disposable)
    }

    private fun onBannerTimeout(tick: Long) {
        // bannerState is reset before the refresh so the chain falls through to the expired, grace
        // or default banner. stopTimer then releases the finished timer. tick is not read.
        runOnUiThread {
            NetgearUtils.showLog("", "update Cancel banner")
            bannerState = defaultBannerState
            refreshBannerOnUi()
            stopTimer()
        }
    }

    /**
     * Same layout choice as updateVpnLayoutForNoSubscription. For permission type 2 it also hides
     * every banner view.
     */
    private fun updateVpnLayout() {
        val userType = NetgearUtils.getUserPermissionType(this, false, false)
        if (userType == 2) {
            dayZeroLayout.setVisibility(View.VISIBLE)
            vpnDetailsLayout.setVisibility(View.GONE)
            msgBannerLayout.setVisibility(View.GONE)
            bannerRetrieveLayout.setVisibility(View.GONE)
            bannerArrow.setVisibility(View.GONE)
        } else {
            dayZeroLayout.setVisibility(View.GONE)
            vpnDetailsLayout.setVisibility(View.VISIBLE)
        }
    }

    override fun callCategoryListApi() {
        // The view model triggers this when the category list is needed. Offline, the base-class
        // no-internet popup is shown and no request is made.
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            instantCPSubscriptionVM!!.callMarketPlaceCategoryListApi()
        } else {
            showNoInternetPopup()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, including cancelled ones, first clears any cancelled-banner state. Only
        // request 213 with RESULT_OK and an "isServiceCancelled" extra sets it again.
        bannerState = defaultBannerState
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                212 -> loadLicenseDetails()
                213 -> {
                    loadLicenseDetails()
                    if (data != null && data.hasExtra("isServiceCancelled")) {
                        val value = data.getStringExtra("isServiceCancelled")
                        // "29550" selects the VPN-cancelled banner. Any other value, including a
                        // missing string (which the template turns into "null"), selects
                        // auto-renewal cancelled.
                        bannerState = if ("${value}" == "29550") stateVpnCancelled
                        else stateAutoRenewalCancelled
                    }
                }
            }
        }
        // Runs for every request and result code, so the banner chain is applied again even when
        // nothing was reloaded.
        refreshBannerOnUi()
    }

    override fun onCategoryFailure(strMsg: String) {
        var message: String? = strMsg
        NetgearUtils.hideProgressDialog()
        // A null or empty message is replaced by the generic error text. The retry dialog has a
        // close button, and its positive button calls callCategoryListApi again.
        if (TextUtils.isEmpty(message)) {
            message = resources.getString(R.string.some_error_occurred)
        }
        val retry = resources.getString(R.string.retry)
        showMessageDialog(message!!, retry, true, object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                callCategoryListApi()
            }

            override fun onClickOfNegative() {}
        })
    }

    override fun onPause() {
        super.onPause()
        // A cancelled-banner state does not survive leaving the screen. Only a new activity result
        // sets it again.
        bannerState = defaultBannerState
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here means a pending timer cannot run onBannerTimeout after destroy.
        stopTimer()
    }

    override fun onGetFailure(strMsg: String, strResponseCode: String) {
        var message: String? = strMsg
        NetgearUtils.hideProgressDialog()
        // Response code "29532" hides the status layout and shows no dialog. Any other failure
        // shows the layout and a dialog whose OK button leaves the screen.
        if (!TextUtils.isEmpty(strResponseCode) && "29532" == strResponseCode) {
            icpStatusLayout.setVisibility(View.INVISIBLE)
        } else {
            icpStatusLayout.setVisibility(View.VISIBLE)
            if (TextUtils.isEmpty(message)) {
                message = resources.getString(R.string.some_error_occurred)
            }
            val ok = resources.getString(R.string.ok)
            showMessageDialog(message!!, ok, false, redirectToBackListener)
        }
    }
}
