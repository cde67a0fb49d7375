/*
 * Holds a connected-clients response as mutable Serializable beans: a status ResponseModel, two
 * page limits in DetailsBean, and one InfoBean per client in info. Nearly every client attribute
 * is a String that starts empty, so callers compare text instead of parsing numbers or booleans.
 */
package com.android.netgeargenie.connectedclientslist

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class ClientListModel : Serializable {
    var details: DetailsBean? = null
    /**
     * Starts as an empty list rather than null, so callers can iterate or add to it without a null
     * check.
     */
    var info: MutableList<InfoBean> = ArrayList()
    var response: ResponseModel? = null

    class DetailsBean : Serializable {
        /**
         * Both limits stay at zero until a response sets them.
         */
        var clientPageLimit = 0
        var crhPageLimit = 0
    }

    class InfoBean : Serializable {
        var serialNo: String = ""
        var deviceName: String = ""
        var mac: String = ""
        var clientName: String = ""
        var vlanId: String = ""
        var userName: String = ""
        var platform: String = ""
        var ip: String = ""
        var mode: String = ""
        var ssid: String = ""
        var bssid: String = ""
        var authentication: String = ""
        var encryption: String = ""
        var radioBand: String = ""
        var authFailCount: String = ""
        var securitySt: String = ""
        var rssi: String = ""
        var rxBytes: String = ""
        var txBytes: String = ""
        /**
         * Stored as text rather than a Boolean, so any connected check is a string comparison.
         */
        var isConnected: String = ""
        var signalStrength: String = ""
        var deviceType: String = ""
        var clientType: String = ""
        var deviceModel: String = ""
        var channel: String = ""
        var channelWidth: String = ""
        var wirelessNetworkId: String = ""
        var port: String = ""
        var type: String = ""
        var allowOrBlock: String = ""
        var connBand: String = ""
        var isTriBand: String = ""
        var deviceId: String = ""
        var mloSupport: String = ""
        var mldAddress: String = ""
        var partnerLink: String = ""

        /**
         * Unlike the string fields above, these start as false and zero. connectionStarted and
         * connectionEnded are Longs, and no unit is fixed here.
         */
        var isReserved = false
        var connectionStarted: Long = 0
        var connectionEnded: Long = 0
    }
}
