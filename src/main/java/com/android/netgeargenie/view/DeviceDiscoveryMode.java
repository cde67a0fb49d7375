/*
 * Runs the device discovery screen. It first fetches the account's registered devices, then the
 * visible satellites when online, then starts local discovery through ScanManagerControl. Each
 * scanned device not already registered is listed, narrowed by a space-separated device-type
 * filter string. Selection is kept twice: in each row model's right-icon value ("device_selected"
 * or "device_unselected") and in selectedDevices, while discoveredDevices holds the merged master
 * list and the adapter only sees the filtered view. Next stops discovery and runs a validation
 * chain ending in a network-existence check; a 201 result then posts the add request, and the
 * parsed response drives one summary dialog and one follow-up screen.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.DiscoveredDeviceListAdapter;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.NoMacDetected;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.control.DeviceModelControl;
import com.android.netgeargenie.control.ManageNetworkLocation;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.samrtproswitches.ShowIMCapable;
import com.android.netgeargenie.supportedmodels.ModelsNavigator;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.WifiConnectionListener;
import com.android.netgeargenie.utils.WifiStateReceiver;
import com.android.netgeargenie.utils.nsdpdiscovery.SendNSDPPacket;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.SupportedModelDialog;
import com.android.netgeargenie.webservicesjsonrequest.AddMultipleDeviceAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.airbridge.SelectAirBridgeGroup;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

//this class is initial screen on which all devices are discovered and listed according to their availability of being configured.
public class DeviceDiscoveryMode extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ModelsNavigator {

    private static final String TAG = DeviceDiscoveryMode.class.getSimpleName();
    /**
     * Static, so the receiver reference is shared by every instance of this screen. onResume
     * replaces it and onPause unregisters and clears it; keeping that pairing stops a receiver
     * from being registered twice or left registered after the screen leaves the foreground.
     */
    private static WifiStateReceiver wifiStateReceiver;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Activity activity;
    private TextView discoveryStatusView, noDataView, selectedDeviceCountView;
    private CustomTextView remainCreditsView;
    private DiscoveredDeviceListAdapter discoveredDeviceListAdapter;
    private ListView deviceListView;
    private ProgressBar progressBar;
    private ScanManagerControl scanManagerControl;
    private RelativeLayout backButton, listViewLayout, infoButton, filterLayout;
    private FrameLayout loaderLayout;
    private LinearLayout selectDevicesLayout, bottomButtonLayout, remainDeviceLayout;
    private CustomButton nextButton;
    /**
     * Space-separated list of device-type tokens. applyFilterToList keeps a device when this
     * string contains its type as a substring, so "AP MHS" keeps both AP and MHS devices. The full
     * literal here means "no filter" and is the value that selects the empty filter icon.
     */
    private String deviceTypeFilter = "AP SWITCH ORBI PR BR Mesh airBridge MHS";
    // After satellite scaning
    private List<DiscoveredDeviceModel> discoveredDevices;
    /**
     * Accumulates every batch shown by displayScannedDevices and is only reset by onRefresh.
     * stopProgress reads it to decide whether the empty-state view appears, so clearing it
     * elsewhere would show "no data" while rows are still listed.
     */
    private ArrayList<DiscoveredDeviceModel> displayedDevices = new ArrayList<>();
    // after first scanning of UDP
    private List<DiscoveredDeviceModel> scannedDevices = new ArrayList<>();
    // Device type get from previous screen
    private String initialDeviceType = "AP SWITCH ORBI PR BR Mesh airBridge MHS";
    /**
     * selectedDevices mirrors rows whose icon is "device_selected". filteredDevices is rebuilt by
     * checkFirmwareAndProceed to hold only the devices that passed the firmware check, and is the
     * list later sent to the add request after the 201 result.
     */
    private ArrayList<DiscoveredDeviceModel> selectedDevices = new ArrayList<>(), filteredDevices;
    /**
     * Devices already registered to the account, filled by the device-list response.
     * onScanDataReceived compares each scanned device against it through isAlreadyAdded, so it
     * must be loaded before discovery results arrive or nothing is filtered out.
     */
    private List<GetDeviceListModel> alreadyAddedDevices = new ArrayList<>();
    private ImageView filterIcon;
    /**
     * Credits left after subtracting the selected new devices. The value -1 from the subscription
     * source stands for unlimited and is displayed as text rather than a number.
     */
    private int remainingCredits = 0;
    /**
     * isDiscoveryStopped guards startDiscovery against starting a second scan; stopProgress and
     * onPause set it back to true. isScanComplete is false only between a satellite result
     * arriving and a non-empty scan batch being shown, and it keeps the empty-state view hidden
     * during that gap.
     */
    private boolean isDiscoveryStopped = true, isScanComplete = true;
    /**
     * Air bridge group id and name arrive as intent extras from the previous screen. An empty
     * group id makes onPrefixSupportedResult open group selection instead of adding the device
     * directly.
     */
    private String userRole = "", airBridgeGroupId = "", airBridgeGroupName = "";
    private String selectedSerialNumber = "";
    private String selectedDeviceType = "";
    private boolean isAirBridgeSelected = false;
    /**
     * Switch models listed under the "IM" / "SW" keys of the supported-model data. onCreate fills
     * it before the first discovery, and it is handed to ScanManagerControl only when that object
     * is first constructed.
     */
    private List<String> supportedSwitchModels = new ArrayList<>();
    /**
     * MAC address typed on the screen opened with request code 202. If a later result carries no
     * "MAC_Address" extra, the previous value is reused.
     */
    private String macAddressResult = "";
    private DeviceModelControl deviceModelControl;
    private ManageNetworkLocation networkLocationControl;
    /**
     * These injected fields are filled by AndroidInjection.inject in onCreate. That call runs
     * before super.onCreate, so every method reached from onCreate can use them.
     */
    @Inject
    ModelsVM modelsVM;
    @Inject
    InstantMeshVM instantMeshVM;
    @Inject
    DataManager dataManager22;
    @Inject
    AddDevicesVM addDevicesVM;

    /**
     * Shows the standalone-device notice and always returns true. selectDevice uses it inside a
     * ternary, so showing the notice never blocks the selection.
     */
    private boolean showStandaloneDeviceAlert(String deviceName) {
        String message = String.format(activity.getResources().getString(R.string.alert_standalone_device), deviceName);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, deviceName, message, activity.getResources().getString(R.string.ok), null, true);
        return true;
    }

    /**
     * Continues the add flow after the 201 result, using the first device's type and serial for
     * the whole list. An airBridge first entry needs a server-side serial prefix check before
     * adding. Any other type is added at once with isAirBridgeSelected cleared, which
     * navigateToNextScreen later passes along.
     */
    private void handleSelectedDevices(List<DiscoveredDeviceModel> list) {
        if (list != null && !list.isEmpty()) {
            selectedDeviceType = list.get(0).getDeviceType();
            selectedSerialNumber = list.get(0).getSerialNumber();
            if ("airBridge".equals(selectedDeviceType)) {
                isAirBridgeSelected = true;
                checkPrefixSupported(selectedSerialNumber);
            } else {
                isAirBridgeSelected = false;
                addSelectedDevices();
            }
        } else {
            NetgearUtils.showErrorLog(TAG, " mSelected Device list is null");
        }
    }

    /**
     * Sends filteredDevices, not selectedDevices, so only devices that passed the firmware check
     * are added. The air bridge group id is passed as is, and responses go to the listener from
     * createAddDeviceListener.
     */
    private void addSelectedDevices() {
        String accountID = NetgearUtils.getAccountId(true);
        new AddMultipleDeviceAPIHandler(activity, accountID
                , dataManager22.getNetworkID(), airBridgeGroupId
                , dataManager22.getAccessToken(), selectedDeviceType,
                filteredDevices, createAddDeviceListener());
    }

    /**
     * Starts every discovery cycle, from onCreate and onRefresh. It resets the registered and
     * scanned lists so stale entries cannot hide new devices, and empties the adapter. The GET's
     * outcome reaches createDeviceStatusListener, whose success and non-session failure paths both
     * continue with fetchVisibleSatellites.
     */
    private void fetchDeviceList() {
        alreadyAddedDevices = new ArrayList<>();
        scannedDevices = new ArrayList<>();
        if (discoveredDeviceListAdapter != null) {
            NetgearUtils.showLog(TAG, "updateScanDataInDiscoveredList called");
            discoveredDeviceListAdapter.reinitializeDeviceList();
        }
        JSONObject requestObject = new JSONObject();
        String url;
        // Generic users query their own account's device list, while every other role queries the
        // organization list with a trailing "/0" path segment. The URL is trimmed in both cases.
        if (dataManager22.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
            url = (AppConstants.WEBSERVICE_API_URL + "user/v1/deviceList/" + NetgearUtils.getAccountId(false, true) + "/" + dataManager22.getUserOneCloudID()).trim();
        } else {
            url = (AppConstants.WEBSERVICE_API_URL + "organization/v1/devicelist/" + dataManager22.getUserOneCloudID() + "/" + dataManager22.getOrganizationID() + "/0").trim();
        }
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.GET)
                        .url(url)
                        .isUseParentId(true)
                        .jObjRequest(requestObject)
                        .isShowDialog(false)
                        .contentType("application/json")
                        .headerType(AppConstants.ACCOUNT_HEADER)
                        .build(),
                createDeviceStatusListener());
    }

    /**
     * The progress dialog opened here is closed in onPrefixSupportedResult when addDevicesVM
     * publishes its answer. When offline, the shared no-internet popup is shown and the add flow
     * stops.
     */
    private void checkPrefixSupported(String serialNumber) {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            addDevicesVM.callPrefixSupported(serialNumber);
        } else
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
    }

    /**
     * When online, the satellite request's result arrives through the observers in
     * observeViewModels, and either observer starts discovery. When offline, local discovery
     * starts at once without satellite data.
     */
    private void fetchVisibleSatellites() {
        if (NetgearUtils.isOnline(activity)) {
            instantMeshVM.callGetVisibleSatellitesToRoot(dataManager22.getOrganizationID(), dataManager22.getUserRole(), true);
        } else {
            startDiscovery();
        }
    }

    /**
     * The list is cast to Serializable for the intent extra; the caller passes selectedDevices, an
     * ArrayList, which is serializable.
     */
    private void openAirBridgeGroupSelection(List<DiscoveredDeviceModel> list) {
        Intent selectAirBridgeGroup = new Intent(activity, SelectAirBridgeGroup.class);
        selectAirBridgeGroup.putExtra("device_list", (Serializable) list);
        startActivity(selectAirBridgeGroup);
    }

    /**
     * Stores the device globally only when exactly one device is being added and its mesh mode is
     * "2". Any other case clears the stored value, so a value from an earlier flow cannot leak
     * into this one.
     */
    private void updateSingleMeshableExtender(ArrayList<DiscoveredDeviceModel> discovereddeviceModel) {
        if (discovereddeviceModel.size() == 1 && "2".equalsIgnoreCase(discovereddeviceModel.get(0).getMeshMode())) {
            SaveGlobalInformation.setSingleMeshableExtenderModel(discovereddeviceModel.get(0));
        } else {
            SaveGlobalInformation.setSingleMeshableExtenderModel(null);
        }
    }

    /**
     * Compares every type with the first one, ignoring case. A null list, an empty list or a
     * single item counts as the same type, so validation goes on to the type-specific checks.
     */
    private boolean isSameDeviceType(ArrayList<DiscoveredDeviceModel> selected) {
        if (selected != null && selected.size() > 1) {
            String type = selected.get(0).getDeviceType();
            for (int i = 1; i < selected.size(); i++) {
                if (!type.equalsIgnoreCase(selected.get(i).getDeviceType())) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Builds one message with one paragraph per error-code key, joined by blank lines. Device
     * names are joined by " , " with " and " before the last name. For key "8005" and devices A,
     * B, C the paragraph is "A , B and C" followed by the plural already-added text. HashMap order
     * decides the paragraph order.
     */
    private String buildAlreadyAddedMessage(HashMap<String, ArrayList<DiscoveredDeviceModel>> hashMap) {
        StringBuilder errorMessage = new StringBuilder();
        StringBuilder deviceNames;
        boolean moreThanOne = false;
        if (hashMap != null) {
            for (Map.Entry<String, ArrayList<DiscoveredDeviceModel>> entry : hashMap.entrySet()) {
                String key = entry.getKey();
                ArrayList<DiscoveredDeviceModel> value = entry.getValue();
                deviceNames = new StringBuilder();
                String errorMsg = "";
                if (value != null) {
                    for (int i = 0; i < value.size(); i++) {
                        // A single device gives its bare name and singular wording. The per-device
                        // server message, errorMsg, is taken from the first device only and is
                        // used only by the fallback branch for unrecognized codes.
                        if (value.size() == 1) {
                            deviceNames = new StringBuilder(value.get(i).getName());
                            errorMsg = value.get(i).getDeviceMessage();
                            moreThanOne = false;
                        } else if (value.size() == 2) {
                            if (i == 0) {
                                deviceNames = new StringBuilder(value.get(0).getName());
                                errorMsg = value.get(0).getDeviceMessage();
                            } else {
                                deviceNames.append(" and ").append(value.get(i).getName());
                            }
                            moreThanOne = true;
                        } else {
                            if (i == 0) {
                                deviceNames = new StringBuilder(value.get(0).getName());
                                errorMsg = value.get(0).getDeviceMessage();
                            } else if (i == value.size() - 1) {
                                deviceNames.append(" and ").append(value.get(i).getName());
                            } else {
                                deviceNames.append(" ").append(",").append(" ").append(value.get(i).getName());
                            }
                            moreThanOne = true;
                        }
                    }
                }

                // Codes 8005 and 8021 append a fixed suffix after the names. Codes 8007 and 7075
                // format the names into a template instead. For every code, the first paragraph
                // creates the builder and later ones are appended after "\n\n".
                if ("8005".equalsIgnoreCase(key)) {
                    if (errorMessage.length() == 0) {
                        errorMessage = moreThanOne ? new StringBuilder(deviceNames + " " + activity.getResources().getString(R.string.already_added_devices)) : new StringBuilder(deviceNames + " " + activity.getResources().getString(R.string.already_added_device));
                    } else {
                        if (moreThanOne)
                            errorMessage.append("\n\n").append(deviceNames).append(" ").append(activity.getResources().getString(R.string.already_added_devices));
                        else
                            errorMessage.append("\n\n").append(deviceNames).append(" ").append(activity.getResources().getString(R.string.already_added_device));
                    }
                } else if ("8021".equalsIgnoreCase(key)) {
                    if (errorMessage.length() == 0) {
                        errorMessage = moreThanOne ? new StringBuilder(deviceNames + " " + activity.getResources().getString(R.string.devices_already_added_in_same_account)) : new StringBuilder(deviceNames + " " + activity.getResources().getString(R.string.device_already_added_in_same_account));
                    } else {
                        if (moreThanOne)
                            errorMessage.append("\n\n").append(deviceNames).append(" ").append(activity.getResources().getString(R.string.devices_already_added_in_same_account));
                        else
                            errorMessage.append("\n\n").append(deviceNames).append(" ").append(activity.getResources().getString(R.string.device_already_added_in_same_account));
                    }
                } else if ("8007".equalsIgnoreCase(key)) {
                    String message1 = String.format(activity.getResources().getString(R.string.either_serial_number_or_name_already_exists_single), deviceNames);
                    String message2 = String.format(activity.getResources().getString(R.string.either_serial_number_or_name_already_exists_multiple), deviceNames);
                    if (errorMessage.length() == 0) {
                        errorMessage = moreThanOne ? new StringBuilder(message2) : new StringBuilder(message1);
                    } else {
                        if (moreThanOne) {
                            errorMessage.append("\n\n").append(message2);
                        } else {
                            errorMessage.append("\n\n").append(message1);
                        }
                    }
                } else if ("7075".equalsIgnoreCase(key)) {
                    String message1 = String.format(activity.getResources().getString(R.string.device_model_not_found), deviceNames);
                    String message2 = String.format(activity.getResources().getString(R.string.devices_model_not_found), deviceNames);
                    if (errorMessage.length() == 0) {
                        errorMessage = moreThanOne ? new StringBuilder(message2) : new StringBuilder(message1);
                    } else {
                        if (moreThanOne) {
                            errorMessage.append("\n\n").append(message2);
                        } else {
                            errorMessage.append("\n\n").append(message1);
                        }
                    }
                } else if ("30113".equalsIgnoreCase(key)) {
                    // Code 30113 uses the same credit text whatever the number of devices, unlike
                    // the other codes, which pick singular or plural.
                    if (errorMessage.length() == 0) {
                        errorMessage = new StringBuilder(deviceNames + " " + activity.getResources().getString(R.string.need_device_credits_to_add_these_devices));
                    } else {
                        errorMessage.append("\n\n").append(deviceNames).append(" ").append(activity.getResources().getString(R.string.need_device_credits_to_add_these_devices));
                    }
                } else {
                    // Any other code falls back to a generic "unable to add" template plus the
                    // first device's server message.
                    String errorString = String.format(activity.getResources().getString(R.string.insight_is_unable_to_add), deviceNames);
                    if (errorMessage.length() == 0) {
                        errorMessage = new StringBuilder(errorString + " " + errorMsg);
                    } else {
                        errorMessage.append("\n\n").append(errorString).append(" ").append(errorMsg);
                    }
                }
            }
        }

        return errorMessage.toString();
    }

    /**
     * Disabling also clears selectedDevices. Callers that only hide Next would lose the selection,
     * and the count label changes only on the next updateSelectionCount call.
     */
    private void setSelectionEnabled(boolean enable) {

        NetgearUtils.showLog(TAG, " selection_type  isEnable : " + enable);
        if (enable) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            selectedDevices.clear();
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the nested supported-model map under "IM" then "SW". If either level is missing, an
     * empty list is returned, so callers can use contains without a null check.
     */
    private List<String> getSupportedSwitchModels() {
        List<String> supportedSwitch = new ArrayList<>();
        Map<String, Map<String, ArrayList<String>>> supportedModels = dataManager22.getSupportedModelData();
        if (supportedModels.containsKey("IM")) {
            Map<String, ArrayList<String>> imSupportedModel = supportedModels.get("IM");
            if (imSupportedModel != null && imSupportedModel.containsKey("SW")) {
                supportedSwitch = imSupportedModel.get("SW");
            }
        }

        return supportedSwitch;
    }

    /**
     * Stops scanning and clears every progress indicator before validation. This keeps discovery
     * callbacks from changing the list or selection while the chosen devices are being checked and
     * added.
     */
    private void onNextClicked() {
        if (discoveryStatusView.getVisibility() == View.VISIBLE) {
            discoveryStatusView.setVisibility(View.GONE);
        }
        stopAllTimerAndDiscovery();
        NetgearUtils.hideProgressDialog();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        validateSelectionAndProceed();
    }

    /**
     * A non-empty success list first clears the global device list. It then sets hasSmartProSwitch
     * when any added device is IM-supported by model and type, with "SWITCH" mapped to "SW" for
     * that lookup. If some devices failed, both dialog buttons still go on with the successful
     * ones.
     */
    private void handleAddDeviceResult(int failureCount, ArrayList<DiscoveredDeviceModel> successfulDevices, ArrayList<DiscoveredDeviceModel> failedDevices, HashMap<String, ArrayList<DiscoveredDeviceModel>> alreadyAddedDevices, String message) {
        NetgearUtils.showLog(TAG, " Success List Size : " + successfulDevices.size());
        NetgearUtils.showLog(TAG, " Failure List Size : " + failedDevices.size());
        if (!successfulDevices.isEmpty()) {
            SaveGlobalInformation.clearDeviceList();
            boolean hasSmartProSwitch = false;
            for (int i = 0; i < successfulDevices.size(); i++) {
                String deviceType = successfulDevices.get(i).getDeviceType();
                if (deviceType.equalsIgnoreCase("SWITCH")) {
                    deviceType = "SW";
                }
                String modelNumber = successfulDevices.get(i).getModelNumber();
                NetgearUtils.showLog(TAG, " Device TYpe : " + deviceType + " model Number : " + modelNumber);
                if (deviceModelControl.isModelIMSupported(modelNumber, deviceType)) {
                    hasSmartProSwitch = true;
                    break;
                }
            }

            // When every device succeeded, the flow moves on with no dialog. Otherwise the failure
            // summary must be dismissed first, and either button leads to the same
            // proceedWithDevices call.
            if (failedDevices.isEmpty()) {
                proceedWithDevices(hasSmartProSwitch, successfulDevices);
            } else {
                String messageBody = buildAlreadyAddedMessage(alreadyAddedDevices);
                String title = activity.getResources().getString(R.string.device_cannot_added);
                title = failedDevices.size() > 1 ? activity.getResources().getString(R.string.devices_cannot_added) : title;
                boolean finalHasSmartProSwitch = hasSmartProSwitch;
                CustomDialogUtils.customDialogWithFixedHeight(this, title, messageBody, new ChoiceDialogClickListener() {

                    @Override
                    public void onClickOfPositive() {
                        proceedWithDevices(finalHasSmartProSwitch, successfulDevices);
                    }

                    @Override
                    public void onClickOfNegative() {
                        proceedWithDevices(finalHasSmartProSwitch, successfulDevices);
                    }
                });
            }
        } else {
            // With no successes, failureCount -1 (no failed count in the response) or a
            // credit-related code shows the credit warning. Every other failure shows the per-code
            // summary built from alreadyAddedDevices.
            String messageBody = buildAlreadyAddedMessage(alreadyAddedDevices);
            if (failureCount == -1 || "8040".equalsIgnoreCase(message)
                    || "30112".equalsIgnoreCase(message)
                    || "30113".equalsIgnoreCase(message)
                    || "8040".equalsIgnoreCase(message)) {
                NetgearUtils.displayInsufficientWarningPopUp(activity, NetgearUtils.getDeviceCreditMessage(dataManager22.getUserRole(), activity), activity.getResources().getString(R.string.device_credit_required_title));
            } else {
                String title = activity.getResources().getString(R.string.device_cannot_added);
                title = failedDevices.size() > 1 ? activity.getResources().getString(R.string.devices_cannot_added) : title;
                CustomDialogUtils.customDialogWithFixedHeight(this, title, messageBody, null);
            }
        }
    }

    /**
     * Hides the initial loader and reveals the list and bottom bar. The small progress bar is
     * shown only while discovery runs and no swipe refresh is animating, so the two never spin
     * together.
     */
    private void showListView() {
        if (activity != null) {
            if (loaderLayout.getVisibility() == View.VISIBLE) {
                loaderLayout.setVisibility(View.GONE);
            }
            if (!swipeRefreshLayout.isRefreshing() && !isDiscoveryStopped) {
                progressBar.setVisibility(View.VISIBLE);
            }
            listViewLayout.setVisibility(View.VISIBLE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
        } else {
            NetgearUtils.showErrorLog(TAG, " Activity is null");
        }
    }

    /**
     * Devices that need naming go to NameYourDevice with the air bridge context; all others go to
     * the setup-complete list. The single device's offline key is passed only when exactly one
     * device was added.
     */
    private void navigateToNextScreen(boolean hasSmartProSwitch, ArrayList<DiscoveredDeviceModel> successfulDevices) {
        if (hasSmartProSwitch) {
            Intent nameYourDeviceIntent = new Intent(activity, NameYourDevice.class);
            nameYourDeviceIntent.putExtra("added_device_list", successfulDevices);
            nameYourDeviceIntent.putExtra("grpName", airBridgeGroupName);
            nameYourDeviceIntent.putExtra("abGroupId", airBridgeGroupId);
            nameYourDeviceIntent.putExtra("airBridge", isAirBridgeSelected);
            if (successfulDevices != null && successfulDevices.size() == 1) {
                nameYourDeviceIntent.putExtra("offlineKey", successfulDevices.get(0).getOfflineKey());
            }
            activity.startActivity(nameYourDeviceIntent);
        } else {
            Intent setupCompleteIntent = new Intent(activity, SetupCompleteWithRegisteredDeviceList.class);
            setupCompleteIntent.putExtra("device_list", successfulDevices);
            setupCompleteIntent.putExtra("is_local_devices", true);
            if (successfulDevices != null && successfulDevices.size() == 1) {
                setupCompleteIntent.putExtra("offlineKey", successfulDevices.get(0).getOfflineKey());
            }
            startActivity(setupCompleteIntent);
        }
        // finishAffinity closes this activity and those below it in the same task, so Back from
        // the next screen cannot return to discovery.
        finishAffinity();
    }

    /**
     * Visible satellites and satellite API failure both end in startDiscovery, so discovery starts
     * whether or not the satellite call works. The prefix result resumes the airBridge add flow.
     */
    private void observeViewModels() {
        instantMeshVM.getVisibleSatellites().observe(this, this::onVisibleSatellitesChanged);
        instantMeshVM.isApiFailed().observe(this, this::onApiFailed);
        addDevicesVM.getPrefixSupported().observe(this, this::onPrefixSupportedResult);
    }

    /**
     * True when any model number is in the smart-pro switch list. A null list or a null selection
     * gives false.
     */
    private boolean hasSmartProSwitch(ArrayList<DiscoveredDeviceModel> selected) {
        List<String> mSmartProList = NetgearUtils.getSmartProSwitchList(dataManager22);
        if (selected != null) {
            for (int i = 0; i < selected.size(); i++) {
                if (mSmartProList != null && mSmartProList.contains(selected.get(i).getModelNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks a scanned device against the registered list, matching by serial when the scanned
     * serial is set, otherwise by normalized MAC. Matches are skipped when the registered entry's
     * network name is null or equals the "other registered product" label.
     */
    private boolean isAlreadyAdded(DiscoveredDeviceModel deviceModel) {
        boolean isBlankMac = false;
        // If no registered entry matches, the result is isBlankMac. That is true only when the
        // scanned model is null or has neither serial nor MAC, and the registered list is
        // non-empty; such a device is then treated as already added and left out of the list.
        if (alreadyAddedDevices != null && !alreadyAddedDevices.isEmpty()) {
            for (int i = 0; i < alreadyAddedDevices.size(); i++) {
                GetDeviceListModel addedDevice = alreadyAddedDevices.get(i);
                if (deviceModel != null && !TextUtils.isEmpty(deviceModel.getSerialNumber())) {
                    NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel SerialNumber Match");
                    if (deviceModel.getSerialNumber().equalsIgnoreCase(addedDevice.getDeviceSerial())
                            && addedDevice.getNetworkName() != null
                            && !addedDevice.getNetworkName().equals(activity.getResources().getString(R.string.other_registered_netgear_product))) {
                        // Device already exists with this serial number
                        return true;
                    }
                } else if (deviceModel != null && !TextUtils.isEmpty(deviceModel.getDeviceMacAddress())) {
                    NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel DeviceMacAddress Match");
                    String scannedDeviceMac = "";
                    if (deviceModel.getDeviceMacAddress() != null) {
                        scannedDeviceMac = NetgearUtils.getMACString(deviceModel.getDeviceMacAddress());
                    }
                    String nodeMac = "";
                    if (addedDevice.getMacAddress() != null) {
                        nodeMac = NetgearUtils.getMACString(addedDevice.getMacAddress());
                    }
                    if (nodeMac.equalsIgnoreCase(scannedDeviceMac)
                            && addedDevice.getNetworkName() != null
                            && !addedDevice.getNetworkName().equals(activity.getResources().getString(R.string.other_registered_netgear_product))) {
                        // Device already exists with this mac address
                        return true;
                    }
                } else {
                    isBlankMac = true;
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "mAlreadyAddedDeviceList Size is null");
        }
        return isBlankMac;
    }

    /**
     * True when some device is an IM-supported switch model that is not in the smart-pro list.
     * proceedWithDevices checks this first for multi-device adds, so a mixed batch goes to the
     * normal next screen.
     */
    private boolean hasSupportedNonSmartProDevice(ArrayList<DiscoveredDeviceModel> selected) {
        List<String> supportedSwitch = getSupportedSwitchModels();
        List<String> mSmartProList = NetgearUtils.getSmartProSwitchList(dataManager22);
        if (selected != null) {
            for (int i = 0; i < selected.size(); i++) {
                if (supportedSwitch != null && supportedSwitch.contains(selected.get(i).getModelNumber())) {
                    if (mSmartProList != null && !mSmartProList.contains(selected.get(i).getModelNumber())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies each dialog entry's serial onto the same model, so the last entry's serial is kept.
     * Each pass also marks the row selected, adds it to selectedDevices, refreshes the count and
     * shows Next.
     */
    private void applySerialNumberFromDialog(DiscoveredDeviceModel deviceModel, ArrayList data) {
        for (int i = 0; i < data.size(); i++) {
            deviceModel.setSerialNumber(((DiscoveredDeviceModel) data.get(i)).getSerialNumber());
            deviceModel.setRightIcon("device_selected");
            discoveredDeviceListAdapter.notifyDataSetChanged();
            selectedDevices.add(deviceModel);
            updateSelectionCount();
            setSelectionEnabled(true);
        }
    }

    /**
     * The row's right-icon value picks the action. "device_selected" deselects the row,
     * "device_unselected" goes through selectDevice, and any other value acts as single-choice:
     * only the row with a matching serial is marked selected. Every path ends by updating the
     * count label.
     */
    private void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiscoveredDeviceModel deviceModel = (DiscoveredDeviceModel) parent.getItemAtPosition(position);
        String selectionType;
        if (deviceModel != null) {
            selectionType = deviceModel.getRightIcon();
            NetgearUtils.showLog(TAG, " selectionType  : " + selectionType);
            if (selectionType.equalsIgnoreCase("device_selected")) {
                // Check if at least one item is already selected
                if (!selectedDevices.isEmpty()) {
                    // With exactly one selection, clicking a selected row clears the whole
                    // selection and hides Next. A V10 switch without TLV25 also drops its typed
                    // serial, so selecting it again asks for the serial once more.
                    if (selectedDevices.size() == 1) {
                        if (deviceModel.isSWitchV10() != null && !deviceModel.isBoolTLV25Found()) {
                            NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel.isSWitchV10()");
                            deviceModel.setSerialNumber(null);
                        }
                        selectedDevices.clear();
                        setSelectionEnabled(false);
                    } else {
                        // With several devices selected, at most one entry is removed, chosen by
                        // the first match on serial number. A V10 switch without TLV25 instead
                        // removes itself when it meets another entry first and forgets its typed
                        // serial.
                        for (int j = 0; j < selectedDevices.size(); j++) {
                            DiscoveredDeviceModel selectedDeviceModel = selectedDevices.get(j);
                            if (!TextUtils.isEmpty(deviceModel.getSerialNumber()) && deviceModel.getSerialNumber().equalsIgnoreCase(selectedDeviceModel.getSerialNumber())) {
                                // remove the matching device from the selection
                                NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel.isSWitchV10() serial number condition");
                                if (!(deviceModel.isSWitchV10() == null || deviceModel.isBoolTLV25Found())) {
                                    NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel.isSWitchV10()!=null");
                                    deviceModel.setSerialNumber(null);
                                    selectedDevices.remove(j);
                                } else {
                                    NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel.isSWitchV10() null and TLV25 is present");
                                    selectedDevices.remove(j);
                                }
                                break;
                            } else {
                                if (!(deviceModel.isSWitchV10() == null || deviceModel.isBoolTLV25Found())) {
                                    NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel.isSWitchV10 !=null");
                                    deviceModel.setSerialNumber(null);
                                    selectedDevices.remove(deviceModel);
                                    break;
                                }
                                NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel.isSWitchV10() null and TLV25 is present");
                            }
                        }
                    }
                }
                deviceModel.setRightIcon("device_unselected");
                discoveredDeviceListAdapter.notifyDataSetChanged();
                NetgearUtils.showLog(TAG, " After updating Selected List Size : " + selectedDevices.size());
            } else if (selectionType.equalsIgnoreCase("device_unselected")) {
                NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel.isSWitchV10(): " + deviceModel.isSWitchV10() + "  && !mDiscoveredDeviceModel.isBoolTLV25Found() : " + !deviceModel.isBoolTLV25Found());
                selectDevice(deviceModel);
            } else {
                // In the single-choice branch, every adapter row is reset by serial comparison
                // before the clicked model is appended. Only the matching row shows as selected.
                setSelectionEnabled(true);
                List<DiscoveredDeviceModel> models = discoveredDeviceListAdapter.getDiscoveredDeviceList();
                if (models != null) {
                    for (int i = 0; i < models.size(); i++) {
                        DiscoveredDeviceModel tmpDeviceModel = models.get(i);
                        if (tmpDeviceModel.getSerialNumber().equalsIgnoreCase(deviceModel.getSerialNumber())) {
                            tmpDeviceModel.setRightIcon("device_selected");
                        } else {
                            tmpDeviceModel.setRightIcon("device_unselected");
                        }
                    }
                }
                discoveredDeviceListAdapter.notifyDataSetChanged();
                selectedDevices.add(deviceModel);
            }
        } else {
            NetgearUtils.showLog(TAG, "mDiscoveredDeviceModel is null");
        }
        NetgearUtils.showLog(TAG, "mLvDevices click, Selected list size- " + selectedDevices.size() + ", UDP adapter list size- " + discoveredDeviceListAdapter.getCount());
        updateSelectionCount();
    }

    /**
     * Replaces the master list with the satellites when the result is not null, and marks the scan
     * as incomplete so stopProgress keeps the empty-state view hidden. Local scan results are
     * later merged into this list by addToDiscoveredList.
     */
    private void onVisibleSatellitesChanged(List satellites) {
        if (satellites != null) {
            discoveredDevices = new ArrayList<>(satellites);
        }
        isScanComplete = false;
        startDiscovery();
    }

    /**
     * Every button shares onClick, which dispatches on view id. List rows are handled separately
     * by onDeviceItemClick.
     */
    private void assignClicks() {
        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        nextButton.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        deviceListView.setOnItemClickListener((parent, view, position, id) -> onDeviceItemClick(parent, view, position, id));
    }

    /**
     * Closes the dialog opened in checkPrefixSupported, and treats a null result as unsupported. A
     * supported serial with no group id yet opens group selection. With a group id from the
     * intent, the device is added directly. An unsupported serial shows the skip dialog titled
     * with that serial.
     */
    private void onPrefixSupportedResult(Boolean it) {
        NetgearUtils.hideProgressDialog();
        boolean isPrefixSupported = it != null ? it : false;
        if (isPrefixSupported) {
            if (airBridgeGroupId.isEmpty()) {
                openAirBridgeGroupSelection(selectedDevices);
            } else {
                addSelectedDevices();
            }
        } else {
            showCannotAddDialog(selectedSerialNumber, getString(R.string.this_serial_is_not_supported));
        }
    }

    /**
     * Empty batches are only logged, so isScanComplete and the list stay unchanged. A non-empty
     * batch marks the scan complete, is added to displayedDevices, and is merged into the master
     * list, which refilters the adapter.
     */
    private void displayScannedDevices() {
        if (scannedDevices.isEmpty()) {
            NetgearUtils.showErrorLog(TAG, " No Devices to show ");
        } else {
            isScanComplete = true;
            showListView();
            displayedDevices.addAll(scannedDevices);
            NetgearUtils.showLog(TAG, " Devices to update on screen : " + scannedDevices.size());
            selectDevicesLayout.setVisibility(View.VISIBLE);
            addToDiscoveredList(scannedDevices);
        }
    }

    /**
     * Used by the filter dialog's close control: it closes any progress dialog and discards the
     * dialog without changing the filter.
     */
    private static void dismissDialogAndHideProgress(Dialog dialog, View v) {
        NetgearUtils.hideProgressDialog();
        dialog.dismiss();
    }

    /**
     * Rebuilds the filter from the checked boxes in a fixed order, rejecting the case where none
     * is checked. Checking only AP and MHS gives "AP MHS"; checking only switches gives " SWITCH"
     * with a leading space. The filled icon marks any value that differs from the default literal,
     * and the list is refiltered before the dialog closes.
     */
    private void onFilterApplied(AppCompatCheckBox switches, AppCompatCheckBox accessPoint, AppCompatCheckBox orbi, AppCompatCheckBox satellite, AppCompatCheckBox orbiPro, AppCompatCheckBox airBridge, AppCompatCheckBox cbMhs, Dialog dialog, View v) {
        if (!switches.isChecked() && !accessPoint.isChecked() && !orbi.isChecked() && !satellite.isChecked() && !orbiPro.isChecked() && !airBridge.isChecked() && !cbMhs.isChecked()) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getString(R.string.select_at_least_one_Device), activity.getResources().getString(R.string.ok), null, false);
        } else {
            deviceTypeFilter = "";
            if (accessPoint.isChecked()) {
                deviceTypeFilter = "AP";
            }
            if (switches.isChecked()) {
                deviceTypeFilter += " SWITCH";
            }
            if (orbi.isChecked()) {
                deviceTypeFilter += " ORBI";
            }
            if (satellite.isChecked()) {
                deviceTypeFilter += " BR";
            }
            if (orbiPro.isChecked()) {
                deviceTypeFilter += " PR";
            }

            if (cbMhs.isChecked()) {
                deviceTypeFilter += " MHS";
            }

            if (airBridge.isChecked()) {
                deviceTypeFilter += " airBridge";
            }


            if (!TextUtils.isEmpty(deviceTypeFilter) && !deviceTypeFilter.equalsIgnoreCase("AP SWITCH ORBI PR BR Mesh airBridge MHS")) {
                filterIcon.setImageResource(R.drawable.filled_filter);
            } else {
                deviceTypeFilter = "AP SWITCH ORBI PR BR Mesh airBridge MHS";
                filterIcon.setImageResource(R.drawable.filter);
            }
            applyFilterToList();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Only one airBridge can be added at a time. Since types were already checked to match, a
     * selection with more than one entry whose first item is airBridge is stopped here with a
     * notice.
     */
    private void checkAirBridgeSelection(List<DiscoveredDeviceModel> list) {
        if (list.get(0).getDeviceType().equalsIgnoreCase("airBridge")) {
            if (list.size() > 1) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.single_air_bridge_can_be_selected), activity.getResources().getString(R.string.ok), null, true);
            } else {
                checkFirmwareAndProceed(list);
            }
        } else {
            checkFirmwareAndProceed(list);
        }
    }

    /**
     * For the "ORBI" type, every device whose model name lacks the checked substring is collected
     * into a comma-separated name list. If any are found, the whole selection is blocked; the
     * message is plural when the list contains a comma, which means at least two names. Other
     * types go on to the airBridge check.
     */
    private void checkOrbiSupport(ArrayList<DiscoveredDeviceModel> list) {
        if (list != null && !list.isEmpty()) {
            if (list.get(0).getDeviceType().equalsIgnoreCase("ORBI")) {
                String error = "";
                boolean flag = false;
                StringBuilder message = new StringBuilder();

                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getModelName().contains("Orbi Pro")) {
                        if (message.toString().equalsIgnoreCase("")) {
                            message = new StringBuilder(list.get(i).getName());
                        } else {
                            message.append(", ").append(list.get(i).getName());
                        }
                        flag = true;
                    }
                }

                if (flag) {
                    if (message.toString().contains(",")) {
                        error = String.format(activity.getResources().getString(R.string.devices_not_supported), message);
                    } else {
                        error = String.format(activity.getResources().getString(R.string.dev_not_supported), message);
                    }
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", error, activity.getResources().getString(R.string.ok), null, false);
                } else {
                    checkFirmwareAndProceed(list);
                }
            } else {
                checkAirBridgeSelection(list);
            }
        }
    }

    /**
     * Opens ShowIMCapable with the successfully added devices, so this screen does not navigate on
     * its own in that case.
     */
    private void openShowIMCapable(ArrayList<DiscoveredDeviceModel> list) {
        Intent showIMCapable = new Intent(activity, ShowIMCapable.class);
        showIMCapable.putExtra("device_list", list);
        startActivity(showIMCapable);
    }

    /**
     * Expects a non-empty list, because the single-device branch reads index 0;
     * handleAddDeviceResult only calls it after checking for successes. For several devices, a
     * supported non-smart-pro switch wins over a smart-pro switch.
     */
    private void proceedWithDevices(boolean hasSmartProSwitch, ArrayList<DiscoveredDeviceModel> successfulDevices) {
        if (successfulDevices.size() > 1) {
            if (hasSupportedNonSmartProDevice(successfulDevices)) {
                navigateToNextScreen(hasSmartProSwitch, successfulDevices);
            } else if (hasSmartProSwitch(successfulDevices)) {
                openShowIMCapable(successfulDevices);
            } else {
                navigateToNextScreen(hasSmartProSwitch, successfulDevices);
            }
        } else if (NetgearUtils.isSmartProDevice(dataManager22, successfulDevices.get(0).getModelNumber())) {
            openShowIMCapable(successfulDevices);
        } else {
            navigateToNextScreen(hasSmartProSwitch, successfulDevices);
        }
    }

    /**
     * Binds views, reads intent extras and sets the starting filter. activity is set first because
     * almost every other method reads it. The selection count and credit views are found before
     * their first update; with the adapter still null, the count shows "0/0".
     */
    private void initViews() {
        activity = this;
        userRole = dataManager22.getUserRole();
        deviceModelControl = new DeviceModelControl();
        networkLocationControl = new ManageNetworkLocation();
        selectedDeviceCountView = findViewById(R.id.selected_device_count_tv);
        remainCreditsView = findViewById(R.id.mTvRemainDeviceCredit);
        remainDeviceLayout = findViewById(R.id.remainDeviceLl);
        NetgearUtils.showLog(TAG, "first time call: 0, 0");
        updateSelectionCount();
        refreshCredits();
        nextButton = findViewById(R.id.next_btn);
        selectDevicesLayout = findViewById(R.id.select_devices_tv_btn_ll);
        selectDevicesLayout.setVisibility(View.GONE);
        bottomButtonLayout = findViewById(R.id.bottom_text_btn_rl);
        discoveryStatusView = findViewById(R.id.discovery);
        // The MAC-supported key given to the adapter is the same flag selectDevice compares with 1
        // to decide whether an empty MAC blocks selection.
        discoveredDeviceListAdapter = new DiscoveredDeviceListAdapter(
                activity, dataManager22.getMacSupportedKey());
        deviceListView = findViewById(R.id.list_devices);
        noDataView = findViewById(R.id.no_data);
        noDataView.setVisibility(View.GONE);
        if (discoveredDeviceListAdapter != null) {
            deviceListView.setAdapter(discoveredDeviceListAdapter);
        }
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        Drawable progressBarDrawable = progressBar.getIndeterminateDrawable();
        CommonCodeUtils.setColorFilter(progressBarDrawable, ContextCompat.getColor(activity, R.color.white));
        loaderLayout = findViewById(R.id.loader_layout);
        listViewLayout = findViewById(R.id.listView_rl);
        backButton = findViewById(R.id.back);
        infoButton = findViewById(R.id.info_iv);
        ImageView iconGif = findViewById(R.id.gif_wifi);

        try {
            iconGif.setImageDrawable(new GifDrawable(getAssets(), "wifi2.gif"));
        } catch (IOException ex) {
            NetgearUtils.showLog(TAG, "print exception io: " + ex.getMessage());
        }
        TextView wifiName = findViewById(R.id.wifiSSIDTxt);
        String text = activity.getResources().getString(R.string.network_netgear_86) + " " + dataManager22.getCurrentSelectedNetwork();
        wifiName.setText(text);
        swipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.dark_blue, R.color.blue);
        // The three optional extras set the initial type filter and the air bridge group id and
        // name. Missing extras keep the field defaults.
        if (getIntent() != null) {
            Intent recieve = getIntent();
            if (recieve.hasExtra("deviceType")) {
                initialDeviceType = recieve.getStringExtra("deviceType");
            }

            if (recieve.hasExtra("abGroupId")) {
                airBridgeGroupId = recieve.getStringExtra("abGroupId");
            }

            if (recieve.hasExtra("grpName")) {
                airBridgeGroupName = recieve.getStringExtra("grpName");
            }
        }

        // The Wi-Fi status text is set only when both the connectivity network info and the Wi-Fi
        // connection info can be obtained. After that, the receiver registered in onResume keeps
        // the text up to date.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = null;
        if (manager != null) {
            network = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }

        WifiManager wfm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        if (wfm != null) {
            wifiInfo = wfm.getConnectionInfo();
        }

        if (network != null && wifiInfo != null) {
            updateWifiStatusText(network.isConnected());
        }

        filterIcon = findViewById(R.id.mIvFilter);
        filterLayout = findViewById(R.id.mRlFilter);
        // An empty or default device type from the previous screen means no filter and the plain
        // icon. Any other value becomes the filter as given, with the filled icon.
        if (TextUtils.isEmpty(initialDeviceType) || initialDeviceType.equalsIgnoreCase("AP SWITCH ORBI PR BR Mesh airBridge MHS")) {
            deviceTypeFilter = "AP SWITCH ORBI PR BR Mesh airBridge MHS";
            filterIcon.setImageResource(R.drawable.filter);
        } else {
            deviceTypeFilter = initialDeviceType;
            NetgearUtils.showLog(TAG, " mStrDeviceTypeFilterForDiscovery : " + deviceTypeFilter);
            filterIcon.setImageResource(R.drawable.filled_filter);
        }
    }

    /**
     * Shared by the three device-limit codes; an empty message falls back to the generic error
     * text.
     */
    private void showDeviceLimitDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            message = activity.getResources().getString(R.string.some_error_occurred);
        }
        CustomDialogUtils.customChoiceDialogWithCross(activity, "", message, activity.getResources().getString(R.string.ok), "", null, true, false);
    }

    /**
     * With a serial, the title becomes the serial followed by the "cannot be added" line; without
     * one, the generic title is kept. The only button is labelled as skipping this device.
     */
    private void showCannotAddDialog(String serialNumber, String errorMessage) {
        String title = activity.getResources().getString(R.string.device_cannot_added);
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = activity.getResources().getString(R.string.some_error_occurred);
        }
        if (!TextUtils.isEmpty(serialNumber)) {
            title = serialNumber + "\n" + activity.getResources().getString(R.string.cannot_be_added);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, errorMessage, activity.getResources().getString(R.string.skip_this_device), null, true);
    }

    /**
     * Splits the add-device response into success, failure and per-code maps, using
     * selectedDevices to match entries. Device-limit codes 12500 to 12502 show their own dialog
     * and skip the result handling. Any exception is only logged, so no dialog or navigation
     * follows.
     */
    private void parseAddDeviceResponse(JSONObject responseObject, boolean hasValidStatus, int failureCount, String responseCode) {
        try {
            ArrayList<DiscoveredDeviceModel> successfulDevices = new ArrayList<>(), failedDevices = new ArrayList<>();
            HashMap<String, ArrayList<DiscoveredDeviceModel>> alreadyAddedDevices = new HashMap<>();
            if (hasValidStatus) {
                String deviceInfoKey = "info";
                // With a true status, role "4" reads "deviceInfo" and every other role reads
                // "info". With a false status, "deviceInfo" is used whenever it is present,
                // whatever the role.
                if (userRole.equals("4")) {
                    deviceInfoKey = "deviceInfo";
                }
                if (responseObject.has(deviceInfoKey)) {
                    CommonCodeUtils.parseAddDeviceRes(deviceInfoKey, responseObject, successfulDevices, failedDevices, alreadyAddedDevices, selectedDevices);
                } else if ("12500".equalsIgnoreCase(responseCode)) { //error : single device failed because of device limit
                    if (responseObject.has("details")) {
                        int mTotalDeviceLimit = 0, mNeedToDelete = 0;
                        JSONObject detailsObject = responseObject.optJSONObject("details");
                        if (detailsObject != null) {
                            if (detailsObject.has("unmanageDevLimit")) {
                                mTotalDeviceLimit = detailsObject.optInt("unmanageDevLimit");
                            }
                            if (detailsObject.has("needToDeleteDevice")) {
                                mNeedToDelete = detailsObject.optInt("needToDeleteDevice");
                            }
                        }
                        showDeviceLimitDialog(activity.getResources().getString(R.string.single_device_limit_exceed, mTotalDeviceLimit, mNeedToDelete, (mNeedToDelete == 1 ? activity.getResources().getString(R.string.device) : activity.getResources().getString(R.string.devices)).toLowerCase(Locale.getDefault())));
                    }
                } else if ("12501".equalsIgnoreCase(responseCode)) { //error : multiple devices failed because of device limit
                    if (responseObject.has("details")) {
                        int mTotalDeviceLimit = 0;
                        JSONObject detailsObject = responseObject.optJSONObject("details");
                        if (detailsObject != null && detailsObject.has("unmanageDevLimit")) {
                            mTotalDeviceLimit = detailsObject.optInt("unmanageDevLimit");
                        }
                        showDeviceLimitDialog(activity.getResources().getString(R.string.multiple_device_limit_exceed,
                                mTotalDeviceLimit, mTotalDeviceLimit, (mTotalDeviceLimit == 1 ? activity.getResources().getString(R.string.device)
                                        : activity.getResources().getString(R.string.devices)).toLowerCase(Locale.getDefault())));
                    }
                } else if ("12502".equalsIgnoreCase(responseCode)) { //error : multiple devices failed because of device limit
                    int mTotalDeviceLimit = 0, mNeedToAddDevices = 0;
                    if (responseObject.has("details")) {
                        JSONObject detailsObject = responseObject.optJSONObject("details");
                        if (detailsObject != null) {
                            if (detailsObject.has("unmanageDevLimit")) {
                                mTotalDeviceLimit = detailsObject.optInt("unmanageDevLimit");
                            }
                            if (detailsObject.has("needToChooseDevice")) {
                                mNeedToAddDevices = detailsObject.optInt("needToChooseDevice");
                            }
                        }
                        showDeviceLimitDialog(activity.getResources().getString(R.string.multiple_device_choose_any,
                                mTotalDeviceLimit, mTotalDeviceLimit, (mTotalDeviceLimit == 1 ? activity.getResources().getString(R.string.device)
                                        : activity.getResources().getString(R.string.devices)).toLowerCase(Locale.getDefault()),
                                mNeedToAddDevices,
                                (mNeedToAddDevices == 1 ? activity.getResources().getString(R.string.device)
                                        : activity.getResources().getString(R.string.devices)).toLowerCase(Locale.getDefault())));
                    }
                } else {
                    NetgearUtils.showErrorLog(TAG, " Response don't have deviceInfo array");
                }
            } else {
                String deviceInfoKey = "info";
                if (responseObject.has("deviceInfo")) {
                    deviceInfoKey = "deviceInfo";
                }
                if (responseObject.has(deviceInfoKey)) {
                    CommonCodeUtils.parseAddDeviceRes(deviceInfoKey, responseObject, successfulDevices, failedDevices, alreadyAddedDevices, selectedDevices);
                } else {
                    NetgearUtils.showErrorLog(TAG, " Response don't have deviceInfo array");
                }
            }
            // Limit codes have already shown their dialog, so passing them on to
            // handleAddDeviceResult would show a second, empty failure summary on top of it.
            if (!("12500".equalsIgnoreCase(responseCode)
                    || "12501".equalsIgnoreCase(responseCode)
                    || "12502".equalsIgnoreCase(responseCode))) {
                handleAddDeviceResult(failureCount, successfulDevices, failedDevices, alreadyAddedDevices, responseCode);
            }
        } catch (Exception ex) {
            NetgearUtils.showLog(TAG, "print exception parse: " + ex.getMessage());
        }

    }

    /**
     * Registers for supplicant state changes only. Each call replaces the static reference, so
     * unregisterWifiReceiver can only reach the most recently registered receiver.
     */
    private static void registerWifiReceiver(Context context, WifiConnectionListener clientListener) {
        wifiStateReceiver = new WifiStateReceiver(clientListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        context.registerReceiver(wifiStateReceiver, intentFilter);
    }

    /**
     * The same status view shows both the searching text and the not-connected text. onRefresh
     * makes it visible again and stopProgress hides it.
     */
    private void updateWifiStatusText(boolean isConnected) {
        if (isConnected) {
            discoveryStatusView.setText(activity.getResources().getString(R.string.searching_on));
        } else {
            discoveryStatusView.setText(activity.getResources().getString(R.string.not_connected_to_wifi));
        }
    }

    /**
     * Builds a fresh dialog each time and pre-checks each box whose token appears in the current
     * filter. The default filter contains every token, so every box starts checked. Apply checks
     * the values and may keep the dialog open; the close control discards any changes.
     */
    private void showFilterDialog() {
        if (deviceTypeFilter != null) {
            deviceTypeFilter = deviceTypeFilter.trim();
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.device_list_filter);
        dialog.setCancelable(false);
        LinearLayout sortByLayout = dialog.findViewById(R.id.mLlSortBy);
        sortByLayout.setVisibility(View.GONE);
        AppCompatCheckBox chkAp = dialog.findViewById(R.id.access_point);
        AppCompatCheckBox chkSwitch = dialog.findViewById(R.id.switches);
        AppCompatCheckBox chkOrbi = dialog.findViewById(R.id.orbipro);
        AppCompatCheckBox chkSatellite = dialog.findViewById(R.id.mCheckBoxRouter);
        AppCompatCheckBox chkOrbiPro = dialog.findViewById(R.id.mCheckBoxPrRouter);
        AppCompatCheckBox airBridge = dialog.findViewById(R.id.mCbAirBridge);
        AppCompatCheckBox chkMhs = dialog.findViewById(R.id.mCbMhs);
        RelativeLayout crossImage = dialog.findViewById(R.id.cross_img_rel);
        Button applyButton = dialog.findViewById(R.id.button_apply);

        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Checks use substring matching on the stored filter string, so the boxes reflect exactly
        // the tokens that applyFilterToList will match.
        if (deviceTypeFilter != null) {
            if (deviceTypeFilter.contains("AP")) {
                chkAp.setChecked(true);
            }

            if (deviceTypeFilter.contains("SWITCH")) {
                chkSwitch.setChecked(true);
            }

            if (deviceTypeFilter.contains("ORBI")) {
                chkOrbi.setChecked(true);
            }

            if (deviceTypeFilter.contains("BR")) {
                chkSatellite.setChecked(true);
            }

            if (deviceTypeFilter.contains("PR")) {
                chkOrbiPro.setChecked(true);
            }

            if (deviceTypeFilter.contains("airBridge")) {
                airBridge.setChecked(true);
            }

            if (deviceTypeFilter.contains("MHS")) {
                chkMhs.setChecked(true);
            }

        }

        crossImage.setOnClickListener(v -> dismissDialogAndHideProgress(dialog, v));
        applyButton.setOnClickListener(v -> onFilterApplied(chkSwitch, chkAp, chkOrbi, chkSatellite, chkOrbiPro, airBridge, chkMhs, dialog, v));
    }

    /**
     * Initial state until the device list request or discovery reveals the list: the loader is
     * shown, and the list and bottom bar are hidden. INVISIBLE keeps the list's layout space
     * reserved.
     */
    private void showLoader() {
        if (activity != null) {
            loaderLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            listViewLayout.setVisibility(View.INVISIBLE);
            bottomButtonLayout.setVisibility(View.GONE);
        } else {
            NetgearUtils.showErrorLog(TAG, " Activity is null");
        }
    }

    /**
     * Only models with the two checked prefixes need firmware checks. A device with no firmware is
     * listed by name, firmware below "1.5" is listed with an HTML link to its IP, and every other
     * device goes into filteredDevices. If all pass, filteredDevices becomes the full selection
     * and the network check starts with the first device's type.
     */
    private void checkFirmwareAndProceed(final List<DiscoveredDeviceModel> selected) {
        StringBuilder ipAddress = new StringBuilder();
        String message = "", strNotValidFirmware = "", strNoFirmware = "";
        boolean isFirmwareMissing = false;
        boolean isDeviceFirmwareNotValid = false;
        filteredDevices = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            String containingString = selected.get(i).getModelNumber();
            if (containingString.startsWith("WAC510") || containingString.startsWith("WAC710")) {
                String firmware = selected.get(i).getFirmwareVersion();
                if (TextUtils.isEmpty(firmware)) {
                    isFirmwareMissing = true;
                    if (!TextUtils.isEmpty(strNoFirmware)) {
                        strNoFirmware += ", " + selected.get(i).getName();
                    } else {
                        strNoFirmware = selected.get(i).getName();
                    }
                } else {
                    String compareFirmware = "1.5";
                    if (NetgearUtils.isFirmwareValid(firmware, compareFirmware)) {
                        filteredDevices.add(selected.get(i));
                    } else {
                        isDeviceFirmwareNotValid = true;
                        if (TextUtils.isEmpty(strNotValidFirmware)) {
                            strNotValidFirmware = selected.get(i).getName();
                            // The link text is HTML markup that the alert is expected to render.
                            // Later links are appended after ", ", and the first one resets the
                            // builder.
                            ipAddress = new StringBuilder("<font color=#007FFF><u><a href=\"http://" + selected.get(i).getIp() + "\">http://" + selected.get(i).getIp() + "</a></u></font>");
                        } else {
                            strNotValidFirmware += ", " + selected.get(i).getName();
                            ipAddress.append(", <font color=#007FFF><u><a href=\"http://").append(selected.get(i).getIp()).append("\">http://").append(selected.get(i).getIp()).append("</a></u></font>");
                        }
                    }
                }
            } else {
                filteredDevices.add(selected.get(i));
            }
        }
        NetgearUtils.showLog(TAG, "ipAddress : " + ipAddress + "\nstrNotValidFirmware : " + strNotValidFirmware);

        // The same helper is applied to the no-firmware names, the invalid-firmware names and the
        // link list before the message is built, so all three lists are joined the same way.
        strNoFirmware = NetgearUtils.attachAndAtLastIndexOfComma(strNoFirmware);
        strNotValidFirmware = NetgearUtils.attachAndAtLastIndexOfComma(strNotValidFirmware);
        ipAddress = new StringBuilder(NetgearUtils.attachAndAtLastIndexOfComma(ipAddress.toString()));
        if (isDeviceFirmwareNotValid && isFirmwareMissing) {
            message = String.format(activity.getResources().getString(R.string.ap_firmware_below_1_5_0_0_error_message), strNotValidFirmware, ipAddress);
            message = message + "\n\n" + activity.getResources().getString(R.string.ap_firmware_not_available_message) + " device " + strNoFirmware + ".";
        } else if (isDeviceFirmwareNotValid) {
            message = String.format(activity.getResources().getString(R.string.ap_firmware_below_1_5_0_0_error_message), strNotValidFirmware, ipAddress);
        } else if (isFirmwareMissing) {
            message = activity.getResources().getString(R.string.ap_firmware_not_available_message) + " " + strNoFirmware + ".";
        }
        // When some devices fail, filteredDevices keeps only the passing ones. Continue starts the
        // network check only if at least one device passed, so the later 201 step adds just those
        // devices.
        boolean isADeviceFailed = isFirmwareMissing || isDeviceFirmwareNotValid;
        if (!isADeviceFailed) {
            filteredDevices = new ArrayList<>();
            filteredDevices.addAll(selected);
            updateSingleMeshableExtender(filteredDevices);
            networkLocationControl.checkNetworkExistance((BaseActivity) activity, false, selected.get(0).getDeviceType());
        } else {
            String title = activity.getResources().getString(R.string.access_point_cannot_be_added);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message, activity.getResources().getString(R.string.Continue), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    if (!filteredDevices.isEmpty()) {
                        networkLocationControl.checkNetworkExistance((BaseActivity) activity, false, selected.get(0).getDeviceType());
                    }
                }

                @Override
                public void onClickOfNegative() {

                }
            }, true);
        }
    }

    /**
     * The stopped flag keeps a second scan from starting while one runs. The first call builds
     * ScanManagerControl with this activity and the supported switch list. Later calls reuse it
     * through decideDiscoveryProtocol, so the switch list passed at construction stays in use.
     */
    private void startDiscovery() {
        if (isDiscoveryStopped) {
            isDiscoveryStopped = false;
            NetgearUtils.showLog(TAG, " ################ Start Discovery ###############33 ");
            if (scanManagerControl == null) {
                scanManagerControl = new ScanManagerControl(activity, this, "", null, null, null, null, supportedSwitchModels);
            } else {
                scanManagerControl.decideDiscoveryProtocol();
            }
        } else {
            NetgearUtils.showLog(TAG, "Discovery already running:isAllDiscoveryStopped---false");
        }
    }

    /**
     * Closes the UDP/NSDP socket before resetting the scanners. It does not change
     * isDiscoveryStopped; onPause sets that flag itself.
     */
    private void stopAllTimerAndDiscovery() {
        if (scanManagerControl != null) {
            scanManagerControl.closeUDPNSDPSocket();
            scanManagerControl.resetAllScannning();
        }
    }

    /**
     * The null check and the clearing make a second call, or a call made before any registration,
     * do nothing.
     */
    private static void unregisterWifiReceiver(Context context) {
        if (wifiStateReceiver != null) {
            context.unregisterReceiver(wifiStateReceiver);
            wifiStateReceiver = null;
        }
    }

    /**
     * Role "4" reads credits from the subscription plan; other roles use the free device count.
     * Each selected non-LM device then uses one credit: with 5 credits and three selected devices,
     * one of them LM, the label shows 3. Exactly one remaining credit uses the singular text.
     */
    private void updateRemainingCredits() {
        if (userRole.equals("4")) {
            remainingCredits = SubscriptionPlanControl.getInstance().returnAvailableDeviceCredits();
        } else {
            remainingCredits = dataManager22.getFreeDevicesCount();
        }
        int newDeviceCount = 0;
        for (int i = 0; i < selectedDevices.size(); i++) {
            if (selectedDevices.get(i) != null && !selectedDevices.get(i).isLMDevice()) {
                newDeviceCount += 1;
            }
        }
        remainingCredits -= newDeviceCount;
        if (remainingCredits == 1) {
            remainCreditsView.setText(String.format(activity.getResources().getString(R.string.available_credits_single_device), remainingCredits, remainingCredits));
        } else {
            remainCreditsView.setText(String.format(activity.getResources().getString(R.string.available_credits), remainingCredits + "", remainingCredits + ""));
        }
    }

    /**
     * For role "4", -1 shows "unlimited" and -100 hides the credit row entirely. Both values are
     * checked before the arithmetic in updateRemainingCredits, which would otherwise subtract from
     * them.
     */
    private void refreshCredits() {
        if (userRole.equals("4")) {

            if (SubscriptionPlanControl.getInstance().returnAvailableDeviceCredits() == -1) {
                remainingCredits = -1;
                remainCreditsView.setText(String.format(activity.getResources().getString(R.string.available_credits), activity.getResources().getString(R.string.unlimited).toLowerCase(Locale.getDefault()), activity.getResources().getString(R.string.unlimited).toLowerCase(Locale.getDefault())));
            } else if (SubscriptionPlanControl.getInstance().returnAvailableDeviceCredits() == -100) {
                remainDeviceLayout.setVisibility(View.GONE);
            } else {
                updateRemainingCredits();
            }
        } else {
            updateRemainingCredits();
        }
    }

    /**
     * Merges a batch into the master list, skipping duplicates. A V10 switch with TLV25 is matched
     * by serial, and every other entry by normalized MAC. It shares this object's lock with
     * applyFilterToList, so merging and filtering do not interleave.
     */
    private synchronized void addToDiscoveredList(List<DiscoveredDeviceModel> data) {
        if (data != null) {
            if (discoveredDevices != null) {
                for (int i = 0; i < data.size(); i++) {
                    DiscoveredDeviceModel deviceModel = data.get(i);
                    if (deviceModel != null) {
                        boolean isPresent = false;
                        if (discoveredDevices != null && !discoveredDevices.isEmpty()) {
                            for (int j = 0; j < discoveredDevices.size(); j++) {
                                if (deviceModel.isSWitchV10() != null && deviceModel.isBoolTLV25Found() && discoveredDevices.get(j).getSerialNumber() != null && deviceModel.getSerialNumber().equalsIgnoreCase(discoveredDevices.get(j).getSerialNumber())) {
                                    isPresent = true;
                                    NetgearUtils.showLog(TAG, "Already added by serial no");
                                    break;
                                } else {
                                    String savedMacAddress = "";
                                    String discoveredMacAddress = "";
                                    if (discoveredDevices.get(j).getDeviceMacAddress() != null) {
                                        savedMacAddress = NetgearUtils.getMACString(discoveredDevices.get(j).getDeviceMacAddress());
                                    }
                                    if (deviceModel.getDeviceMacAddress() != null) {
                                        discoveredMacAddress = NetgearUtils.getMACString(deviceModel.getDeviceMacAddress());
                                    }
                                    if (savedMacAddress.equalsIgnoreCase(discoveredMacAddress)) {
                                        isPresent = true;
                                        NetgearUtils.showLog(TAG, "Already added by mac address");
                                        break;
                                    }
                                }
                            }
                        }

                        NetgearUtils.showLog(TAG, " Is Device Already Present : " + isPresent);
                        if (!isPresent) {
                            NetgearUtils.showLog(TAG, "Device added in list: " + deviceModel.getDeviceMacAddress());
                            discoveredDevices.add(deviceModel);
                        }
                    }
                }
            } else {
                // The first batch becomes the master list without any duplicate check.
                discoveredDevices = new ArrayList<>();
                discoveredDevices.addAll(data);
            }
        }
        applyFilterToList();
    }

    /**
     * Builds "selected/total" from the selection and the adapter's filtered count; two selected
     * out of five shown gives "2/5" plus the label text. Null lists count as zero.
     */
    private void updateSelectionCount() {
        int selectedSize = selectedDevices == null ? 0 : selectedDevices.size();
        int totalSize = discoveredDeviceListAdapter == null ? 0 : discoveredDeviceListAdapter.getCount();
        NetgearUtils.showLog(TAG, " Total Devices : " + totalSize + ", Selected devices : " + selectedSize);
        String desc = selectedSize + "/" + totalSize + " " + activity.getResources().getString(R.string.devices_selected);
        selectedDeviceCountView.setText(desc);
    }

    /**
     * A V10 switch without TLV25 must have a serial typed first, and the dialog's result selects
     * it through applySerialNumberFromDialog. Every other device is added to the selection
     * straight away.
     */
    private void selectDevice(DiscoveredDeviceModel deviceModel) {
        if (deviceModel.isSWitchV10() != null && !deviceModel.isBoolTLV25Found()) {
            CustomDialogUtils.editTextDialog(true, activity, "", data -> applySerialNumberFromDialog(deviceModel, data));
        } else if (deviceModel.getDeviceType().equals("AP") && deviceModel.getCloudStatus().endsWith("0") ? showStandaloneDeviceAlert(deviceModel.getName()) : true) {
            selectedDevices.add(deviceModel);
            // When MAC-required mode (key 1) is on and the first selected device has an empty MAC,
            // a MAC entry screen opens with request code 202. onActivityResult then either fills
            // in the MAC or drops the device.
            if (selectedDevices.size() == 1 && selectedDevices.get(0).getMacAddress().isEmpty() && 1 == dataManager22.getMacSupportedKey()) {
                Intent noMacDetectedIntent = new Intent(activity, NoMacDetected.class);
                noMacDetectedIntent.putExtra("from", TAG);
                activity.startActivityForResult(noMacDetectedIntent, 202);
            } else {
                // Checks every selected entry. In MAC-required mode, an entry with an empty MAC is
                // rejected with an alert, unmarked and removed; otherwise the clicked device is
                // marked selected and Next is shown.
                for (int i = 0; i < selectedDevices.size(); i++) {
                    if (selectedDevices.get(i).getMacAddress().isEmpty() && 1 == dataManager22.getMacSupportedKey()) {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.the_mac_address_is_invalid), activity.getResources().getString(R.string.ok), null, true);
                        selectedDevices.get(i).setRightIcon("device_unselected");
                        selectedDevices.remove(i);
                    } else {
                        deviceModel.setRightIcon("device_selected");
                        discoveredDeviceListAdapter.notifyDataSetChanged();
                        setSelectionEnabled(true);
                    }
                }
            }
        }

    }

    /**
     * Rebuilds the adapter's view from the master list. Rows that are filtered out lose their
     * selected icon, and the selection is reduced to visible rows using the model's equals. If no
     * selection remains, Next is hidden.
     */
    private synchronized void applyFilterToList() {

        ArrayList<DiscoveredDeviceModel> filteredList = new ArrayList<>();

        if (discoveredDevices != null && !discoveredDevices.isEmpty()) {
            for (int i = 0; i < discoveredDevices.size(); i++) {
                // A device passes when the filter contains its type, or when its mesh mode is "1"
                // or "2" and the separately held devices-screen filter contains "Mesh". That
                // second test does not read this screen's filter.
                if ((discoveredDevices.get(i) != null && discoveredDevices.get(i).getDeviceType() != null && deviceTypeFilter.contains(discoveredDevices.get(i).getDeviceType())) || (AppUtilsBean.getInstance().getDeviceTypeFilterForDevicesFragment().contains("Mesh")
                        && (("1".equals(discoveredDevices.get(i).getMeshMode()) || "2".equals(discoveredDevices.get(i).getMeshMode()))))) {
                    NetgearUtils.showLog(TAG, "mStrDeviceTypeFilterForDiscovery :  " + deviceTypeFilter + " Scanned Device Type : " + discoveredDevices.get(i).getDeviceType());
                    filteredList.add(discoveredDevices.get(i));
                } else {
                    if (discoveredDevices.get(i).getRightIcon().equalsIgnoreCase("device_selected")) {
                        discoveredDevices.get(i).setRightIcon("device_unselected");
                    }
                }
            }
        }
        if (selectedDevices != null && !selectedDevices.isEmpty()) {
            selectedDevices.retainAll(filteredList);
            if (selectedDevices.isEmpty()) {
                setSelectionEnabled(false);
            }
        }
        discoveredDeviceListAdapter.updateScanData(filteredList);
        updateSelectionCount();
    }

    /**
     * Checks run in this order: at least one device, then a single type, then the type-specific
     * checks in checkOrbiSupport and its chain.
     */
    private void validateSelectionAndProceed() {
        if (selectedDevices != null && !selectedDevices.isEmpty()) {
            NetgearUtils.showLog(TAG, " Total Selected items : " + selectedDevices.size());
            NetgearUtils.showLog(TAG, "mSelectedDeviceList.get(0).getDevice_type() : " + selectedDevices.get(0).getDeviceType());
            if (isSameDeviceType(selectedDevices)) {
                checkOrbiSupport(selectedDevices);
            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.please_select_similar_type_of_devices), activity.getResources().getString(R.string.ok), null, true);
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.please_select_at_least_one_device), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Code 201 with RESULT_OK resumes the add flow with filteredDevices. Code 202 brings the MAC
     * entry result for the first selected device, and other results are only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            handleSelectedDevices(filteredDevices);
        } else if (requestCode == 202 && data != null) {
            if (data.hasExtra("MAC_Address")) {
                macAddressResult = data.getStringExtra("MAC_Address");
            }
            // An empty MAC removes the first selected device and resets its icon. Otherwise both
            // MAC fields are set, so later empty-MAC checks and MAC comparisons both see the new
            // value.
            if (macAddressResult != null && macAddressResult.isEmpty()) {
                selectedDevices.get(0).setRightIcon("device_unselected");
                selectedDevices.remove(0);
            } else {

                selectedDevices.get(0).setDeviceMacAddress(macAddressResult);
                selectedDevices.get(0).setMacAddress(macAddressResult);
                selectedDevices.get(0).setRightIcon("device_selected");
                discoveredDeviceListAdapter.notifyDataSetChanged();
                setSelectionEnabled(true);

            }
        } else {
            NetgearUtils.showErrorLog(TAG, " Request Code : " + requestCode + " resultCode : " + resultCode);
        }
    }

    /**
     * Also clears the static NSDP enable flag and stops scanning. Because super.onBackPressed runs
     * first, the activity is already finishing when the flag changes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SendNSDPPacket.isNSDPEnable = false;
        stopAllTimerAndDiscovery();
        activity.finish();
    }

    /**
     * Next rejects a selection whose first device has type "NAS" before any validation;
     * selectedDevices is expected to be non-empty when Next is visible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.info_iv:
                CommonCodeUtils.openHelpDialog(activity, dataManager22, modelsVM);
                break;
            case R.id.mRlFilter:
                showFilterDialog();
                break;
            case R.id.next_btn:
                if (selectedDevices != null && "NAS".equals(selectedDevices.get(0).getDeviceType())) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.device_model_not_supported), activity.getResources().getString(R.string.ok), null, false);
                } else {
                    onNextClicked();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: injection before super, layout before initViews, initViews before the
     * observers and click wiring, since they use the fields it sets. The switch list is read
     * before fetchDeviceList starts the chain that leads to discovery.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_new);
        // Replaces the thread policy with one that permits everything, so blocking disk or network
        // work on the main thread is neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        initViews();
        observeViewModels();
        NetgearUtils.statusBarColor(activity, true);
        assignClicks();
        showLoader();
        // If "IM" has no "SW" entry, supportedSwitchModels becomes null rather than keeping its
        // empty list.
        if (dataManager22.getSupportedModelData().get("IM") != null) {
            supportedSwitchModels = Objects.requireNonNull(dataManager22.getSupportedModelData().get("IM")).get("SW");
        }
        fetchDeviceList();
        noDataView.setVisibility(View.GONE);
        modelsVM.setNavigator(this);
    }

    /**
     * Resets the scanners but does not close the UDP/NSDP socket; onPause, which runs before
     * destruction, already does both.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanManagerControl != null) {
            scanManagerControl.resetAllScannning();
        }
    }

    /**
     * Callback from modelsVM after setNavigator in onCreate: it hides the progress indicator and
     * reports that supported models could not be loaded.
     */
    @Override
    public void onFailModels(String msg) {
        showHideProgressDialog("", View.GONE);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.not_able_to_fetch_supported_models), activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Shows the supported-model dialog only when the saved map is non-empty; otherwise it just
     * hides the progress indicator.
     */
    @Override
    public void onPassModels() {
        showHideProgressDialog("", View.GONE);
        Map<String, Map<String, ArrayList<String>>> supportedModelMap = dataManager22.getSupportedModelData();
        if (supportedModelMap != null && !supportedModelMap.isEmpty()) {
            NetgearUtils.showLog(TAG, "getting saved hash map size: " + supportedModelMap.size());
            showSupportedModelDialog(supportedModelMap);
        }
    }

    /**
     * Marks discovery stopped, stops scanning and unregisters the receiver. onResume re-registers
     * only the receiver, so discovery restarts only through a refresh or a later satellite result.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isDiscoveryStopped = true;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        stopAllTimerAndDiscovery();
        unregisterWifiReceiver(activity);
    }

    /**
     * A visible progress bar means discovery is still running, so the swipe is cancelled.
     * Otherwise every list is reset, the selection cleared, and the full cycle restarted from
     * fetchDeviceList.
     */
    @Override
    public void onRefresh() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            NetgearUtils.showLog(TAG, " progress Bar Is visible");
            swipeRefreshLayout.setRefreshing(false);
        } else {
            NetgearUtils.showLog(TAG, " progress Bar Invisible");
            swipeRefreshLayout.setRefreshing(true);
            progressBar.setVisibility(View.GONE);
            discoveryStatusView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            selectedDevices = new ArrayList<>();
            displayedDevices = new ArrayList<>();
            discoveredDevices = new ArrayList<>();
            filteredDevices = new ArrayList<>();
            discoveredDeviceListAdapter.reinitializeDeviceList();
            setSelectionEnabled(false);
            selectDevicesLayout.setVisibility(View.GONE);
            fetchDeviceList();
        }
    }

    /**
     * Pairs with the unregister in onPause so exactly one receiver is active while the screen is
     * in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerWifiReceiver(activity, createWifiConnectionListener());
    }

    /**
     * Builds a fresh scanned list from the batch, keeping only devices with both a MAC and a model
     * number that are not already registered. Display runs through runOnUiThread, so this method
     * may be called from any thread.
     */
    public void onScanDataReceived(List<DiscoveredDeviceModel> discoveredDeviceModel) {
        NetgearUtils.showLog(TAG, " On Scan Data Received");
        scannedDevices = new ArrayList<>();
        if (discoveredDeviceModel != null) {
            if (!discoveredDeviceModel.isEmpty()) {
                NetgearUtils.showLog(TAG, " mUDP Data is not null");
                for (int i = 0; i < discoveredDeviceModel.size(); i++) {
                    DiscoveredDeviceModel model = discoveredDeviceModel.get(i);
                    if (model != null) {
                        if (model.getDeviceMacAddress() != null && model.getModelNumber() != null) {
                            if (isAlreadyAdded(model)) {
                                NetgearUtils.showLog(TAG, "MAC NotAdded: " + model.getDeviceMacAddress() + " Model: " + model.getModelNumber());
                            } else {
                                scannedDevices.add(model);
                            }
                        } else {
                            NetgearUtils.showLog(TAG, " either mac address is null or model number is null");
                        }
                    }
                }
            }
        } else {
            NetgearUtils.showLog(TAG, " mUDP Data is null");
        }
        activity.runOnUiThread(this::displayScannedDevices);
    }

    /**
     * Ends the discovery round. The empty-state view appears only when nothing has been displayed
     * and the scan is complete. After satellites arrive with no local results, the view stays
     * hidden and the master list is refiltered so the satellites show.
     */
    public void stopProgress() {
        isDiscoveryStopped = true;
        NetgearUtils.showLog(TAG, " ############33 Stop Progress ##############3");
        swipeRefreshLayout.setRefreshing(false);
        showListView();
        progressBar.setVisibility(View.GONE);
        discoveryStatusView.setVisibility(View.GONE);
        if ((((displayedDevices != null && (!displayedDevices.isEmpty())) || !isScanComplete))) {
            noDataView.setVisibility(View.GONE);
            if ((discoveredDevices != null && (!discoveredDevices.isEmpty()))) {
                applyFilterToList();
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the status text on connect and disconnect. A connect with an empty SSID leaves the
     * text unchanged, and authentication errors are ignored.
     */
    private WifiConnectionListener createWifiConnectionListener() {
        return new WifiConnectionListener() {

            @Override
            public void onWifiDisconnected() {
                updateWifiStatusText(false);
            }

            @Override
            public void onWifiConnected(String ssid) {
                NetgearUtils.showLog(TAG, " ssid Connected: " + ssid);
                if (ssid.length() > 0) {
                    updateWifiStatusText(true);
                }
            }

            @Override
            public void onErrorAuthentication() {

            }
        };
    }

    /**
     * Reads "status", "responseCode" and the failed count from the nested "response" object before
     * parsing. Role "4" reads "Failed" and other roles read "failed"; the count stays -1 when
     * absent, which handleAddDeviceResult treats as a credit problem if nothing succeeded.
     */
    private WebAPIResponseListener createAddDeviceListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... successObjects) {
                NetgearUtils.hideProgressDialog();
                if (successObjects != null) {
                    JSONObject jObjResponse;
                    try {
                        jObjResponse = (JSONObject) successObjects[0];
                        if (jObjResponse != null) {
                            NetgearUtils.showLog(TAG, " ADD Device response : " + jObjResponse);
                            boolean status = false;
                            int failed = -1;
                            String responseCode = "";
                            if (jObjResponse.has("response")) {
                                JSONObject responseObject = jObjResponse.getJSONObject("response");
                                if (responseObject.has("status")) {
                                    status = responseObject.getBoolean("status");
                                }
                                if (responseObject.has("responseCode")) {
                                    responseCode = responseObject.getString("responseCode");
                                }
                                if (userRole.equals("4")) {
                                    if (responseObject.has("Failed")) {
                                        failed = responseObject.getInt("Failed");
                                    }
                                } else {
                                    if (responseObject.has("failed")) {
                                        failed = responseObject.getInt("failed");
                                    }
                                }
                            }
                            parseAddDeviceResponse(jObjResponse, status, failed, responseCode);
                        }
                    } catch (Exception ex) {
                        NetgearUtils.showLog(TAG, "print exception response: " + ex.getMessage());
                    }
                } else {
                    NetgearUtils.showErrorLog(TAG, " Arguments null");
                }

            }

            // Shows the first failure value as the alert text; it is cast to String, so any other
            // type lands in the listener's caller instead.
            @Override
            public void onFailOfResponse(Object... failureObject) {
                if (failureObject != null) {
                    NetgearUtils.hideProgressDialog();
                    String error = (String) failureObject[0];
                    NetgearUtils.showLog(TAG, " Response : " + error);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", error, activity.getResources().getString(R.string.ok), null, true);
                }
            }
        };
    }

    /**
     * Handles the registered-device list request. Success and non-session failures both lead to
     * fetchVisibleSatellites, a session-expired failure repeats the request, and a transport
     * failure reveals the list with an error alert.
     */
    private WebAPIStatusListener createDeviceStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... error) {
                if (error != null && activity != null) {
                    NetgearUtils.hideProgressDialog();
                    showListView();
                    String response = (String) error[0];
                    NetgearUtils.showLog(TAG, " Response : " + response);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", response, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onClickOfNegative() {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, true);
                }
            }

            // The response is expected at index 0 of an Object array at index 2. If that cast or
            // the parse throws, the catch only logs, and fetchVisibleSatellites is not reached.
            @Override
            public void trueStatus(Object... successObject) {
                if (activity != null) {
                    try {
                        if (successObject != null) {
                            Object[] responseArray = (Object[]) successObject[2];
                            JSONObject response = (JSONObject) responseArray[0];
                            alreadyAddedDevices = ParsingUtils.parseAccountLevelDeviceList(activity, dataManager22, response);
                            NetgearUtils.hideProgressDialog();
                            if (progressBar != null && swipeRefreshLayout.isRefreshing()) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            NetgearUtils.showErrorLog(TAG, " Arguments are null");
                        }
                        fetchVisibleSatellites();
                    } catch (Exception ex) {
                        NetgearUtils.showLog(TAG, "print exception device: " + ex.getMessage());
                    }
                }
            }

            @Override
            public void falseStatus(Object... error) {
                if (error != null) {
                    // Index 3 holds the session-expired flag; on expiry the whole request, and its
                    // list resets, runs again. Any other false status is treated as having no
                    // registered devices.
                    boolean isSessionExp = (boolean) error[3];
                    if (isSessionExp) {
                        fetchDeviceList();
                    } else {
                        NetgearUtils.hideProgressDialog();
                        alreadyAddedDevices = new ArrayList<>();
                        if (progressBar != null && swipeRefreshLayout.isRefreshing()) {
                            progressBar.setVisibility(View.GONE);
                        }
                        fetchVisibleSatellites();
                    }
                }
            }
        };
    }

    /**
     * Starts discovery whatever the failure flag's value, so a failed satellite call still leads
     * to a local scan.
     */
    private void onApiFailed(Boolean isFailed) {
        startDiscovery();
    }

    /**
     * Shows a new dialog built from the saved supported-model map each time onPassModels runs.
     */
    private void showSupportedModelDialog(Map<String, Map<String, ArrayList<String>>> supportedModelHashMap) {
        SupportedModelDialog supportedModelDialog = new SupportedModelDialog(activity, supportedModelHashMap);
        supportedModelDialog.show();
    }

}
