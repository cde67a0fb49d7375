/*
 * Shows a user's VPN service entitlements. onCreate injects dependencies, binds the views, sets
 * the header, wires the clicks, subscribes to the view model's LiveData and then requests license
 * details. Those details come back either through the details observer, which updates pager
 * credits, grace days, counts, banners and status, or through onGetFailure. In onGetFailure, codes
 * 23002, 23011 and 23012 switch to the day-zero or read-only layout instead of showing a dialog.
 * applyBannerState chooses the banner from cancelState, which is set when the services list screen
 * returns, or else from the view model's status; a cancel banner reverts after a 20 second Rx
 * timer.
 */
package com.android.netgeargenie.subscription.vpnsubscription

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServiceDetailsModel
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServicesListScreen
import com.android.netgeargenie.utils.CommonHeaderCodeUtils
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
 * Activity for showing details of user entitlements and their vpn service
 * details.
 */
class VpnServicesDetailsView : BaseActivity(), VpnSubscriptionNavigator {

    private lateinit var roundedImageViewProfilePic: RoundedImageView
    /**
     * Nullable, but it is created in initViews before any observer is registered, so the details
     * observer can dereference it with !!.
     */
    private var pagerAdapter: VPNPacksPagerAdapter? = null

    private lateinit var customTextViewUserName: CustomTextView
    private lateinit var customTextViewUserEmail: CustomTextView
    private lateinit var customCustomTextViewCurrentServiceCount: CustomTextView
    private lateinit var customCustomTextViewPreviousServiceCount: CustomTextView

    private lateinit var vpnTabDots: TabLayout
    private lateinit var bannerArrowImageView: ImageView
    private lateinit var hideImageViewCancel: ImageView
    private lateinit var messageTextView: CustomTextView
    private lateinit var msgLayout: LinearLayout
    private lateinit var currentServiceLayout: LinearLayout
    private lateinit var previousServiceLayout: LinearLayout
    private lateinit var bannerRetriveLayout: LinearLayout
    private lateinit var btnLearnMore: CustomTextView
    private lateinit var accountTypeImageView: ImageView
    private lateinit var accountStatusTextView: CustomTextView

    private lateinit var viewPagerInboundOutboundPackView: ViewPager
    private lateinit var llRoView: LinearLayout
    private lateinit var llVpnDetails: LinearLayout
    private lateinit var btnBuyVpnServices: CustomTextView

    /**
     * Set to true only by showGraceBanner and to false only by showExpiredBanner. The other
     * banners leave it alone, so it keeps the value of the last grace or expired banner.
     * onLearnMoreClick reads it to choose between opening a web page and showing the warning
     * dialog.
     */
    private var isGracePeriod = false

    /**
     * Inserted into the grace-period messages. It stays "0" until a details response carries a
     * non-empty vpnGracePeriod, and a later empty value keeps the previous number.
     */
    private var gracePeriodDays = "0"

    private var noneState = 0
    /**
     * Holds one of noneState (0), cancelledState (1) or renewedState (2). It is reset to noneState
     * on pause, on every activity result and when the cancel timer fires or is stopped.
     */
    private var cancelState = noneState
    private val cancelledState = 1
    private val renewedState = 2

    /**
     * Created lazily and cleared before each add, so it holds at most one pending cancel-banner
     * timer. It is nulled after disposal because a disposed CompositeDisposable would immediately
     * dispose anything added to it later.
     */
    private var timerDisposables: CompositeDisposable? = null

    /** Generic User helping variables
     */
    private lateinit var llDayZero: LinearLayout
    private lateinit var btnBuyVpnServicesDayZero: CustomTextView
    private lateinit var tvDayZeroMsg: CustomTextView

    /**
     * Filled by AndroidInjection.inject at the start of onCreate; initViews reads it for the user
     * name, email and role.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Injected together with dataManager, so it must not be touched before the inject call in
     * onCreate.
     */
    @Inject
    lateinit var vpnSubscriptionVM : VPNSubscriptionVM

    var services: List<VpnServiceDetailsModel> = ArrayList()

    /** Dialog callback that navigates back on the positive button
     */
    private val mRedirectToBackOnClickListener: ChoiceDialogClickListener = object : ChoiceDialogClickListener {
        // The negative button takes no action here.
        override fun onClickOfNegative() {
        }

        override fun onClickOfPositive() {
            // Used for the offline dialog and for unhandled failures, so the user leaves a screen
            // that has no data to show.
            onBackPressed()
        }
    }

    /**
     * initialization of components and attributes
     * @param savedInstanceState saved bundle instance
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because initViews reads both injected fields straight away.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vpn_subscription_details_activity)
        NetgearUtils.statusBarColor(this, true)
        // Views are bound before the header, clicks and observers because those steps use the
        // lateinit views. loadVpnDetails runs last, so the request only starts once the observers
        // that consume its result are attached.
        initViews()
        manageHeaderView()
        assignClicks()
        observeViewModel()
        loadVpnDetails()
    }

    /** binding views and setting initial values
     */
    private fun initViews() {
        // Registers this activity as the VpnSubscriptionNavigator; the overrides below
        // (callCategoryListApi, onGetFailure, onCategoryFailure) form that interface.
        vpnSubscriptionVM.setNavigator(this)
        msgLayout = findViewById(R.id.llMsgBanner)
        customTextViewUserName = findViewById(R.id.mTvUserName)
        customTextViewUserEmail = findViewById(R.id.mTvUserEmail)
        roundedImageViewProfilePic = findViewById(R.id.mIvProfilePic)
        bannerArrowImageView = findViewById(R.id.mIvBannerArrow)
        bannerRetriveLayout = findViewById(R.id.mLlBannerRetrive)
        vpnTabDots = findViewById(R.id.tabDots)
        hideImageViewCancel = findViewById(R.id.mIvHideBanner)
        messageTextView = findViewById(R.id.tvMsg)
        currentServiceLayout = findViewById(R.id.llCurrentServices)
        previousServiceLayout = findViewById(R.id.llPreviousServices)
        btnBuyVpnServices = findViewById(R.id.btnBuyVpnServices)
        accountTypeImageView = findViewById(R.id.mIvAccountStatus)
        accountStatusTextView = findViewById(R.id.mTvAccountStatus)
        viewPagerInboundOutboundPackView = findViewById(R.id.viewpager)
        customCustomTextViewCurrentServiceCount = findViewById(R.id.tvCurrentServices)
        customCustomTextViewPreviousServiceCount = findViewById(R.id.tvPreviousServices)
        llRoView = findViewById(R.id.mLlProROView)
        llVpnDetails = findViewById(R.id.mLlVpnDetails)
        btnLearnMore = findViewById(R.id.btnLLearnMore)
        llDayZero = findViewById(R.id.llDayZero)
        btnBuyVpnServicesDayZero = findViewById(R.id.btnBuyVpnServicesDayZero)
        tvDayZeroMsg = findViewById(R.id.tvDayZeroMsg)
        // The avatar paint color comes from a string resource rather than a color resource.
        roundedImageViewProfilePic.setPaintColor(resources.getString(R.string.subs_profile_back_color))
        customTextViewUserName.text = dataManager.userName
        customTextViewUserEmail.text = dataManager.userEmailId
        pagerAdapter = VPNPacksPagerAdapter(this)
        viewPagerInboundOutboundPackView.adapter = pagerAdapter
        // The pager starts on page 0, and setupWithViewPager makes the tab dots mirror the pager's
        // pages.
        viewPagerInboundOutboundPackView.setCurrentItem(0, true)
        vpnTabDots.setupWithViewPager(viewPagerInboundOutboundPackView, true)
        // Both counts show 0 until updateServiceCounts replaces them with the sizes from the
        // response.
        customCustomTextViewCurrentServiceCount.text = String.format(resources.getString(R.string.current_services_), 0)
        customCustomTextViewPreviousServiceCount.text = String.format(resources.getString(R.string.previous_services_), 0)
        // Sets the initial state: the buy button is hidden, and status "1" falls through to the
        // active branch of updateAccountStatus. The layout is then chosen by permission type.
        hideBuyButton()
        updateAccountStatus("1")
        updateLayoutForUserType()
    }

    /** Manage header view
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, CommonHeaderCodeUtils.manageHeaderClick(this))
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.vpn_services))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * observing viewModel data
     */
    @Suppress("DEPRECATION")
    private fun observeViewModel() {
        // Error codes from the view model are forwarded to the session/no-internet popup handler.
        vpnSubscriptionVM.errorPopupCode.observe(this, Observer { integer -> showPopupForSessionInvalidAndNoInternetAccess(integer) })

        // The progress dialog shown by loadVpnDetails is dismissed even when the bean is null; in
        // that case nothing else changes.
        vpnSubscriptionVM!!.getVpnServiceDetails().observe(this, Observer { detailsBean ->
            NetgearUtils.hideProgressDialog()
            if (detailsBean != null) {
                pagerAdapter!!.updateCreditsValues(detailsBean)
                // Grace days are only replaced by a non-empty value, so an absent field keeps the
                // earlier number.
                if (!TextUtils.isEmpty(detailsBean.vpnGracePeriod)) {
                    gracePeriodDays = detailsBean.vpnGracePeriod!!
                }
                // Runs after gracePeriodDays is updated, so a grace banner built during this
                // refresh shows the fresh day count.
                updateServiceCounts(detailsBean)
            }
        })

        // Category detail opens BuySubscriptions with request code 212; onActivityResult reloads
        // the details when that screen returns RESULT_OK.
        vpnSubscriptionVM.returnCategoryDetail()
                .observe(this, Observer { categoryDetailBean ->
                    NetgearUtils.hideProgressDialog()
                    val i = Intent(this, BuySubscriptions::class.java)
                    i.putExtra("comingFrom", 1)
                    i.putExtra("categoryDetail", categoryDetailBean)
                    startActivityForResult(i, 212)
                })
    }

    /**
     * add click listeners to the required views
     */
    private fun assignClicks() {
        // Each listener just forwards to a private handler below.
        btnLearnMore.setOnClickListener { v -> onLearnMoreClick(v) }
        currentServiceLayout.setOnClickListener { v -> onCurrentServicesClick(v) }
        previousServiceLayout.setOnClickListener { v -> onPreviousServicesClick(v) }
        hideImageViewCancel.setOnClickListener { v -> onHideBannerClick(v) }
        bannerArrowImageView.setOnClickListener { v -> onBannerArrowClick(v) }
    }

    /**
     * Opens the services web page during the grace period, otherwise shows the learn more warning
     * @param v current view
     */
    private fun onLearnMoreClick(v: View) {

        // Reflects the last grace or expired banner shown, not the current server status.
        if (isGracePeriod) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://www.vendor.example/business/services/insight/services/")
            startActivity(i)
        } else {
            // The warning gets the role and grace days. Only role "4" also gets a listener, whose
            // positive button asks the view model to check the marketplace category list; that
            // path can end in callCategoryListApi. All other roles pass null.
            NetgearUtils.displayVpnServicesLearnMoreWaring(this, dataManager.userRole, gracePeriodDays, if ("4" == dataManager.userRole) object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    vpnSubscriptionVM.checkMarketplaceCategoryListExists()
                }

                override fun onClickOfNegative() {

                }
            } else null)
        }
    }

    /**
     * Open the list of current services
     * @param v current view
     */
    private fun onCurrentServicesClick(v: View) {
        // Type 0 is used for current services, both for the view model lookup and as the
        // "service_type" extra.
        openServiceList(0)
    }

    /**
     * Open the list of previous services
     * @param v current view
     */
    private fun onPreviousServicesClick(v: View) {
        // Type 1 is used for previous services; if the list is null or empty, openServiceList does
        // nothing.
        openServiceList(1)
    }

    /**
     * Handle callback for cancellation of service banner close button
     * @param v current view
     */
    private fun onHideBannerClick(v: View) {
        // Collapses the message into the retrieve strip and shows the arrow; onBannerArrowClick
        // sets the same three views back the opposite way.
        msgLayout.visibility = View.GONE
        bannerRetriveLayout.visibility = View.VISIBLE
        bannerArrowImageView.visibility = View.VISIBLE
    }

    /**
     * Handle callback for cancellation service banner arrow button
     * @param v current view
     */
    private fun onBannerArrowClick(v: View) {
        msgLayout.visibility = View.VISIBLE
        bannerRetriveLayout.visibility = View.GONE
        bannerArrowImageView.visibility = View.GONE
    }

    /** showing appropriate day zero message based on user role
     */
    private fun showDetailsForDifferentRoles() {
        // The default text fills the shared template with the admin and allocate-credits strings.
        // Roles "1" and "7" swap in the reseller/distributor string, role "4" uses a separate
        // fixed message, and any other role keeps the default. The day-zero buy button is hidden
        // for every role.
        var dayZeroMessage = String.format(getString(R.string.you_do_not_have_any_vpn_service_plans_yet),
                getString(R.string.admin), getString(R.string.allocate_credits))
        btnBuyVpnServicesDayZero.visibility = View.GONE
        when (dataManager.userRole) {
            "1", "7" -> dayZeroMessage = String.format(getString(R.string.you_do_not_have_any_vpn_service_plans_yet),
                    getString(R.string.reseller_or_distributor), getString(R.string.allocate_credits))
            "4" -> dayZeroMessage = getString(R.string.buy_generic_user_vpn_service_msg)
        }
        tvDayZeroMsg.text = dayZeroMessage
    }

    /** update current/previous services details
     * @param detailsBean number of services
     */
    private fun updateServiceCounts(detailsBean: VpnServicesModel.DetailsBean) {
        // Null lists count as zero. For example, 3 current services and a null previous list give
        // the numbers 3 and 0 in the two formatted labels.
        val activeServices = detailsBean.currentServices?.size ?: 0
        val expiredServices: Int = detailsBean.previousServices?.size ?: 0
        val currentCount = String.format(resources.getString(R.string.current_services_), activeServices)
        val previousCount = String.format(resources.getString(R.string.previous_services_), expiredServices)
        customCustomTextViewCurrentServiceCount.text = currentCount
        customCustomTextViewPreviousServiceCount.text = previousCount
        // A successful details response means the day-zero panel no longer applies. The details
        // panel is shown unless the permission type is 2, which keeps the read-only view.
        llDayZero.visibility = View.GONE
        if (NetgearUtils.getUserPermissionType(this, false, false) != 2) {
            llVpnDetails.visibility = View.VISIBLE
        }
        // The banner and the status dot are both derived from calculateVpnStatus: "2" is grace,
        // "3" is expired, and anything else counts as active.
        refreshBanners()
        updateAccountStatus(vpnSubscriptionVM.calculateVpnStatus())
    }

    /**
     * showing/hiding buy page based on the error code
     * @param errorCode error code
     */
    private fun handleServiceError(errorCode: String) {
        // Role "3", or role "2" with access type "1", gets the read-only view whatever the code
        // is, with every banner part hidden. The status dot is still updated from the code.
        val isFreeAccount = "3" == dataManager.userRole
        val isResellerVadlone = "2" == dataManager.userRole && "1" == dataManager.userAccessType
        if (isFreeAccount || isResellerVadlone) {
            llRoView.visibility = View.VISIBLE
            llVpnDetails.visibility = View.GONE
            llDayZero.visibility = View.GONE
            msgLayout.visibility = View.GONE
            bannerRetriveLayout.visibility = View.GONE
            bannerArrowImageView.visibility = View.GONE
            updateAccountStatusFromCode(errorCode)
        } else {
            // Every other role gets the day-zero panel. The banner is picked from the code, and
            // the message is picked by role.
            llDayZero.visibility = View.VISIBLE
            llRoView.visibility = View.GONE
            llVpnDetails.visibility = View.GONE
            updateAccountStatusFromCode(errorCode)
            updateBuyButton(errorCode)
            showDetailsForDifferentRoles()

        }
    }

    /**
     * update the banner based on the error code
     * @param errorCode error code
     */
    private fun updateBuyButton(errorCode: String?) {
        // 23011 shows the expired banner and 23012 the grace banner. Any other code, such as
        // 23002, only hides the buy button and leaves the banner views as they were.
        if (errorCode == "23011") {
            showExpiredBanner()
        } else if (errorCode == "23012") {
            showGraceBanner()
        } else {
            hideBuyButton()
        }
    }

    /**
     * show expired banner message
     */
    private fun showExpiredBanner() {
        // Clearing the flag makes Learn More show the warning dialog instead of opening the page.
        isGracePeriod = false
        btnBuyVpnServices.visibility = View.GONE
        msgLayout.visibility = View.VISIBLE
        bannerRetriveLayout.visibility = View.GONE
        bannerArrowImageView.visibility = View.GONE
        // All three banner parts get the same color, so the collapsed strip and arrow match the
        // full message.
        msgLayout.setBackgroundResource(R.color.reddishPink)
        bannerRetriveLayout.setBackgroundResource(R.color.reddishPink)
        bannerArrowImageView.setBackgroundResource(R.color.reddishPink)
        btnLearnMore.visibility = View.VISIBLE
        // Roles "1" and "7" get the admin text, role "4" the generic text, and every other role
        // the non-admin text.
        val msg: String = when (dataManager.userRole) {
            "1", "7" -> resources.getString(R.string.vpn_services_expired_msg_admin)
            "4" -> resources.getString(R.string.vpn_services_expired_msg_generic)
            else -> resources.getString(R.string.vpn_services_expired_msg_non_admin)
        }
        messageTextView.text = msg
    }

    /**
     * show gracePeriod message
     */
    private fun showGraceBanner() {
        // Setting the flag makes Learn More open the services page while this banner applies.
        isGracePeriod = true
        msgLayout.visibility = View.VISIBLE
        bannerRetriveLayout.visibility = View.GONE
        bannerArrowImageView.visibility = View.GONE
        msgLayout.setBackgroundResource(R.color.grace_banner_color)
        bannerRetriveLayout.setBackgroundResource(R.color.grace_banner_color)
        bannerArrowImageView.setBackgroundResource(R.color.grace_banner_color)
        // The day count is formatted into the text by role; it shows "0" if no response has
        // supplied grace days yet.
        val msg: String = when (dataManager.userRole) {
            "1", "7" -> String.format(resources.getString(R.string.vpn_grace_period_msg_admin), gracePeriodDays)
            "4" -> String.format(resources.getString(R.string.vpn_grace_period_msg_generic), gracePeriodDays)
            else -> String.format(resources.getString(R.string.vpn_grace_period_msg_non_admin), gracePeriodDays)
        }
        messageTextView.text = msg
    }


    /**
     * Update cancellation message after cancel the subscription
     */
    private fun showCancelBanner(isAutoRenew: Boolean){
        // Learn More is hidden on this banner. isAutoRenew is true for cancelledState, which is
        // set when the list screen returns 45003, and picks the service-cancelled text; false
        // picks the auto-renewal text.
        msgLayout.visibility = View.VISIBLE
        bannerRetriveLayout.visibility = View.GONE
        bannerArrowImageView.visibility = View.GONE
        msgLayout.setBackgroundResource(R.color.azure)
        bannerRetriveLayout.setBackgroundResource(R.color.azure)
        bannerArrowImageView.setBackgroundResource(R.color.azure)
        btnLearnMore.visibility = View.GONE
        var message: String = getString(R.string.cancel_auto_renewal_success)
        if (isAutoRenew) {
            message = getString(R.string.cancel_vpn_service_success)
        }
        messageTextView.text = message
        // Each call restarts the 20 second timer, because startCancelBannerTimer clears any
        // earlier one.
        startCancelBannerTimer()
    }

    /**
     * Update buy page based on user role
     */
    private fun updateLayoutForUserType() {
        // Permission type 2 gets the read-only view with every banner part hidden; other types
        // show the details panel. Day-zero is hidden in both cases and is only shown later by
        // handleServiceError.
        val type = NetgearUtils.getUserPermissionType(this, false, false)
        if (type == 2) {
            llRoView.visibility = View.VISIBLE
            llVpnDetails.visibility = View.GONE
            msgLayout.visibility = View.GONE
            bannerRetriveLayout.visibility = View.GONE
            bannerArrowImageView.visibility = View.GONE
        } else {
            llRoView.visibility = View.GONE
            llVpnDetails.visibility = View.VISIBLE
        }
        llDayZero.visibility = View.GONE
    }

    /**
     * get Vpn service details
     */
    private fun loadVpnDetails() {
        // The progress dialog shown here is dismissed by the details observer or by onGetFailure.
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, resources.getString(R.string.please_wait), false)
            vpnSubscriptionVM.callGetVPNLicenseDetails(true)
        } else {
            val strMsg = resources.getString(R.string.no_internet_connection)
            val strBtnTitle = resources.getString(R.string.ok)
            // When offline, no request is made, and the dialog's OK button leaves the screen.
            showAlertDialog("", strMsg, strBtnTitle, false, mRedirectToBackOnClickListener)
        }
    }

    /**
     * refresh callback about current view
     */
    private fun refreshBanners() {
        // This is reached from the details observer, the timer and onActivityResult, so it skips
        // finishing or destroyed activities. runOnUiThread runs the block immediately when the
        // caller is already on the main thread.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread { applyBannerState() }
        }
    }

    /**
     * update current banner state
     */
    private fun applyBannerState() {
        // Read-only users return early, so neither cancel nor status banners ever appear for them.
        if (NetgearUtils.getUserPermissionType(this, false, false) == 2) {
            llRoView.visibility = View.VISIBLE
            llVpnDetails.visibility = View.GONE
            msgLayout.visibility = View.GONE
            bannerRetriveLayout.visibility = View.GONE
            bannerArrowImageView.visibility = View.GONE
            return
        }

        // A pending cancel result takes precedence over status. For example, after the list screen
        // returns 45003, the cancelled banner is shown even while status is "2".
        if (cancelState == cancelledState) {
            showCancelBanner(true)
        } else if (cancelState == renewedState) {
            showCancelBanner(false)
        } else {
            // Status "3" gives the expired banner and "2" the grace banner; otherwise only the buy
            // button is hidden and the banner views stay as they were.
            val status = vpnSubscriptionVM.calculateVpnStatus()
            if (status == "3") {
                showExpiredBanner()
            } else if (status == "2") {
                showGraceBanner()
            } else {
                hideBuyButton()
            }
        }
    }

    /**
     * Update cancellation details after 20 seconds
     */
    private fun startCancelBannerTimer() {
        // The timer emits on an io thread, so updateCancelBanner is posted to the main thread
        // with runOnUiThread.
        val disposable = Observable.timer(20, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe { runOnUiThread { updateCancelBanner() } }
        // Created on first use and cleared before adding, so a new cancel banner replaces any
        // pending timer.
        if (timerDisposables == null) {
            timerDisposables = CompositeDisposable()
        }
        timerDisposables!!.clear()
        timerDisposables!!.add(disposable)
    }

    /**
     * update cancellation details
     */
    private fun updateCancelBanner() {
        // This runs on the main thread via runOnUiThread in the timer's subscriber.
        NetgearUtils.showLog("", "update Cancel banner")
        // Reset before refreshBanners so that applyBannerState falls through to the status branch
        // instead of re-showing the cancel banner.
        cancelState = noneState
        refreshBanners()
        // Disposes the container, so the next cancel banner builds a new one.
        stopTimer()
    }

    /**
     * stop timer
     */
    private fun stopTimer() {
        cancelState = noneState
        // Only a live container is disposed; nulling it lets startCancelBannerTimer create a fresh
        // one.
        if (timerDisposables != null && !timerDisposables!!.isDisposed) {
            timerDisposables!!.dispose()
            timerDisposables = null
        }
    }

    /**
     * update account status based on the code
     * @param code status code
     */
    private fun updateAccountStatusFromCode(code: String?) {
        // Only 23011 (expired, "3") and 23012 (grace, "2") change the dot; 23002 leaves the status
        // as it was.
        if (code == "23011") {
            updateAccountStatus("3")
        } else if (code == "23012") {
            updateAccountStatus("2")
        }
    }

    /**
     * update account status based on the status
     * @param status status
     */
    private fun updateAccountStatus(status: String?) {
        // Anything other than "2" or "3", including null and the initial "1", shows the active dot
        // and text.
        if (status == "2") {
            accountTypeImageView.setImageResource(R.drawable.yellow_dot)
            accountStatusTextView.text = getString(R.string.grace_period)
        } else if (status == "3") {
            accountTypeImageView.setImageResource(R.drawable.account_locked_dot)
            accountStatusTextView.text = getString(R.string.services_expired)
        } else {
            accountTypeImageView.setImageResource(R.drawable.active)
            accountStatusTextView.text = getString(R.string.services_active)
        }
    }

    /**
     * Hide buy button
     */
    private fun hideBuyButton() {
        btnBuyVpnServices.visibility = View.GONE
    }


    /**
     * open service list
     * @param type service type
     */
    private fun openServiceList(type: Int) {
        // The list comes from the view model by type. A null or empty list means no screen opens,
        // so tapping a zero count does nothing.
        val services = vpnSubscriptionVM.returnVpnServiceList(type)
        if (services != null && services.isNotEmpty()) {
            val i = Intent(this, VpnServicesListScreen::class.java)
            i.putExtra("service_type", type)
            // The list is passed as a Serializable extra, and request code 213 marks the result as
            // coming from the services list.
            i.putExtra("service_list", services as Serializable)
            startActivityForResult(i, 213)
        }
    }

    /** receive onActivityResult callback
     * @param requestCode request code
     * @param resultCode result code
     * @param data data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reset on every result. It is then set only for a 213 result with RESULT_OK that carries
        // the extra.
        cancelState = noneState
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 212) {
                // A completed purchase reloads the details so the counts and status reflect the
                // new services.
                loadVpnDetails()
            } else if (requestCode == 213) {
                loadVpnDetails()
                if (data != null && data.hasExtra("isServiceCancelled")) {
                    // The string template turns a null extra into "null". Only "45003" maps to
                    // cancelledState; every other value, including "null", maps to renewedState.
                    val cancel = "${data.getStringExtra("isServiceCancelled")}"
                    cancelState = if (cancel == "45003") {
                        cancelledState
                    } else {
                        renewedState
                    }
                }
            }
        }
        // Runs for every result, including cancelled ones, so the banner reflects the cancelState
        // chosen above or the current status.
        refreshBanners()
    }

    /**
     * call category list api
     */
    override fun callCategoryListApi() {
        // The progress dialog shown here is dismissed by the category observer or by
        // onCategoryFailure.
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            vpnSubscriptionVM.callMarketPlaceCategoryListApi()
        } else {
            showNoInternetPopup()
        }
    }

    /**
     * show error popup or the matching layout for a particular response code
     * @param strMsg error message
     * @param strResponseCode response code
     */
    override fun onGetFailure(strMsg: String, strResponseCode: String) {
        // An empty message falls back to the generic error text. Codes 23002, 23011 and 23012
        // switch the layout instead of showing a dialog; any other code shows a dialog whose OK
        // button leaves the screen.
        var message = strMsg
        NetgearUtils.hideProgressDialog()
        if (TextUtils.isEmpty(message)) {
            message = resources.getString(R.string.some_error_occurred)
        }
        if (!TextUtils.isEmpty(strResponseCode)
                && (strResponseCode == "23002" || strResponseCode == "23011" || strResponseCode == "23012")) {
            handleServiceError(strResponseCode)
        } else {
            val strBtnTitle = resources.getString(R.string.ok)
            showAlertDialog("", message, strBtnTitle, false, mRedirectToBackOnClickListener)
        }
    }


    /**
     * show error popup with a retry option
     * @param strMsg error message
     */
    override fun onCategoryFailure(strMsg: String) {
        // An empty message falls back to the category-not-available text. The dialog shows the
        // cross button, and its Retry button calls callCategoryListApi again, which repeats the
        // online check.
        var message = strMsg
        NetgearUtils.hideProgressDialog()
        if (TextUtils.isEmpty(message)) {
            message = resources.getString(R.string.vpn_Category_detail_not_available)
        }
        val strBtnTitle = resources.getString(R.string.retry)
        showAlertDialog("", message, strBtnTitle, true, object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                callCategoryListApi()
            }

            override fun onClickOfNegative() {
            }
        })
    }

    /** show alert dialog
     * @param title dialog title
     * @param message dialog message
     * @param btnTitle button title
     * @param isCancelable shows the cross button
     * @param choiceDialogClickListener dialog callback
     */
    private fun showAlertDialog(title: String, message: String, btnTitle: String, isCancelable: Boolean, choiceDialogClickListener: ChoiceDialogClickListener) {
        // The title row is shown only for a non-empty title; every call in this class passes an
        // empty title.
        val isShowTitle = !TextUtils.isEmpty(title)
        showCustomDialog(CustomDialogBuilder.Builder().title(title).boolIsNeedToShowTitle(isShowTitle)
                .strMsg(message).boolIsNeedToMessage(true).btnMsg(btnTitle)
                .boolIsNeedToShowOKBtn(true).choiceDialogClickListener(choiceDialogClickListener)
                .boolIsNeedToShowCrossButton(isCancelable).build())
    }

    /**
     * lifecycle method of activity
     */
    override fun onPause() {
        // Clears any pending cancel result when the screen is left; onActivityResult resets it
        // again and may set a fresh one.
        super.onPause()
        cancelState = noneState
    }

    /**
     * lifecycle method of activity
     */
    override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending cancel timer so that updateCancelBanner does not run after
        // destruction.
        stopTimer()
    }


}
