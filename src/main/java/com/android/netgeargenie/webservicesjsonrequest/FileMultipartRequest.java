/*
 * Builds a multipart/form-data POST for Volley that uploads one JPEG image together with a JSON
 * text part. getBody writes the "json" text part from getParams first, then the "file" part from
 * getByteData, then the closing boundary. getParams picks one of three JSON payloads from the
 * constructor flags: organization details when isOrganizationUpdate is set, a captive-portal
 * config when isCaptivePortal is set, and otherwise an SSID captive-portal config from
 * getJsonBody. The boundary is fixed per instance and shared by the body and getBodyContentType.
 * getHeaders adds the account, token and API key headers. The raw NetworkResponse is handed
 * unchanged to the listener.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.pro.organization.OrganizationDetailsModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileMultipartRequest extends Request<NetworkResponse> {
    /**
     * Form field names of the two parts written by getBody.
     */
    public static final String KEY_FILE = "file";
    public static final String KEY_JSON = "json";

    private final Response.Listener<NetworkResponse> listener;
    private byte[] fileData;
    /**
     * Set once from the clock at creation. The body and the Content-Type header must use this same
     * value, or the server cannot split the parts.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private String twoHyphens = "--";
    private String lineEnd = "\r\n";
    private String accountId;
    private String networkId;
    private String token;
    private String tag = FileMultipartRequest.class.getSimpleName();
    private String ssid, title, cpStatus, message, cpUrl, redirectStatus, sessionTimeout, eulaDesc, eulaStatus;
    private Activity activity;
    private boolean isCaptivePortal;
    private String cpMode;
    private OrganizationDetailsModel.Details organizationDetails;
    private boolean isOrganizationUpdate;

    /**
     * Stores every value for later, because Volley calls getHeaders, getBody and getParams only
     * when the request runs. The flags isOrganizationUpdate and isCaptivePortal decide which JSON
     * is sent.
     */
    public FileMultipartRequest(String url, byte[] fileContent, String accountId, String networkId, String token, String ssid, String title, String cpStatus, String message, String cpURL, String redirectStatus, String sessionTimout, String eulaStatus, String eulaDescription, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener, Activity activity, boolean isCaptivePortal,String cpMode,OrganizationDetailsModel.Details organizationDetails, boolean isOrganizationUpdate) {

        super(Method.POST, url, errorListener);
        this.activity = activity;
        this.listener = listener;
        fileData = fileContent;

        this.accountId = accountId;
        this.networkId = networkId;
        this.token = token;
        this.ssid = ssid;
        this.title = title;
        this.cpStatus = cpStatus;
        this.message = message;
        this.cpUrl = cpURL;
        this.redirectStatus = redirectStatus;
        this.sessionTimeout = sessionTimout;
        this.eulaStatus = eulaStatus;
        this.eulaDesc = eulaDescription;
        this.isCaptivePortal = isCaptivePortal;
        this.cpMode = cpMode;
        this.organizationDetails = organizationDetails;
        this.isOrganizationUpdate = isOrganizationUpdate;
    }

    /**
     * Writes one file part: the boundary line, a Content-Disposition with the field and file name,
     * an optional Content-Type, a blank line, the bytes, and a closing CRLF. Bytes are copied in
     * chunks of at most 1 MiB. For example, 2.5 MiB of content goes as 1 MiB, 1 MiB, then 0.5 MiB.
     * When available() reaches 0, the zero-length read returns 0 and the loop stops. Empty content
     * writes no bytes.
     */
    private void writeDataPart(DataOutputStream dataOutputStream, DataPart dataFile, String parameterName) throws IOException {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + parameterName + "\"; filename=\"" + dataFile.getFileName() + "\"" + lineEnd);
        // A null or blank type leaves out the Content-Type line.
        if (dataFile.getType() != null && !dataFile.getType().trim().isEmpty()) {
            dataOutputStream.writeBytes("Content-Type: " + dataFile.getType() + lineEnd);
        }
        dataOutputStream.writeBytes(lineEnd);
        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(dataFile.getContent());
        int bufferSize = Math.min(fileInputStream.available(), 1024 * 1024);
        byte[] buffer = new byte[bufferSize];
        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        while (bytesRead > 0) {
            dataOutputStream.write(buffer, 0, bufferSize);
            bufferSize = Math.min(fileInputStream.available(), 1024 * 1024);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }
        dataOutputStream.writeBytes(lineEnd);
    }

    /**
     * The header lines are written with writeBytes; the value is encoded as UTF-8.
     */
    private void writeTextPart(DataOutputStream dataOutputStream, String parameterName, String parameterValue) throws IOException {
        // writeBytes keeps only the low byte of each char, so the boundary and field names must be
        // plain ASCII. That is why the value alone goes through getBytes.
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + parameterName + "\"" + lineEnd);
        dataOutputStream.writeBytes(lineEnd);
        dataOutputStream.write((parameterValue + lineEnd).getBytes("UTF-8"));
    }

    /**
     * Iterates in the map's own order, which for a HashMap is not insertion order.
     */
    private void writeDataParts(DataOutputStream dataOutputStream, Map<String, DataPart> data) throws IOException {
        for (Map.Entry<String, DataPart> entry : data.entrySet()) {
            writeDataPart(dataOutputStream, entry.getValue(), entry.getKey());
        }
    }

    /**
     * The encoding argument is used only in the exception message; values are always written as
     * UTF-8.
     */
    private void writeParams(DataOutputStream dataOutputStream, Map<String, String> params, String encoding) throws IOException {
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                writeTextPart(dataOutputStream, entry.getKey(), entry.getValue());
            }
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new RuntimeException("Encoding not supported: " + encoding, unsupportedEncodingException);
        }
    }

    /**
     * Builds {"cpConfig":{...}} for the captive-portal case. An empty session timeout is sent as
     * "1".
     */
    private String createCpConfigRequest() {
        NetgearUtils.showLog(tag,activity.getResources().getString(R.string.update_ssid));
        JSONObject postData = new JSONObject();
        JSONObject getLog = new JSONObject();
        try {
            postData.put("sessionTimeout", sessionTimeout.isEmpty() ? "1" : sessionTimeout);
            postData.put("redirectStatus", redirectStatus);
            postData.put("cpURL", cpUrl);
            postData.put("ssid", "3");
            postData.put("cpMode", cpMode);
            getLog.put("cpConfig",postData);
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(tag, e.getMessage());
        }
        return getLog.toString();
    }

    /**
     * Wraps the organization fields under "orgInfo". With no details it returns "{}". Unlike the
     * other builders, a JSONException here is rethrown as a RuntimeException instead of being
     * logged.
     */
    public String createJsonRequestForSetOrganizationDetails() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectOrg = new JSONObject();
        if(organizationDetails != null) {
            try {
                jsonObjectOrg.put("orgName", organizationDetails.getOrgName());
                jsonObjectOrg.put("ownerName", organizationDetails.getOwnerName());
                jsonObjectOrg.put("ownerEmail", organizationDetails.getOwnerEmail());
                jsonObjectOrg.put("persPhnNo", organizationDetails.getPersPhnNo());
                jsonObjectOrg.put("busiPhnNo", organizationDetails.getBusiPhnNo());

                JSONArray jsonArrayEmailRecipient = new JSONArray(organizationDetails.getEmailRecipient());
                jsonObjectOrg.put("emailRecipient", jsonArrayEmailRecipient);

                JSONArray jsonArrayPushRecipient = new JSONArray(organizationDetails.getPushRecipient());
                jsonObjectOrg.put("pushRecipient", jsonArrayPushRecipient);

                JSONArray jsonArrayRepRecipient = new JSONArray(organizationDetails.getRepRecipient());
                jsonObjectOrg.put("repRecipient", jsonArrayRepRecipient);

                jsonObjectOrg.put("deviceOwnership", organizationDetails.getDeviceOwnership());
                jsonObjectOrg.put("frequency", organizationDetails.getFrequency());
                jsonObjectOrg.put("isSchedule", organizationDetails.isSchedule());
                jsonObjectOrg.put("applyToAllOrg", organizationDetails.getApplyToAllOrg());

                jsonObject.put("orgInfo", jsonObjectOrg);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return jsonObject.toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            Map<String, String> params = getParams();
            if (params != null && !params.isEmpty()) {
                writeParams(dos, params, getParamsEncoding());
            }
            Map<String, DataPart> data = getByteData();
            if (data != null && !data.isEmpty()) {
                writeDataParts(dos, data);
            }
            // The closing delimiter is the boundary with "--" on both sides.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            String bos_Str = dos.toString();
            NetgearUtils.showLog(tag, "bos.toByteArray() : " + bos_Str);
            return bos.toByteArray();
        } catch (IOException e) {
            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
        }
        return null;
    }

    /**
     * Always a single "file" part with a fixed file name and the image/jpeg type, built from the
     * bytes given to the constructor.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        Map<String, DataPart> params = new HashMap<>();
        params.put(KEY_FILE, new DataPart("netgear_logo" + ".jpg", fileData, "image/jpeg"));
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's default returns an empty, unmodifiable map, so a new HashMap is made before any
        // header is added.
        Map<String, String> headers = super.getHeaders();
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        NetgearUtils.showLog(tag, "Header: ac-id:-" + accountId + ",nt-id:-" + networkId + ",");
        headers.put("accountId", accountId);
        headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
        headers.put("token", token);
        headers.put("currentVer", "7.7.5");
        headers.put("platform", "ANDROID");
        // The networkId header is sent only for the captive-portal request.
        if(isCaptivePortal) {
            headers.put("networkId", networkId);
        }
        return headers;
    }

    /**
     * With cpStatus "1", it sends the full portal settings. Any other value, including null, sends
     * only cpStatus "0" and the SSID. eulastatus becomes 1 only when eulaStatus is "1"; otherwise
     * it is 0.
     */
    public String getJsonBody() {
        NetgearUtils.showLog(tag, activity.getResources().getString(R.string.update_ssid));
        JSONObject postData = new JSONObject();

        try {
            int eulaStatusValue = 0;
            if(eulaStatus != null && "1".equalsIgnoreCase(eulaStatus)) {
                eulaStatusValue = NetgearUtils.convertStringToInt(eulaStatus);
            }

            JSONObject cpConfig = new JSONObject();

            if(cpStatus != null && "1".equalsIgnoreCase(cpStatus)){
                cpConfig.put("ssid",ssid);
                cpConfig.put("title", title);
                cpConfig.put("message",  message);
                cpConfig.put("eulastatus",eulaStatusValue);
                cpConfig.put("euladesc", eulaDesc);
                cpConfig.put("cpStatus",cpStatus);
                cpConfig.put("sessionTimeout", sessionTimeout);
                cpConfig.put("redirectStatus", redirectStatus);
                cpConfig.put("cpURL", cpUrl);
            }else{
                cpConfig.put("cpStatus","0");
                cpConfig.put("ssid", ssid);
            }

            postData.put("cpConfig", cpConfig);

        } catch (JSONException e) {
            NetgearUtils.showLog(tag, "print exception : " + e.getMessage());
        }
        return postData.toString();
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String jsonBody;
        if(isOrganizationUpdate) {
            jsonBody = createJsonRequestForSetOrganizationDetails();
        }else if(isCaptivePortal){
            jsonBody = createCpConfigRequest();
        }else {
            jsonBody = getJsonBody();
        }
        params.put(KEY_JSON, jsonBody);
        NetgearUtils.showLog(tag, "Json Body : " + jsonBody);
        return params;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        NetgearUtils.showLog(tag, "Hide progress");
        listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * Holds one file part for writeDataPart: a file name, the bytes and an optional MIME type. It
     * is an inner class, so instances are created from a FileMultipartRequest.
     */
    public class DataPart {
        private String fileName;
        private byte[] content;
        private String type;


        /**
         * Leaves every field null. getType then returns null, and writeDataPart skips the
         * Content-Type line.
         */
        public DataPart() {
        }

        public DataPart(String name, byte[] data) {
            fileName = name;
            content = data;
        }

        public DataPart(String name, byte[] data, String mimeType) {
            fileName = name;
            content = data;
            type = mimeType;
        }

        public byte[] getContent() {
            return content;
        }

        public String getFileName() {
            return fileName;
        }

        public String getType() {
            return type;
        }

        public void setContent(byte[] content) {
            this.content = content;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
