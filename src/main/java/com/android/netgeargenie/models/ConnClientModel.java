/*
 * A Serializable holder for one access point's name, status, two timestamps, and its connected
 * clients, kept in four Wi-Fi lists and one LAN list. Every list starts empty, so its getter
 * returns a non-null list until a setter passes null.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnClientModel implements Serializable {

    private String apName;
    private String apStatus;
    /**
     * Both longs default to 0 until they are set. Their units are decided by the callers that fill
     * them.
     */
    private long currentTime;
    private long lastSeen;

    /**
     * Java serialization of this object also serializes these lists, so WlanClientModel and
     * LanClientModel must be Serializable too.
     */
    private List<WlanClientModel> wlan0ClientModel = new ArrayList<>();
    private List<WlanClientModel> wlan1ClientModel = new ArrayList<>();
    private List<WlanClientModel> wlan2ClientModel = new ArrayList<>();
    private List<WlanClientModel> wlan5LowClientModel = new ArrayList<>();

    private List<LanClientModel> lanConnectedClients = new ArrayList<>();

    public String getApName() {
        return apName;
    }

    public String getApStatus() {
        return apStatus;
    }

    public void setApStatus(String apStatus) {
        this.apStatus = apStatus;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * model.
     */
    public List<WlanClientModel> getWlan0ClientModel() {
        return wlan0ClientModel;
    }

    /**
     * Stores the reference as given, with no copy or null check. Passing null makes the getter
     * return null afterwards.
     */
    public void setWlan0ClientModel(List<WlanClientModel> wlan0ClientModel) {
        this.wlan0ClientModel = wlan0ClientModel;
    }

    public List<WlanClientModel> getWlan2ClientModel() {
        return wlan2ClientModel;
    }

    public void setWlan2ClientModel(List<WlanClientModel> wlan2ClientModel) {
        this.wlan2ClientModel = wlan2ClientModel;
    }

    public List<WlanClientModel> getWlan5LowClientModel() {
        return wlan5LowClientModel;
    }

    public void setWlan5LowClientModel(List<WlanClientModel> wlan5LowClientModel) {
        this.wlan5LowClientModel = wlan5LowClientModel;
    }

    public List<WlanClientModel> getWlan1ClientModel() {
        return wlan1ClientModel;
    }

    public void setWlan1ClientModel(List<WlanClientModel> wlan1ClientModel) {
        this.wlan1ClientModel = wlan1ClientModel;
    }

    /**
     * Like the Wi-Fi getters, this returns the live list, so changes a caller makes to it change
     * the model.
     */
    public List<LanClientModel> getLanConnectedClients() {
        return lanConnectedClients;
    }

    public void setLanConnectedClients(List<LanClientModel> lanConnectedClients) {
        this.lanConnectedClients = lanConnectedClients;
    }

}
