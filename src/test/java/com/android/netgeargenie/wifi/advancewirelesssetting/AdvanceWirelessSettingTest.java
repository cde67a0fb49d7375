/*
 * Starts AdvanceWirelessSetting the way the Wi-Fi tab does, with a plain intent, after seeding the
 * stub server with band definitions (modes and channel widths) and sometimes an access point. The
 * screen loads asynchronously, so every check first waits for the 5 GHz width text to show an
 * expected value. The tests check the default mode and width shown for each band, that bands the
 * network's access point lacks are hidden, and that a 5 GHz width chosen on the wheel and saved
 * still shows when the screen is opened again.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The network's radio modes, opened from the Wi-Fi tab: each band its access points offer, in its default mode and channel width. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceWirelessSettingTest {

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
    public void showsEachBandInItsDefaultModeAndWidth() {
        CloudSession session = CloudSession.signIn(server).premium();
        server.addWirelessBand("2.4GHz", "11ng", "11ng", "40MHz", "20MHz", "40MHz");
        server.addWirelessBand("5GHz or 5GHz Low", "11ac", "11ac", "80MHz", "20MHz", "40MHz", "80MHz");
        // as WifiFragment starts it
        AdvanceWirelessSetting screen = Robolectric.buildActivity(AdvanceWirelessSetting.class,
                new Intent(ApplicationProvider.getApplicationContext(), AdvanceWirelessSetting.class)).setup().get();
        TextView width5 = screen.findViewById(R.id.mTv5GHzChannelWidth);
        // The 5 GHz width is the value the test waits for; after it shows, the remaining fields
        // are asserted without further waiting.
        session.waitUntil("the 5 GHz width", () -> "80MHz".contentEquals(width5.getText()));
        assertEquals("11ng", ((TextView) screen.findViewById(R.id.mTv24GHzRadioMode)).getText().toString());
        assertEquals("40MHz", ((TextView) screen.findViewById(R.id.mTv2GHzChannelWidth)).getText().toString());
        assertEquals("11ac", ((TextView) screen.findViewById(R.id.mTv5GHzRadioMode)).getText().toString());
    }

    @Test
    public void anApWithout6GhzSavesA40MhzWidthOn5Ghz() {
        CloudSession session = CloudSession.signIn(server).premium();
        server.addWirelessBand("2.4GHz", "11ng", "11ng", "40MHz", "20MHz", "40MHz");
        server.addWirelessBand("5GHz or 5GHz Low", "11ac", "11ac", "80MHz", "20MHz", "40MHz", "80MHz");
        server.addWirelessBand("6GHz", "11ax", "11ax", "160MHz", "20MHz", "40MHz", "80MHz", "160MHz");
        // Although the server defines a 6 GHz band, this access point has no 6 GHz radio, so the
        // screen must hide the 6 GHz block.
        session.addDevice("AP", "WAX610", "AP0017", "Lobby", true); // no 6 GHz radio
        AdvanceWirelessSetting screen = open(session, "80MHz");
        assertEquals(View.GONE, screen.findViewById(R.id.mLl6ghzBlock).getVisibility());
        // Tapping the width opens a wheel picker; the idle calls let the UI work posted by each
        // step run before the next step.
        screen.findViewById(R.id.mTv5GHzChannelWidth).performClick();
        CloudSession.idle();
        WheelPicker wheel = screen.findViewById(R.id.main_wheel_center);
        // Picks "40MHz" by its index in the wheel's data, so the test does not depend on where
        // that width sits in the list.
        wheel.setSelectedItemPosition(wheel.getData().indexOf("40MHz")); // turned to 40MHz
        CloudSession.idle();
        screen.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        assertEquals("40MHz", ((TextView) screen.findViewById(R.id.mTv5GHzChannelWidth)).getText().toString());
        screen.findViewById(R.id.mBtnSave).performClick();
        String wait = screen.getString(R.string.please_wait);
        // The save is finished once the dialog shows text other than the please-wait message.
        session.waitUntil("the save's answer", () -> !CloudSession.dialogText().isEmpty() && !CloudSession.dialogText().contains(wait));

        // Reopening waits for "40MHz" instead of the seeded default "80MHz", which shows the saved
        // width came back from the server.
        AdvanceWirelessSetting reopened = open(session, "40MHz");
        assertEquals(View.GONE, reopened.findViewById(R.id.mLl6ghzBlock).getVisibility());
    }

    @Test
    public void anApWithNeither5GhzHighNor6GhzHidesBoth() {
        CloudSession session = CloudSession.signIn(server).premium();
        server.addWirelessBand("5GHz or 5GHz Low", "11ac", "11ac", "80MHz", "20MHz", "40MHz", "80MHz");
        server.addWirelessBand("5GHz High", "11ac", "11ac", "80MHz", "20MHz", "40MHz", "80MHz");
        server.addWirelessBand("6GHz", "11ax", "11ax", "160MHz", "20MHz", "40MHz", "80MHz", "160MHz");
        session.addDevice("AP", "WAX610", "AP0018", "Hall", true); // no third radio, no 6 GHz radio
        AdvanceWirelessSetting screen = open(session, "80MHz");
        // Both the 5 GHz High band and the 6 GHz band are defined on the server, yet both blocks
        // are hidden because this access point has neither radio.
        assertEquals(View.GONE, screen.findViewById(R.id.mLl5HighBlock).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mLl6ghzBlock).getVisibility());
    }

    /** As WifiFragment starts it, once the 5 GHz width shows. */
    private static AdvanceWirelessSetting open(CloudSession session, String width) {
        // A fresh activity each time, so the reopen in the second test reloads from the server and
        // not from an earlier screen.
        AdvanceWirelessSetting screen = Robolectric.buildActivity(AdvanceWirelessSetting.class,
                new Intent(ApplicationProvider.getApplicationContext(), AdvanceWirelessSetting.class)).setup().get();
        TextView width5 = screen.findViewById(R.id.mTv5GHzChannelWidth);
        // The caller passes the width it expects; the wait only ends once the screen shows that
        // exact value.
        session.waitUntil("the 5 GHz width " + width, () -> width.contentEquals(width5.getText()));
        return screen;
    }
}
