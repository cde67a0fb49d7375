/*
 * Gson-mapped response holding a status code, reason phrase, error code, error message and a data
 * map with untyped values; it is Serializable so it can be passed through Java serialization.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateSSIDPasswordResponseModel(
        @Expose
        @SerializedName("status_code")
        var statusCode:Int,
        @Expose
        @SerializedName("reason_phrase")
        var reasonPhrase:String,
        @Expose
        @SerializedName("error_code")
        var errorCode:Int,
        @Expose
        @SerializedName("error_message")
        var errorMessage:String,
        @Expose
        @SerializedName("data")
        var data:Map<String, Any>
):Serializable
