package com.android.netgeargenie.br.portconfig;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.appcontroller.AppController;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Test
    public void aPortsSavedVlanReadsBackOnItsStatusPage() {
        JsonObject router = session.addDevice("BR", "BR500", "BR0003", "Branch BR", true);
        server.addVlanNetwork(session.networkId, "10", "Staff");
        PortConfigVM vm = new PortConfigVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(PortConfigNavigator.class, calls));
        vm.setPortConfig(router.get("deviceId").getAsString(), "Uplink", "10", "3", "BR", false); // as PortConfigScreen saves port 3
        session.waitUntil("saved", () -> !calls.isEmpty());

        BrPortModel port = new BrPortModel();
        port.setPortId("3");
        // as the BR dashboard opens the port's status page
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BrPortStatus.class).putExtra("deviceName", "Branch BR")
                .putExtra("serialNo", "BR0003").putExtra("deviceType", "BR").putExtra("device_id", router.get("deviceId").getAsString()).putExtra("model", port);
        BrPortStatus screen = Robolectric.buildActivity(BrPortStatus.class, intent).setup().get();
        TextView vlan = screen.findViewById(R.id.mTvDefaultVlanId);
        session.waitUntil("the port's VLAN", () -> vlan.getText().toString().equals("Staff (10)"));
    }
}
