package com.android.netgeargenie.wifi.instantwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.CloudSession;

/**
 * Instant Wi-Fi: the switches show the network's radio settings (on when any radio has it on), and
 * turning auto power on saves it for every radio.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRRMTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        CloudSession.stopServer();
    }

    @Test
    public void showsSettingsAndSavesAutoPower() throws Exception {
        CloudSession session = new CloudSession();
        JsonObject rf = CloudSession.server.rfSettings(session.networkId);
        rf.getAsJsonObject("wlan1").addProperty("isAutoChannelEnable", "1");

        AutoRRM screen = Robolectric.buildActivity(AutoRRM.class).setup().get();
        SwitchCompat channel = screen.findViewById(R.id.mSw_2_4_ACS);
        SwitchCompat power = screen.findViewById(R.id.mSw_2_4_ATPS);
        assertTrue(CloudSession.await(channel::isChecked));
        assertFalse(power.isChecked());

        power.performClick();

        assertTrue(CloudSession.await(() -> "1".equals(rf.getAsJsonObject("wlan2").get("isAutoPowerEnable").getAsString())));
        assertEquals("1", rf.getAsJsonObject("wlan0").get("isAutoPowerEnable").getAsString());
        assertEquals("1", rf.getAsJsonObject("wlan1").get("isAutoChannelEnable").getAsString());
    }
}
