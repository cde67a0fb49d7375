/*
 * onCreateView binds the layout and reads the arguments into fields. It then sets up the shared
 * header with the switch name and the selected network, fills every field once and opens on the
 * overview tab. The tapped port's model supplies status, type, mode, STP, VLANs, LAG and neighbour
 * addresses; without a model those read NA. The tab rows only swap visibility, and the port
 * configuration button hands the switch values it was given on to the wizard.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchCapability;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.io.Serializable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One switch port, opened from SwitchInfo's port grid and from ConnectedNeighbourFragment. The
 * arguments carry the tapped port ("model"), its name ("portId"), description ("portDesc"), the
 * neighbour's name ("portName"), the switch (deviceName, device_model, serialNo, device_id,
 * switch_port_list) and its "capability". Two tabs: the port overview and the neighbour on it.
 * "Port configuration" opens GroupPortConfigWizard for this port alone.
 */
public class PortsStatus extends BaseFragment {

    @BindView(R.id.mTvOverview)
    CustomTextView mTvOverview;
    @BindView(R.id.mTvTabLeft)
    View mTvTabLeft;
    @BindView(R.id.mLlTabOverview)
    LinearLayout mLlTabOverview;
    @BindView(R.id.mTvNeighbour)
    CustomTextView mTvNeighbour;
    @BindView(R.id.mTvTabRight)
    View mTvTabRight;
    @BindView(R.id.mLlTabNeighbourInfo)
    LinearLayout mLlTabNeighbourInfo;
    @BindView(R.id.mTvPortNumber)
    CustomTextView mTvPortNumber;
    @BindView(R.id.mTvConnectedStatus)
    CustomTextView mTvConnectedStatus;
    @BindView(R.id.mTvConnectedDeviceName)
    CustomTextView mTvConnectedDeviceName;
    @BindView(R.id.mTvPortConfig)
    CustomTextView mTvPortConfig;
    @BindView(R.id.mTvTrafficUsage)
    CustomTextView mTvTrafficUsage;
    @BindView(R.id.mTvPowerUsage)
    CustomTextView mTvPowerUsage;
    @BindView(R.id.mTvPortType)
    CustomTextView mTvPortType;
    @BindView(R.id.mTvPortMode)
    CustomTextView mTvPortMode;
    @BindView(R.id.mTvStpStatus)
    CustomTextView mTvStpStatus;
    @BindView(R.id.mTvLinkSpeed)
    CustomTextView mTvLinkSpeed;
    @BindView(R.id.mTvVlanId)
    CustomTextView mTvVlanId;
    @BindView(R.id.mTvDefaultVlanId)
    CustomTextView mTvDefaultVlanId;
    @BindView(R.id.mTvLagName)
    CustomTextView mTvLagName;
    @BindView(R.id.mLlag)
    LinearLayout mLlag;
    @BindView(R.id.mTvCrcErrorPackets)
    CustomTextView mTvCrcErrorPackets;
    @BindView(R.id.mTvBytesSent)
    CustomTextView mTvBytesSent;
    @BindView(R.id.mTvBytesReceived)
    CustomTextView mTvBytesReceived;
    @BindView(R.id.mLlOverview)
    LinearLayout mLlOverview;
    @BindView(R.id.mTvName)
    CustomTextView mTvName;
    @BindView(R.id.mTvMngtIpAddress)
    CustomTextView mTvMngtIpAddress;
    @BindView(R.id.mTvDescription)
    CustomTextView mTvDescription;
    @BindView(R.id.mTvCapabilities)
    CustomTextView mTvCapabilities;
    @BindView(R.id.mTvChassisId)
    CustomTextView mTvChassisId;
    @BindView(R.id.mTvChassisIdSubtype)
    CustomTextView mTvChassisIdSubtype;
    @BindView(R.id.mTvPortId)
    CustomTextView mTvPortId;
    @BindView(R.id.mTvPortIdSubtype)
    CustomTextView mTvPortIdSubtype;
    @BindView(R.id.mTvPortDescription)
    CustomTextView mTvPortDescription;
    @BindView(R.id.mTvNeighbourInfo)
    LinearLayout mTvNeighbourInfo;
    @BindView(R.id.mTvPortState)
    CustomTextView mTvPortState;

    /**
     * Taken from MainDashBoard's static activity rather than from getActivity(); both the header
     * and the wizard intent use it.
     */
    private Activity activity;
    private Unbinder unbinder;
    /**
     * Null when the arguments carry no model; showPort then fills the model fields with NA.
     */
    private PortSingleMembersModel model;
    /**
     * Empty defaults make show print NA when an argument is absent.
     */
    private String portId = "", portDesc = "", neighbourName = "";
    private String deviceName = "", deviceModel = "", serialNo = "", deviceId = "";
    /**
     * Kept only to be passed to GroupPortConfigWizard as it came.
     */
    private Serializable switchPortList;
    private SwitchCapability capability;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = MainDashBoard.mActivity;
        View rootView = inflater.inflate(R.layout.ports_status, container, false);
        // Binding comes first, since everything below touches the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Read before the header is set up, because the heading shows deviceName.
        readArguments();
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, deviceName);
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // No right-side header button on this screen.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        mLlTabOverview.setOnClickListener(v -> showTab(true));
        mLlTabNeighbourInfo.setOnClickListener(v -> showTab(false));
        mTvPortConfig.setOnClickListener(v -> openPortConfig());
        // All fields are filled first, then the screen starts on the overview tab.
        showPort();
        showTab(true);
        return rootView;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments every field keeps its empty default and model stays null.
        if (args == null) {
            return;
        }
        // getSerializable gives null for a missing key, so a missing model or capability is stored
        // as null.
        model = (PortSingleMembersModel) args.getSerializable("model");
        portId = textOf(args.getString("portId"));
        portDesc = textOf(args.getString("portDesc"));
        neighbourName = textOf(args.getString("portName"));
        deviceName = textOf(args.getString("deviceName"));
        deviceModel = textOf(args.getString("device_model"));
        serialNo = textOf(args.getString("serialNo"));
        deviceId = textOf(args.getString("device_id"));
        switchPortList = args.getSerializable("switch_port_list");
        capability = (SwitchCapability) args.getSerializable("capability");
    }

    private static String textOf(String value) {
        return value == null ? "" : value;
    }

    /** A value the port does not report reads NA. */
    private void show(CustomTextView view, String value) {
        // Null and empty both read NA.
        view.setText(TextUtils.isEmpty(value) ? getString(R.string.na) : value);
    }

    /**
     * Runs once from onCreateView. Argument values go straight to the views, and model values only
     * when a model came.
     */
    private void showPort() {
        show(mTvPortNumber, portId);
        show(mTvConnectedDeviceName, neighbourName);
        show(mTvName, neighbourName);
        show(mTvPortDescription, portDesc);
        // These fields have no source on this screen, so they always read NA.
        show(mTvTrafficUsage, "");
        show(mTvPowerUsage, "");
        show(mTvLinkSpeed, "");
        show(mTvCrcErrorPackets, "");
        show(mTvBytesSent, "");
        show(mTvBytesReceived, "");
        show(mTvDefaultVlanId, "");
        show(mTvCapabilities, "");
        show(mTvChassisIdSubtype, "");
        show(mTvPortIdSubtype, "");
        show(mTvDescription, portDesc);
        if (model == null) {
            // Without a model, every model-backed field reads NA and the LAG row is hidden. The
            // return skips the model branch below.
            for (CustomTextView view : new CustomTextView[]{mTvConnectedStatus, mTvPortType, mTvPortMode, mTvStpStatus,
                    mTvVlanId, mTvMngtIpAddress, mTvChassisId, mTvPortId, mTvPortState}) {
                show(view, "");
            }
            mLlag.setVisibility(View.GONE);
            return;
        }
        // A port counts as connected when a neighbour name is known or the operational state is
        // "1". An empty name with state "1" still reads Connected.
        boolean connected = !TextUtils.isEmpty(model.getDeviceName()) || "1".equals(model.getOprState());
        mTvConnectedStatus.setText(getString(connected ? R.string.connected : R.string.disconnected));
        show(mTvPortType, portTypeText(model.getPortType()));
        show(mTvPortMode, model.getIntFType());
        mTvStpStatus.setText(getString(model.isStpStatus() ? R.string.enabled : R.string.disabled));
        show(mTvVlanId, model.getVlansList());
        // The LAG row shows only for a lagged port, with the group name in it.
        if (model.isLaggedPort()) {
            mLlag.setVisibility(View.VISIBLE);
            show(mTvLagName, model.getLagGroupName());
        } else {
            mLlag.setVisibility(View.GONE);
        }
        show(mTvMngtIpAddress, model.getDeviceIPAddress());
        show(mTvChassisId, model.getDeviceMacAddress());
        show(mTvPortId, model.getPortName());
        // "excluded" in any letter case becomes the localized text. Other states show as given,
        // and an empty one reads NA.
        show(mTvPortState, "excluded".equalsIgnoreCase(model.getPortState()) ? getString(R.string.ports_status_port_state_excluded) : model.getPortState());
    }

    /** The words for the port type codes SwitchInfo sets. */
    private String portTypeText(String portType) {
        // textOf keeps a null code out of the switch, which would throw on a null String.
        switch (textOf(portType)) {
            case "POE_Ports":
                return getString(R.string.poe);
            case "Non_POE_Ports":
                return getString(R.string.ports_status_port_type_non_poe);
            case "SFP_PORTS":
                return getString(R.string.pr_led_legend_sfp);
            default:
                // Unknown codes are shown as they came; a null one is returned as null, and show
                // prints NA.
                return portType;
        }
    }

    /**
     * Shows one content block and hides the other, moving the underline and the selected text to
     * match.
     */
    private void showTab(boolean overview) {
        mLlOverview.setVisibility(overview ? View.VISIBLE : View.GONE);
        mTvNeighbourInfo.setVisibility(overview ? View.GONE : View.VISIBLE);
        // The underlines use INVISIBLE rather than GONE, so the tab row keeps its layout while
        // switching.
        mTvTabLeft.setVisibility(overview ? View.VISIBLE : View.INVISIBLE);
        mTvTabRight.setVisibility(overview ? View.INVISIBLE : View.VISIBLE);
        mTvOverview.setSelected(overview);
        mTvNeighbour.setSelected(!overview);
    }

    private void openPortConfig() {
        Intent intent = new Intent(activity, GroupPortConfigWizard.class);
        // fromScreen tells the wizard which screen opened it; portId limits it to this one port.
        intent.putExtra("fromScreen", PortsStatus.class.getSimpleName());
        intent.putExtra("portId", portId);
        intent.putExtra("switch_port_list", switchPortList);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("device_model", deviceModel);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("capability", capability);
        intent.putExtra("device_id", deviceId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onCreateView never reached the binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
