/*
 * Holds client counts for three bands as strings that stay null until set.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class ClientsPerBand implements Serializable{

    /**
     * Counts are kept as String, not int, so callers must parse them before any arithmetic and
     * handle null.
     */
    private String wlan0Clients;
    private String wlan1Clients;
    private String wlan2SixClients;

    public String getWlan0Clients() {
        return wlan0Clients;
    }

    public void setWlan0Clients(String wlan0Clients) {
        this.wlan0Clients = wlan0Clients;
    }

    public String getWlan1Clients() {
        return wlan1Clients;
    }

    public void setWlan1Clients(String wlan1Clients) {
        this.wlan1Clients = wlan1Clients;
    }

    public String getWlan2SixClients() {
        return wlan2SixClients;
    }

    public void setWlan2SixClients(String wlan2SixClients) {
        this.wlan2SixClients = wlan2SixClients;
    }
}
