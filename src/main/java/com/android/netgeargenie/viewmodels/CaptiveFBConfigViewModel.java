/*
 * Drives Facebook page configuration for a network through REST calls built with
 * ApiJsonObjectRequestBuilder and sent by the inherited callAPI. Each public call method pairs its
 * request with its own WebAPIStatusListener. Every callback hides the loader by posting View.GONE
 * before handing the JSON to a parse method. Parse methods turn response fragments into models
 * with Gson and post them to LiveData fields, which observers read through the getters. Error
 * envelopes under a "response" key go to setResponseCodeWithMessage, which feeds one shared
 * message LiveData. The network-info LiveData is shared by the status call and the save call.
 */
package com.android.netgeargenie.viewmodels;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.view.View;

import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.FBStatusModel;
import com.android.netgeargenie.models.FacebookGraphModel;
import com.android.netgeargenie.models.FacebookNetworkInfo;
import com.android.netgeargenie.models.GetFacebookUrlModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptiveFBConfigViewModel extends BaseViewModel {

    private final String TAG = RoutingVLANViewModel.class.getSimpleName();

    private MutableLiveData<FBStatusModel> mGetFBPageStatus = new MutableLiveData<>();
    private MutableLiveData<GetFacebookUrlModel> mGetFBPageUrl = new MutableLiveData<>();
    /**
     * Receives every URL response whose request path is not the fbRegUrl path checked in the URL
     * parser.
     */
    private MutableLiveData<GetFacebookUrlModel> mGetFBGraphUrl = new MutableLiveData<>();
    /**
     * May receive null when a graph reply has no page key.
     */
    private MutableLiveData<FacebookGraphModel> mGetFBGraphRes = new MutableLiveData<>();
    /**
     * Fed by three paths: the status call when the request status is not "1", a successful save,
     * and a save false status, which wraps the error text in a one-item list.
     */
    private MutableLiveData<ArrayList<FacebookNetworkInfo>> mGetFBNetworkInfoStatus = new MutableLiveData<>();
    /**
     * Three-slot array of message, responseCode and status built by setResponseCodeWithMessage; a
     * slot stays null when its key is absent.
     */
    private MutableLiveData<Object[]> mResponseCodeWithMessage = new MutableLiveData<>();

    public CaptiveFBConfigViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends isFbRegistered under fbWifiInfo. The same status string is captured by the handler so
     * parsing knows which response shape to expect. Exceptions thrown while building or sending
     * are logged and swallowed, so the caller gets no signal.
     */
    public void callSetFbStatusApi(String status) {
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isFbRegistered", status);
            requestObject.put("fbWifiInfo", jsonObject);

            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/fbPageConfigurtion").trim();
            NetgearUtils.showLog(TAG, "Get Fb Page Config Status Url : " + url + "\n Request : \n" + requestObject);
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(1)
                    .url(url)
                    .jObjRequest(requestObject)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER)
                    .build(), setFbPageStatusHandler(status));
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    /**
     * The listener keeps the request status, so whichever callback fires can parse the body the
     * way the request was framed.
     */
    private WebAPIStatusListener setFbPageStatusHandler(String requestStatus) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                if (arguments != null) {
                    // A success delivers the body as the first element of the array at index 2 of
                    // the arguments.
                    Object[] objects = (Object[]) arguments[2];
                    JSONObject responseObject = (JSONObject) objects[0];
                    parseFbPageStatusAPIResponse(responseObject, requestStatus);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                if (arguments != null) {
                    Object[] objects = (Object[]) arguments[2];
                    JSONObject responseObject = (JSONObject) objects[0];
                    // The body is parsed even on a false status, so a model LiveData may update
                    // before the error message is posted.
                    parseFbPageStatusAPIResponse(responseObject, requestStatus);

                    if (responseObject != null && responseObject.has("response")) {
                        try {
                            setResponseCodeWithMessage(responseObject.getJSONObject("response"));
                        } catch (JSONException exception) {
                            NetgearUtils.showLog(TAG, "Print Exception" + exception.getMessage());
                        }
                    }
                }
                NetgearUtils.showLog(TAG, "false Status");
            }

            @Override
            public void failureStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                NetgearUtils.showLog(TAG, "failure Status");

                // On failure the body is the first element of the array at index 0, not index 2.
                Object[] objects = (Object[]) arguments[0];
                JSONObject responseObject = (JSONObject) objects[0];
                if (responseObject != null && responseObject.has("response")) {
                    try {
                        setResponseCodeWithMessage(responseObject.getJSONObject("response"));
                    } catch (JSONException exception) {
                        NetgearUtils.showLog(TAG, "Print Exception" + exception.getMessage());
                    }
                }

            }
        };
    }

    /**
     * Branches on the request status. For "1" it maps the fbwifiInfo object to FBStatusModel,
     * posts it and returns it. For any other value it maps the networkInfo array to a
     * FacebookNetworkInfo list, posts it and returns null. A null statusrequest or a networkInfo
     * that is not an array raises an exception that is logged; no LiveData changes and null is
     * returned.
     */
    public FBStatusModel parseFbPageStatusAPIResponse(JSONObject responseObject, String statusrequest) {
        FBStatusModel fbStatusModel = null;
        try {
            if (responseObject != null) {
                if (statusrequest.equals("1")) {
                    // The response key is fbwifiInfo with a lower-case w. JSON keys are
                    // case-sensitive, so this must match the server reply, not the fbWifiInfo key
                    // used in the request.
                    if (responseObject.has("fbwifiInfo")) {
                        JSONObject jsonObject = responseObject.optJSONObject("fbwifiInfo");
                        if (jsonObject != null) {
                            fbStatusModel = new Gson().fromJson(jsonObject.toString(), FBStatusModel.class);
                            mGetFBPageStatus.postValue(fbStatusModel);
                        }
                    }
                } else {
                    if (responseObject.has("networkInfo")) {
                        JSONArray jsonArray = responseObject.getJSONArray("networkInfo");
                        if (jsonArray != null) {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // FacebookNetworkInfo objects rather than maps.
                            ArrayList<FacebookNetworkInfo> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<FacebookNetworkInfo>>() {
                            }.getType());
                            mGetFBNetworkInfoStatus.postValue(list);
                        }
                    }

                }
            } else {
                NetgearUtils.showLog(TAG, "responseObject null");
            }

        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
        return fbStatusModel;
    }

    public MutableLiveData<FBStatusModel> getFBPageStatus() {
        return mGetFBPageStatus;
    }

    /**
     * Sends an empty JSON body to a server-relative path. The raw path, not the full URL, goes to
     * the handler, because parsing routes the result by comparing that path.
     */
    public void callFacebookPageUrlOrGraphUrl(String url) {
        try {
            JSONObject requestObject = new JSONObject();
            String urls = (AppConstants.WEBSERVICE_API_URL + url).trim();
            NetgearUtils.showLog(TAG, "Get Fb Page Url : " + urls + "\n Request : \n" + requestObject);
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(0)
                    .url(urls)
                    .jObjRequest(requestObject)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER)
                    .build(), setFbPageUrlHandler(url));
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    /**
     * The type parameter is the raw path given to callFacebookPageUrlOrGraphUrl; the parser uses
     * it to pick the target LiveData.
     */
    private WebAPIStatusListener setFbPageUrlHandler(String type) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                if (arguments != null) {
                    Object[] objects = (Object[]) arguments[2];
                    JSONObject responseObject = (JSONObject) objects[0];
                    parseFbPageUrlOrGraphUrlAPIResponse(responseObject, type);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);

                // On a false status only the error envelope is reported; unlike the status
                // handler, the body is not parsed.
                Object[] objects = (Object[]) arguments[2];
                JSONObject responseObject = (JSONObject) objects[0];
                if (responseObject != null && responseObject.has("response")) {
                    try {
                        setResponseCodeWithMessage(responseObject.getJSONObject("response"));
                    } catch (JSONException exception) {
                        NetgearUtils.showLog(TAG, "Print Exception" + exception.getMessage());
                    }
                }
                NetgearUtils.showLog(TAG, "false Status");
            }

            @Override
            public void failureStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);

                Object[] objects = (Object[]) arguments[0];
                JSONObject responseObject = (JSONObject) objects[0];
                if (responseObject != null && responseObject.has("response")) {
                    try {
                        setResponseCodeWithMessage(responseObject.getJSONObject("response"));
                    } catch (JSONException exception) {
                        NetgearUtils.showLog(TAG, "Print Exception" + exception.getMessage());
                    }
                }

                NetgearUtils.showLog(TAG, "failure Status");
            }
        };
    }

    /**
     * Routing uses an exact string match. The path network/v1/fbPageConfigurtion/url/fbRegUrl
     * posts to the page-URL LiveData, while any other path, including a prefixed or padded
     * variant, posts to the graph-URL LiveData. A response without an fbwifiInfo object posts
     * nothing and returns null.
     */
    public GetFacebookUrlModel parseFbPageUrlOrGraphUrlAPIResponse(JSONObject responseObject, String url) {
        GetFacebookUrlModel getFacebookUrlModel = null;
        try {
            if (responseObject != null) {
                if (responseObject.has("fbwifiInfo")) {
                    JSONObject jsonObject = responseObject.optJSONObject("fbwifiInfo");
                    if (jsonObject != null) {
                        getFacebookUrlModel = new Gson().fromJson(jsonObject.toString(), GetFacebookUrlModel.class);
                        if (url.equals("network/v1/fbPageConfigurtion/url/fbRegUrl"))
                            mGetFBPageUrl.postValue(getFacebookUrlModel);
                        else
                            mGetFBGraphUrl.postValue(getFacebookUrlModel);
                    }
                }
            } else {
                NetgearUtils.showLog(TAG, "responseObject null");
            }

        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
        return getFacebookUrlModel;
    }

    public MutableLiveData<GetFacebookUrlModel> getFBPageUrl() {
        return mGetFBPageUrl;
    }

    public MutableLiveData<GetFacebookUrlModel> getFBGraphUrl() {
        return mGetFBGraphUrl;
    }

    /**
     * Unlike the other calls, the URL is used as given, without the WEBSERVICE_API_URL prefix, and
     * header type 0 is requested instead of NETWORK_HEADER.
     */
    public void callFacebookGraphAPI(String url) {
        try {
            JSONObject requestObject = new JSONObject();

            NetgearUtils.showLog(TAG, "Get Fb Graph Api Url : " + url + "\n Request : \n" + requestObject);
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(0)
                    .url(url)
                    .jObjRequest(requestObject)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(0)
                    .build(), setFbGraphApiHandler());
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    private WebAPIStatusListener setFbGraphApiHandler() {
        return new WebAPIStatusListener() {

            // Success only hides the loader; nothing is parsed or posted, so graph observers
            // receive nothing on this path.
            @Override
            public void trueStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
            }

            @Override
            public void falseStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                Object[] objects = (Object[]) arguments[2];
                JSONObject responseObject = (JSONObject) objects[0];
                if (responseObject != null && responseObject.has("response")) {
                    try {
                        setResponseCodeWithMessage(responseObject.getJSONObject("response"));
                    } catch (JSONException exception) {
                        NetgearUtils.showLog(TAG, "Print Exception" + exception.getMessage());
                    }
                }
                NetgearUtils.showLog(TAG, "false Status");
            }

            @Override
            public void failureStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                if (arguments != null) {
                    // Here arguments[0] is cast straight to a JSONObject rather than unwrapped
                    // from an Object[] as in the other failure callbacks.
                    JSONObject responseObject = (JSONObject) arguments[0];
                    parseFbGraphAPIResponse(responseObject);
                }

                NetgearUtils.showLog(TAG, "failure Status");
            }
        };
    }

    /**
     * Maps the page object to FacebookGraphModel, posts it and returns it. With no page key, null
     * is posted so observers still receive a result. A page key whose value is not an object posts
     * nothing.
     */
    public FacebookGraphModel parseFbGraphAPIResponse(JSONObject responseObject) {
        FacebookGraphModel faceBookUrlModel = null;
        try {
            if (responseObject != null) {

                if (responseObject.has("page")) {
                    JSONObject jsonObject = responseObject.optJSONObject("page");
                    if (jsonObject != null) {
                        faceBookUrlModel = new Gson().fromJson(jsonObject.toString(), FacebookGraphModel.class);
                        mGetFBGraphRes.postValue(faceBookUrlModel);
                    }
                } else{
                    mGetFBGraphRes.postValue(faceBookUrlModel);
                }
            } else {
                NetgearUtils.showLog(TAG, "responseObject null");
            }
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
        return faceBookUrlModel;
    }

    public MutableLiveData<FacebookGraphModel> getFBGraphResponse() {
        return mGetFBGraphRes;
    }


    /**
     * Sends all four values as strings under fbWifiInfo. A successful reply's networkInfo list is
     * posted to the shared network-info LiveData.
     */
    public void callSetFacebookSaveApi(String fbPageConfig,String fbPageName,String status,String allowHttps) {
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isFbRegistered",status);
            jsonObject.put("allowHttps",allowHttps);
            jsonObject.put("isFbPageSaved",fbPageConfig);
            jsonObject.put("fbPageName",fbPageName);
            requestObject.put("fbWifiInfo", jsonObject);

            String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/saveFbPageConfig/").trim();
            NetgearUtils.showLog(TAG, "Set Facebook verify Url : " + url + "\n Request : \n" + requestObject);
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(1)
                    .url(url)
                    .jObjRequest(requestObject)
                    .isShowDialog(true)
                    .contentType("application/json")
                    .headerType(AppConstants.NETWORK_HEADER)
                    .build(), getFbSaveStatusHandler());
        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    /**
     * Takes no request context, since every save reply is read the same way.
     */
    private WebAPIStatusListener getFbSaveStatusHandler() {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);
                if (arguments != null) {
                    Object[] objects = (Object[]) arguments[2];
                    JSONObject responseObject = (JSONObject) objects[0];
                    parseFacebookSaveAPIResponse(responseObject);
                } else {
                    NetgearUtils.showLog(TAG, "arguments null");
                }
            }

            @Override
            public void falseStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);

                // A false status delivers a String error at index 0. It is wrapped in a one-item
                // list so it reaches observers through the same network-info LiveData as a
                // successful save.
                String error = (String) arguments[0];
                FacebookNetworkInfo networkInfo = new FacebookNetworkInfo();
                networkInfo.setMessage(error);
                ArrayList<FacebookNetworkInfo> list = new ArrayList<>();
                list.add(networkInfo);
                mGetFBNetworkInfoStatus.postValue(list);

                NetgearUtils.showLog(TAG, "false Status");
            }

            @Override
            public void failureStatus(Object... arguments) {
                //hide loader
                ldIntLoaderVisibility.postValue(View.GONE);

                Object[] objects = (Object[]) arguments[0];
                JSONObject responseObject = (JSONObject) objects[0];
                if (responseObject != null && responseObject.has("response")) {
                    try {
                        setResponseCodeWithMessage(responseObject.getJSONObject("response"));
                    } catch (JSONException exception) {
                        NetgearUtils.showLog(TAG, "Print Exception" + exception.getMessage());
                    }
                }

                NetgearUtils.showLog(TAG, "failure Status");
            }
        };
    }


    /**
     * Uses the same networkInfo mapping as the non-"1" branch of the status parser but returns
     * nothing. A networkInfo that is absent or not an array posts nothing.
     */
    private void parseFacebookSaveAPIResponse(JSONObject responseObject) {
        try {
            if (responseObject != null) {
                if (responseObject.has("networkInfo")) {
                    JSONArray jsonArray = responseObject.getJSONArray("networkInfo");
                    if (jsonArray != null) {
                        ArrayList<FacebookNetworkInfo> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<FacebookNetworkInfo>>() {
                        }.getType());
                        mGetFBNetworkInfoStatus.postValue(list);
                    }
                }
            } else {
                NetgearUtils.showLog(TAG, "responseObject null");
            }

        } catch (Exception exception) {
            NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
        }
    }

    public MutableLiveData<ArrayList<FacebookNetworkInfo>> getFBNetworkInfoStatus() {
        return mGetFBNetworkInfoStatus;
    }

    public MutableLiveData<Object[]> getResponseCodeWithMessage() {
        return mResponseCodeWithMessage;
    }

    /**
     * Copies message, responseCode and status into slots 0 to 2 and posts the array; responseCode
     * is always read as a string. For example, {"message":"Done","status":true} posts ["Done",
     * null, true]. A null argument posts nothing.
     */
    private void setResponseCodeWithMessage(JSONObject jObjResponse) {
        if (jObjResponse != null) {
            Object[] objects = new Object[3];// index 0 -> message, 1 -> responseCode 2 -> status
            if (jObjResponse.has("message"))
                objects[0] = jObjResponse.optString("message");
            if (jObjResponse.has("responseCode"))
                objects[1] = jObjResponse.optString("responseCode");
            if (jObjResponse.has("status"))
                objects[2] = jObjResponse.optBoolean("status");
            this.mResponseCodeWithMessage.postValue(objects);
        } else {
            NetgearUtils.showLog(TAG, "json object null");
        }
    }


}
