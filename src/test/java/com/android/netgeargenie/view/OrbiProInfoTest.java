package com.android.netgeargenie.view;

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

/** Job 44: the Orbi Pro dashboard, opened from the Devices tab, loads the device from the cloud and enables its rows. */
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
    public void loadsTheDevice() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        String deviceId = Hubs.addDevice(session, "ORBI", "SXR80", "OR0001", "Office Orbi");
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Office Orbi");
        assertTrue(String.valueOf(hub), hub instanceof OrbiProInfo);
        session.waitUntil("dashboard answered", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/device/v2/deviceInfo/" + deviceId)));
        session.waitUntil("dashboard shown", () -> hub.requireView().findViewById(R.id.mLlClients).isEnabled());

    }
}
