/*
 * Sends one PUT request that sets a device's wireless region, then reports the result to a
 * WebAPIResponseListener. The constructor injects DataManager, stores its arguments and calls
 * postAPICall, which builds the body, the URL and the headers and queues a Volley request. A reply
 * goes to handleResponse, which asks ResponseHandling whether the session has ended; if it has
 * not, parseResponse reads status, message and responseCode and calls onSuccessOfResponse. Volley
 * errors go through handleError, which either passes a JSON error body back into handleResponse or
 * reports onFailOfResponse with a message and FALSE.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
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

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetWirelessRegionAPIHandler {
    private String logTag = SetWirelessRegionAPIHandler.class.getSimpleName();
    private Activity activity;
    private WebAPIResponseListener responseListener;
    /**
     * accountId and token are sent as headers, and deviceId goes into the URL path; region goes
     * into the body and is passed back as the first argument of every onSuccessOfResponse call.
     */
    private String accountId;
    private String token;
    private String deviceId;
    private String region;

    /**
     * Set by the inject call in the constructor and passed to ResponseHandling, which gives it to
     * the access-token refresh.
     */
    @Inject
    DataManager dataManager;

    /**
     * All fields are assigned before postAPICall runs, because the request body, URL and headers
     * read them.
     */
    public SetWirelessRegionAPIHandler(Activity activity, String accountId, String token, String deviceId, String region, WebAPIResponseListener responseListener) {
        // Injection runs before postAPICall queues the request, so dataManager is already set when
        // a reply reaches handleResponse.
        AppController.getInstance().getAppComp().inject(this);
        this.activity=activity;
        this.accountId=accountId;
        this.token=token;
        this.deviceId=deviceId;
        this.region=region;
        this.responseListener=responseListener;
        // Constructing the handler sends the request, so callers make no further call; calling
        // postAPICall again sends a second PUT.
        postAPICall();
    }

    /**
     * Handles both a successful HTTP reply and an error body that handleError can parse. When
     * ResponseHandling reports the session as over, it has already shown a logout dialog, and the
     * listener hears of it only if the shared isTokenExpired flag is set, in which case it gets
     * the raw response and TRUE.
     */
    private void handleResponse(JSONObject response) {

        boolean sessionExpired = ResponseHandling.getInstance().isSessionExpired(response,
                activity, dataManager);

        if (!sessionExpired) {
            parseResponse(response);
        } else {
            if (ResponseHandling.isTokenExpired) {
                responseListener.onFailOfResponse(response, Boolean.TRUE);
            }
        }
    }

    private void handleError(VolleyError error) {
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);

        // An error that carries a JSON body goes through the same session check and parsing as a
        // normal reply; otherwise the listener gets only the message string and FALSE.
        if (volleyErrorModel.isResponseNeedToParse()) {
            handleResponse(volleyErrorModel.getmJsonObject());
        } else {
            responseListener.onFailOfResponse(volleyErrorModel.getStrMessage(), Boolean.FALSE);
        }
    }

    private void parseResponse(JSONObject response) {
        // Parsed before the try so that the catch branch can still hand it to the listener.
        ResponseModel responseModel = ParsingUtils.parseResponseModel(response);
        try {
            boolean status = false;
            String message = "";
            String responseCode = "";
            ArrayList<GetDeviceListModel> networkInfoArrayList = new ArrayList<>();

            // Missing keys keep their defaults, so a reply without a response object is reported
            // as status false with an empty message and an empty code.
            if (response.has("response")) {
                JSONObject responseObj = response.getJSONObject("response");

                if (responseObj.has("status")) {
                    status = responseObj.getBoolean("status");
                }

                if (responseObj.has("message")) {
                    message = responseObj.getString("message");
                }

                if (responseObj.has("responseCode")) {
                    responseCode = responseObj.getString("responseCode");
                }

            } else {
                NetgearUtils.showLog(logTag, "respnse is null");
            }

            // networkInfo entries are read only when status is true, and each entry copies only
            // the keys that are present.
            if (status) {
                if (response.has("networkInfo")) {
                    JSONArray networkInfo = response.getJSONArray("networkInfo");
                    for (int i = 0; i < networkInfo.length(); i++) {
                        GetDeviceListModel loanDeviceModel = new GetDeviceListModel();
                        JSONObject jsonObject = networkInfo.getJSONObject(i);

                        if (jsonObject.has("deviceType")) {
                            loanDeviceModel.setDeviceType(jsonObject.getString("deviceType"));
                        }
                        if (jsonObject.has("model")) {
                            loanDeviceModel.setDeviceModel(jsonObject.getString("model"));
                        }
                        if (jsonObject.has("message")) {
                            loanDeviceModel.setMessage(jsonObject.getString("message"));
                        }
                        if (jsonObject.has("deviceName")) {
                            loanDeviceModel.setDeviceName(jsonObject.getString("deviceName"));
                        }
                        if (jsonObject.has("serialNo")) {
                            loanDeviceModel.setDeviceSerial(jsonObject.getString("serialNo"));
                        }
                        networkInfoArrayList.add(loanDeviceModel);
                    }
                } else {
                    NetgearUtils.showLog(logTag, "no info available");
                }
            }

            responseListener.onSuccessOfResponse(region, status, message, responseCode, responseModel);

        } catch (JSONException exp) {
            NetgearUtils.showLog(logTag, "print exception : " + exp.getMessage());
            // A JSONException, for example a status that is not a boolean, is still reported
            // through onSuccessOfResponse, with FALSE, the generic error string and an empty code.
            responseListener.onSuccessOfResponse(region, Boolean.FALSE, activity.getResources().getString(R.string.some_error_occurred), "", responseModel);
        }
    }

    public void postAPICall() {

        try {

            // The body nests the region: region "A" gives {"countryRegion":{"region":"A"}}.
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectCountryRegion = new JSONObject();
            jsonObjectCountryRegion.put("region",region);
            jsonObject.put("countryRegion",jsonObjectCountryRegion);
            NetgearUtils.showLog(logTag, "Request JSON :" + jsonObject);
            // This copy is needed because inside the anonymous listeners below, this refers to the
            // listener object and not to the handler.
            SetWirelessRegionAPIHandler setWirelessRegionAPIHandler = this;

            // Example: deviceId D1 and a getUserOneCloudID value of C9 give the base URL followed
            // by network/v1/config/D1/wirelessRegion/C9, with outer spaces trimmed.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + deviceId + "/wirelessRegion/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim(),
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    setWirelessRegionAPIHandler.handleResponse(response);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    setWirelessRegionAPIHandler.handleError(error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("token", token);
                    headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                    headers.put("accountId", accountId);
                    headers.put("currentVer", "7.7.5");
                    headers.put("platform", "ANDROID");
                    return headers;
                }
            };
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, "set_wireless_region_request_key");
            // A 20000 ms timeout, zero retries and a backoff multiplier of 1.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));

        } catch (Exception exp) {
            NetgearUtils.showLog(logTag, "print exception : " + exp.getMessage());
        }

    }
}
