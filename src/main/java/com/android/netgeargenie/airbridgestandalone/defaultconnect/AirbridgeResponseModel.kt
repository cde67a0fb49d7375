/*
 * Gson model of an Airbridge API reply, holding the status and reason fields, an error code and
 * message, and a DefaultConnectResponseModel payload under the data key.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable lets an instance travel in an Intent extra or a Bundle.
 */
data class AirbridgeResponseModel(
    @SerializedName("status_code")
    @Expose
    var statusCode: Int,

    @SerializedName("reason_phrase")
    @Expose
    var reasonPhrase: String,

    @SerializedName("error_code")
    @Expose
    var errorCode: Int,

    @SerializedName("error_message")
    @Expose
    var errorMessage: String,

    @SerializedName("data")
    @Expose
    var data: DefaultConnectResponseModel
):Serializable {
}
