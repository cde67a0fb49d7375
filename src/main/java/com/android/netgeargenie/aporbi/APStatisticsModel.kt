/*
 * Serializable data holder for an access point's statistics reply: the response status block plus
 * per-interface transmit and receive byte counts nested under deviceMonitoringInfo.stats. APOrbiVM
 * posts the StatsBean only when both nesting levels are non-null. Readers of that LiveData get a
 * StatsBean, but each interface entry inside it can still be null.
 */
package com.android.netgeargenie.aporbi

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class APStatisticsModel : Serializable {
    var response: ResponseModel? = null
    var deviceMonitoringInfo: DeviceMonitoringInfoBean? = null

    class DeviceMonitoringInfoBean : Serializable {
        var stats: StatsBean? = null

        class StatsBean : Serializable {
            /**
             * Any interface entry may be null; APOrbiVM checks only that stats itself is present,
             * not these.
             */
            var lan3: Lan3Bean? = null
            var lan2: Lan2Bean? = null
            var lan1: Lan1Bean? = null
            var lan0: Lan0Bean? = null
            var lan: LanBean? = null
            var wlan2: Wlan2Bean? = null
            var wlan1: Wlan1Bean? = null
            var wlan0: Wlan0Bean? = null
            /**
             * wlan2_6 reuses the Wlan2Bean type, so its counters are also named wlanTransBytes and
             * wlanRecvBytes.
             */
            var wlan2_6: Wlan2Bean? = null

            class Lan3Bean : Serializable {
                /**
                 * Byte counts are kept as strings that default to "0", so a bean without those
                 * fields still reads as zero; callers must parse them before doing any arithmetic.
                 */
                var lanTransBytes: String = "0"
                var lanRecvBytes: String = "0"
            }

            class Lan2Bean : Serializable {
                var lanTransBytes: String = "0"
                var lanRecvBytes: String = "0"
            }

            class Lan1Bean : Serializable {
                var lanTransBytes: String = "0"
                var lanRecvBytes: String = "0"
            }

            class Lan0Bean : Serializable {
                var lanTransBytes: String = "0"
                var lanRecvBytes: String = "0"
            }

            class LanBean : Serializable {
                var lanTransBytes: String = "0"
                var lanRecvBytes: String = "0"
            }

            class Wlan2Bean : Serializable {
                /**
                 * Wireless beans use wlan-prefixed field names instead of lan ones, so code that
                 * reads counters must pick the field name by bean type.
                 */
                var wlanTransBytes: String = "0"
                var wlanRecvBytes: String = "0"
            }

            class Wlan1Bean : Serializable {
                var wlanTransBytes: String = "0"
                var wlanRecvBytes: String = "0"
            }

            class Wlan0Bean : Serializable {
                var wlanTransBytes: String = "0"
                var wlanRecvBytes: String = "0"
            }
        }
    }
}
