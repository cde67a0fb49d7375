/*
 * Tests the troubleshoot menu against devices registered on the stub server. open builds a device
 * from the caller's reported fields plus fixed identity fields, adds it to the session's network
 * and starts the menu with the extras the dashboard puts. It then waits until the activity has
 * read the device's ping support. The first test compares a device without ping and DNS support to
 * one with both, and follows the ping row to the ping screen. runSpeedTest goes from the menu into
 * the speed test, runs it by advancing looper time and returns the screen. The last two tests
 * check a result that was measured and one that was not.
 */
package com.android.netgeargenie.troubleshoot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTest;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivity;
import com.android.netgeargenie.utils.NetgearUtils;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.cloud.CloudServer;

/** The troubleshoot menu offers only the tools the device supports: ping and trace route by its status, DNS and speed test by the dashboard's extras; a speed test run on the device. */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootOptionActivityTest {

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
     * Shortcut for a device that reports nothing beyond its identity.
     */
    static TroubleshootOptionActivity open(CloudSession session, String serial, String pingSupport, String dnsSupport) {
        return open(session, serial, pingSupport, dnsSupport, new JsonObject());
    }

    /** reported: what the device last reported to the cloud beyond its identity. */
    static TroubleshootOptionActivity open(CloudSession session, String serial, String pingSupport, String dnsSupport, JsonObject reported) {
        // The copy keeps the caller's object unchanged. Identity fields added after it replace any
        // keys of the same name in reported.
        JsonObject device = reported.deepCopy();
        device.addProperty("deviceType", "SW");
        device.addProperty("model", "GC110P");
        device.addProperty("serialNo", serial);
        device.addProperty("deviceName", "Office switch");
        device.addProperty("ip", "192.168.0.2");
        // Ping support goes to the server's device, but DNS support reaches the menu only as an
        // intent extra. Speed test support is always "1", so the speed test row is shown in every
        // test here.
        device.addProperty("isPingTraceRouteSupport", pingSupport);
        String deviceId = server(session).addDevice(session.networkId, device);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TroubleshootOptionActivity.class)
                .putExtra("serialNo", serial).putExtra("deviceName", "Office switch").putExtra("device_id", deviceId)
                .putExtra("dns_firmware_supported", dnsSupport).putExtra("speed_test_firmware_supported", "1");
        TroubleshootOptionActivity screen = Robolectric.buildActivity(TroubleshootOptionActivity.class, intent).setup().get();
        // Reads the activity's private pingTraceRouteSupport field by reflection. A non-empty
        // value means the device status answer has been handled, so visibility checks after this
        // see the real state.
        session.waitUntil("the device status", () -> !ReflectionHelpers.<String>getField(screen, "pingTraceRouteSupport").isEmpty());
        return screen;
    }

    /**
     * Reaches the server through the session, so open uses whichever server the session signed in
     * to.
     */
    private static CloudServer server(CloudSession session) {
        return session.server;
    }

    @Test
    public void hidesTheToolsTheDeviceLacksAndOpensPing() {
        CloudSession session = CloudSession.signIn(server);
        // "0" for ping and "0" for DNS, with speed test still "1": only the Ookla row should stay
        // visible.
        TroubleshootOptionActivity limited = open(session, "4SW0000001", "0", "0");
        session.waitUntil("ping hidden", () -> limited.findViewById(R.id.mRlPing).getVisibility() == View.GONE
                && limited.findViewById(R.id.mRlTraceRoute).getVisibility() == View.GONE && limited.findViewById(R.id.mRlDNSSelection).getVisibility() == View.GONE
                && limited.findViewById(R.id.mRlOoklaTest).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, limited.findViewById(R.id.mRlTraceRoute).getVisibility());
        assertEquals(View.GONE, limited.findViewById(R.id.mRlDNSSelection).getVisibility());
        assertEquals(View.VISIBLE, limited.findViewById(R.id.mRlOoklaTest).getVisibility());

        // A second serial gives a separate device on the server, so the limited device's state
        // cannot leak into this one.
        TroubleshootOptionActivity full = open(session, "4SW0000002", "1", "1");
        session.waitUntil("ping shown", () -> full.findViewById(R.id.mRlPing).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, full.findViewById(R.id.mRlPing).getVisibility());
        full.findViewById(R.id.mRlPing).performClick();
        // the first started activity that is the ping screen (earlier screens of the session may be queued before it)
        Intent ping = null;
        // Drains every activity started for result on the shadow until the queue returns null.
        // Each ping-screen match overwrites ping, so other screens queued earlier are skipped.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(full).getNextStartedActivityForResult()) != null; ) {
            if (PingTestActivity.class.getName().equals(started.intent.getComponent().getClassName())) ping = started.intent;
        }
        // Compares class names, with null when nothing matched, so a missing ping screen fails as
        // an assertion and not with a null pointer.
        assertEquals(PingTestActivity.class.getName(), ping == null ? null : ping.getComponent().getClassName());
        // The serial must pass from the menu to the ping screen.
        assertEquals("4SW0000002", ping.getStringExtra("serialNo"));
    }

    /** Opens the speed test from the menu and runs a test; returns the screen once the result arrived. */
    private static OoklaSpeedTest runSpeedTest(CloudSession session, String serial, JsonObject reported) {
        // The device supports ping and DNS, so the menu is fully populated and the speed test row
        // can be clicked.
        TroubleshootOptionActivity menu = open(session, serial, "1", "1", reported);
        menu.findViewById(R.id.mRlOoklaTest).performClick();
        Intent opened = null;
        // Same drain as in the ping test, keeping the speed test intent.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(menu).getNextStartedActivityForResult()) != null; ) {
            if (OoklaSpeedTest.class.getName().equals(started.intent.getComponent().getClassName())) opened = started.intent;
        }
        // Robolectric only records the start, so the speed test activity is built from the
        // captured intent.
        OoklaSpeedTest screen = Robolectric.buildActivity(OoklaSpeedTest.class, opened).setup().get();
        // The shared progress dialog field is null once the screen's first load is done. Only
        // after that does a hidden result mean no earlier result.
        session.waitUntil("no earlier result", () -> NetgearUtils.mCustomProgressDialog == null);
        assertEquals(View.GONE, screen.findViewById(R.id.mLlSpeedResult).getVisibility());

        screen.findViewById(R.id.mBtnTestNow).performClick();
        // The in-progress layout shows once the test has been started on the device.
        session.waitUntil("the test running", () -> screen.findViewById(R.id.mLlTestInProgress).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the screen asks for the result 5 s after starting the test
        // The in-progress layout hides once the result request has been answered.
        session.waitUntil("the result", () -> screen.findViewById(R.id.mLlTestInProgress).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void runsASpeedTestOnTheDevice() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject reported = new JsonObject();
        // "93.4567" must show as "93.46", which is rounded to two decimals, while "41.2" stays
        // "41.2", so shorter values are not padded.
        reported.addProperty("downLinkSpeed", "93.4567");
        reported.addProperty("upLinkSpeed", "41.2");
        reported.addProperty("latency", "12");
        OoklaSpeedTest screen = runSpeedTest(session, "4SW0000003", reported);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLlSpeedResult).getVisibility());
        assertEquals("93.46", ((TextView) screen.findViewById(R.id.mTvDownloadSpeed)).getText().toString());
        assertEquals("41.2", ((TextView) screen.findViewById(R.id.mTvUploadSpeed)).getText().toString());
        assertEquals("12", ((TextView) screen.findViewById(R.id.mTvLatency)).getText().toString());
    }

    @Test
    public void aDeviceThatMeasuresNothingFailsTheTest() {
        CloudSession session = CloudSession.signIn(server);
        // An empty report means the device measured nothing. The screen must show the failure
        // text, keep the result hidden and relabel the button to run again.
        OoklaSpeedTest screen = runSpeedTest(session, "4SW0000004", new JsonObject());
        assertEquals(screen.getString(R.string.speed_test_failure_message), ((TextView) screen.findViewById(R.id.mOoklaTestError)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.mLlSpeedResult).getVisibility());
        assertEquals(screen.getString(R.string.run_test_again), ((TextView) screen.findViewById(R.id.mBtnTestNow)).getText().toString());
    }
}
