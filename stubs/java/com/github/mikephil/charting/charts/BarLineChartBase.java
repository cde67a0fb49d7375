// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here): the base of charts drawn against an x axis and two y axes. It draws the grid, limit lines,
// axes and their labels around the data, and zooms and pans along x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final RectF content = new RectF();
    private boolean drawGridBackground;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private int maxVisibleValueCount = 100;
    private float scale = 1f;
    private float lowestX = Float.NaN;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleXEnabled || scaleYEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    protected boolean valuesShown() {
        return data != null && data.getEntryCount() < maxVisibleValueCount * scale;
    }

    /** Ends any touch in progress; the next touch starts afresh. */
    public void resetTracking() {
        lastGesture = com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture.NONE;
    }

    /** The content area is worked out from the axes and labels again (it always is here). */
    public void resetViewPortOffsets() {
        invalidate();
    }

    public float getXChartMin() {
        return data == null || data.getEntryCount() == 0 ? 0f : xMin();
    }

    public float getXChartMax() {
        return data == null || data.getEntryCount() == 0 ? 0f : xMax();
    }

    protected float xMin() {
        return Float.isNaN(xAxis.getAxisMinimum()) ? data.getXMin() : xAxis.getAxisMinimum();
    }

    protected float xMax() {
        return Float.isNaN(xAxis.getAxisMaximum()) ? data.getXMax() : xAxis.getAxisMaximum();
    }

    private float visibleRange() {
        float range = getXChartMax() - getXChartMin();
        return range <= 0 ? 1f : range / scale;
    }

    public float getLowestVisibleX() {
        float min = getXChartMin();
        float max = getXChartMax() - visibleRange();
        return Float.isNaN(lowestX) ? min : Math.max(min, Math.min(lowestX, Math.max(min, max)));
    }

    public float getHighestVisibleX() {
        return Math.min(getXChartMax(), getLowestVisibleX() + visibleRange());
    }

    /** Zooms by scaleX around the pixel x (scales below the whole range fit the screen). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float at = content.width() > 0 ? valueX(x) : getLowestVisibleX();
        float fraction = (at - getLowestVisibleX()) / visibleRange();
        // Only the x scale changes here: scaleY and the y pixel are ignored, so setScaleYEnabled
        // has no effect. MPAndroidChart's zoom also scales the y axis.
        scale = Math.max(1f, Math.min(viewPortHandler.getMaxScaleX(), scale * scaleX));
        lowestX = at - fraction * visibleRange();
        invalidate();
    }

    public void fitScreen() {
        scale = 1f;
        lowestX = Float.NaN;
        invalidate();
    }

    @Override
    protected boolean onDrag(float dx) {
        if (scale <= 1f || content.width() <= 0) {
            return false;
        }
        lowestX = getLowestVisibleX() - dx / content.width() * visibleRange();
        invalidate();
        return true;
    }

    @Override
    protected boolean onPinch(float factor, float focusX) {
        if (!scaleXEnabled && !pinchZoom) {
            return false;
        }
        zoom(factor, 1f, focusX, 0f);
        return true;
    }

    @Override
    protected void onDoubleTapZoom(MotionEvent e) {
        if (doubleTapToZoomEnabled) {
            // A double tap zooms x alone here. MPAndroidChart also zooms y by 1.4 when y scaling
            // is enabled.
            zoom(scaleXEnabled ? 1.4f : 1f, 1f, e.getX(), e.getY());
        }
    }

    protected float px(float x) {
        return content.left + (x - getLowestVisibleX()) / visibleRange() * content.width();
    }

    protected float valueX(float pixel) {
        return getLowestVisibleX() + (pixel - content.left) / content.width() * visibleRange();
    }

    /** The range [min, max] of a y axis: its set bounds, else the data's with 10 % room. */
    protected float[] yRange(YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int pass = 0; pass < 2 && min > max; pass++) {
            // an axis without data of its own takes the other axis's data
            for (IDataSet<? extends Entry> set : data.getDataSets()) {
                if ((set.getAxisDependency() == dependency) == (pass == 0) && set.getEntryCount() > 0) {
                    min = Math.min(min, set.getYMin());
                    max = Math.max(max, set.getYMax());
                }
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        min = startsAtZero() ? Math.min(0f, min) : min;
        float room = (max - min) * 0.1f;
        float low = Float.isNaN(axis.getAxisMinimum()) ? min - (startsAtZero() && min >= 0 ? 0 : room) : axis.getAxisMinimum();
        float high = Float.isNaN(axis.getAxisMaximum()) ? max + room : axis.getAxisMaximum();
        if (high <= low) {
            high = low + 1f;
        }
        return new float[] {low, high};
    }

    protected boolean startsAtZero() {
        return false;
    }

    protected float py(float y, YAxis.AxisDependency dependency) {
        float[] range = yRange(dependency);
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    /** The values an axis shows labels at, from min to max. */
    protected List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        float range = max - min;
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(min + range * i / (count - 1));
            }
            return values;
        }
        double step = range / (count - 1);
        if (step <= 0) {
            values.add(min);
            return values;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        step = Math.ceil(step / magnitude) * magnitude;
        if (axis.isGranularityEnabled()) {
            step = Math.max(step, axis.getGranularity());
        }
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-4; v += step) {
            values.add(Math.abs(v) < step * 1e-6 ? 0f : (float) v);
        }
        return values;
    }

    /** Draws the data sets, clipped to the content area, with their values where shown. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        float[] leftRange = yRange(YAxis.AxisDependency.LEFT);
        float[] rightRange = yRange(YAxis.AxisDependency.RIGHT);
        List<Float> leftValues = labelValues(axisLeft, leftRange[0], leftRange[1]);
        List<Float> rightValues = labelValues(axisRight, rightRange[0], rightRange[1]);
        float left = area.left + dp(6) + labelWidth(axisLeft, leftValues);
        float right = area.right - dp(6) - labelWidth(axisRight, rightValues);
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        float labelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()
                ? textPaint.getTextSize() * (xAxis.getLabelRotationAngle() == 0 ? 1.5f : 3f) : 0;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        content.set(left, area.top + dp(6) + (top ? labelHeight : 0), right, area.bottom - dp(6) - (bottom ? labelHeight : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        List<Float> xValues = labelValues(xAxis, getLowestVisibleX(), getHighestVisibleX());
        xAxis.mAxisMinimum = getXChartMin();
        xAxis.mAxisMaximum = getXChartMax();
        axisLeft.mAxisMinimum = leftRange[0];
        axisLeft.mAxisMaximum = leftRange[1];
        axisRight.mAxisMinimum = rightRange[0];
        axisRight.mAxisMaximum = rightRange[1];
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));
        // Grid lines always use this gray and width here, ignoring the axis's own grid color and
        // grid line width, which MPAndroidChart uses.
        paint.setColor(Color.rgb(160, 160, 160));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (float v : xValues) {
                canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
            }
        }
        // Only the left axis draws horizontal grid lines here. MPAndroidChart also draws the right
        // axis's grid lines when that axis has them enabled.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            paint.setPathEffect(axisLeft.getGridDashPathEffect());
            for (float v : leftValues) {
                float y = py(v, YAxis.AxisDependency.LEFT);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        paint.setPathEffect(null);
        // Only the left axis gets a zero line here, drawn with the grid's 0.7 dp stroke.
        // MPAndroidChart draws one for either axis, using that axis's zero line width.
        if (axisLeft.isDrawZeroLineEnabled() && leftRange[0] <= 0 && leftRange[1] >= 0) {
            paint.setColor(axisLeft.getZeroLineColor());
            float y = py(0, YAxis.AxisDependency.LEFT);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        drawLimitLines(canvas, true);
        int saved = canvas.save();
        canvas.clipRect(content.left - dp(4), content.top - dp(4), content.right + dp(4), content.bottom + dp(4));
        drawData(canvas);
        canvas.restoreToCount(saved);
        drawLimitLines(canvas, false);
        paint.setStyle(Paint.Style.STROKE);
        // Axis lines are a fixed 1 dp wide here. MPAndroidChart takes the width from each axis's
        // axis line width.
        paint.setStrokeWidth(dp(1));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        drawYLabels(canvas, axisLeft, leftValues, YAxis.AxisDependency.LEFT, content.left - dp(3), Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, rightValues, YAxis.AxisDependency.RIGHT, content.right + dp(3), Paint.Align.LEFT);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float step = xValues.size() > 1 ? xValues.get(1) - xValues.get(0) : 0;
            for (float v : xValues) {
                float x = px(xAxis.isCenterAxisLabelsEnabled() ? v + step / 2 : v);
                if (x < content.left - 1 || x > content.right + 1) {
                    continue;
                }
                String label = xAxis.getFormattedLabel(v);
                if (bottom) {
                    drawXLabel(canvas, label, x, content.bottom + textPaint.getTextSize() * 1.2f);
                }
                if (top) {
                    drawXLabel(canvas, label, x, content.top - textPaint.getTextSize() * 0.4f);
                }
            }
        }
    }

    private void drawXLabel(Canvas canvas, String label, float x, float y) {
        if (label == null) {
            return;
        }
        if (xAxis.getLabelRotationAngle() == 0) {
            if (xAxis.isAvoidFirstLastClippingEnabled()) { // the first and last labels stay whole inside the view
                float half = textPaint.measureText(label) / 2;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, y, textPaint);
            return;
        }
        int saved = canvas.save();
        canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
        canvas.drawText(label, x, y, textPaint);
        canvas.restoreToCount(saved);
    }

    private float labelWidth(YAxis axis, List<Float> values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        float width = 0;
        for (float v : values) {
            String label = axis.getFormattedLabel(v);
            width = Math.max(width, label == null ? 0 : textPaint.measureText(label));
        }
        return width;
    }

    private void drawYLabels(Canvas canvas, YAxis axis, List<Float> values, YAxis.AxisDependency dependency, float x, Paint.Align align) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        for (float v : values) {
            String label = axis.getFormattedLabel(v);
            if (label != null) {
                canvas.drawText(label, x, py(v, dependency) + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behind) {
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behind) {
                continue;
            }
            YAxis.AxisDependency dependency = axis == axisLeft ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT;
            for (LimitLine line : axis.getLimitLines()) {
                float y = py(line.getLimit(), dependency);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getLineColor());
                paint.setStrokeWidth(dp(line.getLineWidth()));
                paint.setPathEffect(line.getDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
                if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                    textPaint.setTextSize(dp(line.getTextSize()));
                    textPaint.setColor(line.getTextColor());
                    LimitLine.LimitLabelPosition pos = line.getLabelPosition();
                    boolean atRight = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                    boolean above = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.LEFT_TOP;
                    textPaint.setTextAlign(atRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(line.getLabel(), atRight ? content.right - dp(4) : content.left + dp(4),
                            above ? y - dp(3) : y + textPaint.getTextSize() + dp(2), textPaint);
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || content.width() <= 0) {
            return null;
        }
        float value = valueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            Entry e = set.isHighlightEnabled() ? set.getEntryForXValue(value, Float.NaN) : null;
            if (e != null) {
                float distance = Math.abs(px(e.getX()) - x) + Math.abs(py(e.getY(), set.getAxisDependency()) - y) / 4;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        IDataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : new float[] {px(h.getX()), py(h.getY(), set.getAxisDependency())};
    }
}
