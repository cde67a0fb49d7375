/*
 * Holds whether a network has a Facebook page registered, as Gson reads it.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A network's Facebook Wi-Fi state: whether a page is registered.
 */
public class FBStatusModel implements Serializable {
    /**
     * Stored as a string rather than a boolean, so test its text value.
     */
    @SerializedName("isFbRegistered")
    @Expose
    private String isFbRegistered;

    public String getIsFbRegistered() {
        return isFbRegistered;
    }

    public void setIsFbRegistered(String isFbRegistered) {
        this.isFbRegistered = isFbRegistered;
    }
}
