/*
 * Holds one channel utilization sample per wireless band for a graph: five band values and a time
 * value read from JSON, plus a local timestamp that has no JSON mapping.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model holding channel utilization graph information.
 */

public class ChannelUtilizationModel {

    @SerializedName("wlan1")
    @Expose
    private double  wlan1 = 0.0f;
    @SerializedName("wlan0")
    @Expose
    private double  wlan0 = 0.0f;
    @SerializedName("wlan2")
    @Expose
    private double  wlan2 = 0.0f;
    /**
     * The JSON key "wlan2_6" binds to this field, which is accessed as wlan2Six in Java.
     */
    @SerializedName("wlan2_6")
    @Expose
    private double  wlan2Six = 0.0f;
    @SerializedName("wlan5Low")
    @Expose
    private double  wlan5Low = 0.0f;
    /**
     * The sample time as sent in the JSON, kept apart from timeStamp below.
     */
    @SerializedName("time")
    @Expose
    private long  time = 0;
    private long timeStamp = 0l;


    public long getCurrentTimeStamp() {
        return timeStamp;
    }

    public void setCurrentTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public double getWlan1() {
        return wlan1;
    }

    public void setWlan1(double wlan1) {
        this.wlan1 = wlan1;
    }

    public double getWlan0() {
        return wlan0;
    }

    public void setWlan0(double wlan0) {
        this.wlan0 = wlan0;
    }

    public double getWlan2() {
        return wlan2;
    }

    public void setWlan2(double wlan2) {
        this.wlan2 = wlan2;
    }

    public double getWlan2Six() {
        return wlan2Six;
    }

    public void setWlan2Six(double wlan2Six) {
        this.wlan2Six = wlan2Six;
    }

    public double getWlan5Low() {
        return wlan5Low;
    }

    public void setWlan5Low(double wlan5Low) {
        this.wlan5Low = wlan5Low;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
