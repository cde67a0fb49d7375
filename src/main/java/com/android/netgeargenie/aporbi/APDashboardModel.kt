/*
 * Holds one access point's dashboard data as a mutable object tree: a response model beside device
 * details, radio slots, port layout, LED settings and notification counters. Every class in the
 * tree implements Serializable, so the whole object can be written with Java serialization as long
 * as the values it holds are serializable. Strings default to empty, numbers to zero, lists to
 * empty and nested objects to null until something assigns them.
 */
package com.android.netgeargenie.aporbi

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class APDashboardModel : Serializable {

    var deviceInfo: DeviceInfo? = null
    var response: ResponseModel? = null


    /**
     * Kotlin nested classes keep no reference to their outer instance, so each one serializes on
     * its own.
     */
    class DeviceInfo : Serializable {

        var channelsInfo: ChannelsInfo? = null

        class ChannelsInfo : Serializable {
            var wlan0: Wlan0? = null
            var wlan1: Wlan1? = null
            /**
             * The three radio slots use separate classes with identical fields; a slot that is
             * never assigned stays null.
             */
            var wlan2: Wlan2? = null

            class Wlan0 : Serializable {
                var operateMode: String = ""
                var txPower: String = ""
                var radioStatus: String = ""
            }

            class Wlan1 : Serializable {
                var operateMode: String = ""
                var txPower: String = ""
                var radioStatus: String = ""
            }

            class Wlan2 : Serializable {
                var operateMode: String = ""
                var txPower: String = ""
                var radioStatus: String = ""
            }
        }

        var isPoeEnabled = 0
        /**
         * Reading this property before it is assigned throws UninitializedPropertyAccessException,
         * and because it is typed Any, serialization also needs whatever value it holds to be
         * serializable.
         */
        lateinit var latestFirmwareVersionStatus: Any
        var totalNotifications = 0
        var portCapability: PortCapability? = null
        var isMeshable: String = ""
        var totalTraffic = 0.0
        var ledSettings: LedSettings? = null
        var totalClients: String = ""
        var powerSource = 0

        class LedSettings : Serializable {
            var ledControl: String = ""
        }

        var isSpeedTestSupport: String = ""
        var ssidCount: String = ""
        var deviceName: String = ""
        /**
         * These lists are typed as read-only List, so changing one means assigning a new list to
         * the property.
         */
        var portStats: List<PortStats> = ArrayList()
        var totalSeenNotifications = 0
        var model: String = ""

        class PortStats : Serializable {
            var id = 0
            var state = 0
            var pvid: String = ""
            var vlans: List<String> = ArrayList()
        }

        var satellite: String = ""
        var isDnsSupport: String = ""
        var firmwareVersion: String = ""
        var lastSeen: Long = 0
        var offlineKey: String = ""

        class PortCapability : Serializable {
            var partNumber: String = ""
            var numberOfLanPorts: String = ""
            var disoveryMethods: List<String> = ArrayList()
            var lanPortsRowCount: String = ""
            var lanPortsInRow: List<LanPortsInRow> = ArrayList()

            class LanPortsInRow : Serializable {
                var rowId: String = ""
                var ports: List<String> = ArrayList()
            }

            var taggedPorts: List<String> = ArrayList()
        }

        var meshMode: String = ""
        /**
         * Some yes-or-no flags are Int and others are String, so each one must be compared against
         * its own type.
         */
        var isTestFirmware = 0
        var isVlanFeatureSupport: String = ""
        var totalReadNotifications = 0
        var upTime: String = ""
        var ip: String = ""
        var macAddress: String = ""
        var health: String = ""
        var priStatus: String = ""
        var serialNo: String = ""
        var dhcpClientStatus: String = ""
        var isHbCreditUsed: String = ""
        var isPingTraceRouteSupport: String = ""
        var isHardBundle: String = ""
        var isCountrySupportedSixGhz: String = ""
    }

}
