/*
 * Serializable data holders for Instant Captive Portal subscription state, nested as response plus
 * details, then license details, then current and previous service entries, then a pack count.
 * Every property is mutable and has a default, so a fresh instance has empty strings, zero
 * numbers, empty lists, and null for the nested response and details objects. Several counts are
 * kept as strings, and InstantCPPacksPagerAdapter converts them to integers before displaying
 * them.
 */
package com.android.netgeargenie.subscription.icpsubscription

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class InstantCPModel : Serializable {

    var response: ResponseModel? = null
    var details: DetailsBean? = null

    class DetailsBean : Serializable {

        var licenseDetails: LicenseDetailsBean? = null
        /**
         * Holds a count as text; the pager adapter parses it and only shows it when the parsed
         * value is above zero.
         */
        var totaldevices: String = ""
        var isBannerStatus: Boolean = false
        var wifiDeviceCredits: String =""
        var availableCredits: String = ""
        var icpSupported: Int = 0
        var instantCpStatus: String = ""
        var gracePeriod: String = ""
        var graceEndDate: Long = 0

        class LicenseDetailsBean : Serializable {
            /**
             * Defaults to an empty list, so callers can iterate without a null check. Previous
             * services reuse the same entry type.
             */
            var currentServices: List<CurrentServicesBean> = ArrayList()
            var previousServices: List<CurrentServicesBean> = ArrayList()

            class CurrentServicesBean : Serializable {
                var accountId: String = ""
                var availableCredits: Int = 0
                var createdAt: Long = 0
                var details: DetailsBeanX? = null
                var endDate: Long = 0
                var key: String = ""
                var length: Int = 0
                var productId: String = ""
                var registerTime: Long = 0
                var revokeTime: Int = 0
                var skuName: String = ""
                var startDate: Long = 0
                var status: String = ""
                var isCancelled: String = ""
                var cancelType: String = ""
                var userPlanId: String = ""
                var planInstanceId: String = ""

                // Nested only to carry packCount for a service entry; the X suffix keeps it apart
                // from the outer DetailsBean.
                class DetailsBeanX : Serializable {

                    var packCount: Int = 0

                }
            }

        }
    }

}
