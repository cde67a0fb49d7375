/*
 * Holds one switch's identity strings and five port counters as Gson reads them. The counters are
 * ints, so each one is 0 when the reply leaves it out.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One switch's port use: ports in total, with and without power, disabled, and faults.
 */
public class PortUtilizationDetailsModel implements Serializable {
    /**
     * deviceId and serialNo are separate strings; neither is validated, and neither takes part in
     * equality, because equals is not overridden.
     */
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("serialNo")
    @Expose
    private String serialNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Nothing here ties the four state counts to this total. Shares are left to callers: 6 of 24
     * ports is 6 * 100 / 24 = 25 in integer math, while 5 of 24 truncates to 20.
     */
    @SerializedName("totalPorts")
    @Expose
    private int totalPorts;
    @SerializedName("connectedUsingPower")
    @Expose
    private int connectedUsingPower;
    @SerializedName("connectedWithoutPower")
    @Expose
    private int connectedWithoutPower;
    @SerializedName("disabled")
    @Expose
    private int disabled;
    /**
     * An int count, unlike the Integer error code in MetaResponseModel; 0 here means none were
     * reported or the key was absent.
     */
    @SerializedName("error")
    @Expose
    private int error;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getTotalPorts() {
        return totalPorts;
    }

    public void setTotalPorts(int totalPorts) {
        this.totalPorts = totalPorts;
    }

    public int getConnectedUsingPower() {
        return connectedUsingPower;
    }

    public void setConnectedUsingPower(int connectedUsingPower) {
        this.connectedUsingPower = connectedUsingPower;
    }

    public int getConnectedWithoutPower() {
        return connectedWithoutPower;
    }

    public void setConnectedWithoutPower(int connectedWithoutPower) {
        this.connectedWithoutPower = connectedWithoutPower;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
