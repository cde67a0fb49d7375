/*
 * Fetches a new access token from the hybrid API using the stored refresh token, app context id
 * and client id. It saves the token in the shared CommonAccountManager and returns it to callers
 * of either AccessTokenInterface it implements. Each call builds a fresh ApiClassImpl and records
 * an event whose name ends in 0 on success or in the failure code.
 */
package com.torvilor.commonaccount.Controller

import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.accessToken.dataclass.AccessTokenDataClass
import com.torvilor.commonaccount.network.ApiClassImpl
import com.torvilor.commonaccount.network.Result
import com.torvilor.commonaccount.network.di.ApiServiceModel
import com.torvilor.commonaccount.util.Util
import com.torvilor.commonbillingsdk.restcontroller.AccessTokenInterface

object AccessTokenProvider : AccessTokenInterface, netgear.support.com.support_sdk.utils.AccessTokenInterface {

    /**
     * Resolved once, when the object is first used; its token and URL properties are read again on
     * every request.
     */
    private val cam = CommonAccountManager.getInstance()
    private suspend fun getAccessTokenResult(): String? {
        val repository = ApiClassImpl(
            apiService = ApiServiceModel.getApiService(),
            baseUrl = cam.baseHybridUrl
        )
        val result = repository.getAccessToken(cam.refreshToken, cam.appContextId, cam.getOcClientId())

        when (result) {
            is Result.Success -> {
                val accessToken = (result).data.accessToken
                cam.saveAccessToken(accessToken)
                Util.addGlassboxEvent(
                    "OneCloudApi",
                    "getAccessToken_get_0",
                    null
                )
                return accessToken
            }
            is Result.Failure -> {
                Util.addGlassboxEvent(
                    "OneCloudApi",
                    "getAccessToken_get_${result.code}",
                    null
                )
                // On failure this returns null and leaves the previously saved access token
                // untouched; for example, code 401 records getAccessToken_get_401.
                return null
            }
        }
    }

    override suspend fun getAccessToken(): String? {
        return getAccessTokenResult()
    }
}
