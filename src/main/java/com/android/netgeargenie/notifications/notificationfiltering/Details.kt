/*
 * Holds a custom and a default configuration together as one serializable value.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import java.io.Serializable

data class Details(

        val customConfig: CustomConfig,
        val defConfig: DefConfig

) : Serializable
