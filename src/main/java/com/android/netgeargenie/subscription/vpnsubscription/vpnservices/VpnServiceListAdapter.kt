/*
 * Feeds an expandable list in which each group is one VPN service, showing its SKU name and key,
 * and its single child is that service's detail with dates, credits and a cancel button. Group and
 * child views are inflated once and reused through view holders kept in each view's tag. The list
 * type and role passed in decide the colors, whether the cancel button can show and whether group
 * credits are clickable. Taps go back to the host through the OnItemClick callback.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

/**
 * servicesList, role and inflater are assigned in the init block at the end of the class, and the
 * list is kept as given.
 */
class VpnServiceListAdapter(private val context: Context, private val itemClick: OnItemClick, mUpdatedList: List<VpnServicesListModel>, private val listType: Int, strRole: String) : BaseExpandableListAdapter() {
    private val servicesList: List<VpnServicesListModel>
    private val role: String
    private val inflater: LayoutInflater
    /*
     * For group
     * */
    class GroupViewHolder(view: View) {
        val ivArrow: ImageView
        val tvSkuId: CustomTextView
        val tvKeyId: CustomTextView

        init {
            ivArrow = view.findViewById(R.id.ivArrow)
            tvSkuId = view.findViewById(R.id.tvSkuId)
            tvKeyId = view.findViewById(R.id.tvKeyId)
        }
    }

    /*
     * For each child
     * */
    class ChildViewHolder(view: View) {
        val tvStartDate: CustomTextView
        val tvEndTxt: CustomTextView
        val tvEndDate: CustomTextView
        val llGroupCredits: LinearLayout
        val tvGroupCredits: CustomTextView
        val tvUserCredits: CustomTextView
        val btnCancelService: CustomTextView

        init {
            tvStartDate = view.findViewById(R.id.tvStartDate)
            tvEndTxt = view.findViewById(R.id.tvEndTxt)
            tvEndDate = view.findViewById(R.id.tvEndDate)
            llGroupCredits = view.findViewById(R.id.llGroupCredits)
            tvGroupCredits = view.findViewById(R.id.tvGroupCredits)
            tvUserCredits = view.findViewById(R.id.tvUserCredits)
            btnCancelService = view.findViewById(R.id.btnCancelService)
        }
    }

    /**
     * Ignores childPosition, because every group has exactly one child: the detail stored in the
     * group's model, which may be null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): VpnServiceDetailsModel? {
        return servicesList[groupPosition].vpnServiceDetail
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * When the list recycles a row, reuses convertView and the holder stored in its tag. Otherwise
     * inflates the child layout and stores a new holder in the tag.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ChildViewHolder
        val vpnServiceDetailsModel = getChild(groupPosition, childPosition)
        if (convertView == null) {
            view = inflater.inflate(R.layout.vpn_service_list_item, parent, false)
            holder = ChildViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ChildViewHolder
        }
        bindChildView(holder, vpnServiceDetailsModel)
        return view
    }

    /**
     * Each service has exactly one child row, its detail, and getChild relies on this.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): VpnServicesListModel {
        return servicesList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return servicesList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: GroupViewHolder
        val model = getGroup(groupPosition)
        if (convertView == null) {
            view = inflater.inflate(R.layout.vpn_service_list_item_header, parent, false)
            holder = GroupViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as GroupViewHolder
        }
        // The arrow is set on every bind because a recycled header may still show the other state.
        if (isExpanded) holder.ivArrow.setImageResource(R.drawable.list_arrow_up) else holder.ivArrow.setImageResource(R.drawable.list_arrow_down)
        bindGroupView(holder, model)
        return view
    }

    /**
     * Ids are plain positions, so they do not follow an item when the list changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /*
    * To bind each child values
    * */
    private fun bindChildView(holder: ChildViewHolder, model: VpnServiceDetailsModel?) {
        // Returns without touching the views when the group has no detail.
        if (null == model) return
        /*
        * To bind cancel btn in each item
        * */
        if (listType == 1 || "4" != role) {
            holder.btnCancelService.visibility = View.GONE
        } else {
            updateCancelButton(holder, model)
        }

        // Group credits are colored barney and get a click listener only when listType is not 1
        // and role is not "4". For example, listType 2 with role "3" gets the listener, while role
        // "4" does not.
        if (listType == 1 || "4" == role) {
            holder.tvGroupCredits.setTextColor(ContextCompat.getColor(context, R.color.charcoal_Grey))
        } else {
            holder.tvGroupCredits.setTextColor(ContextCompat.getColor(context, R.color.barney))
            holder.llGroupCredits.setOnClickListener { onGroupCreditsClicked(model) }
        }
        /*
                Item Click Listener
        */
        holder.btnCancelService.setOnClickListener { onCancelButtonClicked(model) }
        holder.tvGroupCredits.text = model.group.toString()
        holder.tvUserCredits.text = model.users.toString()
        // Both dates are formatted from their timestamps with the same month-day-year pattern.
        holder.tvStartDate.text = NetgearUtils.convertTimeStampToDate(model.startDate, "MMM-dd-yyyy")
        holder.tvEndDate.text = NetgearUtils.convertTimeStampToDate(model.endDate, "MMM-dd-yyyy")

        /*
        * For list type 1, highlight the end date and show the cancelled state
        * */
        if (listType == 1) {
            holder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.reddishPink))
            // isCancelled is a string flag, and only the exact value "1" marks the row as
            // cancelled. That shows the cancelled label in reddish pink and greys the end date.
            // Any other value restores the end-date label.
            if (!model.isCancelled.isNullOrEmpty() && model.isCancelled == "1") {
                holder.tvEndTxt.setTextColor(ContextCompat.getColor(context, R.color.reddishPink))
                holder.tvEndTxt.text = context.getText(R.string.cancelled)
                holder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.cool_Grey))
            } else {
                holder.tvEndTxt.setTextColor(ContextCompat.getColor(context, R.color.charcoal_Grey))
                holder.tvEndTxt.text = context.getString(R.string.end_date)
            }
        } else {
            holder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.cool_Grey))
        }
    }

    /**
     * cancelType drives the button: empty, null or "3" hides it, and "1" shows the cancel service
     * text. Any other value, for example "2", shows the cancel auto-renewal text.
     */
    private fun updateCancelButton(holder: ChildViewHolder, model: VpnServiceDetailsModel) {
        if (!model.cancelType.isNullOrEmpty() && model.cancelType != "3") {
            holder.btnCancelService.visibility = View.VISIBLE
            if (model.cancelType == "1") {
                holder.btnCancelService.text = context.getString(R.string.cancel_service)
            } else {
                holder.btnCancelService.text = context.getString(R.string.cancel_auto_renewal)
            }
        } else {
            holder.btnCancelService.visibility = View.GONE
        }
    }

    /**
     * Passes the tapped detail to the host through OnItemClick.
     */
    private fun onGroupCreditsClicked(model: VpnServiceDetailsModel) {
        itemClick.onGroupCreditsDetails(model)
    }

    private fun onCancelButtonClicked(model: VpnServiceDetailsModel) {
        itemClick.onCancelClick(model)
    }

    /*
     * To bind each header values
     * */
    private fun bindGroupView(holder: GroupViewHolder, model: VpnServicesListModel) {
        holder.tvSkuId.text = model.skuName
        if (TextUtils.isEmpty(model.key)) {
            holder.tvKeyId.visibility = View.GONE
        } else {
            holder.tvKeyId.visibility = View.VISIBLE
            holder.tvKeyId.text = model.key
        }
    }

    /*
   * Interface to do the item actions
   * */
    interface OnItemClick {
        fun onCancelClick(model: VpnServiceDetailsModel?)
        fun onGroupCreditsDetails(model: VpnServiceDetailsModel)
    }

    /**
     * Runs after the property declarations above it, and takes the LayoutInflater from the given
     * context.
     */
    init {
        servicesList = mUpdatedList
        role = strRole
        inflater = LayoutInflater.from(context)
    }
}
