/*
 * Gson model for a radio settings reply that bundles the response object, the RF settings and the
 * per-radio channel lists.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioAndChannelsModel {

    @SerializedName("response")
    @Expose
    private ResponseModel response;
    @SerializedName("rfSettings")
    @Expose
    private RfSettingsModel rfSettings;
    @SerializedName("channelList")
    @Expose
    private ChannelList channelList;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public RfSettingsModel getRfSettings() {
        return rfSettings;
    }

    public void setRfSettings(RfSettingsModel rfSettings) {
        this.rfSettings = rfSettings;
    }

    /**
     * channelList has no setter, so only Gson's reflective field access or this class itself can
     * fill it.
     */
    public ChannelList getChannelList() {
        return channelList;
    }
}
