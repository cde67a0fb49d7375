/*
 * Drives a RecyclerView that shows one header row and then one row per location, each with three
 * on/off flags: critical, warnings and notifications. updateData supplies the list, and row N
 * shows list entry N-1. A row checkbox flips one flag of its entry. A header checkbox shows a
 * tri-state summary from getSelectionState and sets that flag on every entry at once. After each
 * change the adapter asks the save-button listener to re-check and calls notifyDataSetChanged, so
 * the header summary and all rows are rebound from the changed entries.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView
import java.util.ArrayList
import java.util.HashMap

/**
 * The tab clicks go to tabsClickListener. Any flag change is followed by
 * saveButtonListener.checkAndEnableDisableSaveButton.
 */
class LocationSettingsGenericAdapter(
    val context: Context,
    private val tabsClickListener: Interfaces.TabsClickListener,
    private val saveButtonListener: Interfaces.SaveButtonListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so before updateData the adapter shows only the header row.
     */
    private var networkInfoList: ArrayList<LocationSettingsModel.NetworkInfo> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType: 0 builds the header holder, and any other
        // value builds a location row holder.
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.location_settings_header, parent, false)
            LocationGenericHeaderVH(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.locations_list_itemview, parent, false)
            LocationGenericItemsVH(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header, so every list entry is shifted down by one row.
        return if (position == 0) 0 else 1
    }

    /**
     * The +1 is the header row. An empty list still gives a count of 1, so the header is always
     * shown.
     */
    override fun getItemCount(): Int = networkInfoList.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LocationGenericHeaderVH) {
            // The tab is restyled before the listener is told, so the highlight changes even if
            // the listener does nothing else.
            holder.llEmailTab.setOnClickListener {
                updateTabStyles(true, holder)
                tabsClickListener.onEmailTabClick()
            }

            holder.llPushTab.setOnClickListener {
                updateTabStyles(false, holder)
                tabsClickListener.onPushTabClick()
            }

            holder.mLlGenericLocations.setVisibility(View.VISIBLE)

            // The three summaries are computed from the current list on every bind. The header is
            // rebound after each notifyDataSetChanged, so its checkboxes follow the row toggles.
            bindCriticalHeader(holder, networkInfoList)
            bindWarningHeader(holder, networkInfoList)
            bindInfoHeader(holder, networkInfoList)

        } else {
            // Any holder that is not the header must be a row holder, because onCreateViewHolder
            // only builds these two types.
            holder as LocationGenericItemsVH

            holder.tvLocationName.text = networkInfoList[position - 1].name

            // The listeners below capture this entry object and change it in place. The change
            // lands in the list that updateData was given.
            val current = networkInfoList[position - 1]

            val criticalState = current.critical
            val warningState = current.warnings
            val infoState = current.notifications

            // Only the exact value "1" draws as checked. Any other value draws as unchecked.
            holder.ivCritical.setImageDrawable(getCheckedDrawable(criticalState))
            holder.ivWarning.setImageDrawable(getCheckedDrawable(warningState))
            holder.ivInfo.setImageDrawable(getCheckedDrawable(infoState))

            holder.ivCritical.setOnClickListener {
                // "1" becomes "0", and any other value, including "0", becomes "1".
                current.critical = if (current.critical == "1") "0" else "1"
                holder.ivCritical.setImageDrawable(getCheckedDrawable(current.critical))
                saveButtonListener.checkAndEnableDisableSaveButton()
                // Redraws every row. This is what makes the header's tri-state checkbox reflect
                // the flag that was just toggled.
                notifyDataSetChanged()
            }

            holder.ivWarning.setOnClickListener {
                current.warnings = if (current.warnings == "1") "0" else "1"
                holder.ivWarning.setImageDrawable(getCheckedDrawable(current.warnings))
                saveButtonListener.checkAndEnableDisableSaveButton()
                notifyDataSetChanged()
            }

            holder.ivInfo.setOnClickListener {
                current.notifications = if (current.notifications == "1") "0" else "1"
                holder.ivInfo.setImageDrawable(getCheckedDrawable(current.notifications))
                saveButtonListener.checkAndEnableDisableSaveButton()
                notifyDataSetChanged()
            }
        }
    }

    private fun bindCriticalHeader(
        header: LocationGenericHeaderVH,
        list: ArrayList<LocationSettingsModel.NetworkInfo>
    ) {
        // The status is computed once at bind time and captured by the click lambda below. The
        // full rebind after a click recomputes it for the next click.
        val status = getSelectionState(list, "CRITICAL")
        header.ivCriticalAll.setImageDrawable(getStateDrawable(status))
        header.ivCriticalAll.setOnClickListener {
            for (item in list) {
                // When everything is selected ("2") or only some are ("1"), a click clears the
                // flag on every entry. Only an all-clear state ("0") sets every entry to "1". For
                // example, 2 of 3 entries on gives a status of "1", so the click turns all 3 off.
                if (status == "2" || status == "1") {
                    item.critical = "0"
                } else {
                    item.critical = "1"
                }
            }
            // After all entries are rewritten, the rows and the header are redrawn together and
            // the save button is re-checked.
            notifyDataSetChanged()
            saveButtonListener.checkAndEnableDisableSaveButton()
        }
    }

    private fun bindWarningHeader(
        header: LocationGenericHeaderVH,
        list: ArrayList<LocationSettingsModel.NetworkInfo>
    ) {
        // Works the same as the critical header, but reads and writes the warnings flag.
        val status = getSelectionState(list, "WARNINGS")
        header.ivWarningAll.setImageDrawable(getStateDrawable(status))
        header.ivWarningAll.setOnClickListener {
            for (item in list) {
                if (status == "2" || status == "1") {
                    item.warnings = "0"
                } else {
                    item.warnings = "1"
                }
            }
            notifyDataSetChanged()
            saveButtonListener.checkAndEnableDisableSaveButton()
        }
    }

    private fun bindInfoHeader(
        header: LocationGenericHeaderVH,
        list: ArrayList<LocationSettingsModel.NetworkInfo>
    ) {
        // Works the same as the critical header, but reads and writes the notifications flag.
        val status = getSelectionState(list, "NOTIFICATIONS")
        header.ivInfoAll.setImageDrawable(getStateDrawable(status))
        header.ivInfoAll.setOnClickListener {
            for (item in list) {
                if (status == "2" || status == "1") {
                    item.notifications = "0"
                } else {
                    item.notifications = "1"
                }
            }
            notifyDataSetChanged()
            saveButtonListener.checkAndEnableDisableSaveButton()
        }
    }

    // Returns "2" when every item is enabled, "0" when none is, "1" otherwise
    private fun getSelectionState(
        items: ArrayList<LocationSettingsModel.NetworkInfo>?,
        selectionMode: String
    ): String {
        // Both keys are seeded with 0 so the !! reads below cannot hit a missing key.
        val counts = HashMap<String, Int>().apply {
            put("0", 0)
            put("1", 0)
        }

        // This stays 0 when items is null, so a null list is summarised the same way as an empty
        // one.
        var totalCount = 0

        items?.let {
            totalCount = it.size
            // A selectionMode outside these three strings counts nothing. A non-empty list then
            // falls through to "1".
            when (selectionMode) {
                "CRITICAL" -> for (item in it) {
                    // Only the exact value "0" counts as off. Any other value, including an empty
                    // string, counts toward "1".
                    if ("0" == item.critical) {
                        counts["0"] = counts["0"]!! + 1
                    } else {
                        counts["1"] = counts["1"]!! + 1
                    }
                }

                "NOTIFICATIONS" -> for (item in it) {
                    if ("0" == item.notifications) {
                        counts["0"] = counts["0"]!! + 1
                    } else {
                        counts["1"] = counts["1"]!! + 1
                    }
                }

                "WARNINGS" -> for (item in it) {
                    if ("0" == item.warnings) {
                        counts["0"] = counts["0"]!! + 1
                    } else {
                        counts["1"] = counts["1"]!! + 1
                    }
                }
            }
        }

        return when {
            // With an empty list, both counts and totalCount are 0, so this first branch matches
            // and the header shows as fully checked. For example, flags "1","1","1" give counts
            // 0:0 and 1:3 with a total of 3, so the result is "2".
            counts["0"] == 0 && counts["1"] == totalCount -> "2"
            // For example, flags "1","0","1" give counts 0:1 and 1:2, so neither branch matches
            // and the result is "1" (partial).
            counts["0"] == totalCount && counts["1"] == 0 -> "0"
            else -> "1"
        }
    }

    /**
     * Maps the tri-state summary to a drawable. "0" is unchecked, "2" is checked, and any other
     * value uses the partial-selection drawable.
     */
    private fun getStateDrawable(status: String): Drawable? {
        return when (status) {
            "0" -> ContextCompat.getDrawable(context, R.drawable.checkbox_unchecked_24)
            "2" -> ContextCompat.getDrawable(context, R.drawable.checkbox_checked_24)
            else -> ContextCompat.getDrawable(context, R.drawable.checkbox_partial_selected)
        }
    }

    /**
     * Used for the per-row checkboxes. These have only two looks, unlike the header's three.
     */
    private fun getCheckedDrawable(status: String): Drawable? {
        return ContextCompat.getDrawable(
            context,
            if (status == "1") R.drawable.checkbox_checked_24 else R.drawable.checkbox_unchecked_24
        )
    }

    /**
     * The selected tab gets the barney text and underline colour. The other tab gets a pale grey
     * underline and slate grey text.
     */
    private fun updateTabStyles(isEmailSelected: Boolean, holder: LocationGenericHeaderVH) {
        if (isEmailSelected) {
            holder.tvEmailTab.setTextColor(ContextCompat.getColor(context, R.color.barney))
            holder.viewEmailTab.background = ContextCompat.getDrawable(context, R.color.barney)

            holder.viewPushTab.background = ContextCompat.getDrawable(context, R.color.paleGrey)
            holder.tvPushTab.setTextColor(ContextCompat.getColor(context, R.color.slateGrey))
        } else {
            holder.tvPushTab.setTextColor(ContextCompat.getColor(context, R.color.barney))
            holder.viewPushTab.background = ContextCompat.getDrawable(context, R.color.barney)

            holder.viewEmailTab.background = ContextCompat.getDrawable(context, R.color.paleGrey)
            holder.tvEmailTab.setTextColor(ContextCompat.getColor(context, R.color.slateGrey))
        }
    }

    /**
     * Replaces the whole list and redraws every row, including the header summary.
     */
    fun updateData(locationList: List<LocationSettingsModel.NetworkInfo>) {
        // This is a cast, not a copy, so the passed list must be an ArrayList at runtime, or the
        // cast throws. Later toggles change the caller's entry objects.
        networkInfoList = locationList as ArrayList<LocationSettingsModel.NetworkInfo>
        notifyDataSetChanged()
    }

    /**
     * Caches the header's tab views and the three select-all checkboxes, looked up once when the
     * holder is created.
     */
    class LocationGenericHeaderVH(view: View) : RecyclerView.ViewHolder(view) {
        val llEmailTab: LinearLayout = view.findViewById(R.id.llEmailTab)
        val llPushTab: LinearLayout = view.findViewById(R.id.llPushTab)

        val tvPushTab: CustomTextView = view.findViewById(R.id.tvPushTab)
        val viewPushTab: View = view.findViewById(R.id.viewPushTab)

        val viewEmailTab: View = view.findViewById(R.id.viewEmailTab)
        val tvEmailTab: CustomTextView = view.findViewById(R.id.tvEmailTab)
        val mLlGenericLocations: LinearLayout = view.findViewById(R.id.mLlGenericLocations)

        val ivCriticalAll: ImageView = view.findViewById(R.id.ivCriticalAll)
        val ivWarningAll: ImageView = view.findViewById(R.id.ivWarningAll)
        val ivInfoAll: ImageView = view.findViewById(R.id.ivInfoAll)
    }

    /**
     * Caches a location row's name text and its three flag checkboxes.
     */
    class LocationGenericItemsVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvLocationName: CustomTextView = view.findViewById(R.id.tvLocationName)
        val ivCritical: ImageView = view.findViewById(R.id.ivCritical)
        val ivWarning: ImageView = view.findViewById(R.id.ivWarning)
        val ivInfo: ImageView = view.findViewById(R.id.ivInfo)
    }
}
