/*
 * Holds a firmware upgrade policy in editable form: Date and Time values for the window, the time
 * zone, a frequency string and three separate recurrence slots, one each for daily, weekly and
 * monthly rules. The API reply model carries int times and a single recurrence instead. The copy
 * constructor builds a second instance from an existing one; it is the only logic here, and every
 * other member is plain field access.
 */
package com.android.netgeargenie.data.model.local;

import com.android.netgeargenie.models.Time;

import java.io.Serializable;
import java.util.Date;

public class FwPolicyModel implements Serializable {

    private FwPolicyRecurrenceModel dailyRecurrence;
    /**
     * autoUpgrade and frequency default to "0", as in the API model, so a new policy holds no null
     * there until a setter passes one.
     */
    private String autoUpgrade = "0";
    private Date endDate;
    private Time endTime;
    private String frequency = "0";
    private String jobId;
    private FwPolicyRecurrenceModel monthlyRecurrence;
    /**
     * A newly built policy has jobOperation false and jobId null.
     */
    private boolean jobOperation;
    private Date startDate;
    private Time startTime;
    private String timeZone;
    private FwPolicyRecurrenceModel weeklyRecurrence;

    public FwPolicyModel() {
    }

    /**
     * Copies all twelve fields, but only by reference: the Dates, Time objects and the three
     * recurrence models stay shared, so changing a Date or a recurrence through one instance
     * changes it in the other too. A null model throws NullPointerException at the first getter
     * call.
     */
    public FwPolicyModel(FwPolicyModel model) {
        this.jobOperation = model.isJobOperation();
        this.jobId = model.getJobId();
        this.autoUpgrade = model.getAutoUpgrade();
        this.timeZone = model.getTimeZone();
        this.startDate = model.getStartDate();
        this.endDate = model.getEndDate();
        this.startTime = model.getStartTime();
        this.endTime = model.getEndTime();
        this.frequency = model.getFrequency();
        this.dailyRecurrence = model.getDailyRecurrence();
        this.weeklyRecurrence = model.getWeeklyRecurrence();
        this.monthlyRecurrence = model.getMonthlyRecurrence();
    }

    public String getAutoUpgrade() {
        return this.autoUpgrade;
    }
    public FwPolicyRecurrenceModel getDailyRecurrence() {
        return this.dailyRecurrence;
    }
    public Date getEndDate() {
        return this.endDate;
    }
    public Time getEndTime() {
        return this.endTime;
    }
    public String getFrequency() {
        return this.frequency;
    }
    public String getJobId() {
        return this.jobId;
    }
    public FwPolicyRecurrenceModel getMonthlyRecurrence() {
        return this.monthlyRecurrence;
    }
    public Date getStartDate() {
        return this.startDate;
    }
    public Time getStartTime() {
        return this.startTime;
    }
    public String getTimeZone() {
        return this.timeZone;
    }
    public FwPolicyRecurrenceModel getWeeklyRecurrence() {
        return this.weeklyRecurrence;
    }
    public boolean isJobOperation() {
        return this.jobOperation;
    }
    public void setAutoUpgrade(String autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }
    public void setDailyRecurrence(FwPolicyRecurrenceModel recurrenceModel) {
        this.dailyRecurrence = recurrenceModel;
    }
    public void setEndDate(Date date) {
        this.endDate = date;
    }
    public void setEndTime(Time time) {
        this.endTime = time;
    }
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
    public void setJobOperation(boolean jobOperation) {
        this.jobOperation = jobOperation;
    }
    public void setMonthlyRecurrence(FwPolicyRecurrenceModel recurrenceModel) {
        this.monthlyRecurrence = recurrenceModel;
    }
    public void setStartDate(Date date) {
        this.startDate = date;
    }
    public void setStartTime(Time time) {
        this.startTime = time;
    }
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
    public void setWeeklyRecurrence(FwPolicyRecurrenceModel recurrenceModel) {
        this.weeklyRecurrence = recurrenceModel;
    }
}
