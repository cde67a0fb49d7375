/*
 * Gson-mapped reply to a device password update, holding a status code and reason, an error code
 * and message, and a data payload.
 */
package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so the reply can be passed in a Bundle or Intent.
 */
data class UpdateDevicePasswordResponse  (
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
    var data: UpdateDevicePasswordModel


) : Serializable
