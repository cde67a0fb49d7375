package com.torvilor.commonaccount;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.optimizely.ab.android.sdk.OptimizelyClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Manages common account calls, app settings and lifecycle hooks.
public class OldCommonAccountManager implements
        Sp_IntegrationCallbackListner,
        Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2,
        NetgearBillingManager.CommonBillingHandler{

    /**
     * May be null; setAppContextId checks it before use.
     */
    PreferenceManager preferenceManager;
    private String appContextId;
    private Context appContext;
    private String dreamfactory_session_email;
    private String dreamfactory_session_password;
    private Integer dreamfactory_session_duration;
    private String clientId;
    private String appVersion;

    /**
     * Optional listener for SupportSDK events. Every forward checks it for null, so events
     * arriving with no listener registered are dropped.
     */
    @Nullable
    private CamSdkEvents camSdkEvents = null;

    private Boolean shouldShowARNewFlow;

    /**
     * Pair a trusted user with the associated primary user MFA token.
     *
     * @param mfaToken             Primary user MFA token.
     * @param email                Email used for trusted user conf.
     * @param methodsCallback      Return the result of the response
     **/
    public void pairTrustedMfaUsingOneCloud(String mfaToken, String email, final RestController.MethodsCallback<MfaResponse> methodsCallback) {

        RestController.PairTrusted_MFA paired_trusted_mfa = RetrofitSingleton.getInstance("ocPairTrusted_MFA", null).create(RestController.PairTrusted_MFA.class);

        // The factor type is sent as the fixed value "EMAIL", together with the application id.
        paired_trusted_mfa.PairTrusted_MFA(mfaToken,getApplicationId(),"EMAIL",email).enqueue(new Callback<MfaResponse>() {
            @Override
            public void onFailure(Call<MfaResponse> call, Throwable t) {
                if(methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }

            @Override
            public void onResponse(Call<MfaResponse> call, Response<MfaResponse> response) {

                // Retrofit fills body() only for 2xx responses and errorBody() only for the
                // others, so these two checks never both pass. Each response reaches exactly one
                // of success or error when a callback is given.
                if(response.body() != null && methodsCallback != null){
                    methodsCallback.success(response.body());
                }

                if (response.errorBody() != null && methodsCallback != null) {
                    try {
                        // The error body can be read only once, and string() consumes it, so it is
                        // parsed here and not read again. A missing "message" key and unreadable
                        // JSON both end in error(""), so the caller is still told the call did not
                        // succeed.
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
        // "data" must be present and must be an array, or getJSONArray throws JSONException to the
        // caller.
        JSONArray meta = jsonObject.getJSONArray("data");
        JSONArray data = new JSONArray();
        for (int i = 0; i < meta.length(); i++) {
            // Each entry must be a JSON object, and each field it is filtered on must be a string.
            // A missing field throws JSONException and a non-string one throws ClassCastException.
            JSONObject jsonObjectDataObject = (JSONObject) meta.get(i);
            // Filter rules: if plan and service are both set, both must match; if only plan is
            // set, only plan must match; if plan is empty, only service must match. Stored values
            // are trimmed but the arguments are not, and case is ignored. Example: entries
            // {PlanType " Basic ", Type "Cloud"} and {PlanType "Premium", Type "Cloud"} with
            // planType "basic" and an empty serviceType keep only the first entry.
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
                String ServiceType = (String) jsonObjectDataObject.get("Type");
                if (ServiceType.trim().equalsIgnoreCase(serviceType)) {
                    data.put(jsonObjectDataObject);
                }
            }
        }
        if (data.length() > 0) {
            // The input object is changed in place: its "data" array is replaced by the filtered
            // one, and every other key is kept in the returned text.
            jsonObject.put("data", data);
            return String.valueOf(jsonObject);
        } else {
            // When nothing matches, the result keeps none of the input keys. It holds only a
            // "meta" object with message, code and error, so callers can tell the two outcomes
            // apart by whether "data" is present.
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
        // The parameter order here is serviceType then planType, the reverse of
        // parseAvailableContracts.
        List<CustomerGetContractMFAResponse.DataBean.ContractsBean> listOfContracts = new ArrayList<>();
        // The loop is bounded by getContractCount(), not by the list size. The count must not
        // exceed getContracts().size(), or get(i) throws.
        for (int i = 0; i < dataBean.getContractCount(); i++) {
            CustomerGetContractMFAResponse.DataBean.ContractsBean contract = dataBean.getContracts().get(i);
            // The same filter rules as parseAvailableContracts apply with the roles swapped: an
            // empty serviceType falls back to matching the plan alone. The type is turned into
            // text with String.valueOf before it is compared.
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
                // getPlanType() must be non-null for every contract that reaches a plan
                // comparison.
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
        // The serial number is not passed on; listeners learn only that a deregistration happened.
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

        RestController.ProductRegister product_register_mfa = RetrofitSingleton.getInstance("ocProductRegister_MFA", null).create(RestController.ProductRegister.class);

        Call<ProductRegistrationResponse> productRegister = product_register_mfa.ProductRegister(
                serialNumber,
                cameraModel,
                language,
                firmwareVersion,
                system_id,
                country,
                productName,
                receiveCommunication,
                isLocal);
        // The "Started" event is recorded before the call is queued, so it comes before any
        // Success or Failure event for this attempt.
        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Started", null);

        productRegister.enqueue(new Callback<ProductRegistrationResponse>() {
            @Override
            public void onFailure(Call<ProductRegistrationResponse> call, Throwable t) {
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                    Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ProductRegistrationResponse> call, Response<ProductRegistrationResponse> response) {
                // success() is called whenever meta carries a code, including codes other than
                // Constants.SUCCESS_CODE. Callers must check getMeta().getCode() themselves; only
                // the Glassbox event separates success from failure here.
                if (methodsCallback != null && response.body() != null && response.isSuccessful()) {
                    if (response.body().getMeta() != null && response.body().getMeta().getCode() != null) {
                        methodsCallback.success(response.body());
                        if (response.body().getMeta().getCode().equals(Constants.SUCCESS_CODE)) {
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Success", null);
                        } else {
                            // The failure detail joins the response code, the server error code
                            // and the server message into one string.
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", "Http_Code : " + response.body().getMeta().getCode().toString() + " OC_Error_Code : " + response.body().getMeta().getError() + " OC_Error_Message : " + response.body().getMeta().getMessage());

                        }
                    } else {
                        // A 2xx body without meta or without a code is reported as an error with a
                        // fixed message.
                        methodsCallback.error("Something went wrong. Try again.");
                        Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure", " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");

                    }

                } else {
                    // Non-2xx responses and empty bodies land here. Unlike the other calls in this
                    // class, the server's error body is not read, so the caller always gets the
                    // same fixed message.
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
        // securityToken must not be null. An empty string leaves "security_token" out of the
        // request body.
        if (!securityToken.equalsIgnoreCase("")) {
            map.put("security_token", securityToken);
        }

        // The MFA token is passed both to getInstance and to the call itself.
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

        // As in registration, the token goes both to getInstance and to the search call.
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
        RestController.RequestEmailConfirmation requestEmailConfirmationAPI = RetrofitSingleton.getInstance("ocRequestEmailConfirmation_MFA", null).create(RestController.RequestEmailConfirmation.class);
        // The email is passed unchanged; an empty or null value is not rejected here.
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
        RestController.ResetPasswordMFA reset_password_mfa = RetrofitSingleton.getInstance("ocResetPassword_MFA", null).create(RestController.ResetPasswordMFA.class);
        // The flag and the code are passed through unchanged; this method adds no checks of its
        // own.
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
        // The id is stored even when preferenceManager is null; the theme is applied only when the
        // manager exists.
        appContextId = id;
        if (preferenceManager != null) {
            preferenceManager.setCurrentTheme(id);
        }

    }

    /**
     * @param appVersion register the app version.
     */
    public void setAppVersion(String appVersion) {
        // On empty input the field keeps its previous value, but both SDKs below still receive the
        // argument exactly as given.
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
        // Fails fast on a null or empty id, so social sign-in is never set up without one. The
        // stored id is left unchanged when this throws.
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
        // Stored as given, with no checks; null values are kept.
        dreamfactory_session_email = email;
        dreamfactory_session_password = password;
        dreamfactory_session_duration = duration;
    }

    public void setPrimaryMfaUsingOneCloud(String mfaToken, String factorId, final RestController.MethodsCallback<MfaResponse> methodsCallback) {

        // Uses the same response handling as the other calls: a body goes to success, and an error
        // body's "message" goes to error.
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
        // The values are checked in argument order, and the first empty one throws. Nothing
        // reaches the SupportSDK unless all four are non-empty.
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
        // A null or invalid client is ignored without notice, and neither this SDK nor the billing
        // SDK is given a new client.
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
        // Logged before forwarding, so the callback still shows in the logs when no listener is
        // registered.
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
        // Without an app context the URL is dropped and no maintenance screen is shown.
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

        RestController.Start2FAauth_MFA start2FAauth_mfa = RetrofitSingleton.getInstance("ocStart2FAauth_MFA", null).create(RestController.Start2FAauth_MFA.class);

        // Only the factor id and the mobile payload go in the body; the token and the application
        // id are separate arguments.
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

}
