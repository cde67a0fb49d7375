/*
 * Runs the fast roaming screen under Robolectric against the stub cloud server, which is shared by
 * the whole class. The screen is started with a status extra of "0" and its switch is clicked. The
 * test then polls until the server stores "1" for the session's network, and checks both the
 * switch and the stored value.
 */
package com.android.netgeargenie.wifi.fastroaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Network Wi-Fi features: turning fast roaming on saves it for the network and keeps the switch on. */
@RunWith(RobolectricTestRunner.class)
public class FastRoamingTest {

    /**
     * Started once before the tests and stopped once after them, so every test in the class talks
     * to the same server.
     */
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
    public void turningFastRoamingOnSavesIt() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        // The extra gives the screen a starting status of off, so one click is expected to turn
        // fast roaming on.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FastRoaming.class)
                .putExtra("fast_roaming_status", "0");
        FastRoaming screen = Robolectric.buildActivity(FastRoaming.class, intent).setup().get();
        SwitchCompat toggle = screen.findViewById(R.id.fastRoamingEnableSwitch);

        toggle.performClick();

        // The save reaches the server asynchronously, so the stored status is polled; an assertion
        // made straight after the click could read the old value.
        session.waitUntil("fast roaming saved", () -> "1".equals(server.fastRoamingStatus(session.networkId)));
        assertTrue(toggle.isChecked());
        assertEquals("1", server.fastRoamingStatus(session.networkId));
    }
}
