/*
 * Serializable holder for a device-credit reply: a status model plus one details object. The
 * details object holds available and total credits, a maximum bulk device count, and a bulk file
 * size and URL. Every details value is kept as a String, so callers must parse the numeric ones
 * themselves and handle null or non-numeric text.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

public class DeviceCreditApiResponse implements Serializable {

    /**
     * Stays null until setDetails runs, so readers should check it before calling its getters.
     */
    private DetailsBean details;
    private ResponseModel response;

    public DetailsBean getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public static class DetailsBean implements Serializable {

        /**
         * Kept as text rather than as a number. For example, "5" must go through Integer.parseInt
         * before it can be compared with a device count, and parseInt throws NumberFormatException
         * on empty or non-numeric text.
         */
        private String availableCredits;
        private String maxBulkDevice;
        private String bulkFileSize;
        private String totalCredits;
        private String bulkFileURL;

        public String getAvailableCredits() {
            return availableCredits;
        }

        public String getMaxBulkDevice() {
            return maxBulkDevice;
        }

        public String getBulkFileSize() {
            return bulkFileSize;
        }

        public String getTotalCredits() {
            return totalCredits;
        }

        public String getBulkFileURL() {
            return bulkFileURL;
        }

        public void setAvailableCredits(String availableCredits) {
            this.availableCredits = availableCredits;
        }

        public void setMaxBulkDevice(String maxBulkDevice) {
            this.maxBulkDevice = maxBulkDevice;
        }

        public void setBulkFileSize(String bulkFileSize) {
            this.bulkFileSize = bulkFileSize;
        }

        public void setTotalCredits(String totalCredits) {
            this.totalCredits = totalCredits;
        }

        public void setBulkFileURL(String bulkFileURL) {
            this.bulkFileURL = bulkFileURL;
        }
    }
}
