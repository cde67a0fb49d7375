/*
 * Lets the user edit the names of just-added devices, validates each name by type, and sends one
 * rename request when any name differs, then moves on to Wi-Fi setup, an air-bridge device list or
 * the setup-complete screen. onCreate reads intent extras into fields; initView sorts the devices
 * into two support lists and shows only the first, jumping straight to setup complete when only
 * the second has entries. With an "AP" device shown, a wireless-network fetch runs first, and an
 * empty network list or response code "7016" leads to Wi-Fi setup. The rename response writes
 * edited names back into addedDevices, which is passed to the next screen.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.NameYourDeviceListAdapter;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.DeviceModelControl;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.airbridge.OnBoardingAirBridgeDeviceList;
import com.android.netgeargenie.wifi.instantmesh.MeshInfoResponse;
import com.android.volley.Request;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NameYourDevice extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag passed to every showLog call in this class.
     */
    private final String tag = NameYourDevice.class.getSimpleName();
    /**
     * Set to this activity in initView and used as the Context for intents, resources, dialogs and
     * SessionManager lookups, so it is null until initView runs.
     */
    private Activity activity;
    /**
     * Devices for which isModelIMSupported is true; only these are shown and edited in the list,
     * so validation and renaming cover only them.
     */
    private ArrayList<DiscoveredDeviceModel> imSupportedDevices = new ArrayList<>();
    /**
     * Devices that fail the IM check but pass isModelLMSupported; they are never shown, and only
     * decide whether initView skips straight to setup complete.
     */
    private ArrayList<DiscoveredDeviceModel> lmSupportedDevices = new ArrayList<>();
    /**
     * Full device list from the "added_device_list" extra, left empty when the extra is missing.
     * Every onward screen receives it, and the rename response copies accepted names into its
     * elements.
     */
    private ArrayList<DiscoveredDeviceModel> addedDevices = new ArrayList<>();
    private RelativeLayout backLayout;
    /**
     * True when any shown (IM-supported) device has type "AP", in any position; it makes Next
     * fetch wireless networks before renaming or moving on.
     */
    private boolean isFirstAp = false;
    private boolean isMeshable = false;
    private boolean isAirBridge = false;
    private boolean isAddedDeviceMeshable = false;
    /**
     * Holds meshable && addedDeviceMeshable from the last proceedAfterNaming call and is sent to
     * setup complete as "isMeshable"; it stays false when initView opens setup complete directly.
     */
    private boolean isMeshableSetup = false;
    /**
     * Mesh details from the "meshInfo" extra; applyMeshInfo copies its per-serial flags onto
     * addedDevices.
     */
    private MeshInfoResponse.DeviceInfoBean meshInfo;
    /**
     * Raw type of the last element of addedDevices, whichever list that device went into; the
     * rename response uses it to pick the "ORBI" message variants.
     */
    private String lastDeviceType = "";
    private String groupName = "";
    private String airBridgeGroupId = "";
    private NameYourDeviceListAdapter adapter;
    /**
     * Snapshot of adapter data taken on Next; the wireless-network listener sends it in the rename
     * request, so it must be set before fetchWirelessNetworks(true) runs.
     */
    private List<DiscoveredDeviceModel> allDevices;
    private Button nextButton;
    /**
     * offlineKey, showKeyView, regKey and fromScreen are only forwarded to setup complete; a
     * fromScreen of "localManagedScreen" sends regKey instead of offlineKey.
     */
    private String offlineKey = "";
    private boolean showKeyView = false;
    private String regKey = "";
    private String fromScreen = "";
    /**
     * From "deviceNameLenSup"; for every type except "SW" it selects the 64-limit length range
     * and, for empty names, the 64 message. The adapter also receives it.
     */
    private boolean isDeviceNameLengthSupported = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger's AndroidInjection is called before super.onCreate, the order that library
        // expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_your_device);
        // Reset here; initView sets it again while scanning the devices.
        isFirstAp = false;
        // Order matters: initView reads addedDevices and isDeviceNameLengthSupported from the
        // extras, and assignClicks needs the backLayout and nextButton that initView finds.
        getIntentData();
        initView();
        assignClicks();
    }

    /**
     * Runs only when meshInfo is present, meshable and has a device list. For each entry in that
     * list, every added device is marked meshable, and a device whose serial matches the entry
     * takes its isDeviceMeshable value. Example: entries A(true) and B(false) with devices A and B
     * leave both meshable, A's added-meshable flag true and B's false. Devices with a null serial
     * or no matching entry keep their added-meshable flag, and an empty entry list changes
     * nothing.
     */
    private void applyMeshInfo() {
        if (meshInfo != null && meshInfo.isMeshable()) {
            if (meshInfo.getDeviceMeshInfo() != null) {
                if (addedDevices != null) {
                    List<MeshInfoResponse.DeviceInfoBean.DeviceMeshInfoBean> list = meshInfo.getDeviceMeshInfo();
                    MeshInfoResponse.DeviceInfoBean.DeviceMeshInfoBean deviceMeshInfoBean;
                    for (int i = 0; i < list.size(); i++) {
                        deviceMeshInfoBean = list.get(i);
                        for (DiscoveredDeviceModel model : addedDevices) {
                            model.setMeshable(true);
                            // The null check keeps equals from being called on a missing serial;
                            // such devices only get the meshable flag.
                            if (model.getSerialNumber() != null) {
                                if (model.getSerialNumber().equals(deviceMeshInfoBean.getSerialNo())) {
                                    model.setAddedDeviceMeshable(deviceMeshInfoBean.isDeviceMeshable());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after initView, since backLayout and nextButton are found there; both clicks go to
     * onClick.
     */
    private void assignClicks() {
        backLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Each field keeps its default (empty list, null, false or empty string) unless its extra is
     * present.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            /* checking have data in intent or not */
            if (intent.hasExtra("added_device_list")) {/* checking have list data have or not in intent */
                // The extra is copied into a new ArrayList, so the list object is new while its
                // elements are the ones read from the intent.
                addedDevices = new ArrayList<>((ArrayList<DiscoveredDeviceModel>) intent.getSerializableExtra("added_device_list"));
            }
            /* checking have meshinfo have or not in intent */
            if (intent.hasExtra("meshInfo")) {
                meshInfo = (MeshInfoResponse.DeviceInfoBean) intent.getSerializableExtra("meshInfo");
            }
            if (intent.hasExtra("isMeshable")) {
                isMeshable = intent.getBooleanExtra("isMeshable", false);
            }
            if (intent.hasExtra("isAddedDeviceMeshable")) {
                isAddedDeviceMeshable = intent.getBooleanExtra("isAddedDeviceMeshable", false);
            }
            if (intent.hasExtra("airBridge")) {
                isAirBridge = intent.getBooleanExtra("airBridge", false);
            }
            if (intent.hasExtra("grpName")) {
                groupName = intent.getStringExtra("grpName");
            }
            if (intent.hasExtra("abGroupId")) {
                airBridgeGroupId = intent.getStringExtra("abGroupId");
            }
            if (intent.hasExtra("offlineKey")) {
                offlineKey = intent.getStringExtra("offlineKey");
            }
            if (intent.hasExtra("showKeyView")) {
                showKeyView = intent.getBooleanExtra("showKeyView", false);
            }
            if (intent.hasExtra("regKey")) {
                regKey = intent.getStringExtra("regKey");
            }
            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }
            if (intent.hasExtra("deviceNameLenSup")) {
                isDeviceNameLengthSupported = intent.getBooleanExtra("deviceNameLenSup", false);
            }
        }
    }

    /**
     * Builds the list with a header holding the back control and a footer, sorts addedDevices by
     * support, and decides whether this screen is used at all.
     */
    private void initView() {
        activity = this;
        DeviceModelControl deviceModelControl = new DeviceModelControl();
        ListView mLv = findViewById(R.id.mLv);
        nextButton = findViewById(R.id.next_btn);
        View headerView = getLayoutInflater().inflate(R.layout.header_lv_name_your_device, mLv, false);
        View footerView = getLayoutInflater().inflate(R.layout.footer_lv_name_your_device, mLv, false);
        backLayout = (RelativeLayout) headerView.findViewById(R.id.back);
        // The null data and false flag make the header and footer non-selectable, so list clicks
        // reach only device rows.
        mLv.addHeaderView(headerView, null, false);
        mLv.addFooterView(footerView, null, false);

        // Both support lists are rebuilt from scratch on each call.
        if (getIntent() != null) {
            imSupportedDevices = new ArrayList<>();
            lmSupportedDevices = new ArrayList<>();
            if (addedDevices != null) {
                for (int i = 0; i < addedDevices.size(); i++) {
                    // Overwritten on every pass, so after the loop it holds the last device's type
                    // even when that device went into neither list.
                    lastDeviceType = addedDevices.get(i).getDeviceType();
                    // Only the lookup type is mapped: "SWITCH" becomes "SW" for the support
                    // checks, while the model itself keeps "SWITCH".
                    String deviceType = addedDevices.get(i).getDeviceType().equalsIgnoreCase("SWITCH") ? "SW" : addedDevices.get(i).getDeviceType();
                    String model = addedDevices.get(i).getModelNumber();
                    NetgearUtils.showLog(tag, " Device type : " + deviceType + " model Number : " + model);
                    // IM support is checked first, so a device passing both checks lands only in
                    // imSupportedDevices; a device passing neither is in neither list but still
                    // travels on in addedDevices.
                    if (deviceModelControl.isModelIMSupported(model, deviceType)) {
                        if (deviceType.equalsIgnoreCase("AP")) {
                            isFirstAp = true;
                        }
                        imSupportedDevices.add(addedDevices.get(i));
                    } else if (deviceModelControl.isModelLMSupported(model, deviceType)) {
                        lmSupportedDevices.add(addedDevices.get(i));
                    }
                }
            }
        }
        // With no shown devices the adapter stays null and Next does nothing; when only LM devices
        // exist, openSetupComplete ends this task at once.
        if (imSupportedDevices != null && !imSupportedDevices.isEmpty()) {
            adapter = new NameYourDeviceListAdapter(activity, imSupportedDevices, nextButton, isDeviceNameLengthSupported);
            mLv.setAdapter(adapter);
        } else {
            if (lmSupportedDevices != null && !lmSupportedDevices.isEmpty()) {
                openSetupComplete();
            }
        }
        NetgearUtils.showLog(tag, " isFirstAp : " + isFirstAp);

    }

    @Override
    public void onClick(View view) {
        // back lives in the list header and next_btn in the layout; any other id is ignored.
        int id = view.getId();
        if (id == R.id.back) {
            openDashboard();
        } else if (id == R.id.next_btn) {
            onNextClicked();
        }
    }

    /**
     * Takes a snapshot of the names, stops on the first invalid one, then picks a route. Changed
     * names go through the online check and rename; unchanged names with an "AP" shown still fetch
     * wireless networks, only to decide whether Wi-Fi setup is needed; otherwise setup continues
     * directly.
     */
    private void onNextClicked() {
        // Null when initView found no devices to show.
        if (adapter == null) {
            return;
        }
        allDevices = adapter.getAllData();
        // A true result means an alert was already shown, so the user stays here to fix the name.
        if (validateDeviceNames(allDevices)) {
            return;
        }
        boolean hasChanges = hasNameChanged(allDevices, addedDevices);
        if (hasChanges) {
            checkOnlineAndRename();
        } else if (isFirstAp) {
            fetchWirelessNetworks(false);
        } else {
            proceedAfterNaming(isMeshable, isAddedDeviceMeshable);
        }
    }

    /**
     * Validates device names based on type and length. Shows an alert for the
     * first invalid name found.
     */
    private boolean validateDeviceNames(List<DiscoveredDeviceModel> allData) {
        // A null or empty list passes as valid, so Next goes on with no checks.
        if (allData == null || allData.isEmpty()) {
            return false;
        }
        // hasError and inValidLen are always set together, and a set inValidLen returns at once,
        // so the method returns true at the first bad name and false only when all names pass.
        boolean hasError = false;

        for (int i = 0; i < allData.size(); i++) {
            DiscoveredDeviceModel model = allData.get(i);
            String deviceType = model.getDeviceType();
            String name = model.getName();
            String serialNumber = allData.get(i).getSerialNumber();
            String errorMsg = "";
            boolean inValidLen = false;
            // The alert then shows the literal text "null" for a device with no serial.
            serialNumber = TextUtils.isEmpty(serialNumber) ? "null" : serialNumber;

            // The range is chosen in order: "SW" always uses the switch range; otherwise the
            // length-support flag picks the 64 range for every type; without the flag, "BR" and
            // "airBridge" use integer_1 to max_length_dev_name, "AP" and "PR" the 64 range, and
            // any other type min_length_dev_name to max_length_dev_name. Example: a "BR" name uses
            // integer_1 to max_length_dev_name with the flag off, and min_length_dev_name to
            // max_length_dev_name_64 with it on.
            int minLength;
            int maxLength;
            if (deviceType.equals("SW")) {
                minLength = activity.getResources().getInteger(R.integer.min_length_upnp_switch_name);
                maxLength = activity.getResources().getInteger(R.integer.max_length_upnp_switch_name);
            } else if (isDeviceNameLengthSupported) {
                minLength = activity.getResources().getInteger(R.integer.min_length_dev_name);
                maxLength = activity.getResources().getInteger(R.integer.max_length_dev_name_64);
            } else if (deviceType.equals("BR") || deviceType.equals("airBridge")) {
                minLength = activity.getResources().getInteger(R.integer.integer_1);
                maxLength = activity.getResources().getInteger(R.integer.max_length_dev_name);
            } else if (deviceType.equals("AP") || deviceType.equals("PR")) {
                minLength = activity.getResources().getInteger(R.integer.min_length_dev_name);
                maxLength = activity.getResources().getInteger(R.integer.max_length_dev_name_64);
            } else {
                minLength = activity.getResources().getInteger(R.integer.min_length_dev_name);
                maxLength = activity.getResources().getInteger(R.integer.max_length_dev_name);
            }

            // Non-empty names go through three checks in order: special characters, then length,
            // then the type's own validator for "ORBI", "BR", "PR" and "airBridge".
            if (!TextUtils.isEmpty(name)) {
                // With a special character present, only the case for the device type judges the
                // name, using that type's validator instead of the length range.
                if (NetgearUtils.isAnySpecialCharPresent(name)) {
                    switch (deviceType) {
                        case "AP":
                        case "BR":
                        case "PR":
                        case "ORBI":
                            if (!NetgearUtils.isValidApOrbiBrName(name)) {
                                errorMsg = activity.getResources().getString(R.string.err_invalid_name_ap);
                                hasError = true;
                                inValidLen = true;
                            }
                            break;
                        case "SW":
                            if (!NetgearUtils.isValidUpnpSwitchName(name)) {
                                errorMsg = activity.getResources().getString(R.string.err_invalid_name_upnp_switch);
                                hasError = true;
                                inValidLen = true;
                            }
                            break;
                        case "airBridge":
                            if (!NetgearUtils.isValidAirBridgeDeviceName(name)) {
                                errorMsg = activity.getResources().getString(R.string.err_invalid_airbridge_device_name);
                                hasError = true;
                                inValidLen = true;
                            }
                            break;
                    }
                } else if (name.length() < minLength || name.length() > maxLength) {
                    errorMsg = getNameLengthError(deviceType);
                    hasError = true;
                    inValidLen = true;
                } else if ("ORBI".equals(deviceType) || "BR".equals(deviceType) || "PR".equals(deviceType)) {
                    // a valid name here moves on to the next device
                    if (NetgearUtils.isValidApOrbiBrName(name)) {
                        continue;
                    }
                    errorMsg = activity.getResources().getString(R.string.err_invalid_name_ap);
                    hasError = true;
                    inValidLen = true;
                } else if (deviceType.equals("airBridge")) {
                    if (NetgearUtils.isValidAirBridgeDeviceName(name)) {
                        continue;
                    }
                    errorMsg = activity.getResources().getString(R.string.err_invalid_airbridge_device_name);
                    hasError = true;
                    inValidLen = true;
                }
            } else {
                // An empty name is always an error, with the message picked by type; "AP" and "PR"
                // use the 64 message whether or not the flag is set, and "SW" never does.
                switch (deviceType) {
                    case "AP":
                    case "PR":
                        errorMsg = activity.getResources().getString(R.string.err_invalid_name_length_64);
                        break;
                    case "BR":
                        errorMsg = isDeviceNameLengthSupported ? activity.getResources().getString(R.string.err_invalid_name_length_64) : activity.getResources().getString(R.string.err_invalid_name_length_br500);
                        break;
                    case "airBridge":
                        errorMsg = isDeviceNameLengthSupported ? activity.getResources().getString(R.string.err_invalid_name_length_64) : activity.getResources().getString(R.string.device_name_lenght_1_15_characters);
                        break;
                    case "SW":
                        errorMsg = activity.getResources().getString(R.string.err_invalid_name_length_upnp_switch);
                        break;
                    default:
                        errorMsg = isDeviceNameLengthSupported ? activity.getResources().getString(R.string.err_invalid_name_length_64) : activity.getResources().getString(R.string.err_invalid_name_length);
                        break;
                }
                hasError = true;
                inValidLen = true;
            }
            if (inValidLen) {
                // One alert per Next press: the text is errorMsg + " " + txt_corresponding_to + "
                // " + serial + ".", and the method returns without checking later devices.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg + " " + activity.getResources().getString(R.string.txt_corresponding_to) + " " + serialNumber + ".", activity.getResources().getString(R.string.ok), null, true);
                return hasError;
            }
        }

        // Reached only when no device failed, so this is false.
        return hasError;
    }

    /**
     * Shows result dialog after the rename request.
     */
    private void showResultDialog(boolean goToSetupWifi, boolean success, boolean clickable, String message) {
        // Three outcomes: success with the clickable flag shows a Continue dialog, success without
        // it moves on at once to Wi-Fi setup or the next step, and failure shows a cancelable OK
        // dialog whose button still moves on. The rename success handler passes success only when
        // its message is empty, so any message from it takes the failure branch.
        if (success) {
            if (clickable) {
                showAlertDialog(message, goToSetupWifi, false, activity.getResources().getString(R.string.Continue));
            } else if (goToSetupWifi) {
                openSetupWiFi();
            } else {
                proceedAfterNaming(isMeshable, isAddedDeviceMeshable);
            }
        } else {
            showAlertDialog(message, goToSetupWifi, true, activity.getResources().getString(R.string.ok));
        }
    }

    /**
     * Parses wireless network list from the wireless network response.
     */
    private List<WirelessNetworksModel> parseWirelessNetworks(JSONObject response) {
        // Starts empty and is returned as it is on a null response, a missing "response" object, a
        // false or missing status, or no "wirelessNetworks" array; the wireless listener treats an
        // empty result as needing Wi-Fi setup.
        List<WirelessNetworksModel> wirelessNetworksList = new ArrayList<>();
        try {
            if (response != null) {
                boolean isSuccess;
                if (response.has("response")) {
                    JSONObject object_response = response.getJSONObject("response");
                    if (object_response.has("status")) {
                        isSuccess = object_response.getBoolean("status");
                    } else {
                        isSuccess = false;
                    }
                    if (isSuccess) {
                        if (response.has("wirelessNetworks")) {
                            JSONArray jsonArray = response.getJSONArray("wirelessNetworks");
                            for (int k = 0; k < jsonArray.length(); k++) {
                                WirelessNetworksModel model = new WirelessNetworksModel();
                                JSONObject networkJson = jsonArray.getJSONObject(k);
                                if (networkJson.has("vlanId")) {
                                    model.setVlanId(networkJson.getString("vlanId"));
                                }
                                if (networkJson.has("wirelessNetworkPassword")) {
                                    model.setWirelessNetworkPassword(networkJson.getString("wirelessNetworkPassword"));
                                }
                                if (networkJson.has("wirelessNetworkId")) {
                                    model.setWirelessNetworkId(networkJson.getString("wirelessNetworkId"));
                                }
                                if (networkJson.has("wirelessNetworkName")) {
                                    model.setWirelessNetworkName(networkJson.getString("wirelessNetworkName"));
                                }
                                if (networkJson.has("isCaptivePortalOn")) {
                                    model.setIsCaptivePortalOn(networkJson.getString("isCaptivePortalOn"));
                                }
                                // optString yields an empty string when "authentication" is
                                // absent, unlike the fields above, which stay unset when missing.
                                model.setAuthentication(networkJson.optString("authentication"));
                                wirelessNetworksList.add(model);
                            }
                        }
                    } else {
                        NetgearUtils.showLog(tag, "status false");
                    }
                }
            } else {
                NetgearUtils.showLog(tag, "mResponse null");
            }
        } catch (Exception ex) {
            NetgearUtils.showLog(tag, "print exception : " + ex.getMessage());
        }
        return wirelessNetworksList;
    }

    /**
     * Sends rename request to API.
     */
    private void sendRenameRequest(List<DiscoveredDeviceModel> deviceList, boolean checkState, boolean showDialog) {
        // Sends every device in deviceList, changed or not, in one PUT body shaped
        // {"deviceInfo":[{"deviceId":..., "deviceName":...}, ...]}. checkState reaches the
        // listener as the Wi-Fi-setup route flag; showDialog decides whether this call shows its
        // own loader, and is false when a wireless fetch's loader is still open.
        try {
            NetgearUtils.showLog(tag, "mAddedDeviceList.size()" + deviceList.size());
            JSONObject reqJsonObject = new JSONObject();
            JSONArray deviceInfoJsonArray = new JSONArray();
            for (int i = 0; i < deviceList.size(); i++) {
                JSONObject deviceInfoJsonObject = new JSONObject();
                String deviceID = deviceList.get(i).getDeviceId();
                String deviceName = deviceList.get(i).getName();
                NetgearUtils.showLog(tag, " Device ID : " + deviceID + " Device NAme : " + deviceName);
                deviceInfoJsonObject.put("deviceId", deviceID);
                deviceInfoJsonObject.put("deviceName", deviceName);
                deviceInfoJsonArray.put(deviceInfoJsonObject);
            }
            reqJsonObject.put("deviceInfo", deviceInfoJsonArray);
            // The URL path ends with the session's network ID and then the user cloud ID.
            String url = (AppConstants.WEBSERVICE_API_URL + "device/v1/config/devices/"
                    + SessionManager.getInstance(activity).getNetworkID() + "/"
                    + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
            ApiJsonObjectRequestBuilder requestBuilder = new ApiJsonObjectRequestBuilder
                    .Builder()
                    .methodType(Request.Method.PUT)
                    .url(url)
                    .jObjRequest(reqJsonObject)
                    .isShowDialog(showDialog)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            // The listener keeps the same arguments, so a resend from falseStatus repeats this
            // exact request.
            callAPI(requestBuilder, createRenameListener(deviceList, checkState, showDialog));
        } catch (Exception e) {
            // If building the body or URL throws, the error is only logged and no request is sent.
            NetgearUtils.showLog(tag, "print exception req: " + e.getMessage());
        }
    }

    /**
     * Opens the air bridge device list screen.
     */
    private void openAirBridgeDeviceList() {
        // Hides any open loader; this activity stays on the stack, unlike with openSetupComplete.
        NetgearUtils.hideProgressDialog();
        Intent intent = new Intent(activity, OnBoardingAirBridgeDeviceList.class);
        intent.putExtra("device_list", addedDevices);
        intent.putExtra("grpName", groupName);
        intent.putExtra("abGroupId", airBridgeGroupId);
        startActivity(intent);
    }


    /**
     * Ends the flow: hides the loader, sends the added devices to the setup-complete screen, and
     * clears the task with finishAffinity, so Back cannot return here.
     */
    private void openSetupComplete() {
        NetgearUtils.hideProgressDialog();
        Intent intent = new Intent(activity, SetupCompleteWithRegisteredDeviceList.class);
        intent.putExtra("device_list", addedDevices);
        // From "localManagedScreen", the registration key, origin and key-view flag go along and
        // offlineKey is not sent; otherwise the intent's offlineKey is used, falling back to the
        // device's own key only when exactly one device was added. Example: with an empty
        // offlineKey and two devices, no key is sent.
        if(fromScreen.equalsIgnoreCase("localManagedScreen")){
            intent.putExtra("regKey",regKey);
            intent.putExtra("fromScreen",fromScreen);
            intent.putExtra("showKeyView",showKeyView);
        } else {
            if (!TextUtils.isEmpty(offlineKey)) {
                intent.putExtra("offlineKey", offlineKey);
            } else {
                if (addedDevices != null) {
                    if (addedDevices.size() == 1) {
                        intent.putExtra("offlineKey", addedDevices.get(0).getOfflineKey());
                    }
                }
            }
        }
        // False unless proceedAfterNaming ran first.
        intent.putExtra("isMeshable", isMeshableSetup);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Opens Setup WiFi screen.
     */
    private void openSetupWiFi() {
        // Unlike openSetupComplete, this leaves the current screen on the stack.
        NetgearUtils.hideProgressDialog();
        Intent intent = new Intent(activity, SetupWiFi.class);
        intent.putExtra("device_list", addedDevices);
        startActivity(intent);
    }

    /**
     * Checks if any device name changed compared to added list.
     */
    private boolean hasNameChanged(List<DiscoveredDeviceModel> editedDevices, ArrayList<DiscoveredDeviceModel> originalDevices) {
        // Devices are paired by serial number, so editedDevices entries need non-null serial numbers and
        // names. Any matched pair with different names counts as a change, and entries with no
        // match in originalDevices never count. A null or empty list on either side gives false.
        boolean hasChanges = false;
        if (editedDevices == null || originalDevices == null || editedDevices.isEmpty() || originalDevices.isEmpty()) {
            return hasChanges;
        }
        for (int i = 0; i < editedDevices.size(); i++) {
            for (int j = 0; j < originalDevices.size(); j++) {
                // These two logs run for every pair, so n edited and m original devices give 2·n·m
                // log lines.
                NetgearUtils.showLog(tag, "updated name: " + editedDevices.get(i).getName());
                NetgearUtils.showLog(tag, "updated name: " + originalDevices.get(j).getName());
                if (editedDevices.get(i).getSerialNumber().equals(originalDevices.get(j).getSerialNumber())) {
                    // String.equals makes the comparison case-sensitive, so "Office" against
                    // "office" counts as a change.
                    if (!editedDevices.get(i).getName().equals(originalDevices.get(j).getName())) {
                        hasChanges = true;
                    }
                }
            }
        }
        return hasChanges;
    }

    /**
     * Returns name length error message based on device type.
     */
    private String getNameLengthError(String deviceType) {
        // Matches exact case: "SWITCH" gets its own message here, and any type not listed, such as
        // "AP" or "airBridge", gets the generic length message.
        if (deviceType.equals("SW")) {
            return activity.getResources().getString(R.string.err_invalid_name_length_upnp_switch);
        } else if (deviceType.equals("SWITCH")) {
            return activity.getResources().getString(R.string.err_invalid_name_length_switch);
        } else if (deviceType.equals("BR")) {
            return activity.getResources().getString(R.string.err_invalid_name_length_br500);
        } else {
            return activity.getResources().getString(R.string.err_invalid_name_length);
        }
    }

    /**
     * Fetches the wireless networks configured for the current network.
     */
    private void fetchWirelessNetworks(boolean isRenameDeviceCall) {
        // GET with an empty JSON body. The loader shown here stays open when isRenameDeviceCall is
        // true, for the rename request that follows, and the flag goes to the listener, which
        // chooses between rename-then-route and route only.
        JSONObject reqJsonObject = new JSONObject();
        String networkId = SessionManager.getInstance(activity).getNetworkID();
        String url = (AppConstants.WEBSERVICE_API_URL + "network/v3/config/" + networkId + "/wirelessNetwork/" + dataManager.getUserOneCloudID()).trim();
        NetgearUtils.showLog(tag, "Get wireless network API Url : " + url + "\n Request : \n" + reqJsonObject);
        ApiJsonObjectRequestBuilder requestBuilder = new ApiJsonObjectRequestBuilder
                .Builder()
                .methodType(Request.Method.GET)
                .url(url)
                .jObjRequest(reqJsonObject)
                .isShowDialog(true)
                .isUseSupportUserId(true)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();
        callAPI(requestBuilder, createWirelessListener(isRenameDeviceCall));
    }

    /**
     * Opens dashboard screen with device tab selected.
     */
    private void openDashboard() {
        // Back leaves setup: the dashboard opens on the devices tab without the organization list,
        // the session's added-device model is cleared, and finishAffinity drops the setup screens.
        Intent intent = new Intent(activity, MainDashBoard.class);
        intent.putExtra("show_organization_list", false);
        intent.putExtra("top_dashboard_fragment", DevicesFragment.class.getSimpleName());
        startActivity(intent);
        NetgearUtils.clearAddedDeviceModelForCurrentSession();
        finishAffinity();
    }

    /**
     * Checks network connectivity before calling rename API.
     */
    private void checkOnlineAndRename() {
        // Offline shows an alert and sends nothing. Online with an "AP" shown, the wireless fetch
        // runs first so the rename knows whether to route to Wi-Fi setup; otherwise the rename
        // goes out directly with its own loader and the normal route.
        if (NetgearUtils.isOnline(activity)) {
            if (isFirstAp) {
                fetchWirelessNetworks(true);
            } else {
                sendRenameRequest(allDevices, false, true);
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private WebAPIStatusListener createRenameListener(List<DiscoveredDeviceModel> deviceList, boolean goToSetupWifiScreen, boolean showDialog) {
        // The returned listener keeps deviceList and the route flag, and each outcome either
        // resends or ends in showResultDialog.
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... obj) {
                NetgearUtils.showLog(tag, "status false");
                NetgearUtils.hideProgressDialog();
                if (obj != null) {
                    // When the fourth argument is true, the same request is sent again with the
                    // same arguments; otherwise the first argument is shown as the failure
                    // message.
                    if ((boolean) obj[3]) {
                        sendRenameRequest(deviceList, goToSetupWifiScreen, showDialog);
                    } else {
                        String response = (String) obj[0];
                        NetgearUtils.showLog(tag, " Response : " + response);
                        showResultDialog(goToSetupWifiScreen, false, true, response);
                    }
                }
            }

            @Override
            public void failureStatus(Object... obj) {
                // The failure text arrives as the first argument and goes to the failure dialog.
                if (obj != null) {
                    NetgearUtils.hideProgressDialog();
                    String response = (String) obj[0];
                    NetgearUtils.showLog(tag, " Response : " + response);
                    showResultDialog(goToSetupWifiScreen, false, true, response);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    // The third argument holds an array whose first element is the response JSON;
                    // ParsingUtils returns the per-device results at index 0 and the failures
                    // grouped by key at index 2.
                    JSONObject jsonObject = (JSONObject) ((Object[]) args[2])[0];
                    Object[] modelTypeArray = ParsingUtils.parseNameYourDeviceResponse(jsonObject);
                    ArrayList<GetDeviceListModel> list9001 = (ArrayList<GetDeviceListModel>) modelTypeArray[0];
                    HashMap<String, ArrayList<GetDeviceListModel>> failedList = (HashMap<String, ArrayList<GetDeviceListModel>>) modelTypeArray[2];
                    int hasErrorCodeWithSuccessCount = 0;
                    String has9001ResultCodeDeviceSerial = "";
                    String errorSummaryMessageDevices = "";
                    // For each result entry, whatever its code, a matching added device takes the
                    // edited name from deviceList, so later screens get the names the user typed.
                    // The outer match uses equals and the inner one equalsIgnoreCase.
                    if (list9001 != null) {
                        for (int i = 0; i < list9001.size(); i++) {
                            if (addedDevices != null) {
                                if (deviceList != null) {
                                    for (int j = 0; j < addedDevices.size(); j++) {
                                        if (list9001.get(i).getDeviceId().equals(addedDevices.get(j).getDeviceId())) {
                                            for (DiscoveredDeviceModel e : deviceList) {
                                                {
                                                    if (e.getDeviceId().equalsIgnoreCase(addedDevices.get(j).getDeviceId())) {
                                                        addedDevices.get(j).setName(e.getName());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            String resultCode = list9001.get(i).getResultCode();
                            // Entries with result code "9001" are counted and their serials joined
                            // with ", \n". Example: S1 then S2 gives a count of 2 and "S1, \nS2".
                            if (resultCode.equalsIgnoreCase("9001")) {
                                hasErrorCodeWithSuccessCount++;
                                if (hasErrorCodeWithSuccessCount == 1) {
                                    has9001ResultCodeDeviceSerial = list9001.get(i).getDeviceSerial();
                                } else {
                                    has9001ResultCodeDeviceSerial = new StringBuilder(has9001ResultCodeDeviceSerial).append(", \n").append(list9001.get(i).getDeviceSerial()).toString();
                                }
                            }
                        }
                    }
                    String assemblySuccessMessageNameUpdated = "";
                    // The count picks the singular or plural template, and a lastDeviceType of
                    // "ORBI" in any case picks the ORBI strings; with two or more serials the
                    // joined text first goes through attachAndAtLastIndexOfComma. A count of zero
                    // leaves the message empty.
                    if (hasErrorCodeWithSuccessCount == 1 && lastDeviceType.equalsIgnoreCase("ORBI")) {
                        assemblySuccessMessageNameUpdated = String.format(activity.getResources().
                                getString(R.string.nameWillBeAppliedDeviceMsg_orbi), has9001ResultCodeDeviceSerial);
                    } else if (hasErrorCodeWithSuccessCount > 1 && lastDeviceType.equalsIgnoreCase("ORBI")) {
                        assemblySuccessMessageNameUpdated = NetgearUtils.attachAndAtLastIndexOfComma(has9001ResultCodeDeviceSerial);
                        assemblySuccessMessageNameUpdated = String.format(activity.getResources().
                                getString(R.string.nameWillBeAppliedDevicesMsg_orbi), assemblySuccessMessageNameUpdated);
                    } else if (hasErrorCodeWithSuccessCount == 1) {
                        assemblySuccessMessageNameUpdated = String.format(activity.getResources().
                                getString(R.string.nameWillBeAppliedDeviceMsg), has9001ResultCodeDeviceSerial);
                    } else if (hasErrorCodeWithSuccessCount > 1) {
                        assemblySuccessMessageNameUpdated = NetgearUtils.attachAndAtLastIndexOfComma(has9001ResultCodeDeviceSerial);
                        assemblySuccessMessageNameUpdated = String.format(activity.getResources().
                                getString(R.string.nameWillBeAppliedDevicesMsg), assemblySuccessMessageNameUpdated);
                    }
                    if (failedList != null) {
                        // Each failure group becomes one paragraph built from its serials joined
                        // with ", \n"; errorMessage ends up holding the last model's message in
                        // the group, and picks the template with error text when non-empty.
                        // Paragraphs are separated by blank lines.
                        for (Map.Entry<String, ArrayList<GetDeviceListModel>> dataResponseArrayList : failedList.entrySet()) {
                            ArrayList<GetDeviceListModel> models = dataResponseArrayList.getValue();
                            if (models != null) {
                                int errorCountDevices = 0;
                                String errorSummaryMessageDevicesLocal = "";
                                String errorMessage = "";
                                for (int j = 0; j < models.size(); j++) {
                                    errorCountDevices++;
                                    errorMessage = models.get(j).getMessage();
                                    if (TextUtils.isEmpty(errorSummaryMessageDevicesLocal)) {
                                        errorSummaryMessageDevicesLocal = models.get(j).getDeviceSerial();
                                    } else {
                                        errorSummaryMessageDevicesLocal = new StringBuilder(errorSummaryMessageDevicesLocal).append(", \n").append(models.get(j).getDeviceSerial()).toString();
                                    }
                                }
                                // One device uses the single-serial templates; more than one uses
                                // the joined list, which goes through attachAndAtLastIndexOfComma
                                // only for the template without an error message.
                                if (errorCountDevices == 1) {
                                    if (TextUtils.isEmpty(errorSummaryMessageDevices)) {
                                        if (TextUtils.isEmpty(errorMessage)) {
                                            errorSummaryMessageDevices = String.format(activity.getResources().getString(R.string.rename_failed_on_device_with_serial_no), errorSummaryMessageDevicesLocal);
                                        } else {
                                            errorSummaryMessageDevices = String.format(activity.getResources().getString(R.string.rename_failed_with_error_on_device_with_serial_no), errorMessage, errorSummaryMessageDevicesLocal);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(errorMessage)) {
                                            errorSummaryMessageDevices = new StringBuilder(errorSummaryMessageDevices).append("\n\n").append(String.format(activity.getResources().getString(R.string.rename_failed_on_device_with_serial_no), errorSummaryMessageDevicesLocal)).toString();
                                        } else {
                                            errorSummaryMessageDevices = new StringBuilder(errorSummaryMessageDevices).append("\n\n").append(String.format(activity.getResources().getString(R.string.rename_failed_with_error_on_device_with_serial_no), errorMessage, errorSummaryMessageDevicesLocal)).toString();
                                        }
                                    }
                                } else if (errorCountDevices > 1) {
                                    String joinedDevices = NetgearUtils.attachAndAtLastIndexOfComma(errorSummaryMessageDevicesLocal);
                                    if (TextUtils.isEmpty(errorSummaryMessageDevices)) {
                                        if (TextUtils.isEmpty(errorMessage)) {
                                            errorSummaryMessageDevices = String.format(activity.getResources().getString(R.string.rename_failed_on_device_with_serial_no), joinedDevices);
                                        } else {
                                            errorSummaryMessageDevices = String.format(activity.getResources().getString(R.string.rename_failed_with_error_on_following_devices), errorMessage, errorSummaryMessageDevicesLocal);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(errorMessage)) {
                                            errorSummaryMessageDevices = new StringBuilder(errorSummaryMessageDevices).append("\n\n").append(String.format(activity.getResources().getString(R.string.rename_failed_on_device_with_serial_no), joinedDevices)).toString();
                                        } else {
                                            errorSummaryMessageDevices = new StringBuilder(errorSummaryMessageDevices).append("\n\n").append(String.format(activity.getResources().getString(R.string.rename_failed_with_error_on_following_devices), errorMessage, errorSummaryMessageDevicesLocal)).toString();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The "9001" text comes first, then the failure paragraphs, with a blank line
                    // between them.
                    if (TextUtils.isEmpty(assemblySuccessMessageNameUpdated)) {
                        if (!TextUtils.isEmpty(errorSummaryMessageDevices)) {
                            assemblySuccessMessageNameUpdated = errorSummaryMessageDevices;
                        }
                    } else {
                        if (!TextUtils.isEmpty(errorSummaryMessageDevices)) {
                            assemblySuccessMessageNameUpdated = new StringBuilder(assemblySuccessMessageNameUpdated).append("\n\n").append(errorSummaryMessageDevices).toString();
                        }
                    }
                    // Success means the combined message is empty, and then the screen moves on
                    // without a dialog; any "9001" or failure text shows a cancelable OK dialog
                    // whose button still moves on. Example: one "9001" device and no failures give
                    // a non-empty message, so the dialog appears.
                    showResultDialog(goToSetupWifiScreen, TextUtils.isEmpty(assemblySuccessMessageNameUpdated), false, assemblySuccessMessageNameUpdated);
                } else {
                    NetgearUtils.showLog(tag, "arguments null");
                    // A null argument list still shows a dialog, with the generic error text.
                    showResultDialog(goToSetupWifiScreen, false, true, activity.getResources().getString(R.string.some_error_occurred));
                }
            }
        };
    }

    /**
     * The positive button is the only way onward: Wi-Fi setup when gotoSetupWiFi is true,
     * otherwise the normal next step. The negative callback does nothing, and a cancelable dialog
     * dismissed without the button leaves the user here to press Next again.
     */
    private void showAlertDialog(String message, boolean gotoSetupWiFi, boolean cancelable, String continueString) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, continueString, new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                if (gotoSetupWiFi) {
                    openSetupWiFi();
                } else {
                    proceedAfterNaming(isMeshable, isAddedDeviceMeshable);
                }
            }

            @Override
            public void onClickOfNegative() {

            }
        }, cancelable);
    }

    /**
     * In each outcome, isRenameDeviceCall true leads to a rename request with its loader off,
     * since this fetch's loader stays open until the rename handler hides it; false makes this
     * listener hide the loader and route directly. The route flag handed to the rename is true
     * only for an empty network list or code "7016".
     */
    private WebAPIStatusListener createWirelessListener(boolean isRenameDeviceCall) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... obj) {
                // A failed fetch is treated like existing networks: rename with the normal route,
                // or continue without Wi-Fi setup.
                if (isRenameDeviceCall) {
                    sendRenameRequest(allDevices, false, false);
                } else {
                    NetgearUtils.hideProgressDialog();
                    proceedAfterNaming(isMeshable, isAddedDeviceMeshable);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                if (args != null) {
                    // When the fourth argument is true, the fetch repeats with the same flag.
                    if ((boolean) args[3]) {
                        fetchWirelessNetworks(isRenameDeviceCall);
                    } else {
                        if (!isRenameDeviceCall) {
                            NetgearUtils.hideProgressDialog();
                        }
                        // The second argument carries the response code as a string.
                        String responseCode = (String) args[1];
                        // "7016" is handled the same way as an empty network list.
                        if (responseCode.equalsIgnoreCase("7016")) {
                            if (isRenameDeviceCall) {
                                sendRenameRequest(allDevices, true, false);
                            } else {
                                openSetupWiFi();
                            }
                        } else {
                            if (isRenameDeviceCall) {
                                sendRenameRequest(allDevices, false, false);
                            } else {
                                proceedAfterNaming(isMeshable, isAddedDeviceMeshable);
                            }
                        }
                    }
                }

            }

            @Override
            public void trueStatus(Object... args) {
                if (!isRenameDeviceCall) {
                    NetgearUtils.hideProgressDialog();
                }
                if (args != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) ((Object[]) args[2])[0];
                        List<WirelessNetworksModel> list = parseWirelessNetworks(jsonObject);
                        // Any configured network means Wi-Fi setup is skipped; an empty list sends
                        // the user there, directly or after the rename.
                        if (!list.isEmpty()) {
                            if (isRenameDeviceCall) {
                                sendRenameRequest(allDevices, false, false);
                            } else {
                                proceedAfterNaming(isMeshable, isAddedDeviceMeshable);
                            }
                        } else {
                            if (isRenameDeviceCall) {
                                sendRenameRequest(allDevices, true, false);
                            } else {
                                openSetupWiFi();
                            }
                        }
                    } catch (Exception ex) {
                        // An unexpected response shape is only logged, and nothing routes onward
                        // from here.
                        NetgearUtils.showLog(tag, "print exception response: " + ex.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Continues setup flow after successful/ignored naming.
     */
    private void proceedAfterNaming(boolean meshable, boolean addedDeviceMeshable) {
        // applyMeshInfo runs first so the devices passed on carry mesh flags, and isMeshableSetup
        // must be set before openSetupComplete reads it. With isAirBridge the air-bridge list
        // opens instead, and setup complete is not reached from here. Every caller here passes the
        // isMeshable and isAddedDeviceMeshable fields.
        applyMeshInfo();
        isMeshableSetup = (meshable && addedDeviceMeshable);
        if (isAirBridge) {
            openAirBridgeDeviceList();
            return;
        }
        openSetupComplete();
    }

}
