/*
 * Logs the user out on the hybrid API by sending the stored refresh token and client id, then
 * records the result as an event. Unlike the token providers, it saves and clears nothing in
 * CommonAccountManager, so the local tokens stay in place after the call.
 */
package com.torvilor.commonaccount.Controller

import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.accessToken.dataclass.LogoutUserDataClass
import com.torvilor.commonaccount.network.ApiClassImpl
import com.torvilor.commonaccount.network.Result
import com.torvilor.commonaccount.network.di.ApiServiceModel
import com.torvilor.commonaccount.util.Util

object LogoutUserProvider {

    private val cam = CommonAccountManager.getInstance()
    private suspend fun logoutUserResult(): LogoutUserDataClass {
        val repository = ApiClassImpl(
            apiService = ApiServiceModel.getApiService(),
            baseUrl = cam.baseHybridUrl
        )
        val result = repository.logoutUser(cam.refreshToken,cam.getOcClientId())
        return when (result) {
            is Result.Success -> {
                Util.addGlassboxEvent(
                    "OneCloudApi",
                    "logoutUser_get_0",
                    null
                )
                result.data
            }
            is Result.Failure -> {
                Util.addGlassboxEvent(
                    "OneCloudApi",
                    "logoutUser_get_${result.code}",
                    null
                )
                // Failure is wrapped as a LogoutUserDataClass with the server message and code
                // instead of throwing or returning null; success returns the response body
                // unchanged.
                LogoutUserDataClass(result.message, code = result.code)
            }
        }
    }

    suspend fun logoutUser(): LogoutUserDataClass {
        return logoutUserResult()
    }
}
