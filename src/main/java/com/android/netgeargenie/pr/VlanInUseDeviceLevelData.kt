/*
 * Holds VLAN data for a device: a response model plus Details, whose list of Vlan entries each
 * carry string settings and optional LAN and WAN port membership, each split into tagged and
 * untagged port lists.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.models.ResponseModel
import java.io.Serializable

class VlanInUseDeviceLevelData : Serializable {
    var response: ResponseModel? = null
    var details: Details? = null

    class Details : Serializable {
        /**
         * Starts as an empty list, so callers can iterate it without a null check when no VLANs
         * are present.
         */
        var vlan: List<Vlan> = ArrayList()

        class Vlan : Serializable {
            var vlanId: String = ""
            var ripVersion: String = ""
            var ripDirection: String = ""
            var interVlanRoutingStatus: String = ""
            var name: String = ""
            var qosProfile: String = ""
            var vlanStatus: String = ""
            // Both port-member objects stay null unless assigned, unlike the string fields, which
            // default to empty.
            var lanPortMembers: LanPort? = null
            var wanPortMembers: WanPort? = null


            class LanPort : Serializable {
                var tagged: List<String> = ArrayList()
                var untagged: List<String> = ArrayList()
            }

            class WanPort : Serializable {
                var tagged: List<String> = ArrayList()
                var untagged: List<String> = ArrayList()
            }
        }
    }
}
