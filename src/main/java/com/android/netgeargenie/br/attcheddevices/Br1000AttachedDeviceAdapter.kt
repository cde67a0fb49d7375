/*
 * Lists attached devices in a RecyclerView, one row per device showing its name, and sends the
 * tapped device and its row position back through OnItemClick. The rows come first from the list
 * passed to the constructor. updateListData replaces that list with a fresh copy and then redraws
 * every row, and onBindViewHolder reads from whichever list is current.
 */
package com.android.netgeargenie.br.attcheddevices

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.data.model.api.BRAttachedDevicesResponse
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView

/**
 * This class is used to maintain Adapter for Attached device list
 */
class Br1000AttachedDeviceAdapter(
    val mActivity: BaseActivity,
    mClientsList: MutableList<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean>,
    private val itemClick: OnItemClick
) : RecyclerView.Adapter<Br1000AttachedDeviceAdapter.CustomViewHolder>() {

    /**
     * At first this is the caller's own list, so changes made to it outside the adapter show up
     * here until updateListData swaps in a copy.
     */
    private var clients: MutableList<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> = mClientsList


    interface OnItemClick {
        fun onItemClick(
            portTable: BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean,
            position: Int
        )
    }


    /**
     * Callers use this to refresh the rows, since it both replaces the data and notifies the
     * RecyclerView.
     */
    fun updateListData(
        mClientList: List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean>
    ) {
        // Copying into a new list means later edits to the caller's list cannot change the rows
        // without another notify.
        clients = ArrayList()
        clients.addAll(mClientList)
        notifyDataSetChanged()
    }


    /**
     * Method used for setting data at runtime.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // A null name becomes "", and withFallbackText then shows the not-available string in its
        // place.
        holder.clientName.setText(withFallbackText(clients[position].name ?: ""))
        holder.mIvTypeIcon.visibility = View.INVISIBLE
        // The listener captures the position it was bound at and passes that item and position to
        // the callback.
        holder.llClient.setOnClickListener {
            itemClick.onItemClick(clients.get(position),position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layoutInflater = LayoutInflater.from(mActivity)
        val view =
            layoutInflater.inflate(R.layout.client_list_adapter_data, parent, false)
        return CustomViewHolder(view)
    }

    /**
     * This class holds all views of an adapter row.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clientName: CustomTextView = view.findViewById(R.id.clientName)
        val llClient: LinearLayout = view.findViewById(R.id.llClient)
        val mIvTypeIcon : ImageView = view.findViewById(R.id.mIvTypeIcon)
    }

    override fun getItemCount(): Int {
        return clients.size
    }

    /**
     * Covers both null-derived and empty names, because TextUtils.isEmpty treats "" as empty.
     */
    private fun withFallbackText(text: String): String {
        return if (TextUtils.isEmpty(text)) {
            mActivity.resources.getString(R.string.na)
        } else text
    }
}
