/*
 * Serializable storage figures for one volume: total space, consumed space, snapshots and name,
 * plus a link back to the dashboard model that holds it. Java serialization follows that link, and
 * it copes with the loop it forms with the dashboard's list.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class HealthVolumeStorageDashboardModel implements Serializable {
    private String totalConsumed;
    private String snapshots;
    private String totalSpace;
    private String volumeName;
    /**
     * Package-private, so classes in the same package can read and write it directly as well as
     * through the accessors.
     */
    HealthDashboardModel healthDashboardModel;

    {
        snapshots = "";
        totalSpace = "";
        volumeName = "";
    }

    public HealthVolumeStorageDashboardModel() {

    }

    public HealthDashboardModel getHealthDashboardModel() {
        return healthDashboardModel;
    }

    public String getSnapshots() {
        return snapshots;
    }

    public String getTotalConsumed() {
        return totalConsumed;
    }

    public String getTotalSpace() {
        return totalSpace;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setHealthDashboardModel(HealthDashboardModel healthDashboardModel) {
        this.healthDashboardModel = healthDashboardModel;
    }

    public void setSnapshots(String snapshots) {
        this.snapshots = snapshots;
    }

    public void setTotalConsumed(String totalConsumed) {
        this.totalConsumed = totalConsumed;
    }

    public void setTotalSpace(String totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }
}
