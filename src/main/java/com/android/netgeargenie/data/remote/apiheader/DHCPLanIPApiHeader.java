/*
 * Carries the account values together with a network id and an integer LAN id for a DHCP or LAN IP
 * request, each under its SerializedName key. Fields are set through the eight-argument
 * constructor and can be replaced one at a time through setters.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DHCPLanIPApiHeader {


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
    @SerializedName("networkId")
    @Expose
    private String networkId;
    /**
     * The Java field is vlanId, but Gson reads and writes it under the key "lanId". Because it is
     * a primitive int, it defaults to 0 and is always written as a number, never left out as null.
     */
    @SerializedName("lanId")
    @Expose
    private int vlanId;
    @SerializedName("currentVer")
    @Expose
    private String currentVer;

    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     * The vlanIP argument is stored in vlanId, so the value given here is what appears under
     * "lanId". The other fields follow the same positional order as the account headers, with
     * networkId and the LAN id placed before currentVer and platform.
     */
    public DHCPLanIPApiHeader(String apiKey, String contentType, String accessToken, String accountId, String networkId, int vlanIP,String currentVer, String platform) {
        this.apiKey = apiKey;
        this.contentType = contentType;
        this.accessToken = accessToken;
        this.accountId = accountId;
        this.networkId = networkId;
        this.vlanId = vlanIP;
        this.currentVer=currentVer;
        this.platform=platform;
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


    public String getCurrentVer() {
        return currentVer;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStrNetworkId() {
        return networkId;
    }

    /**
     * Returns the int held in vlanId, the same value serialized as "lanId".
     */
    public int getStrVlanId() {
        return vlanId;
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStrNetworkId(String networkId) {
        this.networkId = networkId;
    }

    /**
     * Replaces the value that will be written under "lanId".
     */
    public void setStrVlanId(int vlanId) {
        this.vlanId = vlanId;
    }

    /**
     * Delegates to Object.toString, so the output shows no field values.
     */
    @Override
    public String toString() {

        return super.toString();
    }
}
