/*
 * Holds a device model's descriptive fields and its nested port capability. Gson can fill it, and
 * it is Serializable, so it can be passed as a whole. Identity rests on the model string alone:
 * equals and hashCode both read only that field, so hash-based collections treat instances with
 * the same model as one.
 */
package com.android.netgeargenie.br.commonclasses

import com.android.netgeargenie.models.PortsInRowModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BrModelInfo : Serializable {
    var deviceType: String = ""
    var model: String = ""
    var modelName: String = ""
    var managedMode: String = ""
    var family: String = ""
    var icon: String = ""
    var minFirmwareVersion: String = ""
    /**
     * Gson fills this from either the brCapability or the prCapability JSON key, whichever the
     * payload carries.
     */
    @SerializedName(value = "brCapability", alternate = ["prCapability"])
    var brCapability: BrCapability? = null

    class BrCapability : Serializable {

        var partNumber: String = ""
        var numberOfWanPorts: String = ""
        var numberOfLanPorts: String = ""
        var numberOfLanWanPorts: String = ""
        var wanPortsRowCount: String = ""
        var wanPortsInRow: List<PortsInRowModel> = ArrayList()
        var lanPortsRowCount: String = ""
        var lanPortsInRow: List<PortsInRowModel> = ArrayList()
        var wanlanPortsRowCount: String = ""
        var wanlanPortsInRow: List<PortsInRowModel> = ArrayList()
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && BrModelInfo::class.java == other.javaClass) {
            val otherData = other as BrModelInfo
            return model == otherData.model
        }
        return false
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }
}
