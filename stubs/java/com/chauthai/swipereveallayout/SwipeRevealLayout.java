// Stand-in for swipe-reveal-layout (com.chauthai.swipereveallayout, not served by any registry here):
// holds a hidden view (first child, at the right end) under a main view (second child); a swipe to
// the left slides the main view aside and reveals the hidden one, a swipe back hides it again.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private boolean lockDrag;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;
    private float offset;
    StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void open(boolean animation) {
        settle(true, animation);
    }

    public void close(boolean animation) {
        settle(false, animation);
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int range() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        if (secondary != null) {
            int width = secondary.getMeasuredWidth();
            int x = right - left - getPaddingRight() - width;
            secondary.layout(x, secondary.getTop(), x + width, secondary.getBottom());
            moveTo(opened ? -range() : 0);
        }
    }

    private void moveTo(float x) {
        offset = x;
        View main = mainView();
        if (main != null) {
            main.setTranslationX(x);
            secondaryView().setVisibility(x == 0 ? INVISIBLE : VISIBLE);
        }
    }

    private void settle(boolean open, boolean animation) {
        float target = open ? -range() : 0;
        View main = mainView();
        if (animation && main != null && isLaidOut()) {
            secondaryView().setVisibility(VISIBLE);
            main.animate().translationX(target).withEndAction(() -> moveTo(target)).start();
            offset = target;
        } else {
            moveTo(target);
        }
        if (opened != open) {
            opened = open;
            if (stateListener != null) {
                stateListener.onStateChanged(this, open);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || mainView() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startOffset = offset;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag || mainView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                secondaryView().setVisibility(VISIBLE);
                offset = Math.max(-range(), Math.min(0, startOffset + ev.getX() - downX));
                mainView().setTranslationX(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Here the row opens only if the main view was dragged past half of the hidden
                // view's width. The library's layout also opens or closes on a fast enough fling,
                // whatever the distance.
                settle(-offset > range() / 2f, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
