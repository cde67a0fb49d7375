/*
 * Fetches the supported-model catalogue with a GET and stores the parsed parts through the
 * DataManager. The constructor injects the DataManager, keeps the activity and listener, then
 * calls postAPICall. postAPICall sets the default HTTPS socket factory to a TLSv1.2-based one and
 * queues the request, sending the last stored icon timestamp as a header. A response that passes
 * the shared session check goes to parseResponse. When the response status is true, parseResponse
 * saves feature entries, the nested LM and IM string lists, the timestamp, merged icon updates, a
 * MAC key and app-rating thresholds. In every branch it then reports the status boolean to the
 * listener.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.models.SupportedFeatureModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.NoSSLv3SocketFactory;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSupportedDevicesAPIHandler
{
    private String tag = GetSupportedDevicesAPIHandler.class.getSimpleName();
    /**
     * Used for the alert dialog's resources, the session check and error handling.
     */
    private Activity activity;
    /**
     * Gets onSuccessOfResponse with the Boolean status after parsing, or onFailOfResponse on
     * errors and expired tokens.
     */
    private WebAPIResponseListener listener;

    /**
     * Null until the constructor's inject call. The header builder reads the stored icon timestamp
     * from it, and every parser writes its results into it.
     */
    @Inject
    DataManager dataManager;

    /**
     * The request starts inside the constructor, so injection must run before postAPICall, because
     * getHeaders and the parsers read dataManager.
     */
    public GetSupportedDevicesAPIHandler(Activity activity, WebAPIResponseListener listener)
    {
        AppController.getInstance().getAppComp().inject(this);
        this.activity = activity;
        this.listener = listener;
        postAPICall();
    }

    /**
     * Uses the same session check as GenericApiHandler. A response judged not expired is parsed.
     * An expired one yields onFailOfResponse(response, true) only while
     * ResponseHandling.isTokenExpired is set, and otherwise produces no callback.
     */
    private void onResponse(JSONObject response)
    {
        if(!ResponseHandling.getInstance().isSessionExpired(response, activity,dataManager))
        {
            parseResponse(response);
        }
        else
        {
            if(ResponseHandling.isTokenExpired)
                listener.onFailOfResponse(response,true);
        }
    }

    /**
     * Any Volley error, including one that carries a JSON body, is reported only as the handler's
     * message string with false; the body is not parsed here.
     */
    private void onError(VolleyError error)
    {
        VolleyErrorModel volleyErrorModel = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, activity);
        listener.onFailOfResponse(volleyErrorModel.getStrMessage(),false);
    }

    /**
     * status starts false and becomes true only when the status inside the top-level "response"
     * object is true, as in {"response":{"status":true}}. With status false, or a null response,
     * nothing is stored, yet the listener still gets onSuccessOfResponse carrying the boolean.
     */
    private void parseResponse(JSONObject response)
    {
        boolean status = false;
        NetgearUtils.showLog(tag, " Response : " + response);

        // Stays null unless some modelInfo entry has a meta key, and only a non-empty result is
        // saved after parsing.
        Map<String,Map<String,List<String>>> supportedModelMap = null;

        if(response != null)
        {
            // A missing "response" key or a non-object value leaves status false, which skips all
            // storing below.
            if (response.has("response"))
            {
                JSONObject responseObject = response.optJSONObject("response");
                if (responseObject != null)
                {
                    if (responseObject.has("status"))
                    {
                        status = responseObject.optBoolean("status");
                    }
                }
                else
                {
                    NetgearUtils.showLog(tag, "responseObject null");
                }
            }

            if(status)
            {
                if (response.has("supportedFeatures"))
                {
                    // A supportedFeatures value that is not an array comes back null from
                    // optJSONArray, and parseSupportedFeatures then stores nothing.
                    JSONArray suppFeaturesArray = response.optJSONArray("supportedFeatures");
                    parseSupportedFeatures(suppFeaturesArray);
                }

                if (response.has("modelInfo"))
                {
                    JSONArray modelInfoArray = response.optJSONArray("modelInfo");
                    // The alert appears only when modelInfo exists but is not an array or is
                    // empty. A response without a modelInfo key shows no alert.
                    if(modelInfoArray != null && modelInfoArray.length() > 0)
                    {
                        for(int i = 0 ; i < modelInfoArray.length() ; i++)
                        {
                            JSONObject infoObject = modelInfoArray.optJSONObject(i);
                            if(infoObject != null)
                            {
                                if(infoObject.has("meta"))
                                {
                                    // A fresh map is created for each entry that has meta. If two
                                    // entries carry meta, only the later one's LM and IM data
                                    // survive, and a later entry whose meta is not an object
                                    // resets the map to empty, which is then not saved.
                                    supportedModelMap = new HashMap<>();

                                    JSONObject metaObject = infoObject.optJSONObject("meta");
                                    if(metaObject != null)
                                    {
                                        if(metaObject.has("LM"))
                                        {
                                            // Holds the lists found under LM's SW, AP and MHS
                                            // keys. A key whose value is not an array is logged
                                            // and left out.
                                            HashMap<String,List<String>> modalInfoMap = new HashMap<>();
                                            JSONObject lmObject = metaObject.optJSONObject("LM");
                                            if(lmObject != null)
                                            {
                                                if(lmObject.has("SW"))
                                                {
                                                    JSONArray swArray = lmObject.optJSONArray("SW");
                                                    if(swArray != null)
                                                    {
                                                        List<String> swList = new ArrayList<>();
                                                        for(int j = 0 ; j < swArray.length() ; j++)
                                                        {
                                                            // optString turns each element into text, so a
                                                            // numeric entry such as 5 is stored as "5".
                                                            swList.add(swArray.optString(j));
                                                        }
                                                        modalInfoMap.put("SW",swList);
                                                    }
                                                    else
                                                    {
                                                        NetgearUtils.showLog(tag,"lm swArray null");
                                                    }
                                                }

                                                if(lmObject.has("AP"))
                                                {
                                                    JSONArray apArray = lmObject.optJSONArray("AP");
                                                    if(apArray != null)
                                                    {
                                                        List<String> apList = new ArrayList<>();
                                                        for(int j = 0 ; j < apArray.length() ; j++)
                                                        {
                                                            apList.add(apArray.optString(j));
                                                        }
                                                        modalInfoMap.put("AP",apList);
                                                    }
                                                    else
                                                    {
                                                        NetgearUtils.showLog(tag,"IM apArray null");
                                                    }
                                                }
                                                if(lmObject.has("MHS"))
                                                {
                                                    // MHS reuses the local names used for AP but is
                                                    // stored under its own key.
                                                    JSONArray apArray = lmObject.optJSONArray("MHS");
                                                    if(apArray != null)
                                                    {
                                                        List<String> apList = new ArrayList<>();
                                                        for(int j = 0 ; j < apArray.length() ; j++)
                                                        {
                                                            apList.add(apArray.optString(j));
                                                        }
                                                        modalInfoMap.put("MHS",apList);
                                                    }
                                                    else
                                                    {
                                                        NetgearUtils.showLog(tag,"IM MHS array null");
                                                    }
                                                }
                                                // LM is stored even when none of its three keys gave
                                                // a list, as an empty inner map, so the outer map
                                                // can be non-empty without holding any model names.
                                                supportedModelMap.put("LM",modalInfoMap);
                                            }
                                            else
                                            {
                                                NetgearUtils.showLog(tag,"lmObject null");
                                            }
                                        }
                                        if(metaObject.has("IM"))
                                        {
                                            // Follows the same pattern as LM, but IM reads four
                                            // keys: SW, AP and the two keys checked after them.
                                            HashMap<String,List<String>> modalInfoMap = new HashMap<>();
                                            JSONObject imObject = metaObject.optJSONObject("IM");
                                            if(imObject != null)
                                            {
                                                if(imObject.has("SW"))
                                                {
                                                    JSONArray swArray = imObject.optJSONArray("SW");
                                                    if(swArray != null)
                                                    {
                                                        List<String> swList = new ArrayList<>();
                                                        for(int j = 0 ; j < swArray.length() ; j++)
                                                        {
                                                            swList.add(swArray.optString(j));
                                                        }
                                                        modalInfoMap.put("SW",swList);
                                                    }
                                                    else
                                                    {
                                                        NetgearUtils.showLog(tag,"im swArray null");
                                                    }
                                                }

                                                if(imObject.has("AP"))
                                                {
                                                    JSONArray apArray = imObject.optJSONArray("AP");
                                                    if(apArray != null)
                                                    {
                                                        List<String> apList = new ArrayList<>();
                                                        for(int j = 0 ; j < apArray.length() ; j++)
                                                        {
                                                            apList.add(apArray.optString(j));
                                                        }
                                                        modalInfoMap.put("AP",apList);
                                                    }
                                                    else
                                                    {
                                                        NetgearUtils.showLog(tag,"im apArray null");
                                                    }
                                                }

                                                if(imObject.has("ORBI"))
                                                {
                                                    JSONArray orbiArray = imObject.optJSONArray("ORBI");
                                                    if(orbiArray != null)
                                                    {
                                                        List<String> orbiList = new ArrayList<>();
                                                        for(int j = 0 ; j < orbiArray.length() ; j++)
                                                        {
                                                            orbiList.add(orbiArray.optString(j));
                                                        }
                                                        modalInfoMap.put("ORBI",orbiList);
                                                    }
                                                    else
                                                    {
                                                        NetgearUtils.showLog(tag,"lm orbiArray null");
                                                    }
                                                }
                                                if(imObject.has("BR"))
                                                {
                                                    JSONArray orbiArray = imObject.optJSONArray("BR");
                                                    if(orbiArray != null)
                                                    {
                                                        List<String> orbiList = new ArrayList<>();
                                                        for(int j = 0 ; j < orbiArray.length() ; j++)
                                                        {
                                                            orbiList.add(orbiArray.optString(j));
                                                        }
                                                        modalInfoMap.put("BR",orbiList);
                                                    }
                                                    else
                                                    {
                                                        NetgearUtils.showLog(tag,"lm orbiArray null");
                                                    }
                                                }
                                                // As with LM, IM is stored even when its inner map
                                                // is empty.
                                                supportedModelMap.put("IM",modalInfoMap);
                                            }
                                            else
                                            {
                                                NetgearUtils.showLog(tag,"lmObject null");
                                            }
                                        }
                                    }
                                    else
                                    {
                                        NetgearUtils.showLog(tag,"metaObject null");
                                    }
                                }
                                if(infoObject.has("timeStamp"))
                                {
                                    // Saved here and sent back as the lastUpdatedTime header on
                                    // the next postAPICall. optLong gives 0 for a non-numeric
                                    // value, and that 0 is stored too.
                                    long timeStamp = infoObject.optLong("timeStamp");
                                    dataManager.setLastUpdatedSupportedModelIcons(timeStamp);
                                }
                                if(infoObject.has("updatedModel"))
                                {
                                    // A non-array value reaches parseUpdatedModels as null and
                                    // changes nothing.
                                    JSONArray updatedModelArray = infoObject.optJSONArray("updatedModel");
                                    parseUpdatedModels(updatedModelArray);
                                }
                                if(infoObject.has("macSuppKey")) {
	                                // optInt gives 0 when macSuppKey is not a number, and that 0
	                                // is still stored.
	                                int macSuppKey = infoObject.optInt("macSuppKey");
	                                dataManager.setMacSupportedKey(macSuppKey);
                                }
                            }
                            else
                            {
                                NetgearUtils.showLog(tag,"infoObject null");
                            }
                        }
                    }
                    else
                    {
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,"",activity.getResources().getString(R.string.not_able_to_fetch_supported_models),activity.getResources().getString(R.string.ok),null,true);
                        NetgearUtils.showLog(tag,"modelInfoArray null");
                    }

                }

                // Each threshold is written only when its key is present, so a missing key leaves
                // any earlier stored value in place. A missing appRatingCriteria key is only
                // logged.
                if(response.has("appRatingCriteria"))
                {
                    JSONObject appRatingCriteriaJSON=response.optJSONObject("appRatingCriteria");
                    if(appRatingCriteriaJSON!=null){
                        if(appRatingCriteriaJSON.has("minAppLaunches")){
                            NetgearUtils.showLog(tag," Minimum Launch count : "+appRatingCriteriaJSON.optInt("minAppLaunches"));
                            dataManager.setMinRatingAppLaunchCount(appRatingCriteriaJSON.optInt("minAppLaunches"));
                        }
                        if(appRatingCriteriaJSON.has("minNoDays")){
                            NetgearUtils.showLog(tag," Minimum Launch Day : "+appRatingCriteriaJSON.optInt("minNoDays"));
                            dataManager.setMinRatingAppLaunchDay(appRatingCriteriaJSON.optInt("minNoDays"));
                        }
                    }
                }
                else
                {
                    NetgearUtils.showErrorLog(tag," APP_RATING_CRITERIA not found ");
                }
            }
            else
            {
                NetgearUtils.showLog(tag,"status false");
            }
        }
        else
        {
            NetgearUtils.showLog(tag,"response null");
        }

        // A null or empty map leaves previously saved model data unchanged.
        if(supportedModelMap != null && !supportedModelMap.isEmpty())
        {
            NetgearUtils.showLog(tag,"supportedModelMap.size(): "+supportedModelMap.size());
            // Every list put in the map is an ArrayList, the type the stored form is declared with.
            dataManager.setSupportedModelData((Map) supportedModelMap);
        }

        // Reached on every path through parseResponse, so a false status or a null response still
        // arrives as a success callback carrying false.
        listener.onSuccessOfResponse(status);
    }

    /**
     * Builds one SupportedFeatureModel per object element, skipping non-object elements and
     * setting each field only when its key exists. A present array replaces the stored list even
     * when it is empty, while a null array stores nothing.
     */
    private void parseSupportedFeatures(JSONArray suppFeaturesArray)
    {
        List<SupportedFeatureModel> supportedFeatureModelList = new ArrayList<>();
        if(suppFeaturesArray != null)
        {
            for(int j = 0 ; j < suppFeaturesArray.length() ; j++)
            {
                SupportedFeatureModel featureModel = new SupportedFeatureModel();
                JSONObject object = suppFeaturesArray.optJSONObject(j);
                if(object != null)
                {
                    if(object.has("featureId"))
                    {
                        featureModel.setFeatureId(object.optString("featureId"));
                    }
                    if(object.has("featureName"))
                    {
                        featureModel.setFeatureName(object.optString("featureName"));
                    }
                    if(object.has("status"))
                    {
                        featureModel.setStatus(object.optString("status"));
                    }
                    supportedFeatureModelList.add(featureModel);
                }
            }
            dataManager.setSupportedFeatureList(supportedFeatureModelList);

        }
    }

    /**
     * Merges this response's model-to-icon pairs into the stored map. Entries missing model or
     * icon, or with either empty, are skipped, and later pairs overwrite earlier ones. For
     * example, stored {A:x} plus [{model:B,icon:y},{model:A,icon:z}] saves {A:z, B:y}.
     */
    private void parseUpdatedModels(JSONArray updatedModelArray)
    {
        if(updatedModelArray != null && updatedModelArray.length() > 0)
        {
            Map<String,String> updatedModelMap = new HashMap<String,String>();
            // May be null when nothing was saved before; a new map is then created on the first
            // valid pair.
            Map<String,String> updatedHashMap = dataManager.getUpdatedHashMap();

            if(updatedHashMap != null)
            {
                NetgearUtils.showLog(tag," stored hash map size : "+updatedHashMap.size());
            }
            for(int i = 0 ; i < updatedModelArray.length() ; i++)
            {
                // optJSONObject gives null for a non-object element, so its model and icon stay
                // empty and the element is skipped.
                JSONObject updatedModelObj = updatedModelArray.optJSONObject(i);
                String strModelName = "";
                String strIconHex = "";
                if(updatedModelObj != null)
                {
                    if(updatedModelObj.has("model"))
                    {
                        strModelName = updatedModelObj.optString("model");
                    }

                    if(updatedModelObj.has("icon"))
                    {
                        strIconHex = updatedModelObj.optString("icon");
                    }
                }

                if(!TextUtils.isEmpty(strModelName) && !TextUtils.isEmpty(strIconHex))
                {
                    if (updatedHashMap == null)
                        updatedHashMap = new HashMap<>();

                    if (updatedHashMap.containsKey(strModelName))
                        updatedHashMap.put(strModelName, strIconHex);
                    else
                    {
                        updatedHashMap.put(strModelName, strIconHex);
                    }
                    updatedModelMap.put(strModelName, strIconHex);
                }
            }

            // updatedModelMap counts only pairs from this response, so a response with no valid
            // pair does not rewrite the stored map.
            if(updatedHashMap != null && !updatedHashMap.isEmpty() && !updatedModelMap.isEmpty())
            {
                NetgearUtils.showLog(tag," Updated Model Size: "+updatedModelMap.size()+" already stored model size : "+updatedHashMap.size());
                dataManager.setUpdatedModelData(updatedHashMap);
            }
        }
    }


    /**
     * The two separate try blocks let the request still be queued when the TLS setup throws.
     */
    public void postAPICall()
    {
        try
        {
            // init with three nulls uses the default key managers, trust managers and random
            // source. setDefaultSSLSocketFactory is static, so the wrapped factory becomes the
            // default for HttpsURLConnection instances created afterward anywhere in the process,
            // not only for this request.
            SSLContext sslcontext = SSLContext.getInstance("TLSv1.2");
            sslcontext.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3SocketFactory(sslcontext.getSocketFactory()));

        }
        catch (Exception ex)
        {
            NetgearUtils.showLog(tag,"print exception : " + ex.getMessage());
        }
        try
        {
            // No fields are put in the body; the request's inputs travel in the headers built
            // below.
            final JSONObject jsonObject = new JSONObject();

            NetgearUtils.showLog(tag,""+jsonObject);

            NetgearUtils.showLog(tag,"URL : " + AppConstants.WEBSERVICE_API_URL + "public/v1/models");
            // Leading or trailing whitespace in the joined URL is trimmed off before use.
            final String url = (AppConstants.WEBSERVICE_API_URL + "public/v1/models").trim();

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, jsonObject, response -> onResponse(response), error -> onError(error))

            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    // Built when Volley sends the request, so lastUpdatedTime is whatever
                    // getLastUpdatedSupportedModelIcons returns at that moment, a value that
                    // parseResponse updates from timeStamp.
                    Map<String, String> params = new HashMap<>();
                    params.put("apikey", JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE);
                    params.put("lastUpdatedTime",String.valueOf(dataManager.getLastUpdatedSupportedModelIcons()));
                    params.put("currentVer", "7.7.5");
                    params.put("platform", "ANDROID");
                    return params;
                }
            };

            // The request is queued under a fixed tag rather than its URL. Any exception below is
            // only logged, and the listener then never hears back.
            // 60 second timeout and no retries.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonObjReq, "get_supported_models_list_request_key");

        }
        catch (Exception ex)
        {
            NetgearUtils.showLog(tag,"print exception : " + ex.getMessage());
        }
    }
}
