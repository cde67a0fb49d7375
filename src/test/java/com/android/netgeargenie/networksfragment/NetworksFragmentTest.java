/*
 * Opens the dashboard for a premium session, seeds one online switch and one offline access point
 * on the shared stub server, switches to the Networks tab, and waits until both device counters
 * read 1. Sign-in runs before each test, so every test starts with its own session.
 */
package com.android.netgeargenie.networksfragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 1: the Networks tab counts the selected network's devices online and offline. */
@RunWith(RobolectricTestRunner.class)
public class NetworksFragmentTest {

    private static CloudServer server;
    /**
     * Replaced before every test by signIn, so no test sees another's devices through it.
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server, "4").premium();
    }

    @Test
    public void networksTabCountsOnlineAndOfflineDevices() {
        // The last argument is the only one that differs in kind between the two devices; the test
        // expects one to count as online and the other as offline.
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", false);
        MainDashBoard dashboard = session.openDashboard();

        dashboard.findViewById(R.id.networks_view).performClick();

        View tab = dashboard.findViewById(R.id.network_container);
        TextView online = tab.findViewById(R.id.tvOnlineDevices);
        // Both labels are checked in one condition because they may fill in separately; the
        // offline label is "1 " followed by the localised offline string.
        session.waitUntil("device counts", () -> online.getText().toString().startsWith("1 ")
                && ("1 " + dashboard.getString(R.string.offline)).equals(((TextView) tab.findViewById(R.id.tvOfflineDevices)).getText().toString()));
        assertEquals("1 " + dashboard.getString(R.string.offline),
                ((TextView) tab.findViewById(R.id.tvOfflineDevices)).getText().toString());
    }
}
