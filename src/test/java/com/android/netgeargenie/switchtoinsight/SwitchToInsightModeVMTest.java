package com.android.netgeargenie.switchtoinsight;

import static org.junit.Assert.assertNotNull;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Switching a device to cloud mode sends the request for that device and tells the screen it worked. */
@RunWith(RobolectricTestRunner.class)
public class SwitchToInsightModeVMTest {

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

    @Test
    public void switchesTheDeviceToCloudMode() throws Exception {
        SwitchToInsightModeVM vm = new SwitchToInsightModeVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        boolean[] done = {false};
        vm.setNavigator(new SwitchtoinsightModeNavigator() {
            @Override public void manageSwitchToInsightModeTrueResponse() { done[0] = true; }
            @Override public void manageSwitchToInsightModeFalseResponse(String code, String message) { }
        });
        vm.callSwitchToInsightModeApi("4SW1234567", "SW");
        session.waitUntil("switch answered", () -> done[0]);
        assertNotNull(server.stored(session.accountId, "device/v1/switchToInsightMode/4SW1234567/SW"));
    }
}
