/*
 * Holds a Serializable reply with a ResponseModel and a list of DetailsBean entries, each
 * reporting a status flag, result code and message with a groupId and groupName.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class AddAirBridgeGroupResponse : Serializable {
    var response: ResponseModel? = null
    var details: List<DetailsBean> = ArrayList()

    class DetailsBean : Serializable {
        var status: Boolean = false
        var resultCode: Int = 0
        var message: String = ""
        var groupId: String = ""
        var responseCode: String = ""
        var groupName: String = ""
    }
}
