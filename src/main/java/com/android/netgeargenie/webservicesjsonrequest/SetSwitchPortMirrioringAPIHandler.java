/*
 * Builds a port-mirroring command for one switch device, POSTs it, and reports the result to a
 * WebAPIResponseListener. The constructor stores the session settings, reads the account id and
 * token from SessionManager, and then calls postAPICall, so creating an instance sends the
 * request. Volley's onSuccess and onError callbacks hide the progress dialog and route any JSON
 * through handleResponse. handleResponse screens for an expired session and then hands the raw
 * response to the listener unparsed.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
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

public class SetSwitchPortMirrioringAPIHandler {

    private String logTag = SetSwitchPortMirrioringAPIHandler.class.getSimpleName();
    private Activity activity;

    private WebAPIResponseListener apiResponseListener;
    private String deviceId;
    /**
     * Port numbers as strings. They are read only when sessionMode is true.
     */
    private List<String>ports;

    @Inject
    DataManager dataManager;


    /**
     * Constructor for set Switch port mirrioring
     * @param activity
     * @param responseListener
     */
    public SetSwitchPortMirrioringAPIHandler(Activity activity,String deviceId, int sessionNumber,boolean sessionMode,String dstPort,List<String>Ports, WebAPIResponseListener responseListener) {
        // Injection first, so dataManager is ready before responses arrive.
        AppController.getInstance().getAppComp().inject(this);
        this.activity = activity;
        this.deviceId=deviceId;
        this.ports=Ports;
        this.apiResponseListener = responseListener;
        this.sessionNumber=sessionNumber;
        this.sessionMode=sessionMode;
        this.dstPort=dstPort;
        // The account id and token are captured once here, so later session changes do not alter
        // this request's headers.
        accountId=SessionManager.getInstance(activity).getAccountID();
        token=SessionManager.getInstance(activity).getToken();
        NetgearUtils.showLog(logTag,  " Accound ID : " + accountId);
        postAPICall();
    }


    /**
     * These fields are declared after the constructor but are all assigned in it before
     * postAPICall runs.
     */
    private String accountId;
    private String token;
    private int sessionNumber;
    private boolean sessionMode;
    private String dstPort;

    /**
     * This method is used for handling the response
     *
     * @param jsonObject
     */
    private void handleResponse(JSONObject jsonObject) {

        // If the session is expired, the listener hears of it only when
        // ResponseHandling.isTokenExpired is set.
        boolean isTokenExpired = ResponseHandling.getInstance().isSessionExpired(jsonObject, activity, dataManager);
        if (!isTokenExpired) {
            apiResponseListener.onSuccessOfResponse(jsonObject);
        } else {
            if (ResponseHandling.isTokenExpired)
                apiResponseListener.onFailOfResponse(jsonObject, true);
        }
    }


    /**
     * This method is used for showing the success response for set port mirroring API
     *
     * @param jsonObject
     */
    private void onSuccess(JSONObject jsonObject) {
        // Unlike the VLAN handler, this hides the dialog unconditionally, since there is no
        // showProgress flag.
        NetgearUtils.hideProgressDialog();
        handleResponse(jsonObject);
    }

    /**
     * This method is used for handling the error response for set port mirroring API
     *
     * @param error
     */
    private void onError(VolleyError error) {

        NetgearUtils.hideProgressDialog();
        NetgearUtils.showErrorLog(logTag, "entered error block");
        // Error bodies flagged as parseable are treated like success responses. Otherwise the
        // listener gets the message with the flag false.
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error,activity);
        if (volleyErrorModel.isResponseNeedToParse()) {
            handleResponse(volleyErrorModel.getmJsonObject());
        } else {
            apiResponseListener.onFailOfResponse(volleyErrorModel.getStrMessage(),Boolean.FALSE);
        }
    }

    /**
     * This method is used for initialising the post api call
     */
    public void postAPICall() {

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject deviceInfo=new JSONObject();
            JSONObject command=new JSONObject();
            JSONObject deviceMirroring=new JSONObject();
            JSONArray srcPort=new JSONArray();
            // Source ports are collected only in session mode. Otherwise srcPort stays an empty
            // array.
            if(sessionMode) {


                // Each entry becomes {intfType:0, intfNum, direction:1}. For ports ["3", ""], the
                // second entry is blank, so its intfNum is 0. The first entry's number comes from
                // NetgearUtils.convertStringToInt.
                for (int i = 0; i < ports.size(); i++) {
                    JSONObject port=new JSONObject();
                    port.put("intfType",0);
                    String portNum=ports.get(i);
                    if(portNum!=null && !portNum.isEmpty()) {
                        port.put("intfNum", NetgearUtils.convertStringToInt(portNum));
                    }else{
                        port.put("intfNum", 0);
                    }
                    port.put("direction",1);
                    srcPort.put(port);
                }
            }
            deviceMirroring.put("sessionNum",sessionNumber);
            deviceMirroring.put("sessionMode",sessionMode);
            // With session mode on, destPort is converted from dstPort, or 0 if it is blank. With
            // it off, destPort is always 0 and srcPort is empty.
            if(sessionMode) {

                if(dstPort!=null && !dstPort.isEmpty()) {
                    deviceMirroring.put("destPort", NetgearUtils.convertStringToInt(dstPort));
                }
                else{
                    deviceMirroring.put("destPort",0);
                }
                deviceMirroring.put("srcPort",srcPort);
            }else{
                deviceMirroring.put("destPort",0);
                deviceMirroring.put("srcPort",srcPort);
            }


            // The final body nests as
            // {"deviceInfo":{"command":{"type":13,"devicePortMirroring":{sessionNum, sessionMode,
            // destPort, srcPort}}}}.
            command.put("type",13);
            command.put("devicePortMirroring",deviceMirroring);
            deviceInfo.put("command",command);
            jsonObject.put("deviceInfo",deviceInfo);

        } catch (JSONException e) {
            // On a JSONException the request is still sent with whatever had been built before the
            // failure.
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());

        }
        NetgearUtils.showLog(logTag, "Request json" + jsonObject);

        //Web API Request and Responses
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, (AppConstants.WEBSERVICE_API_URL + "device/v2/config/" + deviceId+"/SW/devicePortMirroring/"+SessionManager.getInstance(activity).getUserOneCloudID()).trim(), jsonObject, this::onSuccess, this::onError) {

            /**This method is used for getting the header param to the webservice

             @return headers to webservice
             @throws AuthFailureError
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers use the accountId and token captured in the constructor.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                headers.put("accountId", accountId);
                headers.put("token", token);
                headers.put("Content-Type", "application/json");
                headers.put("currentVer", "7.7.5");
                headers.put("platform", "ANDROID");
                return headers;
            }


        };

        // 20 000 ms timeout, 0 retries, multiplier 1.0: the command is sent once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
        // The request is added to the application's Volley queue under this tag.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "ap_reboot_reset_request_api_key");     //Sending the Volley Request
        NetgearUtils.showLog(logTag, "" + jsonObjectRequest);
    }

}
