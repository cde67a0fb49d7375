/*
 * Serializable holder for a trace route reply: a response status plus an optional details bean
 * whose strings default to empty and numbers to zero.
 */
package com.android.netgeargenie.troubleshoot.traceroute

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class TraceRouteModel: Serializable {

    var response: ResponseModel? = null

    var details: DetailsBean? = null

    class DetailsBean : Serializable {

        var serialNo: String = ""
        var hostName: String = ""
        var reqAt: String = ""
        var status: String = ""
        var traceRouteMsg: String = ""
        var initTtl: Int = 0
        var maxTtl: Int = 0
        var packetsPerHop: Int = 0
        var port: Int = 0
        var interval: Int = 0
        var size: Int = 0
    }

}
