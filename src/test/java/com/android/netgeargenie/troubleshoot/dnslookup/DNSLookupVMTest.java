/*
 * Checks that a DNS lookup asked of the view model reaches the cloud as a lookup command for that
 * device. The navigator is a recorder that appends each call to calls. The test waits for the
 * first recorded call, checks that it was the success callback, and reads the payload the server
 * stored for the account under a key built from "troubleshoot" and the serial.
 */
package com.android.netgeargenie.troubleshoot.dnslookup;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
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

/** A DNS lookup asked for on a device is sent to the cloud as a lookup command for that device. */
@RunWith(RobolectricTestRunner.class)
public class DNSLookupVMTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * One entry per navigator call. The test reads element 0 of an entry as the method name, and a
     * new list is made for each test instance.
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
    public void sendsTheLookupCommand() throws Exception {
        DNSLookupVM vm = new DNSLookupVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(DNSLookupNavigator.class, calls));
        vm.callLookupNowPostAPI("4SW1234567", "example.org");
        // The lookup answers asynchronously, so the test waits for the first navigator call.
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        assertEquals("onDNSLookupPostSuccess", calls.get(0)[0]);
        // The stored key joins "troubleshoot" and the serial with a bar, so a lookup sent for
        // another serial would not be found here.
        JsonObject sent = server.stored(session.accountId, "troubleshoot|4SW1234567").getAsJsonObject();
        // serialNo is an array, and its first entry must be the device asked for.
        assertEquals("4SW1234567", sent.getAsJsonArray("serialNo").get(0).getAsString());
        // The domain travels as commandParam of the first command entry.
        assertEquals("example.org", sent.getAsJsonArray("command").get(0).getAsJsonObject().get("commandParam").getAsString());
    }
}
