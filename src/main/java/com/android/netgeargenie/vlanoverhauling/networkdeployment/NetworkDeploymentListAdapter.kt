/*
 * Shows one row per device for the network deployment screen. updatelist swaps the backing list
 * and redraws every row, onCreateViewHolder inflates the row layout, and onBindViewHolder fills
 * the texts, the device image and the status dot. ORBI devices use a two-state dot rule and other
 * devices use a status-code table. The top connector is hidden on the first row and the bottom
 * view on the last. AP and ORBI rows show an SSID line in place of the IP line.
 */
package com.android.netgeargenie.vlanoverhauling.networkdeployment

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.control.DeviceImageSaveControl
import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.view.components.CustomTextView

/**
 * The Activity is used for string resources and is passed to the image loader, so the adapter must
 * not outlive it.
 */
class NetworkDeploymentListAdapter(private val activity: Activity) :
    RecyclerView.Adapter<NetworkDeploymentListAdapter.CustomViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until updatelist is called. updatelist stores the
     * caller's list reference rather than a copy.
     */
    private var deviceList: List<GetDeviceListModel> = ArrayList()

    /**
     * Looks up each row's views once per inflated row so rebinding does not search the hierarchy
     * again. Every id used here must exist in network_deployment_list_item.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mViewTop: View = view.findViewById(R.id.mViewTop)
        val dotImage: ImageView = view.findViewById(R.id.mIvDot)
        val mViewBottom: View = view.findViewById(R.id.mViewBottom)
        val mIvDeviceImage: ImageView = view.findViewById(R.id.mIvDeviceImage)
        val mTvDeviceName: CustomTextView = view.findViewById(R.id.mTvDeviceName)
        val mVlanMember: CustomTextView = view.findViewById(R.id.mVlanMember)
        val nTvDeviceModel: CustomTextView = view.findViewById(R.id.nTvDeviceModel)
        val mTvIpAddress: CustomTextView = view.findViewById(R.id.mTvIpAddress)
        val lastView: View = view.findViewById(R.id.lastView)
        val mTvSSIDName: CustomTextView = view.findViewById(R.id.mTvSSIDName)
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.network_deployment_list_item, parent, false)
        return CustomViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val detailsBean = deviceList[position]
        bindDeviceDetails(detailsBean, holder)
        // The device type check ignores case, so "orbi" also takes the two-state dot rule.
        if ("ORBI".equals(detailsBean.deviceType, ignoreCase = true)) {
            setOrbiStatusDot(holder, detailsBean.priStatus)
        } else {
            setStatusDot(holder, detailsBean.priStatus)
        }
        // Both connector visibilities are set on every bind because rows are recycled. With 3
        // rows, row 0 hides mViewTop and row 2 hides lastView. A single row hides both.
        if (position == 0)
            holder.mViewTop.visibility = View.INVISIBLE
        else
            holder.mViewTop.visibility = View.VISIBLE
        if (position == deviceList.size - 1)
            holder.lastView.visibility = View.INVISIBLE
        else
            holder.lastView.visibility = View.VISIBLE
    }

    /**
     * A null list keeps the current data, but the redraw still happens. notifyDataSetChanged
     * rebinds every visible row.
     */
    fun updatelist(list: List<GetDeviceListModel>?) {
        if (list != null)
            this.deviceList = list
        notifyDataSetChanged()
    }

    /**
     * Maps each status code to a dot drawable, and several codes share the red and gray dots.
     */
    private fun setStatusDot(subViewHolder: CustomViewHolder, status: Int) {
        when (status) {
            1 -> subViewHolder.dotImage.setImageResource(R.drawable.greendot_new)
            2, 15 -> subViewHolder.dotImage.setImageResource(R.drawable.orange_dot)
            3 -> subViewHolder.dotImage.setImageResource(R.drawable.bluesh_gray)
            20, 41, 42 -> subViewHolder.dotImage.setImageResource(R.drawable.red_dot_new)
            4, 5, 10, 11, 12, 14, 16 -> subViewHolder.dotImage.setImageResource(R.drawable.graydot_new)
            6, 7, 8, 9, 13, 0 -> subViewHolder.dotImage.setImageResource(R.drawable.red_dot_new)
        }
    }

    /**
     * For ORBI rows only zero counts as down: 0 shows red and any other value, including
     * negatives, shows green.
     */
    private fun setOrbiStatusDot(subViewHolder: CustomViewHolder, status: Int) {
        if (status == 0) {
            subViewHolder.dotImage.setImageResource(R.drawable.red_dot_new)
        } else {
            subViewHolder.dotImage.setImageResource(R.drawable.greendot_new)
        }

    }

    /**
     * A null bean skips all binding. The device image is loaded by deviceModel.
     */
    private fun bindDeviceDetails(detailsBean: GetDeviceListModel?, holder: CustomViewHolder) {
        if (detailsBean != null) {
            holder.mTvDeviceName.text = detailsBean.deviceName
            holder.nTvDeviceModel.text = detailsBean.deviceModel
            DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, detailsBean.deviceModel, holder.mIvDeviceImage)
            // The VLAN line is always the vlan_member_ports label, a space and then either the
            // count text set by the view model (e.g. "3") or the NA string when that text is null
            // or empty.
            if (!TextUtils.isEmpty(detailsBean.networkMapDeviceStatus)) {
                holder.mVlanMember.text = activity.resources.getString(R.string.vlan_member_ports) + " " + detailsBean.networkMapDeviceStatus
            } else {
                holder.mVlanMember.text = activity.resources.getString(R.string.vlan_member_ports) + " " + activity.resources.getString(R.string.na)
            }
            if (!TextUtils.isEmpty(detailsBean.ipSettings)) {
                holder.mTvIpAddress.text = detailsBean.ipSettings
            } else {
                holder.mTvIpAddress.text = activity.resources.getString(R.string.na)
            }
            updateSsidAndIpVisibility(detailsBean, holder)

        }

    }

    /**
     * AP and ORBI rows show the SSID line. The IP line is made INVISIBLE, so it still takes up its
     * space. Other rows show the IP line and make the SSID line GONE, which removes its space.
     */
    private fun updateSsidAndIpVisibility(detailsBean: GetDeviceListModel, holder: CustomViewHolder){
        if (detailsBean.deviceType == "AP" || detailsBean.deviceType == "ORBI") {
            if (!TextUtils.isEmpty(detailsBean.ssidNames)) {
                holder.mTvSSIDName.text = activity.resources.getString(R.string.ssid) + ": " + detailsBean.ssidNames
            } else {
                holder.mTvSSIDName.text = activity.resources.getString(R.string.ssid) + ": " + activity.resources.getString(R.string.na)
            }
            // The SSID text is always prefixed with the ssid label and ": ", and the NA string is
            // used when no SSID names were set.
            holder.mTvSSIDName.visibility = View.VISIBLE
            holder.mTvIpAddress.visibility = View.INVISIBLE
        }else{
            holder.mTvIpAddress.visibility = View.VISIBLE
            holder.mTvSSIDName.visibility = View.GONE
        }
    }
}
