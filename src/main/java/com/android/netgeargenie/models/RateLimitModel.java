/*
 * Stores a rate limit status plus a download and an upload limit, each paired with its own unit,
 * all as Strings read and written through getters and setters; it is Serializable for Java
 * serialization.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class RateLimitModel implements Serializable {
    private String rateLimitStatus;
    private String downloadUnit;
    /**
     * The number and its unit live in separate fields, so the same text means different rates
     * under different units; read both together.
     */
    private String downloadRateLimit;
    private String uploadUnit;
    private String uploadRateLimit;

    public String getDownloadRateLimit() {
        return downloadRateLimit;
    }

    public String getDownloadUnit() {
        return downloadUnit;
    }

    public String getRateLimitStatus() {
        return rateLimitStatus;
    }

    public String getUploadRateLimit() {
        return uploadRateLimit;
    }

    public String getUploadUnit() {
        return uploadUnit;
    }

    public void setDownloadRateLimit(String downloadRateLimit) {
        this.downloadRateLimit = downloadRateLimit;
    }

    public void setDownloadUnit(String downloadUnit) {
        this.downloadUnit = downloadUnit;
    }

    public void setRateLimitStatus(String rateLimitStatus) {
        this.rateLimitStatus = rateLimitStatus;
    }

    public void setUploadRateLimit(String uploadRateLimit) {
        this.uploadRateLimit = uploadRateLimit;
    }

    public void setUploadUnit(String uploadUnit) {
        this.uploadUnit = uploadUnit;
    }
}
