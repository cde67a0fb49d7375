// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here): a chart that draws each entry as a bar from zero to its value, barWidth wide in x units.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;
    private boolean highlightFullBarEnabled;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the first and last bar whole inside the chart. */
    public void setFitBars(boolean fit) {
        fitBars = fit;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBarEnabled;
    }

    /** Groups the bars of the data sets side by side from fromX (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected float xMin() {
        // Half a bar of room is always added at both ends of the x range here. MPAndroidChart adds
        // it only after setFitBars(true), and setFitBars changes nothing in this stub.
        return Float.isNaN(xAxis.getAxisMinimum()) ? data.getXMin() - data.getBarWidth() / 2 : xAxis.getAxisMinimum();
    }

    @Override
    protected float xMax() {
        return Float.isNaN(xAxis.getAxisMaximum()) ? data.getXMax() + data.getBarWidth() / 2 : xAxis.getAxisMaximum();
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float value = e.getY() * phaseX;
                float top = py(Math.max(value, 0), set.getAxisDependency());
                float bottom = py(Math.min(value, 0), set.getAxisDependency());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(j));
                canvas.drawRect(px(e.getX() - half), top, px(e.getX() + half), bottom, paint);
                if (isHighlighted(e, i)) {
                    paint.setColor(set.getHighLightColor());
                    // The highlight alpha is fixed at 120 here. MPAndroidChart takes it from the
                    // data set's highlight alpha, which starts at 120 but can be changed.
                    paint.setAlpha(120);
                    canvas.drawRect(px(e.getX() - half), top, px(e.getX() + half), bottom, paint);
                }
                if (set.isDrawValuesEnabled() && valuesShown()) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, i, viewPortHandler),
                            px(e.getX()), top - dp(3), textPaint);
                }
            }
        }
    }

    private boolean isHighlighted(BarEntry e, int dataSetIndex) {
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                if (h.getX() == e.getX() && h.getDataSetIndex() == dataSetIndex) {
                    return true;
                }
            }
        }
        return false;
    }
}
