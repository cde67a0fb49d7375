/*
 * Sends one fixed XML transaction by HTTPS POST to a device's /dbbroker endpoint, setting the
 * protocol with id readycloud to enabled="1", and authenticates with HTTP Basic credentials. The
 * constructor stores the host, credentials, firmware version and CSRF id, then sends the request
 * right away. Volley delivers the raw reply text to onSuccess, or the VolleyError to onError, and
 * each passes it on unchanged to the WebAPIResponseListener.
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

public class ReadyCloudEnableAPIHandler {
    private final String logTag = ReadyCloudEnableAPIHandler.class.getSimpleName();
    private String username, password, xmlBody;
    private String host;
    private WebAPIResponseListener responseListener;
    private int firmwareVersion;
    private String csrfId = "";
    /**
     * Field initialisers run before the constructor body, so both listeners already exist when the
     * constructor sends the request.
     */
    private Response.Listener<String> successListener = this::onSuccess;

    private Response.ErrorListener errorListener = this::onError;


    public ReadyCloudEnableAPIHandler(String host, WebAPIResponseListener responseListener,
                                      String username, String password, int nFirmwareVersion, String csrfId) {
        this.username = username;
        this.password = password;
        this.host = host;
        this.responseListener = responseListener;
        this.firmwareVersion = nFirmwareVersion;
        this.csrfId = csrfId;
        NetgearUtils.showLog(logTag, " READY CLOUD ENABLING HITTING API ");
        // Because the request is sent from the constructor, each new instance makes exactly one
        // request unless makeXmlReadyCloudEnableRequest is called again.
        makeXmlReadyCloudEnableRequest(true);
    }

    /**
     * On Success response
     */
    private void onSuccess(String xmlResponse) {
        NetgearUtils.showLog(logTag, "XML READY Response : " + xmlResponse);
        // The reply text is passed on without any parsing.
        responseListener.onSuccessOfResponse(xmlResponse);
    }

    /**
     * On Error Response
     */
    private void onError(VolleyError error) {
        NetgearUtils.showLog(logTag, "XML Error : " + error.getMessage());
        responseListener.onFailOfResponse(error);
    }

    /**
     * Sends the request that enables ReadyCloud on the NAS.
     */
    public void makeXmlReadyCloudEnableRequest(final boolean isReadyCloudEnable) {
        String url = "https://" + host + "/dbbroker";
        NetgearUtils.showLog(logTag, "REQUEST URL : " + url);
        // Request body
        xmlBody = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<xs:nml\n" +
                "xmlns:xs=\"http://www.vendor.example/protocol/transaction/NMLSchema-0.9\"\n" +
                "xmlns=\"urn:vendor:nas:readynasd\" src=\"dpv_1461315221000\" dst=\"nas\">\n" +
                "<xs:transaction id=\"njl_id_4947\">\n" +
                "<xs:set id=\"njl_id_4946\" resource-id=\"Protocols\"\n" +
                "resource-type=\"Protocol_Collection\">\n" +
                "<Protocol_Collection>\n" +
                "<Protocol id=\"readycloud\" resource-id=\"readycloud\"\n" +
                "resource-type=\"Protocol\" enabled=\"1\"/>\n" +
                "</Protocol_Collection>\n" +
                "</xs:set>\n" +
                "</xs:transaction>\n" +
                "</xs:nml>";
        SSLConnection.allowAllSSL();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                successListener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // getBody reads xmlBody when Volley sends the request and encodes it in the
                    // params encoding, which Volley defaults to UTF-8.
                    return TextUtils.isEmpty(xmlBody) ? null : xmlBody.getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException uee) {
                    throw new RuntimeException(
                            "Encoding not supported: " + getParamsEncoding(), uee);
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Content-Type", "text/xml");
                // The Basic value is username:password in Base64. NO_WRAP keeps line breaks out of
                // the header value; for example, username u and password p give u:p, which is sent
                // as Basic dTpw.
                params.put("Authorization", String.format("Basic %s", Base64.encodeToString(String.format("%s:%s", username, password).getBytes(), Base64.NO_WRAP)));
                // The csrfpId header is added only when firmwareVersion is 693 or higher; for 692
                // it is left out.
                if (firmwareVersion >= 693) {
                    params.put("csrfpId", csrfId);
                }
                // Only the header names are logged, so the credentials and CSRF id do not appear
                // in the log.
                NetgearUtils.showLog(logTag, "HEADER  : " + params.keySet());
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = super.getParams();
                return params;
            }
        };

        // Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); //Adding arguments timeout, no of retries and fall over or not
        // The retry policy gives one attempt with a 20-second timeout, and the request is queued
        // under the class's simple name as its tag.
        AppController.getInstance().addToRequestQueue(stringRequest, ReadyCloudEnableAPIHandler.class.getSimpleName());
    }


}
