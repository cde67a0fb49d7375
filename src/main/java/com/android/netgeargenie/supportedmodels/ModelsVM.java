/*
 * Loads supported device models and features through the DataManager, writes the parsed results
 * back into it, and reports the outcome to a ModelsNavigator. callModelsApi starts the request,
 * and its reply goes to handleModelsResponse. That method passes the reply to the base class's
 * handleApiResponse and, on success, on to processModelsResponse. processModelsResponse parses
 * features, model metadata, icon updates, rating criteria and flags into DataManager setters, then
 * calls onPassModels. Failures reach onFailModels through notifyFailure, and a false status
 * flagged for retry sends the request again.
 */
package com.android.netgeargenie.supportedmodels;

import android.app.Application;
import android.text.TextUtils;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.SupportedFeatureModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelsVM extends BaseViewModelNew<ModelsNavigator> {

    /**
     * Simple name of the runtime class, used as the tag for every log call here.
     */
    private final String tag = this.getClass().getSimpleName();

    public ModelsVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * The first element of the failure data, cast to String, becomes the message. A null array
     * gives a null message.
     */
    void notifyFailure(Object... objects) {
        String errorMessage = null;
        if (objects != null) {
            errorMessage = (String) objects[0];
        }
        getNavigator().onFailModels(errorMessage);
    }

    /**
     * handleApiResponse receives the raw reply, its parsed ResponseModel and any error, and
     * chooses which listener callback runs.
     */
    private void handleModelsResponse(JSONObject responseObject, Throwable throwable) throws Exception {

        handleApiResponse(responseObject, ParsingUtils.parseResponseModel(responseObject), throwable, new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... data) {

                // Index 3 of the false-status data is read as a boolean retry flag. When it is
                // true, a whole new request is sent instead of reporting failure, and its reply
                // comes back through this same handler.
                boolean isHitAgain = (boolean) data[3];
                if (isHitAgain) {
                    callModelsApi();
                } else {
                    notifyFailure(data);
                }
            }

            @Override
            public void failureStatus(Object... data) {
                notifyFailure(data);
            }

            // Only the success path parses the body, and it parses the raw responseObject, not the
            // ResponseModel.
            @Override
            public void trueStatus(Object... data) {

                //parsing supported model data here
                processModelsResponse(responseObject);


            }
        });

    }

    /**
     * Copies minAppLaunches and minNoDays from the optional appRatingCriteria object into the
     * DataManager. Each key is written only when present, so an absent key leaves its stored value
     * alone. A present but non-numeric value reads as 0 through optInt. Example: {minAppLaunches:
     * 5} sets the launch count to 5 and keeps the day count.
     */
    private void parseAppRatingCriteria(JSONObject response){

        if (response.has("appRatingCriteria")){
            JSONObject ratingObject = response.optJSONObject("appRatingCriteria");
            // If appRatingCriteria exists but is not an object, optJSONObject gives null and
            // nothing is stored or logged.
            if (ratingObject!=null){
                if (ratingObject.has("minAppLaunches")){
                    NetgearUtils.showLog(tag, " Minimum Launch count : "+ratingObject.optInt("minAppLaunches"));
                    getDataManager().setMinRatingAppLaunchCount(ratingObject.optInt("minAppLaunches"));
                }

                if (ratingObject.has("minNoDays")){
                    NetgearUtils.showLog(tag, " Minimum Launch Day : "+ratingObject.optInt("minNoDays"));
                    getDataManager().setMinRatingAppLaunchDay(ratingObject.optInt("minNoDays"));
                }
            }
        }else {
            NetgearUtils.showErrorLog(tag, " APP_RATING_CRITERIA not found ");
        }


    }

    /**
     * Steps run in this order: features, then each modelInfo element, then rating criteria, then
     * the model map. The navigator is told last, after every write.
     */
    void processModelsResponse(JSONObject response){

        // A supportedFeatures value that is not an array reaches parseSupportedFeatures as null,
        // which stores an empty feature list.
        if (response.has("supportedFeatures")){
            JSONArray featureArray = response.optJSONArray("supportedFeatures");
            parseSupportedFeatures(featureArray);
        }

        if (response.has("modelInfo")) {

            JSONArray modelArray = response.optJSONArray("modelInfo");
            // Rating criteria and the model map are handled only inside this branch. A reply
            // without a non-empty modelInfo array leaves both as they were stored before.
            if (modelArray != null && modelArray.length() > 0) {
                // Declared outside the loop so the last map built survives to be stored after it.
                Map<String, Map<String, ArrayList<String>>> supportedModelMap = null;
                for(int i = 0; i < modelArray.length(); i++) {
                    JSONObject arrayObject = modelArray.optJSONObject(i);
                    if (arrayObject != null) {
                        if (arrayObject.has("meta")) {

                            // A new map is started for each element carrying meta. With several
                            // such elements, the map stored below is the one from the last of
                            // them.
                            supportedModelMap = new HashMap<>();
                            JSONObject metaObject = arrayObject.optJSONObject("meta");
                            // If meta is not an object, the map stays empty and the check below
                            // skips storing it.
                            if (metaObject != null) {

                                parseLmModels(metaObject, supportedModelMap);

                                parseImModels(metaObject, supportedModelMap);

                                parseSmartProModels(metaObject, supportedModelMap);

                            } else {
                                NetgearUtils.showLog(tag, "metaObject null");
                            }
                        }

                        // timeStamp, updatedModel and macSuppKey are read from every element. When
                        // several elements carry one, the last element's value is the final one
                        // written.
                        if (arrayObject.has("timeStamp")) {
                            getDataManager().setLastUpdatedSupportedModelIcons(arrayObject.optLong("timeStamp"));
                        }

                        if (arrayObject.has("updatedModel")){
                            JSONArray updateModelArray = arrayObject.optJSONArray("updatedModel");
                            storeUpdatedModels(updateModelArray);
                        }

                        if (arrayObject.has("macSuppKey")){
                            getDataManager().setMacSupportedKey(arrayObject.optInt("macSuppKey"));
                        }

                    } else {
                        NetgearUtils.showLog(tag, "infoObject null");
                    }
                }

                parseAppRatingCriteria(response);

                // An empty map is not written, which keeps the previously stored model data, for
                // example when meta held none of LM, IM or SMART_PRO.
                if (supportedModelMap !=null && !supportedModelMap.isEmpty()) {
                    NetgearUtils.showLog(tag, "supportedModelMap.size(): " + supportedModelMap.size());
                    getDataManager().setSupportedModelData(supportedModelMap);
                }

            }
        }

        // A missing or empty stored value is replaced with a fresh empty map, even after a reply
        // with no usable model data.
        if (getDataManager().getSupportedModelData() == null || getDataManager().getSupportedModelData().isEmpty()) {
            Map<String, Map<String, ArrayList<String>>> supportedModelMap = new HashMap<>();
            getDataManager().setSupportedModelData(supportedModelMap);
        }

        // Reached on every path through this method, including replies with none of the expected
        // keys.
        getNavigator().onPassModels();

    }

    /**
     * Adds an LM entry that maps SW and AP to lists of model names. LM is added whenever its value
     * is an object, even with neither key, giving an empty inner map. A key whose value is not an
     * array is logged and skipped. Example: LM {SW: [a, b]} yields LM -> {SW: [a, b]}.
     */
    private void parseLmModels(JSONObject metaObject, Map<String, Map<String, ArrayList<String>>> supportedModelMap) {

        if (metaObject.has("LM")) {
            Map<String, ArrayList<String>> missRouterMap = new HashMap<>();
            JSONObject lmObject = metaObject.optJSONObject("LM");
            if (lmObject != null) {

                if (lmObject.has("SW")) {
                    JSONArray lmSWArray = lmObject.optJSONArray("SW");
                    if (lmSWArray != null) {
                        ArrayList<String> lmSWArrayList = new ArrayList<>();
                        for (int j = 0; j < lmSWArray.length(); j++) {
                            // optString turns a non-string entry into text, so a number 123 is
                            // stored as 123.
                            lmSWArrayList.add(lmSWArray.optString(j));
                        }
                        missRouterMap.put("SW", lmSWArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "lm swArray null");
                    }
                }

                if (lmObject.has("AP")) {
                    JSONArray lmAPArray = lmObject.optJSONArray("AP");
                    if (lmAPArray != null) {
                        ArrayList<String> lmAPArrayList = new ArrayList<>();
                        for (int k = 0; k < lmAPArray.length(); k++) {
                            lmAPArrayList.add(lmAPArray.optString(k));
                        }
                        missRouterMap.put("AP", lmAPArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "lm apArray null");
                    }
                }

                supportedModelMap.put("LM", missRouterMap);

            } else {
                NetgearUtils.showLog(tag, "lmObject null");
            }
        }
    }

    /**
     * Follows the same pattern as parseLmModels for the IM entry, but with up to seven lists: SW,
     * AP, ORBI, BR, PR, airBridge and MHS. Each list is stored under its JSON key name.
     */
    private void parseImModels(JSONObject metaObject, Map<String, Map<String, ArrayList<String>>> supportedModelMap) {

        if (metaObject.has("IM")) {
            Map<String, ArrayList<String>> missRouterMap = new HashMap<>();
            JSONObject imObject = metaObject.optJSONObject("IM");
            if (imObject != null) {

                if (imObject.has("SW")) {
                    JSONArray imSWArray = imObject.optJSONArray("SW");
                    if (imSWArray != null) {
                        ArrayList<String> imSWArrayList = new ArrayList<>();
                        for (int j = 0; j < imSWArray.length(); j++) {
                            imSWArrayList.add(imSWArray.optString(j));
                        }
                        missRouterMap.put("SW", imSWArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "im swArray null");
                    }
                }

                if (imObject.has("AP")) {
                    JSONArray imAPArray = imObject.optJSONArray("AP");
                    if (imAPArray != null) {
                        ArrayList<String> imAPArrayList = new ArrayList<>();
                        for (int k = 0; k < imAPArray.length(); k++) {
                            imAPArrayList.add(imAPArray.optString(k));
                        }
                        missRouterMap.put("AP", imAPArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "im apArray null");
                    }
                }

                if (imObject.has("ORBI")) {
                    JSONArray imOrbiArray = imObject.optJSONArray("ORBI");
                    if (imOrbiArray != null) {
                        ArrayList<String> lmOrbiArrayList = new ArrayList<>();
                        for (int l = 0; l < imOrbiArray.length(); l++) {
                            lmOrbiArrayList.add(imOrbiArray.optString(l));
                        }
                        missRouterMap.put("ORBI", lmOrbiArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "lm orbiArray null");
                    }
                }

                if (imObject.has("BR")) {
                    JSONArray imBRArray = imObject.optJSONArray("BR");
                    if (imBRArray != null) {
                        ArrayList<String> lmBRArrayList = new ArrayList<>();
                        for (int l = 0; l < imBRArray.length(); l++) {
                            lmBRArrayList.add(imBRArray.optString(l));
                        }
                        missRouterMap.put("BR", lmBRArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "lm BRArray null");
                    }
                }
                if (imObject.has("PR")) {
                    JSONArray imPRArray = imObject.optJSONArray("PR");
                    if (imPRArray != null) {
                        ArrayList<String> lmPRArrayList = new ArrayList<>();
                        for (int l = 0; l < imPRArray.length(); l++) {
                            lmPRArrayList.add(imPRArray.optString(l));
                        }
                        missRouterMap.put("PR", lmPRArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "IM PR Array null");
                    }
                }

                if (imObject.has("airBridge")) {
                    JSONArray imPRArray = imObject.optJSONArray("airBridge");
                    if (imPRArray != null) {
                        ArrayList<String> lmPRArrayList = new ArrayList<>();
                        for (int l = 0; l < imPRArray.length(); l++) {
                            lmPRArrayList.add(imPRArray.optString(l));
                        }
                        missRouterMap.put("airBridge", lmPRArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "IM AirBridge Array null");
                    }
                }

                if (imObject.has("MHS")) {
                    JSONArray mhsArray = imObject.optJSONArray("MHS");
                    if (mhsArray != null) {
                        ArrayList<String> lmMHSArrayList = new ArrayList<>();
                        for (int l = 0; l < mhsArray.length(); l++) {
                            lmMHSArrayList.add(mhsArray.optString(l));
                        }
                        missRouterMap.put("MHS", lmMHSArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "IM MHS Array null");
                    }
                }
                // Added even when no list key matched, in which case IM maps to an empty inner
                // map.
                supportedModelMap.put("IM", missRouterMap);

            } else {
                NetgearUtils.showLog(tag, "lmObject is null");
            }
        }
    }

    /**
     * SMART_PRO carries only an SW list; any other keys inside it are ignored.
     */
    private void parseSmartProModels(JSONObject metaObject, Map<String, Map<String, ArrayList<String>>> supportedModelMap) {

        if (metaObject.has("SMART_PRO")) {
            Map<String, ArrayList<String>> missRouterMap = new HashMap<>();
            JSONObject smartObject = metaObject.optJSONObject("SMART_PRO");
            if (smartObject != null) {

                if (smartObject.has("SW")) {
                    JSONArray imSWArray = smartObject.optJSONArray("SW");
                    if (imSWArray != null) {
                        ArrayList<String> imSWArrayList = new ArrayList<>();
                        for (int j = 0; j < imSWArray.length(); j++) {
                            imSWArrayList.add(imSWArray.optString(j));
                        }
                        missRouterMap.put("SW", imSWArrayList);
                    } else {
                        NetgearUtils.showLog(tag, "smart sw Array null");
                    }
                }

                supportedModelMap.put("SMART_PRO", missRouterMap);

            } else {
                NetgearUtils.showLog(tag, "lmObject maybe null");
            }
        }
    }

    /**
     * Builds a new feature list and always replaces the stored one. A null featureArray stores an
     * empty list. Non-object entries are skipped, and an object missing a key still adds a model
     * with that field unset. Example: [{featureId: 7}, 5] stores one model with featureId 7 as
     * text and no name or status.
     */
    private void parseSupportedFeatures(JSONArray featureArray) {

        List<SupportedFeatureModel> supportedFeatureList = new ArrayList<>();

        if(featureArray!=null) {

            for (int i = 0; i < featureArray.length(); i++) {

                SupportedFeatureModel model = new SupportedFeatureModel();

                JSONObject object = featureArray.optJSONObject(i);

                if (object != null) {

                    if (object.has("featureId")) {
                        model.setFeatureId(object.optString("featureId"));
                    }

                    if (object.has("featureName")) {
                        model.setFeatureName(object.optString("featureName"));
                    }

                    if (object.has("status")) {
                        model.setStatus(object.optString("status"));
                    }

                    supportedFeatureList.add(model);
                }
            }
        }

        getDataManager().setSupportedFeatureList(supportedFeatureList);
    }

    /**
     * Merges model-to-icon pairs into the map from getUpdatedHashMap and saves the result. Entries
     * without both a non-empty model and a non-empty icon are ignored. Example: stored {A: x} with
     * entries {model A, icon y} and {model B} gives {A: y}; one valid pair arrived, so the map is
     * saved.
     */
    private void storeUpdatedModels(JSONArray updateModelArray){

        if (updateModelArray!=null && updateModelArray.length()>0){

            // Holds only the pairs from this reply. It decides whether anything is saved and feeds
            // the log line.
            Map<String,String> storedModelMap = new HashMap<>();

            Map<String,String> updatedHashMap = getDataManager().getUpdatedHashMap();
            if (updatedHashMap!=null){
                NetgearUtils.showLog(tag, " stored hash map size : "+updatedHashMap.size());
            }

            for (int i=0;i<updateModelArray.length();i++){

                String model = "";
                String icon = "";
                JSONObject object = updateModelArray.optJSONObject(i);
                if (object!=null){
                    if (object.has("model")){
                        model = object.optString("model");
                    }

                    if (object.has("icon")){
                        icon = object.optString("icon");
                    }
                }

                if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(icon)){

                    // Created only when needed, so a null stored map is replaced only when at
                    // least one valid pair arrives.
                    if (updatedHashMap==null){
                        updatedHashMap = new HashMap<>();
                    }

                    if (updatedHashMap.containsKey(model)){
                       updatedHashMap.put(model,icon);
                    }else {
                        updatedHashMap.put(model,icon);
                    }

                    storedModelMap.put(model,icon);
                }

            }

            if (updatedHashMap!=null && !updatedHashMap.isEmpty()){
                // Saving happens only when this reply supplied a valid pair, so a list of invalid
                // entries leaves the store unchanged.
                if (!storedModelMap.isEmpty()){
                    NetgearUtils.showLog(tag," Updated Model Size: "+storedModelMap.size()+
                            " already stored model size : "+updatedHashMap.size());
                    getDataManager().setUpdatedModelData(updatedHashMap);
                }
            }


        }

    }

    /**
     * Runs the request on a new thread and delivers the result on the UI scheduler, so
     * handleModelsResponse and the navigator callbacks run there. The result and the error arrive
     * together in one callback, and handleApiResponse sorts out which one is set. Each call,
     * including retries from falseStatus, adds another subscription to the base class's composite
     * disposable.
     */
    public void callModelsApi() {

        ModelsVM instanceRedirect = this;

        //to get Model list
        getCompositeDisposable().add(getDataManager().getSupportedModels()
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((responseObject, throwable) -> {

                    instanceRedirect.handleModelsResponse(responseObject, throwable);
                }));
    }
}
