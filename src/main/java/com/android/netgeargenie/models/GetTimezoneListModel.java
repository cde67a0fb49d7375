/*
 * Describes one timezone choice through several codes, all kept as strings and set through plain
 * setters. Identity rests on nasCode alone: equals and hashCode both use only that field. Two
 * entries with the same nasCode but different names or offsets therefore count as the same item in
 * sets, in maps and in list lookups such as contains or indexOf.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class GetTimezoneListModel implements Serializable{

    /**
     * Every field starts null, since none has an initializer.
     */
    private String timezone;
    private String code;
    private String dstOffset;
    private String countryCode;
    private String swCode;
    private String nasCode;
    private String countryName;
    private String apCode;

    public String getApCode() {
        return apCode;
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDstOffset() {
        return dstOffset;
    }

    public String getNasCode() {
        return nasCode;
    }

    public String getSwCode() {
        return swCode;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setApCode(String apCode) {
        this.apCode = apCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDstOffset(String dstOffset) {
        this.dstOffset = dstOffset;
    }

    public void setNasCode(String nasCode) {
        this.nasCode = nasCode;
    }

    public void setSwCode(String swCode) {
        this.swCode = swCode;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Two timezones are equal when their NAS codes match.
     */

    @Override
    public boolean equals(Object obj)
    {
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final GetTimezoneListModel other = (GetTimezoneListModel) obj;
        // The comparison is case-sensitive, unlike the networkId match in GetDeviceListModel. A
        // null nasCode on only one side yields false.
        return this.nasCode == null ? other.getNasCode() == null : this.nasCode.equals(other.getNasCode());
    }

    @Override
    public int hashCode() {
        // Uses String.hashCode on nasCode, which matches the case-sensitive equals. A null nasCode
        // gives 0, the same value any other entry with a null nasCode gets, so the two methods
        // stay consistent.
        return nasCode == null ? 0 : nasCode.hashCode();
    }
}
