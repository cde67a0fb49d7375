/*
 * Holds a device's WAN IP settings: a response model plus Details, which has a dual-WAN flag and a
 * list of DeviceIpSetting entries, each keyed by wanIdx. Each entry holds addressing, VLAN
 * tagging, DNS, MTU and MAC values, with optional DHCP-option and PPPoE sub-objects. Every nested
 * type implements Serializable, so it can be serialized together with the outer object.
 */
package com.android.netgeargenie.pr.prwanipsettings

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

/**
 * PR WAN IP Settings API Response data structures
 */
class PrWanIpApiResponse : Serializable {
    var response: ResponseModel? = null
    var details: Details? = null

    class Details : Serializable {
        var dualWanFlag: Boolean = false
        var deviceIpSettings: List<DeviceIpSetting> = ArrayList()

        class DeviceIpSetting : Serializable {
            // Defaults to 0 like the other Int fields, so an unset value cannot be told apart from
            // an explicit 0.
            var wanIdx: Int = 0
            var ipv4Type: String = ""
            var ipAddr: String = ""
            var gateway: String = ""
            var netmask: String = ""
            var vlanTagging: Int = 0
            var vlanId: Int = 0
            var dnsAddr: List<String> = ArrayList()
            var dnsType: String = ""
            var mtuType: String = ""
            var mtuSize: Int = 0
            var macAddr: String = ""
            var macType: String = ""
            var enabled: Int = 0
            // Both sub-objects stay null unless set, unlike the string and list fields, which
            // default to empty.
            var dhcpOptions: DhcpOptions? = null
            var pppoe: Pppoe? = null



            class DhcpOptions : Serializable {
                var vendorId: String = ""
                var domainName: String = ""
                var hostName: String = ""
                var clientId: String = ""
            }

            class Pppoe : Serializable {
                var pppoeIpType: String = ""
                var connectionStatus: String = ""
                var serviceName: String = ""
                var connectionMode: String = ""
                var userName: String = ""
                var password: String = ""
            }
        }
    }
}
