/*
 * Shows client entries as selectable rows, each with name, IP and MAC labels and a radio icon. The
 * constructor filters the given list once by the search text into filteredList. That list holds
 * the same bean objects, so a flag set on a bean in the full list shows in the filtered rows. A
 * row tap reports the bean's values to the fragment, then marks that bean as the only selected one
 * across the full list and redraws.
 */
package com.android.netgeargenie.orbipro.connectedclients

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

class ClientsDataForAddResAdapter(private val activity: Activity,
                                  private val fragment: BaseFragment,
                                  private var clientInfoList:ArrayList<ClientResponseForAddRes.InfoBean>,
                                  private val searchText:String)
    : RecyclerView.Adapter<ClientsDataForAddResAdapter.ViewHolder>() {
    private var itemClickListener : OnItemClickListener? =null
    /**
     * Built once in init and not rebuilt afterwards, so a new search text needs a new adapter.
     * getItemCount and every bind read from this list.
     */
    private var filteredList:ArrayList<ClientResponseForAddRes.InfoBean>? =null

    init {
        filteredList = ArrayList()
        // An empty search text keeps every entry. Otherwise an entry stays if its device name, IP
        // or raw MAC contains the text, ignoring case; for example "ab" keeps a device named
        // "Laptop-AB".
        if(TextUtils.isEmpty(searchText)){
            filteredList!!.addAll(clientInfoList)
        } else {
            for (i in clientInfoList.indices) {
                if (clientInfoList[i].deviceName.contains(searchText, true) ||
                        clientInfoList[i].ip.contains(searchText, true) ||
                        clientInfoList[i].mac.contains(searchText, true)) {
                    filteredList!!.add(clientInfoList[i])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.add_via_clients_list_item, parent, false)
        // The fragment must implement OnItemClickListener, or this cast throws ClassCastException.
        itemClickListener = fragment as OnItemClickListener
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With an empty list getItemCount returns 0, so this guard is rarely reached.
        if (filteredList.isNullOrEmpty()) {
            return
        }
        // Each label is the resource prefix, a space and the value, or blank when the value is
        // empty. The MAC is passed through getFormattedMacAddress first.
        if (filteredList!![position].deviceName.isNotEmpty()) {
            val name = activity.resources.getString(R.string.dhcp_device_name) + " ${filteredList!![position].deviceName}"
            holder.deviceName.text = name
        } else {
            holder.deviceName.text = ""
        }
        if (filteredList!![position].ip.isNotEmpty()) {
            val ip = activity.resources.getString(R.string.discover_ipAddress) + " ${filteredList!![position].ip}"
            holder.ipAddress.text = ip
        } else {
            holder.ipAddress.text = ""
        }
        if (filteredList!![position].mac.isNotEmpty()) {
            val mac = activity.resources.getString(R.string.mac_string) + " " + NetgearUtils.getFormattedMacAddress(filteredList!![position].mac)
            holder.macAddress.text = mac
        } else {
            holder.macAddress.text = ""
        }
        if (filteredList!![position].isItemClicked) {
            holder.mImgRadio.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_checked))
        } else {
            holder.mImgRadio.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked))
        }
        holder.mRlParent.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener?.onItemClick(filteredList!![position].deviceName, filteredList!![position].ip, filteredList!![position].mac)
            }
            // Maps the filtered row back to its index in the full list by identity (===), so beans
            // with equal fields stay distinct. For example, with three entries and the second
            // tapped, the flags become false, true, false.
            selectItem(clientInfoList.indexOfFirst { it === filteredList!![position] }, clientInfoList)
        }
    }

    /**
     * Sets isItemClicked true only at selectedIndex and false everywhere else. It then redraws every
     * row, so the radio icons follow the new flags.
     */
    private fun selectItem(selectedIndex: Int, infoBeans: ArrayList<ClientResponseForAddRes.InfoBean>) {
        for (index in infoBeans.indices) {
            infoBeans[index].isItemClicked = index == selectedIndex
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredList!!.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val deviceName: CustomTextView = view.findViewById(R.id.deviceName)
        val ipAddress: CustomTextView = view.findViewById(R.id.ipAddress)
        val macAddress: CustomTextView = view.findViewById(R.id.macAddress)
        val mImgRadio: ImageView = view.findViewById(R.id.mImgRadio)
        val mRlParent: RelativeLayout = view.findViewById(R.id.mRlParent)

    }

    /**
     * Implemented by the fragment passed in, and receives the raw device name, IP and MAC of the
     * tapped row.
     */
    interface OnItemClickListener {
        fun onItemClick(deviceName: String, ip: String, mac: String)
    }
}
