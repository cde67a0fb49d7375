/*
 * Sends a gateway configuration for one device and reports the server's reply through a single
 * LiveData as a message, responseCode and status array. The call method builds the device-specific
 * URL and attaches a listener. Its success and false-status callbacks both read the "response"
 * envelope, while failure turns a plain error string into the same array shape.
 */
package com.android.netgeargenie.viewmodels;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.view.View;

import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONObject;

public class GatewayConfigurationViewModel extends BaseViewModel {

    private final String TAG = GatewayConfigurationViewModel.class.getSimpleName();

    private MutableLiveData<Object[]> mResponseCodeWithMessage = new MutableLiveData<>();

    public GatewayConfigurationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The caller supplies the whole request body, and deviceId is spliced into the path. For
     * example, deviceId "abc" targets WEBSERVICE_API_URL followed by
     * network/v1/config/abc/gateway. trim only removes whitespace at the ends. Errors while
     * building or sending are logged and swallowed.
     */
    public void setGatewayConfigApiCall(String deviceId, JSONObject requestObject) {
        try {
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + deviceId + "/gateway").trim();
            NetgearUtils.showLog(TAG, "Get WifiClient API Url : " + url + "\n Request : \n" + requestObject);
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(2)
                    .url(url)
                    .jObjRequest(requestObject)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build(), setGatewayConfigApiHandler());
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    private WebAPIStatusListener setGatewayConfigApiHandler() {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                if (arguments != null) {
                    Object[] objects = (Object[]) arguments[2];
                    JSONObject responseObject = (JSONObject) objects[0];
                    parseResponseObject(responseObject);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                // A false status is handled exactly like success, so observers tell them apart
                // only by the status slot.
                if (arguments != null) {
                    Object[] objects = (Object[]) arguments[2];
                    JSONObject responseObject = (JSONObject) objects[0];
                    parseResponseObject(responseObject);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void failureStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                if (arguments != null) {
                    // Failure delivers a plain String at index 0 instead of a JSON body.
                    String response = (String) arguments[0];
                    setResponseCodeWithMessage(null, response);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }
        };
    }

    public MutableLiveData<Object[]> getResponseCodeWithMessage() {
        return mResponseCodeWithMessage;
    }

    /**
     * With a JSON object, slots are filled only for keys present and the others stay null. With
     * null, the message is used and code and status default to "" and false, so failure text
     * "timeout" becomes ["timeout", "", false].
     */
    private void setResponseCodeWithMessage(JSONObject jObjResponse, String message) {
        Object[] objects = new Object[3];// index 0 -> message, 1 -> responseCode 2 -> status
        if (jObjResponse != null) {
            if (jObjResponse.has("message"))
                objects[0] = jObjResponse.optString("message");
            if (jObjResponse.has("responseCode"))
                objects[1] = jObjResponse.optString("responseCode");
            if (jObjResponse.has("status"))
                objects[2] = jObjResponse.optBoolean("status");
        } else {
            NetgearUtils.showLog(TAG, "json object null");
            objects[0] = message;
            objects[1] = "";
            objects[2] = false;
        }
        // Uses setValue rather than postValue; LiveData requires this on the main thread, so it
        // relies on the listener callbacks being delivered there.
        this.mResponseCodeWithMessage.setValue(objects);
    }


    /**
     * Expects a non-null object and posts nothing without a response key. A response value that is
     * not an object makes optJSONObject return null, so the null branch posts ["", "", false].
     */
    private void parseResponseObject(JSONObject responseObject) {
        if (responseObject.has("response"))
            setResponseCodeWithMessage(responseObject.optJSONObject("response"), "");
    }
}
