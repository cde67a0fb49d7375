/*
 * Shows the dashboard of one PR-type device as a fragment with Ports, Setup and Diagnostics tabs,
 * and routes each row tap to a detail activity, a pushed fragment or a device API call. onResume
 * and pull-to-refresh call requestDeviceInfo, the view model fetches by modelDeviceId and
 * publishes the result as LiveData, and onDeviceInfoLoaded renders it through applyDeviceInfo and
 * caches it in deviceInfo for later taps. Identity fields are first read from the fragment
 * arguments in getBundleData, and each loaded response may overwrite some of them. onCreateView
 * must inject, read arguments and bind views before any helper touches a view, and controls stay
 * disabled until the progress LiveData reports true. LED settings are saved with a direct web
 * request, while renaming, rebooting and the VPN test go through the shared view model and return
 * via observers or navigator callbacks.
 */
package com.android.netgeargenie.pr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrInfoNavigator;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.br.about.BrAndPrAbout;
import com.android.netgeargenie.br.commonclasses.OnBrPortViewClickListener;
import com.android.netgeargenie.br.portconfig.BrPortStatus;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.pr.portstructure.InflatePrPortStructureView;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpSettingScreen;
import com.android.netgeargenie.pr.usage.PrUsage;
import com.android.netgeargenie.preference.SessionManager;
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
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the error navigator, the port-click listener and the BR-info navigator, so the view
 * models and the inflated port view call back into this fragment; the port-selection callbacks
 * below are left empty, so only single-port taps do anything here.
 */
public class PRInfo extends BaseFragment implements ShowCommonErrorMessageNavigator, OnBrPortViewClickListener,
        BrInfoNavigator {
    private static final String TAG = PRInfo.class.getSimpleName();
    @BindView(R.id.mIvDevice)
    ImageView mIvDevice;
    @BindView(R.id.mRlNewFirmwareAvailable)
    RelativeLayout mRlNewFirmwareAvailable;
    @BindView(R.id.mTvName)
    CustomTextView mTvName;
    @BindView(R.id.mTvPrModel)
    CustomTextView mTvPrModel;
    @BindView(R.id.mTvPrMac)
    CustomTextView mTvPrMac;
    @BindView(R.id.mTvPrDeviceStatus)
    CustomTextView mTvPrDeviceStatus;
    @BindView(R.id.mTvPrFirmwareVersion)
    CustomTextView mTvPrFirmwareVersion;
    @BindView(R.id.mTvPrLanIpAddress)
    CustomTextView mTvPrLanIpAddress;
    @BindView(R.id.mTvPrUptime)
    CustomTextView mTvPrUptime;
    @BindView(R.id.mTvWanIpAddress)
    CustomTextView mTvWanIpAddress;
    @BindView(R.id.mTvVlanInUse)
    CustomTextView mTvVlanInUse;
    @BindView(R.id.mTvPrLastUpdatedTime)
    CustomTextView mTvPrLastUpdatedTime;
    @BindView(R.id.mTvFanValue)
    CustomTextView mTvFanValue;
    @BindView(R.id.mTvTempValue)
    CustomTextView mTvTempValue;
    @BindView(R.id.mTvTabSetup)
    CustomTextView mTvTabSetup;
    @BindView(R.id.mTvPrLedLegend)
    CustomTextView mTvPRLedLegend;
    @BindView(R.id.mTvTabPorts)
    CustomTextView mTvTabPorts;
    @BindView(R.id.mTvTabDiagnostics)
    CustomTextView mTvTabDiagnostics;
    @BindView(R.id.mLlDhcpServer)
    LinearLayout mLlDhcpServer;
    @BindView(R.id.mLlVlanInUse)
    LinearLayout mLlVlanInUse;
    @BindView(R.id.mLlWanIp)
    LinearLayout mLlWanIp;
    @BindView(R.id.mTvWanIp)
    CustomTextView mTvWanIp;
    @BindView(R.id.mTvWanMode)
    CustomTextView mTvWanMode;
    @BindView(R.id.mLlConnectedClients)
    LinearLayout mLlConnectedClients;
    @BindView(R.id.mTvConnectedClients)
    CustomTextView mTvConnectedClients;
    @BindView(R.id.mLlLedSettings)
    LinearLayout mLlLedSettings;
    @BindView(R.id.mTvLedSettingsSet)
    CustomTextView mTvLedSettingsSet;
    @BindView(R.id.mLlUsage)
    LinearLayout mLlUsage;
    @BindView(R.id.mTvPrStatisics)
    CustomTextView mTvPrStatisics;
    @BindView(R.id.mTvPrReboot)
    CustomTextView mTvPrReboot;
    @BindView(R.id.mTvPrAbout)
    CustomTextView mTvPrAbout;
    @BindView(R.id.loading_progress)
    ProgressBar mPBarSwipeRefresh;
    @BindView(R.id.loading_bar)
    RelativeLayout mRlLoadingBar;
    @BindView(R.id.mLlPrShareDiagnostics)
    LinearLayout mLlPrShareDiagnostics;
    @BindView(R.id.mLlPrFactorReset)
    LinearLayout mLlPrFactorReset;
    @BindView(R.id.notification_rel)
    RelativeLayout mRlNotification;
    @BindView(R.id.mLlConfigBackup)
    LinearLayout mLlConfigBackup;
    @BindView(R.id.mLlPorts)
    LinearLayout mLlPorts;
    @BindView(R.id.mLlSetupTabLayout)
    LinearLayout mLlSetupTabLayout;
    @BindView(R.id.mLlPrPortTabLayout)
    LinearLayout mLlPrPortTabLayout;
    @BindView(R.id.mLlRma)
    LinearLayout mLlRma;
    @BindView(R.id.mLlTroubleShoot)
    LinearLayout mLlTroubleShoot;
    @BindView(R.id.mLlTroubleshootDiagnostic)
    LinearLayout mLlTroubleshootDiagnostic;
    @BindView(R.id.mRlTabPorts)
    RelativeLayout mRlTabPorts;
    @BindView(R.id.mLlSDM)
    LinearLayout mLlSDM;
    @BindView(R.id.mPrLayoutDiagnostics)
    LinearLayout mPrLayoutDiagnostics;
    @BindView(R.id.mRlTabInLeft)
    RelativeLayout mRlTabInLeft;
    @BindView(R.id.mRlTabInMiddle)
    RelativeLayout mRlTabInMiddle;
    @BindView(R.id.mRlTabInRight)
    RelativeLayout mRlTabInRight;
    @Inject
    PRInfoVM prInfoVm;
    @Inject
    PrInfoAndBrInfoVM prInfoAndBrInfoVm;
    @Inject
    DataManager dataManager;
    @BindView(R.id.mRlPickerViewLedSettings)
    RelativeLayout mRlPickerViewLedSettings;
    @BindView(R.id.mIvArrow)
    ImageView mIvArrow;
    @BindView(R.id.mPrRefreshLayout)
    SuperSwipeRefreshLayout mPrRefreshLayout;
    Unbinder unbinder;
    private View rootView;
    private Activity activity;
    private String deviceType;
    private String serialNo;
    private String deviceName;
    /**
     * deviceId comes from the "device_id" argument, while modelDeviceId comes from the list
     * model's own id. The info fetch and most screens get modelDeviceId, but LED saving, renaming,
     * the port view, troubleshooting, connected clients and diagnostic mode use deviceId, so the
     * two must not be swapped casually.
     */
    private String deviceId;
    private String deviceModel;
    private WheelPicker ledWheelPicker;
    private List<String> ledOptions;
    /**
     * Checked before removing the device, opening a port and opening the name editor; it starts
     * false.
     */
    private boolean isBusy = false;
    /**
     * Last confirmed LED mode as a string index into ledOptions, "0" to "2". It is set by each
     * device-info load and after a successful save, and applyLedSettingsAndClose compares it with
     * the picker position to decide whether Done needs a request.
     */
    private String ledControlValue = "0";
    /**
     * Holds the list sent with the last rename request; handleEditNameResponse reads the new name
     * from its first entry.
     */
    private ArrayList<DiscoveredDeviceModel> discoveredDevices = new ArrayList<>();
    /**
     * True only between the start of a pull-to-refresh and dismissPullToRefresh; the fetch started
     * by onResume does not set it.
     */
    private boolean isRefreshing = false;
    /**
     * Last rendered device info, null until the first load. The General, troubleshoot,
     * connected-clients, About, VPN-test and troubleshoot-dialog actions read it.
     */
    private PRInfoGetResponse.DeviceInfoBean deviceInfo;
    GetDeviceListModel deviceListModel;
    private boolean fromNetwork = false;
    /**
     * Limits the in-app review prompt to the first connected status seen by this fragment
     * instance.
     */
    private boolean reviewShown = false;
    private String modelDeviceId = "";
    private boolean deviceNameLenSupported = false;
    /**
     * Holds the labelled interface text built in showLanAndWan, not the raw mode, and is passed on
     * to the usage screen; it stays empty until a response carries a WAN mode.
     */
    private String wanMode = "";

    /**
     * Opens the connectivity status screen with the display name and the list model's id.
     */
    private void openConnectivityStatus() {
        Intent intent = new Intent(getActivity(), PrConnectivityStatus.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("device_id", modelDeviceId);
        startActivity(intent);
    }

    /**
     * Saves only when the picker differs from the stored mode: with ledControlValue "0" and the
     * picker at position 2, "0" is not "2" so saveLedSettings runs, while at position 0 nothing is
     * sent. A null value or a missing picker also forces a save. The picker is hidden and the
     * arrow reset in every case; the label itself only changes later, in onLedSettingsSaved.
     */
    private void applyLedSettingsAndClose() {
        if (ledControlValue == null || ledWheelPicker == null ||
                !ledControlValue
                        .equals(String.valueOf(ledWheelPicker.getCurrentItemPosition()))) {
            saveLedSettings();
        } else {
            mRlPickerViewLedSettings.setVisibility(View.GONE);
        }
        mRlPickerViewLedSettings.setVisibility(View.GONE);
        mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
    }

    /**
     * Gates the General screen on the LLDP support flag: "0" shows the not-supported message, "2"
     * asks for a firmware update, and any other value opens PrGeneral. Nothing happens before the
     * first device-info load or while the flag is null.
     */
    private void openGeneralSettings() {
        String INDICATE_ERROR = "0";
        String INDICATE_FW_UPGRADE = "2";

        if (deviceInfo != null && deviceInfo.isLldpSupp() != null ) {

            if (INDICATE_ERROR.equals(deviceInfo.isLldpSupp())) {
                showErrorDialog(getResources().getString(R.string.device_not_support_lldp));
            } else if(INDICATE_FW_UPGRADE.equals(deviceInfo.isLldpSupp())) {
                showErrorDialog(getResources().getString(R.string.update_firmware_for_lldp));
            } else {
                Intent intent = new Intent(getActivity(), PrGeneral.class);
                intent.putExtra("device_id", modelDeviceId);
                startActivity(intent);
            }
        }
    }

    private void openIpsecAndVpn() {
        Intent intent = new Intent(getActivity(), PrIpsecAndVpn.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("device_id", modelDeviceId);
        startActivity(intent);
    }

    /**
     * Only users who pass the write check see the picker; the wheel is first moved to the stored
     * mode, so "1" opens it at position 1, the current setting.
     */
    private void showLedPicker() {
        if (NetgearUtils.isWritable(activity, true)) {
            ledWheelPicker.setSelectedItemPosition(NetgearUtils.convertStringToInt(ledControlValue));
            mRlPickerViewLedSettings.setVisibility(View.VISIBLE);
            mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable
                    .list_arrow_up));
        }
    }

    /**
     * Needs the device not busy, the writable-feature check and a permission type of 1 or 3; any
     * other type silently does nothing.
     */
    private void removeDevice() {
        if (!isBusy && CommonCodeUtils.isWritableFeature(activity)) {
            int permission = NetgearUtils.getUserPermissionType(activity, true, false);
            if (permission == 1 || permission == 3) {
                CommonCodeUtils.callRemoveDeviceActivity(deviceType, serialNo,
                        deviceName);
            }
        }
    }

    /**
     * Same permission rule as removeDevice, 1 or 3 after the write check, before the RMA options
     * open.
     */
    private void openRmaOptions() {
        if (NetgearUtils.isWritable(activity, true)) {
            int permission = NetgearUtils.getUserPermissionType(activity, true, false);
            if (permission == 1 || permission == 3) {
                openRmaScreen();
            }
        }
    }


    /**
     * Failure path of the LED save listener: hides the progress dialog and shows the first
     * argument, which must be a String message.
     */
    private void handleApiFailure(Object... args) {
        NetgearUtils.hideProgressDialog();
        if (args != null) {
            showErrorDialog((String) (args[0]));
        }
    }

    /**
     * Builds the user message from the whole result, then updates the local name only for this
     * device's entry.
     */
    private void handleEditNameResponse(ArrayList<GetDeviceListModel> resultList,
                                        ArrayList<GetDeviceListModel> deviceDetailsCache) {
        String message = NetgearUtils.handleSuccessRes(activity, resultList, deviceDetailsCache,
                deviceId);
        if (resultList != null && !resultList.isEmpty()) {
            for (int i = 0; i < resultList.size(); i++) {
                // Only the entry whose id matches deviceId counts, and a result code of "9001",
                // compared case-insensitively, leaves the old name in place.
                if (resultList.get(i).getDeviceId().equalsIgnoreCase(deviceId) &&
                        !resultList.get(i).getResultCode().equalsIgnoreCase("9001")) {
                    if (discoveredDevices != null && !discoveredDevices.isEmpty()) {
                        // The new name is taken from the first entry of the list sent with the
                        // request and copied into the list model, the cached info and the header,
                        // so later intents and screens carry it.
                        deviceName = discoveredDevices.get(0).getName();
                        deviceListModel.setDeviceName(deviceName);
                        if (deviceInfo != null) {
                            deviceInfo.setDeviceName(deviceName);
                        }
                        HeaderManagerWithEditName.getInstance().setHeading(true,
                                deviceName, activity);
                    }
                }
            }
        }
        // The message dialog appears whether or not the name changed, after the progress dialog is
        // hidden.
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                message, activity.getResources().getString(R.string.ok),
                null, true);
    }

    /**
     * Driven by the progress LiveData; only Boolean.TRUE enables, so false or null leaves every
     * control disabled.
     */
    private void updateControlsForStatus(Boolean shouldEnable) {
        if (Boolean.TRUE.equals(shouldEnable)) {
            enableAllControls();
        } else {
            disableAllControls();
        }
    }

    /**
     * Ignores results while another fragment is on top of the dashboard. The info is rendered
     * before it is stored, so during applyDeviceInfo the deviceInfo field still holds the previous
     * response.
     */
    private void onDeviceInfoLoaded(PRInfoGetResponse.DeviceInfoBean info) {
        if (MainDashBoard.currentFragment instanceof PRInfo) {
            dismissPullToRefresh();
            // Writes the last-refreshed text first, so a disconnected status rendered in
            // applyDeviceInfo can replace it with the last-seen time.
            setLastUpdatedTime();
            applyDeviceInfo(info);
            deviceInfo = info;
        }
    }

    /**
     * Expects at least two elements, the result list and the cached device details; null or
     * shorter payloads are dropped without any message.
     */
    private void onEditNameResult(Object[] data) {
        if (data == null || data.length <= 1) {
            return;
        }
        handleEditNameResponse(((ArrayList<GetDeviceListModel>) data[0]),
                ((ArrayList<GetDeviceListModel>) data[1]));
    }

    /**
     * Starts the rename request with the list the edit dialog built; offline it shows the
     * no-internet message instead.
     */
    private void editDeviceName(ArrayList<DiscoveredDeviceModel> discoveredDeviceModels) {
        try {
            // Stored before the request so the response handler can read the chosen name from it.
            this.discoveredDevices = discoveredDeviceModels;
            if (NetgearUtils.isOnline(activity)) {
                showHideProgressDialog(getResources()
                        .getString(R.string.please_wait), View.VISIBLE);
                prInfoAndBrInfoVm.callEditDeviceNameApi(discoveredDeviceModels);
            } else {
                handleErrorMessage(activity.getResources().
                        getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            // Any exception while starting the request is logged and turned into the generic error
            // message.
            NetgearUtils.showErrorLog(TAG, "print exception : " +
                    e.getMessage());
            handleErrorMessage();
        }
    }

    /**
     * On a non-null body the label and ledControlValue are taken from the picker's current
     * position, so position 1 shows the second option and stores "1". A null body changes neither
     * and shows the not-found error.
     */
    private void onLedSettingsSaved(JSONObject body) {
        if (body != null) {
            if (null != ledOptions) {
                mTvLedSettingsSet.setText(ledOptions.get(ledWheelPicker.getCurrentItemPosition()));
                ledControlValue = String.valueOf(ledWheelPicker.getCurrentItemPosition());
            }
        } else {
            showErrorDialog(activity.getResources().getString(R.string.api_response_not_found));
        }
    }

    /**
     * Uses the view lifecycle owner so observers stop with the view and are not doubled when the
     * view is recreated; it is called last in onCreateView because every callback touches bound
     * views.
     */
    private void observeViewModel() {
        prInfoVm.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        prInfoVm.getProgress().observe(getViewLifecycleOwner(), this::updateControlsForStatus);
        prInfoVm.getDeviceInfo().observe(getViewLifecycleOwner(), this::onDeviceInfoLoaded);
        prInfoAndBrInfoVm.getMutableEditNameResponse().observe(getViewLifecycleOwner(),
                this::onEditNameResult);
        prInfoVm.getPortViewModel().observe(getViewLifecycleOwner(), this::showPortsView);
    }

    /**
     * Opens the backup list scoped to this single device through the "deviceLevel" marker.
     */
    private void openConfigBackup() {
        Intent configBackup = new Intent(activity, ConfigBackupListActivity.class);
        configBackup.putExtra("backupLevel", "deviceLevel");
        configBackup.putExtra("serialNo", serialNo);
        configBackup.putExtra("deviceName", deviceName);
        configBackup.putExtra("device_id", modelDeviceId);
        startActivity(configBackup);
    }

    /**
     * Tells the VLAN list which screen opened it through this fragment's simple class name.
     */
    private void openVlanList() {
        Intent vlanList = new Intent(activity, VLANListScreen.class);
        vlanList.putExtra("fromScreen", TAG);
        vlanList.putExtra("device_id", modelDeviceId);
        startActivity(vlanList);
    }

    /**
     * Reads the status from deviceListModel, so that model must be non-null here.
     */
    private void openRmaScreen() {
        Intent commonRmaClass = new Intent(activity, RMAOptionsScreen.class);
        commonRmaClass.putExtra("isSetupWifi", false);
        commonRmaClass.putExtra("FromNetwork", fromNetwork);
        commonRmaClass.putExtra("serialNo", serialNo);
        commonRmaClass.putExtra("deviceName", deviceName);
        commonRmaClass.putExtra("device_status", deviceListModel.getPriStatus());
        commonRmaClass.putExtra("device_id", modelDeviceId);
        startActivity(commonRmaClass);
    }

    private void openDhcpServers() {
        Intent intent = new Intent(getActivity(), PrDhcpServersList.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("device_id", modelDeviceId);
        startActivity(intent);
    }

    /**
     * Runs only after device info has loaded, and checks feature support before connection state.
     */
    private void openTroubleshoot() {
        if(deviceInfo != null){
            // Both the DNS and speed-test flags at "0" means neither test is available, so only a
            // message is shown.
            if("0".equals(deviceInfo.isDnsSupport()) && "0".equals(deviceInfo.isSpeedTestSupport())){
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_not_supported),
                        activity.getString(R.string.ok));
            }else if(!deviceInfo.getPriStatus().equals("1") && !deviceInfo.getPriStatus().equals("17")){
                showMessageOneButtonNoClickListener(getString(R.string.troubleshoot_available_for_online),
                        activity.getString(R.string.ok));
            }else if (getActivity() != null) {
                if (NetgearUtils.isWritable(getActivity(), true)) {
                    Intent troubleshoot = new Intent(activity, TroubleshootOptionActivity.class);
                    troubleshoot.putExtra("serialNo", serialNo);
                    troubleshoot.putExtra("deviceName", deviceName);
                    // This screen receives deviceId from the arguments, not modelDeviceId, plus
                    // both firmware support flags as they came from the server.
                    troubleshoot.putExtra("device_id", deviceId);
                    troubleshoot.putExtra("dns_firmware_supported", deviceInfo.isDnsSupport());
                    troubleshoot.putExtra("speed_test_firmware_supported", deviceInfo.isSpeedTestSupport());
                    startActivity(troubleshoot);
                }
            }
        }

    }

    /**
     * Pushes the usage fragment onto the main dashboard's device tab stack; wanMode here is the
     * labelled interface text from the last load, or empty before it.
     */
    private void openUsage() {
        Bundle usageFragment = new Bundle();
        usageFragment.putString("deviceId", modelDeviceId);
        usageFragment.putString("dualWanFailover", wanMode);
        Fragment fragment = new PrUsage();
        fragment.setArguments(usageFragment);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * A resetFlag of "1" picks the resetting title and message, any other value the reboot ones;
     * confirmReboot passes "0". The progress dialog is shown before the online check, and
     * handleErrorMessage is relied on to hide it when offline or when building the request throws
     * JSONException.
     */
    private void rebootDevice(String resetFlag) {
        NetgearUtils.showLog(TAG, "type : " + resetFlag);
        String title = resetFlag.equalsIgnoreCase("1") ? activity.getResources()
                .getString(R.string.resetting_device_title) : activity.getResources().
                getString(R.string.device_reboot);
        String message = resetFlag.equalsIgnoreCase("1") ? activity.getResources()
                .getString(R.string.resetting_device_message) : activity.getResources().getString
                (R.string.rebooting_device_message);
        NetgearUtils.showProgressDialogWithTitleNBody(activity, title, message, false);
        try {
            if (NetgearUtils.isOnline(activity)) {
                // The request is made through the shared view model with the serial number and the
                // PR reboot path.
                prInfoAndBrInfoVm.callRebootApi(serialNo, "/PR/deviceReboot");
            } else {
                handleErrorMessage(activity.getResources().
                        getString(R.string.no_internet_connection));
            }
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(TAG, "print exception :" + e.getMessage());
            handleErrorMessage();
        }
    }

    /**
     * Builds the LED endpoint from the base URL, the PR segment, deviceId and the user's cloud id,
     * e.g. base + "device/v2/setLedSettings/PR/" + deviceId + "/" + cloudId.
     */
    private void saveLedSettings() {
        String urlHeaderTimestamp = AppConstants.WEBSERVICE_API_URL + "device/" + "v2/setLedSettings/" + "PR"
                + "/" + deviceId + "/" + SessionManager.getInstance(activity).getUserOneCloudID();
        String urlHeaderTimestampReplace = urlHeaderTimestamp.trim();
        JSONObject jObject = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            // For a picker at position 2 the body is {"ledSettings":{"ledControl":"2"}}. A JSON
            // error is only logged and the request is still sent with whatever the object holds.
            object.put("ledControl", String.valueOf(ledWheelPicker.getCurrentItemPosition()));
            jObject.put("ledSettings", object);
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception led: " + e.getMessage());
        }
        // The request carries that JSON body with a JSON content type and a please-wait loader;
        // its outcome arrives in the listener from createWebApiListener, which may call this
        // method again.
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(1)
                .url(urlHeaderTimestampReplace).jObjRequest(jObject).
                        isShowDialog(true).loaderMsg(activity.getResources().getString(R.string
                .please_wait)).
                        contentType("application/json").
                        headerType(4).
                        build(), createWebApiListener());
    }

    /**
     * Maps the stored mode to the same strings, in the same order, that populateLedOptions gives
     * the wheel, so value and index stay aligned; an unknown value is logged and the label keeps
     * its previous text.
     */
    private void updateLedSettingsText() {
        switch (ledControlValue) {
            case "0":
                mTvLedSettingsSet.setText(activity.getResources().getString(R.string
                        .txt_heading_default_caps));
                break;
            case "1":
                mTvLedSettingsSet.setText(activity.getResources().getString(R.string
                        .off));
                break;
            case "2":
                mTvLedSettingsSet.setText(activity.getResources().getString(R.string
                        .offExceptPowerLED));
                break;
            default:
                NetgearUtils.showErrorLog(TAG, "led control value does not match :" + ledControlValue);
        }
    }

    /**
     * Order matters: position 0 is default, 1 off and 2 off-except-power, matching the ledControl
     * values sent and received.
     */
    private void populateLedOptions() {
        ledOptions = new ArrayList<>();
        ledOptions.add(activity.getResources().getString(R.string.txt_heading_default_caps));
        ledOptions.add(activity.getResources().getString(R.string.off));
        ledOptions.add(activity.getResources().getString(R.string.offExceptPowerLED));
        ledWheelPicker.setData(ledOptions);
    }


    /**
     * Makes the whole legend string one underlined white link that opens the LED legend screen
     * with the device name; the span runs from index 0 to the string's length.
     */
    private void setupLegendLink() {
        SpannableString ss = new SpannableString(getString(R.string.led_legends));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void
            onClick(@NonNull View view) {
                Intent itnPrLedLegend = new Intent(activity, PrLedLegendView.class);
                itnPrLedLegend.putExtra("deviceName", deviceName);
                startActivity(itnPrLedLegend);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setUnderlineText(true);
                textPaint.setColor(ContextCompat.getColor(activity, R.color.white));

            }
        };
        ss.setSpan(clickableSpan, 0, this.getString(R.string.led_legends).length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mTvPRLedLegend.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPRLedLegend.setText(ss, TextView.BufferType.SPANNABLE);
    }

    private void buildWanIpString(PRInfoGetResponse.DeviceInfoBean data, StringBuilder strWanIp) {
        for (int i = 0; i < data.getWanIpAddress().size(); i++) {
            // The first address is appended even when empty; later empty ones are skipped, and a
            // comma is added only when the builder already holds text.
            if (i == 0) {
                strWanIp.append(data.getWanIpAddress().get(i));
            } else if (!data.getWanIpAddress().get(i).isEmpty()) {
                if (strWanIp.length() == 0) {
                    strWanIp.append(data.getWanIpAddress().get(i));
                } else {
                    strWanIp.append(",");
                    strWanIp.append(data.getWanIpAddress().get(i));
                }
            }
        }
    }

    /**
     * Clears the refresh flag even when the layout is gone, so the next pull can start a new
     * fetch.
     */
    private void dismissPullToRefresh() {
        isRefreshing = false;
        if (mPrRefreshLayout != null) {
            if (mPrRefreshLayout.isRefreshing()) {
                mPrRefreshLayout.setRefreshing(false);
            }
            mRlLoadingBar.setVisibility(View.GONE);
            mPBarSwipeRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * One-button dialog with a cross and no title; the OK button has no listener, so it only
     * closes.
     */
    private void showErrorDialog(String message) {
        CustomDialogBuilder builder = new CustomDialogBuilder.Builder().title("").
                boolIsNeedToShowTitle(false)
                .strMsg(message).
                        boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().getString(R.string.ok)).
                        boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null).
                        boolIsNeedToShowCrossButton(true)
                .build();
        showCustomDialog(builder);
    }


    /**
     * The three tab indicators are left, middle and right: Diagnostics highlights the right one,
     * Setup the middle and Ports the left, with the chosen label in the highlight colour and the
     * others grey.
     */
    private void showDiagnosticsTab() {
        mPrLayoutDiagnostics.setVisibility(View.VISIBLE);
        mLlPrPortTabLayout.setVisibility(View.GONE);
        mLlSetupTabLayout.setVisibility(View.GONE);
        mTvTabDiagnostics.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTabSetup.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvTabPorts.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mRlTabInMiddle.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mRlTabInRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
    }

    /**
     * Starts from an empty model so the identity reads still work without a "PR" argument; if that
     * argument exists but yields null, the identity fields stay unset.
     */
    private void getBundleData() {
        deviceListModel = new GetDeviceListModel();
        Bundle bundleData = getArguments();
        if (bundleData != null) {
            if (bundleData.containsKey("PR")) {
                deviceListModel = (GetDeviceListModel) bundleData.getSerializable("PR");
            }

            if (deviceListModel != null) {
                deviceType = deviceListModel.getDeviceType();
                serialNo = deviceListModel.getDeviceSerial();
                deviceName = deviceListModel.getDeviceName();
                deviceModel = deviceListModel.getDeviceModel();
                modelDeviceId = deviceListModel.getDeviceId();
            }

            // The "device_id" argument is read apart from the model's own id; see the deviceId
            // field.
            if (bundleData.containsKey("device_id")) {
                deviceId = bundleData.getString("device_id");
            }

            // Forwarded unchanged to the RMA screen as "FromNetwork".
            if (bundleData.containsKey("FromNetwork")) {
                fromNetwork = bundleData.getBoolean("FromNetwork", false);
            }
            // Passed to the edit-name dialog to control how long a name may be.
            if (bundleData.containsKey("deviceNameLenSup")) {
                deviceNameLenSupported = bundleData.getBoolean("deviceNameLenSup");
            }
        }
    }

    /**
     * Default tab chosen in onCreateView; unlike the others it also makes the Ports tab itself
     * visible.
     */
    private void showPortsTab() {
        mRlTabPorts.setVisibility(View.VISIBLE);
        mLlPrPortTabLayout.setVisibility(View.VISIBLE);
        mLlSetupTabLayout.setVisibility(View.GONE);
        mPrLayoutDiagnostics.setVisibility(View.GONE);

        mTvTabPorts.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTabSetup.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvTabDiagnostics.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mRlTabInMiddle.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mRlTabInRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * Rebuilds the whole ports area on each emission: the data is stamped with this screen's
     * deviceId and name, old views are removed, and a fresh structure is added with this fragment
     * as listener, which leads to onSinglePortClick.
     */
    private void showPortsView(BRPortViewModel data) {
        if (MainDashBoard.currentFragment instanceof PRInfo) {
            if (data != null) {
                data.setDeviceId(deviceId);
                data.setDeviceName(deviceName);
                mLlPorts.removeAllViews();
                mLlPorts.addView(new InflatePrPortStructureView(activity, data, PRInfo.this).getView());
            }
        }
    }

    /**
     * Captures the activity, binds views and hooks both view models to this fragment as navigator
     * before any UI setup.
     */
    private void initViews() {
        activity = getActivity();
        // Binding must happen before any bound field is used; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        prInfoVm.setNavigator(this);
        prInfoAndBrInfoVm.setNavigator(this);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (inflater != null) {
            View swipeHeader = inflater.inflate(R.layout.lay_pull_to_refresh_device_dashboard, null);
            CommonCodeUtils.setColorFilter(mPBarSwipeRefresh.getIndeterminateDrawable()
                    , ContextCompat.getColor(activity, R.color.white_opacity));
            mRlLoadingBar.setBackground(ContextCompat.getDrawable(activity,
                    R.drawable.gradient_header_black));
            // The default circle colours are made transparent so only the custom header view shows
            // during a pull, and scrolling with the layout is turned off.
            mPrRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
            mPrRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
            mPrRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
            mPrRefreshLayout.setTargetScrollWithLayout(false);
            mPrRefreshLayout.setHeaderView(swipeHeader);
        }

        // The wheel sits inside the included LED settings layout, so it is looked up through that
        // container.
        ledWheelPicker = rootView.findViewById(R.id.ledSettingsView).findViewById(R.id
                .main_wheel_center);
        populateLedOptions();
        // Uses the model from the arguments; the image is not reloaded when a later response
        // reports a model.
        loadDeviceImage(deviceModel);
        if (!TextUtils.isEmpty(deviceModel)) {
            String strModelName = activity.getResources().getString(R.string
                    .model) + ": " + deviceModel;
            mTvPrModel.setText(strModelName);
        }
    }

    /**
     * The positive button reboots only while online; offline it does nothing and shows no message.
     * The negative button just closes the dialog.
     */
    private void confirmReboot() {
        if (CommonCodeUtils.isWritableFeature(activity)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources()
                            .getString(R.string.device_reboot), this.activity.getResources().getString(R
                            .string.reboot_message_text),
                    this.activity.getResources().getString(R.string.Continue), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            if (NetgearUtils.isOnline(activity)) {
                                rebootDevice("0");
                            }
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);
        }
    }

    private void showSetupTab() {
        mLlPrPortTabLayout.setVisibility(View.GONE);
        mLlSetupTabLayout.setVisibility(View.VISIBLE);
        mPrLayoutDiagnostics.setVisibility(View.GONE);
        mTvTabPorts.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvTabSetup.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTabDiagnostics.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        mRlTabInMiddle.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mRlTabInRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
    }

    /**
     * The header shows the device name and the current network, a back icon on the left and an
     * info icon on the right, with taps going to createHeaderListener; the notification bell is
     * shown and the log count hidden.
     */
    private void manageHeaderView() {
        NetgearUtils.showLog(TAG, "manageHeaderView");
        HeaderManagerWithEditName.getInstance().initializeMultiTitleHeaderView(null,
                rootView, false, createHeaderListener());
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, activity);
        HeaderManagerWithEditName.getInstance().setSubHeading(true, dataManager.
                getCurrentSelectedNetwork(), activity);
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false,
                R.drawable.back, "");
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(true, false,
                R.drawable.icon_info, "");
        mRlNotification.setVisibility(View.VISIBLE);
        HeaderManagerWithEditName.getInstance().manageLogCountVisibility(View.GONE);
    }

    /**
     * Renders the status text and colour from the numeric status, shows the last-seen time for the
     * disconnected codes and reports the final text for tracking.
     */
    private void showDeviceStatus(PRInfoGetResponse.DeviceInfoBean data) {
        if (data == null) {
            return;
        }
        // Resets to grey first so a colour from an earlier status does not linger on codes that
        // set none, such as 2, 5, 10, 11, 12 and 14.
        mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        // getPriStatus must hold an integer string; for example "6" shows the time-out text in
        // reddish pink and reveals the troubleshoot row.
        switch (Integer.parseInt(data.getPriStatus())) {
            case 0:
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                mTvPrDeviceStatus.setText(activity.getResources().getString(R.string.device_disconnected));
                showLastSeen(data.getLastSeen());
                break;
            case 1:
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
                mTvPrDeviceStatus.setText(activity.getResources().getString(R.string
                        .device_connected));
                // Prompts for an in-app review once per fragment instance, on the first connected
                // status.
                if(!reviewShown) {
                    NetgearUtils.showInAPPReviewDialogToUser(activity);
                    reviewShown = true;
                }
                break;
            case 2:
                mTvPrDeviceStatus.setText(R.string.device_not_accessible);
                break;
            case 3:
                mTvPrDeviceStatus.setText(R.string.waiting_for_first_connect);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.bright_blue_two));
                break;
            case 4:
                mTvPrDeviceStatus.setText(R.string.device_is_rebooting);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.light_yellow));
                break;
            case 5:
                mTvPrDeviceStatus.setText(R.string.taking_long_time_to_connect);
                break;
            case 6:
                mTvPrDeviceStatus.setText(R.string.connection_time_out);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                // Codes 6 to 9 reveal the troubleshoot row; nothing here hides it again after a
                // later status.
                mLlTroubleShoot.setVisibility(View.VISIBLE);
                break;
            case 7:
                mTvPrDeviceStatus.setText(R.string.switching_to_standalone_mode);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                mLlTroubleShoot.setVisibility(View.VISIBLE);
                break;
            case 8:
                mTvPrDeviceStatus.setText(R.string.switching_to_cloud_mode);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                mLlTroubleShoot.setVisibility(View.VISIBLE);
                break;
            case 9:
                mTvPrDeviceStatus.setText(R.string.standalone_mode);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                mLlTroubleShoot.setVisibility(View.VISIBLE);
                break;
            case 10:
                mTvPrDeviceStatus.setText(R.string.first_config_getting_applied);
                break;
            case 11:
                mTvPrDeviceStatus.setText(R.string.device_is_upgrading);
                break;
            case 12:
                mTvPrDeviceStatus.setText(R.string.device_is_downloading);
                break;
            case 13:
                mTvPrDeviceStatus.setText(R.string.device_is_disconnected);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
                showLastSeen(data.getLastSeen());
                break;
            case 14:
                mTvPrDeviceStatus.setText(R.string.waiting_to_connect);
                break;
            case 41:
                mTvPrDeviceStatus.setText(R.string.validation_failed);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            case 42:
                mTvPrDeviceStatus.setText(R.string.partially_connected);
                mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
                break;
            // An unknown code keeps the previous text and only the grey reset applies.
            default:
                NetgearUtils.showLog(TAG, "invalid case");
                break;

        }
        // The tracked event uses whatever text is now shown, including unchanged text after an
        // unknown code.
        NetgearUtils.airshipEventTrack(mTvPrDeviceStatus.getText().toString(), "PR", deviceModel);
    }

    /**
     * Any RPM above 0 counts as running, 0 or below shows stopped. The temperature is wrapped in
     * brackets, so 45 becomes "(45" plus the degree suffix plus ")".
     */
    private void showFanAndTemp(PRInfoGetResponse.DeviceInfoBean data) {
        if (data.getFanSpeedRPM() > 0) {
            mTvFanValue.setText(getResources().getString(R.string.running));
            mTvFanValue.setTextColor(ContextCompat.getColor(activity, R.color.green_color));
        } else {
            mTvFanValue.setText(getResources().getString(R.string.stopped));
            mTvFanValue.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        }
        String tempInCelius = "(" + data.getSystemTempCel() + getResources().getString(R.string.degree_cel) + ")";
        mTvTempValue.setText(tempInCelius);
    }

    /**
     * A non-empty version gets the firmware label and a green check; an empty one shows the label
     * with the not-available text and no drawable change.
     */
    private void showFirmwareVersion(PRInfoGetResponse.DeviceInfoBean data) {
        String strFirmWareVersion;
        if (!TextUtils.isEmpty(data.getFirmwareVersion())) {
            strFirmWareVersion = activity.getResources().getString(R.string
                    .firmware_version_with_colon) + " " + data.getFirmwareVersion();
            mTvPrFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.check_green, 0);
        } else {
            strFirmWareVersion = activity.getResources().getString(R.string
                    .firmware_version_with_colon) + " " + activity.getResources()
                    .getString(R.string.na);
        }
        mTvPrFirmwareVersion.setText(strFirmWareVersion);

        // A newer firmware shows the banner and swaps the green check for the arrow drawable; when
        // the banner view is absent only a log line is written.
        if ((mRlNewFirmwareAvailable != null) && data.getLatestFirmwareVersionStatus()) {
            mRlNewFirmwareAvailable.setVisibility(View.VISIBLE);
            mTvPrFirmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.greenarrow, 0);
        } else if (mRlNewFirmwareAvailable != null) {
            mRlNewFirmwareAvailable.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }
    }

    /**
     * An empty LAN IP or WAN mode leaves the earlier text in place, while the WAN addresses are
     * handled by showWanIpAddress.
     */
    private void showLanAndWan(PRInfoGetResponse.DeviceInfoBean data) {
        if (!TextUtils.isEmpty(data.getLanIPAddress())) {
            String strLanIp = data.getLanIPAddress();
            String strLanIpWithText = activity.getString(R.string.lan_ip_address) + ": " + strLanIp;
            mTvPrLanIpAddress.setText(strLanIpWithText);
        }
        showWanIpAddress(data);
        if (!TextUtils.isEmpty(data.getWanMode())) {
            // wanMode is replaced by its labelled form, the interface heading, ": " and the mode,
            // and openUsage passes that labelled text on.
            wanMode = data.getWanMode();
            wanMode = activity.getString(R.string.interface_heading) + ": " + wanMode;
            mTvWanMode.setText(wanMode);
        }
    }

    /**
     * Passes the cached deviceInfo as a Serializable, which is null before the first load.
     */
    private void openAbout() {
        Bundle aboutFragment = new Bundle();
        aboutFragment.putString("fromScreen", TAG);
        aboutFragment.putSerializable("PR", deviceInfo);
        Fragment fragment = new BrAndPrAbout();
        fragment.setArguments(aboutFragment);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * A timestamp of 0 means no last-seen time, so the last-refreshed text stays; lastSeen must be
     * non-null.
     */
    private void showLastSeen(Long lastSeen) {
        if (lastSeen != 0L) {
            String lastSeenStr = activity.getResources().getString(R.string
                    .txt_field_heading_last_seen) + " " + NetgearUtils.convertTimeStampToDateTime(lastSeen);
            mTvPrLastUpdatedTime.setText(lastSeenStr);
        }
    }

    /**
     * Offline, no fetch starts and handleErrorMessage shows the no-internet message and ends the
     * refresh spinner.
     */
    private void requestDeviceInfo() {
        if (NetgearUtils.isOnline(activity)) {
            prInfoVm.fetchDeviceInfo(modelDeviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Renders one response into every info row; a null response changes nothing.
     */
    private void applyDeviceInfo(PRInfoGetResponse.DeviceInfoBean data) {
        if (data == null) {
            return;
        }
        // Notification counts and VLAN use are handed to the common helpers before any field here
        // is updated.
        CommonCodeUtils.updateNotification(data.getTotalNotifications(), data.getTotalSeenNotifications());
        CommonCodeUtils.updateVlanInUse(activity, data.getVlanInUse(), mTvVlanInUse);
        // Name and serial from the server replace the argument values only when non-empty, so a
        // blank field keeps the old value.
        if (!TextUtils.isEmpty(data.getDeviceName())) {
            deviceName = data.getDeviceName();
        }
        if (!TextUtils.isEmpty(data.getSerialNo())) {
            serialNo = data.getSerialNo();
        }
        if (!TextUtils.isEmpty(data.getModel())) {
            String strModelName = activity.getResources().getString(R.string
                    .model) + ": " + data.getModel();
            mTvPrModel.setText(strModelName);
        }
        mTvPRLedLegend.setVisibility(View.VISIBLE);
        setupLegendLink();
        if (!TextUtils.isEmpty(data.getMacAddress())) {
            String splitMAc = NetgearUtils.getFormattedMacAddress(data.getMacAddress());
            String strMacAddress = activity.getString(R.string
                    .mac_string) + " " + splitMAc;
            mTvPrMac.setText(strMacAddress);
        }
        showUptime(data);
        showLanAndWan(data);
        showFanAndTemp(data);
        // A count of "0" leaves the clients text as it was, and openConnectedClients also refuses
        // to open for "0".
        if (!data.getAttachedDevices().equals("0")) {
            mTvConnectedClients.setText(data.getAttachedDevices());
        }
        // The server's LED mode replaces the stored one before the label is refreshed, so the
        // picker next opens at that mode.
        ledControlValue = data.getLedControl();
        updateLedSettingsText();
        showFirmwareVersion(data);
        // Status runs last so its tracking sees the final text, and its last-seen line overrides
        // the last-refreshed one.
        showDeviceStatus(data);
    }

    /**
     * Builds the last-refreshed line from the current time and the "today" suffix; it is skipped
     * if the view is gone.
     */
    private void setLastUpdatedTime() {
        String strDeviceTime = activity.getResources().getString(R.string
                .txt_field_heading_last_refreshed) + " " + NetgearUtils
                .getCurrentTimeForDeviceDashboard() + activity.getString(R.string
                .txt_time_device_dashboard_today);
        if (mTvPrLastUpdatedTime != null) {
            mTvPrLastUpdatedTime.setText(strDeviceTime);
        }
    }

    /**
     * Needs deviceInfo loaded for its team id; the result arrives in onSuccessResponse.
     */
    private void testVpnConnection() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            prInfoAndBrInfoVm.callGetTestVpnServerApi(deviceInfo.getTeamId(), modelDeviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Cuts everything after the last "Mins", so "2 Days 3 Mins 10 Secs" has "Mins" at index 9 and
     * substring(0, 13) gives "2 Days 3 Mins"; getUpTime must be non-null.
     */
    private void showUptime(PRInfoGetResponse.DeviceInfoBean data) {
        String stUptime = data.getUpTime().trim();
        int indexOf = stUptime.lastIndexOf("Mins");
        // Without "Mins" the original untrimmed text is shown in full.
        if (TextUtils.isEmpty(stUptime) || !stUptime.contains("Mins")) {
            stUptime = activity.getString(R.string.up_time) + ": " + data.getUpTime();
        } else {
            stUptime = activity.getString(R.string.up_time) + ": " + stUptime.substring(0, indexOf + 4);
        }
        mTvPrUptime.setText(stUptime);
    }

    /**
     * Opens the port status screen with the tapped port model and this device's name, serial, type
     * and list-model id.
     */
    private void openPortStatus(BrPortModel brPortModel) {
        Intent portStatus = new Intent(activity, BrPortStatus.class);
        portStatus.putExtra("deviceName", deviceName);
        portStatus.putExtra("serialNo", serialNo);
        portStatus.putExtra("deviceType", deviceType);
        portStatus.putExtra("device_id", modelDeviceId);
        portStatus.putExtra("model", brPortModel);
        startActivity(portStatus);
    }

    /**
     * An empty address list leaves both WAN labels unchanged; otherwise the same joined string
     * goes to the row value and to the labelled line.
     */
    private void showWanIpAddress(PRInfoGetResponse.DeviceInfoBean data) {
        if (!data.getWanIpAddress().isEmpty()) {
            StringBuilder strWanIp = new StringBuilder();
            buildWanIpString(data, strWanIp);
            mTvWanIp.setText(strWanIp.toString());
            String wanIpAddress = activity.getString(R.string.wan_ip_address) + ": " + strWanIp;
            mTvWanIpAddress.setText(wanIpAddress);
        }
    }

    /**
     * Shows the communication-error status in red, resets the model and LED labels and disables
     * every actionable row. When deviceName is empty the header falls back to the model, so
     * deviceName must be non-null here.
     */
    private void disableAllControls() {
        if (deviceName.isEmpty()) {
            NetgearUtils.showLog(TAG, "disableAllViews");
            HeaderManagerWithEditName.getInstance().setHeading(true, deviceModel, activity);
        }
        mTvPrDeviceStatus.setText(activity.getResources().getString(R.string.error_in_communicating));
        mTvPrDeviceStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
        String strModelName = activity.getResources().getString(R.string
                .model) + ": " + deviceModel;
        mTvPrModel.setText(strModelName);
        mTvLedSettingsSet.setText(activity.getResources().getString(R.string.txt_heading_default_caps));
        NetgearUtils.airshipEventTrack(mTvPrDeviceStatus.getText().toString(), "PR", deviceModel);
        mTvName.setEnabled(false);
        mLlDhcpServer.setEnabled(false);
        mLlUsage.setEnabled(false);
        mLlWanIp.setEnabled(false);
        mLlConnectedClients.setEnabled(false);
        mLlVlanInUse.setEnabled(false);
        mTvPrStatisics.setEnabled(false);
        mTvPrReboot.setEnabled(false);
        mLlLedSettings.setEnabled(false);
        mTvPrAbout.setEnabled(false);
        mLlPrShareDiagnostics.setEnabled(false);
        mLlPrFactorReset.setEnabled(false);
        mRlNotification.setEnabled(false);
        mLlConfigBackup.setEnabled(false);
        mLlRma.setEnabled(false);
        mLlTroubleshootDiagnostic.setEnabled(false);
        mLlSDM.setEnabled(false);
    }

    /**
     * Re-enables the same rows disableAllControls turns off; it changes no text.
     */
    private void enableAllControls() {
        mTvName.setEnabled(true);
        mLlDhcpServer.setEnabled(true);
        mLlUsage.setEnabled(true);
        mLlWanIp.setEnabled(true);
        mLlConnectedClients.setEnabled(true);
        mLlVlanInUse.setEnabled(true);
        mTvPrStatisics.setEnabled(true);
        mTvPrReboot.setEnabled(true);
        mLlLedSettings.setEnabled(true);
        mTvPrAbout.setEnabled(true);
        mLlPrShareDiagnostics.setEnabled(true);
        mLlPrFactorReset.setEnabled(true);
        mRlNotification.setEnabled(true);
        mLlConfigBackup.setEnabled(true);
        mLlRma.setEnabled(true);
        mLlTroubleshootDiagnostic.setEnabled(true);
        mLlSDM.setEnabled(true);
    }



    /**
     * The network id comes from the view model's data manager rather than from the arguments.
     */
    private void openDevicesNotifications() {
        Bundle deviceNotifications = new Bundle();
        deviceNotifications.putString("serialNo", serialNo);
        deviceNotifications.putString("deviceName", deviceName);
        deviceNotifications.putString("device_id", modelDeviceId);
        deviceNotifications.putString("network_id", prInfoVm.getDataManager().getNetworkID());
        Fragment fragment = new DevicesNotificationsFragment();
        fragment.setArguments(deviceNotifications);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Pushes the WAN IP settings fragment onto the device tab stack with the name and list-model
     * id.
     */
    private void openWanIpSettings() {
        Bundle wanArgumentBundle = new Bundle();
        wanArgumentBundle.putString("deviceName", deviceName);
        wanArgumentBundle.putString("device_id", modelDeviceId);
        Fragment fragment = new PrWanIpSettingScreen();
        fragment.setArguments(wanArgumentBundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Opens only after a load that reports a client count other than "0" and with a list model
     * present; serial and type come from that model, the id from deviceId.
     */
    private void openConnectedClients() {
        if(deviceInfo != null && !deviceInfo.getAttachedDevices().equals("0") && deviceListModel != null) {
            Intent connectedClients = new Intent(getActivity(), ClientsListScreen.class);
            connectedClients.putExtra("serialNo", deviceListModel.getDeviceSerial());
            connectedClients.putExtra("deviceType", deviceListModel.getDeviceType());
            connectedClients.putExtra("deviceLevel", "deviceLevel");
            connectedClients.putExtra("deviceName", deviceName);
            connectedClients.putExtra("deviceId", deviceId);
            startActivity(connectedClients);
        }
    }

    /**
     * Shared error path; it does nothing unless this fragment is the dashboard's current one.
     */
    @Override
    public void handleErrorMessage(Object... data) {
        if (MainDashBoard.currentFragment instanceof PRInfo) {
            NetgearUtils.hideProgressDialog();
            // Marks the time of the failed attempt as the last refresh before ending the spinner.
            String strDeviceTime = activity.getResources().getString(R.string
                    .txt_field_heading_last_refreshed) + " " + NetgearUtils
                    .getCurrentTimeForDeviceDashboard() + activity.getString(R.string
                    .txt_time_device_dashboard_today);
            if (mTvPrLastUpdatedTime != null) {
                mTvPrLastUpdatedTime.setText(strDeviceTime);
            }
            dismissPullToRefresh();
            String message = activity.getResources().getString(R.string.some_error_occured_please_try);
            boolean isNeedToRefresh = false;
            // data[0] must be a String message and an optional data[1] a boolean; true adds the
            // reboot title and passes true as the dialog's last argument. With no data the generic
            // try-again text is used.
            if (data != null && data.length > 0) {
                message = (String) data[0];
                if (data.length > 1) {
                    isNeedToRefresh = (boolean) data[1];
                }
            }

            String title = isNeedToRefresh ? activity.getResources()
                    .getString(R.string.REBOOT) : "";

            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message,
                    activity.getResources().getString(R.string.ok),
                    null, isNeedToRefresh);
        }
    }

    /**
     * Creates the screen in a fixed order, because each step needs the one before it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection must come first so the view models and data manager are set before initViews
        // and observeViewModel use them.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.pr_info, container, false);
        // Arguments are read before initViews, which uses deviceModel for the image and model
        // label.
        getBundleData();
        initViews();
        manageHeaderView();
        // Controls start disabled and are enabled when the progress LiveData emits true.
        disableAllControls();
        assignClicks();
        showPortsTab();
        observeViewModel();
        return rootView;
    }

    /**
     * Releases the view bindings; bound fields must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A pull while a refresh is already running only dismisses the spinner instead of sending a
     * second fetch.
     */
    public void onRefreshDashboard() {
        NetgearUtils.showLog(TAG, "Swipe to refresh called");
        if (!isRefreshing) {
            if (mPrRefreshLayout != null) {
                if (!mPrRefreshLayout.isRefreshing()) {
                    mPrRefreshLayout.setRefreshing(true);
                }
                mRlLoadingBar.setVisibility(View.VISIBLE);
                mPBarSwipeRefresh.setVisibility(View.VISIBLE);
            }
            isRefreshing = true;
            requestDeviceInfo();
        } else {
            dismissPullToRefresh();
        }
    }

    /**
     * Each return to this screen hides the dashboard header and footer, and when this fragment is
     * the current one shows the spinner and starts a fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        if (MainDashBoard.currentFragment instanceof PRInfo) {
            HeaderManagerWithEditName.getInstance().setProgressLoader(false);
            if (mPrRefreshLayout != null) {
                if (!mPrRefreshLayout.isRefreshing()) {
                    mPrRefreshLayout.setRefreshing(true);
                }
                mRlLoadingBar.setVisibility(View.VISIBLE);
                mPBarSwipeRefresh.setVisibility(View.VISIBLE);
            }
            requestDeviceInfo();
        } else {
            NetgearUtils.showLog(TAG, "last element is not Br Info fragment");
        }
    }

    /**
     * Port taps are ignored while busy.
     */
    @Override
    public void onSinglePortClick(BrPortModel model) {
        if (!isBusy) {
            openPortStatus(model);
        }
    }


    /**
     * Handles the VPN test result: exactly "15043" shows the good status, any other string the
     * broken one; retry is off, so OK only closes. serverResponse must be non-null.
     */
    @Override
    public void onSuccessResponse(String serverResponse) {
        showHideProgressDialog("", View.GONE);

        String serverResponseCode = "15043";
        if (serverResponse.equals(serverResponseCode)) {
            showTestVpnResult(activity.getResources().getString(R.string.connection_status_good), false);
        } else {
            showTestVpnResult(activity.getResources().getString(R.string.connection_status_broken), false);
        }
    }

    @Override
    public void updatedSelectedBrPortList(List<String> selectedList) {
    }

    @Override
    public void onSelectAllClick(BRPortViewModel portViewModel, boolean isAllPortsSelected) {
    }

    /**
     * One handler for every clickable id; actions that change the device check write access here
     * or inside their helper, e.g. factory reset, shared diagnostics and diagnostic mode check it
     * here.
     */
    @OnClick({R.id.mLlDhcpServer, R.id.mLlVlanInUse, R.id.mLlWanIp, R.id.mTvPrStatisics,
            R.id.mTvPrReboot, R.id.mLlLedSettings, R.id.mTvPrAbout, R.id.mTvCancel, R.id.mLlUsage,
            R.id.mLlPrShareDiagnostics, R.id.mLlPrFactorReset, R.id.notification_rel,
            R.id.mRlNewFirmwareAvailable, R.id.mLlConfigBackup, R.id.mLlRma, R.id.mLlConnectedClients,
            R.id.mRlTabPorts, R.id.mRlTabDiagnostics, R.id.mTvDone, R.id.mLlSDM,
            R.id.mLlTroubleShoot, R.id.mLlTroubleshootDiagnostic, R.id.mLlConnectivityStatus,
            R.id.mLlGeneral, R.id.mLlIpsecVpn, R.id.mRlTabSetup, R.id.mTvRemove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlDhcpServer:
                openDhcpServers();
                break;
            case R.id.mLlTroubleShoot:
                openTroubleshootDialog();
                break;

            case R.id.mLlTroubleshootDiagnostic:
                if (NetgearUtils.isWritable(activity, true)) {
                    openTroubleshoot();
                }
                break;
            case R.id.mLlVlanInUse:
                openVlanList();
                break;
            case R.id.mLlUsage:
                openUsage();
                break;
            case R.id.mLlWanIp:
                openWanIpSettings();
                break;
            case R.id.mTvPrStatisics:
                CommonCodeUtils.openStatisticsFragment(modelDeviceId, deviceName, deviceType);
                break;
            case R.id.mTvPrReboot:
                // The same writable-feature check runs again inside confirmReboot.
                if (CommonCodeUtils.isWritableFeature(activity)) {
                    confirmReboot();
                }
                break;
            case R.id.mLlPrFactorReset:
                if (NetgearUtils.isWritable(activity, true)) {
                    CommonCodeUtils.openFactoryResetWarningClass(activity, serialNo, deviceType);
                }
                break;
            case R.id.mLlLedSettings:
                showLedPicker();
                break;
            case R.id.mTvPrAbout:
                openAbout();
                break;
            case R.id.mLlPrShareDiagnostics:
                if (NetgearUtils.isWritable(activity, true)) {
                    CommonCodeUtils.openDiagnosticFragment(activity, serialNo, deviceName, modelDeviceId);
                }
                break;
            case R.id.notification_rel:
                openDevicesNotifications();
                break;
            case R.id.mRlNewFirmwareAvailable:
                CommonCodeUtils.onClickOfFirmware(activity, serialNo);
                break;
            case R.id.mLlRma:
                openRmaOptions();
                break;
            // Cancel hides the picker and leaves both the label and the stored mode unchanged.
            case R.id.mTvCancel:
                mRlPickerViewLedSettings.setVisibility(View.GONE);
                mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
                break;
            case R.id.mTvDone:
                applyLedSettingsAndClose();
                break;
            case R.id.mLlConfigBackup:
                openConfigBackup();
                break;
            case R.id.mLlConnectedClients:
                openConnectedClients();
                break;
            case R.id.mRlTabDiagnostics:
                showDiagnosticsTab();
                break;
            case R.id.mRlTabPorts:
                showPortsTab();
                break;
            case R.id.mLlSDM:
                if (NetgearUtils.isWritable(activity, true)) {
                    CommonCodeUtils.openDiagnosticModeFragment(getActivity(), deviceId);
                }
                break;
            case R.id.mRlTabSetup:
                showSetupTab();
                break;
            case R.id.mTvRemove:
                removeDevice();
                break;
            case R.id.mLlConnectivityStatus:
                openConnectivityStatus();
                break;
            case R.id.mLlGeneral:
                openGeneralSettings();
                break;
            case R.id.mLlIpsecVpn:
                openIpsecAndVpn();
                break;
        }
    }

    /**
     * Hides progress and the refresh spinner before the shared failure dialog shows the data.
     */
    @Override
    public void showFailureResponse(Object... data) {
        showHideProgressDialog("", View.GONE);
        dismissPullToRefresh();
        CommonCodeUtils.showFailureDialog(activity, true, data);
    }

    @Override
    public void updatedSelectedPrPortList(List<String> selectedList) {
    }

    /**
     * Listener used only by saveLedSettings.
     */
    private WebAPIStatusListener createWebApiListener() {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... data) {
                if (data != null) {
                    // data[3] says whether a new token was generated; if so the whole save is sent
                    // again with the current picker position, otherwise the failure message is
                    // shown.
                    boolean isTokenGenerated = (boolean) data[3];
                    if (isTokenGenerated) {
                        saveLedSettings();
                    } else {
                        handleApiFailure(data);
                    }
                }
            }

            @Override
            public void trueStatus(Object... data) {
                NetgearUtils.hideProgressDialog();
                try {
                    if (data != null) {
                        // data[2] holds an Object[] whose first item is the response JSON; any
                        // cast failure shows the generic error dialog.
                        Object[] objData = (Object[]) data[2];
                        onLedSettingsSaved((JSONObject) objData[0]);
                    } else {
                        NetgearUtils.showErrorLog(TAG, " Arguments are null");
                    }
                } catch (Exception e) {
                    showErrorDialog(activity.getResources().getString(R.string.some_error_occurred));
                }
            }

            @Override
            public void failureStatus(Object... data) {
                handleApiFailure(data);
            }
        };
    }

    /**
     * Centre tap edits the name, right tap starts support and left tap goes back.
     */
    private HeaderWithEditNameClickListener createHeaderListener() {
        return new HeaderWithEditNameClickListener() {
            @Override
            public void onClickOfHeaderCenterView() {
                NetgearUtils.showLog(TAG, "Center view Clicked");
                if (!isBusy && CommonCodeUtils.isNameUpdateAllowed(activity)) {
                    showEditNameDialog(deviceName);
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                // The serial number is set before the support flow starts, and its callback hides
                // the please-wait dialog.
                CommonAccountManager.getInstance().setDeviceSerialNumber(serialNo);
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                CommonAccountManager.getInstance().startSupportSDK(getActivity(), () -> {
                    showHideProgressDialog("", View.GONE);
                });
            }

            @Override
            public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }
        };
    }

    /**
     * Needs deviceInfo loaded, since the dialog title uses its device name; this fragment is
     * passed to the dialog.
     */
    private void openTroubleshootDialog(){
        CustomDialogUtils.openTroubleShootDialog(deviceInfo.getDeviceName(), activity, PRInfo.this);
    }

    /**
     * Only the pull-refresh event is used; distance and enable changes are ignored.
     */
    private void assignClicks() {
        mPrRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshDashboard();
            }

            @Override
            public void onPullDistance(int distance) {
                //Do Nothing
            }

            @Override
            public void onPullEnable(boolean enable) {
                //Do Nothing
            }
        });
    }

    /**
     * The dialog's result list is sent by editDeviceName; the parameter shadows the field of the
     * same name.
     */
    private void showEditNameDialog(String deviceName) {
        CustomDialogUtils.showEditNameDialog(activity, deviceId, deviceNameLenSupported, "PR", deviceName, discoveredDeviceModels -> editDeviceName(discoveredDeviceModels));
    }

    /**
     * The positive button reruns the VPN test only when isToBeRetried is true; both calls in
     * onSuccessResponse pass false.
     */
    private void showTestVpnResult(String message, boolean isToBeRetried) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.test_vpn_server),
                message,
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                    }

                    @Override
                    public void onClickOfPositive() {
                        if (isToBeRetried) {
                            //test vpn api to be called here
                            testVpnConnection();
                        }
                    }
                }, true);
    }
    /**
     * Loads the device picture for the given model number into the header image.
     */
    private void loadDeviceImage(String modelNumber) {
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, modelNumber, mIvDevice);
    }

}
