/*
 * Holds three strings for a wireless network's security, filled by Gson from authentication,
 * password and oweMode.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A wireless network's security: authentication type, password and OWE mode.
 */
public class SecurityModel implements Serializable {
    @SerializedName("authentication")
    @Expose
    private String authentication;
    /**
     * Held as plain text; nothing here checks its length or allowed characters.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("oweMode")
    @Expose
    private String oweMode;

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOweMode() {
        return oweMode;
    }

    public void setOweMode(String oweMode) {
        this.oweMode = oweMode;
    }
}
