/*
 * Holds title, body and two CTA strings; Gson fills the CTA fields from the keys PrimaryCTA and
 * SecondaryCTA.
 */
package com.torvilor.commonbillingsdk.model

import com.google.gson.annotations.SerializedName

data class ProSupportARToggleModel(
    @SerializedName("PrimaryCTA")
    val primaryCTA: String,
    @SerializedName("SecondaryCTA")
    val secondaryCTA: String,
    val body: String,
    val title: String
)
