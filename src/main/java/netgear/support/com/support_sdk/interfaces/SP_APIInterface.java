/*
 * Declares the Retrofit calls of the support cloud. Each method is a POST to a path held in
 * Sp_Constants and returns a Call, which the caller runs to get the typed answer. Six calls carry
 * the access token in the Sp_Constants.ACCESS_TOKEN header. Case details and case comment updates
 * send only a body.
 */
package netgear.support.com.support_sdk.interfaces;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import netgear.support.com.support_sdk.beans.SP_GetCaseUpdateCommentResponse;
import netgear.support.com.support_sdk.beans.Sp_CaseDetailResponse;
import netgear.support.com.support_sdk.beans.Sp_GetCloseCaseResponse;
import netgear.support.com.support_sdk.beans.Sp_RMAResponse;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.response.Sp_DeRegisterResponse;
import netgear.support.com.support_sdk.response.Sp_GetCasesListResponse;
import netgear.support.com.support_sdk.response.Sp_GetProductResponse;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The support cloud API, relative to Sp_SupportSDKInit.getBaseUrl(). Each action takes a JSON
 * body; the other headers are added by Sp_NetgearRetrofitClient.
 */
public interface SP_APIInterface {

    /**
     * The token is passed on each call, so the caller supplies the current one per request;
     * Retrofit leaves a header out when its value is null.
     */
    @POST(Sp_Constants.GET_PRODUCTS_API)
    Call<Sp_GetProductResponse> getProductList(@Body JSONObject body, @Header(Sp_Constants.ACCESS_TOKEN) String token);

    /**
     * Like the calls below it, this takes a Gson JsonObject body, while getProductList above takes
     * an org.json JSONObject.
     */
    @POST(Sp_Constants.CREATE_CASE)
    Call<Sp_CreateCaseResponse> createCase(@Body JsonObject body, @Header(Sp_Constants.ACCESS_TOKEN) String token);

    @POST(Sp_Constants.DEREGISTER_PRODUCT)
    Call<Sp_DeRegisterResponse> deRegisterProduct(@Body JsonObject body, @Header(Sp_Constants.ACCESS_TOKEN) String token);

    @POST(Sp_Constants.GET_CASES_API)
    Call<Sp_GetCasesListResponse> getCasesList(@Body JsonObject body, @Header(Sp_Constants.ACCESS_TOKEN) String token);

    @POST(Sp_Constants.CLOSE_CASE_API)
    Call<Sp_GetCloseCaseResponse> getCloseCase(@Body JsonObject body, @Header(Sp_Constants.ACCESS_TOKEN) String token);

    @POST(Sp_Constants.GET_RMA_API)
    Call<Sp_RMAResponse> getRMA(@Body JsonObject body, @Header(Sp_Constants.ACCESS_TOKEN) String token);

    /**
     * Unlike the six calls above, no access-token header is set from this interface, for this call
     * or the comment update below.
     */
    @POST(Sp_Constants.GET_CASE_DETAILS)
    Call<Sp_CaseDetailResponse> getCaseDetails(@Body JsonObject body);

    @POST(Sp_Constants.CASE_UPDATE_COMMENT)
    Call<SP_GetCaseUpdateCommentResponse> getCaseUpdateComment(@Body JsonObject body);
}
