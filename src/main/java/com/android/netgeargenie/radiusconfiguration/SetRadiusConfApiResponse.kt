/*
 * Holds a Serializable reply with a ResponseModel and a list of InfoBean entries, each giving a
 * serial number, model, device id, name, status flag, message and response code.
 */
package com.android.netgeargenie.radiusconfiguration

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class SetRadiusConfApiResponse : Serializable {
    var response: ResponseModel? = null
    var info: List<InfoBean> = ArrayList()

    class InfoBean : Serializable {
        var serialNo: String = ""
        var status: Boolean = false
        var model: String = ""
        var deviceId: String = ""
        var message: String = ""
        var responseCode: String = ""
        var name: String = ""
    }
}
