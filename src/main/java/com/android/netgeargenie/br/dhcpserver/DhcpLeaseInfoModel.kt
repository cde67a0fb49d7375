/*
 * Holds DHCP lease data as Serializable beans, with leased devices grouped under each VLAN's lease
 * entry. The snake_case property names are kept as they stand.
 */
package com.android.netgeargenie.br.dhcpserver

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class DhcpLeaseInfoModel : Serializable {
    var response: ResponseModel? = null
    var details: Details? = null

    class Details : Serializable {
        var dhcpLeases: List<DhcpLease> = ArrayList()

        class DhcpLease : Serializable {
            var vlanID = 0
            var devices: List<Device> = ArrayList()

            class Device : Serializable {
                var device_name: String = ""
                var type: String = ""
                var port: String = ""
                var ip: String = ""
                var mac_addr: String = ""
                // Typed as Any so it accepts whatever value type is assigned. Its default is the
                // Int zero.
                var leaseExpireTime: Any = 0
            }
        }
    }
}
