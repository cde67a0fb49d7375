/*
 * Holds notification values for one network: the network id and name, the notifications, critical
 * and warnings values as text, and a shown flag, each read and written through a plain accessor.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class ManageNotificationNetworkInfo implements Serializable {

    private String networkId;
    /**
     * notifications, critical and warnings are strings with no initializer, so they are null until
     * set; nothing here parses them as numbers.
     */
    private String notifications;
    private String critical;
    private String warnings;
    private String name;
    /**
     * shown starts false and is the only field not stored as a String.
     */
    private boolean shown;

    public String getCritical() {
        return critical;
    }

    public String getName() {
        return name;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNotifications() {
        return notifications;
    }

    public String getWarnings() {
        return warnings;
    }

    public boolean isShown() {
        return shown;
    }

    public void setCritical(String critical) {
        this.critical = critical;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setNotifications(String notifications) {
        this.notifications = notifications;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setWarnings(String warnings) {
        this.warnings = warnings;
    }
}
