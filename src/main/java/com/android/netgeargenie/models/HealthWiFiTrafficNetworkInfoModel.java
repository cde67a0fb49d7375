/*
 * One traffic entry: a serial number, a timestamp, apName, name and a list of traffic samples,
 * each bound to its JSON key by Gson annotations.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/***
 * Description: This model class is used to Serialized data.
 */

public class HealthWiFiTrafficNetworkInfoModel {


    @SerializedName("serialNo")
    @Expose
    private String serialNo;
    /**
     * A long, so a missing key leaves it at 0, while the String fields and trafficData stay null.
     */
    @SerializedName("timeStamp")
    @Expose
    private long timeStamp;
    @SerializedName("apName")
    @Expose
    private String apName;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept in the order given; the class does not sort samples by time and returns null until set,
     * so callers must check before iterating.
     */
    @SerializedName("trafficData")
    @Expose
    private List<HealthWiFiTrafficDataModel> trafficData;

    public String getApName() {
        return apName;
    }

    public String getName() {
        return name;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public List<HealthWiFiTrafficDataModel> getTrafficData() {
        return trafficData;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrafficData(List<HealthWiFiTrafficDataModel> trafficData) {
        this.trafficData = trafficData;
    }
}
