/*
 * Shows four fixed rows of memory statistics from one MemoryInfoBean: total available, free,
 * cached and buffered, each with its own progress colour. onBindViewHolder picks the label and
 * drawable by position and passes the matching value to bindProgress, which turns it into a
 * percentage of memCapacity and a "value/capacity" text.
 */
package com.android.netgeargenie.wifi.airbridge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView

class AbStatisticsAdapter(
    val context: BaseActivity,
    private val memoryModel: AirBridgeDeviceInfoResponse.DetailsBean.MemoryInfoBean
) : RecyclerView.Adapter<AbStatisticsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvState: CustomTextView = view.findViewById(R.id.tvState)
        val tvStatePercentage: CustomTextView = view.findViewById(R.id.tvStatePercentage)
        val tvStateValue: CustomTextView = view.findViewById(R.id.tvStateValue)
        val horizontalProgressBar: ProgressBar = view.findViewById(R.id.horizontalProgressBar)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(context).inflate(R.layout.ab_device_memory_item, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Fixed at four to match the four positions handled in onBindViewHolder; any other position
     * would bind nothing.
     */
    override fun getItemCount() = 4

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        when (position) {
            0 -> {
                viewHolder.tvState.setText(context.getString(R.string.total_available))
                viewHolder.horizontalProgressBar.progressDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.progress_tealish_green
                )
                bindProgress(viewHolder, memoryModel.totalAvail)
            }

            1 -> {
                viewHolder.tvState.setText(context.getString(R.string.free))
                viewHolder.horizontalProgressBar.progressDrawable =
                    ContextCompat.getDrawable(context, R.drawable.progress_grace_color)
                bindProgress(viewHolder, memoryModel.free)
            }

            2 -> {
                viewHolder.tvState.setText(context.getString(R.string.cached))
                viewHolder.horizontalProgressBar.progressDrawable =
                    ContextCompat.getDrawable(context, R.drawable.progress_barney_color)
                bindProgress(viewHolder, memoryModel.cached)
            }

            3 -> {
                viewHolder.tvState.setText(context.getString(R.string.buffered))
                viewHolder.horizontalProgressBar.progressDrawable =
                    ContextCompat.getDrawable(context, R.drawable.progress_azure_color)
                bindProgress(viewHolder, memoryModel.buffered)
            }
        }
    }

    /**
     * The percentage uses integer division, so 512 of 2048 gives 25 and 100 of 3000 gives 3. When
     * memCapacity is zero or below, the division is skipped and the row shows 0% with an empty
     * value text.
     */
    private fun bindProgress(holder: ViewHolder, value: Int) {

        var perValue = 0
        var stateValue = ""
        if (memoryModel.memCapacity > 0) {
            perValue = value * 100 / memoryModel.memCapacity

            // Each number is formatted through the state_progress string resource before the two
            // are joined with a slash.
            val usedString =
                String.format(context.getString(R.string.state_progress), value.toString())
            val availableString = String.format(
                context.getString(R.string.state_progress),
                memoryModel.memCapacity.toString()
            )

            stateValue = "$usedString/$availableString"

        }
        val statePercentage = "$perValue%"
        holder.tvStatePercentage.setText(statePercentage)
        holder.tvStateValue.setText(stateValue)
        // The percentage drives the bar's secondary progress; its primary progress is not set
        // here.
        holder.horizontalProgressBar.secondaryProgress = perValue


    }
}
