/*
 * Adapts the AWS WAF mobile SDK to TokenProvider. initialize builds a WAFConfiguration from the
 * host of the given URL with the token cookie off, and then creates a WAFTokenProvider. It
 * registers a listener that forwards the token and error as nullable strings. getToken later reads
 * the provider's current token.
 */
package netgear.support.com.support_sdk.utils

import android.content.Context

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.token.WAFTokenProvider

import java.net.URL

internal class AwsWaf(
    private val tokenProvider: WAFTokenProvider
) : TokenProvider {
    companion object {
        fun initialize(
            appContext: Context,
            domain: String,
            callback: (String?, String?) -> Unit
        ): AwsWaf {
            // URL throws if domain is not an absolute URL; only its host becomes domainName
            // (WAFConfiguration refuses a domain with a port).
            val domainUrl = URL(domain)
            val configuration = WAFConfiguration.builder()
                .applicationIntegrationURL("https://APP_INTEGRATION_ID.edge.sdk.awswaf.com/APP_INTEGRATION_ID/APP_PATH_ID/")
                .domainName(domainUrl.host)
                .setTokenCookie(false)
                .build()
            val tokenProvider = WAFTokenProvider(
                appContext,
                configuration
            )
            // The listener is registered before the wrapper is returned. Either argument the
            // callback receives may be null.
            tokenProvider.onTokenReady { token: WAFToken?, error: SDKError? ->
                notifyTokenReady(
                    callback,
                    token,
                    error
                )
            }
            return AwsWaf(
                tokenProvider = tokenProvider
            )
        }

        private fun notifyTokenReady(callback: (String?, String?) -> Unit, token: WAFToken?, error: SDKError?) {
            callback(token?.value, error?.value)
        }
    }

    /**
     * Reads the token the provider holds at call time, without waiting for the ready callback.
     */
    override fun getToken(): String? = tokenProvider.token.value
}
