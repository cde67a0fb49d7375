/*
 * Carries one port's power reading: port name, port id, IP address and current power, all as
 * Strings. Every field starts as an empty string, so the getters return "" rather than null until
 * a caller stores null.
 */
package com.android.netgeargenie.models;

public class POEPowerUsageModel
{
    private String portName="";

    public String getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

    private String currentPower ="";

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    private String ipAddress="";

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }



    public String getPortid() {
        return portid;
    }

    public void setPortid(String portid) {
        this.portid = portid;
    }

    private String portid="";
}
