/*
 * Holds the result of fetching one group as a tree of mutable, Serializable beans: a response
 * model plus a details bean that nests SSID settings, radio settings and a device list. No logic
 * runs here, since readers fill and read fields directly, and unset text fields stay empty rather
 * than null.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class GetSingleABGroupResponse : Serializable {
    /**
     * Both top-level parts start null, so callers must null-check them before reading details.
     */
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var ssidInfo: SsidInfoBean? = null
        var wifiRadio5G: WifiRadio5GBean? = null
        var groupId: String = ""
        var orgId: String = ""
        var accountId: String = ""
        var grpName: String = ""
        var wirelessRegion: String = ""
        var masterName: String = ""
        var stationCount: String = ""
        var onlineStationCount: String = ""
        var groupStatus: String = ""
        var groupRx: String = ""
        var groupTx: String = ""
        /**
         * Defaults to an empty list, never null, so iteration needs no check; each entry is one
         * device's record.
         */
        var deviceList: List<DeviceListBean> = ArrayList()

        class SsidInfoBean : Serializable {
            var ssid: String = ""
            var password: String = ""
            var securityKey: String = ""
        }

        class WifiRadio5GBean : Serializable {
            /**
             * The only numeric field in this tree; it reads 0 when unset, while every other scalar
             * is a string and reads empty.
             */
            var channel: Int = 0
            var channelWidth: String = ""
            var airBridgeMode: String = ""
            var greenMode: String = ""
        }

        class DeviceListBean : Serializable {
            var deviceId: String = ""
            var isMaster: String = ""
            var deviceName: String = ""
            var latitude: String = ""
            var longitute: String = ""
            var locationName: String = ""
            var lanIpAddress: String = ""
            var macAddress: String = ""
            var tx: String = ""
            var rx: String = ""
            var uptime: String = ""
            var signalStrength: String = ""
            var macAddress5G: String = ""
            var health: String = ""
            var model: String = ""
            var serialNo: String = ""
            var strengthValue: String = ""
        }
    }
}
