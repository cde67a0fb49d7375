/*
 * Tests of ApplicationForeground, the process-wide object that reacts to the app coming to the
 * foreground. Before each test the singleton's static instance field is cleared and it is
 * initialised again with this test's Application and DataManager. After each test its
 * subscriptions are stopped, so polling does not reach the next test. One test sets a network and
 * resumes any activity, then expects the rapid-monitoring request stored on the server. The other
 * sets up an organisation without a licence and expects the devices tab of MainDashBoard plus the
 * locked flag.
 */
package com.android.netgeargenie.appcontroller;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.SetupCompleteForMyOtherNetgearDevices;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubs.cloud.CloudServer;

/**
 * In the foreground, signed in with a network, the app polls rapid monitoring at once and every 5 minutes;
 * on each return it re-checks the organisation's licence and sends an unlicensed one to the devices tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationForegroundTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The process-wide singleton outlives each test's Application: bind it to this one, as in a fresh process. */
    @Before
    public void freshProcess() throws Exception {
        // Clears the static instance through reflection. Without this, init would keep the object
        // bound to an earlier test's Application.
        Field f = ApplicationForeground.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        ApplicationForeground.init(AppController.getInstance(), AppController.getInstance().getDataManager());
    }

    @After
    public void stopPolling() {
        ApplicationForeground.get().stopAllSubscription();
    }

    @Test
    public void resumingTheAppPollsRapidMonitoring() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        // A network ID must be set, since the class comment ties polling to being signed in with a
        // network.
        dm.setNetworkID(server.createNetwork(accountId, null, "Home"));

        // A plain Activity is enough: resuming any activity brings the app to the foreground and
        // starts the first poll at once.
        Robolectric.buildActivity(Activity.class).setup();
        session.waitUntil("rapid monitoring sent", () -> server.stored(accountId, "device/v2/rapidMonitoring/" + accountId) != null);
        JsonElement sent = server.stored(accountId, "device/v2/rapidMonitoring/" + accountId);
        // The stored body must carry "rapid" at command.message.
        assertEquals("rapid", sent.getAsJsonObject().getAsJsonObject("command").get("message").getAsString());
    }

    @Test
    public void anUnlicensedOrganisationIsSentToTheDevicesTab() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        String orgId = server.createOrganization(accountId, "Shop");
        String networkId = server.createNetwork(accountId, orgId, "Shop floor");
        // An empty JSON object adds a device to the network without any licence details.
        server.addDevice(networkId, new com.google.gson.JsonObject());
        dm.setOrganizationID(orgId);
        dm.setNetworkID(networkId);


        Activity screen = Robolectric.buildActivity(SetupCompleteForMyOtherNetgearDevices.class).setup().get();
        // Waits for both the started intent and the locked flag, since they may not happen in the
        // same pass.
        session.waitUntil("next screen started", () -> shadowOf(screen).peekNextStartedActivity() != null && dm.getBoolForAccountOrganizationLocked());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainDashBoard.class.getName(), next.getComponent().getClassName());
        // The extra "top_dashboard_fragment" with value "device_fragment" selects the devices tab.
        assertEquals("device_fragment", next.getStringExtra("top_dashboard_fragment"));
        assertTrue(dm.getBoolForAccountOrganizationLocked());
    }
}
