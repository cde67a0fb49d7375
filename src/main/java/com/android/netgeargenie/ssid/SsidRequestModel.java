/*
 * Carries the settings of one SSID from the editing screen into a save request as a Serializable
 * bean. Most values are strings, including on/off flags. The constructor takes the core settings
 * and fills the remaining fields with defaults. Setters let callers adjust the change flags,
 * network settings and MPSK entries afterward. Nothing here validates values, so callers decide
 * what each string holds.
 */
package com.android.netgeargenie.ssid;

import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelectionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object also needs the AdvanceRateSelectionModel and every
 * MpskDataModel it holds to be serializable, or writing it throws NotSerializableException.
 */
public class SsidRequestModel implements Serializable {
    /**
     * bandChanged, nameChanged and vlanChanged are string flags; the constructor sets them to "0"
     * and only setters change them.
     */
    private String bandChanged;
    private String deviceEnabled;
    private String deviceName;
    private String devicePassword;
    private String deviceBand;
    private String deviceSecurity;
    private String deviceBroadcast;
    private String deviceRateLimitStatus;
    private String deviceCaptivePortalStatus;
    private String deviceRateUpload;
    private String deviceRateDownload;
    private String switchRedirectUrlStatus;
    private String sessionTime;
    private String selectedVlanId;
    private String bandSteering;
    private String clientIsolation;
    private String fbCpStatus;
    /**
     * isEditMode is a real boolean, unlike the string status fields, and it has no setter, so it
     * is fixed at construction.
     */
    private boolean isEditMode;
    private String fastRoamingSt;
    private String dynamicVlanSt;
    private String accessToApSt;

    /**
     * securitySt through arsStatus are not constructor parameters. The constructor gives most of
     * them defaults, but oweMode and arsStatus stay null until their setters run.
     */
    private String securitySt;
    private String encryption;
    private String status;
    private String networkAddress;
    private String subnet;
    private String dns;
    private String leaseTime;
    private String isMPSKEnabled;
    private String mloStatus;
    private String vlanType;
    private String kvrStatus;
    private String nameChanged;
    private String vlanChanged;
    private String oweMode;
    private String arsStatus;
    private boolean isTriBandDevice;
    /**
     * Set by the constructor and replaceable by its setter. The getter returns this same object,
     * so changes made to it show through this model.
     */
    private AdvanceRateSelectionModel advanceRateSelectionModel;
    /**
     * Starts as an empty ArrayList, so it is non-null unless setMpskListData stores null.
     * getMpskListData returns this same list, so adding to it changes the request.
     */
    private List<MpskDataModel> mpskListData;

    /**
     * The parameters run in a different order from the fields: deviceName and devicePassword come
     * before deviceEnabled. Because nearly all of them are String, swapped arguments still
     * compile, so callers must match this order exactly.
     */
    public SsidRequestModel(String deviceName, String devicePassword, String deviceEnabled, String deviceBand, String deviceSecurity, String deviceBroadcast, String deviceRateLimitStatus,
                            String deviceCaptivePortalStatus, String deviceRateUpload, String deviceRateDownload, String switchRedirectUrlStatus, String sessionTime, String selectedVlanId,
                            String bandSteering, String clientIsolation, String fbCpStatus, String fastRoamingSt, String dynamicVlanSt, String accessToApSt, boolean isEditMode, boolean isTriBandDevice, AdvanceRateSelectionModel advanceRateSelectionModel) {
        // Defaults are set first. None of these fields is a parameter, so the assignments below
        // cannot override them.
        mpskListData = new ArrayList<>();
        bandChanged = "0";
        nameChanged = "0";
        vlanChanged = "0";
        encryption = "";
        networkAddress = "";
        subnet = "255.255.252.0";
        dns = "8.8.8.8";
        leaseTime = "1440";
        vlanType = "";
        kvrStatus = "";
        // status, securitySt, isMPSKEnabled and mloStatus start as "0", while encryption,
        // networkAddress, vlanType and kvrStatus start empty.
        status = "0";
        securitySt = "0";
        isMPSKEnabled = "0";
        mloStatus = "0";
        this.deviceName = deviceName;
        this.devicePassword = devicePassword;
        this.deviceEnabled = deviceEnabled;
        this.deviceBand = deviceBand;
        this.deviceSecurity = deviceSecurity;
        this.deviceBroadcast = deviceBroadcast;
        this.deviceRateLimitStatus = deviceRateLimitStatus;
        this.deviceCaptivePortalStatus = deviceCaptivePortalStatus;
        this.deviceRateUpload = deviceRateUpload;
        this.deviceRateDownload = deviceRateDownload;
        this.switchRedirectUrlStatus = switchRedirectUrlStatus;
        this.sessionTime = sessionTime;
        this.selectedVlanId = selectedVlanId;
        this.bandSteering = bandSteering;
        this.clientIsolation = clientIsolation;
        this.fbCpStatus = fbCpStatus;
        this.isEditMode = isEditMode;
        this.fastRoamingSt = fastRoamingSt;
        this.dynamicVlanSt = dynamicVlanSt;
        this.accessToApSt = accessToApSt;
        this.isTriBandDevice = isTriBandDevice;
        this.advanceRateSelectionModel = advanceRateSelectionModel;
    }

    /**
     * After construction, only deviceEnabled, accessToApSt, fastRoamingSt, dynamicVlanSt,
     * isTriBandDevice and advanceRateSelectionModel among the constructor values have setters; the
     * rest are read-only.
     */
    public String getDeviceEnabled() {
        return deviceEnabled;
    }

    public void setDeviceEnabled(String deviceEnabled) {
        this.deviceEnabled = deviceEnabled;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public String getDeviceBand() {
        return deviceBand;
    }

    public String getDeviceSecurity() {
        return deviceSecurity;
    }

    public String getDeviceBroadcast() {
        return deviceBroadcast;
    }

    public String getDeviceRateLimitStatus() {
        return deviceRateLimitStatus;
    }

    public String getDeviceCaptivePortalStatus() {
        return deviceCaptivePortalStatus;
    }

    public String getDeviceRateUpload() {
        return deviceRateUpload;
    }

    public String getDeviceRateDownload() {
        return deviceRateDownload;
    }

    public String getSwitchRedirectUrlStatus() {
        return switchRedirectUrlStatus;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public String getSelectedVlanId() {
        return selectedVlanId;
    }

    public String getBandSteering() {
        return bandSteering;
    }

    public String getClientIsolation() {
        return clientIsolation;
    }

    public String getFbCpStatus() {
        return fbCpStatus;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public String getFastRoamingSt() {
        return fastRoamingSt;
    }

    public String getDynamicVlanSt() {
        return dynamicVlanSt;
    }

    public String getAccessToApSt() {
        return accessToApSt;
    }

    public void setAccessToApSt(String accessToApSt) {
        this.accessToApSt = accessToApSt;
    }

    /**
     * The accessors from here on expose the defaulted fields, and none of the setters checks its
     * input.
     */
    public String getBandChanged() {
        return bandChanged;
    }

    public void setBandChanged(String bandChanged) {
        this.bandChanged = bandChanged;
    }

    public String getSecuritySt() {
        return securitySt;
    }

    public void setSecuritySt(String securitySt) {
        this.securitySt = securitySt;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNetworkAddress() {
        return networkAddress;
    }

    public void setNetworkAddress(String networkAddress) {
        this.networkAddress = networkAddress;
    }

    public String getSubnet() {
        return subnet;
    }

    public void setSubnet(String subnet) {
        this.subnet = subnet;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getLeaseTime() {
        return leaseTime;
    }

    public void setLeaseTime(String leaseTime) {
        this.leaseTime = leaseTime;
    }

    public String getIsMPSKEnabled() {
        return isMPSKEnabled;
    }

    public void setIsMPSKEnabled(String isMPSKEnabled) {
        this.isMPSKEnabled = isMPSKEnabled;
    }

    public String getVlanType() {
        return vlanType;
    }

    public void setVlanType(String vlanType) {
        this.vlanType = vlanType;
    }

    public String getKvrStatus() {
        return kvrStatus;
    }

    public void setKvrStatus(String kvrStatus) {
        this.kvrStatus = kvrStatus;
    }

    public String getNameChanged() {
        return nameChanged;
    }

    public void setNameChanged(String nameChanged) {
        this.nameChanged = nameChanged;
    }

    public String getVlanChanged() {
        return vlanChanged;
    }

    public void setVlanChanged(String vlanChanged) {
        this.vlanChanged = vlanChanged;
    }

    /**
     * oweMode has no default, so this returns null until setOweMode runs; getArsStatus behaves the
     * same way.
     */
    public String getOweMode() {
        return oweMode;
    }

    public void setOweMode(String oweMode) {
        this.oweMode = oweMode;
    }

    public void setFastRoamingSt(String fastRoamingSt) {
        this.fastRoamingSt = fastRoamingSt;
    }

    public void setDynamicVlanSt(String dynamicVlanSt) {
        this.dynamicVlanSt = dynamicVlanSt;
    }

    public String getArsStatus() {
        return arsStatus;
    }

    public void setArsStatus(String arsStatus) {
        this.arsStatus = arsStatus;
    }

    public boolean isTriBandDevice() {
        return isTriBandDevice;
    }

    /**
     * The setter is named setTriBandDevice while the getter is isTriBandDevice, the usual bean
     * pairing for a boolean.
     */
    public void setTriBandDevice(boolean triBandDevice) {
        isTriBandDevice = triBandDevice;
    }

    public AdvanceRateSelectionModel getAdvanceRateSelectionModel() {
        return advanceRateSelectionModel;
    }

    public void setAdvanceRateSelectionModel(AdvanceRateSelectionModel advanceRateSelectionModel) {
        this.advanceRateSelectionModel = advanceRateSelectionModel;
    }

    public String getMloStatus() {
        return mloStatus;
    }

    public void setMloStatus(String mloStatus) {
        this.mloStatus = mloStatus;
    }

    public List<MpskDataModel> getMpskListData() {
        return mpskListData;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show in
     * this model.
     */
    public void setMpskListData(List<MpskDataModel> mpskListData) {
        this.mpskListData = mpskListData;
    }
}
