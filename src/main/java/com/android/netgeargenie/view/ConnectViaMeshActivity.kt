/*
 * Shows the pages of ConnectViaMeshPagerAdapter in a swipeable pager, with a TabLayout acting as
 * dot indicators, and closes when the cross button is tapped. All wiring happens once in onCreate,
 * after injection and setting the layout.
 */
package com.android.netgeargenie.view

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.android.netgeargenie.R
import com.android.netgeargenie.adapter.ConnectViaMeshPagerAdapter
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjection

class ConnectViaMeshActivity : BaseActivity(), View.OnClickListener {
    private lateinit var meshViewPager: ViewPager
    private lateinit var tabDots: TabLayout
    private var pagerAdapter: ConnectViaMeshPagerAdapter? = null
    private lateinit var crossButton: RelativeLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate, the order AndroidInjection expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conncet_via_mesh)

        setupViews()

    }

    private fun setupViews() {
        // Initialize views
        meshViewPager = findViewById(R.id.meshViewPager)
        tabDots = findViewById(R.id.tabDots)
        crossButton = findViewById(R.id.rlCrossBtn)

        // Initialize adapter
        pagerAdapter = ConnectViaMeshPagerAdapter(this)
        meshViewPager.adapter = pagerAdapter

        // Reset current item
        meshViewPager.setCurrentItem(0, true)

        // Setup tab layout with view pager
        tabDots.setupWithViewPager(meshViewPager, true)

        // Set click listener
        crossButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the cross button is registered, so any other id is ignored.
            R.id.rlCrossBtn -> finish()
        }
    }
}
