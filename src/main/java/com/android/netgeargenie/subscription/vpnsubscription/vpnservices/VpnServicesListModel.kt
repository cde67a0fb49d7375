/*
 * Serializable entry for one VPN service listing, with nested service details.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices

import java.io.Serializable

class VpnServicesListModel : Serializable {
    var _id: String? = ""
    var skuName: String? = ""
    var userPlanId: String? = ""
    /**
     * Unlike the other strings, starts as null rather than empty.
     */
    var key: String? = null
    var vpnServiceDetail: VpnServiceDetailsModel? = null
}
