/*
 * Requests a claim-device token from the hybrid API with whatever access token
 * CommonAccountManager currently holds, without refreshing it first. Success returns the server's
 * data. Failure is folded into a ClaimDeviceTokenDataClass carrying the message and code, so
 * callers always get a non-null object and must inspect its code.
 */
package com.torvilor.commonaccount.Controller

import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.accessToken.dataclass.ClaimDeviceTokenDataClass
import com.torvilor.commonaccount.network.ApiClassImpl
import com.torvilor.commonaccount.network.Result
import com.torvilor.commonaccount.network.di.ApiServiceModel
import com.torvilor.commonaccount.util.Util

object ClaimDeviceTokenProvider {

    private val cam = CommonAccountManager.getInstance()
    private suspend fun getClaimDeviceTokenResult(): ClaimDeviceTokenDataClass {
        val repository = ApiClassImpl(
            apiService = ApiServiceModel.getApiService(),
            baseUrl = cam.baseHybridUrl
        )
        // The when is an expression, so the last line of each branch is the returned value.
        return when (val result = repository.getClaimDeviceToken(cam.accessToken)) {
            is Result.Success -> {
                Util.addGlassboxEvent(
                    "OneCloudApi",
                    "claimDeviceToken_get_0",
                    null
                )
                result.data
            }
            is Result.Failure -> {
                // The event name ends in 0 on success and in the failure code otherwise, for
                // example claimDeviceToken_get_500.
                Util.addGlassboxEvent(
                    "OneCloudApi",
                    "claimDeviceToken_get_${result.code}",
                    null
                )
                ClaimDeviceTokenDataClass(result.message, code = result.code)
            }
        }
    }

    suspend fun getClaimDeviceToken(): ClaimDeviceTokenDataClass {
        return getClaimDeviceTokenResult()
    }
}
