/*
 * Represents either a Success carrying a BaseResponse or an Empty outcome without data.
 */
package netgear.support.com.support_sdk.utils

import netgear.support.com.support_sdk.beans.BaseResponse

internal sealed class ValidateJson {

    class Success(val data: BaseResponse) : ValidateJson()
    object Empty : ValidateJson()
}
