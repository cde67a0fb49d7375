/*
 * Sends the network's static-route settings to the web service, with PUT for updates and DELETE
 * for removals. Results are published through two LiveData fields. A successful reply is parsed
 * with Gson into a StaticRouteResponse and set on mStaticRouteInfo. A rejected reply or a
 * transport failure is reduced by setResponseCodeWithMessage to a three-slot array and set on
 * mResponseCodeWithMessage. Every callback first hides the loader through ldIntLoaderVisibility,
 * inherited from BaseViewModel, and then reports its result.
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
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;

import org.json.JSONObject;

public class StaticRouteViewModel extends BaseViewModel {

    private final String TAG = StaticRouteViewModel.class.getSimpleName();
    /**
     * Holds [message, responseCode, status] by position, so observers must read the slots by index
     * 0, 1 and 2.
     */
    private MutableLiveData<Object[]> mResponseCodeWithMessage;
    /**
     * Both the PUT and the DELETE success handlers write here, so an observer cannot tell which
     * call produced the latest value.
     */
    private MutableLiveData<StaticRouteResponse> mStaticRouteInfo;


    public StaticRouteViewModel(@NonNull Application application) {
        super(application);
        // Both holders are created up front, so the getters never return null, even before any API
        // call.
        mResponseCodeWithMessage = new MutableLiveData<>();
        mStaticRouteInfo = new MutableLiveData<>();
    }


    /**
     * Api call for updating the static routes of the selected network
     */
    public void setStaticRouteApi(String networkId, JSONObject jObj) {
        try {
            // networkId is inserted into the path as given. For networkId "abc" the URL becomes
            // WEBSERVICE_API_URL + "network/v1/config/abc/staticRoute".
            String apiUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkId + "/staticRoute";
            apiUrl = apiUrl.trim();
            NetgearUtils.showLog(TAG, "setStaticRouteApi url: " + apiUrl + "\n Request : \n" + jObj);
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder
                    .Builder()
                    .methodType(Request.Method.PUT)
                    .url(apiUrl)
                    .jObjRequest(jObj)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            // Each call gets a fresh handler. If building the request throws, the exception is
            // only logged, and neither LiveData receives a value.
            callAPI(apiJsonObjectRequestBuilder, getRouteInfoApiHandler());
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    private WebAPIStatusListener getRouteInfoApiHandler() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                // The loader is hidden with postValue, which is queued, while the result below is
                // set synchronously with setValue. LiveData only allows setValue on the main
                // thread, so these callbacks have to arrive there.
                ldIntLoaderVisibility.postValue(View.GONE);
                if (responseObj != null) {
                    // The body is expected at index 2, as an Object[] whose first element is the
                    // JSONObject. A shorter array or a different type throws inside the callback.
                    JSONObject jsonObject = (JSONObject) ((Object[]) responseObj[2])[0];
                    // String.valueOf gives the JSON text of the object. Any fields missing from it
                    // keep their Gson defaults in StaticRouteResponse.
                    StaticRouteResponse staticRouteResponse = new Gson().fromJson(String.valueOf(jsonObject),
                            StaticRouteResponse.class);
                    mStaticRouteInfo.setValue(staticRouteResponse);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... responseObj) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (responseObj != null) {
                    JSONObject jsonObject = (JSONObject) ((Object[]) responseObj[2])[0];
                    // When the reply has no "response" key, nothing is published, so observers get
                    // no signal at all. If "response" is not an object, optJSONObject yields null,
                    // and the generic-error branch runs with an empty message.
                    if (jsonObject.has("response")) {
                        JSONObject mainResponseJson = jsonObject.optJSONObject("response");
                        setResponseCodeWithMessage(mainResponseJson, "");
                    }
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void failureStatus(Object... responseObj) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (responseObj != null) {
                    // A failure carries only an error text at index 0, with no response body.
                    String errorMessage = (String) responseObj[0];
                    setResponseCodeWithMessage(null, errorMessage);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }
        };
    }

    /**
     * Api call for deleting static routes of the selected network
     */
    public void deleteStaticRouteApi(String networkId, JSONObject jObj) {
        try {
            // This is the same endpoint as the update; only the HTTP method differs.
            String apiUrl = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + networkId + "/staticRoute";
            apiUrl = apiUrl.trim();
            NetgearUtils.showLog(TAG, "setStaticRouteApi url: " + apiUrl + "\n Request : \n" + jObj);
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder
                    .Builder()
                    .methodType(Request.Method.DELETE)
                    .url(apiUrl)
                    .jObjRequest(jObj)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            callAPI(apiJsonObjectRequestBuilder, deleteRouteInfoApiHandler());
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Behaves exactly like getRouteInfoApiHandler, including its index layout, so a change to one
     * handler should be mirrored in the other.
     */
    private WebAPIStatusListener deleteRouteInfoApiHandler() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseObj) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (responseObj != null) {
                    JSONObject jsonObject = (JSONObject) ((Object[]) responseObj[2])[0];
                    StaticRouteResponse staticRouteResponse = new Gson().fromJson(String.valueOf(jsonObject),
                            StaticRouteResponse.class);
                    mStaticRouteInfo.setValue(staticRouteResponse);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... responseObj) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (responseObj != null) {
                    JSONObject jsonObject = (JSONObject) ((Object[]) responseObj[2])[0];
                    if (jsonObject.has("response")) {
                        JSONObject mainResponseJson = jsonObject.optJSONObject("response");
                        setResponseCodeWithMessage(mainResponseJson, "");
                    }
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void failureStatus(Object... responseObj) {
                ldIntLoaderVisibility.postValue(View.GONE);
                if (responseObj != null) {
                    String errorMessage = (String) responseObj[0];
                    setResponseCodeWithMessage(null, errorMessage);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }
        };
    }


    public MutableLiveData<Object[]> getResponseCodeWithMessage() {
        return mResponseCodeWithMessage;
    }

    private void setResponseCodeWithMessage(JSONObject jsonObject, String errorMessage) {
        // Slots stay null when their key is absent. For example, {"message":"ok","status":true}
        // becomes ["ok", null, true].
        Object[] responseContent = new Object[3];
        if (jsonObject != null) {
            if (jsonObject.has("message"))
                responseContent[0] = jsonObject.optString("message");
            if (jsonObject.has("responseCode"))
                responseContent[1] = jsonObject.optString("responseCode");
            if (jsonObject.has("status"))
                responseContent[2] = jsonObject.optBoolean("status");
        } else {
            NetgearUtils.showLog(TAG, "json object null");
            // This branch serves transport failures and non-object "response" values. A failure
            // text "Timeout" becomes ["Timeout", "", false].
            responseContent[0] = errorMessage;
            responseContent[1] = "";
            responseContent[2] = false;
        }
        // setValue notifies observers immediately and must run on the main thread.
        mResponseCodeWithMessage.setValue(responseContent);
    }

    /**
     * The same holder is returned on every call, so observers attached once also see the results
     * of later PUT and DELETE calls.
     */
    public MutableLiveData<StaticRouteResponse> getStaticRouteInfo() {
        return mStaticRouteInfo;
    }
}
