/*
 * Drives the BR router dashboard against a stub cloud server that the whole class shares. Each
 * test signs in a premium session and seeds a router, and sometimes its clients or a router model,
 * on the server. It then opens BRInfo the way the Devices tab opens a BR row and polls with
 * waitUntil until the screen shows what the server holds. The checks cover the MAC and
 * connected-client count, the clients page and its name filter, the diagnostics tiles, LAN ports
 * taken from the model, and the reboot answer.
 */
package com.android.netgeargenie.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.attcheddevices.BrAttachedDevicesFragment;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** The BR router dashboard and its connected-clients page. */
@RunWith(RobolectricTestRunner.class)
public class BRInfoTest {

    /**
     * One server for the class, started before the first test and stopped after the last; every
     * test signs in against it again.
     */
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
        // A new premium session before every test; tests seed data through session.server and
        // session.networkId.
        session = CloudSession.signIn(server).premium();
    }

    /** A BR router in the session's network, with two clients, one of them connected. */
    public static JsonObject addRouter(CloudSession session, String serial, JsonObject report) {
        // Fills the caller's report object in place and returns that same object, now also holding
        // the deviceId the server assigned.
        report.addProperty("deviceType", "BR");
        report.addProperty("model", "BR500");
        report.addProperty("serialNo", serial);
        report.addProperty("deviceName", "Branch BR");
        report.addProperty("deviceStatus", 1);
        report.addProperty("macAddress", "a0b1c2d3e4f5");
        // The server hands back the device id; it is stored on the report so the clients below and
        // openDashboard can refer to the router.
        report.addProperty("deviceId", session.server.addDevice(session.networkId, report));
        for (String[] c : new String[][]{{"Laptop", "1"}, {"Printer", "0"}}) {
            JsonObject client = new JsonObject();
            client.addProperty("clientName", c[0]);
            client.addProperty("mac", "11:22:33:44:55:0" + c[1]);
            client.addProperty("ip", "192.168.1.1" + c[1]);
            client.addProperty("deviceId", report.get("deviceId").getAsString());
            client.addProperty("isConnected", c[1]);
            client.addProperty("type", "1");
            session.server.addClient(session.networkId, client);
        }
        return report;
    }

    /** The dashboard as DevicesFragment opens it for a BR row. */
    public static BRInfo openDashboard(CloudSession session, JsonObject device) {
        // Mirrors the row model DevicesFragment would pass. The id, serial, name and model are
        // read from the device JSON, so that JSON must hold deviceId, serialNo, deviceName and
        // model.
        GetDeviceListModel model = new GetDeviceListModel();
        model.setDeviceId(device.get("deviceId").getAsString());
        model.setDeviceType("BR");
        model.setDeviceSerial(device.get("serialNo").getAsString());
        model.setDeviceName(device.get("deviceName").getAsString());
        model.setDeviceModel(device.get("model").getAsString());
        model.setDeviceStatus(1);
        Bundle bundle = new Bundle();
        // The screen's arguments: the row model under "selected_br_model" and the id again under
        // "device_id".
        bundle.putSerializable("selected_br_model", model);
        bundle.putString("device_id", model.getDeviceId());
        BRInfo screen = new BRInfo();
        screen.setArguments(bundle);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        intent.putExtra("show_organization_list", false);
        session.openDashboard(intent);
        // BRInfo is pushed only once the Devices tab is current, so it lands on that tab's stack.
        session.waitUntil("the Devices tab", () -> MainDashBoard.currentFragment instanceof DevicesFragment);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", screen, true);
        // Runs queued main-thread work so the pushed fragment is created and its view exists when
        // the caller calls requireView.
        CloudSession.idle();
        return screen;
    }

    @Test
    public void showsTheMacAndClientCountThenTheConnectedClients() {
        BRInfo screen = openDashboard(session, addRouter(session, "BR0001", new JsonObject()));
        TextView mac = screen.requireView().findViewById(R.id.mTvMac);
        TextView count = screen.requireView().findViewById(R.id.mTvConnectedClients);
        // The MAC is compared upper-cased and with colons against the seeded "a0b1c2d3e4f5". The
        // count "1" covers only the connected Laptop, not the disconnected Printer.
        session.waitUntil("the router's MAC and client count", () -> mac.getText().toString().toUpperCase().contains("A0:B1:C2:D3:E4:F5")
                && count.getText().toString().equals("1"));
        assertTrue(count.getText().toString(), count.getText().toString().equals("1"));

        // Tapping the connected-clients row is expected to open BrAttachedDevicesFragment as the
        // current fragment.
        screen.requireView().findViewById(R.id.mLlConnectedClients).performClick();
        CloudSession.idle();
        session.waitUntil("the clients page", () -> MainDashBoard.currentFragment instanceof BrAttachedDevicesFragment);
        ExpandableListView list = MainDashBoard.currentFragment.requireView().findViewById(R.id.mLv);
        // For this BR500 the clients page uses an expandable list, and exactly one group is
        // expected, matching the one connected client.
        session.waitUntil("the connected client", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // The list is measured and laid out by hand so its rows exist before their texts are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String rows = CloudSession.textsOf(list);
        // Laptop is shown and the disconnected Printer is not.
        assertTrue(rows, rows.contains("Laptop") && !rows.contains("Printer"));
    }

    @Test
    public void aBr1000sClientsFilterByName() {
        // A BR1000 router. Its clients page is checked below through a RecyclerView and a filter
        // box, not the expandable list of the BR500 test.
        JsonObject router = session.addDevice("BR", "BR1000", "BR1002", "Branch BR", true);
        // Digits "1" and "2" make the MACs and IPs distinct, and both clients are marked
        // connected, so the expected count is 2.
        for (String[] c : new String[][]{{"Laptop", "1"}, {"Printer", "2"}}) {
            JsonObject client = new JsonObject();
            client.addProperty("clientName", c[0]);
            client.addProperty("mac", "11:22:33:44:55:0" + c[1]);
            client.addProperty("ip", "192.168.1.1" + c[1]);
            client.addProperty("deviceId", router.get("deviceId").getAsString());
            client.addProperty("isConnected", "1");
            session.server.addClient(session.networkId, client);
        }
        BRInfo screen = openDashboard(session, router);
        TextView count = screen.requireView().findViewById(R.id.mTvConnectedClients);
        session.waitUntil("the client count", () -> count.getText().toString().equals("2"));

        screen.requireView().findViewById(R.id.mLlConnectedClients).performClick();
        CloudSession.idle();
        session.waitUntil("the clients page", () -> MainDashBoard.currentFragment instanceof BrAttachedDevicesFragment);
        RecyclerView list = MainDashBoard.currentFragment.requireView().findViewById(R.id.mLvConnectedClientList);
        session.waitUntil("both clients", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((EditText) MainDashBoard.currentFragment.requireView().findViewById(R.id.mEtFilter)).setText("Lap");
        CloudSession.idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String rows = CloudSession.textsOf(list);
        assertTrue(rows, rows.contains("Laptop") && !rows.contains("Printer"));
    }

    @Test
    public void aBr1000DashboardShowsItsDiagnosticTilesOnlyUnderTheDiagnosticsTab() {
        BRInfo screen = openDashboard(session, session.addDevice("BR", "BR1000", "BR1001", "Branch BR", true));
        View diagnostics = screen.requireView().findViewById(R.id.mLayoutDiagnostics);
        TextView rmaSlot = screen.requireView().findViewById(R.id.tvDiagnosticMode);
        // "RMA" in the diagnostic-mode slot marks the BR1000 tiles as built; until their tab is
        // chosen, the diagnostics layout must show no text at all.
        session.waitUntil("the BR1000 tiles", () -> rmaSlot.getText().toString().equals("RMA"));
        assertEquals("", CloudSession.textsOf(diagnostics));

        screen.requireView().findViewById(R.id.mRlTabDiagnostics).performClick();
        CloudSession.idle();
        String tiles = CloudSession.textsOf(diagnostics);
        assertTrue(tiles, tiles.contains("Diagnostics mode") && tiles.contains("RMA") && tiles.contains("Troubleshoot"));
        // Besides excluding a VPN test tile, this requires "Troubleshoot" exactly once: indexOf
        // equals lastIndexOf only for a single occurrence, and the line above requires at least
        // one.
        assertFalse(tiles, tiles.contains("Test VPN connection") || tiles.indexOf("Troubleshoot") != tiles.lastIndexOf("Troubleshoot"));
    }

    @Test
    public void aBrWithNoPortsKeptShowsItsModelsLanPorts() {
        // Registers a BR200 model capability with one row of four LAN ports and one row of one WAN
        // port. The device added below has no ports of its own, so its LAN row must come from this
        // model.
        server.addRouterModel("BR", JsonParser.parseString("{deviceType: 'BR', model: 'BR200', brCapability: {numberOfLanPorts: '4', lanPortsRowCount: '1',"
                + " lanPortsInRow: [{rowId: '1', ports: ['1', '2', '3', '4']}], numberOfWanPorts: '1', wanPortsRowCount: '1', wanPortsInRow: [{rowId: '1', ports: ['1']}]}}").getAsJsonObject());
        BRInfo screen = openDashboard(session, session.addDevice("BR", "BR200", "BR0200", "Branch BR", true));
        ViewGroup lan = screen.requireView().findViewById(R.id.mLlLanPorts);
        // One row child holding four port views, matching lanPortsRowCount "1" and the four port
        // ids.
        session.waitUntil("the model's LAN ports", () -> lan.getChildCount() == 1 && ((ViewGroup) lan.getChildAt(0)).getChildCount() == 4);
    }

    @Test
    public void rebootIsAnsweredAsDone() {
        BRInfo screen = openDashboard(session, addRouter(session, "BR0002", new JsonObject()));
        View reboot = screen.requireView().findViewById(R.id.mTvReboot);
        // Waits for the button to be enabled before clicking it.
        session.waitUntil("the reboot button", reboot::isEnabled);
        reboot.performClick();
        // Confirms the reboot in the dialog the click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Passes once the latest dialog shows the device_reboot_message text after the server
        // answered.
        session.waitUntil("the reboot's answer", () -> CloudSession.dialogText().contains(screen.getString(R.string.device_reboot_message)));
    }
}
