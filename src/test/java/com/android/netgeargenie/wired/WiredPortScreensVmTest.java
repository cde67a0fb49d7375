/*
 * Seeds the stub server with one switch model (28 ports in 2 rows), one router model filed under
 * type "BR" and one port speed. It then signs in and opens the dashboard. The test waits until the
 * server has received a GET for the network's devices and the data manager holds switch models.
 * Finally it reads back the data manager's switch models, its router models and, through
 * SwitchUtils, the high speeds for the model, and checks that each matches what was seeded.
 */
package com.android.netgeargenie.wired;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.models.SwitchModel;
import com.android.netgeargenie.utils.SwitchUtils;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.cloud.CloudServer;

/** Job 28: the Devices tab fetches the switch and router models' port layout, the port speeds (and the network's port data) for the wired screens. */
@RunWith(RobolectricTestRunner.class)
public class WiredPortScreensVmTest {

    /**
     * Shared by the class's test; started once before it and stopped after it.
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

    @Test
    public void devicesTabKeepsTheSwitchModelsPortLayout() {
        // The model is built as raw JSON, the shape the server hands back. numberOfPorts is later
        // read back through getNumberOfPorts.
        JsonObject model = new JsonObject();
        model.addProperty("deviceType", "SW");
        model.addProperty("model", "GS728TP");
        model.addProperty("numberOfPorts", 28);
        model.addProperty("portsRowCount", 2);
        server.addSwitchModel(model);
        JsonObject router = new JsonObject();
        router.addProperty("deviceType", "BR");
        router.addProperty("model", "BR500");
        server.addRouterModel("BR", router);
        server.addPortSpeed("Legacy", "5", "1 Gbps");
        CloudSession s = CloudSession.signIn(server, "4").premium();
        s.openDashboard();
        // Both conditions must hold: a devices request whose path starts with this network's id,
        // and a non-empty switch model list.
        s.waitUntil("port data kept", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/network/v1/devices/" + s.networkId))
                && s.dataManager.getSwitchModelList() != null && !s.dataManager.getSwitchModelList().isEmpty());
        List<SwitchModel> models = s.dataManager.getSwitchModelList();
        // Exactly one model is expected, so the single seeded entry must not appear twice.
        assertEquals(1, models.size());
        assertEquals("GS728TP", models.get(0).getModel());
        assertEquals(28, models.get(0).getNumberOfPorts());
        // the router models the VLAN screens lay out, and the port speeds the port screens offer
        assertEquals("BR500", s.dataManager.getBrModelList().get(0).getModel());
        // The helper takes the whole data manager, and the title of its first entry must be the
        // seeded speed "1 Gbps".
        assertEquals("1 Gbps", SwitchUtils.Companion.getHighSpeedAccordingToModel(s.dataManager).get(0).getTitle());
    }
}
