/*
 * Serializable holder for network-level RADIUS settings: a response plus a config bean. The bean
 * has optional primary and secondary servers, 802.1X and accounting settings, a NAS identifier and
 * a device list. Text fields default to "", the device list to empty, and the servers to null.
 */
package com.android.netgeargenie.radiusconfiguration

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable
import java.util.ArrayList

class RadiusConfigNetLevelModel: Serializable {

    var response: ResponseModel? = null
    var radiusConfigInfo: RadiusConfigInfoBean? = null

    class RadiusConfigInfoBean: Serializable {

        var primaryServer : ServerBean?=null
        var secondaryServer : ServerBean?=null
        /**
         * The 802.1X status, times and intervals are all stored as strings, not as numbers or
         * booleans.
         */
        var authenticationStatus802_1x = ""
        var reAuthenticationTime = ""
        var accountingStatus = ""
        var accountingInterval = ""
        var nasIdentifier = ""
        var devices: List<DevicesBean> = ArrayList()

        class ServerBean:Serializable{
            var ipAddress= ""
            var portNumber = ""
            var secretKey = ""
        }

        class DevicesBean: Serializable{
            var serialNo = ""
            var status = ""
            /**
             * The element type of the ports list is unspecified, and the list stays null until it
             * is assigned.
             */
            var ports : List<*>?=null
        }


    }
}
