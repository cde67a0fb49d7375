/*
 * Holds the parsed reply of a network-wizard GET call. Gson fills the top-level details and
 * response fields from the JSON keys named in their annotations, and DetailsBean groups the VLAN,
 * DHCP, routing, sharing and wireless data under details. The nested static classes are plain
 * value holders with getters and setters and no validation, so a field missing from the JSON stays
 * null, zero or its initializer value. Every class here implements Serializable, but Java
 * serialization of the whole tree works only if the imported model types it holds are serializable
 * too.
 */
package com.android.netgeargenie.vlanoverhauling;

import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharingResponseModel;
import com.android.netgeargenie.wifi.WirelessNetworkApiResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetworkWizardGetResponseModel implements Serializable {

    /**
     * Gson binds this field to the JSON key given in the annotation. The unannotated fields in the
     * nested classes are matched by their own field names under Gson's default naming.
     */
    @SerializedName("details")
    private DetailsBean details;

    @SerializedName("response")
    private ResponseModel response;

    /**
     * Both top-level fields stay null until they are set or parsed. The getters do no null checks,
     * so callers must handle a reply that lacks either key.
     */
    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }


    /**
     * Lists in this class have no initializer, so a list missing from the JSON comes back null,
     * not empty. This differs from the lists in DhcpServerBean, which start empty.
     */
    public static class DetailsBean implements Serializable {

        /**
         * This is a primitive int, so a reply without the key reads as 0, and that cannot be told
         * apart from a real zero.
         */
        private int avlSSIDLimit;
        private DhcpRouteBean dhcpRoute;
        private List<DhcpServerInfoBean> dhcpServerInfo;
        private List<NetworkSharingResponseModel> nwshared;
        /**
         * This reuses a nested type from WirelessNetworkApiResponse, so changing that type also
         * changes the shape parsed here.
         */
        private WirelessNetworkApiResponse.RateEnabledSSID rateEnabledSSID;
        private String subnetDomain;
        private VlanConfigBean vlanConfig;
        private List<VlanRouteBean> vlanRoute;
        private List<SsidDetailModel> wirelessNetworks;

        public int getAvlSSIDLimit() {
            return avlSSIDLimit;
        }

        public void setAvlSSIDLimit(int avlSSIDLimit) {
            this.avlSSIDLimit = avlSSIDLimit;
        }

        public DhcpRouteBean getDhcpRoute() {
            return dhcpRoute;
        }

        public void setDhcpRoute(DhcpRouteBean dhcpRoute) {
            this.dhcpRoute = dhcpRoute;
        }

        public List<DhcpServerInfoBean> getDhcpServerInfo() {
            return dhcpServerInfo;
        }

        public void setDhcpServerInfo(List<DhcpServerInfoBean> dhcpServerInfo) {
            this.dhcpServerInfo = dhcpServerInfo;
        }

        public List<NetworkSharingResponseModel> getNwshared() {
            return nwshared;
        }

        public void setNwshared(List<NetworkSharingResponseModel> nwshared) {
            this.nwshared = nwshared;
        }

        public WirelessNetworkApiResponse.RateEnabledSSID getRateEnabledSSID() {
            return rateEnabledSSID;
        }

        public void setRateEnabledSSID(WirelessNetworkApiResponse.RateEnabledSSID rateEnabledSSID) {
            this.rateEnabledSSID = rateEnabledSSID;
        }

        public String getSubnetDomain() {
            return subnetDomain;
        }

        public void setSubnetDomain(String subnetDomain) {
            this.subnetDomain = subnetDomain;
        }

        public VlanConfigBean getVlanConfig() {
            return vlanConfig;
        }

        public void setVlanConfig(VlanConfigBean vlanConfig) {
            this.vlanConfig = vlanConfig;
        }

        public List<VlanRouteBean> getVlanRoute() {
            return vlanRoute;
        }

        public void setVlanRoute(List<VlanRouteBean> vlanRoute) {
            this.vlanRoute = vlanRoute;
        }

        public List<SsidDetailModel> getWirelessNetworks() {
            return wirelessNetworks;
        }

        public void setWirelessNetworks(List<SsidDetailModel> wirelessNetworks) {
            this.wirelessNetworks = wirelessNetworks;
        }

        /**
         * Each object is one entry of a DHCP server's ipAddrRes list and pairs a MAC with an IP
         * and a device name. All three are free strings with no format check.
         */
        public static class IpAddResBean implements Serializable {


            private String mac;

            private String ip;
            private String deviceName;

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }


            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }
        }

        /**
         * dhcpIPMtu is held as a String, not a number, so any caller doing arithmetic must parse
         * it first and cope with empty or non-numeric values.
         */
        public static class DhcpRouteBean implements Serializable {

            private String dhcpIPMtu;
            private String routeSt;

            public String getDhcpIPMtu() {
                return dhcpIPMtu;
            }

            public void setDhcpIPMtu(String dhcpIPMtu) {
                this.dhcpIPMtu = dhcpIPMtu;
            }

            public String getRouteSt() {
                return routeSt;
            }

            public void setRouteSt(String routeSt) {
                this.routeSt = routeSt;
            }
        }

        /**
         * Holds the DHCP server entry for one device, identified by deviceId, deviceName and
         * serialNo. The settings themselves sit in the nested dhcpServer object.
         */
        public static class DhcpServerInfoBean implements Serializable,Cloneable {

            private String deviceId;
            private String deviceName;
            private String serialNo;
            private DhcpServerBean dhcpServer;
            /**
             * This field and deviceType start as "", so a missing key reads as an empty string,
             * not null. It is separate from the same-named field in DhcpServerBean, which starts
             * null; setting one does not touch the other.
             */
            private String isIpResrvSupported = "";
            private String deviceType = "";

            /**
             * Object.clone makes a shallow copy, so the clone shares the original's DhcpServerBean
             * instance, and edits made through the copy's dhcpServer show up in the original.
             * Assign a new DhcpServerBean to the copy if the two must diverge. The declared
             * CloneNotSupportedException cannot arise, because this class implements Cloneable.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            public String getDeviceId()
            {
                return deviceId;
            }

            public String getDeviceType()
            {
                return deviceType;
            }

            public void setDeviceType(String deviceType)
            {
                this.deviceType = deviceType;
            }

            public void setDeviceId(String deviceId)
            {
                this.deviceId = deviceId;
            }

            public String getDeviceName()
            {
                return deviceName;
            }

            public void setDeviceName(String deviceName)
            {
                this.deviceName = deviceName;
            }

            public String getSerialNo()
            {
                return serialNo;
            }

            public void setSerialNo(String serialNo)
            {
                this.serialNo = serialNo;
            }

            public DhcpServerBean getDhcpServer() {
                return dhcpServer;
            }

            public void setDhcpServer(DhcpServerBean dhcpServer) {
                this.dhcpServer = dhcpServer;
            }

            public String getIsIpResrvSupported() {
                return isIpResrvSupported;
            }

            public void setIsIpResrvSupported(String isIpResrvSupported) {
                this.isIpResrvSupported = isIpResrvSupported;
            }


            /**
             * Holds one DHCP server's settings. dhcpEnabled and lanEnabled are kept as strings
             * rather than booleans, and the code does not check how start and end IPs relate to
             * lanIP and lanSubnet.
             */
            public static class DhcpServerBean implements Serializable {

                private String dhcpEnabled;
                private String endIP;
                private String startIP;
                private String lanEnabled="";
                private String lanIP;
                private String lanSubnet;
                private String name;
                private String description;
                /**
                 * Field initializers run when the object is built through its no-arg constructor.
                 * If Gson builds the object that way, a reply without leaseTime keeps 86400 here
                 * instead of 0.
                 */
                private int leaseTime=86400;
                /**
                 * Both lists start empty, so callers can add entries without a null check.
                 * setIpAddrRes or setDnsAddr can still store null. The getters return the live
                 * list, not a copy, so adding or removing through them changes this object.
                 */
                private List<IpAddResBean> ipAddrRes = new ArrayList<>();
                private List<String> dnsAddr= new ArrayList<>();
                private String dnsType="";
                private String isIpResrvSupported;
                /**
                 * oldVlanId is a String defaulting to "", while vlanId is an int defaulting to 0.
                 * Converting between them needs explicit parsing and handling of the empty case.
                 */
                private String oldVlanId="";
                private int vlanId;
                private String deviceType = "";

                public String getDeviceType() {
                    return deviceType;
                }

                public void setDeviceType(String deviceType) {
                    this.deviceType = deviceType;
                }

                public String getDhcpEnabled() {
                    return dhcpEnabled;
                }

                public void setDhcpEnabled(String dhcpEnabled) {
                    this.dhcpEnabled = dhcpEnabled;
                }

                public String getEndIP() {
                    return endIP;
                }

                public void setEndIP(String endIP) {
                    this.endIP = endIP;
                }

                public String getStartIP() {
                    return startIP;
                }

                public void setStartIP(String startIP) {
                    this.startIP = startIP;
                }

                public String getLanEnabled() {
                    return lanEnabled;
                }

                public void setLanEnabled(String lanEnabled) {
                    this.lanEnabled = lanEnabled;
                }

                public String getLanIP() {
                    return lanIP;
                }

                public void setLanIP(String lanIP) {
                    this.lanIP = lanIP;
                }

                public String getLanSubnet() {
                    return lanSubnet;
                }

                public void setLanSubnet(String lanSubnet) {
                    this.lanSubnet = lanSubnet;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getLeaseTime() {
                    return leaseTime;
                }

                public void setLeaseTime(int leaseTime) {
                    this.leaseTime = leaseTime;
                }


                public List<IpAddResBean> getIpAddrRes() {
                    return ipAddrRes;
                }

                public void setIpAddrRes(List<IpAddResBean> ipAddrRes) {
                    this.ipAddrRes = ipAddrRes;
                }

                public List<String> getDnsAddr() {
                    return dnsAddr;
                }

                public void setDnsAddr(List<String> dnsAddr) {
                    this.dnsAddr = dnsAddr;
                }

                public String getDnsType() {
                    return dnsType;
                }

                public void setDnsType(String dnsType) {
                    this.dnsType = dnsType;
                }

                public String getIsIpResrvSupported() {
                    return isIpResrvSupported;
                }

                public void setIsIpResrvSupported(String isIpResrvSupported) {
                    this.isIpResrvSupported = isIpResrvSupported;
                }

                public String getOldVlanId() {
                    return oldVlanId;
                }

                public void setOldVlanId(String oldVlanId) {
                    this.oldVlanId = oldVlanId;
                }

                public int getVlanId() {
                    return vlanId;
                }

                public void setVlanId(int vlanId) {
                    this.vlanId = vlanId;
                }

                /**
                 * lanId is declared at the end of the class; Java allows that, and it behaves like
                 * the other fields. As an int it reads 0 when never set.
                 */
                public int getLanId() {
                    return lanId;
                }

                public void setLanId(int lanId) {
                    this.lanId = lanId;
                }

                private int lanId;
            }
        }

        /**
         * Holds one routing entry per device. The address, gateway, mask and MTU values are
         * unvalidated strings.
         */
        public static class VlanRouteBean implements Serializable {
            private String deviceId;
            private String deviceName;
            private String ipAddress;
            private String gatewayAddress;
            private String ipMtu;
            private String subnetMask;
            private String serialNo;
            private String priStatus;
            /**
             * Starts false and changes only through setModified. For bean tools the getter/setter
             * pair names the property "modified", while Gson keys it by the field name isModified.
             */
            private boolean isModified;

            public boolean isModified() {
                return isModified;
            }

            public void setModified(boolean modified) {
                isModified = modified;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getIpAddress() {
                return ipAddress;
            }

            public void setIpAddress(String ipAddress) {
                this.ipAddress = ipAddress;
            }

            public String getGatewayAddress()
            {
                return gatewayAddress;
			}

            public void setGatewayAddress(String gatewayAddress)
            {
                this.gatewayAddress = gatewayAddress;
			}

            public String getIpMtu() {
                return ipMtu;
            }

            public void setIpMtu(String ipMtu) {
                this.ipMtu = ipMtu;
            }

            public String getSubnetMask() {
                return subnetMask;
            }

            public void setSubnetMask(String subnetMask) {
                this.subnetMask = subnetMask;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public String getPriStatus() {
                return priStatus;
            }

            public void setPriStatus(String priStatus) {
                this.priStatus = priStatus;
            }
        }

    }
}
