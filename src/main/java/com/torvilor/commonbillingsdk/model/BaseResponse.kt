/*
 * Wraps a response whose only field is its meta status block.
 */
package com.torvilor.commonbillingsdk.model

data class BaseResponse(
    val meta: MetaModel
)
