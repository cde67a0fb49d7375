/*
 * Holds traffic history grouped by device: a response status and current timestamp, then for each
 * device its serial, name and a series of transmit and receive byte totals, each tied to a
 * timestamp.
 */
package com.android.netgeargenie.br.health

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class HealthBrTrafficNetworkModel : Serializable {
    var response: ResponseModel? = null

    var currentTimeStamp = 0

    /**
     * Starts as an empty list, and its entries are typed nullable, so readers must skip null
     * elements.
     */
    var info: List<InfoBean?> = ArrayList()

    class InfoBean : Serializable {
        var serialNo: String = ""

        var deviceName: String = ""

        var trafficData: List<TrafficDataBean?> = ArrayList()

        class TrafficDataBean : Serializable {
            var timestamp = 0L

            var totalTx = 0L

            var totalRx = 0L
        }
    }
}
