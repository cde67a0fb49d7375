/*
 * Seeds an access point plus its clients or its chart samples on a stub cloud server shared by the
 * class. The tests open Health and then the Wireless tab, and the wireless helper finds the page
 * by the same recursive fragment search as the wired test. The first test checks the
 * connected-clients title against the seeded clients. The second opens the details screen and
 * waits for its client and traffic line charts. It then checks that only samples inside the seven
 * days asked for are charted, with the radios' values added together.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 21: the Health tab's Wireless page counts the clients connected to the network's APs; its details chart their history. */
@RunWith(RobolectricTestRunner.class)
public class HealthWirelessFragmentTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Every client hangs off AP0001 with the same SSID, band and type; only the MAC and the
     * isConnected string vary.
     */
    private static void client(CloudSession session, String mac, String connected) {
        JsonObject c = new JsonObject();
        c.addProperty("mac", mac);
        c.addProperty("serialNo", "AP0001");
        c.addProperty("isConnected", connected);
        c.addProperty("type", "0");
        c.addProperty("ssid", "Office-WiFi");
        c.addProperty("radioBand", "5GHz");
        server.addClient(session.networkId, c);
    }

    private static View wireless(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HealthWirelessFragment && f.getView() != null) return f.getView();
            View inner = f.isAdded() ? wireless(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void wirelessHealthCountsConnectedClientsOfAllKnown() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        client(session, "AA:00:00:00:00:01", "1");
        client(session, "AA:00:00:00:00:02", "1");
        // Three known clients, two of them with "1", give a title ending in " 2/3": connected
        // clients over all known ones.
        client(session, "AA:00:00:00:00:03", "0");
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.health_view).performClick();
        View tab = dashboard.findViewById(R.id.health_container);
        CloudSession.idle();

        tab.findViewById(R.id.mTvTabWireless).performClick();

        String title = dashboard.getString(R.string.connected_clients) + " 2/3";
        session.waitUntil("client counts", () -> wireless(dashboard.getSupportFragmentManager()) != null
                && title.equals(((TextView) wireless(dashboard.getSupportFragmentManager()).findViewById(R.id.mTvconnectedClients)).getText().toString()));
        assertTrue(server.received().stream().anyMatch(r -> r.contains("/health/wireless/")));
    }

    /**
     * A sample pairs a time in seconds with one value for each of the two radios.
     */
    private static JsonObject sample(long time, float wlan0, float wlan1) {
        JsonObject sample = new JsonObject();
        sample.addProperty("time", time);
        sample.addProperty("wlan0", wlan0);
        sample.addProperty("wlan1", wlan1);
        return sample;
    }

    @Test
    public void detailsChartTheClientsAndTrafficTheApsReported() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        // Times are in seconds, so the current millisecond clock is divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        // The two recent client samples add up to 5 and 8, which become the chart's y minimum and
        // maximum. The 40-day-old sample, which would add up to 18, must be dropped, which leaves
        // 2 entries.
        server.addWirelessSample("AP0001", "clients", sample(now - 1800, 2, 3));
        server.addWirelessSample("AP0001", "clients", sample(now - 600, 4, 4));
        server.addWirelessSample("AP0001", "clients", sample(now - 40 * 86_400, 9, 9)); // older than the 7 days asked for
        // A single traffic sample inside the window gives the traffic chart exactly 1 entry.
        server.addWirelessSample("AP0001", "traffic", sample(now - 600, 1_000_000, 2_000_000));
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.health_view).performClick();
        CloudSession.idle();
        dashboard.findViewById(R.id.health_container).findViewById(R.id.mTvTabWireless).performClick();
        session.waitUntil("wireless page", () -> wireless(dashboard.getSupportFragmentManager()) != null);

        wireless(dashboard.getSupportFragmentManager()).findViewById(R.id.mTvDetails).performClick();

        // Polls MainDashBoard's static currentFragment until the details screen has replaced the
        // Health page.
        session.waitUntil("details", () -> MainDashBoard.currentFragment instanceof HealthAPClientTrafficDetails);
        View details = MainDashBoard.currentFragment.getView();
        com.github.mikephil.charting.charts.LineChart clients = details.findViewById(R.id.mClientLineChart);
        com.github.mikephil.charting.charts.LineChart traffic = details.findViewById(R.id.mTrafficLineChart);
        // The charts are filled asynchronously, so the test polls until both have data with the
        // expected entry counts before asserting exact values.
        session.waitUntil("both charts", () -> clients.getData() != null && traffic.getData() != null
                && clients.getData().getEntryCount() == 2 && traffic.getData().getEntryCount() == 1);
        assertEquals(2, clients.getData().getEntryCount()); // all radios together, the 7 days' samples
        // Compared with a 0.01 tolerance because the chart's bounds are floats.
        assertEquals(8f, clients.getData().getYMax(), 0.01f);
        assertEquals(5f, clients.getData().getYMin(), 0.01f);
        assertEquals(1, traffic.getData().getEntryCount());
    }
}
