/*
 * Holds one switch port's settings as Gson maps them to and from JSON, each field tied to the JSON
 * key named in its @SerializedName. Nested objects carry the egress and ingress rate limits, the
 * storm control limit and the PoE settings. Every other value, numeric ones included, is kept as
 * the raw string the JSON carries. Getters and setters only read and write the fields, with no
 * checks or conversion, so null means the key was absent or never set.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwitchPortConfigModel {

    @Expose
    @SerializedName("egressRateLimit")
    private EgressRateLimitModel egressRateLimit;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("ingressRateLimit")
    private IngressRateLimitModel ingressRateLimit;
    @Expose
    @SerializedName("linkTrap")
    private String linkTrap;
    @Expose
    @SerializedName("portId")
    private String portId;
    /**
     * Kept as text like the speed and duplex values below, so any range or unit check is left to
     * whoever reads or sets it.
     */
    @Expose
    @SerializedName("maxFrameSize")
    private String maxFrameSize;
    @Expose
    @SerializedName("stormControlLimit")
    private StormControlLimitModel stormControlLimit;
    /**
     * A string rather than a boolean, as is reset; whatever flag text the JSON holds is kept
     * unchanged.
     */
    @Expose
    @SerializedName("enable")
    private String enable;
    @Expose
    @SerializedName("defaultVlanId")
    private String defaultVlanId;


    @Expose
    @SerializedName("duplexMode")
    private String duplexMode;
    @Expose
    @SerializedName("portSpeed")
    private String portSpeed;
    @Expose
    @SerializedName("reset")
    private String reset;

    @SerializedName("radiusAuthMode")
    private String radiusAuthMode;

    /**
     * The PoE settings reuse PowerLimitConfigModel and sit under the key poePortConfig.
     */
    @Expose
    @SerializedName("poePortConfig")
    private PowerLimitConfigModel poePortConfig;
    @Expose
    @SerializedName("scheduleName")
    private String scheduleName;

    /**
     * Returns the held nested object itself, so changes made through it show up in this model.
     */
    public EgressRateLimitModel getEgressRateLimit() {
        return egressRateLimit;
    }

    public void setEgressRateLimit(EgressRateLimitModel egressRateLimit) {
        this.egressRateLimit = egressRateLimit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkTrap() {
        return linkTrap;
    }

    public void setLinkTrap(String linkTrap) {
        this.linkTrap = linkTrap;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getMaxFrameSize() {
        return maxFrameSize;
    }

    public void setMaxFrameSize(String maxFrameSize) {
        this.maxFrameSize = maxFrameSize;
    }

    public IngressRateLimitModel getIngressRateLimit() {
        return ingressRateLimit;
    }

    public void setIngressRateLimit(IngressRateLimitModel ingressRateLimit) {
        this.ingressRateLimit = ingressRateLimit;
    }

    public String getDefaultVlanId() {
        return defaultVlanId;
    }

    public void setDefaultVlanId(String defaultVlanId) {
        this.defaultVlanId = defaultVlanId;
    }

    public StormControlLimitModel getStormControlLimit() {
        return stormControlLimit;
    }

    public void setStormControlLimit(StormControlLimitModel stormControlLimit) {
        this.stormControlLimit = stormControlLimit;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getDuplexMode() {
        return duplexMode;
    }

    public void setDuplexMode(String duplexMode) {
        this.duplexMode = duplexMode;
    }

    public String getPortSpeed() {
        return portSpeed;
    }

    public void setPortSpeed(String portSpeed) {
        this.portSpeed = portSpeed;
    }

    public String getReset() {
        return reset;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }

    public PowerLimitConfigModel getPoePortConfig() {
        return poePortConfig;
    }

    public void setPoePortConfig(PowerLimitConfigModel poePortConfig) {
        this.poePortConfig = poePortConfig;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getRadiusAuthMode() {
        return radiusAuthMode;
    }

    public void setRadiusAuthMode(String radiusAuthMode) {
        this.radiusAuthMode = radiusAuthMode;
    }
}
