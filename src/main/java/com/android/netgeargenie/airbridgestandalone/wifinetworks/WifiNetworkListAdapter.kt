/*
 * Lists Wi-Fi scan results as rows of SSIDs and flags the row whose SSID contains the
 * currently_connected string resource. The caller passes a new list to refreshList, which redraws
 * every row. Binding strips that marker from the shown name and reveals the current-network label
 * and arrow for that row only. Row taps go to the listener passed to the constructor, which is
 * copied into a lateinit field when a holder is created.
 */
package com.android.netgeargenie.airbridgestandalone.wifinetworks

import android.content.Context
import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

class WifiNetworkListAdapter(
    val mContext: Context,
    private val wifiNetworkListItemClickListener: WifiNetworkListItemClickListener
) :
    RecyclerView.Adapter<WifiNetworkListAdapter.Holder>() {
    /**
     * Set only in onCreateViewHolder, which RecyclerView runs before it binds any holder it
     * created.
     */
    private lateinit var mwifiNetworkListItemClickListener: WifiNetworkListItemClickListener
    private var scanResults: MutableList<ScanResult>? =
        null

    /**
     * Keeps the caller's list reference rather than a copy and redraws all rows; passing null
     * empties the list through getItemCount.
     */
    fun refreshList(mScanResults: MutableList<ScanResult>?){
        scanResults = mScanResults
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The click reports the position captured at bind time, together with the holder.
        holder.mRlListSsid.setOnClickListener { mwifiNetworkListItemClickListener.onItemListClick(position, holder) }
        // Reset first because holders are recycled; without this, a reused row could still show
        // the label and arrow from an earlier connected entry.
        holder.mTvCurrent.visibility = View.GONE
        holder.mIvArrow.visibility = View.GONE
        if(scanResults != null) {
            // An empty SSID shows the na string, and the label and arrow stay hidden.
            if (scanResults!![position].SSID.isNotEmpty()) {
                // The connected network's SSID carries a "currently connected" marker that is stripped for display
                holder.mTvSsidName.text =
                    if (scanResults!![position].SSID.contains(mContext.resources.getString(R.string.currently_connected)))
                        scanResults!![position].SSID.replace(mContext.resources.getString(R.string.currently_connected), "") else scanResults!![position].SSID
                holder.mTvCurrent.visibility =
                    if (scanResults!![position].SSID.contains(mContext.resources.getString(R.string.currently_connected))) View.VISIBLE else View.GONE
                holder.mIvArrow.visibility = if (scanResults!![position].SSID.contains(mContext.resources.getString(R.string.currently_connected))) View.VISIBLE else View.GONE
            } else holder.mTvSsidName.text = mContext.getString(R.string.na)
        }else holder.mTvSsidName.text = mContext.getString(R.string.na)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        mwifiNetworkListItemClickListener = wifiNetworkListItemClickListener
        return Holder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.wifi_network_list_adapter,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is not called for it.
        return if (scanResults != null) scanResults!!.size else 0
    }

    interface WifiNetworkListItemClickListener {
        fun onItemListClick(position: Int, holder: Holder)
    }

    class Holder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val mTvSsidName: CustomTextView = itemView.findViewById(R.id.mTvSsidName)
        val mRlListSsid: RelativeLayout = itemView.findViewById(R.id.mRlListSsid)
        val mTvCurrent:CustomTextView = itemView.findViewById(R.id.mTvCurrent)
        val mIvArrow:ImageView = itemView.findViewById(R.id.mIvArrow)
    }
}
