/*
 * Sends one JSON request per instance through Volley and passes the outcome to a
 * WebAPIResponseListener. The constructor injects the DataManager, stores the activity and
 * listener, then calls callApi at once. callApi shows an optional progress dialog, builds a
 * JsonObjectRequest whose headers come from buildHeaders at send time, sets a single-attempt
 * timeout policy and queues the request. Success bodies and parseable error bodies both pass
 * through handleResponse, which applies the shared session-expiry check before calling the
 * listener. Other errors go straight to onFailOfResponse with a message string.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.utils.CustomHurlStack;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class GenericApiHandler
{
    /**
     * Class simple name, used as the tag for every log call here.
     */
    private final String tag = GenericApiHandler.class.getSimpleName();
    /**
     * Needed for the progress dialog, string resources, the content resolver read for header type
     * 13, and the one-off DELETE queue, so it must stay a live Activity for the handler's whole
     * life.
     */
    private Activity activity;
    /**
     * Receives the outcome. It gets no call at all when a session-expired response arrives without
     * the static token-expired flag set, or when callApi catches an exception.
     */
    private WebAPIResponseListener listener;

    /**
     * Package-private so GenericApiHandler_MembersInjector can assign it. It is null until the
     * constructor's inject call, and buildHeaders and handleResponse read it later.
     */
    @Inject
    DataManager dataManager;

    /**
     * Creating the object is the call, because the request starts from the constructor. Injection
     * and the two field assignments must come first: callApi uses activity immediately, and the
     * request path reads dataManager.
     */
    public GenericApiHandler(Activity activity, ApiJsonObjectRequestBuilder parameters, WebAPIResponseListener listener)
    {
        AppController.getInstance().getAppComp().inject(this);
        /*To Inject DataManager instance , Need to use Dagger dependency injection.*/
        this.activity = activity;
        this.listener = listener;
        callApi(parameters);
    }

    private void addRequest(JsonObjectRequest jsonObjectRequest, ApiJsonObjectRequestBuilder
            parameters)
    {
        // DELETE requests go through a separate queue backed by the custom stack
        if (parameters.methodType == Request.Method.DELETE)
        {
            CustomHurlStack mStack = new CustomHurlStack();
            RequestQueue queue = Volley.newRequestQueue(activity, mStack);
            // Volley.newRequestQueue starts a fresh queue with its own dispatcher threads for this
            // single request, and stopping it once that request finishes keeps those threads from
            // running on.
            queue.addRequestFinishedListener(request -> queue.stop());
            queue.add(jsonObjectRequest);
        }
        else
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, jsonObjectRequest
                    .getUrl());
    }

    /**
     * Every request carries currentVer and platform, and intHeaderType then picks which credential
     * headers are added. A code with no branch, such as 1 or 12, adds nothing more. Values are
     * taken from dataManager and parameters at the moment Volley asks for headers.
     */
    private Map<String, String> buildHeaders(ApiJsonObjectRequestBuilder parameters)    {
        Map<String, String> params = new HashMap<>();
        params.put("currentVer", "7.7.5");
        params.put("platform", "ANDROID");

        if (parameters.intHeaderType == 3)
        {
            params.put("accountId", NetgearUtils.getAccountId(parameters.isUseParentId, parameters
                    .isUseSupportUserId));
            params.put("token", dataManager.getAccessToken());
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
        }
        else if (parameters.intHeaderType == 4)
        {
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("accountId", NetgearUtils.getAccountId(parameters.isUseParentId,
                    parameters.isUseSupportUserId));
            params.put("networkId", dataManager.getNetworkID());
            params.put("token", dataManager.getAccessToken());
        }
        else if (parameters.intHeaderType == 14)
        {
            // Type 14 sends the same four headers as type 4, plus macAddress from parameters.mac.
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("accountId", NetgearUtils.getAccountId(parameters.isUseParentId,
                    parameters.isUseSupportUserId));
            params.put("networkId", dataManager.getNetworkID());
            params.put("token", dataManager.getAccessToken());
            params.put("macAddress",parameters.mac);
        }

        else if (parameters.intHeaderType == 5)
        {
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("password", parameters.password);
        }
        else if (parameters.intHeaderType == 6)
        {
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
        }
        else if (parameters.intHeaderType == 7)
        {
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("password", parameters.password);
            params.put("socialSecurity", parameters.socialSecurity);
        }
        else if (parameters.intHeaderType == 8)
        {
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("token", dataManager.getAccessToken());
            params.put("userId", dataManager.getCustomerId());
        }
        else if (parameters.intHeaderType == 9)
        {
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("token", dataManager.getAccessToken());
        }
        else if (parameters.intHeaderType == 10)
        {
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("userId", dataManager.getCustomerId());
        }
        else if (parameters.intHeaderType == 11)
        {
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("userId", dataManager.getCustomerId());
            params.put("socialId", parameters.socialID);
        }
        else if (parameters.intHeaderType == 13)
        {
            // Type 13 reads ANDROID_ID. Because it reuses the currentVer key, it replaces the
            // earlier value with 107.
            String android_id = Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
            params.put("token", dataManager.getAccessToken());
            params.put("currentVer", String.valueOf(107));
            params.put("deviceId", android_id);
        }
        // TextUtils.isEmpty treats null like the empty string, so a Content-Type header is added
        // only when strContentType has text.
        if (!TextUtils.isEmpty(parameters.strContentType)) {
            params.put("Content-Type", parameters.strContentType);
        }
        // Only the header names are logged, not their values.
        NetgearUtils.showLog(tag, "Header, accountId: " + NetgearUtils.getAccountId(parameters
                .isUseParentId, parameters.isUseSupportUserId) + "\n params : " + params.keySet());
        return params;
    }

    /**
     * If ResponseHandling says the session is not expired, the listener gets the JSON as a
     * success. Otherwise it gets onFailOfResponse(response, true) only while the static
     * ResponseHandling.isTokenExpired flag is set, and gets no callback when the flag is not set.
     */
    private void handleResponse(JSONObject response)
    {
        if (!ResponseHandling.getInstance().isSessionExpired(response,
                activity,dataManager))
        {
            listener.onSuccessOfResponse(response);
        }
        else
        {
            if (ResponseHandling.isTokenExpired)
                listener.onFailOfResponse(response, true);
        }
    }

    private void onSuccessResponse(JSONObject response)
    {
        NetgearUtils.showLargeLengthLog(tag, "success response" + response);
        handleResponse(response);
    }

    private void onErrorResponse(VolleyError error)
    {
        // The progress dialog is hidden on this error path only; onSuccessResponse does not hide
        // it.
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(tag, "entered error block");
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance()
                .volleyErrorHandlerReturningString(error, activity);
        // When the error model carries a JSON body to parse, that body goes through the same
        // session check as a success and can therefore reach onSuccessOfResponse. Otherwise the
        // listener gets the error message with false.
        if (volleyErrorModel.isResponseNeedToParse())
        {
            handleResponse(volleyErrorModel.getmJsonObject());
        }
        else
            listener.onFailOfResponse(volleyErrorModel.getStrMessage(), false);
    }

    private void showLoader(ApiJsonObjectRequestBuilder parameters)
    {
        if (parameters.isShowDialog)
        {

            String msg = parameters.loaderMsg;

            // A null or empty loaderMsg falls back to the please_wait string.
            if (TextUtils.isEmpty(msg))
                msg = activity.getResources().getString(R.string.please_wait);

            NetgearUtils.showProgressDialog(activity, msg, false);
        }
    }

    /**
     * Any exception thrown while building or queuing the request is caught and only logged, and in
     * that case the listener is never called.
     */
    public void callApi(ApiJsonObjectRequestBuilder parameters)
    {
        try
        {
            // A null serializableReq makes JsonObjectRequest send no body.
            JSONObject jsonObject = parameters.serializableReq;
            NetgearUtils.showLog(tag, " Final JSON Request" + parameters.url + " " + jsonObject);
            showLoader(parameters);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(parameters.methodType,
                    parameters.url,
                    jsonObject, response -> onSuccessResponse(response),
                    error -> onErrorResponse(error))
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    // Volley calls getHeaders when it performs the request, so the token and ids
                    // are read then, not when callApi runs.
                    return buildHeaders(parameters);
                }
            };

            applyRetryPolicy(jsonObjectRequest, resolveTimeout(parameters.timeoutSeconds));
            addRequest(jsonObjectRequest, parameters);
        }
        catch (Exception ex)
        {
            NetgearUtils.showLog(tag, "print exception : " + ex.getMessage());
        }
    }

    /**
     * Zero or negative means unset: 0 gives 60 seconds, while 30 stays 30.
     */
    private int resolveTimeout(int timeoutSeconds) {
        int timeoutToApply = timeoutSeconds;
        if (timeoutToApply <=0) {
            timeoutToApply = 60;
        }

        return timeoutToApply;
    }

    /**
     * DefaultRetryPolicy takes milliseconds, a retry count of 0 and a backoff multiplier of 1.0,
     * giving one attempt with the full timeout: 60 seconds becomes 60000 ms. The seconds value is
     * multiplied as an int, which stays in range only up to 2,147,483 seconds.
     */
    private void applyRetryPolicy(JsonObjectRequest request, int timeoutSeconds) {
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutSeconds * 1000, 0, 1.0f));
    }
}
