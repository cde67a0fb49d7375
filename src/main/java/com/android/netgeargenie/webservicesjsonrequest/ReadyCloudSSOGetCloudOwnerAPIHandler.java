/*
 * Asks the device at host for its CloudOwner resource by POSTing a fixed XML get transaction to
 * its /dbbroker path over HTTPS. Building an instance sends the request: the constructor stores
 * the device credentials, server version and CSRF token, then calls
 * makeXmlGetReadyCloudSSOOwnerRequest. Volley later reads those fields through the anonymous
 * StringRequest to build the body and headers. The raw response text, or the VolleyError, is
 * passed unchanged to the WebAPIResponseListener.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.text.TextUtils;
import android.util.Base64;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SSLConnection;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ReadyCloudSSOGetCloudOwnerAPIHandler {
    private String logTag = ReadyCloudSSOGetCloudOwnerAPIHandler.class.getSimpleName();
    private String host;
    private WebAPIResponseListener responseListener;
    private String username;
    private String password;
    private String requestBody;
    /**
     * getHeaders compares this against 693 to decide whether the CSRF header is sent.
     */
    private int serverVersion;
    /**
     * Sent as the csrfpId header only when serverVersion is 693 or more. Below that it is never
     * read, so it may be null there.
     */
    private String csrfToken;

    public ReadyCloudSSOGetCloudOwnerAPIHandler(String host,
                                                WebAPIResponseListener responseListener,
                                                String username, String password, int version, String token) {
        this.username = username;
        this.password = password;
        this.host = host;
        this.responseListener = responseListener;
        this.serverVersion = version;
        this.csrfToken = token;

        // successListener and errorListener are field initializers, which run before this
        // constructor body, so they are already set when the request is built here.
        makeXmlGetReadyCloudSSOOwnerRequest(true);
    }

    /**
     * Stores the XML in requestBody for getBody to read later, then enqueues the request. Each
     * call enqueues a new, independent request.
     */
    public void makeXmlGetReadyCloudSSOOwnerRequest(boolean isHTTPorHTTPS) {

        // The request always goes over HTTPS
        String requestUrl = "https://" + host + "/dbbroker";

        NetgearUtils.showLog(logTag, "REQUEST URL : " + requestUrl);

        // The transaction is a single get of the CloudOwner resource with no variable parts, so
        // the body is the same on every call.
        requestBody = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<xs:nml xmlns:xs=\"http://www.torvilor.com/protocol/transaction/NMLSchema-0.9\" xmlns=\"urn:netgear:nas:readynasd\" src=\"dpv_1484570793000\" dst=\"nas\">" +
                "<xs:transaction id=\"njl_id_1459\">" +
                "<xs:get id=\"njl_id_1458\" resource-id=\"CloudOwner\" resource-type=\"CloudOwner\"/>" +
                "</xs:transaction>" +
                "</xs:nml>";
        NetgearUtils.showLog(logTag, "strRequestBody : " + requestBody);


        SSLConnection.allowAllSSL();
        StringRequest postRequest = new StringRequest(Request.Method.POST, requestUrl.trim(), successListener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // An empty body returns null, which Volley sends as a request without a body.
                // requestBody is assigned just above, so this branch is reached only if that
                // assignment changes.
                if (TextUtils.isEmpty(requestBody))
                    return null;

                try {
                    // Uses Volley's params encoding, which is UTF-8 unless overridden. getBody may
                    // only throw AuthFailureError, so the checked encoding exception is rethrown
                    // unchecked.
                    return requestBody.getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException uee) {
                    throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), uee);
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Example of the Basic credentials: username admin and password pw form admin:pw,
                // which encodes to YWRtaW46cHc=. NO_WRAP stops Base64 from adding a trailing
                // newline, which would break the header value.
                headers.put("Authorization", String.format("Basic %s",
                        Base64.encodeToString(String.format("%s:%s", username, password).getBytes(), Base64.NO_WRAP)));

                // Example: version 692 sends only Authorization, while 693 sends Authorization and
                // csrfpId.
                if (serverVersion >= 693) {
                    headers.put("csrfpId", csrfToken);
                }

                // Only the header names are logged, so the credential and token values stay out of
                // the log.
                NetgearUtils.showLog(logTag, "HEADER  : " + headers.keySet());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        // A 25000 ms timeout with zero retries means one attempt, so the backoff multiplier never
        // applies.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 0, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToArrayRequestQueue(postRequest, ReadyCloudSSOGetCloudOwnerAPIHandler.class.getSimpleName());
    }


    /**
     * Forwards the response body string unchanged, with no parsing or logging.
     */
    private Response.Listener<String> successListener = response -> handleSuccess(response);

    private void handleSuccess(String response) {
        responseListener.onSuccessOfResponse(response);
    }

    /**
     * Every failure goes to onFailOfResponse as the raw VolleyError, including a timeout after the
     * single attempt.
     */
    private Response.ErrorListener errorListener = error -> handleError(error);

    private void handleError(VolleyError error) {
        responseListener.onFailOfResponse(error);
    }
}
