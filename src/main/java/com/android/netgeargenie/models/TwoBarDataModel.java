/*
 * Holds a name, a total and two long values through plain getters and setters, with no checks or
 * arithmetic linking them.
 */
package com.android.netgeargenie.models;

public class TwoBarDataModel {
    /**
     * Package-private and starts as an empty string, so getName gives null only after null is set.
     */
    String name = "";
    /**
     * The total starts at 100 and both values at 0; nothing keeps the values within the total.
     */
    private long totalData = 100;
    private long percentValue1 = 0, percentValue2 = 0;

    public long getPercentValue1() {
        return percentValue1;
    }

    public void setPercentValue1(long percentValue1) {
        this.percentValue1 = percentValue1;
    }

    public long getPercentValue2() {
        return percentValue2;
    }

    public void setPercentValue2(long percentValue2) {
        this.percentValue2 = percentValue2;
    }

    public long getTotalData() {
        return totalData;
    }

    public void setTotalData(long totalData) {
        this.totalData = totalData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
