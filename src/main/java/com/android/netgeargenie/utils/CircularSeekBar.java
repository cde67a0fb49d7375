/*
 * The custom View measures itself as a square of at most 120 dp. It draws a full light-grey ring
 * with a round-capped arc over it, and the arc's sweep is proportional to progress. setProgress
 * clamps the value and redraws, and callers may recolour the arc through the public
 * mCircleProgressPaint.
 */
package com.android.netgeargenie.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring gauge for the PoE power in use: a grey track and, from the top clockwise, an arc for the
 * progress out of 100. Screens recolour the arc through mCircleProgressPaint's shader.
 */
public class CircularSeekBar extends View {

    private static final int MAX = 100;

    /**
     * This paint is public while the track paint is private. Both use the same stroke width.
     */
    public final Paint mCircleProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 12 dp in pixels, for example 36 px at density 3.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        mCircleProgressPaint.setStyle(Paint.Style.STROKE);
        mCircleProgressPaint.setStrokeWidth(stroke);
        mCircleProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mCircleProgressPaint.setColor(Color.BLUE);
    }

    /**
     * Clamped to 0..100.
     */
    public void setProgress(int progress) {
        // invalidate makes onDraw run with the new sweep. For example, 150 is stored as 100 and -5
        // as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width from the spec is capped at the 120 dp fallback, and the fallback is also used
        // when the spec width is 0. For example, at density 2 a 500 px width gives 240.
        // resolveSize then lets an exact spec override this size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int fallback = (int) (120 * getResources().getDisplayMetrics().density);
        int size = width > 0 ? Math.min(width, fallback) : fallback;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the stroke, so the stroke's outer edge touches the shorter
        // side, and it is centred. For example, a 300x300 view with a 36 px stroke gives diameter
        // 264, drawn from 18 to 282.
        float inset = trackPaint.getStrokeWidth() / 2;
        float diameter = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - diameter) / 2;
        float top = (getHeight() - diameter) / 2;
        arcBounds.set(left, top, left + diameter, top + diameter);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // -90 degrees is the top of the ring. Progress 25 sweeps 90 degrees, ending at the 3
        // o'clock position.
        canvas.drawArc(arcBounds, -90, 360f * progress / MAX, false, mCircleProgressPaint);
    }
}
