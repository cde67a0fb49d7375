/*
 * Each public call picks a path and a JSON body, then hands them to request. request prefixes
 * WEBSERVICE_API_URL, logs, and sends through BaseViewModel.callAPI with a Handler. Handler hides
 * the shared loader on every outcome, digs the reply JSON out of the listener arguments, and
 * passes it to the call's own onTrue. Results are posted with postValue, so they may arrive off
 * the main thread. Errors and URLs are delivered only through the callback set by setCallback.
 * While it is null, those outcomes are dropped without notice.
 */
package com.android.netgeargenie.wifi.captivefacebook;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.model.api.OrbiFBStatusResponseAPI;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.FBStatusModel;
import com.android.netgeargenie.models.FacebookGraphModel;
import com.android.netgeargenie.models.FacebookNetworkInfo;
import com.android.netgeargenie.models.GetFacebookUrlModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook Wi-Fi requests of CaptiveFacebookConfigureActivity and CaptivePortalActivity. The
 * network flow uses the network's fbPageConfigurtion calls; the Orbi flow sends the same bodies to
 * the device's own calls (ORBI_FB_WIFI + deviceId). Results go out through the LiveData below, the
 * fetched URLs, API errors and the page name through the CaptiveFacebookCallback.
 */
public class CaptiveFacebookViewModel extends BaseViewModel {
    private static final String TAG = CaptiveFacebookViewModel.class.getSimpleName();
    /**
     * FB_CONFIG is used as a full path. ORBI_FB_WIFI ends in a slash so that a device id, "save/"
     * or "url/" can follow it. For example, deviceId "d1" gives "pr/v1/orbiFbWifi/d1".
     */
    private static final String FB_CONFIG = "network/v1/fbPageConfigurtion";
    private static final String FB_SAVE = "network/v1/saveFbPageConfig/";
    private static final String ORBI_FB_WIFI = "pr/v1/orbiFbWifi/";
    /**
     * Serves both as the suffix checked in fetchUrl and as the type value compared in
     * fetchOrbiUrl.
     */
    private static final String REG_URL = "fbRegUrl";

    public final MutableLiveData<OrbiFBStatusResponseAPI> fbStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseModel> responseLiveData = new MutableLiveData<>();
    public final MutableLiveData<OrbiFBStatusResponseAPI.DetailsBean> fbStatusDetailsLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseAPI> saveResponseLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> successMessageLiveData = new MutableLiveData<>();
    public final MutableLiveData<FBStatusModel> fbWifiInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseModel> statusResponseLiveData = new MutableLiveData<>();
    /**
     * These three are private and exposed only as read-only LiveData through the getters below.
     * The public ones above can be posted to from outside.
     */
    private final MutableLiveData<String> pageNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<OrbiFBStatusResponseAPI.DetailsBean> fbPageDetailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<FacebookNetworkInfo>> facebookNetworkInfoLiveData = new MutableLiveData<>();
    /**
     * Checked for null before each use, so calls made before setCallback lose their API errors and
     * URLs.
     */
    private CaptiveFacebookCallback callback;

    @Inject
    public CaptiveFacebookViewModel(@NonNull Application application) {
        super(application);
    }

    public void setCallback(CaptiveFacebookCallback callback) {
        this.callback = callback;
    }

    public LiveData<String> getPageNameLiveData() {
        return pageNameLiveData;
    }

    public LiveData<OrbiFBStatusResponseAPI.DetailsBean> getFbPageDetailsLiveData() {
        return fbPageDetailsLiveData;
    }

    public LiveData<List<FacebookNetworkInfo>> getFacebookNetworkInfoLiveData() {
        return facebookNetworkInfoLiveData;
    }

    /** The whole Orbi status reply goes to fbStatusLiveData; a refused one to responseLiveData. */
    public void fetchFbStatus(String deviceId) {
        // GET with an empty JSON body. onFailure is overridden here, so a failed call reaches
        // responseLiveData with the generic message instead of the callback.
        request(0, ORBI_FB_WIFI + deviceId, null, AppConstants.NETWORK_HEADER, new Handler() {
            @Override
            void onTrue(JSONObject body) {
                fbStatusLiveData.postValue(new Gson().fromJson(body.toString(), OrbiFBStatusResponseAPI.class));
            }

            @Override
            void onFalse(String message, JSONObject body) {
                responseLiveData.postValue(responseOf(message, body));
            }

            @Override
            void onFailure() {
                responseLiveData.postValue(responseOf(getApplication().getString(R.string.some_error_occurred), null));
            }
        });
    }

    /**
     * A paired page (non-empty fbPageName) goes to the page-details LiveData, any other status to
     * fbStatusDetailsLiveData.
     */
    public void fetchOrbiFbStatus(String deviceId) {
        // Same endpoint as fetchFbStatus. onFalse and onFailure are not overridden here, so errors
        // go to callback.onApiError.
        request(0, ORBI_FB_WIFI + deviceId, null, AppConstants.NETWORK_HEADER, new Handler() {
            @Override
            void onTrue(JSONObject body) {
                OrbiFBStatusResponseAPI api = new Gson().fromJson(body.toString(), OrbiFBStatusResponseAPI.class);
                OrbiFBStatusResponseAPI.DetailsBean details = api.getDetails();
                // A missing details block is posted as null to fbStatusDetailsLiveData. An empty
                // fbPageName "" also takes the status branch.
                if (details != null && details.getFbWifiInfo() != null && !TextUtils.isEmpty(details.getFbWifiInfo().getFbPageName())) {
                    fbPageDetailsLiveData.postValue(details);
                } else {
                    fbStatusDetailsLiveData.postValue(details);
                }
            }
        });
    }

    public void updateFbWifiStatus(String isFbRegistered) throws JSONException {
        // Sends {"fbWifiInfo":{"isFbRegistered":value}}. The Orbi variant below sends the same
        // body to the device path.
        request(1, FB_CONFIG, fbWifiInfo("isFbRegistered", isFbRegistered), AppConstants.NETWORK_HEADER, statusHandler(isFbRegistered));
    }

    public void updateOrbiFbWifiStatus(String isFbRegistered, String deviceId) throws JSONException {
        request(1, ORBI_FB_WIFI + deviceId, fbWifiInfo("isFbRegistered", isFbRegistered), AppConstants.NETWORK_HEADER, statusHandler(isFbRegistered));
    }

    /**
     * Enabling ("1") publishes the returned fbwifiInfo; other values publish the returned
     * networkInfo warnings. A refused request goes to statusResponseLiveData.
     */
    private Handler statusHandler(String isFbRegistered) {
        return new Handler() {
            @Override
            void onTrue(JSONObject body) {
                // The comparison is null-safe, so a null isFbRegistered takes the networkInfo
                // branch.
                if ("1".equals(isFbRegistered)) {
                    // The reply key is read as fbwifiInfo. If it is absent, nothing is posted for
                    // an enabling call.
                    JSONObject info = body.optJSONObject("fbwifiInfo");
                    if (info != null) {
                        fbWifiInfoLiveData.postValue(new Gson().fromJson(info.toString(), FBStatusModel.class));
                    }
                } else {
                    postNetworkInfo(body);
                }
            }

            @Override
            void onFalse(String message, JSONObject body) {
                // Only the false status is redirected here. A failure still goes to the callback's
                // onApiError("").
                statusResponseLiveData.postValue(responseOf(message, body));
            }
        };
    }

    /** url is relative to WEBSERVICE_API_URL; one ending in fbRegUrl is the configuration URL (flag 0). */
    public void fetchUrl(String url) {
        // For example, "…/fbRegUrl" gives isRegUrl true and flag 0. Any other URL is read as the
        // page name URL with flag 1.
        request(0, url, null, AppConstants.NETWORK_HEADER, urlHandler(url.endsWith(REG_URL)));
    }

    public void fetchOrbiUrl(String deviceId, String type) {
        // For example, type "fbRegUrl" and deviceId "d1" give "pr/v1/orbiFbWifi/url/fbRegUrl/d1",
        // read as the registration URL.
        request(0, ORBI_FB_WIFI + "url/" + type + "/" + deviceId, null, AppConstants.NETWORK_HEADER, urlHandler(REG_URL.equals(type)));
    }

    private Handler urlHandler(boolean isRegUrl) {
        return new Handler() {
            @Override
            void onTrue(JSONObject body) {
                JSONObject info = body.optJSONObject("fbwifiInfo");
                // A reply without fbwifiInfo yields a null model, which is reported as
                // onApiError("").
                GetFacebookUrlModel model = info == null ? null : new Gson().fromJson(info.toString(), GetFacebookUrlModel.class);
                if (callback != null) {
                    if (model == null) {
                        callback.onApiError("");
                    } else {
                        callback.onConfigUrlReceived(isRegUrl ? model.getFbRegUrl() : model.getFbPageNameUrl(), isRegUrl ? 0 : 1);
                    }
                }
            }
        };
    }

    /**
     * Asks the Facebook page URL (absolute, no app headers) for its "page"; its name, or null when
     * there is none, goes to pageNameLiveData. The reply carries no "response" block, so it
     * arrives through failureStatus.
     */
    public void fetchPageName(String url) {
        // The URL is used as given, without the WEBSERVICE_API_URL prefix of request, and with
        // header type 0 instead of NETWORK_HEADER.
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(url)
                .jObjRequest(new JSONObject())
                .isShowDialog(true)
                .contentType("application/json")
                .headerType(0)
                .build(), new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... arguments) {
                ldIntLoaderVisibility.postValue(View.GONE);
                pageNameLiveData.postValue(null);
            }

            @Override
            public void falseStatus(Object... arguments) {
                ldIntLoaderVisibility.postValue(View.GONE);
                pageNameLiveData.postValue(null);
            }

            @Override
            public void failureStatus(Object... arguments) {
                ldIntLoaderVisibility.postValue(View.GONE);
                // Guards against empty arguments or a non-JSON first argument. Either case posts a
                // null name.
                JSONObject body = arguments != null && arguments.length > 0 && arguments[0] instanceof JSONObject ? (JSONObject) arguments[0] : null;
                JSONObject page = body == null ? null : body.optJSONObject("page");
                pageNameLiveData.postValue(page == null ? null : new Gson().fromJson(page.toString(), FacebookGraphModel.class).getName());
            }
        });
    }

    /** A reply with networkInfo warnings publishes them; otherwise its message is the success. */
    public void saveFbPageConfig(String fbRegistered, String fbPageName, String fbIsActive, String allowHTTPS) throws JSONException {
        // Starts from {"fbWifiInfo":{"isFbRegistered":…}} and adds allowHttps, isFbPageSaved and
        // fbPageName to that same inner object.
        JSONObject request = fbWifiInfo("isFbRegistered", fbRegistered);
        JSONObject info = request.getJSONObject("fbWifiInfo");
        info.put("allowHttps", allowHTTPS);
        info.put("isFbPageSaved", fbIsActive);
        info.put("fbPageName", fbPageName);
        request(1, FB_SAVE, request, AppConstants.NETWORK_HEADER, new Handler() {
            @Override
            void onTrue(JSONObject body) {
                // An empty networkInfo array counts as no warnings, so the reply's message is
                // posted as the success.
                JSONArray warnings = body.optJSONArray("networkInfo");
                if (warnings != null && warnings.length() > 0) {
                    postNetworkInfo(body);
                } else {
                    // With null as the fallback, the message comes only from the reply's response
                    // block. It may be null when that block has none.
                    successMessageLiveData.postValue(responseOf(null, body).getMessage());
                }
            }
        });
    }

    /** The Orbi save carries only the page name and its saved flag. */
    public void saveOrbiFbPageConfig(String fbPageName, String fbIsActive, String deviceId) throws JSONException {
        // For example, ("Cafe", "1", "d1") posts
        // {"fbWifiInfo":{"fbPageName":"Cafe","isFbPageSaved":"1"}} to "pr/v1/orbiFbWifi/save/d1".
        JSONObject request = fbWifiInfo("fbPageName", fbPageName);
        request.getJSONObject("fbWifiInfo").put("isFbPageSaved", fbIsActive);
        request(1, ORBI_FB_WIFI + "save/" + deviceId, request, AppConstants.NETWORK_HEADER, new Handler() {
            @Override
            void onTrue(JSONObject body) {
                // The whole reply is parsed, and false statuses and failures go to the callback.
                saveResponseLiveData.postValue(new Gson().fromJson(body.toString(), ResponseAPI.class));
            }
        });
    }

    /**
     * JSONObject.put returns the same object, which lets the inner object be built inline. A null
     * value leaves its key out of the inner object.
     */
    private static JSONObject fbWifiInfo(String key, String value) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("fbWifiInfo", new JSONObject().put(key, value));
        return request;
    }

    private void postNetworkInfo(JSONObject body) {
        JSONArray array = body.optJSONArray("networkInfo");
        if (array != null) {
            // The TypeToken keeps the element type so Gson builds FacebookNetworkInfo items rather
            // than maps.
            List<FacebookNetworkInfo> list = new Gson().fromJson(array.toString(), new TypeToken<List<FacebookNetworkInfo>>() {
            }.getType());
            facebookNetworkInfoLiveData.postValue(list);
        }
    }

    /** The reply's "response" block, or one holding only message when there is none. */
    private static ResponseModel responseOf(String message, JSONObject body) {
        // For example, a body {"response":{"message":""}} with message "Denied" returns that model
        // with message "Denied". A null body gives a new ResponseModel carrying only the message.
        JSONObject response = body == null ? null : body.optJSONObject("response");
        ResponseModel model = response == null ? new ResponseModel() : new Gson().fromJson(response.toString(), ResponseModel.class);
        if (TextUtils.isEmpty(model.getMessage())) {
            model.setMessage(message);
        }
        return model;
    }

    /** path is relative to WEBSERVICE_API_URL; methodType 0 is GET and 1 is POST. */
    private void request(int methodType, String path, JSONObject body, int headerType, Handler handler) {
        // trim strips whitespace around the joined base and path before the request is built.
        String url = (AppConstants.WEBSERVICE_API_URL + path).trim();
        NetgearUtils.showLog(TAG, "Url : " + url + "\n Request : \n" + body);
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                .methodType(methodType)
                .url(url)
                .jObjRequest(body == null ? new JSONObject() : body)
                .isShowDialog(true)
                .contentType("application/json")
                .headerType(headerType)
                .build(), handler);
    }

    /**
     * Unwraps the reply body for true and false statuses (arguments[2] holds the response
     * objects). A false status and a failure go to the screen's onApiError unless onFalse or
     * onFailure is overridden.
     */
    private abstract class Handler implements WebAPIStatusListener {
        /**
         * Called only when a reply body was found. A true status without one is ignored.
         */
        abstract void onTrue(JSONObject body);

        void onFalse(String message, JSONObject body) {
            if (callback != null) {
                callback.onApiError(responseOf(message, body).getMessage());
            }
        }

        @Override
        public void trueStatus(Object... arguments) {
            // The loader is hidden before any handling, so it closes even when onTrue posts
            // nothing.
            ldIntLoaderVisibility.postValue(View.GONE);
            JSONObject body = bodyOf(arguments);
            if (body != null) {
                onTrue(body);
            }
        }

        @Override
        public void falseStatus(Object... arguments) {
            ldIntLoaderVisibility.postValue(View.GONE);
            // Expects arguments[0] to be the message string. The body may be null and is then
            // handled by responseOf.
            onFalse((String) arguments[0], bodyOf(arguments));
        }

        void onFailure() {
            if (callback != null) {
                callback.onApiError("");
            }
        }

        @Override
        public void failureStatus(Object... arguments) {
            // No arguments are passed on, so onFailure has no server message to show.
            ldIntLoaderVisibility.postValue(View.GONE);
            NetgearUtils.showLog(TAG, "failure Status");
            onFailure();
        }

        private JSONObject bodyOf(Object... arguments) {
            // For example, arguments {message, x, new Object[]{json}} return json. Fewer than
            // three arguments, or a non-JSON first element, return null.
            Object[] objects = arguments.length > 2 && arguments[2] instanceof Object[] ? (Object[]) arguments[2] : null;
            return objects != null && objects.length > 0 && objects[0] instanceof JSONObject ? (JSONObject) objects[0] : null;
        }
    }
}
