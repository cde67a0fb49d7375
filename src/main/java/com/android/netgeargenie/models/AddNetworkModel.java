/*
 * Collects what the user enters for a new network before the add-network request is built. It has
 * no Gson annotations, so the caller maps these fields into the request.
 */
package com.android.netgeargenie.models;

/**
 * One network for the add-network request (AddNetworkScreen): name, admin password, time zone and
 * country as entered, and the contact and subscriber user sent with it.
 */
public class AddNetworkModel {
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs. A setter given null does store null.
     */
    private String networkName = "";
    private String password = "";
    private String timeZone = "";
    private String isoCountry = "";
    private String contactName = "";
    private String contactEmail = "";
    /**
     * The subscriber user sent along with the contact details.
     */
    private String user = "";

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getIsoCountry() {
        return isoCountry;
    }

    public void setIsoCountry(String isoCountry) {
        this.isoCountry = isoCountry;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
