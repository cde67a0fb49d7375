/*
 * Lists root devices as "name-serialNo" rows in a RecyclerView and reports taps through
 * OnViewItemClick. The rows start as inflateList. filterList rebuilds them from the dataList
 * entries that match a search key, or restores inflateList when the key is empty, then redraws
 * every row.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshConfigResponse.DeviceInfoBean.RootInfoBean
import java.util.Locale
import kotlin.text.contains

class PreferRootAdapter(val context: Context, private val onViewItemClick: OnViewItemClick, private val dataList: List<RootInfoBean>,
                        private val inflateList: List<RootInfoBean>
) : RecyclerView.Adapter<PreferRootAdapter.PreferRootVH>() {

    /**
     * These are the rows currently shown; the item count and each bind read from this list.
     */
    private var filteredList: MutableList<RootInfoBean> = ArrayList()

    init {
        filteredList.addAll(inflateList)
    }

    fun filterList(searchKey: String) {
        val text = searchKey.lowercase(Locale.ENGLISH)
        filteredList.clear()
        // An empty key brings back inflateList, not dataList, so what is shown at rest can differ
        // from what is searched.
        if (TextUtils.isEmpty(searchKey)) {
            filteredList.addAll(inflateList)
        } else {
            val searchedData = ArrayList<RootInfoBean>()
            dataList.forEach {
                // This match is case-sensitive and runs on the same text a row displays. The key
                // "AB" matches "Office-AB12", but "ab" does not.
                if (("${it.name}-${it.serialNo}").contains(searchKey, false)) {
                    searchedData.add(it)
                }
            }
            filteredList.addAll(searchedData)
        }
        // The whole list was rebuilt, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onBindViewHolder(holder: PreferRootVH, position: Int) {
        val text = filteredList[position].name + "-" + filteredList[position].serialNo
        holder.tvPreferRoot.text = text
        // The listener receives the bean found at this position in filteredList when the click
        // happens.
        holder.tvPreferRoot.setOnClickListener { onViewItemClick.onItemClick(filteredList[position]) }
    }

    class PreferRootVH internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPreferRoot: CustomTextView = itemView.findViewById(R.id.tvPreferRoot)
    }

    interface OnViewItemClick {
        fun onItemClick(rootInfoBean: RootInfoBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferRootVH {
        // The row is inflated without being attached; the RecyclerView attaches it itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.prefer_root_item, parent, false)
        return PreferRootVH(itemView)
    }
}
