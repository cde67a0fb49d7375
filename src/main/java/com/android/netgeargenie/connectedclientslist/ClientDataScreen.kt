package com.android.netgeargenie.connectedclientslist

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject

/*
 * This activity provides a detailed view for a selected client device. It displays comprehensive information
 * about the client device, including connection status, security information, network details, and device
 * configuration. The screen adapts its layout based on device type (wired/wireless, main-router/orbi) and
 * connection state.
 *
 * Key Features:
 * - Comprehensive client information display (network details, device info, security)
 * - Device type detection and adaptive UI (wired vs wireless, main router vs Orbi)
 * - Pause/resume device access functionality with switch control
 * - MLO (Multi-Link Operation) support for compatible devices (WBE750, WBE710, WBE718, WBE758)
 * - Radio band information display (2.4GHz, 5GHz, 6GHz)
 * - Security settings display (PMF, authentication, encryption)
 * - Traffic statistics (received/transmitted data)
 * - Signal strength indication with visual indicators
 * - Roaming history access for wireless devices
 * - Collapsible sections for organized information display
 */
class ClientDataScreen : BaseActivity(), ClientListNavigator,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Constants and Configuration
    private val logTag8 = ClientDataScreen::class.java.simpleName
    /**
     * Defaults to 0 when absent. It is echoed back unchanged in the back result so the caller can
     * update the matching row.
     */
    private var intPosition: Int = 0  // Stores the position of the selected client in the list
    /**
     * Used for the block/allow call only when clientInfo.deviceId is empty.
     */
    private var deviceId: String = ""  // Unique identifier for the device
    /**
     * The value "PR" overrides clientInfo.deviceType when choosing the layout branch.
     */
    private var deviceType: String = ""  // Type of device passed in by the caller
    /**
     * Stays null when the bundle has no "clientList". bindViews then binds nothing, but the
     * helpers it would call all assume non-null through !!.
     */
    private var clientInfo: ClientListModel.InfoBean? = null  // Contains all client information

    // ViewModel for handling client data operations
    @Inject
    lateinit var clientsVM: ClientsListVM

    // UI Components - Client Information Section
    private lateinit var clientNameText: CustomTextView
    private lateinit var macAddressText: CustomTextView
    private lateinit var ipAddressText: CustomTextView
    private lateinit var wiredClientNameText: CustomTextView
    private lateinit var wiredAssociatedApText: CustomTextView
    private lateinit var wiredMacAddressText: CustomTextView
    private lateinit var wiredOsText: CustomTextView
    private lateinit var wiredIpAddressText: CustomTextView
    private lateinit var wiredPortText: CustomTextView

    // UI Components - Device Information
    private lateinit var osText: CustomTextView
    private lateinit var associatedApText: CustomTextView
    private lateinit var apModelText: CustomTextView
    private lateinit var channelText: CustomTextView
    private lateinit var radioText: CustomTextView
    private lateinit var modeText: CustomTextView
    private lateinit var bssidText: CustomTextView
    private lateinit var vlanIdText: CustomTextView

    // UI Components - Signal and Connectivity
    private lateinit var rssiText: CustomTextView
    private lateinit var roamingImage: ImageView
    private lateinit var rssiWifiImage: ImageView
    private lateinit var rssiOrbiImage: ImageView

    // UI Components - MLO (Multi-Link Operation) Support
    // Multi-Link Operation allows Wi-Fi 7 devices to use multiple frequency bands simultaneously
    private lateinit var mldAddressText: CustomTextView
    private lateinit var mloSupportText: CustomTextView

    // UI Components - Orbi Information
    private lateinit var orbiOsText: CustomTextView
    private lateinit var orbiClientNameText: CustomTextView
    private lateinit var orbiMacAddressText: CustomTextView
    private lateinit var orbiIpAddressText: CustomTextView
    private lateinit var orbiSsidText: CustomTextView
    private lateinit var orbiModelText: CustomTextView
    private lateinit var orbiAssociatedApText: CustomTextView
    private lateinit var orbiPortText: CustomTextView
    private lateinit var rssiOrbiText: CustomTextView
    private lateinit var ssidText: CustomTextView
    private lateinit var ssidHeadingText: CustomTextView

    // UI Components - Association and Connection Status
    // Tracks when device connected/disconnected from the network
    private lateinit var clientAssociationDetailsText: CustomTextView
    private lateinit var associationText: CustomTextView
    private lateinit var assDisApText: CustomTextView
    private lateinit var associationGrantedText: CustomTextView

    // UI Components - Security Information
    private lateinit var pmfText: CustomTextView  // Protected Management Frames status
    private lateinit var encryptionText: CustomTextView  // Encryption type used
    private lateinit var usernameText: CustomTextView  // Username (for enterprise authentication)
    private lateinit var securityTypeText: CustomTextView  // Authentication method (WPA2, WPA3, etc.)
    private lateinit var securityHeadingText: CustomTextView
    private lateinit var authFailureCountText: CustomTextView

    // UI Components - Traffic Statistics
    // Shows data transfer amounts
    private lateinit var statisticsText: CustomTextView
    private lateinit var receivedDataText: CustomTextView  // Downloaded data amount
    private lateinit var transmittedDataText: CustomTextView  // Uploaded data amount

    // UI Components - Interactive Controls
    private lateinit var pauseResumeSwitch: SwitchCompat  // Controls device access (allow/block)

    // UI Components - Layout Containers
    // Main content area with overview information
    private lateinit var overViewLayout: LinearLayout
    // Orbi-specific container
    private lateinit var orbiClientView: TableLayout
    // Named content display (collapsible sections with dropdowns)
    private lateinit var securityContainer: LinearLayout
    private lateinit var statisticsContainer: LinearLayout
    // Content displays
    private lateinit var securityTable: TableLayout
    private lateinit var staticsTable: TableLayout

    /**
     * Shown only for wireless clients. Its visibility is set on every non-null branch of
     * bindViews.
     */
    private lateinit var wirelessClientView: LinearLayout
    private lateinit var wiredClientView : TableLayout
    // Collapsible sections - User can expand/collapse these to show/hide information
    private lateinit var clientAssociationDetailsLayout: LinearLayout  // Clickable header
    private lateinit var clientAssociationDetailsTable: TableLayout  // Expandable content
    private lateinit var securityLayout: LinearLayout  // Clickable header
    private lateinit var statisticsLayout: LinearLayout  // Clickable header

    // Device type specific layouts
    private lateinit var orbiDeviceModelLayout: LinearLayout  // Orbi model info row
    private lateinit var orbiOsLayout: LinearLayout  // Orbi OS info row
    private lateinit var orbiPortLayout: LinearLayout  // Orbi port info row
    private lateinit var ssidLayout: LinearLayout  // SSID info row
    private lateinit var signalStrengthLayout: LinearLayout  // Signal strength indicator
    private lateinit var mloSupportLayout: LinearLayout  // MLO support info row
    private lateinit var mldAddressLayout: LinearLayout  // MLD (Multi-Link Device) address row
    private lateinit var assocDisLayout: LinearLayout  // Association/Disassociation row
    /**
     * Made visible only for connected clients in bindNonOrbiClientDetails, and hidden for
     * disconnected or PR clients.
     */
    private lateinit var switchViewLayout: LinearLayout  // Pause/Resume switch container
    private lateinit var rssiInfoImage: ImageView  // RSSI info button

    /**
     * Sets up the activity lifecycle, initializes components, and configures the UI.
     * Dagger injection is performed first to ensure all dependencies are available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject dependencies using Dagger - must be called before super.onCreate()
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The layout must be inflated before bindViews looks up its views. getIntentData must also
        // run before bindViews and manageHeaderView, because both read clientInfo and deviceType.
        setContentView(R.layout.clients_list_data)

        // Step 1: Extract data passed from the previous screen
        getIntentData()

        // Step 2: Initialize all UI component references and prepare views
        bindViews()

        // Set up click listeners for all interactive elements
        setupClickListeners()

        // Configure status bar color for consistent UI theming
        NetgearUtils.statusBarColor(this, true)

        // Initialize and configure the header with client information
        manageHeaderView()

        // Configure the header progress loader
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    /**
     * Sets up click listeners for all interactive UI elements including collapsible sections
     * and the pause/resume switch control.
     */
    private fun setupClickListeners() {
        // Set click listeners for collapsible section headers (Association details, Security, Statistics)
        clientAssociationDetailsLayout.setOnClickListener(this)
        roamingImage.setOnClickListener(this)
        securityLayout.setOnClickListener(this)
        statisticsLayout.setOnClickListener(this)
        // setupClickListeners runs after bindViews, so the switch already holds its initial state
        // when its listener is attached here. If that state were set while the listener was
        // attached, it would fire a block/allow request the user never made.
        rssiInfoImage.setOnClickListener(this)

        // Set up the pause/resume switch that controls device access
        // This listener will handle allowing or blocking device
        pauseResumeSwitch.setOnCheckedChangeListener(this)
    }

    /**
     * Initializes the header view with client information and navigation controls.
     * Creates a multi-title header showing client name, MAC address, and navigation buttons.
     */
    private fun manageHeaderView() {
        // Initialize the header with custom click listeners for navigation
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())

        // Set main title with client name
        HeaderViewManager.getInstance().setHeading(true, clientInfo?.clientName)

        // Set subtitle with formatted MAC address
        HeaderViewManager.getInstance().setSubHeading(true, "${resources.getString(R.string.mac_address)} ${NetgearUtils.getFormattedMacAddress(clientInfo?.mac)}")

        // Configure left side header - back button for navigation
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")

        // Configure right side header - left empty
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "")
    }

    /**
     * Creates click listener for header navigation buttons.
     * Handles back button press by calling onBackPressed().
     */
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {

            override fun onClickOfHeaderLeftView() {
                // The back arrow goes through onBackPressed so the result intent with position and
                // allow/block state is still set.
                this@ClientDataScreen.onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
                // No action needed for right side header
            }
        }
    }

    /**
     * Extracts client and device information from the intent bundle.
     * This data is passed from the client list screen when user selects a device.
     *
     * Handles four types of data:
     * - clientList: Serializable client information object containing all device details
     * - mIntPosition: Position in the list for navigation consistency
     * - device_id: Device identifier for API calls
     * - deviceType: Type of device for UI adaptation
     */
    private fun getIntentData() {
        // Check if intent has extras bundle containing client information
        if (intent.extras != null) {
            // Every value is read from a nested Bundle under the "bundle" key. Top-level extras
            // are not looked at.
            val bundle: Bundle? = intent.extras?.getBundle("bundle")

            // Extract client data from the bundle if available
            if (bundle != null) {
                // Extract serializable client information object
                if (bundle.containsKey("clientList")) {
                    // The cast is non-nullable, so it throws if the stored value is null or is not
                    // an InfoBean. Callers must put a ClientListModel.InfoBean under "clientList".
                    clientInfo = bundle.getSerializable("clientList") as ClientListModel.InfoBean
                }
                // Extract list position for navigation consistency
                if(bundle.containsKey("mIntPosition")){
                    intPosition = bundle.getInt("mIntPosition")
                }
                // Extract device ID for API calls
                if(bundle.containsKey("device_id")){
                    // If the key is present but holds null, toString() stores the four-letter text
                    // "null" rather than an empty string.
                    deviceId = bundle.getString("device_id").toString()
                }
                // Extract device type for UI adaptation
                if(bundle.containsKey("deviceType")){
                    deviceType = bundle.getString("deviceType").toString()
                }
            }
        }
    }

    /**
     * Main coordination method for binding UI components to client data.
     * Sets up view references, observers, and configures UI based on device type and connection status.
     *
     * Flow:
     * 1. Set up view model navigator and initialize all view references
     * 2. Configure switch listener (disabled initially, enabled after setup)
     * 3. Determine device type and show appropriate layout (Orbi vs main router)
     * 4. Determine device connection type and show appropriate section (wired vs wireless)
     * 5. Handle connection status (connected vs disconnected)
     */
    private fun bindViews() {
        // Connect this activity as navigator to receive ViewModel callbacks
        clientsVM.setNavigator(this)

        // Initialize all view references in logical order


        // Overview Information
        clientAssociationDetailsTable = findViewById(R.id.clientAssociationDetailsTable)
        roamingImage = findViewById(R.id.imgRoaming)

        // Collapsible section headers and tables
        clientAssociationDetailsLayout = findViewById(R.id.llClientAssociationDetails)
        securityLayout = findViewById(R.id.llSecurity)
        statisticsLayout = findViewById(R.id.llStatistics)

        // Signal and device info indicators
        rssiInfoImage = findViewById(R.id.mIvRSSIInfo)
        rssiOrbiImage = findViewById(R.id.mIvRSSIOrbi)
        rssiWifiImage = findViewById(R.id.mIvRSSIWiFi)

        // Device-specific information rows
        assocDisLayout = findViewById(R.id.mLlAssDis)
        mldAddressLayout = findViewById(R.id.mLlMldAddress)
        mloSupportLayout = findViewById(R.id.mLlMloSupport)
        orbiDeviceModelLayout = findViewById(R.id.mLlOrbiDeviceModel)
        orbiOsLayout = findViewById(R.id.mLlOrbiOs)
        orbiPortLayout = findViewById(R.id.mLlOrbiPort)
        ssidLayout = findViewById(R.id.mLlSSID)
        signalStrengthLayout = findViewById(R.id.mLlSignalStrength)

        // Interactive controls
        switchViewLayout = findViewById(R.id.mLlSwitchView)
        pauseResumeSwitch = findViewById(R.id.mSwPauseResume)

        // Device and connection information
        apModelText = findViewById(R.id.mTvAPModel)
        assDisApText = findViewById(R.id.mTvAssDisAP)
        associatedApText = findViewById(R.id.mTvAssociatedAP)
        associationText = findViewById(R.id.mTvAssociation)
        associationGrantedText = findViewById(R.id.mTvAssociationGranted)
        authFailureCountText = findViewById(R.id.mTvAuthenticationFailureCount)
        bssidText = findViewById(R.id.mTvBSSID)
        channelText = findViewById(R.id.mTvChannel)
        clientAssociationDetailsText = findViewById(R.id.mTvClientAssociationDetails)
        clientNameText = findViewById(R.id.mTvClientName)
        encryptionText = findViewById(R.id.mTvEncryption)

        // Network and device details
        ipAddressText = findViewById(R.id.mTvIpAdr)
        macAddressText = findViewById(R.id.mTvMacAdr)
        mldAddressText = findViewById(R.id.mTvMldAddress)  // Multi-Link Device address
        mloSupportText = findViewById(R.id.mTvMloSupport)  // Multi-Link Operation support
        modeText = findViewById(R.id.mTvMode)

        // Orbi-specific information
        orbiAssociatedApText = findViewById(R.id.mTvOrbiAssociatedAP)
        orbiClientNameText = findViewById(R.id.mTvOrbiClientName)
        orbiIpAddressText = findViewById(R.id.mTvOrbiIpAdr)
        orbiMacAddressText = findViewById(R.id.mTvOrbiMacAdr)
        orbiModelText = findViewById(R.id.mTvOrbiModel)
        orbiOsText = findViewById(R.id.mTvOrbiOs)
        orbiPortText = findViewById(R.id.mTvOrbiPort)
        orbiSsidText = findViewById(R.id.mTvOrbiSSID)

        // Device information
        osText = findViewById(R.id.mTvOs)

        // Technical Information
        pmfText = findViewById(R.id.mTvPMF)  // Protected Management Frames
        rssiText = findViewById(R.id.mTvRSSI)  // Signal strength
        rssiOrbiText = findViewById(R.id.mTvRSSIOrbi)  // Orbi signal strength
        radioText = findViewById(R.id.mTvRadio)  // Radio band information
        receivedDataText = findViewById(R.id.mTvReceivedData)  // Download statistics
        ssidText = findViewById(R.id.mTvSSID)
        securityHeadingText = findViewById(R.id.mTvSecurity)
        securityTypeText = findViewById(R.id.mTvSecurityType)
        ssidHeadingText = findViewById(R.id.mTvSsidHeading)
        statisticsText = findViewById(R.id.mTvStatistics)
        transmittedDataText = findViewById(R.id.mTvTransmittedData)  // Upload statistics
        usernameText = findViewById(R.id.mTvUsername)
        vlanIdText = findViewById(R.id.mTvVlanId)  // Network VLAN identifier

        // Wired client information
        wiredAssociatedApText = findViewById(R.id.mTvWiredAssociatedAP)
        wiredClientNameText = findViewById(R.id.mTvWiredClientName)
        wiredIpAddressText = findViewById(R.id.mTvWiredIpAdr)
        wiredMacAddressText = findViewById(R.id.mTvWiredMacAdr)
        wiredOsText = findViewById(R.id.mTvWiredOs)
        wiredPortText = findViewById(R.id.mTvWiredPort)

        // Shared by the ORBI and PR branches, which fill the same rows with different content.
        orbiClientView = findViewById(R.id.orbiClientView)
        overViewLayout = findViewById(R.id.overView)

        // Container layouts
        securityContainer = findViewById(R.id.security)
        statisticsContainer = findViewById(R.id.statistics)

        // Table layouts
        securityTable = findViewById(R.id.securityTable)
        staticsTable = findViewById(R.id.staticsTable)
        wiredClientView = findViewById(R.id.wiredClientView)
        wirelessClientView = findViewById(R.id.wirelessClientView)
        // Set up observers for ViewModel data changes
        observeViewModel()

        // Temporarily disable switch listener during UI setup to prevent unwanted callbacks
        setSwitchListenerEnabled(false)

        // Ensure client information is available before proceeding
        if (clientInfo != null) {
            // Branch 1: Handle Orbi devices and PR (PR devices)
            if (clientInfo?.deviceType == "ORBI" ||  deviceType == "PR") {
                // Hide regular client view and show Orbi-specific view
                orbiClientView.visibility = View.VISIBLE
                // Exactly one of the Orbi, wired and wireless containers is left visible on each
                // branch.
                wirelessClientView.visibility = View.GONE
                wiredClientView.visibility = View.GONE
                // PR devices are bound differently than regular Orbi
                if (deviceType == "PR") {
                    // A "PR" deviceType from the intent takes this branch even when
                    // clientInfo.deviceType is also "ORBI". A plain "ORBI" client goes to
                    // bindNonOrbiClientDetails, which is the only path that can show the
                    // pause/resume switch.
                    bindOrbiClientDetails()
                } else {
                    bindNonOrbiClientDetails()
                }
            }
            // Branch 2: Handle regular wireless/wired devices
            else {
                // Hide Orbi view and show regular client view
                orbiClientView.visibility = View.GONE

                // Branch 2a: Handle wired devices
                if (clientInfo?.type == "1") {
                    // Hide wireless-specific sections for wired devices
                    wirelessClientView.visibility = View.GONE
                    // Only type "1" counts as wired. Any other value, including null, falls
                    // through to the wireless branch.
                    wiredClientView.visibility = View.VISIBLE
                    bindWiredClientDetails()
                }
                // Branch 2b: Handle wireless devices
                else {
                    wirelessClientView.visibility = View.VISIBLE
                    wiredClientView.visibility = View.GONE
                    bindWirelessClientDetails()
                    // Security and traffic sections are bound only for wireless clients. On every
                    // other path their tables keep their layout defaults.
                    bindSecurityDetails()
                    bindTrafficStatistics()
                }
            }
        } else {
            // With no client data, every row keeps its layout default text. The switch listener is
            // still attached afterwards by setupClickListeners.
            NetgearUtils.showLog(logTag8, "We have nothing to do here.")
        }
    }

    /**
     * Binds client information for wireless devices, including signal, radio band and
     * MLO support for compatible devices.
     */
    private fun bindWirelessClientDetails() {
        clientNameText.text = valueOrNa(clientInfo?.clientName)
        macAddressText.text = valueOrNa(NetgearUtils.getFormattedMacAddress(clientInfo?.mac))
        ipAddressText.text = valueOrNa(clientInfo?.ip)

        // Format OS information (convert "ios" to localized string)
        osText.text = valueOrNa(
            if (clientInfo?.platform.equals("ios", true)) {
                // The platform comparison ignores case, so "iOS" and "IOS" both map to the
                // localized string. A null platform compares as false and ends up as N/A.
                resources.getString(R.string.ios)
            } else {
                clientInfo?.platform
            }
        )

        associatedApText.text = valueOrNa(clientInfo?.deviceName)
        apModelText.text = valueOrNa(clientInfo?.deviceModel)
        // Besides returning the timestamp, getAssociationTimeText also sets the assDisApText and
        // associationText labels, choosing them by connection state.
        associationGrantedText.text = valueOrNa(getAssociationTimeText())

        // Set signal strength icon and RSSI text
        rssiWifiImage.setImageDrawable(getSignalDrawable(clientInfo?.signalStrength))
        // The label is always prefixed, so this string is never empty and valueOrNa never
        // substitutes N/A. A null rssi is interpolated as the word null.
        val rssiValue = "${resources.getString(R.string.rssi)} ${clientInfo?.rssi}"
        rssiText.text = valueOrNa(rssiValue)

        // bssid is dereferenced through !!, so clientInfo must be non-null here. An empty BSSID
        // shows N/A instead of being passed to the MAC formatter.
        bssidText.text = if (clientInfo!!.bssid.isNotEmpty()) {
            NetgearUtils.getFormattedMacAddress(clientInfo?.bssid)
        } else {
            resources.getString(R.string.na)
        }
        ssidText.text = valueOrNa(clientInfo?.ssid)
        // Lowercasing uses the device's default locale, so the result can differ by locale for
        // letters such as I.
        modeText.text = valueOrNa(clientInfo!!.mode.lowercase(Locale.getDefault()))
        vlanIdText.text = valueOrNa(clientInfo?.vlanId)
        // bindMloSupport later reads radioText.text to pick which band to highlight, so this label
        // must be set before the MLO block below runs.
        radioText.text = getRadioBandLabel(clientInfo!!.connBand, clientInfo!!.radioBand, clientInfo!!.isTriBand)
        channelText.text = valueOrNa(clientInfo?.channel)

        // MLO information is only shown for these access point models
        if ("WBE750" == clientInfo?.deviceModel || "WBE710" == clientInfo?.deviceModel ||
            "WBE718" == clientInfo?.deviceModel || "WBE758" == clientInfo?.deviceModel) {
            // Model names are matched exactly and case-sensitively. Any other model leaves the MLO
            // rows in their layout state.
            bindMloSupport(clientInfo!!)
        }
    }

    /**
     * Binds client information for non-Orbi devices and manages connection status UI.
     * Handles both connected and disconnected device states, showing appropriate controls.
     */
    private fun bindNonOrbiClientDetails() {
        // Handle connected vs disconnected device states
        if ("1" == clientInfo?.isConnected) {
            // Show connection controls for connected devices
            switchViewLayout.visibility = View.VISIBLE

            // Configure pause/resume switch based on allow/block status
            if(clientInfo!!.allowOrBlock.isEmpty()){
                // If allow/block status is not available, disable the switch
                pauseResumeSwitch.isClickable = false
                // The switch is dimmed and made unclickable, but its listener is still attached,
                // so a programmatic isChecked change would still call the API.
                pauseResumeSwitch.alpha = .5f
            } else {
                // If status is available, enable switch and set initial state
                pauseResumeSwitch.isClickable = true
                // Only the exact, case-sensitive value "Allow" checks the switch. "allow", "Block"
                // or any other text leaves it unchecked.
                pauseResumeSwitch.isChecked = isAllowedState(clientInfo!!.allowOrBlock ?: "")
            }

            // Enable the switch listener now that we've set the initial state
            setSwitchListenerEnabled(true)
        }
        else {
            // Hide connection controls for disconnected devices
            switchViewLayout.visibility = View.GONE
        }

        // Bind basic client information to UI elements
        orbiClientNameText.text = valueOrNa(clientInfo?.clientName)
        orbiMacAddressText.text = valueOrNa(NetgearUtils.getFormattedMacAddress(clientInfo?.mac))
        orbiIpAddressText.text = valueOrNa(clientInfo?.ip)

        // Format OS information (convert "ios" to localized string)
        orbiOsText.text = valueOrNa(
            if ("ios".equals(clientInfo?.platform, true)) {
                resources.getString(R.string.ios)
            } else {
                clientInfo?.platform
            }
        )

        orbiAssociatedApText.text = valueOrNa(clientInfo?.deviceName)
        orbiModelText.text = valueOrNa(clientInfo?.deviceModel)

        // Bind signal strength and connection information
        bindOrbiSignalDetails()
    }

    /**
     * Binds Orbi-specific signal and connection details.
     * Shows different information based on connection type (wired vs wireless).
     *
     * For wired connections: Shows port information
     * For wireless connections: Shows SSID and signal strength
     */
    private fun bindOrbiSignalDetails() {
        // Same wired rule as bindViews: type "1" shows the port row, and anything else shows the
        // SSID and signal rows.
        if ("1" == clientInfo?.type) {
            // Wired Orbi connection - show port information
            orbiPortLayout.visibility = View.VISIBLE
            signalStrengthLayout.visibility = View.GONE
            ssidLayout.visibility = View.GONE
            orbiPortText.text = valueOrNa(clientInfo?.port)
        } else {
            // Wireless Orbi connection - show SSID and signal strength
            orbiPortLayout.visibility = View.GONE
            signalStrengthLayout.visibility = View.VISIBLE
            ssidLayout.visibility = View.VISIBLE
            orbiSsidText.text = valueOrNa(clientInfo?.ssid)

            // Set signal strength icon and RSSI text
            rssiOrbiImage.setImageDrawable(getSignalDrawable(clientInfo?.signalStrength))
            val rssiValue = "${resources.getString(R.string.rssi)} ${clientInfo?.rssi}"
            rssiOrbiText.text = valueOrNa(rssiValue)
        }
    }

    /**
     * Binds client information for PR devices.
     *
     * Note: the SSID row is reused to show the VLAN ID.
     */
    private fun bindOrbiClientDetails() {
        // Hide the pause/resume switch
        switchViewLayout.visibility = View.GONE

        // Bind basic client information
        orbiClientNameText.text = valueOrNa(clientInfo?.clientName)
        orbiMacAddressText.text = valueOrNa(NetgearUtils.getFormattedMacAddress(clientInfo?.mac))
        orbiIpAddressText.text = valueOrNa(clientInfo?.ip)

        // Show port layout (used for PR devices)
        orbiPortLayout.visibility = View.VISIBLE

        // Show SSID layout but change its property of heading text
        ssidLayout.visibility = View.VISIBLE
        orbiPortText.text = valueOrNa(clientInfo?.port)
        // The SSID row is reused here. Its heading is relabelled to VLAN ID and its value filled
        // from vlanId, so orbiSsidText never shows an SSID on this path.
        ssidHeadingText.text = getString(R.string.vlan_id)
        orbiSsidText.text = valueOrNa(clientInfo?.vlanId) // Display VLAN ID in SSID field for PR devices

        // Hide unused layouts for PR devices
        orbiDeviceModelLayout.visibility = View.GONE
        // The model, association/dissociation and OS rows are hidden here, so only name, MAC, IP,
        // port and VLAN remain.
        assocDisLayout.visibility = View.GONE
        orbiOsLayout.visibility = View.GONE
    }

    /**
     * Returns appropriate signal strength drawable based on signal quality.
     * Maps network signal strength levels to corresponding visual indicators.
     *
     * @param signalStrengthKey Signal strength level ("1"=Excellent, "2"=Good, "3"=Fair, "4"=Poor)
     * @return Drawable resource for the appropriate signal strength icon
     */
    private fun getSignalDrawable(signalStrengthKey: String?): Drawable? {
        // A null or unrecognized key gets the same icon as "4", so a missing strength is displayed
        // as a poor signal.
        return when (signalStrengthKey) {
            "1" -> ContextCompat.getDrawable(this, R.drawable.wifisignalexcellent)
            "2" -> ContextCompat.getDrawable(this, R.drawable.wifisignalgood)
            "3" -> ContextCompat.getDrawable(this, R.drawable.wifisignalfair)
            "4" -> ContextCompat.getDrawable(this, R.drawable.wifisignalpoor)
            else -> ContextCompat.getDrawable(this, R.drawable.wifisignalpoor)  // Default to poor signal icon
        }
    }

    /**
     * Maps band type keys to their corresponding human-readable labels.
     * Provides fallback handling for invalid inputs.
     *
     * @param bandKey Band type key ("0"=2.4GHz, "7"=5GHz, "8"=BOTH)
     * @return Localized string resource for the band type
     */
    private fun getBandLabel(bandKey: String?): String {
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields N/A.
        if (TextUtils.isEmpty(bandKey)) return resources.getString(R.string.na)
        return when (bandKey) {
            "0" -> resources.getString(R.string._2_4_ghz)
            "7" -> resources.getString(R.string._5_ghz)
            "8" -> {
                // Format "BOTH" as "Both" with proper capitalization
                val both = resources.getString(R.string.band_type_both)
                // This turns the resource text into a leading capital and lowercase rest; for
                // example, "BOTH" becomes "Both". It requires the resource string to be non-empty,
                // because substring(0, 1) throws on an empty string.
                both.substring(0, 1).uppercase(Locale.getDefault()) +
                    both.substring(1).lowercase(Locale.getDefault())
            }
            else -> resources.getString(R.string.na)  // Default case for unknown band types
        }
    }

    /**
     * Returns localized string for radio band based on connection and radio band information.
     * Handles tri-band devices for the low 5 GHz band.
     *
     * @param connBand Connection band information (preferred)
     * @param bandKey Fallback band key if connBand is not available
     * @param mIsTriBand Flag indicating if device supports tri-band operation
     * @return Localized string representing the radio band in use
     */
    private fun getRadioBandLabel(connBand: String?, bandKey: String?, mIsTriBand: String?): String {
        // If connection band info is not available, fall back to band key
        if (TextUtils.isEmpty(connBand)) return getBandLabel(bandKey)

        // Map connection band values to appropriate labels
        return when (connBand) {
            "0" -> resources.getString(R.string._2_4_ghz)
            "9" -> resources.getString(R.string._5_ghz)
            "3" -> {
                // Special handling for low 5GHz band
                if ("1" == mIsTriBand) {
                    // connBand and bandKey use separate code sets: 5 GHz is "9" in connBand but
                    // "7" in bandKey. "3" reads as low 5 GHz only when isTriBand is exactly "1",
                    // and as plain 5 GHz otherwise.
                    resources.getString(R.string._5_ghz_low)
                } else {
                    resources.getString(R.string._5_ghz)
                }
            }
            "4" -> resources.getString(R.string._5_ghz_high)
            "5" -> resources.getString(R.string._6_ghz)
            else -> getBandLabel(bandKey)  // Fallback to band key mapping
        }
    }

    /**
     * Returns formatted text for association/dissociation time with appropriate labels.
     * Shows different text based on whether device is currently connected or disconnected.
     *
     * Connected devices: Shows "Associated device" with connection timestamp
     * Disconnected devices: Shows "Dissociated device" with disconnection timestamp
     *
     * @return Formatted string with timestamp and action label
     */
    private fun getAssociationTimeText(): String {
        if ("1" == clientInfo?.isConnected) {
            // Device is currently connected - show connection information
            assDisApText.text = resources.getString(R.string.associated_device)
            associationText.text = resources.getString(R.string.association_granted)
            // The pattern uses a 12-hour clock with an AM/PM marker. Connected clients show
            // connectionStarted, and all others show connectionEnded.
            return NetgearUtils.convertTimeStampToDate(clientInfo!!.connectionStarted, "MMM dd, yyyy, hh:mm:ss a")
        } else {
            // Device is disconnected - show disconnection information
            assDisApText.text = resources.getString(R.string.dissociated_device)
            associationText.text = resources.getString(R.string.association_ended)
            return NetgearUtils.convertTimeStampToDate(clientInfo!!.connectionEnded, "MMM dd, yyyy, hh:mm:ss a")
        }
    }

    /**
     * Maps authentication type keys to their corresponding security labels.
     * Handles various WiFi security protocols from open networks to enterprise authentication.
     *
     * @param authenticationKey Authentication type identifier from router
     * @return Localized string representing the authentication method
     */
    private fun getAuthenticationLabel(authenticationKey: String?): String {
        // Keys are matched as exact strings. Null or any unlisted value falls to N/A rather than
        // failing.
        return when (authenticationKey) {
            "0" -> resources.getString(R.string.open)                          // No security
            "32" -> resources.getString(R.string.wpa2_psk)                     // WPA2 Personal
            "8" -> resources.getString(R.string.wpa2_enterprise)               // WPA2 Enterprise
            "12" -> resources.getString(R.string.wpa_wpa2_mixed_mode)          // WPA/WPA2 Mixed
            "48" -> resources.getString(R.string.wpa_wpa2_psk_mode)            // WPA/WPA2 PSK
            "80" -> resources.getString(R.string.wpa3_sae)                     // WPA3 Personal
            "112" -> resources.getString(R.string.wpa3_enterprise)             // WPA3 Enterprise
            "96" -> resources.getString(R.string.wpa3_wpa2_sae_psk)            // WPA3/WPA2 SAE/PSK
            else -> resources.getString(R.string.na)                           // Unknown security type
        }
    }

    /**
     * Maps encryption type keys to their corresponding algorithm names.
     * Handles various encryption protocols used in WiFi network.
     *
     * @param encryptionKey Encryption type identifier from router
     * @return Human-readable string representing the encryption algorithm
     */
    private fun getEncryptionLabel(encryptionKey: String?): String {
        // Unlisted or null encryption codes show N/A.
        return when (encryptionKey) {
            "0" -> resources.getString(R.string.open)           // No encryption
            "2" -> resources.getString(R.string.tkip)           // TKIP encryption
            "4" -> resources.getString(R.string.ccmp128)        // CCMP-128 AES
            "8" -> resources.getString(R.string.ccmp256)        // CCMP-256 AES
            "6" -> resources.getString(R.string.tkip_ccmp128)   // Mixed TKIP + CCMP
            "10" -> resources.getString(R.string.gcmp128)       // GCMP-128
            "12" -> resources.getString(R.string.gcmp256)       // GCMP-256
            else -> resources.getString(R.string.na)            // Unknown encryption
        }
    }

    /**
     * Maps Protected Management Frames (PMF) status codes to descriptive labels.
     * PMF provides additional security for management frames in WiFi networks.
     *
     * @param pmfKey PMF configuration identifier from router
     * @return Human-readable string describing the PMF status
     */
    private fun getPmfLabel(pmfKey: String?): String {
        // Only "0", "1" and "2" are recognized. Null or anything else shows N/A.
        return when (pmfKey) {
            "0" -> resources.getString(R.string.disable)     // PMF disabled
            "1" -> resources.getString(R.string.optional)    // PMF optional
            "2" -> resources.getString(R.string.mandatory)   // PMF required
            else -> resources.getString(R.string.na)         // Unknown PMF status
        }
    }

    /**
     * Binds comprehensive traffic statistics for wireless clients.
     * Displays upload/download data amounts and authentication failure count.
     * Data is formatted appropriately (KB/MB/GB) based on size.
     */
    private fun bindTrafficStatistics() {
        // Display received data (download) in formatted units (KB/MB/GB)
        if (!TextUtils.isEmpty(clientInfo!!.rxBytes))
            receivedDataText.text = valueOrNa(NetgearUtils.getValueInKbMbOrGb(clientInfo!!.rxBytes.toDouble()))

        // Display transmitted data (upload) in formatted units (KB/MB/GB)
        if (!TextUtils.isEmpty(clientInfo!!.txBytes))
            transmittedDataText.text = valueOrNa(NetgearUtils.getValueInKbMbOrGb(clientInfo!!.txBytes.toDouble()))

        // Display authentication failure count for security monitoring
        authFailureCountText.text = valueOrNa(clientInfo?.authFailCount)
    }

    private fun isAllowedState(allowOrBlock: String?): Boolean {
        // The comparison is case-sensitive and null-safe; null returns false.
        return "Allow" == allowOrBlock
    }

    /**
     * Binds security-related information for wireless clients.
     * Includes authentication method, encryption type, username, and PMF status.
     */
    private fun bindSecurityDetails() {
        // Display authentication and encryption methods with fallback handling
        securityTypeText.text = getAuthenticationLabel(clientInfo?.authentication)
        encryptionText.text = getEncryptionLabel(clientInfo?.encryption)

        // Handle username display with special case for "Not Applicable"
        val username = clientInfo?.userName.toString()
        // uppercase makes the match case-insensitive, so "Not Applicable" and "not applicable"
        // both show N/A. A null userName becomes the text "null" here, misses this check, and then
        // shows N/A through valueOrNa.
        if(username.uppercase(Locale.getDefault()) == "NOT APPLICABLE"){
            usernameText.text = resources.getString(R.string.na)
        } else {
            usernameText.text = valueOrNa(clientInfo?.userName)
        }

        // Display Protected Management Frames status
        pmfText.text = getPmfLabel(clientInfo?.securitySt)
    }

    /**
     * Binds wired connection specific information including device name, MAC address, IP address,
     * and connection details. Provides informative user feedback when device information is unavailable.
     */
    private fun bindWiredClientDetails() {
        // Handle client name display with fallback
        wiredClientNameText.text = valueOrNa(clientInfo?.clientName)

        // Handle MAC address display with fallback text
        wiredMacAddressText.text = if(TextUtils.isEmpty(clientInfo?.mac)) resources.getString(R.string.na) else NetgearUtils.getFormattedMacAddress(clientInfo?.mac)

        // Display IP address with fallback
        wiredIpAddressText.text = valueOrNa(clientInfo?.ip)

        // Handle OS display with special case for iOS devices
        wiredOsText.text = valueOrNa(
            if ("ios".equals(clientInfo?.platform, true)) {
                resources.getString(R.string.ios)
            } else {
                clientInfo?.platform
            }
        )

        // Display connected device name with fallback
        wiredAssociatedApText.text = valueOrNa(clientInfo?.deviceName)

        // Display device port information
        wiredPortText.text = valueOrNa(clientInfo?.port)
    }

    /**
     * Binds MLO (Multi-Link Operation) support information for compatible devices.
     * MLO is a Wi-Fi 7 feature that allows devices to use multiple frequency bands simultaneously.
     *
     * Partner link values handled: "0" and "2"; for "2" the band in use is highlighted.
     *
     * @param client Client information containing MLO details
     */
    private fun bindMloSupport(client: ClientListModel.InfoBean) {
        // The MLO row is shown whenever this runs, whatever the support value. The MLD address row
        // is made visible only for partnerLink "0" or "2".
        mloSupportLayout.visibility = View.VISIBLE
        // Only the exact text "Yes" counts as supported. Null, "yes" or anything else shows the
        // localized "no".
        if (client.mloSupport == "Yes") {
            if (client.partnerLink == "0") {
                mloSupportText.text = client.mloSupport
                mldAddressLayout.visibility = View.VISIBLE
                mldAddressText.text = client.mldAddress
            } else if (client.partnerLink == "2") {
                // Highlight the band currently shown in the radio field
                val text1: String = if (radioText.text.toString().contains("5 GHz")) {
                    "${client.mloSupport} (${resources.getString(R.string.five_ghz_green)}/6 GHz)"
                } else if (radioText.text.toString() == "6 GHz") {
                    "${client.mloSupport} (5 GHz/${resources.getString(R.string.six_ghz_green)})"
                } else {
                    // Default case for other scenarios
                    "${client.mloSupport} (5 GHz/6 GHz)"
                }
                // The text is parsed as HTML, so markup inside the inserted strings is rendered
                // rather than shown literally.
                mloSupportText.text = Html.fromHtml(text1)
                mldAddressLayout.visibility = View.VISIBLE
                mldAddressText.text = client.mldAddress
            }
        } else {
            // MLO not supported
            mloSupportText.text = resources.getString(R.string.no)
        }
    }

    /**
     * Shows configuration applied dialog.
     * Displays the configuration-applied message when a response message is present,
     * otherwise the message itself.
     *
     * @param message Response message from the block/allow call
     */
    private fun showConfigAppliedDialog(message: String) {
        // Dismiss any existing progress dialog
        showHideProgressDialog("", 8)

        // Show success dialog with configuration applied message
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this@ClientDataScreen, "",
            if (!TextUtils.isEmpty(message)) resources.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect) else message,
            resources.getString(R.string.ok), null, false
        )
    }

    /**
     * Toggles the pause/resume switch listener so programmatic state changes
     * don't trigger API calls.
     *
     * @param enabled Whether the listener should be attached
     */
    private fun setSwitchListenerEnabled(enabled: Boolean) {
        // Passing null detaches this activity, so isChecked can be set from code without
        // triggering onCheckedChanged.
        if (enabled) {
            pauseResumeSwitch.setOnCheckedChangeListener(this)
        } else {
            pauseResumeSwitch.setOnCheckedChangeListener(null)
        }
    }

    /**
     * Handles success responses from API calls.
     * Currently not implemented but required by ClientListNavigator interface.
     *
     * @param strMsg Success message from API
     */
    override fun onSuccessApi(strMsg: String) {
    }

    /**
     * Handles delete/disconnect operation failures.
     * Currently not implemented but required by ClientListNavigator interface.
     *
     * @param strMsg Failure message from API
     */
    override fun onDeleteDisconnectFailure(strMsg: String) {
    }

    /**
     * Handles successful delete/disconnect operations.
     * Currently not implemented but required by ClientListNavigator interface.
     */
    override fun onDeleteDisconnectTrueStatus() {
    }

    /**
     * Handles generic error messages from the ClientListNavigator interface.
     * Shows an alert dialog with the error message to the user.
     *
     * @param arguments Variable arguments representing error message
     */
    override fun handleErrorMessage(vararg arguments: Any) {
        // Show error dialog with the provided message
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this@ClientDataScreen, "", arguments[0] as String,
            resources.getString(R.string.ok), null, true)
    }

    /**
     * Handles scroll changes - currently not implemented but required by navigator interface.
     */
    override fun onScrollChanged(
        ext: ScrollViewExt?, l: Int, t: Int, oldl: Int, oldt: Int
    ) {
    }

    /**
     * Handles back button press and ensures proper state is returned to the previous screen.
     * Updates the pause/resume state for the client before returning to the list view.
     *
     * The state is communicated back through the result intent:
     * - "Allow" if the client was allowed to connect
     * - "Block" if the client was blocked from connecting
     */
    override fun onBackPressed() {
        // Create a result intent to return data to the previous screen
        val intentToClientsListFragment = Intent()

        // Include the position of the client in the list for updating the correct item
        intentToClientsListFragment.putExtra("mIntPosition", intPosition)

        // Set the allow/block state based on the current switch position
        if (if (switchViewLayout.isShown) pauseResumeSwitch.isChecked else isAllowedState(clientInfo?.allowOrBlock)) {
            // The result carries Allow_Block taken from the switch's current position when the
            // switch container is shown, and from the client's stored state when it is hidden.
            intentToClientsListFragment.putExtra("Allow_Block", "Allow")
        } else {
            intentToClientsListFragment.putExtra("Allow_Block", "Block")
        }

        // Set the result to OK and include our intent data
        setResult(RESULT_OK, intentToClientsListFragment)

        // Proceed with standard back behavior, which will close this activity
        super.onBackPressed()
    }

    /**
     * Handles changes in the pause/resume switch state.
     * Updates the client's allow/block state and makes an API call to apply the change.
     *
     * @param buttonView The switch view that triggered the state change
     * @param isChecked Whether the switch is now checked (client allowed) or not (client blocked)
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Update the client's allow/block state based on switch position
        if (isChecked) {
            // Switch turned ON - client should be allowed to connect
            clientInfo?.allowOrBlock = "Allow"
        } else {
            // Switch turned OFF - client should be blocked from connecting
            clientInfo?.allowOrBlock = "Block"
        }

        // Get the MAC address of the client to be updated
        val macAddress = clientInfo!!.mac

        // Call API to update the client's access status
        blockOrUnblockClient(macAddress, clientInfo!!.allowOrBlock)
    }

    /**
     * Makes an API call to allow or block a client's network access.
     *
     * @param deviceMacAddress MAC address of the client device to modify
     * @param allowOrBlock Access control state ("Allow" or "Block")
     */
    private fun blockOrUnblockClient(deviceMacAddress: String?, allowOrBlock: String) {
        // Get device ID for the API call
        val deviceIdValue = if(TextUtils.isEmpty(clientInfo!!.deviceId)) deviceId else clientInfo!!.deviceId

        // Offline, no request is sent and the session/no-internet popup is shown instead.
        // allowOrBlock on clientInfo has already been changed by onCheckedChanged.
        if (isOnline()) {
            // Show loading indicator while API call is in progress
            showHideProgressDialog(resources.getString(R.string.please_wait), 0)

            // Call the block/allow API
            clientsVM.callBlockMacApi(deviceIdValue, deviceMacAddress, allowOrBlock)
        } else {
            // Show no internet connection error
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * Handles click events for various UI elements on the screen.
     *
     * This function uses a when statement to determine which UI component was clicked based on its ID.
     * It then delegates to the appropriate private function to handle the specific action for that component.
     * This approach keeps the click handling logic organized and centralized.
     *
     * @param view The view that was clicked, or null if no view was clicked
     */
    override fun onClick(view: View?) {
        // A null view, or an id not listed here, falls through without any action.
        when (view?.id) {
            R.id.llClientAssociationDetails -> {
                // When client association details section is clicked (to expand/collapse)
                toggleClientAssociationDetails()
            }
            R.id.imgRoaming -> {
                // When roaming button is clicked
                openRoamingHistory()
            }
            R.id.llSecurity -> {
                // When security section is clicked (to expand/collapse)
                toggleSecurityDetails()
            }
            R.id.llStatistics -> {
                // When statistics section is clicked (to expand/collapse)
                toggleStatisticsDetails()
            }
            R.id.mIvRSSIInfo -> {
                // When RSSI info button is clicked (to show a tooltip with info)
                CommonCodeUtils.openRSSIInfoDialog(this@ClientDataScreen)
            }
        }
    }

    /**
     * Opens the roaming history screen for the current client.
     */
    private fun openRoamingHistory() {
        val roamingIntent = Intent(this, ClientRoamingHistoryScreen::class.java)
        roamingIntent.putExtra("name", clientInfo?.clientName)
        roamingIntent.putExtra("MAC_Address", clientInfo?.mac)
        roamingIntent.putExtra("connectedClient", clientInfo?.isConnected)
        roamingIntent.putExtra("network_id", clientInfo?.wirelessNetworkId)
        startActivity(roamingIntent)
    }

    /**
     * Toggles the visibility of the Client Association Details section.
     * - When visible: Collapses/hides the section and updates layout
     * - When hidden: Expands/shows the section and collapses other sections (Security, Statistics)
     * - Updates the UI elements accordingly:
     *   - Visibility of tables
     *   - Drawable of the section header (arrow up/down)
     *   - Layout parameters to manage space allocation
     */
    private fun toggleClientAssociationDetails() {
        // The three sections behave as an accordion: after any toggle at most one table is
        // expanded, and the other two are forced collapsed.
        if (clientAssociationDetailsTable.visibility == View.VISIBLE) {
            // If currently visible, collapse it
            clientAssociationDetailsTable.visibility = View.GONE
            clientAssociationDetailsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
            overViewLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0f
            )
        } else {
            // If currently hidden, expand it
            clientAssociationDetailsTable.visibility = View.VISIBLE
            // Weights are applied before the arrow is flipped. The later collapse code then resets
            // the other two containers to wrap content again.
            updateSectionWeights(clientAssociationDetailsTable) // Helper function that manages all other sections
            clientAssociationDetailsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0)
        }

        // Ensure Security section is collapsed when Client Association Details is expanded
        securityTable.visibility = View.GONE
        securityHeadingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
        securityContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0f
        )

        // Ensure Statistics section is collapsed when Client Association Details is expanded
        staticsTable.visibility = View.GONE
        statisticsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
        statisticsContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0f
        )
    }

    /**Toggles the visibility of the Security Details section.
     * - When visible: Collapses/hides the section and updates layout
     * - When hidden: Expands/shows the section and collapses other sections ( Client Association Details, Statistics)
     * - Updates the UI elements accordingly:
     *   - Visibility of tables
     *   - Drawable of the section header (arrow up/down)
     *   - Layout parameters to manage space allocation*/
    private fun toggleSecurityDetails() {
        // Same accordion rule as the association section, with security as the section being
        // toggled.
        if (securityTable.visibility == View.VISIBLE) {
            // If currently visible, collapse it
            securityTable.visibility = View.GONE
            securityHeadingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
            securityContainer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0f
            )
        } else {
            // If currently hidden, expand it
            securityTable.visibility = View.VISIBLE
            updateSectionWeights(securityTable) // Helper function that manages all other sections
            securityHeadingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0)
        }

        // Ensure Client Association Details section is collapsed when Security Details is expanded
        clientAssociationDetailsTable.visibility = View.GONE
        clientAssociationDetailsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
        overViewLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0f
        )

        // Ensure Statistics section is collapsed when Security Details is expanded
        staticsTable.visibility = View.GONE
        statisticsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
        statisticsContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0f
        )
    }

    /**
     * Toggles the visibility of the Statistics section.
     * - When visible: Collapses/hides the section and updates layout
     * - When hidden: Expands/shows the section and collapses other sections (Client Association Details, Security)
     * - Updates the UI elements accordingly:
     *   - Visibility of tables
     *   - Drawable of the section header (arrow up/down)
     *   - Layout parameters to manage space allocation
     */
    private fun toggleStatisticsDetails() {
        // Same accordion rule, with statistics as the section being toggled.
        if (staticsTable.visibility == View.VISIBLE) {
            // If currently visible, collapse it
            staticsTable.visibility = View.GONE
            statisticsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
            statisticsContainer.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0f
            )
        } else {
            // If currently hidden, expand it
            staticsTable.visibility = View.VISIBLE
            updateSectionWeights(staticsTable) // Helper function that manages all other sections
            statisticsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0)
        }

        // Ensure Client Association Details section is collapsed when Statistics is expanded
        clientAssociationDetailsTable.visibility = View.GONE
        clientAssociationDetailsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
        overViewLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0f
        )

        // Ensure Security section is collapsed when Statistics is expanded
        securityTable.visibility = View.GONE
        securityHeadingText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_down, 0)
        securityContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0f
        )
    }

    /**
     * Updates the weight distribution between the three content sections.
     *
     * The container of the expanded table gets height 0 with weight 1 so it takes the
     * remaining vertical space; the other containers wrap their content with weight 0.
     *
     * @param visibleTable The TableLayout that should be visible and receive all available space
     */
    private fun updateSectionWeights(visibleTable: TableLayout) {
        // Update layout weights based on which table is now visible
        if (visibleTable == clientAssociationDetailsTable) {
            // If Client Association Details is visible, it gets all space
            overViewLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            // Height 0 with weight 1 makes the expanded container take all vertical space left
            // after the other two wrap their content.
            securityContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
            statisticsContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
        } else if (visibleTable == securityTable) {
            // If Security is visible, it gets all space
            overViewLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
            securityContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            statisticsContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
        } else if (visibleTable == staticsTable) {
            // If Statistics is visible, it gets all space
            overViewLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
            // A table that is none of the three leaves every container's layout params unchanged.
            securityContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
            statisticsContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
    }

    /**
     * Helper function that returns the provided value if not empty or null, otherwise returns "N/A".
     * This prevents displaying empty or null UI elements throughout the app.
     *
     * @param value The input string value to be checked
     * @return The original value if not empty, or a localized "N/A" string if empty
     */
    private fun valueOrNa(value: String?) : String {
        // Only null and "" become N/A. A whitespace-only value such as " " is shown as is.
        return if(TextUtils.isEmpty(value)) resources.getString(R.string.na) else value!!
    }

    /**
     * Sets up the observers needed to respond to events from the ViewModel.
     *
     * This function sets up two observers:
     * 1. Error handling observer - responds to API errors and shows appropriate messages
     * 2. Configuration update observer - handles responses from client blocking operations
     */
    private fun observeViewModel() {
        // Observer for Error Popups
        // Handles error responses from API calls, showing appropriate error messages to the user
        clientsVM.errorPopupCode.observe(this, Observer {

            // Show appropriate error dialog based on the error type
            showPopupForSessionInvalidAndNoInternetAccess(it)
        })

        // Observer for Configuration Updates
        // Handles responses from client blocking/unblocking operations
        clientsVM.mBlockOrbiMacMLD.observe(this, Observer { strMSG: String? ->
            // Show message after a config like blocking/unblocking a client
            showConfigAppliedDialog(strMSG!!)
        })
    }
}
