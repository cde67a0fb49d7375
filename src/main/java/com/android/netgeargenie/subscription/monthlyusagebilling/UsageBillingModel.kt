/*
 * Serializable data holders for the monthly usage billing response. They hold a response status
 * and a details object carrying organisation and device counts, billing status strings, the
 * currency code, the last usage history entry and the list of price tiers. Every nested class is
 * Serializable, so the whole object tree can be Java-serialized. Fields default to zero, empty
 * strings or an empty list, so only response, details and lastUsageHistory can be null.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class UsageBillingModel : Serializable {

    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {

        var numberOfOrg: Int = 0
        var deviceCount: Int = 0
        var avgDevice: Double = 0.0
        var status: String = ""
        var disableReq: String = ""
        var currency : String = ""
        var paymentMethodStatus : String = ""
        var countrySuppSt : String = ""
        var lastUsageHistory: LastUsageHistoryBean? = null
        /**
         * Each entry is one price tier, bound one row per entry by PriceListAdapter.
         */
        var usgBillPriceDetail: List<UsgBillPriceDetailBean> = mutableListOf()

        class LastUsageHistoryBean : Serializable {

            var usageHistoryId: String = ""
            var numberOfOrg: Int = 0
            var avgDevice: Double = 0.0
            var numberOfDay: Int = 0
            var invoiceNo: Int = 0
            var billDate: Long = 0
            var totalAmount: Float = 0.toFloat()
            var paymentSt: String = ""
        }

        class UsgBillPriceDetailBean : Serializable {

            var from: Int = 0
            /**
             * PriceListAdapter reads 0 here as "no upper bound" and labels the tier "from+".
             */
            var to: Int = 0
            var amount: Double = 0.0
        }
    }
}
