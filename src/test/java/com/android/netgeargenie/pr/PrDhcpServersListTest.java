/*
 * Opens PrDhcpServersList for a router created with PRInfoTest.addRouter. It checks that the
 * router's single DHCP server shows as one group, with the connected client as its one lease. The
 * server gets one LAN DHCP config on VLAN 1, and the network gets one connected client tied to
 * that router and VLAN. The screen is cycled through pause and resume before its rows are read.
 */
package com.android.netgeargenie.pr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.cloud.CloudServer;

/** A PR router's DHCP servers, opened from its dashboard: each server with the addresses it leased on its VLAN. */
@RunWith(RobolectricTestRunner.class)
public class PrDhcpServersListTest {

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
    public void listsEachServerWithItsLeases() {
        CloudSession session = CloudSession.signIn(server).premium();
        String router = PRInfoTest.addRouter(session, "PR3001", new JsonObject()).get("deviceId").getAsString();
        JsonObject dhcp = new JsonObject();
        // Every DHCP field is added as a string, except lanId and vlanId, which are added as
        // numbers below.
        for (String[] kv : new String[][]{{"lanIP", "192.168.1.1"}, {"lanSubnet", "255.255.255.0"}, {"startIP", "192.168.1.2"},
                {"endIP", "192.168.1.254"}, {"dhcpEnabled", "1"}, {"lanEnabled", "1"}}) dhcp.addProperty(kv[0], kv[1]);
        dhcp.addProperty("lanId", 1);
        dhcp.addProperty("vlanId", 1);
        server.addDhcpServer(router, dhcp);
        JsonObject laptop = new JsonObject();
        // The client is tied to this router by its deviceId and to the server by vlanId 1, and it
        // is marked connected.
        for (String[] kv : new String[][]{{"clientName", "Laptop"}, {"ip", "192.168.1.23"}, {"mac", "AABBCC001122"}, {"isConnected", "1"},
                {"deviceId", router}, {"vlanId", "1"}, {"type", "1"}}) laptop.addProperty(kv[0], kv[1]);
        server.addClient(session.networkId, laptop);

        // as PRInfo.openDhcpServers starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrDhcpServersList.class);
        intent.putExtra("deviceName", "Branch router");
        intent.putExtra("device_id", router);
        ActivityController<PrDhcpServersList> controller = Robolectric.buildActivity(PrDhcpServersList.class, intent).setup();
        PrDhcpServersList screen = controller.get();
        // serverList is a private field read by reflection; once it is non-null, the first server
        // fetch is done.
        session.waitUntil("the servers", () -> ReflectionHelpers.getField(screen, "serverList") != null);
        // the screen pairs leases only with servers it already has: back on it, both are fetched again
        controller.pause().resume();
        ExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        // One group and one child: the single server and its single leased client.
        session.waitUntil("the server with its lease", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 1 && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        // The group view's texts include the server's LAN IP. Each view is inflated fresh into a
        // throwaway FrameLayout.
        assertTrue(CloudSession.textsOf(rows.getGroupView(0, true, null, new FrameLayout(screen))).contains("192.168.1.1"));
        String lease = CloudSession.textsOf(rows.getChildView(0, 0, true, null, new FrameLayout(screen)));
        assertTrue(lease, lease.contains("Laptop"));
        // Still a single group after pause and resume, so the second fetch did not add a duplicate
        // server.
        assertEquals(1, rows.getGroupCount());
    }
}
