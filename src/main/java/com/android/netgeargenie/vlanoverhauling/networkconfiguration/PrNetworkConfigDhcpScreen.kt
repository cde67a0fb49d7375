/*
 * Adapter for a RecyclerView of DHCP IP reservations. Each row shows a device name, an IP and a
 * formatted MAC inside a swipe-reveal layout with Edit and Delete actions. IPs that appear in the
 * given address list are drawn in red. Edit reports straight to the host fragment through
 * OnPrIpReserveClickListener. Delete first shows a confirmation dialog and reports the reservation
 * only from that dialog's negative callback, so the fragment must implement the interface.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel.DetailsBean.IpAddResBean
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class PrNetworkConfigDhcpScreen(private val activity: Activity, private val fragment: BaseFragment?, private val ipReserveList: ArrayList<IpAddResBean>
, private val ipAddressList: List<String>
) : RecyclerView.Adapter<PrNetworkConfigDhcpScreen.ViewHolder>() {

    /**
     * Taken from the fragment each time a holder is created, so it stays null until the first row
     * is created. The cast throws if the fragment is null or does not implement the interface.
     */
    private var listener: OnPrIpReserveClickListener? = null
    /**
     * Remembers which rows are swiped open across rebinding, keyed by the device name passed to
     * bind.
     */
    private val viewBinderHelper = ViewBinderHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(activity).inflate(
            R.layout.dhcp_reservation_list_item,
            parent, false
        )
        listener = fragment!! as OnPrIpReserveClickListener
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = ipReserveList[position]
        if (model.deviceName?.isNotEmpty() == true)
            holder.tvDhcpDeviceName.text = model.deviceName
        else
            holder.tvDhcpDeviceName.text = ""
        if (model.ip?.isNotEmpty() == true) {
            // Highlight IPs that appear in the given address list
            if (ipAddressList.isNotEmpty()) {
                // Each miss sets black, and the first match sets red and stops, so a match
                // anywhere wins. For example, with the list [a, b] and ip b, the text turns black
                // and then red. With an empty list the colour is left unchanged.
                for (i in ipAddressList.indices) {
                    if (ipAddressList[i].equals(model.ip)) {
                        holder.tvDhcpIp.setTextColor(Color.RED)
                        break
                    } else {
                        holder.tvDhcpIp.setTextColor(Color.BLACK)
                    }
                }

            }
            holder.tvDhcpIp.text = model.ip
        } else {
            holder.tvDhcpIp.text = ""
        }
        if (model.mac?.isNotEmpty() == true) holder.tvDhcpMac.text = NetgearUtils.getFormattedMacAddress(model.mac)
        else holder.tvDhcpMac.text = ""
        // Only one row may be revealed at a time. Because rows are keyed by device name, two
        // reservations with the same name share one open state.
        viewBinderHelper.setOpenOnlyOne(true)
        viewBinderHelper.bind(holder.swipeLayoutView, model.deviceName)

        holder.mLlDeleteDHCP.setOnClickListener {
            viewBinderHelper.bind(holder.swipeLayoutView, model.deviceName)
            val deviceNameTitle: String = model.deviceName
            confirmDeleteReservation(deviceNameTitle, model)
        }

        holder.mLlEditDHCP.setOnClickListener {
            viewBinderHelper.bind(holder.swipeLayoutView, model.deviceName)
            listener?.onPrIpReserveEditClick(model)
        }
    }

    private fun confirmDeleteReservation(deviceName: String, model: IpAddResBean) {
        val message =( String.format(activity.getString(
            R.string.you_want_to_delete_reservation),
            deviceName
        ))
        // The message inserts the reservation's device name into the
        // you_want_to_delete_reservation format string.
        CustomDialogUtils.customChoiceDialogWithCross(
            activity, activity.getString(R.string.delete_reservation), message,
            activity.getString(R.string.no_dont_delete), activity.getString(R.string.yes_delete), object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                }

                // The reservation is reported for deletion from this callback, while the positive
                // callback does nothing.
                override fun onClickOfNegative() {
                    listener?.onPrIpReserveDeleteClick(model)
                }
            }, true, true)
    }

    override fun getItemCount(): Int {
        return ipReserveList.size
    }

    /**
     * Looks up every row view once per holder, so binding a recycled row does not search the
     * layout again.
     */
    class ViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {
        val tvDhcpDeviceName: CustomTextView = itemView.findViewById(R.id.tvDhcpDeviceName)
        val tvDhcpIp: CustomTextView = itemView.findViewById(R.id.tvDhcpIp)
        val tvDhcpMac: CustomTextView = itemView.findViewById(R.id.tvDhcpMac)
        val mLlEditDHCP: LinearLayout = itemView.findViewById(R.id.mLlEditDHCP)
        val mLlDeleteDHCP: LinearLayout = itemView.findViewById(R.id.mLlDeleteDHCP)
        val swipeLayoutView: SwipeRevealLayout =  itemView.findViewById(R.id.swipeLayoutView)
    }

    /**
     * Receives the bound reservation, either on an Edit tap or after the delete dialog is answered
     * through its negative callback.
     */
    interface OnPrIpReserveClickListener {
        fun onPrIpReserveEditClick(data: IpAddResBean)
        fun onPrIpReserveDeleteClick(data: IpAddResBean)
    }
}
