/*
 * Checks that the switch About page shows what the stub cloud stores for a switch. The test stores
 * a switch with a model, serial and boot code version. It opens the page with that device's id,
 * the same way the switch dashboard does, and waits until all three values are shown.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 40: the switch dashboard's About page shows what the cloud knows of the switch. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAboutTest {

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
    public void showsTheSwitchDetails() {
        CloudSession session = CloudSession.signIn(server);
        // The JSON stored on the server for the switch; the three values checked below come only
        // from here.
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("model", "GS728TP");
        device.addProperty("serialNo", "SW0003");
        device.addProperty("deviceName", "Lobby switch");
        device.addProperty("bootCodeVersion", "B1.0.0.4");
        // The server returns the id it gave the new device, and the page is opened with that id.
        String deviceId = server.addDevice(session.networkId, device);
        // as SwitchInfo.openAbout puts it
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", "Lobby switch");
        SwitchAbout screen = new SwitchAbout();
        screen.setArguments(bundle);
        session.pushOnDashboard(screen);

        TextView product = screen.requireView().findViewById(R.id.product_name);
        // contentEquals compares the CharSequence from getText directly, and all three fields must
        // match before the wait ends, since they may be filled at different times.
        session.waitUntil("about shown", () -> "GS728TP".contentEquals(product.getText())
                && "SW0003".contentEquals(((TextView) screen.requireView().findViewById(R.id.serial_number)).getText())
                && "B1.0.0.4".contentEquals(((TextView) screen.requireView().findViewById(R.id.bootcode_version)).getText()));
        // Repeats two of the waited-for checks as assertions so that a mismatch reports the
        // expected and shown text.
        assertEquals("SW0003", ((TextView) screen.requireView().findViewById(R.id.serial_number)).getText().toString());
        assertEquals("B1.0.0.4", ((TextView) screen.requireView().findViewById(R.id.bootcode_version)).getText().toString());
    }
}
