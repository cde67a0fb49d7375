// Stand-in for SlideUp-Android (com.mancj, not served by any registry here): a panel that slides in
// from its start edge (TOP: from above, else from below) and out again, telling its listener the
// percent still hidden (0 shown .. 100 hidden) and its visibility (VISIBLE or GONE).
package com.mancj.slideup;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;

public class SlideUp {
    public enum State { HIDDEN, SHOWED }

    public interface Listener {
        interface Slide extends Listener {
            void onSlide(float percent);
        }

        interface Visibility extends Listener {
            void onVisibilityChanged(int visibility);
        }

        interface Events extends Slide, Visibility {
        }
    }

    private final View view;
    private final Listener.Events listener;
    private final long duration;
    private final int sign;
    private ValueAnimator animator;
    private float percent;

    SlideUp(SlideUpBuilder builder) {
        view = builder.view;
        listener = builder.listener;
        duration = builder.duration;
        sign = builder.gravity == Gravity.TOP ? -1 : 1;
        moveTo(builder.state == State.HIDDEN ? 100 : 0);
    }

    public void show() {
        slide(0);
    }

    public void hide() {
        slide(100);
    }

    private void slide(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(percent, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void moveTo(float value) {
        percent = value;
        view.setTranslationY(sign * view.getHeight() * value / 100f);
        int visibility = value >= 100 ? View.GONE : View.VISIBLE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            if (listener != null) {
                listener.onVisibilityChanged(visibility);
            }
        }
        if (listener != null) {
            listener.onSlide(value);
        }
    }
}
