/*
 * Runs a full-screen AirBridge info walkthrough. It hosts the five-page adapter in a ViewPager,
 * with dot tabs that follow the current page. onCreate injects dependencies, sets the layout and
 * then calls initViews, which must run after setContentView so that the findViewById calls can
 * find their views. The screen closes through the cross button or the back key.
 */
package com.android.netgeargenie.wifi.airbridge

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.android.netgeargenie.R
import com.android.netgeargenie.view.BaseActivity
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjection

class AirBridgeInfoScreen : BaseActivity(), View.OnClickListener {

    private var adapter: AirBridgeInfoListAdapter? = null
    private lateinit var meshViewPager: ViewPager
    private lateinit var tabDots: TabLayout
    private lateinit var rlCrossBtn: RelativeLayout

    private fun initViews() {
        meshViewPager = findViewById(R.id.meshViewPager);
        tabDots = findViewById(R.id.tabDots)
        rlCrossBtn = findViewById(R.id.rlCrossBtn)

        adapter = AirBridgeInfoListAdapter(this)
        meshViewPager.adapter = adapter
        meshViewPager.setCurrentItem(0, true)
        // This runs after the adapter is set, so the tab layout builds one dot per adapter page
        // (five). Passing true keeps the dots refreshed if the adapter's data changes.
        tabDots.setupWithViewPager(meshViewPager, true)
        rlCrossBtn.setOnClickListener(this)

    }

    override fun onBackPressed() {
        super.onBackPressed();
        finish()
    }

    override fun onClick(clickedView: View?) {
        // Only the cross button registers this listener, and the id check restricts finishing to
        // that view.
        if (clickedView?.id == R.id.rlCrossBtn)
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conncet_via_mesh)
        initViews()
    }


}
