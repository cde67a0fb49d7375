/*
 * Holds a Serializable reply whose details wrap a list of samples, each with integer tx, rx and
 * timeStamp values, alongside a ResponseModel.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class ABTrafficResponse : Serializable {
    /**
     * Unlike the list fields in these models, this defaults to null, so readers must check it
     * before reaching trafficData.
     */
    var details: DetailsBean? = null
    var response: ResponseModel? = null

    class DetailsBean : Serializable {
        var trafficData: List<TrafficDataBean> = ArrayList()

        class TrafficDataBean : Serializable {
            var tx: Int = 0
            var rx: Int = 0
            var timeStamp: Int = 0
        }
    }
}
