/*
 * Shows and changes whether secure diagnostics mode is on for one device, using a switch plus the
 * remote-access port the device reports. On creation it reads serialNo, deviceType and device_id
 * from the arguments and then fetches the status. A deviceType of "NAS" (any case) goes through
 * the NAS API handlers, whose JSON listeners parse XML embedded in the JSON; any other type goes
 * through the injected view-model, whose LiveData results arrive in handleGetResponse and
 * handleSetResponse. Turning the switch on asks for confirmation first, and turning it off sends a
 * set request at once. The string enabledValue and the boolean secureStatus hold the last known
 * state, and every programmatic switch change detaches the listener first so it cannot start
 * another request.
 */
package com.android.netgeargenie.fragment.nas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.device.securediagnosticsmode.SDMResponse;
import com.android.netgeargenie.device.securediagnosticsmode.SecureDiagnosticsModeVM;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.view.XmlParser;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler.SecureDiagnosticStatusAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler.SetSecureDiagnosticsModeStatusAPIHandler;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DiagnosticsMode extends BaseFragment implements CompoundButton.OnCheckedChangeListener, ShowCommonErrorMessageNavigator {

    private final String logTag = DiagnosticsMode.class.getSimpleName();
    /**
     * Inflated layout that all findViewById calls and the header setup read from, so it must be
     * assigned before initViews and manageHeaderView run.
     */
    private View rootView;
    /**
     * Taken from MainDashBoard.mActivity in onCreateView rather than from the fragment itself;
     * every dialog, resource lookup and NAS API handler in this class uses it.
     */
    private Activity activity;

    //UI Variables
    private SwitchCompat secureSwitch;
    private TextView portNumberText;
    private LinearLayout portNumberLayout;
    /**
     * Switch state kept as the text "true" or "false" and shared by the switch handler and the NAS
     * parsers; for NAS devices it is sent unchanged as the requested value. After a parse it holds
     * the RemoteAccessSSH "enable" attribute, which DOM returns as "" when the attribute is
     * absent, so it can be neither word.
     */
    private String enabledValue = "false";
    /**
     * Port text from the RemoteAccessSSH "port" attribute; the set listener clears it to "" before
     * reading the new value.
     */
    private String portNumber;

    /**
     * Defaults to "" and keeps that value when the argument is missing; it is passed only to the
     * NAS API handlers.
     */
    private String serialNo = "";
    /**
     * Stays null when the argument is missing, and "NAS".equalsIgnoreCase(null) is false, so a
     * missing type selects the view-model path.
     */
    private String deviceType;
    /**
     * Used only by the view-model get and set requests.
     */
    private String deviceId;
    /**
     * Last status from the view-model get or set response. handleErrorMessage returns the switch to it
     * when an error does not close the screen.
     */
    private boolean secureStatus;

    /**
     * Holds whichever NAS listener was built last, because each factory method below overwrites it
     * before returning it to its handler.
     */
    private WebAPIResponseListener responseListener;

    /**
     * Filled by AndroidSupportInjection.inject in onCreateView and null before that, so
     * observeViewModel and any request must run after injection.
     */
    @Inject
    SecureDiagnosticsModeVM viewModel;

    /**
     * Attaches or detaches this fragment as the switch listener. Callers put a setChecked between
     * a false and a true call, so a change made by code never reaches onCheckedChanged, which
     * would otherwise open the confirmation dialog or send another set request.
     */
    private void setSwitchListenerEnabled(boolean enabled) {
        if (enabled)
            secureSwitch.setOnCheckedChangeListener(this);
        else
            secureSwitch.setOnCheckedChangeListener(null);
    }

    /**
     * Connects the view-model outputs to this screen. Passing this as LifecycleOwner ties every
     * observer to the fragment's lifecycle. The fragment also becomes the view-model's navigator,
     * the ShowCommonErrorMessageNavigator whose handleErrorMessage is implemented below.
     */
    private void observeViewModel() {
        viewModel.setNavigator(this);
        // Error codes from the view-model go straight to the shared popup in BaseFragment, the
        // same popup the offline branches below open with View.VISIBLE.
        viewModel.getErrorPopupCode().observe(this, error_code -> showPopupForSessionInvalidAndNoInternetAccess(error_code));
        viewModel.getSdmGetLiveData().observe(this, this::handleGetResponse);
        viewModel.getSdmSetLiveData().observe(this, this::handleSetResponse);
    }

    /**
     * Runs the detach, set and reattach steps in one call, and always ends with the listener
     * attached, even if it had been detached before the call.
     */
    private void setSwitchCheckedSilently(boolean checked) {
        secureSwitch.setOnCheckedChangeListener(null);
        secureSwitch.setChecked(checked);
        secureSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Sets up the shared HeaderViewManager singleton against this fragment's own rootView, with
     * the screen title, a back icon on the left and the header loader turned off. It needs
     * activity and rootView, so onCreateView calls it only after both are assigned.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(null,  rootView, false, createHeaderViewClickListener());
        HeaderViewManager.getInstance().setHeading(true,  activity.getResources().getString(R.string.secure_diagnostics_mode));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    /**
     * Shows the progress dialog, then sends the status request: NAS devices by serial number, with
     * the answer going to createStatusResponseListener, and other devices by device id, with the
     * answer going to handleGetResponse. When offline, no request is sent and no progress dialog
     * is shown; only the shared popup opens.
     */
    private void fetchSecureDiagnosticsStatus() {

        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            if ("NAS".equalsIgnoreCase(deviceType)) {
                new SecureDiagnosticStatusAPIHandler(activity, serialNo, createStatusResponseListener());
            } else {
                viewModel.getSDMStatusAPI(deviceId);
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * Turns the boolean into the "1" or "0" the view-model expects; for example, true sends "1".
     * The reply arrives through handleSetResponse or handleErrorMessage.
     */
    private void setSecureDiagnosticsStatus(boolean isEnabled) {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            String value = "0";
            if (isEnabled)
                value = "1";
            viewModel.setSDMStatusApi(deviceId, value);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * Sends value unchanged. Callers pass enabledValue, so the NAS request carries "true" or
     * "false", unlike the "1" or "0" of the view-model path. The reply goes to
     * createSetStatusResponseListener.
     */
    private void setSecureDiagnosticsStatusNas(String value) {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            new SetSecureDiagnosticsModeStatusAPIHandler(activity, serialNo, value, createSetStatusResponseListener());
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    /**
     * Reads each key only when it is present, so a missing key or a null bundle leaves the field
     * defaults in place. This must run before fetchSecureDiagnosticsStatus, because deviceType,
     * serialNo and deviceId decide where that request goes.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("serialNo")) {
                serialNo = bundle.getString("serialNo");
            }
            if (bundle.containsKey("deviceType")) {
                deviceType = bundle.getString("deviceType");
            }
            if (bundle.containsKey("device_id")) {
                deviceId = bundle.getString("device_id");
            }
        }
    }

    /**
     * Handles a view-model status result. A status equal to "1" (any case) turns the switch on;
     * any other value, including null, turns it off. A null response or null details only hides
     * the progress dialog, which leaves the switch and secureStatus as they were.
     */
    private void handleGetResponse(SDMResponse resopnse) {
        showHideProgressDialog("", View.GONE);
        if (resopnse != null && resopnse.getDetails() != null) {
            secureStatus = "1".equalsIgnoreCase(resopnse.getDetails().getStatus());
            setSwitchCheckedSilently(secureStatus);
            // The port row appears only for a non-empty port: a port of "22" shows the row with
            // that text, while null or "" hides the row.
            if (resopnse.getDetails().getPort() != null && !resopnse.getDetails().getPort().isEmpty()) {
                portNumberLayout.setVisibility(View.VISIBLE);
                portNumberText.setText(resopnse.getDetails().getPort());
            } else {
                portNumberLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Like the get handler, this updates secureStatus. A later error that keeps the screen open
     * therefore reverts to this state.
     */
    private void handleSetResponse(SDMResponse resopnse) {
        // The progress dialog is hidden first, so it closes even when the response or its details
        // are null and nothing else changes.
        showHideProgressDialog("", View.GONE);
        if (resopnse != null && resopnse.getDetails() != null) {

            secureStatus = "1".equalsIgnoreCase(resopnse.getDetails().getStatus());
            setSwitchCheckedSilently(secureStatus);
            if (resopnse.getDetails().getPort() != null && !resopnse.getDetails().getPort().isEmpty()) {
                portNumberLayout.setVisibility(View.VISIBLE);
                portNumberText.setText(resopnse.getDetails().getPort());
            } else {
                portNumberLayout.setVisibility(View.GONE);
            }
            // An exact string match on "9001" adds an informational dialog after the switch and
            // port have already been updated from the details; any other code shows nothing extra.
            if ("9001".equals(resopnse.getResponse().getResponseCode()))
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, activity.getResources().getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online), true, activity.getResources().getString(R.string.ok), true, null, true);
        }
    }

    /**
     * Looks up the views from rootView. The port row starts hidden until a response reports a
     * port, and tapping the policy description opens the help screen.
     */
    private void initViews() {
        portNumberText = rootView.findViewById(R.id.mTvPortNumber);
        TextView mRemoteAccessDesc = rootView.findViewById(R.id.netgear_remote_access_policy);
        secureSwitch = rootView.findViewById(R.id.switches_secure);
        portNumberLayout = rootView.findViewById(R.id.port_number_ll);
        portNumberLayout.setVisibility(View.GONE);
        mRemoteAccessDesc.setOnClickListener(view -> openRemoteAccessPolicyHelp(view));
    }

    /**
     * Opens SupportActivity with a help-page address under the dashboard help URL key, marked as
     * coming from the device dashboard and with its header hidden.
     */
    private void openRemoteAccessPolicyHelp(View view) {
        Intent intent = new Intent(activity, SupportActivity.class);
        intent.putExtra("from", "device_dashboard");
        intent.putExtra("is_to_show_header", false);
        intent.putExtra("device_dashboard_help_icon_url_key", "https://kb.example/remote-access-policy");
        startActivity(intent);
    }

    /**
     * Expects objects[0] to be the message text and objects[1] a Boolean telling whether the
     * screen should close. An empty array only hides the progress dialog. When closing is
     * requested, both dialog buttons call onBackPressed, so any dismissal leaves the screen.
     */
    @Override
    public void handleErrorMessage(Object... objects) {
        showHideProgressDialog("", View.GONE);
        if (objects.length > 0) {
            String error_message = (String) objects[0];
            boolean isBackPress = (boolean) objects[1];
            final CustomDialogBuilder.Builder builder = new CustomDialogBuilder.Builder();
            builder.boolIsNeedToMessage(true);
            builder.strMsg(error_message);
            builder.boolIsNeedToShowTitle(false);
            builder.boolIsNeedToShowCrossButton(true);
            builder.boolIsNeedToShowOKBtn(true);
            builder.btnMsg(activity.getString(R.string.ok));
            if (isBackPress) {
                builder.choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }
                });
            } else {
                // When the screen stays open, the switch returns silently to the last known
                // status, so it does not show a change that failed.
                setSwitchCheckedSilently(secureStatus);
                builder.choiceDialogClickListener(null);
            }
            showCustomDialog(builder.build());
        }
    }


    /**
     * Reacts only to user changes, since every code-driven change detaches this listener. Turning
     * on opens a confirmation dialog, and only its positive button sends the request. Turning off
     * sends the request at once, without a dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
        // Logs the state from before this change, which is useful to see whether the dialog guard
        // below will let the dialog open.
        NetgearUtils.showLog(logTag, "ENABLE : " + enabledValue);
        if (isChecked) {
            // enabledValue is set to "true" before the confirmation dialog, so another checked
            // event does not open a second dialog. Only cancelling, disabling or a response resets
            // it to "false".
            if (enabledValue != null && !enabledValue.equalsIgnoreCase("true")) {
                enabledValue = "true";
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.secure_diagnostics_mode), true, activity.getResources().getString(R.string.netgear_recommends_that_you_only_enable_this_feature), true, activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        // Cancel runs only in the checked branch, so !isChecked is false and the
                        // switch goes back off. The detach around it keeps this change from
                        // re-entering onCheckedChanged and sending a disable request.
                        setSwitchListenerEnabled(false);
                        secureSwitch.setChecked(!isChecked);
                        setSwitchListenerEnabled(true);
                        enabledValue = "false";
                    }

                    @Override
                    public void onClickOfPositive() {
                        // For NAS devices enabledValue is "true" at this point, so "true" is sent;
                        // other devices send true through the view-model, which becomes "1".
                        if ("NAS".equalsIgnoreCase(deviceType)) {
                            setSecureDiagnosticsStatusNas(enabledValue);
                        } else {
                            setSecureDiagnosticsStatus(true);
                        }

                    }
                }, true);
            }
        } else {
            // A NAS disable is skipped when enabledValue is already "false". If the last parse
            // left "" because the enable attribute was missing, the check passes and "false" is
            // sent.
            if ("NAS".equalsIgnoreCase(deviceType)) {
                if (!enabledValue.equalsIgnoreCase("false")) {
                    enabledValue = "false";
                    setSecureDiagnosticsStatusNas(enabledValue);
                }
            } else {
                // Other device types send a disable request on every unchecked event, whatever
                // enabledValue held.
                enabledValue = "false";
                setSecureDiagnosticsStatus(false);
            }
        }
    }


    /**
     * The order matters: injection before observeViewModel, since viewModel is used there;
     * readArguments before the fetch, since the fetch reads the device fields; initViews before
     * attaching the listener, since secureSwitch is assigned there; observeViewModel before the
     * fetch, so the result has an observer.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.diagnostics_mode, container, false);
        // Assigned before manageHeaderView, which reads resources through activity.
        activity = MainDashBoard.mActivity;
        readArguments();
        initViews();
        manageHeaderView();
        setSwitchListenerEnabled(true);
        // The dashboard's own footer and header are hidden because this screen draws its own
        // header inside rootView.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        observeViewModel();
        fetchSecureDiagnosticsStatus();
        return rootView;
    }

    /**
     * Header view click handling.
     *
     * @return listener that goes back on the left header click
     */
    private HeaderViewClickListener createHeaderViewClickListener() {
        // The left header button goes back, and the right header button does nothing.
        HeaderViewClickListener headerViewClickListener = new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
        return headerViewClickListener;
    }

    /**
     * get secure diagnostics status
     *
     * @return listener for the NAS status request
     */
    private WebAPIResponseListener createStatusResponseListener() {
        // Parses the NAS status reply, which is JSON with an embedded XML string, and updates the
        // switch and port row from it. Any JSON or cast exception is caught and only logged, so no
        // dialog appears in that case.
        responseListener = new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... objects) {
                // On failure, objects[0] is the message text; it is shown in a dialog titled with
                // the insight string.
                HeaderViewManager.getInstance().setProgressLoader(false, false);
                showHideProgressDialog("", View.GONE);
                if (objects != null) {
                    String status = (String) objects[0];
                    NetgearUtils.showLog(logTag, " Response : " + status);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, status, true, activity.getResources().getString(R.string.ok), true, null, true);
                }
            }

            @Override
            public void onSuccessOfResponse(Object... objects) {
                HeaderViewManager.getInstance().setProgressLoader(false, false);
                // Called before the try block, so it runs even when parsing throws.
                NetgearUtils.hideProgressDialog();
                try {
                    if (objects != null) {

                        JSONObject mResponse = (JSONObject) objects[0];
                        if (mResponse != null) {
                            boolean status = false;
                            String responseCode = "";
                            // status stays false when "response" or its "status" key is missing;
                            // then nothing further runs and only a log line is written, with no
                            // dialog.
                            if (mResponse.has("response")) {
                                JSONObject responseObject = mResponse.getJSONObject("response");
                                if (responseObject != null) {
                                    if (responseObject.has("status")) {
                                        status = responseObject.getBoolean("status");
                                    }
                                    if (responseObject.has("responseCode")) {
                                        responseCode = responseObject.getString("responseCode");
                                    }
                                } else
                                    NetgearUtils.showLog(logTag, "responseObject null");
                            }
                            if (status) {
                                if (mResponse.has("nasDeviceInfo")) {
                                    JSONObject nasDeviceInfo = mResponse.getJSONObject("nasDeviceInfo");
                                    if (nasDeviceInfo != null) {
                                        // Starts as "" and stays "" when the
                                        // secureDiagnosticModeInfo key is absent; that empty
                                        // string is still passed to the XML parser.
                                        String xmlString = "";
                                        String errorMessageString = "";
                                        if (nasDeviceInfo.has("readyCloudResponse")) {
                                            JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");
                                            if (readyCloudResponse.has("secureDiagnosticModeInfo")) {
                                                xmlString = readyCloudResponse.getString("secureDiagnosticModeInfo");
                                            }
                                            if (readyCloudResponse.has("errorMessage")) {
                                                errorMessageString = readyCloudResponse.getString("errorMessage");
                                            }
                                        }
                                        if (xmlString != null) {
                                            Document document = new XmlParser().getDomElement(xmlString);
                                            if (document != null) {
                                                // Each xs:response element overwrites strStatus, so
                                                // the last one wins: elements with "failure" then
                                                // "success" give "success". With no such element,
                                                // strStatus stays "" and the failure branch runs.
                                                NodeList xmlStatus = document.getElementsByTagName("xs:response");
                                                String strStatus = "";
                                                for (int k = 0; k < xmlStatus.getLength(); k++) {
                                                    Element statusElement = (Element) xmlStatus.item(k);
                                                    strStatus = statusElement.getAttribute("status");
                                                }
                                                if (strStatus.equalsIgnoreCase("success")) {
                                                    // Each RemoteAccessSSH element overwrites both
                                                    // fields, so the last one wins; with none,
                                                    // enabledValue and portNumber keep their earlier
                                                    // values.
                                                    NodeList elementSSH = document.getElementsByTagName("RemoteAccessSSH");
                                                    for (int t = 0; t < elementSSH.getLength(); t++) {
                                                        Element ssh = (Element) elementSSH.item(t);
                                                        enabledValue = ssh.getAttribute("enable");
                                                        NetgearUtils.showLog(logTag, "AFTER ENABLED VALUE : " + enabledValue);
                                                        portNumber = ssh.getAttribute("port");
                                                        NetgearUtils.showLog(logTag, "port number : " + portNumber);
                                                    }
                                                    // Only "true" (any case) shows the port row and
                                                    // turns the switch on; any other value, including
                                                    // "", hides the row and turns the switch off. Both
                                                    // changes are made with the listener detached.
                                                    if (enabledValue.equalsIgnoreCase("true")) {
                                                        if (portNumberLayout.getVisibility() == View.GONE) {
                                                            portNumberLayout.setVisibility(View.VISIBLE);
                                                        }
                                                        setSwitchListenerEnabled(false);
                                                        secureSwitch.setChecked(true);
                                                        portNumberText.setText(portNumber);
                                                        setSwitchListenerEnabled(true);
                                                    } else {
                                                        if (portNumberLayout.getVisibility() == View.VISIBLE) {
                                                            portNumberLayout.setVisibility(View.GONE);
                                                        }
                                                        setSwitchListenerEnabled(false);
                                                        secureSwitch.setChecked(false);
                                                        setSwitchListenerEnabled(true);
                                                    }

                                                } else {
                                                    // XML failure: the error-details text is shown in a
                                                    // dialog, and enabledValue is reset to "false" so
                                                    // that turning the switch on later opens the
                                                    // confirmation dialog again.
                                                    NetgearUtils.showLog(logTag, "xmlStatus failure");
                                                    Element xsErrorCode = (Element) document.getElementsByTagName("xs:error-code").item(0);
                                                    NetgearUtils.showLog(logTag, "xsErrorCode1 : " + (xsErrorCode != null ? xsErrorCode.getTextContent() : ""));
                                                    Element xsErrorCodeDetails = (Element) document.getElementsByTagName("xs:error-details").item(0);
                                                    NetgearUtils.showLog(logTag, "xsErrorCodeDetails1 : " + xsErrorCodeDetails.getTextContent());
                                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.secure_diagnostics_mode), false, xsErrorCodeDetails.getTextContent(), true, activity.getResources().getString(R.string.ok), true, null, false);
                                                    setSwitchListenerEnabled(true);
                                                    enabledValue = "false";
                                                }
                                            } else {
                                                NetgearUtils.showLog(logTag, "document null");
                                                NetgearUtils.hideExtraProgressDialog();
                                                NetgearUtils.hideProgressDialog();
                                                // The parser returned no document. Response code
                                                // "5000" replaces the message with the offline text;
                                                // otherwise an empty message falls back to the
                                                // generic fetch-failure text. For example, no
                                                // errorMessage and code "200" gives the generic
                                                // text.
                                                if ("5000".equalsIgnoreCase(responseCode)) {
                                                    errorMessageString = activity.getResources().getString(R.string.strNasOfflineText);
                                                }
                                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, (errorMessageString.isEmpty() ? activity.getString(R.string.fail_to_fetch_response) : errorMessageString), true, activity.getResources().getString(R.string.ok), true, null, true);
                                            }
                                        } else {
                                            NetgearUtils.showLog(logTag, "readyCloudResponse null");
                                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, errorMessageString, true, activity.getResources().getString(R.string.ok), true, null, true);
                                        }
                                    } else {
                                        NetgearUtils.showLog(logTag, "nasDeviceInfo null");
                                    }
                                }
                            } else {
                                NetgearUtils.showLog(logTag, "status false");
                            }
                        } else {
                            NetgearUtils.showLog(logTag, "mResponse null");
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "arguments null");
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception2 : " + e.getMessage());
                }
            }
        };
        return responseListener;
    }

    /**
     * set secure diagnostics status.
     *
     * @return listener for the NAS set status request
     */
    private WebAPIResponseListener createSetStatusResponseListener() {
        // Parses the NAS set reply. The setSDMResponse XML is handled first, then getSDMResponse,
        // and only the second updates the switch and port row. Any JSON or cast exception is
        // caught and only logged.
        responseListener = new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... objects) {
                // On failure, confirming the dialog flips the switch and enabledValue to the
                // opposite of what enabledValue holds now; dismissing it with the negative button
                // changes nothing.
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    try {
                        String status = (String) objects[0];
                        NetgearUtils.showLog(logTag, " Response : " + status);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, status, true, activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfNegative() {

                            }

                            @Override
                            public void onClickOfPositive() {
                                // Example: the user has just enabled the mode, so enabledValue is
                                // "true"; after the failure and OK, the switch goes off and
                                // enabledValue becomes "false". Any other value, including "",
                                // switches on and sets "true".
                                if (enabledValue.equalsIgnoreCase("true")) {
                                    setSwitchListenerEnabled(false);
                                    secureSwitch.setChecked(false);
                                    setSwitchListenerEnabled(true);
                                    enabledValue = "false";
                                } else {
                                    setSwitchListenerEnabled(false);
                                    secureSwitch.setChecked(true);
                                    setSwitchListenerEnabled(true);
                                    enabledValue = "true";
                                }
                            }
                        }, true);

                    } catch (Exception e) {
                        NetgearUtils.showLog(logTag, "print exception1 : " + e.getMessage());
                    }
                }
            }

            @Override
            public void onSuccessOfResponse(Object... objects) {
                // Called before the try block, so it runs even when parsing throws.
                NetgearUtils.hideProgressDialog();
                try {
                    if (objects != null) {

                        JSONObject mResponse = (JSONObject) objects[0];
                        if (mResponse != null) {
                            boolean status = false;
                            String responseMessage = "";
                            String responseCode = "";
                            // responseMessage is kept as the fallback text for the status-false
                            // dialog further down.
                            if (mResponse.has("response")) {
                                JSONObject responseObject = mResponse.getJSONObject("response");
                                if (responseObject != null) {
                                    if (responseObject.has("message")) {
                                        responseMessage = responseObject.getString("message");
                                    }
                                    if (responseObject.has("status")) {
                                        status = responseObject.getBoolean("status");
                                    }
                                    if (responseObject.has("responseCode")) {
                                        responseCode = responseObject.getString("responseCode");
                                    }
                                } else
                                    NetgearUtils.showLog(logTag, "responseObject null");
                            }
                            if (status) {
                                if (mResponse.has("nasDeviceInfo")) {
                                    JSONObject nasDeviceInfo = mResponse.getJSONObject("nasDeviceInfo");
                                    if (nasDeviceInfo != null) {
                                        if (nasDeviceInfo.has("readyCloudResponse")) {
                                            JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");
                                            NetgearUtils.showLog(logTag, "readyCloudResponse : " + readyCloudResponse.toString());
                                            String xmlString = "";
                                            String errorMessageString = "";
                                            // status of the set response carries over when the get response has no status element
                                            String xmlStatus = "";
                                            // On XML success this part hides the port row, clears
                                            // the port text and takes enabledValue and portNumber
                                            // from its RemoteAccessSSH element, but leaves the
                                            // switch untouched. The getSDMResponse part below sets
                                            // the switch and port row.
                                            if (readyCloudResponse.has("setSDMResponse")) {
                                                xmlString = readyCloudResponse.getString("setSDMResponse");
                                                if (readyCloudResponse.has("errorMessage")) {
                                                    errorMessageString = readyCloudResponse.getString("errorMessage");
                                                }
                                                if (xmlString != null && !xmlString.isEmpty()) {
                                                    Document document = new XmlParser().getDomElement(xmlString);
                                                    if (document != null) {
                                                        NodeList xmlStatusNode = document.getElementsByTagName("xs:response");
                                                        for (int k = 0; k < xmlStatusNode.getLength(); k++) {
                                                            Element statusElement = (Element) xmlStatusNode.item(k);
                                                            xmlStatus = statusElement.getAttribute("status");
                                                        }
                                                        if (xmlStatus.equalsIgnoreCase("success")) {
                                                            if (portNumberLayout.getVisibility() == View.VISIBLE) {
                                                                portNumberLayout.setVisibility(View.GONE);
                                                            }
                                                            portNumber = "";
                                                            portNumberText.setText(portNumber);
                                                            NodeList elementSSH = document.getElementsByTagName("RemoteAccessSSH");
                                                            for (int t = 0; t < elementSSH.getLength(); t++) {
                                                                Element ssh = (Element) elementSSH.item(t);
                                                                enabledValue = ssh.getAttribute("enable");
                                                                portNumber = ssh.getAttribute("port");
                                                                NetgearUtils.showLog(logTag, "port number2 : " + portNumber);
                                                            }
                                                        } else {
                                                            // XML failure in the set part shows the
                                                            // error-details text. xmlStatus keeps the
                                                            // non-success value, so a getSDMResponse without an
                                                            // xs:response element also goes to its failure
                                                            // branch.
                                                            Element xsErrorCode = (Element) document.getElementsByTagName("xs:error-code").item(0);
                                                            NetgearUtils.showLog(logTag, "xsErrorCode2 : " + (xsErrorCode != null ? xsErrorCode.getTextContent() : ""));
                                                            Element xsErrorCodeDetails = (Element) document.getElementsByTagName("xs:error-details").item(0);
                                                            NetgearUtils.showLog(logTag, "xsErrorCodeDetails2 : " + xsErrorCodeDetails.getTextContent());
                                                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.secure_diagnostics_mode), false, xsErrorCodeDetails.getTextContent(), true, activity.getResources().getString(R.string.ok), true, null, false);
                                                        }
                                                    } else {
                                                        NetgearUtils.showLog(logTag, "document null1");
                                                        NetgearUtils.hideExtraProgressDialog();
                                                        NetgearUtils.hideProgressDialog();
                                                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, activity.getString(R.string.fail_to_fetch_response), true, activity.getResources().getString(R.string.ok), true, null, true);
                                                    }
                                                } else {
                                                    NetgearUtils.showLog(logTag, "set sdm response null");
                                                    // An empty setSDMResponse still opens the warning
                                                    // dialog: code "5000" swaps in the offline text, and
                                                    // otherwise the errorMessage text is shown, even
                                                    // when it is "".
                                                    if ("5000".equalsIgnoreCase(responseCode)) {
                                                        errorMessageString = activity.getResources().getString(R.string.strNasOfflineText);
                                                    }
                                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, errorMessageString, true, activity.getResources().getString(R.string.ok), true, null, true);
                                                }
                                            }

                                            // Read again here because the earlier read runs only
                                            // when setSDMResponse is present.
                                            if (readyCloudResponse.has("errorMessage")) {
                                                errorMessageString = readyCloudResponse.getString("errorMessage");
                                            }

                                            // Applies the same mapping as the status listener: the
                                            // last xs:response status and the last RemoteAccessSSH
                                            // enable and port values decide the switch and the
                                            // port row.
                                            if (readyCloudResponse.has("getSDMResponse")) {
                                                xmlString = readyCloudResponse.getString("getSDMResponse");
                                                if (xmlString != null && !xmlString.isEmpty()) {
                                                    Document document = new XmlParser().getDomElement(xmlString);
                                                    if (document != null) {
                                                        NodeList xmlStatusNode = document.getElementsByTagName("xs:response");
                                                        for (int k = 0; k < xmlStatusNode.getLength(); k++) {
                                                            Element statusElement = (Element) xmlStatusNode.item(k);
                                                            xmlStatus = statusElement.getAttribute("status");
                                                        }
                                                        if (xmlStatus.equalsIgnoreCase("success")) {
                                                            NodeList elementSSH = document.getElementsByTagName("RemoteAccessSSH");
                                                            for (int t = 0; t < elementSSH.getLength(); t++) {
                                                                Element ssh = (Element) elementSSH.item(t);
                                                                enabledValue = ssh.getAttribute("enable");
                                                                portNumber = ssh.getAttribute("port");
                                                                NetgearUtils.showLog(logTag, "port number1 : " + portNumber);
                                                            }
                                                            // "true" (any case) shows the row with the port and
                                                            // turns the switch on silently; anything else hides
                                                            // the row and turns it off silently.
                                                            if (enabledValue.equalsIgnoreCase("true")) {
                                                                if (portNumberLayout.getVisibility() == View.GONE) {
                                                                    portNumberLayout.setVisibility(View.VISIBLE);
                                                                }
                                                                setSwitchListenerEnabled(false);
                                                                secureSwitch.setChecked(true);
                                                                portNumberText.setText(portNumber);
                                                                setSwitchListenerEnabled(true);
                                                            } else {
                                                                if (portNumberLayout.getVisibility() == View.VISIBLE) {
                                                                    portNumberLayout.setVisibility(View.GONE);
                                                                }
                                                                setSwitchListenerEnabled(false);
                                                                secureSwitch.setChecked(false);
                                                                setSwitchListenerEnabled(true);
                                                            }
                                                        } else {
                                                            Element xsErrorCode = (Element) document.getElementsByTagName("xs:error-code").item(0);
                                                            NetgearUtils.showLog(logTag, "xsErrorCode : " + (xsErrorCode != null ? xsErrorCode.getTextContent() : ""));
                                                            Element xsErrorCodeDetails = (Element) document.getElementsByTagName("xs:error-details").item(0);
                                                            NetgearUtils.showLog(logTag, "xsErrorCodeDetails : " + xsErrorCodeDetails.getTextContent());
                                                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.secure_diagnostics_mode), false, xsErrorCodeDetails.getTextContent(), true, activity.getResources().getString(R.string.ok), true, null, false);
                                                        }
                                                    } else {
                                                        NetgearUtils.showLog(logTag, "document null2");
                                                        NetgearUtils.hideExtraProgressDialog();
                                                        NetgearUtils.hideProgressDialog();
                                                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight), false, activity.getString(R.string.fail_to_fetch_response), true, activity.getResources().getString(R.string.ok), true, null, true);
                                                    }
                                                } else {
                                                    NetgearUtils.showLog(logTag, "getSDMResponse null");
                                                }
                                            } else {
                                                // Without getSDMResponse, a dialog appears only when
                                                // errorMessage is non-empty, and code "5000"
                                                // replaces that text with the offline text.
                                                if (!errorMessageString.isEmpty()) {
                                                    if ("5000".equalsIgnoreCase(responseCode)) {
                                                        errorMessageString = activity.getResources().getString(R.string.strNasOfflineText);
                                                    }
                                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, errorMessageString, true, activity.getResources().getString(R.string.ok), true, null, true);
                                                }

                                            }
                                        }
                                    } else {
                                        NetgearUtils.showLog(logTag, "nasDeviceInfo null");
                                    }
                                }
                            } else {
                                // Status false: networkDetails is only logged. The dialog uses the
                                // reset_network title and shows errorMessage, or response.message
                                // when errorMessage is empty; for example, no errorMessage and a
                                // message "Busy" shows "Busy".
                                NetgearUtils.showLog(logTag, "status false");
                                if (mResponse.has("nasDeviceInfo")) {
                                    JSONObject nasDeviceInfo = mResponse.getJSONObject("nasDeviceInfo");
                                    if (nasDeviceInfo.has("readyCloudResponse")) {
                                        JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");
                                        if (readyCloudResponse.has("networkDetails")) {
                                            String networkDetails = readyCloudResponse.getString("networkDetails");
                                            NetgearUtils.showLog(logTag, "readyCloudResponse.getString(JSON_APIkeyHelper.NAS_IP_SETTINGS_NETWORKDETAILS) : " + networkDetails);
                                        }
                                        String errorMessageString = "";
                                        if (readyCloudResponse.has("errorMessage")) {
                                            errorMessageString = readyCloudResponse.getString("errorMessage");
                                        }
                                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.reset_network), true, (errorMessageString.isEmpty() ? responseMessage : errorMessageString), true, activity.getResources().getString(R.string.ok), true, null, true);
                                    }
                                }
                            }
                        } else {
                            NetgearUtils.showLog(logTag, "mResponse null");
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "arguments null");
                    }
                } catch (Exception e) {
                    // JSON lookups throw when a key has the wrong type, for example when
                    // nasDeviceInfo is not an object. Such errors end the parse here with only a
                    // log line, and the progress dialog has already been hidden.
                    NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                }
            }
        };
        return responseListener;
    }
}
