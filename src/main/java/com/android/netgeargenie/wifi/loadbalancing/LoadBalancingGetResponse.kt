/*
 * Holds a load-balancing settings result as mutable Serializable beans: a response model plus
 * details with three status groups and flags kept as strings. The three status beans share one
 * shape, each holding up to four WlanBean slots and its own status string, and none has logic of
 * its own.
 */
package com.android.netgeargenie.wifi.loadbalancing

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class LoadBalancingGetResponse : Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var channelLoadStatus: ChannelLoadStatusBean? = null
        var maxClientStatus: MaxClientStatusBean? = null
        var rssiStatus: RssiStatusBean? = null
        var loadBalancingStatus: String = ""
        var stickyClient: String = ""
        var isSupported: String = ""

        class ChannelLoadStatusBean : Serializable {
            var wlan0: WlanBean? = null
            var wlan1: WlanBean? = null
            var wlan2: WlanBean? = null
            /**
             * Each slot may stay null when absent, so read each interface separately rather than
             * assuming all four exist.
             */
            var wlan2_6: WlanBean? = null
            var status: String = ""

        }

        class MaxClientStatusBean : Serializable {
            var wlan0: WlanBean? = null
            var wlan1: WlanBean? = null
            var wlan2: WlanBean? = null
            var wlan2_6: WlanBean? = null
            var status: String = ""
       }

        class RssiStatusBean : Serializable {
            var wlan0: WlanBean? = null
            var wlan1: WlanBean? = null
            var wlan2: WlanBean? = null
            var wlan2_6: WlanBean? = null
            var status: String = ""
            }

        class WlanBean : Serializable {
            /**
             * min, max and def are text, so any numeric comparison needs a conversion first.
             */
            var min: String = ""
            var max: String = ""
            var def: String = ""
        }
    }
}
