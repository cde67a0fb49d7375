/*
 * Holds a Serializable result with a ResponseModel and a list of DetailsBean entries, each giving
 * an organization name, allocated and used credits, and manager names.
 */
package com.android.netgeargenie.purchasehistory

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class PurchaseHistoryDetailModel : Serializable {
    var response: ResponseModel? = null
    var details: List<DetailsBean> = ArrayList()

    class DetailsBean : Serializable {
        var orgName: String = ""
        var creditAlloc: Int = 0
        var creditUsed: Int = 0
        var managerList: List<String> = ArrayList()
    }
}
