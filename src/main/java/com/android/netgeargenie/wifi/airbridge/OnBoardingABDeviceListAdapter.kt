/*
 * Shows the devices of one air-bridge group as RecyclerView rows. onCreateViewHolder inflates the
 * row layout using the activity and wraps it in AbViewHolder, which looks up the four text views
 * once. onBindViewHolder then fills those views from the list entry at the given position, and
 * getItemCount reports the list's size.
 */
package com.android.netgeargenie.wifi.airbridge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView

class OnBoardingABDeviceListAdapter(
    val deviceList: List<GetSingleABGroupResponse.DetailsBean.DeviceListBean>,
    val mActivity: BaseActivity
) : RecyclerView.Adapter<OnBoardingABDeviceListAdapter.AbViewHolder>() {

    /**
     * Keeps the four text views so that each later bind reuses them and does not search the row
     * again.
     */
    class AbViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvABDeviceName = view.findViewById<CustomTextView>(R.id.tvAbDeviceName)
        val tvABModelName = view.findViewById<CustomTextView>(R.id.tvAbModel)
        val tvABSerialNum = view.findViewById<CustomTextView>(R.id.tvAbSerialNum)
        val tvABLocation = view.findViewById<CustomTextView>(R.id.tvAbLocation)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AbViewHolder {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching the row to the RecyclerView.
        val itemView = LayoutInflater.from(mActivity).inflate(
            R.layout.onbaording_ab_device_item,
            viewGroup, false
        )
        return AbViewHolder(itemView!!)
    }

    override fun onBindViewHolder(viewHolder: AbViewHolder, position: Int) {
        val bean: GetSingleABGroupResponse.DetailsBean.DeviceListBean =
            deviceList[position]
        viewHolder.tvABDeviceName.text = bean.deviceName
        // The device name is set as it stands. Location, model and serial number are each passed
        // as the one argument of a resource format string.
        viewHolder.tvABLocation.text =
            String.format(mActivity.getString(R.string.add_location), bean.locationName)
        viewHolder.tvABModelName.text =
            String.format(mActivity.getString(R.string.add_model), bean.model)
        viewHolder.tvABSerialNum.text =
            String.format(mActivity.getString(R.string.add_serial_num), bean.serialNo)

    }

    override fun getItemCount(): Int = deviceList.size
}
