/*
 * A Serializable record of one release's version and feature entries, plus a mutable expanded
 * flag.
 */
package com.android.netgeargenie.insightwhatsnew

import java.io.Serializable

data class NewFeatureModel(val version: String, val features: List<Feature>, var isExpanded: Boolean) : Serializable {
    data class Feature(val feature: String, val description: String): Serializable
}
