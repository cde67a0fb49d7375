package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        session.addDevice("SW", "GS728TP", "SW0001", "Desk switch", true);
        // as the models call at start leaves it
        java.util.Map<String, java.util.Map<String, java.util.ArrayList<String>>> models = new java.util.HashMap<>();
        models.put("IM", new java.util.HashMap<>(java.util.Map.of("SW", new java.util.ArrayList<>(java.util.List.of("GS728TP")))));
        session.dataManager.setSupportedModelData(models);
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();
        assertEquals("WiredSettings", Hubs.opens(dashboard, MainDashBoard.currentFragment.requireView().findViewById(R.id.wired_settings_ll)));
        MainDashBoard.currentFragment.requireView().findViewById(R.id.wired_settings_ll).performClick();
        CloudSession.idle();
        Fragment hub = MainDashBoard.currentFragment;
        assertTrue(String.valueOf(hub), hub instanceof WiredSettings);
        session.waitUntil("switch counted", () -> (int) ReflectionHelpers.getField(hub, "switchCount") == 1);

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
            opened.put(id, Hubs.opens(dashboard, hub.requireView().findViewById(id)));
        }
        assertEquals(rows, opened);
    }
}
