/*
 * Holds a mobile hotspot details reply as two nullable parts: a response status and a Details
 * record. Both classes are mutable and Serializable, so an instance can go through Java
 * serialization. Every Details field starts with a default (an empty string, 0 or false) until a
 * parser or caller sets it, so a missing value cannot be told apart from an empty one.
 */
package com.android.netgeargenie.mhs

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class MhsDetailsResponseModel : Serializable {
    var response: ResponseModel? = null
    /**
     * Null until set, so callers must check it before reading any Details field.
     */
    var details: Details? = null

    /**
     * Must stay Serializable, because serializing the outer object with a non-null details field
     * would otherwise throw NotSerializableException.
     */
    class Details : Serializable {
        var sinr = ""
        var rscp = ""
        var wifiStandBy = ""

        var mcc = ""
        var bootLoaderVersion = ""
        var serialNumber = ""
        var hwVersion = ""
        var model = ""
        var macAddress = ""
        var plmnServiceErrorBitmask = ""
        var imei = ""
        var psServiceType = ""
        var mobileNo = ""
        var batteryChargeLevel = ""
        var fwVersion = ""
        var fwBuildDate = ""
        var display = ""
        var simStatus = ""
        var lac = ""
        var priVersion = ""
        var deviceName = ""
        /**
         * This field, the client counts, ssidCount and signalBar all default to 0, so an absent
         * value reads as zero rather than failing.
         */
        var traffic = 0
        var currentTemp = ""
        var lastSeen: Long = 0
        var rssi = ""
        var currentVoltage = ""
        var cellId = ""
        var batteryStatus = ""
        var sku = ""
        var channelNumber = ""
        var upTime = ""
        var mnc = ""
        var profileId = ""
        var wifiProfile = ""
        var country = ""
        var quality = ""
        var priStatus = ""
        var rsrq = ""
        var rsrp = ""
        var longitude = ""
        var batteryTemp = ""
        var rac = ""
        var webAppVersion = ""
        var latitude = ""
        var usbClients = 0
        var ledBlinking = ""
        var mncFormat = ""
        var wifiRange = ""
        var currentBand = ""
        var roaming = false
        var dataOffLoad = ""
        var factoryReset = ""
        var deviceStatus = ""
        var profileName = ""
        var powerState = ""
        var ethernetStandByTimer = ""
        var networkSelection = ""
        var tetheringMode = ""
        var ipAddress = ""

        var client24GHz = 0

        var client5GHz = 0

        var client6Ghz = 0
        var lanClients = 0

        var ssidCount = 0
        var tetheringSt = ""
        var isGpsEnabled = false
        var signalBar = 0
        var screenBrightness = ""
    }
}
