/*
 * Gson-mapped response for a device onboarding query, with status and error fields at the top
 * level and the onboarding flags nested under "data". Both classes are Serializable, so instances
 * can be passed through Java serialization.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeviceOnboardingResponseModel(

    @Expose
    @SerializedName("status_code")
    var statusCode: Int,
    @Expose
    @SerializedName("reason_phrase")
    var reasonPhrase: String,
    @Expose
    @SerializedName("error_code")
    var errorCode: Int,
    @Expose
    @SerializedName("error_message")
    var errorMessage: String,
    @Expose
    @SerializedName("data")
    var data: Status
) : Serializable {
    /**
     * Nested payload of "data", holding the Insight mode and Insight onboarding flags.
     */
    data class Status(

        @Expose
        @SerializedName("insight_mode")
        var insightMode: Boolean,
        @Expose
        @SerializedName("insight_onboard")
        var insightOnboard: Boolean
    ) : Serializable
}
