/*
 * Holds one sample of wired traffic: a time as a long and a traffic amount as a float, which Gson
 * binds to the keys time and traffic.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HealthWiredTrafficDataModel {
    @Expose
    @SerializedName("time")
    private long time;
    @Expose
    @SerializedName("traffic")
    private float traffic;

    public long getTime() {
        return time;
    }

    public float getTraffic() {
        return traffic;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTraffic(float traffic) {
        this.traffic = traffic;
    }
}
