/*
 * Describes one plan on the account as Gson reads it. Ids, type, status and device counts are
 * strings, dates are longs, and the cancel and promotion flags are booleans. Start date, cancel
 * type, instance status date and instance id have getters only, so only JSON fills them.
 * isAutoRenewal is public with no accessor, while remainingDays is public and also has a getter
 * and setter.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One plan on the user's account: type, status (2 = active), billing frequency, credits and end dates.
 */
public class SubscriptionUserPlan implements Serializable {
    @SerializedName("planId")
    @Expose
    private String planId;
    @SerializedName("planName")
    @Expose
    private String planName;
    @SerializedName("planType")
    @Expose
    private String planType;
    /**
     * Status is a string, so compare it to "2" with equals, not to the int 2 and not with ==,
     * which tests identity.
     */
    @SerializedName("planStatus")
    @Expose
    private String planStatus;
    @SerializedName("frequency")
    @Expose
    private String frequency;
    /**
     * devices and totalDevices are separate strings; nothing here keeps devices within
     * totalDevices.
     */
    @SerializedName("devices")
    @Expose
    private String devices;
    @SerializedName("totalDevices")
    @Expose
    private String totalDevices;
    /**
     * Longs default to 0 when absent, so a plan without endDate shows 0, not null; check for 0
     * before treating it as a date.
     */
    @SerializedName("endDate")
    @Expose
    private long endDate;
    @SerializedName("autoRenewalEndTime")
    @Expose
    private long autoRenewalEndTime;
    /**
     * Public and without accessors, so code reads and writes this field directly; it is text, not
     * a boolean.
     */
    @SerializedName("isAutoRenewal")
    @Expose
    public String isAutoRenewal;
    @SerializedName("isPlanCancelled")
    @Expose
    private boolean planCancelled;
    /**
     * Public, yet also behind getRemainingDays and setRemainingDays; both paths touch the same
     * string.
     */
    @SerializedName("remainingDays")
    @Expose
    public String remainingDays;
    @SerializedName("onlyHBDevicesAdded")
    @Expose
    private boolean onlyHBDevicesAdded;
    @SerializedName("toPromoteBasicUserToPremiumUser")
    @Expose
    private boolean toPromoteBasicUserToPremiumUser;
    @SerializedName("startDate")
    @Expose
    private long startDate;
    @SerializedName("cancelType")
    @Expose
    private String cancelType;
    @SerializedName("planInstanceStatusDate")
    @Expose
    private long planInstanceStatusDate;
    @SerializedName("planInstanceId")
    @Expose
    private String planInstanceId;

    /**
     * Like endDate, this is 0 when the JSON lacks it; there is no setter, so only Gson fills it.
     */
    public long getStartDate() {
        return startDate;
    }

    public String getCancelType() {
        return cancelType;
    }

    public long getPlanInstanceStatusDate() {
        return planInstanceStatusDate;
    }

    public String getPlanInstanceId() {
        return planInstanceId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public String getTotalDevices() {
        return totalDevices;
    }

    public void setTotalDevices(String totalDevices) {
        this.totalDevices = totalDevices;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getAutoRenewalEndTime() {
        return autoRenewalEndTime;
    }

    public void setAutoRenewalEndTime(long autoRenewalEndTime) {
        this.autoRenewalEndTime = autoRenewalEndTime;
    }

    public boolean isPlanCancelled() {
        return planCancelled;
    }

    public void setPlanCancelled(boolean planCancelled) {
        this.planCancelled = planCancelled;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }

    public boolean isOnlyHBDevicesAdded() {
        return onlyHBDevicesAdded;
    }

    public void setOnlyHBDevicesAdded(boolean onlyHBDevicesAdded) {
        this.onlyHBDevicesAdded = onlyHBDevicesAdded;
    }

    public boolean isToPromoteBasicUserToPremiumUser() {
        return toPromoteBasicUserToPremiumUser;
    }

    /** Marks a basic-plan user to be shown premium features (see ParsingUtils). */
    public void promoteBasicUserToPremiumUser(boolean promote) {
        // A plain assignment, the same as in PlansBean; passing false clears the flag.
        this.toPromoteBasicUserToPremiumUser = promote;
    }

}
