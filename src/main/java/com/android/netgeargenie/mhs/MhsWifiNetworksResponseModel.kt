/*
 * Holds a Wi-Fi networks response: a ResponseModel status plus details for one device, its Wi-Fi
 * settings and a list of per-SSID entries. Every nested class is Serializable, so the whole tree
 * can be passed as one object.
 */
package com.android.netgeargenie.mhs

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class MhsWifiNetworksResponseModel : Serializable {

    var response: ResponseModel? = null

    var details: Details? = null

    class Details : Serializable {
        var wifiSettings: WifiSettings? = null

        var deviceId: String = ""

        var deviceName: String = ""

        class WifiSettings : Serializable {
            var maxClient: Int = 0

            var mode: String = ""

            var range: String = ""

            var ssidRetain: String = ""

            var wpsSt: String = ""

            /**
             * Defaults to an empty list, so a freshly built instance has no SSID entries rather
             * than null.
             */
            var ssidSettings: List<SsidSetting> = ArrayList()

            class SsidSetting : Serializable {
                var name: String = ""

                var broadcast: String = ""

                var bandwidth: String = ""

                var channel: Int = 0

                var type: String = ""

                var security: String = ""

                var password: String = ""
            }
        }
    }
}
