package netgear.support.com.support_sdk.utils

/** Hands out the current security token that support calls send with each request. */
interface TokenProvider {
    fun getToken(): String?
}
