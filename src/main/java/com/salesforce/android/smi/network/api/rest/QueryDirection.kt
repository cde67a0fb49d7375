package com.salesforce.android.smi.network.api.rest

import com.squareup.moshi.JsonClass

/**
 * The direction in messaging data that you can query by chronological sequence.
 */
@JsonClass(generateAdapter = false)
enum class QueryDirection(val value: String) {
    /**
     * The direction of the oldest message found in the data set.
     */
    Ascending("FromStart"),

    /**
     * The direction of the newest message found in the data set.
     */
    Descending("FromEnd")
}
