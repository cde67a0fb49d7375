/*
 * Checks the secure diagnostics switch against a stub cloud server that one static field holds for
 * the whole class. Opening the screen reads the device's status with a GET. Turning the switch on
 * brings up a warning dialog, and its OK sends a POST. A new screen opened for the same device
 * must then show the switch on. The second test turns the switch on, off and on again, following
 * the device's diagnosticsMode value on the server. Each turn on must bring up a new warning. Each
 * test signs in its own session and adds a device with its own serial, because requests and
 * devices from earlier tests stay on the shared server.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Job 29: secure diagnostics mode, turned on after its warning, stays on at the device. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsModeTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds a new DiagnosticsMode whose only argument is the device id and pushes it on the
     * dashboard. Calling it twice gives two separate instances, so the second one must read its
     * state from the server.
     */
    private static DiagnosticsMode open(CloudSession session, String deviceId) {
        DiagnosticsMode mode = new DiagnosticsMode();
        Bundle args = new Bundle(); // as CommonCodeUtils.openDiagnosticModeFragment opens it
        args.putString("device_id", deviceId);
        mode.setArguments(args);
        session.pushOnDashboard(mode);
        return mode;
    }

    @Test
    public void turningSecureDiagnosticsOnReachesTheDevice() {
        CloudSession session = CloudSession.signIn(server);
        String router = session.addDevice("PR", "PR60X", "PR0001", "Router", true).get("deviceId").getAsString();
        DiagnosticsMode mode = open(session, router);
        // The test waits for both the GET and the cleared progress dialog, and the idle after it
        // runs any remaining posted work. The switch's initial state is read only after that.
        session.waitUntil("status read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/device/v2/diagnostic/"))
                && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();
        SwitchCompat secure = mode.getView().findViewById(R.id.switches_secure);
        assertFalse(secure.isChecked());

        // Checking the switch brings up the warning dialog, and positive_btn confirms it.
        secure.setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick(); // the warning's OK

        session.waitUntil("set on the device", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/device/v2/diagnostic/")));
        DiagnosticsMode again = open(session, router);
        SwitchCompat reopened = again.getView().findViewById(R.id.switches_secure);
        // The new instance starts from its own status read, so the test polls until that read
        // turns its switch on.
        session.waitUntil("shown on", reopened::isChecked);
        assertTrue(reopened.isChecked());
    }

    @Test
    public void turningSecureDiagnosticsOnAgainAfterOffAsksAndReachesTheDevice() {
        CloudSession session = CloudSession.signIn(server);
        String router = session.addDevice("PR", "PR60X", "PR0002", "Router", true).get("deviceId").getAsString();
        DiagnosticsMode mode = open(session, router);
        // Matching the device id at the end ties the GET to this test's router, since the shared
        // request log also holds the first test's requests.
        session.waitUntil("status read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/device/v2/diagnostic/") && r.endsWith("/" + router))
                && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();
        SwitchCompat secure = mode.getView().findViewById(R.id.switches_secure);

        secure.setChecked(true);
        // The first warning is kept so that a later dialog can be compared with it by identity.
        Dialog firstWarning = ShadowDialog.getLatestDialog();
        firstWarning.findViewById(R.id.positive_btn).performClick(); // the warning's OK
        // The has check comes first because Gson's get returns null for an absent key, and
        // getAsString on that null would throw before the first set.
        session.waitUntil("on at the device", () -> server.device(router).has("diagnosticsMode")
                && "1".equals(server.device(router).get("diagnosticsMode").getAsString())
                && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();
        // No dialog is confirmed for turning the switch off; the wait only needs the server's
        // value to become "0".
        secure.setChecked(false);
        session.waitUntil("off at the device", () -> "0".equals(server.device(router).get("diagnosticsMode").getAsString())
                && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();

        secure.setChecked(true);
        Dialog warning = ShadowDialog.getLatestDialog();
        // A different Dialog instance means the warning was built again, not the first one reused.
        assertNotSame(firstWarning, warning); // the warning is shown again
        assertTrue(warning.isShowing());
        warning.findViewById(R.id.positive_btn).performClick();

        session.waitUntil("on again at the device", () -> "1".equals(server.device(router).get("diagnosticsMode").getAsString())
                && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        assertEquals("1", server.device(router).get("diagnosticsMode").getAsString());
        assertTrue(secure.isChecked());
    }
}
