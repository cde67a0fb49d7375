package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.ManageNotificationModel;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads or writes the user's notification settings. Which constructor is used decides whether a
 * GET or a POST is sent.
 */
public class ManageNotificationApiHandler {

    private WebAPIResponseListener listener;
    private Activity activity;
    private String accountId;
    private String token;
    private String logTag = ManageNotificationApiHandler.class.getSimpleName();
    private boolean showProgress;
    private List<ManageNotificationModel> notificationModels;
    /**
     * Defaults keep the fetch path valid: status "0" and email mode, though getAPICall uses
     * neither.
     */
    private String status = "0";
    private boolean pushEnabled = false; // false=email and true =pushnotification

    @Inject
    DataManager dataManager;


    /**
     * Constructor to get notification setting details
     *
     * @param activity
     * @param accountId
     * @param token
     * @param showProgress
     * @param listener
     */
    public ManageNotificationApiHandler(Activity activity, String accountId,
                                        String token, boolean showProgress, WebAPIResponseListener listener) {
        AppController.getInstance().getAppComp().inject(this);
        // Fetch constructor: notificationModels stays null and the GET is sent immediately.
        this.activity = activity;
        this.accountId = accountId;
        this.token = token;
        this.showProgress = showProgress;
        this.listener = listener;


        getAPICall();
    }

    /**
     * Constructor to pass the notification setting params to the API
     *
     * @param activity
     * @param accountId
     * @param token
     * @param showProgress
     * @param listener
     */
    public ManageNotificationApiHandler(Activity activity, String accountId,
                                        String token, boolean showProgress, boolean pushEmail, String status, List<ManageNotificationModel> notificationModels, WebAPIResponseListener listener) {
        AppController.getInstance().getAppComp().inject(this);


        // Update constructor: pushEmail picks the "/push" endpoint when true and "/email" when
        // false.
        this.activity = activity;
        this.accountId = accountId;
        this.token = token;
        this.status = status;
        this.pushEnabled = pushEmail;
        this.notificationModels = notificationModels;
        this.showProgress = showProgress;
        this.listener = listener;


        setAPICall();
    }

    /**
     * Method Will be use to create the request body
     *
     * @return
     */
    private JSONObject buildSettingsJson() {

        // If any put throws, userSettingsInfo is never attached and an empty object is posted.
        JSONObject jsonBody = new JSONObject();

        try {

            JSONObject infoObject = new JSONObject();

            infoObject.put("status", this.status);
            JSONArray networkList = new JSONArray();
            // Flattens every model's network entries into one list. For example, models with 2 and
            // 3 networks give 5 entries. A null or empty model list yields an empty networkList.
            if (null != notificationModels && !notificationModels.isEmpty()) {
                for (int i = 0; i < notificationModels.size(); i++)
                    for (int j = 0; j < notificationModels.get(i).getNetworkInfo().size(); j++) {
                        JSONObject networkInfo = new JSONObject();
                        networkInfo.put("critical", notificationModels.get(i).getNetworkInfo().get(j).getCritical());
                        networkInfo.put("warnings", notificationModels.get(i).getNetworkInfo().get(j).getWarnings());
                        networkInfo.put("notifications", notificationModels.get(i).getNetworkInfo().get(j).getNotifications());
                        networkInfo.put("networkId", notificationModels.get(i).getNetworkInfo().get(j).getNetworkId());
                        networkList.put(networkInfo);
                    }
            }


            infoObject.put("networkList", networkList);

            jsonBody.put("userSettingsInfo", infoObject);
        } catch (JSONException e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }

        return jsonBody;
    }

    /**
     * This method is used for handling the response for the settings
     *
     * @param jsonObject this will give the json object (response)
     */
    private void handleResponse(JSONObject jsonObject) {

        // Same expiry rule as the other handlers: no callback when the session is expired but the
        // static flag is clear. Otherwise the raw JSON goes to the listener unparsed.
        boolean isTokenExpired = ResponseHandling.getInstance().isSessionExpired(jsonObject, activity, dataManager);
        if (!isTokenExpired) {
            listener.onSuccessOfResponse(jsonObject);
        } else {
            if (ResponseHandling.isTokenExpired)
                listener.onFailOfResponse(jsonObject, true);
        }
    }

    /**
     * This method is used for showing the success response for get settings API
     *
     * @param jsonObject it will be the json of success response
     */
    private void onGetSuccess(JSONObject jsonObject) {
        // Hides the dialog even when showProgress was false.
        NetgearUtils.hideProgressDialog();
        handleResponse(jsonObject);
    }


    /**
     * This method is used for handling the error response for get settings API
     *
     * @param error for the be the error object
     */
    private void onGetError(VolleyError error) {

        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        // Parsable error bodies go through handleResponse like a success. Anything else reaches
        // the listener as a message with FALSE.
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        if (volleyErrorModel.isResponseNeedToParse()) {
            handleResponse(volleyErrorModel.getmJsonObject());
        } else {
            listener.onFailOfResponse(volleyErrorModel.getStrMessage(), Boolean.FALSE);
        }
    }

    /**
     * This method is used for showing the success response for set settings API
     *
     * @param jsonObject it will be the json of success response
     */
    private void onSetSuccess(JSONObject jsonObject) {
        NetgearUtils.hideProgressDialog();
        handleResponse(jsonObject);
    }

    /**
     * This method is used for handling the error response for set settings API
     *
     * @param error for the be the error object
     */
    private void onSetError(VolleyError error) {
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        // Unlike onGetError, this reads the body from the error's string message and parses it
        // itself.
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);


        String message = activity.getString(R.string.some_error_occurred);

        boolean isProperModel = false;
        JSONObject jsonObject = new JSONObject();

        if (volleyErrorModel.isResponseNeedToParse()) {
            message = volleyErrorModel.getStrMessage();

            // Only a message that parses as JSON counts as a proper model; any other message
            // reaches the listener as a failure.
            if (!message.isEmpty()) {
                try {
                    jsonObject = new JSONObject(message);
                    isProperModel = true;
                } catch (JSONException e) {
                    NetgearUtils.showErrorLog(logTag, " Exception Not Valid json");
                }
            }
        }
        if (isProperModel) {
            handleResponse(jsonObject);
        } else {
            listener.onFailOfResponse(message, Boolean.FALSE);
        }
    }

    /**
     * This method is used for fetching the network notification info setting API
     */
    public void getAPICall() {

        if (showProgress) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading), false);
        }

        JSONObject jsonBody = new JSONObject();

        // Example: WEBSERVICE_API_URL + "network/v1/userSetting/U1".
        String requestingUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/userSetting/" +
                SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        NetgearUtils.showLog(logTag, "requestingUrl : " + requestingUrl);

        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestingUrl, jsonBody,
                this::onGetSuccess,
                this::onGetError) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                // The GET takes accountId from NetgearUtils, while the POST below sends the one
                // passed to the constructor.
                headers.put("accountId", NetgearUtils.getAccountId(false, true));
                headers.put("token", token);
                headers.put("currentVer", "7.7.5");
                headers.put("platform", "ANDROID");
                return headers;
            }
        };

        // Both requests use the same queue tag, so a cancel by that tag affects either one.
        // Sent once with a 20 s timeout and no retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "add_new_ssid_request_key");
    }

    /**
     * This method is used for updating the network notification info setting API
     */
    public void setAPICall() {


        if (showProgress) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
        }

        JSONObject jsonBody = buildSettingsJson(); // jsonBody to pass

        // Example: pushEnabled false gives ".../network/v1/userSetting/email/U1".
        String optionType = (!(pushEnabled)) ? "/email" : "/push";  // deciding option type

        String requestingUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/userSetting" + optionType + "/"
                + SessionManager.getInstance(activity).getUserOneCloudID()).trim();

        NetgearUtils.showLog(logTag, "requestingUrl : " + requestingUrl + " , jsonBody : " + jsonBody);
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, requestingUrl, jsonBody, this::onSetSuccess, this::onSetError) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                headers.put("accountId", accountId);
                headers.put("token", token);
                headers.put("currentVer", "7.7.5");

                headers.put("platform", "ANDROID");
                return headers;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "add_new_ssid_request_key");
    }
}
