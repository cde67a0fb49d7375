/*
 * Holds a parsed notification-settings response: a ResponseModel under "response" and a Details
 * object under "details" that splits into push and email settings, each listing OrgInfo entries
 * whose networks are NetworkInfo objects. Only the two top-level fields carry Gson annotations;
 * the nested classes' fields have none, so Gson matches them by their Java field names under its
 * default naming policy. The nested types are non-static inner classes, so creating one in code
 * needs an enclosing instance, as in model.new NetworkInfo().
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationSettingsModel implements Serializable {
    @Expose
    @SerializedName("response")
    private ResponseModel response;

    /**
     * Named getResponseModel although the JSON key is "response"; Gson reads the field, not this
     * getter.
     */
    public ResponseModel getResponseModel() {
        return response;
    }

    public void setResponseModel(ResponseModel responseModel) {
        this.response = responseModel;
    }

    @Expose
    @SerializedName("details")
    private Details details;

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    /**
     * Only pairs the push and email settings; both references stay null until set or parsed, since
     * they have no initializer.
     */
    class Details implements Serializable {
        private PushNotificationSetting pushNotificationSetting;
        private EmailNotificationSetting emailNotificationSetting;

        public PushNotificationSetting getPushNotificationSetting() {
            return pushNotificationSetting;
        }

        public EmailNotificationSetting getEmailNotificationSetting() {
            return emailNotificationSetting;
        }

        public void setEmailNotificationSetting(EmailNotificationSetting emailNotificationSetting) {
            this.emailNotificationSetting = emailNotificationSetting;
        }

        public void setPushNotificationSetting(PushNotificationSetting pushNotificationSetting) {
            this.pushNotificationSetting = pushNotificationSetting;
        }
    }

    class PushNotificationSetting implements Serializable {
        /**
         * Starts as an empty string and an empty list when built through the constructor, so
         * getters return non-null until a setter stores null.
         */
        private String status = "";
        private List<OrgInfo> orgInfo = new ArrayList<>();

        public String getStatus() {
            return status;
        }

        /**
         * Returns the stored list itself, so adding or removing entries changes this setting
         * directly.
         */
        public List<OrgInfo> getOrgInfo() {
            return orgInfo;
        }

        public void setOrgInfo(List<OrgInfo> orgInfo) {
            this.orgInfo = orgInfo;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    class EmailNotificationSetting implements Serializable {
        /**
         * Mirrors PushNotificationSetting with an extra email string; all three fields start empty
         * rather than null.
         */
        private String status = "";
        private String email = "";
        private List<OrgInfo> orgInfo = new ArrayList<>();

        public String getStatus() {
            return status;
        }

        public String getEmail() {
            return email;
        }

        public List<OrgInfo> getOrgInfo() {
            return orgInfo;
        }

        public void setOrgInfo(List<OrgInfo> orgInfo) {
            this.orgInfo = orgInfo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * Public so OrgInfo can type its network list with it; its five string fields all default to
     * empty rather than null.
     */
    public class NetworkInfo implements Serializable {
        private String notifications = "";
        private String warnings = "";
        private String critical = "";
        private String name = "";
        private String networkId = "";

        public String getNotifications() {
            return notifications;
        }

        public String getWarnings() {
            return warnings;
        }

        public String getCritical() {
            return critical;
        }

        public String getName() {
            return name;
        }

        public void setNotifications(String notifications) {
            this.notifications = notifications;
        }

        public void setWarnings(String warnings) {
            this.warnings = warnings;
        }

        public void setCritical(String critical) {
            this.critical = critical;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNetworkId() {
            return networkId;
        }

        public void setNetworkId(String networkId) {
            this.networkId = networkId;
        }
    }
}
