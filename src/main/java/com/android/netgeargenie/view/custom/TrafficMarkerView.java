package com.android.netgeargenie.view.custom;

import android.content.Context;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Marker of the switch traffic charts (health and device traffic): the picked point's label from
 * the given formatter, the series title and its value in the chart's unit, in the box and arrow
 * that XYMarkerView draws.
 */
public class TrafficMarkerView extends XYMarkerView {

    public TrafficMarkerView(Context context, LineData data, String title, String unit, IAxisValueFormatter formatter) {
        super(context, data, title, unit, formatter);
    }
}
