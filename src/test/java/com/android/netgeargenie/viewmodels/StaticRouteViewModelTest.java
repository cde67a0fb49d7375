package com.android.netgeargenie.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.CloudSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** ADDStaticRouteActivity saves a network's static route; deleting it removes it from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class StaticRouteViewModelTest {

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
    public void aStaticRouteIsSavedThenDeleted() throws Exception {
        String accountId = CloudSession.signIn(server, "owner@home.example");
        String networkId = server.createNetwork(accountId, null, "Home");
        JSONObject route = new JSONObject().put("netAddr", "10.1.0.0").put("ipMask", "255.255.0.0").put("nextHopIp", "192.0.2.1");
        JSONObject body = new JSONObject().put("staticRouteInfo", new JSONArray().put(route));
        StaticRouteViewModel vm = new StaticRouteViewModel(AppController.getInstance());

        vm.setStaticRouteApi(networkId, body);
        CloudSession.await(() -> vm.getStaticRouteInfo().getValue() != null);
        String key = "network/v1/config/" + networkId + "/staticRoute";
        assertEquals("10.1.0.0", server.stored(accountId, key).getAsJsonObject()
                .getAsJsonArray("staticRouteInfo").get(0).getAsJsonObject().get("netAddr").getAsString());

        vm.getStaticRouteInfo().setValue(null);
        vm.deleteStaticRouteApi(networkId, body);
        CloudSession.await(() -> vm.getStaticRouteInfo().getValue() != null);
        assertNull(server.stored(accountId, key));
    }
}
