/*
 * Entry screen for VPN management. It reads the org name, org id, "from" flag and br_exits flag
 * from its intent and shows the org name in the header. Tapping the Instant VPN row forwards all
 * four values to InstantVPNManagement under the same keys, where the "from" and br_exits values
 * decide whether the device list is checked. Extras are read before the view and header are set
 * up, because both the sub heading and the forwarded values depend on them.
 */
package com.android.netgeargenie.vpnmanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity

import dagger.android.AndroidInjection

/**
 * Unlike InstantVPNManagement, this class has no view model or data access. It only relays the
 * intent values and handles the header.
 */
class VPNManagement : BaseActivity() {
    private lateinit var activity: Activity
    private lateinit var instantVpnLayout: LinearLayout
    /**
     * The empty and false defaults are what get forwarded when the matching extras are absent.
     * This means InstantVPNManagement always receives all four keys from here.
     */
    private var orgName: String = ""
    private var orgId: String = ""
    private var brExists: Boolean = false
    private var fromVpnManagement: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vpn_management)
        readIntentExtras()
        initView()
        manageHeaderView()
        NetgearUtils.statusBarColor(this, true)
    }

    private fun readIntentExtras() {
        if (intent != null) {
            if (intent.hasExtra("org_name")) {
                orgName = intent.getStringExtra("org_name").toString()
            }
            if (intent.hasExtra("org_id")) {
                orgId = intent.getStringExtra("org_id").toString()
            }
            if (intent.hasExtra("from")) {
                fromVpnManagement = intent.getBooleanExtra("from", false)
            }
            // The key is spelled "br_exits" to match what InstantVPNManagement and
            // VPNGroupListActivity read. Renaming it here alone would break the handoff.
            if (intent.hasExtra("br_exits")) {
                brExists = intent.getBooleanExtra("br_exits", false)
            }

        }
    }


    private fun initView() {
        activity = this
        instantVpnLayout = findViewById(R.id.mLlInstantVpn)
        instantVpnLayout.setOnClickListener {
            openInstantVpn(this, it)
        }
    }

    private fun openInstantVpn(vpnManagement: VPNManagement, view: View?) {
        // Replaces this activity's own intent property with the new Intent before filling it. The
        // values were already copied into fields by readIntentExtras, so they are not lost.
        vpnManagement.intent = Intent(vpnManagement, InstantVPNManagement::class.java)
        vpnManagement.intent.putExtra("org_name", orgName)
        vpnManagement.intent.putExtra("org_id", orgId)
        vpnManagement.intent.putExtra("from", fromVpnManagement)
        vpnManagement.intent.putExtra("br_exits", brExists)
        vpnManagement.startActivity(vpnManagement.intent)
    }

    /*initialize header view*/
    fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this,
            null,
            false,
            headerClickListener
        )

        HeaderViewManager.getInstance().setHeading(true, getString(R.string.vpn_management))
        // Shown as the sub heading, and empty when no "org_name" extra was passed.
        HeaderViewManager.getInstance().setSubHeading(true, orgName)
        // below method used to set left view of double header, boolean, drawable, string
        // boolean is used to check visibility of left view, here is cross icon
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "")

        // below method used to set right view of double header, boolean, drawable, string
        // boolean is used to check visibility of right view, hidden here
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)

    }

    /*header view click listener*/
    private val headerClickListener: HeaderViewClickListener
        get() = object : HeaderViewClickListener {
            // The cross icon on the left behaves like the system back button and closes this
            // screen.
            override fun onClickOfHeaderLeftView() {
                this@VPNManagement.onBackPressed()
            }

            // The right header view is hidden in manageHeaderView, so this handler does nothing.
            override fun onClickOfHeaderRightView() {

            }
        }
}
