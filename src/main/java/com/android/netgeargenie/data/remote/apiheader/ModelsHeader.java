/*
 * Holds the values used to request model data. The API key, a last-updated time, the current
 * version and the platform are built in through an injectable constructor. Only currentVer and
 * platform have getters and setters, so apiKey and lastUpdatedTime can leave the object only
 * through serialization.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.android.netgeargenie.di.customannotations.ApiKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.inject.Inject;

public class ModelsHeader {


    /**
     * This field and lastUpdatedTime have no Expose annotation. A Gson instance built with
     * excludeFieldsWithoutExposeAnnotation would skip them, while a default Gson instance writes
     * them.
     */
    @SerializedName("apikey")
    private String apiKey;
    @SerializedName("lastUpdatedTime")
    private String lastUpdatedTime;
    @SerializedName("currentVer")
    @Expose
    private String currentVer;


    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     * Dagger supplies apiKey from the binding qualified with ApiKey. The other three parameters
     * are unqualified Strings, so in a Dagger graph they resolve to the same String binding key.
     */
    @Inject
    public ModelsHeader(@ApiKey String apiKey, String lastUpdatedTime, String currentVer, String platform) {
        this.apiKey = apiKey;
        this.lastUpdatedTime = lastUpdatedTime;
        this.currentVer = currentVer;
        this.platform = platform;
    }

    public String getCurrentVer() {
        return currentVer;
    }

    public String getPlatform() {
        return platform;
    }

    public void setCurrentVer(String currentVer) {
        this.currentVer = currentVer;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
