package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.Activity.PushReceiverActivity;
import com.torvilor.commonaccount.Activity.mfa.MfaActivity;
import com.torvilor.commonaccount.Activity.sso.SsoActivity;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CheckEmailUsageModel.CheckEmailUsageResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.CreateCHPServiceResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.PostSubscriptionData;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.SubscriptionModel;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.HybridScreen;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.model.BillingCommonErrorModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OldCommonAccountManager implements Sp_IntegrationCallbackListner,
        Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    /**
     * The shared instance is typed as CommonAccountManager, not as this class.
     */
    protected static CommonAccountManager instance = null;

    @Nullable
    private CamSdkEvents camSdkEvents;
    private Context appContext;
    private Locale currentLocale;
    /**
     * This is static, so it is shared by every instance and written from the lifecycle callbacks.
     */
    public static boolean isAppInBackground = false;

    /**
     * This holds the most recently created, started or resumed activity other than
     * PushReceiverActivity, or null once that activity is destroyed.
     */
    private Activity _activity;
    PreferenceManager preferenceManager;
    boolean isBillingInitialise;
    boolean isSupportInitialise;
    private boolean isFromSupport;

    /**
     * This is an inner class, so creating it needs an enclosing instance. It is passed to
     * onNetworkError when a response cannot be parsed.
     */
    public class UnknownJsonParseException extends Exception{
        public UnknownJsonParseException(String message) {
            super(message);
        }
    }

    public void isTokenValid(String accessToken, final isAccessTokenValidCallback isValidCallback) {
        if (accessToken != null) {
            try {
                validateTokenUsingOneCloud(accessToken, new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void failure(Throwable t) {
                        // Network failures and parse errors go only to camSdkEvents. The isValid
                        // callback is not invoked on these paths, so callers must not wait on it
                        // for them.
                        if (camSdkEvents != null) {
                            camSdkEvents.onNetworkError(t);
                        }
                        // The Glassbox event is only logged while a current activity is alive and
                        // not finishing.
                        if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                            Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", t.getMessage());
                        }
                    }

                    @Override
                    public void error(String errorMessage) {
                        if (camSdkEvents != null) {
                            camSdkEvents.onNetworkError(new UnknownJsonParseException("Unable to parse response format"));
                        }
                        Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", "Unable to parse response format");
                    }

                    @Override
                    public void success(OneCloudResponse response) {
                        if (response != null) {
                            // MFA visibility is updated for any non-null response, before the meta
                            // code is checked.
                            detectShowHideMfaGUI(response);
                            if (response.getMeta() != null && response.getMeta().getCode() != null) {
                                if (response.getMeta().getCode().equals(Constants.SUCCESS_CODE) && response.getData() != null) {
                                    if (response.getData().getEmailConfirmed() != null) {
                                        preferenceManager.setEmailVerified(response.getData().getEmailConfirmed());
                                    }
                                    if (response.getData().getEmail() != null) {
                                        preferenceManager.setEmail(response.getData().getEmail());
                                    }
                                    // A missing cloud language, or one that differs from the
                                    // device language, pushes the local language up before the
                                    // caller is told the token is valid.
                                    if (response.getData().getLanguage() != null) {
                                        if (!Util.isLanguageMatching(response.getData().getLanguage())) {
                                            updateLanguageOnCloud();
                                        }
                                    } else {
                                        updateLanguageOnCloud();
                                    }
                                    // The callback contract is (true, 0) for success, (false, meta
                                    // error) for a non-success code, and (false, null) for any
                                    // other outcome, including a null token or a thrown exception.
                                    if(isValidCallback != null) {
                                        isValidCallback.isValid(true, 0);
                                    }
                                } else if (isValidCallback != null) {
                                    isValidCallback.isValid(false, response.getMeta().getError());
                                }
                            } else {
                                if(isValidCallback != null) {
                                    isValidCallback.isValid(false, null);
                                }
                            }
                        } else {
                            if(isValidCallback != null) {
                                isValidCallback.isValid(false, null);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (isValidCallback != null) {
                    isValidCallback.isValid(false, null);
                }
                e.printStackTrace();
            }
        } else {
            if (isValidCallback != null) {
                isValidCallback.isValid(false, null);
            }
        }
    }

    /**
     * This variant does no MFA detection and no language sync. A transport failure is reported to
     * the billing initiation handler, and only when appContext exists. A parse error reports
     * (false, null).
     */
    public void isTokenValidForBillingSDK(String accessToken, final isAccessTokenValidCallback isValidCallback) {
        if (accessToken != null) {
            try {
                validateTokenUsingOneCloud(accessToken, new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void failure(Throwable t) {
                        if (appContext != null) {
                            BillingCommonErrorModel errorModel = BillingUtils.NetworkErrorHandler(appContext, t);
                            if (getOnBillingInitiationHandler() != null) {
                                getOnBillingInitiationHandler().onStartBillingSDKError(errorModel.getErrorCode(), errorModel.getErrorMessage());
                            }
                            if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                                Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", t.getMessage());
                            }
                        }
                    }

                    @Override
                    public void error(String errorMessage) {
                        if (isValidCallback != null) {
                            isValidCallback.isValid(false, null);
                        }
                        Util.addGlassboxEvent("CAM_TOKEN_VALIDATION_CONNECTION_ERROR", "Started", "Unable to parse response format");
                    }

                    @Override
                    public void success(OneCloudResponse response) {
                        if (response != null) {
                            if (response.getMeta() != null && response.getMeta().getCode() != null) {
                                if (response.getMeta().getCode().equals(Constants.SUCCESS_CODE) && response.getData() != null) {
                                    if (response.getData().getEmailConfirmed() != null) {
                                        preferenceManager.setEmailVerified(response.getData().getEmailConfirmed());
                                    }
                                    if (response.getData().getEmail() != null) {
                                        preferenceManager.setEmail(response.getData().getEmail());
                                    }
                                    if (isValidCallback != null) {
                                        isValidCallback.isValid(true, 0);
                                    }

                                } else if (isValidCallback != null) {
                                    isValidCallback.isValid(false, response.getMeta().getError());
                                }
                            } else {
                                if (isValidCallback != null) {
                                    isValidCallback.isValid(false, null);
                                }
                            }
                        } else {
                            if (isValidCallback != null) {
                                isValidCallback.isValid(false, null);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (isValidCallback != null) {
                    isValidCallback.isValid(false, null);
                }
                e.printStackTrace();
            }
        } else {
            if (isValidCallback != null) {
                isValidCallback.isValid(false, null);
            }
        }
    }


    /*
     * TO logout of the application
     * */
    public void logout() {
        // This drops the WebView session cookies so that hybrid pages do not keep the old login.
        CookieManager.getInstance().removeSessionCookie();
        Util.addGlassboxEvent("CAM_LOGOUT", "Success", null);
        Boolean isExplicitLogout = true;
        if (preferenceManager != null) {
            preferenceManager.clearCreateAccountSavedData();
            preferenceManager.deleteAllPreferences();
            // The flag is read after deleteAllPreferences, so it is whatever getIsExplicitLogout
            // returns on the cleared store. With no preferenceManager it stays true and onLogout
            // fires.
            isExplicitLogout = preferenceManager.getIsExplicitLogout();
        }
        // Chat and billing are only torn down when this manager set them up, which its initialise
        // flags record.
        if (Sp_SupportSDKInit.getInstance() != null && isSupportInitialise) {
            Sp_SupportSDKInit.getInstance().endChatSession();
        }
        if (NetgearBillingManager.getInstance() != null && isBillingInitialise) {
            NetgearBillingManager.getInstance().userLogout();
        }
        // getCamSdkEvents() is reached only after camSdkEvents was checked for null.
        if(camSdkEvents != null){
            if(isExplicitLogout)
                getCamSdkEvents().onLogout();
            else{
                getCamSdkEvents().onSessionTokenExpired();
            }
        }
    }

    /*To check email is available or taken*/
    public void ocCheckEmailUsage(String emailAddress, final RestController.MethodsCallback<CheckEmailUsageResponse> callback) {
        RestController.CheckEmailUsage checkEmail = RetrofitSingleton.getInstance("ocCheckEmailUsage",
                null).create(RestController.CheckEmailUsage.class);
        checkEmail.CheckEmailUsage(emailAddress).enqueue(new retrofit2.Callback<CheckEmailUsageResponse>() {
            @Override
            public void onResponse(Call<CheckEmailUsageResponse> call, Response<CheckEmailUsageResponse> response) {
                // Retrofit fills at most one of body and errorBody. An error body is reduced to
                // its "message" field, or to an empty string when the field is missing or
                // unreadable.
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (response.errorBody() != null) {
                    if (callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                callback.error(jsonObject.getString("message"));
                            } else {
                                callback.error("");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();

                            callback.error("");
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CheckEmailUsageResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /*Create The CHP service external API*/
    public void ocCreateCHPService(String serialNo,String subscriptionType, final RestController.MethodsCallback<CreateCHPServiceResponse> callback) {
        // Both inputs are trimmed, so whitespace-only values take the error path below.
        if(!TextUtils.isEmpty(serialNo.trim()) && !TextUtils.isEmpty(subscriptionType.trim())){
            SubscriptionModel subscriptionModel = new SubscriptionModel();
            // Locale.US keeps the digits and the yyyy-MM-dd form the same whatever the device
            // locale is.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date1 = new Date();
            String startDate = formatter.format(date1);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            // Calendar.DATE rolls over month and year ends, so a start on the 15th of a 31-day
            // month gives an expiry on the 14th of the next month.
            c.add(Calendar.DATE, 30);
            String expiryDate = formatter.format(new Date(c.getTimeInMillis()));
            subscriptionModel.setStartDate(startDate);
            subscriptionModel.setExpiryDate(expiryDate);
            subscriptionModel.setSerialNo(serialNo.trim());
            subscriptionModel.setPaymentSource("BSDK");
            String externalServiceNameService = "";
            String externalServiceNameCloudServiceName = "";
            // The plan id defaults to null while the other service fields default to an empty
            // string, so an unmatched subscription type sends no plan id.
            String externalServiceNamePlanId = null;

            final String userId;
	        final String firstname;
            final String lastname;
            final String countryISO;
            // Without user info, the user id, names and country are sent as empty strings rather
            // than null.
            if (CommonAccountManager.getInstance().getUserInfo() != null) {
                userId = CommonAccountManager.getInstance().getUserInfo().getId();
                firstname = CommonAccountManager.getInstance().getUserInfo().getFirstName();
                lastname = CommonAccountManager.getInstance().getUserInfo().getLastName();
                countryISO = CommonAccountManager.getInstance().getUserInfo().getCountry();

            } else {
                userId = "";
                firstname = "";
                lastname = "";
                countryISO = "";
            }
            subscriptionModel.setUserId(userId);
            subscriptionModel.setEmailId(CommonAccountManager.getInstance().getEmailId());
            subscriptionModel.setFirst_Name(firstname);
            subscriptionModel.setLast_Name(lastname);
            subscriptionModel.setCountryISO(countryISO);
            // The partner order id is the epoch milliseconds of the expiry instant, since c was
            // already moved 30 days ahead, not of the purchase time. Two calls within the same
            // millisecond produce the same id.
            subscriptionModel.setPartnerOrderId(String.valueOf(c.getTimeInMillis()));
            subscriptionModel.setPurchaseDate(startDate);
            subscriptionModel.setSubscriptionType(subscriptionType);
            if (preferenceManager != null && !TextUtils.isEmpty(preferenceManager.getServicesData())){
                String jsonResponse = preferenceManager.getServicesData();
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // The services JSON is keyed by the trimmed subscription type. If "service" is
                    // present but a later key is missing, getString throws after the earlier
                    // fields were set. The catch keeps those values and leaves the rest at their
                    // defaults.
                    if (jsonObject.has(subscriptionType.trim())) {
                        JSONObject securityObject = jsonObject.getJSONObject(subscriptionType.trim());
                        externalServiceNameService = securityObject.getString("service");
                        externalServiceNameCloudServiceName = (securityObject.getString("cloudServiceName"));
                        externalServiceNamePlanId = (securityObject.getString("planId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            subscriptionModel.setCloudServiceName(externalServiceNameCloudServiceName);
            subscriptionModel.setState_val("purchase");
            subscriptionModel.setPlanId(externalServiceNamePlanId);
            // The data source is the app context id with "-Android" appended.
            subscriptionModel.setDataSource(getAppContextId()+"-Android");
            PostSubscriptionData subscriptionData = new PostSubscriptionData();
            subscriptionData.setService(externalServiceNameService);
            subscriptionData.setServiceType("trial");
            subscriptionData.setServiceState("activated");
            subscriptionModel.setPostSubscriptionData(subscriptionData);

            RestController.createCHPService createCHPService = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCHPService").create(RestController.createCHPService.class);        createCHPService.ocCreateCHPService(subscriptionModel).enqueue(new retrofit2.Callback<CreateCHPServiceResponse>() {
                @Override
                public void onResponse(Call<CreateCHPServiceResponse> call, Response<CreateCHPServiceResponse> response) {
                    // Success needs both a 2xx status and a parsed body. Anything else yields the
                    // generic error string, with the literal text used when no context is
                    // available.
                    if ((callback != null) && response.body() != null && response.isSuccessful()) {
                            callback.success(response.body());
                    }else if(callback != null){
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
        else{
            Util.showError("OldCommonAccountManager","Serial Number or Subscription Type is null");
            if(callback !=null){
                callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
            }
        }

    }

    /**
     * Below API call is used to get user details using serial number
     * */
    public void ocGetUserDetailsFromSerialNumber_MFA(String serialNo, final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        RestController.UserDetailsFromSerialNumber userDetailsFromSerialNumber = RetrofitSingleton.getInstance("ocGetUserDetailsFromSerialNumber_MFA",
                null).create(RestController.UserDetailsFromSerialNumber.class);
        userDetailsFromSerialNumber.ocGetUserDetailsFromSerialNumber_MFA(serialNo).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success receives the whole Response, not only the body. When the body is null
                // and appContext is null, the callback receives nothing.
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response);
                        if (response.errorBody() != null) {
                            if (callback != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    if (jsonObject.has("message")) {
                                        callback.error(jsonObject.getString("message"));
                                    } else {
                                        if(appContext!=null){
                                            callback.error(appContext.getString(R.string.cam_common_error));
                                        }
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                    callback.error("Unable to parse response format");
                                }

                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        if(appContext!=null){
                            callback.error(appContext.getString(R.string.cam_common_error));
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // PushReceiverActivity is never recorded as the current activity, so a push landing screen
        // does not replace the screen the user was on.
        if(!(activity instanceof PushReceiverActivity)){
            _activity=activity;
        }
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is only cleared when the destroyed activity is the one held. Destroying an
        // older activity keeps the newer one.
        if(_activity==activity){
            _activity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(!(activity instanceof PushReceiverActivity)){
            _activity=activity;
        }
        // On the first resume after the UI was hidden, the service list is refreshed only when a
        // maintenance URL is set. The background flag is cleared either way.
        if(isAppInBackground) {
            if(getMaintenanceUrl()!=null && !getMaintenanceUrl().equalsIgnoreCase("")) {
                callServiceListAPI();
            }
            isAppInBackground = false;
        }
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(!(activity instanceof PushReceiverActivity)){
            _activity=activity;
        }

    }
    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onBillingGlassBoxEventCallback(String eventName, Map<String, Object> eventLoggingMap) {
        if (camSdkEvents != null) {
            camSdkEvents.onCAMGlassBoxEventCallback(eventName,eventLoggingMap);
        }

    }

    @Override
    public void onBillingGlassBoxWebViewStarted(WebView webView) {
        if (camSdkEvents != null) {
            camSdkEvents.onBillingWebviewGlassboxCallback(webView);
        }
    }

    @Override
    public void onSupportGlassBoxEventCallback(String eventName, Map<String, Object> eventLoggingMap) {
        if (camSdkEvents != null) {
            camSdkEvents.onCAMGlassBoxEventCallback(eventName,eventLoggingMap);
        }
    }

    @Override
    public void onBillingInvalidTokenCallback() {
        // The billing SDK is removed before the dialog is shown. The dialog needs both a live
        // activity and the app context, and is skipped otherwise.
        NetgearBillingManager.getInstance().removeBillingSDK();
        Util.showError("--ErrorCAM---","onBillingInvalidTokenCallback");
        if(getCurrentActivity() != null && appContext != null){
            Util.showSessionExpiredialog(getCurrentActivity(), appContext.getResources().getString(R.string.cam_Access_token_is_expired),null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A null currentLocale stays null here. Only an existing value is replaced when the locale
        // changes.
        if(currentLocale != null) {
            if (!currentLocale.equals(newConfig.locale)) {
                currentLocale = newConfig.locale;
            }
        }
    }

    @Override
    public void onFinishBillingScreen(String billingResult, String billingMessage, HashSet<String> items, @Nullable String callbackType) {
        Util.showError("--onFinishBillingScreen---", "callbackType " + callbackType);
        // The result goes back to the support SDK, and both support flags are reset so that the
        // next billing result reaches camSdkEvents instead.
        if (isFromSupport) {
            // Billing was opened from the support SDK, so hand the result back to it
            Util.showError("--onFinishBillingScreen---", billingMessage + "-----------" + billingResult);
            Sp_SupportSDKInit.getInstance().checkContractsResponseForSupport(billingMessage, billingResult, true);
            isFromSupport = false;
            NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(false);
        } else {
            if (camSdkEvents != null) {
                camSdkEvents.onFinishBillingScreen(billingResult, billingMessage, items, callbackType);
            }
        }
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has left the screen. Polling
        // stops, and the next resume is marked as a return from background.
        if( level == TRIM_MEMORY_UI_HIDDEN) {
            stopPolling();
            isAppInBackground = true;
        }
    }

    @Override
    public void onRemindMeLater(String entitlementId, String contractNo) {
        if (camSdkEvents != null) {
            camSdkEvents.onNetDUMARemindMeLater(entitlementId,contractNo);
        }
    }

    /**
     * To open 2FA setting screen in CAM SDK
     */
    public void open2FASettingScreen(){
        Intent mfaIntent = null;
        if(appContext != null){
            mfaIntent  = new Intent(appContext, MfaActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            mfaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(mfaIntent);
        }

    }

    /**
     * To open account management screen after login into CAM SDK
     */
    public void openAccountManagementAfterLogin() {
        Intent hybridIntent = null;
        if(appContext != null) {
            hybridIntent  = new Intent(appContext, SsoActivity.class);
            // This opens the login hybrid page in account management mode, with the support and
            // billing views turned off.
            hybridIntent.putExtra("hybridPage", HybridScreen.LOGIN.name());
            hybridIntent.putExtra("isOpenAccMgmt", true);
            hybridIntent.putExtra("isOpenSupport", false);
            hybridIntent.putExtra("isBillingOpened", false);
            hybridIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(hybridIntent);
        }


    }

}
