/*
 * Carries one switch model entry that Gson fills from the catalogue JSON, with each field bound to
 * the key in its @SerializedName, including "disoveryMethods" and "icon_url" as spelled. Values
 * such as PoE budgets and firmware versions stay strings, while the port total and row count are
 * ints that read as 0 when absent. Nested PortsInRowModel, SwitchCapability and UnSuppFeature
 * entries are read the same way. Getters hand out the stored lists and setters store the caller's
 * list, so the model and its callers share one list object.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A switch model from the cloud's catalogue: its identity, discovery methods, port layout, PoE
 * figures and the features it lacks.
 */
public class SwitchModel implements Serializable {
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("managedMode")
    @Expose
    private String managedMode;
    /**
     * Starts as an empty list so a reply without this key still gives callers a list. Gson builds
     * the object through the implicit no-argument constructor, so this initializer runs, but an
     * explicit JSON null replaces the list with null. The same holds for every list field below.
     */
    @SerializedName("serialNumberPrefixList")
    @Expose
    private List<String> serialNumberPrefixList = new ArrayList<>();
    @SerializedName("icon_url")
    @Expose
    private String icon_url;
    @SerializedName("minFirmwareVersion")
    @Expose
    private String minFirmwareVersion;
    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    /**
     * An int, so a missing key leaves 0 rather than null, and callers cannot tell an absent count
     * from a real zero.
     */
    @SerializedName("numberOfPorts")
    @Expose
    private int numberOfPorts;
    /**
     * Read on its own from the reply; the class does not derive it from portsInRowModelList or the
     * other way round.
     */
    @SerializedName("portsRowCount")
    @Expose
    private int portsRowCount;
    @SerializedName("disoveryMethods")
    @Expose
    private List<String> disoveryMethods = new ArrayList<>();
    @SerializedName("poeSupport")
    @Expose
    private String poeSupport;
    /**
     * Budget figures are kept as the server's text, with no unit handling or number parsing here,
     * so callers must convert them before doing any arithmetic.
     */
    @SerializedName("poeBudget")
    @Expose
    private String poeBudget;
    @SerializedName("minPoeBudget")
    @Expose
    private String minPoeBudget;
    @SerializedName("poePortNumbers")
    @Expose
    private List<String> poePortNumbers = new ArrayList<>();
    /**
     * Each of the four port-number lists is filled only from its own key, and each port number is
     * held as text, not as an int.
     */
    @SerializedName("portNumbers_1G_R45")
    @Expose
    private List<String> portNumbers_1G_R45 = new ArrayList<>();
    @SerializedName("portNumbers_10G_R45")
    @Expose
    private List<String> portNumbers_10G_R45 = new ArrayList<>();
    @SerializedName("portNumbers_1G_SFP")
    @Expose
    private List<String> portNumbers_1G_SFP = new ArrayList<>();
    @SerializedName("portNumbers_10G_SFP")
    @Expose
    private List<String> portNumbers_10G_SFP = new ArrayList<>();
    @SerializedName("portsInRowModelList")
    @Expose
    private List<PortsInRowModel> portsInRowModelList = new ArrayList<>();
    /**
     * suppStd and suppClass list the allowed choices, while defaultStd and defaultClass each hold
     * a single value; the class does not require a default to appear in its list.
     */
    @SerializedName("suppStd")
    @Expose
    private List<String> suppStd = new ArrayList<>();
    @SerializedName("defaultStd")
    @Expose
    private String defaultStd;
    @SerializedName("suppClass")
    @Expose
    private List<String> suppClass = new ArrayList<>();
    @SerializedName("defaultClass")
    @Expose
    private String defaultClass;
    /**
     * This nested object has no initializer, so it stays null when the reply has no "capability"
     * key, and callers must check it for null.
     */
    @SerializedName("capability")
    @Expose
    private SwitchCapability capability;
    @SerializedName("unSuppFeatureList")
    @Expose
    private List<UnSuppFeature> unSuppFeatureList = new ArrayList<>();

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManagedMode() {
        return managedMode;
    }

    public void setManagedMode(String managedMode) {
        this.managedMode = managedMode;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this model.
     */
    public List<String> getSerialNumberPrefixList() {
        return serialNumberPrefixList;
    }

    /**
     * Stores the given reference as it is, so passing null makes the getter return null.
     */
    public void setSerialNumberPrefixList(List<String> serialNumberPrefixList) {
        this.serialNumberPrefixList = serialNumberPrefixList;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getMinFirmwareVersion() {
        return minFirmwareVersion;
    }

    public void setMinFirmwareVersion(String minFirmwareVersion) {
        this.minFirmwareVersion = minFirmwareVersion;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public int getNumberOfPorts() {
        return numberOfPorts;
    }

    public void setNumberOfPorts(int numberOfPorts) {
        this.numberOfPorts = numberOfPorts;
    }

    public int getPortsRowCount() {
        return portsRowCount;
    }

    public void setPortsRowCount(int portsRowCount) {
        this.portsRowCount = portsRowCount;
    }

    public List<String> getDisoveryMethods() {
        return disoveryMethods;
    }

    public void setDisoveryMethods(List<String> disoveryMethods) {
        this.disoveryMethods = disoveryMethods;
    }

    public String getPoeSupport() {
        return poeSupport;
    }

    public void setPoeSupport(String poeSupport) {
        this.poeSupport = poeSupport;
    }

    public String getPoeBudget() {
        return poeBudget;
    }

    public void setPoeBudget(String poeBudget) {
        this.poeBudget = poeBudget;
    }

    public String getMinPoeBudget() {
        return minPoeBudget;
    }

    public void setMinPoeBudget(String minPoeBudget) {
        this.minPoeBudget = minPoeBudget;
    }

    public List<String> getPoePortNumbers() {
        return poePortNumbers;
    }

    public void setPoePortNumbers(List<String> poePortNumbers) {
        this.poePortNumbers = poePortNumbers;
    }

    public List<String> getPortNumbers_1G_R45() {
        return portNumbers_1G_R45;
    }

    public void setPortNumbers_1G_R45(List<String> portNumbers_1G_R45) {
        this.portNumbers_1G_R45 = portNumbers_1G_R45;
    }

    public List<String> getPortNumbers_10G_R45() {
        return portNumbers_10G_R45;
    }

    public void setPortNumbers_10G_R45(List<String> portNumbers_10G_R45) {
        this.portNumbers_10G_R45 = portNumbers_10G_R45;
    }

    public List<String> getPortNumbers_1G_SFP() {
        return portNumbers_1G_SFP;
    }

    public void setPortNumbers_1G_SFP(List<String> portNumbers_1G_SFP) {
        this.portNumbers_1G_SFP = portNumbers_1G_SFP;
    }

    public List<String> getPortNumbers_10G_SFP() {
        return portNumbers_10G_SFP;
    }

    public void setPortNumbers_10G_SFP(List<String> portNumbers_10G_SFP) {
        this.portNumbers_10G_SFP = portNumbers_10G_SFP;
    }

    public List<PortsInRowModel> getPortsInRowModelList() {
        return portsInRowModelList;
    }

    public void setPortsInRowModelList(List<PortsInRowModel> portsInRowModelList) {
        this.portsInRowModelList = portsInRowModelList;
    }

    public List<String> getSuppStd() {
        return suppStd;
    }

    public void setSuppStd(List<String> suppStd) {
        this.suppStd = suppStd;
    }

    public String getDefaultStd() {
        return defaultStd;
    }

    public void setDefaultStd(String defaultStd) {
        this.defaultStd = defaultStd;
    }

    public List<String> getSuppClass() {
        return suppClass;
    }

    public void setSuppClass(List<String> suppClass) {
        this.suppClass = suppClass;
    }

    public String getDefaultClass() {
        return defaultClass;
    }

    public void setDefaultClass(String defaultClass) {
        this.defaultClass = defaultClass;
    }

    public SwitchCapability getCapability() {
        return capability;
    }

    public void setCapability(SwitchCapability capability) {
        this.capability = capability;
    }

    public List<UnSuppFeature> getUnSuppFeatureList() {
        return unSuppFeatureList;
    }

    public void setUnSuppFeatureList(List<UnSuppFeature> unSuppFeatureList) {
        this.unSuppFeatureList = unSuppFeatureList;
    }

    /** The model name, as the catalogue's "model". */
    public String getModelName() {
        // Reads the same field as getModel, so both return the new value after setModel.
        return model;
    }

    /** One feature this model does not support, by command type. */
    public static class UnSuppFeature implements Serializable {
        /**
         * Only Gson's field-level reading fills this value, because the class offers no setter or
         * constructor that takes it.
         */
        @SerializedName("cmdType")
        @Expose
        private String cmdType;

        public String getCmdType() {
            return cmdType;
        }
    }
}
