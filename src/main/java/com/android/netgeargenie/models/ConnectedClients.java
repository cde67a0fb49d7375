/*
 * Serializable Gson model that pairs a spanning-tree mode string with an array of switch entries
 * read from the JSON key "switchInfo".
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConnectedClients implements Serializable {

    /**
     * This field has no SerializedName, so Gson matches it to the JSON key "stpMode" by its field
     * name.
     */
    @Expose
    private String stpMode;
    @Expose
    @SerializedName("switchInfo")
    private SwitchInfoModel[] switchInfoModel;

    public String getStpMode() {
        return stpMode;
    }

    public void setStpMode(String stpMode) {
        this.stpMode = stpMode;
    }

    public SwitchInfoModel[] getSwitchInfoModel() {
        return switchInfoModel;
    }

    public void setSwitchInfoModel(SwitchInfoModel[] switchInfoModel) {
        this.switchInfoModel = switchInfoModel;
    }

    @Override
    public String toString()
    {
        // Concatenating the array prints its type and hash, not its elements.
        return "ClassPojo [stpMode = "+stpMode+", switchInfoModel = "+switchInfoModel+"]";
    }

}
