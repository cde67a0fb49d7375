package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a device's port layout: the row id and the port ids shown in it, left to right.
 */
public class PortsInRowModel implements Serializable {
    @SerializedName("rowId")
    @Expose
    private String rowId;
    @SerializedName("ports")
    @Expose
    private List<String> ports = new ArrayList<>();

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public List<String> getPorts() {
        return ports;
    }

    public void setPorts(List<String> ports) {
        this.ports = ports;
    }
}
