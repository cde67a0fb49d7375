/*
 * Registers one discovered device with the server as soon as an instance is built: the constructor
 * injects the DataManager, then postAPICall builds the JSON body and queues a Volley POST. Success
 * replies and error replies that carry a body both go through handleResponse, which checks for an
 * expired session, makes sure supported model data is cached, and then parses. The user role
 * string decides both the request shape and the parser: role "4" sends a single deviceInfo object
 * to the bare endpoint and reads deviceInfo and details, while any other role sends a one-item
 * array to a user, organization and network path and reads info. Results reach the
 * WebAPIResponseListener given at construction.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceJSONAPIHandler {

    //region Variables
    @Inject
    DataManager dataManager;
    private String logTag = AddDeviceJSONAPIHandler.class.getSimpleName();
    private WebAPIResponseListener listener;
    private Activity activity;
    private DiscoveredDeviceModel deviceModel;
    //endregion

    //region Constructor
    public AddDeviceJSONAPIHandler(Activity activity, DiscoveredDeviceModel model,
                                   WebAPIResponseListener listener) {

        // Must run before postAPICall, which reads dataManager for the role, IDs and token;
        // without it those calls would hit a null field.
        AppController.getInstance().getAppComp().inject(this);

        this.activity = activity;
        this.deviceModel = model;
        this.listener = listener;
        // The request goes out from the constructor, so creating the handler is enough to start
        // it, and the listener must be ready first.
        postAPICall();
    }

    //endregion

    //region Private Methods
    private void checkSupportedModels(JSONObject jsonObject) {
        // A missing or empty cache triggers a fetch of supported devices first; parsing then runs
        // in that handler's callback whether the fetch succeeds or fails, so the add result is not
        // dropped by a failed fetch.
        Map<String, Map<String, ArrayList<String>>> supportedModelList = this.dataManager.getSupportedModelData();
        if (null == supportedModelList || supportedModelList.isEmpty()) {

            new GetSupportedDevicesAPIHandler(activity, new WebAPIResponseListener() {
                @Override
                public void onSuccessOfResponse(Object... responseData) {
                    parseResponse(jsonObject);
                }

                @Override
                public void onFailOfResponse(Object... responseData) {
                    parseResponse(jsonObject);
                }
            });
        } else {
            parseResponse(jsonObject);
        }
    }

    //region Successful Callback
    private void handleResponse(JSONObject response) {
        // The session check comes first; an expired session reaches the listener, as the raw
        // response plus true, only when ResponseHandling.isTokenExpired is set.
        if (!ResponseHandling.getInstance().isSessionExpired(response, activity, dataManager)) {
            checkSupportedModels(response);
        } else {
            if (ResponseHandling.isTokenExpired) {
                listener.onFailOfResponse(response, true);
            }
        }
    }
    //endregion

    //region Error Callback
    private void handleError(VolleyError error) {
        // The progress dialog is hidden on every Volley error, before the error is classified.
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        VolleyErrorModel errorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        // Error replies that still carry a JSON body are parsed like success replies, so a status
        // and message from that body can reach the listener through onSuccessOfResponse; otherwise
        // only the message text and false go to onFailOfResponse.
        if (errorModel.isResponseNeedToParse()) {
            handleResponse(errorModel.getmJsonObject());
        } else {
            listener.onFailOfResponse(errorModel.getStrMessage(), false);
        }
    }
    //endregion

    //region Parse Response
    private void parseResponse(JSONObject jsonObject) {
        // This empty model is what the listener gets when there is no JSON at all, together with
        // false and two empty strings.
        DiscoveredDeviceModel model = new DiscoveredDeviceModel();
        if (jsonObject != null) {
            Gson gson = new Gson();

            // Starts from a default ResponseModel, so a missing or non-object response key still
            // yields a status, message and code from ResponseModel's defaults.
            ResponseModel responseModel = new ResponseModel();
            if (jsonObject.has("response") && jsonObject.optJSONObject("response") != null) {
                responseModel = gson.fromJson(jsonObject.optJSONObject("response").toString(), ResponseModel.class);
            }
            boolean status = responseModel.getStatus();
            String message = responseModel.getMessage();
            String responseCode = responseModel.getResponseCode();
            // Uses the same role test as postAPICall, so the parser matches the request shape that
            // was sent: role "4" reads deviceInfo and details, and every other role reads the info
            // array.
            if (dataManager.getUserRole().equals("4")) {
                parseDeviceInfoResponse(jsonObject, status, message, responseCode);
            } else {
                parseInfoResponse(jsonObject, status, message, responseCode);
            }
        } else {
            listener.onSuccessOfResponse(model, false, "", "");
        }


    }

    /**
     * Reads only the first element of the info array; its status and message override the outer
     * values when present. On success that element is parsed into the model, and on failure only
     * its responseCode is taken. Example: outer status true and info[0] = {status:false,
     * message:"x", responseCode:"y"} give the listener an empty model, false, "x" and "y".
     */
    private void parseInfoResponse(JSONObject jsonObject, boolean isSuccess, String message, String responseCode) {
        DiscoveredDeviceModel model = new DiscoveredDeviceModel();
        try {
            if (jsonObject.has("info")) {
                JSONArray infoObjArray = jsonObject.optJSONArray("info");
                if (infoObjArray != null) {
                    if (infoObjArray.length() > 0) {
                        JSONObject infoObj = infoObjArray.optJSONObject(0);
                        if (infoObj != null) {
                            model = new DiscoveredDeviceModel();
                            if (infoObj.has("status")) {
                                isSuccess = infoObj.optBoolean("status");
                            }
                            if (infoObj.has("message")) {
                                message = infoObj.optString("message");
                            }
                            if (isSuccess) {
                                CommonCodeUtils.parseResponseForUser(model, infoObj);
                            } else {
                                if (infoObj.has("responseCode")) {
                                    responseCode = infoObj.optString("responseCode");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any parse error is logged and swallowed; the listener still gets whatever model and
            // values were set before it.
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        }
        // Reached on every path through this method, including an absent or empty info array,
        // which leaves the outer status, message and code unchanged.
        listener.onSuccessOfResponse(model, isSuccess, message, responseCode);
    }

    /**
     * Fields are read only when the outer status is true; a false status passes an empty model
     * with the outer message and code.
     */
    private void parseDeviceInfoResponse(JSONObject jsonObject, boolean isSuccess, String message, String responseCode) {
        DiscoveredDeviceModel model = new DiscoveredDeviceModel();
        if (isSuccess) {
            if (jsonObject.has("deviceInfo")) {
                JSONObject deviceInfoObj = jsonObject.optJSONObject("deviceInfo");
                if (deviceInfoObj != null) {
                    model = new DiscoveredDeviceModel();
                    CommonCodeUtils.parseResponseForUser(model, deviceInfoObj);
                }
            }
        }
        // This block builds its own fresh model, so when both deviceInfo and details are present,
        // only needToDeleteDevice and unmanageDevLimit from details reach the listener.
        if (isSuccess) {
            if (jsonObject.has("details")) {
                JSONObject detailObj = jsonObject.optJSONObject("details");
                if (detailObj != null) {
                    model = new DiscoveredDeviceModel();
                    if (detailObj.has("needToDeleteDevice")) {
                        model.setNeedToDelete(detailObj.optInt("needToDeleteDevice"));
                    }
                    if (detailObj.has("unmanageDevLimit")) {
                        model.setUnmanagedDeviceLimit(detailObj.optInt("unmanageDevLimit"));
                    }
                }
            }
        }
        listener.onSuccessOfResponse(model, isSuccess, message, responseCode);
    }

    /**
     * Maps a model number to a family name by prefix, and the first match wins. Example: "WAC540B"
     * becomes "WAC540"; a number with no listed prefix is returned unchanged; null or empty
     * becomes an empty string.
     */
    private String getModelFamily(String strModel) {
        if (!TextUtils.isEmpty(strModel)) {
            if (strModel.startsWith("WAC510")) {
                strModel = "WAC510";
            } else if (strModel.startsWith("WAC710")) {
                strModel = "WAC510";
            } else if (strModel.startsWith("WAC720")) {
                strModel = "WAC720";
            } else if (strModel.startsWith("WAC730")) {
                strModel = "WAC730";
            } else if (strModel.startsWith("WAC104")) {
                strModel = "WAC104";
            } else if (strModel.startsWith("WAC124")) {
                strModel = "WAC124";
            } else if (strModel.startsWith("WAC540")) {
                strModel = "WAC540";
            } else if (strModel.startsWith("WAC564")) {
                strModel = "WAC564";
            } else if (strModel.startsWith("WAC505")) {
                strModel = "WAC505";
            }

        } else {
            strModel = "";
        }

        return strModel;

    }
    //endregion

    //region Web Service API Call
    public void postAPICall() {
        // Any JSONException below is logged, and the request is still sent with whatever body was
        // built so far.
        JSONObject jsonObjectReq = new JSONObject();
        String apiTag = "device/v1/";
        try {
            JSONObject jsonObject = new JSONObject();
            if (deviceModel != null) {
                // A null or blank name is replaced by a default built from the serial and model
                // numbers.
                if (deviceModel.getName() != null && !deviceModel.getName().trim().isEmpty()) {
                    jsonObject.put("deviceName", deviceModel.getName());
                } else {
                    jsonObject.put("deviceName", NetgearUtils.generateAPDefaultName(deviceModel.getSerialNumber(), deviceModel.getModelNumber()));
                }
                // A device type of "SWITCH" in any letter case is sent as "SW", and other types go
                // as given; getDeviceType() must not be null here.
                if (deviceModel.getDeviceType().equalsIgnoreCase("SWITCH")) {
                    jsonObject.put("deviceType", "SW");
                } else {
                    jsonObject.put("deviceType", deviceModel.getDeviceType());
                }
                jsonObject.put("serialNo", deviceModel.getSerialNumber());
                String mStrMacAddress;
                // Prefers getMacAddress and falls back to getDeviceMacAddress when it is null or
                // empty; the chosen value is then hyphen-formatted and upper-cased, so the server
                // receives one form.
                if (!TextUtils.isEmpty(deviceModel.getMacAddress())) {
                    mStrMacAddress = deviceModel.getMacAddress();
                } else {
                    mStrMacAddress = deviceModel.getDeviceMacAddress();
                }

                NetgearUtils.showLog(logTag, "Before formatting mStrMacAddress : " + mStrMacAddress);
                mStrMacAddress = NetgearUtils.getFormatedMacAddressWithHyphen(mStrMacAddress).toUpperCase();
                NetgearUtils.showLog(logTag, "After formatting mStrMacAddress : " + mStrMacAddress);

                jsonObject.put("macAddress", mStrMacAddress);
                jsonObject.put("offlineKey", deviceModel.getOfflineKey());
                jsonObject.put("model", getModelFamily(deviceModel.getModelNumber()));
            }
            jsonObject.put("devicePlateform", "ANDROID");
            // Role "4" sends deviceInfo as one object; other roles wrap the same object in a
            // one-element array.
            if (dataManager.getUserRole().equals("4")) {
                jsonObjectReq.put("deviceInfo", jsonObject);
            } else {
                JSONArray jArray = new JSONArray();
                jArray.put(jsonObject);
                jsonObjectReq.put("deviceInfo", jArray);
            }
        } catch (JSONException ex) {
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        }
        String url;
        // Other roles append the user cloud ID, organization ID and network ID as path segments,
        // for example base + "device/v1/" + "u1/o2/n3".
        if (dataManager.getUserRole().equals("4")) {
            url = AppConstants.WEBSERVICE_API_URL + apiTag;
        } else {
            url = AppConstants.WEBSERVICE_API_URL + apiTag + dataManager.getUserOneCloudID() + "/" + dataManager.getOrganizationID() + "/" + dataManager.getNetworkID();
        }
        NetgearUtils.showLog(logTag, "Requesting url : " + url + "\nBody : " + jsonObjectReq.toString());
        Request<JSONObject> req = new JsonObjectRequest(Request.Method.POST, url.trim(), jsonObjectReq,
                response -> handleResponse(response), error -> handleError(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt each time Volley asks for them, so the token and network ID
                // are read at send time.
                Map<String, String> params = new HashMap<>();
                String apiKey = JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE;
                params.put("apikey", apiKey);
                params.put("accountId", NetgearUtils.getAccountId(true));
                params.put("networkId", dataManager.getNetworkID());
                params.put("token", dataManager.getAccessToken());
                params.put("Content-Type", "application/json");
                params.put("currentVer", "7.7.5");
                params.put("platform", "ANDROID");
                // Only the header names are logged, the values carry credentials
                NetgearUtils.showLog(logTag, "Headers params:" + " " + params.keySet().toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "add_device_request_key");
        req.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1.0F));

    }
    //endregion

//endregion
}
