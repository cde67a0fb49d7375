/*
 * Stores a switch with a 60 W PoE budget and three ports on the stub server and opens the usage
 * fragment with the arguments it is opened with. The test polls until the gauge and the port list
 * reflect the server's figures. The gauge shows total draw as a share of the budget, and only
 * ports that draw power are listed.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.CircularSeekBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 24: a switch's PoE power use, on the gauge and per powered port. */
@RunWith(RobolectricTestRunner.class)
public class POEPowerUsageFragmentTest {

    /**
     * Started once before the class's tests and stopped after them.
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
     * Builds one port entry. "connected" is derived from watts above zero, so a 0 W port is sent
     * as not connected.
     */
    private static JsonObject port(int id, String name, double watts) {
        JsonObject port = new JsonObject();
        port.addProperty("portId", id);
        port.addProperty("portName", name);
        port.addProperty("connected", watts > 0);
        port.addProperty("powerWatts", watts);
        return port;
    }

    @Test
    public void gaugeAndPortsShowThePowerDrawn() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0001");
        sw.addProperty("deviceName", "Desk switch");
        // The denominator for the gauge: ports draw 6 + 9 + 0 = 15 W, and 15 / 60 = 25 %.
        sw.addProperty("poeBudget", 60);
        JsonArray ports = new JsonArray();
        ports.add(port(1, "Desk phone", 6));
        ports.add(port(2, "Camera", 9));
        ports.add(port(3, "PC", 0));
        sw.add("ports", ports);
        server.addDevice(session.networkId, sw);
        POEPowerUsageFragment usage = new POEPowerUsageFragment();
        Bundle args = new Bundle(); // as SwitchInfo opens it
        args.putString("serialNo", "SW0001");
        args.putString("deviceName", "Desk switch");
        args.putString("device_model", "GS110TP");
        // The budget also travels as string arguments, 60 as the maximum and 0 as the minimum.
        args.putString("max_poe_budget", "60");
        args.putString("min_poe_budget", "0");
        usage.setArguments(args);
        session.pushOnDashboard(usage);

        CircularSeekBar gauge = usage.getView().findViewById(R.id.circularSeekBar);
        // Polls until all four hold: gauge progress is the integer 25, the label reads "25.0" plus
        // the percent string, and both powered ports have rows.
        session.waitUntil("gauge and ports", () -> gauge.getProgress() == 25 // 15 W of 60 W
                && ("25.0" + usage.getString(R.string.percent)).equals(((TextView) usage.getView().findViewById(R.id.bar_percentage_tv)).getText().toString())
                && CloudSession.rowsOf((ListView) usage.getView().findViewById(R.id.port_power_usage_list)).contains("Desk phone")
                && CloudSession.rowsOf((ListView) usage.getView().findViewById(R.id.port_power_usage_list)).contains("Camera"));
        assertEquals("25.0" + usage.getString(R.string.percent), ((TextView) usage.getView().findViewById(R.id.bar_percentage_tv)).getText().toString());
        String rows = CloudSession.rowsOf((ListView) usage.getView().findViewById(R.id.port_power_usage_list));
        assertTrue(rows, rows.contains("Desk phone") && rows.contains("Camera"));
        // Port 3 draws 0 W, so it must have no row.
        assertFalse(rows, rows.contains("PC"));
    }
}
