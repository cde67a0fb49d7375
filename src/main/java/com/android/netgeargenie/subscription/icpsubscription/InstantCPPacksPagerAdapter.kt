/*
 * Supplies a ViewPager with a single page that shows credit counts taken from an
 * InstantCPModel.DetailsBean. updateCreditsValues swaps in new details and calls
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager then destroys the
 * page and instantiates it again, and instantiateItem runs bindCredits against the current
 * details. Until the first update, the page binds against an empty DetailsBean.
 */
package com.android.netgeargenie.subscription.icpsubscription

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.android.netgeargenie.R
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

class InstantCPPacksPagerAdapter(mContext: Context) : PagerAdapter() {
    var context: Context? = mContext

    /**
     * Replaced as a whole by updateCreditsValues and read only in bindCredits.
     */
    private var details = InstantCPModel.DetailsBean()

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun getCount(): Int {
        return 1
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Treating every page as stale makes notifyDataSetChanged rebuild the page, which is what
     * makes new values appear.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Inflated with attachToRoot false and then added manually below. The double-bang throws
        // if context has been set to null.
        val view = LayoutInflater.from(context!!).inflate(R.layout.vpn_services_pager_view, collection, false) as ViewGroup

        bindCredits(view)

        collection.addView(view)
        return view
    }

    private fun bindCredits(view: View) {
        val tvTotalCreditsText: CustomTextView = view.findViewById(R.id.tvTotalCredits)
        val tvUsedCreditsText: CustomTextView = view.findViewById(R.id.tvUsedCredits)
        val tvTotalCreditsValue: CustomTextView = view.findViewById(R.id.tvTotalCreditsValue)
        val tvUsedCreditsValue: CustomTextView = view.findViewById(R.id.tvUsedCreditsValue)
        val tvAvailCreditsValue: CustomTextView = view.findViewById(R.id.tvAvailCreditsValue)
        tvTotalCreditsText.text = context?.resources?.getString(R.string.instant_captive_portal_credits)
        tvUsedCreditsText.text = context?.resources?.getString(R.string.total_devices)
        val totalDevices = NetgearUtils.convertStringToInt(details.totaldevices)
        val availableCredits = NetgearUtils.convertStringToInt(details.availableCredits)
        val iCPCredits = NetgearUtils.convertStringToInt(details.wifiDeviceCredits)
        // A value is written only when it parses above zero; otherwise the TextView keeps whatever
        // text the layout gave it. For example, totaldevices "5" shows "5", while "0" leaves the
        // text unchanged.
        if (totalDevices > 0)
            tvUsedCreditsValue.text = "$totalDevices"
        if (availableCredits > 0)
            tvAvailCreditsValue.text = "$availableCredits"
        if (iCPCredits > 0)
            tvTotalCreditsValue.text = "$iCPCredits"
    }

    /**
     * The parameter is stored by reference, so later changes to that object will show the next
     * time the page is rebuilt.
     */
    fun updateCreditsValues(vpnCredits: InstantCPModel.DetailsBean) {
        this.details = vpnCredits
        notifyDataSetChanged()
    }

    override fun destroyItem(
        collection: ViewGroup,
        position: Int, view: Any
    ) {
        // Removes the page added in instantiateItem, so it pairs with the addView there when the
        // page is recreated.
        collection.removeView(view as View)
    }

}
