/*
 * Plain holder of a device name, a client value and a channel value, all kept as strings.
 */
package com.android.netgeargenie.models;

public class DeviceListModel {

    /**
     * All three fields start as empty strings, so the getters return non-null values until a
     * setter runs.
     */
    private String mDevicename = "";
    private String mClient = "";
    private String mChannel = "";

    public String getmChannel() {
        return mChannel;
    }

    public void setmChannel(String mChannel) {
        this.mChannel = mChannel;
    }

    public String getmClient() {
        return mClient;
    }

    public void setmClient(String mClient) {
        this.mClient = mClient;
    }

    public String getmDevicename() {
        return mDevicename;
    }

    public void setmDevicename(String mDevicename) {
        this.mDevicename = mDevicename;
    }
}
