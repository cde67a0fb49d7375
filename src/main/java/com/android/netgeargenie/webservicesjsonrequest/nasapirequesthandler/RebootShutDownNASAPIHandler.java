/*
 * Asks the web service to run a reboot or shutdown style operation on one NAS device, through a
 * single GET request issued from the constructor. The caller supplies the token and network id
 * directly, and the account id comes from NetgearUtils.getAccountId rather than the session.
 * sendRequest builds the URL from the device id, the operation and the user's one-cloud id,
 * attaches headers from the stored fields and queues the request. Volley then calls handleSuccess
 * or handleError, which report to the caller's WebAPIResponseListener.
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

public class RebootShutDownNASAPIHandler {

    private Activity activity;
    private String accountId;
    private String operation;
    private String networkId;
    private String token;
    private WebAPIResponseListener responseListener;
    private String logTag= RebootShutDownNASAPIHandler.class.getSimpleName();
    private String deviceId;

    /**
     * The request goes out as soon as these fields are set, so every field the headers and URL
     * read must be assigned before sendRequest runs.
     */
    public RebootShutDownNASAPIHandler(Activity activity, String deviceModelName, String deviceId,
                                       String token, String networkId, String operation,
                                       WebAPIResponseListener responseListener)  {

        this.activity = activity;
        this.accountId = NetgearUtils.getAccountId(false,true);
        this.operation = operation;
        this.deviceId = deviceId;
        this.token = token;
        this.networkId = networkId;
        this.responseListener = responseListener;
        sendRequest();
    }

    /**
     * operation is appended directly after deviceId with no separator, so it must start with its
     * own slash. For example, deviceId "D1", operation "/reboot" and one-cloud id "U9" give
     * "nas/v1/D1/reboot/U9". The body passed to Volley is an empty JSONObject.
     */
    private void sendRequest() {
        // Construct Request body
        JSONObject postBody = new JSONObject();

        //Web Service Request
        Request request = new JsonObjectRequest(
                Request.Method.GET, (AppConstants.WEBSERVICE_API_URL + "nas/v1/"
                + deviceId + operation + "/"
                + SessionManager.getInstance(activity).getUserOneCloudID()).trim(),
                postBody,
                this::handleSuccess,
                this::handleError) {


            // Content-Type is declared as JSON and sent together with the caller-supplied token
            // and network id.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                headers.put("accountId", accountId);
                headers.put("networkId", networkId);
                headers.put("token", token);
                headers.put("Content-Type", "application/json");
                headers.put("currentVer", "7.0.3");
                headers.put("platform", "ANDROID");
                return headers;
            }
        };

        // A 30000 ms timeout with zero retries gives the operation one 30 s attempt before
        // handleError runs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(request, "nas_shutdown_reboot_request_key");
        NetgearUtils.showLog(logTag, ""+request);
    }

    /**
     * Reaches the listener only when ResponseHandling finds no expired session; an expired session
     * produces no callback at all.
     */
    private void handleSuccess(JSONObject jsonObject) {
        if (!ResponseHandling.getInstance().isSessionExpired(jsonObject, activity)) {
            responseListener.onSuccessOfResponse(jsonObject);
        }
    }

    /**
     * Hides the progress dialog, then either replays a parseable error body through handleSuccess,
     * where it passes the session check, or hands the error model's message to onFailOfResponse.
     */
    private void handleError(VolleyError error) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        if (volleyErrorModel.isResponseNeedToParse()) {
            handleSuccess(volleyErrorModel.getmJsonObject());
        } else {
            responseListener.onFailOfResponse(volleyErrorModel.getStrMessage());
        }
    }
}
