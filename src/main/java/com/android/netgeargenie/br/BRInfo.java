/*
 * Shows the dashboard for one device of the BR kind: it reads the device passed in the fragment
 * arguments, binds the layout with ButterKnife, and asks BRInfoVM to load device info on every
 * resume while it is the current fragment, and on each pull-to-refresh. LiveData from BRInfoVM and
 * PrInfoAndBrInfoVM come back into handlers that enable or disable the tiles, fill the labels,
 * rebuild the port diagram and report rename results. The views start disabled and are enabled
 * only when the loading LiveData emits true. Most response handlers first check that
 * MainDashBoard.currentFragment is still this fragment, so a late response never touches a screen
 * the user has left. Clicks open other screens through Intents or MainDashBoard.pushFragments,
 * passing the serial number, names and ids gathered in fields. When the reported model matches
 * br1000Model, several tiles are relabelled and their clicks are routed to other actions.
 */
package com.android.netgeargenie.br;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.about.BrAndPrAbout;
import com.android.netgeargenie.br.attcheddevices.BrAttachedDevicesFragment;
import com.android.netgeargenie.br.brtraffic.BrTrafficFragment;
import com.android.netgeargenie.br.commonclasses.InflateBrPortStructureView;
import com.android.netgeargenie.br.commonclasses.OnBrPortViewClickListener;
import com.android.netgeargenie.br.dhcpserver.DHCPServersListScreen;
import com.android.netgeargenie.br.portconfig.BrPortStatus;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingFragment;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BRInfoGetResponse;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.pr.PrInfoAndBrInfoVM;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.rmadevices.RMAOptionsScreen;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Device dashboard fragment for BR devices.
 */

public class BRInfo extends BaseFragment implements ShowCommonErrorMessageNavigator, OnBrPortViewClickListener, BrInfoNavigator {

    /**
     * Used as the log tag and also passed as the "fromScreen" value to the About screen.
     */
    private static final String logTag = BRInfo.class.getSimpleName();

    Unbinder unbinder;

    @BindView(R.id.llThirdRow) LinearLayout llThirdRow;
    /**
     * Starts as an empty model and is replaced by the "selected_br_model" argument when present;
     * child screens receive it, and a successful rename writes the new name into it.
     */
    GetDeviceListModel deviceModel;
    @BindView(R.id.mIvDevice) ImageView mIvDevice;
    @BindView(R.id.mLayoutDiagnostics) LinearLayout mLayoutDiagnostics;
    @BindView(R.id.mLlConfigBackup) LinearLayout mLlConfigBackup;
    @BindView(R.id.mLlConnectedClients) LinearLayout mLlConnectedClients;
    @BindView(R.id.mLlFactorReset) LinearLayout mLlFactorReset;
    @BindView(R.id.mLlIp) LinearLayout mLlIp;
    @BindView(R.id.mLlLanIp) LinearLayout mLlLanIp;
    @BindView(R.id.mLlPortTabLayout) LinearLayout mLlPortTabLayout;
    @BindView(R.id.mLlPorts) LinearLayout mLlPorts;
    @BindView(R.id.mLlRegistrationKey) LinearLayout mLlRegistrationKey;
    @BindView(R.id.mLlRma) LinearLayout mLlRma;
    @BindView(R.id.mLlSDM) LinearLayout mLlSDM;
    @BindView(R.id.mLlShareDiagnostics) LinearLayout mLlShareDiagnostics;
    @BindView(R.id.mLlTestVpnConnection) LinearLayout mLlTestVpnConnection;
    @BindView(R.id.mLlTraffic) LinearLayout mLlTraffic;
    @BindView(R.id.mLlTroubleShoot) LinearLayout mLlTroubleShoot;
    @BindView(R.id.mLlTroubleshootDiagnostic) LinearLayout mLlTroubleshootDiagnostic;
    @BindView(R.id.mLlVlanInUse) LinearLayout mLlVlanInUse;
    @BindView(R.id.mLlVpn) LinearLayout mLlVpn;
    @BindView(R.id.mLlWanIp) LinearLayout mLlWanIp;
    @BindView(R.id.loading_progress) ProgressBar mPBarSwipeRefresh;
    @BindView(R.id.mRefreshLayout) SuperSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_bar) RelativeLayout mRlLoadingBar;
    @BindView(R.id.mRlNewFirmwareAvailable) RelativeLayout mRlNewFirmwareAvailable;
    @BindView(R.id.notification_rel) RelativeLayout mRlNotification;
    @BindView(R.id.mRlTabInLeft) RelativeLayout mRlTabInLeft;
    @BindView(R.id.mRlTabInRight) RelativeLayout mRlTabInRight;
    @BindView(R.id.mRlTabPorts) RelativeLayout mRlTabPorts;
    @BindView(R.id.mTvAbout) CustomTextView mTvAbout;
    @BindView(R.id.mTvBRLedLegend) CustomTextView mTvBRLedLegend;
    @BindView(R.id.mTvConnectedClients) CustomTextView mTvConnectedClients;
    @BindView(R.id.mTvCustomGrp) CustomTextView mTvCustomGrp;
    @BindView(R.id.mTvDeviceStatus) CustomTextView mTvDeviceStatus;
    @BindView(R.id.mTvFirmwareVersion) CustomTextView mTvFirmwareVersion;
    @BindView(R.id.mTvIp) CustomTextView mTvIp;
    @BindView(R.id.mTvLanIpAddress) CustomTextView mTvLanIpAddress;
    @BindView(R.id.mTvLastUpdatedTime) CustomTextView mTvLastUpdated;
    @BindView(R.id.mTvMac) CustomTextView mTvMac;
    @BindView(R.id.mTvModel) CustomTextView mTvModel;
    @BindView(R.id.mTvName) CustomTextView mTvName;
    @BindView(R.id.mTvPoe) CustomTextView mTvPoe;
    @BindView(R.id.mTvReboot) CustomTextView mTvReboot;
    @BindView(R.id.mTvStatisics) CustomTextView mTvStatisics;
    @BindView(R.id.mTvTabDiagnostics) CustomTextView mTvTabDiagnostics;
    @BindView(R.id.mTvTabPorts) CustomTextView mTvTabPorts;
    @BindView(R.id.mTvTraffic) CustomTextView mTvTraffic;
    @BindView(R.id.mTvUptime) CustomTextView mTvUptime;
    @BindView(R.id.mTvVlanInUse) CustomTextView mTvVlanInUse;
    @BindView(R.id.mTvVpn) CustomTextView mTvVpn;
    @BindView(R.id.mTvVpnTitle) CustomTextView mTvVpnTitle;
    @BindView(R.id.mTvWanIp) CustomTextView mTvWanIp;
    @BindView(R.id.mView4) View mView4;
    /**
     * Filled by AndroidSupportInjection.inject at the start of onCreateView, so none of these may
     * be used before that call.
     */
    @Inject BRInfoVM viewModel;
    @Inject PrInfoAndBrInfoVM prBrViewModel;
    @Inject DataManager dataManager;
    private View rootView;
    private Activity activity;
    /**
     * Comes from the argument model and is forwarded to port status, statistics, factory reset and
     * device removal.
     */
    private String deviceType;
    @BindView(R.id.tvDiagnosticMode) CustomTextView tvDiagnosticMode;
    @BindView(R.id.tvRegistrationKey) CustomTextView tvRegistrationKey;
    @BindView(R.id.tvTestVpn) CustomTextView tvTestVpn;
    /**
     * Seeded from the arguments and overwritten by a non-empty serial in each device info
     * response.
     */
    private String serialNo;
    private String deviceName;
    /**
     * Read from the "device_id" argument. It differs from listDeviceId, which comes from the
     * argument model: deviceId is used to match rename results and for the port view,
     * troubleshooting and diagnostic mode, while listDeviceId is used for the dashboard load and
     * most child screens.
     */
    private String deviceId;
    private String modelName;
    /**
     * When true it blocks port clicks, device removal and renaming; the shown code leaves it
     * false.
     */
    private boolean isLocked = false;
    /**
     * Holds the list last submitted for renaming; on a matching success its first entry supplies
     * the new name.
     */
    private ArrayList<DiscoveredDeviceModel> discoveredDevices = new ArrayList<>();
    /**
     * True from the moment a pull-to-refresh starts a load until dismissPullToRefresh runs, so a
     * second pull in that window cancels the spinner instead of sending another request.
     */
    private boolean isRefreshing = false;
    private boolean fromNetwork = false;
    /**
     * Only the value "1" allows the VPN group list and the VPN test. It stays "1" until a response
     * carries a non-null instant VPN status.
     */
    private String instantVpnStatus = "1";
    /**
     * Compared exactly, case included, with the model in each response to decide whether
     * applyBr1000Layout runs.
     */
    private String br1000Model = "BR1000";
    /**
     * Makes sure the in-app review prompt is requested at most once per fragment instance, however
     * many "connected" responses arrive.
     */
    private boolean isReviewShown = false;
    /**
     * Set only by applyBr1000Layout, so it is false until the first response naming that model has
     * been applied.
     */
    private boolean isBr1000 = false;
    private String listDeviceId = "";
    /**
     * Passed unchanged to the edit-name dialog.
     */
    private boolean deviceNameLenSupported = false;
    /**
     * A non-empty value means the device belongs to a device group. That blocks VPN setup and port
     * status, and it shows the group label.
     */
    private String customGroupId = "";
    private String groupName = "";
    /**
     * The last response applied while this fragment was current; it is null before that, and
     * several handlers check it or rely on it.
     */
    private BRInfoGetResponse.DeviceInfoBean deviceInfo;

    /**
     * Permission types 1 and 3 open the RMA options; any other value does nothing and shows no
     * message.
     */
    private void openRmaIfPermitted() {
        int permissionType = NetgearUtils.getUserPermissionType(activity, true,
                false);
        if (permissionType == 1 || permissionType == 3) {
            openRmaOptions();
        }
    }

    /**
     * Builds the result message with NetgearUtils.handleSuccessRes, then scans the success list
     * for an entry whose id matches deviceId (case-insensitive) and whose result code is not
     * "9001". For each such entry, it copies the submitted name into the fields, the cached info
     * and the header. For example, a success entry for this device with code "0" renames the
     * header, while the same entry with "9001" leaves every name unchanged, and the message dialog
     * is shown in both cases.
     */
    private void handleEditNameResponse(ArrayList<GetDeviceListModel> successList, ArrayList<GetDeviceListModel>errorList) {
        String message = NetgearUtils.handleSuccessRes(activity,successList,errorList, deviceId);

        if(successList != null && !successList.isEmpty()){
            for (int i = 0; i < successList.size(); i++) {
                if (successList.get(i).getDeviceId().equalsIgnoreCase(deviceId) &&
                        !successList.get(i).getResultCode().equalsIgnoreCase("9001")) {
                    // The new name is taken from discoveredDevices, the list editDeviceName
                    // stored, not from the response entry; with an empty list nothing is renamed.
                    if(discoveredDevices != null && !discoveredDevices.isEmpty()) {
                        deviceName = discoveredDevices.get(0).getName();
                        deviceModel.setDeviceName(deviceName);
                        if (deviceInfo != null) {
                            deviceInfo.setDeviceName(deviceName);
                        }
                        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
                    }
                }
            }
        }
        // Closes the progress dialog opened in editDeviceName whether or not any entry matched,
        // then shows the message with a single OK button.
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                activity.getResources().getString(R.string.ok),null,true);
    }

    // Opens WAN IP settings for BR1000 or the VPN group list otherwise, unless the device is in a device group.
    private void handleVpnClick() {
        // TextUtils.isEmpty is also true for null, so a missing group id counts as "not in a
        // group".
        if (TextUtils.isEmpty(customGroupId)) {
            // On BR1000 this tile is relabelled WAN IP by applyBr1000Layout, so it opens the WAN
            // IP settings instead of the VPN group list.
            if(isBr1000){
                openWanIpSettings();
            }else{
                openVpnGroupList();
            }
        } else {
            // Device Group Id available so can't configure VPN
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.cannot_configure_vpn_group),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * enable or disable views
     * @param loader true/false
     */
    private void updateViewsEnabled(Boolean loader) {
        // Boolean.TRUE.equals treats a null emission as false, so null disables the views instead
        // of failing on unboxing.
        if (Boolean.TRUE.equals(loader)) {
            enableAllViews();
        } else {
            disableAllViews();
        }
    }

    /** Update UI from API response and set current fragment check to avoid null exception */
    private void onDeviceInfoReceived(BRInfoGetResponse.DeviceInfoBean deviceInfo) {
        // Drops the response when another fragment is current; the cached deviceInfo then keeps
        // its previous value.
        boolean isDashboardVisible = MainDashBoard.currentFragment instanceof BRInfo;
        if (isDashboardVisible) {
            // Refresh UI is reset and the time stamped before the fields are applied, so a
            // last-seen text written by updateDeviceStatus for a disconnected device replaces the
            // "last refreshed" text, not the other way round.
            dismissPullToRefresh();
            setLastUpdatedTime();
            updateFromDeviceInfo(deviceInfo);
            // Cached only after updateFromDeviceInfo, so during that update the field still holds
            // the previous response; the update methods read their parameter instead.
            this.deviceInfo = deviceInfo;
        }
    }

    /**
     * The rename LiveData carries an Object array with the success list at index 0 and the error
     * list at index 1; null or shorter arrays are ignored.
     */
    private void onEditNameResult(Object[] result) {
        if (result != null && result.length > 1) {
            ArrayList<GetDeviceListModel> successList = (ArrayList<GetDeviceListModel>) result[0];
            ArrayList<GetDeviceListModel> errorList = (ArrayList<GetDeviceListModel>) result[1];
            handleEditNameResponse(successList,errorList);
        }
    }

    /**
     * Callback from the edit-name dialog. The submitted list is stored first so
     * handleEditNameResponse can read the new name when the result arrives through the LiveData.
     */
    private void editDeviceName(ArrayList<DiscoveredDeviceModel> discoverDeviceList) {
        try {
            discoveredDevices = discoverDeviceList;
            if (NetgearUtils.isOnline(activity)) {
                // The second argument 0 equals View.VISIBLE; this file passes 0 with a "please
                // wait" text and 8 (View.GONE) with an empty text once an answer comes back.
                showHideProgressDialog(getResources().getString(R.string.please_wait), 0);
                prBrViewModel.callEditDeviceNameApi(discoverDeviceList);
            } else {
                handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            // Any exception here is logged and turned into the generic error dialog, because
            // handleErrorMessage is called with no arguments.
            NetgearUtils.showErrorLog(logTag, "print exception : " + e.getMessage());
            handleErrorMessage();
        }
    }

    /** Observe viewModel LiveData and delegate to handler methods for detailed logic */
    private void observeViewModels() {
        // Every observer is tied to getViewLifecycleOwner, so it stops when the view is destroyed
        // and is registered again on the next onCreateView. This must run after ButterKnife
        // binding because every handler touches bound views.
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);

        // True enables every tile and false disables them again, also resetting the status text to
        // the communication error.
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::updateViewsEnabled);

        viewModel.getDeviceInfoLiveData().observe(getViewLifecycleOwner(), this::onDeviceInfoReceived);

        prBrViewModel.getMutableEditNameResponse().observe(getViewLifecycleOwner(), this::onEditNameResult);

        // Each emission rebuilds the port diagram through addPortStructureView.
        viewModel.getPortViewModelLiveData().observe(getViewLifecycleOwner(),this::addPortStructureView);
    }

    /**
     * Opens the backup list scoped to this device; the id comes from listDeviceId, not deviceId.
     */
    private void openConfigBackup(){
        Intent configBackupIntent = new Intent(activity, ConfigBackupListActivity.class);
        configBackupIntent.putExtra("backupLevel", "deviceLevel");
        // device related details
        configBackupIntent.putExtra("serialNo", serialNo);
        configBackupIntent.putExtra("deviceName", deviceName);
        configBackupIntent.putExtra("device_id", listDeviceId);
        startActivity(configBackupIntent);
    }

    private void openVlanList(){
        // The VLAN list receives only the group id, which may be empty.
        Intent vlanListIntent = new Intent(activity, VLANListScreen.class);
        vlanListIntent.putExtra("customGroupId", customGroupId);
        startActivity(vlanListIntent);
    }

    private void openRmaOptions(){
        Intent rmaIntent = new Intent(activity, RMAOptionsScreen.class);
        rmaIntent.putExtra("isSetupWifi", false);
        rmaIntent.putExtra("FromNetwork", fromNetwork);
        rmaIntent.putExtra("serialNo", serialNo);
        rmaIntent.putExtra("deviceName", deviceName);

        // The status sent here comes from the argument list model, not from the refreshed
        // deviceInfo.
        rmaIntent.putExtra("device_status", deviceModel.getPriStatus());
        rmaIntent.putExtra("device_id",listDeviceId);
        startActivity(rmaIntent);
    }

    /**
     * Needs an attached activity and a writable feature. With instant VPN "1", a non-empty team id
     * shows a prompt whose OK runs the server test, and an empty team id only shows an
     * informational dialog; any other VPN status shows the unsupported message. The team id is
     * read from deviceInfo, which is filled by the first response.
     */
    private void testVpnConnection(){
        if (activity != null) {
            if (CommonCodeUtils.isWritableFeature(activity)) {
                if ("1".equalsIgnoreCase(instantVpnStatus)) {
                    if (!TextUtils.isEmpty(deviceInfo.getTeamId())) {
                        showVpnTestResult(activity.getResources().getString(R.string.test_vpn_connection_between_br_and_vpn_server),true);
                    } else {
                        showVpnTestResult(activity.getResources().getString(R.string.device_not_associated_with_any_vpn_group), false);
                    }
                } else {
                    showInstantVpnUnsupported();
                }
            }
        }
    }

    /**
     * The traffic screen gets listDeviceId and the BR1000 flag, and is pushed onto the
     * "tab_device_bar" stack.
     */
    private void openTrafficFragment(){
        Bundle trafficArgs = new Bundle();
        trafficArgs.putString("deviceId", listDeviceId);
        trafficArgs.putBoolean("fromBr1000Dashboard", isBr1000);
        Fragment trafficFragment = new BrTrafficFragment();
        trafficFragment.setArguments(trafficArgs);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", trafficFragment, true);
    }

    /**
     * Does nothing until deviceInfo has been loaded. When both firmware flags are "0" it reports
     * that troubleshooting is unsupported. Otherwise it proceeds only for status "1" or "17" and a
     * writable user; any other status gets the online-only message. For example, flags "0"/"1"
     * with status "0" give the online-only message.
     */
    private void openTroubleshoot(){
        if (deviceInfo != null) {
            // Both flags must equal "0" to block; a single non-"0" or null flag lets the status
            // check run.
            if ("0".equals(deviceInfo.getFwValidForDnsSupport()) && "0".equals(deviceInfo.getIsFwValidForSpeedTest())) {
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_not_supported), activity.getString(R.string.ok));
            } else if (deviceInfo.getPriStatus().equals("1") || deviceInfo.getPriStatus().equals("17")) {
                // The writable check can reject the request; in that case the screen simply does
                // not open.
                if (getActivity() != null && NetgearUtils.isWritable(getActivity(), true)) {
                    Intent troubleshootIntent = new Intent(activity, TroubleshootOptionActivity.class);
                    troubleshootIntent.putExtra("serialNo", serialNo);
                    troubleshootIntent.putExtra("deviceName", deviceName);
                    troubleshootIntent.putExtra("device_id", deviceId);
                    troubleshootIntent.putExtra("dns_firmware_supported", deviceInfo.getFwValidForDnsSupport());
                    troubleshootIntent.putExtra("speed_test_firmware_supported", deviceInfo.getIsFwValidForSpeedTest());
                    startActivity(troubleshootIntent);
                }
            } else {
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_available_for_online),
                        activity.getString(R.string.ok));
            }
        }
    }

    /**
     * Type "1" picks the reset title and message, and any other value picks the reboot ones. The
     * request path is the same for both. The progress dialog opens before the online check, so the
     * offline branch relies on handleErrorMessage to close it, which happens only while this
     * fragment is current.
     */
    private void rebootDevice(String type) {
        NetgearUtils.showLog(logTag, "type : " + type);
        String title = "";
        if (type.equalsIgnoreCase("1")) { // Reset
            title = activity.getResources().getString(R.string.resetting_device_title);
        } else {
            title = activity.getResources().getString(R.string.device_reboot);
        }
        String message = "";
        if (type.equalsIgnoreCase("1")) { // Reset
            message = activity.getResources().getString(R.string.resetting_device_message);
        } else {
            message = activity.getResources().getString(R.string.rebooting_device_message);
        }
        NetgearUtils.showProgressDialogWithTitleNBody(activity, title, message, false);
        try {
            if (NetgearUtils.isOnline(activity)) {
                // The only caller in this class passes "0", so this always runs with the reboot
                // wording.
                prBrViewModel.callRebootApi(serialNo, "/BR/deviceReboot");
            } else {
                handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(logTag, "print exception :" + e.getMessage());
            handleErrorMessage();
        }
    }

    /**
     * Makes the whole LED legend text one underlined white link that opens the legend info screen
     * for this device name.
     */
    private void setupLedLegend(){
        String ledLegends = getString(R.string.led_legends);

        // LinkMovementMethod is what delivers taps on a ClickableSpan; without it the span would
        // draw but never fire.
        mTvBRLedLegend.setMovementMethod(LinkMovementMethod.getInstance());
        mTvBRLedLegend.setText(ledLegends, TextView.BufferType.SPANNABLE);

        // This cast works only because the text was set with BufferType.SPANNABLE on the line
        // above.
        Spannable spannableLedLedLegend = (Spannable) mTvBRLedLegend.getText();

        ClickableSpan clickableLedLegend = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireActivity(), BrLegendViewInfo.class);
                intent.putExtra("deviceName", deviceName);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(activity,R.color.white));
            }
        };

        // The span covers the full string from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps it from
        // growing if text is inserted at either end.
        spannableLedLedLegend.setSpan(clickableLedLegend,
                0, ledLegends.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * this will add view at port structure
     * @param model BRPortViewModel
     */

    private void addPortStructureView(BRPortViewModel model){
        // Skipped while another fragment is current or for a null model. Before inflating, the
        // model gets the device id, name and BR1000 flag. The old children are removed so each
        // emission replaces the diagram instead of stacking it, and this fragment is the listener
        // that receives port taps.
        boolean isDashboardVisible = MainDashBoard.currentFragment instanceof BRInfo;
        if (isDashboardVisible && model != null) {
            model.setDeviceId(deviceId);
            model.setDeviceName(deviceName);
            model.setBr1000(isBr1000);
            mLlPorts.removeAllViews();
            InflateBrPortStructureView inflateBrPort = new InflateBrPortStructureView(activity,model,this);
            mLlPorts.addView(inflateBrPort.getView());
        }
    }

    /**
     * Mirror of showPortsTab: it swaps which panel is visible and swaps the barney and slate-grey
     * tab colours.
     */
    private void showDiagnosticsTab() {
        mLayoutDiagnostics.setVisibility(View.VISIBLE);
        mLlPortTabLayout.setVisibility(View.GONE);
        mTvTabDiagnostics.setTextColor(ContextCompat.getColor(activity,R.color.barney));
        mTvTabPorts.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mRlTabInRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
    }

    private void showInstantVpnUnsupported() {
        if (activity != null) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "",
                    activity.getResources().getString(R.string.this_device_does_not_support_instant_vpn_feature),
                    activity.getResources().getString(R.string.ok), null, false);
        }
    }

    private void showPortsTab() {
        // The ports tab header is forced visible here, and this method runs once from onCreateView
        // so the ports panel is the starting tab.
        mRlTabPorts.setVisibility(View.VISIBLE);
        mLlPortTabLayout.setVisibility(View.VISIBLE);
        mLayoutDiagnostics.setVisibility(View.GONE);
        mTvTabPorts.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTabDiagnostics.setTextColor(ContextCompat.getColor(activity,R.color.slateGrey));
        mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(activity,R.color.barney));
        mRlTabInRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Needs a writable feature. If the device is offline when Continue is tapped, nothing happens
     * and no message is shown.
     */
    private void confirmReboot() {
        if (CommonCodeUtils.isWritableFeature(activity)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                    activity.getResources().getString(R.string.device_reboot),
                    activity.getResources().getString(R.string.reboot_message_text),
                    activity.getResources().getString(R.string.Continue),
                    new ChoiceDialogClickListener() {
                        @Override public void onClickOfPositive() {
                            if (NetgearUtils.isOnline(activity)) {
                                rebootDevice("0");
                            }
                        }

                        @Override public void onClickOfNegative() {
                        }
                    }, true);
        }
    }

    /**
     * Hidden when there is no group id; otherwise the device_group format string is filled with
     * groupName.
     */
    private void updateCustomGroupLabel() {
        if (TextUtils.isEmpty(customGroupId)) {
            mTvCustomGrp.setVisibility(View.GONE);
        } else {
            mTvCustomGrp.setVisibility(View.VISIBLE);
            mTvCustomGrp.setText(String.format(activity.getResources().getString(R.string.device_group),groupName));
        }
    }

    /**
     * Parses the status with Integer.valueOf, so a non-numeric status throws NumberFormatException
     * out of this method. Each known code sets a text and, for some codes, a colour.
     */
    private void updateDeviceStatus(BRInfoGetResponse.DeviceInfoBean deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // Reset to grey first, because codes 2, 5, 10, 11, 12 and 14 set only the text and would
        // otherwise keep the previous status colour.
        mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        if (deviceInfo.getPriStatus() != null) {
            int statusValue = 0;
            statusValue = Integer.valueOf(deviceInfo.getPriStatus());
            switch (statusValue) {
                case 0:
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                    mTvDeviceStatus.setText(activity.getResources().getString(R.string.device_disconnected));
                    // For disconnected codes 0 and 13 the last-seen time overwrites the "last
                    // refreshed" text, if the time stamp is non-zero.
                    updateLastSeen(deviceInfo.getLastSeen());
                    break;
                case 1:
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
                    mTvDeviceStatus.setText(activity.getResources().getString(R.string.device_connected));
                    // Requests the review prompt the first time the device is reported connected;
                    // later connected responses skip it.
                    if (!isReviewShown) {
                        NetgearUtils.showInAPPReviewDialogToUser(activity);
                        isReviewShown = true;
                    }
                    break;
                case 2:
                    mTvDeviceStatus.setText(R.string.device_not_accessible);
                    break;
                case 3:
                    mTvDeviceStatus.setText(R.string.waiting_for_first_connect);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity,R.color.bright_blue_two));
                    break;
                case 4:
                    mTvDeviceStatus.setText(R.string.device_is_rebooting);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity,R.color.light_yellow));
                    break;
                case 5:
                    mTvDeviceStatus.setText(R.string.taking_long_time_to_connect);
                    break;
                case 6:
                    mTvDeviceStatus.setText(R.string.connection_time_out);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    // Codes 6 to 9 make the troubleshoot tile visible; this method never hides it
                    // again.
                    mLlTroubleShoot.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mTvDeviceStatus.setText(R.string.switching_to_standalone_mode);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    mLlTroubleShoot.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    mTvDeviceStatus.setText(R.string.switching_to_cloud_mode);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    mLlTroubleShoot.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    mTvDeviceStatus.setText(R.string.standalone_mode);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    mLlTroubleShoot.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    mTvDeviceStatus.setText(R.string.first_config_getting_applied);
                    break;
                case 11:
                    mTvDeviceStatus.setText(R.string.device_is_upgrading);
                    break;
                case 12:
                    mTvDeviceStatus.setText(R.string.device_is_downloading);
                    break;
                case 13:
                    mTvDeviceStatus.setText(R.string.device_is_disconnected);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                    updateLastSeen(deviceInfo.getLastSeen());
                    break;
                case 14:
                    mTvDeviceStatus.setText(R.string.waiting_to_connect);
                    break;
                case 41:
                    mTvDeviceStatus.setText(R.string.validation_failed);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity,R.color.reddishPink));
                    break;
                case 42:
                    mTvDeviceStatus.setText(R.string.partially_connected);
                    mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity,R.color.reddishPink));
                    break;
                // Unknown codes are logged and keep the grey colour and whatever text the view
                // already had.
                default:
                    NetgearUtils.showLog(logTag,"invalid case");
                    break;
            }
        }
        // Tracks whatever text the status view now shows, including the earlier text when the code
        // was unknown.
        NetgearUtils.airshipEventTrack(mTvDeviceStatus.getText().toString(), "BR", modelName);
    }

    /**
     * Shows "<label> <version>" with a green check, or "<label> <na>" without an icon when the
     * version is empty. When the flag is true, the icon becomes a green arrow and the firmware
     * banner is shown; when it is false the banner is hidden.
     */
    private void updateFirmwareVersion(BRInfoGetResponse.DeviceInfoBean
                                               deviceInfo) {
        String firmwareVersion = "";
        if (!TextUtils.isEmpty(deviceInfo.getFirmwareVersion())) {
            firmwareVersion = activity.getResources().getString(R.string.firmware_version_with_colon)+" " +
                    deviceInfo.getFirmwareVersion();
            mTvFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_green,
                    0);
        } else {
            firmwareVersion = activity.getResources().getString(R.string.firmware_version_with_colon) +" "+
                    activity.getResources().getString(R.string.na);
        }
        mTvFirmwareVersion.setText(firmwareVersion);
        if (mRlNewFirmwareAvailable != null && deviceInfo.isLatestFirmwareVersionStatus()) {
            mRlNewFirmwareAvailable.setVisibility(View.VISIBLE);
            mTvFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.greenarrow,
                    0);
        } else if (mRlNewFirmwareAvailable != null) {
            mRlNewFirmwareAvailable.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }
    }

    /**
     * Empty addresses leave the previous text untouched.
     */
    private void updateIpAddresses(BRInfoGetResponse.DeviceInfoBean deviceInfo) {
        if (!TextUtils.isEmpty(deviceInfo.getLanIPAddress())) {
            String lanIpAddress = deviceInfo.getLanIPAddress();
            String lanIpAddressString  = activity.getString(R.string.lan_ip_address) + ": " + lanIpAddress;
            mTvLanIpAddress.setText(lanIpAddressString);
        }

        if (!TextUtils.isEmpty(deviceInfo.getWanIPAddress())) {
            String wanIpAddress = deviceInfo.getWanIPAddress();
            // On BR1000 the VPN tile is relabelled WAN IP, so the WAN address goes there; other
            // models fill both the WAN IP tile and the combined IP tile.
            if (isBr1000) {
                mTvVpn.setText(wanIpAddress);
            } else {
                mTvWanIp.setText(wanIpAddress);
                mTvIp.setText(wanIpAddress);
            }
        }
    }

    /**
     * The flag is cleared even if the layout is not bound, so the next pull can start a new load.
     */
    private void dismissPullToRefresh() {
         isRefreshing = false;
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            mRlLoadingBar.setVisibility(View.GONE);
            mPBarSwipeRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * A time stamp of 0 leaves the existing text, which is usually the "last refreshed" time.
     */
    private void updateLastSeen(int lastSeen) {

        if (lastSeen != 0) {

            String lastSeenString = activity.getResources().getString(R.string.txt_field_heading_last_seen) + " " + NetgearUtils.convertTimeStampToDateTime
                    (lastSeen);

            mTvLastUpdated.setText(lastSeenString);
        }
    }

    /**
     * The local modelName shadows the field, so the field keeps the model from the arguments.
     */
    private void updateModel(String model) {
        if (!TextUtils.isEmpty(model)) {
            String modelName = activity.getResources().getString(R.string.model) + ": " + model;
            mTvModel.setText(modelName);
            // An exact match with br1000Model switches the layout; no shown path switches it back.
            if(br1000Model.equals(model)){
                applyBr1000Layout();
            }
        }
    }

    /**
     * "1" shows the registration key tile. Any other non-empty value hides it, except on BR1000,
     * where the same tile shows troubleshooting. An empty value changes nothing.
     */
    private void updateRegistrationKeyVisibility(String offlineKey) {
        if (!TextUtils.isEmpty(offlineKey)) {
            if (offlineKey.equalsIgnoreCase("1")) {
                mLlRegistrationKey.setVisibility(View.VISIBLE);
            } else if (!isBr1000) {
                mLlRegistrationKey.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before initViews, which reads modelName. deviceModel is first set to an empty
     * model; fields that the arguments lack stay null, apart from the defaults declared above.
     */
    private void getBundleData() {
        deviceModel = new GetDeviceListModel();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("selected_br_model")) {
                deviceModel =(GetDeviceListModel) bundle.getSerializable("selected_br_model");
            }
            // getSerializable can return null, so the copy into the fields is skipped in that
            // case.
            if(deviceModel != null){
                deviceType = deviceModel.getDeviceType();
                serialNo = deviceModel.getDeviceSerial();
                deviceName = deviceModel.getDeviceName();
                modelName = deviceModel.getDeviceModel();
                listDeviceId = deviceModel.getDeviceId();
            }

            if(bundle.containsKey("device_id")) {
                deviceId = bundle.getString("device_id");
            }

            if (bundle.containsKey("FromNetwork")) {
                fromNetwork = bundle.getBoolean("FromNetwork", false);
            }

            if (bundle.containsKey("deviceNameLenSup")) {
                deviceNameLenSupported = bundle.getBoolean("deviceNameLenSup");
            }

            if (bundle.containsKey("customGroupId")) {
                customGroupId = bundle.getString("customGroupId");
            }

            if (bundle.containsKey("groupName")) {
                groupName = bundle.getString("groupName");
            }

        }
    }

    /**
     * Applies one response in a fixed order: updateModel runs before the registration key and IP
     * updates because it may set isBr1000, which both read; the status update runs last. Non-empty
     * names and serials replace the argument values.
     */
    private void updateFromDeviceInfo(BRInfoGetResponse.DeviceInfoBean deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // A null VPN status keeps the previous value, which starts as "1".
        if (deviceInfo.getInstantVpnSt() != null) {
            instantVpnStatus = deviceInfo.getInstantVpnSt();
        }

        CommonCodeUtils.updateNotification(deviceInfo.getTotalNotifications(), deviceInfo.getTotalSeenNotifications());
        CommonCodeUtils.updateVlanInUse(activity, deviceInfo.getVlanInUse(), mTvVlanInUse);

        if (!TextUtils.isEmpty(deviceInfo.getDeviceName())) {
            deviceName = deviceInfo.getDeviceName();
        }


        updateCustomGroupLabel();

        if (!TextUtils.isEmpty(deviceInfo.getSerialNo())) {
            serialNo = deviceInfo.getSerialNo();
        }
        updateModel(deviceInfo.getModel());

        if (!TextUtils.isEmpty(deviceInfo.getMacAddress())) {
            String macString = activity.getString(R.string.mac_string) + " " + NetgearUtils.getFormattedMacAddress(deviceInfo.getMacAddress());
            mTvMac.setText(macString);
        }

        updateRegistrationKeyVisibility(deviceInfo.getOfflineKey());

        updateUptime(deviceInfo);
        updateTraffic(deviceInfo);
        updateIpAddresses(deviceInfo);
        // A count of 0 leaves the previous text, so the tile may still show an older count.
        if (deviceInfo.getAttachedDevices() != 0) {
            mTvConnectedClients.setText(String.valueOf(deviceInfo.getAttachedDevices()));
        }

        updateFirmwareVersion(deviceInfo);

        updateDeviceStatus(deviceInfo);

    }

    /**
     * Formats the byte total with NetgearUtils.getValueInMbGbTb and appends the last-24-hours
     * label. Only an exact "0" result gets an explicit " KB" unit, so "0" becomes "0 KB <label>".
     */
    private void updateTraffic(BRInfoGetResponse.DeviceInfoBean deviceInfo) {
        String totalTraffic = NetgearUtils.getValueInMbGbTb(deviceInfo.getTotalTraffic());
        if (totalTraffic.equalsIgnoreCase("0")) {
            totalTraffic += " KB " + activity.getResources().getString(R.string.last_24_hrs);
        } else {
            totalTraffic += " " + activity.getResources().getString(R.string.last_24_hrs);
        }
        mTvTraffic.setText(totalTraffic);
    }

    /**
     * Sets up the screen before any data arrives: it captures the activity, binds the views,
     * registers this fragment as navigator on both view models, and installs the custom
     * pull-to-refresh header. The traffic text starts at the zero value.
     */
    private void initViews() {
        activity = getActivity();
        unbinder = ButterKnife.bind(BRInfo.this,rootView);
        viewModel.setNavigator(this);
        prBrViewModel.setNavigator(this);
        View circularHeaderView = LayoutInflater.from(activity).inflate(R.layout.lay_pull_to_refresh_device_dashboard, null);
        CommonCodeUtils.setColorFilter(mPBarSwipeRefresh.getIndeterminateDrawable(),
                ContextCompat.getColor(activity, R.color.white_opacity));
        mRlLoadingBar.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_header_black));
        // The default circle colours are set to transparent so only the inflated header view shows
        // while pulling.
        mRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        // With setTargetScrollWithLayout(false) the content does not move with the pull.
        mRefreshLayout.setTargetScrollWithLayout(false);
        mRefreshLayout.setHeaderView(circularHeaderView);
        loadDeviceImage(modelName);
        if (!TextUtils.isEmpty(modelName)) {
            String modelNameString = activity.getResources().getString(R.string.model) + ": " + modelName;
            mTvModel.setText(modelNameString);
        }
        // For this one model string, the traffic tile is hidden and the combined IP tile replaces
        // it; the WAN IP tile is made INVISIBLE so it keeps its space in the row.
        if ("BRX100".equals(modelName)) {
            mLlTraffic.setVisibility(View.GONE);
            mLlIp.setVisibility(View.VISIBLE);
            mLlWanIp.setVisibility(View.INVISIBLE);
        } else {
            mLlTraffic.setVisibility(View.VISIBLE);
            mLlIp.setVisibility(View.GONE);
            mLlWanIp.setVisibility(View.VISIBLE);
        }
        String totalTrafficZero = " " + activity.getResources().getString(R.string._0MB);
        mTvTraffic.setText(totalTrafficZero);
    }

    /**
     * Relabels the tiles for BR1000: VPN becomes WAN IP, test VPN becomes diagnostics mode,
     * registration key becomes troubleshoot and the mLlSDM tile becomes RMA. onViewClicked
     * branches on isBr1000 to match these labels. The third row and its divider are hidden, and
     * the PoE text and LED legend are shown.
     */
    private void applyBr1000Layout() {
        llThirdRow.setVisibility(View.GONE);
        mView4.setVisibility(View.GONE);

        mTvVpnTitle.setText(activity.getString(R.string.wan_ip));
        mTvVpnTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wan, 0, 0);

        tvTestVpn.setText(activity.getString(R.string.diagnostics_mode));
        tvTestVpn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.diagnostics_mode, 0, 0);

        tvRegistrationKey.setText(activity.getString(R.string.troubleshoot));
        tvRegistrationKey.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.troubleshoot_icon, 0, 0);

        tvDiagnosticMode.setText(activity.getString(R.string.rma));
        tvDiagnosticMode.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rma, 0, 0);

        // INVISIBLE plus disabled keeps the row spacing while making this tile inert.
        mLlWanIp.setVisibility(View.INVISIBLE);
        mLlWanIp.setEnabled(false);

        mTvPoe.setVisibility(View.VISIBLE);
        mTvBRLedLegend.setVisibility(View.VISIBLE);

        setupLedLegend();

       // Set last, so isBr1000 reads false while the relabelling above runs.
       isBr1000 = true;

    }

    /**
     * When the text contains "Mins", everything after the last "Mins" is cut off; for example "2
     * Days 5 Mins 10 Secs" becomes "2 Days 5 Mins". Otherwise the raw value is used, and a null
     * value prints as "null".
     */
    private void updateUptime(BRInfoGetResponse.DeviceInfoBean deviceInfo) {
        String uptimeString = "";
        String uptime =  (deviceInfo.getUpTime() != null ? deviceInfo.getUpTime().trim() : "");

        if(!TextUtils.isEmpty(uptime)&&uptime.contains("Mins")){
            uptimeString  =  activity.getString(R.string.up_time) + ": " + uptime.substring(0, uptime.lastIndexOf("Mins") + 4);
        }else{
            uptimeString = activity.getString(R.string.up_time) + ": " + deviceInfo.getUpTime();
        }
        mTvUptime.setText(uptimeString);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: injection comes before any view-model use, arguments are read before
        // initViews, disableAllViews needs the activity captured in initViews, and the observers
        // are registered last so their first emissions find bound views in the disabled state.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.br_info, container,false);
        getBundleData();
        initViews();
        manageHeaderView();
        disableAllViews();
        assignClicks();
        showPortsTab();
        observeViewModels();

        return rootView;
    }

    /**
     * Sets the header with a back arrow on the left, an info icon on the right, the device name as
     * title and the current network as subtitle, and it hides the log count. The listener from
     * createHeaderListener handles taps on all three parts.
     */
    private void manageHeaderView() {
        NetgearUtils.showLog(logTag, "manageHeaderView");
        HeaderManagerWithEditName.getInstance().initializeMultiTitleHeaderView(null, rootView, false,
                createHeaderListener());
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
        HeaderManagerWithEditName.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork(), activity);
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(true, false, R.drawable.icon_info, "");
        mRlNotification.setVisibility(View.VISIBLE);
        HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
    }

    /**
     * Passes the cached deviceInfo under "selected_br_model"; before the first response this value
     * is null.
     */
    private void openAboutScreen() {
        Bundle dhcpServerBundle = new Bundle();
        dhcpServerBundle.putString("fromScreen", logTag);
        dhcpServerBundle.putSerializable("selected_br_model", deviceInfo);
        Fragment brAndPrAbout = new BrAndPrAbout();
        brAndPrAbout.setArguments(dhcpServerBundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", brAndPrAbout, true);
    }

    /**
     * The dashboard load uses listDeviceId. When offline, the error dialog path also stops the
     * refresh spinner.
     */
    private void fetchDeviceInfo() {
        if (NetgearUtils.isOnline(activity)) {
            viewModel.loadDashboard(listDeviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Sends the cached team id and listDeviceId; the answer comes back through onSuccessResponse
     * or showFailureResponse, which both close the progress dialog.
     */
    private void callTestVpnServer() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), 0);
            prBrViewModel.callGetTestVpnServerApi(deviceInfo.getTeamId(),listDeviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * open port status
     * @param model BrPortModel
     */
    private void openPortStatus(BrPortModel model){
        if(TextUtils.isEmpty(customGroupId)) {
            Intent brIntent = new Intent(activity, BrPortStatus.class);
            brIntent.putExtra("deviceName", deviceName);
            brIntent.putExtra("serialNo", serialNo);
            brIntent.putExtra("deviceType", deviceType);
            brIntent.putExtra("device_id", listDeviceId);
            brIntent.putExtra("model", model);
            startActivity(brIntent);
        }else{
          // Device Group Id available can't open port status just show dialog
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.insight_cloud_portal_configure_device_ports_device_group),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Puts the screen into the "not loaded" state: it shows the communication error in red,
     * refreshes the model line and disables every data tile. It runs once in onCreateView and
     * again whenever loading emits false. The tabs, remove, troubleshoot and firmware banner are
     * not in this list and stay clickable.
     */
    private void disableAllViews() {
        // With no stored name, the header shows the model name instead.
        if (deviceName.isEmpty()) {
            NetgearUtils.showLog(logTag, "disableAllViews");
            HeaderManagerWithEditName.getInstance().setHeading(true, modelName, activity);
        }
        mTvDeviceStatus.setText(activity.getResources().getString(R.string.error_in_communicating));
        mTvDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        String modelNameString = activity.getResources().getString(R.string.model) + ": " + modelName;
        mTvModel.setText(modelNameString);
        NetgearUtils.airshipEventTrack(mTvDeviceStatus.getText().toString(), "BR", modelName);
        mTvName.setEnabled(false);
        mLlLanIp.setEnabled(false);
        mLlWanIp.setEnabled(false);
        mLlIp.setEnabled(false);
        mLlConnectedClients.setEnabled(false);
        mLlVlanInUse.setEnabled(false);
        mLlTraffic.setEnabled(false);
        mLlVpn.setEnabled(false);
        mTvStatisics.setEnabled(false);
        mTvReboot.setEnabled(false);
        mTvAbout.setEnabled(false);
        mLlShareDiagnostics.setEnabled(false);
        mLlFactorReset.setEnabled(false);
        mRlNotification.setEnabled(false);
        mLlTestVpnConnection.setEnabled(false);
        mLlConfigBackup.setEnabled(false);
        mLlRma.setEnabled(false);
        mLlTroubleshootDiagnostic.setEnabled(false);
        mLlRegistrationKey.setEnabled(false);
        mLlSDM.setEnabled(false);
    }

    @Override
    public void handleErrorMessage(Object... errData) {
        if (MainDashBoard.currentFragment instanceof BRInfo) {
            String message = activity.getResources().getString(R.string.some_error_occured_please_try);
            boolean isHideOneOptionBtn = false;
            if (errData != null && errData.length > 0) {
                message = (String) errData[0];
                if (errData.length > 1) {
                    isHideOneOptionBtn = (boolean) errData[1];
                }
            }
            NetgearUtils.hideProgressDialog();
            setLastUpdatedTime();
            dismissPullToRefresh();
            String title = isHideOneOptionBtn ? activity.getResources().getString(R.string.REBOOT) :
                    "";
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message,
                    activity.getResources().getString(R.string.ok),null,
                    isHideOneOptionBtn);
        }
    }

    /**
     * Counterpart of disableAllViews for the same set of tiles; it leaves the status text
     * unchanged, since that is set by the device info update.
     */
    private void enableAllViews() {
        mTvName.setEnabled(true);
        mLlLanIp.setEnabled(true);
        mLlWanIp.setEnabled(true);
        mLlIp.setEnabled(true);
        mLlConnectedClients.setEnabled(true);
        mLlVlanInUse.setEnabled(true);
        mLlTraffic.setEnabled(true);
        mLlVpn.setEnabled(true);
        mTvStatisics.setEnabled(true);
        mTvReboot.setEnabled(true);
        mTvAbout.setEnabled(true);
        mLlShareDiagnostics.setEnabled(true);
        mLlFactorReset.setEnabled(true);
        mRlNotification.setEnabled(true);
        mLlTestVpnConnection.setEnabled(true);
        mLlConfigBackup.setEnabled(true);
        mLlRma.setEnabled(true);
        mLlTroubleshootDiagnostic.setEnabled(true);
        mLlRegistrationKey.setEnabled(true);
        mLlSDM.setEnabled(true);
    }

    /**
     * Writes "<last refreshed> <current time><today suffix>". In onDeviceInfoReceived this runs
     * before the status update, so a last-seen time can replace it.
     */
    private void setLastUpdatedTime() {
        String time = activity.getResources().getString(R.string.txt_field_heading_last_refreshed) + " " +
                NetgearUtils.getCurrentTimeForDeviceDashboard() + activity.getString(R.string.txt_time_device_dashboard_today);
        if (mTvLastUpdated != null) {
            mTvLastUpdated.setText(time);
        }
    }

    /**
     * Only reached from the connected-clients tile when the cached count is above zero.
     */
    private void openAttachedDevices() {
        Bundle attachedDevicesArgs = new Bundle();
        attachedDevicesArgs.putSerializable("selected_br_model", deviceModel);
        attachedDevicesArgs.putBoolean("fromBr1000Dashboard", isBr1000);
        Fragment attachedDevicesFragment = new BrAttachedDevicesFragment();
        attachedDevicesFragment.setArguments(attachedDevicesArgs);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", attachedDevicesFragment, true);
    }

    private void openDhcpServers() {
        Bundle dhcpServerArgs = new Bundle();
        dhcpServerArgs.putSerializable("selected_br_model", deviceModel);
        dhcpServerArgs.putString("deviceName", deviceName);
        dhcpServerArgs.putString("serialNo", serialNo);
        dhcpServerArgs.putString("deviceId", listDeviceId);
        dhcpServerArgs.putBoolean("fromBr1000Dashboard", isBr1000);
        Fragment dhcpServersFragment = new DHCPServersListScreen();
        dhcpServersFragment.setArguments(dhcpServerArgs);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", dhcpServersFragment, true);
    }

    /**
     * The network id comes from the view model's DataManager; the device id comes from
     * listDeviceId.
     */
    private void openNotifications() {
        Bundle notificationArgs = new Bundle();
        notificationArgs.putString("serialNo", serialNo);
        notificationArgs.putString("deviceName", deviceName);
        notificationArgs.putString("device_id", listDeviceId);
        notificationArgs.putString("network_id", viewModel.getDataManager().getNetworkID());
        Fragment notificationsFragment = new DevicesNotificationsFragment();
        notificationsFragment.setArguments(notificationArgs);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", notificationsFragment, true);
    }

    /**
     * Needs an attached activity. Instant VPN status "1" opens the group list with "br_exits" set;
     * any other value shows the unsupported dialog.
     */
    private void openVpnGroupList() {
        if (activity != null) {
            if ("1".equalsIgnoreCase(instantVpnStatus)) {
                Intent vpnGroupIntent = new Intent(activity, VPNGroupListActivity.class);
                vpnGroupIntent.putExtra("br_exits", true);
                vpnGroupIntent.putExtra("selected_br_model", deviceModel);
                startActivity(vpnGroupIntent);
            } else {
                showInstantVpnUnsupported();
            }
        }
    }

    private void openWanIpSettings() {
        Bundle wanIpArgs = new Bundle();
        wanIpArgs.putSerializable("selected_br_model", deviceModel);
        wanIpArgs.putBoolean("fromBr1000Dashboard", isBr1000);
        Fragment wanIpFragment = new WanIpSettingFragment();
        wanIpFragment.setArguments(wanIpArgs);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", wanIpFragment, true);
    }

    /**
     * Only permission types 1 and 3 open the screen; the request type "2" and device type "BR" are
     * fixed.
     */
    private void openRegistrationKey() {
        if (getActivity() != null) {
            int permissionType = NetgearUtils.getUserPermissionType(getActivity(), true, false);
            if (permissionType == 1 || permissionType == 3) {
                Intent registrationKeyIntent = new Intent(activity, RegistrationKeyScreen.class);
                registrationKeyIntent.putExtra("serialNo", serialNo);
                registrationKeyIntent.putExtra("deviceName", deviceName);
                registrationKeyIntent.putExtra("reqType", "2");
                registrationKeyIntent.putExtra("deviceType", "BR");
                activity.startActivity(registrationKeyIntent);
            }
        }
    }

    /**
     * Blocked while locked or when the feature is not writable; after that, only permission types
     * 1 and 3 open the removal flow.
     */
    private void removeDevice() {
        if (!isLocked && CommonCodeUtils.isWritableFeature(activity)) {
            int permissionType = NetgearUtils.getUserPermissionType(activity, true, false);
            if (permissionType == 1 || permissionType == 3) {
                CommonCodeUtils.callRemoveDeviceActivity(deviceType, serialNo, deviceName);
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, so later callbacks that are still
        // pending must not touch them; the LiveData observers stop at the same point.
        unbinder.unbind();
    }

    /**
     * A pull while a refresh is already in flight stops the spinner and returns without a second
     * request; the pending response still arrives and is applied. Otherwise the spinner and
     * loading bar are shown, the flag is set and the load starts.
     */
    public void onRefreshDashboard() {
        NetgearUtils.showLog(logTag, "Swipe to refresh called");
        if (isRefreshing) {
            dismissPullToRefresh();
            return;

        }
        if (mRefreshLayout != null) {
            if (!mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(true);
            }
            mRlLoadingBar.setVisibility(View.VISIBLE);
            mPBarSwipeRefresh.setVisibility(View.VISIBLE);
        }
        isRefreshing = true;
        fetchDeviceInfo();
    }

    /**
     * Hides the main dashboard's own header and footer. While this fragment is current, each
     * resume shows the spinner and reloads; isRefreshing is not set here, so a pull during this
     * load starts another request.
     */
    @Override public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        boolean isDashBoardVisible = MainDashBoard.currentFragment instanceof BRInfo;
        if(isDashBoardVisible) {
            HeaderManagerWithEditName.getInstance().setProgressLoader(false);
            if (mRefreshLayout != null) {
                if (!mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(true);
                }
                mRlLoadingBar.setVisibility(View.VISIBLE);
                mPBarSwipeRefresh.setVisibility(View.VISIBLE);
            }
            fetchDeviceInfo();
        }else{
            NetgearUtils.showLog(logTag,"last element is not Br Info fragment");

        }
    }

    /** On Port in status click */
    @Override public void onSinglePortClick(BrPortModel model) {
        // Taps on ports are ignored while the device is locked.
        if(!isLocked)
            openPortStatus(model);
    }

    /**
     * Required by OnBrPortViewClickListener; port selection does nothing on this screen.
     */
    @Override public void onSelectAllClick(BRPortViewModel brPortModel, boolean selectAll) {

    }

    @Override
    public void updatedSelectedBrPortList(List<String> selectedPortList) {

    }

    @Override
    public void updatedSelectedPrPortList(List<String> selectedPortList) {

    }

    @Override
    public void onSuccessResponse(String response) {
        showHideProgressDialog("",8);
        if(response.equals("15043")){
            showVpnTestResult(activity.getResources().getString(R.string.connection_status_good),false);
        }else{
            showVpnTestResult(activity.getResources().getString(R.string.connection_status_broken),false);
        }
    }

    @Override
    public void showFailureResponse(Object... errorMessage) {
        showHideProgressDialog("",8);
        dismissPullToRefresh();
        CommonCodeUtils.showFailureDialog(activity,true,errorMessage);
    }

    @OnClick({R.id.mLlConfigBackup, R.id.mLlConnectedClients, R.id.mLlFactorReset, R.id.mTvAbout,
            R.id.mTvReboot, R.id.mLlShareDiagnostics, R.id.mTvRemove, R.id.mRlNewFirmwareAvailable, R.id.mLlWanIp, R.id
            .mLlIp, R.id.mLlLanIp, R.id.mTvStatisics, R.id.mLlTraffic, R.id.notification_rel, R.id.mLlTestVpnConnection, R.id
            .mRlTabPorts, R.id.mRlTabDiagnostics, R.id.mLlVpn, R.id.mLlVlanInUse, R.id.mLlTroubleShoot, R.id
            .mLlTroubleshootDiagnostic, R.id.mLlRma, R.id.mLlRegistrationKey,R.id.mLlSDM})
    public void onViewClicked(View view) {
        // One handler serves every tile listed in @OnClick. Several cases branch on isBr1000
        // because applyBr1000Layout relabels their tiles.
        switch (view.getId()) {
            case R.id.mLlConfigBackup:
                openConfigBackup();
                break;
            case R.id.mLlConnectedClients:
                // restrict display of attached devices if attached devices is zero
                if(deviceInfo != null){
                    // Opens the attached devices only after a response has arrived and reported
                    // more than zero devices; otherwise the tap does nothing.
                    if(deviceInfo.getAttachedDevices() > 0){
                        openAttachedDevices();
                    }
                }
                break;
            case R.id.mLlFactorReset:
                CommonCodeUtils.openFactoryResetWarningClass(activity,serialNo, deviceType);
                break;
            case R.id.mTvAbout:
                openAboutScreen();
                break;
            case R.id.mTvReboot:
                confirmReboot();
                break;
            case R.id.mTvRemove:
                removeDevice();
                break;
            case R.id.mLlShareDiagnostics:
                CommonCodeUtils.openDiagnosticFragment(activity, serialNo, deviceName, listDeviceId);
                break;
            case R.id.mRlNewFirmwareAvailable:
                CommonCodeUtils.onClickOfFirmware(activity, serialNo);
                break;
            // The combined IP tile and the WAN IP tile lead to the same settings screen.
            case R.id.mLlIp:
            case R.id.mLlWanIp:
                openWanIpSettings();
                break;
            case R.id.mLlLanIp:
                openDhcpServers();
                break;
            case R.id.mTvStatisics:
                CommonCodeUtils.openStatisticsFragment(listDeviceId,deviceName,deviceType);
                break;
            case R.id.mLlTraffic:
                openTrafficFragment();
                break;
            case R.id.notification_rel:
                openNotifications();
                break;
            case R.id.mRlTabPorts:
                showPortsTab();
                break;
            case R.id.mRlTabDiagnostics:
                showDiagnosticsTab();
                break;
            case R.id.mLlTestVpnConnection:
                // On BR1000 this tile reads "diagnostics mode", so it opens that screen with
                // deviceId instead of testing the VPN.
                if(isBr1000){
                    CommonCodeUtils.openDiagnosticModeFragment(getActivity(), deviceId);
                }else{
                    testVpnConnection();
                }
                break;
            case R.id.mLlVpn:
                handleVpnClick();
                break;
            case R.id.mLlVlanInUse:
                openVlanList();
                break;
            case R.id.mLlTroubleShoot:
                showTroubleShootDialog();
                break;
            case R.id.mLlTroubleshootDiagnostic:
                openTroubleshoot();
                break;
            case R.id.mLlRma:
                openRmaIfPermitted();
                break;
            case R.id.mLlRegistrationKey:
                // BR1000 shows troubleshoot in this slot
                if(isBr1000){
                    openTroubleshoot();
                }else {
                    openRegistrationKey();
                }
                break;
            case R.id.mLlSDM:
                // BR1000 shows RMA in this slot
                if(isBr1000){
                    openRmaIfPermitted();
                }else {
                    CommonCodeUtils.openDiagnosticModeFragment(getActivity(), deviceId);
                }
                break;
        }
    }

    /**
     * Tapping the title opens the rename dialog when the device is unlocked and renaming is
     * allowed. The right icon stores the serial number and starts the support flow, keeping a
     * progress dialog up until its callback. The left icon goes back.
     */
    private HeaderWithEditNameClickListener createHeaderListener() {
        return new HeaderWithEditNameClickListener() {

             /**
             * only change devicename if device is unlocked and its type is writable
             */
            @Override public void onClickOfHeaderCenterView() {
                NetgearUtils.showLog(logTag, "Center view Clicked");
                if (!isLocked) {
                    if (CommonCodeUtils.isNameUpdateAllowed(activity)) {
                        showEditNameDialog(deviceName);
                    }
                }
            }

            @Override public void onClickOfHeaderRightView() {
                CommonAccountManager.getInstance().setDeviceSerialNumber(serialNo);
                showHideProgressDialog(getString(R.string.please_wait), 0);
                // this::hideSupportProgress refers to the anonymous listener's own method, which
                // closes the progress dialog when the support call answers.
                CommonAccountManager.getInstance().startSupportSDK(getActivity(), this::hideSupportProgress);
            }

            @Override public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }

            private void hideSupportProgress(){
                showHideProgressDialog("",8);
            }
        };
    }

    private void showTroubleShootDialog() {
        // Reads the name from the cached deviceInfo rather than the deviceName field, and passes
        // this fragment to the dialog as its navigator.
        CustomDialogUtils.openTroubleShootDialog(deviceInfo.getDeviceName(), activity ,this);

    }

    /**
     * show edit name dialog
     *
     * @param deviceName String name
     */
    private void showEditNameDialog(String deviceName) {
        // Passes deviceId, the length-support flag and the current name; the dialog's result goes
        // to editDeviceName.
        CustomDialogUtils.showEditNameDialog(activity, deviceId, deviceNameLenSupported,"BR", deviceName, this::editDeviceName);
    }

    /**
     *
     * @param message String
     * @param isAPICall boolean
     */
    private void showVpnTestResult(String message, boolean isAPICall){
        // Shows message under the test VPN title. When isAPICall is true, tapping OK runs
        // callTestVpnServer; when it is false, OK only closes the dialog.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.test_vpn_server),
             message,
             activity.getResources().getString(R.string.ok),new ChoiceDialogClickListener() {
                         @Override public void onClickOfNegative() {
                         }

                         @Override public void onClickOfPositive() {
                             if(isAPICall)
                            callTestVpnServer();
                         }
                     }, true);
    }

    /** Load device image for the given model */
    private void loadDeviceImage(String model) {
        // Called from initViews with the model name taken from the arguments.
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, model, mIvDevice);
    }

    private void assignClicks() {
        // Routes the pull gesture to onRefreshDashboard; the distance and enable callbacks are not
        // used.
        mRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override public void onRefresh() {
                onRefreshDashboard();
            }

            @Override public void onPullDistance(int distance) {

            }

            @Override public void onPullEnable(boolean enable) {

            }
        });
    }
}
