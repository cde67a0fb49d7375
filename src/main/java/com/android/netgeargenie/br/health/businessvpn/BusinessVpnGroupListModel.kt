/*
 * Serializable holders for a list of VPN groups. Each group has a cloud id, name, SSID, router and
 * client counts, status and health.
 */
package com.android.netgeargenie.br.health.businessvpn

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class BusinessVpnGroupListModel : Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var vpnGroups: List<VpnGroupsBean> = ArrayList()

        class VpnGroupsBean : Serializable {
            var vpnCloudId: String = ""
            var name: String = ""
            var ssid: String = ""
            // Counts, status and health are strings that default to "0", so unset fields read as
            // zero. They must be parsed before any arithmetic.
            var officeRouter: String = "0"
            var countRemoteRoutersInGroup: String = "0"
            var connectedClients: String = "0"
            var connectedRouter: String = "0"
            var vpnStatus: String = "0"
            var vpnGroupHealth: String = "0"
        }
    }
}
