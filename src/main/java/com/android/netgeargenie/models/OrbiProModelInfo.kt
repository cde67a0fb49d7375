/*
 * Describes one product model: identifiers, icon, SSID count, family, device type and an optional
 * capability block with port counts and row layouts. Identity rests on model alone, so collections
 * treat entries sharing a model as duplicates.
 */
package com.android.netgeargenie.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrbiProModelInfo : Serializable {
    var model: String? = null

    var modelName: String? = null

    var icon: String? = null

    var ssidCount = 0

    var family: String? = null

    var deviceType: String? = null

    var orbiCapability: OrbiCapabilityBean? = null

    // Two instances are equal when they describe the same model
    override fun equals(other: Any?): Boolean {
        // Two instances whose model is null also compare equal.
        return other != null && other is OrbiProModelInfo && model == other.model
    }

    override fun hashCode(): Int {
        // Every instance returns the same value, which stays consistent with equals even though
        // model is mutable or null.
        return OrbiProModelInfo::class.java.hashCode()
    }

    class OrbiCapabilityBean : Serializable {
        @Expose
        @SerializedName("numberOfLanPorts")
        var numberOfLanPorts: String? = null
            private set

        @Expose
        @SerializedName("numberOfWanPorts")
        var numberOfWanPorts: String? = null
            private set

        @Expose
        @SerializedName("lanPortsRowCount")
        var lanPortsRowCount: String? = null
            private set

        @Expose
        @SerializedName("lanPortsInRow")
        var lanPortsInRow: List<PortsInRowModel>? = null
            private set

        @Expose
        @SerializedName("wanPortsRowCount")
        var wanPortsRowCount: String? = null
            private set

        @Expose
        @SerializedName("wanPortsInRow")
        var wanPortsInRow: List<PortsInRowModel>? = null
            private set
    }
}
