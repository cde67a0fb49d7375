/*
 * Drives the routing screens against the stub server, building each screen from the intent that
 * the previous one started, because Robolectric records started activities instead of launching
 * them. openGateway() opens the routing screen, waits for its route info and for the progress
 * dialog field to clear, then opens the gateway screen from its row. Saved values are read back
 * with server.stored(account, path), and a second openGateway() checks what a fresh screen shows.
 * The last test signs in a second session with a managed switch so the VLAN routing path can be
 * followed to the cloud.
 */
package com.android.netgeargenie.staticroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.vlan.VLANListAdapter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The routing screen (opened from the wired settings and the network editor): the network's gateway, and the rule on leaving it. */
@RunWith(RobolectricTestRunner.class)
public class RoutingActivityTest {

    private static CloudServer server;

    private CloudSession session;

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

    /** Opens the routing screen as the wired settings do, then its gateway row; returns the gateway screen's IP field. */
    private EditText openGateway() {
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, new Intent()).setup().get();
        // The route-info request alone is not enough to wait for. The static progress dialog field
        // must also be null, meaning loading has ended before the gateway row is tapped.
        session.waitUntil("route info", () -> server.received().toString().contains("/routeInfo") && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();
        routing.findViewById(R.id.ll_gateway).performClick();
        Intent next = shadowOf(routing).getNextStartedActivity();
        // Built from the intent the row started, so the gateway screen gets whatever extras the
        // routing screen passes.
        RoutingGatewayActivity gateway = Robolectric.buildActivity(RoutingGatewayActivity.class, next).setup().get();
        CloudSession.idle();
        // Only the IP field is returned. Callers reach the save button through its root view.
        return gateway.findViewById(R.id.gatewayIpEt);
    }

    @Test
    public void setsTheGatewayAndShowsItNextTime() {
        EditText ip = openGateway();
        ip.setText("192.168.0.254");
        ((android.view.View) ip.getRootView().findViewById(R.id.save_routing_btn)).performClick();
        // Waits until the server holds a gateway config under this network's path, then reads
        // nextHopIp from gatewayRouteInfo.
        session.waitUntil("gateway saved", () -> server.stored(session.accountId, "network/v1/config/" + session.networkId + "/gateway") != null);
        assertEquals("192.168.0.254", server.stored(session.accountId, "network/v1/config/" + session.networkId + "/gateway")
                .getAsJsonObject().getAsJsonObject("gatewayRouteInfo").get("nextHopIp").getAsString());
        // The "applied" dialog has to appear before the screens are opened again.
        session.waitUntil("applied dialog", () -> CloudSession.dialogText().contains("applied"));

        // A second openGateway() builds new screens, so the value shown comes back from the
        // server, not from the old field.
        assertEquals("192.168.0.254", openGateway().getText().toString());
    }

    @Test
    public void aGatewayTypedWithSpacesIsSavedWithoutThem() {
        EditText ip = openGateway();
        // A space before and after the address.
        ip.setText(" 192.168.0.253 ");
        ((android.view.View) ip.getRootView().findViewById(R.id.save_routing_btn)).performClick();
        session.waitUntil("gateway saved", () -> server.stored(session.accountId, "network/v1/config/" + session.networkId + "/gateway") != null);
        session.waitUntil("applied dialog", () -> CloudSession.dialogText().contains("applied"));

        // Read back through fresh screens, the address shows without the spaces.
        assertEquals("192.168.0.253", openGateway().getText().toString());
    }

    @Test
    public void routedVlansWithoutAGatewayHoldTheUserOnce() {
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, new Intent()).setup().get();
        session.waitUntil("route info", () -> server.received().toString().contains("/routeInfo") && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        // Set after the route info has loaded. It is a static flag, read when the user leaves the
        // routing screen.
        VLANListAdapter.setVLANRouteEnable(true); // a VLAN of the network has routing on
        // The first back press shows the routed-VLAN warning and keeps the screen open.
        routing.onBackPressed();
        assertFalse(routing.isFinishing());
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(routing.getString(R.string.some_vlan_has_routing_enabled)));
        // The second back press closes it, so the warning holds the user only once.
        routing.onBackPressed();
        assertTrue(routing.isFinishing());
    }

    @Test
    public void aVlansRoutingIpSetOnASwitchReachesTheCloud() {
        CloudSession home = CloudSession.signIn(server, "4").premium(); // its dashboard lists the network's devices
        JsonObject sw = new JsonObject(); // a switch the cloud manages in the network
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GC110");
        sw.addProperty("serialNo", "4TC18C1XN0077");
        sw.addProperty("deviceName", "Core switch");
        sw.addProperty("remoteMgmtSt", "1");
        String deviceId = server.addDevice(home.networkId, sw);
        home.openDashboard(); // its device list fills the app's list of managed switches
        // The dashboard fills the app's static list of managed switches for the network. The wait
        // makes sure that list is there before the VLAN configuration screen reads it.
        home.waitUntil("managed switch", () -> !SaveGlobalInformation.getOnlyManagedUPNPSwitchList(home.networkId).isEmpty());

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, new Intent()).setup().get();
        // Each step is built from the intent the previous screen started: routing, then the VLAN
        // list, then the VLAN configuration.
        routing.findViewById(R.id.ll_routing_vlan).performClick();
        VLANListScreen vlans = Robolectric.buildActivity(VLANListScreen.class, shadowOf(routing).getNextStartedActivity()).setup().get();
        ListView list = vlans.findViewById(R.id.vlan_list);
        home.waitUntil("VLANs", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0); // VLAN 1
        Intent next = shadowOf(vlans).getNextStartedActivity();
        assertEquals(RoutingVLANConfiguration.class.getName(), next.getComponent().getClassName());

        RoutingVLANConfiguration config = Robolectric.buildActivity(RoutingVLANConfiguration.class, next).setup().get();
        RecyclerView rows = config.findViewById(R.id.subnetList);
        assertEquals(2, rows.getAdapter().getItemCount()); // the mask row and the switch
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 5000);
        ((EditText) rows.getChildAt(0).findViewById(R.id.subnetMaskEt)).setText("255.255.255.0");
        ((EditText) rows.getChildAt(1).findViewById(R.id.subnetIpAddressEt)).setText("192.168.1.2");
        // With both the mask and the IP typed, save is expected to be enabled.
        assertTrue(config.findViewById(R.id.save_routing_btn).isEnabled());
        config.findViewById(R.id.save_routing_btn).performClick();
        // The key carries VLAN 1, the row clicked in the list.
        String key = "network/v1/config/" + home.networkId + "/vlan/1/staticRoute";
        home.waitUntil("route saved", () -> server.stored(home.accountId, key) != null);
        JsonObject route = server.stored(home.accountId, key).getAsJsonObject().getAsJsonObject("vlanRouteInfo")
                .getAsJsonArray("vlanRouteList").get(0).getAsJsonObject();
        // The three fields are joined into one string so a single assertion covers them all.
        // deviceId must be the id that addDevice returned for the switch.
        assertEquals(deviceId + " 192.168.1.2 255.255.255.0", route.get("deviceId").getAsString() + " "
                + route.get("ipAddress").getAsString() + " " + route.get("subnetMask").getAsString());
    }
}
