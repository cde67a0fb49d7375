/*
 * Shows the credit figures, end date and group list of one VPN service passed in through the
 * launching Intent. onCreate reads the Intent extra into serviceDetails first, then binds the
 * views, then sets up the shared header, and both later steps read that field. populateCreditViews
 * fills label and value text. initViews attaches a VpnServiceGroupsAdapter to the RecyclerView
 * only when the service has at least one group. When the extra is missing, the value views and the
 * list keep whatever the layout defines.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices.vpngroupdetails

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServiceDetailsModel
import com.android.netgeargenie.utils.CommonHeaderCodeUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection

class VpnServiceGroupDetailsView : BaseActivity() {
    /**
     * Null until getIntentData finds the extra, and each reader checks for null before using it.
     */
    private var serviceDetails: VpnServiceDetailsModel? = null
    private lateinit var groupsRecyclerView: RecyclerView
    private lateinit var totalCreditsView: CustomTextView
    private lateinit var usedCreditsView: CustomTextView
    private lateinit var availCreditsView: CustomTextView
    private lateinit var totalCreditsValueView: CustomTextView
    private lateinit var usedCreditsValueView: CustomTextView
    private lateinit var endDateView: CustomTextView
    private lateinit var availCreditsValueView: CustomTextView

    override fun onCreate(savedState: Bundle?) {
        // Injection runs before super.onCreate, the order dagger.android expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedState)
        setContentView(R.layout.vpn_service_group_details)
        // Must run before initViews and manageHeaderView, because both read serviceDetails.
        getIntentData()
        initViews()
        manageHeaderView()
    }

    private fun initViews() {
        groupsRecyclerView = findViewById(R.id.rcView)
        totalCreditsView = findViewById(R.id.tvTotalCredits)
        usedCreditsView = findViewById(R.id.tvUsedCredits)
        availCreditsView = findViewById(R.id.tvAvailCredits)
        totalCreditsValueView = findViewById(R.id.tvTotalCreditsValue)
        usedCreditsValueView = findViewById(R.id.tvUsedCreditsValue)
        endDateView = findViewById(R.id.tvEndDate)
        availCreditsValueView = findViewById(R.id.tvAvailCreditsValue)
        // Needs every lateinit view above to be assigned first, since it writes text into them.
        populateCreditViews()
        if (serviceDetails != null) {
            val list = serviceDetails?.groupInfo
            // A null or empty group list leaves the RecyclerView without a layout manager or
            // adapter, so no rows are drawn.
            if (list != null && list.isNotEmpty()) {
                groupsRecyclerView.layoutManager =
                    LinearLayoutManager(this)
                val vpnServiceGroupsAdapter =
                    VpnServiceGroupsAdapter(this, list)
                val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                val drawable: Drawable? = ContextCompat.getDrawable(
                    this,
                    R.drawable.list_divider_warm_grey_with_start_end_padding
                )
                // If the drawable cannot be loaded, the decoration keeps its default divider.
                if (drawable != null) {
                    decoration.setDrawable(drawable)
                }
                groupsRecyclerView.addItemDecoration(decoration)
                groupsRecyclerView.adapter = vpnServiceGroupsAdapter
            }
        }
    }

    private fun populateCreditViews() {
        totalCreditsView.text = getString(R.string.vpn_group_credits)
        usedCreditsView.text = getString(R.string.total_vpn_groups)
        availCreditsView.text = getString(R.string.remaining_credits)
        if (serviceDetails != null) {
            // Worked example: group 10 and vpnGroupsPresent 3 give 7, which is shown as remaining;
            // 10 and 10 give 0, so the remaining value is not written and keeps its layout text.
            val total = serviceDetails!!.group
            val usedGroups = total - serviceDetails!!.vpnGroupsPresent
            if (usedGroups > 0) {
                availCreditsValueView.text = usedGroups.toString()
            }
            totalCreditsValueView.text = serviceDetails!!.group.toString()
            usedCreditsValueView.text = serviceDetails!!.vpnGroupsPresent.toString()
            // The end date timestamp is formatted as abbreviated month, day and four-digit year,
            // separated by hyphens.
            endDateView.text =
                NetgearUtils.convertTimeStampToDate(serviceDetails!!.endDate, "MMM-dd-yyyy")
        }
    }

    private fun getIntentData() {
        // Without this extra, serviceDetails stays null and the screen shows only the static
        // labels and the header.
        if (intent != null && intent.hasExtra("service_detail")) {
            serviceDetails =
                intent.getSerializableExtra("service_detail") as VpnServiceDetailsModel
        }
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false,  CommonHeaderCodeUtils.manageHeaderClick(this))
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.current_services))
        // A null sku name and an empty one both become an empty subheading.
        val skuName: String? = if (serviceDetails?.skuName != null) {
            if (!TextUtils.isEmpty(serviceDetails?.skuName)) {
                serviceDetails?.skuName
            } else {
                ""
            }
        } else {
            ""
        }
        HeaderViewManager.getInstance().setSubHeading(true,skuName)
        // Shows the back icon on the left and hides the help icon on the right.
        HeaderViewManager.getInstance().setLeftSideHeaderView(true,false,R.drawable.back,"")
        HeaderViewManager.getInstance().setRightSideHeaderView(false,false,R.drawable.help_icon,"")
        HeaderViewManager.getInstance().setProgressLoader(false,true)
    }
}
