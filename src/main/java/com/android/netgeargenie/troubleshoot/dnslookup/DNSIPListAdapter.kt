/*
 * Fills RecyclerView rows from a list of DNS lookup IP models, with each row showing an address
 * and a TTL. updateList swaps in the data and redraws all rows. onBindViewHolder passes each entry
 * to bindIpModel, which fills the row's two text views, using the not-available string for a blank
 * address or a zero TTL.
 */
package com.android.netgeargenie.troubleshoot.dnslookup

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

class DNSIPListAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no rows show until updateList gets a non-null list.
     */
    private var ipModels: List<DNSLookupResponse.IPModel> = ArrayList()

    private fun bindIpModel(model: DNSLookupResponse.IPModel?, holder: RecyclerView.ViewHolder) {
        // A null model binds nothing, so a recycled row keeps the text from its earlier item.
        model?.apply {
            if (!TextUtils.isEmpty(this.ip)) {
                (holder as CustomViewHolder).mIPValue.text = this.ip
            } else {
                (holder as CustomViewHolder).mIPValue.text =
                    activity.resources.getString(R.string.na)
            }
            if (this.ttl != 0L) {
                // Both branches above cast holder, so it is smart-cast here. A TTL of 300 fills
                // the format string with "300".
                holder.mTTLValue.text =
                    String.format(activity.getString(R.string.auth_time_in_sec), "${this.ttl}")
            } else {
                (holder as CustomViewHolder).mTTLValue.text =
                    activity.resources.getString(R.string.na)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindIpModel(ipModels[position], holder)
    }

    fun updateList(ipModels: List<DNSLookupResponse.IPModel>?) {
        // A null list keeps the current items, but the redraw below still runs.
        if (ipModels != null) {
            this.ipModels = ipModels
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.dns_row, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ipModels.size
    }

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mIPValue: CustomTextView = view.findViewById(R.id.mIPValue)
        val mTTLValue: CustomTextView = view.findViewById(R.id.mTTLValue)
    }
}
