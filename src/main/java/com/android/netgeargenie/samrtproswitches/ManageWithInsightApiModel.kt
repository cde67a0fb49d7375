/*
 * Holds a Gson-parsed reply whose info list carries one InfoBean per device, each with its own
 * responseCode, message and status.
 */
package com.android.netgeargenie.samrtproswitches

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ManageWithInsightApiModel : Serializable {

    @SerializedName("response")
    var response: ResponseModel? = null
    /**
     * Starts as an empty ArrayList, so a newly constructed model has a non-null list to iterate.
     */
    var info: MutableList<InfoBean> = ArrayList()

    class InfoBean : Serializable {
        var deviceName = ""//smart pro name
        var deviceType = ""
        var model = ""
        var responseCode = ""
        var message = ""
        var serialNo = ""//serial number
        var deviceId = ""
        var macAddress = ""
        var status = false

    }
}
