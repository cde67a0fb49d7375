/*
 * Stores the app's session state, account and subscription values, server addresses, sync
 * timestamps and cached device-model catalogs in one encrypted SharedPreferences file. The
 * constructor derives a password from the package name and the device's ANDROID_ID and opens the
 * store through SecurePreferences. All later reads go through that store, and all writes go
 * through one editor that is created once and shared. Scalars are stored under fixed string keys
 * and read back with per-key defaults. Lists and maps are turned into Gson JSON strings. A few
 * setters also start a monitoring timer or update static AppConstants fields.
 */
package com.android.netgeargenie.data.local.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.appcontroller.ApplicationForeground;
import com.android.netgeargenie.br.commonclasses.BrModelInfo;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.MapWrapper;
import com.android.netgeargenie.di.customannotations.PreferenceInfo;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.OrbiProModelInfo;
import com.android.netgeargenie.models.SubscriptionUserPlan;
import com.android.netgeargenie.models.SuppSwPortsSpeeds;
import com.android.netgeargenie.models.SupportedFeatureModel;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.wacvlansupport.ApModelInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.securepreferences.SecurePreferences;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AppPreferenceHelper implements PreferencesHelper
{
    /**
     * Used only as the log tag for the NetgearUtils.showLog calls below.
     */
    private static final String TAG = AppPreferenceHelper.class.getSimpleName();
    /**
     * The encrypted store that every getter reads. It is assigned once in the constructor and
     * never replaced.
     */
    private final SharedPreferences preferences;
    /**
     * Every setter reuses this one editor instead of calling edit() each time. Puts stay pending
     * on it until the next commit(), whichever method calls it. So a batch such as logoutUser
     * lands as one write.
     */
    private final SharedPreferences.Editor editor;

    /**
     * Builds the store password as Base64(UTF-8(packageName + ANDROID_ID)). For package "a.b" and
     * ID "x1", the string "a.bx1" is encoded. Base64.DEFAULT adds a trailing line break, and that
     * break is part of the password.
     */
    @Inject
    public AppPreferenceHelper(Context context, @PreferenceInfo String prefFileName)
    {
        String mAndroidID;
        String mEncoded;
        // If ANDROID_ID comes back null, Java string concatenation on the next line appends the
        // text "null" rather than throwing.
        mAndroidID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String mPackageName = context.getPackageName();
        // The package name goes first, so two apps on the same device get different passwords.
        mAndroidID = mPackageName + mAndroidID;
        byte[] bytes = mAndroidID.getBytes(StandardCharsets.UTF_8);
        mEncoded = Base64.encodeToString(bytes, Base64.DEFAULT);
        // prefFileName picks the file, and mEncoded is the password SecurePreferences uses for its
        // entries. If the package name or ANDROID_ID changes, the password changes too. Entries
        // written under the old password are then not readable with the new one.
        preferences = new SecurePreferences(context, mEncoded, prefFileName);
        editor = preferences.edit();


    }

    @Override
    public void setAccessToken(String accessToken)
    {
        // commit() writes to disk on the calling thread, and its boolean result is ignored. Each
        // write path in this class ends the same way.
        editor.putString("token", accessToken).commit();
    }

    @Override
    public String getAccessToken()
    {
        // The default is null here, while most string getters fall back to an empty string.
        // Callers must null-check the token.
        return preferences.getString("token", null);
    }

    @Override
    public void setAccountID(String accountID)
    {
        editor.putString("account_id", accountID).commit();
    }

    @Override
    public String getAccountID()
    {
        return preferences.getString("account_id", "");
    }

    @Override
    public void setNetworkID(String networkID)
    {
        editor.putString("network_id", networkID).commit();
        // The new id is committed first and the rapid-monitoring timer is started after. The timer
        // starts only when AppController has an instance with a context. Calls made before that
        // point just store the id.
        if (AppController.getInstance() != null && AppController.getInstance().getApplicationContext() != null)
            ApplicationForeground.get().startRapidMonitoringAPITimer();
    }

    @Override
    public String getNetworkID()
    {
        return preferences.getString("network_id", "");
    }

    @Override
    public void setUserRole(String role)
    {
        editor.putString("USER_ROLE", role).commit();
    }

    @Override
    public String getUserRole()
    {
        // Returns "4" when no role has been stored yet.
        return preferences.getString("USER_ROLE", "4");
    }

    @Override
    public boolean isLoggedIn()
    {
        boolean isLogin = false;
        // SharedPreferences getters throw ClassCastException when the key holds a value of another
        // type. Guarded getters like this one turn that into the fallback value instead of
        // crashing.
        try
        {
            isLogin = preferences.getBoolean("IsLoggedIn", false);
        }
        catch (ClassCastException e)
        {
            isLogin = false;
        }
        return isLogin;
    }

    @Override
    public void setLoggedIn(boolean isloggedin)
    {
        editor.putBoolean("IsLoggedIn", isloggedin).commit();
    }

    @Override
    public boolean isIntroPlayedOnFirstLaunch()
    {
        boolean isPlayed = false;
        try
        {
            isPlayed = preferences.getBoolean("intro_play_on_first_launch", false);
        }
        catch (ClassCastException e)
        {
            isPlayed = false;
        }
        return isPlayed;
    }

    @Override
    public void setIntroPlayedOnFirstLaunch(boolean isPlayed)
    {
        editor.putBoolean("intro_play_on_first_launch", isPlayed).commit();

    }

    @Override
    public void setShowBanner(boolean isShow)
    {
        editor.putBoolean("IsShowBanner", isShow).commit();

    }

    @Override
    public boolean isShowBanner()
    {
        // An absent key yields true. A value of the wrong type yields false, from the catch
        // branch.
        boolean isShowBanner = true;
        try
        {
            isShowBanner = preferences.getBoolean("IsShowBanner", true);
        }
        catch (ClassCastException e)
        {
            isShowBanner = false;
        }
        return isShowBanner;
    }

    @Override
    public void logoutUser()
    {
        // The three puts are applied together by the single commit() below. After it,
        // getAccessToken returns null and isLoggedIn returns false.
        editor.putBoolean("IsLoggedIn", false);
        // notFreshUser is written here only. No getter in this class reads it.
        editor.putBoolean("notFreshUser", true);
        editor.putString("token", null);
        editor.commit();
    }

    @Override
    public void setAppLaunchCount(int mCount)
    {
        // The count is kept under the key "LoginCount". getAppLaunchCount reads that same key.
        editor.putInt("LoginCount", mCount).commit();
    }

    @Override
    public int getAppLaunchCount()
    {
        // Returns 0 both before the first setAppLaunchCount and when the stored value is not an
        // int.
        int loginCount = 0;
        try
        {
            loginCount = preferences.getInt("LoginCount", 0);
        }
        catch (ClassCastException e)
        {
            loginCount = 0;
        }
        return loginCount;
    }

    @Override
    public long getFirstLoginTime()
    {
        long firstLoginTime = 0;
        try
        {
            // The value is stored as a long with 0 meaning unset. Callers should treat 0 as "no
            // first login recorded".
            firstLoginTime = preferences.getLong("First_login_time", 0);
        }
        catch (ClassCastException e)
        {
            firstLoginTime = 0;
        }
        return firstLoginTime;
    }

    @Override
    public void setFirstLoginTime(long firstLoginTime)
    {
        editor.putLong("First_login_time", firstLoginTime).commit();
    }

    @Override
    public void setAlreadyRatedApp(boolean isAlreadyRated)
    {
        editor.putBoolean("Is_already_app_rated", isAlreadyRated).commit();
    }

    @Override
    public boolean getAlreadyRatedApp()
    {
        boolean isAlreadyRated = false;
        try
        {
            isAlreadyRated = preferences.getBoolean("Is_already_app_rated", false);
        }
        catch (ClassCastException e)
        {
            isAlreadyRated = false;
        }
        return isAlreadyRated;
    }

    @Override
    public int getMinRatingAppLaunchCount()
    {
        // Falls back to 3 both when the key is absent and when it has the wrong type. The same
        // holds for getMinRatingAppLaunchDay.
        int launchCount = 3;
        try
        {
            launchCount = preferences.getInt("key_min_app_launch_for_review", 3);
        }
        catch (ClassCastException e)
        {
            launchCount = 3;
        }
        return launchCount;
    }

    @Override
    public void setMinRatingAppLaunchCount(int launchCount)
    {
        editor.putInt("key_min_app_launch_for_review", launchCount).commit();
    }

    @Override
    public int getMinRatingAppLaunchDay()
    {
        int loggedDay = 3;
        try
        {
            loggedDay = preferences.getInt("min_logged_day_for_app_review", 3);
        }
        catch (ClassCastException e)
        {
            loggedDay = 3;
        }
        return loggedDay;
    }

    @Override
    public void setMinRatingAppLaunchDay(int loggedDay)
    {
        editor.putInt("min_logged_day_for_app_review", loggedDay).commit();
    }

    @Override
    public String getCustomerUserId()
    {
        return preferences.getString("key_customer_user_id", "");
    }

    @Override
    public void setCustomerUserID(String customerUserId)
    {
        editor.putString("key_customer_user_id", customerUserId).commit();
    }

    /*
    Stores the user's account access level type.
     */
    @Override
    public void setUserAccessType(String accesstype)
    {
        editor.putString("ACCESS_TYPE", accesstype).commit();

    }

    @Override
    public String getUserAccessType()
    {
        // Returns "2" when no access type has been stored.
        return preferences.getString("ACCESS_TYPE", "2");
    }

    @Override
    public void setTotalDevices(int totalDevices) {
        editor.putInt("total_devices", totalDevices).commit();
    }

    @Override
    public int getTotalDevices()
    {
        // The key "total_devices" is also written by setUserSubscriptionPlan. The last writer
        // wins.
        int totalDevices = 0;
        try
        {
            totalDevices = preferences.getInt("total_devices", 0);
        }
        catch (ClassCastException e)
        {
            totalDevices = 0;
        }
        return totalDevices;
    }

    @Override
    public void setPremiumTrialBannerDisabled(boolean premiumBannerDisabled)
    {
        editor.putBoolean("closePremiumTrialBanner", premiumBannerDisabled).commit();
    }

    @Override
    public boolean isPremiumTrialBannerDisabled()
    {
        // Unlike the guarded getters, this read has no ClassCastException catch, so a wrong-typed
        // value is thrown to the caller.
        return preferences.getBoolean("closePremiumTrialBanner", false);
    }

    @Override
    public void setPrimaryPlanId(String primaryPlanId)
    {
        editor.putString("primary_plan_id", primaryPlanId).commit();
    }

    @Override
    public void setSecondaryPlanId(String planId) {
        editor.putString("secondary_plan_id", planId).commit();
    }

    @Override
    public String getSecondaryPlanId() {
        return preferences.getString("secondary_plan_id", "");
    }

    @Override
    public String getPrimaryPlanId() {
        return preferences.getString("primary_plan_id", "");
    }

    @Override
    public long getExpiryDate() {
        long expiryDate = 0;
        try
        {
            // Filled by setUserSubscriptionPlan from the plan's end date. There is no separate
            // setter for this key here.
            expiryDate = preferences.getLong("Expire_date", 0);
        }
        catch (ClassCastException e)
        {
            expiryDate = 0;
        }
        return expiryDate;
    }

    @Override
    public void setUserSubscriptionPlan(SubscriptionUserPlan subscriptionPlanDetail) {
        // A null plan is ignored, and nothing is written or committed.
        if (subscriptionPlanDetail != null) {
            // Overwrites the same key that setPrimaryPlanId uses.
            editor.putString("primary_plan_id", subscriptionPlanDetail.getPlanId());
            editor.putString("plan_name", subscriptionPlanDetail.getPlanName());
            editor.putLong("Expire_date", subscriptionPlanDetail.getEndDate());
            // Plans whose type equals "InsightTrial" (case-insensitive) skip this block.
            // device_credits then keeps whatever was stored before.
            if (!subscriptionPlanDetail.getPlanType().equalsIgnoreCase("InsightTrial")) {
                // Plan status 2 copies the device count into device_credits. Any other status
                // resets it to 0. For example, status "2" with devices "10" stores 10, while
                // status "1" stores 0.
                if (NetgearUtils.convertStringToInt(subscriptionPlanDetail.getPlanStatus()) == 2) {
                    editor.putInt("device_credits", NetgearUtils.convertStringToInt(subscriptionPlanDetail.getDevices()));
                } else {
                    editor.putInt("device_credits", 0);
                }
            }
            // These three ints are converted with NetgearUtils.convertStringToInt.
            editor.putInt("total_devices", NetgearUtils.convertStringToInt(subscriptionPlanDetail.getTotalDevices()));
            editor.putInt("billing_frequency", NetgearUtils.convertStringToInt(subscriptionPlanDetail.getFrequency()));
            editor.putInt("plan_status", NetgearUtils.convertStringToInt(subscriptionPlanDetail.getPlanStatus()));
            // One commit applies every put above, so readers see the whole plan update or none of
            // it.
            editor.commit();
        }
    }

    @Override
    public int getDeviceCredits()
    {
        int deviceCredits = 0;
        try
        {
            // Shared with setDeviceCredits and with setUserSubscriptionPlan. Whichever writes last
            // decides the value.
            deviceCredits = preferences.getInt("device_credits", 0);
        }
        catch (ClassCastException e)
        {
            deviceCredits = 0;
        }
        return deviceCredits;
    }

    @Override
    public void setDeviceCredits(int deviceCredits) {
        editor.putInt("device_credits", deviceCredits).commit();
    }

    @Override
    public String getPlanName()
    {
        return  preferences.getString("plan_name", "");
    }

    @Override
    public void clearUserDetails() {
        // Clears the selected network name and the network id in one commit. Unlike setNetworkID,
        // this does not touch the monitoring timer.
        editor.putString("key_current_selected_network", null);
        editor.putString("network_id", null);
        editor.commit();
    }

    @Override
    public String getCurrentSelectedNetwork() {
        return  preferences.getString("key_current_selected_network", "");
    }

    @Override
    public void setCurrentSelectedNetwork(String currentSelectedNetwork) {
        editor.putString("key_current_selected_network", currentSelectedNetwork);
        editor.commit();
    }

    @Override
    public void setSuppSpeedList(List<SuppSwPortsSpeeds> suppSpeedList) {
        // The whole list is stored as one JSON string. A null list becomes the JSON text "null",
        // which reads back as null.
        editor.putString("keySupportedSpeed", new Gson().toJson(suppSpeedList));
        editor.commit();
    }

    @Override
    public List<SuppSwPortsSpeeds> getSuppSpeedList() {
        Gson gson = new Gson();
        // Before the first save the stored string is empty, and Gson.fromJson then returns null
        // rather than an empty list.
        String json = preferences.getString("keySupportedSpeed", "");
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // drop. Without it Gson would not know to build SuppSwPortsSpeeds items.
        Type type = new TypeToken<ArrayList<SuppSwPortsSpeeds>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void setAlcProductUrl(String alcProductUrl) {
        editor.putString("alc_payment_pages_url", alcProductUrl);
        editor.commit();
    }

    @Override
    public String getAlcProductsUrl() {
        return preferences.getString("alc_payment_pages_url", "https://billing.vendor.example");
    }

    @Override
    public String getOneCloudPaymentUrl() {
        return preferences.getString("one_cloud_base_url_payments", "https://www.testUrl.com/");
    }

    @Override
    public void setUserOneCloudID(String id) {
        editor.putString("KEY_ID", id).commit();
    }

    @Override
    public String getUserOneCloudID() {
        return preferences.getString("KEY_ID", "");
    }

    @Override
    public void setOneCloudPaymentUrl(String onePaymentUrl) {
        editor.putString("one_cloud_base_url_payments", onePaymentUrl);
        editor.commit();
    }

    @Override
    public int getNetworkCount() {
        int networkCount = 0;
        try {
            networkCount = preferences.getInt("totalNetworks", 0);
        } catch (ClassCastException e) {
            networkCount = 0;
        }
        return networkCount;
    }

    @Override
    public void setNetworkCount(int networkCount) {
        editor.putInt("totalNetworks", networkCount).commit();
    }

    @Override
    public boolean isCountryUnSupportedPopupNeedToShow() {
        boolean isCountryUnSupported = false;
        try {
            // Absent means true, so the popup is shown. A wrong-typed value gives false. The key
            // is written by setCountrySupportedPopupNeedToShow below, despite the different method
            // name.
            isCountryUnSupported = preferences.getBoolean("country_un_supported_popup", true);
        } catch (ClassCastException e) {
            isCountryUnSupported = false;
        }
        return isCountryUnSupported;
    }

    @Override
    public void setCountrySupportedPopupNeedToShow(boolean status) {
        editor.putBoolean("country_un_supported_popup", status).commit();
    }

    @Override
    public long getLastUpdatedSupportedModelIcons() {
        long lastUpdated = 0;
        try {
            // A long timestamp where 0 means no update has been recorded yet.
            lastUpdated = preferences.getLong("last_updated_time", 0);
        } catch (ClassCastException e) {
            lastUpdated = 0;
        }
        return lastUpdated;
    }

    @Override
    public void setLastUpdatedSupportedModelIcons(long timeStamp) {
        editor.putLong("last_updated_time", timeStamp).commit();
    }

    @Override
    public void setSwitchModelList(List<SwitchModel> switchModelList) {
        Gson gson = new Gson();
        editor.putString("key_switch_model_list", gson.toJson(switchModelList));
        editor.commit();

    }

    @Override
    public List<SwitchModel> getSwitchModelList() {
        Gson gson = new Gson();
        // Returns null when no switch list has been saved yet, like the other list getters that
        // use Gson.
        String json = preferences.getString("key_switch_model_list", "");
        Type type = new TypeToken<ArrayList<SwitchModel>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        NetgearUtils.showLog(TAG," Set Device Token : "+deviceToken);
        editor.putString("deviceToken", deviceToken);
        editor.commit();
    }

    @Override
    public String getDeviceToken()
    {
        NetgearUtils.showLog(TAG," Get Device Token : "+preferences.getString("deviceToken", ""));
        // Returns an empty string when no token has been stored.
        return preferences.getString("deviceToken", "");
    }

    @Override
    public void setDeviceTokenNew(String deviceTokenNew) {
        NetgearUtils.showLog(TAG," Set new Device Token : "+deviceTokenNew);
        editor.putString("deviceTokenNew", deviceTokenNew);
        editor.commit();
    }
    @Override
    public String getDeviceTokenNew()
    {
        NetgearUtils.showLog(TAG," Get new Device Token : "+preferences.getString("deviceTokenNew", ""));
        return preferences.getString("deviceTokenNew", "");
    }

    @Override
    public void setOrganizationID(String organizationId) {
        editor.putString("organization_id", organizationId);
        editor.commit();
    }

    @Override
    public String getOrganizationID() {
        return preferences.getString("organization_id","");
    }

    @Override
    public void setCurrentSelectedOrganization(String organizationName) {
        editor.putString("key_current_selected_organization", organizationName);
        editor.commit();
    }

    @Override
    public String getCurrentSelectedOrganization() {
        return preferences.getString("key_current_selected_organization","");
    }

    @Override
    public String getNotficationLastCalledTime() {
        return preferences.getString("lastNotiLstUpdate", "");
    }

    @Override
    public void setNotficationLastCalledTime(String lastCalledTime) {
        editor.putString("lastNotiLstUpdate", lastCalledTime);
        editor.commit();
    }

    @Override
    public String getDeviceNotificationLastCalledTime() {
        return preferences.getString("deviceLastNotiLstUpdate", "");
    }

    @Override
    public void setDeviceNotificationLastCalledTime(String lastCalledTime) {
        editor.putString("deviceLastNotiLstUpdate", lastCalledTime);
        editor.commit();
    }

    @Override
    public String getWebserviceApiUrl() {
        return preferences.getString("webservice_api_url", "https://api.vendor.example/appcom/");
    }

    @Override
    public void setWebserviceApiUrl(String apiUrl) {
        // Updates the static AppConstants field first, so code reading it sees the new address at
        // once. The value is then persisted so getWebserviceApiUrl returns it after restart.
        AppConstants.WEBSERVICE_API_URL = apiUrl;
        editor.putString("webservice_api_url", apiUrl);
        editor.commit();
    }

    @Override
    public String getWebServiceApiUrlMHS() {
        return preferences.getString("webservice_api_url_mhs", "https://api.vendor.example/appmhs/");
    }

    @Override
    public void setWebServiceApiUrlMHS(String serviceMhsUrl) {
        // Same two-step update as setWebserviceApiUrl, for the MHS address and its own key.
        AppConstants.WEBSERVICE_API_URL_MHS = serviceMhsUrl;
        editor.putString("webservice_api_url_mhs", serviceMhsUrl);
        editor.commit();
    }

    @Override
    public String getAboutServerTag() {
        // Returns "Production Server" until a tag has been stored.
        return preferences.getString("about_server_tag", "Production Server");
    }

    @Override
    public void setAboutServerTag(String aboutServerTag) {
        editor.putString("about_server_tag", aboutServerTag);
        editor.commit();
    }

    @Override
    public String getInsightWebPortalUrl() {
        return preferences.getString("insight_web_portal_url", "https://portal.vendor.example/");
    }

    @Override
    public void setInsightWebPortalUrl(String insightWebPortalUrl) {
        editor.putString("insight_web_portal_url", insightWebPortalUrl);
        editor.commit();
    }

    @Override
    public String getWebBillingUrl() {
        return preferences.getString("billing_web_url", "https://www.testUrl.com/");
    }

    @Override
    public void setWebBillingUrl(String webBilingUrl) {
        editor.putString("billing_web_url", webBilingUrl);
        editor.commit();
    }

    @Override
    public String getPaymentPagesUrl() {
        return preferences.getString("payment_pages_url", "https://billing.vendor.example/payment-portal");
    }

    @Override
    public void setPaymentPagesUrl(String paymentPagesUrl) {
        editor.putString("payment_pages_url", paymentPagesUrl);
        editor.commit();
    }

    @Override
    public void setFlagToClearWebViewCache(boolean status) {
        // Stored as a flag that isWebViewCacheNeedToClear reads. The default is false.
        editor.putBoolean("is_cache_need_to_clear", status).commit();
    }

    @Override
    public boolean isWebViewCacheNeedToClear() {
        return preferences.getBoolean("is_cache_need_to_clear", false);
    }

    @Override
    public void setOrbiModelList(List<OrbiProModelInfo> orbiProModelInfoList) {
        Gson gson = new Gson();
        editor.putString("key_orbi_model_list", gson.toJson(orbiProModelInfoList));
        editor.commit();

    }

    @Override
    public List<OrbiProModelInfo> getOrbiModelList() {
        Gson gson = new Gson();
        String json = preferences.getString("key_orbi_model_list", "");
        Type type = new TypeToken<ArrayList<OrbiProModelInfo>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void setPrModelList(List<BrModelInfo> prModelInfoList) {
        Gson gson = new Gson();
        // The PR list uses the same BrModelInfo element type as the BR list, but it is stored
        // under its own key. The two lists stay independent.
        editor.putString("key_pr_model_list", gson.toJson(prModelInfoList));
        editor.commit();

    }

    @Override
    public List<BrModelInfo> getPrModelList() {
        Gson gson = new Gson();
        String json = preferences.getString("key_pr_model_list", "");
        Type type = new TypeToken<ArrayList<BrModelInfo>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void setBrModelList(List<BrModelInfo> brModelInfoList) {
        Gson gson = new Gson();
        editor.putString("key_br_model_list", gson.toJson(brModelInfoList));
        editor.commit();
    }

    @Override
    public List<BrModelInfo> getBrModelList() {
        Gson gson = new Gson();
        String json = preferences.getString("key_br_model_list", "");
        Type type = new TypeToken<ArrayList<BrModelInfo>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void setApModelList(List<ApModelInfo> apModelInfoList) {
        Gson gson = new Gson();
        editor.putString("key_ap_model_list", gson.toJson(apModelInfoList));
        editor.commit();
    }

    @Override
    public List<ApModelInfo> getApModelList() {
        Gson gson = new Gson();
        String json = preferences.getString("key_ap_model_list", "");
        Type type = new TypeToken<ArrayList<ApModelInfo>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public List<SupportedFeatureModel> getSupportedFeatureModelList() {
        Gson gson = new Gson();
        String json = preferences.getString("key_supported_feature_list", "");
        Type type = new TypeToken<ArrayList<SupportedFeatureModel>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void setSupportedFeatureList(List<SupportedFeatureModel> supportedFeatureList) {
        Gson gson = new Gson();
        editor.putString("key_supported_feature_list", gson.toJson(supportedFeatureList));
        editor.commit();
    }

    @Override
    public void setMarketPlaceCategoryList(List<MarketplaceCategoryModel.DetailsBean> marketPlaceCategoryList) {
        Gson gson = new Gson();
        editor.putString("key_category_list", gson.toJson(marketPlaceCategoryList));
        editor.commit();
    }

    @Override
    public List<MarketplaceCategoryModel.DetailsBean> getMarketplaceCategoryList() {
        Gson gson = new Gson();
        String json = preferences.getString("key_category_list", "");
        // The TypeToken here names List rather than ArrayList, which still lets Gson build the
        // DetailsBean items.
        Type type = new TypeToken<List<MarketplaceCategoryModel.DetailsBean>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void setAirBridgeSerialNumber(String serialNumber) {
        editor.putString("air_bridge_serial_number", serialNumber).commit();
    }

    @Override
    public String getAirBridgeSerialNumber() {
        return preferences.getString("air_bridge_serial_number", "");
    }

    @Override
    public void setAirbridgeToken(String airBridgeToken) {
        editor.putString("air_bridge_token", airBridgeToken).commit();
    }

    @Override
    public String getAirBridgeToken() {
        return preferences.getString("air_bridge_token", "");

    }

    @Override
    public void setBoolForAccountOrganizationLocked(boolean isLocked) {
        // Paired with getBoolForAccountOrganizationLocked. That getter returns false when the key
        // is absent or has the wrong type.
        editor.putBoolean("is_account_locked", isLocked).commit();
    }

    @Override
    public boolean getBoolForAccountOrganizationLocked() {
        boolean isLocked = false;
        try {
            isLocked = preferences.getBoolean("is_account_locked", false);
        } catch (ClassCastException e) {
            isLocked = false;
        }
        return isLocked;
    }

    @Override
    public void setBoolForAccountOrganisationIsInGrace(boolean isInGrace) {
        // The key contains spaces and must be matched exactly by
        // getBoolForAccountOrganizationIsInGrace.
        editor.putBoolean("is account in grace", isInGrace).commit();
    }

    @Override
    public boolean getBoolForAccountOrganizationIsInGrace() {
        return preferences.getBoolean("is account in grace", false);
    }

    @Override
    public void setVLANBRWarningShownToUser(boolean flagStatus) {
        editor.putBoolean("show_vlan_br_popup_to_user", flagStatus).commit();
    }

    @Override
    public boolean isVLANBrWarningShownToUser() {
        boolean status = false;
        try {
            status = preferences.getBoolean("show_vlan_br_popup_to_user", false);
        } catch (ClassCastException e) {
            status = false;
        }
        return status;
    }

    @Override
    public boolean getBoolShowToolipShow() {
        boolean status = true;
        try {
            // Defaults to true, both when absent and on a type mismatch.
            status = preferences.getBoolean("keyTooltipShown", true);
        } catch (ClassCastException e) {
            status = true;
        }
        return status;
    }

    @Override
    public void setBoolShowTooltip(boolean flagStatus) {
        editor.putBoolean("keyTooltipShown", flagStatus).commit();
    }

    @Override
    public void setSupportedModelData(Map<String, Map<String, ArrayList<String>>> supportedModelData) {
        Gson gson = new Gson();
        // The nested map goes inside a MapWrapper before serialising. getSupportedModelData parses
        // the string back as a MapWrapper, so both sides must keep using that wrapper.
        MapWrapper mapWrapper = new MapWrapper();
        mapWrapper.setMyMap(supportedModelData);


        String json = gson.toJson(mapWrapper);
        editor.putString("key_supported_models_data", json);
        editor.commit();
    }

    @Override
    public Map<String, Map<String, ArrayList<String>>> getSupportedModelData() {
        Gson gson = new Gson();
        String json = preferences.getString("key_supported_models_data", "");

        // An empty stored string makes fromJson return null, which the branch below handles.
        MapWrapper wrapper = gson.fromJson(json, MapWrapper.class);
        // Starts as an empty map and is replaced only by a non-null stored map, so this method
        // never returns null.
        Map<String, Map<String, ArrayList<String>>> model = new HashMap<>();

         if (wrapper != null) {
             if (wrapper.getMyMap() != null) {
                 model = wrapper.getMyMap();
             }
         } else {
             NetgearUtils.showLog(TAG, "wrapper null");
         }
        return model;
    }

    @Override
    public void setDeviceLastCalledTime(String lastCalledTime) {
        editor.putString("lastDeviceLstUpdate", lastCalledTime);
        editor.commit();
    }

    @Override
    public void setRouterListUpdatedTime(String routerListUpdatedTime) {
        editor.putString("lastRouterListUpdate", routerListUpdatedTime);
        editor.commit();
    }

    @Override
    public void setAPListUpdatedTime(String apListUpdatedTime) {
        editor.putString("lastAPLstUpdate", apListUpdatedTime);
        editor.commit();
    }

    @Override
    public void setOrbiListUpdatedTime(String orbiListUpdatedTime) {
        editor.putString("lastOrbiListUpdate", orbiListUpdatedTime);
        editor.commit();
    }

    @Override
    public void setSwitchListUpdatedTime(String switchListUpdatedTime) {
        editor.putString("lastSWLstUpdate", switchListUpdatedTime);
        editor.commit();
    }

    @Override
    public String getDeviceLastCalledTime() {
        return preferences.getString("lastDeviceLstUpdate", "");
    }

    @Override
    public String getAPListUpdatedTime() {
        return preferences.getString("lastAPLstUpdate", "");
    }

    @Override
    public String getOrbiListUpdatedTime() {
        return preferences.getString("lastOrbiListUpdate", "");
    }

    @Override
    public String getSwitchListUpdatedTime() {
        return preferences.getString("lastSWLstUpdate", "");
    }

    @Override
    public void setNASListUpdatedTime(String nasListUpdatedTime) {
        editor.putString("lastNASLstUpdate", nasListUpdatedTime);
        editor.commit();
    }

    @Override
    public String getNASListUpdatedTime() {
        return preferences.getString("lastNASLstUpdate", "");
    }

    @Override
    public String getRouterListUpdatedTime() {
        return preferences.getString("lastRouterListUpdate", "");
    }

    @Override
    public void setUpdatedModelData(Map<String, String> updatedModels) {
        // The size is logged only for a non-null map. A null map is still wrapped and saved.
        if (updatedModels != null) {
            NetgearUtils.showLog(TAG," model hahmap size : "+updatedModels.size());
        }
        Gson gson = new Gson();
        MapWrapper mapWrapper = new MapWrapper();
        // Only the updated-model field of this new wrapper is set. It is stored under a separate
        // key from the supported-model data, so neither write affects the other.
        mapWrapper.setUpdatedModelMap(updatedModels);

        String json = gson.toJson(mapWrapper);
        editor.putString("key_updated_models_data", json);
        editor.commit();
    }

    @Override
    public Map<String, String> getUpdatedHashMap() {
        Gson gson = new Gson();
        String json = preferences.getString("key_updated_models_data", "");

        MapWrapper wrapper = gson.fromJson(json, MapWrapper.class);

        if (wrapper != null) {
            // Returns whatever map the stored wrapper holds, which can be null.
            return wrapper.getUpdatedModelMap();
        } else {
            // Returns null when nothing has been saved under this key yet.
            return null;
        }
    }

    @Override
    public void setMacSupportedKey(int key) {
        editor.putInt("macSuppKey", key).commit();
    }

    @Override
    public int getMacSupportedKey() {
        return preferences.getInt("macSuppKey", 0);
    }

    @Override
    public void setMacAclList(List<MacAclModel> macAclList, String key) {
        Gson gson = new Gson();
        // The caller picks the key, so several MAC ACL lists can live side by side. A key equal to
        // one of the fixed names in this class would overwrite that entry.
        editor.putString(key, gson.toJson(macAclList));
        editor.commit();
    }

    @Override
    public List<MacAclModel> getMacAclList(String key) {
        Gson gson = new Gson();
        // Reads the list saved by setMacAclList under the same caller-chosen key. It returns null
        // when that key holds nothing.
        String json = preferences.getString(key, "");
        Type type = new TypeToken<ArrayList<MacAclModel>>(){}.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public boolean getShowRecommendedPopup() {
        return false;
    }
    @Override
    public void setShowRecommendedPopup(boolean isDidShown) {
        editor.putBoolean("show_recommended_popup", isDidShown).commit();
    }

    @Override
    public void setSwitchModelListUpdated(boolean isUpdated) {
        editor.putBoolean("key_is_switch_model_list_updated", isUpdated);
        editor.commit();
    }

    @Override
    public boolean isSwitchModelList() {
        boolean isUpdated = false;
        try {
            // Reads the flag written by setSwitchModelListUpdated, with false as the default.
            isUpdated = preferences.getBoolean("key_is_switch_model_list_updated", false);
        } catch (ClassCastException e) {
            isUpdated = false;
        }
        return isUpdated;
    }

    @Override
    public String getUpdatedModelData(String modelName) {
        Gson gson = new Gson();
        String json = preferences.getString("key_updated_models_data", "");

        // Returns an empty string when nothing is stored or the model is not listed. If the map
        // lists the model with a null value, null is returned.
        String modelVersion = "";
        MapWrapper wrapper = gson.fromJson(json, MapWrapper.class);
        if (wrapper != null) {
            Map<String, String> updatedModelMap = wrapper.getUpdatedModelMap();
            // containsKey is checked before get, so an unknown model keeps the "" default.
            if (updatedModelMap != null && updatedModelMap.containsKey(modelName)) {
                modelVersion = updatedModelMap.get(modelName);
            }
        }
        return modelVersion;
    }

    @Override
    public void setParentID(String parentId) {
        editor.putString("PARENT_ID", parentId);
        editor.commit();
    }

    @Override
    public void setRequiredCreditCount(int requiredCredits) {
        editor.putInt("reqCredits", requiredCredits);
        editor.commit();
    }

    @Override
    public int getRequiredCreditCount() {
        int requiredCredits = 0;
        try {
            // Returns 0 when no count has been saved or the value is not an int.
            requiredCredits = preferences.getInt("reqCredits", 0);
        } catch (ClassCastException e) {
            requiredCredits = 0;
        }
        return requiredCredits;
    }

    @Override
    public void setSelectedOrganizationForVPNUser(String organizationId) {
        editor.putString("selected_org_id", organizationId);
        editor.commit();
    }

    @Override
    public String getSelectedOrganizationForVPNUser() {
        return preferences.getString("selected_org_id", "");
    }

    @Override
    public void setWireLessRegion(String wirelessRegion) {
        editor.putString("wirelessRegion", wirelessRegion);
        editor.commit();
    }

    @Override
    public String getWireLessRegion() {
        return preferences.getString("wirelessRegion", "");
    }

    @Override
    public void setLastSelectedNetworkId(String networkId) {
        editor.putString("key_last_selected_network_id", networkId);
        editor.commit();
    }

    @Override
    public String getLastSelectedNetworkId() {
        return preferences.getString("key_last_selected_network_id", "");
    }

    @Override
    public void setFreeDevicesCount(int freeDevices) {
        editor.putInt("free_devices", freeDevices);
        editor.commit();
    }

    @Override
    public int getFreeDevicesCount() {
        int freeDevices = 0;
        try {
            // Same guarded pattern: 0 when absent and 0 when the stored value has another type.
            freeDevices = preferences.getInt("free_devices", 0);
        } catch (ClassCastException e) {
            freeDevices = 0;
        }
        return freeDevices;
    }
}
