/*
 * Holds a parsed device-info response as plain mutable fields: a nullable ResponseModel and a
 * nested DeviceInfoBean. DeviceInfoBean carries device status and traffic counters, LAN and WAN
 * per-port statistics, admin credentials and port-capability layout data. Every nested type
 * implements Serializable, so the whole object graph can be passed through Java serialization
 * together.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.models.PortsInRowModel
import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable
import java.util.ArrayList

class PRInfoGetResponse : Serializable {
    /**
     * Nullable and starts as null, like deviceInfo; callers must null-check both before reading
     * them.
     */
    var response: ResponseModel? = null

    var deviceInfo: DeviceInfoBean? = null

    /**
     * Most fields default to empty strings, zero or empty lists rather than null; deviceAdminCred
     * and portCapability are the nullable exceptions.
     */
    class DeviceInfoBean : Serializable {
        var totalReadNotifications = 0

        var latestFirmwareVersionStatus = false

        /**
         * Although named like flags, isDnsSupport and the other "is" fields here are Strings, not
         * Booleans, so callers compare their text.
         */
        var isDnsSupport = ""

        var instantVpnSt = ""

        var isHardBundle = ""

        var deviceAdminCred: DeviceAdminCred? = null

        var priStatus = ""

        var wanTxData: Long = 0

        var wanRxData: Long = 0

        var health: String = ""

        var lastSeen: Long = 0

        var networkId: String = ""

        var temperature: String = ""

        var vlanInUse: List<Int> = ArrayList()

        var cpuUsage: String = ""

        /**
         * Celsius and Fahrenheit are two independent fields; nothing here converts one from the
         * other or keeps them in agreement.
         */
        var systemTempCel = 0

        var model: String = ""

        var serialNo: String = ""

        var deviceName: String = ""

        var isSpeedTestSupport: String = ""

        var isHbCreditUsed: String = ""

        var upTime: String = ""

        var totalNotifications = 0

        var firmwareVersion: String = ""

        var isLldpSupp: String = ""

        var fanSpeedRPM = 0

        var lanPortStats: List<PortStatsBean> = ArrayList()

        var totalTraffic = 0.0

        var lanTxData: Long = 0

        var lanRxData: Long = 0

        var totalSeenNotifications = 0

        var attachedDevices: String = ""

        var memoryUsg: String = ""

        var systemTempFahrenheit = 0

        var latestFirmwareVersion: String = ""

        var lanIPAddress: String = ""

        var offlineKey: String = ""

        var wanPortStats: List<PortStatsBean> = ArrayList()

        var macAddress: String = ""

        /**
         * Unlike the read-only List fields, this is a MutableList, so callers can change it in
         * place.
         */
        var wanIpAddress: MutableList<String> = ArrayList()

        var teamId: String = ""

        var wanMode: String = ""

        var ledControl: String = ""

        var portCapability: PortCapabilityBean? = null

        class DeviceAdminCred : Serializable {
            var password: String = ""

            var adminUser: String = ""
        }

        /**
         * Shared shape for both lanPortStats and wanPortStats entries.
         */
        class PortStatsBean : Serializable {
            var vlans: List<Int> = ArrayList()

            var ipAddr: String = ""

            var configSpeed: String = ""

            var TxByteSpeed = 0

            var RxByte = 0

            var RxByteSpeed = 0

            var uptime = 0

            var TxCollision = 0

            var lldpEnabled = 0

            var vlanTagging = 0

            var TxByte = 0

            var state = 0

            var pvid = 0

            var linkSpeed: String = ""

            var port: String = ""
        }

        /**
         * The row-count fields are Strings kept separately from their PortsInRowModel lists;
         * nothing here ties a count to its list size.
         */
        class PortCapabilityBean : Serializable {
            var disoveryMethods: MutableList<String> = ArrayList()

            var numberOfLanPorts: String = ""

            var numberOfWanPorts: String = ""

            var numberOfLanWanPorts: String = ""

            var partNumber: String = ""

            var lanPortsInRow: List<PortsInRowModel> = ArrayList()

            var lanPortsRowCount: String = ""

            var wanPortsInRow: List<PortsInRowModel> = ArrayList()

            var wanPortsRowCount: String = ""

            var wanlanPortsInRow: List<PortsInRowModel> = ArrayList()

            var wanlanPortsRowCount: String = ""
        }
    }
}
