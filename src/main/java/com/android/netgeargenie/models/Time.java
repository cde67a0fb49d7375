/*
 * Holds an hour and a minute that Gson reads from "hour" and "minute". The no-argument constructor
 * leaves both at 0 and the two-argument one sets them directly. No code here checks ranges, so
 * values such as 25 or 61 are stored unchanged.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A time of day, 24-hour clock.
 */
public class Time implements Serializable {
    @SerializedName("hour")
    @Expose
    private int hour;
    @SerializedName("minute")
    @Expose
    private int minute;

    public Time() {
    }

    public Time(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
