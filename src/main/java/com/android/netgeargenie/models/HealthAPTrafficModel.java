/*
 * Holds a traffic series: a maximum traffic value, an int color and a list of time/usage points,
 * each bound to a JSON key by Gson's @SerializedName.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/***
 * Description: This model class is used to Serialized data.
 */
public class HealthAPTrafficModel {

    @SerializedName("max_traffic")
    @Expose
    private long maxTraffic;

    @SerializedName("color")
    @Expose
    private int color;

    @SerializedName("data")
    @Expose
    private List<HealthCoordinatesModel> data = new ArrayList<>();

    public int getColor() {
        return color;
    }

    public List<HealthCoordinatesModel> getData() {
        return data;
    }

    public long getMaxTraffic() {
        return maxTraffic;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setData(List<HealthCoordinatesModel> data) {
        this.data = data;
    }

    public void setMaxTraffic(long maxTraffic) {
        this.maxTraffic = maxTraffic;
    }
}
