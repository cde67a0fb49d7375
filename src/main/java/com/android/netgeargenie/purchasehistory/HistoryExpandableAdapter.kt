/*
 * Shows purchase history as an animated expandable list, with each PurchaseHistoryInfo as a group
 * header and the entries in its historyList as the child rows. refreshList replaces the data and
 * calls notifyDataSetChanged, and the list then calls getGroupView and getRealChildView to bind
 * rows. Both view methods reuse recycled views through a holder kept in the view's tag. Tapping a
 * child row copies its group's category name onto that entry and passes the entry to the listener,
 * if one is set.
 */
package com.android.netgeargenie.purchasehistory

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.iclasses.AnimatedExpandableListView
import com.android.netgeargenie.view.components.CustomTextView

/**
 * The activity is used only to get the layout inflater. When the listener is null, taps on rows do
 * nothing.
 */
class HistoryExpandableAdapter(mActivity: Activity, private val listener: PurchaseHistoryNavigationListener?) : AnimatedExpandableListView.AnimatedExpandableListAdapter() {
    private var groups: MutableList<PurchaseHistoryInfo> = ArrayList()
    private val inflater: LayoutInflater

    override fun getChild(groupPosition: Int, childPosition: Int): PurchaseHistoryModel {
        return groups[groupPosition].historyList[childPosition]
    }

    /**
     * Child ids are positions within one group, so two groups can give the same id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * On first use the row is inflated and a holder is attached. Later calls reuse that holder, so
     * every view field is set again on each bind to clear the previous row's state.
     */
    override fun getRealChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolderChild
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.purchase_history_row, parent, false)
            holder = ViewHolderChild(convertView!!)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolderChild
        }
        val item = getChild(groupPosition, childPosition)

        holder.tvSubsName.text = item.getSubscription()
        holder.tvSubsDesc.text = item.getDescription()
        // The `!!` throws if the flag is null. The SKU line shows only when the flag is true and
        // the id is not empty. For example, a true flag with an empty id hides it.
        if (item.isShowSku()!!) {
            if (item.getSkuId() != null && item.getSkuId()!!.isNotEmpty()) {
                holder.tvSubsSkuId.visibility = View.VISIBLE
                holder.tvSubsSkuId.text = getChild(groupPosition, childPosition).getSkuId()
            } else
                holder.tvSubsSkuId.visibility = View.GONE
        } else
            holder.tvSubsSkuId.visibility = View.GONE
        // The first child in each group has no divider, so dividers appear only between rows.
        if (childPosition == 0) {
            holder.dividerView.visibility = View.GONE

        } else {
            holder.dividerView.visibility = View.VISIBLE
        }

        // The click listener is set again on every bind, so a recycled row reports its current
        // positions.
        holder.rlRowItem.setOnClickListener { v -> handleDetailClick(groupPosition, childPosition, v) }
        return convertView
    }


    override fun getRealChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].historyList.size
    }

    override fun getGroup(groupPosition: Int): PurchaseHistoryInfo {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolderParent
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.purchase_history_row_header, parent, false)
            holder = ViewHolderParent(convertView!!)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolderParent
        }

        val item = getGroup(groupPosition)
        // The header's arrow drawable follows the group's expanded state.
        holder.tvCategoryName.text = formatGroupTitle(item)
        if (isExpanded)
            holder.ivArrow.setImageResource(R.drawable.list_arrow_up)
        else
            holder.ivArrow.setImageResource(R.drawable.list_arrow_down)

        return convertView
    }

    // Category name followed by the number of entries, e.g. "Name(3)"
    private fun formatGroupTitle(purchaseHistoryInfo: PurchaseHistoryInfo): String {
        val count = purchaseHistoryInfo.historyList.size
        return purchaseHistoryInfo.categoryName + "(" + count + ")"
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    fun refreshList(list: List<PurchaseHistoryInfo>) {

        // Copying into a new list means later changes to the caller's list have no effect until
        // the next refresh.
        groups = ArrayList()
        groups.addAll(list)
        notifyDataSetChanged()
    }

    private fun handleDetailClick(groupPosition: Int, childPosition: Int, view: View) {
        val data = getChild(groupPosition, childPosition)
        // This changes the shared child model in place, before the listener receives it.
        data.setCategoryName(groups[groupPosition].categoryName)
        listener?.onDetailClick(data)
    }

    inner class ViewHolderParent constructor(view: View) {
        val tvCategoryName: CustomTextView = view.findViewById<View>(R.id.tvCategoryName) as CustomTextView
        val ivArrow: ImageView = view.findViewById<View>(R.id.ivArrow) as ImageView
    }

    inner class ViewHolderChild constructor(itemView: View) {
        val tvSubsName: CustomTextView = itemView.findViewById<View>(R.id.tvSubsName) as CustomTextView
        val tvSubsDesc: CustomTextView = itemView.findViewById<View>(R.id.tvSubsDesc) as CustomTextView
        val tvSubsSkuId: CustomTextView = itemView.findViewById<View>(R.id.tvSubsSkuId) as CustomTextView
        val rlRowItem: RelativeLayout = itemView.findViewById<View>(R.id.rlRowItem) as RelativeLayout
        val dividerView: View = itemView.findViewById(R.id.dividerView)
    }

    /**
     * The inflater is set here because it has no initializer, and it must be set before any view
     * is bound.
     */
    init {
        inflater = mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
