/*
 * Renders a notification-settings list with a header row of email/push tabs, followed by one
 * expandable row per organization. Each organization row shows its locations with critical,
 * warning and informational checkboxes, plus a tri-state "all" checkbox per column. The checkbox
 * flags live as "0"/"1" strings on the NetworkInfo objects and are edited in place. After any
 * change the adapter calls notifyDataSetChanged, which recomputes the column states, and then asks
 * saveButtonListener to re-evaluate the save button. Organizations arrive through updateData;
 * until then only the header row is shown.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.AddNetworkScreen
import com.android.netgeargenie.view.components.CustomTextView

/**
 * Location-based notification settings screen's recycler view adapter
 */
class LocationSettingsAdapter(
    val context: Context,
    private val tabsClickListener: Interfaces.TabsClickListener,
    private val saveButtonListener: Interfaces.SaveButtonListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Interfaces.OnProItemClick {

    /**
     * Row position p greater than 0 maps to orgList[p - 1], because position 0 is the header. The
     * OrgInfo objects are mutated in place (isVisible and the network flags), so expansion and
     * checkbox state survive rebinds.
     */
    private var orgList = ArrayList<OrgInfo>()

    /**
     * Type 0 (header) is used only at position 0, and every other position is type 1;
     * onCreateViewHolder relies on the same two values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    /**
     * Adds one for the header, so an empty organization list still yields a single header row.
     */
    override fun getItemCount(): Int {
        return orgList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Listeners are reassigned on every bind, and the generic-locations section of the header
        // is always hidden here.
        if (holder is LocationSettingHeaderVH) {
            val viewHolder = holder
            viewHolder.llEmailTab.setOnClickListener {
                updateTabColors(true, viewHolder)
                tabsClickListener.onEmailTabClick()
            }

            viewHolder.llPushTab.setOnClickListener {
                updateTabColors(false, viewHolder)
                tabsClickListener.onPushTabClick()
            }
            viewHolder.mLlGenericLocations.visibility = View.GONE
        } else {
            // Any holder that is not the header must be an item holder, because getItemViewType
            // has only two values.
            val itemViewHolder = holder as LocationSettingItemVH
            // The arrow is set from the stored isVisible so that a recycled holder shows this
            // organization's expansion state and not a previous one.
            itemViewHolder.ivDropdown.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (orgList[position - 1].isVisible) R.drawable.list_arrow_up else R.drawable.list_arrow_down
                )
            )

            itemViewHolder.tvOrgName.text = orgList[position - 1].organizationName

            // Holders are recycled, so the location views from an earlier bind must be cleared;
            // otherwise they would pile up on each rebind.
            itemViewHolder.llLocationItems.removeAllViews()

            val networkInfoList = orgList[position - 1].networkInfo
            networkInfoList?.let {
                for (networkInfo in networkInfoList) {
                    // Passing this as the callback means every single-checkbox toggle ends in
                    // onProItemClick.
                    val locationView = createLocationView(networkInfo, this)
                    itemViewHolder.llLocationItems.addView(locationView)
                }
            }

            // These bind calls run after the location views are added; each one computes its own
            // column state from the current flags.
            bindOrgInfo(itemViewHolder, networkInfoList, orgList[position - 1])
            bindInfoAll(itemViewHolder, networkInfoList)
            bindCriticalAll(itemViewHolder, networkInfoList)
            bindWarningAll(itemViewHolder, networkInfoList)

            // The listener captures this bind's position. AddNetworkScreen opens with the
            // organization's ORGID only when the permission type is 1 or 3; any other value does
            // nothing.
            itemViewHolder.tvAddLocationBtn.setOnClickListener {
                val permissionType =
                    NetgearUtils.getUserPermissionType(context as Activity, true, false)
                if (permissionType == 1 || permissionType == 3
                ) {
                    val intent = Intent(context, AddNetworkScreen::class.java)
                    intent.putExtra("ORGID", orgList[position - 1].orgId)
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun bindOrgInfo(
        viewholder: LocationSettingItemVH,
        networkInfoList: List<LocationSettingsModel.NetworkInfo>?,
        orgInfo: OrgInfo
    ) {
        // A null or empty location list shows the no-location view instead of the location view.
        if (!networkInfoList.isNullOrEmpty()) {
            viewholder.llOrgNoLocView.visibility = View.GONE
            viewholder.llOrgLocView.visibility = View.VISIBLE
        } else {
            viewholder.llOrgNoLocView.visibility = View.VISIBLE
            viewholder.llOrgLocView.visibility = View.GONE
        }

        viewholder.llBottomItemView.visibility =
            if (orgInfo.isVisible) View.VISIBLE else View.GONE

        // Expanding or collapsing updates this holder directly and stores the new state in
        // orgInfo, without notifying the adapter.
        viewholder.ivDropdown.setOnClickListener {
            orgInfo.isVisible = !orgInfo.isVisible
            viewholder.llBottomItemView.visibility =
                if (orgInfo.isVisible) View.VISIBLE else View.GONE
            viewholder.ivDropdown.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (orgInfo.isVisible) R.drawable.list_arrow_up else R.drawable.list_arrow_down
                )
            )
        }
    }

    /**
     * The selected tab gets barney for both its text and its underline view. The other tab gets
     * slateGrey text and a paleGrey underline.
     */
    private fun updateTabColors(
        isEmailTab: Boolean, viewHolder: LocationSettingHeaderVH
    ) {

        if (isEmailTab) {
            viewHolder.tvEmailTab.setTextColor(ContextCompat.getColor(context, R.color.barney))
            viewHolder.viewEmailTab.background = ContextCompat.getDrawable(context, R.color.barney)

            viewHolder.viewPushTab.background = ContextCompat.getDrawable(context, R.color.paleGrey)
            viewHolder.tvPushTab.setTextColor(ContextCompat.getColor(context, R.color.slateGrey))
        } else {
            viewHolder.tvPushTab.setTextColor(ContextCompat.getColor(context, R.color.barney))
            viewHolder.viewPushTab.background = ContextCompat.getDrawable(context, R.color.barney)

            viewHolder.viewEmailTab.background = ContextCompat.getDrawable(context, R.color.paleGrey)
            viewHolder.tvEmailTab.setTextColor(ContextCompat.getColor(context, R.color.slateGrey))
        }
    }

    /**
     * Inflates one location row without a parent; the caller adds it to llLocationItems. Each
     * checkbox toggles its own flag on the shared NetworkInfo object, and the whole list is later
     * rebuilt from that object.
     */
    private fun createLocationView(
        networkInfo: LocationSettingsModel.NetworkInfo, click: Interfaces.OnProItemClick
    ): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.locations_list_itemview, null)

        val tvLocationName = view.findViewById<CustomTextView>(R.id.tvLocationName)
        val ivCritical = view.findViewById<ImageView>(R.id.ivCritical)
        val ivWarnings = view.findViewById<ImageView>(R.id.ivWarning)
        val ivInformational = view.findViewById<ImageView>(R.id.ivInfo)

        tvLocationName.text = networkInfo.name
        ivCritical.setImageDrawable(getCheckboxDrawable(networkInfo.critical))
        ivWarnings.setImageDrawable(getCheckboxDrawable(networkInfo.warnings))
        ivInformational.setImageDrawable(getCheckboxDrawable(networkInfo.notifications))

        ivCritical.setOnClickListener {
            // Only "1" flips to "0"; "0" or any other string becomes "1".
            networkInfo.critical = if (networkInfo.critical == "1") "0" else "1"
            ivCritical.setImageDrawable(getCheckboxDrawable(networkInfo.critical))
            // Rebinding everything here lets the column's "all" checkbox reflect the new mix of
            // checked and unchecked rows.
            click.onProItemClick()
        }

        ivWarnings.setOnClickListener {
            networkInfo.warnings = if (networkInfo.warnings == "1") "0" else "1"
            ivWarnings.setImageDrawable(getCheckboxDrawable(networkInfo.warnings))
            click.onProItemClick()
        }

        ivInformational.setOnClickListener {
            networkInfo.notifications = if (networkInfo.notifications == "1") "0" else "1"
            ivInformational.setImageDrawable(getCheckboxDrawable(networkInfo.notifications))
            click.onProItemClick()
        }

        return view
    }

    /**
     * Only the exact string "1" counts as checked; every other value draws the unchecked box.
     */
    private fun getCheckboxDrawable(status: String): Drawable? {
        return ContextCompat.getDrawable(
            context,
            if (status == "1") R.drawable.checkbox_checked_24 else R.drawable.checkbox_unchecked_24
        )
    }

    /**
     * "0" = none checked, "2" = all checked, anything else = partially checked.
     */
    private fun getCheckAllDrawable(status: String): Drawable? {
        // computeCheckState returns only "0", "1" or "2", so the else branch in practice draws the
        // partial box for "1".
        return when (status) {
            "0" -> {
                ContextCompat.getDrawable(context, R.drawable.checkbox_unchecked_24)
            }
            "2" -> {
                ContextCompat.getDrawable(context, R.drawable.checkbox_checked_24)
            }
            else -> {
                ContextCompat.getDrawable(context, R.drawable.checkbox_partial_selected)
            }
        }
    }

    /**
     * Counts the locations whose flag of the given type is "0" as unchecked and all others as
     * checked, then returns "2" (all checked), "0" (none checked) or "1" (mixed). Example:
     * critical flags "1", "0", "1" give unchecked 1 and checked 2 with size 3, so the result is
     * "1". A null or empty list gives both counts 0 with size 0, so the first test matches and the
     * result is "2".
     */
    private fun computeCheckState(
        networkInfo: List<LocationSettingsModel.NetworkInfo>?, type: String
    ): String {
        var checkedLocationCount = 0
        var uncheckedLocationCount = 0
        val size = networkInfo?.size ?: 0

        var stateHashMap = hashMapOf<String, Int>(
            "0" to uncheckedLocationCount,
            "1" to checkedLocationCount
        )

        if (networkInfo != null) {
            // An unrecognized type leaves both counts at 0. With size above 0 neither test
            // matches, so the result is "1".
            when (type) {
                "CRITICAL" -> {
                    for (info in networkInfo) {
                        if ("0" == info.critical) {
                            stateHashMap["0"] = stateHashMap["0"]!! + 1
                        } else {
                            stateHashMap["1"] = stateHashMap["1"]!! + 1
                        }
                    }
                }
                "WARNINGS" -> {
                    for (info in networkInfo) {
                        if ("0" == info.warnings) {
                            stateHashMap["0"] = stateHashMap["0"]!! + 1
                        } else {
                            stateHashMap["1"] = stateHashMap["1"]!! + 1
                        }
                    }
                }
                "NOTIFICATIONS" -> {
                    for (info in networkInfo) {
                        if ("0" == info.notifications) {
                            stateHashMap["0"] = stateHashMap["0"]!! + 1
                        } else {
                            stateHashMap["1"] = stateHashMap["1"]!! + 1
                        }
                    }
                }
            }

        }

        // Both counts are compared with size, so every location must fall on one side for a
        // non-partial result.
        if (stateHashMap["0"] == 0 && stateHashMap["1"] == size) {
            return "2"
        } else if (stateHashMap["0"] == size && stateHashMap["1"] == 0) {
            return "0"
        }
        return "1"
    }

    /**
     * Holds the header row's two tabs; each tab has a clickable container, a label and an
     * underline view, and there is also the generic-locations block.
     */
    class LocationSettingHeaderVH(view: View) : RecyclerView.ViewHolder(view) {
        val llEmailTab: LinearLayout = view.findViewById(R.id.llEmailTab)
        val llPushTab: LinearLayout = view.findViewById(R.id.llPushTab)
        val tvPushTab: CustomTextView = view.findViewById(R.id.tvPushTab)
        val viewPushTab: View = view.findViewById(R.id.viewPushTab)
        val viewEmailTab: View = view.findViewById(R.id.viewEmailTab)
        val tvEmailTab: CustomTextView = view.findViewById(R.id.tvEmailTab)
        val mLlGenericLocations: LinearLayout = view.findViewById(R.id.mLlGenericLocations)
    }

    /**
     * Holds one organization row: its name, the expandable body, the per-location container, the
     * three column "all" checkboxes, and the views used with and without locations.
     */
    class LocationSettingItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrgName: CustomTextView = itemView.findViewById(R.id.tvOrgName)
        val llLocationItems: LinearLayout = itemView.findViewById(R.id.llLocationItems)
        val ivDropdown: ImageView = itemView.findViewById(R.id.ivDropdown)
        val llBottomItemView: LinearLayout = itemView.findViewById(R.id.llBottomItemView)
        val ivCriticalAll: ImageView = itemView.findViewById(R.id.ivCriticalAll)
        val ivWarningAll: ImageView = itemView.findViewById(R.id.ivWarningAll)
        val ivInfoAll: ImageView = itemView.findViewById(R.id.ivInfoAll)
        val llOrgNoLocView: LinearLayout = itemView.findViewById(R.id.llOrgNoLocView)
        val llOrgLocView: LinearLayout = itemView.findViewById(R.id.llOrgLocView)
        val tvAddLocationBtn: CustomTextView = itemView.findViewById(R.id.tvAddLocationBtn)
    }


    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.location_settings_header, parent, false)
                LocationSettingHeaderVH(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.location_settings_itemview, parent, false)
                LocationSettingItemVH(view)
            }
        }
    }

    /**
     * notifyDataSetChanged comes first so the UI shows the changed flags, and then the save-button
     * check runs against them.
     */
    override fun onProItemClick() {
        notifyDataSetChanged()
        saveButtonListener.checkAndEnableDisableSaveButton()
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits through the adapter change the
     * caller's objects. The argument must be an ArrayList at runtime, or the cast throws
     * ClassCastException.
     */
    fun updateData(orgList: List<OrgInfo>) {
        this.orgList = orgList as ArrayList<OrgInfo>
        notifyDataSetChanged()
    }

    /**
     * The state is computed once at bind time and captured by the listener. A full ("2") or mixed
     * ("1") column clears every location, and an empty ("0") column sets every location to "1".
     * Example: a mixed column becomes all "0". The rebind then recomputes the state, so the next
     * click sets them all again.
     */
    private fun bindCriticalAll(
        viewholder: LocationSettingItemVH,
        networkInfoList: List<LocationSettingsModel.NetworkInfo>?
    ) {
        val state = computeCheckState(networkInfoList, "CRITICAL")
        viewholder.ivCriticalAll.setImageDrawable(getCheckAllDrawable(state))
        viewholder.ivCriticalAll.setOnClickListener {
            if (state == "2" || state == "1") {
                networkInfoList!!.forEach { info ->
                    info.critical = "0"
                }
            } else {
                networkInfoList!!.forEach { info ->
                    info.critical = "1"
                }
            }
            notifyDataSetChanged()

            saveButtonListener.checkAndEnableDisableSaveButton()
        }

    }

    /**
     * Same pattern for the warnings column. It works on NetworkInfo.warnings, and the state is
     * captured when the row is bound.
     */
    private fun bindWarningAll(
        viewholder: LocationSettingItemVH,
        networkInfoList: List<LocationSettingsModel.NetworkInfo>?
    ) {
        // The "WARNINGS" key must match a branch in computeCheckState; an unmatched key would
        // always produce the mixed state for a non-empty list.
        val state = computeCheckState(networkInfoList, "WARNINGS")
        viewholder.ivWarningAll.setImageDrawable(getCheckAllDrawable(state))
        viewholder.ivWarningAll.setOnClickListener {

            if (state == "2" || state == "1") {
                networkInfoList!!.forEach { info ->
                    info.warnings = "0"
                }
            } else {
                networkInfoList!!.forEach { info ->
                    info.warnings = "1"
                }
            }
            notifyDataSetChanged()
            saveButtonListener.checkAndEnableDisableSaveButton()
        }
    }

    /**
     * Same pattern for the informational column. It works on NetworkInfo.notifications under the
     * "NOTIFICATIONS" key.
     */
    private fun bindInfoAll(
        viewholder: LocationSettingItemVH,
        networkInfoList: List<LocationSettingsModel.NetworkInfo>?
    ) {

        val state = computeCheckState(networkInfoList, "NOTIFICATIONS")
        viewholder.ivInfoAll.setImageDrawable(getCheckAllDrawable(state))
        viewholder.ivInfoAll.setOnClickListener {
            if (state == "2" || state == "1") {
                networkInfoList!!.forEach { info ->
                    info.notifications = "0"
                }
            } else {
                networkInfoList!!.forEach { info ->
                    info.notifications = "1"
                }
            }
            // Rebinding here redraws every location checkbox in this organization from the flags
            // just written, because those checkboxes are not updated individually.
            notifyDataSetChanged()
            saveButtonListener.checkAndEnableDisableSaveButton()
        }
    }
}
