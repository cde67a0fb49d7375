/*
 * Feeds an AdapterView with one row per access point, each row showing the device name, an
 * optional Select All toggle and a horizontally scrollable strip of LAN ports built by
 * InflateAPPortStructureView. updateDeviceList replaces the rows. Each getView bind rebuilds the
 * strip, updates the shared apDeviceIds list of devices with selected ports and reports that list
 * to the OnAPPortViewClickListener. Scroll arrows are reset on bind and then follow the scroll
 * position through arrow clicks and the scroll-stopped callback. Select All clicks go to the
 * listener instead of changing the model here.
 */
package com.android.netgeargenie.wacvlansupport

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.android.netgeargenie.R
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomHScrollView
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard

class APPortMembersListAdapter(
    mActivity: Activity,
    onAPPortViewClickListener: OnAPPortViewClickListener
) :
    BaseAdapter() {
    private val activity: Activity = mActivity
    private val clickListener: OnAPPortViewClickListener = onAPPortViewClickListener
    private val logTag = APPortMembersListAdapter::class.java.simpleName

    /**
     * Replaced as a whole by updateDeviceList; getView indexes it by position, so it must stay in
     * step with getCount.
     */
    private var deviceList: MutableList<APPortViewModel>? = ArrayList()
    private val layoutInflater: LayoutInflater =
        mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Device ids of APs with at least one selected port, with at most one entry per device. The
     * same list object is handed to updatedSelectedApPortList, so the listener keeps seeing later
     * changes.
     */
    var apDeviceIds: MutableList<String> = ArrayList()

    override fun getCount(): Int {
        return deviceList!!.size
    }

    override fun getItem(position: Int): APPortViewModel {
        return deviceList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var listView = view
        val viewHolder: ViewHolder
        // A row is inflated and its views cached in the tag only when no recycled view is given; a
        // recycled view reuses its holder, scroll listener included.
        if (listView == null) {
            listView = layoutInflater.inflate(R.layout.port_members_list_item, parent, false)
            viewHolder = ViewHolder(listView)
            // Added once per row view, since the tree observer keeps every listener added to it.
            viewHolder.hScrollView.viewTreeObserver.addOnScrollChangedListener { onScrollChanged(viewHolder) }
            viewHolder.mLlNoPortsFound.visibility = View.GONE
            listView.tag = viewHolder
        } else {
            viewHolder = listView.tag as ViewHolder
        }
        deviceList?.let { portList ->
            var apPortViewModel = portList[position]

            updateSelectedApIds(viewHolder, apPortViewModel)
            viewHolder.mTvSwitchName.text = apPortViewModel.deviceName
            viewHolder.mTvSelectAll.isEnabled = apPortViewModel.isSelectAllEnabled

            setupSelectAllButton(viewHolder.mTvSelectAll, apPortViewModel)

            // Rows are white inside ConfigureNetworkWizard and pale grey in any other activity.
            if (activity is ConfigureNetworkWizard) {
                listView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            } else {
                listView.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGreyFour))
            }

            // A bound row starts with the left arrow hidden and the right arrow shown;
            // hideArrowsIfNotScrollable may hide the right arrow. A row view reused for another
            // device starts scrolled to the start.
            if (viewHolder.boundDeviceId != apPortViewModel.deviceId) {
                viewHolder.hScrollView.scrollTo(0, viewHolder.hScrollView.scrollY)
                viewHolder.boundDeviceId = apPortViewModel.deviceId
            }
            viewHolder.mIvLeftArrowPorts.visibility = View.INVISIBLE
            viewHolder.mIvRightArrowPorts.visibility = View.VISIBLE
            bindRightArrowClick(viewHolder)
            bindLeftArrowClick(viewHolder)
            attachScrollListeners(viewHolder)
            // Runs last so it can hide the right arrow shown just above when the strip fits the
            // screen.
            hideArrowsIfNotScrollable(viewHolder)
        }
        return listView!!
    }

    /**
     * A null list clears the adapter. Items are copied into a fresh list, so later changes to the
     * caller's list don't reach the rows; rebinding the visible rows also refreshes apDeviceIds.
     */
    fun updateDeviceList(list: List<APPortViewModel>?) {
        deviceList = ArrayList()
        deviceList!!.addAll(list ?: ArrayList())
        notifyDataSetChanged()
    }

    private fun updateSelectedApIds(holder: ViewHolder, model: APPortViewModel) {

        val ports = model.lanPortList

        // Step 1: Hide "No ports found" message
        holder.mLlNoPortsFound.visibility = View.GONE
        // Both views are reset to the with-ports state on every bind, because a recycled row may
        // still be in the no-ports state.
        holder.hScrollView.visibility = View.VISIBLE

        // Step 2: Inflate base port layout
        holder.mLlLagIdViews.removeAllViews()
        // A new strip is built on every bind; clearing the old children first keeps a recycled row
        // from showing two devices' ports.
        val inflater = InflateAPPortStructureView(activity, model, clickListener)
        holder.mLlLagIdViews.addView(inflater.view)

        // Step 3: If port list empty, show no-port message
        if (ports.isEmpty()) {
            NetgearUtils.showErrorLog(logTag, " No Single port list exist")
            holder.mLlNoPortsFound.visibility = View.VISIBLE
            holder.hScrollView.visibility = View.GONE
        }

        // Step 4: Handle selection status for this AP (add/remove device ID)
        if (ports.isNotEmpty()) {
            // Example: selections [true, false, true] count 2, so the id is added if absent;
            // [false, false] count 0 and remove every entry equal to this id.
            val selectedCount = ports.count { it.isSelected }

            when {
                apDeviceIds.isEmpty() -> {
                    if (selectedCount > 0) {
                        apDeviceIds.add(model.deviceId)
                    }
                }

                // The scan runs first so a device already listed is not added twice.
                selectedCount != 0 -> {
                    var isSelected = false
                    apDeviceIds.forEach {
                        if (model.deviceId == it) {
                            isSelected = true
                        }
                    }
                    if (!isSelected) {
                        apDeviceIds.add(model.deviceId)
                    }
                }

                else -> {
                    // Removing through the iterator drops all matches without a
                    // ConcurrentModificationException.
                    val iterator = apDeviceIds.iterator()
                    while (iterator.hasNext()) {
                        if (model.deviceId == iterator.next()) {
                            iterator.remove()
                        }
                    }
                }
            }
            // Step 5: Notify listener with the updated selected APs
            clickListener.updatedSelectedApPortList(apDeviceIds)
        }
    }

    /**
     * Measures the strip with no width limit to get its full content width. A strip narrower than
     * the screen, e.g. 300 px on a 1080 px screen, needs no scrolling, so both arrows are hidden.
     * Otherwise the arrows set in getView stay as they are. An exception is only logged.
     */
    private fun hideArrowsIfNotScrollable(holder: ViewHolder) {
        try {
            holder.mLlLagIdViews.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )

            val deviceWidth = CommonCodeUtils.getScreenWidth(activity)

            if (holder.mLlLagIdViews.measuredWidth < deviceWidth) {
                holder.mIvLeftArrowPorts.visibility = View.INVISIBLE
                holder.mIvRightArrowPorts.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            NetgearUtils.showLog(logTag, "print exception : " + e.message)
        }
    }

    /**
     * Compares the strip width with the visible right edge, scrollX plus viewport width. With a
     * strip of 1000 and a viewport of 400: scrollX 0 shows only the right arrow, 300 shows both,
     * and 600 leaves 0 unseen, under the 10 px slack, so it shows only the left arrow.
     */
    private fun updateArrowVisibility(holder: ViewHolder) {

        if (holder.mLlLagIdViews.width < holder.hScrollView.scrollX + holder.hScrollView.width) {
            holder.mIvRightArrowPorts.visibility = View.INVISIBLE
            holder.mIvLeftArrowPorts.visibility = View.INVISIBLE
        } else if (holder.mLlLagIdViews.width - (holder.hScrollView.scrollX + holder.hScrollView.width) < 10) {
            holder.mIvRightArrowPorts.visibility = View.INVISIBLE
            holder.mIvLeftArrowPorts.visibility = View.VISIBLE
        } else {
            if (holder.hScrollView.scrollX == 0) {
                holder.mIvRightArrowPorts.visibility = View.VISIBLE
                holder.mIvLeftArrowPorts.visibility = View.INVISIBLE
            } else {
                holder.mIvRightArrowPorts.visibility = View.VISIBLE
                holder.mIvLeftArrowPorts.visibility = View.VISIBLE
            }
        }
    }

    private fun attachScrollListeners(viewHolder: ViewHolder) {
        // Each scroll change restarts the stop detection (see getView), so arrows update only once
        // scrolling stops.
        viewHolder.hScrollView.setOnScrollStoppedListener {
            onScrollStopped(this, viewHolder)
        }
    }

    /**
     * Moves one viewport width, e.g. from scrollX 0 to 400 with a 400-wide viewport, then updates
     * the arrows at once instead of waiting for the scroll-stopped callback.
     */
    private fun scrollRightByPage(viewHolder: ViewHolder, productListAdapter: APPortMembersListAdapter, mainView: View) {
        viewHolder.hScrollView.scrollTo(
            (viewHolder.hScrollView.scrollX + viewHolder.hScrollView.width),
            viewHolder.hScrollView.scrollY
        )
        productListAdapter.updateArrowVisibility(viewHolder)
    }

    private fun scrollLeftByPage(viewHolder: ViewHolder, productListAdapter: APPortMembersListAdapter, mainView: View) {
        viewHolder.hScrollView.scrollTo(
            (viewHolder.hScrollView.scrollX - viewHolder.hScrollView.width),
            viewHolder.hScrollView.scrollY
        )
        productListAdapter.updateArrowVisibility(viewHolder)
    }

    /**
     * Visibility follows isSelectAllRequired and the label follows isAllPortSelected, so a fully
     * selected device offers Deselect All.
     */
    private fun setupSelectAllButton(view: TextView, model: APPortViewModel) {
        // "Select All" is shown only if required, hidden otherwise
        if (model.isSelectAllRequired) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }

        // Update button text based on selection state
        if (model.isAllPortSelected) {
            view.text = activity.getString(R.string.deselect_all)
        } else {
            view.text = activity.getString(R.string.select_all)
        }

        // Register click listener
        view.setOnClickListener { onSelectAllClicked(this, model, it) }
    }

    /**
     * Requests the opposite of the current state. The model is not changed here, so the label
     * flips only after the listener updates the model and the row is bound again.
     */
    private fun onSelectAllClicked(adapter: APPortMembersListAdapter, model: APPortViewModel, v: View) {
        adapter.clickListener.onAPSelectAllClick(model, !model.isAllPortSelected)
    }

    private fun onScrollChanged(viewHolder: ViewHolder) {
        viewHolder.hScrollView.startScrollerTask()
    }

    private fun onScrollStopped(productListAdapter: APPortMembersListAdapter, viewHolder: ViewHolder) {
        productListAdapter.updateArrowVisibility(viewHolder)
    }

    /**
     * Set on every bind so the click handlers use the holder now bound to this row.
     */
    private fun bindRightArrowClick(viewHolder: ViewHolder) {
        viewHolder.mIvRightArrowPorts.setOnClickListener {
            scrollRightByPage(viewHolder, this, it)
        }
    }

    private fun bindLeftArrowClick(viewHolder: ViewHolder) {
        viewHolder.mIvLeftArrowPorts.setOnClickListener {
            scrollLeftByPage(viewHolder, this, it)
        }
    }

    /**
     * Looks up the row's views once per inflated row. boundDeviceId stays null until the first
     * bind, so that bind always resets the scroll position.
     */
    inner class ViewHolder(view: View) {
        var mTvSwitchName: CustomTextView = view.findViewById(R.id.mTvSwitchName)
        var mTvSelectAll: CustomTextView = view.findViewById(R.id.mTvSelectAll)
        var mLlLagIdViews: LinearLayout = view.findViewById(R.id.mLlLagIdViews)
        var mLlNoPortsFound: LinearLayout = view.findViewById(R.id.mLlNoPortsFound)
        var mIvLeftArrowPorts: ImageView = view.findViewById(R.id.mIvLeftArrowPorts)
        var mIvRightArrowPorts: ImageView = view.findViewById(R.id.mIvRightArrowPorts)
        var hScrollView: CustomHScrollView = view.findViewById(R.id.hScrollView)
        var mView: View = view.findViewById(R.id.mView)
        var mViewBottom: View = view.findViewById(R.id.mViewBottom)
        var boundDeviceId: String? = null
    }
}
