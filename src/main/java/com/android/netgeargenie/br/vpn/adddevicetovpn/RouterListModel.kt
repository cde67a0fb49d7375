/*
 * Lists networks, each with its devices and their VPN group participation status, for choosing
 * which devices to add to a VPN. Each device also carries its own network name and ID, so a
 * selected device can be handled apart from its network entry.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class RouterListModel : Serializable {

    var response: ResponseModel? = null

    var networkDevices: List<NetworkDevicesModel?> = ArrayList()

    class NetworkDevicesModel : Serializable {
        var networkName: String = ""

        var networkId: String = ""

        var devices: List<DevicesModel?> = ArrayList()

        class DevicesModel : Serializable {
            var deviceId: String = ""

            var deviceName: String = ""

            var serialNo: String = ""

            var vpnGroupParticipationStatus: String = ""

            var networkName: String = ""

            var networkId: String = ""

            // Defaults to false and is not part of the payload's device fields, so it can hold a
            // device's selection state in the list.
            var isChildSelected = false
        }
    }
}
