package com.android.netgeargenie.troubleshoot.dnslookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.CloudSession;

/** A DNS lookup asked for on a device is sent to the cloud as a lookup command for that device. */
@RunWith(RobolectricTestRunner.class)
public class DNSLookupVMTest {

    private CloudSession session;
    private final List<Object[]> calls = new ArrayList<>();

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
    public void sendsTheLookupCommand() throws Exception {
        DNSLookupVM vm = new DNSLookupVM(AppController.getInstance(), session.dataManager, session.schedulers);
        vm.setNavigator(CloudSession.recorder(DNSLookupNavigator.class, calls));
        vm.callLookupNowPostAPI("4SW1234567", "example.org");
        assertTrue(CloudSession.await(() -> !calls.isEmpty()));
        assertEquals("onDNSLookupPostSuccess", calls.get(0)[0]);
        JsonObject sent = CloudSession.server.stored(session.accountId, "troubleshoot|4SW1234567").getAsJsonObject();
        assertEquals("4SW1234567", sent.getAsJsonArray("serialNo").get(0).getAsString());
        assertEquals("example.org", sent.getAsJsonArray("command").get(0).getAsJsonObject().get("commandParam").getAsString());
    }
}
