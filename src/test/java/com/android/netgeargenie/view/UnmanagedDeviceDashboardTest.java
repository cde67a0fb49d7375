/*
 * Tests that a device whose remoteMgmtSt is "0" opens an UnmanagedDeviceDashboard when it is
 * picked by name from the dashboard, through Hubs.openDevice. Both tests share one server for the
 * class, sign in with "4" and premium(), and add a GS305 switch before opening the dashboard. The
 * first test checks the model line, the unmanaged message, and that the remove row opens
 * RemoveDeviceWarning. The second adds priStatus 43 and expects the model line shown but the
 * message hidden.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 45: a device the cloud cannot manage opens its own dashboard from the Devices tab, which says so and offers removal. */
@RunWith(RobolectricTestRunner.class)
public class UnmanagedDeviceDashboardTest {

    /**
     * Started once for the class and shared by both tests, each of which adds its own device with
     * a distinct serial and name.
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
    public void showsTheDeviceAndOffersRemoval() {
        // A new session per test, signed in and made premium before any device is added.
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("model", "GS305");
        device.addProperty("serialNo", "UM0001");
        device.addProperty("deviceName", "Plain switch");
        device.addProperty("macAddress", "A0:40:A0:00:00:01");
        // With remoteMgmtSt "0" the device's screen is expected to be UnmanagedDeviceDashboard,
        // which is checked right after it opens.
        device.addProperty("remoteMgmtSt", "0");
        server.addDevice(session.networkId, device);
        MainDashBoard dashboard = session.openDashboard();

        // Opens the device by the name given above, so that name and the one passed here must
        // match.
        Fragment screen = Hubs.openDevice(session, dashboard, "Plain switch");
        // The message is the fragment's string form, so a failure shows which screen opened
        // instead.
        assertTrue(String.valueOf(screen), screen instanceof UnmanagedDeviceDashboard);
        // The model line is the add_model string formatted with the model, here GS305.
        assertEquals(dashboard.getString(R.string.add_model, "GS305"), ((TextView) screen.requireView().findViewById(R.id.mTvModel)).getText().toString());
        assertEquals(dashboard.getString(R.string.unmanaged_device), ((TextView) screen.requireView().findViewById(R.id.mTvMesssageOnDashboard)).getText().toString());
        // Hubs.opens reports the name of the screen the remove row leads to.
        assertEquals("RemoveDeviceWarning", Hubs.opens(dashboard, screen.requireView().findViewById(R.id.mTvRemove)));
    }

    @Test
    public void aDeviceInStatus43ShowsNoUnmanagedMessage() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("model", "GS305");
        device.addProperty("serialNo", "UM0043");
        device.addProperty("deviceName", "Status switch");
        device.addProperty("macAddress", "A0:40:A0:00:00:43");
        device.addProperty("remoteMgmtSt", "0");
        // The only field this test adds over the first; it is a number, not a string like the
        // others.
        device.addProperty("priStatus", 43);
        server.addDevice(session.networkId, device);
        MainDashBoard dashboard = session.openDashboard();

        Fragment screen = Hubs.openDevice(session, dashboard, "Status switch");
        assertTrue(String.valueOf(screen), screen instanceof UnmanagedDeviceDashboard);
        assertTrue(screen.requireView().findViewById(R.id.mTvModel).isShown());
        // The message is hidden while the model line still shows, so the page is not blank.
        assertFalse(screen.requireView().findViewById(R.id.mTvMesssageOnDashboard).isShown());
    }
}
