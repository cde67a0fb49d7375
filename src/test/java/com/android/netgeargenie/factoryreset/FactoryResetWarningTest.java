package com.android.netgeargenie.factoryreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.FactoryResetWarning;
import com.google.gson.JsonElement;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.CloudSession;

/** Confirming a switch's factory reset sends the reset command for that switch and reports success. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetWarningTest {

    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        CloudSession.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        session = new CloudSession();
    }

    @Test
    public void resetSendsTheCommand() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FactoryResetWarning.class)
                .putExtra("serialNo", "4SW1234567").putExtra("deviceType", "SW");
        FactoryResetWarning screen = Robolectric.buildActivity(FactoryResetWarning.class, intent).setup().get();
        screen.findViewById(R.id.reset_btn).performClick();
        String path = "device/v1/resetReboot/4SW1234567/SW/deviceFactoryReset/" + session.accountId;
        assertTrue(CloudSession.server.received().toString(), CloudSession.await(() -> CloudSession.server.stored(session.accountId, path) != null));
        JsonElement sent = CloudSession.server.stored(session.accountId, path);
        assertEquals(1, sent.getAsJsonObject().getAsJsonObject("deviceInfo").getAsJsonObject("command").get("type").getAsInt());
        assertTrue(CloudSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
