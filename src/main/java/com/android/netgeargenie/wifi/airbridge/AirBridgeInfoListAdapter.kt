/*
 * Shows a fixed set of five AirBridge help pages inside a ViewPager. Every page inflates the same
 * item layout. bindPageViews first hides all five info groups, then shows the one group that
 * matches the page position and fills in the shared title, description and image for that page.
 * instantiateItem hands back the inflated view itself as the page key, and isViewFromObject and
 * destroyItem both rely on that. The only state held is the context, which is used for inflation
 * and resource lookups.
 */
package com.android.netgeargenie.wifi.airbridge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

class AirBridgeInfoListAdapter(val mContext: Context) : PagerAdapter() {

    /**
     * The count must match the branches 0 to 4 in bindPageViews. If the count is raised without
     * adding a branch, the extra positions match nothing and show a page with every group hidden
     * and the layout's default title, description and image.
     */
    override fun getCount(): Int {
        return 5
    }

    /**
     * instantiateItem returns the page view as its key, so the view and the key are the same
     * object and plain equality is enough to match them.
     */
    override fun isViewFromObject(view: View, objView: Any): Boolean {
        return view == objView
    }

    /**
     * The views are looked up again for every page, because each position gets its own freshly
     * inflated copy of the layout.
     */
    private fun bindPageViews(view: View, position: Int) {
        val tvInfoTitle: CustomTextView = view.findViewById(R.id.tvInfoTitle)
        val tvInfoDesc: CustomTextView = view.findViewById(R.id.tvInfoDesc)
        val ivABInfo: ImageView = view.findViewById(R.id.ivABInfo)
        val llGroupInfo: LinearLayout = view.findViewById(R.id.llABGroupInfo)
        val llFresnelZoneInfo: LinearLayout = view.findViewById(R.id.llFresnelZoneInfo)
        val llAntennaAlignment: LinearLayout = view.findViewById(R.id.llAntennaAlignmentInfo)
        val llABModeInfo: LinearLayout = view.findViewById(R.id.llABModeInfo)
        val llABLedInfo: LinearLayout = view.findViewById(R.id.llABLedInfo)

        // hide all views
        hideAllInfoGroups(
            llGroupInfo,
            llFresnelZoneInfo,
            llAntennaAlignment,
            llABModeInfo,
            llABLedInfo
        )

        // Exactly one helper runs per position. Each helper sets the title, decides whether the
        // description shows, sets the image and makes its own group visible again after the hide
        // step above.
        when (position) {
            0 -> {
                bindGroupInfo(tvInfoTitle, tvInfoDesc, ivABInfo, llGroupInfo)
            }
            1 -> {
                bindFresnelZoneInfo(tvInfoTitle, tvInfoDesc, ivABInfo, llFresnelZoneInfo)
            }

            2 -> {
                bindAntennaAlignmentInfo(tvInfoTitle, tvInfoDesc, ivABInfo, llAntennaAlignment)
            }

            3 -> {
                bindModeInfo(tvInfoTitle, tvInfoDesc, ivABInfo, llABModeInfo)
            }

            4 -> {
                bindLedPatternsInfo(tvInfoTitle, tvInfoDesc, ivABInfo, llABLedInfo);
            }
        }
    }

    /**
     * The description is set to INVISIBLE here, not GONE. It still takes up space, so the image
     * and the LED group keep the spacing they would have if the text were there. The group page
     * and the antenna page use GONE instead, which collapses that space.
     */
    private fun bindLedPatternsInfo(
        tvInfoTitle: CustomTextView,
        tvInfoDesc: CustomTextView,
        ivABInfo: ImageView,
        llABLedInfo: LinearLayout
    ) {
        tvInfoTitle.text = mContext.getString(R.string.led_patterns)
        tvInfoDesc.visibility = View.INVISIBLE
        ivABInfo.setImageDrawable(
            ContextCompat.getDrawable(
                mContext, R.drawable.led_patterns
            )
        )
        llABLedInfo.visibility = View.VISIBLE
    }

    /**
     * This page and the Fresnel zone page are the only two that show the description line, each
     * with its own string below the title.
     */
    private fun bindModeInfo(
        tvInfoTitle: CustomTextView,
        tvInfoDesc: CustomTextView,
        ivABInfo: ImageView,
        llABModeInfo: LinearLayout
    ) {
        tvInfoTitle.text = mContext.getString(R.string.airbridge_mode)
        tvInfoDesc.visibility = View.VISIBLE
        tvInfoDesc.text = mContext.getString(R.string.time_division_multiple_access)
        ivABInfo.setImageDrawable(
            ContextCompat.getDrawable(
                mContext, R.drawable.tdma
            )
        )
        llABModeInfo.visibility = View.VISIBLE
    }

    private fun bindGroupInfo(
        tvInfoTitle: CustomTextView,
        tvInfoDesc: CustomTextView,
        ivABInfo: ImageView,
        llGroupInfo: LinearLayout
    ) {
        tvInfoTitle.text = mContext.getString(R.string.what_is_an_air_bridge_group)
        tvInfoDesc.visibility = View.GONE
        ivABInfo.setImageDrawable(
            ContextCompat.getDrawable(
                mContext, R.drawable.air_bridge_info_icon
            )
        )
        llGroupInfo.visibility = View.VISIBLE
    }

    private fun bindAntennaAlignmentInfo(
        tvInfoTitle: CustomTextView,
        tvInfoDesc: CustomTextView,
        ivABInfo: ImageView,
        antennaAlignmentInfo: LinearLayout
    ) {
        tvInfoTitle.text = mContext.getString(R.string.how_to_do_antenna_alignment)
        tvInfoDesc.visibility = View.GONE
        ivABInfo.setImageDrawable(
            ContextCompat.getDrawable(
                mContext, R.drawable.antenna_alignment_info
            )
        )
        antennaAlignmentInfo.visibility = View.VISIBLE
    }

    private fun bindFresnelZoneInfo(
        tvInfoTitle: CustomTextView,
        tvInfoDesc: CustomTextView,
        ivABInfo: ImageView,
        llFresnelZoneInfo: LinearLayout
    ) {
        tvInfoTitle.text = mContext.getString(R.string.signal_path_clearance)
        tvInfoDesc.visibility = View.VISIBLE
        tvInfoDesc.text = mContext.getString(R.string.fresnel_zone)
        ivABInfo.setImageDrawable(
            ContextCompat.getDrawable(
                mContext, R.drawable.fresnel_zone
            )
        )
        llFresnelZoneInfo.visibility = View.VISIBLE
    }


    /**
     * Hiding every group first means only the group picked by position ends up visible, whatever
     * visibility the layout declares by default.
     */
    private fun hideAllInfoGroups(
        llGroupInfo: LinearLayout,
        llFresnelZoneInfo: LinearLayout,
        llAntennaAlignment: LinearLayout,
        llABModeInfo: LinearLayout,
        llABLedInfo: LinearLayout
    ) {
        llFresnelZoneInfo.visibility = View.GONE
        llGroupInfo.visibility = View.GONE
        llAntennaAlignment.visibility = View.GONE
        llABModeInfo.visibility = View.GONE
        llABLedInfo.visibility = View.GONE
    }

    /**
     * The view is inflated with attachToRoot false and then added to the container by hand, so the
     * adapter controls when it joins the pager. The cast fails at runtime if the root of the item
     * layout is not a ViewGroup.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(
            R.layout.air_bridge_info_item, container, false
        ) as ViewGroup
        bindPageViews(view, position)
        container.addView(view)
        return view
    }

    /**
     * The key here is the view that instantiateItem returned, so casting it back to View and
     * removing it from the container undoes exactly that add.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

}
