/*
 * Carries one radio band's RF settings as Gson maps them: band name, channel and transmit-power
 * values with their automatic and network-wide flags, radio status, widths, operating mode, MCS
 * rate, guard interval and three rrm channel values. Every field is a String, including flags and
 * numbers, so callers compare or parse text themselves; no validation happens here.
 */
package com.android.netgeargenie.wifi.radioandchannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RfSettingBandModel implements Serializable {

    @Expose
    @SerializedName("band")
    private String band;

    /**
     * Flag held as text rather than boolean; its accepted values come from the JSON source and are
     * not checked here.
     */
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
     * Stored as text, so any numeric use needs parsing and must handle null or non-numeric values.
     */
    @Expose
    @SerializedName("txPower")
    private String txPower;

    @Expose
    @SerializedName("radioStatus")
    private String radioStatus;

    /**
     * currentWidth and channelWidth are kept as two separate fields, and nothing here keeps them
     * in agreement.
     */
    @Expose
    @SerializedName("currentWidth")
    private String currentWidth;

    @Expose
    @SerializedName("channelWidth")
    private String channelWidth;

    /**
     * Defaults to an empty string in constructed instances, unlike the other fields, which start
     * null.
     */
    @Expose
    @SerializedName("operateMode")
    private String operateMode = "";

    /**
     * Auto flags are text like the network flags, and nothing in this class parses them.
     */
    @Expose
    @SerializedName("isChannelAuto")
    private String isChannelAuto;

    @Expose
    @SerializedName("isTxPwrAuto")
    private String isTxPwrAuto;

    /**
     * MCS rate and guard interval are passed through unchanged as strings.
     */
    @Expose
    @SerializedName("mcsRate")
    private String mcsRate;

    @Expose
    @SerializedName("guardInterval")
    private String guardInterval;

    /**
     * Three separate rrm channel slots, each a nullable string with no ordering enforced between
     * them.
     */
    @Expose
    @SerializedName("rrmCh1")
    private String rrmCh1;

    @Expose
    @SerializedName("rrmCh2")
    private String rrmCh2;

    @Expose
    @SerializedName("rrmCh3")
    private String rrmCh3;

    /**
     * Plain accessors follow, and none of them copy, trim or validate.
     */
    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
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

    public String getTxPower() {
        return txPower;
    }

    public void setTxPower(String txPower) {
        this.txPower = txPower;
    }

    public String getRadioStatus() {
        return radioStatus;
    }

    public void setRadioStatus(String radioStatus) {
        this.radioStatus = radioStatus;
    }

    public String getCurrentWidth() {
        return currentWidth;
    }

    public void setCurrentWidth(String currentWidth) {
        this.currentWidth = currentWidth;
    }

    public String getChannelWidth() {
        return channelWidth;
    }

    public void setChannelWidth(String channelWidth) {
        this.channelWidth = channelWidth;
    }

    public String getOperateMode() {
        return operateMode;
    }

    public void setOperateMode(String operateMode) {
        this.operateMode = operateMode;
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

    public String getMcsRate() {
        return mcsRate;
    }

    public void setMcsRate(String mcsRate) {
        this.mcsRate = mcsRate;
    }

    public String getGuardInterval() {
        return guardInterval;
    }

    public void setGuardInterval(String guardInterval) {
        this.guardInterval = guardInterval;
    }

    public String getRrmCh1() {
        return rrmCh1;
    }

    public void setRrmCh1(String rrmCh1) {
        this.rrmCh1 = rrmCh1;
    }

    public String getRrmCh2() {
        return rrmCh2;
    }

    public void setRrmCh2(String rrmCh2) {
        this.rrmCh2 = rrmCh2;
    }

    public String getRrmCh3() {
        return rrmCh3;
    }

    public void setRrmCh3(String rrmCh3) {
        this.rrmCh3 = rrmCh3;
    }
}
