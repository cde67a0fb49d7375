/*
 * Gson model of one channel entry, made of a channel name and the list of width strings the JSON
 * gives for that channel.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

public class ChannelModel implements Comparator {

    @SerializedName("channelName")
    @Expose
    private String channelName;
    @SerializedName("channelWidth")
    @Expose
    private List<String> channelWidth = null;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public List<String> getChannelWidth() {
        return channelWidth;
    }

    public void setChannelWidth(List<String> channelWidth) {
        this.channelWidth = channelWidth;
    }

    /**
     * Returns 0 for any pair, so all entries compare as equal, and a stable sort such as
     * Collections.sort keeps them in input order.
     */
    @Override
    public int compare(Object o, Object o1) {
        return 0;
    }
}
