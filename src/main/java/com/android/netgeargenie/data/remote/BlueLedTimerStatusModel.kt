/*
 * Models a parsed blue LED timer status reply for Gson. It holds the shared response model and the
 * details, which carry the LED state as text and the time left as a Long.
 */
package com.android.netgeargenie.data.remote

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BlueLedTimerStatusModel(        @SerializedName("response")
        var response: ResponseModel,
                                           @SerializedName("details")
        var details: Details) : Serializable {

    data class Details(
            @Expose
            @SerializedName("ledStatus")
            var ledStatus: String,

            @Expose
            @SerializedName("remainingTime")
            var remainingTime: Long) : Serializable
}
