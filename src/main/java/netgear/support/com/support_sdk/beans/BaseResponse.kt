/*
 * Holds the meta block that AccessTokenInterceptor parses from every response body.
 */
package netgear.support.com.support_sdk.beans

data class BaseResponse(
    val meta: MetaModel
)
