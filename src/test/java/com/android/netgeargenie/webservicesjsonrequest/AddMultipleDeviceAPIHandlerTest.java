/*
 * Tests that the multiple-device handler adds several discovered access points to a network in one
 * request. The test signs in against a stub cloud server, builds two devices with found(), and
 * passes them to the handler with the session's account, network and access token. It waits for
 * either callback, then reads the network's device list through the data manager to check names,
 * models and MAC addresses.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** DeviceDiscoveryMode adds the access points it found on the LAN in one request; an unnamed one gets its default name. */
@RunWith(RobolectricTestRunner.class)
public class AddMultipleDeviceAPIHandlerTest {

    /**
     * One stub server for the class, started before and stopped after its tests.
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

    /**
     * Sets only name, serial, MAC and model on the DiscoveredDeviceModel; its other fields keep
     * their defaults.
     */
    private static DiscoveredDeviceModel found(String name, String serial, String mac, String model) {
        DiscoveredDeviceModel device = new DiscoveredDeviceModel();
        device.setName(name);
        device.setSerialNumber(serial);
        device.setMacAddress(mac);
        device.setModelNumber(model);
        return device;
    }

    @Test
    public void theDiscoveredAccessPointsJoinTheNetwork() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        // Passes 2 as the organization licence before the two devices are added.
        server.setOrganizationLicence(session.orgId, 2);
        server.addSupportedModel("IM", "AP", "WAC510");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object[]> reply = new AtomicReference<>();

        // The first device has a name and a lowercase, colon-separated MAC; the second has an
        // empty name and a MAC with no separators.
        new AddMultipleDeviceAPIHandler(screen, session.accountId, session.networkId, "", session.dataManager.getAccessToken(), "AP",
                Arrays.asList(found("Lobby", "4W11111111111", "a0:21:b7:00:00:01", "WAC510-100NAS"), found("", "4W22222222222", "a021b7000002", "WAC540")),
                new WebAPIResponseListener() {
                    @Override
                    public void onSuccessOfResponse(Object... args) {
                        reply.set(args);
                    }

                    @Override
                    public void onFailOfResponse(Object... args) {
                        reply.set(args);
                    }
                });
        session.waitUntil("the reply", () -> reply.get() != null);
        JSONArray devices = session.dataManager.getNetworkDeviceList(session.dataManager).blockingGet().getJSONArray("deviceInfo");
        assertEquals(2, devices.length());
        // The first device comes back with model WAC510-100NAS stored as WAC510 and MAC
        // a0:21:b7:00:00:01 stored as A0-21-B7-00-00-01; the three fields are joined so one
        // assertion checks them all.
        assertEquals("Lobby WAC510 A0-21-B7-00-00-01", devices.getJSONObject(0).getString("deviceName") + " "
                + devices.getJSONObject(0).getString("model") + " " + devices.getJSONObject(0).getString("macAddress"));
        // The empty name is replaced by a default built from serial and model; the expected value
        // comes from generateAPDefaultName itself, not a literal, and devices are read in the
        // order they were sent.
        assertEquals(com.android.netgeargenie.utils.NetgearUtils.generateAPDefaultName("4W22222222222", "WAC540"),
                devices.getJSONObject(1).getString("deviceName"));
    }
}
