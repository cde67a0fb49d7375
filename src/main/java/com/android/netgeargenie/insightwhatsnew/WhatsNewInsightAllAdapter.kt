/*
 * Feeds an ExpandableListView with one group per NewFeatureModel and one child row per entry in
 * that model's features list. A group row shows a formatted version string and an up or down
 * arrow. Tapping a group flips that model's isExpanded flag and calls notifyDataSetChanged, and
 * the next getGroupView pass then expands or collapses the group on the list to match. Expansion
 * state therefore lives in the model array supplied by the caller, not in the list view. Both row
 * types reuse convertView and keep their holder in the view's tag.
 */
package com.android.netgeargenie.insightwhatsnew

import android.app.Activity
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

/**
 * listFeatures is read and written in place, so isExpanded changes made here are seen by anything
 * else holding the same array.
 */
class WhatsNewInsightAllAdapter(
    private val mActivity: Activity,
    private val listFeatures: Array<NewFeatureModel>,
    private val expandableList: ExpandableListView
) : BaseExpandableListAdapter() {

    private val inflater = LayoutInflater.from(mActivity)

    override fun getChild(groupPosition: Int, childPosition: Int): NewFeatureModel.Feature {
        return listFeatures[groupPosition].features[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids repeat across groups (child 0 of every group is id 0); hasStableIds returns
        // false, so the list does not rely on them.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {

        val feature = getChild(groupPosition, childPosition)
        val holder: ChildViewHolder
        val view: View
        // A row is inflated only when no recycled view is offered; a recycled view is assumed to
        // carry a ChildViewHolder in its tag, and any other tag makes the cast below throw.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_new_feature_description, parent, false)
            holder = ChildViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ChildViewHolder
        }

        bindChild(holder, feature)

        return view
    }

    private fun bindChild(holder: ChildViewHolder, feature: NewFeatureModel.Feature) {
        holder.mTvFeatureName.text = feature.feature
        holder.mTvFeatureDescription.text = feature.description

        // Linkify scans the text already set, so it must run after the description is assigned,
        // and links then match the feature now shown on a reused row.
        Linkify.addLinks(holder.mTvFeatureDescription, Linkify.WEB_URLS)
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return listFeatures[groupPosition].features.size
    }

    override fun getGroup(groupPosition: Int): NewFeatureModel {
        return listFeatures[groupPosition]
    }

    override fun getGroupCount(): Int {
        return listFeatures.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        viewGroup: ViewGroup
    ): View? {
        val holder: GroupViewHolder
        val view: View
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_whats_new_in_insight, viewGroup, false)
            holder = GroupViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GroupViewHolder
        }
        // Expansion is pushed from the model flag on every bind, so the list's expanded state
        // follows isExpanded and not the reverse.
        if (listFeatures[groupPosition].isExpanded) {
            expandableList.expandGroup(groupPosition)
            holder.mIvArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.list_arrow_up
                )
            )
        } else {
            expandableList.collapseGroup(groupPosition)
            holder.mIvArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.list_arrow_down
                )
            )
        }

        // tvVersion is nullable but asserted non-null, so the group layout must contain that view
        // or binding throws.
        holder.tvVersion!!.text =
            String.format(mActivity.getString(R.string.version_no), listFeatures[groupPosition].version)

        // Each bind replaces the listener, so a recycled row toggles the groupPosition it was last
        // bound to, not one it showed earlier.
        holder.llGroup.setOnClickListener {
            listFeatures[groupPosition].isExpanded = !listFeatures[groupPosition].isExpanded
            // Refreshing rebinds the group rows, and that rebind is where expandGroup or
            // collapseGroup runs for the toggled group.
            notifyDataSetChanged()
        }

        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    inner class ChildViewHolder(view: View) {
        var mTvFeatureName: TextView =
            view.findViewById<View>(R.id.mTvFeatureName) as TextView
        var mTvFeatureDescription: TextView =
            view.findViewById<View>(R.id.mTvFeatureDescription) as TextView
    }

    inner class GroupViewHolder(view: View) {
        val tvVersion: CustomTextView? = view.findViewById(R.id.tvVersion)
        val mIvArrow: ImageView = view.findViewById(R.id.ivArrow)
        var llGroup: LinearLayout =
            view.findViewById(R.id.llGroup)
    }
}
