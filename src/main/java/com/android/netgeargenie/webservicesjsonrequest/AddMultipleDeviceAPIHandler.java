/*
 * Sends one POST that registers a list of discovered devices under an account and network, then
 * reports the outcome to a WebAPIResponseListener. Building the handler sets up Dagger injection,
 * stores the inputs and fires postAPICall at once. postAPICall builds a "deviceInfo" JSON array
 * with one entry per device and picks the URL from the user's role. It queues a Volley request
 * whose callbacks lead to handleResponse or handleError. A usable reply is passed on through
 * loadSupportedModelsThenNotify, which may first fetch the supported-model data before calling the
 * listener.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMultipleDeviceAPIHandler {
    private String tag = AddMultipleDeviceAPIHandler.class.getSimpleName();
    /**
     * Used for the progress dialog, string resources and the session and error helpers.
     */
    private Activity activity;
    private List<DiscoveredDeviceModel> wifiDevices;
    private String accountId, networkId, token, deviceType,abGroupId;
    private WebAPIResponseListener listener;
    /**
     * Device count taken at construction; it scales the request timeout in postAPICall.
     */
    private int apLength;

    @Inject
    DataManager dataManager;


    /**
     * Constructing the handler sends the request. Injection must run before postAPICall, because
     * postAPICall reads dataManager for the role and the URL parts.
     */
    public AddMultipleDeviceAPIHandler(Activity activity, String accountID, String networkID, String abGroupID, String token, String deviceType, List<DiscoveredDeviceModel> wifiDevices, WebAPIResponseListener listener) {

        //Dagger Setup
        AppController.getInstance().getAppComp().inject(this);

        this.activity = activity;
        this.wifiDevices = wifiDevices;
        this.accountId = accountID;
        this.networkId = networkID;
        this.token = token;
        this.deviceType = deviceType;
        this.abGroupId = abGroupID;
        this.listener = listener;
        // An empty device list gives apLength 0 and a request with an empty deviceInfo array.
        this.apLength = wifiDevices.size();

        //CALL ADD DEVICE  API
        postAPICall();


    }

    /**
     * Calls the listener's success callback exactly once with the original add-device response. If
     * the supported-model map is absent or empty, it first starts a GetSupportedDevicesAPIHandler
     * and waits for either of that handler's callbacks.
     */
    private void loadSupportedModelsThenNotify(JSONObject response) {

        //Check if supported model list is already there to load
        Map<String, Map<String, ArrayList<String>>> mapSupportedModelData = dataManager.getSupportedModelData();
        if(mapSupportedModelData == null || mapSupportedModelData.isEmpty()) {
            new GetSupportedDevicesAPIHandler(activity, new WebAPIResponseListener() {
                @Override
                public void onSuccessOfResponse(Object... objectData) {
                    listener.onSuccessOfResponse(response);
                }
                @Override
                public void onFailOfResponse(Object... objectData) {
                   // A failed model load still reports success, because the devices were already
                   // added; only the follow-up lookup failed.
                   listener.onSuccessOfResponse(response);
                }
            });
        } else {
            listener.onSuccessOfResponse(response);
        }



    }

    /**
     * Routes a JSON reply from either the success or the error path. If the session is not
     * expired, it continues to the model check. If it is expired, it reports failure with the flag
     * true, but only when ResponseHandling.isTokenExpired is set. When that flag is not set, no
     * listener callback is made here.
     */
    private void handleResponse(JSONObject jsonResponse) {
        //Check for session expired
        if (!ResponseHandling.getInstance().isSessionExpired(jsonResponse, activity, dataManager)) {
            loadSupportedModelsThenNotify(jsonResponse);
        }
        else {
            if (ResponseHandling.isTokenExpired) {
                listener.onFailOfResponse(jsonResponse,true);
            }
        }
    }

    /**
     * Hides the progress dialog shown by postAPICall, then converts the VolleyError. If the error
     * carries a JSON body worth parsing, that body goes through handleResponse like a normal
     * reply. Otherwise the listener gets the error text with the flag false.
     */
    private void handleError(VolleyError error) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(tag, "entered error block");
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        if (volleyErrorModel.isResponseNeedToParse()) {
            JSONObject jsonResponse = volleyErrorModel.getmJsonObject();
            handleResponse(jsonResponse);
        }
        else {
            listener.onFailOfResponse(volleyErrorModel.getStrMessage(), false);
        }
    }


    /**
     * Shows a non-cancellable progress dialog, builds the body, chooses the URL, sends headers
     * with the account, network and token, and queues the request.
     */
    public void postAPICall() {
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.adding_device),false);
        JSONObject postParam = new JSONObject();
        JSONArray jsonDeviceArray = new JSONArray();
        try {
            for (int getDevice = 0; getDevice < wifiDevices.size(); getDevice++) {
                DiscoveredDeviceModel device = wifiDevices.get(getDevice);
                JSONObject jsonDeviceSpecificParam = new JSONObject();
                // A null or empty name is replaced by a default name generated from the serial and
                // model numbers.
                if(device.getName() != null && !device.getName().isEmpty()){
                    jsonDeviceSpecificParam.put("deviceName", device.getName());
                }else{
                    String apDefaultName = NetgearUtils.generateAPDefaultName(device.getSerialNumber(),device.getModelNumber());
                    jsonDeviceSpecificParam.put("deviceName", apDefaultName);
                }
                // The match is case-insensitive, so "Switch" also becomes "SW". Any other type is
                // sent as given.
                if (deviceType.equalsIgnoreCase("SWITCH")) {
                    jsonDeviceSpecificParam.put("deviceType", "SW");
                } else {
                    jsonDeviceSpecificParam.put("deviceType", deviceType);
                }
                jsonDeviceSpecificParam.put("serialNo", device.getSerialNumber());
                String mStrMacAddress = device.getMacAddress();
                NetgearUtils.showLog(tag, "Before formatting mStrMacAddress : " + mStrMacAddress);
                // The MAC is reformatted to hyphen-separated form and upper-cased before sending.
                mStrMacAddress  = NetgearUtils.getFormatedMacAddressWithHyphen(mStrMacAddress).toUpperCase();
                NetgearUtils.showLog(tag, "After formatting mStrMacAddress : " + mStrMacAddress);
                jsonDeviceSpecificParam.put("macAddress", mStrMacAddress);

                // Prefix match on the model number, so a model with a suffix is sent as its base
                // name. For example "WAC540XY" gives "WAC540". A model with no listed prefix is
                // sent unchanged.
                String modelName = device.getModelNumber();
                if (modelName.startsWith("WAC510")) {
                    jsonDeviceSpecificParam.put("model", "WAC510");
                }
                else if (modelName.startsWith("WAC710")) {
                    jsonDeviceSpecificParam.put("model", "WAC510");
                }
                else if (modelName.startsWith("WAC720")) {
                    jsonDeviceSpecificParam.put("model", "WAC720");
                }
                else if (modelName.startsWith("WAC104")) {
                    jsonDeviceSpecificParam.put("model", "WAC104");
                }
                else if (modelName.startsWith("WAC124")) {
                    jsonDeviceSpecificParam.put("model", "WAC124");
                }
                else if (modelName.startsWith("WAC730")) {
                    jsonDeviceSpecificParam.put("model", "WAC730");
                }
                else if (modelName.startsWith("WAC505")) {
                    jsonDeviceSpecificParam.put("model", "WAC505");
                }
                else if (modelName.startsWith("WAC540")) {
                    jsonDeviceSpecificParam.put("model", "WAC540");
                }
                else if (modelName.startsWith("WAC564")) {
                    jsonDeviceSpecificParam.put("model", "WAC564");
                }
                else {
                    jsonDeviceSpecificParam.put("model", modelName);
                }


                jsonDeviceSpecificParam.put("devicePlateform", "ANDROID");
                jsonDeviceSpecificParam.put("abGroupId", abGroupId);
                jsonDeviceSpecificParam.put("abDeviceMode", "0");
                jsonDeviceArray.put(jsonDeviceSpecificParam);
            }
            postParam.put("deviceInfo", jsonDeviceArray);
        } catch (JSONException e) {
            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
        }

        String URL = "";
        // Role "4" posts to a fixed path with no account segments. Every other role builds the
        // path from the user's cloud ID, the organization ID and the network ID.
        if (dataManager.getUserRole().equals("4")) {
            URL = AppConstants.WEBSERVICE_API_URL + "device/v1//devices";
        }
        else {
            URL = AppConstants.WEBSERVICE_API_URL + "device/v1/" + dataManager.getUserOneCloudID() + "/" + dataManager.getOrganizationID() + "/" + networkId;
        }
        NetgearUtils.showLog(tag, "Add Multiple Request URL : " + URL);
        NetgearUtils.showLog(tag, "Add Multiple Request Body : " + postParam);


        // Both lambdas run on Volley's delivery thread and lead into the shared handleResponse
        // path.
        Request<JSONObject> postDevicesJsonRequest = new JsonObjectRequest(Request.Method.POST, URL.trim(), postParam, response -> {
            handleResponse(response);
        }, error -> {
            handleError(error);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                params.put("accountId", accountId);
                params.put("networkId", networkId);
                params.put("token", token);
                params.put("Content-Type", "application/json");
                params.put("currentVer", "7.7.5");
                params.put("platform", "ANDROID");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postDevicesJsonRequest, "add_multiple_devices_reqoest_key");

        // Allows 40 seconds per device, with zero retries and a backoff multiplier of 1.0. For
        // example, 3 devices give 40000 × 3 = 120000 ms.
        postDevicesJsonRequest.setRetryPolicy(new DefaultRetryPolicy(40000 * apLength, 0, 1.0f));
    }



}
