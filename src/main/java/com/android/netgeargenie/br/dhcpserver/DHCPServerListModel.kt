/*
 * Holds the DHCP server list response as Serializable beans whose property names serve as the
 * keys, with only response renamed explicitly. The top level carries a details tree, split into
 * device info and per-VLAN DHCP settings, alongside a flat dhcpServerInfo list. Both paths reuse
 * IpAddResBean for reservations.
 */
package com.android.netgeargenie.br.dhcpserver

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DHCPServerListModel : Serializable {

    @SerializedName("response")
    var response: ResponseModel? = null
    var isIpResrvSupported: String = ""
    var details: DetailsBean? = null
    /**
     * Every class here has a no-arg constructor, so fields missing from the input keep these
     * defaults, and an empty list means no entries.
     */
    var dhcpServerInfo: List<DhcpServerInfoBean> = ArrayList()

    class DetailsBean : Serializable {
        var isIpResrvSupported: String = ""
        var deviceInfo: DeviceInfoBean? = null
        var dhcpDetails: List<DhcpDetailsBean> = ArrayList()

        class DeviceInfoBean : Serializable {
            var deviceId: String = ""
            var dhcpServerMaxLimit: Int = 0
            var deviceName: String = ""
            var serialNo: String = ""
            var deviceModelFamily: String = ""
            var isFirmwareSupport: Boolean = false
        }

        class DhcpDetailsBean : Serializable {
            var vlanId: Int = 0
            var lanIP: String = ""
            var lanSubnet: String = ""
            var startIP: String = ""
            var endIP: String = ""
            /**
             * The enabled flags are kept as text rather than booleans, so callers compare strings.
             */
            var lanEnabled: String = ""
            var lanId: String = ""
            var dhcpEnabled: String = ""
            var ipAddrRes: List<IpAddResBean> = ArrayList()
        }

        class IpAddResBean : Serializable {
            var ip: String = ""
            var mac: String = ""
            var deviceName: String = ""
        }
    }

    class DhcpServerInfoBean : Serializable {
        var ipAddrRes: List<DetailsBean.IpAddResBean> = ArrayList()
        var name: String = ""
        var dhcpEnabled: String = ""
        var startIP: String = ""
        var endIP: String = ""
        var lanIP: String = ""
        var lanEnabled: String = ""
        var description: String = ""
        var lanSubnet: String = ""
        /**
         * lanId and vlanId are Int here, while lanId in DhcpDetailsBean and oldVlanId are Strings,
         * so copying values between the beans needs conversion.
         */
        var lanId: Int = 0
        var vlanId: Int = 0
        var oldVlanId: String = ""
        var dnsAddr: List<String> = ArrayList()
        var dnsType: String = ""
        var leaseTime: Int = 86400
    }
}
