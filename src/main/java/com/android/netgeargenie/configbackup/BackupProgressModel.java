/*
 * Holds a serializable backup-progress reply: an outer object that pairs a ResponseModel with a
 * nested DetailsBean carrying a progress key and a status string.
 */
package com.android.netgeargenie.configbackup;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

public class BackupProgressModel implements Serializable {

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

    /**
     * Static and Serializable, so it can be built on its own and serialized along with its parent.
     * If this nested type were not serializable, serializing a BackupProgressModel with non-null
     * details would fail.
     */
    public static class DetailsBean implements Serializable{

        private String progressKey;
        private String status;

        public String getProgressKey() {
            return progressKey;
        }

        public String getStatus() {
            return status;
        }

        public void setProgressKey(String progressKey) {
            this.progressKey = progressKey;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
