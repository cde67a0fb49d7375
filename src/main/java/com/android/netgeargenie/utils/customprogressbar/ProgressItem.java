/*
 * Holds one band's colour resource id and its share of the bar in percent.
 */
package com.android.netgeargenie.utils.customprogressbar;

public class ProgressItem {
    public int color;
    public float progressItemPercentage;
    public float progressBarWidth;
}
