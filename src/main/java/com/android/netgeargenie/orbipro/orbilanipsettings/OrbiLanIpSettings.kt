/*
 * Shows and edits a device's LAN IP settings in a fragment. On view creation it reads device
 * identifiers from the arguments, binds views, asks OrbiLanIpSettingsVM to fetch the settings, and
 * fills the form when that view model's LiveData delivers them. Each text edit reruns
 * validateInputs, which marks field errors and hands its result to updateSaveButtonState. Save is
 * enabled there only when inputs are valid, writing is allowed, the VPN-group flags do not block
 * it, and something differs from the loaded values. Address reservations live in reservedIpList.
 * They are edited through a manual dialog or a connected-clients dialog, then sent with the form
 * once the subnet-domain and start/end checks pass.
 */
package com.android.netgeargenie.orbipro.orbilanipsettings

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.android.netgeargenie.R
import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM
import com.android.netgeargenie.br.dhcpserver.DhcpServerListNavigator
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.model.api.LanIpSettingGetResponse
import com.android.netgeargenie.data.model.api.LanIpSettingGetResponse.DeviceLANIPSettingsBean
import com.android.netgeargenie.data.model.api.LanIpSettingGetResponse.DeviceLANIPSettingsBean.IpAddResBean
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.orbipro.connectedclients.ClientResponseForAddRes
import com.android.netgeargenie.orbipro.connectedclients.ClientsDataForAddResAdapter
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsNavigator
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.material.textfield.TextInputLayout
import dagger.android.support.AndroidSupportInjection
import java.util.Objects
import javax.inject.Inject

/**
 * Serves as navigator for three injected view models and as click listener for the reservation and
 * client list adapters. Its callbacks (success, showFailure, handleErrorMessage,
 * onIpReserve*Click, onItemClick) are how results come back into the form.
 */
class OrbiLanIpSettings : BaseFragment(), ShowCommonErrorMessageNavigator, View.OnClickListener,
    DhcpServerListNavigator, LanIPReservationListAdapter.OnIpReserveClickListener,
    ClientsDataForAddResAdapter.OnItemClickListener, ConnectedClientsNavigator {

    /**
     * Injected in onCreateView before inflation, so it is ready when onViewCreated runs. It
     * fetches and saves the settings, computes default start and end IPs from a LAN IP, orders the
     * range and detects duplicate reservations.
     */
    @Inject
    lateinit var orbiLanIpSettingsVM: OrbiLanIpSettingsVM

    /**
     * Used here only for isResIpValid, which checks that a reserved IP fits the start/end range
     * typed in the main form. Its navigator is still set to this fragment.
     */
    @Inject
    lateinit var dhcpServerListVM: DHCPServerListVM

    /**
     * Its checked state is the DHCP flag. Checked shows and enables the start and end fields and
     * sets dhcpEnabled to 1; unchecked hides them and sets it to 0.
     */
    private lateinit var defaultWanIpSwitch: SwitchCompat
    /**
     * Holds the device's LAN IP (lanIP from the response). Its own watcher also realigns the start
     * and end fields to its prefix.
     */
    private lateinit var externalIpInput: CustomTextInputEditText
    private lateinit var subnetMaskInput: CustomTextInputEditText
    private lateinit var startIpInput: CustomTextInputEditText
    /**
     * Hidden in initViews and made unclickable in disableEditing; nothing else in this class uses
     * it.
     */
    private lateinit var vlanLayout: LinearLayout
    private lateinit var endIpInput: CustomTextInputEditText
    private lateinit var saveButton: CustomButton
    private lateinit var reservationListView: RecyclerView
    private lateinit var startIpLayout: TextInputLayout
    private lateinit var endIpLayout: TextInputLayout
    private lateinit var addReservationView: CustomTextView
    private lateinit var externalIpLayout: TextInputLayout
    private lateinit var addViaClientsView: CustomTextView
    private lateinit var subnetMaskLayout: TextInputLayout
    private lateinit var reservationListLayout: LinearLayout
    private lateinit var divider: View
    /**
     * Assigned in onCreateView. initViews dereferences it with !!, so it must run after inflation.
     */
    private var rootView: View? = null
    /**
     * Shadows Fragment.getActivity(). It stays null until initViews runs, and several later calls
     * rely on it with !!.
     */
    private var activity: Activity? = null
    /**
     * The last loaded settings, used as the baseline for change detection. Empty start or end IPs
     * in it are replaced by the computed defaults, so those defaults do not count as user changes.
     */
    private var deviceLanIpSettings: DeviceLANIPSettingsBean? = null
    /**
     * Integer mirror of the switch (1 or 0). It is compared with the bean's string flag through
     * toString, so "1" matches 1.
     */
    private var dhcpEnabled = 0
    private var reservationAdapter: LanIPReservationListAdapter? = null
    /**
     * The reservation being edited, or the one most recently deleted. Edit-mode validation
     * compares against it, and saveReservation writes into it when editing.
     */
    private var selectedIpAddRes: IpAddResBean? = null
    /**
     * Set to true after any reservation add, edit or delete, and never reset in this class. From
     * then on, matching field values alone no longer keep the save button disabled.
     */
    private var settingsChanged = false
    private val logTag = OrbiLanIpSettings::class.java.simpleName
    private var serialNumber = ""
    private var deviceName = ""
    /**
     * Identifier passed to both the fetch and save API calls and to the clients-list request.
     */
    private var deviceId = ""
    /**
     * Reservation support flag from the response. Only "1" lets the reservation list appear when
     * DHCP is switched on.
     */
    private var ipResrvSupported = ""
    /**
     * Working copy of the reservations. The adapter receives this same list, and the save call
     * submits it.
     */
    private var reservedIpList: ArrayList<IpAddResBean> = ArrayList()
    /**
     * These three are filled by onItemClick when a client is picked and cleared each time a new
     * clients list arrives.
     */
    private var selectedClientName = ""
    private var selectedClientIp = ""
    private var selectedClientMac = ""
    /**
     * When this and lanStatusAssocInVpnGroup are both "1", saving stays disabled. Both values are
     * also passed to the reservation adapter.
     */
    private var vpnGroupAssocStatus = "0"
    private var lanStatusAssocInVpnGroup = "0"

    /**
     * Replaced with a new adapter on every filter pass, so notifyDataSetChanged always targets the
     * latest one.
     */
    private var clientsAdapter: ClientsDataForAddResAdapter? = null

    @Inject
    lateinit var connectedClientsVM: ConnectedClientsVM

    /**
     * Reruns form validation after every edit. One instance is attached to each of the subnet,
     * start and end fields; the LAN IP field has its own watcher that also syncs prefixes.
     */
    private inner class ValidationWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            validateInputs()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come before anything touches the lateinit view models, which
        // onViewCreated uses right away.
        AndroidSupportInjection.inject(this)
        rootView = inflater.inflate(R.layout.lan_ip_screen_layout, container, false)
        return rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. Arguments are read before the header shows deviceName and before the
        // fetch uses deviceId. Views are bound before listeners attach. Watchers are attached
        // before loading, so the setText calls in applyLanIpSettings trigger validation.
        getBundleData()
        initViews()
        setupListeners()
        manageHeaderView(view)
        NetgearUtils.statusBarColor(getActivity(), true)
        setupRangeValidationWatchers()
        loadLanIpSettings()
        // Observers are tied to viewLifecycleOwner and stop delivering when this fragment's view
        // is destroyed.
        observeViewModels()
        // Runs last, so the read-only state overrides any enabling done while setting up.
        if (!NetgearUtils.isWritable(activity, false)) disableEditing()
    }

    /**
     * Copies each key only when present. If a key is present but its value is null, toString()
     * turns it into the text "null".
     */
    private fun getBundleData() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("DeviceName")) deviceName =
                args.getString("DeviceName").toString()
            if (args.containsKey("serialNo")) serialNumber =
                args.getString("serialNo").toString()
            if (args.containsKey("deviceId")) deviceId =
                args.getString("deviceId").toString()
            if (args.containsKey("routerVpnGroupAssocStatus")) vpnGroupAssocStatus =
                args.getString("routerVpnGroupAssocStatus").toString()
            if (args.containsKey(
                    "routerLanStatusAssocInVpnGroup"
                )
            ) lanStatusAssocInVpnGroup =
                args.getString("routerLanStatusAssocInVpnGroup").toString()
        }
    }

    /**
     * Also registers this fragment as navigator on all three view models before any call can
     * report back. The subnet field starts disabled and no code in this class enables it; start
     * and end are enabled only through the switch.
     */
    private fun initViews() {
        activity = getActivity()
        orbiLanIpSettingsVM.navigator = this
        dhcpServerListVM.navigator = this
        connectedClientsVM.navigator = this
        defaultWanIpSwitch = rootView!!.findViewById(R.id.defaultWanIpSwitch)
        externalIpInput = rootView!!.findViewById(R.id.wanIPTvExternalIp)
        subnetMaskInput = rootView!!.findViewById(R.id.wanIPTvSubnetMask)
        startIpInput = rootView!!.findViewById(R.id.wanIPTvStartIp)
        vlanLayout = rootView!!.findViewById(R.id.mLlVlan)
        endIpInput = rootView!!.findViewById(R.id.wanIPTvEndIp)
        saveButton = rootView!!.findViewById(R.id.lanIpSaveBtn)
        reservationListView = rootView!!.findViewById(R.id.mResList)
        startIpLayout = rootView!!.findViewById(R.id.wanIPTlStartIp)
        endIpLayout = rootView!!.findViewById(R.id.wanIPTlEndIp)
        addReservationView = rootView!!.findViewById(R.id.tvAddReservation)
        externalIpLayout = rootView!!.findViewById(R.id.wanIPTlExternalIp)
        addViaClientsView = rootView!!.findViewById(R.id.tvAddViaClients)
        subnetMaskLayout = rootView!!.findViewById(R.id.wanIPTLSubnetMask)
        reservationListLayout = rootView!!.findViewById(R.id.mLlReservationList)
        divider = rootView!!.findViewById(R.id.mView)
        subnetMaskInput.isEnabled = false
        startIpInput.isEnabled = false
        endIpInput.isEnabled = false
        vlanLayout.visibility = View.GONE
        divider.visibility = View.GONE
    }

    /**
     * hasChanges is the validity result from validateInputs, or false right after loading.
     * Example: inputs valid, all four fields and the DHCP flag equal the baseline, and no
     * reservation changed, so the button ends up disabled. With no settings loaded, the button
     * follows hasChanges directly.
     */
    private fun updateSaveButtonState(hasChanges: Boolean) {
        var enabled = hasChanges
        val vpnGroupEnabled = "1".equals(vpnGroupAssocStatus)
        val lanAssociationEnabled = "1".equals(lanStatusAssocInVpnGroup)
        // Both VPN flags at "1", or a non-writable device, disable the button whatever the inputs
        // are.
        if ((vpnGroupEnabled && lanAssociationEnabled) || !NetgearUtils.isWritable(
                activity, false
            )
        ) {
            saveButton.isEnabled = false
        } else {
            deviceLanIpSettings?.let {
                if (it.lanSubnet == CommonCodeUtils.getText(subnetMaskInput) &&
                    it.lanIP == CommonCodeUtils.getText(externalIpInput) &&
                    it.startIP == CommonCodeUtils.getText(startIpInput) &&
                    it.endIP == CommonCodeUtils.getText(endIpInput) &&
                    it.dhcpEnabled == dhcpEnabled.toString() &&
                    !settingsChanged
                ) {
                    enabled = false
                }
            }
            saveButton.isEnabled = enabled
        }
    }

    /**
     * The LAN IP watcher validates first and then syncs prefixes. The sync's setText on start and
     * end fires their ValidationWatchers again, so the final button state reflects the rewritten
     * range.
     */
    private fun setupListeners() {
        addReservationView.setOnClickListener(this)
        saveButton.setOnClickListener(this)
        addViaClientsView.setOnClickListener(this)
        defaultWanIpSwitch.setOnCheckedChangeListener { _, isChecked ->
            setManualIpFieldsEnabled(isChecked)
        }
        externalIpInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                validateInputs()
                syncIpPrefixes()
            }
        })
    }

    /**
     * Configures the shared header: a back icon on the left, the right icon hidden, the loader
     * off, and the device name as subheading.
     */
    private fun manageHeaderView(view: View) {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            null, view, false, headerViewClickListener
        )
        HeaderViewManager.getInstance()
            .setHeading(true, activity?.getString(R.string.lan_ip), activity)
        HeaderViewManager.getInstance().setSubHeading(true, deviceName)
        HeaderViewManager.getInstance()
            .setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(
            false, false, R.drawable.icon_info, ""
        )
        HeaderViewManager.getInstance()
            .setProgressLoader(false, true)
    }

    /**
     * Shows the wait dialog before the fetch. The result arrives through mutableLanIpInfo, and
     * errors arrive through errorPopupCode or the navigator callbacks.
     */
    private fun loadLanIpSettings() {
        if (NetgearUtils.isOnline(getActivity())) {
            showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
            orbiLanIpSettingsVM.callOrbiGetLanIpSettingApi(deviceId)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE)
        }
    }

    /**
     * Settings flow into applyLanIpSettings, and clients lists open the add-via-clients dialog.
     * Error codes go to the shared session/no-internet popup.
     */
    private fun observeViewModels() {
        orbiLanIpSettingsVM.errorPopupCode.observe(
            viewLifecycleOwner
        ) { showPopupForSessionInvalidAndNoInternetAccess(it) }
        orbiLanIpSettingsVM.mutableLanIpInfo.observe(
            viewLifecycleOwner
        ) { applyLanIpSettings(it) }
        connectedClientsVM.clientsForAddResMutableData.observe(
            viewLifecycleOwner
        ) { list -> openAddViaClientsDialog(list) }
    }

    /**
     * Hides the progress dialog first, so even a null response clears the loader. The baseline is
     * stored before the null check on the settings object.
     */
    private fun applyLanIpSettings(response: LanIpSettingGetResponse?) {
        showHideProgressDialog("", View.GONE)
        if (response == null) return
        ipResrvSupported = response.isIpResrvSupported
        deviceLanIpSettings = response.deviceLANIPSettings
        val settings = response.deviceLANIPSettings ?: return
        subnetMaskInput.setText(settings.lanSubnet)
        // Setting the LAN IP fires its watcher, which may rewrite start and end from their current
        // text. The lines below then overwrite both with server values or defaults.
        externalIpInput.setText(settings.lanIP)
        // When the server gives no start IP, a default is derived from the LAN IP and written back
        // into the baseline. This keeps a defaulted field from looking like a user change.
        if (TextUtils.isEmpty(settings.startIP)) {
            if (!TextUtils.isEmpty(settings.lanIP)) {
                startIpInput.setText(orbiLanIpSettingsVM.setDefaultStartIP(settings.lanIP))
                deviceLanIpSettings?.startIP = CommonCodeUtils.getText(startIpInput)
            }
        } else {
            startIpInput.setText(settings.startIP)
        }
        if (TextUtils.isEmpty(settings.endIP)) {
            if (!TextUtils.isEmpty(settings.lanIP)) {
                endIpInput.setText(orbiLanIpSettingsVM.setDefaultEndIP(settings.lanIP))
                deviceLanIpSettings?.endIP = CommonCodeUtils.getText(endIpInput)
            }
        } else {
            endIpInput.setText(settings.endIP)
        }
        // Changing isChecked fires the switch listener only when the state actually changes. When
        // it stays unchecked, which is the initial state, the range layouts are hidden here
        // explicitly.
        if ("1" == settings.dhcpEnabled) {
            defaultWanIpSwitch.isChecked = true
        } else {
            defaultWanIpSwitch.isChecked = false
            startIpLayout.visibility = View.GONE
            endIpLayout.visibility = View.GONE
        }
        // With no reservations the adapter is not created here, and reservationAdapter stays null
        // until saveReservation builds one.
        if (!settings.ipAddrRes.isEmpty()) {
            reservedIpList = ArrayList(settings.ipAddrRes)
            setupReservationList()
        }
        // Passing false leaves the save button disabled right after loading, regardless of
        // validity.
        updateSaveButtonState(false)
        NetgearUtils.hideProgressDialog()
    }

    /**
     * Turning DHCP on shows the reservation list only when ipResrvSupported is "1". Turning it off
     * always hides the list.
     */
    private fun setManualIpFieldsEnabled(isChecked: Boolean) {
        if (isChecked) {
            endIpInput.isEnabled = true
            startIpInput.isEnabled = true
            startIpLayout.visibility = View.VISIBLE
            endIpLayout.visibility = View.VISIBLE
            dhcpEnabled = 1
            if ("1" == ipResrvSupported) reservationListLayout.visibility =
                View.VISIBLE
        } else {
            startIpLayout.visibility = View.GONE
            endIpLayout.visibility = View.GONE
            endIpInput.isEnabled = false
            startIpInput.isEnabled = false
            dhcpEnabled = 0
            reservationListLayout.visibility = View.GONE
        }
        // The start and end rules depend on the switch, so validation reruns after each toggle.
        validateInputs()
    }

    /**
     * The LAN IP and subnet must always be non-empty and pass isIPAddressValidate. Start and end
     * are checked only while the switch is on. For example, with the switch off and an empty start
     * field, no start error is shown and validity is unaffected.
     */
    private fun validateInputs() {
        val subnet = CommonCodeUtils.getText(subnetMaskInput).trim()
        val startIp = CommonCodeUtils.getText(startIpInput).trim()
        val endIp = CommonCodeUtils.getText(endIpInput).trim()
        val externalIp = CommonCodeUtils.getText(externalIpInput).trim()
        var isValid = true
        if (externalIp.isNotEmpty() && NetgearUtils.isIPAddressValidate(externalIp)) {
            externalIpLayout.error = null
            externalIpLayout.isErrorEnabled = false
        } else {
            externalIpLayout.isErrorEnabled = true
            externalIpLayout.error =
                activity?.resources?.getString(R.string.enter_valid_ip_address)
            isValid = false
        }
        if (subnet.isNotEmpty() && NetgearUtils.isIPAddressValidate(subnet)) {
            subnetMaskLayout.error = null
            subnetMaskLayout.isErrorEnabled = false
        } else {
            subnetMaskLayout.isErrorEnabled = true
            subnetMaskLayout.error =
                activity?.resources?.getString(R.string.enter_valid_subnet_mask)
            isValid = false
        }
        if (defaultWanIpSwitch.isChecked && (startIp.isEmpty() || !NetgearUtils.isIPAddressValidate(
                startIp
            ))
        ) {
            startIpLayout.isErrorEnabled = true
            startIpLayout.error =
                activity?.resources?.getString(R.string.enter_valid_start_ip_address)
            isValid = false
        } else {
            startIpLayout.error = null
            startIpLayout.isErrorEnabled = false
        }
        if (defaultWanIpSwitch.isChecked && (endIp.isEmpty() || !NetgearUtils.isIPAddressValidate(
                endIp
            ))
        ) {
            endIpLayout.isErrorEnabled = true
            endIpLayout.error =
                activity?.resources?.getString(R.string.enter_valid_end_ip_address)
            isValid = false
        } else {
            endIpLayout.error = null
            endIpLayout.isErrorEnabled = false
        }
        // The validity result is passed on as hasChanges, so invalid input always disables saving.
        updateSaveButtonState(isValid)
    }

    /**
     * Compares the LAN IP prefix from getFirstThreeDigitIp with that of the start and end fields
     * and rebuilds only the ones that differ.
     */
    private fun syncIpPrefixes() {
        val externalIp = CommonCodeUtils.getText(externalIpInput)
        val startIp = CommonCodeUtils.getText(startIpInput)
        val endIp = CommonCodeUtils.getText(endIpInput)
        val externalPrefix = NetgearUtils.getFirstThreeDigitIp(externalIp)
        if (externalPrefix != NetgearUtils.getFirstThreeDigitIp(startIp)) {
            syncRangeBoundary(startIp, externalPrefix, true)
        }
        if (externalPrefix != NetgearUtils.getFirstThreeDigitIp(endIp)) {
            syncRangeBoundary(endIp, externalPrefix, false)
        }
    }

    /**
     * Keeps the last part of the current IP and joins it to the new prefix. For example, prefix
     * "A.B.C" and last part "50" give "A.B.C.50". When no last part is found, the view model's
     * default start or end IP for that prefix is used instead.
     */
    private fun syncRangeBoundary(
        currentIp: String,
        prefix: String,
        isStartIp: Boolean
    ) {
        val lastDigit = NetgearUtils.getLastDigitOfIP(currentIp)
        val synced = if (TextUtils.isEmpty(lastDigit)) {
            if (isStartIp) orbiLanIpSettingsVM.setDefaultStartIP(prefix)
            else orbiLanIpSettingsVM.setDefaultEndIP(prefix)
        } else {
            "$prefix.$lastDigit"
        }
        // This setText fires only the start or end ValidationWatcher, not the LAN IP watcher, so
        // syncing does not recurse.
        if (isStartIp) startIpInput.setText(synced)
        else endIpInput.setText(synced)
    }

    /**
     * Prefills the dialog with the reservation being edited and records it as selectedIpAddRes.
     * Edit validation and saveReservation both depend on that field, and the action button's label
     * changes to save.
     */
    private fun fillReservationFields(
        deviceNameInput: CustomTextInputEditText,
        ipInput: CustomTextInputEditText,
        macInput: CustomTextInputEditText,
        res: IpAddResBean,
        addButton: CustomButton
    ) {
        deviceNameInput.setText(res.deviceName)
        ipInput.setText(res.ip)
        macInput.setText(res.mac)
        selectedIpAddRes = res
        addButton.text = activity?.getString(R.string.save)
    }

    /**
     * Creates a fresh adapter on each call, over the same reservedIpList instance. Requires the
     * fragment to be attached, because activity is dereferenced with !!.
     */
    private fun setupReservationList() {
        reservationListView.layoutManager = LinearLayoutManager(activity)
        reservationAdapter = LanIPReservationListAdapter(
            activity!!, this@OrbiLanIpSettings, vpnGroupAssocStatus,
            lanStatusAssocInVpnGroup, reservedIpList
        )
        reservationListView.adapter = reservationAdapter
    }

    /**
     * Uses a separate watcher instance per field; each one only calls validateInputs.
     */
    private fun setupRangeValidationWatchers() {
        subnetMaskInput.addTextChangedListener(ValidationWatcher())
        startIpInput.addTextChangedListener(ValidationWatcher())
        endIpInput.addTextChangedListener(ValidationWatcher())
    }

    /**
     * Optional arguments: index 0 is the message String and index 1 a Boolean back flag. Casting
     * another type throws. With the flag set, OK navigates back and the negative action does
     * nothing; otherwise a plain alert is shown.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        showHideProgressDialog("", View.GONE)
        var message = activity?.resources!!.getString(R.string.some_error_occured_please_try)
        var isBackPopUp = false
        if (arguments.isNotEmpty()) {
            message = arguments[0] as String
            if (arguments.size > 1) {
                isBackPopUp = arguments[1] as Boolean
            }
        }
        if (isBackPopUp) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                activity,
                "",
                message,
                activity?.resources?.getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        activity?.onBackPressed()
                    }

                    override fun onClickOfNegative() {
                    }
                },
                false
            )
        } else {
            showAlert(message)
        }
    }

    /**
     * Single-button alert with no click listener, passing true as the final flag.
     */
    private fun showAlert(message: String) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            activity, "", message, activity?.resources?.getString(R.string.ok), null, true
        )
    }

    /**
     * Shows or hides the shared non-cancelable progress dialog when a view model asks for it.
     */
    override fun loaderVisibility(visibility: Boolean) {
        if (visibility) NetgearUtils.showProgressDialog(
            activity,
            activity?.resources?.getString(R.string.please_wait),
            false
        )
        else NetgearUtils.hideProgressDialog()
    }

    @OnClick(
        R.id.lanIpSaveBtn,
        R.id.tvAddReservation,
        R.id.tvAddViaClients
    )
    /**
     * Routes taps on the three clickable views: save, fetch connected clients for reservation, or
     * open the manual reservation dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.lanIpSaveBtn -> saveLanIpSettings()
            // Both reservation entries require isWritable(activity, true). The clients list comes
            // back through clientsForAddResMutableData and opens the selection dialog. When
            // offline, showFailure receives only a message, so a plain alert appears.
            R.id.tvAddViaClients ->
                if (NetgearUtils.isWritable(activity, true)) {
                    if (NetgearUtils.isOnline(activity)) {
                        showHideProgressDialog(
                            activity?.resources?.getString(R.string.please_wait),
                            View.VISIBLE
                        )
                        connectedClientsVM.callGetClientsListAPIForAddressReservation(
                            deviceId,
                            "",
                            false
                        )
                    } else {
                        showFailure(activity?.resources?.getString(R.string.no_internet_connection)!!)
                    }
                }

            R.id.tvAddReservation ->
                if (NetgearUtils.isWritable(activity, true)) showAddReservationDialog(
                    false, null
                )
        }
    }

    /**
     * With DHCP off, the range is replaced by defaults derived from the LAN IP and written into
     * the fields. This setText fires the field watchers. The submitted range is always checked
     * against the subnet, even when it was defaulted.
     */
    private fun saveLanIpSettings() {
        dhcpEnabled = if (defaultWanIpSwitch.isChecked) 1 else 0
        val lanIp = CommonCodeUtils.getText(externalIpInput)
        val subnetMask = CommonCodeUtils.getText(subnetMaskInput)
        var startIp = CommonCodeUtils.getText(startIpInput)
        var endIp = CommonCodeUtils.getText(endIpInput)
        if (!defaultWanIpSwitch.isChecked) {
            startIp = orbiLanIpSettingsVM.setDefaultStartIP(lanIp)
            startIpInput.setText(startIp)
            endIp = orbiLanIpSettingsVM.setDefaultEndIP(lanIp)
            endIpInput.setText(endIp)
        }
        // Each IP is reduced with the subnet, and all three results must match. A start or end IP
        // outside the LAN IP's domain stops the save with an alert.
        val lanIpDomain = NetgearUtils.compareIPAndSubnetForSameDomain(lanIp, subnetMask)
        val startIpDomain = NetgearUtils.compareIPAndSubnetForSameDomain(startIp, subnetMask)
        val endIpDomain = NetgearUtils.compareIPAndSubnetForSameDomain(endIp, subnetMask)
        if (lanIpDomain != startIpDomain || lanIpDomain != endIpDomain) {
            showAlert(activity?.getString(R.string.startip_endip_insame_domain)!!)
            return
        }
        // Only a range that checkStartIpLessThanEndIp accepts reaches the network call; anything
        // else shows an alert.
        if (orbiLanIpSettingsVM.checkStartIpLessThanEndIp(startIp, endIp)) {
            submitLanIpSettings()
        } else {
            showAlert(activity?.getString(R.string.startip_less_than_endip)!!)
        }
    }

    /**
     * Reads the fields again, since saveLanIpSettings may have rewritten start and end. The call
     * sends dhcpEnabled as set by saveLanIpSettings along with the current reservedIpList. A
     * successful save leads to success(), which navigates back.
     */
    private fun submitLanIpSettings() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
            val externalIp = CommonCodeUtils.getText(externalIpInput)
            val subnetMask = CommonCodeUtils.getText(subnetMaskInput)
            val startIp = CommonCodeUtils.getText(startIpInput)
            val endIp = CommonCodeUtils.getText(endIpInput)
            orbiLanIpSettingsVM.callSetOrbiLanIpSettingApi(
                deviceId, externalIp, subnetMask, startIp, endIp, dhcpEnabled, reservedIpList
            )
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE)
        }
    }

    /**
     * isEdit selects between adding and editing. In edit mode, ipReserve must be non-null. All
     * three fields share one validation routine, and Add or Save commits through saveReservation
     * before dismissing. Setup failures are logged instead of shown.
     */
    private fun showAddReservationDialog(isEdit: Boolean, ipReserve: IpAddResBean?) {
        try {
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layoutInflater =
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val mDialogView = layoutInflater.inflate(R.layout.dhcp_add_reservation, null, false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(mDialogView)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val closeBtn = mDialogView.findViewById<ImageView>(R.id.close_btn)
            val addButton = mDialogView.findViewById<CustomButton>(R.id.mBtnAdd)
            val cancelBtn = mDialogView.findViewById<CustomButton>(R.id.mBtnCancel)
            val tlDhcpDeviceName = mDialogView.findViewById<TextInputLayout>(R.id.tlDhcpDeviceName)
            val etDhcpDeviceName =
                mDialogView.findViewById<CustomTextInputEditText>(R.id.etDhcpDeviceName)
            val tlDhcpIPAddress = mDialogView.findViewById<TextInputLayout>(R.id.tlDhcpIPAddress)
            val etDhcpIPAddress =
                mDialogView.findViewById<CustomTextInputEditText>(R.id.etDhcpIPAddress)
            val tlDhcpMacAddress =
                mDialogView.findViewById<TextInputLayout>(R.id.tlDhcpMacAddress)
            val etDhcpMacAddress =
                mDialogView.findViewById<CustomTextInputEditText>(R.id.etDhcpMacAddress)
            // Watchers are attached before prefilling. In edit mode, the setText calls in
            // fillReservationFields therefore run validation immediately.
            etDhcpDeviceName.addTextChangedListener(
                createReservationValidationWatcher(
                    isEdit,
                    tlDhcpDeviceName,
                    etDhcpDeviceName,
                    tlDhcpIPAddress,
                    etDhcpIPAddress,
                    tlDhcpMacAddress,
                    etDhcpMacAddress,
                    addButton
                )
            )
            etDhcpIPAddress.addTextChangedListener(
                createReservationValidationWatcher(
                    isEdit,
                    tlDhcpDeviceName,
                    etDhcpDeviceName,
                    tlDhcpIPAddress,
                    etDhcpIPAddress,
                    tlDhcpMacAddress,
                    etDhcpMacAddress,
                    addButton
                )
            )
            etDhcpMacAddress.addTextChangedListener(
                createReservationValidationWatcher(
                    isEdit,
                    tlDhcpDeviceName,
                    etDhcpDeviceName,
                    tlDhcpIPAddress,
                    etDhcpIPAddress,
                    tlDhcpMacAddress,
                    etDhcpMacAddress,
                    addButton
                )
            )
            if (isEdit) fillReservationFields(
                etDhcpDeviceName, etDhcpIPAddress, etDhcpMacAddress, ipReserve!!, addButton
            )
            closeBtn.setOnClickListener { dialog.dismiss() }
            cancelBtn.setOnClickListener { dialog.dismiss() }
            addButton.setOnClickListener {
                saveReservation(
                    isEdit, Objects.requireNonNull(etDhcpDeviceName.text).toString(),
                    Objects.requireNonNull(etDhcpIPAddress.text).toString(),
                    Objects.requireNonNull(etDhcpMacAddress.text).toString()
                )
                dialog.dismiss()
            }
            // Shows the dialog only if it is not already visible and the host activity is not
            // finishing.
            if (!dialog.isShowing) {
                if (!activity!!.isFinishing()) {
                    dialog.show()
                }
            }
        } catch (e: Exception) {
            NetgearUtils.showErrorLog(
                "exception",
                " Exception error Tag DHCP Reservation Dialog $e"
            )
        }
    }

    /**
     * Builds a watcher that revalidates the whole reservation form after any edit, using the given
     * views and button.
     */
    private fun createReservationValidationWatcher(
        isEdit: Boolean,
        tlDhcpDeviceName: TextInputLayout,
        etDhcpDeviceName: CustomTextInputEditText,
        tlDhcpIPAddress: TextInputLayout,
        etDhcpIPAddress: CustomTextInputEditText,
        tlDhcpMacAddress: TextInputLayout,
        etDhcpMacAddress: CustomTextInputEditText,
        mBtnAdd: CustomButton
    ): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                validateReservationForm(
                    isEdit,
                    tlDhcpDeviceName,
                    etDhcpDeviceName,
                    tlDhcpIPAddress,
                    etDhcpIPAddress,
                    tlDhcpMacAddress,
                    etDhcpMacAddress,
                    mBtnAdd
                )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
    }

    /**
     * Name length must fall within the min and max integer resources. The IP must be valid, not
     * already reserved, and inside the main form's start and end range. The MAC must pass the
     * colon format check. Only the name branch sets isValid to true; the IP and MAC branches can
     * only clear it.
     */
    private fun validateReservationForm(
        isEdit: Boolean,
        tlDhcpDeviceName: TextInputLayout,
        etDhcpDeviceName: CustomTextInputEditText,
        tlDhcpIPAddress: TextInputLayout,
        etDhcpIPAddress: CustomTextInputEditText,
        tlDhcpMacAddress: TextInputLayout,
        etDhcpMacAddress: CustomTextInputEditText,
        mBtnAdd: CustomButton
    ) {
        val deviceName = etDhcpDeviceName.text.toString().trim()
        val deviceIP = etDhcpIPAddress.text.toString().trim()
        val deviceMAC = etDhcpMacAddress.text.toString().trim()
        val startIP = startIpInput.text.toString().trim()
        val endIP = endIpInput.text.toString().trim()
        var isValid: Boolean
        //Device name
        if (!TextUtils.isEmpty(deviceName) && deviceName.length >= this.resources.getInteger(R.integer.min_length_ssid_name) && deviceName.length <= this.resources.getInteger(
                R.integer.max_length_ssid_name
            )
        ) {
            tlDhcpDeviceName.isErrorEnabled = false
            tlDhcpDeviceName.error = null
            isValid = true
        } else {
            showFieldError(
                tlDhcpDeviceName,
                resources.getString(R.string.invalid_device_name_the_name_can_have_32)
            )
            isValid = false
        }

        //Device IP Address
        if (deviceIP.isNotEmpty() && NetgearUtils.isIPAddressValidate(deviceIP)) {
            // When adding, any IP already in reservedIpList is rejected. When editing, keeping the
            // selected entry's own IP skips the duplicate check and goes straight to the range
            // check.
            if (!isEdit && orbiLanIpSettingsVM.isIpExistInReserveList(deviceIP, reservedIpList)) {
                showFieldError(
                    tlDhcpIPAddress,
                    resources.getString(R.string.the_ip_address_is_already_reserved)
                )
                isValid = false
            } else if (isEdit && selectedIpAddRes != null && deviceIP != selectedIpAddRes?.ip &&
                orbiLanIpSettingsVM.isIpExistInReserveList(deviceIP, reservedIpList)
            ) {
                showFieldError(
                    tlDhcpIPAddress,
                    resources.getString(R.string.the_ip_address_is_already_reserved)
                )
                isValid = false
            } else if (dhcpServerListVM.isResIpValid(deviceIP, startIP, endIP)) {
                tlDhcpIPAddress.isErrorEnabled = false
                tlDhcpIPAddress.error = null
            } else {
                showFieldError(
                    tlDhcpIPAddress,
                    resources.getString(R.string.address_reservation_has_to_be)
                )
                isValid = false
            }
        } else {
            showFieldError(tlDhcpIPAddress, resources.getString(R.string.enter_valid_ip_address))
            isValid = false
        }

        //Device MAC Address
        if (deviceMAC.isNotEmpty() && NetgearUtils.isMACAddValidWithColon(deviceMAC)) {
            tlDhcpMacAddress.isErrorEnabled = false
            tlDhcpMacAddress.error = null
        } else {
            showFieldError(tlDhcpMacAddress, resources.getString(R.string.alert_msg_enter_valid_mac))
            isValid = false
        }
        // While editing, an entry identical to the selected reservation cannot be saved
        val selected = selectedIpAddRes
        // Example: editing with name, IP and MAC all equal to the selected entry leaves the button
        // disabled even though every field is valid.
        val isUnchanged = isEdit && selected != null && deviceName == selected.deviceName &&
                deviceIP == selected.ip && deviceMAC == selected.mac
        mBtnAdd.isEnabled = isValid && !isUnchanged
    }

    /**
     * Turns on the layout's error state and shows the message below the field.
     */
    private fun showFieldError(
        til: TextInputLayout,
        message: String
    ) {
        til.isErrorEnabled = true
        til.error = message
    }

    /**
     * Editing changes the selected bean in place, so the entry in reservedIpList is updated only
     * when the adapter passed the list's own object. Adding appends a new bean. Either way the
     * list is rebuilt and validateInputs re-evaluates the save button with settingsChanged now
     * true.
     */
    private fun saveReservation(
        isEdit: Boolean,
        deviceName: String,
        deviceIP: String,
        deviceMAC: String
    ) {
        if (isEdit) {
            selectedIpAddRes?.deviceName = deviceName
            selectedIpAddRes?.ip = deviceIP
            selectedIpAddRes?.mac = deviceMAC
        } else {
            val ipResBean = IpAddResBean().apply {
                this.deviceName = deviceName
                this.ip = deviceIP
                this.mac = deviceMAC
            }
            reservedIpList.add(ipResBean)
        }
        settingsChanged = true
        setupReservationList()
        validateInputs()
    }

    /**
     * The adapter's edit tap opens the shared dialog in edit mode for that entry.
     */
    override fun onIpReserveEditClick(ipReserveModel: IpAddResBean) {
        showAddReservationDialog(true, ipReserveModel)
    }

    /**
     * Removes by equality from the list the adapter also shows, then refreshes it. An empty list
     * leaves every state unchanged.
     */
    override fun onIpReserveDeleteClick(ipReserveModel: IpAddResBean) {
        selectedIpAddRes = ipReserveModel
        if (reservedIpList.isNotEmpty()) {
            reservedIpList.remove(ipReserveModel)
            reservationAdapter?.notifyDataSetChanged()
            settingsChanged = true
            validateInputs()
        }
    }

    /**
     * Navigator success callback; navigates back from the screen.
     */
    override fun success() {
        activity?.onBackPressed()
    }

    /**
     * Uses the same argument layout as handleErrorMessage, but in the back-popup case both buttons
     * navigate back and the last flag passed is true.
     */
    override fun showFailure(vararg arguments: Any?) {
        showHideProgressDialog("", View.GONE)
        var message =
            activity?.resources!!.getString(R.string.some_error_occured_please_try)
        var isBackPopUp = false
        if (arguments.isNotEmpty()) {
            message = arguments[0] as String
            if (arguments.size > 1) {
                isBackPopUp = arguments[1] as Boolean
            }
        }
        if (isBackPopUp) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                activity,
                "",
                message,
                activity?.resources!!.getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        activity?.onBackPressed()
                    }

                    override fun onClickOfNegative() {
                        activity?.onBackPressed()
                    }
                },
                true
            )
        } else {
            showAlert(message)
        }
    }

    override fun handleNwLevelFalseCase(vararg arguments: Any) {
    }

    /**
     * Falls back to a generic message when the error text is null or empty.
     */
    override fun handleErrorMessage(errorMessage: String?) {
        showHideProgressDialog("", View.GONE)
        showAlert(if (TextUtils.isEmpty(errorMessage)) getString(R.string.some_error_occurred) else errorMessage!!)
    }

    /**
     * The getter builds a new listener object on each access. The left header view navigates back;
     * the right one does nothing.
     */
    private val headerViewClickListener: HeaderViewClickListener
        get() = object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                NetgearUtils.showLog(logTag, "onClickOfHeaderLeftView")
                activity?.onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
            }
        }

    /**
     * Makes the switch and text fields non-interactive without disabling them, and disables save.
     * Later validation keeps save disabled too, because updateSaveButtonState checks isWritable.
     */
    private fun disableEditing() {
        defaultWanIpSwitch.isClickable = false
        externalIpInput.isFocusable = false
        externalIpInput.isFocusableInTouchMode = false
        externalIpInput.isClickable = false
        externalIpInput.isLongClickable = false
        externalIpInput.isCursorVisible = false
        subnetMaskInput.isFocusable = false
        subnetMaskInput.isFocusableInTouchMode = false
        subnetMaskInput.isClickable = false
        subnetMaskInput.isLongClickable = false
        subnetMaskInput.isCursorVisible = false
        vlanLayout.isClickable = false
        startIpInput.isFocusable = false
        startIpInput.isFocusableInTouchMode = false
        startIpInput.isClickable = false
        startIpInput.isLongClickable = false
        startIpInput.isCursorVisible = false
        endIpInput.isFocusable = false
        endIpInput.isFocusableInTouchMode = false
        endIpInput.isClickable = false
        endIpInput.isLongClickable = false
        endIpInput.isCursorVisible = false
        saveButton.isEnabled = false
    }

    /**
     * Records the client tapped in the list. The dialog's Next step reads these fields to prefill
     * the reservation form.
     */
    override fun onItemClick(deviceName: String, ip: String, mac: String) {
        selectedClientName = deviceName
        selectedClientIp = ip
        selectedClientMac = mac
    }

    /**
     * Two-stage dialog. The first panel lists clients with a filter box; Next switches to an
     * editable reservation form prefilled with the chosen client. Stage handling is in
     * onClientsDialogNextClick.
     */
    private fun showAddViaClientsDialog(
        isEdit: Boolean,
        infoOfClientsList: ArrayList<ClientResponseForAddRes.InfoBean>
    ) {
        try {
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layoutInflater =
                activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val mDialogView = layoutInflater.inflate(R.layout.add_via_clients_dialog, null, false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(mDialogView)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val closeBtn = mDialogView.findViewById<ImageView>(R.id.close_btn)
            val mLlSelectClient = mDialogView.findViewById<LinearLayout>(R.id.mLlSelectClient)
            val mLlEditClient = mDialogView.findViewById<LinearLayout>(R.id.mLlEditClient)
            val mEtFilter = mDialogView.findViewById<AppCompatEditText>(R.id.mEtFilter)
            val mTvDeviceName = mDialogView.findViewById<CustomTextView>(R.id.mTvDeviceName)
            val mTvIpAddress = mDialogView.findViewById<CustomTextView>(R.id.mTvIpAddress)
            val mTvMac = mDialogView.findViewById<CustomTextView>(R.id.mTvMac)
            val mBtnNext = mDialogView.findViewById<CustomButton>(R.id.mBtnNext)
            val mBtnCancel = mDialogView.findViewById<CustomButton>(R.id.mBtnCancel)
            val tlDhcpDeviceName = mDialogView.findViewById<TextInputLayout>(R.id.tlDhcpDeviceName)
            val etDhcpDeviceName =
                mDialogView.findViewById<CustomTextInputEditText>(R.id.etDhcpDeviceName)
            val tlDhcpIPAddress = mDialogView.findViewById<TextInputLayout>(R.id.tlDhcpIPAddress)
            val etDhcpIPAddress =
                mDialogView.findViewById<CustomTextInputEditText>(R.id.etDhcpIPAddress)
            val tlDhcpMacAddress =
                mDialogView.findViewById<TextInputLayout>(R.id.tlDhcpMacAddress)
            val etDhcpMacAddress =
                mDialogView.findViewById<CustomTextInputEditText>(R.id.etDhcpMacAddress)
            val mTvNoClients = mDialogView.findViewById<CustomTextView>(R.id.mTvNoClients)
            val mClientsList = mDialogView.findViewById<RecyclerView>(R.id.mClientsList)
            // Read immediately after inflation, so this is the filter box's initial text, used for
            // the first list build.
            val deviceName = Objects.requireNonNull(mEtFilter.text).toString().trim()
            mEtFilter.addTextChangedListener(
                createClientFilterWatcher(
                    infoOfClientsList, mClientsList, mTvNoClients
                )
            )
            filterClientsList(infoOfClientsList, mClientsList, mTvNoClients, deviceName)
            // Close and Cancel also hide the progress dialog shown while the clients list was
            // loading.
            closeBtn.setOnClickListener {
                showHideProgressDialog("", View.GONE)
                dialog.dismiss()
            }
            mBtnCancel.setOnClickListener {
                showHideProgressDialog("", View.GONE)
                dialog.dismiss()
            }
            mBtnNext.setOnClickListener {
                onClientsDialogNextClick(
                    mBtnNext, this, isEdit, tlDhcpDeviceName, etDhcpDeviceName, tlDhcpIPAddress,
                    etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, dialog,
                    infoOfClientsList, mLlSelectClient, mLlEditClient, mTvDeviceName, mTvIpAddress,
                    mTvMac
                )
            }
            if (!dialog.isShowing) {
                if (!activity!!.isFinishing()) {
                    dialog.show()
                }
            }
        } catch (e: Exception) {
            NetgearUtils.showErrorLog(
                "exception",
                " Exception error Tag DHCP Reservation Dialog $e"
            )
        }
    }

    companion object {
        /**
         * The button label is the stage marker. Until it reads the add string, a press moves to
         * the edit panel; once it does, a press validates and saves. With no client selected, the
         * fields are prefilled with empty strings.
         */
        @JvmStatic
        fun onClientsDialogNextClick(
            mBtnNext: CustomButton,
            orbiLanIpSettings: OrbiLanIpSettings,
            isEdit: Boolean,
            tlDhcpDeviceName: TextInputLayout,
            etDhcpDeviceName: CustomTextInputEditText,
            tlDhcpIPAddress: TextInputLayout,
            etDhcpIPAddress: CustomTextInputEditText,
            tlDhcpMacAddress: TextInputLayout,
            etDhcpMacAddress: CustomTextInputEditText,
            dialog: Dialog, infoOfClientsList: ArrayList<ClientResponseForAddRes.InfoBean>,
            mLlSelectClient: LinearLayout,
            mLlEditClient: LinearLayout,
            mTvDeviceName: CustomTextView,
            mTvIpAddress: CustomTextView,
            mTvMac: CustomTextView
        ) {
            // Runs validation on demand because the watchers attached below never fired for the
            // prefilled values. The reservation is saved only if validation leaves the button
            // enabled.
            if (mBtnNext.text == orbiLanIpSettings.activity!!.resources.getString(R.string.add)) {
                orbiLanIpSettings.validateReservationForm(
                    isEdit,
                    tlDhcpDeviceName,
                    etDhcpDeviceName,
                    tlDhcpIPAddress,
                    etDhcpIPAddress,
                    tlDhcpMacAddress,
                    etDhcpMacAddress,
                    mBtnNext
                )
                if (mBtnNext.isEnabled) {
                    orbiLanIpSettings.saveReservation(
                        isEdit, Objects.requireNonNull(etDhcpDeviceName.text).toString(),
                        Objects.requireNonNull(etDhcpIPAddress.text).toString(),
                        Objects.requireNonNull(etDhcpMacAddress.text).toString()
                    )
                    orbiLanIpSettings.showHideProgressDialog("", View.GONE)
                    dialog.dismiss()
                }
            } else {
                // An empty clients list makes Next simply close the dialog.
                if (infoOfClientsList.isEmpty()) {
                    orbiLanIpSettings.showHideProgressDialog("", View.GONE)
                    dialog.dismiss()
                } else {
                    mLlSelectClient.visibility = View.GONE
                    mLlEditClient.visibility = View.VISIBLE
                    mBtnNext.text = orbiLanIpSettings.activity!!.resources.getString(R.string.add)
                    mTvDeviceName.text =
                        orbiLanIpSettings.activity!!.resources.getString(R.string.dhcp_device_name) + " " + orbiLanIpSettings.selectedClientName
                    mTvIpAddress.text =
                        orbiLanIpSettings.activity!!.resources.getString(R.string.discover_ipAddress) + " " + orbiLanIpSettings.selectedClientIp
                    mTvMac.text =
                        orbiLanIpSettings.activity!!.resources.getString(R.string.mac_string) + " " + orbiLanIpSettings.selectedClientMac
                    // Values are set before the watchers are attached, so validation does not run
                    // until the user edits a field or presses Add.
                    etDhcpDeviceName.setText(orbiLanIpSettings.selectedClientName)
                    etDhcpIPAddress.setText(orbiLanIpSettings.selectedClientIp)
                    etDhcpMacAddress.setText(orbiLanIpSettings.selectedClientMac)
                    etDhcpDeviceName.addTextChangedListener(
                        orbiLanIpSettings.createReservationValidationWatcher(
                            isEdit,
                            tlDhcpDeviceName,
                            etDhcpDeviceName,
                            tlDhcpIPAddress,
                            etDhcpIPAddress,
                            tlDhcpMacAddress,
                            etDhcpMacAddress,
                            mBtnNext
                        )
                    )
                    etDhcpIPAddress.addTextChangedListener(
                        orbiLanIpSettings.createReservationValidationWatcher(
                            isEdit,
                            tlDhcpDeviceName,
                            etDhcpDeviceName,
                            tlDhcpIPAddress,
                            etDhcpIPAddress,
                            tlDhcpMacAddress,
                            etDhcpMacAddress,
                            mBtnNext
                        )
                    )
                    etDhcpMacAddress.addTextChangedListener(
                        orbiLanIpSettings.createReservationValidationWatcher(
                            isEdit,
                            tlDhcpDeviceName,
                            etDhcpDeviceName,
                            tlDhcpIPAddress,
                            etDhcpIPAddress,
                            tlDhcpMacAddress,
                            etDhcpMacAddress,
                            mBtnNext
                        )
                    )
                }
            }
        }
    }

    /**
     * Clears any earlier pick, so a fresh clients list starts with no selection.
     */
    private fun openAddViaClientsDialog(clientsList: ArrayList<ClientResponseForAddRes.InfoBean>) {
        selectedClientName = ""
        selectedClientIp = ""
        selectedClientMac = ""
        showAddViaClientsDialog(false, clientsList)
    }

    /**
     * On each filter edit, builds a new adapter with the filter text and then notifies that new
     * adapter.
     */
    private fun createClientFilterWatcher(
        infoOfClientsList: ArrayList<ClientResponseForAddRes.InfoBean>,
        mClientsList: RecyclerView,
        mTvNoClients: CustomTextView
    ): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                filterClientsList(infoOfClientsList, mClientsList, mTvNoClients, s.toString())
                clientsAdapter?.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
    }

    /**
     * The no-clients message depends only on the full list being empty. A filter that matches
     * nothing still shows the list view. The filter text is passed to the adapter, which does the
     * filtering.
     */
    private fun filterClientsList(
        infoOfClientsList: ArrayList<ClientResponseForAddRes.InfoBean>,
        mClientsList: RecyclerView,
        mTvNoClients: CustomTextView,
        deviceName: String
    ) {
        if (infoOfClientsList.isEmpty()) {
            mClientsList.visibility = View.GONE
            mTvNoClients.visibility = View.VISIBLE
        } else {
            mClientsList.visibility = View.VISIBLE
            mTvNoClients.visibility = View.GONE
            mClientsList.layoutManager = LinearLayoutManager(activity)
            clientsAdapter = ClientsDataForAddResAdapter(
                activity!!, this@OrbiLanIpSettings, infoOfClientsList, deviceName
            )
            mClientsList.adapter = clientsAdapter
        }
    }
}
