/*
 * Opens an AP's radio screen against a stub server holding its RF settings and a channel table for
 * its model. It checks the shown mode, the auto channel, and that the 5 GHz options are hidden
 * while that radio is off. It then picks channel 6 on the wheel, saves, and reads the stored
 * settings back from the server. Layout checks use the Room helper with its own description as the
 * failure message.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 30: an AP's radio and channel settings, picked on the wheel and saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class RadioAndChannelTest {

    private static CloudServer server;
    /**
     * Signed in again before each test by signIn.
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
    }

    @Test
    public void radioSettingsShowAndASavedChannelReachesTheServer() {
        // The returned device JSON carries the id the server assigned.
        JsonObject ap = session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        String deviceId = ap.get("deviceId").getAsString();
        // Gson's parseString reads leniently, so single quotes are accepted. wlan0 is the 2.4 GHz
        // radio with auto channel; wlan1 is the 5 GHz radio with radioStatus "0", which is off.
        JsonObject rf = JsonParser.parseString("{'wlan0':{'band':'2.4GHz','radioStatus':'1','operateMode':'11ng','channelWidth':'20MHz',"
                + "'isChannelAuto':'1','channelName':'6','isTxPwrAuto':'1','txPower':'Full'},"
                + "'wlan1':{'band':'5GHz','radioStatus':'0','operateMode':'11ac','channelWidth':'80MHz','isChannelAuto':'1','isTxPwrAuto':'1'}}").getAsJsonObject();
        // Channel table for WAC510: one 2.4 GHz mode, 11ng, with a 20 MHz width offering channels
        // 1, 6 and 11.
        JsonArray channels = JsonParser.parseString("[{'model':'WAC510','radios':[{'band':'2.4GHz','modes':[{'modeName':'11ng',"
                + "'channelWidths':[{'width':'20MHz','channels':[{'type':'','list':['1','6','11']}]}]}]}]}]").getAsJsonArray();
        server.setRadios(deviceId, rf, channels);
        RadioAndChannel radios = new RadioAndChannel();
        Bundle args = new Bundle(); // as APInfo opens it
        args.putString("serialNo", "AP0001");
        args.putString("device_id", deviceId);
        args.putString("device_model", "WAC510");
        radios.setArguments(args);
        session.pushOnDashboard(radios);
        View root = radios.getView();

        TextView mode24 = root.findViewById(R.id.mTv24GHzRadioMode);
        // Polls until the mode is 11ng, the channel reads as the auto string because isChannelAuto
        // is "1", and the 5 GHz options are gone.
        session.waitUntil("settings shown", () -> "11ng".equals(mode24.getText().toString())
                && radios.getString(R.string.auto).equals(((TextView) root.findViewById(R.id.mTv2GHzChannel)).getText().toString())
                && root.findViewById(R.id.ll5GhzOptions).getVisibility() == View.GONE);
        assertEquals(radios.getString(R.string.auto), ((TextView) root.findViewById(R.id.mTv2GHzChannel)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.ll5GhzOptions).getVisibility()); // its radio is off
        // no 5 GHz high or 6 GHz radio on this AP: their blocks hide their rows; the 5 GHz switch has room
        assertFalse(root.findViewById(R.id.switch5GHzHighRadioMode).isShown());
        assertFalse(root.findViewById(R.id.switch6GHzRadioMode).isShown());
        assertTrue(Room.of(root.findViewById(R.id.switch5GHzRadioMode)), Room.hasRoom(root.findViewById(R.id.switch5GHzRadioMode)));

        // Tapping the 2.4 GHz channel row opens the shared drop-down with the wheel.
        root.findViewById(R.id.mLl2GHzChannel).performClick();
        CloudSession.idle();
        WheelPicker wheel = root.findViewById(R.id.main_wheel_center);
        assertEquals(View.VISIBLE, root.findViewById(R.id.mLlCommonDropDownView).getVisibility());
        assertTrue(Room.of(root.findViewById(R.id.mTvDone)), Room.onScreen(root.findViewById(R.id.mTvDone)));
        assertEquals(4, wheel.getData().size()); // Auto and the three channels of the 20 MHz width
        // With Auto first, channels 1, 6 and 11 sit at positions 1 to 3, so "6" is at position 2;
        // startsWith allows extra text after the number.
        assertTrue(wheel.getData().get(2).toString().startsWith("6"));
        wheel.setSelectedItemPosition(2);
        // Done copies the wheel's selection into the channel field.
        root.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        assertEquals("6", ((TextView) root.findViewById(R.id.mTv2GHzChannel)).getText().toString());
        root.findViewById(R.id.mBtnSave).performClick();

        // Picking a fixed channel must store isChannelAuto as "0"; the test waits for that, then
        // checks that the stored channel is 6.
        session.waitUntil("saved", () -> "0".equals(server.rfSettingsOf(deviceId).getAsJsonObject("wlan0").get("isChannelAuto").getAsString()));
        assertEquals("6", server.rfSettingsOf(deviceId).getAsJsonObject("wlan0").get("channelName").getAsString());
    }
}
