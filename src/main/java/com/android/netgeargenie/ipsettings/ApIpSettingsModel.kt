/*
 * Holds an access point's IP settings as read from the server, plus the server's status in
 * response. Every text field starts as an empty string, and both classes are Serializable.
 */
package com.android.netgeargenie.ipsettings

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class ApIpSettingsModel : Serializable {
    var ipSetting: IpSetting? = null

    class IpSetting : Serializable {
        var dhcpClientStatus: String = ""

        var ipAddress: String = ""

        var ipSubnetMask: String = ""

        var defaultGateway: String = ""

        var primaryDnsServerAddress: String = ""

        var secondaryDnsServerAddress: String = ""
    }

    var response: ResponseModel? = null
}
