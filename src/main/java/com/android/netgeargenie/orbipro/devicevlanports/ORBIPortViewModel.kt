/*
 * Serializable holder of one device's port data: LAN and WAN port lists with each section's row
 * count and row layout as read by InflateOrbiPortStructureView, plus selection flags. Equality
 * compares deviceId alone. hashCode returns the same value for every instance, so equal objects
 * always share a hash.
 */
package com.android.netgeargenie.orbipro.devicevlanports

import com.android.netgeargenie.models.PortsInRowModel

import java.io.Serializable

class ORBIPortViewModel : Serializable {
    var deviceSerialNumber: String = ""
    var deviceName: String = ""
    val modelNumber: String = ""
    var deviceId: String = ""
    var isSelectAllEnabled = true
    var isAllPortSelected = false
    var orbiLanPortList: List<OrbiPortModel> = ArrayList()
    var orbiWanPortList: List<OrbiPortModel> = ArrayList()
    var isSelectAllRequired = false
    var lanPortsRowCount = 0
    var wanPortsRowCount = 0
    var lanPortsInRowList: List<PortsInRowModel> = ArrayList()
    var wanPortsInRowList: List<PortsInRowModel> = ArrayList()

    override fun equals(other: Any?): Boolean {
        return other is ORBIPortViewModel && deviceId == other.deviceId
    }

    override fun hashCode(): Int {
        return ORBIPortViewModel::class.java.hashCode()
    }
}
