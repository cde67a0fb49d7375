/*
 * Holds the connected-client count for each VLAN along with WAN and LAN byte totals, next to a
 * separate ResponseModel status. Every field can be changed and starts at zero, an empty string,
 * an empty list or null.
 */
package com.android.netgeargenie.pr.usage

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class ConnClientPerVlanResponse : Serializable {
    var details: DetailsInfoBean? = null
    var response: ResponseModel? = null

    class DetailsInfoBean : Serializable {
        /**
         * Byte counters are Long, so totals above 2,147,483,647 are read as sent.
         */
        var wanTxByte: Long = 0
        var wanRxByte: Long = 0
        var lanRxByte: Long = 0
        var lanTxByte: Long = 0
        var vlanInfo: List<VlanInfoBean> = ArrayList()

        class VlanInfoBean : Serializable {
            var vlanName: String = ""
            var noOfClients: Int = 0
        }
    }
}
