/*
 * Holds a switch's IP settings and serves as the reply type for both the fetch and the save. Text
 * fields start empty, and dnsServer starts as an empty list.
 */
package com.android.netgeargenie.ipsettings

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class SwIpSettingsModel : Serializable {
    var deviceIpSettings: DeviceIpSettings? = null

    class DeviceIpSettings : Serializable {
        var protocolMode: String = ""

        var ipAddress: String = ""

        var subnetMask: String = ""

        var defaultGateway: String = ""

        /**
         * Stays an empty list when the reply lists no DNS servers.
         */
        var dnsServer: List<String> = arrayListOf()

        var mgmtVlanId: String = ""
    }

    var response: ResponseModel? = null
}
