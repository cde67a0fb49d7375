/*
 * Carries received and transmitted traffic totals for one port of a named switch; both totals are
 * longs that start at 0, and portId is package-private, so code in this package can set it without
 * the setter.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class TrafficUtilizationModel implements Serializable {
    private String switchName = "";
    private long trafficRx;
    private long trafficTx;
    int portId;

    public int getPortId() {
        return portId;
    }

    public String getSwitchName() {
        return switchName;
    }

    public long getTrafficRx() {
        return trafficRx;
    }

    public long getTrafficTx() {
        return trafficTx;
    }

    public void setPortId(int portId) {
        this.portId = portId;
    }

    public void setSwitchName(String strSwitchName) {
        this.switchName = strSwitchName;
    }

    public void setTrafficRx(long trafficRx) {
        this.trafficRx = trafficRx;
    }

    public void setTrafficTx(long trafficTx) {
        this.trafficTx = trafficTx;
    }
}
