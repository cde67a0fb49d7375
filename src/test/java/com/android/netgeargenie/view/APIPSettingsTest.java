/*
 * Both tests sign in a premium session, register an access point with a known address on the
 * shared CloudServer, and open APIPSettings with its name, id and type. Each waits for the address
 * field to show the registered address, turns DHCP off, fills the address, mask, gateway and both
 * DNS fields, saves, and confirms the result dialog. A second activity built from the same intent
 * must then load the saved static address with DHCP off. The second test goes on to turn DHCP back
 * on and expects the switch to stay on and the address field to be disabled.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** An AP's IP settings: a static address saved on the AP's IP page is what the page shows when it is opened again. */
@RunWith(RobolectricTestRunner.class)
public class APIPSettingsTest {

    /**
     * Shared by both tests; each registers its own serial and addresses so their records do not
     * collide.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; each test signs in its own session.
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped after the last test.
        server.stop();
    }

    @Test
    public void aStaticAddressIsSavedAndReadBack() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "AP");
        device.addProperty("model", "WAC510");
        device.addProperty("serialNo", "AP0301");
        device.addProperty("deviceName", "Lobby AP");
        device.addProperty("ipAddress", "192.168.0.50");
        // The returned id becomes the deviceId extra, so the screen's requests go to this access
        // point.
        String deviceId = server.addDevice(session.networkId, device);

        // as the AP dashboard's IP row starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), APIPSettings.class);
        intent.putExtra("deviceName", "Lobby AP");
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceType", "AP");
        // setup runs create, start and resume, so the screen begins loading the access point's
        // settings here.
        APIPSettings screen = Robolectric.buildActivity(APIPSettings.class, intent).setup().get();
        EditText ip = screen.findViewById(R.id.ip_address);
        // Waiting for the registered address to appear first means a late-arriving load cannot
        // replace the values typed next.
        session.waitUntil("the AP's address by DHCP", () -> ip.getText().toString().equals("192.168.0.50"));

        ((SwitchCompat) screen.findViewById(R.id.dhcp_address_range)).setChecked(false);
        // DHCP is switched off before typing; the second test shows the address field is disabled
        // while DHCP is on.
        ip.setText("192.168.0.60");
        ((EditText) screen.findViewById(R.id.subnet_mask)).setText("255.255.255.0");
        ((EditText) screen.findViewById(R.id.default_gateway_address)).setText("192.168.0.1");
        ((EditText) screen.findViewById(R.id.primary_dns_server)).setText("192.168.0.1");
        ((EditText) screen.findViewById(R.id.secondary_dns_server)).setText("8.8.8.8");
        // The save sends every field at once; the result arrives as a dialog.
        screen.findViewById(R.id.saveBtn).performClick();
        // The wait needs a showing dialog that contains the positive button, which separates the
        // result dialog from any other dialog without one.
        session.waitUntil("the save's result", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        // Confirming closes the result before the page is opened again.
        done.findViewById(R.id.positive_btn).performClick();

        // A new activity loads from the server, so what it shows comes from the stored settings,
        // not from the first screen's fields.
        APIPSettings again = Robolectric.buildActivity(APIPSettings.class, intent).setup().get();
        EditText shown = again.findViewById(R.id.ip_address);
        session.waitUntil("the saved static address", () -> shown.getText().toString().equals("192.168.0.60"));
        // The switch being off shows the saved mode is static, not DHCP.
        assertFalse(((SwitchCompat) again.findViewById(R.id.dhcp_address_range)).isChecked());
    }

    @Test
    public void turningDhcpOnAfterAStaticAddressLocksTheFields() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "AP");
        device.addProperty("model", "WAC510");
        device.addProperty("serialNo", "AP0302");
        device.addProperty("deviceName", "Hall AP");
        device.addProperty("ipAddress", "192.168.0.51");
        // Different serial and addresses from the first test, on the same server.
        String deviceId = server.addDevice(session.networkId, device);

        // as the AP dashboard's IP row starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), APIPSettings.class);
        intent.putExtra("deviceName", "Hall AP");
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceType", "AP");
        APIPSettings screen = Robolectric.buildActivity(APIPSettings.class, intent).setup().get();
        EditText ip = screen.findViewById(R.id.ip_address);
        session.waitUntil("the AP's address by DHCP", () -> ip.getText().toString().equals("192.168.0.51"));

        ((SwitchCompat) screen.findViewById(R.id.dhcp_address_range)).setChecked(false);
        // A different static address from the first test, so the read-back cannot match the other
        // test's save.
        ip.setText("192.168.0.61");
        ((EditText) screen.findViewById(R.id.subnet_mask)).setText("255.255.255.0");
        ((EditText) screen.findViewById(R.id.default_gateway_address)).setText("192.168.0.1");
        ((EditText) screen.findViewById(R.id.primary_dns_server)).setText("192.168.0.1");
        ((EditText) screen.findViewById(R.id.secondary_dns_server)).setText("8.8.8.8");
        screen.findViewById(R.id.saveBtn).performClick();
        session.waitUntil("the save's result", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.positive_btn).performClick();

        APIPSettings again = Robolectric.buildActivity(APIPSettings.class, intent).setup().get();
        EditText shown = again.findViewById(R.id.ip_address);
        // The read-back is awaited the same way, because the new screen also loads from the
        // server.
        session.waitUntil("the saved static address", () -> shown.getText().toString().equals("192.168.0.61"));
        SwitchCompat dhcp = again.findViewById(R.id.dhcp_address_range);
        assertFalse(dhcp.isChecked());

        // the user turns DHCP on again: the switch stays on and the address fields are locked
        dhcp.setChecked(true);
        // The switch keeps the on state the user set.
        assertTrue(dhcp.isChecked());
        // The address field of the reopened page is disabled once DHCP is on again.
        assertFalse(shown.isEnabled());
    }
}
