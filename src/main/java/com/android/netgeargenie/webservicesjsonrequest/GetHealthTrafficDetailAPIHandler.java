/*
 * Fetches the traffic breakdown for the current network and one device type, parses it into a
 * DeviceTrafficListModel and passes it to a WebAPIResponseListener. The constructor normalises the
 * device type and copies the network id, account id and token from SessionManager. It then sends a
 * GET request at once through the app-wide Volley queue. A successful reply, or an error body
 * marked as parseable, goes through handleResponse, which checks for an expired session before
 * calling parseResponse. parseResponse reads the status block, reads the three traffic arrays
 * through parseTrafficArray only when status is true, and then reports through
 * onSuccessOfResponse.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.DeviceTrafficDetailsModel;
import com.android.netgeargenie.models.DeviceTrafficListModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetHealthTrafficDetailAPIHandler {
    private String TAG = GetHealthTrafficDetailAPIHandler.class.getSimpleName();
    private Activity mActivity;
    private WebAPIResponseListener mResponseListener;
    private String networkId, accountID, token;
    /**
     * Stays empty when the constructor receives null, so the URL then ends in "/traffic/".
     */
    private String deviceType = "";

    public GetHealthTrafficDetailAPIHandler(Activity mActivity,String deviceType, WebAPIResponseListener mResponseListener) {
        this.mActivity = mActivity;
        this.mResponseListener = mResponseListener;
        if (deviceType != null) {
            // "SW" and "switch", in any letter case, both become "SW". Any other value passes
            // through as given, so "ap" stays "ap".
            if (deviceType.equalsIgnoreCase("SW") || deviceType.equalsIgnoreCase("SWITCH")) {
                this.deviceType = "SW";
            } else {
                this.deviceType = deviceType;
            }

        }

        // These values are captured once here. Both the URL and the headers use these copies, so
        // later session changes do not affect this instance.
        networkId = SessionManager.getInstance(mActivity).getNetworkID();
        accountID = SessionManager.getInstance(mActivity).getAccountID();
        token = SessionManager.getInstance(mActivity).getToken();
        postAPICall();
    }

    /**
     * Can be called again, but it reuses the values captured at construction. The empty JSONObject
     * is passed as the request body of the GET.
     */
    public void postAPICall() {
        JSONObject jsonObject = new JSONObject();
        NetgearUtils.showLog(TAG, "networkId: " + networkId + " accountID: " + accountID);
        NetgearUtils.showLog(TAG, "" + jsonObject);
        // With networkId "123" and deviceType "SW", the URL is WEBSERVICE_API_URL followed by
        // "network/v1/123/traffic/SW". trim only strips whitespace from the two ends of the whole
        // string.
        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.GET, (AppConstants.WEBSERVICE_API_URL +
                "network/v1/" + networkId + "/traffic/" + this.deviceType).trim(), jsonObject,
                response -> {
                    NetgearUtils.showLog(TAG, "onResponse : " + response.toString());
                    handleResponse(response);
                }, error -> {
            NetgearUtils.hideProgressDialog();
            NetgearUtils.showErrorLog(TAG, "entered error block");
            VolleyErrorModel mVolleyError = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error,mActivity);
            if (mVolleyError.isResponseNeedToParse()) {
                handleResponse(mVolleyError.getmJsonObject());
            } else {
                mResponseListener.onFailOfResponse(mVolleyError.getStrMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("accountId", accountID);
                params.put("token", token);
                params.put("apikey", "YOUR_API_KEY");
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mJsonRequest, "traffic_details_api_request_key");
        // 20000 ms with zero retries gives one 20-second attempt.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        mJsonRequest.setRetryPolicy(policy);
    }

    /**
     * Starts from status false, an empty message and code, and an empty model. The listener is
     * called exactly once at the end whatever happens, so a null response, a missing "response"
     * block or a false status still arrive as onSuccessOfResponse with status false and an empty
     * model.
     */
    private void parseResponse(JSONObject response) {
        boolean status = false;
        int intResultCode = -1;
        String errorMessage, responseCode;
        errorMessage = responseCode = "";
        DeviceTrafficListModel deviceTrafficListModel = new DeviceTrafficListModel();
        if (response != null) {
            if (response.has("response")) {
                JSONObject responseObject = response.optJSONObject("response");
                if (responseObject != null) {
                    if (responseObject.has("resultCode")) {
                        intResultCode = responseObject.optInt("resultCode");
                    }
                    if (responseObject.has("responseCode")) {
                        responseCode = responseObject.optString("responseCode");
                    }
                    if (responseObject.has("message")) {
                        errorMessage = responseObject.optString("message");
                    }
                    if (responseObject.has("status")) {
                        status = responseObject.optBoolean("status");
                    }
                    if (status) {
                        // networkTraffic is read from the top-level object, as a sibling of
                        // "response", not from inside it.
                        if (response.has("networkTraffic")) {
                            JSONObject networkTraffic = response.optJSONObject("networkTraffic");
                            if (networkTraffic != null) {
                                ArrayList<DeviceTrafficDetailsModel> weeklyDevicesTraffic = new ArrayList<>();
                                ArrayList<DeviceTrafficDetailsModel> hourlyDevicesTraffic = new ArrayList<>();
                                ArrayList<DeviceTrafficDetailsModel> dailyDevicesTraffic = new ArrayList<>();
                                JSONArray weeklyDevicesTrafficArray = networkTraffic.optJSONArray("weeklyDevicesTraffic");
                                JSONArray hourlyDevicesTrafficArray = networkTraffic.optJSONArray("hourlyDevicesTraffic");
                                JSONArray dailyDevicesTrafficArray = networkTraffic.optJSONArray("dailyDevicesTraffic");
                                // A missing array keeps the empty list created above, so the
                                // model's setters always get a list rather than null.
                                if(weeklyDevicesTrafficArray != null) {
                                    weeklyDevicesTraffic = parseTrafficArray(weeklyDevicesTrafficArray);
                                }
                                if(hourlyDevicesTrafficArray != null) {
                                    hourlyDevicesTraffic = parseTrafficArray(hourlyDevicesTrafficArray);
                                }
                                if(dailyDevicesTrafficArray != null) {
                                    dailyDevicesTraffic = parseTrafficArray(dailyDevicesTrafficArray);
                                }
                                // optLong yields 0 when "totalTraffic" or "time" is absent or not
                                // a number.
                                long totalTraffic = networkTraffic.optLong("totalTraffic");
                                deviceTrafficListModel.setTimeStamp(networkTraffic.optLong("time"));
                                deviceTrafficListModel.setTotal_Traffic(totalTraffic);
                                deviceTrafficListModel.setWeeklyDevicesTraffic(weeklyDevicesTraffic);
                                deviceTrafficListModel.setDailyDevicesTraffic(dailyDevicesTraffic);
                                deviceTrafficListModel.setHourlyDevicesTraffic(hourlyDevicesTraffic);
                            }
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "json response null");
                    }


                } else {
                    NetgearUtils.showLog(TAG, "responseObject null");
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "mResponse null");
        }
        mResponseListener.onSuccessOfResponse(status, errorMessage, responseCode, deviceTrafficListModel);
    }

    /**
     * Parses nested traffic array from JSON response.
     */
    private ArrayList<DeviceTrafficDetailsModel> parseTrafficArray(JSONArray trafficArray) {
        ArrayList<DeviceTrafficDetailsModel> trafficList = new ArrayList<>();
        if (trafficArray != null) {
            for (int i = 0; i < trafficArray.length(); i++) {
                DeviceTrafficDetailsModel trafficModel = new DeviceTrafficDetailsModel();
                JSONObject trafficObject = trafficArray.optJSONObject(i);

                if (trafficObject != null) {
                    trafficModel.setTrafficBytes(trafficObject.optLong("trafficBytes"));
                    trafficModel.setmDevicename(trafficObject.optString("name"));
                    trafficModel.setmDeviceSrNo(trafficObject.optString("serialNo"));
                    trafficList.add(trafficModel);
                }
            }
        }
        return trafficList;
    }


    /**
     * When the session is judged expired, nothing is parsed and this class does not call the
     * listener at all.
     */
    private void handleResponse(JSONObject response) {
        if (!ResponseHandling.getInstance().isSessionExpired(response, mActivity)) {
            parseResponse(response);
        }

    }


}
