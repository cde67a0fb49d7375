/*
 * Holds one group's name, organization name, device count and creation time as a Serializable
 * value with plain accessors.
 */
package com.android.netgeargenie.subscription.vpnsubscription;

import java.io.Serializable;

public class VpnServicesGroupDetailsModel implements Serializable {

    /**
     * Stored as a long with no unit conversion here, and reads as 0 until set.
     */
    private long createdDate;
    /**
     * Primitive int, so a count never set reads as 0.
     */
    private int deviceCount;
    private String groupName;
    private String orgName;

    public long getCreatedDate() {
        return createdDate;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
