/*
 * Checks that PrInfoAndBrInfoVM sorts a batch of renames by whether the CloudServer holds each
 * device. One CloudServer serves the whole class and is stopped after it, while each test signs in
 * afresh through CloudSession. The test adds a BR router to the session's network and gives the
 * view model one device with the id the server assigned and one with an id it never issued. It
 * then polls the view model's edit-name live data until a result arrives and reads the result's
 * first two entries as lists.
 */
package com.android.netgeargenie.pr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.br.BrInfoNavigator;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Renaming routers: a device the cloud knows is renamed, one it doesn't know comes back as failed. */
@RunWith(RobolectricTestRunner.class)
public class PrInfoAndBrInfoVMTest {

    /**
     * Static so that one server lasts across every test in the class, from the BeforeClass start
     * to the AfterClass stop.
     */
    private static CloudServer server;

    private CloudSession session;
    /**
     * Filled by the recording navigator with one Object array per navigator call; the final
     * assertion expects it to stay empty.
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
        // A fresh sign-in per test gives each test its own network id and data manager.
        session = CloudSession.signIn(server);
    }

    @Test
    public void renamesKnownDevicesOnly() throws Exception {
        JsonObject router = new JsonObject();
        router.addProperty("deviceType", "BR");
        router.addProperty("serialNo", "4BR0000001");
        router.addProperty("deviceName", "Router");
        // The server assigns the id, so the known device can only be matched by passing this
        // returned value.
        String deviceId = server.addDevice(session.networkId, router);
        PrInfoAndBrInfoVM vm = new PrInfoAndBrInfoVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        // CloudSession.recorder builds the navigator over calls, which lets the test see any
        // navigator callback the rename makes.
        vm.setNavigator(CloudSession.recorder(BrInfoNavigator.class, calls));
        DiscoveredDeviceModel known = new DiscoveredDeviceModel();
        known.setDeviceId(deviceId);
        known.setName("Front office");
        DiscoveredDeviceModel unknown = new DiscoveredDeviceModel();
        unknown.setDeviceId("no-such-device");
        unknown.setName("Ghost");
        // Both devices go in one call, so a single answer has to cover the device that renames and
        // the device that fails.
        vm.callEditDeviceNameApi(Arrays.asList(known, unknown));
        // The rename answers asynchronously, so the value is polled until it is non-null rather
        // than read straight away.
        session.waitUntil("rename answered", () -> vm.getMutableEditNameResponse().getValue() != null);
        Object[] result = vm.getMutableEditNameResponse().getValue();
        // Each of the first two lists holds exactly one device, one for the known id and one for
        // "no-such-device".
        assertEquals(1, ((List<?>) result[0]).size());
        assertEquals(1, ((List<?>) result[1]).size());
        // A batch in which part fails still makes no navigator call.
        assertTrue(calls.isEmpty());
    }
}
