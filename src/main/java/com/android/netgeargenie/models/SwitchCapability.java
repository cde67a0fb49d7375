/*
 * Holds a switch model's hardware capabilities as Gson reads them from JSON: power figures, port
 * count, row count and part number as strings, PoE class and standard as nested objects, and port
 * identifiers grouped by kind, speed and row. JSON keys come from @SerializedName, and @Expose
 * only matters when the Gson instance filters on it. PortSpeed, PoeClass and PoeStd hold the
 * nested sections. Getters hand out the stored lists themselves and setters keep the caller's
 * reference, so a list change made through either side is seen by every holder of this object.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every field, so the list elements (PortsInRowModel,
 * SupportedPoEStandardsModel, DefaultPoEStandardsModel) and the nested objects must be
 * Serializable as well, or writing throws NotSerializableException.
 */
public class SwitchCapability implements Serializable {
   /**
    * Power, budget, port and row counts arrive as strings, so callers must parse them before doing
    * arithmetic and must handle null when the key is missing from the JSON.
    */
   @SerializedName("maxAvailablePower")
    @Expose
    private String maxAvailablePower;
   @SerializedName("maxPoeBudget")
    @Expose
    private String maxPoeBudget;
   @SerializedName("minPoeBudget")
    @Expose
    private String minPoeBudget;
   @SerializedName("numberOfPorts")
    @Expose
    private String numberOfPorts;
   @SerializedName("partNumber")
    @Expose
    private String partNumber;
   @SerializedName("poeClass")
    @Expose
    private PoeClass poeClass;
   @SerializedName("poeStd")
    @Expose
    private PoeStd poeStd;
   @SerializedName("poeSupport")
    @Expose
    private String poeSupport;
   @SerializedName("portsRowCount")
    @Expose
    private String portsRowCount;
   private List<String> nonPoePortNumbers = new ArrayList<>();
   private List<String> combpPortNumbers = new ArrayList<>();
   private List<String> sfpPlusPortNumbers = new ArrayList<>();
   /**
    * The JSON keys use underscores and differ from the Java names, so renaming the field leaves
    * parsing intact, but changing the annotation string breaks it.
    */
   @SerializedName("portNumbers_1G_R45")
    @Expose
    private List<String> portNumbers1GR45 = new ArrayList<>();
   @SerializedName("portNumbers_1G_SFP")
    @Expose
    private List<String> portNumbers1GSFP = new ArrayList<>();
   /**
    * Lists start empty. Gson uses the no-argument constructor when one exists, so a key absent
    * from the JSON leaves an empty list here rather than null.
    */
   @SerializedName("portsInRow")
    @Expose
    private List<PortsInRowModel> portsInRow = new ArrayList<>();
   @SerializedName("poePortNumbers")
    @Expose
    private List<String> poePortNumbers = new ArrayList<>();
   @SerializedName("portNumbers_10G_SFP")
    @Expose
    private List<String> portNumbers10GSFP = new ArrayList<>();
   @SerializedName("portSpeed")
    @Expose
    private List<PortSpeed> portSpeed = new ArrayList<>();

    public List<String> getCombpPortNumbers() {
        return this.combpPortNumbers;
    }

    public String getMaxAvailablePower() {
        return this.maxAvailablePower;
    }

    public String getMaxPoeBudget() {
        return this.maxPoeBudget;
    }

    public String getMinPoeBudget() {
        return this.minPoeBudget;
    }

    public List<String> getNonPoePortNumbers() {
        return this.nonPoePortNumbers;
    }

    public String getNumberOfPorts() {
        return this.numberOfPorts;
    }

    public String getPartNumber() {
        return this.partNumber;
    }

    public SwitchCapability.PoeClass getPoeClass() {
        return this.poeClass;
    }

    public List<String> getPoePortNumbers() {
        return this.poePortNumbers;
    }

    public SwitchCapability.PoeStd getPoeStd() {
        return this.poeStd;
    }

    public String getPoeSupport() {
        return this.poeSupport;
    }

    public List<String> getPortNumbers10GSFP() {
        return this.portNumbers10GSFP;
    }

    public List<String> getPortNumbers1GR45() {
        return this.portNumbers1GR45;
    }

    public List<String> getPortNumbers1GSFP() {
        return this.portNumbers1GSFP;
    }

    public List<SwitchCapability.PortSpeed> getPortSpeed() {
        return this.portSpeed;
    }

    /**
     * Returns the list bound to the JSON key portsInRow. Its setter is setPortsInRow, so tools
     * that pair getters and setters by name see two different property names.
     */
    public List<PortsInRowModel> getPortsInRowModel() {
        return this.portsInRow;
    }

    public String getPortsRowCount() {
        return this.portsRowCount;
    }

    public List<String> getSfpPlusPortNumbers() {
        return this.sfpPlusPortNumbers;
    }

    /**
     * Each setter stores the given reference without copying. Passing null replaces the empty
     * default, and the matching getter then returns null.
     */
    public void setCombpPortNumbers(List<String> combpPortNumbers) {
        this.combpPortNumbers = combpPortNumbers;
    }

    public void setMaxAvailablePower(String maxAvailablePower) {
        this.maxAvailablePower = maxAvailablePower;
    }

    public void setMaxPoeBudget(String maxPoeBudget) {
        this.maxPoeBudget = maxPoeBudget;
    }

    public void setMinPoeBudget(String minPoeBudget) {
        this.minPoeBudget = minPoeBudget;
    }

    public void setNonPoePortNumbers(List<String> nonPoePortNumbers) {
        this.nonPoePortNumbers = nonPoePortNumbers;
    }

    public void setNumberOfPorts(String numberOfPorts) {
        this.numberOfPorts = numberOfPorts;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPoeClass(SwitchCapability.PoeClass poeClass) {
        this.poeClass = poeClass;
    }

    public void setPoePortNumbers(List<String> poePortNumbers) {
        this.poePortNumbers = poePortNumbers;
    }

    public void setPoeStd(SwitchCapability.PoeStd poeStd) {
        this.poeStd = poeStd;
    }

    public void setPoeSupport(String poeSupport) {
        this.poeSupport = poeSupport;
    }

    public void setPortNumbers10GSFP(List<String> portNumbers10GSFP) {
        this.portNumbers10GSFP = portNumbers10GSFP;
    }

    public void setPortNumbers1GR45(List<String> portNumbers1GR45) {
        this.portNumbers1GR45 = portNumbers1GR45;
    }

    public void setPortNumbers1GSFP(List<String> portNumbers1GSFP) {
        this.portNumbers1GSFP = portNumbers1GSFP;
    }

    public void setPortSpeed(List<SwitchCapability.PortSpeed> portSpeed) {
        this.portSpeed = portSpeed;
    }

    public void setPortsInRow(List<PortsInRowModel> portsInRow) {
        this.portsInRow = portsInRow;
    }

    public void setPortsRowCount(String portsRowCount) {
        this.portsRowCount = portsRowCount;
    }

    public void setSfpPlusPortNumbers(List<String> sfpPlusPortNumbers) {
        this.sfpPlusPortNumbers = sfpPlusPortNumbers;
    }

    public static class PortSpeed implements Serializable {
        private String key;
        private List<String> ports;
      public PortSpeed(){

      }
        public String getKey() {
            return this.key;
        }

        public List<String> getPorts() {
            return this.ports;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPorts(List<String> ports) {
            this.ports = ports;
        }
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to a SwitchCapability. Direct
     * construction therefore needs outer.new PoeClass(), and Java serialization writes that outer
     * object along with it.
     */
    public class PoeClass implements Serializable {
        @SerializedName("defaultClass")
        @Expose
        private String defaultClass;
        @SerializedName("suppClass")
        @Expose
        private List<String> suppClass = null;

        public PoeClass() {
        }

        public String getDefaultClass() {
            return this.defaultClass;
        }

        public List<String> getSuppClass() {
            return this.suppClass;
        }

        public void setDefaultClass(String defaultClass) {
            this.defaultClass = defaultClass;
        }

        public void setSuppClass(List<String> suppClass) {
            this.suppClass = suppClass;
        }
    }

    /**
     * Inner class with the same outer-reference rules as PoeClass. It keeps the default standard
     * both as a single string and as a model list, and the supported standards the same way.
     */
    public class PoeStd implements Serializable {
        @SerializedName("defaultStd")
        @Expose
        private String defaultStd;
        @SerializedName("suppStdList")
        @Expose
        private List<SupportedPoEStandardsModel> suppStdList;
        @SerializedName("suppStd")
        @Expose
        private List<String> suppStd = null;
        @SerializedName("portsInRow")
        @Expose
        private List<PortsInRowModel> portsInRow = new ArrayList<>();
        @SerializedName("defaultStdList")
        @Expose
        private List<DefaultPoEStandardsModel> defaultStdList = new ArrayList<>();

        public PoeStd() {
        }

        public String getDefaultStd() {
            return this.defaultStd;
        }

        public List<DefaultPoEStandardsModel> getDefaultStdList() {
            return this.defaultStdList;
        }

        public List<String> getSuppStd() {
            return this.suppStd;
        }

        public List<SupportedPoEStandardsModel> getSuppStdList() {
            return this.suppStdList;
        }

        public void setDefaultStd(String defaultStd) {
            this.defaultStd = defaultStd;
        }

        public void setDefaultStdList(List<DefaultPoEStandardsModel> defaultStdList) {
            this.defaultStdList = defaultStdList;
        }

        public void setSuppStd(List<String> suppStd) {
            this.suppStd = suppStd;
        }

        public void setSuppStdList(List<SupportedPoEStandardsModel> suppStdList) {
            this.suppStdList = suppStdList;
        }
    }
}
