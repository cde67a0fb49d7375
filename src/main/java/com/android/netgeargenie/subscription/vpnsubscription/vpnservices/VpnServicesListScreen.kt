/*
 * Shows VPN services handed over in the launching intent as an expandable list, and lets the user
 * cancel a service or its auto-renewal, or open a service's group credit details. onCreate injects
 * dependencies, reads the intent extras, then builds the list, header and observers, so
 * serviceType and services are set before the adapter and heading read them. A cancel tap goes
 * through a confirmation dialog to CancelSubscriptionVM. Its success LiveData hands a result back
 * to the caller and closes the screen. Both view models get this activity as navigator, and errors
 * reported through it are shown by handleErrorMessage.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import android.widget.ProgressBar

import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.subscription.CancelSubscriptionVM
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.vpngroupdetails.VpnServiceGroupDetailsView
import com.android.netgeargenie.utils.CommonHeaderCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity

import dagger.android.AndroidInjection

import javax.inject.Inject

class VpnServicesListScreen : BaseActivity(), ShowCommonErrorMessageNavigator,
    VpnServiceListAdapter.OnItemClick {
    private var adapter: VpnServiceListAdapter? = null

    private lateinit var listService: ExpandableListView

    private lateinit var loadingProgress: ProgressBar


    @Inject
    lateinit var cancelSubscriptionVM: CancelSubscriptionVM

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var vpnServicesListVM: VPNServicesListVM

    /**
     * 0 selects the current-services heading and any other value the previous-services heading;
     * the value is also passed to the adapter.
     */
    private var serviceType = 1

    /**
     * Stays empty unless the intent carries a service list, in which case the adapter is built
     * from an empty restructured list.
     */
    var services: List<VpnServiceDetailsModel> = ArrayList()

    private var comingFromCf = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Inject fields are ready before any
        // lifecycle code touches them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vpn_service_list)
        // Must run before setupServiceList and manageHeaderView, which both read the values it
        // fills in.
        getIntentData()
        NetgearUtils.statusBarColor(this, true)
        setupServiceList()
        manageHeaderView()
        observeViewModel()
    }

    /**
     * When offline, no API call is made and only the no-internet popup appears. When online, a
     * blocking progress dialog is shown, and handleErrorMessage hides it again on failure.
     */
    private fun cancelService(planInstanceId: String, userPlanId: String) {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            cancelSubscriptionVM.callCancelSubscriptionAPI(planInstanceId, userPlanId, "102")
        } else {
            showNoInternetPopup()
        }
    }

    /**
     * isCancelService true uses the cancel-service title and warning; false uses the
     * cancel-auto-renewal texts.
     */
    private fun showCancelConfirmation(
        isCancelService: Boolean,
        planInstanceId: String,
        userPlanId: String
    ) {
        var title = resources.getString(R.string.cancel_auto_renewal)
        var message = resources.getString(R.string.cancel_auto_renewal_warning_msg)
        if (isCancelService) {
            title = resources.getString(R.string.cancel_service)
            message = resources.getString(R.string.cancel_service_warning_msg)
        }
        CustomDialogUtils.showRemoveDeviceConfirmPopup(
            this,
            title,
            message,
            resources.getString(R.string.no_dont_cancel),
            resources.getString(R.string.yes_cancel),
            object : ChoiceDialogClickListener {
                // The cancellation runs from the negative callback, not this one; this one does
                // nothing beyond the dialog's own dismissal.
                override fun onClickOfPositive() {}

                override fun onClickOfNegative() {
                    cancelService(planInstanceId, userPlanId)
                }
            }
        )
    }

    private fun setupServiceList() {
        vpnServicesListVM.setNavigator(this)
        cancelSubscriptionVM.setNavigator(this)
        listService = findViewById(R.id.listService)
        loadingProgress = findViewById(R.id.loadingProgress)
        // Turns the flat services list into the structure the adapter takes, so services must
        // already hold the intent data here.
        val list = vpnServicesListVM.restructureServiceList(services)

        // Pass data to the Adapter's Constructor
        val userRole = dataManager.userRole

        // The activity is passed twice: once as context and once as the OnItemClick listener that
        // receives cancel and details taps.
        adapter = VpnServiceListAdapter(this, this, list, serviceType, userRole)
        // Setup the ListView
        listService.setAdapter(adapter)
    }

    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("service_type")) {
                serviceType = intent.getIntExtra("service_type", 1)
            }
            // The extra is read back as a serialized object and cast to the model list.
            if (intent.hasExtra("service_list")) {
                services = intent
                    .getSerializableExtra("service_list") as List<VpnServiceDetailsModel>
            }
            if (intent.hasExtra("comingfromCf")) {
                comingFromCf = intent.getBooleanExtra("comingfromCf", false)
            }
        }
    }

    private fun observeViewModel() {
        cancelSubscriptionVM.errorPopupCode.observe(this) { integer: Int? ->
            showPopupForSessionInvalidAndNoInternetAccess(integer)
        }
        // The success string is returned to the caller in the isServiceCancelled extra with
        // RESULT_OK, and the screen closes at once.
        cancelSubscriptionVM.cancelSuccess.observe(this) { s: String? ->
            NetgearUtils.showLog("", " Service is cancelled")
            val intent = Intent()
            intent.putExtra("isServiceCancelled", s)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun showInfoDialog(
        dialogTitle: String,
        msg: String,
        buttonName: String
    ) {
        var isNeedToShowTitle = true
        // An empty title hides the dialog's title row; the message and OK button are always shown.
        if (TextUtils.isEmpty(dialogTitle)) isNeedToShowTitle = false
        showCustomDialog(
            CustomDialogBuilder.Builder()
                .title(dialogTitle)
                .boolIsNeedToShowTitle(isNeedToShowTitle)
                .strMsg(msg)
                .boolIsNeedToMessage(true)
                .btnMsg(buttonName)
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(false)
                .build()
        )
    }

    private fun manageHeaderView() {
        var heading = getString(R.string.previous_services)
        // For example, service_type 0 gives "current services", while a missing extra keeps 1 and
        // gives "previous services".
        if (serviceType == 0) {
            heading = getString(R.string.current_services)
        }
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this,
            null,
            false,
            CommonHeaderCodeUtils.manageHeaderClick(this)
        )
        HeaderViewManager.getInstance().setHeading(true, heading)
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance()
            .setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * Expects at least two String arguments: the message first, then an error code. Both loaders
     * are hidden first so the error dialog is not left behind a spinner.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        loadingProgress.visibility = View.GONE
        NetgearUtils.hideProgressDialog(); // Hide progress dialog
        var error = arguments[0] as String //popup msg
        val code = arguments[1] as String
        // For code 23015, the server message is replaced by a role-specific text: permission type
        // 1 uses the pro-user message and 2 the owner/manager message. Other types keep the server
        // message.
        if (!TextUtils.isEmpty(code) && "23015" == code) {
            val permissionType =
                NetgearUtils.getUserPermissionType(this, false, false)
            when (permissionType) {
                1 -> error = getString(R.string.cancel_vpn_service_error_msg_pro_user)
                2 -> error = getString(R.string.cancel_vpn_service_error_msg_owner_manager)
            }
        }
        // An empty message, including one left empty after the 23015 check, falls back to the
        // generic error text.
        if (TextUtils.isEmpty(error)) error = resources.getString(R.string.some_error_occurred)
        val ok_buttonName = resources.getString(R.string.ok)
        showInfoDialog("", error, ok_buttonName)
    }

    //Click on cancel service
    override fun onCancelClick(model: VpnServiceDetailsModel?) {
        // A null model throws here. cancelType "1" asks to cancel the service, "2" asks to cancel
        // auto-renewal, and any other value does nothing.
        if (model!!.cancelType == "1") {
            val planInstanceId = model.planInstanceId
            val userPlanId = model.userPlanId
            showCancelConfirmation(true, planInstanceId, userPlanId)
        } else if (model.cancelType == "2") {
            val planInstanceId = model.planInstanceId
            val userPlanId = model.userPlanId
            showCancelConfirmation(false, planInstanceId, userPlanId)
        }
    }

    /**
     * Opens the group details screen with the whole model in the service_detail extra and does not
     * wait for a result.
     */
    override fun onGroupCreditsDetails(vpnServiceDetailsModel: VpnServiceDetailsModel) {
        val intent = Intent(this, VpnServiceGroupDetailsView::class.java)
        intent.putExtra("service_detail", vpnServiceDetailsModel)
        startActivity(intent)
    }

}
