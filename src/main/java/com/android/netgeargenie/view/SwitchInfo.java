/*
 * Shows a dashboard fragment for one switch. On each resume, and on each pull-to-refresh, it
 * requests the switch's dashboard JSON and parses it into a SwitchDashboardInfoModel and two port
 * lists. populateDashboard then shows status, addresses, uptime, VLANs, the port grid and PoE
 * usage. Three tabs swap the ports, PoE and diagnostics panels, and row clicks push fragments or
 * start activities, passing the serial number, device ids and parsed port lists. The
 * requestInProgress and refreshing flags are shared by the fetch, its listener and the click
 * handlers; they block most navigation during a load and stop refreshes from overlapping. Rename,
 * reboot and mode-change requests go through callAPI; their listeners repeat the call when the
 * response asks for a retry, and otherwise show the server message.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.inflater.InflaterMultiSwitchPorts;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.devicetraffic.SwTrafficDetails;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.ConnectedNeighbourFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.fragment.POEPowerUsageFragment;
import com.android.netgeargenie.fragment.PoePowerCycleFragment;
import com.android.netgeargenie.fragment.ShareDiagnosticsFragment;
import com.android.netgeargenie.fragment.SwitchCableTest;
import com.android.netgeargenie.fragment.SwitchPortMirror;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchCapability;
import com.android.netgeargenie.models.SwitchDashboardInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.rmadevices.RMAOptionsScreen;
import com.android.netgeargenie.staticroute.DefaultStaticRouteActivity;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CircularSeekBar;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.torvilor.commonaccount.CommonAccountManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one switch. callAPI, showCustomDialog, showHideProgressDialog and
 * showMessageOneButtonNoClickListener are not declared here, so they are inherited through
 * BaseFragment. Every request below goes through callAPI, which reports back through a
 * WebAPIStatusListener.
 */
public class SwitchInfo extends BaseFragment {

    /**
     * Tag for every NetgearUtils log call in this class, so all of its log lines share the class's
     * simple name.
     */
    private final String logTag = SwitchInfo.class.getSimpleName();
    /**
     * Host activity, cached in initViews. Resources, dialogs and intents below all use it, so it
     * must be set before any of them runs.
     */
    private Activity activity;
    private ProgressBar loadingProgress;
    private RelativeLayout loadingBar;
    private View rootView;
    /**
     * Starts as the name from the bundle's selected model. populateDashboard overwrites it from
     * each response, and a rename can overwrite it too. It is shown in the header and passed to
     * most child screens.
     */
    private String deviceName = "";
    /**
     * Id from the selected device model in the bundle. It goes into the dashboard URL, each parsed
     * port and most child-screen arguments.
     */
    private String deviceId = "";
    private String deviceType = "";
    private String serialNo = "";
    /**
     * Separate "device_id" bundle argument. It is used for the rename dialog, for matching rename
     * results, and for cable test, notifications, statistics, PoE budget and troubleshoot options.
     */
    private String argDeviceId = "";
    /**
     * Read from the bundle and only forwarded to the notifications screen.
     */
    private String networkId = "";
    /**
     * Seeded from the bundle for the early model label and image. Each response's "model" value
     * replaces it. disableAllViews uses it as the heading when no device name is known.
     */
    private String modelNumber = "";
    /**
     * Status from the bundle. It is used only as a fallback when a response has no usable
     * "priStatus".
     */
    private String deviceStatus = "";
    /**
     * Set when a dashboard request starts, and cleared by its listener callbacks. While it is set,
     * the rename header tap, port taps and most row openers do nothing.
     */
    private boolean requestInProgress = false;
    /**
     * Read from the "FromNetwork" argument and only forwarded to the RMA screen.
     */
    private boolean fromNetwork = false;
    /**
     * True from the start of a pull refresh until dismissPullToRefresh. A second pull during that
     * time only closes the spinner and does not start a second request.
     */
    private boolean refreshing = false;
    /**
     * Together with seenNotifications, it gives unreadNotifications, which drives the header
     * badge.
     */
    private int totalNotifications = 0;
    private int seenNotifications = 0;
    /**
     * Equals totalNotifications minus seenNotifications, taken from the latest response. Zero or
     * less hides the badge.
     */
    private int unreadNotifications = 0;
    /**
     * Passed unchanged to the edit-name dialog.
     */
    private boolean deviceNameLenSup;
    /**
     * A one-element list holding the selected device model from the bundle. It is forwarded only
     * to the port-mirror screen.
     */
    private ArrayList<GetDeviceListModel> deviceList;
    /**
     * Makes sure the in-app review prompt is requested at most once per fragment instance, however
     * many refreshes report code "1".
     */
    private boolean reviewShown = false;
    /**
     * Non-empty when the switch belongs to a custom group. In that case the group label is shown,
     * and port configuration, including per-port details, is replaced by an explanatory dialog.
     */
    private String customGroupId = "";
    /**
     * The latest parsed dashboard response, replaced as a whole on each success. It is null until
     * the first success, which is why several openers check it first.
     */
    private SwitchDashboardInfoModel dashboardInfo;
    /**
     * Formatted into the device_group string under the heading when customGroupId is set.
     */
    private String groupName = "";
    /**
     * Receives the model's device image through DeviceImageSaveControl.
     */
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.notification_rel)
    RelativeLayout notificationRel;
    @BindView(R.id.mEtName)
    CustomTextView mEtName;
    @BindView(R.id.mac_tv)
    CustomTextView macTv;
    @BindView(R.id.fm_version_tv)
    CustomTextView fmVersionTv;
    @BindView(R.id.ip_type_tv)
    CustomTextView ipTypeTv;
    @BindView(R.id.uptime_tv)
    CustomTextView uptimeTv;
    @BindView(R.id.vlain_in_use_tv)
    CustomTextView vlainInUseTv;
    @BindView(R.id.model_tv)
    CustomTextView modelTv;
    @BindView(R.id.ip_tv)
    CustomTextView ipTv;
    @BindView(R.id.switch_ports_ll)
    LinearLayout switchPortsLl;
    @BindView(R.id.ip_address_ll)
    LinearLayout ipAddressLl;
    @BindView(R.id.vlan_in_use_ll)
    LinearLayout vlanInUseLl;
    @BindView(R.id.firmware_version_ll)
    LinearLayout firmwareVersionLl;
    @BindView(R.id.factory_reset_ll)
    LinearLayout factoryResetLl;
    @BindView(R.id.cableTest_ll)
    LinearLayout cableTestLl;
    @BindView(R.id.mTvStatisics)
    CustomTextView mTvStatisics;
    @BindView(R.id.connected_neighbour_ll)
    LinearLayout connectedNeighbourLl;
    @BindView(R.id.share_diagnostics_ll)
    LinearLayout shareDiagnosticsLl;
    @BindView(R.id.mTvReboot)
    CustomTextView mTvReboot;
    @BindView(R.id.mTvAbout)
    CustomTextView mTvAbout;
    @BindView(R.id.portMirrior)
    LinearLayout portMirrior;
    @BindView(R.id.mTvConfigPorts)
    CustomTextView mTvConfigPorts;
    @BindView(R.id.mTvConfigPoE)
    CustomTextView mTvConfigPoE;
    @BindView(R.id.mTvNoPoE)
    CustomTextView mTvNoPoE;
    @BindView(R.id.mBtnDetails)
    CustomTextView mBtnDetails;
    @BindView(R.id.connected_nb_tv)
    CustomTextView connectedNbTv;
    @BindView(R.id.bar_percentage_tv)
    CustomTextView barPercentageTv;
    @BindView(R.id.power_in_use_device_tv)
    CustomTextView powerInUseDeviceTv;
    @BindView(R.id.power_ratio_tv)
    CustomTextView powerRatioTv;
    @BindView(R.id.mRlNewFirmwareAvailable)
    RelativeLayout mRlNewFirmwareAvailable;
    @BindView(R.id.mLlRegistrationKey)
    LinearLayout mLlRegistrationKey;
    @BindView(R.id.device_status_tv)
    CustomTextView deviceStatusTv;
    @BindView(R.id.mTvLastUpdated)
    CustomTextView mTvLastUpdated;
    @BindView(R.id.mLlConfigBackup)
    LinearLayout mLlConfigBackup;
    @BindView(R.id.mLlRma)
    LinearLayout mLlRma;
    @BindView(R.id.mLlStaticRoute)
    LinearLayout mLlStaticRoute;
    @BindView(R.id.mLlStaticRouteContainer)
    LinearLayout mLlStaticRouteContainer;
    @BindView(R.id.tab_ports)
    CustomTextView tabPorts;

    @BindView(R.id.tab_ports_rl)
    RelativeLayout tabPortsRl;
    @BindView(R.id.tab_PoE)
    CustomTextView tabPoE;
    @BindView(R.id.tab_Diagnostics)
    CustomTextView tabDiagnostics;
    @BindView(R.id.tabIndLeft)
    RelativeLayout tabIndLeft;
    @BindView(R.id.tabIndRight)
    RelativeLayout tabIndRight;
    @BindView(R.id.tabInfrst)
    RelativeLayout tabInfrst;
    @BindView(R.id.layout_Ports)
    LinearLayout layoutPorts;

    @BindView(R.id.layout_PoE)
    LinearLayout layoutPoE;

    @BindView(R.id.layout_Diagnostics)
    LinearLayout layoutDiagnostics;

    @BindView(R.id.llTroubleShoot)
    LinearLayout llTroubleShoot;
    @BindView(R.id.mLlTroubleshootDiagnostic)
    LinearLayout mLlTroubleshootDiagnostics;
    /**
     * Used only as a PoE usage gauge. consumeTouch swallows all touches, so the user cannot drag
     * it.
     */
    @BindView(R.id.circularSeekBar1)
    CircularSeekBar customSeekBar;

    /**
     * Pull-to-refresh container. Its onRefresh callback is routed to onRefreshDashboard in
     * assignClicks.
     */
    @BindView(R.id.refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mTvCustomGrp)
    CustomTextView mTvCustomGrp;
    @BindView(R.id.mllPoE)
    LinearLayout mllPoE;
    /**
     * One SwitchPortMembersModel holding copies of the parsed ports, with the device name and id.
     * It is passed as "switch_port_list" to the child screens.
     */
    private ArrayList<SwitchPortMembersModel> switchPortList;
    /**
     * Copies of every parsed port with selection cleared, rebuilt on each response. It is passed
     * to PoE power cycle and connected neighbours.
     */
    private ArrayList<PortSingleMembersModel> poePortModels;
    /**
     * Holds the ButterKnife binding created in onCreateView, released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * Each of the three tab methods makes exactly one content layout visible and hides the other
     * two. It also gives the matching label the barney colour and the others slate grey. tabInfrst
     * marks Ports, tabIndLeft marks PoE and tabIndRight marks Diagnostics.
     */
    private void showDiagnosticsTab() {
        layoutDiagnostics.setVisibility(View.VISIBLE);
        layoutPoE.setVisibility(View.GONE);
        layoutPorts.setVisibility(View.GONE);
        tabPoE.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tabDiagnostics.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        tabPorts.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tabIndLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        tabIndRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        tabInfrst.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }
    /**
     * Unlike the other two tab methods, this one also makes tabPortsRl visible. onCreateView calls
     * it, so Ports is the tab shown first.
     */
    private void showPortsTab() {
        tabPortsRl.setVisibility(View.VISIBLE);
        layoutPorts.setVisibility(View.VISIBLE);
        layoutPoE.setVisibility(View.GONE);
        layoutDiagnostics.setVisibility(View.GONE);
        tabPorts.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        tabPoE.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tabDiagnostics.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tabInfrst.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        tabIndLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        tabIndRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }
    /**
     * Shows the PoE panel and moves the barney indicator to tabIndLeft.
     */
    private void showPoeTab() {

        layoutPoE.setVisibility(View.VISIBLE);
        layoutDiagnostics.setVisibility(View.GONE);
        layoutPorts.setVisibility(View.GONE);
        tabPoE.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        tabDiagnostics.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tabPorts.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        tabIndLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        tabIndRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        tabInfrst.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Maps the response's priStatus code to a status text and colour. Some codes also show a
     * last-seen time or the troubleshoot row.
     */
    private void updateDeviceStatus(SwitchDashboardInfoModel switchDashboardInfoModel) {
        // Resets to slate grey first, so codes that set only a text (2, 14, 5, 10, 11, 12) show in
        // grey. An unrecognised code keeps the previous text but shows it in grey.
        deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        // A null status leaves the text unchanged and attaches no troubleshoot listener.
        if (switchDashboardInfoModel.getPriStatus() != null) {
            // Codes are compared as strings, so the JSON value must match the decimal text
            // exactly, for example "1" and not "01".
            if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(1))) {
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
                deviceStatusTv.setText(activity.getResources().getString(R.string.device_connected));
                // The first "1" seen by this fragment requests the review dialog. Later refreshes
                // skip it because reviewShown stays true.
                if (!reviewShown) {
                    reviewShown = true;
                    NetgearUtils.showInAPPReviewDialogToUser(activity);
                }
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(0))) {
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                deviceStatusTv.setText(activity.getResources().getString(R.string.device_disconnected));

                // lastSeen must hold a number that Long.parseLong accepts. It is formatted by
                // NetgearUtils and prefixed with the last-seen heading in mTvLastUpdated.
                if (switchDashboardInfoModel.getLastSeen() != null && !switchDashboardInfoModel.getLastSeen().equalsIgnoreCase("")) {
                    String strTime = activity.getResources().getString(R.string.txt_field_heading_last_seen) + " " + NetgearUtils.convertTimeStampToDateTime(Long.parseLong(switchDashboardInfoModel.getLastSeen()));
                    mTvLastUpdated.setText(strTime);
                }
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(2))) {
                deviceStatusTv.setText(R.string.device_not_accessible);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(3))) {
                deviceStatusTv.setText(R.string.waiting_for_first_connect);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(14))) {
                deviceStatusTv.setText(R.string.waiting_to_connect);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(4))) {
                deviceStatusTv.setText(R.string.device_is_rebooting);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(5))) {
                deviceStatusTv.setText(R.string.taking_long_time_to_connect);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(6))) {
                deviceStatusTv.setText(R.string.connection_time_out);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(7))) {
                deviceStatusTv.setText(R.string.switching_to_standalone_mode);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(8))) {
                deviceStatusTv.setText(R.string.switching_to_cloud_mode);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(9))) {
                deviceStatusTv.setText(R.string.standalone_mode);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(10))) {
                deviceStatusTv.setText(R.string.first_config_getting_applied);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(11))) {
                deviceStatusTv.setText(R.string.device_is_upgrading);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(12))) {
                deviceStatusTv.setText(R.string.device_is_downloading);
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(13))) {
                deviceStatusTv.setText(R.string.device_is_disconnected);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                if (!TextUtils.isEmpty(switchDashboardInfoModel.getLastSeen())) {
                    String strTime = activity.getResources().getString(R.string.txt_field_heading_last_seen) + " " + NetgearUtils.convertTimeStampToDateTime(Long.parseLong(switchDashboardInfoModel.getLastSeen()));
                    mTvLastUpdated.setText(strTime);
                }
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(41))) {
                deviceStatusTv.setText(R.string.validation_failed);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
            } else if (switchDashboardInfoModel.getPriStatus().equalsIgnoreCase(String.valueOf(42))) {
                deviceStatusTv.setText(R.string.partially_connected);
                deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
            }

            // The listener is set again on each call, so a tap always sees the model from the
            // latest response.
            llTroubleShoot.setOnClickListener(view -> onTroubleshootClick(switchDashboardInfoModel, view));
        }
    }


    /**
     * Writes one parsed response into the views. trueStatus calls it after parsing and before
     * enableAllViews. Most fields are overwritten on each call, so a refresh replaces the previous
     * values.
     */
    private void populateDashboard(SwitchDashboardInfoModel switchDashboardInfoModel) {


        // A response can arrive after the fragment has left its activity. In that case the method
        // returns before touching resources or views.
        if (!isAdded()) {
            // fragment not attached to an activity
            return;
        }

        if (switchDashboardInfoModel != null) {
            // The badge caps at two digits. For example, 7 unread shows "7", 99 shows "99", and
            // 120 shows "99+". Zero or a negative count hides the badge.
            if (unreadNotifications > 0) {
                HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.VISIBLE);
                if (unreadNotifications <= 99) {
                    HeaderManagerWithEditName.getInstance().setUnReadNotiLayVisiblity(String.valueOf(unreadNotifications));
                } else {
                    HeaderManagerWithEditName.getInstance().setUnReadNotiLayVisiblity("99+");
                }
            } else {
                HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
            }

            // Takes the name from the response. The header and all later child-screen arguments
            // use this value from now on.
            deviceName = switchDashboardInfoModel.getDeviceName();
            if (TextUtils.isEmpty(customGroupId)) {
                mTvCustomGrp.setVisibility(View.GONE);
            } else {
                mTvCustomGrp.setVisibility(View.VISIBLE);
                mTvCustomGrp.setText(String.format(activity.getResources().getString(R.string.device_group), groupName));
            }

            HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);

            // This view shows the traffic total. For example, a response with totalTraffic already
            // converted to "2.5 MB" shows "2.5 MB" followed by the last-24-hours suffix.
            String strTraffic = switchDashboardInfoModel.getTotalTrafficInMb() + " " + activity.getResources().getString(R.string.last_24_hrs);
            fmVersionTv.setText(strTraffic);

            String strModel = activity.getResources().getString(R.string.model) + ": " + switchDashboardInfoModel.getModel();
            modelTv.setText(strModel);

            // Test firmware (isTestFirmware == 1) gets the double_star icon, and any other value
            // gets check_green. An empty version shows the NA string with no icon change.
            if (!TextUtils.isEmpty(switchDashboardInfoModel.getFirmwareVersion())) {
                String strFm = activity.getResources().getString(R.string.firmware_version_with_colon) + " " + switchDashboardInfoModel.getFirmwareVersion();
                mTvFirmwareVersion.setText(strFm);
                if (switchDashboardInfoModel.getIsTestFirmware() == 1) {
                    mTvFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.double_star, 0);
                } else {
                    mTvFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_green, 0);
                }
            } else {
                String strFm = activity.getResources().getString(R.string.firmware_version_with_colon) + " " + activity.getResources().getString(R.string.na);
                mTvFirmwareVersion.setText(strFm);
            }
            // Offline key visibility
            if (!TextUtils.isEmpty(switchDashboardInfoModel.getOfflineKey())) {
                String isOfflineSupport = switchDashboardInfoModel.getOfflineKey();
                mLlRegistrationKey.setVisibility(isOfflineSupport.equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
            }

            // Runs after the firmware icon is set, so when latestFirmwareVersionStatus is "1", the
            // greenarrow icon replaces the star or check and the new-firmware banner appears.
            if (mTvFirmwareVersion != null && mRlNewFirmwareAvailable != null && switchDashboardInfoModel.getLatestFirmwareVersionStatus() != null && switchDashboardInfoModel.getLatestFirmwareVersionStatus().equalsIgnoreCase("1")) {
                mRlNewFirmwareAvailable.setVisibility(View.VISIBLE);
                mTvFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.greenarrow, 0);
            } else if (mRlNewFirmwareAvailable != null) {
                mRlNewFirmwareAvailable.setVisibility(View.GONE);
            }

            // Uppercased before formatting, so the displayed MAC never depends on the letter case
            // the server used.
            String mac_address = switchDashboardInfoModel.getMacAddress().toUpperCase();
            if (!TextUtils.isEmpty(mac_address)) {
                mac_address = NetgearUtils.getFormattedMacAddress(mac_address);
            }
            String strMacPrefix = activity.getString(R.string.mac_string) + " " + mac_address;
            macTv.setText(strMacPrefix);
            // Cuts everything after the last "Mins". For example, "3 Days 4 Hrs 12 Mins 30 Secs"
            // becomes "3 Days 4 Hrs 12 Mins". Text without "Mins" is shown untrimmed as received.
            String upTime = switchDashboardInfoModel.getUpTime().trim();
            if (!TextUtils.isEmpty(upTime) && upTime.contains("Mins")) {
                String mValUpTime = activity.getString(R.string.up_time) + ": " + upTime.substring(0, upTime.lastIndexOf("Mins") + 4);
                uptimeTv.setText(mValUpTime);
            } else {
                String mValUpTime = activity.getString(R.string.up_time) + ": " + switchDashboardInfoModel.getUpTime();
                uptimeTv.setText(mValUpTime);
            }

            ipTv.setText(switchDashboardInfoModel.getIpAddress());

            // Protocol modes 0 to 3 each map to their own label. Any other value, including the
            // model's default when the response lacked "protocolMode", shows an empty string.
            int ipType = switchDashboardInfoModel.getProtocolMode();
            if (ipType == 0) {
                ipTypeTv.setText(activity.getString(R.string.invalid_ip));
            } else if (ipType == 1) {
                ipTypeTv.setText(activity.getString(R.string.Fixed_IP));
            } else if (ipType == 2) {
                ipTypeTv.setText(activity.getString(R.string.boot_p));
            } else if (ipType == 3) {
                ipTypeTv.setText(activity.getString(R.string.dhcp_ip));
            } else {
                ipTypeTv.setText("");
            }
            // updateDeviceStatus runs first because the tracking event on the next line sends
            // whatever status text it just displayed.
            updateDeviceStatus(switchDashboardInfoModel);
            NetgearUtils.airshipEventTrack(deviceStatusTv.getText().toString(), "SW", switchDashboardInfoModel.getModel());

            // Shown as active over total. For example, 12 active of 24 ports gives "12 / 24".
            int totalPorts;
            totalPorts = switchDashboardInfoModel.getNumOfPorts();
            String strCount = switchDashboardInfoModel.getNumOfActivePorts() + " / " + totalPorts;
            connectedNbTv.setText(strCount);

            // Joins the VLAN ids with commas. For example, ["1","10","20"] gives "1, 10, 20". A
            // null or empty list clears the text.
            List<String> vlanInUse = switchDashboardInfoModel.getVlanInUse();
            if (vlanInUse != null && !vlanInUse.isEmpty()) {
                StringBuilder vlanInUseBuilder = new StringBuilder();
                for (int i = 0; i < vlanInUse.size(); i++) {
                    if (i == 0) {
                        vlanInUseBuilder = new StringBuilder(vlanInUse.get(i));
                    } else {
                        vlanInUseBuilder.append(", ").append(vlanInUse.get(i));
                    }
                }
                vlainInUseTv.setText(vlanInUseBuilder.toString());
            } else {
                vlainInUseTv.setText("");
            }

            // Previous port views are removed first, so each refresh rebuilds the grid instead of
            // appending a second copy.
            if (switchPortsLl != null) {
                switchPortsLl.removeAllViews();
            }
            // trueStatus always stores exactly one SwitchPortMembersModel here, so one
            // InflaterMultiSwitchPorts view is added per response. This fragment is passed to it.
            List<SwitchPortMembersModel> mPortList = switchDashboardInfoModel.getmPortList();
            if (mPortList != null && !mPortList.isEmpty()) {
                for (int i = 0; i < mPortList.size(); i++) {
                    // Checked for each entry, so inflation stops adding views if the fragment
                    // detaches partway through.
                    if (isAdded()) {
                        InflaterMultiSwitchPorts inflaterMultiSwitchPorts = new InflaterMultiSwitchPorts(this, mPortList.get(i), activity, true);
                        switchPortsLl.addView(inflaterMultiSwitchPorts.getView());
                    }
                }
            } else {
                NetgearUtils.showErrorLog(logTag, " mPort List Is null");
            }

            // The PoE gauge block is shown only when the response set poeState. Otherwise a fixed
            // non-PoE message takes its place.
            if (switchDashboardInfoModel.isPoEState()) {
                mllPoE.setVisibility(View.VISIBLE);
                mTvNoPoE.setVisibility(View.GONE);

                powerInUseDeviceTv.setText(HtmlCompat.fromHtml(String.format(activity.getString(R.string.power_consumed_by_s_poe_ports), switchDashboardInfoModel.getPowerInUsePoEDevices()), HtmlCompat.FROM_HTML_MODE_LEGACY));
                String totalPowerUsed = switchDashboardInfoModel.getTotalPowerUsed();
                String totalPowerAvailable = switchDashboardInfoModel.getTotalPowerAvaiable();
                double power_used = 0;
                double power_available = 0;
                // The ratio text uses the raw strings. For example, "45.5W" and "120W" give "45.5W
                // of 120W". The numeric values are derived below.
                String powerRatio = totalPowerUsed + " " + getString(R.string.of) + " " + totalPowerAvailable;
                powerRatioTv.setText(powerRatio);
                // Strips a "W" unit before parsing. For example, "45.5w" is uppercased to "45.5W",
                // then cut to "45.5". The text left over must parse as a double.
                if (!TextUtils.isEmpty(totalPowerUsed)) {
                    totalPowerUsed = totalPowerUsed.toUpperCase();
                    if (totalPowerUsed.contains("W")) {
                        totalPowerUsed = totalPowerUsed.replace("W", " ").trim();
                    }
                    if (!totalPowerUsed.isEmpty()) {
                        power_used = Double.parseDouble(totalPowerUsed);
                    }
                }
                if (!TextUtils.isEmpty(totalPowerAvailable)) {
                    totalPowerAvailable = totalPowerAvailable.toUpperCase();
                    if (totalPowerAvailable.contains("W")) {
                        totalPowerAvailable = totalPowerAvailable.replace("W", " ").trim();
                    }
                    if (!totalPowerAvailable.isEmpty()) {
                        power_available = Double.parseDouble(totalPowerAvailable);
                    }
                }
                // Zero when both values are 0, and also whenever used is not below available.
                // Otherwise it is used*100/available. For example, 45.5 of 120 gives 37.916…, and
                // 130 of 120 gives 0.
                double percent = (Double.compare(power_available, 0) == 0 && Double.compare(power_used, 0) == 0) ? 0 : (power_available > power_used) ? (power_used * 100) / power_available : 0;
                // Rounded up for the integer seek bar. For example, 37.916… becomes 38, and any
                // non-zero fraction above 0 shows at least 1.
                int temp = (int) Math.ceil(percent);
                NetgearUtils.showLog(logTag, " Percengt : " + percent + " percent integer : " + temp);

                customSeekBar.setProgress(temp);
                // Above 80 percent the arc turns red_offline, otherwise bright_blue_two. Both
                // gradient ends use the same colour, so the arc is a solid colour.
                if (percent > 80) {
                    customSeekBar.mCircleProgressPaint.setShader(new LinearGradient(60, 60, 0, 0, ContextCompat.getColor(activity, R.color.red_offline), ContextCompat.getColor(activity, R.color.red_offline), Shader.TileMode.CLAMP));
                } else {
                    customSeekBar.mCircleProgressPaint.setShader(new LinearGradient(60, 60, 0, 0, ContextCompat.getColor(activity, R.color.bright_blue_two), ContextCompat.getColor(activity, R.color.bright_blue_two), Shader.TileMode.CLAMP));
                }

                // Formatted with one decimal, for example "37.9" plus the percent string. The two
                // spans then shrink and raise only the last character of that text.
                String strPercent = new DecimalFormat("0.0").format(percent) + activity.getResources().getString(R.string.percent);
                SpannableStringBuilder builder = new SpannableStringBuilder(strPercent);
                builder.setSpan(new SuperscriptSpan(), strPercent.length() - 1, strPercent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.5f), strPercent.length() - 1, strPercent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                barPercentageTv.setText(builder);

            } else {
                mllPoE.setVisibility(View.GONE);
                mTvNoPoE.setVisibility(View.VISIBLE);
                mTvNoPoE.setText(activity.getResources().getString(R.string.non_poe_switch_dashboard_poe_msg));
            }

            // "0" hides the static-route section. This class never shows it again, so the section
            // stays hidden for the rest of the fragment's life.
            if ("0".equals(switchDashboardInfoModel.isRoutingVlanSupportedStatus())) {
                mLlStaticRouteContainer.setVisibility(View.GONE);
            }

        } else {
            NetgearUtils.showErrorLog(logTag, " Switch Dashboard Model is null");
        }
    }


    /**
     * Initialize views.
     */
    private void initViews() {

        // Must run before everything else in onCreateView that reads activity, including
        // manageHeaderView and showPortsTab.
        activity = getActivity();

        // Every touch on the gauge is consumed, so it only displays values and cannot be moved.
        customSeekBar.setOnTouchListener((v, event) -> consumeTouch(v, event));
        // Placeholder traffic text until the first response replaces it.
        fmVersionTv.setText(activity.getString(R.string._0_mb));
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because it is handed to the refresh layout as its custom pull
        // header.
        View headerView = inflater.inflate(R.layout.lay_pull_to_refresh_device_dashboard, null);

        // These two views are looked up directly instead of bound. They are shown during a refresh
        // and hidden by dismissPullToRefresh.
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        CommonCodeUtils.setColorFilter(loadingProgress.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.white_opacity));
        loadingBar.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_header_black));

        // The default circle is made fully transparent, so only the custom header view is visible
        // while pulling.
        mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        mSwipeRefreshLayout.setTargetScrollWithLayout(false);
        mSwipeRefreshLayout.setHeaderView(headerView);

        // PoE gauge stays hidden until a response reports poeState true.
        mllPoE.setVisibility(View.GONE);
        // Uses the model number from the bundle, so the image and model label appear before the
        // first response arrives.
        loadDeviceImage(modelNumber);
        if (!TextUtils.isEmpty(modelNumber)) {
            String strModel = activity.getResources().getString(R.string.model) + ": " + modelNumber;
            modelTv.setText(strModel);
        }
    }

    /**
     * Firmware-version label. populateDashboard sets its text and right-hand icon.
     */
    @BindView(R.id.mTvFirmwareVersion)
    CustomTextView mTvFirmwareVersion;


    /**
     * Manage header view of the screen.
     */
    private void manageHeaderView() {

        NetgearUtils.showLog(logTag, "manageHeaderView");
        HeaderManagerWithEditName.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
        // The sub-heading shows the network currently selected in SessionManager, not the
        // networkId argument.
        HeaderManagerWithEditName.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork(), activity);
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
        HeaderManagerWithEditName.getInstance().setProgressLoader(false);
        notificationRel.setVisibility(View.VISIBLE);
        HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
    }

    /**
     * Builds the header callbacks: the title renames, the right icon opens support, and the left
     * icon goes back.
     */
    @NonNull
    private HeaderWithEditNameClickListener createHeaderListener() {

        return new HeaderWithEditNameClickListener() {

            @Override
            public void onClickOfHeaderCenterView() {

                NetgearUtils.showLog(logTag, "Center view Clicked");
                // The title opens the rename dialog only when no dashboard request is running and
                // the user's permission type is 1 or 3.
                if (!requestInProgress) {
                    int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
                    if (userPermissionType == 1 || userPermissionType == 3) {
                        showEditNameDialog(deviceName);
                    }
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                // The serial is registered before the support SDK starts. A progress dialog covers
                // the start and is dismissed by the SDK's completion callback.
                CommonAccountManager.getInstance().setDeviceSerialNumber(serialNo);
                SwitchInfo.this.showHideProgressDialog(SwitchInfo.this.getString(R.string.please_wait), View.VISIBLE);
                CommonAccountManager.getInstance().startSupportSDK(getActivity(), () -> dismissProgress());
            }
            private  void dismissProgress(){
                SwitchInfo.this.showHideProgressDialog("", View.GONE);
            }

            @Override
            public void onClickOfHeaderLeftView() {

                // Delegates to the activity's back handling, which leaves this dashboard.
                activity.onBackPressed();
            }
        };
    }


    /**
     * Loads the device image for the given model into imageView4 through DeviceImageSaveControl.
     */
    private void loadDeviceImage(String deviceModelNumber) {

        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, deviceModelNumber, imageView4);
    }

    /**
     * The setup order matters. Binding comes first so views exist. Bundle data comes next because
     * initViews needs modelNumber, and manageHeaderView needs deviceName and the activity set in
     * initViews. Data is not loaded here; onResume starts the first fetch.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.switchinfo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getBundleData();
        initViews();
        manageHeaderView();
        assignClicks();
        showPortsTab();
        return rootView;
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Opens the shared edit-name dialog for this switch. The list of changed names from the dialog
     * goes straight to renameDevices.
     */
    private void showEditNameDialog(String currentDevName) {

        CustomDialogUtils.showEditNameDialog(activity, argDeviceId, deviceNameLenSup, "SW",
                currentDevName, mChangedNameList -> renameDevices(mChangedNameList));
    }

    /**
     * Re-name on more than one device at a time
     *
     * @param mChangedNameList hold the list of discovered device.
     */
    private void renameDevices(ArrayList<DiscoveredDeviceModel> mChangedNameList) {

        if (NetgearUtils.isOnline(activity)) {
            try {
                NetgearUtils.showLog(logTag, "mChangedNameList.size()" + mChangedNameList.size());
                JSONObject jAssignReq = new JSONObject();
                JSONArray jDeviceArray = new JSONArray();

                for (int i = 0; i < mChangedNameList.size(); i++) {
                    JSONObject jDeviceInfo = new JSONObject();
                    String device_Id = mChangedNameList.get(i).getDeviceId();
                    String deviceName = mChangedNameList.get(i).getName();
                    NetgearUtils.showLog(logTag, " Device ID : " + device_Id + " Device NAme : " + deviceName);
                    jDeviceInfo.put("deviceId", device_Id);
                    jDeviceInfo.put("deviceName", deviceName);
                    jDeviceArray.put(jDeviceInfo);
                }

                jAssignReq.put("deviceInfo", jDeviceArray);
                // The path uses the network ID and one-cloud ID from SessionManager.
                String url = (AppConstants.WEBSERVICE_API_URL + "device/v1/config/devices/" + SessionManager.getInstance(activity).getNetworkID() + "/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
                ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder
                        .Builder()
                        .methodType(Request.Method.PUT)
                        .url(url)
                        .jObjRequest(jAssignReq)
                        .isShowDialog(true)
                        .contentType("application/json")
                        .headerType(AppConstants.ACCOUNT_HEADER)
                        .build();
                // The listener keeps the same list, so a retry or the response handler can use the
                // new names.
                callAPI(jsonObjectRequestBuilder, createRenameListener(mChangedNameList));
            } catch (Exception e) {
                // A failure while building the JSON is only logged. No request is sent and no
                // dialog is shown.
                NetgearUtils.showLog(logTag, "print exception req: " + e.getMessage());
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    @NonNull
    private WebAPIStatusListener createRenameListener(final ArrayList<DiscoveredDeviceModel> mChangedNameList) {

        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... arguments) {

                if (arguments != null) {
                    // A true retry flag re-sends the same rename list. Otherwise the server
                    // message is shown.
                    if ((Boolean) arguments[3]) {
                        renameDevices(mChangedNameList);
                    } else {
                        showRequestError(arguments);
                    }
                }
            }

            @Override
            public void trueStatus(Object... arguments) {
                try {
                    if (arguments != null) {
                        // The parser returns two lists: index 0 holds failures and index 1 holds
                        // successes. Both go to handleRenameResponse.
                        final Object[] objects = ParsingUtils.parseNameYourDeviceResponse((JSONObject) ((Object[]) arguments[2])[0]);
                        final ArrayList<GetDeviceListModel> getFailureResponse = (ArrayList<GetDeviceListModel>) objects[0];
                        final ArrayList<GetDeviceListModel> getSuccessResponse = (ArrayList<GetDeviceListModel>) objects[1];
                        handleRenameResponse(getFailureResponse, getSuccessResponse, mChangedNameList);
                    } else {
                        NetgearUtils.showLog(logTag, "arguments null");
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void failureStatus(Object... arguments) {

                // A transport failure with arguments shows the message from arguments[0] after
                // hiding the progress dialog.
                if (arguments != null) {
                    showRequestError(arguments);
                }
            }
        };
    }

    /**
     * Handle the API response for rename device
     *
     * @param getFailureRes        Rename devices Failures
     * @param getSuccessRes        Rename devices all Results
     * @param mChangedNameRessList The list of devices with their new names.
     */
    private void handleRenameResponse(ArrayList<GetDeviceListModel> getFailureRes, ArrayList<GetDeviceListModel> getSuccessRes, ArrayList<DiscoveredDeviceModel> mChangedNameRessList) {
        String str_msg = NetgearUtils.handleSuccessRes(activity, getFailureRes, getSuccessRes, argDeviceId);

        if (getFailureRes != null && !getFailureRes.isEmpty()) {
            for (int i = 0; i < getFailureRes.size(); i++) {
                if (getFailureRes.get(i).getDeviceId().equalsIgnoreCase(argDeviceId)) {
                    if (!getFailureRes.get(i).getResultCode().equalsIgnoreCase("9001")) {
                        if (mChangedNameRessList != null && !mChangedNameRessList.isEmpty()) {
                            deviceName = mChangedNameRessList.get(0).getName();
                            NetgearUtils.showLog(logTag, "handleSuccessRes of rename");
                            HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
                        }
                    }
                }
            }
        }

        // The progress dialog is hidden before the result dialog, so the two never overlap.
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", str_msg,
                activity.getResources().getString(R.string.ok), null,
                false);
    }

    /**
     * Copies the launch arguments into fields. Each key is read only when present, so missing keys
     * keep the field defaults of empty strings and false.
     */
    private void getBundleData() {
        // The default is an empty model. Without a "selected_switch_model" key, the fields are
        // still filled from this empty model.
        GetDeviceListModel deviceModel = new GetDeviceListModel();
        Bundle bundle = getArguments();
        if (bundle != null) {

            if (bundle.containsKey("selected_switch_model")) {
                // The stored value may be null. The null check below then leaves deviceList,
                // deviceType, serialNo, deviceName and deviceId unchanged.
                deviceModel = (GetDeviceListModel) bundle.getSerializable("selected_switch_model");
            }

            if (deviceModel != null) {
                deviceList = new ArrayList<>();
                // Single-element list. It is the only value later passed as "device_list" to the
                // port-mirror screen.
                deviceList.add(deviceModel);
                deviceType = deviceModel.getDeviceType();
                serialNo = deviceModel.getDeviceSerial();
                deviceName = deviceModel.getDeviceName();
                deviceId = deviceModel.getDeviceId();
            }

            if (bundle.containsKey("device_id")) {
                argDeviceId = bundle.getString("device_id");
            }

            if (bundle.containsKey("network_id")) {
                networkId = bundle.getString("network_id");
            }

            if (bundle.containsKey("customGroupId")) {
                customGroupId = bundle.getString("customGroupId");
            }

            if (bundle.containsKey("groupName")) {
                groupName = bundle.getString("groupName");
            }

            if (bundle.containsKey("model_number")) {
                modelNumber = bundle.getString("model_number");
            }

            if (bundle.containsKey("device_status")) {
                deviceStatus = bundle.getString("device_status");
            }

            if (bundle.containsKey("FromNetwork")) {
                fromNetwork = bundle.getBoolean("FromNetwork", false);
            }

            if (bundle.containsKey("deviceNameLenSup")) {
                deviceNameLenSup = bundle.getBoolean("deviceNameLenSup");
            }
        }
    }

    /**
     * Hides the progress dialog, then shows arguments[0] as the message in a one-button alert.
     */
    private void showRequestError(Object[] arguments) {

        NetgearUtils.hideProgressDialog();
        if (arguments != null) {
            String temp = (String) arguments[0];
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", temp, activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Assign on click listeners.
     */
    private void assignClicks() {

        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
                NetgearUtils.showLog(logTag, "Swipe to onPullDistance called : " + distance);
            }

            @Override
            public void onPullEnable(boolean enable) {
                NetgearUtils.showLog(logTag, "Swipe to onPullEnable  called : " + enable);
            }

            @Override
            public void onRefresh() {
                onRefreshDashboard();
            }
        });
    }

    /**
     * Public entry for a refresh. The first call shows the spinner and loading bar, sets
     * refreshing and fetches. A call made while refreshing is true only closes the spinner.
     */
    public void onRefreshDashboard() {
        NetgearUtils.showLog(logTag, "Swipe to refresh called");
        if (!refreshing) {
            if (mSwipeRefreshLayout != null) {
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                loadingBar.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
            }
            refreshing = true;
            fetchSwitchInfo();
        } else {
            dismissPullToRefresh();
        }
    }

    /**
     * Fetches the dashboard with a GET to device/v2/deviceInfo/<deviceId>/SW/dashboard/<one-cloud
     * id>, using an empty JSON body and no dialog. createDashboardListener handles the reply.
     */
    private void fetchSwitchInfo() {
        if (NetgearUtils.isOnline(activity)) {
            // Set before the request, so buttons that check it are blocked until one of the
            // listener callbacks clears it.
            requestInProgress = true;
            JSONObject jSwitchDashboardReq = new JSONObject();
            String url = (AppConstants.WEBSERVICE_API_URL + "device/v2/deviceInfo/" + deviceId + "/" + "SW" + "/dashboard/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
            NetgearUtils.showLog(logTag, "Get Switch Info API Url : " + url + "\n Request Switch Info: \n" + jSwitchDashboardReq);
            ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder
                    .Builder()
                    .methodType(Request.Method.GET)
                    .url(url)
                    .jObjRequest(jSwitchDashboardReq)
                    .isShowDialog(false)
                    .isUseSupportUserId(true)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            callAPI(jsonObjectRequestBuilder, createDashboardListener());
        } else {
            // When offline, the spinner closes and an alert is shown. requestInProgress is not
            // touched, because no request is started.
            dismissPullToRefresh();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    getResources().getString(R.string.no_internet_connection),
                    getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Builds the dashboard callbacks. Each one acts on the UI only while MainDashBoard's current
     * fragment is a SwitchInfo, so a late reply does not pop dialogs over another screen.
     */
    private WebAPIStatusListener createDashboardListener() {
        return new WebAPIStatusListener() {

            @Override
            public void failureStatus(Object... arguments) {
                // Transport failure. It closes loaders, stamps the refresh time and shows the
                // message. Both dialog buttons go back, so the user leaves the dashboard.
                if (arguments != null) {
                    requestInProgress = false;
                    if (MainDashBoard.currentFragment instanceof SwitchInfo) {
                        NetgearUtils.hideProgressDialog();
                        dismissPullToRefresh();
                        setLastUpdatedTime();
                        String temp = (String) arguments[0];
                        NetgearUtils.showLog(logTag, " Response : " + temp);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", temp,
                                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfNegative() {
                                        activity.onBackPressed();
                                    }

                                    @Override
                                    public void onClickOfPositive() {
                                        activity.onBackPressed();
                                    }
                                }, true);
                    }
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                requestInProgress = false;
                if (arguments != null) {
                    // A true retry flag repeats the whole fetch, setting requestInProgress again.
                    if ((Boolean) arguments[3]) {
                        fetchSwitchInfo();
                    } else {
                        if (MainDashBoard.currentFragment instanceof SwitchInfo) {
                            NetgearUtils.hideProgressDialog();
                            dismissPullToRefresh();
                            String errorResponse = "";
                            // Error code "10000" is replaced with the monitoring-info-not-found
                            // text. Any other code shows the server message from arguments[0].
                            if (arguments[1] != null && arguments[1].equals("10000")) {
                                errorResponse = getResources().getString(R.string.device_monitoring_info_not_found);
                            } else {
                                errorResponse = (String) arguments[0];
                            }
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorResponse, activity.getResources().getString(R.string.ok), null, true);

                            setLastUpdatedTime();
                            // After a failed load, the status shows the communication error and
                            // the action rows are disabled until a later success calls
                            // enableAllViews.
                            disableAllViews();
                        }
                    }
                }

            }

            // Parses the response into a new dashboardInfo and two port lists, then calls
            // populateDashboard and enableAllViews. Only JSONException is caught, and it is
            // logged.
            @Override
            public void trueStatus(Object... arguments) {

                try {
                    requestInProgress = false;
                    if (MainDashBoard.currentFragment instanceof SwitchInfo) {
                        NetgearUtils.hideProgressDialog();
                        dismissPullToRefresh();
                        setLastUpdatedTime();
                        // Empty lists by default, so ports keep the Non_POE_Ports type when the
                        // response has no portCapability.
                        ArrayList<PortSingleMembersModel> mPortSingleMemberList;
                        mPortSingleMemberList = new ArrayList<>();
                        List<String> mListOfPOEPortNumbers = new ArrayList<>();
                        List<String> mListOfSPF1gPortNumbers = new ArrayList<>();
                        List<String> mListOfSFP10gPortNumbers = new ArrayList<>();
                        if (arguments != null) {
                            JSONObject jSwitchDashboardInfo = (JSONObject) ((Object[]) arguments[2])[0];
                            NetgearUtils.showLog(logTag, " Switch Dashboard Response : " + jSwitchDashboardInfo);
                            if (jSwitchDashboardInfo != null) {

                                // A new model per response, so values missing from this reply do
                                // not carry over from the previous one.
                                dashboardInfo = new SwitchDashboardInfoModel();
                                SwitchPortMembersModel switchPortMembersModel = new SwitchPortMembersModel();

                                // This local name shadows the field. It is only used to label
                                // switchPortListModel. The field is updated later, in
                                // populateDashboard.
                                String deviceName = "";
                                if (jSwitchDashboardInfo.has("deviceInfo")) {
                                    JSONObject jsonObjectDeviceInfo = jSwitchDashboardInfo.optJSONObject("deviceInfo");
                                    if (jsonObjectDeviceInfo != null) {

                                        if (jsonObjectDeviceInfo.has("deviceIpSettings")) {
                                            JSONObject jsonDeviceIpSettingObj = jsonObjectDeviceInfo.optJSONObject("deviceIpSettings");

                                            if (jsonDeviceIpSettingObj != null) {
                                                if (jsonDeviceIpSettingObj.has("protocolMode")) {
                                                    dashboardInfo.setProtocolMode(jsonDeviceIpSettingObj.optInt("protocolMode"));
                                                }

                                                if (jsonDeviceIpSettingObj.has("ipAddress")) {
                                                    dashboardInfo.setIpAddress(jsonDeviceIpSettingObj.optString("ipAddress"));
                                                }
                                            }
                                        }

                                        // The counts persist between responses. If only
                                        // totalNotifications arrives, the previous seen count is
                                        // used. For example, 10 total and 4 seen give 6 unread.
                                        if (jsonObjectDeviceInfo.has("totalNotifications")) {
                                            totalNotifications = jsonObjectDeviceInfo.optInt("totalNotifications");
                                        }
                                        if (jsonObjectDeviceInfo.has("totalSeenNotifications")) {
                                            seenNotifications = jsonObjectDeviceInfo.optInt("totalSeenNotifications");
                                        }
                                        unreadNotifications = totalNotifications - seenNotifications;
                                        if (jsonObjectDeviceInfo.has("upTime")) {
                                            dashboardInfo.setUpTime(jsonObjectDeviceInfo.optString("upTime"));
                                        }
                                        // Remembered so the port whose portId equals this value
                                        // can be marked as the uplink below.
                                        String upLinkPort = "";
                                        if (jsonObjectDeviceInfo.has("upLinkPort")) {
                                            upLinkPort = jsonObjectDeviceInfo.optString("upLinkPort");
                                        }
                                        if (jsonObjectDeviceInfo.has("macAddress")) {
                                            dashboardInfo.setMacAddress(jsonObjectDeviceInfo.optString("macAddress"));
                                        }
                                        if (jsonObjectDeviceInfo.has("health")) {
                                            String str_health = jsonObjectDeviceInfo.optString("health");
                                            dashboardInfo.setHealth(str_health);
                                            NetgearUtils.showLog(logTag, " Health : " + str_health);
                                        }
                                        // When the response has no status, or an empty or "null"
                                        // one, the status from the launch bundle is used instead.
                                        String status = "";
                                        if (jsonObjectDeviceInfo.has("priStatus")) {
                                            status = jsonObjectDeviceInfo.optString("priStatus");
                                        }
                                        if ((status == null || "null".equalsIgnoreCase(status) || TextUtils.isEmpty(status)) && deviceStatus != null && !"null".equalsIgnoreCase(deviceStatus) && !TextUtils.isEmpty(deviceStatus)) {
                                            status = deviceStatus;
                                        }
                                        NetgearUtils.showLog(logTag, " PriStatus : " + status);

                                        // The status is stored unless it is null or the literal
                                        // text "null". updateDeviceStatus then maps it.
                                        if (status != null && !"null".equalsIgnoreCase(status)) {
                                            if (!TextUtils.isEmpty(status) || status.length() <= 5) {
                                                dashboardInfo.setPriStatus(status);
                                            }
                                        }

                                        // Also updates the modelNumber field, which later child
                                        // screens and the disabled-state heading use.
                                        if (jsonObjectDeviceInfo.has("model")) {
                                            modelNumber = jsonObjectDeviceInfo.optString("model");
                                            dashboardInfo.setModel(modelNumber);
                                            switchPortMembersModel.setModelNumber(modelNumber);
                                        }

                                        // This local serial shadows the field. The serialNo field
                                        // used for requests and child screens stays as it came
                                        // from the bundle.
                                        if (jsonObjectDeviceInfo.has("serialNo")) {
                                            String serialNo;
                                            serialNo = jsonObjectDeviceInfo.optString("serialNo");
                                            dashboardInfo.setSerialNo(serialNo);
                                            switchPortMembersModel.setDeviceSerialNumber(serialNo);
                                        }
                                        if (jsonObjectDeviceInfo.has("deviceName")) {

                                            deviceName = jsonObjectDeviceInfo.optString("deviceName");
                                            dashboardInfo.setDeviceName(deviceName);
                                        }
                                        if (jsonObjectDeviceInfo.has("lastSeen")) {

                                            String lastSeen = jsonObjectDeviceInfo.optString("lastSeen");

                                            dashboardInfo.setLastSeen(lastSeen);
                                        }

                                        if (jsonObjectDeviceInfo.has("numOfPorts")) {

                                            int numOfPorts = jsonObjectDeviceInfo.optInt("numOfPorts");
                                            dashboardInfo.setNumOfPorts(numOfPorts);
                                        }

                                        if (jsonObjectDeviceInfo.has("firmwareVersion")) {

                                            String firmwareVersion = jsonObjectDeviceInfo.optString("firmwareVersion");
                                            dashboardInfo.setFirmwareVersion(firmwareVersion);
                                        }

                                        // The DNS and speed-test flags are kept as strings.
                                        // openTroubleshootOptions refuses to open when both equal
                                        // "0".
                                        if (jsonObjectDeviceInfo.has("isDnsSupport")) {

                                            String isDnsSupport = jsonObjectDeviceInfo.optString("isDnsSupport", "1");
                                            dashboardInfo.setFwValidForDnsSupport(isDnsSupport);
                                        }

                                        if (jsonObjectDeviceInfo.has("offlineKey")) {

                                            String offlineKey = jsonObjectDeviceInfo.optString("offlineKey");
                                            dashboardInfo.setOfflineKey(offlineKey);
                                        }

                                        if (jsonObjectDeviceInfo.has("isSpeedTestSupport")) {

                                            String isSpeedTestSupport = jsonObjectDeviceInfo.optString("isSpeedTestSupport", "1");
                                            dashboardInfo.setIsFwValidForSpeedTest(isSpeedTestSupport);
                                        }

                                        // Stored as text. populateDashboard hides the static-route
                                        // section when it equals "0".
                                        if (jsonObjectDeviceInfo.has("isRoutingVlanSupported")) {

                                            String isRoutingVlanSupported = jsonObjectDeviceInfo.optString("isRoutingVlanSupported", "1");
                                            dashboardInfo.setIsRoutingVlanSupported(isRoutingVlanSupported);
                                        }

                                        if (jsonObjectDeviceInfo.has("isTestFirmware")) {
                                            int isTestFirmware = jsonObjectDeviceInfo.optInt("isTestFirmware");
                                            dashboardInfo.setIsTestFirmware(isTestFirmware);
                                        }

                                        // Normalised to a string. Boolean true becomes "1" and
                                        // false becomes "0", strings are kept as they are, and
                                        // integers become decimal text. A value of any other type
                                        // leaves the status unset, so no new-firmware banner
                                        // appears.
                                        if (jsonObjectDeviceInfo.has("latestFirmwareVersionStatus")) {

                                            if (jsonObjectDeviceInfo.get("latestFirmwareVersionStatus") instanceof Boolean){
                                                if (jsonObjectDeviceInfo.optBoolean("latestFirmwareVersionStatus")){
                                                    dashboardInfo.setLatestFirmwareVersionStatus("1");
                                                }else {
                                                    dashboardInfo.setLatestFirmwareVersionStatus("0");
                                                }
                                            }else if (jsonObjectDeviceInfo.get("latestFirmwareVersionStatus") instanceof String){
                                                dashboardInfo.setLatestFirmwareVersionStatus(jsonObjectDeviceInfo.optString("latestFirmwareVersionStatus"));
                                            }else if (jsonObjectDeviceInfo.get("latestFirmwareVersionStatus") instanceof Integer){
                                                dashboardInfo.setLatestFirmwareVersionStatus(String.valueOf(jsonObjectDeviceInfo.optInt("latestFirmwareVersionStatus")));
                                            }

                                        }

                                        if (jsonObjectDeviceInfo.has("numOfActivePorts")) {

                                            int numOfActivePorts = jsonObjectDeviceInfo.optInt("numOfActivePorts");
                                            dashboardInfo.setNumOfActivePorts(numOfActivePorts);
                                        }
                                        // The raw total is converted to a KB, MB or GB string for
                                        // the traffic label.
                                        if (jsonObjectDeviceInfo.has("totalTraffic")) {

                                            double totalTraffic = jsonObjectDeviceInfo.optDouble("totalTraffic");
                                            String strTraffic = NetgearUtils.getValueInKbMbOrGb(totalTraffic);
                                            dashboardInfo.setTotalTrafficInMb(strTraffic);
                                        }

                                        if (jsonObjectDeviceInfo.has("poeState")) {
                                            boolean poEState = jsonObjectDeviceInfo.optBoolean("poeState");
                                            dashboardInfo.setPoEState(poEState);
                                        }

                                        if (jsonObjectDeviceInfo.has("vlanInUse")) {

                                            JSONArray vlanInUseArray = jsonObjectDeviceInfo.optJSONArray("vlanInUse");

                                            if (vlanInUseArray != null) {
                                                ArrayList<String> mVlanInUseList = new ArrayList<>();
                                                for (int k = 0; k < vlanInUseArray.length(); k++) {
                                                    String vlanInUseItem = vlanInUseArray.optString(k);
                                                    mVlanInUseList.add(vlanInUseItem);
                                                }

                                                dashboardInfo.setVlanInUse(mVlanInUseList);
                                            }
                                        }


                                        // Each port starts with this device's id, visible, and
                                        // typed Non_POE_Ports. The capability lists may change the
                                        // type later, in the loop after parsing.
                                        if (jsonObjectDeviceInfo.has("switchPortConfig")) {

                                            JSONArray portInfoArray = jsonObjectDeviceInfo.optJSONArray("switchPortConfig");
                                            if (portInfoArray != null) {

                                                for (int k = 0; k < portInfoArray.length(); k++) {
                                                    PortSingleMembersModel mSingleMembersModel = new PortSingleMembersModel();

                                                    JSONObject jObjectPortInfo = portInfoArray.optJSONObject(k);

                                                    if (jObjectPortInfo != null) {

                                                        mSingleMembersModel.setDeviceID(deviceId);
                                                        mSingleMembersModel.setPortNeedToShow(true);
                                                        mSingleMembersModel.setPortType("Non_POE_Ports");

                                                        if (jObjectPortInfo.has("portId")) {

                                                            mSingleMembersModel.setPortName(jObjectPortInfo.optString("portId"));
                                                        }

                                                        // Only the port whose portId exactly equals
                                                        // upLinkPort is flagged. An empty upLinkPort flags
                                                        // none.
                                                        if (!TextUtils.isEmpty(upLinkPort) && !TextUtils.isEmpty(mSingleMembersModel.getPortName()) && mSingleMembersModel.getPortName().equals(upLinkPort)) {
                                                            mSingleMembersModel.setUplinkPort(true);
                                                        }

                                                        if (jObjectPortInfo.has("portAuthMode")) {

                                                            mSingleMembersModel.setPortAuthMode(jObjectPortInfo.optString("portAuthMode"));
                                                        }

                                                        if (jObjectPortInfo.has("portAuthState")) {

                                                            mSingleMembersModel.setPortAuthState(jObjectPortInfo.optString("portAuthState"));
                                                        }

                                                        if (jObjectPortInfo.has("portDesc")) {

                                                            mSingleMembersModel.setPortDesc(jObjectPortInfo.optString("portDesc"));
                                                        }
                                                        if (jObjectPortInfo.has("status")) {

                                                            // A status of "0" marks the port as selected in its
                                                            // model. Any other value, or no status, leaves the
                                                            // model's default.
                                                            mSingleMembersModel.setPortSelected(jObjectPortInfo.optString("status").equalsIgnoreCase("0"));
                                                        }
                                                        if (jObjectPortInfo.has("isPOE")) {

                                                            mSingleMembersModel.setPowered(jObjectPortInfo.optString("isPOE").equalsIgnoreCase("1"));
                                                        }
                                                        if (jObjectPortInfo.has("stpStatus")) {

                                                            mSingleMembersModel.setStpStatus(jObjectPortInfo.optString("stpStatus").equalsIgnoreCase("1"));
                                                        }
                                                        if (jObjectPortInfo.has("portState")) {

                                                            mSingleMembersModel.setPortStatus(jObjectPortInfo.optString("portState"));
                                                        }
                                                        if (jObjectPortInfo.has("isError")) {

                                                            mSingleMembersModel.setError(jObjectPortInfo.optString("isError").equalsIgnoreCase("1"));
                                                        }

                                                        if (jObjectPortInfo.has("oprState")) {

                                                            mSingleMembersModel.setOprState(jObjectPortInfo.optString("oprState"));
                                                        }
                                                        if (jObjectPortInfo.has("enable")) {

                                                            mSingleMembersModel.setPortEnabled(jObjectPortInfo.optString("enable").equalsIgnoreCase("1"));
                                                        }
                                                        // Runs after the "enable" value is applied, so
                                                        // operational state "0" or "2" disables the port
                                                        // even when "enable" was "1".
                                                        if (mSingleMembersModel.getOprState().equalsIgnoreCase("0") || mSingleMembersModel.getOprState().equalsIgnoreCase("2")) {
                                                            // A port whose operational state is 0 or 2 is shown as disabled.
                                                            mSingleMembersModel.setPortEnabled(false);
                                                        }

                                                        if (jObjectPortInfo.has("lagMember")) {

                                                            mSingleMembersModel.setLaggedPort(jObjectPortInfo.optBoolean("lagMember"));
                                                        }
                                                        // Only non-null array entries are added. A null
                                                        // element is skipped without leaving a gap.
                                                        mPortSingleMemberList.add(mSingleMembersModel);
                                                    }
                                                }
                                            }
                                        }

                                        // The whole capability object is mapped by Gson. Its row
                                        // count, row layout and the POE, 1G SFP and 10G SFP port
                                        // lists drive the port grid and the port types below.
                                        if (jsonObjectDeviceInfo.has("portCapability")) {
                                            JSONObject jsonPortCapability = jsonObjectDeviceInfo.optJSONObject("portCapability");
                                            if (jsonPortCapability != null) {

                                                Gson gson = new Gson();
                                                SwitchCapability switchCapability = gson.fromJson(jsonPortCapability.toString(), SwitchCapability.class);

                                                if (switchCapability != null) {

                                                    dashboardInfo.setCapability(switchCapability);
                                                    switchPortMembersModel.setPortsRowCount(NetgearUtils.convertStringToInt(switchCapability.getPortsRowCount()));

                                                    mListOfPOEPortNumbers = switchCapability.getPoePortNumbers();
                                                    mListOfSPF1gPortNumbers = switchCapability.getPortNumbers1GSFP();
                                                    mListOfSFP10gPortNumbers = switchCapability.getPortNumbers10GSFP();
                                                    switchPortMembersModel.setmPortsInRowModelList(switchCapability.getPortsInRowModel());
                                                }
                                            }
                                        }

                                        // The PoE figures are stored as raw strings.
                                        // populateDashboard strips the "W" unit and derives the
                                        // usage percentage from them.
                                        if (jsonObjectDeviceInfo.has("poePortConfig")) {
                                            JSONObject jPoePortConfig = jsonObjectDeviceInfo.optJSONObject("poePortConfig");

                                            if (jPoePortConfig != null) {
                                                if (jPoePortConfig.has("powerInUsePoEDevices")) {
                                                    dashboardInfo.setPowerInUsePoEDevices(jPoePortConfig.optString("powerInUsePoEDevices"));
                                                }
                                                if (jPoePortConfig.has("totalPowerAvaiable")) {
                                                    dashboardInfo.setTotalPowerAvaiable(jPoePortConfig.optString("totalPowerAvaiable"));
                                                }
                                                if (jPoePortConfig.has("totalPowerUsed")) {
                                                    dashboardInfo.setTotalPowerUsed(jPoePortConfig.optString("totalPowerUsed"));
                                                }
                                            }
                                        }
                                    }
                                }

                                // Rebuilt on each response, so ports from an older reply never
                                // remain.
                                poePortModels = new ArrayList<>();

                                // The checks run in a fixed order, so later ones win. A port
                                // listed as both POE and 1G SFP ends as SFP_PORTS. A 10G SFP match
                                // also sets sfpPlusPort.
                                for (int i = 0; i < mPortSingleMemberList.size(); i++) {

                                    String mCurrentPortName = mPortSingleMemberList.get(i).getPortName();
                                    if (mListOfPOEPortNumbers != null && !mListOfPOEPortNumbers.isEmpty() && mListOfPOEPortNumbers.contains(mCurrentPortName)) {
                                        mPortSingleMemberList.get(i).setPortType("POE_Ports");
                                    }

                                    if (mListOfSPF1gPortNumbers != null && !mListOfSPF1gPortNumbers.isEmpty() && mListOfSPF1gPortNumbers.contains(mCurrentPortName)) {
                                        mPortSingleMemberList.get(i).setPortType("SFP_PORTS");
                                    }

                                    if (mListOfSFP10gPortNumbers != null && !mListOfSFP10gPortNumbers.isEmpty() && mListOfSFP10gPortNumbers.contains(mCurrentPortName)) {
                                        mPortSingleMemberList.get(i).setPortType("SFP_PORTS");
                                        mPortSingleMemberList.get(i).setSfpPlusPort(true);
                                    }

                                    // Each port is copied field by field with portSelected forced
                                    // to false. This list can then be passed on without the
                                    // "status"-based selection made during parsing.
                                    PortSingleMembersModel mPortsSingleMemberModels = new PortSingleMembersModel();
                                    mPortsSingleMemberModels.setPortEnabled(mPortSingleMemberList.get(i).isPortEnabled());
                                    mPortsSingleMemberModels.setPortSelected(false);
                                    mPortsSingleMemberModels.setDeviceID(mPortSingleMemberList.get(i).getDeviceID());
                                    mPortsSingleMemberModels.setPortName(mPortSingleMemberList.get(i).getPortName());
                                    mPortsSingleMemberModels.setPortDesc(mPortSingleMemberList.get(i).getPortDesc());
                                    mPortsSingleMemberModels.setPortNeedToShow(mPortSingleMemberList.get(i).isPortNeedToShow());
                                    mPortsSingleMemberModels.setPortType(mPortSingleMemberList.get(i).getPortType());
                                    mPortsSingleMemberModels.setPortState(mPortSingleMemberList.get(i).getPortState());
                                    mPortsSingleMemberModels.setOprState(mPortSingleMemberList.get(i).getOprState());
                                    mPortsSingleMemberModels.setInitialisedState(mPortSingleMemberList.get(i).getInitialisedState());
                                    mPortsSingleMemberModels.setError(mPortSingleMemberList.get(i).isError());
                                    mPortsSingleMemberModels.setIntFType(mPortSingleMemberList.get(i).getIntFType());
                                    mPortsSingleMemberModels.setDirection(mPortSingleMemberList.get(i).getDirection());
                                    mPortsSingleMemberModels.setAlreadyMember(mPortSingleMemberList.get(i).isAlreadyMember());
                                    mPortsSingleMemberModels.setUplinkPort(mPortSingleMemberList.get(i).isUplinkPort());
                                    mPortsSingleMemberModels.setPowered(mPortSingleMemberList.get(i).isPowered());
                                    mPortsSingleMemberModels.setPortStatus(mPortSingleMemberList.get(i).getPortStatus());
                                    mPortsSingleMemberModels.setStpStatus(mPortSingleMemberList.get(i).isStpStatus());
                                    mPortsSingleMemberModels.setSfpPlusPort(mPortSingleMemberList.get(i).isSfpPlusPort());

                                    poePortModels.add(mPortsSingleMemberModels);
                                }

                                // The originals, with their types, go into the model that
                                // populateDashboard inflates. That model also carries the model
                                // number, serial, row count and row layout.
                                switchPortMembersModel.setmListOfPort(mPortSingleMemberList);

                                ArrayList<SwitchPortMembersModel> mPortList = new ArrayList<>();
                                mPortList.add(switchPortMembersModel);

                                dashboardInfo.setmPortList(mPortList);

                                // A second wrapper holds the copies, plus the device name and id.
                                // It becomes the single entry of switchPortList, which the child
                                // screens receive.
                                SwitchPortMembersModel switchPortListModel = new SwitchPortMembersModel();
                                switchPortListModel.setDeviceName(deviceName);
                                switchPortListModel.setDeviceId(deviceId);
                                switchPortListModel.setmListOfPort(poePortModels);
                                switchPortListModel.setPortsRowCount(switchPortMembersModel.getPortsRowCount());
                                switchPortListModel.setmPortsInRowModelList(switchPortMembersModel.getmPortsInRowModelList());
                                switchPortList = new ArrayList<>();
                                switchPortList.add(switchPortListModel);
                                // populateDashboard runs before enableAllViews, so rows become
                                // active only after the new data is on screen.
                                populateDashboard(dashboardInfo);
                                enableAllViews();

                            }
                        } else {
                            NetgearUtils.showErrorLog(logTag, " Arguments are null");
                        }
                    }
                } catch (JSONException e) {
                    NetgearUtils.showErrorLog(logTag, "Exception while parsing response : " + e);
                }
            }
        };
    }

    /**
     * Clears the refreshing flag and hides the spinner and loading bar. The fetch's success, error
     * and offline paths all call it, so a new pull can start.
     */
    private void dismissPullToRefresh() {
        refreshing = false;
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            loadingBar.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Writes "last refreshed" with the current time and a today suffix. trueStatus calls it before
     * populateDashboard, so for codes 0 and 13 the last-seen time then replaces this text.
     */
    private void setLastUpdatedTime() {

        String strLastUpdated = activity.getResources().getString(R.string.txt_field_heading_last_refreshed) + " "
                + NetgearUtils.getCurrentTimeForDeviceDashboard() + activity.getString(R.string.txt_time_device_dashboard_today);

        if (mTvLastUpdated != null) {
            mTvLastUpdated.setText(strLastUpdated);
        }
    }

    /**
     * Failure state. It shows the communication error in red, uses the model number as the heading
     * when no name is known, zeroes the PoE text and disables the action rows.
     */
    private void disableAllViews() {
        if (activity == null || !isAdded()) {
            return;
        }
        // deviceName is non-null here only if the bundle gave a name. The model label then stands
        // in as the heading.
        if (deviceName.isEmpty()) {
            NetgearUtils.showLog(logTag, "disableAllViews");
            HeaderManagerWithEditName.getInstance().setHeading(true, modelNumber, activity);
        }

        deviceStatusTv.setText(activity.getResources().getString(R.string.error_in_communicating));
        deviceStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.error_red));

        String strModel = activity.getResources().getString(R.string.model) + ": " + modelNumber;
        modelTv.setText(strModel);
        powerInUseDeviceTv.setText(HtmlCompat.fromHtml(String.format(activity.getString(R.string.power_consumed_by_s_poe_ports), "0"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Tracking runs after the status text is set, so the event carries the error text, as in
        // populateDashboard.
        NetgearUtils.airshipEventTrack(deviceStatusTv.getText().toString(), "SW", modelNumber);
        mEtName.setEnabled(false);
        connectedNeighbourLl.setEnabled(false);
        ipAddressLl.setEnabled(false);
        vlanInUseLl.setEnabled(false);
        firmwareVersionLl.setEnabled(false);
        mTvStatisics.setEnabled(false);
        mTvReboot.setEnabled(false);
        mTvAbout.setEnabled(false);
        portMirrior.setEnabled(false);
        cableTestLl.setEnabled(false);
        shareDiagnosticsLl.setEnabled(false);
        factoryResetLl.setEnabled(false);
        mTvConfigPorts.setEnabled(false);
        mTvConfigPoE.setEnabled(false);
        mBtnDetails.setEnabled(false);
        notificationRel.setEnabled(false);
        mTvNoPoE.setText(activity.getResources().getString(R.string.information_not_available));
        mLlConfigBackup.setEnabled(false);
        mLlRma.setEnabled(false);
        mLlStaticRoute.setEnabled(false);
        mLlTroubleshootDiagnostics.setEnabled(false);
        mLlRegistrationKey.setEnabled(false);
    }

    /**
     * Re-enables the rows disabled by disableAllViews, in the same order. It returns early when
     * the activity is gone, finishing or detached.
     */
    private void enableAllViews() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }

        mEtName.setEnabled(true);
        connectedNeighbourLl.setEnabled(true);
        ipAddressLl.setEnabled(true);
        vlanInUseLl.setEnabled(true);
        firmwareVersionLl.setEnabled(true);
        mTvStatisics.setEnabled(true);
        mTvReboot.setEnabled(true);
        mTvAbout.setEnabled(true);
        portMirrior.setEnabled(true);
        cableTestLl.setEnabled(true);
        shareDiagnosticsLl.setEnabled(true);
        factoryResetLl.setEnabled(true);
        mTvConfigPorts.setEnabled(true);
        mTvConfigPoE.setEnabled(true);
        mBtnDetails.setEnabled(true);
        notificationRel.setEnabled(true);
        mLlConfigBackup.setEnabled(true);
        mLlRma.setEnabled(true);
        mLlStaticRoute.setEnabled(true);
        mLlTroubleshootDiagnostics.setEnabled(true);
        mLlRegistrationKey.setEnabled(true);
    }

    /**
     * Each resume hides the main header and footer, then fetches fresh data. A resume while
     * another fragment is current only logs.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        if (MainDashBoard.currentFragment instanceof SwitchInfo) {
            if (mSwipeRefreshLayout != null) {
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                loadingBar.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
            }
            fetchSwitchInfo();
        } else {
            NetgearUtils.showLog(logTag, "last element is not Switch Info fragment");
        }
    }
    /**
     * ButterKnife routes every listed view here, and the switch dispatches by id. Some openers
     * check requestInProgress themselves, so their taps do nothing while a load is running.
     */
    @OnClick({R.id.mTvConfigPorts, R.id.portMirrior, R.id.share_diagnostics_ll, R.id.mTvStatisics, R.id.mTvReboot, R.id.mTvRemove, R.id.mTvAbout, R.id.mTvConfigPoE, R.id.mBtnDetails, R.id.mRlNewFirmwareAvailable, R.id.connected_neighbour_ll, R.id.notification_rel, R.id.mEtName, R.id.factory_reset_ll, R.id.firmware_version_ll, R.id.cableTest_ll, R.id.mLlRegistrationKey, R.id.mLlRma, R.id.mLlConfigBackup, R.id.mLlStaticRoute, R.id.mLlTroubleshootDiagnostic, R.id.ip_address_ll, R.id.vlan_in_use_ll,R.id.tab_ports_rl,R.id.tab_PoE_rl,R.id.tab_Diagnostics_rl })
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.mTvConfigPorts:
                // Port configuration is blocked for switches in a custom group and explained in a
                // dialog.
                if (TextUtils.isEmpty(customGroupId)) {
                    openGroupPortConfig();
                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.insight_cloud_portal_configure_device_ports_device_group), activity.getResources().getString(R.string.ok), null, true);
                }
                break;
            case R.id.ip_address_ll:
                openIpAddress();
                break;
            case R.id.vlan_in_use_ll:
                openVlanList();
                break;
            case R.id.portMirrior:
                openPortMirror();
                break;

            case R.id.share_diagnostics_ll:
                openShareDiagnostics();
                break;

            case R.id.mTvStatisics:
                openStatistics();
                break;

            case R.id.mTvReboot:
                confirmReboot();
                break;

            case R.id.mTvRemove:
                openRemoveDevice();
                break;

            case R.id.mTvAbout:
                openAbout();
                break;

            case R.id.cableTest_ll:
                openCableTest();
                break;

            case R.id.mTvConfigPoE:
                openPoePowerCycle();
                break;


            case R.id.notification_rel:
                openNotifications();
                break;

            case R.id.factory_reset_ll:
                openFactoryReset();
                break;

            // Traffic details are skipped while a dashboard request is running.
            case R.id.firmware_version_ll:
                if (!requestInProgress) {
                    openTrafficDetails();
                }
                break;

            case R.id.mBtnDetails:
                openPoeBudget();
                break;

            case R.id.connected_neighbour_ll:
                openConnectedNeighbours();
                break;

            case R.id.mRlNewFirmwareAvailable:
                openFirmwareManagement();
                break;

            case R.id.mLlRegistrationKey:
                openRegistrationKey();
                break;

            case R.id.mLlRma:
                openRma();
                break;

            case R.id.mLlConfigBackup:
                openConfigBackup();
                break;
            case R.id.mLlStaticRoute:
                openStaticRoute();
                break;
            case R.id.mLlTroubleshootDiagnostic:
                openTroubleshootOptions();
                break;
            case R.id.tab_ports_rl:
                showPortsTab();
                break;
            case R.id.tab_PoE_rl:
                showPoeTab();
                break;
            case R.id.tab_Diagnostics_rl:
                showDiagnosticsTab();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the VLAN list, passing only the custom group id.
     */
    private void openVlanList() {
        if (!requestInProgress) {
            Intent intent = new Intent(activity, VLANListScreen.class);
            intent.putExtra("customGroupId", customGroupId);
            startActivity(intent);
        }
    }

    /**
     * Opens the IP address screen with the name, serial and id.
     */
    private void openIpAddress() {
        if (!requestInProgress) {
            Intent mIntent = new Intent(activity, DeviceIPAddress.class);
            mIntent.putExtra("deviceName", deviceName);
            mIntent.putExtra("serialNo", serialNo);
            mIntent.putExtra("deviceId", deviceId);
            startActivity(mIntent);
        }

    }

    /**
     * Needs a parsed response for the capability. Before the first success, or during a load, the
     * tap does nothing.
     */
    private void openGroupPortConfig() {
        if (!requestInProgress && dashboardInfo != null) {
            Intent intent = new Intent(activity, GroupPortConfigWizard.class);
            intent.putExtra("fromScreen", SwitchInfo.class.getSimpleName());
            intent.putExtra("switch_port_list", switchPortList);
            intent.putExtra("device_model", modelNumber);
            intent.putExtra("serialNo", serialNo);
            intent.putExtra("capability", dashboardInfo.getCapability());
            intent.putExtra("device_id", argDeviceId);
            startActivity(intent);
        }

    }

    /**
     * Pushed inside the device tab only when NetgearUtils.isWritable returns true.
     */
    private void openShareDiagnostics() {
        if (!requestInProgress) {
            if (NetgearUtils.isWritable(activity, true)) {
                Bundle mBundle = new Bundle();
                mBundle.putString("serialNo", serialNo);
                mBundle.putString("deviceName", deviceName);
                mBundle.putString("device_id", deviceId);
                Fragment fragment = new ShareDiagnosticsFragment();
                fragment.setArguments(mBundle);
                MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
            }
        }
    }

    /**
     * Port mirror receives both the copied port list and the one-element deviceList from the
     * bundle.
     */
    private void openPortMirror() {
        if (!requestInProgress) {
            if (NetgearUtils.isWritable(activity, true)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("switch_port_list", switchPortList);
                bundle.putSerializable("device_list", deviceList);
                bundle.putString("serialNo", serialNo);
                bundle.putString("deviceName", deviceName);
                bundle.putString("deviceId", deviceId);
                Fragment fragment = new SwitchPortMirror();
                fragment.setArguments(bundle);
                MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
            }
        }
    }


    /**
     * This method manages clicks on switch ports.
     * @param mASingleMembersModel the clicked port.
     */

    public void handleSwitchInfoPortsClick(PortSingleMembersModel mASingleMembersModel) {
        NetgearUtils.showLog(logTag, "modelPortSingleMember: " + mASingleMembersModel.getPortType());

        if (!requestInProgress) {
            int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
            if (userPermissionType == 1 || userPermissionType == 3) {
                openPortDetails(mASingleMembersModel);
            }
        }
    }

    /**
     * Opens one port's status screen, passing -1 as "mIntPosition". Inside a custom group it shows
     * the same dialog as the port-configuration tap.
     */
    private void openPortDetails(PortSingleMembersModel mASingleMembersModel) {
        if (TextUtils.isEmpty(customGroupId)) {
            Bundle mBundle = new Bundle();
            mBundle.putString("deviceName", deviceName);
            mBundle.putString("device_model", modelNumber);
            mBundle.putString("serialNo", serialNo);
            mBundle.putString("device_id", deviceId);
            mBundle.putInt("mIntPosition", -1);
            mBundle.putSerializable("switch_port_list", switchPortList);
            mBundle.putSerializable("model", mASingleMembersModel);
            String portId = "";
            String portName = "";
            String portDesc = "";
            if (mASingleMembersModel != null) {
                portId = mASingleMembersModel.getPortName();
                portName = mASingleMembersModel.getDeviceName();
                portDesc = mASingleMembersModel.getPortDesc();

            }
            mBundle.putString("portId", portId);
            mBundle.putString("portDesc", portDesc);
            mBundle.putString("portName", portName);
            // Port views exist only after populateDashboard, so dashboardInfo has been set by the
            // time a port can be tapped.
            mBundle.putSerializable("capability", dashboardInfo.getCapability());
            Fragment fragment = new PortsStatus();
            fragment.setArguments(mBundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.insight_cloud_portal_configure_device_ports_device_group), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Cable test requires both no running request and a writable check.
     */
    private void openCableTest() {
        if (!requestInProgress && NetgearUtils.isWritable(activity, true)) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("switch_port_list", switchPortList);
            mBundle.putString("deviceName", deviceName);
            mBundle.putString("device_id", argDeviceId);
            Fragment fragment = new SwitchCableTest();
            fragment.setArguments(mBundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        }

    }

    /**
     * Starts the backup list at device level. It does not check requestInProgress.
     */
    private void openConfigBackup() {
        Intent intent = new Intent(activity, ConfigBackupListActivity.class);
        intent.putExtra("backupLevel", "deviceLevel");
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("device_id", argDeviceId);
        intent.putExtra("device_id", deviceId);
        startActivity(intent);
    }

    /**
     * Notifications open even during a load. They use the network id and device id from the launch
     * arguments.
     */
    private void openNotifications() {
        Bundle mBundle = new Bundle();
        NetgearUtils.showLog(logTag, "deviceSerialNumber: " + serialNo);
        mBundle.putString("serialNo", serialNo);
        mBundle.putString("deviceName", deviceName);
        mBundle.putString("network_id", networkId);
        mBundle.putString("device_id", argDeviceId);
        Fragment deviceNotificationFragment = new DevicesNotificationsFragment();
        deviceNotificationFragment.setArguments(mBundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", deviceNotificationFragment, true);
    }

    /**
     * One-button alert used by the reboot listener for its result message.
     */
    private void showAlert(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Statistics receive the device type from the selected model together with the copied port
     * list.
     */
    private void openStatistics() {
        if (!requestInProgress) {
            Bundle mBundle = new Bundle();
            mBundle.putString("deviceType", deviceType);
            mBundle.putString("serialNo", serialNo);
            mBundle.putString("deviceName", deviceName);
            mBundle.putString("device_id", argDeviceId);
            mBundle.putSerializable("switch_port_list", switchPortList);
            Fragment statisticsfragment = new SwitchStatistics();
            statisticsfragment.setArguments(mBundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", statisticsfragment, true);
        }
    }

    /**
     * Opens the about screen with only the device id and name.
     */
    private void openAbout() {
        if (!requestInProgress) {
            Bundle mbundle = new Bundle();
            mbundle.putString("deviceId", deviceId);
            mbundle.putString("deviceName", deviceName);
            Fragment fragment = new SwitchAbout();
            fragment.setArguments(mbundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        }
    }

    /**
     * Hides any progress dialog before pushing the power-cycle screen. That screen receives the
     * selection-cleared copies as "switch_port_list".
     */
    private void openPoePowerCycle() {
        if (!requestInProgress && NetgearUtils.isWritable(activity, true)) {
            NetgearUtils.hideProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putString("serialNo", serialNo);
            bundle.putString("deviceId", deviceId);
            bundle.putSerializable("switch_port_list", poePortModels);
            Fragment fragment = new PoePowerCycleFragment();
            fragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        }
    }

    /**
     * Connected neighbours receive both port lists: the wrapper as "switch_port_list" and the flat
     * copies as "SWITCH_POE_PORT_LIST".
     */
    private void openConnectedNeighbours() {
        if (!requestInProgress) {
            Bundle arguments = new Bundle();
            arguments.putString("serialNo", serialNo);
            arguments.putString("deviceName", deviceName);
            arguments.putString("device_model", modelNumber);
            arguments.putString("device_id", deviceId);
            arguments.putSerializable("switch_port_list", switchPortList);
            arguments.putSerializable("SWITCH_POE_PORT_LIST",poePortModels);
            Fragment fragment = new ConnectedNeighbourFragment();
            fragment.setArguments(arguments);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        }
    }

    /**
     * The budget limits come from the parsed capability. They are sent as empty strings when there
     * is no response yet or it had no portCapability.
     */
    private void openPoeBudget() {

        if (!requestInProgress) {
            Bundle mBundle = new Bundle();
            mBundle.putString("serialNo", serialNo);
            mBundle.putString("deviceName", deviceName);
            mBundle.putString("device_id", argDeviceId);
            String mMaxPoeBudget = "";
            String mMinPoeBudget = "";
            if (dashboardInfo != null && dashboardInfo.getCapability() != null) {

                mMaxPoeBudget = dashboardInfo.getCapability().getMaxPoeBudget();
                mMinPoeBudget = dashboardInfo.getCapability().getMinPoeBudget();
            }

            mBundle.putString("max_poe_budget", mMaxPoeBudget);
            mBundle.putString("min_poe_budget", mMinPoeBudget);
            mBundle.putSerializable("switch_port_list", switchPortList);
            mBundle.putString("device_model", modelNumber);
            Fragment fragment = new POEPowerUsageFragment();
            fragment.setArguments(mBundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        }
    }

    /**
     * Factory reset is a separate warning activity, started only when no request is running and
     * the writable check passes.
     */
    private void openFactoryReset() {

        if (!requestInProgress) {
            if (NetgearUtils.isWritable(activity, true)) {
                Intent intent = new Intent(activity, FactoryResetWarning.class);
                intent.putExtra("serialNo", serialNo);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
            }
        }

    }

    /**
     * Opens firmware management for this one switch by serial. It does not check
     * requestInProgress.
     */
    private void openFirmwareManagement() {
        if (activity != null) {
            if (NetgearUtils.isWritable(activity, true)) {
                Intent intent = new Intent(activity, FirmwareManagementActivity.class);
                intent.putExtra("is_screen_for_single_device_firmware", true);
                intent.putExtra("serialNo", serialNo);
                startActivity(intent);

            }
        }

    }

    /**
     * Remove-device is reached through the mTvRemove click id. The warning fragment receives the
     * type, serial and name.
     */
    private void openRemoveDevice() {
        if (!requestInProgress && NetgearUtils.isWritable(activity, true)) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceType", deviceType);
            bundle.putString("serialNo", serialNo);
            bundle.putString("deviceName", deviceName);
            Fragment fragment = new RemoveDeviceWarning();
            fragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        }

    }

    /**
     * Registration key request type "2" with device type "SW".
     */
    private void openRegistrationKey() {
        if (getActivity() != null && NetgearUtils.isWritable(activity, true)) {
            Intent intent = new Intent(activity, RegistrationKeyScreen.class);
            intent.putExtra("serialNo", serialNo);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("reqType", "2");
            intent.putExtra("deviceType", "SW");
            activity.startActivity(intent);
        }
    }

    /**
     * The current priStatus is sent as an int. It is omitted before the first response or when the
     * status was never set.
     */
    private void openRma() {
        if (NetgearUtils.isWritable(activity, true)) {
            Intent intent = new Intent(activity, RMAOptionsScreen.class);
            intent.putExtra("isSetupWifi", false);
            intent.putExtra("FromNetwork", fromNetwork);
            intent.putExtra("serialNo", serialNo);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("device_id", deviceId);
            if (dashboardInfo != null && dashboardInfo.getPriStatus() != null) {
                intent.putExtra("device_status", NetgearUtils.convertStringToInt(dashboardInfo.getPriStatus()));
            }
            startActivity(intent);
        }

    }

    /**
     * Asks for confirmation first. Continue sends a reboot (type "0") only if the device is online
     * at that moment. Cancel does nothing.
     */
    private void confirmReboot() {

        if (!requestInProgress && NetgearUtils.isWritable(activity, true)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                    activity.getResources().getString(R.string.device_reboot),
                    activity.getResources().getString(R.string.reboot_message_text),
                    activity.getResources().getString(R.string.Continue),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            if (NetgearUtils.isOnline(activity)) {
                                sendRebootOrReset(serialNo, "0");
                            }
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);
        }

    }

    /**
     * Refused when both DNS and speed-test flags are "0". It is also refused unless priStatus is
     * "1" or "17". Only then does the writable check run and the activity start. Nothing happens
     * before the first response.
     */
    private void openTroubleshootOptions() {
        if (dashboardInfo != null) {
            if ("0".equals(dashboardInfo.getFwValidForDnsSupport()) && "0".equals(dashboardInfo.getIsFwValidForSpeedTest())) {
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_not_supported),
                        activity.getString(R.string.ok));
            } else if (!((dashboardInfo.getPriStatus().equals("1")) || dashboardInfo.getPriStatus().equals("17"))) {
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_available_for_online),
                        activity.getString(R.string.ok));
            } else if (getActivity() != null && NetgearUtils.isWritable(getActivity(), true)) {
                Intent intent = new Intent(activity, TroubleshootOptionActivity.class);
                intent.putExtra("serialNo", serialNo);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("device_id", argDeviceId);
                intent.putExtra("dns_firmware_supported", dashboardInfo.getFwValidForDnsSupport());
                intent.putExtra("speed_test_firmware_supported", dashboardInfo.getIsFwValidForSpeedTest());
                startActivity(intent);
            }
        }
    }

    /**
     * Shows a notice dialog first. Only its OK button opens the static-route screen.
     */
    private void openStaticRoute() {

        if (!requestInProgress) {
            showCustomDialog(new CustomDialogBuilder.Builder().
                    title(getString(R.string.string_notice))
                    .boolIsNeedToShowTitle(true)
                    .strMsg(getResources().getString(R.string.notice_for_static_rout_msg))
                    .boolIsNeedToMessage(true)
                    .btnMsg(getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                        }

                        @Override
                        public void onClickOfPositive() {
                            openStaticRouteScreen();
                        }
                    })
                    .boolIsNeedToShowCrossButton(true)
                    .build());
        }
    }

    /**
     * Opens the static-route activity with the device id and serial.
     */
    private void openStaticRouteScreen() {
        if (activity != null) {
            Intent mRuleIntent = new Intent(activity, DefaultStaticRouteActivity.class);
            mRuleIntent.putExtra("device_id", deviceId);
            mRuleIntent.putExtra("serialNo", serialNo);
            startActivity(mRuleIntent);
        }
    }

    /**
     * Pushes the traffic-details fragment for this switch with type "SW".
     */
    private void openTrafficDetails() {
        Fragment fragment = new SwTrafficDetails();
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceType", "SW");
        mBundle.putString("serialNo", serialNo);
        mBundle.putString("device_id", deviceId);
        fragment.setArguments(mBundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Sends a reboot ("0") or factory reset ("1"). For example, "0" posts
     * {"deviceInfo":{"command":{"type":0,"deviceReboot":{"afterSecs":2}}}} to
     * device/v1/resetReboot/<serial>/SW/deviceReboot/<one-cloud id>.
     */
    private void sendRebootOrReset(String serialNo, String type) {
        // The original command type, kept for retrying the same request
        final String commandType = type;
        NetgearUtils.showLog(logTag, "type : " + type);
        // Type "1" uses the resetting title and message. Every other type uses the reboot texts.
        String title = type.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_title) : activity.getResources().getString(R.string.device_reboot);
        String message = type.equalsIgnoreCase("1") ? activity.getResources().getString(R.string.resetting_device_message) : activity.getResources().getString(R.string.rebooting_device_message);
        NetgearUtils.showProgressDialogWithTitleNBody(activity, title, message, false);

        JSONObject jRebootReq = new JSONObject();

        try {
            JSONObject jCommand = new JSONObject();
            JSONObject jCommandsArray = new JSONObject();
            JSONObject jDeviceRest = new JSONObject();

            // The type is sent as an int in the body. The same variable is then reused as the URL
            // path suffix, which is why the original value was saved above.
            jCommand.put("type", NetgearUtils.convertStringToInt(type));
            if (type.equalsIgnoreCase("1")) {
                jDeviceRest.put("preserverIpSettings", true);
                jCommand.put("deviceFactoryReset", jDeviceRest);
                type = "/SW/deviceFactoryReset";
            } else if (type.equalsIgnoreCase("0")) {
                jDeviceRest.put("afterSecs", 2);
                jCommand.put("deviceReboot", jDeviceRest);
                type = "/SW/deviceReboot";
            }

            jCommandsArray.put("command", jCommand);
            jRebootReq.put("deviceInfo", jCommandsArray);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception switch res: " + e.getMessage());
        }

        NetgearUtils.showLog(logTag, "" + jRebootReq);
        // For a type other than "0" or "1", no suffix is built, so the raw type text goes into the
        // path.
        String url = (AppConstants.WEBSERVICE_API_URL + "device/v1/resetReboot/" + serialNo + type + "/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        NetgearUtils.showLog(logTag, "RebootReset API Url : " + url + "\n Request : \n" + jRebootReq);
        ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder
                .Builder()
                .methodType(Request.Method.POST)
                .url(url)
                .jObjRequest(jRebootReq)
                .isShowDialog(false)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();
        // The listener gets the saved command type, not the path suffix, so a retry rebuilds the
        // same request.
        callAPI(jsonObjectRequestBuilder, createRebootListener(serialNo, commandType));
    }

    /**
     * failureStatus only hides the progress dialog and logs. falseStatus retries or shows the
     * message. trueStatus shows the message.
     */
    private WebAPIStatusListener createRebootListener(final String serialNo, final String type) {

        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... arguments) {

                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    NetgearUtils.showLog(logTag, "Reboot Error Response : " + arguments[0]);
                }
            }

            @Override
            public void falseStatus(Object... arguments) {

                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    if ((Boolean) arguments[3]) {
                        sendRebootOrReset(serialNo, type);
                    } else {
                        String temp = (String) arguments[0];
                        String errorCode = (String) arguments[1];
                        // Error code "1020" replaces the server text with the reboot-message
                        // string. The same mapping is used in trueStatus.
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("1020")) {
                            temp = activity.getResources().getString(R.string.device_reboot_message);
                        }
                        showAlert(temp);
                    }
                }
            }


            @Override
            public void trueStatus(Object... arguments) {

                // The success message is read from arguments[0], and may be rewritten by the same
                // "1020" check.
                NetgearUtils.showLog(logTag, "Reboot Response : " + arguments[0]);
                try {
                    NetgearUtils.hideProgressDialog();
                    String temp = (String) arguments[0];
                    String errorCode = (String) arguments[1];
                    if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("1020")) {
                        temp = activity.getResources().getString(R.string.device_reboot_message);
                    }

                    showAlert(temp);
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception reboot res: " + e.getMessage());
                }
            }
        };
    }

    /**
     * Public, so other code can switch a device's mode. It posts the request body from
     * APIRequestUtils to device/v2/config/<serial>/<type>/changeDeviceMode/<one-cloud id> with a
     * visible loader.
     */
    public void callSwitchInsideModeAPI(String serialNumber, String deviceType) {

        String mMoveToInsideModeAPI = AppConstants.WEBSERVICE_API_URL + "device/v2/config/" + serialNumber + "/" + deviceType + "/changeDeviceMode/" + SessionManager.getInstance(activity).getUserOneCloudID();
        JSONObject jObjModeChanged = APIRequestUtils.getSwitchToInsideModeRequest();
        NetgearUtils.showLog(logTag, "INSIGHT MODE API Url : " + mMoveToInsideModeAPI + "\n Request INSIGHT mode: \n" + jObjModeChanged);
        ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder
                .Builder()
                .methodType(Request.Method.POST)
                .url(mMoveToInsideModeAPI)
                .jObjRequest(jObjModeChanged)
                .isShowDialog(true)
                .loaderMsg(activity.getResources().getString(R.string.insight_switching_msg))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();

        callAPI(jsonObjectRequestBuilder, createModeChangeListener(activity, this, serialNumber, deviceType));
    }

    /**
     * Success shows the mode-change text. A non-retry false status or a transport failure goes to
     * NetgearUtils.displayFailureOfSwitchToIM with this fragment.
     */
    private WebAPIStatusListener createModeChangeListener(final Activity activity, final BaseFragment baseFragment, final String serialNumber, final String deviceType) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... arguments) {

                NetgearUtils.hideProgressDialog();
                try {
                    String temp = activity.getString(R.string.device_mode_change);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", temp, activity.getResources()
                            .getString(R.string.ok), null, true);
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(logTag, " Exception error : " + e);
                }
            }

            @Override
            public void falseStatus(Object... arguments) {

                NetgearUtils.hideProgressDialog();
                if (arguments != null) {
                    if ((Boolean) arguments[3]) {
                        // On retry, the device type is taken from this fragment's deviceType
                        // field.
                        callSwitchInsideModeAPI(serialNumber, SwitchInfo.this.deviceType);
                    } else {
                        String errorResponse = "";
                        String errorCode = "";
                        // The message and code are read only when the array has more than one
                        // element. Otherwise empty strings are passed on.
                        if (arguments.length > 1) {
                            errorResponse = (String) arguments[0];
                            errorCode = (String) arguments[1];
                        }
                        NetgearUtils.displayFailureOfSwitchToIM(activity, baseFragment, errorResponse, errorCode, serialNumber, deviceType);
                    }
                }
            }

            @Override
            public void failureStatus(Object... arguments) {

                NetgearUtils.hideProgressDialog();
                // Transport failure reports null message and code.
                NetgearUtils.displayFailureOfSwitchToIM(activity, baseFragment, null, null, serialNumber, deviceType);
            }
        };
    }

    /**
     * Always reports the event as consumed. The gauge's own touch handling is never reached.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * The troubleshoot row acts only for permission types 1 and 3.
     */
    private void onTroubleshootClick(SwitchDashboardInfoModel model, View view) {

        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        if (userPermissionType == 1 || userPermissionType == 3) {

            openTroubleshoot(model);
        }
    }

    /**
     * Status codes 9 and 7 open the insight-mode troubleshoot dialog with the firmware version and
     * device id. Every other code opens the generic troubleshoot dialog with the device name.
     */
    private void openTroubleshoot(SwitchDashboardInfoModel model) {
        if (model.getPriStatus().equalsIgnoreCase(String.valueOf(9))
                || model.getPriStatus().equalsIgnoreCase(String.valueOf(7))) {
            CustomDialogUtils.openTroubleShootInsightModeDialog("SW", model.getFirmwareVersion(), activity, this, deviceId);
        } else {
            CustomDialogUtils.openTroubleShootDialog(model.getDeviceName(), activity, this);
        }
    }
}
