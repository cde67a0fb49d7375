/*
 * Checks that the AP statistics screen sums the byte counters an access point reported across its
 * interfaces. A CloudServer is started once for the class. Each test signs in with a premium
 * session, adds an AP whose stats object holds per-interface counters, and pushes ApOrbiStatistics
 * with deviceType, serialNo and deviceName arguments onto the dashboard. It then waits for the
 * formatted totals in txData and rxData.
 */
package com.android.netgeargenie.aporbi;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.ApOrbiStatistics;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 27: an access point's statistics, opened as its dashboard (APInfo.openStatistics) opens them, total the counters it reported. */
@RunWith(RobolectricTestRunner.class)
public class ApStatisticsTest {

    /**
     * Shared by both tests and stopped in stopServer. Each test adds its own AP under a different
     * serial number so their devices do not collide.
     */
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
     * Builds one interface's counters under prefix plus "TransBytes" and "RecvBytes", with the
     * numbers as strings, as the device reports them.
     */
    private static JsonObject counters(String prefix, long sent, long received) {
        JsonObject c = new JsonObject();
        c.addProperty(prefix + "TransBytes", String.valueOf(sent));
        c.addProperty(prefix + "RecvBytes", String.valueOf(received));
        return c;
    }

    @Test
    public void totalsTheApsCounters() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject stats = new JsonObject();
        stats.add("lan", counters("lan", 1048576, 512 * 1024));
        stats.add("wlan0", counters("wlan", 1048576, 0));
        // wlan0 and wlan1 use the same "wlan" prefix inside different keys. Sent bytes: 3 ×
        // 1048576 = 3145728, shown as "3.0 MB". Received bytes: 524288 + 0 + 1048576 = 1572864,
        // shown as "1.5 MB".
        stats.add("wlan1", counters("wlan", 1048576, 1024 * 1024));
        JsonObject ap = new JsonObject(); // the AP as it reported its counters
        ap.addProperty("deviceType", "AP");
        ap.addProperty("model", "WAC510");
        ap.addProperty("serialNo", "AP0001");
        ap.addProperty("deviceName", "Lobby AP");
        ap.add("stats", stats);
        s.server.addDevice(s.networkId, ap);

        Bundle args = new Bundle();
        args.putString("deviceType", "AP");
        args.putString("serialNo", "AP0001");
        args.putString("deviceName", "Lobby AP");
        ApOrbiStatistics screen = new ApOrbiStatistics();
        // The screen finds the device by these argument keys, matching the values the server was
        // given.
        screen.setArguments(args);
        s.pushOnDashboard(screen);
        TextView sent = screen.requireView().findViewById(R.id.txData);
        TextView received = screen.requireView().findViewById(R.id.rxData);
        // Waits until both totals are in place, since they appear only after the server's answer
        // is read.
        s.waitUntil("totals shown", () -> "3.0 MB".equals(sent.getText().toString()) && "1.5 MB".equals(received.getText().toString()));
        assertEquals("3.0 MB", sent.getText().toString());
        assertEquals("1.5 MB", received.getText().toString());
    }

    @Test
    public void totalsUnderAKilobyteAreShownInBytes() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject stats = new JsonObject();
        stats.add("lan", counters("lan", 500, 700));
        JsonObject ap = new JsonObject(); // an AP that has carried little traffic yet
        ap.addProperty("deviceType", "AP");
        ap.addProperty("model", "WAC510");
        ap.addProperty("serialNo", "AP0002");
        ap.addProperty("deviceName", "Hall AP");
        ap.add("stats", stats);
        s.server.addDevice(s.networkId, ap);

        Bundle args = new Bundle();
        args.putString("deviceType", "AP");
        args.putString("serialNo", "AP0002");
        args.putString("deviceName", "Hall AP");
        ApOrbiStatistics screen = new ApOrbiStatistics();
        screen.setArguments(args);
        s.pushOnDashboard(screen);
        TextView sent = screen.requireView().findViewById(R.id.txData);
        TextView received = screen.requireView().findViewById(R.id.rxData);
        // The wait only checks the leading digits to see that the totals are rendered. The asserts
        // below pin the exact format: 500 and 700 bytes stay under a kilobyte and show as "500.0
        // B" and "700.0 B".
        s.waitUntil("totals shown", () -> sent.getText().toString().startsWith("500") && received.getText().toString().startsWith("700"));
        assertEquals("500.0 B", sent.getText().toString());
        assertEquals("700.0 B", received.getText().toString());
    }
}
