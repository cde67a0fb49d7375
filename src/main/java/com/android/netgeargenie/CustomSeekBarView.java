/*
 * Draws a horizontal selector with five labelled stops and a thumb drawable, and lets the user
 * drag the thumb so it snaps to the nearest stop. onDraw computes the track ends and the step
 * width and stores them in fields, and the touch methods read those fields, so hit tests only line
 * up after at least one draw. Before that, the step width is still 0. Dragging and
 * updateThumbPositionByLabel both change selectedIndex, report the new label to the optional
 * listener and request a redraw.
 */
package com.android.netgeargenie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomSeekBarView extends View {
    private Paint trackPaint, labelPaint;
    private Drawable thumbDrawable;
    /**
     * Must equal the number of labels, because drawing and clamping index sectionLabels with
     * values from 0 to sectionCount - 1.
     */
    private int sectionCount = 5; // Predefined number of sections
    /**
     * Resolved during field initialisation, which runs after the View constructor, so resources
     * are available. Array order is the left-to-right order of the stops.
     */
    private String[] sectionLabels = {getResources().getString(R.string.emergency), getResources().getString(R.string.error),getResources().getString(R.string.warning),  getResources().getString(R.string.info), getResources().getString(R.string.debug)}; // Labels for each section
    /**
     * Index 2 is the middle stop of five.
     */
    private int selectedIndex = 2; // Initially selected index
    private float trackY;
    private float trackStart;
    private float trackEnd;
    private float stepWidth;
    private boolean dragging = false;

    public CustomSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        trackPaint = new Paint();
        trackPaint.setColor(Color.GRAY);
        trackPaint.setStrokeWidth(10);

        labelPaint = new Paint();
        labelPaint.setColor(Color.BLACK);
        labelPaint.setStrokeWidth(5);
        labelPaint.setTextSize(30);
        thumbDrawable = context.getDrawable(R.drawable.seekbar_syslog);
        // The 60 px side padding sets where the track starts and ends.
        setPadding(60, 20, 60, 20);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int startX = getPaddingLeft();
        int endX = viewWidth - getPaddingRight();
        // With the 20 px top padding, the track sits at y = 120.
        trackY = getPaddingTop() + 100;
        trackStart = startX;
        trackEnd = endX;
        // Both operands are ints, so the division truncates. For example, a width of 500 gives
        // (440 - 60) / 4 = 95 px per step.
        stepWidth = (endX - startX) / (sectionCount-1);
        // With width 500 and index 2, thumbX = 60 + 2 * 95 = 250.
        float thumbX = startX + selectedIndex * stepWidth;
        trackPaint.setStrokeWidth(10);
        labelPaint.setStrokeWidth(10);

        // Draw track
        trackPaint.setColor(Color.BLACK); // Set color for left portion
        // The part left of the thumb is black and the part right of it is light gray, so the split
        // moves with the selection.
        canvas.drawLine(startX, trackY, thumbX, trackY, trackPaint);
        trackPaint.setColor(Color.LTGRAY); // Set color for right portion
        canvas.drawLine(thumbX, trackY, endX, trackY, trackPaint);


        // Draw divisions and labels
        labelPaint.setStrokeWidth(2);
        labelPaint.setColor(Color.LTGRAY);
        for (int i = 0; i < sectionCount; i++) {
            float sectionX = startX + i * stepWidth;
            // Each tick rises 50 px above the track line.
            canvas.drawLine(sectionX, trackY - 50, sectionX, trackY, labelPaint);

            // The colour is switched to black for the label and back to light gray after it, so
            // ticks stay gray while text is black.
            labelPaint.setColor(Color.BLACK);
            String label = sectionLabels[i];
            float labelWidth = labelPaint.measureText(label);
            // The first label is left-aligned to the track start, the last is right-aligned to the
            // track end, and the middle ones are centred on their tick, all 60 px below the track.
            if (i == 0) {
                canvas.drawText(label, startX, trackY + 60, labelPaint);
            } else if (i == sectionCount - 1) {
                canvas.drawText(label, endX - labelWidth, trackY + 60, labelPaint);
            } else {
                canvas.drawText(label, sectionX - labelWidth / 2, trackY + 60, labelPaint);
            }
            labelPaint.setColor(Color.LTGRAY);
        }

        // Draw thumb
        int thumbWidth = thumbDrawable.getIntrinsicWidth();
        int thumbHeight = thumbDrawable.getIntrinsicHeight();
        // The thumb is centred on thumbX with its bottom 20 px above the track. Its top is
        // thumbHeight + 30 above the track, so the drawn height is the intrinsic height plus 10
        // px.
        thumbDrawable.setBounds((int) (thumbX - thumbWidth / 2), (int) (trackY - thumbHeight-30), (int) (thumbX + thumbWidth / 2), (int) (trackY-20));
        thumbDrawable.draw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the top padding, plus 100 to reach the track, 60 to reach the labels, and
        // 40 below them; with 20 px padding that is 220. The width is taken straight from the
        // spec.
        int desiredHeight = getPaddingTop() + 100 + 60 + 40;
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float touchX = event.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down event that misses the thumb means the rest of that
                // gesture is not delivered to this view.
                if (isThumbHit(touchX)) {
                    dragging = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateThumbPosition(touchX);
                    return true;
                }
                // A move event without a drag in progress falls through to the default View
                // handling.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel events are always consumed, even when no drag was in progress.
                dragging = false;
                redraw(); // Redraw once the drag ends
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isThumbHit(float touchX) {
        float thumbX = trackStart + selectedIndex * stepWidth;
        int thumbWidth = thumbDrawable.getIntrinsicWidth();
        // A touch counts as a hit when it lies within half the intrinsic thumb width of the
        // thumb's centre. For a 40 px thumb, that is within 20 px either side.
        return Math.abs(touchX - thumbX) < thumbWidth / 2;
    }

    private void updateThumbPosition(float touchX) {
        // Maps x to a fractional stop. With the track from 60 to 440 and a touch at 300, (240 /
        // 380) * 4 ≈ 2.53, which rounds to stop 3.
        float newSelectedPosition = (touchX - trackStart) / (trackEnd - trackStart) * (sectionCount - 1);
        selectedIndex = Math.round(newSelectedPosition);
        // Clamps touches that fall past either end of the track.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        } else if (selectedIndex >= sectionCount) {
            selectedIndex = sectionCount - 1;
        }
        // The listener fires on every move event while dragging, even when the index has not
        // changed.
        if (thumbPositionListener != null) {
            thumbPositionListener.onThumbPositionChanged(sectionLabels[selectedIndex]);
        }
        invalidate();
    }

    public void updateThumbPositionByLabel(String label) {
        for (int i = 0; i < sectionLabels.length; i++) {
            // The match ignores case and stops at the first hit. An unknown label leaves the
            // selection unchanged and does not call the listener.
            if (sectionLabels[i].equalsIgnoreCase(label)) {
                selectedIndex = i;
                if (thumbPositionListener != null) {
                    thumbPositionListener.onThumbPositionChanged(label);
                }
                invalidate();
                break;
            }
        }
    }

    private void redraw() {
        invalidate();
    }

    public String getCurrentSelectedSection() {
        return sectionLabels[selectedIndex];
    }

    /**
     * May be null; every use checks it before calling.
     */
    private OnThumbPositionChangeListener thumbPositionListener;

    public interface OnThumbPositionChangeListener {
        void onThumbPositionChanged(String sectionLabel);
    }

    public void setOnThumbPositionChangeListener(OnThumbPositionChangeListener listener) {
        this.thumbPositionListener = listener;
    }

}
