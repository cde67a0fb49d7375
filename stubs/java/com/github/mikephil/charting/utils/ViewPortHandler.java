// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here): the limits of the chart's zoom.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float scale) {
        maxScaleX = Math.max(1f, scale);
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }
}
