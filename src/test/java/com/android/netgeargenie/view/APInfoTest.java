/*
 * Each test signs in a role "4" premium session, adds an access point through Hubs, opens
 * MainDashBoard, opens the device's hub fragment, and waits until the fragment shows the expected
 * MAC. The first test taps every row and compares a map of row id to screen name with what
 * Hubs.opens reports for each. Other tests save an LED mode and read it back from a fresh
 * dashboard, and read a new access point's default LED label, online-client count and reboot
 * answer. The last test checks that clients recorded by the access point's serial are counted.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.cloud.CloudServer;

/** Job 41: the access point dashboard, opened from the Devices tab, reaches the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class APInfoTest {

    /**
     * Shared by all four tests; each adds an access point with its own serial and name.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; each test signs in its own session.
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped after the last test.
        server.stop();
    }

    @Test
    public void eachRowOpensItsScreen() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // The returned id is the one the dashboard's device-info request must carry.
        String deviceId = Hubs.addDevice(session, "AP", "WAC510", "AP0001", "Lobby AP");
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Lobby AP");
        // The failure message is the fragment's string form, so a wrong fragment type shows what
        // opened instead.
        assertTrue(String.valueOf(hub), hub instanceof APInfo);
        // The wait matches the start of the request line, so any query that follows the id still
        // counts.
        session.waitUntil("dashboard answered", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/device/v2/deviceInfo/" + deviceId)));
        // The page text is upper-cased before matching, so the case in which the MAC is rendered
        // does not matter.
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).toUpperCase().contains("A0:40:A0:00:00:01"));

        // Insertion-ordered maps list rows in tap order in a failure message; equality itself does
        // not depend on order.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.mTvStatistics, "ApOrbiStatistics");
        rows.put(R.id.mTvAbout, "ApOrbiAbout");
        rows.put(R.id.ip_ll, "APIPSettings");
        rows.put(R.id.clients_ll, "ClientsListScreen");
        rows.put(R.id.mRlRadioChannels, "RadioAndChannel");
        rows.put(R.id.wifi_network_ll, "WifiFragment");
        rows.put(R.id.notification_rel, "DevicesNotificationsFragment");
        rows.put(R.id.mTvRemove, "RemoveDeviceWarning");
        rows.put(R.id.factory_reset_ll, "FactoryResetWarning");
        rows.put(R.id.mLlBackupConfig, "ConfigBackupListActivity");
        rows.put(R.id.firmware_version_ll, "APTrafficFragment");
        rows.put(R.id.share_diagnostics_ll, "ShareDiagnosticsFragment");
        rows.put(R.id.mRlNewFirmwareAvailable, "FirmwareManagementActivity");
        rows.put(R.id.mLlRegistrationKey, "RegistrationKeyScreen");
        rows.put(R.id.mLlTroubleshootDiagnostic, "TroubleshootOptionActivity");
        Map<Integer, String> opened = new LinkedHashMap<>();
        // Rows are tapped one after another on the same hub and dashboard, and Hubs.opens reports
        // the name of whatever each tap opened.
        for (int id : rows.keySet()) {
            View row = hub.requireView().findViewById(id);
            opened.put(id, Hubs.opens(dashboard, row));
        }
        // One comparison covers every row, so a failure lists all rows' outcomes at once instead
        // of stopping at the first.
        assertEquals(rows, opened);
    }

    @Test
    public void anLedModeSavedShowsWhenTheDashboardOpensAgain() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        Hubs.addDevice(session, "AP", "WAC510", "AP0002", "Hall AP");
        Fragment hub = Hubs.openDevice(session, session.openDashboard(), "Hall AP");
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).toUpperCase().contains("A0:40:A0:00:00:02"));
        // Opens the LED settings panel inside the hub; the wheel and the Done button belong to it.
        Hubs.tap(hub.requireView().findViewById(R.id.mLlLedSettings));
        CloudSession.tapWheel(hub.requireView().findViewById(R.id.ledSettingsView).findViewById(R.id.main_wheel_center), 499); // to the last mode: off except the power LED
        // Done saves the chosen mode; the label below is updated from the answer.
        Hubs.tap(hub.requireView().findViewById(R.id.mTvDone));
        TextView led = hub.requireView().findViewById(R.id.mTvLedSettingsSet);
        // The label is compared with the resource string, not a literal, so it holds in any
        // locale.
        session.waitUntil("the mode saved", () -> led.getText().toString().equals(hub.getString(R.string.offExceptPowerLED)));

        // A fresh dashboard and hub load from the server, so the label reflects the stored mode,
        // not the first fragment's state.
        Fragment again = Hubs.openDevice(session, session.openDashboard(), "Hall AP");
        TextView ledAgain = again.requireView().findViewById(R.id.mTvLedSettingsSet);
        session.waitUntil("the mode read back", () -> ledAgain.getText().toString().equals(hub.getString(R.string.offExceptPowerLED)));
    }

    @Test
    public void aNewApReadsTheDefaultLedModeItsClientsAndItsReboot() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        String deviceId = Hubs.addDevice(session, "AP", "WAC510", "AP0003", "Porch AP");
        for (String connected : new String[]{"1", "1", "0"}) { // two of its clients on it now, one gone
            JsonObject client = new JsonObject();
            // The MAC's last digit is the number of clients already on the network, so each pass
            // gets a new MAC: on an empty network, 0, then 1, then 2.
            client.addProperty("mac", "02:00:00:00:0A:0" + server.clients(session.networkId).size());
            // These clients are tied to the access point by device id.
            client.addProperty("deviceId", deviceId);
            client.addProperty("isConnected", connected);
            server.addClient(session.networkId, client);
        }
        // The expected count is taken from the server's own records rather than fixed at 2, so any
        // connected client already on the network is counted too.
        long online = server.clients(session.networkId).stream().filter(c -> "1".equals(c.get("isConnected").getAsString())).count();
        Fragment hub = Hubs.openDevice(session, session.openDashboard(), "Porch AP");
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).toUpperCase().contains("A0:40:A0:00:00:03"));
        // A new access point with no saved mode shows the default heading.
        assertEquals(hub.getString(R.string.txt_heading_default_caps), ((TextView) hub.requireView().findViewById(R.id.mTvLedSettingsSet)).getText().toString());
        // The label has the form count, a space, then the online word, for example "2 " followed
        // by that word.
        assertEquals(online + " " + hub.getString(R.string.online), ((TextView) hub.requireView().findViewById(R.id.mTvClientsCount)).getText().toString());

        // Reboot asks for confirmation; the positive button of the latest dialog confirms it.
        Hubs.tap(hub.requireView().findViewById(R.id.mTvReboot));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // The reboot's answer shows in a dialog whose text includes the reboot message.
        session.waitUntil("the reboot's answer", () -> CloudSession.dialogText().contains(hub.getString(R.string.device_reboot_message)));
    }

    @Test
    public void clientsRecordedByTheApsSerialCountOnline() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        Hubs.addDevice(session, "AP", "WAC510", "AP0004", "Attic AP");
        for (String mac : new String[]{"02:00:00:00:0B:01", "02:00:00:00:0B:02"}) { // as the AP's client list keeps them: by its serial
            JsonObject client = new JsonObject();
            client.addProperty("mac", mac);
            // These clients carry only the access point's serial, with no device id.
            client.addProperty("serialNo", "AP0004");
            client.addProperty("isConnected", "1");
            server.addClient(session.networkId, client);
        }
        Fragment hub = Hubs.openDevice(session, session.openDashboard(), "Attic AP");
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).toUpperCase().contains("A0:40:A0:00:00:04"));
        // Both clients are connected, so the count is 2.
        assertEquals("2 " + hub.getString(R.string.online), ((TextView) hub.requireView().findViewById(R.id.mTvClientsCount)).getText().toString());
    }
}
