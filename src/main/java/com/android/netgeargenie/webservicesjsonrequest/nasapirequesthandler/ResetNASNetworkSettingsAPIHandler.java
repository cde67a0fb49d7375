/*
 * Requests a reset of a NAS device's network settings with one GET call, sent from the
 * constructor. The network id and token come from the session, and the account id comes from
 * NetgearUtils.getAccountId; all three are read before postAPICall builds the request. Volley
 * later calls handleSuccess or handleError, which pass the outcome to the caller's
 * WebAPIResponseListener.
 */
package com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler;

import android.app.Activity;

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

public class ResetNASNetworkSettingsAPIHandler {
    private Activity activity;
    private String networkId;
    private String accountId;
    private String token;
    private String deviceId;
    private WebAPIResponseListener responseListener;
    private String logTag= ResetNASNetworkSettingsAPIHandler.class.getSimpleName();


    /**
     * Fields are filled before postAPICall runs, because the header callback reads them once
     * Volley sends the request.
     */
    public ResetNASNetworkSettingsAPIHandler(Activity activity, String deviceId, WebAPIResponseListener responseListener) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.responseListener = responseListener;
        networkId = SessionManager.getInstance(activity).getNetworkID();
        accountId = NetgearUtils.getAccountId(false,true);
        token = SessionManager.getInstance(activity).getToken();
        postAPICall();

    }
    /**
     * Forwards the response only when ResponseHandling reports the session is still valid; it does
     * not touch the progress dialog.
     */
    private void handleSuccess(JSONObject response) {
        if (!ResponseHandling.getInstance().isSessionExpired(response, activity)) {
            responseListener.onSuccessOfResponse(response);
        }
    }

    /**
     * Hides the progress dialog first. If the error model holds a JSON body to parse, that body
     * follows the success path and its session check; otherwise onFailOfResponse receives the
     * model's message.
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
     * The URL is built and logged before the request exists. For example, deviceId "D1" and
     * one-cloud id "U9" give "nas/v1/D1/resetNetworkSettings/U9". The body is an empty JSONObject.
     */
    public void postAPICall() {
        JSONObject jsonRequest = new JSONObject();
        String urlString = (AppConstants.WEBSERVICE_API_URL + "nas/v1/" + deviceId + "/resetNetworkSettings/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();

        NetgearUtils.showLog(logTag, "request url : " + urlString);

        JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(
                Request.Method.GET, urlString,
                jsonRequest,
                this::handleSuccess,
                this::handleError) {

            // No Content-Type header is added here; Volley's JsonObjectRequest supplies its own
            // body content type.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                headers.put("accountId", accountId);
                headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                headers.put("networkId", networkId);
                headers.put("currentVer", "7.0.3");
                headers.put("platform", "ANDROID");
                return headers;
            }
        };

        AppController.getInstance().
                addToRequestQueue(jsonObjectRequest,
                        "NAS_IPSETTINGS_API_REQUEST_TAG");
        // The policy is a 30000 ms timeout, zero retries and a backoff of 1.0.
        jsonObjectRequest.
                setRetryPolicy(new DefaultRetryPolicy(30000,
                        0, 1.0f));

    }
}
