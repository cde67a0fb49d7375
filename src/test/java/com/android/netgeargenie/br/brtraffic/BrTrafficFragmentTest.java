/*
 * Seeds three CPU samples for a BR500 on the stub server, taken 5 hours, 1 hour and 10 minutes
 * ago. It then opens the router's dashboard, taps the traffic entry and finds the traffic
 * fragment. The CPU chart must hold just the two samples inside the last two hours, with 35 as its
 * highest value. The session is signed in inside the test, and the dashboard's row model is fixed
 * to the seeded device's serial, name and model.
 */
package com.android.netgeargenie.br.brtraffic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.view.MainDashBoard;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** A BR router's traffic page, opened from its dashboard: the CPU chart draws the router's samples of the last 2 hours. */
@RunWith(RobolectricTestRunner.class)
public class BrTrafficFragmentTest {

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
     * Only cpuUsage varies between samples; memory, LAN and WAN values are the same in each.
     */
    private static JsonObject sample(double cpu) {
        JsonObject sample = new JsonObject();
        sample.addProperty("cpuUsage", cpu);
        sample.addProperty("memoryUsage", 40);
        sample.addProperty("lan1", 1000);
        sample.addProperty("wan", 2000);
        return sample;
    }

    /** The BR dashboard as DevicesFragment opens a BR row, on the dashboard with the organisation chosen. */
    private static BRInfo openDashboard(CloudSession session, String deviceId) {
        // Same arguments as the BR dashboard opened from a device row, but with no "device_id" and
        // no status set.
        GetDeviceListModel model = new GetDeviceListModel();
        model.setDeviceId(deviceId);
        model.setDeviceType("BR");
        model.setDeviceSerial("BR0002");
        model.setDeviceName("Shop router");
        model.setDeviceModel("BR500");
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_br_model", model);
        BRInfo screen = new BRInfo();
        screen.setArguments(bundle);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        intent.putExtra("show_organization_list", false);
        session.openDashboard(intent);
        session.waitUntil("the Devices tab", () -> MainDashBoard.currentFragment instanceof DevicesFragment);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", screen, true);
        CloudSession.idle();
        return screen;
    }

    @Test
    public void chartsTheCpuSamples() {
        CloudSession session = CloudSession.signIn(server).premium();
        String id = session.addDevice("BR", "BR500", "BR0002", "Shop router", true).get("deviceId").getAsString();
        // Offsets are in milliseconds: 3600_000L is one hour, so the samples sit at 5 h, 1 h and
        // 10 min before now.
        long now = System.currentTimeMillis();
        server.addTrafficSample(id, now - 5 * 3600_000L, sample(90)); // older than 2 hours
        server.addTrafficSample(id, now - 3600_000L, sample(20));
        server.addTrafficSample(id, now - 600_000L, sample(35));
        BRInfo dashboard = openDashboard(session, id);

        dashboard.requireView().findViewById(R.id.mLlTraffic).performClick();
        CloudSession.idle();
        // The traffic screen is taken from the activity's fragment list, the first
        // BrTrafficFragment found, rather than from currentFragment.
        BrTrafficFragment traffic = (BrTrafficFragment) MainDashBoard.getInstance().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BrTrafficFragment).findFirst().get();
        LineChart cpu = traffic.requireView().findViewById(R.id.mCPUUsageLineChart);
        session.waitUntil("the CPU chart", () -> cpu.getData() != null && cpu.getData().getEntryCount() > 0);
        // Two entries: the 90% sample from 5 hours ago is left out. A YMax of 35 confirms that,
        // since 90 would otherwise be the highest point.
        assertEquals(2, cpu.getData().getEntryCount());
        assertEquals(35f, cpu.getData().getYMax(), 0.01f);
    }
}
