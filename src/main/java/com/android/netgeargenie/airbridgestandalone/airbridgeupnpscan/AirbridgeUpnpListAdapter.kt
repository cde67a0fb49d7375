/*
 * Shows discovered devices in a RecyclerView, one row per device with its name, formatted MAC
 * address and IP, using the "na" string for any empty value. refreshList swaps in a new list and
 * rebinds every row. Tapping a row sends that device's IP to the listener given to the
 * constructor.
 */
package com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

class AirbridgeUpnpListAdapter(
        val mContext: Context,
        private val mAirbridgeListItemClickListener: AirbridgeUpnpListItemClickListener) : RecyclerView.Adapter<AirbridgeUpnpListAdapter.Holder>() {

    /**
     * Stays null until refreshList is first called; getItemCount returns zero rows for null, so
     * nothing is bound before data arrives.
     */
    private var deviceList : List<DiscoveredDeviceModel>? = null
    private var clickListener: AirbridgeUpnpListItemClickListener? = null

    /**
     * Keeps the passed reference and notifies a full data change, so all visible rows are rebound;
     * passing null empties the list.
     */
    fun refreshList(list: List<DiscoveredDeviceModel>?) {
        deviceList = list
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        deviceList?.let {
            val device = it[position]

            // Each bind installs a new listener that captures this row's device, so a recycled
            // view reports the device it currently shows.
            holder.deviceRowLL.setOnClickListener { dispatchItemClick(device, it) }

            //Device Name
            holder.mTvDeviceName.text = if (!TextUtils.isEmpty(device.name))
                device.name else mContext.getString(R.string.na)

            //Mac Address (if available)
            holder.mTvMacAddress.text = String.format(mContext.getString(R.string.mac_address_ab),
                    if(!TextUtils.isEmpty(device.deviceMacAddress)) NetgearUtils.getFormattedMacAddress(device.deviceMacAddress) else mContext.getString(R.string.na))

            //IP Address
            holder.mTvIpAddress.text = String.format(mContext.getString(R.string.ip_address_ab),
                    if (!TextUtils.isEmpty(device.ip)) device.ip else mContext.getString(R.string.na))


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        clickListener = mAirbridgeListItemClickListener
        val view = LayoutInflater.from(parent.context).inflate(R.layout.device_list_item, parent, false)
        return Holder(view!!)
    }

    override fun getItemCount() = if (deviceList != null) deviceList!!.size else 0

    class Holder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val mTvDeviceName: CustomTextView = itemView.findViewById(R.id.mTvDeviceName)
        val mTvMacAddress: CustomTextView = itemView.findViewById(R.id.mTvMacAddress)
        val mTvIpAddress: CustomTextView = itemView.findViewById(R.id.mTvIpAddress)
        val deviceRowLL: RelativeLayout = itemView.findViewById(R.id.deviceRowLL)
    }

    /**
     * Forwards the device's ip, not its name, to the listener.
     */
    private fun dispatchItemClick(currentItem: DiscoveredDeviceModel, view: View?) {
        mAirbridgeListItemClickListener.onItemListClick(currentItem.ip)
    }


    /**
     * Callback that receives the IP of the tapped row.
     */
    interface AirbridgeUpnpListItemClickListener {
        fun onItemListClick(routerName: String)
    }
}
