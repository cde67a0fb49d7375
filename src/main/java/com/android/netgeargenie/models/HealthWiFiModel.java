/*
 * Holds wireless client figures: a WirelessConnectedClient list, a ClientsPerSsidPerAp list, a
 * total count and an isSupported string, with plain accessors.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

/***
 * Description: This model class is used to serialized data
 */
public class HealthWiFiModel implements Serializable {

    /**
     * Both lists start null rather than empty, so callers must null-check them before iterating
     * until a setter has filled them.
     */
    private List<WirelessConnectedClient> wirelessConnectedClients = null;
    private List<ClientsPerSsidPerAp> clientsPerSsidPerAp = null;
    /**
     * Boxed Integer, null on a fresh instance; unboxing it to int before it is set throws
     * NullPointerException. isSupported differs, since it starts as an empty string.
     */
    private Integer totalConnectedClients;
    private String isSupported = "";

    public List<ClientsPerSsidPerAp> getClientsPerSsidPerAp() {
        return clientsPerSsidPerAp;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public Integer getTotalConnectedClients() {
        return totalConnectedClients;
    }

    public List<WirelessConnectedClient> getWirelessConnectedClients() {
        return wirelessConnectedClients;
    }

    public void setClientsPerSsidPerAp(List<ClientsPerSsidPerAp> clientsPerSsidPerAp) {
        this.clientsPerSsidPerAp = clientsPerSsidPerAp;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public void setTotalConnectedClients(Integer totalConnectedClients) {
        this.totalConnectedClients = totalConnectedClients;
    }

    public void setWirelessConnectedClients(List<WirelessConnectedClient> wirelessConnectedClients) {
        this.wirelessConnectedClients = wirelessConnectedClients;
    }

}
