package com.android.netgeargenie.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHScrollView extends HorizontalScrollView {

    private int int_scan_update_interval = 100;

    public interface OnScrollStoppedListener{
        void onScrollStopped();
    }

    /**
     * Listener notified when scrolling stops
     */
    private OnScrollStoppedListener onScrollStoppedListener;

    /**
     * Initialize runnable task to monitor screen scrolling
     */
    private Runnable scrollerTask = CustomHScrollView.this::checkScrollStopped;

    private int lastScrollX;

    public CustomHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Notifies the listener if the scroll position is unchanged, otherwise checks again after a delay.
     */
    private void checkScrollStopped(){
        // Scrolling counts as stopped once two samples taken int_scan_update_interval (100 ms)
        // apart show the same X. The listener then fires once and polling ends, even when no
        // listener is set.
        if((lastScrollX - getScrollX()) == 0) {
            if (onScrollStoppedListener != null) {
                onScrollStoppedListener.onScrollStopped();
            }
        } else {
            lastScrollX = getScrollX();
            // While the position keeps changing, the task re-posts itself every 100 ms.
            postDelayed(scrollerTask, int_scan_update_interval);
        }
    }

    /**
     * Method to start the task to check screen scrolling status
     */
    public void startScrollerTask() {
        lastScrollX = getScrollX();
        // Pending checks are not removed here, so each extra call starts another polling chain
        // running alongside the first.
        postDelayed(scrollerTask, int_scan_update_interval);
    }

    /**
     * Method to set On Scroll Stopped Listener
     */
    public void setOnScrollStoppedListener(OnScrollStoppedListener listener){
        onScrollStoppedListener = listener;
    }
}
