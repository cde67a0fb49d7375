/*
 * Lists IP reservations as swipeable rows whose revealed edit and delete actions report back to
 * the fragment. Each row shows the name, the IP and the formatted MAC. Both actions go ahead only
 * when NetgearUtils.isWritable returns true. Edit passes the bean straight to the fragment. Delete
 * first opens a confirmation dialog and passes the bean on only from that dialog's
 * onClickOfNegative callback.
 */
package com.android.netgeargenie.orbipro.orbilanipsettings

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.data.model.api.LanIpSettingGetResponse
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class LanIPReservationListAdapter(private val activity: Activity,
                                  private val fragment: BaseFragment,
                                  private val routeStatus: String,
                                  private val lanAssocStatus: String,
                                  private var ipReserveList: ArrayList<LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean>)
    : RecyclerView.Adapter<LanIPReservationListAdapter.LanIPViewHolder>() {
    private var reserveClickListener:OnIpReserveClickListener? = null
    private val viewBinderHelper = ViewBinderHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanIPViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dhcp_reservation_list_item, parent, false)
        // The fragment must implement OnIpReserveClickListener, or this cast throws
        // ClassCastException.
        reserveClickListener = fragment as OnIpReserveClickListener
        return LanIPViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanIPViewHolder, position: Int) {
        val ipReserveBean = ipReserveList[position]
        if (ipReserveBean.deviceName.isNotEmpty()) {
            holder.tvDhcpDeviceName.text = ipReserveBean.deviceName
        } else {
            holder.tvDhcpDeviceName.text = ""
        }
        if (ipReserveBean.ip.isNotEmpty()) {
            holder.tvDhcpIp.text = ipReserveBean.ip
        } else {
            holder.tvDhcpIp.text = ""
        }
        if (ipReserveBean.mac.isNotEmpty()) {
            holder.tvDhcpMac.text = NetgearUtils.getFormattedMacAddress(ipReserveBean.mac)
        } else {
            holder.tvDhcpMac.text = ""
        }
        // When both statuses are the string "1", the edit and delete actions are hidden. Any other
        // value, including an empty string, leaves the visibility the layout already has.
        if ("1" == routeStatus && "1" == lanAssocStatus) {
            holder.mLlDeleteDHCP.visibility = View.GONE
            holder.mLlEditDHCP.visibility = View.GONE
        }
        // Lets at most one row stay swiped open, so opening another row closes the one before it.
        viewBinderHelper.setOpenOnlyOne(true)
        // Keys the swipe state by device name, so a recycled holder shows the open or closed state
        // of the entry it now displays.
        viewBinderHelper.bind(holder.swipeRevealLayout, ipReserveBean.deviceName)
        holder.mLlDeleteDHCP.setOnClickListener {
            if (NetgearUtils.isWritable(activity,true)) {
                // Rebinds with the same key before acting, so the helper's stored state stays tied
                // to this row's entry.
                viewBinderHelper.bind(holder.swipeRevealLayout, ipReserveBean.deviceName)
                showDeleteDialog(ipReserveBean.deviceName, ipReserveBean)
            } }
        holder.mLlEditDHCP.setOnClickListener {
            if (NetgearUtils.isWritable(activity,true)) {
                viewBinderHelper.bind(holder.swipeRevealLayout, ipReserveBean.deviceName)
                if (reserveClickListener != null) {
                    reserveClickListener?.onIpReserveEditClick(ipReserveBean)
                }
            } }
    }

    /**
     * Builds the message by putting deviceName into the string resource's format placeholder. It
     * then opens a choice dialog titled for deleting a reservation.
     */
    private fun showDeleteDialog(deviceName: String, ipReserveBean: LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean) {
        val message = String.format(activity.getString(R.string.you_want_to_delete_reservation), deviceName)
        CustomDialogUtils.customChoiceDialogWithCross(activity,
                activity.getString(R.string.delete_reservation),
                message,
                activity.getString(R.string.no_dont_delete),
                activity.getString(R.string.yes_delete),
                object : ChoiceDialogClickListener {
                    // Left empty, so this choice leaves the reservation list untouched.
                    override fun onClickOfPositive() {
                    }

                    // This callback is the only path that reports a delete; the fragment decides
                    // what removing the bean means.
                    override fun onClickOfNegative() {
                        if (reserveClickListener != null) {
                            reserveClickListener?.onIpReserveDeleteClick(ipReserveBean)
                        }
                    }
                },
                true,
                true
        )
    }

    override fun getItemCount(): Int {
        // Counts every reservation, since this adapter does no filtering.
        return ipReserveList.size
    }

    class LanIPViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDhcpDeviceName: CustomTextView = view.findViewById(R.id.tvDhcpDeviceName)
        val tvDhcpIp: CustomTextView = view.findViewById(R.id.tvDhcpIp)
        val tvDhcpMac: CustomTextView = view.findViewById(R.id.tvDhcpMac)
        val mLlEditDHCP: LinearLayout = view.findViewById(R.id.mLlEditDHCP)
        val mLlDeleteDHCP: LinearLayout = view.findViewById(R.id.mLlDeleteDHCP)
        val swipeRevealLayout: SwipeRevealLayout = view.findViewById(R.id.swipeLayoutView)
    }

    /**
     * Implemented by the fragment. Both methods receive the bean of the tapped row itself.
     */
    interface OnIpReserveClickListener {
        fun onIpReserveDeleteClick(ipReserveBean: LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean)
        fun onIpReserveEditClick(ipReserveBean: LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean)
    }

}
