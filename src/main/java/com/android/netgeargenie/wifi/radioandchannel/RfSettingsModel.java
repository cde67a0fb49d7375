/*
 * Groups per-radio RF settings read from the JSON keys wlan0, wlan1, wlan2 and wlan2_6 into four
 * RfSettingBandModel fields, plus a disableBand string. Any band whose key is absent stays null,
 * so callers check each one before use.
 */
package com.android.netgeargenie.wifi.radioandchannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RfSettingsModel implements Serializable {

    /**
     * Empty string by default in constructed instances, so getDisableBand is non-null unless null
     * is parsed or set.
     */
    @Expose
    @SerializedName("disableBand")
    private String disableBand = "";

    /**
     * Band fields are public as well as having accessors, so direct and getter access touch the
     * same object.
     */
    @Expose
    @SerializedName("wlan0")
    public RfSettingBandModel mBand24GHzRadioChannelSettingModel;

    @Expose
    @SerializedName("wlan1")
    public RfSettingBandModel mBand5GHzRadioChannelSettingModel;

    @Expose
    @SerializedName("wlan2")
    public RfSettingBandModel mBand5GHzHighRadioChannelSettingModel;


    /**
     * Unlike the other three bands, wlan2_6 has no getter or setter, so code reads the public
     * field directly.
     */
    @Expose
    @SerializedName("wlan2_6")
    public RfSettingBandModel mBand6GHzRadioChannelSettingModel;

    public String getDisableBand() {
        return disableBand;
    }

    public void setDisableBand(String disableBand) {
        this.disableBand = disableBand;
    }

    public RfSettingBandModel getmBand24GHzRadioChannelSettingModel() {
        return mBand24GHzRadioChannelSettingModel;
    }

    public void setmBand24GHzRadioChannelSettingModel(RfSettingBandModel mBand24GHzRadioChannelSettingModel) {
        this.mBand24GHzRadioChannelSettingModel = mBand24GHzRadioChannelSettingModel;
    }

    public RfSettingBandModel getmBand5GHzRadioChannelSettingModel() {
        return mBand5GHzRadioChannelSettingModel;
    }

    public void setmBand5GHzRadioChannelSettingModel(RfSettingBandModel mBand5GHzRadioChannelSettingModel) {
        this.mBand5GHzRadioChannelSettingModel = mBand5GHzRadioChannelSettingModel;
    }

    public RfSettingBandModel getmBand5GHzHighRadioChannelSettingModel() {
        return mBand5GHzHighRadioChannelSettingModel;
    }

    public void setmBand5GHzHighRadioChannelSettingModel(RfSettingBandModel mBand5GHzHighRadioChannelSettingModel) {
        this.mBand5GHzHighRadioChannelSettingModel = mBand5GHzHighRadioChannelSettingModel;
    }
}
