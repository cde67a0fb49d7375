/*
 * Serializable holders for VPN graph data. The outer model pairs a response with a list of group
 * entries. Each entry holds a support flag, a time stamp, a group name and a series of
 * time-stamped connected-client counts.
 */
package com.android.netgeargenie.br.health.businessvpn

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class BusinessVPNGraphDetailModel : Serializable {
    var response: ResponseModel? = null
    var details: List<BusinessVPNGraphInfoModel> = ArrayList()

    class BusinessVPNGraphInfoModel : Serializable {
        var businessVpnSupported: Boolean = false
        var timeStamp: Long = 0
        var clientDetails: List<BusinessVPNGraphDataModel> = ArrayList()
        var vpnGroup: String = ""

        class BusinessVPNGraphDataModel : Serializable {
            var timeStamp: Long = 0
            var noOfConnClient: Float = 0f
        }
    }
}
