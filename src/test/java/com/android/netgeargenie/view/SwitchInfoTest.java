/*
 * Checks the switch dashboard that opens from the Devices tab, against the stub cloud. Each test
 * stores a switch on the server, opens the main dashboard, and opens the switch by name through
 * Hubs. It then waits for the values the cloud reports to be shown. Other tests tap rows, change
 * screen sizes, or go offline. openStatistics adds a switch that reports CPU and temperature
 * sensors, and also sets the session field that the two statistics tests read afterwards.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.LinkedHashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubs.cloud.CloudServer;

/** Job 39: the switch dashboard, opened from the Devices tab, shows what the cloud reports of the switch and reaches the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SwitchInfoTest {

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
        String deviceId = Hubs.addDevice(session, "SW", "GS728TP", "SW0001", "Desk switch");
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Desk switch");
        assertTrue(String.valueOf(hub), hub instanceof SwitchInfo);
        // Waits until the dashboard has actually requested deviceInfo for this device's id.
        session.waitUntil("dashboard answered", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/device/v2/deviceInfo/" + deviceId)));
        // The model name alone can appear before loading ends, so the wait also reads the
        // fragment's private requestInProgress flag by reflection and waits until it is false.
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).contains("GS728TP")
                && !(boolean) org.robolectric.util.ReflectionHelpers.getField(hub, "requestInProgress"));

        // Expected screen name per row id. LinkedHashMap keeps the rows in this order for the taps
        // and for the failure message.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.notification_rel, "DevicesNotificationsFragment");
        rows.put(R.id.mTvConfigPorts, "GroupPortConfigWizard");
        rows.put(R.id.ip_address_ll, "DeviceIPAddress");
        rows.put(R.id.vlan_in_use_ll, "VLANListScreen");
        rows.put(R.id.portMirrior, "SwitchPortMirror");
        rows.put(R.id.share_diagnostics_ll, "ShareDiagnosticsFragment");
        rows.put(R.id.mTvStatisics, "SwitchStatistics");
        rows.put(R.id.mTvRemove, "RemoveDeviceWarning");
        rows.put(R.id.mTvAbout, "SwitchAbout");
        rows.put(R.id.cableTest_ll, "SwitchCableTest");
        rows.put(R.id.mTvConfigPoE, "PoePowerCycleFragment");
        rows.put(R.id.factory_reset_ll, "FactoryResetWarning");
        rows.put(R.id.firmware_version_ll, "SwTrafficDetails");
        rows.put(R.id.mBtnDetails, "POEPowerUsageFragment");
        rows.put(R.id.connected_neighbour_ll, "ConnectedNeighbourFragment");
        rows.put(R.id.mRlNewFirmwareAvailable, "FirmwareManagementActivity");
        rows.put(R.id.mLlRegistrationKey, "RegistrationKeyScreen");
        rows.put(R.id.mLlRma, "RMAOptionsScreen");
        rows.put(R.id.mLlConfigBackup, "ConfigBackupListActivity");
        rows.put(R.id.mLlTroubleshootDiagnostic, "TroubleshootOptionActivity");
        Map<Integer, String> opened = new LinkedHashMap<>();
        for (int id : rows.keySet()) {
            // Taps each row and records what Hubs.opens reports. Comparing the whole map at the
            // end shows every row that opened the wrong screen in one failure.
            opened.put(id, Hubs.opens(dashboard, hub.requireView().findViewById(id)));
        }
        assertEquals(rows, opened);
    }

    @Test
    public void showsItsPortsAndTraffic() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS108T");
        sw.addProperty("serialNo", "SW0002");
        sw.addProperty("deviceName", "Rack switch");
        JsonArray ports = new JsonArray();
        for (int i = 1; i <= 3; i++) { // two ports up, 1.5 MB each way on each
            JsonObject port = new JsonObject();
            port.addProperty("portId", String.valueOf(i));
            port.addProperty("connected", i < 3);
            // 1,572,864 bytes is 1.5 × 1,048,576. Two connected ports × 2 directions × 1.5 MB
            // gives the 6.0 MB total, and 2 connected of 3 ports gives "2 / 3".
            port.addProperty("rx", i < 3 ? 1_572_864 : 0);
            port.addProperty("tx", i < 3 ? 1_572_864 : 0);
            ports.add(port);
        }
        sw.add("ports", ports);
        server.addDevice(session.networkId, sw);
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Rack switch");
        session.waitUntil("ports and traffic shown", () -> CloudSession.textsOf(hub.requireView()).contains("2 / 3")
                && CloudSession.textsOf(hub.requireView()).contains("6.0 MB"));
    }

    @Test
    public void theRenameAreaShowsItsEditMarkOnASmallAndAPhoneSizedScreen() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        Hubs.addDevice(session, "SW", "GS728TP", "SW0003", "Hall switch");
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            // Each size opens a new dashboard under its own qualifiers, so the layout is built for
            // that size.
            RuntimeEnvironment.setQualifiers(screenSize);
            Fragment hub = Hubs.openDevice(session, session.openDashboard(), "Hall switch");
            session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).contains("GS728TP"));
            ViewGroup rename = hub.requireView().findViewById(R.id.edit_name_rl);
            // The edit mark is taken as the first child of the rename area.
            ImageView mark = (ImageView) rename.getChildAt(0);
            assertTrue(screenSize + ": " + Room.of(mark), Room.onScreen(rename) && Room.hasRoom(mark) && mark.getDrawable() != null);
        }
    }

    @Test
    public void aSwitchThatReportedNoPortsShowsItsModelsPortsAndNoTraffic() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject model = new JsonObject();
        model.addProperty("deviceType", "SW");
        model.addProperty("model", "GS108T");
        // The model is stored with 8 ports; the switch itself reports no port list, so "0 / 8" can
        // come only from this model.
        model.addProperty("numberOfPorts", "8");
        model.addProperty("portsRowCount", "1");
        server.addSwitchModel(model);
        Hubs.addDevice(session, "SW", "GS108T", "SW0012", "Hall switch");
        Fragment hub = Hubs.openDevice(session, session.openDashboard(), "Hall switch");
        session.waitUntil("the switch's ports", () -> CloudSession.textsOf(hub.requireView()).contains("0 / 8"));
        String shown = CloudSession.textsOf(hub.requireView());
        // The text before " Last 24 hours" must not be "null" when no traffic was reported.
        assertTrue(shown, shown.contains(" Last 24 hours") && !shown.contains("null Last 24 hours"));
    }

    /** Issue 72: opened while the phone is offline, the dashboard has nothing loaded; Configure Ports then opens nothing instead of crashing. */
    @Test
    public void configurePortsOpenedOfflineOpensNothing() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        Hubs.addDevice(session, "SW", "GS728TP", "SW0013", "Attic switch");
        MainDashBoard dashboard = session.openDashboard();
        StickyListHeadersListView list = dashboard.findViewById(R.id.list);
        session.waitUntil("row Attic switch", () -> CloudSession.rowsOf(list.getWrappedList()).contains("Attic switch"));
        // Wi-Fi stays off only inside the try; finally turns it back on so later tests are not
        // left offline.
        CloudSession.wifi(false);
        try {
            Fragment hub = Hubs.openDevice(session, dashboard, "Attic switch");
            assertTrue(String.valueOf(hub), hub instanceof SwitchInfo);
            // getNextStartedActivity removes each queued start, so this empty loop clears starts
            // from before the tap, and the null check below sees only what the tap started.
            while (shadowOf(dashboard).getNextStartedActivity() != null) {
                // what opened before the tap
            }
            Hubs.tap(hub.requireView().findViewById(R.id.mTvConfigPorts));
            CloudSession.idle();
            assertNull(shadowOf(dashboard).getNextStartedActivity());
        } finally {
            CloudSession.wifi(true);
        }
    }

    @Test
    public void statisticsWithNoTemperatureSensorShowTheOtherValues() {
        // An empty sensor array: CPU must still show 12%, and temperature must show the "na"
        // string.
        SwitchStatistics screen = openStatistics(new JsonArray(), "SW0014");
        session.waitUntil("the statistics", () -> "12%".equals(((TextView) screen.requireView().findViewById(R.id.cpu_usage)).getText().toString()));
        assertEquals(screen.getString(R.string.na), ((TextView) screen.requireView().findViewById(R.id.temperature)).getText().toString());
    }

    @Test
    public void statisticsShowTheSystemSensorListedLast() {
        JsonArray sensors = new JsonArray();
        // Two sensors, MAC at 55 and System at 41. The shown temperature must start with 41, which
        // is the System entry even though it comes last.
        for (String[] s : new String[][]{{"MAC", "55"}, {"System", "41"}}) {
            JsonObject sensor = new JsonObject();
            sensor.addProperty("sensorDesc", s[0]);
            sensor.addProperty("sensorTemp", s[1]);
            sensors.add(sensor);
        }
        SwitchStatistics screen = openStatistics(sensors, "SW0015");
        session.waitUntil("the statistics", () -> "12%".equals(((TextView) screen.requireView().findViewById(R.id.cpu_usage)).getText().toString()));
        assertTrue(((TextView) screen.requireView().findViewById(R.id.temperature)).getText().toString().startsWith("41"));
    }

    /**
     * Set only by openStatistics, so the statistics tests can use session.waitUntil after that
     * call returns.
     */
    private CloudSession session;

    /** A switch that reports these temperature sensors and 12% CPU, its statistics opened from its dashboard. */
    private SwitchStatistics openStatistics(JsonArray sensors, String serial) {
        // Signs in anew for each statistics test and keeps the session in the field above.
        session = CloudSession.signIn(server, "4").premium();
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS728TP");
        sw.addProperty("serialNo", serial);
        sw.addProperty("deviceName", "Lab switch");
        sw.addProperty("deviceStatus", 1);
        sw.addProperty("cpuUsage", "12%");
        // The sensor array is stored as given under "temperature", beside the fixed 12% CPU the
        // tests wait for.
        sw.add("temperature", sensors);
        server.addDevice(session.networkId, sw);
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Lab switch");
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).contains("GS728TP")
                && !(boolean) org.robolectric.util.ReflectionHelpers.getField(hub, "requestInProgress"));
        Hubs.tap(hub.requireView().findViewById(R.id.mTvStatisics));
        // The statistics page is read from MainDashBoard's static currentFragment once it becomes
        // a SwitchStatistics.
        session.waitUntil("the statistics page", () -> MainDashBoard.currentFragment instanceof SwitchStatistics);
        return (SwitchStatistics) MainDashBoard.currentFragment;
    }
}
