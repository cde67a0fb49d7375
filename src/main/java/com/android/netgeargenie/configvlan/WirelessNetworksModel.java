/*
 * Serializable model for one wireless network. It holds the network's id, name, password, status
 * strings, VLAN link, security bean, MPSK entries and a UI selection flag. Identity depends on the
 * network id alone, because equals and hashCode both use wirelessNetworkId. As a result, two
 * instances with the same id match in lists and sets even when their other fields differ. Most
 * status values are strings with defaults, while mDNS and selection are booleans. The nested
 * security bean maps to the JSON key "security" through Gson.
 */
package com.android.netgeargenie.configvlan;

import com.android.netgeargenie.ssid.MpskDataModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WirelessNetworksModel implements Serializable {
    private String wirelessNetworkId;

    private String wirelessNetworkName;
    private String wirelessNetworkPassword;

    private String enable;

    private boolean isMdnsEnabled =false;

    private String isCaptivePortalOn;

    private String vlanId;

    private String vlanName;
    /**
     * Starts as an empty string instead of null, so getIsOrgWide returns a non-null value until a
     * setter runs.
     */
    private String isOrgWide = "";

    /**
     * This field and isMPSKEnabled both start as the string "0", so their getters return a value
     * before any setter runs.
     */
    private String securitySt = "0";

    private String isMPSKEnabled = "0";

    /**
     * Gson reads and writes this field under the JSON name "security" instead of the field name.
     */
    @SerializedName("security")
    private SecurityBean securityBean;

    /**
     * Starts as an empty list, but setMpskList can replace it with any list, including null.
     */
    private List<MpskDataModel> mpskList = new ArrayList<>();
    private String authentication;

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getAuthentication() {
        return authentication;
    }

    public String getIsCaptivePortalOn() {
        return isCaptivePortalOn;
    }

    public String getIsOrgWide() {
        return isOrgWide;
    }

    public void setIsOrgWide(String isOrgWide) {
        this.isOrgWide = isOrgWide;
    }

    public void setIsCaptivePortalOn(String isCaptivePortalOn) {
        this.isCaptivePortalOn = isCaptivePortalOn;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public boolean isBoolIsSelected() {
        return boolIsSelected;
    }
    @Override
    public boolean equals(Object o) {
        // Two objects are equal only when their classes match exactly, so a subclass instance
        // never equals a base instance.
        if (o == null) return false;
        if (!this.getClass().equals(o.getClass())) return false;
        WirelessNetworksModel network = (WirelessNetworksModel) o;
        // A network with a null id equals nothing, not even itself. So contains or remove on a
        // list cannot find such a network.
        return wirelessNetworkId == null ? false : wirelessNetworkId.equals(network.wirelessNetworkId);
    }
    @Override
    public int hashCode(){
        // Falls back to the identity hash when the id is null, which stays consistent with equals
        // treating such objects as unequal to every other object.
        return wirelessNetworkId == null ? super.hashCode() : wirelessNetworkId.hashCode();
    }
    public void setBoolIsSelected(boolean boolIsSelected) {
        this.boolIsSelected = boolIsSelected;
    }

    /**
     * Selection state for the SSID list UI. It is not part of equals or hashCode, so toggling it
     * does not change an object's identity in collections.
     */
    private boolean boolIsSelected;

    public String getWirelessNetworkName() {
        return wirelessNetworkName;
    }

    public void setWirelessNetworkName(String wirelessNetworkName) {
        this.wirelessNetworkName = wirelessNetworkName;
    }

    public String getWirelessNetworkId() {
        return wirelessNetworkId;
    }

    public void setWirelessNetworkId(String wirelessNetworkId) {
        this.wirelessNetworkId = wirelessNetworkId;
    }

    public String getWirelessNetworkPassword() {
        return wirelessNetworkPassword;
    }

    public void setWirelessNetworkPassword(String wirelessNetworkPassword) {
        this.wirelessNetworkPassword = wirelessNetworkPassword;
    }

    public String getVlanId() {
        return vlanId;
    }

    public String getVlanName() {
        return vlanName;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setVlanName(String vlanName) {
        this.vlanName = vlanName;
    }

    public String getSecuritySt() {
        return securitySt;
    }

    public void setSecuritySt(String securitySt) {
        this.securitySt = securitySt;
    }

    public SecurityBean getSecurityBean() {
        return securityBean;
    }

    public void setSecurityBean(SecurityBean securityBean) {
        this.securityBean = securityBean;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing WirelessNetworksModel. Java
     * serialization of this bean also writes out that enclosing instance.
     */
    public class SecurityBean implements Serializable {
        private String oweMode;

        public String getOweMode() {
            return oweMode;
        }

        public void setOweMode(String aesMode) {
            this.oweMode = aesMode;
        }


    }

    public String getIsMPSKEnabled() {
        return isMPSKEnabled;
    }

    public void setIsMPSKEnabled(String isMPSKEnabled) {
        this.isMPSKEnabled = isMPSKEnabled;
    }

    public List<MpskDataModel> getMpskList() {
        return mpskList;
    }

    public void setMpskList(List<MpskDataModel> mpskList) {
        this.mpskList = mpskList;
    }

    public boolean isMdnsEnabled() {
        return isMdnsEnabled;
    }

    public void setMdnsEnabled(boolean mdnsEnabled) {
        isMdnsEnabled = mdnsEnabled;
    }
}
