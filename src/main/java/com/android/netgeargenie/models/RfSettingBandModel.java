/*
 * Holds the radio settings of one wireless band in the shape Gson maps to and from JSON. Each
 * field carries @SerializedName with its JSON key, and @Expose keeps it when Gson is set to skip
 * unannotated fields. Every value is held as a String, the flag-like ones included, so any parsing
 * into numbers or booleans is left to the caller. There is no logic: setters store whatever they
 * are given, null included, and getters return it unchanged.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfSettingBandModel {

    @Expose
    @SerializedName("currentWidth")
    private String currentWidth;
    @Expose
    @SerializedName("radioStatus")
    private String radioStatus;
    @Expose
    @SerializedName("operateMode")
    private String operateMode;
    @Expose
    @SerializedName("guardInterval")
    private String guardInterval;
    @Expose
    @SerializedName("mcsRate")
    private String mcsRate;
    @Expose
    @SerializedName("txPower")
    private String txPower;
    @Expose
    @SerializedName("channelWidth")
    private String channelWidth;
    /**
     * isChannelAuto, isTxPwrAuto and the two isNw fields arrive as text rather than booleans, so
     * callers compare strings, and a key missing from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("isChannelAuto")
    private String isChannelAuto;
    @Expose
    @SerializedName("isTxPwrAuto")
    private String isTxPwrAuto;
    @Expose
    @SerializedName("isNwChannelEnable")
    private String isNwChannelEnable;
    @Expose
    @SerializedName("isNwTxPowerEnable")
    private String isNwTxPowerEnable;
    @Expose
    @SerializedName("channelName")
    private String channelName;

    /**
     * No field has a default value, so any getter returns null for a key the parsed JSON did not
     * contain.
     */
    public String getCurrentWidth() {
        return currentWidth;
    }

    public void setCurrentWidth(String currentWidth) {
        this.currentWidth = currentWidth;
    }

    public String getRadioStatus() {
        return radioStatus;
    }

    public void setRadioStatus(String radioStatus) {
        this.radioStatus = radioStatus;
    }

    public String getOperateMode() {
        return operateMode;
    }

    public void setOperateMode(String operateMode) {
        this.operateMode = operateMode;
    }

    public String getGuardInterval() {
        return guardInterval;
    }

    public void setGuardInterval(String guardInterval) {
        this.guardInterval = guardInterval;
    }

    public String getMcsRate() {
        return mcsRate;
    }

    public void setMcsRate(String mcsRate) {
        this.mcsRate = mcsRate;
    }

    public String getTxPower() {
        return txPower;
    }

    public void setTxPower(String txPower) {
        this.txPower = txPower;
    }

    public String getChannelWidth() {
        return channelWidth;
    }

    public void setChannelWidth(String channelWidth) {
        this.channelWidth = channelWidth;
    }

    public String getIsChannelAuto() {
        return isChannelAuto;
    }

    public void setIsChannelAuto(String isChannelAuto) {
        this.isChannelAuto = isChannelAuto;
    }

    public String getIsTxPwrAuto() {
        return isTxPwrAuto;
    }

    public void setIsTxPwrAuto(String isTxPwrAuto) {
        this.isTxPwrAuto = isTxPwrAuto;
    }

    public String getIsNwChannelEnable() {
        return isNwChannelEnable;
    }

    public void setIsNwChannelEnable(String isNwChannelEnable) {
        this.isNwChannelEnable = isNwChannelEnable;
    }

    public String getIsNwTxPowerEnable() {
        return isNwTxPowerEnable;
    }

    public void setIsNwTxPowerEnable(String isNwTxPowerEnable) {
        this.isNwTxPowerEnable = isNwTxPowerEnable;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }


}
