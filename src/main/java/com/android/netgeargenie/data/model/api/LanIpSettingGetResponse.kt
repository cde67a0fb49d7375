/*
 * Models the JSON body of a LAN IP settings reply for Gson: a shared status model, an optional
 * settings object and a reservation-support flag as text. The settings hold the LAN address,
 * subnet, DHCP range, a DHCP flag as text and a list of IP-to-MAC reservations.
 */
package com.android.netgeargenie.data.model.api

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class LanIpSettingGetResponse : Serializable {
    @SerializedName("response")
    var response: ResponseModel? =
        null
    var deviceLANIPSettings: DeviceLANIPSettingsBean? = null
    var isIpResrvSupported: String =""

    class DeviceLANIPSettingsBean : Serializable {
        /**
         * Either key name fills this field, so payloads that spell it either way land in the same
         * property.
         */
        @SerializedName(value = "lanIP", alternate = ["ipAddr"])
        var lanIP: String = ""
        @SerializedName(value = "lanSubnet", alternate = ["subnetMask"])
        var lanSubnet: String =""

        @SerializedName(value = "startIP", alternate = ["startIp"])
        var startIP: String =""
        @SerializedName(value = "endIP", alternate = ["endIp"])
        var endIP: String =""
        var dhcpEnabled: String =""
        /**
         * A key missing from the payload leaves this empty list.
         */
        var ipAddrRes: List<IpAddResBean> = ArrayList()

        class IpAddResBean : Serializable {
            var ip: String = ""
            var mac: String = ""
            var deviceName: String = ""

        }
    }
}
