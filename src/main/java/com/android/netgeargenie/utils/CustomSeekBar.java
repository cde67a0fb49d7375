/*
 * Draws a seek bar with coloured segments painted behind the standard track and thumb. initData
 * supplies ProgressItems, each with a percentage of the width and a colour resource. onDraw lays
 * the items out left to right as rectangles and then lets SeekBar draw on top.
 */
package com.android.netgeargenie.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.android.netgeargenie.utils.customprogressbar.ProgressItem;

import java.util.ArrayList;

public class CustomSeekBar extends SeekBar {


    private ArrayList<ProgressItem> mProgressItemsList;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initData(ArrayList<ProgressItem> mProgressItemsList) {

        // A null or empty list is ignored, and any earlier list stays in use.
        if (mProgressItemsList != null && mProgressItemsList.size() > 0) {
            this.mProgressItemsList = mProgressItemsList;
        }

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas c) {
        // With no segments set, only the stock seek bar is drawn.
        if (mProgressItemsList != null && mProgressItemsList.size() > 0) {
            int totalWidth = getWidth();
            int totalHeight = getHeight();
            int offset = getThumbOffset();


            int mLastProgressX = 0;
            int progressItemWidth;
            for (int i = 0; i < mProgressItemsList.size(); i++) {
                ProgressItem progressItem = mProgressItemsList.get(i);
                Paint progressPaint = new Paint();

                progressPaint.setColor(getResources()
                        .getColor(progressItem.color));

                // The cast drops fractions. For example, 30 percent of a 500 px bar gives 150 px.
                progressItemWidth = (int) (progressItem.progressItemPercentage
                        * totalWidth / 100);

                // The last item stretches to fill the remaining width
                if (i == mProgressItemsList.size() - 1
                        && (mLastProgressX + progressItemWidth) != totalWidth) {
                    progressItemWidth = totalWidth - mLastProgressX;
                }

                RectF progressRect = new RectF();
                // The top and bottom are each inset by half the thumb offset.
                progressRect.set(mLastProgressX, offset / 2,
                        mLastProgressX + progressItemWidth,
                        totalHeight - offset / 2);

                c.drawRect(progressRect, progressPaint);
                mLastProgressX = mLastProgressX + progressItemWidth;
            }
        }

        // The stock bar is drawn after the segments, so its track and thumb appear above them.
        super.onDraw(c);
    }

}
