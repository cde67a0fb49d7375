/*
 * Holds IPsec site-to-site settings as a tree of mutable Serializable holders: a response plus
 * details, where details carry two WAN addresses and a list of connections, each with optional
 * IkeAuth, LocalGroup, RemoteGroup and DpdOptions parts.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable
import java.util.ArrayList

class PrIpsecModel : Serializable {
    var response: ResponseModel? = null
    var details: Details? = null

    class Details : Serializable {
        var wanOneIpAddr: String = ""
        var wanTwoIpAddr: String = ""
        /**
         * Starts as an empty list rather than null, so callers can iterate it without a null
         * check.
         */
        var ipsecSiteToSite: List<IpsecSiteToSite> = ArrayList()
    }

    class IpsecSiteToSite : Serializable {
        var id: Int = 0
        var connectionName: String = ""
        var interfaceKey: String = ""
        var enabled: Int = 0
        var ipsecProfile: String = ""
        var status: String = ""
        var remoteEndpointType: String = ""
        var remoteEndpoint: String = ""
        var remoteDeviceManagement: Int = 0
        /**
         * Nested parts default to null, unlike the string and number fields, so each must be
         * checked before use.
         */
        var ikeAuth: IkeAuth? = null
        var localGroup: LocalGroup? = null
        var remoteGroup: RemoteGroup? = null
        var dpdOptions: DpdOptions? = null

        /**
         * Each nested class implements Serializable because serializing a connection also
         * serializes these fields, and a non-Serializable value would throw
         * NotSerializableException.
         */
        class IkeAuth : Serializable {
            var preSharedKey: String = ""
        }

        class RemoteGroup : Serializable {
            var ipType: String = ""
            var identifierType: String = ""
            var identifier: String = ""
            var ipAddress: String = ""
            var subnet: String = ""
        }

        class LocalGroup : Serializable {
            var ipType: String = ""
            var identifierType: String = ""
            var identifier: String = ""
            var ipAddress: String = ""
        }

        class DpdOptions : Serializable {
            var dpdEnabled: Int = 0
            var dpdAction: String = ""
            var dpdDelay: Int = 0
            var dpdDetectionTime: Int = 0
        }
    }
}
