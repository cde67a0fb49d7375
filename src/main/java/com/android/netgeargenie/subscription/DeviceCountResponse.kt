/*
 * Holds a response status and a nested details object with a device count.
 */
package com.android.netgeargenie.subscription

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DeviceCountResponse : Serializable {
    @SerializedName("response")
    var response: ResponseModel? = null

    var details: DetailsDTO? = null

    class DetailsDTO: Serializable {

        /**
         * Stays 0 when no value is set.
         */
        var imDeviceCount = 0
    }
}
