/*
 * Holds a VPN group's status, allowed user count, user entries and server response as a
 * Serializable model. Entries compare and hash by email alone, so two entries with the same email
 * but different names count as equal in sets, maps and list lookups.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class VPNUsersListModel : Serializable {
    var vpnGroupStatus: String = ""
    var allowVPNUserCount: String = ""
    var vpnUserData: MutableList<VpnUserDataBean> = mutableListOf()
    var response: ResponseModel? = null

    class VpnUserDataBean : Serializable {

        var name: String = ""
        var email: String = ""
        var acceptanceStatus: String = ""

        override fun equals(other: Any?): Boolean {
            if (null == other) return false

            when (other) {
                !is VpnUserDataBean -> return false
                else -> return email == other.email
            }
        }

        override fun hashCode(): Int {
            return email.hashCode()
        }
    }
}
