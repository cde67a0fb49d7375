/*
 * Describes one country entry with its name, codes, a wireless-region flag kept as a string and a
 * subscription-payment flag kept as a boolean. @Expose only matters when the Gson instance
 * excludes fields without it; @SerializedName fixes each key to the listed name.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryList {
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("isoCode")
    @Expose
    private String isoCode;
    /**
     * Kept as a string, so callers compare its text rather than treat it as a boolean.
     */
    @SerializedName("isWirelessRegion")
    @Expose
    private String isWirelessRegion;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("isSubscriptionPymtSupported")
    @Expose
    private boolean isSubscriptionPymtSupported;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Returns false when the entry lacked the key.
     */
    public boolean getIsSubscriptionPymtSupported() {
        return isSubscriptionPymtSupported;
    }

    public String getIsWirelessRegion() {
        return isWirelessRegion;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setIsSubscriptionPymtSupported(boolean isSubscriptionPymtSupported) {
        this.isSubscriptionPymtSupported = isSubscriptionPymtSupported;
    }

    public void setIsWirelessRegion(String isWirelessRegion) {
        this.isWirelessRegion = isWirelessRegion;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }
}
