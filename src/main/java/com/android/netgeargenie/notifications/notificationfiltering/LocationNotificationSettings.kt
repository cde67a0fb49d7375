/*
 * Shows and edits per-location email and push notification settings, with one layout for role "4"
 * users and another for everyone else. On each resume the settings are fetched through
 * ManageNotificationVM, which calls back into successGetLocationSettings. That callback stores the
 * typed model, picks the empty or list view, and loads the active tab into its adapter. Tab clicks
 * swap the adapter's data and copy it into masterList or pushNotificationList. Saving posts the
 * email list first, then the push list if one was copied, and the screen closes once the last post
 * succeeds.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.AddNetworkScreen
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class LocationNotificationSettings : BaseActivity(), ManageNotificationNavigator, View.OnClickListener,
    Interfaces.TabsClickListener, Interfaces.SaveButtonListener {
    /**
     * Copy of the email-tab entries, taken by updateEmailList. saveEmailSettings posts exactly
     * this list, so it stays empty until the email list has been loaded once.
     */
    private var masterList: MutableList<Any> = ArrayList()
    /**
     * Copy of the push-tab entries, taken by updatePushList. successPostEmailNotification posts it
     * only when it is non-empty, so the push post is skipped if the push tab never showed data.
     */
    private var pushNotificationList: MutableList<Any> = ArrayList()
    private var isGenericUser = false
    /**
     * Tracks the visible tab. It starts true, so the first successful fetch fills the email list.
     */
    private var isEmailEnabled = true
    private lateinit var locationAdapter: LocationSettingsAdapter
    private lateinit var locationGenericAdapter: LocationSettingsGenericAdapter
    private lateinit var rvLocation: RecyclerView
    private lateinit var rlProUserLocationNotificationView: RelativeLayout
    private lateinit var llGenericView: LinearLayout

    @Inject
    lateinit var manageNotificationVM: ManageNotificationVM
    private lateinit var tvCancelBtn: CustomTextView
    private lateinit var tvInsightCloudPortalBtn: CustomTextView

    @Inject
    lateinit var dataManager: DataManager
    private lateinit var mBtnSave: CustomButton
    private lateinit var tvAddLocationBtn: CustomTextView
    /**
     * At most one of these two models is set, chosen by user role in successGetLocationSettings.
     * Both stay null until a fetch succeeds, and every reader null-checks them.
     */
    private var locationSettingsModel: LocationSettingsModel? = null
    private var locationGenericSettingsModel: LocationSettingsGenericModel? = null
    private lateinit var rvProOrganizationList: RecyclerView
    private lateinit var llProUserDayZeroView: LinearLayout
    private lateinit var llGenericDayZeroView: LinearLayout
    private lateinit var llGenericNonDayZeroView: LinearLayout
    private lateinit var mLlBottomLayout: LinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        // dataManager and manageNotificationVM are injected here and read a few lines below, so
        // injection must come first.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_location_settings)
        manageHeaderView()
        // user role "4" is the generic (non-pro) user
        isGenericUser = dataManager.userRole == "4"
        // isGenericUser has to be set before initViews, which uses it to choose the visible
        // container.
        initViews()
        this.assignClicks()
        // Registering the navigator lets the view model call back into the success and failure
        // methods below.
        this.manageNotificationVM.setNavigator(this)
        manageNotificationVM.errorPopupCode.observe(this) { integer ->
            this.handleErrorPopup(this, integer)

        }
    }

    private fun assignClicks() {
        mBtnSave.setOnClickListener(this)
        tvCancelBtn.setOnClickListener(this)
        tvAddLocationBtn.setOnClickListener(this)
        tvInsightCloudPortalBtn.setOnClickListener(this)
    }

    /**
     * Only permission types 1 and 3 open the screen; any other type silently does nothing.
     */
    private fun openAddNetworkScreen() {
        val permissionType = NetgearUtils.getUserPermissionType(this, true, false)
        if (permissionType == 1 || permissionType == 3)
            startActivity(
                Intent(
                    this,
                    AddNetworkScreen::class.java
                )
            )
    }

    /**
     * Generic users have no LocationSettingsModel, so null is passed; pro users pass their loaded
     * model.
     */
    private fun revertChanges() {
        if (isGenericUser)
            this.manageNotificationVM.revertAllChangedConfigs(null)
        else
            this.manageNotificationVM.revertAllChangedConfigs(locationSettingsModel)
    }

    /**
     * Replaces masterList with a copy of the email entries and pushes the same entries to the
     * adapter. A pro model with a null orgInfo gives an empty list. If no model is loaded, nothing
     * changes and the adapter keeps its old rows.
     */
    private fun updateEmailList() {

        if (isGenericUser) {
            locationGenericSettingsModel?.userSetting?.emailNotificationSetting?.networkInfo?.let {
                masterList = it.toMutableList()
                locationGenericAdapter.updateData(it)
            }
        } else {
            locationSettingsModel?.details?.emailNotificationSetting?.let {
                masterList = (it.orgInfo as MutableList<OrgInfo>?)?.toMutableList() ?: ArrayList()
                locationAdapter.updateData(it.orgInfo ?: ArrayList())

            }
        }
    }

    /**
     * Starts in the empty state and switches to the list and bottom buttons only when the email
     * network list has at least one entry. A null model leaves the empty state.
     */
    private fun updateGenericViews() {
        llGenericDayZeroView.visibility = View.VISIBLE
        llGenericNonDayZeroView.visibility = View.GONE
        mLlBottomLayout.visibility = View.GONE
        locationGenericSettingsModel?.let {
            if (it.userSetting.emailNotificationSetting.networkInfo.isNotEmpty()) {
                llGenericDayZeroView.visibility = View.GONE
                llGenericNonDayZeroView.visibility = View.VISIBLE
                mLlBottomLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same pattern for pro users, driven by the email orgInfo list. A null or empty list keeps the
     * empty view and hides the bottom buttons.
     */
    private fun updateProUserViews() {
        rvProOrganizationList.visibility = View.GONE
        llProUserDayZeroView.visibility = View.VISIBLE
        mLlBottomLayout.visibility = View.GONE
        locationSettingsModel?.details?.emailNotificationSetting?.orgInfo?.let {
            if (it.isNotEmpty()) {
                rvProOrganizationList.visibility = View.VISIBLE
                llProUserDayZeroView.visibility = View.GONE
                mLlBottomLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Mirror of updateEmailList for the push tab. Generic users share locationGenericAdapter
     * between both tabs, so this overwrites the email rows shown.
     */
    private fun updatePushList() {
        if (isGenericUser) {
            locationGenericSettingsModel?.userSetting?.pushNotificationSetting?.networkInfo?.let {
                pushNotificationList = it.toMutableList()
                locationGenericAdapter.updateData(it)
            }
        } else {
            locationSettingsModel?.details?.pushNotificationSetting?.let {
                pushNotificationList = (it.orgInfo as MutableList<OrgInfo>?)?.toMutableList() ?: ArrayList()
                locationAdapter.updateData(it.orgInfo ?: ArrayList())
            }
        }
    }

    /**
     * Both layouts and both adapters are always set up; isGenericUser only decides which container
     * is visible.
     */
    private fun initViews() {
        mBtnSave = findViewById(R.id.mBtnSave)
        tvCancelBtn = findViewById(R.id.tvCancelBtn)
        tvAddLocationBtn = findViewById(R.id.tvAddLocationBtn)
        tvInsightCloudPortalBtn = findViewById(R.id.tvInsightCloudPortalBtn)
        llGenericView = findViewById(R.id.llGenericView)
        rlProUserLocationNotificationView = findViewById(R.id.rlProUserLocationNotificationView)
        rvLocation = findViewById(R.id.rvLocationList)
        rvProOrganizationList = findViewById(R.id.mRvOrganizationList)
        llProUserDayZeroView = findViewById(R.id.llProUserDay0View)
        mLlBottomLayout = findViewById(R.id.mLlBottomLayout)
        llGenericDayZeroView = findViewById(R.id.llGenericDayZeroView)
        llGenericNonDayZeroView = findViewById(R.id.llGenericNonDayZeroView)
        if (isGenericUser) {
            llGenericView.visibility = View.VISIBLE
            rlProUserLocationNotificationView.visibility = View.GONE
        } else {
            llGenericView.visibility = View.GONE
            rlProUserLocationNotificationView.visibility = View.VISIBLE
        }
        // The activity fills all three constructor parameters of each adapter.
        locationGenericAdapter = LocationSettingsGenericAdapter(this, this, this)
        rvLocation.layoutManager = LinearLayoutManager(this)
        rvLocation.adapter = locationGenericAdapter
        locationAdapter = LocationSettingsAdapter(this, this, this)
        rvProOrganizationList.layoutManager = LinearLayoutManager(this)
        rvProOrganizationList.adapter = locationAdapter
    }

    /**
     * For permission types other than 1 or 3, nothing is posted and no progress is shown.
     * Otherwise the progress dialog opened here is closed by successPostEmailNotification or
     * successPostPushNotification. The status argument is null if no model has been loaded.
     */
    private fun saveEmailSettings() {
        val permissionType = NetgearUtils.getUserPermissionType(this, true, false)
        if (permissionType == 1 || permissionType == 3) {

            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            if (isGenericUser) {
                manageNotificationVM.postEmailNotificationsSettings(
                    locationGenericSettingsModel?.userSetting?.emailNotificationSetting?.status,
                    masterList,
                    isGenericUser
                )
            } else {
                manageNotificationVM.postEmailNotificationsSettings(
                    locationSettingsModel?.details?.emailNotificationSetting?.status,
                    masterList,
                    isGenericUser
                )
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mBtnSave -> this.saveEmailSettings()
            R.id.tvCancelBtn -> this.revertChanges()
            R.id.tvAddLocationBtn -> openAddNetworkScreen()
            R.id.tvInsightCloudPortalBtn -> NetgearUtils.openInsightCloudPortal(this)
        }
    }

    /**
     * The role is re-read from dataManager, giving the same test as isGenericUser. The cast throws
     * ClassCastException if the response type does not match that role. Example: a role "4" user
     * on the push tab gets the generic model and generic views, then updatePushList.
     */
    override fun successGetLocationSettings(response: Any?) {
        showHideProgressDialog("", View.GONE)
        if (dataManager.userRole == "4") {
            locationGenericSettingsModel = response as LocationSettingsGenericModel
            updateGenericViews()
        } else {
            locationSettingsModel = response as LocationSettingsModel
            updateProUserViews()
        }
        // Only the active tab is refreshed, so resuming while on the push tab reloads the push
        // list.
        if (isEmailEnabled) {
            updateEmailList()
        } else
            updatePushList()

        // The save state is recomputed against the freshly loaded model.
        enableDisableSaveButton()
    }

    /**
     * Second step of the save chain. It posts the push copy with the push status, or ends the
     * chain and leaves the screen when no push entries were copied.
     */
    override fun successPostEmailNotification() {
        if (pushNotificationList.isNotEmpty()) {

            if (isGenericUser) {
                manageNotificationVM.postPushNotificationSettings(
                    locationGenericSettingsModel?.userSetting?.pushNotificationSetting?.status,
                    pushNotificationList,
                    isGenericUser
                )
            } else {
                manageNotificationVM.postPushNotificationSettings(
                    locationSettingsModel?.details?.pushNotificationSetting?.status,
                    pushNotificationList,
                    isGenericUser
                )
            }
        } else {
            showHideProgressDialog("", View.GONE)
            onBackPressed()
        }
    }

    /**
     * Last step of the save chain: closes the progress dialog opened in saveEmailSettings and
     * leaves the screen.
     */
    override fun successPostPushNotification() {
        showHideProgressDialog(
            "",
            View.GONE
        )
        onBackPressed()
    }

    /**
     * The header shows a back arrow on the left, which leaves the screen; the right side and
     * header loader are hidden.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.location_settings))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * Save is enabled exactly when verifyValueChanges returns false for the loaded model. Before
     * any model is loaded, the button keeps its current state.
     */
    fun enableDisableSaveButton() {
        if (isGenericUser) {
            locationGenericSettingsModel?.let { mBtnSave.isEnabled= !manageNotificationVM.verifyValueChanges(it) }

        } else {
            locationSettingsModel?.let { mBtnSave.isEnabled = !manageNotificationVM.verifyValueChanges(it) }
        }
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {

            }

        }
    }

    /**
     * Marks the email tab as active so the next fetch refreshes it, then shows its entries now.
     */
    override fun onEmailTabClick() {
        this.isEmailEnabled = true
        updateEmailList()
    }

    /**
     * Marks the push tab as active and loads its entries. This is also the only place
     * pushNotificationList is filled before a save.
     */
    override fun onPushTabClick() {
        this.isEmailEnabled = false
        updatePushList()
    }

    /**
     * Settings are fetched on every resume, so returning from AddNetworkScreen reloads the list.
     */
    override fun onResume() {
        super.onResume()

        // When offline, nothing is fetched for this resume.
        if (!isOnline()) {
            showNoInternetPopup()

            return
        }

        // This dialog is closed by successGetLocationSettings or onFetchConfigFail.
        showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
        manageNotificationVM.getLocationSettings()
    }

    private fun handleErrorPopup(settings: LocationNotificationSettings, integer: Int?) {
        settings.showPopupForSessionInvalidAndNoInternetAccess(integer)
    }

    /**
     * Callback entry that re-runs the save-button check after the list contents change.
     */
    override fun checkAndEnableDisableSaveButton() {
        enableDisableSaveButton()
    }

    override fun onSetConfigSuccess(message: String) {

    }

    override fun onFetchConfigSuccess(manageNotifAdvModel: ManageNotifAdvModel) {

    }

    /**
     * Clears both loaders before showing the message, since a failed fetch never reaches
     * successGetLocationSettings. The OK button leaves the screen; the negative action does
     * nothing.
     */
    override fun onFetchConfigFail(message: String) {
        showHideProgressDialog(
            getString(R.string.locations_loading),
            View.GONE
        )
        HeaderViewManager.getInstance().setProgressLoader(false, false)

        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this, "", message, getString(R.string.ok), object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    onBackPressed()
                }

                override fun onClickOfNegative() {

                }

            }, false
        )
    }
}
