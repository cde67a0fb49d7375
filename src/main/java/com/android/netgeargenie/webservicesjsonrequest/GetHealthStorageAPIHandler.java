/*
 * Fetches storage health for the current network through Volley and passes the parsed volume lists
 * for each device to a WebAPIResponseListener. Creating the handler sends the GET at once. The
 * reply goes through onSuccessResponse, or through onErrorResponse when the error body still needs
 * parsing, then through a session-expiry check, and finally to parseStorageResponse. An expired
 * session ends the flow at the check, with no call to the listener. Parsing builds one
 * HealthDashboardModel for each diskVolumeInfo entry, holding its NAS volumes followed by its USB
 * volumes, and reports the status, message, response code and the list.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.HealthDashboardModel;
import com.android.netgeargenie.models.HealthVolumeStorageDashboardModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetHealthStorageAPIHandler {
    private final String logTag = GetHealthStorageAPIHandler.class.getSimpleName();
    /**
     * The activity is used for SessionManager lookups, the session check and error handling, so it
     * is kept until the reply arrives.
     */
    private Activity activity;

    private WebAPIResponseListener listener;

    public GetHealthStorageAPIHandler(Activity activity, WebAPIResponseListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The request is sent from the constructor, so creating the object makes the call; calling
        // postAPICall again sends a second request to the same listener.
        postAPICall(); //Method for posting API Call
    }

    /**
     * onSuccessResponse
     */
    private void onSuccessResponse(JSONObject response) {
        // The dialog is hidden before the session check so it closes even when the session has
        // expired and no listener call follows.
        NetgearUtils.hideProgressDialog();//Hide Progress Dialog
        checkSessionAndParse(response);
    }

    /**
     * Verify Session Validation and parse the response.
     */
    private void checkSessionAndParse(JSONObject response) {
        // When isSessionExpired returns true, the response is dropped here and the listener gets
        // neither a success nor a failure callback.
        if (!ResponseHandling.getInstance().isSessionExpired(response, activity)) {
            parseStorageResponse(response);
        }
    }

    /**
     * Handle Error Response
     */
    private void onErrorResponse(VolleyError error) {
        NetgearUtils.hideProgressDialog();//Hide Progress Dialog
        NetgearUtils.showErrorLog(logTag, "entered error block");
        VolleyErrorModel errorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        // Some error replies still carry a JSON body. Those go through the same session check and
        // parsing as a success, so the listener can get onSuccessOfResponse with status false.
        if (errorModel.isResponseNeedToParse()) {
            checkSessionAndParse(errorModel.getmJsonObject());
        } else {
            // Otherwise the message text produced by the error handler goes to the listener's
            // failure callback.
            listener.onFailOfResponse(errorModel.getStrMessage());
        }

    }

    /**
     * parseStorageResponse
     */
    private void parseStorageResponse(JSONObject response) {
        // The list starts empty, so the listener receives a non-null list even when status is
        // false or the storage keys are missing.
        ArrayList<HealthDashboardModel> healthStorageDashboardModelArrayList = new ArrayList<>();
        try {
            if (response != null) {

                // These defaults (status false, empty message and empty code) stay in effect when
                // the "response" block or any of its keys is absent.
                boolean isStatus = false;
                String message = "", responseCode = "";
                if (response.has("response")) {
                    JSONObject jsonObject = response.optJSONObject("response");
                    if (jsonObject.has("status"))
                        isStatus = jsonObject.optBoolean("status");
                    if (jsonObject.has("message"))
                        message = jsonObject.optString("message");
                    if (jsonObject.has("responseCode"))
                        responseCode = jsonObject.optString("responseCode");
                }

                // Devices are parsed only when status is true; a false status still reaches the
                // success callback below, with the empty list.
                if (isStatus) {
                    JSONObject storageDevices = null;
                    String deviceName = "";
                    String serialNo = "";
                    if (response.has("storageDevices")) {
                        storageDevices = response.optJSONObject("storageDevices");

                        if (storageDevices != null) {
                            if (storageDevices.has("diskVolumeInfo")) {
                                JSONArray diskVolumeJSONArray = storageDevices.optJSONArray("diskVolumeInfo");

                                if (diskVolumeJSONArray != null) {
                                    healthStorageDashboardModelArrayList = new ArrayList<>();

                                    // For example, diskVolumeInfo
                                    // [{"deviceName":"A","nasVolume":[{"volumeName":"v1"}],"usbVolume":[{"volumeName":"u1"}]}]
                                    // yields one model for A whose volume list is v1 followed by
                                    // u1.
                                    for (int i = 0; i < diskVolumeJSONArray.length(); i++) {
                                        HealthDashboardModel healthDashboardModel = new HealthDashboardModel();

                                        JSONObject jsonObjectVolume = diskVolumeJSONArray.optJSONObject(i);

                                        // Each key is copied only when it is present, so a missing
                                        // key leaves that setter uncalled and the model keeps its
                                        // default.
                                        if (jsonObjectVolume.has("deviceName")) {
                                            deviceName = jsonObjectVolume.optString("deviceName");
                                            healthDashboardModel.setDeviceName(deviceName);
                                        }

                                        if (jsonObjectVolume.has("serialNo")) {
                                            serialNo = jsonObjectVolume.optString("serialNo");
                                            healthDashboardModel.setSerialNo(serialNo);
                                        }

                                        // The device's own message is stored as that device's
                                        // error message and leaves the overall message unchanged.
                                        if (jsonObjectVolume.has("message")) {
                                            deviceName = jsonObjectVolume.optString("message");
                                            healthDashboardModel.setErrorMessage(deviceName);
                                        }

                                        // The device's response code replaces the overall one passed to the listener.
                                        if (jsonObjectVolume.has("responseCode")) {
                                            responseCode = jsonObjectVolume.optString("responseCode");
                                            healthDashboardModel.setResponseCode(responseCode);
                                        }

                                        // Each device gets its own volume list; NAS entries are
                                        // added first and USB entries after them.
                                        ArrayList<HealthVolumeStorageDashboardModel> healthVolumeStorageDashboardModelArrayList = new ArrayList<>();
                                        if (jsonObjectVolume.has("nasVolume")) {

                                            JSONArray nasVolume = jsonObjectVolume.optJSONArray("nasVolume");
                                            NetgearUtils.showLog(logTag, "Inside nasVolume array clause");

                                            for (int j = 0; j < nasVolume.length(); j++) {
                                                HealthVolumeStorageDashboardModel healthNASVolumeStorageDashboardModel =
                                                        new HealthVolumeStorageDashboardModel();
                                                JSONObject nasVolumeObject = nasVolume.optJSONObject(j);

                                                // Array entries that are not JSON objects are
                                                // skipped, so no empty volume model is added for
                                                // them.
                                                if (nasVolumeObject != null) {

                                                    if (nasVolumeObject.has("totalConsumed")) {
                                                        deviceName = nasVolumeObject.optString("totalConsumed");
                                                        healthNASVolumeStorageDashboardModel.setTotalConsumed(deviceName);
                                                    }
                                                    if (nasVolumeObject.has("snapshots")) {
                                                        deviceName = nasVolumeObject.optString("snapshots");
                                                        healthNASVolumeStorageDashboardModel.setSnapshots(deviceName);
                                                    }
                                                    if (nasVolumeObject.has("volumeName")) {
                                                        deviceName = nasVolumeObject.optString("volumeName");
                                                        healthNASVolumeStorageDashboardModel.setVolumeName(deviceName);
                                                    }
                                                    if (nasVolumeObject.has("totalSpace")) {
                                                        deviceName = nasVolumeObject.optString("totalSpace");
                                                        healthNASVolumeStorageDashboardModel.setTotalSpace(deviceName);
                                                    }

                                                    //Adding nas volume to arraylist
                                                    healthVolumeStorageDashboardModelArrayList.add(healthNASVolumeStorageDashboardModel);
                                                    NetgearUtils.showLog(logTag, "here :" + serialNo +
                                                            "\n healthNASVolumeStorageDashboardModel vol name" + healthNASVolumeStorageDashboardModel.getVolumeName());
                                                }
                                            }
                                        }

                                        // The " No Volume present" log below depends only on the
                                        // usbVolume key being absent, even when NAS volumes were
                                        // found.
                                        if (jsonObjectVolume.has("usbVolume")) {

                                            JSONArray usbVolume = jsonObjectVolume.optJSONArray("usbVolume");

                                            for (int j = 0; j < usbVolume.length(); j++) {

                                                HealthVolumeStorageDashboardModel healthUSBVolumeStorageDashboardModel =
                                                        new HealthVolumeStorageDashboardModel();

                                                JSONObject usbVolumeObject = usbVolume.optJSONObject(j);

                                                if (usbVolumeObject != null) {
                                                    if (usbVolumeObject.has("totalConsumed")) {
                                                        deviceName = usbVolumeObject.optString("totalConsumed");
                                                        healthUSBVolumeStorageDashboardModel.setTotalConsumed(deviceName);
                                                    }
                                                    if (usbVolumeObject.has("snapshots")) {
                                                        deviceName = usbVolumeObject.optString("snapshots");
                                                        healthUSBVolumeStorageDashboardModel.setSnapshots(deviceName);
                                                    }
                                                    if (usbVolumeObject.has("volumeName")) {
                                                        deviceName = usbVolumeObject.optString("volumeName");
                                                        healthUSBVolumeStorageDashboardModel.setVolumeName(deviceName);
                                                    }
                                                    if (usbVolumeObject.has("totalSpace")) {
                                                        deviceName = usbVolumeObject.optString("totalSpace");
                                                        healthUSBVolumeStorageDashboardModel.setTotalSpace(deviceName);
                                                    }

                                                    //Adding usb volume to arraylist
                                                    healthVolumeStorageDashboardModelArrayList.add(healthUSBVolumeStorageDashboardModel);
                                                    NetgearUtils.showLog(logTag, "here :" + serialNo +
                                                            "\n" +
                                                            " healthNASVolumeStorageDashboardModel vol name" +
                                                            healthUSBVolumeStorageDashboardModel.getVolumeName());
                                                }
                                            }
                                        } else {
                                            NetgearUtils.showLog(logTag, " No Volume present");
                                        }

                                        // The volume list is attached even when it is empty, so
                                        // each device model carries a list.
                                        healthDashboardModel.setHealthVolumeStorageDashboardModelArrayList(healthVolumeStorageDashboardModelArrayList);

                                        /** Adding HealthStorageDashboardModel object with the arraylist */
                                        healthStorageDashboardModelArrayList.add(healthDashboardModel);
                                        NetgearUtils.showLog(logTag, " intMaxSizeOfList : " + 0);
                                    }

                                } else {
                                    NetgearUtils.showErrorLog(logTag, "mDiskVolume is null");
                                }
                            }
                        } else {
                            NetgearUtils.showLog(logTag, "Storage device is null");
                        }
                    }

                } else {
                    NetgearUtils.showErrorLog(logTag, "diskVolume is null");
                }

                // Called whenever the response is non-null and parsing did not throw, whatever the
                // status; the last argument is always 0 here.
                listener.onSuccessOfResponse(isStatus, message, responseCode, healthStorageDashboardModelArrayList,
                        0);

            } else {
                // A null response is only logged, and the listener receives no callback.
                NetgearUtils.showErrorLog(logTag, "response is null");
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
            listener.onFailOfResponse(e.getMessage());
        }
    }

    /**
     * postAPICall
     */
    public void postAPICall() {
        try {
            // An empty JSON object is passed as the request's body argument, and it logs as {}.
            final JSONObject jsonObject = new JSONObject();

            NetgearUtils.showLog(logTag, jsonObject + "");

            // The trimmed URL is base + "network/v1/" + network id + "/health/storage/" + user
            // cloud id; for network N1 and user U1 it ends in network/v1/N1/health/storage/U1.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, (AppConstants.WEBSERVICE_API_URL + "network/v1/" +
                    SessionManager.getInstance(activity).getNetworkID()
                    + "/health/storage/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim()
                    , jsonObject, this::onSuccessResponse, this::onErrorResponse) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    final Map<String, String> headers = new HashMap<>();
                    headers.put("accountId", NetgearUtils.getAccountId(false, true));
                    headers.put("token", SessionManager.getInstance(activity).getToken());
                    headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                    headers.put("currentVer", "7.0.3");
                    headers.put("platform", "ANDROID");

                    return headers;
                }
            };

            NetgearUtils.showLog(logTag, " mJsonRequest : " + jsonRequest);
            // With 20 * 1000 ms and 0 retries, the request is tried once and fails if no reply
            // comes within 20 seconds.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); //Adding arguments timeout, no of retries and fall over or not
            // The tag string is passed along with the request to AppController's queue.
            AppController.getInstance().addToRequestQueue(jsonRequest, "get_health_storage_api_request_key");  //Adding Request to request queue
        } catch (Exception e) {
            // If building or queuing the request throws, the exception is only logged and no
            // listener callback follows.
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

}
