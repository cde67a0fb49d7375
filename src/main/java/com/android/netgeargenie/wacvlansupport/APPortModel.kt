/*
 * Holds one AP port's VLAN state and selection flags. Equality and hashing use only the device id
 * and the port id, so collections treat two instances for the same port as one.
 */
package com.android.netgeargenie.wacvlansupport

import java.io.Serializable

class APPortModel : Serializable {
    var portId: String? = ""
    var strPortState: String = "excluded"
    var strVlanId: String = ""
    var strDeviceID: String? = ""
    var portStatus = 0
    var isAlreadyTagged = false
    var portType: String? = null
    var isEnable = false
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is APPortModel) {
            return false
        }

        val apPortModel: APPortModel = other
        // A null id on this side makes it unequal even to itself.
        return if (portId != null && strDeviceID != null) {
            strDeviceID == apPortModel.strDeviceID && portId == apPortModel.portId
        }else {
            false
        }
    }

    override fun hashCode(): Int {
        return 31 * (strDeviceID?.hashCode() ?: 0) + (portId?.hashCode() ?: 0)
    }
}
