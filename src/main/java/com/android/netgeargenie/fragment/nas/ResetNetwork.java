/*
 * Lists the network link and aggregate interfaces reported for one NAS and lets the user reset
 * that device's network settings. onCreateView reads the serial number and device name from the
 * arguments, builds the header, and starts a GET of the device's NIC links. The status listener
 * takes two XML strings from the nested JSON reply, aggregate details and network details, and
 * passes each to parseStatusResponse. That method checks the XML status and dispatches to
 * manageBondResponse or parseLinkElements, which append models to the shared networkList;
 * populateNetworkList then binds that list to the ListView. Tapping reset opens a confirmation
 * dialog, and confirming sends the reset request. A successful reply handled by parseResetResponse
 * starts a second fetch after a delay, and each such fetch rebuilds networkList from scratch.
 */
package com.android.netgeargenie.fragment.nas;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.NASResetNetworkListAdapter;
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
import org.w3c.dom.NodeList;

public class ResetNetwork extends BaseFragment implements View.OnClickListener{

    /**
     * Set from the static MainDashBoard.mActivity in onCreateView rather than from the fragment's
     * own host. Every dialog, resource lookup, back press and UI-thread post in this class goes
     * through it, so it must be set before any other method runs.
     */
    private Activity activity;
    private String logTag=ResetNetwork.class.getSimpleName();
    private View rootView;
    private ListView ethListView;

    private TextView resetButton;
    /**
     * Never filled in by this class; its only use is clearHashMap after a successful reset, just
     * before the list is fetched again.
     */
    private NetworkAggregateLinkCollectionModel linkModel=new  NetworkAggregateLinkCollectionModel();

    /**
     * Both start empty and are only replaced by getBundleData. serialNumber is put into the fetch
     * URL and passed to the reset handler, and an empty value stops the reset in the confirmation
     * callback.
     */
    private String deviceName="",serialNumber="";
    /**
     * Stays null until a status callback reaches the nested response object; each such callback
     * assigns a new list. The two parse methods then append to it in order, aggregates first and
     * links second.
     */
    private ArrayList<NetworkAggregateLinkCollectionModel> networkList;

    /**
     * A missing key leaves the empty default in place. This must run before manageHeaderView and
     * fetchNetworkData, because the header title uses deviceName and the request URL uses
     * serialNumber.
     */
    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("serialNo")) {
                serialNumber = getArguments().getString("serialNo");
            }
            if (getArguments().containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }
        }
    }

    // To fetch NIC Links.
    private void fetchNicLinks(){
        // Joins the base URL, the serial number and the user's cloud id into one path, and trim
        // strips whitespace only from the two ends of the joined string. For example, serial "S1"
        // and id "U9" give base + "nas/v1/S1/getNICLink/U9".
        String netWorkUrl = (AppConstants.WEBSERVICE_API_URL + "nas/v1/" + serialNumber + "/getNICLink/" +
                SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        // A GET with no body and a 30-second timeout. The builder's own dialog is turned off
        // because fetchNetworkData has already shown a progress dialog.
        ApiJsonObjectRequestBuilder.Builder builder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).
                url(netWorkUrl).jObjRequest(null).isShowDialog(false).isUseSupportUserId(true).headerType(AppConstants.NETWORK_HEADER).contentType("application/json").timeoutSeconds(30);
        ApiJsonObjectRequestBuilder request = builder.build();
        // callAPI is inherited from BaseFragment. Its outcome comes back through the trueStatus,
        // falseStatus or failureStatus methods of the listener built by createStatusListener.
        callAPI(request, createStatusListener());
    }


    /**
     * Sets the title to deviceName, puts a back icon on the left, and hides the right-hand view.
     * The left click is handled by createHeaderListener.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null,rootView,false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, deviceName);
        HeaderViewManager.getInstance().setSubHeading(false, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");

    }

    /**
     * isResetCalled picks a delayed fetch after a reset and an immediate one otherwise. When
     * offline, only a warning dialog appears: no progress dialog is shown and no request is made.
     */
    private void fetchNetworkData(boolean isResetCalled){

        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.fetching_information),false);
            if (isResetCalled) {
                // Give the NAS time to apply the reset before fetching again
                new Handler(Looper.getMainLooper()).postDelayed(()-> fetchNicLinks(), 7000);
            }
            else {
                fetchNicLinks();
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning),
                    false, activity.getResources().getString(R.string.no_internet_connection),
                    true,activity.getResources().getString(R.string.ok), true,null,true);
        }
    }


    /**
     * Builds the confirmation dialog; the reset itself happens only in its positive callback.
     */
    private void showResetConfirmation() {
        // Only logged. It is true only when the list exists and is empty, so before the first
        // fetch returns it is false.
        boolean isListEmpty=isNetworkListEmpty();
        NetgearUtils.showLog(logTag," list_status : "+isListEmpty);

        ChoiceDialogClickListener choiceDialogClickListener = new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                // Connectivity is checked again at confirm time because it can change while the
                // dialog is open.
                if (NetgearUtils.isOnline(activity)) {
                    if(!TextUtils.isEmpty(serialNumber)) {
                        // Both the header loader and the progress dialog are shown here. Both
                        // callbacks of createResponseListener hide both of them.
                        HeaderViewManager.getInstance().setProgressLoader(true,true);
                        NetgearUtils.showProgressDialog(activity,activity.getResources().getString(R.string.resetting_network),false);
                        // The listener passed here handles the reply: it hides the loaders and, on
                        // success, hands the text to parseResetResponse.
                        new ResetNASNetworkSettingsAPIHandler(activity, serialNumber, createResponseListener());
                    }else{
                        NetgearUtils.showErrorLog(logTag,"mStrDeviceSerialNumber is either null or empty");
                    }
                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, activity.getResources().getString(R.string.no_internet_connection), true, activity.getResources().getString(R.string.ok), true, null,true);
                }

            }

            @Override
            public void onClickOfNegative() {

            }
        };
        // The negative callback does nothing, so cancelling simply closes the dialog and leaves
        // the list as it is.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.reset_network_settings), true, activity.getResources().getString(R.string.you_are_about_to_reset_your_network), true, activity.getResources().getString(R.string.reset), true, choiceDialogClickListener, true);
    }


    private void bindViews(){
        // The reset control is a TextView with a click listener attached later in assignClicks,
        // and it is enabled again each time the view is built.
        resetButton = (TextView) rootView.findViewById(R.id.reset);
        ethListView=rootView.findViewById(R.id.lv_eth_interface);
        resetButton.setEnabled(true);
    }

    private void setListAdapter(NASResetNetworkListAdapter mEthInterfaceAdapter) {
        // The adapter is set and then notified right away, so the list reflects whatever
        // networkList holds at that moment.
        ethListView.setAdapter(mEthInterfaceAdapter);
        mEthInterfaceAdapter.notifyDataSetChanged();
    }


    /**
     * status_val picks the parser: "network_link" goes to parseLinkElements, and any other value
     * goes to manageBondResponse. On success the list is rebound. On "failure" errMessage is
     * shown, or a generic message when errMessage is empty. Any other status, including the empty
     * default, produces no dialog.
     */
    private void parseStatusResponse(String mStrResponse,String errMessage,String status_val) {

       // Stays empty when the document has no xs:response element, so neither the success branch
       // nor the failure branch runs.
       String STATUS="";

        // A null or empty string is only logged, and the caller's loop moves on to its other
        // index.
        if (!TextUtils.isEmpty(mStrResponse)) {

            try {
                XmlParser parser = new XmlParser();
                Document doc = parser.getDomElement(mStrResponse);

                // A null document means the text could not be parsed as XML. Both progress dialogs
                // are hidden and errMessage is shown, even when it is empty.
                if (doc == null) {
                    NetgearUtils.hideExtraProgressDialog();
                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity
                            , activity.getString(R.string.txt_heading_alert_warning)
                            , false, errMessage,
                            true, activity.getString(R.string.ok)
                            , true, null, true);
                } else {
                    NodeList statusNodeList = doc.getElementsByTagName("xs:response");
                    // Each pass overwrites STATUS, so when there are several xs:response elements
                    // the last one's attribute decides the branch.
                    for (int k = 0; k < statusNodeList.getLength(); k++) {
                        Element elem = (Element) statusNodeList.item(k);
                        STATUS=elem.getAttribute("status");
                        NetgearUtils.showLog(logTag,"RESET NETWORK GET STATUS : "+STATUS);

                    }
                    if (STATUS.equalsIgnoreCase("Success")) {


                        // The status listeners pass only "network_link" or "aggregate_collection"
                        // here.
                        if(status_val.equalsIgnoreCase("network_link"))
                        {
                            NodeList pathOverall = doc.getElementsByTagName("network_link");
                            parseLinkElements(doc, parser, pathOverall);

                        }else  {
                            NodeList pathOverall = doc.getElementsByTagName("aggregate_collection");
                            // manageBondResponse looks up the "aggregate" elements in doc by
                            // itself.
                            manageBondResponse(doc, parser, pathOverall);

                        }

                        // This runs after each successful parse. When both strings are present it
                        // runs twice, and the second run binds the aggregates and the links
                        // together.
                        populateNetworkList();
                        NetgearUtils.showLog(logTag,"NETWORK LIST SIZE :"+networkList.size());
                    }else if(STATUS.equalsIgnoreCase("failure")){
                        // item(0) returns null when no error-code element exists; the empty
                        // fallback then avoids a NullPointerException. The code is only logged.
                        Element errorCodeElement = (Element) doc.getElementsByTagName("xs:error-code").item(0);
                        String errorCode = errorCodeElement != null ? errorCodeElement.getTextContent() : "";
                        NetgearUtils.showLog(logTag, " ERROR CODE : " + errorCode);
                        NetgearUtils.showLog(logTag, " ERROR MESSAGE : " + errMessage);

                        if(!TextUtils.isEmpty(errMessage)) {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity
                                    , activity.getString(R.string.txt_heading_alert_warning)
                                    , false, errMessage,
                                    true, activity.getString(R.string.ok)
                                    , true, null, true);
                        }else {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity
                                    , activity.getString(R.string.txt_heading_alert_warning)
                                    , false,activity.getResources().getString(R.string.some_error_occurred),
                                    true, activity.getString(R.string.ok)
                                    , true, null, true);

                        }
                    }
                }

            } catch (Exception e1) {
                // Parse errors and ClassCastException from a non-Element node are only logged, so
                // the user sees no dialog for them.
                NetgearUtils.showLog(logTag, "print exception2 : " + e1.getMessage());
            }
        }else{
            NetgearUtils.showLog(logTag, " Network Response received is null");
        }

    }
	/**
	 * Expects a JSON object with a "response" object holding a boolean "status" and a "message".
	 * On success it reads the nested error text inside "response"; on failure it reads
	 * "nasDeviceInfo" from the top level of the JSON instead.
	 */
	private void parseResetResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject responseObject = null;
            boolean isResetSuccess = false;
            String errorMessage = "";
            if (jsonObject.has("response")) {
                responseObject = jsonObject.getJSONObject("response");
            }
            // optBoolean gives false when "status" cannot be read as a boolean. A missing
            // "response" object also leaves false, so either case takes the failure path.
            if (responseObject != null && responseObject.has("status")) {
                isResetSuccess = responseObject.optBoolean("status");
            }
            if (responseObject != null && responseObject.has("message")) {
                errorMessage = responseObject.optString("message");
            }
            NetgearUtils.showLog(logTag, "RESET NETWORK SET STATUS : " + isResetSuccess + " mStrMessage : " + errorMessage);

            // isResetSuccess can only be true when responseObject was found, so responseObject is
            // non-null throughout this branch.
            if (isResetSuccess) {
                String errorMsg = "";
                if (responseObject.has("nasDeviceInfo")) {
                    JSONObject deviceInfoObject = responseObject.getJSONObject("nasDeviceInfo");
                    // getJSONObject throws JSONException, caught below, when the key holds
                    // something other than an object.
                    if (deviceInfoObject != null) {
                        if (deviceInfoObject.has("readyCloudResponse")) {
                            JSONObject readyCloudResponseObject = deviceInfoObject.getJSONObject("readyCloudResponse");
                            if (readyCloudResponseObject != null) {
                                if (readyCloudResponseObject.has("networkDetails")) {
                                    NetgearUtils.showLog(logTag, "readyCloudResponse.getString(JSON_APIkeyHelper.NAS_IP_SETTINGS_NETWORKDETAILS) : " + readyCloudResponseObject.getString("networkDetails"));
                                }
                                if (readyCloudResponseObject.has("errorMessage")) {
                                    errorMsg = readyCloudResponseObject.getString("errorMessage");
                                }
                            }
                        }
                    }
                }
                // A substring match, so any longer message containing this text also counts. The
                // dialog shows the offline string, or reset_success when that resource is empty.
                // OK goes back, and the early return skips the refetch.
                if (errorMsg.contains("NAS is offline or Device Id not exist")) {
                    String msg = activity.getResources().getString(R.string.strNasOfflineText);
                    String displayMsg = (msg.isEmpty()) ? activity.getResources().getString(R.string.reset_success) : msg;
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.insight),
                            false, displayMsg, true, activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                   activity.onBackPressed();
                                }

                                @Override
                                public void onClickOfNegative() {

                                }
                            }, true);
                        return;
                }
                // The link model's map is cleared and the list is fetched again, with the delay,
                // through fetchNetworkData(true).
                linkModel.clearHashMap();
                fetchNetworkData(true);

         } else if (!isResetSuccess) {
                // The nested error text replaces the "message" value read above only when every
                // level, down to "errorMessage", is present.
                if (jsonObject.has("nasDeviceInfo")) {
                    JSONObject deviceInfoObject = jsonObject.getJSONObject("nasDeviceInfo");
                    if (deviceInfoObject != null) {
                        if (deviceInfoObject.has("readyCloudResponse")) {
                            JSONObject readyCloudResponseObject = deviceInfoObject.getJSONObject("readyCloudResponse");
                            if (readyCloudResponseObject != null) {
                                if (readyCloudResponseObject.has("errorMessage")) {
                                    errorMessage = readyCloudResponseObject.getString("errorMessage");
                                }
                            } else {
                                NetgearUtils.showLog(logTag, "readyCloudResponse null");
                            }
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "nasDeviceInfo null");
                    }
                }
                NetgearUtils.showLog(logTag, " ERROR CODE : " + errorMessage);
                    // The message can be empty when neither "message" nor the nested error text
                    // exists; the warning dialog is still shown.
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, errorMessage, true, activity.getResources().getString(R.string.ok), true, null, true);
            }
        } catch (Exception e) {
            // Malformed JSON or a null string ends up here and is only logged. The progress
            // loaders were already hidden by the listener.
            NetgearUtils.showErrorLog(logTag, "" + e);
    }
    }


    /**
     * Builds one model per network_link element from its child values, read through
     * XmlParser.getValue. DNS and NTP values are looked up across the whole document, not inside
     * this element, so every link gets the same DNS and NTP values.
     */
    private void parseLinkElements(Document doc, XmlParser parse, NodeList pathOverall){

        for (int i = 0; i < pathOverall.getLength(); i++) {
            Element netPath =  (Element)pathOverall.item(i);
            NetworkAggregateLinkCollectionModel aggregateModel = new NetworkAggregateLinkCollectionModel();

            // DOM getAttribute returns an empty string, not null, when the attribute is absent.
            String resID = netPath.getAttribute("resource-id");
            String net_link = parse.getValue(netPath, "link");
            NetgearUtils.showLog(logTag, " LINK VALUE  : " + net_link);
            String net_ifname = parse.getValue(netPath, "ifname");
            String net_path = parse.getValue(netPath, "path");
            String net_speed = parse.getValue(netPath, "speed");
            String net_duplex = parse.getValue(netPath, "duplex");
            NetgearUtils.showLog(logTag, " net_duplex VALUE  : " + net_duplex);
            String net_vid = parse.getValue(netPath, "vid");
            String net_vlanId = parse.getValue(netPath, "vlanId");
            String net_iptype = parse.getValue(netPath, "iptype");
            String net_ipv6type = parse.getValue(netPath, "ipv6type");
            String net_ip = parse.getValue(netPath, "ip");
            String net_subnet = parse.getValue(netPath, "subnet");
            String net_broadcast = parse.getValue(netPath, "broadcast");
            String net_ipv6 = parse.getValue(netPath, "ipv6");
            String net_subnet6 = parse.getValue(netPath, "subnet6");
            String net_prefixlength = parse.getValue(netPath, "prefixlength");
            String net_ipv6link = parse.getValue(netPath, "ipv6_link");
            String net_prefixlenghtlink = parse.getValue(netPath, "prefixlength_link");
            String net_mac = parse.getValue(netPath, "mac");
            String net_mtu = parse.getValue(netPath, "mtu");
            String net_router = parse.getValue(netPath, "router");
            String net_router6 = parse.getValue(netPath, "router6");
            String net_state = parse.getValue(netPath, "state");

            aggregateModel.setResourceId(resID);
            aggregateModel.setPath(net_path);
            aggregateModel.setLink(net_link);
            aggregateModel.setIfname(net_ifname);
            aggregateModel.setDuplex(net_duplex);
            aggregateModel.setIp(net_ip);
            aggregateModel.setIptype(net_iptype);
            aggregateModel.setIpv6Link(net_ipv6link);
            aggregateModel.setIpv6type(net_ipv6type);
            aggregateModel.setMac(net_mac);
            aggregateModel.setMtu(net_mtu);
            aggregateModel.setPrefixlength(net_prefixlength);
            aggregateModel.setPrefixLengthLink(net_prefixlenghtlink);
            aggregateModel.setSpeed(net_speed);
            aggregateModel.setVid(net_vid);
            aggregateModel.setVlanid(net_vlanId);
            aggregateModel.setState(net_state);

            aggregateModel.setSubnet(net_subnet);
            aggregateModel.setRouter(net_router);
            aggregateModel.setRouter6(net_router6);
            aggregateModel.setBroadcast(net_broadcast);
            aggregateModel.setIpv6(net_ipv6);
            aggregateModel.setSubnet6(net_subnet6);

            if (doc.getElementsByTagName("dnscollection") != null && doc.getElementsByTagName("DNS") != null)  {
                NodeList dnsList = doc.getElementsByTagName("DNS");
                for (int j = 0; j < dnsList.getLength(); j++) {
                    NetgearUtils.showLog(logTag , " ******** dnsList.getLength() ********** " + dnsList.getLength() );
                    // Every pass reads the first DNS element, so the model ends up with that
                    // element's priority and address however many DNS entries exist.
                    Element dns_ip_element = (Element) dnsList.item(0);
                    String priority = parse.getValue(dns_ip_element, "Priority");
                    String ipAddress = parse.getValue(dns_ip_element, "IP_Address");

                    NetgearUtils.showLog(logTag, "DNS tag LENGTH VALUE : "+dnsList.getLength()
                            +"\n dns_ip_element"+dns_ip_element.getTagName()
                            +"\n priority : "+priority
                            +"\n ipAddress : "+ipAddress);

                    aggregateModel.setPriority(priority);
                    aggregateModel.setDnsIpAddress(ipAddress);
                }
            }
            if (doc.getElementsByTagName("ntpcollection")!= null && doc.getElementsByTagName("NTP")!= null) {
                NodeList ntpList = doc.getElementsByTagName("NTP");
                for (int j = 0; j < ntpList.getLength(); j++) {
                    // Each pass overwrites the NTP address. For example, with NTP elements holding
                    // A and then B, the model keeps B.
                    Element ntp_ip_element = (Element) ntpList.item(j);
                    String ipAddress = parse.getValue(ntp_ip_element, "IP_Address");

                    NetgearUtils.showLog(logTag, "NTP tag LENGTH VALUE : "+ntpList.getLength()
                            +"\n ntp_ip_element"+ntp_ip_element.getTagName()
                            +"\n ipAddress1 : "+ipAddress);
                    aggregateModel.setNtpIpAddress(ipAddress);
                }
            }
            // eth0 is always listed first
            if ("eth0".equalsIgnoreCase(netPath.getAttribute("resource-id"))) {
                // The insert puts eth0 ahead of entries already in the list, including aggregates
                // parsed earlier. For example, a list holding bond0, followed by eth1, eth0 and
                // eth2 in document order, becomes eth0, bond0, eth1, eth2.
                networkList.add(0,aggregateModel);
            } else {
                networkList.add(aggregateModel);
            }
    }
}

    /**
     * Builds one model per "aggregate" element with the same fields as a link, plus mode, policy,
     * primary, over and routecollection. Its DNS and NTP handling matches parseLinkElements.
     */
    public void manageBondResponse(Document doc, XmlParser parse, NodeList pathOverall) {

        NodeList aggregateList = doc.getElementsByTagName("aggregate");

        for (int aggregateIndex = 0; aggregateIndex < aggregateList.getLength(); aggregateIndex++) {
            Element netPath =  (Element)aggregateList.item(aggregateIndex);
            NetworkAggregateLinkCollectionModel aggregateModel = new NetworkAggregateLinkCollectionModel();

            String resID = netPath.getAttribute("resource-id");

            String net_link = parse.getValue(netPath, "link");
            String net_ifname = parse.getValue(netPath, "ifname");
            String net_speed = parse.getValue(netPath, "speed");
            String net_path = parse.getValue(netPath, "path");
            String net_duplex = parse.getValue(netPath, "duplex");
            String net_vid = parse.getValue(netPath, "vid");
            String net_vlanId = parse.getValue(netPath, "vlanId");
            String net_iptype = parse.getValue(netPath, "iptype");
            String net_ipv6type = parse.getValue(netPath, "ipv6type");
            String net_ip = parse.getValue(netPath, "ip");
            String net_subnet = parse.getValue(netPath, "subnet");
            String net_broadcast = parse.getValue(netPath, "broadcast");
            String net_ipv6 = parse.getValue(netPath, "ipv6");
            String net_subnet6 = parse.getValue(netPath, "subnet6");
            String net_prefixlength = parse.getValue(netPath, "prefixlength");
            String net_ipv6link = parse.getValue(netPath, "ipv6_link");
            String net_prefixlenghtlink = parse.getValue(netPath, "prefixlength_link");
            String net_mac = parse.getValue(netPath, "mac");
            String net_mtu = parse.getValue(netPath, "mtu");
            String net_router = parse.getValue(netPath, "router");
            String net_router6 = parse.getValue(netPath, "router6");
            String net_state = parse.getValue(netPath, "state");
            // routecollection is read as a single text value through getValue, not walked as child
            // elements.
            String net_routecollection = parse.getValue(netPath, "routecollection");
            String net_mode =  parse.getValue(netPath, "mode");
            NetgearUtils.showLog(logTag, "mode : " + net_mode);
            String net_policy =  parse.getValue(netPath, "policy");
            String net_primary = parse.getValue(netPath, "primary");
            String net_over = parse.getValue(netPath, "over");

            aggregateModel.setResourceId(resID);
            aggregateModel.setLink(net_link);
            aggregateModel.setIfname(net_ifname);
            aggregateModel.setSpeed(net_speed);
            aggregateModel.setPath(net_path);
            aggregateModel.setDuplex(net_duplex);
            aggregateModel.setVid(net_vid);
            aggregateModel.setVlanid(net_vlanId);
            aggregateModel.setIptype(net_iptype);
            aggregateModel.setIpv6type(net_ipv6type);
            aggregateModel.setIpv6(net_ipv6);
            aggregateModel.setIpv6Link(net_ipv6link);
            aggregateModel.setIp(net_ip);
            aggregateModel.setSubnet(net_subnet);
            aggregateModel.setSubnet6(net_subnet6);
            aggregateModel.setBroadcast(net_broadcast);
            aggregateModel.setPrefixlength(net_prefixlength);
            aggregateModel.setPrefixLengthLink(net_prefixlenghtlink);
            aggregateModel.setMac(net_mac);
            aggregateModel.setMtu(net_mtu);
            aggregateModel.setRouter(net_router);
            aggregateModel.setRouter6(net_router6);
            aggregateModel.setState(net_state);


            aggregateModel.setRouteCollection(net_routecollection);
            aggregateModel.setMode(net_mode);
            aggregateModel.setPolicy(net_policy);
            aggregateModel.setPrimary(net_primary);
            aggregateModel.setOver(net_over);
            if (doc.getElementsByTagName("dnscollection") != null && doc.getElementsByTagName("DNS") != null)  {
                NodeList dnsList = doc.getElementsByTagName("DNS");
                for (int j = 0; j < dnsList.getLength(); j++) {
                    NetgearUtils.showLog(logTag , " ******** dnsList.getLength() ********** " + dnsList.getLength() );
                    Element dns_ip_element = (Element) dnsList.item(0);
                    String priority = parse.getValue(dns_ip_element, "Priority");
                    String ipAddress = parse.getValue(dns_ip_element, "IP_Address");

                    NetgearUtils.showLog(logTag, "DNS tag LENGTH VALUE : "+dnsList.getLength()
                            +"\n dns_ip_element"+dns_ip_element.getTagName()
                            +"\n priority : "+priority
                            +"\n ipAddress2 : "+ipAddress);

                    aggregateModel.setPriority(priority);
                    aggregateModel.setDnsIpAddress(ipAddress);
                }
            }
            if (doc.getElementsByTagName("ntpcollection")!= null && doc.getElementsByTagName("NTP")!= null) {
                NodeList ntpList = doc.getElementsByTagName("NTP");
                for (int j = 0; j < ntpList.getLength(); j++) {
                    Element ntp_ip_element = (Element) ntpList.item(j);
                    String ipAddress = parse.getValue(ntp_ip_element, "IP_Address");
                    NetgearUtils.showLog(logTag, "NTP tag LENGTH VALUE : "+ntpList.getLength()
                            +"\n ntp_ip_element"+ntp_ip_element.getTagName()
                            +"\n ipAddress3 : "+ipAddress);
                    aggregateModel.setNtpIpAddress(ipAddress);
                }
            }
                // Aggregates are appended in document order and never moved to the front.
                networkList.add(aggregateModel);
        }
    }
    /**
     * Hides the progress dialog and then, for each entry, logs it and posts a new adapter over the
     * whole list. With n entries, n adapters are set in turn and the last one stays. With an empty
     * list no adapter is set, and the ListView keeps whatever it showed before.
     */
    private void populateNetworkList(){
        NetgearUtils.showLog(logTag, " VALUES SAVED IN ARRAY LIST IN ");
        NetgearUtils.hideProgressDialog();

            for (int i = 0; i < networkList.size(); i++) {
                NetgearUtils.showLog(logTag, "DETAILS \n "+networkList.get(i).getIfname()
                        +"\n"+networkList.get(i).getVlanid()
                        +"\n"+networkList.get(i).getDnsIpAddress()
                        +"\n"+networkList.get(i).getDuplex()
                        +"\n"+networkList.get(i).getIptype()
                        +"\n"+networkList.get(i).getMtu()
                        +"\n"+networkList.get(i).getIp());
                NASResetNetworkListAdapter NASResetNetworkListAdapter = new NASResetNetworkListAdapter(activity, networkList);
                // runOnUiThread runs the task at once when called on the UI thread and otherwise
                // posts it to the UI thread. setListAdapter therefore always touches the ListView
                // on the UI thread.
                activity.runOnUiThread(()-> {
                    setListAdapter(NASResetNetworkListAdapter);//NOSONAR

                });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // activity must be assigned first, because every step below uses it.
        activity= MainDashBoard.mActivity;
        rootView=inflater.inflate(R.layout.reset_network,container,false);
        // The arguments are read before the header and the fetch, which depend on deviceName and
        // serialNumber.
        getBundleData();
        bindViews();
        manageHeaderView();
        // The first load runs with no delay.
        fetchNetworkData(false);
        NetgearUtils.statusBarColor(activity,true);
        // The click listener is attached last, after bindViews has found the reset view.
        assignClicks();
        return rootView;
    }

   @Override
    public void onResume() {
        super.onResume();
       // Runs on every resume and hides the dashboard's own footer and header, leaving only the
       // header configured in manageHeaderView.
       MainDashBoard.getInstance().manageFooterVisibility(false);
       MainDashBoard.getInstance().manageHeaderVisibility(false);

    }

    private void assignClicks() {
        resetButton.setOnClickListener(this);
    }

    private boolean isNetworkListEmpty() {
        // Returns true only when the list exists and has no entries; a null list gives false.
        return networkList != null && networkList.isEmpty();
    }

    /**
     * To assign click listener to header
     */
    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderLeftView() {
                // The back arrow behaves like the system back button.
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    /**
     * Handles the reset request's reply. Both callbacks first hide the header loader and the
     * progress dialog that were shown on confirm.
     */
    private WebAPIResponseListener createResponseListener() {

        return new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... response) {
                NetgearUtils.hideProgressDialog();
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                if(response!=null) {
                    // response[0] is cast to String and shown as the dialog message.
                    String result = (String) response[0];
                    NetgearUtils.showLog(logTag, " Response : " + result);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, result, true, activity.getResources().getString(R.string.ok), true, null, true);
                }
            }
            @Override
            public void onSuccessOfResponse(Object... response) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                NetgearUtils.hideProgressDialog();
               if(response!=null) {
                    try {
                        // toString accepts any type of reply object; parseResetResponse then
                        // parses it as JSON.
                        String mStrResponse = response[0].toString();
                        parseResetResponse(mStrResponse);
                    } catch (Exception e) {
                        NetgearUtils.showLog(logTag, "Inside Success Exception : " + e);
                    }
                }
            }
        };
    }
    /**
     * @return -interface to be implemented , this will call back the response of the API called in this
     * screen.
     */

    private WebAPIStatusListener createStatusListener() {

        // Handles the NIC-link fetch. trueStatus and falseStatus expect response[1] to be a
        // status-code string and response[2] to be an Object[] whose first item is the JSONObject
        // reply. A different shape throws, and the catch only logs it.
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... response) {
                String errorMessage = "";
                NetgearUtils.hideProgressDialog();

                try {

                    String statusCode = (String) response[1];
                    JSONObject result = (JSONObject) ((Object[]) response[2])[0];

                    // Index 0 holds the aggregate XML and index 1 the link XML. The loop below
                    // handles them in that order, which is why aggregates are parsed before links.
                    int net_links = 1;
                    int aggregate_collection = 0;

                    String[] statusFetchString = {"", ""};
                    if (result.has("nasDeviceInfo")) {
                        JSONObject nasDeviceInfo = result.getJSONObject("nasDeviceInfo");

                        if (nasDeviceInfo != null && nasDeviceInfo.has("readyCloudResponse")) {
                            JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");

                            if (readyCloudResponse.has("networkDetails")) {
                                NetgearUtils.showLog(logTag, "NAS_IP_SETTINGS_NETWORKDETAILS : " + readyCloudResponse.getString("networkDetails"));
                                statusFetchString[net_links] = readyCloudResponse.getString("networkDetails");
                            }
                            if (readyCloudResponse.has("aggregateDetails")) {
                                statusFetchString[aggregate_collection] = readyCloudResponse.getString("aggregateDetails");
                            }
                            if (readyCloudResponse.has("errorMessage")) {
                                errorMessage = readyCloudResponse.getString("errorMessage");
                            }

                            // A new list is created only once the nested response object is found.
                            // If it is missing, the previous list and the current display stay as
                            // they are.
                            networkList = new ArrayList<>();
                            // For an index whose XML string is empty, the else branch runs. For
                            // example, if both strings are empty and an error message exists, the
                            // dialog opens twice.
                            for (int i = 0; i < 2; i++) {
                                // For index 0, the length test is the same as the isEmpty check
                                // before it.
                                if (i == aggregate_collection && !statusFetchString[aggregate_collection].isEmpty() && (statusFetchString[aggregate_collection].length() > aggregate_collection)) {
                                    String mStrResponse = statusFetchString[aggregate_collection];
                                    parseStatusResponse(mStrResponse, errorMessage, "aggregate_collection");
                                } else if (i == net_links && !statusFetchString[net_links].isEmpty() && (statusFetchString[net_links].length() > 0)) {
                                    String mStrResponse = statusFetchString[net_links];
                                    parseStatusResponse(mStrResponse, errorMessage, "network_link");
                                } else {
                                    // Status "5000" replaces the message with the offline string.
                                    // The OK handler below compares against that string to decide
                                    // whether to go back.
                                    if (statusCode.equalsIgnoreCase("5000")) {
                                        errorMessage = activity.getResources().getString(R.string.strNasOfflineText);
                                    }
                                    if (!TextUtils.isEmpty(errorMessage)) {
                                        // A final copy so the anonymous listener can read the
                                        // message.
                                        String shownMessage = errorMessage;
                                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.reset_network),
                                                false, errorMessage, true, activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                                                    @Override
                                                    public void onClickOfPositive() {
                                                        if (shownMessage.equalsIgnoreCase(activity.getResources().getString(R.string.strNasOfflineText))) {
                                                            activity.onBackPressed();
                                                        }
                                                    }

                                                    @Override
                                                    public void onClickOfNegative() {

                                                    }
                                                }, true);
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e1) {
                    NetgearUtils.showLog(logTag, "print exception : " + e1.getMessage());

                }
                }

            @Override
            public void falseStatus(Object... response) {
                String errorMessage = "";
                NetgearUtils.hideProgressDialog();
                try {
                    String statusCode = (String) response[1];

                    JSONObject result = (JSONObject) ((Object[]) response[2])[0];
                    String mStrResponse;
                    int net_links = 1;
                    int aggregate_collection = 0;
                    String[] statusFetchString = {"", ""};
                        if (result.has("nasDeviceInfo")) {
                            JSONObject nasDeviceInfo = result.getJSONObject("nasDeviceInfo");

                            if (nasDeviceInfo != null) {
                                if (nasDeviceInfo.has("readyCloudResponse")) {
                                    JSONObject readyCloudResponse = nasDeviceInfo.getJSONObject("readyCloudResponse");

                                    if (readyCloudResponse.has("networkDetails")) {
                                        NetgearUtils.showLog(logTag, "readyCloudResponse NAS_IP_SETTINGS_NETWORKDETAILS : " + readyCloudResponse.getString("networkDetails"));
                                        statusFetchString[net_links] = readyCloudResponse.getString("networkDetails");
                                    }
                                    if (readyCloudResponse.has("aggregateDetails")) {
                                        NetgearUtils.showLog(logTag, "readyCloudResponse.getString(JSON_APIkeyHelper.NAS_IP_SETTINGS_AGGREGATEDETAILS) : " + readyCloudResponse.getString("aggregateDetails"));
                                        statusFetchString[aggregate_collection] = readyCloudResponse.getString("aggregateDetails");
                                    }
                                    if (readyCloudResponse.has("errorMessage")) {
                                        errorMessage = readyCloudResponse.getString("errorMessage");
                                    }

                                    // In falseStatus the override happens before parsing. Any
                                    // failure dialog shown by parseStatusResponse therefore also
                                    // uses the offline text.
                                    if (statusCode.equalsIgnoreCase("5000")) {
                                        errorMessage = activity.getResources().getString(R.string.strNasOfflineText);
                                    }

                                    networkList = new ArrayList<>();
                                    // Unlike trueStatus, an empty index is simply skipped here and
                                    // shows no dialog of its own.
                                    for (int i = 0; i < 2; i++) {

                                        if (i == aggregate_collection && !statusFetchString[aggregate_collection].isEmpty() && (statusFetchString[aggregate_collection].length() > aggregate_collection)) {
                                            mStrResponse = statusFetchString[aggregate_collection];
                                            parseStatusResponse(mStrResponse, errorMessage, "aggregate_collection");
                                        } else if (i == net_links && !statusFetchString[net_links].isEmpty() && (statusFetchString[net_links].length() > 0)) {
                                            mStrResponse = statusFetchString[net_links];
                                            parseStatusResponse(mStrResponse, errorMessage, "network_link");
                                          }
                                    }

                                    }
                            }
                        }
                    // This dialog always opens, even when the message is empty and even when the
                    // nested object was missing. errorMessage starts empty and is never set to
                    // null in this method.
                    String displayMsg = (errorMessage==null||errorMessage.isEmpty())?"":errorMessage;
                    String shownMessage = errorMessage;
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.reset_network),
                            true, displayMsg, true, activity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    // Only the offline message sends the user back. Any other
                                    // message just closes the dialog.
                                    if(shownMessage.equalsIgnoreCase(activity.getResources().getString(R.string.strNasOfflineText))){
                                        activity.onBackPressed();                                    }
                                    }

                                @Override
                                public void onClickOfNegative() {

                                }
                            }, true);
                    } catch(Exception e1){
                    NetgearUtils.showLog(logTag, "print exception1 : " + e1.getMessage());
                   }

                                }

            @Override
            public void failureStatus(Object... response) {
        /** Note: Hide Progress dialog **/
                NetgearUtils.hideProgressDialog();
                if(response!=null) {
                    // response[0] is cast to String and shown under the insight title.
                    String result = (String) response[0];
                    NetgearUtils.showLog(logTag, " Response : " + result);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getString(R.string.insight), false, result, true, activity.getString(R.string.ok), true, null, true);
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
       // The reset button is the only view given this listener, so every click opens the
       // confirmation dialog.
       showResetConfirmation();

    }
}
