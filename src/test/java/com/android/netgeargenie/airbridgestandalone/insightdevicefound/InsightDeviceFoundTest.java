/*
 * Robolectric tests that take an already onboarded bridge from the found screen through its
 * configuration screen, and check distance changes, backing out and an unknown session. The bridge
 * is an AirBridgeDevice served on 127.0.0.1. setUp starts it and stores its loopback address and a
 * token it issued in the app's DataManager, where the screens read them. Each test then builds the
 * activities and polls with waitUntil until the views show the bridge's replies. The test then
 * checks what the bridge received through applied() and config(), and tearDown stops the bridge.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationScreen;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import stubs.device.AirBridgeDevice;

/** After login: the bridge found (name, set-up SSID, Insight status), then its configuration, with a new distance sent and applied. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JVM's TLS, which trusts the bridge stand-in's certificate
public class InsightDeviceFoundTest {

    /**
     * A new bridge for each test, built in setUp and stopped in tearDown, so no test's applied
     * count or config reaches the next one.
     */
    private AirBridgeDevice bridge;

    /**
     * Runs once for the class, before any bridge starts, so that HTTPS calls from the screens to
     * the bridge's certificate pass under the JVM TLS that ConscryptMode OFF selects.
     */
    @BeforeClass
    public static void tls() throws Exception {
        AirBridgeDevice.trustCertificate();
    }

    @Before
    public void setUp() throws Exception {
        // The arguments are serial, MAC, device name and mode. start() returns the running device,
        // so the chained call both starts it and assigns the field.
        bridge = new AirBridgeDevice("6LA1234567", "94:18:65:aa:bb:cc", "Roof-East", "wds_ap").start();
        // Marks the bridge as already onboarded. This is the state in which the first test waits
        // for the Insight-managed title.
        bridge.setOnboarded(true);
        DataManager dataManager = AppController.getInstance().getDataManager();
        dataManager.setAirBridgeDeviceIP("127.0.0.1"); // as the bridge scan and the login leave them
        // The token comes from the bridge's own signIn, so the screens' requests carry a session
        // it knows. The last test overwrites it with "stale" to get the opposite case.
        dataManager.setAirbridgeToken(bridge.signIn());
    }

    @After
    public void tearDown() {
        bridge.stop();
    }

    /**
     * Polls the condition for up to 10 seconds of wall time. Each pass runs CloudSession.idle()
     * and then sleeps 20 ms, because the bridge answers on its own threads. A timeout fails with
     * the description plus everything the bridge received, so a stuck flow shows which requests
     * were made. An interrupt is also turned into an AssertionError.
     */
    private void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError(what + "; bridge received " + bridge.received());
            CloudSession.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Casts the view to TextView. A wrong id gives a null or a ClassCastException here instead of
     * a silent empty string.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void onboardedBridgeOpensItsConfigurationAndTakesANewDistance() {
        // setup() takes the activity through create, start and resume, so its first requests to
        // the bridge are already sent.
        InsightDeviceFound found = Robolectric.buildActivity(InsightDeviceFound.class).setup().get();
        // Waits for all three fields together, since they fill in as separate replies arrive. The
        // asserts below repeat two of them so a failure names the exact field.
        waitUntil("Insight status", () -> text(found, R.id.mTvTitle).equals(found.getString(R.string.insight_managed_device))
                && "Roof-East".equals(text(found, R.id.mTvDeviceName)) && "NETGEARAABBCC-SETUP".equals(text(found, R.id.mTvSSIDName)));
        assertEquals("Roof-East", text(found, R.id.mTvDeviceName));
        assertEquals("NETGEARAABBCC-SETUP", text(found, R.id.mTvSSIDName));

        // Continue must start ConfigurationScreen. The shadow application records the started
        // intent, and that intent is used to build the next screen so any extras it carries reach
        // it.
        found.findViewById(R.id.mBtnContinue).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigurationScreen.class.getName(), next.getComponent().getClassName());
        ConfigurationScreen config = Robolectric.buildActivity(ConfigurationScreen.class, next).setup().get();
        // The configuration screen shows the bridge's SSID, channel 149, country US and the master
        // mode string only once the bridge's settings reply has been applied to the views.
        waitUntil("bridge settings shown", () -> text(config, R.id.mTvAirBridgeSSIDValue).equals("NETGEARAABBCC-BRIDGE")
                && "149".equals(text(config, R.id.mTvChannelNumberValue)) && "US".equals(text(config, R.id.mTvCountryRegionValue))
                && config.getString(R.string.master).equals(text(config, R.id.mTvDeviceModeValue)));
        assertEquals("149", text(config, R.id.mTvChannelNumberValue));
        assertEquals("US", text(config, R.id.mTvCountryRegionValue));
        assertEquals(config.getString(R.string.master), text(config, R.id.mTvDeviceModeValue));

        ((SeekBar) config.findViewById(R.id.mSbDistance)).setProgress(5);
        // Moving the distance slider raises a warning dialog. Its discard_btn is the Continue
        // choice that keeps the new value.
        ShadowDialog.getLatestDialog().findViewById(R.id.discard_btn).performClick(); // Continue
        config.findViewById(R.id.mBtnNext).performClick();
        // Exactly one apply is expected. A second apply, or none, keeps the wait going until it
        // times out.
        waitUntil("settings applied", () -> bridge.applied() == 1);
        // The value the bridge stored under "distance" must be the slider position, 5.
        assertEquals(5, bridge.config().get("distance").getAsInt());
    }

    /** One slide across several distances raises the warning at its first step; Continue takes where the slider stopped. */
    @Test
    public void aDistanceSlidPastSeveralValuesIsTakenWhereTheSliderStops() {
        // Built with no intent: the screen finds the bridge only through the IP and token that
        // setUp stored.
        ConfigurationScreen config = Robolectric.buildActivity(ConfigurationScreen.class).setup().get();
        waitUntil("bridge settings shown", () -> text(config, R.id.mTvAirBridgeSSIDValue).equals("NETGEARAABBCC-BRIDGE"));
        SeekBar distance = config.findViewById(R.id.mSbDistance);
        // Steps the slider 4, 5, 6, 7 in one slide. getLatestDialog takes the newest dialog, so
        // Continue must keep the last position and not the first step's value.
        for (int km = 4; km <= 7; km++) distance.setProgress(km);
        ShadowDialog.getLatestDialog().findViewById(R.id.discard_btn).performClick(); // Continue
        // The distance label is the distance_km string formatted with 7, the final position.
        assertEquals(config.getString(R.string.distance_km, 7), text(config, R.id.mTvDistanceValue));
        config.findViewById(R.id.mBtnNext).performClick();
        waitUntil("settings applied", () -> bridge.applied() == 1);
        assertEquals(7, bridge.config().get("distance").getAsInt());
    }

    /** Backing out while the screen waits to open alignment on the joined management Wi-Fi: alignment does not open afterwards. */
    @Test
    public void backingOutBeforeAlignmentOpensOpensNoAlignment() {
        Application app = ApplicationProvider.getApplicationContext();
        // Without these grants the screen cannot read or change Wi-Fi state under Robolectric, and
        // it never configures the management network.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        ConfigurationScreen config = Robolectric.buildActivity(ConfigurationScreen.class).setup().get();
        waitUntil("bridge settings shown", () -> text(config, R.id.mTvAirBridgeSSIDValue).equals("NETGEARAABBCC-BRIDGE"));
        ((SeekBar) config.findViewById(R.id.mSbDistance)).setProgress(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.discard_btn).performClick(); // Continue
        config.findViewById(R.id.mBtnNext).performClick();
        // Each pass advances the main looper by 40 seconds of virtual time, so delayed steps after
        // the bridge's restart run without real waiting. WifiConfiguration stores SSIDs in double
        // quotes, so the match is on the quoted name.
        waitUntil("the phone joining the management Wi-Fi after the bridge's restart", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            return wifi.getConfiguredNetworks().stream().anyMatch(c -> "\"NETGEARAABBCC-SETUP\"".equals(c.SSID));
        });
        // Fakes a completed connection to the set-up network and broadcasts the supplicant change,
        // so the screen sees the phone join and queues the move to alignment.
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("NETGEARAABBCC-SETUP");
        shadowOf(joined).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(joined);
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) SupplicantState.COMPLETED));
        CloudSession.idle();

        // Backs out before that queued move runs. Twenty virtual seconds then let any pending step
        // fire, and every started intent is drained so that no AntennaAlignmentScreen start can
        // hide behind another.
        config.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertNotEquals(AntennaAlignmentScreen.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void sessionTheBridgeDoesNotKnowAsksForLoginAgain() {
        // A token the bridge never issued, so its replies refuse the session.
        AppController.getInstance().getDataManager().setAirbridgeToken("stale");
        InsightDeviceFound found = Robolectric.buildActivity(InsightDeviceFound.class).setup().get();
        String expected = found.getString(R.string.invalid_session);
        // The invalid_session message must show in the session dialog, and the device name must
        // stay empty because no device data was filled in.
        waitUntil("session message", () -> CloudSession.dialogText().contains(expected));
        assertEquals("", text(found, R.id.mTvDeviceName));
    }
}
