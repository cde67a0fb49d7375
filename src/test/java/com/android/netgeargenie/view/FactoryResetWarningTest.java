/*
 * Checks that the factory reset warning screen, started for an access point, posts a reset command
 * that the stub cloud server stores. The key is built from the device serial, a device-type path
 * and the account. The helper builds the screen with the extras given, taps reset, and waits until
 * a body is stored under that key. It returns the body's deviceInfo.command object for the test to
 * inspect.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 46 (the switch path is in factoryreset.FactoryResetWarningTest): an access point gets its own reset command. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetWarningTest {

    private static CloudServer server;
    /**
     * A fresh session before each test; its accountId goes into both the storage key and the reset
     * path.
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

    private JsonObject reset(String serial, String type, String path) {
        // as SwitchInfo / APInfo put it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FactoryResetWarning.class);
        intent.putExtra("serialNo", serial);
        intent.putExtra("deviceType", type);
        FactoryResetWarning screen = Robolectric.buildActivity(FactoryResetWarning.class, intent).setup().get();
        screen.findViewById(R.id.reset_btn).performClick();
        // For serial AP0002 and account id A, the key is device/v1/resetReboot/AP0002/AP/reset/A.
        String key = "device/v1/resetReboot/" + serial + path;
        session.waitUntil("reset sent", () -> server.stored(session.accountId, key) != null);
        JsonElement body = server.stored(session.accountId, key);
        // Throws if the stored body lacks deviceInfo or command, which fails the test.
        return body.getAsJsonObject().getAsJsonObject("deviceInfo").getAsJsonObject("command");
    }

    @Test
    public void accessPointGetsAHardFactoryReset() {
        JsonObject command = reset("AP0002", "AP", "/AP/reset/" + session.accountId);
        assertEquals(1, command.get("hardFactoryReset").getAsInt());
    }
}
