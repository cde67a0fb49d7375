package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the app-version check: status and code (11034 = this app version must be upgraded),
 * whether an upgrade is recommended, and the cloud's version for the About screen.
 */
public class CloudAppVersionApiResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("message")
    private String message;
    @SerializedName("isRecommended")
    private boolean isRecommended;
    @SerializedName("netgearInsightCloud")
    private String netgearInsightCloud;

    public boolean getStatus() {
        return status;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isIsRecommended() {
        return isRecommended;
    }

    public String getNetgearInsightCloud() {
        return netgearInsightCloud;
    }
}
