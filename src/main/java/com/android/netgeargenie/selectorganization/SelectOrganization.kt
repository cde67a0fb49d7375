/*
 * Shows the user's organizations in a list and opens a follow-up screen for the one tapped.
 * onCreate injects dependencies, registers as the view model's navigator, reads the "from" extra,
 * sets up the header, starts the list request and then observes the view model's LiveData. When
 * the list arrives, populateOrganizationList builds the adapter, flags the organization matching
 * the stored ID and moves it to the top. A tap picks the target screen from the "from" extra,
 * flags only the tapped row, reorders the list and starts that screen; API errors reach
 * handleErrorMessage and show a dialog.
 */
package com.android.netgeargenie.selectorganization

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.adapter.OrganizationListRecyclerAdapter
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.OrganizationListModel
import com.android.netgeargenie.subscription.SubscriptionDetailsView
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscription
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.vpnmanagement.VPNManagement
import dagger.android.AndroidInjection
import javax.inject.Inject

class SelectOrganization : BaseActivity(), ShowCommonErrorMessageNavigator,
        OrganizationListRecyclerAdapter.OnItemClick {

    private lateinit var mOrganizationListRecyclerAdapter: OrganizationListRecyclerAdapter
    /**
     * Holds the simple class name read from the "from" extra; left empty, onItemClick falls to the
     * VPN management branch.
     */
    private var isFrom: String = ""
    private lateinit var mRvOrganizationList: RecyclerView

    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var selectOrganizationVM: SelectOrganizationVM

    /**
     * Replaced when the list arrives and reordered after each tap; selection flags are changed on
     * its items in place.
     */
    private var organizationList = arrayListOf<OrganizationListModel>()

    private fun loadOrganizations() {
        // When offline no request is sent and the popup helper is called with 0 instead.
        if (isOnline()) {
            this.showHideProgressDialog(getString(R.string.please_wait), 0)
            selectOrganizationVM.callGetOrganizationListApi()
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0)
    }

    private fun readSourceFromIntent() {
        // With no intent, isFrom stays empty.
        intent ?: return
        if (intent.hasExtra("from"))
            // If the extra holds no string, getStringExtra gives null and toString turns it into
            // the text "null", which reaches the else branch in onItemClick.
            isFrom = intent.getStringExtra("from").toString()
    }

    private fun observeViewModel() {
        // Observing after the request starts still works, since the list is posted with postValue
        // and LiveData hands its latest value to an observer once it is active.
        selectOrganizationVM.errorPopupCode.observe(this, FunctionObserver {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        })

        selectOrganizationVM.mMutableOrgList.observe(this, FunctionObserver {
            populateOrganizationList(it)
        })
    }

    private fun populateOrganizationList(list: List<OrganizationListModel>?) {
        this.showHideProgressDialog("", View.GONE)

        list?.let {
            // The cast throws ClassCastException if the posted list is not an ArrayList;
            // reArrangeList needs an ArrayList to move items.
            organizationList = it as ArrayList<OrganizationListModel>
            mOrganizationListRecyclerAdapter = OrganizationListRecyclerAdapter(this, list, this, true)
            mRvOrganizationList.layoutManager = LinearLayoutManager(this)
            mRvOrganizationList.adapter = mOrganizationListRecyclerAdapter

            // x stays 0 when nothing matches the stored ID; then reArrangeList moves nothing
            // unless row 0 is already flagged. If row 3 matches, x becomes 3 and that row ends at
            // index 0.
            var x = 0
            if (!TextUtils.isEmpty(dataManager.organizationID)) {
                for (i in list.indices)
                    if (organizationList[i].orgId == dataManager.organizationID) {
                        // Inside this branch the comparison is true, so the matching row is
                        // flagged; with duplicate IDs the last match sets x.
                        organizationList[i].isOrgSelected = organizationList[i].orgId == dataManager.organizationID
                        dataManager.setSelectedOrganizationForVPNUser(dataManager.organizationID)
                        x = i
                    }
            }
            // The !! throws only if reArrangeList returns null, which it does just for a null
            // input.
            organizationList = selectOrganizationVM.reArrangeList(x, organizationList)!!
            mOrganizationListRecyclerAdapter.updateList(organizationList)
        }
    }

    /**
     * Sets the select-organization title and a back drawable on the left; a left tap is routed to
     * onBackPressed through createHeaderListener.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createHeaderListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.select_organization))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
            }
        }
    }

    /**
     * The view model passes the message as the first argument. An empty message falls back to the
     * generic error text, a null one shows no dialog, and OK closes this screen.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        this.showHideProgressDialog("", View.GONE)
        arguments[0]?.let {
            val message = it as String
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    this,
                    "",
                    if (TextUtils.isEmpty(message)) getString(R.string.some_error_occurred) else message,
                    getString(R.string.ok),
                    object : ChoiceDialogClickListener {
                        override fun onClickOfNegative() {

                        }

                        override fun onClickOfPositive() {
                            onBackPressed()
                        }
                    },
                    false
            )
        }
    }

    /**
     * Clears every selection flag after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        for (i in organizationList.indices)
            organizationList[i].isOrgSelected = false
    }

    /**
     * Injection runs before super.onCreate so the view model and data manager exist; setNavigator
     * comes before the request so errors can reach handleErrorMessage, and the RecyclerView is
     * looked up before any list can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        selectOrganizationVM.setNavigator(this)
        setContentView(R.layout.select_organization)
        readSourceFromIntent()
        mRvOrganizationList = findViewById(R.id.mRvOrganizationList)
        manageHeaderView()
        loadOrganizations()
        observeViewModel()
    }

    /**
     * organizationId is used as an index into organizationList. The subscription-details branch
     * does not store the organization for the VPN user; the other two do. Tapping index 2 flags
     * only row 2, fills the extras from row 2, then moves row 2 to index 0.
     */
    override fun onItemClick(organizationId: Int, orgPostion: Int, view: View) {
        val intent: Intent
        when (isFrom) {
            SubscriptionDetailsView::class.java.simpleName -> intent = Intent(this, SubscriptionDetailsView::class.java)
            InstantCaptivePortalSubscription::class.java.simpleName -> {
                intent = Intent(this, InstantCaptivePortalSubscription::class.java)
                dataManager.setSelectedOrganizationForVPNUser(organizationList[organizationId].orgId)
            }
            else -> {
                intent = Intent(this, VPNManagement::class.java)
                dataManager.setSelectedOrganizationForVPNUser(organizationList[organizationId].orgId)
            }

        }

        for (i in organizationList.indices) {
            organizationList[i].isOrgSelected = organizationId == i
        }

        // Extras are read before reArrangeList moves the row, so they still refer to the tapped
        // index.
        intent.putExtra("org_name", organizationList[organizationId].name)
        // A brCount of 0 sends false, any positive count sends true.
        intent.putExtra("br_exits", organizationList[organizationId].brCount > 0)
        intent.putExtra("org_id", organizationList[organizationId].orgId)
        intent.putExtra("from", true)

        organizationList = selectOrganizationVM.reArrangeList(organizationId, organizationList)!!
        mOrganizationListRecyclerAdapter.updateList(organizationList)
        startActivity(intent)
    }
}
