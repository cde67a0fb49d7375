package com.android.netgeargenie.wifi.advancewirelesssetting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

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
        session.waitUntil("the 5 GHz width", () -> "80MHz".contentEquals(width5.getText()));
        assertEquals("11ng", ((TextView) screen.findViewById(R.id.mTv24GHzRadioMode)).getText().toString());
        assertEquals("40MHz", ((TextView) screen.findViewById(R.id.mTv2GHzChannelWidth)).getText().toString());
        assertEquals("11ac", ((TextView) screen.findViewById(R.id.mTv5GHzRadioMode)).getText().toString());
    }
}
