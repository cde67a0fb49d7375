/*
 * Robolectric tests of the OrbiProInfo device dashboard, reached from MainDashBoard against a stub
 * cloud server shared by the class. Each test adds a device through Hubs, edits the JSON the
 * server holds for it and stores it again with addDevice, sets the data manager's model list to an
 * empty list, then opens the device by name. An enabled clients row is the sign the dashboard has
 * loaded. The tests then click every row and compare the screens reached, switch tabs and open the
 * mode picker, or compare the clients count with the server's connected clients.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.cloud.CloudServer;

/** Job 44: the Orbi Pro dashboard, opened from the Devices tab, loads the device from the cloud and reaches the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class OrbiProInfoTest {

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
    public void eachRowOpensItsScreen() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // All tests add devices to the same server, each under its own serial (OR0001, OR0002,
        // OR0003).
        String deviceId = Hubs.addDevice(session, "ORBI", "SXR80", "OR0001", "Office Orbi");
        JsonObject orbi = server.device(deviceId); // what the cloud reports of an Orbi Pro router
        // These properties go into the server's copy of the device, which addDevice below stores
        // back under the network.
        orbi.addProperty("deviceModelFamily", "OrbiPro");
        orbi.addProperty("deviceMode", "0");
        orbi.addProperty("isAllSatLatestFw", "false");
        orbi.addProperty("isAllSatCompatibleVer", "true");
        orbi.addProperty("totalTraffic", 2048);
        JsonObject wan = new JsonObject();
        wan.addProperty("protocolMode", "2"); // its WAN address from the provider
        orbi.add("wanIpSettings", wan);
        server.addDevice(session.networkId, orbi);
        session.dataManager.setBrModelList(new java.util.ArrayList<>()); // as the Devices tab's port capability call leaves it
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Office Orbi");
        // String.valueOf turns a null fragment into the text null for the message instead of
        // throwing.
        assertTrue(String.valueOf(hub), hub instanceof OrbiProInfo);
        // The server's request log must show the deviceInfo GET for this device id before the view
        // is checked.
        session.waitUntil("dashboard answered", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/device/v2/deviceInfo/" + deviceId)));
        session.waitUntil("dashboard shown", () -> hub.requireView().findViewById(R.id.mLlClients).isEnabled());

        // The expected screen name for each row, kept in click order.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.notification_rel, "DevicesNotificationsFragment");
        rows.put(R.id.mLlClients, "ClientsListScreen");
        rows.put(R.id.mLlWifi, "WifiNetwork");
        rows.put(R.id.mLlLanIp, "OrbiLanIpSettings");
        rows.put(R.id.mLlWanIp, "OrbiWanIpSettings");
        rows.put(R.id.mLlSatellites, "Satellites");
        rows.put(R.id.mLlTraffic, "OrbiTraffic");
        rows.put(R.id.mTvStatistics, "ApOrbiStatistics");
        rows.put(R.id.mTvAbout, "ApOrbiAbout");
        rows.put(R.id.mRlNewFirmwareAvailable, "FirmwareManagementActivity");
        rows.put(R.id.mLlShareDiagnostics, "ShareDiagnosticsFragment");
        rows.put(R.id.mLlConfigBackup, "ConfigBackupListActivity");
        rows.put(R.id.mTvRemove, "RemoveDeviceWarning");
        rows.put(R.id.mLlRma, "RMAOptionsScreen");
        rows.put(R.id.mLlTroubleshootDiagnostic, "TroubleshootOptionActivity");
        rows.put(R.id.mLlRegistrationKey, "RegistrationKeyScreen");
        rows.put(R.id.mLlVlan, "VlanNetworkList");
        Map<Integer, String> opened = new LinkedHashMap<>();
        for (int id : rows.keySet()) {
            // Each pass looks the row up again under hub.requireView(), and Hubs.opens is handed
            // the dashboard activity.
            opened.put(id, Hubs.opens(dashboard, hub.requireView().findViewById(id)));
        }
        assertEquals(rows, opened);

    }

    @Test
    public void theTabsSwapTheirTilesAndTheModeRowOpensItsPicker() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        String deviceId = Hubs.addDevice(session, "ORBI", "SXR80", "OR0002", "Office Orbi");
        JsonObject orbi = server.device(deviceId);
        orbi.addProperty("deviceModelFamily", "OrbiPro");
        orbi.addProperty("deviceMode", "0");
        server.addDevice(session.networkId, orbi);
        session.dataManager.setBrModelList(new java.util.ArrayList<>());
        for (String serial : new String[]{"OR0012", "OR0013"}) { // two satellites, one of them offline
            JsonObject satellite = server.device(Hubs.addDevice(session, "ORBI", "SXS80", serial, "Satellite " + serial));
            satellite.addProperty("meshMode", "2");
            // OR0013 gets status 0 and OR0012 gets status 1, which the assertion below expects to
            // read as 1 of 2 satellites offline.
            satellite.addProperty("deviceStatus", serial.endsWith("3") ? 0 : 1);
            server.addDevice(session.networkId, satellite);
        }
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Office Orbi");
        View root = hub.requireView();
        session.waitUntil("dashboard shown", () -> root.findViewById(R.id.mLlClients).isEnabled());
        // The setup tab is checked by its text: it must hold Configuration backup and not Share
        // diagnostics.
        String setup = CloudSession.textsOf(root);
        assertTrue(setup, setup.contains("Configuration backup") && !setup.contains("Share diagnostics"));
        assertTrue(setup, setup.contains("1 of 2 satellites offline"));

        // Clicking the mode row must open a picker whose rl_Picker view shows Cancel and Done.
        root.findViewById(R.id.mRlDeviceMode).performClick();
        CloudSession.idle();
        String picker = CloudSession.textsOf(root.findViewById(R.id.rl_Picker));
        assertTrue(picker, picker.contains("Cancel") && picker.contains("Done"));

        root.findViewById(R.id.mRlTabDiagnostics).performClick();
        CloudSession.idle();
        String diagnostics = CloudSession.textsOf(root);
        // After switching to diagnostics, the tiles must be swapped and the picker's Cancel must
        // no longer appear.
        assertTrue(diagnostics, diagnostics.contains("Share diagnostics") && !diagnostics.contains("Configuration backup")
                && !diagnostics.contains("Cancel"));
    }

    @Test
    public void theClientsTileCountsTheClientsOnTheOrbi() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        String deviceId = Hubs.addDevice(session, "ORBI", "SXR80", "OR0003", "Office Orbi");
        for (String connected : new String[]{"1", "1", "0"}) { // two of its clients on it now, one gone
            JsonObject client = new JsonObject();
            // The last MAC digit is the number of clients already stored, so an empty network
            // gives 0B:00, 0B:01 and 0B:02.
            client.addProperty("mac", "02:00:00:00:0B:0" + server.clients(session.networkId).size());
            client.addProperty("deviceId", deviceId);
            client.addProperty("isConnected", connected);
            server.addClient(session.networkId, client);
        }
        // Counts every client on the network whose isConnected is "1", not only this test's; with
        // only the three added here, that is 2.
        long online = server.clients(session.networkId).stream().filter(c -> "1".equals(c.get("isConnected").getAsString())).count();
        session.dataManager.setBrModelList(new java.util.ArrayList<>());
        Fragment hub = Hubs.openDevice(session, session.openDashboard(), "Office Orbi");
        session.waitUntil("dashboard shown", () -> hub.requireView().findViewById(R.id.mLlClients).isEnabled());
        // The expected label is the count, a space, then the online string, for example 2 followed
        // by that string when two clients are connected.
        assertEquals(online + " " + hub.getString(R.string.online),
                ((android.widget.TextView) hub.requireView().findViewById(R.id.mTvClientsCount)).getText().toString());
    }
}
