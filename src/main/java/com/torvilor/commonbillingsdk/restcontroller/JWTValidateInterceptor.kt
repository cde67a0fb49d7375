package com.torvilor.commonbillingsdk.restcontroller

import android.util.Base64
import com.torvilor.logging.NtgrLog
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import kotlin.text.Charsets

/**
 * Checks a token already on the request and swaps in a fresh one when it has expired. Requests
 * carrying no token pass through untouched.
 */
class JWTValidateInterceptor(
    private val tokenInterface: AccessTokenInterface
) : Interceptor {

    companion object {
        const val TAG = "JWTValidateInterceptorSupportSDK"

        const val SSO_TOKEN = "SSOToken"
        const val ACCESS_TOKEN = "accessToken"
        const val ACCESS_TOKEN_HEADER = "access_token"
        const val EXP = "exp"
    }

    private enum class TokenType { ACCESS_HEADER, SSO_HEADER, ACCESS_QUERY, SSO_QUERY }

    /**
     * Synchronously fetches a fresh access token.
     */
    private fun fetchNewTokenSafely(): String {
        return try {
            // runBlocking holds the calling OkHttp thread until getAccessToken returns, because
            // intercept must produce a Response synchronously.
            val newToken = runBlocking {
                tokenInterface.getAccessToken()
            }
            if (!newToken.isNullOrBlank()) {
                NtgrLog.log(TAG, "Token successfully refreshed.")
                newToken
            } else {
                NtgrLog.log(TAG, "Failed to refresh access token. Proceeding with blank token.")
                ""
            }
        } catch (e: Exception) {
            NtgrLog.log(TAG, "Error while fetching token: ${e.message}")
            ""
        }
    }

    /**
     * Determines if the provided JWT is expired or invalid.
     *
     * This method decodes the payload of a JWT and checks its `exp` (expiration) claim. If the
     * token is malformed or has no expiry, it is treated as expired.
     *
     * @param jwt The JWT to validate. Must be in the format: header.payload.signature
     *
     * @return `true` if the token is expired or invalid; `false` if it is valid and not expired.
     */
    private fun isTokenExpired(jwt: String): Boolean {
        return try {
            val parts = jwt.split(".")
            // For example, "a.b" or a four-segment string counts as expired and triggers a
            // refresh.
            if (parts.size != 3) return true

            /**
             * Decode Base64URL payload (parts[1]) → convert into JSON string.
             */
            val payloadJson = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)

            /**
             * Retrieve expiration claim from JSON payload.
             */
            val exp = JSONObject(payloadJson).optLong(EXP, 0L)
            NtgrLog.log(TAG, "isTokenExpired() exp: $exp")

            /**
             * If `exp` is missing or zero, treat token as expired.
             */
            if (exp == 0L) {
                return true
            }

            /**
             * Current epoch time in seconds.
             */
            val currentTimeInSec = System.currentTimeMillis() / 1000

            /**
             * Compare expiration time with current time.
             */
            val expired = exp < currentTimeInSec
            // exp is in epoch seconds, so milliseconds are divided by 1000. For example, exp
            // 1700000000 with 1700000000999 ms gives 1700000000, which is not less, so the token
            // is still valid.
            NtgrLog.log(TAG, "isTokenExpired() has Expired: $expired (current=$currentTimeInSec)")

            expired

        } catch (e: Exception) {
            NtgrLog.log(TAG, "Token parse error: ${e.message}")
            // A payload that is not valid Base64 or JSON lands here and counts as expired, so it
            // gets refreshed.
            true
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url

        // Detect tokens
        val hasAccessTokenHeader = originalRequest.header(ACCESS_TOKEN_HEADER) != null
        val hasSsoTokenHeader = originalRequest.header(SSO_TOKEN) != null
        // Query names are matched ignoring case here, but queryParameter below looks them up by
        // exact name.
        val hasSsoTokenQuery = url.queryParameterNames.any { it.equals(SSO_TOKEN, ignoreCase = true) }
        val hasAccessTokenQuery = url.queryParameterNames.any { it.equals(ACCESS_TOKEN, ignoreCase = true) }

        NtgrLog.log(
            TAG,
            "Detect for token: hasAccessTokenHeader=$hasAccessTokenHeader, hasSsoHeader=$hasSsoTokenHeader, hasSsoTokenQuery=$hasSsoTokenQuery, hasAccessTokenQuery=$hasAccessTokenQuery"
        )

        if (!hasAccessTokenHeader && !hasSsoTokenHeader && !hasSsoTokenQuery && !hasAccessTokenQuery) {
            NtgrLog.log(TAG, "No token required for this API → proceeding without validation.")
            return chain.proceed(originalRequest)
        }

        // Query string is left out so tokens in it don't reach the log
        NtgrLog.log(TAG, "Processing token validation for -> ${originalRequest.url.newBuilder().query(null).build()}")

        // Extract token
        var token: String? = null
        var tokenType: TokenType? = null

        // Only one token is handled, in this order: access_token header, SSOToken header,
        // accessToken query, SSOToken query. Any other token is forwarded unchanged.
        when {
            hasAccessTokenHeader -> {
                token = originalRequest.header(ACCESS_TOKEN_HEADER)
                tokenType = TokenType.ACCESS_HEADER
                NtgrLog.log(TAG, "Found access_token in header.")
            }
            hasSsoTokenHeader -> {
                token = originalRequest.header(SSO_TOKEN)
                tokenType = TokenType.SSO_HEADER
                NtgrLog.log(TAG, "Found ssoToken in header.")
            }
            hasAccessTokenQuery -> {
                token = url.queryParameter(ACCESS_TOKEN)
                tokenType = TokenType.ACCESS_QUERY
                NtgrLog.log(TAG, "Found accessToken in query param.")
            }
            hasSsoTokenQuery -> {
                token = url.queryParameter(SSO_TOKEN)
                tokenType = TokenType.SSO_QUERY
                NtgrLog.log(TAG, "Found ssoToken in query param.")
            }
        }
        // No token found → proceed as is
        if (token.isNullOrBlank()) {
            // This is reached when the value is blank or the query name matched only ignoring
            // case, so queryParameter returned null.
            NtgrLog.log(TAG, "Access token missing → proceeding request as it is.")
            return chain.proceed(originalRequest)
        }

        // Validate or refresh token
        if (isTokenExpired(token)) {
            NtgrLog.log(TAG, "Token expired → fetching new token...")
            // A refresh happens at most once per request, and the result is written back to the
            // same place the token was found.
            token = fetchNewTokenSafely() // synchronous
        } else {
            NtgrLog.log(TAG, "Token is valid → proceeding.")
        }

        // Update request with fresh token
        val newRequestBuilder = originalRequest.newBuilder()

        // header() replaces existing values, and setQueryParameter removes every value with that
        // name before adding one.
        when (tokenType) {
            TokenType.ACCESS_HEADER -> {
                newRequestBuilder.header(ACCESS_TOKEN_HEADER, token)
                NtgrLog.log(TAG, "Updated access_token header.")
            }
            TokenType.SSO_HEADER -> {
                newRequestBuilder.header(SSO_TOKEN, token)
                NtgrLog.log(TAG, "Updated ssoToken header.")
            }
            TokenType.SSO_QUERY -> {
                val newUrl = url.newBuilder()
                    .setQueryParameter(SSO_TOKEN, token)
                    .build()
                newRequestBuilder.url(newUrl)
                NtgrLog.log(TAG, "Updated ssoToken query parameter.")
            }
            TokenType.ACCESS_QUERY -> {
                val newUrl = url.newBuilder()
                    .setQueryParameter(ACCESS_TOKEN, token)
                    .build()
                newRequestBuilder.url(newUrl)
                NtgrLog.log(TAG, "Updated accessToken query parameter.")
            }
            else -> {
                // This cannot be reached with a non-blank token, because every branch that sets
                // token also sets tokenType.
                NtgrLog.log(TAG, "No token type detected — proceeding with original request.")
            }
        }

        // When the token was still valid, the request is rebuilt with the same value.
        return chain.proceed(newRequestBuilder.build())
    }

}
