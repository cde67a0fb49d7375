/*
 * Calls StaticRouteViewModel directly, with no screen, to check that a static route reaches the
 * cloud. The view model is built from the app controller, the session's data manager and the app's
 * scheduler provider. Its navigator is a recorder that adds each call to calls.
 * setStaticRouteApi() sends the route. The test waits for the view model's static route info to
 * become non-null, then reads what the server stored under the network's staticRoute path.
 */
package com.android.netgeargenie.staticroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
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

/** A static route added on a switch is sent to the cloud for that network. */
@RunWith(RobolectricTestRunner.class)
public class StaticRouteViewModelTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * Each element stands for one call the navigator received. Since the navigator reports errors,
     * an empty list at the end means no error message was asked for.
     */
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
    public void addsAStaticRoute() throws Exception {
        StaticRouteViewModel vm = new StaticRouteViewModel(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean route = new StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean();
        route.setNetAddr("10.1.0.0");
        route.setIpMask("255.255.0.0");
        route.setNextHopIp("192.168.0.254");
        route.setDeviceId("dev-1");
        // Sends the route. Its result arrives later, through the scheduler provider.
        vm.setStaticRouteApi(route);
        session.waitUntil("route saved", () -> vm.getStaticRouteInfo().getValue() != null);
        // The route is the first entry of the staticRouteInfo array stored for this account and
        // network.
        JsonObject sent = server.stored(session.accountId, "network/v1/config/" + session.networkId + "/staticRoute")
                .getAsJsonObject().getAsJsonArray("staticRouteInfo").get(0).getAsJsonObject();
        assertEquals("10.1.0.0", sent.get("netAddr").getAsString());
        assertEquals("192.168.0.254", sent.get("nextHopIp").getAsString());
        // A save that succeeded on the server but also asked for an error message would fail here.
        assertTrue(calls.isEmpty());
    }
}
