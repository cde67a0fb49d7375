/*
 * Holds one VLAN entry's settings, mostly as strings plus two arrays, with a getter and setter for
 * each field and a toString for logging. Every field carries Gson's @Expose, so a Gson instance
 * built to exclude unannotated fields still reads and writes all of them under their field names.
 * Because the class is Serializable, an instance can go into a Bundle or Intent extra, and Java
 * serialization then also walks the two array fields, whose element types must be serializable
 * too.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VlanListInfo implements Serializable {
    /**
     * Stays null until a setter or Gson fills it; getVlanRoute returns this same array reference,
     * so changes made through it show up in this object.
     */
    @Expose
    private VlanRoute[] vlanRoute;

    public String getIgmpSnooping() {
        return igmpSnooping;
    }

    public String getIsManagementVlan() {
        return isManagementVlan;
    }

    public MemberWirelessNetworks[] getMemberWirelessNetworks() {
        return memberWirelessNetworks;
    }

    public String getName() {
        return name;
    }

    public String getOverrideTrafficPriority() {
        return overrideTrafficPriority;
    }

    public String getParentVlanId() {
        return parentVlanId;
    }

    /**
     * This accessor pair is named for a QoS config but reads and writes the qosProfile field, and
     * qosProfile is the key Gson uses for this value.
     */
    public String getQosConfig() {
        return qosProfile;
    }

    public String getSecVlanType() {
        return secVlanType;
    }

    public String getSubnetDomain() {
        return subnetDomain;
    }

    public String getTrafficClass() {
        return trafficClass;
    }

    public String getVlanId() {
        return vlanId;
    }

    public VlanRoute[] getVlanRoute() {
        return vlanRoute;
    }

    public String getVlanType() {
        return vlanType;
    }

    public String getVoipOptimization() {
        return voipOptimization;
    }

    @Expose
    private String overrideTrafficPriority;
    @Expose
    private MemberWirelessNetworks[] memberWirelessNetworks;
    @Expose
    private String secVlanType;
    /**
     * Held as text rather than a boolean, so callers have to compare its string value.
     */
    @Expose
    private String isManagementVlan;
    @Expose
    private String vlanId;

    public void setIgmpSnooping(String igmpSnooping) {
        this.igmpSnooping = igmpSnooping;
    }

    public void setIsManagementVlan(String isManagementVlan) {
        this.isManagementVlan = isManagementVlan;
    }

    public void setMemberWirelessNetworks(MemberWirelessNetworks[] memberWirelessNetworks) {
        this.memberWirelessNetworks = memberWirelessNetworks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverrideTrafficPriority(String overrideTrafficPriority) {
        this.overrideTrafficPriority = overrideTrafficPriority;
    }

    public void setParentVlanId(String parentVlanId) {
        this.parentVlanId = parentVlanId;
    }

    public void setQosConfig(String qosProfile) {
        this.qosProfile = qosProfile;
    }

    public void setSecVlanType(String secVlanType) {
        this.secVlanType = secVlanType;
    }

    public void setSubnetDomain(String subnetDomain) {
        this.subnetDomain = subnetDomain;
    }

    public void setTrafficClass(String trafficClass) {
        this.trafficClass = trafficClass;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setVlanRoute(VlanRoute[] vlanRoute) {
        this.vlanRoute = vlanRoute;
    }

    public void setVlanType(String vlanType) {
        this.vlanType = vlanType;
    }

    public void setVoipOptimization(String voipOptimization) {
        this.voipOptimization = voipOptimization;
    }

    @Expose
    private String subnetDomain;
    @Expose
    private String parentVlanId;
    @Expose
    private String qosProfile;
    @Expose
    private String name;
    @Expose
    private String vlanType;
    @Expose
    private String trafficClass;
    @Expose
    private String igmpSnooping;
    @Expose
    private String voipOptimization;

    @Override
    public String toString() {
        // The two array fields are concatenated directly, so they print as Java's default array
        // text rather than as their elements.
        return "ClassPojo [vlanRoute = " + vlanRoute + ", overrideTrafficPriority = " + overrideTrafficPriority + ", memberWirelessNetworks = " + memberWirelessNetworks + ", secVlanType = " + secVlanType + ", isManagementVlan = " + isManagementVlan + ", vlanId = " + vlanId + ",subnetDomain =" + subnetDomain + ", parentVlanId = " + parentVlanId + ", vlanType = " + vlanType + ", voipOptimization = " + voipOptimization + ", qosProfile = " + qosProfile + ", name = " + name + ", trafficClass = " + trafficClass + ", igmpSnooping = " + igmpSnooping + "]";
    }
}
