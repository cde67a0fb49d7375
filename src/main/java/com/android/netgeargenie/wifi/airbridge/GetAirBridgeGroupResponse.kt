/*
 * Models an air bridge group reply: an optional response status plus one detail entry per group,
 * holding its identity, station counts, SSID settings, 5 GHz radio settings and devices. Every
 * field is a mutable var with a non-null default, except the response and the two nested settings
 * beans, which start null.
 */
package com.android.netgeargenie.wifi.airbridge

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class GetAirBridgeGroupResponse : Serializable {
    var response: ResponseModel? = null

    /**
     * Defaults to an empty list, so iteration needs no null check when the field is never set.
     */
    var details: List<DetailsBean> = ArrayList()

    class DetailsBean : Serializable {
        var groupId: String = ""

        var orgId: String = ""

        var accountId: String = ""

        var grpName: String = ""

        var wirelessRegion: String = ""

        var masterName: String = ""

        // Counts are held as strings, so callers must parse them before comparing or summing.
        var stationCount: String = ""

        var onlineStationCount: String = ""

        var groupStatus: String = ""

        // Nullable, unlike the string fields, so readers must handle the null default.
        var ssidInfo: SsidInfoBean? = null

        var wifiRadio5G: WifiRadio5GBean? = null

        var deviceList: List<DeviceListBean> = ArrayList()

        class SsidInfoBean : Serializable {
            var ssid: String = ""

            var password: String = ""
        }

        class WifiRadio5GBean : Serializable {
            var channelWidth: String = ""

            var channel: String = ""

            var airBridgeMode: String = ""

            var greenMode: String = ""
        }

        class DeviceListBean : Serializable {
            var deviceId: String = ""

            /**
             * This flag is kept as a string rather than a Boolean, and its values are not fixed
             * here.
             */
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

            var health: String = ""

            var strengthValue: String = ""
        }
    }
}
