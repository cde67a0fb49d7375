/*
 * Launches the registration key screen for a fixed switch and reads the key it displays once the
 * stub cloud has answered. keyShown builds a new activity on each call, so calling it twice makes
 * two separate requests. The test compares the keys from those two requests.
 */
package com.android.netgeargenie.registrationkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The registration key screen shows the key the cloud issues for the device, the same each time. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationKeyScreenTest {

    private static CloudServer server;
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
    public void setUp() throws Exception {
        session = CloudSession.signIn(server);
    }

    private String keyShown() throws Exception {
        // The extras describe a switch by serial number, name, request type "0" and device type
        // "SW".
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RegistrationKeyScreen.class)
                .putExtra("serialNo", "4SW1234567").putExtra("deviceName", "Office switch")
                .putExtra("reqType", "0").putExtra("deviceType", "SW");
        RegistrationKeyScreen screen = Robolectric.buildActivity(RegistrationKeyScreen.class, intent).setup().get();
        TextView key = screen.findViewById(R.id.txtKey);
        // The key comes from an asynchronous request, so the test polls until the text view is
        // non-empty.
        session.waitUntil("key shown", () -> key.getText().length() > 0);
        return key.getText().toString();
    }

    @Test
    public void showsTheDevicesKey() throws Exception {
        String first = keyShown();
        assertFalse(first.isEmpty());
        // A second, separate launch must show the same key, so repeated requests for one device
        // are stable.
        assertEquals(first, keyShown());
    }
}
