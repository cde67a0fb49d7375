/*
 * Holds the outgoing rate limit of a port as Gson reads it from JSON.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A port's outgoing rate limit.
 */
public class EgressRateLimitModel implements Serializable {
    /**
     * A string, so parse it before doing any arithmetic.
     */
    @SerializedName("threshold")
    @Expose
    private String threshold;

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }
}
