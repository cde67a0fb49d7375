/*
 * Builds and sends a POST request that creates a wireless network (SSID) on a network with Volley,
 * then reports the outcome to a WebAPIResponseListener. The constructor copies the caller's
 * settings into fields and immediately calls postAPICall, so creating an instance is what sends
 * the request. postAPICall nests the settings under "wirelessNetwork" with "security", "rateLimit"
 * and "captivePortal" sub-objects and queues the request. Both the success path and parseable
 * error bodies go through handleResponse, which passes the JSON on only when ResponseHandling does
 * not report an expired session.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewSSIDJSONAPIHandler {
    private Activity mActivity;
    private String TAG = AddNewSSIDJSONAPIHandler.class.getSimpleName();
    private String mdeviceName = "";
    /**
     * Kept as the sent password when the constructor receives security "0" or "8", because the
     * constructor overwrites it only for other security values.
     */
    private String mdevicePassword = "password1";
    private String mdeviceBand = "";
    private String m801kStatus = "";
    private String mdeviceSecurity = "";
    private String mdeviceBroadcastSSID = "";
    private String mdeviceRateLimitStatus = "";
    private String mdeviceCaptivePortalStatus = "";
    /**
     * Holds "60" until the constructor runs, which always overwrites it with cPortalSessionTime.
     */
    private String mStrSessionTime = "60";//default captive portal session timeout
    private String mdeviceRateUpload = "";
    private String mdeviceRateDownload = "";
    private String mStrSwitchRedirectUrlStatus = "0";
    private String mStrSelectedVlanId = "";
    private String mStrBandSteering = "";
    private String mStrClientIsolation = "";
    private String mfbCpStatus = "";

    private String accountID, networkID, token, type;

    private WebAPIResponseListener mResponseListener;
    private ArrayList<DiscoveredDeviceModel> mDeviceList;

    public AddNewSSIDJSONAPIHandler(Activity activity, String accountKey, String networkId, String token_key, String name, String password, String band, String is11KOn, String security, String broadcastSSID, String isRateLimitOn, String isCaptivePortalEnabled, String rateUploadTxt, String rateDownloadTxt, String mStrSwitchRedirectUrlStatus, String cPortalSessionTime, WebAPIResponseListener responseListener, String selected_id, String bandSteeringEnable, String clientIsolationEnable, String fbCpStatus) {
        this.mActivity = activity;
        this.mdeviceName = name;
        this.accountID = accountKey;
        this.networkID = networkId;
        this.token = token_key;
        this.mdeviceSecurity = security;
        // For security "0" or "8" the password argument is ignored and the field keeps its
        // initializer; any other value, such as "2", takes the caller's password. A null security
        // throws NullPointerException here, before the request is built.
        if (!security.equalsIgnoreCase("0") && !security.equalsIgnoreCase("8")) {
            this.mdevicePassword = password;
        }
        this.mdeviceBand = band;
        this.m801kStatus = is11KOn;
        this.mStrSwitchRedirectUrlStatus = mStrSwitchRedirectUrlStatus;
        this.mStrSessionTime = cPortalSessionTime;
        this.mdeviceBroadcastSSID = broadcastSSID;
        this.mdeviceRateLimitStatus = isRateLimitOn;
        this.mStrBandSteering = bandSteeringEnable;
        this.mStrClientIsolation = clientIsolationEnable;
        this.mdeviceCaptivePortalStatus = isCaptivePortalEnabled;
        this.mdeviceRateUpload = rateUploadTxt;
        this.mdeviceRateDownload = rateDownloadTxt;
        this.mResponseListener = responseListener;
        this.mStrSelectedVlanId = selected_id;
        this.mfbCpStatus = fbCpStatus;
        postAPICall();
    }

    /**
     * Called by the constructor; calling it again sends another request with the same fields.
     */
    public void postAPICall() {
        JSONObject jsonBody = new JSONObject();
        try {
            JSONObject wirelessNetworkBody = new JSONObject();

            wirelessNetworkBody.put("ssid", mdeviceName);
            wirelessNetworkBody.put("vlanId", mStrSelectedVlanId);
            // Integer.parseInt("1") is 1, so "enable" is always the number 1, whereas most other
            // flags here go out as strings.
            wirelessNetworkBody.put("enable", Integer.parseInt("1"));
            wirelessNetworkBody.put("band", mdeviceBand);
            wirelessNetworkBody.put("rrmSt", m801kStatus);
            wirelessNetworkBody.put("redirectStatus", mStrSwitchRedirectUrlStatus);
            // broadcastStatus, enableRateLimit and enableCaptivePortal are sent as numbers, so
            // their fields must hold decimal integers such as "0" or "1". NumberFormatException is
            // not a JSONException, so the catch below does not handle it.
            wirelessNetworkBody.put("broadcastStatus", Integer.parseInt(mdeviceBroadcastSSID));
            wirelessNetworkBody.put("bandSteeringSt", mStrBandSteering);
            wirelessNetworkBody.put("clientIsoSt", mStrClientIsolation);

            //Security
            JSONObject securityJsonBody = new JSONObject();
            securityJsonBody.put("authentication", mdeviceSecurity);
            securityJsonBody.put("password", mdevicePassword);
            wirelessNetworkBody.put("security", securityJsonBody);

            //Rate Limit
            JSONObject rateLimitJsonBody = new JSONObject();
            rateLimitJsonBody.put("enableRateLimit", Integer.parseInt(mdeviceRateLimitStatus));
            rateLimitJsonBody.put("uploadRateLimit", mdeviceRateUpload);
            rateLimitJsonBody.put("downloadRateLimit", mdeviceRateDownload);
            wirelessNetworkBody.put("rateLimit", rateLimitJsonBody);

            //Captive Portal
            JSONObject captivePortalBody = new JSONObject();
            captivePortalBody.put("enableCaptivePortal", Integer.parseInt(mdeviceCaptivePortalStatus));
            captivePortalBody.put("sessionTimeout", mStrSessionTime);
            wirelessNetworkBody.put("captivePortal", captivePortalBody);

            wirelessNetworkBody.put("fbCpStatus", mfbCpStatus);

            // Attached last, so if any earlier put fails, the request body has no
            // "wirelessNetwork" key at all.
            jsonBody.put("wirelessNetwork", wirelessNetworkBody);

        } catch (JSONException e) {
            // Only logs; the request is still built and sent with whatever jsonBody holds at this
            // point.
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }

        // With networkID "n1" this is WEBSERVICE_API_URL +
        // "network/v1/config/n1/vlan/wirelessNetwork"; trim below removes only leading and
        // trailing whitespace.
        String urlv1 = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkID + "/vlan/wirelessNetwork";

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, urlv1.trim(), jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorModel mVolleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
                // Error responses whose body the error handler marks as parseable go through the
                // same session check as successes and reach onSuccessOfResponse; the listener must
                // inspect the JSON to tell them apart.
                if (mVolleyErrorModel.isResponseNeedToParse()) {
                    handleResponse(mVolleyErrorModel.getmJsonObject());
                } else {
                    mResponseListener.onFailOfResponse(mVolleyErrorModel.getStrMessage());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("apikey", "YOUR_API_KEY");
                headers.put("accountId", accountID);
                headers.put("networkId", networkID);
                headers.put("token", token);
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, "add_new_ssid_request_key");

        // 20000 ms timeout with 0 retries, so a timed-out request fails once and is not sent
        // again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


    }

    private void handleResponse(JSONObject response) {
        // When the session is expired, neither listener callback is called, so the caller gets no
        // result from this handler.
        if (!ResponseHandling.getInstance().isSessionExpired(response, mActivity)) {
            mResponseListener.onSuccessOfResponse(response);
        }
    }

}
