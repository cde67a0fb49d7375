/*
 * Fetches a customer's profile with a Volley GET request and hands the JSON result to a
 * WebAPIResponseListener. The constructor stores the customer id, token and listener, then calls
 * postAPICall at once, so creating an instance sends the request. The token is placed in the URL
 * path and the customer id in a "userId" header. Success bodies and parseable error bodies both go
 * through handleResponse, which forwards them only when ResponseHandling does not report an
 * expired session.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerGetDetailsJSONAPIHandler {

    private String TAG = CustomerGetDetailsJSONAPIHandler.class.getSimpleName();

    private Activity mActivity;

    private String customer_id;
    private String token;

    private WebAPIResponseListener mResponseListener;

    /**
     * Multiplied by 1000 for Volley, which takes milliseconds: 60 becomes 60000.
     */
    private static final int INT_TIMEOUT = 60; // in seconds


    public CustomerGetDetailsJSONAPIHandler(Activity mActivity, String customerId, String token, WebAPIResponseListener wsListener) {
        this.mActivity = mActivity;
        this.customer_id = customerId;
        this.token = token;
        this.mResponseListener = wsListener;
        NetgearUtils.showLog(TAG, " USer ID : " + customerId);
        postAPICall();
    }

    public void postAPICall() {
        NetgearUtils.showLog(TAG, " Customer Get profile " + AppConstants.WEBSERVICE_API_URL + "user/v1/");

        // Stays empty and is passed only to fill the JsonObjectRequest constructor for this GET.
        JSONObject jsonBody = new JSONObject();


        // With token "t1" the URL is WEBSERVICE_API_URL + "user/v1/t1", trimmed of surrounding
        // whitespace.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, (AppConstants.WEBSERVICE_API_URL + "user/v1/" + token).trim(), jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the progress dialog before error handling, so the dialog closes even when
                // the error body is then passed to onSuccessOfResponse.
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showErrorLog(TAG, "entered error block");

                VolleyErrorModel mVolleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);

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

                headers.put("userId", customer_id);
                headers.put("apikey", "YOUR_API_KEY");
                NetgearUtils.showLog(TAG, "Header, userId: " + customer_id);
                return headers;
            }
        };

        // Set before queueing, with 0 retries, so a timeout ends in a single error callback.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                INT_TIMEOUT * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest, "CUSTOMER_GET_DETAILS_REQUEST_KEY");

    }

    private void handleResponse(JSONObject response) {
        // When the session is expired, neither listener callback fires.
        if (!ResponseHandling.getInstance().isSessionExpired(response, mActivity)) {
            mResponseListener.onSuccessOfResponse(response);
        }
    }
}
