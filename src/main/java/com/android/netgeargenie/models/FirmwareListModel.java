/*
 * Groups a list of firmware-management devices under a title. It also carries an auto-upgrade flag
 * kept as a string defaulting to "0" and an in-progress flag defaulting to false. equals and
 * hashCode depend only on the title, so two groups with the same title count as equal in sets and
 * list lookups whatever devices they hold.
 */
package com.android.netgeargenie.models;

import java.util.List;

public class FirmwareListModel {
    /**
     * Null until setmDeviceList is called; the constructor sets only the title.
     */
    private List<FirmwareMgtDeviceModel> mDeviceList;
    private String strGroupTitle;
    private String isAutoUpgrade = "0";
    private boolean isFwUpgradeInProgress = false;

    public FirmwareListModel(String title) {
        this.strGroupTitle = title;

    }

    @SuppressWarnings({"SimplifiableIfStatement", "EqualsWhichDoesntCheckParameterClass"})
    @Override
    public boolean equals(Object o) {
        // Only another FirmwareListModel can be equal. The receiving object's title must be
        // non-null, because the comparison calls equals on it.
        if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            return strGroupTitle.equals(((FirmwareListModel) o).getStrGroupTitle());
        }
    }

    public String getIsAutoUpgrade() {
        return isAutoUpgrade;
    }

    public String getStrGroupTitle() {
        return this.strGroupTitle;
    }

    public List<FirmwareMgtDeviceModel> getmDeviceList() {
        return this.mDeviceList;
    }

    @Override
    public int hashCode() {
        // A null title hashes to 0. Because only the title is hashed, changing it with
        // setStrGroupTitle while the object sits in a hash-based set or map changes the bucket it
        // belongs to.
        return strGroupTitle == null ? 0 : strGroupTitle.hashCode();
    }

    public boolean isFwUpgradeInProgress() {
        return isFwUpgradeInProgress;
    }

    public void setFwUpgradeInProgress(boolean isFwUpgradeInProgress) {
        this.isFwUpgradeInProgress = isFwUpgradeInProgress;
    }

    public void setIsAutoUpgrade(String isAutoUpgrade) {
        this.isAutoUpgrade = isAutoUpgrade;
    }

    public void setStrGroupTitle(String strGroupTitle) {
        this.strGroupTitle = strGroupTitle;
    }

    public void setmDeviceList(List<FirmwareMgtDeviceModel> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }
}
