/*
 * Holds one switch's power figures: its name, plus utilization, power limit and current power as
 * ints, with plain accessors and Java serialization support.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

/***
 * Description:  This model class is used to serialized data
 */
public class HealthPoeUtilizationModel implements Serializable {
    private String switchName = "";
    /**
     * All three numbers start at 0 and the setters accept any int; the class does not compute
     * utilization from currentPower and powerLimit, so the three values may disagree.
     */
    private int utilization = 0, powerLimit = 0, currentPower = 0;


    public int getCurrentPower() {
        return currentPower;
    }

    public int getPowerLimit() {
        return powerLimit;
    }

    public String getSwitchName() {
        return switchName;
    }

    public int getUtilization() {
        return utilization;
    }

    public void setCurrentPower(int currentPower) {
        this.currentPower = currentPower;
    }

    public void setPowerLimit(int powerLimit) {
        this.powerLimit = powerLimit;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public void setUtilization(int utilization) {
        this.utilization = utilization;
    }
}
