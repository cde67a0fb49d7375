package com.android.netgeargenie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

/** For the layout checks: lets the main looper lay out what it was asked to, then tells whether a view has room on the screen. */
public final class Room {

    private Room() {
    }

    /** Runs the frames the main looper has queued (a layout pass comes a frame after the change that asked for it). */
    public static void laidOut() {
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The view is shown and has a width and a height. */
    public static boolean hasRoom(View view) {
        laidOut();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The view has room and lies wholly inside its window, not pushed off its bottom or side. */
    public static boolean onScreen(View view) {
        if (!hasRoom(view)) return false;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
    }

    /** For failure messages: the view's size and place in its window. */
    public static String of(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1] + " in " + view.getRootView().getWidth() + "x"
                + view.getRootView().getHeight() + (view.isShown() ? "" : " (not shown)");
    }
}
