/*
 * Tests AddAirBridgeGroup against a stub cloud server shared by the class, with the DataManager's
 * wireless region set to "US" and the stub given that region's channels. The screen loads channels
 * asynchronously, so each test waits for "36", the first channel, before acting. One test checks
 * the width wheel, fills the form, saves, and reads the created group back from the stub.
 * openForBridge opens the screen with a found bridge and also waits for the prefix check, so the
 * green-mode tests can compare a serial the region allows with one it refuses. The last test
 * checks the field errors and that save stays disabled.
 */
package com.android.netgeargenie.wifi.airbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.cloud.CloudServer;

/** Create a bridge group: the width wheel lists the region's widths, and saving creates the group on 40 MHz, first channel. */
@RunWith(RobolectricTestRunner.class)
public class AddAirBridgeGroupTest {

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
    public void savingCreatesTheGroup() {
        CloudSession session = CloudSession.signIn(server);
        // The screen reads the region from the DataManager, so it must be set before the activity
        // is built.
        session.dataManager.setWireLessRegion("US"); // as choosing the network leaves it
        server.setRegionChannels("US", 36, 40, 44, 48, 149, 153, 157, 161, 165);
        AddAirBridgeGroup screen = Robolectric.buildActivity(AddAirBridgeGroup.class,
                new Intent(ApplicationProvider.getApplicationContext(), AddAirBridgeGroup.class)).setup().get();
        TextView channel = screen.findViewById(R.id.mTvChannelValue);
        // The channel text starts as something other than "36" until the region's channel list has
        // loaded.
        session.waitUntil("channels loaded", () -> "36".contentEquals(channel.getText()));

        screen.findViewById(R.id.mIvArrowChannel).performClick();
        // The wheel lists three widths for this region; cancel closes it without changing the
        // default width.
        assertEquals(Arrays.asList("20 MHz", "40 MHz", "80 MHz"), ((WheelPicker) screen.findViewById(R.id.main_wheel_center)).getData());
        screen.findViewById(R.id.mTvCancel).performClick();

        ((EditText) screen.findViewById(R.id.mTieAirBridgeGroupName)).setText("Yard");
        ((EditText) screen.findViewById(R.id.mTieSsid)).setText("YardLink");
        ((EditText) screen.findViewById(R.id.mTieSecurity)).setText("secret123");
        // Save becomes enabled only after the name, SSID and key are all filled.
        assertTrue(screen.findViewById(R.id.saveBtn).isEnabled());
        screen.findViewById(R.id.saveBtn).performClick();

        session.waitUntil("group created", () -> CloudSession.dialogText().contains(ApplicationProvider.getApplicationContext().getString(R.string.air_bridge_group_created)));
        JsonArray groups = server.bridgeGroups(session.accountId);
        assertEquals(1, groups.size());
        JsonObject group = groups.get(0).getAsJsonObject();
        assertEquals("Yard", group.get("grpName").getAsString());
        assertEquals("YardLink", group.getAsJsonObject("ssidInfo").get("ssid").getAsString());
        // The default 40 MHz width is sent as "HT40", and the first channel, "36", is used because
        // none was chosen.
        assertEquals("HT40", group.getAsJsonObject("wifiRadio5G").get("channelWidth").getAsString());
        assertEquals("36", group.getAsJsonObject("wifiRadio5G").get("channel").getAsString());
    }

    /** The add screen as the discovery opens it for a found bridge. */
    private static AddAirBridgeGroup openForBridge(CloudSession session, String serial) {
        // Only the serial changes between calls; the MAC address is fixed because the tests do not
        // use it.
        DiscoveredDeviceModel bridge = new DiscoveredDeviceModel();
        bridge.setSerialNumber(serial);
        bridge.setDeviceMacAddress("A0B1C2D3E4F9");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddAirBridgeGroup.class);
        intent.putExtra("device_list", new ArrayList<>(Arrays.asList(bridge)));
        AddAirBridgeGroup screen = Robolectric.buildActivity(AddAirBridgeGroup.class, intent).setup().get();
        // Waits for the prefix-validation LiveData as well as the channels, so that toggling green
        // mode is judged against a result that has already arrived.
        session.waitUntil("channels and prefix checked", () -> "36".contentEquals(((TextView) screen.findViewById(R.id.mTvChannelValue)).getText())
                && screen.getAirBridgeVM().getAbPrefixValidationData().getValue() != null);
        return screen;
    }

    @Test
    public void autoRfIsRefusedForABridgeTheRegionDoesNotAllow() {
        CloudSession session = CloudSession.signIn(server);
        session.dataManager.setWireLessRegion("US");
        server.setRegionChannels("US", 36, 40, 44, 48, 149, 153, 157, 161, 165);
        // Allows auto RF in "US" only for the "6LB" prefix, which the first serial starts with and
        // the second ("4XB…") does not.
        server.allowBridgeAutoRf("US", "6LB");

        AddAirBridgeGroup allowed = openForBridge(session, "6LB0000009");
        ((CompoundButton) allowed.findViewById(R.id.airBridgeGreenMode)).setChecked(true);
        // The allowed bridge gets no asynchronous refusal, so idling is enough before checking
        // that the error stays hidden.
        CloudSession.idle();
        assertEquals(View.GONE, allowed.findViewById(R.id.llError).getVisibility());

        AddAirBridgeGroup refused = openForBridge(session, "4XB0000009");
        ((CompoundButton) refused.findViewById(R.id.airBridgeGreenMode)).setChecked(true);
        // The refused bridge's error appears asynchronously, so the test waits for it instead of
        // checking at once.
        session.waitUntil("refusal shown", () -> refused.findViewById(R.id.llError).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aShortKeyAndAnEmptyNameAreToldUnderTheirFields() {
        CloudSession session = CloudSession.signIn(server);
        session.dataManager.setWireLessRegion("US");
        server.setRegionChannels("US", 36, 40, 44, 48);
        AddAirBridgeGroup screen = Robolectric.buildActivity(AddAirBridgeGroup.class,
                new Intent(ApplicationProvider.getApplicationContext(), AddAirBridgeGroup.class)).setup().get();
        session.waitUntil("channels loaded", () -> "36".contentEquals(((TextView) screen.findViewById(R.id.mTvChannelValue)).getText()));

        // green mode on: the screen hides the auto-RF banner, and the field errors still show
        ((CompoundButton) screen.findViewById(R.id.airBridgeGreenMode)).setChecked(true);
        ((EditText) screen.findViewById(R.id.mTieAirBridgeGroupName)).setText("Y");
        ((EditText) screen.findViewById(R.id.mTieAirBridgeGroupName)).setText("");
        ((EditText) screen.findViewById(R.id.mTieSecurity)).setText("short");
        TextView name = screen.findViewById(R.id.tvErrorGroupName), key = screen.findViewById(R.id.tvErrorSecurity);
        assertTrue(name.isShown() && key.isShown());
        assertEquals(screen.getString(R.string.air_group_can_not_empty), name.getText().toString());
        assertEquals(screen.getString(R.string.err_invalid_security), key.getText().toString());
        // While either field error is shown, save stays disabled.
        assertFalse(screen.findViewById(R.id.saveBtn).isEnabled());
    }
}
