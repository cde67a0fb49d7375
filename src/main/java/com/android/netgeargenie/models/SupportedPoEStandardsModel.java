/*
 * Maps one JSON object to a standard name (suppStd) and its port list. The list is read from the
 * key "port" although the field is named ports. The getter returns the stored list itself, so
 * changes made through it alter this object.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A PoE standard a switch supports and the ports it is available on.
 */
public class SupportedPoEStandardsModel implements Serializable {
    @SerializedName("suppStd")
    @Expose
    private String suppStd;
    @SerializedName("port")
    @Expose
    private List<String> ports;

    public String getSuppStd() {
        return suppStd;
    }

    public void setSuppStd(String suppStd) {
        this.suppStd = suppStd;
    }

    public List<String> getPorts() {
        return ports;
    }

    public void setPorts(List<String> ports) {
        this.ports = ports;
    }
}
