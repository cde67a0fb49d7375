/*
 * Shows DHCP IP reservations as swipeable rows with device name, IP and formatted MAC, and hands
 * edit and delete actions to the hosting fragment. The fragment is cast to
 * OnIpReserveClickListener when a view holder is created. Each row's swipe layout is registered
 * with a shared ViewBinderHelper keyed by device name. Delete goes through a confirmation dialog
 * first, while edit goes straight to the listener. The adapter does not change its list itself.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.VlanConfigOrbiModel
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class NetworkConfigDHCPResListAdapter(private val mActivity: Activity, private val mFragment: BaseFragment, private var mIpReserveList: ArrayList<VlanConfigOrbiModel.IpAddResBean>) : RecyclerView.Adapter<NetworkConfigDHCPResListAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDhcpDeviceName: CustomTextView = view.findViewById(R.id.tvDhcpDeviceName)
        val tvDhcpIp: CustomTextView = view.findViewById(R.id.tvDhcpIp)
        val tvDhcpMac: CustomTextView = view.findViewById(R.id.tvDhcpMac)
        val mLlEditDHCP: LinearLayout = view.findViewById(R.id.mLlEditDHCP)
        val mLlDeleteDHCP: LinearLayout = view.findViewById(R.id.mLlDeleteDHCP)
        val swipeRevealLayout: SwipeRevealLayout = view.findViewById(R.id.swipeLayoutView)

    }

    /**
     * Set from mFragment in onCreateViewHolder, so it is null until the first row is created; the
     * ?. calls skip the callbacks while it is null.
     */
    private var listener: OnIpReserveClickListener? = null

    interface OnIpReserveClickListener {
        fun onIpReserveDeleteClick(ipReserveObj: VlanConfigOrbiModel.IpAddResBean)
        fun onIpReserveEditClick(ipReserveObj: VlanConfigOrbiModel.IpAddResBean)
    }
    private val viewBinderHelper = ViewBinderHelper()


    /**
     * The delete callback is wired to onClickOfNegative and onClickOfPositive does nothing, so the
     * row is reported for deletion only through the negative choice.
     */
    private fun showDeleteDialog(deviceName: String, bean: VlanConfigOrbiModel.IpAddResBean) {
        CustomDialogUtils.customChoiceDialogWithCross(mActivity,mActivity.getString(R.string.delete_reservation), String.format(mActivity.getString(R.string.you_want_to_delete_reservation), deviceName),mActivity.getString(R.string.no_dont_delete),mActivity.getString(R.string.yes_delete),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {}
                override fun onClickOfNegative() {
                    listener?.onIpReserveDeleteClick(bean)
                }
            } ,true,true)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(mActivity).inflate(R.layout.dhcp_reservation_list_item, parent, false)
        // The cast throws ClassCastException if the fragment does not implement
        // OnIpReserveClickListener; it is repeated for every holder created.
        listener = mFragment as OnIpReserveClickListener
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are read from the list by position, so the list must hold at least position + 1
        // items, matching what getItemCount reported.
        val bean = mIpReserveList[position]
        // Empty values clear the text, so a recycled row does not keep the previous row's value.
        if (bean.deviceName.length > 0) {
            holder.tvDhcpDeviceName.text = bean.deviceName
        } else {
            holder.tvDhcpDeviceName.text = ""
        }
        if (bean.ip.length > 0) {
            holder.tvDhcpIp.text = bean.ip
        } else {
            holder.tvDhcpIp.text = ""
        }
        if (bean.mac.length > 0) {
            holder.tvDhcpMac.text = NetgearUtils.getFormattedMacAddress(bean.mac)
        } else {
            holder.tvDhcpMac.text = ""
        }
        // With only one open row allowed, opening a row's swipe panel closes any other; rows are
        // keyed by deviceName, so two reservations with the same name share swipe state.
        viewBinderHelper.setOpenOnlyOne(true)
        viewBinderHelper.bind(holder.swipeRevealLayout, bean.deviceName)
        holder.mLlDeleteDHCP.setOnClickListener {
            viewBinderHelper.bind(holder.swipeRevealLayout, bean.deviceName);
            showDeleteDialog(bean.deviceName, bean)
        }
        holder.mLlEditDHCP.setOnClickListener {
            viewBinderHelper.bind(holder.swipeRevealLayout, bean.deviceName);
            listener?.onIpReserveEditClick(bean)
        }
    }

    override fun getItemCount(): Int {
        return mIpReserveList.size
    }
}
