/*
 * Holds the result of a system health request as Gson reads it: a shared ResponseModel under the
 * JSON key response, and a DetailsBean with alert counts, a connected-client total and a health
 * status. Both classes implement Serializable, so a parsed result can be put into a Bundle or an
 * Intent.
 */
package com.android.netgeargenie.networksfragment;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemHealthApiResponse implements Serializable {

    @SerializedName("response")
    private ResponseModel response;

    private DetailsBean details;


    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable{

        /**
         * The three counts are ints, so a value missing from the JSON leaves them at 0. The String
         * fields stay null when their values are absent.
         */
        private int criticalCount;
        private String totalConnectedClients;
        private String healthStatus;
        /**
         * The code is kept as a String next to healthStatus, and nothing in this class converts or
         * checks it.
         */
        private String healthStatusCode;
        private int warningCount;
        private int notificationCount;

        public int getCriticalCount() {
            return criticalCount;
        }

        public void setCriticalCount(int criticalCount) {
            this.criticalCount = criticalCount;
        }

        public String getTotalConnectedClients() {
            return totalConnectedClients;
        }

        public void setTotalConnectedClients(String totalConnectedClients) {
            this.totalConnectedClients = totalConnectedClients;
        }

        public String getHealthStatus() {
            return healthStatus;
        }

        public void setHealthStatus(String healthStatus) {
            this.healthStatus = healthStatus;
        }

        public String getHealthStatusCode() {
            return healthStatusCode;
        }

        public void setHealthStatusCode(String healthStatusCode) {
            this.healthStatusCode = healthStatusCode;
        }

        public int getWarningCount() {
            return warningCount;
        }

        public void setWarningCount(int warningCount) {
            this.warningCount = warningCount;
        }

        public int getNotificationCount() {
            return notificationCount;
        }

        public void setNotificationCount(int notificationCount) {
            this.notificationCount = notificationCount;
        }
    }
}
