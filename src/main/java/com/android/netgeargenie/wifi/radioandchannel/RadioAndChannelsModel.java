/*
 * Maps the radio and channel response JSON with Gson into a response status, an mloSt string, the
 * RF settings per band, per-model channel catalogues and two frequency lists. Only @Expose fields
 * are read when the Gson instance excludes unannotated fields.
 */
package com.android.netgeargenie.wifi.radioandchannel;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RadioAndChannelsModel implements Serializable {

    @Expose
    @SerializedName("response")
    private ResponseModel response;

    /**
     * Empty string is the default in constructed instances, so getMloSt returns non-null until a
     * null is set or parsed.
     */
    @Expose
    @SerializedName("mloSt")
    private String mloSt = "";

    /**
     * Public yet has only a getter, so other code may assign it directly.
     */
    @Expose
    @SerializedName("rfSettings")
    public RfSettingsModel rfSettings;


    @Expose
    @SerializedName("channelList")
    private List<ChannelList> channelList;


    /**
     * Both frequency lists start null and remain null when their key is absent, so callers must
     * null-check before use.
     */
    @Expose
    @SerializedName("frequency")
    private List<FrequencyModel> frequency = null;

    @Expose
    @SerializedName("frequency2_6")
    private List<FrequencyModel> frequency2Six = null;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public RfSettingsModel getRfSettings() {
        return rfSettings;
    }

    public String getMloSt() {
        return mloSt;
    }

    public void setMloSt(String mloSt) {
        this.mloSt = mloSt;
    }

    public List<FrequencyModel> getFrequency() {
        return frequency;
    }

    public void setFrequency(List<FrequencyModel> frequency) {
        this.frequency = frequency;
    }

    public List<FrequencyModel> getFrequency2Six() {
        return frequency2Six;
    }

    public void setFrequency2Six(List<FrequencyModel> frequency2Six) {
        this.frequency2Six = frequency2Six;
    }

    public List<ChannelList> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelList> channelList) {
        this.channelList = channelList;
    }
}
