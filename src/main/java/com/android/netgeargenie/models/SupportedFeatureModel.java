/*
 * Holds one feature entry as Gson reads it from JSON, with the keys featureId, featureName and
 * status bound to the three fields. The setters let code build or change an entry. All three
 * values stay strings exactly as sent, and a key absent from the JSON leaves its field null.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A feature of the supported-model catalogue and whether it is on ("status").
 */
public class SupportedFeatureModel implements Serializable {
    @SerializedName("featureId")
    @Expose
    private String featureId;
    @SerializedName("featureName")
    @Expose
    private String featureName;
    @SerializedName("status")
    @Expose
    private String status;

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
