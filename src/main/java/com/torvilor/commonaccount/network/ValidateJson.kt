package com.torvilor.commonaccount.network

import com.torvilor.commonaccount.network.response.BaseResponse

/**
 * Validation result: either Success holding a BaseResponse, or the Empty singleton.
 */
sealed class ValidateJson {
    class Success(val data: BaseResponse): ValidateJson()
    object Empty: ValidateJson()
}
