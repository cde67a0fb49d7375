package com.android.netgeargenie.troubleshoot.pingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

/** A ping run on a device through the cloud, opened with the extras the troubleshoot menu puts: a host in its network answers, another does not. */
@RunWith(RobolectricTestRunner.class)
public class PingTestActivityTest {

    /**
     * Shared by the class and started before its test.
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

    private static void ping(CloudSession session, PingTestActivity screen, String host) {
        ((TextView) screen.findViewById(R.id.mEtHostName)).setText(host);
        // The button must be enabled before the click. After "test again" it is enabled once more.
        assertTrue(screen.findViewById(R.id.mBtnTest).isEnabled());
        screen.findViewById(R.id.mBtnTest).performClick();
        // the message stays from an earlier run; the button is disabled only once the trigger's answer is handled
        session.waitUntil("the test sent", () -> !screen.findViewById(R.id.mBtnTest).isEnabled()
                && ((TextView) screen.findViewById(R.id.mTvMsg)).getText().toString().equals(screen.getString(R.string.test_in_progress)));
        // idleFor runs main-looper tasks due within five seconds of scheduler time, so the test
        // does not wait in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The name field equals the host only once this host's result is shown, so a result left
        // from the previous ping does not satisfy the wait.
        session.waitUntil("the result of " + host, () -> host.equals(((TextView) screen.findViewById(R.id.mTvName)).getText().toString()));
    }

    @Test
    public void pingsAHostFromTheDevice() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject printer = new JsonObject();
        printer.addProperty("deviceType", "AP");
        printer.addProperty("serialNo", "4AP0000009");
        printer.addProperty("ip", "192.168.0.9");
        // This device's IP is the reachable target, and its serial differs from the switch's.
        server.addDevice(session.networkId, printer);
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("serialNo", "4SW0000001");
        device.addProperty("isPingTraceRouteSupport", "1");
        String deviceId = server.addDevice(session.networkId, device);
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), PingTestActivity.class)
                .putExtra("serialNo", "4SW0000001").putExtra("deviceName", "Office switch").putExtra("device_id", deviceId)
                .putExtra("status", "3").putExtra("isTestInProgress", false);
        PingTestActivity screen = Robolectric.buildActivity(PingTestActivity.class, intent).setup().get();
        // The progress layout hides once the device status has loaded, so the form is ready.
        session.waitUntil("the device status", () -> screen.findViewById(R.id.progressBarLayout).getVisibility() == View.GONE);

        assertEquals(screen.getString(R.string.host_name), String.valueOf(((TextView) screen.findViewById(R.id.mEtHostName)).getHint()));
        ping(session, screen, "192.168.0.9");
        assertEquals(screen.getString(R.string.success), ((TextView) screen.findViewById(R.id.mStatus)).getText().toString());
        // The exact packet summary expected for the reachable host.
        assertEquals("4 packets transmitted, 4 packets received", ((TextView) screen.findViewById(R.id.mTvMessage)).getText().toString());

        screen.findViewById(R.id.mBtnTest).performClick(); // "test again" clears the form
        // No device on the network has this address, so the result must be failed.
        ping(session, screen, "10.20.30.40");
        assertEquals(screen.getString(R.string.insight_failed_title), ((TextView) screen.findViewById(R.id.mStatus)).getText().toString());
    }
}
