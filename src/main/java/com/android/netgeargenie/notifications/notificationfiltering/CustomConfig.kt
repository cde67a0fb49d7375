/*
 * Immutable Serializable notification settings: lists of recipients and types, plus single string
 * statuses and timing values.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import java.io.Serializable

data class CustomConfig(
    val email: List<String>,
    val emailStatus: String,
    val frequency: String,
    val offlineDuration: String,
    val pushStatus: String,
    val type: List<String>
) : Serializable
