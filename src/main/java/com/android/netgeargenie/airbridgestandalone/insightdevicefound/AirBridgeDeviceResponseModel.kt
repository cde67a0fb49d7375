/*
 * Gson models for an AirBridge device response: status, reason and error fields, plus a data block
 * with the serial number, MAC address and device name. @SerializedName maps the snake_case JSON
 * keys to the properties. @Expose marks them for a Gson instance that skips unannotated fields.
 * Gson fills fields by reflection, so a missing key can leave a non-null-typed property null.
 * Every nested class is Serializable as well, so the whole object can be put into an Intent or
 * Bundle.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AirBridgeDeviceResponseModel(
    @Expose @SerializedName("status_code") var statusCode: Int,
    @Expose @SerializedName("reason_phrase") var reasonPhrase: String,
    @Expose @SerializedName("error_code") var errorCode: Int,
    @Expose @SerializedName("error_message") var errorMessage: String,
    @Expose @SerializedName("data") var data: AirBridgeDeviceDetailModel
) : Serializable {

    data class AirBridgeDeviceDetailModel(
        @Expose @SerializedName("serial_number") var serialNumber: String,
        @Expose @SerializedName("sys_cfg") var sysCfg: DeviceSysConfig,
        @Expose @SerializedName("mac_address") var macAddress: String
    ) : Serializable {
        data class DeviceSysConfig(
            @Expose @SerializedName("device_name") var deviceName: String
        ) : Serializable
    }

}
