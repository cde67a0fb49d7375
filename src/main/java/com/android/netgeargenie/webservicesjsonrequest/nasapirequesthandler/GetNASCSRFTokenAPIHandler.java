/*
 * Fetches the device's /admin/csrf.html page over HTTPS with Basic auth, starting as soon as the
 * object is constructed. A progress dialog is shown on the given Activity before the GET is
 * queued. The raw page text, or the VolleyError, is passed straight to the WebAPIResponseListener.
 */
package com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler;

import android.app.Activity;
import android.util.Base64;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SSLConnection;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class GetNASCSRFTokenAPIHandler {

    private final String logTag = GetNASCSRFTokenAPIHandler.class.getSimpleName();
    private Activity activity;
    private String host;
    private WebAPIResponseListener responseListener;
    private String username;
    private String password;

    public GetNASCSRFTokenAPIHandler(Activity activity, String host, String username, String password, WebAPIResponseListener responseListener) {
        this.activity = activity;
        this.host = host;
        this.username = username;
        this.password = password;
        this.responseListener = responseListener;

        requestCsrfToken();
    }

    private void requestCsrfToken() {
        // Shown before the request is queued. Neither result handler in this class hides it.
        NetgearUtils.showProgressDialog(this.activity, this.activity.getResources().getString(R.string.please_wait), false);
        String url = ("https://" + host + "/admin/csrf.html").trim();
        SSLConnection.allowAllSSL();
        // The lambdas route results to the private handlers. This request sends no body and no
        // csrfpId header, only Authorization.
        StringRequest csrfTokenRequest = new com.android.volley.toolbox.StringRequest(Request.Method.GET, url, res -> handleSuccess(res), err -> handleError(err)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Same Basic scheme as the dbbroker calls: user:password, Base64-encoded with
                // NO_WRAP, and only the header names are logged.
                headers.put("Authorization", "Basic " + Base64.encodeToString(String.format("%s:%s", username, password).getBytes(), Base64.NO_WRAP));
                NetgearUtils.showLog(logTag, "HEADER  : " + headers.keySet());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        // A single attempt with a 25000 ms timeout.
        csrfTokenRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 0, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToArrayRequestQueue(csrfTokenRequest,
                GetNASCSRFTokenAPIHandler.class.getSimpleName());
    }

    //Success Response
    private void handleSuccess(String response) {
        // The page text is forwarded unparsed; no token is extracted in this class.
        responseListener.onSuccessOfResponse(response);
    }

    //Failure Response
    private void handleError(VolleyError error) {
        responseListener.onFailOfResponse(error);
    }
}
