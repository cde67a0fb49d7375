/*
 * Holds a Serializable reply with a ResponseModel and a list of samples, each pairing an integer
 * cpuUsage with an integer timestamp.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class ABCpuUtilizationResponse : Serializable {
    var response: ResponseModel? = null
    var details: List<DetailsBean> = ArrayList()

    class DetailsBean : Serializable {
        var cpuUsage: Int = 0
        var timestamp: Int = 0
    }
}
