/*
 * Immutable holder for three header values, set once in the constructor and only read afterwards.
 * Gson writes each field under its serialized key: apikey, currentVer and platform.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Header for calls made before sign-in: api key, app version and platform only.
 */
public class KeyApiHeader {
    @SerializedName("apikey")
    @Expose
    private String apiKey;
    @SerializedName("currentVer")
    @Expose
    private String currentVer;
    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     * Values are stored as given; a null field is left out of the JSON, because Gson skips nulls
     * unless told to serialize them.
     */
    public KeyApiHeader(String apiKey, String currentVer, String platform) {
        this.apiKey = apiKey;
        this.currentVer = currentVer;
        this.platform = platform;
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
}
