/*
 * Opens PrGeneral for a router whose stored lldpSettings have LLDP on and a single LAN1 port
 * enabled. The test waits for the switch to show LLDP on, turns it off and saves. It then checks
 * that the server received a POST to lldpConfigure, and that the stored settings now have LLDP off
 * while keeping the LAN1 port entry.
 */
package com.android.netgeargenie.pr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** A PR router's global LLDP, opened from its dashboard: shown as the router has it, switched off and saved. */
@RunWith(RobolectricTestRunner.class)
public class PrGeneralTest {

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
    public void switchesLldpOff() {
        CloudSession session = CloudSession.signIn(server).premium();
        // The stored settings: enabled 1 globally, plus a portSettings array with one LAN1 entry
        // that is itself enabled.
        JsonObject lldp = new JsonObject();
        lldp.addProperty("enabled", 1);
        JsonArray ports = new JsonArray();
        JsonObject port = new JsonObject();
        port.addProperty("port", "LAN1");
        port.addProperty("enabled", 1);
        ports.add(port);
        lldp.add("portSettings", ports);
        JsonObject router = new JsonObject();
        router.add("lldpSettings", lldp);
        // addRouter adds its own fields to this JSON, so the device is stored with lldpSettings
        // alongside them.
        String id = PRInfoTest.addRouter(session, "PR0004", router).get("deviceId").getAsString();

        // as PRInfo opens it for the router
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrGeneral.class);
        intent.putExtra("device_id", id);
        PrGeneral screen = Robolectric.buildActivity(PrGeneral.class, intent).setup().get();
        CompoundButton lldpSwitch = screen.findViewById(R.id.mSwitchLldp);
        // Waits until the screen has loaded the router's settings and checked the switch.
        session.waitUntil("LLDP shown on", lldpSwitch::isChecked);
        // setChecked fires the button's change listener when the state changes, just as a tap
        // would.
        lldpSwitch.setChecked(false);
        screen.findViewById(R.id.mTvSaveButton).performClick();
        // Matches a request that starts with POST and names lldpConfigure.
        session.waitUntil("the settings sent", () -> server.received().stream().anyMatch(r -> r.startsWith("POST") && r.contains("lldpConfigure")));
        JsonObject saved = server.device(id).getAsJsonObject("lldpSettings");
        assertEquals(0, saved.get("enabled").getAsInt());
        // The port list is saved along with the global change, and LAN1 stays as its first entry.
        assertEquals("LAN1", saved.getAsJsonArray("portSettings").get(0).getAsJsonObject().get("port").getAsString());
    }
}
