package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CreateAriaAccountDTO;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudCustomerGetAllContracts.OCCustomerGetAllContractsResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.logging.NtgrLog;

import java.io.IOException;
import java.util.List;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account and billing operations built on Retrofit. Each public request method enqueues one
 * asynchronous call and reports back through an optional callback; a null callback is tolerated on
 * every path.
 */
public class OldCommonAccountManager implements Sp_IntegrationCallbackListner,
        Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {

    /**
     * May be null. Messages read from resources then either fall back to a literal string or are
     * skipped.
     */
    private Context appContext;

    /**
     * Null-checked in the aria callbacks but not in getBuyPlan.
     */
    PreferenceManager preferenceManager;


    /**
     * Checks whether the OneCloud API is reachable.
     *
     * @param callback
     */
    public void checkIfOCAPIReachable(final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Started", null);
        // The shared Retrofit instance is looked up by the endpoint key given as the first
        // argument.
        RestController.CheckOCAPIIfReachable ocIsReachable = RetrofitSingleton.getInstance("ocIsReachable", null).create(RestController.CheckOCAPIIfReachable.class);
        Call<ResponseBody> responseCall = ocIsReachable.checkIfInternetIsAvailable();
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // success is reported only when a body arrived and a callback was given. Any other
                // response, including a non-2xx one whose body is null, falls to the else branch.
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
                    // Every response without a body gets the same parse message, whatever the HTTP
                    // status was.
                    if (callback != null) {
                        callback.error("Unable to parse response format");
                    }

                    Util.addGlassboxEvent("CAM_OneCloud_API_Reachable", "Failure", "Unable to parse response format");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // The failure event is recorded only when a callback was supplied.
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

        // The support SDK instance may be absent. A finishing activity is left alone, so it is not
        // finished a second time.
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
        Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Started", null);
        RestController.createCommonAriaAccount createCommonAriaAccount =
                RetrofitSingleton.getInstancePaymentAPICall("ocCreateCommonAriaAccount").create(RestController.createCommonAriaAccount.class);
        // Both address beans are attached before the setters run, because the getters below return
        // these same instances.
        CreateAriaAccountDTO createAriaAccountDTO = new CreateAriaAccountDTO();
        createAriaAccountDTO.setBilling_address(new CreateAriaAccountDTO.BillingAddressBean());
        createAriaAccountDTO.setShipping_address(new CreateAriaAccountDTO.ShippingAddressBean());
        // companyID is sent as the billing country. Every other address field is sent as an empty
        // string rather than left null.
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
        // The second argument is a fixed value sent on every request.
        Call<ResponseBody> registerOuput = createCommonAriaAccount.createCommonAriaAccount(accessToken, "chp", createAriaAccountDTO);
        registerOuput.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The aria status flag is set to true only when a callback is given and the
                // response is a 2xx with a body. Every other case, including a null callback,
                // stores false.
                if (callback != null && response.body() != null && response.isSuccessful()) {
                    callback.success(response);
                    if (null != preferenceManager) {
                        preferenceManager.setAriaAccountStatus(true);
                    }
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Success", null);
                } else {
                    if (null != callback) {
                        // The resource string is used when a context is available, otherwise the
                        // literal fallback.
                        callback.error(appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                    }
                    if (null != preferenceManager) {
                        preferenceManager.setAriaAccountStatus(false);
                    }
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", appContext != null ? appContext.getString(R.string.cam_common_error) : "Something went wrong. Try again.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
                // A network failure also clears the stored aria status, so the flag never stays
                // true after a failed attempt.
                if (null != preferenceManager) {
                    preferenceManager.setAriaAccountStatus(false);
                }

                if (t != null) {
                    Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Failure", t.getMessage());
                }
            }
        });
    }

    public void deleteUserProfilePictureUsingOneCloud(String accessToken,final RestController.MethodsCallback<ProfilePictureResponse> callback){
        RestController.DeleteUserProfilePicture deleteUserProfilePicture = RetrofitSingleton.getInstance("ocDeleteUserprofilepicture_MFA", null).create(RestController.DeleteUserProfilePicture.class);
        Call<ProfilePictureResponse> profilePictureResponseCall = deleteUserProfilePicture.DeleteUserProfilePicture(accessToken);

        profilePictureResponseCall.enqueue(new Callback<ProfilePictureResponse>() {
            @Override
            public void onResponse(Call<ProfilePictureResponse> call, Response<ProfilePictureResponse> response) {

                // Retrofit fills body() only for 2xx responses and errorBody() only for the rest,
                // so at most one of the two branches below runs. A 2xx reply with no content, such
                // as 204, leaves both null, and then neither success nor error is called.
                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                    }
                }

                if (response.errorBody() != null && callback != null) {
                    try {
                        // string() reads the error stream to its end, so the body can be read only
                        // once here. The error message is the "message" field if present,
                        // otherwise an empty string.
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
        // The dialog is shown only while a current activity exists and is not finishing.
        if(null != getCurrentActivity() && !getCurrentActivity().isFinishing()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivity());
                builder.setTitle(title);
                builder.setMessage(message);
                // The listener does nothing; the standard positive button still dismisses the
                // dialog on click.
                builder.setPositiveButton(okButtonLabel,((dialogInterface, i) -> {
                }));

                final  Dialog dialog = builder.create();
                try {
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


    public void enableFactorMfaUsingOneCloud(String aws_bearer,Integer factorId,final RestController.MethodsCallback<MfaResponse> callback){


        RestController.EnableFactor_MFA enableFactor_mfa = RetrofitSingleton.getInstance("ocEnableFactor_MFA", null).create(
                RestController.EnableFactor_MFA.class);
        Call<MfaResponse> call = enableFactor_mfa.EnableFactor_MFA(aws_bearer,factorId);
        call.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {

                // Same success and error split as the other OneCloud calls: a 2xx with a body goes
                // to success, anything with an error body goes to error.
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
         * factorType must not be null, because equalsIgnoreCase is called on it. The "SMS" match
         * ignores case.
         */
        public void finishPairingFactorCAMMfaUsingOneCloud(String aws_bearer,Integer factorId,String factorType,String clientAppId,String data1Field,String data2Field,String name,final RestController.MethodsCallback<MfaResponse> callback) {

        // SMS factors keep the given name as is; other factors get a nick name
        if(!factorType.equalsIgnoreCase("SMS")){
            name = Util.getNickName(name);
        }

        RestController.FinishPairingCAM_MFA finishPairingFactor_mfa =  RetrofitSingleton.getInstance("ocFinishPairingCAM_MFA", null).create(RestController.FinishPairingCAM_MFA.class);
        // The application id is added between the bearer token and the factor id.
        Call<MfaResponse> communicationTypeCall = finishPairingFactor_mfa.FinishPairingFactor_MFA(aws_bearer,getApplicationId(),factorId,factorType,clientAppId,data1Field,data2Field,name);


        communicationTypeCall.enqueue(new Callback<MfaResponse>() {
            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {

                if (response.body() != null) {
                    if (null != callback) {
                        callback.success(response.body());
                        // After a successful pairing the current timestamp is passed on with 0.
                        // This happens only when a callback was supplied and a bearer token is
                        // present.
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

    public void finishPairingFactorPSEMfaUsingOneCloud(String aws_bearer,Integer FactorId,String FactorType,String ClientAppId,String Data1Field,String
            Data2Field,final RestController.MethodsCallback<MfaResponse> callback){

        RestController.FinishPairingPSE finishPairingPSE = RetrofitSingleton.getInstance("ocFinishPairingPSE_MFA", null).create(RestController.FinishPairingPSE.class);
        // Same request shape as the CAM pairing, except that no name is sent and the factor name
        // is passed through unchanged.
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

    public void forgotPasswordUsingOneCloud(String email, final RestController.MethodsCallback<OneCloudResponse> callback){
        RestController.ForgotPassword forgotPassword_mfa = RetrofitSingleton.getInstance("ocRequestPasswordReset_MFA", null).create(RestController.ForgotPassword.class);
        // The second argument is a fixed value sent with every reset request.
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
     * The access token is read from the CommonAccountManager singleton. Any exception thrown while
     * starting the request goes to callback.failure instead of propagating.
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
        // Only null is rejected here. An empty serial number is still sent to
        // fetchPurchasedContractsV2.
        if (serialNumber != null) {
            try {
                fetchPurchasedContractsV2(serialNumber, new RestController.MethodsCallback<Response<ResponseBody>>() {
                    @Override
                    public void error(String message) {
                        if (onFetchContractsCallback != null) {
                            onFetchContractsCallback.onAvailableContractsCallback(null, message, null);
                        }
                    }

                    @Override
                    public void failure(Throwable error) {
                        // In this path the progress dialog is hidden before the callback runs.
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
            // When the serial number is null the callback is never invoked, so the caller gets no
            // result at all.
            Util.showError("OldCommonAccountManager", "getPurchasedContracts: serial number is empty");
        }

    }


    //For Buy Plan API Call.
    public void getBuyPlan(String serialNumber, String contractType, String serviceType) {
        Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Started", null);
        // The list must hold at least two entries: index 0 is cast to Integer and index 1 to
        // String below. Any other element types throw ClassCastException inside this method.
        List<Object> mCategoryIDList = getCategoryIdForBuyPlan(contractType);
        // preferenceManager and its service API data are dereferenced here without a check, so
        // both must be set before this method is called.
        String mBillingServerUrl = preferenceManager.getServiceApiData().getBill_srvr();

        // The request is sent only when the serial number, contract type and billing server URL
        // are all non-empty and the category list has at least two entries. Otherwise a failure
        // event is recorded instead.
        if (!StringUtils.isEmpty(serialNumber) && !StringUtils.isEmpty(contractType) && !StringUtils.isEmpty(mBillingServerUrl)
                && mCategoryIDList != null && mCategoryIDList.size() > 1) {
            // The flag is set before the request is sent and stays true whatever the call's
            // outcome.
            NetgearBillingManager.getInstance().setBuyPlanInitialized(true);
            Util.showLog("OldCommonAccountManager", "Cat ID and Plan type  == " + mCategoryIDList.get(0) + " " + mCategoryIDList.get(1) +
                    NetgearBillingManager.getInstance().isBuyPlanInitialized());
            // The billing server URL read above becomes the base URL of this call.
            Call<ResponseBody> initialiseBuyPlan = RetrofitSingleton.getInstanceForDownTime(mBillingServerUrl)
                    .create(RestController.getBuyPlan.class)
                    .ocGetBuyPlan(CommonAccountManager.getInstance().getAccessToken(),
                            serialNumber, (Integer) mCategoryIDList.get(0),
                            (String) mCategoryIDList.get(1), "CSDK",
                            serviceType, true);
            initialiseBuyPlan.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A response that is not successful or has no body records no event and leaves
                    // the stored buy data unchanged.
                    if (response != null && response.body() != null && response.isSuccessful()) {
                        try {
                            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Success", response.message());
                            // Reading the body consumes it. The raw text is handed to the billing
                            // manager as the buy data.
                            NetgearBillingManager.getInstance().setBuyCookiesData(response.body().string());
                        } catch (IOException e) {
                            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", e.getMessage());
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The failure event text is t.getMessage(), which may be null.
                    Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", t.getMessage());
                    Util.showLog("OldCommonAccountManager", "getBuyPlan " + t);
                }
            });
        } else {
            Util.addGlassboxEvent("BILLING_BUY_PLAN_API", "Failure", "Not received appropriate data.");
            Util.showLog("OldCommonAccountManager", "getBuyPlan empty executed " + serialNumber + " " + contractType + " " + serviceType);
        }

    }



}
