// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here): the base of every chart view. It draws the text for no data, or the chart, its description,
// legend and the marker at each picked value, and turns touches into gestures for the subclasses.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds the data, picked values and settings that every chart view shares. Draws either the
 * no-data text, or the legend, the subclass's chart, the description and a marker for each picked
 * value. Routes touches through two Android gesture detectors to hooks that subclasses override.
 * Unlike the library, it keeps no separate touch listener or renderer objects and recalculates
 * nothing when the data changes.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final XAxis xAxis = new XAxis();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected float phaseX = 1f;
    protected Highlight[] highlighted;
    protected OnChartGestureListener gestureListener;
    protected ChartGesture lastGesture = ChartGesture.NONE;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                }
                if (highlightPerTapEnabled && data != null) {
                    Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                    boolean same = h != null && highlighted != null && highlighted.length == 1
                            && highlighted[0].getX() == h.getX() && highlighted[0].getDataSetIndex() == h.getDataSetIndex();
                    highlightValues(h == null || same ? null : new Highlight[] {h});
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartDoubleTapped(e);
                }
                onDoubleTapZoom(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (gestureListener != null) {
                    gestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (onDrag(-dx)) {
                    lastGesture = ChartGesture.DRAG;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (gestureListener != null) {
                        gestureListener.onChartTranslate(e2, -dx, -dy);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastGesture = ChartGesture.FLING;
                if (gestureListener != null) {
                    gestureListener.onChartFling(e1, e2, vx, vy);
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (onPinch(detector.getScaleFactor(), detector.getFocusX())) {
                    lastGesture = ChartGesture.X_ZOOM;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (gestureListener != null) {
                        // Reports a null event and a fixed Y scale of 1, whereas the library
                        // passes the touch event and both scale factors.
                        gestureListener.onChartScale(null, detector.getScaleFactor(), 1f);
                    }
                }
                return true;
            }
        });
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return data == null || data.getEntryCount() <= 0;
    }

    /**
     * This only redraws, while in the library it recalculates value ranges, legend and offsets
     * before drawing.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Copies four settings into the chart's own description, whereas the library's setter replaces
     * the object, so the argument's position, offsets and typeface are dropped here.
     */
    public void setDescription(Description description) {
        this.description.setEnabled(description.isEnabled());
        this.description.setText(description.getText());
        this.description.setTextSize(description.getTextSize());
        this.description.setTextColor(description.getTextColor());
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    /**
     * The clamp matches the library, but nothing here reads the value: a fling only reports to the
     * listener, and the chart does not coast to a stop.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    /** Picks the given values (null for none); the marker is drawn at each. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Draws the data in from left to right over the given time. */
    public void animateX(int durationMillis) {
        // ValueAnimator eases in and out by default, whereas the library's animateX without an
        // easing runs linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            if (gestureListener != null) {
                gestureListener.onChartGestureStart(event, lastGesture);
            }
        }
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureListener != null) {
            gestureListener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    /** Moves the visible range by dx pixels; true if it moved. */
    protected boolean onDrag(float dx) {
        return false;
    }

    /** Zooms by factor around the pixel x; true if it zoomed. */
    protected boolean onPinch(float factor, float focusX) {
        return false;
    }

    protected void onDoubleTapZoom(MotionEvent e) {
    }

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of h points, in pixels, or null. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** Draws the data inside the content rectangle. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    protected Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF content = new RectF(dp(extraLeft) + getPaddingLeft(), dp(extraTop) + getPaddingTop(),
                getWidth() - dp(extraRight) - getPaddingRight(), getHeight() - dp(extraBottom) - getPaddingBottom());
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (legend.isEnabled()) {
            textPaint.setTextSize(dp(legend.getTextSize()));
            float y = content.bottom - textPaint.descent();
            float x = content.left;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
                if (set.getLabel() == null || set.getLabel().isEmpty()) {
                    continue;
                }
                float box = textPaint.getTextSize() * 0.8f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - box, x + box, y, paint);
                textPaint.setColor(legend.getTextColor());
                canvas.drawText(set.getLabel(), x + box * 1.5f, y, textPaint);
                x += box * 3f + textPaint.measureText(set.getLabel());
            }
            content.bottom -= textPaint.getTextSize() * 1.6f;
        }
        drawChart(canvas, content);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), textPaint);
        }
        if (marker != null && highlighted != null) {
            for (Highlight h : highlighted) {
                Entry e = entryFor(h);
                float[] pos = getMarkerPosition(h);
                if (e != null && pos != null) {
                    marker.refreshContent(e, h);
                    marker.draw(canvas, pos[0], pos[1]);
                }
            }
        }
    }
}
