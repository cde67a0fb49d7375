/*
 * Carries PoE power-limit settings as strings, together with four option lists and a maximum limit
 * value, all through plain accessors. Eight fields carry Gson @SerializedName and @Expose
 * annotations, while the four lists and maxPoELimitValue carry none. A Gson instance built with
 * excludeFieldsWithoutExposeAnnotation therefore skips those five fields, which must then be
 * filled through their setters. The class also implements Serializable, so an instance can be
 * written whole through Java serialization.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure. Adding or
 * removing a field changes that value, and previously serialized instances then fail to load with
 * InvalidClassException.
 */
public class PowerLimitConfigModel implements Serializable {

    /**
     * This field has no annotation, so an expose-only Gson neither reads nor writes it. A default
     * Gson maps it under its field name.
     */
    private String maxPoELimitValue;

    public String getMaxPoELimitValue() {
        return maxPoELimitValue;
    }

    public void setMaxPoELimitValue(String maxPoELimitValue) {
        this.maxPoELimitValue = maxPoELimitValue;
    }

    public List<String> getPoeStandardsList() {
        return poeStandardsList;
    }

    public void setPoeStandardsList(List<String> poeStandardsList) {
        this.poeStandardsList = poeStandardsList;
    }

    public List<String> getDetectionTypeList() {
        return detectionTypeList;
    }

    public void setDetectionTypeList(List<String> detectionTypeList) {
        this.detectionTypeList = detectionTypeList;
    }

    public List<String> getPriorityList() {
        return priorityList;
    }

    public void setPriorityList(List<String> priorityList) {
        this.priorityList = priorityList;
    }

    public List<String> getPowerLimitTypeList() {
        return powerLimitTypeList;
    }

    public void setPowerLimitTypeList(List<String> powerLimitTypeList) {
        this.powerLimitTypeList = powerLimitTypeList;
    }

    /**
     * Each JSON key here matches its field name. The annotation fixes the key, so renaming the
     * Java field would not change the name used in JSON.
     */
    @SerializedName("powerLimit")
    @Expose
    private String powerLimit;

    @SerializedName("poeStandard")
    @Expose
    private String poeStandard;

    @SerializedName("powerLimitValue")
    @Expose
    private String powerLimitValue;

    @SerializedName("enablePoE")
    @Expose
    private String enablePoE;

    @SerializedName("detectionType")
    @Expose
    private String detectionType;

    @SerializedName("useDetectedClass")
    @Expose
    private String useDetectedClass;

    @SerializedName("portPriority")
    @Expose
    private String portPriority;

    @SerializedName("classification")
    @Expose
    private String classification;

    public String getDetectionType() {
        return detectionType;
    }

    public void setDetectionType(String detectionType) {
        this.detectionType = detectionType;
    }

    public String getUseDetectedClass() {
        return useDetectedClass;
    }

    public void setUseDetectedClass(String useDetectedClass) {
        this.useDetectedClass = useDetectedClass;
    }

    public String getPoeStandard() {
        return poeStandard;
    }

    public void setPoeStandard(String poeStandard) {
        this.poeStandard = poeStandard;
    }

    public String getPortPriority() {
        return portPriority;
    }

    public void setPortPriority(String portPriority) {
        this.portPriority = portPriority;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getPowerLimit() {
        return powerLimit;
    }

    public void setPowerLimit(String powerLimit) {
        this.powerLimit = powerLimit;
    }

    public String getPowerLimitValue() {
        return powerLimitValue;
    }

    public void setPowerLimitValue(String powerLimitValue) {
        this.powerLimitValue = powerLimitValue;
    }

    public String getEnablePoE() {
        return enablePoE;
    }

    public void setEnablePoE(String enablePoE) {
        this.enablePoE = enablePoE;
    }

    /**
     * These lists start as null and are typed as the List interface. Java serialization of an
     * instance succeeds only if the list objects assigned here are themselves serializable, as
     * ArrayList is.
     */
    private List<String> detectionTypeList;
    private List<String> priorityList;
    private List<String> powerLimitTypeList;
    private List<String> poeStandardsList;
}
