/*
 * Lets the user view and edit a NAS's IPv4 settings (address, subnet mask, gateway, DNS and a DHCP
 * switch) and submit them. onCreate reads a serial number, device name and a serialized
 * NetworkAggregateLinkCollectionModel from the intent. It then binds the views, fills the fields
 * from that model and builds the header. Text watchers and the switch listener keep the Save
 * button enabled only while the fields differ from the model. Save and back both go through
 * validation and saveInfoBeforeLeaving, which may construct a NASIPSettingAPIHandler. Its JSON
 * reply, and on success an embedded XML document, decides whether the activity finishes or shows
 * an error dialog.
 */
package com.android.netgeargenie.fragment.nas;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.NetworkAggregateLinkCollectionModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.XmlParser;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler.NASIPSettingAPIHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * Activity to set IP address of NAS.
 */

public class NASIPSettingsActivity extends BaseActivity {
    private static final String TAG = "NASIPSettingsActivity";
    /**
     * Set to this in onCreate and used as the context for dialogs, resources and the API handler,
     * so it is null until onCreate runs.
     */
    private Activity activity;
    /**
     * Current settings taken from the intent. They are the baseline that enableDisableSaveButton
     * and changesMade compare edits against, and the source of the existing IP passed to the API
     * handler. This stays null when the intent has no "nas_ip_settings_model" extra.
     */
    private NetworkAggregateLinkCollectionModel aggregateLinkModel;
    private Button saveButton;
    private TextInputLayout subnetMaskLayout;
    private TextInputLayout gatewayAddressLayout;
    private TextInputLayout dnsServerLayout;
    private TextInputLayout ipAddressLayout;
    private TextInputEditText subnetMaskInput;
    private TextInputEditText gatewayAddressInput;
    private TextInputEditText dnsServerInput;
    private SwitchCompat ipAddressSwitch;
    private TextInputEditText ipAddressInput;
    private EditText managementVlanInput;
    /**
     * Shown as the header heading by updateToolbarUI. It stays "" when the intent has no
     * "deviceName" extra.
     */
    private String deviceName = "";
    /**
     * Passed to the API handler with every save request.
     */
    private String strSerialNumber = "";
    /**
     * "1" when the model's iptype is "ipv4dhcp", otherwise "0". It stays "" when the model has no
     * iptype, and then changesMade counts any switch state as a change, since "" never equals "0"
     * or "1".
     */
    private String strDeviceDhcpStatus = "";
    /**
     * The same "1"/"0" encoding as the switch state, defaulting to "0". enableDisableSaveButton
     * compares it with the switch's current state.
     */
    private String ipAddressType = "0";

    /**
     * Drops focus from the subnet, gateway and DNS fields before onIpSwitchChanged disables them
     * in DHCP mode.
     */
    private
    void clearFocusOfView() {
        subnetMaskInput.clearFocus();
        gatewayAddressInput.clearFocus();
        dnsServerInput.clearFocus();
    }

    /**
     * Each watcher calls enableDisableSaveButton after a change. initView attaches them only after
     * it has written the model values into the fields, so those initial setText calls do not
     * trigger a recompute.
     */
    private void addTextWatchers() {
        subnetMaskInput.addTextChangedListener(new NASIPSettingsActivity.ViewTextWatcher(subnetMaskInput));
        gatewayAddressInput.addTextChangedListener(new NASIPSettingsActivity.ViewTextWatcher(gatewayAddressInput));
        ipAddressInput.addTextChangedListener(new NASIPSettingsActivity.ViewTextWatcher(ipAddressInput));
        managementVlanInput.addTextChangedListener(new NASIPSettingsActivity.ViewTextWatcher(managementVlanInput));
        dnsServerInput.addTextChangedListener(new NASIPSettingsActivity.ViewTextWatcher(dnsServerInput));
    }

    /**
     * Must run after setContentView and before initView, which writes into these views. The Save
     * button starts visible but disabled, and only enableDisableSaveButton or initView change that
     * later.
     */
    private void bindViews() {
        subnetMaskLayout = findViewById(R.id.layout_subnet_mask);
        gatewayAddressLayout = findViewById(R.id.layout_gateway_address);
        dnsServerLayout = findViewById(R.id.layout_dns_server);
        ipAddressLayout = findViewById(R.id.layout_ip_address);
        subnetMaskInput = findViewById(R.id.subnet_mask);
        gatewayAddressInput = findViewById(R.id.gateway_address);
        dnsServerInput = findViewById(R.id.dns_server);
        ipAddressSwitch = findViewById(R.id.ip_address_switch);
        ipAddressInput = findViewById(R.id.ip_address);
        managementVlanInput = findViewById(R.id.management_vlan);
        saveButton = findViewById(com.torvilor.insight.R.id.saveBtn);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        // Save clicks go to onSaveClicked, and switch toggles go to onIpSwitchChanged, including
        // the setChecked calls made in initView.
        saveButton.setOnClickListener(this::onSaveClicked);
        ipAddressSwitch.setOnCheckedChangeListener(this::onIpSwitchChanged);
    }

    private
    void enableDisableSaveButton() {
        String strEtSubnetMask = CommonCodeUtils.getText(subnetMaskInput).trim();
        String strEtGatewayAddress = CommonCodeUtils.getText(gatewayAddressInput).trim();
        String strEtIpAddress = CommonCodeUtils.getText(ipAddressInput).trim();
        String strEtDnsServer = CommonCodeUtils.getText(dnsServerInput).trim();
        String subnetMask = "";
        String gatewayAddress = "";
        String ip = "";
        String dnsAddress = "";
        // With no model, every baseline stays "". Any non-empty field or a checked switch then
        // enables Save.
        if (aggregateLinkModel != null) {
            subnetMask = aggregateLinkModel.getSubnet();
            gatewayAddress = aggregateLinkModel.getRouter();
            ip = aggregateLinkModel.getIp();
            if (aggregateLinkModel.getDnsList() != null && (!aggregateLinkModel.getDnsList().isEmpty())) {
                dnsAddress = aggregateLinkModel.getDnsIpAddress();
            } else {
                dnsAddress = "0.0.0.0";
            }

        }
        // Encodes the switch as "1"/"0" so it can be compared as a string with ipAddressType.
        String strIpSwitchNewStatus = (ipAddressSwitch != null && ipAddressSwitch.isChecked()) ? "1" : "0";

        if (strEtSubnetMask.equalsIgnoreCase(subnetMask) &&
                strEtGatewayAddress.equalsIgnoreCase(gatewayAddress) &&
                strEtIpAddress.equalsIgnoreCase(ip) &&
                strEtDnsServer.equalsIgnoreCase(dnsAddress) &&
                strIpSwitchNewStatus.equalsIgnoreCase(ipAddressType)) {
            // Both branches set the same background, so only the enabled state differs between
            // them.
            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);

        } else {
            saveButton.setEnabled(true);
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * Checked means DHCP mode: errors and focus are cleared and all five inputs are disabled,
     * because validation skips them in that mode. Unchecked re-enables the inputs for static
     * entry. The setChecked calls repeat the current state, and CompoundButton does not notify the
     * listener when the state is unchanged, so this does not recurse. The Save state is refreshed
     * afterwards either way.
     */
    private
    void onIpSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            clearInputErrors();
            clearFocusOfView();
            ipAddressSwitch.setChecked(true);
            ipAddressInput.setEnabled(false);
            gatewayAddressInput.setEnabled(false);
            managementVlanInput.setEnabled(false);
            subnetMaskInput.setEnabled(false);
            dnsServerInput.setEnabled(false);
        } else {
            ipAddressInput.setEnabled(true);
            gatewayAddressInput.setEnabled(true);
            managementVlanInput.setEnabled(true);
            subnetMaskInput.setEnabled(true);
            dnsServerInput.setEnabled(true);
            ipAddressSwitch.setChecked(false);
        }
        enableDisableSaveButton();
    }

    /**
     * Each extra is read only when present, so a missing one keeps its default ("" or a null
     * model). This must run before initView and updateToolbarUI, which read these values.
     */
    private
    void getIntentValues() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("serialNo")) {
                strSerialNumber = getIntent().getStringExtra("serialNo");
            }
            if (getIntent().hasExtra("deviceName")) {
                deviceName = getIntent().getStringExtra("deviceName");
            }
            if (getIntent().hasExtra("nas_ip_settings_model")) {
                // The model arrives as a Serializable extra and is cast back to its type.
                aggregateLinkModel = (NetworkAggregateLinkCollectionModel) getIntent().getSerializableExtra("nas_ip_settings_model");
            }
        }
    }

    /**
     * Expects response[0] to be a JSONObject holding "response" (message, status, responseCode)
     * and "nasDeviceInfo.readyCloudResponse" (ipSettingsResponse, errorMessage). A true status
     * with a non-empty ipSettingsResponse goes on to XML parsing; every other case shows a dialog.
     * Any exception here, such as a JSONException or a failed cast, is only logged, and no dialog
     * appears.
     */
    private void handleIpSettingsResponse(Object[] response) {

        try {
            // The progress dialog is hidden before parsing, so it closes even if parsing throws.
            NetgearUtils.hideProgressDialog();
            if (response != null) {
                JSONObject resultObject = (JSONObject) response[0];
                if (resultObject != null) {
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    String message = "", strErrorCode = "";
                    // status defaults to false, so a reply without "response" or "status" takes
                    // the failure branch below.
                    boolean status = false;
                    String errorMessage = "";
                    if (resultObject.has("response")) {
                        JSONObject responseObject = resultObject.getJSONObject("response");
                        if (responseObject != null) {
                            if (responseObject.has("message")) {
                                message = responseObject.getString("message");
                            }
                            if (responseObject.has("status")) {
                                status = responseObject.getBoolean("status");
                            }
                            if (responseObject.has("responseCode")) {
                                strErrorCode = responseObject.getString("responseCode");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "responseObject null");
                        }
                    }
                    // The success branch only says the request was accepted; the XML in
                    // ipSettingsResponse decides the actual outcome.
                    if (status) {
                        NetgearUtils.hideProgressDialog();
                        if (resultObject.has("nasDeviceInfo")) {
                            JSONObject nasDeviceInfo = resultObject.getJSONObject("nasDeviceInfo");
                            if (nasDeviceInfo != null) {
                                if (nasDeviceInfo.has("readyCloudResponse")) {
                                    JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");
                                    if (readyCloudResponse != null) {
                                        String ipSettingsResponse = "";
                                        if (readyCloudResponse.has("ipSettingsResponse")) {
                                            ipSettingsResponse = readyCloudResponse.getString("ipSettingsResponse");
                                        }

                                        if (readyCloudResponse.has("errorMessage")) {
                                            errorMessage = readyCloudResponse.getString("errorMessage");
                                        }
                                        // An empty ipSettingsResponse, even with status true, is
                                        // treated as an error and shown in a dialog.
                                        if (!ipSettingsResponse.isEmpty()) {
                                            handleXmlResponse(ipSettingsResponse);
                                        } else {
                                            String ipErrorMessage = "";
                                            // A responseCode of "5000" replaces the server text
                                            // with the offline message. For example, code "5000"
                                            // with errorMessage "timeout" shows strNasOfflineText,
                                            // while any other code shows "timeout".
                                            if ("5000".equalsIgnoreCase(strErrorCode)) {
                                                ipErrorMessage = activity.getResources().getString(R.string.strNasOfflineText);
                                            } else {
                                                ipErrorMessage = errorMessage;
                                            }
                                            // This dialog has no listener, so the activity stays
                                            // open and the user can edit and save again.
                                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false, ipErrorMessage, true, activity.getResources().getString(R.string.ok), true, null, true);
                                        }
                                    } else {
                                        NetgearUtils.showLog(TAG, "readyCloudResponse null");
                                    }
                                }
                            } else {
                                NetgearUtils.showLog(TAG, "nasDeviceInfo null");
                            }
                        }
                    } else {
                        // In the failure branch only errorMessage is read from the nested object;
                        // the XML payload is ignored.
                        if (resultObject.has("nasDeviceInfo")) {
                            JSONObject nasDeviceInfo = resultObject.getJSONObject("nasDeviceInfo");
                            if (nasDeviceInfo != null) {
                                if (nasDeviceInfo.has("readyCloudResponse")) {
                                    JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");
                                    if (readyCloudResponse != null) {
                                        if (readyCloudResponse.has("errorMessage")) {
                                            errorMessage = readyCloudResponse.getString("errorMessage");
                                        }
                                    } else {
                                        NetgearUtils.showLog(TAG, "readyCloudResponse null");
                                    }
                                }
                            } else {
                                NetgearUtils.showLog(TAG, "nasDeviceInfo null");
                            }
                        }
                        NetgearUtils.showLog(TAG, "status false nas_ip_settings_response : ");
                        // The same "5000" rule as in the success branch picks between the offline
                        // string and the server's errorMessage.
                        String errMsg = "";
                        if ("5000".equalsIgnoreCase(strErrorCode)) {
                            errMsg = activity.getResources().getString(R.string.strNasOfflineText);
                        } else {
                            errMsg = errorMessage;
                        }
                        // The dialog shows errMsg, or the top-level message when errMsg is empty.
                        // For example, code "200" with no errorMessage shows the "message" text.
                        // Its positive button closes the activity.
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, errMsg.isEmpty() ? message : errMsg, true, activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfNegative() {
                            }

                            @Override
                            public void onClickOfPositive() {
                                activity.finish();
                            }
                        }, true);
                    }

                } else {
                    NetgearUtils.showLog(TAG, "mResponse null");
                }
            } else {
                NetgearUtils.showLog(TAG, "arguments null");
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Parses the XML string into a DOM document. A null document shows a generic failure dialog.
     * The status comes from the "status" attribute of the xs:response elements, and when there are
     * several the last one wins. With none, xsStatus stays "" and neither branch runs, so no
     * dialog appears. "Success" closes the activity without a message.
     */
    private void handleXmlResponse(String response) {

        if (!TextUtils.isEmpty(response)) {

            try {
                Document doc = new XmlParser().getDomElement(response);

                if (doc == null) {
                    NetgearUtils.hideExtraProgressDialog();
                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, activity.getString(R.string.fail_to_fetch_response),
                            true, activity.getResources().getString(R.string.ok), true, null, true);

                } else {

                    // The tag name includes the "xs:" prefix because getElementsByTagName matches
                    // qualified names exactly as written in the document.
                    NodeList nl = doc.getElementsByTagName("xs:response");
                    String xsStatus = "";

                    for (int i = 0; i < nl.getLength(); i++) {

                        Element e = (Element) nl.item(i);
                        // getAttribute returns "" when the attribute is absent, so xsStatus is
                        // never null.
                        xsStatus = e.getAttribute("status");

                        NetgearUtils.showLog(TAG, "STATUS IP Settings : " + xsStatus);
                    }

                    // Both status checks ignore case, so "SUCCESS" and "Failure" are also
                    // recognised.
                    if (xsStatus.equalsIgnoreCase("Success")) {
                        finish();
                    } else if (xsStatus.equalsIgnoreCase("failure")) {

                        NetgearUtils.hideProgressDialog();

                        // If the error-details element is absent, item(0) returns null. The exception
                        // is then logged by the catch below and no dialog is shown.
                        Element element = (Element) doc.getElementsByTagName("xs:error-code").item(0);
                        // The error code is only logged; the user sees only the error-details
                        // text.
                        String errorCode = element != null ? element.getTextContent() : "";

                        NetgearUtils.showLog(TAG, " ERROR CODE : " + errorCode);

                        Element element1 = (Element) doc.getElementsByTagName("xs:error-details").item(0);
                        String errorCodeDetails = element1.getTextContent();

                        NetgearUtils.showLog(TAG, " ERROR CODE DETAILS : " + errorCodeDetails);

                        String errorMessage = "";

                        NetgearUtils.showLog(TAG, " ERROR MESSAGE : " + errorMessage);

                        // The error-details text becomes the dialog body, and the activity stays
                        // open.
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, errorCodeDetails, true, activity.getResources().getString(R.string.ok), true, null, true);

                    }
                }
            } catch (Exception e) {
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            }
        } else {
            NetgearUtils.showLog(TAG, " response is null");
        }
    }

    /**
     * Clears errors both on the edit texts and on their layouts, because validation sets errors on
     * the layouts while an EditText's own error is separate state.
     */
    private
    void clearInputErrors() {

        subnetMaskInput.setError(null);
        ipAddressInput.setError(null);
        dnsServerInput.setError(null);
        gatewayAddressInput.setError(null);
        ipAddressLayout.setError(null);
        dnsServerLayout.setError(null);
        gatewayAddressLayout.setError(null);
        subnetMaskLayout.setError(null);

    }

    /**
     * A true argument comes from the Save button: valid input is sent at once. A false argument
     * comes from back navigation, and valid input brings up a Save/Discard dialog. With invalid
     * input, Save sends nothing and leaves the field errors showing, while back closes the
     * activity. validation runs once for the log and again for the decision, and both calls set
     * the same field errors.
     */
    private void saveInfoBeforeLeaving(boolean timerExpired) {
        NetgearUtils.showLog(TAG, "******************* saveInfoBeforeLeaving ******************* : " + validation());
        if (validation()) {
            if (timerExpired) {
                saveIpSettings();
            } else {
                // Save in this dialog sends the request just like the Save button; Discard closes
                // the activity without sending anything.
                CustomDialogUtils.customChoiceDialog(activity, activity.getResources().getString(R.string.changes_will_not_be_able_to_save), activity.getResources().getString(R.string.changes_will_not_be_able_to_save_msg), activity.getResources().getString(R.string.save),
                        activity.getResources().getString(R.string.DISCARD),
                        new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfPositive() {
                                saveIpSettings();
                            }

                            @Override
                            public void onClickOfNegative() {
                                activity.finish();
                            }
                        });
            }

        } else {
            NetgearUtils.showErrorLog(TAG, "No changes detected & back button clicked.");
            if (!timerExpired) {
                activity.finish();
            }
        }
    }

    private
    void initView() {
        if (aggregateLinkModel != null) {
            if (aggregateLinkModel.getIp() != null) {
                ipAddressInput.setText(aggregateLinkModel.getIp());
            }
            if (aggregateLinkModel.getDnsList() != null && (!aggregateLinkModel.getDnsList().isEmpty())) {
                NetworkAggregateLinkCollectionModel aggregateLinkDnsCollectionModel = aggregateLinkModel.getDnsList().get(0);
                dnsServerInput.setText(aggregateLinkDnsCollectionModel.getDnsIpAddress());
            } else {
                dnsServerInput.setText("0.0.0.0");
            }
            if (aggregateLinkModel.getRouter() != null) {
                gatewayAddressInput.setText(aggregateLinkModel.getRouter());
            }
            if (aggregateLinkModel.getSubnet() != null) {
                subnetMaskInput.setText(aggregateLinkModel.getSubnet());
            }
            if (aggregateLinkModel.getIptype() != null) {
                NetgearUtils.showLog(TAG, "aggregateLinkCollectionModel.getIptype() : " + aggregateLinkModel.getIptype() +
                        "\n aggregateLinkCollectionModel.getIpv6type() : " + aggregateLinkModel.getIpv6type());
                // Both status fields get the same value, because changesMade reads
                // strDeviceDhcpStatus and enableDisableSaveButton reads ipAddressType.
                if ("ipv4dhcp".equalsIgnoreCase(aggregateLinkModel.getIptype())) {
                    strDeviceDhcpStatus = "1";
                    ipAddressSwitch.setChecked(true);
                    ipAddressType = "1";
                } else {
                    strDeviceDhcpStatus = "0";
                    ipAddressSwitch.setChecked(false);
                    ipAddressType = "0";
                }
            }

            saveButton.setEnabled(false);
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background);
            addTextWatchers();
        } else {
            NetgearUtils.showLog(TAG, " aggregateLinkCollectionModel is null");
        }
    }

    /**
     * The heading is the device name and the subheading is the current network from
     * SessionManager. The left back icon is wired through createHeaderClickListener to
     * onBackPressed, and the right side is left empty.
     */
    private
    void updateToolbarUI() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, deviceName);
        HeaderViewManager.getInstance().setHeadingTextSize(18);
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    /**
     * In DHCP mode the field contents are sent without checks. In static mode the IP must differ
     * from the gateway, and compareIPAndSubnetForSameDomain must return equal results for the IP
     * and the gateway under the entered mask. If either check fails, a warning dialog is shown and
     * nothing is sent. The request carries the model's current IP alongside the new values.
     */
    private void saveIpSettings() {
        String ipAddress = CommonCodeUtils.getText(ipAddressInput).trim();
        String subnetMask = CommonCodeUtils.getText(subnetMaskInput).trim();
        String gatewayAddress = CommonCodeUtils.getText(gatewayAddressInput).trim();
        String dnsServer = CommonCodeUtils.getText(dnsServerInput).trim();
        String ipSwitchNewStatus = ipAddressSwitch.isChecked() ? "1" : "0";

        if (!ipAddressSwitch.isChecked()) {
            if (!ipAddress.equalsIgnoreCase(gatewayAddress)) {
                // IP address and gateway must lie in the same subnet domain
                if (NetgearUtils.compareIPAndSubnetForSameDomain(ipAddress, subnetMask)
                        == NetgearUtils.compareIPAndSubnetForSameDomain(gatewayAddress, subnetMask)) {
                    // The listener from createResponseListener sends a success reply to
                    // handleIpSettingsResponse and shows the text of a failure in a dialog.
                    new NASIPSettingAPIHandler(activity, aggregateLinkModel.getIp(), ipAddress, subnetMask, gatewayAddress, dnsServer, strSerialNumber,
                            ipSwitchNewStatus, createResponseListener());

                } else {
                    // The entered subnet mask is formatted into the warning text so the user sees
                    // which mask the check used.
                    String strMsg = String.format(activity.getString(R.string.ipAddress_defult_gateways_not_in_same_domain),
                            subnetMask);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning),
                            false, strMsg, true, activity.getResources().getString(R.string.ok), true, null, true);
                }

            } else {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning),
                        false, activity.getString(R.string.ipAddress_defult_gateways_cannot_be_same), true, activity.getResources().getString(R.string.ok), true, null, true);
            }
        } else {
            new NASIPSettingAPIHandler(activity, aggregateLinkModel.getIp(), ipAddress, subnetMask, gatewayAddress, dnsServer, strSerialNumber,
                    ipSwitchNewStatus, createResponseListener());
        }
    }

    /**
     * Only static mode is checked. Each of the four fields must be non-empty and pass
     * isIPAddressValidate; the subnet mask uses the same check as an address. All four checks
     * always run, so every bad field shows its error at once and valid fields have theirs cleared.
     * In DHCP mode this returns true without touching any errors.
     */
    private boolean validation() {
        boolean isValid = true;
        String strEtSubnetMask = CommonCodeUtils.getText(subnetMaskInput).trim();
        String strEtGatewayAddress = CommonCodeUtils.getText(gatewayAddressInput).trim();
        String strEtDnsServer = CommonCodeUtils.getText(dnsServerInput).trim();
        String strEtIpAddress = CommonCodeUtils.getText(ipAddressInput).trim();
        boolean isChecked = ipAddressSwitch.isChecked();

        if (!isChecked) {
            if (strEtIpAddress.isEmpty() || (!NetgearUtils.isIPAddressValidate(strEtIpAddress))) {
                ipAddressLayout.setErrorEnabled(true);
                ipAddressLayout.setError(activity.getResources().getString(R.string.enter_valid_ip_address));
                isValid = false;
            } else {
                ipAddressLayout.setError(null);
                ipAddressLayout.setErrorEnabled(false);
            }
            if (strEtSubnetMask.isEmpty() || (!NetgearUtils.isIPAddressValidate(strEtSubnetMask))) {
                subnetMaskLayout.setErrorEnabled(true);
                subnetMaskLayout.setError(activity.getResources().getString(R.string.enter_valid_subnet_mask));
                isValid = false;
            } else {
                subnetMaskLayout.setError(null);
                subnetMaskLayout.setErrorEnabled(false);
            }
            if (strEtGatewayAddress.isEmpty() || (!NetgearUtils.isIPAddressValidate(strEtGatewayAddress))) {
                gatewayAddressLayout.setErrorEnabled(true);
                gatewayAddressLayout.setError(activity.getResources().getString(R.string.enter_valid_gateway_address));
                isValid = false;
            } else {
                gatewayAddressLayout.setError(null);
                gatewayAddressLayout.setErrorEnabled(false);
            }
            if (strEtDnsServer.isEmpty() || (!NetgearUtils.isIPAddressValidate(strEtDnsServer))) {
                dnsServerLayout.setErrorEnabled(true);
                dnsServerLayout.setError(activity.getResources().getString(R.string.enter_valid_dns_server));
                isValid = false;
            } else {
                dnsServerLayout.setError(null);
                dnsServerLayout.setErrorEnabled(false);
            }
        }
        return isValid;
    }

    /**
     * Decides whether back navigation prompts the user. In static mode a field counts as changed
     * only when it differs from the model and its text passes isIPAddressValidate, so an invalid
     * edit alone leaves without a prompt. A switch state different from strDeviceDhcpStatus also
     * counts. In DHCP mode only the switch counts. Unlike enableDisableSaveButton, the text here
     * is not trimmed, and a null model returns false.
     */
    private
    boolean changesMade() {
        boolean changesMade = false;

        String ip_address_switch_status = "";

        if (ipAddressSwitch.isChecked()) {
            ip_address_switch_status = "1";
        } else ip_address_switch_status = "0";
        if (aggregateLinkModel != null) {
            NetgearUtils.showLog(TAG, " aggregateLinkCollectionModel.getIp() : " + aggregateLinkModel.getIp() + "\t tiEtIpAddress.getText() : " + ipAddressInput.getText());
            NetgearUtils.showLog(TAG, " aggregateLinkCollectionModel.getDnsIpAddress() : " + aggregateLinkModel.getDnsIpAddress() + "\t tiEtDnsServer.getText() : " + dnsServerInput.getText());
            NetgearUtils.showLog(TAG, " aggregateLinkCollectionModel.getSubnet() : " + aggregateLinkModel.getSubnet() + "\t tiEtSubnetMask.getText() : " + subnetMaskInput.getText());
            NetgearUtils.showLog(TAG, " aggregateLinkCollectionModel.getRouter() : " + aggregateLinkModel.getRouter() + "\t tiEtGatewayAddress.getText() : " + gatewayAddressInput.getText());
            NetgearUtils.showLog(TAG, " strDeviceDhcpStatus : " + strDeviceDhcpStatus + "\t ip_address_switch_status : " + ip_address_switch_status);

            if (!ipAddressSwitch.isChecked()) {
                if (((aggregateLinkModel.getIp() != null && ipAddressInput.getText() != null && NetgearUtils.isIPAddressValidate(ipAddressInput.getText().toString())
                        && !aggregateLinkModel.getIp().equalsIgnoreCase(ipAddressInput.getText().toString())))
                        || (aggregateLinkModel.getRouter() != null && gatewayAddressInput.getText() != null && NetgearUtils.isIPAddressValidate(gatewayAddressInput.getText().toString())
                        && !aggregateLinkModel.getRouter().equalsIgnoreCase(gatewayAddressInput.getText().toString())) ||
                        (aggregateLinkModel.getSubnet() != null && subnetMaskInput.getText() != null && NetgearUtils.isIPAddressValidate(subnetMaskInput.getText().toString())
                                && !aggregateLinkModel.getSubnet().equalsIgnoreCase(subnetMaskInput.getText().toString())) ||
                        (aggregateLinkModel.getDnsIpAddress() != null && dnsServerInput.getText() != null && NetgearUtils.isIPAddressValidate(dnsServerInput.getText().toString())
                                && !aggregateLinkModel.getDnsIpAddress().equalsIgnoreCase(dnsServerInput.getText().toString())) ||

                        (strDeviceDhcpStatus != null && !strDeviceDhcpStatus.equalsIgnoreCase(ip_address_switch_status))) {
                    changesMade = true;
                }

            } else {
                if (strDeviceDhcpStatus != null && !strDeviceDhcpStatus.equalsIgnoreCase(ip_address_switch_status))
                    changesMade = true;
            }
        }


        return changesMade;
    }

    /**
     * With changes, saveInfoBeforeLeaving(false) either prompts Save/Discard or closes the
     * activity when the input is invalid. Without changes, default back handling runs. The header
     * back icon also routes here.
     */
    @Override
    public void onBackPressed() {
        if (changesMade()) {
            saveInfoBeforeLeaving(false);
            NetgearUtils.showLog(TAG, " Changes made");

        } else {
            NetgearUtils.showLog(TAG, " No Changes made");
            super.onBackPressed();

        }
    }

    @Override
    protected
    void onCreate(@Nullable Bundle savedInstanceState) {
        // AndroidInjection.inject must run before super.onCreate, as Dagger's Android injection
        // requires.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_ip_address);
        NetgearUtils.showLog(TAG, " *********** Fragment Nas Ip setting pushed **********");

        activity = this;

        // The order matters: the intent values feed initView and the header, and bindViews must
        // fill the view fields before initView writes to them.
        getIntentValues();

        bindViews();

        initView();

        updateToolbarUI();

        NetgearUtils.statusBarColor(activity, true);
        // Records this screen in a shared static field that other code can read.
        NetgearUtils.isFromWhichScreen = "NAS_IP_SETTINGS_ACTIVITY";

    }

    /**
     * Every touch that reaches the activity, meaning no view consumed it, is reported as handled.
     */
    @Override
    public
    boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public
    void onPause() {
        // Pending requests under this tag are cancelled through AppController whenever the
        // activity pauses.
        cancelPendingRequests();
        super.onPause();
    }

    /**
     * Remembers the view it is attached to, so one class can serve all five inputs by switching on
     * the view id.
     */
    private final
    class ViewTextWatcher
            implements TextWatcher {
        private View view;

        private
        ViewTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public
        void afterTextChanged(Editable editable) {
            // Every listed id has the same effect, a Save-state recompute; an unlisted id does
            // nothing.
            switch (view.getId()) {
                case R.id.management_vlan:
                    enableDisableSaveButton();
                    break;
                case R.id.gateway_address:
                    enableDisableSaveButton();
                    break;
                case R.id.subnet_mask:
                    enableDisableSaveButton();
                    break;
                case R.id.ip_address:
                    enableDisableSaveButton();
                    break;
                case R.id.dns_server:
                    enableDisableSaveButton();
                    break;
            }
        }

        @Override
        public
        void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

        }

        @Override
        public
        void onTextChanged(CharSequence charsequence, int i, int j, int k) {

        }
    }

    private
    void cancelPendingRequests() {
        AppController.getInstance().cancelPendingRequests("get_switch_ip_settings_api_request_key");
    }

    /**
     * Each save builds a new listener. A failure shows its first argument, cast to String, in a
     * dialog, and a null argument array shows nothing.
     */
    private
    WebAPIResponseListener createResponseListener() {
        return new WebAPIResponseListener() {

            @Override
            public
            void onFailOfResponse(Object... ipSettingsResponse) {

                NetgearUtils.hideProgressDialog();

                if (ipSettingsResponse != null) {
                    String mResponse = (String) ipSettingsResponse[0];
                    NetgearUtils.showLog(TAG, " Response : " + mResponse);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, mResponse, true, activity.getResources().getString(R.string.ok), true, null, true);
                }
            }

            @Override
            public
            void onSuccessOfResponse(Object... nasIPSettingsResponse) {

                // The success callback logs the first element and passes the whole array on to
                // handleIpSettingsResponse.
                NetgearUtils.showLog(TAG, "ip settings response : " + nasIPSettingsResponse[0]);

                handleIpSettingsResponse(nasIPSettingsResponse);

            }
        };
    }

    private
    void onSaveClicked(View pView) {
        // Passing true makes the save skip the Save/Discard confirmation that back navigation
        // shows.
        saveInfoBeforeLeaving(true);
    }

    private
    HeaderViewClickListener createHeaderClickListener() {
        // The left header view calls onBackPressed, so it gets the same change check and prompt as
        // the system back button.
        return new HeaderViewClickListener() {
            @Override
            public
            void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(TAG, " NAS IP onClickOfHeaderLeftView  ");
                activity.onBackPressed();
            }


            @Override
            public
            void onClickOfHeaderRightView() {
            }
        };
    }
}
