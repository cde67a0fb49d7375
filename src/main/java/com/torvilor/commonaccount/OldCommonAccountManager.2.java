package com.torvilor.commonaccount;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvilor.commonaccount.Activity.sso.SsoActivity;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.HybridScreen;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.model.BillingRedisCacheData;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives support SDK, activity lifecycle, memory and billing callbacks. It polls the service
 * status endpoint and pushes the returned values to the support SDK, the billing manager and
 * stored preferences.
 */
public class OldCommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {
    private Context appContext;
    private Timer timer;
    private Integer cas_my_subs;
    private Integer cas_pm;
    private Integer cas_sp;
    PreferenceManager preferenceManager;
    private void openSupportAfterLogin() {
        if (appContext != null) {
            // appContext is a Context and not necessarily an Activity. Starting an activity from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP brings back an
            // existing SsoActivity instead of stacking another. The extras open the landing page
            // with support selected and account management and billing off. Nothing happens when
            // appContext is null.
            Intent startIntent = new Intent(appContext, SsoActivity.class);
            startIntent.putExtra("hybridPage", HybridScreen.LANDING.name());
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startIntent.putExtra("isOpenAccMgmt", false);
            startIntent.putExtra("isBillingOpened", false);
            startIntent.putExtra("isOpenSupport", true);
            appContext.startActivity(startIntent);
        }
    }


    /*
     * Method to start timer
     * */
    private void startPolling() {

        // Any running timer is cancelled first so that only one Timer thread polls at a time.
        // Without this, each call to startPolling would add another 5-minute poller, and the old
        // one could no longer be reached.
        if (timer != null) {
            stopPolling();
        }
        timer = new Timer();

        // The task fires 10 ms after scheduling and then every 300000 ms (5 minutes). With
        // fixed-rate scheduling, a run held up by a busy Timer thread is followed by catch-up
        // runs. Each run only enqueues an asynchronous request, so the Timer thread is not held
        // for the length of the call.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
               serviceListAPI();
            }
        }, 10, 300000); //Unit : Milliseconds (1000 = 1s , 60000 = 1 minute)
    }

    /**
     * Stopping timer
     */
    private void stopPolling() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again; it throws IllegalStateException. The field
            // is therefore cleared so the next startPolling builds a fresh Timer instead of
            // reusing this one.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * This method is used to get service details from API.
     */
    private void serviceListAPI() {
        // Retrofit requires a base URL that ends in "/", hence the appended slash. The response is
        // applied only when the body, meta, data and a meta code equal to 200 are all present.
        // Anything else, including onFailure, is dropped silently, and the next poll five minutes
        // later is the retry.
        RetrofitSingleton
                .getInstanceForDownTime(CommonAccountManager.getInstance().getMaintenanceUrl() + "/")
                .create(RestController.ServiceStatus.class)
                .getServiceStatus(getMaintenanceUrl())
                .enqueue(new Callback<RedisCacheValuesModel>() {
                    @Override
                    public void onResponse(Call<RedisCacheValuesModel> call, Response<RedisCacheValuesModel> response) {

                        if (response != null && response.body() != null && response.body().getMeta()
                                != null && response.body().getData() != null  && response.body().getMeta().getCode() != null &&
                                response.body().getMeta().getCode().equals(200)) {
                            if(response.body().getData().getCam_ob_ic_tries() !=null){
                                setCamOnLoginScreenRetries(response.body().getData().getCam_ob_ic_tries());
                            }
                            if(response.body().getData().getCam_ob_ic_time() !=null){
                                setCamOnLoginScreenPeriodTimeToCheckInternet(response.body().getData().getCam_ob_ic_time());
                            }
                            if(response.body().getData().getCam_ob_ic_logic_ls() !=null){
                                setCam_ob_ic_logic_ls(response.body().getData().getCam_ob_ic_logic_ls());
                            }
                            if(response.body().getData().getCam_ob_ic_logic_cas() !=null){
                                setCam_ob_ic_logic_cas(response.body().getData().getCam_ob_ic_logic_cas());
                            }

                            // A new status object is built on every poll. A flag missing from this
                            // response keeps the object's default rather than the value from the
                            // previous poll. The Integer flags map to booleans as "non-zero is
                            // true", so 1 or 2 give true and 0 gives false.
                            Sp_RedisCache_Status_Data sp_redisCache_status_data = new Sp_RedisCache_Status_Data();
                            if (response.body().getData().getIsPsAvailable() != null) {
                                sp_redisCache_status_data.setPhoneSupportAvailable(response.body().getData().getIsPsAvailable() != 0);
                            }
                            if (response.body().getData().getIsCsAvailable() != null) {
                                sp_redisCache_status_data.setChatSupportAvailable(response.body().getData().getIsCsAvailable() != 0);
                            }
                            if (response.body().getData().getSPNotificationManage() != null) {
                                sp_redisCache_status_data.setRedDotVisible(response.body().getData().getSPNotificationManage() != 0);
                            }
                            if (response.body().getData().getShowRedDotForChatSupport() != null) {
                                sp_redisCache_status_data.setShowRedDotForChatSupport(response.body().getData().getShowRedDotForChatSupport() != 0);
                            }
                            if (response.body().getData().getShowRedDotForPhoneSupport() != null) {
                                sp_redisCache_status_data.setShowRedDotForPhoneSupport(response.body().getData().getShowRedDotForPhoneSupport() != 0);
                            }
                            if (response.body().getData().getShowRedDotForHwWarranty() != null) {
                                sp_redisCache_status_data.setShowRedDotForHwWarranty(response.body().getData().getShowRedDotForHwWarranty() != 0);
                            }
                            if (response.body().getData().getShowRedDotForOtSSupport() != null) {
                                sp_redisCache_status_data.setShowRedDotForOtSSupport(response.body().getData().getShowRedDotForOtSSupport() != 0);
                            }
                            if (response.body().getData().getDialogToBeVisible() != null) {
                                // Unlike the flags around it, this value is passed through as
                                // received, with no zero test.
                                sp_redisCache_status_data.setDialogToBeVisible(response.body().getData().getDialogToBeVisible());
                            }
                            if (response.body().getData().getShowGuidanceAssistance() != null) {
                                sp_redisCache_status_data.setShowGuidedAssistanceFeature(response.body().getData().getShowGuidanceAssistance() != 0);
                            }
                            if (response.body().getData().getShowRedDotForContracts() != null) {
                                sp_redisCache_status_data.setShowRedDotForContracts(response.body().getData().getShowRedDotForContracts() != 0);
                            }
                            if (response.body().getData().isShowCloseCaseBtn() != null) {
                                sp_redisCache_status_data.setShowCloseCaseBtn(response.body().getData().isShowCloseCaseBtn() != 0);
                            }
                            if (response.body().getData().isShowAttachmentBtn() != null) {
                                sp_redisCache_status_data.setShowAttachmentBtn(response.body().getData().isShowAttachmentBtn() != 0);
                            }
                            if (response.body().getData().getUg_assistance() != null) {
                                sp_redisCache_status_data.setGuidedAssistanceURL(response.body().getData().getUg_assistance());
                            }
                            //SP Billing
                            if(response.body().getData().getSp_billingsdk_control() != null) {
                                sp_redisCache_status_data.setShowRedBannerForExpiryProducts(response.body().getData().getSp_billingsdk_control() != 0);
                            }

                            // As with the support status, a new billing object is built each poll.
                            // Fields absent from the response stay at their defaults in the object
                            // handed to the billing manager.
                            BillingRedisCacheData billingRedisCacheData= new BillingRedisCacheData();
                            if(response.body().getData().getBilling_armor_contracts() !=null){
                                billingRedisCacheData.setBilling_armor_contracts(response.body().getData().getBilling_armor_contracts());
                            }
                            if(response.body().getData().getBilling_pro_contracts() !=null){
                                billingRedisCacheData.setBilling_pro_contracts(response.body().getData().getBilling_pro_contracts());
                            }
                            if(response.body().getData().getIap_android() !=null){
                                billingRedisCacheData.setIn_app_pur_android(response.body().getData().getIap_android());
                            }
                            if(response.body().getData().getIap_iOS() !=null){
                                billingRedisCacheData.setIn_app_pur_iOS(response.body().getData().getIap_iOS());
                            }
                            if(response.body().getData().getPro_s_armor() !=null){
                                billingRedisCacheData.setPro_s_armor(response.body().getData().getPro_s_armor());
                            }
                            if(response.body().getData().getPro_s_contract() !=null){
                                billingRedisCacheData.setPro_s_contract(response.body().getData().getPro_s_contract());
                            }
                            if(response.body().getData().getShowNetgearPlus() !=null){
                                billingRedisCacheData.setShowNetgearPlus(response.body().getData().getShowNetgearPlus());
                                // The title and icon are read only when the show flag is present.
                                // When the flag is absent, they stay unset for this poll even if
                                // servicesData carries them.
                                storeNetgearPlusDetails(billingRedisCacheData, response.body().getServicesData());
                            }

                            if(response.body().getData().getBilling_android_error_banner() !=null){
                                billingRedisCacheData.setBilling_android_error_banner(response.body().getData().getBilling_android_error_banner());
                            }

                            if(response.body().getData().getBilling_iOS_error_banner() !=null){
                                billingRedisCacheData.setBilling_iOS_error_banner(response.body().getData().getBilling_iOS_error_banner());
                            }

                            if(response.body().getData().getShowParentalControl() !=null){
                                billingRedisCacheData.setShowParentalControl(response.body().getData().getShowParentalControl());
                            }

                            if(response.body().getData().getBilling_parental_controls_contracts() !=null){
                                billingRedisCacheData.setBilling_parental_controls_contracts(response.body().getData().getBilling_parental_controls_contracts());
                            }

                            if(response.body().getData().getBilling_vpn_contracts() !=null){
                                billingRedisCacheData.setBilling_categoryIdVpn(response.body().getData().getBilling_vpn_contracts());
                            }

                            if(response.body().getData().getShowVpnControl() != null) {
                                billingRedisCacheData.setShowVpnOption(response.body().getData().getShowVpnControl());
                            }

                            if(response.body().getData().getRemember_me_android() !=null) {
                                setRemember_me_android(response.body().getData().getRemember_me_android());
                            }

                            if(response.body().getData().getSpc_healthy_habits() != null) {
                                billingRedisCacheData.setSpc_healthy_habits(response.body().getData().getSpc_healthy_habits());
                            }

                            if(response.body().getData().getSpc_manage() != null) {
                                billingRedisCacheData.setSpc_manage(response.body().getData().getSpc_manage());
                            }

                            if(response.body().getData().getSpc_monitor() != null) {
                                billingRedisCacheData.setSpc_monitor(response.body().getData().getSpc_monitor());
                            }

                            if(response.body().getData().getShowNetDumaLayout_Android() != null) {
                                billingRedisCacheData.setShowGamingControlOption(response.body().getData().getShowNetDumaLayout_Android());
                            }

                            if(response.body().getData().getBilling_netduma_contracts() != null) {
                                billingRedisCacheData.setBillingCategoryIdGamingControls(response.body().getData().getBilling_netduma_contracts());
                            }

                            if(response.body().getData().getNetduma_header1() != null) {
                                billingRedisCacheData.setNetduma_header1(response.body().getData().getNetduma_header1());
                            }

                            if(response.body().getData().getNetduma_header2() != null) {
                                billingRedisCacheData.setNetduma_header2(response.body().getData().getNetduma_header2());
                            }

                            if(response.body().getData().getNetduma_header3() != null) {
                                billingRedisCacheData.setNetduma_header3(response.body().getData().getNetduma_header3());
                            }

                            if(response.body().getData().getNetduma_header4() != null) {
                                billingRedisCacheData.setNetduma_header4(response.body().getData().getNetduma_header4());
                            }

                            // Each SDK singleton receives the new values only if it exists at this
                            // moment. A singleton that does not exist yet gets nothing until a
                            // later poll after it is created.
                            if (Sp_SupportSDKInit.getInstance() != null)
                                Sp_SupportSDKInit.getInstance().setDownTimeValues(sp_redisCache_status_data);
                            if (NetgearBillingManager.getInstance() !=null) {
                                NetgearBillingManager.getInstance().setBillingRedisCacheData(billingRedisCacheData);
                            }
                            if(preferenceManager != null){
                                preferenceManager.saveServiceApiData(response.body().getData());
                                // Store the values from the latest service API response
                                preferenceManager.setCamMaintenanceUrl(response.body().getData().getCamMaintenanceURL());
                                preferenceManager.setSpMaintenanceUrl(response.body().getData().getSpMaintenanceURL());
                                preferenceManager.setInstaReportStatus(response.body().getData().getInsta_report());
                                // These fields stay null until the first accepted poll and are
                                // replaced on every accepted poll after that.
                                cas_sp = response.body().getData().getCas_sp();
                                cas_my_subs = response.body().getData().getCas_my_subs();
                                cas_pm= response.body().getData().getCas_pm();

                                if(response.body().getServicesData() != null) {
                                    // servicesData is stored as a JSON string produced by Gson, so
                                    // whoever reads it back must parse it with a matching model.
                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body().getServicesData());
                                    preferenceManager.saveServicesData(json);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RedisCacheValuesModel> call, Throwable t) {
                    }
                });
    }

    /**
     * servicesData arrives as a plain Object. It is serialized with Gson and then reparsed with
     * org.json to reach the nested "NetgearPlus" entry without a typed model.
     */
    private void storeNetgearPlusDetails(BillingRedisCacheData billingRedisCacheData, Object servicesData) {
        if(servicesData != null) {
            Gson obj = new Gson();
            String ServicesDatastring = obj.toJson(servicesData);
            try {
                JSONObject jsonObject = new JSONObject(ServicesDatastring);
                if (jsonObject.has("NetgearPlus")) {
                    JSONObject jobject = jsonObject.getJSONObject("NetgearPlus");
                    // Both "layoutText" and "icon" are read before either setter runs. If either
                    // key is missing, getString throws JSONException, and neither the title nor
                    // the icon is set. Half an entry is never stored.
                    String layoutText = jobject.getString("layoutText");
                    String iconUrl = jobject.getString("icon");

                    billingRedisCacheData.setNetgearPlusTitle(layoutText);
                    billingRedisCacheData.setNetgearPlusIcon(iconUrl);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged here. The rest of the billing data from the same
                // poll is still applied.
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to track Glassbox Events
     *
     * @param eventName   Glassbox event name
     * @param message Dynamic data for events if required
     */
    private void trackGlassBoxEvent(String eventName, String status, String message) {

        // TextUtils.isEmpty is true for null as well as "", so a call without an event name sends
        // no event.
        if(!TextUtils.isEmpty(eventName)) {
            Util.addGlassboxEvent(eventName, status, message);
        }
    }

    /**
     * Sends the device language to the user profile on OneCloud.
     */
    private void updateLanguageOnCloud() {
        // The language update is sent only when a stored token exists. Its callbacks are empty, so
        // a failed update is neither reported nor retried.
        if (preferenceManager != null && !preferenceManager.getToken().isEmpty()) {
            String deviceLanguage = Util.getDeviceLanguage();
            updateUserProfilePartiallyUsingOneCloud(preferenceManager.getToken(), deviceLanguage,
                    new RestController.MethodsCallback<OneCloudResponse>() {
                        @Override
                        public void success(OneCloudResponse response) {
                        }

                        @Override
                        public void error(String message) {
                        }

                        @Override
                        public void failure(Throwable t) {
                        }
                    });
        }
    }

    /**
     * @param callback   Callback with response from OC API
     * @param eventName  Glassbox eventName
     */
    public void CAMCheckOCAPIReachability(final RestController.MethodsCallback<Response<ResponseBody>> callback, String eventName) {

        // "Started" is tracked before the request is sent. Each outcome then tracks "Success" or
        // "Failure" under the same event name, so events can be paired.
        trackGlassBoxEvent(eventName, "Started", null);

        RetrofitSingleton.getInstance("ocIsReachable", null)
                .create(RestController.CheckOCAPIIfReachable.class)
                .checkIfInternetIsAvailable()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // A non-null body is treated as reachable, and the caller gets the full
                        // Response, not just the body.
                        if (response.body() != null && callback !=null) {
                            trackGlassBoxEvent(eventName, "Success", null);

                            callback.success(response);

                           if( response.errorBody() !=null && callback !=null){
                                try {
                                    JSONObject error = new JSONObject(response.errorBody().string());

                                    if (error.has("message")) {
                                        trackGlassBoxEvent(eventName, "Failure", response.errorBody().string());
                                        callback.error(error.getString("message"));
                                    } else {
                                        // The localized string needs a context. When appContext is
                                        // null, the English text here is what the caller receives.
                                        String genericError = "Something went wrong. Try again.";
                                        callback.error((appContext !=null)?appContext.getString(R.string.cam_common_error):genericError);
                                        trackGlassBoxEvent(eventName, "Failure", genericError);
                                    }
                                } catch (IOException | JSONException ex) {
                                    ex.printStackTrace();
                                    String genericError = "Something went wrong. Try again.";
                                    callback.error((appContext !=null)?appContext.getString(R.string.cam_common_error):genericError);
                                    trackGlassBoxEvent(eventName, "Failure", "Unable to parse response format");
                                }

                            }
                        }
                        else {
                            // A response with no body counts as a failure here. The caller gets
                            // the generic message, and the tracked event records a parse failure.
                            if(callback !=null) {
                                String genericError = "Something went wrong. Try again.";
                                callback.error((appContext !=null)?appContext.getString(R.string.cam_common_error):genericError);
                            }
                            // Failure glassbox event
                            trackGlassBoxEvent(eventName, "Failure", "Unable to parse response format");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Both the caller notification and the failure event depend on the
                        // callback being non-null. Without a callback, a network failure leaves
                        // only the "Started" event.
                        if(callback !=null) {
                            callback.failure(t);

                            // Failure glassbox event
                            trackGlassBoxEvent(eventName, "Failure", t.getMessage());
                        }
                    }
                });
    }


    /** Method to pair or unpair trusted device or unpair trusted factor
     * @param callback  Callback with response from OC API
     * @param factorToken  factorToken value of trusted device or trusted factor
     * @param enabled      value sent to pair or unpair
     */
    public void PairTrustedUnpairFactorMfaUsingOneCloud(String factorToken, String enabled, final RestController.MethodsCallback<MfaResponse> callback) {
        // The factor type is fixed to "EMAIL". The email comes from getEmailId and the token from
        // the CommonAccountManager instance, not from parameters. Only factorToken and enabled
        // vary per call.
        RetrofitSingleton.getInstance("ocPairTrustedUnpairFactor_MFA", null)
                .create(RestController.PairTrustedUnpairFactor_MFA.class)
                .PairTrustedUnpairFactor_MFA("EMAIL", getEmailId()
                        , CommonAccountManager.getInstance().getAccessToken(), enabled, factorToken)
                .enqueue(new Callback<MfaResponse>() {
                    // With a null callback the response is still received but nothing is reported.
                    // The same holds for the other OneCloud calls below.
                    @Override
                    public void onResponse(Call<MfaResponse> call, retrofit2.Response<MfaResponse> response) {

                        if (response.body() != null) {
                            if(callback !=null) {
                                callback.success(response.body());
                            }
                        }

                        // The caller gets the server's "message" field when present. Otherwise,
                        // including when the error body cannot be read or parsed, it gets an empty
                        // string. Callers must handle "" as a valid error text.
                        if(response.errorBody() !=null && callback !=null){
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());

                                if (error.has("message")) {
                                    callback.error(error.getString("message"));
                                } else {
                                    callback.error("");
                                }
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(callback !=null) {
                            callback.failure(t);
                        }
                    }
                });
    }

    /**
     * Method to submit code in 2FA
     *
     * @param token String token value of user
     * @param code String code value submit from the user
     * @param callback  Callback with response from OC API
     */
    public void authMfaUsingOneCloud(String token, String code, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // The token and code are sent as given. No trimming or empty check is done before the
        // request.
        RetrofitSingleton.getInstance("ocAuth_MFA", null)
                .create(RestController.Auth_MFA.class)
                .Auth_MFA(token, code)
                .enqueue(new Callback<OneCloudResponse>() {
                    @Override
                    public void onResponse(Call<OneCloudResponse> call, retrofit2.Response<OneCloudResponse> response) {

                        if (response.body() != null) {
                            if(callback !=null) {
                                callback.success(response.body());
                            }
                        }

                        if(response.errorBody() !=null && callback !=null){
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());

                                if (error.has("message")) {
                                    callback.error(error.getString("message"));
                                } else {
                                    callback.error("");
                                }
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                        if(callback !=null) {
                            callback.failure(t);
                        }
                    }
                });
    }

    /**
     * Method to change the account email
     *
     * @param accessToken String access token of user
     * @param newEmail String new email value submit from the user
     * @param password String password value submit from the user
     * @param code String code value submit from the user
     * @param mfaToken String mfaToken value submit from the user
     * @param callback  Callback with response from OC API
     */
    public void changeEmailUsingOneCloud(String accessToken, String newEmail, String password, String code, String mfaToken, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // Besides the values passed in, the request carries the application id from
        // getApplicationId.
        RetrofitSingleton.getInstance("ocChangeEmailCAM_MFA", null)
                .create(RestController.ChangeEmail.class)
                .ChangeEmail(accessToken, getApplicationId(), newEmail, password, code, mfaToken)
                .enqueue(new Callback<OneCloudResponse>() {
                    @Override
                    public void onResponse(Call<OneCloudResponse> call, retrofit2.Response<OneCloudResponse> response) {

                        if (response.body() != null) {
                            if(callback !=null) {
                                callback.success(response.body());
                            }
                        }

                        if(response.errorBody() !=null && callback !=null){
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());

                                if (error.has("message")) {
                                    callback.error(error.getString("message"));
                                } else {
                                    callback.error("");
                                }
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                        if(callback !=null) {
                            callback.failure(t);
                        }
                    }
                });
    }


    /** Method to change current password to new password
     * @param token  access token of user
     * @param currentPassword String value of current password
     * @param newPassword      String value of new password
     * @param callback  Callback with response from OC API
     */
    public void changePasswordUsingOneCloud(String token, String currentPassword, String newPassword, final RestController.MethodsCallback<OneCloudResponse> callback) {

        RestController.ChangePassword sp2 = RetrofitSingleton.getInstance("ocChangePassword_MFA",null).create(RestController.ChangePassword.class);
        // The request body holds exactly two entries, "currentPassword" and "newPassword", with
        // the values passed in.
        WeakHashMap<Object, Object> hashMapObj = new WeakHashMap<>();
        hashMapObj.put("currentPassword", currentPassword);
        hashMapObj.put("newPassword", newPassword);

        sp2.ChangePassword(token,hashMapObj)
                .enqueue(new Callback<OneCloudResponse>() {
                    @Override
                    public void onResponse(Call<OneCloudResponse> call, retrofit2.Response<OneCloudResponse> response) {

                        if (response.body() != null) {
                            if(callback !=null) {
                                callback.success(response.body());
                            }
                        }

                        if(response.errorBody() !=null && callback !=null){
                            try {
                                JSONObject error = new JSONObject(response.errorBody().string());

                                if (error.has("message")) {
                                    callback.error(error.getString("message"));
                                } else {
                                    callback.error("");
                                }
                            } catch (IOException | JSONException ex) {
                                ex.printStackTrace();
                                callback.error("");
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                        if(callback !=null) {
                            callback.failure(t);
                        }
                    }
                });
    }

}
