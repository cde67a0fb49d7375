/*
 * Holds one organization's details (owner, phone numbers, status flags, credit balances, grace
 * periods and recipient lists) next to a separate ResponseModel status.
 */
package com.android.netgeargenie.pro.organization

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class OrganizationDetailsModel : Serializable {
    var details: Details? = null
    var response: ResponseModel? = null

    class Details : Serializable {
        var freeVpnUserCredInOrg: String = ""
        /**
         * Credit counts are Int and start at zero, but the freeVpn credit fields are typed String
         * instead.
         */
        var cfTopUpCredit: Int = 0
        /**
         * Flag-named fields like this one are typed String, while ownerIsAdmin is Boolean and
         * isTestFwAvailable is Int, so each needs its own kind of comparison.
         */
        var isVerified: String = ""
        var orgId: String = ""
        var busiPhnNo: String = ""
        var persPhnNo: String = ""
        var cfCredit: Int = 0
        var orgName: String = ""
        var deviceCredit: Int = 0
        var orgStatus: String = ""
        var vpnGracePeriod: String = ""
        var isSchedule: String = ""
        var vpnGroupCredit: Int = 0
        var ownerIsAdmin: Boolean = false
        var freeVpnDevCredInOrg: String = ""
        var instantCpStatus: String = ""
        var bsVpnCredit: Int = 0
        var instantCpGracePeriod: String = ""
        var frequency: String = ""
        var instantCpCredit: Int = 0
        var ownerEmail: String = ""
        var freeVpnGrpCredInOrg: String = ""
        var orgLogo: String = ""
        var ownerName: String = ""
        var applyToAllOrg: String = ""
        var orignalImage: String = ""
        var deviceOwnership: String = ""
        var isTestFwAvailable: Int = 0
        var vpnStatus: String = ""
        /**
         * The recipient lists start empty rather than null.
         */
        var emailRecipient: List<String> = ArrayList()
        var repRecipient: List<String> = ArrayList()
        var pushRecipient: List<String> = ArrayList()
    }
}
