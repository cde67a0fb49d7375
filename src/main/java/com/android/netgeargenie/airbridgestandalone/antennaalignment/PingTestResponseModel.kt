/*
 * Gson-mapped ping result reply: status, reason, error code and message, and a nested data object.
 * The PingTest screen reads only data.result. Both classes are Serializable.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class for Ping test result
 */
data class PingTestResponseModel(

	@Expose
	@field:SerializedName("status_code")
	var statusCode: Int,

	@Expose
	@field:SerializedName("reason_phrase")
	var reasonPhrase: String,

	@Expose
	@field:SerializedName("error_code")
	var errorCode: Int,

	@Expose
	@field:SerializedName("error_message")
	var errorMessage: String,

	@Expose
	@field:SerializedName("data")
	var data: Data

): Serializable {
    /**
     * result holds the ping output text, which is shown exactly as received.
     */
    data class Data(

	@Expose
    @field:SerializedName("result")
    var result: String

): Serializable
}
