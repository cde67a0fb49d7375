/*
 * Loads dashboard information for one NAS from the web service with a GET whose headers carry the
 * session token, account id, network id, API key, app version and platform. The constructor takes
 * a snapshot of the session values and sends the request at once. postAPICall builds the URL from
 * nasId and the user's cloud id. A response passes a session-expiry check before reaching the
 * listener. Errors are converted by WebserviceAPIErrorHandler, which can turn one into a JSON
 * response that goes through the same check.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NASDashboardInfoAPIHandler {
    private String logTag = NASDashboardInfoAPIHandler.class.getSimpleName();

    private WebAPIResponseListener responseListener;
    private Activity activity;
    private String nasId;
    /**
     * accountId, networkId and token are captured once in the constructor. Any later postAPICall
     * reuses them even if the session has changed.
     */
    private String accountId;
    private String networkId;
    private String token;


    public NASDashboardInfoAPIHandler(Activity activity,
                                      String nasId, WebAPIResponseListener responseListener) {

        this.activity = activity;
        this.nasId = nasId;
        this.responseListener = responseListener;

        // Read before postAPICall so the fields used by getHeaders are filled when the request is
        // built.
        this.networkId = SessionManager.getInstance(activity).getNetworkID();
        this.accountId = NetgearUtils.getAccountId(false, true);
        this.token = SessionManager.getInstance(activity).getToken();

        NetgearUtils.showLog(logTag, "networkId: " + networkId + " accountID: " + accountId);
        postAPICall();
    }

    /**
     * A field initializer, so it already exists when the constructor calls postAPICall.
     */
    private Response.Listener<JSONObject> successListener = response -> handleResponse(response);

    //common handler for response
    private void handleResponse(JSONObject response) {
        // When the check reports an expired session, the listener gets neither onSuccessOfResponse
        // nor onFailOfResponse from this class.
        if (!ResponseHandling.getInstance().isSessionExpired(response, activity)) {
            responseListener.onSuccessOfResponse(response);
        }
    }

    private Response.ErrorListener errorListener = error -> handleError(error);

    //Failure Response
    private void handleError(VolleyError error) {
        // Only the error path hides the progress dialog; the success path does not touch it.
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        VolleyErrorModel errorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        // If the error model holds a JSON body to parse, that body is handled like a normal
        // response, session check included, and can reach onSuccessOfResponse. Otherwise the
        // listener receives the message string, not the VolleyError.
        if (errorModel.isResponseNeedToParse()) {
            handleResponse(errorModel.getmJsonObject());
        } else
            responseListener.onFailOfResponse(errorModel.getStrMessage());
    }


    //Get Nas dashboard info details
    public void postAPICall() {
        // An empty JSON object is passed as the request body of this GET.
        JSONObject postParams = new JSONObject();
        NetgearUtils.showLog(logTag, "" + postParams);
        // Example: nasId N1 and cloud id U9 give WEBSERVICE_API_URL followed by
        // nas/v1/N1/dashboardInfo/U9. The cloud id is read at call time, unlike the header values.
        String url = (AppConstants.WEBSERVICE_API_URL +
                "nas/v1/" + nasId + "/dashboardInfo/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        JsonObjectRequest nasDashboardRequestInfo = new JsonObjectRequest(Request.Method.GET, url, postParams, successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerParams = new HashMap<>();
                headerParams.put("token", token);
                headerParams.put("accountId", accountId);
                headerParams.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                headerParams.put("networkId", networkId);
                // The version string is hard-coded here, not read from the package.
                headerParams.put("currentVer", "7.0.3");
                headerParams.put("platform", "ANDROID");
                return headerParams;
            }
        };

        // A 60000 ms timeout with no retries.
        nasDashboardRequestInfo.setRetryPolicy(new DefaultRetryPolicy(60000, 0, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A fixed tag, so requests from every instance share it and a cancelAll by this tag
        // cancels them together.
        AppController.getInstance().addToRequestQueue(nasDashboardRequestInfo, "nas_dashboard_info_request_key");
    }
}
