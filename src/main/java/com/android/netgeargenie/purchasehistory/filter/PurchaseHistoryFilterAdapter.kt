/*
 * ArrayAdapter that shows purchase categories as a selectable list. getView and getDropDownView
 * both go through createItemView. That method reuses the recycled view or inflates
 * purchase_filter_item, then writes the category name into it. getPosition scans the list given to
 * the constructor and matches by id rather than by object identity.
 */
package com.android.netgeargenie.purchasehistory.filter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.android.netgeargenie.R

class PurchaseHistoryFilterAdapter : ArrayAdapter<PurchaseCategoryModel> {

    private val filterList: List<PurchaseCategoryModel>
    private val inflater: LayoutInflater

    constructor(
        context: Activity,
        resource: Int,
        textViewResourceId: Int,
        filterList: List<PurchaseCategoryModel>
    ) : super(context, resource, textViewResourceId, filterList) {
        this.filterList = filterList
        this.inflater = context.layoutInflater
    }

    private fun createItemView(position: Int, view: View?, parent: ViewGroup): View {
        var view = view
        // A recycled view is reused as is; a new row view is inflated only when none is passed in.
        if (view == null) view = inflater.inflate(R.layout.purchase_filter_item, parent, false)
        val item = getItem(position)

        val tvName: TextView = view!!.findViewById(R.id.tvName)
        // The item is assumed present, so a position outside the list throws here.
        tvName.text = item!!.getCategoryName()
        return view
    }

    // Position of the category with the same id, or -1 if absent
    override fun getPosition(model: PurchaseCategoryModel?): Int {
        if (model != null) {
            val size = filterList.size
            for (i in 0 until size) {
                // Only ids are compared, not names. With ids ["1", "2"], a model with id "2"
                // returns 1.
                if (model.getCategoryId() == filterList[i].getCategoryId()) return i
            }
        }
        return -1
    }

    override fun getDropDownView(position: Int, cnvtView: View?, parent: ViewGroup): View? {
        return createItemView(position, cnvtView, parent)
    }

    override fun getView(position: Int, cnvtView: View?, parent: ViewGroup): View {
        return createItemView(position, cnvtView, parent)
    }
}
