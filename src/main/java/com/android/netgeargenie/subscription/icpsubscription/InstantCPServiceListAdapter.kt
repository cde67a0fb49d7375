package com.android.netgeargenie.subscription.icpsubscription

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.android.netgeargenie.R
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

/**
 * Custom ListView Adapter used to parsed information over different rows in ListView.
 */
class InstantCPServiceListAdapter
/**
 * Method used to initialize class and its member variables
 *
 * @param context activity context
 * @param itemClick     callback listener
 * @param services      list of service
 * @param serviceType   type of service
 * @param role          role of the logged in user
 */
(private val context: Context,
        private val itemClick: OnItemClick,
        private val services: List<InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean>
        , private val serviceType: Int, private val role: String) : BaseExpandableListAdapter() {
    // Built once from the activity context and reused for every group and child row.
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    // Caches the header row's views; it is stored in the row's tag so recycled rows skip
    // findViewById.
    class GroupViewHolder(view: View) {
        val ivArrow: ImageView
        val tvSkuId: CustomTextView
        val tvKeyId: CustomTextView

        init {
            this.ivArrow = view.findViewById(R.id.ivArrow)
            this.tvSkuId = view.findViewById(R.id.tvSkuId)
            this.tvKeyId = view.findViewById(R.id.tvKeyId)
        }

    }

    // Caches the detail row's views; it is kept in the tag of views inflated from
    // vpn_service_list_item.
    class ChildViewHolder(view: View) {
        val tvStartDate: CustomTextView
        val tvEndTxt: CustomTextView
        val tvEndDate: CustomTextView
        val tvGroupTxt: CustomTextView
        val tvGroupCredits: CustomTextView
        val tvUserCredits: CustomTextView
        val tvUserTxt: CustomTextView
        val btnCancelService: CustomTextView

        init {
            tvStartDate = view.findViewById(R.id.tvStartDate)
            tvEndTxt = view.findViewById(R.id.tvEndTxt)
            tvEndDate = view.findViewById(R.id.tvEndDate)
            tvGroupTxt = view.findViewById(R.id.tvGroupTxt)
            tvGroupCredits = view.findViewById(R.id.tvGroupCredits)
            tvUserCredits = view.findViewById(R.id.tvUserCredits)
            tvUserTxt = view.findViewById(R.id.tvUserTxt)
            btnCancelService = view.findViewById(R.id.btnCancelService)
        }

    }

    interface OnItemClick {
        /**
         * callback method which notify subscriber about cancel request click.
         *
         * @param clickedListItmeModel service object
         */
        fun onCancelClick(clickedListItmeModel: InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean)
    }

    // Each group has exactly one child (see getChildrenCount), so the child is the group's own
    // service and childposition is ignored.
    override fun getChild(groupposition: Int, childposition: Int): InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean {
        return this.services[groupposition]
    }

    override fun getChildId(groupposition: Int, childposition: Int): Long {
        // Always 0, since every group holds a single child.
        return childposition.toLong()
    }

    /**
     * Method used to initialize each child item over ListView.
     *
     * @param groupposition items position
     * @param childposition items position
     * @param convertView   view objects
     */
    override fun getChildView(groupposition: Int, childposition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val holder: ChildViewHolder
        val view: View

        if (convertView == null) {
            // set layout
            view = inflater.inflate(R.layout.vpn_service_list_item, parent, false)
            holder = ChildViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The tag cast assumes convertView was inflated by this method, since only those views
            // carry a ChildViewHolder.
            holder = convertView.tag as ChildViewHolder
        }
        bindChildView(holder, services[groupposition])

        return view
    }

    /**
     * Binds the details of a service to its child row.
     *
     * @param holder       child row views
     * @param servicesList service to show
     */
    private fun bindChildView(holder: ChildViewHolder, servicesList: InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean) {
        // The cancel button shows only for non-previous services and only when the role is "4";
        // otherwise it stays hidden whatever the cancelType.
        if (serviceType != InstantCPServicesListScreen.SERVICE_PREVIOUS && "4" == role) {
            updateCancelButton(holder, servicesList)
        } else {
            holder.btnCancelService.visibility = View.GONE
        }
        // Re-set on every bind because recycled rows would otherwise keep a listener bound to an
        // earlier service.
        holder.btnCancelService.setOnClickListener { v -> onCancelButtonClicked(servicesList, v) }

        // set group credits
        if (!TextUtils.isEmpty(servicesList.details!!.packCount.toString())) {
            // details must be non-null here; the !! throws otherwise.
            holder.tvGroupCredits.text = servicesList.details!!.packCount.toString()
        } else {
            holder.tvGroupCredits.text = "0"
        }

        // set group credits text
        holder.tvGroupTxt.text = context.resources.getString(R.string.instant_captive_portal_credits)
        // set user credits and text
        holder.tvUserCredits.visibility = View.GONE
        // User credits are never shown on this screen; only pack credits appear.
        holder.tvUserTxt.visibility = View.GONE

        // set start date
        holder.tvStartDate.text = NetgearUtils.convertTimeStampToDate(servicesList.startDate, "MMM-dd-yyyy")
        // set end date
        holder.tvEndDate.text = NetgearUtils.convertTimeStampToDate(servicesList.endDate, "MMM-dd-yyyy")

        updateEndDateStyle(holder, servicesList)


    }

    // For previous services, a service with isCancelled "1" gets a pink "cancelled" label with a
    // grey date. Any other gets a charcoal "end date" label with a pink date.
    private fun updateEndDateStyle(holder: ChildViewHolder, servicesList: InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean) {
        if (serviceType == InstantCPServicesListScreen.SERVICE_PREVIOUS) {
            holder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.reddishPink))
            if (!TextUtils.isEmpty(servicesList.isCancelled) && servicesList.isCancelled == "1") {
                holder.tvEndTxt.setTextColor(ContextCompat.getColor(context, R.color.reddishPink))
                holder.tvEndTxt.text = context.getText(R.string.cancelled)
                holder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.cool_Grey))
            } else {
                holder.tvEndTxt.setTextColor(ContextCompat.getColor(context, R.color.charcoal_Grey))
                holder.tvEndTxt.text = context.getString(R.string.end_date)
            }
        } else {
            holder.tvEndDate.setTextColor(ContextCompat.getColor(context, R.color.cool_Grey))
        }
    }

    /**
     * Method use to check validation of cancel button and set cancel button text.
     *
     * @param servicesList model class instance
     */
    private fun updateCancelButton(holder: ChildViewHolder, servicesList: InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean) {
        // An empty cancelType or "3" means no cancel action. "1" offers a full cancel, and every
        // other value offers cancelling auto-renewal.
        if (TextUtils.isEmpty(servicesList.cancelType) || servicesList.cancelType == "3") {
            holder.btnCancelService.visibility = View.GONE
        } else {
            holder.btnCancelService.visibility = View.VISIBLE
            if (servicesList.cancelType == "1") {
                holder.btnCancelService.text = context.getString(R.string.cancel_service)
            } else {
                holder.btnCancelService.text = context.getString(R.string.cancel_auto_renewal)
            }
        }
    }

    override fun getChildrenCount(groupposition: Int): Int {
        // Every service expands to one detail row.
        return 1
    }

    override fun getGroup(groupposition: Int): InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean {
        return this.services[groupposition]
    }

    override fun getGroupCount(): Int {
        return this.services.size
    }

    override fun getGroupId(groupposition: Int): Long {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupposition.toLong()
    }

    /**
     * Method used to initialize each group item over ListView
     *
     * @param groupposition items position
     * @param isExpanded    item state
     * @param convertView   view objects
     */
    override fun getGroupView(groupposition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val servicesList = services[groupposition]
        // initialize GroupViewHolder
        val holder: GroupViewHolder
        val view: View

        if (convertView == null) {
            // set layout
            view = inflater.inflate(R.layout.vpn_service_list_item_header, parent, false)
            holder = GroupViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as GroupViewHolder
        }

        // The arrow shows the row's current expanded state and is set on every bind, so a recycled
        // header never keeps a stale arrow.
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.drawable.list_arrow_up)
        } else {
            holder.ivArrow.setImageResource(R.drawable.list_arrow_down)
        }
        // initialize group item
        bindGroupView(holder, servicesList)

        return view

    }

    private fun bindGroupView(holder: GroupViewHolder, servicesList: InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean) {

        // set sku id
        holder.tvSkuId.text = servicesList.skuName
        // check key id
        if (TextUtils.isEmpty(servicesList.key)) {
            // Visibility is set in both branches, so a recycled header that showed a key hides it
            // for a service without one.
            holder.tvKeyId.visibility = View.GONE
        } else {
            // set key id
            holder.tvKeyId.visibility = View.VISIBLE
            holder.tvKeyId.text = servicesList.key
        }
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupposition: Int, childposition: Int): Boolean {
        // Rows are not selectable; only the cancel button reacts to touch.
        return false
    }

    /**
     * click listener on each cancel button.
     *
     * @param v instance of view
     */
    private fun onCancelButtonClicked(servicesList: InstantCPModel.DetailsBean.LicenseDetailsBean.CurrentServicesBean,
                                      v: View) {
        itemClick.onCancelClick(servicesList)
    }

}
