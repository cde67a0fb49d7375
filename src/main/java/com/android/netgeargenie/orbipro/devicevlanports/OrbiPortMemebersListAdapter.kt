/*
 * Shows one row per device, each holding that device's port layout inside a horizontal scroll view
 * with left and right paging arrows. getView inflates a row or reuses one through its ViewHolder
 * tag, then binds it: updatePortViews builds the port view or the empty state, bindSelectAll sets
 * up the select-all label, and the arrow and scroll listeners are attached. hideArrowsIfFits runs
 * last so it can override the default arrow states. Arrow visibility is recomputed from the scroll
 * offset after an arrow click or when scrolling stops. updateDeviceList replaces the data and
 * refreshes the list.
 */
package com.android.netgeargenie.orbipro.devicevlanports

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.android.netgeargenie.R
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomHScrollView
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.OnOrbiPortViewClickListener

class OrbiPortMemebersListAdapter(private val mActivity: Activity,
                                  private val onPOrbiPortViewClickListener: OnOrbiPortViewClickListener)
    : BaseAdapter() {
    private val tag = OrbiPortMemebersListAdapter::class.java.simpleName
    /**
     * Declared nullable, but the shown code only ever assigns a list, which is why getCount and
     * getItem use !!.
     */
    private var portViewModels: List<ORBIPortViewModel>? = ArrayList()

    /**
     * Clears the row's old port view before adding a new one, so a reused row never stacks views
     * from an earlier device. WAN and LAN ports are gathered only to decide the empty state: if
     * both lists are null or empty, the no-ports layout replaces the scroll view.
     */
    private fun updatePortViews(holder: ViewHolder, orbiPortViewModel: ORBIPortViewModel) {
        val orbiWanPortList = orbiPortViewModel.orbiWanPortList
        val orbiLanPortList = orbiPortViewModel.orbiLanPortList
        val portList = ArrayList<Any>()
        holder.mLlNoPortsFound.visibility = View.GONE
        holder.hScrollView.visibility = View.VISIBLE
        holder.mLlLagIdViews.removeAllViews()
        val orbiPortStructureView = InflateOrbiPortStructureView(mActivity, orbiPortViewModel, onPOrbiPortViewClickListener)
        val singlePortView = orbiPortStructureView.view
        holder.mLlLagIdViews.addView(singlePortView)

        if (orbiWanPortList != null && !orbiWanPortList.isEmpty()) {
            portList.addAll(orbiWanPortList)
        }
        if (orbiLanPortList != null && !orbiLanPortList.isEmpty()) {
            portList.addAll(orbiLanPortList)
        }
        if (portList.isEmpty()) {
            NetgearUtils.showErrorLog(tag, " No Single port list exist")
            holder.mLlNoPortsFound.visibility = View.VISIBLE
            holder.hScrollView.visibility = View.GONE
        }
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec, so measuredWidth is the content's natural width.
     * It is compared with the full screen width, not the scroll view's width. This method can only
     * hide arrows; if it throws, the exception is logged and the arrows keep the states set in
     * getView.
     */
    private fun hideArrowsIfFits(holder: ViewHolder) {
        try {
            holder.mLlLagIdViews.measure(0, 0)
            val screenWidth = CommonCodeUtils.getScreenWidth(mActivity)
            val contentWidth = holder.mLlLagIdViews.measuredWidth
            if (contentWidth < screenWidth) {
                holder.mIvLeftArrowPorts.visibility = View.INVISIBLE
                holder.mIvRightArrowPorts.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            NetgearUtils.showLog(tag, "print exception : " + e.message)
        }

    }

    /**
     * The visible right edge is scrollX plus width. For example, with content 1000 wide and a
     * viewport 400 wide: at scrollX 0 the gap is 600, so only the right arrow shows. At scrollX
     * 595 the gap is 5, under 10, so only the left arrow shows. If the content ends before the
     * visible edge, both arrows are hidden.
     */
    private fun updateArrowVisibility(holder: ViewHolder) {
        if (holder.mLlLagIdViews.width < holder.hScrollView.scrollX + holder.hScrollView.width) {
            holder.mIvRightArrowPorts.visibility = View.INVISIBLE
            holder.mIvLeftArrowPorts.visibility = View.INVISIBLE
        } else if (holder.mLlLagIdViews.width - (holder.hScrollView.scrollX + holder.hScrollView.width) < 10) {
            holder.mIvRightArrowPorts.visibility = View.INVISIBLE
            holder.mIvLeftArrowPorts.visibility = View.VISIBLE
        } else if (holder.hScrollView.scrollX == 0) {
            holder.mIvRightArrowPorts.visibility = View.VISIBLE
            holder.mIvLeftArrowPorts.visibility = View.INVISIBLE
        } else {
            holder.mIvRightArrowPorts.visibility = View.VISIBLE
            holder.mIvLeftArrowPorts.visibility = View.VISIBLE
        }
    }

    /**
     * Fires after scroll changes trigger startScrollerTask (registered once in getView), so arrows
     * also update after a manual swipe.
     */
    private fun setScrollListeners(holder: ViewHolder) {
        holder.hScrollView.setOnScrollStoppedListener { updateArrowVisibility(holder) }
    }

    /**
     * The label names the action a click would take, and the click asks the listener for the
     * opposite of the current state. This adapter never changes the model, so the label only flips
     * when the row is bound again.
     */
    private fun bindSelectAll(tvSelectAll: TextView, orbiPortViewModel: ORBIPortViewModel) {

        // Shown only when the device requires it, hidden otherwise.
        if (orbiPortViewModel.isSelectAllRequired) {
            tvSelectAll.visibility = View.VISIBLE
        } else {
            tvSelectAll.visibility = View.GONE
        }

        tvSelectAll.text = if (orbiPortViewModel.isAllPortSelected) {
            mActivity.getString(R.string.deselect_all)
        } else {
            mActivity.getString(R.string.select_all)
        }

        tvSelectAll.setOnClickListener { onPOrbiPortViewClickListener.onOrbiSelectAllClick(orbiPortViewModel, !orbiPortViewModel.isAllPortSelected) }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(mActivity)
            view = inflater.inflate(R.layout.port_members_list_item, parent, false)
            holder = ViewHolder(view)
            // Added once per row view, since the tree observer keeps every listener added to it.
            holder.hScrollView.viewTreeObserver.addOnScrollChangedListener { holder.hScrollView.startScrollerTask() }
            holder.mLlNoPortsFound.visibility = View.GONE
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // Rows are bound only when the list exists; otherwise a reused row keeps whatever it last
        // showed.
        val orbiPortViewModel = portViewModels?.get(position)
        orbiPortViewModel?.let {
            updatePortViews(holder, it)
            holder.mTvSwitchName.text = it.deviceName
            holder.mTvSelectAll.isEnabled = it.isSelectAllEnabled
            bindSelectAll(holder.mTvSelectAll, it)
            // Rows are white inside ConfigureNetworkWizard and pale grey on any other screen.
            if (mActivity is ConfigureNetworkWizard)
                view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white))
            else
                view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.paleGreyFour))
            // Left starts hidden and right shown for a freshly bound row; the fit check below may
            // then hide the right one too. A row view reused for another device starts scrolled to
            // the start.
            if (holder.boundDeviceId != it.deviceId) {
                holder.hScrollView.scrollTo(0, holder.hScrollView.scrollY)
                holder.boundDeviceId = it.deviceId
            }
            holder.mIvLeftArrowPorts.visibility = View.INVISIBLE
            holder.mIvRightArrowPorts.visibility = View.VISIBLE
            bindRightArrow(holder)
            bindLeftArrow(holder)
            setScrollListeners(holder)
            hideArrowsIfFits(holder)
        }
        return view
    }

    /**
     * Copies the given models into a new list, so later changes to the caller's list have no
     * effect here until this is called again.
     */
    fun updateDeviceList(orbiPortViewModels: List<ORBIPortViewModel>) {
        val list = ArrayList<ORBIPortViewModel>()
        this.portViewModels = list
        list.addAll(orbiPortViewModels)
        this.notifyDataSetChanged()
    }

    /**
     * Stored in the row's tag. boundDeviceId records the device the row last showed, so getView
     * resets the scroll only when the device changes.
     */
    class ViewHolder(view: View) {
        var mTvSwitchName: CustomTextView = view.findViewById(R.id.mTvSwitchName)
        var mTvSelectAll: CustomTextView = view.findViewById(R.id.mTvSelectAll)
        var mLlLagIdViews: LinearLayout = view.findViewById(R.id.mLlLagIdViews)
        var mLlNoPortsFound: LinearLayout = view.findViewById(R.id.mLlNoPortsFound)
        var mIvLeftArrowPorts: ImageView = view.findViewById(R.id.mIvLeftArrowPorts)
        var mIvRightArrowPorts: ImageView = view.findViewById(R.id.mIvRightArrowPorts)
        var hScrollView: CustomHScrollView = view.findViewById(R.id.hScrollView)
        var mView: View = view.findViewById(R.id.mView)
        var mViewBottom: View = view.findViewById(R.id.mViewBottom)
        var mSwitchConf : SwitchCompat = view.findViewById(R.id.mSwitchConf)
        var boundDeviceId: String? = null
    }

    /**
     * Pages right by one visible width, then updates the arrows at once instead of waiting for
     * scrolling to stop.
     */
    private fun bindRightArrow(holder: ViewHolder) {
        holder.mIvRightArrowPorts.setOnClickListener {
            holder.hScrollView.scrollTo(holder.hScrollView.scrollX + holder.hScrollView.width, holder.hScrollView.scrollY)
            updateArrowVisibility(holder)
        }
    }

    /**
     * Mirror of the right arrow: pages left by one visible width.
     */
    private fun bindLeftArrow(holder: ViewHolder) {
        holder.mIvLeftArrowPorts.setOnClickListener {
            holder.hScrollView.scrollTo(holder.hScrollView.scrollX - holder.hScrollView.width, holder.hScrollView.scrollY)
            updateArrowVisibility(holder)
        }
    }

    override fun getCount(): Int {
        return portViewModels!!.size
    }

    override fun getItem(position: Int): Any {
        return portViewModels!![position]
    }

    /**
     * The id is just the position, so ids are not stable across updateDeviceList.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
