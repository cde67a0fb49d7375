/*
 * Wraps one process-wide Optimizely client, held in a static field that an instance setter fills,
 * and answers feature-flag and feature-variable queries for a user. Most lookups attach the device
 * and app attributes built by getAttributes, return false or "" when no client has been set, and
 * turn any exception into that same default; getEnabledFeatures instead returns null without a
 * client and lets exceptions through.
 */
package com.torvilor.commonaccount.Optimizely;

import android.os.Build;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.util.Util;
import com.optimizely.ab.android.sdk.OptimizelyClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptimizelyManager {

    /**
     * Static and public, so every OptimizelyManager instance and any other class share, and can
     * replace, the same client; it is null until setmOptimizelyClient runs.
     */
    public static OptimizelyClient mOptimizelyClient;

    public void setmOptimizelyClient(OptimizelyClient optimizelyClient) {
        mOptimizelyClient = optimizelyClient;
    }

    /**
     * Builds a fresh map on each call, so the attributes reflect the current app state; OSVersion
     * is the numeric API level, e.g. 33, not a version name.
     */
    public static Map<String, Object> getAttributes() {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("DeviceLanguage", Util.getDeviceLanguage());
        attributes.put("AppEnv", CommonAccountManager.getInstance().getBuildEnvironment());
        attributes.put("AppVariation", CommonAccountManager.getInstance().getAppContextId());
        attributes.put("AppVersion", CommonAccountManager.getInstance().getAppVersion());
        attributes.put("OSType", "Android");
        attributes.put("OSVersion", Build.VERSION.SDK_INT);
        return attributes;
    }

    public static List<String> getEnabledFeatures(String UserId, Map<String, String> attributes) {
        if (mOptimizelyClient != null) {
            return mOptimizelyClient.getEnabledFeatures(UserId, attributes);
        }
        return null;
    }

    public static Boolean getFeatureVariableBoolean(String featureKey, String variableKey, String UserId) {
        boolean isEnable = false;
        try {
            if (mOptimizelyClient != null) {
                isEnable = mOptimizelyClient.getFeatureVariableBoolean(featureKey, variableKey, UserId, getAttributes());
            }

        } catch (Exception e) {
            isEnable = false;
        }

        return isEnable;
    }

    public static String getFeatureVariableString(String featureKey, String variableKey, String UserId) {
        String featureVariableString = "";
        try {
            if (mOptimizelyClient != null) {
                featureVariableString = mOptimizelyClient.getFeatureVariableString(featureKey, variableKey, UserId, getAttributes());
            }
        } catch (Exception e) {
            featureVariableString = "";
        }
        return featureVariableString;
    }

    public static Boolean isFeatureEnabled(String featureKey, String userId) {
        boolean isFeatureEnabled=false;
        try {
            if (mOptimizelyClient != null) {
                isFeatureEnabled= mOptimizelyClient.isFeatureEnabled(featureKey, userId, getAttributes());
            }
        } catch (Exception e) {
            isFeatureEnabled=false;
        }
        return isFeatureEnabled;
    }

    public static OptimizelyClient getmOptimizelyClient() {
        return mOptimizelyClient;
    }
    /**
     * Uses the caller's attribute map as is, with none of the defaults from getAttributes, so
     * targeting that depends on those keys sees only what the caller passed.
     */
    public static Boolean isFeatureEnabled(String featureKey, String userId, Map<String,String> attribute) {
        boolean isFeatureEnabled=false;
        try {
            if (mOptimizelyClient != null) {
                isFeatureEnabled= mOptimizelyClient.isFeatureEnabled(featureKey, userId, attribute);
            }
        } catch (Exception e) {
            isFeatureEnabled=false;
        }
        return isFeatureEnabled;
    }

}
