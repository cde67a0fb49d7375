package com.android.netgeargenie.notifications;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the delete-notification request: the notification ids and their es-notify ids, under the
 * keys the device notification screen also sends ("notificationIds", "esNotificationIds").
 */
public class DeleteNotificationRequest implements Serializable {
    private List<String> notificationIds;
    private List<String> esNotificationIds;

    public List<String> getNotificationIds() {
        return notificationIds;
    }

    public void setNotificationIds(List<String> notificationIds) {
        this.notificationIds = notificationIds;
    }

    public List<String> getEsNotificationIds() {
        return esNotificationIds;
    }

    public void setEsNotificationIds(List<String> esNotificationIds) {
        this.esNotificationIds = esNotificationIds;
    }
}
