/*
 * Drives URL filtering end to end against a stub cloud server that is started once for the class
 * and stopped after it. A premium session is seeded with two blocked domains. The Wi-Fi fragment
 * is pushed onto the dashboard, and its URL filtering row is clicked to capture the intent it
 * starts for a result. That intent builds the filtering activity. Its swipe list is laid out by
 * hand, the first row is dragged leftward, and the delete button and the dialog's confirm are
 * clicked. The test then checks both the server's black list and the remaining rows.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.wifi.WifiFragment;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.cloud.CloudServer;

/** URL filtering, opened from the network's Wi-Fi screen: its swipe list of blocked domains, and a swipe that deletes one. */
@RunWith(RobolectricTestRunner.class)
public class UrlFilteringTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSwipeRevealsDeleteAndDeletingRemovesTheDomain() {
        CloudSession session = CloudSession.signIn(server).premium();
        // Two domains are seeded so that deleting the first leaves exactly one, which is the size
        // the later server wait looks for.
        server.setUrlFiltering(session.networkId, "1", "ads.example.com", "games.example.net");
        MainDashBoard dashboard = session.openDashboard();
        WifiFragment wifi = new WifiFragment();
        Bundle args = new Bundle();
        // The argument is set before pushFragments, so the fragment already carries it when the
        // dashboard adds it.
        args.putBoolean("FromNetwork", true);
        wifi.setArguments(args);
        dashboard.pushFragments("tab_network_bar", wifi, true);
        // The row is clicked only once the view exists and the row is enabled, which the test
        // treats as the filtering data having loaded.
        session.waitUntil("URL filtering loaded", () -> wifi.getView() != null && wifi.getView().findViewById(R.id.mLlUrlFiltering).isEnabled());
        wifi.getView().findViewById(R.id.mLlUrlFiltering).performClick();
        // The row starts its screen for a result, so the intent is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent opened = shadowOf(dashboard).getNextStartedActivityForResult().intent;

        // setup() takes the activity through create, start and resume, so its views can be looked
        // up straight away.
        UrlFiltering screen = Robolectric.buildActivity(UrlFiltering.class, opened).setup().get();
        SwipeMenuListView list = screen.findViewById(R.id.mLvDomain);
        // The rows are asserted again after the wait so that a failure message shows the actual
        // rows.
        session.waitUntil("the domains listed", () -> CloudSession.rowsOf(list).contains("ads.example.com") && CloudSession.rowsOf(list).contains("games.example.net"));
        String rows = CloudSession.rowsOf(list);
        assertTrue(rows, rows.contains("ads.example.com") && rows.contains("games.example.net"));
        // The list is measured at exactly 320 px wide and at most 1000 px tall, then laid out, so
        // the rows exist as children with real positions for the touch coordinates below.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        // Child 0 of the first row is taken as the hidden menu and child 1 as the row's content.
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        View menu = row.getChildAt(0);
        View content = row.getChildAt(1);
        assertEquals(0f, content.getTranslationX(), 0f); // the delete button waits past the row's end

        // Every event shares the down time t, and the event times step by 50 ms.
        long t = SystemClock.uptimeMillis();
        // The drag runs along the vertical centre of the first row.
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger goes down at x 300 and moves to 200, then to 100, and lifts at 100. That is a
        // 200 px drag to the left on one row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y, 0));
        CloudSession.idle();
        assertTrue(menu.getWidth() > 0);
        // After the swipe the content is shifted left by exactly the menu's width; for example, a
        // 120 px menu gives a translation of -120.
        assertEquals(-menu.getWidth(), content.getTranslationX(), 0f);
        assertEquals(0f, menu.getTranslationX(), 0f);

        ((ViewGroup) menu).getChildAt(0).performClick();
        // The dialog must name the first row's domain, which ties the swiped row to the domain
        // being deleted.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains("ads.example.com"));
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        // The server is checked before the list, and the exact remaining entry is asserted only
        // once its size has dropped to one.
        session.waitUntil("deleted on the server", () -> server.urlBlackList(session.networkId).size() == 1);
        assertEquals(Collections.singletonList("games.example.net"), server.urlBlackList(session.networkId));
        // The row is checked separately, because the list may still show the deleted domain after
        // the server has dropped it.
        session.waitUntil("the row gone", () -> !CloudSession.rowsOf(list).contains("ads.example.com"));
        assertTrue(CloudSession.rowsOf(list).contains("games.example.net"));
    }
}
