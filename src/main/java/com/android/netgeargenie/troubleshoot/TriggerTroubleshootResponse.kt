/*
 * Holds a Serializable reply with a ResponseModel and a list of InfoBean entries, each pairing a
 * serial number with a status flag, numeric result code and message.
 */
package com.android.netgeargenie.troubleshoot

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class TriggerTroubleshootResponse : Serializable {
    var response: ResponseModel? = null
    var info: List<InfoBean> = ArrayList()

    class InfoBean : Serializable {
        var serialNo: String = ""
        var resultCode: Int = 0
        var status: Boolean = false
        var message: String = ""
        var responseCode: String = ""
    }
}
