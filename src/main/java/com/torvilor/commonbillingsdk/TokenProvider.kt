package com.torvilor.commonbillingsdk

/**
 * Source of the API security token sent with the SDK's requests; null while none is ready.
 */
interface TokenProvider {
    fun getToken(): String?
}
