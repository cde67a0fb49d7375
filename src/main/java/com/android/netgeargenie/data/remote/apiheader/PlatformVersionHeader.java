/*
 * Holds only a platform name and a current version, serialized under "platform" and "currentVer",
 * with getters and setters for each.
 */
package com.android.netgeargenie.data.remote.apiheader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlatformVersionHeader {

    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("currentVer")
    @Expose
    private String currentVer;

    /**
     * Takes platform before currentVer, the reverse of the other headers in this package, so a
     * call written from their pattern would swap the two values.
     */
    public PlatformVersionHeader(String platform, String currentVer) {
        this.platform = platform;
        this.currentVer = currentVer;
    }

    public String getmCurrentVer() {
        return currentVer;
    }

    public String getmPlatform() {
        return platform;
    }

    public void setmCurrentVer(String currentVer) {
        this.currentVer = currentVer;
    }

    public void setmPlatform(String platform) {
        this.platform = platform;
    }
}
