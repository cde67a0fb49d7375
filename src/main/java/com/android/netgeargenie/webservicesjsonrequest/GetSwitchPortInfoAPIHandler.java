/*
 * Requests the switch devices of the network whose ID is stored in SessionManager, sending the
 * account ID and token as headers, and turns each switch in the reply into a SwitchPortInfoModel
 * holding its serial number and per-port settings. Port-mirroring sessions in the same reply are
 * then applied to that port list by marking destination and source ports. Construction fires the
 * request. Responses and parseable error bodies pass the session-expiry check in handleResponse.
 * Results return through onSuccessOfResponse with a flag, a message and a list, or through
 * onFailOfResponse for a network error with no parseable body.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***************************************************************************************************************************
 **this is the Webservice intregration class for the getSwitchinfo API
 request data for the switchinfo details
 ***************************************************************************************************************************/
public class GetSwitchPortInfoAPIHandler {

    /**
     * Log tag for every log line in this class.
     */
    private String TAG = GetSwitchPortInfoAPIHandler.class.getSimpleName();
    /**
     * Gets either the parsed switch list or a failure message; must be valid before the
     * constructor runs because the request starts there.
     */
    private WebAPIResponseListener mResponseListener;
    /**
     * Supplies SessionManager for the network ID, token and account ID, the error handler, and the
     * unexpected_response string.
     */
    private Activity mActivity;

    public GetSwitchPortInfoAPIHandler(Activity mActivity, WebAPIResponseListener mListener) {
        this.mActivity = mActivity;
        this.mResponseListener = mListener;
        // Creating the handler sends the GET at once; calling postAPICall again sends another
        // request to the same listener.
        postAPICall();
    }

    public void postAPICall() {
        // Only failures while building or queuing the request are caught here; they are just
        // logged and the listener gets no callback.
        try {
            JSONObject jsonBody = new JSONObject();
            NetgearUtils.showLog(TAG, jsonBody+"");

            // The network ID is put straight into the path, so for an ID of abc the request goes
            // to the base URL plus network/v1/devices/abc/devices/sw.
            String strNetworkId = SessionManager.getInstance(mActivity).getNetworkID();
            NetgearUtils.showLog(TAG, " Network ID : " + strNetworkId);

            String strRequestApi = AppConstants.WEBSERVICE_API_URL + "network/v1/devices/"+strNetworkId+"/devices/sw";

            JsonObjectRequest _request = new JsonObjectRequest(Request.Method.GET,
                    strRequestApi.trim(), jsonBody,
                    response -> {
                        // The large-length log variant is used because a switch reply with many
                        // ports can be long. No progress dialog is closed in this handler.
                        NetgearUtils.showLargeLengthLog(TAG, "onResponse : " + response.toString());
                        handleResponse(response);
                    }, error -> {
                // When the error handler finds a parseable JSON body, that body goes through the
                // same session check and parsing as a success.
                VolleyErrorModel errorObject = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
                if (errorObject.isResponseNeedToParse()) {
                    handleResponse(errorObject.getmJsonObject());
                } else {
                    mResponseListener.onFailOfResponse(errorObject.getStrMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    String strToken = SessionManager.getInstance(mActivity).getToken();
                    String strAccountId = SessionManager.getInstance(mActivity).getAccountID();
                    NetgearUtils.showLog(TAG, " Account ID : " + strAccountId);
                    headers.put("apikey", "YOUR_API_KEY");
                    headers.put("accountId", strAccountId);
                    headers.put("token", strToken);
                    return headers;
                }
            };
            // The retry policy is set before queuing: a 20000 ms timeout, zero retries and a
            // backoff multiplier of 1.
            _request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
            AppController.getInstance().addToRequestQueue(_request, "get_switch_port_info_api_request_key");
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    // parse the API Response Basing on the API response from the Web services by using JSON Object
    private void parseAPIResponse(JSONObject mJson) {
        // Builds one SwitchPortInfoModel per switch, holding its serial number and per-port list.
        // A false or missing status reports false with the server's message. An exception reports
        // false with the unexpected_response string.
        String message = "";
        // Stays false when mJson is null or has no response block, which leads to the failure
        // callback with an empty message.
        boolean isResponseState = false;
        ArrayList<SwitchPortInfoModel> mSwitchPortInfolist = null;
        try {
            mSwitchPortInfolist = new ArrayList<>();
            if (mJson != null && mJson.has("response")) {
                JSONObject jsonResponse = mJson.getJSONObject("response");

                if (jsonResponse.has("status")) {
                    isResponseState = jsonResponse.getBoolean("status");
                }

                if (jsonResponse.has("message")) {
                    message = jsonResponse.getString("message");
                }

            }

            if (isResponseState) {
                // With status true but no networkInfo key, or an empty array, the listener still
                // gets success with an empty list.
                if (mJson.has("networkInfo")) {
                    // optJSONArray gives null for a non-array value, which is treated like an
                    // empty array.
                    JSONArray mNetworkInfoArray = mJson.optJSONArray("networkInfo");
                    if (mNetworkInfoArray != null && mNetworkInfoArray.length() > 0) {
                        for (int i = 0; i < mNetworkInfoArray.length(); i++) {
                            SwitchPortInfoModel mSwitchPortInfoModel = new SwitchPortInfoModel();
                            // Each network entry must be a JSON object; any other value makes the
                            // cast throw and is reported as unexpected_response.
                            JSONObject jsonObjectNetworkInfo = (JSONObject) mNetworkInfoArray.get(i);
                            if (jsonObjectNetworkInfo != null) {
                                if (jsonObjectNetworkInfo.has("serialNo")) {
                                    String strSerialNumber = jsonObjectNetworkInfo.optString("serialNo");
                                    if (strSerialNumber != null) {
                                        mSwitchPortInfoModel.setSerialNo(strSerialNumber);
                                    }
                                }
                                // One SwitchPortInfoModel is built per port inside this switch, so
                                // the outer model holds a list of the same type for its ports.
                                if (jsonObjectNetworkInfo.has("switchPortConfig")) {
                                    JSONArray mSwicthPortsArray = jsonObjectNetworkInfo.optJSONArray("switchPortConfig");
                                    ArrayList<SwitchPortInfoModel> mSwitchPortList = new ArrayList<>();
                                    String strStpPortState = null;
                                    // An empty or non-array switchPortConfig leaves the port list
                                    // unset on this switch, and the mirroring step then has no
                                    // list to mark.
                                    if (mSwicthPortsArray != null && mSwicthPortsArray.length() > 0) {
                                        SwitchPortInfoModel mPortInfoModel = null;
                                        for (int j = 0; j < mSwicthPortsArray.length(); j++) {
                                            JSONObject jsonObject = (JSONObject) mSwicthPortsArray.opt(j);
                                            mPortInfoModel = new SwitchPortInfoModel();
                                            if (jsonObject.has("portId")) {
                                                String strIndex = jsonObject.optString("portId");
                                                if (strIndex != null) {
                                                    mPortInfoModel.setPortId(strIndex);
                                                }
                                            }
                                            if (jsonObject.has("enable")) {
                                                String strIsEnable = jsonObject.optString("enable");
                                                if (strIsEnable != null) {
                                                    // Only the string "1" counts as true; any other
                                                    // value, such as "0" or "true", sets the port as
                                                    // disabled.
                                                    if (strIsEnable.equalsIgnoreCase("1")) {
                                                        mPortInfoModel.setEnable(true);
                                                    } else {
                                                        mPortInfoModel.setEnable(false);
                                                    }
                                                }
                                            }

                                            // adminMode writes the same enabled flag as enable and
                                            // is read after it, so when both are present adminMode
                                            // wins: enable "1" with adminMode "0" leaves the port
                                            // disabled.
                                            if (jsonObject.has("adminMode")) {
                                                String stradminMode = jsonObject.optString("adminMode");
                                                if (stradminMode != null) {
                                                    if (stradminMode.equalsIgnoreCase("1")) {
                                                        mPortInfoModel.setEnable(true);
                                                    } else {
                                                        mPortInfoModel.setEnable(false);
                                                    }

                                                }
                                            }

                                            if (jsonObject.has("stpStatus")) {
                                                String stpStatus = jsonObject.optString("stpStatus");
                                                // Same rule for STP: only "1" turns it on.
                                                if (stpStatus.equalsIgnoreCase("1")) {
                                                    mPortInfoModel.setStpStatus(true);
                                                } else {
                                                    mPortInfoModel.setStpStatus(false);
                                                }
                                            }
                                            if (jsonObject.has("stpPortState")) {
                                                strStpPortState = jsonObject.optString("stpPortState");
                                                // The STP port state is stored as the raw server
                                                // string in the model's port status.
                                                mPortInfoModel.setPortStatus(strStpPortState);
                                            }
                                            // Tagged membership also counts only "1" as true.
                                            if (jsonObject.has("isTagged")) {
                                                String strIsTagged = jsonObject.optString("isTagged");
                                                if (strIsTagged != null) {
                                                    if (strIsTagged.equalsIgnoreCase("1")) {
                                                        mPortInfoModel.setTagged(true);
                                                    } else {
                                                        mPortInfoModel.setTagged(false);
                                                    }
                                                }
                                            }

                                            // Ports are added in server order whether or not any
                                            // of the keys above were present.
                                            mSwitchPortList.add(mPortInfoModel);
                                        }
                                        mSwitchPortInfoModel.setListOfPortInfo(mSwitchPortList);
                                    } else {
                                        NetgearUtils.showErrorLog(TAG, " Switch port config array is null");
                                    }

                                }


                                if (jsonObjectNetworkInfo.has("devicePortMirroring")) {

                                    JSONArray mDevicePortMirroringsArray = jsonObjectNetworkInfo.optJSONArray("devicePortMirroring");

                                    if (mDevicePortMirroringsArray != null) {
                                        // The mirroring pass marks ports in place on this switch's
                                        // own port list; when that list was never set, the check
                                        // inside parseDevicePortMirroring skips the marking.
                                        parseDevicePortMirroring(mDevicePortMirroringsArray, mSwitchPortInfoModel.getListOfPortInfo());
                                    }
                                }
                                // The switch is added only after its ports and mirroring are both
                                // processed, so every model in the result already carries its
                                // mirror marks.
                                mSwitchPortInfolist.add(mSwitchPortInfoModel);
                            }
                        }
                    }
                }
                // Sends the list even when it is empty; status true is the only way to reach this
                // call.
                mResponseListener.onSuccessOfResponse(isResponseState, message, mSwitchPortInfolist);
            } else {
                // A false or missing status gives no list, only the server message.
                mResponseListener.onSuccessOfResponse(false, message, null);
            }

        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            // Any exception during parsing, such as a bad cast, drops all switches parsed so far
            // and sends a localized unexpected_response message.
            mResponseListener.onSuccessOfResponse(false, mActivity.getResources().getString(R.string.unexpected_response), null);
        }
    }

    /*parse Device Port Mirroring*/
    private List<SwitchPortInfoModel> parseDevicePortMirroring(JSONArray jsonArray, List<SwitchPortInfoModel> list) {

        // Shared by all sessions, so when several sessions carry destPort only the last one read
        // is kept.
        String strDestPort = "";
        // Source ports from every session build up in this one list, so a port that is a source in
        // any session is marked as a source.
        ArrayList<String> listOfSrcPorts = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject mPortMirroringDevice = jsonArray.optJSONObject(i);

            if (mPortMirroringDevice != null) {
                SwitchPortInfoModel mSwitchPortInfoModel = new SwitchPortInfoModel();

                if (mPortMirroringDevice.has("sessionNum")) {
                    String strSessionNum = mPortMirroringDevice.optString("sessionNum");

                }
                if (mPortMirroringDevice.has("sessionMode")) {
                    String strSessionMode = mPortMirroringDevice.optString("sessionMode");
                    if (strSessionMode != null) {
                        if (strSessionMode.equalsIgnoreCase("1")) {
                        }
                    }
                }

                // optString yields an empty string for a null value, which the isEmpty check below
                // treats as having no destination.
                if (mPortMirroringDevice.has("destPort")) {
                    strDestPort = mPortMirroringDevice.optString("destPort");
                }
            }
            if (mPortMirroringDevice.has("srcPort")) {
                JSONArray mSrcPortArray = mPortMirroringDevice.optJSONArray("srcPort");
                if (mSrcPortArray != null) {
                    for (int k = 0; k < mSrcPortArray.length(); k++) {
                        JSONObject mSrcPortObject = mSrcPortArray.optJSONObject(k);
                        if (mSrcPortObject != null) {
                            if (mSrcPortObject.has("intfNum")) {
                                String strIntfNum = mSrcPortObject.optString("intfNum");
                                // Interface numbers are kept as strings so they can be matched
                                // directly against each port's portId string.
                                listOfSrcPorts.add(strIntfNum);
                            }
                        }
                    }
                }
            }
        }

        // A null list, which happens when the switch had no port config, skips all marking and is
        // returned as is.
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                String strPortId = list.get(j).getPortId();
                if (!TextUtils.isEmpty(strDestPort)) {
                    // The destination match ignores letter case, so "G1" and "g1" count as the
                    // same port.
                    if (strPortId.equalsIgnoreCase(strDestPort)) {
                        list.get(j).setStrMirroredState("port_mirror_dest");
                    }
                }
                // The source check runs after the destination check, so a port that is both ends
                // up as a source: with destPort "5" and sources ["1","5"], port 5 is marked
                // port_mirror_src. Ports matching neither keep their earlier state.
                if(listOfSrcPorts!=null && listOfSrcPorts.contains(strPortId)){
                    list.get(j).setStrMirroredState("port_mirror_src");
                }
            }
        }
        // The same list object that was passed in is returned, now carrying the mirror states.
        return list;
    }

    /**
     * Both the normal reply and a parseable error body come through here; an expired session stops
     * processing with no listener callback from this class.
     */
    private void handleResponse(JSONObject response) {
        if (!ResponseHandling.getInstance().isSessionExpired(response, mActivity)) {
            parseAPIResponse(response);
        }
    }
}
