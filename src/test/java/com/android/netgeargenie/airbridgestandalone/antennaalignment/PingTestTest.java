/*
 * Runs the bridge's ping tool screen against a local HTTPS bridge stub. Setup stores the stub's
 * address and a token from the stub's own sign-in, so the screen starts already logged in. The
 * test types a target the stub knows, starts the ping, and polls the main looper until the result
 * text appears. It then checks the output, how often the screen asked for the result, and the
 * button's new label.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubs.device.AirBridgeDevice;

/** Ping test from the bridge: the bridge runs it, the screen asks again while it runs, then shows the result. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JVM's TLS, which trusts the bridge stand-in's certificate
public class PingTestTest {

    private AirBridgeDevice bridge;

    @BeforeClass
    public static void tls() throws Exception {
        // Done once per class, before any stub accepts connections.
        AirBridgeDevice.trustCertificate();
    }

    @Before
    public void setUp() throws Exception {
        bridge = new AirBridgeDevice("6LA1234567", "94:18:65:aa:bb:cc", "Roof-East", "wds_ap").start();
        // The ping target must be known to the stub, and the test types exactly this address.
        bridge.addHost("10.0.0.1");
        DataManager dataManager = AppController.getInstance().getDataManager();
        dataManager.setAirBridgeDeviceIP("127.0.0.1"); // as the bridge scan and the login leave them
        // A token from the stub's sign-in lets the screen call the ping endpoints without passing
        // through the login.
        dataManager.setAirbridgeToken(bridge.signIn());
    }

    @After
    public void tearDown() {
        bridge.stop();
    }

    @Test
    public void pingShowsTheBridgesResult() throws Exception {
        PingTest screen = Robolectric.buildActivity(PingTest.class).setup().get();
        ((EditText) screen.findViewById(R.id.mTxtInEtIpAddress)).setText("10.0.0.1");
        assertTrue(screen.findViewById(R.id.mBtnTest).isEnabled());
        screen.findViewById(R.id.mBtnTest).performClick();
        TextView result = screen.findViewById(R.id.mTvResult);
        long end = System.currentTimeMillis() + 10_000;
        // Polling stops on the first non-empty result or after 10 s. The assertion below then
        // fails with the text and the stub's request log.
        while (result.getText().length() == 0 && System.currentTimeMillis() < end) {
            CloudSession.idle();
            Thread.sleep(20);
        }
        assertTrue(result.getText() + " / " + bridge.received(), result.getText().toString().contains("4 packets transmitted, 4 packets received"));
        // Exactly two result requests: one more poll after the done answer, or only one poll,
        // fails here.
        assertEquals(2, bridge.received().stream().filter(r -> r.equals("GET tools/ping_result")).count()); // running, then done
        assertEquals(screen.getString(R.string.test_again), ((TextView) screen.findViewById(R.id.mBtnTest)).getText().toString());
    }
}
