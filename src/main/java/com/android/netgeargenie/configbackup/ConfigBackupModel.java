/*
 * Holds the configuration-backup list reply: a response envelope and one InfoBean per backup, each
 * with a status and progress strings. Only the two progress values and selected have setters on
 * the bean, so screens can update a backup's progress in place and mark rows without fetching the
 * list again.
 */
package com.android.netgeargenie.configbackup;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the configuration-backup list call: the response envelope plus one InfoBean per backup.
 * Status "0" completed, "1" backup in progress, "2" failed, "4" restore in progress.
 */
public class ConfigBackupModel implements Serializable {

    private ResponseModel response;
    /**
     * Stays null until deserialisation or setInfo fills it, so check it before iterating.
     */
    private List<InfoBean> info;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String id;
        private String name;
        private String description;
        private long createdAt;
        private String createdBy;
        /**
         * Kept as a string code, so compare it with string values, not numbers.
         */
        private String status;
        /**
         * The progress keys have only getters, while backupProgress and restoreProgress below can
         * be overwritten through their setters.
         */
        private String backupProgressKey;
        private String restoreProgressKey;
        private String backupProgress;
        private String restoreProgress;
        /** Set on the device only, by the list screens. */
        private transient boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getStatus() {
            return status;
        }

        public String getBackupProgressKey() {
            return backupProgressKey;
        }

        public String getRestoreProgressKey() {
            return restoreProgressKey;
        }

        public String getBackupProgress() {
            return backupProgress;
        }

        public void setBackupProgress(String backupProgress) {
            this.backupProgress = backupProgress;
        }

        public String getRestoreProgress() {
            return restoreProgress;
        }

        public void setRestoreProgress(String restoreProgress) {
            this.restoreProgress = restoreProgress;
        }

        /**
         * Reads false after the bean has passed through Java serialization, because selected is
         * transient and is not written.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
