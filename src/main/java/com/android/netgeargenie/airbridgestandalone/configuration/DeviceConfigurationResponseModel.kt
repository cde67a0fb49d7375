/*
 * Describes an AirBridge device's configuration reply as Gson-mapped Kotlin data classes. An outer
 * status and error envelope holds a "data" object with the radio settings, and that object nests
 * an "enjet" object with two role objects. Gson fills each property from the JSON key named in
 * @SerializedName, so a property can be renamed freely but changing the string changes the wire
 * format. Every class implements Serializable because Java serialization of the outer object also
 * writes each nested object.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceConfigurationResponseModel (
    @Expose @SerializedName("status_code")
    var statusCode: Int,

    @Expose @SerializedName("reason_phrase")
    var reasonPhrase: String,

    @Expose @SerializedName("error_code")
    var errorCode: Int,

    @Expose @SerializedName("error_message")
    var errorMessage: String,

    @Expose @SerializedName("data")
    var data: AirBridgeDeviceConfigurationModel

): Serializable{
    /**
     * apTimeSlot and priority here are read from keys of the "data" object. The same key names
     * inside "enjet" fill only the nested role classes, so the two copies can hold different
     * values.
     */
    data class AirBridgeDeviceConfigurationModel constructor(
        @Expose
        @SerializedName("green_mode")
        var greenMode: Boolean,

        @Expose
        @SerializedName("country")
        var country: String,

        @Expose
        @SerializedName("cur_channel")
        var curChannel: Int,

        @Expose
        @SerializedName("opmode")
        var opmode: String,

        @Expose
        @SerializedName("enjet_enable")
        var enjetEnable: Boolean,

        @Expose
        @SerializedName("tx_power")
        var txPower: Int,

        @Expose
        @SerializedName("distance")
        var distance: Int,

        @Expose
        @SerializedName("channel")
        var channel: Int,

        @Expose
        @SerializedName("ht_mode")
        var htMode: String,

        @Expose
        @SerializedName("client_limit")
        var clientLimit: Int,

        @Expose
        @SerializedName("min_bitrate")
        var minBitrate: Int,

        @Expose
        @SerializedName("ap_time_slot")
        var apTimeSlot: Int,

        @Expose
        @SerializedName("priority")
        var priority: String,

        @Expose
        @SerializedName("cur_ht_mode")
        var curHtMode: String,

        @Expose
        @SerializedName("enable")
        var enable: Boolean,

        @Expose
        @SerializedName("passphrase")
        var passphrase: String,

        @Expose
        @SerializedName("enjet")
        var enjet: Enjet
    ): Serializable{

        /**
         * Gson matches AP_role and Station_role case-sensitively, with their capitals, unlike the
         * lowercase role key beside them.
         */
        data class Enjet constructor(
            @Expose @SerializedName("AP_role")
            var apRole: ApRole,

            @Expose @SerializedName("role")
            var role: String,

            @Expose @SerializedName("Station_role")
            var stationRole: StationRole
        ): Serializable{
            /**
             * Holds the ap_time_slot value found under AP_role, which is separate from the
             * top-level apTimeSlot.
             */
            data class ApRole constructor(

                @Expose @SerializedName("ap_time_slot")
                var apTimeSlot: Int
                ): Serializable{}

            /**
             * Holds the priority value found under Station_role, which is separate from the
             * top-level priority.
             */
            data class StationRole constructor(
                @Expose @SerializedName("priority")
                 var priority: String): Serializable{}
        }
    }

}
