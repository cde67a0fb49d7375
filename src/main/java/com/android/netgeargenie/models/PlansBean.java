/*
 * Describes one offered plan as Gson reads it. Every figure, including price, free devices, data
 * history and trial length, arrives and stays as a string; only the promotion flag is a boolean.
 * Every field has a getter and all but totalTrials have a setter, so that count can only come from
 * JSON.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A plan the cloud offers: type, billing frequency, price, free devices, data history and trial length.
 */
public class PlansBean implements Serializable {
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
     * Billing frequency exactly as the JSON gives it; no set of allowed values is enforced here.
     */
    @SerializedName("frequency")
    @Expose
    private String frequency;
    @SerializedName("freeDevices")
    @Expose
    private String freeDevices;
    @SerializedName("dataHistory")
    @Expose
    private String dataHistory;
    @SerializedName("trialPeriod")
    @Expose
    private String trialPeriod;
    /**
     * Has no setter, so a bean built in code keeps this null.
     */
    @SerializedName("totalTrials")
    @Expose
    private String totalTrials;
    /**
     * Text, so parse it before any arithmetic; keep it paired with currency, since the amount
     * alone does not say which currency it is in.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Primitive, so it is false unless the JSON sets it true or
     * promoteBasicUserToPremiumUser(true) is called.
     */
    @SerializedName("toPromoteBasicUserToPremiumUser")
    @Expose
    private boolean toPromoteBasicUserToPremiumUser;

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

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFreeDevices() {
        return freeDevices;
    }

    public void setFreeDevices(String freeDevices) {
        this.freeDevices = freeDevices;
    }

    public String getDataHistory() {
        return dataHistory;
    }

    public void setDataHistory(String dataHistory) {
        this.dataHistory = dataHistory;
    }

    public String getTotalTrials() {
        return totalTrials;
    }

    public String getTrialPeriod() {
        return trialPeriod;
    }

    public void setTrialPeriod(String trialPeriod) {
        this.trialPeriod = trialPeriod;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isToPromoteBasicUserToPremiumUser() {
        return toPromoteBasicUserToPremiumUser;
    }

    /** Marks this plan as offered to a basic user moved up to premium. */
    public void promoteBasicUserToPremiumUser(boolean promote) {
        // A plain assignment: passing false clears a flag that arrived as true.
        this.toPromoteBasicUserToPremiumUser = promote;
    }

}
