/*
 * Declares the read and write operations of a settings store: auth token, user, account and
 * organization IDs, network selection, launch and rating counters, device model lists, service
 * URLs, subscription, credit and grace state, and AirBridge credentials. Most values come as a
 * setter and getter pair over one type. Collections are passed as typed lists and maps. A few
 * reads are keyed: MAC ACL lists by model id and updated model data by name. logoutUser and
 * clearUserDetails both reset stored state, and the implementing class decides what each one
 * covers.
 */
package com.android.netgeargenie.data.local.pref;

import com.android.netgeargenie.br.commonclasses.BrModelInfo;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.OrbiProModelInfo;
import com.android.netgeargenie.models.SubscriptionUserPlan;
import com.android.netgeargenie.models.SuppSwPortsSpeeds;
import com.android.netgeargenie.models.SupportedFeatureModel;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel;
import com.android.netgeargenie.wacvlansupport.ApModelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface PreferencesHelper {
    String getAccessToken();

    String getNetworkID();

    void setNetworkID(String networkId);

    void setAccessToken(String accessToken);

    void setLoggedIn(boolean isLoggedIn);

    boolean isLoggedIn();

    void setCustomerUserID(String userId);

    String getCustomerUserId();

    void setNetworkCount(int networkCount);

    int getNetworkCount();

    void setDeviceToken(String deviceToken);

    String getDeviceToken();

    /**
     * Launch counts and the minimum count and day thresholds are plain ints; comparing them is
     * left to callers.
     */
    void setAppLaunchCount(int count);

    int getAppLaunchCount();

    void setMinRatingAppLaunchCount(int count);

    int getMinRatingAppLaunchCount();

    void setMinRatingAppLaunchDay(int days);

    int getMinRatingAppLaunchDay();

    void setAlreadyRatedApp(boolean isRated);

    boolean getAlreadyRatedApp();

    /**
     * These last-called times travel as Strings, unlike the long login and icon times further
     * down, so writer and reader must agree on one text format.
     */
    void setDeviceLastCalledTime(String date);

    String getDeviceLastCalledTime();

    void setNotficationLastCalledTime(String date);

    String getNotficationLastCalledTime();

    void setDeviceNotificationLastCalledTime(String date);

    String getDeviceNotificationLastCalledTime();

    void setSelectedOrganizationForVPNUser(String name);

    String getSelectedOrganizationForVPNUser();

    void setSwitchModelListUpdated(boolean isUpdated);

    boolean isSwitchModelList();

    /**
     * Parameters named with a Json suffix take typed lists, not JSON strings.
     */
    void setBrModelList(List<BrModelInfo> brModelListJson);

    void setApModelList(List<ApModelInfo> apModelListJson);

    List<ApModelInfo> getApModelList();

    List<BrModelInfo> getBrModelList();

    List<BrModelInfo> getPrModelList();

    void setPrModelList(List<BrModelInfo> prModelListJson);

    void setOrbiModelList(List<OrbiProModelInfo> orbiModelListJson);

    List<OrbiProModelInfo> getOrbiModelList();

    void setSwitchModelList(List<SwitchModel> switchModelListJson);

    List<SwitchModel> getSwitchModelList();

    void setFlagToClearWebViewCache(boolean flag);

    boolean isWebViewCacheNeedToClear();

    /**
     * MAC ACL lists are keyed by modelId, so reads must pass the same modelId used on write.
     */
    void setMacAclList(List<MacAclModel> macAclModelListJson, String modelId);

    List<MacAclModel> getMacAclList(String modelId);

    boolean isIntroPlayedOnFirstLaunch();

    void setIntroPlayedOnFirstLaunch(boolean introPlayedOnFirstLaunch);

    void logoutUser();

    String getOrganizationID();

    void setOrganizationID(String orgID);

    void setPaymentPagesUrl(String url);

    String getPaymentPagesUrl();

    void setWebBillingUrl(String url);

    String getWebBillingUrl();

    void setCurrentSelectedNetwork(String currentSelectedNetwork);

    String getCurrentSelectedNetwork();

    void setCurrentSelectedOrganization(String organizationName);

    String getCurrentSelectedOrganization();

    void setUserAccessType(String userAccessType);

    String getUserAccessType();

    void setUserRole(String userRole);

    String getUserRole();

    void setAboutServerTag(String dataStoreTag);

    String getAboutServerTag();

    long getFirstLoginTime();

    void setFirstLoginTime(long date);

    /**
     * Read-only here: no setter for the expiry date is declared in this interface.
     */
    long getExpiryDate();

    void setLastSelectedNetworkId(String deviceMAC);

    String getLastSelectedNetworkId();

    void setMacSupportedKey(int key);

    int getMacSupportedKey();

    void setPremiumTrialBannerDisabled(boolean flag);

    boolean isPremiumTrialBannerDisabled();

    void setFreeDevicesCount(int deviceCount);

    int getFreeDevicesCount();

    /**
     * Takes a whole SubscriptionUserPlan, yet no getter in this interface returns that type.
     */
    void setUserSubscriptionPlan(SubscriptionUserPlan subscriptionUserPlan);

    void setMarketPlaceCategoryList(List<MarketplaceCategoryModel.DetailsBean> marketPlaceCategoryList);

    List<MarketplaceCategoryModel.DetailsBean> getMarketplaceCategoryList();

    void setAlcProductUrl(String alcProductUrl);

    String getAlcProductsUrl();

    /**
     * List-updated times for the switch, NAS, router, Orbi and AP model lists are Strings, one
     * getter and setter pair per family.
     */
    String getSwitchListUpdatedTime();

    void setSwitchListUpdatedTime(String updatedTime);

    String getNASListUpdatedTime();

    void setNASListUpdatedTime(String updatedTime);

    String getRouterListUpdatedTime();

    void setRouterListUpdatedTime(String updatedTime);

    String getOrbiListUpdatedTime();

    void setOrbiListUpdatedTime(String updatedTime);

    String getAPListUpdatedTime();

    void setAPListUpdatedTime(String updatedTime);

    List<SuppSwPortsSpeeds> getSuppSpeedList();

    void setSuppSpeedList(List<SuppSwPortsSpeeds> suppSpeedArrayList);

    String getWebserviceApiUrl();

    void setWebserviceApiUrl(String url);

    String getInsightWebPortalUrl();

    void setInsightWebPortalUrl(String webPortalIsightURl);

    boolean getShowRecommendedPopup();

    void setShowRecommendedPopup(boolean mRecommendedOrNot);

    /**
     * The setter names a Supported popup while the getter names an UnSupported one. How the stored
     * flag maps to the getter's result is up to the implementation, so check it before negating
     * either value.
     */
    void setCountrySupportedPopupNeedToShow(boolean supportedCountryPopupNeedToShow);

    boolean isCountryUnSupportedPopupNeedToShow();

    Map<String, String> getUpdatedHashMap();

    /**
     * Nested map from a String key to a map of String to ArrayList<String>. Because the concrete
     * ArrayList type is part of the signature, callers must supply ArrayList values, not any List.
     */
    void setSupportedModelData(Map<String, Map<String, ArrayList<String>>> supportedModelData);

    Map<String, Map<String, ArrayList<String>>> getSupportedModelData();

    void setWebServiceApiUrlMHS(String webServiceApiUrlMHS);

    String getWebServiceApiUrlMHS();

    /**
     * Stored as a long, like the first-login time.
     */
    void setLastUpdatedSupportedModelIcons(long date);

    long getLastUpdatedSupportedModelIcons();

    void setVLANBRWarningShownToUser(boolean isVLANWarningShownToUser);

    boolean isVLANBrWarningShownToUser();

    void setSupportedFeatureList(List<SupportedFeatureModel> mSupportedFeatureList);

    List<SupportedFeatureModel> getSupportedFeatureModelList();

    /**
     * The whole map is written at once, while getUpdatedModelData takes one name and returns a
     * single String.
     */
    void setUpdatedModelData(Map<String, String> updatedModelData);

    String getUpdatedModelData(String unmodifiedModelName);

    void clearUserDetails();

    void setRequiredCreditCount(int count);

    int getRequiredCreditCount();

    String getUserOneCloudID();

    void setUserOneCloudID(String oneCloudNetwork);

    String getPlanName();

    /**
     * getTotalDevices pairs with setTotalDevices, whose parameter is named freeDevicesCount.
     * getFreeDevicesCount and setFreeDevicesCount above form a separate pair.
     */
    int getTotalDevices();

    void setTotalDevices(int freeDevicesCount);

    boolean getBoolForAccountOrganizationLocked();

    void setBoolForAccountOrganizationLocked(boolean boolValue);

    boolean getBoolForAccountOrganizationIsInGrace();

    /**
     * Spellings differ between the getter (Organization) and the setter (Organisation), so
     * implementations and callers must match each name exactly as written.
     */
    void setBoolForAccountOrganisationIsInGrace(boolean boolValue);

    void setOneCloudPaymentUrl(String url);

    String getOneCloudPaymentUrl();

    boolean isShowBanner();

    void setShowBanner(boolean show);

    void setAirBridgeSerialNumber(String mAirBridgeSerialNumber);

    String getAirBridgeSerialNumber();

    void setAirbridgeToken(String token);

    String getAirBridgeToken();

    int getDeviceCredits();

    void setDeviceCredits(int deviceCredits);

    boolean getBoolShowToolipShow();

    void setBoolShowTooltip(boolean showTooltip);

    String getWireLessRegion();

    void setWireLessRegion(String wireLessRegion);

    /**
     * A second device-token slot beside setDeviceToken and getDeviceToken, so a caller must read
     * back through the same pair it wrote with.
     */
    void setDeviceTokenNew(String deviceToken);

    String getDeviceTokenNew();

    String getAccountID();

    void setAccountID(String accountId);

    String getPrimaryPlanId();

    void setPrimaryPlanId(String primaryPlanId);

    String getSecondaryPlanId();

    void setSecondaryPlanId(String secondaryPlanId);

    /**
     * Write-only here: no matching getter is declared.
     */
    void setParentID(String parentID);
}
