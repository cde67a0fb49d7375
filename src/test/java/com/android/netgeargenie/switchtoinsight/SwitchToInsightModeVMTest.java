package com.android.netgeargenie.switchtoinsight;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.CloudSession;

/** Switching a device to cloud mode sends the request for that device and tells the screen it worked. */
@RunWith(RobolectricTestRunner.class)
public class SwitchToInsightModeVMTest {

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
    public void switchesTheDeviceToCloudMode() throws Exception {
        SwitchToInsightModeVM vm = new SwitchToInsightModeVM(AppController.getInstance(), session.dataManager, session.schedulers);
        boolean[] done = {false};
        vm.setNavigator(new SwitchtoinsightModeNavigator() {
            @Override public void manageSwitchToInsightModeTrueResponse() { done[0] = true; }
            @Override public void manageSwitchToInsightModeFalseResponse(String code, String message) { }
        });
        vm.callSwitchToInsightModeApi("4SW1234567", "SW");
        assertTrue(CloudSession.await(() -> done[0]));
        assertNotNull(CloudSession.server.stored(session.accountId, "device/v1/switchToInsightMode/4SW1234567/SW"));
    }
}
