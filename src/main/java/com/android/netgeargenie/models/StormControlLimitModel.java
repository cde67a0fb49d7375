/*
 * Holds a status string and a threshold string, both read by Gson from JSON, with no logic.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A port's storm control: on/off and its threshold.
 */
public class StormControlLimitModel implements Serializable {
    /**
     * On or off arrives as text, not a boolean, so compare its exact string value.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("threshold")
    @Expose
    private String threshold;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }
}
