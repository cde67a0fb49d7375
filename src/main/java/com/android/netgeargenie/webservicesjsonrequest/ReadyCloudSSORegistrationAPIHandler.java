/*
 * Registers the signed-in account as the device's cloud owner by POSTing an XML set transaction
 * for the CloudOwner resource to host's /dbbroker path over HTTPS. The constructor keeps the
 * device's Basic credentials, server version and CSRF token. It then derives the User_Name and
 * Password values from the account email and the given accessToken, and sends the request at once.
 * Volley pulls the body and headers from the anonymous StringRequest when it sends. The raw
 * response text, or the VolleyError, goes to the WebAPIResponseListener.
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
import com.torvilor.commonaccount.CommonAccountManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ReadyCloudSSORegistrationAPIHandler {
    private String logTag = ReadyCloudSSORegistrationAPIHandler.class.getSimpleName();
    private String host;
    private WebAPIResponseListener responseListener;
    private String username;
    private String password;
    /**
     * makeXmlReadyCloudSSORequest fills requestBody. encodedEmail and encodedPassword are fixed at
     * construction and embedded in it.
     */
    private String requestBody, encodedEmail, encodedPassword;
    private int serverVersion;
    private String csrfToken;

    /**
     * username and password authenticate to the device itself through Basic auth, while
     * accessToken is what the XML sends as the owner's Password. Swapping them changes which value
     * reaches which place.
     */
    public ReadyCloudSSORegistrationAPIHandler(String host,
                                               WebAPIResponseListener responseListener,
                                               String username, String password, int version, String token, String accessToken) {
        this.username = username;
        this.password = password;
        this.host = host;
        this.responseListener = responseListener;
        this.serverVersion = version;
        this.csrfToken = token;

        // Reads the current CommonAccountManager user's email once, at construction, so a later
        // account change is not picked up. A null user info throws here before any request is
        // sent.
        encodedEmail = NetgearUtils.base64Encoding(CommonAccountManager.getInstance().getUserInfo().getEmail());
        // The access token goes through the same NetgearUtils.base64Encoding step and becomes the
        // Password element, not the device password.
        encodedPassword = NetgearUtils.base64Encoding(accessToken);
        // The listener fields are initialized before this body runs, so they are ready when the
        // request is built.
        makeXmlReadyCloudSSORequest(true);
    }


    private Response.Listener<String> successListener = response -> handleSuccess(response);

    private void handleSuccess(String response) {
        // The full XML response is logged, then forwarded unchanged.
        NetgearUtils.showLog(logTag, "XML Response : " + response);
        responseListener.onSuccessOfResponse(response);
    }

    /**
     * Each call rebuilds requestBody from the stored encoded values and enqueues a new request.
     */
    public void makeXmlReadyCloudSSORequest(boolean isHTTPorHTTPS) {

        // The request always goes over HTTPS
        String requestUrl = "https://" + host + "/dbbroker";

        NetgearUtils.showLog(logTag, "REQUEST URL : " + requestUrl);
        NetgearUtils.showLog(logTag, "USER_EMAIL : " + encodedEmail);

        // encodedEmail and encodedPassword are concatenated into the XML as they are, without
        // escaping. Confirm is always sent as false.
        requestBody = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<xs:nml dst=\"nas\" src=\"dpv_1461315221000\" xmlns=\"urn:netgear:nas:readynasd\"\n" +
                "xmlns:xs=\"http://www.torvilor.com/protocol/transaction/NMLSchema-0.9\">\n" +
                "<xs:transaction id=\"njl_id_3864\">\n" +
                "<xs:set id=\"njl_id_3863\" resource-id=\"CloudOwner\" resource-type=\"CloudOwner\">\n" +
                "<User id=\"0\" is-domain-member=\"0\" resource-id=\"0\" resource-type=\"User\">\n" +
                "<User_Name>" + encodedEmail + "</User_Name>\n" +
                "<Password>" + encodedPassword + "</Password>\n" +
                "<Confirm>false</Confirm></User>\n" +
                "</xs:set>\n" +
                "</xs:transaction>\n" +
                "</xs:nml>";


        SSLConnection.allowAllSSL();
        StringRequest postRequest = new StringRequest(Request.Method.POST, requestUrl.trim(), successListener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // requestBody is assigned before the request is created, so the null return
                // matters only if a later change leaves it empty.
                if (TextUtils.isEmpty(requestBody))
                    return null;

                try {
                    // Converted with Volley's params encoding. The checked exception becomes
                    // unchecked because getBody may only throw AuthFailureError.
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
                // The device's own username and password are joined as user:password and
                // Base64-encoded with NO_WRAP, so no newline ends up in the header.
                headers.put("Authorization", String.format("Basic %s",
                        Base64.encodeToString(String.format("%s:%s", username, password).getBytes(), Base64.NO_WRAP)));

                // csrfpId is added only from server version 693 up. At 692 or below the token is
                // ignored.
                if (serverVersion >= 693) {
                    headers.put("csrfpId", csrfToken);
                }

                // Logs header names only, never the credential or token values.
                NetgearUtils.showLog(logTag, "HEADER  : " + headers.keySet());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
        };

        // One attempt with a 25000 ms timeout. With zero retries the backoff multiplier never
        // applies.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 0, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag is the class simple name, which a Volley cancelAll by tag would match.
        AppController.getInstance().addToArrayRequestQueue(postRequest, ReadyCloudSSORegistrationAPIHandler.class.getSimpleName());
    }

    //Failure Response
    private Response.ErrorListener errorListener = error -> handleError(error);

    //Failure Response
    private void handleError(VolleyError error) {
        // The raw VolleyError is forwarded, and nothing else happens on failure here.
        responseListener.onFailOfResponse(error);
    }
}
