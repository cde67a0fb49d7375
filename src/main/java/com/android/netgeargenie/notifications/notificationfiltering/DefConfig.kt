/*
 * Immutable Serializable notification defaults: a default frequency and offline duration beside
 * their option lists, with types held as integers.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import java.io.Serializable

data class DefConfig(
    val defFrequency: String,
    val defOfflineDuration: String,
    val defType: String,
    val email: String,
    val emailStatus: String,
    val frequency: List<String>,
    val offlineDuration: List<String>,
    val pushStatus: String,
    val type: List<Int>
) : Serializable
