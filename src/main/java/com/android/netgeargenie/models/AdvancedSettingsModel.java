/*
 * Carries advanced wireless settings such as captive portal, EULA, rate limit, session timeout,
 * redirect URL, client isolation and dynamic VLAN. Most fields are strings, and rateLimit is a
 * nested object. Gson binds the unannotated fields by their Java names, so renaming any of them
 * changes the JSON key.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvancedSettingsModel implements Serializable {

    /**
     * These fields have no initializer and read as null when absent from the JSON, while the
     * fields from accessToApSt down default to "".
     */
    private String enableCaptivePortal;
    private String title;
    private String enableEula;
    /**
     * A nested object that stays null if the response has no rate-limit block, so callers must
     * check for null before reading from it.
     */
    private RateLimitModel rateLimit;
    private String sessionTimeout;
    private String eulaContent;
    private String displayMessage;
    private String redirectUrl;
    private String redirectUrlStatus;
    private String captivePortalLogo;
    /**
     * The "" default lets callers compare the value or show it without a null check when the key
     * is missing.
     */
    private String accessToApSt = "";
    private String enableRateLimit = "";
    /**
     * Gson reads this field from either "clientIsolation" or "clientIsoSt", but always writes it
     * back as "clientIsolation". If both keys appear in one object, the one read last wins.
     */
    @SerializedName(value = "clientIsolation", alternate = {"clientIsoSt"})
    private String clientIsolation = "";
    private String dynamicVlanSt = "";

    /**
     * A plain accessor; the returned status is whatever the server sent or a setter stored, with
     * no check on its value.
     */
    public String getAccessToApSt() {
        return accessToApSt;
    }

    public void setAccessToApSt(String accessToApSt) {
        this.accessToApSt = accessToApSt;
    }

    public String getDynamicVlanSt() {
        return dynamicVlanSt;
    }

    public void setDynamicVlanSt(String dynamicVlanSt) {
        this.dynamicVlanSt = dynamicVlanSt;
    }

    public String getClientIsolation() {
        return clientIsolation;
    }

    /**
     * Stores the value as given; the JSON key used on output comes from the annotation, not from
     * this method.
     */
    public void setClientIsolation(String clientIsolation) {
        this.clientIsolation = clientIsolation;
    }

    public String getEnableRateLimit() {
        return enableRateLimit;
    }

    public void setEnableRateLimit(String enableRateLimit) {
        this.enableRateLimit = enableRateLimit;
    }

    public String getEnableCaptivePortal() {
        return enableCaptivePortal;
    }

    public void setEnableCaptivePortal(String enableCaptivePortal) {
        this.enableCaptivePortal = enableCaptivePortal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnableEula() {
        return enableEula;
    }

    public void setEnableEula(String enableEula) {
        this.enableEula = enableEula;
    }

    public RateLimitModel getRateLimit() {
        return rateLimit;
    }

    /**
     * Replaces the nested rate-limit object by reference, so later changes to the passed object
     * show through this model.
     */
    public void setRateLimit(RateLimitModel rateLimit) {
        this.rateLimit = rateLimit;
    }

    public String getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(String sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public String getEulaContent() {
        return eulaContent;
    }

    public void setEulaContent(String eulaContent) {
        this.eulaContent = eulaContent;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrlStatus() {
        return redirectUrlStatus;
    }

    public void setRedirectUrlStatus(String redirectUrlStatus) {
        this.redirectUrlStatus = redirectUrlStatus;
    }

    public String getCaptivePortalLogo() {
        return captivePortalLogo;
    }

    public void setCaptivePortalLogo(String captivePortalLogo) {
        this.captivePortalLogo = captivePortalLogo;
    }
}
