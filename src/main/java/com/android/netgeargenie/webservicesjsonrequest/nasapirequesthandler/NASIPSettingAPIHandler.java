/*
 * Sends a NAS device's IP configuration to the web service as one PUT request, and the request
 * starts as soon as the handler is constructed. The constructor stores the caller's address values
 * and reads the network id, account id and token from the session. postAPICall then shows a
 * progress dialog, builds the JSON body and queues a Volley request whose headers come from those
 * stored fields. Volley later calls handleSuccess or handleError, and both report to the caller's
 * WebAPIResponseListener unless the session check in handleSuccess stops the response.
 */
package com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler;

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

import org.json.JSONObject;

public class NASIPSettingAPIHandler {
    private Activity activity;
    private String availableIpAddress;
    private String newIpAddress;
    private String subnetMask;
    private String gatewayAddress;
    private String dnsServer;
    private WebAPIResponseListener responseListener;
    private String accountId;
    private String deviceId;
    private String token;
    private String networkId;
    private String dhcpStatus;
    private String logTag=NASIPSettingAPIHandler.class.getSimpleName();

    /**
     * Constructing the object sends the request, so each instance stands for one save. The session
     * values are read once here, before postAPICall, so the headers carry the values current at
     * construction even if the session changes while the request waits in the queue.
     */
    public NASIPSettingAPIHandler(
            Activity activity,
            String availableIpAddress,
            String newIpAddress,
            String subnetMask,
            String defaultGatewayAddress,
            String dnsServer,
            String deviceId,
            String dhcpStatus,
            WebAPIResponseListener responseListener) {
        this.activity = activity;
        this.availableIpAddress = availableIpAddress;
        this.newIpAddress = newIpAddress;
        this.subnetMask = subnetMask;
        this.gatewayAddress = defaultGatewayAddress;
        this.dnsServer = dnsServer;
        this.deviceId = deviceId;
        this.responseListener = responseListener;
        this.dhcpStatus = dhcpStatus;
        networkId = SessionManager.getInstance(activity).getNetworkID();
        accountId = SessionManager.getInstance(activity).getAccountID();
        token = SessionManager.getInstance(activity).getToken();
        postAPICall();
    }

    /**
     * Passes the body on to the listener only when ResponseHandling does not report an expired
     * session; otherwise the listener is never called. This method does not hide the progress
     * dialog itself.
     */
    private void handleSuccess(JSONObject response) {
        if (!ResponseHandling.getInstance().isSessionExpired(response, activity)) {
            responseListener.onSuccessOfResponse(response);
        }
    }

    /**
     * The dialog is hidden first, so the failure path never leaves it on screen. An error whose
     * model says it carries a body to parse is replayed through handleSuccess, so it gets the same
     * session check and can reach onSuccessOfResponse. Any other error reaches onFailOfResponse
     * with the model's message.
     */
    private void handleError(VolleyError error) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        if (volleyErrorModel.isResponseNeedToParse()) {
            handleSuccess(volleyErrorModel.getmJsonObject());
        }else{
            responseListener.onFailOfResponse(volleyErrorModel.getStrMessage());
        }
    }

    /**
     * Public, so calling it again after construction queues a second identical PUT and shows
     * another progress dialog.
     */
    public void postAPICall() {
        //maintain progress bar here
        try{
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.saving), false);
            JSONObject jsonRequest = new JSONObject();

            // All six values go under one ipSettings object, giving a body like
            // {"ipSettings":{"dhcpStatus":...,"newIpAddress":...}}. JSONObject.put drops a key
            // whose value is null, so a null field is left out rather than sent as null.
            JSONObject ipSettings = new JSONObject();
            ipSettings.put("dhcpStatus", dhcpStatus);
            ipSettings.put("availableIpAddress", availableIpAddress);
            ipSettings.put("newIpAddress",newIpAddress);
            ipSettings.put("gatewayAddress",gatewayAddress);
            ipSettings.put("subnetMask",subnetMask);
            ipSettings.put("dnsServer",dnsServer);

            jsonRequest.put("ipSettings",ipSettings);

            NetgearUtils.showLog(logTag, "networkId: " + networkId + " accountID: " + accountId);


            NetgearUtils.showLog(logTag, "" + jsonRequest);

            // With deviceId "D1" and one-cloud id "U9", the URL is WEBSERVICE_API_URL followed by
            // "nas/v1/D1/ipSettings/U9". trim strips whitespace only at the two ends of the whole
            // string, not inside it.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.PUT, (AppConstants.WEBSERVICE_API_URL + "nas/v1/" + deviceId + "/ipSettings/"+ SessionManager.getInstance(activity).getUserOneCloudID()).trim(),
                    jsonRequest, this::handleSuccess, this::handleError) {

                // Volley calls this when it sends the request, so the headers use the field values
                // at that moment; the constructor has already set them before the request is
                // queued.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("accountId", accountId);
                    headers.put("token", token);
                    headers.put("networkId", networkId);
                    headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                    headers.put("Content-Type", "application/json");
                    headers.put("currentVer", "7.0.3");
                    headers.put("platform", "ANDROID");
                    return headers;
                }
            };

            // A 20000 ms timeout, zero retries and a backoff of 1.0 give exactly one attempt, so a
            // timeout goes straight to handleError.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, "nas_ip_settings_api_request_tag");

        }catch (Exception e) {
            // Any exception while building the request, including one from JSONObject.put, is only
            // logged. Nothing is queued, the listener is not called, and the progress dialog shown
            // above is not hidden here.
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }

    }
}
