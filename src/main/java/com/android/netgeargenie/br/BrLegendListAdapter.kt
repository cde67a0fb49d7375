/*
 * Adapts a list of LED legend groups, each carrying a sub-legend list, to an ExpandableListView.
 * Group rows and child rows inflate the same layout. A group row fills the colour name,
 * description, icon and expand arrow, while a child row hides the top section and shows only the
 * sub-legend description. Counts come straight from the list sizes, and rows are neither
 * selectable nor given stable ids.
 */
package com.android.netgeargenie.br

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.models.LedLegendsModel
import com.android.netgeargenie.view.components.CustomTextView

/**
 * legendList is read by index on every call, so a position outside it throws
 * IndexOutOfBoundsException.
 */
class BrLegendListAdapter(val activity: Activity, private val legendList: List<LedLegendsModel>) : BaseExpandableListAdapter() {
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return legendList[groupPosition].subLegendList[childPosition]
    }

    /**
     * The id is only the child index, so children at the same index in different groups share an
     * id. hasStableIds returns false to match.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * childView is the recycled row, and a new one is inflated only when it is null.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, childView: View?, parent: ViewGroup?): View {
        var listView = childView
        if (childView == null) {
            listView = LayoutInflater.from(activity).inflate(R.layout.br_1000_led_legend_list_item_view, parent, false)

        }
        // Visibility is set on every bind, so a reused row always hides the top section and shows
        // the group description, whatever the previous bind left.
        val rlBrLegendTopView = listView!!.findViewById(R.id.rlBrLegendTopView) as RelativeLayout
        rlBrLegendTopView.visibility = View.GONE
        val mTvGroupDesc = listView.findViewById(R.id.mTvGroupDesc) as CustomTextView
        mTvGroupDesc.visibility = View.VISIBLE
        mTvGroupDesc.text = legendList[groupPosition].subLegendList[childPosition].colorDesc

        return listView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return legendList[groupPosition].subLegendList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return legendList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return legendList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * For example, a group with two sub-legends shows the up arrow and no divider when expanded,
     * and the down arrow with a divider when collapsed.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, view: View?, parent: ViewGroup?): View {
        var listView = view
        if (view == null) {
            listView = LayoutInflater.from(activity).inflate(R.layout.br_1000_led_legend_list_item_view, parent, false)

        }
        val mTvBrColorName = listView!!.findViewById(R.id.mTvBrColorName) as CustomTextView
        mTvBrColorName.text = legendList[groupPosition].colorName

        val mTvBrColorDesc = listView.findViewById(R.id.mTvBrColorDesc) as CustomTextView
        mTvBrColorDesc.text = legendList[groupPosition].colorDesc

        // iconId is used as a drawable resource id.
        val mIvBrLegendColor = listView.findViewById(R.id.mIvBrLegendColor) as ImageView
        mIvBrLegendColor.setImageResource(legendList[groupPosition].iconId)
        val mListDivider = listView.findViewById(R.id.brLegendBottomLine) as View
        val mIvListArrow = listView.findViewById(R.id.mIvListArrow) as ImageView
        // Groups without children show no arrow and keep their divider. An expanded group
        // hides its divider, so the children sit directly under it.
        if (getChildrenCount(groupPosition) > 0) {
            if (isExpanded) {
                mIvListArrow.setImageResource(R.drawable.list_arrow_up)
                mListDivider.visibility = View.GONE
            } else {
                mIvListArrow.setImageResource(R.drawable.list_arrow_down)
                mListDivider.visibility = View.VISIBLE

            }
        } else {
            // Clearing the drawable matters on reuse, because a recycled row may still carry an
            // arrow from an expandable group.
            mIvListArrow.setImageDrawable(null)
            mListDivider.visibility = View.VISIBLE
        }

        return listView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Children report as not selectable, so the list does not treat sub-legend rows as selectable
     * items.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
