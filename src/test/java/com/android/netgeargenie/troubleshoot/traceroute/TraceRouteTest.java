/*
 * Runs the TraceRoute activity against a CloudServer started once for the class. Each test signs
 * in, registers a switch on the session's network, opens the screen with the switch's extras, and
 * waits until the device-status request has reached the server and the progress dialog has closed.
 * The test then types a host, taps Test, and advances the main looper five seconds so the screen's
 * delayed work runs. It reads the result rows last. The first test also registers an access point
 * at the traced address and expects success; the second traces another address and expects the
 * failed title.
 */
package com.android.netgeargenie.troubleshoot.traceroute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.time.Duration;

import stubs.cloud.CloudServer;

/** A trace route run on a device through the cloud, opened with the extras the troubleshoot menu puts. */
@RunWith(RobolectricTestRunner.class)
public class TraceRouteTest {

    /**
     * Shared by every test in the class, so each test uses its own serial numbers and device ids;
     * static because the JUnit class hooks that create and stop it are static.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test; each test then signs in its own session against it.
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped after the last test, so no test may keep using it past that point.
        server.stop();
    }

    @Test
    public void tracesAHostInTheNetwork() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ap = new JsonObject();
        // The access point's address is the host the test types below, so the trace has a known
        // device at its target.
        ap.addProperty("serialNo", "4AP0000009");
        ap.addProperty("ip", "192.168.0.9");
        server.addDevice(session.networkId, ap);
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("serialNo", "4SW0000001");
        // The switch record carries the support flag as the string "1", the form the screen reads
        // from the server's device data.
        device.addProperty("isPingTraceRouteSupport", "1");
        // The id the server hands back feeds both the device_id extra and the request path the
        // wait below looks for.
        String deviceId = server.addDevice(session.networkId, device);
        // The status extra is passed as the string "3", not as a number.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TraceRoute.class)
                .putExtra("serialNo", "4SW0000001").putExtra("deviceName", "Office switch").putExtra("device_id", deviceId).putExtra("status", "3");
        TraceRoute screen = Robolectric.buildActivity(TraceRoute.class, intent).setup().get();
        // Both conditions are needed: the request alone shows only that the server answered, while
        // the static progress-dialog field turning null shows the screen has finished handling
        // that answer. Typing earlier could race with the status handling.
        session.waitUntil("the device status", () -> server.received().stream().anyMatch(r -> r.endsWith("deviceStatusResponse/" + deviceId)) && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();

        // getHint returns a CharSequence; String.valueOf turns it into a String for the comparison
        // and gives "null" rather than throwing when no hint is set.
        assertEquals(screen.getString(R.string.host_name),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) screen.findViewById(R.id.mTlHostName)).getHint()));
        ((TextView) screen.findViewById(R.id.mEtHostName)).setText("192.168.0.9");
        // The tap sends the trace request; the message row switches to the in-progress text once
        // it has gone out.
        screen.findViewById(R.id.mBtnTest).performClick();
        session.waitUntil("the test sent", () -> ((TextView) screen.findViewById(R.id.mTvMsg)).getText().toString()
                .equals(screen.getString(R.string.test_in_progress)));
        // Robolectric's paused main looper only runs delayed posts when its clock moves; idleFor
        // moves it five seconds, so any follow-up the screen scheduled within that window runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The name row shows the traced host only once a result has been applied, so it marks the
        // end of the run.
        session.waitUntil("the result", () -> "192.168.0.9".equals(((TextView) screen.findViewById(R.id.mTvName)).getText().toString()));
        assertEquals(screen.getString(R.string.success), ((TextView) screen.findViewById(R.id.mStatus)).getText().toString());
        // The message holds one hop line: the hop number 1, two spaces, then the hop's address.
        assertEquals("1  192.168.0.9", ((TextView) screen.findViewById(R.id.mTvMessage)).getText().toString());
    }

    @Test
    public void aTraceThatFailsEndsWithTheTestButtonShown() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("serialNo", "4SW0000002");
        device.addProperty("isPingTraceRouteSupport", "1");
        // A separate serial from the first test keeps the two devices apart on the shared server.
        String deviceId = server.addDevice(session.networkId, device);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TraceRoute.class)
                .putExtra("serialNo", "4SW0000002").putExtra("deviceName", "Office switch").putExtra("device_id", deviceId).putExtra("status", "3");
        TraceRoute screen = Robolectric.buildActivity(TraceRoute.class, intent).setup().get();
        session.waitUntil("the device status", () -> server.received().stream().anyMatch(r -> r.endsWith("deviceStatusResponse/" + deviceId)) && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();

        ((TextView) screen.findViewById(R.id.mEtHostName)).setText("10.20.30.40");
        screen.findViewById(R.id.mBtnTest).performClick();
        session.waitUntil("the test sent", () -> ((TextView) screen.findViewById(R.id.mTvMsg)).getText().toString()
                .equals(screen.getString(R.string.test_in_progress)));
        // As in the success case, the five-second advance lets the screen's scheduled follow-up
        // reach the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        session.waitUntil("the result", () -> "10.20.30.40".equals(((TextView) screen.findViewById(R.id.mTvName)).getText().toString()));
        // The status row shows the failed title rather than the success text.
        assertEquals(screen.getString(R.string.insight_failed_title), ((TextView) screen.findViewById(R.id.mStatus)).getText().toString());
        // a failed trace is finished: polling stops and a new test can be started
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mBtnTest).getVisibility());
    }
}
