/*
 * Reads Optimizely feature flags and JSON feature variables for billing screens. It does this
 * through one OptimizelyClient held in a static field, which every caller and instance shares.
 * Until setmOptimizelyClient stores a client, each check returns false and each lookup returns
 * null instead of failing. The static methods send an attribute map that getAttributes rebuilds on
 * every call, so they see the billing manager singleton's current values. The instance checks take
 * the caller's attributes or none.
 */
package com.torvilor.commonbillingsdk.optimizely;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.optimizely.ab.optimizelyjson.OptimizelyJSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingOptimizelyManager {

    /**
     * Public and static, so code anywhere can replace or read the client directly as well as
     * through the accessor pair at the end.
     */
    public static OptimizelyClient mOptimizelyClient;
    private String TAG = BillingOptimizelyManager.class.getSimpleName();
    private static final String APP_VERSION = "AppVersion";
    private static final String DEVICE_LANGUAGE = "DeviceLanguage";
    private static final String APP_VARIATION = "AppVariation";
    private static final String SERIAL_NUMBER = "Serial_Number";
    private static final String XID = "XCloudID";
    private static final String OS_TYPE = "OSType";
    private static final String OS_VERSION = "OSVersion";
    private static final String OS_TYPE_ANDROID = "Android";
    private static final String APP_ENV = "AppEnv";
    private static final String DEVICE_LANGUAGE_DEFAULT = "en";
    public static final String APP_ARMOR_AR_TOGGLE_POPUP_KEY = "app_armor_ar_toggle_popup";
    public static final String APP_PS_AR_TOGGLE_POPUP_KEY = "app_ps_ar_toggle_popup";
    public static final String AR_TOGGLE_POPUP_DATA = "Popup_Text_Control";
    public static final String EXPIRY_DATE_REPLACEMENT = "@EXPIRYDATE";


    /**
     * Log tag of this class
     */
    private static final String CLASS_NAME = "BillingOptimizelyManager";


    @NonNull
    public static Map<String,Object> getAttributes() {

        // A fresh map per call, so a caller that edits the returned map does not affect later
        // evaluations.
        Map<String,Object> attributesList = new HashMap<>();

        String language = NetgearBillingManager.getInstance().getmLocale();
        // A null locale falls back to "en", so the language attribute is never null; the other
        // values are stored as returned, null included.
        attributesList.put(DEVICE_LANGUAGE,(language==null ? DEVICE_LANGUAGE_DEFAULT :language));
        attributesList.put(APP_VARIATION, NetgearBillingManager.getInstance().getAppNameContext());
        attributesList.put(APP_VERSION, NetgearBillingManager.getInstance().getAppVersion());
        attributesList.put(OS_TYPE, OS_TYPE_ANDROID);
        // Stored as an Integer, the one non-string attribute here, e.g. 33 rather than "33".
        attributesList.put(OS_VERSION,Build.VERSION.SDK_INT);
        attributesList.put(SERIAL_NUMBER, NetgearBillingManager.getInstance().getDeviceSerialNo());
        attributesList.put(XID, NetgearBillingManager.getInstance().getxCloudId());
        attributesList.put(APP_ENV, NetgearBillingManager.getInstance().getEnvironmentVariable());
        BillingUtils.showLog("getAttributes : Optimizely attributes : "+ attributesList);
        return attributesList;
    }

    /**
     * Returns the variable as JSON text, or null when no client is set or getFeatureVarFromJson
     * gives null.
     */
    @Nullable
    public static String getFeatureVarJSON(@NonNull String experimentKey, @NonNull String variableKey, @NonNull String userId){
        BillingUtils.showLog(CLASS_NAME,"getFeatureVarJSON : expKey = "+ experimentKey + " strKey = "+ variableKey + " userId = "+userId);
        if (mOptimizelyClient != null) {
            OptimizelyJSON featureVariableJSON = getFeatureVarFromJson(experimentKey, variableKey, userId);
            if (featureVariableJSON != null) {
                return featureVariableJSON.toString();
            }
        }
        return null;
    }

    /**
     * Asks the client for one JSON variable of the given flag and user, passing the current
     * attributes; gives null when no client is set.
     */
    @Nullable
    public static OptimizelyJSON getFeatureVarFromJson(@NonNull String experimentKey, @NonNull String variableKey, @NonNull String userId){

        OptimizelyJSON featureVariableJSON = null;

        BillingUtils.showLog(CLASS_NAME,"getFeatureVarJson : expKey = "+ experimentKey + " strKey = "+ variableKey + " userId = "+userId);

        if(mOptimizelyClient!=null) {
            featureVariableJSON = mOptimizelyClient.getFeatureVariableJSON(experimentKey, variableKey, userId, getAttributes());
            BillingUtils.showLog(CLASS_NAME,"getFeatureVarJson : getFeatureVariableJSON = "+ featureVariableJSON);
        }else{
            BillingUtils.showLog(CLASS_NAME,"getFeatureVarJson : optimizelyClient is null, return featureVariableJSON null");
        }
        return  featureVariableJSON;
    }

    /**
     * True only when a client is set and it reports the Armor auto-renewal popup flag enabled for
     * this user and the current attributes; the && keeps a missing client from being dereferenced.
     */
    public static boolean isArmorAutoRenewalAlertEnabled(@NonNull String userId){
        //Checking whether the Armor auto-renewal toggle popup feature is enabled.
        boolean featureEnabled = mOptimizelyClient != null && mOptimizelyClient.isFeatureEnabled(APP_ARMOR_AR_TOGGLE_POPUP_KEY, userId, getAttributes());

        BillingUtils.showLog(CLASS_NAME,"isArmorAutoRenewalAlertEnabled : feature enabled = "+ featureEnabled);

        return featureEnabled;
    }

    /**
     * Same check as the Armor method, for the ProSupport popup flag.
     */
    public static boolean isPSAutoRenewalAlertEnabled(@NonNull String userId){
        //Checking whether the ProSupport auto-renewal toggle popup feature is enabled.
        boolean featureEnabled = mOptimizelyClient != null && mOptimizelyClient.isFeatureEnabled(APP_PS_AR_TOGGLE_POPUP_KEY, userId, getAttributes());

        BillingUtils.showLog(CLASS_NAME,"isPSAutoRenewalAlertEnabled : feature enabled = "+ featureEnabled);

        return featureEnabled;
    }

    /**
     * Uses the caller's string attribute map instead of getAttributes, and returns null rather
     * than an empty list when no client is set.
     */
    public List<String> fetchEnabledFeaturesList(String userId, Map<String,String> attributesList){
        List<String> enabledFeatureList = null;
        if(mOptimizelyClient != null){
            enabledFeatureList = mOptimizelyClient.getEnabledFeatures(userId, attributesList);
        }
        return enabledFeatureList;
    }

    /*
    * This method return true if the provided feature flag is active/enabled.
    */

    public boolean isFeatureEnabled(String insightFeatureKey, String userId) {
        //Checking whether the feature is enabled or not using featureKey.
        boolean featureEnabled = mOptimizelyClient != null && mOptimizelyClient.isFeatureEnabled(insightFeatureKey, userId);

        // Evaluated with the user id only, unlike the static checks above, so no attribute values
        // are sent.
        BillingUtils.showLog(CLASS_NAME,"isFeatureEnabled : feature "+ insightFeatureKey + " isEnabled = "+ featureEnabled);

        return featureEnabled;
    }

    /**
     * Same check using the caller's string attributes in place of getAttributes; unlike
     * isFeatureEnabled it writes no log line.
     */
    public boolean isFeaturesEnabled(String insightFeatureKey, String userId, Map<String,String> attributesList) {
        //Checking whether the feature is enabled or not using featureKey.
        boolean featureEnabled =  mOptimizelyClient != null && mOptimizelyClient.isFeatureEnabled(insightFeatureKey, userId, attributesList);

        return featureEnabled;
    }

    public static OptimizelyClient getmOptimizelyClient() {
        return mOptimizelyClient;
    }

    /**
     * An instance method that writes the static field, so setting it on any instance changes the
     * client for all instances and all static methods.
     */
    public void setmOptimizelyClient(OptimizelyClient optimizelyClient) {
        BillingOptimizelyManager.mOptimizelyClient = optimizelyClient;
    }



}
