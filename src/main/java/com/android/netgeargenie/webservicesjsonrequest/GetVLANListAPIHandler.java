/*
 * Fetches the VLAN configuration list for the session's current network with a GET request and
 * reports the outcome to a WebAPIResponseListener. Building an instance sends the request, because
 * the constructor injects dependencies and then calls postAPICall. Volley then calls onSuccess or
 * onError. Both hide the progress dialog when showProgress is set, and both pass any JSON body
 * they hold through handleResponse. handleResponse screens for an expired session before
 * parseResponse maps the body with Gson into a VlanModel and picks the listener callback.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlan.VlanModel;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class GetVLANListAPIHandler {

    private String logTag = GetVLANListAPIHandler.class.getSimpleName();
    private Activity activity;
    /**
     * Only decides whether the Volley callbacks hide the progress dialog.
     */
    private boolean showProgress;
    private WebAPIResponseListener apiResponseListener;
    /**
     * Set by GetVLANListAPIHandler_MembersInjector during the inject call and handed to the
     * session-expiry check.
     */
    @Inject
    DataManager dataManager;

    public GetVLANListAPIHandler(boolean showProgress, Activity activity, WebAPIResponseListener responseListener) {
        // Injection runs first so dataManager is set before any response can reach handleResponse.
        AppController.getInstance().getAppComp().inject(this);
        this.activity = activity;
        this.apiResponseListener = responseListener;
        this.showProgress = showProgress;
        // The fields above must be assigned before this call, because building the URL and the
        // headers reads activity.
        postAPICall();
    }

    /**
     *  Response on success triggered first
     * @param jsonObject it will give response of json
     */
    private void onSuccess(JSONObject jsonObject) {
        if (showProgress)
            NetgearUtils.hideProgressDialog();
        handleResponse(jsonObject);
    }

    /**
     * Response on Error triggered
     * @param error it will give error for failing
     */
    private void onError(VolleyError error) {
        if (showProgress)
            NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        // The error is turned into a model. When it carries a JSON body (isResponseNeedToParse),
        // that body goes through the same handling as a success response.
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error,activity);
        if (volleyErrorModel.isResponseNeedToParse()) {
            handleResponse(volleyErrorModel.getmJsonObject());
        } else {
            // No parseable body, so the listener gets the error text with the flag false.
            apiResponseListener.onFailOfResponse(volleyErrorModel.getStrMessage(),false);
        }
    }

    /**
     * this method is used for handling the response
     * @param jsonObject to get the json object
     */
    private void handleResponse(JSONObject jsonObject) {
        // If the session is reported expired, the listener is told only when the static
        // ResponseHandling.isTokenExpired flag is true. Otherwise no callback is made.
        boolean isTokenExpired = ResponseHandling.getInstance().isSessionExpired(jsonObject, activity, dataManager);
        if (!isTokenExpired) {
            parseResponse(jsonObject);
        } else {
            if (ResponseHandling.isTokenExpired)
                apiResponseListener.onFailOfResponse(jsonObject,true);
        }
    }

    /**
     * call a parse method for parsing the response
     * @param response to get a json object
     */
    private void parseResponse(JSONObject response) {
        if (response != null) {
            // Gson maps the whole body onto VlanModel. Object fields missing from the JSON stay
            // null, which is why getResponse is checked next.
            VlanModel modelcontroller = new Gson().fromJson(response.toString(), VlanModel.class);
            if (modelcontroller != null && modelcontroller.getResponse() != null) {
                final String message = modelcontroller.getResponse().getMessage();
                // A true status yields a success carrying the server message and the VLAN list.
                // That list can be null if the body has no VLAN config.
                if (modelcontroller.getResponse().getStatus()) {
                    List<VlanConfigBean> vlanConfigDetail = modelcontroller.getVlanConfig();
                    apiResponseListener.onSuccessOfResponse(true, message, vlanConfigDetail);
                } else {
                    // A server-reported failure passes its own message with the flag true. The two
                    // generic-error branches below use false.
                    apiResponseListener.onFailOfResponse(message,true);
                }
            } else {
                apiResponseListener.onFailOfResponse(activity.getResources().getString(R.string.some_error_occurred),false);
            }
        } else {
            apiResponseListener.onFailOfResponse(activity.getResources().getString(R.string.some_error_occurred),false);

        }
    }

    /**
     * used to check the status and getting list for the VlanConfigDetails
     */
    public void postAPICall() {
        // GET carries no payload, so an empty object is sent and logged.
        JSONObject jsonBody = new JSONObject();
        NetgearUtils.showLog(logTag, "" + jsonBody);
        // The URL joins the network id and the user's cloud id from SessionManager and is trimmed.
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity).getNetworkID() + "/vlan/vlans/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim(), jsonBody, this::onSuccess, this::onError) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                // The token is read from SessionManager each time Volley asks for headers, not
                // cached in a field.
                headers.put("token", SessionManager.getInstance(activity).getToken());
                headers.put("accountId", NetgearUtils.getAccountId(false, true));
                headers.put("Content-Type", "application/json");
                headers.put("currentVer", "7.7.5");
                headers.put("platform", "ANDROID");
                return headers;
            }
        };
        // Queued under its own tag. Its retry policy is a 20 000 ms timeout, 0 retries and a
        // backoff multiplier of 1.0, so it is tried once.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "get_vlan_list_request_key");
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
    }

}
