/*
 * Holds a repeat rule as four values that Gson reads from JSON; the class stores them and checks
 * none of them.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * How a PoE schedule repeats: type (0 none, 1 daily, 2 weekly), start and end dates and the week days.
 */
public class RecurranceModel implements Serializable {
    /**
     * The type is text, so compare it against "0", "1" or "2" as strings with equals, not as ints.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * The array is returned as stored, so edits through getWeekDay change this object; it is null
     * when the key is absent.
     */
    @SerializedName("weekDay")
    @Expose
    private String[] weekDay;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String[] getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String[] weekDay) {
        this.weekDay = weekDay;
    }
}
