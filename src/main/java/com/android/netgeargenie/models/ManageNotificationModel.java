/*
 * Serializable holder for notification settings: an email address, an organization name, overall,
 * email and push status strings, and a list of ManageNotificationNetworkInfo entries. Every field
 * starts null and the accessors do no checks, so callers must handle a null list or status.
 * setNetworkInfo stores the caller's list itself, so later changes to that list show through
 * getNetworkInfo. Java serialization succeeds only if that list and its entries are serializable
 * too.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

public class ManageNotificationModel implements Serializable {
    private String email;
    private String organizationName;
    private String notificationStatus;
    private String emailStatus;
    private String pushStatus;
    private List<ManageNotificationNetworkInfo> networkInfo;

    public String getEmail() {
        return email;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public List<ManageNotificationNetworkInfo> getNetworkInfo() {
        return networkInfo;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setNetworkInfo(List<ManageNotificationNetworkInfo> networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }
}
