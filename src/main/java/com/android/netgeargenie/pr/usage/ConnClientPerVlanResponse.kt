package com.android.netgeargenie.pr.usage

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

/**
 * Nested beans are Serializable too, because Java serialization writes every non-transient field
 * it reaches.
 */
class ConnClientPerVlanResponse : Serializable {
    var details: DetailsInfoBean? = null
    var response: ResponseModel? = null

    class DetailsInfoBean : Serializable {
        /**
         * Byte counters are Int, so each holds at most 2,147,483,647.
         */
        var wanTxByte: Int = 0
        var wanRxByte: Int = 0
        var lanRxByte: Int = 0
        var lanTxByte: Int = 0
        var vlanInfo: List<VlanInfoBean> = ArrayList()

        class VlanInfoBean : Serializable {
            var vlanName: String = ""
            var noOfClients: Int = 0
        }
    }
}
