/*
 * Fetches the catalogue of switch models from the public models endpoint, turns each entry's
 * identity fields, serial-number prefixes and capability block into a SwitchModel, and stores the
 * list in SessionManager. The constructor starts the GET at once. Volley's success callback goes
 * through handleResponse, and so does any error body the error handler marks as parseable.
 * handleResponse drops responses flagged as session-expired before parseAPIResponse runs. Results
 * reach the listener given to the constructor: onSuccessOfResponse with the status flag, plus
 * onFailOfResponse with the server message when status is false, or onFailOfResponse alone for
 * errors with no parseable body.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.GetDeviceInfoModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***************************************************************************************************************************
 /**this is the Webservice intregration class for the getSwitchModelsCapability API
 request data for the switchModel info details
 ***************************************************************************************************************************/

public class GetSwitchModelsWithCapabilitiesHandler {

    /**
     * Log tag used by every NetgearUtils log call in this class.
     */
    private String TAG = GetSwitchModelsWithCapabilitiesHandler.class.getSimpleName();
    /**
     * Receives the outcome from the parsing code and from the error callback; set before
     * postAPICall runs, so a listener passed here is in place when the request starts.
     */
    private WebAPIResponseListener mResponseListener;
    /**
     * Used by the error handler, the session-expiry check and SessionManager when the parsed list
     * is saved.
     */
    private Activity mActivity;

    /**GetSwitchModelsWithCapabilitiesHandler() constructor for the postAPICall*/
    public GetSwitchModelsWithCapabilitiesHandler(Activity mActivity, WebAPIResponseListener mListener) {
        this.mActivity = mActivity;
        this.mResponseListener = mListener;
        // Building the handler is what sends the request, so callers never call postAPICall
        // themselves unless they want a second fetch.
        postAPICall();
    }

    /**postAPICall() to get  SwitchCapability api request to webservics*/
    public void postAPICall() {
        // Only failures while building or queuing the request are caught here; they are logged and
        // the listener is never told, so the caller waits without a result.
        try {
            // An empty body is passed to the GET request; the endpoint takes no parameters.
            JSONObject jsonBody = new JSONObject();
            NetgearUtils.showLog(TAG, "Sw Capability API Url : " + AppConstants.WEBSERVICE_API_URL + "public/v1/im/sw/models");
            String strRequestApi = AppConstants.WEBSERVICE_API_URL + "public/v1/im/sw/models";
            // Both callbacks run later on Volley's delivery thread, after this method has
            // returned.
            JsonObjectRequest _request = new JsonObjectRequest(Request.Method.GET,
                    strRequestApi.trim(), jsonBody,
                    response -> {
                        NetgearUtils.showLog(TAG, "onResponse : " + response.toString());
                        // The progress dialog is closed before parsing, so it closes even if the
                        // session turns out to be expired and nothing else happens.
                        NetgearUtils.hideProgressDialog();
                        handleResponse(response);
                    }, error -> {
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showErrorLog(TAG, "entered error block");
                // The error handler decides whether the failure carries a JSON body worth parsing,
                // for example a server error that still returns a response block with status and
                // message.
                VolleyErrorModel errorObject = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
                if (errorObject.isResponseNeedToParse()) {
                    // A parseable error body takes the same path as a normal response, including
                    // the session-expiry check, so the server's own message can reach the
                    // listener.
                    handleResponse(errorObject.getmJsonObject());
                } else {
                    // Used when no body can be parsed: the listener gets only the handler's text
                    // and onSuccessOfResponse is not called.
                    mResponseListener.onFailOfResponse(errorObject.getStrMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("apikey", "YOUR_API_KEY");
                    return headers;
                }
            };
            // The tag string is passed along with the request to the shared queue owned by
            // AppController.
            AppController.getInstance().addToRequestQueue(_request, "switch_models_request_key");
            // Volley's DefaultRetryPolicy here means a 20000 ms socket timeout, zero retries and a
            // backoff multiplier of 1, so one slow attempt fails after about 20 seconds.
            _request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    // parse the API Response Basing on the API response from the Web services by using JSON Object
    private void parseAPIResponse(JSONObject mJson) {
        String message = "";
        // Stays false when mJson is null or has no response block, which sends control to the
        // failure branch with an empty message rather than touching mJson.
        boolean isResponseState = false;
        GetDeviceInfoModel swModelData = new GetDeviceInfoModel();

        try {
            // The status flag and message live in the nested response object, while the model
            // array sits beside it at the top level of mJson.
            if (mJson != null && mJson.has("response")) {
                JSONObject jsonResponse = mJson.getJSONObject("response");

                if (jsonResponse.has("resultCode")) {
                    jsonResponse.getInt("resultCode");
                }

                if (jsonResponse.has("status")) {
                    isResponseState = jsonResponse.getBoolean("status");
                }

                if (jsonResponse.has("message")) {
                    message = jsonResponse.getString("message");
                }

            }

            // Status true is the only way to reach the model parsing; a missing status key counts
            // as false.
            if (isResponseState) {
                // With status true but no modelInfo key, nothing is stored and the listener still
                // gets onSuccessOfResponse(true).
                if (mJson.has("modelInfo")) {
                    JSONArray jsonArray = mJson.getJSONArray("modelInfo");
                    ArrayList<SwitchModel> mSwitchModelList = new ArrayList<>();
                    // An empty modelInfo array skips the save below, so the list already kept in
                    // SessionManager is left unchanged.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int index = 0; index < jsonArray.length(); index++) {
                            SwitchModel m_SwitchModel = new SwitchModel();

                            // An entry that is not a JSON object makes this cast throw, which ends
                            // the parse through the outer catch.
                            JSONObject deviceModel = (JSONObject) jsonArray.get(index);
                            if (deviceModel != null) {
                                // Each string field is copied only when its key exists, so a
                                // missing key leaves the SwitchModel default for that field.
                                if (deviceModel.has("deviceType") && (deviceModel.getString("deviceType") != null)) {
                                    m_SwitchModel.setDeviceType(deviceModel.getString("deviceType"));
                                }
                                if (deviceModel.has("model") && (deviceModel.getString("model") != null)) {
                                    m_SwitchModel.setModel(deviceModel.getString("model"));
                                }
                                if (deviceModel.has("managedMode") && (deviceModel.getString("managedMode") != null)) {
                                    m_SwitchModel.setManagedMode(deviceModel.getString("managedMode"));
                                }
                                // getJSONArray throws when serialNumberPrefix exists but is not an
                                // array, so a malformed value aborts the whole list, not just this
                                // field.
                                if (deviceModel.has("serialNumberPrefix") && (deviceModel.getJSONArray("serialNumberPrefix") != null)) {
                                    JSONArray prefixArray = deviceModel.getJSONArray("serialNumberPrefix");
                                    ArrayList<String> prefixes = new ArrayList<>();
                                    // Prefixes are copied in server order; an empty array still
                                    // sets an empty list on the model.
                                    for (int prefixIndex = 0; prefixIndex < prefixArray.length(); prefixIndex++) {
                                        prefixes.add(prefixArray.getString(prefixIndex));
                                    }
                                    m_SwitchModel.setSerialNumberPrefixList(prefixes);
                                }
                                if (deviceModel.has("icon") && (deviceModel.getString("icon") != null)) {
                                    m_SwitchModel.setIcon_url(deviceModel.getString("icon"));
                                }

                                if (deviceModel.has("minFirmwareVersion") && (deviceModel.getString("minFirmwareVersion") != null)) {
                                    m_SwitchModel.setMinFirmwareVersion(deviceModel.getString("minFirmwareVersion"));
                                }
                                // getJSONObject throws when capability is present but not an
                                // object, so only a true object reaches the fields below.
                                if (deviceModel.has("capability")) {
                                    JSONObject capability = deviceModel.getJSONObject("capability");
                                    if (capability != null) {
                                        if (capability.has("partNumber") && (capability.getString("partNumber") != null)) {
                                            m_SwitchModel.setPartNumber(capability.getString("partNumber"));
                                        }
                                        // Both default to the empty string so a present but empty
                                        // value skips the setter and the model keeps its default
                                        // count.
                                        String strNoOfPorts = "", strPortsRowCount = "";
                                        if (capability.has("numberOfPorts")) {
                                            strNoOfPorts = capability.getString("numberOfPorts");
                                            if (strNoOfPorts != null && !strNoOfPorts.isEmpty()) {
                                                // The count arrives as a string and is parsed here:
                                                // "24" sets 24, while "24a" throws
                                                // NumberFormatException and fails the whole response
                                                // through the outer catch.
                                                m_SwitchModel.setNumberOfPorts(Integer.parseInt(strNoOfPorts));
                                            }
                                        }
                                        if (capability.has("portsRowCount")) {
                                            strPortsRowCount = capability.getString("portsRowCount");
                                            if (strPortsRowCount != null && !strPortsRowCount.isEmpty()) {
                                                // Same parsing rule as numberOfPorts: a non-numeric
                                                // row count fails the entire parse.
                                                m_SwitchModel.setPortsRowCount(Integer.parseInt(strPortsRowCount));
                                            }
                                        }
                                        // The key is matched exactly as written, so the server's
                                        // field name must have this same spelling for discovery
                                        // methods to be read.
                                        if (capability.has("disoveryMethods")) {
                                            JSONArray methodArray = capability.getJSONArray("disoveryMethods");
                                            ArrayList<String> discoveryMethods = new ArrayList<>();
                                            if (methodArray != null) {
                                                for (int disIndex = 0; disIndex < methodArray.length(); disIndex++) {
                                                    discoveryMethods.add(methodArray.getString(disIndex));
                                                }
                                                m_SwitchModel.setDisoveryMethods(discoveryMethods);
                                            }
                                        }

                                        // PoE values are kept as the raw strings from the server;
                                        // no number conversion is done for the budgets.
                                        if (capability.has("poeSupport") && (capability.getString("poeSupport") != null)) {
                                            m_SwitchModel.setPoeSupport(capability.getString("poeSupport"));
                                        }

                                        if (capability.has("maxPoeBudget") && (capability.getString("maxPoeBudget") != null)) {
                                            m_SwitchModel.setPoeBudget(capability.getString("maxPoeBudget"));
                                        }

                                        if (capability.has("minPoeBudget") && (capability.getString("minPoeBudget") != null)) {
                                            m_SwitchModel.setMinPoeBudget(capability.getString("minPoeBudget"));
                                        }

                                        // Port numbers here and in the four port-type lists below
                                        // are kept as strings in server order, one list per key.
                                        if (capability.has("poePortNumbers")) {
                                            JSONArray poePortArray = capability.getJSONArray("poePortNumbers");
                                            ArrayList<String> poePorts = new ArrayList<>();
                                            if (poePortArray != null) {
                                                for (int poeIndex = 0; poeIndex < poePortArray.length(); poeIndex++) {
                                                    poePorts.add(poePortArray.getString(poeIndex));
                                                }
                                                m_SwitchModel.setPoePortNumbers(poePorts);
                                            }
                                        }

                                        // getJSONArray is used for the 1G RJ45, 10G RJ45 and 1G
                                        // SFP lists, so a non-array value for any of them throws
                                        // and aborts the whole parse.
                                        if (capability.has("portNumbers_1G_R45")) {
                                            JSONArray portArray = capability.getJSONArray("portNumbers_1G_R45");
                                            ArrayList<String> ports1GR45 = new ArrayList<>();
                                            if (portArray != null) {
                                                for (int portIndex = 0; portIndex < portArray.length(); portIndex++) {
                                                    ports1GR45.add(portArray.getString(portIndex));
                                                }
                                                m_SwitchModel.setPortNumbers_1G_R45(ports1GR45);
                                            }
                                        }

                                        if (capability.has("portNumbers_10G_R45")) {
                                            JSONArray portArray = capability.getJSONArray("portNumbers_10G_R45");
                                            ArrayList<String> ports10GR45 = new ArrayList<>();
                                            if (portArray != null) {
                                                for (int portIndex = 0; portIndex < portArray.length(); portIndex++) {
                                                    ports10GR45.add(portArray.getString(portIndex));
                                                }
                                                m_SwitchModel.setPortNumbers_10G_R45(ports10GR45);
                                            }
                                        }

                                        if (capability.has("portNumbers_1G_SFP")) {
                                            JSONArray portArray = capability.getJSONArray("portNumbers_1G_SFP");
                                            ArrayList<String> ports1GSFP = new ArrayList<>();
                                            if (portArray != null) {
                                                for (int portIndex = 0; portIndex < portArray.length(); portIndex++) {
                                                    ports1GSFP.add(portArray.getString(portIndex));
                                                }
                                                m_SwitchModel.setPortNumbers_1G_SFP(ports1GSFP);
                                            }
                                        }

                                        if (capability.has("portNumbers_10G_SFP")) {
                                            // optJSONArray returns null for a non-array value, so
                                            // unlike the three lists above a malformed 10G SFP
                                            // value is skipped and parsing goes on.
                                            JSONArray portArray = capability.optJSONArray("portNumbers_10G_SFP");
                                            ArrayList<String> ports10GSFP = new ArrayList<>();
                                            if (portArray != null) {
                                                for (int portIndex = 0; portIndex < portArray.length(); portIndex++) {
                                                    ports10GSFP.add(portArray.getString(portIndex));
                                                }
                                                m_SwitchModel.setPortNumbers_10G_SFP(ports10GSFP);
                                            }
                                        }

                                        if (capability.has("portsInRow")) {
                                            // Also read with optJSONArray, so a non-array
                                            // portsInRow value is skipped rather than fatal.
                                            JSONArray rowArray = capability.optJSONArray("portsInRow");
                                            ArrayList<PortsInRowModel> portsInRowModelList = new ArrayList<>();
                                            if (rowArray != null) {
                                                for (int portsIndex = 0; portsIndex < rowArray.length(); portsIndex++) {
                                                    // Each row entry must be a JSON object; any other
                                                    // value makes the cast throw and fails the parse.
                                                    JSONObject rowObject = (JSONObject) rowArray.get(portsIndex);
                                                    PortsInRowModel mPortsInRowModel = new PortsInRowModel();

                                                    // rowId is kept as a string; a row without rowId or
                                                    // ports is still added with those fields unset.
                                                    if (rowObject.has("rowId")) {
                                                        mPortsInRowModel.setRowId(rowObject.getString("rowId"));
                                                    }
                                                    if (rowObject.has("ports")) {
                                                        JSONArray rowPortArray = rowObject.optJSONArray("ports");
                                                        ArrayList<String> portsInRowList = new ArrayList<>();
                                                        if (rowPortArray != null) {
                                                            for (int rowIndex = 0; rowIndex < rowPortArray.length(); rowIndex++) {
                                                                portsInRowList.add(rowPortArray.getString(rowIndex));
                                                            }
                                                            mPortsInRowModel.setPorts(portsInRowList);
                                                        }
                                                    }
                                                    // Rows keep the server's order, so list index i
                                                    // matches the i-th entry of portsInRow.
                                                    portsInRowModelList.add(mPortsInRowModel);
                                                }
                                                m_SwitchModel.setPortsInRowModelList(portsInRowModelList);
                                            }
                                        }

                                        /**parsinng with supportStandard*/
                                        if (capability.has("poeStd")) {
                                            // optJSONObject gives null when poeStd is not an
                                            // object, in which case neither suppStd nor defaultStd
                                            // is set.
                                            JSONObject mSupportStandard = capability.optJSONObject("poeStd");
                                            ArrayList<String> strSupportList = new ArrayList<>();
                                            if (mSupportStandard != null) {
                                                if (mSupportStandard.has("suppStd")) {
                                                    JSONArray mSuppStdArray = mSupportStandard.optJSONArray("suppStd");
                                                    // An empty suppStd array leaves suppStd unset on the
                                                    // model rather than setting an empty list.
                                                    if (mSuppStdArray != null && mSuppStdArray.length() > 0) {
                                                        for (int j = 0; j < mSuppStdArray.length(); j++) {
                                                            // optString returns an empty string for a missing
                                                            // element instead of throwing.
                                                            strSupportList.add(mSuppStdArray.optString(j));
                                                        }
                                                        m_SwitchModel.setSuppStd(strSupportList);
                                                    }
                                                }
                                                if (mSupportStandard.has("defaultStd")) {
                                                    // defaultStd is read with optString and does not
                                                    // need to appear in suppStd.
                                                    m_SwitchModel.setDefaultStd(mSupportStandard.optString("defaultStd"));
                                                }
                                            }
                                        }
                                        /**parsinng with supporClass*/
                                        if (capability.has("poeClass")) {
                                            // The PoE class block follows the same rules as
                                            // poeStd: non-object values are skipped and an empty
                                            // suppClass list is not set.
                                            JSONObject mSupportClass = capability.optJSONObject("poeClass");
                                            ArrayList<String> strSuppClassList = new ArrayList<>();
                                            if (mSupportClass != null) {
                                                if (mSupportClass.has("suppClass")) {
                                                    JSONArray mSuppClassArray = mSupportClass.optJSONArray("suppClass");
                                                    if (mSuppClassArray != null && mSuppClassArray.length() > 0) {
                                                        for (int j = 0; j < mSuppClassArray.length(); j++) {
                                                            strSuppClassList.add(mSuppClassArray.optString(j));
                                                        }
                                                        m_SwitchModel.setSuppClass(strSuppClassList);
                                                    }
                                                }
                                                if (mSupportClass.has("defaultClass")) {
                                                    m_SwitchModel.setDefaultClass(mSupportClass.optString("defaultClass"));
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                NetgearUtils.showErrorLog(TAG, "Object is null inside Model Array ");
                            }
                            // The model is appended after all optional fields, so list order
                            // follows the modelInfo array.
                            mSwitchModelList.add(m_SwitchModel);
                        }
                        // The list is saved only after every entry parsed without an exception, so
                        // SessionManager never holds a partly built list.
                        SessionManager.getInstance(mActivity).setSwitchModelList(mSwitchModelList);
                        NetgearUtils.showLog(TAG, " Switch List size : " + mSwitchModelList.size());

                    }
                }
            } else {
                // When status is false the listener first receives onFailOfResponse with the
                // server message, which is empty when no response block came back.
                mResponseListener.onFailOfResponse(message);
                NetgearUtils.showErrorLog(TAG, "response is null");
            }
            // Reached on both branches, so with status false the listener gets onFailOfResponse
            // followed by onSuccessOfResponse(false).
            mResponseListener.onSuccessOfResponse(isResponseState);

        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            // Any parse failure reports false without a message and saves nothing.
            mResponseListener.onSuccessOfResponse(false);
        }
    }


    /**
     * Entry point for both the success body and a parseable error body; when ResponseHandling
     * reports an expired session, nothing is parsed and the listener is not called from here.
     */
    private void handleResponse(JSONObject response) {
        if (!ResponseHandling.getInstance().isSessionExpired(response, mActivity)) {
            parseAPIResponse(response);
        }
    }
}
