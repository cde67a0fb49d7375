/*
 * Scroll view that refuses to take over a touch gesture whose horizontal travel so far exceeds its
 * vertical travel, so a child can keep it. The running totals and the lock persist between calls
 * within a gesture.
 */
package com.android.netgeargenie.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    boolean scrollLocked = false;
    private float lastTouchX;
    private float lastTouchY;
    private float totalDeltaX;
    private float totalDeltaY;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int lastAction = -1;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // A new gesture starts here, so distances from earlier gestures cannot bias the
                // comparison.
                totalDeltaX = totalDeltaY = 0f;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float xPos = event.getX();
                final float yPos = event.getY();
                final float deltaX = xPos - lastTouchX;
                final float deltaY = yPos - lastTouchY;
                totalDeltaX += Math.abs(deltaX);
                totalDeltaY += Math.abs(deltaY);
                lastTouchX = xPos;
                lastTouchY = yPos;

                // Once locked during a run of moves, each further move is refused before the reset
                // below runs. Only a non-move event clears the lock.
                if (scrollLocked && lastAction == MotionEvent.ACTION_MOVE) {
                    return false;
                }
                else if (totalDeltaX > totalDeltaY) {
                    // Example: moves of (5,1) then (4,2) give totals of 9 against 3, so the
                    // gesture locks.
                    scrollLocked = true;
                    lastAction = MotionEvent.ACTION_MOVE;
                    return false;
                }
                break;
        }
        lastAction = event.getAction();
        scrollLocked = false;
        return super.onInterceptTouchEvent(event);
    }
}
