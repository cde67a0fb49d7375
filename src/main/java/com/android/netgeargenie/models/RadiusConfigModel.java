/*
 * Holds RADIUS settings as plain Strings: accounting and authentication status, a
 * re-authentication time, an info value, and a primary and secondary server, each with its own IP
 * address, port number and secret key. Getters and setters are the only access, and none of them
 * parses, checks or trims a value.
 */
package com.android.netgeargenie.models;

public class RadiusConfigModel {


    private String accountingStatus;
    private String authenticationStatus8021X;
    /**
     * Fields ending in Pri go with primaryServer and those ending in Sec with secondaryServer;
     * updating one server means setting its server, IP address, port and secret key fields
     * together, since nothing here links them.
     */
    private String ipAddressPri;
    private String ipAddressSec;
    /**
     * Ports are kept as text, so a value such as "1812" is not range-checked and a non-numeric
     * string is stored as given.
     */
    private String portNumberPri;
    private String portNumberSec;

    private String primaryServer;
    private String radiusConfigInfo;
    /**
     * Kept as a String with no unit stated here; any conversion to a number or duration is left to
     * the caller.
     */
    private String reAuthenticationTime;
    private String secondaryServer;
    private String secretKeyPri;
    private String secretKeySec;

    public String getAccountingStatus() {
        return accountingStatus;
    }

    public String getAuthenticationStatus8021X() {
        return authenticationStatus8021X;
    }

    public String getIpAddressPri() {
        return ipAddressPri;
    }

    public String getIpAddressSec() {
        return ipAddressSec;
    }

    public String getPortNumberPri() {
        return portNumberPri;
    }

    public String getPortNumberSec() {
        return portNumberSec;
    }

    public String getPrimaryServer() {
        return primaryServer;
    }

    public String getRadiusConfigInfo() {
        return radiusConfigInfo;
    }

    public String getReAuthenticationTime() {
        return reAuthenticationTime;
    }

    public String getSecondaryServer() {
        return secondaryServer;
    }

    public String getSecretKeyPri() {
        return secretKeyPri;
    }

    public String getSecretKeySec() {
        return secretKeySec;
    }

    /**
     * Each setter stores its argument unchanged, including null or an empty string, and the
     * matching getter returns it unchanged.
     */
    public void setAccountingStatus(String accountingStatus) {
        this.accountingStatus = accountingStatus;
    }

    public void setAuthenticationStatus8021X(String authenticationStatus8021X) {
        this.authenticationStatus8021X = authenticationStatus8021X;
    }

    public void setIpAddressPri(String ipAddressPri) {
        this.ipAddressPri = ipAddressPri;
    }

    public void setIpAddressSec(String ipAddressSec) {
        this.ipAddressSec = ipAddressSec;
    }

    public void setPortNumberPri(String portNumberPri) {
        this.portNumberPri = portNumberPri;
    }

    public void setPortNumberSec(String portNumberSec) {
        this.portNumberSec = portNumberSec;
    }

    public void setPrimaryServer(String primaryServer) {
        this.primaryServer = primaryServer;
    }

    public void setRadiusConfigInfo(String radiusConfigInfo) {
        this.radiusConfigInfo = radiusConfigInfo;
    }

    public void setReAuthenticationTime(String reAuthenticationTime) {
        this.reAuthenticationTime = reAuthenticationTime;
    }

    public void setSecondaryServer(String secondaryServer) {
        this.secondaryServer = secondaryServer;
    }

    public void setSecretKeyPri(String secretKeyPri) {
        this.secretKeyPri = secretKeyPri;
    }

    public void setSecretKeySec(String secretKeySec) {
        this.secretKeySec = secretKeySec;
    }
}
