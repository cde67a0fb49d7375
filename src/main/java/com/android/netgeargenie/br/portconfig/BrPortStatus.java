/*
 * Shows the status of one port, for a BR port, a PR port, or an AP port opened from the AP
 * dashboard. onCreate reads the intent extras, then initViews picks one of two paths. For PR
 * devices the screen is drawn once from the intent's port model, with no network calls. For the
 * other devices it observes the two view models' LiveData, and onResume requests the VLAN list and
 * the port details. Both updateUI and onVlanListLoaded call showDefaultVlan, so whichever response
 * arrives second fills in the default VLAN name. The config button passes the collected state on
 * to PortConfigScreen.
 */
package com.android.netgeargenie.br.portconfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.wacvlansupport.APPortModel;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * BrPortStatus class is a controller class, that is attached to br_port_status screen.
 * It shows BR port status on the screen
 */
public class BrPortStatus extends BaseActivity implements PortConfigNavigator, ShowCommonErrorMessageNavigator {

    /**
     * Filled by the members injector during AndroidInjection.inject. initViews registers this
     * activity as its navigator, and fetchPortDetails sends requests through it.
     */
    @Inject
    PortConfigVM portConfigVM;
    @Inject
    VlanListVM vlanListVM;
    /********************************************************
     * Bind the views using ButterKnife
     ********************************************************/
    @BindView(R.id.mLlBrView)
    LinearLayout mLlBrView;
    @BindView(R.id.mLlPrView)
    LinearLayout mLlPrView;
    // Ap port status layout bindings
    @BindView(R.id.mTvPortNumber)
    CustomTextView mTvPortNumber;
    @BindView(R.id.mTvConnectedStatus)
    CustomTextView mTvConnectedStatus;
    @BindView(R.id.mTvPortType)
    CustomTextView mTvPortType;
    @BindView(R.id.mTvPortConfig)
    CustomTextView mTvPortConfig;
    // Port info layout bindings
    @BindView(R.id.mTvVlanId)
    CustomTextView mTvVlanId;
    @BindView(R.id.mTvDefaultVlanId)
    CustomTextView mTvDefaultVlanId;
    @BindView(R.id.mTvBytesReceived)
    CustomTextView mTvBytesReceived;
    @BindView(R.id.mTvBytesSent)
    CustomTextView mTvBytesSent;
    // Pr port info layout bindings
    @BindView(R.id.mTvRxBytes)
    CustomTextView mTvRxBytes;
    @BindView(R.id.mTvTxBytes)
    CustomTextView mTvTxBytes;
    @BindView(R.id.mTvLinkSpeed)
    CustomTextView mTvLinkSpeed;
    @BindView(R.id.mTvConfigSpeed)
    CustomTextView mTvConfigSpeed;
    @BindView(R.id.mTvLldp)
    CustomTextView mTvLldp;
    @BindView(R.id.mTvPvid)
    CustomTextView mTvPvid;
    @BindView(R.id.mTvVlans)
    CustomTextView mTvVlans;
    @BindView(R.id.mTvRxByteSpeed)
    CustomTextView mTvRxByteSpeed;
    @BindView(R.id.mTvTxByteSpeed)
    CustomTextView mTvTxByteSpeed;
    @BindView(R.id.mTvIpAddress)
    CustomTextView mTvIpAddress;
    @BindView(R.id.mTvPrPortType)
    CustomTextView mTvPrPortType;
    @BindView(R.id.mTvTxCollision)
    CustomTextView mTvTxCollision;
    @BindView(R.id.mTvRxBytesHeading)
    CustomTextView mTvRxBytesHeading;
    @BindView(R.id.mTvTxBytesHeading)
    CustomTextView mTvTxBytesHeading;
    @BindView(R.id.mTvRxSpeedHeading)
    CustomTextView mTvRxSpeedHeading;
    @BindView(R.id.mTvTxSpeedHeading)
    CustomTextView mTvTxSpeedHeading;
    @BindView(R.id.mLlTxByteSpeed)
    LinearLayout mLlTxByteSpeed;
    @BindView(R.id.mLlVlans)
    LinearLayout mLlVlans;
    @BindView(R.id.mLlRxByteSpeed)
    LinearLayout mLlRxByteSpeed;
    @BindView(R.id.mViewDefaultVlanId)
    View mViewDefaultVlanId;
    @BindView(R.id.mLlDefaulPvid)
    LinearLayout mLlDefaulPvid;
    @BindView(R.id.mLlIpAddress)
    LinearLayout mLlIpAddress;
    @BindView(R.id.mViewRxByteSpeed)
    View mViewRxByteSpeed;
    @BindView(R.id.mViewTxByteSpeed)
    View mViewTxByteSpeed;

    /**
     * Holds the ButterKnife binding made in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Each starts as an empty string. The first three and deviceType come from intent extras.
     * portDescription and defaultVlanId are set by updateUI and forwarded to the config screen.
     */
    private String deviceName = "", serialNo = "", portDescription = "", defaultVlanId = "", deviceType = "";
    // Port model of BR device
    private BrPortModel portModel = new BrPortModel();
    // Port model of AP device
    private APPortModel apPortModel = new APPortModel();
    /**
     * Stays null until the first port-details response reaches updateUI. onVlanListLoaded checks
     * it before redrawing the default VLAN.
     */
    private PortConfigModel.DeviceInfoBean deviceInfo;
    // Boolean variable tells, whether we're coming from AP Dashboard screen
    private boolean fromApDashboard = false;
    //list of default vlan
    private List<String> defaultVlanList = new ArrayList<>();
    /**
     * Stays null until the VLAN list LiveData emits. Until then showDefaultVlan finds no name to
     * show.
     */
    private List<VlanConfigBean> vlanList;
    //device id
    private String deviceId = "";
    //boolean variable tells, whether the device is a PR device
    private boolean isPrDevice = false;
    /* ********************************************************
     * click event for each view
     ******************************************************** */
    @OnClick(R.id.mTvPortConfig)
    public void onViewClicked(View view) {

        // Only permission types 3 and 1 can open configuration. With any other value the click
        // does nothing.
        int apPermission = NetgearUtils.getUserPermissionType(this, true, false);

        if (apPermission == 3 || apPermission == 1) {
            if (fromApDashboard) {
                String portType = apPortModel.getPortType();
                // For AP ports, type "1" is rejected here with a snackbar naming the port.
                // showApPortStatus always leaves the button enabled, so this check is the only
                // block.
                if (portType != null && portType.equals("1")) {
                    // User cannot make any changes to port which is trunk type
                    NetgearUtils.showSnackBar(this, String.format(getString(R.string.ap_trunk_port_cannot_be_changed), apPortModel.getPortId()));
                    return;
                }
            }
            // Open port config screen
            openPortConfigScreen();
        }
    }

    /* ********************************************************
     * fetchPortDetails() method is responsible for fetching port details by calling device port details api
     ******************************************************** */
    private void fetchPortDetails() {
        // When offline, no request is sent and the popup method gets code 0.
        if (NetgearUtils.isOnline(BrPortStatus.this)) {
            HeaderViewManager.getInstance().setProgressLoader(true, true);
            // The port ID comes from the AP model in AP mode and from the BR model otherwise. The
            // flag is also passed so the view model can tell the two apart.
            if (fromApDashboard)
                portConfigVM.fetchPortConfigStatus(deviceId, serialNo, apPortModel.getPortId(), fromApDashboard);
            else
                portConfigVM.fetchPortConfigStatus(deviceId, serialNo, portModel.getPortId(), fromApDashboard);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    @Override
    public void showFailureResponse(Object... response) {
        // Hides the loader before showing the failure dialog, so the spinner does not stay over
        // the dialog.
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        CommonCodeUtils.showFailureDialog(this, true, response);
    }

    /* ********************************************************
     * Common function handles the fail status of the service hit.
     ******************************************************** */
    @Override
    public void handleErrorMessage(Object... errorResponse) {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        NetgearUtils.hideProgressDialog();
    }

    /* ********************************************************
     * onCreate event receiver method of the screen
     ******************************************************** */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must happen before initViews, because initViews dereferences portConfigVM and
        // vlanListVM.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.br_port_status);
        // Views must be bound before initViews, because the PR path writes to them right away
        // through showPrLayout.
        unbinder = ButterKnife.bind(this);
        //reading the intent values
        readIntentExtras();
        // initialise the views
        initViews();
        NetgearUtils.statusBarColor(this, true);
        // handles the header view
        manageHeaderView();
    }

    /* ********************************************************
     * onDestroy event receiver method of the screen
     ******************************************************** */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /* ********************************************************
     * onResume event receiver method of the screen
     ******************************************************** */
    @Override
    protected void onResume() {
        super.onResume();
        // PR data arrives only through the intent, so the loader is just cleared. For other
        // devices both requests run again on every resume, which refreshes the screen after
        // returning from PortConfigScreen.
        if (isPrDevice) {
            HeaderViewManager.getInstance().setProgressLoader(false, true);
        } else {
            fetchVlanList();
            // Fetch port details by making service call
            fetchPortDetails();
        }
    }

    /* ********************************************************
     * Api call to get VlanList
     ******************************************************** */
    private void fetchVlanList() {
        if (NetgearUtils.isOnline(BrPortStatus.this)) {
            HeaderViewManager.getInstance().setProgressLoader(true, true);
            // The VLAN list result is delivered through getMutableVlanList, which observeLiveData
            // routes to onVlanListLoaded.
            vlanListVM.callGetVlanListApi("");
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /* ********************************************************
     * reading the intents
     ******************************************************** */
    private void readIntentExtras() {
        // Each field keeps its default when its extra is absent.
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("serialNo"))
                serialNo = intent.getStringExtra("serialNo");
            if (intent.hasExtra("deviceName"))
                deviceName = intent.getStringExtra("deviceName");
            if (intent.hasExtra("deviceType"))
                deviceType = intent.getStringExtra("deviceType");
            if (intent.hasExtra("model"))
                portModel = (BrPortModel) intent.getSerializableExtra("model");
            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id");
            }
            // Compares against the literal "PR", so a missing deviceType (empty string) leaves
            // isPrDevice false. This check must run after deviceType is read.
            if ("PR".equals(deviceType)) {
                isPrDevice = true;
            }
            // The presence of ap_model alone switches the screen to AP mode. If default_vlan_list
            // is not also passed, getSerializableExtra returns null and defaultVlanList becomes
            // null.
            if (intent.hasExtra("ap_model")) {
                apPortModel = (APPortModel) intent.getSerializableExtra("ap_model");
                fromApDashboard = true;
                defaultVlanList = (List<String>) intent.getSerializableExtra("default_vlan_list");
            }
        }

    }

    /* ********************************************************
     * opening the port config screen
     ******************************************************** */
    private void openPortConfigScreen() {
        // showVlanIds writes the "na" string when the port reports no VLAN IDs, so such ports
        // cannot be configured.
        if (mTvVlanId.getText().equals(getString(R.string.na))) {
            NetgearUtils.showSnackBar(BrPortStatus.this, getString(R.string.port_is_not_associated_to_any_vlan_yet));
        } else {
            // deviceInfo and vlanList are forwarded as they stand, so they are null if their
            // responses have not arrived yet. Only AP mode adds the default VLAN list.
            Intent intent = new Intent(BrPortStatus.this, PortConfigScreen.class);
            intent.putExtra("portDescription", portDescription);
            intent.putExtra("serialNo", serialNo);
            intent.putExtra("defaultVlanId", defaultVlanId);
            if (fromApDashboard) {
                intent.putExtra("portId", apPortModel.getPortId());
                intent.putExtra("default_vlan_list", (Serializable) defaultVlanList);
            } else {
                intent.putExtra("portId", portModel.getPortId());
            }
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("isFromApDashboard", fromApDashboard);
            intent.putExtra("info", deviceInfo);
            intent.putExtra("vlanList", (Serializable) vlanList);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("device_id", deviceId);
            startActivity(intent);
        }
    }

    /**
     * Sets the enabled state, text color and background together, so the disabled look always
     * matches the state.
     */
    private void setConfigButtonState(int textColor, int background, boolean isEnabled) {
        mTvPortConfig.setEnabled(isEnabled);
        mTvPortConfig.setTextColor(ContextCompat.getColor(this, textColor));
        mTvPortConfig.setBackgroundResource(background);
    }

    /* ********************************************************
     * updating the view
     ******************************************************** */
    public void updateUI(PortConfigModel.DeviceInfoBean deviceInfo) {
        // Skips the update when the activity is closing, because LiveData may still deliver after
        // finish().
        if (!BrPortStatus.this.isFinishing()) {
            // A null response is ignored, so the previous values stay on screen.
            if (deviceInfo != null) {
                portDescription = deviceInfo.getDesc();
                defaultVlanId = deviceInfo.getPortVlanId();
                // Cached so that onVlanListLoaded can redraw the default VLAN and
                // openPortConfigScreen can forward it.
                this.deviceInfo = deviceInfo;
                // Show VLANs
                showVlanIds(deviceInfo);
                // Show default vlan
                showDefaultVlan(deviceInfo);
                // Show port type
                showPortType(deviceInfo.getPortType());
                // Show total bytes send and received
                showBytes(deviceInfo);
            }
        }
    }

    /* ********************************************************
     * initialising the views
     ******************************************************** */
    private void initViews() {
        // Both navigators are set even on the PR path, which makes no requests.
        portConfigVM.setNavigator(this);
        vlanListVM.setNavigator(this);
        // PR devices register no LiveData observers, so updateUI and onVlanListLoaded never run
        // for them.
        if (isPrDevice) {
            showPrLayout();
        } else {
            observeLiveData();
        }
    }

    private void observeLiveData() {
        // Error codes go to the same popup used for the offline case.
        portConfigVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        portConfigVM.getMutableLiveData().observe(this, this::updateUI);
        // The VLAN list is stored, and the default VLAN name is redrawn if port details are
        // already held.
        vlanListVM.getMutableVlanList().observe(this, this::onVlanListLoaded);
    }

    /* ********************************************************
     * showing the default VlanId
     ******************************************************** */
    private void showDefaultVlan(PortConfigModel.DeviceInfoBean deviceInfo) {
        // An empty port VLAN ID shows "unknown" without looking up the VLAN list.
        if (TextUtils.isEmpty(deviceInfo.getPortVlanId())) {
            mTvDefaultVlanId.setText(getString(R.string.unknown));
        } else {
            String defaultVlan = "";
            if (vlanList != null) {
                // Iterates over a copy of the list. Every match overwrites the text, so with
                // duplicate IDs the last one wins. Example: VLAN "10" named "Data" gives "Data", a
                // space, then "10" wrapped in the left and right parenthesis strings.
                List<VlanConfigBean> tempVlanList = new ArrayList<>(vlanList);
                for (int i = 0; i < tempVlanList.size(); i++) {
                    if (tempVlanList.get(i).getVlanId().equals(deviceInfo.getPortVlanId())) {
                        defaultVlan = tempVlanList.get(i).getName() + " " + getString(R.string.left_parenthsis) + deviceInfo.getPortVlanId() + getString(R.string.right_parenthsis);
                    }
                }
            }
            // If the list is null or has no matching ID, the field is set to an empty string, not
            // "unknown".
            mTvDefaultVlanId.setText(defaultVlan);
        }
    }


    /* ********************************************************
     * showing connection Status of BR
     ******************************************************** */
    private void showConnectionStatus(BrPortModel model) {
        // Only status 1 counts as connected. Every other value is shown as available.
        if (model.getPortStatus() == 1) {
            applyStatusStyle(R.drawable.lan_port_circle_connected, R.color.tealish_Green, R.string.connected, R.color.white);
        } else {
            applyStatusStyle(R.drawable.wan_port_circle_disconnected, R.color.charcoal_Grey, R.string.available, R.color.charcoal_Grey);
        }
    }

    private void applyStatusStyle(int background, int statusColor, int statusText, int portNumberColor) {
        mTvPortNumber.setTextColor(ContextCompat.getColor(this, portNumberColor));
        mTvPortNumber.setBackground(ContextCompat.getDrawable(this, background));
        mTvConnectedStatus.setTextColor(ContextCompat.getColor(this, statusColor));
        // The status column label, a space, then the connected or available text.
        String status = getString(R.string.status_column) + " " + getString(statusText);
        mTvConnectedStatus.setText(status);
    }

    /* ********************************************************
     * manage header view
     ******************************************************** */
    private void manageHeaderView() {
        // The left header button goes back. The right button does nothing.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener());
        // The heading is "port" followed by the port ID, taken from the same model that
        // fetchPortDetails uses.
        if (fromApDashboard) {
            HeaderViewManager.getInstance().setHeading(true, getString(R.string.port) + " " + apPortModel.getPortId());
        } else {
            HeaderViewManager.getInstance().setHeading(true, getString(R.string.port) + " " + portModel.getPortId());
        }
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    /* ********************************************************
     * updating the BR port model view
     ******************************************************** */
    private void updatePortModelView(BrPortModel portModel) {
        // Only a port type equal to "LAN" enables the config button. WAN and any other type get
        // the half-opacity disabled style.
        if (portModel != null) {
            // Show connection status
            showConnectionStatus(portModel);
            // Disable port config button for non-LAN ports
            if (portModel.getPortType().equals("LAN")) {
                setConfigButtonState(R.color.barney, R.drawable.blue_button_transparent_background, true);
            } else {
                setConfigButtonState(R.color.barney_opacity_50, R.drawable.blue_disable_button_transparent_background, false);
            }
        }
    }

    /* ********************************************************
     * showing AP port status
     ******************************************************** */
    private void showApPortStatus() {
        // Status 1 means connected, as for BR ports. The button is enabled for every AP port, and
        // trunk ports are refused later in onViewClicked.
        if (apPortModel.getPortStatus() == 1) {
            applyStatusStyle(R.drawable.lan_port_circle_connected, R.color.tealish_Green, R.string.connected, R.color.white);
        } else {
            applyStatusStyle(R.drawable.wan_port_circle_disconnected, R.color.charcoal_Grey, R.string.available, R.color.charcoal_Grey);
        }
        setConfigButtonState(R.color.barney, R.drawable.blue_button_transparent_background, true);
    }

    /* ********************************************************
     * diaplay port vlans
     ******************************************************** */
    private void showVlans() {
        StringBuilder buffer = new StringBuilder();
        // With no VLANs, the string resource one is shown.
        if (portModel.getVlans().isEmpty()) {
            buffer = new StringBuilder(getResources().getString(R.string.one));
        } else {
            // IDs are joined by commas without spaces. Example: [1, 20, 30] becomes "1,20,30".
            for (int i = 0; i < portModel.getVlans().size(); i++) {
                if (i == 0) {
                    buffer = new StringBuilder("" + portModel.getVlans().get(i));
                } else {
                    buffer.append(",");
                    buffer.append(portModel.getVlans().get(i));
                }
            }

        }
        mTvVlans.setText(buffer.toString());
    }

    /* ********************************************************
     * showing the vlanIds
     ******************************************************** */
    private void showVlanIds(PortConfigModel.DeviceInfoBean deviceInfo) {
        StringBuilder ids = new StringBuilder();
        // Each ID is followed by ", ". Example: [1, 5] builds "1, 5, ", which is trimmed below to
        // "1, 5". An empty list leaves the builder empty, which shows "na".
        for (int i = 0; i < deviceInfo.getVlanId().size(); i++) {
            ids.append(deviceInfo.getVlanId().get(i)).append(", ");
        }
        if (TextUtils.isEmpty(ids.toString())) {
            mTvVlanId.setText(getString(R.string.na));
        } else {
            // Drops the final ", " separator. This is only reached when at least one ID was
            // appended.
            StringBuilder b = new StringBuilder(ids.substring(0, ids.length() - 2));
            mTvVlanId.setText(b.toString());
        }
    }

    /* ********************************************************
     * showing the bytes
     ******************************************************** */
    private void showBytes(PortConfigModel.DeviceInfoBean deviceInfo) {
        try {

            // In AP mode the byte count is parsed as a double and turned into a KB/MB/GB string.
            // For BR ports the raw value is shown.
            if (TextUtils.isEmpty(String.valueOf(deviceInfo.getBytesSend()))) {
                mTvBytesSent.setText(getString(R.string.na));
            } else {
                if (fromApDashboard) {
                    mTvBytesSent.setText(NetgearUtils.getValueInKbMbOrGb(Double.parseDouble(String.valueOf(deviceInfo.getBytesSend()))));
                } else {
                    mTvBytesSent.setText(String.valueOf(deviceInfo.getBytesSend()));
                }
            }
            if (TextUtils.isEmpty(String.valueOf(deviceInfo.getBytesReceived()))) {
                mTvBytesReceived.setText(getString(R.string.na));
            } else {
                if (fromApDashboard) {
                    mTvBytesReceived.setText(NetgearUtils.getValueInKbMbOrGb(Double.parseDouble(String.valueOf(deviceInfo.getBytesReceived()))));
                } else {
                    mTvBytesReceived.setText(String.valueOf(deviceInfo.getBytesReceived()));
                }
            }

        } catch (Exception e) {
            NetgearUtils.showErrorLog("bytes send", "bytes: " + e.getMessage());
        }
    }

    /* ********************************************************
     * showing the port type
     ******************************************************** */
    private void showPortType(String portType) {
        // In AP mode the type text comes from the response, while status and port number come from
        // the intent's AP model. In BR mode the parameter is ignored and the type comes from the
        // intent's BR model.
        if (fromApDashboard && apPortModel != null) {
            mTvPortType.setText(portType);
            // Update views with AP port status
            showApPortStatus();
            mTvPortNumber.setText(apPortModel.getPortId());
        } else if (portModel != null) {
            mTvPortType.setText(portModel.getPortType());
            // Update views with BR port status
            updatePortModelView(portModel);
            mTvPortNumber.setText(portModel.getPortId());
        }
    }

    /* ********************************************************
     * showing the PR port layout
     ******************************************************** */
    private void showPrLayout() {
        // The PR layout hides the BR section and the config button, and relabels the byte headings
        // as packet and speed headings.
        mLlBrView.setVisibility(View.GONE);
        mLlPrView.setVisibility(View.VISIBLE);
        mTvPortConfig.setVisibility(View.GONE);
        mTvTxBytesHeading.setText(R.string.tx_packets);
        mTvRxBytesHeading.setText(R.string.rx_packets);
        mTvTxSpeedHeading.setText(R.string.tx_speed);
        mTvRxSpeedHeading.setText(R.string.rx_speed);
        // Unless ap_model was also passed, this takes the BR branch of showPortType. That branch
        // sets the status style and port number and changes the now hidden button.
        showPortType(portModel.getPortType());
        mTvPrPortType.setText(portModel.getPortType());
        mTvLinkSpeed.setText(portModel.getLinkSpeed());
        if (TextUtils.isEmpty(portModel.getConfigSpeed())) {
            mTvConfigSpeed.setText(getResources().getString(R.string.na));
        } else {
            mTvConfigSpeed.setText(portModel.getConfigSpeed());
        }
        // 1 shows "Enabled", 0 shows "Disabled", and any other value shows "na".
        if (1 == portModel.getLldpEnabled()) {
            mTvLldp.setText("Enabled");
        } else if (0 == portModel.getLldpEnabled()) {
            mTvLldp.setText("Disabled");
        } else {
            mTvLldp.setText(getResources().getString(R.string.na));
        }

        mTvRxBytes.setText(String.valueOf(portModel.getRxByte()));
        mTvTxBytes.setText(String.valueOf(portModel.getTxByte()));
        mTvTxCollision.setText(String.valueOf(portModel.getTxCollision()));

        // The PVID row and its divider appear only when VLAN tagging is 1.
        if (1 == portModel.getVlanTagging()) {
            mLlDefaulPvid.setVisibility(View.VISIBLE);
            mViewDefaultVlanId.setVisibility(View.VISIBLE);
            mTvPvid.setText(String.valueOf(portModel.getPvid()));
        } else {
            mLlDefaulPvid.setVisibility(View.GONE);
            mViewDefaultVlanId.setVisibility(View.GONE);
        }

        // WAN ports hide the speed and VLAN rows and show the IP address, or "na" when it is
        // empty. Other ports show the VLANs and speeds and hide the IP row.
        if ("WAN".equals(portModel.getPortType())) {
            mLlRxByteSpeed.setVisibility(View.GONE);
            mViewRxByteSpeed.setVisibility(View.GONE);
            mLlTxByteSpeed.setVisibility(View.GONE);
            mLlVlans.setVisibility(View.GONE);
            mViewTxByteSpeed.setVisibility(View.GONE);
            if (TextUtils.isEmpty(portModel.getIpAddr())) {
                mTvIpAddress.setText(getResources().getString(R.string.na));
            } else {
                mTvIpAddress.setText(portModel.getIpAddr());
            }
        } else {
            showVlans();
            mTvRxByteSpeed.setText(setRxTxSpeedData(portModel.getRxByteSpeed()));
            mTvTxByteSpeed.setText(setRxTxSpeedData(portModel.getTxByteSpeed()));
            mLlIpAddress.setVisibility(View.GONE);
        }
    }

    /* ********************************************************
     * setting the RxTxSpeed data
     ******************************************************** */
    public String setRxTxSpeedData(double rxByteSpeed) {
        // Shows up to three decimals and drops trailing zeros.
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        // Bytes per second times 8, divided by one million, gives megabits per second. Example:
        // 123456 gives 987648 / 1000000 = 0.987648, which formats as "0.988 Mbps". 250000 gives "2
        // Mbps".
        double speedInMbps = (rxByteSpeed * 8) / 1000000;
        return decimalFormat.format(speedInMbps) + " Mbps";
    }


    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                BrPortStatus.this.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    /**
     * The VLAN list can arrive before or after the port details. The deviceInfo check covers the
     * case where it arrives first, and updateUI then draws the default VLAN itself.
     */
    private void onVlanListLoaded(List<VlanConfigBean> vlanConfigBeans) {
        // Stores the list and redraws the default VLAN if port details have already arrived.
        this.vlanList = vlanConfigBeans;
        if (deviceInfo != null && !BrPortStatus.this.isFinishing()) {
            showDefaultVlan(deviceInfo);
        }
    }

    @Override
    public void onSuccessResponse() {
        // Only hides the loader. The data itself reaches the screen through the LiveData
        // observers.
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }
}
