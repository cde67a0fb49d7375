/*
 * Holds one VLAN's configuration in a Serializable, cloneable bean that Gson can fill from JSON,
 * with port, LAG, wireless network, route and switch lists plus scalar settings. Almost every
 * member is a plain getter or setter. setQosProfile is the exception: it refuses null or empty
 * values, so the field keeps its prior value. Two nested beans describe LAG membership and
 * per-device port membership; the latter compares and hashes by deviceId alone, so lists and hash
 * sets treat entries for the same device as one. Field initializers supply defaults that remain
 * when the JSON omits a key, because Gson builds the object through its no-arg constructor.
 */
package com.android.netgeargenie.vlan;

import android.text.TextUtils;

import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.models.AclSettingsModel;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VlanConfigBean implements Serializable, Cloneable {

    /**
     * Java serialization of this bean also writes every non-null object these fields reference, so
     * writeObject succeeds only if each referenced type is itself Serializable.
     */
    private AclSettingsModel aclSettings;
    private List<PortMembersBean> apPortMembers;
    private List<PortMembersBean> employeePortMembers;
    private List<PortMembersBean> guestPortMembers;
    private String igmpSnooping;
    /**
     * This count and the three int counts after it default to 0 and are stored exactly as set;
     * nothing here recomputes them from the member lists.
     */
    private int inrTotalGuestPortCount;
    private int intTotalEmpPortCount;
    private int intTotalPortMemberCount;
    private int intTotalPublicPortCount;
    private String isManagementVlan;
    private List<GetLAGGroupModel> lagGroupModelList;
    private List<LagMembersBean> lagMembers;
    private List<PortMembersBean> lanPortMembers;
    private List<WirelessNetworksModel> memberWirelessNetwork;

    /**
     * Stored beside vlanId as a separate value; no code in this class links the two.
     */
    private String oldVlanId;
    private String overrideTrafficPriority;
    private List<PortMembersBean> portMembers;
    private List<PortMembersBean> publicPortMembers;
    /**
     * Gson reads this from either the "qosProfile" or the "qosConfig" key and writes it as
     * "qosProfile"; if both keys appear, the one read last wins.
     */
    @SerializedName(alternate = {"qosConfig"}, value = "qosProfile")
    private String qosProfile = "";
    private String routeStatus;
    private String secVlanType;
    private List<StaticRouteResponseModel.SwitchListInfoBean> switchListInfo;
    private List<SwitchPortMembersModel> switchPortMembersList;
    private String trafficClass;
    private String vlanId;
    private String vlanNwDesc;
    private String vlanNwName;
    /**
     * The list adapter displays only the first element of this list.
     */
    private List<StaticRouteResponseModel.VlanListInfoBean.VlanRouteBean> vlanRoute;
    /**
     * Defaults to the string "0" rather than null, so a bean parsed without this key still returns
     * a non-null value.
     */
    private String voipOptimization = "0";
    private List<PortMembersBean> wanPortMembers;
    private List<WirelessNetworksModel> wirelessNetworks;
    private List<SsidDetailModel> wirelessNetworksDetail;
    /**
     * Empty rather than null by default, but setName accepts null, so the default alone does not
     * rule null out.
     */
    private String name = "";
    /**
     * Defaults to enabled. Gson keys on field names, so the JSON key is "isMdnsEnabled" even
     * though the setter is setMdnsEnabled.
     */
    private boolean isMdnsEnabled = true;
    private boolean isVlanAssociatedPr = false;

    /**
     * Null or empty input is ignored and the current value is kept: with "Video" stored,
     * setQosProfile("") leaves "Video". Gson sets the field directly, so this check does not apply
     * to parsed JSON.
     */
    public void setQosProfile(String qosProfile) {
        if (!TextUtils.isEmpty(qosProfile))
            this.qosProfile = qosProfile;
    }

    /**
     * Shallow copy from Object.clone: the copy shares every list and model object with the
     * original, so editing a list through either one changes both. The class implements Cloneable,
     * so super.clone does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public AclSettingsModel getAclSettings() {
        return this.aclSettings;
    }

    public List<PortMembersBean> getApPortMembers() {
        return this.apPortMembers;
    }

    public List<PortMembersBean> getEmployeePortMembers() {
        return this.employeePortMembers;
    }

    public List<PortMembersBean> getGuestPortMembers() {
        return this.guestPortMembers;
    }

    public String getIgmpSnooping() {
        return this.igmpSnooping;
    }

    public int getInrTotalGuestPortCount() {
        return this.inrTotalGuestPortCount;
    }

    public int getIntTotalEmpPortCount() {
        return this.intTotalEmpPortCount;
    }

    public int getIntTotalPortMemberCount() {
        return this.intTotalPortMemberCount;
    }

    public int getIntTotalPublicPortCount() {
        return this.intTotalPublicPortCount;
    }

    public String getIsManagementVlan() {
        return this.isManagementVlan;
    }

    public List<GetLAGGroupModel> getLagGroupModelList() {
        return this.lagGroupModelList;
    }

    public List<LagMembersBean> getLagMembers() {
        return this.lagMembers;
    }

    public List<PortMembersBean> getLanPortMembers() {
        return this.lanPortMembers;
    }

    /**
     * The list adapter reads only the size of this list and shows null and empty alike as zero.
     */
    public List<WirelessNetworksModel> getMemberWirelessNetwork() {
        return this.memberWirelessNetwork;
    }

    public String getName() {
        return this.name;
    }

    public String getOldVlanId() {
        return this.oldVlanId;
    }

    public String getOverrideTrafficPriority() {
        return this.overrideTrafficPriority;
    }

    public List<PortMembersBean> getPortMembers() {
        return this.portMembers;
    }

    public List<PortMembersBean> getPublicPortMembers() {
        return this.publicPortMembers;
    }

    /**
     * Starts as "" and cannot be emptied through the setter; the list adapter replaces an empty
     * value with "Data" when it binds the row.
     */
    public String getQosProfile() {
        return this.qosProfile;
    }

    public String getRouteStatus() {
        return this.routeStatus;
    }

    public String getSecVlanType() {
        return this.secVlanType;
    }

    public List<StaticRouteResponseModel.SwitchListInfoBean> getSwitchListInfo() {
        return this.switchListInfo;
    }

    public List<SwitchPortMembersModel> getSwitchPortMembersList() {
        return this.switchPortMembersList;
    }

    public String getTrafficClass() {
        return this.trafficClass;
    }

    public String getVlanId() {
        return this.vlanId;
    }

    public String getVlanNwDesc() {
        return this.vlanNwDesc;
    }

    public String getVlanNwName() {
        return this.vlanNwName;
    }

    public List<StaticRouteResponseModel.VlanListInfoBean.VlanRouteBean> getVlanRoute() {
        return this.vlanRoute;
    }

    public String getVoipOptimization() {
        return this.voipOptimization;
    }

    public List<PortMembersBean> getWanPortMembers() {
        return this.wanPortMembers;
    }

    public List<WirelessNetworksModel> getWirelessNetworks() {
        return this.wirelessNetworks;
    }

    public List<SsidDetailModel> getWirelessNetworksDetail() {
        return this.wirelessNetworksDetail;
    }

    public boolean isMdnsEnabled() {
        return this.isMdnsEnabled;
    }

    public boolean isVlanAssociatedPr() {
        return this.isVlanAssociatedPr;
    }

    /**
     * This setter and the ones after it store the given reference without copying, so later
     * changes to a passed list show through the bean.
     */
    public void setAclSettings(AclSettingsModel aclSettingsModel) {
        this.aclSettings = aclSettingsModel;
    }

    public void setApPortMembers(List<PortMembersBean> apPortMembers) {
        this.apPortMembers = apPortMembers;
    }

    public void setEmployeePortMembers(List<PortMembersBean> employeePortMembers) {
        this.employeePortMembers = employeePortMembers;
    }

    public void setGuestPortMembers(List<PortMembersBean> guestPortMembers) {
        this.guestPortMembers = guestPortMembers;
    }

    public void setIgmpSnooping(String igmpSnooping) {
        this.igmpSnooping = igmpSnooping;
    }

    public void setInrTotalGuestPortCount(int inrTotalGuestPortCount) {
        this.inrTotalGuestPortCount = inrTotalGuestPortCount;
    }

    public void setIntTotalEmpPortCount(int intTotalEmpPortCount) {
        this.intTotalEmpPortCount = intTotalEmpPortCount;
    }

    public void setIntTotalPortMemberCount(int intTotalPortMemberCount) {
        this.intTotalPortMemberCount = intTotalPortMemberCount;
    }

    public void setIntTotalPublicPortCount(int intTotalPublicPortCount) {
        this.intTotalPublicPortCount = intTotalPublicPortCount;
    }

    public void setIsManagementVlan(String isManagementVlan) {
        this.isManagementVlan = isManagementVlan;
    }

    public void setLagGroupModelList(List<GetLAGGroupModel> lagGroupModelList) {
        this.lagGroupModelList = lagGroupModelList;
    }

    public void setLagMembers(List<LagMembersBean> lagMembers) {
        this.lagMembers = lagMembers;
    }

    public void setLanPortMembers(List<PortMembersBean> lanPortMembers) {
        this.lanPortMembers = lanPortMembers;
    }

    /**
     * Sets the field read by isMdnsEnabled; the field keeps its is prefix while the accessor names
     * drop it.
     */
    public void setMdnsEnabled(boolean mdnsEnabled) {
        this.isMdnsEnabled = mdnsEnabled;
    }

    public void setMemberWirelessNetwork(List<WirelessNetworksModel> memberWirelessNetwork) {
        this.memberWirelessNetwork = memberWirelessNetwork;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldVlanId(String oldVlanId) {
        this.oldVlanId = oldVlanId;
    }

    public void setOverrideTrafficPriority(String overrideTrafficPriority) {
        this.overrideTrafficPriority = overrideTrafficPriority;
    }

    public void setPortMembers(List<PortMembersBean> portMembers) {
        this.portMembers = portMembers;
    }

    public void setPublicPortMembers(List<PortMembersBean> publicPortMembers) {
        this.publicPortMembers = publicPortMembers;
    }

    public void setRouteStatus(String routeStatus) {
        this.routeStatus = routeStatus;
    }

    public void setSecVlanType(String secVlanType) {
        this.secVlanType = secVlanType;
    }

    public void setSwitchListInfo(List<StaticRouteResponseModel.SwitchListInfoBean> switchListInfo) {
        this.switchListInfo = switchListInfo;
    }

    public void setSwitchPortMembersList(List<SwitchPortMembersModel> switchPortMembersList) {
        this.switchPortMembersList = switchPortMembersList;
    }

    public void setTrafficClass(String trafficClass) {
        this.trafficClass = trafficClass;
    }

    /**
     * Sets the field read by isVlanAssociatedPr; it starts as false.
     */
    public void setVlanAssociatedPr(boolean vlanAssociatedPr) {
        this.isVlanAssociatedPr = vlanAssociatedPr;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setVlanNwDesc(String vlanNwDesc) {
        this.vlanNwDesc = vlanNwDesc;
    }

    public void setVlanNwName(String vlanNwName) {
        this.vlanNwName = vlanNwName;
    }

    public void setVlanRoute(List<StaticRouteResponseModel.VlanListInfoBean.VlanRouteBean> vlanRoute) {
        this.vlanRoute = vlanRoute;
    }

    public void setVoipOptimization(String voipOptimization) {
        this.voipOptimization = voipOptimization;
    }

    public void setWanPortMembers(List<PortMembersBean> wanPortMembers) {
        this.wanPortMembers = wanPortMembers;
    }

    public void setWirelessNetworks(List<WirelessNetworksModel> wirelessNetworks) {
        this.wirelessNetworks = wirelessNetworks;
    }

    public void setWirelessNetworksDetail(List<SsidDetailModel> wirelessNetworksDetail) {
        this.wirelessNetworksDetail = wirelessNetworksDetail;
    }

    /**
     * One LAG's membership in the VLAN as three strings kept exactly as read. It keeps Object's
     * identity-based equals and hashCode, unlike PortMembersBean.
     */
    public static class LagMembersBean implements Serializable {
        private String isTagged;
        private String lagSettingId;
        private String portGrp;

        public String getIsTagged() {
            return this.isTagged;
        }

        public String getLagSettingId() {
            return this.lagSettingId;
        }

        public String getPortGrp() {
            return this.portGrp;
        }

        public void setIsTagged(String isTagged) {
            this.isTagged = isTagged;
        }

        public void setLagSettingId(String lagSettingId) {
            this.lagSettingId = lagSettingId;
        }

        public void setPortGrp(String portGrp) {
            this.portGrp = portGrp;
        }
    }

    /**
     * One device's membership in the VLAN: which of its ports carry the VLAN tagged and which
     * untagged, plus the device's details.
     */
    public static class PortMembersBean implements Serializable {

        /**
         * Gson accepts "taggedPorts" or "tagged" on input and writes "taggedPorts"; the untagged
         * list below follows the same pattern.
         */
        @SerializedName(alternate = {"tagged"}, value = "taggedPorts")
        private List<String> taggedPorts;
        @SerializedName(alternate = {"untagged"}, value = "untaggedPorts")
        private List<String> untaggedPorts;
        private String deviceId;
        private String deviceName;

        private String serialNo;
        private String remoteMgmtSt;
        private String model;

        /**
         * The int fields default to 0 and the two type strings to "", so keys missing from the
         * JSON leave zero or empty values rather than nulls.
         */
        private int interVlanRoutingStatus = 0;
        private int deviceManagement = 0;
        private String deviceType = "";
        private String portType = "";

        /**
         * Two entries are equal when their deviceId matches, whatever their port lists. A null
         * deviceId matches only another null deviceId.
         */
        @Override
        public boolean equals(Object o) {
            // instanceof is false for null, so equals(null) returns false, and TextUtils.equals
            // compares two null deviceIds as equal.
            return o instanceof PortMembersBean && TextUtils.equals(this.getDeviceId(), ((PortMembersBean) o).getDeviceId());
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceManagement() {
            return deviceManagement;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getInterVlanRoutingStatus() {
            return interVlanRoutingStatus;
        }

        public String getModel() {
            return model;
        }

        public String getPortType() {
            return portType;
        }

        public String getRemoteMgmtSt() {
            return remoteMgmtSt;
        }

        public String getSerialNo() {
            return serialNo;
        }

        /**
         * Returns the stored list itself, not a copy; it is null when neither JSON key was present
         * and no setter was called.
         */
        public List<String> getTaggedPorts() {
            return taggedPorts;
        }

        public List<String> getUntaggedPorts() {
            return untaggedPorts;
        }

        /**
         * Derived from deviceId, so two entries that are equal by deviceId hash the same.
         */
        @Override
        public int hashCode() {
            return deviceId == null ? 0 : deviceId.hashCode();
        }

        /**
         * Changing deviceId changes equals and hashCode, so an entry already in a HashSet, or used
         * as a HashMap key, must be removed before this call and added again after.
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceManagement(int deviceManagement) {
            this.deviceManagement = deviceManagement;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setInterVlanRoutingStatus(int interVlanRoutingStatus) {
            this.interVlanRoutingStatus = interVlanRoutingStatus;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPortType(String portType) {
            this.portType = portType;
        }

        public void setRemoteMgmtSt(String remoteMgmtSt) {
            this.remoteMgmtSt = remoteMgmtSt;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setTaggedPorts(List<String> taggedPorts) {
            this.taggedPorts = taggedPorts;
        }

        public void setUntaggedPorts(List<String> untaggedPorts) {
            this.untaggedPorts = untaggedPorts;
        }

    }

}
