/*
 * Retries an OkHttp request once when the response body reports an expired or invalid access
 * token. The body is peeked and parsed into BaseResponse, and its meta error is checked. On a
 * match, a new token is fetched by blocking on the suspend AccessTokenInterface. The token is
 * stored in Sp_SupportSDKInit and written into the accessToken query parameter and header before
 * the request is sent again.
 */
package netgear.support.com.support_sdk.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.runBlocking

import netgear.support.com.support_sdk.Sp_SupportSDKInit
import netgear.support.com.support_sdk.beans.BaseResponse
import netgear.support.com.support_sdk.beans.MetaModel

import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(private val tokenInterface: AccessTokenInterface) : Interceptor {
    companion object {
        const val ACCESS_TOKEN = "accessToken"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val call = chain.request()
        var response: Response = chain.proceed(call)

        // hit new call if token got expired
        val respS = response.peekBody(Long.MAX_VALUE).string().toString()
        Sp_Utility.printLog("AccessTokenInterceptor", "intercept: resp body = $respS")
        val genericType = object : TypeToken<BaseResponse>() {}.type
        // Answers without the cloud's meta block (knowledge base, search, community) pass unchanged.
        val meta = runCatching { Gson().fromJson<BaseResponse>(respS, genericType)?.meta }.getOrNull()
        // Only the two Sp_Constants error codes trigger a retry, and code and message are ignored.
        // A body that fails to parse gives null meta, so the response is returned unchanged.
        if (meta != null && isAccessTokenExpired(meta)) {
            val accessToken = runBlocking { tokenInterface.getAccessToken() }
            Sp_Utility.printLog("AccessTokenInterceptor", "intercept: accessToken = ***")

            // A null or empty token leaves the original response as the result.
            if (accessToken != null && accessToken.isNotEmpty()) {
                Sp_SupportSDKInit.getInstance().setOcToken(accessToken)

                // replace the accessToken query parameter with the new token
                val urlBuilder = call.url.newBuilder()
                // Only an existing accessToken parameter is replaced. A URL without one gets no
                // parameter added, but the header is still set.
                call.url.queryParameterNames.forEach { name ->
                    if (name == ACCESS_TOKEN) {
                        urlBuilder.removeAllQueryParameters(name)
                        urlBuilder.addQueryParameter(name, accessToken)
                    }
                }
                val newUrl = urlBuilder.build()

                val newRequest = call.newBuilder()
                    .header(ACCESS_TOKEN, accessToken)
                    .url(newUrl)
                    .build()
                // The first response is closed to release it before the second proceed. The
                // retried response is returned without being checked again, so each call refreshes
                // at most once.
                response.close()
                response = chain.proceed(newRequest)
            }
        }
        return response
    }

    private fun isAccessTokenExpired(it: MetaModel): Boolean {
        return (it.error == Sp_Constants.ACCESS_TOKEN_EXPIRED_ERROR_CODE_9025 || it.error == Sp_Constants.ACCESS_TOKEN_INVALID_ERROR_CODE_9022)
    }
}
