package com.torvilor.commonaccount.Model.Mfa;

import com.google.gson.annotations.SerializedName;

/**
 * One two-step factor (a phone, an e-mail or an app) as the MFA API lists it, or a section header
 * of the factor lists (built with the header's title).
 */
public class Item {
    @SerializedName("factorId")
    private String factorId;
    @SerializedName("factorType")
    private String factorType;
    @SerializedName("factorNickName")
    private String factorNickName;
    @SerializedName("factorRole")
    private String factorRole;
    @SerializedName("applicationName")
    private String applicationName;
    @SerializedName("applicationId")
    private String applicationId;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("appType")
    private String appType = "";

    private transient boolean isSectionHeader;

    public Item() {
    }

    public Item(String displayName, boolean isSectionHeader) {
        this.displayName = displayName;
        this.isSectionHeader = isSectionHeader;
    }

    public String getFactorId() {
        return factorId;
    }

    public String getFactorType() {
        return factorType;
    }

    public String getFactorNickName() {
        return factorNickName;
    }

    public void setFactorNickName(String factorNickName) {
        this.factorNickName = factorNickName;
    }

    public String getFactorRole() {
        return factorRole;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

}
