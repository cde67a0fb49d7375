/*
 * Holds content-filtering service details as nested Serializable beans parsed with Gson: a
 * response status, base and top-up credit counts, and license records split into current and
 * previous services. Only the response field has an explicit JSON name, so every other field binds
 * by its property name. Each record is Serializable, so a single ServicesBean can be handed
 * through an Intent extra to the details screen.
 */
package com.android.netgeargenie.wifi.contentfiltering

import com.android.netgeargenie.models.ResponseModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CfServiceDetailsModel : Serializable {
    @SerializedName("response")
    var response: ResponseModel? = null

    var details: DetailsBean? = null

    class DetailsBean : Serializable {
        var currServCount: Int? = null
        var prevServCount: Int? = null
        var cfCreditDetails: CfCreditDetailsBean? = null
        var cfTopUpCreditDetails: CfTopUpCreditDetailsBean? = null
        var licenseDetails: LicenseDetailsBean? = null
        /**
         * Defaults to an empty string rather than null, so the status reads as empty when the JSON
         * leaves it out.
         */
        var cfStatus: String = ""

        class CfCreditDetailsBean : Serializable {
            var totalCredits: Int? = null
            var availCredits: Int? = null
            var allocCredits: Int? = null
        }

        class CfTopUpCreditDetailsBean : Serializable {
            var allocCredits: Int? = null
            var availCredits: Int? = null
            var totalCredits: Int? = null
        }

        class LicenseDetailsBean : Serializable {
            var currentServices: List<ServicesBean>? = null
            var previousServices: List<ServicesBean>? = null

            class ServicesBean : Serializable {
                var licenseKey: String = ""
                var orgName: String = ""
                var networkName: String = ""
                var deviceId: String = ""
                var baseSubscription: String = ""
                var topUpCount: String = ""
                var startDate: Long? = null
                var endDate: Long? = null
                /**
                 * The details screen shows its top-up list only when this is non-null and
                 * non-empty, and otherwise hides that section.
                 */
                var cfTopUpSubscription: List<CfTopUpSubscriptionBean>? = null
                var deviceName: String = ""

                class CfTopUpSubscriptionBean : Serializable {
                    var skuName: String = ""
                    var expirationDate: Long? = null
                    var activationDate: Long? = null
                }
            }
        }
    }
}
