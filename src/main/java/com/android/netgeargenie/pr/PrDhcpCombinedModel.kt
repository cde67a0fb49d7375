/*
 * Holds one LAN's DHCP settings together with its address reservations, DNS entries and leased
 * devices as a single Serializable object, reusing nested types from the DHCP server and lease
 * models.
 */
package com.android.netgeargenie.pr

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModel
import com.android.netgeargenie.br.dhcpserver.DhcpLeaseInfoModel

import java.io.Serializable

class PrDhcpCombinedModel: Serializable {

    var lanId = 0
    var vlanId = 0
    var lanIP = ""
    var lanSubnet = ""
    var dhcpEnabled = ""
    var lanEnabled = ""
    var startIP = ""
    var endIP = ""
    /**
     * The lists start empty rather than null, so callers can iterate without a null check.
     */
    var ipAddrRes: List<DHCPServerListModel.DetailsBean.IpAddResBean> = ArrayList()
    var name = ""
    var description = ""
    var oldVlanId = ""
    var leaseTime = 86400
    var dnsType = ""
    var dnsAddr: List<String> = ArrayList()
    var devices: List<DhcpLeaseInfoModel.Details.DhcpLease.Device> = ArrayList()

}
