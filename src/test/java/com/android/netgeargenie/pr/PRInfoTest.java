/*
 * Checks the PR router dashboard (PRInfo) and its connectivity screen against a CloudServer shared
 * by the class, with a premium session signed in before each test. There are two public static
 * helpers. addRouter, which other PR tests also use, registers a router on the server and returns
 * its JSON with the assigned deviceId. openDashboard pushes a PRInfo fragment for that JSON onto
 * MainDashBoard's Devices tab. The tests read the model and MAC shown, the traffic and up/down
 * charts, the tiles each tab shows, and the LED picker, and check that a saved LED mode is read
 * back when the dashboard opens again.
 */
package com.android.netgeargenie.pr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import androidx.test.core.app.ApplicationProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The PR router dashboard shows what the cloud reports of the router. */
@RunWith(RobolectricTestRunner.class)
public class PRInfoTest {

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
        session = CloudSession.signIn(server).premium();
    }

    /** The dashboard as DevicesFragment opens it for a PR row. */
    public static PRInfo openDashboard(CloudSession session, JsonObject device) {
        // The row model takes id, serial, name and model from the JSON. If any of those keys is
        // missing, get returns null and getAsString throws.
        GetDeviceListModel model = new GetDeviceListModel();
        model.setDeviceId(device.get("deviceId").getAsString());
        model.setDeviceType("PR");
        model.setDeviceSerial(device.get("serialNo").getAsString());
        model.setDeviceName(device.get("deviceName").getAsString());
        model.setDeviceModel(device.get("model").getAsString());
        Bundle bundle = new Bundle();
        // Both the serialized row model and the plain device id go in as fragment arguments.
        bundle.putSerializable("PR", model);
        bundle.putString("device_id", model.getDeviceId());
        PRInfo screen = new PRInfo();
        screen.setArguments(bundle);
        // the dashboard with the session's organisation already chosen, on its Devices tab, then the router's row tapped
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        intent.putExtra("show_organization_list", false);
        session.openDashboard(intent);
        // The push below targets the device tab's stack, so it waits until that tab's fragment is
        // current.
        session.waitUntil("the Devices tab", () -> MainDashBoard.currentFragment instanceof DevicesFragment);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", screen, true);
        // Lets the fragment transaction and view creation run, so the caller's requireView does
        // not throw.
        CloudSession.idle();
        return screen;
    }

    /** A PR router in the session's network, with what it reports on top. */
    public static JsonObject addRouter(CloudSession session, String serial, JsonObject report) {
        // Writes into the passed object and returns that same object. The caller's JSON thereby
        // gains the type, the fixed model, the serial, the name and, below, the deviceId.
        report.addProperty("deviceType", "PR");
        report.addProperty("model", "PR460X");
        report.addProperty("serialNo", serial);
        report.addProperty("deviceName", "Branch router");
        // The server's addDevice returns the new id, which is stored back on the same JSON for
        // later lookups.
        report.addProperty("deviceId", session.server.addDevice(session.networkId, report));
        return report;
    }

    @Test
    public void showsTheRoutersModelAndMac() {
        JsonObject report = new JsonObject();
        // Twelve hex digits stored without separators are expected back in colon-separated pairs.
        // The test upper-cases the shown text itself, so either case passes.
        report.addProperty("macAddress", "a0b1c2d3e4f5");
        PRInfo screen = openDashboard(session, addRouter(session, "PR0001", report));
        // The views exist once openDashboard returns, but their texts fill in later, hence the
        // wait.
        TextView model = screen.requireView().findViewById(R.id.mTvPrModel);
        TextView macShown = screen.requireView().findViewById(R.id.mTvPrMac);
        session.waitUntil("the router's model and MAC", () -> model.getText().toString().contains("PR460X")
                && macShown.getText().toString().toUpperCase().contains("A0:B1:C2:D3:E4:F5"));
        String mac = macShown.getText().toString();
        assertTrue(mac, mac.toUpperCase().contains("A0:B1:C2:D3:E4:F5"));
    }

    @Test
    public void chartsTheWanTrafficAndTheOutage() {
        // This router is added through the session rather than addRouter, and its connectivity
        // screen is opened directly.
        String id = session.addDevice("PR", "PR60X", "PR0009", "Shop PR", true).get("deviceId").getAsString();
        long now = System.currentTimeMillis();
        // Three samples at 30, 10 and 540 minutes ago, holding 3 MiB (3 << 20 = 3145728), 1 MiB
        // and 5 MiB of WAN1 bytes; only the first two fall within the last two hours.
        for (long[] s : new long[][]{{30, 3 << 20}, {10, 1 << 20}, {9 * 60, 5 << 20}}) { // minutes ago, WAN bytes; the last is older than 2 hours
            JsonObject wan = new JsonObject();
            wan.addProperty("WAN1", s[1]);
            server.addTrafficSample(id, now - s[0] * 60_000L, wan);
        }
        // Down 40 minutes ago and back up 20 minutes ago, so the up/down chart spans both 0 and 1.
        server.addConnectivityEvent(id, now - 40 * 60_000L, false);
        server.addConnectivityEvent(id, now - 20 * 60_000L, true);
        // as PRInfo.openConnectivityStatus starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrConnectivityStatus.class);
        intent.putExtra("deviceName", "Shop PR");
        intent.putExtra("device_id", id);
        PrConnectivityStatus screen = Robolectric.buildActivity(PrConnectivityStatus.class, intent).setup().get();
        LineChart usage = screen.findViewById(R.id.mNetworkUsageLineChart);
        LineChart upDown = screen.findViewById(R.id.mLlUpdownTimeChart);
        session.waitUntil("both charts", () -> usage.getData() != null && upDown.getData() != null);
        assertEquals(2, usage.getData().getDataSetByIndex(0).getEntryCount()); // the last 2 hours
        // The 3 MiB and 1 MiB samples differ, so the usage line cannot be flat.
        assertTrue(usage.getData().getYMax() > usage.getData().getYMin());
        assertEquals(0f, upDown.getData().getYMin(), 0f); // down, then up again
        assertEquals(1f, upDown.getData().getYMax(), 0f);
    }

    @Test
    public void eachTabShowsItsOwnTilesAndTheLedRowOpensItsPicker() {
        PRInfo screen = openDashboard(session, addRouter(session, "PR0005", new JsonObject()));
        View root = screen.requireView();
        TextView model = root.findViewById(R.id.mTvPrModel);
        session.waitUntil("the router's model", () -> model.getText().toString().contains("PR460X"));
        // Collects every text under the root on the tab shown at opening. Each assertion passes
        // the full text as its message, so a failure shows what was on screen.
        String ports = CloudSession.textsOf(root);
        assertFalse(ports, ports.contains("IPsec VPN") || ports.contains("Share diagnostics"));

        root.findViewById(R.id.mRlTabSetup).performClick();
        CloudSession.idle();
        String setup = CloudSession.textsOf(root);
        assertTrue(setup, setup.contains("IPsec VPN") && setup.contains("LED settings") && !setup.contains("Share diagnostics"));
        // The LED row opens a picker inside the same view, with Cancel and Done.
        root.findViewById(R.id.mLlLedSettings).performClick();
        CloudSession.idle();
        String picker = CloudSession.textsOf(root.findViewById(R.id.mRlPickerViewLedSettings));
        assertTrue(picker, picker.contains("Cancel") && picker.contains("Done"));

        // Switching to diagnostics replaces the setup tiles: IPsec VPN disappears and Share
        // diagnostics appears.
        root.findViewById(R.id.mRlTabDiagnostics).performClick();
        CloudSession.idle();
        String diagnostics = CloudSession.textsOf(root);
        assertTrue(diagnostics, diagnostics.contains("Share diagnostics") && !diagnostics.contains("IPsec VPN"));
    }

    @Test
    public void anLedModeSavedShowsWhenTheDashboardOpensAgain() {
        JsonObject router = addRouter(session, "PR0006", new JsonObject());
        PRInfo screen = openDashboard(session, router);
        View root = screen.requireView();
        TextView model = root.findViewById(R.id.mTvPrModel);
        session.waitUntil("the router's model", () -> model.getText().toString().contains("PR460X"));
        root.findViewById(R.id.mRlTabSetup).performClick();
        root.findViewById(R.id.mLlLedSettings).performClick();
        CloudSession.idle();
        CloudSession.tapWheel(root.findViewById(R.id.ledSettingsView).findViewById(R.id.main_wheel_center), 499); // to the last mode: off except the power LED
        // Done saves the chosen mode; the test then waits on the row's label showing that mode.
        root.findViewById(R.id.mTvDone).performClick();
        TextView led = root.findViewById(R.id.mTvLedSettingsSet);
        session.waitUntil("the mode saved", () -> led.getText().toString().equals(screen.getString(R.string.offExceptPowerLED)));

        // A new PRInfo for the same router JSON must read the mode back on its own, not carry it
        // over from the earlier fragment.
        TextView again = openDashboard(session, router).requireView().findViewById(R.id.mTvLedSettingsSet);
        session.waitUntil("the mode read back", () -> again.getText().toString().equals(screen.getString(R.string.offExceptPowerLED)));
    }
}
