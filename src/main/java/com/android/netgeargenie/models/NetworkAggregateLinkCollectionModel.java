/*
 * Holds one network interface's settings as mutable string properties, read and written through
 * plain getters and setters with no parsing or validation. Every scalar starts as an empty string,
 * so a property that was never set reads back as "" rather than null. The DNS and NTP lists start
 * null until a caller sets them. Those two lists hold further instances of this same class, so the
 * structure can nest. Implementing Serializable allows Java serialization, which succeeds only if
 * the concrete list and map classes held are serializable too.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkAggregateLinkCollectionModel implements Serializable {
    /**
     * String-to-string-list map, created eagerly and never reassigned in this class; the only
     * operation on it here is clearHashMap.
     */
    private Map<String, List<String>> resetNetworkGetModelHashMap = new HashMap<>();
    /**
     * Because of the empty-string defaults, getters return "" for unset properties; a setter
     * called with null replaces that default with null, so a reader still needs a null check if
     * null may have been stored.
     */
    private String link = "";
    private String ifname = "";
    /**
     * Values that look numeric, such as speed, mtu and the prefix lengths, are kept as text, so
     * callers must parse them and handle empty or non-numeric strings themselves.
     */
    private String speed = "";
    private String path = "";
    private String duplex = "";
    private String vid = "";
    private String vlanid = "";
    private String iptype = "";
    private String ipv6type = "";
    private String ip = "";
    private String subnet = "";
    private String prefixlength = "";
    private String ipv6Link = "";
    private String prefixLengthLink = "";
    private String mac = "";
    private String mtu = "";
    private String router = "";
    private String router6 = "";
    private String state = "";
    private String priority = "";
    private String broadcast = "";
    private String ipv6 = "";
    private String subnet6 = "";
    private String resourceId = "";
    private String routeCollection = "";
    private String mode = "";
    private String policy = "";
    private String primary = "";
    private String over = "";
    /**
     * Priority is text as well, so sorting DNS entries by it needs numeric parsing; a plain string
     * comparison would put "10" before "2".
     */
    private String dnsPriority = "";
    private String dnsIpAddress = "";
    private String ntpIpAddress = "";
    /**
     * Unlike the string fields, both lists default to null, so getNtpIpList and getDnsList return
     * null until a list is set.
     */
    private List<NetworkAggregateLinkCollectionModel> ntpIpList;
    private List<NetworkAggregateLinkCollectionModel> dnsList;

    /**
     * Empties the map in place rather than replacing it; the null guard turns the call into a
     * no-op if the map were ever null, and clearing an empty map changes nothing.
     */
    public void clearHashMap() {
        if (resetNetworkGetModelHashMap != null)
            resetNetworkGetModelHashMap.clear();
    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public String getDnsIpAddress() {
        return dnsIpAddress;
    }

    public void setDnsIpAddress(String dnsIpAddress) {
        this.dnsIpAddress = dnsIpAddress;
    }

    /**
     * Returns the stored list reference itself, not a copy, so a caller that adds or removes
     * entries changes this object's list directly.
     */
    public List<NetworkAggregateLinkCollectionModel> getDnsList() {
        return dnsList;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here; passing null returns the property to its unset state.
     */
    public void setDnsList(List<NetworkAggregateLinkCollectionModel> dnsList) {
        this.dnsList = dnsList;
    }

    public String getDnsPriority() {
        return dnsPriority;
    }

    public void setDnsPriority(String dnsPriority) {
        this.dnsPriority = dnsPriority;
    }

    public String getDuplex() {
        return duplex;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
    }

    public String getIfname() {
        return ifname;
    }

    public void setIfname(String ifname) {
        this.ifname = ifname;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIptype() {
        return iptype;
    }

    public void setIptype(String iptype) {
        this.iptype = iptype;
    }

    public String getIpv6() {
        return ipv6;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public String getIpv6Link() {
        return ipv6Link;
    }

    public void setIpv6Link(String ipv6Link) {
        this.ipv6Link = ipv6Link;
    }

    public String getIpv6type() {
        return ipv6type;
    }

    public void setIpv6type(String ipv6type) {
        this.ipv6type = ipv6type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMtu() {
        return mtu;
    }

    public void setMtu(String mtu) {
        this.mtu = mtu;
    }

    public String getNtpIpAddress() {
        return ntpIpAddress;
    }

    public void setNtpIpAddress(String ntpIpAddress) {
        this.ntpIpAddress = ntpIpAddress;
    }

    /**
     * Like getDnsList, returns the live list rather than a copy.
     */
    public List<NetworkAggregateLinkCollectionModel> getNtpIpList() {
        return ntpIpList;
    }

    /**
     * Stores the reference as given, like setDnsList, so the caller and this object share the
     * list.
     */
    public void setNtpIpList(List<NetworkAggregateLinkCollectionModel> ntpIpList) {
        this.ntpIpList = ntpIpList;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getPrefixLengthLink() {
        return prefixLengthLink;
    }

    public void setPrefixLengthLink(String prefixLengthLink) {
        this.prefixLengthLink = prefixLengthLink;
    }

    public String getPrefixlength() {
        return prefixlength;
    }

    public void setPrefixlength(String prefixlength) {
        this.prefixlength = prefixlength;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getRouteCollection() {
        return routeCollection;
    }

    public void setRouteCollection(String routeCollection) {
        this.routeCollection = routeCollection;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getRouter6() {
        return router6;
    }

    public void setRouter6(String router6) {
        this.router6 = router6;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubnet() {
        return subnet;
    }

    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }

    public String getSubnet6() {
        return subnet6;
    }

    public void setSubnet6(String subnet6) {
        this.subnet6 = subnet6;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVlanid() {
        return vlanid;
    }

    public void setVlanid(String vlanid) {
        this.vlanid = vlanid;
    }
}
