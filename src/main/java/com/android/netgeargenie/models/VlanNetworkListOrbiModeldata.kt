/*
 * Serializable model of one device's VLAN list, with nullable details and response; details pairs
 * the device's info with its VLAN entries.
 */
package com.android.netgeargenie.models

import java.io.Serializable

class VlanNetworkListOrbiModeldata : Serializable {
    /**
     * Both properties start null until assigned, so readers must null-check them before use.
     */
    var details: Details? = null
    var response: ResponseModel? = null

    data class Details(
        val deviceInfo: DeviceInfo,
        val vlanDetails: List<VlanDetail>
    ) : Serializable

    data class DeviceInfo(
        val deviceId: String,
        val deviceModelFamily: String,
        val deviceName: String,
        val serialNo: String,
        val dhcpServerMaxLimit: Int,
        val isIpResrvSupported: String
    ) : Serializable

    data class VlanDetail(
        val vlanId: String,
        val vlanName: String,
        val vlanNwDesc: String,
        val vlanNwName: String
    ) : Serializable
}
