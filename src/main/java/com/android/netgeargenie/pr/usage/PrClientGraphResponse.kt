/*
 * Holds one client-count snapshot: a top-level timestamp plus per-VLAN entries, each with its own
 * timestamp, next to a separate ResponseModel status.
 */
package com.android.netgeargenie.pr.usage

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class PrClientGraphResponse : Serializable {
    var details: DetailsBean? = null
    var response: ResponseModel? = null

    class DetailsBean : Serializable {
        var timestamp: Long = 0
        var clients: List<ClientsBean> = ArrayList()

        class ClientsBean : Serializable {
            var vlanName: String = ""
            var noOfclients: Int = 0
            var timestamp: Long = 0
        }
    }
}
