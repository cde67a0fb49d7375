/*
 * Checks the expiry of a JWT carried by an outgoing OkHttp request and, if it has expired, swaps
 * in a token from AccessTokenProvider before the request proceeds. intercept looks for the token
 * in the Authorization header, an access_token or accessToken header, a query parameter or a
 * form-style body. It picks one location by a fixed priority, decodes the exp claim through
 * isTokenExpired and writes the resulting token back to that same location. Requests to
 * /api/getAccessToken and requests with no detectable token pass through unchanged. The refresh
 * blocks the calling thread, and exceptions from parsing, body reading and refreshing are caught
 * rather than thrown.
 */
package com.torvilor.commonaccount.network.interceptor

import android.util.Base64

import com.torvilor.commonaccount.Controller.AccessTokenProvider
import com.torvilor.logging.NtgrLog

import kotlinx.coroutines.runBlocking

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

import kotlin.text.Charsets

class JWTValidateInterceptor : Interceptor {

    companion object {
        const val TAG = "JWTValidateInterceptorSupportSDK"
        const val EXP = "exp"
        const val AUTHORIZATION = "Authorization"
        const val AUTHORIZATION_PREFIX = "Bearer"
        const val ACCESS_TOKEN = "accessToken"
        const val ACCESS_TOKEN_HEADER = "access_token"
    }

    /**
     * Records where the token was found so that the rewrite targets the same location. Both header
     * spellings map to ACCESS_HEADER.
     */
    private enum class TokenType {
        AUTHORIZATION,
        ACCESS_HEADER,
        ACCESS_QUERY,
        ACCESS_BODY
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val url: HttpUrl = request.url

        // Bypass JWT validation for /api/getAccessToken
        if (url.encodedPath.endsWith("/api/getAccessToken")) {
            NtgrLog.log(TAG, "Skipping JWT validation for /api/getAccessToken endpoint.")
            return chain.proceed(request)
        }

        val hasAccessTokenHeader = request.header(ACCESS_TOKEN_HEADER) != null
        val hasAccessTokenCamel = request.header(ACCESS_TOKEN) != null
        val hasAuthorization = request.header(AUTHORIZATION) != null
        // Names match here regardless of case, but queryParameter below matches exactly. A name
        // such as "Access_Token" is therefore detected, yields null, and the request then goes on
        // unchanged at the blank check.
        val hasAccessTokenInQuery = url.queryParameterNames.any {
            it.equals(ACCESS_TOKEN, ignoreCase = true) ||
                    it.equals(ACCESS_TOKEN_HEADER, ignoreCase = true)
        }
        // The body is serialized even when a header already holds a token.
        val hasAccessTokenInBody = bodyContainsAccessToken(request.body)

        NtgrLog.log(TAG, "Token detection → access_token_header=$hasAccessTokenHeader, accessToken_header=$hasAccessTokenCamel, authorization=$hasAuthorization, query=$hasAccessTokenInQuery, body=$hasAccessTokenInBody")

        if (!hasAccessTokenHeader && !hasAccessTokenCamel && !hasAuthorization && !hasAccessTokenInQuery && !hasAccessTokenInBody) {
            NtgrLog.log(TAG, "No token found or required → proceeding without validation.")
            return chain.proceed(request)
        }

        // Priority is Authorization, then the access_token header, the accessToken header, the
        // query and the body. For example, a request with both an Authorization header and an
        // access_token query parameter has only the header checked and rewritten.
        val (currentToken, tokenType) = when {
            hasAuthorization -> {
                NtgrLog.log(TAG, "Found Authorization header.")
                request.header(AUTHORIZATION)!! to TokenType.AUTHORIZATION
            }

            hasAccessTokenHeader -> {
                NtgrLog.log(TAG, "Found access_token in header.")
                request.header(ACCESS_TOKEN_HEADER)!! to TokenType.ACCESS_HEADER
            }

            hasAccessTokenCamel -> {
                NtgrLog.log(TAG, "Found accessToken in header.")
                request.header(ACCESS_TOKEN)!! to TokenType.ACCESS_HEADER
            }

            hasAccessTokenInQuery -> {
                NtgrLog.log(TAG, "Found access_token in query params.")
                val token = url.queryParameter(ACCESS_TOKEN)
                    ?: url.queryParameter(ACCESS_TOKEN_HEADER)
                token to TokenType.ACCESS_QUERY
            }

            hasAccessTokenInBody -> {
                NtgrLog.log(TAG, "Found access_token in request body.")
                extractAccessTokenFromBody(request.body) to TokenType.ACCESS_BODY
            }

            else -> null to null
        }

        // A detected but null or blank token, such as a body value the regex could not extract, is
        // forwarded untouched.
        if (currentToken.isNullOrBlank()) {
            NtgrLog.log(TAG, "Access token missing → proceeding without validation.")
            return chain.proceed(request)
        }

        // For example, "Bearer aaa.bbb.ccc" becomes "aaa.bbb.ccc" before decoding. If the refresh
        // fails, the empty string replaces the original token below.
        val token = if (isTokenExpired(currentToken.removePrefix(AUTHORIZATION_PREFIX).trim())) {
            NtgrLog.log(TAG, "Token expired → fetching new token...")
            fetchNewTokenSafely()
        } else {
            NtgrLog.log(TAG, "Token is valid → proceeding.")
            // A valid token is written back as it was found, including any prefix.
            currentToken
        }

        val newRequestBuilder = request.newBuilder()

        when (tokenType) {
            TokenType.AUTHORIZATION -> {
                newRequestBuilder.header(
                    AUTHORIZATION,
                    if (!token.startsWith(AUTHORIZATION_PREFIX, ignoreCase = true))
                        "$AUTHORIZATION_PREFIX $token" else token
                )
                NtgrLog.log(TAG, "Updated Authorization header with Bearer prefix.")
            }

            TokenType.ACCESS_HEADER -> {
                // If both header spellings are present, access_token is set, matching the
                // detection order above.
                newRequestBuilder.header(if (hasAccessTokenHeader) ACCESS_TOKEN_HEADER else ACCESS_TOKEN, token)
                NtgrLog.log(TAG, "Updated access_token header.")
            }

            TokenType.ACCESS_QUERY -> {
                // setQueryParameter replaces every existing value of the key the token was read from.
                val newUrl = url.newBuilder()
                    .setQueryParameter(if (url.queryParameter(ACCESS_TOKEN) != null) ACCESS_TOKEN else ACCESS_TOKEN_HEADER, token)
                    .build()
                newRequestBuilder.url(newUrl)
                NtgrLog.log(TAG, "Updated access_token query parameter.")
            }

            TokenType.ACCESS_BODY -> {
                val updatedBody = replaceAccessTokenInBody(request.body, token)
                // The HTTP verb is kept; only the body is swapped.
                newRequestBuilder.method(request.method, updatedBody)
                NtgrLog.log(TAG, "Updated access_token in request body.")
            }

            else -> {
                NtgrLog.log(TAG, "No token type detected — proceeding as is.")
            }
        }

        return chain.proceed(newRequestBuilder.build())
    }

    // region Helpers

    private fun isTokenExpired(jwt: String): Boolean {
        return try {
            val parts = jwt.split(".")
            // Anything that is not three dot-separated parts, including an opaque token, counts as
            // expired and triggers a refresh.
            if (parts.size != 3) return true
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
            // A payload without exp gives 0, which also counts as expired.
            val exp = JSONObject(payload).optLong(EXP, 0L)
            if (exp == 0L) return true
            // exp is compared in seconds. With exp=1000 and now=1000 the token is still valid,
            // because only exp < now counts as expired.
            val now = System.currentTimeMillis() / 1000
            val expired = exp < now
            NtgrLog.log(
                TAG,
                "Token expiration check: exp=$exp current=$now expired=$expired"
            )
            expired
        } catch (e: Exception) {
            NtgrLog.log(TAG, "Token parse error: ${e.message}")
            true
        }
    }

    /**
     * Matches the substring anywhere, so "x_access_token=1" also counts. A JSON body such as
     * {"access_token":"v"} does not, because no "=" follows the key.
     */
    private fun bodyContainsAccessToken(body: RequestBody?): Boolean {
        if (body == null) return false
        return try {
            val buffer = okio.Buffer()
            body.writeTo(buffer)
            val bodyStr = buffer.readUtf8()
            bodyStr.contains("access_token=") || bodyStr.contains("accessToken=")
        } catch (e: Exception) {
            false
        }
    }

    private fun extractAccessTokenFromBody(body: RequestBody?): String? {
        if (body == null) return null
        return try {
            val buffer = okio.Buffer()
            body.writeTo(buffer)
            val bodyStr = buffer.readUtf8()
            // The value runs up to the next "&" and is not URL-decoded. For example,
            // "a=1&access_token=xyz&b=2" yields "xyz".
            val regex = Regex("(access_token|accessToken)=([^&]+)")
            val match = regex.find(bodyStr)
            match?.groupValues?.get(2)
        } catch (e: Exception) {
            null
        }
    }

    private fun replaceAccessTokenInBody(body: RequestBody?, newToken: String): RequestBody? {
        // A null body, or any failure while rewriting, leaves the original body in place.
        if (body == null) return body
        return try {
            val buffer = okio.Buffer()
            body.writeTo(buffer)
            val bodyStr = buffer.readUtf8()
            val regex = Regex("(access_token|accessToken)=[^&]+")
            // Every match is replaced and keeps its original key name. The original content type is
            // kept.
            val newBodyStr = regex.replace(bodyStr) { "${it.groupValues[1]}=$newToken" }
            newBodyStr.toRequestBody(body.contentType())
        } catch (e: Exception) {
            body
        }
    }

    private fun fetchNewTokenSafely(): String {
        return try {
            // runBlocking holds the OkHttp thread until the provider returns.
            val token: String? = runBlocking { AccessTokenProvider.getAccessToken() }
            if (!token.isNullOrBlank()) {
                NtgrLog.log(TAG, "Token successfully refreshed.")
                token
            } else {
                NtgrLog.log(
                    TAG,
                    "Failed to refresh access token. Proceeding with blank token."
                )
                ""
            }
        } catch (e: Exception) {
            NtgrLog.log(TAG, "Error while fetching token: ${e.message}")
            ""
        }
    }

    // endregion
}
