/*
 * Renders DHCP IP reservations as swipeable rows whose edit and delete actions are handed to the
 * hosting fragment. The fragment is cast to OnIpReserveClickListener when a holder is created, so
 * it must implement that interface or view creation throws. Each tap first checks
 * NetgearUtils.isWritable. Edit then calls the listener directly, while delete shows a
 * confirmation dialog and calls the listener only from the dialog's negative callback. A
 * routerStatus of "1" hides both actions on every row.
 */
package com.android.netgeargenie.br.dhcpserver

import android.app.Activity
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
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class DHCPReservationListAdapter(
    private val activity: Activity, private val fragment: BaseFragment,
    private var ipReserveList: ArrayList<DHCPServerListModel.DetailsBean.IpAddResBean>,
    private val routerStatus: String
) :
    RecyclerView.Adapter<DHCPReservationListAdapter.DHCPViewHolder>() {

    private var listener: OnIpReserveClickListener? = null
    /**
     * Tracks the open or closed state of each row's swipe layout, keyed by device name, so rows
     * with equal names share one state entry.
     */
    private val viewBinderHelper = ViewBinderHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DHCPViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.dhcp_reservation_list_item, parent, false)
        // Reassigned on every holder creation rather than once. The cast is unchecked at compile
        // time and throws ClassCastException if the fragment lacks the interface.
        listener = fragment as OnIpReserveClickListener
        return DHCPViewHolder(view)
    }

    override fun onBindViewHolder(holder: DHCPViewHolder, position: Int) {
        val ipReserve = ipReserveList[position]

        // An empty value clears the text, so a recycled holder does not keep the previous row's
        // value.
        if (ipReserve.deviceName.isNotEmpty()) {
            holder.tvDhcpDeviceName.text = ipReserve.deviceName
        } else {
            holder.tvDhcpDeviceName.text = ""
        }
        if (ipReserve.ip.isNotEmpty()) {
            holder.tvDhcpIp.text = ipReserve.ip
        } else {
            holder.tvDhcpIp.text = ""
        }
        if (ipReserve.mac.isNotEmpty()) {
            holder.tvDhcpMac.text = NetgearUtils.getFormattedMacAddress(ipReserve.mac)
        } else {
            holder.tvDhcpMac.text = ""
        }
        // Router status "1" hides the edit and delete actions
        if ("1" == routerStatus) {
            holder.mLlDeleteDHCP.visibility = View.GONE
            holder.mLlEditDHCP.visibility = View.GONE
        } else {
            holder.mLlDeleteDHCP.visibility = View.VISIBLE
            holder.mLlEditDHCP.visibility = View.VISIBLE
        }

        // Allows only one row to stay swiped open at a time. Binding by device name lets the
        // helper restore each row's state after its holder is recycled.
        viewBinderHelper.setOpenOnlyOne(true)
        viewBinderHelper.bind(holder.swipeRevealLayout, ipReserve.deviceName)
        // Listeners are replaced on each bind so a recycled holder acts on the item it now shows,
        // not on an earlier one.
        holder.mLlDeleteDHCP.setOnClickListener { view ->
            handleDeleteClick(this, holder, ipReserve, view)
        }
        holder.mLlEditDHCP.setOnClickListener { view -> handleEditClick(this, holder, ipReserve, view) }
    }

    override fun getItemCount(): Int {
        return ipReserveList.size
    }

    private fun handleDeleteClick(
        adapter: DHCPReservationListAdapter,
        holder: DHCPViewHolder,
        ipReserve: DHCPServerListModel.DetailsBean.IpAddResBean,
        view: View
    ) {
        // Nothing happens unless isWritable returns true. Before the dialog opens, the row is
        // bound to the helper again under its device name.
        if (NetgearUtils.isWritable(adapter.activity, true)) {
            adapter.viewBinderHelper.bind(
                holder.swipeRevealLayout,
                ipReserve.deviceName
            )
            adapter.showDeleteReservationDialog(
                ipReserve.deviceName,
                ipReserve
            )
        }
    }

    private fun handleEditClick(
        adapter: DHCPReservationListAdapter,
        holder: DHCPViewHolder,
        ipReserve: DHCPServerListModel.DetailsBean.IpAddResBean,
        view: View
    ) {
        if (NetgearUtils.isWritable(adapter.activity, true)) {
            adapter.viewBinderHelper.bind(holder.swipeRevealLayout, ipReserve.deviceName)
            adapter.listener?.onIpReserveEditClick(ipReserve)
        }
    }

    /**
     * Puts the device name into the localized prompt with String.format and shows a two-button
     * choice dialog.
     */
    private fun showDeleteReservationDialog(
        deviceName: String,
        reservation: DHCPServerListModel.DetailsBean.IpAddResBean
    ) {
        val msg: String = String.format(
            activity.getString(R.string.you_want_to_delete_reservation),
            deviceName
        )
        CustomDialogUtils.customChoiceDialogWithCross(
            activity,
            activity.getString(R.string.delete_reservation),
            msg,
            activity.getString(R.string.no_dont_delete),
            activity.getString(R.string.yes_delete),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                }

                // Deletion is wired to the negative callback, matching the yes_delete label passed
                // as the fourth text argument. The positive callback, tied to no_dont_delete, does
                // nothing.
                override fun onClickOfNegative() {
                    listener?.onIpReserveDeleteClick(reservation)
                }
            },
            true,
            true
        )
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only updates them.
     */
    class DHCPViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDhcpDeviceName: CustomTextView = view.findViewById(R.id.tvDhcpDeviceName)
        val tvDhcpIp: CustomTextView = view.findViewById(R.id.tvDhcpIp)
        val tvDhcpMac: CustomTextView = view.findViewById(R.id.tvDhcpMac)
        val mLlEditDHCP: LinearLayout = view.findViewById(R.id.mLlEditDHCP)
        val mLlDeleteDHCP: LinearLayout = view.findViewById(R.id.mLlDeleteDHCP)
        val swipeRevealLayout: SwipeRevealLayout = view.findViewById(R.id.swipeLayoutView)
    }

    /**
     * Implemented by the hosting fragment. It receives the reservation the user chose to edit or
     * confirmed for deletion.
     */
    interface OnIpReserveClickListener {
        fun onIpReserveEditClick(ipReserve: DHCPServerListModel.DetailsBean.IpAddResBean)
        fun onIpReserveDeleteClick(ipReserve: DHCPServerListModel.DetailsBean.IpAddResBean)
    }

}
