/*
 * Holds the parsed reply to an AirBridge device-info request: a top-level ResponseModel plus a
 * DetailsBean that groups the device's data into nested beans, one per section, with the 5 GHz
 * traffic figures kept as a list. Gson fills the fields by reflection, so each field name, or its
 * @SerializedName value, must match its JSON key, while the getters and setters play no part in
 * parsing. Every type here implements Serializable, so a filled instance can be written out as one
 * object graph. No method computes anything, and a key missing from the JSON leaves its field at
 * the Java default.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level result. For a body like {"response":{...},"details":{"deviceInfo":{"lastSeen":5}}},
 * getDetails().getDeviceInfo().getLastSeen() returns 5, while getDetails().getMemoryInfo() returns
 * null because that key was absent, so callers null-check each section before reading it. No
 * serialVersionUID is declared, so Java derives one from the class shape, and adding or removing a
 * field makes earlier serialized copies unreadable.
 */
public class AirBridgeDeviceInfoResponse implements Serializable {

    /**
     * Mapped from the JSON key "details" by the field name alone, so renaming this field, not its
     * getter, changes which key is read. It stays null when the key is absent.
     */
    private DetailsBean details;
    /**
     * The annotation fixes the key to "response", so the field can be renamed without breaking
     * parsing. Writing this object with Java serialization needs ResponseModel to be Serializable
     * too whenever this field is non-null, or NotSerializableException is thrown.
     */
    @SerializedName("response")
    private ResponseModel response;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned object alter
     * this response.
     */
    public DetailsBean getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    /**
     * Gson writes the field directly and never calls this setter, so logic added here would not
     * run during parsing.
     */
    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Groups the device sections. Each field is an independent nested object, and any of them is
     * null when the server omits that section, so one missing section does not affect the others.
     */
    public static class DetailsBean implements Serializable {

        private AirBridgeInfoBean airBridgeInfo;
        private DeviceInfoBean deviceInfo;
        private DeviceLANIPSettingsBean deviceLANIPSettings;
        /**
         * A single object of totals, unlike the per-entry list in ab5GTrafficStats below.
         */
        private LanTrafficStatsBean lanTrafficStats;
        private LocationSettingsBean locationSettings;
        private MemoryInfoBean memoryInfo;
        private MgmtSsidInfoBean mgmtSsidInfo;
        private SpanningTreeBean spanningTree;
        private WirelessLan5GhzBean wirelessLan5Ghz;
        /**
         * The 5 GHz figures arrive as a JSON array, one entry per macAddress. Gson keeps the array
         * order and any duplicates, gives an empty list for [] and leaves null when the key is
         * absent.
         */
        private List<Ab5GTrafficStatsBean> ab5GTrafficStats;

        /**
         * Hands out the list itself, so a caller that adds or removes entries changes this
         * object's contents.
         */
        public List<Ab5GTrafficStatsBean> getAb5GTrafficStats() {
            return ab5GTrafficStats;
        }

        public AirBridgeInfoBean getAirBridgeInfo() {
            return airBridgeInfo;
        }

        public DeviceInfoBean getDeviceInfo() {
            return deviceInfo;
        }

        public DeviceLANIPSettingsBean getDeviceLANIPSettings() {
            return deviceLANIPSettings;
        }

        public LanTrafficStatsBean getLanTrafficStats() {
            return lanTrafficStats;
        }

        public LocationSettingsBean getLocationSettings() {
            return locationSettings;
        }

        public MemoryInfoBean getMemoryInfo() {
            return memoryInfo;
        }

        public MgmtSsidInfoBean getMgmtSsidInfo() {
            return mgmtSsidInfo;
        }

        public SpanningTreeBean getSpanningTree() {
            return spanningTree;
        }

        public WirelessLan5GhzBean getWirelessLan5Ghz() {
            return wirelessLan5Ghz;
        }

        /**
         * Stores the caller's list without copying it, so later changes to that list show through
         * this bean.
         */
        public void setAb5GTrafficStats(List<Ab5GTrafficStatsBean> ab5GTrafficStats) {
            this.ab5GTrafficStats = ab5GTrafficStats;
        }

        public void setAirBridgeInfo(AirBridgeInfoBean airBridgeInfo) {
            this.airBridgeInfo = airBridgeInfo;
        }

        public void setDeviceInfo(DeviceInfoBean deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setDeviceLANIPSettings(DeviceLANIPSettingsBean deviceLANIPSettings) {
            this.deviceLANIPSettings = deviceLANIPSettings;
        }

        public void setLanTrafficStats(LanTrafficStatsBean lanTrafficStats) {
            this.lanTrafficStats = lanTrafficStats;
        }

        public void setLocationSettings(LocationSettingsBean locationSettings) {
            this.locationSettings = locationSettings;
        }

        public void setMemoryInfo(MemoryInfoBean memoryInfo) {
            this.memoryInfo = memoryInfo;
        }

        public void setMgmtSsidInfo(MgmtSsidInfoBean mgmtSsidInfo) {
            this.mgmtSsidInfo = mgmtSsidInfo;
        }

        public void setSpanningTree(SpanningTreeBean spanningTree) {
            this.spanningTree = spanningTree;
        }

        public void setWirelessLan5Ghz(WirelessLan5GhzBean wirelessLan5Ghz) {
            this.wirelessLan5Ghz = wirelessLan5Ghz;
        }

        /**
         * One row of 5 GHz statistics. Every field, byte counts and rates included, is kept as the
         * raw JSON string, so nothing is parsed or range-checked here. A caller doing arithmetic
         * must parse the text: "5000000000" exceeds 2147483647, so Long.parseLong handles it while
         * Integer.parseInt throws NumberFormatException.
         */
        public static class Ab5GTrafficStatsBean implements Serializable {

            private String macAddress;
            private String rxBytes;
            private String rxRate;
            private String signalStrength;
            private String txBytes;
            private String txRate;

            public String getMacAddress() {
                return macAddress;
            }

            public String getRxBytes() {
                return rxBytes;
            }

            public String getRxRate() {
                return rxRate;
            }

            /**
             * Kept as text exactly as sent; this class gives it no unit and applies no format
             * check.
             */
            public String getSignalStrength() {
                return signalStrength;
            }

            public String getTxBytes() {
                return txBytes;
            }

            public String getTxRate() {
                return txRate;
            }

            public void setMacAddress(String macAddress) {
                this.macAddress = macAddress;
            }

            public void setRxBytes(String rxBytes) {
                this.rxBytes = rxBytes;
            }

            public void setRxRate(String rxRate) {
                this.rxRate = rxRate;
            }

            public void setSignalStrength(String signalStrength) {
                this.signalStrength = signalStrength;
            }

            public void setTxBytes(String txBytes) {
                this.txBytes = txBytes;
            }

            public void setTxRate(String txRate) {
                this.txRate = txRate;
            }
        }

        /**
         * Group membership data for the device. All four values are strings taken as received, and
         * groupId, grpName and masterId are not checked against one another here.
         */
        public static class AirBridgeInfoBean implements Serializable {

            /**
             * Compared as text by any caller, and null means the key was missing rather than some
             * default mode.
             */
            private String abDeviceMode;
            private String groupId;
            private String grpName;
            private String masterId;

            public String getAbDeviceMode() {
                return abDeviceMode;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getGrpName() {
                return grpName;
            }

            public String getMasterId() {
                return masterId;
            }

            public void setAbDeviceMode(String abDeviceMode) {
                this.abDeviceMode = abDeviceMode;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setGrpName(String grpName) {
                this.grpName = grpName;
            }

            public void setMasterId(String masterId) {
                this.masterId = masterId;
            }
        }

        /**
         * Identity, firmware and status fields. The int counters default to 0 when missing, so an
         * absent lastSeen or totalNotifications cannot be told apart from a real 0, while the
         * string fields default to null.
         */
        public static class DeviceInfoBean implements Serializable {

            private String country;
            private String currLocalTime;
            private String deviceId;
            private String deviceName;
            private String deviceType;
            private String deviceVersion;
            private String firmwareVersion;
            private String health;
            /**
             * A JSON value with a fraction, such as 1.5, or one beyond int range makes Gson's int
             * parse fail and aborts the whole response instead of truncating.
             */
            private int lastSeen;
            private String macAddr;
            private String mgmtVlanId;
            private String model;
            private String serialNo;
            private String systemTimestamp;
            private int totalNotifications;
            private String upTime;
            /**
             * Although named like a flag, this is a String that carries whatever text the server
             * sends, so a caller compares it as text rather than using it as a boolean.
             */
            private String isDnsSupport;
            private int totalReadNotifications;
            private int totalSeenNotifications;
            /**
             * Held apart from firmwareVersion. Nothing here compares the two, and
             * latestFirmwareVersionStatus is read from JSON, not derived from them.
             */
            private String latestFirmwareVersion;
            private String isSpeedTestSupport;
            private String priSt;
            /**
             * A real boolean, unlike the string flags around it, so a missing key reads as false.
             */
            private boolean latestFirmwareVersionStatus;
            /**
             * Separate from macAddr; both are plain strings with no format check.
             */
            private String mac5gAddress;

            public String getCountry() {
                return country;
            }

            public String getCurrLocalTime() {
                return currLocalTime;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public String getDeviceVersion() {
                return deviceVersion;
            }

            public String getFirmwareVersion() {
                return firmwareVersion;
            }

            public String getHealth() {
                return health;
            }

            public String getIsDnsSupport() {
                return isDnsSupport;
            }

            public String getIsSpeedTestSupport() {
                return isSpeedTestSupport;
            }

            public int getLastSeen() {
                return lastSeen;
            }

            public String getLatestFirmwareVersion() {
                return latestFirmwareVersion;
            }

            public String getMac5gAddress() {
                return mac5gAddress;
            }

            public String getMacAddr() {
                return macAddr;
            }

            public String getMgmtVlanId() {
                return mgmtVlanId;
            }

            public String getModel() {
                return model;
            }

            public String getPriSt() {
                return priSt;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getSystemTimestamp() {
                return systemTimestamp;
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

            public String getUpTime() {
                return upTime;
            }

            /**
             * Uses the JavaBean is-prefix for a boolean getter, but JSON mapping still follows the
             * field name latestFirmwareVersionStatus.
             */
            public boolean isLatestFirmwareVersionStatus() {
                return latestFirmwareVersionStatus;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setCurrLocalTime(String currLocalTime) {
                this.currLocalTime = currLocalTime;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public void setDeviceVersion(String deviceVersion) {
                this.deviceVersion = deviceVersion;
            }

            public void setFirmwareVersion(String firmwareVersion) {
                this.firmwareVersion = firmwareVersion;
            }

            public void setHealth(String health) {
                this.health = health;
            }

            public void setIsDnsSupport(String isDnsSupport) {
                this.isDnsSupport = isDnsSupport;
            }

            public void setIsSpeedTestSupport(String isSpeedTestSupport) {
                this.isSpeedTestSupport = isSpeedTestSupport;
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

            public void setMac5gAddress(String mac5gAddress) {
                this.mac5gAddress = mac5gAddress;
            }

            public void setMacAddr(String macAddr) {
                this.macAddr = macAddr;
            }

            public void setMgmtVlanId(String mgmtVlanId) {
                this.mgmtVlanId = mgmtVlanId;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setPriSt(String priSt) {
                this.priSt = priSt;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setSystemTimestamp(String systemTimestamp) {
                this.systemTimestamp = systemTimestamp;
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

            public void setUpTime(String upTime) {
                this.upTime = upTime;
            }
        }

        /**
         * LAN addressing as sent. Addresses and the subnet are strings with no parsing or
         * validation, so a malformed value passes through unchanged, and dhcpEnabled is a string
         * flag rather than a boolean.
         */
        public static class DeviceLANIPSettingsBean implements Serializable {

            private String dhcpEnabled;
            private String lanGateway;
            private String lanIp;
            private String lanPrimaryDns;
            private String lanSecondaryDns;
            private String lanSubnet;

            public String getDhcpEnabled() {
                return dhcpEnabled;
            }

            public String getLanGateway() {
                return lanGateway;
            }

            public String getLanIp() {
                return lanIp;
            }

            public String getLanPrimaryDns() {
                return lanPrimaryDns;
            }

            public String getLanSecondaryDns() {
                return lanSecondaryDns;
            }

            public String getLanSubnet() {
                return lanSubnet;
            }

            public void setDhcpEnabled(String dhcpEnabled) {
                this.dhcpEnabled = dhcpEnabled;
            }

            public void setLanGateway(String lanGateway) {
                this.lanGateway = lanGateway;
            }

            public void setLanIp(String lanIp) {
                this.lanIp = lanIp;
            }

            public void setLanPrimaryDns(String lanPrimaryDns) {
                this.lanPrimaryDns = lanPrimaryDns;
            }

            public void setLanSecondaryDns(String lanSecondaryDns) {
                this.lanSecondaryDns = lanSecondaryDns;
            }

            public void setLanSubnet(String lanSubnet) {
                this.lanSubnet = lanSubnet;
            }
        }

        /**
         * Total receive and transmit counts for the LAN side, stored as strings like the 5 GHz
         * rows, so the same rule applies: parse them to long before doing arithmetic.
         */
        public static class LanTrafficStatsBean implements Serializable {

            private String rxBytes;
            private String txBytes;

            public String getRxBytes() {
                return rxBytes;
            }

            public String getTxBytes() {
                return txBytes;
            }

            public void setRxBytes(String rxBytes) {
                this.rxBytes = rxBytes;
            }

            public void setTxBytes(String txBytes) {
                this.txBytes = txBytes;
            }
        }

        /**
         * Coordinates are strings. Turning them into numbers, for example
         * Double.parseDouble("12.5") giving 12.5, is left to the caller, who must also handle a
         * null or empty value, which makes that call throw.
         */
        public static class LocationSettingsBean implements Serializable {

            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * Memory figures held as int. A figure above 2147483647 fails the parse, and a missing one
         * reads as 0. No relation between them, such as free against memCapacity, is checked here.
         */
        public static class MemoryInfoBean implements Serializable {

            private int buffered;
            private int cached;
            private int free;
            private int memCapacity;
            private int totalAvail;

            public int getBuffered() {
                return buffered;
            }

            public int getCached() {
                return cached;
            }

            public int getFree() {
                return free;
            }

            public int getMemCapacity() {
                return memCapacity;
            }

            public int getTotalAvail() {
                return totalAvail;
            }

            public void setBuffered(int buffered) {
                this.buffered = buffered;
            }

            public void setCached(int cached) {
                this.cached = cached;
            }

            public void setFree(int free) {
                this.free = free;
            }

            public void setMemCapacity(int memCapacity) {
                this.memCapacity = memCapacity;
            }

            public void setTotalAvail(int totalAvail) {
                this.totalAvail = totalAvail;
            }
        }

        /**
         * Management SSID settings. alwaysOn and enabled are string flags, and password is an
         * ordinary String field, so it is included whenever this object is serialized.
         */
        public static class MgmtSsidInfoBean implements Serializable {

            private String alwaysOn;
            private String enabled;
            private String password;
            private String ssid;
            private String type;

            public String getAlwaysOn() {
                return alwaysOn;
            }

            public String getEnabled() {
                return enabled;
            }

            public String getPassword() {
                return password;
            }

            public String getSsid() {
                return ssid;
            }

            public String getType() {
                return type;
            }

            public void setAlwaysOn(String alwaysOn) {
                this.alwaysOn = alwaysOn;
            }

            public void setEnabled(String enabled) {
                this.enabled = enabled;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setSsid(String ssid) {
                this.ssid = ssid;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Spanning-tree timers and priority as strings. forwardDelay, helloTime and maxAge carry
         * no unit or range check here, so callers that need numbers must parse them and handle
         * non-numeric text.
         */
        public static class SpanningTreeBean implements Serializable {

            private String enabled;
            private String forwardDelay;
            private String helloTime;
            private String maxAge;
            private String priority;

            public String getEnabled() {
                return enabled;
            }

            public String getForwardDelay() {
                return forwardDelay;
            }

            public String getHelloTime() {
                return helloTime;
            }

            public String getMaxAge() {
                return maxAge;
            }

            public String getPriority() {
                return priority;
            }

            public void setEnabled(String enabled) {
                this.enabled = enabled;
            }

            public void setForwardDelay(String forwardDelay) {
                this.forwardDelay = forwardDelay;
            }

            public void setHelloTime(String helloTime) {
                this.helloTime = helloTime;
            }

            public void setMaxAge(String maxAge) {
                this.maxAge = maxAge;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }
        }

        /**
         * Radio settings of mixed types: channel, curTxPower, distance and txPower are int and
         * read 0 when missing, while channelWidth, greenMode, opMode and wirelessMode are strings.
         * A JSON channel of 36 gives getChannel() == 36, but an absent channel gives 0, which
         * looks the same as a sent 0.
         */
        public static class WirelessLan5GhzBean implements Serializable {

            private String airBridgeSsid;
            private int channel;
            private String channelWidth;
            /**
             * Stored separately from txPower; nothing in this class relates the two values.
             */
            private int curTxPower;
            private int distance;
            private String greenMode;
            private String opMode;
            private int txPower;
            private String wirelessMode;

            public String getAirBridgeSsid() {
                return airBridgeSsid;
            }

            public int getChannel() {
                return channel;
            }

            public String getChannelWidth() {
                return channelWidth;
            }

            public int getCurTxPower() {
                return curTxPower;
            }

            public int getDistance() {
                return distance;
            }

            public String getGreenMode() {
                return greenMode;
            }

            public String getOpMode() {
                return opMode;
            }

            public int getTxPower() {
                return txPower;
            }

            public String getWirelessMode() {
                return wirelessMode;
            }

            public void setAirBridgeSsid(String airBridgeSsid) {
                this.airBridgeSsid = airBridgeSsid;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setChannelWidth(String channelWidth) {
                this.channelWidth = channelWidth;
            }

            public void setCurTxPower(int curTxPower) {
                this.curTxPower = curTxPower;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public void setGreenMode(String greenMode) {
                this.greenMode = greenMode;
            }

            public void setOpMode(String opMode) {
                this.opMode = opMode;
            }

            public void setTxPower(int txPower) {
                this.txPower = txPower;
            }

            public void setWirelessMode(String wirelessMode) {
                this.wirelessMode = wirelessMode;
            }
        }
    }

}
