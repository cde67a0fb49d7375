/*
 * Response status fields; code, error and message may each be null.
 */
package com.torvilor.commonbillingsdk.model

data class MetaModel(
    val code: Int?,
    val error: Int?,
    val message: String?
)
