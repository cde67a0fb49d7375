/*
 * Carries the settings of one wireless network as a mutable bean that Gson fills from JSON and
 * that can also travel through Java serialization. Several fields accept more than one JSON key on
 * input through @SerializedName alternates, while output always uses the primary name. Many string
 * fields start as "" or "0", so a reply that omits those keys still leaves non-null values,
 * whereas fields without an initializer stay null. Three nested beans hold the captive portal, NAT
 * and RADIUS sub-settings, and clone gives a shallow copy that shares every referenced object with
 * the source.
 */
package com.android.netgeargenie.models;

import com.android.netgeargenie.ssid.MpskDataModel;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelectionModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone() in clone succeed; without it Object.clone
 * throws CloneNotSupportedException.
 */
public class SsidDetailModel implements Serializable, Cloneable {

    /**
     * On input Gson fills this field from either "enable" or "enabled"; on output it always writes
     * "enable".
     */
    @SerializedName(value = "enable", alternate = "enabled")
    private String enable;
    /**
     * A key missing from the JSON keeps this "" default because Gson builds the object through the
     * no-arg constructor first, but an explicit JSON null still overwrites it with null.
     */
    private String band = "";
    /**
     * Replies naming the network "ssid", "ssidName" or "wirelessNetworkName" all land here, and
     * serializing writes the key "ssid".
     */
    @SerializedName(value = "ssid", alternate = {"ssidName", "wirelessNetworkName"})
    private String ssid;
    /**
     * Read from "password" or "wirelessNetworkPassword" and written back as "password", as a plain
     * string like every other field.
     */
    @SerializedName(value = "password", alternate = "wirelessNetworkPassword")
    private String password;
    private String encryption;
    private String ssid5GName = "";
    /**
     * Read from "id" or "wirelessNetworkId"; it has no initializer, so it is null when neither key
     * is present.
     */
    @SerializedName(value = "id", alternate = "wirelessNetworkId")
    private String id;
    private String expiration;
    private String aclStatus;
    private String broadcastStatus;
    private SecurityModel security;
    private String serialNo;
    private String deviceName;
    /**
     * ars and arsInfo are separate references under their own keys "ars" and "arsInfo"; setting
     * one leaves the other unchanged.
     */
    private AdvanceRateSelectionModel ars;
    private AdvanceRateSelectionModel arsInfo;
    private String deviceId = "";
    private String vlanId;
    private String accountId;
    private String deviceModelFamily = "";
    private String ssidType;
    /**
     * Stays null unless the JSON has "natMode" or setNatMode is called; NatMode's own defaults
     * only apply once an instance exists.
     */
    private NatMode natMode;
    private String isCaptivePortalOn;
    private String isFbPageSaved = "";
    /**
     * Read from "bandSteering" or "bandSteeringSt" and written as "bandSteering", defaulting to ""
     * when both are absent.
     */
    @SerializedName(value = "bandSteering", alternate = "bandSteeringSt")
    private String bandSteering = "";
    private String fastRoamingSt = "";
    private String fbCpStatus = "";
    private String authentication = "";
    private String authOption = "";
    private String securitySt = "";
    private String type = "";
    private String networkId;
    /**
     * Primitive boolean, so a missing key reads as false rather than null.
     */
    private boolean firmwareSupport;
    private String allowLan = "";
    private String enableSSIDSeparation = "";
    private String vlanProfile = "";
    private String vlanEnable = "";
    private String cpMode = "";
    /**
     * Gson maps by field name, not accessor name, so the JSON key here is "isTriBandDevice" even
     * though the setter is setTriBandDevice; the same holds for isRateLimitReached and
     * isMdnsEnabled.
     */
    private boolean isTriBandDevice;
    /**
     * These flags default to the string "0" instead of null, so comparisons such as
     * "1".equals(value) work on a freshly built or partially parsed object.
     */
    private String enabledMvpn = "0";
    private String isOrgWide = "0";
    private String isMPSKEnabled = "0";
    /**
     * Starts as an empty list so callers can iterate without a null check when the key is absent;
     * setMpskList stores whatever reference it gets, so passing null makes getMpskList return
     * null.
     */
    private List<MpskDataModel> mpskList = new ArrayList<>();
    private AdvancedSettingsModel advanceSettings;
    /**
     * Plain field with no JSON-specific annotation, so it is read and written under the key
     * "hasCollision" like the other unannotated fields.
     */
    private boolean hasCollision = false;
    @Expose
    @SerializedName("cpSettings")
    private CaptivePortalBean cpSettings;
    /**
     * The Java name is radiusConfigSsid but the JSON key is "radiusConf", so renaming the field
     * does not change the wire format.
     */
    @Expose
    @SerializedName("radiusConf")
    private RadiusConfigSsid radiusConfigSsid;
    /**
     * Returned by getSsids as the live list, so adding to the result changes this object and any
     * shallow clone sharing it.
     */
    private List<String> ssids = new ArrayList<>();
    private boolean isRateLimitReached;
    private boolean isMdnsEnabled = false;
    @Expose
    @SerializedName("oweMode")
    private String oweMode = "";
    @Expose
    @SerializedName("radioBand")
    private String radioBand = "";

    /**
     * Defaults to "0" like the other string flags, so it is never null unless set to null
     * explicitly.
     */
    private String routerVpnGroupAssocStatus = "0";
    private String vapProfileName;
    private String vapProfileStatus;

    /**
     * Defaults to "0" when the reply carries no "mloStatus" key.
     */
    private String mloStatus = "0";
    private String selectedMgmtVlanId = "";
    private String kvrStatus = "";
    /**
     * Filled only from the key "rrmSt"; with no alternate listed, a JSON key named "enable801K" is
     * ignored on input.
     */
    @SerializedName("rrmSt")
    private String enable801K;

    private String custProfileEnable = "";


    /**
     * Gson sets fields directly by reflection and never calls these accessors, so logic added to a
     * setter will not run for parsed data.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getAclStatus() {
        return aclStatus;
    }

    public AdvancedSettingsModel getAdvanceSettings() {
        return advanceSettings;
    }

    public void setAdvanceSettings(AdvancedSettingsModel advanceSettings) {
        this.advanceSettings = advanceSettings;
    }

    public String getAllowLan() {
        return allowLan;
    }

    public AdvanceRateSelectionModel getArs() {
        return ars;
    }

    public AdvanceRateSelectionModel getArsInfo() {
        return arsInfo;
    }

    public void setArs(AdvanceRateSelectionModel ars) {
        this.ars = ars;
    }

    public String getAuthOption() {
        return authOption;
    }

    public String getAuthentication() {
        return authentication;
    }

    public String getBand() {
        return band;
    }

    public String getBandSteering() {
        return bandSteering;
    }

    public String getBroadcastStatus() {
        return broadcastStatus;
    }

    public String getCpMode() {
        return cpMode;
    }

    public CaptivePortalBean getCpSettings() {
        return cpSettings;
    }

    public String getCustProfileEnable() {
        return custProfileEnable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModelFamily() {
        return deviceModelFamily;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEnable() {
        return enable;
    }

    public String getEnableSSIDSeparation() {
        return enableSSIDSeparation;
    }

    public String getEnabledMvpn() {
        return enabledMvpn;
    }

    public String getEncryption() {
        return encryption;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getFastRoamingSt() {
        return fastRoamingSt;
    }

    public String getFbCpStatus() {
        return fbCpStatus;
    }

    public String getId() {
        return id;
    }

    public String getIsCaptivePortalOn() {
        return isCaptivePortalOn;
    }

    public String getIsFbPageSaved() {
        return isFbPageSaved;
    }

    public String getIsMPSKEnabled() {
        return isMPSKEnabled;
    }

    public String getIsOrgWide() {
        return isOrgWide;
    }

    public String getKvrStatus() {
        return kvrStatus;
    }

    public String getMloStatus() {
        return mloStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it reach this model
     * directly.
     */
    public List<MpskDataModel> getMpskList() {
        return mpskList;
    }

    public NatMode getNatMode() {
        return natMode;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getOweMode() {
        return oweMode;
    }

    public String getPassword() {
        return password;
    }

    public String getRadioBand() {
        return radioBand;
    }

    public RadiusConfigSsid getRadiusConfigSsid() {
        return radiusConfigSsid;
    }

    public String getRouterVpnGroupAssocStatus() {
        return routerVpnGroupAssocStatus;
    }

    public SecurityModel getSecurity() {
        return security;
    }

    public String getSecuritySt() {
        return securitySt;
    }

    public String getSelectedMgmtVlanId() {
        return selectedMgmtVlanId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSsid5GName() {
        return ssid5GName;
    }

    public String getSsidType() {
        return ssidType;
    }

    public List<String> getSsids() {
        return ssids;
    }

    public String getType() {
        return type;
    }

    public String getVapProfileName() {
        return vapProfileName;
    }

    public String getVapProfileStatus() {
        return vapProfileStatus;
    }

    public String getVlanEnable() {
        return vlanEnable;
    }

    public String getVlanId() {
        return vlanId;
    }

    public String getVlanProfile() {
        return vlanProfile;
    }

    public boolean isFirmwareSupport() {
        return firmwareSupport;
    }

    public boolean isHasCollision() {
        return hasCollision;
    }

    public boolean isMdnsEnabled() {
        return isMdnsEnabled;
    }

    public boolean isRateLimitReached() {
        return isRateLimitReached;
    }

    public boolean isTriBandDevice() {
        return isTriBandDevice;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAclStatus(String aclStatus) {
        this.aclStatus = aclStatus;
    }

    public void setAllowLan(String allowLan) {
        this.allowLan = allowLan;
    }

    public void setArsInfo(AdvanceRateSelectionModel arsInfo) {
        this.arsInfo = arsInfo;
    }

    public void setAuthOption(String authOption) {
        this.authOption = authOption;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setBandSteering(String bandSteering) {
        this.bandSteering = bandSteering;
    }

    public void setBroadcastStatus(String broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
    }

    public void setCpMode(String cpMode) {
        this.cpMode = cpMode;
    }

    public void setCpSettings(CaptivePortalBean cpSettings) {
        this.cpSettings = cpSettings;
    }

    public void setCustProfileEnable(String custProfileEnable) {
        this.custProfileEnable = custProfileEnable;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModelFamily(String deviceModelFamily) {
        this.deviceModelFamily = deviceModelFamily;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setEnableSSIDSeparation(String enableSSIDSeparation) {
        this.enableSSIDSeparation = enableSSIDSeparation;
    }

    public void setEnabledMvpn(String enabledMvpn) {
        this.enabledMvpn = enabledMvpn;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setFastRoamingSt(String fastRoamingSt) {
        this.fastRoamingSt = fastRoamingSt;
    }

    public void setFbCpStatus(String fbCpStatus) {
        this.fbCpStatus = fbCpStatus;
    }

    public void setFirmwareSupport(boolean firmwareSupport) {
        this.firmwareSupport = firmwareSupport;
    }

    public void setHasCollision(boolean hasCollision) {
        this.hasCollision = hasCollision;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCaptivePortalOn(String isCaptivePortalOn) {
        this.isCaptivePortalOn = isCaptivePortalOn;
    }

    public void setIsFbPageSaved(String isFbPageSaved) {
        this.isFbPageSaved = isFbPageSaved;
    }

    public void setIsMPSKEnabled(String isMPSKEnabled) {
        this.isMPSKEnabled = isMPSKEnabled;
    }

    public void setIsOrgWide(String isOrgWide) {
        this.isOrgWide = isOrgWide;
    }

    public String getEnable801K() {
        return enable801K;
    }

    public void setEnable801K(String enable801K) {
        this.enable801K = enable801K;
    }

    public void setKvrStatus(String kvrStatus) {
        this.kvrStatus = kvrStatus;
    }

    /**
     * The setter drops the "is" prefix in its name but writes the isMdnsEnabled field, whose JSON
     * key remains "isMdnsEnabled".
     */
    public void setMdnsEnabled(boolean mdnsEnabled) {
        isMdnsEnabled = mdnsEnabled;
    }

    public void setMloStatus(String mloStatus) {
        this.mloStatus = mloStatus;
    }

    public void setMpskList(List<MpskDataModel> mpskList) {
        this.mpskList = mpskList;
    }

    public void setNatMode(NatMode natMode) {
        this.natMode = natMode;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setOweMode(String oweMode) {
        this.oweMode = oweMode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRadioBand(String radioBand) {
        this.radioBand = radioBand;
    }

    public void setRadiusConfigSsid(RadiusConfigSsid radiusConfigSsid) {
        this.radiusConfigSsid = radiusConfigSsid;
    }

    public void setRateLimitReached(boolean rateLimitReached) {
        isRateLimitReached = rateLimitReached;
    }

    public void setRouterVpnGroupAssocStatus(String routerVpnGroupAssocStatus) {
        this.routerVpnGroupAssocStatus = routerVpnGroupAssocStatus;
    }

    public void setSecurity(SecurityModel security) {
        this.security = security;
    }

    public void setSecuritySt(String securitySt) {
        this.securitySt = securitySt;
    }

    public void setSelectedMgmtVlanId(String selectedMgmtVlanId) {
        this.selectedMgmtVlanId = selectedMgmtVlanId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSsid5GName(String ssid5GName) {
        this.ssid5GName = ssid5GName;
    }

    public void setSsidType(String ssidType) {
        this.ssidType = ssidType;
    }

    public void setSsids(List<String> ssids) {
        this.ssids = ssids;
    }

    public void setTriBandDevice(boolean triBandDevice) {
        isTriBandDevice = triBandDevice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVapProfileName(String vapProfileName) {
        this.vapProfileName = vapProfileName;
    }

    public void setVapProfileStatus(String vapProfileStatus) {
        this.vapProfileStatus = vapProfileStatus;
    }

    public void setVlanEnable(String vlanEnable) {
        this.vlanEnable = vlanEnable;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setVlanProfile(String vlanProfile) {
        this.vlanProfile = vlanProfile;
    }

    /**
     * super.clone() copies field values only: security, ars, arsInfo, natMode, mpskList, ssids,
     * cpSettings and the other references point to the same objects in both copies, so changing a
     * nested object or list through the clone also changes the source.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Holds the captive portal sub-settings under the key "cpSettings"; all five strings are null
     * until parsed or set, and each JSON key matches its field name.
     */
    public static class CaptivePortalBean implements Serializable {
        @SerializedName("enableCaptivePortal")
        @Expose
        private String enableCaptivePortal;
        @SerializedName("redirectUrl")
        @Expose
        private String redirectUrl;
        @SerializedName("sessionTimeout")
        @Expose
        private String sessionTimeout;
        @SerializedName("redirectUrlType")
        @Expose
        private String redirectUrlType;
        @SerializedName("logo")
        @Expose
        private String logo;

        public String getEnableCaptivePortal() {
            return enableCaptivePortal;
        }

        public String getLogo() {
            return logo;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getRedirectUrlType() {
            return redirectUrlType;
        }

        public String getSessionTimeout() {
            return sessionTimeout;
        }

        public void setEnableCaptivePortal(String enableCaptivePortal) {
            this.enableCaptivePortal = enableCaptivePortal;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public void setRedirectUrlType(String redirectUrlType) {
            this.redirectUrlType = redirectUrlType;
        }

        public void setSessionTimeout(String sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
        }
    }

    /**
     * Holds NAT settings whose defaults apply whenever an instance is created with new or by Gson
     * and the matching keys are absent; every value, including numeric ones, is kept as a string.
     */
    public static class NatMode implements Serializable {
        private String status = "0";
        private String networkAddress = "";
        private String subnet = "255.255.252.0";
        private String dns = "8.8.8.8";
        /**
         * Stored as the string "1440", so any arithmetic on it needs parsing first.
         */
        private String leaseTime = "1440";

        public String getDns() {
            return dns;
        }

        public String getLeaseTime() {
            return leaseTime;
        }

        public String getNetworkAddress() {
            return networkAddress;
        }

        public String getStatus() {
            return status;
        }

        public String getSubnet() {
            return subnet;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public void setLeaseTime(String leaseTime) {
            this.leaseTime = leaseTime;
        }

        public void setNetworkAddress(String networkAddress) {
            this.networkAddress = networkAddress;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubnet(String subnet) {
            this.subnet = subnet;
        }
    }

    /**
     * Holds RADIUS server settings under "radiusConf"; all three values default to "" so a fresh
     * instance serializes empty strings rather than omitting the keys.
     */
    public static class RadiusConfigSsid implements Serializable {

        @Expose
        @SerializedName("ipAddr")
        private String ipAddr = "";
        @Expose
        @SerializedName("port")
        private String port = "";
        @Expose
        @SerializedName("password")
        private String password = "";

        public String getIpAddr() {
            return ipAddr;
        }

        public String getPassword() {
            return password;
        }

        public String getPort() {
            return port;
        }

        public void setIpAddr(String ipAddr) {
            this.ipAddr = ipAddr;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPort(String port) {
            this.port = port;
        }
    }
}
