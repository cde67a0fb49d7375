/*
 * Serializable snapshot of one device's LAN, WAN and combined WAN/LAN ports, their row groupings,
 * VLAN list and display flags. Identity is reduced to deviceId, so two instances with the same id
 * are equal and hash alike whatever their other fields hold.
 */
package com.android.netgeargenie.br

import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.models.PortsInRowModel
import java.io.Serializable

class BRPortViewModel : Serializable {
    var lanPortsRowCount: Int = 0

    var wanPortsRowCount: Int = 0
    var wanLanPortsRowCount: Int = 0

    var wanMode: String = ""
    var deviceName: String = ""
    var deviceSerialNumber: String = ""
    var modelNumber: String = ""
    var macAddr: String = ""
    var deviceId: String = ""
    var lanPortList: List<BrPortModel> = ArrayList()
    var wanPortList: List<BrPortModel> = ArrayList()
    var wanLanPortList: List<BrPortModel> = ArrayList()
    var lanPortsInRowList: List<PortsInRowModel> = ArrayList()
    var wanPortsInRowList: List<PortsInRowModel> = ArrayList()
    var isSelectAllRequired: Boolean = false
    var isAllPortSelected: Boolean = false
    var isSelectAllEnabled: Boolean = true
    var deviceType: String = ""
    var isBr1000: Boolean = false
    var isOrbiSatellite: Boolean = false
    var deviceManagement: Int = 0
    var wanLanPortsInRowList: List<PortsInRowModel> = ArrayList()
    var isLimitExceed: Boolean = false
    var vlanList: List<GetDeviceListModel.Vlan> = ArrayList()
    var interVlanRoutingStatus: Int = 0
    var is32VlanSupp: String = ""

    /**
     * The classes must match exactly through javaClass, so a subclass instance never equals a base
     * instance even when the deviceId is the same.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && javaClass == other.javaClass) {
            deviceId == (other as BRPortViewModel).deviceId
        } else false
    }

    /**
     * Agrees with equals. Because deviceId is a var, changing it after the object sits in a hash
     * set or map leaves the object filed under its old hash.
     */
    override fun hashCode() = deviceId.hashCode()

}
