package com.android.netgeargenie.notifications.notificationfiltering;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "userSetting" block of the per-location alert settings of a user without organisations: the
 * e-mail and the push settings, each an on/off status with one entry per network.
 */
public class UserSetting implements Serializable {
    private NotificationSetting emailNotificationSetting = new NotificationSetting();
    private NotificationSetting pushNotificationSetting = new NotificationSetting();

    public NotificationSetting getEmailNotificationSetting() {
        return emailNotificationSetting;
    }

    public NotificationSetting getPushNotificationSetting() {
        return pushNotificationSetting;
    }

    public static class NotificationSetting implements Serializable {
        private String status = "";
        private List<LocationSettingsModel.NetworkInfo> networkInfo = new ArrayList<>();

        public String getStatus() {
            return status;
        }

        public List<LocationSettingsModel.NetworkInfo> getNetworkInfo() {
            return networkInfo;
        }
    }
}
