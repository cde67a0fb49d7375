/*
 * Shows subscription service entries in an expandable list, with one header row per entry and
 * exactly one detail row beneath it. Both rows read the same list entry at groupPosition.
 * getGroupView and getChildView inflate a row or reuse a recycled one, keep a view holder in the
 * row's tag, and hand off to the bind methods. The detail row shows the cancel button only for
 * certain serviceType and strRole values, and styles the end date by serviceType and isCancelled.
 * Tapping the cancel button passes that row's entry to the OnItemClick callback.
 */
package com.android.netgeargenie.subscription.icpsubscription

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.subscription.icpsubscription.InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean as InstantCPServicesModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

/**
 * mUpdatedList is stored as given and read by index on every call, so the caller must call
 * notifyDataSetChanged after changing its contents. serviceType and strRole are fixed for the
 * adapter's lifetime and steer the binding of every detail row.
 */
class InstatntCPServiceListAdapter(
    private val context: Context,
    private val itemClick: OnItemClick,
    private val mUpdatedList: List<InstantCPServicesModel>,
    private val serviceType: Int,
    private val strRole: String
) : BaseExpandableListAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Receives the entry bound to the detail row whose cancel button was tapped; bindChildView
     * attaches the listener only for a non-null entry.
     */
    interface OnItemClick {
        fun onCancelClick(clickedListItmeModel: InstantCPServicesModel?)
    }

    override fun getGroup(groupPosition: Int): InstantCPServicesModel {
        return mUpdatedList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return mUpdatedList.size
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list does not use them to
     * track entries across data changes.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        view: View?,
        parent: ViewGroup
    ): View {

        val vpnServicesListModel = mUpdatedList[groupPosition]

        // reuse views
        var rowView = view
        val holder: GroupViewHolder
        // A null view means there is no recycled row, so a header is inflated without attaching
        // it, since the list adds it itself. The holder goes in the tag so findViewById runs once
        // per row view.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.vpn_service_list_item_header, parent, false)
            holder = GroupViewHolder(rowView)
            rowView!!.tag = holder
        } else {
            holder = rowView.tag as GroupViewHolder
        }

        // change icon of indicator
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.drawable.list_arrow_up)
        } else {
            holder.ivArrow.setImageResource(R.drawable.list_arrow_down)
        }

        bindGroupView(holder, vpnServicesListModel)
        return rowView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * childPosition is ignored: each group has a single child, and that child is the group's own
     * entry.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): InstantCPServicesModel? {
        return mUpdatedList[groupPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        view: View?, parent: ViewGroup
    ): View {
        // reuse views
        var rowView = view
        val holder: ChildViewHolder
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.vpn_service_list_item, parent, false)
            holder = ChildViewHolder(rowView)
            rowView!!.tag = holder
        } else {
            holder = rowView.tag as ChildViewHolder
        }
        // The detail row binds the same entry as its header.
        val icpServiceDetailsModel = mUpdatedList[groupPosition]
        bindChildView(holder, icpServiceDetailsModel)
        return rowView
    }


    /**
     * Every group has exactly one child, which holds the details of the entry.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    /**
     * Child rows are not selectable; the cancel button handles its own clicks.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    private fun bindGroupView(
        mHolder: GroupViewHolder,
        vpnServicesListModel: InstantCPServicesModel
    ) {

        mHolder.tvSkuId.text = vpnServicesListModel.skuName
        // Both branches set visibility so that a recycled row which hid the key shows it again. A
        // null or empty key hides the field.
        if (TextUtils.isEmpty(vpnServicesListModel.key)) {
            mHolder.tvKeyId.visibility = View.GONE
        } else {
            mHolder.tvKeyId.visibility = View.VISIBLE
            mHolder.tvKeyId.text = vpnServicesListModel.key
        }

    }

    private fun bindChildView(
        mHolder: ChildViewHolder,
        icpServiceDetailsModel: InstantCPServicesModel?
    ) {
        if (icpServiceDetailsModel != null) {
            // The cancel button is considered only when serviceType is not 1 and strRole equals
            // "4". For example, serviceType 2 with strRole "4" goes to updateCancelButton, while
            // serviceType 1 always hides it.
            if (serviceType != 1 && "4" == strRole) {
                updateCancelButton(mHolder, icpServiceDetailsModel)
            } else {
                mHolder.btnCancelService.visibility = View.GONE
            }

            // The listener is replaced on each bind, so a recycled row reports its current entry
            // rather than the one it showed before.
            mHolder.btnCancelService.setOnClickListener {
                itemClick.onCancelClick(icpServiceDetailsModel)
            }
            if (!TextUtils.isEmpty(icpServiceDetailsModel.details?.packCount.toString())) {
                mHolder.tvGroupCredits.text =
                    icpServiceDetailsModel.details?.packCount.toString()
            } else {
                mHolder.tvGroupCredits.text = "0"
            }

            mHolder.tvGroupTxt.text = context.resources.getString(R.string.instant_captive_portal_credits)
            // Only group credits are shown here, so the user credit views are always hidden.
            mHolder.tvUserCredits.visibility = View.GONE
            mHolder.tvUserTxt.visibility = View.GONE

            mHolder.tvStartDate.text = NetgearUtils.convertTimeStampToDate(icpServiceDetailsModel.startDate, "MMM-dd-yyyy")
            mHolder.tvEndDate.text = NetgearUtils.convertTimeStampToDate(icpServiceDetailsModel.endDate, "MMM-dd-yyyy")

            updateEndStatus(mHolder, icpServiceDetailsModel)

        }
    }

    private fun updateCancelButton(
        mHolder: InstatntCPServiceListAdapter.ChildViewHolder,
        icpServiceDetailsModel: InstantCPServicesModel
    ) {
        // A null or empty cancelType, or "3", hides the button. "1" labels it as cancelling the
        // service. Any other non-empty value, such as "2", labels it as cancelling auto-renewal.
        var hasCancelType = true
        if (icpServiceDetailsModel.cancelType.isNullOrEmpty()) {
            hasCancelType = false
        }

        if (hasCancelType && icpServiceDetailsModel.cancelType != "3") {
            mHolder.btnCancelService.visibility = View.VISIBLE
            if (icpServiceDetailsModel.cancelType == "1") {
                mHolder.btnCancelService.text = context.getString(R.string.cancel_service)
            } else {
                mHolder.btnCancelService.text = context.getString(R.string.cancel_auto_renewal)
            }

        } else {
            mHolder.btnCancelService.visibility = View.GONE
        }
    }

    private fun updateEndStatus(
        mHolder: InstatntCPServiceListAdapter.ChildViewHolder,
        icpServiceDetailsModel: InstantCPServicesModel
    ) {
        // With serviceType 1 the end date first turns reddish pink. If isCancelled is "1", the
        // label changes to cancelled and the date is then recoloured cool grey; otherwise the
        // label reads end date in charcoal grey. Any other serviceType only greys the date and
        // leaves tvEndText as it was.
        if (serviceType == 1) {
            mHolder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.reddishPink))

            var hasCancelledValue = true
            if (icpServiceDetailsModel.isCancelled.isNullOrEmpty()) {
                hasCancelledValue = false
            }
            if (hasCancelledValue && icpServiceDetailsModel.isCancelled == "1") {
                mHolder.tvEndText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.reddishPink
                    )
                )
                mHolder.tvEndText.text = context.getText(R.string.cancelled)
                mHolder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.cool_Grey))
            } else {
                mHolder.tvEndText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.charcoal_Grey
                    )
                )
                mHolder.tvEndText.text = context.getString(R.string.end_date)
            }
        } else {
            mHolder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.cool_Grey))
        }
    }

    /**
     * Holds the header views found once when the row is inflated from
     * vpn_service_list_item_header.
     */
    class GroupViewHolder(view: View) {
        val ivArrow: ImageView = view.findViewById(R.id.ivArrow)
        var tvSkuId: CustomTextView = view.findViewById(R.id.tvSkuId)
        var tvKeyId: CustomTextView = view.findViewById(R.id.tvKeyId)
    }

    /**
     * Holds the detail views from vpn_service_list_item. Note that tvEndText is bound to the
     * layout id tvEndTxt.
     */
    class ChildViewHolder(view: View) {
        var tvStartDate: CustomTextView = view.findViewById(R.id.tvStartDate)

        var tvEndText: CustomTextView = view.findViewById(R.id.tvEndTxt)
        var tvEndDate: CustomTextView = view.findViewById(R.id.tvEndDate)

        var tvGroupTxt: CustomTextView = view.findViewById(R.id.tvGroupTxt)
        var tvGroupCredits: CustomTextView = view.findViewById(R.id.tvGroupCredits)
        var tvUserCredits: CustomTextView = view.findViewById(R.id.tvUserCredits)
        var tvUserTxt: CustomTextView = view.findViewById(R.id.tvUserTxt)
        var btnCancelService: CustomTextView = view.findViewById(R.id.btnCancelService)
    }


}
