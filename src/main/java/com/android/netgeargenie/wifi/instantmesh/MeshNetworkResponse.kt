/*
 * Serializable data holders for a mesh network response, pairing a status model with device info.
 * The device info holds a root device, a support flag, and two lists of satellite-shaped entries.
 * Each nested class also implements Serializable, which Java serialization needs to write the
 * whole object tree.
 */
package com.android.netgeargenie.wifi.instantmesh

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class MeshNetworkResponse : Serializable {
    /**
     * Both top-level references start null, so readers must check them before use.
     */
    var response: ResponseModel? = null
    var deviceInfo: DeviceInfoBean? = null

    class DeviceInfoBean : Serializable {
        var rootInfo: RootInfoBean? = null
        /**
         * The support flag is kept as text rather than a Boolean, and it defaults to an empty
         * string.
         */
        var isSupported: String = ""
        /**
         * Both lists default to an empty list, so callers can iterate them without a null check.
         */
        var satelliteDetails: List<SatelliteDetailsBean> = ArrayList()
        /**
         * Other root devices reuse the satellite element type rather than RootInfoBean.
         */
        var otherRootDevices: List<SatelliteDetailsBean> = ArrayList()

        /**
         * Unlike RootInfoBean, this type has link state, preferred band and current channel
         * fields, and it has no mesh mode.
         */
        class SatelliteDetailsBean : Serializable {
            var deviceType: String = ""
            var linkState: String = ""
            var rssi: String = ""
            var totalConnectedClients: String = ""
            var prefferedBand: String = ""
            var meshHealth: String = ""
            var name: String = ""
            var health: String = ""
            var model: String = ""
            var band: String = ""
            var currentChannels: String = ""
            var serialNo: String = ""
            var deviceId: String = ""
            var deviceStatus: String = ""
            var wlan0Channel: String = ""

            var wlan1Channel: String = ""

            var wlan2SixChannel: String = ""
            var wlan2Channel: String = ""
        }

        /**
         * This type shares most fields with SatelliteDetailsBean but adds meshMode.
         */
        class RootInfoBean : Serializable {
            var deviceType: String = ""
            var meshMode: String = ""
            var rssi: String = ""
            var totalConnectedClients: String = ""
            var meshHealth: String = ""
            var name: String = ""
            var health: String = ""
            var model: String = ""
            var band: String = ""
            var serialNo: String = ""
            var deviceId: String = ""
            var deviceStatus: String = ""
            var wlan0Channel: String = ""

            var wlan1Channel: String = ""

            var wlan2SixChannel: String = ""
            var wlan2Channel: String = ""
        }
    }
}
