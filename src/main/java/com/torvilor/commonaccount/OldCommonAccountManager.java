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

/**
 * Registered for activity lifecycle, memory and billing callbacks, and also serves as the support
 * SDK integration listener. This lets one object track app state and every entry point.
 */
public class OldCommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    public static String OptimizelyConfigOrAnythingElse = "";
    protected static CommonAccountManager instance;
    PreferenceManager preferenceManager;

    private onBillingInitiationHandler onBillingInitiationHandler;
    private Boolean logoutButtonEnabled = false, enableAPILogs = false, isCountryUpdateNeeded = true;
    private ArrayList<String> lisOfSupportedLanguage = new ArrayList<>();

    private Timer timer;
    private Context appContext;

    private String dreamfactory_session_email, dreamfactory_session_password;
    private Integer dreamfactory_session_duration;

    @Nullable
    private CamSdkEvents camSdkEvents;

    /**
     * Each listener kind holds a single slot, so setting a new listener replaces the previous one.
     * Notifications carry no data, and listeners read the updated values from preferences.
     */
    private OnUpdatedUserProfileListener onUpdatedUserProfileListener;
    private OnUpdatedFactorsListener onUpdatedFactorsListener;
    private OnUpdatedProfilePictureListener onUpdatedProfilePictureListener;
    private OnUpdatedProfileListener onUpdatedProfileListener;


    public interface OnUpdatedUserProfileListener {
        void onUpdatedUserProfile();
    }

    public interface OnUpdatedFactorsListener {
        void onUpdatedFactors();
    }

    public interface OnUpdatedProfilePictureListener {
        void onUpdatedProfilePicture();
    }

    public interface OnUpdatedProfileListener {
        void onUpdatedProfile();
    }

    private final static String TAG = "OldCommonAccountManager";

    /**
     * Static and shared by every instance, so any code in the process sees the same value.
     */
    public static boolean isAppInBackground = false;
    public static boolean isCostcoFlow = false;
    private String mCategoryId;
    private String loginURL;
    private String signupURL;
    private Integer theme = R.style.CamTheme_insight;
    private Boolean multiFactorAuthEnabled = false;
    private Boolean changeEmailEnabled = false;

    private Boolean needEmailVerificationAfterChangeEmail = true, skipEmailVerificationFlow = false;

    /**
     * Holds an Activity reference, so it should be replaced when that activity goes away.
     */
    private Activity _activity;

    private String pingIdAppId;
    private Locale currentLocale;

    /**
     * mLocale starts as "en" until a locale is set.
     */
    private String baseUrl = "", oneCloudAPIKey, mDeviceSerialNo, mLocale = "en", mRegion, mPromoCode, monthly_promo = "";

    private JSONObject multiPromoCodeJson = null;
    private JSONObject promoCodesJson = null;
    private Boolean expiry_banner = false;

    private String accessTokenAPIUrl;
    private boolean isRestricted = false;
    @NonNull
    private String baseHybridUrl = "";

    private boolean isNeedLoginWithOTP = true;
    private boolean isNeedLoginWithGoogle = true;
    private boolean isNeedLoginWithMagicLink = true;
    private boolean isLoginMandatory = false;
    /**
     * Retry count and check period used on the login screen while internet access is checked.
     */
    private Integer camOnLoginScreenRetries = 3, camOnLoginScreenPeriodTimeToCheckInternet = 2000;
    private boolean showSubscriptionOffers = false;

    private Boolean getDefaultNotification = true;
    private String appContextId = "Orbi", clientId = "";
    private String appVersion = "2.46.3.7";
    private long timeStampInSeconds = 0;
    String buildEnvironment = "PROD"; // Default value
    private String maintenanceUrl = "";
    private boolean isFromSupport = false;
    String paymentsAPIUrl = "", paymentsAPI_key = "";

    private boolean isReturningUser = false;

    private boolean shouldUseAwsWaf = true;
    private Boolean shouldShowARNewFlow = false;

    @NonNull
    public TransitionTrackerCam transitionTracker = null;


    boolean isBillingInitialise = false;
    boolean isSupportInitialise = false;

    private ApiSecurity apiSecurity;

    private Integer cas_my_subs = 1,
            cas_pm = 1,
            cas_sp = 1,
            remember_me_android = 1,
            cam_ob_ic_logic_ls = 1,
            cam_ob_ic_logic_cas = 1;


    /**
     * Clears the sign-up data kept between create-account steps. It is a no-op before
     * preferenceManager is set.
     */
    private void deleteTheCreateAccountData() {
        if (preferenceManager != null) {
            preferenceManager.clearCreateAccountSavedData();
        }
    }


    /**
     * page selects the screen opened after re-login: 0 opens account management, 1 billing and 2
     * support. Any other value sets all three extras to false.
     */
    private void expiredTokenLoginBeforeContinue(int page) {
        Intent intent = new Intent(appContext, SsoActivity.class);
        intent.putExtra("hybridPage",HybridScreen.LOGIN.name());
        intent.putExtra("isOpenAccMgmt",page == 0);
        intent.putExtra("isOpenSupport",page == 2);
        intent.putExtra("isBillingOpened",page == 1);
        // Tells SsoActivity that this login follows an expired session.
        intent.putExtra("isSessionExpired",true);
        // NEW_TASK is required because the activity is started from a non-Activity context.
        // CLEAR_TOP with REORDER_TO_FRONT reuses an SsoActivity already in the task instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        appContext.startActivity(intent);
    }


    /**
     * Opens the landing page and then account management. It does nothing when appContext has not
     * been set.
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
     * Opens the landing page with billing selected. It does nothing when appContext has not been
     * set.
     */
    private void openBillingAfterLogin() {
        if (appContext != null) {
            Intent intent = new Intent(appContext, SsoActivity.class);

            intent.putExtra("hybridPage", HybridScreen.LANDING.name());
            // Unlike the other launches, this one does not use REORDER_TO_FRONT.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isOpenSupport", false);
            intent.putExtra("isOpenAccMgmt", false);
            intent.putExtra("isBillingOpened", true);
            appContext.startActivity(intent);
        }
    }


    private void initApiSecurity() {
        // The result is only logged, and the callback returns null as its required return value.
        // Callers do not wait for the token here.
        apiSecurity = ApiSecurity.initialize(appContext, getBaseUrl(), (token, error) -> {
            if (token != null) {
                Util.showLog(TAG, "Token Ready");
            } else {
                Util.showLog(TAG, "Token Error: " + error);
            }
            return null;
        });
    }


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
                // A body is checked first, and success receives the whole Response, not just the
                // body. If the response has neither a body nor an error body, the callback is not
                // called at all.
                if (response.body() != null && callback != null) {
                    callback.success(response);
                } else if (response.errorBody() != null && callback != null) {
                    try {
                        // errorBody().string() reads and consumes the stream, so the error body
                        // can only be parsed once here.
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        if (obj.has("message"))
                            callback.error(obj.getString("message"));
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
                // Non-2xx responses and empty 2xx bodies both report the same generic message. The
                // server's error text is not passed on.
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else if (callback != null) {
                    callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }
        });
    }

    /**
     * Looks up the trimmed serial-number prefix in the stored services JSON. It returns [cat_id as
     * Integer, plan_type as String], or null when there is no data, no entry, a missing key or
     * unparsable JSON. For example, data {"ABC":{"cat_id":5,"plan_type":"m"}} and prefix " ABC "
     * give [5, "m"].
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
                        // getInt also accepts a numeric string such as "5". A non-numeric value
                        // throws JSONException, and the method then returns null.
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
     * Maps the OneCloud profile onto the stored MFA GUI flag. With the mfa flag false, ENABLED
     * shows the GUI and DISABLED hides it. LIMITED fetches the factors and decides from them. With
     * the mfa flag true, ENABLED and LIMITED both show the GUI and DISABLED hides it. Any other
     * state changes nothing. Missing data or a missing mfa flag only hides the progress dialog.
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
                        // Without a stored token the factors cannot be fetched. The dialog is
                        // hidden and the MFA GUI flag keeps its previous value.
                        if (preferenceManager.getToken().isEmpty())
                        {
                            Util.hideProgressDialog();
                        } else {
                            getFactorsMfaUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<MfaResponse>() {
                                @Override
                                public void error(String error) {
                                    // On error or failure the MFA GUI is hidden rather than left
                                    // in the LIMITED state.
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

                                    if (mfaResponse != null && mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null) {
                                        // The code is compared as a boxed Integer, so only a meta
                                        // code of exactly 200 counts. Any other code leaves the
                                        // flag and the saved factors untouched.
                                        if (mfaResponse.getMeta().getCode().equals(200) && mfaResponse.getData() != null) {
                                            if (mfaResponse.getData().getItems() != null && mfaResponse.getData().getItems().size() > 0) {

                                                if (mfaResponse.getData() != null && mfaResponse.getData().getMfaState() != null)
                                                    if (mfaResponse.getData().getMfaState().equalsIgnoreCase("LIMITED")) {
                                                        preferenceManager.setMFAGUIEnabled(true);
                                                        if (onUpdatedUserProfileListener != null)
                                                            onUpdatedUserProfileListener.onUpdatedUserProfile();
                                                    }

                                                // This is built before the EMAIL factor is removed,
                                                // so the login factor sections include it. The list
                                                // saved by saveMfaFactors below does not.
                                                ArrayList<ArrayList<Item>> itemsMain = Util.addSection(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                                preferenceManager.saveMfaFactorsOfLogin(itemsMain);

                                                // The email factor is kept apart from the factors listed to the user
                                                for (final Item item : mfaResponse.getData().getItems()) {
                                                    if (item.getFactorType().equals("EMAIL")) {
                                                        preferenceManager.setEmailFactorId(item.getFactorId());
                                                        // Removing inside the for-each loop is only safe
                                                        // because the loop breaks right after. Another
                                                        // iteration over the modified list would throw
                                                        // ConcurrentModificationException. Only the first
                                                        // EMAIL factor is taken out.
                                                        mfaResponse.getData().getItems().remove(item);
                                                        break;
                                                    }
                                                }

                                                ArrayList<ArrayList<Item>> items = Util.addSection(appContext, (ArrayList<Item>) mfaResponse.getData().getItems());
                                                preferenceManager.saveMfaFactors(items);
                                                if (onUpdatedUserProfileListener != null)
                                                    onUpdatedUserProfileListener.onUpdatedUserProfile();

                                            } else {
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

                                    // Runs on every success outcome, so the dialog is hidden
                                    // whichever branch above was taken.
                                    Util.hideProgressDialog();
                                }

                            });
                        }
                    }
                }
            } else {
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
            Util.hideProgressDialog();
        }
    }

}
