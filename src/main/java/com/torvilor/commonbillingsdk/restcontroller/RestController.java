/*
 * Declares the billing SDK's HTTP contract: a generic three-way result callback and a Retrofit
 * interface in which each method describes one endpoint. A caller gets a PaymentVerify
 * implementation from Retrofit, calls a method to obtain a Call, then executes or enqueues it; the
 * response is converted to the named model class. Every call except the GET sends the access token
 * header. Every POST except the contracts lookup also sends a parameter map as its body.
 */
package com.torvilor.commonbillingsdk.restcontroller;

import com.torvilor.commonbillingsdk.model.AutoRenewAppliedDiscountResponseModel;
import com.torvilor.commonbillingsdk.model.BillingPurchaseStatusModel;
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;
import com.torvilor.commonbillingsdk.model.GetProductResponse;
import com.torvilor.commonbillingsdk.model.PurchaseStatus;
import com.torvilor.commonbillingsdk.model.VerifyProductContract;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit interface of the cloud and payments API calls made by the billing SDK, created on the
 * clients RetrofitBaseApi builds. Paths are relative to the client's base URL; the access token
 * goes in the "accessToken" header and the parameters as the JSON body.
 */
public class RestController {

    /**
     * Keeps three outcomes apart: success gets the parsed model, failure gets a Throwable, and
     * onError gets a code and message as strings. A subclass must implement all three.
     */
    public abstract static class MethodsCallback<T> {
        public abstract void success(T t);

        public abstract void failure(Throwable t);

        public abstract void onError(String errorCode, String errorMessage);
    }

    public interface PaymentVerify {
        /**
         * Returns a raw ResponseBody with no model conversion, and sends neither a token nor a
         * body.
         */
        @GET("ocIsReachable")
        Call<ResponseBody> checkIfInternetIsAvailable();

        /**
         * Sends only the token header and no body, unlike the other POSTs here.
         */
        @POST("ocCustomerGetContracts_MFA")
        Call<ContractsDetailModel> getExistingContractsDetail(@Header("accessToken") String accessToken);

        /**
         * The params map is written as the JSON request body by the converter set on the Retrofit
         * instance. The POSTs below use the same pattern.
         */
        @POST("ocCustomerGetProducts_MFA")
        Call<GetProductResponse> getProductList(@Header("accessToken") String accessToken, @Body Map<Object, Object> params);

        @POST("ocPurchaseStatus")
        Call<BillingPurchaseStatusModel> getPurchaseStatus(@Header("accessToken") String accessToken, @Body Map<Object, Object> params);

        @POST("ocVerifyPurchase")
        Call<PurchaseStatus> paymentReceiptVerify(@Header("accessToken") String accessToken, @Body Map<Object, Object> params);

        @POST("ocModifyAutoRenew_BillingSDK")
        Call<BillingUpdateAutoRenewContractModel> updateAutoRenewContract(@Header("accessToken") String accessToken, @Body Map<Object, Object> params);

        @POST("ocApplyRenewDiscount")
        Call<AutoRenewAppliedDiscountResponseModel> updateRenewDiscount(@Header("accessToken") String accessToken, @Body Map<Object, Object> params);

        @POST("ocVerifyProductContract_MFA")
        Call<VerifyProductContract> verifyProductContract(@Header("accessToken") String accessToken, @Body Map<Object, Object> params);
    }
}
