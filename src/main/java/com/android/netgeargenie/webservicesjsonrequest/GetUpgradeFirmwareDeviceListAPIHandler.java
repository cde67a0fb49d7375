/*
 * Sends an authenticated GET to the firmware-upgrade device endpoint for one network and hands the
 * JSON result to a listener. The constructor stores the credentials and starts the request at
 * once. Successful responses, and error responses whose body can be parsed, both go through
 * handleResponse, which checks for an expired session before calling onSuccessOfResponse. Other
 * errors reach onFailOfResponse with a message, and the progress dialog is hidden on both paths.
 */
package com.android.netgeargenie.webservicesjsonrequest;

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

public class GetUpgradeFirmwareDeviceListAPIHandler {

    private Activity mActivity;
    private String TAG = GetUpgradeFirmwareDeviceListAPIHandler.class.getSimpleName();
    private WebAPIResponseListener mResponseListener;
    private String accountID, token, networkId;

    /**
     * Building the handler is enough to send the request, so the fields are set first because the
     * header override reads token and accountID when Volley runs the request.
     */
    public GetUpgradeFirmwareDeviceListAPIHandler(Activity mActivity, String accountID, String token, String networkId, WebAPIResponseListener mResponseListener) {
        this.accountID = accountID;
        this.token = token;
        this.networkId = networkId;
        this.mActivity = mActivity;
        this.mResponseListener = mResponseListener;
        postAPICall();
    }

    /*
        *  This function handle the GET API call
        * */
    public void postAPICall() {

        JSONObject mJsonObject = new JSONObject();
        NetgearUtils.showLog(TAG, "" + mJsonObject);
        // The URL is the base URL plus the path and the network id, trimmed; for networkId "N1" it
        // ends in "device/v1/fwUpgrade/device/N1". The body is null because this is a GET.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, (AppConstants.WEBSERVICE_API_URL + "device/v1/fwUpgrade/device/" +
                networkId).trim(), null, response -> {
            NetgearUtils.hideProgressDialog();
            NetgearUtils.showLog(TAG, "onResponse : " + response.toString());
            handleResponse(response);
        }, error -> {
            NetgearUtils.hideProgressDialog();
            NetgearUtils.showErrorLog(TAG, "entered error block");
            // When the error carries a body that can be parsed, it goes through the same session
            // check and success callback as a normal response.
            VolleyErrorModel mVolleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
            if (mVolleyErrorModel.isResponseNeedToParse()) {
                handleResponse(mVolleyErrorModel.getmJsonObject());
            } else {
                mResponseListener.onFailOfResponse(mVolleyErrorModel.getStrMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // These headers are built again for every send and carry the api key, the session
                // token and the account id.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("apikey", "YOUR_API_KEY");
                headers.put("token", token);
                headers.put("accountId", accountID);
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        AppController.getInstance().addToArrayRequestQueue(jsonObjReq, "get_upgrade_firmware_device_list_request_key");
        // The timeout is 60 seconds and the retry count is zero, so only a single attempt is made.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /*
    *  This function handle the response of GET API call
    * */
    private void handleResponse(JSONObject response) {
        // If the session check reports expired, the listener gets neither a success nor a failure
        // callback.
        if (!ResponseHandling.getInstance().isSessionExpired(response, mActivity)) {
            mResponseListener.onSuccessOfResponse(response);
        }
    }

}
