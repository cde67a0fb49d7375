/*
 * Builds a SuperSwipeRefreshLayout sized 300 by 600 with one plain child view and records the
 * listener's calls in order. It then sends one down, move and up gesture to a given height. A pull
 * to 400 must start refreshing and record "enable true" then "refresh". A pull to 20 must record
 * nothing and leave the layout idle.
 */
package com.android.netgeargenie.view.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The dashboards' pull to refresh: a pull past the header starts one refresh, a short pull none. */
@RunWith(RobolectricTestRunner.class)
public class SuperSwipeRefreshLayoutTest {

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private SuperSwipeRefreshLayout layout() {
        // A new layout per call, measured exactly and laid out at 300 by 600 before any touch is
        // sent.
        SuperSwipeRefreshLayout layout = new SuperSwipeRefreshLayout(ApplicationProvider.getApplicationContext());
        layout.addView(new View(ApplicationProvider.getApplicationContext()));
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 600);
        // onPullDistance records nothing, so only the enable changes and refreshes are compared.
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                calls.add("enable " + enable);
            }
        });
        return layout;
    }

    /**
     * Down at y 0, one move straight to toY, then up at the same point, 10 ms apart and all at x
     * 10; the whole pull arrives as a single move.
     */
    private static void pull(View view, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void pullPastTheHeaderRefreshesOnce() {
        SuperSwipeRefreshLayout layout = layout();
        pull(layout, 400);
        assertTrue(layout.isRefreshing());
        // One enable report followed by exactly one refresh; a second refresh would make the list
        // longer and fail.
        assertEquals(List.of("enable true", "refresh"), calls);
        // Ending the refresh from outside must clear isRefreshing.
        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        SuperSwipeRefreshLayout layout = layout();
        pull(layout, 20);
        assertFalse(layout.isRefreshing());
        // A 20-pixel pull must not even report an enable change.
        assertEquals(List.of(), calls);
    }
}
