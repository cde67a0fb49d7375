/*
 * Shows a status dashboard for one router device and its satellites. It reads identifiers from the
 * fragment arguments, fetches the device record from a web API on every resume and
 * pull-to-refresh, parses the reply into the device model object, and binds that model to labels,
 * icons and enabled states. Controls start disabled through showCommunicationError and come back
 * through enableControls only when bindModel finds compatible firmware and a device past first
 * setup. Taps reach onViewClicked, which pushes sub-screens onto the dashboard tab stack or starts
 * activities; many of these first require permission type 1 or 3. Device mode changes go through
 * DeviceModeVM, which reports back through LiveData observers and handleErrorMessage.
 */
package com.android.netgeargenie.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.dhcpserver.DHCPServersListScreen;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.fragment.ShareDiagnosticsFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeFragment;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeVM;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettings;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettings;
import com.android.netgeargenie.orbipro.satellite.Satellites;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuestions;
import com.android.netgeargenie.orbipro.traffic.OrbiTraffic;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.rmadevices.RMAOptionsScreen;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrbiProInfo extends BaseFragment implements ShowCommonErrorMessageNavigator {
    @BindView(R.id.mLlVlan)
    LinearLayout mLlVlan;
    @BindView(R.id.mIvDeviceMode)
    ImageView mIvDeviceMode;
    /**
     * Set in initViews from MainDashBoard.mActivity, not from getActivity(). Nearly every resource
     * lookup, dialog and drawable call below uses it, so onCreateView runs initViews before any of
     * them.
     */
    private Activity activity;
    private final String tag = OrbiProInfo.class.getSimpleName();
    /**
     * Last fully parsed device record, null until the first successful parse. Several open*
     * methods read it without a null check. They can only be reached from rows that
     * showCommunicationError disables in onCreateView and that enableControls turns back on after
     * bindModel, by which time this field is set.
     */
    private OrbiProInfoModel deviceModel;
    private String deviceName = "";
    private String deviceType = "";
    private String serialNumber = "";
    private String deviceId = "";
    private String modelNumber = "";
    private String networkId = "";
    /**
     * Status code passed in as text through the arguments. parseDeviceInfo uses it only when a
     * response has no priStatus key, so the last known status still shows on a partial reply.
     */
    private String deviceStatus = "";
    /**
     * These counts keep their earlier values when a response leaves out their keys.
     * unreadNotifications is recalculated on every parse as total minus seen.
     */
    private int totalNotifications = 0;
    private int totalSeenNotifications = 0;
    private int unreadNotifications = 0;
    /**
     * Set when a pull starts a fetch and cleared by dismissPullToRefresh. While it is true, a
     * second pull only stops the spinner and sends no second request. onResume fetches without
     * setting it.
     */
    private boolean isRefreshing = false;
    private boolean isFromNetwork = false;
    /**
     * Makes the in-app review prompt in updateStatus fire at most once per fragment instance, on
     * the first connected status seen.
     */
    private boolean isReviewShown = false;
    private boolean isDeviceNameLengthSupported = false;
    /**
     * Reset to 0 on each parse and increased for each satellite entry whose BHConnStatus is "1".
     * Only the no-satellite-connected branch of bindModel shows it, as the numerator of the count.
     */
    private int connectedSatelliteCount = 0;
    /**
     * When non-empty, bindModel shows the group label built from groupName. When empty, the label
     * is hidden.
     */
    private String customGroupId = "";
    private String groupName = "";
    @BindView(R.id.refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Looked up by hand from rootView in initViews rather than bound. onRefreshDashBoard, onResume
     * and dismissPullToRefresh show and hide the bar and its spinner together with the swipe
     * layout's refresh state.
     */
    private RelativeLayout loadingBar;
    private ProgressBar loadingProgress;
    @BindView(R.id.mTvModel)
    CustomTextView mTvModel;
    @BindView(R.id.mTvMac)
    CustomTextView mTvMac;
    @BindView(R.id.mTvFirmwareVersion)
    CustomTextView mTvFirmwareVersion;
    @BindView(R.id.mTvUpTime)
    CustomTextView mTvUpTime;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.mTvClientsCount)
    CustomTextView mTvClientsCount;
    @BindView(R.id.mTvWifiNw)
    CustomTextView mTvWifiNetworks;
    @BindView(R.id.llTroubleShoot)
    LinearLayout llTroubleShoot;
    @BindView(R.id.mTvStatus)
    CustomTextView mTvStatus;
    @BindView(R.id.mTvSetupPendingStatus)
    CustomTextView mTvSetupPendingStatus;
    @BindView(R.id.mTvWanIp)
    CustomTextView mTvWanIp;
    @BindView(R.id.mTvLanIp)
    CustomTextView mTvLanIp;
    @BindView(R.id.mTvSatellite)
    CustomTextView mTvSatellite;
    @BindView(R.id.notification_rel)
    RelativeLayout notificationRel;
    @BindView(R.id.mLlConfigBackup)
    LinearLayout mLlConfigBackup;
    @BindView(R.id.mLlSetUp)
    LinearLayout mLlSetUp;
    @BindView(R.id.mTvTraffic)
    CustomTextView mTvTraffic;
    @BindView(R.id.mTvUpgradeNow)
    CustomTextView mTvUpgradeNow;
    @BindView(R.id.mRlNewFirmwareAvailable)
    RelativeLayout mRlNewFirmwareAvailable;
    @BindView(R.id.mLlTraffic)
    LinearLayout mLlTraffic;
    @BindView(R.id.mLlRegistrationKey)
    LinearLayout mLlRegistrationKey;

    @BindView(R.id.mLayoutDiagnostics)
    LinearLayout mLayoutDiagnostics;
    @BindView(R.id.mLlClients)
    LinearLayout mLlClients;
    @BindView(R.id.mLlWifi)
    LinearLayout mLlWifi;
    @BindView(R.id.mLlLanIp)
    LinearLayout mLlLanIp;
    @BindView(R.id.mLlWanIp)
    LinearLayout mLlWanIp;
    @BindView(R.id.mLlSatellites)
    LinearLayout mLlSatellites;
    @BindView(R.id.mLlShareDiagnostics)
    LinearLayout mLlShareDiagnostics;
    @BindView(R.id.mTvStatistics)
    CustomTextView mTvStatistics;
    @BindView(R.id.mTvReboot)
    CustomTextView mTvReboot;
    @BindView(R.id.mTvAbout)
    CustomTextView mTvAbout;
    @BindView(R.id.mTvCustomGrp)
    CustomTextView mTvCustomGrp;
    @BindView(R.id.mTvConnectedClientsIcon)
    CustomTextView mTvConnectedClientsIcon;
    @BindView(R.id.mTvWifiNwIcon)
    CustomTextView mTvWifiNwIcon;
    @BindView(R.id.mTvTrafficIcon)
    CustomTextView mTvTrafficIcon;
    @BindView(R.id.mTvSatelliteIcon)
    CustomTextView mTvSatelliteIcon;
    @BindView(R.id.mTvLanIpIcon)
    CustomTextView mTvLanIpIcon;
    @BindView(R.id.mTvWanIpIcon)
    CustomTextView mTvWanIpIcon;
    @BindView(R.id.mTvSatellitesStatus)
    CustomTextView mTvSatellitesStatus;
    @BindView(R.id.viewBelowTraffic)
    View viewBelowTraffic;
    @BindView(R.id.mTvLastUpdated)
    TextView mTvLastUpdated;
    /**
     * Injected at the start of onCreateView. Supplies the selected network name for the header and
     * the network id and user cloud id that go into every request URL built here.
     */
    @Inject
    DataManager dataManager;
    @BindView(R.id.rl_Picker)
    RelativeLayout mRlPicker;
    @BindView(R.id.main_wheel_center)
    WheelPicker portWheel;
    @BindView(R.id.mPickerTitle)
    CustomTextView mPickerTitle;
    @BindView(R.id.mTvDeviceMode)
    CustomTextView mTvDeviceMode;
    @BindView(R.id.mTvDeviceModeName)
    CustomTextView mTvDeviceModeName;
    @BindView(R.id.mRlDeviceMode)
    RelativeLayout mRlDeviceMode;
    @BindView(R.id.mTvNewFirmwareAvailable)
    CustomTextView mTvNewFirmwareAvailable;
    @BindView(R.id.mRlTabDiagnostics)
    RelativeLayout mRlTabDiagnostics;
    @BindView(R.id.mRlTabSetUp)
    RelativeLayout mRlTabSetUp;
    @BindView(R.id.mTvTabSetUp)
    CustomTextView mTvTabSetUp;
    @BindView(R.id.mTvTabDiagnostics)
    CustomTextView mTvTabDiagnostics;
    @BindView(R.id.mRlTabInLeft)
    RelativeLayout mRlTabInLeft;
    @BindView(R.id.mRlTabInRight)
    RelativeLayout mRlTabInRight;
    @BindView(R.id.mLlRma)
    LinearLayout mLlRma;
    @BindView(R.id.mLlTroubleshootDiagnostic)
    LinearLayout mLlTroubleshootDiagnostic;
    @BindView(R.id.mLlSDM)
    LinearLayout mLlSDM;
    /**
     * Its navigator is set to this fragment in initViews, so its errors come back through
     * handleErrorMessage. Its results arrive through the LiveData observed in observeViewModel.
     */
    @Inject
    DeviceModeVM deviceModeVM;
    /**
     * Set to this in initViews and handed to the troubleshoot dialog helper in
     * openTroubleshootDialog.
     */
    private OrbiProInfo self;
    /**
     * Wheel entries in display order: the access point label at position 0 and the router label at
     * position 1. This is the reverse of the index mapping in getDeviceModeValue, so the Done
     * handler passes the chosen label, never a wheel position.
     */
    private List<String> deviceModeOptions;
    /**
     * Holds the mode label shown to the user, not the numeric code. bindModel sets it from the
     * response, and onDeviceModeChangeSuccess sets it after the server confirms a change.
     * updateModeDependentItems compares against this label.
     */
    private String deviceMode;
    /**
     * Label picked on the wheel and sent to the server. It becomes deviceMode only when the view
     * model reports success; on failure handleErrorMessage puts the old label back on screen.
     */
    private String selectedDeviceMode;
    private View rootView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields must not be touched.
     */
    private Unbinder unbinder;

    /**
     * Shows the setup pane, hides the diagnostics pane, and colours the setup tab text and its
     * underline strip as active. setDiagnosticsTabSelected applies the mirror image of these six
     * calls, so the two must change together.
     */
    private void setSetupTabSelected() {
        this.mLlSetUp.setVisibility(View.VISIBLE);
        this.mLayoutDiagnostics.setVisibility(View.GONE);
        this.mTvTabSetUp.setTextColor(ContextCompat.getColor(this.activity, R.color.barney));
        this.mTvTabDiagnostics.setTextColor(ContextCompat.getColor(this.activity, R.color.slateGrey));
        this.mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.barney));
        this.mRlTabInRight.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.paleGrey));
    }

    /**
     * Undoes showCommunicationError once bindModel has a compatible device that has finished first
     * setup. Order matters: setIconsEnabled(false) restores every coloured icon first, then
     * updateModeDependentItems greys and disables the LAN, WAN and traffic rows again when the
     * mode label is access point. In the reverse order those rows would stay enabled in access
     * point mode.
     */
    private void enableControls() {
        mLlClients.setEnabled(true);
        mLlTraffic.setEnabled(true);
        mLlLanIp.setEnabled(true);
        mLlWanIp.setEnabled(true);
        mLlWifi.setEnabled(true);

        mTvStatistics.setEnabled(true);
        mTvReboot.setEnabled(true);
        mTvAbout.setEnabled(true);
        mTvUpgradeNow.setEnabled(true);
        mLlShareDiagnostics.setEnabled(true);
        notificationRel.setEnabled(true);
        mRlDeviceMode.setEnabled(true);
        mRlTabDiagnostics.setEnabled(true);
        mRlTabSetUp.setEnabled(true);
        mLlSatellites.setEnabled(true);
        mLlConfigBackup.setEnabled(true);

        // 1 - a + a comes to 1 for any alpha a, up to float rounding. These three calls therefore
        // bring the device mode row back to full opacity after showCommunicationError dimmed it to
        // 0.5 and 0.3.
        mTvDeviceModeName.setAlpha(1 - mTvDeviceModeName.getAlpha()
                + mTvDeviceModeName.getAlpha());

        mTvDeviceMode.setAlpha(1 - mTvDeviceMode.getAlpha()
                + mTvDeviceMode.getAlpha());

        mIvDeviceMode.setAlpha(1 - mIvDeviceMode.getAlpha()
                + mIvDeviceMode.getAlpha());

        setIconsEnabled(false);
        updateModeDependentItems(this.deviceMode);

        mLlRma.setEnabled(true);
        mLlTroubleshootDiagnostic.setEnabled(true);
        mLlRegistrationKey.setEnabled(true);
        mLlSDM.setEnabled(true);
    }

    /**
     * Converts between a device mode code and its label, in both directions. With an empty
     * deviceMode, modeIndex picks the label: 0 gives the router label, 1 gives the access point label, and
     * anything else gives "". With a label, modeIndex is ignored and the code is returned: access point
     * gives "1", router gives "0", and any other text gives "". Labels are compared ignoring case.
     */
    private String getDeviceModeValue(int modeIndex, String deviceMode) {
        String modeLabel;
        if (TextUtils.isEmpty(deviceMode)) {
            modeLabel = "";
            if (modeIndex == 0) {
                modeLabel = getString(R.string.router);
            } else if (modeIndex == 1) {
                modeLabel = getString(R.string.access_point);
            }
            return modeLabel;
        }
        return deviceMode.equalsIgnoreCase(getString(R.string.access_point)) ? "1" : deviceMode.equalsIgnoreCase(getString(R.string.router)) ? "0" : "";
    }

    /**
     * Runs when the view model emits a new mode value. It closes the progress view, commits
     * selectedDeviceMode as the current label, refreshes the LAN, WAN and traffic rows for that
     * label, and shows a notice whose buttons do nothing. If the fragment is detached, the notice
     * is skipped but the state is still updated.
     */
    private void onDeviceModeChangeSuccess() {
        showHideProgressDialog("", View.GONE);
        this.deviceMode = this.selectedDeviceMode;
        this.mTvDeviceModeName.setText(this.deviceMode);
        updateModeDependentItems(this.deviceMode);
        if (getActivity() != null) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getActivity().getString(R.string.mode_change_conf_may_take_time),
                    getActivity().getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {

                        }

                        @Override
                        public void onClickOfPositive() {

                        }
                    }, true);
        }
    }

    /**
     * Opens the firmware screen in single-device mode, keyed by the serial number from the
     * arguments. It is only reached through onFirmwareUpgradeClick, which checks the permission
     * type first.
     */
    private void openFirmwareManagement() {
        Intent intent = new Intent(activity, FirmwareManagementActivity.class);
        intent.putExtra("is_screen_for_single_device_firmware", true);
        intent.putExtra("serialNo", serialNumber);
        startActivity(intent);
    }

    /**
     * Maps the numeric priStatus to status text and colour. The colour is reset to slate grey
     * first, so cases that only set text (2, 5, 10, 11, 12 and 14) appear in grey. Codes 0 and 13
     * also write the last-seen line. Codes 6 to 9 reveal the troubleshoot link. A code not listed,
     * such as 15, leaves the earlier text in place with the grey colour.
     */
    private void updateStatus(OrbiProInfoModel orbiProInfoModel) {
        mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        switch (orbiProInfoModel.getPriStatus()) {
            case 0:
                showOfflineStatus(orbiProInfoModel);
                break;
            case 1:
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
                mTvStatus.setText(activity.getResources().getString(R.string.device_connected));
                // Status 1 triggers the in-app review prompt only the first time it is seen in
                // this fragment instance; later refreshes skip it.
                if (!isReviewShown) {
                    isReviewShown = true;
                    NetgearUtils.showInAPPReviewDialogToUser(activity);
                }
                break;
            case 2:
                mTvStatus.setText(R.string.device_not_accessible);
                break;
            case 3:
                mTvStatus.setText(R.string.waiting_for_first_connect);
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
                break;
            case 4:
                mTvStatus.setText(R.string.device_is_rebooting);
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
                break;
            case 5:
                mTvStatus.setText(R.string.taking_long_time_to_connect);
                break;
            case 6:
                mTvStatus.setText(R.string.connection_time_out);
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
                break;
            case 7:
                mTvStatus.setText(R.string.switching_to_standalone_mode);
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
                break;
            case 8:
                mTvStatus.setText(R.string.switching_to_cloud_mode);
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
                break;
            case 9:
                mTvStatus.setText(R.string.standalone_mode);
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                llTroubleShoot.setVisibility(View.VISIBLE);
                break;
            case 10:
                mTvStatus.setText(R.string.first_config_getting_applied);
                break;
            case 11:
                mTvStatus.setText(R.string.device_is_upgrading);
                break;
            case 12:
                mTvStatus.setText(R.string.device_is_downloading);
                break;
            case 13:
                showDisconnectedWithLastSeen(orbiProInfoModel);
                break;
            case 14:
                mTvStatus.setText(R.string.waiting_to_connect);
                break;
            case 41:
                mTvStatus.setText(R.string.validation_failed);
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            case 42:
                mTvStatus.setText(R.string.partially_connected);
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
        }
        // The click listener is replaced on every update, so the troubleshoot dialog opened from
        // the status row always uses the device name from the latest parsed model.
        final OrbiProInfoModel finalModel = orbiProInfoModel;
        llTroubleShoot.setOnClickListener((View v) -> openTroubleshootDialog(finalModel, v));

    }

    /**
     * The model family is compared with a fixed literal ignoring case. On a match the LAN IP
     * settings screen opens; any other family opens the DHCP server list, matching the relabelled
     * row that bindModel sets up for those devices. The two bundles spell the name key differently
     * ("DeviceName" versus "deviceName") and carry different extra keys.
     */
    private void openLanIpSettings() {
        Fragment addressFragment;
        Bundle bundle;
        if ("OrbiPro".equalsIgnoreCase(this.deviceModel.getDeviceModelFamily())) {
            addressFragment = new OrbiLanIpSettings();
            bundle = new Bundle();
            bundle.putString("deviceId", this.deviceModel.getDeviceId());
            bundle.putString("serialNo", this.deviceModel.getSerialNo());
            bundle.putString("DeviceName", this.deviceModel.getDeviceName());
            bundle.putString("routerVpnGroupAssocStatus", this.deviceModel.getRouterVpnGroupAssocStatus());
            bundle.putString("routerLanStatusAssocInVpnGroup", this.deviceModel.getRouterLanStatusAssocInVpnGroup());
            addressFragment.setArguments(bundle);
        } else {
            addressFragment = new DHCPServersListScreen();
            bundle = new Bundle();
            bundle.putString("deviceId", this.deviceModel.getDeviceId());
            bundle.putString("deviceName", this.deviceModel.getDeviceName());
            bundle.putBoolean("isfromOrbiDash", true);
            bundle.putString("routerVpnGroupAssocStatus", this.deviceModel.getRouterVpnGroupAssocStatus());
            addressFragment.setArguments(bundle);
        }

        MainDashBoard.getInstance().pushFragments("tab_device_bar", addressFragment, true);
    }

    /**
     * Pushes the notification list for this device, keyed by the serial, name, network id and
     * device id from the arguments. It does not depend on a parsed model, so it works before the
     * first response, except that the row is disabled at that point.
     */
    private void openNotifications() {
        Fragment fragment = new DevicesNotificationsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNumber);
        bundle.putString("deviceName", deviceName);
        bundle.putString("network_id", networkId);
        bundle.putString("device_id", deviceId);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Does nothing until a device record has been parsed. Passes the whole model under the key
     * "deviceMode", the same key navigateTo uses, and hides the dashboard footer while the
     * satellite screen is open.
     */
    private void openSatellites() {
        if (deviceModel != null) {
            Satellites satellites = new Satellites();
            Bundle bundle = new Bundle();
            bundle.putString("id", deviceId);
            bundle.putSerializable("deviceMode", deviceModel);
            bundle.putString("routerVpnGroupAssocStatus", deviceModel.getRouterVpnGroupAssocStatus());
            satellites.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", satellites, true);
            MainDashBoard.getInstance().manageFooterVisibility(false);
        }
    }

    /**
     * Needs a parsed model with a non-empty traffic string. totalTrafficInMB is only set when the
     * response has totalTraffic, so without it an enabled traffic row does nothing when tapped.
     */
    private void openTraffic() {
        if (deviceModel != null && !TextUtils.isEmpty(deviceModel.getTotalTrafficInMB())) {
            Fragment fragment = new OrbiTraffic();
            Bundle bundle = new Bundle();
            bundle.putString("id", deviceId);
            bundle.putSerializable("deviceMode", deviceModel);
            fragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
            MainDashBoard.getInstance().manageFooterVisibility(false);
        }
    }

    /**
     * Reads deviceModel directly. This is only reachable after the WAN row has been enabled, which
     * happens in enableControls or updateModeDependentItems after a model exists.
     */
    private void openWanIpSettings() {
        OrbiWanIpSettings fragment = new OrbiWanIpSettings();
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", deviceModel.getSerialNo());
        bundle.putString("deviceId", deviceModel.getDeviceId());
        bundle.putString("DeviceName", deviceModel.getDeviceName());
        bundle.putString("routerVpnGroupAssocStatus", deviceModel.getRouterVpnGroupAssocStatus());
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Opens the Wi-Fi network list for this single device. FromNetwork is always false here, and
     * the identifiers come from the parsed model, not the arguments.
     */
    private void openWifiNetworks() {
        Fragment fragment = new WifiNetwork();
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", deviceModel.getSerialNo());
        bundle.putString("DeviceName", deviceModel.getDeviceName());
        bundle.putString("deviceId", deviceModel.getDeviceId());
        bundle.putBoolean("FromNetwork", false);
        bundle.putString("routerVpnGroupAssocStatus", deviceModel.getRouterVpnGroupAssocStatus());
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * The parameter is named disabled: true swaps all six row icons to their grey drawables, and
     * false restores the coloured ones. Nothing happens while activity is still null.
     */
    private void setIconsEnabled(boolean disabled) {
        if (activity != null) {
            if (disabled) {
                mTvConnectedClientsIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.clients_gray_icon), null, null);
                mTvWifiNwIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.wifinetworks_gray_icon), null, null);
                mTvLanIpIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.lan_ip_grey), null, null);
                mTvWanIpIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.wan_ip_grey), null, null);
                mTvTrafficIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.traffic_gray_icon), null, null);
                mTvSatelliteIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.orbipro_gray_icon), null, null);
            } else {
                mTvConnectedClientsIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.clients), null, null);
                mTvWifiNwIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.wifi_networks), null, null);
                mTvLanIpIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.lan_ip), null, null);
                mTvWanIpIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.wan), null, null);
                mTvTrafficIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.traffic), null, null);
                mTvSatelliteIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.orbi_satellite), null, null);
            }
        }
    }

    /**
     * Combines the serial and name from the arguments with the model, uptime, firmware and MAC
     * from the parsed model. The device id string is stored with putSerializable, so the About
     * screen must read it under that key as a serializable.
     */
    private void openAbout() {
        if (activity != null) {
            ApOrbiAbout apOrbiAbout = new ApOrbiAbout();
            Bundle bundle = new Bundle();
            bundle.putString("device_model", deviceModel.getModel());
            bundle.putString("serialNo", serialNumber);
            bundle.putString("device_name", deviceName);
            bundle.putSerializable("deviceId", deviceId);
            bundle.putString("upTime", deviceModel.getUpTime());
            bundle.putString("firmwareVersion", deviceModel.getFirmwareVersion());
            bundle.putString("MAC_Address", deviceModel.getMacAddress());
            bundle.putBoolean("isfromOrbiDash", true);
            apOrbiAbout.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", apOrbiAbout, true);
        }
    }

    /**
     * Compares the label ignoring case. The access point label disables the LAN IP, WAN IP and
     * traffic rows and greys their icons. Any other non-empty label enables them with coloured
     * icons. An empty label changes nothing. For example, when bindModel maps mode code 1 to the
     * access point label, these three rows stay disabled even after enableControls.
     */
    private void updateModeDependentItems(String mode) {
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equalsIgnoreCase(getString(R.string.access_point))) {
                this.mLlLanIp.setEnabled(false);
                this.mTvLanIpIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.lan_ip_grey), null, null);
                this.mLlWanIp.setEnabled(false);
                this.mTvWanIpIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.wan_ip_grey), null, null);
                this.mLlTraffic.setEnabled(false);
                this.mTvTrafficIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.traffic_gray_icon), null, null);
            } else {
                this.mLlLanIp.setEnabled(true);
                this.mTvLanIpIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.lan_ip), null, null);
                this.mLlWanIp.setEnabled(true);
                this.mTvWanIpIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.wan), null, null);
                this.mLlTraffic.setEnabled(true);
                this.mTvTrafficIcon.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this.activity, R.drawable.traffic), null, null);
            }
        }
    }

    /**
     * Opens the device-level backup list with the serial, name and id from the arguments plus the
     * VPN group status from the parsed model. The status is read without a null check.
     */
    private void openConfigBackup() {
        Intent intent = new Intent(activity, ConfigBackupListActivity.class);
        intent.putExtra("backupLevel", "deviceLevel");
        intent.putExtra("serialNo", serialNumber);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("routerVpnGroupAssocStatus", this.deviceModel.getRouterVpnGroupAssocStatus());
        startActivity(intent);
    }

    /**
     * Does nothing before a model exists. Uses the serial from the parsed model rather than the
     * argument serial, and uses getActivity() as the intent context.
     */
    private void openClients() {
        if (this.deviceModel != null) {
            Intent intent = new Intent(getActivity(), ClientsListScreen.class);
            intent.putExtra("serialNo", this.deviceModel.getSerialNo());
            intent.putExtra("deviceLevel", "deviceLevel");
            intent.putExtra("fromOrbiDashboard", "fromOrbiDashboard");
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        }
    }

    /**
     * Chooses the first-setup step from the failureLevel string in the parsed model: "1" or "4" go
     * to the Wi-Fi network creation step and "3" to the security questions step. A null failure
     * level also goes to the device mode step. Every target gets the model through navigateTo.
     */
    private void navigateToSetup() {
        if (this.deviceModel.getFailureLevel() != null) {
            // Failure levels without a dedicated screen fall back to the device mode step
            switch (this.deviceModel.getFailureLevel()) {
                case "1":
                case "4":
                    this.navigateTo(new CreateWifiNetwork());
                    return;
                case "3":
                    navigateTo(new SetUpSecurityQuestions());
                    return;
                default:
                    navigateTo(new DeviceModeFragment());
                    return;
            }
        } else {
            navigateTo(new DeviceModeFragment());
        }
    }

    /**
     * Used for status 13. It works like showOfflineStatus but with different text and a different
     * red. lastSeen must be a numeric timestamp string: Long.parseLong throws on anything else,
     * and bindModel's catch absorbs that, skipping the event-tracking call after updateStatus.
     */
    private void showDisconnectedWithLastSeen(OrbiProInfoModel orbiProInfoModel) {
        mTvStatus.setText(R.string.device_is_disconnected);
        mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        if (!TextUtils.isEmpty(orbiProInfoModel.getLastSeen())) {
            String lastSeenText = activity.getResources().getString(R.string.txt_field_heading_last_seen);
            lastSeenText += " " + NetgearUtils.convertTimeStampToDateTime(Long.parseLong(orbiProInfoModel.getLastSeen()));
            mTvLastUpdated.setText(lastSeenText);
        }
    }

    /**
     * Opens the mode picker only for permission types 1 and 3. setupPicker has already filled and
     * positioned the wheel during bindModel.
     */
    private void onDeviceModeClick() {
        if (getActivity() != null) {
            int userPermissionType = NetgearUtils.getUserPermissionType(getActivity(), true, false);
            if (userPermissionType == 1 || userPermissionType == 3) {
                setDevicePickerVisible(true);
            }
        }
    }

    /**
     * Used for status 0. The last-seen line is written only when lastSeen is neither null nor
     * empty. Otherwise mTvLastUpdated keeps the last-refreshed text that the info listener set
     * just before parsing.
     */
    private void showOfflineStatus(OrbiProInfoModel orbiProInfoModel) {
        mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        mTvStatus.setText(activity.getResources().getString(R.string.device_disconnected));
        if (orbiProInfoModel.getLastSeen() != null
                && !orbiProInfoModel.getLastSeen().equalsIgnoreCase("")) {
            String lastSeenText = activity.getResources().getString(R.string.txt_field_heading_last_seen);
            lastSeenText += " " + NetgearUtils.convertTimeStampToDateTime(Long.parseLong(orbiProInfoModel.getLastSeen()));
            mTvLastUpdated.setText(lastSeenText);
        }
    }

    /**
     * Permission gate in front of openFirmwareManagement. The banner that calls this is itself
     * disabled when bindModel finds incompatible firmware.
     */
    private void onFirmwareUpgradeClick() {
        if (getActivity() != null) {
            int userPermissionType = NetgearUtils.getUserPermissionType(
                    getActivity(), true, false);
            if (userPermissionType == 1
                    || userPermissionType == 3) {
                openFirmwareManagement();
            }
        }
    }

    /**
     * Same permission rule as the other device actions, but it checks through the stored activity,
     * so it has no detached-fragment check before showing the reboot confirmation.
     */
    private void confirmReboot() {
        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        if (userPermissionType == 1 || userPermissionType == 3) {
            showRebootConfirmation();
        }
    }

    /**
     * The row is made visible by bindModel only when offlineKey is "1". The key screen is opened
     * with request type "2" and a fixed device type string, together with the serial and name from
     * the arguments.
     */
    private void openRegistrationKey() {
        if (getActivity() != null) {
            int userPermissionType = NetgearUtils.getUserPermissionType(getActivity(), true, false);
            if (userPermissionType == 1 || userPermissionType == 3) {
                Intent intent = new Intent(activity, RegistrationKeyScreen.class);
                intent.putExtra("serialNo", serialNumber);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("reqType", "2");
                intent.putExtra("deviceType", "ORBI");
                activity.startActivity(intent);
            }
        }
    }

    /**
     * After the permission check, pushes the removal warning screen with the device type, serial
     * and name taken from the arguments.
     */
    private void confirmRemoveDevice() {
        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        if (userPermissionType == 1 || userPermissionType == 3) {
            openRemoveDeviceWarning();
        }
    }

    /**
     * Gated by isWritable rather than the permission type. Forwards the integer priStatus of the
     * parsed model and whether the dashboard was opened from a network list.
     */
    private void openRma() {
        if (NetgearUtils.isWritable(activity, true)) {
            Intent intent = new Intent(activity, RMAOptionsScreen.class);
            intent.putExtra("isSetupWifi", false);
            intent.putExtra("FromNetwork", isFromNetwork);
            intent.putExtra("serialNo", serialNumber);
            intent.putExtra("deviceName", deviceName);
            intent.putExtra("device_status", deviceModel.getPriStatus());
            intent.putExtra("device_id", deviceId);
            intent.putExtra("routerVpnGroupAssocStatus", this.deviceModel.getRouterVpnGroupAssocStatus());
            startActivity(intent);
        }
    }

    /**
     * Permission gate in front of openSatellites, which itself requires a parsed model.
     */
    private void onSatellitesClick() {
        if (getActivity() != null) {
            int userPermissionType = NetgearUtils.getUserPermissionType(getActivity(), true, false);
            if (userPermissionType == 1 || userPermissionType == 3) {
                openSatellites();
            }
        }
    }

    /**
     * Uses the same writable check as openRma before pushing the diagnostics sharing screen.
     */
    private void onShareDiagnosticsClick() {
        if (NetgearUtils.isWritable(activity, true)) {
            openShareDiagnosticsFragment();
        }
    }

    /**
     * Passes the transmit total under "lanTransBytes" and the receive total under "wlanRecvBytes".
     * Both are the doubles parsed from totalTxTraffic and totalRxTraffic in the last response.
     */
    private void openStatistics() {
        if (activity != null) {
            ApOrbiStatistics apOrbiStatistics = new ApOrbiStatistics();
            Bundle bundle = new Bundle();
            bundle.putString("deviceType", deviceType);
            bundle.putString("serialNo", serialNumber);
            bundle.putString("deviceName", deviceName);
            bundle.putDouble("lanTransBytes", deviceModel.getTotalTxTraffic());
            bundle.putDouble("wlanRecvBytes", deviceModel.getTotalRxTraffic());
            bundle.putBoolean("isfromOrbiDash", true);
            apOrbiStatistics.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_device_bar", apOrbiStatistics, true);
        }
    }

    /**
     * Builds the result message with handleSuccessRes first. It then changes the local name only
     * when the success list has an entry for this deviceId whose result code is not "9001" and the
     * request carried at least one changed name. The first entry of mChangedNameList becomes the
     * new name and header title. The progress dialog closes and the message shows in every case.
     */
    private void handleNameResponse(ArrayList<GetDeviceListModel> successDeviceList,
                                    ArrayList<GetDeviceListModel> failureDeviceList,
                                    ArrayList<DiscoveredDeviceModel> mChangedNameList) {

        String serverResponse = NetgearUtils.handleSuccessRes(activity, successDeviceList,
                failureDeviceList, deviceId);
        if (successDeviceList != null && !successDeviceList.isEmpty()) {
            for (int i = 0; i < successDeviceList.size(); i++) {
                if (successDeviceList.get(i).getDeviceId().equalsIgnoreCase(deviceId)
                        && !successDeviceList.get(i).getResultCode().equalsIgnoreCase("9001")
                        && mChangedNameList != null && !mChangedNameList.isEmpty()) {
                    deviceName = mChangedNameList.get(0).getName();
                    HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
                }
            }
        }
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", serverResponse,
                activity.getResources().getString(R.string.ok), null, false);
    }

    /**
     * Passes the parsed model, the device id, the current mode label and the VPN status. bindModel
     * makes this row visible for model families other than the literal it checks.
     */
    private void openVlanNetworks() {
        VlanNetworkList vlanNetworkList = new VlanNetworkList();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfromOrbiDash", true);
        bundle.putSerializable("orbiModel", this.deviceModel);
        bundle.putString("device_id", this.deviceId);
        bundle.putString("deviceMode", this.deviceMode);
        bundle.putString("routerVpnGroupAssocStatus", this.deviceModel.getRouterVpnGroupAssocStatus());
        vlanNetworkList.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", vlanNetworkList, true);
    }

    /**
     * Copies each argument only when its key is present, so missing keys keep the field defaults
     * ("" or false). It must run before initViews, which uses modelNumber for the image and the
     * model line.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("deviceType")) {
                deviceType = bundle.getString("deviceType");
            }
            if (bundle.containsKey("customGroupId")) {
                customGroupId = bundle.getString("customGroupId");
            }
            if (bundle.containsKey("groupName")) {
                groupName = bundle.getString("groupName");
            }
            if (bundle.containsKey("serialNo")) {
                serialNumber = bundle.getString("serialNo");
            }
            if (bundle.containsKey("deviceName")) {
                deviceName = bundle.getString("deviceName");
            }
            if (bundle.containsKey("device_id")) {
                deviceId = bundle.getString("device_id");
            }
            if (bundle.containsKey("network_id")) {
                networkId = bundle.getString("network_id");
            }
            if (bundle.containsKey("model_number")) {
                modelNumber = bundle.getString("model_number");
            }
            if (bundle.containsKey("device_status")) {
                deviceStatus = bundle.getString("device_status");
            }
            if (bundle.containsKey("FromNetwork")) {
                isFromNetwork = bundle.getBoolean("FromNetwork", false);
            }
            if (bundle.containsKey("deviceNameLenSup")) {
                isDeviceNameLengthSupported = bundle.getBoolean("deviceNameLenSup");
            }
        }
    }

    /**
     * Opened from the status row link that updateStatus reveals for codes 6 to 9. Only permission
     * types 1 and 3 get the dialog; other users' taps do nothing.
     */
    private void openTroubleshootDialog(OrbiProInfoModel finalModel, View v) {
        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        if (userPermissionType == 1
                || userPermissionType == 3) {
            CustomDialogUtils.openTroubleShootDialog(finalModel.getDeviceName(), activity, self);
        }
    }

    /**
     * Takes activity from MainDashBoard.mActivity, registers this fragment as the view model's
     * navigator, and sets up the pull-to-refresh header. The swipe layout's own circle is made
     * fully transparent, so progress shows only through the inflated header and the loading bar.
     * The model line and image use the argument model number until a response replaces them.
     */
    private void initViews() {
        activity = MainDashBoard.mActivity;
        self = this;
        deviceModeVM.setNavigator(this);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View header = inflater.inflate(R.layout.lay_pull_to_refresh_device_dashboard, null);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        CommonCodeUtils.setColorFilter(loadingProgress.getIndeterminateDrawable(),
                ContextCompat.getColor(activity, R.color.white_opacity));
        loadingBar.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_header_black));
        mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        mSwipeRefreshLayout.setTargetScrollWithLayout(false);
        mSwipeRefreshLayout.setHeaderView(header);
        loadDeviceImage(modelNumber);
        if (!TextUtils.isEmpty(modelNumber)) {
            String modelText = activity.getResources().getString(R.string.model);
            modelText += ": " + modelNumber;
            mTvModel.setText(modelText);
        }
    }

    /**
     * Shared by the first-setup steps: each target gets the parsed model under "deviceMode", and
     * the footer is hidden while it is open.
     */
    private void navigateTo(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceMode", deviceModel);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        MainDashBoard.getInstance().manageFooterVisibility(false);
    }

    /**
     * Error codes go to the base class popup, and each new mode value goes to onDeviceModeChanged.
     * Both observers are tied to the view lifecycle owner, so they detach together with the view.
     */
    private void observeViewModel() {
        deviceModeVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        deviceModeVM.getDeviceModeMutableData().observe(getViewLifecycleOwner(), this::onDeviceModeChanged);
    }

    private void openShareDiagnosticsFragment() {
        Fragment fragment = new ShareDiagnosticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serialNo", serialNumber);
        bundle.putString("deviceName", deviceName);
        bundle.putString("device_id", deviceId);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Order matters. Injection comes first so dataManager and deviceModeVM exist for initViews and
     * manageHeaderView. Binding comes before any view access, and arguments are read before
     * initViews. showCommunicationError then disables every control until a response arrives, and
     * the status text it writes is cleared right after. The first fetch happens in onResume, not
     * here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.orbiproinfo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getBundleData();
        initViews();
        manageHeaderView();
        assignClicks();
        showCommunicationError();
        observeViewModel();
        setSetupTabSelected();
        mTvStatus.setText("");

        // Created here but used only by setupPicker inside bindModel, which runs after a response.
        // The order of the two adds sets the wheel positions.
        deviceModeOptions = new ArrayList<>();
        deviceModeOptions.add(getString(R.string.access_point));
        deviceModeOptions.add(getString(R.string.router));
        return rootView;
    }

    /**
     * Sets the title to the device name, the subtitle to the selected network, a back icon on the
     * left and an info icon on the right; createHeaderListener handles all three taps. The unread
     * badge stays hidden until bindModel finds unread notifications.
     */
    private void manageHeaderView() {
        HeaderManagerWithEditName.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
        HeaderManagerWithEditName.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork(), activity);
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(true, false,
                R.drawable.icon_info, "");
        notificationRel.setVisibility(View.VISIBLE);
        HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
    }

    private void openRemoveDeviceWarning() {
        RemoveDeviceWarning fragment = new RemoveDeviceWarning();
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", serialNumber);
        bundle.putString("deviceName", deviceName);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Checks run in order. If both the DNS and speed-test flags are "0", the feature is reported
     * as unsupported. Otherwise the status must be 1 or 17. Only then, and only for a writable
     * account, does the troubleshoot activity open with both flags. Example: flags "1" and "0"
     * with status 4 shows the online-only message. Nothing happens before a model exists.
     */
    private void openTroubleshoot() {
        if (deviceModel != null) {
            if ("0".equals(deviceModel.getFwValidForDnsSupport())
                    && "0".equals(deviceModel.getIsFwValidForSpeedTest())) {
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_not_supported),
                        activity.getString(R.string.ok));
            } else if (deviceModel.getPriStatus() != 1
                    && deviceModel.getPriStatus() != 17) {
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_available_for_online),
                        activity.getString(R.string.ok));
            } else {
                if (getActivity() != null) {
                    if (NetgearUtils.isWritable(getActivity(), true)) {
                        Intent intent = new Intent(activity, TroubleshootOptionActivity.class);
                        intent.putExtra("serialNo", serialNumber);
                        intent.putExtra("deviceName", deviceName);
                        intent.putExtra("device_id", deviceId);
                        intent.putExtra("dns_firmware_supported",
                                deviceModel.getFwValidForDnsSupport());
                        intent.putExtra("speed_test_firmware_supported",
                                deviceModel.getIsFwValidForSpeedTest());
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Copies each deviceInfo key into a fresh model only when present, so missing keys keep the
     * model's own defaults. The new model replaces deviceModel and is bound only after the whole
     * object has been read. An exception partway through, such as a satellite entry that is not an
     * object, is logged and leaves deviceModel and the screen unchanged, though the notification
     * counts and the satellite counter may already be updated.
     */
    private void parseDeviceInfo(JSONObject responseObject) {
        OrbiProInfoModel orbiProInfoModel = new OrbiProInfoModel();
        try {
            if (responseObject != null) {
                final JSONObject deviceInfo = responseObject.optJSONObject("deviceInfo");
                if (deviceInfo != null) {
                    if (deviceInfo.has("totalNotifications")) {
                        totalNotifications = deviceInfo.optInt("totalNotifications");
                    }
                    if (deviceInfo.has("totalSeenNotifications")) {
                        totalSeenNotifications = deviceInfo.optInt("totalSeenNotifications");
                    }
                    // Example: 12 total and 9 seen give 3 unread, which bindModel shows as the
                    // badge "3".
                    unreadNotifications = totalNotifications - totalSeenNotifications;
                    if (deviceInfo.has("upTime")) {
                        orbiProInfoModel.setUpTime(deviceInfo.optString("upTime"));
                    }
                    if (deviceInfo.has("clients")) {
                        orbiProInfoModel.setClients(deviceInfo.optString("clients"));
                    }
                    if (deviceInfo.has("macAddress")) {
                        // The MAC is uppercased with the default locale before it is stored, and
                        // bindModel formats it further for display.
                        orbiProInfoModel.setMacAddress(deviceInfo.optString("macAddress").toUpperCase(Locale.getDefault()));
                    }
                    if (deviceInfo.has("ip")) {
                        orbiProInfoModel.setIp(deviceInfo.optString("ip"));
                    }
                    if (deviceInfo.has("totalSSIDCount")) {
                        orbiProInfoModel.setSsidCount(deviceInfo.optInt("totalSSIDCount"));
                    }
                    if (deviceInfo.has("model")) {
                        orbiProInfoModel.setModel(deviceInfo.optString("model"));
                    }
                    if (deviceInfo.has("dhcpClientStatus")) {
                        orbiProInfoModel.setDhcpClientStatus(deviceInfo.optString("dhcpClientStatus"));
                    }
                    if (deviceInfo.has("firmwareVersion")) {
                        orbiProInfoModel.setFirmwareVersion(deviceInfo.optString("firmwareVersion"));
                    }
                    if (deviceInfo.has("deviceName")) {
                        orbiProInfoModel.setDeviceName(deviceInfo.optString("deviceName"));
                    }
                    if (deviceInfo.has("lastSeen")) {
                        orbiProInfoModel.setLastSeen(deviceInfo.optString("lastSeen"));
                    }
                    if (deviceInfo.has("serialNo")) {
                        orbiProInfoModel.setSerialNo(deviceInfo.optString("serialNo"));
                    }
                    if (deviceInfo.has("health")) {
                        orbiProInfoModel.setHealth(deviceInfo.optInt("health"));
                    }
                    if (deviceInfo.has("isCompatibleVersion")) {
                        orbiProInfoModel.setCompatibleVersion(deviceInfo.optBoolean("isCompatibleVersion"));
                    }
                    if (deviceInfo.has("offlineKey")) {
                        orbiProInfoModel.setOfflineKey(deviceInfo.optString("offlineKey"));
                    }
                    // The status is built as a string so it can fall back to the argument value. A
                    // response priStatus of 6 gives "6". With no key, "" is replaced by an
                    // argument deviceStatus such as "3". optInt turns a non-numeric value into 0,
                    // so that reply reads as status 0.
                    String priStatus = "";
                    if (deviceInfo.has("priStatus")) {
                        priStatus = priStatus + deviceInfo.optInt("priStatus");
                    }
                    if ("null".equalsIgnoreCase(priStatus)
                            || TextUtils.isEmpty(priStatus)) {
                        if (!"null".equalsIgnoreCase(this.deviceStatus)
                                && !TextUtils.isEmpty(this.deviceStatus)) {
                            priStatus = this.deviceStatus;
                        }
                    }
                    NetgearUtils.showLog(this.tag, " PriStatus : " + priStatus);
                    if (!"null".equalsIgnoreCase(priStatus)
                            && !TextUtils.isEmpty(priStatus)) {
                        // Only strings shorter than 5 characters are converted. Longer text, such
                        // as an unexpected argument value, leaves the model's status as the model
                        // set it.
                        if (priStatus.length() < 5) {
                            orbiProInfoModel.setPriStatus(
                                    NetgearUtils.convertStringToInt(priStatus));
                        }
                    }
                    if (deviceInfo.has("latestFirmwareVersionStatus")) {
                        orbiProInfoModel.setLatestFirmwareVersionStatus(
                                deviceInfo.optString("latestFirmwareVersionStatus"));
                    }
                    if (deviceInfo.has("isAllSatCompatibleVer")) {
                        orbiProInfoModel.setIsAllSatCompatibleVer(
                                deviceInfo.optString("isAllSatCompatibleVer"));
                    }
                    if (deviceInfo.has("isAllSatLatestFw")) {
                        orbiProInfoModel.setIsAllSatLatestFw(
                                deviceInfo.optString("isAllSatLatestFw"));
                    }
                    if (deviceInfo.has("totalRxTraffic")) {
                        orbiProInfoModel.setTotalRxTraffic(deviceInfo.optDouble("totalRxTraffic"));
                    }
                    if (deviceInfo.has("totalTxTraffic")) {
                        orbiProInfoModel.setTotalTxTraffic(deviceInfo.optDouble("totalTxTraffic"));
                    }
                    if (deviceInfo.has("deviceId")) {
                        orbiProInfoModel.setDeviceId(deviceInfo.optString("deviceId"));
                    }
                    if (deviceInfo.has("deviceModelFamily")) {
                        orbiProInfoModel.setDeviceModelFamily(deviceInfo.optString("deviceModelFamily"));
                    }
                    if (deviceInfo.has("isDnsSupport")) {
                        orbiProInfoModel.setIsFwValidForDnsSupport(deviceInfo.optString(
                                "isDnsSupport", "1"));
                    }
                    if (deviceInfo.has("isSpeedTestSupport")) {
                        orbiProInfoModel.setIsFwValidForSpeedTest(deviceInfo.optString(
                                "isSpeedTestSupport", "1"));
                    }
                    if (deviceInfo.has("latestFirmwareVersion")) {
                        orbiProInfoModel.setLatestFirmwareVersion(deviceInfo.optString("latestFirmwareVersion"));
                    }
                    if (deviceInfo.has("totalTraffic")) {
                        // Stored as a display string already scaled to KB, MB or GB, not as a
                        // number. bindModel and openTraffic only test it for being empty or
                        // exactly "0".
                        orbiProInfoModel.setTotalTrafficInMB(NetgearUtils.getValueInKbMbOrGb(
                                deviceInfo.optDouble("totalTraffic"))
                        );
                    }
                    if (deviceInfo.has("blankState")) {
                        orbiProInfoModel.setBlankState(deviceInfo.optInt("blankState"));
                    }
                    if (deviceInfo.has("isCfSupported")) {
                        orbiProInfoModel.setCfSupported(deviceInfo.optBoolean("isCfSupported"));
                    }
                    if (deviceInfo.has("cfStatus")) {
                        orbiProInfoModel.setCfStatus(deviceInfo.optString("cfStatus"));
                    }
                    // Reset before counting, so satellites that dropped off since the previous
                    // refresh are not carried over.
                    connectedSatelliteCount = 0;
                    if (deviceInfo.has("satellite")) {
                        JSONArray satellites = deviceInfo.getJSONArray("satellite");
                        // The satellite total is set only for a non-empty array. An empty array or
                        // a missing key leaves the model's default, which bindModel then treats as
                        // no satellites.
                        if (satellites.length() > 0) {
                            orbiProInfoModel.setSatellites(satellites.length());
                        }
                        for (int i = 0; i < satellites.length(); i++) {
                            JSONObject satellite = satellites.optJSONObject(i);
                            if (satellite.has("BHConnStatus")) {
                                String bhConnStatus = satellite.optString("BHConnStatus");
                                if (bhConnStatus.equalsIgnoreCase("1")) {
                                    connectedSatelliteCount = connectedSatelliteCount + 1;
                                }
                            }
                        }
                    }
                    // Only the number of missing satellites is kept; bindModel compares it with
                    // the satellite total to choose the status line.
                    if (deviceInfo.has("missingSatellites")) {
                        JSONArray satellites = deviceInfo.getJSONArray("missingSatellites");
                        if (satellites.length() > 0) {
                            orbiProInfoModel.setMissingSatellites(satellites.length());
                        }
                    }
                    if (deviceInfo.has("deviceMode")) {
                        orbiProInfoModel.setDeviceMode(deviceInfo.optString("deviceMode"));
                    }
                    if (deviceInfo.has("lanIp")) {
                        orbiProInfoModel.setLanIp(deviceInfo.optString("lanIp"));
                    }

                    if (deviceInfo.has("dayZeroSt")) {
                        orbiProInfoModel.setDayZeroSt(deviceInfo.optString("dayZeroSt"));
                    }

                    if (deviceInfo.has("failureLevel")) {
                        orbiProInfoModel.setFailureLevel(deviceInfo.optString("failureLevel"));
                    }

                    if (deviceInfo.has("ipConflictSt")) {
                        orbiProInfoModel.setIpConflictSt(deviceInfo.optString("ipConflictSt"));
                    }

                    // getJSONObject throws when ssidInfo is not an object, and that ends the whole
                    // parse in the outer catch. Inside, name and password are copied only when
                    // present.
                    if (deviceInfo.has("ssidInfo")) {
                        JSONObject ssidInfo = deviceInfo.getJSONObject("ssidInfo");
                        OrbiProInfoModel.SsidInfoBean ssidInfoBean = new OrbiProInfoModel.SsidInfoBean();
                        if (ssidInfo.has("name")) {
                            ssidInfoBean.setName(ssidInfo.optString("name"));
                        }
                        if (ssidInfo.has("password")) {
                            ssidInfoBean.setPassword(ssidInfo.optString("password"));
                        }
                        orbiProInfoModel.setSsidInfo(ssidInfoBean);
                    }

                    // Same pattern as ssidInfo: the VLAN and RADIUS fields are copied only when
                    // present, and a non-object value ends the parse.
                    if (deviceInfo.has("deviceWlanInfo")) {
                        JSONObject deviceWlanInfo = deviceInfo.getJSONObject("deviceWlanInfo");
                        OrbiProInfoModel.DeviceWlanInfo deviceWlanInfoBean = new OrbiProInfoModel.DeviceWlanInfo();
                        if (deviceWlanInfo.has("vlanProfile")) {
                            deviceWlanInfoBean.setVlanProfile(deviceWlanInfo.optInt("vlanProfile"));
                        }
                        if (deviceWlanInfo.has("vlanEnable")) {
                            deviceWlanInfoBean.setVlanEnable(deviceWlanInfo.optInt("vlanEnable"));
                        }
                        if (deviceWlanInfo.has("radiusPort")) {
                            deviceWlanInfoBean.setRadiusPort(deviceWlanInfo.optInt("radiusPort"));
                        }
                        if (deviceWlanInfo.has("radiusIpAddress")) {
                            deviceWlanInfoBean.setRadiusIpAddress(deviceWlanInfo.optString("radiusIpAddress"));
                        }
                        if (deviceWlanInfo.has("radiusSecret")) {
                            deviceWlanInfoBean.setRadiusSecret(deviceWlanInfo.optString("radiusSecret"));
                        }
                        orbiProInfoModel.setDeviceWlanInfo(deviceWlanInfoBean);
                    }

                    if (deviceInfo.has("securityQues")) {
                        JSONObject securityQues = deviceInfo.getJSONObject("securityQues");
                        OrbiProInfoModel.SecurityQuesBean securityQuesBean = new OrbiProInfoModel.SecurityQuesBean();
                        List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> quesSet1 = new ArrayList<>();
                        // A set is read only when its key exists and its text is not "null". Each
                        // element becomes a question bean with an optional id and text, and each
                        // list is attached only when its array is non-empty, so an empty set
                        // leaves that side of the bean unset.
                        if (securityQues.has("set1") && securityQues.optString("set1") != null &&
                                !"null".equalsIgnoreCase(securityQues.optString("set1"))) {

                            JSONArray setOne = securityQues.optJSONArray("set1");
                            assert setOne != null;
                            if (setOne.length() > 0) {
                                setOne = securityQues.getJSONArray("set1");
                                List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> quesSet1List;
                                quesSet1List = quesSet1;
                                for (int i = 0; i < setOne.length(); i++) {
                                    OrbiProInfoModel.SecurityQuesBean.QuesSetBean quesSetBean = new OrbiProInfoModel.SecurityQuesBean.QuesSetBean();
                                    JSONObject jsonObject = (JSONObject) setOne.get(i);
                                    if (jsonObject.has("qId")) {
                                        quesSetBean.setQuesId(jsonObject.getString("qId"));
                                    }
                                    if (jsonObject.has("ques")) {
                                        quesSetBean.setQuestion(jsonObject.getString("ques"));
                                    }
                                    quesSet1List.add(quesSetBean);
                                }
                                securityQuesBean.setSetOne(quesSet1List);
                            }
                        }

                        List<OrbiProInfoModel.SecurityQuesBean.QuesSetBean> quesSetTwoList = new ArrayList<>();
                        if (securityQues.has("set2") && securityQues.optString("set2") != null &&
                                !"null".equalsIgnoreCase(securityQues.optString("set2"))) {

                            JSONArray setTwo = securityQues.optJSONArray("set2");
                            assert setTwo != null;
                            if (setTwo.length() > 0) {
                                setTwo = securityQues.getJSONArray("set2");
                                for (int i = 0; i < setTwo.length(); i++) {
                                    OrbiProInfoModel.SecurityQuesBean.QuesSetBean quesSetBean = new OrbiProInfoModel.SecurityQuesBean.QuesSetBean();
                                    JSONObject jsonObject = (JSONObject) setTwo.get(i);
                                    if (jsonObject.has("qId")) {
                                        quesSetBean.setQuesId(jsonObject.getString("qId"));
                                    }
                                    if (jsonObject.has("ques")) {
                                        quesSetBean.setQuestion(jsonObject.getString("ques"));
                                    }
                                    quesSetTwoList.add(quesSetBean);
                                }
                                securityQuesBean.setSetTwo(quesSetTwoList);
                            }
                        }
                        orbiProInfoModel.setSecurityQues(securityQuesBean);
                    }
                    if (deviceInfo.has("vpnCloudId")) {
                        orbiProInfoModel.setVpnCloudId(deviceInfo.optString("vpnCloudId"));
                    }
                    if (deviceInfo.has("isBsVpnSupported")) {
                        orbiProInfoModel.setIsBsVpnSupported(deviceInfo.optString("isBsVpnSupported"));
                    }
                    if (deviceInfo.has("peerId")) {
                        orbiProInfoModel.setPeerId(deviceInfo.optString("peerId"));
                    }
                    if (deviceInfo.has("businessVpnSt")) {
                        orbiProInfoModel.setBusinessVpnSt(deviceInfo.optString("businessVpnSt"));
                    }

                    if (deviceInfo.has("routerLanIdAssocInVpnGroup")) {
                        orbiProInfoModel.setRouterLanIdAssocInVpnGroup(deviceInfo.optString("routerLanIdAssocInVpnGroup"));
                    }
                    if (deviceInfo.has("routerVpnGroupAssocStatus")) {
                        orbiProInfoModel.setRouterVpnGroupAssocStatus(deviceInfo.optString("routerVpnGroupAssocStatus"));
                    }
                    if (deviceInfo.has("routerLanStatusAssocInVpnGroup")) {
                        orbiProInfoModel.setRouterLanStatusAssocInVpnGroup(deviceInfo.optString("routerLanStatusAssocInVpnGroup"));
                    }
                }
                // Assigned before binding so click handlers reached from controls enabled inside
                // bindModel already see the new record.
                this.deviceModel = orbiProInfoModel;
                bindModel(orbiProInfoModel);
            } else {
                NetgearUtils.showErrorLog(this.tag, "response is null");
            }
        } catch (Exception e) {
            NetgearUtils.showLog(this.tag, "print exception : " + e.getMessage());
        }
    }

    /**
     * Fills every label from the model, then decides the control state. Incompatible firmware
     * disables everything and shows an alert. Day-zero state "1" shows the setup prompt and keeps
     * controls disabled. Otherwise enableControls runs. Everything sits in one try block, so an
     * exception in any step, such as a non-numeric device mode, skips all later steps including
     * updateStatus.
     */
    private void bindModel(OrbiProInfoModel orbiProInfoModel) {
        if (orbiProInfoModel != null) {
            // Families other than the compared literal get the VLAN row, and their LAN row becomes
            // a DHCP server entry with no value text. The LAN IP value further down is filled only
            // for the matching family.
            if (!"OrbiPro".equalsIgnoreCase(orbiProInfoModel.getDeviceModelFamily())) {
                mLlVlan.setVisibility(View.VISIBLE);
                viewBelowTraffic.setVisibility(View.VISIBLE);
                mTvLanIp.setText("");
                mTvLanIpIcon.setText(R.string.dhcp_servers);
            }
            try {
                // Example: 3 unread shows "3", 120 unread shows "99+", and 0 hides the badge.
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
                if (TextUtils.isEmpty(orbiProInfoModel.getModel())) {
                    mTvModel.setText(activity.getResources().getString(R.string.model_with_na));
                } else {
                    String modelText = activity.getResources().getString(R.string.model) + ": " + orbiProInfoModel.getModel();
                    mTvModel.setText(modelText);
                }
                if (TextUtils.isEmpty(orbiProInfoModel.getMacAddress())) {
                    String macText = activity.getResources().getString(R.string.mac_string) + " " + activity.getResources().getString(R.string.na);
                    mTvMac.setText(macText);
                } else {
                    String formattedMacAddress = NetgearUtils.getFormattedMacAddress(orbiProInfoModel.getMacAddress());
                    String macText = activity.getResources().getString(R.string.mac_string) + " " + formattedMacAddress;
                    mTvMac.setText(macText);
                }

                // The group label depends only on the arguments, not the response, but it is
                // rewritten on every bind.
                if (TextUtils.isEmpty(customGroupId)) {
                    mTvCustomGrp.setVisibility(View.GONE);
                } else {
                    mTvCustomGrp.setVisibility(View.VISIBLE);
                    mTvCustomGrp.setText(String.format(activity.getResources().getString(R.string.device_group),
                            groupName));
                }

                // The green check is added only when a firmware version is known. The upgrade
                // branch below may replace it with the arrow icon.
                if (TextUtils.isEmpty(orbiProInfoModel.getFirmwareVersion())) {
                    String firmwareText = activity.getResources().getString(R.string.firmware_version_with_colon) + " "
                            + activity.getResources().getString(R.string.na);
                    mTvFirmwareVersion.setText(firmwareText);
                } else {
                    String firmwareText = activity.getResources().getString(R.string.firmware_version_with_colon)
                            + " " + orbiProInfoModel.getFirmwareVersion();
                    mTvFirmwareVersion.setText(firmwareText);
                    mTvFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_green, 0);
                }
                // Uptime is shown only when not null; an empty string shows the heading with
                // nothing after it.
                if (orbiProInfoModel.getUpTime() != null) {
                    String upTimeText = activity.getResources().getString(R.string.uptime_with_colon);
                    upTimeText += " " + orbiProInfoModel.getUpTime();
                    mTvUpTime.setText(upTimeText);
                }
                if (TextUtils.isEmpty(orbiProInfoModel.getClients())) {
                    mTvClientsCount.setText(activity.getResources().getString(R.string._0));
                } else {
                    String clients = orbiProInfoModel.getClients() + " " + activity.getResources().getString(R.string.online);
                    mTvClientsCount.setText(clients);
                }
                // A literal "null" string from the server is treated like an empty IP and shown as
                // not available.
                if (TextUtils.isEmpty(orbiProInfoModel.getIp())
                        || "null".equalsIgnoreCase(orbiProInfoModel.getIp())) {
                    mTvWanIp.setText(activity.getResources().getString(R.string.na));
                } else {
                    mTvWanIp.setText(orbiProInfoModel.getIp());
                }
                if ("OrbiPro".equalsIgnoreCase(orbiProInfoModel.getDeviceModelFamily())) {
                    if (TextUtils.isEmpty(orbiProInfoModel.getLanIp())
                            || "null".equalsIgnoreCase(orbiProInfoModel.getLanIp())) {
                        mTvLanIp.setText(activity.getResources().getString(R.string.na));
                    } else {
                        mTvLanIp.setText(orbiProInfoModel.getLanIp());
                    }
                }
                // The registration key row is visible for "1", hidden for any other non-empty
                // value, and left as it was when the key is empty or missing.
                if (!TextUtils.isEmpty(orbiProInfoModel.getOfflineKey())) {
                    String offlineKey = orbiProInfoModel.getOfflineKey();
                    mLlRegistrationKey.setVisibility(offlineKey.equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                }
                String ssidCountText;
                // Counts below 2 use the singular word: 0 and 1 give "0" or "1" with the singular
                // label, 3 gives "3" with the plural label. A null count shows "0" with the
                // singular label.
                if (orbiProInfoModel.getSsidCount() != null) {
                    if (orbiProInfoModel.getSsidCount() < 2) {
                        ssidCountText = orbiProInfoModel.getSsidCount() + " " + activity.getResources().getString(R.string.ssid);
                    } else {
                        ssidCountText = orbiProInfoModel.getSsidCount() + " " + activity.getResources().getString(R.string.ssids);
                    }
                } else {
                    ssidCountText = "0" + " " + activity.getResources().getString(R.string.ssid);
                }
                mTvWifiNetworks.setText(ssidCountText);

                // Mode code "1" shows the metering-not-enabled text whatever the traffic.
                // Otherwise the traffic string shows unless it is empty or "0". parseInt then maps
                // "0" to the router label and "1" to the access point label. Other integers give
                // "", which leaves the wheel where it was. A non-numeric code throws and ends
                // bindModel early. With no mode in the response, the previous label stays.
                if (orbiProInfoModel.getDeviceMode() != null) {
                    if (orbiProInfoModel.getDeviceMode().equals("1")) {
                        mTvTraffic.setText(activity.getResources().getString(R.string.metering_not_enabled));
                    } else if (!TextUtils.isEmpty(orbiProInfoModel.getTotalTrafficInMB())
                            && !"0".equals(orbiProInfoModel.getTotalTrafficInMB())) {
                        String trafficText = orbiProInfoModel.getTotalTrafficInMB()
                                + " " + activity.getResources().getString(R.string.last_24_hrs);
                        mTvTraffic.setText(trafficText);
                    } else {
                        mTvTraffic.setText(activity.getResources().getString(R.string._0MB));
                    }

                    this.deviceMode = getDeviceModeValue(
                            Integer.parseInt(orbiProInfoModel.getDeviceMode()), "");
                    mTvDeviceModeName.setText(this.deviceMode);
                    setupPicker(activity.getResources().getString(R.string.device_mode), this.deviceModeOptions, this.deviceMode);
                }

                // Example: 3 satellites with 1 missing shows the offline text with 1 and 3, the
                // count "2/3" and a red dot. 3 with none missing shows the all-online text, "3/3"
                // and a green dot; exactly 1 uses the one-online text. 0 satellites, or all
                // missing such as 2 of 2, shows no satellite connected with
                // connectedSatelliteCount as the numerator, for example "0/2".
                int satellitesCount = orbiProInfoModel.getSatellites();
                if (satellitesCount > 0 && satellitesCount != orbiProInfoModel.getMissingSatellites()) {
                    mTvSatellitesStatus.setVisibility(View.VISIBLE);
                    if (orbiProInfoModel.getMissingSatellites() > 0) {
                        mTvSatellitesStatus.setText(
                                String.format(
                                        activity.getResources().getString(R.string.satellite_offline),
                                        orbiProInfoModel.getMissingSatellites() + "",
                                        satellitesCount + ""));
                        mTvSatellite.setText((orbiProInfoModel.getSatellites() - orbiProInfoModel.getMissingSatellites()) + "/" + satellitesCount);
                        mTvSatellitesStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reddot, 0, 0, 0);
                    } else {
                        if (orbiProInfoModel.getSatellites() == 1) {
                            mTvSatellitesStatus.setText(
                                    String.format(
                                            activity.getResources().getString(R.string.one_satellite_online),
                                            orbiProInfoModel.getSatellites() + ""));
                        } else {
                            mTvSatellitesStatus.setText(
                                    String.format(
                                            activity.getResources().getString(R.string.all_satellite_online),
                                            orbiProInfoModel.getSatellites() + ""));
                        }
                        mTvSatellite.setText(orbiProInfoModel.getSatellites() + "/" + orbiProInfoModel.getSatellites());
                        mTvSatellitesStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.greendot, 0, 0, 0);
                    }
                } else {
                    mTvSatellitesStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reddot, 0, 0, 0);
                    mTvSatellitesStatus.setText(activity.getResources().getString(R.string.no_satellite_connected));
                    mTvSatellite.setText(connectedSatelliteCount + "/" + satellitesCount);
                }

                // The upgrade banner appears when the router or its satellites report newer
                // firmware. Both status getters are called without null checks, so a response
                // missing either key ends bindModel in the catch.
                if (orbiProInfoModel.getLatestFirmwareVersionStatus().equalsIgnoreCase("true")
                        || orbiProInfoModel.getIsAllSatLatestFw().equalsIgnoreCase("true")) {
                    mRlNewFirmwareAvailable.setVisibility(View.VISIBLE);
                    mTvUpgradeNow.setVisibility(View.VISIBLE);
                    mRlNewFirmwareAvailable.setEnabled(true);
                    mTvFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.greenarrow, 0);
                } else {
                    mRlNewFirmwareAvailable.setVisibility(View.GONE);
                }
                // Chooses the banner text. Router up to date with satellites outdated gives the
                // satellite update text. If every satellite is missing, the banner is hidden again
                // and the green check comes back, because no reachable satellite could take the
                // update.
                if (orbiProInfoModel.getLatestFirmwareVersionStatus().equalsIgnoreCase("false") &&
                        orbiProInfoModel.getIsAllSatLatestFw().equalsIgnoreCase("true")) {
                    mTvNewFirmwareAvailable.setText(activity.getResources().getString(R.string.satellite_update_available));
                    if (satellitesCount == orbiProInfoModel.getMissingSatellites()) {
                        mTvFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_green, 0);
                        mRlNewFirmwareAvailable.setVisibility(View.GONE);
                    }
                } else {
                    mTvNewFirmwareAvailable.setText(activity.getResources().getString(R.string.new_firmware_available));
                }

                // Incompatible firmware keeps every control disabled, blocks the upgrade banner
                // and hides its button, then explains why with a one-button alert.
                if (!orbiProInfoModel.isCompatibleVersion()) {
                    showCommunicationError();
                    this.mRlNewFirmwareAvailable.setEnabled(false);
                    mTvUpgradeNow.setVisibility(View.GONE);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            activity.getResources().getString(R.string.please_upgrade_firmware_version_to_use_feature), activity.getResources().getString(R.string.ok), null, true);
                    //Do not allow user to perform any operation
                } else {
                    // Day-zero state "1" means first setup is not finished. Permission types 1 and
                    // 3 get the prompt that leads to navigateToSetup. Everyone sees the
                    // setup-pending label instead of the satellite status, and the controls stay
                    // disabled.
                    if ("1".equals(orbiProInfoModel.getDayZeroSt())) {
                        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
                        if (userPermissionType == 1 || userPermissionType == 3) {
                            showDayZeroPopup();
                        }

                        this.mTvSetupPendingStatus.setVisibility(View.VISIBLE);
                        this.mTvSatellitesStatus.setVisibility(View.GONE);

                        //disable all
                        showCommunicationError();
                    } else {
                        this.mTvSetupPendingStatus.setVisibility(View.GONE);
                        this.mTvSatellitesStatus.setVisibility(View.VISIBLE);
                        enableControls();
                    }
                }

                // Runs after the checks above so the real status replaces the error text that
                // showCommunicationError may have set above. A code missing from the switch keeps
                // whatever text is already there.
                updateStatus(orbiProInfoModel);
                NetgearUtils.airshipEventTrack(mTvStatus.getText().toString(),
                        "ORBI", orbiProInfoModel.getModel());
            } catch (Exception e) {
                NetgearUtils.showErrorLog(this.tag, "exception : " + e.getMessage());
            }
        }
    }

    /**
     * Type "1" means factory reset: reset dialog text, hardFactoryReset 1 in the command, and the
     * reset path. Type "0" means reboot, with the reboot path. Any other type is used as the path
     * itself, with reboot text. A reboot body looks like {"deviceInfo":{"command":{"type":0}}}.
     * The URL is the base, resetReboot/, the serial, the path, "/" and the cloud id, trimmed. The
     * progress dialog opens here and closes in the listener.
     */
    private void sendRebootRequest(final String serialNo, final String type) {
        NetgearUtils.showLog(this.tag, "type : " + type);
        String title;
        String message;
        if ((type).equalsIgnoreCase("1")) {
            title = activity.getResources().getString(R.string.resetting_device_title);
        } else {
            title = activity.getResources().getString(R.string.device_reboot);
        }
        if ((type).equalsIgnoreCase("1")) {
            message = activity.getResources().getString(R.string.resetting_device_message);
        } else {
            message = activity.getResources().getString(R.string.rebooting_device_message);
        }
        NetgearUtils.showProgressDialogWithTitleNBody(activity, title, message, false);
        JSONObject jsonObject = new JSONObject();
        String path = type;
        try {
            JSONObject deviceInfo = new JSONObject();
            JSONObject deviceInfoCommand = new JSONObject();
            deviceInfoCommand.put("type", NetgearUtils.convertStringToInt(type));
            if ("1".equalsIgnoreCase(type)) {
                deviceInfoCommand.put("hardFactoryReset", 1);
                path = "/AP/reset";
            } else {
                if ("0".equalsIgnoreCase(type)) {
                    path = "/ORBI/reboot";
                }
            }
            deviceInfo.put("command", deviceInfoCommand);
            jsonObject.put("deviceInfo", deviceInfo);
        } catch (JSONException e) {
            NetgearUtils.showLog(this.tag, "exception : " + e.getMessage());
        }
        NetgearUtils.showLog(this.tag, "" + jsonObject);
        String url = (AppConstants.WEBSERVICE_API_URL + "device/v1/resetReboot/" + serialNo + path
                + "/" + dataManager.getUserOneCloudID()).trim();

        NetgearUtils.showLog(this.tag, "Reboot API Url : " + url + "\n Request : \n" + jsonObject);
        callAPI(new ApiJsonObjectRequestBuilder
                .Builder()
                .methodType(Request.Method.POST)
                .url(url)
                .jObjRequest(jsonObject)
                .isShowDialog(false)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build(), createRebootListener(serialNo, path));
    }

    /**
     * Writes the current time with the today suffix. Both checks are needed because network
     * callbacks can arrive after the fragment has left its activity.
     */
    private void setLastUpdatedTime() {
        if (getActivity() != null) {
            if (isAdded()) {
                String lastRefreshedText = getActivity().getString(R.string.txt_field_heading_last_refreshed);
                lastRefreshedText += " " + NetgearUtils.getCurrentTimeForDeviceDashboard() +
                        getActivity().getString(R.string.txt_time_device_dashboard_today);
                this.mTvLastUpdated.setText(lastRefreshedText);
            }
        }
    }


    /**
     * One click handler for every bound control. Views disabled by showCommunicationError deliver
     * no clicks, which is how most cases here are blocked until a good response arrives.
     */
    @OnClick({R.id.mLlClients, R.id.mLlWifi, R.id.mLlLanIp, R.id.mLlWanIp, R.id.mLlSatellites, R.id.mLlTraffic,
            R.id.mTvStatistics, R.id.mTvReboot, R.id.mTvAbout, R.id.mRlNewFirmwareAvailable, R.id.mLlShareDiagnostics, R.id.notification_rel, R.id.mLlConfigBackup,
            R.id.mTvRemove, R.id.mRlDeviceMode, R.id.mTvCancel, R.id.mTvDone, R.id.mRlTabDiagnostics, R.id.mRlTabSetUp, R.id.mLlRma, R.id.mLlTroubleshootDiagnostic, R.id.mLlRegistrationKey,
            R.id.mLlSDM, R.id.mLlVlan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notification_rel:
                openNotifications();
                break;
            case R.id.mRlNewFirmwareAvailable:
                onFirmwareUpgradeClick();
                break;
            case R.id.mLlSatellites:
                onSatellitesClick();
                break;
            case R.id.mLlClients:
                openClients();
                break;
            case R.id.mLlWifi:
                openWifiNetworks();
                break;
            case R.id.mLlLanIp:
                openLanIpSettings();
                break;
            case R.id.mLlConfigBackup:
                openConfigBackup();
                break;
            case R.id.mLlWanIp:
                openWanIpSettings();
                break;
            case R.id.mLlTraffic:
                openTraffic();
                break;
            case R.id.mTvStatistics:
                openStatistics();
                break;
            case R.id.mTvAbout:
                openAbout();
                break;
            case R.id.mTvReboot:
                confirmReboot();
                break;
            case R.id.mTvRemove:
                confirmRemoveDevice();
                break;
            case R.id.mRlDeviceMode:
                onDeviceModeClick();
                break;
            case R.id.mTvCancel:
                setDevicePickerVisible(false);
                break;
            case R.id.mTvDone:
                // Reads the label at the wheel position and compares it with the current label
                // ignoring case. For example, with current mode router and the access point label
                // picked, getDeviceModeValue returns "1" and setOrbiMode("1") is sent. Picking the
                // current label sends nothing. The picker closes either way, and deviceMode
                // changes only when the server confirms.
                this.selectedDeviceMode = (String) this.portWheel.getData().get(portWheel.getCurrentItemPosition());
                if (!this.selectedDeviceMode.equalsIgnoreCase(this.deviceMode)) {
                    setOrbiMode(getDeviceModeValue(0, selectedDeviceMode));
                }
                setDevicePickerVisible(false);
                break;
            case R.id.mRlTabSetUp:
                setSetupTabSelected();
                break;
            case R.id.mRlTabDiagnostics:
                setDiagnosticsTabSelected();
                break;
            case R.id.mLlShareDiagnostics:
                onShareDiagnosticsClick();
                break;
            case R.id.mLlRma:
                openRma();
                break;
            case R.id.mLlTroubleshootDiagnostic:
                openTroubleshoot();
                break;
            case R.id.mLlRegistrationKey:
                openRegistrationKey();
                break;
            case R.id.mLlVlan:
                openVlanNetworks();
                break;
            case R.id.mLlSDM:
                // Opens the diagnostic mode screen for this device id through the shared helper,
                // using getActivity(), which may be null if the fragment is detached.
                CommonCodeUtils.openDiagnosticModeFragment(getActivity(), deviceId);
                break;
        }
    }

    /**
     * Shows the message with a blank title and an OK button.
     */
    private void showMessage(String headerTitle, String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * The third argument is shown as the button text, which is why fetchDeviceInfo passes the OK
     * string there.
     */
    private void showSimpleDialog(Activity mActivity, String message, String title) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "",
                message,
                title,
                null, true);
    }

    /**
     * Loads the picture for the model number from the arguments into the device image view; it is
     * called once from initViews.
     */
    private void loadDeviceImage(String modelNumber) {
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, modelNumber, imageView4);
    }

    /**
     * Handles the reset or reboot reply. serialNo and path are captured so a successful token
     * refresh can send the request again through sendRebootRequest.
     */
    private WebAPIStatusListener createRebootListener(String serialNo, String path) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();
                try {
                    // arguments[0] is the server message and arguments[1] the result code. Code
                    // "1020" is replaced by the fixed reboot text, while any other code or an
                    // empty code shows the server message as is. Cast errors are only logged.
                    String message = (String) arguments[0];
                    String code = (String) arguments[1];

                    if (!TextUtils.isEmpty(code)) {
                        if (code.equalsIgnoreCase("1020")) {
                            showMessage(activity.getResources().getString(R.string.REBOOT),
                                    activity.getResources().getString(R.string.device_reboot_message));
                        } else {
                            showMessage(activity.getResources().getString(R.string.REBOOT), message);
                        }
                    } else {
                        showMessage(activity.getResources().getString(R.string.REBOOT), message);
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(tag, "print exceptions : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                if (arguments != null) {
                    // arguments[3] reports whether a token refresh succeeded. If it did,
                    // sendRebootRequest is called again with serialNo and path. If not, the
                    // progress dialog closes and the server message appears under a reboot title.
                    boolean refreshTokenSuccessStatus = (boolean) arguments[3];
                    if (refreshTokenSuccessStatus) {
                        sendRebootRequest(serialNo, path);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String falseStatusMessage = (String) arguments[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                activity.getResources().getString(R.string.reboot),
                                falseStatusMessage,
                                "OK", null, true);
                    }
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                // A transport failure only logs and closes the progress dialog; the user sees no
                // message.
                if (arguments != null) {
                    NetgearUtils.showLog(tag, "Reboot Error Response : " + arguments[0]);
                    NetgearUtils.hideProgressDialog();
                }
            }
        };
    }

    /**
     * Every branch acts only while a dashboard of this class is the current fragment on
     * MainDashBoard, so a reply that arrives after the user left does not touch the hidden screen.
     */
    private WebAPIStatusListener createDeviceInfoListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                HeaderManagerWithEditName.getInstance().setProgressLoader(false);
                if (MainDashBoard.currentFragment instanceof OrbiProInfo) {
                    dismissPullToRefresh();
                    setLastUpdatedTime();
                    if (arguments != null) {
                        // The parsed JSON reply is the first element of the Object[] passed as
                        // arguments[2].
                        JSONObject responseObject = (JSONObject) ((Object[]) arguments[2])[0];
                        parseDeviceInfo(responseObject);
                    } else {
                        NetgearUtils.showErrorLog(tag, " Argument's are null");
                    }
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                if (arguments != null) {
                    // A successful token refresh repeats the same GET. Otherwise the spinner
                    // stops, the refresh time updates, controls are disabled, and the server
                    // message is shown.
                    boolean refreshTokenSuccessStatus = (boolean) arguments[3];
                    if (refreshTokenSuccessStatus) {
                        fetchDeviceInfo();
                    } else {
                        if (MainDashBoard.currentFragment instanceof OrbiProInfo) {
                            NetgearUtils.hideProgressDialog();
                            dismissPullToRefresh();
                            setLastUpdatedTime();
                            String fActualResponse = (String) arguments[0];
                            showCommunicationError();

                            String errorCode = "";
                            if (arguments.length > 1) {
                                errorCode = (String) arguments[1];
                            }
                            // Error code "10000" swaps the server text for the localized
                            // device-added-wait message; any other code shows the server text as
                            // received.
                            if (activity != null && "10000".equals(errorCode)) {
                                fActualResponse = activity.getResources().getString(R.string.device_added_wait_few_minutes);
                            }
                            showErrorDialog(fActualResponse);
                        }
                    }
                }

            }

            @Override
            public void failureStatus(Object... arguments) {
                // A transport failure ends the refresh state and shows showServerError, whose
                // buttons both leave this screen.
                if (arguments != null && MainDashBoard.currentFragment instanceof OrbiProInfo) {
                    NetgearUtils.hideProgressDialog();
                    dismissPullToRefresh();
                    setLastUpdatedTime();
                    HeaderManagerWithEditName.getInstance().setProgressLoader(false);
                    final String failureStatus = (String) arguments[0];
                    NetgearUtils.showLog(tag, " Response: " + failureStatus);
                    showServerError(failureStatus);
                }
            }
        };
    }

    /**
     * mChangedNameList is captured so a token refresh can resend the same rename and so
     * handleNameResponse can take the new name from it.
     */
    private WebAPIStatusListener createRenameListener(ArrayList<DiscoveredDeviceModel> mChangedNameList) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                try {
                    if (arguments != null) {
                        // The reply is split by parseNameYourDeviceResponse into success and
                        // failure lists at indexes 0 and 1; any cast or parse error is only
                        // logged.
                        final JSONObject response = (JSONObject) ((Object[]) arguments[2])[0];
                        Object[] responseObject = ParsingUtils.parseNameYourDeviceResponse(response);
                        ArrayList<GetDeviceListModel> success_deviceList = (ArrayList<GetDeviceListModel>) responseObject[0];
                        ArrayList<GetDeviceListModel> failure_deviceList = (ArrayList<GetDeviceListModel>) responseObject[1];

                        handleNameResponse(success_deviceList, failure_deviceList, mChangedNameList);
                    } else {
                        NetgearUtils.showLog(tag, "arguments null");

                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(tag, "print exceptions : " + e.getMessage());
                }

            }

            @Override
            public void falseStatus(Object... arguments) {
                NetgearUtils.hideProgressDialog();

                if (arguments != null) {
                    // A successful token refresh resends the rename. Otherwise the server message
                    // is shown, and the progress dialog was already closed above.
                    boolean refreshTokenSuccessStatus = (boolean) arguments[3];
                    if (refreshTokenSuccessStatus) {
                        renameDevices(mChangedNameList);
                    } else {
                        String falseStatusMessage = (String) arguments[0];
                        NetgearUtils.showLog(tag, "False Response : " + falseStatusMessage);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", falseStatusMessage,
                                activity.getResources().getString(R.string.ok), null, true);

                    }
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                if (arguments != null) {
                    NetgearUtils.hideProgressDialog();

                    String failResponse = (String) arguments[0];
                    NetgearUtils.showLog(tag, " Failure Response : " + failResponse);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", failResponse,
                            activity.getResources().getString(R.string.ok), null, true);
                }
            }
        };
    }

    /**
     * Continue sends reboot type "0" only when online. Offline, nothing happens and no message is
     * shown.
     */
    private void showRebootConfirmation() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                activity.getResources().getString(R.string.device_reboot),
                activity.getResources().getString(R.string.reboot_message_text),
                activity.getResources().getString(R.string.Continue), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        if (NetgearUtils.isOnline(activity)) {
                            sendRebootRequest(serialNumber, "0");
                        }
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, true);
    }

    /**
     * Only onRefresh has an effect; the distance and enable callbacks just log.
     */
    private void assignClicks() {
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                onRefreshDashBoard();
            }

            @Override
            public void onPullDistance(int distance) {
                NetgearUtils.showLog(tag, "Swipe to onPullDistance called : " + distance);
            }

            @Override
            public void onPullEnable(boolean enable) {
                NetgearUtils.showLog(tag, "Swipe to onPullEnable  called : " + enable);
            }
        });
    }

    /**
     * A pull while a fetch started by a pull is still running only stops the spinner. Otherwise it
     * shows the spinner and loading bar, marks the refresh, and fetches. Each reply branch of the
     * info listener clears the mark through dismissPullToRefresh, except the token-refresh retry.
     */
    public void onRefreshDashBoard() {
        NetgearUtils.showLog(tag, "Swipe to refresh called");
        if (isRefreshing) {
            dismissPullToRefresh();
        } else {
            if (mSwipeRefreshLayout != null) {
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                loadingBar.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
            }
            isRefreshing = true;
            fetchDeviceInfo();
        }
    }

    /**
     * Builds the dashboard URL from the device id and the cloud id and sends an empty JSON body
     * with GET; the reply goes to createDeviceInfoListener. Offline, it shows the no-connection
     * dialog and ends the refresh state at once.
     */
    private void fetchDeviceInfo() {
        if (NetgearUtils.isOnline(activity)) {
            JSONObject jsonObject = new JSONObject();
            String url = (AppConstants.WEBSERVICE_API_URL + "device/v2/deviceInfo/" + deviceId + "/ORBI/dashboard/" + dataManager.getUserOneCloudID()).trim();
            NetgearUtils.showLog(this.tag, "Get Ap Info API Url : " + url + "\n Request : \n" + jsonObject);
            callAPI(new ApiJsonObjectRequestBuilder
                    .Builder()
                    .methodType(Request.Method.GET)
                    .url(url)
                    .jObjRequest(jsonObject)
                    .isShowDialog(false)
                    .isUseSupportUserId(true)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait))
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build(), createDeviceInfoListener());
        } else {
            showSimpleDialog(activity, activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok));
            dismissPullToRefresh();
        }
    }

    /**
     * Hides the main header and footer, then refetches on every resume, so returning from any
     * sub-screen shows fresh data. The fetch runs only when this class is the current fragment on
     * MainDashBoard.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        if (MainDashBoard.currentFragment instanceof OrbiProInfo) {
            HeaderManagerWithEditName.getInstance().setProgressLoader(false);
            if (mSwipeRefreshLayout != null) {
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                loadingBar.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
            }
            fetchDeviceInfo();
        } else {
            NetgearUtils.showLog(this.tag, "last element is not Switch Info fragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; bound view fields must not be touched after this.
        unbinder.unbind();
    }

    /**
     * The emitted value is ignored; success always commits selectedDeviceMode.
     */
    private void onDeviceModeChanged(String deviceMode) {
        onDeviceModeChangeSuccess();
    }

    /**
     * The centre tap opens rename for permission types 1 and 3. The right tap records the serial
     * number and starts the support flow, hiding the progress view in its callback. The left tap
     * goes back.
     */
    private HeaderWithEditNameClickListener createHeaderListener() {
        return new HeaderWithEditNameClickListener() {
            @Override
            public void onClickOfHeaderCenterView() {
                int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
                if (userPermissionType == 1 || userPermissionType == 3) {
                    showEditNameDialog(deviceName);
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                CommonAccountManager
                        .getInstance().setDeviceSerialNumber(serialNumber);
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                CommonAccountManager.getInstance().startSupportSDK(getActivity(), () ->
                        showHideProgressDialog("", View.GONE));
            }

            @Override
            public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }
        };
    }

    /**
     * Called by the view model when a mode change fails. It puts back the last confirmed label
     * over the picked one, closes the progress view, and shows args[0], or a generic message when
     * it is empty.
     */
    @Override
    public void handleErrorMessage(Object... args) {

        mTvDeviceModeName.setText(this.deviceMode);
        showHideProgressDialog("", View.GONE);

        String message = (String) args[0];
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.some_error_occurred);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message,
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {

                    }

                    @Override
                    public void onClickOfPositive() {

                    }
                }, false);
    }

    /**
     * OK on the setup prompt checks ipConflictSt. "1" shows the IP conflict dialog first; empty or
     * any other value goes straight to navigateToSetup.
     */
    private void showDayZeroPopup() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                activity.getResources().getString(R.string.orbi_pro_day_zero_title),
                activity.getResources().getString(R.string.popup_msg_for_day_zero_mode),
                activity.getResources().getString(R.string.ok_caps), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {

                    }

                    @Override
                    public void onClickOfPositive() {
                        if (TextUtils.isEmpty(deviceModel.getIpConflictSt())) {
                            navigateToSetup();
                        } else if (deviceModel.getIpConflictSt().equals("1")) {
                            showIpConflictDialog();
                        } else {
                            navigateToSetup();
                        }
                    }
                }, true);
    }

    /**
     * The dialog is told whether longer names are supported, from the argument flag. Confirmed
     * names go to renameDevices.
     */
    private void showEditNameDialog(String deviceName) {
        CustomDialogUtils.showEditNameDialog(activity, deviceId,
                isDeviceNameLengthSupported, "ORBI", deviceName, this::renameDevices);
    }

    /**
     * An empty message is replaced by the server-not-responding text, so the dialog never appears
     * blank.
     */
    private void showErrorDialog(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = activity.getString(R.string.server_not_responding);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMessage,
                activity.getResources().getString(R.string.ok), null, true);
    }

    private void setDiagnosticsTabSelected() {
        this.mLlSetUp.setVisibility(View.GONE);
        this.mLayoutDiagnostics.setVisibility(View.VISIBLE);
        this.mTvTabSetUp.setTextColor(ContextCompat.getColor(this.activity, R.color.slateGrey));
        this.mTvTabDiagnostics.setTextColor(ContextCompat.getColor(this.activity, R.color.barney));
        this.mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.paleGrey));
        this.mRlTabInRight.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.barney));
    }

    private void setDevicePickerVisible(boolean isVisible) {
        if (isVisible) {
            this.mRlPicker.setVisibility(View.VISIBLE);
        } else {
            mRlPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the wheel with the option labels and selects selectValue only when it is in the list.
     * An empty label from an unknown mode code leaves the position unchanged.
     */
    private void setupPicker(String type, List<String> list, String selectValue) {
        this.portWheel.setData(list);
        this.mPickerTitle.setText(type);
        if (list.contains(selectValue)) {
            this.portWheel.setSelectedItemPosition(list.indexOf(selectValue));
        }
    }

    /**
     * Puts the screen into its blocked state. The heading falls back to the model number when no
     * name is known, the status shows the communication error in red and is reported through event
     * tracking, every action row is disabled, the device mode row is dimmed to 0.5 and 0.3, and
     * the icons turn grey. Nothing happens once the activity is finishing.
     */
    private void showCommunicationError() {
        if (activity != null && !activity.isFinishing()) {
            if (HeaderManagerWithEditName.getInstance() != null) {
                if (this.deviceName.isEmpty()) {
                    HeaderManagerWithEditName.getInstance().setHeading(true, modelNumber, activity);
                }
            }


            if (mTvModel != null) {
                if (TextUtils.isEmpty(modelNumber)) {
                    mTvModel.setText(activity.getResources().getString(R.string.model_with_na));
                } else {
                    String modelText = activity.getResources().getString(R.string.model)
                            + ": "
                            + modelNumber;
                    mTvModel.setText(modelText);
                }
            }

            if (mTvStatus != null) {
                mTvStatus.setText(activity.getResources().getString(R.string.error_in_communicating));
                mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                NetgearUtils.airshipEventTrack(mTvStatus.getText().toString(),
                        "ORBI", modelNumber);
            }
            mLlClients.setEnabled(false);
            mLlTraffic.setEnabled(false);
            mLlLanIp.setEnabled(false);
            mLlWanIp.setEnabled(false);
            mLlWifi.setEnabled(false);

            mTvStatistics.setEnabled(false);
            mTvReboot.setEnabled(false);
            mTvAbout.setEnabled(false);
            mTvUpgradeNow.setEnabled(false);
            notificationRel.setEnabled(false);
            mRlDeviceMode.setEnabled(false);
            mRlTabDiagnostics.setEnabled(false);
            mRlTabSetUp.setEnabled(false);
            mLlSatellites.setEnabled(false);
            mLlConfigBackup.setEnabled(false);
            mLlShareDiagnostics.setEnabled(false);

            mTvDeviceModeName.setAlpha(0.5f);
            mTvDeviceMode.setAlpha(0.5f);
            mIvDeviceMode.setAlpha(0.3f);

            mLlRma.setEnabled(false);
            mLlTroubleshootDiagnostic.setEnabled(false);
            setIconsEnabled(true);
            mLlRegistrationKey.setEnabled(false);
            mLlSDM.setEnabled(false);
        }
    }

    /**
     * Both dialog buttons go back, so a transport failure on the info request always closes this
     * dashboard once the user dismisses the dialog.
     */
    private void showServerError(final String messages) {
        String msg = messages;
        if (TextUtils.isEmpty(msg)) {
            msg = activity.getString(R.string.server_not_responding);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg,
                activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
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


    /**
     * Clears isRefreshing and hides the swipe spinner, loading bar and progress. Each end of a
     * fetch calls it, and so does a repeated pull.
     */
    private void dismissPullToRefresh() {
        isRefreshing = false;
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            loadingBar.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one PUT for all changed names to the network's device config URL, built from the
     * network id and cloud id. Example body: {"deviceInfo":[{"deviceId":"<id>","deviceName":"<new
     * name>"}]}. Offline, it only shows the no-connection dialog.
     */
    private void renameDevices(ArrayList<DiscoveredDeviceModel> mChangedNameList) {
        if (NetgearUtils.isOnline(activity)) {
            try {
                NetgearUtils.showLog(tag, "mChangedNameList.size()" + mChangedNameList.size());
                JSONObject jsonObject = new JSONObject();
                JSONArray deviceInfo = new JSONArray();
                for (int i = 0; i < mChangedNameList.size(); i++) {
                    JSONObject deviceInfoSub = new JSONObject();
                    String oldDeviceId = mChangedNameList.get(i).getDeviceId();
                    String changedDeviceName = mChangedNameList.get(i).getName();
                    NetgearUtils.showLog(tag, " Device ID : " + oldDeviceId + " Device NAme : " + changedDeviceName);
                    deviceInfoSub.put("deviceId", oldDeviceId);
                    deviceInfoSub.put("deviceName", changedDeviceName);
                    deviceInfo.put(deviceInfoSub);
                }
                jsonObject.put("deviceInfo", deviceInfo);
                String networkID = dataManager.getNetworkID();
                String userOneCloudID = dataManager.getUserOneCloudID();
                String url;
                url = AppConstants.WEBSERVICE_API_URL
                        + "device/v1/config/devices/"
                        + networkID + "/" + userOneCloudID;
                url = url.trim();
                callAPI(new ApiJsonObjectRequestBuilder
                        .Builder()
                        .methodType(Request.Method.PUT)
                        .url(url)
                        .jObjRequest(jsonObject)
                        .isShowDialog(true)
                        .contentType("application/json")
                        .headerType(AppConstants.ACCOUNT_HEADER)
                        .build(), createRenameListener(mChangedNameList));

            } catch (Exception e) {
                NetgearUtils.showLog(tag, "print exception" + e.getMessage());
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Sends the numeric mode code, "0" or "1", through the view model while a progress view is
     * shown. A JSONException from building the call closes the progress view. Offline, the base
     * class no-internet popup is shown instead.
     */
    private void setOrbiMode(String value) {
        if (isOnline()) {
            try {
                if (getActivity() != null) {
                    showHideProgressDialog(getActivity().getString(R.string.please_wait), View.VISIBLE);
                    this.deviceModeVM.callSetOrbiModeApi(this.deviceModel.getDeviceId(), value);
                }
            } catch (JSONException e) {
                showHideProgressDialog("", View.GONE);
                NetgearUtils.showErrorLog(tag, e.getMessage());
            }
        } else {
            this.showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * Shows the IP conflict warning. Continue still goes to navigateToSetup; the other button does
     * nothing.
     */
    private void showIpConflictDialog() {
        CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(activity,
                activity.getResources().getString(R.string.orbi_pro_ip_conflict_title),
                activity.getResources().getString(R.string.orbi_pro_ip_conflict_msg),
                activity.getResources().getString(R.string.Continue), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {

                    }

                    @Override
                    public void onClickOfPositive() {
                        navigateToSetup();
                    }
                }, false, false);
    }
}
