/*
 * Checks the network-level RADIUS screen end to end against the stub cloud server. Each test opens
 * the screen with access authentication turned on, fills both servers through fill, and presses
 * Save. It then reads what the server stored under the account and this network's key. Valid input
 * must be stored and be shown read-only to a view-only user. A repeated address, port 80 or two
 * different ports must show a field error and store nothing.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.google.android.material.textfield.TextInputLayout;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 29: the network's RADIUS servers, opened from EditNetwork. */
@RunWith(RobolectricTestRunner.class)
public class RadiusConfigurationTest {

    /**
     * Started once for the class and shared by every test in it; each test reads back only what
     * was stored under its own session's accountId and key.
     */
    private static CloudServer server;
    private CloudSession session;
    private RadiusConfiguration screen;
    /**
     * The server-side key that the saved settings are stored under for this network, rebuilt for
     * each test from the newly signed-in session.
     */
    private String key;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void open() {
        session = CloudSession.signIn(server);
        // This path ends in the session's networkId, so a test never reads settings saved for
        // another test's network.
        key = "network/v1/radiusConfigNetLev/" + session.networkId;
        // as EditNetwork.openRadiusConfiguration puts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RadiusConfiguration.class)
                .putExtra("street", "1 Main St").putExtra("city", "Springfield").putExtra("state", "IL")
                .putExtra("isoCountry", "US").putExtra("postCode", "62701");
        screen = Robolectric.buildActivity(RadiusConfiguration.class, intent).setup().get();
        // The view model's LiveData gets a value only once the stored settings have been loaded;
        // clicking the switch before that could be overwritten by the loaded values.
        session.waitUntil("settings shown", () -> screen.viewModel.mRadiusConfigNetLevMLD.getValue() != null);
        CloudSession.idle();
        CompoundButton access = screen.findViewById(R.id.access_authentication_switch);
        // performClick toggles the switch, so it is clicked only when it is off; clicking an
        // already-checked switch would turn authentication off.
        if (!access.isChecked()) access.performClick();
        CloudSession.idle();
    }

    /**
     * Fills every field the save needs, each time, with fixed shared secrets, then presses Save. A
     * test can call this twice, and the second call replaces all six values before saving again.
     */
    private void fill(String priIp, String priPort, String secIp, String secPort) {
        ((TextView) screen.findViewById(R.id.address_pri)).setText(priIp);
        ((TextView) screen.findViewById(R.id.port_number_pri)).setText(priPort);
        ((TextView) screen.findViewById(R.id.secret_key_pri)).setText("sharedkey1");
        ((TextView) screen.findViewById(R.id.address_sec)).setText(secIp);
        ((TextView) screen.findViewById(R.id.port_number_sec)).setText(secPort);
        ((TextView) screen.findViewById(R.id.secret_key_sec)).setText("sharedkey2");
        // Lets the text changes settle on the main looper before Save validates the fields.
        CloudSession.idle();
        screen.findViewById(R.id.save_btn).performClick();
        CloudSession.idle();
    }

    @Test
    public void savesBothServers() {
        fill("10.1.1.10", "1812", "10.1.1.11", "1812");
        session.waitUntil("settings sent", () -> server.stored(session.accountId, key) != null);
        String sent = server.stored(session.accountId, key).toString();
        // The stored payload is passed as the failure message, so a failed assertion prints what
        // was actually sent.
        assertTrue(sent, sent.contains("\"priRadIpAddr\":\"10.1.1.10\"") && sent.contains("\"sndRadIpAddr\":\"10.1.1.11\""));
        // The enable flag is sent as the string "1", because open turned the access authentication
        // switch on.
        assertTrue(sent, sent.contains("\"radiusServerEnable\":\"1\"") && sent.contains("\"priRadSharedSecret\":\"sharedkey1\""));
    }

    @Test
    public void aViewOnlyUserCannotEditTheServersWithAuthenticationOn() {
        fill("10.1.1.10", "1812", "10.1.1.11", "1812");
        session.waitUntil("settings sent", () -> server.stored(session.accountId, key) != null);
        session.dataManager.setUserRole("3"); // view-only access
        // A second screen built without the address extras; the values it shows can only come from
        // the settings stored by the fill above.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RadiusConfiguration.class);
        RadiusConfiguration again = Robolectric.buildActivity(RadiusConfiguration.class, intent).setup().get();
        session.waitUntil("settings shown", () -> again.viewModel.mRadiusConfigNetLevMLD.getValue() != null);
        CloudSession.idle();
        assertTrue(((CompoundButton) again.findViewById(R.id.access_authentication_switch)).isChecked());
        assertEquals("10.1.1.10", ((TextView) again.findViewById(R.id.address_pri)).getText().toString());
        // With the view-only role the loaded values are still shown, but the primary address and
        // secondary secret fields cannot be edited.
        assertFalse(again.findViewById(R.id.address_pri).isEnabled());
        assertFalse(again.findViewById(R.id.secret_key_sec).isEnabled());
    }

    @Test
    public void sameAddressTwiceOrAWellKnownPortIsRefused() {
        TextInputLayout priAddress = screen.findViewById(R.id.layout_address_pri);
        TextInputLayout priPort = screen.findViewById(R.id.layout_port_number_pri);
        fill("10.1.1.10", "1812", "10.1.1.10", "1812");
        assertEquals(screen.getString(R.string.same_ip_address_err_msg), String.valueOf(priAddress.getError()));
        // The second fill fixes the addresses but uses port 80, and the error moves to the primary
        // port field.
        fill("10.1.1.10", "80", "10.1.1.11", "1812");
        assertEquals(screen.getString(R.string.invalid_port_no_error_msg), String.valueOf(priPort.getError()));
        // Neither of the two Save presses may have stored anything for this network.
        assertNull(server.stored(session.accountId, key));
    }

    @Test
    public void serversOnDifferentPortsAreRefused() {
        TextInputLayout priPort = screen.findViewById(R.id.layout_port_number_pri);
        TextInputLayout secPort = screen.findViewById(R.id.layout_port_number_sec);
        // Ports 1812 and 1813 differ, so both port fields must show the same message.
        fill("10.1.1.10", "1812", "10.1.1.11", "1813");
        // the text tells to use the same port on both, as the check asks
        assertEquals(screen.getString(R.string.diff_port_no_error_msg), String.valueOf(priPort.getError()));
        assertEquals(screen.getString(R.string.diff_port_no_error_msg), String.valueOf(secPort.getError()));
        assertNull(server.stored(session.accountId, key));
    }
}
