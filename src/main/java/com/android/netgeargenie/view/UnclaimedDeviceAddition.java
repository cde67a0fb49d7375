/*
 * Shows one unclaimed device, passed in as a serialized GetDeviceListModel, and walks the user
 * through adding it to the account. Tapping the add button asks AddDevicesVM about the serial.
 * LiveData results from that view model drive handleMacSupported, handlePrefixSupported and the
 * smart-pro path, while request codes 201 and 202 in onActivityResult resume the flow after other
 * screens. The add itself goes through AddDeviceJSONAPIHandler, whose listener sorts the returned
 * device into Insight-managed or locally managed lists and then opens the naming, mesh-info or
 * setup-complete screen, or shows an error dialog chosen by response code. Later callbacks read
 * shared state: fields copied from the intent in onCreate, and discoveredDevice, which
 * proceedWithDevice builds.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.NoMacDetected;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.DeviceModelControl;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.ManageNetworkLocation;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.samrtproswitches.ManageWithInsightApiModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceJSONAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.wifi.airbridge.SelectAirBridgeGroup;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wifi.instantmesh.MeshInfoResponse;
import com.android.netgeargenie.wifi.instantmesh.MeshNavigator;
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Show Unclaimed Devices UI to add to network
 */

public class UnclaimedDeviceAddition extends BaseActivity implements View.OnClickListener, MeshNavigator {

    private final String TAG = UnclaimedDeviceAddition.class.getSimpleName();
    private WebAPIResponseListener webApiResponseListener;
    /**
     * Set to this in initViews; every dialog, resource lookup and intent below goes through it, so
     * it is not usable before initViews runs.
     */
    private Activity activity;
    private TextView addDeviceButton;
    /**
     * Starts as an empty model so the screen has one even when the intent carries none;
     * readIntentBundle replaces it when the bundle holds a "model" key.
     */
    private GetDeviceListModel deviceListModel = new GetDeviceListModel();
    private ManageNetworkLocation networkLocation;
    /**
     * Built by proceedWithDevice from deviceListModel, then read by the request-201 branch,
     * addDevice, handlePrefixSupported and the IP lookup in the add listener.
     */
    private DiscoveredDeviceModel discoveredDevice;
    /**
     * Both lists are rebuilt on each successful add response, and the returned device lands in at
     * most one of them, with the Insight-supported check tried first.
     */
    private ArrayList<DiscoveredDeviceModel> discoveredDevices;
    private ArrayList<DiscoveredDeviceModel> localDevices;
    private DeviceModelControl deviceModelControl;


    /**
     * Positive button of the add-error dialog backs out of this screen; the negative button does
     * nothing.
     */
    private ChoiceDialogClickListener skipDeviceListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfPositive() {
            activity.onBackPressed();
        }

        @Override
        public void onClickOfNegative() {

        }
    };
    /**
     * Copied from deviceListModel in readIntentBundle and not refreshed afterwards; a MAC scanned
     * on request 202 goes to intentMacAddress and deviceListModel, not to macAddress.
     */
    private String deviceName = "";
    private String deviceType = "";
    private String serialNumber = "";
    private String modelNumber = "";
    private String macAddress = "";
    private String firmwareVersion = "";
    private String ipAddress = "";
    private String modelName = "";
    /**
     * Holds the MAC returned on request 202; when non-empty it overrides the MAC on the device
     * model returned by a successful add.
     */
    private String intentMacAddress = "";
    /**
     * Last code posted by the view model's MAC-supported LiveData; the value 1 together with an
     * empty macAddress sends non-MHS devices to the MAC scan screen.
     */
    private int macSupportedCode = 0;
    /**
     * Posted by the view model and forwarded as the "deviceNameLenSup" extra on both routes to
     * NameYourDevice.
     */
    private boolean deviceNameLenSupported = false;

    /**
     * Filled by AndroidInjection.inject in onCreate, which runs before super.onCreate, so these
     * exist before any observer or navigator is attached.
     */
    @Inject
    DataManager dataManager;
    @Inject
    InstantMeshVM meshViewModel;
    @Inject
    AddDevicesVM addDevicesViewModel;

    /**
     * Hands the device list to SelectAirBridgeGroup as a serializable extra and leaves this screen
     * open.
     */
    private void navigateToAirBridgeGroup(ArrayList<DiscoveredDeviceModel> deviceList) {

        Intent intent = new Intent(activity, SelectAirBridgeGroup.class);
        intent.putExtra("device_list", deviceList);
        startActivity(intent);

    }

    /**
     * Mesh mode "2" marks the device as a meshable extender; a copy is then built from the fields
     * read in readIntentBundle plus the model's network IDs and stored globally. Any other mode,
     * or a null model, clears the global slot so an earlier device's extender does not stay there.
     */
    private void saveMeshableModel(GetDeviceListModel getDeviceListModel) {

        /*
         *Checking whether the newly added devices contain any extender
         */
        if (getDeviceListModel != null && "2".equalsIgnoreCase(getDeviceListModel.getMeshMode())) {
            DiscoveredDeviceModel deviceModelForMesh = new DiscoveredDeviceModel();
            deviceModelForMesh.setDeviceType(deviceType);
            deviceModelForMesh.setSerialNumber(serialNumber);
            deviceModelForMesh.setName(deviceName);
            deviceModelForMesh.setModelName(modelName);
            deviceModelForMesh.setModelNumber(modelNumber);
            deviceModelForMesh.setFirmwareVersion(firmwareVersion);
            deviceModelForMesh.setIp(ipAddress);
            deviceModelForMesh.setNetworkId(getDeviceListModel.getNetworkIds());
            SaveGlobalInformation.setSingleMeshableExtenderModel(deviceModelForMesh);

        } else {
            SaveGlobalInformation.setSingleMeshableExtenderModel(null);

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection precedes super.onCreate. readIntentBundle must run before initViews and
        // manageHeaderView because both display the copied fields, and initViews sets activity,
        // which manageHeaderView and every later dialog use.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unclaimed_device);
        readIntentBundle();
        initViews();
        manageHeaderView();
        assignClicks();
        observeViewModel();
    }

    /**
     * The title is fixed; the message, which may carry an HTML link from proceedWithDevice, is
     * passed unchanged, and no listener is attached to the Continue button.
     */
    private void showAccessPointError(String messageShortText) {

        String title = activity.getResources().getString(R.string.access_point_cannot_be_added);

        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                title, messageShortText, activity.getResources().getString(R.string.Continue), null, true);
    }


    /**
     * Builds discoveredDevice from deviceListModel and then takes one of three routes: collect a
     * serial, reject an access point with old or unknown firmware, or hand off to
     * ManageNetworkLocation.checkNetworkExistance with the device type. Name and model are set
     * here; serial, MAC, type and IP are set on whichever branch is taken.
     */
    private void proceedWithDevice() {

        String message;
        NetgearUtils.showLog(TAG, "Device registered: " + deviceListModel.getNetworkName() + " " + deviceListModel.getDeviceName());

        discoveredDevice = new DiscoveredDeviceModel();
        discoveredDevice.setName(deviceListModel.getDeviceName());
        discoveredDevice.setModelNumber(deviceListModel.getDeviceModel());

        //for mesh
        saveMeshableModel(deviceListModel);

        // When isSWitchV10 returns any non-null value and no TLV25 marker was found, the serial
        // comes from an edit-text dialog instead of the model. Each returned entry overwrites the
        // serial, so the last one wins, and the network check runs even when the list is null.
        if (deviceListModel.isSWitchV10() != null && !deviceListModel.isBoolTLV25Found()) {
            CustomDialogUtils.editTextDialog(true, activity, "", list -> {

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        discoveredDevice.setSerialNumber(list.get(i).getSerialNumber());
                        discoveredDevice.setMacAddress(deviceListModel.getMacAddress());
                        discoveredDevice.setDeviceType(deviceListModel.getDeviceType());
                        discoveredDevice.setIp(deviceListModel.getIpSettings());
                    }
                }

                networkLocation.checkNetworkExistance((BaseActivity) activity, false, deviceListModel.getDeviceType());
            });
        } else {
            discoveredDevice.setSerialNumber(deviceListModel.getDeviceSerial());
            discoveredDevice.setMacAddress(deviceListModel.getMacAddress());
            discoveredDevice.setDeviceType(deviceListModel.getDeviceType());
            discoveredDevice.setIp(deviceListModel.getIpSettings());

            // Only WAC510 and WAC710 access points get the firmware gate; other APs and all non-AP
            // types go straight to the network check.
            if (deviceListModel.getDeviceType().equalsIgnoreCase("AP")) {
                String myModel = deviceListModel.getDeviceModel();
                if (myModel.startsWith("WAC510") || myModel.startsWith("WAC710")) {
                    String firmwareVersion = deviceListModel.getFirmwareVersion();
                    // A known firmware is compared against "1.5". An empty one is rejected
                    // outright with the not-available message, so for example a WAC510 with
                    // firmware "" never reaches the network check.
                    if (!TextUtils.isEmpty(firmwareVersion)) {
                        boolean firmwareValid = NetgearUtils.isFirmwareValid(firmwareVersion, "1.5");
                        if (!firmwareValid) {

                            String cloudUrl = "<font color=#007FFF><u><a href=\"http://" + deviceListModel.getIpSettings() + "\">" + "http://" + deviceListModel.getIpSettings() + "</a></u></font>";

                            message = String.format(activity.getResources().getString(
                                    R.string.ap_firmware_below_1_5_0_0_error_message), deviceListModel.getDeviceName(),
                                    cloudUrl);


                            showAccessPointError(message);
                        } else {
                            networkLocation.checkNetworkExistance((BaseActivity) activity, false, deviceListModel.getDeviceType());
                        }
                    } else {
                        message = activity.getResources().getString(R.string.
                                ap_firmware_not_available_message) + " " + deviceListModel.getDeviceName() + ".";

                        showAccessPointError(message);
                    }
                } else {
                    networkLocation.checkNetworkExistance((BaseActivity) activity, false, deviceListModel.getDeviceType());

                }
            } else {
                networkLocation.checkNetworkExistance((BaseActivity) activity, false, deviceListModel.getDeviceType());
            }
        }
    }

    /**
     * Reads the "model" entry of the nested "bundle" extra. A missing intent, extra, bundle or key
     * leaves the defaults, so the string fields stay empty and initViews shows N/A.
     */
    private void readIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("bundle")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle != null) {
                    if (bundle.containsKey("model")) {
                        deviceListModel = (GetDeviceListModel) bundle.getSerializable("model");
                    }

                    if (deviceListModel != null) {
                        deviceType = deviceListModel.getDeviceType();
                        serialNumber = deviceListModel.getDeviceSerial();
                        deviceName = deviceListModel.getDeviceName();
                        macAddress = deviceListModel.getMacAddress();
                        firmwareVersion = deviceListModel.getFirmwareVersion();
                        ipAddress = deviceListModel.getIpSettings();
                        modelNumber = deviceListModel.getDeviceModel();
                        modelName = deviceListModel.getModelName();
                    }
                }
            }
        }
    }

    /**
     * Returns ipDevice's IP only when its MAC equals macAddressParam ignoring case, so "AA:BB"
     * matches "aa:bb". A null ipDevice or a different MAC gives "". macAddressParam must be
     * non-null whenever ipDevice is non-null.
     */
    private String findDeviceIp(String macAddressParam, DiscoveredDeviceModel ipDevice) {
        String ip = "";
        if (ipDevice != null && macAddressParam.equalsIgnoreCase(ipDevice.getMacAddress())) {
            ip = ipDevice.getIp();
        }

        return ip;
    }

    /**
     * Observer for the view model's MAC-supported code. Branch order matters: the standalone AP
     * check runs first, then non-Pro Orbi devices are rejected, and only permission types 1 and 3
     * continue; other permission types end here with no dialog.
     */
    private void handleMacSupported(int code) {

        macSupportedCode = code;
        // Uses the intent-copied deviceType. An AP whose cloud status is "0" gets the standalone
        // alert, whose OK button still calls proceedWithDevice.
        if (deviceType.equalsIgnoreCase("AP") && deviceListModel.getStrCloudStatus().equals("0")) {
            showStandaloneDeviceAlert();
        } else if (deviceType.equalsIgnoreCase("ORBI") && !(modelName).contains("Orbi Pro")) {
            String deviceNotSupportedMessage = String.format(activity.getResources().getString(R.string.dev_not_supported), deviceName);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", deviceNotSupportedMessage, activity.getResources().getString(R.string.ok), null, false);
        } else {
            int usertype = NetgearUtils.getUserPermissionType(activity, true, true);
            if (usertype == 1 || usertype == 3) {
                // Example: a switch with code 1 and macAddress "" opens NoMacDetected with request
                // 202. An MHS device, or any code other than 1, skips the scan.
                if (!"MHS".equals(deviceType) && 1 == macSupportedCode && macAddress.isEmpty()) {
                    Intent intent = new Intent(activity, NoMacDetected.class);
                    activity.startActivityForResult(intent, 202);
                } else {
                    proceedWithDevice();

                }
            }
        }
    }

    /**
     * Observer for the prefix check that the request-201 branch starts for air-bridge devices; a
     * null value counts as unsupported. Supported serials go to SelectAirBridgeGroup as a one-item
     * list; others get an error titled with the serial and a skip button with no listener.
     */
    private void handlePrefixSupported(Boolean prefixStatus) {

        NetgearUtils.hideProgressDialog();
        boolean isSerialPrefixSupport = prefixStatus != null ? prefixStatus : false;
        if (isSerialPrefixSupport) {
            ArrayList<DiscoveredDeviceModel> pendingDeviceList = new ArrayList<>();
            pendingDeviceList.add(discoveredDevice);
            navigateToAirBridgeGroup(pendingDeviceList);
        } else {
            showDeviceAddErrorNoAction(discoveredDevice.getSerialNumber(), getString(R.string.this_serial_is_not_supported));
        }

    }

    /**
     * filteredDeviceList must be non-empty, because get(0) is read first. A smart-pro model number
     * takes the manage-with-Insight call whatever isInsightAvailable says; otherwise Insight
     * devices go to NameYourDevice and others to the setup-complete list. finishAffinity closes
     * this screen along with the task's activities beneath it.
     */
    private void navigateAfterAdd(boolean isInsightAvailable, ArrayList<DiscoveredDeviceModel> filteredDeviceList) {

        if (NetgearUtils.isSmartProDevice(dataManager, filteredDeviceList.get(0).getModelNumber())) {

            callManageWithInsightApi(filteredDeviceList);

        } else {
            /*
             * If Insight device in selection then navigate to Name your device else navigate to
             * Registered device list screen
             */
            if (isInsightAvailable) {
                Intent intent = new Intent(activity, NameYourDevice.class);
                intent.putExtra("added_device_list", filteredDeviceList);
                intent.putExtra("offlineKey", filteredDeviceList.get(0).getOfflineKey());
                intent.putExtra("deviceNameLenSup", deviceNameLenSupported);
                activity.startActivity(intent);
                activity.finishAffinity();
            } else {
                // This branch reads the localDevices field rather than the parameter; the only
                // caller that passes false hands in that same list.
                Intent intent = new Intent(activity, SetupCompleteWithRegisteredDeviceList.class);
                intent.putExtra("device_list", localDevices);
                intent.putExtra("is_local_devices", true);
                intent.putExtra("offlineKey", localDevices.get(0).getOfflineKey());
                activity.startActivity(intent);
                activity.finishAffinity();
            }
        }
    }

    /**
     * The observers are tied to this activity's lifecycle, so they deliver only while it is at
     * least started and are removed when it is destroyed.
     */
    private void observeViewModel() {

        addDevicesViewModel.getPrefixSupported().observe(this, this::handlePrefixSupported);
        addDevicesViewModel.getMacSupportedKey().observe(this, this::handleMacSupported);
        addDevicesViewModel.getDeviceNameLenSupKey().observe(this, this::setDeviceNameLenSupported);
        addDevicesViewModel.getMMutableManageWithInsightData().observe(this, this::addSmartProDevice);

    }

    /**
     * When a name is given, the title becomes the name, a line break, then the cannot-be-added
     * text. An empty message falls back to the generic error. The skip button uses
     * skipDeviceListener, which backs out of the screen.
     */
    private void showDeviceAddError(String name, String responseMessage) {
        String title = activity.getResources().getString(R.string.device_cannot_added);
        String message = TextUtils.isEmpty(responseMessage) ? activity.getResources().getString(R.string.some_error_occurred) : responseMessage;
        if (!TextUtils.isEmpty(name)) {
            title = name + "\n" + activity.getResources().getString(R.string.cannot_be_added);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message,
                activity.getResources().getString(R.string.skip_this_device), skipDeviceListener, true);
    }

    /**
     * Same title and message rules as showDeviceAddError, but the skip button carries no listener,
     * so the screen stays open.
     */
    private void showDeviceAddErrorNoAction(String name, String responseMessage) {
        String title = activity.getResources().getString(R.string.device_cannot_added);
        String message = TextUtils.isEmpty(responseMessage) ? activity.getResources().getString(R.string.some_error_occurred) : responseMessage;
        if (!TextUtils.isEmpty(name)) {
            title = name + "\n" + activity.getResources().getString(R.string.cannot_be_added);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message,
                activity.getResources().getString(R.string.skip_this_device), null, true);
    }

    /**
     * Warns that the AP is standalone, yet lets OK continue into proceedWithDevice; the device
     * name serves both as the title and as the format argument.
     */
    private void showStandaloneDeviceAlert() {
        String deviceCannotBeAdded = String.format(activity.getResources().getString(R.string.alert_standalone_device),
                deviceName);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, deviceName, deviceCannotBeAdded,
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        proceedWithDevice();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, false);
    }

    /**
     * Sets activity and the mesh navigator first, so that mesh results can call back into
     * getMeshSupportInfo. Each info row falls back to the N/A string when its field is empty or
     * null.
     */
    private void initViews() {
        activity = this;
        meshViewModel.setNavigator(this);
        networkLocation = new ManageNetworkLocation();
        deviceModelControl = new DeviceModelControl();
        TextView macView = findViewById(R.id.mac_tv);
        TextView modelView = findViewById(R.id.model_tv);
        TextView deviceFirmwareVersion = findViewById(R.id.mTvFirmwareVersion);
        TextView serialView = findViewById(R.id.serial_tv);
        TextView ipTv = findViewById(R.id.mTvIP);
        addDeviceButton = findViewById(R.id.mTVAddDevice);
        ImageView imDeviceImge = findViewById(R.id.imDeviceImge);
        // Loads the image by model number, which readIntentBundle has already filled in.
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, modelNumber, imDeviceImge);

        if (!TextUtils.isEmpty(serialNumber)) {
            serialView.setText(activity.getResources().getString(R.string.add_serial) + " " + serialNumber);
        } else {
            serialView.setText(activity.getResources().getString(R.string.add_serial) + " " + activity.getResources().getString(R.string.na_without_slash));
        }

        if (!TextUtils.isEmpty(macAddress)) {
            macView.setText(activity.getResources().getString(R.string.mac_string) + " " + NetgearUtils.getFormattedMacAddress(macAddress));
        } else {
            macView.setText(activity.getResources().getString(R.string.mac_string)  + " " + activity.getResources().getString(R.string.na_without_slash));
        }

        if (!TextUtils.isEmpty(modelNumber)) {
            modelView.setText(activity.getResources().getString(R.string.model) + ": " + modelNumber);
        } else {
            modelView.setText(activity.getResources().getString(R.string.model) + ": " + activity.getResources().getString(R.string.na_without_slash));
        }

        if (!TextUtils.isEmpty(firmwareVersion)) {
            deviceFirmwareVersion.setText(activity.getResources().getString(R.string.firmware_version_with_colon) + " " + firmwareVersion);
        } else {
            deviceFirmwareVersion.setText(activity.getResources().getString(R.string.firmware_version_with_colon) + " " + activity.getResources().getString(R.string.na_without_slash));
        }

        if (!TextUtils.isEmpty(ipAddress)) {
            ipTv.setText(activity.getResources().getString(R.string.ip_withColon) + " " + ipAddress);
        } else {
            ipTv.setText(activity.getResources().getString(R.string.ip_withColon) + " " + activity.getResources().getString(R.string.na_without_slash));
        }


    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false,
                CommonHeaderCodeUtils.manageHeaderClick(activity));

        // The heading text is the device name copied from the intent.
        HeaderViewManager.getInstance().setHeading(true, deviceName, activity);
        HeaderViewManager.getInstance().setSubHeading(false, "");
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    private void assignClicks() {
        addDeviceButton.setOnClickListener(this);
    }

    /**
     * Request 201 with RESULT_OK continues an add: air-bridge devices first check the serial
     * prefix, and all others call addDevice. Request 202 accepts any result code as long as data
     * is present, storing the scanned MAC in both intentMacAddress and deviceListModel before
     * rerunning proceedWithDevice. Anything else is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NetgearUtils.showLog(TAG, " On Activity Result Called");
        if (requestCode == 201 && resultCode == RESULT_OK) {
            if (discoveredDevice != null && "airBridge".equals(discoveredDevice.getDeviceType())) {
                callPrefixSupportedApi(discoveredDevice.getSerialNumber());
            } else {
                addDevice();
            }

        } else if (requestCode == 202 && data != null) {
            String macAddressScanned = data.getStringExtra("MAC_Address");
            intentMacAddress = macAddressScanned;
            deviceListModel.setMacAddress(macAddressScanned);
            proceedWithDevice();
        } else {
            NetgearUtils.showErrorLog(TAG, " Request Code : " + requestCode + " Result Code : " + resultCode);
        }
    }

    /**
     * Shows a progress dialog, which the listener hides, then hands discoveredDevice and a
     * listener bound to the intent's device name to AddDeviceJSONAPIHandler.
     */
    private void addDevice() {
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.adding_device), false);
        new AddDeviceJSONAPIHandler(activity, discoveredDevice, createAddDeviceListener(deviceListModel.getDeviceName()));
    }

    /**
     * When offline, shows the no-internet popup and no progress dialog. When online, shows a
     * progress dialog before asking the view model, whose result arrives through the observers.
     */
    private void callDeviceTypeApi(String serialNumber) {

        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            addDevicesViewModel.callDeviceType(serialNumber);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * Same online gate as callDeviceTypeApi; the result arrives in handlePrefixSupported, which
     * hides the dialog.
     */
    private void callPrefixSupportedApi(String serialNumber) {

        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            addDevicesViewModel.callPrefixSupported(serialNumber);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * Builds the add listener and also keeps it in webApiResponseListener. On success, status true
     * sorts the returned device into a list and navigates, while status false maps the response
     * code to a dialog.
     */
    private WebAPIResponseListener createAddDeviceListener(final String name) {
        webApiResponseListener = new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {

                NetgearUtils.hideProgressDialog();

                if (args != null) {

                    // Expected layout: [0] the device model, [1] a Boolean status, [2] the server
                    // message, [3] the response code. On this path args must hold at least four
                    // entries of those types, or the casts and indexes throw.
                    DiscoveredDeviceModel deviceModel = (DiscoveredDeviceModel) args[0];
                    String responseMessage = (String) args[2];
                    boolean jsonStatus = (Boolean) args[1];
                    String responseCode = (String) args[3];

                    if (jsonStatus) {
                        // Clears the global device list and starts fresh lists before sorting the
                        // single returned device.
                        SaveGlobalInformation.clearDeviceList();

                        discoveredDevices = new ArrayList<>();
                        localDevices = new ArrayList<>();
                        deviceModel.setResponseCode(responseCode);
                        if (!TextUtils.isEmpty(intentMacAddress)) {
                            deviceModel.setMacAddress(intentMacAddress);
                        }
                        // find the IP Address for the device
                        String deviceMac = deviceModel.getDeviceMacAddress();
                        String ip = findDeviceIp(deviceMac, discoveredDevice);
                        deviceModel.setIp(ip);

                        // This local variable shadows the deviceType field. "SWITCH" is shortened
                        // to "SW" before the support checks, and the match ignores case, so
                        // "switch" also becomes "SW".
                        String deviceType = deviceModel.getDeviceType();
                        if (deviceType.equalsIgnoreCase("SWITCH")) {
                            deviceType = "SW";
                        }
                        String modelNumber = deviceModel.getModelNumber();
                        NetgearUtils.showLog(TAG, " Device TYpe : " + deviceType + " model Number : " + modelNumber);

                        // check the model is supported or not
                        if (deviceModelControl.isModelIMSupported(modelNumber, deviceType)) {

                            discoveredDevices.add(deviceModel);

                        } else if (deviceModelControl.isModelLMSupported(modelNumber, deviceType)) {


                            localDevices.add(deviceModel);
                        }

                        if (discoveredDevices != null && !discoveredDevices.isEmpty()) {
                            // Insight APs fetch mesh info first, and its navigator callback then
                            // opens NameYourDevice; other Insight devices navigate directly.
                            if (deviceType.equalsIgnoreCase("AP")) {
                                fetchMeshInfo(discoveredDevices);

                            } else {

                                navigateAfterAdd(true, discoveredDevices);

                            }

                        } else if (localDevices != null && !localDevices.isEmpty()) {

                            navigateAfterAdd(false, localDevices);

                        } else {

                            // Neither list received the device. Code 12500 builds the
                            // limit-exceeded message: for example, limit 5 with need-to-delete 1
                            // picks the singular "device" string, lowercased in the default
                            // locale. Any other code just backs out.
                            if ("12500".equalsIgnoreCase(responseCode)) {

                                int maxDeviceLimit = deviceModel.getUnmanagedDeviceLimit();
                                int needToDeletePendingLimit = deviceModel.getNeedToDelete();

                                String formattedDeleteDevicesString = activity.getResources().getString(
                                        needToDeletePendingLimit == 1 ? R.string.device : R.string.devices);

                                String limitExceedMessage = activity.getResources().getString(
                                        R.string.single_device_limit_exceed, maxDeviceLimit,
                                        needToDeletePendingLimit, formattedDeleteDevicesString.toLowerCase(Locale.getDefault()));
                                showDeviceAddError(name, limitExceedMessage);
                            } else {
                                activity.onBackPressed();
                            }
                        }

                    } else {
                        //Failure case

                        if (!TextUtils.isEmpty(responseCode)) {

                            // Known codes replace the server message. 8005, 8021 and 8007 use
                            // local already-added texts with the device name. 7075 goes to the
                            // unsupported-model handler. 8040, 30113 and 30112 show the
                            // device-credit popup worded for the user's role. Any other code falls
                            // back to responseMessage.
                            if ("8005".equalsIgnoreCase(responseCode)) {
                                String formattedResponseMessage = name + " " + activity.getResources().getString(R.string.already_added_device);
                                showDeviceAddError(name, formattedResponseMessage);
                            } else if ("8021".equalsIgnoreCase(responseCode)) {
                                String formattedResponseMessage = name + " " + activity.getResources().getString(R.string.device_already_added_in_same_account);
                                showDeviceAddError(name, formattedResponseMessage);
                            } else if ("8007".equalsIgnoreCase(responseCode)) {
                                String formattedResponseMessage = String.format(activity.getResources().getString(R.string.either_serial_number_or_name_already_exists_single), name);
                                showDeviceAddError(name, formattedResponseMessage);
                            } else if ("7075".equalsIgnoreCase(responseCode)) {
                                String message = getString(R.string.device_model_is_not_supported_by_insight);
                                onNotSupportedDeviceModel(name, message);
                            } else if ("8040".equalsIgnoreCase(responseCode)
                                    || "30113".equalsIgnoreCase(responseCode)
                                    || "30112".equalsIgnoreCase(responseCode)) {
                                NetgearUtils.displayInsufficientWarningPopUp(activity, NetgearUtils.getDeviceCreditMessage(dataManager.getUserRole(), activity), activity.getResources().getString(R.string.device_credit_required_title));
                            } else {
                                showDeviceAddError(name, responseMessage);
                            }

                        } else {
                            // An empty response code skips the code table and shows the server
                            // message, or the generic one when that message is empty too.
                            showDeviceAddError(name, responseMessage);
                        }

                    }
                } else {
                    // Null arguments still end in an error dialog, with the generic message,
                    // because the text passed is empty.
                    NetgearUtils.showErrorLog(TAG, " Arguments null");
                    showDeviceAddError(name, "");
                }
            }

            // args[0] is read as the error string, and the progress dialog is hidden only when
            // args is non-null.
            @Override
            public void onFailOfResponse(Object... args) {
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    String errorString = (String) args[0];
                    NetgearUtils.showLog(TAG, " Response : " + errorString);

                    showDeviceAddError(name, errorString);
                }
            }
        };
        return webApiResponseListener;
    }

    /**
     * Collects the serial of every device in list order and sends them all in one view-model call;
     * the reply reaches addSmartProDevice through its observer.
     */
    public void callManageWithInsightApi(ArrayList<DiscoveredDeviceModel> addedDeviceList) {

        List<String> serialNumbers = new ArrayList<>();
        for (int i = 0; i < addedDeviceList.size(); i++) {
            serialNumbers.add(addedDeviceList.get(i).getSerialNumber());
        }

        if (isOnline()) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);

            addDevicesViewModel.callManageWithInsightApi(serialNumbers);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }

    }

    private void setDeviceNameLenSupported(Boolean isDeviceNameLenSupported) {

        deviceNameLenSupported = isDeviceNameLenSupported;

    }

    /**
     * Passes the reply, together with the discoveredDevices field rather than the list that was
     * sent, to the shared smart-pro add flow.
     */
    private void addSmartProDevice(ManageWithInsightApiModel manageLocalAPIModel) {

        CommonCodeUtils.addDeviceFlowForSmartProDevice(manageLocalAPIModel, activity, discoveredDevices);

    }

    /**
     * Shows a progress dialog and asks InstantMeshVM for mesh info; the answer comes back through
     * getMeshSupportInfo because initViews set this activity as the navigator.
     */
    private void fetchMeshInfo(ArrayList<DiscoveredDeviceModel> deviceList) {
        NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
        meshViewModel.callGetMeshInfo(deviceList);
    }

    /**
     * The add button is the only view given this listener. NAS devices are refused before any
     * network call; every other type starts the device-type check with the intent's serial.
     */
    @Override
    public void onClick(View view) {

        if ("NAS".equalsIgnoreCase(deviceType)) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.device_model_not_supported), activity.getResources().getString(R.string.ok), null, false);
        } else {
            callDeviceTypeApi(serialNumber);
        }
    }

    @Override
    public void onFailureMeshNetwork(@NotNull String errorMessage) {

    }

    @Override
    public void onSuccessMeshNetwork(@NotNull MeshNetworkResponse.DeviceInfoBean result) {

    }

    /**
     * Navigator callback for mesh info; forwards all four values unchanged to
     * navigateToNameYourDevice.
     */
    @Override
    public void getMeshSupportInfo(boolean isAnyDeviceMeshable, boolean isAtleastOneDeviceMeshSupport, @NotNull ArrayList<DiscoveredDeviceModel> deviceList, @org.jetbrains.annotations.Nullable MeshInfoResponse.DeviceInfoBean deviceInfoBean) {
        navigateToNameYourDevice(isAnyDeviceMeshable, isAtleastOneDeviceMeshSupport, deviceList, deviceInfoBean);
    }

    /**
     * deviceList must be non-empty, because the offline key is read from its first entry. Unlike
     * navigateAfterAdd, this also passes both mesh flags and attaches the mesh info only when the
     * bean is non-null.
     */
    private void navigateToNameYourDevice(boolean isAnyDeviceMeshable, boolean isAtleastOneDeviceMeshSupport, ArrayList<DiscoveredDeviceModel> deviceList, MeshInfoResponse.DeviceInfoBean deviceInfoBean) {
        Intent intent = new Intent(activity, NameYourDevice.class);
        intent.putExtra("added_device_list", deviceList);
        intent.putExtra("offlineKey", deviceList.get(0).getOfflineKey());
        if (deviceInfoBean != null) {
            intent.putExtra("meshInfo", deviceInfoBean);
        }
        intent.putExtra("isMeshable", isAnyDeviceMeshable);
        intent.putExtra("isAddedDeviceMeshable", isAtleastOneDeviceMeshSupport);
        intent.putExtra("deviceNameLenSup", deviceNameLenSupported);
        activity.startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
