/*
 * Shows one of three filter lists as rows of a name and a checkbox: devices, SSIDs or device
 * models, chosen by the listType code. Each bind shows the item's name, or a not-available string
 * when the name is blank. It also wires the checkbox to write its state straight into that item's
 * checked flag, so the caller reads the user's choices back from the lists it passed in. An
 * unknown listType gives zero rows.
 */
package com.android.netgeargenie.connectedclientslist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.view.BaseActivity

class ClientListFilterAdapter(
    mActivity: BaseActivity,
    deviceList: ArrayList<ClientFilterModel.DetailsBean.DeviceListBean>,
    ssidList: ArrayList<ClientFilterModel.DetailsBean.SsidListBean>,
    modelList: ArrayList<ClientFilterModel.DetailsBean.ModelListBean>, listType: String
) : RecyclerView.Adapter<ClientListFilterAdapter.CustomViewHolder>() {

    val mActivity: BaseActivity = mActivity
    var deviceList: ArrayList<ClientFilterModel.DetailsBean.DeviceListBean> = deviceList
    private var ssidList: ArrayList<ClientFilterModel.DetailsBean.SsidListBean> = ssidList
    private var modelList: ArrayList<ClientFilterModel.DetailsBean.ModelListBean> = modelList

    // "1" = devices, "2" = SSIDs, "3" = models
    private var listType: String = listType

    override fun getItemCount(): Int {
        // For example, listType "2" with three SSIDs gives 3 rows, and any other code falls
        // through to 0.
        when (listType) {
            "1" -> return deviceList.size
            "2" -> return ssidList.size
            "3" -> return modelList.size
        }
        return 0
    }

    /**
     * Ids are the row positions, so an item's id changes when items are inserted or removed before
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        when (listType) {
            "1" -> {
                holder.mTvName.text =
                    textOrNotAvailable(deviceList.get(position).deviceName ?: "")
                // The listener is replaced before isChecked is set. In the other order, a recycled
                // row's old listener would copy this item's state into the item that row showed
                // before.
                holder.mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    deviceList.get(position).isDeviceChecked = isChecked
                }
                holder.mCheckBox.isChecked = deviceList[position].isDeviceChecked
            }

            "2" -> {
                holder.mTvName.text = textOrNotAvailable(ssidList.get(position).ssidName ?: "")
                holder.mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    ssidList.get(position).isSSIDChecked = isChecked
                }
                if (ssidList != null && position >= 0 && position < ssidList.size)
                    holder.mCheckBox.isChecked = ssidList!!.get(position).isSSIDChecked

            }

            "3" -> {
                holder.mTvName.text =
                    textOrNotAvailable(modelList.get(position).deviceModel ?: "")
                holder.mCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    modelList.get(position).isModelChecked = isChecked
                }
                holder.mCheckBox.isChecked = modelList[position].isModelChecked
            }
        }
    }

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTvName: TextView = view.findViewById(R.id.mTvName)
        val mCheckBox: CheckBox = view.findViewById(R.id.mCheckBox)
    }

    /**
     * Empty names show the R.string.na resource. This includes null names, which the callers turn
     * into "" first.
     */
    private fun textOrNotAvailable(str: String): String {
        return if (TextUtils.isEmpty(str)) mActivity!!.resources.getString(R.string.na) else str
    }


    /**
     * The row is inflated with the parent for its layout params but is not attached, because
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CustomViewHolder {
        return CustomViewHolder(
            LayoutInflater.from(
                mActivity
            ).inflate(R.layout.client_filter_item, viewGroup, false)!!
        )
    }
}
