/*
 * Holds the state of one device as Gson reads it from JSON: identity and network fields, firmware
 * and compatibility flags, traffic totals, satellite counts, VPN association fields, and nested
 * blocks for WLAN/RADIUS settings, security-question lists and SSID credentials. Nearly every
 * member is a plain getter/setter pair with no validation or derived values, so whatever is set is
 * returned unchanged. Fields with @SerializedName keep a fixed JSON key; the rest are matched by
 * their Java names. Initial values on many fields act as defaults, because Gson builds the object
 * through its no-argument constructor and overwrites only keys present in the JSON.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, and every nested type used by its fields does too; otherwise Java
 * serialization would throw NotSerializableException whenever one of those fields is non-null.
 */
public class OrbiProInfoModel implements Serializable {

    /**
     * Empty rather than null on a fresh object or when the JSON omits "clients".
     */
    private String clients = "";
    @SerializedName("dayZeroSt")
    private String dayZeroSt;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceMode")
    private String deviceMode;
    private String deviceModelFamily;
    private String deviceName;
    @SerializedName("deviceWlanInfo")
    private DeviceWlanInfo deviceWlanInfo;
    @SerializedName("failureLevel")
    private String failureLevel;
    private String firmwareVersion;
    /**
     * A primitive int, so an absent key leaves 0, which callers cannot tell apart from a real 0.
     */
    private int health;
    private String ip;
    @SerializedName("ipConflictSt")
    private String ipConflictSt;
    @SerializedName("isAllSatCompatibleVer")
    private String isAllSatCompatibleVer;
    @SerializedName("isAllSatLatestFw")
    private String isAllSatLatestFw;
    /**
     * Read from the JSON key "isDnsSupport", not the field name. Its accessors are
     * getFwValidForDnsSupport and setIsFwValidForDnsSupport, so the annotation must stay if the
     * field is renamed.
     */
    @SerializedName("isDnsSupport")
    private String isFwValidForDnsSupport;

    @SerializedName("lanIp")
    private String lanIp;
    private String lastSeen;
    private String latestFirmwareVersion;
    private String latestFirmwareVersionStatus;
    private String macAddress;
    private String model;
    private String password;
    private int priStatus;
    @SerializedName("securityQues")
    private SecurityQuesBean securityQues;
    private String serialNo;
    /**
     * Boxed Integer, unlike health: it is null when the key is absent, and unboxing it into an int
     * then throws NullPointerException.
     */
    private Integer ssidCount;
    @SerializedName("ssidInfo")
    private SsidInfoBean ssidInfo;
    /**
     * Traffic totals are doubles that default to 0.0 when absent; totalTrafficInMB is a separate
     * String with no link to these two.
     */
    @SerializedName("totalRxTraffic")
    private double totalRxTraffic;
    private String totalTrafficInMB;
    private String upTime;
    private String username;

    @SerializedName("totalTxTraffic")
    private double totalTxTraffic;

    /**
     * No annotation, so it maps to "blankState"; it starts at 0 unless the JSON or a caller
     * supplies a value.
     */
    private int blankState = 0;
    /**
     * Defaults to true. The getter is isCompatibleVersion() and the setter setCompatibleVersion(),
     * while the JSON key stays "isCompatibleVersion".
     */
    private boolean isCompatibleVersion = true;

    /**
     * Defaults to false; read through isCfSupported() and written through setCfSupported().
     */
    private boolean isCfSupported;

    public String getCfStatus() {
        return cfStatus;
    }

    public void setCfStatus(String cfStatus) {
        this.cfStatus = cfStatus;
    }

    /**
     * Unlike offlineKey, this has no initial value, so getCfStatus() returns null until set.
     */
    private String cfStatus;

    public String getOfflineKey() {
        return offlineKey;
    }

    public void setOfflineKey(String offlineKey) {
        this.offlineKey = offlineKey;
    }

    /**
     * Starts empty; an explicit JSON null still replaces it with null, because Gson only skips
     * nulls for primitive fields.
     */
    private String offlineKey = "";

    public boolean isCompatibleVersion() {
        return isCompatibleVersion;
    }

    public void setCompatibleVersion(boolean compatibleVersion) {
        isCompatibleVersion = compatibleVersion;
    }

    public int getBlankState() {
        return blankState;
    }

    public void setBlankState(int blankState) {
        this.blankState = blankState;
    }

    /**
     * Starts empty, so getDhcpClientStatus() is non-null on a fresh object.
     */
    private String dhcpClientStatus = "";

    public String getIsFwValidForSpeedTest() {
        return isFwValidForSpeedTest;
    }

    public void setIsFwValidForSpeedTest(String isFwValidForSpeedTest) {
        this.isFwValidForSpeedTest = isFwValidForSpeedTest;
    }

    /**
     * Starts as "1" and stays so when the JSON omits the key.
     */
    private String isFwValidForSpeedTest = "1";

    /**
     * Both counts start at 0 and are independent; no code here keeps missingSatellites within
     * satellites.
     */
    private int satellites = 0;
    private int missingSatellites = 0;

    /**
     * Read through isOrbiSatellite() and written through setOrbiSatellite().
     */
    private boolean isOrbiSatellite = false;


    /**
     * The VPN strings start as "" or "0" so their getters never return null on a fresh object;
     * these values are kept as text and never parsed here.
     */
    private String vpnCloudId = "";
    private String isBsVpnSupported = "0";
    private String peerId = "";
    private String businessVpnSt = "0";

    /**
     * The router VPN-group fields follow the same pattern: empty text for the two string fields
     * and "0" for the status.
     */
    private String routerLanIdAssocInVpnGroup = "";
    private String routerVpnGroupAssocStatus = "0";
    private String routerLanStatusAssocInVpnGroup = "";

    public String getRouterLanIdAssocInVpnGroup() {
        return routerLanIdAssocInVpnGroup;
    }

    public void setRouterLanIdAssocInVpnGroup(String routerLanIdAssocInVpnGroup) {
        this.routerLanIdAssocInVpnGroup = routerLanIdAssocInVpnGroup;
    }

    public String getRouterVpnGroupAssocStatus() {
        return routerVpnGroupAssocStatus;
    }

    public void setRouterVpnGroupAssocStatus(String routerVpnGroupAssocStatus) {
        this.routerVpnGroupAssocStatus = routerVpnGroupAssocStatus;
    }

    public String getRouterLanStatusAssocInVpnGroup() {
        return routerLanStatusAssocInVpnGroup;
    }

    public void setRouterLanStatusAssocInVpnGroup(String routerLanStatusAssocInVpnGroup) {
        this.routerLanStatusAssocInVpnGroup = routerLanStatusAssocInVpnGroup;
    }

    public String getBusinessVpnSt() {
        return businessVpnSt;
    }

    public void setBusinessVpnSt(String businessVpnSt) {
        this.businessVpnSt = businessVpnSt;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getIsBsVpnSupported() {
        return isBsVpnSupported;
    }

    public void setIsBsVpnSupported(String isBsVpnSupported) {
        this.isBsVpnSupported = isBsVpnSupported;
    }

    public String getVpnCloudId() {
        return vpnCloudId;
    }

    public void setVpnCloudId(String vpnCloudId) {
        this.vpnCloudId = vpnCloudId;
    }

    public boolean isCfSupported() {
        return isCfSupported;
    }

    public void setCfSupported(boolean cfSupported) {
        isCfSupported = cfSupported;
    }


    /**
     * @return The clients
     */
    public String getClients() {
        return clients;
    }

    /**
     * @param clients The clients
     */
    public void setClients(String clients) {
        this.clients = clients;
    }

    public String getDhcpClientStatus() {
        return dhcpClientStatus;
    }

    public void setDhcpClientStatus(String dhcpClientStatus) {
        this.dhcpClientStatus = dhcpClientStatus;
    }

    /**
     * @return The dayZeroSt
     */
    public String getDayZeroSt() {
        return dayZeroSt;
    }

    /**
     * @param dayZeroSt The dayZeroSt
     */
    public void setDayZeroSt(String dayZeroSt) {
        this.dayZeroSt = dayZeroSt;
    }

    /**
     * @return The deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @return The deviceMode
     */
    public String getDeviceMode() {
        return deviceMode;
    }

    /**
     * @param deviceMode The deviceMode
     */
    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    /**
     * @return The deviceModelFamily
     */
    public String getDeviceModelFamily() {
        return deviceModelFamily;
    }

    /**
     * @param deviceModelFamily The deviceModelFamily
     */
    public void setDeviceModelFamily(String deviceModelFamily) {
        this.deviceModelFamily = deviceModelFamily;
    }

    /**
     * @return The deviceName
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @param deviceName The deviceName
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * @return The deviceWlanInfo
     */
    public DeviceWlanInfo getDeviceWlanInfo() {
        return deviceWlanInfo;
    }

    /**
     * @param deviceWlanInfo The deviceWlanInfo
     */
    public void setDeviceWlanInfo(DeviceWlanInfo deviceWlanInfo) {
        this.deviceWlanInfo = deviceWlanInfo;
    }

    /**
     * @return The failureLevel
     */
    public String getFailureLevel() {
        return failureLevel;
    }

    /**
     * @param failureLevel The failureLevel
     */
    public void setFailureLevel(String failureLevel) {
        this.failureLevel = failureLevel;
    }

    /**
     * @return The firmwareVersion
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * @param firmwareVersion The firmwareVersion
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * @return The health
     */
    public int getHealth() {
        return health;
    }

    /**
     * @param health The health
     */
    public void setHealth(int health) {
        this.health = health;
    }


    /**
     * @return The ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * @param ip The ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * @return The ipConflictSt
     */
    public String getIpConflictSt() {
        return ipConflictSt;
    }

    /**
     * @param ipConflictSt The ipConflictSt
     */
    public void setIpConflictSt(String ipConflictSt) {
        this.ipConflictSt = ipConflictSt;
    }

    /**
     * @return The isAllSatCompatibleVer
     */
    public String getIsAllSatCompatibleVer() {
        return isAllSatCompatibleVer;
    }

    /**
     * @param isAllSatCompatibleVer The isAllSatCompatibleVer
     */
    public void setIsAllSatCompatibleVer(String isAllSatCompatibleVer) {
        this.isAllSatCompatibleVer = isAllSatCompatibleVer;
    }

    /**
     * @return The isAllSatLatestFw
     */
    public String getIsAllSatLatestFw() {
        return isAllSatLatestFw;
    }

    /**
     * @param isAllSatLatestFw The isAllSatLatestFw
     */
    public void setIsAllSatLatestFw(String isAllSatLatestFw) {
        this.isAllSatLatestFw = isAllSatLatestFw;
    }

    /**
     * @return The isDnsSupport
     */
    public String getFwValidForDnsSupport() {
        return isFwValidForDnsSupport;
    }

    /**
     * @param isDnsSupport The isDnsSupport
     */
    public void setIsFwValidForDnsSupport(String isDnsSupport) {
        // The parameter is named after the JSON key, but the value lands in
        // isFwValidForDnsSupport.
        this.isFwValidForDnsSupport = isDnsSupport;
    }

    /**
     * @return The lanIp
     */
    public String getLanIp() {
        return lanIp;
    }

    /**
     * @param lanIp The lanIp
     */
    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    /**
     * @return The lastSeen
     */
    public String getLastSeen() {
        return lastSeen;
    }

    /**
     * @param lastSeen The lastSeen
     */
    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    /**
     * @return The latestFirmwareVersion
     */
    public String getLatestFirmwareVersion() {
        return latestFirmwareVersion;
    }

    /**
     * @param latestFirmwareVersion The latestFirmwareVersion
     */
    public void setLatestFirmwareVersion(String latestFirmwareVersion) {
        this.latestFirmwareVersion = latestFirmwareVersion;
    }

    /**
     * @return The macAddress
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * @param macAddress The macAddress
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * @return The model
     */
    public String getModel() {
        return model;
    }

    /**
     * @param model The model
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @return The password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password The password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return The priStatus
     */
    public int getPriStatus() {
        return priStatus;
    }

    /**
     * @param priStatus The priStatus
     */
    public void setPriStatus(int priStatus) {
        this.priStatus = priStatus;
    }

    /**
     * @return The securityQues
     */
    public SecurityQuesBean getSecurityQues() {
        return securityQues;
    }

    /**
     * @param securityQues The securityQues
     */
    public void setSecurityQues(SecurityQuesBean securityQues) {
        this.securityQues = securityQues;
    }

    /**
     * @return The serialNo
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * @param serialNo The serialNo
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * @return The ssidCount
     */
    public Integer getSsidCount() {
        // May return null; see the field.
        return ssidCount;
    }

    /**
     * @param ssidCount The ssidCount
     */
    public void setSsidCount(Integer ssidCount) {
        this.ssidCount = ssidCount;
    }

    /**
     * @return The ssidInfo
     */
    public SsidInfoBean getSsidInfo() {
        return ssidInfo;
    }

    /**
     * @param ssidInfo The ssidInfo
     */
    public void setSsidInfo(SsidInfoBean ssidInfo) {
        this.ssidInfo = ssidInfo;
    }

    /**
     * @return The totalRxTraffic
     */
    public double getTotalRxTraffic() {
        return totalRxTraffic;
    }

    /**
     * @param totalRxTraffic The totalRxTraffic
     */
    public void setTotalRxTraffic(double totalRxTraffic) {
        this.totalRxTraffic = totalRxTraffic;
    }

    /**
     * @return The totalTxTraffic
     */
    public double getTotalTxTraffic() {
        return totalTxTraffic;
    }

    /**
     * @param totalTxTraffic The totalTxTraffic
     */
    public void setTotalTxTraffic(double totalTxTraffic) {
        this.totalTxTraffic = totalTxTraffic;
    }

    /**
     * @return The totalTrafficInMB
     */
    public String getTotalTrafficInMB() {
        return totalTrafficInMB;
    }

    /**
     * @param totalTrafficInMB The totalTrafficInMB
     */
    public void setTotalTrafficInMB(String totalTrafficInMB) {
        this.totalTrafficInMB = totalTrafficInMB;
    }

    /**
     * @return The upTime
     */
    public String getUpTime() {
        return upTime;
    }

    /**
     * @param upTime The upTime
     */
    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    /**
     * @return The username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public int getMissingSatellites() {
        return missingSatellites;
    }

    public void setMissingSatellites(int missingSatellites) {
        this.missingSatellites = missingSatellites;
    }

    public boolean isOrbiSatellite() {
        return isOrbiSatellite;
    }

    public void setOrbiSatellite(boolean orbiSatellite) {
        isOrbiSatellite = orbiSatellite;
    }

    public String getLatestFirmwareVersionStatus() {
        return latestFirmwareVersionStatus;
    }

    public void setLatestFirmwareVersionStatus(String latestFirmwareVersionStatus) {
        this.latestFirmwareVersionStatus = latestFirmwareVersionStatus;
    }

    /**
     * Every field has an initial value, so a missing key yields 0 or "" rather than null, and an
     * absent block leaves deviceWlanInfo itself null.
     */
    public static class DeviceWlanInfo implements Serializable {
        @SerializedName("vlanProfile")
        private int vlanProfile = 0;
        @SerializedName("vlanEnable")
        private int vlanEnable = 0;
        @SerializedName("radiusPort")
        private int radiusPort = 0;
        @SerializedName("radiusIpAddress")
        private String radiusIpAddress = "";
        @SerializedName("radiusSecret")
        private String radiusSecret = "";

        public int getVlanProfile() {
            return vlanProfile;
        }

        public void setVlanProfile(int vlanProfile) {
            this.vlanProfile = vlanProfile;
        }

        public int getVlanEnable() {
            return vlanEnable;
        }

        public void setVlanEnable(int vlanEnable) {
            this.vlanEnable = vlanEnable;
        }

        public int getRadiusPort() {
            return radiusPort;
        }

        public void setRadiusPort(int radiusPort) {
            this.radiusPort = radiusPort;
        }

        public String getRadiusIpAddress() {
            return radiusIpAddress;
        }

        public void setRadiusIpAddress(String radiusIpAddress) {
            this.radiusIpAddress = radiusIpAddress;
        }

        public String getRadiusSecret() {
            return radiusSecret;
        }

        public void setRadiusSecret(String radiusSecret) {
            this.radiusSecret = radiusSecret;
        }
    }

    /**
     * Each list is null when its key is absent and keeps the order of the JSON array. The getters
     * hand back the stored list itself, so changes made through them show in this model.
     */
    public static class SecurityQuesBean implements Serializable {

        @SerializedName("setOne")
        private List<QuesSetBean> setOne;
        @SerializedName("setTwo")
        private List<QuesSetBean> setTwo;

        public List<QuesSetBean> getSetOne() {
            return setOne;
        }

        public void setSetOne(List<QuesSetBean> setOne) {
            this.setOne = setOne;
        }

        public List<QuesSetBean> getSetTwo() {
            return setTwo;
        }

        public void setSetTwo(List<QuesSetBean> setTwo) {
            this.setTwo = setTwo;
        }

        /**
         * One question entry: an id string paired with its question text, both null if missing.
         */
        public static class QuesSetBean implements Serializable {
            @SerializedName("quesId")
            private String quesId;
            @SerializedName("question")
            private String question;

            public String getQuesId() {
                return quesId;
            }

            public void setQuesId(String quesId) {
                this.quesId = quesId;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }
        }
    }

    /**
     * Maps the "name" and "password" keys; both stay null when absent, and the whole bean is null
     * when "ssidInfo" is missing.
     */
    public static class SsidInfoBean implements Serializable {

        @SerializedName("name")
        private String name;
        @SerializedName("password")
        private String password;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
