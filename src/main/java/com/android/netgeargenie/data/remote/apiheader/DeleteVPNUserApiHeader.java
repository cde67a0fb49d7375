/*
 * Carries the account values plus an email address for a request that deletes a VPN user. Each
 * field maps to its SerializedName key, is set by the seven-argument constructor and can be
 * changed through its setter.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteVPNUserApiHeader {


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
     * Serialized under "email". It travels next to the account id and token, and it is the only
     * field in this class that is not shared with the other account-level headers.
     */
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("currentVer")
    @Expose
    private String currentVer;

    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     * All parameters are Strings and are stored in the order given, so a positional swap, such as
     * email with currentVer, still compiles but puts each value under the wrong key.
     */
    public DeleteVPNUserApiHeader(String apiKey, String contentType, String accessToken, String accountId, String email, String currentVer, String platform) {
        this.apiKey = apiKey;
        this.contentType = contentType;
        this.accessToken = accessToken;
        this.accountId = accountId;
        this.email = email;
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

    /**
     * Returns the value written under "email".
     */
    public String getStrEmail() {
        return email;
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

    public void setStrEmail(String email) {
        this.email = email;
    }

    /**
     * Delegates to Object.toString, so none of the fields appear in the output.
     */
    @Override
    public String toString() {

        return super.toString();
    }
}
