package com.android.netgeargenie.purchasehistory

import java.io.Serializable

/**
 * Model class to hold the history per category
 */
class PurchaseHistoryInfo: Serializable {
    var categoryId: String = ""
    var categoryName: String = ""
    /**
     * Starts as an empty list; the type rules out null.
     */
    var historyList: List<PurchaseHistoryModel> = ArrayList()
}
