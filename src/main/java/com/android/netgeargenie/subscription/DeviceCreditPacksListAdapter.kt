/*
 * RecyclerView adapter that shows a user's device credit packs as swipeable rows. Each bind fills
 * in the name, activation and expiry dates and the credit count. It then uses the plan status and
 * cancel type to decide whether the row can be swiped open to reveal a cancel action.
 * ViewBinderHelper keeps swipe state per planId and allows only one open row at a time. A tap on
 * the revealed action goes to the item click listener with the row position and an action code: 0
 * for cancelling auto renewal, 1 for cancelling the subscription.
 */
package com.android.netgeargenie.subscription

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.iclasses.onItemClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import java.util.ArrayList

class DeviceCreditPacksListAdapter(mActivity: DeviceCreditPacksListView,
                                   mDeviceCreditPackList: ArrayList<SubscriptionUserPacks>,
                                   mListener: onItemClickListener) : androidx.recyclerview.widget.RecyclerView.Adapter<DeviceCreditPacksListAdapter.ViewHolder>() {
    private var activity: DeviceCreditPacksListView = mActivity
    private var deviceCreditPacks: ArrayList<SubscriptionUserPacks> = mDeviceCreditPackList
    private val itemClickListener: onItemClickListener = mListener
    /**
     * Tracks open or closed swipe state keyed by planId, so a recycled view restores the state of
     * the pack it now shows.
     */
    private val viewBinderHelper = ViewBinderHelper()

    override fun getItemCount(): Int {
        return deviceCreditPacks.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val creditPack = deviceCreditPacks[position]
        viewBinderHelper.setOpenOnlyOne(true)
        viewBinderHelper.bind(viewHolder.mSwipeLayout, creditPack.planId)

        if (!creditPack.planType.isNullOrEmpty()) {
            viewHolder.mTvPackName.text = creditPack.planType
        }
        // The timestamp is multiplied by 1000 before formatting, e.g. 1600000000 becomes
        // 1600000000000.
        if (creditPack.startDate > 0) {
            val formattedDate = "${activity.resources?.getString(R.string.activation)}: ${NetgearUtils.convertTimeStampToDate(creditPack.startDate * 1000,
                    "dd MMMM, yyyy hh:mm a")}"
            viewHolder.mTvActivationDate.text = formattedDate
        }

        bindExpiryDate(viewHolder, creditPack)

        if (creditPack.deviceCredits > 0) {
            viewHolder.mTvCount.text = "${creditPack.deviceCredits}"
        }
        // Hide the Delete Layout
        viewHolder.mDeleteLayout.visibility = View.GONE
        // Each row starts hidden and locked, and bindPackStatus unlocks it only for active packs
        // whose cancel type allows an action, so a recycled row does not carry over a previous
        // row's action.
        viewHolder.mSwipeLayout.setLockDrag(true)
        // Status and cancel type arrive as strings and are compared as ints after conversion.
        bindPackStatus(viewHolder, position, NetgearUtils.convertStringToInt(creditPack.planStatus),
                NetgearUtils.convertStringToInt(creditPack.cancelType))
    }


    /**
     * Bind expiration date, using the renewal end time for auto renewal plans.
     */
    private fun bindExpiryDate(holder: ViewHolder, packs: SubscriptionUserPacks?) {
        packs?.apply {
            // Auto renewal counts only when isAutoRenewal is exactly "1" and autoRenewalEndTime is
            // positive. For example, "1" with an end time of 0 falls through to endDate, and when
            // endDate is also 0 the expiry text is left unchanged.
            val isAutoRenewalPlan = !TextUtils.isEmpty(this.isAutoRenewal) &&
                    "1" == this.isAutoRenewal && packs.autoRenewalEndTime > 0
            if (isAutoRenewalPlan) {
                val renewalDate = "${activity.resources?.getString(R.string.expiration)}: ${
                NetgearUtils.convertTimeStampToDate(packs.autoRenewalEndTime * 1000, "dd MMMM, yyyy hh:mm a")}"
                holder.mTvExpiryDate.text = renewalDate
            } else if (packs.endDate > 0) {
                val expiryDate = "${activity.resources?.getString(R.string.expiration)}: ${
                NetgearUtils.convertTimeStampToDate(packs.endDate * 1000, "dd MMMM, yyyy hh:mm a")}"
                holder.mTvExpiryDate.text = expiryDate
            }
        }
    }

    private fun bindPackStatus(holder: ViewHolder, position: Int, planStatus: Int, cancelType: Int) {
        // Status 2 is an active pack, shown with green status text, an azure count and a
        // configured cancel action. Any other value is shown as expired with a grey count and no
        // action.
        if (planStatus == 2) {
            configureDeleteAction(holder, position, cancelType)
            holder.mTvPackStatus.text = activity.resources.getString(R.string.active)
            holder.mTvPackStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green))
            holder.mTvCount.setTextColor(ContextCompat.getColor(activity, R.color.azure))
        } else {
            holder.mTvPackStatus.text = activity.resources.getString(R.string.expired)
            holder.mTvPackStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink))
            holder.mTvCount.setTextColor(ContextCompat.getColor(activity, R.color.cool_Grey))
        }
    }

    private fun configureDeleteAction(holder: ViewHolder, position: Int, cancelType: Int) {
        // Here, based on cancel type initiating the action
        if (cancelType == 3) {
            holder.mDeleteLayout.visibility = View.GONE
            holder.mSwipeLayout.setLockDrag(true)
        } else {
            holder.mDeleteLayout.visibility = View.VISIBLE
            // Unlocking the Lock drag state of Swipe layout
            holder.mSwipeLayout.setLockDrag(false)
            if (cancelType == 2) {
                holder.mTvDelete.text = activity.resources.getString(R.string.cancel_auto_renewal)
                // The click lambda captures the position from this bind, so it reports the row's
                // position as of its last bind.
                holder.mDeleteLayout.setOnClickListener { dispatchAutoRenewalClick(this, position) }
            } else {
                holder.mTvDelete.text = activity.resources.getString(R.string.cancel_subscription)
                holder.mDeleteLayout.setOnClickListener { dispatchCancelClick(this, position) }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = activity.layoutInflater.inflate(R.layout.device_credit_pack_list_item, viewGroup, false)
        return ViewHolder(view)
    }

    private fun dispatchAutoRenewalClick(adapter: DeviceCreditPacksListAdapter, position: Int) {
        adapter.itemClickListener.onItemClick(position, 0)
    }

    private fun dispatchCancelClick(adapter: DeviceCreditPacksListAdapter, position: Int) {
        adapter.itemClickListener.onItemClick(position, 1)
    }

    /**
     * Looks up each child view once per inflated row, so binding reuses these references instead
     * of repeating findViewById.
     */
    class ViewHolder(var view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        val mTvActivationDate: CustomTextView = view.findViewById(R.id.mTvActivationDate)
        val mTvExpiryDate: CustomTextView = view.findViewById(R.id.mTvExpiryDate)
        val mTvCount: CustomTextView = view.findViewById(R.id.mTvCount)
        val mTvDelete: CustomTextView = view.findViewById(R.id.mTvDelete)
        val mTvPackName: CustomTextView = view.findViewById(R.id.mTvPackName)
        val mTvPackStatus: CustomTextView = view.findViewById(R.id.mTvPackStatus)
        val mDeleteLayout: FrameLayout = view.findViewById(R.id.mDeleteLayout)
        val mSwipeLayout: SwipeRevealLayout = view.findViewById(R.id.mSwipeLayout)

    }

}
