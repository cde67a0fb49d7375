/*
 * A serializable holder of per-port values, all mutable and given defaults. Its identity for
 * equality and hashing is only the pair of strDeviceID and portId, so two instances with the same
 * pair are equal even when their other fields differ.
 */
package com.android.netgeargenie.br

import java.io.Serializable

class BrPortModel : Serializable{
    var strDeviceID = ""
    var isAlreadyTagged = false
    var portStatus : Int = 0
    var portId = ""
    var portType = ""
    /**
     * Starts as "excluded" until set, while every other string field starts empty.
     */
    var strPortState = "excluded"
    var strVlanId = ""
    var linkSpeed = ""
    var vlans : List<Int> = ArrayList<Int>()
    var TxByte = 0
    var RxByte = 0
    var TxByteSpeed = 0
    var RxByteSpeed = 0
    var TxCollision= 0
    var lldpEnabled : Int = 0
    var ipAddr = ""
    var isEnable = false
    var configSpeed = ""
    var vlanTagging : Int= 0
    var pvid : Int= 0
    var isSelected = false
    var isPoePort = false
    var isPortDisabled = false
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        val otherPort = other as BrPortModel
        return if (portId != null && strDeviceID != null && (strDeviceID == otherPort.strDeviceID) && portId == otherPort.portId) {
            true
        } else false
    }

    /**
     * Hashes the same two fields that equals compares, as 31 * hash(strDeviceID) + hash(portId),
     * so ports that are equal always share a hash.
     */
    override fun hashCode(): Int {
        return 31 * strDeviceID.hashCode() + portId.hashCode()
    }
}
