/*
 * Pairs a configPorts string with a mutable list of speed options, each a code and title.
 */
package com.android.netgeargenie.models

import java.io.Serializable

data class SuppSwPortsSpeeds(
    val configPorts: String,
    val speed: MutableList<Speed>
) : Serializable {
    data class Speed(
        val code: String,
        val title: String
    ) : Serializable
}
