/*
 * Carries an API key, access token, platform, version, device id and content type for
 * device-scoped requests, each under its SerializedName key. The values are set through the
 * six-argument constructor and can be read or replaced through getters and setters. The class does
 * not override toString.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlatformVersionWithTokenHeader {

    @SerializedName("apikey")
    @Expose
    private String apiKey;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("currentVer")
    @Expose
    private String currentVer;
    @SerializedName("token")
    @Expose
    private String accessToken;

    /**
     * Serialized under "deviceId". No other header class in this package carries this key.
     */
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("Content-Type")
    @Expose
    private String contentType;

    /**
     * The parameter order (apiKey, accessToken, platform, currentVer, deviceId, contentType)
     * differs from the field order. Since every parameter is a String, a call that follows another
     * header's order still compiles but puts values under the wrong keys.
     */
    public PlatformVersionWithTokenHeader(String apiKey, String accessToken, String platform, String currentVer, String deviceId, String contentType) {
        this.apiKey = apiKey;
        this.accessToken = accessToken;
        this.platform = platform;
        this.currentVer = currentVer;
        this.deviceId = deviceId;
        this.contentType = contentType;
    }

    public String getStrDeviceId() {
        return deviceId;
    }

    public String getmAccessToken() {
        return accessToken;
    }

    public String getmApiKey() {
        return apiKey;
    }

    public String getmCurrentVer() {
        return currentVer;
    }

    public String getmPlatform() {
        return platform;
    }

    public String getmStrContentType() {
        return contentType;
    }

    public void setStrDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setmAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setmApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setmCurrentVer(String currentVer) {
        this.currentVer = currentVer;
    }

    public void setmPlatform(String platform) {
        this.platform = platform;
    }

    public void setmStrContentType(String contentType) {
        this.contentType = contentType;
    }
}
