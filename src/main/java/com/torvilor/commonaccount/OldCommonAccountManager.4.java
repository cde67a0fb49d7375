package com.torvilor.commonaccount;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.GetPurchaseDateBySN.CAM_GettingPurchaseDateBySNResponse;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel;
import com.torvilor.commonaccount.Model.getProductModel.GetProductListResponse;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.io.IOException;
import java.util.Locale;
import java.util.WeakHashMap;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OldCommonAccountManager class for public access to the calling classes in host application.Works as an interface for the host application.
 */
public class OldCommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {
    /**
     * These fields stay null until initialize runs. The getters below return defaults ("", 1 or
     * null) in that state instead of throwing.
     */
    private Context appContext;
    private Locale currentLocale;
    private Integer dreamfactory_session_duration;
    private String dreamfactory_session_email;
    private String dreamfactory_session_password;
    private String loginURL;
    private String oneCloudAPIKey;
    private String pingIdAppId;
    PreferenceManager preferenceManager;
    private String signupURL;
    private String baseUrl;
    /**
     * The annotation is not enforced at runtime; initialize assigns hybridUrl here without a null
     * check.
     */
    @NonNull
    private String baseHybridUrl;
    String buildEnvironment;
    private boolean shouldUseAwsWaf;
    @NonNull
    public TransitionTrackerCam transitionTracker;

    /**
     * Returns "" when called before initialize sets appContext.
     */
    public String getCountryNameforCode(String countryCode) {
        String countryName = "";
        if (appContext != null) {
            countryName = Util.getCountryNamefromCode(appContext, countryCode);
        }
        return countryName;
    }

    @Deprecated
    public void getCustomerProductList_MFA(String onecloudAccessToken, String accountid, final RestController.MethodsCallback<GetProductListResponse> callback) {
        // The key is a string literal, which stays strongly reachable, so the weak-keyed entry is
        // not cleared before the request body is built.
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
                // Success needs both a 2xx status and a non-null body. Anything else is reported
                // through error() with the localized message, or the English fallback if
                // initialize has not set appContext.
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
     * Returns "" before initialize; afterwards it returns whatever the preference store holds,
     * which may itself be null or empty.
     */
    public String getEmailId() {
        String mEmailID = "";
        if (preferenceManager != null) {
            mEmailID = preferenceManager.getEmail();
        }
        return mEmailID;
    }

    public void getFactorIdMfaUsingOneCloud(String onecloudAccessToken, String onecloudEmailId, String primaryFactorDeviceID, final RestController.MethodsCallback<MfaResponse> callback) {
        RestController.GetFactorId_MFA apiServiceGSC = RetrofitSingleton.getInstance("ocGetFactorId_MFA", null).create(RestController.GetFactorId_MFA.class);
        // pingIdAppId is sent as stored; initialize does not assign it.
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
                // Retrofit fills body() only for 2xx responses and errorBody() only for the
                // others, so at most one of these branches runs. A 2xx response with an empty body
                // reaches neither, and the callback is never invoked.
                if (null != response.errorBody() && callback != null) {
                    try {
                        // errorBody().string() consumes the stream, so the body can be read only
                        // once. Non-JSON error bodies and bodies without a "message" key both
                        // report an empty string.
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

    public Integer getInstaReportStatus() {
        // Defaults to 1 only when initialize has not created preferenceManager; otherwise the
        // stored value is returned as is.
        Integer isInstaReportEnabeled = 1;
        if (preferenceManager != null) {
            return preferenceManager.getInstaReportStatus();
        }
        return isInstaReportEnabeled;
    }

    public void getOneCloudSessionUsingOneCloud(final RestController.MethodsCallback<OneCloudSessionResponse> callback) {
        RestController.OneCloudSession apiServiceGSC = RetrofitSingleton.getInstance("user/session", null).create(RestController.OneCloudSession.class);
        // Sends the stored session email, password and duration as they stand; initialize does not
        // assign them.
        apiServiceGSC.getUserSession(dreamfactory_session_email, dreamfactory_session_password, dreamfactory_session_duration).enqueue(new Callback<OneCloudSessionResponse>() {
            @Override
            public void onFailure(Call<OneCloudSessionResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<OneCloudSessionResponse> call, Response<OneCloudSessionResponse> response) {
                // Unlike onFailure, this path calls callback without a null check, so callers must
                // pass a non-null callback.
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
     * A null serial number returns without ever invoking callback. The try only catches exceptions
     * thrown while starting the request; results that arrive later go through the callback methods
     * below.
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
                        // Only the transport-failure path hides the progress dialog; error() and
                        // success() leave it as it is.
                        Util.hideProgressDialog();
                        if (callback != null) {
                            callback.onGettingPurchaseDateBySN(null, null, t, false);
                        }
                    }

                    @Override
                    public void success(CAM_GettingPurchaseDateBySNResponse response) {

                        // The final flag is true only for meta code 200 with data whose status is
                        // true. Code 400 forwards meta's message when present. Every other case,
                        // including a missing meta or code, reports false together with the raw
                        // response.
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

    @Deprecated
    public void getPurchasedContracts(String ocAuthtoken, onGetContractDetailsCallback callback) {
        // A null token logs an error and never invokes callback; an empty string still goes
        // through to the request.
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
                        // As in getPuchasedateBySN, only transport failures hide the progress
                        // dialog.
                        Util.hideProgressDialog();
                        if (callback != null) {
                            callback.onGetContractDetailsCallback(null, null, t, false);
                        }
                    }

                    @Override
                    public void success(CustomerGetContractMFAResponse response) {
                        // true only for meta code 200 with a non-null contracts list; a 200
                        // without contracts reports false but still passes the response.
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
     * Returns null before initialize has created preferenceManager.
     */
    public Data getUserInfo() {
        if (preferenceManager != null) {
            return preferenceManager.getUserInfo();
        }
        return null;
    }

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
                // callback is dereferenced without a null check on both the body and error paths,
                // so it must not be null.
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

    public void initialize(Context applicationContext, String OneCloudAPIKey, String OneCloudAPIURL, String buildEnvironment, String twoFactorEnableURL, String signup, String hybridUrl, @NonNull TransitionTrackerCam transitionTracker) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application context can not be null.");
        }
        // All four checks run before any field is assigned, so a rejected call leaves earlier
        // state untouched. twoFactorEnableURL, signup and hybridUrl are not checked and are stored
        // as given, null included.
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
        // Assumes getApplicationContext() returns the Application; any other Context type makes
        // this cast throw. Each call to initialize registers this instance again, so repeated
        // calls add duplicate lifecycle and component callbacks.
        Application app = (Application) applicationContext.getApplicationContext();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(this);
            app.registerComponentCallbacks(this);
        }
        // Snapshot of the locale at initialization; later configuration changes are not reflected
        // here by this method.
        currentLocale = applicationContext.getResources().getConfiguration().locale;
        // Handler() with no arguments binds to the calling thread's Looper, so initialize must run
        // on a thread that has one (normally the main thread) or this throws. The 300 ms delay
        // means the service-list check runs after initialize has returned and the fields above are
        // set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load the service list only when a maintenance URL is configured
                if(getMaintenanceUrl() != null && !getMaintenanceUrl().equalsIgnoreCase("")){
                    callServiceListAPI();
                }
            }
        }, 300L);
        // initApiSecurity runs only if the flag is already true when initialize reaches this line;
        // initialize itself does not set it.
        if (shouldUseAwsWaf) {
            initApiSecurity();

        }
        // Runs on every initialize, so any stored create-account data does not survive a restart
        // of the manager.
        deleteTheCreateAccountData();
    }

    @Override
    public void invalidTokenCallback(String jsonData) {
        // The dialog is shown only when an activity is current and appContext is set; jsonData is
        // not used.
        if (getCurrentActivity() != null && appContext != null) {
            Util.showSessionExpiredialog(getCurrentActivity(), appContext.getResources().getString(R.string.cam_Access_token_is_expired), null);
        }
    }

}
