/*
 * Adds a device from a serial number and MAC address given by hand: the constructor injects the
 * DataManager, shows an adding-device progress dialog and posts the request right away. Name and
 * model are sent empty and the device type as a fixed string resource, while the group ID and
 * device mode go in abGroupId and abDeviceMode. As in the discovered-device handler, the user role
 * picks between one deviceInfo object on the bare endpoint and a one-element array on a user,
 * organization and network path. Replies are handed to the listener as raw JSON without parsing.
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

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceManuallyJSONAPIHandler {

    //region Variables
    @Inject
    DataManager dataManager;
    private String logTag = AddDeviceManuallyJSONAPIHandler.class.getSimpleName();
    private WebAPIResponseListener listener;
    private Activity activity;

    //endregion

    //region Constructor
    public AddDeviceManuallyJSONAPIHandler(Activity activity, String serialNumber, String groupId, String deviceType,
                                           String macAddr, WebAPIResponseListener listener) {
        // Must come before postAPICall, which reads the role, IDs and token from dataManager.
        AppController.getInstance().getAppComp().inject(this);
        this.activity = activity;
        this.listener = listener;
        postAPICall(serialNumber, groupId, deviceType, macAddr);
    }

    //endregion

    //region Private Methods

    //region Successful Callback
    private void handleResponse(JSONObject response) {
        // Passes the unparsed response object through, so callers read status and fields
        // themselves.
        if (!ResponseHandling.getInstance().isSessionExpired(response, activity, dataManager)) {
            listener.onSuccessOfResponse(response);
        } else {
            // An expired session reaches the listener only when ResponseHandling.isTokenExpired is
            // set.
            if (ResponseHandling.isTokenExpired) {
                listener.onFailOfResponse(response, true);
            }
        }
    }

    //endregion

    //region Error Callback
    private void handleError(VolleyError error) {
        VolleyErrorModel errorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        // An error carrying a JSON body goes through handleResponse, so the caller may get an
        // error body in onSuccessOfResponse and must check its status; otherwise only the message
        // and false arrive.
        if (errorModel.isResponseNeedToParse()) {
            handleResponse(errorModel.getmJsonObject());
        } else {
            listener.onFailOfResponse(errorModel.getStrMessage(), false);
        }
    }

    //endregion


    //endregion

    //region Web Service API Call
    public void postAPICall(String strSerialNumber, String strGroupId, String strDeviceType,
                            String strMacAddress) {
        // Shown before any work and built from the calling activity's resources, so activity must
        // be non-null.
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.adding_device), false);
        JSONObject jsonObjectReq = new JSONObject();
        String apiTag = "device/v1/";
        try {
            JSONObject jsonObject = new JSONObject();
            // Name and model go as empty strings; only the serial, MAC, group ID and mode come
            // from the caller's arguments.
            jsonObject.put("deviceName", "");
            jsonObject.put("deviceType", activity.getResources().getString(R.string.na_without_slash));
            jsonObject.put("serialNo", strSerialNumber);
            jsonObject.put("model", "");
            jsonObject.put("macAddress", strMacAddress);
            jsonObject.put("devicePlateform", "ANDROID");
            jsonObject.put("abGroupId", strGroupId);
            jsonObject.put("abDeviceMode", strDeviceType);
            // Same role split as the discovered-device handler: one object for role "4", and a
            // one-element array otherwise.
            if (dataManager.getUserRole().equals("4")) {
                jsonObjectReq.put("deviceInfo", jsonObject);
            } else {
                JSONArray jArray = new JSONArray();
                jArray.put(jsonObject);
                jsonObjectReq.put("deviceInfo", jArray);
            }
        } catch (JSONException ex) {
            // A JSON error is logged, and the request still goes out with the body built so far.
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        }
        String url;
        if (dataManager.getUserRole().equals("4")) {
            url = AppConstants.WEBSERVICE_API_URL + apiTag;
        } else {
            // The path is the cloud ID, organization ID and network ID joined by slashes after
            // device/v1/.
            url = AppConstants.WEBSERVICE_API_URL + apiTag + dataManager.getUserOneCloudID() + "/" + dataManager.getOrganizationID() + "/" + dataManager.getNetworkID();
        }
        NetgearUtils.showLog(logTag, "Requesting url : " + url.trim() + "\nBody : " + jsonObjectReq.toString());
        Request<JSONObject> req = new JsonObjectRequest(Request.Method.POST, url.trim(), jsonObjectReq,
                response -> handleResponse(response), error -> handleError(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Read at send time; unlike the discovered-device handler, no Content-Type header
                // is added here, since JsonObjectRequest already reports a JSON body type.
                Map<String, String> header = new HashMap<>();
                String apiKey = JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE;
                header.put("apikey", apiKey);
                header.put("accountId", NetgearUtils.getAccountId(true));
                header.put("networkId", dataManager.getNetworkID());
                header.put("token", dataManager.getAccessToken());
                header.put("currentVer", "7.7.5");
                header.put("platform", "ANDROID");
                return header;
            }
        };
        // Adding request to request queue
        // A 40-second timeout and no retries, so a timed-out add is not posted twice.
        req.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1.0F));
        AppController.getInstance().addToRequestQueue(req, "add_device_request_key");

    }
    //endregion
}
