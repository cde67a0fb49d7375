/*
 * Passes getToken straight through to another token provider; initialize builds it on an AwsWaf
 * provider, whose token or error strings reach the callback.
 */
package com.torvilor.commonbillingsdk

import android.content.Context
import kotlin.jvm.JvmStatic

/**
 * Provides API security tokens by delegating to another [TokenProvider].
 */
class ApiSecurity(private val tokenProvider: TokenProvider) : TokenProvider {
    override fun getToken(): String? {
        return tokenProvider.getToken()
    }

    companion object {
        /**
         * Lets Java callers write ApiSecurity.initialize without going through Companion.
         */
        @JvmStatic
        fun initialize(appContext: Context, domain: String, callback: (String?, String?) -> Unit) =
            ApiSecurity(AwsWaf.initialize(appContext, domain, callback))
    }
}
