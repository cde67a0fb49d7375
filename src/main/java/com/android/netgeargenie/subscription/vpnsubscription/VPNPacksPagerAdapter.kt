/*
 * Two-page pager for VPN credits: page 0 covers groups and page 1 covers users. Each page inflates
 * the same layout and fills in the total, used and available counts, plus an optional "included
 * free" line, from the shared vpnCredits details. updateCreditsValues swaps in new details and
 * calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager then
 * destroys and re-instantiates both pages so they rebind with the new values.
 */
package com.android.netgeargenie.subscription.vpnsubscription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.android.netgeargenie.R
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

class VPNPacksPagerAdapter(mContext: Context) : PagerAdapter() {

    private var vpnCredits : VpnServicesModel.DetailsBean = VpnServicesModel.DetailsBean()
    var context : Context? = null

    init {
        context = mContext
    }

    override fun getCount(): Int {
        // Fixed at two pages, which matches the position 0 and else branches in bindCreditsView.
        return 2
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the inflated layout itself as the page key, so an identity check
        // is enough.
        return view === obj
    }


    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)

        val layout = inflater.inflate(R.layout.vpn_services_pager_view, collection, false) as ViewGroup
        bindCreditsView(layout, position)
        // The page must be attached to the container here; destroyItem later removes that same
        // object.
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as changed after notifyDataSetChanged, which forces the pages to be
        // rebuilt; otherwise existing pages would keep the old counts.
        return POSITION_NONE
    }

    private fun bindCreditsView(layout: View, position: Int) {
        val tvTotalCredits = layout.findViewById<CustomTextView>(R.id.tvTotalCredits)
        val tvUsedCredits = layout.findViewById<CustomTextView>(R.id.tvUsedCredits)
        val mTvGroupType = layout.findViewById<CustomTextView>(R.id.mTvGroupType)
        val tvTotalCreditsValue = layout.findViewById<CustomTextView>(R.id.tvTotalCreditsValue)
        val tvUsedCreditsValue = layout.findViewById<CustomTextView>(R.id.tvUsedCreditsValue)
        val tvAvailCreditsValue = layout.findViewById<CustomTextView>(R.id.tvAvailCreditsValue)

        val mTotal : Int
        val mUsed : Int
        // Position 0 reads the group fields and any other position reads the user fields, into the
        // same labels.
        if (position == 0) {
            tvTotalCredits.text = context?.resources?.getString(R.string.vpn_group_credits)
            tvUsedCredits.text = context?.resources?.getString(R.string.total_groups)
            mTotal = NetgearUtils.convertStringToInt(vpnCredits.groupCredits)
            mUsed = NetgearUtils.convertStringToInt(vpnCredits.totalGroups)
        } else {
            tvTotalCredits.text = context?.resources?.getString(R.string.vpn_user_credits)
            tvUsedCredits.text = context?.resources?.getString(R.string.total_users)
            mTotal = NetgearUtils.convertStringToInt(vpnCredits.userCredits)
            mUsed = NetgearUtils.convertStringToInt(vpnCredits.totalUsers)
        }
        bindFreeVpnText(position, mTvGroupType, vpnCredits)
        // Available is clamped at zero: total 5 and used 7 shows 0 rather than -2.
        var mAvail = mTotal - mUsed
        if (mAvail < 0) mAvail = 0
        tvTotalCreditsValue.text = mTotal.toString()
        tvUsedCreditsValue.text = mUsed.toString()
        tvAvailCreditsValue.text = mAvail.toString()
    }

    /**
     * The free line shows only when the free count is non-null and converts to more than zero. The
     * raw string, not the converted number, goes into the included_free format, so "3" is inserted
     * as "3".
     */
    private fun bindFreeVpnText(position: Int, mTvGroupType: CustomTextView, vpnCredits: VpnServicesModel.DetailsBean) {
        if (position == 0) {
            if (vpnCredits.freeVpnGroups != null && NetgearUtils.convertStringToInt(vpnCredits.freeVpnGroups) > 0
            ) {
                mTvGroupType.visibility = View.VISIBLE
                val format = context!!.resources.getString(R.string.included_free)
                mTvGroupType.text = String.format(format, vpnCredits.freeVpnGroups)
            } else {
                mTvGroupType.visibility = View.GONE
            }
        } else {
            if (vpnCredits.freeVpnUsers != null && NetgearUtils.convertStringToInt(vpnCredits.freeVpnUsers) > 0
            ) {
                mTvGroupType.visibility = View.VISIBLE
                val format = context!!.resources.getString(R.string.included_free)
                mTvGroupType.text = String.format(format, vpnCredits.freeVpnUsers)
            } else {
                mTvGroupType.visibility = View.GONE
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Both pages have an empty title.
        return ""
    }

    /**
     * Until this is first called, pages bind from a default-constructed DetailsBean.
     */
    fun updateCreditsValues(vpnCredits: VpnServicesModel.DetailsBean) {
        this.vpnCredits = vpnCredits
        notifyDataSetChanged()
    }
}
