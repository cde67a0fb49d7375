/*
 * Holds one experiment key and user id and reads that experiment's variables through
 * BillingOptimizelyManager. Gson turns the variables' JSON text into the Armor or ProSupport popup
 * models. The protected helpers let code choose a value from Optimizely when it is non-empty and a
 * default otherwise.
 */
package com.torvilor.commonbillingsdk.optimizely;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.model.ArmorAutoToggleModel;
import com.torvilor.commonbillingsdk.model.ProSupportARToggleModel;

public class OptimizelyExp {

    /**
     * Log tag of this class
     */
    private static final String CLASS_NAME = "OptimizelyExp";

    private final String expKey;
    private final String userId;

    public OptimizelyExp(@NonNull String experimentKey, @NonNull String userId){
        this.expKey = experimentKey;
        this.userId = userId;
    }

    protected ArmorAutoToggleModel getArmorToggleModel(String json){

        // Four empty strings are returned when the JSON is null or empty, so callers get a model
        // rather than null in that case.
        ArmorAutoToggleModel model = new ArmorAutoToggleModel("", "","","");

        if(TextUtils.isEmpty(json)) {
            BillingUtils.showLog(CLASS_NAME, "getArmorToggleModel json is null or empty");
            return model;
        }

        Gson gson = new Gson();
        model = gson.fromJson(json, ArmorAutoToggleModel.class);

        return model;
    }

    protected ProSupportARToggleModel getProSupportToggleModel(String json){

        ProSupportARToggleModel model = new ProSupportARToggleModel("", "","","");

        if(TextUtils.isEmpty(json)) {
            BillingUtils.showLog(CLASS_NAME, "getProSupportToggleModel json is null or empty");
            return model;
        }
        Gson gson = new Gson();
        model = gson.fromJson(json, ProSupportARToggleModel.class);
        BillingUtils.showLog(CLASS_NAME, "getProSupportToggleModel: proSupportARToggleModel = "+model);
        return model;
    }

    /**
     * Null when no client is set or the variable has no JSON, so the result can go straight into
     * the model parsers, which treat null as empty.
     */
    protected String getFeatureVariableJSON(String key){

        return BillingOptimizelyManager.getFeatureVarJSON(expKey, key, userId);
    }

    /**
     * Example: ("", "Renew") and (null, "Renew") both give "Renew", while ("Off", "Renew") gives
     * "Off".
     */
    protected String updateValue(String fromOptimizely, String defaultValue ){

        if(!TextUtils.isEmpty(fromOptimizely)){
            return fromOptimizely;
        }

        return defaultValue;
    }

}
