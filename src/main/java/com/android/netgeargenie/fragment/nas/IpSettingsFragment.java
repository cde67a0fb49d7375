/*
 * Lists a NAS device's network interfaces and bonds, and lets the user reset its network settings.
 * On resume it sends a GET to the nas/v1 getNICLink endpoint for the serial number passed in the
 * arguments. The status listener pulls the aggregate and link XML strings out of the JSON reply,
 * parseResponse turns each one into NetworkAggregateLinkCollectionModel entries in the shared
 * networkLinks list, and populateList binds that list to the ListView. Tapping a row opens
 * NASIPSettingsActivity with the model at that position. The reset button confirms first, then
 * starts ResetNASNetworkSettingsAPIHandler, and a successful reset reply triggers a new fetch.
 */
package com.android.netgeargenie.fragment.nas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.NetworkListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.NetworkAggregateLinkCollectionModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.XmlParser;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler.ResetNASNetworkSettingsAPIHandler;
import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The fragment is the click listener for the reset button only; row taps go through a lambda set
 * in assignClicks. The host activity comes from the static MainDashBoard.mActivity, not from
 * getActivity().
 */
public class IpSettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView before anything else runs, and used for every dialog, resource lookup,
     * UI-thread post and navigation in this class.
     */
    private Activity hostActivity;
    private View rootView;
    /**
     * Stays empty unless the arguments carry "deviceName"; it is shown as the header title and
     * forwarded to NASIPSettingsActivity.
     */
    private String deviceName = "";
    /**
     * Stays empty unless the arguments carry "serialNo"; it forms the fetch URL, and an empty
     * value makes the reset path only log an error.
     */
    private String serialNo = "";
    private final String logTag = IpSettingsFragment.class.getSimpleName();
    private TextView resetButton;
    private ListView interfaceList;
    /**
     * Null until a fetch response arrives; the status listeners replace it with a new list, and
     * both parsers then append to it. The adapter, row taps and isListEmpty all read this same
     * list, so row positions map directly to its indices.
     */
    private ArrayList<NetworkAggregateLinkCollectionModel> networkLinks;
    /**
     * Tag name of the DNS container element, searched beneath each link or aggregate element.
     */
    private String dnsCollectionTag = "dnscollection";
    /**
     * Holds the last tapped row's model; if both source lists are empty at tap time, the previous
     * value (or null) is sent.
     */
    private NetworkAggregateLinkCollectionModel selectedModel;
    /**
     * Preferred over networkLinks when choosing the tapped model, but only when it is non-empty.
     */
    private ArrayList<NetworkAggregateLinkCollectionModel> getNetworkDataList = new ArrayList<>();
    /**
     * Its hash map is cleared after a successful reset, just before the refetch;
     * manageBondResponse also reads it in a log line.
     */
    private NetworkAggregateLinkCollectionModel resetNetworkModel = new NetworkAggregateLinkCollectionModel();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be assigned first, because manageHeaderView and statusBarColor both use
        // it. getBundleData runs before manageHeaderView so deviceName is set for the heading, and
        // bindViews runs before assignClicks so the views exist.
        hostActivity = MainDashBoard.mActivity;
        rootView = inflater.inflate(R.layout.reset_network, container, false);
        getBundleData();
        bindViews();
        manageHeaderView();
        NetgearUtils.statusBarColor(hostActivity, true);
        assignClicks();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shown on every resume; it is hidden by the status listener callbacks or by populateList
        // once data arrives.
        NetgearUtils.showProgressDialog(hostActivity, hostActivity.getResources().getString(R.string.fetching_information), false);

        // The branch depends on the static NetgearUtils.isFromWhichScreen. Coming from the NAS
        // info screen fetches at once. Coming back from NASIPSettingsActivity waits 7000 ms (7 s)
        // before fetching. Any other value starts no fetch here.
        if(NetgearUtils.isFromWhichScreen.equalsIgnoreCase("nas_info_fragment")) {
            fetchNetworkLinks();
        } else if(NetgearUtils.isFromWhichScreen.equalsIgnoreCase("NAS_IP_SETTINGS_ACTIVITY")){
            // Posted on the main looper, so the fetch and its dialogs start from the main thread
            // after the delay.
            new Handler(Looper.getMainLooper()).postDelayed(() -> fetchNetworkLinks(), 7000);
        }
        // The dashboard's own footer and header are hidden because this fragment inflates its own
        // header via HeaderViewManager.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    private void assignClicks() {
        resetButton.setOnClickListener(this);
        // The lambda only forwards the AdapterView arguments; openIpSettingsActivity uses only
        // parent and position.
        interfaceList.setOnItemClickListener((parent, view, position, id) -> openIpSettingsActivity(parent, view, position, id)
        );
    }

    private void getBundleData() {
        // Missing arguments or missing keys leave the empty-string defaults in place.
        if (getArguments() != null) {
            if (getArguments().containsKey("serialNo")) {
                serialNo = getArguments().getString("serialNo");
            }
            if (getArguments().containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }
        }
    }

    private void manageHeaderView() {
        // The left side shows the back drawable and calls onBackPressed; the right side is hidden,
        // so its callback below is never reachable from this header.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, deviceName);
        // The subheading shows the network name currently stored in the session.
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(hostActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                hostActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {


            }
        };
    }

    /**
     * Hides the progress dialog, then, for each entry, logs its fields and posts an adapter over
     * the whole list to the UI thread. With three entries, three adapters over the same list are
     * posted and the last one stays set. An empty list posts nothing. This is called after every
     * successful parseResponse, so a reply with both aggregates and links runs it twice.
     */
    private void populateList() {
        NetgearUtils.showLog(logTag, " VALUES SAVED IN ARRAY LIST IN ");
        NetgearUtils.hideProgressDialog();

        for (int i = 0; i < networkLinks.size(); i++) {

            NetgearUtils.showLog(logTag, "DETAILS \n " + networkLinks.get(i).getIfname() + "\n" +
                    networkLinks.get(i).getVlanid() + "\n" + networkLinks.get(i).getDnsIpAddress() +
                    "\n" + networkLinks.get(i).getDuplex() + "\n" + networkLinks.get(i).getIptype() +
                    "\n" + networkLinks.get(i).getMtu() + "\n" + networkLinks.get(i).getIp());

            NetworkListAdapter networkListAdapter = new NetworkListAdapter(hostActivity, networkLinks);
            // runOnUiThread makes sure the ListView is touched on the main thread, whatever thread
            // this callback runs on.
            hostActivity.runOnUiThread(() -> setListAdapter(networkListAdapter));
        }
    }

    private void fetchNetworkLinks() {
        if (NetgearUtils.isOnline(hostActivity)) {
            // For example, serial "ABC" and cloud ID "42" give WEBSERVICE_API_URL +
            // "nas/v1/ABC/getNICLink/42"; trim removes only leading and trailing whitespace.
            String URL = AppConstants.WEBSERVICE_API_URL + "nas/v1/" + serialNo + "/getNICLink/" + SessionManager.getInstance(hostActivity).getUserOneCloudID();
            String trimmedURL = URL.trim();
            // A GET with no body and a 30-second timeout. The builder's own dialog is off because
            // onResume has already shown a progress dialog.
            ApiJsonObjectRequestBuilder apiJsonObjectRequest = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .url(trimmedURL)
                    .jObjRequest(null)
                    .isShowDialog(false)
                    .isUseSupportUserId(true)
                    .headerType(AppConstants.NETWORK_HEADER)
                    .contentType("application/json")
                    .timeoutSeconds(30)
                    .build();
            // The reply comes back through one of the status listener's trueStatus, falseStatus or
            // failureStatus methods.
            callAPI(apiJsonObjectRequest, createStatusListener());
        } else {
            // When offline, only a warning dialog with an OK button is shown, and no request is
            // made.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                    hostActivity.getResources().getString
                            (R.string.txt_heading_alert_warning), false,
                    hostActivity.getResources().
                            getString(R.string.no_internet_connection), true, hostActivity.getResources().getString(R.string.ok), true, null, true);
        }
    }

    /**
     * Reset is offered when networkLinks has entries or is still null, since isListEmpty returns
     * false for null. A fetched but empty list shows the bond_already_exist message instead.
     */
    private void confirmResetNetwork() {

        boolean listStatus = isListEmpty();
        NetgearUtils.showLog(logTag, " listStatus : " + listStatus);

        if (!listStatus) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, hostActivity.getResources().getString(R.string.reset_network_settings), true,
                    hostActivity.getResources().getString(R.string.you_are_about_to_reset_your_network), true,
                    hostActivity.getResources().getString(R.string.Continue), true, new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            // Connectivity is checked again at confirm time, because time passes
                            // between showing the dialog and the user's tap.
                            if (NetgearUtils.isOnline(hostActivity)) {
                                if (!TextUtils.isEmpty(serialNo)) {
                                    // The header loader and the progress dialog are both cleared
                                    // in either callback of createResponseListener.
                                    HeaderViewManager.getInstance().setProgressLoader(true, true);
                                    NetgearUtils.showProgressDialog(hostActivity, hostActivity.getResources().getString(R.string.resetting_network), false);
                                    // Constructing the handler is the only call made; its outcome
                                    // arrives through the response listener.
                                    new ResetNASNetworkSettingsAPIHandler(hostActivity, serialNo, createResponseListener());
                                } else {
                                    // An empty serial number gives the user no dialog, only this
                                    // error log.
                                    NetgearUtils.showErrorLog(logTag, "mStrDeviceSerialNumber is either null or empty");
                                }
                            } else {
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                                        hostActivity.getResources().getString
                                                (R.string.txt_heading_alert_warning), false,
                                        hostActivity.getResources().
                                                getString(R.string.no_internet_connection), true, hostActivity.getResources().getString(R.string.ok), true, null, true);

                            }
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, true);

        } else {
            // Shown with an empty title when the last fetch produced no entries.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", false,
                    hostActivity.getResources().getString(R.string.bond_already_exist), true, hostActivity.getResources().getString(R.string.ok), true, null, true);
            NetgearUtils.showLog(logTag, " bond is thr so no network option ");
        }

    }

    private void bindViews() {
        resetButton = rootView.findViewById(R.id.reset);
        interfaceList = rootView.findViewById(R.id.lv_eth_interface);
        // Removes the row divider; the reset layout is hidden and the button is left enabled.
        interfaceList.setDivider(null);
        RelativeLayout mLayoutResetNetwork = rootView.findViewById(R.id.layout_reset_network);
        mLayoutResetNetwork.setVisibility(View.GONE);
        resetButton.setEnabled(true);
    }

    /**
     * The position indexes the list the adapter was built from, so eth0, when present, is position
     * 0.
     */
    private void openIpSettingsActivity(AdapterView parent, View view, int position, long id) {
        NetgearUtils.showLog(logTag, " parent.getSelectedItem() : " + parent.getItemAtPosition(position));
        // getNetworkDataList wins when it has items; otherwise networkLinks is used. If both are
        // empty, selectedModel keeps its previous value.
        if (!getNetworkDataList.isEmpty()) {
            selectedModel = getNetworkDataList.get(position);
        } else if (networkLinks != null && !networkLinks.isEmpty()) {
            selectedModel = networkLinks.get(position);
        }
        // The activity receives the device name, serial number and the selected model under
        // "nas_ip_settings_model".
        Intent intent = new Intent(hostActivity, NASIPSettingsActivity.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("serialNo", serialNo);
        intent.putExtra("nas_ip_settings_model", selectedModel);
        hostActivity.startActivity(intent);

    }

    /**
     * Only resetButton registers this listener, so every click here leads to the reset
     * confirmation.
     */
    @Override
    public void onClick(View view) {
        confirmResetNetwork();
    }

    private WebAPIStatusListener createStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                try {
                    String errorMessage = "";
                    // The progress dialog is hidden first, so it is gone even if parsing later
                    // throws.
                    NetgearUtils.hideProgressDialog();
                    String mStrResponse = (String) objects[1];
                    Object[] obj = (Object[]) objects[2];
                    JSONObject jobj = (JSONObject) obj[0];
                    String[] childNodeTag = new String[2];
                    childNodeTag[0] = "";
                    childNodeTag[1] = "";

                    // The path is nasDeviceInfo.readyCloudResponse. If either level is missing,
                    // both detail strings stay empty, no list is rebuilt and no dialog appears.
                    if (jobj.has("nasDeviceInfo")) {
                        JSONObject nasDeviceInfo = jobj.getJSONObject("nasDeviceInfo");
                        if (nasDeviceInfo != null && nasDeviceInfo.has("readyCloudResponse")) {

                            JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");
                            if (readyCloudResponse.has("networkDetails")) {
                                NetgearUtils.showLog(logTag, "NAS_IP_SETTINGS_NETWORKDETAILS : " + readyCloudResponse.getString("networkDetails"));
                                // networkDetails and aggregateDetails are XML strings. Slot 1
                                // holds network details and slot 0 holds aggregate details,
                                // matching the loop below.
                                childNodeTag[1] = readyCloudResponse.getString("networkDetails");
                            }
                            if (readyCloudResponse.has("aggregateDetails")) {
                                NetgearUtils.showLog(logTag, "readyCloudResponse.getString(JSON_APIkeyHelper.NAS_IP_SETTINGS_AGGREGATEDETAILS) : " + readyCloudResponse.getString("aggregateDetails"));
                                childNodeTag[0] = readyCloudResponse.getString("aggregateDetails");
                            }
                            if (readyCloudResponse.has("errorMessage")) {
                                errorMessage = readyCloudResponse.getString("errorMessage");
                            }

                            // The list is replaced even when neither detail string follows, so it
                            // is left empty. A later reset click then shows the bond_already_exist
                            // message.
                            networkLinks = new ArrayList<>();
                            // index 0 holds the aggregate (bond) details, index 1 the network link details
                            for (int i = 0; i < 2; i++) {
                                // isEmpty and length() > 0 test the same thing; either one alone
                                // would decide the branch.
                                if (i == 0 && !childNodeTag[0].isEmpty() && childNodeTag[0].length() > 0) {
                                    String tag = childNodeTag[0];
                                    parseResponse(tag, errorMessage, "aggregate_collection");
                                } else if (i == 1 && !childNodeTag[1].isEmpty() && childNodeTag[1].length() > 0) {
                                    String tag = childNodeTag[1];
                                    parseResponse(tag, errorMessage, "network_link");
                                } else if (!TextUtils.isEmpty(errorMessage) && (i == 0 || !childNodeTag[0].isEmpty())) {
                                    // Response code "5000" replaces the server message with the
                                    // NAS offline text.
                                    if (mStrResponse.equalsIgnoreCase("5000")) {
                                        errorMessage = hostActivity.getResources().getString(R.string.strNasOfflineText);
                                    }
                                    // An effectively final copy is needed for the anonymous
                                    // listener; errorMessage itself is reassigned above.
                                    String finalErrorMessage = errorMessage;
                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                                            hostActivity.getResources().
                                                    getString(R.string.txt_heading_alert_warning), false, errorMessage, true, hostActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                                                @Override
                                                public void onClickOfPositive() {

                                                    // Only the offline message closes the screen on
                                                    // dismissal; any other message just closes the
                                                    // dialog.
                                                    if (finalErrorMessage.equalsIgnoreCase(hostActivity.getResources().getString(R.string.strNasOfflineText))) {
                                                        hostActivity.onBackPressed();
                                                    }
                                                }

                                                @Override
                                                public void onClickOfNegative() {
                                                    if (finalErrorMessage.equalsIgnoreCase(hostActivity.getResources().getString(R.string.strNasOfflineText))) {
                                                        hostActivity.onBackPressed();
                                                    }
                                                }
                                            }, true);
                                }

                            }
                        }
                    }

                } catch (Exception e) {
                    // Cast, JSON and parse errors are only logged, and the user sees no dialog.
                    NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                }

            }

            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    String response = (String) objects[0];
                    NetgearUtils.showLog(logTag, " Response : " + response);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                            hostActivity.getResources().
                                    getString(R.string.failed_fetch_ip_settings), true, response, true, hostActivity.getResources().getString(R.string.ok), true, null, true);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                try {
                    NetgearUtils.hideProgressDialog();
                    String errorMessage = "";
                    String lastDetails = "";
                    String mStrResponse = (String) objects[1];
                    Object[] object = (Object[]) objects[2];
                    JSONObject jobj = (JSONObject) object[0];
                    String[] childNodeTag = new String[2];
                    childNodeTag[0] = "";
                    childNodeTag[1] = "";
                    // networkLinks is recreated when a detail payload is present, so a successful
                    // parse replaces the old entries instead of adding to them.
                    if (jobj.has("nasDeviceInfo")) {
                        JSONObject nasDeviceInfo = jobj.getJSONObject("nasDeviceInfo");
                        if (nasDeviceInfo != null && nasDeviceInfo.has("readyCloudResponse")) {
                            JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");

                            if (readyCloudResponse.has("networkDetails")) {
                                NetgearUtils.showLog(logTag, "readyCloudResponse NAS_IP_SETTINGS_NETWORKDETAILS : " + readyCloudResponse.getString("networkDetails"));
                                childNodeTag[1] = readyCloudResponse.getString("networkDetails");
                            }
                            if (readyCloudResponse.has("aggregateDetails")) {
                                childNodeTag[0] = readyCloudResponse.getString("aggregateDetails");
                            }
                            if (readyCloudResponse.has("errorMessage")) {
                                errorMessage = readyCloudResponse.getString("errorMessage");
                            }
                            if (!childNodeTag[0].isEmpty() || !childNodeTag[1].isEmpty()) {
                                networkLinks = new ArrayList<>();
                            }

                            for (int i = 0; i < 2; i++) {
                                if (i == 0 && !childNodeTag[0].isEmpty() && childNodeTag[0].length() > 0) {
                                    // lastDetails ends up holding the link XML when present, or
                                    // else the aggregate XML; only whether it is empty matters
                                    // below.
                                    lastDetails = childNodeTag[0];
                                    parseResponse(lastDetails, errorMessage, "aggregate_collection");
                                } else if (i == 1 && !childNodeTag[1].isEmpty() && childNodeTag[1].length() > 0) {
                                    lastDetails = childNodeTag[1];
                                    parseResponse(lastDetails, errorMessage, "network_link");
                                }
                            }

                        }

                    }

                    // The "5000" override happens after parsing, so parseResponse received the
                    // server's own message.
                    if (mStrResponse.equalsIgnoreCase("5000")) {
                        errorMessage = hostActivity.getResources().getString(R.string.strNasOfflineText);
                    }

                    String finalErrorMessage = errorMessage;
                    // Non-empty lastDetails shows fail_to_fetch_response; otherwise errorMessage
                    // is shown, which may be empty. For example, aggregate XML, no link XML and
                    // code "5000" show fail_to_fetch_response, yet either button goes back,
                    // because finalErrorMessage is the offline text.
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                            hostActivity.getResources().
                                    getString(R.string.txt_heading_alert_warning), false, lastDetails.isEmpty() ? finalErrorMessage.isEmpty() ? "" : finalErrorMessage : hostActivity.getResources().getString(R.string.fail_to_fetch_response), true, hostActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    if (finalErrorMessage.equalsIgnoreCase(hostActivity.getResources().getString(R.string.strNasOfflineText))) {
                                        hostActivity.onBackPressed();
                                    }
                                }

                                @Override
                                public void onClickOfNegative() {
                                    if (finalErrorMessage.equalsIgnoreCase(hostActivity.getResources().getString(R.string.strNasOfflineText))) {
                                        hostActivity.onBackPressed();
                                    }
                                }
                            }, true);

                } catch (Exception e) {
                    // Failures here are only logged, with the progress dialog already hidden.
                    NetgearUtils.showLog(logTag, "print exception1 : " + e.getMessage());
                }
            }
        };
    }

    /**
     * Sets the adapter on the ListView and notifies it; populateList calls this through
     * runOnUiThread.
     */
    private void setListAdapter(NetworkListAdapter networkListDetailsAdapter) {
        interfaceList.setAdapter(networkListDetailsAdapter);
        networkListDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * node is the XML payload and tag selects the parser ("network_link" or anything else for
     * aggregates). errormessage is the server text shown when the XML cannot be parsed or reports
     * failure. networkLinks must already be non-null, because both parsers add to it.
     */
    private void parseResponse(String node, String errormessage, String tag) {

        if (!TextUtils.isEmpty(node)) {

            try {
                XmlParser parser = new XmlParser();
                Document doc = parser.getDomElement(node);

                // An unparseable payload hides both progress dialogs and shows the server message,
                // which may be empty.
                if (doc == null) {
                    NetgearUtils.hideExtraProgressDialog();
                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, hostActivity.getString(R.string.txt_heading_alert_warning), false, errormessage, true, hostActivity.getString(R.string.ok), true, null, true);
                } else {


                    // The status comes from the last xs:response element's status attribute. With
                    // no such element it stays "", neither branch below runs, and the list is not
                    // refreshed.
                    NodeList nl = doc.getElementsByTagName("xs:response");
                    String status = "";
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element element = (Element) nl.item(i);
                        status = element.getAttribute("status");
                        NetgearUtils.showLog(logTag, "RESET NETWORK GET STATUS : " + status);


                    }


                    // The status match ignores case, so "success" and "SUCCESS" both pass.
                    if (status.equalsIgnoreCase("Success")) {

                        if (tag.equalsIgnoreCase("network_link")) {
                            parseNetworkLinks(doc, parser);
                        } else {
                            // manageBondResponse reads every "aggregate" element in the document.
                            NodeList aggregateLists_Collection = doc.getElementsByTagName("aggregate_collection");
                            manageBondResponse(doc, parser, aggregateLists_Collection);
                        }
                        // Runs after each successful parse, so the list is redrawn once per detail
                        // block.
                        populateList();
                        NetgearUtils.showLog(logTag, "NETWORK LIST SIZE :" + networkLinks.size());

                    } else if (status.equalsIgnoreCase("failure")) {

                        String errorCode = "";
                        // Only the first xs:error-code is read, and it is only logged; the dialog
                        // uses the server message or the generic some_error_occurred text.
                        NodeList errorcodes = doc.getElementsByTagName("xs:error-code");
                        Element errorcode_element = (Element) errorcodes.item(0);

                        errorCode = errorcode_element != null ? errorcode_element.getTextContent() : "";

                        NetgearUtils.showLog(logTag, " ERROR CODE : " + errorCode);
                        NetgearUtils.showLog(logTag, " ERROR MESSAGE : " + errormessage);

                        if (!TextUtils.isEmpty(errormessage)) {


                            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                                    hostActivity.getString(R.string.txt_heading_alert_warning),
                                    false, errormessage, true, hostActivity.getString(R.string.ok), true, null, true);
                        } else {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                                    hostActivity.getString(R.string.txt_heading_alert_warning),
                                    false, hostActivity.getResources().getString(R.string.some_error_occurred), true, hostActivity.getString(R.string.ok), true, null, true);

                        }


                    }
                }
            } catch (Exception e) {
                // Exceptions from XML access or element casts are only logged.
                NetgearUtils.showLog(logTag, "print exception2 : " + e.getMessage());
            }
        } else {
            // An empty payload is only logged and leaves networkLinks unchanged.
            NetgearUtils.showLog(logTag, " Network Response received is null");
        }

    }

    /**
     * Both callbacks clear the header loader and the progress dialog that onClickOfPositive set
     * before starting the reset request.
     */
    private WebAPIResponseListener createResponseListener() {
        return new WebAPIResponseListener() {

            @Override
            public void onFailOfResponse(Object... objects) {
                NetgearUtils.hideProgressDialog();
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                if (objects != null) {
                    // objects[0] is shown as the dialog body with an empty title.
                    String response = (String) objects[0];
                    NetgearUtils.showLog(logTag, " Response : " + response);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                            "", false, response, true, hostActivity.getResources().getString(R.string.ok), true, null, true);
                }
            }

            @Override
            public void onSuccessOfResponse(Object... object) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                NetgearUtils.hideProgressDialog();
                if (object != null) {
                    try {
                        NetgearUtils.showLog(logTag, "Inside OnSuccess Response : " + object[0].toString());
                        // object[0] is turned into a String and parsed as JSON by
                        // handleResetResponse; any exception there is only logged.
                        handleResetResponse(object[0].toString());
                    } catch (Exception e) {
                        NetgearUtils.showLog(logTag, "Inside Success Exception : " + e);
                    }
                }
            }
        };
    }

    /**
     * Expects a body like {"response":{"status":true,"message":"..."}}. A missing "response" or
     * "status" counts as failure. For example, {"response":{"status":true}} shows reset_success,
     * and {"response":{"message":"busy"}} shows "busy".
     */
    private void handleResetResponse(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            String errormessage = "";
            JSONObject responseObject = null;
            if (jsonObject.has("response")) {
                responseObject = jsonObject.getJSONObject("response");
            }
            boolean statusSet = false;
            if (responseObject != null && responseObject.has("status")) {
                // org.json getBoolean also accepts the strings "true" and "false", ignoring case;
                // any other value throws, and the catch below logs it.
                statusSet = responseObject.getBoolean("status");
            }
            if (responseObject != null && responseObject.has("message")) {
                errormessage = responseObject.getString("message");
            }
            NetgearUtils.showLog(logTag, "RESET NETWORK SET STATUS : " + statusSet);

            if (statusSet) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                        "", false,
                        hostActivity.getResources().getString(R.string.reset_success), true, hostActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                            @Override
                            public void onClickOfPositive() {
                                // The model's map is cleared first and then fetchNetworkLinks is
                                // called directly, so the 7-second delay in onResume does not
                                // apply to this refresh.
                                resetNetworkModel.clearHashMap();
                                fetchNetworkLinks();
                            }

                            @Override
                            public void onClickOfNegative() {

                            }
                        }, true);
            } else {
                // The failure dialog shows the server's message, or an empty one when none was returned.
                NetgearUtils.showLog(logTag, " ERROR CODE : " + errormessage);
                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity,
                        "", false, errormessage, true, hostActivity.getResources().getString(R.string.ok), true, null, true);
            }

        } catch (Exception e) {
            // Malformed JSON shows no dialog; it is only written to the error log.
            NetgearUtils.showErrorLog(logTag, e + "");
        }
    }

    /**
     * Builds one model per network_link element anywhere in the document and adds it to
     * networkLinks. eth0 is placed at the front; every other element is appended in document
     * order.
     */
    private void parseNetworkLinks(Document doc, XmlParser parser) {
        NodeList networkDataElementList = doc.getElementsByTagName("network_link");
        NetgearUtils.showLog(logTag, "networkDataElementList length : " + networkDataElementList.getLength());
        for (int i = 0; i < networkDataElementList.getLength(); i++) {
            NetgearUtils.showLog(logTag, "networkData " + networkDataElementList.getLength());
            Node networkData = networkDataElementList.item(i);
            if (networkData.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) networkData;

                NetworkAggregateLinkCollectionModel networkDataModel = new NetworkAggregateLinkCollectionModel();

                // DOM getAttribute returns "" when resource-id is absent, so the model then gets
                // an empty resource ID.
                String resourceId = element.getAttribute("resource-id");

                // Each field is looked up under this element by the given tag name through
                // XmlParser.getValue.
                String link = parser.getValue(element, "link");
                NetgearUtils.showLog(logTag, " LINK VALUE  : " + link);

                String ifname = parser.getValue(element, "ifname");
                String path = parser.getValue(element, "path");
                String net_speed = parser.getValue(element, "speed");
                String net_duplex = parser.getValue(element, "duplex");
                NetgearUtils.showLog(logTag, " net_duplex VALUE  : " + net_duplex);
                String vid = parser.getValue(element, "vid");
                String vlanId = parser.getValue(element, "vlanId");
                String iptype = parser.getValue(element, "iptype");
                String ipv6type = parser.getValue(element, "ipv6type");
                String ip = parser.getValue(element, "ip");
                String subnet = parser.getValue(element, "subnet");
                String broadcast = parser.getValue(element, "broadcast");
                String ipv6 = parser.getValue(element, "ipv6");
                String subnet6 = parser.getValue(element, "subnet6");
                String prefixlength = parser.getValue(element, "prefixlength");
                String ipv6_link = parser.getValue(element, "ipv6_link");
                String prefixlength_link = parser.getValue(element, "prefixlength_link");
                String mac = parser.getValue(element, "mac");
                String mtu = parser.getValue(element, "mtu");
                String router = parser.getValue(element, "router");
                String router6 = parser.getValue(element, "router6");
                String state = parser.getValue(element, "state");


                networkDataModel.setResourceId(resourceId);
                networkDataModel.setPath(path);
                networkDataModel.setLink(link);
                networkDataModel.setIfname(ifname);
                networkDataModel.setDuplex(net_duplex);
                networkDataModel.setIp(ip);
                networkDataModel.setIptype(iptype);
                networkDataModel.setIpv6Link(ipv6_link);
                networkDataModel.setIpv6type(ipv6type);
                networkDataModel.setMac(mac);
                networkDataModel.setMtu(mtu);
                networkDataModel.setPrefixlength(prefixlength);
                networkDataModel.setPrefixLengthLink(prefixlength_link);
                networkDataModel.setSpeed(net_speed);
                networkDataModel.setVid(vid);
                networkDataModel.setVlanid(vlanId);
                networkDataModel.setState(state);
                networkDataModel.setSubnet(subnet);
                networkDataModel.setRouter(router);
                networkDataModel.setRouter6(router6);
                networkDataModel.setBroadcast(broadcast);
                networkDataModel.setIpv6(ipv6);
                networkDataModel.setSubnet6(subnet6);


                // DNS collections are searched only under this link element, unlike the NTP lookup
                // below, which searches the whole document.
                NodeList dnsCollectionList = element.getElementsByTagName(dnsCollectionTag);


                NetgearUtils.showLog(logTag, dnsCollectionTag + " length : " + dnsCollectionList.getLength());
                // The DOM getElementsByTagName returns a NodeList, possibly empty, so the length
                // test is what gates this block.
                if (doc.getElementsByTagName(dnsCollectionTag) != null && dnsCollectionList.getLength() > 0) {
                    for (int j = 0; j < dnsCollectionList.getLength(); j++) {

                        Element dns_collection_element = (Element) dnsCollectionList.item(j);
                        if (dns_collection_element.getElementsByTagName("DNS").getLength() > 0) {
                            NetgearUtils.showLog(logTag, "element.getElementsByTagName(\"DNS\") " + dns_collection_element.getElementsByTagName("DNS").getLength());
                        }
                        NodeList dnsList = dns_collection_element.getElementsByTagName("DNS");

                        // For each DNS element, a fresh list of all DNS elements is built and set.
                        // With two DNS entries, the list is built twice and ends with two items.
                        // With several dnscollection elements, the last one's list is the one
                        // kept.
                        for (int k = 0; k < dnsList.getLength(); k++) {

                            NetgearUtils.showLog(logTag, " ******** dnsList.getLength() ********** " + dnsList.getLength() + "\n dnsList.item(j) : " + dnsList.item(k).getTextContent());

                            ArrayList<NetworkAggregateLinkCollectionModel> getDnsDetails = new ArrayList<>();
                            for (int l = 0; l < dnsList.getLength(); l++) {
                                Element dns_ip_element = (Element) dnsList.item(l);
                                // Priority and IP_Address are stored on separate model objects
                                // that serve only as items of the link's DNS list.
                                String priority = parser.getValue(dns_ip_element, "Priority");

                                String ipAddress1 = parser.getValue(dns_ip_element, "IP_Address");
                                NetworkAggregateLinkCollectionModel dnsCollections = new NetworkAggregateLinkCollectionModel();
                                NetgearUtils.showLog(logTag, "DNS tag LENGTH VALUE : " + dnsList.getLength() + "\n dns_ip_element" + dns_ip_element.getTagName() + "\n priority : " + priority + "\n ipAddress : " + ipAddress1);


                                NetgearUtils.showLog(logTag, "resetNetworkGetModel.getDnsIpAddress() : " + networkDataModel.getDnsIpAddress());
                                dnsCollections.setDnsIpAddress(ipAddress1);
                                dnsCollections.setDnsPriority(priority);

                                getDnsDetails.add(dnsCollections);
                                networkDataModel.setDnsList(getDnsDetails);

                            }
                        }
                    }
                }

                // NTP entries come from the whole document, and each pass overwrites the same
                // field. With two NTP entries, every link keeps the second entry's address.
                if (doc.getElementsByTagName("ntpcollection") != null) {
                    if (doc.getElementsByTagName("NTP") != null) {
                        NodeList ntpList = doc.getElementsByTagName("NTP");
                        for (int k = 0; k < ntpList.getLength(); k++) {
                            Element ntp_ip_element = (Element) ntpList.item(k);


                            String ipAddress1 = parser.getValue(ntp_ip_element, "IP_Address");


                            NetgearUtils.showLog(logTag, "NTP tag LENGTH VALUE : " + ntpList.getLength() + "\n ntp_ip_element" + ntp_ip_element.getTagName() + "\n ipAddress1 : " + ipAddress1);


                            networkDataModel.setNtpIpAddress(ipAddress1);
                        }
                    }
                }

                // eth0 is always shown first
                if ("eth0".equalsIgnoreCase(element.getAttribute("resource-id"))) {
                    // The check ignores case. Aggregates are parsed before links in the status
                    // listeners, so inserting at 0 also puts eth0 ahead of any bonds already in
                    // the list.
                    networkLinks.add(0, networkDataModel);
                } else {
                    // Other links follow the entries already present, in document order.
                    networkLinks.add(networkDataModel);
                }

            }
        }

    }

    /**
     * Builds one model per "aggregate" element in the whole document, reading the link fields plus
     * route collection, mode, policy, primary and over. Each model is appended to networkLinks,
     * which must be non-null. Unlike links, aggregates get no eth0 reordering.
     */
    public void manageBondResponse(Document doc, XmlParser parser, NodeList aggregateLists_Collection) {

        NodeList networkDataElementList = doc.getElementsByTagName("aggregate");
        for (int i = 0; i < networkDataElementList.getLength(); i++) {
            Node networkData = networkDataElementList.item(i);
            if (networkData.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) networkData;

                NetworkAggregateLinkCollectionModel networkDataModel = new NetworkAggregateLinkCollectionModel();


                String resourceId = element.getAttribute("resource-id");
                String link = parser.getValue(element, "link");
                String ifname = parser.getValue(element, "ifname");
                String net_speed = parser.getValue(element, "speed");
                String path = parser.getValue(element, "path");
                String net_duplex = parser.getValue(element, "duplex");
                String vid = parser.getValue(element, "vid");
                String vlanId = parser.getValue(element, "vlanId");
                String iptype = parser.getValue(element, "iptype");
                String ipv6type = parser.getValue(element, "ipv6type");
                String ip = parser.getValue(element, "ip");
                String subnet = parser.getValue(element, "subnet");
                String broadcast = parser.getValue(element, "broadcast");
                String ipv6 = parser.getValue(element, "ipv6");
                String subnet6 = parser.getValue(element, "subnet6");
                String prefixlength = parser.getValue(element, "prefixlength");
                String ipv6_link = parser.getValue(element, "ipv6_link");
                String prefixlength_link = parser.getValue(element, "prefixlength_link");
                String mac = parser.getValue(element, "mac");
                String mtu = parser.getValue(element, "mtu");
                String router = parser.getValue(element, "router");
                String router6 = parser.getValue(element, "router6");
                String state = parser.getValue(element, "state");
                // routecollection is read as a single value through getValue, not walked as child
                // elements.
                String routecollection = parser.getValue(element, "routecollection");
                String mode = parser.getValue(element, "mode");
                String policy = parser.getValue(element, "policy");
                String primary = parser.getValue(element, "primary");
                String over = parser.getValue(element, "over");


                networkDataModel.setResourceId(resourceId);
                networkDataModel.setLink(link);
                networkDataModel.setIfname(ifname);
                networkDataModel.setSpeed(net_speed);
                networkDataModel.setPath(path);
                networkDataModel.setDuplex(net_duplex);
                networkDataModel.setVid(vid);
                networkDataModel.setVlanid(vlanId);
                networkDataModel.setIptype(iptype);
                networkDataModel.setIpv6type(ipv6type);
                networkDataModel.setIpv6(ipv6);
                networkDataModel.setIpv6Link(ipv6_link);
                networkDataModel.setIp(ip);
                networkDataModel.setSubnet(subnet);
                networkDataModel.setSubnet6(subnet6);
                networkDataModel.setBroadcast(broadcast);
                networkDataModel.setPrefixlength(prefixlength);
                networkDataModel.setPrefixLengthLink(prefixlength_link);
                networkDataModel.setMac(mac);
                networkDataModel.setMtu(mtu);
                networkDataModel.setRouter(router);
                networkDataModel.setRouter6(router6);
                networkDataModel.setState(state);
                networkDataModel.setRouteCollection(routecollection);
                networkDataModel.setMode(mode);
                networkDataModel.setPolicy(policy);
                networkDataModel.setPrimary(primary);
                networkDataModel.setOver(over);

                // DNS collections are found under this aggregate element and built with the same
                // rebuild-per-entry scheme as in parseNetworkLinks.
                NodeList dnsCollectionList = element.getElementsByTagName(dnsCollectionTag);
                NetgearUtils.showLog(logTag, dnsCollectionTag + " length : " + dnsCollectionList.getLength());
                if (doc.getElementsByTagName(dnsCollectionTag) != null && dnsCollectionList.getLength() > 0) {
                    for (int j = 0; j < dnsCollectionList.getLength(); j++) {
                        Element dns_collection_element = (Element) dnsCollectionList.item(j);


                        if (dns_collection_element.getElementsByTagName("DNS").getLength() > 0) {
                            NetgearUtils.showLog(logTag, "element.getElementsByTagName(\"DNS\") " + dns_collection_element.getElementsByTagName("DNS").getLength());
                        }
                        NodeList dnsList = dns_collection_element.getElementsByTagName("DNS");

                        for (int k = 0; k < dnsList.getLength(); k++) {

                            NetgearUtils.showLog(logTag, " ******** dnsList.getLength() ********** " + dnsList.getLength() + "\n dnsList.item(j) : " + dnsList.item(k).getTextContent());

                            ArrayList<NetworkAggregateLinkCollectionModel> getDnsDetails = new ArrayList<>();
                            for (int l = 0; l < dnsList.getLength(); l++) {
                                Element dns_ip_element = (Element) dnsList.item(l);
                                String priority = parser.getValue(dns_ip_element, "Priority");

                                String ipAddress1 = parser.getValue(dns_ip_element, "IP_Address");
                                NetworkAggregateLinkCollectionModel dnsCollections = new NetworkAggregateLinkCollectionModel();
                                NetgearUtils.showLog(logTag, "DNS tag LENGTH VALUE : " + dnsList.getLength() + "\n dns_ip_element" + dns_ip_element.getTagName() + "\n priority : " + priority + "\n ipAddress1 : " + ipAddress1);


                                NetgearUtils.showLog(logTag, "resetNetworkGetModel.getDnsIpAddress() : " + resetNetworkModel.getDnsIpAddress());
                                dnsCollections.setDnsIpAddress(ipAddress1);
                                dnsCollections.setDnsPriority(priority);

                                getDnsDetails.add(dnsCollections);
                                networkDataModel.setDnsList(getDnsDetails);

                            }
                        }
                    }
                }
                // NTP is again read document-wide, so each aggregate keeps the last NTP address in
                // the reply.
                if (doc.getElementsByTagName("ntpcollection") != null) {
                    if (doc.getElementsByTagName("NTP") != null) {
                        NodeList ntpList = doc.getElementsByTagName("NTP");
                        for (int k = 0; k < ntpList.getLength(); k++) {
                            Element ntp_ip_element = (Element) ntpList.item(k);


                            String ipAddress1 = parser.getValue(ntp_ip_element, "IP_Address");


                            NetgearUtils.showLog(logTag, "NTP tag LENGTH VALUE : " + ntpList.getLength() + "\n ntp_ip_element" + ntp_ip_element.getTagName() + "\n ipAddress2 : " + ipAddress1);
                            networkDataModel.setNtpIpAddress(ipAddress1);
                        }
                    }
                }
                // Appended at the end; a later eth0 link insertion at index 0 pushes aggregates
                // one place back.
                networkLinks.add(networkDataModel);


            }
        }
    }

    /**
     * Returns true only for a list that exists and is empty. A null list, before any response has
     * arrived, returns false, so confirmResetNetwork still offers the reset.
     */
    private boolean isListEmpty() {
        boolean status = false;
        if (networkLinks != null && networkLinks.isEmpty()) {
            status = true;
        }
        return status;
    }
}
