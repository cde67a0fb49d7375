/*
 * Tests that the port-mirroring handler sends a switch's mirroring configuration to the cloud. The
 * test adds a GS110TP switch through the session and starts the handler with destination port 8
 * and source ports 2 and 3. It waits for either callback, then reads the stub server's stored
 * device record to check the ports.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** SwitchPortMirror mirrors two ports of a switch to a third: the switch's config command reaches the cloud. */
@RunWith(RobolectricTestRunner.class)
public class SetSwitchPortMirrioringAPIHandlerTest {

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
    public void twoPortsAreMirroredToAThird() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        // addDevice returns the device's JSON; its deviceId addresses both the handler and the
        // server lookup below.
        String switchId = session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true).get("deviceId").getAsString();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object[]> reply = new AtomicReference<>();

        // 1 and true are passed as they stand; "8" is the destination port and the list holds the
        // source ports.
        new SetSwitchPortMirrioringAPIHandler(screen, switchId, 1, true, "8", Arrays.asList("2", "3"), new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {
                reply.set(args);
            }

            @Override
            public void onFailOfResponse(Object... args) {
                reply.set(args);
            }
        });
        session.waitUntil("the reply", () -> reply.get() != null);
        assertEquals(true, ((JSONObject) reply.get()[0]).getJSONObject("response").getBoolean("status"));
        JsonObject mirroring = server.device(switchId).getAsJsonObject("portMirroring");
        assertEquals(8, mirroring.get("destPort").getAsInt());
        // Source ports are stored as objects with intfNum; index 1 is the second source, port 3,
        // so their order is kept.
        assertEquals(3, mirroring.getAsJsonArray("srcPort").get(1).getAsJsonObject().get("intfNum").getAsInt());
    }
}
