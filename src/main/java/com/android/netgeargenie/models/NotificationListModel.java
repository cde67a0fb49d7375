/*
 * Holds one notification type string for a list entry.
 */
package com.android.netgeargenie.models;

public class NotificationListModel {
    /**
     * Starts as an empty string, so the getter returns non-null until someone sets null.
     */
    private String notificationType = "";

    /**
     * @return The notificationType
     */
    public String getNotificationType() {
        return notificationType;
    }

    /**
     * @param notificationType The notificationType
     */
    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

}
