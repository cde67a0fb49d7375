/*
 * Serializable record of advanced radio settings stored as strings, with supported prefixes and
 * channel lists grouped by width; nested Channel is Serializable too.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import java.io.Serializable

data class AdvancedSettingsModel(
    val channels: List<Channel>,
    val country: String,
    val etsi: String,
    val fcc: String,
    val greenMode: String,
    val region: String,
    val supportedPrefix: List<String>
) : Serializable {
    data class Channel(
        val channelList: List<String>,
        val channelWidth: String
    ) : Serializable
}
