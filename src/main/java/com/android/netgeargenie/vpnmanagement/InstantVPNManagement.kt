/*
 * Shows three tappable rows (VPN service, VPN groups, VPN users) and sends each tap to the
 * matching screen. Group and user taps set vpnUserSelected and then call routeAfterSelection. When
 * the activity was started with the "from" flag, the br_exits flag from the intent decides the
 * route. Otherwise SaveGlobalInformation decides whether the device list is fetched again through
 * brHealthVM, and the observed response leads into proceedWithBrCheck. onCreate must read the
 * extras before building the header and find the views before attaching listeners.
 */
package com.android.netgeargenie.vpnmanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.android.netgeargenie.R
import com.android.netgeargenie.br.health.BrHealthVM
import com.android.netgeargenie.br.health.HandleDeviceListFalseFailureCase
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListScreen
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesDetailsView
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.view.BaseActivity

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.json.JSONObject

/**
 * Implements HandleDeviceListFalseFailureCase. initView registers this activity as the navigator
 * of brHealthVM, and handleErrorMessage is the override that ends a fetch with an error dialog.
 */
class InstantVPNManagement : BaseActivity(), HandleDeviceListFalseFailureCase {
    private lateinit var activity: Activity
    private lateinit var vpnServiceLayout: LinearLayout
    private lateinit var vpnGroupLayout: LinearLayout
    private lateinit var vpnUserLayout: LinearLayout
    /**
     * Set only when the "org_id" extra is present. Reading an unset lateinit throws, so the user
     * route under the "from" flag needs this extra.
     */
    private lateinit var orgId: String
    private var orgName: String = ""
    /**
     * Starts from the br_exits extra. On the non-"from" path, proceedWithBrCheck overwrites it
     * with the account state before the group list opens.
     */
    private var brExists: Boolean = false
    private var fromVpnManagement: Boolean = false
    /**
     * Set by the group or user click handler immediately before routing, so the routing methods
     * know which row was tapped.
     */
    private var vpnUserSelected: Boolean = false

    @Inject
    lateinit var brHealthVM: BrHealthVM

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because initView and observeViewModel use brHealthVM straight away.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.instant_vpn)
        activity = this
        // Must come before manageHeaderView, which shows orgName as the sub heading.
        readIntentExtras()
        manageHeaderView()
        // The layouts are lateinit, so they must be found before setClickListeners touches them.
        initView()
        setClickListeners()
        observeViewModel()
        NetgearUtils.statusBarColor(this, true)
    }

    private fun setClickListeners() {
        vpnServiceLayout.setOnClickListener {
            openVpnServiceDetails(this,it)
        }
        vpnGroupLayout.setOnClickListener {
            onVpnGroupClicked(this,it)
        }
        vpnUserLayout.setOnClickListener {
            onVpnUserClicked(this,it)
        }
    }


    private fun initView() {
        brHealthVM.setNavigator(this)
        vpnServiceLayout = findViewById(R.id.mLlVpnService)
        vpnGroupLayout = findViewById(R.id.mLlVpnGroup)
        vpnUserLayout = findViewById(R.id.mLlVpnUser)
    }

    private fun openVpnServiceDetails(vpnManagement: InstantVPNManagement, view: View?) {
        vpnManagement.startActivity(
            Intent(
                vpnManagement,
                VpnServicesDetailsView::class.java
            )
        )
    }

    private fun onVpnGroupClicked(
        vpnManagement: InstantVPNManagement,
        view: View?
    ) {
        vpnManagement.vpnUserSelected = false
        vpnManagement.routeAfterSelection()
    }

    private fun onVpnUserClicked(
        vpnManagement: InstantVPNManagement,
        view: View?
    ) {
        vpnManagement.vpnUserSelected = true
        vpnManagement.routeAfterSelection()
    }

    private fun checkDeviceListAndProceed() {
        // When checkDeviceListCached returns true and the device is online, the list is fetched
        // again. When it returns false, routing goes on at once using the stored account state.
        if (SaveGlobalInformation.checkDeviceListCached()) {
            if (isOnline) {
                showHideProgressDialog(resources.getString(R.string.fetching_device_list), View.VISIBLE)
                // The response arrives through the mutableDeviceList observer, which calls
                // handleDeviceListResponse and then proceedWithBrCheck.
                brHealthVM.callGetDevicesApi()
            } else {
               // When offline, a popup is shown with code 0 and nothing is opened.
               showPopupForSessionInvalidAndNoInternetAccess(0)
            }
        } else {
          proceedWithBrCheck()
        }
    }

    /**
     * Decision table. A BR in the account plus a user tap opens VPNUsersListScreen. No BR plus a
     * user tap shows an error. A group tap opens the group list either way, with brExists set to
     * the account state.
     */
    private fun proceedWithBrCheck() {
        if (SaveGlobalInformation.isBrExistsInAccount()) {
            if (vpnUserSelected) {
                val intent = Intent(this, VPNUsersListScreen::class.java)
                startActivity(intent)
            } else {
                brExists = true
                openVpnGroupList()
            }
        } else {
            if (vpnUserSelected) {
                val strMsg = getString(R.string.cannot_access_vpn_user_while_no_br)
                showErrorDialog(strMsg)

            } else {
                brExists = false
                openVpnGroupList()
            }
        }
    }

    private fun readIntentExtras() {
        // Each field changes only when its key is present, so absent extras keep the defaults
        // declared above.
        if (intent != null) {
            if (intent.hasExtra("org_name")) {
                // If the key exists but holds null, toString() gives the text "null" rather than
                // failing.
                orgName = intent.getStringExtra("org_name").toString()
            }
            if (intent.hasExtra("org_id")) {
                orgId = intent.getStringExtra("org_id").toString()
            }
            if (intent.hasExtra("from")) {
                fromVpnManagement = intent.getBooleanExtra("from", false)
            }
            if (intent.hasExtra("br_exits")) {
                brExists = intent.getBooleanExtra("br_exits", false)
            }
        }
    }

    /**
     * With the "from" flag set, only the caller's br_exits value is used and no network call is
     * made. For example, from=true, brExists=false and a user tap shows the error dialog. Without
     * the flag, the device-list check runs first.
     */
    private fun routeAfterSelection() {
        if (fromVpnManagement) {
            if (vpnUserSelected) {
                if (brExists) {
                    val intent = Intent(this, VPNUsersListScreen::class.java)
                    intent.putExtra("org_id", orgId)
                    startActivity(intent)
                } else {
                    val strMsg = getString(R.string.cannot_access_vpn_user_while_no_br)
                    showErrorDialog(strMsg)
                }
            } else {
                // Both branches open the group list, and the unchanged brExists is forwarded as
                // the br_exits extra.
                if (brExists) {
                    brExists = true
                    openVpnGroupList()
                } else {
                    brExists = false
                    openVpnGroupList()

                }
            }
        } else {
            checkDeviceListAndProceed()
        }
    }

    private fun openVpnGroupList() {
        // Puts brExists under "br_exits" and fromVpnManagement under "isFromVpnManagement" for
        // VPNGroupListActivity.
        intent = Intent(this, VPNGroupListActivity::class.java)
        intent.putExtra("br_exits", brExists)
        intent.putExtra("isFromVpnManagement", fromVpnManagement)
        startActivity(intent)
    }

    private fun observeViewModel() {
        // Both observers are tied to this activity's lifecycle. Error codes go to the shared
        // session or no-internet popup.
        brHealthVM.errorPopupCode.observe(this, Observer {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        })

        brHealthVM.mutableDeviceList.observe(this, Observer {
            // Null values are ignored, so only a real response triggers routing.
            if (it != null) {
                handleDeviceListResponse(it)
            }
        })
    }

    private fun showErrorDialog(strMsg: String) {
        // No title, an OK button and a cross button. The null listener means the dialog only
        // dismisses.
        showCustomDialog(
            CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(strMsg)
                .boolIsNeedToMessage(true)
                .btnMsg(resources.getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build()
        )
    }

    /**
     * Closes the progress dialog opened in checkDeviceListAndProceed. The response is parsed
     * through dataManager before proceedWithBrCheck reads the account state.
     */
    private fun handleDeviceListResponse(deviceListResponse: JSONObject) {
        showHideProgressDialog("", View.GONE)
        ParsingUtils.parseAccountLevelDeviceList(this, dataManager, deviceListResponse)
        proceedWithBrCheck()
    }

    /**
     * Closes the fetch progress dialog and shows an error. No screen is opened, so the user stays
     * here and can tap again.
     */
    override fun handleErrorMessage() {
        showHideProgressDialog("", View.GONE)
        val strMsg = getString(R.string.unable_to_fetch_added_device_list)
        showErrorDialog(strMsg)
    }

    /*initialize header view*/
    fun manageHeaderView() {
        // Passes this activity and the listener defined below. Each access of headerClickListener
        // builds a new listener object.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            this,
            null,
            false,
            headerClickListener
        )

        HeaderViewManager.getInstance().setHeading(true, getString(R.string.vpn_management))
        // Empty when no "org_name" extra was passed.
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
                this@InstantVPNManagement.onBackPressed()
            }

            // The right header view is hidden in manageHeaderView, so this handler does nothing.
            override fun onClickOfHeaderRightView() {

            }
        }

}
