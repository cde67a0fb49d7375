/*
 * Presents the ways to add a device (barcode scan, network discovery, manual serial entry and bulk
 * add) and routes the user onward based on permission, connectivity and server replies. A manual
 * serial goes to addDevicesVM, whose LiveData results reach proceedWithDeviceType. That method
 * either asks for a MAC through NoMacDetected (request 202) or hands off to ManageNetworkLocation.
 * A request-201 result then either checks device credits (bulk) or checks the prefix and submits
 * the serial through AddDeviceManuallyJSONAPIHandler. The parsed reply becomes a
 * DiscoveredDeviceModel in discoveredDevices and is routed to the Insight API, a mesh lookup,
 * AirBridge group selection, NameYourDevice or the registered-device list, with fields carrying
 * state between these asynchronous steps.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDeviceErrorMessagesNavigator;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.DeviceCreditApiResponse;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.DeviceTypeApiResponse;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.NoMacDetected;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.control.DeviceModelControl;
import com.android.netgeargenie.control.ManageNetworkLocation;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.DialogClickListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.samrtproswitches.ManageWithInsightApiModel;
import com.android.netgeargenie.supportedmodels.ModelsNavigator;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceManuallyJSONAPIHandler;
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
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives view-model callbacks through the three navigator interfaces, which initialize registers
 * with InstantMeshVM, AddDevicesVM and ModelsVM.
 */
public class AddDeviceOptionsScreen extends BaseActivity implements MeshNavigator, AddDeviceErrorMessagesNavigator, ModelsNavigator {
    private final static String activityTag = AddDeviceOptionsScreen.class.getSimpleName();

    /**
     * Serial typed into the serial dialog, read later by onActivityResult and
     * continueAfterPrefixCheck; while empty, a non-bulk request-201 result does nothing.
     */
    private String serialNumber = "";
    /**
     * True only after the multiple-devices tap; the barcode scan and the serial dialog reset it,
     * and onActivityResult uses it to choose the credit check over a single add.
     */
    private boolean bulkAddition = false;
    /**
     * Group id from the "abGroupId" extra; when empty, AirBridge devices go to group selection and
     * a prefix-supported device is added locally instead of through the server call.
     */
    private String airBridgeGroupId = "";
    private String groupName = "";
    private Activity activity;
    private DeviceModelControl deviceModelControl;
    private ManageNetworkLocation networkLocation;
    private String deviceType = "";
    private String macAddress = "";
    /**
     * Set by the VM observer; the value 1 combined with any type other than "MHS" makes
     * proceedWithDeviceType ask for a MAC first.
     */
    private int macSupported = 0;
    /**
     * Defaults to "0" unless the intent supplies "abDeviceMode"; forwarded to the scanner and to
     * the manual add request.
     */
    private String abDeviceMode = "0";
    /**
     * Filled by getMeshSupportInfo just before NameYourDevice opens, and attached to that intent
     * only when non-null.
     */
    private MeshInfoResponse.DeviceInfoBean meshInfo;
    private boolean deviceNameLenSupported = false;
    /**
     * Set once device info arrives from the server; selects the prefix check over a direct add,
     * and group selection over naming.
     */
    private boolean airBridge = false;
    /**
     * Serial kept in DataManager; a non-empty value opens the serial dialog on create, prefilled
     * with it.
     */
    private String savedAirBridgeSerialNumber = "";
    /**
     * Built from the device-info reply, gets the MAC from the NoMacDetected result, and is added
     * locally when the prefix is supported and no group is set.
     */
    private DiscoveredDeviceModel discoveredDevice;

    @BindView(R.id.mLlBulkAdd)
    LinearLayout mLlBulkAdd;

    @BindView(R.id.mTvScan)
    CustomTextView mTvScan;

    @Inject
    InstantMeshVM instantMeshVM;

    @Inject
    AddDevicesVM addDevicesVM;

    @Inject
    ModelsVM modelsVM;

    @BindView(R.id.mTvSerialNo)
    TextView mTvSerialNo;

    @Inject
    DataManager dataManager;

    /**
     * Grows with each added device and is passed whole to the Insight API, mesh lookup and
     * follow-up screens.
     */
    private ArrayList<DiscoveredDeviceModel> discoveredDevices = new ArrayList<>();

    /**
     * Opens SelectAirBridgeGroup with the added devices under the "device_list" extra.
     */
    private void openAirBridgeGroupSelection(ArrayList<DiscoveredDeviceModel> deviceList) {
        Intent selectGroup = new Intent(activity, SelectAirBridgeGroup.class);
        selectGroup.putExtra("device_list", deviceList);
        startActivity(selectGroup);
    }

    /**
     * Reloads the stored serial so the dialog is prefilled. Both buttons clear the stored value so
     * the dialog does not reopen by itself on the next create.
     */
    private void promptSerialNumber() {
        savedAirBridgeSerialNumber = dataManager.getAirBridgeSerialNumber();
        CustomDialogUtils.showSerialNumberDialog(activity, getString(R.string.enter_serial_number_caps), getString(R.string.enter_serial_number_caps), savedAirBridgeSerialNumber, getString(R.string.go_str), new DialogClickListener() {
            @Override
            public void onClickOfPositive(Dialog dialog, String serialNumber) {
                // Saved to the field because the later request-201 result reads this serial, not
                // the dialog value.
                AddDeviceOptionsScreen.this.serialNumber = serialNumber;
                bulkAddition = false;
                dataManager.setAirBridgeSerialNumber("");
                NetgearUtils.showProgressDialog(activity, getString(R.string.please_wait), false);
                // Starts the chain that ends in proceedWithDeviceType or onDeviceInfoReceived
                // through the observers.
                fetchDeviceType(AddDeviceOptionsScreen.this.serialNumber);
            }

            @Override
            public void onClickOfNegative() {
                dataManager.setAirBridgeSerialNumber("");
            }
        });
    }

    /**
     * Builds the callback for one add-device request; identifier is the serial shown in error
     * dialogs.
     */
    private WebAPIResponseListener createAddDeviceListener(String identifier) {
        return new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... args) {
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    // On failure the first argument is treated as the error text and shown under
                    // the serial.
                    String errorResponse = (String) args[0];
                    NetgearUtils.showLog(activityTag, " Response : " + errorResponse);
                    showErrorDialog(identifier, errorResponse);
                }
            }

            @Override
            public void onSuccessOfResponse(Object... args) {
                // The progress dialog is hidden before parsing, so every branch below runs without
                // it.
                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    // Defaults of false and empty strings mean a reply without a "response" object
                    // falls into the error path.
                    boolean status = false;
                    String message = "";
                    String responseCode = "";
                    try {
                        JSONObject jobj = (JSONObject) args[0];
                        if (jobj != null) {
                            NetgearUtils.showLog(activityTag, " ADD Device response : " + jobj);
                            if (jobj.has("response")) {
                                JSONObject jobjRespone = jobj.getJSONObject("response");
                                if (jobjRespone.has("status"))
                                    status = jobjRespone.getBoolean("status");

                                if (jobjRespone.has("responseCode"))
                                    responseCode = jobjRespone.optString("responseCode");

                                if (jobjRespone.has("message"))
                                    message = jobjRespone.getString("message");
                            }

                            if (status) {
                                NetgearUtils.showLog(activityTag, " Successed");
                                // Generic-role users get the reply read from top-level deviceInfo
                                // and details; other roles read the "info" array instead.
                                if (dataManager.getUserRole().equals(AppConstants.USER_ROLE_GENERIC)) {
                                   handleDeviceLimitResponse(identifier, jobj);
                                } else {
                                    handleInfoResponse(true, jobj, identifier, message, responseCode);
                                }
                            } else {
                                handleErrorResponse(identifier, jobj, responseCode, message);
                            }
                        } else {
                            NetgearUtils.showErrorLog(activityTag, " Response is null");
                        }
                    } catch (Exception exception) {
                        // An empty message makes showErrorDialog fall back to the generic
                        // some-error text.
                        showErrorDialog(identifier, "");
                        NetgearUtils.showLog(activityTag, "print exception : " + exception.getMessage());
                    }


                } else {
                    NetgearUtils.showErrorLog(activityTag, " Arguments null");
                    showErrorDialog(identifier, "");

                }
            }
        };
    }

    /**
     * Online, it shows progress and asks for credits; the result reaches onDeviceCreditsLoaded
     * through the credits LiveData.
     */
    private void checkDeviceCredits() {
        if (isOnline()) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            addDevicesVM.callDeviceCreditApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * With no response code, the server message is shown as is. Otherwise each code picks its own
     * dialog; for example code "8005" with serial "A1" shows "A1 " followed by the already-added
     * text.
     */
    private void showAddDeviceError(String serialNumber, String message, String responseCode) {
        if (TextUtils.isEmpty(responseCode)) {
            showErrorDialog(serialNumber, message);
        } else {
            if ("8005".equalsIgnoreCase(responseCode)) {
                showErrorDialog(serialNumber, serialNumber + " " + getResources().getString(R.string.already_added_device));

            } else if ("8021".equalsIgnoreCase(responseCode)) {
                showErrorDialog(serialNumber, serialNumber + " " + getResources().getString(R.string.device_already_added_in_same_account));

            } else if ("8007".equalsIgnoreCase(responseCode)) {
                showErrorDialog(serialNumber, String.format(getResources().getString(R.string.either_serial_number_or_name_already_exists_single), serialNumber));

            } else if ("8020".equalsIgnoreCase(responseCode)) {
                // Serial-not-found uses its own dialog with a try-again button and no serial in
                // the title.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(
                        this,
                        getResources().getString(R.string.serial_number_not_found),
                        getResources().getString(R.string.serial_number_not_found_msg),
                        getResources().getString(R.string.try_again), null, true
                );
            } else if ("7075".equalsIgnoreCase(responseCode)) {
                onNotSupportedDeviceModel(serialNumber, getResources().getString(R.string.device_model_is_not_supported_by_insight));
            } else if ("8040".equalsIgnoreCase(responseCode) || "30113".equalsIgnoreCase(responseCode) || "30112".equalsIgnoreCase(responseCode)) {
                // Any of the three credit codes shows the insufficient-credits popup, with the
                // text chosen by the user's role.
                NetgearUtils.displayInsufficientWarningPopUp(this, NetgearUtils.getDeviceCreditMessage(dataManager.getUserRole(), this),
                        getResources().getString(R.string.device_credit_required_title));

            } else if ("11090".equalsIgnoreCase(responseCode)) {
                showErrorDialog(serialNumber, getResources().getString(R.string.device_ownership_not_configured));
            } else if ("30257".equalsIgnoreCase(responseCode)) {
                showErrorDialog(serialNumber, getResources().getString(R.string.mhs_device_addition_error_message));
            } else {
                // Codes not listed above are passed with the server message to
                // MessagesAccToResponseCodes to pick the text.
                showErrorDialog(serialNumber, MessagesAccToResponseCodes.getMessageAccToRespCode(this, responseCode, message));
            }
        }
    }

    /**
     * Reached from the device-type LiveData and from onDeviceInfoReceived. It reads macSupported
     * as last set by its observer, so the MAC prompt depends on that value having arrived first.
     */
    private void proceedWithDeviceType(String deviceType) {
        if (NetgearUtils.isOnline(this)) {
            // The constant goes first so a null deviceType counts as not "MHS" instead of
            // throwing.
            if (!"MHS".equals(deviceType) && 1 == macSupported) {
                Intent noMac = new Intent(activity, NoMacDetected.class);
                // Request 202 is handled in onActivityResult, which stores the MAC and then runs
                // the same network check as the else branch.
                activity.startActivityForResult(noMac, 202);
            } else {
                networkLocation.checkNetworkExistance((BaseActivity) activity, bulkAddition, deviceType);
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                    "",
                    getResources().getString(R.string.no_internet_connection),
                    getResources().getString(R.string.ok), null, true
            );
        }

    }

    /**
     * Permission type 1 shows the bulk-add block; types 2 and 3 show only the single scan option;
     * any other value leaves the inflated layout unchanged.
     */
    private void applyUserPermissionLayout() {
        int userPermissionType = NetgearUtils.getUserPermissionType(this, true, false);
        switch (userPermissionType) {
            case 1:
                setBulkAddVisible(true);
                break;
            case 2:
            case 3:
                setBulkAddVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * Clears bulkAddition so a later result is treated as a single add, then passes the group and
     * mode through to the scanner.
     */
    private void openBarcodeScanner() {
        bulkAddition = false;
        Intent barcodeIntent = new Intent(activity, ScanBarQrCodeActivity.class);
        barcodeIntent.putExtra("abGroupId", airBridgeGroupId);
        barcodeIntent.putExtra("grpName", groupName);
        barcodeIntent.putExtra("abDeviceMode", abDeviceMode);
        startActivity(barcodeIntent);
    }

    /**
     * Goes straight to discovery when Wi-Fi is connected, otherwise to ConnectPhoneToWiFi first;
     * both get the same three extras.
     */
    private void openDeviceDiscovery() {
        if (NetgearUtils.isWifiConnected(activity)) {
            Intent addDiscoveryIntent = new Intent(activity, DeviceDiscoveryMode.class);
            addDiscoveryIntent.putExtra("deviceType", deviceType);
            addDiscoveryIntent.putExtra("grpName", groupName);
            addDiscoveryIntent.putExtra("abGroupId", airBridgeGroupId);
            startActivity(addDiscoveryIntent);
        } else {
            Intent connectPhoneToWifiIntent = new Intent(activity, ConnectPhoneToWiFi.class);
            connectPhoneToWifiIntent.putExtra("deviceType", deviceType);
            connectPhoneToWifiIntent.putExtra("grpName", groupName);
            connectPhoneToWifiIntent.putExtra("abGroupId", airBridgeGroupId);
            startActivity(connectPhoneToWifiIntent);
        }
    }

    @OnClick({R.id.scan_barcode_rl, R.id.mTvAddMultipleDevices, R.id.back_btn_rel, R.id.mTvSerialNo, R.id.mTvScan, R.id.mTvScanNw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_barcode_rl:
                openBarcodeScanner();
                break;

            // Both scan views lead to the same discovery flow.
            case R.id.mTvScanNw:
            case R.id.mTvScan:
                openDeviceDiscovery();
                break;

            case R.id.mTvAddMultipleDevices:
                // Set before the network check so the request-201 result that follows goes to the
                // credit check.
                bulkAddition = true;
                networkLocation.checkNetworkExistance((BaseActivity) activity, true, deviceType);
                break;

            case R.id.back_btn_rel:
                onBackPressed();
                break;
            case R.id.mTvSerialNo:
                promptSerialNumber();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected view models and DataManager exist
        // before anything uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_device_options_screen);
        activity = this;
        // Binding must follow setContentView so the annotated views resolve.
        ButterKnife.bind(this);
        getIntentData();
        initialize();
        observeViewModels();
        // Runs last because it clicks a bound view, and the resulting flow needs the navigators
        // and observers already in place.
        triggerSerialNumberIfPresent();
    }

    private void initialize() {
        // Navigators are set before fetchSupportedModels so its callback reaches this screen.
        instantMeshVM.setNavigator(this);
        addDevicesVM.setNavigator(this);
        modelsVM.setNavigator(this);
        fetchSupportedModels();
        deviceModelControl = new DeviceModelControl();
        networkLocation = new ManageNetworkLocation();
        // Read here so triggerSerialNumberIfPresent can decide whether to open the dialog.
        savedAirBridgeSerialNumber = dataManager.getAirBridgeSerialNumber();
        applyUserPermissionLayout();
    }

    /**
     * Marks the flow as AirBridge and keeps a model for later steps; the model name is filled with
     * the serial number, not a name from the reply.
     */
    private void onDeviceInfoReceived(DeviceTypeApiResponse.DeviceInfoBean deviceInfoBean) {
        airBridge = true;
        discoveredDevice = new DiscoveredDeviceModel();
        discoveredDevice.setModelNumber(deviceInfoBean.getModel());
        discoveredDevice.setModelName(deviceInfoBean.getSerialNo());
        discoveredDevice.setSerialNumber(deviceInfoBean.getSerialNo());
        discoveredDevice.setDeviceType(deviceInfoBean.getDeviceType());
        proceedWithDeviceType(deviceInfoBean.getDeviceType());
    }

    /**
     * Stores the bulk limit globally and the total credits as an int, then opens the scanner with
     * the available credits, the limit and the bulk flag as extras.
     */
    private void onDeviceCreditsLoaded(DeviceCreditApiResponse.DetailsBean detailsBean) {
        showHideProgressDialog("", View.GONE);
        String availableCredits = detailsBean.getAvailableCredits();
        String maxBulkDeviceLimit = detailsBean.getMaxBulkDevice();
        SaveGlobalInformation.setMaxDeviceLimit(maxBulkDeviceLimit);
        dataManager.setDeviceCredits(NetgearUtils.convertStringToInt(detailsBean.getTotalCredits()));
        Intent intent = new Intent(activity, ScanBarQrCodeActivity.class);
        intent.putExtra("availableCredits", availableCredits);
        intent.putExtra("maxDeviceLimit", maxBulkDeviceLimit);
        intent.putExtra("isBulkAddition", bulkAddition);
        startActivity(intent);
    }

    /**
     * A null result counts as unsupported.
     */
    private void onPrefixSupportedResult(Boolean isSupported) {
        NetgearUtils.hideProgressDialog();
        continueAfterPrefixCheck(isSupported != null && isSupported);
    }

    private void openAirBridgeOrNameDevice(ArrayList<DiscoveredDeviceModel> addedDeviceList) {
        if (airBridge && airBridgeGroupId.isEmpty()) {
            openAirBridgeGroupSelection(addedDeviceList);
        } else {
            openNameYourDevice(false, false, addedDeviceList);
        }
    }

    /**
     * For a model that supports instant mesh, an "AP" type goes to the mesh lookup (answered in
     * getMeshSupportInfo), and other types go to group selection or naming. Other models open the
     * registered-device list only when name, type and serial are all set; otherwise nothing is
     * opened.
     */
    private void routeAfterModelCheck(DiscoveredDeviceModel discoveredDevice, ArrayList<DiscoveredDeviceModel> addedDeviceList) {
        String deviceType = discoveredDevice.getDeviceType();
        // The null checks on type and model number guard the equalsIgnoreCase and the support
        // lookup below.
        if (deviceType != null && discoveredDevice.getModelNumber() != null &&
                (deviceModelControl.isModelIMSupported(discoveredDevice.getModelNumber(), discoveredDevice.getDeviceType()))) {
            if (deviceType.equalsIgnoreCase("AP")) {
                fetchMeshInfo(addedDeviceList);
            } else {
                openAirBridgeOrNameDevice(addedDeviceList);
            }
        } else if (discoveredDevice.getName() != null && discoveredDevice.getDeviceType() != null && discoveredDevice.getSerialNumber() != null) {
            Intent intent = new Intent(activity, SetupCompleteWithRegisteredDeviceList.class);
            intent.putExtra("device_list", addedDeviceList);
            intent.putExtra("is_manually_addition", true);
            intent.putExtra("is_local_devices", true);
            startActivity(intent);
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, so each LiveData result reaches its
     * handler only while the screen is active.
     */
    private void observeViewModels() {
        addDevicesVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        addDevicesVM.getMMutableDeviceCreditsMLdata().observe(this, this::onDeviceCreditsLoaded);
        addDevicesVM.getDeviceType().observe(this, this::proceedWithDeviceType);
        addDevicesVM.getDiviceInfo().observe(this, this::onDeviceInfoReceived);
        addDevicesVM.getMacSupportedKey().observe(this, this::setMacSupported);
        addDevicesVM.getDeviceNameLenSupKey().observe(this, this::setDeviceNameLenSupported);
        addDevicesVM.getPrefixSupported().observe(this, this::onPrefixSupportedResult);
        addDevicesVM.getMMutableManageWithInsightData().observe(this, this::handleSmartProDevice);
    }

    /**
     * Builds the title from the serial when there is one. For example, serial "X1" with an empty
     * message gives the title "X1", a newline, the cannot-be-added text, and the generic error as
     * the body.
     */
    private void showErrorDialog(String serialNumber, String message) {
        String serialText = activity.getResources().getString(R.string.device_cannot_added);
        String messageText = TextUtils.isEmpty(message) ? activity.getResources().getString(R.string.some_error_occurred) : message;
        String finalSerial = (!TextUtils.isEmpty(serialNumber)) ? serialNumber + "\n" + activity.getResources().getString(R.string.cannot_be_added) : serialText;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, finalSerial, messageText,
                activity.getResources().getString(R.string.skip_this_device), null,
                true);
    }

    /**
     * Clears the global device list before adding to the local list, which keeps earlier devices
     * from this screen.
     */
    private void addDeviceToList(DiscoveredDeviceModel discoveredDeviceModel) {
        SaveGlobalInformation.clearDeviceList();
        discoveredDevices.add(discoveredDeviceModel);
        if (discoveredDeviceModel != null) {
            // Smart-pro models go to the Insight API with the whole list, and its reply returns
            // through handleSmartProDevice; other models go to routeAfterModelCheck.
            if (NetgearUtils.isSmartProDevice(dataManager, discoveredDeviceModel.getModelNumber())) {
                callManageWithInsightApi(discoveredDevices);
            } else {
                routeAfterModelCheck(discoveredDeviceModel, discoveredDevices);
            }
        }
    }

    /**
     * Prefers a top-level deviceInfo object, otherwise uses the first "info" entry; its code and
     * message replace those from the "response" block.
     */
    private void handleErrorResponse(String serialNumber, JSONObject response, String responseCode, String message) {
        JSONObject deviceInfo = null;
        if (response.has("deviceInfo")) {
            deviceInfo = response.optJSONObject("deviceInfo");
        } else if (response.has("info")) {
            JSONArray deviceArray = response.optJSONArray("info");
            if (deviceArray != null && deviceArray.length() > 0)
                deviceInfo = deviceArray.optJSONObject(0);
        }
        if (deviceInfo != null) {
            if (deviceInfo.has("responseCode"))
                responseCode = deviceInfo.optString("responseCode");

            if (deviceInfo.has("message"))
                message = deviceInfo.optString("message");

        }

        showAddDeviceError(serialNumber, message, responseCode);
    }

    /**
     * The caller passes status as true; the first "info" entry's status and message override it.
     * An absent or empty array does nothing, and exceptions are only logged.
     */
    private void handleInfoResponse(boolean status, JSONObject responseJobj, String serialNumber, String message, String responseCode) {
        try {
            if (responseJobj.has("info")) {
                JSONArray infoArray = responseJobj.optJSONArray("info");
                if (infoArray != null && infoArray.length() > 0) {
                    JSONObject deviceInfo = infoArray.optJSONObject(0);
                    if (deviceInfo != null) {
                        if (deviceInfo.has("status")) {
                            status = deviceInfo.optBoolean("status");
                        }
                        if (deviceInfo.has("message")) {
                            message = deviceInfo.optString("message");
                        }
                        if (status) {
                            DiscoveredDeviceModel discoveredDeviceModel = new DiscoveredDeviceModel();
                            CommonCodeUtils.parseResponseForUser(discoveredDeviceModel, deviceInfo);
                            // A successful entry is parsed into a model and sent through the same
                            // routing as other adds.
                            addDeviceToList(discoveredDeviceModel);
                        } else {
                            if (deviceInfo.has("responseCode")) {
                                responseCode = deviceInfo.optString("responseCode");
                            }
                            showAddDeviceError(serialNumber, message, responseCode);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            NetgearUtils.showLog(activityTag, "print exception : " + exception.getMessage());
        }
    }

    /**
     * The deviceInfo and details blocks are handled independently, so one reply can add the device
     * and also show the limit message.
     */
    private void handleDeviceLimitResponse(String serialNumber, JSONObject responseJobj) {
        if (responseJobj.has("deviceInfo")) {
            JSONObject deviceInfo = responseJobj.optJSONObject("deviceInfo");
            if (deviceInfo != null) {
                DiscoveredDeviceModel discoveredDeviceModel = new DiscoveredDeviceModel();
                CommonCodeUtils.parseResponseForUser(discoveredDeviceModel, deviceInfo);
                addDeviceToList(discoveredDeviceModel);
            }
        }
        if (responseJobj.has("details")) {
            JSONObject detailObject = responseJobj.optJSONObject("details");
            if (detailObject != null) {
                int needToDeleteDevice = 0;
                int unmanageDevLimit = 0;
                if (detailObject.has("needToDeleteDevice"))
                    needToDeleteDevice = detailObject.optInt("needToDeleteDevice");

                if (detailObject.has("unmanageDevLimit"))
                    unmanageDevLimit = detailObject.optInt("unmanageDevLimit");

                // The text gets both counts and a lowercased noun; for example needToDeleteDevice
                // 1 picks the singular word and 3 the plural. The empty code sends it straight to
                // showErrorDialog.
                showAddDeviceError(serialNumber, getResources().getString(R.string.single_device_limit_exceed, unmanageDevLimit, needToDeleteDevice, getResources().getString(needToDeleteDevice == 1 ? R.string.device : R.string.devices).toLowerCase(Locale.getDefault())), "");
            }
        }
    }

    /**
     * The bulk block and the single scan view are always shown one at a time.
     */
    private void setBulkAddVisible(boolean visible) {
        if (visible) {
            mLlBulkAdd.setVisibility(View.VISIBLE);
            mTvScan.setVisibility(View.GONE);
        } else {
            mLlBulkAdd.setVisibility(View.GONE);
            mTvScan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only extras that are present replace the field defaults.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("deviceType"))
                deviceType = intent.getStringExtra("deviceType");

            if (intent.hasExtra("abGroupId"))
                airBridgeGroupId = intent.getStringExtra("abGroupId");

            if (intent.hasExtra("grpName"))
                groupName = intent.getStringExtra("grpName");

            if (intent.hasExtra("abDeviceMode"))
                abDeviceMode = intent.getStringExtra("abDeviceMode");
        }
    }

    /**
     * With no group, the prebuilt discoveredDevice is added locally without a server call; with a
     * group, the serial is submitted to the server.
     */
    private void continueAfterPrefixCheck(boolean isPrefixSupported) {
        if (isPrefixSupported) {
            if (airBridgeGroupId.isEmpty()) {
                addDeviceToList(discoveredDevice);
            } else {
                addDeviceManually(serialNumber);
            }
        } else {
            showErrorDialog(serialNumber, getString(R.string.this_serial_is_not_supported));
        }
    }

    /**
     * Online, it shows progress and asks for the type; results arrive through the device-type and
     * device-info observers. Offline, it shows the no-internet popup.
     */
    private void fetchDeviceType(String serialNumber) {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            addDevicesVM.callDeviceType(serialNumber);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * Its success callback, onPassModels, hides this progress dialog.
     */
    private void fetchSupportedModels() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            modelsVM.callModelsApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * Its result arrives in onPrefixSupportedResult.
     */
    private void fetchPrefixSupported(String serialNumber) {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            addDevicesVM.callPrefixSupported(serialNumber);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * Its result arrives in getMeshSupportInfo, which opens NameYourDevice.
     */
    private void fetchMeshInfo(ArrayList<DiscoveredDeviceModel> deviceList) {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            instantMeshVM.callGetMeshInfo(deviceList);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    /**
     * Passes the device list, mesh flags, group data and AirBridge flags to NameYourDevice, then
     * calls finishAffinity so this screen and the activities below it in the task close.
     */
    private void openNameYourDevice(boolean deviceMeshable, boolean discoveredDeviceMeshable, ArrayList<DiscoveredDeviceModel> deviceList) {
        Intent intent = new Intent(activity, NameYourDevice.class);
        intent.putExtra("added_device_list", deviceList);
        if (this.meshInfo != null) intent.putExtra("meshInfo", meshInfo);
        intent.putExtra("isMeshable", deviceMeshable);
        intent.putExtra("isAddedDeviceMeshable", discoveredDeviceMeshable);
        intent.putExtra("grpName", groupName);
        intent.putExtra("abGroupId", airBridgeGroupId);
        intent.putExtra("airBridge", airBridge);
        intent.putExtra("deviceNameLenSup", deviceNameLenSupported);
        activity.startActivity(intent);
        finishAffinity();
        NetgearUtils.showLog(activityTag, " Model is IM supported. NameYourDevice");
    }

    /**
     * The click goes through onClick to promptSerialNumber, so the dialog opens prefilled with the
     * saved serial.
     */
    private void triggerSerialNumberIfPresent() {
        if (!TextUtils.isEmpty(savedAirBridgeSerialNumber))
            mTvSerialNo.performClick();
    }

    @Override
    public void onPassModels() {
        // The serial entry label is set only once the models have loaded.
        mTvSerialNo.setText(R.string.enter_serial_no);
        NetgearUtils.hideProgressDialog();
    }

    @Override
    public void onFailModels(String error) {

    }

    @Override
    public void handleFailueErrorMessage(@NotNull String errorMsg, @NotNull String exceptionMessage) {

    }

    private void setDeviceNameLenSupported(Boolean deviceNameLenSupported) {
        // The flag is forwarded to NameYourDevice as "deviceNameLenSup".
        this.deviceNameLenSupported = deviceNameLenSupported;
    }

    private void setMacSupported(int macSupported) {
        this.macSupported = macSupported;
    }

    /**
     * Collects the serials in list order for one Insight request; the reply comes back through
     * handleSmartProDevice.
     */
    public void callManageWithInsightApi(ArrayList<DiscoveredDeviceModel> deviceList) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            list.add(deviceList.get(i).getSerialNumber());
        }
        if (isOnline()) {
            NetgearUtils.showProgressDialog(AddDeviceOptionsScreen.this, getString(R.string.please_wait), false);
            addDevicesVM.callManageWithInsightApi(list);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(PopupConstants.INT_CODE_POPUP_NO_INTERNET);
        }
    }

    private void handleSmartProDevice(ManageWithInsightApiModel mangeInsightModel) {
        // Hands the Insight reply and the accumulated device list to the shared smart-pro add
        // flow.
        CommonCodeUtils.addDeviceFlowForSmartProDevice(mangeInsightModel, AddDeviceOptionsScreen.this, discoveredDevices);
    }

    @Override
    public void getMeshSupportInfo(boolean isDeviceMeshable, boolean isMeshIdPresent, @NotNull ArrayList<DiscoveredDeviceModel> deviceList, @Nullable MeshInfoResponse.DeviceInfoBean deviceInfoBean) {
        // Stored before opening so openNameYourDevice attaches it.
        this.meshInfo = deviceInfoBean;
        openNameYourDevice(isDeviceMeshable, isMeshIdPresent, deviceList);
    }


    @Override
    public void handleFalseErrorMessage(@NotNull String errorMessage, @NotNull String errorCode, @NotNull String exceptionMessage) {
        // Hides any progress dialog, then shows the message with an empty title, using the generic
        // error text when the message is empty.
        showHideProgressDialog("", View.GONE);
        String serialText = "";
        String messageText = TextUtils.isEmpty(errorMessage) ? getString(R.string.some_error_occurred) : errorMessage;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(AddDeviceOptionsScreen.this,
                serialText,
                messageText,
                getString(R.string.ok), null,
                false
        );
    }

    private void addDeviceManually(String serialNumber) {
        // The handler is created and not kept; its reply comes back through the listener built for
        // this serial.
        new AddDeviceManuallyJSONAPIHandler(activity, serialNumber, airBridgeGroupId, abDeviceMode, macAddress, createAddDeviceListener(serialNumber));
    }

    @Override
    public void onFailureMeshNetwork(@NotNull String meshErrorMsg) {

    }

    @Override
    public void onSuccessMeshNetwork(@NotNull MeshNetworkResponse.DeviceInfoBean meshNetworkInfoResponse) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful request 201, a bulk flow checks credits. A single add with a serial
        // either checks the prefix (AirBridge) or submits the serial directly.
        if ((requestCode == 201) && resultCode == RESULT_OK) {
            if (bulkAddition) {
                checkDeviceCredits();
            } else if (!serialNumber.isEmpty()) {
                NetgearUtils.hideProgressDialog();
                if (airBridge) {
                    fetchPrefixSupported(serialNumber);
                } else {
                    addDeviceManually(serialNumber);
                }
            }
        } else {
            // Request 202 is handled whatever the result code, as long as data is present; without
            // a MAC extra, the previous macAddress is kept.
            if ((requestCode == 202) && data != null) {
                if (data.hasExtra("MAC_Address")) {
                    macAddress = data.getStringExtra("MAC_Address");
                }
                if (discoveredDevice != null) discoveredDevice.setDeviceMacAddress(macAddress);
                // Continues the step that proceedWithDeviceType deferred, using the
                // intent-supplied deviceType and the current bulk flag.
                networkLocation.checkNetworkExistance((BaseActivity) activity, bulkAddition, deviceType);
            } else {
                NetgearUtils.showErrorLog(activityTag, " Request Code : " + requestCode + " Result Code : " + resultCode);
            }
        }
    }
}
