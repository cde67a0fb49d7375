/*
 * Starts the Instant Wi-Fi activity with no extras against the stub server. Each test edits the RF
 * settings object that rfSettings returns for the network, keyed by radio as wlan0, wlan1 and
 * wlan2. Flags set on that object before opening are what the screen loads. The test keeps the
 * same object and reads the saved flags back from it. The optimise test instead reads the answers
 * the screen shows in its dialogs.
 */
package com.android.netgeargenie.wifi.instantwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/**
 * Instant Wi-Fi: the switches show the network's radio settings (on when any radio has it on), and
 * turning auto power on saves it for every radio.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRRMTest {

    /**
     * Started once before the tests and stopped once after them, so the tests share its settings
     * store.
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
    public void showsSettingsAndSavesAutoPower() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        JsonObject rf = server.rfSettings(session.networkId);
        // Only wlan1 gets auto channel on, so the switch turning on shows that a single radio is
        // enough.
        rf.getAsJsonObject("wlan1").addProperty("isAutoChannelEnable", "1");

        AutoRRM screen = Robolectric.buildActivity(AutoRRM.class).setup().get();
        SwitchCompat channel = screen.findViewById(R.id.mSw_2_4_ACS);
        SwitchCompat power = screen.findViewById(R.id.mSw_2_4_ATPS);
        // The settings arrive after setup, so the channel switch is polled. Once it is on, the
        // load has finished and the power switch can be checked as off.
        session.waitUntil("auto channel shown", channel::isChecked);
        assertFalse(power.isChecked());

        power.performClick();

        // Polled on wlan2. wlan0 is then checked too, and wlan1 must still have auto channel on
        // after the power save.
        session.waitUntil("auto power saved", () -> "1".equals(rf.getAsJsonObject("wlan2").get("isAutoPowerEnable").getAsString()));
        assertEquals("1", rf.getAsJsonObject("wlan0").get("isAutoPowerEnable").getAsString());
        assertEquals("1", rf.getAsJsonObject("wlan1").get("isAutoChannelEnable").getAsString());
    }

    /** A network of two-band APs (no wlan2) shows its settings: auto power on, auto channel off. */
    @Test
    public void aTwoBandNetworkShowsItsSettings() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject rf = server.rfSettings(session.networkId);
        // Removing wlan2 gives a two-band settings object, which the screen must still load.
        rf.remove("wlan2");
        rf.getAsJsonObject("wlan1").addProperty("isAutoPowerEnable", "1");

        AutoRRM screen = Robolectric.buildActivity(AutoRRM.class).setup().get();
        SwitchCompat channel = screen.findViewById(R.id.mSw_2_4_ACS);
        SwitchCompat power = screen.findViewById(R.id.mSw_2_4_ATPS);
        // Here only auto power is on, on wlan1, so the power switch is polled and the channel
        // switch must stay off.
        session.waitUntil("auto power shown", power::isChecked);
        assertFalse(channel.isChecked());
    }

    @Test
    public void optimizeNowRunsThenSaysItIsInProgress() {
        CloudSession session = CloudSession.signIn(server);
        // Auto channel is turned on before opening, and the test then waits until Optimize now is
        // enabled before tapping it.
        server.rfSettings(session.networkId).getAsJsonObject("wlan1").addProperty("isAutoChannelEnable", "1");
        AutoRRM screen = Robolectric.buildActivity(AutoRRM.class).setup().get();
        View optimize = screen.findViewById(R.id.mBtnOptimizeNow);
        session.waitUntil("Optimize now offered", optimize::isEnabled);

        optimize.performClick();
        // The first run is answered with the configuration-applied message.
        session.waitUntil("the optimisation applied", () -> CloudSession.dialogText().contains(screen.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect)));
        ShadowDialog.getLatestDialog().dismiss();
        optimize.performClick();
        // A second run straight afterwards is answered with the in-progress string, formatted with
        // the number 10.
        session.waitUntil("the optimisation in progress", () -> CloudSession.dialogText().contains(String.format(screen.getString(R.string.instant_wifi_configuration_is_in_progress), 10)));
    }
}
