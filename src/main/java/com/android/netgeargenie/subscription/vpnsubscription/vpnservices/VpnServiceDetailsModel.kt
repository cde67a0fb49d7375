package com.android.netgeargenie.subscription.vpnsubscription.vpnservices

import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesGroupDetailsModel
import java.io.Serializable

/**
 * One VPN service licence of the licence-details reply. status "1" is a current service, "2" a
 * previous one; cancelType "1" cancels the service, "2" its auto-renewal, "3" offers no cancel;
 * isCancelled "1" once cancelled. group and users are the group and user credits of the licence,
 * vpnGroupsPresent the groups already made with it; dates are epoch milliseconds.
 */
class VpnServiceDetailsModel : Serializable {
    var _id: String? = ""
    var key: String? = null
    var skuName: String? = ""
    var userPlanId: String = ""
    var planInstanceId: String = ""
    var status: String? = null
    var cancelType: String? = null
    var isCancelled: String? = null
    var group: Int = 0
    var users: Int = 0
    var vpnGroupsPresent: Int = 0
    var startDate: Long = 0
    var endDate: Long = 0
    var groupInfo: List<VpnServicesGroupDetailsModel>? = null
}
