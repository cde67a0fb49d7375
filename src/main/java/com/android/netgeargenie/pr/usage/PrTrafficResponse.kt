/*
 * Holds traffic data for each device: every info entry, identified by serial number and device ID,
 * lists its own timed samples.
 */
package com.android.netgeargenie.pr.usage

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class PrTrafficResponse : Serializable {
    var info: List<InfoBean> = ArrayList()
    var response: ResponseModel? = null

    class InfoBean : Serializable {
        var serialNo: String = ""
        var deviceId: String = ""
        var timeStamp: Long = 0
        var trafficData: List<TrafficDataBean> = ArrayList()

        class TrafficDataBean : Serializable {
            var time: Long = 0
            // Each sample has exactly five LAN counters, one Long each, all zero until set.
            var LAN1: Long = 0
            var LAN2: Long = 0
            var LAN3: Long = 0
            var LAN4: Long = 0
            var LAN5: Long = 0
        }
    }
}
