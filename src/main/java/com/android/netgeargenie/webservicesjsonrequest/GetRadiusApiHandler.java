/*
 * Reads or updates a network's RADIUS server settings through the web service using Volley. Each
 * constructor sends its request at once: the short one issues a GET, and the long one trims the
 * settings and issues a PUT whose body comes from buildRequestJson. Both can show a progress
 * dialog, and every response path hides it first. A response then either reaches the listener
 * through the session-expiry check in handleSessionResponse or goes to onFailOfResponse as a
 * message. Both requests use the same URL, ending in the user's cloud id, with a 20-second timeout
 * and no retries.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRadiusApiHandler {

    private String logTag = GetRadiusApiHandler.class.getSimpleName();
    private Activity activity;
    /**
     * Receives every outcome: JSON through onSuccessOfResponse, or a message through
     * onFailOfResponse.
     */
    private WebAPIResponseListener responseListener;//Interface callback
    /**
     * The PUT request sends accountId as a header, while the GET request takes its accountId
     * header from NetgearUtils instead.
     */
    private String accountId, networkId, token; //Getting data from activity which we need to pass to server

    /**
     * These settings stay at "" on the fetch path; only the update constructor fills them.
     */
    private String radiusEnable = "";
    private String groupKeyUpdateCondition = "";
    private String reauthTime = "";
    private String primaryRadiusIp = "";
    private String secondaryRadiusIp = "";
    private String primaryRadiusPort = "";
    private String secondaryRadiusPort = "";
    private String primaryRadiusSecret = "";
    private String secondaryRadiusSecret;



    //Constructor for calling from any page and set response listener
    public GetRadiusApiHandler(final Activity activity, String accountId, String networkId, String token, boolean isProgressNeedToShow, WebAPIResponseListener responseListener) {
        this.activity = activity;
        this.accountId = accountId;
        this.networkId = networkId;
        this.token = token;
        this.responseListener = responseListener;

        getAPICall();

        if (isProgressNeedToShow)
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
        NetgearUtils.showErrorLog(logTag, "N/w id : " + networkId + "A/c id : " + accountId);
    }

    /**
     * Update path: every string argument must be non-null, because each one is trimmed and a null
     * would throw NullPointerException before any request is made.
     */
    public GetRadiusApiHandler(final Activity activity, String accountId, String networkId, String token, String radiusEnable, String groupKeyUpdateCondition,
                               String reauthTime, String primaryRadiusIp, String secondaryRadiusIp, String primaryRadiusPort, String secondaryRadiusPort,
                               String primaryRadiusSecret, String secondaryRadiusSecret, boolean isProgressNeedToShow, WebAPIResponseListener responseListener) {

        this.activity = activity;
        this.accountId = accountId;
        this.networkId = networkId;
        this.token = token;
        this.responseListener = responseListener;

        this.radiusEnable = radiusEnable.trim();
        this.groupKeyUpdateCondition = groupKeyUpdateCondition.trim();
        this.reauthTime = reauthTime.trim();
        this.primaryRadiusIp = primaryRadiusIp.trim();
        this.secondaryRadiusIp = secondaryRadiusIp.trim();
        this.primaryRadiusPort = primaryRadiusPort.trim();
        this.secondaryRadiusPort = secondaryRadiusPort.trim();
        this.primaryRadiusSecret = primaryRadiusSecret.trim();
        this.secondaryRadiusSecret = secondaryRadiusSecret.trim();

        setAPICall();

        if (isProgressNeedToShow)
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.updating_data), false);
        NetgearUtils.showErrorLog(logTag, "N/w id : " + networkId + "A/c id : " + accountId);

    }

    //request json building method
    private JSONObject buildRequestJson() {
        // Builds {"radioServerConfig": {...}}. If any put throws, the exception is logged and the
        // object is returned as built so far, possibly empty.
        JSONObject jsonObject = new JSONObject();
        try {

            // Accounting ports are the RADIUS ports plus one: "1812" becomes "1813". An empty port
            // stays "".
            String primaryPort = this.primaryRadiusPort;
            String secondaryPort = this.secondaryRadiusPort;

            // Accounting ports are the radius ports plus one
            if (primaryPort != null && !primaryPort.isEmpty()) {
                primaryPort = "" + (NetgearUtils.convertStringToInt(this.primaryRadiusPort) + 1);
            }

            if (this.secondaryRadiusPort != null && !this.secondaryRadiusPort.isEmpty()) {
                secondaryPort = "" + (NetgearUtils.convertStringToInt(this.secondaryRadiusPort) + 1);
            }

            JSONObject radiusServerConfig = new JSONObject();
            radiusServerConfig.put("radiusServerEnable", radiusEnable);
            radiusServerConfig.put("priRadIpAddr", primaryRadiusIp);
            // The authentication ports are sent as entered, as strings, without the increment.
            radiusServerConfig.put("priRadPort", primaryRadiusPort);
            radiusServerConfig.put("priRadSharedSecret", primaryRadiusSecret);

            radiusServerConfig.put("sndRadIpAddr", secondaryRadiusIp);
            radiusServerConfig.put("sndRadPort", secondaryRadiusPort);
            radiusServerConfig.put("sndRadSharedSecret", secondaryRadiusSecret);

            if (groupKeyUpdateCondition.equalsIgnoreCase("0")) {
                radiusServerConfig.put("priAcntIpAddr", "0.0.0.0");
                radiusServerConfig.put("priAcntPort", 1813);
                radiusServerConfig.put("priAcntSharedSecret", "sharedsecret");

                radiusServerConfig.put("sndAcntIpAddr", "0.0.0.0");
                radiusServerConfig.put("sndAcntPort", 1813);
                radiusServerConfig.put("sndAcntSharedSecret", "sharedsecret");
            } else {
                radiusServerConfig.put("priAcntIpAddr", primaryRadiusIp);
                radiusServerConfig.put("priAcntPort", primaryPort);
                radiusServerConfig.put("priAcntSharedSecret", primaryRadiusSecret);

                radiusServerConfig.put("sndAcntIpAddr", secondaryRadiusIp);
                radiusServerConfig.put("sndAcntPort", secondaryPort);
                radiusServerConfig.put("sndAcntSharedSecret", secondaryRadiusSecret);
            }

            radiusServerConfig.put("reauthTime", reauthTime);
            radiusServerConfig.put("wpaGroupKeyUpdateCondition", groupKeyUpdateCondition);
            // The update interval is always the number 1800, whatever was passed in.
            radiusServerConfig.put("wpaGroupKeyUpdateIntervalSecond", 1800);

            jsonObject.put("radioServerConfig", radiusServerConfig);
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
        return jsonObject;
    }

    /**
     * This method is used to manage session expiration
     */
    private void handleSessionResponse(JSONObject response) {
        if (!ResponseHandling.getInstance().isSessionExpired(response, activity)) {
            responseListener.onSuccessOfResponse(response);
        }
    }

    /**
     * On get success response
     *
     * @param response : success response
     */
    private void onGetSuccess(JSONObject response) {
        NetgearUtils.hideProgressDialog();
        handleSessionResponse(response);
    }

    /**
     * Radius config get api error response
     *
     * @param error : error response
     */
    private void onGetError(VolleyError error) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        // When the error model says the body needs parsing, its JSON goes through the session
        // check to onSuccessOfResponse. So a server error body can reach the success callback.
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        if (volleyErrorModel.isResponseNeedToParse()) {
            handleSessionResponse(volleyErrorModel.getmJsonObject());
        } else {
            responseListener.onFailOfResponse(volleyErrorModel.getStrMessage());
        }

    }

    private void onSetSuccess(JSONObject response) {
        NetgearUtils.hideProgressDialog();
        handleSessionResponse(response);
    }


    /**
     * Unlike onGetError, this builds the JSON from the error model's message string rather than
     * taking a parsed object.
     */
    private void onSetError(VolleyError error) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        boolean isErrorWithJson = false;
        String errorString = activity.getString(R.string.some_error_occurred);
        JSONObject errorJson = new JSONObject();
        // errorString is reassigned inside the condition. If parsing is not needed, the default
        // "some error" text is sent to onFailOfResponse. If parsing is needed but the message is
        // empty, errorString is left as "" and that is what onFailOfResponse receives.
        if (volleyErrorModel.isResponseNeedToParse() && !(errorString = volleyErrorModel.getStrMessage()).isEmpty()) { // If response need to parse

            try {
                // If the message is not valid JSON, errorJson stays an empty object. It is still
                // passed on, because isErrorWithJson is set either way.
                errorJson = new JSONObject(errorString);
            } catch (JSONException e) {
                NetgearUtils.showErrorLog(logTag, " Exception Not Valid json");
            }
            isErrorWithJson = true;
        }

        if (isErrorWithJson) {
            handleSessionResponse(errorJson);
        } else {
            responseListener.onFailOfResponse(errorString);
        }
    }


    //Fetches the radius server configuration
    public void getAPICall() {
        // The GET carries an empty JSON body; the account, network and token go in headers.
        JSONObject requestJson = new JSONObject();
        // URL is the base address, the config path and the user's cloud id, trimmed.
        String requestingUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/radiusServerConfig/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        NetgearUtils.showLog(logTag, "requestingUrl : " + requestingUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestingUrl, requestJson,
                response -> onGetSuccess(response), error -> onGetError(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                params.put("accountId", NetgearUtils.getAccountId(false, true));
                params.put("token", token);
                params.put("networkId", networkId);
                params.put("currentVer", "7.2.3");
                params.put("platform", "ANDROID");
                return params;
            }
        };

        int socketTimeout = 20000; // 20 seconds
        // 20000 ms timeout and 0 retries; the backoff multiplier has no effect without retries.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
        // Adding request to request queue
        jsonObjectRequest.setRetryPolicy(policy);
        // The GET and the PUT are queued under the same tag string.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "add_new_ssid_request_key");
    }

    public void setAPICall() {
        // The body is built from the trimmed settings, so the update constructor's fields must be
        // set before this call, as they are.
        JSONObject requestJson = buildRequestJson();

        String requestingUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/radiusServerConfig/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        NetgearUtils.showLog(logTag, "requestingUrl : " + requestingUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, requestingUrl, requestJson,
                response -> onSetSuccess(response), error -> onSetError(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                // Uses the accountId given to the constructor, unlike the GET header.
                params.put("accountId", accountId);
                params.put("token", token);
                params.put("networkId", networkId);
                params.put("currentVer", "7.2.3");
                params.put("platform", "ANDROID");
                return params;
            }
        };

        int socketTimeout = 20000; // 20 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0F);
        // Adding request to request queue
        jsonObjectRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "add_new_ssid_request_key");
    }
}
