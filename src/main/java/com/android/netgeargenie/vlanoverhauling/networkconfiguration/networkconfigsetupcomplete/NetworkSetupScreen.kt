/*
 * Sends the changes held in the wizard's cached model to the server as a chain of asynchronous
 * calls, showing a status row per section and ending in a success or failure panel. When the model
 * is not an isOrbiDevice one, the chain runs: VLAN create or update, VLAN membership, MAC ACL
 * deletion and re-addition, ACL settings, RADIUS, SSIDs one at a time, IP routing, DHCP and
 * network sharing. Each view-model callback or LiveData result starts the next step, and model
 * flags can skip any step. For isOrbiDevice models the chain is one VLAN settings call, one SSID
 * update and an optional captive-portal upload. Progress is kept in fragment fields such as
 * hasSetupError, ssidIndex and macAclList.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.appcontroller.AppController
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModel
import com.android.netgeargenie.configvlan.ConfigVLANVM
import com.android.netgeargenie.configvlan.ConfigVlanNavigator
import com.android.netgeargenie.configvlan.acl.VlanAclVM
import com.android.netgeargenie.constant.AppConstants
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.DhcpLanIPPostRequest
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.models.ACLModel
import com.android.netgeargenie.models.AclSettingsPojo
import com.android.netgeargenie.models.MacAclModel
import com.android.netgeargenie.models.PortSingleMembersModel
import com.android.netgeargenie.models.ResponseModel
import com.android.netgeargenie.models.SsidDetailModel
import com.android.netgeargenie.models.SwitchPortMembersModel
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM
import com.android.netgeargenie.utils.APIRequestUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.VLANListScreen
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.vlan.VlanConfigBean
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigNavigator
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigVM
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListNavigator
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListVM
import com.android.netgeargenie.webservicesjsonrequest.FileMultipartRequest
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList
import javax.inject.Inject
import org.json.JSONObject

/**
 * Implements five navigator interfaces so the injected view models can call straight back into
 * this fragment. Only the callbacks that report a result of the setup chain do work here; the rest
 * are empty because this screen shows no port or list editing.
 */
class NetworkSetupScreen : BaseFragment(), NetworksetupVmNavigator, ConfigVlanNavigator, NetworkConfigDHCPListNavigator, NetworkVlanIpConfigNavigator, ShowCommonErrorMessageNavigator {
    private val logTag = NetworkSetupScreen::class.java.simpleName
    /**
     * Root view inflated in onCreateView; onViewCreated finds every status row and panel through
     * it, so it must be set before onViewCreated runs.
     */
    lateinit var mView: View

    /**
     * layoutSetup holds the progress rows while requests run; showSuccess and showSetupFailed both
     * hide it and show layoutSuccess instead.
     */
    private lateinit var layoutSetup: LinearLayout
    private lateinit var layoutSuccess: LinearLayout
    private lateinit var greenTickIcon: ImageView
    /**
     * Each of these status rows starts hidden or in its layout state and is later given a green
     * tick or an error icon as its left compound drawable once its step answers.
     */
    private lateinit var dhcpConfiguredText : CustomTextView
    private lateinit var successMessageText : CustomTextView
    private lateinit var ipConfConfiguredText : CustomTextView
    private lateinit var setupMessageText : CustomTextView
    private lateinit var networkSharingConfiguredText : CustomTextView
    private lateinit var ssidConfiguredText : CustomTextView
    private lateinit var radiusConfiguredText : CustomTextView
    private lateinit var vlanConfiguredText : CustomTextView
    private lateinit var viewNetworksButton : CustomButton
    @Inject
    lateinit var networkSetupVM: NetworkSetupVM

    @Inject
    lateinit var configVLANVM: ConfigVLANVM

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var networkVlanIpConfigVM: NetworkVlanIpConfigVM

    @Inject
    lateinit var networkConfigDHCPListVM: NetworkConfigDHCPListVM

    @Inject
    lateinit var radiusConfigurationVM: RadiusConfiguartionVM

    @Inject
    lateinit var vlanAclVM: VlanAclVM

    @Inject
    lateinit var wifiNwVM: WifiNwVM

    /**
     * Wizard state read from ConfigureNetworkWizard in onViewCreated. setupVlan stops when it is
     * null, and the later steps dereference it with !!, so the whole chain relies on it being set.
     */
    private var cachedModel: NetworkWizardCachedModel? = null
    /**
     * VLAN id used for SSID add and update calls and for manageUpdatedListData; setupVlan fills it
     * from the VLAN bean, or from the orbi model in edit mode, and it stays empty otherwise.
     */
    private var vlanId : String = ""
    /**
     * Entries of the ACL category now being sent, one request per entry; each new category
     * replaces it with a fresh ArrayList copy of the view model's list.
     */
    private var macAclList: MutableList<MacAclModel> = ArrayList()
    /**
     * Device id put into the SSID update call and the isOrbiDevice captive-portal URL;
     * onViewCreated sets it from the orbi model and setupVlan may overwrite it from the cached
     * model.
     */
    private var baseOrbiDeviceId : String? = ""
    /**
     * Set from the first SSID in updateSsidForOrbi and read in handleSsidUpdate to decide whether
     * a captive-portal upload follows.
     */
    private var ssidType : String = ""
    private var isDefaultVlan = false
    /**
     * ssidCount is the list size and ssidIndex counts SSID calls that have answered; neither is
     * reset here, so one fragment instance walks the list once.
     */
    private var ssidCount = 0
    private var ssidIndex = 0
    /**
     * List walked by callSsidApi, copied from cachedModel.ssidModelDetailList in callSsidApis.
     */
    private var ssidDetailList: List<NetworkWizardCachedModel.SsidModelDetail>? = null
    /**
     * Once set by any VLAN, membership or ACL failure it is never cleared, so every later
     * updateVlanStatusIcon call shows the error icon even if later calls succeed.
     */
    private var hasSetupError = false
    /**
     * Set by any failed SSID call; read only when the last SSID answers, so one failure among
     * several marks the whole SSID row with an error.
     */
    private var hasSsidError = false
    /**
     * Makes processRadiusStep act only once, since it can be reached both from finishAclStep and
     * from the needToUpdateIpAclStatus observer.
     */
    private var isRadiusCheckStarted = false
    /**
     * True when markConfiguredSections revealed at least one row; finishOrShowSuccess then waits
     * 2000 ms so those row icons stay visible before the success panel replaces them.
     */
    private var hasConfiguredSections = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection runs before inflation so the view models exist when onViewCreated registers
        // navigators and observers.
        AndroidSupportInjection.inject(this)
        mView = LayoutInflater.from(activity).inflate(R.layout.network_setup_screen, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view model gets this fragment as navigator before the first request, so its results
        // reach the callbacks below instead of another screen.
        configVLANVM.setNavigator(this)
        networkSetupVM.setNavigator(this)
        radiusConfigurationVM.setNavigator(this)
        vlanAclVM.setNavigator(this)
        networkConfigDHCPListVM.setNavigator(this)
        networkVlanIpConfigVM.setNavigator(this)
        radiusConfigurationVM.setNavigator(this)

        layoutSetup = mView.findViewById(R.id.layoutSetup)
        layoutSuccess = mView.findViewById(R.id.layoutSuccess)
        greenTickIcon = mView.findViewById(R.id.mIvGreenTick)
        dhcpConfiguredText = mView.findViewById(R.id.mTvDHCPConfigured)
        successMessageText = mView.findViewById(R.id.mTvSuccessMessage)
        ipConfConfiguredText = mView.findViewById(R.id.mTvIpConfConfigured)
        setupMessageText = mView.findViewById(R.id.mTvNetworkSetupMessage)
        networkSharingConfiguredText = mView.findViewById(R.id.mTvNetworksharingConfigured)
        ssidConfiguredText = mView.findViewById(R.id.mTvSSidConfigured)
        radiusConfiguredText = mView.findViewById(R.id.mTvRadiusConfigured)
        vlanConfiguredText = mView.findViewById(R.id.mTvVlanConfigured)
        viewNetworksButton = mView.findViewById(R.id.viewNetworksBtn)

        (activity as ConfigureNetworkWizard?)?.updateHeader(getString(R.string.setup), "", "", false)
        (activity as ConfigureNetworkWizard?)?.showHideHeaderView(false)

        // May be null when the host activity has no cached model; setupVlan then returns at once
        // and the progress panel stays on screen.
        cachedModel = (activity as ConfigureNetworkWizard?)?.getCachedModel()

        // In edit mode the VLAN row text switches to the updated wording; the rest of the flow
        // also branches on isFromEditNetwork later.
        if ((activity as ConfigureNetworkWizard).isFromEditNetwork) {
            vlanConfiguredText.text = resources.getString(R.string.vlan_updated)
        }

        if (cachedModel != null && cachedModel?.vlanConfigBean != null) {
            isDefaultVlan = (cachedModel?.vlanConfigBean?.vlanId == "1")
        }

        // Fills baseOrbiDeviceId only when both the cached model and the orbi model exist;
        // setupVlan sets it again on the isOrbiDevice path.
        if (cachedModel != null && (activity as ConfigureNetworkWizard?)?.networkWizardOrbiModel != null) {
            baseOrbiDeviceId = (activity as ConfigureNetworkWizard?)!!.networkWizardOrbiModel.deviceInfo?.deviceId.toString()
        }

        setupViewNetworksButton()
        observeViewModels()

        // When isWritable returns false no request is sent and the success panel appears at once.
        // Otherwise the rows are marked first, so hasConfiguredSections is known before any step
        // can reach finishOrShowSuccess.
        if (NetgearUtils.isWritable(activity, false)) {
            markConfiguredSections()
            setupVlan()
        } else {
            showSuccess()
        }
    }

    private fun setupViewNetworksButton() {
        // Finishing the host activity closes the whole wizard, not just this step.
        viewNetworksButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    // ------------------------------------------------------------
    // Failure
    // ------------------------------------------------------------
    private fun showSetupFailed() {
        // Reuses the result panel with failure texts; INVISIBLE keeps the tick's space so the
        // layout does not shift. The header title is left as it was.
        layoutSetup.visibility = View.GONE
        layoutSuccess.visibility = View.VISIBLE
        setupMessageText.text = requireActivity().resources.getString(R.string.network_setup_failed)
        successMessageText.text = requireActivity().resources.getString(R.string.failure)
        greenTickIcon.visibility = View.INVISIBLE
    }

    // ------------------------------------------------------------
    // Common
    // ------------------------------------------------------------
    private fun showSuccess() {
        // showSuccess can run from a 2000 ms delayed post or a network listener after the fragment
        // is gone; without this guard requireActivity or resources would throw on a detached
        // fragment.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing || !isAdded) {
            return
        }
        (activity as ConfigureNetworkWizard?)?.updateHeader(getString(R.string.success), "", "", false)
        layoutSetup.visibility = View.GONE
        layoutSuccess.visibility = View.VISIBLE
        // The SSID confirmation dialog is shown only for isOrbiDevice models and only when
        // isWritable returns true, so the read-only path shows the panel without it.
        if (cachedModel != null && cachedModel!!.isOrbiDevice && NetgearUtils.isWritable(activity, false)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", resources.getString(R.string.add_update_ssid_success), resources.getString(R.string.ok_caps), null, true)
        }
    }

    override fun loaderVisibility(visibility: Boolean) {
        // no-op
    }

    /**
     * Reached when the ACL settings call has nothing to apply; the chain then goes on exactly as
     * after applied settings.
     */
    override fun noAclSettings(isAclApied: Boolean) {
        finishAclStep()
    }

    override fun notifyDataSetChanged() {
        // no-op
    }

    override fun handleErrorMessage(vararg arguments: Any?) {
        // no-op
    }

    /**
     * A non-empty ipMsg counts as an ACL error and turns the VLAN row to the error icon; null or
     * empty leaves hasSetupError unchanged. Either way the chain moves on.
     */
    override fun showClubbedMessage(ipMsg: String?, isAddIpAclSuccess: Boolean) {
        if (!TextUtils.isEmpty(ipMsg)) {
            hasSetupError = true
        }
        updateVlanStatusIcon()
        finishAclStep()
    }

    // ------------------------------------------------------------
    // Observers
    // ------------------------------------------------------------

    private fun observeViewModels() {
        // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed. Each
        // maps one view-model result to the next step: membership to ACL, RADIUS success or
        // failure to SSIDs, ACL status to RADIUS, and the isOrbiDevice VLAN and SSID results to
        // their handlers.
        configVLANVM.onResponseOfVlanMembership.observe(viewLifecycleOwner) { response -> handleVlanResponse(response) }
        radiusConfigurationVM.successResponseOfRadiusConf.observe(viewLifecycleOwner) { showRadiusStatus(true) }
        // The failure LiveData carries a Boolean that is passed on as the success flag, so a true
        // value still shows a tick.
        radiusConfigurationVM.failureResponseOfRadiusConf.observe(viewLifecycleOwner) { success -> showRadiusStatus(success) }
        vlanAclVM.needToUpdateIpAclStatus.observe(viewLifecycleOwner) { success -> onVlanMembershipResult(success) }
        configVLANVM.configVlanOrbiSuccessMLD.observe(viewLifecycleOwner) { updateSsidForOrbi() }
        configVLANVM.configVlanOrbiFailMLD.observe(viewLifecycleOwner) { onConfigurationFailed() }
        wifiNwVM.updateSsidMutableData.observe(viewLifecycleOwner) { handleSsidUpdate() }
        wifiNwVM.mUpdateSsidFailure.observe(viewLifecycleOwner) { markSsidFailure() }
    }

    // ------------------------------------------------------------
    // Status update
    // ------------------------------------------------------------

    override fun onFailure(vararg arguments: Any) {
        // Every route callback ends in onIpConfigStatus, so success and failure both move on to
        // the DHCP step; only the IP row icon differs.
        onIpConfigStatus(false)
    }

    override fun onSetStaticRouteTrueStatus() {
        onIpConfigStatus(true)
    }

    override fun onSetStaticRouteFailure(vararg arguments: Any) {
        onIpConfigStatus(false)
    }

    override fun onDeleteRouteTrueStatus() {
        // Second half of the static-to-none and static-to-DHCP transitions in decideRouteApi: once
        // the static route is deleted, the dynamic route call is sent for the same VLAN.
        networkSetupVM.setDynamicRouteApi(cachedModel!!, cachedModel!!.vlanConfigBean.vlanId)
    }

    override fun onDeleteRouteFailure(vararg arguments: Any) {
        onIpConfigStatus(false)
    }

    override fun onSuccess() {
        onIpConfigStatus(true)
    }

    /**
     * DHCP failure marks the DHCP row and still goes on to network sharing, so one failed section
     * does not stop the chain.
     */
    override fun showFailure(vararg arguments: Any?) {
        updateDhcpStatusIcon(false)
        processNetworkSharing()
    }

    /**
     * Moves on to network sharing without touching the DHCP row icon, unlike dhcpSeverApiSuccess
     * which sets the tick first.
     */
    override fun success() {
        processNetworkSharing()
    }

    // ------------------------------------------------------------
    // Status helpers
    // ------------------------------------------------------------
    private fun onIpConfigStatus(success: Boolean) {
        // Sets the IP row icon before starting DHCP, so the row shows its result while the next
        // request runs.
        updateIpConfStatusIcon(success)
        processDhcpStep()
    }

    private fun updateIpConfStatusIcon(success: Boolean) {
        if (success) {
            ipConfConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_tick, 0, 0, 0)
        } else {
            ipConfConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_circle_icon, 0, 0, 0)
        }
    }

    /**
     * The icon depends only on hasSetupError, not on the call that just answered; after any
     * earlier failure even a success shows the error icon.
     */
    private fun updateVlanStatusIcon() {
        if (hasSetupError) {
            vlanConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_circle_icon, 0, 0, 0)
        } else {
            vlanConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_tick, 0, 0, 0)
        }
    }

    private fun updateDhcpStatusIcon(success: Boolean) {
        if (success) {
            dhcpConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_tick, 0, 0, 0)
        } else {
            dhcpConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_circle_icon, 0, 0, 0)
        }
    }

    // ------------------------------------------------------------
    // VLAN
    // ------------------------------------------------------------
    private fun setupVlan() {
        // Without a cached model nothing is sent and the progress panel stays; every branch below
        // assumes it is set.
        if (cachedModel == null) {
            return
        }
        // Switch path: create wins over update when both flags are true, and with neither flag the
        // chain starts at VLAN membership.
        if (activity != null && !(activity as ConfigureNetworkWizard).cachedModel.isOrbiDevice) {
            val vlanConfigBean: VlanConfigBean = cachedModel!!.vlanConfigBean
            vlanId = vlanConfigBean.vlanId
            // The QoS profile is set on the view model before the add or update call so the
            // request and the later membership JSON use it.
            configVLANVM.setQoSProfile(vlanConfigBean.qosProfile)
            if (cachedModel!!.isCreateVlan) {
                vlanConfiguredText.visibility = View.VISIBLE
                configVLANVM.callAddVlanAPI(vlanConfigBean, true)

            } else if (cachedModel!!.isVlanUpdated) {
                vlanConfiguredText.visibility = View.VISIBLE
                // The update call uses configVLANVM.vlanId, so it is set from the bean first.
                configVLANVM.vlanId = vlanConfigBean.vlanId
                configVLANVM.callUpdatedVlanAPI(vlanConfigBean, true)
            } else {
                callVlanMembershipApi()
            }

        } else {
            // isOrbiDevice path: in edit mode the id comes from the orbi model's vlanConfig, else
            // from the cached VLAN bean. The result arrives through configVlanOrbiSuccessMLD or
            // configVlanOrbiFailMLD.
            if (cachedModel != null && (activity as ConfigureNetworkWizard?)?.networkWizardOrbiModel != null && (activity as ConfigureNetworkWizard?)?.networkWizardOrbiModel!!.vlanConfig != null) {
                vlanId = if ((activity as ConfigureNetworkWizard).isFromEditNetwork) (activity as ConfigureNetworkWizard?)?.networkWizardOrbiModel?.vlanConfig?.vlanId
                        .toString() else (activity as ConfigureNetworkWizard?)?.getCachedModel()?.vlanConfigBean!!.vlanId
            }

            baseOrbiDeviceId = (activity as ConfigureNetworkWizard).cachedModel.baseOrbiDeviceId.toString()
            // Status string sent with the settings: "updateVlan" when editing, "createVlan"
            // otherwise.
            val status = if ((activity as ConfigureNetworkWizard).isFromEditNetwork) "updateVlan" else "createVlan"
            configVLANVM.setOrbiNetworkConfigSettings(vlanId, baseOrbiDeviceId, status, cachedModel)
        }
    }

    private fun callVlanMembershipApi() {
        // Skips straight to the ACL step when neither membership nor VLAN id or name changed, so
        // no membership request is sent.
        if (!cachedModel!!.isNeedToCallMembershipApi && !cachedModel!!.isVlanIdOrNameChanged) {
            checkAclChanges()
            return
        }

        showVlanConfiguredText()

        // Builds {"vlanMembers": {...}}: the view model's port body plus wanPortMembers,
        // lanPortMembers, apPortMembers and memberWirelessNetwork, with oldVlanId added only when
        // isMembershipUpdate is true.
        val jsonObject = JSONObject()
        val qosProfile = cachedModel!!.vlanConfigBean.qosProfile
        val jsonBodyVlanMember: JSONObject = configVLANVM.createVLanMembershipJsonRequest(qosProfile, cachedModel!!.getmPortMembersList(), null, null, null)
        jsonBodyVlanMember.put("wanPortMembers", configVLANVM.returnSelectedPortMembers(cachedModel!!.vlanConfigBean.wanPortMembers))
        jsonBodyVlanMember.put("lanPortMembers", configVLANVM.returnSelectedPortMembers(cachedModel!!.vlanConfigBean.lanPortMembers))
        jsonBodyVlanMember.put("apPortMembers", configVLANVM.returnSelectedPortMembers(cachedModel!!.vlanConfigBean.apPortMembers))

        // The selected Wi-Fi list is handed to the view model just before its wireless member
        // array is read into the body.
        configVLANVM.updateWirelessNwList(cachedModel!!.selectedWiFiNetworksList)
        jsonBodyVlanMember.put("memberWirelessNetwork", configVLANVM.returnWirelessMembersRequestUpdated())
        if (cachedModel!!.isMembershipUpdate) {
            jsonBodyVlanMember.put("oldVlanId", cachedModel!!.vlanConfigBean.oldVlanId)
        }
        jsonObject.put("vlanMembers", jsonBodyVlanMember)

        // The answer comes back through onResponseOfVlanMembership and handleVlanResponse, which
        // then starts the ACL step.
        configVLANVM.setVlanMembershipAPI(cachedModel!!.vlanConfigBean.vlanId, jsonObject, cachedModel!!.isMembershipUpdate, false, false, cachedModel!!.vlanConfigBean.oldVlanId)
    }

    private fun showVlanConfiguredText() {
        vlanConfiguredText.visibility = View.VISIBLE
    }

    /**
     * A false status marks the VLAN row as failed, but the chain still goes on to the ACL step.
     */
    private fun handleVlanResponse(responseModel: ResponseModel) {
        if (!responseModel.status) {
            hasSetupError = true
        }
        updateVlanStatusIcon()
        // For this one resultCode value the server's own message is shown in a dialog; the flow
        // continues regardless.
        if ("94039" == responseModel.resultCode) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", responseModel.message, "ok", null, true)
        }
        checkAclChanges()
    }

    /**
     * A success reveals the VLAN row; a failure leaves its visibility as it was. Either way the
     * RADIUS step follows.
     */
    private fun onVlanMembershipResult(success: Boolean) {
        if (success) {
            vlanConfiguredText.visibility = View.VISIBLE
        }
        updateVlanStatusIcon()
        processRadiusStep()
    }

    // ------------------------------------------------------------
    // Radius
    // ------------------------------------------------------------
    private fun processRadiusStep() {
        // Once guarded, RADIUS is skipped when membership was skipped or no port needs a change;
        // its result comes back through the RADIUS LiveData into showRadiusStatus, which starts
        // the SSID step.
        if (!isRadiusCheckStarted) {
            isRadiusCheckStarted = true
            if (!cachedModel!!.isVlanMembershipSkipped) {
                if (radiusConfigurationVM.checkIfRadiusSettingNeedToUpdate(cachedModel!!.getmRadiusPortMemberList())) {
                    radiusConfiguredText.visibility = View.VISIBLE
                    radiusConfigurationVM.setRadiusConfigurationForMultipleSwitches(cachedModel!!.getmRadiusPortMemberList())
                } else {
                    callSsidApis()
                }
            } else {
                callSsidApis()
            }
        }
    }

    // ------------------------------------------------------------
    // SSID
    // ------------------------------------------------------------

    private fun handleSsidUpdate() {
        // Only ssidType "3" leads to a captive-portal upload, using the first entry of
        // cachedModel.ssidModelDetailList; any other type, or an empty list, ends with the success
        // panel.
        if ("3".equals(ssidType, ignoreCase = true)) {
            if (cachedModel?.ssidModelDetailList != null && cachedModel?.ssidModelDetailList!!.isNotEmpty()) {
                uploadCaptivePortal(cachedModel?.ssidModelDetailList?.get(0)!!)
            } else {
                showSuccess()
            }
        } else {
            showSuccess()
        }
    }

    /**
     * Shows the failure panel, then marks the VLAN row as done and the SSID row as failed, so the
     * user sees which part went wrong.
     */
    private fun markSsidFailure() {
        showSetupFailed()
        vlanConfiguredText.visibility = View.VISIBLE
        vlanConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_tick, 0, 0, 0)
        ssidConfiguredText.visibility = View.VISIBLE
        ssidConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_circle_icon, 0, 0, 0)
    }

    private fun updateSsidForOrbi() {
        // Sends only the first SSID of the isOrbiDevice member list; skipped wireless setup or an
        // empty list ends straight in the success panel.
        val mSSIDMemberList = (activity as ConfigureNetworkWizard).cachedModel.getmSSIDMemberListForOrbi()
        if (!(activity as ConfigureNetworkWizard).cachedModel.isWirelessSkiped) {
            if (mSSIDMemberList.isNotEmpty()) {
                val ssidDetailModel: SsidDetailModel = mSSIDMemberList[0]
                ssidType = ssidDetailModel.ssidType

                var ipAddress = ""
                var port = ""
                var sharedSecret = ""
                // Without radiusConfigSsid the address, port and secret are sent as empty strings.
                if (ssidDetailModel.radiusConfigSsid != null) {
                    ipAddress = ssidDetailModel.radiusConfigSsid.ipAddr
                    port = ssidDetailModel.radiusConfigSsid.port
                    sharedSecret = ssidDetailModel.radiusConfigSsid.password
                }
                wifiNwVM.callUpdateSsid(
                        baseOrbiDeviceId,
                        ssidDetailModel.authentication,
                        ssidDetailModel.broadcastStatus,
                        ssidDetailModel.authOption,
                        ssidDetailModel.enable,
                        ssidDetailModel.expiration,
                        ssidDetailModel.password,
                        ssidDetailModel.ssidType,
                        ssidDetailModel.ssid,
                        ssidDetailModel.enableSSIDSeparation,
                        ssidDetailModel.ssid5GName,
                        ssidDetailModel.allowLan,
                        ssidDetailModel.vlanProfile,
                        ipAddress, port, sharedSecret,
                        ssidDetailModel.vlanEnable
                )

            } else {
                showSuccess()
            }
        } else {
            showSuccess()
        }
    }

    // ------------------------------------------------------------
    // ACL helpers
    // ------------------------------------------------------------
    private fun startAclUpdate() {
        // Categories are tried in a fixed order: allow manual, allow custom, deny manual, deny
        // custom. The first non-empty one starts the send loop; if all four are empty the policy
        // settings are sent at once. The policy strings keep their trailing space and must match
        // exactly.
        val listPolicy = cachedModel!!.listPolicy
        val allowManual: List<MacAclModel> = networkSetupVM.getEditAclList("Allow ", "Manual", listPolicy)
        val allowCustom: List<MacAclModel> = networkSetupVM.getEditAclList("Allow ", "custom", listPolicy)
        val denyManual: List<MacAclModel> = networkSetupVM.getEditAclList("Deny ", "Manual", listPolicy)
        val denyCustom: List<MacAclModel> = networkSetupVM.getEditAclList("Deny ", "custom", listPolicy)

        if (allowManual.isNotEmpty()) {
            macAclList = ArrayList(allowManual)
            sendMacAclRequest(0, "Allow ", "Manual")
        } else if (allowCustom.isNotEmpty()) {
            macAclList = ArrayList(allowCustom)
            sendMacAclRequest(0, "Allow ", "custom")
        } else if (denyManual.isNotEmpty()) {
            macAclList = ArrayList(denyManual)
            sendMacAclRequest(0, "Deny ", "Manual")
        } else if (denyCustom.isNotEmpty()) {
            macAclList = ArrayList(denyCustom)
            sendMacAclRequest(0, "Deny ", "custom")
        } else {
            sendAclPolicies()
        }
    }

    // ------------------------------------------------------------
    // Static/Dynamic Route control
    // ------------------------------------------------------------
    private fun callStaticRouteApi() {
        // Offline, only the popup is shown and the chain stops; no later step runs.
        if (!NetgearUtils.isOnline(activity)) {
            showPopupForSessionInvalidAndNoInternetAccess(0)
            return
        }

        if (cachedModel != null && cachedModel!!.vlanConfigBean != null) {
            // Uses the cached VLAN bean id, not the vlanId field; the result returns through
            // onSetStaticRouteTrueStatus or onSetStaticRouteFailure.
            val vlanId = cachedModel!!.vlanConfigBean.vlanId
            networkVlanIpConfigVM.setStaticRouteApiCall(vlanId, cachedModel!!.switchList)
        }
    }

    private fun callSetDynamicRouteApi() {
        val vlanId = cachedModel!!.vlanConfigBean.vlanId
        networkSetupVM.setDynamicRouteApi(cachedModel!!, vlanId)
    }

    private fun deleteStaticRouteApi() {
        if (!NetgearUtils.isOnline(activity)) {
            showPopupForSessionInvalidAndNoInternetAccess(0)
            return
        }

        if (cachedModel != null && cachedModel!!.vlanConfigBean != null) {
            val vlanId = cachedModel!!.vlanConfigBean.vlanId
            val switchList = cachedModel!!.switchList
            networkVlanIpConfigVM.deleteStaticRouteApiCall(vlanId, switchList)
        }
    }

    // ------------------------------------------------------------
    // Step chain
    // ------------------------------------------------------------

    private fun callDhcpApi() {
        // With no model, no server bean or an empty server-info list, DHCP is skipped and network
        // sharing follows.
        if (cachedModel == null
                || cachedModel!!.dhcpServerBean == null
                || cachedModel!!.dhcpServerInfoBean.isEmpty()) {
            processNetworkSharing()
            return
        }

        val dhcpServerBean = cachedModel!!.dhcpServerBean
        // Device type "PR" gets the full request from buildDhcpRequest with lease time, DNS and
        // reservations; other types get the shorter request from APIRequestUtils.
        val request = if ("PR" == dhcpServerBean.deviceType) {
            buildDhcpRequest(dhcpServerBean, false)
        } else {
            APIRequestUtils.getDhcpLanIPRequest(dhcpServerBean.lanIP, dhcpServerBean.lanSubnet, dhcpServerBean.startIP, dhcpServerBean.endIP, dhcpServerBean.dhcpEnabled, dhcpServerBean.vlanId.toString())
        }

        // The update call needs isDhcpUpdate and a positive lanId; for example lanId 0 goes to the
        // add call. Both target the first entry of dhcpServerInfoBean.
        if (cachedModel!!.isDhcpUpdate && !TextUtils.isEmpty(dhcpServerBean.lanId.toString()) && dhcpServerBean.lanId > 0) {
            networkConfigDHCPListVM.postDHCPSettingApi(cachedModel!!.dhcpServerInfoBean[0].deviceId, request, dhcpServerBean.lanId)
        } else {
            networkConfigDHCPListVM.addDHCPSettingApi(cachedModel!!.dhcpServerInfoBean[0].deviceId, request)
        }
    }

    /**
     * Copies the server bean field by field into a new post request, including a fresh list of
     * reservation beans.
     */
    private fun buildDhcpRequest(dhcpServerBean: NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean.DhcpServerBean, addReservation: Boolean): DhcpLanIPPostRequest {
        val dhcpLanIPPostRequest = DhcpLanIPPostRequest()
        val dhcpServerInfoBean = DhcpLanIPPostRequest.DhcpServerInfoBean()
        dhcpServerInfoBean.setLanIP(dhcpServerBean.lanIP)
        dhcpServerInfoBean.setLanSubnet(dhcpServerBean.lanSubnet)
        dhcpServerInfoBean.setDhcpEnabled(dhcpServerBean.dhcpEnabled)
        dhcpServerInfoBean.setStartIP(dhcpServerBean.startIP)
        dhcpServerInfoBean.setEndIP(dhcpServerBean.endIP)
        dhcpServerInfoBean.setLeaseTime(dhcpServerBean.leaseTime.toString())
        dhcpServerInfoBean.setDnsType(dhcpServerBean.dnsType)
        dhcpServerInfoBean.setDnsAddr(dhcpServerBean.dnsAddr)
        dhcpServerInfoBean.setLanId(dhcpServerBean.lanId)
        dhcpServerInfoBean.setVlanId(dhcpServerBean.vlanId.toString())
        dhcpServerInfoBean.setName(dhcpServerBean.name)

        val ipAddResList: MutableList<DHCPServerListModel.DetailsBean.IpAddResBean> = ArrayList()
        // Each reservation is copied as name, MAC and IP into a new bean; an empty ipAddrRes
        // yields an empty list, not null.
        for (i in dhcpServerBean.ipAddrRes.indices) {
            val ipAddResBean = DHCPServerListModel.DetailsBean.IpAddResBean()
            ipAddResBean.deviceName = dhcpServerBean.ipAddrRes[i].deviceName
            ipAddResBean.mac = dhcpServerBean.ipAddrRes[i].mac
            ipAddResBean.ip = dhcpServerBean.ipAddrRes[i].ip
            ipAddResList.add(ipAddResBean)
        }
        dhcpServerInfoBean.setIpAddrRes(ipAddResList)

        // All callers pass false, so isIpResrvSupported is sent as "0" and oldVlanId as the
        // current vlanId.
        if (addReservation) {
            dhcpServerInfoBean.setIsIpResrvSupported(dhcpServerBean.isIpResrvSupported)
            dhcpServerInfoBean.setOldVlanId(dhcpServerBean.oldVlanId)
        } else {
            dhcpServerInfoBean.setIsIpResrvSupported("0")
            dhcpServerInfoBean.setOldVlanId(dhcpServerBean.vlanId.toString())
        }

        dhcpLanIPPostRequest.setDhcpServerInfo(dhcpServerInfoBean)
        return dhcpLanIPPostRequest
    }

    /**
     * Runs only when sharing is not skipped and the VLAN list is non-empty; otherwise the chain
     * ends. The answer arrives in networkSharingResponse.
     */
    private fun processNetworkSharing() {
        if (!cachedModel!!.isNetworkSharingSkiped && cachedModel!!.nwSharingVlanList != null && !cachedModel!!.nwSharingVlanList.isEmpty()) {
            networkSharingConfiguredText.visibility = View.VISIBLE
            // A true result from checkNeedToCallCreateNwAPI selects the delete action, and false
            // selects create.
            if (networkSetupVM.checkNeedToCallCreateNwAPI(cachedModel!!.nwSharingVlanList)) {
                // call nw sharing delete API
                networkSetupVM.callSetNwSharingAPI("deleteNetworkSharing", cachedModel!!)
            } else {
                networkSetupVM.callSetNwSharingAPI("createNetworkSharing", cachedModel!!)
            }
        } else {
            finishOrShowSuccess()
        }
    }

    /**
     * Marks the sharing row and ends the chain; no step follows network sharing.
     */
    override fun networkSharingResponse(isAdded: Boolean) {
        if (isAdded) {
            networkSharingConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_tick, 0, 0, 0)
        } else {
            networkSharingConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_circle_icon, 0, 0, 0)
        }
        finishOrShowSuccess()
    }

    /**
     * DHCP runs only when not skipped and edited, matching the condition markConfiguredSections
     * used to reveal the row.
     */
    private fun processDhcpStep() {
        if (!cachedModel!!.isDhcpSkiped && cachedModel!!.isDhcpEdited) {
            dhcpConfiguredText.visibility = View.VISIBLE
            callDhcpServerApi()
        } else {
            processNetworkSharing()
        }
    }

    /**
     * A changed device type takes the delete-then-add path; otherwise a single add or update is
     * sent. Offline, the popup ends the chain.
     */
    private fun callDhcpServerApi() {
        if (NetgearUtils.isOnline(activity)) {
            if (cachedModel!!.isBrORPrChanged) {
                callDhcpServerUpdate()
            } else {
                callDhcpApi()
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    // Deletes the existing DHCP server (when it has a LAN id) before adding it again
    private fun callDhcpServerUpdate() {
        // The add half of this path runs later in deleteDhcpSeverApiSuccess, which rebuilds the
        // same request; with no positive lanId the add is sent here directly.
        if (!NetgearUtils.isOnline(activity)) {
            showPopupForSessionInvalidAndNoInternetAccess(0)
            return
        }

        if (cachedModel != null && cachedModel!!.dhcpServerBean != null) {
            val dhcpServerBean = cachedModel!!.dhcpServerBean
            val request = if ("PR" == dhcpServerBean.deviceType) {
                buildDhcpRequest(dhcpServerBean, false)
            } else {
                APIRequestUtils.getDhcpLanIPRequest(dhcpServerBean.lanIP, dhcpServerBean.lanSubnet, dhcpServerBean.startIP, dhcpServerBean.endIP, dhcpServerBean.dhcpEnabled, dhcpServerBean.vlanId.toString())
            }

            if (!TextUtils.isEmpty(dhcpServerBean.lanId.toString()) && dhcpServerBean.lanId > 0) {
                networkConfigDHCPListVM.callDeleteDHCPServerApi(cachedModel!!.dhcpServerInfoBean[0].deviceId, request, dhcpServerBean.lanId)
            } else {
                networkConfigDHCPListVM.addDHCPSettingApi(cachedModel!!.dhcpServerInfoBean[0].deviceId, request)
            }
        } else {
            processNetworkSharing()
        }
    }

    /**
     * IP routing is skipped when the user skipped it or no switch is listed; DHCP follows
     * directly.
     */
    private fun processIpConfigStep() {
        if (cachedModel!!.isVlanIpSkiped || cachedModel!!.switchList.isEmpty()) {
            processDhcpStep()
            return
        }
        ipConfConfiguredText.visibility = View.VISIBLE
        decideRouteApi()
    }

    // Route status values: "0" none, "1" static, "2" DHCP
    private fun decideRouteApi() {
        // Picks a request from the old and new route states. Example: old "1", new "2" deletes the
        // static route, and onDeleteRouteTrueStatus then sets the dynamic route. Unchanged states,
        // such as "0" to "0" or "1" to "1" without static changes, send nothing and go straight to
        // DHCP.
        NetgearUtils.showLog(logTag, "Old Route Status : " + cachedModel!!.oldRouteStatus + "\nNew Route Status : " + cachedModel!!.routeSt + "\nisVlanIpSkiped : " + cachedModel!!.isVlanIpSkiped + "\nSwitch List Size : " + cachedModel!!.switchList.size)
        // call static IP api
        if ("0" == cachedModel!!.oldRouteStatus && "1" == cachedModel!!.routeSt) {
            callStaticRouteApi()
            NetgearUtils.showLog(logTag, "coming from None/DHCP to Static.(set Static Api)")
            return
        }

        if ("2" == cachedModel!!.oldRouteStatus && "1" == cachedModel!!.routeSt) {
            callStaticRouteApi()
            NetgearUtils.showLog(logTag, "coming from None/DHCP to Static.(set Static Api)")
            return
        }

        if ("1" == cachedModel!!.oldRouteStatus && "1" == cachedModel!!.routeSt && cachedModel!!.isStaticDataChanged) {
            callStaticRouteApi()
            NetgearUtils.showLog(logTag, "coming from None/DHCP to Static.(set Static Api)")
            return
        }

        // call dhcp api
        if ("0" == cachedModel!!.oldRouteStatus && "2" == cachedModel!!.routeSt) {
            callSetDynamicRouteApi()
            NetgearUtils.showLog(logTag, "Coming from None to DHCP or from DHCP to None(setDHCP will be called with different routeST).(set DHCP Api)")
            return
        }

        if ("2" == cachedModel!!.oldRouteStatus && "0" == cachedModel!!.routeSt) {
            callSetDynamicRouteApi()
            NetgearUtils.showLog(logTag, "Coming from None to DHCP or from DHCP to None(setDHCP will be called with different routeST).(set DHCP Api)")
            return
        }

        // call static delete api and call dhcp api
        if ("1" == cachedModel!!.oldRouteStatus && "0" == cachedModel!!.routeSt) {
            deleteStaticRouteApi()
            NetgearUtils.showLog(logTag, "Coming from Static None.(delete Static Api and set DHCP Api)")
            return
        }

        if ("1" == cachedModel!!.oldRouteStatus && "2" == cachedModel!!.routeSt) {
            deleteStaticRouteApi()
            NetgearUtils.showLog(logTag, "Coming from Static to DHCP.(delete Static Api and set DHCP Api)")
            return
        }

        // call next step
        processDhcpStep()
        NetgearUtils.showLog(logTag, "call dhcp api flow")
    }

    // ------------------------------------------------------------
    // Configured sections
    // ------------------------------------------------------------

    private fun markConfiguredSections() {
        // Reveals upfront the rows whose steps will run, using the same conditions as the later
        // steps; the VLAN row is not counted. The isOrbiDevice path marks nothing, so its success
        // is never delayed.
        if (activity != null && !(activity as ConfigureNetworkWizard).cachedModel.isOrbiDevice) {

            if (!cachedModel!!.isVlanMembershipSkipped && radiusConfigurationVM.checkIfRadiusSettingNeedToUpdate(cachedModel!!.getmRadiusPortMemberList())) {
                radiusConfiguredText.visibility = View.VISIBLE
                hasConfiguredSections = true
            }

            if (cachedModel != null && !cachedModel!!.isWirelessSkiped && cachedModel!!.ssidModelDetailList != null && !cachedModel!!.ssidModelDetailList.isEmpty()) {
                ssidConfiguredText.visibility = View.VISIBLE
                hasConfiguredSections = true
            }

            if (!cachedModel!!.isVlanIpSkiped && !cachedModel!!.switchList.isEmpty()) {
                ipConfConfiguredText.visibility = View.VISIBLE
                hasConfiguredSections = true
            }

            if (!cachedModel!!.isDhcpSkiped && cachedModel!!.isDhcpEdited) {
                dhcpConfiguredText.visibility = View.VISIBLE
                hasConfiguredSections = true
            }

            if (!cachedModel!!.isNetworkSharingSkiped && cachedModel!!.nwSharingVlanList != null && !cachedModel!!.nwSharingVlanList.isEmpty()) {
                networkSharingConfiguredText.visibility = View.VISIBLE
                hasConfiguredSections = true
            }
        }
    }

    /**
     * With revealed rows, success waits 2000 ms on a main-thread Handler so the last icon can be
     * seen; showSuccess itself rechecks that the fragment is still attached.
     */
    private fun finishOrShowSuccess() {
        if (hasConfiguredSections) {
            Handler().postDelayed({ showSuccess() }, 2000L)
        } else {
            showSuccess()
        }
    }

    /**
     * Sends entry index and passes index + 1 with it; the modify callbacks resume from their args.
     * For a two-entry list: 0, then 1, then index 2 equals the size and the next category starts.
     */
    private fun sendMacAclRequest(index: Int, policy: String, type: String) {
        vlanConfiguredText.visibility = View.VISIBLE
        if (index < macAclList.size) {
            vlanAclVM.callWiredMacAclModifyAPI(cachedModel!!.vlanConfigBean.vlanId, macAclList[index], policy, cachedModel!!.macAclStatus, type, index + 1)
        } else {
            nextAclCategory(policy, type)
        }
    }

    /**
     * Moves to the category after the one just finished; after deny custom, or for any unknown
     * pair, the policy settings are sent.
     */
    private fun nextAclCategory(policy: String, type: String) {
        when {
            policy == "Allow " && type == "Manual" -> {
                val listPolicy = cachedModel!!.listPolicy
                val allowCustom: List<MacAclModel> = networkSetupVM.getEditAclList("Allow ", "custom", listPolicy)
                this.macAclList = ArrayList(allowCustom)
                sendMacAclRequest(0, "Allow ", "custom")
            }
            policy == "Allow " && type == "custom" -> {
                val listPolicy = cachedModel!!.listPolicy
                val denyManual: List<MacAclModel> = networkSetupVM.getEditAclList("Deny ", "Manual", listPolicy)
                this.macAclList = ArrayList(denyManual)
                sendMacAclRequest(0, "Deny ", "Manual")
            }
            policy == "Deny " && type == "Manual" -> {
                val listPolicy = cachedModel!!.listPolicy
                val denyCustom: List<MacAclModel> = networkSetupVM.getEditAclList("Deny ", "custom", listPolicy)
                this.macAclList = ArrayList(denyCustom)
                sendMacAclRequest(0, "Deny ", "custom")
            }
            else -> sendAclPolicies()
        }
    }

    /**
     * In edit mode the ACL settings and IP policy are passed as null, so only the MAC policy and
     * status go to the view model.
     */
    private fun sendAclPolicies() {
        val listPolicy = cachedModel!!.listPolicy
        val listPolicyList: List<ACLModel> = networkSetupVM.getAddAclList(listPolicy)
        vlanAclVM.updateListPolicy(listPolicyList)

        if ((activity as ConfigureNetworkWizard).isFromEditNetwork) {
            vlanAclVM.updateAclData(cachedModel!!.macAclPolicy, cachedModel!!.macAclStatus, null, null)
            callAclSettings()
        } else {
            vlanAclVM.updateAclData(cachedModel!!.macAclPolicy, cachedModel!!.macAclStatus, cachedModel!!.aclSettingsPojo, cachedModel!!.ipAclPolicy)
            callAclSettings()
        }
    }

    /**
     * Offline, no settings call is sent and no later ACL callback arrives, so the chain stops here
     * without a popup.
     */
    private fun callAclSettings() {
        if (NetgearUtils.isOnline(activity)) {
            vlanAclVM.callAclSettingsApi(cachedModel!!.vlanConfigBean.vlanId)
        }
    }

    /**
     * In edit mode the view model manages the updated lists; otherwise RADIUS starts directly.
     * Both noAclSettings and showClubbedMessage end here.
     */
    private fun finishAclStep() {
        if ((activity as ConfigureNetworkWizard).isFromEditNetwork) {
            vlanAclVM.manageUpdatedListData(vlanId, cachedModel!!.aclSettingsPojo)
        } else {
            processRadiusStep()
        }
    }

    private fun checkAclChanges() {
        // When offline, the popup is shown and no ACL call or later step is started.
        if (NetgearUtils.isOnline(activity)) {
            deleteExistingAcls()
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Existing allow entries are deleted first; deny entries are deleted here only when no allow
     * entries exist. Otherwise deleteMacAcls handles deny after the allow deletion answers.
     */
    private fun deleteExistingAcls() {
        // existing manual allow Acl list
        var devicesMacIdList = vlanAclVM.getListOfManualAclNamesOfSelectedDevice("Allow ", vlanAclVM.getListAsPerPolicy("Allow ", cachedModel!!.listPolicy))

        // existing customised allow Acl list
        val customDevicesMacIdList = vlanAclVM.getListOfCustomAclNamesOfSelectedDevice("Allow ", vlanAclVM.getListAsPerPolicy("Allow ", cachedModel!!.listPolicy))

        // existing manual deny Acl list
        val denyDevicesMacIdList = vlanAclVM.getListOfManualAclNamesOfSelectedDevice("Deny ", vlanAclVM.getListAsPerPolicy("Deny ", cachedModel!!.listPolicy))

        // existing customised deny Acl list
        val denyCustomDevicesMacIdList = vlanAclVM.getListOfCustomAclNamesOfSelectedDevice("Deny ", vlanAclVM.getListAsPerPolicy("Deny ", cachedModel!!.listPolicy))

        if (devicesMacIdList.size + customDevicesMacIdList.size > 0) {
            vlanConfiguredText.visibility = View.VISIBLE
            vlanAclVM.callDeleteMacAclAPI(cachedModel!!.vlanConfigBean.vlanId, cachedModel!!.macAclStatus, "Allow ", devicesMacIdList, customDevicesMacIdList)

        } else if (denyDevicesMacIdList.size + denyCustomDevicesMacIdList.size > 0) {
            vlanConfiguredText.visibility = View.VISIBLE
            vlanAclVM.callDeleteMacAclAPI(cachedModel!!.vlanConfigBean.vlanId, cachedModel!!.macAclStatus, "Deny ", denyDevicesMacIdList, denyCustomDevicesMacIdList)

        } else {
            startAclUpdate()
        }
    }

    /**
     * After an allow deletion, any deny entries are deleted next; after a deny deletion, a null
     * policy or any other value, the ACL update starts.
     */
    private fun deleteMacAcls(currentPolicy: String?) {
        val denyDevicesMacIdList = vlanAclVM.getListOfManualAclNamesOfSelectedDevice("Deny ", vlanAclVM.getListAsPerPolicy("Deny ", cachedModel!!.listPolicy))
        val denyCustomDevicesMacIdList = vlanAclVM.getListOfCustomAclNamesOfSelectedDevice("Deny ", vlanAclVM.getListAsPerPolicy("Deny ", cachedModel!!.listPolicy))

        when (currentPolicy ?: "") {
            "Allow " -> {
                if (denyDevicesMacIdList.size + denyCustomDevicesMacIdList.size > 0) {
                    vlanAclVM.callDeleteMacAclAPI(cachedModel!!.vlanConfigBean.vlanId, cachedModel!!.macAclStatus, "Deny ", denyDevicesMacIdList, denyCustomDevicesMacIdList)
                } else {
                    startAclUpdate()
                }
            }

            "Deny " -> startAclUpdate()
            else -> startAclUpdate()
        }
    }

    // ------------------------------------------------------------
    // Captive portal upload
    // ------------------------------------------------------------
    private fun uploadCaptivePortal(ssidModelDetail: NetworkWizardCachedModel.SsidModelDetail) {
        // Runs only when the SSID needs a portal update; offline shows the popup. When no update
        // is needed, only isOrbiDevice models finish here, since the switch path has already moved
        // on.
        if (ssidModelDetail.isCaptivePortalNeedToUpdate) {
            if (NetgearUtils.isOnline(activity)) {
                val requestUrl = StringBuilder()
                if (activity != null && (activity as ConfigureNetworkWizard).cachedModel.isOrbiDevice) {
                    // isOrbiDevice uploads go to the orbi config path with the cloud id and base
                    // device id; others use the network id and cloud id.
                    requestUrl.append(AppConstants.WEBSERVICE_API_URL).append("cp/v1/orbicpconfig/").append(dataManager.userOneCloudID).append('/').append(baseOrbiDeviceId).append("/clickThrough")
                } else {
                    requestUrl.append(AppConstants.WEBSERVICE_API_URL).append("cp/v2/cpNetworkConfig/").append(dataManager.networkID).append("/clickThrough/").append(dataManager.userOneCloudID)
                }
                val requestingUrl = requestUrl.toString().trim()
                NetgearUtils.showLog(logTag, "requestingUrl : $requestingUrl")

                val multiPartRequest: FileMultipartRequest = FileMultipartRequest(
                        requestingUrl, //url
                        ssidModelDetail.getmCPImageByteArray(),
                        dataManager.accountID,
                        dataManager.networkID,
                        dataManager.accessToken,
                        ssidModelDetail.ssidName,
                        ssidModelDetail.getmStrTitle(),
                        ssidModelDetail.getmStrSwitchCPStatus(),
                        ssidModelDetail.getmStrMsg(),
                        ssidModelDetail.getmStrCPRedirectUrl(),
                        ssidModelDetail.getmStrSwitchRedirectUrlStatus(),
                        ssidModelDetail.getmStrSessionTime(),
                        ssidModelDetail.getmStrSwitchEulaStatus(),
                        ssidModelDetail.getmStrEulaContent(),
                        Response.Listener { response ->
                            NetgearUtils.showInfoLog(logTag, "Upload Success response :$response")
                            // Only isOrbiDevice models end here, because this upload is their last
                            // step; switch uploads run alongside the chain and change nothing on
                            // success.
                            try {
                                if (cachedModel != null && cachedModel!!.isOrbiDevice) {
                                    showSuccess()
                                }
                            } catch (e: Exception) {
                                NetgearUtils.showLog(logTag, "print exception : " + e.message)
                            }
                        },
                        Response.ErrorListener { error ->
                            NetgearUtils.showErrorLog(logTag, "Upload Error response :$error")
                            // A failed upload shows the failure panel only while the fragment is
                            // attached and for isOrbiDevice models.
                            if (isAdded && cachedModel != null && cachedModel!!.isOrbiDevice) {
                                showSetupFailed()
                            }
                        },
                        activity,
                        (activity as ConfigureNetworkWizard).cachedModel.isOrbiDevice,
                        "",
                        null,
                        false
                )
                AppController.getInstance().addToRequestQueue(multiPartRequest, "FileMultipartRequest")
                // Allows 40000 ms per attempt with Volley's default retry count and backoff
                // multiplier.
                multiPartRequest.retryPolicy = DefaultRetryPolicy(40000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0)
            }
        } else if ((activity as ConfigureNetworkWizard).cachedModel.isOrbiDevice) {
            showSuccess()
        }
    }

    // ------------------------------------------------------------
    // Orbi configuration failure
    // ------------------------------------------------------------
    private fun onConfigurationFailed() {
        // Any failure of the isOrbiDevice VLAN settings call ends the flow in the failure panel;
        // no SSID update follows.
        showSetupFailed()
    }

    // ------------------------------------------------------------
    // Unused navigator callbacks
    // ------------------------------------------------------------
    override fun updatePortCount(apPortMembersSize: Int, apPortRemainingSize: Int, wanPortMembersSize: Int, wanPortRemainingSize: Int) {
        // no-op
    }

    override fun updateListAccordingToSelectedPort(portSingleMembersModel: PortSingleMembersModel?, portStatus: Boolean, Ischecked: Boolean) {
        // no-op
    }

    override fun emptyBrDevices(message: String?) {
        // no-op
    }

    override fun onGetLAGListApiSuccess() {
        // no-op
    }

    override fun onGetLAGListApiSuccessFailure(message: String?) {
        // no-op
    }

    /**
     * Both outcomes go on to the SSID step, so a RADIUS failure shows only as this row's icon.
     */
    private fun showRadiusStatus(success: Boolean) {
        if (success) {
            radiusConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_tick, 0, 0, 0)
        } else {
            radiusConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_circle_icon, 0, 0, 0)
        }
        callSsidApis()
    }

    // ------------------------------------------------------------
    // ConfigVlanNavigator unsupported
    // ------------------------------------------------------------
    override fun addSwitchListToAdapter(mList: List<SwitchPortMembersModel>?) {
        // no-op
    }

    override fun onAPPortMemberUpdateCount(apPortMembersList: Int, apPortMembersSize: Int, portId: String) {
        // no-op
    }

    override fun onPortMemberUpdateCount(wanPortRemainingSize: Int, wanPortMembersSize: Int) {
        // no-op
    }

    override fun showViewListBased(mList: List<SwitchPortMembersModel>?) {
        // no-op
    }

    override fun updateTotalPortCount(totalnumberofport: Int) {
        // no-op
    }

    // ------------------------------------------------------------
    // DHCP callbacks
    // ------------------------------------------------------------
    override fun dhcpSeverApiSuccess() {
        // Shared by add and update answers: ticks the DHCP row and goes on to network sharing.
        updateDhcpStatusIcon(true)
        processNetworkSharing()
    }

    /**
     * Second half of callDhcpServerUpdate: after deletion the request is rebuilt and added again
     * for the first server entry. Without a server bean it counts as success.
     */
    override fun deleteDhcpSeverApiSuccess() {
        if (cachedModel != null && cachedModel!!.dhcpServerBean != null) {
            val dhcpServerBean = cachedModel!!.dhcpServerBean
            val request = if ("PR" == dhcpServerBean.deviceType) {
                buildDhcpRequest(dhcpServerBean, false)
            } else {
                APIRequestUtils.getDhcpLanIPRequest(dhcpServerBean.lanIP, dhcpServerBean.lanSubnet, dhcpServerBean.startIP, dhcpServerBean.endIP, dhcpServerBean.dhcpEnabled, dhcpServerBean.vlanId.toString())
            }
            networkConfigDHCPListVM.addDHCPSettingApi(cachedModel!!.dhcpServerInfoBean[0].deviceId, request)
        } else {
            updateDhcpStatusIcon(true)
            processNetworkSharing()
        }
    }

    // ------------------------------------------------------------
    // VLAN callbacks
    // ------------------------------------------------------------
    override fun onAddVlanSuccess(vararg arguments: Any?) {
        // arguments[0] is the created VLAN id; it replaces the bean's id so membership and ACL
        // requests target the new VLAN. The VLANListScreen flags are set for the list screen to
        // read.
        val isCreated = arguments[0] as String
        updateVlanStatusIcon()
        cachedModel!!.vlanConfigBean.vlanId = isCreated
        VLANListScreen.isNewVLANCreated = true
        // newVLANId gets the id just stored from arguments[0].
        VLANListScreen.newVLANId = isCreated
        VLANListScreen.isVlanDeleted = true
        callVlanMembershipApi()
    }

    /**
     * A failed create ends the chain here: no membership, ACL or later step runs, and the panel
     * texts switch to failure.
     */
    override fun onAddVlanFailure(vararg arguments: Any?) {
        hasSetupError = true
        updateVlanStatusIcon()
        finishOrShowSuccess()
        setupMessageText.text = requireActivity().resources.getString(R.string.network_setup_failed)
        successMessageText.text = requireActivity().resources.getString(R.string.failure)
        greenTickIcon.visibility = View.INVISIBLE
    }

    override fun onUpdateVlanSuccess(vararg arguments: Any?) {
        updateVlanStatusIcon()
        callVlanMembershipApi()
    }

    /**
     * A failed update marks the VLAN row but still sends membership and the later steps.
     */
    override fun onUpdatedVlanFailure(vararg arguments: Any?) {
        hasSetupError = true
        updateVlanStatusIcon()
        callVlanMembershipApi()
    }

    // ------------------------------------------------------------
    // SSID flow
    // ------------------------------------------------------------
    /* for ssid flow start*/
    private fun callSsidApis() {
        // Offline, the popup ends the chain before any SSID request.
        if (!NetgearUtils.isOnline(activity)) {
            showPopupForSessionInvalidAndNoInternetAccess(0)
            return
        }

        // With no SSIDs to send, the row is hidden and IP routing starts.
        if (cachedModel!!.isWirelessSkiped || cachedModel == null || cachedModel!!.ssidModelDetailList == null) {
            hideSsidSection()
            return
        }
        ssidDetailList = cachedModel!!.ssidModelDetailList
        if (ssidDetailList == null || ssidDetailList!!.isEmpty()) {
            hideSsidSection()
            return
        }
        // Calls run one at a time: each answer in onSsidCallbackDone starts the next index.
        ssidConfiguredText.visibility = View.VISIBLE
        ssidCount = ssidDetailList!!.size
        callSsidApi(0)
    }

    private fun hideSsidSection() {
        processIpConfigStep()
        ssidConfiguredText.visibility = View.GONE
    }

    /**
     * operationType "edit" updates, "delete" removes by wireless id, and any other value adds the
     * SSID to vlanId.
     */
    private fun callSsidApi(count: Int) {
        if (ssidDetailList!![count].operationType == "edit") {
            networkSetupVM.callUpdateSsidApi(vlanId, ssidDetailList!![count])
        } else if (ssidDetailList!![count].operationType == "delete") {
            networkSetupVM.callDeleteSsidApi(ssidDetailList!![count].strWirelessId)
        } else {
            networkSetupVM.callAddSsidApi(ssidDetailList!![count], vlanId)
        }
    }

    /**
     * The index advances before the portal upload, so the next SSID request or the IP step starts
     * while this SSID's portal is still uploading.
     */
    override fun onAddSsidTrueStatus(mssidModelDetail: NetworkWizardCachedModel.SsidModelDetail?, isUploadCP: Boolean) {
        onSsidCallbackDone()
        if (mssidModelDetail != null) {
            uploadCaptivePortal(mssidModelDetail)
        }
    }

    override fun onAddSsidFalseStatus(strFailure: String, strResponseCode: String) {
        hasSsidError = true
        onSsidCallbackDone()
    }

    override fun onAddSsidFailure(strFailure: String) {
        hasSsidError = true
        onSsidCallbackDone()
    }

    /**
     * Example with three SSIDs: answers raise ssidIndex to 1 and 2, starting indexes 1 and 2; the
     * third makes it 3, equal to ssidCount, so the row icon is set and IP routing starts.
     */
    private fun onSsidCallbackDone() {
        ssidIndex += 1
        NetgearUtils.showLog("ssid called position", "* $ssidIndex ** $ssidCount")
        if (ssidIndex == ssidCount) {
            if (hasSsidError) {
                ssidConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_circle_icon, 0, 0, 0)
            } else {
                ssidConfiguredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle_tick, 0, 0, 0)
            }
            processIpConfigStep()
        } else {
            callSsidApi(ssidIndex)
        }
    }

    /* Wired mac ACL callbacks*/
    override fun onModifyMacAclSuccess(vararg args: Any?) {
        // args are read as next index, policy and type to continue the send loop; with fewer than
        // three args the loop does not continue.
        if (args.size > 2) {
            sendMacAclRequest(args[0] as Int, args[1] as String, args[2] as String)
        }
        updateVlanStatusIcon()
    }

    override fun onModifyMacAclFail(vararg args: Any?) {
        // A failed entry marks the VLAN row but the loop still goes on to the next entry.
        hasSetupError = true
        if (args.size > 2) {
            sendMacAclRequest(args[0] as Int, args[1] as String, args[2] as String)
        }
        updateVlanStatusIcon()
    }

    override fun onDeleteMacAclSuccess(vararg args: Any?) {
        // args[0] is the policy just deleted, which decides whether deny entries are deleted next
        // or the ACL update begins.
        deleteMacAcls(args[0] as String)
        updateVlanStatusIcon()
    }

    override fun onDeleteMacAclFail(vararg args: Any?) {
        hasSetupError = true
        deleteMacAcls(args[0] as String)
        updateVlanStatusIcon()
    }

    /* Mac and Ip acl */
    override fun callMacAclAPI(currentPolicy: String?, mark: String?, isManual: Boolean) {
        // Offline, no request is sent but the VLAN row is still shown.
        if (NetgearUtils.isOnline(activity)) {
            vlanAclVM.callAdditionMACAclDeviceAPI(currentPolicy, mark, isManual)
        }
        vlanConfiguredText.visibility = View.VISIBLE
    }

    override fun callIpAclAPI(mAclSettingsPojo: AclSettingsPojo?, wanPolicy: Boolean?, macPolicy: String?) {
        // Both the row reveal and the request happen only when online.
        if (NetgearUtils.isOnline(activity)) {
            vlanConfiguredText.visibility = View.VISIBLE
            vlanAclVM.callAddWiredIpAclSettings(mAclSettingsPojo, wanPolicy, macPolicy)
        }
    }
}
