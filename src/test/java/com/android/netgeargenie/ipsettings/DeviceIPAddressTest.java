/*
 * Checks the switch management-IP screen against a stub cloud. Each test stores a switch with a
 * deviceIpSettings object on the shared CloudServer. It starts DeviceIPAddress with the switch's
 * name, serial and assigned id, and waits for the stored address to load. Leaving through the
 * header's left button raises a save dialog, and pressing its save button must send the settings
 * and close the screen. A second instance opened with the same Intent must then read back what was
 * sent, so each round trip goes through the server. The two tests use different serials and
 * addresses so their switches stay apart on the shared server.
 */
package com.android.netgeargenie.ipsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.DeviceIPAddress;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** A switch's management IP: the screen shows the switch's settings and sends the changed address. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIPAddressTest {

    /**
     * Shared by both tests; it is started before them and stopped after them.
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
    public void changesTheSwitchsAddress() {
        CloudSession session = CloudSession.signIn(server).premium();
        // All values are stored as strings except dnsServer, which is an array; the screen is
        // expected to show ipAddress and defaultGateway in its fields.
        JsonObject settings = new JsonObject();
        settings.addProperty("protocolMode", "1");
        settings.addProperty("ipAddress", "192.168.0.239");
        settings.addProperty("subnetMask", "255.255.255.0");
        settings.addProperty("defaultGateway", "192.168.0.1");
        settings.addProperty("mgmtVlanId", "1");
        JsonArray dns = new JsonArray();
        dns.add("192.168.0.1");
        settings.add("dnsServer", dns);
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("model", "GS728TP");
        device.addProperty("serialNo", "SW0201");
        device.addProperty("deviceName", "Lobby switch");
        device.add("deviceIpSettings", settings);
        // addDevice returns the id the server assigned to this switch, which the Intent below must
        // carry.
        String deviceId = server.addDevice(session.networkId, device);

        // as SwitchInfo.openIpAddress starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceIPAddress.class);
        intent.putExtra("deviceName", "Lobby switch");
        intent.putExtra("serialNo", "SW0201");
        intent.putExtra("deviceId", deviceId);
        DeviceIPAddress screen = Robolectric.buildActivity(DeviceIPAddress.class, intent).setup().get();
        EditText ip = screen.findViewById(R.id.ip_address);
        // The settings arrive asynchronously, so the test polls until the field holds the stored
        // address before editing it.
        session.waitUntil("the switch's settings", () -> ip.getText().toString().equals("192.168.0.239"));
        assertEquals("192.168.0.1", ((EditText) screen.findViewById(R.id.gateway_address)).getText().toString());

        ip.setText("192.168.0.240");
        // With an edited field, leaving shows the save prompt, which is then fetched as the latest
        // dialog.
        screen.findViewById(R.id.image_left_rl).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.save_btn).performClick();
        // The screen finishing is taken as the sign that the change was sent.
        session.waitUntil("the screen to close once sent", screen::isFinishing);

        // A fresh activity built from the same Intent loads the settings again, so seeing ".240"
        // shows the server kept the change.
        DeviceIPAddress again = Robolectric.buildActivity(DeviceIPAddress.class, intent).setup().get();
        EditText shown = again.findViewById(R.id.ip_address);
        session.waitUntil("the new address from the switch", () -> shown.getText().toString().equals("192.168.0.240"));
    }

    @Test
    public void turningOnTheAutomaticAddressAloneAsksToSaveAndSendsIt() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject settings = new JsonObject();
        settings.addProperty("protocolMode", "1");
        settings.addProperty("ipAddress", "192.168.0.241");
        settings.addProperty("subnetMask", "255.255.255.0");
        settings.addProperty("defaultGateway", "192.168.0.1");
        settings.addProperty("mgmtVlanId", "1");
        // The DNS list is empty here, unlike the first test; the screen must still load and save
        // with no DNS server.
        settings.add("dnsServer", new JsonArray());
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("model", "GS728TP");
        device.addProperty("serialNo", "SW0202");
        device.addProperty("deviceName", "Hall switch");
        device.add("deviceIpSettings", settings);
        String deviceId = server.addDevice(session.networkId, device);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceIPAddress.class);
        intent.putExtra("deviceName", "Hall switch");
        intent.putExtra("serialNo", "SW0202");
        intent.putExtra("deviceId", deviceId);
        DeviceIPAddress screen = Robolectric.buildActivity(DeviceIPAddress.class, intent).setup().get();
        EditText ip = screen.findViewById(R.id.ip_address);
        session.waitUntil("the switch's settings", () -> ip.getText().toString().equals("192.168.0.241"));

        ((SwitchCompat) screen.findViewById(R.id.ip_address_switch)).setChecked(true);
        screen.findViewById(R.id.image_left_rl).performClick();
        // This is checked before the dialog is answered: leaving with only the switch changed must
        // not close the screen without asking.
        assertFalse("closed without asking", screen.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        session.waitUntil("the screen to close once sent", screen::isFinishing);

        DeviceIPAddress again = Robolectric.buildActivity(DeviceIPAddress.class, intent).setup().get();
        EditText shown = again.findViewById(R.id.ip_address);
        // Both the unchanged address and the checked switch must read back, so the sent settings
        // kept the address and turned the automatic mode on.
        session.waitUntil("the settings read back", () -> shown.getText().toString().equals("192.168.0.241"));
        session.waitUntil("the automatic address on", () -> ((SwitchCompat) again.findViewById(R.id.ip_address_switch)).isChecked());
    }
}
