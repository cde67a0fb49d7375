/*
 * Maps a dual-WAN reply: a response status plus details that carry per-interface status, uptime
 * and tracked IPv4 addresses alongside the failover settings. Every class is Serializable, so the
 * whole tree can be passed as one object.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class PrDualWanResponseModel : Serializable {

    var details: Details? = null
    var response: ResponseModel? = null

    class Details : Serializable {
        var interface_config: List<InterfaceConfig> = ArrayList()
        var enabled = 0
        var primaryInterface: String = ""
        var trackIpType: String = ""
        var faliureDetectionMethod: String = ""
        /**
         * Starts at 5, and retryInterval starts at 10, unless assigned.
         */
        var numOfRetries = 5
        var retryInterval = 10
        var activeInterface: String = ""

        class InterfaceConfig : Serializable {
            var status: String = ""
            var upTimeSec: String = ""
            var interfaceName: String = ""
            var track_ipv4: List<String> = ArrayList()
        }
    }
}
