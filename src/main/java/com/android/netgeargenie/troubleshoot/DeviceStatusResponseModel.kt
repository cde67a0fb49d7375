/*
 * Holds a response status plus a list of per-device entries. Each entry gives a device's status,
 * support flags and request times for ping, trace-route, speed and DNS tests.
 */
package com.android.netgeargenie.troubleshoot

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class DeviceStatusResponseModel : Serializable {
    var response: ResponseModel? = null
    /**
     * Null when not set, so callers must check it before iterating.
     */
    var details: List<DetailsBean>? = null

    class DetailsBean : Serializable {
        var pingTestReqAt: String? = null
        var isPingTraceRouteSupport: String? = null
        var speedTestReqAt: String? = null
        var macAddress: String? = null
        var reqAt: String? = null
        /**
         * The support and hard-bundle flags are kept as strings, not booleans.
         */
        var isSpeedTestSupport: String? = null
        var pingStatus: String? = null
        var deviceName: String? = null
        var deviceId: String? = null
        var isDnsSupport: String? = null
        /**
         * The two integer status fields default to 0, and all other fields default to null.
         */
        var deviceStatus = 0
        var priStatus = 0
        var dnsStatus: String? = null
        var deviceType: String? = null
        var isHbCreditUsed: String? = null
        var speedTestStatus: String? = null
        var model: String? = null
        var isHardBundle: String? = null

        var traceRouteReqAt: String? = null
        var serialNo: String? = null

        var traceRouteStatus: String? = null
    }
}
