/*
 * Holds port counters for a health summary: Poe ports, ports connected with and without power,
 * connected clients, disabled ports and error ports, each with a plain getter and setter. Being
 * Serializable, it can be written whole with Java serialization.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

/***
 * Description: This model class is used to serialized data
 */
public class HealthPortUtilizationModel implements Serializable {

    /**
     * totalConnectedClients has no initializer but still starts at 0, because int fields default
     * to 0, so every counter in this declaration begins at zero. The counters are independent;
     * nothing checks that the parts add up to totalPoePorts.
     */
    private int totalPoePorts = 0, totalConnectedUsingPower = 0, totalConnectedWithoutPower =
            0, totalConnectedClients, totalDisabled = 0, totalErrorPorts = 0;

    public int getTotalConnectedClients() {
        return totalConnectedClients;
    }

    public int getTotalConnectedUsingPower() {
        return totalConnectedUsingPower;
    }

    public int getTotalConnectedWithoutPower() {
        return totalConnectedWithoutPower;
    }

    public int getTotalDisabled() {
        return totalDisabled;
    }

    public int getTotalErrorPorts() {
        return totalErrorPorts;
    }

    public int getTotalPoePorts() {
        return totalPoePorts;
    }

    public void setTotalConnectedClients(int totalConnectedClients) {
        this.totalConnectedClients = totalConnectedClients;
    }

    public void setTotalConnectedUsingPower(int totalConnectedUsingPower) {
        this.totalConnectedUsingPower = totalConnectedUsingPower;
    }

    public void setTotalConnectedWithoutPower(int totalConnectedWithoutPower) {
        this.totalConnectedWithoutPower = totalConnectedWithoutPower;
    }

    public void setTotalDisabled(int totalDisabled) {
        this.totalDisabled = totalDisabled;
    }

    public void setTotalErrorPorts(int totalErrorPorts) {
        this.totalErrorPorts = totalErrorPorts;
    }

    public void setTotalPoePorts(int totalPoePorts) {
        this.totalPoePorts = totalPoePorts;
    }
}
