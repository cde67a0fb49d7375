/*
 * Describes one AP row shown by APPortMembersListAdapter: its name, ids, Select All flags and LAN
 * ports. Equality and hashing use deviceId alone, so an instance rebuilt with different ports or
 * flags still equals the earlier one in list or set lookups.
 */
package com.android.netgeargenie.wacvlansupport

import com.android.netgeargenie.models.PortsInRowModel

import java.io.Serializable

class APPortViewModel : Serializable {
    var deviceName: String = ""
    var deviceSerialNumber: String = ""
    var modelNumber: String = ""
    var deviceId: String = ""
    var isSelectAllRequired: Boolean = false
    var isSelectAllEnabled: Boolean = true
    var isAllPortSelected: Boolean = false
    var maxVlanReached: Boolean = false
    var lanPortsRowCount = 0
    var lanPortList: List<APPortModel> = ArrayList()
    var lanPortsInRowList: List<PortsInRowModel> = ArrayList()
    var deviceModel = ""

    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else other is APPortViewModel && deviceId == other.deviceId
    }

    override fun hashCode(): Int {
        return deviceId.hashCode()
    }
}
