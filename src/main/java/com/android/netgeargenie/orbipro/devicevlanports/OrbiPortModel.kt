/*
 * Holds the state of one port on one device: its VLAN membership state, selection and enable
 * flags, type and status. The model can be serialized, and equality identifies a port only by its
 * device ID and port ID.
 */
package com.android.netgeargenie.orbipro.devicevlanports

import java.io.Serializable

class OrbiPortModel: Serializable {
    var strDeviceID: String? = ""
    var portId: String? = ""
    var strPortState = "excluded"
    var isSelected: Boolean = false
    var isEnable : Boolean = false
    var portType: String? = null
    var portStatus : Int = 0
    var strVlanId: String = ""
    var isAlreadyTagged: Boolean = false

    /**
     * The other fields are ignored. A port with a null ID or device ID is never equal to anything,
     * not even itself.
     */
    override fun equals(other: Any?): Boolean {

        if (other == null) {
            return false
        }

        if (other !is OrbiPortModel) {
            return false
        }

        val otherClientModel = other as OrbiPortModel?

        return (portId != null && strDeviceID != null && strDeviceID == otherClientModel!!.strDeviceID && portId == otherClientModel.portId)
    }

    /**
     * Every instance gets the same hash, which stays consistent with equals but puts every model
     * into the same hash bucket.
     */
    override fun hashCode(): Int {
        return OrbiPortModel::class.java.hashCode()
    }
}
