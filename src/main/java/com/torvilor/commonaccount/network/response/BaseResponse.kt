package com.torvilor.commonaccount.network.response

import com.torvilor.commonaccount.network.NetworkResponse

/** Only the meta block of an answer. */
data class BaseResponse(
    val meta: NetworkResponse.Meta? = null
)
