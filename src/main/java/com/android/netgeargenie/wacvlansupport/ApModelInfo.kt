/*
 * Holds an access point model's descriptive fields and its LAN port layout capability, all
 * serializable. Two instances are equal whenever their `model` values match, and every instance
 * returns the same hash code, so hash-based collections stay consistent with equals.
 */
package com.android.netgeargenie.wacvlansupport

import com.android.netgeargenie.models.PortsInRowModel

import java.io.Serializable

class ApModelInfo : Serializable {

    var model: String? = null
    var modelName: String? = null
    var icon: String? = null
    var createdAt: Int = 0
    var modifiedAt: Int = 0
    var family: String? = null
    var deviceType: String? = null
    var apCapability: ApCapabilityBean? = null

    class ApCapabilityBean : Serializable {
        var numberOfLanPorts: String? = null
        var lanPortsRowCount: String? = null
        var lanPortsInRow: List<PortsInRowModel>? = null
        var taggedPorts: List<String>? = null
    }

    override fun equals(other: Any?): Boolean {
        // Only `model` takes part in equality, so two entries with different names or capabilities
        // but the same model are treated as duplicates.
        return other != null && other is ApModelInfo && model == other.model
    }

    override fun hashCode(): Int {
        return ApModelInfo::class.java.hashCode()
    }

}
