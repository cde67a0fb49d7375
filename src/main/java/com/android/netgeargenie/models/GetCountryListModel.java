/*
 * Holds one row of a country list as Gson fills it from JSON keys named like the fields, and
 * orders rows by country name so a list of them can be sorted.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A country of the public country list: name, codes, whether it is a wireless region and whether payment is supported there.
 */
public class GetCountryListModel implements Serializable, Comparable<GetCountryListModel> {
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
     * Stored as text rather than a boolean, so whatever value the JSON carries is kept exactly as
     * sent.
     */
    @SerializedName("isWirelessRegion")
    @Expose
    private String isWirelessRegion;
    /**
     * A primitive, so a reply that leaves out this key leaves it false.
     */
    @SerializedName("isSubscriptionPymtSupported")
    @Expose
    private boolean isSubscriptionPymtSupported;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getIsWirelessRegion() {
        return isWirelessRegion;
    }

    public void setIsWirelessRegion(String isWirelessRegion) {
        this.isWirelessRegion = isWirelessRegion;
    }

    public boolean isSubscriptionPymtSupported() {
        return isSubscriptionPymtSupported;
    }

    public void setIsSubscriptionPymtSupported(boolean isSubscriptionPymtSupported) {
        this.isSubscriptionPymtSupported = isSubscriptionPymtSupported;
    }

    /** Countries sort by name, ignoring case. */
    @Override
    public int compareTo(GetCountryListModel other) {
        // A missing name counts as the empty string, which sorts before every non-empty name, so
        // null names never throw here; the other country itself must not be null.
        String mine = countryName == null ? "" : countryName;
        String theirs = other.countryName == null ? "" : other.countryName;
        // Case is folded character by character: "brazil" against "Belgium" matches on b, then
        // compares r with e and returns a positive number, so Belgium comes first.
        return mine.compareToIgnoreCase(theirs);
    }

}
