/*
 * Gson mapping for one device entry read from JSON: capabilities, chassis id and subtype,
 * description, management IP, name, and port id, description and subtype. Two local flags,
 * isChecked and isAlreadyExists, have no @Expose. When Gson is built to require @Expose it skips
 * them, and otherwise it reads and writes them under their field names. Every accessor is a plain
 * get or set with no checks.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IpAclConnCliModel {

    @SerializedName("capabilities")
    @Expose
    private String capabilities;
    @SerializedName("chassisId")
    @Expose
    private String chassisId;
    /**
     * Boxed Integer, so a missing or null key leaves the value null rather than 0, and callers
     * unboxing it must check for null first; portIdSubtype behaves the same way.
     */
    @SerializedName("chassisIdSubtype")
    @Expose
    private Integer chassisIdSubtype;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("mgmtIpAddress")
    @Expose
    private String mgmtIpAddress;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("portDescription")
    @Expose
    private String portDescription;
    @SerializedName("portId")
    @Expose
    private String portId;
    @SerializedName("portIdSubtype")
    @Expose
    private Integer portIdSubtype;

    /**
     * Both flags start false on every new instance, and Gson keeps those defaults when the JSON
     * has no matching key.
     */
    private boolean isChecked = false;
    private boolean isAlreadyExists = false;

    public String getCapabilities() {
        return capabilities;
    }

    public String getChassisId() {
        return chassisId;
    }

    public Integer getChassisIdSubtype() {
        return chassisIdSubtype;
    }

    public String getDescription() {
        return description;
    }

    public String getMgmtIpAddress() {
        return mgmtIpAddress;
    }

    public String getName() {
        return name;
    }

    public String getPortDescription() {
        return portDescription;
    }

    public String getPortId() {
        return portId;
    }

    public Integer getPortIdSubtype() {
        return portIdSubtype;
    }

    public boolean isAlreadyExists() {
        return isAlreadyExists;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter and getter drop the "is" prefix of the field, so isAlreadyExists and isChecked
     * are reached through setAlreadyExists and setChecked.
     */
    public void setAlreadyExists(boolean alreadyExists) {
        isAlreadyExists = alreadyExists;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setChassisId(String chassisId) {
        this.chassisId = chassisId;
    }

    public void setChassisIdSubtype(Integer chassisIdSubtype) {
        this.chassisIdSubtype = chassisIdSubtype;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMgmtIpAddress(String mgmtIpAddress) {
        this.mgmtIpAddress = mgmtIpAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortDescription(String portDescription) {
        this.portDescription = portDescription;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public void setPortIdSubtype(Integer portIdSubtype) {
        this.portIdSubtype = portIdSubtype;
    }
}
