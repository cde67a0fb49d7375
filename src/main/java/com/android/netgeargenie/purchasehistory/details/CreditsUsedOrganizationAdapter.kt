/*
 * RecyclerView adapter that shows one row per organization, with its name, its managers joined by
 * commas, and the credits allocated to it. onCreateViewHolder inflates the row layout, and
 * ViewHolder finds the three text views once per row. onBindViewHolder passes the bean at the
 * given position to bindItem, which fills those views. The list is fixed when the adapter is
 * built, and the item count is always its size.
 */
package com.android.netgeargenie.purchasehistory.details

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.purchasehistory.PurchaseHistoryDetailModel
import com.android.netgeargenie.view.components.CustomTextView

class CreditsUsedOrganizationAdapter : RecyclerView.Adapter<CreditsUsedOrganizationAdapter.ViewHolder> {

    private val organizations: List<PurchaseHistoryDetailModel.DetailsBean>

    constructor(organizationsList: List<PurchaseHistoryDetailModel.DetailsBean>) {
        this.organizations = organizationsList
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvOrgName: CustomTextView = view.findViewById(R.id.tvOrgName)
        val tvOrgManagers: CustomTextView = view.findViewById(R.id.tvOrgManagers)
        val tvCreditsUsedCount: CustomTextView = view.findViewById(R.id.tvCreditsUsedCount)
    }

    private fun bindItem(holder: ViewHolder, bean: PurchaseHistoryDetailModel.DetailsBean) {
        holder.tvOrgName.text = bean.orgName
        holder.tvOrgManagers.text = joinManagers(bean.managerList)
        // The number is shown through toString, so an allocation of 5 displays as "5".
        holder.tvCreditsUsedCount.text = bean.creditAlloc.toString()
    }

    // Comma-separated manager names, or an empty string when there are none
    private fun joinManagers(list: List<String>?): String {
        val delims = ", "
        // For example, ["Ann", "Bo"] becomes "Ann, Bo", while both null and an empty list give "".
        return if (null != list && list.isNotEmpty()) TextUtils.join(delims,list) else ""
    }

    override fun onBindViewHolder(mHolder: ViewHolder, position: Int) {
        // Positions come from getItemCount, so a non-empty list keeps the index in range. An empty
        // list means no rows are bound.
        if (organizations.isNotEmpty()) bindItem(mHolder, organizations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.used_credits_org_history_item, parent, false)
        return ViewHolder(layoutView!!)
    }

    override fun getItemCount(): Int {
        return organizations.size
    }

    /**
     * Each id equals the row position, so row 3 gets id 3L. The id follows the position, not the
     * organization.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
