/*
 * Opens SwTrafficDetails on the dashboard for one switch and checks that the trend chart shows the
 * traffic samples within the selected range. Four samples are stored on the CloudServer stub at 1
 * hour, 2 hours, 3 days and 20 days old, so each range takes a known subset. The fragment's
 * arguments carry the device type, serial and id as its caller passes them. The default range and
 * the week tab are checked in turn, with CloudSession.idle running the pending work after the tab
 * click.
 */
package com.android.netgeargenie.devicetraffic;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 22: a switch's traffic trend, drawn for the range the tab picks (issue 12: the chart shows the samples). */
@RunWith(RobolectricTestRunner.class)
public class SwTrafficDetailsTest {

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
        session = CloudSession.signIn(server);
    }

    @Test
    public void switchTrafficChartShowsTheSamplesOfTheChosenRange() {
        JsonObject sw = session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        String deviceId = sw.get("deviceId").getAsString();
        // Sample times are in seconds since the epoch, as the chart's x values are.
        long now = System.currentTimeMillis() / 1000;
        server.addTraffic(deviceId, now - 3_600, 2_000_000);
        server.addTraffic(deviceId, now - 7_200, 4_000_000);
        server.addTraffic(deviceId, now - 3 * 86_400, 1_000_000);
        server.addTraffic(deviceId, now - 20 * 86_400, 1_000_000); // outside the 7 days asked for
        SwTrafficDetails traffic = new SwTrafficDetails();
        Bundle args = new Bundle(); // as SwitchInfo opens it
        args.putString("deviceType", "SW");
        args.putString("serialNo", "SW0001");
        args.putString("device_id", deviceId);
        traffic.setArguments(args);
        MainDashBoard dashboard = session.pushOnDashboard(traffic);

        LineChart chart = traffic.getView().findViewById(R.id.mTrafficChart);
        // Only the 1-hour and 2-hour samples are within 8 hours, so the default chart has two
        // entries.
        session.waitUntil("8-hour chart", () -> chart.getData() != null && chart.getData().getEntryCount() == 2);
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals("Desk switch", ((TextView) traffic.getView().findViewById(R.id.mTvLineSwitch1)).getText().toString());

        traffic.getView().findViewById(R.id.mRlTab1Week).performClick();
        CloudSession.idle();
        // A week takes in the 3-day sample as well, giving 3 entries; the 20-day one stays out.
        assertEquals(3, chart.getData().getEntryCount());
        // The oldest entry within the week, the 3-day sample, sets the chart's smallest x.
        assertEquals((float) (now - 3 * 86_400), chart.getData().getXMin(), 1f);
    }
}
