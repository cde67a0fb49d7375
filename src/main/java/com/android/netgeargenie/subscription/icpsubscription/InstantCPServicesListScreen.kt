/*
 * Shows the Instant Captive Portal services passed in through the launching intent as an
 * expandable list, and lets the user cancel a service or its auto-renewal. onCreate reads the
 * intent first, then builds the adapter and header from the values it read, then starts observing
 * the cancel view model. A cancel tap in the adapter reaches onCancelClick, which opens a
 * confirmation dialog; confirming checks connectivity and calls the view model. Success returns
 * RESULT_OK to the caller and finishes the activity, while failures hide the progress dialog and
 * show a message.
 */
package com.android.netgeargenie.subscription.icpsubscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ExpandableListView

import androidx.lifecycle.Observer

import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.subscription.CancelSubscriptionVM
import com.android.netgeargenie.utils.CommonHeaderCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity

import dagger.android.AndroidInjection

import javax.inject.Inject

/**
 * Screen listing the Instant Captive Portal services of the user.
 */
class InstantCPServicesListScreen() : BaseActivity(), ShowCommonErrorMessageNavigator, InstantCPServiceListAdapter.OnItemClick {

    private lateinit var listView: ExpandableListView
    /**
     * Defaults to previous services, so without the extra the header uses the previous-services
     * title and the adapter hides every cancel button.
     */
    private var serviceType = SERVICE_PREVIOUS
    private var deviceCredits = "0"
    /**
     * The adapter keeps the list it was given at construction, so reassigning this property after
     * setupExpandableList does not change the rows shown.
     */
    var services: List<InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean> = ArrayList()
    @Inject
    lateinit var dataManager: DataManager
    private var adapter: InstantCPServiceListAdapter? = null
    @Inject
    lateinit var cancelSubscriptionVM: CancelSubscriptionVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so dataManager and cancelSubscriptionVM are set
        // before setupExpandableList reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vpn_service_list)
        // Must run before setupExpandableList and manageHeaderView, because both read serviceType
        // and services.
        getIntentData()
        NetgearUtils.statusBarColor(this@InstantCPServicesListScreen, true)
        setupExpandableList()
        manageHeaderView()
        observeViewModel()
    }

    /**
     * The progress dialog shown here cannot be dismissed by the user; it is hidden in
     * handleErrorMessage, and on success the activity finishes. Every request sends the fixed
     * reason code STR_REASON_FOR_CANCEL.
     */
    private fun callCancelSubscription(planInstanceId: String, userPlanId: String) {
        if (NetgearUtils.isOnline(this@InstantCPServicesListScreen)) {
            NetgearUtils.showProgressDialog(this@InstantCPServicesListScreen,
                    getString(R.string.please_wait), false)
            cancelSubscriptionVM.callCancelSubscriptionAPI(planInstanceId, userPlanId, STR_REASON_FOR_CANCEL)
        } else {
            showNoInternetPopup()
        }
    }

    /**
     * The ids arrive as userPlanId, planInstanceId and are passed on to callCancelSubscription in
     * the reverse order it expects. A true flag swaps the auto-renewal title and warning for the
     * service-cancel ones.
     */
    private fun showCancelConfirmation(boolenIsForServiceCancel: Boolean, userPlanId: String, planInstanceId: String) {
        var popupTitle = resources.getString(R.string.cancel_auto_renewal)
        var popupMessage = resources.getString(R.string.cancel_autorenewal_icp_service_warning_msg)

        if (boolenIsForServiceCancel) {
            popupTitle = resources.getString(R.string.cancel_service)
            popupMessage = resources.getString(R.string.cancel_icp_service_warning_msg)
        }

        CustomDialogUtils.showRemoveDeviceConfirmPopup(this, popupTitle, popupMessage,
                getString(R.string.no_dont_cancel),
                getString(R.string.yes_cancel), object : ChoiceDialogClickListener {
            // The positive button is the "don't cancel" choice, so it starts no request.
            override fun onClickOfPositive() {
            }

            // the negative button confirms the cancellation
            override fun onClickOfNegative() {
                callCancelSubscription(planInstanceId, userPlanId)
            }
        })


    }

    private fun setupExpandableList() {
        // This activity implements ShowCommonErrorMessageNavigator and registers itself here,
        // before any cancel request can be made.
        cancelSubscriptionVM.navigator = this
        listView = findViewById(R.id.listService)
        // The adapter shows a cancel button only when serviceType is not SERVICE_PREVIOUS and the
        // user role is "4".
        adapter = InstantCPServiceListAdapter(this, this, services, serviceType, dataManager.userRole)
        listView.setAdapter(adapter)
    }

    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra(KEY_SERVICE_TYPE)) {
                serviceType = intent.getIntExtra(KEY_SERVICE_TYPE, SERVICE_PREVIOUS)
            }
            if (intent.hasExtra(KEY_DEVICE_CREDITS)) {
                deviceCredits = intent.getStringExtra(KEY_DEVICE_CREDITS).toString()
            }
            // The extra is cast to a list of services; without it the list stays empty and no rows
            // are shown.
            if (intent.hasExtra(KEY_INSTANT_CP_SERVICE_LIST)) {
                services = intent.getSerializableExtra(KEY_INSTANT_CP_SERVICE_LIST) as List<InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean>
            }
        }
    }

    private fun observeViewModel() {
        // Error popup codes from the view model go to the shared base-class handler.
        cancelSubscriptionVM.errorPopupCode.observe(this, Observer { errorPopup: Int? ->
            showPopupForSessionInvalidAndNoInternetAccess(errorPopup)
        })

        // On success the view model's string is returned under "isServiceCancelled" with
        // RESULT_OK, and the screen closes so the caller can react.
        cancelSubscriptionVM.cancelSuccess.observe(this, Observer { s: String ->
            NetgearUtils.showLog("", " Service is cancelled")
            val intent = Intent()
            intent.putExtra("isServiceCancelled", s)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    private fun showMessageDialog(strError: String, strActionText: String) {
        showCustomDialog(CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(strError).boolIsNeedToMessage(true)
                .btnMsg(strActionText)
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(false).build())
    }

    /**
     * Method used to initialize and manage header view.
     */
    private fun manageHeaderView() {
        //set header heading based on service type
        val titleCurrent = getString(R.string.previous_services)
        // Only SERVICE_CURRENT (0) selects the current-services title; any other value, such as 1,
        // shows the previous-services title.
        val title = if (serviceType == SERVICE_CURRENT) getString(R.string.current_services) else titleCurrent
        HeaderViewManager.getInstance().initializeHeaderView(this,
                null, false, CommonHeaderCodeUtils.manageHeaderClick(this))
        // set header title
        HeaderViewManager.getInstance().setHeading(true, title)
        // set left side header view
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        // set right side header view
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * The first argument is taken to be the message string; an empty one is replaced with the
     * generic error text. The progress dialog is hidden first, so the message does not sit behind
     * it.
     */
    override fun handleErrorMessage(vararg arguments: Any) {
        NetgearUtils.hideProgressDialog()

        var msg: String = arguments[0] as String
        if (TextUtils.isEmpty(msg)) {
            msg = resources.getString(R.string.some_error_occurred)
        }
        val btn = resources.getString(R.string.ok)
        showMessageDialog(msg, btn)
    }

    override fun onCancelClick(clickedListItmeModel: InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean) {
        // cancelType "1" asks to cancel the service and "2" asks to cancel auto-renewal; any other
        // value does nothing. The adapter already hides the button when cancelType is empty or
        // "3".
        if (clickedListItmeModel.cancelType == "1") {
            showCancelConfirmation(true, clickedListItmeModel.userPlanId, clickedListItmeModel.planInstanceId)
        } else if (clickedListItmeModel.cancelType == "2") {
            showCancelConfirmation(false, clickedListItmeModel.userPlanId, clickedListItmeModel.planInstanceId)
        }
    }

    companion object {
        // key identifier for service type
        private const val KEY_SERVICE_TYPE = "service_type"
        // service type identifier
        const val SERVICE_PREVIOUS = 1
        // service type identifier
        const val SERVICE_CURRENT = 0
        // device credits key
        private const val KEY_DEVICE_CREDITS = "wifi_device_credits"
        // key for service list object
        private const val KEY_INSTANT_CP_SERVICE_LIST = "service_list"
        // String Cancellation reason
        private const val STR_REASON_FOR_CANCEL = "104"

    }
}
