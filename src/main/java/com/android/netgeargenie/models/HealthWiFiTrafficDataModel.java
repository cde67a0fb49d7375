/*
 * One traffic sample at a time point, with a traffic figure and values named wlan0, wlan1,
 * wlan2Six and wlanBoth, each bound to a JSON key by Gson annotations.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/***
 * Description: This model class is used to Serialized data.
 */

public class HealthWiFiTrafficDataModel   {


    /**
     * A missing key leaves each primitive at its default: 0 for time and 0.0 for the float fields.
     */
    @SerializedName("time")
    @Expose
    private long time;
    @SerializedName("traffic")
    @Expose
    private float traffic;
    @SerializedName("wlan0")
    @Expose
    private float wlan0;
    @SerializedName("wlan1")
    @Expose
    private float wlan1;
    /**
     * The only field whose Java name differs from its key: JSON "wlan2_6" fills wlan2Six, so
     * changing the annotation string breaks the mapping even if the field name stays the same.
     */
    @SerializedName("wlan2_6")
    @Expose
    private float wlan2Six;
    @SerializedName("wlanBoth")
    @Expose
    private float wlanBoth;

    public long getTime() {
        return time;
    }

    public float getTraffic() {
        return traffic;
    }

    public float getWlan0() {
        return wlan0;
    }

    public float getWlan1() {
        return wlan1;
    }

    public float getWlan2Six() {
        return wlan2Six;
    }

    public float getWlanBoth() {
        return wlanBoth;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTraffic(float traffic) {
        this.traffic = traffic;
    }

    public void setWlan0(float wlan0) {
        this.wlan0 = wlan0;
    }

    public void setWlan1(float wlan1) {
        this.wlan1 = wlan1;
    }

    public void setWlan2Six(float wlan2Six) {
        this.wlan2Six = wlan2Six;
    }

    public void setWlanBoth(float wlanBoth) {
        this.wlanBoth = wlanBoth;
    }
}
