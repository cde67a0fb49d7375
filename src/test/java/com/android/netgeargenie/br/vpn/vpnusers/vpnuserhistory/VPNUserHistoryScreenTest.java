/*
 * Opens VPNUserHistoryScreen for one user's email and checks which seeded logins it lists and how
 * their durations are written. Logins are seeded with start and end times in epoch seconds counted
 * back from now. Robolectric lays out no rows by itself, so the test measures and lays out the
 * list before reading its texts. It does so again after each tap, because opening a row changes
 * what the rows show.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** A VPN user's history, opened from the VPN users list, lists the user's connections of today with their VPN group. */
@RunWith(RobolectricTestRunner.class)
public class VPNUserHistoryScreenTest {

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
    public void listsTheUsersConnectionsOfToday() {
        CloudSession session = CloudSession.signIn(server).premium();
        // Epoch seconds, the unit in which addVpnLogin takes login start and end times.
        long now = System.currentTimeMillis() / 1000;
        // From one hour ago to ten minutes ago, within today.
        server.addVpnLogin(session.accountId, "ana@home.example", "Stores", now - 3600, now - 600);
        // Three days back (3 × 86400 = 259200 s) and 600 s long; the screen is expected to leave
        // it out.
        server.addVpnLogin(session.accountId, "ana@home.example", "Warehouse", now - 3 * 86400, now - 3 * 86400 + 600);

        // as VPNUsersListScreen.onItemClick starts it for the user's row
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNUserHistoryScreen.class);
        intent.putExtra("name", "Ana");
        intent.putExtra("email", "ana@home.example");
        VPNUserHistoryScreen screen = Robolectric.buildActivity(VPNUserHistoryScreen.class, intent).setup().get();
        RecyclerView history = screen.findViewById(R.id.mLvVPNUserHistory);
        // A single item means only today's login was kept.
        session.waitUntil("today's connection listed", () -> history.getAdapter().getItemCount() == 1);
        // measure with unspecified size, then layout into a 1080×1920 box, binds and attaches the
        // rows so textsOf can read them.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        String shown = CloudSession.textsOf(history);
        assertTrue(shown, shown.contains("Stores") && !shown.contains("Warehouse"));
    }

    @Test
    public void showsEachConnectionsOwnDuration() {
        CloudSession session = CloudSession.signIn(server).premium();
        long now = System.currentTimeMillis() / 1000;
        // A 30 s login: from 600 s ago to 570 s ago.
        server.addVpnLogin(session.accountId, "ana@home.example", "Stores", now - 600, now - 570);
        // 7900 − 640 = 7260 s, that is 7200 s (2 h) plus 60 s, written as 2 Hours 1 Minute.
        server.addVpnLogin(session.accountId, "ana@home.example", "Warehouse", now - 7900, now - 640);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNUserHistoryScreen.class);
        intent.putExtra("name", "Ana");
        intent.putExtra("email", "ana@home.example");
        VPNUserHistoryScreen screen = Robolectric.buildActivity(VPNUserHistoryScreen.class, intent).setup().get();
        RecyclerView history = screen.findViewById(R.id.mLvVPNUserHistory);
        session.waitUntil("both connections listed", () -> history.getAdapter().getItemCount() == 2);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        // newest first: Warehouse (2 h 1 min), then Stores (30 s); a tapped row opens its details
        history.getChildAt(0).findViewById(R.id.mLlHeader).performClick();
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        String shown = CloudSession.textsOf(history);
        // The first row's details, opened by the tap, carry the two-hour duration.
        assertTrue(shown, shown.contains("2 Hours 1 Minute"));
        history.getChildAt(1).findViewById(R.id.mLlHeader).performClick();
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        shown = CloudSession.textsOf(history);
        // 30 s is expected as "0 Minute" with no hours part, so seconds under a minute are
        // dropped.
        assertTrue(shown, shown.contains("0 Minute") && !shown.contains("Hour"));
    }
}
