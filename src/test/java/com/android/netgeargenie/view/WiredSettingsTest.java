/*
 * Tests the WiredSettings fragment reached from the Networks tab of a premium user's dashboard.
 * The first test adds a GS728TP switch and marks that model as supported. It opens the wired
 * settings, waits until the fragment has counted one switch, then checks that each row opens the
 * screen it names. The second saves a network-level RADIUS server on RadiusConfiguration. It then
 * turns RADIUS on for the switch on RadiusConfigurationScreen and checks that radiusMode "1" was
 * stored and that a reopened screen shows the switch's row checked. openSwitchRadius and switchRow
 * hold the navigation and list layout that test repeats.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationScreen;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.cloud.CloudServer;

/** Job 30: the wired settings menu, opened from the Networks tab, reaches each screen its rows open. */
@RunWith(RobolectricTestRunner.class)
public class WiredSettingsTest {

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
        // The one switch that switchCount must reach before the rows are checked.
        session.addDevice("SW", "GS728TP", "SW0001", "Desk switch", true);
        // as the models call at start leaves it
        java.util.Map<String, java.util.Map<String, java.util.ArrayList<String>>> models = new java.util.HashMap<>();
        // The supported-model data nests "IM", then "SW", then a list holding the model added
        // above.
        models.put("IM", new java.util.HashMap<>(java.util.Map.of("SW", new java.util.ArrayList<>(java.util.List.of("GS728TP")))));
        // Set on the data manager before the dashboard opens, so the dashboard starts with it in
        // place.
        session.dataManager.setSupportedModelData(models);
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();
        // First only asks Hubs which screen the wired settings row opens, then the next line taps
        // it for real.
        assertEquals("WiredSettings", Hubs.opens(dashboard, MainDashBoard.currentFragment.requireView().findViewById(R.id.wired_settings_ll)));
        MainDashBoard.currentFragment.requireView().findViewById(R.id.wired_settings_ll).performClick();
        CloudSession.idle();
        Fragment hub = MainDashBoard.currentFragment;
        assertTrue(String.valueOf(hub), hub instanceof WiredSettings);
        // switchCount is a field read through reflection; waiting for 1 means the added switch has
        // been counted before any row is tried.
        session.waitUntil("switch counted", () -> (int) ReflectionHelpers.getField(hub, "switchCount") == 1);

        // A LinkedHashMap so a failing assertion prints rows in this order; Map equality itself
        // ignores order.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.switches_count_ll, "SingleDeviceList");
        rows.put(R.id.mLlPoeSchedules, "PoeSchedules");
        rows.put(R.id.mLlRouting, "RoutingActivity");
        rows.put(R.id.vlan_ll, "VLANListScreen");
        rows.put(R.id.group_port_ll, "GroupPortConfigWizard");
        rows.put(R.id.lag_ll, "LAGScreen");
        rows.put(R.id.mLlSTP, "SpanningTreeConfiguration");
        rows.put(R.id.mLlRadiusConf, "RadiusConfigurationScreen");
        Map<Integer, String> opened = new LinkedHashMap<>();
        for (int id : rows.keySet()) {
            // Each row's target screen name, as Hubs.opens reports it, goes into a second map
            // compared entry for entry with the expected one.
            opened.put(id, Hubs.opens(dashboard, hub.requireView().findViewById(id)));
        }
        assertEquals(rows, opened);
    }

    @Test
    public void aSwitchsRadiusTurnedOnReadsBackOnceTheNetworkHasAServer() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS728TP");
        sw.addProperty("serialNo", "SW0002");
        sw.addProperty("deviceName", "Desk switch");
        // remoteMgmtSt "1", where the unmanaged-device tests use "0".
        sw.addProperty("remoteMgmtSt", "1"); // managed from the cloud
        server.addDevice(session.networkId, sw);
        java.util.Map<String, java.util.Map<String, java.util.ArrayList<String>>> models = new java.util.HashMap<>();
        models.put("IM", new java.util.HashMap<>(java.util.Map.of("SW", new java.util.ArrayList<>(java.util.List.of("GS728TP")))));
        // The same supported-model data as in the first test, for this switch's model.
        session.dataManager.setSupportedModelData(models);
        // the network's RADIUS server, saved on its RADIUS page as EditNetwork opens it
        RadiusConfiguration servers = Robolectric.buildActivity(RadiusConfiguration.class, new Intent(ApplicationProvider.getApplicationContext(), RadiusConfiguration.class)).setup().get();
        // Waits until the view model's network-level RADIUS data has a value, meaning the page has
        // loaded before it is edited.
        session.waitUntil("the RADIUS page", () -> servers.viewModel.mRadiusConfigNetLevMLD.getValue() != null);
        CloudSession.idle();
        // Turns access authentication on before the primary and secondary server fields are
        // filled, each with port 1812 and its own key.
        servers.findViewById(R.id.access_authentication_switch).performClick();
        ((TextView) servers.findViewById(R.id.address_pri)).setText("10.0.0.5");
        ((TextView) servers.findViewById(R.id.port_number_pri)).setText("1812");
        ((TextView) servers.findViewById(R.id.secret_key_pri)).setText("sharedkey1");
        ((TextView) servers.findViewById(R.id.address_sec)).setText("10.0.0.6");
        ((TextView) servers.findViewById(R.id.port_number_sec)).setText("1812");
        ((TextView) servers.findViewById(R.id.secret_key_sec)).setText("sharedkey2");
        CloudSession.idle();
        servers.findViewById(R.id.save_btn).performClick();
        // Saving is asynchronous; the wait ends once the server holds something under the
        // network's radiusConfigNetLev key.
        session.waitUntil("the network's server saved", () -> server.stored(session.accountId, "network/v1/radiusConfigNetLev/" + session.networkId) != null);

        // Opens the switch-level screen only after the network server is stored, so the tap below
        // meets the confirmation rather than the not-configured message.
        RadiusConfigurationScreen screen = openSwitchRadius(session);
        switchRow(screen).performClick();
        // Taps the latest dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick(); // the confirmation, not "RADIUS server is not configured"
        screen.findViewById(R.id.mBtnSave).performClick();
        // The same key now must contain radiusMode "1"; String.valueOf turns a missing value into
        // "null", which keeps the wait going instead of throwing.
        session.waitUntil("saved", () -> String.valueOf(server.stored(session.accountId, "network/v1/radiusConfigNetLev/" + session.networkId)).contains("\"radiusMode\":\"1\""));
        // Checked on a newly opened screen, so the value comes back from the server.
        assertTrue(switchRow(openSwitchRadius(session)).isChecked());
    }

    /** The switches' RADIUS page as the wired settings' row opens it. */
    private static RadiusConfigurationScreen openSwitchRadius(CloudSession session) {
        // Each call opens a new dashboard and walks to the RADIUS page from the Networks tab.
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();
        // Asks Hubs which screen the row opens, as the first test does, before tapping it with
        // Hubs.tap.
        Hubs.opens(dashboard, MainDashBoard.currentFragment.requireView().findViewById(R.id.wired_settings_ll));
        Hubs.tap(MainDashBoard.currentFragment.requireView().findViewById(R.id.wired_settings_ll));
        CloudSession.idle();
        Fragment hub = MainDashBoard.currentFragment;
        // The RADIUS row is tapped only after the switch has been counted.
        session.waitUntil("switch counted", () -> (int) ReflectionHelpers.getField(hub, "switchCount") == 1);
        Hubs.tap(hub.requireView().findViewById(R.id.mLlRadiusConf));
        // This row starts an activity; peek waits for the intent without taking it, so the next
        // line can take it and build the screen from it.
        session.waitUntil("the RADIUS page", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(RadiusConfigurationScreen.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the toggle in the list's first row, the one switch the test added.
     */
    private static CompoundButton switchRow(RadiusConfigurationScreen screen) {
        RecyclerView list = screen.findViewById(R.id.mRecyclerSwicthList);
        // The list is measured 1000 pixels wide and at most 2000 high, then laid out. Without a
        // layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mSwitchConf);
    }
}
