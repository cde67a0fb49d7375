/*
 * Builds the body of a DHCP/LAN settings post: one DhcpServerInfoBean with the LAN's addressing,
 * VLAN, lease and DNS settings, plus a list of IP reservations. Callers fill it through setters,
 * and a reflective serializer such as Gson then writes each field under its own name. Under Gson's
 * defaults, null fields are left out of the output, so unset strings and lists drop out of the
 * body, while the int lanId is always written, as 0 if never set.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModel;

import java.util.List;

public class DhcpLanIPPostRequest {

    private DhcpServerInfoBean dhcpServerInfo;
    /**
     * A separate list from the ipAddrRes inside DhcpServerInfoBean; the setters store whichever
     * list reference they are given, so the two can be the same list or different ones.
     */
    private List<DHCPServerListModel.DetailsBean.IpAddResBean> ipAddrRes;

    public DhcpServerInfoBean getDhcpServerInfo() {
        return dhcpServerInfo;
    }

    public List<DHCPServerListModel.DetailsBean.IpAddResBean> getIpAddrRes() {
        return ipAddrRes;
    }

    public void setDhcpServerInfo(DhcpServerInfoBean dhcpServerInfo) {
        this.dhcpServerInfo = dhcpServerInfo;
    }

    /**
     * Stores the caller's list, not a copy, so later changes to that list show up in the body when
     * it is serialized.
     */
    public void setIpAddrRes(List<DHCPServerListModel.DetailsBean.IpAddResBean> ipAddrRes) {
        this.ipAddrRes = ipAddrRes;
    }

    /**
     * Holds the settings for one LAN; every address, mask and lease value is passed as a string,
     * so nothing here checks format or range.
     */
    public static class DhcpServerInfoBean {

        /**
         * The only numeric identifier; vlanId and oldVlanId are strings.
         */
        private int lanId;
        private String vlanId;
        private String dhcpEnabled;
        private String lanEnabled;
        private String startIP;
        private String endIP;
        private String lanIP;
        private String lanSubnet;
        /**
         * A string, so the units and format are whatever the caller puts in.
         */
        private String leaseTime;
        private String dnsType;
        private String isIpResrvSupported;
        private String name;
        /**
         * Sent next to vlanId, so the body carries both the old and the new VLAN values.
         */
        private String oldVlanId;
        private List<DHCPServerListModel.DetailsBean.IpAddResBean> ipAddrRes;
        /**
         * Null leaves the key out of the body under Gson's defaults, while an empty list is
         * written as an empty array.
         */
        private List<String> dnsAddr;

        public String getDhcpEnabled() {
            return dhcpEnabled;
        }

        public List<String> getDnsAddr() {
            return dnsAddr;
        }

        public String getDnsType() {
            return dnsType;
        }

        public String getEndIP() {
            return endIP;
        }

        public List<DHCPServerListModel.DetailsBean.IpAddResBean> getIpAddrRes() {
            return ipAddrRes;
        }

        public String getIsIpResrvSupported() {
            return isIpResrvSupported;
        }

        public String getLanEnabled() {
            return lanEnabled;
        }

        public String getLanIP() {
            return lanIP;
        }

        public int getLanId() {
            return lanId;
        }

        public String getLanSubnet() {
            return lanSubnet;
        }

        public String getLeaseTime() {
            return leaseTime;
        }

        public String getName() {
            return name;
        }

        public String getOldVlanId() {
            return oldVlanId;
        }

        public String getStartIP() {
            return startIP;
        }

        public String getVlanId() {
            return vlanId;
        }

        public void setDhcpEnabled(String dhcpEnabled) {
            this.dhcpEnabled = dhcpEnabled;
        }

        public void setDnsAddr(List<String> dnsAddr) {
            this.dnsAddr = dnsAddr;
        }

        public void setDnsType(String dnsType) {
            this.dnsType = dnsType;
        }

        public void setEndIP(String endIP) {
            this.endIP = endIP;
        }

        public void setIpAddrRes(List<DHCPServerListModel.DetailsBean.IpAddResBean> ipAddrRes) {
            this.ipAddrRes = ipAddrRes;
        }

        public void setIsIpResrvSupported(String isIpResrvSupported) {
            this.isIpResrvSupported = isIpResrvSupported;
        }

        public void setLanEnabled(String lanEnabled) {
            this.lanEnabled = lanEnabled;
        }

        public void setLanIP(String lanIP) {
            this.lanIP = lanIP;
        }

        public void setLanId(int lanId) {
            this.lanId = lanId;
        }

        public void setLanSubnet(String lanSubnet) {
            this.lanSubnet = lanSubnet;
        }

        public void setLeaseTime(String leaseTime) {
            this.leaseTime = leaseTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOldVlanId(String oldVlanId) {
            this.oldVlanId = oldVlanId;
        }

        public void setStartIP(String startIP) {
            this.startIP = startIP;
        }

        public void setVlanId(String vlanId) {
            this.vlanId = vlanId;
        }

    }
}
