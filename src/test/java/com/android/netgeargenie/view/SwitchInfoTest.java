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


import stubs.cloud.CloudServer;

/** Job 39: the switch dashboard, opened from the Devices tab, shows what the cloud reports of the switch and opens its notifications. */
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
    public void showsTheSwitchAndOpensItsNotifications() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        String deviceId = Hubs.addDevice(session, "SW", "GS728TP", "SW0001", "Desk switch");
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Desk switch");
        assertTrue(String.valueOf(hub), hub instanceof SwitchInfo);
        session.waitUntil("dashboard answered", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/device/v2/deviceInfo/" + deviceId)));
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).contains("GS728TP")
                && !(boolean) org.robolectric.util.ReflectionHelpers.getField(hub, "requestInProgress"));

        assertEquals("DevicesNotificationsFragment", Hubs.opens(dashboard, hub.requireView().findViewById(R.id.notification_rel)));
    }
}
