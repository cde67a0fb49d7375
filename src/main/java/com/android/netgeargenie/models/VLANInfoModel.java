/*
 * Describes one VLAN as string settings plus lists of port members, LAG members and switch info,
 * and an array of VLAN routes. The two wireless lists nest further VLANInfoModel objects. Equality
 * and hashing follow memberwirelessNetworkId alone, which decides how those nested entries are
 * matched by list lookups and hashed collections. Extra getter and setter names act as aliases for
 * the wireless network id and name fields.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.ArrayList;

public class VLANInfoModel implements Serializable {
    /**
     * Every String field starts empty rather than null, so its getter returns an empty string
     * until it is set. A setter given null still stores null.
     */
    private String name = "";
    private String vlanId = "";
    private String secVlanType = "";
    private String isManagementVlan = "";
    private String trafficClass = "";
    private String voipOptimization = "";
    private String igmpSnooping = "";
    private String aclSettings = "";
    private String memberWirelessNetworks = "";
    private String qosProfile = "";
    private String memberwirelessNetworkId = "";
    private String memberwirelessNetworkname = "";
    /**
     * Read and written through getWirelessSSIDSize and setWirelessSSIDSize. It is a stored number
     * that nothing in this class keeps in step with the size of either wireless list.
     */
    private int wirelessSSID_count = 0;
    private String wirelessNetworkPassword = "";
    private String isCaptivePortalOn = "";
    private String authentication = "";
    private String overrideTrafficPriority = "";

    /**
     * Both wireless lists hold entries of this same class, so the equals method below governs
     * contains, indexOf and remove on them.
     */
    private ArrayList<VLANInfoModel> memberWirelessNetworkList = new ArrayList<>();
    private ArrayList<VLANInfoModel> wirelessNetworkList = new ArrayList<>();
    private ArrayList<SwitchPortMembersModel> porMmemberList = new ArrayList<>();
    /**
     * This flag plays no part in equals or hashCode, so toggling it does not change how lists
     * match the entry.
     */
    private boolean isSSIDSelected = false;
    /**
     * Unlike the lists, vlanRoute and switchListInfo have no initial value and stay null until
     * their setters run, so callers must null-check them.
     */
    private VlanRoute[] vlanRoute;
    private ArrayList<SwitchListInfo> switchListInfo;
    private ArrayList<GetLAGGroupModel> mLAGMemberList = new ArrayList<>();

    public VlanRoute[] getVlanRoute() {
        return vlanRoute;
    }

    public void setVlanRoute(VlanRoute[] vlanRoute) {
        this.vlanRoute = vlanRoute;
    }

    public ArrayList<SwitchListInfo> getSwitchListInfo() {
        return switchListInfo;
    }

    public void setSwitchListInfo(ArrayList<SwitchListInfo> switchListInfo) {
        this.switchListInfo = switchListInfo;
    }

    public ArrayList<GetLAGGroupModel> getmLAGMemberList() {
        return mLAGMemberList;
    }

    /**
     * Like the other list setters, this stores the caller's list itself, and passing null replaces
     * the empty default with null.
     */
    public void setmLAGMemberList(ArrayList<GetLAGGroupModel> mLAGMemberList) {
        this.mLAGMemberList = mLAGMemberList;
    }

    public String getOverrideTrafficPriority() {
        return overrideTrafficPriority;
    }

    public void setOverrideTrafficPriority(String overrideTrafficPriority) {
        this.overrideTrafficPriority = overrideTrafficPriority;
    }

    public String getIsCaptivePortalOn() {
        return isCaptivePortalOn;
    }

    public void setIsCaptivePortalOn(String isCaptivePortalOn) {
        this.isCaptivePortalOn = isCaptivePortalOn;
    }

    public String getWirelessNetworkPassword() {
        return wirelessNetworkPassword;
    }

    public void setWirelessNetworkPassword(String wirelessNetworkPassword) {
        this.wirelessNetworkPassword = wirelessNetworkPassword;
    }

    public boolean isSSIDSelected() {
        return isSSIDSelected;
    }

    public void setSSIDSelected(boolean SSIDSelected) {
        isSSIDSelected = SSIDSelected;
    }

    /**
     * This getter and getWirelessNetworkList return the raw ArrayList type and the live list, so
     * callers must cast each element to VLANInfoModel, and adding to the list changes this object.
     */
    public ArrayList getMemberWirelessNetworkList() {
        return memberWirelessNetworkList;
    }

    public void setMemberWirelessNetworkList(ArrayList<VLANInfoModel> memberWirelessNetworkList) {
        this.memberWirelessNetworkList = memberWirelessNetworkList;
    }

    public ArrayList getWirelessNetworkList() {
        return wirelessNetworkList;
    }

    public void setWirelessNetworkList(ArrayList<VLANInfoModel> wirelessNetworkList) {
        this.wirelessNetworkList = wirelessNetworkList;
    }

    public ArrayList<SwitchPortMembersModel> getPorMmemberList() {
        return porMmemberList;
    }

    public void setPorMmemberList(ArrayList<SwitchPortMembersModel> porMmemberList) {
        this.porMmemberList = porMmemberList;
    }

    public String getQosProfile() {
        return qosProfile;
    }

    public void setQosProfile(String qosProfile) {
        this.qosProfile = qosProfile;
    }

    public String getAclSettings() {
        return aclSettings;
    }

    public void setAclSettings(String aclSettings) {
        this.aclSettings = aclSettings;
    }

    public String getIgmpSnooping() {
        return igmpSnooping;
    }

    public void setIgmpSnooping(String igmpSnooping) {
        this.igmpSnooping = igmpSnooping;
    }

    public String getIsManagementVlan() {
        return isManagementVlan;
    }

    public void setIsManagementVlan(String isManagementVlan) {
        this.isManagementVlan = isManagementVlan;
    }

    public String getMemberWirelessNetworks() {
        return memberWirelessNetworks;
    }

    public void setMemberWirelessNetworks(String memberWirelessNetworks) {
        this.memberWirelessNetworks = memberWirelessNetworks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrafficClass() {
        return trafficClass;
    }

    public void setTrafficClass(String trafficClass) {
        this.trafficClass = trafficClass;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getVoipOptimization() {
        return voipOptimization;
    }

    public void setVoipOptimization(String voipOptimization) {
        this.voipOptimization = voipOptimization;
    }

    public int getWirelessSSIDSize() {
        return wirelessSSID_count;
    }

    public void setWirelessSSIDSize(int wirelessSSID_count) {
        this.wirelessSSID_count = wirelessSSID_count;
    }

    public String getMemberwirelessNetworkId() {
        return memberwirelessNetworkId;
    }

    public void setMemberwirelessNetworkId(String memberwirelessNetworkId) {
        this.memberwirelessNetworkId = memberwirelessNetworkId;
    }

    public String getMemberwirelessNetworkname() {
        return memberwirelessNetworkname;
    }

    public void setMemberwirelessNetworkname(String memberwirelessNetworkname) {
        this.memberwirelessNetworkname = memberwirelessNetworkname;
    }

    /**
     * This name pair reads and writes memberwirelessNetworkname, and the ID pair below reads and
     * writes memberwirelessNetworkId, so each pair changes the same field as its matching
     * accessor.
     */
    public String getWirelessnetworkName() {
        return this.memberwirelessNetworkname;
    }

    public void setWirelessnetworkName(String memberwirelessNetworkname) {
        this.memberwirelessNetworkname = memberwirelessNetworkname;
    }

    public String getWirelessnetworkID() {
        return this.memberwirelessNetworkId;
    }

    /**
     * Changing the id through this setter or setMemberwirelessNetworkId changes the hash code, so
     * an entry must not be altered while it is held in a HashSet or used as a HashMap key.
     */
    public void setWirelessnetworkID(String memberwirelessNetworkId) {
        this.memberwirelessNetworkId = memberwirelessNetworkId;
    }

    public String getSecVlanType() {
        return secVlanType;
    }

    public void setSecVlanType(String secVlanType) {
        this.secVlanType = secVlanType;
    }

    /**
     * Equality depends on memberwirelessNetworkId alone, so two entries with the same id are equal
     * even if their name, password or selection differ. An entry whose id is null equals only
     * itself, so List.contains, indexOf and remove find it only by that same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also admits subclasses, so a subclass instance can equal a VLANInfoModel that
        // has the same id.
        if (!(obj instanceof VLANInfoModel))
            return false;
        VLANInfoModel other = (VLANInfoModel) obj;
        return memberwirelessNetworkId != null ?
                memberwirelessNetworkId.equals(other.memberwirelessNetworkId) : false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Entries that are equal always share a non-null id, so they always
        // get the same hash code, which keeps this consistent with equals.
        return memberwirelessNetworkId == null ? 0 : memberwirelessNetworkId.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the id after a fixed label, so an entry whose id was never set prints the
        // label followed by an empty string.
        return "Emp Code: " + memberwirelessNetworkId;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

}
