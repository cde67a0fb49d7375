/*
 * OkHttp interceptor that finds a token on an outgoing request, checks its JWT expiry and
 * substitutes a freshly fetched token when it has expired. intercept looks in the SSOToken header
 * first, then an SSOToken query parameter, then an accessToken query parameter. Requests with none
 * of these pass through untouched. Expiry comes from isTokenExpired2 and refreshing from
 * fetchNewTokenSafely, which blocks the calling thread on the token provider. The token is written
 * back to the same place it was found before the request proceeds.
 */
package netgear.support.com.support_sdk.utils

import android.util.Base64
import com.torvilor.logging.NtgrLog
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

internal class JWTValidateInterceptor(
    private val tokenInterface: AccessTokenInterface
) : Interceptor {

    companion object {
        const val TAG = "JWTValidateInterceptorSupportSDK"
        const val SSO_TOKEN = "SSOToken"
        const val ACCESS_TOKEN = "accessToken"
        const val EXP = "exp"
    }

    /**
     * Blocks the interceptor thread until the suspending getAccessToken returns. A null, blank or
     * thrown result becomes an empty string, so the request is still sent, carrying an empty
     * token.
     */
    private fun fetchNewTokenSafely(): String {
        return try {
            val newAccessToken = runBlocking {
                tokenInterface.getAccessToken()
            }

            if (!newAccessToken.isNullOrBlank()) {
                NtgrLog.log(TAG, "Token successfully refreshed.")
                newAccessToken
            } else {
                // If token is blank, proceed with a blank token
                NtgrLog.log(TAG, "Failed to refresh access token. Proceeding with blank token.")
                ""
            }
        } catch (e: Exception) {
            NtgrLog.log(TAG, "Error while fetching token: ${e.message}. Proceeding with blank token.")
            ""
        }
    }

    private fun isTokenExpired2(jwt: String): Boolean {
        return try {
            val parts = jwt.split(".")
            // A JWT has header, payload and signature separated by dots. Any other shape counts as
            // expired, which triggers a refresh.
            if (parts.size != 3) return true

            // Only the payload segment is decoded, as URL-safe Base64, and then parsed as JSON to
            // read the exp claim.
            val decoded = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP)
            val json = JSONObject(String(decoded, Charsets.UTF_8))
            val exp = json.optLong("exp", 0L)

            NtgrLog.log(TAG, "isTokenExpired() exp: $exp")

            // A missing exp claim counts as expired. exp is in seconds, hence millis divided by
            // 1000. For example, exp 1000 with now 1001 gives true, while exp equal to now is
            // still treated as valid.
            if (exp == 0L) return true
            val now = System.currentTimeMillis() / 1000
            return (exp < now).also {
                NtgrLog.log(TAG, "isTokenExpired() has Expired: $it (current=$now)")
            }

        } catch (e: Exception) {
            NtgrLog.log(TAG, "Token parse error: ${e.message}")
            true
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val url = request.url

        val hasSsoHeader = request.header(SSO_TOKEN) != null
        // Names are detected case-insensitively, but the later queryParameter lookup uses the
        // exact name. Only an exact-case match yields a token; other spellings reach the
        // blank-token branch.
        val hasSsoTokenQuery = url.queryParameterNames.any { it.equals(SSO_TOKEN, ignoreCase = true) }
        val hasAccessTokenQuery = url.queryParameterNames.any { it.equals(ACCESS_TOKEN, ignoreCase = true) }

        NtgrLog.log(
            TAG,
            "Detect for token: hasSsoHeader=$hasSsoHeader, hasSsoTokenQuery=$hasSsoTokenQuery, hasAccessTokenQuery=$hasAccessTokenQuery"
        )

        if (!hasSsoHeader && !hasSsoTokenQuery && !hasAccessTokenQuery) {
            NtgrLog.log(TAG, "No token required for this API → proceeding without validation.")
            return chain.proceed(request)
        }


        NtgrLog.log(TAG, "Processing token validation for -> ${request.url}")


        val token: String?
        val tokenType: TokenType?

        when {
            // Branch order sets priority: header first, then the SSOToken query, then the
            // accessToken query. Only one location is checked and rewritten even when several are
            // present.
            hasSsoHeader -> {
                token = request.header(SSO_TOKEN)
                tokenType = TokenType.SSO_HEADER
                NtgrLog.log(TAG, "Found ssoToken in header.")
            }
            hasSsoTokenQuery -> {
                token = url.queryParameter(SSO_TOKEN)
                tokenType = TokenType.SSO_QUERY
                NtgrLog.log(TAG, "Found ssoToken in query param.")
            }
            hasAccessTokenQuery -> {
                token = url.queryParameter(ACCESS_TOKEN)
                tokenType = TokenType.ACCESS_QUERY
                NtgrLog.log(TAG, "Found accessToken in query param.")
            }
            else -> {
                token = null
                tokenType = null
            }
        }


          // A present but empty header or parameter is forwarded unchanged, with no expiry check
          // or refresh.
          if (token.isNullOrBlank()) {
              NtgrLog.log(TAG, "Access token missing → proceeding request as it is.")
              return chain.proceed(request)
          }



          // A still-valid token is written back unchanged, so the rebuilt request matches the
          // original.
          val updatedToken = if (isTokenExpired2(token)) {
              NtgrLog.log(TAG, "Token expired → fetching new token...")
              fetchNewTokenSafely()
          } else {
              NtgrLog.log(TAG, "Token is valid → proceeding.")
              token
          }

          val updatedRequest = request.newBuilder().apply {
              when (tokenType) {

                  TokenType.SSO_HEADER -> {
                      // header() replaces any existing SSOToken value instead of adding a second
                      // one.
                      header(SSO_TOKEN, updatedToken)
                      NtgrLog.log(TAG, "Updated ssoToken header.")
                  }

                  TokenType.SSO_QUERY -> {
                      // setQueryParameter removes every existing value for the name and adds the
                      // single updated one.
                      val updatedUrl = request.url.newBuilder()
                          .setQueryParameter(SSO_TOKEN, updatedToken)
                          .build()
                      url(updatedUrl)
                      NtgrLog.log(TAG, "Updated ssoToken query parameter.")
                  }

                  TokenType.ACCESS_QUERY -> {
                      val updatedUrl = request.url.newBuilder()
                          .setQueryParameter(ACCESS_TOKEN, updatedToken)
                          .build()
                      url(updatedUrl)
                      NtgrLog.log(TAG, "Updated accessToken query parameter.")
                  }

                  else -> NtgrLog.log(
                      TAG,
                      "No token type detected — proceeding with original request."
                  )
              }
          }.build()

          return chain.proceed(updatedRequest)

      }

    /**
     * Records where the token was found so the rewrite targets that same place.
     */
    private enum class TokenType { SSO_HEADER, SSO_QUERY, ACCESS_QUERY }

}
