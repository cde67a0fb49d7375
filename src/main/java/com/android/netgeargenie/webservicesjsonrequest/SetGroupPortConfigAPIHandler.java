/*
 * Builds and sends one PUT request that saves a port configuration for a group of ports across one
 * or more switches, then reports the server's answer to a WebAPIResponseListener. The constructor
 * only stores its arguments and immediately calls postAPICall, so creating an instance is what
 * fires the request. postAPICall turns the stored fields into a nested JSON body, adds the session
 * headers and queues the request. Success and error callbacks both close the progress dialog and
 * pass a JSON reply through deliverResponse, which drops it silently when ResponseHandling reports
 * an expired session.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.portconfig.GetGroupPortConfigByIdModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetGroupPortConfigAPIHandler {

    private String logTag = SetGroupPortConfigAPIHandler.class.getSimpleName();
    private Activity activity;

    private WebAPIResponseListener responseListener;
    /**
     * These strings go into the body as given. A null among them leaves its key out of the JSON
     * rather than sending an empty value.
     */
    private String accountId = "", token = "", switchId = "", description = "", defaultVlanId = "",
            enable = "", linkTrap = "", duplexMode = "", portSpeed = "", authMode = "";
    // stays null when no schedule is given, so the key is left out of the request
    private String scheduleName;
    private String maxFrameSize;

    /**
     * Sent as the threshold of the ingress, egress and storm control blocks, each of which always
     * carries status true.
     */
    private int ingressThreshold, egressThreshold, stormControlThreshold;
    /**
     * Maps a device id to the ports chosen on that device. Each entry becomes one element of the
     * devicePorts JSON array.
     */
    private Map<String, List<PortSingleMembersModel>> devicePorts;
    /**
     * Supplies all eight PoE fields. It must be non-null, because postAPICall reads it without a
     * check.
     */
    private GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig poePortConfig;

    /**
     * The three Integer thresholds are unboxed into int fields, so passing null for any of them
     * throws here before any request is made.
     */
    public SetGroupPortConfigAPIHandler(Activity activity,
                                        String accountId, String token, String description, String enable,
                                        Integer ingressThreshold, Integer egressThreshold, Integer stormControlThreshold,
                                        String defaultVlanId, String duplexMode,
                                        String maxFrameSize, String portSpeed, String linkTrap,
                                        Map<String, List<PortSingleMembersModel>> devicePorts,
                                        String scheduleName,
                                        WebAPIResponseListener responseListener,
                                        String switchId,
                                        GetGroupPortConfigByIdModel.SwitchInfo.SwitchPortConfig.PoePortConfig poePortConfig,
                                        String authMode) {

        this.activity = activity;
        this.accountId = accountId;
        this.token = token;
        this.authMode = authMode;
        this.description = description;
        this.enable = enable;
        if (!TextUtils.isEmpty(scheduleName)) {
            this.scheduleName = scheduleName;
        }
        this.portSpeed = portSpeed;
        this.duplexMode = duplexMode;
        this.defaultVlanId = defaultVlanId;
        this.linkTrap = linkTrap;
        this.ingressThreshold = ingressThreshold;
        this.egressThreshold = egressThreshold;
        this.stormControlThreshold = stormControlThreshold;
        this.maxFrameSize = maxFrameSize;

        this.devicePorts = devicePorts;

        this.responseListener = responseListener;
        this.switchId = switchId;
        this.poePortConfig = poePortConfig;

        // Runs inside the constructor, so a second call to postAPICall on the same instance sends
        // the same body again.
        postAPICall();

    }

    public void postAPICall() {

        // The dialog is not cancelable. It is hidden only in onResponseSuccess or onErrorResponse.
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);

        try {
            JSONObject jsonBody = new JSONObject();
            JSONObject switchPortConfig = new JSONObject();
            JSONArray deviceArray = new JSONArray();

            // Each entry yields one device object, so a map of one device with ports p1 and p2
            // gives [{"deviceId":"A","ports":["p1","p2"]}]. An empty map gives an empty array, and
            // a null map throws into the catch block.
            for (Map.Entry<String, List<PortSingleMembersModel>> entry : devicePorts.entrySet()) {
                String deviceId = entry.getKey();
                JSONObject dev = new JSONObject();
                dev.put("deviceId", deviceId);
                JSONArray portJsonArray = new JSONArray();
                List<PortSingleMembersModel> ports = entry.getValue();
                for (int i = 0; i < ports.size(); i++) {
                    // Only the port name of each model is sent. The rest of the model is ignored.
                    portJsonArray.put(ports.get(i).getPortName());
                }
                dev.put("ports", portJsonArray);
                deviceArray.put(dev);
            }

            switchPortConfig.put("devicePorts", deviceArray);
            switchPortConfig.put("description", description);
            switchPortConfig.put("authMode", authMode);
            switchPortConfig.put("enable", enable);
            // Always "0", so this request never asks for a reset.
            switchPortConfig.put("reset", "0");

            // The PoE settings are sent as one object under "poePorts", shared by every listed
            // port.
            JSONObject poePort = new JSONObject();
            poePort.put("enablePoE", poePortConfig.getEnablePoE());
            poePort.put("poeStandard", poePortConfig.getPoeStandard());
            poePort.put("detectionType", poePortConfig.getDetectionType());
            poePort.put("portPriority", poePortConfig.getPortPriority());
            poePort.put("useDetectedClass", poePortConfig.getUseDetectedClass());
            poePort.put("classification", poePortConfig.getClassification());
            poePort.put("powerLimit", poePortConfig.getPowerLimit());
            poePort.put("powerLimitValue", poePortConfig.getPowerLimitValue());
            switchPortConfig.put("poePorts", poePort);

            JSONObject ingressRateLimit = new JSONObject();
            ingressRateLimit.put("status", true);
            ingressRateLimit.put("threshold", ingressThreshold);
            switchPortConfig.put("ingressRateLimit", ingressRateLimit);

            JSONObject egressRateLimit = new JSONObject();
            egressRateLimit.put("status", true);
            egressRateLimit.put("threshold", egressThreshold);
            switchPortConfig.put("egressRateLimit", egressRateLimit);

            JSONObject stormControlLimit = new JSONObject();
            stormControlLimit.put("status", true);
            stormControlLimit.put("threshold", stormControlThreshold);
            switchPortConfig.put("stormControlLimit", stormControlLimit);

            switchPortConfig.put("defaultVlanId", defaultVlanId);
            switchPortConfig.put("duplexMode", duplexMode);
            switchPortConfig.put("maxFrameSize", maxFrameSize);
            switchPortConfig.put("portSpeed", portSpeed);

            switchPortConfig.put("linkTrap", linkTrap);

            switchPortConfig.put("scheduleName", scheduleName);

            jsonBody.put("switchPortConfig", switchPortConfig);

            NetgearUtils.showLog(logTag, " Final JSON Request" + jsonBody);
            NetgearUtils.showLog(logTag, " Network Id : " + SessionManager.getInstance(activity).getNetworkID());
            // The path is the API base, then "network/v2/config/", then the session's network id,
            // then the switch id, then "/portConfig/", then the user cloud id. trim only removes
            // whitespace at the two ends.
            String get_device_url = AppConstants.WEBSERVICE_API_URL + "network/v2/config/" + SessionManager.getInstance(activity).getNetworkID() + "/" + switchId + "/portConfig/" + SessionManager.getInstance(activity).getUserOneCloudID();
            NetgearUtils.showLog(logTag, " API Url : " + get_device_url.trim());

            // Volley delivers both lambdas on its response thread, and each routes into this
            // class's handlers.
            Request<JSONObject> get_device_req = new JsonObjectRequest(Request.Method.PUT,
                    get_device_url.trim(), jsonBody,
                    response -> onResponseSuccess(response),
                error -> onErrorResponse(error)) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Built fresh on each call, so the account id and token captured at
                    // construction are sent on every attempt.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("accountId", accountId);
                    headers.put("token", token);
                    headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                    headers.put("currentVer", "7.2.3");
                    headers.put("platform", "ANDROID");
                    return headers;
                }
            };

            // Queued under a shared generic tag rather than one specific to this call.
            AppController.getInstance().addToRequestQueue(get_device_req,
                    "generic_api_request_key");

            // The timeout is 20000 ms with zero retries and a backoff multiplier of 1.0, so a slow
            // save fails once instead of being resent.
            get_device_req.setRetryPolicy(
                    new DefaultRetryPolicy(20000, 0, 1.0F));

        } catch (Exception ex) {
            // A JSON or null error here is only logged. No request is queued and neither listener
            // method is called.
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        }

    }

    /**
     * Unlike the error path, a success reply always reaches deliverResponse.
     */
    private void onResponseSuccess(JSONObject jsonObject) {
        NetgearUtils.hideProgressDialog();
        deliverResponse(jsonObject);
    }

    private void onErrorResponse(VolleyError error) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        // The error handler decides whether the failure carries a JSON body worth parsing or only
        // a message string.
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        if (volleyErrorModel.isResponseNeedToParse()) {
            // A parsed error body goes through the same session check and onSuccessOfResponse as a
            // normal reply, so the listener must inspect its contents.
            deliverResponse(volleyErrorModel.getmJsonObject());
        } else {
            responseListener.onFailOfResponse(volleyErrorModel.getStrMessage());
        }
    }

    private void deliverResponse(JSONObject jsonObject) {
        // When the session is judged expired, the listener gets neither callback, and
        // ResponseHandling is left to deal with the expiry.
        if (!ResponseHandling.getInstance().isSessionExpired(jsonObject, activity)) {
            responseListener.onSuccessOfResponse(jsonObject);
        }
    }
}
