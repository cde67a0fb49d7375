/*
 * Holds the VPN groups returned for an account, each with its members, tunnels and licence dates.
 * Groups compare equal by team ID and members by network ID, so collections built from these
 * objects treat entries with the same key as duplicates, whatever their other fields.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class VPNGroupResponseModel : Serializable {
    var response: ResponseModel? = null

    var vpnGroups: List<VpnGroupsBean?> = ArrayList()

    class VpnGroupsBean : Serializable {
        var teamId: String = ""

        var name: String = ""

        var vpnUserCount: String = ""

        var members: List<MembersBean?> = ArrayList()

        // Defaults to "1" rather than an empty string when the payload omits it.
        var vpnSt: String = "1"

        var tunnelInfo: List<TunnelInfoBean?> = ArrayList()

        // Dates are held as Long values, not Strings, and default to zero when absent.
        var currentDate = 0L

        var expDate = 0L

        var graceEndDate = 0L

        class TunnelInfoBean : Serializable {
            var status: String = ""

            var firstMember: String = ""

            var secondMember: String = ""

            var tunnelId: String = ""
        }

        class MembersBean : Serializable {
            var serialNo: String = ""

            var deviceName: String = ""

            var deviceId: String = ""

            var networkId: String = ""

            var networkName: String = ""

            /**
             * Equality looks only at networkId, so two different devices in the same network are
             * equal, and a HashSet keeps just one of them.
             */
            override fun equals(other: Any?): Boolean {
                return if (other is MembersBean) {
                    networkId == other.networkId
                } else false
            }

            /**
             * Hashes the same field that equals compares, so equal members always land in the same
             * hash bucket.
             */
            override fun hashCode(): Int {
                return networkId.hashCode()
            }
        }

        // Only teamId decides equality, so groups whose names, members or dates differ still match
        // when their team IDs agree.
        override fun equals(other: Any?): Boolean {
            return if (other is VpnGroupsBean) {
                teamId == other.teamId
            } else false
        }

        override fun hashCode(): Int {
            return teamId.hashCode()
        }
    }
}
