package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.CreateCHPServiceResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.PostSubscriptionData;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.SubscriptionModel;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.customwebview.WebViewManagers;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.logging.NtgrLog;
import java.util.ArrayList;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Old manager handling account flows, profile, billing and support SDK hooks.
 */
public class OldCommonAccountManager implements Sp_IntegrationCallbackListner, ComponentCallbacks2, Application.ActivityLifecycleCallbacks, NetgearBillingManager.CommonBillingHandler {

    /**
     * This is shared across the process and is typed as CommonAccountManager. Code here calls
     * through it, so it must be assigned before those calls.
     */
    protected static CommonAccountManager instance;

    private Activity _activity;
    private Context appContext;
    private ApiSecurity apiSecurity;
    PreferenceManager preferenceManager;

    private String appVersion, mDeviceSerialNo, maintenanceUrl, baseUrl, appContextId, clientId, mCategoryId, signupURL, loginURL, mLocale, oneCloudAPIKey, pingIdAppId;
    String paymentsAPIUrl, paymentsAPI_key;
    private String mPromoCode;
    private String mRegion;
    @NonNull
    private String baseHybridUrl;
    private Boolean changeEmailEnabled = multiFactorAuthEnabled;
    private Boolean getDefaultNotification;
    /**
     * These are Boolean wrappers with no initializer, so they stay null until set. Callers that
     * unbox the getters' results throw NullPointerException before the matching setter has run.
     */
    private Boolean logoutButtonEnabled, enableAPILogs, isCountryUpdateNeeded;
    private Boolean needEmailVerificationAfterChangeEmail, skipEmailVerificationFlow;
    private Boolean expiry_banner;
    private long timeStampInSeconds;

    /**
     * This is the default theme until setTheme replaces it. A null passed to setTheme is stored as
     * is.
     */
    private Integer theme = R.style.CamTheme_insight;
    private OnUpdatedProfilePictureListener onUpdatedProfilePictureListener;
    private OnUpdatedProfileListener onUpdatedProfileListener;
    private OnUpdatedFactorsListener onUpdatedFactorsListener;
    private OnUpdatedUserProfileListener onUpdatedUserProfileListener;

    @Deprecated
    public void ocCreateCHPService(
            String startDate,
            String expiryDate,
            String serialNo,
            String paymentSource,
            String userId,
            String emailId,
            String first_Name,
            String last_Name,
            String countryISO,
            String partnerOrderId,
            String purchaseDate,
            String state_val,
            String cloudServiceName,
            String service,
            String serviceType,
            String serviceState,
            final RestController.MethodsCallback<CreateCHPServiceResponse> callback
    ) {

        SubscriptionModel subscriptionModel = new SubscriptionModel();
        subscriptionModel.setStartDate(startDate);
        subscriptionModel.setExpiryDate(expiryDate);
        subscriptionModel.setSerialNo(serialNo);
        subscriptionModel.setPaymentSource(paymentSource);
        subscriptionModel.setUserId(userId);
        subscriptionModel.setEmailId(emailId);
        subscriptionModel.setFirst_Name(first_Name);
        subscriptionModel.setLast_Name(last_Name);
        subscriptionModel.setCountryISO(countryISO);
        subscriptionModel.setPartnerOrderId(partnerOrderId);
        subscriptionModel.setPurchaseDate(purchaseDate);
        subscriptionModel.setCloudServiceName(cloudServiceName);
        subscriptionModel.setState_val(state_val);

        PostSubscriptionData postSubscriptionData = new PostSubscriptionData();
        postSubscriptionData.setService(service);
        postSubscriptionData.setServiceType(serviceType);
        postSubscriptionData.setServiceState(serviceState);

        // The nested service data must be attached before the call is created, because the model
        // is serialized as the request body.
        subscriptionModel.setPostSubscriptionData(postSubscriptionData);
        Call<CreateCHPServiceResponse> createCHPServiceCall = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCHPService").create(RestController.createCHPService.class).ocCreateCHPService(subscriptionModel);
        // The request is sent even when callback is null. The result is then dropped without
        // notice.
        createCHPServiceCall.enqueue(new Callback<CreateCHPServiceResponse>() {
            @Override
            public void onResponse(Call<CreateCHPServiceResponse> call, Response<CreateCHPServiceResponse> response) {
                // The success path needs both a 2xx status and a non-null body. A 2xx with an
                // empty body is reported through error, not success.
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else if (callback != null) {
                    // This falls back to a fixed English message when appContext has not been set,
                    // so the error callback always receives text.
                    callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }

            @Override
            public void onFailure(Call<CreateCHPServiceResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }


    /**
     * This delegates to the support SDK singleton. Nothing is tracked here.
     */
    public void endSupportChatSession() {
        Sp_SupportSDKInit.getInstance().endChatSession();
    }

    public String getAppContextId() {
        return appContextId;
    }

    public String getMaintenanceUrl() {
        return maintenanceUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * This replaces the URL for later reads only. Requests already built are not affected.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getLoginURL() {
        return loginURL;
    }

    public String getSignupURL() {
        return signupURL;
    }

    public String getmCategoryId() {
        return mCategoryId;
    }

    public String getmDeviceSerialNo() {
        return mDeviceSerialNo;
    }

    public String getmLocale() {
        return mLocale;
    }

    public String getmRegion() {
        return mRegion;
    }

    public Boolean getChangeEmailEnabled() {
        return changeEmailEnabled;
    }

    public void setChangeEmailEnabled(Boolean changeEmailEnabled) {
        this.changeEmailEnabled = changeEmailEnabled;
    }

    public void setCountryUpdateNeeded(Boolean isCountryUpdateNeeded) {
        this.isCountryUpdateNeeded = isCountryUpdateNeeded;
    }

    public Boolean getCountryUpdateNeeded() {
        return this.isCountryUpdateNeeded;
    }

    public long getTimeStampInSeconds() {
        return timeStampInSeconds;
    }

    public void setTimeStampInSeconds(long timeStampInSeconds) {
        this.timeStampInSeconds = timeStampInSeconds;
    }

    public void setOnUpdatedProfilePictureListener(OnUpdatedProfilePictureListener onUpdatedProfilePictureListener) {
        this.onUpdatedProfilePictureListener = onUpdatedProfilePictureListener;
    }

    public void setOnUpdatedProfileListener(OnUpdatedProfileListener onUpdatedProfileListener) {
        this.onUpdatedProfileListener = onUpdatedProfileListener;
    }

    public void setOnUpdatedFactorsListener(OnUpdatedFactorsListener onUpdatedFactorsListener) {
        this.onUpdatedFactorsListener = onUpdatedFactorsListener;
    }

    public void setOnUpdatedUserProfileListener(OnUpdatedUserProfileListener onUpdatedUserProfileListener) {
        this.onUpdatedUserProfileListener = onUpdatedUserProfileListener;
    }

    public void setTheme(Integer theme) {
        this.theme = theme;
    }

    public Integer getTheme() {
        return theme;
    }

    public void setLisOfSupportedLanguage(ArrayList<String> lisOfSupportedLanguage) {
        this.lisOfSupportedLanguage = lisOfSupportedLanguage;
    }

    public ArrayList<String> getLisOfSupportedLanguage() {
        return lisOfSupportedLanguage;
    }

    public void setCamSDKEvents(CamSdkEvents camSdkEvents) {
        this.camSdkEvents = camSdkEvents;
    }

    @Nullable
    public CamSdkEvents getCamSdkEvents() {
        return camSdkEvents;
    }

    public void needEmailVerificationAfterChangeEmail(Boolean needEmailVerificationAfterChangeEmail) {
        this.needEmailVerificationAfterChangeEmail = needEmailVerificationAfterChangeEmail;
    }

    public void skipEmailVerificationFlow(Boolean skipEmailVerificationFlow) {
        this.skipEmailVerificationFlow = skipEmailVerificationFlow;
    }

    public Boolean isEmailVerificationAfterChangeEmailNeeded() {
        return this.needEmailVerificationAfterChangeEmail;
    }

    public Boolean isEmailVerificationFlowSkipped() {
        return this.skipEmailVerificationFlow;
    }

    public void showDefaultNotification(Boolean getDefaultNotification) {
        this.getDefaultNotification = getDefaultNotification;
    }

    public Boolean getDefaultNotification() {
        return getDefaultNotification;
    }

    public void setLogoutButtonEnabled(Boolean logoutButtonEnabled) {
        this.logoutButtonEnabled = logoutButtonEnabled;
    }

    public Boolean getLogoutButtonEnabled() {
        return logoutButtonEnabled;
    }

    @Deprecated
    public void setEnableAPILogs(Boolean enableAPILogs) {
        this.enableAPILogs = enableAPILogs;
    }

    @Deprecated
    public Boolean getEnableAPILogs() {
        return enableAPILogs;
    }

    public interface OnUpdatedProfilePictureListener {
        void onUpdatedProfilePicture();
    }

    public interface OnUpdatedProfileListener {
        void onUpdatedProfile();
    }

    public interface OnUpdatedFactorsListener {
        void onUpdatedFactors();
    }

    public interface OnUpdatedUserProfileListener {
        void onUpdatedUserProfile();
    }

    public class UnknownJsonParseException extends Exception {
        public UnknownJsonParseException(String message) {
            super(message);
        }
    }

    enum BuildEnvironment {
        PROD,
        QA,
        STG,
        SPECIAL
    }

    /**
     * This is held as a String, not as the BuildEnvironment enum above.
     */
    String buildEnvironment;

    public String getBuildEnvironment() {
        return buildEnvironment;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPaymentsAPI_key() {
        return paymentsAPI_key;
    }

    public String getPaymentsAPIUrl() {
        return paymentsAPIUrl;
    }

    public void setOneCloudAPIKey(String oneCloudAPIKey) {
        this.oneCloudAPIKey = oneCloudAPIKey;
    }

    public String getOneCloudAPIKey() {
        return oneCloudAPIKey;
    }

    /**
     * This only starts polling and performs no request of its own.
     */
    private void callServiceListAPI() {
        startPolling();
    }

    /**
     * This is fire-and-forget. Success, failure and error are all ignored, so the caller never
     * learns whether the denied timestamp was stored.
     */
    private void donotReminderUserForMFA(String token, String deviceToken, int deniedTime) {
        CommonAccountManager.getInstance().updateDeniedTimestampMfaUsingOneCloud(token, deniedTime, deviceToken, new RestController.MethodsCallback<MfaResponse>() {

            @Override
            public void success(MfaResponse data) {

            }

            @Override
            public void failure(Throwable e) {

            }

            @Override
            public void error(String error) {

            }
        });

    }

    public Context getAppContext() {
        return appContext;
    }

    private ArrayList<String> lisOfSupportedLanguage;
    private onBillingInitiationHandler onBillingInitiationHandler;

    /**
     * This is forwarded unchanged to the billing manager singleton. Nothing is kept here.
     */
    public void setProSupportStatus(int galidoId, String galidoKey) {
        NetgearBillingManager.getInstance().setProSupportStatus(galidoId, galidoKey);
    }

    /**
     * The six flags are forwarded positionally in the same order. Swapping two arguments silently
     * enables a different plan.
     */
    public void setSupportedPlanType(boolean premiumplus, boolean plus, boolean basic, boolean premium, boolean pro, boolean ultimate) {
        NetgearBillingManager.getInstance().setSupportedPlanType(premiumplus, plus, basic, premium, pro, ultimate);
    }

    public onBillingInitiationHandler getOnBillingInitiationHandler() {
        return onBillingInitiationHandler;
    }

    private String monthly_promo;


    private JSONObject promoCodesJson, multiPromoCodeJson;

    public JSONObject getPromoCodesJson() {
        return promoCodesJson;
    }

    public JSONObject getMultiPromoCodeJson() {
        return multiPromoCodeJson;
    }

    public String getPromoCode() {
        return mPromoCode;
    }

    public String getMonthly_promo() {
        return monthly_promo;
    }

    public Boolean getExpiry_banner() {
        return expiry_banner;
    }

    private boolean isRestricted;

    /**
     * The value is read back through getRestrictBackPressOfLandingActivity. It defaults to false.
     */
    public void restrictBackLandingActivity(boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    public boolean getRestrictBackPressOfLandingActivity() {
        return isRestricted;
    }

    /**
     * All three login options default to false until the consumer app enables them.
     */
    private boolean isNeedLoginWithOTP;
    private boolean isNeedLoginWithGoogle;
    private boolean isNeedLoginWithMagicLink;

    /**
     * <p>
     * allows to set properties from consumer app to us in login screen
     *
     * @param isNeedLoginWithOTP       (boolean)
     */

    public void isNeedLoginWithOTP(boolean isNeedLoginWithOTP) {
        this.isNeedLoginWithOTP = isNeedLoginWithOTP;
    }

    public void isNeedLoginWithGoogle(boolean isNeedLoginWithGoogle) {
        this.isNeedLoginWithGoogle = isNeedLoginWithGoogle;
    }

    public void isNeedLoginWithMagicLink(boolean isNeedLoginWithMagicLink) {
        this.isNeedLoginWithMagicLink = isNeedLoginWithMagicLink;
    }

    /*
     * allows to check whether a sessiosn is valid
     * */
    public boolean isSessionValid() {
        // This only checks that the stored access token is non-empty. It does not check expiry,
        // and it would throw if getAccessToken returned null.
        return !CommonAccountManager.getInstance().getAccessToken().isEmpty();
    }

    /*
     * allows to set Login Mandatory from consumer app
     * */
    private boolean isLoginMandatory;

    /**
     * This defaults to false, so login is optional unless the consumer app sets it.
     */
    public void setLoginMandatory(boolean isLoginMandatory) {
        this.isLoginMandatory = isLoginMandatory;
    }

    public boolean isLoginMandatory() {
        return isLoginMandatory;
    }

    private boolean isReturningUser;

    public void isReturningUser(boolean isReturningUser) {
        this.isReturningUser = isReturningUser;
    }

    /*
    Update the profile picture
    */
    public void updateProfilePicture() {
        getUserProfilePictureUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<ProfilePictureResponse>() {
            @Override
            public void success(ProfilePictureResponse data) {
                // Only a meta code equal to 200 touches the stored picture. Any other code leaves
                // the previous value in place.
                if (data != null && data.getMeta() != null && data.getMeta().getCode() != null && data.getMeta().getCode().equals(200)) {
                    // A null data object or null path changes nothing, unlike an empty path, which
                    // clears.
                    if (data.getData() != null && data.getData().getPath() != null) {
                        if (!data.getData().getPath().isEmpty()) {
                            preferenceManager.setProfilePicture(data.getData().getPath());
                            if (onUpdatedProfilePictureListener != null) {
                                onUpdatedProfilePictureListener.onUpdatedProfilePicture();
                            }
                        } else {
                            // An empty path clears the stored picture but does not notify the
                            // listener. Only a non-empty path triggers onUpdatedProfilePicture.
                            preferenceManager.setProfilePicture(null);
                        }
                    }
                }
            }

            @Override
            public void failure(Throwable e) {
                // A transport failure clears the stored picture, while an error response, handled
                // below, keeps the old one. Callers therefore see no picture after a network
                // failure.
                preferenceManager.setProfilePicture(null);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Results from the support SDK integration are ignored on both the error and the success path.
     */
    @Override
    public void onError(String e) {

    }


    @Override
    public void onSuccess(String s) {

    }

    /**
     * This only writes a log line. The context, message and data are not used.
     */
    public void handlePushMessage(Context context, String message, Bundle data) {
        NtgrLog.log("OldCommonAccountManager", "startPairingFactorMfa: PingIdPushHelper.handlePushMessage()");

    }

    @Nullable
    private CamSdkEvents camSdkEvents;
    /**
     * These Integer settings are null until assigned. The getters can return null.
     */
    private Integer cas_my_subs, cas_pm, cas_sp, remember_me_android, cam_ob_ic_logic_ls, cam_ob_ic_logic_cas;


    public void setMaintenanceUrl(String maintenanceUrl) {
        this.maintenanceUrl = maintenanceUrl;
    }

    /**
     * This is deprecated and does nothing. None of its arguments are stored.
     */
    @Deprecated
    public void setMultiFactorAuthEnabled(Boolean multiFactorAuthEnabled, final Application application, String applicationId, String apiKey) {

    }

    /**
     * This is deprecated and only logs. The extras are ignored and no activity is started.
     */
    @Deprecated
    public void launchAuthenticationActivity(final Bundle extras) {
        NtgrLog.log("OldCommonAccountManager", "launchAuthenticationActivity");
    }

    public void setRTLSupport(boolean isRtl) {
        Sp_SupportSDKInit.getInstance().setRTLSupport(isRtl);
    }

    public void initAccountManagement(onPageLoadedCallback accountManagementCompleteCallback) {
        // Validity is checked against the server through isTokenValid, not locally. Both outcomes
        // always invoke the completion callback. On success it runs before account management
        // opens; on failure it runs after the recovery step has been started.
        isTokenValid(CommonAccountManager.getInstance().getAccessToken(), new isAccessTokenValidCallback() {
            @Override
            public void isValid(boolean isTokenValid, @Nullable Integer errorCode) {
                if (isTokenValid) {
                    if (accountManagementCompleteCallback != null) {
                        accountManagementCompleteCallback.complete();
                    }
                    // This requires the static instance to be set. It is dereferenced without a
                    // null check.
                    instance.openAccountManagement();
                } else {
                    // A null errorCode is logged as the text "null" rather than throwing, because
                    // String.valueOf takes the Object overload.
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));

                    // Only an expired token goes to the re-login path. Any other failure,
                    // including a null error code, wipes every stored preference before the
                    // landing page is shown.
                    if (Util.isTokenExpired(errorCode)) {
                        expiredTokenLoginBeforeContinue(0);
                    } else {
                        if (preferenceManager != null) {
                            preferenceManager.deleteAllPreferences();
                        }
                        openAccountManagementAfterLandingPage();
                    }
                    if (accountManagementCompleteCallback != null) {
                        accountManagementCompleteCallback.complete();
                    }
                }
            }
        });
    }

    public void setDeviceSerialNumber(String serial_number) {
        Sp_SupportSDKInit.getInstance().setDeviceSerialNumber(serial_number);
    }

    public void setProductRegisterEnable(boolean isProductRegister) {
        Sp_SupportSDKInit.getInstance().setRegisterNewDeviceEnable(isProductRegister);
    }

    public void setSupportSDKTheme(Integer mySdkTheme) {
        Sp_SupportSDKInit.getInstance().initCustomTheme(mySdkTheme);
    }

    public String getApplicationId() {
        return pingIdAppId;
    }

    public Integer getRemember_me_android() {
        return remember_me_android;
    }

    public void setRemember_me_android(Integer remember_me_android) {
        this.remember_me_android = remember_me_android;
    }

    public Integer getCas_my_subs() {
        return cas_my_subs;
    }

    public Integer getCas_pm() {
        return cas_pm;
    }

    public Integer getCas_sp() {
        return cas_sp;
    }

    public Integer getCam_ob_ic_logic_ls() {
        return cam_ob_ic_logic_ls;
    }

    public void setCam_ob_ic_logic_ls(Integer cam_ob_ic_logic_ls) {
        this.cam_ob_ic_logic_ls = cam_ob_ic_logic_ls;
    }

    public Integer getCam_ob_ic_logic_cas() {
        return cam_ob_ic_logic_cas;
    }

    public void setCam_ob_ic_logic_cas(Integer cam_ob_ic_logic_cas) {
        this.cam_ob_ic_logic_cas = cam_ob_ic_logic_cas;
    }

    private boolean showSubscriptionOffers;

    public boolean getShowSubscriptionOffers() {
        return showSubscriptionOffers;
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every paused activity sets this shared flag to true. Nothing in this class sets it back
        // to false.
        Util.isErrorBannerVisible = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public Activity getCurrentActivity() {
        return _activity;
    }

    public Integer getCamOnLoginScreenRetries() {
        return camOnLoginScreenRetries;
    }

    public void setCamOnLoginScreenRetries(Integer camOnLoginScreenRetries) {
        this.camOnLoginScreenRetries = camOnLoginScreenRetries;
    }

    private Integer camOnLoginScreenRetries;

    public Integer getCamOnLoginScreenPeriodTimeToCheckInternet() {
        return camOnLoginScreenPeriodTimeToCheckInternet;
    }

    public void setCamOnLoginScreenPeriodTimeToCheckInternet(Integer camOnLoginScreenPeriodTimeToCheckInternet) {
        this.camOnLoginScreenPeriodTimeToCheckInternet = camOnLoginScreenPeriodTimeToCheckInternet;
    }

    private Integer camOnLoginScreenPeriodTimeToCheckInternet;

    private Boolean shouldShowARNewFlow;

    public Boolean getShowARNewFlow() {
        return shouldShowARNewFlow;
    }


    @NonNull
    public String getBaseHybridUrl() {
        return baseHybridUrl;
    }

    private boolean shouldUseAwsWaf;

    public boolean shouldUseAwsWaf() {
        return shouldUseAwsWaf;
    }

    /**
     * This requires apiSecurity to be non-null. The token may itself be null.
     */
    @Nullable
    public String getAwsWafToken() {
        return apiSecurity.getToken();
    }

    public void initWebViews(Context context, String applicationId, String apikey, String culture) {
        // A new WebViewManagers is created on each call. The value returned by getInstance is not
        // kept, so the call matters only for its side effects.
        new WebViewManagers().getInstance(context, applicationId, apikey, culture);
    }

    /**
     * This defaults to false. Only code outside the shown methods changes it.
     */
    boolean isBillingInitialise;

    public boolean isBillingInitialise() {
        return isBillingInitialise;
    }
}
