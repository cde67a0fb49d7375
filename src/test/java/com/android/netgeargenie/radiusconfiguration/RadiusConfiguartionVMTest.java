/*
 * Calls the RADIUS configuration view model at network level and inspects the body the stub server
 * stored for that network. A recording navigator collects any calls the view model makes to report
 * errors. A successful save should leave that record empty.
 */
package com.android.netgeargenie.radiusconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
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

/** Network RADIUS servers are sent with accounting on the next port of each server; the screen gets the cloud's message. */
@RunWith(RobolectricTestRunner.class)
public class RadiusConfiguartionVMTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * Filled by the recording navigator with one entry per navigator call, so an empty list means
     * no error was reported.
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
    public void sendsTheServersWithAccountingPorts() throws Exception {
        RadiusConfiguartionVM vm = new RadiusConfiguartionVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        vm.callSetRadiusConfigNetLevAPI("1", "1", "3600", "10.0.0.5", "10.0.0.6", "1645", "1812", "s1", "s2");
        // The save's result arrives on this LiveData, and once it is set the server has stored the
        // request.
        session.waitUntil("settings saved", () -> vm.mRadiusConfigSetApiNetLevMLD.getValue() != null);
        // The body is looked up by account and by the network-level path with the session's
        // network id.
        String sent = server.stored(session.accountId, "network/v1/radiusConfigNetLev/" + session.networkId).toString();
        // The accounting server address is expected to copy the authentication server's address.
        assertTrue(sent, sent.contains("\"priRadIpAddr\":\"10.0.0.5\"") && sent.contains("\"priAcntIpAddr\":\"10.0.0.5\""));
        // Each accounting port is the authentication port plus one: 1645 gives 1646 and 1812 gives
        // 1813.
        assertTrue(sent, sent.contains("\"priAcntPort\":\"1646\"") && sent.contains("\"sndAcntPort\":\"1813\""));
        assertTrue(calls.isEmpty());
    }
}
