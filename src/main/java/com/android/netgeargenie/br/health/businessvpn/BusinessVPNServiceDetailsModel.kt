/*
 * Serializable holders for VPN service details. The outer model pairs a response with a details
 * object. Its device list gives each device's name, organisation, network, DHCP server limit and
 * firmware support flag, plus optional cloud group info.
 */
package com.android.netgeargenie.br.health.businessvpn

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class BusinessVPNServiceDetailsModel: Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean: Serializable {

        var deviceInfo: List<DeviceInfoBean> = ArrayList()

        class DeviceInfoBean: Serializable {

            // Stays null unless it is set, so callers must null-check it before reading the group
            // name or creation time.
            var vpnCloudInfo: VpnCloudInfoBean? = null
            var deviceName: String = ""
            var dhcpServerMaxLimit: Int = 0
            var orgName: String = ""
            var networkName: String = ""
            var firmwareSupport: Boolean = false

            class VpnCloudInfoBean: Serializable {
                var groupName: String = ""
                var groupCreatedOn: Long = 0
            }
        }
    }
}
