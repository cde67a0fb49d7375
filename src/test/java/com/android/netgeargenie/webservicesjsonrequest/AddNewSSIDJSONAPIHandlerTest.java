/*
 * Tests that the new-SSID handler adds an SSID once per name. add() sends a request with fixed
 * security and VLAN arguments and returns the reply's nested response object. After the first call
 * the stub server's stored SSID is checked; a second call with the same name must fail with the
 * cloud's message and leave a single SSID.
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

import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** AddNewSsidActivity adds a WPA2 SSID on a VLAN; a second SSID of the same name is refused with the cloud's message. */
@RunWith(RobolectricTestRunner.class)
public class AddNewSSIDJSONAPIHandlerTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Every positional argument but the name is fixed; the "20" after the listener comes back as
     * the stored SSID's vlanId.
     */
    private static JSONObject add(CloudSession session, Activity screen, String name) throws Exception {
        AtomicReference<Object[]> reply = new AtomicReference<>();
        new AddNewSSIDJSONAPIHandler(screen, session.accountId, session.networkId, session.dataManager.getAccessToken(), name, "Secret#123",
                "3", "0", "2", "1", "0", "0", "", "", "0", "", new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {
                reply.set(args);
            }

            @Override
            public void onFailOfResponse(Object... args) {
                reply.set(args);
            }
        }, "20", "0", "0", "0");
        session.waitUntil("the reply", () -> reply.get() != null);
        // Both callbacks store into the same reference; the nested response object carries status
        // and, on refusal, message.
        return ((JSONObject) reply.get()[0]).getJSONObject("response");
    }

    @Test
    public void anSsidIsAddedOnceByName() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // The same screen is used for both calls.
        assertEquals(true, add(session, screen, "Guest").getBoolean("status"));
        JsonObject ssid = server.ssids(session.networkId).get(0).getAsJsonObject();
        // Name, VLAN and password are joined, so the expected value is "Guest 20 Secret#123".
        assertEquals("Guest 20 Secret#123", ssid.get("wirelessNetworkName").getAsString() + " " + ssid.get("vlanId").getAsString()
                + " " + ssid.get("wirelessNetworkPassword").getAsString());

        JSONObject again = add(session, screen, "Guest");
        assertEquals(false, again.getBoolean("status"));
        assertEquals("An SSID with this name already exists", again.getString("message"));
        // The refused second add stores nothing on the server.
        assertEquals(1, server.ssids(session.networkId).size());
    }
}
