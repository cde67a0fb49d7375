/*
 * Shows a list of clients in a RecyclerView. Each row has a device-type icon, a name, a wired or
 * Wi-Fi icon, an optional selection checkbox and a swipe-to-reveal delete button. Rows are drawn
 * from mClientsList, which the constructor or updateListData supplies. The mutable fields
 * deviceType and clickedTab are read on every bind and decide whether the checkbox and the swipe
 * delete appear, so callers set them before rebinding. Checked clients gather in
 * arrayOfSelectedConnectedClient and are reported through reserveButtonListener, while row taps
 * and deletes go to the two callback interfaces.
 */
package com.android.netgeargenie.connectedclientslist

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import java.util.Locale

class ClientsListAdapter(
    val mActivity: BaseActivity,
    private var mClientsList: List<ClientListModel.InfoBean>,
    private val itemClick: OnItemClick,
    private val reserveButtonListener: ClientsListScreen,
    private val deleteBtnClick: OnDeleteButtonClick
) :
    RecyclerView.Adapter<ClientsListAdapter.CustomViewHolder>() {

    /**
     * Only the value "PR" makes checkboxes appear. updateListData overwrites it together with the
     * list.
     */
    var deviceType = ""
    /**
     * Keeps the open or closed state of each SwipeRevealLayout by key, so a recycled row shows the
     * right state when it is bound again.
     */
    private val viewBinderHelper: ViewBinderHelper = ViewBinderHelper()

    /**
     * Selected clients, kept across updateListData calls because that method never clears it.
     * contains and remove depend on InfoBean's equality, so a new list with equal beans keeps them
     * selected.
     */
    var arrayOfSelectedConnectedClient: ArrayList<ClientListModel.InfoBean> = ArrayList()

    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mIvDeviceIcon: ImageView = itemView.findViewById(R.id.mIvDeviceIcon)
        val clientName: CustomTextView =
            itemView.findViewById(R.id.clientName)
        val mIvTypeIcon: ImageView = itemView.findViewById(R.id.mIvTypeIcon)
        val mDeleteLayout: FrameLayout = itemView.findViewById(R.id.mDeleteLayout)
        val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.swipeLayout)
        val mLlClickableView: LinearLayout = itemView.findViewById(R.id.mLlClickableView)
        val mCheckBoxClient: CheckBox = itemView.findViewById(R.id.mCheckBoxClient)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CustomViewHolder {
        val itemView: View = LayoutInflater.from(mActivity)
            .inflate(R.layout.client_list_adapter_data, viewGroup, false)
        return CustomViewHolder(itemView)
    }

    /**
     * The checkbox branch is chosen first by deviceType, then by clickedTab. For "PR" on
     * "disconnectedTab" the box is INVISIBLE, on other tabs it is VISIBLE, and for other device
     * types it is GONE.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {

        if ("PR" == deviceType) {
            if (clickedTab != "disconnectedTab") {
                holder.mCheckBoxClient.visibility = View.VISIBLE
                // Removing the listener before setting isChecked stops a recycled holder's old
                // listener from firing and adding or removing the client of its previous position.
                holder.mCheckBoxClient.setOnCheckedChangeListener(null)
                holder.mCheckBoxClient.isChecked =
                    arrayOfSelectedConnectedClient.contains(mClientsList[position])
                // Reserved clients cannot be toggled by the user. Their box still shows whether
                // they are in the selection list.
                holder.mCheckBoxClient.isEnabled = !mClientsList[position].isReserved
                // The lambda captures this bind's position. Each toggle calls
                // notifyDataSetChanged, which rebinds every row and gives each listener the
                // current index again.
                holder.mCheckBoxClient.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        arrayOfSelectedConnectedClient.add(mClientsList[position])
                        reserveButtonListener.checkAndEnableDisableSaveButton()
                        notifyDataSetChanged()
                    } else {
                        arrayOfSelectedConnectedClient.remove(mClientsList[position])
                        reserveButtonListener.checkAndEnableDisableSaveButton()
                        notifyDataSetChanged()
                    }
                }
            } else {
                // INVISIBLE keeps the checkbox's space, so rows on this tab stay aligned with rows
                // that show one.
                holder.mCheckBoxClient.visibility = View.INVISIBLE
            }
        } else {
            holder.mCheckBoxClient.visibility = View.GONE
        }

        // The type is lowercased with the default locale because getDeviceTypeIcon matches only
        // lowercase keys. For example, "Printer" becomes "printer" and gets the print icon.
        val deviceTypeString = mClientsList[position].clientType.lowercase(Locale.getDefault())
        holder.mIvDeviceIcon.setImageDrawable(getDeviceTypeIcon(deviceTypeString))
        holder.clientName.text =
            getDisplayName(mClientsList[position].clientName)
        holder.mIvTypeIcon.setImageDrawable(getConnectionIcon(mClientsList[position].type))

        holder.mLlClickableView.setOnClickListener {
            itemClick.onItemClick(mClientsList[position], position)
        }

        // Only "staticTab" unlocks swiping and shows the delete area. Every other tab locks drag
        // so the area cannot be revealed.
        if (clickedTab != "staticTab") {
            holder.mDeleteLayout.visibility = View.GONE
            holder.swipeLayout.setLockDrag(true)
        } else {
            holder.mDeleteLayout.visibility = View.VISIBLE
            holder.swipeLayout.setLockDrag(false)
            viewBinderHelper.setOpenOnlyOne(true)
            // The key is the client name, so two clients with the same name share one open state.
            // With setOpenOnlyOne, opening one row closes the rest.
            viewBinderHelper.bind(
                holder.swipeLayout,
                mClientsList[position].clientName
            )
        }

        // The listener is set on every tab but can only be reached where the delete layout is
        // visible. It sends a one-element list holding this row's client.
        holder.mDeleteLayout.setOnClickListener {
            val deleteItems: ArrayList<ClientListModel.InfoBean> = arrayListOf()
            deleteItems.add(mClientsList[position])
            deleteBtnClick.onDeleteClick(deleteItems)
        }

    }

    /**
     * An empty name is shown as the R.string.na text. Any other name is returned unchanged.
     */
    private fun getDisplayName(userName: String): String {
        var userNames = userName
        if (TextUtils.isEmpty(userName)) {
            userNames = mActivity.resources.getString(R.string.na)
        }
        return userNames
    }

    /**
     * Only the exact string "1" gives the wired icon. Any other value, including empty, gives the
     * Wi-Fi icon.
     */
    private fun getConnectionIcon(type: String): Drawable? {
        return if ("1" == type) {
            ContextCompat.getDrawable(mActivity, R.drawable.client_wired)
        } else {
            ContextCompat.getDrawable(mActivity, R.drawable.client_wifi)
        }
    }

    /**
     * Maps lowercase type names to icons. Any name not listed falls back to the platform drawable
     * screen_background_light.
     */
    private fun getDeviceTypeIcon(deviceType: String): Drawable? {
        val drawable: Drawable?

        drawable = when (deviceType) {
            "solaris" -> ContextCompat.getDrawable(mActivity, R.drawable.computer)
            "dead oses" -> ContextCompat.getDrawable(mActivity, R.drawable.icons_dead_oses)
            "monitoring devices" -> ContextCompat.getDrawable(mActivity, R.drawable.parental_controls)
            "storage device" -> ContextCompat.getDrawable(mActivity, R.drawable.storages)
            "routers/aps" -> ContextCompat.getDrawable(mActivity, R.drawable.ap_router)
            "projector" -> ContextCompat.getDrawable(mActivity, R.drawable.media_streamer)
            "switch" -> ContextCompat.getDrawable(mActivity, R.drawable.insight_switch)
            "video conferencing" -> ContextCompat.getDrawable(mActivity, R.drawable.web_cam)
            "laptop/pc" -> ContextCompat.getDrawable(mActivity, R.drawable.laptop)
            "physical security" -> ContextCompat.getDrawable(
                mActivity,
                R.drawable.icons_physical_security
            )
            "printer" -> ContextCompat.getDrawable(mActivity, R.drawable.print)
            "bsd" -> ContextCompat.getDrawable(mActivity, R.drawable.desktop)
            "misc" -> ContextCompat.getDrawable(mActivity, R.drawable.icons_misc)
            "home audio/video equipment" -> ContextCompat.getDrawable(mActivity, R.drawable.video)
            "point of sale devices" -> ContextCompat.getDrawable(
                mActivity,
                R.drawable.icons_point_sale_devices
            )
            "thin clients" -> ContextCompat.getDrawable(mActivity, R.drawable.icons_thin_clients)
            "gaming consoles" -> ContextCompat.getDrawable(mActivity, R.drawable.game)
            "mobile/tablet" -> ContextCompat.getDrawable(mActivity, R.drawable.mobile)
            "datacenter appliance" -> ContextCompat.getDrawable(
                mActivity,
                R.drawable.icons_data_center_appliance
            )
            "network boot agent" -> ContextCompat.getDrawable(
                mActivity,
                R.drawable.icons_network_boot_agent
            )
            "cd-based oses" -> ContextCompat.getDrawable(mActivity, R.drawable.icons_cd_based_oses)
            "scanner" -> ContextCompat.getDrawable(mActivity, R.drawable.home_office)
            else -> ContextCompat.getDrawable(mActivity, android.R.drawable.screen_background_light)
        }
        return drawable

    }

    override fun getItemCount(): Int {
        return mClientsList.size
    }

    /**
     * The id is the position, so it changes whenever rows are reordered or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Copying into a new ArrayList means later changes to the caller's list do not reach the
     * adapter until this is called again.
     */
    fun updateListData(mClientList: List<ClientListModel.InfoBean>, deviceType: String) {
        mClientsList = ArrayList(mClientList)
        this.deviceType = deviceType
        notifyDataSetChanged()
    }

    /**
     * Compared with "disconnectedTab" and "staticTab" during binding. The empty default acts as
     * neither, so rows bound before this is set have no swipe delete.
     */
    var clickedTab = ""

    /**
     * A fun interface, so callers can pass a lambda. It receives the tapped client and its adapter
     * position.
     */
    fun interface OnItemClick {
        fun onItemClick(clientsDevice: ClientListModel.InfoBean, position: Int)
    }

    fun interface OnDeleteButtonClick {
        fun onDeleteClick(clientsDeviceList: ArrayList<ClientListModel.InfoBean>)
    }
}
