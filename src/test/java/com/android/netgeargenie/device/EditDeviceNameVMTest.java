/*
 * Renames one device through EditDeviceNameVM against the CloudServer stub and checks both the
 * navigator callback and the name the server then reports. The test creates a network, sets it as
 * the data manager's network, and adds one device named "Satellite" so the rename to "Kitchen" is
 * a real change. The view model reports through its navigator, whose callback stores its result in
 * an AtomicReference that the wait polls. The device list read back afterwards holds only this
 * device, so its first row is the renamed one.
 */
package com.android.netgeargenie.device;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** Renaming a satellite (SatelliteInfo): the cloud keeps the new name and the screen is told it. */
@RunWith(RobolectricTestRunner.class)
public class EditDeviceNameVMTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRenamedSatelliteKeepsItsNewName() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        String networkId = server.createNetwork(accountId, null, "Home");
        // The rename and the device-list read both go through the data manager's network, so this
        // must be set before either call.
        dm.setNetworkID(networkId);
        JsonObject row = new JsonObject();
        row.addProperty("deviceName", "Satellite");
        row.addProperty("serialNo", "6LA1234567890");
        row.addProperty("deviceType", "AP");
        DiscoveredDeviceModel satellite = new DiscoveredDeviceModel();
        // The device id comes from the server, so the rename targets the row just added; the
        // model's name is the new name sent, not the stored one.
        satellite.setDeviceId(server.addDevice(networkId, row));
        satellite.setName("Kitchen");
        // Written from the navigator callback and read from the polling lambda, so any answer,
        // success or failure, ends the wait.
        AtomicReference<String> renamed = new AtomicReference<>();
        EditDeviceNameVM vm = new EditDeviceNameVM(AppController.getInstance(), dm, new AppSchedulerProvider());
        vm.setNavigator(new EditDeviceNameNavigator() {
            @Override
            public void onSuccessEditName(String name, String message) {
                renamed.set(name);
            }

            @Override
            public void onFailEditName(String errorMessage) {
                // A failure is prefixed so the name assertion below fails with the server's
                // message instead of timing out.
                renamed.set("failed: " + errorMessage);
            }
        });

        vm.callEditDeviceNameApi(Collections.singletonList(satellite));
        session.waitUntil("rename answered", () -> renamed.get() != null);
        assertEquals("Kitchen", renamed.get());
        // Read back from the server, so the check shows the cloud kept the name, not only that the
        // callback fired.
        assertEquals("Kitchen", dm.getNetworkDeviceList(dm).blockingGet().getJSONArray("deviceInfo").getJSONObject(0).getString("deviceName"));
    }
}
