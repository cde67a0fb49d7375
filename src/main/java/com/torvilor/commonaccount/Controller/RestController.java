/*
 * Acts only as a namespace: it holds no state, and each nested interface maps one endpoint.
 * Calling a method returns a Retrofit Call, which sends nothing until the caller executes or
 * enqueues it. Retrofit leaves out a @Query or @Header whose value is null, so a null token or
 * parameter drops that item rather than failing. Boxed Integer and Boolean values are sent as
 * their text.
 */
package com.torvilor.commonaccount.Controller;

import com.torvilor.commonaccount.Model.CheckEmailUsageModel.CheckEmailUsageResponse;
import com.torvilor.commonaccount.Model.CreateAriaAccountDTO;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.CreateCHPServiceResponse;
import com.torvilor.commonaccount.Model.CreateCHPServiceModel.SubscriptionModel;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.GetPurchaseDateBySN.CAM_GettingPurchaseDateBySNResponse;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.OneCloudCustomerGetAllContracts.OCCustomerGetAllContractsResponse;
import com.torvilor.commonaccount.Model.OneCloudSession.OneCloudSessionResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.ProductSearch.ProductSearchResponse;
import com.torvilor.commonaccount.Model.ProfilePicture.ProfilePictureResponse;
import com.torvilor.commonaccount.Model.ServerDowntimeModel.RedisCacheValuesModel;
import com.torvilor.commonaccount.Model.UserAccount.CountryDetectionModel;
import com.torvilor.commonaccount.Model.getProductModel.GetProductListResponse;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit interfaces of the cloud REST API used by the account SDK. Each interface is created on
 * the Retrofit that {@code RetrofitSingleton.getInstance(apiName, ..)} builds for one API name, and
 * posts to that API name relative to the configured base URL. Access tokens go in the
 * "accessToken" header, single values as query parameters (a password as a form field) and maps or
 * models as the JSON body.
 */
public class RestController {

    /**
     * Three-way result: success receives the parsed body of type T, error receives a message text,
     * and failure receives a Throwable; the code that runs the Call decides which one applies to a
     * reply.
     */
    public interface MethodsCallback<T> {
        void success(T t);

        void error(String error);

        void failure(Throwable t);
    }

    /**
     * The code travels as a query parameter beside the token header.
     */
    public interface Auth_MFA {
        @POST("ocAuth_MFA")
        Call<OneCloudResponse> Auth_MFA(@Header("accessToken") String token, @Query("code") String code);
    }

    public interface ChangeEmail {
        @FormUrlEncoded
        @POST("ocChangeEmailCAM_MFA")
        Call<OneCloudResponse> ChangeEmail(@Header("accessToken") String accessToken, @Query("appId") String appId,
                                           @Query("newEmail") String newEmail, @Field("password") String password,
                                           @Query("code") String code, @Query("mfaToken") String mfaToken);
    }

    /**
     * Sends no token header; every value goes in the JSON body built from the map.
     */
    public interface AuthAndSocialLink {
        @POST("ocAuthAndSocialLink_MFA")
        Call<OneCloudResponse> AuthAndSocialLink(@Body Map<Object, Object> body);
    }

    /**
     * Unlike ChangeEmail, every value here, a password included, goes in the JSON body map rather
     * than a form field.
     */
    public interface ChangePassword {
        @POST("ocChangePassword_MFA")
        Call<OneCloudResponse> ChangePassword(@Header("accessToken") String token, @Body Map<Object, Object> body);
    }

    public interface CheckEmailUsage {
        @POST("ocCheckEmailUsage")
        Call<CheckEmailUsageResponse> CheckEmailUsage(@Query("email") String email);
    }

    /**
     * A GET whose raw ResponseBody is not parsed; OkHttp requires the caller to close that body to
     * free the connection.
     */
    public interface CheckOCAPIIfReachable {
        @GET("ocIsReachable")
        Call<ResponseBody> checkIfInternetIsAvailable();
    }

    /**
     * All four filters are strings; passing null for any of them leaves that parameter out of the
     * URL.
     */
    public interface CustomerGetAllContracts {
        @POST("ocCustomerGetAllContracts_MFA")
        Call<OCCustomerGetAllContractsResponse> ocCustomerGetAllContracts(@Header("accessToken") String token, @Query("status") String status,
                                                                          @Query("serialNumber") String serialNumber, @Query("ungroupedOffer") String ungroupedOffer);
    }

    public interface CustomerGetContractMFA {
        @POST("ocCustomerGetContracts_MFA")
        Call<CustomerGetContractMFAResponse> ocCustomerGetContract(@Header("accessToken") String token);
    }

    /**
     * The product-list filters go in the JSON body map beside the token header.
     */
    public interface CustomerGetProductList_MFA {
        @POST("ocCustomerGetProducts_MFA")
        Call<GetProductListResponse> getCustomerProductList_MFA(@Header("accessToken") String token, @Body Map<Object, Object> body);
    }

    public interface DeleteUserProfilePicture {
        @POST("ocDeleteUserprofilepicture_MFA")
        Call<ProfilePictureResponse> DeleteUserProfilePicture(@Header("accessToken") String token);
    }

    /**
     * factorId is an Integer here but a String in SetPrimary_MFA, UnpairFactor_MFA and
     * UpdateDeniedTimestamp_MFA; both forms reach the query as the same text.
     */
    public interface EnableFactor_MFA {
        @POST("ocEnableFactor_MFA")
        Call<MfaResponse> EnableFactor_MFA(@Header("accessToken") String token, @Query("factorId") Integer factorId);
    }

    /**
     * Keyed by email alone with no token, and answered as a raw body that the caller must parse
     * and close.
     */
    public interface FetchPurchaseContracts {
        @POST("ocFetchPurchaseContracts_v2")
        Call<ResponseBody> FetchPurchasedContracts(@Query("email") String email);
    }

    /**
     * pairId, emailHint and code all go in the query with the token header.
     */
    public interface Finish2FAauth_MFA {
        @POST("ocFinish2FAauth_MFA")
        Call<OneCloudResponse> Finish2FAauth_MFA(@Header("accessToken") String token, @Query("pairId") String pairId,
                                                 @Query("emailHint") String emailHint, @Query("code") String code);
    }

    /**
     * The method name repeats the one in FinishPairingFactor_MFA; the interface that gets created
     * decides which path is called.
     */
    public interface FinishPairingCAM_MFA {
        @POST("ocFinishPairingCAM_MFA")
        Call<MfaResponse> FinishPairingFactor_MFA(@Header("accessToken") String token, @Query("appId") String appId,
                                                  @Query("factorId") Integer factorId, @Query("factorType") String factorType,
                                                  @Query("clientAppId") String clientAppId, @Query("data1") String data1,
                                                  @Query("data2") String data2, @Query("name") String name);
    }

    /**
     * Takes userName and deviceId instead of the factor data that the CAM and PSE variants send.
     */
    public interface FinishPairingFactor_MFA {
        @POST("ocFinishPairingFactor_MFA")
        Call<MfaResponse> FinishPairingFactor_MFA(@Header("accessToken") String token, @Query("userName") String userName,
                                                  @Query("deviceId") String deviceId);
    }

    /**
     * Takes the same parameters as FinishPairingCAM_MFA except name, and posts to its own path.
     */
    public interface FinishPairingPSE {
        @POST("ocFinishPairingPSE_MFA")
        Call<MfaResponse> FinishPairingPSE_MFA(@Header("accessToken") String token, @Query("appId") String appId,
                                               @Query("factorId") Integer factorId, @Query("factorType") String factorType,
                                               @Query("clientAppId") String clientAppId, @Query("data1") String data1,
                                               @Query("data2") String data2);
    }

    /**
     * Sends no token, only the email and a source value.
     */
    public interface ForgotPassword {
        @POST("ocRequestPasswordReset_MFA")
        Call<OneCloudResponse> ForgotPassword(@Query("email") String email, @Query("source") String source);
    }

    public interface GetFactorId_MFA {
        @POST("ocGetFactorId_MFA")
        Call<MfaResponse> GetFactorId_MFA(@Header("accessToken") String token, @Query("appId") String appId,
                                          @Query("email") String email, @Query("deviceId") String deviceId);
    }

    /**
     * Only appId is sent beside the token header.
     */
    public interface GetFactors_MFA {
        @POST("ocGetFactors_MFA")
        Call<MfaResponse> GetFactors_MFA(@Header("accessToken") String token, @Query("appId") String appId);
    }

    /**
     * Looks up by serial number alone, without a token header.
     */
    public interface GetPurchaseDateBySN {
        @POST("ocGetPurchaseDateBySN")
        Call<CAM_GettingPurchaseDateBySNResponse> getProductPurchaseDate(@Query("serialNumber") String serialNumber);
    }

    public interface GetUserProfilePicture {
        @POST("ocGetUserProfilePicture_MFA")
        Call<ProfilePictureResponse> GetUserProfilePicture(@Header("accessToken") String token);
    }

    public interface OneCloudSession {
        @FormUrlEncoded
        @POST("user/session")
        Call<OneCloudSessionResponse> getUserSession(@Query("email") String email, @Field("password") String password,
                                                     @Query("duration") Integer duration);
    }

    /**
     * Retrofit binds parameters by annotation, not by position, so the header sitting third in the
     * list changes nothing; enabled is sent as whatever string the caller passes.
     */
    public interface PairTrustedUnpairFactor_MFA {
        @POST("ocPairTrustedUnpairFactor_MFA")
        Call<MfaResponse> PairTrustedUnpairFactor_MFA(@Query("factorType") String factorType, @Query("email") String email,
                                                      @Header("accessToken") String token, @Query("enabled") String enabled,
                                                      @Query("factorToken") String factorToken);
    }

    /**
     * factorType and email go in the query next to appId.
     */
    public interface PairTrusted_MFA {
        @POST("ocPairTrusted_MFA")
        Call<MfaResponse> PairTrusted_MFA(@Header("accessToken") String token, @Query("appId") String appId,
                                          @Query("factorType") String factorType, @Query("email") String email);
    }

    /**
     * applicationId is boxed, so a null value leaves it out of the request.
     */
    public interface PrivacyPolicy_MFA {
        @POST("ocGetPrivacyPolicy")
        Call<OneCloudResponse> GetPrivacyPolicy(@Header("accessToken") String token, @Query("language") String language,
                                                @Query("applicationId") Integer applicationId);
    }

    /**
     * Both methods post to the same path: this one with a token header, xCloudId and registration
     * code, the other with no header but with firmware, language and system data.
     */
    public interface ProductRegister {
        @POST("ocProductRegister_MFA")
        Call<ProductRegistrationResponse> ProductRegister(@Header("accessToken") String token, @Query("xCloudId") String userId,
                                                          @Query("serialNumber") String serialNumber, @Query("model") String model,
                                                          @Query("countryPurchased") String countryCode, @Query("productCode") String productCode,
                                                          @Query("device") String device, @Query("dateOfPurchase") String purchaseDate,
                                                          @Query("regCode") String regCode);

        @POST("ocProductRegister_MFA")
        Call<ProductRegistrationResponse> ProductRegisterWithFirmware(@Query("serialNumber") String serialNumber, @Query("model") String model,
                                                                      @Query("language") String language, @Query("firmwareVersion") String firmwareVersion,
                                                                      @Query("systemId") String systemId, @Query("countryPurchased") String country,
                                                                      @Query("productName") String productName,
                                                                      @Query("receiveCommunication") String receiveCommunication,
                                                                      @Query("isLocal") String isLocal);
    }

    /**
     * The parameter is named mfaToken, yet it fills the same accessToken header as the other
     * calls.
     */
    public interface Register_MFA {
        @POST("ocRegister_MFA_GDPR")
        Call<OneCloudResponse> Register_MFA(@Header("accessToken") String mfaToken, @Body Map<Object, Object> body);
    }

    /**
     * Serial number goes in the query, token in the header.
     */
    public interface RegistrationSearchBySerialNumber {
        @POST("ocRegistrationSearchBySerialNumber_JWT")
        Call<ProductSearchResponse> registrationSearchBySerialNumber(@Header("accessToken") String token, @Query("serialNumber") String serialNumber);
    }

    /**
     * Sends only the email, with no token.
     */
    public interface RequestEmailConfirmation {
        @POST("ocRequestEmailConfirmation_MFA")
        Call<OneCloudResponse> RequestEmailConfirmation(@Query("email") String email);
    }

    /**
     * sendPasswordReset reaches the query as "true" or "false", and is left out when null.
     */
    public interface ResetPasswordMFA {
        @POST("ocResetPassword_MFA")
        Call<OneCloudResponse> ResetPassword_MFA(@Query("sendPasswordReset") Boolean sendPasswordReset, @Query("email") String email,
                                                 @Query("code") String code);
    }

    public interface ServiceStatus {
        @GET
        Call<RedisCacheValuesModel> getServiceStatus(@Url String url);
    }

    public interface SetPrimary_MFA {
        @POST("ocSetPrimary_MFA")
        Call<MfaResponse> SetPrimary_MFA(@Header("accessToken") String token, @Query("factorId") String factorId);
    }

    /**
     * Uses all three channels at once: the token header, the appId query and a JSON body map.
     */
    public interface Start2FAauth_MFA {
        @POST("ocStart2FAauth_MFA")
        Call<MfaResponse> Start2FAauth_MFA(@Header("accessToken") String token, @Query("appId") String appId, @Body Map<Object, Object> body);
    }

    public interface StartPairingFactor_MFA {
        @POST("ocStartPairingFactor_MFA")
        Call<MfaResponse> StartPairingFactor_MFA(@Header("accessToken") String token, @Query("appId") String appId,
                                                 @Query("factorType") String factorType, @Query("value") String value);
    }

    public interface UnpairFactor_MFA {
        @POST("ocUnpairFactor_MFA")
        Call<MfaResponse> UnpairFactor_MFA(@Header("accessToken") String token, @Query("factorId") String factorId);
    }

    /**
     * timeStamp is a 32-bit Integer; a null value is left out of the query.
     */
    public interface UpdateDeniedTimestamp_MFA {
        @POST("ocUpdateDeniedTimestamp_MFA")
        Call<MfaResponse> UpdateDeniedTimestamp_MFA(@Header("accessToken") String token, @Query("timeStamp") Integer timeStamp,
                                                    @Query("factorId") String factorId);
    }

    /**
     * Updates the whole profile from a body map, unlike UpdateUserProfilePartially, which takes a
     * prebuilt JSON string.
     */
    public interface UpdateUserProfile {
        @POST("ocUpdateUserProfile_MFA_GDPR")
        Call<OneCloudResponse> UpdateUserProfile(@Header("accessToken") String token, @Body Map<Object, Object> body);
    }

    /**
     * The body is a ready-made JSON string; how it is written depends on the converter factories
     * the Retrofit was built with, since a Gson converter would quote it as a string literal.
     */
    public interface UpdateUserProfilePartially {
        @POST("ocUpdateUserProfilePartially_MFA")
        Call<OneCloudResponse> UpdateUserProfilePartially(@Header("accessToken") String token, @Body String json);
    }

    public interface UpdateUserProfilePicture {
        @POST("ocUpdateUserProfilePicture_MFA")
        Call<ProfilePictureResponse> UpdateUserProfilePicture(@Header("accessToken") String token);
    }

    /**
     * nickname, factorType and a String factorId all travel in the query.
     */
    public interface UpdatefactorNickName {
        @POST("ocUpdateFactorNickname_MFA")
        Call<MfaResponse> UpdatefactorNickName(@Header("accessToken") String token, @Query("factorId") String factorId,
                                               @Query("factorType") String factorType, @Query("nickname") String nickname);
    }

    /**
     * Sends no token header; the raw body is returned for the caller to parse and close.
     */
    public interface UserDetailsFromSerialNumber {
        @POST("ocGetUserDetailsFromSerialNumber_MFA")
        Call<ResponseBody> ocGetUserDetailsFromSerialNumber_MFA(@Query("serialNumber") String serialNumber);
    }

    public interface UserProfile {
        @POST("ocGetUserProfile_MFA_GDPR")
        Call<OneCloudResponse> UserProfile(@Header("accessToken") String token);
    }

    /**
     * Sends only the token header, with nothing in the query or body.
     */
    public interface ValidateToken {
        @POST("ocAccessTokenValidate_MFA")
        Call<OneCloudResponse> ValidateToken(@Header("accessToken") String token);
    }

    /**
     * The converter turns the SubscriptionModel into the JSON body; no token header is sent.
     */
    public interface createCHPService {
        @POST("ocCreateCHPService")
        Call<CreateCHPServiceResponse> ocCreateCHPService(@Body SubscriptionModel subscriptionModel);
    }

    /**
     * type goes in the query and the account DTO in the body; the reply is left unparsed.
     */
    public interface createCommonAriaAccount {
        @POST("ocCreateCommonAriaAccount")
        Call<ResponseBody> createCommonAriaAccount(@Header("accessToken") String token, @Query("type") String type,
                                                   @Body CreateAriaAccountDTO account);
    }

    /**
     * isRenew is a primitive boolean, so it is always sent, while a null categoryId or string
     * parameter is left out.
     */
    public interface getBuyPlan {
        @POST("ocGetBuyPlan")
        Call<ResponseBody> ocGetBuyPlan(@Header("accessToken") String token, @Query("serialNumber") String serialNumber,
                                        @Query("categoryId") Integer categoryId, @Query("planType") String planType,
                                        @Query("source") String source, @Query("serviceType") String serviceType,
                                        @Query("isRenew") boolean isRenew);
    }

    /**
     * A POST with no parameters; Retrofit sends it with an empty body.
     */
    public interface updateCountry {
        @POST("ocGetLocation_MFA")
        Call<CountryDetectionModel> getUserLocation();
    }
}
