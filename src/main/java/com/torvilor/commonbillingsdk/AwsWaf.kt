package com.torvilor.commonbillingsdk

import android.content.Context
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.token.WAFTokenProvider
import java.net.URL

/**
 * Integrates with the AWS WAF Service to obtain the API security token.
 */
class AwsWaf(private val tokenProvider: WAFTokenProvider) : TokenProvider {
    override fun getToken(): String? {
        return tokenProvider.getToken().value
    }

    companion object {
        fun initialize(appContext: Context, domain: String, callback: (String?, String?) -> Unit): AwsWaf {
            // Only the host is kept (WAFConfiguration refuses a domain with a port), so a domain
            // without a scheme throws MalformedURLException.
            val domainName = URL(domain).host
            val config = WAFConfiguration.builder()
                .applicationIntegrationURL("https://your-app-id.edge.sdk.awswaf.com/your-app-id/your-integration-id/")
                .domainName(domainName)
                .setTokenCookie(false)
                .build()
            val wafProvider = WAFTokenProvider(appContext, config)
            // Either argument passed to callback may be null.
            wafProvider.onTokenReady { token, error -> callback(token?.value, error?.value) }
            return AwsWaf(wafProvider)
        }
    }
}
