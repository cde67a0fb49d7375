/*
 * Holds a selected power limit with the minimum and maximum around it, a boolean switch status and
 * an int visibility value, all accessed through plain getters and setters; Serializable lets an
 * instance travel through Java serialization.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class PowerLimitModel implements Serializable {

    private int powerllVisibility;
    private boolean switchStatus;
    /**
     * Defaults give a 0.0 to 30.0 range, with the selection starting at the minimum.
     */
    private double powerLimitSelected = 0.0;
    private double maxPowerLimit = 30.0;
    private double minPowerLimit = 0.0;

    public double getMaxPowerLimit() {
        return maxPowerLimit;
    }

    public double getMinPowerLimit() {
        return minPowerLimit;
    }

    public double getPowerLimitSelected() {
        return powerLimitSelected;
    }

    public int getPowerllVisibility() {
        return powerllVisibility;
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    public void setMaxPowerLimit(double maxPowerLimit) {
        this.maxPowerLimit = maxPowerLimit;
    }

    public void setMinPowerLimit(double minPowerLimit) {
        this.minPowerLimit = minPowerLimit;
    }

    /**
     * Stored as given, not compared with the min or max.
     */
    public void setPowerLimitSelected(double powerLimitSelected) {
        this.powerLimitSelected = powerLimitSelected;
    }

    public void setPowerllVisibility(int powerllVisibility) {
        this.powerllVisibility = powerllVisibility;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }
}
