/*
 * RecyclerView adapter for a checkbox filter list that shows either devices or device models,
 * chosen by listType. "1" uses deviceList, "2" uses modelList, and any other value shows no rows.
 * Each row shows a name and writes checkbox changes straight into the matching bean's checked
 * flag, so the caller reads the selections back from the same lists it passed in.
 */
package com.android.netgeargenie.connectedclientslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.view.BaseActivity

import java.util.ArrayList

class ClientRoamingFilterAdapter(
    val mActivity: BaseActivity,
    var deviceList: ArrayList<ClientRoamingFilterModel.DetailsBean.DeviceListBean>,
    private var modelList: ArrayList<ClientRoamingFilterModel.DetailsBean.ModelListBean>,
    private var listType: String
) : RecyclerView.Adapter<ClientRoamingFilterAdapter.CustomViewHolder>() {

    /**
     * Counts only the list that listType selects. For example, listType "2" with three models
     * gives 3 rows, whatever deviceList holds.
     */
    override fun getItemCount(): Int {
        return when (listType) {
            "1" -> { deviceList.size }
            "2" -> { modelList.size }
            else -> { 0 }
        }
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        when (listType) {
            "1" -> {
                // Requires a non-null deviceName. An empty name is shown as the na string.
                holder.mTvName.text = textOrDefault(deviceList[position].deviceName!!)
                // The new listener replaces the one left by a recycled row before isChecked is
                // set. Restoring the state then updates this row's bean with the value it already
                // holds, not the previous row's bean.
                holder.mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    deviceList[position].isDeviceChecked = isChecked
                }
                holder.mCheckBox.isChecked = deviceList[position].isDeviceChecked
            }

            "2" -> {
                // Requires a non-null deviceModel, and applies the same listener-then-state order
                // as the device branch.
                holder.mTvName.text = textOrDefault(modelList[position].deviceModel!!)
                holder.mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    modelList[position].isModelChecked = isChecked
                }
                holder.mCheckBox.isChecked = modelList[position].isModelChecked
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(mActivity).inflate(
            R.layout.client_filter_item,
            viewGroup,
            false
        )
        return CustomViewHolder(view)
    }

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTvName: TextView = view.findViewById(R.id.mTvName)
        val mCheckBox: CheckBox = view.findViewById(R.id.mCheckBox)
    }

    /**
     * Returns the na resource for an empty string, and passes non-empty text through unchanged.
     */
    private fun textOrDefault(text: String): String {
        return text.ifEmpty { mActivity.resources.getString(R.string.na) }
    }
}
