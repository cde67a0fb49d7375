/*
 * Draws a seek bar whose track is split into coloured horizontal bands, one per ProgressItem, and
 * then draws the standard SeekBar on top of them. initData supplies the bands. Until a non-empty
 * list is given, onDraw behaves like a plain SeekBar.
 */
package com.android.netgeargenie.utils.customprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import java.util.List;

public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context) {
        super(context);
    }

    /**
     * A null or empty list is ignored, so any earlier band list stays in place. The list is kept
     * by reference, and no redraw is requested here.
     */
    public void initData(List<ProgressItem> progressItemList) {
        if (progressItemList == null || progressItemList.isEmpty())
            return;
        progressItems = progressItemList;
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<ProgressItem> progressItems;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (progressItems == null || progressItems.isEmpty()) {
            super.onDraw(canvas);
            return;
        }

        int xCoordinateStart = 0;
        int xCoordinateEnd;
        int height = getHeight();
        int width = getWidth();
        int seekBarThumbOffset = getThumbOffset();

        for (int i = 0; i < progressItems.size(); i++) {
            ProgressItem progressItem = progressItems.get(i);
            Paint progressPaint = new Paint();
            progressPaint.setColor(ContextCompat.getColor(getContext(), progressItem.color));
            // Each band's width is its percentage of the full view width, truncated to int, and
            // the band starts where the previous one ended. For example, a width of 300 with three
            // items of 33.3 gives ends at 99 and 198, and the check below stretches the last band
            // to 300.
            xCoordinateEnd = (int) (progressItem.progressItemPercentage * width / 100) + xCoordinateStart;
            // the last segment always reaches the right edge
            if (i == progressItems.size() - 1 && xCoordinateEnd != width) {
                xCoordinateEnd = width;
            }

            final Rect progressRect = new Rect();
            // Bands span the full width but are inset by half the thumb offset (integer division)
            // at both top and bottom.
            progressRect.set(xCoordinateStart, seekBarThumbOffset / 2, xCoordinateEnd, height - seekBarThumbOffset / 2);
            canvas.drawRect(progressRect, progressPaint);
            xCoordinateStart = xCoordinateEnd;
        }

        // Called last so that the standard bar and thumb are drawn over the bands.
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
