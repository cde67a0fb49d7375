/*
 * Holds three string settings that Gson reads from and writes to the JSON keys named in each
 * @SerializedName.
 */
package com.android.netgeargenie.wifi.multicast2unicast

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The property brodcastToUnicastKey is bound to the JSON key broadcastToUnicastKey, so renaming
 * the property leaves the JSON key unchanged.
 */
data class GetMulticastStatusDetails(

    @field:SerializedName("broadcastToUnicastKey")
    @field:Expose
    var brodcastToUnicastKey: String,

    @field:SerializedName("igmpSnoopingKey")
    @field:Expose
    var igmpSnoopingKey: String,

    @field:SerializedName("syslogProbeClients")
    @field:Expose
    var syslogProbeClients: String
)
