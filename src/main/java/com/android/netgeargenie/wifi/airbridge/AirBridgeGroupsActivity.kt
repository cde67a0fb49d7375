/*
 * Drives the group list from AirBridgeVM LiveData. onResume calls loadGroups, which shows a
 * progress dialog and asks the view model for the groups. The reply arrives through
 * airBridgeGroups, or through isAirBridgeGroupAvailable when there is none, and both end in
 * showGroups. showGroups hides the dialog and refills the shared groups list. A delete follows the
 * same path: callDeleteAirBridgeGroup, then deleteABGrpSuccess, a dialog and a fresh load. Errors
 * come back through the navigator's onFailureAirBridge.
 */
package com.android.netgeargenie.wifi.airbridge

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The network's bridge groups: one row per group with its master and status. A row opens the
 * group summary; a swiped row's delete asks, then deletes the group and reloads the list.
 */
class AirBridgeGroupsActivity : BaseActivity(), AirBridgeNavigator,
    AirBridgeGroupListAdapter.OnAirBridgeGroupClickListener {

    @Inject
    lateinit var airBridgeVM: AirBridgeVM

    @Inject
    lateinit var dataManager: DataManager

    private lateinit var groupList: RecyclerView
    private lateinit var noGroupsView: CustomTextView
    private val groups: MutableList<GetAirBridgeGroupResponse.DetailsBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so airBridgeVM and dataManager are set before any
        // lifecycle code can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_air_bridge_groups)
        groupList = findViewById(R.id.mRvAirBridgeGroups)
        noGroupsView = findViewById(R.id.mTvNoAirBridgeGroups)
        groupList.layoutManager = LinearLayoutManager(this)
        // Starts with the empty groups list. showGroups later swaps in a new adapter over the same
        // list.
        groupList.adapter = AirBridgeGroupListAdapter(groups, this)
        manageHeaderView()
        // Registering as navigator is what routes view-model failures to onFailureAirBridge below.
        airBridgeVM.setNavigator(this)
        airBridgeVM.airBridgeGroups.observe(this) { list -> showGroups(list) }
        // The value is a nullable Boolean, so only an explicit false clears the list. A null
        // emission changes nothing.
        airBridgeVM.isAirBridgeGroupAvailable.observe(this) { available ->
            if (available == false) showGroups(ArrayList())
        }
        // An empty server message falls back to the generic deleted text. The reload then shows
        // the progress dialog again until showGroups hides it.
        airBridgeVM.deleteABGrpSuccess.observe(this) { message ->
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                if (TextUtils.isEmpty(message)) getString(R.string.alert_successfully_deleted) else message,
                getString(R.string.ok), null, true)
            loadGroups()
        }
    }

    /**
     * Loading here, not in onCreate, refreshes the list each time the screen returns to the front,
     * for example after the group summary closes.
     */
    override fun onResume() {
        super.onResume()
        loadGroups()
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().apply {
            initializeMultiTitleHeaderView(this@AirBridgeGroupsActivity, null, false,
                object : HeaderViewClickListener {
                    override fun onClickOfHeaderLeftView() {
                        onBackPressed()
                    }

                    override fun onClickOfHeaderRightView() {
                        // no right view on this screen
                    }
                })
            setHeading(true, getString(R.string.airbridge_group))
            setLeftSideHeaderView(true, false, R.drawable.back_white, "")
            // The add icon is passed but hidden, matching the empty right-click handler above.
            setRightSideHeaderView(false, false, R.drawable.add_white, "")
        }
    }

    /**
     * Offline, no request is made and the session/no-internet popup is shown with argument 0.
     */
    private fun loadGroups() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            airBridgeVM.callGetAirBridgeGroup()
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * This is the only place the progress dialog is hidden after a successful load or an empty
     * result.
     */
    private fun showGroups(list: List<GetAirBridgeGroupResponse.DetailsBean>?) {
        NetgearUtils.hideProgressDialog()
        groups.clear()
        // A null list is treated as empty. For example, null leaves groups empty, which shows
        // noGroupsView and hides the RecyclerView.
        if (list != null) groups.addAll(list)
        // A new adapter is built on each refresh instead of notifying the existing one.
        groupList.adapter = AirBridgeGroupListAdapter(groups, this)
        noGroupsView.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        groupList.visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The whole bean and its id and name are all passed as extras for the summary screen to read.
     */
    override fun onAirBridgeGroupClick(bean: GetAirBridgeGroupResponse.DetailsBean) {
        val intent = Intent(this, AirBridgeGroupSummary::class.java)
        intent.putExtra("airBridge", bean)
        intent.putExtra("abGroupId", bean.groupId)
        intent.putExtra("grpName", bean.grpName)
        startActivity(intent)
    }

    /**
     * Offline, the delete is not sent. Online, the progress dialog stays up until the success
     * observer reloads or onFailureAirBridge hides it.
     */
    override fun onAirBridgeGroupDeleteClick(bean: GetAirBridgeGroupResponse.DetailsBean) {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false)
            airBridgeVM.callDeleteAirBridgeGroup(bean.groupId)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Any view-model failure hides the dialog first. An empty message is replaced with the generic
     * error text.
     */
    override fun onFailureAirBridge(message: String) {
        NetgearUtils.hideProgressDialog()
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
            if (TextUtils.isEmpty(message)) getString(R.string.some_error_occurred) else message,
            getString(R.string.ok), null, true)
    }
}
