/*
 * Holds a bar's name, its total and a percent value for drawing one bar in a graph.
 */
package com.android.netgeargenie.models;

/**
 * Model holding the data of a bar in a graph.
 */

public class BarDataModel {
    /**
     * Package-private with no modifier, so other classes in this package can read and write it
     * without the accessors.
     */
    String name = "";
    /**
     * Starts at 100 and percentValue at 0, so a bar that is never filled reads as 0 out of 100.
     */
    private int totalData = 100;
    private long percentValue = 0;

    public long getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(long percentValue) {
        this.percentValue = percentValue;
    }

    public int getTotalData() {
        return totalData;
    }

    public void setTotalData(int totalData) {
        this.totalData = totalData;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
