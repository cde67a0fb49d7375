/*
 * Gson-mapped reply to the SSID request: status and error fields at the top, and under "data" the
 * SSID name, encryption, auth type and a wireless-security block holding a WPA passphrase and auth
 * type. Every nested type is Serializable, so the whole tree can be put through Java
 * serialization.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these properties by reflection, so a key missing from the JSON can leave a
 * non-null-typed property holding null.
 */
data class AirBridgeSsidResponseModel(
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
        var data: AirBridgeSsidNameModel
) : Serializable {

        /**
         * Holds the payload of "data"; a "wpa" object appears both here and inside
         * "wireless_security", and the two are mapped separately.
         */
        data class AirBridgeSsidNameModel(
                @Expose
                @SerializedName("ssid_name")
                var ssidName: String,

                @Expose
                @SerializedName("encryption")
                var encryption: String,
                @Expose
                @SerializedName("auth_type")
                var authType: String,
                @Expose
                @SerializedName("wireless_security")
                var wirelessSecurity: WirelessSecurity,
                @Expose
                @SerializedName("wpa")
                var wpa: WirelessSecurity.WPA
        ) : Serializable {

                /**
                 * Nested security block; its own "encryption" is separate from the one on the
                 * outer model.
                 */
                data class WirelessSecurity(
                        @Expose
                        @SerializedName("encryption")
                        var encryption: String,
                        @Expose
                        @SerializedName("wpa")
                        var wpa: WPA
                ) : Serializable {
                        /**
                         * Shared WPA shape, used both at the "data" level and inside
                         * WirelessSecurity.
                         */
                        data class WPA(
                                @Expose
                                @SerializedName("passphrase")
                                var passphrase: String,
                                @Expose
                                @SerializedName("auth_type")
                                var authType: String
                        ) : Serializable
                }
        }
}
