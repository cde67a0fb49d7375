/*
 * Gson model of the SSID details reply. It holds status fields at the top level and the SSID
 * settings under "data", each bound to its JSON key by @SerializedName. Being Serializable,
 * instances can be put into a Bundle or Intent.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SsidDetailsResponse(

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
		var data: SsidInfo

) : Serializable {

	/**
	 * Gson fills these fields by reflection, so a key missing from the JSON leaves a String null
	 * and a Boolean false despite the non-null types.
	 */
	data class SsidInfo(
			@SerializedName("enable")
			@Expose
			var enable: Boolean,
			@SerializedName("ssid_name")
			@Expose
			var ssidName: String,
			@SerializedName("passphrase")
			@Expose
			var passphrase: String,
			@SerializedName("livetime")
			@Expose
			var livetime: Boolean
	) : Serializable
}
