/*
 * Holds a name and three long values for a three-part bar, with a total that starts at 100 and
 * parts that start at 0; nothing checks that the three parts add up to the total.
 */
package com.android.netgeargenie.models;

public class ThreeBarDataModel {
    String name = "";
    private long totalData = 100;
    private long percentValue1 = 0, percentValue2 = 0, percentValue3 = 0;

    public String getName() {
        return name;
    }

    public long getPercentValue1() {
        return percentValue1;
    }

    public long getPercentValue2() {
        return percentValue2;
    }

    public long getPercentValue3() {
        return percentValue3;
    }

    public long getTotalData() {
        return totalData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentValue1(long percentValue1) {
        this.percentValue1 = percentValue1;
    }

    public void setPercentValue2(long percentValue2) {
        this.percentValue2 = percentValue2;
    }

    /**
     * Takes an int, which is widened to long on assignment, so a caller holding a long must narrow
     * it first.
     */
    public void setPercentValue3(int percentValue3) {
        this.percentValue3 = percentValue3;
    }

    public void setTotalData(long totalData) {
        this.totalData = totalData;
    }
}
