/*
 * Wraps the settings of two bands, with Gson filling one RfSettingBandModel from the JSON key
 * wlan0 and the other from wlan1. The field names pair wlan0 with 2.4 GHz and wlan1 with 5 GHz.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfSettingsModel {


    /**
     * If a reply lacks either key, the matching getter returns null, so callers must check it
     * before reading any band field.
     */
    @SerializedName("wlan0")
    @Expose
    private RfSettingBandModel mBand_2_4_GHz_RadioChannelSettingModel;

    @SerializedName("wlan1")
    @Expose
    private RfSettingBandModel mBand_5_GHz_radioChannelSettingModel;

    public RfSettingBandModel getmBand_2_4_GHz_RadioChannelSettingModel() {
        return mBand_2_4_GHz_RadioChannelSettingModel;
    }

    public void setmBand_2_4_GHz_RadioChannelSettingModel(RfSettingBandModel mBand_2_4_GHz_RadioChannelSettingModel) {
        this.mBand_2_4_GHz_RadioChannelSettingModel = mBand_2_4_GHz_RadioChannelSettingModel;
    }

    public RfSettingBandModel getmBand_5_GHz_radioChannelSettingModel() {
        return mBand_5_GHz_radioChannelSettingModel;
    }

    public void setmBand_5_GHz_radioChannelSettingModel(RfSettingBandModel mBand_5_GHz_radioChannelSettingModel) {
        this.mBand_5_GHz_radioChannelSettingModel = mBand_5_GHz_radioChannelSettingModel;
    }
}
