/*
 * Pairs a Details payload with a ResponseModel as one serializable value.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

data class ManageNotifAdvModel(

        val details: Details,
        val response: ResponseModel

) : Serializable
