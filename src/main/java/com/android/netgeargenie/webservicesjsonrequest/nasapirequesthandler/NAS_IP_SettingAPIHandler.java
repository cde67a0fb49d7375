/*
 * Sends a PUT request that updates a NAS device's IP settings through the web service, then
 * reports the outcome to a listener. The constructor stores the caller's values, reads the network
 * ID, account ID and token from SessionManager, and immediately calls postAPICall, so creating an
 * instance is what sends the request. postAPICall shows a saving dialog, nests the settings under
 * "ipSettings" in the JSON body, and queues a Volley request that carries the session values as
 * headers. Normal responses, and error responses the error handler marks as parseable, go through
 * handleResponse; any other error goes to onFailOfResponse with a message.
 */
package com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler;

import android.app.Activity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NAS_IP_SettingAPIHandler {
    private String TAG = NAS_IP_SettingAPIHandler.class.getSimpleName();
    private Activity mActivity;
    private WebAPIResponseListener mResponseListener;
    /**
     * Every field starts as an empty string, and the constructor overwrites each of them, so these
     * initial values last only until construction finishes.
     */
    private String accountID = "", token = "", networkId = "",
            availableIpAddress = "", newIpAddress = "", gatewayAddress = "", subnetMask = "", dnsServer = "", device_Serial_number = "", dhcp_status = "";

    public NAS_IP_SettingAPIHandler(Activity activity, String strAvailableIPAddr, String strNewIpAddr, String strSubnetMask, String strGetwayAddress,
                                    String strDNSServer, String serial_number, String dhcpStatus, WebAPIResponseListener responseListener) {
        mActivity = activity;
        availableIpAddress = strAvailableIPAddr;
        newIpAddress = strNewIpAddr;
        subnetMask = strSubnetMask;
        gatewayAddress = strGetwayAddress;
        dnsServer = strDNSServer;
        device_Serial_number = serial_number;
        mResponseListener = responseListener;
        dhcp_status = dhcpStatus;
        // The session values are read once here, so getHeaders sends what the session held at
        // construction, not what it holds when the request runs.
        networkId = SessionManager.getInstance(mActivity).getNetworkID();
        accountID = SessionManager.getInstance(mActivity).getAccountID();
        token = SessionManager.getInstance(mActivity).getToken();
        // The constructor sends the request, so callers must not call postAPICall again unless
        // they want a second PUT with the same stored values.
        postAPICall();
    }

    public void postAPICall() {
        try {
            // The error callback hides this dialog; the success path leaves that to code outside
            // this class.
            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.saving), false);
            JSONObject jsonObject = new JSONObject();

            // The body takes the form
            // {"ipSettings":{"dhcpStatus":...,"availableIpAddress":...,"newIpAddress":...,"gatewayAddress":...,"subnetMask":...,"dnsServer":...}},
            // with every value sent as the string given to the constructor.
            JSONObject ipSettings = new JSONObject();
            ipSettings.put("dhcpStatus", dhcp_status);
            ipSettings.put("availableIpAddress", availableIpAddress);
            ipSettings.put("newIpAddress", newIpAddress);
            ipSettings.put("gatewayAddress", gatewayAddress);
            ipSettings.put("subnetMask", subnetMask);
            ipSettings.put("dnsServer", dnsServer);
            jsonObject.put("ipSettings", ipSettings);


            NetgearUtils.showLog(TAG, "networkId: " + networkId + " accountID: " + accountID);
            NetgearUtils.showLog(TAG, "" + jsonObject);

            // For serial "ABC123" the URL is WEBSERVICE_API_URL + "nas/v1/ABC123/ipSettings"; trim
            // removes whitespace only at the ends of the whole string.
            String strFullUrl = AppConstants.WEBSERVICE_API_URL + "nas/v1/" + device_Serial_number + "/ipSettings";
            strFullUrl = strFullUrl.trim();

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, strFullUrl, jsonObject,
                    response -> {
                        NetgearUtils.showLog(TAG, "onResponse : " + response.toString());
                        handleResponse(response);
                    },
                    error -> {
                        NetgearUtils.hideProgressDialog();
                        NetgearUtils.showErrorLog(TAG, "entered error block");
                        // The error handler turns the VolleyError into either a JSON body worth
                        // parsing or a plain message for the listener.
                        VolleyErrorModel objVolleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
                        if (objVolleyErrorModel.isResponseNeedToParse()) {
                            // A parseable error body passes the same session check and reaches
                            // onSuccessOfResponse, so the listener has to inspect the JSON to tell
                            // success from failure.
                            handleResponse(objVolleyErrorModel.getmJsonObject());
                        } else {
                            mResponseListener.onFailOfResponse(objVolleyErrorModel.getStrMessage());
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Volley asks for headers when it sends the request, and each call builds a
                    // new map from the stored credentials.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("accountId", accountID);
                    params.put("token", token);
                    params.put("networkId", networkId);
                    params.put("apikey", "YOUR_API_KEY");
                    params.put("Content-Type", "application/json");
                    return params;
                }
            };

            // add the request object to the queue to be executed
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // With the policy set just above, Volley waits up to 20000 ms and never retries, so
            // the PUT is sent at most once.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, "nas_ip_settings_api_request_tag");
        } catch (Exception e) {
            // A failure while building or queueing the request is only logged, so neither listener
            // callback runs and any dialog already shown stays open.
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }


    /**
     * If ResponseHandling reports the session as expired, it handles that itself and the listener
     * gets no callback.
     */
    private void handleResponse(JSONObject jsonObject) {
        if (!(ResponseHandling.getInstance().isSessionExpired(jsonObject, mActivity))) {

            // To handle jsonObject
            mResponseListener.onSuccessOfResponse(jsonObject);
        }
    }
}
