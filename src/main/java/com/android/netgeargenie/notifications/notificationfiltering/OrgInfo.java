/*
 * Describes one organization in the notification settings: its id, name, notification status and
 * the list of its networks as LocationSettingsModel.NetworkInfo entries. Every field starts as an
 * empty string, an empty list or false, so a freshly constructed object returns no nulls from its
 * getters. getNetworkInfo returns the live list, so edits through it change this object. isVisible
 * is package-visible, so code in this package can also read or write it directly.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrgInfo implements Serializable {
    private String orgId = "";
    private String organizationName = "";
    private String notificationStatus = "";
    private List<LocationSettingsModel.NetworkInfo> networkInfo = new ArrayList<>();
    boolean isVisible = false;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public List<LocationSettingsModel.NetworkInfo> getNetworkInfo() {
        return networkInfo;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setNetworkInfo(List<LocationSettingsModel.NetworkInfo> networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
