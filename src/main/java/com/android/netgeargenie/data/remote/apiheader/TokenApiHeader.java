/*
 * Carries the minimal token-authenticated values, which are the API key, token, content type,
 * version and platform, under their SerializedName keys. Its toString prints three of these values
 * for inspection.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenApiHeader
{


    @SerializedName("apikey")
    @Expose
    private String apiKey;
    @SerializedName("token")
    @Expose
    private String accessToken;
    @SerializedName("Content-Type")
    @Expose
    private String contentType;

    @SerializedName("currentVer")
    @Expose
    private String currentVer;

    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     * contentType is the second argument and accessToken the third, while the fields are declared
     * with the token first. Each value is assigned by name, so the field order does not matter
     * here.
     */
    public TokenApiHeader(String apiKey, String contentType, String accessToken, String currentVer, String platform) {
        this.apiKey = apiKey;
        this.accessToken = accessToken;
        this.contentType = contentType;
        this.currentVer = currentVer;
        this.platform = platform;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getCurrentVer() {
        return currentVer;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStrContentType() {
        return contentType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCurrentVer(String currentVer) {
        this.currentVer = currentVer;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStrContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Prints only apikey, token and Content-Type, each on its own line, and leaves out currentVer
     * and platform. For example, values k, t and c give "apikey: k", then " token: t", then "
     * Content-Type: c". A null field prints as the text "null", and the token value appears in
     * plain form.
     */
    @Override
    public String toString(){
        return "apikey: " +getApiKey()+"\n token: "+getAccessToken()+ "\n Content-Type: " +getStrContentType();
    }

}
