/*
 * Holds a client count with a platform and an SSID as read from JSON. The count defaults to 0 and
 * the strings to "", so a missing key never yields null.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

public class ClientModel {
    /**
     * The JSON key keeps its lower-case "c", so it must match the server's spelling exactly.
     */
    @SerializedName("noOfclients")
    private int noOfclients = 0;
    @SerializedName("platform")
    private String platform = "";
    @SerializedName("ssid")
    private String ssid = "";

    public int getNoOfclients() {
        return noOfclients;
    }

    public void setNoOfclients(int noOfclients) {
        this.noOfclients = noOfclients;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
