/*
 * Exposes a TokenProvider that is backed by AwsWaf and delegates getToken to it.
 */
package netgear.support.com.support_sdk.utils

import android.content.Context

import androidx.annotation.Keep

@Keep
class ApiSecurity(
    private val tokenProvider: TokenProvider
) : TokenProvider by tokenProvider
{
    companion object {

        /**
         * Builds the AwsWaf provider. The callback receives the token value and error value
         * strings when the WAF provider reports readiness.
         */
        @Keep
        @JvmStatic
        fun initialize(
            appContext: Context,
            domain: String,
            callback: (String?, String?) -> Unit
        ): ApiSecurity = ApiSecurity(
            tokenProvider = AwsWaf.initialize(
                appContext = appContext,
                domain = domain,
                callback = callback
            )
        )
    }
}
