/*
 * Sends static route changes for one VLAN to the web API and reports the outcome through two
 * LiveData fields. The set and delete calls build the same URL from the config ID and VLAN ID and
 * differ only in HTTP method; their listeners behave identically. A success is parsed with Gson
 * into a StaticRouteResponse. A rejected request or a transport failure becomes a three-slot array
 * of message, response code and status.
 */
package com.android.netgeargenie.viewmodels;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.view.View;

import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.StaticRouteResponse;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONObject;

public class RoutingVLANConfigurationViewModel extends BaseViewModel {

    private final String TAG = RoutingVLANViewModel.class.getSimpleName();

    /**
     * Slots are message, response code and status; a slot whose key is absent in the server's
     * reply stays null.
     */
    private MutableLiveData<Object[]> mResponseCodeWithMessage = new MutableLiveData<>();
    /**
     * Parsed successful reply of either the set or the delete call.
     */
    private MutableLiveData<StaticRouteResponse> mVlanRouteResponse = new MutableLiveData<>();


    public RoutingVLANConfigurationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Any exception while building or starting the request is only logged, so neither LiveData is
     * updated in that case.
     */
    public void setRoutingVLANConfigurationApiCall(String strConfigId, String vlanId, JSONObject jsonObjectRequest) {

        try {

            // Yields the base URL followed by
            // network/v1/config/{configId}/vlan/{vlanId}/staticRoute, since File.separator is "/"
            // on Android.
            String strUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + strConfigId + File.separator + "vlan" + File.separator + vlanId + "/staticRoute";
            strUrl = strUrl.trim();
            NetgearUtils.showLog(TAG
                    , "Get WifiClient API Url : " + strUrl + "\n Request : \n" + jsonObjectRequest);
            ApiJsonObjectRequestBuilder mObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(1) // POST
                    .url(strUrl)
                    .jObjRequest(jsonObjectRequest)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();

            callAPI(mObjectRequestBuilder, setRoutingVLANConfigurationHandler());

        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    private WebAPIStatusListener setRoutingVLANConfigurationHandler() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                // The loader is hidden first in every outcome, including when args is null.
                ldIntLoaderVisibility.postValue(View.GONE);
                if (args != null) {
                    // Set before parsing, so the screen-wide flag stays set even if the parsing
                    // below throws.
                    VLANListScreen.isStaticRouteConfigured = true;
                    // Expects the reply in args[2] as an Object[] whose first element is the JSON
                    // body.
                    Object[] objects = (Object[]) args[2];
                    JSONObject jsonObject = (JSONObject) objects[0];
                    StaticRouteResponse response = new Gson().fromJson(String.valueOf(jsonObject),StaticRouteResponse.class);
                    // setValue delivers synchronously to observers and requires the main thread.
                    mVlanRouteResponse.setValue(response);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... args) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (args != null) {
                    Object[] objects = (Object[]) args[2];
                    JSONObject jsonObject = (JSONObject) objects[0];
                    // Only a body containing a "response" key produces an error result; otherwise
                    // observers receive nothing.
                    parseResponseObject(jsonObject);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void failureStatus(Object... args) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (args != null) {
                    // Transport failures carry the message text in args[0] rather than a JSON
                    // body.
                    String strMsg = (String) args[0];
                    setResponseCodeWithMessage(null, strMsg);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }
        };
    }

    /**
     * Same URL and body as the set call, sent as DELETE to its own listener.
     */
    public void deleteRoutingVLANConfigurationApiCall(String strConfigId, String vlanId, JSONObject jsonObjectRequest) {

        try {

            String strUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + strConfigId + File.separator + "vlan" + File.separator + vlanId + "/staticRoute";
            strUrl = strUrl.trim();
            NetgearUtils.showLog(TAG
                    , "Get WifiClient API Url : " + strUrl + "\n Request : \n" + jsonObjectRequest);
            ApiJsonObjectRequestBuilder mObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(3) // DELETE
                    .url(strUrl)
                    .jObjRequest(jsonObjectRequest)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();

            callAPI(mObjectRequestBuilder, deleteRoutingVlanConfigHandler());

        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    private WebAPIStatusListener deleteRoutingVlanConfigHandler() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (args != null) {
                    VLANListScreen.isStaticRouteConfigured = true;
                    Object[] objects = (Object[]) args[2];
                    JSONObject jsonObject = (JSONObject) objects[0];
                    StaticRouteResponse response = new Gson().fromJson(String.valueOf(jsonObject),StaticRouteResponse.class);
                    mVlanRouteResponse.setValue(response);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... args) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (args != null) {
                    Object[] objects = (Object[]) args[2];
                    JSONObject jsonObject = (JSONObject) objects[0];
                    parseResponseObject(jsonObject);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void failureStatus(Object... args) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (args != null) {
                    String strMsg = (String) args[0];
                    setResponseCodeWithMessage(null, strMsg);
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
     * With a JSON object, each slot is filled only if its key exists. Without one, the given
     * message is used with an empty code and false status, so a failure message "timeout" gives
     * ["timeout", "", false].
     */
    private void setResponseCodeWithMessage(JSONObject object, String strMessage) {
        Object[] objects = new Object[3];
        if (object != null) {
            if (object.has("message")) {
                objects[0] = object.optString("message");
            }
            if (object.has("responseCode")) {
                objects[1] = object.optString("responseCode");
            }
            if (object.has("status")) {
                objects[2] = object.optBoolean("status");
            }
        } else {
            NetgearUtils.showLog(TAG, "json object null");
            objects[0] = strMessage;
            objects[1] = "";
            objects[2] = false;
        }
        mResponseCodeWithMessage.setValue(objects);
    }

    public MutableLiveData<StaticRouteResponse> getSetVlanConfigurationResponse() {
        return mVlanRouteResponse;
    }


    private void parseResponseObject(JSONObject jsonObject) {
        // If "response" is present but not a JSON object, optJSONObject returns null, and the
        // result becomes an empty message with code "" and status false.
        if (jsonObject.has("response")) {
            setResponseCodeWithMessage(jsonObject.optJSONObject("response"), "");
        }
    }
}
