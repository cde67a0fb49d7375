/*
 * Holds the header values for DHCP server requests that identify the LAN by a String ID. Gson
 * annotations map each field to its wire name, such as apikey, token and Content-Type.
 * ApiHeader.dhcpServerLanIdHeader fills every field from stored preferences plus the caller's
 * lanId. Getters and setters cover the key, content type, token, account ID, version and platform;
 * networkId and lanId are set only through the constructor.
 */
package com.android.netgeargenie.data.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DHCPServerHeaderWithLanId {

    @SerializedName("apikey")
    @Expose
    private String apiKey;

    @SerializedName("Content-Type")
    @Expose
    private String contentType;

    /**
     * Sent under the key token, not Authorization as in the Bearer-based headers.
     */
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
     * ApiHeader passes its appVersion here.
     */
    @SerializedName("currentVer")
    @Expose
    private String currentVer;

    @SerializedName("platform")
    @Expose
    private String platform;


    @SerializedName("lanId")
    @Expose
    private String lanId;

    /**
     * Callers must keep the order key, content type, token, account ID, network ID, version,
     * platform, lanId. All are Strings, so a swapped pair still compiles. netWorkId arrives fifth
     * but is assigned last.
     */
    public DHCPServerHeaderWithLanId(String mStrApiKey, String mStrContentType, String accessToken, String mStrAccountId, String netWorkId,String currentVer,String platform,String lanId) {
        this.apiKey = mStrApiKey;
        this.contentType = mStrContentType;
        this.accessToken = accessToken;
        this.accountId = mStrAccountId;
        this.currentVer = currentVer;
        this.platform = platform;
        this.lanId = lanId;
        this.networkId = netWorkId;
    }


    public String getCurrentVer() {
        return currentVer;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Accessor names keep an m prefix that the fields lack. The JSON names come from the field
     * annotations, not from these names.
     */
    public String getmAccessToken() {
        return accessToken;
    }

    public String getmApiKey() {
        return apiKey;
    }

    public String getmStrAccountId() {
        return accountId;
    }

    public String getmStrContentType() {
        return contentType;
    }

    public void setCurrentVer(String currentVer) {
        this.currentVer = currentVer;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setmAccessToken(String mAccessToken) {
        this.accessToken = mAccessToken;
    }

    public void setmApiKey(String mApiKey) {
        this.apiKey = mApiKey;
    }

    public void setmStrAccountId(String mStrAccountId) {
        this.accountId = mStrAccountId;
    }

    public void setmStrContentType(String mStrContentType) {
        this.contentType = mStrContentType;
    }
}
