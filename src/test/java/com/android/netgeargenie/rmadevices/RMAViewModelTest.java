/*
 * Checks the device-replacement view model end to end against a stub cloud server started once for
 * the class. Each test signs in afresh, drives the view model with a recording navigator, waits
 * for the first navigator callback and then reads back the request body the server stored for the
 * account. The callback and the stored body are checked separately, so a success report sent with
 * the wrong serial numbers still fails.
 */
package com.android.netgeargenie.rmadevices;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.RMAConfigBackupNavigator;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Replacing a device (RMA) sends the old and new serial numbers and reports success. */
@RunWith(RobolectricTestRunner.class)
public class RMAViewModelTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * Filled by the recording navigator; the assertion below reads each entry's first element as
     * the name of the navigator method called.
     */
    private final List<Object[]> calls = new ArrayList<>();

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
    public void replacesADevice() throws Exception {
        RMAViewModel vm = new RMAViewModel(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(RMAConfigBackupNavigator.class, calls));
        vm.callRMARestoreReplaceDeviceBackup("", "4SWOLD0001", "4SWNEW0002", true);
        // The call returns before the reply arrives, so the test polls until the navigator has
        // recorded something rather than asserting at once.
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        assertEquals("onSuccess", calls.get(0)[0]);
        // The server keeps the body sent to that endpoint per account; the old serial travels as
        // oldDeviceSerialNo and the replacement as serialNo.
        JsonObject sent = server.stored(session.accountId, "device/v1/rmaRestoreDeviceBackup").getAsJsonObject();
        assertEquals("4SWOLD0001", sent.get("oldDeviceSerialNo").getAsString());
        assertEquals("4SWNEW0002", sent.get("serialNo").getAsString());
    }
}
