/*
 * Carries the account values plus a network id for requests scoped to one network, each under its
 * SerializedName key. The fields are filled by the seven-argument constructor and can be read or
 * replaced through getters and setters.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkApiHeader {


    @SerializedName("apikey")
    @Expose
    private String apiKey;
    @SerializedName("Content-Type")
    @Expose
    private String contentType;
    @SerializedName("token")
    @Expose
    private String accessToken;
    @SerializedName("accountId")
    @Expose
    private String accountId;

    /**
     * Serialized under "networkId". A null value is left out by a default Gson instance, so the
     * output then carries the account keys only.
     */
    @SerializedName("networkId")
    @Expose
    private String networkId;

    @SerializedName("currentVer")
    @Expose
    private String currentVer;

    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     * Stores the values in the order given. apiKey comes first and platform comes last, the same
     * as in DeleteVPNUserApiHeader, with networkId in the slot that class uses for email.
     */
    public NetworkApiHeader(String apiKey, String contentType, String accessToken, String accountId, String networkId, String currentVer, String platform) {
        this.apiKey = apiKey;
        this.contentType = contentType;
        this.accessToken = accessToken;
        this.accountId = accountId;
        this.networkId = networkId;
        this.currentVer = currentVer;
        this.platform = platform;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getContentType() {
        return contentType;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getCurrentVer() {
        return currentVer;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurrentVer(String currentVer) {
        this.currentVer = currentVer;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Delegates to Object.toString, so it prints the class identity and none of the field values.
     */
    @Override
    public String toString() {

        return super.toString();
    }
}
