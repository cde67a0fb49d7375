/*
 * Gson maps the reply's "response" key to a shared ResponseModel and its "details" key to the
 * multicast settings.
 */
package com.android.netgeargenie.wifi.multicast2unicast

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reading the three settings goes through details.
 */
data class GetMulticastToUnicastResponse(

    @field:SerializedName("response")
    @field:Expose
    var response: ResponseModel,

    @field:SerializedName("details")
    @field:Expose
    var details: GetMulticastStatusDetails
)
