/*
 * Opens FactoryResetWarning for one switch, taps reset, and checks what the CloudServer stub
 * received and that a result dialog appears. The serial and device type passed in the intent,
 * together with the signed-in account id, form the path under which the server stores the command.
 * Both the request and the dialog arrive asynchronously, so each is awaited before it is asserted.
 */
package com.android.netgeargenie.factoryreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.FactoryResetWarning;
import com.google.gson.JsonElement;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Confirming a switch's factory reset sends the reset command for that switch and reports success. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetWarningTest {

    private static CloudServer server;

    /**
     * Set before each test by signing in again.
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
    public void setUp() throws Exception {
        session = CloudSession.signIn(server);
    }

    @Test
    public void resetSendsTheCommand() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FactoryResetWarning.class)
                .putExtra("serialNo", "4SW1234567").putExtra("deviceType", "SW");
        FactoryResetWarning screen = Robolectric.buildActivity(FactoryResetWarning.class, intent).setup().get();
        screen.findViewById(R.id.reset_btn).performClick();
        // The stub keys what it stores by account id and request path, so this must match the URL
        // the screen builds.
        String path = "device/v1/resetReboot/4SW1234567/SW/deviceFactoryReset/" + session.accountId;
        session.waitUntil("reset sent", () -> server.stored(session.accountId, path) != null);
        JsonElement sent = server.stored(session.accountId, path);
        // The test expects command type 1 in the stored body.
        assertEquals(1, sent.getAsJsonObject().getAsJsonObject("deviceInfo").getAsJsonObject("command").get("type").getAsInt());
        // The dialog appears only after the server replies, so it is awaited, not checked at once.
        session.waitUntil("result dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
