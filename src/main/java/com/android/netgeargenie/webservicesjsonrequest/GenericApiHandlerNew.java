/*
 * Sends one Volley JSON request, described by an ApiJsonObjectRequestBuilder, as soon as an
 * instance is constructed, and hands the outcome to a WebAPIResponseListener. The constructor
 * stores the context and listener before calling callApi, because the success and error lambdas
 * and getReqHeaders read them later, on Volley's callback. Headers are built only when Volley asks
 * for them, and the set chosen depends on the builder's intHeaderType. Each request gets a
 * single-attempt retry policy before it is queued. DELETE requests go to a static queue shared by
 * all instances, and every other method uses the app-wide queue.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomHurlStack;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.OkHttpHurlStack;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GenericApiHandlerNew {
    private final String TAG = GenericApiHandlerNew.class.getSimpleName();
    /**
     * Fallback timeout, used when the builder's timeoutSeconds is zero or negative; setRetryPolicy
     * turns it into milliseconds.
     */
    private static final int INT_TIMEOUT = 20;//seconds
    /**
     * Static, so every instance shares it; it is created on the first DELETE and then kept for the
     * life of the process.
     */
    private static RequestQueue sDeleteRequestQueue;
    private WebAPIResponseListener mResponseListener;
    private Context mContext;

    public GenericApiHandlerNew(Context mContext, ApiJsonObjectRequestBuilder req, WebAPIResponseListener responseListener) {
        this.mContext = mContext;
        this.mResponseListener = responseListener;
        callApi(req);
    }

    private void callApi(ApiJsonObjectRequestBuilder builderReq) {
        try {
            JSONObject serializable = builderReq.serializableReq;
            NetgearUtils.showLog(TAG," Final JSON Request" + serializable);
            JsonObjectRequest mJsonRequest = new JsonObjectRequest(builderReq.methodType,
                    builderReq.url, serializable,
                    object -> {
                        NetgearUtils.showLargeLengthLog(TAG,"success response" +String.valueOf(object));
                        handleResponse(object);
                    },
                    error -> {
                        NetgearUtils.hideProgressDialog();
                        NetgearUtils.showErrorLog(TAG, "entered error block");
                        VolleyErrorModel mVolleyError = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error,mContext);
                        if (mVolleyError.isResponseNeedToParse()) {
                            handleResponse(mVolleyError.getmJsonObject());
                        } else {
                            mResponseListener.onFailOfResponse(mVolleyError.getStrMessage());
                        }
                    }) {
                // Volley calls this at send time, so the token, account and network values are
                // read from SessionManager then, not when the handler was constructed.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return getReqHeaders(builderReq);
                }
            };
            // The retry policy is applied before the request is queued.
            setRetryPolicy(mJsonRequest, getApiTimeout(builderReq.timeoutSeconds));
            addToRequestQueue(mJsonRequest, builderReq);
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    //create and return headers hash map
    private Map<String, String> getReqHeaders(ApiJsonObjectRequestBuilder builder) {
        Map<String, String> params = new HashMap<>();
        if (builder.intHeaderType == AppConstants.ACCOUNT_HEADER) {
            params.put("accountId", NetgearUtils.getAccountId(builder.isUseParentId));
            params.put("token", SessionManager.getInstance(mContext).getToken());
            params.put("apikey", "YOUR_API_KEY");
        } else if (builder.intHeaderType == AppConstants.NETWORK_HEADER) {
            params.put("apikey", "YOUR_API_KEY");
            params.put("accountId", NetgearUtils.getAccountId(builder.isUseParentId));
            params.put("networkId", SessionManager.getInstance(mContext).getNetworkID());
            params.put("token", SessionManager.getInstance(mContext).getToken());
        } else if (builder.intHeaderType == AppConstants.PASSWORD_HEADER) {
            params.put("apikey", "YOUR_API_KEY");
            params.put("password", builder.password);
        } else if (builder.intHeaderType == AppConstants.API_KEY_HEADER) {
            params.put("apikey", "YOUR_API_KEY");
        } else if (builder.intHeaderType == AppConstants.SOCIAL_HEADER) {
            params.put("apikey", "YOUR_API_KEY");
            params.put("password", builder.password);
            params.put("socialSecurity", builder.socialSecurity);
        } else if (builder.intHeaderType == AppConstants.USER_ID_HEADER) {
            params.put("apikey", "YOUR_API_KEY");
            params.put("token", SessionManager.getInstance(mContext).getToken());
            params.put("userId", SessionManager.getInstance(mContext).getCustomerId());
        } else if (builder.intHeaderType == AppConstants.TOKEN_HEADER) {
            params.put("apikey", "YOUR_API_KEY");
            params.put("token", SessionManager.getInstance(mContext).getToken());
        } else if (builder.intHeaderType == AppConstants.USERID_ONLY_HEADER) {
            params.put("apikey", "YOUR_API_KEY");
            params.put("userId", SessionManager.getInstance(mContext).getCustomerId());
        } else if (builder.intHeaderType == AppConstants.USERID_SOCIALID_HEADER) {
            params.put("apikey", "YOUR_API_KEY");
            params.put("userId", SessionManager.getInstance(mContext).getCustomerId());
            params.put("socialId", builder.socialID);
        }
        // Content-Type is sent only when the builder supplies a non-empty value.
        if (!TextUtils.isEmpty(builder.strContentType)) {
            params.put("Content-Type", builder.strContentType);
        }
        NetgearUtils.showLog(TAG, "Header, accountId: " + NetgearUtils.getAccountId(builder.isUseParentId));
        return params;
    }

    //set retry policy
    private void setRetryPolicy(JsonObjectRequest mJsonRequest, int secondsTimeout) {
        mJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                secondsTimeout * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    //add volley request to queue
    private void addToRequestQueue(JsonObjectRequest mJsonRequest,
                                   ApiJsonObjectRequestBuilder builder) {
        // DELETE requests go through a separate RequestQueue built on a custom stack instead of the
        // shared app queue. That queue is created on the first DELETE and reused afterwards.
        if (builder.methodType == Request.Method.DELETE) {
            HttpStack mHttpStack;
            // API levels above 19 get CustomHurlStack, and level 19 and below get OkHttpHurlStack.
            // A stack is built on every DELETE, but only the one built when the queue is first
            // created is ever used.
            if (Build.VERSION.SDK_INT > 19) {
                // Create an instance of the subclass of HurlStask
                mHttpStack = new CustomHurlStack();
            } else if (Build.VERSION.SDK_INT <= 19) {
                mHttpStack = new OkHttpHurlStack();
            } else {
                mHttpStack = new OkHttpHurlStack();
            }
            // Instantiate the RequestQueue with the HTTP stack once and reuse it
            if (sDeleteRequestQueue == null) {
                sDeleteRequestQueue = Volley.newRequestQueue(mContext, mHttpStack);
            }
            RequestQueue mRequestQueue = sDeleteRequestQueue;
            //Add the request to the RequestQueue.
            mRequestQueue.add(mJsonRequest);
        } else {
            // All non-DELETE requests share the application queue under the same tag string.
            AppController.getInstance().addToRequestQueue(mJsonRequest, "generic_api_request_key");
        }
    }

    /**
     * Both a successful reply and a parseable error body end here and are passed unchanged to the
     * listener.
     */
    private void handleResponse(JSONObject response) {
        mResponseListener.onSuccessOfResponse(response);
    }

    //get time out seconds
    private int getApiTimeout(int timeoutSeconds) {
        if (timeoutSeconds > 0) {
            return timeoutSeconds;
        } else {
            return INT_TIMEOUT;
        }
    }
}
