/*
 * Holds the parsed reply of a device-info request: a status block in response plus a
 * DeviceInfoBean carrying identity, addresses, firmware, notification counts, admin credentials,
 * port capability and per-port statistics. Gson fills it by reflection, matching JSON keys to
 * field names except where @SerializedName names another key, and leaves a field at its initial
 * value when its key is absent. The nested beans form a tree: DeviceInfoBean owns a
 * PortCapabilityBean, a DeviceAdminCredBean and two lists of PortStatsBean, and each PortStatsBean
 * owns a PoEInfoBean. Every class here implements Serializable, but Java serialization of the
 * whole tree also needs the list instances and the referenced model classes to be serializable.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BRInfoGetResponse implements Serializable {

    /**
     * Has no annotation, so its JSON key is the field name itself; renaming this field changes the
     * key Gson looks for, and the object stays null if the key is missing.
     */
    private DeviceInfoBean deviceInfo;

    /**
     * The explicit key equals the field name, so the field can be renamed without breaking
     * parsing.
     */
    @SerializedName("response")
    private ResponseModel response;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Flat record of one device's state as the server reports it; primitive fields read as 0, 0.0
     * or false when their key is absent, so callers cannot tell a missing value from a real zero.
     */
    public static class DeviceInfoBean implements Serializable {

        private int attachedDevices;
        /**
         * Starts non-null, so getOfflineKey returns a string rather than null when the reply has
         * no offlineKey key.
         */
        private String offlineKey = "";
        private String deviceName;
        private String model;
        private String priStatus;
        /**
         * The JSON key is isDnsSupport, while the accessors are named getFwValidForDnsSupport and
         * setFwValidForDnsSupport; Gson goes by the field, not the accessor names.
         */
        private String isDnsSupport;
        private String instantVpnSt;
        private String upTime;
        private String firmwareVersion;
        private String lanIPAddress;
        private String wanIPAddress;
        private String macAddress;
        private String teamId;
        /**
         * Parsed as a double, so a fractional or very large traffic figure is kept rather than
         * rejected as it would be for an int.
         */
        private double totalTraffic;
        /**
         * Stays null when the reply has no deviceAdminCred object, so callers must null-check
         * before reading the user or password.
         */
        private DeviceAdminCredBean deviceAdminCred;
        /**
         * An int, so a number outside int range in the JSON makes Gson fail the whole parse
         * instead of truncating.
         */
        private int lastSeen;
        /**
         * Maps the JSON key isSpeedTestSupport onto this differently named field; when the key is
         * absent the initial "1" is kept.
         */
        @SerializedName("isSpeedTestSupport")
        private String isFwValidForSpeedTest = "1";
        private String serialNo;
        private int totalNotifications;
        private int totalSeenNotifications;
        private int totalReadNotifications;
        private String health;
        private String latestFirmwareVersion;
        /**
         * Primitive boolean, so a reply without this key reads as false.
         */
        private boolean latestFirmwareVersionStatus;
        private PortCapabilityBean portCapability;
        /**
         * The LAN and WAN statistics share the PortStatsBean shape; each list is null, not empty,
         * when its key is absent.
         */
        private List<PortStatsBean> lanPortStats;
        private List<PortStatsBean> wanPortStats;
        /**
         * Each element is boxed, so Gson parses JSON numbers into Integer objects here.
         */
        private List<Integer> vlanInUse;

        public int getAttachedDevices() {
            return attachedDevices;
        }

        public DeviceAdminCredBean getDeviceAdminCred() {
            return deviceAdminCred;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        /**
         * Returns the value parsed from the isDnsSupport key.
         */
        public String getFwValidForDnsSupport() {
            return isDnsSupport;
        }

        public String getHealth() {
            return health;
        }

        public String getInstantVpnSt() {
            return instantVpnSt;
        }

        public String getIsFwValidForSpeedTest() {
            return isFwValidForSpeedTest;
        }

        public String getLanIPAddress() {
            return lanIPAddress;
        }

        public List<PortStatsBean> getLanPortStats() {
            return lanPortStats;
        }

        public int getLastSeen() {
            return lastSeen;
        }

        public String getLatestFirmwareVersion() {
            return latestFirmwareVersion;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getModel() {
            return model;
        }

        public String getOfflineKey() {
            return offlineKey;
        }

        public PortCapabilityBean getPortCapability() {
            return portCapability;
        }

        public String getPriStatus() {
            return priStatus;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getTeamId() {
            return teamId;
        }

        public int getTotalNotifications() {
            return totalNotifications;
        }

        public int getTotalReadNotifications() {
            return totalReadNotifications;
        }

        public int getTotalSeenNotifications() {
            return totalSeenNotifications;
        }

        public double getTotalTraffic() {
            return totalTraffic;
        }

        public String getUpTime() {
            return upTime;
        }

        public List<Integer> getVlanInUse() {
            return vlanInUse;
        }

        public String getWanIPAddress() {
            return wanIPAddress;
        }

        public List<PortStatsBean> getWanPortStats() {
            return wanPortStats;
        }

        /**
         * Boolean getter with the is prefix; reads the primitive, so it returns false when the
         * reply lacked the key.
         */
        public boolean isLatestFirmwareVersionStatus() {
            return latestFirmwareVersionStatus;
        }

        public void setAttachedDevices(int attachedDevices) {
            this.attachedDevices = attachedDevices;
        }

        public void setDeviceAdminCred(DeviceAdminCredBean deviceAdminCred) {
            this.deviceAdminCred = deviceAdminCred;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        /**
         * Writes the isDnsSupport field, which is the value serialized back under the isDnsSupport
         * key.
         */
        public void setFwValidForDnsSupport(String isDnsSupport) {
            this.isDnsSupport = isDnsSupport;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public void setInstantVpnSt(String instantVpnSt) {
            this.instantVpnSt = instantVpnSt;
        }

        /**
         * Overwrites the "1" default; passing null leaves the field null, and the getter then
         * returns null.
         */
        public void setIsFwValidForSpeedTest(String isFwValidForSpeedTest) {
            this.isFwValidForSpeedTest = isFwValidForSpeedTest;
        }

        public void setLanIPAddress(String lanIPAddress) {
            this.lanIPAddress = lanIPAddress;
        }

        public void setLanPortStats(List<PortStatsBean> lanPortStats) {
            this.lanPortStats = lanPortStats;
        }

        public void setLastSeen(int lastSeen) {
            this.lastSeen = lastSeen;
        }

        public void setLatestFirmwareVersion(String latestFirmwareVersion) {
            this.latestFirmwareVersion = latestFirmwareVersion;
        }

        public void setLatestFirmwareVersionStatus(boolean latestFirmwareVersionStatus) {
            this.latestFirmwareVersionStatus = latestFirmwareVersionStatus;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOfflineKey(String offlineKey) {
            this.offlineKey = offlineKey;
        }

        public void setPortCapability(PortCapabilityBean portCapability) {
            this.portCapability = portCapability;
        }

        public void setPriStatus(String priStatus) {
            this.priStatus = priStatus;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTotalNotifications(int totalNotifications) {
            this.totalNotifications = totalNotifications;
        }

        public void setTotalReadNotifications(int totalReadNotifications) {
            this.totalReadNotifications = totalReadNotifications;
        }

        public void setTotalSeenNotifications(int totalSeenNotifications) {
            this.totalSeenNotifications = totalSeenNotifications;
        }

        public void setTotalTraffic(double totalTraffic) {
            this.totalTraffic = totalTraffic;
        }

        public void setUpTime(String upTime) {
            this.upTime = upTime;
        }

        public void setVlanInUse(List<Integer> vlanInUse) {
            this.vlanInUse = vlanInUse;
        }

        public void setWanIPAddress(String wanIPAddress) {
            this.wanIPAddress = wanIPAddress;
        }

        public void setWanPortStats(List<PortStatsBean> wanPortStats) {
            this.wanPortStats = wanPortStats;
        }

        /**
         * Login pair for the device's admin account, kept as plain strings and serialized along
         * with the rest of the tree.
         */
        public static class DeviceAdminCredBean implements Serializable {

            private String adminUser;
            private String password;

            public String getAdminUser() {
                return adminUser;
            }

            public String getPassword() {
                return password;
            }

            public void setAdminUser(String adminUser) {
                this.adminUser = adminUser;
            }

            public void setPassword(String password) {
                this.password = password;
            }
        }

        /**
         * Describes the port layout; the counts arrive as strings, so any numeric use needs
         * parsing, and a non-numeric value will fail there rather than during Gson parsing.
         */
        public static class PortCapabilityBean implements Serializable {

            private String wanPortsRowCount;
            private String numberOfWanPorts;
            private String lanPortsRowCount;
            private String partNumber;
            private String numberOfLanPorts;
            private List<PortsInRowModel> lanPortsInRow;
            /**
             * The JSON key matched is this field name exactly as written.
             */
            private List<String> disoveryMethods;
            /**
             * Null when absent; parallel to lanPortsInRow, but nothing here keeps its size in step
             * with wanPortsRowCount.
             */
            private List<PortsInRowModel> wanPortsInRow;

            public List<String> getDisoveryMethods() {
                return disoveryMethods;
            }

            public List<PortsInRowModel> getLanPortsInRow() {
                return lanPortsInRow;
            }

            public String getLanPortsRowCount() {
                return lanPortsRowCount;
            }

            public String getNumberOfLanPorts() {
                return numberOfLanPorts;
            }

            public String getNumberOfWanPorts() {
                return numberOfWanPorts;
            }

            public String getPartNumber() {
                return partNumber;
            }

            public List<PortsInRowModel> getWanPortsInRow() {
                return wanPortsInRow;
            }

            public String getWanPortsRowCount() {
                return wanPortsRowCount;
            }

            public void setDisoveryMethods(List<String> disoveryMethods) {
                this.disoveryMethods = disoveryMethods;
            }

            public void setLanPortsInRow(List<PortsInRowModel> lanPortsInRow) {
                this.lanPortsInRow = lanPortsInRow;
            }

            public void setLanPortsRowCount(String lanPortsRowCount) {
                this.lanPortsRowCount = lanPortsRowCount;
            }

            public void setNumberOfLanPorts(String numberOfLanPorts) {
                this.numberOfLanPorts = numberOfLanPorts;
            }

            public void setNumberOfWanPorts(String numberOfWanPorts) {
                this.numberOfWanPorts = numberOfWanPorts;
            }

            public void setPartNumber(String partNumber) {
                this.partNumber = partNumber;
            }

            public void setWanPortsInRow(List<PortsInRowModel> wanPortsInRow) {
                this.wanPortsInRow = wanPortsInRow;
            }

            public void setWanPortsRowCount(String wanPortsRowCount) {
                this.wanPortsRowCount = wanPortsRowCount;
            }
        }

        /**
         * One port's status entry; id, isError, state and status are plain ints that default to 0
         * when missing.
         */
        public static class PortStatsBean implements Serializable {

            private int id;
            private int isError;
            private int state;
            private int status;
            /**
             * Null when the entry has no poEInfo object.
             */
            private PoEInfoBean poEInfo;

            public int getId() {
                return id;
            }

            public int getIsError() {
                return isError;
            }

            public PoEInfoBean getPoEInfo() {
                return poEInfo;
            }

            public int getState() {
                return state;
            }

            public int getStatus() {
                return status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsError(int isError) {
                this.isError = isError;
            }

            public void setPoEInfo(PoEInfoBean poEInfo) {
                this.poEInfo = poEInfo;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Declared inside DeviceInfoBean but reached through PortStatsBean.getPoEInfo.
         */
        public static class PoEInfoBean implements Serializable {
            /**
             * The only numeric field here; link speed, port type and power usage stay strings
             * exactly as received.
             */
            private int trafficUsage;
            private String portType;
            private String linkSpeed;
            private String powerUsage;

            public String getLinkSpeed() {
                return linkSpeed;
            }

            public String getPortType() {
                return portType;
            }

            public String getPowerUsage() {
                return powerUsage;
            }

            public int getTrafficUsage() {
                return trafficUsage;
            }

            public void setLinkSpeed(String linkSpeed) {
                this.linkSpeed = linkSpeed;
            }

            public void setPortType(String portType) {
                this.portType = portType;
            }

            public void setPowerUsage(String powerUsage) {
                this.powerUsage = powerUsage;
            }

            public void setTrafficUsage(int trafficUsage) {
                this.trafficUsage = trafficUsage;
            }
        }

    }

}
