/*
 * Tests that the VLAN list handler returns the VLANs of the current network. The test stores an
 * SSID on VLAN 20 on the stub server, starts the handler with false as its first argument, and
 * waits for either callback. It reads element 2 of the reply as a list of VlanConfigBean and
 * expects management VLAN 1 followed by VLAN 20.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** The VLAN pickers (new SSID, LAG, port wizard) list the network's VLANs: the management VLAN and those its SSIDs use. */
@RunWith(RobolectricTestRunner.class)
public class GetVLANListAPIHandlerTest {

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
    @SuppressWarnings("unchecked")
    public void theNetworksVlansAreListed() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject guest = new JsonObject();
        guest.addProperty("wirelessNetworkName", "Guest");
        guest.addProperty("vlanId", "20");
        // Only the name and VLAN id are set on the SSID; VLAN 20 must appear in the list because
        // this SSID uses it.
        server.addSsid(session.networkId, guest);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object[]> reply = new AtomicReference<>();

        new GetVLANListAPIHandler(false, screen, new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {
                reply.set(args);
            }

            @Override
            public void onFailOfResponse(Object... args) {
                reply.set(args);
            }
        });
        session.waitUntil("the VLAN list", () -> reply.get() != null);
        // Element 0 is the status flag; true means success.
        assertEquals(true, reply.get()[0]);
        List<String> vlans = new ArrayList<>();
        // Each bean is reduced to "id name", so one equality checks the whole list and its order;
        // VLAN 20 is named "VLAN 20" because the SSID gave it no name.
        for (VlanConfigBean vlan : (List<VlanConfigBean>) reply.get()[2]) vlans.add(vlan.getVlanId() + " " + vlan.getVlanNwName());
        assertEquals(Arrays.asList("1 Management", "20 VLAN 20"), vlans);
    }
}
