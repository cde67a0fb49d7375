/*
 * Sends each request, then reads the response body's meta error code; if it reports an expired or
 * invalid access token, fetches a new token through the injected AccessTokenInterface, saves it
 * through the billing manager's preference manager and retries the call once with the new token.
 * If the body is not parseable JSON, has no meta, carries another error or no token is obtained,
 * the first response is returned unchanged.
 */
package com.torvilor.commonbillingsdk.restcontroller

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils
import com.torvilor.commonbillingsdk.billingcommonutils.NetgearBillingConstants
import com.torvilor.commonbillingsdk.model.BaseResponse
import com.torvilor.commonbillingsdk.model.MetaModel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(private val tokenInterface: AccessTokenInterface) : Interceptor {

    companion object {
        private const val TAG = "AccessTokenInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // peekBody buffers a copy of the body without consuming it, so the response returned to
        // the caller can still be read.
        val respString = response.peekBody(java.lang.Long.MAX_VALUE).string()
        BillingUtils.printLog(TAG, "intercept: resp body = $respString")
        // A body that is not valid JSON yields null, which sends the original response straight
        // back.
        val baseResponse: BaseResponse? = try {
            Gson().fromJson(respString, object : TypeToken<BaseResponse>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
        val meta: MetaModel? = baseResponse?.meta

        if (meta != null && isAccessTokenExpired(meta)) {
            // runBlocking holds the OkHttp calling thread until the suspending token fetch
            // finishes.
            val accessToken = runBlocking {
                tokenInterface.getAccessToken()
            }
            BillingUtils.printLog(TAG, "intercept: accessToken = $accessToken")
            // A null or empty token skips the retry and returns the expired-token response.
            if (!accessToken.isNullOrEmpty()) {
                NetgearBillingManager.getInstance().preferenceManager?.saveBillingToken(accessToken)

                // Replace the expired token in the query and header, then retry the call
                val origin = request.url
                val builder = origin.newBuilder()
                // Only an accessToken query parameter that already exists is replaced; none is
                // added. The header below is set on every retry.
                origin.queryParameterNames.forEach {
                    if (it == "accessToken") {
                        builder.removeAllQueryParameters(it)
                        builder.addQueryParameter(it, accessToken)
                    }
                }
                val changedUrl: HttpUrl = builder.build()

                val newRequest = request.newBuilder()
                    .header("accessToken", accessToken)
                    .url(changedUrl)
                    .build()

                // Releases the first response before the second proceed, since its result is
                // discarded.
                response.close()
                // The retried response is returned without checking it again, so there is at most
                // one retry per call.
                return chain.proceed(newRequest)
            }
        }
        return response
    }

    private fun isAccessTokenExpired(meta: MetaModel): Boolean {
        return meta.error == NetgearBillingConstants.ACCESS_TOKEN_EXPIRED_ERROR_CODE_9025
                || meta.error == NetgearBillingConstants.ACCESS_TOKEN_INVALID_ERROR_CODE_9022
    }
}
