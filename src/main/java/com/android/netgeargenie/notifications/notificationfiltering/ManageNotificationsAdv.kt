/*
 * Shows the advanced notification-management screen. Two rows open the global and the location
 * notification settings screens, and a text link opens the cloud portal through NetgearUtils.
 * onCreate injects dependencies, inflates the layout, binds the three views and sets up the shared
 * header. Only after that does it register this activity as the click listener, because the
 * lateinit views must be assigned before assignClicks touches them.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView

import dagger.android.AndroidInjection

class ManageNotificationsAdv : BaseActivity(), View.OnClickListener {
    private lateinit var globalSettingsLayout: LinearLayout
    private lateinit var locationSettingsLayout: LinearLayout
    private lateinit var insightCloudPortalView: CustomTextView

    private fun assignClicks() {
        globalSettingsLayout.setOnClickListener(this)
        locationSettingsLayout.setOnClickListener(this)
        insightCloudPortalView.setOnClickListener(this)
    }

    private fun manageHeaderView() {
        // The header manager is a single shared instance, so each call resets it for this
        // activity: a back arrow on the left, nothing on the right and no progress loader.
        HeaderViewManager.getInstance().initializeHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.manage_notifications))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * One listener serves all three views and dispatches by view id; a null view or an unknown id
     * does nothing.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when {
            id != null && id == R.id.mLlGlobalSettings -> {
                startActivity(Intent(this, GlobalSettings::class.java))
            }

            id != null && id == R.id.mLlLocationSettings -> {
                startActivity(Intent(this, LocationNotificationSettings::class.java))
            }

            id != null && id == R.id.tvInsightCloudPortal -> {
                NetgearUtils.openInsightCloudPortal(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // activity starts.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.manage_notification_adv)
        globalSettingsLayout = findViewById(R.id.mLlGlobalSettings)
        locationSettingsLayout = findViewById(R.id.mLlLocationSettings)
        insightCloudPortalView = findViewById(R.id.tvInsightCloudPortal)
        manageHeaderView()
        assignClicks()
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {

        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                // The header's back arrow behaves like the system back key.
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {}
        }
    }
}
