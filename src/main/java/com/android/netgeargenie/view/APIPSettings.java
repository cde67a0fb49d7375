/*
 * Shows a device's IP settings (a DHCP switch plus IP address, subnet mask, gateway and two DNS
 * fields), lets the user edit them, and posts changes to the web service. For nodeType "airBridge"
 * the values come from a LAN-settings object passed in the intent. For other devices they are
 * fetched through the view model and delivered by LiveData. Both paths end in populateIpSettings,
 * which stores the baseline ipSetting, fills the fields and sets what is enabled; text watchers
 * and the DHCP switch then compare the fields against that baseline to enable Save. Save, back and
 * the header back button all run saveSettings, which detects changes and validates, then goes
 * through saveIfValid to sendIpSettings, whose response listener shows the outcome or resends.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.ipsettings.ApIpSettingsModel;
import com.android.netgeargenie.ipsettings.IpSettingsApiDataVM;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wifi.airbridge.AirBridgeDeviceInfoResponse;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.json.JSONObject;

public class APIPSettings extends BaseActivity implements ShowCommonErrorMessageNavigator {

    private final String TAG = APIPSettings.class.getSimpleName();
    /**
     * Supplies the user's cloud ID, which sendIpSettings puts into both request URLs.
     */
    @Inject
    DataManager dataManager;
    /**
     * Fetches the non-airBridge settings and reports results and errors back through the observers
     * in observeViewModel and through handleErrorMessage.
     */
    @Inject
    IpSettingsApiDataVM ipSettingsViewModel;
    private Activity activity;
    private TextInputEditText ip_address;

    private SwitchCompat dhcp_address_range_switch;
    private Button save_btn;
    /**
     * Baseline settings from the last populateIpSettings call; saveSettings and
     * enableDisableSaveButton compare the fields against it, and it stays null until a load
     * succeeds.
     */
    private ApIpSettingsModel.IpSetting ipSetting;
    /**
     * Filled from intent extras in getIntentValues; nodeType "airBridge" switches the data source,
     * the header text, the URL and the request body.
     */
    private String device_name = "", device_ID = "", nodeType = "";
    /**
     * Baseline DHCP state as "1" or "0", set by populateIpSettings and compared with the switch in
     * enableDisableSaveButton.
     */
    private String DhcpClientStatus = "0";
    private TextInputLayout subnet_layout, defaultgateway_layout, primarydns_layout, secondarydns_layout, ipAddress_layout;
    private AirBridgeDeviceInfoResponse.DetailsBean.DeviceLANIPSettingsBean device_ip;
    /**
     * Starts true and is cleared in onPause, after which handleErrorMessage ignores view-model
     * errors.
     */
    private boolean isIpSettingScreenActive = true;
    /**
     * Kept as fields, so each saveSettings call starts from the previous call's values; see the
     * comment inside saveSettings.
     */
    private boolean isIPAddressChanged = false, isSubnetChanged = false, isPrimaryDnsServerChanged = false, isDHCPChanged = false;


    private TextInputEditText subnet_mask, primary_dns_server, default_gateway, secondary_dns_server;

    /**
     * Builds the screen in a fixed order: injected fields and intent extras must exist before
     * initViews and the header use them, and the views must exist before any data is populated.
     */
    @Override
    protected void onCreate(Bundle paramBundle) {
        // Runs before super.onCreate so that dataManager and ipSettingsViewModel are set before
        // initViews and observeViewModel use them.
        AndroidInjection.inject(this);
        super.onCreate(paramBundle);
        setContentView(R.layout.ip_settings);
        activity = APIPSettings.this;

        getIntentValues();
        initViews();
        manageHeaderView();
        NetgearUtils.statusBarColor(activity, true);
        observeViewModel();
        // An airBridge screen makes no fetch and shows nothing if the intent carried no device_ip;
        // ipSetting then stays null.
        if ("airBridge".equals(nodeType)) {
            if (null != device_ip) {
                ipSetting = createSettingFromLanInfo();
                populateIpSettings(ipSetting);
            }
            primarydns_layout.setHint(activity.getString(R.string.primary_dns_ip));
        } else {
            // The loaded data arrives later through the LiveData observer registered in
            // observeViewModel.
            fetchIpSettings();
        }
    }

    /**
     * Cancels the tagged fetch request so a response cannot arrive after the user has left the
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isIpSettingScreenActive = false;
        cancelRequests();
    }

    /**
     * Hides the soft keyboard for any touch that reaches the activity itself, that is, one that no
     * child view consumed, and always reports it as handled.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent motionevent) {
        InputMethodManager miInputMethodManager = (InputMethodManager) APIPSettings.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (miInputMethodManager != null && getCurrentFocus() != null) {
            miInputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }

        return true;
    }

    /**
     * Cancels only requests queued under this tag; a save POST sent through callAPI is not covered
     * by this call.
     */
    private void cancelRequests() {
        AppController.getInstance().cancelPendingRequests(
                "get_ap_ip_settings_api_request_key");
    }

    /**
     * Create {@link ChoiceDialogClickListener} listener
     *
     * @param isIPAddressChanged         - true, if any changes is done in IP address field
     * @param isSubnetChanged            - true, if any changes is done in subnet field
     * @param isPrimaryDnsServerChanged  - true, if any changes is done in primary DNS address field
     * @param isDHCPChanged              - true, if any changes is done in DHCP field
     * @param PRIMARY_DNS_ADDRESS        - a primary DNS address
     * @param IPaddress                  - an IP Address
     * @param SMaddress                  - a subnet address
     * @param NETWORK_INTEGRITY_CHECK_ID - network integrity check ID
     * @param DHCP_ID                    - DHCP ID
     * @param GATEWAY_ADDRESS            - gateway address
     * @param SecondDNSAddress           - secondary DNS address
     * @param isFromSaveBtnClicked       - true, if method call from the Save button click
     * @return return listener {@link ChoiceDialogClickListener}
     */
    private ChoiceDialogClickListener createSaveChoiceListener(boolean isIPAddressChanged, boolean isSubnetChanged,
                                                               boolean isPrimaryDnsServerChanged, boolean isDHCPChanged,
                                                               String PRIMARY_DNS_ADDRESS, String IPaddress,
                                                               String SMaddress, String NETWORK_INTEGRITY_CHECK_ID,
                                                               String DHCP_ID, String GATEWAY_ADDRESS,
                                                               String SecondDNSAddress, boolean isFromSaveBtnClicked)
    {
        // Captures the values read at the moment back was pressed, so "Save" in the dialog sends
        // exactly those values even if the fields have changed since.
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                saveIfValid(isIPAddressChanged, isSubnetChanged, isPrimaryDnsServerChanged, isDHCPChanged,
                        PRIMARY_DNS_ADDRESS, IPaddress, SMaddress, NETWORK_INTEGRITY_CHECK_ID,
                        DHCP_ID, GATEWAY_ADDRESS, SecondDNSAddress, isFromSaveBtnClicked);
            }

            @Override
            public void onClickOfNegative() {
                // Discard closes the screen without sending anything.
                activity.finish();
            }
        };
    }

    /**
     * Create {@link WebAPIStatusListener} listener
     *
     * @param deviceId                   - device ID
     * @param DHCP_ID                    - DHCP ID
     * @param IPaddress                  - an IP Address
     * @param SMaddress                  - a subnet address
     * @param GATEWAY_ADDRESS            - gateway address
     * @param PRIMARY_DNS_ADDRESS        - a primary DNS address
     * @param SecondDNSAddress           - secondary DNS address
     * @param NETWORK_INTEGRITY_CHECK_ID - network integrity check ID
     * @return return listener {@link WebAPIStatusListener}
     */
    private WebAPIStatusListener createApiStatusListener(String deviceId, String DHCP_ID, String IPaddress,
                                                         String SMaddress, String GATEWAY_ADDRESS, String PRIMARY_DNS_ADDRESS,
                                                         String SecondDNSAddress, String NETWORK_INTEGRITY_CHECK_ID)
    {
        // Passes every request parameter in so that falseStatus can resend the identical request.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args != null) {
                    try {
                        // Index 0 holds the server message and index 1 the result code; a missing
                        // or non-String entry throws, and the catch below only logs it, so no
                        // dialog appears.
                        String message = (String) args[0];
                        String resultCode = (String) args[1];
                        // Code 9000 replaces the server text with the "changes in progress"
                        // message and 9001 with the "device offline" message; any other code shows
                        // the server text unchanged.
                        if (resultCode.equalsIgnoreCase("9000")) {
                            message = getApplication().getResources().getString(R.string.your_configuration_changes_are_in_progress);
                        } else if (resultCode.equalsIgnoreCase("9001")) {
                            message = getApplication().getResources().getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online);
                        }
                        // The screen finishes only when the user taps OK on this dialog.
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                                message, activity.getResources().getString(R.string.ok),
                                new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfPositive() {
                                        activity.finish();
                                    }

                                    @Override
                                    public void onClickOfNegative() {
                                    }
                                }, false);
                    } catch (Exception ex) {
                        NetgearUtils.showLog(TAG, "print exception res  : " + ex.getMessage());
                    }
                } else {

                    NetgearUtils.showErrorLog(TAG, " Arguments are null");
                }
            }

            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (null != args) {
                    // Shows the server's failure text with no listener, so the user stays on the
                    // screen to retry or edit.
                    String message = (String) args[0];
                    NetgearUtils.showLog(TAG, " Response : " + message);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            message, activity.getResources().getString(R.string.ok),
                            null, true);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                // Index 3 carries the resend flag; with null args no resend happens.
                boolean needToResend = args != null && (boolean) args[3];
                if (needToResend) {
                    // Resends while the progress dialog stays visible; each resend builds a new
                    // listener with the same values, so repeated resend flags repeat the POST.
                    sendIpSettings(deviceId, DHCP_ID, IPaddress, SMaddress, GATEWAY_ADDRESS, PRIMARY_DNS_ADDRESS,
                            SecondDNSAddress, NETWORK_INTEGRITY_CHECK_ID);
                } else {
                    // With null args the progress dialog is hidden and nothing else is shown.
                    NetgearUtils.hideProgressDialog();
                    if (null != args) {
                        String message = (String) args[0];
                        NetgearUtils.showErrorLog(TAG, " API response not found ");

                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(message)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(customDialogBuilder);
                    }
                }
            }
        };
    }

    /**
     * Back never calls super; the screen closes only through the finish paths of saveSettings or
     * its dialogs.
     */
    @Override
    public void onBackPressed() {
        saveSettings(false);
    }

    /**
     * Save setting for DHCP, IP Address, Subnet Mask, Gateway Address, Primary Dns and Secondary DNS
     *
     * @param isFromSaveBtnClicked - true, if call from Save button click, otherwise false.
     */
    private void saveSettings(boolean isFromSaveBtnClicked) {
        // Reads all five fields trimmed, so leading or trailing spaces never count as a change.
        NetgearUtils.keyboardDown(activity);
        String IPaddress = CommonCodeUtils.getText(ip_address).trim();
        String SMaddress = CommonCodeUtils.getText(subnet_mask).trim();
        String PRIMARY_DNS_ADDRESS = CommonCodeUtils.getText(primary_dns_server).trim();
        String GATEWAY_ADDRESS = CommonCodeUtils.getText(default_gateway).trim();
        String SECONDARY_DNS_ADDRESS = CommonCodeUtils.getText(secondary_dns_server).trim();
        // The switch state picks between two resource strings; the same string becomes
        // dhcpClientStatus in the device request, and the airBridge request derives its boolean
        // from it.
        String DHCP_ID = (dhcp_address_range_switch.isChecked() ?
                activity.getResources().getString(R.string._11) : activity.getResources().getString(R.string._0));
        // Always the same resource value; there is no input for this setting on the screen.
        String NETWORK_INTEGRITY_CHECK_ID = activity.getResources().getString(R.string._0);

        boolean isGatewayOrSecondaryDnsChanged = false;
        if (ipSetting != null) {
            NetgearUtils.showLog(TAG, "ipSettingsModel not null");

            String dhcpStatus = ipSetting.getDhcpClientStatus();
            // The gateway and secondary DNS are compared on every call. The other four flags are
            // recomputed only when their field is non-empty, so an emptied field keeps
            // whatever value the flag had from an earlier call.
            if (!dhcpStatus.isEmpty())
                isDHCPChanged = !dhcpStatus.equals(DHCP_ID);
            if (!IPaddress.isEmpty())
                isIPAddressChanged = !IPaddress.equals(ipSetting.getIpAddress());
            if (!SMaddress.isEmpty())
                isSubnetChanged = !SMaddress.equals(ipSetting.getIpSubnetMask());
            if (!PRIMARY_DNS_ADDRESS.isEmpty())
                isPrimaryDnsServerChanged = !PRIMARY_DNS_ADDRESS.equals(ipSetting.getPrimaryDnsServerAddress());
            isGatewayOrSecondaryDnsChanged = !GATEWAY_ADDRESS.equals(ipSetting.getDefaultGateway())
                    || !SECONDARY_DNS_ADDRESS.equals(ipSetting.getSecondaryDnsServerAddress());

        }
        // If ipSetting is null, every flag keeps its earlier value, which is false on the first
        // call, so this falls to the "no changes" branch and finishes.
        if (isIPAddressChanged || isSubnetChanged || isPrimaryDnsServerChanged || isDHCPChanged
                || isGatewayOrSecondaryDnsChanged) {
            if (validateInputs(ip_address, ipAddress_layout,
                    subnet_mask, subnet_layout,
                    default_gateway, defaultgateway_layout,
                    primary_dns_server, primarydns_layout,
                    secondary_dns_server, secondarydns_layout)) {
                // The gateway/secondary-DNS change is folded into the primary DNS flag, so a
                // change to only those fields still passes the change check in saveIfValid.
                if (isFromSaveBtnClicked) {
                    saveIfValid(isIPAddressChanged, isSubnetChanged, isPrimaryDnsServerChanged || isGatewayOrSecondaryDnsChanged, isDHCPChanged, PRIMARY_DNS_ADDRESS, IPaddress,
                            SMaddress, NETWORK_INTEGRITY_CHECK_ID, DHCP_ID, GATEWAY_ADDRESS,
                            SECONDARY_DNS_ADDRESS, isFromSaveBtnClicked);
                } else {
                    // On back with valid changes, asks Save or Discard; Save runs saveIfValid with
                    // the values captured here.
                    CustomDialogUtils.customChoiceDialog(activity,
                            activity.getResources().getString(R.string.changes_will_not_be_able_to_save),
                            activity.getResources().getString(R.string.changes_will_not_be_able_to_save_msg),
                            activity.getResources().getString(R.string.save), activity.getResources().getString(R.string.DISCARD),
                            createSaveChoiceListener(isIPAddressChanged, isSubnetChanged, isPrimaryDnsServerChanged || isGatewayOrSecondaryDnsChanged,
                                    isDHCPChanged, PRIMARY_DNS_ADDRESS, IPaddress, SMaddress,
                                    NETWORK_INTEGRITY_CHECK_ID, DHCP_ID, GATEWAY_ADDRESS,
                                    SECONDARY_DNS_ADDRESS, isFromSaveBtnClicked));

                }
            } else if (!isFromSaveBtnClicked) {
                activity.finish();
            }
        } else {
            // Reached even from the Save button, so tapping Save with nothing changed closes the
            // screen.
            NetgearUtils.showErrorLog(TAG, " No changes done.");
            activity.finish();
        }
    }

    /**
     * @param isIPAddressChanged         - true, if IP Address is changed, otherwise false.
     * @param isSubnetChanged            - true, if Subnet Mask is changed, otherwise false.
     * @param isPrimaryDnsServerChanged  - true, if primary DNS is changed, otherwise false.
     * @param isDHCPChanged              - true, if DHCP is changed, otherwise false.
     * @param PRIMARY_DNS_ADDRESS        - a primary DNS address.
     * @param IPaddress                  - an IP Address.
     * @param SMaddress                  - a subnet address.
     * @param NETWORK_INTEGRITY_CHECK_ID - network integrity check id.
     * @param DHCP_ID                    - DHCP ID
     * @param GATEWAY_ADDRESS            - gateway address
     * @param SECONDARY_DNS_ADDRESS      - secondary DNS address
     * @param isFromSaveBtnClicked       - true, if call from save button, otherwise false.
     */
    private void saveIfValid(boolean isIPAddressChanged, boolean isSubnetChanged, boolean isPrimaryDnsServerChanged, boolean isDHCPChanged,
                             String PRIMARY_DNS_ADDRESS,
                             String IPaddress,
                             String SMaddress,
                             String NETWORK_INTEGRITY_CHECK_ID,
                             String DHCP_ID,
                             String GATEWAY_ADDRESS,
                             String SECONDARY_DNS_ADDRESS, boolean isFromSaveBtnClicked) {
        // Runs at Save time or from the back dialog; with no flag set, Save only logs and back
        // closes the screen.
        if (isIPAddressChanged || isSubnetChanged || isPrimaryDnsServerChanged || isDHCPChanged) {
            // With DHCP on, the address checks below are skipped and the field values are sent as
            // they are.
            if (dhcp_address_range_switch.isChecked()) {
                sendIpSettings(device_ID, DHCP_ID, IPaddress, SMaddress, GATEWAY_ADDRESS, PRIMARY_DNS_ADDRESS,
                        SECONDARY_DNS_ADDRESS, NETWORK_INTEGRITY_CHECK_ID);
            } else if (IPaddress.equalsIgnoreCase(GATEWAY_ADDRESS)) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                        activity.getString(R.string.ipAddress_defult_gateways_cannot_be_same),
                        activity.getResources().getString(R.string.ok), null, true);
            } else {
                // Runs both addresses through the same helper with the user's subnet mask; the
                // save goes ahead only when the two results are equal.
                long ipForLength = NetgearUtils.compareIPAndSubnetForSameDomain(IPaddress, SMaddress);
                long dgForLength = NetgearUtils.compareIPAndSubnetForSameDomain(GATEWAY_ADDRESS, SMaddress);

                if (ipForLength == dgForLength) {
                    sendIpSettings(device_ID, DHCP_ID, IPaddress, SMaddress, GATEWAY_ADDRESS, PRIMARY_DNS_ADDRESS,
                            SECONDARY_DNS_ADDRESS, NETWORK_INTEGRITY_CHECK_ID);

                } else {
                    // The error message is formatted with the subnet mask the user entered.
                    String msg = String.format(activity.getString(R.string.ipAddress_defult_gateways_not_in_same_domain), SMaddress);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            msg, activity.getResources().getString(R.string.ok), null, true);
                }
            }
       } else {
            if (isFromSaveBtnClicked) {
                NetgearUtils.showErrorLog(TAG, "No changes detected & save button clicked.");
            } else {
                NetgearUtils.showErrorLog(TAG, "No changes detected & back button clicked.");
                activity.finish();
            }
        }
    }

    /**
     * @param deviceID                   - a device ID
     * @param DHCP_ID                    - DHCP client status of the switch
     * @param IPaddress                  - new IP Address
     * @param SMaddress                  - new subnet mask address.
     * @param GATEWAY_ADDRESS            - new gateway Address.
     * @param PRIMARY_DNS_ADDRESS        - new primary DNS address.
     * @param SECONDARY_DNS_ADDRESS      - new secondary DNS address.
     * @param NETWORK_INTEGRITY_CHECK_ID - new network integrity check ID.
     */
    private void sendIpSettings(String deviceID, String DHCP_ID, String IPaddress,
                                String SMaddress, String GATEWAY_ADDRESS, String PRIMARY_DNS_ADDRESS, String SECONDARY_DNS_ADDRESS, String NETWORK_INTEGRITY_CHECK_ID) {

        // Offline, the user gets an alert and nothing is queued or retried.
        if (NetgearUtils.isOnline(activity)) {
            try {
                String apiUrl;
                JSONObject jObjRequest;
                int headerType;
                // This check ignores case, while onCreate and manageHeaderView compare nodeType
                // case-sensitively.
                if ("airBridge".equalsIgnoreCase(nodeType)) {
                    jObjRequest = buildAirBridgeRequest(DHCP_ID, IPaddress, SMaddress, GATEWAY_ADDRESS, PRIMARY_DNS_ADDRESS,
                            SECONDARY_DNS_ADDRESS);
                    // The airBridge URL takes the deviceID argument and ends with the device,
                    // while the device URL below uses the device_ID field and ends with the cloud
                    // ID.
                    apiUrl = (AppConstants.WEBSERVICE_API_URL + "airBridge/v1/" + dataManager.getUserOneCloudID() + "/" +
                            deviceID).trim();
                    // Header type 4 goes with airBridge and 3 with other devices; callAPI receives
                    // it through the builder.
                    headerType = 4;
                } else {
                    jObjRequest = buildDeviceRequest(DHCP_ID, IPaddress, SMaddress, GATEWAY_ADDRESS, PRIMARY_DNS_ADDRESS,
                            SECONDARY_DNS_ADDRESS, NETWORK_INTEGRITY_CHECK_ID);
                    apiUrl = (AppConstants.WEBSERVICE_API_URL + "device/v2/config/" + this.device_ID + "/AP/ipSetting/" +
                            dataManager.getUserOneCloudID()).trim();
                    headerType = 3;
                }

                NetgearUtils.showLog(TAG, "" + jObjRequest);
                NetgearUtils.showLog(TAG, "Set IPsetting API Url : " + apiUrl + "\n Request : \n" + jObjRequest);

                // Posts the JSON body with a blocking "saving" loader; the listener's callbacks
                // hide it.
                callAPI(new ApiJsonObjectRequestBuilder.Builder()
                                .methodType(Request.Method.POST)
                                .url(apiUrl)
                                .jObjRequest(jObjRequest)
                                .isShowDialog(true)
                                .loaderMsg(getResources().getString(R.string.saving_ip_settings))
                                .contentType("application/json")
                                .headerType(headerType)
                                .build(),
                        createApiStatusListener(deviceID, DHCP_ID, IPaddress, SMaddress, GATEWAY_ADDRESS,
                                PRIMARY_DNS_ADDRESS, SECONDARY_DNS_ADDRESS, NETWORK_INTEGRITY_CHECK_ID)
                );
            } catch (Exception ex) {
                // Any exception while building or queuing is only logged, so no request goes out
                // and the user sees nothing.
                NetgearUtils.showErrorLog(TAG, "print exception : " + ex.getMessage());
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Takes the result of both load paths; clears both loaders first so they also disappear when
     * the data is null.
     */
    private void populateIpSettings(ApIpSettingsModel.IpSetting ipSetting) {
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        NetgearUtils.hideProgressDialog();
        new ApIpSettingsModel.IpSetting();
        this.ipSetting = ipSetting;
        // With null data the fields, watchers and ipSetting baseline are left empty, but the
        // button and permission handling below still run.
        if (null != ipSetting) {
            subnet_mask.setText(ipSetting.getIpSubnetMask());
            primary_dns_server.setText(this.ipSetting.getPrimaryDnsServerAddress());
            ip_address.setText(this.ipSetting.getIpAddress());
            default_gateway.setText(this.ipSetting.getDefaultGateway());
            secondary_dns_server.setText(this.ipSetting.getSecondaryDnsServerAddress());
            // Only the exact text "1" counts as DHCP on; any other status shows DHCP off with
            // editable fields.
            if (this.ipSetting.getDhcpClientStatus().equals("1")) {

                dhcp_address_range_switch.setChecked(true);
                DhcpClientStatus = "1";
                ip_address.setEnabled(false);
                secondary_dns_server.setEnabled(false);
                primary_dns_server.setEnabled(false);
                subnet_mask.setEnabled(false);
                default_gateway.setEnabled(false);

            } else {

                dhcp_address_range_switch.setChecked(false);
                DhcpClientStatus = "0";
                ip_address.setEnabled(true);
                primary_dns_server.setEnabled(true);
                secondary_dns_server.setEnabled(true);
                subnet_mask.setEnabled(true);
                default_gateway.setEnabled(true);

            }
            // Attaches watchers only after the fields are filled, so loading the values does not
            // itself run enableDisableSaveButton; each reload adds five more watchers.
            clearInputFocus();
            addTextWatchers();
        } else {
            NetgearUtils.showErrorLog(TAG, " ipSettingsModel is null ");

        }

        // Save starts disabled after every load, until the text watchers
        // change it.
        save_btn.setEnabled(false);
        // setInputsEnabled below also touches the switch and Save, so the two calls after it set
        // their final state.
        save_btn.setBackgroundResource(R.drawable.blue_button_filled_background);

        boolean isShowBtn = NetgearUtils.isWritable(activity, false);
        // The switch follows the write-permission result. The address inputs stay editable only
        // when the user may write and DHCP is off, and Save stays disabled.
        setInputsEnabled(isShowBtn && !dhcp_address_range_switch.isChecked());
        dhcp_address_range_switch.setEnabled(isShowBtn);
        save_btn.setEnabled(false);
    }

    /**
     * Validate IP, Subnet, Primary DNS, Secondary DNS, default gateway address
     *
     * @param ip_address                  - edit text for IP
     * @param ip_address_layout           - textInputLayout for IP
     * @param subnet_mask                 - edit text for Subnet
     * @param subnet_layout               - textInputLayout for Subnet
     * @param default_gateway             - edit text for Default gateway
     * @param defaultgateway_layout       - textInputLayout for Default gateway
     * @param primary_dns_server          - edit text for Primary DNS
     * @param primarydns_layout           - textInputLayout for Primary DNS
     * @param secondary_dns_server        - edit text for secondary DNS
     * @param secondarydns_layout         - textInputLayout for secondary DNS
     * @return  - true, if all entered addresses are valid, otherwise false.
     */
    private boolean validateInputs(TextInputEditText ip_address,
                                   TextInputLayout ip_address_layout,
                                   TextInputEditText subnet_mask,
                                   TextInputLayout subnet_layout,
                                   TextInputEditText default_gateway,
                                   TextInputLayout defaultgateway_layout,
                                   TextInputEditText primary_dns_server,
                                   TextInputLayout primarydns_layout,
                                   TextInputEditText secondary_dns_server,
                                   TextInputLayout secondarydns_layout)
    {

        // Checks all five fields instead of stopping at the first failure, so each invalid field
        // shows its own error at once.
        boolean result = true;
        String Smaddress = CommonCodeUtils.getText(subnet_mask).trim();
        String DefaultGatewayADDRESS = CommonCodeUtils.getText(default_gateway).trim();
        String primary_dns_Address = CommonCodeUtils.getText(primary_dns_server).trim();
        String secondary_dns_Address = CommonCodeUtils.getText(secondary_dns_server).trim();
        String IPAddress = CommonCodeUtils.getText(ip_address).trim();


        // A field fails when it is empty or isIPAddressValidate rejects it. Every field is checked
        // even when DHCP is on, so an empty disabled field still blocks saving.
        if ((IPAddress.isEmpty()) || (!NetgearUtils.isIPAddressValidate(IPAddress))) {
            ip_address_layout.setErrorEnabled(true);
            ip_address_layout.setError(activity.getResources().getString(R.string.enter_valid_ip_address));
            result = false;
        } else {
            ip_address_layout.setError(null);
            ip_address_layout.setErrorEnabled(false);
        }
        if ((Smaddress.isEmpty()) || (!NetgearUtils.isIPAddressValidate(Smaddress))) {
            subnet_layout.setErrorEnabled(true);
            subnet_layout.setError(activity.getResources().getString(R.string.enter_valid_subnet_mask));
            result = false;
        } else {
            subnet_layout.setError(null);
            subnet_layout.setErrorEnabled(false);
        }

        if ((DefaultGatewayADDRESS.isEmpty()) || (!NetgearUtils.isIPAddressValidate(DefaultGatewayADDRESS))) {
            defaultgateway_layout.setErrorEnabled(true);
            defaultgateway_layout.setError(activity.getResources().getString(R.string.enter_valid_gateway_address));
            result = false;
        } else {
            defaultgateway_layout.setError(null);
            defaultgateway_layout.setErrorEnabled(false);
        }

        if ((primary_dns_Address.isEmpty()) || (!NetgearUtils.isIPAddressValidate(primary_dns_Address))) {
            primarydns_layout.setErrorEnabled(true);
            primarydns_layout.setError(activity.getResources().getString(R.string.enter_valid_dns_server));
            result = false;
        } else {
            primarydns_layout.setError(null);
            primarydns_layout.setErrorEnabled(false);
        }

        if ((secondary_dns_Address.isEmpty()) || (!NetgearUtils.isIPAddressValidate(secondary_dns_Address))) {
            secondarydns_layout.setErrorEnabled(true);
            secondarydns_layout.setError(activity.getResources().getString(R.string.enter_valid_dns_server));
            result = false;
        } else {
            secondarydns_layout.setError(null);
            secondarydns_layout.setErrorEnabled(false);
        }

        // True only when all five fields passed; a passing field also has any earlier error
        // cleared.
        return result;
    }

    /**
     * Handles switch changes from the user and from the setChecked calls in populateIpSettings and
     * below; either way it ends by recomputing the Save state.
     */
    private void onDhcpToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            clearErrors();
            if (ipSetting != null) {
                // Reloads the stored values into the fields, dropping unsaved edits, and reruns
                // the write-permission check. The disabling below must come after it, because
                // populateIpSettings enables the address inputs when the user may write and the
                // stored setting has DHCP off.
                populateIpSettings(ipSetting); // to check isWritable check
            }
            dhcp_address_range_switch.setChecked(true);
            ip_address.setEnabled(false);
            subnet_mask.setEnabled(false);
            primary_dns_server.setEnabled(false);
            default_gateway.setEnabled(false);
            secondary_dns_server.setEnabled(false);
        } else {
            dhcp_address_range_switch.setChecked(false);
            ip_address.setEnabled(true);
            subnet_mask.setEnabled(true);
            primary_dns_server.setEnabled(true);
            secondary_dns_server.setEnabled(true);
            default_gateway.setEnabled(true);
        }
        // The switch now differs from DhcpClientStatus whenever the user flipped it, so Save
        // becomes enabled even if no text changed.
        enableDisableSaveButton();
    }

    /**
     * Enables Save only when at least one field or the DHCP switch differs from the loaded
     * baseline, so undoing every edit disables it again.
     */
    private void enableDisableSaveButton() {
        String Smaddress = CommonCodeUtils.getText(subnet_mask).trim();
        String DefaultGatewayADDRESS = CommonCodeUtils.getText(default_gateway).trim();
        String IPadderess = CommonCodeUtils.getText(ip_address).trim();
        String PrimaryDNSADDRESS = CommonCodeUtils.getText(primary_dns_server).trim();
        String secondary_dns_Address = CommonCodeUtils.getText(secondary_dns_server).trim();
        String oldSMAddress = "", oldDGAddress = "", oldPrimaryDNSAddress = "", oldSecondryDns = "",
                oldIpAddress = "";
        // Without a baseline the old values stay empty, so Save stays disabled only while every
        // field is blank.
        if (ipSetting != null) {
            oldPrimaryDNSAddress = ipSetting.getPrimaryDnsServerAddress();
            oldSecondryDns = ipSetting.getSecondaryDnsServerAddress();
            oldSMAddress = ipSetting.getIpSubnetMask();
            oldDGAddress = ipSetting.getDefaultGateway();
            oldIpAddress = ipSetting.getIpAddress();
        }
        String oldDHCPStatus = "";
        // Turns the switch into "1" or "0" to match the form of DhcpClientStatus.
        if (dhcp_address_range_switch != null && dhcp_address_range_switch.isChecked()) {
            oldDHCPStatus = "1";
        } else {
            oldDHCPStatus = "0";
        }
        if (Smaddress.equalsIgnoreCase(oldSMAddress) && DefaultGatewayADDRESS.equalsIgnoreCase(oldDGAddress)
                && IPadderess.equalsIgnoreCase(oldIpAddress) && PrimaryDNSADDRESS.equalsIgnoreCase(oldPrimaryDNSAddress)
                && secondary_dns_Address.equalsIgnoreCase(oldSecondryDns) && oldDHCPStatus.equalsIgnoreCase(DhcpClientStatus)) {
            save_btn.setEnabled(false);
        } else {
            save_btn.setEnabled(true);

        }
        save_btn.setBackgroundResource(R.drawable.blue_button_filled_background);
    }

    private void onSaveClicked(View view) {
        saveSettings(true);
    }

    /**
     * Reads only the extras that are present, so a missing one leaves the field's default: an
     * empty string, or null for device_ip.
     */
    private void getIntentValues() {
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra("deviceName")) {
                device_name = getIntent().getStringExtra("deviceName");
            }
            if (intent.hasExtra("deviceId")) {
                device_ID = getIntent().getStringExtra("deviceId");
            }
            // The LAN-settings object arrives as a Serializable extra and is used only on the
            // airBridge path.
            if (intent.hasExtra("device_ip")) {
                device_ip = (AirBridgeDeviceInfoResponse.DetailsBean.DeviceLANIPSettingsBean)
                        intent.getSerializableExtra("device_ip");
            }
            if (intent.hasExtra("deviceType")) {
                nodeType = intent.getStringExtra("deviceType");
            }
        }
    }

    /**
     * Starts the fetch for non-airBridge devices; the header loader shown here is cleared in
     * populateIpSettings or handleErrorMessage.
     */
    private void fetchIpSettings() {
        if (NetgearUtils.isOnline(activity)) {
            HeaderViewManager.getInstance().setProgressLoader(true, true);
            ipSettingsViewModel.getApIpSettingApi(device_ID);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok),
                    null, true);
        }
    }

    /**
     * Initialize Header view along with left and right side Button
     */
    private void manageHeaderView() {
        // The left header button runs saveSettings(false), behaving exactly like the system back
        // button.
        HeaderViewManager.getInstance()
                .initializeMultiTitleHeaderView(activity, null,
                        false, createHeaderClickListener());

        // airBridge shows a fixed LAN IP title with the device name below it; other devices show
        // the device name over the selected network.
        if ("airBridge".equals(nodeType)) {
            HeaderViewManager.getInstance()
                    .setHeading(true, getString(R.string.lan_ip_4));
            HeaderViewManager.getInstance()
                    .setSubHeading(true, device_name);
        } else {
            HeaderViewManager.getInstance()
                    .setHeading(true, device_name);
            HeaderViewManager.getInstance()
                    .setSubHeading(true,
                            SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        }

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);

    }

    /**
     * Called after the fields are filled in populateIpSettings.
     */
    private void clearInputFocus() {
        ip_address.clearFocus();
        subnet_mask.clearFocus();
        primary_dns_server.clearFocus();
        default_gateway.clearFocus();
    }

    /**
     * Copies the intent's LAN values into the same IpSetting type the fetch path produces, so
     * populateIpSettings, change detection and the Save state work the same for both.
     */
    private ApIpSettingsModel.IpSetting createSettingFromLanInfo() {
        ApIpSettingsModel.IpSetting lanIpSetting = new ApIpSettingsModel.IpSetting();
        lanIpSetting.setDhcpClientStatus(device_ip.getDhcpEnabled());
        lanIpSetting.setIpAddress(device_ip.getLanIp());
        lanIpSetting.setIpSubnetMask(device_ip.getLanSubnet());
        lanIpSetting.setDefaultGateway(device_ip.getLanGateway());
        lanIpSetting.setPrimaryDnsServerAddress(device_ip.getLanPrimaryDns());
        lanIpSetting.setSecondaryDnsServerAddress(device_ip.getLanSecondaryDns());
        return lanIpSetting;
    }

    /**
     * Builds {"lanIPSettings": {...}} for the airBridge endpoint, with DHCP sent as a boolean
     * instead of the status string.
     */
    private JSONObject buildAirBridgeRequest(String isDHCP, String ipAddress, String subnetMask,
                                             String gatewayAddress, String primaryDns, String secondaryDns) {
        JSONObject jObjRequest = new JSONObject();
        try {
            JSONObject lanIpSettings = new JSONObject();
            // True only for the exact string "1"; any other switch value sends false.
            boolean dhcpEnabled = "1".equals(isDHCP);
            lanIpSettings.put("type", 1004);
            lanIpSettings.put("dhcpEnabled", dhcpEnabled);
            lanIpSettings.put("lanIp", ipAddress);
            lanIpSettings.put("lanSubnet", subnetMask);
            lanIpSettings.put("lanGateway", gatewayAddress);
            lanIpSettings.put("lanPrimaryDns", primaryDns);
            lanIpSettings.put("lanSecondaryDns", secondaryDns);
            jObjRequest.put("lanIPSettings", lanIpSettings);
        } catch (Exception e) {
            // On a JSON error the partly filled object is still returned and sent.
            NetgearUtils.showErrorLog(TAG, "printing exception: " + e.getMessage());
        }
        return jObjRequest;
    }

    /**
     * Builds {"deviceInfo": {"command": {"type": 3, "system": {"basicSettings": {...}}}}}, with
     * every value passed through as the string given.
     */
    private JSONObject buildDeviceRequest(String DHCP_ID, String IPaddress, String SMaddress,
                                         String GATEWAY_ADDRESS, String PRIMARY_DNS_ADDRESS,
                                         String SECONDARY_DNS_ADDRESS, String NETWORK_INTEGRITY_CHECK_ID) {
        JSONObject jObjRequest = new JSONObject();
        try {
            JSONObject basicSettingsJSON = new JSONObject();
            basicSettingsJSON.put("dhcpClientStatus", DHCP_ID);
            basicSettingsJSON.put("ipAddr", IPaddress);
            basicSettingsJSON.put("netmaskAddr", SMaddress);
            basicSettingsJSON.put("gatewayAddr", GATEWAY_ADDRESS);
            basicSettingsJSON.put("priDnsAddr", PRIMARY_DNS_ADDRESS);
            basicSettingsJSON.put("sndDnsAddr", SECONDARY_DNS_ADDRESS);
            basicSettingsJSON.put("networkIntegralityCheck", NETWORK_INTEGRITY_CHECK_ID);

            JSONObject systemJSON = new JSONObject();
            systemJSON.put("basicSettings", basicSettingsJSON);

            JSONObject commandJSON = new JSONObject();
            commandJSON.put("type", 3);
            commandJSON.put("system", systemJSON);

            JSONObject deviceInfoJsonObject = new JSONObject();
            deviceInfoJsonObject.put("command", commandJSON);
            jObjRequest.put("deviceInfo", deviceInfoJsonObject);
        } catch (Exception e) {
            // As with the airBridge body, a failure here returns whatever was added before it.
            NetgearUtils.showErrorLog(TAG, "print exception message: " + e.getMessage());
        }
        return jObjRequest;
    }

    /**
     * Each watcher only reruns enableDisableSaveButton after any edit in its field.
     */
    private void addTextWatchers() {
        subnet_mask.addTextChangedListener(new IpTextWatcher());
        primary_dns_server.addTextChangedListener(new IpTextWatcher());
        ip_address.addTextChangedListener(new IpTextWatcher());
        secondary_dns_server.addTextChangedListener(new IpTextWatcher());
        default_gateway.addTextChangedListener(new IpTextWatcher());
    }

    /**
     * Sets the switch, all five fields and Save together; populateIpSettings then overrides the
     * switch and Save.
     */
    private void setInputsEnabled(boolean enabled) {
        dhcp_address_range_switch.setEnabled(enabled);
        ip_address.setEnabled(enabled);
        subnet_mask.setEnabled(enabled);
        default_gateway.setEnabled(enabled);
        primary_dns_server.setEnabled(enabled);
        secondary_dns_server.setEnabled(enabled);
        save_btn.setEnabled(enabled);
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Same path as onBackPressed, so the prompt to save or discard appears here too.
                saveSettings(false);
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    /**
     * Looks up the views and wires the listeners; it must run before any populate call, because
     * populateIpSettings uses every view found here.
     */
    private void initViews() {
        // Registers this activity to receive the view model's errors through handleErrorMessage.
        ipSettingsViewModel.setNavigator(this);

        subnet_layout = (TextInputLayout) findViewById(R.id.layout_subnet_mask);
        defaultgateway_layout = (TextInputLayout) findViewById(R.id.layout_default_gateway_address);
        primarydns_layout = (TextInputLayout) findViewById(R.id.layout_primary_dns_server);
        secondarydns_layout = (TextInputLayout) findViewById(R.id.layout_secondary_dns_server);
        ipAddress_layout = (TextInputLayout) findViewById(R.id.layout_ip_address);
        ip_address = (TextInputEditText) findViewById(R.id.ip_address);
        dhcp_address_range_switch = (SwitchCompat) findViewById(R.id.dhcp_address_range);
        subnet_mask = (TextInputEditText) findViewById(R.id.subnet_mask);
        primary_dns_server = findViewById(R.id.primary_dns_server);
        default_gateway = findViewById(R.id.default_gateway_address);
        secondary_dns_server = findViewById(R.id.secondary_dns_server);

        save_btn = (Button) findViewById(R.id.saveBtn);
        save_btn.setVisibility(View.VISIBLE);
        // Save starts disabled until the data loads and something differs from it.
        save_btn.setEnabled(false);
        save_btn.setBackgroundResource(R.drawable.blue_button_filled_background);

        save_btn.setOnClickListener(v -> APIPSettings.this.onSaveClicked(v));
        dhcp_address_range_switch.setOnCheckedChangeListener((c, isChecked) -> APIPSettings.this.onDhcpToggled(c, isChecked));
    }

    /**
     * Clears errors on the five layouts and on four of the edit texts; used when DHCP is switched
     * on.
     */
    private void clearErrors() {
        subnet_layout.setError(null);
        defaultgateway_layout.setError(null);
        primarydns_layout.setError(null);
        secondarydns_layout.setError(null);
        ipAddress_layout.setError(null);
        subnet_mask.setError(null);
        primary_dns_server.setError(null);
        ip_address.setError(null);
        default_gateway.setError(null);
    }

    /**
     * Session or connectivity error codes go to the base class popup; loaded data goes straight to
     * populateIpSettings.
     */
    private void observeViewModel() {
        ipSettingsViewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        // The flag is still its initial true during onCreate, so the data observer is registered
        // there.
        if (isIpSettingScreenActive) {
            ipSettingsViewModel.getApIpSettingsData().observe(this, data -> populateIpSettings(data));
        }
    }

    /**
     * Receives view-model errors such as a failed fetch; after onPause they are ignored, otherwise
     * the loaders are cleared and obj[0] is shown as the message.
     */
    @Override
    public void handleErrorMessage(Object... obj) {
        if (isIpSettingScreenActive) {
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            NetgearUtils.hideProgressDialog();
            if (null != obj) {
                String message = (String) obj[0];
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                        message, activity.getResources().getString(R.string.ok), null, true);
            }
        }
    }

    /**
     * Attached by addTextWatchers to each input; only the after-change callback does any work.
     */
    private final class IpTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            enableDisableSaveButton();
        }
    }
}
