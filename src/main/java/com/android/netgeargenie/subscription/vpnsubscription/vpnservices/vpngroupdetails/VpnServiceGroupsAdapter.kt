/*
 * Binds each VpnServicesGroupDetailsModel to a row of the vpn_service_list_item layout and
 * relabels the row's slots for group details. onCreateViewHolder inflates the row, and ViewHolder
 * looks up its views once. onBindViewHolder passes the holder and the model at that position to
 * bindGroupDetails, which sets labels, values and visibility. Blank text values fall back to the
 * not-available string through valueOrNotAvailable.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices.vpngroupdetails

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesGroupDetailsModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

class VpnServiceGroupsAdapter(
    private val context: Context,
    serviceDetailsList: List<VpnServicesGroupDetailsModel>,
) : RecyclerView.Adapter<VpnServiceGroupsAdapter.ViewHolder>() {
    /**
     * Holds the list that was passed in and is never modified here, so the item count always
     * follows that list.
     */
    private val serviceGroups: List<VpnServicesGroupDetailsModel> = serviceDetailsList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.vpn_service_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With getItemCount returning the list size, RecyclerView requests no positions when the
        // list is empty anyway.
        if (serviceGroups.isNotEmpty()) {
            bindGroupDetails(holder, serviceGroups[position])
        }
    }

    override fun getItemCount(): Int {
        return serviceGroups.size
    }

    override fun getItemId(position: Int): Long {
        // The adapter position is used as the item id.
        return position.toLong()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val llParent: LinearLayout = view.findViewById(R.id.llParent)
        val tvStartTxt: CustomTextView = view.findViewById(R.id.tvStartTxt)
        val tvStartDate: CustomTextView = view.findViewById(R.id.tvStartDate)
        val tvEndTxt: CustomTextView = view.findViewById(R.id.tvEndTxt)
        val tvEndDate: CustomTextView = view.findViewById(R.id.tvEndDate)
        val tvGroupTxt: CustomTextView = view.findViewById(R.id.tvGroupTxt)
        val tvGroupCredits: CustomTextView = view.findViewById(R.id.tvGroupCredits)
        val tvUserTxt: CustomTextView = view.findViewById(R.id.tvUserTxt)
        val tvUserCredits: CustomTextView = view.findViewById(R.id.tvUserCredits)
        val btnCancelService: CustomTextView = view.findViewById(R.id.btnCancelService)
        val bottomView: View = view.findViewById(R.id.bottomView)
        val topView: View = view.findViewById(R.id.topView)
    }

    private fun bindGroupDetails(holder: ViewHolder, model: VpnServicesGroupDetailsModel) {
        // The row's top and bottom views and the cancel button are hidden, and every text is set
        // again on each bind, so a recycled holder keeps nothing from an earlier row.
        holder.bottomView.visibility = View.GONE
        holder.topView.visibility = View.GONE
        holder.btnCancelService.visibility = View.GONE
        holder.llParent.setBackgroundResource(R.color.white)
        // The slots named for start, end, group and user show organization, group name, creation
        // date and device count here.
        holder.tvStartTxt.text = context.resources.getString(R.string.organization_name)
        holder.tvEndTxt.text = context.resources.getString(R.string.group_name)
        holder.tvGroupTxt.text = context.resources.getString(R.string.created_on_without_colon)
        holder.tvUserTxt.text = context.resources.getString(R.string.devices)
        holder.tvGroupCredits.text = NetgearUtils.convertTimeStampToDate(model.createdDate, "MMM-dd-yyyy")
        // The device count is turned into a string before the blank check.
        holder.tvUserCredits.text = valueOrNotAvailable(java.lang.String.valueOf(model.deviceCount)
        )
        holder.tvStartDate.text = valueOrNotAvailable(model.orgName)
        holder.tvEndDate.text = valueOrNotAvailable(model.groupName)
        holder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.cool_Grey))
    }

    /**
     * Returns data unchanged unless it is null or empty, in which case it returns the na string;
     * for example, an orgName of "" shows that string.
     */
    private fun valueOrNotAvailable(data: String?): String? {
        return if (!TextUtils.isEmpty(data)) {
            data
        } else context.resources.getString(R.string.na)
    }
}
