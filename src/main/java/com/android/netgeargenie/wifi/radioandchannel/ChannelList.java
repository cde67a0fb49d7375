/*
 * Holds a per-model channel catalogue as Gson maps it from JSON: a model name owns a list of
 * radios by band, each radio lists modes, each mode lists channel widths, and each width lists
 * typed groups of channel strings. Getters and setters only read and write the fields and copy
 * nothing.
 */
package com.android.netgeargenie.wifi.radioandchannel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChannelList implements Serializable {
    @SerializedName("model")
    public String model;


    /**
     * Stays null when the JSON has no radios key, so callers must check before iterating; the same
     * holds for every nested list below.
     */
    @SerializedName("radios")
    private List<RadioModel> radios;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<RadioModel> getRadios() {
        return radios;
    }

    public void setRadios(List<RadioModel> radios) {
        this.radios = radios;
    }

    /**
     * Inner rather than static class, so an instance made by hand needs an enclosing ChannelList,
     * as in list.new RadioModel(); the same applies to the other nested classes.
     */
    public class RadioModel implements Serializable {

        @SerializedName("band")
        public String band;

        @SerializedName("modes")
        private List<ModesModel> modes;

        public String getBand() {
            return band;
        }

        public void setBand(String band) {
            this.band = band;
        }

        public List<ModesModel> getModes() {
            return modes;
        }

        public void setModes(List<ModesModel> modes) {
            this.modes = modes;
        }
    }

    public class ModesModel implements Serializable {

        @SerializedName("modeName")
        public String modeName;


        @SerializedName("channelWidths")
        private List<ChannelWidth> channelWidths;

        public String getModeName() {
            return modeName;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public List<ChannelWidth> getChannelWidths() {
            return channelWidths;
        }

        public void setChannelWidths(List<ChannelWidth> channelWidths) {
            this.channelWidths = channelWidths;
        }
    }

    public class ChannelWidth implements Serializable {

        /**
         * Starts as 20MHz in instances created through a constructor; a width value in the JSON
         * replaces it.
         */
        @SerializedName("width")
        public String width = "20MHz";

        @SerializedName("channels")
        private List<Channels> channels;

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public List<Channels> getChannels() {
            return channels;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }
    }

    public class Channels implements Serializable {
        @SerializedName("type")
        public String type;

        /**
         * Channel numbers are kept as strings exactly as sent, grouped under the type value of
         * this entry.
         */
        @SerializedName("list")
        private List<String> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
