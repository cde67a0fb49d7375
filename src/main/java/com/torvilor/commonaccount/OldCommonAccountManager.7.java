package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.iclasses.onBillingInitiationHandler;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;

import java.io.IOException;
import java.util.ArrayList;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts the support and billing SDKs after a token check and wraps the OneCloud profile and MFA
 * calls. Each REST helper reports through MethodsCallback: success with the parsed body, error
 * with the server's "message" or an empty string, and failure with the transport exception.
 */
public class OldCommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    String buildEnvironment;
    private String pingIdAppId;
    private Context appContext;
    PreferenceManager preferenceManager;
    private String mRegion, mLocale, mDeviceSerialNo, mCategoryId, mPromoCode, monthly_promo;
    private boolean showSubscriptionOffers;
    private Boolean enableAPILogs, shouldShowARNewFlow;
    // Profile update listener
    private OnUpdatedProfileListener onUpdatedProfileListener;
    public static boolean isCostcoFlow = false;
    /**
     * Static and shared across instances; each startBillingSDK call that stores its arguments
     * overwrites it.
     */
    public static String OptimizelyConfigOrAnythingElse="";
    private JSONObject promoCodesJson,multiPromoCodeJson;
    private onBillingInitiationHandler onBillingInitiationHandler;
    private Boolean expiry_banner;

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
        // Every branch of the result below calls onPageLoadedCallback.complete() once, so a caller
        // waiting on it is released on each route; the callback may be null.
        isTokenValid(CommonAccountManager.getInstance().getAccessToken(),new isAccessTokenValidCallback(){
            @Override
            public void isValid(boolean isValid,  @Nullable Integer errorCode) {
                if(isValid) {
                    if (getUserInfo() != null) {
                        String authAccessToken = CommonAccountManager.getInstance().getAccessToken();
                        String authUserId = getUserInfo().getId();
                        String authCountry = getUserInfo().getCountry();
                        // The logging flag is applied before the SDK starts, and this instance
                        // becomes the callback listener only after the start call.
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
                        // The page callback completes before the login flow opens, not after login
                        // finishes.
                        openSupportAfterLogin();
                    }
                } else {
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));
                    // Same routing as the billing path, but with flow id 2, and the page callback
                    // completes afterwards whichever route is taken.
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

    public void startBillingSDK(Activity mActivity,String mRegion, String mLocale, String mCategoryId, String mDeviceSerialNo, boolean showSubscriptionOffers, String mPromoCode,String monthly_promo, boolean expiry_banner,boolean isCostcoFlow, String OptimizelyConfigOrAnythingElse, JSONObject multiPromoCodeJson,boolean shouldShowARNewFlow,JSONObject promoCodesJson,onBillingInitiationHandler onBillingInitiationHandler) {

        // The arguments are stored only when a non-empty serial number and a handler are given;
        // otherwise the previously stored values stay. The billing start below reads the
        // parameters themselves, which shadow these fields, so the stored copies matter only to
        // members that read the fields later.
        if(mDeviceSerialNo != null && !mDeviceSerialNo.isEmpty() && onBillingInitiationHandler != null){
            this.mLocale = mLocale;
            this.mCategoryId = mCategoryId;
            this.mRegion = mRegion;
            this.showSubscriptionOffers = showSubscriptionOffers;
            this.mDeviceSerialNo = mDeviceSerialNo;
            this.mPromoCode = mPromoCode;
            // isCostcoFlow and OptimizelyConfigOrAnythingElse are static, so these assignments
            // change the values seen by every instance, not just this one.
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
                        // Defaults to false when there is no preference manager.
                        boolean isMfaShow = false;
                        if (preferenceManager != null) {
                            isMfaShow = preferenceManager.getMFAGUIEnabled();
                        }
                        // The token, user id and country come from CommonAccountManager,
                        // buildEnvironment and the MFA flag from this instance, and everything
                        // else from this method's parameters.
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
                        // Billing events are routed to this instance only after the start call has
                        // been issued.
                        NetgearBillingManager.getInstance().setBillingSDKEvents(OldCommonAccountManager.this);
                    } else {
                        if(onBillingInitiationHandler!=null){
                            // The handler gets the same "1023" error whether user info is missing
                            // or the token is invalid, and it gets it before the login or refresh
                            // flow begins.
                            onBillingInitiationHandler.onStartBillingSDKError("1023","Access token expires. Showing login screen.");
                        }
                        openBillingAfterLogin();
                    }
                }
                else{
                    // Reported before the expired-token check, so it fires both for expired tokens
                    // that go on to a refresh and for every other failure.
                    if(onBillingInitiationHandler!=null){
                        onBillingInitiationHandler.onStartBillingSDKError("1023","Access token expires. Showing login screen.");
                    }
                    Util.addGlassboxEvent("CAM_DEBUG_LOG", "CAM_LOGIN_ERROR_CODE", String.valueOf(errorCode));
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
        // The token is read from preferences at call time. The catch covers only exceptions thrown
        // synchronously by the call; errors raised later inside the callback are not caught here.
        String mToken = preferenceManager.getToken();
        try {
            validateTokenUsingOneCloud(mToken, new RestController.MethodsCallback<OneCloudResponse>() {
                @Override
                public void success(OneCloudResponse response) {

                    // Only non-200 codes, malformed replies and failures hide the progress dialog
                    // in this method; a 200 reply does not hide it here.
                    if (response != null && response.getMeta() != null && response.getMeta().getCode() != null) {
                        if (response.getMeta().getCode().equals(200)) {
                            // Runs before the data null check, so the MFA GUI state is updated
                            // from any 200 reply, even one without profile data.
                            detectShowHideMfaGUI(response);
                            if (response.getData() != null) {
                                if (response.getData().getCountry() != null) {
                                    // A null country leaves the stored country unchanged, while
                                    // saveUserInfo below still replaces the whole profile.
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
        RetrofitSingleton.getInstance("ocUpdateUserProfile_MFA_GDPR", null)
                .create(RestController.UpdateUserProfilePartially.class)
                .UpdateUserProfilePartially(token, jsonObject)
                .enqueue(new Callback<OneCloudResponse>() {
                    @Override
                    public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                        // Retrofit fills body() for a successful status and errorBody() for any
                        // other, so normally exactly one branch runs. A successful reply with no
                        // body, such as 204, leaves both null, and then no callback is invoked. A
                        // null methodsCallback drops the reply. The same pattern holds in every
                        // OneCloud helper below.
                        if(response.body()!=null && methodsCallback!=null){
                            methodsCallback.success(response.body());
                        }
                        if(response.errorBody()!=null && methodsCallback!=null){
                            try {
                                // The error body stream can be read only once. A missing "message"
                                // key, an unreadable stream and non-JSON text all reach the caller
                                // as error("").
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
        // pingIdAppId is sent with every pairing request; it must be set on this instance
        // beforehand, or null is passed.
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
     * Listener notified when the MFA factors are updated
     */
    public interface OnUpdatedFactorsListener{
        void onUpdatedFactors();
    }
    /**
     * When null, factor updates are still saved but nobody is notified.
     */
    private OnUpdatedFactorsListener onUpdatedFactorsListener;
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
                        // Each item needs a non-null factor type, or this comparison throws
                        // NullPointerException. The match is case-sensitive.
                        if (item.getFactorType().equals("EMAIL")) {
                            preferenceManager.setEmailFactorId(item.getFactorId());
                            // Removing from the list inside the for-each is only safe because the
                            // loop breaks right after it; carrying on would throw
                            // ConcurrentModificationException. Only the first EMAIL factor is
                            // removed. The removal changes the caller's response object, so its
                            // item list no longer holds that factor afterwards.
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
                    // A missing or empty factor list clears only the factors saved without email;
                    // the list saved by saveMfaFactorsOfLogin keeps its old contents.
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
            // Runs for every reply that carries a meta code, so a non-200 reply hides the dialog
            // twice. A null response, meta or code never hides it here.
            Util.hideProgressDialog();
        }

    }
    public void updateMfaFactorsFromLogin(Activity activity, boolean isProgressBar) {
        String mToken = preferenceManager.getToken();
        try {
            // activity is dereferenced only when isProgressBar is true, so it may be null
            // otherwise.
            if(isProgressBar)
                Util.showProgressDialog(activity, activity.getResources().getString(R.string.cam_loading), false);
            getFactorsMfaUsingOneCloud(mToken, new RestController.MethodsCallback<MfaResponse>() {
                @Override
                public void success(MfaResponse response) {
                    // Hidden first on every success reply, so the later hide on a non-200 reply is
                    // a repeat.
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
}
