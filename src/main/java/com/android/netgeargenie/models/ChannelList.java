/*
 * Gson model holding the channel lists of two radios: the JSON key "wlan0" fills the list behind
 * the 2.4 GHz getter and setter, and "wlan1" fills the 5 GHz one.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelList {

    /**
     * Both lists stay null when their key is missing from the JSON.
     */
    @SerializedName("wlan0")
    @Expose
    private List<ChannelModel> mBand_2_4_GhzChannelList = null;
    @SerializedName("wlan1")
    @Expose
    private List<ChannelModel> mBand_5_GHzChannelList = null;

    public List<ChannelModel> getmBand_2_4_GhzChannelList() {
        return mBand_2_4_GhzChannelList;
    }

    public void setmBand_2_4_GhzChannelList(List<ChannelModel> mBand_2_4_GhzChannelList) {
        this.mBand_2_4_GhzChannelList = mBand_2_4_GhzChannelList;
    }

    public List<ChannelModel> getmBand_5_GHzChannelList() {
        return mBand_5_GHzChannelList;
    }

    public void setmBand_5_GHzChannelList(List<ChannelModel> mBand_5_GHzChannelList) {
        this.mBand_5_GHzChannelList = mBand_5_GHzChannelList;
    }
}
