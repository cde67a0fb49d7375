package com.android.netgeargenie.pr

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class PrNetworkUsageApiResponse : Serializable {

    var response: ResponseModel? = null

    var info: List<Info> = ArrayList()

    /**
     * Network usage info of a device.
     */
    class Info : Serializable {
        var timeStamp: Int = 0

        var activeInterface: String = ""

        var deviceId: String = ""

        var serialNo: String = ""

        var trafficData: List<TrafficData> = ArrayList()

        /**
         * Data usage per WAN interface at a given time.
         */
        class TrafficData : Serializable {

            var WAN1: Int = 0

            // WAN2 is nullable while WAN1 defaults to 0, so a missing second interface can be told
            // apart from zero usage.
            var WAN2: Int? = null

            var time: String = ""

        }

    }

}
