/*
 * Holds the strings a push payload carries. Gson fills each one from the key of the same name, and
 * nothing else is done with them.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * What a push message carries: its text, the network and organisation it is about, and its code.
 */
public class PushNotificationModel implements Serializable {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("networkID")
    @Expose
    private String networkID;
    @SerializedName("networkName")
    @Expose
    private String networkName;
    @SerializedName("orgId")
    @Expose
    private String orgId;
    @SerializedName("orgName")
    @Expose
    private String orgName;
    /**
     * A string code, not a number, so compare it as text; it stays null when the payload omits it.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNetworkID() {
        return networkID;
    }

    public void setNetworkID(String networkID) {
        this.networkID = networkID;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
