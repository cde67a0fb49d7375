/*
 * Each of the four token calls hands its Retrofit request to one wrapper that turns the reply into
 * a Result; only a 2xx status with an envelope reporting success becomes Success.
 */
package com.torvilor.commonaccount.network

import com.torvilor.commonaccount.accessToken.dataclass.AccessTokenDataClass
import com.torvilor.commonaccount.accessToken.dataclass.ClaimDeviceTokenDataClass
import com.torvilor.commonaccount.accessToken.dataclass.LogoutUserDataClass
import com.torvilor.commonaccount.accessToken.dataclass.OAuthAccessTokenDataClass
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * ApiClass over [apiService]; [baseUrl] is the sign-in host the service was built for.
 * A call that throws (no connection) fails with code -1.
 */
class ApiClassImpl(private val apiService: ApiService, private val baseUrl: String?) : ApiClass {

    override suspend fun getAccessToken(refreshToken: String, userAgent: String, appKey: String): Result<AccessTokenDataClass> =
        call { apiService.getAccessToken(refreshToken, userAgent, appKey) }

    override suspend fun getClaimDeviceToken(authorization: String): Result<ClaimDeviceTokenDataClass> =
        call { apiService.getClaimDeviceToken(authorization) }

    override suspend fun getOAuthToken(authorizationCode: String): Result<OAuthAccessTokenDataClass> =
        call { apiService.getOauthToken(authorizationCode) }

    override suspend fun logoutUser(refreshToken: String, clientId: String): Result<LogoutUserDataClass> =
        call { apiService.logoutUser(refreshToken, clientId) }

    /**
     * Inline, so the suspend service call inside the lambda runs in the caller's coroutine.
     */
    private inline fun <T> call(block: () -> Response<NetworkResponse<T>>): Result<T> {
        return try {
            val response = block()
            val body = response.body()
            if (response.isSuccessful && body != null && body.isSuccessful()) {
                // The data!! cannot throw here, because isSuccessful() already required data to be
                // non-null.
                Result.Success(body.data!!)
            } else {
                // The envelope's meta wins over the HTTP status: an HTTP 200 reply whose meta code
                // is 401 gives Failure(401, meta message).
                Result.Failure(body?.meta?.code ?: response.code(), body?.meta?.message ?: response.message())
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this rethrow a cancelled coroutine
            // would come back as a Failure.
            throw e
        } catch (e: Exception) {
            // The exception's message may be null, so the Failure can carry no text.
            Result.Failure(-1, e.message)
        }
    }
}
