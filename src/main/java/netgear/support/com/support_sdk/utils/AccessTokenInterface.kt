/*
 * Returns a null or empty token to make the interceptor skip the retry.
 */
package netgear.support.com.support_sdk.utils

interface AccessTokenInterface {
    suspend fun getAccessToken(): String?
}
