/*
 * Groups a series of wired traffic samples with the serial number, name and timestamp they belong
 * to, as Gson reads them from the key named in each annotation.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthWiredTrafficInfoModel {

    @Expose
    @SerializedName("serialNo")
    private String serialNo;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * timeStamp is a long and reads 0 when the key is absent.
     */
    @Expose
    @SerializedName("timeStamp")
    private long timeStamp;
    /**
     * No initializer, so this is null when the key is missing. The list holds
     * HealthWiredTrafficDataModel entries in the order the JSON array gives them.
     */
    @Expose
    @SerializedName("trafficData")
    private List<HealthWiredTrafficDataModel> trafficData;

    public String getName() {
        return name;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public List<HealthWiredTrafficDataModel> getTrafficData() {
        return trafficData;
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

    public void setTrafficData(List<HealthWiredTrafficDataModel> trafficData) {
        this.trafficData = trafficData;
    }
}
