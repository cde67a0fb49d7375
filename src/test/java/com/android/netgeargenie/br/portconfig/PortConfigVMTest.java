package com.android.netgeargenie.br.portconfig;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Editing a router port's description and default VLAN sends both for that port and reports success. */
@RunWith(RobolectricTestRunner.class)
public class PortConfigVMTest {

    private static CloudServer server;

    private CloudSession session;
    private final List<Object[]> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        session = CloudSession.signIn(server);
    }

    @Test
    public void savesThePortSettings() throws Exception {
        PortConfigVM vm = new PortConfigVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(PortConfigNavigator.class, calls));
        vm.setPortConfig("dev-1", "Uplink to office", "10", "3", "BR", false);
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        assertEquals("onSuccessResponse", calls.get(0)[0]);
        String request = server.received().stream().filter(r -> r.startsWith("POST appcom/device/v1/portConfig/")).findFirst().get();
        JsonObject config = server.stored(session.accountId, request.substring("POST appcom/".length())).getAsJsonObject()
                .getAsJsonObject("deviceInfo").getAsJsonObject("command").getAsJsonObject("brLanPortConfig");
        assertEquals("Uplink to office", config.get("description").getAsString());
        assertEquals("10", config.get("portVlanId").getAsString());
        assertEquals("3", config.getAsJsonArray("ports").get(0).getAsString());
    }
}
