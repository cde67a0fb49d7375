/*
 * Retrofit declaration of the four GET endpoints behind ApiClass. Credentials travel in request
 * headers, and only the OAuth exchange uses a query parameter. Each call returns the raw Retrofit
 * Response wrapping NetworkResponse, so callers can inspect the HTTP status before they read the
 * body.
 */
package com.torvilor.commonaccount.network

import com.torvilor.commonaccount.accessToken.dataclass.AccessTokenDataClass
import com.torvilor.commonaccount.accessToken.dataclass.ClaimDeviceTokenDataClass
import com.torvilor.commonaccount.accessToken.dataclass.LogoutUserDataClass
import com.torvilor.commonaccount.accessToken.dataclass.OAuthAccessTokenDataClass

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ApiService {

    /**
     * Paths beginning with "/" resolve against the host root, not against any path in the base
     * URL. JWTValidateInterceptor lets this path through without checking the token.
     */
    @GET("/api/getAccessToken")
    suspend fun getAccessToken(
        @Header("Authorization") refreshToken: String,
        @Header ("User-Agent") userAgent:String,
        @Header("appkey") appKey: String
    ): Response<NetworkResponse<AccessTokenDataClass>>

    @GET("/api/logoutUser")
    suspend fun logoutUser(
        @Header("Authorization") refreshToken: String,
        @Header("appkey") clientId: String
    ): Response<NetworkResponse<LogoutUserDataClass>>

    @GET("/api/claimDeviceToken")
    suspend fun getClaimDeviceToken(
        @Header("Authorization") refreshToken: String):
            Response<NetworkResponse<ClaimDeviceTokenDataClass>>

    @GET("/api/oauth/token")
    suspend fun getOauthToken(
        @Query("code")  authorizationCode:String
    ): Response<NetworkResponse<OAuthAccessTokenDataClass>>

}
