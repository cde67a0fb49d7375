/*
 * Maps one contract or plan record to a Gson object, with each field bound to an explicit JSON
 * key. Field values arrive either through the no-argument constructor and deserialization, or
 * through the twelve-argument constructor. Setters can replace them afterwards, except id, which
 * has only a getter and setter pair like the rest. No field has a default, so any key missing from
 * the JSON leaves its field null.
 */
package com.torvilor.commonaccount.Model.FetchPurchasedContracts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Object-typed fields such as recordTypeId, region and contractStartDate take whatever Gson
     * builds from the JSON value: a String, Double, Boolean, map or list. Callers must check the
     * type before casting.
     */
    @SerializedName("RecordTypeId")
    @Expose
    private Object recordTypeId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Region")
    @Expose
    private Object region;
    @SerializedName("ContractStartDate")
    @Expose
    private Object contractStartDate;
    @SerializedName("PlanId")
    @Expose
    private String planId;
    @SerializedName("CurrencyIsoCode")
    @Expose
    private String currencyIsoCode;
    /**
     * Cost, Multiplier and Duration are kept as text. Nothing parses or checks them, so "12" and
     * "abc" are stored alike.
     */
    @SerializedName("Cost")
    @Expose
    private String cost;
    @SerializedName("Multiplier")
    @Expose
    private String multiplier;
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("GearheadContract_c")
    @Expose
    private String gearheadContractC;
    @SerializedName("Availableonline")
    @Expose
    private String availableonline;
    /**
     * Binds the key "Id", with its capital I.
     */
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * The constructor a deserializer can use. Every field stays null until its key is read or a
     * setter runs.
     */
    public Data() {
    }

    /**
     * Arguments are assigned in declaration order. Most are Strings, so swapping two positions,
     * such as cost and multiplier, compiles silently and stores each value in the wrong field.
     */
    public Data(Object recordTypeId, String name, Object region, Object contractStartDate, String planId, String currencyIsoCode, String cost, String multiplier, String duration, String gearheadContractC, String availableonline, String id) {
        // Calls Object's constructor, which does nothing further.
        super();
        this.recordTypeId = recordTypeId;
        this.name = name;
        this.region = region;
        this.contractStartDate = contractStartDate;
        this.planId = planId;
        this.currencyIsoCode = currencyIsoCode;
        this.cost = cost;
        this.multiplier = multiplier;
        this.duration = duration;
        this.gearheadContractC = gearheadContractC;
        this.availableonline = availableonline;
        this.id = id;
    }

    public String getAvailableonline() {
        return availableonline;
    }

    public Object getContractStartDate() {
        return contractStartDate;
    }

    public String getCost() {
        return cost;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getDuration() {
        return duration;
    }

    public String getGearheadContractC() {
        return gearheadContractC;
    }

    public String getId() {
        return id;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public String getName() {
        return name;
    }

    public String getPlanId() {
        return planId;
    }

    public Object getRecordTypeId() {
        return recordTypeId;
    }

    public Object getRegion() {
        return region;
    }

    public void setAvailableonline(String availableonline) {
        this.availableonline = availableonline;
    }

    public void setContractStartDate(Object contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGearheadContractC(String gearheadContractC) {
        this.gearheadContractC = gearheadContractC;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setRecordTypeId(Object recordTypeId) {
        this.recordTypeId = recordTypeId;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

}
