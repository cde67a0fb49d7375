/*
 * Signs a premium session into a stub cloud server shared by the class. It seeds two switches that
 * differ in serial, name and the final flag, then opens the dashboard and taps the Health tab. It
 * waits until the tab shows one online and one offline device. It then taps the Wired tab and
 * waits only for a request whose path contains the wired health segment.
 */
package com.android.netgeargenie.fragment;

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

/** Job 19: the Health tab counts the network's devices, and its Wired tab loads the wired health page. */
@RunWith(RobolectricTestRunner.class)
public class HealthFragmentTest {

    private static CloudServer server;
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
        // Each test gets a new premium session, signed in with the "4" argument.
        session = CloudSession.signIn(server, "4").premium();
    }

    @Test
    public void healthTabCountsDevicesAndOpensTheWiredPage() {
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        session.addDevice("SW", "GS110TP", "SW0002", "Hall switch", false);
        MainDashBoard dashboard = session.openDashboard();

        dashboard.findViewById(R.id.health_view).performClick();

        View tab = dashboard.findViewById(R.id.health_container);
        TextView online = tab.findViewById(R.id.tvOnlineDevices);
        // Only the online label's leading count is checked, while the offline label must equal "1
        // " followed by the offline string exactly.
        session.waitUntil("device counts", () -> online.getText().toString().startsWith("1 ")
                && ("1 " + dashboard.getString(R.string.offline)).equals(((TextView) tab.findViewById(R.id.tvOfflineDevices)).getText().toString()));
        assertEquals("1 " + dashboard.getString(R.string.offline),
                ((TextView) tab.findViewById(R.id.tvOfflineDevices)).getText().toString());

        tab.findViewById(R.id.mTvTabWired).performClick();

        // Only the request is checked here; the Wired page's counts are checked in
        // HealthWiredFragmentTest.
        session.waitUntil("wired health asked", () -> server.received().stream().anyMatch(r -> r.contains("/health/wired/")));
    }
}
