package com.torvilor.commonaccount;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.text.TextUtils;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.CreateAriaAccountDTO;
import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;
import com.torvilor.commonaccount.Model.getProductModel.GetProductListResponse;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.singleton.RetrofitSingleton;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each public method sends one request asynchronously and reports back through the callback it was
 * given. Every callback may be null and is checked before use. Nothing here blocks the calling
 * thread.
 */
public class OldCommonAccountManager implements Sp_IntegrationCallbackListner, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetgearBillingManager.CommonBillingHandler {
    private OnUpdatedFactorsListener onUpdatedFactorsListener;

    private Context appContext;

    PreferenceManager preferenceManager;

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
        RestController.UpdateUserProfile updateuser = RetrofitSingleton.getInstance("ocUpdateUserProfile_MFA_GDPR", null).create(RestController.UpdateUserProfile.class);

        WeakHashMap<Object, Object> jsonParams = new WeakHashMap<>();
        // Every field passed to trim() must be non-null, or a NullPointerException is thrown
        // before any request is built. An empty string is the way to send a blank field.
        jsonParams.put("firstName", firstName.trim());
        jsonParams.put("lastName", lastName.trim());
        jsonParams.put("country", country.trim());
        jsonParams.put("city", city.trim());
        jsonParams.put("state", state.trim());
        jsonParams.put("address2", address2.trim());
        jsonParams.put("address", address.trim());
        jsonParams.put("zipcode", zipcode.trim());
        // language and mailProgram are sent as given, without trimming, so they may be null.
        jsonParams.put("language", language);
        jsonParams.put("mailProgram", mailProgram);
        // security_token is added only when non-empty. securityToken itself must not be null,
        // because equalsIgnoreCase is called on it.
        if (securityToken.equalsIgnoreCase("")) {
        } else {
            jsonParams.put("security_token", securityToken);
        }

        Call<OneCloudResponse> call = updateuser.UpdateUserProfile(token, jsonParams);
        call.enqueue(new Callback<OneCloudResponse>() {
            @Override
            public void onResponse(Call<OneCloudResponse> call, Response<OneCloudResponse> response) {
                // Retrofit fills body only for 2xx responses and errorBody only for the rest, so
                // at most one of these branches runs. A 2xx response with no body calls neither
                // success nor error.
                if (response.body() != null) {
                    if (callback != null) {
                        callback.success(response.body());
                    }
                }
                if (null != response.errorBody()) {
                    if (callback != null) {
                        try {
                            // string() consumes the error stream, so the body can be read only
                            // once. The server's "message" is forwarded, or "" when that key is
                            // missing or the body is not valid JSON.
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
        // This overload uses the token the caller passes in. The one below reads the current
        // access token from CommonAccountManager when the call is made.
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
        // The token is read once, at enqueue time. If it changes later, this request still carries
        // the old token.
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
     * serialNumber must be non-null, or the request is skipped with only a log line and the
     * callback is never called. serviceType and planType must be non-null because they are
     * trimmed.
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
                            // With no filters, the fetched response goes to the callback unchanged
                            // and its body is left unread.
                            if (TextUtils.isEmpty(filteredServiceType) && TextUtils.isEmpty(filteredPlanType)) {
                                if (null != onFetchContractsCallback) {
                                    onFetchContractsCallback.onAvailableContractsCallback(response, null, null);
                                }
                            } else {
                                // Reading the body here consumes it. That is why a new Response is
                                // built below instead of passing the original one on.
                                JSONObject availableContractsWithInfo = new JSONObject(response.body().string());
                                // The re-serialized JSON is kept as a fallback in case filtering
                                // produces no text.
                                String res = String.valueOf(availableContractsWithInfo);

                                // Without a "data" key no filtering is done, and contracts stays
                                // "".
                                if (availableContractsWithInfo.has("data")) {
                                    contracts = parseAvailableContracts(availableContractsWithInfo, filteredServiceType, filteredPlanType);
                                }

                                if (null != onFetchContractsCallback) {
                                    // The new success response carries the filtered contracts text
                                    // when there is any. Otherwise it carries the full original
                                    // JSON, so an empty filter result reaches the caller as the
                                    // unfiltered payload. The original content type is kept.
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
                        // Only the failure path hides the progress dialog. The error and success
                        // paths leave it as it is.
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


    public void getPurchasedContracts(String serviceType, String planType, final onGetContractDetailsCallback onGetContractDetailsCallback) {
        try {
            getCustomerContractDetail(CommonAccountManager.getInstance().getAccessToken(), new RestController.MethodsCallback<CustomerGetContractMFAResponse>() {
                @Override
                public void success(CustomerGetContractMFAResponse customerFetchContractResponse) {
                    // isSuccess becomes true only when meta code is 200 with a non-null contract
                    // list, and either both filters are blank or at least one contract matches.
                    // Any other response goes to the caller as received, with isSuccess false.
                    boolean isSuccess = false;
                    if (customerFetchContractResponse != null &&
                            customerFetchContractResponse.getMeta() != null &&
                            customerFetchContractResponse.getMeta().getCode() == 200 &&
                            customerFetchContractResponse.getData() != null &&
                            customerFetchContractResponse.getData().getContracts() != null) {
                        // serviceType and planType must be non-null because they are trimmed.
                        String filteredServiceType = serviceType.trim();
                        String filteredPlanType = planType.trim();
                        if (TextUtils.isEmpty(filteredServiceType) && TextUtils.isEmpty(filteredPlanType)) {
                            isSuccess = true;
                        } else {
                            List<CustomerGetContractMFAResponse.DataBean.ContractsBean> listOfPurchasedContract = parseCustomerContractData(customerFetchContractResponse.getData(), filteredServiceType, filteredPlanType);
                            if (listOfPurchasedContract.isEmpty()) {
                                // When nothing matches, the server response is replaced by a new
                                // one that has only a meta block (400 and 9471) and no data.
                                // Callers must not expect getData() to be set here.
                                customerFetchContractResponse = new CustomerGetContractMFAResponse();
                                CustomerGetContractMFAResponse.MetaBean metaBean = new CustomerGetContractMFAResponse.MetaBean();
                                metaBean.setMessage("No Contracts available for the Service Type, Plan Type passed");
                                metaBean.setCode(Constants.ERROR_CODE_400);
                                metaBean.setError(Constants.ERROR_CODE_9471);
                                customerFetchContractResponse.setMeta(metaBean);
                            } else {
                                // The list and the count are replaced together so they agree. For
                                // example, with 5 contracts of which 2 match, the caller sees 2
                                // contracts and a count of 2.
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


    public void productRegisterUsingOneCloud(String serialNumber, String model,
                                             String productCode, String device,
                                             String regCode, String purchaseDate,
                                             final RestController.MethodsCallback<ProductRegistrationResponse> callback) {
        // Registration needs the cached user info for the user id and country. Without it the
        // callback gets an error and no request is sent.
        if (CommonAccountManager.getInstance().getUserInfo() != null) {
            String countryCode = CommonAccountManager.getInstance().getUserInfo().getCountry();
            if (TextUtils.isEmpty(countryCode)) {
                // A missing or empty profile country is sent as "US".
                countryCode = "US";
            }
            // Every string argument except countryCode is trimmed, so all of them must be
            // non-null.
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
                    // A non-null callback, a 2xx status and a non-null body are all required.
                    // Anything else falls to the generic error branch.
                    if (callback != null && response.body() != null && response.isSuccessful()) {
                        // A body without meta or without a meta code counts as an error, and the
                        // tracking event records code 9000.
                        if (response.body().getMeta() == null || response.body().getMeta().getCode() == null) {
                            callback.error("Something went wrong. Try again.");
                            Util.addGlassboxEvent("CAM_PRODUCT_REGISTRATION", "Failure",
                                    " OC_Error_Code : 9000  OC_Error_Message : Something went wrong. Try again.");
                        } else {
                            // success is called for any meta code, including a server-side
                            // failure. Callers must check meta code themselves. A code other than
                            // SUCCESS_CODE is only tracked as a failure event.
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
                        // The failure event is logged only when a callback is present.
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

    public void getCustomerProductList_MFA(final RestController.MethodsCallback<GetProductListResponse> callback) {
        if (CommonAccountManager.getInstance().getUserInfo() != null) {
            WeakHashMap<Object, Object> jsonParams = new WeakHashMap<>();
            // The product list is requested for the cached user's id together with the current
            // access token.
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
                            // The localized message is used once appContext is set. Until then the
                            // fixed English text is sent.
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
     * preferenceManager must be set before this is called. It is used outside the try block, so a
     * null value throws to the caller. currentActivity is used only when isShowDialog is true.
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
                    // Every path through this callback ends by hiding the progress dialog. The
                    // non-200 branch hides it twice, once there and once after the checks.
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
                                // The login factors are saved before the EMAIL factor is removed
                                // below. Moving this line after the loop would drop EMAIL from the
                                // login list.
                                preferenceManager.saveMfaFactorsOfLogin(items);
                                Iterator<Item> iter = mfaResponse.getData().getItems().iterator(); // For removing the EMAIL Factor.
                                while (iter.hasNext()) {
                                    Item factor = iter.next();
                                    // Each item's factor type must be non-null. Only the first
                                    // EMAIL factor is removed, and its id is kept in preferences.
                                    if (factor.getFactorType().equals("EMAIL")) {
                                        preferenceManager.setEmailFactorId(factor.getFactorId());
                                        // Removing through the iterator changes the response's own
                                        // item list in place. That is what makes the second
                                        // addSection call see the list without EMAIL.
                                        iter.remove();
                                        break;
                                    }
                                }
                                items = (ArrayList<ArrayList<Item>>)
                                        Util.addSection(appContext, (ArrayList) mfaResponse.getData().getItems());
                                // For example, with factors EMAIL, SMS and TOTP, the login factors
                                // keep all three, while these saved factors hold only SMS and
                                // TOTP.
                                preferenceManager.saveMfaFactors(items);
                                if (null != onUpdatedFactorsListener) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            } else {
                                // An absent or empty factor list clears the saved factors with
                                // null, and the listener is still notified.
                                preferenceManager.saveMfaFactors(null);
                                if (null != onUpdatedFactorsListener) {
                                    onUpdatedFactorsListener.onUpdatedFactors();
                                }
                            }
                        } else {
                            Util.hideProgressDialog();
                        }
                    }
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


    public void createCommonAriaAccount(final RestController.MethodsCallback<Response<ResponseBody>> callback) {
        if (CommonAccountManager.getInstance().getUserInfo() != null) {
            Util.addGlassboxEvent("CAM_CREATE_ARIA_ACCOUNT", "Started", null);
            // This request uses the payment API instance instead of the OneCloud instance used
            // elsewhere.
            RestController.createCommonAriaAccount createCommonAriaAccount = RetrofitSingleton.getInstancePaymentAPICall("ocCreateCommonAriaAccount").create(RestController.createCommonAriaAccount.class);
            CreateAriaAccountDTO createAriaAccountModel = new CreateAriaAccountDTO();
            // Both address beans must exist before their setters are called. Only the billing
            // country comes from the profile, and every other field is sent as an empty string.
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
                        // The stored ARIA account status is updated after the callback runs. It is
                        // true only on this success path.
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
                    // A network failure also records the ARIA account as not created.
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

}
