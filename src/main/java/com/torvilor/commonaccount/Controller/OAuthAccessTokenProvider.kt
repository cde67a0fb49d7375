/*
 * Exchanges the stored authorization code for an access and refresh token pair and saves both in
 * CommonAccountManager before returning the full response. The other providers read refreshToken
 * and accessToken from that same manager instance.
 */
package com.torvilor.commonaccount.Controller

import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.accessToken.dataclass.OAuthAccessTokenDataClass
import com.torvilor.commonaccount.network.ApiClassImpl
import com.torvilor.commonaccount.network.Result
import com.torvilor.commonaccount.network.di.ApiServiceModel
import com.torvilor.commonaccount.util.Util

object OAuthAccessTokenProvider {

    private val cam = CommonAccountManager.getInstance()
    private suspend fun getOAuthTokenResult(): OAuthAccessTokenDataClass? {

        val repository = ApiClassImpl(
            apiService = ApiServiceModel.getApiService(),
            baseUrl = cam.baseHybridUrl
        )
        val result = repository.getOAuthToken(cam.getAuthorizationCode())
        return when (result) {
            is Result.Success -> {
                val accessTokenDataClass = result.data.accessToken
                val refreshTokenDataClass= result.data.refreshToken
                // Both tokens are saved before the event is recorded and before the return, so a
                // caller finds them stored once this suspend call completes.
                cam.saveAccessToken(accessTokenDataClass)
                cam.saveRefreshToken(refreshTokenDataClass)
                Util.addGlassboxEvent(
                    "OneCloudApi",
                    "oauth/token_get_0",
                    null
                )
                result.data
            }
            is Result.Failure -> {
                Util.addGlassboxEvent(
                    "OneCloudApi",
                    "oauth/token_get_${result.code}",
                    null
                )
                // Failure returns null and changes no saved tokens; the event name carries the
                // code, for example oauth/token_get_400.
                null
            }
        }
    }

    suspend fun getOAuthToken(): OAuthAccessTokenDataClass? {
        return getOAuthTokenResult()
    }
}
