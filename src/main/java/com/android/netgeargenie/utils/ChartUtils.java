package com.android.netgeargenie.utils;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The chart helpers of GraphUtils under the names the traffic screens and bars call.
 */
public final class ChartUtils {

    private ChartUtils() {
    }

    public static LineChart setupLineChart(LineChart chart) {
        return GraphUtils.initializeLineChart(chart);
    }

    public static LineChart initLineChart(LineChart chart) {
        return GraphUtils.initializeLineChart(chart);
    }

    /**
     * Unit code (KB..TB) that fits the given byte count.
     */
    public static int toPercentValue(long bytes) {
        return GraphUtils.getDataUnitCode(bytes);
    }

    /**
     * Bytes in the unit of the given unit code.
     */
    public static double scaleValue(long bytes, int unitCode) {
        return GraphUtils.convertTrafficFromBytes(bytes, unitCode);
    }
}
