/*
 * Sends one POST that applies IP settings to a single switch and reports the reply to a
 * WebAPIResponseListener. The constructor stores the addressing values and calls postAPICall at
 * once, so building an instance sends the request. The body nests the settings inside a command of
 * fixed type 5 under "deviceInfo", and the DNS servers go into an array. The response handling
 * matches the group port handler: the progress dialog closes on either outcome, then JSON replies
 * pass a session-expiry check before onSuccessOfResponse.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetSwitchIPSettingsAPIHandler {

    private String logTag = SetSwitchIPSettingsAPIHandler.class.getSimpleName();
    private Activity activity;

    private WebAPIResponseListener responseListener;
    private String accountId = "", token = "";
    private String deviceId;// switch id
    /**
     * Both are sent as JSON numbers, while the address fields are sent as strings.
     */
    private int protocolMode, mgmtVlanId;
    private String ipAddress, subnetMask, defaultGateway, primaryDnsServer, secondaryDnsServer;

    /**
     * Never changed, so every body sent by this class carries command type 5.
     */
    private int commandType = 5;

    public SetSwitchIPSettingsAPIHandler(Activity activity, String accountId, String token, String deviceId,
                                         String ipAddress, String subnetMask, String defaultGateway, String primaryDnsServer, String secondaryDnsServer,
                                         int protocolMode, int mgmtVlanId, WebAPIResponseListener responseListener) {

        this.activity = activity;
        this.accountId = accountId;
        this.token = token;
        this.deviceId = deviceId;

        this.primaryDnsServer = primaryDnsServer;
        this.secondaryDnsServer = secondaryDnsServer;

        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.defaultGateway = defaultGateway;

        this.protocolMode = protocolMode;

        this.mgmtVlanId = mgmtVlanId;

        this.responseListener = responseListener;

        // Fires the request from the constructor, so construction and sending cannot be separated.
        postAPICall();

    }

    public void postAPICall() {

        // Not cancelable. Only the two Volley callbacks hide it.
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.saving_ip_settings), false);

        try {
            JSONObject deviceInfo = new JSONObject();
            JSONObject command = new JSONObject();
            JSONObject switchIPSettings = new JSONObject();

            switchIPSettings.put("protocolMode", protocolMode);
            switchIPSettings.put("ipAddress", ipAddress);
            switchIPSettings.put("subnetMask", subnetMask);
            switchIPSettings.put("defaultGateway", defaultGateway);
            switchIPSettings.put("mgmtVlanId", mgmtVlanId);

            JSONArray dnsServerArray = new JSONArray();
            // The primary server is always added, making it the first element.
            dnsServerArray.put(primaryDnsServer);

            // The secondary server is added only when it is non-null and non-empty, so the array
            // holds one or two entries. With an empty secondary the array is just the primary.
            if(secondaryDnsServer != null && !secondaryDnsServer.isEmpty()) {
                dnsServerArray.put(secondaryDnsServer);
            }

            switchIPSettings.put("dnsServer", dnsServerArray);

            command.put("type", commandType);
            command.put("deviceIpSettings", switchIPSettings);

            // The final shape is {"deviceInfo":{"command":{"type":5,"deviceIpSettings":{...}}}}.
            deviceInfo.put("command", command);

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("deviceInfo", deviceInfo);

            NetgearUtils.showLog(logTag, "" + jsonBody);

            // The path carries the switch id and "SW", then ends with the user cloud id from the
            // session.
            String get_device_url = AppConstants.WEBSERVICE_API_URL + "device/v2/config/" + deviceId + "/SW/deviceIpSettings/" + SessionManager.getInstance(activity).getUserOneCloudID();

            // POST here, unlike the PUT in the group port handler. The same success and error
            // routing applies.
            Request<JSONObject> get_device_req = new JsonObjectRequest(Request.Method.POST,
                    get_device_url.trim(), jsonBody,
                    response -> onResponseSuccess(response),
                    error -> onErrorResponse(error)) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // The same five headers as the port config request, in a different insertion
                    // order, which a HashMap does not keep anyway.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("token", token);
                    headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                    headers.put("accountId", accountId);
                    headers.put("currentVer", "7.2.3");
                    headers.put("platform", "ANDROID");
                    return headers;
                }
            };

            AppController.getInstance().addToRequestQueue(get_device_req,
                    "get_switch_ip_settings_api_request_key");

            // The timeout is 20000 ms with zero retries, so an IP change is attempted once.
            get_device_req.setRetryPolicy(
                    new DefaultRetryPolicy(20000, 0, 1.0F));


        } catch (Exception ex) {
            // Logged only. No request is queued and the listener is not told.
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        }

    }

    private void onResponseSuccess(JSONObject jsonObject) {
        NetgearUtils.hideProgressDialog();
        deliverResponse(jsonObject);
    }

    private void onErrorResponse(VolleyError error) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        // A failure that carries a parseable JSON body is delivered as a response, not as a
        // failure message.
        if (volleyErrorModel.isResponseNeedToParse()) {
            deliverResponse(volleyErrorModel.getmJsonObject());
        } else {
            responseListener.onFailOfResponse(volleyErrorModel.getStrMessage());
        }
    }

    private void deliverResponse(JSONObject jsonObject) {
        // When the session is judged expired, neither listener method runs for this request.
        if (!ResponseHandling.getInstance().isSessionExpired(jsonObject, activity)) {
            responseListener.onSuccessOfResponse(jsonObject);
        }
    }
}
