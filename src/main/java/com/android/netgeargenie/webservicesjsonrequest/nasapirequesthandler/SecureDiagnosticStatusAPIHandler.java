/*
 * Reads the secure diagnostic mode status of one NAS device with one GET request, sent from the
 * constructor. The network id and token come from the session and the account id from
 * NetgearUtils.getAccountId, and the header callback reads all three when Volley sends the
 * request. The result reaches the caller's WebAPIResponseListener through handleSuccess, or
 * through handleError when the call fails.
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

public class SecureDiagnosticStatusAPIHandler {

    private Activity activity;
    private String networkId;
    private String accountId;
    private String token;
    private String deviceId;
    private WebAPIResponseListener responseListener;
    private String logTag= SecureDiagnosticStatusAPIHandler.class.getSimpleName();

    /**
     * Building an instance queues the status request immediately; keeping the object is not needed
     * to receive the callback.
     */
    public SecureDiagnosticStatusAPIHandler(Activity activity, String deviceId, WebAPIResponseListener responseListener) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.responseListener = responseListener;
        networkId = SessionManager.getInstance(activity).getNetworkID();
        accountId = NetgearUtils.getAccountId(false,true);
        token = SessionManager.getInstance(activity).getToken();
        postAPICall();
    }

    /**
     * Only a response that ResponseHandling does not flag as an expired session reaches
     * onSuccessOfResponse.
     */
    private void handleSuccess(JSONObject response) {
        if (!ResponseHandling.getInstance().isSessionExpired(response, activity)) {
            responseListener.onSuccessOfResponse(response);
        }
    }

    /**
     * The progress dialog is hidden on every failure. A parseable error body is sent through
     * handleSuccess, and anything else becomes the model's message passed to onFailOfResponse.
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
     * The body is an empty JSONObject, so the log line shows "{}". With deviceId "D1" and
     * one-cloud id "U9", the URL ends in "nas/v1/D1/getSecureDiagnosticMode/U9".
     */
    public void postAPICall() {
        JSONObject jsonRequest = new JSONObject();
        NetgearUtils.showLog(logTag, "" + jsonRequest);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, (AppConstants.WEBSERVICE_API_URL + "nas/v1/" + deviceId + "/getSecureDiagnosticMode/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim(),
                jsonRequest,
                this::handleSuccess,
                this::handleError
        ) {

            // These headers match the other NAS handlers except for the absent Content-Type.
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
        // A 30000 ms timeout with zero retries gives one 30 s attempt; the policy is set before
        // the request is queued.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "nas_secure_diagnostics_status_request_key");
    }
}
