/*
 * Calls the switch-to-cloud request on a view model built by hand, with the app controller, the
 * session's data manager and a real scheduler provider. The test adds to the server a device whose
 * priStatus is 7 and asks for the switch for that device. It waits for the navigator's success
 * callback, then reads the device back from the server. A priStatus of 8 proves that the request
 * reached the server for that serial.
 */
package com.android.netgeargenie.switchtoinsight;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Switching a standalone device to cloud mode sends the request for that device and tells the screen it worked. */
@RunWith(RobolectricTestRunner.class)
public class SwitchToInsightModeVMTest {

    private static CloudServer server;

    /**
     * Signed in again before each test, so every test has its own account on the shared server.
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
    public void switchesTheDeviceToCloudMode() throws Exception {
        SwitchToInsightModeVM vm = new SwitchToInsightModeVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        // A one-element array because the anonymous navigator can only capture effectively final
        // locals; the callback flips its element.
        boolean[] done = {false};
        vm.setNavigator(new SwitchtoinsightModeNavigator() {
            @Override public void manageSwitchToInsightModeTrueResponse() { done[0] = true; }
            // A failure response leaves done false, so the wait below does not succeed on an error
            // answer.
            @Override public void manageSwitchToInsightModeFalseResponse(String code, String message) { }
        });
        JsonObject standalone = new JsonObject();
        standalone.addProperty("deviceId", "4SW1234567");
        standalone.addProperty("deviceType", "SW");
        // The 7 here and the 8 asserted below are the before and after values the test compares.
        standalone.addProperty("priStatus", 7);
        server.addDevice(session.networkId, standalone);
        vm.callSwitchToInsightModeApi("4SW1234567", "SW");
        session.waitUntil("switch answered", () -> done[0]);
        // Reads the server's stored copy of the device, not the app's state.
        assertEquals("8", server.device("4SW1234567").get("priStatus").getAsString());
    }
}
