/*
 * Detects swipes on a view by recording where a touch goes down and comparing it with where the
 * finger lifts. A move of more than 300 along one axis calls the matching swipe method, and each
 * of these only logs. Horizontal movement is checked before vertical, so a diagonal swipe that is
 * long on both axes counts as horizontal. The constructor ignores its dashboard argument.
 */
package com.android.netgeargenie.iclasses;

import android.view.MotionEvent;
import android.view.View;

import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;

public class RelativeLayoutTouchListener implements View.OnTouchListener {

    /**
     * Set on each press and read when the finger lifts.
     */
    private float startX, startY;

    public RelativeLayoutTouchListener(MainDashBoard mainDashboard) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //For Swipe detection.
                startX = event.getX();
                startY = event.getY();
                // Consuming the press is what lets this listener receive the matching up event.
                return true;
            }

            case MotionEvent.ACTION_UP: {//For Swipe detection

                return detectSwipe(event);

            }
        }
        return false;
    }

    private boolean detectSwipe(MotionEvent e) {
        float endX = e.getX();
        float endY = e.getY();
        // Start minus end, so a negative delta means the finger moved right or down. For example,
        // a start of 100 and an end of 500 give -400, which is a left-to-right swipe.
        float deltaX = startX - endX;
        float deltaY = startY - endY;

        if (Math.abs(deltaX) > 300) {
            // Left or right
            if (deltaX < 0) {
                this.onLeftToRightSwipe();
                return true;
            }
            if (deltaX > 0) {
                this.onRightToLeftSwipe();
                return true;
            }
        } else {
            NetgearUtils.showLog("ActivitySwipeDetector", "Swipe was only " + Math.abs(deltaX) + " long horizontally, need at least " + 300);
        }
        if (Math.abs(deltaY) > 300) {
            // Top or bottom
            if (deltaY < 0) {
                this.onTopToBottomSwipe();
                return true;
            }
            if (deltaY > 0) {
                this.onBottomToTopSwipe();
                return true;
            }
        } else {
            NetgearUtils.showLog("ActivitySwipeDetector", "Swipe was only " + Math.abs(deltaY) + " long vertically, need at least " + 300);

        }
        // Neither axis moved more than 300, so the event is left unconsumed.
        return false;
    }

    public void onLeftToRightSwipe() {
        NetgearUtils.showErrorLog("ActivitySwipeDetector", "LeftToRightSwipe!");

    }

    public void onRightToLeftSwipe() {
        NetgearUtils.showErrorLog("ActivitySwipeDetector", "RightToLeftSwipe!");

    }

    public void onTopToBottomSwipe() {
        NetgearUtils.showErrorLog("ActivitySwipeDetector", "onTopToBottomSwipe!");

    }

    public void onBottomToTopSwipe() {
        NetgearUtils.showErrorLog("ActivitySwipeDetector", "onBottomToTopSwipe!");

    }
}
