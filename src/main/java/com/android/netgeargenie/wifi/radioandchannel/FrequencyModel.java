package com.android.netgeargenie.wifi.radioandchannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One channel of a band's channel list with its centre frequency, as the radio-and-channel reply
 * lists it under "frequency" (2.4/5 GHz) and "frequency2_6" (6 GHz). RadioAndChannelVM labels
 * each channel "number/frequency".
 */
public class FrequencyModel implements Serializable {

    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("frequency")
    private String frequency;

    public String getNumber() {
        return number;
    }

    public String getFrequency() {
        return frequency;
    }
}
