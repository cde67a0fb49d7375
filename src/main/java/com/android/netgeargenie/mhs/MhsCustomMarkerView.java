/*
 * Shows a chart popup with the download and upload values for the touched bar position. On each
 * refresh it takes the x value of the highlighted entry and finds the entry at that x in the
 * chart's first and second data sets. It then writes both y values with one decimal. setChartView
 * must be called first; until then refreshContent returns without updating anything.
 */
package com.android.netgeargenie.mhs;

import android.content.Context;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MhsCustomMarkerView extends MarkerView {

    private final TextView downloadValueView;
    private final TextView uploadValueView;

    /**
     * Holds the chart whose data is read on every refresh. It stays null until setChartView is
     * called.
     */
    private BarChart chartView;

    public MhsCustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        downloadValueView = (TextView) findViewById(R.id.tvDownloadValue);
        uploadValueView = (TextView) findViewById(R.id.tvUploadValue);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e == null || chartView == null || chartView.getData() == null) {
            return;
        }

        float entryX = e.getX(); //this is x value of entry
        BarData barData = chartView.getData(); // this is the data the chart is populated with

        // Data set 0 is read as download and data set 1 as upload, so fewer than two sets leaves
        // nothing to pair. As with the null checks above, this early return also skips
        // super.refreshContent.
        if (barData.getDataSetCount() < 2) {
            return;
        }

        BarEntry downloadEntry = barData.getDataSetByIndex(0).getEntryForXValue(entryX, Float.NaN);
        BarEntry uploadEntry = barData.getDataSetByIndex(1).getEntryForXValue(entryX, Float.NaN);
        if (downloadEntry != null && uploadEntry != null) {
            // For example, 12.345 is shown as "12.3". String.format uses the default locale, so
            // the decimal separator may be a comma.
            downloadValueView.setText(String.format("%.1f", downloadEntry.getY()));
            uploadValueView.setText(String.format("%.1f", uploadEntry.getY()));
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the popup left by half its width and up by its full height, so it sits centred
        // above the touched point. A 200 by 80 marker gets the offset (-100, -80).
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    public void setChartView(BarChart chartView) {
        this.chartView = chartView;
    }
}
