/*
 * Shows each string of featureListList as one RecyclerView row, inflated from
 * row_pro_support_features, with the string placed in that row's tvFeatureName text view.
 */
package com.torvilor.commonbillingsdk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torvilor.commonbillingsdk.R

class ProSupportFeatureAdapter(
    var context: Context?,
    var featureListList: List<String>
) : RecyclerView.Adapter<ProSupportFeatureAdapter.FeatureHolder>() {

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        holder.tvFeatureName.text = featureListList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_pro_support_features, parent, false)
        return FeatureHolder(view)
    }

    override fun getItemCount(): Int {
        return featureListList.size
    }
    inner class FeatureHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is found once per holder, so binding only sets text; the !! throws if the row
         * layout lacks this id.
         */
        val tvFeatureName: TextView = itemView.findViewById<TextView>(R.id.tvFeatureName)!!
    }
}
