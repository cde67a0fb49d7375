/*
 * Holds one schedule entry decoded from JSON: its id, name, start and end times, an all-day value,
 * the affected ports and a recurrence rule. Three fields are filled from keys that differ from
 * their field names. The enabled and expired states are Strings holding "true" or "false", not
 * booleans, so callers compare text.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PoeScheduleListModel implements Serializable {

    public String getSchedulerId() {
        return schedulerId;
    }

    public void setSchedulerId(String schedulerId) {
        this.schedulerId = schedulerId;
    }

    /**
     * Filled from the JSON key _id; it stays null when that key is absent.
     */
    @SerializedName("_id")
    private String schedulerId;


    public String getAllDay() {
        return allDay;
    }

    public void setAllDay(String allDay) {
        this.allDay = allDay;
    }

    private String allDay;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public PortsDetailModel[] getPortsDetailModel() {
        return portsDetailModel;
    }

    public void setPortsDetailModel(PortsDetailModel[] portsDetailModel) {
        this.portsDetailModel = portsDetailModel;
    }

    @SerializedName("portDetails")
    private PortsDetailModel[] portsDetailModel;

    public RecurranceModel getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(RecurranceModel recurrence) {
        this.recurrence = recurrence;
    }

    /**
     * The JSON key is spelled recurrance. If the annotation is changed to another spelling, this
     * field silently stays null on decode.
     */
    @SerializedName("recurrance")
    private RecurranceModel recurrence;

    public String getSchedulerEnabled() {
        return schedulerEnabled;
    }

    public void setSchedulerEnabled(String schedulerEnabled) {
        this.schedulerEnabled = schedulerEnabled;
    }

    /**
     * Gson runs the implicit no-arg constructor, so an entry missing these keys keeps "true" here
     * and "false" below.
     */
    private String schedulerEnabled = "true";

    public String getSchedulerExpired() {
        return schedulerExpired;
    }

    public void setSchedulerExpired(String schedulerExpired) {
        this.schedulerExpired = schedulerExpired;
    }

    private String schedulerExpired = "false";

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String startTime;

}
