/*
 * Holds one organization's summary record: counts, status strings, owner details, per-feature
 * credit numbers and a list of network entries. Gson fills the fields from JSON by field name,
 * except that two keys are renamed and one has an alternate spelling. The class can also be
 * written with Java serialization. Natural ordering looks only at the timestamp, so sorting a list
 * of these puts the smallest timestamp first. The getters and setters do no checking or
 * conversion.
 */
package com.android.netgeargenie.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes organizationNetworkInfo, so that list and each
 * OrganizationNetworkInfo in it must be serializable, or writing fails with
 * NotSerializableException.
 */
public class OrganizationListModel implements Serializable, Comparable<OrganizationListModel> {

    public String getCriticalNotificationCount() {
        return criticalNotificationCount;
    }

    public void setCriticalNotificationCount(String criticalNotificationCount) {
        this.criticalNotificationCount = criticalNotificationCount;
    }

    /**
     * This count and several others here are Strings, not numbers, so callers must parse them and
     * handle null before doing arithmetic.
     */
    private String criticalNotificationCount;

    public String getNetworkCount() {
        return networkCount;
    }

    public void setNetworkCount(String networkCount) {
        this.networkCount = networkCount;
    }

    private String networkCount;

    public String getInstantCpStatus() {
        return instantCpStatus;
    }

    public void setInstantCpStatus(String instantCpStatus) {
        this.instantCpStatus = instantCpStatus;
    }

    private String instantCpStatus;

    /**
     * These four values have no initializer, so their getters return null until they are set or
     * decoded.
     */
    private String vpnStatus;
    private String locationCount;
    private String offlineDevice;
    private String onlineDevice;
    public String getVpnStatus() {
        return vpnStatus;
    }

    public void setVpnStatus(String vpnStatus) {
        this.vpnStatus = vpnStatus;
    }
    public String getLocationCount() {
        return locationCount;
    }

    public void setLocationCount(String locationCount) {
        this.locationCount = locationCount;
    }

    public String getOfflineDevice() {
        return offlineDevice;
    }

    public void setOfflineDevice(String offlineDevice) {
        this.offlineDevice = offlineDevice;
    }

    public String getOnlineDevice() {
        return onlineDevice;
    }

    public void setOnlineDevice(String onlineDevice) {
        this.onlineDevice = onlineDevice;
    }

    /**
     * Gson accepts either orgLogo or logo as the input key, and it writes orgLogo on output.
     */
    @SerializedName(alternate = "logo",value = "orgLogo")
    private String orgLogo;
    /**
     * Filled from the JSON key orgName; getName and setName expose it under the shorter name.
     */
    @SerializedName("orgName")
    private String name;

    public Long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(Long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    /**
     * compareTo needs a non-null value here and in the other instance, because Long.compareTo
     * works on unboxed values. The 0L start keeps a freshly built instance comparable until a
     * caller or a JSON null stores null.
     */
    private Long mTimeStamp = 0L;
    private String orgId;
    private String ownerId;
    private String ownerName;
    private String ownerCountry;

    public String getOrgStatus() {
        return orgStatus;
    }

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    private String orgStatus;

    /**
     * Unlike the String counts, brCount is a primitive int, so it reads 0 when its key is absent.
     */
    private int brCount;

    public boolean isOrgSelected() {
        return isOrgSelected;
    }

    public void setOrgSelected(boolean orgSelected) {
        isOrgSelected = orgSelected;
    }

    /**
     * Gson's default naming uses field names, not accessors, so the JSON key for this flag is
     * isOrgSelected rather than orgSelected.
     */
    private boolean isOrgSelected = false;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;
    private String health;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    private String lastName;

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String email;
    private String firstName;

    public int getBrCount() {
        return brCount;
    }

    public void setBrCount(int brCount) {
        this.brCount = brCount;
    }

    private String managerCount;

    public String getManagerCount() {
        return managerCount;
    }

    public void setManagerCount(String managerCount) {
        this.managerCount = managerCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public List<OrganizationNetworkInfo> getOrganizationNetworkInfo() {
        return organizationNetworkInfo;
    }

    public void setOrganizationNetworkInfo(List<OrganizationNetworkInfo> organizationNetworkInfo) {
        this.organizationNetworkInfo = organizationNetworkInfo;
    }

    /**
     * Read from the networkInfo key. It stays null, not empty, when the key is absent, so code
     * that iterates it needs a null check.
     */
    @SerializedName("networkInfo")
    private List<OrganizationNetworkInfo> organizationNetworkInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerCountry() {
        return ownerCountry;
    }

    public void setOwnerCountry(String ownerCountry) {
        this.ownerCountry = ownerCountry;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * All six credit counters start at 0, so a missing key reads as zero rather than null; the
     * last four are declared further down.
     */
    private int deviceCredit = 0;
    private int instantCpCredit = 0;

    public int getDeviceCredit() {
        return deviceCredit;
    }

    public void setDeviceCredit(int deviceCredit) {
        this.deviceCredit = deviceCredit;
    }

    public int getInstantCpCredit() {
        return instantCpCredit;
    }

    public void setInstantCpCredit(int instantCpCredit) {
        this.instantCpCredit = instantCpCredit;
    }

    public int getVpnGroupCredit() {
        return vpnGroupCredit;
    }

    public void setVpnGroupCredit(int vpnGroupCredit) {
        this.vpnGroupCredit = vpnGroupCredit;
    }

    public int getCfCredit() {
        return cfCredit;
    }

    public void setCfCredit(int cfCredit) {
        this.cfCredit = cfCredit;
    }

    public int getCfTopUpCredit() {
        return cfTopUpCredit;
    }

    public void setCfTopUpCredit(int cfTopUpCredit) {
        this.cfTopUpCredit = cfTopUpCredit;
    }

    public int getBsVpnCredit() {
        return bsVpnCredit;
    }

    public void setBsVpnCredit(int bsVpnCredit) {
        this.bsVpnCredit = bsVpnCredit;
    }

    private int vpnGroupCredit = 0;
    private int cfCredit = 0;
    private int cfTopUpCredit = 0;
    private int bsVpnCredit = 0;

    /**
     * Orders by timestamp alone, in ascending order. For example, with 100 here and 250 in the
     * argument, Long.compareTo returns a negative value, so this instance sorts first.
     */
    @Override
    public int compareTo(@NonNull OrganizationListModel listModel) {
        // Two organizations with equal timestamps compare as 0 even if every other field differs.
        // A sorted set would therefore keep only one of them.
        return getmTimeStamp().compareTo(listModel.getmTimeStamp());
    }
}
