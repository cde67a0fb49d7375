/*
 * Checks the switch dashboard's remove-device warning against the stub cloud. open builds the
 * fragment with the same three arguments the dashboard gives it and pushes it onto the signed-in
 * session's dashboard. Confirming for a device that was added must remove it from the server.
 * Confirming for a serial that was never added must still send a DELETE naming it, and must show
 * the delete error dialog.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.netgeargenie.R;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 46: the switch dashboard's "remove device" warning deletes the device from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class RemoveDeviceWarningTest {

    private static CloudServer server;
    /**
     * Replaced before every test by signIn, so each test works in a newly signed-in session.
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

    /**
     * Takes the serial as a parameter so the tests can point the warning at an existing device or
     * at an unknown one.
     */
    private RemoveDeviceWarning open(String serial) {
        // as SwitchInfo.openRemoveDevice puts it
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", "SW");
        bundle.putString("serialNo", serial);
        bundle.putString("deviceName", "Rack switch");
        RemoveDeviceWarning fragment = new RemoveDeviceWarning();
        fragment.setArguments(bundle);
        session.pushOnDashboard(fragment);
        return fragment;
    }

    @Test
    public void confirmRemovesTheDevice() {
        session.addDevice("SW", "GS110TP", "SW0001", "Rack switch", true);
        RemoveDeviceWarning screen = open("SW0001");

        // reset_btn is the confirm button of this warning; pressing it sends the delete.
        screen.requireView().findViewById(R.id.reset_btn).performClick();

        // Passes only once the server no longer lists SW0001.
        session.waitUntil("device removed", () -> !server.hasDevice("SW0001"));
    }

    @Test
    public void unknownDeviceShowsTheDeleteError() {
        // No device GONE01 was added, so the server has nothing to delete.
        RemoveDeviceWarning screen = open("GONE01");
        String expected = screen.getString(R.string.delete_device_some_error_occurred);

        screen.requireView().findViewById(R.id.reset_btn).performClick();

        session.waitUntil("error dialog", () -> CloudSession.dialogText().contains(expected));
        // received() records each request as text beginning with its method, so this confirms the
        // request was a DELETE that named GONE01.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("DELETE") && r.contains("GONE01")));
    }
}
