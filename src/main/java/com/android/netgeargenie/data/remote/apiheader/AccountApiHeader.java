/*
 * Holds the values for an account-level request under the JSON keys named by each SerializedName
 * annotation, such as "apikey", "token" and "Content-Type". The constructor fills six fields, and
 * getters and setters read or replace each one.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountApiHeader
{

    /**
     * The constructor does not take this field, so it stays null until setmStrLicenseKey is
     * called. A default Gson instance leaves null fields out of its output, so "licenseKey" is
     * missing from serialized output until it is set.
     */
    @SerializedName("licenseKey")
    @Expose
    private String licenseKey;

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
    @SerializedName("currentVer")
    @Expose
    private String currentVer;

    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     * The arguments are positional and all are Strings, so swapping two of them still compiles but
     * writes the values under the wrong keys.
     */
    public AccountApiHeader(String apiKey, String contentType, String accessToken, String accountId, String currentVer, String platform) {
        this.apiKey = apiKey;
        this.contentType = contentType;
        this.accessToken = accessToken;
        this.accountId = accountId;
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

    public String getCurrentVer() {
        return currentVer;
    }

    public String getPlatform() {
        return platform;
    }

    public String getmStrLicenseKey() {
        return licenseKey;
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

    public void setmStrLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    /**
     * Delegates to Object.toString, which gives the class name and hash code and none of the field
     * values.
     */
    @Override
    public String toString() {

        return super.toString();
    }
}
