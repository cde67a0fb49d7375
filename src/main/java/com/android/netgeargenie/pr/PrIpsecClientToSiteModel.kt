/*
 * Maps a reply that lists client-to-site IPsec tunnels, each with identifier, authentication,
 * address pool, DNS, split tunnel and DPD settings, plus a top-level primary DNS value. Every
 * nested class is Serializable so the full tree travels as one object, and optional sub-blocks are
 * nullable rather than defaulted.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.models.ResponseModel

import java.io.Serializable

class PrIpsecClientToSiteModel: Serializable {

    var details: Details? = null
    var response: ResponseModel? = null

    class Details : Serializable {
        /**
         * Empty by default, so a reply without tunnels yields an empty list rather than null.
         */
        var ipsecClientToSite: List<IpsecClientToSite> = ArrayList()
        var primaryDns: String = ""

        class IpsecClientToSite : Serializable {
            var tunnelId = 0
            var tunnelName = ""
            /**
             * Flags such as enabled and clientIsolation are Ints starting at 0, not Booleans.
             */
            var enabled = 0
            var clientIsolation = 0
            var authType = ""
            var dnsServerType = ""
            var InterfaceKey = ""
            var ipSecProfile = ""
            /**
             * Both option blocks start as null, and nothing in this class fills either one.
             */
            var pskOptions: PskOptions? = null
            var certOptions: CertOptions? = null
            var localIdentifierType = ""
            var localIdentifier = ""
            var remoteIdentifierType = ""
            var remoteIdentifier = ""
            var ipPoolRange: IpPoolRange? = null
            var dnsServers: DnsServers? = null
            var splitTunnelStatus = 0
            /**
             * Each entry pairs an address with a netmask and is stored apart from the
             * splitTunnelStatus flag.
             */
            var splitTunnel: List<SplitTunnel> = ArrayList()
            var splitDnsStatus = 0
            var splitDns: List<String> = ArrayList()
            var dpdOptions: DpdOptions? = null

            class PskOptions : Serializable {
                var preSharedKey = ""
            }

            class CertOptions : Serializable {
                var serverCertificate = ""
            }

            class IpPoolRange : Serializable {
                var startIpv4Address = ""
                var endIpv4Address = ""
            }

            class DnsServers : Serializable {
                var defaultDomain = ""
                var primaryDnsServer = ""
                var secondaryDnsServer = ""
            }

            class SplitTunnel : Serializable {
                var ipAddress = ""
                var netmask = ""
            }


            class DpdOptions : Serializable {
                var dpdEnabled = 0
                var dpdAction = ""
                var dpdDelay = 0
                var dpdDetectionTime = 0
            }
        }
    }
}
