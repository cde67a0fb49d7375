/*
 * Feeds a RecyclerView of AirBridge groups, with a swipe-to-reveal delete action on each row and a
 * case-insensitive search by name. Two lists are kept: displayedGroups is what the rows show, and
 * allGroups is a snapshot that filter searches and restores from. The snapshot is refreshed from
 * displayedGroups whenever a row view is created while no search is active. Row taps and confirmed
 * deletes go to the host activity, which must implement OnAirBridgeGroupClickListener.
 */
package com.android.netgeargenie.wifi.airbridge

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import java.util.ArrayList
import java.util.Locale

class AirBridgeGroupListAdapter(mAirBridgeGroupList: MutableList<GetAirBridgeGroupResponse.DetailsBean>, mActivity: BaseActivity) : RecyclerView.Adapter<AirBridgeGroupListAdapter.ViewHolder>() {

    private val activity: BaseActivity = mActivity
    /**
     * Starts as the very list passed in, not a copy; filter may later replace it with a new list.
     */
    private var displayedGroups: MutableList<GetAirBridgeGroupResponse.DetailsBean> = mAirBridgeGroupList
    /**
     * Snapshot that filter searches and restores from; it is replaced only through updateCopyList.
     */
    private var allGroups: List<GetAirBridgeGroupResponse.DetailsBean> = ArrayList()
    /**
     * Remembers which swipe rows are open, keyed by group name.
     */
    private val swipeBinder = ViewBinderHelper()
    /**
     * Set by casting the activity in onCreateViewHolder and null until then; both click paths
     * check it before calling.
     */
    private var clickListener: OnAirBridgeGroupClickListener? = null
    /**
     * True while a non-empty search is applied; it stops onCreateViewHolder from overwriting the
     * snapshot with only the filtered rows.
     */
    private var isFiltered = false

    /**
     * A wrapper interface that helps to provide the assistance of click listener to all the implementation classes
     */
    interface OnAirBridgeGroupClickListener {
        fun onAirBridgeGroupClick(bean: GetAirBridgeGroupResponse.DetailsBean)
        fun onAirBridgeGroupDeleteClick(bean: GetAirBridgeGroupResponse.DetailsBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.air_bridge_group_item, parent, false)
        // The cast fails if the activity does not implement OnAirBridgeGroupClickListener.
        clickListener = activity as OnAirBridgeGroupClickListener
        // Takes a fresh copy of whatever is displayed each time a row view is created, unless a
        // search is active. filter searches that copy, not the list as first passed in.
        if (!isFiltered) {
            updateCopyList(displayedGroups)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(mHolder: ViewHolder, position: Int) {
        if (!displayedGroups.isEmpty()) {
            bindRow(mHolder, displayedGroups[position])
        }
    }

    override fun getItemCount(): Int {
        return displayedGroups.size
    }

    override fun getItemId(position: Int): Long {
        // Ids are the row position, so they follow a row's place in the list, not the group it
        // holds.
        return position.toLong()
    }

    @SuppressLint("DefaultLocale")
    fun filter(strSearch: String) {
        // Matching is a lowercase substring test on grpName in the default locale; for example
        // "Lab" becomes "lab" and matches "Main LAB". An empty query puts every snapshot entry
        // back into the displayed list and clears isFiltered. A non-empty query replaces
        // displayedGroups with a new list of matches, so the list object behind the rows can
        // change after a search.
        val filterString = strSearch.lowercase(Locale.getDefault())
        isFiltered = filterString.isNotEmpty()
        displayedGroups.clear()
        if (filterString.isEmpty()) {
            displayedGroups.addAll(allGroups)
        } else {
            val resultList = ArrayList<GetAirBridgeGroupResponse.DetailsBean>()
            for (group in allGroups) {
                if (group.grpName.lowercase(Locale.getDefault()).contains(filterString)) {
                    resultList.add(group)
                }
            }
            displayedGroups = resultList
        }
        notifyDataSetChanged()
    }

    /**
     * The function which is responsible for showing the delete alert
     * if user clicked on to delete
     * @param groupName : helps to show the name in and alert dialog
     */
    private fun confirmDelete(groupName: String, bean: GetAirBridgeGroupResponse.DetailsBean) {
        // The group name fills the placeholder in the warning string. Only the positive (yes)
        // button forwards the bean to onAirBridgeGroupDeleteClick; the negative button does
        // nothing here.
        val warningMessage = activity.getString(R.string.sure_to_delete_ab_grp)
        val formattedString = String.format(warningMessage, groupName)
        CustomDialogUtils.customDialogForDelete(
            activity, activity.getString(R.string.delete_airbridge_group), formattedString,
            activity.getString(R.string.yes), activity.getString(R.string.no), object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                }

                override fun onClickOfPositive() {
                    if (clickListener != null)
                        clickListener?.onAirBridgeGroupDeleteClick(bean)
                }
            }, false
        )
    }

    @SuppressLint("DefaultLocale")
    private fun buildMasterText(bean: GetAirBridgeGroupResponse.DetailsBean): String {
        // Both branches use the same format string with the station count. Only the master slot
        // differs: it falls back to the not-available string when masterName is empty.
        return if (bean.masterName.isNotEmpty()) {
            val satelliteText = activity.getString(R.string.master_satellites)
            String.format(satelliteText, bean.masterName, bean.stationCount)
        } else {
            val satelliteText = activity.getString(R.string.master_satellites)
            String.format(satelliteText, activity.getString(R.string.na), bean.stationCount)
        }
    }

    @SuppressLint("DefaultLocale")
            /**
             * Handle the status text.
             */
    private fun bindStatus(holder: ViewHolder, bean: GetAirBridgeGroupResponse.DetailsBean) {
        // Status codes "1" to "5" each set a text and a colour; any other value sets neither, so
        // the row keeps whatever its view showed before.
        when (bean.groupStatus) {
            "1" -> {
                holder.mTvStatus.text = activity.getText(R.string.no_ab_device)
                holder.mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.no_ab_color))
            }
            "2" -> {
                holder.mTvStatus.text = activity.getText(R.string.master_is_offline)
                holder.mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.offline_color))
            }
            "3" -> {
                holder.mTvStatus.text = activity.getText(R.string.all_satellites_online)
                holder.mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green))
            }
            "4" -> {
                // The offline count is total stations minus online stations. For example,
                // stationCount "5" and onlineStationCount "3" give 2, and the message is formatted
                // with "2" and "5". offlineDevice first holds the total and is then reused for the
                // finished text.
                var offlineDevice = bean.stationCount
                val onlineDevice = bean.onlineStationCount
                val balanceCount = NetgearUtils.convertStringToInt(offlineDevice) - NetgearUtils.convertStringToInt(onlineDevice)
                val balanceStation = activity.getString(R.string.few_satellites_offline)
                offlineDevice = String.format(balanceStation, balanceCount.toString(), offlineDevice)
                holder.mTvStatus.text = offlineDevice
                holder.mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.few_station_color))
            }
            "5" -> {
                holder.mTvStatus.text = activity.getText(R.string.master_is_online)
                holder.mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green))
            }
        }
    }

    /**
     * The function which helps to show the group data according to the position
     * @param holder : reference of view holder
     * @param bean : data that needs to be shown
     */
    private fun bindRow(holder: ViewHolder, bean: GetAirBridgeGroupResponse.DetailsBean) {
        holder.mTvGroupName.text = bean.grpName
        // calculate the master name
        holder.mTvDescription.text = buildMasterText(bean)
        bindStatus(holder, bean)

        // handle swipe feature
        swipeBinder.setOpenOnlyOne(true) //only one swipe layout will show at a time
        // The open or closed swipe state is tracked by group name, so two groups with the same
        // name share one state.
        swipeBinder.bind(holder.swipeRevealLayout, bean.grpName)
        // Listeners are set again on every bind, so a reused row view always acts on the bean it
        // now shows.
        holder.mLlABGroupDelete.setOnClickListener {
            confirmDelete(bean.grpName, bean)
        }
        holder.llABGroup.setOnClickListener {
            if (clickListener != null)
                clickListener?.onAirBridgeGroupClick(bean)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTvGroupName: CustomTextView = view.findViewById(R.id.mTvGroupName)
        val mTvDescription: CustomTextView = view.findViewById(R.id.mTvDescription)
        val mTvStatus: CustomTextView = view.findViewById(R.id.mTvStatus)
        val mLlABGroupDelete: LinearLayout = view.findViewById(R.id.mLlABGroupDelete)
        val swipeRevealLayout: SwipeRevealLayout = view.findViewById(R.id.swipeLayout)
        val llABGroup: LinearLayout = view.findViewById(R.id.llABGroup)
    }

    @SuppressLint("DefaultLocale")
    fun updateCopyList(mAirBridgeGroupList: List<GetAirBridgeGroupResponse.DetailsBean>) {
        // Copies into a new ArrayList, so later adds or clears on the given list, including
        // displayedGroups, leave the snapshot unchanged; the beans themselves are shared.
        allGroups = ArrayList(mAirBridgeGroupList)
    }

}
