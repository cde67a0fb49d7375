/*
 * A RecyclerView adapter that shows a list of strings, one per row. Each row is inflated from
 * probable_reason_item_layout and has its text set when bound. Calling updateList swaps in new
 * data and redraws every row.
 */
package com.android.netgeargenie.wifi.instantmesh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

class ProbableReasonListAdapter(
    val context: Context, probableList: List<String>
) : RecyclerView.Adapter<ProbableReasonListAdapter.ProbableReasonHolder>() {

    /**
     * This first holds the caller's own list reference, not a copy.
     */
    private var probableReasons = probableList

    fun updateList(newList: List<String>) {
        // Copying means later changes to newList do not reach the adapter. The full notify rebinds
        // all rows, since no diff is computed.
        probableReasons = newList.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProbableReasonHolder, position: Int) {
        holder.mTvProbableItem?.let {
            // The position stays in range because getItemCount reports this same list's size.
            it.text = probableReasons[position]
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProbableReasonHolder {
        return ProbableReasonHolder(
            LayoutInflater.from(context).inflate(
                R.layout.probable_reason_item_layout,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return probableReasons.size
    }

    class ProbableReasonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once per holder and then reused on every rebind.
         */
        val mTvProbableItem: CustomTextView = itemView.findViewById(R.id.mTvProbableItem)
    }
}
