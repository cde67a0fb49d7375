/*
 * Holds one port's PoE settings and readings as Strings: admin mode, classification, detection
 * method, power limit fields, current and maximum power, status and description. It also has two
 * booleans. No field has an initializer, so the Strings are null and the booleans false until they
 * are set. Every field is a String or a boolean, so Java serialization of an instance needs
 * nothing further.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class PoePortConfigModel implements Serializable {

    private String adminMode;

    public String getAdminMode() {
        return adminMode;
    }

    public void setAdminMode(String adminMode) {
        this.adminMode = adminMode;
    }

    /**
     * isChecked and disable are primitive booleans, so unlike the String fields they never read as
     * null. Under Gson's default naming their keys are isChecked and disable.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private boolean isChecked;

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    private String classification;

    public String getCurrentOutputPower() {
        return currentOutputPower;
    }

    public void setCurrentOutputPower(String currentOutputPower) {
        this.currentOutputPower = currentOutputPower;
    }

    public String getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

    public String getDetectionMethod() {
        return detectionMethod;
    }

    public void setDetectionMethod(String detectionMethod) {
        this.detectionMethod = detectionMethod;
    }

    /**
     * enable is a String stored apart from the boolean disable; nothing in this class keeps the
     * two consistent.
     */
    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getMaxPowerAvailable() {
        return maxPowerAvailable;
    }

    public void setMaxPowerAvailable(String maxPowerAvailable) {
        this.maxPowerAvailable = maxPowerAvailable;
    }

    public String getPortDesc() {
        return portDesc;
    }

    public void setPortDesc(String portDesc) {
        this.portDesc = portDesc;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    /**
     * powerLimit, powerLimitMode and powerLimitValue are three independent Strings. No setter
     * validates or parses them, so numeric checks are left to callers.
     */
    public String getPowerLimit() {
        return powerLimit;
    }

    public void setPowerLimit(String powerLimit) {
        this.powerLimit = powerLimit;
    }

    public String getPowerLimitMode() {
        return powerLimitMode;
    }

    public void setPowerLimitMode(String powerLimitMode) {
        this.powerLimitMode = powerLimitMode;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    private String currentOutputPower;
    private String currentPower;
    private String detectionMethod;
    private String enable;
    private String maxPowerAvailable;
    private String portDesc;
    private String portId;
    private String powerLimit;
    private String powerLimitMode;
    private String powerLimitValue;
    private String status;
    private boolean disable;

    public String getPowerLimitValue() {
        return powerLimitValue;
    }

    public void setPowerLimitValue(String powerLimitValue) {
        this.powerLimitValue = powerLimitValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
