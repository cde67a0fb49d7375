/*
 * Every field is nullable; only error is checked for token codes.
 */
package netgear.support.com.support_sdk.beans

data class MetaModel(
    val code: Int?,
    val error: Int?,
    val message: String?
)
