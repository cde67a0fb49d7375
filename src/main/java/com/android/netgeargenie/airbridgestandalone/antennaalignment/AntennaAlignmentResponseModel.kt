/*
 * Gson maps the antenna alignment reply onto these classes: a status and error envelope whose data
 * holds a list of per-link readings. All three classes implement Serializable, so a whole reply
 * can be written with Java serialization.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AntennaAlignmentResponseModel(
        @SerializedName("status_code")
        @Expose
        var statusCode : Int,


        @SerializedName("reason_phrase")
        @Expose
    var reasonPhrase : String,


        @SerializedName("error_code")
        @Expose
    var errorCode : Int,


        @SerializedName("error_message")
        @Expose
    var errorMessage : String,


        @SerializedName("data")
        @Expose
    var data:ConnectionList
):Serializable {
    /**
     * Holds the entries of the reply's "connection_list" array, one per listed link.
     */
    data class ConnectionList(
        @SerializedName("connection_list")
        @Expose
        var connectionList: List<ConnectionListBean>
    ):Serializable {
        /**
         * Rates, signal strength and byte counts are kept as the JSON strings, not parsed into
         * numbers.
         */
        data class ConnectionListBean(
            @SerializedName("mac_addr")
            @Expose
            var macAddr: String,


            @SerializedName("tx_rate")
            @Expose
            var txRate: String,


            @SerializedName("rx_rate")
            @Expose
            var rxRate: String,


            @SerializedName("signal_strength")
            @Expose
            var signalStrength: String,


            @SerializedName("tx_bytes")
            @Expose
            var txBytes: String,


            @SerializedName("rx_bytes")
            @Expose
            var rxBytes: String
        ):Serializable
    }
}
