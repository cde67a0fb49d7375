/*
 * Holds one device's traffic entry: its name, its serial number, a byte count and a separate text
 * form of the amount.
 */
package com.android.netgeargenie.models;

public class DeviceTrafficDetailsModel {

    /**
     * The strings start empty and the byte count starts at zero until they are set.
     */
    private String mDevicename = "";//nameOfDevice
    private String mDeviceSrNo = "";//SrNoOfDevice
    /**
     * Nothing here derives totalMb from trafficBytes; callers set each one separately, so keep
     * them consistent when changing either.
     */
    private long trafficBytes = 0;//totalTrafficInBytes
    private String totalMb = "";//TrafficInMb

    public long getTrafficBytes() {
        return trafficBytes;
    }

    public void setTrafficBytes(long trafficBytes) {
        this.trafficBytes = trafficBytes;
    }

    public String getmDeviceSrNo() {
        return mDeviceSrNo;
    }

    public void setmDeviceSrNo(String mDeviceSrNo) {
        this.mDeviceSrNo = mDeviceSrNo;
    }

    public String getmDevicename() {
        return mDevicename;
    }

    public void setmDevicename(String mDevicename) {
        this.mDevicename = mDevicename;
    }

    public String getTotalMb() {
        return totalMb;
    }

    public void setTotalMb(String totalMb) {
        this.totalMb = totalMb;
    }
}
