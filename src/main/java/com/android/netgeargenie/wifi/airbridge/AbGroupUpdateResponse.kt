/*
 * Holds a Serializable reply with a ResponseModel and a list of DetailsBean entries, each giving a
 * serial number, device id, status flag, result code and message.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class AbGroupUpdateResponse : Serializable {
    var response: ResponseModel? = null
    var details: List<DetailsBean> = ArrayList()

    class DetailsBean : Serializable {
        var serialNo: String = ""
        var status: Boolean = false
        var deviceId: String = ""
        var resultCode: Int = 0
        var message: String = ""
        var responseCode: String = ""
    }
}
