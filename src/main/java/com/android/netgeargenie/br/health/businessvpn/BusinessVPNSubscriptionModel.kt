/*
 * Serializable holders for Business VPN subscription data: a response plus details with credit
 * totals, counts of current and previous services, and license details listing both kinds of
 * service. The details object is passed to the service list screen as an intent extra. That screen
 * shows one of the two service lists, chosen by service type.
 */
package com.android.netgeargenie.br.health.businessvpn

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class BusinessVPNSubscriptionModel : Serializable {
    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var subCreditDetails: SubCreditDetailsBean? = null
        var licenseDetails: LicenseDetailsBean? = null
        var currServCount: Int = 0
        var prevServCount: Int = 0

        class SubCreditDetailsBean : Serializable {
            var totalCredits: Int = 0
            var allocCredits: Int = 0
            var availCredits: Int = 0
        }

        class LicenseDetailsBean : Serializable {
            var currentServices: List<ServicesBean> = ArrayList()
            var previousServices: List<ServicesBean> = ArrayList()

            class ServicesBean : Serializable {
                var skuName: String = ""
                var licenseKey: String = ""
                var startDate: Long = 0
                var endDate: Long = 0
                var packCount: String = ""
                var maxConnClient: String = ""
                var licenseId: String = ""
            }
        }
    }
}
