/*
 * Sends a GET request to a NAS endpoint built from the device serial number and a path suffix
 * supplied by the caller, then reports the result to a listener. Unlike the IP settings handler,
 * it takes the account ID, token and network ID from its caller, and the constructor sends the
 * request at once. Responses and parseable error bodies go through a session-expiry check before
 * reaching onSuccessOfResponse, and other errors reach onFailOfResponse.
 */
package com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.VolleyErrorModel;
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

public class Reboot_ShutDown_NAS_APIHandler {
    private Activity mActivity;
    private WebAPIResponseListener mResponseListener;
    private String accountID;
    private String token;
    private String networkID;
    private String serial_number;
    /**
     * The suffix is joined to the serial number with no separator, so serial "ABC" with type
     * "/reboot" gives ".../nas/v1/ABC/reboot".
     */
    private String type;
    private String TAG = Reboot_ShutDown_NAS_APIHandler.class.getSimpleName();

    public Reboot_ShutDown_NAS_APIHandler(Activity activity, String strAccountID, String strSerialNumber, String strToken, String strNetworkID, String type, WebAPIResponseListener responseListener) {
        mActivity = activity;
        accountID = strAccountID;
        this.type = type;
        serial_number = strSerialNumber;
        token = strToken;
        networkID = strNetworkID;
        mResponseListener = responseListener;
        // GetAPICall is private, so each instance sends exactly one request.
        GetAPICall();
    }

    private void GetAPICall() {
        // This empty object is passed as the request body even though the method is GET.
        JSONObject jsonObject = new JSONObject();
        String strFullUrl = (AppConstants.WEBSERVICE_API_URL + "nas/v1/" + serial_number + type).trim();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, strFullUrl, jsonObject,
                response -> handleResponse(response),
                error -> {
                    // This closes any progress dialog opened through NetgearUtils, including one
                    // the caller showed before creating this handler.
                    NetgearUtils.hideProgressDialog();
                    NetgearUtils.showErrorLog(TAG, "entered error block");
                    VolleyErrorModel objVolleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
                    if (objVolleyErrorModel.isResponseNeedToParse()) {
                        // A parseable error body is treated like a normal response, so the
                        // listener has to check its content.
                        handleResponse(objVolleyErrorModel.getmJsonObject());
                    } else {
                        mResponseListener.onFailOfResponse(objVolleyErrorModel.getStrMessage());
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // These headers come from the constructor arguments, not from SessionManager.
                Map<String, String> params = new HashMap<String, String>();
                params.put("apikey", "YOUR_API_KEY");
                params.put("accountId", accountID);
                params.put("networkId", networkID);
                params.put("token", token);
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        // The timeout is 30000 ms with zero retries, so the request is sent at most once and the
        // backoff multiplier has no effect.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "nas_shutdown_reboot_request_key");
        NetgearUtils.showLog(TAG, "" + jsonObjectRequest);
    }

    private void handleResponse(JSONObject jsonObject) {
        // When the session has expired, ResponseHandling deals with it and the listener is not
        // called.
        if (!(ResponseHandling.getInstance().isSessionExpired(jsonObject, mActivity))) {

            // To handle jsonObject
            mResponseListener.onSuccessOfResponse(jsonObject);
        }
    }


}
