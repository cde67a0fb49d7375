/*
 * Network interface record with string fields for link, VLAN, IPv4 and IPv6 addressing, gateways,
 * DNS, NTP and priority, plus two lists of nested records of the same type for priority and NTP
 * entries. Next to these fixed fields it keeps a free key/value map, which setKeyMap grows one
 * pair at a time and getKeyMap hands out. The fields and the map are separate: storing a pair
 * never sets a field, and setting a field never adds a pair. Only resource_id shows up in the
 * setKeyMap log lines.
 */
package com.android.netgeargenie.models;

import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ResetNetworkGetModel {

    /**
     * Every scalar field is an uninitialized String, so its getter returns null until it is set,
     * and numeric-looking values such as speed, MTU or prefix length are never parsed here.
     */
    private String path;
    private String speed;
    private String link;
    private String duplex;
    private String vid;
    private String vlanid;
    private String iptype;
    private String ipv6type;
    private String ip;
    private String subnet;
    private String ipv6;
    private String ipv6_link;
    private String prefixlength;
    private String prefixlength_link;
    private String mac;
    private String mtu;
    private String router;
    private String router6;
    private String state;
    private String priority;
    /**
     * setKeyMap puts this value into its log text, so the log shows "null" unless it is set first.
     */
    private String resource_id;
    private String ifname;
    private String subnet6;
    private String dns_ip_address;
    private String ntp_ip_address;
    private String broadcast;
    /**
     * Both nested lists have no initializer and stay null until set, unlike the key map, so check
     * them for null before iterating.
     */
    private ArrayList<ResetNetworkGetModel> priority_list;
    private ArrayList<ResetNetworkGetModel> ntp_ip_list;

    /*Key/value map filled through setKeyMap*/
    private HashMap<String, String> resetNetworkGetModelHashMap = new HashMap<String, String>();
    /**
     * Holds the simple class name, used as the tag for this class's log calls.
     */
    private String TAG = ResetNetworkGetModel.class.getSimpleName();

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIfname() {
        return ifname;
    }

    public void setIfname(String ifname) {
        this.ifname = ifname;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuplex() {
        return duplex;
    }

    public void setDuplex(String duplex) {
        this.duplex = duplex;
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

    public String getIptype() {
        return iptype;
    }

    public void setIptype(String iptype) {
        this.iptype = iptype;
    }

    public String getIpv6type() {
        return ipv6type;
    }

    public void setIpv6type(String ipv6type) {
        this.ipv6type = ipv6type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSubnet() {
        return subnet;
    }

    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }

    public String getPrefixlength() {
        return prefixlength;
    }

    public void setPrefixlength(String prefixlength) {
        this.prefixlength = prefixlength;
    }

    public String getIpv6_link() {
        return ipv6_link;
    }

    public void setIpv6_link(String ipv6_link) {
        this.ipv6_link = ipv6_link;
    }

    public String getPrefixlength_link() {
        return prefixlength_link;
    }

    public void setPrefixlength_link(String prefixlength_link) {
        this.prefixlength_link = prefixlength_link;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMtu() {
        return mtu;
    }

    public void setMtu(String mtu) {
        this.mtu = mtu;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDns_ip_address() {
        return dns_ip_address;
    }

    public void setDns_ip_address(String dns_ip_address) {
        this.dns_ip_address = dns_ip_address;
    }

    public String getNtp_ip_address() {
        return ntp_ip_address;
    }

    public void setNtp_ip_address(String ntp_ip_address) {
        this.ntp_ip_address = ntp_ip_address;
    }

    public String getIpv6() {
        return ipv6;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }

    public String getSubnet6() {
        return subnet6;
    }

    public void setSubnet6(String subnet6) {
        this.subnet6 = subnet6;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public ArrayList<ResetNetworkGetModel> getPriority_list() {
        return priority_list;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getPriority_list.
     */
    public void setPriority_list(ArrayList<ResetNetworkGetModel> priority_list) {
        this.priority_list = priority_list;
    }

    public ArrayList<ResetNetworkGetModel> getNtp_ip_list() {
        return ntp_ip_list;
    }

    public void setNtp_ip_list(ArrayList<ResetNetworkGetModel> ntp_ip_list) {
        this.ntp_ip_list = ntp_ip_list;
    }

    /**
     * Returns the live map, not a copy, so a caller's put or clear changes what this model holds.
     */
    public HashMap<String, String> getKeyMap() {
        return resetNetworkGetModelHashMap;
    }

    /**
     * Adds one key/value pair. A repeated key replaces the earlier value, as HashMap does.
     */
    public void setKeyMap(String jsonKeyName, String jsonValue) {
        // This log runs before the null check, so every call is logged.
        NetgearUtils.showLog(TAG, "resource_id : " + resource_id + " KEY SETTING : " + jsonKeyName + " VALUE SETTING : " + jsonValue);
        // The map is created at its declaration and this class never reassigns it, so the guard
        // skips the put only if the field was set to null by other means.
        if (resetNetworkGetModelHashMap != null) {
            // HashMap accepts a null key or value, so a null name or value is stored rather than
            // rejected.
            resetNetworkGetModelHashMap.put(jsonKeyName, jsonValue);
            // Logs the size after the put. A repeated key leaves the size unchanged: putting "ip"
            // twice gives size 1 and keeps the second value.
            NetgearUtils.showLog(TAG, "logCollectionModelHashMap : " + resetNetworkGetModelHashMap.size());
        }
    }
}
