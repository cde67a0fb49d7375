package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.Activity.sso.SsoActivity;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.GetPurchaseDateBySN.CAM_GettingPurchaseDateBySNResponse;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudCustomerGetAllContracts.OCCustomerGetAllContractsResponse;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.HybridScreen;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.ApiSecurity;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.google.gson.Gson;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonbillingsdk.model.BillingRedisCacheData;
import java.util.TimerTask;
import java.util.WeakHashMap;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;
import android.app.Dialog;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import com.torvilor.commonaccount.Model.CreateAriaAccountDTO;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.logging.NtgrLog;
import org.apache.commons.lang3.StringUtils;
import android.os.Handler;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel;
import com.torvilor.commonaccount.Model.getProductModel.GetProductListResponse;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import com.torvilor.commonaccount.Activity.PushReceiverActivity;
import com.torvilor.commonaccount.Activity.mfa.MfaActivity;
import com.torvilor.commonaccount.Model.CheckEmailUsageModel.CheckEmailUsageResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.CreateCHPServiceResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.PostSubscriptionData;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.SubscriptionModel;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.model.BillingCommonErrorModel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.optimizely.ab.android.sdk.OptimizelyClient;
import org.json.JSONArray;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;
import java.util.Iterator;
import com.torvilor.commonaccount.customwebview.WebViewManagers;
/**
 * Implements the support SDK's integration listener, both application callback interfaces and the
 * billing manager's CommonBillingHandler. initialize registers this object with the Application,
 * and startSupportSDK and startBillingSDK hand it to those SDKs, so their callbacks land on the
 * override methods near the end of the class. Many of those overrides only forward to camSdkEvents
 * when it is set.
 */
public class OldCommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    /**
     * Static, so every instance shares one value. startBillingSDK overwrites it through this, but
     * only when that method's serial-number and handler guard passes.
     */
    public static String OptimizelyConfigOrAnythingElse = "";
    /**
     * Shared manager instance on which initAccountManagement calls openAccountManagement once the
     * token check succeeds.
     */
    protected static CommonAccountManager instance;
    /**
     * Assigned in initialize from PreferenceManager.getInstance and null until then. Some methods
     * guard against null. Others read it directly and so need initialize to have run first:
     * getBuyPlan, startSupportSDK, updateUserProfile, updateProfilePicture and the MFA refreshers.
     */
    PreferenceManager preferenceManager;

    private onBillingInitiationHandler onBillingInitiationHandler;
    /**
     * Plain configuration switches read back through getters. enableAPILogs is also forwarded to
     * the support SDK's setLogsEnable when startSupportSDK starts that SDK.
     */
    private Boolean logoutButtonEnabled = false, enableAPILogs = false, isCountryUpdateNeeded = true;
    /**
     * Holds whatever list setLisOfSupportedLanguage receives. The reference itself is stored, so
     * later changes the caller makes to that list show through getLisOfSupportedLanguage.
     */
    private ArrayList<String> lisOfSupportedLanguage = new ArrayList<>();

    /**
     * Single polling timer. startPolling cancels any live timer before creating the next one, and
     * stopPolling nulls it, so these two methods keep at most one serviceListAPI schedule running.
     */
    private Timer timer;
    /**
     * Application context from initialize. It is used to start activities (hence
     * FLAG_ACTIVITY_NEW_TASK on every launch), to resolve localized strings and to build MFA
     * sections.
     */
    private Context appContext;

    /**
     * Credentials sent by getOneCloudSessionUsingOneCloud. They stay null until
     * setDreamFactorySesssion stores them, so that setter has to be called before any session
     * request.
     */
    private String dreamfactory_session_email, dreamfactory_session_password;
    private Integer dreamfactory_session_duration;

    /**
     * Host-app event sink, present only after setCamSDKEvents. Every use in this class checks it
     * for null first.
     */
    @Nullable
    private CamSdkEvents camSdkEvents;

    /**
     * Optional UI hooks set through the matching setters. Each one is fired after the related
     * cached data in PreferenceManager has been rewritten, and every call site checks it for null.
     */
    private OnUpdatedUserProfileListener onUpdatedUserProfileListener;
    private OnUpdatedFactorsListener onUpdatedFactorsListener;
    private OnUpdatedProfilePictureListener onUpdatedProfilePictureListener;
    private OnUpdatedProfileListener onUpdatedProfileListener;


    /**
     * Fired by detectShowHideMfaGUI whenever it changes the MFA-GUI flag or rewrites the cached
     * factor lists.
     */
    public interface OnUpdatedUserProfileListener {
        void onUpdatedUserProfile();
    }

    /**
     * Fired by both updateMfaFactors overloads and by updateMfaFactorsFromLogin after the cached
     * factors are rewritten or cleared.
     */
    public interface OnUpdatedFactorsListener {
        void onUpdatedFactors();
    }

    /**
     * Fired by updateProfilePicture only when a non-empty picture path was saved to preferences.
     */
    public interface OnUpdatedProfilePictureListener {
        void onUpdatedProfilePicture();
    }

    /**
     * Fired by updateUserProfile after saveUserInfo has stored the refreshed profile.
     */
    public interface OnUpdatedProfileListener {
        void onUpdatedProfile();
    }

    private final static String TAG = "OldCommonAccountManager";

    /**
     * Set by onTrimMemory when the UI is hidden and cleared by onActivityResumed.
     * onActivityResumed uses it to restart service polling once per return to the foreground.
     */
    public static boolean isAppInBackground = false;
    /**
     * Static billing flag that startBillingSDK stores through this. It is shared by every
     * instance.
     */
    public static boolean isCostcoFlow = false;
    /**
     * Billing inputs stored by startBillingSDK when its guard passes and read back through the
     * m-prefixed getters.
     */
    private String mCategoryId;
    private String loginURL;
    private String signupURL;
    /**
     * Default theme resource, replaced by setTheme.
     */
    private Integer theme = R.style.CamTheme_insight;
    private Boolean multiFactorAuthEnabled = false;
    private Boolean changeEmailEnabled = false;

    /**
     * Email-change switches. The defaults ask for verification after a change and do not skip the
     * verification flow.
     */
    private Boolean needEmailVerificationAfterChangeEmail = true, skipEmailVerificationFlow = false;

    /**
     * Most recent foreground Activity as recorded by the created, started and resumed callbacks.
     * PushReceiverActivity is never recorded, and the field is cleared only when the recorded
     * Activity itself is destroyed.
     */
    private Activity _activity;

    /**
     * Application id sent with the factor-listing, factor-lookup and pairing requests and returned
     * by getApplicationId.
     */
    private String pingIdAppId;
    /**
     * Locale captured in initialize. onConfigurationChanged keeps it in step only once it is
     * non-null.
     */
    private Locale currentLocale;

    /**
     * baseUrl starts empty and is set by initialize. mLocale stays "en" until startBillingSDK
     * stores another value. monthly_promo starts empty.
     */
    private String baseUrl = "", oneCloudAPIKey, mDeviceSerialNo, mLocale = "en", mRegion, mPromoCode, monthly_promo = "";

    /**
     * Promo-code payloads stored by startBillingSDK; they stay null until then.
     */
    private JSONObject multiPromoCodeJson = null;
    private JSONObject promoCodesJson = null;
    private Boolean expiry_banner = false;

    private String accessTokenAPIUrl;
    /**
     * Set by restrictBackLandingActivity and read through getRestrictBackPressOfLandingActivity.
     */
    private boolean isRestricted = false;
    @NonNull
    private String baseHybridUrl = "";

    /**
     * Login-screen options toggled by the isNeedLoginWith... setters. All of them default to
     * enabled, and login is optional by default.
     */
    private boolean isNeedLoginWithOTP = true;
    private boolean isNeedLoginWithGoogle = true;
    private boolean isNeedLoginWithMagicLink = true;
    private boolean isLoginMandatory = false;
    /**
     * Defaults of 3 tries and 2000 ms for the login screen's connectivity check. serviceListAPI
     * replaces them with the server's values when the reply carries them.
     */
    private Integer camOnLoginScreenRetries = 3, camOnLoginScreenPeriodTimeToCheckInternet = 2000;
    private boolean showSubscriptionOffers = false;

    private Boolean getDefaultNotification = true;
    /**
     * appContextId defaults to the literal shown; it is saved as the theme by setAppContextId and
     * forms the "-Android" data source in ocCreateCHPService. clientId stays empty until
     * setGoogleClientId stores a non-empty id.
     */
    private String appContextId = "Orbi", clientId = "";
    /**
     * Default reported version. setAppVersion replaces it only with a non-empty value.
     */
    private String appVersion = "2.46.3.7";
    private long timeStampInSeconds = 0;
    /**
     * Overwritten by initialize, which rejects null or empty values. It is passed to the billing
     * manager when billing starts.
     */
    String buildEnvironment = "PROD"; // Default value
    /**
     * Empty means no polling: initialize and onActivityResumed start serviceListAPI only when this
     * value is non-empty. It also forms the poll request's base URL.
     */
    private String maintenanceUrl = "";
    /**
     * When true, onFinishBillingScreen sends the billing result back to the support SDK instead of
     * to camSdkEvents, and then resets this flag.
     */
    private boolean isFromSupport = false;
    /**
     * Returned by getPaymentsAPIUrl and getPaymentsAPI_key; both start empty.
     */
    String paymentsAPIUrl = "", paymentsAPI_key = "";

    /**
     * Set by isReturningUser.
     */
    private boolean isReturningUser = false;

    /**
     * When true, initialize creates apiSecurity. getAwsWafToken reads from apiSecurity, so a token
     * is only available with this flag on and after initialize.
     */
    private boolean shouldUseAwsWaf = true;
    private Boolean shouldShowARNewFlow = false;

    @NonNull
    public TransitionTrackerCam transitionTracker = null;


    /**
     * logout ends the support chat or logs the user out of billing only when the matching flag is
     * true.
     */
    boolean isBillingInitialise = false;
    boolean isSupportInitialise = false;

    /**
     * WAF token provider created by initApiSecurity.
     */
    private ApiSecurity apiSecurity;

    /**
     * Service flags that default to 1. serviceListAPI overwrites cas_my_subs, cas_pm and cas_sp
     * from every good poll, and the remaining three only with non-null values.
     */
    private Integer cas_my_subs = 1,
            cas_pm = 1,
            cas_sp = 1,
            remember_me_android = 1,
            cam_ob_ic_logic_ls = 1,
            cam_ob_ic_logic_cas = 1;


    /**
     * Drops any saved account-creation input. initialize calls it as its last step, so each
     * initialization starts without leftover form data from a previous run.
     */
    private void deleteTheCreateAccountData() {
        if (preferenceManager != null) {
            preferenceManager.clearCreateAccountSavedData();
        }
    }


    /**
     * Reopens the sign-on activity on the login page with isSessionExpired set. page picks the
     * flow to resume after login: 0 sets isOpenAccMgmt, 1 sets isBillingOpened, 2 sets
     * isOpenSupport, and any other value leaves all three false. initAccountManagement,
     * startBillingSDK and startSupportSDK call it with 0, 1 and 2 when the token check reports an
     * expired token.
     */
    private void expiredTokenLoginBeforeContinue(int page) {
        Intent intent = new Intent(appContext, SsoActivity.class);
        intent.putExtra("hybridPage",HybridScreen.LOGIN.name());
        intent.putExtra("isOpenAccMgmt",page == 0);
        intent.putExtra("isOpenSupport",page == 2);
        intent.putExtra("isBillingOpened",page == 1);
        intent.putExtra("isSessionExpired",true);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an Activity; without it startActivity throws. CLEAR_TOP finishes any
        // activities stacked above an existing sign-on instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // appContext is used here without the null check the other openers make, so initialize
        // must have run.
        appContext.startActivity(intent);
    }


    /**
     * Opens the sign-on activity on the landing page with account management requested.
     * initAccountManagement uses it when the token is invalid for a reason other than expiry.
     * Nothing happens before initialize.
     */
    private void openAccountManagementAfterLandingPage() {
        if (appContext != null) {
            Intent intent = new Intent(appContext, SsoActivity.class);
            intent.putExtra("hybridPage", HybridScreen.LANDING.name());
            intent.putExtra("isOpenAccMgmt", true);
            intent.putExtra("isOpenSupport", false);
            intent.putExtra("isBillingOpened", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(intent);
        }
    }


    /**
     * Same landing-page launch as openSupportAfterLogin, but with isBillingOpened set. Unlike the
     * account-management openers, these flags leave out REORDER_TO_FRONT.
     */
    private void openBillingAfterLogin() {
        if (appContext != null) {
            Intent intent = new Intent(appContext, SsoActivity.class);

            intent.putExtra("hybridPage", HybridScreen.LANDING.name());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isOpenSupport", false);
            intent.putExtra("isOpenAccMgmt", false);
            intent.putExtra("isBillingOpened", true);
            appContext.startActivity(intent);
        }
    }


    /**
     * Creates the WAF token provider against the base URL, so initialize calls it only after
     * baseUrl is assigned. The callback only logs readiness or the error and returns null. The
     * token itself is read later, on demand, through getAwsWafToken.
     */
    private void initApiSecurity() {
        apiSecurity = ApiSecurity.initialize(appContext, getBaseUrl(), (token, error) -> {
            if (token != null) {
                Util.showLog(TAG, "Token Ready");
            } else {
                Util.showLog(TAG, "Token Error: " + error);
            }
            return null;
        });
    }


    /**
     * Fetches the raw contract payload and passes the whole Retrofit Response to success, so
     * callers parse the body themselves. Both getAvailableContracts overloads pass a serial number
     * as the email argument. A successful reply whose body is null reaches no callback.
     */
    private void fetchPurchasedContractsV2(String email, RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Retrofit retrofit = RetrofitSingleton.getInstance("ocFetchPurchaseContracts_v2", null);
        RestController.FetchPurchaseContracts fetchPurchaseContracts = retrofit.create(RestController.FetchPurchaseContracts.class);
        Call<ResponseBody> call = fetchPurchaseContracts.FetchPurchasedContracts(email);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit fills body() only for 2xx replies and errorBody() only for the others,
                // so at most one branch matches. The error branch reports the server's message
                // field, otherwise the localized common error. A body that cannot be read or
                // parsed as JSON becomes "Unable to parse response format".
                if (response.body() != null && callback != null) {
                    callback.success(response);
                } else if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject errorJson = new JSONObject(response.errorBody().string());
                        if (errorJson.has("message"))
                            callback.error(errorJson.getString("message"));
                        else
                            callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("Unable to parse response format");
                    }
                }
            }
        });
    }


    /**
     * Queries every contract of the user. Unlike the message-based helpers, any unsuccessful or
     * empty reply becomes the generic localized error instead of the server's message.
     * getAllContracts fills the last three arguments by position.
     */
    private void getAllCustomerContracts(String token, String apiKey, String baseUrl, String serialNo,
                                         RestController.MethodsCallback<OCCustomerGetAllContractsResponse> callback) {

        Retrofit retrofit = RetrofitSingleton.getInstance("ocCustomerGetAllContracts_MFA", null);
        RestController.CustomerGetAllContracts customerGetAllContracts = retrofit.create(RestController.CustomerGetAllContracts.class);
        Call<OCCustomerGetAllContractsResponse> call = customerGetAllContracts.ocCustomerGetAllContracts(token, apiKey, baseUrl, serialNo);

        call.enqueue(new Callback<OCCustomerGetAllContractsResponse>() {
            @Override
            public void onFailure(Call<OCCustomerGetAllContractsResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<OCCustomerGetAllContractsResponse> call, Response<OCCustomerGetAllContractsResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else if (callback != null) {
                    callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }
        });
    }

    /**
     * Looks up the billing category and plan type for a contract key in the services JSON cached
     * by serviceListAPI. Example: a cache of {"K1":{"cat_id":7,"plan_type":"P"}} and the key " K1
     * " trim to K1 and yield [7, "P"], Integer first and String second, which is the order
     * getBuyPlan casts by. An empty cache, an unknown key, an entry lacking either field, or an
     * unparseable cat_id (the JSONException is caught) all return null.
     */
    private List<Object> getCategoryIdForBuyPlan(String serialNumberPrefix) {
        if (preferenceManager != null && !TextUtils.isEmpty(preferenceManager.getServicesData())) {
            String response = preferenceManager.getServicesData();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has(serialNumberPrefix.trim())) {
                    JSONObject contract = jsonObject.getJSONObject(serialNumberPrefix.trim());
                    if (contract.has("cat_id") && contract.has("plan_type")) {
                        List<Object> list = new ArrayList<>();
                        list.add(contract.getInt("cat_id"));
                        list.add(contract.getString("plan_type"));
                        return list;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Util.showLog(TAG, "getCategoryIdForBuyPlan : null");
        return null;
    }
    /**
     * Fetches the user's contracts. The single argument is the access token, which is what both
     * getPurchasedContracts overloads pass. Any unsuccessful or empty reply becomes the generic
     * localized error.
     */
    private void getCustomerContractDetail(String contract,
                                           RestController.MethodsCallback<CustomerGetContractMFAResponse> callback) {

        Retrofit retrofit = RetrofitSingleton.getInstance("ocCustomerGetContracts_MFA", null);
        RestController.CustomerGetContractMFA customerGetContractMFA = retrofit.create(RestController.CustomerGetContractMFA.class);
        Call<CustomerGetContractMFAResponse> call = customerGetContractMFA.ocCustomerGetContract(contract);
        call.enqueue(new Callback<CustomerGetContractMFAResponse>() {
            @Override
            public void onFailure(Call<CustomerGetContractMFAResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<CustomerGetContractMFAResponse> call, Response<CustomerGetContractMFAResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else if (callback != null) {
                    callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }
        });
    }

    /**
     * Looks up a product's purchase date by serial number. getPuchasedateBySN turns the reply's
     * meta code and status into its own callback arguments.
     */
    private void gettingPurchaseDateBySN(String serial_no, RestController.MethodsCallback<CAM_GettingPurchaseDateBySNResponse> callback) {
        Retrofit retrofit = RetrofitSingleton.getInstance("ocGetPurchaseDateBySN", null);
        RestController.GetPurchaseDateBySN getPurchaseDateBySN = retrofit.create(RestController.GetPurchaseDateBySN.class);
        Call<CAM_GettingPurchaseDateBySNResponse> call = getPurchaseDateBySN.getProductPurchaseDate(serial_no);
        call.enqueue(new Callback<CAM_GettingPurchaseDateBySNResponse>() {
            @Override
            public void onFailure(Call<CAM_GettingPurchaseDateBySNResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<CAM_GettingPurchaseDateBySNResponse> call, Response<CAM_GettingPurchaseDateBySNResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else if (callback != null) {
                    callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }
        });
    }


    /**
     * Maps the profile's mfa flag and mfaState onto the cached MFA-GUI switch. With mfa true the
     * state alone decides: ENABLED and LIMITED turn the GUI on, and DISABLED turns it off. With
     * mfa false, ENABLED and DISABLED act the same way. LIMITED instead fetches the factor list
     * and turns the GUI on only when factors exist and the list reply also reports LIMITED. An
     * unknown state changes nothing, and preferenceManager must be set.
     */
    private void detectShowHideMfaGUI(OneCloudResponse response) {
        if (response.getData() != null && response.getData().getMfa() != null) {
            if (!response.getData().getMfa()) {
                if (response.getData().getMfaState() != null) {
                    if (response.getData().getMfaState().equalsIgnoreCase("ENABLED")) {
                        preferenceManager.setMFAGUIEnabled(true);
                        if (onUpdatedUserProfileListener != null)
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                    }else if (response.getData().getMfaState().equalsIgnoreCase("DISABLED")) {
                        preferenceManager.setMFAGUIEnabled(false);
                        if (onUpdatedUserProfileListener != null)
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                    } else if (!response.getData().getMfa()
                            && response.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                        // Without a stored token the factor list cannot be requested, so only the
                        // progress dialog is dismissed and the GUI flag keeps its previous value.
                        // getToken is expected to return a non-null string here.
                        if (preferenceManager.getToken().isEmpty())
                        {
                            Util.hideProgressDialog();
                        } else {
                            // An error reply or a transport failure while listing factors turns
                            // the MFA GUI off and notifies the profile listener.
                            getFactorsMfaUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<MfaResponse>() {
                                @Override
                                public void error(String error) {
                                    Util.hideProgressDialog();
                                    preferenceManager.setMFAGUIEnabled(false);
                                    if (onUpdatedUserProfileListener != null)
                                        onUpdatedUserProfileListener.onUpdatedUserProfile();
                                }

                                @Override
                                public void failure(Throwable t) {
                                    Util.hideProgressDialog();
                                    preferenceManager.setMFAGUIEnabled(false);
                                    if (onUpdatedUserProfileListener != null)
                                        onUpdatedUserProfileListener.onUpdatedUserProfile();
                                }

                                @Override
                                public void success(MfaResponse mfaResponse) {

                                    // Only a 200 meta code with data is acted on. A reply without
                                    // meta or code skips straight to hiding the dialog at the end.
                                    if (mfaResponse != null && mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null) {
                                        if (mfaResponse.getMeta().getCode().equals(200) && mfaResponse.getData() != null) {
                                            if (mfaResponse.getData().getItems() != null && mfaResponse.getData().getItems().size() > 0) {

                                                if (mfaResponse.getData() != null && mfaResponse.getData().getMfaState() != null)
                                                    if (mfaResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                                        preferenceManager.setMFAGUIEnabled(true);
                                                        if (onUpdatedUserProfileListener != null)
                                                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                                                    }

                                                // The full list, email factor included, is stored
                                                // first as the login factor list. The list saved by
                                                // saveMfaFactors after the removal below does not
                                                // contain that factor.
                                                ArrayList<ArrayList<Item>> itemsMain = Util.addSection(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                                preferenceManager.saveMfaFactorsOfLogin(itemsMain);

                                                // The email factor is kept apart from the factors listed to the user
                                                for (final Item item : mfaResponse.getData().getItems()) {
                                                    if (item.getFactorType().equals("EMAIL")) {
                                                        preferenceManager.setEmailFactorId(item.getFactorId());
                                                        // The list is changed while the for-each iterates
                                                        // over it. The break right after remove ends the
                                                        // loop before the iterator is used again, which
                                                        // would otherwise throw
                                                        // ConcurrentModificationException. Only the first
                                                        // EMAIL factor is removed.
                                                        mfaResponse.getData().getItems().remove(item);
                                                        break;
                                                    }
                                                }

                                                ArrayList<ArrayList<Item>> items = Util.addSection(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                                preferenceManager.saveMfaFactors(items);
                                                if (onUpdatedUserProfileListener != null)
                                                    onUpdatedUserProfileListener.onUpdatedUserProfile();

                                            } else {
                                                // An empty factor list turns the MFA GUI off and
                                                // clears the saved factors. The listener is notified
                                                // after each of the two writes, so it fires twice.
                                                preferenceManager.setMFAGUIEnabled(false);
                                                if (onUpdatedUserProfileListener != null)
                                                    onUpdatedUserProfileListener.onUpdatedUserProfile();
                                                preferenceManager.saveMfaFactors(null);
                                                if (onUpdatedUserProfileListener != null)
                                                    onUpdatedUserProfileListener.onUpdatedUserProfile();
                                            }
                                        } else {
                                            Util.hideProgressDialog();
                                        }
                                    }

                                    // Runs after every success outcome, so the dialog is hidden
                                    // even when a nested branch already hid it.
                                    Util.hideProgressDialog();
                                }

                            });
                        }
                    }
                }
            } else {
                // The profile reports mfa true, so the state is applied directly without
                // requesting the factor list.
                if (response.getData().getMfaState() != null) {
                    if (response.getData().getMfaState().equalsIgnoreCase("ENABLED")) {
                        preferenceManager.setMFAGUIEnabled(true);

                        if (onUpdatedUserProfileListener != null)
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                    } else if (response.getData().getMfaState().equalsIgnoreCase("DISABLED")) {
                        preferenceManager.setMFAGUIEnabled(false);

                        if (onUpdatedUserProfileListener != null)
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                    } else if (response.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                        preferenceManager.setMFAGUIEnabled(true);

                        if (onUpdatedUserProfileListener != null)
                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                    }
                }
            }
        } else {
            // No data or no mfa flag: no state is updated and only the dialog is hidden.
            Util.hideProgressDialog();
        }
    }


    /**
     * Starts the sign-on activity on the landing page with the support flow requested, so support
     * opens after the user logs in. startSupportSDK uses it when no profile is cached, or when the
     * token is invalid for a reason other than expiry.
     */
    private void openSupportAfterLogin() {
        if (appContext != null) {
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

        // A live timer is cancelled first, so repeated calls from initialize and onActivityResumed
        // replace the schedule instead of adding a second one.
        if (timer != null) {
            stopPolling();
        }
        timer = new Timer();

        // The first run comes after 10 ms and then every 300000 ms, that is 300000 / 60000 = 5
        // minutes, on the Timer's own background thread. serviceListAPI only enqueues an
        // asynchronous request, so each tick returns quickly and does not hold up later ticks.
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
        // cancel stops future runs without interrupting one already in progress, purge removes
        // cancelled tasks from the queue, and nulling the field lets startPolling see that no
        // timer is live.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * This method is used to get service details from API.
     */
    private void serviceListAPI() {
        // Fetches the service-status record. The Retrofit base URL is the shared manager's
        // maintenance URL plus a trailing slash, because Retrofit rejects base URLs that do not
        // end in "/". This instance's maintenance URL is passed again as the request argument. The
        // result is spread over fields, the support SDK, the billing manager and preferences.
        RetrofitSingleton
                .getInstanceForDownTime(CommonAccountManager.getInstance().getMaintenanceUrl() + "/")
                .create(RestController.ServiceStatus.class)
                .getServiceStatus(getMaintenanceUrl())
                .enqueue(new Callback<RedisCacheValuesModel>() {
                    @Override
                    public void onResponse(Call<RedisCacheValuesModel> call, Response<RedisCacheValuesModel> response) {

                        // Everything below runs only for a non-null body with meta, data and a
                        // meta code equal to 200. Any other reply leaves every current value
                        // untouched.
                        if (response != null && response.body() != null && response.body().getMeta()
                                != null && response.body().getData() != null  && response.body().getMeta().getCode() != null &&
                                response.body().getMeta().getCode().equals(200)) {
                            // The connectivity values and logic flags are copied only when
                            // present, so a field the server omits keeps its last value or its
                            // default.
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

                            // A new status object is built on each poll. The server sends numeric
                            // flags, and each one present becomes a boolean by comparing it with
                            // 0: 1 or 2 give true, 0 gives false. Absent fields stay at the
                            // object's own defaults.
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
                            // Passed on as received, without the comparison with 0 used for the
                            // flags around it.
                            if (response.body().getData().getDialogToBeVisible() != null) {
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

                            // Billing flags and texts are collected into a new object on each
                            // poll, and only the fields present in the reply are set.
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
                            // The display title and icon are read from the services data only when
                            // the show flag itself is present in the reply.
                            if(response.body().getData().getShowNetgearPlus() !=null){
                                billingRedisCacheData.setShowNetgearPlus(response.body().getData().getShowNetgearPlus());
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
                                // The vpn contracts value goes to the category-id setter, in the
                                // same way as the gaming-control contracts below.
                                billingRedisCacheData.setBilling_categoryIdVpn(response.body().getData().getBilling_vpn_contracts());
                            }

                            if(response.body().getData().getShowVpnControl() != null) {
                                billingRedisCacheData.setShowVpnOption(response.body().getData().getShowVpnControl());
                            }

                            // This flag is stored in a field of this class, not in the billing
                            // object.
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

                            // Each SDK receives its object only when its singleton exists;
                            // otherwise the object built above is dropped.
                            if (Sp_SupportSDKInit.getInstance() != null)
                                Sp_SupportSDKInit.getInstance().setDownTimeValues(sp_redisCache_status_data);
                            if (NetgearBillingManager.getInstance() !=null) {
                                NetgearBillingManager.getInstance().setBillingRedisCacheData(billingRedisCacheData);
                            }
                            // Persists the raw data so later calls can use it without waiting for
                            // the next poll: getBuyPlan reads the billing server URL from it, and
                            // getInstaReportStatus reads the stored report status.
                            if(preferenceManager != null){
                                preferenceManager.saveServiceApiData(response.body().getData());
                                // Store the values from the latest service API response
                                preferenceManager.setCamMaintenanceUrl(response.body().getData().getCamMaintenanceURL());
                                preferenceManager.setSpMaintenanceUrl(response.body().getData().getSpMaintenanceURL());
                                preferenceManager.setInstaReportStatus(response.body().getData().getInsta_report());
                                // Unlike the guarded copies above, these three take the reply's
                                // values as they are, so a field the server omits makes the getter
                                // return null until the next poll.
                                cas_sp = response.body().getData().getCas_sp();
                                cas_my_subs = response.body().getData().getCas_my_subs();
                                cas_pm= response.body().getData().getCas_pm();

                                // Serialized back to a JSON string with Gson, because
                                // getCategoryIdForBuyPlan and ocCreateCHPService read it with
                                // org.json.
                                if(response.body().getServicesData() != null) {
                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body().getServicesData());
                                    preferenceManager.saveServicesData(json);
                                }
                            }
                        }
                    }

                    // Failures are ignored: every value keeps its last state and the next timer
                    // tick tries again.
                    @Override
                    public void onFailure(Call<RedisCacheValuesModel> call, Throwable t) {
                    }
                });
    }

    /**
     * Reads the display text and icon entry from the services data after converting it to JSON.
     * Both getString calls run before either setter, so a missing layoutText or icon throws, is
     * caught, and leaves both fields unset instead of half set.
     */
    private void storeNetgearPlusDetails(BillingRedisCacheData billingRedisCacheData, Object servicesData) {
        if(servicesData != null) {
            Gson gson = new Gson();
            String ServicesDatastring = gson.toJson(servicesData);
            try {
                JSONObject jsonObject = new JSONObject(ServicesDatastring);
                if (jsonObject.has("NetgearPlus")) {
                    JSONObject jobject = jsonObject.getJSONObject("NetgearPlus");
                    String layoutText = jobject.getString("layoutText");
                    String iconUrl = jobject.getString("icon");

                    billingRedisCacheData.setNetgearPlusTitle(layoutText);
                    billingRedisCacheData.setNetgearPlusIcon(iconUrl);
                }
            } catch (JSONException e) {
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

        // Skips events with a null or empty name, so callers can pass a null event name to turn
        // tracking off.
        if(!TextUtils.isEmpty(eventName)) {
            Util.addGlassboxEvent(eventName, status, message);
        }
    }

    /**
     * Sends the device language to the user profile on OneCloud.
     */
    private void updateLanguageOnCloud() {
        // Pushes the device language to the profile. isTokenValid calls it when the profile's
        // language is missing or does not match. The reply is ignored, so a failed push is simply
        // repeated at the next validation that finds a mismatch.
        if (preferenceManager != null && !preferenceManager.getToken().isEmpty()) {
            String deviceLanguage = Util.getDeviceLanguage();
            // The language string itself is sent as the partial-update payload.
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

        // Pings the backend's reachability endpoint and emits Started, then Success or Failure
        // tracking events under the caller's event name. Any non-null body counts as reachable. A
        // reply without a body is reported as the generic localized error.
        trackGlassBoxEvent(eventName, "Started", null);

        RetrofitSingleton.getInstance("ocIsReachable", null)
                .create(RestController.CheckOCAPIIfReachable.class)
                .checkIfInternetIsAvailable()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // A body exists only for 2xx replies, so reaching this branch means the
                        // endpoint answered successfully.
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
                        // The failure event is recorded only when a callback was supplied.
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
        // Pairs or unpairs a trusted factor for the signed-in user. The factor type is fixed to
        // EMAIL, the email comes from the cached profile and the token from the shared manager, so
        // a signed-in session is required. enabled is passed through unchanged as the server's
        // switch string.
        RetrofitSingleton.getInstance("ocPairTrustedUnpairFactor_MFA", null)
                .create(RestController.PairTrustedUnpairFactor_MFA.class)
                .PairTrustedUnpairFactor_MFA("EMAIL", getEmailId()
                        , CommonAccountManager.getInstance().getAccessToken(), enabled, factorToken)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, retrofit2.Response<MfaResponse> response) {

                        // A reply with a body goes to success, and one with an error body goes to
                        // error. An error body without a message field, or one that cannot be read
                        // or parsed, is reported as an empty string, which callers must be ready
                        // to show or replace.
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
        // Submits a second-factor code for the given token. A successful reply carries the
        // resulting account response; an unsuccessful one carries its message or an empty string.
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
        // Changes the account email. Besides the new email, password, code and MFA token, the
        // request carries the application id from getApplicationId.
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
    public void authAndSocialLinkUsingOneCloud(String socialSecurityParam, String email, String password, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // Signs in with the account's e-mail and password and links the social sign-in whose
        // response fields socialSecurityParam carries.
        RestController.AuthAndSocialLink api = RetrofitSingleton.getInstance("ocAuthAndSocialLink_MFA", null).create(RestController.AuthAndSocialLink.class);
        // The request body is built as a key/value map, and only these three keys are sent.
        WeakHashMap<Object, Object> body = new WeakHashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.put("socialSecurityParam", socialSecurityParam);
        api.AuthAndSocialLink(body).enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, retrofit2.Response<OneCloudResponse> response) {
                // Success and error are tested separately, but Retrofit sets at most one of body
                // and errorBody, so a single reply never reaches both.
                if (response.body() != null && callback != null) {
                    callback.success(response.body());
                }
                if (response.errorBody() != null && callback != null) {
                    try {
                        JSONObject error = new JSONObject(response.errorBody().string());
                        callback.error(error.has("message") ? error.getString("message") : "");
                    } catch (IOException | JSONException ex) {
                        ex.printStackTrace();
                        callback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Changes the password. Both passwords travel in a map body and the token as its own argument.
     * Error replies report the server's message or an empty string.
     */
    public void changePasswordUsingOneCloud(String token, String currentPassword, String newPassword, final RestController.MethodsCallback<OneCloudResponse> callback) {

        RestController.ChangePassword changePasswordApi = RetrofitSingleton.getInstance("ocChangePassword_MFA",null).create(RestController.ChangePassword.class);
        WeakHashMap<Object, Object> hashMapObj = new WeakHashMap<>();
        hashMapObj.put("currentPassword", currentPassword);
        hashMapObj.put("newPassword", newPassword);

        changePasswordApi.ChangePassword(token,hashMapObj)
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
     * Checks whether the OneCloud API is reachable.
     *
     * @param callback
     */
    public void checkIfOCAPIReachable(final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        // The same reachability probe as CAMCheckOCAPIReachability, but with a fixed event name.
        // Here a reply without a body reports "Unable to parse response format" instead of the
        // localized common error, and the Started event is always sent.
        Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Started", null);
        RestController.CheckOCAPIIfReachable ocIsReachable = RetrofitSingleton.getInstance("ocIsReachable", null).create(RestController.CheckOCAPIIfReachable.class);
        Call<ResponseBody> responseCall = ocIsReachable.checkIfInternetIsAvailable();
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null && callback != null) {
                    Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Success", null);
                    callback.success(response);
                    if (response.errorBody() != null && callback != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", response.errorBody().string());
                                callback.error(jsonObject.getString("message"));
                            } else {
                                if (appContext != null) {
                                    callback.error(appContext.getString(R.string.cam_common_error));
                                    Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", appContext.getString(R.string.cam_common_error));
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.error("Unable to parse response format");
                                Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", "Unable to parse response format");
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.error("Unable to parse response format");
                    }

                    Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", "Unable to parse response format");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                if (callback != null) {
                    callback.failure(t);
                    if (t != null) {
                        Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The method that will finish the activity contains the plugin view.
     *
     * @param activity in which plugin need to close
     */
    public void closeTechnicalSupport(Activity activity) {

        // Finishes the activity that hosts the support SDK view, but only when the SDK exists and
        // that activity is not already finishing.
        if (null != Sp_SupportSDKInit.getInstance()) {
            if (activity != null && !activity.isFinishing()) {
                Sp_SupportSDKInit.getInstance().finishActivity(activity);
            }
        }
    }

    /**
     * Method to call the create netgear one cloud aria account.
     * @param accessToken aws accessToken
     * @param callback callback
     */
    @Deprecated
    public void createCommonAriaAccount(String companyID, String accessToken, final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        // Creates the user's payment-side account. Both address blocks are sent with empty
        // strings, except the billing country, which takes companyID, and "chp" is passed as the
        // service key. The outcome is stored through setAriaAccountStatus: true only for a
        // successful reply with a body while a callback is present.
        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Started", null);
        RestController.createCommonAriaAccount createCommonAriaAccount =
                RetrofitSingleton.getInstancePaymentAPICall("ocCreateCommonAriaAccount").create(RestController.createCommonAriaAccount.class);
        CreateAriaAccountDTO createAriaAccountDTO = new CreateAriaAccountDTO();
        createAriaAccountDTO.setBilling_address(new CreateAriaAccountDTO.BillingAddressBean());
        createAriaAccountDTO.setShipping_address(new CreateAriaAccountDTO.ShippingAddressBean());
        createAriaAccountDTO.getBilling_address().setCountry(companyID);
        createAriaAccountDTO.getBilling_address().setFirst_name("");
        createAriaAccountDTO.getBilling_address().setAddress1("");
        createAriaAccountDTO.getBilling_address().setLocality("");
        createAriaAccountDTO.getBilling_address().setEmail("");
        createAriaAccountDTO.getBilling_address().setCompany_name("");
        createAriaAccountDTO.getBilling_address().setState_prov("");
        createAriaAccountDTO.getBilling_address().setPostal_cd("");
        createAriaAccountDTO.getBilling_address().setPhone("");
        createAriaAccountDTO.getShipping_address().setFirst_name_sh("");
        createAriaAccountDTO.getShipping_address().setLast_name_sh("");
        createAriaAccountDTO.getShipping_address().setEmail_sh("");
        createAriaAccountDTO.getShipping_address().setAddress1_sh("");
        createAriaAccountDTO.getShipping_address().setCity_sh("");
        createAriaAccountDTO.getShipping_address().setLocality_sh("");
        createAriaAccountDTO.getShipping_address().setState_prov_sh("");
        createAriaAccountDTO.getShipping_address().setPostal_cd_sh("");
        createAriaAccountDTO.getShipping_address().setPhone_sh("");
        createAriaAccountDTO.getShipping_address().setCountry_sh("");
        // The caller's access token authorizes the request.
        Call<ResponseBody> registerOuput = createCommonAriaAccount.createCommonAriaAccount(accessToken, "chp", createAriaAccountDTO);
        registerOuput.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response);
                    if (null != preferenceManager) {
                        preferenceManager.setAriaAccountStatus(true);
                    }
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Success", null);
                } else {
                    if (null != callback) {
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    }
                    if (null != preferenceManager) {
                        preferenceManager.setAriaAccountStatus(false);
                    }
                    // The failure event carries the same text that was given to the callback.
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
                if (null != preferenceManager) {
                    preferenceManager.setAriaAccountStatus(false);
                }

                // The transport failure also records the account status as false, so it matches
                // the last attempt.
                if (t != null) {
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", t.getMessage());
                }
            }
        });
    }

    /**
     * Deletes the profile picture linked to the token. The reply goes to success, or to error with
     * the server's message or an empty string.
     */
    public void deleteUserProfilePictureUsingOneCloud(String accessToken,final RestController.MethodsCallback<ProfilePictureResponse> callback){
        RestController.DeleteUserProfilePicture deleteUserProfilePicture = RetrofitSingleton.getInstance("ocDeleteUserprofilepicture_MFA", null).create(RestController.DeleteUserProfilePicture.class);
        Call<ProfilePictureResponse> profilePictureResponseCall = deleteUserProfilePicture.DeleteUserProfilePicture(accessToken);

        profilePictureResponseCall.enqueue(new Callback<ProfilePictureResponse>() {
            @Override
            public void onResponse(Call<ProfilePictureResponse> call, Response<ProfilePictureResponse> response) {

                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                    }
                }

                if (response.errorBody() != null && callback != null) {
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

            @Override
            public void onFailure(Call<ProfilePictureResponse> call, Throwable t) {

                if (null != callback) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * This method display the alert dialog.
     *
     * @param title         title for dialog
     * @param message       message for dialog
     * @param okButtonLabel ok label for dialog
     */
    public void displayAlertDialog(String title, String message, String okButtonLabel){
        // Shows a one-button alert on the tracked current Activity. Nothing is shown when no
        // Activity is tracked or it is finishing. The OK listener is empty, so a tap only
        // dismisses the dialog.
        if(null != getCurrentActivity() && !getCurrentActivity().isFinishing()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivity());
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(okButtonLabel,((dialogInterface, i) -> {
                }));

                final  Dialog dialog = builder.create();
                try {
                    // show can throw BadTokenException when the Activity's window is no longer
                    // valid, for example after the app moved to the background. That case is
                    // logged and the dialog is dropped.
                    dialog.show();
                } catch (WindowManager.BadTokenException exp) {
                    NtgrLog.log("OldCommonAccountManager", "displayAlertDialog : The application is in the background and therefore cannot display the dialog");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Enables an MFA factor by its id for the bearer token. Replies follow the
     * message-or-empty-string error pattern.
     */
    public void enableFactorMfaUsingOneCloud(String aws_bearer,Integer factorId,final RestController.MethodsCallback<MfaResponse> callback){


        RestController.EnableFactor_MFA enableFactor_mfa = RetrofitSingleton.getInstance("ocEnableFactor_MFA", null).create(
                RestController.EnableFactor_MFA.class);
        Call<MfaResponse> call = enableFactor_mfa.EnableFactor_MFA(aws_bearer,factorId);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {

                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                    }
                }

                if (response.errorBody() != null && callback != null) {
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

            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if(null != callback) {
                    callback.failure(t);
                }
            }
        });
    }
    /**
     * Completes a two-factor sign-in with the pairing id, the email hint and the code entered by
     * the user.
     */
    public void finish2FAauthMfaUsingOneCloud(String aws_bearer, String pairId, String emailHint, String code, final RestController.MethodsCallback<OneCloudResponse> callback) {

        RestController.Finish2FAauth_MFA finish2FAauth_mfa = RetrofitSingleton.getInstance("ocFinish2FAauth_MFA", null).create(RestController.Finish2FAauth_MFA.class);
        Call<OneCloudResponse> communicationTypeCall = finish2FAauth_mfa.Finish2FAauth_MFA(aws_bearer, pairId, emailHint, code);

        communicationTypeCall.enqueue(new Callback<OneCloudResponse>() {

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {

                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                    }
                }

                if (response.errorBody() != null && callback != null) {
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

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if(null != callback) {
                    callback.failure(t);
                }
            }
        });
    }

        /**
         * Completes the pairing of a factor. Unless the type is SMS (case-insensitive), the name
         * is first converted with Util.getNickName, so factorType must be non-null. On a reply
         * with a body, and only while a callback is present, it also calls donotReminderUserForMFA
         * with the current timestamp and 0. That call sets the denied timestamp to 0 and carries
         * the timestamp in the factor-id position.
         */
        public void finishPairingFactorCAMMfaUsingOneCloud(String aws_bearer,Integer factorId,String factorType,String clientAppId,String data1Field,String data2Field,String name,final RestController.MethodsCallback<MfaResponse> callback) {

        // SMS factors keep the given name as is; other factors get a nick name
        if(!factorType.equalsIgnoreCase("SMS")){
            name = Util.getNickName(name);
        }

        RestController.FinishPairingCAM_MFA finishPairingFactor_mfa =  RetrofitSingleton.getInstance("ocFinishPairingCAM_MFA", null).create(RestController.FinishPairingCAM_MFA.class);
        Call<MfaResponse> communicationTypeCall = finishPairingFactor_mfa.FinishPairingFactor_MFA(aws_bearer,getApplicationId(),factorId,factorType,clientAppId,data1Field,data2Field,name);


        communicationTypeCall.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {

                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                        // The reminder update is fire-and-forget and runs only when aws_bearer is
                        // non-null.
                        String time = Util.getCurrentTimeStamp();
                        if(aws_bearer != null){
                            donotReminderUserForMFA(aws_bearer,time,0);
                        }
                    }
                }

                if (response.errorBody() != null && callback != null) {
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

            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if(null != callback){
                    callback.failure(t);
                }
            }
        });

    }

    /**
     * Finishes pairing a factor identified by an encrypted user name and a device id. No
     * application id is sent, unlike the CAM and PSE variants.
     */
    public void finishPairingFactorMfaUsingOneCloud(String aws_bearer,String encryptedUserName,String different_deviceID,final RestController.MethodsCallback<MfaResponse> callback){
        RestController.FinishPairingFactor_MFA finishPairingFactor_mfa = RetrofitSingleton.getInstance("ocFinishPairingFactor_MFA", null).create(RestController.FinishPairingFactor_MFA.class);
        Call<MfaResponse> call = finishPairingFactor_mfa.FinishPairingFactor_MFA(aws_bearer,encryptedUserName,different_deviceID);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {

                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                    }
                }

                if (response.errorBody() != null && callback != null) {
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

            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if(null != callback) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * PSE variant of pairing completion. It sends the application id but no nickname, and it
     * triggers no reminder update.
     */
    public void finishPairingFactorPSEMfaUsingOneCloud(String aws_bearer,Integer FactorId,String FactorType,String ClientAppId,String Data1Field,String
            Data2Field,final RestController.MethodsCallback<MfaResponse> callback){

        RestController.FinishPairingPSE finishPairingPSE = RetrofitSingleton.getInstance("ocFinishPairingPSE_MFA", null).create(RestController.FinishPairingPSE.class);
        Call<MfaResponse> communicationTypeCall = finishPairingPSE.FinishPairingPSE_MFA(aws_bearer,getApplicationId(),FactorId,FactorType,ClientAppId, Data1Field, Data2Field);
        communicationTypeCall.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {

                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                    }
                }

                if (response.errorBody() != null && callback != null) {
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

            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (null != callback) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Requests a password-reset email. The second request argument is a fixed source literal, not
     * a value from the caller.
     */
    public void forgotPasswordUsingOneCloud(String email, final RestController.MethodsCallback<OneCloudResponse> callback){
        RestController.ForgotPassword forgotPassword_mfa = RetrofitSingleton.getInstance("ocRequestPasswordReset_MFA", null).create(RestController.ForgotPassword.class);
        Call<OneCloudResponse> call = forgotPassword_mfa.ForgotPassword(email,"eStore");
        call.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {

                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                    }
                }

                if (response.errorBody() != null && callback != null) {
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

            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if(null != callback) {
                    callback.failure(t);
                }
            }
        });
    }
    /**
     * Fetches all contracts with the shared manager's access token. status, serialNumber and
     * ungrouped_offer fill the remaining request arguments in that order. An exception thrown
     * while building the call, for example by getAccessToken, is passed to failure, so the caller
     * still receives an answer.
     */
    public void getAllContracts(String status, String serialNumber, String ungrouped_offer, RestController.MethodsCallback<OCCustomerGetAllContractsResponse> callback) {
        try {
            String aws_bearer = CommonAccountManager.getInstance().getAccessToken();
            getAllCustomerContracts(aws_bearer, status, serialNumber, ungrouped_offer, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.failure(e);
            }
            e.printStackTrace();
        }
    }

    @Deprecated
    public void getAvailableContracts(String serialNumber, OnAvailableContractsCallback onFetchContractsCallback) {
        // A null serial number only logs an error, and the callback is not invoked on that path.
        if (serialNumber != null) {
            try {
                // One of the three callback slots (response, message, throwable) is filled for
                // each outcome. Only transport failures hide the progress dialog.
                fetchPurchasedContractsV2(serialNumber, new RestController.MethodsCallback<Response<ResponseBody>>() {
                    @Override
                    public void error(String message) {
                        if (onFetchContractsCallback != null) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, message, null);
                        }
                    }

                    @Override
                    public void failure(Throwable error) {
                        Util.hideProgressDialog();
                        if (onFetchContractsCallback != null) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, null, error);
                        }
                    }

                    @Override
                    public void success(Response<ResponseBody> successObj) {
                        if (onFetchContractsCallback != null) {
                            onFetchContractsCallback.onAvailableContractsCallback(successObj, null, null);
                        }
                    }
                });
            } catch (Exception e) {
                if (onFetchContractsCallback != null) {
                    onFetchContractsCallback.onAvailableContractsCallback(null, null, e);
                }
                e.printStackTrace();
            }
        } else {
            Util.showError("OldCommonAccountManager", "getPurchasedContracts: serial number is empty");
        }

    }


    //For Buy Plan API Call.
    public void getBuyPlan(String serialNumber, String contractType, String serviceType) {
        // Prepares buy-plan data for the billing manager. It needs a non-empty serial, contract
        // type and billing-server URL from the cached service data, plus a category list holding
        // both entries; otherwise it only records a failure event. preferenceManager and its
        // cached service data must exist, because both are read before the check.
        Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Started", null);
        List<Object> mCategoryIDList = getCategoryIdForBuyPlan(contractType);
        String mBillingServerUrl = preferenceManager.getServiceApiData().getBill_srvr();

        if (!StringUtils.isEmpty(serialNumber) && !StringUtils.isEmpty(contractType) && !StringUtils.isEmpty(mBillingServerUrl)
                && mCategoryIDList != null && mCategoryIDList.size() > 1) {
            // The buy plan is marked initialized before the request is sent, so the flag stays set
            // even if the call later fails.
            NetgearBillingManager.getInstance().setBuyPlanInitialized(true);
            Util.showLog("OldCommonAccountManager", "Cat ID and Plan type  == " + mCategoryIDList.get(0) + " " + mCategoryIDList.get(1) +
                    NetgearBillingManager.getInstance().isBuyPlanInitialized());
            // The billing-server URL from the last service poll serves as the Retrofit base URL.
            // The list entries are cast in the order getCategoryIdForBuyPlan added them: Integer
            // first, then String.
            Call<ResponseBody> initialiseBuyPlan = RetrofitSingleton.getInstanceForDownTime(mBillingServerUrl)
                    .create(RestController.getBuyPlan.class)
                    .ocGetBuyPlan(CommonAccountManager.getInstance().getAccessToken(),
                            serialNumber, (Integer) mCategoryIDList.get(0),
                            (String) mCategoryIDList.get(1), "CSDK",
                            serviceType, true);
            initialiseBuyPlan.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a successful reply with a body stores data, and the raw body string is
                    // handed to setBuyCookiesData. Unsuccessful replies are ignored and record no
                    // event.
                    if (response != null && response.body() != null && response.isSuccessful()) {
                        try {
                            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Success", response.message());
                            NetgearBillingManager.getInstance().setBuyCookiesData(response.body().string());
                        } catch (IOException e) {
                            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", e.getMessage());
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", t.getMessage());
                    Util.showLog("OldCommonAccountManager", "getBuyPlan " + t);
                }
            });
        } else {
            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", "Not received appropriate data.");
            Util.showLog("OldCommonAccountManager", "getBuyPlan empty executed " + serialNumber + " " + contractType + " " + serviceType);
        }

    }

    /**
     * Returns an empty string before initialize instead of resolving the country name.
     */
    public String getCountryNameforCode(String countryCode) {
        String countryName = "";
        if (appContext != null) {
            countryName = Util.getCountryNamefromCode(appContext, countryCode);
        }
        return countryName;
    }

    /**
     * Deprecated product-list fetch that takes the token and account id explicitly; the id is sent
     * under xCloudId. The no-argument overload takes both from the signed-in user.
     */
    @Deprecated
    public void getCustomerProductList_MFA(String onecloudAccessToken, String accountid, final RestController.MethodsCallback<GetProductListResponse> callback) {
        WeakHashMap<Object, Object> map = new WeakHashMap<>();
        map.put("xCloudId", accountid);
        RestController.CustomerGetProductList_MFA apiServiceGSC = RetrofitSingleton.getInstance("ocCustomerGetProducts_MFA", null).create(RestController.CustomerGetProductList_MFA.class);
        apiServiceGSC.getCustomerProductList_MFA(onecloudAccessToken, map).enqueue(new Callback<GetProductListResponse>() {
            @Override
            public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    if (callback != null) {
                        String msg = "Something went wrong. Try again.";
                        if (appContext != null) {
                            msg = appContext.getString(R.string.cam_common_error);
                        }
                        callback.error(msg);
                    }
                }
            }
        });
    }

    /**
     * Returns an empty string before initialize, and otherwise the email cached in preferences.
     */
    public String getEmailId() {
        String mEmailID = "";
        if (preferenceManager != null) {
            mEmailID = preferenceManager.getEmail();
        }
        return mEmailID;
    }

    /**
     * Looks up a factor id for an email and a primary-device id. The application id is added from
     * the pingIdAppId field.
     */
    public void getFactorIdMfaUsingOneCloud(String onecloudAccessToken, String onecloudEmailId, String primaryFactorDeviceID, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.GetFactorId_MFA apiServiceGSC = RetrofitSingleton.getInstance("ocGetFactorId_MFA", null).create(RestController.GetFactorId_MFA.class);
        apiServiceGSC.GetFactorId_MFA(onecloudAccessToken, pingIdAppId, onecloudEmailId, primaryFactorDeviceID).enqueue(new Callback<MfaResponse>() {
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (null != response.body()) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (null != response.errorBody() && callback != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        if (jsonObj.has("message")) {
                            callback.error(jsonObj.getString("message"));
                        } else {
                            callback.error("");

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
        });
    }

    /**
     * Lists the user's MFA factors. detectShowHideMfaGUI, updateMfaFactorsFromLogin and the
     * updateMfaFactors(Activity, boolean) overload all build on this call.
     */
    public void getFactorsMfaUsingOneCloud(String onecloudAccessToken, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.GetFactors_MFA apiServiceGSC = RetrofitSingleton.getInstance("ocGetFactors_MFA", null).create(RestController.GetFactors_MFA.class);
        apiServiceGSC.GetFactors_MFA(onecloudAccessToken, pingIdAppId).enqueue(new Callback<MfaResponse>() {
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (null != response.body()) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (null != response.errorBody() && callback != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        if (jsonObj.has("message")) {
                            callback.error(jsonObj.getString("message"));
                        } else {
                            callback.error("");

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
        });
    }

    /**
     * Returns 1 before initialize. Afterwards it returns the value serviceListAPI last stored in
     * preferences.
     */
    public Integer getInstaReportStatus() {
        Integer isInstaReportEnabeled = 1;
        if (preferenceManager != null) {
            return preferenceManager.getInstaReportStatus();
        }
        return isInstaReportEnabeled;
    }

    /**
     * Opens a backend session with the credentials from setDreamFactorySesssion. Unlike most
     * helpers here, callback is used in onResponse without a null check, so a callback must be
     * supplied.
     */
    public void getOneCloudSessionUsingOneCloud(final RestController.MethodsCallback<OneCloudSessionResponse> callback) {
        RestController.OneCloudSession apiServiceGSC = RetrofitSingleton.getInstance("user/session", null).create(RestController.OneCloudSession.class);
        apiServiceGSC.getUserSession(dreamfactory_session_email, dreamfactory_session_password, dreamfactory_session_duration).enqueue(new Callback<OneCloudSessionResponse>() {
            @Override
            public void onFailure(Call<OneCloudSessionResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<OneCloudSessionResponse> call, Response<OneCloudSessionResponse> response) {
                if (null != response.body()) {
                    callback.success(response.body());
                }
                if (null != response.errorBody()) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        if (jsonObj.has("message")) {
                            callback.error(jsonObj.getString("message"));
                        } else {
                            callback.error("");

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
        });
    }

    /**
     * Fetches the privacy policy for a language and a numeric application id.
     */
    public void getPrivacyPolicyForLanguage(String onecloudAccessToken, String language, int applicationID, final RestController.MethodsCallback<OneCloudResponse> callback) {
        RestController.PrivacyPolicy_MFA apiServiceGSC = RetrofitSingleton.getInstance("ocGetPrivacyPolicy", null).create(RestController.PrivacyPolicy_MFA.class);
        apiServiceGSC.GetPrivacyPolicy(onecloudAccessToken, language, applicationID).enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);

                }
            }

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (null != response.body()) {
                    if (callback != null) {
                        callback.success(response.body());
                    }

                }
                if (null != response.errorBody() && callback != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        if (jsonObj.has("message")) {
                            callback.error(jsonObj.getString("message"));
                        } else {
                            callback.error("");

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
        });
    }

    /**
     * Wraps gettingPurchaseDateBySN and reduces its reply to a success flag. The flag is true only
     * for meta code 200 with data whose status is true. Code 400 also forwards meta's message when
     * there is one, and any other code or missing meta gives false with the raw response. A null
     * serial does nothing.
     */
    public void getPuchasedateBySN(String sr, OnGettingPurchaseDateBySNCallback callback) {
        if (sr != null) {
            try {
                gettingPurchaseDateBySN(sr, new RestController.MethodsCallback<CAM_GettingPurchaseDateBySNResponse>() {
                    @Override
                    public void error(String message) {
                        if (callback != null) {
                            callback.onGettingPurchaseDateBySN(null, message, null, false);
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        Util.hideProgressDialog();
                        if (callback != null) {
                            callback.onGettingPurchaseDateBySN(null, null, t, false);
                        }
                    }

                    @Override
                    public void success(CAM_GettingPurchaseDateBySNResponse response) {

                        if (response != null && response.getMeta() != null && response.getMeta().getCode() != null) {
                            if (response.getMeta().getCode().equals(200)) {
                                if (response.getData() != null && response.getData().isStatus()) {
                                    if (callback != null) {
                                        callback.onGettingPurchaseDateBySN(response, null, null, true);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onGettingPurchaseDateBySN(response, null, null, false);
                                    }
                                }
                            } else if (response.getMeta().getCode().equals(400)) {
                                if (callback != null) {
                                        if (response.getMeta().getMessage() != null) {
                                            callback.onGettingPurchaseDateBySN(response, response.getMeta().getMessage(), null, false);
                                        } else {
                                            callback.onGettingPurchaseDateBySN(response, null, null, false);
                                        }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onGettingPurchaseDateBySN(response, null, null, false);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onGettingPurchaseDateBySN(response, null, null, false);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onGettingPurchaseDateBySN(null, null, e, false);
                }
            }
        }
    }

    /**
     * Older contract fetch that takes the token explicitly. Success needs meta code 200 and a
     * non-null contracts list. A null token only logs an error.
     */
    @Deprecated
    public void getPurchasedContracts(String ocAuthtoken, onGetContractDetailsCallback callback) {
        if (ocAuthtoken != null) {

            try {
                getCustomerContractDetail(ocAuthtoken, new RestController.MethodsCallback<CustomerGetContractMFAResponse>() {
                    @Override
                    public void error(String message) {
                        if (callback != null) {
                            callback.onGetContractDetailsCallback(null, message, null, false);
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        Util.hideProgressDialog();
                        if (callback != null) {
                            callback.onGetContractDetailsCallback(null, null, t, false);
                        }
                    }

                    @Override
                    public void success(CustomerGetContractMFAResponse response) {
                        // intValue unboxes the meta code, so a present meta is expected to carry a
                        // code.
                        if (response != null && response.getMeta() != null && response.getMeta().getCode().intValue() == 200) {
                            if (response.getData() != null && response.getData().getContracts() != null) {
                                if (callback != null) {
                                    callback.onGetContractDetailsCallback(response, null, null, true);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onGetContractDetailsCallback(response, null, null, false);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onGetContractDetailsCallback(response, null, null, false);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onGetContractDetailsCallback(null, null, e, false);
                }
                e.printStackTrace();
            }
        } else {
            Util.showError("OldCommonAccountManager", "token is empty");
        }
    }

    /**
     * Returns the profile cached in preferences, or null before initialize.
     */
    public Data getUserInfo() {
        if (preferenceManager != null) {
            return preferenceManager.getUserInfo();
        }
        return null;
    }

    /**
     * Asks the backend to detect the user's country. As in getOneCloudSessionUsingOneCloud,
     * callback is used without a null check.
     */
    public void getUserLocation(final RestController.MethodsCallback<CountryDetectionModel> callback) {
        RestController.updateCountry apiServiceGSC = RetrofitSingleton.getInstance("ocGetLocation_MFA", null).create(RestController.updateCountry.class);
        apiServiceGSC.getUserLocation().enqueue(new Callback<CountryDetectionModel>() {
            @Override
            public void onFailure(Call<CountryDetectionModel> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<CountryDetectionModel> call, Response<CountryDetectionModel> response) {
                if (null != response.body()) {
                    callback.success(response.body());
                }
                if (null != response.errorBody()) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        if (jsonObj.has("message")) {
                            callback.error(jsonObj.getString("message"));
                        } else {
                            callback.error("");

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
        });
    }

    /**
     * Fetches the profile-picture record; updateProfilePicture builds on this call.
     */
    public void getUserProfilePictureUsingOneCloud(String onecloudAccessToken, final RestController.MethodsCallback<ProfilePictureResponse> callback) {
        RestController.GetUserProfilePicture apiServiceGSC = RetrofitSingleton.getInstance("ocGetUserProfilePicture_MFA", null).create(RestController.GetUserProfilePicture.class);
        apiServiceGSC.GetUserProfilePicture(onecloudAccessToken).enqueue(new Callback<ProfilePictureResponse>() {
            @Override
            public void onFailure(Call<ProfilePictureResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<ProfilePictureResponse> call, Response<ProfilePictureResponse> response) {
                if (null != response.body()) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (null != response.errorBody() && callback != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        if (jsonObj.has("message")) {
                            callback.error(jsonObj.getString("message"));
                        } else {
                            callback.error("");

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");
                    }
                }
            }
        });
    }

    /**
     * Fetches the full user profile for the token, with errors reported as the server's message or
     * an empty string.
     */
    public void getUserProfileUsingOneCloud(String onecloudAccessToken, final RestController.MethodsCallback<OneCloudResponse> callback) {
        RestController.UserProfile apiServiceGSC = RetrofitSingleton.getInstance("ocGetUserProfile_MFA_GDPR", null).create(RestController.UserProfile.class);
        apiServiceGSC.UserProfile(onecloudAccessToken).enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (null != response.body()) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (null != response.errorBody() && callback != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        if (jsonObj.has("message")) {
                            callback.error(jsonObj.getString("message"));
                        } else {
                            callback.error("");

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        callback.error("");

                    }
                }
            }
        });
    }

    /**
     * Sets up the SDK and must run before the other methods. Arguments are checked in order
     * (context, API URL, build environment, API key), and the first bad one throws
     * IllegalArgumentException before any state changes. It then stores the URLs and context,
     * binds PreferenceManager, registers the callbacks, schedules the first service poll, starts
     * the WAF token provider when enabled and clears saved account-creation data.
     */
    public void initialize(Context applicationContext, String OneCloudAPIKey, String OneCloudAPIURL, String buildEnvironment, String twoFactorEnableURL, String signup, String hybridUrl, @NonNull TransitionTrackerCam transitionTracker) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application context can not be null.");
        }
        if (OneCloudAPIURL == null || OneCloudAPIURL.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("OneCloud API URL is must, can not be empty or null");
        }
        if (buildEnvironment == null || buildEnvironment.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("Shape security build environment is mandatory to initialise,can not be empty or null");
        }

        if (OneCloudAPIKey == null || OneCloudAPIKey.equalsIgnoreCase("")) {
            throw new IllegalArgumentException("OneCloud API key can not be empty or null");
        }
        oneCloudAPIKey = OneCloudAPIKey;
        baseUrl = OneCloudAPIURL;
        baseHybridUrl = hybridUrl;
        appContext = applicationContext;
        this.buildEnvironment = buildEnvironment;
        preferenceManager = PreferenceManager.getInstance(appContext);
        signupURL = signup;
        loginURL = twoFactorEnableURL;
        this.transitionTracker = transitionTracker;
        // getApplicationContext on an app context returns its Application, so the cast holds.
        // Registering here is what drives _activity tracking and background detection.
        Application app = (Application) applicationContext.getApplicationContext();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(this);
            app.registerComponentCallbacks(this);
        }
        // Configuration.locale is deprecated but still filled in; the value captured here is what
        // onConfigurationChanged compares against.
        currentLocale = applicationContext.getResources().getConfiguration().locale;
        // new Handler() binds to the calling thread's Looper, so initialize must be called from a
        // thread that has one, normally the main thread. The 300 ms delay means a maintenance URL
        // set right after initialize is still seen when the check runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load the service list only when a maintenance URL is configured
                if(getMaintenanceUrl() != null && !getMaintenanceUrl().equalsIgnoreCase("")){
                    callServiceListAPI();
                }
            }
        }, 300L);
        if (shouldUseAwsWaf) {
            initApiSecurity();

        }
        deleteTheCreateAccountData();
    }

    /**
     * Support SDK callback for a rejected token. It shows the session-expired dialog on the
     * current Activity and does nothing when no Activity is tracked or before initialize.
     */
    @Override
    public void invalidTokenCallback(String jsonData) {
        if (getCurrentActivity() != null && appContext != null) {
            Util.showSessionExpiredialog(getCurrentActivity(), appContext.getResources().getString(R.string.cam_Access_token_is_expired), null);
        }
    }

    /**
     * Inner exception passed to camSdkEvents.onNetworkError when token validation returns an error
     * reply, so the host also receives a Throwable in that case.
     */
    public class UnknownJsonParseException extends Exception{
        public UnknownJsonParseException(String message) {
            super(message);
        }
    }

    /**
     * Validates the token and reports through isValidCallback: (true, 0) for a success code with
     * data, (false, meta error) for other codes, and (false, null) for missing meta, a null reply,
     * a null token or a thrown exception. Transport failures and error replies go to camSdkEvents
     * and tracking, and isValidCallback is not called on those two paths. A successful check also
     * refreshes the cached email and verification flag, the MFA-GUI state and, when needed, the
     * profile language.
     */
    public void isTokenValid(String accessToken, final isAccessTokenValidCallback isValidCallback) {
        if (accessToken != null) {
            try {
                validateTokenUsingOneCloud(accessToken, new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void failure(Throwable t) {
                        if (camSdkEvents != null) {
                            camSdkEvents.onNetworkError(t);
                        }
                        // The connection-error event is recorded only while a live Activity is
                        // tracked.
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
                            // Runs for every non-null reply, before the meta code is checked.
                            detectShowHideMfaGUI(response);
                            if (response.getMeta() != null && response.getMeta().getCode() != null) {
                                if (response.getMeta().getCode().equals(Constants.SUCCESS_CODE) && response.getData() != null) {
                                    if (response.getData().getEmailConfirmed() != null) {
                                        preferenceManager.setEmailVerified(response.getData().getEmailConfirmed());
                                    }
                                    if (response.getData().getEmail() != null) {
                                        preferenceManager.setEmail(response.getData().getEmail());
                                    }
                                    if (response.getData().getLanguage() != null) {
                                        // The profile language is pushed again when it is absent
                                        // or differs from the device language.
                                        if (!Util.isLanguageMatching(response.getData().getLanguage())) {
                                            updateLanguageOnCloud();
                                        }
                                    } else {
                                        updateLanguageOnCloud();
                                    }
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
     * Billing variant of the token check, with the same outcome mapping as isTokenValid but
     * without the MFA-GUI and language updates. A transport failure is turned by
     * BillingUtils.NetworkErrorHandler into a code and message for the initiation handler stored
     * by startBillingSDK. An error reply gives isValid(false, null).
     */
    public void isTokenValidForBillingSDK(String accessToken, final isAccessTokenValidCallback isValidCallback) {
        if (accessToken != null) {
            try {
                validateTokenUsingOneCloud(accessToken, new RestController.MethodsCallback<OneCloudResponse>() {
                    @Override
                    public void failure(Throwable t) {
                        // Nothing is reported on a transport failure before initialize, because
                        // the error model needs a context.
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
        // Clears the WebView session cookie and wipes the cached account data. It ends the support
        // chat and the billing session only when those SDKs were marked initialized. Finally it
        // tells the host whether this was an explicit logout or a session expiry.
        CookieManager.getInstance().removeSessionCookie();
        Util.addGlassboxEvent("CAM_LOGOUT", "Success", null);
        Boolean isExplicitLogout = true;
        if (preferenceManager != null) {
            preferenceManager.clearCreateAccountSavedData();
            preferenceManager.deleteAllPreferences();
            // Read after deleteAllPreferences, so it returns whatever the preferences report after
            // clearing. Without a PreferenceManager the logout counts as explicit.
            isExplicitLogout = preferenceManager.getIsExplicitLogout();
        }
        if (Sp_SupportSDKInit.getInstance() != null && isSupportInitialise) {
            Sp_SupportSDKInit.getInstance().endChatSession();
        }
        if (NetgearBillingManager.getInstance() != null && isBillingInitialise) {
            NetgearBillingManager.getInstance().userLogout();
        }
        if(camSdkEvents != null){
            // true leads to onLogout and false to onSessionTokenExpired.
            if(isExplicitLogout)
                getCamSdkEvents().onLogout();
            else{
                getCamSdkEvents().onSessionTokenExpired();
            }
        }
    }

    /*To check email is available or taken*/
    public void ocCheckEmailUsage(String emailAddress, final RestController.MethodsCallback<CheckEmailUsageResponse> callback) {
        // Checks whether an email address is already in use. Errors are reported as the server's
        // message or an empty string.
        RestController.CheckEmailUsage checkEmail = RetrofitSingleton.getInstance("ocCheckEmailUsage",
                null).create(RestController.CheckEmailUsage.class);
        checkEmail.CheckEmailUsage(emailAddress).enqueue(new retrofit2.Callback<CheckEmailUsageResponse>() {
            @Override
            public void onResponse(Call<CheckEmailUsageResponse> call, Response<CheckEmailUsageResponse> response) {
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
        // Creates a 30-day trial subscription for a device. Both arguments must be non-null
        // because they are trimmed; if either is blank after trimming, an error is only logged and
        // reported. Profile fields come from the cached user info and fall back to empty strings
        // when none is cached.
        if(!TextUtils.isEmpty(serialNo.trim()) && !TextUtils.isEmpty(subscriptionType.trim())){
            SubscriptionModel subscriptionModel = new SubscriptionModel();
            // Locale.US keeps the yyyy-MM-dd output in ASCII digits, whatever the device locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date1 = new Date();
            String startDate = formatter.format(date1);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            // Calendar rolls months and years over; for example, adding 30 days to day 15 of a
            // 31-day month gives day 14 of the next month, which becomes the expiry date.
            c.add(Calendar.DATE, 30);
            String expiryDate = formatter.format(new Date(c.getTimeInMillis()));
            subscriptionModel.setStartDate(startDate);
            subscriptionModel.setExpiryDate(expiryDate);
            subscriptionModel.setSerialNo(serialNo.trim());
            subscriptionModel.setPaymentSource("BSDK");
            String externalServiceNameService = "";
            String externalServiceNameCloudServiceName = "";
            String externalServiceNamePlanId = null;

            final String userId;
	        final String firstname;
            final String lastname;
            final String countryISO;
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
            // The order id is read from the calendar after the 30 days were added, so it is the
            // expiry instant in milliseconds, not the current time.
            subscriptionModel.setPartnerOrderId(String.valueOf(c.getTimeInMillis()));
            subscriptionModel.setPurchaseDate(startDate);
            subscriptionModel.setSubscriptionType(subscriptionType);
            // Service, cloud service name and plan id come from the services JSON entry keyed by
            // the trimmed subscription type. Without such an entry they stay "", "" and null. If
            // one getString throws, the fields read before it keep their values and the rest keep
            // their defaults.
            if (preferenceManager != null && !TextUtils.isEmpty(preferenceManager.getServicesData())){
                String jsonResponse = preferenceManager.getServicesData();
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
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
            // The data source is the app context id plus "-Android"; an id of X gives X-Android.
            subscriptionModel.setDataSource(getAppContextId()+"-Android");
            PostSubscriptionData subscriptionData = new PostSubscriptionData();
            subscriptionData.setService(externalServiceNameService);
            subscriptionData.setServiceType("trial");
            subscriptionData.setServiceState("activated");
            subscriptionModel.setPostSubscriptionData(subscriptionData);

            // Sent through the payment API's Retrofit instance. Any reply that is not successful
            // with a body is reported as the generic localized error.
            RestController.createCHPService createCHPService = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCHPService").create(RestController.createCHPService.class);        createCHPService.ocCreateCHPService(subscriptionModel).enqueue(new retrofit2.Callback<CreateCHPServiceResponse>() {
                @Override
                public void onResponse(Call<CreateCHPServiceResponse> call, Response<CreateCHPServiceResponse> response) {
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
        // Looks up user details by serial number and hands the raw Response to success. A reply
        // without a body gives the localized common error, and gives nothing at all while
        // appContext is null.
        RestController.UserDetailsFromSerialNumber userDetailsFromSerialNumber = RetrofitSingleton.getInstance("ocGetUserDetailsFromSerialNumber_MFA",
                null).create(RestController.UserDetailsFromSerialNumber.class);
        userDetailsFromSerialNumber.ocGetUserDetailsFromSerialNumber_MFA(serialNo).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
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
        // PushReceiverActivity is skipped so that a push-handling screen never becomes the current
        // Activity used for dialogs.
        if(!(activity instanceof PushReceiverActivity)){
            _activity=activity;
        }
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed Activity is the tracked one, so destroying some other
        // Activity keeps the current reference.
        if(_activity==activity){
            _activity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause sets this shared Util flag to true.
        Util.isErrorBannerVisible = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(!(activity instanceof PushReceiverActivity)){
            _activity=activity;
        }
        // Coming back from the background restarts polling once (if a maintenance URL is set) and
        // clears the flag, so later resumes do not poll again until the next trip to the
        // background.
        if(isAppInBackground) {
            if(getMaintenanceUrl()!=null && !getMaintenanceUrl().equalsIgnoreCase("")) {
                callServiceListAPI();
            }
            isAppInBackground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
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

    /**
     * Billing analytics events are forwarded unchanged to camSdkEvents when it is set, and support
     * events are handled the same way below.
     */
    @Override
    public void onBillingGlassBoxEventCallback(String eventName, Map<String, Object> eventLoggingMap) {
        if (camSdkEvents != null) {
            camSdkEvents.onCAMGlassBoxEventCallback(eventName,eventLoggingMap);
        }

    }

    @Override
    public void onBillingGlassBoxWebViewStarted(WebView webView) {
        // Hands the billing WebView to the host through camSdkEvents.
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
        // Billing rejected the token. The billing SDK is removed first, and then the
        // session-expired dialog is shown if an Activity is tracked.
        NetgearBillingManager.getInstance().removeBillingSDK();
        Util.showError("--ErrorCAM---","onBillingInvalidTokenCallback");
        if(getCurrentActivity() != null && appContext != null){
            Util.showSessionExpiredialog(getCurrentActivity(), appContext.getResources().getString(R.string.cam_Access_token_is_expired),null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(currentLocale != null) {
            // Only the stored locale is updated; nothing else in this class reacts to the change.
            if (!currentLocale.equals(newConfig.locale)) {
                currentLocale = newConfig.locale;
            }
        }
    }

    @Override
    public void onFinishBillingScreen(String billingResult, String billingMessage, HashSet<String> items, @Nullable String callbackType) {
        Util.showError("--onFinishBillingScreen---", "callbackType " + callbackType);
        // isFromSupport decides who receives the result. The support SDK gets (message, result,
        // true), and both this flag and the billing manager's via-support flag are reset;
        // otherwise camSdkEvents receives all four values.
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
        // TRIM_MEMORY_UI_HIDDEN is delivered when all of the app's UI has left the screen, so it
        // serves as the background signal: polling stops here and onActivityResumed restarts it.
        if( level == TRIM_MEMORY_UI_HIDDEN) {
            stopPolling();
            isAppInBackground = true;
        }
    }

    @Override
    public void onRemindMeLater(String entitlementId, String contractNo) {
        // Forwards the billing SDK's remind-me-later choice with its entitlement id and contract
        // number.
        if (camSdkEvents != null) {
            camSdkEvents.onNetDUMARemindMeLater(entitlementId,contractNo);
        }
    }

    /**
     * To open 2FA setting screen in CAM SDK
     */
    public void open2FASettingScreen(){
        // Starts the MFA settings screen from the application context; nothing happens before
        // initialize.
        Intent mfaIntent = null;
        if(appContext != null){
            mfaIntent  = new Intent(appContext, MfaActivity.class);
            mfaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(mfaIntent);
        }

    }

    /**
     * To open account management screen after login into CAM SDK
     */
    public void openAccountManagementAfterLogin() {
        // Opens the sign-on activity on the login page with account management requested, whereas
        // openAccountManagementAfterLandingPage starts on the landing page.
        Intent hybridIntent = null;
        if(appContext != null) {
            hybridIntent  = new Intent(appContext, SsoActivity.class);
            hybridIntent.putExtra("hybridPage", HybridScreen.LOGIN.name());
            hybridIntent.putExtra("isOpenAccMgmt", true);
            hybridIntent.putExtra("isOpenSupport", false);
            hybridIntent.putExtra("isBillingOpened", false);
            hybridIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            appContext.startActivity(hybridIntent);
        }


    }

    /**
     * Pair a trusted user with the associated primary user MFA token.
     *
     * @param mfaToken             Primary user MFA token.
     * @param email                Email used for trusted user conf.
     * @param methodsCallback      Return the result of the response
     **/
    public void pairTrustedMfaUsingOneCloud(String mfaToken, String email, final RestController.MethodsCallback<MfaResponse> methodsCallback) {

        // Pairs a trusted user by email under the primary user's MFA token. The factor type is
        // fixed to EMAIL and the application id comes from getApplicationId.
        RestController.PairTrusted_MFA paired_trusted_mfa = RetrofitSingleton.getInstance("ocPairTrusted_MFA", null).create(RestController.PairTrusted_MFA.class);

        paired_trusted_mfa.PairTrusted_MFA(mfaToken,getApplicationId(),"EMAIL",email).enqueue(new Callback<MfaResponse>() {
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if(methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {

                if(response.body() != null && methodsCallback != null){
                    methodsCallback.success(response.body());
                }

                if (response.errorBody() != null && methodsCallback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            methodsCallback.error(jsonObject.getString("message"));

                        } else {
                            methodsCallback.error("");
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        methodsCallback.error("");
                    }
                }
            }
        });
    }

    /**
     * This parser will iterate object {@link JSONObject}
     * and  returns a string of new JSON object based on Plan & Service type.
     *
     * @param jsonObject this object will iterate.
     * @return formed string of JSON.
     */
    public String parseAvailableContracts(JSONObject jsonObject, String planType, String serviceType) throws JSONException {
        // Filters the array under "data" by plan type and/or service type, comparing the trimmed
        // fields case-insensitively. Example: planType "plus" with an empty serviceType keeps
        // entries whose PlanType trims to Plus or PLUS and ignores Type. Matches replace the array
        // inside jsonObject itself, so the caller's object changes. No match returns a new object
        // holding only a meta with the message, the 400 code constant and the 9471 error constant.
        // A missing key throws JSONException.
        JSONArray meta = jsonObject.getJSONArray("data");
        JSONArray data = new JSONArray();
        for (int i = 0; i < meta.length(); i++) {
            JSONObject jsonObjectDataObject = (JSONObject) meta.get(i);
            if (!TextUtils.isEmpty(planType)) {
                if (!TextUtils.isEmpty(serviceType)) {
                    String PlanType = (String) jsonObjectDataObject.get("PlanType");
                    String ServiceType = (String) jsonObjectDataObject.get("Type");
                    if (PlanType.trim().equalsIgnoreCase(planType) && ServiceType.trim().equalsIgnoreCase(serviceType)) {
                        data.put(jsonObjectDataObject);
                    }
                } else {
                    String PlanType = (String) jsonObjectDataObject.get("PlanType");
                    if (PlanType.trim().equalsIgnoreCase(planType)) {
                        data.put(jsonObjectDataObject);
                    }
                }
            } else {
                // With planType empty only Type is compared, so an empty serviceType here matches
                // only entries whose Type trims to an empty string.
                String ServiceType = (String) jsonObjectDataObject.get("Type");
                if (ServiceType.trim().equalsIgnoreCase(serviceType)) {
                    data.put(jsonObjectDataObject);
                }
            }
        }
        if (data.length() > 0) {
            jsonObject.put("data", data);
            return String.valueOf(jsonObject);
        } else {
            JSONObject finalJsonObject = new JSONObject();
            JSONObject metaObject = new JSONObject();
            metaObject.put("message", "No Contracts available for the SerialNumber, Service Type, Plan Type passed").put("code", Constants.ERROR_CODE_400).put("error", Constants.ERROR_CODE_9471);
            finalJsonObject.put("meta", metaObject);
            return String.valueOf(finalJsonObject);

        }
    }

    /**
     * This parser will iterate object {@link CustomerGetContractMFAResponse}
     * and  gives back list of contract objects based on serviceType & planType
     *
     * @param dataBean    contract data to iterate
     * @param serviceType serviceType
     * @param planType    planType
     * @return list of {@link CustomerGetContractMFAResponse.DataBean.ContractsBean}
     */
    public List<CustomerGetContractMFAResponse.DataBean.ContractsBean> parseCustomerContractData(CustomerGetContractMFAResponse.DataBean dataBean, String serviceType, String planType) {
        // Returns the contracts whose trimmed type and plan type match case-insensitively. An
        // empty serviceType filters on plan type only, and an empty planType filters on type only.
        // It walks the first getContractCount entries of getContracts, so that count must not
        // exceed the list size. getType passes through String.valueOf, so a null type compares as
        // "null".
        List<CustomerGetContractMFAResponse.DataBean.ContractsBean> listOfContracts = new ArrayList<>();
        for (int i = 0; i < dataBean.getContractCount(); i++) {
            CustomerGetContractMFAResponse.DataBean.ContractsBean contract = dataBean.getContracts().get(i);
            if (!TextUtils.isEmpty(serviceType)) {
                if (!TextUtils.isEmpty(planType)) {
                    if (String.valueOf(contract.getType()).trim().equalsIgnoreCase(serviceType) && contract.getPlanType().trim().equalsIgnoreCase(planType)) {
                        listOfContracts.add(contract);
                    }

                } else {
                    if (String.valueOf(contract.getType()).trim().equalsIgnoreCase(serviceType)) {
                        listOfContracts.add(contract);
                    }
                }
            } else {
                if (contract.getPlanType().trim().equalsIgnoreCase(planType)) {
                    listOfContracts.add(contract);
                }
            }
        }
        return listOfContracts;
    }

    /**
     * Called by SupportSDK when a product got deregistered;
     * forwards the event to the registered {@link CamSdkEvents}.
     *
     * @param productSerialNumber Product SerialNumber
     */
    @Override
    public void productDeregisterSuccessCallback(String productSerialNumber) {
        // Tells the host that support deregistered a product; the serial number itself is not
        // passed on.
        if (camSdkEvents != null) {
            camSdkEvents.onProductDeregisterSuccess();
        }
    }

    /**
     * Registers a product to a user.
     *
     * @param serialNumber         Product's serial number (Mandatory)
     * @param cameraModel          Valid model number (Mandatory)
     * @param firmwareVersion      Firmware version of the product can be passed (Mandatory)
     * @param receiveCommunication Customer's choice whether he want to receive communication (Mandatory)
     * @param methodsCallback      Callback to return the result to client
     */
    @Deprecated
    public void productRegisterUsingOneCloud(String serialNumber,
                                             String cameraModel,
                                             String language,
                                             String firmwareVersion,
                                             String system_id,
                                             String country,
                                             String productName,
                                             String isLocal,
                                             String receiveCommunication,
                                             final RestController.MethodsCallback<ProductRegistrationResponse> methodsCallback) {

        // Deprecated registration that takes every product field explicitly. A reply with meta and
        // a code goes to success even when the code is not the success code, and only the tracking
        // event tells Success from Failure. Replies without meta or code, and unsuccessful ones,
        // report the generic English error.
        RestController.ProductRegister product_register_mfa = RetrofitSingleton.getInstance("ocProductRegister_MFA", null).create(RestController.ProductRegister.class);

        Call<ProductRegistrationResponse> productRegister = product_register_mfa.ProductRegisterWithFirmware(
                serialNumber,
                cameraModel,
                language,
                firmwareVersion,
                system_id,
                country,
                productName,
                receiveCommunication,
                isLocal);
        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Started", null);

        productRegister.enqueue(new Callback<ProductRegistrationResponse>() {
            @Override
            public void onFailure(Call<ProductRegistrationResponse> call, Throwable t) {
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                    // The failure event is recorded only when a callback exists.
                    Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ProductRegistrationResponse> call, Response<ProductRegistrationResponse> response) {
                if (methodsCallback != null && response.body() != null && response.isSuccessful()) {
                    if (response.body().getMeta() != null && response.body().getMeta().getCode() != null) {
                        methodsCallback.success(response.body());
                        if (response.body().getMeta().getCode().equals(Constants.SUCCESS_CODE)) {
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Success", null);
                        } else {
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", "Http_Code : " + response.body().getMeta().getCode().toString() + " OC_Error_Code : " + response.body().getMeta().getError() + " OC_Error_Message : " + response.body().getMeta().getMessage());

                        }
                    } else {
                        methodsCallback.error("Something went wrong. Try again.");
                        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");

                    }

                } else {
                    if (methodsCallback != null) {
                        methodsCallback.error("Something went wrong. Try again.");
                    }
                    Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");

                }
            }
        });
    }

    /**
     * Registers a new account.
     *
     * @param securityToken   added to the request only when not empty.
     * @param methodsCallback this is a callback method to update UI after web-service call.
     */
    public void registerMfaUsingOneCloud(String mfaToken,
                                         String email,
                                         String password,
                                         String firstname,
                                         String lastname,
                                         String country,
                                         String language,
                                         String receiveCommunication,
                                         String registrationSource,
                                         String securityToken,
                                         final RestController.MethodsCallback<OneCloudResponse> methodsCallback) {

        // Registers an account. The MFA token is given both to RetrofitSingleton and to the
        // request, and the profile travels as a map body. securityToken must be non-null, and an
        // empty one is left out of the body.
        RestController.Register_MFA register_mfa = RetrofitSingleton.getInstance("ocRegister_MFA_GDPR", mfaToken).create(RestController.Register_MFA.class);

        WeakHashMap<Object, Object> map = new WeakHashMap<>();
        map.put("email", email);
        map.put("password", password);
        map.put("firstName", firstname);
        map.put("lastName", lastname);
        map.put("country", country);
        map.put("language", language);
        map.put("receiveCommunications", receiveCommunication);
        map.put("source", registrationSource);
        if (!securityToken.equalsIgnoreCase("")) {
            map.put("security_token", securityToken);
        }

        Call<OneCloudResponse> registerMFA = register_mfa.Register_MFA(mfaToken, map);

        registerMFA.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null && methodsCallback != null) {
                    methodsCallback.success(response.body());
                }
                if (response.errorBody() != null && methodsCallback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            methodsCallback.error(jsonObject.getString("message"));

                        } else {
                            methodsCallback.error("");

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        methodsCallback.error("");
                    }
                }
            }
        });
    }

    /**
     *RegistrationSearchBySerialNumberUsingOneCloud will search for registered product by serial number.
     *
     * @param aSerialNumber this is camera serial number
     * @param methodsCallback this gives the result of call in success and failure blocks.
     */
    public void registrationSearchBySerialNumberUsingOneCloud(String mfaToken,String aSerialNumber, final RestController.MethodsCallback<ProductSearchResponse> methodsCallback) {

        // Searches product registrations by serial number. The token is passed both to the
        // Retrofit factory and to the request.
        RestController.RegistrationSearchBySerialNumber registration_search_by_serial_number = RetrofitSingleton.getInstance("ocRegistrationSearchBySerialNumber_JWT", mfaToken).create(RestController.RegistrationSearchBySerialNumber.class);

        Call<ProductSearchResponse> registrationSearchBySerialnumber = registration_search_by_serial_number.registrationSearchBySerialNumber(mfaToken, aSerialNumber);
        registrationSearchBySerialnumber.enqueue(new Callback<ProductSearchResponse>() {
            @Override
            public void onFailure(Call<ProductSearchResponse> call, Throwable t) {
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<ProductSearchResponse> call, Response<ProductSearchResponse> response) {
                if (response.body() != null && methodsCallback != null) {
                    methodsCallback.success(response.body());
                }
                if (response.errorBody() != null && methodsCallback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            methodsCallback.error(jsonObject.getString("message"));

                        } else {
                            methodsCallback.error("");
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        methodsCallback.error("");
                    }
                }
            }
        });
    }

    /**
     * This will send an confirmation mail to user
     *
     * @param email           this value is used to create an account for this email address.
     * @param methodsCallback this is a callback method to update UI after web-service call.
     */
    public void requestEmailConfirmationUsingOneCloud(String email, final RestController.MethodsCallback<OneCloudResponse> methodsCallback) {
        // Asks the backend to send a confirmation email to the given address.
        RestController.RequestEmailConfirmation requestEmailConfirmationAPI = RetrofitSingleton.getInstance("ocRequestEmailConfirmation_MFA", null).create(RestController.RequestEmailConfirmation.class);
        Call<OneCloudResponse> requestEmailConfirmation = requestEmailConfirmationAPI.RequestEmailConfirmation(email);
        requestEmailConfirmation.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null && methodsCallback != null) {
                    methodsCallback.success(response.body());
                }

                if (response.errorBody() != null && methodsCallback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            methodsCallback.error(jsonObject.getString("message"));

                        } else {
                            methodsCallback.error("");
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        methodsCallback.error("");
                    }
                }
            }
        });
    }

    /**
     * Used to send password reset email and confirm password reset using the code send via email.
     *
     * @param isSendPasswordResetAPI this will decided how to access the api
     * @param email                  user's email
     * @param code                   this value will be used to reset the password and this is send via email.
     * @param methodsCallback        this provides te result to the caller.
     */
    public void resetPasswordUsingOneCloud(Boolean isSendPasswordResetAPI, String email, String code,
                                           final RestController.MethodsCallback<OneCloudResponse> methodsCallback) {
        // isSendPasswordResetAPI goes to the request unchanged; according to the method's contract
        // it selects between sending the reset email and confirming the reset with the code.
        RestController.ResetPasswordMFA reset_password_mfa = RetrofitSingleton.getInstance("ocResetPassword_MFA", null).create(RestController.ResetPasswordMFA.class);
        Call<OneCloudResponse> resetPassword = reset_password_mfa.ResetPassword_MFA(isSendPasswordResetAPI, email, code);

        resetPassword.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null && methodsCallback != null) {
                    methodsCallback.success(response.body());
                }
                if (response.errorBody() != null && methodsCallback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            methodsCallback.error(jsonObject.getString("message"));

                        } else {
                            methodsCallback.error("");
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        methodsCallback.error("");
                    }
                }
            }
        });

    }

    /**
     * @param id register/set the AppContextId; also applied as the current theme.
     */
    public void setAppContextId(String id) {
        // Stores the id and, once initialize has run, also saves it as the current theme in
        // preferences.
        appContextId = id;
        if (preferenceManager != null) {
            preferenceManager.setCurrentTheme(id);
        }

    }

    /**
     * @param appVersion register the app version.
     */
    public void setAppVersion(String appVersion) {
        // A null or empty version keeps the stored one, but the argument is still forwarded as
        // given to both SDKs, whose singletons must already exist.
        if (!TextUtils.isEmpty(appVersion)) {
            this.appVersion = appVersion;
        }

        Sp_SupportSDKInit.getInstance().setAppVersion(appVersion);
        NetgearBillingManager.getInstance().setAppVersion(appVersion);
    }


    /**
     * To use login with google, google clientId is mandatory.
     *
     * @param googleClientId google client id.
     */
    public void setGoogleClientId(String googleClientId) {
        // Rejects a null or empty id with IllegalArgumentException instead of storing it.
        if (TextUtils.isEmpty(googleClientId)) {
            throw new IllegalArgumentException("GoogleClientId is a required parameter for social signin.");
        } else {
            this.clientId = googleClientId;
        }

    }

    /**
     * Stores the dreamFactory session credentials.
     *
     * @param email    session email.
     * @param password session password.
     * @param duration session duration.
     */
    public void setDreamFactorySesssion(String email, String password, Integer duration) {
        // Stores the session credentials used by getOneCloudSessionUsingOneCloud; call it before
        // that method.
        dreamfactory_session_email = email;
        dreamfactory_session_password = password;
        dreamfactory_session_duration = duration;
    }

    /**
     * Makes the given factor the primary one for the MFA token. Errors are reported as the
     * server's message or an empty string.
     */
    public void setPrimaryMfaUsingOneCloud(String mfaToken, String factorId, final RestController.MethodsCallback<MfaResponse> methodsCallback) {

        RetrofitSingleton.getInstance("ocSetPrimary_MFA",null).create(RestController.SetPrimary_MFA.class).
                SetPrimary_MFA(mfaToken,factorId).
                enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if(response.body() != null && methodsCallback != null){
                            methodsCallback.success(response.body());
                        }
                        if (response.errorBody() != null && methodsCallback != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                if (jsonObject.has("message")) {
                                    methodsCallback.error(jsonObject.getString("message"));

                                } else {
                                    methodsCallback.error("");
                                }

                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if (methodsCallback != null) {
                            methodsCallback.failure(t);
                        }
                    }
                });
    }

    /**
     * Passes the youtube API keys to the SupportSDK; all values are required.
     */
    public void setYoutubeVideoKeys(String videoUrl, String videoDurationURL, String vidKey, String vidId) {
        // Each value is checked in turn, and the first empty one throws IllegalArgumentException
        // naming it. Only when all four are present are they passed to the support SDK.
        if (TextUtils.isEmpty(videoUrl)) {
            throw new IllegalArgumentException("videoURL required for youtube API.");
        }
        if (TextUtils.isEmpty(videoDurationURL)) {
            throw new IllegalArgumentException("videoDurationURL required for youtube API.");
        }
        if (TextUtils.isEmpty(vidKey)) {
            throw new IllegalArgumentException("vidKey required for youtube API.");
        }
        if (TextUtils.isEmpty(vidId)) {
            throw new IllegalArgumentException("vidId required for youtube API.");
        } else {
            Sp_SupportSDKInit.getInstance().setYoutubeVideoKeys(videoUrl, videoDurationURL, vidKey, vidId);
        }
    }

    /**
     * Sets a valid Optimizely client for this SDK and the billing SDK.
     */
    public void setOptimizelyInstance(OptimizelyClient optimizelyClient) {
        // Null or invalid clients are ignored. A valid client is set on a new OptimizelyManager
        // and on the billing manager.
        if (optimizelyClient != null && optimizelyClient.isValid()) {
            new OptimizelyManager().setmOptimizelyClient(optimizelyClient);
            NetgearBillingManager.getInstance().setOptimizelyInstance(optimizelyClient);

        }
    }

    /**
     * Support SDK callback, forwarded to the registered {@link CamSdkEvents}.
     */
    @Override
    public void shouldShowARNewFlow() {
        // Support SDK callback that logs and tells the host through onShouldShowARNewFlow. The
        // shouldShowARNewFlow field is not changed here.
        Util.showError("OldCommonAccountManager", "shouldShowARNewFlow()");
        if (camSdkEvents != null) {
            camSdkEvents.onShouldShowARNewFlow();
        }
    }


    /**
     * Support SDK sends Maintenance screen WebView URL for CAM.
     */
    @Override
    public void spMaintenanceUrl(String spMaintenanceUrl) {
        // The support SDK reported maintenance, so the maintenance screen is shown with its URL,
        // but not before initialize.
        if (appContext != null) {
            Util.camShowMaintenanceActivity(appContext, spMaintenanceUrl);
        }
    }

    /**
     * This Api is used to submit start PushMessage.
     *
     * @param mfaToken           MFA Token.
     * @param factorid           FactorId.
     * @param mobilePayload      MobilePayload.
     * @param methodsCallback    callback for the result
     */
    public void start2FAauthMfaUsingOneCloud(String mfaToken, String factorid, String mobilePayload, final RestController.MethodsCallback<MfaResponse> methodsCallback) {

        // Starts a push-based second-factor check. Factor id and mobile payload go in a map body;
        // token and application id go as separate arguments.
        RestController.Start2FAauth_MFA start2FAauth_mfa = RetrofitSingleton.getInstance("ocStart2FAauth_MFA", null).create(RestController.Start2FAauth_MFA.class);

        WeakHashMap<Object, Object> map = new WeakHashMap<>();

        map.put("factorId", factorid);
        map.put("mobilePayload", mobilePayload);
        Call<MfaResponse> mfa2Fa = start2FAauth_mfa.Start2FAauth_MFA(mfaToken, getApplicationId(),map);
        mfa2Fa.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                if (response.body() != null && methodsCallback != null) {
                    methodsCallback.success(response.body());
                }
                if (response.errorBody() != null && methodsCallback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        if (jsonObject.has("message")) {
                            methodsCallback.error(jsonObject.getString("message"));

                        } else {
                            methodsCallback.error("");
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        methodsCallback.error("");
                    }
                }
            }

            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }

        });


    }

    /**
     * Opens the support SDK after checking maintenance and the token. A stored support maintenance
     * URL shows the maintenance screen and completes the callback without any token check.
     * Otherwise a valid token with a cached profile starts the SDK with token, user id, country
     * and email and registers this object as its listener. A missing profile or an invalid token
     * routes to a login flow instead. preferenceManager must be set, because it is read before any
     * null check.
     */
    public void startSupportSDK(Context context, onPageLoadedCallback onPageLoadedCallback) {
            //  Add this code within support sdk initiation when server maintenance mode is true
        if (this.preferenceManager.getSpMaintenanceUrl()!=null && !this.preferenceManager.getSpMaintenanceUrl().equalsIgnoreCase("")) {
            if (this.appContext != null && this.preferenceManager != null) {
                Util.camShowMaintenanceActivity(this.appContext,this.preferenceManager.getSpMaintenanceUrl());
            }
            if (onPageLoadedCallback != null) {
                onPageLoadedCallback.complete();
            }
            return;
        }
        isTokenValid(CommonAccountManager.getInstance().getAccessToken(),new isAccessTokenValidCallback(){
            @Override
            public void isValid(boolean isValid,  @Nullable Integer errorCode) {
                // The page-loaded callback is completed on every branch that isValid reaches.
                if(isValid) {
                    if (getUserInfo() != null) {
                        String authAccessToken = CommonAccountManager.getInstance().getAccessToken();
                        String authUserId = getUserInfo().getId();
                        String authCountry = getUserInfo().getCountry();
                        Sp_SupportSDKInit.getInstance().setLogsEnable(enableAPILogs);
                        Sp_SupportSDKInit.getInstance().startSupportSDK(authAccessToken, authUserId, authCountry, getEmailId());
                        Sp_SupportSDKInit.getInstance().setCallbackListener(OldCommonAccountManager.this);
                        if (onPageLoadedCallback!=null){
                            onPageLoadedCallback.complete();
                        }
                    } else {
                        if (onPageLoadedCallback!=null){
                            onPageLoadedCallback.complete();
                        }
                        openSupportAfterLogin();
                    }
                } else {
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));
                    // Util.isTokenExpired decides between resuming with an expired-session login
                    // (page 2) and the plain landing-page route.
                    if (Util.isTokenExpired(errorCode)) {
                        //  Expired token, call the refresh token api then login
                        expiredTokenLoginBeforeContinue(2); // "2" means login with support sdk flow
                    } else {
                        // refresh or login api failed, have to show login flow
                        openSupportAfterLogin();
                    }
                    if (onPageLoadedCallback!=null){
                        onPageLoadedCallback.complete();
                    }
                }
            }
        });

    }

    /**
     * Starts the billing SDK for a device. The arguments are copied into fields only when the
     * serial is non-empty and a handler is given. The anonymous callbacks below read the method's
     * parameters, which shadow those fields, so the billing manager always receives the values
     * passed in. After a valid token check with a cached profile it starts billing with the
     * current token, user id and country plus the MFA-GUI flag. Otherwise it reports code "1023"
     * to the handler and routes to login.
     */
    public void startBillingSDK(Activity mActivity,String mRegion, String mLocale, String mCategoryId, String mDeviceSerialNo, boolean showSubscriptionOffers, String mPromoCode,String monthly_promo, boolean expiry_banner,boolean isCostcoFlow, String OptimizelyConfigOrAnythingElse, JSONObject multiPromoCodeJson,boolean shouldShowARNewFlow,JSONObject promoCodesJson,onBillingInitiationHandler onBillingInitiationHandler) {

        if(mDeviceSerialNo != null && !mDeviceSerialNo.isEmpty() && onBillingInitiationHandler != null){
            this.mLocale = mLocale;
            this.mCategoryId = mCategoryId;
            this.mRegion = mRegion;
            this.showSubscriptionOffers = showSubscriptionOffers;
            this.mDeviceSerialNo = mDeviceSerialNo;
            this.mPromoCode = mPromoCode;
            this.isCostcoFlow = isCostcoFlow;
            this.OptimizelyConfigOrAnythingElse=OptimizelyConfigOrAnythingElse;
            this.monthly_promo = monthly_promo;
            this.multiPromoCodeJson =multiPromoCodeJson;
            this.expiry_banner = expiry_banner;
            this.shouldShowARNewFlow = shouldShowARNewFlow;
            this.onBillingInitiationHandler = onBillingInitiationHandler;
            this.promoCodesJson=promoCodesJson;
        }
        isTokenValidForBillingSDK(CommonAccountManager.getInstance().getAccessToken(), new isAccessTokenValidCallback() {
            @Override
            public void isValid(boolean isValid, @Nullable Integer errorCode) {
                if(isValid) {
                    if (getUserInfo() != null) {
                        boolean isMfaShow = false;
                        if (preferenceManager != null) {
                            // The MFA-GUI flag defaults to false before initialize.
                            isMfaShow = preferenceManager.getMFAGUIEnabled();
                        }
                        // Token, user id and country are read again from the shared manager at
                        // this point rather than taken from the token check.
                        NetgearBillingManager.getInstance().startBillingSDK(mActivity, CommonAccountManager.getInstance().getAccessToken(), CommonAccountManager.getInstance().getUserInfo().getId(), mRegion, mLocale, mCategoryId, CommonAccountManager.getInstance().getUserInfo().getCountry(), showSubscriptionOffers, mDeviceSerialNo, isMfaShow, mPromoCode,monthly_promo, expiry_banner, isCostcoFlow,OptimizelyConfigOrAnythingElse,multiPromoCodeJson,buildEnvironment,shouldShowARNewFlow,promoCodesJson,new onBillingStartCallback() {
                            @Override
                            public void onStartBillingSDKError(String code,String error_message) {
                                if(onBillingInitiationHandler!=null){
                                    onBillingInitiationHandler.onStartBillingSDKError(code,error_message);
                                }
                            }

                            @Override
                            public void onStartBillingSDKSuccess() {
                                if(onBillingInitiationHandler!=null){
                                    onBillingInitiationHandler.onStartBillingSDKSuccess();
                                }
                            }
                        });
                        // Registered after startBillingSDK is called, so this object receives the
                        // billing callbacks handled by its overrides.
                        NetgearBillingManager.getInstance().setBillingSDKEvents(OldCommonAccountManager.this);
                    } else {
                        // A valid token without a cached profile is reported with the same "1023"
                        // error code before the login route opens.
                        if(onBillingInitiationHandler!=null){
                            onBillingInitiationHandler.onStartBillingSDKError("1023","Access token expires. Showing login screen.");
                        }
                        openBillingAfterLogin();
                    }
                }
                else{
                    if(onBillingInitiationHandler!=null){
                        onBillingInitiationHandler.onStartBillingSDKError("1023","Access token expires. Showing login screen.");
                    }
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));
                    // An expired token resumes billing (page 1) after login; other failures open
                    // the landing page with billing requested.
                    if (Util.isTokenExpired(errorCode)) {
                        //  Expired token, call the refresh token api then login
                        expiredTokenLoginBeforeContinue(1); // "1" means login with billing sdk flow
                    } else {
                        // refresh or login api failed, have to show login flow
                        openBillingAfterLogin();
                    }
                }
            }
        });

    }

    // Method to refresh the user profile
    public void updateUserProfile() {
        // Re-validates the stored token. On a 200 reply it refreshes the MFA-GUI state, the
        // current country and the cached profile, then notifies onUpdatedProfileListener. Every
        // other outcome only hides the progress dialog. getToken is read directly, so initialize
        // must have run.
        String mToken = preferenceManager.getToken();
        try {
            validateTokenUsingOneCloud(mToken, new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse response) {

                    if (response != null && response.getMeta() != null && response.getMeta().getCode() != null) {
                        if (response.getMeta().getCode().equals(200)) {
                            detectShowHideMfaGUI(response);
                            if (response.getData() != null) {
                                if (response.getData().getCountry() != null) {
                                    preferenceManager.setCurrentCountry(response.getData().getCountry());
                                }
                                // Update the Preference Profile info
                                preferenceManager.saveUserInfo(response.getData());

                                // Update the UI
                                if (onUpdatedProfileListener!=null){
                                    onUpdatedProfileListener.onUpdatedProfile();
                                }
                            }
                        } else {
                            Util.hideProgressDialog();
                        }
                    } else {
                        Util.hideProgressDialog();
                    }
                }

                @Override
                public void error(String message) {
                    Util.hideProgressDialog();
                }

                @Override
                public void failure(Throwable t) {
                    Util.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            Util.hideProgressDialog();
            e.printStackTrace();
        }
    }

    //Method for update user profile
    public void updateUserProfilePartiallyUsingOneCloud(String token, String jsonObject, RestController.MethodsCallback<OneCloudResponse> methodsCallback) {
        // Partial profile update taking the token and a string payload; updateLanguageOnCloud
        // sends just the device language. Errors are reported as the server's message or an empty
        // string.
        RetrofitSingleton.getInstance("ocUpdateUserProfile_MFA_GDPR", null)
                .create(RestController.UpdateUserProfilePartially.class)
                .UpdateUserProfilePartially(token, jsonObject)
                .enqueue(new Callback<OneCloudResponse>() {
                    @Override
                    public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                        if(response.body()!=null && methodsCallback!=null){
                            methodsCallback.success(response.body());
                        }
                        if(response.errorBody()!=null && methodsCallback!=null){
                            try {
                                // This local shadows the method's jsonObject parameter, which is a
                                // String; the two hold unrelated values.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                if (jsonObject.has("message"))
                                    methodsCallback.error(jsonObject.getString("message"));
                                else
                                    methodsCallback.error("");
                            } catch (IOException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                        if(methodsCallback!=null){
                            methodsCallback.failure(t);
                        }
                    }
                });
    }

    //Method for update user profile picture
    public void updateUserProfilePictureUsingOneCloud(String token, RestController.MethodsCallback<ProfilePictureResponse> methodsCallback) {
        // Requests a profile-picture update with only the token as argument.
        RetrofitSingleton.getInstance("ocUpdateUserProfilePicture_MFA", null)
                .create(RestController.UpdateUserProfilePicture.class)
                .UpdateUserProfilePicture(token)
                .enqueue(new Callback<ProfilePictureResponse>() {
                    @Override
                    public void onResponse(Call<ProfilePictureResponse> call, Response<ProfilePictureResponse> response) {
                        if(response.body()!=null && methodsCallback!=null){
                            methodsCallback.success(response.body());
                        }
                        if(response.errorBody()!=null && methodsCallback!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                if (jsonObject.has("message"))
                                    methodsCallback.error(jsonObject.getString("message"));
                                else
                                    methodsCallback.error("");
                            } catch (IOException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfilePictureResponse> call, Throwable t) {
                        if(methodsCallback!=null){
                            methodsCallback.failure(t);
                        }
                    }
                });
    }

    //Method for START-PAIRING FACTOR MFA
    public void startPairingFactorMfaUsingOneCloud(String token, String facType, String value, RestController.MethodsCallback<MfaResponse> methodsCallback) {
        // Begins pairing a new factor of type facType with the given value; the application id
        // comes from the pingIdAppId field.
        RetrofitSingleton.getInstance("ocStartPairingFactor_MFA", null)
                .create(RestController.StartPairingFactor_MFA.class)
                .StartPairingFactor_MFA(token, pingIdAppId, facType, value)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if(response.body()!=null && methodsCallback!=null){
                            methodsCallback.success(response.body());
                        }
                        if(response.errorBody()!=null && methodsCallback!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                if (jsonObject.has("message"))
                                    methodsCallback.error(jsonObject.getString("message"));
                                else
                                    methodsCallback.error("");
                            } catch (IOException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(methodsCallback!=null){
                            methodsCallback.failure(t);
                        }
                    }
                });
    }

    //Method for UNPAIR FACTOR MFA
    public void unpairFactorMfaUsingOneCloud(String token, String facId, RestController.MethodsCallback<MfaResponse> methodsCallback) {
        // Removes a factor by its id. Errors are reported as the server's message or an empty
        // string.
        RetrofitSingleton.getInstance("ocUnpairFactor_MFA", null)
                .create(RestController.UnpairFactor_MFA.class)
                .UnpairFactor_MFA(token, facId)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if(response.body()!=null && methodsCallback!=null){
                            methodsCallback.success(response.body());
                        }
                        if(response.errorBody()!=null && methodsCallback!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                if (jsonObject.has("message"))
                                    methodsCallback.error(jsonObject.getString("message"));
                                else
                                    methodsCallback.error("");
                            } catch (IOException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(methodsCallback!=null){
                            methodsCallback.failure(t);
                        }
                    }
                });
    }

    //Method for UPDATE DENIED TIMESTAMP MFA
    public void updateDeniedTimestampMfaUsingOneCloud(String token, Integer timeStamp, String facId, RestController.MethodsCallback<MfaResponse> methodsCallback) {
        // Updates the denied timestamp of a factor; donotReminderUserForMFA calls it with 0.
        RetrofitSingleton.getInstance("ocUpdateDeniedTimestamp_MFA", null)
                .create(RestController.UpdateDeniedTimestamp_MFA.class)
                .UpdateDeniedTimestamp_MFA(token, timeStamp, facId)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if(response.body()!=null && methodsCallback!=null){
                            methodsCallback.success(response.body());
                        }
                        if(response.errorBody()!=null && methodsCallback!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                if (jsonObject.has("message"))
                                    methodsCallback.error(jsonObject.getString("message"));
                                else
                                    methodsCallback.error("");
                            } catch (IOException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(methodsCallback!=null){
                            methodsCallback.failure(t);
                        }
                    }
                });
    }

    //  Method to update nickname
    public void updateNicknameFactorMfaUsingOneCloud(String token, String fId, String fType, String nick, RestController.MethodsCallback<MfaResponse> methodsCallback) {
        // Renames a factor. Unlike finishPairingFactorCAMMfaUsingOneCloud, the nickname is sent
        // unchanged.
        RetrofitSingleton.getInstance("ocUpdateFactorNickname_MFA", null)
                .create(RestController.UpdatefactorNickName.class)
                .UpdatefactorNickName(token, fId, fType, nick)
                .enqueue(new Callback<MfaResponse>() {
                    @Override
                    public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {
                        if(response.body()!=null && methodsCallback!=null){
                            methodsCallback.success(response.body());
                        }
                        if(response.errorBody()!=null && methodsCallback!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                if (jsonObject.has("message"))
                                    methodsCallback.error(jsonObject.getString("message"));
                                else
                                    methodsCallback.error("");
                            } catch (IOException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                methodsCallback.error("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MfaResponse> call, Throwable t) {
                        if(methodsCallback!=null){
                            methodsCallback.failure(t);
                        }
                    }
                });
    }
    /**
     * Applies a factor reply that was already fetched to the cache. On 200 with items, the full
     * list goes to the login cache, the first EMAIL factor's id is saved and that factor is
     * removed, and the rest goes to saveMfaFactors. An empty list clears only the saveMfaFactors
     * entry. onUpdatedFactorsListener is notified in both cases, and the reply's own item list is
     * modified in place.
     */
    public void updateMfaFactors(MfaResponse response) {
        if( response!=null && response.getMeta()!=null && response.getMeta().getCode()!=null) {
            if (response.getMeta().getCode().equals(200) && response.getData()!=null) {
                if (response.getData().getItems() != null && response.getData().getItems().size()>0) {

                    // Add Section - below process is for other GUI...
                    ArrayList<ArrayList<Item>> mfaSectionList = Util.addSection(appContext,(ArrayList<Item>)response.getData().getItems());

                    // Save factors to sharedPreference
                    preferenceManager.saveMfaFactorsOfLogin(mfaSectionList);
                    // Remove factor from the list and setEmailFactorId
                    for (Item item : response.getData().getItems()) {
                        // The break follows the remove at once, so the for-each never advances its
                        // iterator after the list has changed.
                        if (item.getFactorType().equals("EMAIL")) {
                            preferenceManager.setEmailFactorId(item.getFactorId());
                            response.getData().getItems().remove(item);
                            break;
                        }
                    }

                    // Add Section - below process is for other GUI...
                    ArrayList<ArrayList<Item>> mfaSectionListWithoutEmail = Util.addSection(appContext,(ArrayList<Item>) response.getData().getItems());

                    // Save factors to sharedPreference
                    preferenceManager.saveMfaFactors(mfaSectionListWithoutEmail);
                    if (onUpdatedFactorsListener != null) {
                        onUpdatedFactorsListener.onUpdatedFactors();
                    }
                } else {
                    preferenceManager.saveMfaFactors(null);
                    // Remove all the element
                    if (onUpdatedFactorsListener != null) {
                        onUpdatedFactorsListener.onUpdatedFactors();
                    }
                }
            } else {
                // code value is != 200 or data is null
                Util.hideProgressDialog();
            }
            // Hides the dialog after any reply that had meta and a code; replies without them
            // leave the dialog showing.
            Util.hideProgressDialog();
        }

    }
    /**
     * Refreshes only the login factor list, built with Util.addSectioWhileLogin and keeping the
     * email factor. With isProgressBar true a dialog is shown first, so activity must then be
     * non-null. A LIMITED state in a non-empty reply also turns the MFA GUI on.
     */
    public void updateMfaFactorsFromLogin(Activity activity, boolean isProgressBar) {
        String mToken = preferenceManager.getToken();
        try {
            if(isProgressBar)
                Util.showProgressDialog(activity, activity.getResources().getString(R.string.cam_loading), false);
            getFactorsMfaUsingOneCloud(mToken, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(MfaResponse response) {
                    // The dialog is dismissed as soon as any reply arrives, before the reply is
                    // examined.
                    Util.hideProgressDialog();
                    if( response!=null && response.getMeta()!=null && response.getMeta().getCode()!=null) {
                        if (response.getMeta().getCode().equals(200) && response.getData()!=null) {
                            if (response.getData().getItems() != null && response.getData().getItems().size()>0) {
                                // Limited rollout: enable the MFA GUI
                                if(response.getData()!=null && response.getData().getMfaState()!=null && response.getData().getMfaState().equalsIgnoreCase("LIMITED")){
                                    preferenceManager.setMFAGUIEnabled(true);
                                }

                                // Add Section - below process is for other GUI...
                                ArrayList<ArrayList<Item>> mfaSectionList = Util.addSectioWhileLogin(appContext,(ArrayList<Item>)response.getData().getItems());

                                // Save factors to sharedPreference
                                preferenceManager.saveMfaFactorsOfLogin(mfaSectionList);

                                if(onUpdatedFactorsListener != null){
                                    onUpdatedFactorsListener .onUpdatedFactors();
                                }
                            } else {
                                // Clear the saved factors

                                preferenceManager.saveMfaFactorsOfLogin(null);

                                if(onUpdatedFactorsListener != null){
                                    onUpdatedFactorsListener .onUpdatedFactors();
                                }
                            }
                        } else {
                            // code value is != 200 or data is null
                            Util.hideProgressDialog();
                        }
                    }
                }

                @Override
                public void error(String message) {
                    Util.hideProgressDialog();
                }

                @Override
                public void failure(Throwable t) {
                    Util.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            Util.hideProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * upadte user Profile Details from One Cloud
     *
     * @param token
     * @param firstName
     * @param lastName
     * @param country
     * @param city
     * @param state
     * @param address2
     * @param address
     * @param zipcode
     * @param language
     * @param mailProgram
     * @param securityToken
     * @param callback
     */
    public void updateUserProfileUsingOneCloud(String token, String firstName,
                                               String lastName, String country, String city, String state, String address2, String address,
                                               String zipcode, String language, Integer mailProgram, String securityToken,
                                               final RestController.MethodsCallback<OneCloudResponse> callback) {
        // Sends the editable profile fields as a map body. Names and address parts are trimmed, so
        // none of them may be null. language and mailProgram are sent as given, and securityToken
        // must be non-null but is left out when empty.
        RestController.UpdateUserProfile updateuser = RetrofitSingleton.getInstance("ocUpdateUserProfile_MFA_GDPR", null).create(RestController.UpdateUserProfile.class);

        WeakHashMap<Object, Object> jsonParams = new WeakHashMap<>();
        jsonParams.put("firstName", firstName.trim());
        jsonParams.put("lastName", lastName.trim());
        jsonParams.put("country", country.trim());
        jsonParams.put("city", city.trim());
        jsonParams.put("state", state.trim());
        jsonParams.put("address2", address2.trim());
        jsonParams.put("address", address.trim());
        jsonParams.put("zipcode", zipcode.trim());
        jsonParams.put("language", language);
        jsonParams.put("mailProgram", mailProgram);
        if (securityToken.equalsIgnoreCase("")) {
        } else {
            jsonParams.put("security_token", securityToken);
        }

        Call<OneCloudResponse> call = updateuser.UpdateUserProfile(token, jsonParams);
        call.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (null != response.errorBody()) {
                    if (callback != null) {
                        try {
                            JSONObject object = new JSONObject(response.errorBody().string());
                            if (object.has("message")) {
                                callback.error(object.getString("message"));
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
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Token validation at One Cloud
     *
     * @param accessToken
     * @param callback
     */
    @Deprecated
    public void validateTokenUsingOneCloud(String accessToken, final RestController.MethodsCallback<OneCloudResponse> callback) {
        // Deprecated overload that validates a token supplied by the caller; isTokenValid,
        // isTokenValidForBillingSDK and updateUserProfile still use it. Any reply with a body goes
        // to success whatever its meta code, and callers inspect that code themselves.
        RestController.ValidateToken updateuser = RetrofitSingleton.getInstance("ocAccessTokenValidate_MFA", null).create(RestController.ValidateToken.class);
        Call<OneCloudResponse> call = updateuser.ValidateToken(accessToken);
        call.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (null != response.errorBody()) {
                    if (callback != null) {
                        try {
                            JSONObject object = new JSONObject(response.errorBody().string());
                            if (object.has("message")) {
                                callback.error(object.getString("message"));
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
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Token validation at One Cloud
     *
     * @param callback
     */
    public void validateTokenUsingOneCloud(final RestController.MethodsCallback<OneCloudResponse> callback) {
        // The same validation, using the shared manager's current access token.
        RestController.ValidateToken updateuser = RetrofitSingleton.getInstance("ocAccessTokenValidate_MFA", null).create(RestController.ValidateToken.class);
        Call<OneCloudResponse> call = updateuser.ValidateToken(CommonAccountManager.getInstance().getAccessToken());
        call.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (null != response.errorBody()) {
                    if (callback != null) {
                        try {
                            JSONObject object = new JSONObject(response.errorBody().string());
                            if (object.has("message")) {
                                callback.error(object.getString("message"));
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
            public void onFailure(Call<OneCloudResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }


    /**
     * Filtered contract fetch. When both trimmed filters are empty, the received response is
     * passed on unchanged. Otherwise the body is read once into JSON and filtered by
     * parseAvailableContracts when it has a data key. A new Response is then built, because
     * body().string() consumes the received body. Both filters must be non-null, and JSON or IO
     * problems become the throwable argument.
     */
    public void getAvailableContracts(String serialNumber, String serviceType, String planType, final OnAvailableContractsCallback onFetchContractsCallback) {
        if (serialNumber != null) {
            try {
                fetchPurchasedContractsV2(serialNumber, new RestController.MethodsCallback<Response<ResponseBody>>() {
                    @Override
                    public void success(Response<ResponseBody> response) {
                        try {
                            String filteredServiceType = serviceType.trim();
                            String filteredPlanType = planType.trim();
                            String contracts = "";
                            if (TextUtils.isEmpty(filteredServiceType) && TextUtils.isEmpty(filteredPlanType)) {
                                if (null != onFetchContractsCallback) {
                                    onFetchContractsCallback.onAvailableContractsCallback(response, null, null);
                                }
                            } else {
                                JSONObject availableContractsWithInfo = new JSONObject(response.body().string());
                                // Captured before filtering, since parseAvailableContracts
                                // replaces data inside the same object. This text is sent when
                                // there was nothing to filter.
                                String res = String.valueOf(availableContractsWithInfo);

                                if (availableContractsWithInfo.has("data")) {
                                    contracts = parseAvailableContracts(availableContractsWithInfo, filteredPlanType, filteredServiceType);
                                }

                                if (null != onFetchContractsCallback) {
                                    // The new body keeps the received content type. contracts
                                    // stays empty when the reply had no data key, and then the
                                    // unfiltered text is sent.
                                    Response mResponse =
                                            Response.success(
                                                    ResponseBody.create(response.body().contentType(),
                                                            !TextUtils.isEmpty(contracts) ? contracts : res
                                                    )
                                            );
                                    onFetchContractsCallback.onAvailableContractsCallback(mResponse, null, null);
                                }
                            }
                        } catch (JSONException error) {
                            if (null != onFetchContractsCallback) {
                                onFetchContractsCallback.onAvailableContractsCallback(null, null, error);
                            }
                            error.printStackTrace();
                        } catch (IOException error) {
                            if (null != onFetchContractsCallback) {
                                onFetchContractsCallback.onAvailableContractsCallback(null, null, error);
                            }
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (null != onFetchContractsCallback) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, error, null);
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        Util.hideProgressDialog();
                        if (onFetchContractsCallback != null) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, null, t);
                        }
                    }
                });
            } catch (Exception e) {
                if (null != onFetchContractsCallback) {
                    onFetchContractsCallback.onAvailableContractsCallback(null, null, e);
                }
                e.printStackTrace();
            }
        } else {
            Util.showError("OldCommonAccountManager", "getPurchasedContracts: serial number is empty");
        }
    }


    /**
     * Filtered contract list for the signed-in user. Success needs code 200 and a contracts list.
     * Empty filters pass the list through as successful, and matches replace the list and its
     * count. No match substitutes a response holding only a meta with the 400 code, the 9471 error
     * and a message, reported as unsuccessful.
     */
    public void getPurchasedContracts(String serviceType, String planType, final onGetContractDetailsCallback onGetContractDetailsCallback) {
        try {
            getCustomerContractDetail(CommonAccountManager.getInstance().getAccessToken(), new RestController.MethodsCallback<CustomerGetContractMFAResponse>() {
                @Override
                public void success(CustomerGetContractMFAResponse customerFetchContractResponse) {
                    boolean isSuccess = false;
                    if (customerFetchContractResponse != null &&
                            customerFetchContractResponse.getMeta() != null &&
                            customerFetchContractResponse.getMeta().getCode() == 200 &&
                            customerFetchContractResponse.getData() != null &&
                            customerFetchContractResponse.getData().getContracts() != null) {
                        String filteredServiceType = serviceType.trim();
                        String filteredPlanType = planType.trim();
                        if (TextUtils.isEmpty(filteredServiceType) && TextUtils.isEmpty(filteredPlanType)) {
                            isSuccess = true;
                        } else {
                            List<CustomerGetContractMFAResponse.DataBean.ContractsBean> listOfPurchasedContract = parseCustomerContractData(customerFetchContractResponse.getData(), filteredServiceType, filteredPlanType);
                            if (listOfPurchasedContract.isEmpty()) {
                                customerFetchContractResponse = new CustomerGetContractMFAResponse();
                                CustomerGetContractMFAResponse.MetaBean metaBean = new CustomerGetContractMFAResponse.MetaBean();
                                metaBean.setMessage("No Contracts available for the Service Type, Plan Type passed");
                                metaBean.setCode(Constants.ERROR_CODE_400);
                                metaBean.setError(Constants.ERROR_CODE_9471);
                                customerFetchContractResponse.setMeta(metaBean);
                            } else {
                                customerFetchContractResponse.getData().setContracts(listOfPurchasedContract);
                                customerFetchContractResponse.getData().setContractCount((listOfPurchasedContract.size()));
                                isSuccess = true;
                            }
                        }
                    }

                    if (null != onGetContractDetailsCallback) {
                        onGetContractDetailsCallback.onGetContractDetailsCallback(customerFetchContractResponse, null, null, isSuccess);
                    }
                }

                @Override
                public void error(String error) {
                    if (null != onGetContractDetailsCallback) {
                        onGetContractDetailsCallback.onGetContractDetailsCallback(null, error, null, false);
                    }
                }

                @Override
                public void failure(Throwable t) {
                    Util.hideProgressDialog();
                    if (onGetContractDetailsCallback != null) {
                        onGetContractDetailsCallback.onGetContractDetailsCallback(null, null, t, false);
                    }
                }
            });
        } catch (Exception error) {
            if (null != onGetContractDetailsCallback) {
                onGetContractDetailsCallback.onGetContractDetailsCallback(null, null, error, false);
            }
            error.printStackTrace();
        }
    }


    /**
     * Registers a product for the cached user with the current token, and a blank profile country
     * falls back to "US". All string arguments are trimmed and must be non-null. Without a cached
     * profile only the generic error is reported. A reply with meta and code goes to success
     * whatever the code, and only the tracking event marks codes other than success.
     */
    public void productRegisterUsingOneCloud(String serialNumber, String model,
                                             String productCode, String device,
                                             String regCode, String purchaseDate,
                                             final RestController.MethodsCallback<ProductRegistrationResponse> callback) {
        if (CommonAccountManager.getInstance().getUserInfo() != null) {
            String countryCode = CommonAccountManager.getInstance().getUserInfo().getCountry();
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "US";
            }
            Call<ProductRegistrationResponse> call = RetrofitSingleton.getInstance("ocProductRegister_MFA", null).create(RestController.ProductRegister.class)
                    .ProductRegister(CommonAccountManager.getInstance().getAccessToken(),
                            CommonAccountManager.getInstance().getUserInfo().getId(),
                            serialNumber.trim(),
                            model.trim(),
                            countryCode,
                            productCode.trim(),
                            device.trim(),
                            purchaseDate.trim(),
                            regCode.trim());
            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Started", null);
            call.enqueue(new Callback<ProductRegistrationResponse>() {
                @Override
                public void onResponse(Call<ProductRegistrationResponse> call, Response<ProductRegistrationResponse> response) {
                    if (callback != null && response.body() != null && response.isSuccessful()) {
                        if (response.body().getMeta() == null || response.body().getMeta().getCode() == null) {
                            callback.error("Something went wrong. Try again.");
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure",
                                    " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                        } else {
                            callback.success(response.body());
                            if (!response.body().getMeta().getCode().equals(Constants.SUCCESS_CODE)) {
                                Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure",
                                        "Http_Code : " + response.body().getMeta().getCode().toString() +
                                                " OC_Error_Code : " + response.body().getMeta().getError() +
                                                " OC_Error_Message : " + response.body().getMeta().getMessage());
                            } else {
                                Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Success", null);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.error("Something went wrong. Try again.");
                        }
                        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure",
                                " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                    }
                }

                @Override
                public void onFailure(Call<ProductRegistrationResponse> call, Throwable t) {
                    if (callback != null) {
                        callback.failure(t);
                        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", t.getMessage());
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.error("Something went wrong. Try again.");
            }
        }
    }

    /**
     * Lists the signed-in user's products and sends the cached user id as xCloudId. Without a
     * cached profile it reports the generic error at once.
     */
    public void getCustomerProductList_MFA(final RestController.MethodsCallback<GetProductListResponse> callback) {
        if (CommonAccountManager.getInstance().getUserInfo() != null) {
            WeakHashMap<Object, Object> jsonParams = new WeakHashMap<>();
            jsonParams.put("xCloudId", CommonAccountManager.getInstance().getUserInfo().getId());
            Call<GetProductListResponse> call = RetrofitSingleton.getInstance("ocCustomerGetProducts_MFA", null).create(RestController.CustomerGetProductList_MFA.class).getCustomerProductList_MFA(CommonAccountManager.getInstance().getAccessToken(), jsonParams);
            call.enqueue(new Callback<GetProductListResponse>() {
                @Override
                public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                    if (callback != null && response.body() != null && response.isSuccessful()) {
                        callback.success(response.body());
                    } else {
                        if (callback != null) {
                            String errorMessage = "Something went wrong. Try again.";
                            if (appContext != null) {
                                errorMessage = appContext.getString(R.string.cam_common_error);
                            }
                            callback.error(errorMessage);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                    if (callback != null) {
                        callback.failure(t);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.error("Something went wrong. Try again.");
            }
        }
    }

    /**
     * Activity-based factor refresh that mirrors updateMfaFactors(MfaResponse) and additionally
     * turns the MFA GUI on for LIMITED replies. With isShowDialog true, currentActivity must be
     * non-null. getToken is read directly, so initialize must have run.
     */
    public void updateMfaFactors(Activity currentActivity, boolean isShowDialog) {
        final String accessToken = preferenceManager.getToken();
        try {
            if (isShowDialog) {
                Util.showProgressDialog(currentActivity, currentActivity.getResources().getString(R.string.cam_loading), false);
            }
            getFactorsMfaUsingOneCloud(accessToken, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(MfaResponse mfaResponse) {
                    if (null != mfaResponse && null != mfaResponse.getMeta() && null != mfaResponse.getMeta().getCode()) {
                        if (mfaResponse.getMeta().getCode().equals(200) && mfaResponse.getData() != null) {
                            if (mfaResponse.getData().getItems() != null && mfaResponse.getData().getItems().size() > 0) {
                                Util.showLog("OldCommonAccountManager", "success: mfa Response");
                                ArrayList<ArrayList<Item>> items = (ArrayList<ArrayList<Item>>)
                                        Util.addSection(appContext, (ArrayList) mfaResponse.getData().getItems());
                                if (mfaResponse.getData() != null && mfaResponse.getData().getMfaState() != null)
                                    if (mfaResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                        preferenceManager.setMFAGUIEnabled(true);
                                    }
                                preferenceManager.saveMfaFactorsOfLogin(items);
                                // Iterator.remove deletes the email factor without causing a
                                // ConcurrentModificationException, and break leaves after the
                                // first match.
                                Iterator<Item> iter = mfaResponse.getData().getItems().iterator(); // For removing the EMAIL Factor.
                                while (iter.hasNext()) {
                                    Item factor = iter.next();
                                    if (factor.getFactorType().equals("EMAIL")) {
                                        preferenceManager.setEmailFactorId(factor.getFactorId());
                                        iter.remove();
                                        break;
                                    }
                                }
                                items = (ArrayList<ArrayList<Item>>)
                                        Util.addSection(appContext, (ArrayList) mfaResponse.getData().getItems());
                                preferenceManager.saveMfaFactors(items);
                                if (null != onUpdatedFactorsListener) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            } else {
                                preferenceManager.saveMfaFactors(null);
                                if (null != onUpdatedFactorsListener) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            }
                        } else {
                            Util.hideProgressDialog();
                        }
                    }
                    // Runs after any success reply, even if an inner branch already hid the
                    // dialog.
                    Util.hideProgressDialog();
                }

                @Override
                public void failure(Throwable t) {
                    Util.showLog("OldCommonAccountManager", "failure: mfa Response");
                    Util.hideProgressDialog();
                }

                @Override
                public void error(String error) {
                    Util.hideProgressDialog();
                }
            });
        } catch (Exception e) {
            Util.hideProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * Current variant of the payment-account creation. It takes the billing country from the
     * cached profile and the token from the shared manager, and without a profile it reports the
     * generic error. The preference status becomes true only for a successful reply with a body
     * while a callback is present, and false otherwise.
     */
    public void createCommonAriaAccount(final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        if (CommonAccountManager.getInstance().getUserInfo() != null) {
            Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Started", null);
            RestController.createCommonAriaAccount createCommonAriaAccount = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCommonAriaAccount").create(RestController.createCommonAriaAccount.class);
            CreateAriaAccountDTO createAriaAccountModel = new CreateAriaAccountDTO();
            createAriaAccountModel.setBilling_address(new CreateAriaAccountDTO.BillingAddressBean());
            createAriaAccountModel.setShipping_address(new CreateAriaAccountDTO.ShippingAddressBean());
            createAriaAccountModel.getBilling_address().setCountry(CommonAccountManager.getInstance().getUserInfo().getCountry());
            createAriaAccountModel.getBilling_address().setFirst_name("");
            createAriaAccountModel.getBilling_address().setAddress1("");
            createAriaAccountModel.getBilling_address().setLocality("");
            createAriaAccountModel.getBilling_address().setEmail("");
            createAriaAccountModel.getBilling_address().setCompany_name("");
            createAriaAccountModel.getBilling_address().setState_prov("");
            createAriaAccountModel.getBilling_address().setPostal_cd("");
            createAriaAccountModel.getBilling_address().setPhone("");
            createAriaAccountModel.getShipping_address().setFirst_name_sh("");
            createAriaAccountModel.getShipping_address().setLast_name_sh("");
            createAriaAccountModel.getShipping_address().setEmail_sh("");
            createAriaAccountModel.getShipping_address().setAddress1_sh("");
            createAriaAccountModel.getShipping_address().setCity_sh("");
            createAriaAccountModel.getShipping_address().setLocality_sh("");
            createAriaAccountModel.getShipping_address().setState_prov_sh("");
            createAriaAccountModel.getShipping_address().setPostal_cd_sh("");
            createAriaAccountModel.getShipping_address().setPhone_sh("");
            createAriaAccountModel.getShipping_address().setCountry_sh("");

            Call<ResponseBody> createCommonAriaAccount_call = createCommonAriaAccount.createCommonAriaAccount(CommonAccountManager.getInstance().getAccessToken(), "chp", createAriaAccountModel);
            createCommonAriaAccount_call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (callback != null && response.body() != null && response.isSuccessful()) {
                        callback.success(response);
                        if (null != preferenceManager) {
                            preferenceManager.setAriaAccountStatus(true);
                        }
                        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Success", null);
                    } else {
                        String errorMessage = "Something went wrong. Try again.";
                        if (appContext != null) {
                            errorMessage = appContext.getString(R.string.cam_common_error);
                        }
                        if (callback != null) {
                            callback.error(errorMessage);
                        }
                        if (null != preferenceManager) {
                            preferenceManager.setAriaAccountStatus(false);
                        }
                        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", errorMessage);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (callback != null) {
                        callback.failure(t);
                    }
                    if (null != preferenceManager) {
                        preferenceManager.setAriaAccountStatus(false);
                    }
                    if (t != null) {
                        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", t.getMessage());
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.error("Something went wrong. Try again.");
            }
        }
    }

    /**
     * Deprecated subscription creation in which the caller supplies every field. Unlike the
     * two-argument overload, it sets no plan id, data source or subscription type.
     */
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

        subscriptionModel.setPostSubscriptionData(postSubscriptionData);
        Call<CreateCHPServiceResponse> createCHPServiceCall = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCHPService").create(RestController.createCHPService.class).ocCreateCHPService(subscriptionModel);
        createCHPServiceCall.enqueue(new Callback<CreateCHPServiceResponse>() {
            @Override
            public void onResponse(Call<CreateCHPServiceResponse> call, Response<CreateCHPServiceResponse> response) {
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else if (callback != null) {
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
     * Ends the support chat without the isSupportInitialise check that logout applies, so the
     * support singleton must exist.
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
     * Changes only the stored URL; apiSecurity keeps the URL it was created with in initialize.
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

    /**
     * Registers the host's event sink; passing null silences every forwarded event.
     */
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

    /**
     * Build-environment labels; the buildEnvironment field itself holds a free string.
     */
    enum BuildEnvironment {
        PROD,
        QA,
        STG,
        SPECIAL
    }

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

    /**
     * Replaces the key stored by initialize without the validation initialize performs.
     */
    public void setOneCloudAPIKey(String oneCloudAPIKey) {
        this.oneCloudAPIKey = oneCloudAPIKey;
    }

    public String getOneCloudAPIKey() {
        return oneCloudAPIKey;
    }

    /**
     * Restarts the polling timer rather than making a single call, so the first request follows 10
     * ms later and then repeats every five minutes.
     */
    private void callServiceListAPI() {
        startPolling();
    }

    /**
     * Sets a factor's denied timestamp to deniedTime, with deviceToken passed in the factor-id
     * position. All three callback methods are empty, so the result is ignored.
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

    /**
     * Forwards to the billing manager, whose singleton must exist; setSupportedPlanType below does
     * the same.
     */
    public void setProSupportStatus(int galidoId, String galidoKey) {
        NetgearBillingManager.getInstance().setProSupportStatus(galidoId, galidoKey);
    }

    public void setSupportedPlanType(boolean premiumplus, boolean plus, boolean basic, boolean premium, boolean pro, boolean ultimate) {
        NetgearBillingManager.getInstance().setSupportedPlanType(premiumplus, plus, basic, premium, pro, ultimate);
    }

    public onBillingInitiationHandler getOnBillingInitiationHandler() {
        return onBillingInitiationHandler;
    }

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

    public void restrictBackLandingActivity(boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    public boolean getRestrictBackPressOfLandingActivity() {
        return isRestricted;
    }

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
        // getAccessToken must return a non-null string; an empty token counts as no session.
        return !CommonAccountManager.getInstance().getAccessToken().isEmpty();
    }

    public void setLoginMandatory(boolean isLoginMandatory) {
        this.isLoginMandatory = isLoginMandatory;
    }

    public boolean isLoginMandatory() {
        return isLoginMandatory;
    }

    public void isReturningUser(boolean isReturningUser) {
        this.isReturningUser = isReturningUser;
    }

    /*
    Update the profile picture
    */
    public void updateProfilePicture() {
        // Refreshes the cached picture path. A 200 reply with a non-empty path saves it and
        // notifies the listener, an empty path saves null without notifying, and a transport
        // failure also saves null. An error reply leaves the cache as it is.
        getUserProfilePictureUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<ProfilePictureResponse>() {
            @Override
            public void success(ProfilePictureResponse data) {
                if (data != null && data.getMeta() != null && data.getMeta().getCode() != null && data.getMeta().getCode().equals(200)) {
                    if (data.getData() != null && data.getData().getPath() != null) {
                        if (!data.getData().getPath().isEmpty()) {
                            preferenceManager.setProfilePicture(data.getData().getPath());
                            if (onUpdatedProfilePictureListener != null) {
                                onUpdatedProfilePictureListener.onUpdatedProfilePicture();
                            }
                        } else {
                            preferenceManager.setProfilePicture(null);
                        }
                    }
                }
            }

            @Override
            public void failure(Throwable e) {
                preferenceManager.setProfilePicture(null);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Support SDK integration callbacks that need no action here.
     */
    @Override
    public void onError(String e) {

    }


    @Override
    public void onSuccess(String s) {

    }

    /**
     * Only logs; the message and data are not processed.
     */
    public void handlePushMessage(Context context, String message, Bundle data) {
        NtgrLog.log("OldCommonAccountManager", "startPairingFactorMfa: PingIdPushHelper.handlePushMessage()");

    }


    public void setMaintenanceUrl(String maintenanceUrl) {
        this.maintenanceUrl = maintenanceUrl;
    }

    /**
     * Deprecated and empty, so none of its arguments has any effect.
     */
    @Deprecated
    public void setMultiFactorAuthEnabled(Boolean multiFactorAuthEnabled, final Application application, String applicationId, String apiKey) {

    }

    @Deprecated
    public void launchAuthenticationActivity(final Bundle extras) {
        NtgrLog.log("OldCommonAccountManager", "launchAuthenticationActivity");
    }

    public void setRTLSupport(boolean isRtl) {
        Sp_SupportSDKInit.getInstance().setRTLSupport(isRtl);
    }

    /**
     * Checks the token before opening account management. A valid token completes the callback,
     * and the shared instance then opens account management. An expired token resumes with page 0
     * after login. Any other failure wipes all preferences and opens the landing page, and the
     * callback completes on both failure branches after navigation starts.
     */
    public void initAccountManagement(onPageLoadedCallback accountManagementCompleteCallback) {
        isTokenValid(CommonAccountManager.getInstance().getAccessToken(), new isAccessTokenValidCallback() {
            @Override
            public void isValid(boolean isTokenValid, @Nullable Integer errorCode) {
                if (isTokenValid) {
                    if (accountManagementCompleteCallback != null) {
                        accountManagementCompleteCallback.complete();
                    }
                    instance.openAccountManagement();
                } else {
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));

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

    /**
     * Forwards straight to the support SDK singleton, which must exist; the two setters below do
     * the same.
     */
    public void setDeviceSerialNumber(String serial_number) {
        Sp_SupportSDKInit.getInstance().setDeviceSerialNumber(serial_number);
    }

    public void setProductRegisterEnable(boolean isProductRegister) {
        Sp_SupportSDKInit.getInstance().setRegisterNewDeviceEnable(isProductRegister);
    }

    public void setSupportSDKTheme(Integer mySdkTheme) {
        Sp_SupportSDKInit.getInstance().initCustomTheme(mySdkTheme);
    }

    /**
     * Returns the pingIdAppId field that the factor requests send.
     */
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

    public boolean getShowSubscriptionOffers() {
        return showSubscriptionOffers;
    }

    /**
     * May be null when no Activity has been recorded yet or the recorded one was destroyed.
     */
    public Activity getCurrentActivity() {
        return _activity;
    }

    public Integer getCamOnLoginScreenRetries() {
        return camOnLoginScreenRetries;
    }

    public void setCamOnLoginScreenRetries(Integer camOnLoginScreenRetries) {
        this.camOnLoginScreenRetries = camOnLoginScreenRetries;
    }

    public Integer getCamOnLoginScreenPeriodTimeToCheckInternet() {
        return camOnLoginScreenPeriodTimeToCheckInternet;
    }

    public void setCamOnLoginScreenPeriodTimeToCheckInternet(Integer camOnLoginScreenPeriodTimeToCheckInternet) {
        this.camOnLoginScreenPeriodTimeToCheckInternet = camOnLoginScreenPeriodTimeToCheckInternet;
    }

    /**
     * Touch-ID sign-in is offered by the SDK; whether it is used still rests on the device's
     * biometrics and the user's fingerprint preference, which the callers check beside it.
     */
    public boolean getTouchIdEnabled() {
        return true;
    }

    public Boolean getShowARNewFlow() {
        return shouldShowARNewFlow;
    }


    @NonNull
    public String getBaseHybridUrl() {
        return baseHybridUrl;
    }

    public boolean shouldUseAwsWaf() {
        return shouldUseAwsWaf;
    }

    /**
     * apiSecurity is created only by initialize, and only when shouldUseAwsWaf is true, so call
     * this after initialize.
     */
    @Nullable
    public String getAwsWafToken() {
        return apiSecurity.getToken();
    }

    /**
     * Creates a WebViewManagers object and asks it for an instance with the given ids and culture;
     * the returned value is not kept.
     */
    public void initWebViews(Context context, String applicationId, String apikey, String culture) {
        new WebViewManagers().getInstance(context, applicationId, apikey, culture);
    }

    public boolean isBillingInitialise() {
        return isBillingInitialise;
    }}
