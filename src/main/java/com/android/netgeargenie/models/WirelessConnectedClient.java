/*
 * Holds a wireless device's name, serial number, status, connected-client count, per-band and
 * per-SSID client breakdowns and a traffic byte total, with one getter and setter per value and no
 * logic of its own.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

public class WirelessConnectedClient implements Serializable {

    private String deviceName;
    private String serialNo;
    /**
     * A boxed Boolean that starts null, so unboxing it (as in if (getStatus())) throws
     * NullPointerException until a value is set.
     */
    private Boolean status;
    /**
     * The client count is stored as text, not a number.
     */
    private String connectedClients;

    private ClientsPerBand clientsPerBand;


    /**
     * Starts null rather than empty, so callers must check for null before iterating.
     */
    private List<ClientsPerSsid> clientsPerSsid = null;
    private long trafficBytes;


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getConnectedClients() {
        return connectedClients;
    }

    public void setConnectedClients(String connectedClients) {
        this.connectedClients = connectedClients;
    }

    public ClientsPerBand getClientsPerBand() {
        return clientsPerBand;
    }

    public void setClientsPerBand(ClientsPerBand clientsPerBand) {
        this.clientsPerBand = clientsPerBand;
    }

    public List<ClientsPerSsid> getClientsPerSsid() {
        return clientsPerSsid;
    }

    public void setClientsPerSsid(List<ClientsPerSsid> clientsPerSsid) {
        this.clientsPerSsid = clientsPerSsid;
    }

    public long getTrafficBytes() {
        return trafficBytes;
    }

    public void setTrafficBytes(long trafficBytes) {
        this.trafficBytes = trafficBytes;
    }

}
