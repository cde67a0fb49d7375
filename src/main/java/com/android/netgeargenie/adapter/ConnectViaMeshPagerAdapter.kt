/*
 * Supplies a fixed three-page ViewPager of mesh placement guidance, with every page inflated from
 * one shared layout. instantiateItem inflates a page, hands it to bindPage to switch content by
 * position, adds it to the container and returns the view itself as the page key, which
 * isViewFromObject compares by identity. Page 0 shows the devices block and hides the
 * text-and-image block, while pages 1 and 2 do the reverse and fill in their own texts and
 * illustration.
 */
package com.android.netgeargenie.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

class ConnectViaMeshPagerAdapter(mContext: Context) : PagerAdapter() {
    /**
     * Assigned once from the constructor argument. The show methods force it with !! when loading
     * drawables, so it must be non-null while pages are created.
     */
    var context: Context? = null

    init {
        this.context = mContext
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so inflate returns the page root itself, which is added to the
        // container explicitly below; passing true would return the container instead.
        val layout = inflater.inflate(R.layout.connect_via_mesh_page_view, container, false) as ViewGroup
        bindPage(layout, position)
        container.addView(layout)
        // This same view object is what ViewPager later passes back to isViewFromObject and
        // destroyItem.
        return layout
    }

    /* Remove the item from the view */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /* Return the number of pages to display*/
    override fun getCount(): Int {
        // Must match the positions bindPage handles, 0 through 2. A larger count would add pages
        // that keep the layout's default visibility.
        return 3
    }

    override fun isViewFromObject(view: View, objView: Any): Boolean {
        return view == objView
    }

    private fun bindPage(view: View, position: Int) {
        val tvMeshDesc: CustomTextView = view.findViewById(R.id.tvMeshDesc)
        val tvPlanAhead: CustomTextView = view.findViewById(R.id.tvPlanAhead)
        val mRlMeshNetworkDevices: RelativeLayout = view.findViewById(R.id.mRlMeshNetworkDevices)
        val rlMeshNetwork: RelativeLayout = view.findViewById(R.id.rlMeshViaNetwork)
        val ivLineSatellite: ImageView = view.findViewById(R.id.ivPositionSatellite)

        // There is no else branch, so any other position leaves the inflated views exactly as the
        // layout defines them.
        when (position) {
            // Position 0 only toggles visibility and leaves the description texts and image
            // untouched.
            0 -> showDevicesLayout(mRlMeshNetworkDevices, rlMeshNetwork)
            1 -> showLineOfSightPage(
                mRlMeshNetworkDevices,
                rlMeshNetwork,
                tvMeshDesc,
                tvPlanAhead,
                ivLineSatellite
            )

            2 -> showObstaclesPage(
                mRlMeshNetworkDevices,
                rlMeshNetwork,
                tvMeshDesc,
                tvPlanAhead,
                ivLineSatellite
            )
        }
    }

    private fun showDevicesLayout(
        mRlMeshNetworkDevices: RelativeLayout,
        rlMeshNetwork: RelativeLayout
    ) {
        mRlMeshNetworkDevices.visibility = View.VISIBLE
        rlMeshNetwork.visibility = View.GONE
    }

    private fun showLineOfSightPage(
        mRlMeshNetworkDevices: RelativeLayout,
        rlMeshNetwork: RelativeLayout,
        tvMeshDesc: CustomTextView,
        tvPlanAhead: CustomTextView,
        ivLineSatellite: ImageView
    ) {
        mRlMeshNetworkDevices.visibility = View.GONE
        rlMeshNetwork.visibility = View.VISIBLE
        // A null context makes getText return null here, whereas the drawable lookup below throws
        // through !!.
        tvMeshDesc.setText(context?.getText(R.string.direct_line_of_sight))
        tvPlanAhead.setText(context?.getText(R.string.plan_ahead_line))
        ivLineSatellite.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.network_map
            )
        )
    }

    private fun showObstaclesPage(
        mRlMeshNetworkDevices: RelativeLayout,
        rlMeshNetwork: RelativeLayout,
        tvMeshDesc: CustomTextView,
        tvPlanAhead: CustomTextView,
        ivLineSatellite: ImageView
    ) {
        mRlMeshNetworkDevices.visibility = View.GONE
        rlMeshNetwork.visibility = View.VISIBLE
        tvMeshDesc.setText(context?.getText(R.string.minimize_obstacles_between_root))
        tvPlanAhead.setText(context?.getText(R.string.plan_ahead_reduce))
        // Same visibility switch as page 1; only the two strings and the drawable differ.
        ivLineSatellite.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.drawable.mesh_network
            )
        )
    }
}
